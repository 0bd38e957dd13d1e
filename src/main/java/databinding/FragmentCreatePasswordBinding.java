/*
 * Builds and holds typed references to the views of the password-creation screen. inflate creates
 * the view tree and hands its root to bind. bind looks up two text inputs, a scroll view and an
 * inner container by id, and fails fast if any of them is absent. The returned object keeps the
 * root and these views for the caller.
 */
package databinding;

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
import com.qualeto.android.R;

/**
 * The constructor is private, so instances come only from bind, and every field is non-null once
 * an object exists.
 */
public final class FragmentCreatePasswordBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextInputEditText passwordInput;

    @NonNull
    public final TextInputEditText repeatPasswordInput;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final ConstraintLayout topContainer;

    private FragmentCreatePasswordBinding(@NonNull ConstraintLayout rootView, @NonNull TextInputEditText passwordInput, @NonNull TextInputEditText repeatPasswordInput, @NonNull ScrollView scrollView, @NonNull ConstraintLayout topContainer) {
        this.rootView = rootView;
        this.passwordInput = passwordInput;
        this.repeatPasswordInput = repeatPasswordInput;
        this.scrollView = scrollView;
        this.topContainer = topContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCreatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCreatePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that the inflater returns the new root itself rather than the
        // parent, which bind needs. Attaching, when asked for, is done on the next lines, and a
        // true attachToParent then requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_create_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCreatePasswordBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each step stores its id in id before searching, so a break leaves id naming the first
        // view not found, in the order listed.
        missingId: {
            id = R.id.passwordInput;
            TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
            if (passwordInput == null) {
                break missingId;
            }

            id = R.id.repeatPasswordInput;
            TextInputEditText repeatPasswordInput = ViewBindings.findChildViewById(rootView, id);
            if (repeatPasswordInput == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.topContainer;
            ConstraintLayout topContainer = ViewBindings.findChildViewById(rootView, id);
            if (topContainer == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new FragmentCreatePasswordBinding((ConstraintLayout) rootView, passwordInput, repeatPasswordInput, scrollView, topContainer);
        }
        // This line is reached only through a break, and it turns the failing id into its resource
        // name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
