/*
 * Navigation arguments for the 1C import screen. There is one optional uri, which is null when the
 * bundle lacks the key.
 */
package com.qualeto.android.feature.payment.file1c.fragment

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class FromFile1cPaymentFragmentArgs(
    val uri: Uri? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FromFile1cPaymentFragmentArgs {
            // Sets the class loader so that the parcelled Uri can be read back from the bundle.
            bundle.setClassLoader(FromFile1cPaymentFragmentArgs::class.java.classLoader)
            val __uri : Uri?
            if (bundle.containsKey("uri")) {
                // Uri implements Parcelable, so this check passes and the throw below is not
                // reached for this type.
                if (Parcelable::class.java.isAssignableFrom(Uri::class.java) || Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                    __uri = bundle.get("uri") as Uri?
                } else {
                    throw UnsupportedOperationException(Uri::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __uri = null
            }
            return FromFile1cPaymentFragmentArgs(__uri)
        }
    }
}
