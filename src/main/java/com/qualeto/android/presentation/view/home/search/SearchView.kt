/*
 * Search screen contract: results arrive as paged LiveData, and the search and empty-state toggles
 * are kept for replay, while the result count and clearing run once.
 */
package com.qualeto.android.presentation.view.home.search

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface SearchView : BaseMvpView {

    @OneExecution
    fun showSearchResults(count: Int)

    /**
     * A null source is allowed and is kept like any other latest call.
     */
    fun showOperations(operations: LiveData<PagedList<Operation>>?)

    fun setSearchEnabled(enabled: Boolean)

    fun setEmptyVisible(visible: Boolean)

    @OneExecution
    fun clearSearch()
}
