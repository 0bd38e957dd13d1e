/*
 * Declares the commands the link detail presenter sends to its screen. Under the interface-wide
 * AddToEndSingle strategy, Moxy keeps the last call of each command and replays it to a
 * re-attached view. The OneExecution commands (toast, error, finish and document) are delivered
 * once and are not replayed.
 */
package com.qualeto.android.services.feature.peltaria.ui.payments.link

import androidx.annotation.StringRes
import com.qualeto.android.domain.entity.services.peltaria.Link
import com.qualeto.android.domain.entity.services.peltaria.Merchant
import com.qualeto.android.feature.common.docviewer.entity.DocData
import com.qualeto.core.ui.common.presentation.BaseMvpView
import java.io.File
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/**
 * Mvp contract реквизитов Link для формы
 *
 */
@AddToEndSingle
interface LinkDetailView : BaseMvpView {
    fun showLink(linke: Link)
    fun showMerchant(merchant: Merchant)
    fun setSubmitEnabled(enabled: Boolean)
    fun setLoading(loading: Boolean)
    fun showRetry()
    @OneExecution
    fun showToast(message: String)
    @OneExecution
    fun showError(message: String)
    @OneExecution
    fun finishScreen()
    fun setTitle(@StringRes title: Int)
    @OneExecution
    fun showDocument(doc: DocData)
    fun showLinkDocument(file: File?, link: Link)
}
