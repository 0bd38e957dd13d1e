package app.ui.item;

import android.view.View;

import com.qualeto.core.ui.widget.item.ItemList;

public final class ItemListHolder implements androidx.viewbinding.ViewBinding {
  public final ItemList itemList;

  public ItemListHolder(ItemList itemList) {
    this.itemList = itemList;
  }

  @Override
  public View getRoot() {
    return itemList;
  }
}
