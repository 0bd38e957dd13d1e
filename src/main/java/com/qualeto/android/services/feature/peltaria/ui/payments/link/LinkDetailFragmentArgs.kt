/*
 * Rebuilds the link detail screen's arguments from a navigation bundle, requiring a non-null Link
 * under the "link" key.
 */
package com.qualeto.android.services.feature.peltaria.ui.payments.link

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.qualeto.android.domain.entity.services.peltaria.Link
import java.io.Serializable
import navargs.hasArgument

data class LinkDetailFragmentArgs(
    val link: Link
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LinkDetailFragmentArgs {
            // Checks run in order: missing key, unsupported Link type, then a null value; each
            // throws before an instance is made.
            if (!hasArgument(bundle, LinkDetailFragmentArgs::class.java, "link")) {
                throw IllegalArgumentException("Required argument \"link\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(Link::class.java) &&
                !Serializable::class.java.isAssignableFrom(Link::class.java)
            ) {
                throw UnsupportedOperationException(Link::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The value is cast to Link, so anything else under the key throws ClassCastException.
            val link = bundle.get("link") as Link?
                ?: throw IllegalArgumentException("Argument \"link\" is marked as non-null but was passed a null value.")
            return LinkDetailFragmentArgs(link)
        }
    }
}
