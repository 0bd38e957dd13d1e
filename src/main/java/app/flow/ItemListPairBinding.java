/*
 * Stores two item list widgets unchanged. getRoot returns the one passed first, and the other is
 * reachable only through the second field.
 */
package app.flow;

import android.view.View;

import com.qualeto.core.ui.widget.item.ItemList;

public final class ItemListPairBinding implements androidx.viewbinding.ViewBinding {

    public final ItemList first;
    public final ItemList second;

    public ItemListPairBinding(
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
