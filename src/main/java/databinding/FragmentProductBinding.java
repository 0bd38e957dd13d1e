/*
 * Gives typed access to the product form in R.layout.fragment_product: a save button and button
 * bar, name, VAT, quantity, unit and price inputs with their input layouts, a VAT toggle group, a
 * scroll view, a content layout and a toolbar. Either inflate overload builds the view tree and
 * passes its root to bind. bind resolves fifteen children by id in the same order as the fields
 * and throws a NullPointerException naming the first id it cannot find. Every field is final and
 * set once in the constructor, and getRoot returns the root ConstraintLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.ButtonBar;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.SecondaryButton;
import com.qualeto.core.ui.widget.input.HiceFocusInputEditText;
import com.qualeto.core.ui.widget.input.HiceTextInputEditText;
import com.qualeto.core.ui.widget.input.HiceTextInputEditTextSelector;
import com.qualeto.core.ui.widget.input.HiceTextInputLayout;
import com.qualeto.core.ui.widget.replenishment.AmountInputEditTextWithPurpose;

public final class FragmentProductBinding implements ViewBinding {

    /**
     * Kept private and exposed only through getRoot, typed as ConstraintLayout so callers need no
     * cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SecondaryButton saveButton;

    @NonNull
    public final ButtonBar buttonBar;

    /**
     * Found below the root by bind, so this is an inner ConstraintLayout and never the same object
     * as rootView.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final HiceTextInputEditText nameInput;

    @NonNull
    public final HiceTextInputEditTextSelector vatInput;

    /**
     * quantityInput and unitInput share one type, so swapping them in the constructor still
     * compiles; only their ids keep them apart in bind.
     */
    @NonNull
    public final HiceFocusInputEditText quantityInput;

    @NonNull
    public final HiceFocusInputEditText unitInput;

    /**
     * Each input and its HiceTextInputLayout are separate fields found independently by id;
     * neither is reached through the other here.
     */
    @NonNull
    public final HiceTextInputLayout nameInputLayout;

    @NonNull
    public final HiceTextInputLayout vatInputLayout;

    @NonNull
    public final HiceTextInputLayout quantityInputLayout;

    @NonNull
    public final HiceTextInputLayout unitInputLayout;

    /**
     * The price field has its own type, unlike the other inputs, so code handling all inputs alike
     * cannot treat it as a HiceTextInputEditText.
     */
    @NonNull
    public final AmountInputEditTextWithPurpose priceInput;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final MaterialButtonToggleGroup vatToggleGroup;

    @NonNull
    public final HiceToolbar toolbar;

    public FragmentProductBinding(@NonNull ConstraintLayout rootView, @NonNull SecondaryButton saveButton, @NonNull ButtonBar buttonBar, @NonNull ConstraintLayout contentLayout, @NonNull HiceTextInputEditText nameInput, @NonNull HiceTextInputEditTextSelector vatInput, @NonNull HiceFocusInputEditText quantityInput, @NonNull HiceFocusInputEditText unitInput, @NonNull HiceTextInputLayout nameInputLayout, @NonNull HiceTextInputLayout vatInputLayout, @NonNull HiceTextInputLayout quantityInputLayout, @NonNull HiceTextInputLayout unitInputLayout, @NonNull AmountInputEditTextWithPurpose priceInput, @NonNull ScrollView scrollView, @NonNull MaterialButtonToggleGroup vatToggleGroup, @NonNull HiceToolbar toolbar) {
        this.rootView = rootView;
        this.saveButton = saveButton;
        this.buttonBar = buttonBar;
        this.contentLayout = contentLayout;
        this.nameInput = nameInput;
        this.vatInput = vatInput;
        this.quantityInput = quantityInput;
        this.unitInput = unitInput;
        this.nameInputLayout = nameInputLayout;
        this.vatInputLayout = vatInputLayout;
        this.quantityInputLayout = quantityInputLayout;
        this.unitInputLayout = unitInputLayout;
        this.priceInput = priceInput;
        this.scrollView = scrollView;
        this.vatToggleGroup = vatToggleGroup;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing null and false leaves attaching the returned root to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout's root rather than parent,
        // which is what bind needs; when attachToParent is true, parent must be non-null or
        // addView throws.
        View root = inflater.inflate(R.layout.fragment_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProductBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // A break from this labeled block leaves id holding the id whose lookup failed, and the
        // code after the block turns it into the error message; a successful run returns from
        // inside and never reaches it.
        missingId: {
            // Lookups run in field order, so if both saveButton and toolbar were absent, only
            // saveButton's id would be reported.
            id = R.id.saveButton;
            // findChildViewById is generic, so the assignment casts to the declared type; a view
            // of another class under this id throws ClassCastException rather than breaking out.
            SecondaryButton saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.buttonBar;
            ButtonBar buttonBar = ViewBindings.findChildViewById(rootView, id);
            if (buttonBar == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.nameInput;
            HiceTextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }

            id = R.id.vatInput;
            HiceTextInputEditTextSelector vatInput = ViewBindings.findChildViewById(rootView, id);
            if (vatInput == null) {
                break missingId;
            }

            id = R.id.quantityInput;
            HiceFocusInputEditText quantityInput = ViewBindings.findChildViewById(rootView, id);
            if (quantityInput == null) {
                break missingId;
            }

            id = R.id.unitInput;
            HiceFocusInputEditText unitInput = ViewBindings.findChildViewById(rootView, id);
            if (unitInput == null) {
                break missingId;
            }

            id = R.id.nameInputLayout;
            HiceTextInputLayout nameInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (nameInputLayout == null) {
                break missingId;
            }

            id = R.id.vatInputLayout;
            HiceTextInputLayout vatInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (vatInputLayout == null) {
                break missingId;
            }

            id = R.id.quantityInputLayout;
            HiceTextInputLayout quantityInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (quantityInputLayout == null) {
                break missingId;
            }

            id = R.id.unitInputLayout;
            HiceTextInputLayout unitInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (unitInputLayout == null) {
                break missingId;
            }

            id = R.id.priceInput;
            AmountInputEditTextWithPurpose priceInput = ViewBindings.findChildViewById(rootView, id);
            if (priceInput == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.vatToggleGroup;
            MaterialButtonToggleGroup vatToggleGroup = ViewBindings.findChildViewById(rootView, id);
            if (vatToggleGroup == null) {
                break missingId;
            }

            id = R.id.toolbar;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The layout's root must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            return new FragmentProductBinding((ConstraintLayout) rootView, saveButton, buttonBar, contentLayout, nameInput, vatInput, quantityInput, unitInput, nameInputLayout, vatInputLayout, quantityInputLayout, unitInputLayout, priceInput, scrollView, vatToggleGroup, toolbar);
        }
        // getResourceName gives a name of the form package:id/saveButton, so the exception names
        // the absent view rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
