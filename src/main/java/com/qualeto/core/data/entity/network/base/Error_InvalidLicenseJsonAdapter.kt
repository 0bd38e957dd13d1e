/*
 * Converts Error.InvalidLicense to and from JSON with the keys description, bad_banks, bad_bank,
 * bad_payment_ids and status_code. Nested BadBank values and lists are read and written by
 * adapters taken from the Moshi instance. fromJson collects every field into locals and then picks
 * a constructor. It uses the plain constructor when description was seen; otherwise it uses
 * Kotlin's synthetic defaults constructor, which is found by reflection and cached in
 * constructorRef. In both cases statusCode is assigned after construction.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter
import json.JsonUtils
import app.db.DbHelpers
import java.lang.reflect.Constructor

class Error_InvalidLicenseJsonAdapter(moshi: Moshi) : JsonAdapter<Error.InvalidLicense>() {
    @Volatile
    private var constructorRef: Constructor<Error.InvalidLicense>? = null

    /**
     * The positions are the when indices in fromJson: 0 description, 1 bad_banks, 2 bad_bank, 3
     * bad_payment_ids, 4 status_code. Reordering this list changes which adapter reads which
     * value.
     */
    private val options = JsonReader.Options.of(
        "description",
        "bad_banks",
        "bad_bank",
        "bad_payment_ids",
        "status_code"
    )

    private val descriptionAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "description"
    )

    /**
     * The adapter is built from the parameterized type List<BadBank>, so each element is read by
     * the adapter the Moshi instance supplies for BadBank.
     */
    private val badBanksAdapter = moshi.adapter<List<Error.InvalidLicense.BadBank>>(
        Types.newParameterizedType(List::class.java, Error.InvalidLicense.BadBank::class.java),
        emptySet(),
        "badBanks"
    )

    private val badBankAdapter = moshi.adapter<Error.InvalidLicense.BadBank>(
        Error.InvalidLicense.BadBank::class.java,
        emptySet(),
        "badBank"
    )

    private val badPaymentIdsAdapter = moshi.adapter<List<String>>(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "badPaymentIds"
    )

    private val statusCodeAdapter = moshi.adapter<Int>(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "statusCode"
    )

    override fun fromJson(reader: JsonReader): Error.InvalidLicense {
        // This is the bit mask for the defaults constructor. -1 has every bit set; reading
        // description clears bit 0, which gives -2.
        var mask = -1
        var description: String? = null
        var badBanks: List<Error.InvalidLicense.BadBank>? = null
        var badBank: Error.InvalidLicense.BadBank? = null
        var badPaymentIds: List<String>? = null
        var statusCode: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    description = descriptionAdapter.fromJson(reader)
                    // -2 is -1 with bit 0 cleared, which marks description as supplied. None of
                    // the other keys change the mask.
                    mask = -2
                }
                1 -> badBanks = badBanksAdapter.fromJson(reader)
                2 -> badBank = badBankAdapter.fromJson(reader)
                3 -> badPaymentIds = badPaymentIdsAdapter.fromJson(reader)
                4 -> statusCode = statusCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "statusCode", "status_code",
                    reader
                )
            }
        }
        reader.endObject()
        val result: Error.InvalidLicense
        // With mask -2, all four values go to the ordinary constructor, including any still null
        // because their keys were absent.
        if (mask == -2) {
            result = Error.InvalidLicense(
                description = description,
                badBanks = badBanks,
                badBank = badBank,
                badPaymentIds = badPaymentIds
            )
        } else {
            // Description was absent: the synthetic defaults constructor fills it in
            val localConstructor = constructorRef ?: Error.InvalidLicense::class.java.getDeclaredConstructor(
                String::class.java,
                List::class.java,
                Error.InvalidLicense.BadBank::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // The read values are passed along with mask -1 and null for the marker parameter.
            // Kotlin's defaults constructor uses a parameter's default for each set bit. With -1,
            // every parameter that declares a default therefore takes that default instead of the
            // value passed.
            result = localConstructor.newInstance(description, badBanks, badBank, badPaymentIds, mask, null)
        }
        return result.also {
            // statusCode is not a constructor parameter, so it is assigned here for both branches.
            // If the key was absent, the constructed value is kept.
            it.statusCode = statusCode ?: it.statusCode
        }
    }

    override fun toJson(writer: JsonWriter, value: Error.InvalidLicense?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("description")
        descriptionAdapter.toJson(writer, value.description)
        writer.name("bad_banks")
        badBanksAdapter.toJson(writer, value.badBanks)
        writer.name("bad_bank")
        badBankAdapter.toJson(writer, value.badBank)
        writer.name("bad_payment_ids")
        badPaymentIdsAdapter.toJson(writer, value.badPaymentIds)
        writer.name("status_code")
        JsonUtils.writeValue(value.statusCode, statusCodeAdapter, writer)
    }

    override fun toString(): String = DbHelpers.buildPrefixed(42, "GeneratedJsonAdapter(Error.InvalidLicense)")
}
