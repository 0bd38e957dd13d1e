/*
 * Holds the server's answer to parsing a 1C file: a parsed file id, a result code and two payment
 * counts. It is read by a generated Moshi adapter and can be passed around as a Parcelable.
 */
package com.qualeto.android.data.network.response.payment.other

import android.os.Parcelable
import com.qualeto.android.domain.entity.payment.Parse1cFile
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@Parcelize
@JsonClass(generateAdapter = true)
class ParseOnecFileResponse(

    @Json(name = "parsed_file_id")
    val parsedFileId: String,

    @Json(name = "result_code")
    val resultCode: String?,

    @Json(name = "file_payments_count")
    val filePaymentsCount: Int?,

    @Json(name = "parsed_payments_count")
    val parsedPaymentsCount: Int?

) : Parcelable, Transformer<Parse1cFile> {

    /**
     * Only the id and the two counts carry over into Parse1cFile; resultCode is left out.
     */
    override fun transform(): Parse1cFile = Parse1cFile(
        parsedFileId,
        filePaymentsCount,
        parsedPaymentsCount
    )
}
