/*
 * Binds the fragment_payment_progress_footer layout, holding its TabProgressGroup and its toolbar
 * vToolbar beside the ConstraintLayout root. inflate builds the tree, and bind checks both
 * children in order. A layout lacking progressGroup therefore fails on that ID even if vToolbar is
 * also missing.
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

public final class FragmentPaymentProgressFooterBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TabProgressGroup progressGroup;

    @NonNull
    public final HiceToolbar vToolbar;

    private FragmentPaymentProgressFooterBinding(@NonNull ConstraintLayout rootView, @NonNull TabProgressGroup progressGroup, @NonNull HiceToolbar vToolbar) {
        this.rootView = rootView;
        this.progressGroup = progressGroup;
        this.vToolbar = vToolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPaymentProgressFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPaymentProgressFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so parent only shapes layout params. If attachToParent is true, the
        // root is added to parent, which then must not be null.
        View root = inflater.inflate(R.layout.fragment_payment_progress_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPaymentProgressFooterBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // id is updated before each lookup, so after a break it holds the first ID whose view
            // was not found, and the exception reports that name.
            id = R.id.progressGroup;
            TabProgressGroup progressGroup = ViewBindings.findChildViewById(rootView, id);
            if (progressGroup == null) {
                break missingId;
            }

            id = R.id.vToolbar;
            HiceToolbar vToolbar = ViewBindings.findChildViewById(rootView, id);
            if (vToolbar == null) {
                break missingId;
            }

            // Reached only when both lookups return views. The cast requires a ConstraintLayout
            // root.
            return new FragmentPaymentProgressFooterBinding((ConstraintLayout) rootView, progressGroup, vToolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
