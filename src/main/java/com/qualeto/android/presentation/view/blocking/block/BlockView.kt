/*
 * Holds one command, setBlocked, whose latest value Moxy replays to each newly attached view.
 */
package com.qualeto.android.presentation.view.blocking.block

import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface BlockView : BaseMvpView {
    fun setBlocked(
        isBlocked: Boolean
    )
}
