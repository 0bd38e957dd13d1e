/*
 * Reads and writes the JSON object of a client account, mapping its six keys onto
 * ClientAccountResponse. fromJson walks the keys once. It resolves each key through the options
 * table to a position and decodes the value with the string, double or status adapter taken from
 * Moshi at construction. toJson emits the same keys in a fixed order through those same adapters.
 * The order of names in options must match the when branches, since each branch is chosen by
 * index.
 */
package com.qualeto.android.data.network.response.elterel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

/**
 * JSON адаптер класса [ClientAccountResponse].
 */
class ClientAccountResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ClientAccountResponse>() {

    /** Вариант получения значения по ключу. */
    private val options = JsonReader.Options
        .of("currency", "currency_sign", "name", "number", "saldo", "status")

    /** [JsonAdapter] для строки. */
    private val stringAdapter = moshi.adapter<String>(String::class.java, kotlin.collections.emptySet(),
        "currency")

    /** [JsonAdapter] для вещественного числа. */
    private val doubleAdapter = moshi.adapter<Double>(Double::class.javaObjectType,
        kotlin.collections.emptySet(), "saldo")

    /** [JsonAdapter] для статуса счета. */
    private val clientAccountStatusAdapter =
        moshi.adapter<ClientAccountResponse.ClientAccountStatus>(ClientAccountResponse.ClientAccountStatus::class.java,
        kotlin.collections.emptySet(), "status")

    /**
     * Читает из [JsonReader] поток данных и создает [ClientAccountResponse] объект.
     *
     * @param reader читатель элемента Json.
     * @return созднанный [ClientAccountResponse].
     */
    override fun fromJson(reader: JsonReader): ClientAccountResponse {
        // Fields stay null when their key is absent or holds JSON null, so {} yields an account
        // whose six fields are all null; no key is required.
        var result: ClientAccountResponse
        reader.beginObject()
        var currency: String? = null
        var currencySign: String? = null
        var name: String? = null
        var number: String? = null
        var saldo: Double? = null
        var status: ClientAccountResponse.ClientAccountStatus? = null
        while (reader.hasNext()) {
            // For example 'saldo' maps to 4 and 'status' to 5, so these indices follow the options
            // order; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> currency = stringAdapter.fromJson(reader)
                1 -> currencySign = stringAdapter.fromJson(reader)
                2 -> name = stringAdapter.fromJson(reader)
                3 -> number = stringAdapter.fromJson(reader)
                4 -> saldo = doubleAdapter.fromJson(reader)
                5 -> status = clientAccountStatusAdapter.fromJson(reader)
                -1 -> {
                    // The unmatched name is still pending, so it is skipped before its value, and
                    // unknown keys pass without error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        result = ClientAccountResponse(currency, currencySign, name, number, saldo, status)
        return result
    }

    /**
     * Записывает в поток данных объект [value].
     *
     * @param writer записыватель в поток данных.
     * @param value записываемый [ClientAccountResponse].
     */
    override fun toJson(writer: JsonWriter, value: ClientAccountResponse?) {
        // Null is refused rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Null fields reach the writer as JSON null, so whether their key appears depends on the
        // writer's serializeNulls setting.
        writer.name("currency")
        stringAdapter.toJson(writer, value.currency)
        writer.name("currency_sign")
        stringAdapter.toJson(writer, value.currencySign)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("number")
        stringAdapter.toJson(writer, value.number)
        writer.name("saldo")
        doubleAdapter.toJson(writer, value.saldo)
        writer.name("status")
        clientAccountStatusAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    /**
     * Capacity 43 equals the result's length: 21 prefix characters, 21 for the class name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ClientAccountResponse").append(')')
    }
}
