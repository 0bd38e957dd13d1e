/*
 * Searches addresses in a coroutine after a short wait, then shows filtered suggestions on the
 * main context, or hands any other result to handleError.
 */
package presenter.address

import kotlinx.coroutines.delay
import app.util.AppUtils
import com.qualeto.android.presentation.presenter.card_account.management.issue.order.address.AddressSelectionPresenter
import app.crypto.result.Result

private fun AddressSelectionPresenter.searchAddress(withQuery: String) {
    launch {
        // pause 200 ms before the search request
        delay(200L)
        when (val eithers = addressRepository.searchAddress(withQuery)) {
            is Result.Success -> AppUtils.withMainContext {
                viewState?.setLoadingVisible(false)
                // Drops a suggestion only when street is null and city name or house is also null;
                // a null suggestions list passes through as null.
                viewState?.showAddresses(eithers.data.suggestions
                    ?.filterNot { it.street == null && (it.cityName == null || it.house == null) },
                    withQuery)
            }
            else -> {
                handleError(eithers)
                AppUtils.withMainContext { viewState?.setLoadingVisible(true) }
            }
        }
    }
}
