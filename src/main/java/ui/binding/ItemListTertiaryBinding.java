/*
 * Holds exactly one ItemList. The constructor keeps the given view, and getRoot hands that same
 * view back as the binding's root.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.qualeto.core.ui.widget.item.ItemList;

public final class ItemListTertiaryBinding implements ViewBinding {
    @NonNull
    public final ItemList itemList;

    public ItemListTertiaryBinding(@NonNull final ItemList itemList) {
      this.itemList = itemList;
    }

    @Override
    @NonNull
    public View getRoot() {
      return itemList;
    }

   
}
