package views

import com.qualeto.android.common.notification.TargetPage
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.OneExecution

/**
 * Screens that DeepLinkingPresenter opens for a push, a deep link or a shared file. Each call is a
 * one-shot navigation: it is not replayed when the view reattaches.
 */
@OneExecution
interface DeepLinkView : BaseMvpView {

    fun showChat()

    fun showHome()

    /**
     * Opens the preload screen for [targetPage]; [data] is the raw link or push payload, if any.
     */
    fun navigateTo(targetPage: TargetPage, data: String?)

    fun showInvoiceCreation()

    fun showCardRefill()

    fun showAccountActivation()

    fun showProfileSettings()

    fun showSbpFromData(data: String?)

    fun showServices()

    fun showStatement()

    fun showLimits()

    fun setBankMode(bankMode: Int)

    fun showPeltariaMain()

    fun showPeltariaMerchant()

    fun showQrNotFound()

    fun showSbpPullRequest(session: String)

    fun showSbpPayment(uri: String)

    fun showEmailConfirmFailed()

    fun showChangePassword()
}
