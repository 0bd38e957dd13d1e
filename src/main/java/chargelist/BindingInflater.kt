package chargelist

import android.view.LayoutInflater
import android.view.ViewGroup
import com.qualeto.android.R
import com.qualeto.android.databinding.ItemChargeBinding
import com.qualeto.core.ui.widget.item.ItemList

// The inflated root is the ItemList itself, so it serves as both root and content view.
object BindingInflater : (LayoutInflater, ViewGroup, Boolean) -> ItemChargeBinding {

  override fun invoke(
    inflater: LayoutInflater,
    parent: ViewGroup,
    attachToParent: Boolean
  ): ItemChargeBinding {
    // Inflated without attaching, so only attachToParent decides whether the view is added.
    val rootView = inflater.inflate(R.layout.item_charge, parent, false)
    if (attachToParent) {
      parent.addView(rootView)
    }
    if (rootView == null) {
      throw NullPointerException("rootView")
    }
    // Throws ClassCastException if the layout root is not an ItemList.
    val list = rootView as ItemList
    return ItemChargeBinding(list, list)
  }
}
