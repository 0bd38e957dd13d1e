/*
 * Rebuilds the three string navigation arguments of the confirmation screen from a Bundle and
 * requires each one to be present and non-null.
 */
package com.qualeto.android.feature.crypto.imex.webview

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The fragment reads this through navArgs and passes it whole to the presenter.
 */
data class ImexConfirmationWebFragmentArgs(val url: String, val successRedirectLink: String, val failRedirectLink: String) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ImexConfirmationWebFragmentArgs {
      // The class loader is set before any read so the bundle can unparcel its contents.
      bundle.setClassLoader(ImexConfirmationWebFragmentArgs::class.java.classLoader)
      // Keys are checked in the order url, success_redirect_link, fail_redirect_link. The first
      // absent key throws IllegalArgumentException naming it, and a key that is present but null
      // throws with a different message. There are no defaults, so a bundle holding only "url"
      // fails on success_redirect_link.
      if (bundle.containsKey("url")) {
        val url : String?
        url = bundle.getString("url")
        if (url == null) {
          throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
        }
        if (bundle.containsKey("success_redirect_link")) {
          val successRedirectLink : String?
          successRedirectLink = bundle.getString("success_redirect_link")
          if (successRedirectLink == null) {
            throw IllegalArgumentException("Argument \"success_redirect_link\" is marked as non-null but was passed a null value.")
          }
          if (bundle.containsKey("fail_redirect_link")) {
            val failRedirectLink : String?
            failRedirectLink = bundle.getString("fail_redirect_link")
            if (failRedirectLink == null) {
              throw IllegalArgumentException("Argument \"fail_redirect_link\" is marked as non-null but was passed a null value.")
            }
            return ImexConfirmationWebFragmentArgs(url, successRedirectLink, failRedirectLink)
          } else {
            throw IllegalArgumentException("Required argument \"fail_redirect_link\" is missing and does not have an android:defaultValue")
          }
        } else {
          throw IllegalArgumentException("Required argument \"success_redirect_link\" is missing and does not have an android:defaultValue")
        }
      } else {
        throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
      }
    }
  }
}
