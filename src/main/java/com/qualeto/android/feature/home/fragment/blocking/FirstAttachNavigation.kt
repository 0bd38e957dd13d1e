/*
 * Asks the view to navigate by the client's status, using the nav graph from the presenter's
 * arguments.
 */
package com.qualeto.android.feature.home.fragment.blocking

import com.qualeto.android.domain.entity.client.ClientDetails

private fun ImsiRestrictionsPresenter.firstAttachNavigation(details: ClientDetails) {
  viewState.navigateByStatus(details.status, arguments.navGraph)
}
