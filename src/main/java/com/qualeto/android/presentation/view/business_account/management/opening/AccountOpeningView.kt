/*
 * Commands for the account-opening flow. Documents, loading and submit state keep their latest
 * call for replay. showConfirmation, showStep and showSmsConfirmation are one-shot and are not
 * repeated after recreation.
 */
package com.qualeto.android.presentation.view.business_account.management.opening

import app.account.Possibility
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface AccountOpeningView : BaseMvpView {
    @OneExecution
    fun showConfirmation(
        confirmationData: ConfirmationData?,
        phone: String?,
        emails: Array<String?>?
    )

    fun showDocuments(
        documents: List<Possibility>
    )

    fun setLoading(
        isLoading: Boolean
    )

    @OneExecution
    fun showStep(
        step: Int
    )

    fun setSubmitEnabled(
        isEnabled: Boolean
    )

    /**
     * Has the same parameter types as showConfirmation, all nullable, with the email array named
     * in the singular.
     */
    @OneExecution
    fun showSmsConfirmation(
        confirmationData: ConfirmationData?,
        phone: String?,
        email: Array<String?>?
    )
}
