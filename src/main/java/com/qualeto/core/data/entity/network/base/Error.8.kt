package com.qualeto.core.data.entity.network.base

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.crypto.result.ApiError
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class Error(
    override val resultCode: ResultCode,
    override val kind: Int,
    override val severity: Int
) : ApiError, Parcelable {
    
    @Transient
    override val errors: MutableList<Error> = mutableListOf()

    /**
     * Parameterless subclasses use identity equality, so compare them by type, not with ==.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    class UnknownBank : Error(
        resultCode = ResultCode.UNKNOWN_BANK,
        kind = 0,
        severity = 6
    )

    @Parcelize
    @JsonClass(generateAdapter = true)
    data class UnknownContent(
        @Json(name = "title") val title: String?,
        @Json(name = "message") val message: String?
    ) : Error(
        resultCode = ResultCode.UNKNOWN_CONTENT,
        kind = 0,
        severity = 6
    )

    @Parcelize
    @JsonClass(generateAdapter = true)
    data class UnknownError(
        val exception: Exception? = null
    ) : Error(
        resultCode = ResultCode.UNKNOWN,
        kind = 0,
        severity = 6
    )

    @Parcelize
    @JsonClass(generateAdapter = true)
    class UnknownStan : Error(
        resultCode = ResultCode.UNKNOWN_STAN,
        kind = 0,
        severity = 6
    )

    /**
     * Unlike UnknownContent and Unsupported, these fields are non-null, so the generated Moshi
     * adapter throws if title or message is missing or null.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    class UnknownType(
        @Json(name = "title") val title: String,
        @Json(name = "message") val message: String
    ) : Error(
        resultCode = ResultCode.UNKNOWN_TYPE,
        kind = 0,
        severity = 6
    )

    @Parcelize
    @JsonClass(generateAdapter = true)
    class UnsupportedNetwork : Error(
        resultCode = ResultCode.UNSUPPORTED_NETWORK,
        kind = 0,
        severity = 6
    )

    @Parcelize
    @JsonClass(generateAdapter = true)
    class UnsupportedCard : Error(
        resultCode = ResultCode.UNSUPPORTED_CARD,
        kind = 0,
        severity = 6
    )

    @Parcelize
    @JsonClass(generateAdapter = true)
    class UnknownCountry : Error(
        resultCode = ResultCode.UNKNOWN_COUNTRY,
        kind = 0,
        severity = 6
    )

    @Parcelize
    @JsonClass(generateAdapter = true)
    data class Unsupported(
        @Json(name = "title") val title: String?,
        @Json(name = "message") val message: String?
    ) : Error(
        resultCode = ResultCode.UNSUPPORTED,
        kind = 0,
        severity = 6
    )
}
