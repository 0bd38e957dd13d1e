/*
 * Binds a ConstraintLayout screen made of a status page view, a toolbar, a primary button and a
 * text button, with the layout and child ids written as plain resource numbers. The inflate
 * overloads feed the inflated root to bind. bind looks the four children up in order, then either
 * builds the binding or throws naming the first missing id. The public constructor also accepts
 * views found elsewhere.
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
import com.qualeto.core.ui.view.StatusPageView;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;
import com.qualeto.core.ui.widget.TextButton;

public final class FailedToCreatePaymentsBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final StatusPageView statusPage;

    @NonNull
    public final HiceToolbar toolbar;

    @NonNull
    public final PrimaryButton primaryButton;

    @NonNull
    public final TextButton textButton;

    /**
     * Public, and it stores whatever views it is given, with no lookup and no runtime null check.
     */
    public FailedToCreatePaymentsBinding(@NonNull ConstraintLayout rootView, @NonNull StatusPageView statusPage, @NonNull HiceToolbar toolbar, @NonNull PrimaryButton primaryButton, @NonNull TextButton textButton) {
        this.rootView = rootView;
        this.statusPage = statusPage;
        this.toolbar = toolbar;
        this.primaryButton = primaryButton;
        this.textButton = textButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FailedToCreatePaymentsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FailedToCreatePaymentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // At this point a given parent only supplies layout params. The root joins the parent
        // solely through the addView below, which needs a non-null parent whenever attachToParent
        // is true.
        View root = inflater.inflate(2131558599, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FailedToCreatePaymentsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // A failed lookup breaks out with id still set to that view's number. getResourceName
        // turns it back into a readable resource name for the exception message.
        missingId: {
            id = 2131364608;
            StatusPageView statusPage = ViewBindings.findChildViewById(rootView, id);
            if (statusPage == null) {
                break missingId;
            }

            id = 2131364081;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = 2131362025;
            PrimaryButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = 2131361985;
            TextButton textButton = ViewBindings.findChildViewById(rootView, id);
            if (textButton == null) {
                break missingId;
            }

            // A root of any other type fails this cast with a ClassCastException, but only after
            // all four children were found.
            return new FailedToCreatePaymentsBinding((ConstraintLayout) rootView, statusPage, toolbar, primaryButton, textButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
