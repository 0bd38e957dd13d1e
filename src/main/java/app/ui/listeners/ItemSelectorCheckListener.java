/*
 * Reads the selector's onCheckListener anew on every change and passes it isChecked, so a listener
 * set on the selector after construction still receives later changes.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

import com.qualeto.core.ui.widget.item.ItemSelectorView;

/**
 * Forwards checked changes to the selector's check listener.
 */
public final class ItemSelectorCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ItemSelectorView selector;

    public ItemSelectorCheckListener(ItemSelectorView selector) {
        this.selector = selector;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.selector.getOnCheckListener().invoke(isChecked);
    }
}
