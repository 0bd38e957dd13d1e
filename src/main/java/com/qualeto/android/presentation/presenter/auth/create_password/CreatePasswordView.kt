/*
 * View commands for password screens; with the OneExecution strategy each command runs once and is
 * not replayed to a reattached view.
 */
package com.qualeto.android.presentation.presenter.auth.create_password

import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.OneExecution

@OneExecution
interface CreatePasswordView : BaseMvpView {
    fun setLoading(loading: Boolean)
    fun showMessage(message: String)
}
