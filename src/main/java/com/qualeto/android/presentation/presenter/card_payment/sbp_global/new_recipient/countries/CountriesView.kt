/*
 * Screen contract for the country list. Under Moxy's AddToEndSingle, only the last call of each
 * command is kept for replay on reattach. The two commands marked OneExecution run once and are
 * not replayed.
 */
package com.qualeto.android.presentation.presenter.card_payment.sbp_global.new_recipient.countries

import com.qualeto.android.domain.entity.card_payment.sbp_global.PaymentArgs
import com.qualeto.android.domain.entity.sbp.global.Country
import com.qualeto.core.ui.common.presentation.BaseMvpView
import app.ui.items.TitledItem
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface CountriesView : BaseMvpView {
    @OneExecution
    fun openPaymentScreen(country: Country, paymentArgs: PaymentArgs)

    @OneExecution
    fun showCountry(item: Country)

    fun showCountries(countries: List<TitledItem>)

    fun setContinueEnabled(isEnabled: Boolean)

    fun showLoading(isLoading: Boolean)
}
