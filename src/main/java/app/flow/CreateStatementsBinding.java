/*
 * Binds a layout, loaded by an integer resource id, to nine typed views. bind requires eight of
 * them: a submit button, three MaterialButtons, an amount input with its layout, a toggle group
 * and a toolbar. It passes these to the public constructor. The ninth, periodText, is not checked
 * by bind. The constructor looks it up itself from the root, so the field holds whatever
 * findChildViewById returns, which is null when no such view exists.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;
import com.qualeto.core.ui.widget.input.HiceTextInputEditText;
import com.qualeto.core.ui.widget.input.HiceTextInputLayout;

public final class CreateStatementsBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PrimaryButton submitButton;

    @NonNull
    public final MaterialButton firstButton;

    @NonNull
    public final MaterialButton secondButton;

    @NonNull
    public final MaterialButton thirdButton;

    @NonNull
    public final HiceTextInputEditText amountInput;

    @NonNull
    public final HiceTextInputLayout inputLayout;

    @NonNull
    public final MaterialButtonToggleGroup toggleGroup;

    @NonNull
    public final HiceToolbar toolbar;

    @NonNull
    public final MaterialTextView periodText;

    /**
     * Takes eight views but assigns nine fields; periodText is resolved here by searching
     * rootView, so a binding made through this constructor directly also gets it, or null if
     * absent.
     */
    public CreateStatementsBinding(@NonNull ConstraintLayout rootView, @NonNull PrimaryButton submitButton, @NonNull MaterialButton firstButton, @NonNull MaterialButton secondButton, @NonNull MaterialButton thirdButton, @NonNull HiceTextInputEditText amountInput, @NonNull HiceTextInputLayout inputLayout, @NonNull MaterialButtonToggleGroup toggleGroup, @NonNull HiceToolbar toolbar) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.amountInput = amountInput;
        this.inputLayout = inputLayout;
        this.toggleGroup = toggleGroup;
        this.toolbar = toolbar;
        this.periodText = ViewBindings.findChildViewById(rootView, R.id.periodText);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CreateStatementsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CreateStatementsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is named by its integer resource id; the parent and attach handling is the
        // same as in the other bindings.
        View root = inflater.inflate(2131558580, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreateStatementsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // Lookups run in this order and stop at the first miss; the integers are turned into
            // readable names only when the exception is built.
            id = 2131362014;
            PrimaryButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = 2131362057;
            MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = 2131362124;
            MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = 2131362143;
            MaterialButton thirdButton = ViewBindings.findChildViewById(rootView, id);
            if (thirdButton == null) {
                break missingId;
            }

            id = 2131362610;
            HiceTextInputEditText amountInput = ViewBindings.findChildViewById(rootView, id);
            if (amountInput == null) {
                break missingId;
            }

            id = 2131362847;
            HiceTextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            id = 2131364074;
            MaterialButtonToggleGroup toggleGroup = ViewBindings.findChildViewById(rootView, id);
            if (toggleGroup == null) {
                break missingId;
            }

            // This toolbar id is the same integer the DontServeBinding and
            // EmailConfirmationBinding lookups use for their toolbars.
            id = 2131364081;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // periodText is not passed; the constructor fills it in from the same root after
            // bind's checks have passed.
            return new CreateStatementsBinding((ConstraintLayout) rootView, submitButton, firstButton, secondButton, thirdButton, amountInput, inputLayout, toggleGroup, toolbar);
        }
        // id holds the last value assigned before the break, which is the first id not found;
        // getResourceName maps it back to a readable name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
