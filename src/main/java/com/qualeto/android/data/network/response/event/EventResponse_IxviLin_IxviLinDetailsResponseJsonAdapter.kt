/*
 * Reads and writes the five-field JSON object for IxviLinDetailsResponse with Moshi's streaming
 * API. fromJson fills nullable locals by key position, then enforces the required fields. It
 * builds the object either directly or through the Kotlin defaults constructor, choosing by a bit
 * mask set while reading. Adapters are fetched from Moshi once and shared by fields of the same
 * type, and the reflected constructor is cached across calls.
 */
package com.qualeto.android.data.network.response.event

import com.qualeto.android.data.network.response.event.EventResponse.IxviLin.IxviLinDetailsResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class EventResponse_IxviLin_IxviLinDetailsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<IxviLinDetailsResponse>() {
    /**
     * Order matters: selectName returns these positions, and each when branch below is keyed to
     * one of them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("event_id", "op_id", "dst_inn", "dst_name", "confirmation_required_until")

    /**
     * Nullable String adapter, also reused for "dst_inn", so both keys accept JSON null.
     */
    private val eventIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "eventId")

    /**
     * Shared by "op_id" and "dst_name"; a null result from it becomes an unexpectedNull error in
     * the reader loop.
     */
    private val opIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "opId")

    private val confirmationDateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "confirmationDate")

    /**
     * Volatile so a constructor found by one thread is visible to others; a race between threads
     * only repeats the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<IxviLinDetailsResponse>? = null

    override fun fromJson(reader: JsonReader): IxviLinDetailsResponse {
        var result: IxviLinDetailsResponse
        reader.beginObject()
        // All bits start set, meaning use the default; bit 0 is eventId and is cleared when
        // "event_id" is read. For example, a body with event_id ends at 0xfffffffe, and one
        // without stays at -1.
        var mask0 = -1
        var eventId: String? = null
        var opId: String? = null
        var dstInn: String? = null
        var dstName: String? = null
        var confirmationDate: Date? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    eventId = eventIdAdapter.fromJson(reader)
                    // Cleared even when the value is JSON null, so an explicit null is kept rather
                    // than replaced by the default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    // A present null fails here; an absent key fails later with missingProperty.
                    opId = opIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("opId",
                        "op_id", reader)
                }

                2 -> {
                    dstInn = eventIdAdapter.fromJson(reader)
                }

                3 -> {
                    dstName = opIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dstName",
                        "dst_name", reader)
                }

                4 -> {
                    confirmationDate = confirmationDateAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("confirmationDate",
                            "confirmation_required_until", reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                else -> {}
            }
        }
        reader.endObject()

        // When "event_id" was present the primary constructor is used; otherwise the synthetic defaults constructor
        if (mask0 == (0xffffffff.toInt() and 0xfffffffe.toInt())) {
            result = IxviLinDetailsResponse(
                eventId = eventId,
                opId = opId ?: throw Util.missingProperty("opId", "op_id", reader),
                dstInn = dstInn,
                dstName = dstName ?: throw Util.missingProperty("dstName", "dst_name", reader),
                confirmationDate = confirmationDate ?: throw Util.missingProperty("confirmationDate", "confirmation_required_until", reader),
            )
        } else {
            // Looks up the synthetic constructor, which takes the five fields, an Int mask whose
            // set bits select defaults, and Moshi's marker type.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef
                ?: IxviLinDetailsResponse::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Date::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also {
                    constructorRef = it
                }
            // mask0 is -1 on this path, so bit 0 makes the constructor apply eventId's default
            // rather than the null passed; required fields still throw missingProperty before the
            // call.
            result = localConstructor.newInstance(
                eventId,
                opId ?: throw Util.missingProperty("opId", "op_id", reader),
                dstInn,
                dstName ?: throw Util.missingProperty("dstName", "dst_name", reader),
                confirmationDate ?: throw Util.missingProperty("confirmationDate", "confirmation_required_until", reader),
                mask0,
                null,
            )
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: IxviLinDetailsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("event_id")
        eventIdAdapter.toJson(writer, value_.eventId)
        writer.name("op_id")
        opIdAdapter.toJson(writer, value_.opId)
        writer.name("dst_inn")
        eventIdAdapter.toJson(writer, value_.dstInn)
        writer.name("dst_name")
        opIdAdapter.toJson(writer, value_.dstName)
        writer.name("confirmation_required_until")
        confirmationDateAdapter.toJson(writer, value_.confirmationDate)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(EventResponse.IxviLin.IxviLinDetailsResponse)"
    }
}
