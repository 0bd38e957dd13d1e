/*
 * Reads and writes ValidationResponse.DataResponse. Only src_account and dst_name are required;
 * the other eight keys may be absent or null. Required keys get a null check when read and a
 * presence check after the object closes. Optional keys keep whatever their adapter returns, null
 * included, and stay null when absent. The account type and the income type code list go through
 * the adapters Moshi supplies for those types.
 */
package com.qualeto.android.data.network.response.payment.requisites

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.db.DbHelpers
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class ValidationResponse_DataResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ValidationResponse.DataResponse>()
{
    /**
     * Ten keys, indexed 0 to 9 in this order. The when branches and the write order in toJson both
     * follow it.
     */
    val options: JsonReader.Options = JsonReader.Options.of("src_account", "dst_account", "dst_account_type", "dst_bic", "dst_bank_cs", "dst_bank_name", "dst_name", "dst_inn", "dst_kpp", "income_type_codes")

    /**
     * srcAccountAdapter and dstAccountAdapter are both String adapters. fromJson uses the first
     * for the two required strings and the second for the six optional ones.
     */
    val srcAccountAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "srcAccount")

    val dstAccountAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "dstAccount")

    val accountTypeAdapter: JsonAdapter<ValidationResponse.DataResponse.AccountType> = moshi.adapter(ValidationResponse.DataResponse.AccountType::class.java, emptySet(), "dstAccountType")

    /**
     * Built from the parameterized type List<IncomeTypeCode>, so each array element is read by the
     * adapter Moshi has for IncomeTypeCode.
     */
    val incomeTypeCodesAdapter: JsonAdapter<List<ValidationResponse.DataResponse.IncomeTypeCode>> = moshi.adapter(Types.newParameterizedType(List::class.java, ValidationResponse.DataResponse.IncomeTypeCode::class.java), emptySet(), "incomeTypeCodes")

    override fun fromJson(reader: JsonReader): ValidationResponse.DataResponse
    {
        reader.beginObject()
        var srcAccount: String? = null
        var dstAccount: String? = null
        var dstAccountType: ValidationResponse.DataResponse.AccountType? = null
        var dstBic: String? = null
        var dstBankCs: String? = null
        var dstBankName: String? = null
        var dstName: String? = null
        var dstInn: String? = null
        var dstKpp: String? = null
        var incomeTypeCodes: List<ValidationResponse.DataResponse.IncomeTypeCode>? = null
        while (reader.hasNext())
        {
            when (reader.selectName(options))
            {
                0 ->
                {
                    srcAccount = srcAccountAdapter.fromJson(reader)
                    if (srcAccount == null)
                    {
                        throw Util.unexpectedNull("srcAccount", "src_account", reader)
                    }
                }
                1 ->
                {
                    // No null check here: an explicit null and an absent key both leave dstAccount
                    // null. The same holds for every branch below that has no throw.
                    dstAccount = dstAccountAdapter.fromJson(reader)
                }
                2 ->
                {
                    // How an account type value is decoded, including values it does not
                    // recognise, is decided by the AccountType adapter.
                    dstAccountType = accountTypeAdapter.fromJson(reader)
                }
                3 ->
                {
                    dstBic = dstAccountAdapter.fromJson(reader)
                }
                4 ->
                {
                    dstBankCs = dstAccountAdapter.fromJson(reader)
                }
                5 ->
                {
                    dstBankName = dstAccountAdapter.fromJson(reader)
                }
                6 ->
                {
                    dstName = srcAccountAdapter.fromJson(reader)
                    if (dstName == null)
                    {
                        throw Util.unexpectedNull("dstName", "dst_name", reader)
                    }
                }
                7 ->
                {
                    dstInn = dstAccountAdapter.fromJson(reader)
                }
                8 ->
                {
                    dstKpp = dstAccountAdapter.fromJson(reader)
                }
                9 ->
                {
                    // A null or absent key leaves the list null, which differs from an empty
                    // array, which gives an empty list.
                    incomeTypeCodes = incomeTypeCodesAdapter.fromJson(reader)
                }
                -1 ->
                {
                    // Unknown property: skip its name and value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only the two required keys are checked after the object closes; the other eight may
        // reach the constructor as null.
        if (srcAccount == null)
        {
            throw Util.missingProperty("srcAccount", "src_account", reader)
        }
        if (dstName == null)
        {
            throw Util.missingProperty("dstName", "dst_name", reader)
        }
        // For example, {"src_account":"A","dst_name":"B"} yields srcAccount A, dstName B and null
        // in every other field.
        return ValidationResponse.DataResponse(srcAccount, dstAccount, dstAccountType, dstBic, dstBankCs, dstBankName, dstName, dstInn, dstKpp, incomeTypeCodes)
    }

    override fun toJson(writer: JsonWriter, value_: ValidationResponse.DataResponse?)
    {
        if (value_ == null)
        {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all ten keys on every call. Null optional fields are passed to their adapters as
        // null, so they come out as JSON null unless the writer is set to drop nulls.
        writer.beginObject()
        writer.name("src_account")
        srcAccountAdapter.toJson(writer, value_.srcAccount)
        writer.name("dst_account")
        dstAccountAdapter.toJson(writer, value_.dstAccount)
        writer.name("dst_account_type")
        accountTypeAdapter.toJson(writer, value_.dstAccountType)
        writer.name("dst_bic")
        dstAccountAdapter.toJson(writer, value_.dstBic)
        writer.name("dst_bank_cs")
        dstAccountAdapter.toJson(writer, value_.dstBankCs)
        writer.name("dst_bank_name")
        dstAccountAdapter.toJson(writer, value_.dstBankName)
        writer.name("dst_name")
        srcAccountAdapter.toJson(writer, value_.dstName)
        writer.name("dst_inn")
        dstAccountAdapter.toJson(writer, value_.dstInn)
        writer.name("dst_kpp")
        dstAccountAdapter.toJson(writer, value_.dstKpp)
        writer.name("income_type_codes")
        incomeTypeCodesAdapter.toJson(writer, value_.incomeTypeCodes)
        writer.endObject()
    }

    override fun toString(): String
    {
        // Returns a label built by DbHelpers.buildPrefixed from the number and the adapted type's
        // name.
        return DbHelpers.buildPrefixed(53, "GeneratedJsonAdapter(ValidationResponse.DataResponse)")
    }

}
