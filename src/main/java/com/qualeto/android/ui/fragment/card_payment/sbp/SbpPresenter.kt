/*
 * Loads the bank list in a coroutine and pushes the result to the view. On success the list is
 * shown along with an empty-text flag. On failure the error is handled and the content is faded.
 */
package com.qualeto.android.ui.fragment.card_payment.sbp

import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import analytics.payments.PaymentsAnalyticsEvents
import app.sbp.facade.SbpPaymentFacade
import app.ui.helpers.TextHelpers.formatPhoneNumber
import app.ui2.ParcelableItem
import app.util.AppUtils
import kotlinx.coroutines.launch
import moxy.InjectViewState
import app.crypto.result.Result

@InjectViewState
class SbpPresenter constructor(
	private val recipientsRepository: SbpPaymentFacade,
	val dividerController: PaymentsAnalyticsEvents
) : BaseMvpPresenter<SbpView>() {

	/**
	 * The list loads once when the first view attaches, and again whenever clearContent is called.
	 */
	override fun onFirstViewAttach() {
		super.onFirstViewAttach()
		getRecentRecipients()
	}

	fun getRecentRecipients() {
		scope.launch {
			val result = recipientsRepository.loadBankList()
			if (result is Result.Success) {
				val listResult = result.data
				// View updates are switched to the main context because the load runs inside the
				// presenter's scope.
				AppUtils.withMainContext {
					viewState?.setContentFade(false)
					// The empty text shows when details is null or empty. With a null list,
					// showItems is skipped entirely.
					viewState?.animateTextVisible(listResult.details.isNullOrEmpty())
					listResult.details?.let { items ->
						viewState?.showItems(items.map { detail ->
							ParcelableItem(
								label = detail.title.orEmpty(),
								subtitle = detail.bankDetails?.phoneNumber?.formatPhoneNumber().orEmpty(),
								key = detail.imageUrl.orEmpty(), payload = detail
							)
						})
					}
				}
			}
			// Errors are handled only when loading did not succeed
			if (result !is Result.Success) {
				handleError(result)
				AppUtils.withMainContext {
					viewState?.setContentFade(true)
				}
			}
		}

	}

}
