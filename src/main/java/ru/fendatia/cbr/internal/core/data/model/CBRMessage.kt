/*
 * Models the messages a server sends as subclasses of CBRMessage.ServerMessage and turns raw JSON
 * strings into them. ServerMessage.parse first decodes a generic envelope holding a type string
 * and an optional payload. It then matches that string against the constructor values of Type and
 * decodes the payload with the serializer of the matching subclass. Blank input yields
 * EmptyMessage, an unmatched type yields Unknown carrying that type, and any exception is logged
 * and yields Unknown with no type, so callers always get a ServerMessage back. The caller passes
 * in the Json instance, so its settings decide how strict envelope and payload decoding are.
 */
package ru.fendatia.cbr.internal.core.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import ru.fendatia.cbr.internal.log.AppLogs
import ru.fendatia.cbr.internal.log.getLogTag
import ru.fendatia.cbr.internal.log.logError

/**
 * Sealed root, so the set of direct subtypes is fixed to this module; ServerMessage is the only
 * one here.
 */
sealed class CBRMessage {

    @Serializable
    internal open class ServerMessage(val type: Type) : CBRMessage() {
        @Serializable
        data class ModeratorName(val payload: Payload) :
            ServerMessage(Type.MODERATOR_NAME) {

            @Serializable
            data class Payload(val name: String? = null)
        }

        @Serializable
        class Completed(val payload: Payload? = null) :
            ServerMessage(Type.COMPLETED) {

            @Serializable
            data class Payload(val applicantCompleted: Boolean? = null)
        }

        @Serializable
        data class ReadyForScreenshot(val payload: ScreenShotPayload? = null) :
            ServerMessage(Type.READY_FOR_SCREENSHOT)

        @Serializable
        data class MakeScreenshot(val payload: ScreenShotPayload? = null) :
            ServerMessage(Type.MAKE_SCREENSHOT)

        @Parcelize
        @Serializable
        data class ScreenShotPayload(
            var type: String? = "",
            var idDocSubType: String? = "",
            var country: String? = "",
            var idDocSetType: String? = "",
            var variant: String? = ""
        ) : Parcelable {
            @Suppress("unused")
            @Serializable
            enum class Variant(val value: String) {
                SCREENSHOT("SCREENSHOT"),
                UPLOAD("UPLOAD")
            }
        }

        @Serializable
        class CancelScreenshot : ServerMessage(Type.CANCEL_SCREENSHOT)

        @Serializable
        class UpdateRequiredIdDocs : ServerMessage(Type.UPDATE_REQUIRED_ID_DOCS)

        @Serializable
        data class StepChange(val payload: Payload? = null) :
            ServerMessage(Type.STEP_CHANGE) {

            @Serializable
            data class Payload(val idDocSetType: String? = null)
        }

        @Serializable
        data class ApplicantStatusChange(val payload: Payload? = null) :
            ServerMessage(Type.APPLICANT_STATUS_CHANGE) {

            @Serializable
            data class Payload(
                val sessionId: String? = null,
                val status: String? = null,
                val newToken: String? = null
            )
        }

        @Serializable
        data class ApplicantActionStatusChange(
            val payload: Payload? = null
        ) :
            ServerMessage(Type.APPLICANT_ACTION_STATUS_CHANGE) {

            @Serializable
            data class Payload(
                val sessionId: String? = null,
                val status: String? = null,
                val newToken: String? = null
            )
        }

        @Serializable
        data class ApplicantLevelChange(val payload: Payload? = null) :
            ServerMessage(Type.APPLICANT_LEVEL_CHANGE) {

            /**
             * Like the other payloads, newToken defaults to null.
             */
            @Serializable
            data class Payload(val levelName: String? = null, val newToken: String? = null)
        }

        @Serializable
        class VerifyMobilePhoneTan : ServerMessage(Type.VERIFY_MOBILE_PHONE_TAN)

        @Serializable
        class CancelVerifyMobilePhoneTan :
            ServerMessage(Type.CANCEL_VERIFY_MOBILE_PHONE_TAN)

        class EmptyMessage : ServerMessage(Type.EMPTY)

