/*
 * Holds the views of one screen as final fields that the constructor fills once, and returns the
 * root ConstraintLayout from getRoot as the ViewBinding contract requires. It has no inflate or
 * bind helpers, so whoever builds it must find every view first and pass each one in.
 */
package app.flow;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;
import com.qualeto.core.ui.widget.item.ItemSelectorView;

/**
 * The DirectBank activation screen's binding (layout 0x7f0d00be): the views that
 * DirectBankActivationFragment looks up, in the order it passes them.
 */
public final class FilterViewHolder implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PrimaryButton actionButton;

    @NonNull
    public final ItemSelectorView cardSelector;

    @NonNull
    public final ItemSelectorView otherSelector;

    @NonNull
    public final ConstraintLayout paddingView;

    @NonNull
    public final ImageView hintView;

    @NonNull
    public final ConstraintLayout rippleTarget;

    @NonNull
    public final HiceToolbar toolbar;

    @NonNull
    public final MaterialTextView titleText;

    public FilterViewHolder(@NonNull ConstraintLayout rootView, @NonNull PrimaryButton actionButton,
            @NonNull ItemSelectorView cardSelector, @NonNull ItemSelectorView otherSelector,
            @NonNull ConstraintLayout paddingView, @NonNull ImageView hintView,
            @NonNull ConstraintLayout rippleTarget, @NonNull HiceToolbar toolbar,
            @NonNull MaterialTextView titleText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.cardSelector = cardSelector;
        this.otherSelector = otherSelector;
        this.paddingView = paddingView;
        this.hintView = hintView;
        this.rippleTarget = rippleTarget;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    /**
     * Returns the ConstraintLayout root declared as plain View, while the other bindings here
     * declare ConstraintLayout as their return type.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
