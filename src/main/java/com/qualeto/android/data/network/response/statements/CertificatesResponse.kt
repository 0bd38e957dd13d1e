package com.qualeto.android.data.network.response.statements

import app.certificate.Certificates
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

/**
 * Список всех справок
 */
@JsonClass(generateAdapter = true)
data class CertificatesResponse(
    /**
     * Список справок
     */
    @Json(name = "certificates")
    val certificates: List<Certificate>?,

    /**
     * Результирующий код
     */
    @Json(name = "result_code")
    val resultCode: String?,
): Transformer<Certificates> {
    /**
     * A null certificates list stays null rather than becoming empty. resultCode is not carried
     * into Certificates.
     */
    override fun transform(): Certificates {
        return Certificates(
            certificates?.map {
                it.transform()
            },
        )
    }
}
