/*
 * Exposes an ItemList inflated from R.layout.item_list_layout as the binding root; the stored
 * field and getRoot return the same view.
 */
package app.binding.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qualeto.android.R;

import com.qualeto.core.ui.widget.item.ItemList;

import androidx.viewbinding.ViewBinding;

public final class ItemListSectionHolder implements ViewBinding {
    public final ItemList itemList;

    public ItemListSectionHolder(ItemList itemList) {
        this.itemList = itemList;
    }

    /** Same ItemList-root layout as InflatedItemListHolder; not attached to the parent. */
    public static ItemListSectionHolder inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.item_list_layout, viewGroup, false);
        if (inflate != null) {
            // The cast fails with ClassCastException if the layout's root element is anything
            // other than an ItemList.
            return new ItemListSectionHolder((ItemList) inflate);
        }
        // Thrown only when inflation yields null, naming the root view as the missing piece.
        throw new NullPointerException("rootView");
    }

    @Override
    public final View getRoot() {
        return this.itemList;
    }
}
