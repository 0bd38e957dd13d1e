package com.qualeto.android.feature.family.office.fragment

import moxy.viewstate.strategy.alias.AddToEndSingle
import app.dispatch.RateView

/**
 * Same replay strategy as SylaVelView; adds nothing beyond RateView.
 */
@AddToEndSingle
interface SylaVelEmptyView : RateView
