/*
 * Binds the transaction item layout, whose root is itself a TransactionItemView, so there are no
 * child lookups: bind only checks for null and casts.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.qualeto.android.feature.crypto.widget.TransactionItemView;

public final class TransactionItemBinding implements ViewBinding {

    @NonNull
    private final TransactionItemView rootView;

    public TransactionItemBinding(@NonNull TransactionItemView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TransactionItemView getRoot() {
        return rootView;
    }

    @NonNull
    public static TransactionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TransactionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is named by a numeric resource id. attachToParent is false, so the inflater
        // still returns the layout's own root.
        View root = inflater.inflate(2131558887, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TransactionItemBinding bind(@NonNull View rootView) {
        // A null root fails here with a NullPointerException naming rootView, before any cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the view is not a TransactionItemView.
        return new TransactionItemBinding((TransactionItemView) rootView);
    }
}
