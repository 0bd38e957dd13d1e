/*
 * Converts between the JSON object for one receiver and ReceiverResponse using Moshi. fromJson
 * walks the object once and matches each key against the options table by index. It reads each
 * value through the matching nested adapter and records in a bit mask which of the four fields it
 * saw. That mask decides whether the plain constructor or the Kotlin defaults constructor builds
 * the result, and the defaults constructor is found by reflection on first need and then cached.
 * toJson writes the same four keys back in a fixed order.
 */
package com.qualeto.android.data.network.response.sbp.global

import app.db.DbHelpers
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor

class ReceiverResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReceiverResponse>() {
    /**
     * selectName returns a position in this list, so the order here must match the when branches
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("partner_bank",
            "partner_country", "partner_pam", "partner_phone")

    private val bankResponseAdapter: JsonAdapter<BankResponse?> =
            moshi.adapter(BankResponse::class.java, kotlin.collections.emptySet(),
            "partnerBank")

    private val countryResponseAdapter: JsonAdapter<CountryResponse?> =
            moshi.adapter(CountryResponse::class.java, kotlin.collections.emptySet(),
            "partnerCountry")

    /**
     * Shared by partner_pam and partner_phone.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            kotlin.collections.emptySet(), "partnerPam")

    /**
     * Volatile so that a constructor cached by one thread is seen by other threads.
     */
    @Volatile
    private var constructorRef: Constructor<ReceiverResponse>? = null

    override fun fromJson(reader: JsonReader): ReceiverResponse? {
        // Starts with all bits set, and bit n stands for constructor parameter n. A bit is cleared
        // once its key is read, whatever value the adapter returned, so a present key holding null
        // still overrides the parameter's default.
        var mask0 = -1
        var partnerBank: BankResponse? = null
        var partnerCountry: CountryResponse? = null
        var partnerPam: String? = null
        var partnerPhone: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    partnerBank = bankResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    partnerCountry = countryResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    partnerPam = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    partnerPhone = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                -1 -> {
                    // Keys outside the options table, for which selectName gives -1, are dropped
                    // together with their whole value, including any nested objects.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fields that were not read go through the defaults constructor.
        return if (mask0 == 0xfffffff0.toInt()) {
            ReceiverResponse(partnerBank, partnerCountry, partnerPam, partnerPhone)
        } else {
            // Example: a body with only partner_bank and partner_phone clears bits 0 and 3,
            // leaving mask0 = 0xfffffff6. The set bits 1 and 2 tell Kotlin's synthetic constructor
            // (the four fields plus an Int mask plus a marker, with null filling the marker slot)
            // to apply the declared defaults to partnerCountry and partnerPam.
            val localConstructor = constructorRef ?:
                    ReceiverResponse::class.java.getDeclaredConstructor(
                            BankResponse::class.java,
                            CountryResponse::class.java, java.lang.String::class.java,
                            java.lang.String::class.java, Int::class.javaPrimitiveType,
                            com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    constructorRef = it
                }
            localConstructor.newInstance(partnerBank, partnerCountry, partnerPam, partnerPhone,
                    mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ReceiverResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in this order. Whether a null field appears in the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("partner_bank")
        bankResponseAdapter.toJson(writer, value.partnerBank)
        writer.name("partner_country")
        countryResponseAdapter.toJson(writer, value.partnerCountry)
        writer.name("partner_pam")
        stringAdapter.toJson(writer, value.partnerPam)
        writer.name("partner_phone")
        stringAdapter.toJson(writer, value.partnerPhone)
        writer.endObject()
    }

    /**
     * Label shown when the adapter is printed, built by DbHelpers.buildPrefixed from the fixed
     * text.
     */
    override fun toString(): String = DbHelpers.buildPrefixed(38,
            "GeneratedJsonAdapter(ReceiverResponse)")
}
