/*
 * Declares the screen commands the presenter sends while a 1C payment file is uploaded and
 * checked. Under Moxy, the AddToEndSingle strategy on the interface keeps the latest call of each
 * command and replays it to a re-attached view.
 */
package com.qualeto.android.feature.payment.file1c.fragment

import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.domain.entity.payment.Parse1cFile
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface FromFile1cView : BaseMvpView {

    /**
     * Commands marked OneExecution run once and are not replayed after the view is recreated,
     * unlike showWarning and setProgressVisible.
     */
    @OneExecution
    fun hideLoading4()

    @OneExecution
    fun showEvents(events: Array<Event.PaymentsToSign.PaymentsDetail>)

    fun showWarning(fileName: String?, fileSize: String?)

    @OneExecution
    fun showBadContentError(title: String, message: String)

    fun setProgressVisible(isVisible: Boolean, uploadError: Boolean)

    @OneExecution
    fun showMessage(message: Int, type: Int, cancellable: Boolean)

    @OneExecution
    fun showError(title: String, message: String)

    @OneExecution
    fun showFileInfo(fileInfo: Parse1cFile)
}
