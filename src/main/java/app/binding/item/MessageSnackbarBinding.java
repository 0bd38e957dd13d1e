/*
 * Wraps a snackbar layout whose ConstraintLayout root has no bound children, so bind does no
 * lookups and only checks and casts the root.
 */
package app.binding.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.qualeto.android.R;

public final class MessageSnackbarBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    private MessageSnackbarBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageSnackbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageSnackbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so the returned view is the root itself; attaching happens only when
        // asked, and then needs a non-null parent.
        View root = inflater.inflate(R.layout.message_snackbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageSnackbarBinding bind(@NonNull View rootView) {
        // The explicit check turns a null argument into a named NullPointerException before the
        // cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException for any root other than a ConstraintLayout.
        return new MessageSnackbarBinding((ConstraintLayout) rootView);
    }
}
