/*
 * Declares applicant operations as suspend functions, plus one stream of server messages.
 * ApplicantRepositoryProxyImpl calls only checkApplicant and setLanguage, using an applicant id it
 * reads from the dynamic data repository. Besides the members of ApplicantRemoteDataSource, this
 * interface adds setLanguage, checkApplicant and observeMessages.
 */
package ru.fendatia.cbr.internal.core.data.source.applicant

import java.io.File
import ru.fendatia.cbr.internal.core.AccessTokenProvider
import ru.fendatia.cbr.internal.core.data.model.Applicant
import ru.fendatia.cbr.internal.core.data.model.CBRMessage
import ru.fendatia.cbr.internal.core.data.model.DocumentType
import ru.fendatia.cbr.internal.core.data.model.IdentitySide
import ru.fendatia.cbr.internal.core.data.model.remote.ApplicantMetadata
import ru.fendatia.cbr.internal.core.data.model.remote.DocumentUploadResponse
import ru.fendatia.cbr.internal.core.data.source.applicant.remote.ApplicantDataRequest
import ru.fendatia.cbr.internal.core.data.source.applicant.remote.ApplicantResponse
import ru.fendatia.cbr.internal.core.data.source.applicant.remote.ConfirmationRequest
import ru.fendatia.cbr.internal.core.data.source.applicant.remote.Questionnaire
import ru.fendatia.cbr.internal.core.data.source.applicant.remote.QuestionnaireResponse2
import ru.fendatia.cbr.internal.core.data.source.applicant.remote.SubmitResponse
import ru.fendatia.cbr.internal.core.data.source.applicant.remote.VerificationCodeRequest
import ru.fendatia.cbr.internal.core.data.source.applicant.remote.VerificationResponse
import kotlinx.coroutines.flow.Flow

interface ApplicantDataSource {
    suspend fun fetchApplicant(applicantId: String): ApplicantResponse
    suspend fun submitData(applicantId: String, data: ApplicantDataRequest): SubmitResponse
    /**
     * Values to write and the field names in unsetFields are separate parameters. The result is an
     * Applicant.ApplicantPatch rather than a full Applicant.
     */
    suspend fun patchApplicant(
        applicantId: String,
        fields: Map<String, Any?>,
        unsetFields: List<String>
    ): Applicant.ApplicantPatch
    suspend fun updateApplicant(
        applicantId: String,
        email: String?,
        phone: String?,
        customFields: List<ApplicantMetadata>,
        unsetFields: List<String>
        ): Applicant
    suspend fun setLanguage(applicantId: String, language: String)
    /**
     * Values come back untyped, so each caller must cast them.
     */
    suspend fun fetchApplicantFields(applicantId: String): Map<String, Any?>
    suspend fun fetchQuestionnaire(questionnaireId: String): QuestionnaireResponse2
    suspend fun submitQuestionnaire(questionnaire: Questionnaire): QuestionnaireResponse2
    /**
     * The file travels in one call with its country, identity type, side, extra headers and
     * document set type.
     */
    suspend fun uploadDocument(
        applicantId: String,
        country: String,
        file: File,
        identityType: String,
        side: IdentitySide,
        headers: Map<String, String>,
        idDocSetType: DocumentType
    ): DocumentUploadResponse
    suspend fun deleteImage(applicantId: String, imageId: Int)
    suspend fun uploadBytes(applicantId: String, data: ByteArray): Map<String, Any?>
    /**
     * ApplicantRepositoryProxyImpl.setPending returns this Boolean to its caller unchanged.
     */
    suspend fun checkApplicant(applicantId: String): Boolean
    suspend fun requestVerificationCode(applicantId: String, requestCode: VerificationCodeRequest): VerificationResponse
    suspend fun confirmVerification(applicantId: String, verificationId: String, code: String): VerificationResponse
    suspend fun submitConfirmation(applicantId: String, confirmationId: String, data: ConfirmationRequest): SubmitResponse
    /**
     * This is not a suspend function. It returns a Flow at once and takes the token provider as a
     * parameter on each call.
     */
    fun observeMessages(accessTokenProvider: AccessTokenProvider<String>): Flow<CBRMessage.ServerMessage>
}
