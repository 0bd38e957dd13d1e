/*
 * Rebuilds the budget payment screen's navigation arguments from a Bundle. Each of the four keys
 * is read only if it is present; otherwise the constructor's default is used. So an absent key
 * yields OTHER, null, null or -1.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.qualeto.android.domain.entity.payment.PartnerType
import java.io.Serializable

data class BudgetPaymentFragmentArgs constructor(
    val partnerType: PartnerType = PartnerType.OTHER,
    val paymentId: String? = null,
    val operation: String? = null,
    val position: Int = -1
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): BudgetPaymentFragmentArgs {
      // The class loader is set before any read so that a parcelled PartnerType can be
      // unmarshalled with this app's classes.
      bundle.setClassLoader(BudgetPaymentFragmentArgs::class.java.classLoader)
      val __partnerType : PartnerType?
      if (bundle.containsKey("partnerType")) {
        // PartnerType can only be read if it is Parcelable or Serializable. A present key holding
        // null is rejected, while an absent key falls back to OTHER.
        if (Parcelable::class.java.isAssignableFrom(PartnerType::class.java) ||
            Serializable::class.java.isAssignableFrom(PartnerType::class.java)) {
          __partnerType = bundle.get("partnerType") as PartnerType?
          if (__partnerType == null) {
            throw IllegalArgumentException("Argument \"partnerType\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(PartnerType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __partnerType = PartnerType.OTHER
      }
      val __paymentId : String?
      if (bundle.containsKey("paymentId")) {
        // A present key holding null also gives null, so callers cannot tell it from an absent
        // key.
        __paymentId = bundle.getString("paymentId")
      } else {
        __paymentId = null
      }
      val __operation : String?
      if (bundle.containsKey("operation")) {
        __operation = bundle.getString("operation")
      } else {
        __operation = null
      }
      val __position : Int
      // -1 marks that no step was passed; the presenter treats any value of 0 or above as the step
      // to show.
      if (bundle.containsKey("position")) {
        __position = bundle.getInt("position")
      } else {
        __position = -1
      }
      return BudgetPaymentFragmentArgs(__partnerType, __paymentId, __operation, __position)
    }
  }
}
