/*
 * Navigation directions for the to_block action, carrying one NavGraph in a new Bundle under the
 * nav_graph key on every read of arguments.
 */
package navargs

import android.os.Bundle
import android.os.Parcelable
import com.qualeto.android.R
import com.qualeto.android.core.navigation.entity.NavGraph
import java.io.Serializable

data class ToBlock(val navGraph: NavGraph) : androidx.navigation.NavDirections {

    override val actionId: Int get() = R.id.to_block

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
        val result = Bundle()
        // Checked by reflection with Parcelable first, so a NavGraph that is both is stored as
        // Parcelable, and one that is neither makes the getter throw
        // UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(NavGraph::class.java)) {
            result.putParcelable("nav_graph", navGraph as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(NavGraph::class.java)) {
            result.putSerializable("nav_graph", navGraph as Serializable)
        } else {
            throw UnsupportedOperationException(NavGraph::class.java.name +
                    " must implement Parcelable or Serializable or must" +
                    " be an Enum.")
        }
        return result
    }
}
