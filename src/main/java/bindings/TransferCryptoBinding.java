/*
 * Binds a transfer layout rooted at a ConstraintLayout that holds a single amount text view.
 * inflate inflates R.layout.transfer_crypto and passes the view to bind. bind looks up the amount
 * field, constructs the binding or throws a NullPointerException naming the id.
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
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;

public final class TransferCryptoBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialTextView amountField;

    /**
     * Private, so bind is the only way to get an instance, and amountField therefore always comes
     * from a successful lookup.
     */
    private TransferCryptoBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView amountField) {
        this.rootView = rootView;
        this.amountField = amountField;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TransferCryptoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TransferCryptoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.transfer_crypto, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TransferCryptoBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // If amountField is absent, the break leaves id set to R.id.amountField, whose
            // resource name then ends the exception message.
            id = R.id.amountField;
            MaterialTextView amountField = ViewBindings.findChildViewById(rootView, id);
            if (amountField == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or the cast throws ClassCastException.
            return new TransferCryptoBinding((ConstraintLayout) rootView, amountField);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
