/*
 * Holds the single required nav_graph argument and rebuilds it from a Bundle, rejecting a missing
 * key or a null value with separate messages.
 */
package com.qualeto.android.feature.home.fragment.blocking

import android.os.Bundle
import android.os.Parcelable
import com.qualeto.android.core.navigation.entity.NavGraph
import androidx.navigation.NavArgs
import java.io.Serializable

data class ImsiRestrictionsFragmentArgs(
    val navGraph: NavGraph,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ImsiRestrictionsFragmentArgs {
            if (!bundle.containsKey("nav_graph")) {
                throw IllegalArgumentException("Required argument \"nav_graph\" is missing and does not have an android:defaultValue")
            }
            // Any Kotlin enum passes this check, because every enum is Serializable.
            if (!Parcelable::class.java.isAssignableFrom(NavGraph::class.java) &&
                !Serializable::class.java.isAssignableFrom(NavGraph::class.java)
            ) {
                throw UnsupportedOperationException(NavGraph::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A value of another type under this key fails the cast with ClassCastException.
            val navGraph = bundle.get("nav_graph") as NavGraph?
            if (navGraph == null) {
                throw IllegalArgumentException("Argument \"nav_graph\" is marked as non-null but was passed a null value.")
            }
            return ImsiRestrictionsFragmentArgs(navGraph)
        }
    }
}
