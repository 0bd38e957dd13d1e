/*
 * Converts SignPaymentBody to and from a flat JSON object of 24 keys. fromJson reads each known
 * key into a local and clears that key's bit in mask0 for the 23 optional parameters; unknown keys
 * are skipped. intent_id is the one required value and has no bit. When the object closes, a fully
 * cleared optional range allows the primary constructor. Any gap sends the values and mask0 to the
 * defaults constructor, which is looked up once and cached in constructorRef. toJson writes all 24
 * keys in options order.
 */
package com.qualeto.android.data.network.body.payment.other

import com.qualeto.android.data.network.response.operation.PaymentType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class SignPaymentBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SignPaymentBody>() {
    /**
     * Each name's position is its branch number in fromJson and, for the first 23, its bit index
     * in mask0: payment_channel is index 8, cleared with 0x100. Inserting a key shifts every later
     * index, bit and constructor argument.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("amount", "code", "currency",
        "dst_account", "dst_bic", "dst_inn", "dst_kpp", "dst_name", "payment_channel",
        "payment_type", "purpose", "src_account", "type_of_income", "kbk", "okato", "reason",
        "tax_date", "tax_number", "tax_payer_status", "tax_period", "for_third_person", "src_inn",
        "src_kpp", "intent_id")

    /**
     * Boxed Double, so the adapter can hand back null for a JSON null amount.
     */
    private val amountAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
        emptySet(), "amount")

    /**
     * This one nullable adapter, requested under the name code, reads and writes all 19 optional
     * string fields.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "code")

    private val paymentChannelAdapter: JsonAdapter<PaymentChannel?> = moshi.adapter(PaymentChannel::class.java, emptySet(), "paymentChannel")

    private val paymentTypeAdapter: JsonAdapter<PaymentType?> = moshi.adapter(PaymentType::class.java, emptySet(), "paymentType")

    /**
     * Boxed Boolean, so for_third_person can be null as well as true or false.
     */
    private val forThirdPersonAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "forThirdPerson")

    /**
     * Typed non-null, unlike the other adapters: a JSON null for intent_id becomes an error
     * instead of being stored.
     */
    private val intentIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "intentId")

    @Volatile
    private var constructorRef: Constructor<SignPaymentBody>? = null

    /**
     * Returns a body, or throws JsonDataException when intent_id is null or missing. A repeated
     * key overwrites its earlier value and clears the same bit again.
     */
    override fun fromJson(reader: JsonReader): SignPaymentBody {
        // The locals mirror the 24 constructor parameters in order; each stays null unless its key
        // is read.
        var amount: Double? = null
        var code: String? = null
        var currency: String? = null
        var dstAccount: String? = null
        var dstBic: String? = null
        var dstInn: String? = null
        var dstKpp: String? = null
        var dstName: String? = null
        var paymentChannel: PaymentChannel? = null
        var paymentType: PaymentType? = null
        var purpose: String? = null
        var srcAccount: String? = null
        var typeOfIncome: String? = null
        var kbk: String? = null
        var okato: String? = null
        var reason: String? = null
        var taxDate: String? = null
        var taxNumber: String? = null
        var taxPayerStatus: String? = null
        var taxPeriod: String? = null
        var forThirdPerson: Boolean? = null
        var srcInn: String? = null
        var srcKpp: String? = null
        // Nullable only while parsing; it must be non-null by the time the body is built.
        var intentId: String? = null
        // A cleared bit marks an optional parameter that was present in the JSON.
        var mask0 = -1
        // Starting mask0 at -1 sets all 32 bits, so every optional parameter counts as absent
        // until its key appears; bits 23 to 31 are never cleared.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The bit is cleared even when the value read is a JSON null, so an explicit
                    // null is passed on instead of the parameter's default.
                    amount = amountAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    code = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    currency = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    dstAccount = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    dstBic = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    dstInn = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    dstKpp = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    dstName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    paymentChannel = paymentChannelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    paymentType = paymentTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000200.inv()
                }
                10 -> {
                    purpose = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000400.inv()
                }
                11 -> {
                    srcAccount = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000800.inv()
                }
                12 -> {
                    typeOfIncome = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00001000.inv()
                }
                13 -> {
                    kbk = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00002000.inv()
                }
                14 -> {
                    okato = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00004000.inv()
                }
                15 -> {
                    reason = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00008000.inv()
                }
                16 -> {
                    taxDate = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00010000.inv()
                }
                17 -> {
                    taxNumber = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00020000.inv()
                }
                18 -> {
                    taxPayerStatus = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00040000.inv()
                }
                19 -> {
                    taxPeriod = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00080000.inv()
                }
                20 -> {
                    forThirdPerson = forThirdPersonAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00100000.inv()
                }
                21 -> {
                    srcInn = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00200000.inv()
                }
                22 -> {
                    srcKpp = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00400000.inv()
                }
                23 -> {
                    // intent_id clears no bit: it is required, so a JSON null fails here at once.
                    intentId = intentIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intentId",
                        "intent_id", reader)
                }
                -1 -> {
                    // Unknown keys leave mask0 untouched. selectName does not consume the name, so
                    // skipName and then skipValue discard it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All optional parameters present: the primary constructor can be used directly.
        if (mask0 == 0xff800000.toInt()) {
            // If intent_id never appeared, missingProperty throws while the arguments are
            // evaluated, so no body is built.
            @Suppress("UNCHECKED_CAST", "KotlinConstantConditions")
            return SignPaymentBody(
                amount = amount,
                code = code,
                currency = currency,
                dstAccount = dstAccount,
                dstBic = dstBic,
                dstInn = dstInn,
                dstKpp = dstKpp,
                dstName = dstName,
                paymentChannel = paymentChannel,
                paymentType = paymentType,
                purpose = purpose,
                srcAccount = srcAccount,
                typeOfIncome = typeOfIncome,
                kbk = kbk,
                okato = okato,
                reason = reason,
                taxDate = taxDate,
                taxNumber = taxNumber,
                taxPayerStatus = taxPayerStatus,
                taxPeriod = taxPeriod,
                forThirdPerson = forThirdPerson,
                srcInn = srcInn,
                srcKpp = srcKpp,
                intentId = intentId ?: throw Util.missingProperty("intentId", "intent_id", reader)
            )
        } else {
            // Otherwise the synthetic defaults constructor fills in the missing parameters.
            val localConstructor: Constructor<SignPaymentBody> = this.constructorRef ?:
                SignPaymentBody::class.java.getDeclaredConstructor(
                Double::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                PaymentChannel::class.java,
                PaymentType::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // The type list above must match SignPaymentBody's parameters exactly, or
            // getDeclaredConstructor throws NoSuchMethodException. The arguments follow the same
            // order, then mask0, whose set bits pick defaults, then null for the marker. Example:
            // JSON with only amount and intent_id gives mask0 = 0xfffffffe, so bits 1 to 22 stay
            // set and those 22 parameters take their defaults. A missing intent_id throws after
            // the constructor lookup but before newInstance runs.
            @Suppress("UNCHECKED_CAST", "KotlinConstantConditions")
            return localConstructor.newInstance(
                amount,
                code,
                currency,
                dstAccount,
                dstBic,
                dstInn,
                dstKpp,
                dstName,
                paymentChannel,
                paymentType,
                purpose,
                srcAccount,
                typeOfIncome,
                kbk,
                okato,
                reason,
                taxDate,
                taxNumber,
                taxPayerStatus,
                taxPeriod,
                forThirdPerson,
                srcInn,
                srcKpp,
                intentId ?: throw Util.missingProperty("intentId", "intent_id", reader),
                mask0,
                null
            )
        }
    }

    /**
     * Writes all 24 keys in options order, with intent_id last. Null values still go through their
     * adapters, so whether their keys appear depends on the writer's serializeNulls setting. A
     * null body throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: SignPaymentBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        amountAdapter.toJson(writer, value.amount)
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("currency")
        stringAdapter.toJson(writer, value.currency)
        writer.name("dst_account")
        stringAdapter.toJson(writer, value.dstAccount)
        writer.name("dst_bic")
        stringAdapter.toJson(writer, value.dstBic)
        writer.name("dst_inn")
        stringAdapter.toJson(writer, value.dstInn)
        writer.name("dst_kpp")
        stringAdapter.toJson(writer, value.dstKpp)
        writer.name("dst_name")
        stringAdapter.toJson(writer, value.dstName)
        writer.name("payment_channel")
        paymentChannelAdapter.toJson(writer, value.paymentChannel)
        writer.name("payment_type")
        paymentTypeAdapter.toJson(writer, value.paymentType)
        writer.name("purpose")
        stringAdapter.toJson(writer, value.purpose)
        writer.name("src_account")
        stringAdapter.toJson(writer, value.srcAccount)
        writer.name("type_of_income")
        stringAdapter.toJson(writer, value.typeOfIncome)
        writer.name("kbk")
        stringAdapter.toJson(writer, value.kbk)
        writer.name("okato")
        stringAdapter.toJson(writer, value.okato)
        writer.name("reason")
        stringAdapter.toJson(writer, value.reason)
        writer.name("tax_date")
        stringAdapter.toJson(writer, value.taxDate)
        writer.name("tax_number")
        stringAdapter.toJson(writer, value.taxNumber)
        writer.name("tax_payer_status")
        stringAdapter.toJson(writer, value.taxPayerStatus)
        writer.name("tax_period")
        stringAdapter.toJson(writer, value.taxPeriod)
        writer.name("for_third_person")
        forThirdPersonAdapter.toJson(writer, value.forThirdPerson)
        writer.name("src_inn")
        stringAdapter.toJson(writer, value.srcInn)
        writer.name("src_kpp")
        stringAdapter.toJson(writer, value.srcKpp)
        writer.name("intent_id")
        intentIdAdapter.toJson(writer, value.intentId)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 37 is the 21-character prefix plus the 15-character name plus the closing
        // parenthesis.
        return buildString(37) {
            append("GeneratedJsonAdapter(").append("SignPaymentBody").append(')')
        }
    }
}
