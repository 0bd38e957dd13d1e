/*
 * Maps a network certificate entry to the domain certificate, passing availability through and
 * translating the type by constant name. locale is declared outside the primary constructor, so
 * equals, hashCode, copy and Parcelize all ignore it, and transform() drops it.
 */
package com.qualeto.android.data.network.response.statements

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer
import com.qualeto.android.domain.entity.statements.Certificate as DomainCertificate
import com.qualeto.android.domain.entity.statements.CertificateType as DomainCertificateType

/**
 * Справка
 */
@SuppressLint("ParcelCreator")
@Parcelize
@JsonClass(generateAdapter = true)
data class Certificate(
    /**
     * Доступность сертификата
     */
    @Json(name = "available")
    val available: Boolean?,

    /**
     * Тип сертификата
     */
    @Json(name = "type")
    val type: CertificateType?,
) : Transformer<DomainCertificate>, Parcelable {

    /**
     * Локаль сертификата
     */
    var locale: CertificateLocale? = null

    override fun transform(): DomainCertificate {
        return DomainCertificate(
            this.available,
            this.type?.let {
                // first throws NoSuchElementException when no domain constant has the same name,
                // for example when a network type has no domain counterpart.
                DomainCertificateType.values().first { type ->
                    type.name == it.name
                }
            },
        )
    }
}
