/*
 * Holds the single navigation argument for the preview screen, paymentId. fromBundle reads it from
 * a Bundle and throws IllegalArgumentException when the key is missing or its value is null.
 * Equality, hashing and the text form all rest on that one id, so two requests with the same
 * paymentId are equal.
 */
package com.qualeto.android.feature.payment.signature.ui.fragment.preview

import android.os.Bundle
import androidx.navigation.NavArgs
import app.db.DbHelpers

internal class BankSearchRequest(
  val paymentId: String
) : NavArgs {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BankSearchRequest) return false
    if (paymentId != other.paymentId) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = paymentId.hashCode()
    return result
  }

  public override fun toString(): String {
    return "ForeignCurrencyPaymentFragmentArgs(" +
        "paymentId=" + paymentId +
        ")"
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): BankSearchRequest {
      val __paymentId : String?
      if (DbHelpers.bundleContainsKey(bundle, BankSearchRequest::class.java, "paymentId")) {
        __paymentId = bundle.getString("paymentId")
        if (__paymentId == null) {
          throw IllegalArgumentException("Argument \"paymentId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"paymentId\" is missing and does not have an android:defaultValue")
      }
      return BankSearchRequest(__paymentId)
    }
  }
}
