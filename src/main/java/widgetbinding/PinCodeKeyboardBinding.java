/*
 * Binds the pin_code_keyboard layout. bind finds six child views by id: biometric button, delete
 * button, left and right actions, action and icon. It wraps them together with the
 * ConstraintLayout root. Lookups run in that order and stop at the first absent view, whose
 * resource name goes into a NullPointerException. Every field is typed as plain View, so callers
 * see only View methods unless they cast.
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
import com.qualeto.android.R;

public final class PinCodeKeyboardBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as View, so any view with this id satisfies bind; the widget type is not checked.
     */
    @NonNull
    public final View biometricButton;

    @NonNull
    public final View deleteButton;

    @NonNull
    public final View leftAction;

    @NonNull
    public final View rightAction;

    @NonNull
    public final View action;

    @NonNull
    public final View icon;

    /**
     * Private; every argument has already passed bind's null check.
     */
    private PinCodeKeyboardBinding(@NonNull ConstraintLayout rootView, @NonNull View biometricButton, @NonNull View deleteButton, @NonNull View leftAction, @NonNull View rightAction, @NonNull View action, @NonNull View icon) {
        this.rootView = rootView;
        this.biometricButton = biometricButton;
        this.deleteButton = deleteButton;
        this.leftAction = leftAction;
        this.rightAction = rightAction;
        this.action = action;
        this.icon = icon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PinCodeKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is returned detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PinCodeKeyboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching, so the inflater returns the keyboard's root; a requested
        // attach needs a non-null parent.
        View root = inflater.inflate(R.layout.pin_code_keyboard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PinCodeKeyboardBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // id is written before each lookup, so a break leaves it naming the view that was not
            // found.
            id = R.id.biometricButton;
            View biometricButton = ViewBindings.findChildViewById(rootView, id);
            if (biometricButton == null) {
                break missingId;
            }

            id = R.id.deleteButton;
            View deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }

            id = R.id.leftAction;
            View leftAction = ViewBindings.findChildViewById(rootView, id);
            if (leftAction == null) {
                break missingId;
            }

            id = R.id.rightAction;
            View rightAction = ViewBindings.findChildViewById(rootView, id);
            if (rightAction == null) {
                break missingId;
            }

            id = R.id.action;
            View action = ViewBindings.findChildViewById(rootView, id);
            if (action == null) {
                break missingId;
            }

            id = R.id.icon;
            View icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root is not a ConstraintLayout.
            return new PinCodeKeyboardBinding((ConstraintLayout) rootView, biometricButton, deleteButton, leftAction, rightAction, action, icon);
        }
        // Example: if only icon is missing, the first five lookups succeed, id is R.id.icon here,
        // and its package:type/entry name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
