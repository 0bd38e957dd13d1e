/*
 * Converts card details between JSON and CardDetails using Moshi's streaming reader and writer.
 * Each adapter is fetched from the Moshi instance once, at construction, so the Date, enum, Design
 * and wallet list conversions follow whatever adapters that instance provides. fromJson fills one
 * nullable local per key and always calls the plain constructor, so an absent key and a JSON null
 * both give null. toJson writes all nine keys in one fixed order.
 */
package com.qualeto.android.data.network.response.company

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter
import java.util.Date

internal class CardDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<CardDetails>() {
    public override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(")
        append("CardDetails")
        append(')')
    }

    /**
     * The index of each name here is what selectName returns and must line up with the when
     * branches in fromJson; for example, index 5 is x_pay_enabled.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cashback", "pan_tail", "status",
            "cashback_payout_date", "plastic_status", "x_pay_enabled", "design", "plastic_available",
            "wallets")

    private val cashbackAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "cashback")

    private val panTailAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "panTail")

    private val statusAdapter: JsonAdapter<CardStatus?> = moshi.adapter(CardStatus::class.java,
            emptySet(), "status")

    /**
     * How a date is encoded on the wire is decided by the Date adapter the Moshi instance
     * supplies, not here.
     */
    private val cashbackPayoutDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java,
            emptySet(), "cashbackPayoutDate")

    private val plasticStatusAdapter: JsonAdapter<PlasticStatus?> =
            moshi.adapter(PlasticStatus::class.java, emptySet(), "plasticStatus")

    /**
     * One Boolean adapter, requested under the name xPayEnabled, serves both xPayEnabled and
     * plasticAvailable.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "xPayEnabled")

    private val designAdapter: JsonAdapter<Design?> = moshi.adapter(Design::class.java, emptySet(),
            "design")

    /**
     * Types.newParameterizedType builds the List<Wallet> type, so Moshi returns a list adapter
     * that decodes each element as a Wallet.
     */
    private val walletsAdapter: JsonAdapter<List<Wallet>?> = moshi.adapter(
            Types.newParameterizedType(List::class.java, Wallet::class.java), emptySet(), "wallets")

    public override fun fromJson(reader: JsonReader): CardDetails {
        var cashback: Int? = null
        var panTail: String? = null
        var status: CardStatus? = null
        var cashbackPayoutDate: Date? = null
        var plasticStatus: PlasticStatus? = null
        var xPayEnabled: Boolean? = null
        var design: Design? = null
        var plasticAvailable: Boolean? = null
        var wallets: List<Wallet>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key seen twice is decoded again and overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    cashback = cashbackAdapter.fromJson(reader)
                }
                1 -> {
                    panTail = panTailAdapter.fromJson(reader)
                }
                2 -> {
                    status = statusAdapter.fromJson(reader)
                }
                3 -> {
                    cashbackPayoutDate = cashbackPayoutDateAdapter.fromJson(reader)
                }
                4 -> {
                    plasticStatus = plasticStatusAdapter.fromJson(reader)
                }
                5 -> {
                    xPayEnabled = booleanAdapter.fromJson(reader)
                }
                6 -> {
                    design = designAdapter.fromJson(reader)
                }
                7 -> {
                    plasticAvailable = booleanAdapter.fromJson(reader)
                }
                8 -> {
                    wallets = walletsAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown keys are skipped name and value together, so the loop stays at a key
                    // boundary.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CardDetails(
            cashback = cashback,
            panTail = panTail,
            status = status,
            cashbackPayoutDate = cashbackPayoutDate,
            plasticStatus = plasticStatus,
            xPayEnabled = xPayEnabled,
            design = design,
            plasticAvailable = plasticAvailable,
            wallets = wallets
        )
    }

    public override fun toJson(writer: JsonWriter, value: CardDetails?) {
        // The null check comes first, so nothing has been written to the writer when it throws.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cashback")
        cashbackAdapter.toJson(writer, value.cashback)
        writer.name("pan_tail")
        panTailAdapter.toJson(writer, value.panTail)
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.name("cashback_payout_date")
        cashbackPayoutDateAdapter.toJson(writer, value.cashbackPayoutDate)
        writer.name("plastic_status")
        plasticStatusAdapter.toJson(writer, value.plasticStatus)
        writer.name("x_pay_enabled")
        booleanAdapter.toJson(writer, value.xPayEnabled)
        writer.name("design")
        designAdapter.toJson(writer, value.design)
        writer.name("plastic_available")
        booleanAdapter.toJson(writer, value.plasticAvailable)
        writer.name("wallets")
        walletsAdapter.toJson(writer, value.wallets)
        writer.endObject()
    }
}
