/*
 * Dialog screen contract: messages are dropped unless a view is attached, while the item list is
 * kept for replay.
 */
package com.qualeto.android.presentation.view.dialogs

import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface DialogsView : BaseMvpView {

    fun showMessage(message: String)

    /**
     * Only the latest call per tag is kept and replayed.
     */
    @StateStrategyType(AddToEndSingleTagStrategy::class)
    fun showItems(items: List<String>)
}
