/*
 * Binds the amount_input layout to typed views: two selector edit texts, a plain edit text, a
 * container view, a focus edit text for the purpose, an input layout and a hint text view. The
 * three inflate overloads reach bind, which looks up seven children in order, throws on the first
 * missing one, and builds the instance through the private constructor. The constructor also sets
 * field b to the same object as editText, so writes through either reference reach one view.
 */
package app.binding.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.input.HiceFocusInputEditText;
import com.qualeto.core.ui.widget.input.HiceTextInputLayout;
import android.widget.TextView;
import com.qualeto.core.ui.widget.input.HiceTextInputEditTextSelector;

public final class AmountInputBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * amountInput and editText have the same type and are told apart only by their ids.
     */
    @NonNull
    public final HiceTextInputEditTextSelector amountInput;

    @NonNull
    public final TextInputEditText amountView;

    /**
     * Typed as a plain View, so bind accepts any widget with this id.
     */
    @NonNull
    public final View container;

    @NonNull
    public final HiceTextInputEditTextSelector editText;

    @NonNull
    public final HiceFocusInputEditText purposeInput;

    /** The layout around editText (AmountInputEditText's helper text). */
    @NonNull
    public final HiceTextInputLayout inputLayout;

    /** AmountInputEditText's overlay hint with the formatted amount. */
    @NonNull
    public final TextView hintText;

    /** The amount field; the same view as editText. */
    @NonNull
    public final HiceTextInputEditTextSelector b;

    /**
     * Private, so instances come only from bind. There is no parameter for b: the constructor
     * copies editText into it, and b always equals editText.
     */
    private AmountInputBinding(@NonNull ConstraintLayout rootView, @NonNull HiceTextInputEditTextSelector amountInput, @NonNull TextInputEditText amountView, @NonNull View container, @NonNull HiceTextInputEditTextSelector editText, @NonNull HiceFocusInputEditText purposeInput, @NonNull HiceTextInputLayout inputLayout, @NonNull TextView hintText) {
        this.rootView = rootView;
        this.amountInput = amountInput;
        this.amountView = amountView;
        this.container = container;
        this.editText = editText;
        this.purposeInput = purposeInput;
        // Aliasing rather than a separate lookup means b never needs its own id in the layout and
        // can never disagree with editText.
        this.b = editText;
        this.inputLayout = inputLayout;
        this.hintText = hintText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AmountInputBinding inflate(@NonNull LayoutInflater inflater) {
        // This single-argument form never attaches, because it passes a null parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AmountInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // AmountInputEditText inflates itself through this one: the views go into the widget.
        return inflate(inflater, parent, parent != null);
    }

    @NonNull
    public static AmountInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attach false so bind receives the layout root; it is added afterwards only
        // when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.amount_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AmountInputBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The seven lookups run from amountInput to hintText. id is left on the first one that
        // returns null, so the message names it. For example, with only purposeInput missing, the
        // first four succeed and the break comes at purposeInput.
        missingId: {
            id = R.id.amountInput;
            HiceTextInputEditTextSelector amountInput = ViewBindings.findChildViewById(rootView, id);
            if (amountInput == null) {
                break missingId;
            }

            id = R.id.amountView;
            TextInputEditText amountView = ViewBindings.findChildViewById(rootView, id);
            if (amountView == null) {
                break missingId;
            }

            id = R.id.container;
            View container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.editText;
            HiceTextInputEditTextSelector editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.purposeInput;
            HiceFocusInputEditText purposeInput = ViewBindings.findChildViewById(rootView, id);
            if (purposeInput == null) {
                break missingId;
            }

            id = R.id.inputLayout;
            HiceTextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            id = R.id.hintText;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            // The constructor receives seven views and derives the eighth field, b, from editText.
            // The root must be a ConstraintLayout, or the cast throws ClassCastException.
            return new AmountInputBinding((ConstraintLayout) rootView, amountInput, amountView, container, editText, purposeInput, inputLayout, hintText);
        }
        // The failing id is resolved to its resource name only on this path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
