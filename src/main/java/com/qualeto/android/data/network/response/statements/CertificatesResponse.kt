package com.qualeto.android.data.network.response.statements

import app.certificate.Certificates as CertificateList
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
): Transformer<CertificateList> {
    /**
     * A null certificates list stays null rather than becoming empty. resultCode is not carried
     * into CertificateList.
     */
    override fun transform(): CertificateList {
        return CertificateList(
            certificates?.map {
                it.transform()
            },
        )
    }
}
