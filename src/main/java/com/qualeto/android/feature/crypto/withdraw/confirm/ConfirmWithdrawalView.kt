/*
 * Declares the commands a presenter sends to the withdrawal confirmation screen: amount, progress,
 * fee and network details, errors and warnings, and a wallet picker.
 */
package com.qualeto.android.feature.crypto.withdraw.confirm

import com.qualeto.android.domain.entity.crypto.Network
import com.qualeto.android.feature.crypto.buying.recent.adapter.InternalWallet
import com.qualeto.core.ui.common.presentation.BaseMvpView

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/**
 * Under Moxy's AddToEndSingle, only the latest call of each command is kept and replayed when the
 * view reattaches.
 */
@AddToEndSingle
public interface ConfirmWithdrawalView : BaseMvpView {
  public fun showAmount(amount: String, symbol: String): Unit

  public fun setConfirmEnabled(enabled: Boolean): Unit

  public fun setProgressVisible(visible: Boolean): Unit

  public fun setFeeVisible(visible: Boolean): Unit

  public fun showTransactionDetails(networkType: String, fee: String, networkFee: String): Unit

  public fun showError(message: String): Unit

  public fun showWarning(title: String, details: String): Unit

  /**
   * OneExecution runs this once and does not replay it, so a reattached view does not reopen the
   * picker.
   */
  @OneExecution
  public fun showWalletsBottomSheet(wallets: List<InternalWallet>, networks: List<Network>): Unit
}
