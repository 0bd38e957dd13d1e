/*
 * Converts between JSON objects and OperationResponse using Moshi. The constructor fetches one
 * shared adapter per value type from the given Moshi instance. fromJson then walks the object's
 * keys and matches each against the options table by position. It hands the value to the adapter
 * for its type, keeps the result in a local variable, and builds OperationResponse once the object
 * closes. toJson goes the other way and writes all 74 keys in table order. When a field is added
 * or renamed, four places must change together: the options list, the when branches, the
 * constructor call and the writes in toJson.
 */
package com.qualeto.android.data.network.response.operation

import com.qualeto.android.data.network.response.common.AmountResponse
import com.qualeto.android.data.network.response.event.signature.PartnerType
import com.qualeto.android.data.network.response.sbp.global.PaymentCategoryCodeResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date

/**
 * Holds no state that reads or writes change. The adapters and the options table are built once in
 * the constructor and reused, so one instance serves any number of calls.
 */
class OperationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OperationResponse>() {

    /**
     * JSON key names, in the exact order the when in fromJson expects. selectName returns a key's
     * position in this list, so "id" at position 0 lands in branch 0 and "sub_title" at position
     * 73 lands in branch 73. A name inserted anywhere but the end shifts every later index and
     * sends values to the wrong fields unless the branches are renumbered to match. A key missing
     * from this list yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "account_number",
        "amount",
        "amount_acc_curr",
        "card_pan",
        "card_token",
        "cashback",
        "cashback_field",
        "conversion_rate",
        "conversion_rate_supposed_to_change",
        "currency",
        "commission",
        "date_time",
        "direction",
        "displayed_icon",
        "is_repeatable",
        "mcc_code",
        "merchant_name",
        "min_amount",
        "name_pan",
        "partner_acc_num",
        "partner_bank_bic",
        "partner_bank_cs",
        "partner_bank_name",
        "partner_inn",
        "partner_kpp",
        "partner_name",
        "partner_phone",
        "payment_type",
        "phone_number",
        "purpose",
        "save_on_taxes",
        "status",
        "sbp_bank_id",
        "sbp_operation_id",
        "title",
        "type_of_income",
        "payment_file_id",
        "payment_order_available",
        "kbk",
        "okato",
        "reason",
        "tax_date",
        "tax_number",
        "tax_payer_status",
        "tax_period",
        "partner_type",
        "uin",
        "exchange_details",
        "exchanged_amount",
        "amount_object",
        "commission_object",
        "input_currency_code",
        "partner_amount",
        "payment_category_code",
        "for_third_person",
        "src_inn",
        "src_kpp",
        "src_name",
        "correspondent_account_number",
        "correspondent_bank_name",
        "correspondent_bank_swift",
        "document_type",
        "is_mandatory_sale",
        "partner_address",
        "partner_bank_swift",
        "partner_card_pan",
        "partner_city",
        "partner_country_code",
        "partner_card_id",
        "payment_system_alias",
        "pan_tail",
        "main_title",
        "sub_title"
    )

    /**
     * One String adapter serves every text field, not only id. The last argument only labels the
     * lookup, so it names just the first field that uses the adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Serves all seven Double fields, from amount to exchanged_amount. The boxed Double class is
     * requested so the adapter matches the nullable Double? locals it fills.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaObjectType, emptySet(), "amount")

    /**
     * Serves cashback and direction. Moshi's standard Int reading accepts a whole number even when
     * it is written as 5.0 or as the string "5". A value such as 5.5, or one outside Int range,
     * fails the parse instead of being rounded.
     */
    private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(), "cashback")

    /**
     * Serves the five Boolean fields. Only JSON true and false are accepted, so a quoted "true" or
     * a 0 or 1 makes the read fail.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "conversionRateSupposedToChange")

    /**
     * Moshi has no built-in handling for java.util.Date, so the Moshi instance passed in must
     * already have a Date adapter registered. Without one, this lookup throws and the adapter
     * cannot be constructed. The date's text format is whatever that registered adapter reads and
     * writes.
     */
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "dateTime")

    /**
     * payment_type is converted by whatever adapter the Moshi instance returns for PaymentType.
     */
    private val paymentTypeAdapter: JsonAdapter<PaymentType> =
        moshi.adapter(PaymentType::class.java, emptySet(), "paymentType")

    private val operationStatusAdapter: JsonAdapter<OperationStatus> =
        moshi.adapter(OperationStatus::class.java, emptySet(), "status")

    private val partnerTypeAdapter: JsonAdapter<PartnerType> =
        moshi.adapter(PartnerType::class.java, emptySet(), "partnerType")

    /**
     * This one adapter serves three keys: amount_object, commission_object and partner_amount. All
     * three hold a nested object of the same AmountResponse type.
     */
    private val amountResponseAdapter: JsonAdapter<AmountResponse?> =
        moshi.adapter(AmountResponse::class.java, emptySet(), "amountObject")

    /**
     * The nested payment_category_code value is read into PaymentCategoryCodeResponse by the
     * adapter Moshi supplies for that type.
     */
    private val paymentCategoryCodeResponseAdapter: JsonAdapter<PaymentCategoryCodeResponse?> =
        moshi.adapter(PaymentCategoryCodeResponse::class.java, emptySet(), "paymentCategoryCode")

    /**
     * Reads exactly one JSON object and returns exactly one OperationResponse. Repeated keys are
     * allowed: a later value simply overwrites the local set by an earlier one.
     */
    override fun fromJson(reader: JsonReader): OperationResponse {
        // beginObject throws when the next token does not open an object, so a JSON null or an
        // array fails here before any field is read. Where an operation may be null, this adapter
        // has to be wrapped with nullSafe().
        reader.beginObject()
        // These locals mirror OperationResponse's properties one to one. Each starts at null, and
        // that is the value a key absent from the JSON keeps.
        var id: String? = null
        var accountNumber: String? = null
        var amount: Double? = null
        var amountAccCurr: Double? = null
        var cardPan: String? = null
        var cardToken: String? = null
        var cashback: Int? = null
        var cashbackField: String? = null
        var conversionRate: Double? = null
        var conversionRateSupposedToChange: Boolean? = null
        var currency: String? = null
        var commission: Double? = null
        var dateTime: Date? = null
        var direction: Int? = null
        var displayedIcon: String? = null
        var isRepeatable: Boolean? = null
        var mccCode: String? = null
        var merchantName: String? = null
        var minAmount: Double? = null
        var namePan: String? = null
        var partnerAccNum: String? = null
        var partnerBankBic: String? = null
        var partnerBankCs: String? = null
        var partnerBankName: String? = null
        var partnerInn: String? = null
        var partnerKpp: String? = null
        var partnerName: String? = null
        var partnerPhone: String? = null
        var paymentType: PaymentType? = null
        var phoneNumber: String? = null
        var purpose: String? = null
        var saveOnTaxes: Double? = null
        var status: OperationStatus? = null
        var sbpBankId: String? = null
        var sbpOperationId: String? = null
        var title: String? = null
        var typeOfIncome: String? = null
        var paymentFileId: String? = null
        var paymentOrderAvailable: Boolean? = null
        var kbk: String? = null
        var okato: String? = null
        var reason: String? = null
        var taxDate: String? = null
        var taxNumber: String? = null
        var taxPayerStatus: String? = null
        var taxPeriod: String? = null
        var partnerType: PartnerType? = null
        var uin: String? = null
        var exchangeDetails: String? = null
        var exchangedAmount: Double? = null
        var amountObject: AmountResponse? = null
        var commissionObject: AmountResponse? = null
        var inputCurrencyCode: String? = null
        var partnerAmount: AmountResponse? = null
        var paymentCategoryCode: PaymentCategoryCodeResponse? = null
        var forThirdPerson: Boolean? = null
        var srcInn: String? = null
        var srcKpp: String? = null
        var srcName: String? = null
        var correspondentAccountNumber: String? = null
        var correspondentBankName: String? = null
        var correspondentBankSwift: String? = null
        var documentType: String? = null
        var isMandatorySale: Boolean? = null
        var partnerAddress: String? = null
        var partnerBankSwift: String? = null
        var partnerCardPan: String? = null
        var partnerCity: String? = null
        var partnerCountryCode: String? = null
        var partnerCardId: String? = null
        var paymentSystemAlias: String? = null
        var panTail: String? = null
        var mainTitle: String? = null
        var subTitle: String? = null
        // Runs once per key in the object. Each pass must consume exactly one name and one value
        // so the reader lands on the next key, which is why unknown keys are still skipped
        // explicitly.
        while (reader.hasNext()) {
            // The index from selectName picks both the target local and the adapter used to read
            // the value, so each branch number must match both the options position and the
            // field's type.
            when (reader.selectName(options)) {
                // Example: {"id":"a1","amount":12.5} takes branch 0 and then branch 2. That leaves
                // id = "a1" and amount = 12.5, with every other local still null.
                0 -> id = stringAdapter.fromJson(reader)
                1 -> accountNumber = stringAdapter.fromJson(reader)
                2 -> amount = doubleAdapter.fromJson(reader)
                3 -> amountAccCurr = doubleAdapter.fromJson(reader)
                4 -> cardPan = stringAdapter.fromJson(reader)
                5 -> cardToken = stringAdapter.fromJson(reader)
                6 -> cashback = integerAdapter.fromJson(reader)
                7 -> cashbackField = stringAdapter.fromJson(reader)
                8 -> conversionRate = doubleAdapter.fromJson(reader)
                9 -> conversionRateSupposedToChange = booleanAdapter.fromJson(reader)
                10 -> currency = stringAdapter.fromJson(reader)
                11 -> commission = doubleAdapter.fromJson(reader)
                12 -> dateTime = dateAdapter.fromJson(reader)
                13 -> direction = integerAdapter.fromJson(reader)
                14 -> displayedIcon = stringAdapter.fromJson(reader)
                15 -> isRepeatable = booleanAdapter.fromJson(reader)
                16 -> mccCode = stringAdapter.fromJson(reader)
                17 -> merchantName = stringAdapter.fromJson(reader)
                18 -> minAmount = doubleAdapter.fromJson(reader)
                19 -> namePan = stringAdapter.fromJson(reader)
                20 -> partnerAccNum = stringAdapter.fromJson(reader)
                21 -> partnerBankBic = stringAdapter.fromJson(reader)
                22 -> partnerBankCs = stringAdapter.fromJson(reader)
                23 -> partnerBankName = stringAdapter.fromJson(reader)
                24 -> partnerInn = stringAdapter.fromJson(reader)
                25 -> partnerKpp = stringAdapter.fromJson(reader)
                26 -> partnerName = stringAdapter.fromJson(reader)
                27 -> partnerPhone = stringAdapter.fromJson(reader)
                // Enum-typed keys go through their own adapters, so a string that adapter does not
                // recognise fails the read of the whole operation rather than just this field.
                28 -> paymentType = paymentTypeAdapter.fromJson(reader)
                29 -> phoneNumber = stringAdapter.fromJson(reader)
                30 -> purpose = stringAdapter.fromJson(reader)
                31 -> saveOnTaxes = doubleAdapter.fromJson(reader)
                32 -> status = operationStatusAdapter.fromJson(reader)
                33 -> sbpBankId = stringAdapter.fromJson(reader)
                34 -> sbpOperationId = stringAdapter.fromJson(reader)
                35 -> title = stringAdapter.fromJson(reader)
                36 -> typeOfIncome = stringAdapter.fromJson(reader)
                37 -> paymentFileId = stringAdapter.fromJson(reader)
                38 -> paymentOrderAvailable = booleanAdapter.fromJson(reader)
                39 -> kbk = stringAdapter.fromJson(reader)
                40 -> okato = stringAdapter.fromJson(reader)
                41 -> reason = stringAdapter.fromJson(reader)
                42 -> taxDate = stringAdapter.fromJson(reader)
                43 -> taxNumber = stringAdapter.fromJson(reader)
                44 -> taxPayerStatus = stringAdapter.fromJson(reader)
                45 -> taxPeriod = stringAdapter.fromJson(reader)
                46 -> partnerType = partnerTypeAdapter.fromJson(reader)
                47 -> uin = stringAdapter.fromJson(reader)
                48 -> exchangeDetails = stringAdapter.fromJson(reader)
                49 -> exchangedAmount = doubleAdapter.fromJson(reader)
                // amount_object, commission_object and partner_amount are read by the same
                // AmountResponse adapter, each from its own nested object.
                50 -> amountObject = amountResponseAdapter.fromJson(reader)
                51 -> commissionObject = amountResponseAdapter.fromJson(reader)
                52 -> inputCurrencyCode = stringAdapter.fromJson(reader)
                53 -> partnerAmount = amountResponseAdapter.fromJson(reader)
                54 -> paymentCategoryCode = paymentCategoryCodeResponseAdapter.fromJson(reader)
                55 -> forThirdPerson = booleanAdapter.fromJson(reader)
                56 -> srcInn = stringAdapter.fromJson(reader)
                57 -> srcKpp = stringAdapter.fromJson(reader)
                58 -> srcName = stringAdapter.fromJson(reader)
                59 -> correspondentAccountNumber = stringAdapter.fromJson(reader)
                60 -> correspondentBankName = stringAdapter.fromJson(reader)
                61 -> correspondentBankSwift = stringAdapter.fromJson(reader)
                62 -> documentType = stringAdapter.fromJson(reader)
                63 -> isMandatorySale = booleanAdapter.fromJson(reader)
                64 -> partnerAddress = stringAdapter.fromJson(reader)
                65 -> partnerBankSwift = stringAdapter.fromJson(reader)
                66 -> partnerCardPan = stringAdapter.fromJson(reader)
                67 -> partnerCity = stringAdapter.fromJson(reader)
                68 -> partnerCountryCode = stringAdapter.fromJson(reader)
                69 -> partnerCardId = stringAdapter.fromJson(reader)
                70 -> paymentSystemAlias = stringAdapter.fromJson(reader)
                71 -> panTail = stringAdapter.fromJson(reader)
                72 -> mainTitle = stringAdapter.fromJson(reader)
                73 -> subTitle = stringAdapter.fromJson(reader)
                -1 -> {
                    // Drops a key that is not in options. skipName discards the key and skipValue
                    // discards the whole value, including nested objects and arrays, so extra keys
                    // do not break parsing. The exception is a reader with failOnUnknown set,
                    // where skipValue throws.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, leaving the reader just after this object so an enclosing
        // array or object can carry on reading.
        reader.endObject()
        // Every property is passed by name, nulls included, so no default value declared on
        // OperationResponse is ever used on this path. A key absent from the JSON gives null, not
        // the default.
        return OperationResponse(
            id = id,
            accountNumber = accountNumber,
            amount = amount,
            amountAccCurr = amountAccCurr,
            cardPan = cardPan,
            cardToken = cardToken,
            cashback = cashback,
            cashbackField = cashbackField,
            conversionRate = conversionRate,
            conversionRateSupposedToChange = conversionRateSupposedToChange,
            currency = currency,
            commission = commission,
            dateTime = dateTime,
            direction = direction,
            displayedIcon = displayedIcon,
            isRepeatable = isRepeatable,
            mccCode = mccCode,
            merchantName = merchantName,
            minAmount = minAmount,
            namePan = namePan,
            partnerAccNum = partnerAccNum,
            partnerBankBic = partnerBankBic,
            partnerBankCs = partnerBankCs,
            partnerBankName = partnerBankName,
            partnerInn = partnerInn,
            partnerKpp = partnerKpp,
            partnerName = partnerName,
            partnerPhone = partnerPhone,
            paymentType = paymentType,
            phoneNumber = phoneNumber,
            purpose = purpose,
            saveOnTaxes = saveOnTaxes,
            status = status,
            sbpBankId = sbpBankId,
            sbpOperationId = sbpOperationId,
            title = title,
            typeOfIncome = typeOfIncome,
            paymentFileId = paymentFileId,
            paymentOrderAvailable = paymentOrderAvailable,
            kbk = kbk,
            okato = okato,
            reason = reason,
            taxDate = taxDate,
            taxNumber = taxNumber,
            taxPayerStatus = taxPayerStatus,
            taxPeriod = taxPeriod,
            partnerType = partnerType,
            uin = uin,
            exchangeDetails = exchangeDetails,
            exchangedAmount = exchangedAmount,
            amountObject = amountObject,
            commissionObject = commissionObject,
            inputCurrencyCode = inputCurrencyCode,
            partnerAmount = partnerAmount,
            paymentCategoryCode = paymentCategoryCode,
            forThirdPerson = forThirdPerson,
            srcInn = srcInn,
            srcKpp = srcKpp,
            srcName = srcName,
            correspondentAccountNumber = correspondentAccountNumber,
            correspondentBankName = correspondentBankName,
            correspondentBankSwift = correspondentBankSwift,
            documentType = documentType,
            isMandatorySale = isMandatorySale,
            partnerAddress = partnerAddress,
            partnerBankSwift = partnerBankSwift,
            partnerCardPan = partnerCardPan,
            partnerCity = partnerCity,
            partnerCountryCode = partnerCountryCode,
            partnerCardId = partnerCardId,
            paymentSystemAlias = paymentSystemAlias,
            panTail = panTail,
            mainTitle = mainTitle,
            subTitle = subTitle
        )
    }

    /**
     * Writes one operation as a JSON object. A null value is refused with NullPointerException
     * instead of being written as JSON null, so callers that need null support wrap this adapter
     * with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: OperationResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key written below matches an entry in options, so fromJson fills the same property
        // from it when reading this output back.
        writer.beginObject()
        // Each name is followed by exactly one value write. A null property reaches the writer as
        // a JSON null, and Moshi's writer then keeps or drops that name and value pair according
        // to its serializeNulls setting.
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("account_number")
        stringAdapter.toJson(writer, value_.accountNumber)
        writer.name("amount")
        // Double properties go out through the shared doubleAdapter. With Moshi's standard
        // handling, a NaN or infinite value is refused unless the writer is lenient.
        doubleAdapter.toJson(writer, value_.amount)
        writer.name("amount_acc_curr")
        doubleAdapter.toJson(writer, value_.amountAccCurr)
        writer.name("card_pan")
        stringAdapter.toJson(writer, value_.cardPan)
        writer.name("card_token")
        stringAdapter.toJson(writer, value_.cardToken)
        writer.name("cashback")
        // Int properties are written as plain JSON integers, which integerAdapter reads back
        // unchanged.
        integerAdapter.toJson(writer, value_.cashback)
        writer.name("cashback_field")
        stringAdapter.toJson(writer, value_.cashbackField)
        writer.name("conversion_rate")
        doubleAdapter.toJson(writer, value_.conversionRate)
        writer.name("conversion_rate_supposed_to_change")
        booleanAdapter.toJson(writer, value_.conversionRateSupposedToChange)
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("commission")
        doubleAdapter.toJson(writer, value_.commission)
        writer.name("date_time")
        // The date is written in whatever form the Date adapter registered on Moshi produces, and
        // fromJson reads it back with that same adapter.
        dateAdapter.toJson(writer, value_.dateTime)
        writer.name("direction")
        integerAdapter.toJson(writer, value_.direction)
        writer.name("displayed_icon")
        stringAdapter.toJson(writer, value_.displayedIcon)
        writer.name("is_repeatable")
        booleanAdapter.toJson(writer, value_.isRepeatable)
        writer.name("mcc_code")
        stringAdapter.toJson(writer, value_.mccCode)
        writer.name("merchant_name")
        stringAdapter.toJson(writer, value_.merchantName)
        writer.name("min_amount")
        doubleAdapter.toJson(writer, value_.minAmount)
        writer.name("name_pan")
        stringAdapter.toJson(writer, value_.namePan)
        writer.name("partner_acc_num")
        stringAdapter.toJson(writer, value_.partnerAccNum)
        writer.name("partner_bank_bic")
        stringAdapter.toJson(writer, value_.partnerBankBic)
        writer.name("partner_bank_cs")
        stringAdapter.toJson(writer, value_.partnerBankCs)
        writer.name("partner_bank_name")
        stringAdapter.toJson(writer, value_.partnerBankName)
        writer.name("partner_inn")
        stringAdapter.toJson(writer, value_.partnerInn)
        writer.name("partner_kpp")
        stringAdapter.toJson(writer, value_.partnerKpp)
        writer.name("partner_name")
        stringAdapter.toJson(writer, value_.partnerName)
        writer.name("partner_phone")
        stringAdapter.toJson(writer, value_.partnerPhone)
        writer.name("payment_type")
        paymentTypeAdapter.toJson(writer, value_.paymentType)
        writer.name("phone_number")
        stringAdapter.toJson(writer, value_.phoneNumber)
        writer.name("purpose")
        stringAdapter.toJson(writer, value_.purpose)
        writer.name("save_on_taxes")
        doubleAdapter.toJson(writer, value_.saveOnTaxes)
        writer.name("status")
        operationStatusAdapter.toJson(writer, value_.status)
        writer.name("sbp_bank_id")
        stringAdapter.toJson(writer, value_.sbpBankId)
        writer.name("sbp_operation_id")
        stringAdapter.toJson(writer, value_.sbpOperationId)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("type_of_income")
        stringAdapter.toJson(writer, value_.typeOfIncome)
        writer.name("payment_file_id")
        stringAdapter.toJson(writer, value_.paymentFileId)
        writer.name("payment_order_available")
        booleanAdapter.toJson(writer, value_.paymentOrderAvailable)
        writer.name("kbk")
        stringAdapter.toJson(writer, value_.kbk)
        writer.name("okato")
        stringAdapter.toJson(writer, value_.okato)
        writer.name("reason")
        stringAdapter.toJson(writer, value_.reason)
        writer.name("tax_date")
        stringAdapter.toJson(writer, value_.taxDate)
        writer.name("tax_number")
        stringAdapter.toJson(writer, value_.taxNumber)
        writer.name("tax_payer_status")
        stringAdapter.toJson(writer, value_.taxPayerStatus)
        writer.name("tax_period")
        stringAdapter.toJson(writer, value_.taxPeriod)
        writer.name("partner_type")
        partnerTypeAdapter.toJson(writer, value_.partnerType)
        writer.name("uin")
        stringAdapter.toJson(writer, value_.uin)
        writer.name("exchange_details")
        stringAdapter.toJson(writer, value_.exchangeDetails)
        writer.name("exchanged_amount")
        doubleAdapter.toJson(writer, value_.exchangedAmount)
        writer.name("amount_object")
        // The three AmountResponse properties are written as nested objects by the same adapter
        // that reads them.
        amountResponseAdapter.toJson(writer, value_.amountObject)
        writer.name("commission_object")
        amountResponseAdapter.toJson(writer, value_.commissionObject)
        writer.name("input_currency_code")
        stringAdapter.toJson(writer, value_.inputCurrencyCode)
        writer.name("partner_amount")
        amountResponseAdapter.toJson(writer, value_.partnerAmount)
        writer.name("payment_category_code")
        paymentCategoryCodeResponseAdapter.toJson(writer, value_.paymentCategoryCode)
        writer.name("for_third_person")
        booleanAdapter.toJson(writer, value_.forThirdPerson)
        writer.name("src_inn")
        stringAdapter.toJson(writer, value_.srcInn)
        writer.name("src_kpp")
        stringAdapter.toJson(writer, value_.srcKpp)
        writer.name("src_name")
        stringAdapter.toJson(writer, value_.srcName)
        writer.name("correspondent_account_number")
        stringAdapter.toJson(writer, value_.correspondentAccountNumber)
        writer.name("correspondent_bank_name")
        stringAdapter.toJson(writer, value_.correspondentBankName)
        writer.name("correspondent_bank_swift")
        stringAdapter.toJson(writer, value_.correspondentBankSwift)
        writer.name("document_type")
        stringAdapter.toJson(writer, value_.documentType)
        writer.name("is_mandatory_sale")
        booleanAdapter.toJson(writer, value_.isMandatorySale)
        writer.name("partner_address")
        stringAdapter.toJson(writer, value_.partnerAddress)
        writer.name("partner_bank_swift")
        stringAdapter.toJson(writer, value_.partnerBankSwift)
        writer.name("partner_card_pan")
        stringAdapter.toJson(writer, value_.partnerCardPan)
        writer.name("partner_city")
        stringAdapter.toJson(writer, value_.partnerCity)
        writer.name("partner_country_code")
        stringAdapter.toJson(writer, value_.partnerCountryCode)
        writer.name("partner_card_id")
        stringAdapter.toJson(writer, value_.partnerCardId)
        writer.name("payment_system_alias")
        stringAdapter.toJson(writer, value_.paymentSystemAlias)
        writer.name("pan_tail")
        stringAdapter.toJson(writer, value_.panTail)
        writer.name("main_title")
        stringAdapter.toJson(writer, value_.mainTitle)
        writer.name("sub_title")
        stringAdapter.toJson(writer, value_.subTitle)
        // Closes the object opened by beginObject. Every name above must already have had its
        // value written, or the writer rejects this call with a dangling name.
        writer.endObject()
    }

    /**
     * Returns the fixed label GeneratedJsonAdapter(OperationResponse), which identifies this
     * adapter when it is printed.
     */
    override fun toString(): String {
        // The capacity 39 is the exact length of the result: 21 characters for the prefix, 17 for
        // OperationResponse and 1 for the closing parenthesis. The builder therefore never has to
        // grow.
        return buildString(39) {
            append("GeneratedJsonAdapter(")
            append("OperationResponse")
            append(')')
        }
    }
}
