/*
 * Loads recent requisites recipients into the view and, when one is picked, copies its details
 * into the shared payment form state before opening the payment bottom sheet. Loading runs on
 * first attach and again whenever the fragment asks. It runs on the presenter's scope and switches
 * to the main context for view updates. Both an item pick and the empty state first report a
 * toggle value to the analytics object.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment.recent

import analytics.payments.PaymentsAnalyticsEvents
import androidx.navigation.ActionOnlyNavDirections
import app.crypto.result.Result
import app.payment.RecentCounterParty
import app.payment.usecase.ItemFetcher
import app.payment.usecase.StateProvider
import app.payments.flow.RecommendedSrcAccountUseCase
import app.ui2.ParcelableItem
import app.util.AppUtils
import com.qualeto.android.domain.entity.organization.PaymentForms
import com.qualeto.android.feature.payment.requisites.R
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import kotlinx.coroutines.launch
import moxy.presenterScope

class RequisitesRecentRecipientPresenter(
    private val recipientRepository: ItemFetcher,
    private val formStateFlow: StateProvider,
    private val paymentFormsProvider: RecommendedSrcAccountUseCase,
    val loadingState: PaymentsAnalyticsEvents
) : BaseMvpPresenter<RequisitesRecentRecipientView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadData()
    }

    /**
     * On success this clears the fade and flags the empty text when the list is empty. Each
     * recipient is mapped to a ParcelableItem of its name, an empty string and the first bank's
     * code. Any other result is passed to handleError and fades the content.
     */
    fun loadData() {
        scope.launch {
            val result = recipientRepository.fetchItems("requisites")
            if (result is Result.Success) {
                val items = result.data
                AppUtils.withMainContext {
                    viewState?.setContentFade(false)
                    viewState?.animateTextVisible(items.isEmpty())
                    viewState?.showItems(items.map { ParcelableItem(it.name.orEmpty(), "", it.banks?.firstOrNull()?.bankCs.orEmpty(), it) })
                }
            }
            if (result is Result.Success) return@launch
            handleError(result)
            AppUtils.withMainContext { viewState?.setContentFade(true) }
        }
    }

    fun onItem(data: Any?) = presenterScope.launch {
        loadingState.onToggleChanged(false)
        // Data that is not a RecentCounterParty ends the call after the analytics report, so the
        // form is not changed and no navigation happens.
        val item = data as? RecentCounterParty ?: return@launch
        val srcAccount = paymentFormsProvider.getRecommendedSrcAccount(PaymentForms.Type.REQUISITES)
        val formState = formStateFlow()
        // The receiver is marked as needing verification and unchanged, and the bank block takes
        // the first bank while keeping the whole list as recent banks; with no banks these fields
        // become null.
        formState.value = formState.value.copy(
            receiver = formState.value.receiver.copy(
                isCounterpartyVerificationRequired = true,
                name = item.name,
                inn = item.inn,
                kpp = item.kpp,
                isChanged = false
            ),
            bank = formState.value.bank.copy(
                name = item.banks?.firstOrNull()?.bankName,
                bic = item.banks?.firstOrNull()?.bankBic,
                account = item.banks?.firstOrNull()?.counterPartyCs,
                code = item.banks?.firstOrNull()?.bankCs,
                icon = item.banks?.firstOrNull()?.bankIcon,
                recentBanks = item.banks,
                isChanged = true
            ),
            sum = formState.value.sum.copy(
                accountId = srcAccount?.accountId,
                accountNumber = srcAccount?.accountNumber,
            ),
            sending = formState.value.sending.copy(
                isRepeatPayment = false
            )
        )

        viewState.showBottomSheet(ToPayment())
    }

    fun onEmptyState() = with(viewState) {
        loadingState.onToggleChanged(true)
        showBottomSheet(ActionOnlyNavDirections(R.id.action_to_new_document))
    }
}
