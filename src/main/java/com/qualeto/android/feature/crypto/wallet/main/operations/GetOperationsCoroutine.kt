/*
 * Loads crypto operations as paged data and hands each result to the presenter's view. invoke
 * first sets the loading state on the main thread, then takes the pager from the use case. It
 * inserts date headers between operations of different days and maps operations to list items. The
 * flow is cached in the caller's scope. Each new PagingData replaces the shown list on the main
 * thread, and collectLatest cancels handling of an older emission when a newer one arrives.
 */
package com.qualeto.android.feature.crypto.wallet.main.operations

import androidx.paging.PagingData
import androidx.paging.TerminalSeparatorType
import androidx.paging.cachedIn
import androidx.paging.insertSeparators
import androidx.paging.map
import app.util.AppUtils.withMainContext
import com.qualeto.android.domain.entity.crypto.CryptoOperation
import dateutils.DateFormatter
import app.ui.actions.HeaderItem
import app.ui.actions.OperationItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import moxy.presenterScope
import app.crypto.result.Result
import app.packageinfo.AppUtils

internal class GetOperationsCoroutine(
    private val presenter: CryptoOperationsPresenter,
    private val refresh: Boolean
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Runs on the main thread and finishes before the pager is built, so the view state
        // changes before any page is delivered.
        withMainContext { SetLoadingCoroutine(presenter, refresh).invoke() }

        // Сначала получаем базовые операции
        // A failed page goes to the presenter's getNewOperations, launched in its scope.
        val pager = presenter.operationsUseCase.loadOperations { result ->
            presenter.presenterScope.launch { presenter.getNewOperations(result as Result<*>) }
        }

        // Headers are inserted before mapping, so the separator sees raw CryptoOperation values;
        // cachedIn after both transforms keeps the finished items alive in scope instead of
        // reloading them.
        pager.flow
            .map { pagingData ->
                pagingData
                    .insertSeparators(TerminalSeparatorType.FULLY_COMPLETE) { before: CryptoOperation?, after: CryptoOperation? ->
                        DateSeparatorCoroutine(presenter)(before, after)
                    }
                    .map { item -> OperationItemMapper()(item) }
            }
            .cachedIn(scope)
            .collectLatest { data -> PagingDataCollector(presenter).invoke(data) }
    }

    private class PagingDataCollector(
        private val presenter: CryptoOperationsPresenter
    ) {
        suspend fun invoke(data: PagingData<Any>) {
            withMainContext { ShowOperationsCoroutine(presenter, data).invoke() }
        }
    }

    private class ShowOperationsCoroutine(
        private val presenter: CryptoOperationsPresenter,
        private val data: PagingData<Any>
    ) {
        suspend fun invoke() {
            // The old list is cleared before the new PagingData is shown, and loading is hidden as
            // soon as an emission arrives.
            presenter.viewState.clearOperations()
            presenter.viewState.showLoading(false)
            presenter.viewState.showOperations(data)
        }
    }

    private class OperationItemMapper() {
        operator fun invoke(item: Any): Any =
            when (item) {
                is CryptoOperation -> {
                    // An operation whose operation field is null passes through unchanged, as do
                    // headers, which are not CryptoOperation.
                    item.operation?.let { OperationItem(it, item.createdOperation) } ?: item
                }

                else -> item
            }
    }

    // Inserts a day header where two neighbouring operations fall on different dates
    private class DateSeparatorCoroutine(
        private val presenter: CryptoOperationsPresenter
    ) {
        operator fun invoke(before: CryptoOperation?, after: CryptoOperation?): HeaderItem? {
            // Days are compared as yyyy-MM-dd strings, so the time of day is ignored; a missing
            // neighbour or date gives null.
            val pre = before?.operation?.date?.let { DateFormatter.format(it, "yyyy-MM-dd") }
            val aft = after?.operation?.date?.let { DateFormatter.format(it, "yyyy-MM-dd") }

            // At the list start, before is null, so a header goes above the first dated operation;
            // at the end, after is null and no header is added; if after has no date, no header is
            // added.
            return if (pre != aft && after != null) {
                after.operation?.date?.let { date ->
                    HeaderItem(DateFormatter.format(date, "d MMMM yyyy"))
                }
            } else {
                null
            }
        }
    }

    private class RefreshOperationsCoroutine(
        private val presenter: CryptoOperationsPresenter,
        private val error: Result<Any>
    ) {
        suspend operator fun invoke() {
            withMainContext { ShowRefreshStateCoroutine(presenter).invoke() }
            presenter.refreshOperations(error)
        }

        private class ShowRefreshStateCoroutine(
            private val presenter: CryptoOperationsPresenter
        ) {
            suspend operator fun invoke() {
                presenter.viewState.clearOperations()
                presenter.viewState.showRefreshing(true)
            }
        }
    }

    private class SetLoadingCoroutine(
        private val presenter: CryptoOperationsPresenter,
        private val refresh: Boolean
    ) {
        suspend operator fun invoke() {
            // With refresh false the view is left unchanged.
            if (refresh) presenter.viewState.showLoading(true)
        }
    }
}
