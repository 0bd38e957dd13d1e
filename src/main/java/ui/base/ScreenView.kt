/*
 * Moxy view contract; AddToEndSingle keeps only each command's latest call for replay to
 * reattached views.
 */
package ui.base

import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface ScreenView : BaseMvpView {
    fun showItems(items: List<Any>)

    fun setContentFade(visible: Boolean)

    fun animateTextVisible(visible: Boolean)
}
