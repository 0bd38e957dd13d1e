/*
 * Binds a lone ItemList as its own root, created either by the caller or by inflate.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.qualeto.core.ui.widget.item.ItemList;

public final class ItemListBinding implements ViewBinding {
    public final ItemList item;

    public ItemListBinding(ItemList item) {
        this.item = item;
    }

    @Override
    public View getRoot() {
        return this.item;
    }

    public static ItemListBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The layout is inflated without attaching, so the view returned is the layout's own root.
        // It must be an ItemList, or the cast below throws ClassCastException.
        View view = inflater.inflate(2131558834, parent, false);

        View rootView = view;
        if (rootView == null)
            throw new NullPointerException("rootView");

        return new ItemListBinding((ItemList)rootView);
    }
}
