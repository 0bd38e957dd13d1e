/*
 * Binds the payment layout, exposing a tab progress group and a toolbar under a ConstraintLayout
 * root. Instances come only from bind, either directly or through an inflate overload, and carry
 * non-null views in both fields.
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
import com.qualeto.core.ui.widget.tab.TabProgressGroup;

public final class PaymentBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TabProgressGroup tabProgress;

    @NonNull
    public final HiceToolbar toolbar;

    private PaymentBinding(@NonNull ConstraintLayout rootView, @NonNull TabProgressGroup tabProgress, @NonNull HiceToolbar toolbar) {
        this.rootView = rootView;
        this.tabProgress = tabProgress;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false makes inflate return the new root so bind can search it; a given parent
        // still supplies layout params.
        View root = inflater.inflate(R.layout.payment, parent, false);
        // With attachToParent true, the parent must not be null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaymentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The tab progress group is searched first, so if both views are missing only its id is
        // reported; id is overwritten before the toolbar lookup so the message stays accurate.
        missingId: {
            id = R.id.tabProgress;
            TabProgressGroup tabProgress = ViewBindings.findChildViewById(rootView, id);
            if (tabProgress == null) {
                break missingId;
            }

            id = R.id.toolbar;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root cast comes last; a root that is not a ConstraintLayout throws
            // ClassCastException here rather than a missing-view error.
            return new PaymentBinding((ConstraintLayout) rootView, tabProgress, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
