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

    /**
     * Restriction alert: a close button plus up to two action buttons (string resources; a null
     * label drops its button). Shown through showInfoDialog, which every view state passes on.
     */
    fun showDialog(
        closeBtnText: Int,
        title: String?,
        message: String?,
        positiveBtnText: Int?,
        negativeBtnText: Int?,
        positiveBtnListener: () -> Unit,
        actionHandler: () -> Unit,
        negativeBtnClickListener: () -> Unit,
    ) = showInfoDialog(
        title = title,
        messageText = message,
        positiveButtonText = positiveBtnText ?: closeBtnText,
        positiveButtonAction = if (positiveBtnText != null) actionHandler else positiveBtnListener,
        negativeButtonText = negativeBtnText ?: if (positiveBtnText != null) closeBtnText else null,
        negativeButtonAction = if (negativeBtnText != null) negativeBtnClickListener else positiveBtnListener,
    )
}
