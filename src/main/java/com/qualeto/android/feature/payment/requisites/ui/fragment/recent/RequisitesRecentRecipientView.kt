/*
 * Screen view whose commands Moxy replays, keeping only the latest of each kind.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment.recent

import moxy.viewstate.strategy.alias.AddToEndSingle
import ui.base.ScreenView

@AddToEndSingle
interface RequisitesRecentRecipientView : ScreenView
