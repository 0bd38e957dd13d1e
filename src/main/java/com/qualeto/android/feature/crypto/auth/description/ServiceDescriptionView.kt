/*
 * Commands the presenter sends to the description screen; with @AddToEndSingle, Moxy keeps only
 * each command's latest call to replay on reattach.
 */
package com.qualeto.android.feature.crypto.auth.description

import app.crypto.model.CryptoServiceInfo
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface ServiceDescriptionView : BaseMvpView {
    fun showDescription(description: CryptoServiceInfo?)

    fun setContentFaded(faded: Boolean)

    fun setProgressVisible(visible: Boolean)
}