        @Serializable
        class Welcome : ServerMessage(Type.WELCOME)

        @Serializable
        data class AddedIdDoc(val payload: Payload? = null) :
            ServerMessage(Type.ADDED_ID_DOC) {

            @Serializable
            data class Payload(val imageId: String? = null, val sessionId: String? = null)
        }

        @Serializable
        data class ApplicantImageReviewed(val payload: Payload? = null) :
            ServerMessage(Type.APPLICANT_IMAGE_REVIEWED) {

            @Serializable
            data class Payload(
                val newToken: String? = null,
                val sessionId: String? = null
            )
        }

        @Serializable
        data class ApplicantQueueStatus(val payload: Payload? = null) :
            ServerMessage(Type.APPLICANT_QUEUE_STATUS) {

            @Serializable
            data class Payload(
                val waitTimeSec: Long? = null,
                val queuePlace: Long? = null
            )
        }

        @Serializable
        data class Unknown(val messageType: String? = null) :
            ServerMessage(Type.UNKNOWN)

        companion object {
            /**
             * Example: {"type":"stepChange","payload":{"idDocSetType":"X"}} becomes
             * StepChange(Payload("X")), while an envelope with a null payload becomes
             * StepChange(null) because the let block is skipped.
             */
            fun parse(json: Json, jsonString: String): ServerMessage {
                return try {
                    // Checked before decoding, so empty frames give EmptyMessage instead of a
                    // logged decoding error; the early return sits inside try but throws nothing.
                    if (jsonString.isBlank()) {
                        return EmptyMessage()
                    }
                    val message =
                        json.decodeFromString<ServerMessageEnvelope>(jsonString)
                    // Branches compare case-sensitively against each constant's constructor
                    // string. Since those strings are distinct, at most one branch matches, and
                    // reordering the branches does not change the result.
                    when {
                        message.type == Type.CANCEL_VERIFY_MOBILE_PHONE_TAN.type ->
                            CancelVerifyMobilePhoneTan()
                        message.type == Type.VERIFY_MOBILE_PHONE_TAN.type ->
                            VerifyMobilePhoneTan()
                        message.type == Type.STEP_CHANGE.type -> StepChange(
                            message.payload?.let {
                                json.decodeFromJsonElement(StepChange.Payload.serializer(), it)
                            }
                        )
                        message.type == Type.COMPLETED.type -> Completed(
                            message.payload?.let {
                                json.decodeFromJsonElement(Completed.Payload.serializer(), it)
                            }
                        )
                        message.type == Type.MODERATOR_NAME.type -> {
                            val result = message.payload?.let {
                                val parsed = json.decodeFromJsonElement(
                                    ModeratorName.Payload.serializer(),
                                    it
                                )
                                ModeratorName(parsed)
                            }

                            // Covers a missing payload, because ModeratorName cannot hold null.
                            result ?: Unknown(message.type)
                        }
                        // A payload object that lacks some keys gets empty-string defaults for
                        // them from ScreenShotPayload.
                        message.type == Type.READY_FOR_SCREENSHOT.type -> ReadyForScreenshot(
                            message.payload?.let {
                                json.decodeFromJsonElement(ScreenShotPayload.serializer(), it)
                            }
                        )
                        message.type == Type.MAKE_SCREENSHOT.type -> MakeScreenshot(
                            message.payload?.let {
                                json.decodeFromJsonElement(ScreenShotPayload.serializer(), it)
                            }
                        )
                        // Messages without data ignore any payload the envelope carries; it is
                        // never decoded.
                        message.type == Type.CANCEL_SCREENSHOT.type -> CancelScreenshot()
                        message.type == Type.UPDATE_REQUIRED_ID_DOCS.type -> UpdateRequiredIdDocs()
                        message.type == Type.APPLICANT_LEVEL_CHANGE.type -> ApplicantLevelChange(
                            message.payload?.let {
                                json.decodeFromJsonElement(ApplicantLevelChange.Payload.serializer(), it)
                            }
                        )
                        message.type == Type.APPLICANT_STATUS_CHANGE.type -> ApplicantStatusChange(
                            message.payload?.let {
                                json.decodeFromJsonElement(ApplicantStatusChange.Payload.serializer(), it)
                            }
                        )
                        message.type == Type.APPLICANT_ACTION_STATUS_CHANGE.type -> ApplicantActionStatusChange(
                            message.payload?.let {
                                json.decodeFromJsonElement(ApplicantActionStatusChange.Payload.serializer(), it)
                            }
                        )
                        message.type == Type.WELCOME.type -> Welcome()
                        message.type == Type.ADDED_ID_DOC.type -> AddedIdDoc(
                            message.payload?.let {
                                json.decodeFromJsonElement(AddedIdDoc.Payload.serializer(), it)
                            }
                        )
                        message.type == Type.APPLICANT_IMAGE_REVIEWED.type -> ApplicantImageReviewed(
                            message.payload?.let {
                                json.decodeFromJsonElement(ApplicantImageReviewed.Payload.serializer(), it)
                            }
                        )
                        message.type == Type.APPLICANT_QUEUE_STATUS.type -> ApplicantQueueStatus(
                            message.payload?.let {
                                json.decodeFromJsonElement(ApplicantQueueStatus.Payload.serializer(), it)
                            }
                        )
                        else -> {
                            // unknown message which we don't know about
                            AppLogs.d(
                                getLogTag(this),
                                "unknown message: $jsonString"
                            )
                            // Also reached for the strings "unknown" and "empty", since UNKNOWN
                            // and EMPTY have no branch. For example, type "empty" gives
                            // Unknown("empty"), not EmptyMessage.
                            Unknown(message.type)
                        }
                    }
                } catch (e: Exception) {
                    // Catches failures from both the envelope decode and the payload decode, such
                    // as malformed JSON or a payload field of the wrong kind; the whole raw string
                    // is written to the log.
                    AppLogs.logError(
                        getLogTag(this),
                        "Can't parse server message=$jsonString",
                        e
                    )
                    // messageType stays null here even when the envelope's type was read before a
                    // payload failed, so callers cannot tell which message kind was lost.
                    Unknown()
                }
            }
        }

