/*
 * Binds a screen made of a primary button, a failed-to-load page view, a toolbar and a status page
 * view. inflate builds the view tree from a literal layout id and passes the root to bind. bind
 * looks up each child by a literal id and stops at the first one that is absent, throwing with
 * that id's resource name. Otherwise it wraps the root, cast to ConstraintLayout, and the four
 * views in an immutable holder.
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
import com.qualeto.core.ui.view.FailedToLoadPageView;
import com.qualeto.core.ui.view.StatusPageView;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;

public final class FnsBlockingWarningBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PrimaryButton button;

    @NonNull
    public final FailedToLoadPageView failedToLoadPage;

    @NonNull
    public final HiceToolbar toolbar;

    @NonNull
    public final StatusPageView statusPage;

    public FnsBlockingWarningBinding(@NonNull ConstraintLayout rootView, @NonNull PrimaryButton button, @NonNull FailedToLoadPageView failedToLoadPage, @NonNull HiceToolbar toolbar, @NonNull StatusPageView statusPage) {
        this.rootView = rootView;
        this.button = button;
        this.failedToLoadPage = failedToLoadPage;
        this.toolbar = toolbar;
        this.statusPage = statusPage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is left
     * unattached.
     */
    @NonNull
    public static FnsBlockingWarningBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FnsBlockingWarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attach set to false, even when a parent is given. The parent still
        // supplies layout params, and the call returns the inflated root rather than the parent,
        // which is the view bind needs. Attaching is then done by hand.
        View root = inflater.inflate(2131558607, parent, false);
        if (attachToParent) {
            // Precondition: when attachToParent is true, parent must not be null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FnsBlockingWarningBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is set before each lookup, so on a break it still holds the id of the first missing
        // view. For example, if the button is found but failedToLoadPage is not, the message names
        // the second id and the toolbar and status page are never looked up.
        missingId: {
            id = 2131362070;
            PrimaryButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = 2131362640;
            FailedToLoadPageView failedToLoadPage = ViewBindings.findChildViewById(rootView, id);
            if (failedToLoadPage == null) {
                break missingId;
            }

            id = 2131364081;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = 2131364608;
            StatusPageView statusPage = ViewBindings.findChildViewById(rootView, id);
            if (statusPage == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the inflated root is not a
            // ConstraintLayout.
            return new FnsBlockingWarningBinding((ConstraintLayout) rootView, button, failedToLoadPage, toolbar, statusPage);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
