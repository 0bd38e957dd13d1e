/*
 * Holds the confirmation screen's navigation arguments and rebuilds them from a Bundle. Only
 * operationId is required. Every other key falls back to the constructor default when it is
 * absent.
 */
package com.qualeto.android.feature.crypto.imex.confirmation

import android.os.Bundle
import androidx.navigation.NavArgs

data class ImexConfirmationFragmentArgs(
  val operationId: String,
  val receiverAddress: String? = null,
  val confirmationEmail: String? = null,
  val timeToConfirm: Int = 0,
  val url: String? = null,
  val successRedirectLink: String? = null,
  val failRedirectLink: String? = null
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ImexConfirmationFragmentArgs {
      bundle.setClassLoader(ImexConfirmationFragmentArgs::class.java.classLoader)
      // containsKey tells a missing key apart from a key stored with a null value. Both fail for
      // operationId, but each with its own message.
      val __operationId : String?
      if (bundle.containsKey("operationId")) {
        __operationId = bundle.getString("operationId")
        if (__operationId == null) {
          throw IllegalArgumentException("Argument \"operationId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"operationId\" is missing and does not have an android:defaultValue")
      }
      val __receiverAddress : String?
      if (bundle.containsKey("receiverAddress")) {
        // For the optional strings, a key stored with a null value gives null, the same result as
        // an absent key.
        __receiverAddress = bundle.getString("receiverAddress")
      } else {
        __receiverAddress = null
      }
      val __confirmationEmail : String?
      if (bundle.containsKey("confirmationEmail")) {
        __confirmationEmail = bundle.getString("confirmationEmail")
      } else {
        __confirmationEmail = null
      }
      val __timeToConfirm : Int
      if (bundle.containsKey("timeToConfirm")) {
        // getInt returns 0 when the stored value is not an int, so a wrongly typed value reads the
        // same as a missing one.
        __timeToConfirm = bundle.getInt("timeToConfirm")
      } else {
        __timeToConfirm = 0
      }
      val __url : String?
      if (bundle.containsKey("url")) {
        __url = bundle.getString("url")
      } else {
        __url = null
      }
      val __successRedirectLink : String?
      if (bundle.containsKey("success_redirect_link")) {
        __successRedirectLink = bundle.getString("success_redirect_link")
      } else {
        __successRedirectLink = null
      }
      val __failRedirectLink : String?
      if (bundle.containsKey("fail_redirect_link")) {
        __failRedirectLink = bundle.getString("fail_redirect_link")
      } else {
        __failRedirectLink = null
      }
      return ImexConfirmationFragmentArgs(__operationId, __receiverAddress, __confirmationEmail,
          __timeToConfirm, __url, __successRedirectLink, __failRedirectLink)
    }
  }
}
