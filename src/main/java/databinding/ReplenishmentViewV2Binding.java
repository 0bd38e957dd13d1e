/*
 * Binds a replenishment view that has an edit button, a replenish button, an amount text field, a
 * custom amount input and a message text. bind resolves the five children in that order from the
 * root, stopping at the first absent one and naming it in a NullPointerException; otherwise it
 * passes them all to the constructor. The two inflate overloads load the view_replenishment layout
 * and hand its root to bind, so an inflated binding holds all five views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.PrimaryButton;
import com.qualeto.core.ui.widget.TextButton;
import com.qualeto.core.ui.widget.replenishment.ReplenishmentInputEditText;

public final class ReplenishmentViewV2Binding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextButton editButton;

    @NonNull
    public final PrimaryButton replenishButton;

    /**
     * Resolved from its own id, separate from amountInput; both are required.
     */
    @NonNull
    public final TextInputEditText amountEditText;

    /**
     * A second, custom input type, found under a different id from amountEditText.
     */
    @NonNull
    public final ReplenishmentInputEditText amountInput;

    @NonNull
    public final MaterialTextView messageText;

    /**
     * Public, so a binding can also be made from views already at hand without any lookup; nothing
     * here checks them.
     */
    public ReplenishmentViewV2Binding(@NonNull ConstraintLayout rootView, @NonNull TextButton editButton, @NonNull PrimaryButton replenishButton, @NonNull TextInputEditText amountEditText, @NonNull ReplenishmentInputEditText amountInput, @NonNull MaterialTextView messageText) {
        this.rootView = rootView;
        this.editButton = editButton;
        this.replenishButton = replenishButton;
        this.amountEditText = amountEditText;
        this.amountInput = amountInput;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReplenishmentViewV2Binding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for no parent and no attaching, leaving the root detached with no parent layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReplenishmentViewV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps the inflater from attaching, so root is the layout's own root even with a
        // parent.
        View root = inflater.inflate(R.layout.view_replenishment, parent, false);
        // Requires parent to be non-null when the flag is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReplenishmentViewV2Binding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // With five lookups, a layout missing both amount_input and message_text reports
        // amount_input, because the block breaks at the first null and id still holds that value.
        missingId: {
            id = R.id.edit_button;
            TextButton editButton = ViewBindings.findChildViewById(rootView, id);
            if (editButton == null) {
                break missingId;
            }

            id = R.id.replenish_button;
            PrimaryButton replenishButton = ViewBindings.findChildViewById(rootView, id);
            if (replenishButton == null) {
                break missingId;
            }

            id = R.id.amount_edit_text;
            TextInputEditText amountEditText = ViewBindings.findChildViewById(rootView, id);
            if (amountEditText == null) {
                break missingId;
            }

            id = R.id.amount_input;
            ReplenishmentInputEditText amountInput = ViewBindings.findChildViewById(rootView, id);
            if (amountInput == null) {
                break missingId;
            }

            id = R.id.message_text;
            MaterialTextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            // Argument order must match the constructor: edit button, replenish button, amount
            // text, amount input, message.
            return new ReplenishmentViewV2Binding((ConstraintLayout) rootView, editButton, replenishButton, amountEditText, amountInput, messageText);
        }
        // Reached only after a break; the id it names is whichever lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
