/*
 * Gives typed access to the 27 child views of R.layout.fragment_create_bill, plus its root
 * ConstraintLayout. inflate loads the layout and calls bind. bind looks each view up by integer
 * id, in the same order as the constructor's parameters, and stops at the first one missing,
 * throwing with that id's resource name. A binding built by bind has every field non-null, so
 * callers need no null checks. The public constructor lets a caller put a binding together from
 * views it already holds, with no lookup at all.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;
import com.qualeto.core.ui.view.FailedToLoadPageView;
import com.qualeto.core.ui.widget.ButtonBar;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.IconButton;
import com.qualeto.core.ui.widget.PrimaryButton;
import com.qualeto.core.ui.widget.SecondaryButton;
import com.qualeto.core.ui.widget.counterparty.CounterPartyCheckingView;
import com.qualeto.core.ui.widget.input.HiceFocusInputEditText;
import com.qualeto.core.ui.widget.input.HiceTextInputEditText;
import com.qualeto.core.ui.widget.input.HiceTextInputLayout;
import com.qualeto.core.ui.widget.input.MaskTextInputLayout;
import com.qualeto.core.ui.widget.item.ItemSelectorView;

public final class CreateInvoiceBinding implements ViewBinding {

    /**
     * bind casts the passed view to ConstraintLayout, so the layout's root must be one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A separate view from addProductIconButton, with its own id; bind needs both to succeed.
     */
    @NonNull
    public final FloatingActionButton addProductButton;

    /**
     * createButton is a PrimaryButton and createWithoutCheckButton a SecondaryButton; swapping
     * their classes in the layout breaks the typed lookups in bind.
     */
    @NonNull
    public final PrimaryButton createButton;

    @NonNull
    public final SecondaryButton createWithoutCheckButton;

    @NonNull
    public final ButtonBar buttonBar;

    @NonNull
    public final ItemSelectorView signSelector;

    /**
     * counterpartyCheckingView and counterpartyCheckingContainer are separate views with separate
     * ids, and both are required.
     */
    @NonNull
    public final CounterPartyCheckingView counterpartyCheckingView;

    @NonNull
    public final ConstraintLayout counterpartyCheckingContainer;

    /**
     * The inputs and the layouts are held as separate fields, each with its own id and lookup.
     */
    @NonNull
    public final HiceTextInputEditText descriptionInput;

    @NonNull
    public final HiceTextInputEditText numberInput;

    @NonNull
    public final HiceTextInputEditText innInput;

    @NonNull
    public final HiceTextInputEditText kppInput;

    /**
     * Unlike the other inputs, which are HiceTextInputEditText, this one is a
     * HiceFocusInputEditText.
     */
    @NonNull
    public final HiceFocusInputEditText purposeInput;

    @NonNull
    public final HiceTextInputEditText dateInput;

    @NonNull
    public final FailedToLoadPageView failedToLoadView;

    @NonNull
    public final IconButton addProductIconButton;

    @NonNull
    public final IconButton signButton;

    @NonNull
    public final HiceTextInputLayout descriptionLayout;

    /**
     * innLayout and kppLayout are MaskTextInputLayout, while the description, purpose and
     * counterparty name layouts are HiceTextInputLayout.
     */
    @NonNull
    public final MaskTextInputLayout innLayout;

    @NonNull
    public final MaskTextInputLayout kppLayout;

    @NonNull
    public final HiceTextInputLayout purposeLayout;

    /**
     * Among the inputs held here, none pairs with this layout.
     */
    @NonNull
    public final HiceTextInputLayout counterpartyNameLayout;

    @NonNull
    public final RecyclerView productsRecyclerView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final HiceToolbar toolbar;

    /**
     * The three MaterialTextView fields are the last three views bind looks up.
     */
    @NonNull
    public final MaterialTextView checkingErrorText;

    @NonNull
    public final MaterialTextView ndsAmountText;

    @NonNull
    public final MaterialTextView totalAmountText;

    public CreateInvoiceBinding(@NonNull ConstraintLayout rootView, @NonNull FloatingActionButton addProductButton, @NonNull PrimaryButton createButton, @NonNull SecondaryButton createWithoutCheckButton, @NonNull ButtonBar buttonBar, @NonNull ItemSelectorView signSelector, @NonNull CounterPartyCheckingView counterpartyCheckingView, @NonNull ConstraintLayout counterpartyCheckingContainer, @NonNull HiceTextInputEditText descriptionInput, @NonNull HiceTextInputEditText numberInput, @NonNull HiceTextInputEditText innInput, @NonNull HiceTextInputEditText kppInput, @NonNull HiceFocusInputEditText purposeInput, @NonNull HiceTextInputEditText dateInput, @NonNull FailedToLoadPageView failedToLoadView, @NonNull IconButton addProductIconButton, @NonNull IconButton signButton, @NonNull HiceTextInputLayout descriptionLayout, @NonNull MaskTextInputLayout innLayout, @NonNull MaskTextInputLayout kppLayout, @NonNull HiceTextInputLayout purposeLayout, @NonNull HiceTextInputLayout counterpartyNameLayout, @NonNull RecyclerView productsRecyclerView, @NonNull NestedScrollView scrollView, @NonNull HiceToolbar toolbar, @NonNull MaterialTextView checkingErrorText, @NonNull MaterialTextView ndsAmountText, @NonNull MaterialTextView totalAmountText) {
        this.rootView = rootView;
        this.addProductButton = addProductButton;
        this.createButton = createButton;
        this.createWithoutCheckButton = createWithoutCheckButton;
        this.buttonBar = buttonBar;
        this.signSelector = signSelector;
        this.counterpartyCheckingView = counterpartyCheckingView;
        this.counterpartyCheckingContainer = counterpartyCheckingContainer;
        this.descriptionInput = descriptionInput;
        this.numberInput = numberInput;
        this.innInput = innInput;
        this.kppInput = kppInput;
        this.purposeInput = purposeInput;
        this.dateInput = dateInput;
        this.failedToLoadView = failedToLoadView;
        this.addProductIconButton = addProductIconButton;
        this.signButton = signButton;
        this.descriptionLayout = descriptionLayout;
        this.innLayout = innLayout;
        this.kppLayout = kppLayout;
        this.purposeLayout = purposeLayout;
        this.counterpartyNameLayout = counterpartyNameLayout;
        this.productsRecyclerView = productsRecyclerView;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.checkingErrorText = checkingErrorText;
        this.ndsAmountText = ndsAmountText;
        this.totalAmountText = totalAmountText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CreateInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no container layout params for the root and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CreateInvoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false returns the layout's own root for bind; when attachToParent is true,
        // parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.fragment_create_bill, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreateInvoiceBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each failed lookup breaks out of this labelled block to the throw after it, skipping the
        // return; id then still holds the id that failed.
        missingId: {
            // The ids here are integer literals, not R.id references, so each must still equal the
            // id of a view of the declared type in the layout.
            id = 2131361974;
            // The generic result is cast to the declared type at this assignment, so a view of
            // another class under this id throws ClassCastException before the null check.
            FloatingActionButton addProductButton = ViewBindings.findChildViewById(rootView, id);
            if (addProductButton == null) {
                break missingId;
            }

            // The lookups run strictly in order: with several views missing, the error names the
            // earliest one in this sequence.
            id = 2131362086;
            PrimaryButton createButton = ViewBindings.findChildViewById(rootView, id);
            if (createButton == null) {
                break missingId;
            }

            id = 2131362132;
            SecondaryButton createWithoutCheckButton = ViewBindings.findChildViewById(rootView, id);
            if (createWithoutCheckButton == null) {
                break missingId;
            }

            id = 2131362160;
            ButtonBar buttonBar = ViewBindings.findChildViewById(rootView, id);
            if (buttonBar == null) {
                break missingId;
            }

            id = 2131362231;
            ItemSelectorView signSelector = ViewBindings.findChildViewById(rootView, id);
            if (signSelector == null) {
                break missingId;
            }

            id = 2131362398;
            CounterPartyCheckingView counterpartyCheckingView = ViewBindings.findChildViewById(rootView, id);
            if (counterpartyCheckingView == null) {
                break missingId;
            }

            // The container is looked up as a ConstraintLayout, the same class as the root, yet it
            // is a separate child with its own id.
            id = 2131362438;
            ConstraintLayout counterpartyCheckingContainer = ViewBindings.findChildViewById(rootView, id);
            if (counterpartyCheckingContainer == null) {
                break missingId;
            }

            id = 2131362576;
            HiceTextInputEditText descriptionInput = ViewBindings.findChildViewById(rootView, id);
            if (descriptionInput == null) {
                break missingId;
            }

            id = 2131362581;
            HiceTextInputEditText numberInput = ViewBindings.findChildViewById(rootView, id);
            if (numberInput == null) {
                break missingId;
            }

            id = 2131362596;
            HiceTextInputEditText innInput = ViewBindings.findChildViewById(rootView, id);
            if (innInput == null) {
                break missingId;
            }

            id = 2131362599;
            HiceTextInputEditText kppInput = ViewBindings.findChildViewById(rootView, id);
            if (kppInput == null) {
                break missingId;
            }

            // This id has to resolve to a HiceFocusInputEditText; a plain HiceTextInputEditText
            // there fails the cast.
            id = 2131362605;
            HiceFocusInputEditText purposeInput = ViewBindings.findChildViewById(rootView, id);
            if (purposeInput == null) {
                break missingId;
            }

            id = 2131362607;
            HiceTextInputEditText dateInput = ViewBindings.findChildViewById(rootView, id);
            if (dateInput == null) {
                break missingId;
            }

            id = 2131362640;
            FailedToLoadPageView failedToLoadView = ViewBindings.findChildViewById(rootView, id);
            if (failedToLoadView == null) {
                break missingId;
            }

            id = 2131362773;
            IconButton addProductIconButton = ViewBindings.findChildViewById(rootView, id);
            if (addProductIconButton == null) {
                break missingId;
            }

            id = 2131362777;
            IconButton signButton = ViewBindings.findChildViewById(rootView, id);
            if (signButton == null) {
                break missingId;
            }

            id = 2131362812;
            HiceTextInputLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
            if (descriptionLayout == null) {
                break missingId;
            }

            // The two mask layouts need views of the MaskTextInputLayout class under these ids.
            id = 2131362832;
            MaskTextInputLayout innLayout = ViewBindings.findChildViewById(rootView, id);
            if (innLayout == null) {
                break missingId;
            }

            id = 2131362835;
            MaskTextInputLayout kppLayout = ViewBindings.findChildViewById(rootView, id);
            if (kppLayout == null) {
                break missingId;
            }

            id = 2131362842;
            HiceTextInputLayout purposeLayout = ViewBindings.findChildViewById(rootView, id);
            if (purposeLayout == null) {
                break missingId;
            }

            id = 2131362844;
            HiceTextInputLayout counterpartyNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (counterpartyNameLayout == null) {
                break missingId;
            }

            // The products list is found here as a RecyclerView.
            id = 2131363542;
            RecyclerView productsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (productsRecyclerView == null) {
                break missingId;
            }

            id = 2131363579;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // The toolbar is one of the required views: a layout without it cannot be bound.
            id = 2131364081;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = 2131364264;
            MaterialTextView checkingErrorText = ViewBindings.findChildViewById(rootView, id);
            if (checkingErrorText == null) {
                break missingId;
            }

            id = 2131364387;
            MaterialTextView ndsAmountText = ViewBindings.findChildViewById(rootView, id);
            if (ndsAmountText == null) {
                break missingId;
            }

            // Last lookup; when it succeeds, all 27 views are present.
            id = 2131364532;
            MaterialTextView totalAmountText = ViewBindings.findChildViewById(rootView, id);
            if (totalAmountText == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the root is not a ConstraintLayout.
            return new CreateInvoiceBinding((ConstraintLayout) rootView, addProductButton, createButton, createWithoutCheckButton, buttonBar, signSelector, counterpartyCheckingView, counterpartyCheckingContainer, descriptionInput, numberInput, innInput, kppInput, purposeInput, dateInput, failedToLoadView, addProductIconButton, signButton, descriptionLayout, innLayout, kppLayout, purposeLayout, counterpartyNameLayout, productsRecyclerView, scrollView, toolbar, checkingErrorText, ndsAmountText, totalAmountText);
        }
        // Example: if createButton is missing, id is 2131362086 here, and getResourceName returns
        // that resource's full name in package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
