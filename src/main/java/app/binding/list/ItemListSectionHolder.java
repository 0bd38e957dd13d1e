package app.binding.list;

import android.view.View;

import com.qualeto.core.ui.widget.item.ItemList;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a section layout made of one ItemList, which is also its root.
 */
public final class ItemListSectionHolder implements ViewBinding {
    public final ItemList itemList;

    public ItemListSectionHolder(ItemList itemList) {
        this.itemList = itemList;
    }

    @Override
    public final View getRoot() {
        return this.itemList;
    }
}
