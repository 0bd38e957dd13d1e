/*
 * Single command telling the result screen whether the operation succeeded; AddToEndSingle replays
 * it on re-attach.
 */
package com.qualeto.android.feature.crypto.imex.result

import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface ImexResultView : BaseMvpView {
  fun showResult(success: Boolean)
}
