/*
 * Holds one applicant's personal data and identity documents as decoded by kotlinx.serialization;
 * every field is nullable with a null default, so missing keys decode as null instead of failing.
 */
package ru.fendatia.cbr.internal.core.data.model.remote.response

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.fendatia.cbr.internal.core.data.model.remote.response.ListApplicantsResponse.Data.Info")
data class Info(
    val country: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val middleName: String? = null,
    val legalName: String? = null,
    val gender: String? = null,
    val dob: String? = null,
    val placeOfBirth: String? = null,
    val countryOfBirth: String? = null,
    val stateOfBirth: String? = null,
    val nationality: String? = null,
    val addresses: List<Map<String, @Contextual Any?>>? = null,
    val tin: String? = null,
    val idDocs: List<IdDoc>? = null,
) {
    /**
     * One identity document entry, decoded with the same all-optional string fields.
     */
    @Serializable
    @SerialName("ru.fendatia.cbr.internal.core.data.model.remote.response.ListApplicantsResponse.Data.Info.IdDoc")
    data class IdDoc(
        val idDocType: String? = null,
        val country: String? = null,
        val firstName: String? = null,
        val dob: String? = null,
        val issuedDate: String? = null,
        val number: String? = null,
    )
}
