/*
 * Declares screen commands that paidStatus and loadFees drive: amount, paged operations and empty
 * state.
 */
package com.qualeto.android.presentation.presenter.services.accounting.active

import androidx.lifecycle.LiveData
import androidx.paging.PagingData
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

/**
 * Moxy's AddToEndSingle strategy keeps only the latest call of each command for replay when a view
 * reattaches.
 */
@AddToEndSingle
interface PaidView : BaseMvpView {
    /** The refresh header (pull-to-refresh) for an opened service only (PaidStatusUpdate). */
    fun showAccountOpened(opened: Boolean)
    fun showPaidAmount(amount: Double?, currencyCode: String)
    fun showOperations(pagingData: LiveData<PagingData<Operation>>?)
    fun showEmptyState()
    override fun hideLoading()
}
