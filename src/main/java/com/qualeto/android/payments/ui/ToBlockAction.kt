/*
 * Navigation directions for the to_block action, carrying a NavGraph under the key "nav_graph".
 * Each read of arguments builds a new Bundle. It stores the value as Parcelable if NavGraph
 * implements that, otherwise as Serializable, which every Kotlin enum is, and otherwise throws.
 * Equality, hashing and the string form depend on navGraph alone.
 */
package com.qualeto.android.payments.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.core.navigation.entity.NavGraph
import com.qualeto.android.payments.R
import java.io.Serializable

class ToBlockAction(
    val navGraph: NavGraph,
) : NavDirections {
    override val actionId: Int = R.id.to_block
    override val arguments: Bundle
        @Suppress("UNCHECKED_CAST")
        get() {
            val result = Bundle()
        // The branch depends on NavGraph's class, not on the instance, so every call takes the
        // same one.
        if (Parcelable::class.java.isAssignableFrom(NavGraph::class.java)) {
            result.putParcelable("nav_graph", this.navGraph as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(NavGraph::class.java)) {
            result.putSerializable("nav_graph", this.navGraph as Serializable)
        } else {
            throw UnsupportedOperationException(NavGraph::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ToBlockAction

        if (navGraph != other.navGraph) return false

        return true
    }

    override fun hashCode(): Int {
        return navGraph.hashCode()
    }

    override fun toString(): String {
        return "ToBlock(navGraph=$navGraph)"
    }
}
