/*
 * Pushes a step to the view, mapping -1 to 5 and shifting any other value down by one, so 3
 * becomes 2.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget

internal class SetStepCoroutine(
    private val presenter: BudgetPaymentPresenter,
    private val step: Int
) {
    operator fun invoke() {
        val currentStep: Int = step

        return presenter.getViewState().setStep(if (currentStep == -1) 5 else currentStep - 1)
    }
}
