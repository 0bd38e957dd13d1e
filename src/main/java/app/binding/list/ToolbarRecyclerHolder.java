/*
 * Binds a ConstraintLayout root that holds back and close IconButtons, a title text and a
 * RecyclerView; getRoot returns the root, and the other views are reached through their fields.
 */
package app.binding.list;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.qualeto.core.ui.widget.IconButton;

import androidx.viewbinding.ViewBinding;

public final class ToolbarRecyclerHolder implements ViewBinding {
    public final IconButton backButton;
    public final IconButton closeButton;
    public final RecyclerView recyclerView;
    public final ConstraintLayout root;
    public final MaterialTextView titleText;

    /**
     * backButton and closeButton are both IconButton and passed one after the other, so swapping
     * them compiles and silently exchanges their roles.
     */
    public ToolbarRecyclerHolder(ConstraintLayout root, IconButton backButton, IconButton closeButton, RecyclerView recyclerView, MaterialTextView titleText) {
        this.root = root;
        this.backButton = backButton;
        this.closeButton = closeButton;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
