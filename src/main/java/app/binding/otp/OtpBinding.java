/*
 * Binds the otp layout, whose ConstraintLayout root must contain a HicePinView under the codeInput
 * id. Inflating creates the layout and passes its root to bind, which finds that one child or
 * throws.
 */
package app.binding.otp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.HicePinView;

public final class OtpBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The only child this binding keeps; it is set once in the constructor.
     */
    @NonNull
    public final HicePinView codeInput;

    private OtpBinding(@NonNull ConstraintLayout rootView, @NonNull HicePinView codeInput) {
        this.rootView = rootView;
        this.codeInput = codeInput;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OtpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, if any, only supplies layout params here; attaching is done by addView below
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.otp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OtpBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // With a single lookup, a break leads straight to the error path with id still equal to
        // codeInput.
        missingId: {
            id = R.id.codeInput;
            HicePinView codeInput = ViewBindings.findChildViewById(rootView, id);
            if (codeInput == null) {
                break missingId;
            }

            // Throws ClassCastException if the root given to bind is not a ConstraintLayout.
            return new OtpBinding((ConstraintLayout) rootView, codeInput);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
