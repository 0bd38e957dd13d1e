/*
 * Binds the suggest_view layout's icon and text view, and also exposes the ConstraintLayout root
 * as container. bind finds icon and then text beneath the root, and throws NullPointerException
 * naming the first missing ID. The inflate overloads create the tree and pass its root to bind.
 */
package app.binding.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;

public final class SuggestViewBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView icon;

    /**
     * container is never looked up by ID; bind passes the root here, so container and getRoot()
     * are the same object.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final MaterialTextView text;

    public SuggestViewBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icon, @NonNull ConstraintLayout container, @NonNull MaterialTextView text) {
        this.rootView = rootView;
        this.icon = icon;
        this.container = container;
        this.text = text;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SuggestViewBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with false leaves the new root detached and without parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SuggestViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent true needs a non-null parent, since addView is called on it.
        View root = inflater.inflate(R.layout.suggest_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SuggestViewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.text;
            MaterialTextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // The same rootView is cast for both the root and container arguments; if either
            // lookup failed, the method never gets here.
            return new SuggestViewBinding((ConstraintLayout) rootView, icon, (ConstraintLayout) rootView, text);
        }
        // id still holds the ID of the failed lookup, for example text when icon was found but
        // text was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
