/*
 * Reads and writes Merchant as a JSON object with eight keys, of which only id is required.
 * Decoding fails when id is absent or null, and every other field defaults to null. One String
 * adapter serves address, icon, mcc and name, and a separate one serves id. Commission, income and
 * status each get their own adapter from Moshi. Unknown keys are skipped, and toJson writes all
 * eight keys in the order of the options list.
 */
package com.qualeto.android.data.network.response.services.peltaria

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class MerchantJsonAdapter(moshi: Moshi) : JsonAdapter<Merchant>() {

    /**
     * The order of these names fixes the indexes 0 to 7 handled in fromJson, so a new key must be
     * appended here and given a matching branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "address", "commission", "icon", "id", "income", "mcc", "name", "status"
    )
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "address")
    /**
     * Uses the boxed Double type, so a JSON null commission is read as null rather than as a
     * number.
     */
    private val doubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "commission")
    private val idAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    private val incomeAdapter: JsonAdapter<Income?> = moshi.adapter(Income::class.java, emptySet(), "income")
    private val statusAdapter: JsonAdapter<MerchantStatus?> =
        moshi.adapter(MerchantStatus::class.java, emptySet(), "status")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Merchant {
        reader.beginObject()
        var address: String? = null
        var commission: Double? = null
        var icon: String? = null
        // id stays null only if its key never appears; a null value throws inside the loop
        // instead.
        var id: String? = null
        var income: Income? = null
        var mcc: String? = null
        var name: String? = null
        var status: MerchantStatus? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> address = stringAdapter.fromJson(reader)
                1 -> commission = doubleAdapter.fromJson(reader)
                2 -> icon = stringAdapter.fromJson(reader)
                // id is required and may not be null
                3 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                4 -> income = incomeAdapter.fromJson(reader)
                5 -> mcc = stringAdapter.fromJson(reader)
                6 -> name = stringAdapter.fromJson(reader)
                7 -> status = statusAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // missingProperty is reached only when no id key was read, and it is given both the
        // property name and the JSON name.
        return Merchant(address, commission, icon, id ?: throw Util.missingProperty("id", "id", reader), income, mcc, name, status)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: Merchant?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("address")
        stringAdapter.toJson(writer, value.address)
        writer.name("commission")
        doubleAdapter.toJson(writer, value.commission)
        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)
        writer.name("id")
        // value.id is never null, so the id key always carries a string.
        idAdapter.toJson(writer, value.id)
        writer.name("income")
        incomeAdapter.toJson(writer, value.income)
        writer.name("mcc")
        stringAdapter.toJson(writer, value.mcc)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Merchant)"
}
