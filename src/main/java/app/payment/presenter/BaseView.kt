package app.payment.presenter

import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.OneExecution

/**
 * These progress and offline commands run once and are not replayed when the view reattaches.
 */
@OneExecution
interface BaseView : BaseMvpView {
    fun hideProgress2()
    fun showProgress()
    fun showOffline()
}
