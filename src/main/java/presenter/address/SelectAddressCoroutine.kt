package presenter.address

import com.google.android.gms.internal.mlkit_common.z_2
import com.qualeto.android.presentation.presenter.card_account.management.issue.order.address.AddressSelectionPresenter
import app.order.SuggestionAddress
import kotlinx.coroutines.launch

private fun AddressSelectionPresenter.selectAddress(suggestion: SuggestionAddress) {
    scope.launch {
        // The suggestion is shown unchanged; nothing is fetched from the repository here.
        z_2.o { viewState?.showSelectedAddress(suggestion) }
    }
}
