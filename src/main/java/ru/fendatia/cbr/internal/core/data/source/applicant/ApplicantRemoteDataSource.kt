/*
 * Declares the applicant operations as suspend calls that return the remote response models. Each
 * signature matches the same member of ApplicantDataSource. It has no setLanguage, checkApplicant
 * or observeMessages, so those three exist only on ApplicantDataSource.
 */
package ru.fendatia.cbr.internal.core.data.source.applicant

import java.io.File
import ru.fendatia.cbr.internal.core.data.model.Applicant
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

interface ApplicantRemoteDataSource {
    suspend fun fetchApplicant(applicantId: String): ApplicantResponse
    suspend fun submitData(applicantId: String, data: ApplicantDataRequest): SubmitResponse
    /**
     * Values to write and the field names in unsetFields are separate parameters. The result is an
     * Applicant.ApplicantPatch, not a full Applicant.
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
    /**
     * Values come back untyped, so each caller must cast them.
     */
    suspend fun fetchApplicantFields(applicantId: String): Map<String, Any?>
    suspend fun fetchQuestionnaire(questionnaireId: String): QuestionnaireResponse2
    suspend fun submitQuestionnaire(questionnaire: Questionnaire): QuestionnaireResponse2
    /**
     * All seven upload parameters travel in one call, including the extra headers and the document
     * set type.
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
    /**
     * An image is addressed by an Int id within the given applicant, and nothing is returned.
     */
    suspend fun deleteImage(applicantId: String, imageId: Int)
    /**
     * Raw bytes go up without a File, and the reply is an untyped map.
     */
    suspend fun uploadBytes(applicantId: String, data: ByteArray): Map<String, Any?>
    /**
     * A code is requested first and then confirmed with its verificationId and code. Both steps
     * return a VerificationResponse.
     */
    suspend fun requestVerificationCode(applicantId: String, requestCode: VerificationCodeRequest): VerificationResponse
    suspend fun confirmVerification(applicantId: String, verificationId: String, code: String): VerificationResponse
    suspend fun submitConfirmation(applicantId: String, confirmationId: String, data: ConfirmationRequest): SubmitResponse
}
