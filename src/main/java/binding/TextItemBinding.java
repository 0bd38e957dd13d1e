/*
 * Wraps a layout whose root is itself a MaterialTextView, so getRoot returns that text view and
 * there are no children to look up.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textview.MaterialTextView;

public final class TextItemBinding implements ViewBinding {

    @NonNull
    private final MaterialTextView rootView;

    public TextItemBinding(@NonNull MaterialTextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public MaterialTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static TextItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is given as an integer resource id. It must name a layout whose root is a
        // MaterialTextView, or the cast in bind fails.
        View root = inflater.inflate(2131558854, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextItemBinding bind(@NonNull View rootView) {
        // Rejects a null root explicitly, since the cast below would let null through.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new TextItemBinding((MaterialTextView) rootView);
    }
}
