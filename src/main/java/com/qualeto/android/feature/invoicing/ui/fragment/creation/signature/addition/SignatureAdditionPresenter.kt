package com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition

import android.content.Context
import android.graphics.Bitmap
import app.image.ImageStore
import app.payment.api.PaymentRepository
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The addition screen's presenter: removeBackground (RemoveBackgroundCoroutine) keeps the cleaned
 * image in [signatureBitmap]; sendSignatureCoroutine (SendSignatureCoroutine) uploads it through
 * [repository] and sets it as the client's signature or stamp through [tracker] (the invoicing
 * repository's signatures call).
 */
class SignatureAdditionPresenter(
    val fragmentArgs: SignatureAdditionFragmentArgs,
    val context: Context,
    val repository: ImageStore,
    val tracker: PaymentRepository,
) : BaseMvpPresenter<SignatureAdditionView>() {

    /** The image with its background removed, once there is one. */
    var signatureBitmap: Bitmap? = null

    /** Whether the last mark sent was the stamp (as SignaturePresenter's stamp selection). */
    val stampSelection = MutableStateFlow(false)

    /** Leaves the screen; [code] is the result the failure ends it with. */
    fun exitWithResult(@Suppress("UNUSED_PARAMETER") code: Int) = viewState.closeScreen()
}
