/*
 * Wraps a layout whose root is itself an ItemList, so root and itemList hold the same object and
 * getRoot returns it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qualeto.core.ui.widget.item.ItemList;

import androidx.viewbinding.ViewBinding;

public final class ItemListBinding implements ViewBinding {

    public final ItemList root;

    public final ItemList itemList;

    public ItemListBinding(ItemList itemList, ItemList itemList2) {
        this.root = itemList;
        this.itemList = itemList2;
    }

    public static ItemListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Always inflates without attaching, so viewGroup only supplies layout parameters. The
        // result is cast to ItemList, which throws ClassCastException for any other root type.
        View inflate = layoutInflater.inflate(2131558828, viewGroup, false);
        if (inflate != null) {
            ItemList itemList = (ItemList) inflate;
            return new ItemListBinding(itemList, itemList);
        }
        throw new NullPointerException("rootView");
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
