/*
 * Doc viewer view contract whose commands use Moxy's AddToEndSingleTagStrategy for view-state
 * replay.
 */
package com.qualeto.android.feature.common.docviewer

import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleTagStrategy::class)
interface AddToEndSingleDocViewerView : DocViewerView
