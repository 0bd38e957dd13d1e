/*
 * Lists recent budget recipients and turns a tapped one into a prefilled payment. The fragment
 * passes reloads and the empty-state choice to its presenter. For a chosen recent counterparty, it
 * writes the recipient, the treasury account and the recommended source account into the shared
 * state from stateHolder, then shows the payment directions.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.recent

import com.qualeto.android.R
import androidx.annotation.StringRes
import androidx.annotation.DrawableRes
import bottomsheet.ActionSheetFragment
import com.qualeto.android.domain.entity.organization.PaymentForms
import com.qualeto.android.domain.entity.payment.PartnerType
import kotlinx.coroutines.launch
import moxy.ktx.moxyPresenter
import moxy.presenterScope
import org.koin.android.ext.android.get
import app.payment.RecentCounterParty
import ui.base.ViewBindingScreen

class BudgetRecentRecipientFragment :
    ViewBindingScreen(),
    BudgetRecentRecipientView {

    /**
     * The five dependencies are resolved from Koin by type and matched to the constructor
     * parameters by position.
     */
    val presenter: BudgetRecentRecipientPresenter by moxyPresenter {
        BudgetRecentRecipientPresenter(get(), get(), get(), get(), get())
    }

    override val titleRes: Int?
        @StringRes
        get() = R.string.to_budget

    override val placeholderRes: Int
        @DrawableRes
        get() = R.drawable.ic_search_placeholder

    override val dividerIcon: Int?
        get() = R.drawable.ic_partner_type_budget

    override fun clearContent() {
        // Runs the presenter's fetch again, which either replaces the list or fades the content on
        // failure.
        presenter.scope.launch { presenter.loadData() }
    }

    override fun onEmptyState() {
        ActionSheetFragment().apply {
            // The partner type picked in the sheet starts the payment; the presenter routes OTHER
            // to the budget search.
            viewModel = { presenter.onCreatePayment(it) }
        }.show(childFragmentManager, ActionSheetFragment::class.java.simpleName)
    }

    /**
     * Data that is not a RecentCounterParty only triggers the toggle call. The source account
     * lookup suspends, so the state update and the navigation both wait inside the launched
     * coroutine until it returns.
     */
    override fun onDataReset(data: Any?) {
        presenter.progressController.onToggleChanged(false)
        (data as? RecentCounterParty)?.let { item ->
            presenter.presenterScope.launch {
                val recommendedSrcAccount = presenter.paymentFormsRepository.getRecommendedSrcAccount(
                    PaymentForms.Type.REQUISITES
                )
                presenter.stateHolder().apply {
                    // The receiver is forced to OTHER and marked changed, the treasury check is
                    // reset and repeat-payment mode is cleared, so the state describes a new
                    // payment to this counterparty.
                    value = value.copy(
                        receiver = value.receiver.copy(
                            partnerType = PartnerType.OTHER,
                            dstName = item.name,
                            dstInn = item.inn,
                            dstKpp = item.kpp,
                            okato = item.okato,
                            isChanged = true
                        ),
                        treasury = value.treasury.copy(
                            dstAccount = item.dstAccountNumber,
                            isErrorState = item.dstAccountNumber?.isNotEmpty() == true,
                            isChecked = false
                        ),
                        sum = value.sum.copy(
                            accountNumber = recommendedSrcAccount?.accountNumber,
                            accountId = recommendedSrcAccount?.accountId,
                        ),
                        sending = value.sending.copy(isRepeatPayment = false)
                    )
                }
                // Unlike onCreatePayment, this path skips budget search and opens the payment
                // screen directly with position 3.
                presenter.viewState.showAlert(ToPaymentDirections(PartnerType.OTHER, 3))
            }
        }
    }
}
