/*
 * Navigation action to R.id.toBank that passes isSelect under the Boolean key "is_select", false
 * unless set; each read of arguments builds a new Bundle.
 */
package app.ui.fps

import com.qualeto.android.R
import android.os.Bundle
import androidx.navigation.NavDirections

data class ToBank(
    val isSelect: Boolean = false
) : NavDirections {
    override val actionId: Int = R.id.toBank

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putBoolean("is_select", this.isSelect)
            return result
        }
}
