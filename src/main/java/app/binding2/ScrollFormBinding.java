/*
 * Binds seventeen views of a scrolling form: a root ConstraintLayout holding a toolbar, a
 * ScrollView, a selector, a content layout, five inputs, an input layout, four labels, a button
 * bar and a submit button. inflate builds the scroll_form layout and then calls bind, which finds
 * each child by id and passes them in the constructor's order. bind can also be called alone for
 * views that already exist. getRoot returns the outer layout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qualeto.android.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.core.ui.widget.ButtonBar;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;
import com.qualeto.core.ui.widget.input.HiceTextInputEditText;
import com.qualeto.core.ui.widget.input.HiceTextInputLayout;
import com.qualeto.core.ui.widget.item.ItemSelectorView;

public final class ScrollFormBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final PrimaryButton submitButton;
    public final ButtonBar buttonBar;
    public final ItemSelectorView selector;
    public final ConstraintLayout contentLayout;
    /**
     * The ids do not echo the field names. bind fills notesInput from scrollFormAddress,
     * amountInput from scrollFormPurpose, phoneInput from scrollFormSite, emailInput from
     * scrollFormMcc, cardInput from scrollFormName and inputLayout from scrollFormSiteLayout.
     * Follow the ids, not the names, when changing the layout.
     */
    public final TextInputEditText notesInput;
    public final HiceTextInputEditText amountInput;
    public final HiceTextInputEditText phoneInput;
    public final TextInputEditText emailInput;
    public final HiceTextInputEditText cardInput;
    public final HiceTextInputLayout inputLayout;
    public final ScrollView scrollView;
    public final HiceToolbar toolbar;
    public final MaterialTextView firstLabel;
    public final MaterialTextView secondLabel;
    public final MaterialTextView thirdLabel;
    public final MaterialTextView fourthLabel;

    /**
     * The arguments are matched by position, and many share a type: four MaterialTextView labels,
     * three HiceTextInputEditText inputs, two TextInputEditText inputs and two ConstraintLayouts.
     * A swap within any of these groups compiles, and bind passes the arguments in exactly this
     * order, so reordering the parameters means reordering bind too.
     */
    public ScrollFormBinding(ConstraintLayout root, PrimaryButton submitButton, ButtonBar buttonBar,
                             ItemSelectorView selector, ConstraintLayout contentLayout,
                             TextInputEditText notesInput, HiceTextInputEditText amountInput,
                             HiceTextInputEditText phoneInput, TextInputEditText emailInput,
                             HiceTextInputEditText cardInput, HiceTextInputLayout inputLayout,
                             ScrollView scrollView, HiceToolbar toolbar,
                             MaterialTextView firstLabel, MaterialTextView secondLabel,
                             MaterialTextView thirdLabel, MaterialTextView fourthLabel) {
        this.root = root;
        this.submitButton = submitButton;
        this.buttonBar = buttonBar;
        this.selector = selector;
        this.contentLayout = contentLayout;
        this.notesInput = notesInput;
        this.amountInput = amountInput;
        this.phoneInput = phoneInput;
        this.emailInput = emailInput;
        this.cardInput = cardInput;
        this.inputLayout = inputLayout;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    public static ScrollFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Because attaching is deferred, inflate returns the scroll_form root itself. That root is
        // added to parent only when attachToParent is true, and this happens before bind looks up
        // any children.
        View root = inflater.inflate(R.layout.scroll_form, parent, false);
        if (attachToParent) parent.addView(root);
        // bind is the only place that maps ids to fields, so the inflated and pre-existing paths
        // fill the binding the same way.
        return bind(root);
    }

    public static ScrollFormBinding bind(View root) {
        // ViewBindings.findChildViewById searches only below root and returns null for an absent
        // id, so a missing view leaves its field null rather than throwing. A view that is present
        // but of the wrong type throws ClassCastException when converted to its parameter type.
        // The root cast is evaluated first, so a root that is not a ConstraintLayout fails before
        // any lookup.
        return new ScrollFormBinding((ConstraintLayout) root,
                ViewBindings.findChildViewById(root, R.id.scrollFormSubmit),
                ViewBindings.findChildViewById(root, R.id.scrollFormButtonBar),
                ViewBindings.findChildViewById(root, R.id.scrollFormSelector),
                ViewBindings.findChildViewById(root, R.id.scrollFormContent),
                ViewBindings.findChildViewById(root, R.id.scrollFormAddress),
                ViewBindings.findChildViewById(root, R.id.scrollFormPurpose),
                ViewBindings.findChildViewById(root, R.id.scrollFormSite),
                ViewBindings.findChildViewById(root, R.id.scrollFormMcc),
                ViewBindings.findChildViewById(root, R.id.scrollFormName),
                ViewBindings.findChildViewById(root, R.id.scrollFormSiteLayout),
                ViewBindings.findChildViewById(root, R.id.scrollFormScroll),
                ViewBindings.findChildViewById(root, R.id.scrollFormToolbar),
                ViewBindings.findChildViewById(root, R.id.scrollFormFirstLabel),
                ViewBindings.findChildViewById(root, R.id.scrollFormSecondLabel),
                ViewBindings.findChildViewById(root, R.id.scrollFormThirdLabel),
                ViewBindings.findChildViewById(root, R.id.scrollFormFourthLabel));
    }
}
