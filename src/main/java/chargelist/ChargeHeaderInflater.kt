/*
 * Inflates the charge header layout without attaching it to the parent, adds it to the parent only
 * when asked, and wraps its ConstraintLayout root and required text child in an
 * ItemChargeHeaderBinding.
 */
package chargelist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.R
import com.qualeto.android.databinding.ItemChargeHeaderBinding

object ChargeHeaderInflater : (LayoutInflater, ViewGroup, Boolean) -> ItemChargeHeaderBinding {

  override fun invoke(
    inflater: LayoutInflater,
    parent: ViewGroup,
    attachToParent: Boolean
  ): ItemChargeHeaderBinding {
    val rootView = inflater.inflate(R.layout.item_charge_header, parent, false)
    if (attachToParent) {
      parent.addView(rootView)
    }
    val view = rootView
    val text: MaterialTextView? = ViewBindings.findChildViewById(view, R.id.text)
    // A layout without the text child fails at once, and the exception message names the missing
    // ID's resource.
    if (text == null) {
      val missingId = view.resources.getResourceName(R.id.text)
      throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    return ItemChargeHeaderBinding(view as ConstraintLayout, text)
  }
}
