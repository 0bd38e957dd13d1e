/*
 * Gives typed access to the views of one payment row layout: a ConstraintLayout root holding a
 * delete button, repeat and send buttons, and five text views. Callers either inflate the layout
 * through an inflate overload or pass an already inflated root to bind, and both paths end in
 * bind. bind looks up each child by ID in a fixed order and then either builds the object or
 * throws, naming the first ID it could not find. All fields are final and set once in the
 * constructor, so a binding never changes which views it points at.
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
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.PrimaryButton;
import com.qualeto.core.ui.widget.SecondaryButton;

public final class SignPaymentItemBinding implements ViewBinding {

    /**
     * Kept private and reached only through getRoot, which returns it typed as ConstraintLayout
     * rather than as a plain View.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SecondaryButton deleteButton;

    @NonNull
    public final PrimaryButton repeatButton;

    @NonNull
    public final PrimaryButton sendButton;

    @NonNull
    public final MaterialTextView accountView;

    @NonNull
    public final MaterialTextView accountAmountView;

    @NonNull
    public final MaterialTextView paymentAmountView;

    @NonNull
    public final MaterialTextView messageView;

    @NonNull
    public final MaterialTextView paymentCountView;

    /**
     * Public, so code other than bind can also build a binding from views it already holds.
     * Nothing is checked here, so the non-null contract rests on that caller.
     */
    public SignPaymentItemBinding(@NonNull ConstraintLayout rootView, @NonNull SecondaryButton deleteButton, @NonNull PrimaryButton repeatButton, @NonNull PrimaryButton sendButton, @NonNull MaterialTextView accountView, @NonNull MaterialTextView accountAmountView, @NonNull MaterialTextView paymentAmountView, @NonNull MaterialTextView messageView, @NonNull MaterialTextView paymentCountView) {
        this.rootView = rootView;
        this.deleteButton = deleteButton;
        this.repeatButton = repeatButton;
        this.sendButton = sendButton;
        this.accountView = accountView;
        this.accountAmountView = accountAmountView;
        this.paymentAmountView = paymentAmountView;
        this.messageView = messageView;
        this.paymentCountView = paymentCountView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SignPaymentItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is attached to
        // nothing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SignPaymentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false, even when a parent is given, lets the parent turn the
        // root's layout attributes into layout params. The call then still returns the layout root
        // itself, not the parent.
        View root = inflater.inflate(R.layout.sign_payment_item, parent, false);
        // A true flag needs a non-null parent, because otherwise addView is called on null and
        // throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SignPaymentItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The labeled block lets any failed lookup jump straight to the error path below, with id
        // still holding the ID that failed. For example, if sendButton is absent, id equals
        // R.id.sendButton when the block is left, and the two views already found are dropped.
        missingId: {
            id = R.id.deleteButton;
            SecondaryButton deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }

            id = R.id.repeatButton;
            PrimaryButton repeatButton = ViewBindings.findChildViewById(rootView, id);
            if (repeatButton == null) {
                break missingId;
            }

            id = R.id.sendButton;
            PrimaryButton sendButton = ViewBindings.findChildViewById(rootView, id);
            if (sendButton == null) {
                break missingId;
            }

            id = R.id.accountView;
            MaterialTextView accountView = ViewBindings.findChildViewById(rootView, id);
            if (accountView == null) {
                break missingId;
            }

            id = R.id.accountAmountView;
            MaterialTextView accountAmountView = ViewBindings.findChildViewById(rootView, id);
            if (accountAmountView == null) {
                break missingId;
            }

            id = R.id.paymentAmountView;
            MaterialTextView paymentAmountView = ViewBindings.findChildViewById(rootView, id);
            if (paymentAmountView == null) {
                break missingId;
            }

            id = R.id.messageView;
            MaterialTextView messageView = ViewBindings.findChildViewById(rootView, id);
            if (messageView == null) {
                break missingId;
            }

            id = R.id.paymentCountView;
            MaterialTextView paymentCountView = ViewBindings.findChildViewById(rootView, id);
            if (paymentCountView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given root is not a ConstraintLayout, even
            // when all eight children were found.
            return new SignPaymentItemBinding((ConstraintLayout) rootView, deleteButton, repeatButton, sendButton, accountView, accountAmountView, paymentAmountView, messageView, paymentCountView);
        }
        // Reached only by a break, so id is the last ID tried, and it is turned into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
