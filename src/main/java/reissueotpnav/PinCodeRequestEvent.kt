package reissueotpnav

import android.os.Bundle
import androidx.navigation.NavDirections
import com.qualeto.android.R
import com.qualeto.core.data.entity.ui.enums.PinCodeMode

/** From the reissue code screen to setting the new card's PIN in the given mode. */
data class PinCodeRequestEvent(val mode: PinCodeMode) : NavDirections {
    override val actionId: Int get() = R.id.toCardPinCode
    override val arguments: Bundle get() = Bundle().apply { putSerializable("pinCodeType", mode) }
}
