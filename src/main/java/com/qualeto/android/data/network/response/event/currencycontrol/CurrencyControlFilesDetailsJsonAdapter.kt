/*
 * Converts `CurrencyControlFilesDetails` to and from JSON with Moshi. `fromJson` matches each key
 * against a fixed name table, hands the value to a per-type adapter obtained from Moshi, and
 * collects the results in locals. A bitmask records whether `files`, the only parameter with a
 * default, was present. If it was, the adapter calls the normal constructor; otherwise it calls
 * the synthetic defaults constructor, which is looked up by reflection once and cached. `toJson`
 * writes all ten keys in a fixed order.
 */
package com.qualeto.android.data.network.response.event.currencycontrol

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor
import java.util.Date

public class CurrencyControlFilesDetailsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CurrencyControlFilesDetails>() {
    /**
     * A name's position in this table is the index `selectName` returns, and that index picks the
     * matching branch in `fromJson`. The table and those branches must stay in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("amount", "currency",
            "currency_sign", "document_id", "end_datetime", "files", "issue_id", "payer", "purpose",
            "icon")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter<Double?>(Double::class.javaObjectType,
            emptySet(), "amount")

    /**
     * One string adapter serves all seven string properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "currency")

    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter<Date?>(Date::class.java,
            emptySet(), "endDatetime")

    private val nullableListOfHiceFileAdapter: JsonAdapter<List<CurrencyControlFilesDetails.HiceFile>?>
            = moshi.adapter<List<CurrencyControlFilesDetails.HiceFile>?>(Types.newParameterizedType(List::class.java,
            CurrencyControlFilesDetails.HiceFile::class.java), emptySet(), "files")

    @Volatile
    private var constructorRef: Constructor<CurrencyControlFilesDetails>? = null

    public override fun toString(): String = buildString(49) {
            append("GeneratedJsonAdapter(").append("CurrencyControlFilesDetails").append(')') }

    /**
     * Every local starts as `null`, so a key missing from the JSON leaves that property `null`,
     * except `files`, which is defaulted through the mask.
     */
    public override fun fromJson(reader: JsonReader): CurrencyControlFilesDetails {
        var amount: Double? = null
        var currency: String? = null
        var currencySign: String? = null
        var documentId: String? = null
        var endDatetime: Date? = null
        var files: List<CurrencyControlFilesDetails.HiceFile>? = null
        var issueId: String? = null
        var payer: String? = null
        var purpose: String? = null
        var icon: String? = null
        // In the mask, -1 sets every bit, and a set bit means "use the default". Bit 5 (0x20)
        // stands for `files`, the sixth constructor parameter.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> amount = this.nullableDoubleAdapter.fromJson(reader)
                1 -> currency = this.nullableStringAdapter.fromJson(reader)
                2 -> currencySign = this.nullableStringAdapter.fromJson(reader)
                3 -> documentId = this.nullableStringAdapter.fromJson(reader)
                4 -> endDatetime = this.nullableDateAdapter.fromJson(reader)
                5 -> {
                    files = this.nullableListOfHiceFileAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is `null`. So `"files": null`
                    // keeps `null` rather than taking the empty-list default.
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> issueId = this.nullableStringAdapter.fromJson(reader)
                7 -> payer = this.nullableStringAdapter.fromJson(reader)
                8 -> purpose = this.nullableStringAdapter.fromJson(reader)
                9 -> icon = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Index -1 means a key outside the table; both its name and its value are
                    // skipped, so unknown fields are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With no `"files"` key, the mask stays -1 and does not equal 0xffffffdf. The reflective
        // path then runs and `files` becomes an empty list.
        if (mask == 0xffffffdf.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return CurrencyControlFilesDetails(
                amount = amount,
                currency = currency,
                currencySign = currencySign,
                documentId = documentId,
                endDatetime = endDatetime,
                files = files,
                issueId = issueId,
                payer = payer,
                purpose = purpose,
                icon = icon,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<CurrencyControlFilesDetails> = this.constructorRef ?:
                CurrencyControlFilesDetails::class.java.getDeclaredConstructor(Double::class.javaObjectType,
                String::class.java, String::class.java, String::class.java, Date::class.java,
                List::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                // The cache is filled only on the first lookup; later calls reuse the stored
                // constructor.
                this.constructorRef = it
            }
            // The synthetic constructor reads `mask` to decide which parameters to replace with
            // defaults. The trailing `null` fills the `DefaultConstructorMarker` slot.
            return localConstructor.newInstance(
                amount,
                currency,
                currencySign,
                documentId,
                endDatetime,
                files,
                issueId,
                payer,
                purpose,
                icon,
                mask,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value: CurrencyControlFilesDetails?) {
        if (value == null) {
            // This adapter rejects a `null` value, and wrapping it with `nullSafe()` lets `null`
            // be written as JSON `null`.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Key names match the options table and the `@Json` names. `null` properties are still
        // passed to their nullable adapters, which write JSON `null` through the writer.
        writer.beginObject()
        writer.name("amount")
        this.nullableDoubleAdapter.toJson(writer, value.amount)

        writer.name("currency")
        this.nullableStringAdapter.toJson(writer, value.currency)

        writer.name("currency_sign")
        this.nullableStringAdapter.toJson(writer, value.currencySign)

        writer.name("document_id")
        this.nullableStringAdapter.toJson(writer, value.documentId)

        writer.name("end_datetime")
        this.nullableDateAdapter.toJson(writer, value.endDatetime)

        writer.name("files")
        this.nullableListOfHiceFileAdapter.toJson(writer, value.files)

        writer.name("issue_id")
        this.nullableStringAdapter.toJson(writer, value.issueId)

        writer.name("payer")
        this.nullableStringAdapter.toJson(writer, value.payer)

        writer.name("purpose")
        this.nullableStringAdapter.toJson(writer, value.purpose)

        writer.name("icon")
        this.nullableStringAdapter.toJson(writer, value.icon)

        writer.endObject()
    }
}
