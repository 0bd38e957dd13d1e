/*
 * Models the identity-document requirements read from a remote response as kotlinx-serialization
 * data classes. Every property has a default, so absent keys decode to null, or to false for
 * videoIdent. Each DocSetsItem describes one required document set.
 */
package ru.fendatia.cbr.internal.core.data.model.remote.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.fendatia.cbr.internal.core.data.model.IdDocSetDetails
import ru.fendatia.cbr.internal.core.data.model.IdentitySide

/**
 * The serial name only names the class descriptor. JSON property keys still come from the property
 * names unless a property overrides them.
 */
@Serializable
@SerialName("ru.fendatia.cbr.internal.core.data.model.remote.response.ListApplicantsResponse.Data.RequiredIdDocs")
data class RequiredIdDocs(
    val docSets: List<DocSetsItem>? = null,
    val videoIdent: Boolean? = false,
    val videoIdentUploadTypes: List<String>? = null,
    val stepsOutsideVideoId: List<String>? = null,
    val includedCountries: List<String>? = null,
    val excludedCountries: List<String>? = null
) {
    /**
     * The suppression keeps the lint rule quiet about this empty companion.
     */
    @Suppress("EmptyClassBlock")
    companion object {
    }

    /**
     * Every field defaults to null, so a set that lacks any key still decodes.
     */
    @Serializable
    @SerialName("ru.fendatia.cbr.internal.core.data.model.remote.response.ListApplicantsResponse.Data.RequiredIdDocs.DocSetsItem")
    data class DocSetsItem(
        val idDocSetType: String? = null,
        val types: List<String>? = null,
        // Sent and received under the "subTypes" key.
        @SerialName("subTypes")
        val sides: List<IdentitySide>? = null,
        val videoRequired: String? = null,
        val fields: List<IdDocSetDetails.FieldDefinition>? = null,
        val customFields: List<IdDocSetDetails.CustomFieldDefinition>? = null,
        val questionnaireId: String? = null,
        val questionnaireDefId: String? = null,
        val captureMode: String? = null
    ) {
        @Suppress("EmptyClassBlock")
        companion object {
        }
    }
}
