/*
 * Reacts to one DataSourceState by updating OperationsPresenter. It first clears the fetching
 * flag, then, depending on the state, marks loading complete, sets or clears the title message, or
 * starts loadOperations. For FINISH_CACHE and FINISH, a reload starts only when the presenter's
 * homeAction is neither loading nor in error. Any state without a branch only clears the flag.
 */
package com.qualeto.android.feature.home.fragment.operations

import com.qualeto.android.domain.entity.state.DataSourceState

class DataSourceStateHandler(
    private val presenter: OperationsPresenter,
    private val state: DataSourceState
) {
    fun handleState() {
        // Cleared before the when, so it happens for every state, including those that do nothing
        // else.
        presenter.isFetching = false
        when (state) {
            DataSourceState.FINISH_CACHE -> {
                val action = presenter.homeAction
                if (!action.isLoading && !action.isError) {
                    presenter.loadOperations()
                }
            }
            DataSourceState.FINISH -> {
                // FINISH, like EMPTY, passes false here; only FINISH_WITH_ERROR passes true.
                presenter.setLoadingComplete(false)
                val action = presenter.homeAction
                if (!action.isLoading && !action.isError) {
                    presenter.loadOperations()
                }
            }

            DataSourceState.FINISH_WITH_ERROR -> {
                presenter.setLoadingComplete(true)
                presenter.viewState?.showMessage(null)
            }

            DataSourceState.EMPTY -> {
                presenter.setLoadingComplete(false)
            }

            DataSourceState.INITIAL_EMPTY -> {
                val action = presenter.homeAction
                // If items are already listed and the home action is loading or failed, a fixed
                // message is shown and no reload happens. In every other case, including an empty
                // items list, operations are loaded.
                if (presenter.items.isNotEmpty() && (action.isLoading || action.isError)) {
                    presenter.viewState.showMessage(2132018578)
                } else {
                    presenter.loadOperations()
                }
            }

            DataSourceState.INITIAL_NOT_EMPTY -> {
                presenter.viewState?.showMessage(null)
            }

            else -> {
                /* no-op */
            }
        }
    }
}
