/*
 * Defines the commands a search presenter sends to its view through Moxy. The interface-wide
 * AddToEndSingle keeps only the latest call of each method for replay to a reattached view; the
 * two OneExecution methods run once and are not replayed.
 */
package app.search.ui

import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface SearchScreenView : BaseMvpView {
    fun setSearchHint(hint: Int)

    fun setSecondButtonText(text: Int)

    fun setButtonVisible(visible: Boolean)

    fun setFadeVisible(visible: Boolean)

    fun initToolbar()

    @OneExecution
    fun setProgressBarVisible(visible: Boolean)

    @OneExecution
    fun setSearchText(text: String)

    fun setEmptyTextVisible(visible: Boolean)

    fun setSecondButtonEnabled(enabled: Boolean)

    fun setMessageText(textRes: Int)

    fun showButtonProgress(visible: Boolean)
}
