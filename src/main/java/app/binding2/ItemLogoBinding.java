/*
 * Wraps one ItemLogo, already created by the caller, as a ViewBinding whose root is the logo view
 * itself.
 */
package app.binding2;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.qualeto.core.ui.widget.item.ItemLogo;

public final class ItemLogoBinding implements ViewBinding {
    public final ItemLogo logo;

    public ItemLogoBinding(ItemLogo logo) {
        this.logo = logo;
    }

    @Override
    public View getRoot() {
        return this.logo;
    }
}
