/*
 * Binds the code_selection layout, which exposes a single required child, control, alongside its
 * ConstraintLayout root. inflate creates the layout and delegates to bind, which finds control by
 * id and throws naming it if it is absent.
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
import com.qualeto.android.R;

public final class CodeSelectionBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as plain View, so the layout may put any view class under R.id.control without
     * breaking the lookup.
     */
    @NonNull
    public final View control;

    private CodeSelectionBinding(@NonNull ConstraintLayout rootView, @NonNull View control) {
        this.rootView = rootView;
        this.control = control;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CodeSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CodeSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root for bind. A true attachToParent
        // needs a non-null parent, because addView is called on it.
        View root = inflater.inflate(R.layout.code_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CodeSelectionBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // There is only one lookup, so any exception raised here always names R.id.control.
        missingId: {
            id = R.id.control;
            View control = ViewBindings.findChildViewById(rootView, id);
            if (control == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new CodeSelectionBinding((ConstraintLayout) rootView, control);
        }
        // Resolves the id to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
