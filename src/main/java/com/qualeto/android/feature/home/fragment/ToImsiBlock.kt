/*
 * Navigation action to the IMSI block screen, passing the NavGraph as "nav_graph".
 */
package com.qualeto.android.feature.home.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.core.navigation.entity.NavGraph
import java.io.Serializable

data class ToImsiBlock(
    val navGraph: NavGraph
) : NavDirections {
    /**
     * Every access creates a fresh Bundle, since it is a getter and is not cached.
     */
    override val arguments: Bundle get() {
        val bundle = Bundle()
        // Decided by NavGraph's static type, so every instance is stored the same way, as a
        // Parcelable when possible.
        val parcelable = Parcelable::class.java
            .isAssignableFrom(NavGraph::class.java)
        if (parcelable) {
            bundle.putParcelable("nav_graph", navGraph as Parcelable)
        } else {
            val serializable = Serializable::class.java
                .isAssignableFrom(NavGraph::class.java)
            if (serializable) {
                bundle.putSerializable("nav_graph", navGraph)
            } else {
                // A NavGraph that is neither Parcelable nor Serializable makes the arguments
                // getter throw.
                throw UnsupportedOperationException(NavGraph::class.java.name
                        + " must implement Parcelable or Serializable or must be an Enum.")
            }
        }
        return bundle
    }

    override val actionId: Int get() = com.qualeto.android.feature.home.R.id.to_imsiBlockScreen
}
