/*
 * The feedback screen's view contract, which adds nothing to RateView.
 */
package com.qualeto.android.feature.feedback

import moxy.viewstate.strategy.alias.AddToEndSingle
import app.dispatch.RateView

@AddToEndSingle
interface FeedbackView : RateView
