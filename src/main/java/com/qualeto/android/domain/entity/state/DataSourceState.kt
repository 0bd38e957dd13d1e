/*
 * Loading, finished, error and empty states reported for a data source.
 */
package com.qualeto.android.domain.entity.state

enum class DataSourceState {
    LOADING,
    INITIAL_LOADING,
    FINISH,
    FINISH_CACHE,
    FINISH_WITH_ERROR,
    EMPTY,
    INITIAL_EMPTY,
    INITIAL_NOT_EMPTY
}
