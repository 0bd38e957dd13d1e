/*
 * Persists the config event, waits 150 ms, and then checks the main store for an item with the
 * given code. Only when no such item exists does it run OnRestoreUpdateState on the main context.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment

import app.util.AppUtils
import app.ui.helpers.ListItemMatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Body of ByRequisitesPresenter.onRestore. */
class OnRestoreCoroutine(private val presenter: ByRequisitesPresenter) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        presenter.config.persistEvent()
        delay(150L)
        if (!ListItemMatcher.containsItemWithCode(presenter.getMainStore(), 2131363374)) {
            AppUtils.withMainContext(OnRestoreUpdateState(presenter))
        }
    }
}
