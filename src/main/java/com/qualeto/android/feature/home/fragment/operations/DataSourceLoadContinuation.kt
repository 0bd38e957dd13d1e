/*
 * Holds a Result and, when the suspending load is called, passes it unchanged to the presenter's
 * loadResult.
 */
package com.qualeto.android.feature.home.fragment.operations

import app.crypto.result.Result

class DataSourceLoadContinuation(
    private val presenter: OperationsPresenter,
    private val source: Result<Any>
) {
    suspend fun load() {
        presenter.loadResult(source)
    }
}
