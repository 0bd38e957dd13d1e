/*
 * Navigation directions for the to_imsi_blocked action, with a NavGraph argument stored under
 * "nav_graph". The arguments getter makes a fresh Bundle on every access. It puts the graph as
 * Parcelable when the NavGraph class implements it, falls back to Serializable, which covers
 * enums, and throws UnsupportedOperationException if neither applies.
 */
package com.qualeto.android.payments.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.core.navigation.entity.NavGraph
import com.qualeto.android.payments.R
import java.io.Serializable

class ToImsiBlockedAction(
    val navGraph: NavGraph,
) : NavDirections {
    override val actionId: Int = R.id.to_imsi_blocked
    override val arguments: Bundle
        @Suppress("UNCHECKED_CAST")
        get() {
            val result = Bundle()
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

        other as ToImsiBlockedAction

        // Two actions for the same graph are equal, which matches hashCode using navGraph alone.
        if (navGraph != other.navGraph) return false

        return true
    }

    override fun hashCode(): Int {
        return navGraph.hashCode()
    }

    override fun toString(): String {
        return "ToImsiBlocked(navGraph=$navGraph)"
    }
}
