package com.qualeto.core.data.entity.network.base

import android.os.Parcel
import android.os.Parcelable

import com.qualeto.android.data.network.response.common.AmountResponse
import com.qualeto.android.data.network.response.payment.common.CommissionResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

import app.crypto.result.ApiError

// Base of the API error results; every subtype carries its result code and is parsed with Moshi.
sealed class Error(
    val resultCode: ResultCode,
    @Transient
    val errors: List<Error> = emptyList()
) : ApiError, Parcelable {

    /**
     * Parcelize writes only this constructor's fields, so after unparcelling resultCode comes from
     * the subclass and errors is empty.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class Refused(
        @Json(name = "description")
        val description: String?
    ) : Error(ResultCode.REFUSED)


    /**
     * Unlike Refused, description is non-null, so the generated adapter throws when it is missing
     * or null.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class Reject(
        @Json(name = "description")
        val description: String
    ) : Error(ResultCode.REJECT)

    /**
     * This is not a data class and has no fields, so == compares identity. Match this error by
     * type or resultCode.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    class RequestExpired : Error(ResultCode.REQUEST_EXPIRED)

    @Parcelize
    @JsonClass(generateAdapter = true)
    class RequestLimitExceeded : Error(ResultCode.REQUEST_LIMIT_EXCEEDED)

    @Parcelize
    @JsonClass(generateAdapter = true)
    data class ResetPassword(
        @Json(name = "description")
        val description: String?,
        @Json(name = "email")
        val email: String?,
        @Json(name = "token")
        val token: String?,
        @Json(name = "can_set_email")
        val canSetEmail: Boolean?
    ) : Error(ResultCode.RESET_PASSWORD)

    /**
     * Every field defaults to null, so the generated adapter accepts a response that omits any of
     * them.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class Restrictions(
        @Json(name = "allowed_amount")
        val allowedAmount: Double? = null,
        @Json(name = "allowed_amount_for_taxes")
        val allowedAmountForTaxes: Double? = null,
        @Json(name = "commission")
        val commission: Commission? = null,
        @Json(name = "currency")
        val currency: String? = null,
        @Json(name = "details")
        val details: List<CommissionResponse?>? = null,
        @Json(name = "title")
        val title: String? = null,
        @Json(name = "message")
        val message: String? = null,
        @Json(name = "actions")
        val actions: List<Actions?>? = null,
        @Json(name = "is_insufficient_funds")
        val isInsufficientFunds: Boolean? = null,
        @Json(name = "data")
        val data: ValidationError.ValidationDataResponse? = null,
        @Json(name = "review_allowed")
        val reviewAllowed: Boolean? = null,
    ) : Error(ResultCode.RESTRICTIONS) {

        @Parcelize
        data class Commission(
            val amount: AmountResponse?
        ) : Parcelable

        enum class Actions(
            val value: String
        ) {
            CARD_REFILL("card_refill"),
            GO_TO_CHAT("go_to_chat"),
            PAY_BY_CARD("pay_by_card");

            /**
             * Left empty so that extensions can be declared on Actions.Companion.
             */
            companion object
        }
    }
}
