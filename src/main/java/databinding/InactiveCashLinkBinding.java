/*
 * Holds final references to the PrimaryButton, HiceToolbar and StatusPageView inside the root of
 * R.layout.fragment_inactive_cash_link. inflate produces that root and calls bind on it. bind
 * resolves each child through ViewBindings by R.id and builds the binding only when all of them
 * are found; otherwise it throws a NullPointerException naming the absent ID.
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
import com.qualeto.core.ui.view.StatusPageView;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;

public final class InactiveCashLinkBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PrimaryButton button;

    @NonNull
    public final HiceToolbar toolbar;

    @NonNull
    public final StatusPageView statusPage;

    /**
     * Public and unchecked: callers using it directly must supply real, non-null views themselves.
     */
    public InactiveCashLinkBinding(@NonNull ConstraintLayout rootView, @NonNull PrimaryButton button, @NonNull HiceToolbar toolbar, @NonNull StatusPageView statusPage) {
        this.rootView = rootView;
        this.button = button;
        this.toolbar = toolbar;
        this.statusPage = statusPage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InactiveCashLinkBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the root's layout params come from the
        // layout alone.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InactiveCashLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, even when attaching is wanted, so the inflater
        // returns the layout's own root rather than the parent. That root is what bind expects.
        View root = inflater.inflate(R.layout.fragment_inactive_cash_link, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InactiveCashLinkBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Because id is updated before each lookup, the failing ID is still in it at the break. A
        // layout lacking R.id.statusPage, with the other two present, ends with that resource's
        // name in the message.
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

            id = R.id.statusPage;
            StatusPageView statusPage = ViewBindings.findChildViewById(rootView, id);
            if (statusPage == null) {
                break missingId;
            }

            return new InactiveCashLinkBinding((ConstraintLayout) rootView, button, toolbar, statusPage);
        }
        // getResourceName turns the numeric ID into a readable package:type/entry name for the
        // error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
