/*
 * Screen of recent transfer recipients that routes to the next step of a payment.
 * showPaymentScreen opens the payment screen with the given arguments. An empty state switches the
 * use case toggle on and opens country selection. onDataReset switches the toggle off and, for a
 * Receiver argument, opens the payment screen with its phone and bank id. clearContent reloads
 * data through the presenter.
 */
package com.qualeto.android.ui.fragment.card_payment.sbp_global.recent_recipients

import app.navigation.payment.ToCountriesAction
import app.navigation.payment.ToPaymentAction
import com.qualeto.android.R
import com.qualeto.android.domain.entity.card_payment.sbp_global.PaymentArgs
import com.qualeto.android.presentation.presenter.card_payment.sbp_global.recent_recipients.RecentRecipientsPresenter
import com.qualeto.android.presentation.presenter.card_payment.sbp_global.recent_recipients.RecentRecipientsView
import app.ui.helpers.navigateWithSlide
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import app.bank.Receiver
import ui.base.ViewBindingScreen

/**
 * Фрагмент экрана недавних получателей
 * Отображает список недавних получателей переводов
 */
class RecentRecipientsFragment : ViewBindingScreen(), RecentRecipientsView {

    /**
     * Both constructor arguments are resolved from Koin by their expected types.
     */
    private val presenter: RecentRecipientsPresenter by moxyPresenter {
        RecentRecipientsPresenter(get(), get())
    }
    
    override fun showPaymentScreen(paymentArgs: PaymentArgs) {
        navigateWithSlide(ToPaymentAction(paymentArgs))
    }
    
    override fun onEmptyState() {
        // Получатель будет введён вручную, начиная с выбора страны
        presenter.recentRecipientsUseCase.onToggleChanged(true)
        
        navigateWithSlide(ToCountriesAction())
    }
    
    override fun onDataReset(args: Any?) {
        // The toggle is switched off before any navigation, even when args is not a Receiver.
        presenter.recentRecipientsUseCase.onToggleChanged(false)

        (args as? Receiver)?.let {
            // Sent through the presenter's view state, not called directly; a null or non-Receiver
            // argument does nothing further.
            presenter.viewState?.showPaymentScreen(
                PaymentArgs(
                    partnerPhone = it.partnerPhone,
                    partnerBankId = it.partnerBank?.id
                )
            )
        }
    }

    override val titleRes: Int? get() = R.string.title_recipions

    override val dividerIcon: Int? get() = R.drawable.ic_caption_divider_horizontal

    override fun clearContent() {
        // Clearing the screen triggers a fresh load instead of leaving it blank.
        presenter.downloadData()
    }
}
