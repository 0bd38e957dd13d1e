/*
 * Commands that BankSelectionPresenter sends to the bank selection screen. By default, only the
 * last command of each kind is kept and replayed to a newly attached view. Commands marked
 * OneExecution run once and are not replayed, so navigation, errors, list clearing and change
 * notifications don't repeat after the view is recreated.
 */
package com.qualeto.android.presentation.presenter.card_payment.sbp_global.new_recipient.bank

import com.qualeto.android.domain.entity.card_payment.sbp_global.PaymentArgs
import com.qualeto.android.domain.entity.sbp.global.Country
import com.qualeto.core.ui.common.presentation.BaseMvpView
import app.ui.items.TitledItem
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface BankSelectionView : BaseMvpView {
    fun setLoading(isLoading: Boolean)

    fun setNextButtonEnabled(enabled: Boolean)

    fun setBankSelectionEnabled(enabled: Boolean)

    fun showSelectedCountry(country: Country)

    fun showBanks(banks: List<TitledItem>)

    @OneExecution
    fun notifyBanksChanged()

    @OneExecution
    fun navigateToAmount(args: PaymentArgs)

    @OneExecution
    fun navigateToConfirmation(args: PaymentArgs)

    @OneExecution
    fun showError()

    @OneExecution
    fun showCountryListUpdated()

    @OneExecution
    fun clearBanks()

    @OneExecution
    fun showErrorMessage(message: String)
}
