/*
 * Holds one QR object from a reply with every field optional, can travel in an Android Parcel, and
 * transform copies it into the domain Qr, converting only the type.
 */
package com.qualeto.android.data.network.response.sbp.c2b

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
@Parcelize
data class Qr(

    @Json(name = "amount")
    val amount: Double?,

    @Json(name = "binding_purpose")
    val bindingPurpose: String?,

    @Json(name = "currency")
    val currency: String?,

    @Json(name = "id")
    val id: String?,

    @Json(name = "merchant_name")
    val merchantName: String?,

    @Json(name = "purpose")
    val purpose: String?,

    @Json(name = "type")
    val type: QrType?,

    @Json(name = "redirect_url")
    val redirectUrl: String?,

    ) : Parcelable,
    Transformer<com.qualeto.android.domain.entity.sbp.c2b.Qr> {

    /**
     * Other fields are copied as is; type is matched by constant name, not by its value string, so
     * BINDING maps to the domain constant named BINDING, and a null type stays null.
     */
    override fun transform(): com.qualeto.android.domain.entity.sbp.c2b.Qr {

        // Throws NoSuchElementException when the type has no domain counterpart
        val qrType = type?.let { tp ->
            com.qualeto.android.domain.entity.sbp.c2b.QrType.values()
                .first { it.name == tp.name }
        }

        // Named arguments keep this mapping independent of the domain constructor's parameter
        // order.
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
