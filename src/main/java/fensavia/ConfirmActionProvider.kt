/*
 * A deferred action that an integer id selects against a given fragment. Invoking it either runs a
 * confirmation step on a signing fragment's presenter or builds a new TalvoRoPresenter. Each
 * branch casts the fragment, so an id paired with the wrong fragment type throws
 * ClassCastException.
 */
package fensavia

import app.ui.screen.BaseFragment
import com.qualeto.android.core.analytics.IncomeInvoiceNoticeType
import com.qualeto.android.presentation.presenter.business_account.foreign_exchange_transactions.incoming.confirmation.contract.TalvoRoPresenter
import com.qualeto.android.ui.fragment.business_account.foreign_exchange_transactions.incoming.confirmation.contract.TalvoRoFragment
import com.qualeto.android.ui.fragment.business_account.foreign_exchange_transactions.incoming.signing.SigningOrderFragment
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get

class ConfirmActionProvider(val fragment: BaseFragment<*>, val id: Int) : () -> Any {

    override fun invoke(): Any {
        return when (id) {
            // Id 0 logs a warning and enables confirm before launching onOrderSelected(true)
            // asynchronously. Invoke returns Unit without waiting for that coroutine.
            0 -> with((fragment as SigningOrderFragment).presenter) {
                analyticsTracker.showWarning(selectedEvent?.issueId, IncomeInvoiceNoticeType.ORDER, selectedEvent?.isSaleMandatory)
                viewState?.setConfirmEnabled(true)
                scope.launch{ onOrderSelected(true) }
                Unit
            }

            else -> {
                // Any id other than 0 takes this branch, including negative values.
                val talvoRoFragment = fragment as TalvoRoFragment
                TalvoRoPresenter(
                    talvoRoFragment.navArgs,
                    talvoRoFragment.get()
                )
            }
        }
    }
}
