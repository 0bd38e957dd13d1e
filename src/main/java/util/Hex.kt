package util

import com.qualeto.android.data.network.response.sbp.c2b.Qr as QrResponse
import com.qualeto.android.data.network.response.sbp.c2b.QrType
import com.qualeto.android.domain.entity.sbp.c2b.Qr

/** Mapping of an SBP QR back to the network form that the back end's errors carry. */
object Hex {
    /** Field by field; the QR type is matched by name. */
    fun fromQr(qr: Qr): QrResponse = QrResponse(
        amount = qr.amount,
        bindingPurpose = qr.bindingPurpose,
        currency = qr.currency,
        id = qr.id,
        merchantName = qr.merchantName,
        purpose = qr.purpose,
        type = qr.type?.let { type -> QrType.entries.firstOrNull { it.name == type.name } },
        redirectUrl = qr.redirectUrl,
    )
}
