/*
 * Navigation action that opens the link detail destination and packs its Link into the bundle
 * under the "link" key, the same key LinkDetailFragmentArgs.fromBundle reads.
 */
package com.qualeto.android.services.feature.peltaria.ui.payments.accepting

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.domain.entity.services.peltaria.Link
import com.qualeto.android.services.R
import java.io.Serializable

data class ToLinkDetailDirections(
    val link: Link
) : NavDirections {
    override val actionId: Int
        get() = R.id.link_detail
    override val arguments: Bundle
        get() {
            // A fresh Bundle is built on every read; Parcelable wins over Serializable, and a Link
            // with neither throws only when navigation reads the arguments.
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(Link::class.java)) {
                result.putParcelable("link", this.link as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Link::class.java)) {
                result.putSerializable("link", this.link as Serializable)
            } else {
                throw UnsupportedOperationException(Link::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun toString(): String = "ToLinkDetail(link=$link)"
}
