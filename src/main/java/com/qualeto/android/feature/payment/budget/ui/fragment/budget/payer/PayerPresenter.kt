/*
 * Drives the payer step over a shared budget state flow. onFirstViewAttach collects that flow, and
 * when a compared payer field differs from lastState it stores the payer. It then runs
 * PayerViewStateCoroutine on the main thread and recomputes the submit button. The button flag is
 * written back into the state's details. submit sends when the state has changes, otherwise it
 * clears loading and reports a validation error.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.payer

import com.qualeto.android.domain.entity.payment.validation.ValidationError
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import app.payment.flow.BudgetStateProvider
import app.payment.flow.ItemHandler
import app.payment.flow.ValidationChecker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.update
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.payer.entity.PaymentFor
import app.payment.model.PaymentData
import moxy.InjectViewState
import androidx.navigation.ActionOnlyNavDirections
import com.qualeto.android.R
import moxy.presenterScope

@InjectViewState
class PayerPresenter(
    val stateProvider: BudgetStateProvider,
    val dataSource: ItemHandler,
    val validator: ValidationChecker
) : BaseMvpPresenter<PayerView>() {

    /**
     * Last payer pushed to the view. It stays null until the first emission, which therefore
     * always renders.
     */
    var lastState: PaymentData.Payer? = null

    /** The payer as last typed in the third person's fields (PayerFragment's watchers). */
    var payer: PaymentData.Payer? = null

    fun stateFlow() = stateProvider()

    fun onTyping() = refreshSubmitButton()

    /**
     * A retry simply reruns submit with the current state.
     */
    fun retryRequest() = submit()

    fun setPaymentFor(value: PaymentFor) {
        // Only the flag flips and the third-person fields are kept. Because the collector compares
        // forThirdPerson, the screen re-renders when the flag actually changes.
        stateProvider().update { it.copy(payer = it.payer.copy(forThirdPerson = value == PaymentFor.THIRD_PARTY)) }
    }

    /** Opens the tax payer status list (TaxPayerStatusFragment); the picked status comes back in the state. */
    fun chooseSummaryDate() = viewState.showBottomSheet(ActionOnlyNavDirections(R.id.to_tax_payer_status))

    /** Focus on the third person's name field: the search it starts is in no file. */
    fun makeSearch() = Unit


    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        scope.launch {
            stateProvider().collect { model ->
                val payer = model.payer
                val lPayer = lastState

                // Only these nine fields are compared, so a change elsewhere in the payer does not
                // re-render.
                if ((lPayer == null) ||
                    (lPayer.forThirdPerson != payer.forThirdPerson ||
                            lPayer.taxPayerStatus != payer.taxPayerStatus ||
                            lPayer.srcInn != payer.srcInn ||
                            lPayer.srcKpp != payer.srcKpp ||
                            lPayer.srcName != payer.srcName ||
                            lPayer.taxPayerStatusForThirdPerson != payer.taxPayerStatusForThirdPerson ||
                            lPayer.srcInnForThirdPerson != payer.srcInnForThirdPerson ||
                            lPayer.srcKppForThirdPerson != payer.srcKppForThirdPerson ||
                            lPayer.srcNameForThirdPerson != payer.srcNameForThirdPerson)
                ) {

                    lastState = payer
                    // The view update and the state write done by refreshSubmitButton both run on
                    // the main thread.
                    withContext(Dispatchers.Main) {
                        PayerViewStateCoroutine(this@PayerPresenter, model).run()
                        refreshSubmitButton()
                    }

                }
            }
        }
    }

    fun refreshSubmitButton() {
        val local = lastState

        // For a third person, a status must be set and the trimmed name must be 1 to 160
        // characters. A null or blank name gives length 0 and disables the button, and so does a
        // 161-character name. With no lastState yet, the else branch gives false.
        val isEnabled = if (local?.forThirdPerson == true) {
            local.currentTaxPayerStatus() != null && local.srcNameForThirdPerson
                ?.trim()
                ?.length
                .let { it ?: 0 } in 1..160
        } else {
            local?.currentTaxPayerStatus() != null
        }

        setSubmitEnabled(isEnabled)
    }

    fun setSubmitEnabled(longEnabled: Boolean) {
        // Only details changes here, so the collector's payer comparison finds no difference and
        // this write does not loop back into a re-render.
        stateProvider().value = stateProvider().value.copy(
            details = stateProvider().value.details.copy(isEnabled = longEnabled)
        )
    }

    fun submit() {
        // With changes, sending starts in presenterScope and the rest of this method is skipped.
        if (stateProvider().value.hasChanges()) {
            presenterScope.launch {
                SendTreasuryCoroutine(this@PayerPresenter).run()
            }
            return
        }

        viewState.setLoading(false)

        // Without changes, the validator is asked with index 2, and a null result means nothing is
        // shown.
        val validationError = validator.fromIndex(2)

        if (validationError != null) {
            showValidationError(validationError)
        }
    }

    fun showValidationError(validationError: ValidationError) {
        // Only errors with groupIndex 0 or 1 produce a dialog. Its button sends the view to that
        // group, so groupIndex 1 leads to showError(1). Groups 2 and higher are dropped silently.
        if (validationError.groupIndex < 2)
            viewState.showInfoDialog(
                titleRes = 2132019461,
                messageText = validationError.message,
                positiveButtonAction = { viewState.showError(validationError.groupIndex) }
            )
    }
}
