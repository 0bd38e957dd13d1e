/*
 * Wraps the success_promo_code layout and gives typed access to its PrimaryButton and
 * MaterialTextView children. Both inflate overloads end in bind, which looks each child up by id
 * under the root. Callers therefore get either a complete binding or an exception, never one with
 * a missing view.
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
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.PrimaryButton;

public final class SuccessPromoCodeBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PrimaryButton button;

    @NonNull
    public final MaterialTextView code;

    /**
     * Private, so instances come only from bind, after both children have been found.
     */
    private SuccessPromoCodeBinding(@NonNull ConstraintLayout rootView, @NonNull PrimaryButton button, @NonNull MaterialTextView code) {
        this.rootView = rootView;
        this.button = button;
        this.code = code;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SuccessPromoCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SuccessPromoCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed with attach set to false, so the inflater builds layout params from
        // it without adding the view. Adding is done by hand below, and parent is dereferenced
        // only when attachToParent is true.
        View root = inflater.inflate(R.layout.success_promo_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SuccessPromoCodeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id always holds the lookup just attempted, and a break leaves it there. The message
        // therefore names the first missing child: with button present and code absent, it names
        // the code id.
        missingId: {
            id = R.id.button;
            PrimaryButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.code;
            MaterialTextView code = ViewBindings.findChildViewById(rootView, id);
            if (code == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given root is not a ConstraintLayout.
            return new SuccessPromoCodeBinding((ConstraintLayout) rootView, button, code);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
