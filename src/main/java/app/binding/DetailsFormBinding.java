/*
 * Holds typed references to the views of one inflated form layout and exposes its ConstraintLayout
 * root through getRoot. The static inflate method inflates the layout, looks up each child by ID
 * with findViewById and passes the results by position to the constructor, which only stores them.
 * No lookup result is checked here, so a field is null when its ID is not found, and a view of
 * another type throws ClassCastException during the call.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.qualeto.core.ui.view.FailedToLoadPageView;
import com.qualeto.core.ui.widget.input.HiceTextInputEditText;
import com.qualeto.core.ui.widget.input.HiceTextInputLayout;
import com.qualeto.core.ui.widget.input.MaskTextInputLayout;
import com.qualeto.core.ui.widget.item.ItemForm;

import androidx.viewbinding.ViewBinding;

public final class DetailsFormBinding implements ViewBinding {

    /**
     * Root returned by getRoot; when inflate attaches to a parent, this is the parent's last child
     * rather than the view that inflate returned.
     */
    public final ConstraintLayout root;

    /**
     * Bound to R.id.payerInnInput; editText2 and editText3 follow with payerKppInput and
     * payerNameInput, so field order and ID order must change together.
     */
    public final HiceTextInputEditText editText1;

    public final HiceTextInputEditText editText2;

    public final HiceTextInputEditText editText3;

    /**
     * Bound to R.id.payerStatusInput, the only plain TextInputEditText among the edit fields.
     */
    public final TextInputEditText textInputEditText;

    public final FailedToLoadPageView failedToLoadPageView;

    /**
     * group1 is looked up by R.id.payerOwnGroup and group2 by R.id.payerThirdGroup.
     */
    public final Group group1;

    public final Group group2;

    /**
     * The two mask layouts take payerInnLayout and payerKppLayout, and the two HiceTextInputLayout
     * fields after them take payerNameLayout and payerStatusLayout.
     */
    public final MaskTextInputLayout maskInputLayout1;

    public final MaskTextInputLayout maskInputLayout2;

    public final HiceTextInputLayout inputLayout1;

    public final HiceTextInputLayout inputLayout2;

    /**
     * itemForm1 to itemForm3 take payerInnForm, payerKppForm and payerNameForm, in that order.
     */
    public final ItemForm itemForm1;

    public final ItemForm itemForm2;

    public final ItemForm itemForm3;

    public final ScrollView scrollView;

    public final MaterialButtonToggleGroup toggleGroup;

    /**
     * Stores each argument as given, with no checks; argument order is the field order, and two
     * arguments of one type can be swapped without a compile error.
     */
    public DetailsFormBinding(ConstraintLayout constraintLayout, HiceTextInputEditText hiceTextInputEditText, HiceTextInputEditText hiceTextInputEditText2, HiceTextInputEditText hiceTextInputEditText3, TextInputEditText textInputEditText, FailedToLoadPageView failedToLoadPageView, Group group, Group group2, MaskTextInputLayout maskTextInputLayout, MaskTextInputLayout maskTextInputLayout2, HiceTextInputLayout hiceTextInputLayout, HiceTextInputLayout hiceTextInputLayout2, ItemForm itemForm, ItemForm itemForm2, ItemForm itemForm3, ScrollView scrollView, MaterialButtonToggleGroup materialButtonToggleGroup) {
        this.root = constraintLayout;
        this.editText1 = hiceTextInputEditText;
        this.editText2 = hiceTextInputEditText2;
        this.editText3 = hiceTextInputEditText3;
        this.textInputEditText = textInputEditText;
        this.failedToLoadPageView = failedToLoadPageView;
        this.group1 = group;
        this.group2 = group2;
        this.maskInputLayout1 = maskTextInputLayout;
        this.maskInputLayout2 = maskTextInputLayout2;
        this.inputLayout1 = hiceTextInputLayout;
        this.inputLayout2 = hiceTextInputLayout2;
        this.itemForm1 = itemForm;
        this.itemForm2 = itemForm2;
        this.itemForm3 = itemForm3;
        this.scrollView = scrollView;
        this.toggleGroup = materialButtonToggleGroup;
    }

    /** Inflates R.layout.details_form (the budget payer step) and binds its views. */
    public static DetailsFormBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, LayoutInflater.inflate returns parent itself, so v is the
        // parent and the ID lookups below search from the parent down; parent must then be
        // non-null.
        View v = inflater.inflate(com.qualeto.android.R.layout.details_form, parent, attachToParent);
        // In the attached case inflate has just added the new layout as the parent's last child,
        // so that child is taken as the root; otherwise v is the layout root. Each findViewById
        // result is cast to its parameter type, so a type mismatch throws ClassCastException here.
        return new DetailsFormBinding((ConstraintLayout) (attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : v),
                v.findViewById(com.qualeto.android.R.id.payerInnInput), v.findViewById(com.qualeto.android.R.id.payerKppInput),
                v.findViewById(com.qualeto.android.R.id.payerNameInput), v.findViewById(com.qualeto.android.R.id.payerStatusInput),
                v.findViewById(com.qualeto.android.R.id.payerFailedView), v.findViewById(com.qualeto.android.R.id.payerOwnGroup),
                v.findViewById(com.qualeto.android.R.id.payerThirdGroup), v.findViewById(com.qualeto.android.R.id.payerInnLayout),
                v.findViewById(com.qualeto.android.R.id.payerKppLayout), v.findViewById(com.qualeto.android.R.id.payerNameLayout),
                v.findViewById(com.qualeto.android.R.id.payerStatusLayout), v.findViewById(com.qualeto.android.R.id.payerInnForm),
                v.findViewById(com.qualeto.android.R.id.payerKppForm), v.findViewById(com.qualeto.android.R.id.payerNameForm),
                v.findViewById(com.qualeto.android.R.id.payerScroll), v.findViewById(com.qualeto.android.R.id.payerToggle));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
