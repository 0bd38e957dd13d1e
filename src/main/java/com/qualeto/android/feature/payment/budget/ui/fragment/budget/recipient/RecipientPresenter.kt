package com.qualeto.android.feature.payment.budget.ui.fragment.budget.recipient

import app.util.AppUtils
import com.qualeto.android.domain.entity.payment.PartnerType
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.payment.model.PaymentData
import app.payment.flow.BudgetStateProvider
import app.payment.flow.ItemHandler
import app.payment.flow.PartnerRecipientSelector
import app.payment.flow.ValidationChecker

internal class RecipientPresenter(
    val recipientSelector: PartnerRecipientSelector,
    val stateProvider: BudgetStateProvider,
    val itemHandler: ItemHandler,
    val validator: ValidationChecker,
) : BaseMvpPresenter<RecipientView>() {

    var lastReceiver: PaymentData.Receiver? = null
    // The three mask fields' flags: inn (first), kpp (second) and, under isNameFilled, the third
    // field (okato), which is where the screen's tertiary callback stores its check.
    var isNameFilled = false
    var isInnFilled = false
    var isKppFilled = false

    /**
     * True only when the name, inn and kpp flags are all set. The result is also written into the
     * shared validation state.
     */
    fun getTreasuryButtonEnabled(): Boolean {
        val isEnabled = isNameFilled && isInnFilled && isKppFilled
        stateProvider().update {
            // As in the other steps, a valid step enables the next one (here the treasury step).
            it.copy(treasury = it.treasury.copy(isEnabled = isEnabled))
        }
        return isEnabled
    }

    /** Re-evaluates the step after a field changed (the screen's mask callbacks). */
    fun updateState() {
        getTreasuryButtonEnabled()
    }

    /**
     * Only customs and tax recipients load extra data, and only when the receiver was changed.
     * Other types just stop the loader.
     */
    fun loadRecipientData() {
        val partnerType = stateProvider().value.receiver.partnerType
        if (partnerType != PartnerType.CUSTOMS &&
            partnerType != PartnerType.TAX
        ) {
            viewState.setLoading(false)
            return
        }

        if (stateProvider().value.receiver.isChanged) {
            viewState.setButtonEnabled(true)
            scope.launch { loadData(partnerType) }
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showHint(2132019020)
        viewState.showTitle(2132019022)
        viewState.showOkatoMask()
        // The inputs' watchers write what clearing leaves into the state: a recipient set before
        // this page was made (a recent one picked, the wizard opened at its details) is kept.
        val receiver = stateProvider().value.receiver
        viewState.clearFields()
        stateProvider().update { it.copy(receiver = receiver) }

        // Collected on the main thread, where the fields' watchers write lastReceiver before the state, so a
        // state read before a watcher's write can't pass for a change and put older text back in the fields.
        scope.launch(Dispatchers.Main) {
            stateProvider().collect { appData ->
                val receiver = appData.receiver
                // The first emission, or a change in partner type, name, inn, kpp or okato,
                // refreshes the recipient. Other state changes are ignored.
                if (lastReceiver == null ||
                    lastReceiver!!.partnerType != receiver.partnerType ||
                    lastReceiver!!.dstName != receiver.dstName ||
                    lastReceiver!!.dstInn != receiver.dstInn ||
                    lastReceiver!!.dstKpp != receiver.dstKpp ||
                    lastReceiver!!.okato != receiver.okato
                ) {
                    lastReceiver = receiver
                    val dstName = receiver.dstName
                    if (dstName != null && dstName.length > 160) {
                        // Recipient name is limited to 160 characters
                        val stateFlow = stateProvider()
                        val currentData = stateFlow.value
                        val currentReceiver = stateFlow.value.receiver
                        val currentName = stateFlow.value.receiver.dstName
                        // Writing the trimmed name back emits new state whose name differs from
                        // lastReceiver, so the screen is refreshed again. For example, a
                        // 200-character name is shown at 160.
                        stateFlow.value = currentData.copy(
                            receiver = currentReceiver.copy(dstName = currentName?.take(160))
                        )
                        AppUtils.withMainContext { checkDstNameCompleted() }
                    }
                    AppUtils.withMainContext {
                        val dstInn = receiver.dstInn.orEmpty()
                        val dstKpp = receiver.dstKpp.orEmpty()
                        // Null inn and kpp are shown as empty strings. The name and okato are
                        // passed as they are.
                        viewState.showRecipient(receiver.dstName, dstInn, dstKpp, receiver.okato)
                    }
                }
            }
        }
        // Runs right away, without waiting for the first collected state.
        loadRecipientData()
    }
}
