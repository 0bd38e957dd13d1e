/*
 * Wraps one ItemRetail view, passed in by the caller, as a ViewBinding whose root is that same
 * view.
 */
package app.binding2;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.qualeto.core.ui.widget.item.ItemRetail;

public final class ItemRetailBinding implements ViewBinding {
    public final ItemRetail retail;

    public ItemRetailBinding(ItemRetail retail) {
        this.retail = retail;
    }

    @Override
    public View getRoot() {
        return this.retail;
    }
}
