/*
 * Contract for ordering a card: loading, city, address, design, form, field and error state replay
 * on reattach, while confirmation, OTP navigation and the sent-code notice fire once.
 */
package com.qualeto.android.presentation.view.card_account.management.issue

import app.order.CityDetail
import app.order.SuggestionAddress

import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.core.ui.common.presentation.BaseMvpView

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface IssueCardView : BaseMvpView {
    fun setLoadingVisible(visible: Boolean)

    /**
     * Either value may be null, so the view must handle a missing city or address.
     */
    fun showCityAndAddress(city: CityDetail?, address: SuggestionAddress?)

    fun showDesign(design: BankAccount.Design)

    fun showOrderForm()

    /**
     * Street and issue errors replay on reattach, so an error stays visible after recreation until
     * the same method is called again.
     */
    fun showStreetError(message: String)

    fun setSubmitEnabled(enabled: Boolean)

    fun setFieldsEnabled(enabled: Boolean)

    @OneExecution
    fun showIssueConfirmation(phone: String, confirmationData: ConfirmationData)

    fun showIssueError(message: String)

    @OneExecution
    fun navigateToOtp()

    @OneExecution
    fun showOtpConfirmation(phone: String, confirmationData: ConfirmationData)

    @OneExecution
    fun showCodeSent(code: String)
}
