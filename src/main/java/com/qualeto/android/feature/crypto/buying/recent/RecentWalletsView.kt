package com.qualeto.android.feature.crypto.buying.recent

import app.ui.levels.ItemModel
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ui.base.ScreenView

/**
 * Default AddToEndSingle replays only the latest showError. OneExecution commands are not replayed
 * on reattach.
 */
@AddToEndSingle
interface RecentWalletsView : ScreenView {
    @OneExecution
    fun showLoading()

    @OneExecution
    fun showRecipients(models: List<ItemModel>)

    fun showError(message: String)

    /** The recipient sections: titles, wallets and empty-section placeholders. */
    override fun showItems(items: List<Any>)

    /** Fades the content while it cannot be shown (after a failed load). */
    override fun setContentFade(visible: Boolean)
}
