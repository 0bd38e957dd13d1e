/*
 * Binds a layout whose ConstraintLayout root holds a primary button, a toolbar, a subtitle text
 * and a status page to typed fields. bind looks up the four children by integer IDs. The root
 * fills both rootView and container, so a binding made by bind has container identical to
 * getRoot().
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
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.core.ui.view.StatusPageView;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;

public final class ServiceChargeBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PrimaryButton button;

    /**
     * bind passes the root here as well, so this is the same object getRoot returns, and changes
     * to its children change the root's children.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final HiceToolbar toolbar;

    @NonNull
    public final MaterialTextView subtitle;

    @NonNull
    public final StatusPageView statusPage;

    /**
     * This public constructor checks nothing: a direct caller may pass a container distinct from
     * rootView, which bind itself never does.
     */
    public ServiceChargeBinding(@NonNull ConstraintLayout rootView, @NonNull PrimaryButton button, @NonNull ConstraintLayout container, @NonNull HiceToolbar toolbar, @NonNull MaterialTextView subtitle, @NonNull StatusPageView statusPage) {
        this.rootView = rootView;
        this.button = button;
        this.container = container;
        this.toolbar = toolbar;
        this.subtitle = subtitle;
        this.statusPage = statusPage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ServiceChargeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ServiceChargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is given by its integer resource ID. The parent supplies layout params while
        // attachToRoot stays false, so the returned view is the layout root.
        View root = inflater.inflate(2131558716, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ServiceChargeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // Four lookups follow in this order. A missing subtitle, say, leaves id at 2131364335
            // when the break fires, so the exception names that resource.
            id = 2131362097;
            PrimaryButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = 2131364081;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = 2131364335;
            MaterialTextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = 2131364608;
            StatusPageView statusPage = ViewBindings.findChildViewById(rootView, id);
            if (statusPage == null) {
                break missingId;
            }

            // rootView is cast twice, once as the root and once as container. Both casts fail with
            // ClassCastException if the root is not a ConstraintLayout.
            return new ServiceChargeBinding((ConstraintLayout) rootView, button, (ConstraintLayout) rootView, toolbar, subtitle, statusPage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
