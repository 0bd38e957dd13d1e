package app.flow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.PrimaryButton;
import com.qualeto.core.ui.widget.input.MaskTextInputLayout;

public final class CodewordBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextInputEditText additionalInput;

    @NonNull
    public final PrimaryButton button;

    @NonNull
    public final MaskTextInputLayout codeLayout;

    @NonNull
    public final TextInputEditText codewordInput;

    @NonNull
    public final MaterialTextView counter;

    @NonNull
    public final MaterialTextView label;

    @NonNull
    public final ScrollView scrollView;

    private CodewordBinding(@NonNull ConstraintLayout rootView, @NonNull TextInputEditText additionalInput, @NonNull PrimaryButton button, @NonNull MaskTextInputLayout codeLayout, @NonNull TextInputEditText codewordInput, @NonNull MaterialTextView counter, @NonNull MaterialTextView label, @NonNull ScrollView scrollView) {
        this.rootView = rootView;
        this.additionalInput = additionalInput;
        this.button = button;
        this.codeLayout = codeLayout;
        this.codewordInput = codewordInput;
        this.counter = counter;
        this.label = label;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CodewordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CodewordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.codeword, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CodewordBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.additionalInput;
            TextInputEditText additionalInput = ViewBindings.findChildViewById(rootView, id);
            if (additionalInput == null) {
                break missingId;
            }

            id = R.id.button;
            PrimaryButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.codeLayout;
            MaskTextInputLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
            if (codeLayout == null) {
                break missingId;
            }

            id = R.id.codewordInput;
            TextInputEditText codewordInput = ViewBindings.findChildViewById(rootView, id);
            if (codewordInput == null) {
                break missingId;
            }

            id = R.id.counter;
            MaterialTextView counter = ViewBindings.findChildViewById(rootView, id);
            if (counter == null) {
                break missingId;
            }

            id = R.id.label;
            MaterialTextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            return new CodewordBinding((ConstraintLayout) rootView, additionalInput, button, codeLayout, codewordInput, counter, label, scrollView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
