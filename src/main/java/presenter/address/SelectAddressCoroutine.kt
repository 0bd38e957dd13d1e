/*
 * Shows the chosen address suggestion in the view by launching a coroutine on the presenter's
 * scope and switching to the main context.
 */
package presenter.address

import app.util.AppUtils
import com.qualeto.android.presentation.presenter.card_account.management.issue.order.address.AddressSelectionPresenter
import app.order.SuggestionAddress
import kotlinx.coroutines.launch

private fun AddressSelectionPresenter.selectAddress(suggestion: SuggestionAddress) {
    scope.launch {
        AppUtils.withMainContext { viewState?.showSelectedAddress(suggestion) }
    }
}
