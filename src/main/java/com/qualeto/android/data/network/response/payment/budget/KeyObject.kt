/*
 * Holds a key and title read from JSON, can be parcelled, and converts into a StringPairParcel
 * taking key then title.
 */
package com.qualeto.android.data.network.response.payment.budget

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import app.payment.model.StringPairParcel
import transform.Transformer

@Parcelize
@JsonClass(generateAdapter = true)
class KeyObject(
    @Json(name = "key")
    val key: String,
    @Json(name = "title")
    val title: String,
) : Transformer<StringPairParcel>, Parcelable {

    override fun transform() = StringPairParcel(key, title)
}
