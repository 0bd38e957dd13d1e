/*
 * Defines the screen commands for an IxviLin payment event: showing the event, enabling payment
 * and cancel, and the loading state.
 */
package com.qualeto.android.feature.events.ixvilin

import com.qualeto.android.domain.entity.event.Event
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface IxviLinView : BaseMvpView {

    fun showPaymentEvent(event: Event.IxviLin)

    fun setPaymentButtonEnabled(enabled: Boolean)

    fun setCancelEnabled(enabled: Boolean)

    fun showLoading(show: Boolean)
}
