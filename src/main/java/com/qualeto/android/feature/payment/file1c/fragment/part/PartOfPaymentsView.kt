/*
 * Commands for the payments-from-file screen; by default each command replaces its previous call
 * and is replayed on reattach, while messages and file lists run only once.
 */
package com.qualeto.android.feature.payment.file1c.fragment.part

import androidx.annotation.StringRes
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface PartOfPaymentsView : BaseMvpView {

    @OneExecution
    fun showMessageRes(@StringRes messageRes: Int)

    @OneExecution
    fun showFiles(fileIds: Array<String>)

    fun setLoading(isLoading: Boolean)

    fun showError(message: String?)
}
