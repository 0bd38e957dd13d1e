/*
 * Decodes the Base64 QR image from the presenter's created crypto operation and writes the bytes
 * to a cache-directory file named by the current epoch milliseconds plus "qr". It then hands that
 * file to ShareSheetCoroutine. The nested class builds a caption from the operation's formatted
 * amount, receiver address and network, and passes the file and caption to the presenter's view
 * state. The file must be fully written before that step runs.
 */
package com.qualeto.android.feature.crypto.withdraw.external

import android.util.Base64
import com.qualeto.android.R
import app.util.AppUtils.withMainContext
import app.format.AppHelper
import java.io.File
import java.io.FileOutputStream
import java.util.Date

internal class QrShareCoroutine(
    private val presenter: ExternalWalletWithdrawalPresenter
) {
    suspend fun run() {
        val qrData = presenter.args.cryptoCreatedOperation.qrCode
        val decodedData = Base64.decode(qrData, Base64.DEFAULT)
        val file = File(presenter.contextLazy.value.cacheDir, "${Date().time}qr")
        FileOutputStream(file).use {
            it.write(decodedData)
        }

        // The share step goes through withMainContext, while the decoding and file writing above
        // stay in the caller's context.
        withMainContext {
            ShareSheetCoroutine(presenter, file).run()
        }
    }

    class ShareSheetCoroutine(
        private val presenter: ExternalWalletWithdrawalPresenter,
        private val file: File
    ) {
        fun run() {
            val args = presenter.args
            val viewState = presenter.viewState
            val context = presenter.contextLazy.value

            val amount = AppHelper.formatWithCodes(
                args.cryptoCreatedOperation.amount,
                args.cryptoCreatedOperation.currency,
                null,
                8,
                58
            )
            val qrText = context.getString(
                R.string.crypto_receive_share_qr_text_template,
                amount, args.cryptoCreatedOperation.receiverAddress, args.cryptoCreatedOperation.network
            )

            viewState.shareQrCode(file, qrText)
        }
    }
}
