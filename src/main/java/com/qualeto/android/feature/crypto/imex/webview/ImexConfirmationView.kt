/*
 * Declares the one command the presenter uses to open the confirmation page with its two redirect
 * links.
 */
package com.qualeto.android.feature.crypto.imex.webview

import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

/**
 * The view state keeps only the latest call of each command and replays it to a re-attached view.
 */
@AddToEndSingle
interface ImexConfirmationView : BaseMvpView {
    fun showConfirmationPage(
        url: String,
        successRedirectLink: String,
        failRedirectLink: String
    )
}
