/*
 * Binds a footer layout. inflate creates the view tree and optionally adds it to the parent. bind
 * then finds seven required children by ID, fails with a NullPointerException naming the first
 * missing one, and casts each to its field type for the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;
import com.qualeto.core.ui.widget.SecondaryButton;
import com.qualeto.core.ui.widget.TextButton;
import com.qualeto.core.ui.widget.tab.TabProgressGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualeto.android.R;

public final class ProgressFooterBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final SecondaryButton secondaryButton;

    public final PrimaryButton primaryButton;

    public final TextButton textButton;

    /**
     * A second ConstraintLayout, separate from root and found by R.id.container; the two share a
     * type, so their constructor positions must not be swapped.
     */
    public final ConstraintLayout container;

    public final TabProgressGroup tabProgressGroup;

    public final HiceToolbar toolbar;

    public final MaterialTextView textView;

    public ProgressFooterBinding(ConstraintLayout constraintLayout, SecondaryButton secondaryButton, PrimaryButton primaryButton, TextButton textButton, ConstraintLayout constraintLayout2, TabProgressGroup tabProgressGroup, HiceToolbar hiceToolbar, MaterialTextView materialTextView) {
        this.root = constraintLayout;
        this.secondaryButton = secondaryButton;
        this.primaryButton = primaryButton;
        this.textButton = textButton;
        this.container = constraintLayout2;
        this.tabProgressGroup = tabProgressGroup;
        this.toolbar = hiceToolbar;
        this.textView = materialTextView;
    }

    public static ProgressFooterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Not attached during inflation, so the returned view is the layout root even when
        // attachToParent is true; it is added to parent afterward.
        View root = inflater.inflate(R.layout.progress_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProgressFooterBinding bind(View rootView) {
        // Index order here fixes the cast order below: index 3 must stay the ConstraintLayout
        // container and index 5 the toolbar.
        int[] ids = {R.id.secondaryButton, R.id.primaryButton, R.id.textButton, R.id.container,
                R.id.tabProgressGroup, R.id.toolbar, R.id.textView};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // rootView is cast to ConstraintLayout, so binding a view with any other root type throws
        // ClassCastException.
        return new ProgressFooterBinding((ConstraintLayout) rootView, (SecondaryButton) views[0],
                (PrimaryButton) views[1], (TextButton) views[2], (ConstraintLayout) views[3],
                (TabProgressGroup) views[4], (HiceToolbar) views[5], (MaterialTextView) views[6]);
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
