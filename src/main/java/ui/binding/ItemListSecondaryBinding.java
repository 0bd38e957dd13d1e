/*
 * Binding around a single ItemList. The stored view is both the public field and the value getRoot
 * returns, and no lookup or inflation happens here.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.qualeto.core.ui.widget.item.ItemList;

public final class ItemListSecondaryBinding implements ViewBinding {
    @NonNull
    public final ItemList itemList;

    public ItemListSecondaryBinding(@NonNull final ItemList itemList) {
      this.itemList = itemList;
    }

    @Override
    @NonNull
    public View getRoot() {
      return itemList;
    }

   
}
