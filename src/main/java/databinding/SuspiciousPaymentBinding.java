/*
 * Binds the suspicious_payment layout: its cancel and payment buttons, error and status pages and
 * toolbar under a ConstraintLayout root. inflate builds the tree from the layout and may add it to
 * a parent, then passes the root to bind. bind resolves each child by id, and the binding exists
 * only when all five were found; otherwise bind throws. getRoot returns the same root view that
 * bind received.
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
import com.qualeto.android.R;
import com.qualeto.core.ui.view.FailedToLoadPageView;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;
import com.qualeto.core.ui.widget.TextButton;
import com.qualeto.core.ui.view.StatusPageView;

public final class SuspiciousPaymentBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextButton cancelButton;

    @NonNull
    public final FailedToLoadPageView errorLayout;

    @NonNull
    public final PrimaryButton paymentButton;

    @NonNull
    public final StatusPageView statusView;

    @NonNull
    public final HiceToolbar toolbar;

    /**
     * Private; instances come only from bind, after every argument has been found in the root's
     * tree.
     */
    private SuspiciousPaymentBinding(@NonNull ConstraintLayout rootView, @NonNull TextButton cancelButton, @NonNull FailedToLoadPageView errorLayout, @NonNull PrimaryButton paymentButton, @NonNull StatusPageView statusView, @NonNull HiceToolbar toolbar) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.errorLayout = errorLayout;
        this.paymentButton = paymentButton;
        this.statusView = statusView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SuspiciousPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching; the caller must add getRoot() to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SuspiciousPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent while still not attaching gives the root the parent's layout params; the
        // add happens in the next step, and only when asked for.
        View root = inflater.inflate(R.layout.suspicious_payment, parent, false);
        if (attachToParent) {
            // Requires a non-null parent: with attachToParent true and a null parent, this call
            // throws NullPointerException before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SuspiciousPaymentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run in field order, and each one sets id first. If cancelButton and statusView
        // were both absent, the block breaks at cancelButton and the message names only that view.
        missingId: {
            id = R.id.cancelButton;
            TextButton cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.errorLayout;
            FailedToLoadPageView errorLayout = ViewBindings.findChildViewById(rootView, id);
            if (errorLayout == null) {
                break missingId;
            }

            id = R.id.paymentButton;
            PrimaryButton paymentButton = ViewBindings.findChildViewById(rootView, id);
            if (paymentButton == null) {
                break missingId;
            }

            id = R.id.statusView;
            StatusPageView statusView = ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded; the cast requires the root view to be
            // a ConstraintLayout.
            return new SuspiciousPaymentBinding((ConstraintLayout) rootView, cancelButton, errorLayout, paymentButton, statusView, toolbar);
        }
        // Only the break paths get here, because the successful path returned above. The message
        // is "Missing required view with ID: " followed by the resource name of the missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
