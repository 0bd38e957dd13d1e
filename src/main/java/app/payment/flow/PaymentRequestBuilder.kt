/*
 * Turns a saved tax payment into the six-section PaymentData form model and publishes it through
 * the API's state holder. The three reference lists are read once at the start and used to resolve
 * coded fields into pairs. When no entry matches, a field falls back to the raw code, or "0" if
 * the code is null, with an empty second element. Payer fields are split into own and third-party
 * variants by forThirdPerson. The isChanged and isEnabled flags on each section set the form's
 * initial state, and callers see the result only through state.
 */
package app.payment.flow

import app.events.model.PaymentOperation
import app.payment.api.PaymentPartnerApi
import app.payment.model.PaymentData
import app.payment.model.StringPairParcel
import com.qualeto.android.domain.entity.payment.PartnerType

/**
 * Builds every PaymentData section from one TaxesPayment and sets the result as the state's value.
 */
class PaymentRequestBuilder(
    val api: PaymentPartnerApi,
) : PaymentNavigator {

    /**
     * These getters read the api properties on every access, so openConfirmation copies each into
     * a local once.
     */
    private val sf get() = api.state

    private val taxTreasuries get() = api.primaryItems
    private val kbkList get() = api.secondaryItems
    private val taxDocumentTypes get() = api.tertiaryItems

    override fun openConfirmation(
        paymentOperation: PaymentOperation.TaxesPayment,
        defaultFormKey: String?,
        formKey: String?,
        quickPay: Boolean,
    ) {
        val flow = sf
        val treasuries = taxTreasuries
        val kbks = kbkList
        val documentTypes = taxDocumentTypes

        val receiver1 = PaymentData.Receiver(
            partnerType = paymentOperation.partnerType,
            dstName = paymentOperation.dstName,
            dstInn = paymentOperation.dstInn,
            dstKpp = paymentOperation.dstKpp,
            okato = paymentOperation.dstOkato,
            isChanged = false
        )
        // isErrorState is true when the bank name is null or empty.
        val treasury1 = PaymentData.Treasury(
            dstAccount = paymentOperation.dstAccount,
            dstBankName = paymentOperation.dstBankName,
            dstBic = paymentOperation.dstBic,
            dstBankCs = paymentOperation.dstBankCs,
            isErrorState = paymentOperation.dstBankName.isNullOrEmpty(),
            isChanged = false,
            isEnabled = true
        )
        val payer1 = PaymentData.Payer(
            forThirdPerson = (paymentOperation.forThirdPerson == true),
            taxPayerStatus = treasuries.firstOrNull { it.first == paymentOperation.taxPayerStatus } ?: StringPairParcel(paymentOperation.taxPayerStatus ?: "0", ""),
            srcInn = paymentOperation.srcInn.takeUnless { paymentOperation.forThirdPerson == true },
            srcKpp = paymentOperation.srcKpp.takeUnless { paymentOperation.forThirdPerson == true },
            srcName = paymentOperation.srcName.takeUnless { paymentOperation.forThirdPerson == true },
            taxPayerStatusForThirdPerson = (treasuries.firstOrNull { it.first == paymentOperation.taxPayerStatus }
                ?: StringPairParcel(paymentOperation.taxPayerStatus ?: "0", "")).let {
                    if (paymentOperation.forThirdPerson == true) {
                        it
                    } else {
                        null
                    }
                },
            srcInnForThirdPerson = paymentOperation.srcInn.takeIf { paymentOperation.forThirdPerson == true },
            srcNameForThirdPerson = paymentOperation.srcName.takeIf { paymentOperation.forThirdPerson == true },
            srcKppForThirdPerson = paymentOperation.srcKpp.takeIf { paymentOperation.forThirdPerson == true },
            isChanged = false,
            isEnabled = true
        )
        val details12 = PaymentData.Details(
            partnerType = paymentOperation.partnerType,
            uin = paymentOperation.uin,
            kbk = paymentOperation.kbk,
            reason = kbks.firstOrNull { it.first == paymentOperation.reason } ?: StringPairParcel(paymentOperation.reason ?: "0", ""),
            taxPeriod107 = paymentOperation.taxPeriod,
            taxNumber108 = paymentOperation.taxNumber,
            documentType108 = documentTypes.firstOrNull { it.first == paymentOperation.documentType } ?: StringPairParcel(paymentOperation.documentType ?: "0", ""),
            isOtherDocumentGiven = paymentOperation.documentType.orEmpty().isNotBlank(),
            taxDate = paymentOperation.taxDate,
            isChanged = false
        )

        // Unlike the other sections, this one starts with isChanged true. isEnabled is always
        // the inverse of quickPay.
        val sum1 = PaymentData.Sum(
            accountId = defaultFormKey,
            accountNumber = formKey,
            amount = paymentOperation.amountObject.value,
            purpose = paymentOperation.purpose,
            isEnabled = !quickPay,
            isChanged = true,
        )

        // isEditPayment follows quickPay directly.
        val sending1 = PaymentData.Sending(
            payment = paymentOperation,
            isEditPayment = quickPay,
            isEnabled = true,
        )

        val paymentData = PaymentData(
            receiver1,
            treasury1,
            payer1,
            details12,
            sum1,
            sending1
        )

        // Assigning the value replaces any earlier PaymentData and publishes this one to observers
        // of state.
        flow.value = paymentData
    }
}
