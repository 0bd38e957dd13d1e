/*
 * Parses one operation record from the network into an object and converts it into the domain
 * Operation entity. Moshi reads the JSON into OperationResponse through a generated adapter, and
 * the same object can be passed between Android components as a Parcelable. Callers then call
 * transform() to get the domain model. Most fields are copied unchanged. The three enum-typed
 * fields are matched to their domain enums by constant name, and the nested amount and category
 * responses are converted by their own transform() calls. The result depends only on the object's
 * current field values.
 */
package com.qualeto.android.data.network.response.operation

import android.os.Parcelable
import androidx.annotation.Keep
import com.qualeto.android.data.network.response.common.AmountResponse
import com.qualeto.android.data.network.response.event.signature.PartnerType
import com.qualeto.android.data.network.response.sbp.global.PaymentCategoryCodeResponse
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.domain.entity.operation.OperationStatus as DomainOperationStatus
import com.qualeto.android.domain.entity.operation.PaymentType as DomainPaymentType
import com.qualeto.android.domain.entity.payment.PartnerType as DomainPartnerType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import transform.Transformer
import java.util.Date

@JsonClass(generateAdapter = true)
@Keep
@Parcelize
data class OperationResponse(
    @Json(name = "id") val id: String?,
    @Json(name = "account_number") val accountNumber: String?,
    @Json(name = "amount") val amount: Double?,
    @Json(name = "amount_acc_curr") val amountAccCurr: Double?,
    @Json(name = "card_pan") val cardPan: String?,
    @Json(name = "card_token") val cardToken: String?,
    @Json(name = "cashback") val cashback: Int?,
    @Json(name = "cashback_field") val cashbackField: String?,
    @Json(name = "conversion_rate") val conversionRate: Double?,
    @Json(name = "conversion_rate_supposed_to_change") val conversionRateSupposedToChange: Boolean?,
    @Json(name = "currency") val currency: String?,
    @Json(name = "commission") val commission: Double?,
    @Json(name = "date_time") val dateTime: Date?,
    @Json(name = "direction") val direction: Int?,
    @Json(name = "displayed_icon") val displayedIcon: String?,
    @Json(name = "is_repeatable") val isRepeatable: Boolean?,
    @Json(name = "mcc_code") val mccCode: String?,
    @Json(name = "merchant_name") val merchantName: String?,
    @Json(name = "min_amount") val minAmount: Double?,
    @Json(name = "name_pan") val namePan: String?,
    @Json(name = "partner_acc_num") val partnerAccNum: String?,
    @Json(name = "partner_bank_bic") val partnerBankBic: String?,
    @Json(name = "partner_bank_cs") val partnerBankCs: String?,
    @Json(name = "partner_bank_name") val partnerBankName: String?,
    @Json(name = "partner_inn") val partnerInn: String?,
    @Json(name = "partner_kpp") val partnerKpp: String?,
    @Json(name = "partner_name") val partnerName: String?,
    @Json(name = "partner_phone") val partnerPhone: String?,
    @Json(name = "payment_type") val paymentType: PaymentType?,
    @Json(name = "phone_number") val phoneNumber: String?,
    @Json(name = "purpose") val purpose: String?,
    @Json(name = "save_on_taxes") val saveOnTaxes: Double?,
    @Json(name = "status") var status: OperationStatus?,
    @Json(name = "sbp_bank_id") val sbpBankId: String?,
    @Json(name = "sbp_operation_id") val sbpOperationId: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "type_of_income") val typeOfIncome: String?,
    @Json(name = "payment_file_id") var paymentFileId: String?,
    @Json(name = "payment_order_available") val paymentOrderAvailable: Boolean?,
    @Json(name = "kbk") val kbk: String?,
    @Json(name = "okato") val okato: String?,
    @Json(name = "reason") val reason: String?,
    @Json(name = "tax_date") val taxDate: String?,
    @Json(name = "tax_number") val taxNumber: String?,
    @Json(name = "tax_payer_status") val taxPayerStatus: String?,
    @Json(name = "tax_period") val taxPeriod: String?,
    @Json(name = "partner_type") val partnerType: PartnerType?,
    @Json(name = "uin") val uin: String?,
    @Json(name = "exchange_details") val exchangeDetails: String?,
    @Json(name = "exchanged_amount") val exchangedAmount: Double?,
    @Json(name = "amount_object") val amountObject: AmountResponse?,
    @Json(name = "commission_object") val commissionObject: AmountResponse?,
    @Json(name = "input_currency_code") val inputCurrencyCode: String?,
    @Json(name = "partner_amount") val partnerAmount: AmountResponse?,
    @Json(name = "payment_category_code") val paymentCategoryCode: PaymentCategoryCodeResponse?,
    @Json(name = "for_third_person") val forThirdPerson: Boolean?,
    @Json(name = "src_inn") val srcInn: String?,
    @Json(name = "src_kpp") val srcKpp: String?,
    @Json(name = "src_name") val srcName: String?,
    @Json(name = "correspondent_account_number") val correspondentAccountNumber: String?,
    @Json(name = "correspondent_bank_name") val correspondentBankName: String?,
    @Json(name = "correspondent_bank_swift") val correspondentBankSwift: String?,
    @Json(name = "document_type") val documentType: String?,
    @Json(name = "is_mandatory_sale") val isMandatorySale: Boolean?,
    @Json(name = "partner_address") val partnerAddress: String?,
    @Json(name = "partner_bank_swift") val partnerBankSwift: String?,
    @Json(name = "partner_card_pan") val partnerCardPan: String?,
    @Json(name = "partner_city") val partnerCity: String?,
    @Json(name = "partner_country_code") val partnerCountryCode: String?,
    @Json(name = "partner_card_id") val partnerCardId: String?,
    @Json(name = "payment_system_alias") val paymentSystemAlias: String?,
    @Json(name = "pan_tail") val panTail: String?,
    @Json(name = "main_title") val mainTitle: String?,
    @Json(name = "sub_title") val subTitle: String?
) : Transformer<Operation>, Parcelable {

    // Builds a new Operation on each call from the current field values; plain fields are passed
    // through unchanged, including nulls. PaymentType and status are mapped by finding the domain
    // enum constant whose name equals the response constant's name. When the field is null or no
    // name matches, they fall back to UNKNOWN, so a response constant renamed or added without a
    // same-named domain constant becomes UNKNOWN. PartnerType has no fallback, so an unmatched or
    // null value stays null. The amount, commission, partner amount and category objects are
    // transformed only when present; otherwise they stay null.
    override fun transform() = Operation(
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
        paymentType = paymentType?.let { payment -> DomainPaymentType.values().firstOrNull { type -> type.name == payment.name } }
            ?: DomainPaymentType.UNKNOWN,
        phoneNumber = phoneNumber,
        purpose = purpose,
        saveOnTaxes = saveOnTaxes,
        status = status?.let { operationStatus -> DomainOperationStatus.values().firstOrNull { type -> type.name == operationStatus.name } }
            ?: DomainOperationStatus.UNKNOWN,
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
        partnerType = partnerType?.let { partnerType ->
            DomainPartnerType.values()
                .firstOrNull { type -> type.name == partnerType.name }
        },
        uin = uin,
        exchangeDetails = exchangeDetails,
        exchangedAmount = exchangedAmount,
        amountObject = amountObject?.transform(),
        commissionObject = commissionObject?.transform(),
        inputCurrencyCode = inputCurrencyCode,
        partnerAmount = partnerAmount?.transform(),
        paymentCategoryCode = paymentCategoryCode?.transform(),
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
