/*
 * Moxy view contract. Under the interface-level AddToEndSingle strategy, only the latest call of
 * each command is kept and replayed to a reattached view. Methods marked OneExecution run once and
 * are not replayed.
 */
package app.ui.view

import android.content.Intent
import android.os.Bundle
import app.wallet.parcel.AddressInfo
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface ScreenView : BaseMvpView {

    @OneExecution
    fun showIntent(intentParams: Intent)

    @OneExecution
    fun showTitle(titleRes: Int)

    /**
     * setLoading, showResult, setButtonEnabled and setVisible follow the interface strategy, so a
     * reattached view gets only their last values.
     */
    fun setLoading(isLoading: Boolean)

    fun showResult(isSuccessful: Boolean, extras: Bundle?, message: String?)

    @OneExecution
    fun showDialog(deviceAddressInfo: AddressInfo, requestCode : Int)

    @OneExecution
    fun openScreen(intent: Intent)

    fun setButtonEnabled(isEnabled: Boolean)
    fun setVisible(isVisible: Boolean)
}
