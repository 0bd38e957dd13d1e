package com.qualeto.android.data.network.response.sbp.c2b

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import mm.g_2
import mm.i_2
import transform.Transformer

/**
 * Every field is nullable, so a partial payload still builds a Qr.
 */
@i_2(generateAdapter = true)
@Parcelize
data class Qr(

    @g_2(name = "amount")
    val amount: Double?,

    @g_2(name = "binding_purpose")
    val bindingPurpose: String?,

    @g_2(name = "currency")
    val currency: String?,

    @g_2(name = "id")
    val id: String?,

    @g_2(name = "merchant_name")
    val merchantName: String?,

    @g_2(name = "purpose")
    val purpose: String?,

    @g_2(name = "type")
    val type: QrType?,

    @g_2(name = "redirect_url")
    val redirectUrl: String?,

    ) : Parcelable,
    Transformer<com.qualeto.android.domain.entity.sbp.c2b.Qr> {

    override fun transform(): com.qualeto.android.domain.entity.sbp.c2b.Qr {

        // Throws NoSuchElementException when the type has no domain counterpart
        val qrType = type?.let { tp ->
            com.qualeto.android.domain.entity.sbp.c2b.QrType.values()
                .first { it.name == tp.name }
        }

        // Apart from type, every field passes through unchanged.
        return com.qualeto.android.domain.entity.sbp.c2b.Qr(
            id = id,
            type = qrType,
            purpose = purpose,
            merchantName = merchantName,
            redirectUrl = redirectUrl,
            amount = amount,
            currency = currency,
            bindingPurpose = bindingPurpose,
        )
    }


}
