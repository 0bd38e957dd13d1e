/*
 * Declares commands the profile presenter issues; under Moxy's AddToEndSingle strategy the view
 * state keeps each command's latest call and replays it when a view reattaches.
 */
package com.qualeto.android.presentation.presenter.profile

import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
public interface ProfileView : BaseMvpView {
  public fun setCardVisible(isVisible: Boolean)

  public fun setPrimaryAccountActive(isActive: Boolean)

  public fun setSecondaryVisible(isVisible: Boolean)

  override fun hideLoading()

  public fun setAllAccountsActive(isActive: Boolean)

  public fun showLoading()

  public fun setActionsEnabled(isEnabled: Boolean)
}
