/*
 * Inflates R.layout.item_list_layout, whose root must be an ItemList, and exposes that ItemList
 * both as the only field and as the binding root.
 */
package app.binding.list;

import com.qualeto.android.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qualeto.core.ui.widget.item.ItemList;

import androidx.viewbinding.ViewBinding;

public final class InflatedItemListHolder implements ViewBinding {
    public final ItemList itemList;

    public InflatedItemListHolder(ItemList itemList) {
        this.itemList = itemList;
    }

    public static InflatedItemListHolder inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Not attached to viewGroup; the parent only provides layout parameters, and the caller
        // adds the view.
        View inflate = layoutInflater.inflate(R.layout.item_list_layout, viewGroup, false);
        if (inflate != null) {
            return new InflatedItemListHolder((ItemList) inflate);
        }
        // Reached only if the inflater returns null; the message names the root view as missing.
        throw new NullPointerException("rootView");
    }

    @Override
    public final View getRoot() {
        return this.itemList;
    }
}
