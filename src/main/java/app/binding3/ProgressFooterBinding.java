package app.binding3;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;
import com.qualeto.core.ui.widget.SecondaryButton;
import com.qualeto.core.ui.widget.TextButton;
import com.qualeto.core.ui.widget.tab.TabProgressGroup;

import androidx.viewbinding.ViewBinding;

/**
 * View binding with a toolbar, a tab progress group, a text view and three footer buttons.
 */
public final class ProgressFooterBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final SecondaryButton secondaryButton;

    public final PrimaryButton primaryButton;

    public final TextButton textButton;

    /**
     * A second ConstraintLayout distinct from root. Both share a type, so the two layout arguments
     * must not be swapped.
     */
    public final ConstraintLayout container;

    public final TabProgressGroup tabProgressGroup;

    public final HiceToolbar toolbar;

    public final MaterialTextView textView;

    /**
     * root is the first argument and container is the fifth.
     */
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

    @Override
    public final View getRoot() {
        return this.root;
    }
}
