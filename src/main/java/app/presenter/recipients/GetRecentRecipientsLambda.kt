/*
 * Loads recent recipients through the presenter's interactor and updates its view on the main
 * context. On success it turns the content fade off, shows the empty-state text only when the list
 * is empty, and lists each recipient under a formatted string holding its panTail. Otherwise it
 * passes the result to handleError and turns the fade back on.
 */
package app.presenter.recipients

import app.crypto.result.Result
import app.ui2.ParcelableItem
import app.util.AppUtils
import com.qualeto.android.R
import com.qualeto.android.presentation.presenter.card_payment.by_card_number.last_recipients.A2CLastRecipientsPresenter

class GetRecentRecipientsLambda(
  private val presenter: A2CLastRecipientsPresenter
) {

  suspend operator fun invoke() {
    val result = presenter.recipientsInteractor.fetchRecipients()
    if (result is Result.Success) {
      val recipients = result.data
      AppUtils.withMainContext {
        presenter.viewState?.setContentFade(false)
        presenter.viewState?.animateTextVisible(recipients.isEmpty())
        presenter.viewState?.showItems(recipients.map {
          ParcelableItem(
            key = presenter.context.getString(
              R.string.payment_sources_state_card_number_wrapper_x,
              it.panTail
            ),
            description = it.paymentSystemAlias,
            type = it.partnerBank.name,
            recipient = it
          )
        })
      }
      // Returning here keeps a successful load out of the error handling below.
      return
    }
    // The fade is restored only after an unsuccessful load
    presenter.handleError(result)
    AppUtils.withMainContext {
      presenter.viewState?.setContentFade(true)
    }
  }
}
