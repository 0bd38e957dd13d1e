/*
 * Wraps an already-built ItemList as the binding root; there is no inflate method, so the caller
 * supplies the view.
 */
package app.binding.list;

import android.view.View;

import com.qualeto.core.ui.widget.item.ItemList;

import androidx.viewbinding.ViewBinding;

public final class ItemListHolder implements ViewBinding {
    public final ItemList itemList;

    public ItemListHolder(ItemList itemList) {
        this.itemList = itemList;
    }

    @Override
    public final View getRoot() {
        return this.itemList;
    }
}
