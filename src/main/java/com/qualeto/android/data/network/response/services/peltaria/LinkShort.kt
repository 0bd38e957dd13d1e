/*
 * Holds the short form of a link as decoded from JSON and maps it to the domain LinkShort.
 */
package com.qualeto.android.data.network.response.services.peltaria

import com.qualeto.android.domain.entity.services.peltaria.AgentQrType as DomainAgentQrType
import app.model3.LinkShort as DomainLinkShort
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class LinkShort(
    @Json(name = "id")              val id: String?,
    @Json(name = "qr_file_id")      val qrFileId: String?,
    @Json(name = "qr_link")         val qrLink: String?,
    @Json(name = "type")            val type: AgentQrType?
) : Transformer<DomainLinkShort> {

    /**
     * Type is matched to the domain enum by name with firstOrNull, so an unmatched name gives a
     * null type instead of the exception that Link.transform raises.
     */
    override fun transform() = DomainLinkShort(
        id       = id,
        qrFileId = qrFileId,
        qrLink   = qrLink,
        type     = type?.let { type -> DomainAgentQrType.entries.firstOrNull { it.name == type.name } }
    )
}
