package reissueotpnav

import android.os.Bundle
import androidx.navigation.NavDirections
import com.qualeto.android.R

/**
 * The reissue is still being processed (IN_PROCESS): the screen that says a code was requested.
 * [state] is passed on as is.
 */
data class OtpRequestEvent(val state: Int) : NavDirections {
    override val actionId: Int get() = R.id.toCardActivationProcess
    override val arguments: Bundle get() = Bundle().apply { putInt("state", state) }
}
