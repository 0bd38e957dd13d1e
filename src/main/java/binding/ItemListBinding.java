/*
 * Binding for a layout whose root view is itself the ItemList, so the single field doubles as the
 * root that getRoot returns.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.qualeto.core.ui.widget.item.ItemList;

/**
 * Layout с одним {@link ItemList}.
 */
public final class ItemListBinding implements ViewBinding {

    public final ItemList itemList;

    public ItemListBinding(ItemList itemList) {
        this.itemList = itemList;
    }

    public static ItemListBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Always inflated detached; there is no attach option here, so the caller must add the
        // view to parent itself.
        View view = inflater.inflate(2131558872, parent, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }

        // The inflated root is cast directly, so a root of another type throws ClassCastException.
        return new ItemListBinding((ItemList) view);
    }

    @Override
    public View getRoot() {
        return itemList;
    }
}
