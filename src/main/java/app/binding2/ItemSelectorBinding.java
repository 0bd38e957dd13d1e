package app.binding2;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.qualeto.core.ui.widget.item.ItemSelectorView;

/**
 * View binding whose root is the item selector view itself.
 */
public final class ItemSelectorBinding implements ViewBinding {
    public final ItemSelectorView selector;

    public ItemSelectorBinding(ItemSelectorView selector) {
        this.selector = selector;
    }

    @Override
    public View getRoot() {
        // No wrapping layout; the selector is the root.
        return this.selector;
    }
}
