/*
 * Screen view contract, with each Moxy command kept only as its latest call.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.recent

import moxy.viewstate.strategy.alias.AddToEndSingle
import ui.base.ScreenView

@AddToEndSingle
interface BudgetRecentRecipientView : ScreenView
