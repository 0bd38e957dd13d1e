package callbacks

import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.domain.entity.organization.PaymentForms
import com.qualeto.android.feature.selection.ui.fragment.AccountSelectionClickAccountHandler
import com.qualeto.android.feature.selection.ui.fragment.AccountSelectionFragment
import kotlinx.coroutines.launch
import listeners.SelectionListener

/** Row clicks of a list screen; [kind] 20 is AccountSelectionFragment's account row. */
class ItemClickCallback(private val kind: Int, private val target: Any?) : SelectionListener {

    override fun onAccountSelected(account: BankAccount) {
        val presenter = (target as AccountSelectionFragment).presenter
        val args = presenter.args
        // The main accounts list without preset ids makes the account the current one; any other
        // picker hands the account back to the screen that asked.
        if (args.type == PaymentForms.Type.MAIN && args.accountIds == null) {
            presenter.scope.launch { AccountSelectionClickAccountHandler(account, presenter).handle() }
        } else {
            presenter.viewState.showAccountOpened(account)
        }
    }
}
