/*
 * Wraps a layout whose root is itself a RecyclerView, so there are no children to look up. bind
 * casts the root, getRoot returns it typed as RecyclerView, and inflate builds the layout and adds
 * it to parent when asked.
 */
package recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerBinding implements ViewBinding {

    @NonNull
    private final RecyclerView rootView;

    public RecyclerBinding(@NonNull RecyclerView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false so the RecyclerView itself is returned and bound; attaching by hand
        // needs a non-null parent.
        View root = inflater.inflate(2131558815, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerBinding bind(@NonNull View rootView) {
        // Fails fast on null from Java callers. The cast below throws ClassCastException if the
        // root is not a RecyclerView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new RecyclerBinding((RecyclerView) rootView);
    }
}
