/*
 * The layout's root is an ItemList, and the binding exposes only that root. bind casts the view
 * and does no child lookup, so no id can be missing. The layout is inflated from an integer layout
 * id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.qualeto.core.ui.widget.item.ItemList;

public final class ItemListRowBinding implements ViewBinding {

    @NonNull
    private final ItemList rootView;

    /**
     * Public, so an ItemList that already exists can be wrapped directly.
     */
    public ItemListRowBinding(@NonNull ItemList rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ItemList getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemListRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false returns the layout's own root for bind; attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(2131558782, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemListRowBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException when the view is not an ItemList.
        return new ItemListRowBinding((ItemList) rootView);
    }
}
