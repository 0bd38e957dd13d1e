/*
 * Binds a layout whose ConstraintLayout root holds one required check box, exposed as
 * optionCheckBox. inflate inflates the layout detached, optionally adds it to parent, and passes
 * the root to bind. bind finds the check box or throws naming its id, then builds the instance
 * through the private constructor.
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
import com.google.android.material.checkbox.MaterialCheckBox;
import com.qualeto.android.R;

public final class PelleLiaOnRequestBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialCheckBox optionCheckBox;

    private PelleLiaOnRequestBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCheckBox optionCheckBox) {
        this.rootView = rootView;
        this.optionCheckBox = optionCheckBox;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PelleLiaOnRequestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PelleLiaOnRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false here keeps the inflated root as the return value. attachToParent true with
        // a null parent fails in addView.
        View root = inflater.inflate(R.layout.pelle_lia_on_request, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PelleLiaOnRequestBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.optionCheckBox;
            MaterialCheckBox optionCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (optionCheckBox == null) {
                break missingId;
            }

            // rootView must itself be a ConstraintLayout; the check box only has to be found among
            // its descendants.
            return new PelleLiaOnRequestBinding((ConstraintLayout) rootView, optionCheckBox);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
