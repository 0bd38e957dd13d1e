/*
 * Declares the Moxy view commands used by the restrictions screen.
 */
package com.qualeto.android.feature.home.fragment.blocking

import com.qualeto.android.core.navigation.entity.NavGraph
import com.qualeto.android.domain.entity.client.ClientDetails
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/**
 * With this strategy, only the latest call of each command is kept and replayed when a view
 * attaches.
 */
@AddToEndSingle
interface ImsiRestrictionsView : BaseMvpView {

  fun showRestrictionDetails(
    restrictionHeader: String,
    restrictionText: String,
    supportHeader: String,
    supportText: String,
    supportPhone: String
  )

  /**
   * One-shot commands run once and are not replayed on re-attach, so the notice, navigation and
   * progress hiding do not repeat.
   */
  @OneExecution
  fun showImsiBlocked()

  @OneExecution
  fun navigateByStatus(status: ClientDetails.Status, navGraph: NavGraph)

  @OneExecution
  override fun hideProgress()
}
