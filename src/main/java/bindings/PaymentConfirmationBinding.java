/*
 * Binds the payment_confirmation layout, a ConstraintLayout root holding one text input for
 * confirmation. inflate creates the tree and delegates to bind, which requires the input and
 * throws if it is absent.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.qualeto.android.R;

public final class PaymentConfirmationBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextInputEditText confirmationInput;

    /**
     * Private, so instances come only from bind, which ensures confirmationInput was found before
     * construction.
     */
    private PaymentConfirmationBinding(@NonNull ConstraintLayout rootView, @NonNull TextInputEditText confirmationInput) {
        this.rootView = rootView;
        this.confirmationInput = confirmationInput;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent supplies layout parameters only; a true attachToParent with a null parent fails at
     * addView.
     */
    @NonNull
    public static PaymentConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.payment_confirmation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaymentConfirmationBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // When confirmationInput is missing, id still holds R.id.confirmationInput at the break,
        // and its resource name goes into the exception message.
        missingId: {
            id = R.id.confirmationInput;
            TextInputEditText confirmationInput = ViewBindings.findChildViewById(rootView, id);
            if (confirmationInput == null) {
                break missingId;
            }

            // The cast runs after the lookup, so a root of another type yields a
            // ClassCastException instead of the missing-view message.
            return new PaymentConfirmationBinding((ConstraintLayout) rootView, confirmationInput);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
