/*
 * Pairs a constraint-layout root with an item list widget. getRoot returns the root for attaching,
 * and callers reach the list through its field.
 */
package app.flow;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.qualeto.core.ui.widget.item.ItemList;

public final class ItemListBinding implements androidx.viewbinding.ViewBinding {

    public final ConstraintLayout root;
    public final ItemList list;

    public ItemListBinding(
            ConstraintLayout root,
            ItemList list
    ) {
        this.root = root;
        this.list = list;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
