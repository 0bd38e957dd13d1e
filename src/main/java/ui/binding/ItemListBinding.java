/*
 * Wraps one ItemList as a view binding. The constructor stores it, and getRoot returns that same
 * view, so the root and the only field are one object.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.qualeto.core.ui.widget.item.ItemList;

public final class ItemListBinding implements ViewBinding {
    @NonNull
    public final ItemList itemList;

    public ItemListBinding(@NonNull final ItemList itemList) {
      this.itemList = itemList;
    }

    @Override
    @NonNull
    public View getRoot() {
      return itemList;
    }

   
}
