/*
 * Binds a layout whose root is a HiceTextInputLayout containing a HiceTextInputEditText. The root
 * is exposed twice, as getRoot() and as layout, and both refer to the same object. inflate
 * inflates by numeric resource id and defers to bind. bind finds the edit text, or throws a
 * NullPointerException naming the missing id. The constructor is public, so a binding can also be
 * built from views created elsewhere.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qualeto.core.ui.widget.input.HiceTextInputEditText;
import com.qualeto.core.ui.widget.input.HiceTextInputLayout;

public final class TextInputBinding implements ViewBinding {

    @NonNull
    private final HiceTextInputLayout rootView;

    @NonNull
    public final HiceTextInputEditText text;

    @NonNull
    public final HiceTextInputLayout layout;

    public TextInputBinding(@NonNull HiceTextInputLayout rootView, @NonNull HiceTextInputEditText text, @NonNull HiceTextInputLayout layout) {
        this.rootView = rootView;
        this.text = text;
        this.layout = layout;
    }

    @Override
    @NonNull
    public HiceTextInputLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated detached and added to parent only when attachToParent is set, which
        // then requires a non-null parent.
        View root = inflater.inflate(2131558871, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextInputBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = 2131362546;
            HiceTextInputEditText text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // The same root is cast once for each of the two fields; a root of another class fails
            // with ClassCastException before the binding exists.
            return new TextInputBinding((HiceTextInputLayout) rootView, text, (HiceTextInputLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
