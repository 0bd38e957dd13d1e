/*
 * Parcelable organization record that Moshi reads from JSON and that converts itself into
 * app.organization.Organization.
 */
package com.qualeto.android.data.network.response.company

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@Parcelize
@JsonClass(generateAdapter = true)
data class Organization(
    @Json(name = "type")
    val type: OrganizationType,
    @Json(name = "details")
    val details: Details?,
) : Parcelable, Transformer<app.organization.Organization> {

    override fun transform(): app.organization.Organization {
        // The type maps by constant name, e.g. JSON "personal" becomes PERSONAL and then the
        // domain PERSONAL. first throws NoSuchElementException if the domain enum has no constant
        // with that name. A null details stays null.
        return app.organization.Organization(
            type = com.qualeto.android.domain.entity.organization.OrganizationType.values()
                .first { it.name == type.name },
            details = details?.transform()
        )
    }
}
