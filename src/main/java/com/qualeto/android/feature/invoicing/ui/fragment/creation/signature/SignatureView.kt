/*
 * Moxy view contract whose commands are kept in the view state by default, with only the latest
 * call of each replayed on reattach. Commands marked OneExecution run once and are never replayed.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.creation.signature

import android.graphics.Bitmap
import app.model2.Signatures
import com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionFragment.AdditionType
import com.qualeto.core.ui.common.presentation.BaseMvpView
import java.io.File
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface SignatureView : BaseMvpView {

    fun setLoading(loading: Boolean)

    /**
     * Показать/скрыть ProgressBar
     */
    fun showProgress(show: Boolean)

    @OneExecution
    fun setVisible(visible: Boolean)

    @OneExecution
    fun setSaveEnabled(enabled: Boolean)

    /**
     * Runs once, so a downloaded file is not shown again after the view reattaches.
     */
    @OneExecution
    fun showDownloadedFile(file: File)

    /**
     * Показать статус подписи
     */
    fun showSignatureState(signatureInfo: Signatures.Signature)

    /**
     * The dialog and its confirm callback are delivered once, so the dialog does not reappear on
     * reattach.
     */
    @OneExecution
    fun showConfirmDialog(targetFragmentCode: Int, onConfirm: () -> Unit)

    /**
     * Показать статус подписи
     */
    fun showPreviewStatus(signatureInfo: Signatures.Signature)

    /**
     * Установить страницу для отображения подписи, полученной для превью
     */
    fun showSignatureBitmap(bitmap: Bitmap)

    fun showAdditionTypeChange(type: AdditionType, visible: Boolean)

    fun showAdditionType(type: AdditionType, smallIcon: Boolean, largeIcon: Boolean)

}
