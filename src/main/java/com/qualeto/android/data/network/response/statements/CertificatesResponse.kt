package com.qualeto.android.data.network.response.statements

import app.certificate.CertificateList
import mm.g_2
import mm.i_2
import transform.Transformer

/**
 * Список всех справок
 */
@i_2(generateAdapter = true)
data class CertificatesResponse(
    /**
     * Список справок
     */
    @g_2(name = "certificates")
    val certificates: List<Certificate>?,

    /**
     * Результирующий код
     */
    @g_2(name = "result_code")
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
