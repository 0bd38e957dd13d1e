/*
 * Converts between a JSON object and PaymentFormsResponse, which holds fifteen required Form
 * values and one required BetweenAccountsForm. Reading matches each key against options and hands
 * its value to formAdapter or betweenAccountsFormAdapter. Each result waits in a local until the
 * object closes, and only then is the response built, so a missing key is reported after the whole
 * object has been read. Writing emits all sixteen keys in a fixed order through the same two
 * adapters. Both come from the Moshi instance passed in.
 */
package com.qualeto.android.data.network.response.company

import com.qualeto.android.data.network.response.company.PaymentFormsResponse.BetweenAccountsForm
import com.qualeto.android.data.network.response.company.PaymentFormsResponse.Form
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class PaymentFormsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentFormsResponse>() {
    /**
     * The position of each key here is its branch number in fromJson. For example, "tips_to_hice"
     * sits at 6 and so fills tipsToHice, and "digital_currency" sits at 14 and fills cyneNix.
     * Inserting or reordering a key shifts every later branch.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of(
            "main",
            "phone2phone",
            "account2card",
            "requisites",
            "taxes",
            "tips",
            "tips_to_hice",
            "currency",
            "ens",
            "accounting",
            "sbp_tb",
            "sbp_c2b",
            "best2pay",
            "me2me",
            "digital_currency",
            "between_accounts"
        )

    /**
     * This one adapter serves all fifteen Form-typed keys; "main" is only the property name it
     * uses when it reports errors.
     */
    val formAdapter: JsonAdapter<Form> = moshi.adapter(Form::class.java, emptySet(), "main")

    /**
     * This is a separate adapter for the single between_accounts value, whose type differs from
     * Form.
     */
    val betweenAccountsFormAdapter: JsonAdapter<BetweenAccountsForm> = moshi.adapter(
        BetweenAccountsForm::class.java,
        emptySet(),
        "betweenAccounts"
    )

    /**
     * Accepts the keys in any order. A repeated key keeps its last value, and keys not in options
     * are discarded.
     */
    override fun fromJson(reader: JsonReader): PaymentFormsResponse {
        // Each slot stays null until its key is read, so a null after the loop means the key never
        // appeared.
        var main: Form? = null
        var phone2phone: Form? = null
        var account2card: Form? = null
        var requisites: Form? = null
        var taxes: Form? = null
        var tips: Form? = null
        var tipsToHice: Form? = null
        var currency: Form? = null
        var ens: Form? = null
        var accounting: Form? = null
        var sbpTb: Form? = null
        var sbpC2b: Form? = null
        var best2pay: Form? = null
        var me2me: Form? = null
        // This slot is filled from the JSON key "digital_currency", not from a key with its own
        // name.
        var cyneNix: Form? = null
        var betweenAccounts: BetweenAccountsForm? = null
        // Throws if the next token does not start an object, so a top-level array or null is
        // rejected here.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 when the key is not listed.
            when (reader.selectName(options)) {
                // A JSON null under a present key throws at once through unexpectedNull, which
                // names both the Kotlin property and the JSON key. An absent key is different: it
                // is caught only after the loop.
                0 ->
                    main = formAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "main",
                        "main",
                        reader
                    )

                1 ->
                    phone2phone = formAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "phone2phone",
                        "phone2phone",
                        reader
                    )

                2 ->
                    account2card = formAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "account2card",
                        "account2card",
                        reader
                    )

                3 -> requisites = formAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "requisites",
                    "requisites",
                    reader
                )

                4 ->
                    taxes = formAdapter.fromJson(reader) ?: throw unexpectedNull("taxes", "taxes", reader)

                5 ->
                    tips = formAdapter.fromJson(reader) ?: throw unexpectedNull("tips", "tips", reader)

                6 ->
                    tipsToHice = formAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "tipsToHice",
                        "tips_to_hice",
                        reader
                    )

                7 ->
                    currency = formAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "currency",
                        "currency",
                        reader
                    )

                8 ->
                    ens = formAdapter.fromJson(reader) ?: throw unexpectedNull("ens", "ens", reader)

                9 ->
                    accounting = formAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "accounting",
                        "accounting",
                        reader
                    )

                10 ->
                    sbpTb = formAdapter.fromJson(reader) ?: throw unexpectedNull("sbpTb", "sbp_tb", reader)

                11 ->
                    sbpC2b = formAdapter.fromJson(reader) ?: throw unexpectedNull("sbpC2b", "sbp_c2b", reader)

                12 ->
                    best2pay = formAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "best2pay",
                        "best2pay",
                        reader
                    )

                13 ->
                    me2me = formAdapter.fromJson(reader) ?: throw unexpectedNull("me2me", "me2me", reader)

                14 ->
                    cyneNix = formAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "cyneNix",
                        "digital_currency",
                        reader
                    )

                15 ->
                    betweenAccounts = betweenAccountsFormAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "betweenAccounts",
                        "between_accounts",
                        reader
                    )

                -1 -> {
                    // Both calls are needed because selectName leaves an unmatched name
                    // unconsumed; skipValue then drops the whole value, nested objects included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, so a successful call leaves the reader just past this
        // object.
        reader.endObject()
        // Any slot still null throws missingProperty. Kotlin evaluates arguments left to right, so
        // the first absent field in this list is the one reported. For example, with both "taxes"
        // and "tips" absent, the error names taxes.
        return PaymentFormsResponse(
            main = main ?: throw missingProperty("main", "main", reader),
            phone2phone = phone2phone ?: throw missingProperty("phone2phone", "phone2phone", reader),
            account2card = account2card ?: throw missingProperty("account2card", "account2card", reader),
            requisites = requisites ?: throw missingProperty("requisites", "requisites", reader),
            taxes = taxes ?: throw missingProperty("taxes", "taxes", reader),
            tips = tips ?: throw missingProperty("tips", "tips", reader),
            tipsToHice = tipsToHice ?: throw missingProperty("tipsToHice", "tips_to_hice", reader),
            currency = currency ?: throw missingProperty("currency", "currency", reader),
            ens = ens ?: throw missingProperty("ens", "ens", reader),
            accounting = accounting ?: throw missingProperty("accounting", "accounting", reader),
            sbpTb = sbpTb ?: throw missingProperty("sbpTb", "sbp_tb", reader),
            sbpC2b = sbpC2b ?: throw missingProperty("sbpC2b", "sbp_c2b", reader),
            best2pay = best2pay ?: throw missingProperty("best2pay", "best2pay", reader),
            me2me = me2me ?: throw missingProperty("me2me", "me2me", reader),
            cyneNix = cyneNix ?: throw missingProperty(
                "cyneNix",
                "digital_currency",
                reader
            ),
            betweenAccounts = betweenAccounts ?: throw missingProperty(
                "betweenAccounts",
                "between_accounts",
                reader
            )
        )
    }

    /**
     * A null value is rejected; callers that need to write null must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: PaymentFormsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every one of the sixteen keys is written, in the same order as options.
        writer.beginObject()
        writer.name("main")
        formAdapter.toJson(writer, value.main)
        writer.name("phone2phone")
        formAdapter.toJson(writer, value.phone2phone)
        writer.name("account2card")
        formAdapter.toJson(writer, value.account2card)
        writer.name("requisites")
        formAdapter.toJson(writer, value.requisites)
        writer.name("taxes")
        formAdapter.toJson(writer, value.taxes)
        writer.name("tips")
        formAdapter.toJson(writer, value.tips)
        writer.name("tips_to_hice")
        formAdapter.toJson(writer, value.tipsToHice)
        writer.name("currency")
        formAdapter.toJson(writer, value.currency)
        writer.name("ens")
        formAdapter.toJson(writer, value.ens)
        writer.name("accounting")
        formAdapter.toJson(writer, value.accounting)
        writer.name("sbp_tb")
        formAdapter.toJson(writer, value.sbpTb)
        writer.name("sbp_c2b")
        formAdapter.toJson(writer, value.sbpC2b)
        writer.name("best2pay")
        formAdapter.toJson(writer, value.best2pay)
        writer.name("me2me")
        formAdapter.toJson(writer, value.me2me)
        // The cyneNix property is written under "digital_currency", mirroring index 14 on read.
        writer.name("digital_currency")
        formAdapter.toJson(writer, value.cyneNix)
        writer.name("between_accounts")
        betweenAccountsFormAdapter.toJson(writer, value.betweenAccounts)
        writer.endObject()
    }

    /**
     * Returns a fixed label. The capacity 42 is the label's length: 20 characters before the
     * parenthesis, plus 1 for it, 20 for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String {
        return buildString(42) { append("GeneratedJsonAdapter(PaymentFormsResponse)") }
    }
}
