/*
 * Navigation action to the lock screen that packs its login type and client status into a Bundle
 * for the destination. The defaults give a LOGIN screen for an ACTIVE client, and arguments builds
 * a fresh Bundle on every read.
 */
package app.lockscreen.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.R
import com.qualeto.android.domain.entity.client.ClientDetails
import com.qualeto.core.data.entity.ui.enums.CodeLoginType
import java.io.Serializable

data class ToLockScreen(
    val type: CodeLoginType = CodeLoginType.LOGIN,
    val clientStatus: ClientDetails.Status = ClientDetails.Status.ACTIVE
) : NavDirections {
    override val actionId: Int = R.id.to_lockScreen

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is tried before Serializable for each value; if the type is neither, no
            // key is written at all, so the receiving screen must cope with the key being absent.
            if (Parcelable::class.java.isAssignableFrom(CodeLoginType::class.java)) {
                result.putParcelable("type", this.type as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CodeLoginType::class.java)) {
                result.putSerializable("type", this.type as Serializable)
            }

            if (Parcelable::class.java.isAssignableFrom(ClientDetails.Status::class.java)) {
                result.putParcelable("clientStatus", this.clientStatus as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ClientDetails.Status::class.java)) {
                result.putSerializable("clientStatus", this.clientStatus as Serializable)
            }

            return result
        }

}
