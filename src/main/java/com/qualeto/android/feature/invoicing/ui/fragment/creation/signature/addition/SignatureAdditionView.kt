/*
 * Declares the commands the signature-addition presenter sends to its screen: show the bitmap,
 * place it, and report failure.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition

import android.graphics.Bitmap
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface SignatureAdditionView : BaseMvpView {

    fun showBitmap(bitmap: Bitmap)

    fun showPlacement(corner: Int, additionType: SignatureAdditionFragment.AdditionType)

    fun onSendFailed()
}
