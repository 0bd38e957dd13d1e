/*
 * Holds an info-block layout whose root is itself an InfoBlockView and exposes no child views;
 * both inflate methods build the view and pass it to bind, which wraps it.
 */
package infoblocks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.qualeto.core.ui.view.InfoBlockView;

public final class InfoBlockBinding implements ViewBinding {

    @NonNull
    private final InfoBlockView rootView;

    public InfoBlockBinding(@NonNull InfoBlockView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public InfoBlockView getRoot() {
        return rootView;
    }

    @NonNull
    public static InfoBlockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InfoBlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against the parent without attaching lets the parent supply layout parameters,
        // and the view is added only when attachToParent asks for it.
        View root = inflater.inflate(2131558823, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InfoBlockBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The cast fails if the root is any other view type.
        return new InfoBlockBinding((InfoBlockView) rootView);
    }
}
