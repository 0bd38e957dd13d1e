/*
 * Extends OtpView with a second loading state and two error screens, each kept once in Moxy's
 * replay queue by AddToEndSingle.
 */
package com.qualeto.android.presentation.presenter.services.accounting.activation.application.confirmation

import com.qualeto.android.feature.common.otp.ui.fragment.OtpView

import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface AccountingActivationOtpView : OtpView {

    fun showLoading2()

    fun showTaxesAlreadyOpened()
    fun showCurrencyOperationsError()
}
