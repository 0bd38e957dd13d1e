/*
 * Holds an already-built list screen with a toolbar, a text view and a load-failure view. getRoot
 * returns the constraint-layout root.
 */
package app.flow;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.qualeto.core.ui.view.FailedToLoadPageView;
import com.qualeto.core.ui.widget.HiceToolbar;

public final class FailedListBinding implements androidx.viewbinding.ViewBinding {

    public final ConstraintLayout root;
    public final FailedToLoadPageView failedView;
    public final RecyclerView list;
    public final HiceToolbar toolbar;
    public final MaterialTextView text;

    /**
     * Parameters come in a different order from the fields, with list and text before failedView
     * and toolbar, so call sites must follow this signature rather than the field order.
     */
    public FailedListBinding(
            ConstraintLayout root,
            RecyclerView list,
            MaterialTextView text,
            FailedToLoadPageView failedView,
            HiceToolbar toolbar
    ) {
        this.root = root;
        this.failedView = failedView;
        this.list = list;
        this.toolbar = toolbar;
        this.text = text;
    }

    @Override
    public View getRoot() {
        return root;
    }

}
