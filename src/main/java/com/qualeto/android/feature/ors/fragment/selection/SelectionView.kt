/*
 * Declares the commands the selection presenter sends. With AddToEndSingle, Moxy keeps only the
 * latest call of each one to replay on reattach.
 */
package com.qualeto.android.feature.ors.fragment.selection

import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface SelectionView : BaseMvpView {

    fun setFadeVisible(visible: Boolean)

    fun setProgressVisible(visible: Boolean)

    fun setButtonsEnabled(enabled: Boolean)
}
