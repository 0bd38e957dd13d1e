/*
 * Screen contract for the crypto operations list; AddToEndSingle keeps only the latest call of
 * each command for replay to attached views.
 */
package com.qualeto.android.feature.crypto.wallet.main.operations

import androidx.paging.PagingData
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface CryptoOperationsView : BaseMvpView{
    fun showRefreshing(show: Boolean)

    fun showLoading(show: Boolean)

    fun clearOperations()

    fun showOperations(operations: PagingData<Any>)
}
