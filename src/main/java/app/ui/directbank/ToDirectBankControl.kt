/*
 * Navigation action that packs the optional Settings under the "settings" key. arguments builds a
 * new Bundle on every read.
 */
package app.ui.directbank

import android.os.Bundle
import android.os.Parcelable
import com.qualeto.android.R
import com.qualeto.android.domain.entity.services.integration.Settings
import androidx.navigation.NavDirections
import java.io.Serializable

data class ToDirectBankControl(
    val settings: Settings? = null,
) : NavDirections {
    override val arguments: Bundle get() {
        val result = Bundle()
        // Parcelable is tried before Serializable. If Settings is neither, the bundle stays empty,
        // and a reader such as DirectBankStatusFragmentArgs.fromBundle then treats settings as
        // null.
        if (Parcelable::class.java.isAssignableFrom(Settings::class.java)) {
            result.putParcelable("settings", this.settings as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Settings::class.java)) {
            result.putSerializable("settings", this.settings as Serializable?)
        }
        return result
    }

    override val actionId: Int get() = R.id.toDirectBankControl
}
