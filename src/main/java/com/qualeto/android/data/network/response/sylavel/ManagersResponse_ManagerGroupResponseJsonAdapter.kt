/*
 * Reads and writes a manager group object with Moshi. fromJson walks the JSON object once, matches
 * each key against the options list by index, keeps each value in a local and builds
 * ManagerGroupResponse only after endObject. Only chat_enabled is required; every other field
 * stays null when it is absent or null. toJson writes all seven keys in a fixed order, and the
 * managers list resolves its ManagerResponse elements through the same Moshi instance.
 */
package com.qualeto.android.data.network.response.sylavel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types.newParameterizedType
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class ManagersResponse_ManagerGroupResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ManagersResponse.ManagerGroupResponse>() {
    /**
     * The order of names here fixes the indices that selectName returns, 0 for days through 6 for
     * telegram_link, so reordering them means changing the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("days", "time", "managers", "chat_enabled",
            "phone", "whatsapp_link", "telegram_link")

    /**
     * The adapter is typed as nullable, so a JSON null gives null rather than an error, which is
     * why the string fields have no null check. One instance serves days, time, phone and both
     * link fields; the "days" argument is only used in lookup error messages.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "days")

    private val managersAdapter: JsonAdapter<List<ManagersResponse.ManagerResponse>> =
            moshi.adapter(newParameterizedType(List::class.java, ManagersResponse.ManagerResponse::class.java),
            emptySet(), "managers")

    /**
     * Typed as non-null, yet fromJson is still followed by an elvis check so that a null result is
     * reported with both the Kotlin and the JSON property names.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "chatEnabled")

    /**
     * Example: {"chat_enabled": true, "extra": 1} yields a group with chatEnabled true and every
     * other field null, and the unknown key is skipped.
     */
    public override fun fromJson(reader: JsonReader): ManagersResponse.ManagerGroupResponse {
        var days: String? = null
        var time: String? = null
        var managers: List<ManagersResponse.ManagerResponse>? = null
        var chatEnabled: Boolean? = null
        var phone: String? = null
        var whatsappPhone: String? = null
        var telegramLogin: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> days = stringAdapter.fromJson(reader)
                1 -> time = stringAdapter.fromJson(reader)
                2 -> managers = managersAdapter.fromJson(reader)
                // A chat_enabled key holding null fails here at once with unexpectedNull, which is
                // a different error from the key being missing.
                3 -> chatEnabled = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("chatEnabled",
                        "chat_enabled", reader)

                4 -> phone = stringAdapter.fromJson(reader)
                5 -> whatsappPhone = stringAdapter.fromJson(reader)
                6 -> telegramLogin = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name and its value must both be skipped so that the reader is left on
                    // the next key.
                    reader.skipValue()
                }
            }
        }
        // Presence is checked only after the whole object is consumed, so a missing chat_enabled
        // is reported by missingProperty at this point rather than during the loop.
        reader.endObject()
        return ManagersResponse.ManagerGroupResponse(
                days = days,
                time = time,
                managers = managers,
                chatEnabled = chatEnabled ?: throw missingProperty("chatEnabled", "chat_enabled", reader),
                phone = phone,
                whatsappPhone = whatsappPhone,
                telegramLogin = telegramLogin
        )
    }

    /**
     * A null value is rejected; callers that need to write null must use the nullSafe wrapper.
     */
    public override fun toJson(writer: JsonWriter, value_: ManagersResponse.ManagerGroupResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("days")
        stringAdapter.toJson(writer, value_.days)
        writer.name("time")
        stringAdapter.toJson(writer, value_.time)
        writer.name("managers")
        managersAdapter.toJson(writer, value_.managers)
        writer.name("chat_enabled")
        booleanAdapter.toJson(writer, value_.chatEnabled)
        writer.name("phone")
        stringAdapter.toJson(writer, value_.phone)
        writer.name("whatsapp_link")
        stringAdapter.toJson(writer, value_.whatsappPhone)
        writer.name("telegram_link")
        stringAdapter.toJson(writer, value_.telegramLogin)
        writer.endObject()
    }

    /**
     * 59 is the exact length of the text built here, so the buffer never has to grow.
     */
    public override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("ManagersResponse.ManagerGroupResponse").append(')') }
}
