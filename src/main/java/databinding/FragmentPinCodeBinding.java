/*
 * Gives typed access to the views of the pin code screen. A static inflate builds the tree from
 * R.layout.fragment_pin_code and passes its root to bind. bind finds the indicator and the
 * keyboard view by id and wraps the keyboard view with PinCodeKeyboardBinding.bind. The resulting
 * object keeps the root for getRoot beside these two children.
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
import com.qualeto.core.ui.widget.pin.PinCodeIndicator;
import widgetbinding.PinCodeKeyboardBinding;

public final class FragmentPinCodeBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PinCodeIndicator indicator;

    @NonNull
    public final PinCodeKeyboardBinding keyboard;

    private FragmentPinCodeBinding(@NonNull ConstraintLayout rootView, @NonNull PinCodeIndicator indicator, @NonNull PinCodeKeyboardBinding keyboard) {
        this.rootView = rootView;
        this.indicator = indicator;
        this.keyboard = keyboard;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPinCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, no parent LayoutParams are generated for the root until the caller
        // attaches it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPinCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is kept false because inflating with true would return the parent instead
        // of the layout's root; parent still supplies layout params, and it must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_pin_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPinCodeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Every failed lookup breaks out of this labeled block with id still holding the id that
        // failed, so one exit path can name it; since lookups run in order, only the first absent
        // view is reported.
        missingId: {
            id = R.id.indicator;
            PinCodeIndicator indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.keyboard;
            View keyboardView = ViewBindings.findChildViewById(rootView, id);
            if (keyboardView == null) {
                break missingId;
            }
            // Reached only after keyboardView is known to be non-null.
            PinCodeKeyboardBinding keyboardBinding = PinCodeKeyboardBinding.bind(keyboardView);

            // The layout's root must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            return new FragmentPinCodeBinding((ConstraintLayout) rootView, indicator, keyboardBinding);
        }
        // getResourceName yields a name of the form package:id/keyboard, so the message names the
        // view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
