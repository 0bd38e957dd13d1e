/*
 * Loads the recent recipients through the facade in presenterScope and then drives the view on the
 * main context. A successful load clears the content fade, toggles the text by whether the list is
 * empty, and maps each receiver to a ParcelableItem. Any other result goes to handleError and
 * fades the content. downloadData runs on first attach and can be called again.
 */
package com.qualeto.android.presentation.presenter.card_payment.sbp_global.recent_recipients

import analytics.payments.PaymentsAnalyticsEvents
import app.crypto.result.Result
import app.sbp.facade.SbpGlobalFacade
import app.ui.helpers.TextHelpers.formatPhoneNumber
import app.ui2.ParcelableItem
import app.util.AppUtils
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import kotlinx.coroutines.launch
import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class RecentRecipientsPresenter(
    private val recipientRepository: SbpGlobalFacade,
    val recentRecipientsUseCase: PaymentsAnalyticsEvents,
) : BaseMvpPresenter<RecentRecipientsView>() {
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        downloadData()
    }

    /** Loads the recent receivers (on the first attach and when the screen clears its content). */
    fun downloadData() {
        presenterScope.launch {
            val result = recipientRepository.loadRecentRecipients()
            // Every result that is not Result.Success takes the else branch, not only error types.
            if (result is Result.Success) {
                // View calls are wrapped in withMainContext, so they run on the main context
                // whichever thread the load finished on.
                AppUtils.withMainContext {
                    viewState?.setContentFade(false)
                    // Null and empty receivers both show the text. For example, receivers = []
                    // shows it and still calls showItems with an empty list.
                    if (result.data.receivers.isNullOrEmpty()) {
                        viewState?.animateTextVisible(true)
                    } else {
                        viewState?.animateTextVisible(false)
                    }

                    // If receivers is null, the lambda returns before showItems, so the previous
                    // items stay. The fade and text calls above still run.
                    viewState?.showItems(result.data.receivers?.map { receiver ->
                        val phoneNumber = receiver.partnerPhone
                        val bankName = receiver.partnerBank
                        // Each row gets partnerPam as label, the formatted phone as subtitle, the
                        // bank's imageUrl as key and the receiver as payload. Missing values
                        // become empty strings.
                        ParcelableItem(
                            label = receiver.partnerPam.orEmpty(),
                            subtitle = phoneNumber?.formatPhoneNumber().orEmpty(),
                            key = bankName?.imageUrl.orEmpty(),
                            payload = receiver
                        )
                    } ?: return@withMainContext)
                }
            } else {
                // handleError runs before the switch to the main context, and the content is faded
                // afterwards.
                handleError(result)
                AppUtils.withMainContext {
                    viewState?.setContentFade(true)
                }
            }
        }
    }
}
