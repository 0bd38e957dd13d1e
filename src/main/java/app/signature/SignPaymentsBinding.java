/*
 * Binds the sign_payments layout, whose one looked-up view is the signing panel: inflate builds
 * the tree and hands its root to bind, which finds the panel once and stores it with the root.
 */
package app.signature;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.payment.SignPaymentItem;

public final class SignPaymentsBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SignPaymentItem bottomPanel;

    private SignPaymentsBinding(@NonNull ConstraintLayout rootView, @NonNull SignPaymentItem bottomPanel) {
        this.rootView = rootView;
        this.bottomPanel = bottomPanel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SignPaymentsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SignPaymentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates unattached and adds the root by hand so bind receives that root; with
        // attachToParent true the parent must not be null, or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.sign_payments, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SignPaymentsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // With one lookup, the only way out of this block besides the return is a missing bottom
        // panel, so the exception always names the bottomPanel resource.
        missingId: {
            id = R.id.bottomPanel;
            SignPaymentItem bottomPanel = ViewBindings.findChildViewById(rootView, id);
            if (bottomPanel == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout; any other root type throws a
            // ClassCastException here.
            return new SignPaymentsBinding((ConstraintLayout) rootView, bottomPanel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
