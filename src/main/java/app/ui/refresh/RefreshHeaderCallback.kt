/*
 * Callbacks a refresh header receives: binding its view, changes to the refreshing state, and the
 * finish and reset events.
 */
package app.ui.refresh

import com.qualeto.core.ui.widget.refresh.RefreshHeaderView

interface RefreshHeaderCallback {

    fun bindHeaderView(headerView: RefreshHeaderView)

    fun setRefreshing(refreshing: Boolean)

    fun onRefreshFinished()

    fun onRefreshReset()

}
