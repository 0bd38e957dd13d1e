/*
 * Moxy view contract for the QR scanner. Commands run once by default, while setLoading keeps only
 * its latest call in the view state.
 */
package qrscanner

import android.graphics.Rect
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@OneExecution
interface QrScannerView : BaseMvpView {

    fun showCodeBounds(bounds: Rect, width: Int, height: Int)

    @AddToEndSingle
    fun setLoading(isLoading: Boolean)

    fun onScanFinished()

    fun onError()
}
