package com.qualeto.android.presentation.presenter.payment.payment_otp

import com.qualeto.android.feature.common.otp.ui.fragment.OtpView
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * By default, commands run once and are not replayed to a view that reattaches.
 */
@StateStrategyType(OneExecutionStateStrategy::class)
interface PaymentOtpView : OtpView {

    /**
     * The dialog stays in view state, and a later call with the same tag replaces it, so it
     * reappears after reattach.
     */
    @StateStrategyType(AddToEndSingleTagStrategy::class)
    fun showErrorDialog(
        titleRes: Int,
        msgRes: Int,
        titleStr: String?,
        positiveRes: Int?
    )
    fun closePaymentScreen()
    fun onSignSuccess()
    fun showPaymentLoading()

    object PaymentOtpViewHelper {
        // titleRes is shown as the dialog message, while the dialog title and button are fixed
        // resources.
        fun showErrorMessage(
            view: PaymentOtpView,
            titleRes: Int,
            titleStr: String? = null
        ) {
            view.showErrorDialog(
                2132018596,
                titleRes,
                titleStr,
                2132018600
            )
        }
    }
}
