/*
 * Holds one ItemDivider, which is also the binding root; no inflation or lookup happens here.
 */
package app.binding.list;

import android.view.View;

import com.qualeto.core.ui.widget.item.ItemDivider;

import androidx.viewbinding.ViewBinding;

public final class ItemDividerHolder implements ViewBinding {
    public final ItemDivider divider;

    public ItemDividerHolder(ItemDivider divider) {
        this.divider = divider;
    }

    @Override
    public final View getRoot() {
        return this.divider;
    }
}
