/*
 * Declares the commands a main-bank screen receives through Moxy: calls without their own
 * annotation run once and are not replayed, while the two toggles keep only their latest value for
 * a reattached view.
 */
package com.qualeto.android.presentation.presenter.profile.sbp_settings.main_bank

import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@OneExecution
interface MainBankView : BaseMvpView {

    @AddToEndSingle
    fun setSubmitEnabled(enabled: Boolean)

    @AddToEndSingle
    fun showProgress(show: Boolean)

    fun showConfirmation(confirmationData: ConfirmationData, phoneNumber: String, code: String?)

    fun showPageProgress()
}
