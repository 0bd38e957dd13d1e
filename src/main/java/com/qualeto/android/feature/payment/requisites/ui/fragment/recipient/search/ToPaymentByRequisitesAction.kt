/*
 * Navigation directions with a fixed action id and no state of their own. Each read of arguments
 * builds a new Bundle that holds paymentId and operation as null. Any two instances are equal and
 * hash to 0.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment.recipient.search

import android.os.Bundle
import androidx.navigation.NavDirections

class ToPaymentByRequisitesAction() : NavDirections {
  override val actionId: Int = 2131363975

  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("paymentId", null)
      result.putString("operation", null)
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ToPaymentByRequisitesAction) return false
    return true
  }

  override fun hashCode(): Int {
    return 0
  }

  override fun toString(): String {
    return "ToPaymentByRequisites(paymentId=null, operation=null)"
  }
}
