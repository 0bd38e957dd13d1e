/*
 * Reads and writes ClientDetailsResponse as a JSON object by hand with Moshi's streaming
 * JsonReader and JsonWriter. fromJson collects each known key into a nullable local, skips unknown
 * keys, and only after the object closes checks that the four required properties were present.
 * Nested values go to delegate adapters that come from the Moshi instance passed to the
 * constructor. toJson writes the keys back in the same fixed order.
 */
package com.qualeto.android.data.network.response.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class ClientDetailsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ClientDetailsResponse>() {

    /**
     * selectName returns the position of a matched name in this list, and the branches in fromJson
     * depend on that position. Reordering these entries without also renumbering those branches
     * would send values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "email",
        "client_id",
        "is_email_verified",
        "email_subscribed",
        "phone",
        "push_enabled",
        "status",
        "chat_status",
        "client_acquisition",
        "review_allowed",
        "imsi_restrictions_payload",
    )

    /**
     * Shared by email and clientAcquisition. The last argument is the property name Moshi uses
     * when reporting errors from this adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "email",
    )

    /**
     * Shared by clientId and phone. A JSON null read through it is caught by the callers in
     * fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "clientId",
    )

    /**
     * javaObjectType requests the boxed Boolean, so JSON null can be read as null. Four flags
     * share this adapter.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "isEmailVerified",
    )

    private val statusAdapter: JsonAdapter<ClientDetailsResponse.Status> = moshi.adapter(
        ClientDetailsResponse.Status::class.java,
        emptySet(),
        "status",
    )

    private val chatStatusAdapter: JsonAdapter<ClientDetailsResponse.ChatStatus> = moshi.adapter(
        ClientDetailsResponse.ChatStatus::class.java,
        emptySet(),
        "chatStatus",
    )

    /**
     * A JSON null here gives a null payload. An object is handed to the payload's own adapter,
     * which requires all five of its strings.
     */
    private val nullableImsiRestrictionsPayloadAdapter: JsonAdapter<ClientDetailsResponse.ImsiRestrictionsPayload?> = moshi.adapter(
        ClientDetailsResponse.ImsiRestrictionsPayload::class.java,
        emptySet(),
        "imsiRestrictionsPayload",
    )

    /**
     * Every local starts as null to mean "not seen yet". Checking the required ones only after the
     * loop lets the keys arrive in any order.
     */
    override fun fromJson(reader: JsonReader): ClientDetailsResponse {
        var email: String? = null
        var clientId: String? = null
        var isEmailVerified: Boolean? = null
        var emailSubscribed: Boolean? = null
        var phone: String? = null
        var pushEnabled: Boolean? = null
        var status: ClientDetailsResponse.Status? = null
        var chatStatus: ClientDetailsResponse.ChatStatus? = null
        var clientAcquisition: String? = null
        var reviewAllowed: Boolean? = null
        var imsiRestrictionsPayload: ClientDetailsResponse.ImsiRestrictionsPayload? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> email = nullableStringAdapter.fromJson(reader)
                // An explicit "client_id": null fails at once with unexpectedNull. An absent key
                // is reported later by missingProperty.
                1 -> clientId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("clientId", "client_id", reader)
                2 -> isEmailVerified = nullableBooleanAdapter.fromJson(reader)
                3 -> emailSubscribed = nullableBooleanAdapter.fromJson(reader)
                4 -> phone = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("phone", "phone", reader)
                5 -> pushEnabled = nullableBooleanAdapter.fromJson(reader)
                6 -> status = statusAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("status", "status", reader)
                7 -> chatStatus = chatStatusAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("chatStatus", "chat_status", reader)
                8 -> clientAcquisition = nullableStringAdapter.fromJson(reader)
                9 -> reviewAllowed = nullableBooleanAdapter.fromJson(reader)
                10 -> imsiRestrictionsPayload = nullableImsiRestrictionsPayloadAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // For a duplicated key, the last value read is the one kept.
        reader.endObject()

        // Each required property still null here was absent from the object. Example: a body
        // without "phone" throws missingProperty naming phone.
        return ClientDetailsResponse(
            email = email,
            clientId = clientId ?: throw Util.missingProperty("clientId", "client_id", reader),
            isEmailVerified = isEmailVerified,
            emailSubscribed = emailSubscribed,
            phone = phone ?: throw Util.missingProperty("phone", "phone", reader),
            pushEnabled = pushEnabled,
            status = status ?: throw Util.missingProperty("status", "status", reader),
            chatStatus = chatStatus ?: throw Util.missingProperty("chatStatus", "chat_status", reader),
            clientAcquisition = clientAcquisition,
            reviewAllowed = reviewAllowed,
            imsiRestrictionsPayload = imsiRestrictionsPayload,
        )
    }

    /**
     * The keys are written in the same order as options. Null optional values go through the
     * nullable adapters.
     */
    override fun toJson(writer: JsonWriter, value_: ClientDetailsResponse?) {
        if (value_ == null) {
            // Only a null top-level value is rejected here. Callers that need null support wrap
            // the adapter, as the message says.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        value_.let {
            writer.name("email")
            nullableStringAdapter.toJson(writer, it.email)

            writer.name("client_id")
            stringAdapter.toJson(writer, it.clientId)

            writer.name("is_email_verified")
            nullableBooleanAdapter.toJson(writer, it.isEmailVerified)

            writer.name("email_subscribed")
            nullableBooleanAdapter.toJson(writer, it.emailSubscribed)

            writer.name("phone")
            stringAdapter.toJson(writer, it.phone)

            writer.name("push_enabled")
            nullableBooleanAdapter.toJson(writer, it.pushEnabled)

            writer.name("status")
            statusAdapter.toJson(writer, it.status)

            writer.name("chat_status")
            chatStatusAdapter.toJson(writer, it.chatStatus)

            writer.name("client_acquisition")
            nullableStringAdapter.toJson(writer, it.clientAcquisition)

            writer.name("review_allowed")
            nullableBooleanAdapter.toJson(writer, it.reviewAllowed)

            writer.name("imsi_restrictions_payload")
            nullableImsiRestrictionsPayloadAdapter.toJson(writer, it.imsiRestrictionsPayload)
        }
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ClientDetailsResponse)"
}
