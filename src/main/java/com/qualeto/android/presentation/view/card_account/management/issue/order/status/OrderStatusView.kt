/*
 * Contract for the order status screen that declares no methods of its own beyond BaseMvpView.
 */
package com.qualeto.android.presentation.view.card_account.management.issue.order.status

import com.qualeto.core.ui.common.presentation.BaseMvpView

import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface OrderStatusView : BaseMvpView
