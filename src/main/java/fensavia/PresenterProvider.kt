/*
 * A factory lambda that, for a fragment and an integer id, returns either a newly built presenter
 * or Unit after starting work on an existing presenter. Ids 0, 1 and 2 build
 * SigningOrderPresenter, ClosingAccountPresenter and PayWithQrPresenter, resolving their
 * dependencies through Koin get(). Every other id launches getBank on the
 * FpsTransferAutomationFragment presenter. Each branch casts the fragment, so a mismatched id
 * throws ClassCastException.
 */
package fensavia

import app.ui.screen.BaseFragment
import com.qualeto.android.presentation.presenter.business_account.foreign_exchange_transactions.incoming.signing.SigningOrderPresenter
import com.qualeto.android.presentation.presenter.business_account.management.closing.ClosingAccountPresenter
import com.qualeto.android.presentation.presenter.card_payment.c2b.qr.payment.PayWithQrPresenter
import com.qualeto.android.ui.fragment.business_account.foreign_exchange_transactions.incoming.signing.SigningOrderFragment
import com.qualeto.android.ui.fragment.business_account.management.closing.ClosingAccountFragment
import com.qualeto.android.ui.fragment.card_payment.c2b.qr.payment.PayWithQrFragment
import com.qualeto.android.ui.fragment.card_payment.me2me.automation.FpsTransferAutomationFragment
import di.fragmentScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get

class PresenterProvider(val fragment: BaseFragment<*>, val id: Int) : () -> Any {

    override fun invoke(): Any {
        return when (id) {
            // Inside with, both get() and navArgs resolve against the fragment. Each get() infers
            // its type from its constructor position, so reordering the arguments changes what is
            // fetched.
            0 -> with(fragment as SigningOrderFragment) {
                SigningOrderPresenter(
                    get(),
                    navArgs,
                    get(),
                    get(),
                    get(),
                    get(),
                    get()
                )
            }
            1 -> {
                val closingAccountFragment = fragment as ClosingAccountFragment
                // The first dependency is looked up through fragmentScope(). The remaining ones go
                // through the fragment's plain get().
                ClosingAccountPresenter(
                    closingAccountFragment.fragmentScope().get(),
                    closingAccountFragment.get(),
                    closingAccountFragment.get(),
                    closingAccountFragment.get(),
                    closingAccountFragment.get(),
                    closingAccountFragment.get()
                )
            }
            2 -> {
                val payWithQrFragment = fragment as PayWithQrFragment
                PayWithQrPresenter(
                    payWithQrFragment.get(),
                    payWithQrFragment.get(),
                    payWithQrFragment.get(),
                    payWithQrFragment.viewModel
                )
            }
            else -> {
                // getBank runs in a coroutine on the presenter's scope. Invoke returns Unit
                // without waiting for it.
                with((fragment as FpsTransferAutomationFragment).presenter) {
                    scope.launch { getBank() }
                }
                Unit
            }
        }
    }
}
