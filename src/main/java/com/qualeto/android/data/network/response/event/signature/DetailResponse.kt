/*
 * Holds the payment-signing details that Moshi reads from JSON and that can be passed between
 * Android components as a Parcelable, and maps them to the domain payments-detail entity.
 */
package com.qualeto.android.data.network.response.event.signature

import android.os.Parcelable
import app.events.model.PaymentOperation
import com.qualeto.android.domain.entity.event.Event
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
@Parcelize
data class DetailResponse(
    @Json(name = "payments") val payments: List<PaymentResponse>?,
    @Json(name = "account_name") val accountName: String?,
    @Json(name = "account_number") val accountNumber: String?,
    @Json(name = "commission_from_same_account") val commissionFromSameAccount: Boolean?
) : Parcelable, Transformer<Event.PaymentsToSign.PaymentsDetail> {
    /**
     * Every field passes through unchanged except payments, whose items are each transformed, cast
     * to PaymentOperation and copied into an ArrayList; a null list stays null.
     */
    override fun transform() = Event.PaymentsToSign.PaymentsDetail(
        payments = payments?.map { it.transform() as PaymentOperation }?.let { ArrayList(it) },
        accountName = accountName,
        accountNumber = accountNumber,
        commissionFromSameAccount = commissionFromSameAccount
    )
}
