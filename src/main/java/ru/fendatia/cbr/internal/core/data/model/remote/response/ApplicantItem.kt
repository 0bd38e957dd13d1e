/*
 * Holds one applicant record decoded with kotlinx.serialization: mostly optional strings, plus
 * nested info, metadata, agreement and questionnaire objects.
 */
package ru.fendatia.cbr.internal.core.data.model.remote.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.fendatia.cbr.internal.core.data.model.Agreement
import ru.fendatia.cbr.internal.core.data.model.remote.ApplicantMetadata
import ru.fendatia.cbr.internal.core.data.source.applicant.remote.Questionnaire

/**
 * The serial name ties this class to the item name nested under ListApplicantsResponse rather than
 * to its Kotlin name. Only requiredIdDocs and review have no defaults, so input missing either one
 * fails to decode. A missing id or applicantId becomes an empty string, and any other missing
 * field becomes null.
 */
@Serializable
@SerialName("ru.fendatia.cbr.internal.core.data.model.remote.response.ListApplicantsResponse.Data.Item")
internal data class ApplicantItem(
    val createdAt: String? = null,
    val inspectionId: String? = null,
    val requiredIdDocs: RequiredIdDocs,
    val clientId: String? = null,
    val externalUserId: String? = null,
    val review: Review,
    val id: String = "",
    val applicantId: String = "",
    val env: String? = null,
    val type: String? = null,
    val info: Info? = null,
    val fixedInfo: Info? = null,
    val lang: String? = null,
    val metadata: List<ApplicantMetadata>? = null,
    val email: String? = null,
    val tin: String? = null,
    val phone: String? = null,
    val key: String? = null,
    val applicantPlatform: String? = null,
    val ipCountry: String? = null,
    val agreement: Agreement? = null,
    val questionnaires: List<Questionnaire>? = null,
)
