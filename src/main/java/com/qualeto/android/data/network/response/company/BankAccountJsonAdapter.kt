/*
 * Reads and writes a BankAccount as a JSON object with snake_case keys, handing each value to a
 * Moshi adapter fetched once at construction. fromJson collects every field into a local and
 * matches keys by their position in options. It skips unknown keys, then builds the account, and
 * throws if id is absent or null. Blocking rules are not a constructor argument: they are assigned
 * to the built object only when their key appeared. toJson writes the same keys in the same order,
 * so its output read back through fromJson yields the same field values.
 */
package com.qualeto.android.data.network.response.company

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.util.Date

class BankAccountJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BankAccount>() {
    /**
     * Key order here is an invariant: selectName returns the position of the matched key, and the
     * when branches in fromJson depend on it, so "bank_bic" at position 5 lands in bankBic.
     * Inserting or reordering a key without renumbering the branches silently shifts every later
     * field into the wrong variable.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "acc_number",
        "acc_name", "acc_type", "activated_at", "bank_bic", "bank_inn", "bank_kpp",
        "bank_ks", "bank_name", "card_details", "created_at", "currency", "currency_sign",
        "daily_limit", "displayed_icon", "name", "remaining_daily_limit", "saldo",
        "settlement_period", "status", "address", "beneficiary_customer",
        "beneficiary_institution", "beneficiary_bank_address", "swift", "correspondent_banks",
        "currency_requisites", "blocking_rules")

    /**
     * Used only for id; if this adapter yields null for a JSON null, the elvis in fromJson turns
     * that into an error instead of a value.
     */
    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    /**
     * Shared by every nullable String field, including names, bank codes, currency, address and
     * swift, so replacing it changes how all of them are read and written.
     */
    private val accNumberAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "accNumber")

    private val accTypeAdapter: JsonAdapter<AccountType?> =
        moshi.adapter(AccountType::class.java, emptySet(), "accType")

    /**
     * One Date adapter serves activated_at, created_at and settlement_period; the Moshi instance
     * must have a Date adapter registered, otherwise this lookup fails when this adapter is
     * constructed.
     */
    private val activatedAtAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java,
        emptySet(), "activatedAt")

    private val cardDetailsAdapter: JsonAdapter<CardDetails?> =
        moshi.adapter(CardDetails::class.java, emptySet(), "cardDetails")

    /**
     * javaObjectType selects the boxed Double so that a field can hold null; the same adapter
     * reads daily_limit, remaining_daily_limit and saldo.
     */
    private val dailyLimitAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "dailyLimit")

    private val statusAdapter: JsonAdapter<BankAccountStatus?> =
        moshi.adapter(BankAccountStatus::class.java, emptySet(), "status")

    /**
     * The parameterized type makes Moshi build a list adapter that reads each element with the
     * CorrespondentBank adapter.
     */
    private val correspondentBanksAdapter: JsonAdapter<List<CorrespondentBank>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CorrespondentBank::class.java), emptySet(),
            "correspondentBanks")

    private val currencyRequisitesAdapter: JsonAdapter<CurrencyRequisites?> =
        moshi.adapter(CurrencyRequisites::class.java, emptySet(), "currencyRequisites")

    /**
     * Its result goes into a local in fromJson and is applied after construction rather than
     * passed to the constructor.
     */
    private val blockingRulesAdapter: JsonAdapter<List<BlockingRule>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BlockingRule::class.java), emptySet(), "blockingRules")

    /**
     * Keys may come in any order; a repeated key overwrites the earlier value, and any field whose
     * key never appears stays null.
     */
    override fun fromJson(reader: JsonReader): BankAccount {
        var id: String? = null
        var accNumber: String? = null
        var accName: String? = null
        var accType: AccountType? = null
        var activatedAt: Date? = null
        var bankBic: String? = null
        var bankInn: String? = null
        var bankKpp: String? = null
        var bankKs: String? = null
        var bankName: String? = null
        var cardDetails: CardDetails? = null
        var createdAt: Date? = null
        var currency: String? = null
        var currencySign: String? = null
        var dailyLimit: Double? = null
        var displayedIcon: String? = null
        var name: String? = null
        var remainingDailyLimit: Double? = null
        var saldo: Double? = null
        var settlementPeriod: Date? = null
        var status: BankAccountStatus? = null
        var address: String? = null
        var beneficiaryCustomer: String? = null
        var beneficiaryInstitution: String? = null
        var beneficiaryBankAddress: String? = null
        var swift: String? = null
        var correspondentBanks: List<CorrespondentBank>? = null
        var currencyRequisites: CurrencyRequisites? = null
        var blockingRules: List<BlockingRule>? = null
        // Records whether the key was seen at all, so a payload without blocking_rules leaves the
        // property as the constructor set it instead of overwriting it with null.
        var blockingRulesSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            // Returns -1 for any key not in options, which falls to the skip branch.
            when (reader.selectName(options)) {
                // A present but null id fails here with an unexpected-null error; an absent id
                // fails later, when the result is built.
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                    "id", reader)
                1 -> accNumber = accNumberAdapter.fromJson(reader)
                2 -> accName = accNumberAdapter.fromJson(reader)
                3 -> accType = accTypeAdapter.fromJson(reader)
                4 -> activatedAt = activatedAtAdapter.fromJson(reader)
                5 -> bankBic = accNumberAdapter.fromJson(reader)
                6 -> bankInn = accNumberAdapter.fromJson(reader)
                7 -> bankKpp = accNumberAdapter.fromJson(reader)
                8 -> bankKs = accNumberAdapter.fromJson(reader)
                9 -> bankName = accNumberAdapter.fromJson(reader)
                10 -> cardDetails = cardDetailsAdapter.fromJson(reader)
                11 -> createdAt = activatedAtAdapter.fromJson(reader)
                12 -> currency = accNumberAdapter.fromJson(reader)
                13 -> currencySign = accNumberAdapter.fromJson(reader)
                14 -> dailyLimit = dailyLimitAdapter.fromJson(reader)
                15 -> displayedIcon = accNumberAdapter.fromJson(reader)
                16 -> name = accNumberAdapter.fromJson(reader)
                17 -> remainingDailyLimit = dailyLimitAdapter.fromJson(reader)
                18 -> saldo = dailyLimitAdapter.fromJson(reader)
                19 -> settlementPeriod = activatedAtAdapter.fromJson(reader)
                20 -> status = statusAdapter.fromJson(reader)
                21 -> address = accNumberAdapter.fromJson(reader)
                22 -> beneficiaryCustomer = accNumberAdapter.fromJson(reader)
                23 -> beneficiaryInstitution =
                    accNumberAdapter.fromJson(reader)
                24 -> beneficiaryBankAddress =
                    accNumberAdapter.fromJson(reader)
                25 -> swift = accNumberAdapter.fromJson(reader)
                26 -> correspondentBanks = correspondentBanksAdapter.fromJson(reader)
                27 -> currencyRequisites = currencyRequisitesAdapter.fromJson(reader)
                28 -> {
                    blockingRules = blockingRulesAdapter.fromJson(reader)
                    blockingRulesSet = true
                }
                -1 -> {
                    // Both the name and its whole value, including nested objects or arrays, must
                    // be consumed so the reader sits on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, so that a caller reading an enclosing array or object
        // continues from the right place.
        reader.endObject()
        // Constructor arguments are positional and must follow BankAccount's parameter order;
        // blocking rules are left out here.
        return BankAccount(
            id ?: throw Util.missingProperty("id", "id", reader),
            accNumber,
            accName,
            accType,
            activatedAt,
            bankBic,
            bankInn,
            bankKpp,
            bankKs,
            bankName,
            cardDetails,
            createdAt,
            currency,
            currencySign,
            dailyLimit,
            displayedIcon,
            name,
            remainingDailyLimit,
            saldo,
            settlementPeriod,
            status,
            address,
            beneficiaryCustomer,
            beneficiaryInstitution,
            beneficiaryBankAddress,
            swift,
            correspondentBanks,
            currencyRequisites
        ).apply {
            // For example, a payload without blocking_rules keeps the constructed value, while one
            // with an empty array sets an empty list.
            if (blockingRulesSet) {
                this@apply.blockingRules = blockingRules
            }
        }
    }

    /**
     * Writes every key, including ones whose value is null; whether those nulls are emitted
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: BankAccount?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("acc_number")
        accNumberAdapter.toJson(writer, value.accNumber)
        writer.name("acc_name")
        accNumberAdapter.toJson(writer, value.accName)
        writer.name("acc_type")
        accTypeAdapter.toJson(writer, value.accType)
        writer.name("activated_at")
        activatedAtAdapter.toJson(writer, value.activatedAt)
        writer.name("bank_bic")
        accNumberAdapter.toJson(writer, value.bankBic)
        writer.name("bank_inn")
        accNumberAdapter.toJson(writer, value.bankInn)
        writer.name("bank_kpp")
        accNumberAdapter.toJson(writer, value.bankKpp)
        writer.name("bank_ks")
        accNumberAdapter.toJson(writer, value.bankKs)
        writer.name("bank_name")
        accNumberAdapter.toJson(writer, value.bankName)
        writer.name("card_details")
        cardDetailsAdapter.toJson(writer, value.cardDetails)
        writer.name("created_at")
        activatedAtAdapter.toJson(writer, value.createdAt)
        writer.name("currency")
        accNumberAdapter.toJson(writer, value.currency)
        writer.name("currency_sign")
        accNumberAdapter.toJson(writer, value.currencySign)
        writer.name("daily_limit")
        dailyLimitAdapter.toJson(writer, value.dailyLimit)
        writer.name("displayed_icon")
        accNumberAdapter.toJson(writer, value.displayedIcon)
        writer.name("name")
        accNumberAdapter.toJson(writer, value.name)
        writer.name("remaining_daily_limit")
        dailyLimitAdapter.toJson(writer, value.remainingDailyLimit)
        writer.name("saldo")
        dailyLimitAdapter.toJson(writer, value.saldo)
        writer.name("settlement_period")
        activatedAtAdapter.toJson(writer, value.settlementPeriod)
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.name("address")
        accNumberAdapter.toJson(writer, value.address)
        writer.name("beneficiary_customer")
        accNumberAdapter.toJson(writer, value.beneficiaryCustomer)
        writer.name("beneficiary_institution")
        accNumberAdapter.toJson(writer, value.beneficiaryInstitution)
        writer.name("beneficiary_bank_address")
        accNumberAdapter.toJson(writer, value.beneficiaryBankAddress)
        writer.name("swift")
        accNumberAdapter.toJson(writer, value.swift)
        writer.name("correspondent_banks")
        correspondentBanksAdapter.toJson(writer, value.correspondentBanks)
        writer.name("currency_requisites")
        currencyRequisitesAdapter.toJson(writer, value.currencyRequisites)
        writer.name("blocking_rules")
        blockingRulesAdapter.toJson(writer, value.blockingRules)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BankAccount)"
}
