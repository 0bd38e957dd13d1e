/*
 * Holds two item list widgets from the caller. getRoot returns the first, so the second is
 * reachable only through its field.
 */
package app.flow;

import android.view.View;

import com.qualeto.core.ui.widget.item.ItemList;

public final class DualItemListBinding implements androidx.viewbinding.ViewBinding {

    public final ItemList first;
    public final ItemList second;

    public DualItemListBinding(
            ItemList first,
            ItemList second
    ) {
        this.first = first;
        this.second = second;
    }

    @Override
    public View getRoot() {
        return first;
    }
}
