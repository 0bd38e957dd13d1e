/*
 * Binds a selection screen that holds a failure page, two nested ConstraintLayout sections named
 * companyTypeLayout and rkoLayout, and a toolbar. inflate builds the tree from a raw layout
 * resource number and passes its root to bind. bind resolves the four children by ID in order. It
 * builds the binding only if every lookup succeeds; otherwise it throws a NullPointerException
 * naming the missing view.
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
import com.qualeto.core.ui.view.FailedToLoadPageView;
import com.qualeto.core.ui.widget.HiceToolbar;

public final class SelectionFragmentBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FailedToLoadPageView failedToLoadView;

    /**
     * This is a nested section under the root, not the root itself. bind looks it up by ID among
     * the root's descendants.
     */
    @NonNull
    public final ConstraintLayout companyTypeLayout;

    @NonNull
    public final ConstraintLayout rkoLayout;

    @NonNull
    public final HiceToolbar toolbar;

    /**
     * Public, so a binding can be built from existing views without bind's checks.
     */
    public SelectionFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull FailedToLoadPageView failedToLoadView, @NonNull ConstraintLayout companyTypeLayout, @NonNull ConstraintLayout rkoLayout, @NonNull HiceToolbar toolbar) {
        this.rootView = rootView;
        this.failedToLoadView = failedToLoadView;
        this.companyTypeLayout = companyTypeLayout;
        this.rkoLayout = rkoLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Returns a detached root with no parent layout params.
     */
    @NonNull
    public static SelectionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout resource number must name a layout whose root is a ConstraintLayout that
        // contains the four views bind needs.
        View root = inflater.inflate(2131558713, parent, false);
        // Requires a non-null parent when attachToParent is true; otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectionFragmentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // The failure page uses the same ID as the failure views in the other bindings.
            id = 2131362640;
            FailedToLoadPageView failedToLoadView = ViewBindings.findChildViewById(rootView, id);
            if (failedToLoadView == null) {
                break missingId;
            }

            id = 2131363125;
            // The two sections have separate IDs and are checked in this order, so if both are
            // missing, the error names companyTypeLayout.
            ConstraintLayout companyTypeLayout = ViewBindings.findChildViewById(rootView, id);
            if (companyTypeLayout == null) {
                break missingId;
            }

            id = 2131363127;
            ConstraintLayout rkoLayout = ViewBindings.findChildViewById(rootView, id);
            if (rkoLayout == null) {
                break missingId;
            }

            id = 2131364081;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The outer root must itself be a ConstraintLayout, or this cast throws a
            // ClassCastException.
            return new SelectionFragmentBinding((ConstraintLayout) rootView, failedToLoadView, companyTypeLayout, rkoLayout, toolbar);
        }
        // id keeps the ID of the lookup that failed, and the thrown message carries that ID's
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
