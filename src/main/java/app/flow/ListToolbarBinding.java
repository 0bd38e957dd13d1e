/*
 * Holds an already-built screen with a toolbar, a list, a text view and a primary button. getRoot
 * returns the root layout.
 */
package app.flow;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;

public final class ListToolbarBinding implements androidx.viewbinding.ViewBinding {

    public final ConstraintLayout root;
    public final PrimaryButton button;
    /**
     * Passed separately from root; nothing here checks whether the two are the same view.
     */
    public final ConstraintLayout content;
    public final RecyclerView list;
    public final HiceToolbar toolbar;
    public final MaterialTextView text;

    public ListToolbarBinding(
            ConstraintLayout root,
            PrimaryButton button,
            ConstraintLayout content,
            RecyclerView list,
            HiceToolbar toolbar,
            MaterialTextView text
    ) {
        this.root = root;
        this.button = button;
        this.content = content;
        this.list = list;
        this.toolbar = toolbar;
        this.text = text;
    }

    @Override
    public View getRoot() {
        return root;
    }

}
