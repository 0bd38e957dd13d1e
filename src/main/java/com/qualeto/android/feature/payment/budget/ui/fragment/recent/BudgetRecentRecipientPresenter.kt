/*
 * Loads recent budget counterparties and starts a payment for a chosen partner type. loadData
 * fetches the list and, on the main context, pushes either the items or a faded content state to
 * the view. onCreatePayment updates the shared payment state from stateHolder and sends navigation
 * directions through the view.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.recent

import app.ui2.ParcelableItem
import analytics.payments.PaymentsAnalyticsEvents
import app.util.AppUtils
import com.qualeto.android.domain.entity.organization.PaymentForms
import com.qualeto.android.domain.entity.payment.PartnerType
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import app.payment.usecase.ItemFetcher
import app.payments.flow.RecommendedSrcAccountUseCase
import kotlinx.coroutines.launch
import moxy.presenterScope
import app.payment.flow.BudgetStateProvider
import app.payment.flow.Refresher
import app.crypto.result.Result

class BudgetRecentRecipientPresenter(
    val budgetRepository: ItemFetcher,
    val stateHolder: BudgetStateProvider,
    val onPartnerChanged: Refresher,
    val paymentFormsRepository: RecommendedSrcAccountUseCase,
    val progressController: PaymentsAnalyticsEvents,
) : BaseMvpPresenter<BudgetRecentRecipientView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The list loads on first attach, and the fragment's clearContent reloads it later.
        scope.launch { loadData() }
    }

    suspend fun loadData() {
        val result = budgetRepository.fetchItems("budget")
        if (result is Result.Success) {
            val data = result.data
            AppUtils.withMainContext {
                viewState?.setContentFade(false)
                viewState?.animateTextVisible(data.isEmpty())
                // Each counterparty becomes an item with its name as the title and an empty second
                // text. The third text is the first bank's bankCs, or empty text when there are no
                // banks, and the counterparty itself is the payload.
                viewState?.showItems(
                    data.map { counterParty ->
                        ParcelableItem(
                            counterParty.name.orEmpty(),
                            "",
                            counterParty.banks?.getOrNull(0)?.bankCs.orEmpty(),
                            counterParty,
                        )
                    }
                )
            }
            return
        }
        // A non-success result goes to handleError and does not call showItems, so the current
        // items stay and only the content fades.
        handleError(result)
        AppUtils.withMainContext {
            viewState?.setContentFade(true)
        }
    }

    fun onCreatePayment(partnerType: PartnerType) {
        presenterScope.launch {
            progressController.onToggleChanged(true)
            stateHolder().apply {
                // This comparison must run before the copy below, which overwrites partnerType.
                // onPartnerChanged fires only on a real change, such as picking OTHER while the
                // state holds another type.
                if (partnerType != value.receiver.partnerType) {
                    onPartnerChanged()
                }
                val recommendedSrcAccount = paymentFormsRepository.getRecommendedSrcAccount(PaymentForms.Type.REQUISITES)
                value = value.copy(
                    receiver = value.receiver.copy(partnerType = partnerType),
                    sum = value.sum.copy(
                        accountNumber = recommendedSrcAccount?.accountNumber,
                        accountId = recommendedSrcAccount?.accountId,
                    )
                )
                // OTHER goes through budget search first, and any other type opens the payment
                // screen directly with position -1.
                val direction = when (partnerType) {
                    PartnerType.OTHER -> {
                        ToBudgetSearchDirections(partnerType)
                    }
                    else -> {
                        ToPaymentDirections(partnerType, -1)
                    }
                }
                viewState.showAlert(direction)
            }
        }
    }

}
