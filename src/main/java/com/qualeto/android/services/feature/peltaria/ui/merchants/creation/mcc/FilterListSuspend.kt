/*
 * Filters the presenter's loaded groups in its coroutine scope and shows the matches on the main
 * thread. A group matches when its title contains the trimmed query, ignoring case, or when
 * matches accepts the query.
 */
package com.qualeto.android.services.feature.peltaria.ui.merchants.creation.mcc

import app.util.AppUtils
import app.model3.Group2 as Group
import kotlinx.coroutines.launch

internal fun MccSelectionPresenter.filterList(string: String) {
    scope.launch {
        val filteredList = arrayListOf<Group>()

        allMccs.filter { mcc -> mcc.title?.contains(string.trim(), true) == true || mcc.matches(string.trim()) }
            .forEach { mcc -> filteredList.add(Group(mcc.codes, mcc.icon, mcc.title).apply { filter = string.trim() }) }

        AppUtils.withMainContext { viewState.showItems(filteredList) }
    }
}
