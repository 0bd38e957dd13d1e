/*
 * Declares the commands the trust-level screen accepts. Moxy keeps the latest call of each and
 * replays it on reattach, except showErrorMessage, which runs once.
 */
package com.qualeto.android.feature.profile.level

import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface TrustLevelView : BaseMvpView {

    fun setLoading(isLoading: Boolean)

    @OneExecution
    fun showErrorMessage(message: String)

    fun setContentVisible(isVisible: Boolean)

    fun clearError()

    fun showTrustLevelItems(items: List<Any?>)
}
