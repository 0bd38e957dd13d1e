/*
 * Navigation action to the lock screen that carries a client status, ACTIVE by default, under the
 * key clientStatus.
 */
package app.navigation.lockscreen

import android.os.Bundle
import android.os.Parcelable

import com.qualeto.android.R
import com.qualeto.android.domain.entity.client.ClientDetails

import androidx.navigation.NavDirections

import java.io.Serializable

data class ToLockScreen(
    val clientStatus: ClientDetails.Status = ClientDetails.Status.ACTIVE
) : NavDirections {

    override val arguments get() = Bundle().also {
        // Parcelable is tried before Serializable; a status type that is neither leaves the bundle
        // without a clientStatus entry.
        if (Parcelable::class.java.isAssignableFrom(ClientDetails.Status::class.java)) {
            it.putParcelable("clientStatus", clientStatus as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ClientDetails.Status::class.java)) {
            it.putSerializable("clientStatus", clientStatus as Serializable)
        }
    }

    override val actionId: Int = R.id.to_lockScreen
}
