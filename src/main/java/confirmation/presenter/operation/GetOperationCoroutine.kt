/*
 * Loads details for the operation id in the presenter's card data and maps the Result onto the
 * view. View calls run inside AppUtils.withMainContext, while the load and handleError do not.
 * Expired and restriction errors show a dialog, hide progress and return, skipping the
 * confirm-button update that every other path ends with.
 */
package confirmation.presenter.operation

import app.util.AppUtils
import com.qualeto.android.R
import com.qualeto.android.presentation.presenter.card_account.replenishment.c2c.confirmation.WebCardToCardPresenter
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.model.event.EventBus
import com.qualeto.core.model.event.Operations
import java.util.Collections
import app.crypto.result.Result

class GetOperationCoroutine(
	private val presenter: WebCardToCardPresenter,
	private val refresh: Boolean
) {
	suspend fun run() {
		when (val operationResult =
			presenter.resourceProvider.loadDetails(presenter.cardDataHolder.operation.operationId)) {
			is Result.Success -> {
				AppUtils.withMainContext {
					// Wraps the one loaded operation in a single-element list for the Operations
					// event.
					EventBus.post(Operations(Collections.singletonList(operationResult.value)))
					presenter.viewState?.setConfirmButtonEnabled(refresh)
				}
			}
			is Result.Failure -> {
				when (val error = operationResult.error) {
					is Error.Expired -> {
						AppUtils.withMainContext {
							presenter.viewState.show(
								titleId = R.string.oops,
								errorId = R.string.error_loading_internet_alert,
								operationResId = R.string.close
							)
							presenter.viewState?.hideProgress()
						}
						// Returns early so the confirm button's enabled state stays unchanged.
						return
					}
					is Error.Restrictions -> {
						AppUtils.withMainContext {
							presenter.viewState.show(
								operationResId = R.string.close,
								title = error.title,
								errorMessage = error.message
							)
							presenter.viewState?.hideProgress()
						}
						return
					}
					else -> {
						// Any other error goes to the presenter's handling, then falls through to
						// the button update below.
						presenter.handleError(operationResult)
					}
				}
				AppUtils.withMainContext {
					presenter.viewState?.setConfirmButtonEnabled(refresh)
				}
			}
			else -> {
				presenter.handleError(operationResult)
				AppUtils.withMainContext {
					presenter.viewState?.setConfirmButtonEnabled(refresh)
				}
			}
		}
	}
}
