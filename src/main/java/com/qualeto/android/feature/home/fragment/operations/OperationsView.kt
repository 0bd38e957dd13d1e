package com.qualeto.android.feature.home.fragment.operations

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface OperationsView : BaseMvpView {
    fun showOperations(pagedOperations: LiveData<PagedList<Any>>)
    fun showContent()
    fun setRefreshing(show: Boolean)
    fun setLoading(loading: Boolean)

    /**
     * Repeats the interface's strategy; Moxy keeps only the latest call of each command for views
     * that reattach.
     */
    @AddToEndSingle
    fun setAccountOpeningEnabled(enabled: Boolean)
    fun showMessage(res: Int?)

    /**
     * Shows the hint of a company opening that is still hidden on the home screen.
     */
    fun showOpeningHint(visible: Boolean)
}
