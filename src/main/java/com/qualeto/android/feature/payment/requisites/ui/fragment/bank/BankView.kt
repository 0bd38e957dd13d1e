/*
 * Commands a bank-details presenter sends its screen; under Moxy's AddToEndSingle the latest call
 * of each setter is replayed to a reattached view, while OneExecution messages and account details
 * fire once.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment.bank

import androidx.annotation.StringRes
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface BankView : BaseMvpView {
    fun setLoading(isLoading: Boolean)

    fun setBlocked(blocked: Boolean)

    fun setNextEnabled(enabled: Boolean)

    fun setTitle(@StringRes titleRes: Int)

    @OneExecution
    fun showMessage(@StringRes messageRes: Int)

    @OneExecution
    fun showAccountDetails(bankName: String?, bic: String?, correspondentAccount: String?, bankId: String?)
}
