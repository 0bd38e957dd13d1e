/*
 * Binds the force_update layout to its button, status page and toolbar under a ConstraintLayout
 * root. inflate builds the view tree, optionally adds it to a parent, and passes the root to bind.
 * bind looks each view up by ID and returns an instance only when all three are found, so every
 * field of an existing instance is non-null.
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
import com.qualeto.core.ui.view.StatusPageView;

public final class ForceUpdateBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PrimaryButton button;

    @NonNull
    public final StatusPageView statusPage;

    @NonNull
    public final HiceToolbar toolbar;

    private ForceUpdateBinding(@NonNull ConstraintLayout rootView, @NonNull PrimaryButton button, @NonNull StatusPageView statusPage, @NonNull HiceToolbar toolbar) {
        this.rootView = rootView;
        this.button = button;
        this.statusPage = statusPage;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ForceUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ForceUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout's own root rather than the
        // parent, which is what bind must receive; a non-null parent still supplies layout params.
        View root = inflater.inflate(R.layout.force_update, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ForceUpdateBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Any null lookup breaks out of this block to the throw below, and id still holds the ID
        // that failed. For example, if button is found but statusPage is not, id stays
        // R.id.statusPage.
        missingId: {
            id = R.id.button;
            PrimaryButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.statusPage;
            StatusPageView statusPage = ViewBindings.findChildViewById(rootView, id);
            if (statusPage == null) {
                break missingId;
            }

            id = R.id.toolbar;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; any other root type throws
            // ClassCastException here.
            return new ForceUpdateBinding((ConstraintLayout) rootView, button, statusPage, toolbar);
        }
        // getResourceName turns the failed ID into its package:id/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
