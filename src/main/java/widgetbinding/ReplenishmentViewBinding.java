/*
 * Binds the replenishment_view layout, a ConstraintLayout root with one hint text view. inflate
 * builds the tree, and bind finds the hint by id and wraps it. If the hint is absent, bind throws
 * a NullPointerException with the id's resource name.
 */
package widgetbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;

public final class ReplenishmentViewBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Only bind sets it, after checking the lookup, so it is non-null on any built binding.
     */
    @NonNull
    public final MaterialTextView hintText;

    private ReplenishmentViewBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView hintText) {
        this.rootView = rootView;
        this.hintText = hintText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReplenishmentViewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root stays detached and gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReplenishmentViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so the returned view is the layout root; attaching on request
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.replenishment_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReplenishmentViewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // Setting id first lets the error path name the missing view.
            id = R.id.hintText;
            MaterialTextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new ReplenishmentViewBinding((ConstraintLayout) rootView, hintText);
        }
        // The numeric id becomes its package:type/entry name in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
