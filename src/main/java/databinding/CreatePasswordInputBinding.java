/*
 * Binds a ConstraintLayout-rooted password input layout to four children: a HiceTextInputEditText,
 * a HiceTextInputLayout, a ProgressBar and a MaterialTextView hint. inflate creates the layout by
 * its R.layout name and passes the root to bind. bind finds the children by their R.id names and
 * builds the binding. The edit text and the input layout are each exposed under two field names
 * that point at the same objects, so code may use either pair.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.input.HiceTextInputEditText;
import com.qualeto.core.ui.widget.input.HiceTextInputLayout;

public final class CreatePasswordInputBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final HiceTextInputEditText passwordEditText;

    @NonNull
    public final HiceTextInputLayout passwordInput;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final MaterialTextView hintView;

    /**
     * This is an alias of passwordEditText: the constructor assigns the same object to both, so no
     * separate view stands behind this field.
     */
    @NonNull
    public final HiceTextInputEditText editText;

    @NonNull
    public final HiceTextInputLayout input;

    /**
     * Takes four views but fills six fields; editText and input are not parameters and are copied
     * from passwordEditText and passwordInput below.
     */
    public CreatePasswordInputBinding(@NonNull ConstraintLayout rootView, @NonNull HiceTextInputEditText passwordEditText, @NonNull HiceTextInputLayout passwordInput, @NonNull ProgressBar progressBar, @NonNull MaterialTextView hintView) {
        this.rootView = rootView;
        this.passwordEditText = passwordEditText;
        this.passwordInput = passwordInput;
        this.progressBar = progressBar;
        this.hintView = hintView;
        // Because of these aliases, passwordEditText == editText and passwordInput == input hold
        // for every instance, and any change made through one name is seen through the other.
        this.editText = passwordEditText;
        this.input = passwordInput;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CreatePasswordInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CreatePasswordInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.create_password_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreatePasswordInputBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // The edit text is found under R.id.editText, which matches the alias name, even
            // though it is stored as passwordEditText.
            id = R.id.editText;
            HiceTextInputEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
            if (passwordEditText == null) {
                break missingId;
            }

            id = R.id.input;
            HiceTextInputLayout passwordInput = ViewBindings.findChildViewById(rootView, id);
            if (passwordInput == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.hintView;
            MaterialTextView hintView = ViewBindings.findChildViewById(rootView, id);
            if (hintView == null) {
                break missingId;
            }

            // Four views are passed and six fields end up set, because the constructor fills the
            // aliases itself.
            return new CreatePasswordInputBinding((ConstraintLayout) rootView, passwordEditText, passwordInput, progressBar, hintView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
