/*
 * View contract extending TransactionView, where Moxy replays only each command's latest call.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budgetpayment

import moxy.viewstate.strategy.alias.AddToEndSingle
import app.payment.presenter.TransactionView

@AddToEndSingle
interface EnsPaymentView : TransactionView {
}
