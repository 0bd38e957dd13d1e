/*
 * Binds a ConstraintLayout screen that holds a primary button and a toolbar. The constructor is
 * private, so instances come from bind, called directly or through either inflate overload. bind
 * finds the button first, then the toolbar, and throws a NullPointerException with the missing
 * view's resource name if either is absent.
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
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;

public final class FailedToIssueVisaBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PrimaryButton button;

    @NonNull
    public final HiceToolbar toolbar;

    private FailedToIssueVisaBinding(@NonNull ConstraintLayout rootView, @NonNull PrimaryButton button, @NonNull HiceToolbar toolbar) {
        this.rootView = rootView;
        this.button = button;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FailedToIssueVisaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FailedToIssueVisaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating without attaching leaves the root free for the optional addView below.
        // attachToParent true with a null parent throws at that call.
        View root = inflater.inflate(R.layout.failed_to_issue_visa, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FailedToIssueVisaBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // If the button is missing, id is still R.id.button when the block is left. The toolbar is
        // then never looked up, and the message names the button.
        missingId: {
            id = R.id.button;
            PrimaryButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.toolbar;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only with both views found. The root must be a ConstraintLayout, or the cast
            // throws.
            return new FailedToIssueVisaBinding((ConstraintLayout) rootView, button, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
