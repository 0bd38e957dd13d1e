/*
 * Models the reply to a payment requisites validation and converts it to the domain
 * ValidationData. The outer response hands its requisites to DataResponse.transform and converts
 * each error item on its own. DataResponse and IncomeTypeCode are Parcelable, and AccountType
 * fixes the JSON spellings of the account kinds.
 */
package com.qualeto.android.data.network.response.payment.requisites

import android.os.Parcelable
import com.qualeto.android.domain.entity.payment.validation.ValidationData
import com.qualeto.core.data.entity.network.base.Error
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import transform.Transformer

@JsonClass(generateAdapter = true)
data class ValidationResponse(
    @Json(name = "result_code")
    val resultCode: String,
    @Json(name = "data")
    val data: DataResponse,
    @Json(name = "errors")
    val errors: List<Error.ValidationError.Item>?
) : Transformer<ValidationData> {
    /**
     * When errors is null the domain errors stay null, and an empty list stays empty. resultCode
     * is not passed on.
     */
    override fun transform(): ValidationData {
        return ValidationData(
            data.transform(),
            errors?.map { it.transform() }
        )
    }

    /**
     * Only srcAccount, dstName and the title and description of each income code are non-null.
     * Every other requisite may be missing.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class DataResponse(
        @Json(name = "src_account")
        val srcAccount: String,
        @Json(name = "dst_account")
        val dstAccount: String?,
        @Json(name = "dst_account_type")
        val dstAccountType: AccountType?,
        @Json(name = "dst_bic")
        val dstBic: String?,
        @Json(name = "dst_bank_cs")
        val dstBankCs: String?,
        @Json(name = "dst_bank_name")
        val dstBankName: String?,
        @Json(name = "dst_name")
        val dstName: String,
        @Json(name = "dst_inn")
        val dstInn: String?,
        @Json(name = "dst_kpp")
        val dstKpp: String?,
        @Json(name = "income_type_codes")
        val incomeTypeCodes: List<IncomeTypeCode>?
    ) : Parcelable, Transformer<ValidationData.Requisites> {
        override fun transform(): ValidationData.Requisites {
            return ValidationData.Requisites(
                srcAccount,
                dstAccount,
                dstAccountType?.let { type ->
                    ValidationData.Requisites.AccountType.values().first { it.name == type.name }
                },
                dstBic,
                dstBankCs,
                dstBankName,
                dstName,
                dstInn,
                dstKpp,
                incomeTypeCodes?.map {
                    // The fields are passed by position as key, title, description, and key may be
                    // null.
                    ValidationData.Requisites.IncomeTypeCode(it.key, it.title, it.description)
                }
            )
        }

        @Parcelize
        @JsonClass(generateAdapter = true)
        data class IncomeTypeCode(
            @Json(name = "key")
            val key: String?,
            @Json(name = "title")
            val title: String,
            @Json(name = "description")
            val description: String
        ) : Parcelable

        /**
         * The JSON names equal the constant names, so "FL", "IP" and "LEGAL" are the only accepted
         * values.
         */
        enum class AccountType {
            @Json(name = "FL")
            FL,
            @Json(name = "IP")
            IP,
            @Json(name = "LEGAL")
            LEGAL
        }
    }
}
