/*
 * Rebuilds the fragment's one required argument from a Bundle. fromBundle sets the class loader,
 * requires the "nav_graph" key, checks that NavGraph is Parcelable or Serializable, casts the
 * stored value and rejects null before wrapping it. A missing key or a null value throws
 * IllegalArgumentException.
 */
package app.nav.block

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.qualeto.android.core.navigation.entity.NavGraph
import java.io.Serializable

data class BlockFragmentArgs(
    val navGraph: NavGraph,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BlockFragmentArgs {
            // The class loader must be set before the read, so a parcelled NavGraph can be rebuilt
            // from this module's classes.
            bundle.setClassLoader(BlockFragmentArgs::class.java.classLoader)
            val __navGraph : NavGraph?
            if (bundle.containsKey("nav_graph")) {
                __navGraph = if (Parcelable::class.java.isAssignableFrom(NavGraph::class.java) || Serializable::class.java.isAssignableFrom(NavGraph::class.java)) {
                    bundle.get("nav_graph") as NavGraph?
                } else {
                    throw UnsupportedOperationException(NavGraph::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null still fails, because the property is
                // non-null.
                if (__navGraph == null) {
                    throw IllegalArgumentException("Argument \"nav_graph\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"nav_graph\" is missing and does not have an android:defaultValue")
            }
            return BlockFragmentArgs(__navGraph)
        }
    }
}
