/*
 * Collects seventeen view references for a form screen under a ConstraintLayout root: a toolbar, a
 * scroll view, a content layout, a logo, title, subtitle and hint texts, amount and address inputs
 * with their layouts, a group, an error page view, a button bar, and confirm and cancel buttons.
 * It only stores what the constructor receives, and getRoot returns root.
 */
package app.binding.list;

import android.view.View;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.core.ui.view.FailedToLoadPageView;
import com.qualeto.core.ui.widget.ButtonBar;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;
import com.qualeto.core.ui.widget.input.HiceTextInputEditText;
import com.qualeto.core.ui.widget.input.HiceTextInputLayout;

import androidx.viewbinding.ViewBinding;

public final class FormScreenHolder implements ViewBinding {
    public final HiceTextInputEditText addressInput;
    public final HiceTextInputLayout addressLayout;
    public final HiceTextInputEditText amountInput;
    public final HiceTextInputLayout amountLayout;
    public final ButtonBar buttonBar;
    public final PrimaryButton cancelButton;
    public final ConstraintLayout contentLayout;
    public final PrimaryButton confirmButton;
    public final FailedToLoadPageView errorView;
    /**
     * A ConstraintLayout Group draws nothing itself; it applies visibility and elevation changes
     * to the views whose IDs it references.
     */
    public final Group group;
    public final MaterialTextView hintText;
    public final ShapeableImageView logo;
    public final ScrollView scrollView;
    public final MaterialTextView subtitleText;
    public final HiceToolbar toolbar;
    public final MaterialTextView titleText;
    public final ConstraintLayout root;

    /**
     * Arguments arrive in a different order from the field declarations. confirmButton precedes
     * cancelButton, amountInput precedes addressInput, the two layouts follow errorView and group,
     * and the three MaterialTextViews come last as title, subtitle and hint. Several parameters
     * share a type, so a positional mix-up compiles but binds the wrong view.
     */
    public FormScreenHolder(ConstraintLayout root, PrimaryButton confirmButton, PrimaryButton cancelButton, ButtonBar buttonBar, ConstraintLayout contentLayout, HiceTextInputEditText amountInput, HiceTextInputEditText addressInput, FailedToLoadPageView errorView, Group group, HiceTextInputLayout amountLayout, HiceTextInputLayout addressLayout, ShapeableImageView logo, ScrollView scrollView, HiceToolbar toolbar, MaterialTextView titleText, MaterialTextView subtitleText, MaterialTextView hintText) {
        this.root = root;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.buttonBar = buttonBar;
        this.contentLayout = contentLayout;
        this.amountInput = amountInput;
        this.addressInput = addressInput;
        this.errorView = errorView;
        this.group = group;
        this.amountLayout = amountLayout;
        this.addressLayout = addressLayout;
        this.logo = logo;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
