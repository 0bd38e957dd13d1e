/*
 * Parcelable wire model for one payment-category code with an optional nested group, parsed from
 * JSON and converted into app.payment2.PaymentCategoryCode.
 */
package com.qualeto.android.data.network.response.sbp.global

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import app.payment2.PaymentCategoryCode
import transform.Transformer

@JsonClass(generateAdapter = true)
@Parcelize
data class PaymentCategoryCodeResponse(
    @Json(name = "group") val group : Group?,
    @Json(name = "kvvo") val kvvo : String?,
    @Json(name = "title") val title : String?
) : Parcelable, Transformer<PaymentCategoryCode> {

    @JsonClass(generateAdapter = true)
    @Parcelize
    data class Group(
        @Json(name = "group") val group : String?,
        @Json(name = "title") val title : String?
    ) : Parcelable, Transformer<PaymentCategoryCode.Group> {

        override fun transform() = PaymentCategoryCode.Group(
            group = group,
            title = title,
        )
    }

    override fun transform() = PaymentCategoryCode(
        group = group?.let { PaymentCategoryCode.Group(it.group, it.title) },
        kvvo = kvvo,
        title = title
    )
}
