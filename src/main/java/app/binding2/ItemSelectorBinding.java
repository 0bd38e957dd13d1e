/*
 * Binds a single ItemSelectorView that is also its root, either passed in or inflated from the
 * item_merchant_selector layout.
 */
package app.binding2;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.qualeto.core.ui.widget.item.ItemSelectorView;

public final class ItemSelectorBinding implements ViewBinding {
    public final ItemSelectorView selector;

    public ItemSelectorBinding(ItemSelectorView selector) {
        this.selector = selector;
    }

    /** A merchant row to check (app.compat.MerchantAdapter). */
    public static ItemSelectorBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching makes inflate return the row view itself, which the layout
        // must make an ItemSelectorView. When attachToParent is true, the view is added to parent
        // on the next lines.
        View root = inflater.inflate(com.qualeto.android.R.layout.item_merchant_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemSelectorBinding((ItemSelectorView) root);
    }

    @Override
    public View getRoot() {
        return this.selector;
    }
}
