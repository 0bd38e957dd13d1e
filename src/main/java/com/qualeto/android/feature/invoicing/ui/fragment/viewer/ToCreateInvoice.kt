/*
 * Navigation action to the invoice form carrying an optional invoice and an edit flag. arguments
 * builds a new Bundle on each read. The invoice is stored as Parcelable if Invoice implements that
 * interface, otherwise as Serializable, and if neither applies the key is left out. is_edit_mode
 * is always written.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.viewer

import com.qualeto.android.R
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.domain.entity.invoicing.Invoice
import java.io.Serializable

public data class ToCreateInvoice(
  public val invoice: Invoice? = null,
  public val isEditMode: Boolean = false,
) : NavDirections {
  public override val actionId: Int = R.id.to_create_invoice

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // A null invoice is still written under the key, as null.
      if (Parcelable::class.java.isAssignableFrom(Invoice::class.java)) {
        result.putParcelable("invoice", this.invoice as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Invoice::class.java)) {
        result.putSerializable("invoice", this.invoice as Serializable?)
      }
      result.putBoolean("is_edit_mode", this.isEditMode)
      return result
    }
}