        @Serializable
        enum class Type(val type: String) {
            @SerialName("moderatorName")
            MODERATOR_NAME("moderatorName"),

            @SerialName("completed")
            COMPLETED("completed"),

            @SerialName("readyForScreenshot")
            READY_FOR_SCREENSHOT("readyForScreenshot"),

            @SerialName("makeScreenshot")
            MAKE_SCREENSHOT("makeScreenshot"),

            @SerialName("cancelScreenshot")
            CANCEL_SCREENSHOT("cancelScreenshot"),

            @SerialName("updateRequiredIdDocs")
            UPDATE_REQUIRED_ID_DOCS("updateRequiredIdDocs"),

            @SerialName("stepChange")
            STEP_CHANGE("stepChange"),

            @SerialName("verifyMobilePhoneTan")
            VERIFY_MOBILE_PHONE_TAN("verifyMobilePhoneTan"),

            @SerialName("cancelVerifyMobilePhoneTan")
            CANCEL_VERIFY_MOBILE_PHONE_TAN("cancelVerifyMobilePhoneTan"),

            @SerialName("applicantStatusChange")
            APPLICANT_STATUS_CHANGE("applicantStatusChange"),

            @SerialName("applicantActionStatusChange")
            APPLICANT_ACTION_STATUS_CHANGE("applicantActionStatusChange"),

            @SerialName("applicantLevelChange")
            APPLICANT_LEVEL_CHANGE("applicantLevelChange"),

            @SerialName("addedIdDoc")
            ADDED_ID_DOC("addedIdDoc"),

            @SerialName("welcome")
            WELCOME("welcome"),

            @SerialName("applicantImageReviewed")
            APPLICANT_IMAGE_REVIEWED("applicantImageReviewed"),

            @SerialName("applicantQueueStatus")
            APPLICANT_QUEUE_STATUS("applicantQueueStatus"),

            @SerialName("unknown")
            UNKNOWN("unknown"),

            @SerialName("empty")
            EMPTY("empty")
        }
    }
}
