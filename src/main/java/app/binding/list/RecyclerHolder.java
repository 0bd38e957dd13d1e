/*
 * Holds a ConstraintLayout root with an IconButton and a RecyclerView, and getRoot returns the
 * root. Nothing here sets an adapter or layout manager on the RecyclerView.
 */
package app.binding.list;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.qualeto.core.ui.widget.IconButton;

import androidx.viewbinding.ViewBinding;

public final class RecyclerHolder implements ViewBinding {
    public final IconButton button;
    public final RecyclerView recyclerView;
    public final ConstraintLayout root;

    public RecyclerHolder(ConstraintLayout root, IconButton button, RecyclerView recyclerView) {
        this.root = root;
        this.button = button;
        this.recyclerView = recyclerView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
