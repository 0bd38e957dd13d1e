/*
 * Gives typed access to thirteen required children of a layout with a ConstraintLayout root, among
 * them text inputs, a clear icon, an item list, a toggle group and a toolbar. bind resolves them
 * in declaration order, stops at the first missing one and throws a NullPointerException with its
 * resource name; otherwise it hands all of them to the private constructor. Both inflate overloads
 * inflate the layout and pass its root to bind, so every instance comes from bind.
 */
package app.flow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.input.HiceTextInputEditText;
import com.qualeto.core.ui.widget.item.ItemList;

public final class PaymentToBeneficiaryBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final HiceTextInputEditText amountInput;

    @NonNull
    public final AppCompatImageView clearIcon;

    @NonNull
    public final ConstraintLayout contentContainer;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ItemList contentView;

    @NonNull
    public final MaterialTextView editText;

    /**
     * A field named inflate can sit beside the static inflate methods because Java keeps field and
     * method names apart. binding.inflate reads this view, while inflate(...) calls the factory.
     */
    @NonNull
    public final View inflate;

    @NonNull
    public final ConstraintLayout inputLayout;

    @NonNull
    public final TextInputEditText purpose;

    /**
     * Typed only as View, so callers must cast it to use any group-specific methods.
     */
    @NonNull
    public final View purposeTypeGroup;

    @NonNull
    public final TextInputEditText recipientNameInput;

    @NonNull
    public final MaterialButtonToggleGroup toggleGroup;

    @NonNull
    public final HiceToolbar toolbar;

    /**
     * Argument order must match bind's call exactly. Several parameters share a type (four
     * ConstraintLayouts counting the root, two TextInputEditTexts, two plain Views), so a swap
     * would still compile.
     */
    private PaymentToBeneficiaryBinding(@NonNull ConstraintLayout rootView, @NonNull HiceTextInputEditText amountInput, @NonNull AppCompatImageView clearIcon, @NonNull ConstraintLayout contentContainer, @NonNull ConstraintLayout contentLayout, @NonNull ItemList contentView, @NonNull MaterialTextView editText, @NonNull View inflate, @NonNull ConstraintLayout inputLayout, @NonNull TextInputEditText purpose, @NonNull View purposeTypeGroup, @NonNull TextInputEditText recipientNameInput, @NonNull MaterialButtonToggleGroup toggleGroup, @NonNull HiceToolbar toolbar) {
        this.rootView = rootView;
        this.amountInput = amountInput;
        this.clearIcon = clearIcon;
        this.contentContainer = contentContainer;
        this.contentLayout = contentLayout;
        this.contentView = contentView;
        this.editText = editText;
        this.inflate = inflate;
        this.inputLayout = inputLayout;
        this.purpose = purpose;
        this.purposeTypeGroup = purposeTypeGroup;
        this.recipientNameInput = recipientNameInput;
        this.toggleGroup = toggleGroup;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentToBeneficiaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaymentToBeneficiaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToParent false whatever the flag says, then added by hand, so bind
        // always sees the layout root. A null parent with the flag set throws in addView.
        View root = inflater.inflate(R.layout.payment_to_beneficiary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaymentToBeneficiaryBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Any of the thirteen checks can leave the block by break. Because id is assigned just
        // before each lookup, the code after the block always reports the view that was missing.
        // For example, if amountInput and clearIcon exist but contentContainer does not, id equals
        // R.id.contentContainer when the block exits.
        missingId: {
            id = R.id.amountInput;
            HiceTextInputEditText amountInput = ViewBindings.findChildViewById(rootView, id);
            if (amountInput == null) {
                break missingId;
            }

            id = R.id.clearIcon;
            AppCompatImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
            if (clearIcon == null) {
                break missingId;
            }

            id = R.id.contentContainer;
            ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.contentView;
            ItemList contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.editText;
            MaterialTextView editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.inflate;
            // Looked up as a plain View, so a view of any type under this id passes the check.
            View inflate = ViewBindings.findChildViewById(rootView, id);
            if (inflate == null) {
                break missingId;
            }

            id = R.id.inputLayout;
            ConstraintLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            id = R.id.purpose;
            TextInputEditText purpose = ViewBindings.findChildViewById(rootView, id);
            if (purpose == null) {
                break missingId;
            }

            id = R.id.purposeTypeGroup;
            View purposeTypeGroup = ViewBindings.findChildViewById(rootView, id);
            if (purposeTypeGroup == null) {
                break missingId;
            }

            id = R.id.recipientNameInput;
            TextInputEditText recipientNameInput = ViewBindings.findChildViewById(rootView, id);
            if (recipientNameInput == null) {
                break missingId;
            }

            id = R.id.toggleGroup;
            MaterialButtonToggleGroup toggleGroup = ViewBindings.findChildViewById(rootView, id);
            if (toggleGroup == null) {
                break missingId;
            }

            id = R.id.toolbar;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only with all thirteen children non-null; the root cast requires the passed
            // view to be a ConstraintLayout.
            return new PaymentToBeneficiaryBinding((ConstraintLayout) rootView, amountInput, clearIcon, contentContainer, contentLayout, contentView, editText, inflate, inputLayout, purpose, purposeTypeGroup, recipientNameInput, toggleGroup, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
