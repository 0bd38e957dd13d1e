/*
 * Describes navigation to the toBlock destination. It carries the graph under the same nav_graph
 * key that ImsiRestrictionsFragmentArgs reads.
 */
package com.qualeto.android.feature.home.fragment.blocking

import android.os.Bundle
import android.os.Parcelable
import com.qualeto.android.core.navigation.entity.NavGraph
import com.qualeto.android.feature.home.R
import java.io.Serializable
import androidx.navigation.NavDirections

data class ToBlockAction(
    val navGraph: NavGraph
) : NavDirections {

    override val actionId: Int
        get() = R.id.toBlock

    /**
     * A fresh Bundle is built on every read. Parcelable is tried before Serializable, so an enum
     * NavGraph that is not Parcelable is stored with putSerializable.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            when {
                Parcelable::class.java.isAssignableFrom(NavGraph::class.java) -> result.putParcelable(
                    "nav_graph",
                    navGraph as Parcelable
                )
                Serializable::class.java.isAssignableFrom(NavGraph::class.java) -> result.putSerializable(
                    "nav_graph",
                    navGraph
                )
                else -> throw UnsupportedOperationException(NavGraph::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    /**
     * Prints the action name without the Action suffix.
     */
    override fun toString(): String = "ToBlock(navGraph=$navGraph)"
}
