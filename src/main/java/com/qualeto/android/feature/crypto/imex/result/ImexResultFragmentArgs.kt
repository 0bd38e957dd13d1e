/*
 * Navigation arguments for the result screen. fromBundle reads the required success flag and
 * throws IllegalArgumentException if the key is absent, because it has no default.
 */
package com.qualeto.android.feature.crypto.imex.result

import android.os.Bundle
import androidx.navigation.NavArgs

data class ImexResultFragmentArgs(
  val success: Boolean
): NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ImexResultFragmentArgs {
      val __success : Boolean
      if (bundle.apply { classLoader = ImexResultFragmentArgs::class.java.classLoader }.containsKey("success")) {
        __success = bundle.getBoolean("success")

      } else {
        throw IllegalArgumentException("Required argument \"success\" is missing and does not have an android:defaultValue")
      }
      return ImexResultFragmentArgs(__success )
    }
  }
}
