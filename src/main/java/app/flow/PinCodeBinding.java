/*
 * Binds a layout with a ConstraintLayout root, wrapping its keyboard child in a nested
 * PinCodeKeyboardBinding and holding a pin indicator view beside it. bind finds the keyboard view,
 * binds it into the nested binding, then finds the indicator. If the view at either lookup is
 * missing, bind throws a NullPointerException naming its id. inflate inflates the layout and
 * routes its root through bind.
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
import com.qualeto.core.ui.widget.pin.PinCodeIndicator;
import widgetbinding.PinCodeKeyboardBinding;

public final class PinCodeBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds a nested binding built from the keyboard view, so the keyboard's children are reached
     * through that binding rather than through this class.
     */
    @NonNull
    public final PinCodeKeyboardBinding keyboard;

    @NonNull
    public final PinCodeIndicator pinIndicator;

    private PinCodeBinding(@NonNull ConstraintLayout rootView, @NonNull PinCodeKeyboardBinding keyboard, @NonNull PinCodeIndicator pinIndicator) {
        this.rootView = rootView;
        this.keyboard = keyboard;
        this.pinIndicator = pinIndicator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PinCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PinCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.pin_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PinCodeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.keyboard;
            View keyboardView = ViewBindings.findChildViewById(rootView, id);
            if (keyboardView == null) {
                break missingId;
            }
            // Runs before the indicator lookup, so anything the nested bind throws surfaces ahead
            // of a missing indicator, and it does not go through this method's missingId path.
            PinCodeKeyboardBinding keyboardBinding = PinCodeKeyboardBinding.bind(keyboardView);

            id = R.id.pinIndicator;
            PinCodeIndicator pinIndicator = ViewBindings.findChildViewById(rootView, id);
            if (pinIndicator == null) {
                break missingId;
            }

            // The constructor receives the nested binding; keyboardView itself is not stored.
            return new PinCodeBinding((ConstraintLayout) rootView, keyboardBinding, pinIndicator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
