/*
 * Handles clicks by kind. Kind 0 clears the chosen document type, then stores the new form state
 * and revalidates the form. Any other kind opens the document date picker and connects its buttons
 * and cancel to the fragment.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.details

import android.view.View

class PickerClickListener(
    val fragment: BudgetDetailsFragment,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val presenter = fragment.presenter
                presenter.viewState.showPartnerInfo(partner = null, partnerType = null, refreshPartner = true)
                val stateFlow = presenter.stateFlowSupplier.invoke()
                val details = stateFlow.value.details
                // isChanged becomes true if it already was true or if an other document was given.
                // For example, isChanged false and isOtherDocumentGiven true give true, while
                // false and false stay false.
                presenter.formState = details.copy(
                    documentType = null,
                    otherDocumentTypeDisplayText = null,
                    isOtherDocumentGiven = false,
                    isChanged = stateFlow.value.details.isChanged || stateFlow.value.details.isOtherDocumentGiven != false
                )
                stateFlow.value = stateFlow.value.copy(details = presenter.formState)
                presenter.validateForm()
            }
            else -> {
                val picker = fragment.documentDateSelection
                picker.show(fragment.parentFragmentManager, "PICKER_TAG")
                picker.addOnPositiveButtonClickListener { fragment.onDocumentDateSelected(it) }
                // The negative button and cancel both mark the document date as missing, but only
                // when the phone input holds the empty-field text.
                picker.addOnNegativeButtonClickListener(DocumentDateClickListener(fragment = fragment, kind = 1))
                picker.addOnCancelListener(DocumentDateCancelListener(fragment = fragment, kind = 0))
            }
        }
    }
}
