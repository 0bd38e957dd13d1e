/*
 * Binds the sbp_pay_activation layout, a ConstraintLayout root with one required
 * AttachmentStatusView, to a typed field. Both inflate overloads funnel into bind, which also
 * serves roots inflated elsewhere.
 */
package app.flow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.chat4.AttachmentStatusView;
import com.qualeto.android.R;

public final class SbpPayActivationBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The sole required child. bind fails unless the root contains R.id.activateButton, and a view
     * of another type under that ID throws ClassCastException when it is assigned.
     */
    @NonNull
    public final AttachmentStatusView activateButton;

    private SbpPayActivationBinding(@NonNull ConstraintLayout rootView, @NonNull AttachmentStatusView activateButton) {
        this.rootView = rootView;
        this.activateButton = activateButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SbpPayActivationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SbpPayActivationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only for layout params, and attaching is done manually, so the
        // layout root is what comes back. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.sbp_pay_activation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SbpPayActivationBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.activateButton;
            AttachmentStatusView activateButton = ViewBindings.findChildViewById(rootView, id);
            if (activateButton == null) {
                break missingId;
            }

            return new SbpPayActivationBinding((ConstraintLayout) rootView, activateButton);
        }
        // With a single lookup, reaching this line means activateButton was not found, so the
        // message always names R.id.activateButton.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
