/*
 * Declares the commands the presenter sends to the email screen. With AddToEndSingle, the latest
 * call of each method is kept and replayed to a reattached view.
 */
package com.qualeto.android.ui.fragment.auth.fl.email

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import app.view.LoadingView

@AddToEndSingle
interface FlEmailView : LoadingView {

    fun showDescription(promoCode: String?, description: String?)

    fun onEmailSaved()

    fun setEmailFieldEnabled(enabled: Boolean)

    fun setButtonEnabled(enabled: Boolean)

    override fun setLoading(isLoading: Boolean)

    /**
     * Executed once and not replayed, so the snackbar does not reappear on reattach.
     */
    @OneExecution
    fun showErrorDialog()
}
