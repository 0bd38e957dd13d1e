/*
 * Binds the button_label layout's PrimaryButton and label text view under a ConstraintLayout root.
 * bind finds button and then label beneath the root and returns a binding, or throws
 * NullPointerException with the resource name of the first missing ID. inflate creates the tree,
 * optionally adds it to a parent, then calls bind.
 */
package app.binding.label;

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

public final class ButtonLabelBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PrimaryButton button;

    @NonNull
    public final MaterialTextView label;

    /**
     * Private: the only way to get an instance is bind, called through inflate or directly.
     */
    private ButtonLabelBinding(@NonNull ConstraintLayout rootView, @NonNull PrimaryButton button, @NonNull MaterialTextView label) {
        this.rootView = rootView;
        this.button = button;
        this.label = label;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent, when given, supplies layout params only; addView follows if attachToParent is
        // true, and that needs parent to be non-null.
        View root = inflater.inflate(R.layout.button_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonLabelBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // The button lookup runs first, so a layout lacking both views reports button.
            id = R.id.button;
            PrimaryButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.label;
            MaterialTextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            return new ButtonLabelBinding((ConstraintLayout) rootView, button, label);
        }
        // Turns the numeric id back into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
