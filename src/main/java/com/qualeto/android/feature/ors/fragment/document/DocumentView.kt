/*
 * Declares the commands a presenter sends to the document-signing screen: show the documents and
 * open OTP confirmation.
 */
package com.qualeto.android.feature.ors.fragment.document

import com.qualeto.android.domain.entity.event.Event.SignDocumentsDigitalSignature.Document
import com.qualeto.android.domain.entity.event.Event.SignDocumentsDigitalSignature.ProcessKind
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/**
 * With Moxy's AddToEndSingle, a new call replaces any queued call of the same method and is
 * replayed to a reattached view.
 */
@AddToEndSingle
interface DocumentView : BaseMvpView {
    fun setData(documents: List<Document>, isFl: Boolean)

    /**
     * OneExecution runs once and is not replayed, so a recreated screen does not navigate to OTP
     * again.
     */
    @OneExecution fun openOtp(data: ConfirmationData, kind: ProcessKind)
}
