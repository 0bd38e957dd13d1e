/*
 * Models the reply from parsing a barcode as a sealed type with two subclasses, Requisites and
 * Sbp. Each subclass fixes a ContentType and wraps an optional content object. At each level,
 * transform converts down to the matching ParseBarcode domain type and passes null content through
 * as null. Within the content, the network ResultCode is mapped to ParseBarcode.ResultCode by
 * matching constant names, and the payment or QR payload is transformed by its own response type.
 */
package com.qualeto.android.data.network.response.payment.other

import com.qualeto.android.data.network.response.operation.OperationResponse
import com.qualeto.android.data.network.response.sbp.c2b.Qr
import com.qualeto.android.domain.entity.payment.ParseBarcode
import com.qualeto.core.data.entity.network.base.ResultCode
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

/**
 * Each subclass constructor sets contentType rather than reading it from JSON, and the Requisites
 * adapter reads only content, so a Requisites instance always reports REQUISITES.
 */
sealed class ParseBarcodeResponse(
        @Json(name = "content_type")
        val contentType: ContentType
) : Transformer<ParseBarcode> {

    @JsonClass(generateAdapter = true)
    data class Requisites(
            @Json(name = "content")
            val content: Content?
    ) : ParseBarcodeResponse(
            ContentType.REQUISITES
    ) {

        override fun transform(): ParseBarcode.Requisites {
            return ParseBarcode.Requisites(
                    content?.transform()
            )
        }

        @JsonClass(generateAdapter = true)
        data class Content(
                @Json(name = "result_code")
                val resultCode: ResultCode?,
                @Json(name = "barcode_id")
                val barcodeId: String?,
                @Json(name = "payment")
                val payment: OperationResponse?
        ) : Transformer<ParseBarcode.Requisites.RequisitesContent> {

            /**
             * ParseBarcode.ResultCode.values().first throws NoSuchElementException when no domain
             * constant shares the network code's name, so both enums must keep matching names; a
             * null resultCode gives null.
             */
            override fun transform(): ParseBarcode.Requisites.RequisitesContent {
                return ParseBarcode.Requisites.RequisitesContent(
                        resultCode?.let { code ->
                            ParseBarcode.ResultCode.values().first { it.name == code.name }
                        },
                        barcodeId,
                        payment?.transform()
                )
            }
        }
    }

    @JsonClass(generateAdapter = true)
    data class Sbp(
            @Json(name = "content")
            val content: Content?
    ) : ParseBarcodeResponse(
            ContentType.SBP
    ) {

        override fun transform(): ParseBarcode.Sbp {
            return ParseBarcode.Sbp(
                    content?.transform()
            )
        }

        @JsonClass(generateAdapter = true)
        data class Content(
                @Json(name = "result_code")
                val resultCode: ResultCode?,
                @Json(name = "qr")
                val qr: Qr?
        ) : Transformer<ParseBarcode.Sbp.SbpContent> {

            /**
             * This uses the same name-based mapping as the requisites content: an unmatched name
             * throws, and a null code or QR stays null.
             */
            override fun transform(): ParseBarcode.Sbp.SbpContent {
                return ParseBarcode.Sbp.SbpContent(
                        resultCode?.let { code ->
                            ParseBarcode.ResultCode.values().first { it.name == code.name }
                        },
                        qr?.transform()
                )
            }
        }
    }
}
