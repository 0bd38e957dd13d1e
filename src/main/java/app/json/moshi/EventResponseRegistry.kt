/*
 * Builds the polymorphic decoding setup for EventResponse. The JSON field named by
 * PolymorphicFields.EVENT_TYPE holds the label, each EventType value is registered against one
 * EventResponse subclass, and an EventResponse.Unknown instance is given to withDefault. Nineteen
 * labels are registered in one builder chain.
 */
package app.json.moshi

import com.qualeto.android.data.network.factory.PolymorphicFields
import com.qualeto.android.data.network.response.event.EventResponse
import com.qualeto.android.data.network.response.event.EventType
import polymorphic.PolymorphicResultBuilder

/**
 * Stateless holder; the registry is rebuilt from scratch on every create call.
 */
object EventResponseRegistry {

    /**
     * Returns a new builder on each call, so callers cannot affect one another's registrations.
     */
    fun create(): PolymorphicResultBuilder<EventResponse> {
        // Besides the withDefault value, the UNKNOWN label is also mapped to EventResponse.Unknown
        // explicitly. Labels and class names do not always match, as SUSPICIOUS_PAYMENT maps to
        // IxviLin and DIGITAL_CURRENCY_LIMITS_EXCEEDED to CyneNixLimitsExceeded, so adding an
        // event type means pairing its EventType value with the right class, not a similarly named
        // one.
        return PolymorphicResultBuilder.create(
            PolymorphicFields.EVENT_TYPE.value,
            EventResponse::class.java,
        )
            .withDefault(EventResponse.Unknown())
            .addSubtype(EventType.UNKNOWN.value, EventResponse.Unknown::class.java)
            .addSubtype(EventType.PAYMENTS_TO_SIGN.value, EventResponse.PaymentsToSign::class.java)
            .addSubtype(EventType.CARD_ACTIVATION.value, EventResponse.CardActivation::class.java)
            .addSubtype(EventType.SET_PIN.value, EventResponse.SetPin::class.java)
            .addSubtype(EventType.TAXES_DEBT.value, EventResponse.TaxesDebt::class.java)
            .addSubtype(EventType.BANK_ARREAR.value, EventResponse.BankArrear::class.java)
            .addSubtype(EventType.ME2ME_PULL_REQUEST.value, EventResponse.Me2MePullRequest::class.java)
            .addSubtype(EventType.PLASTIC_DELIVERY.value, EventResponse.PlasticDelivery::class.java)
            .addSubtype(EventType.FNS_BLOCK_WARNING.value, EventResponse.FnsBlockWarning::class.java)
            .addSubtype(EventType.ARREARS.value, EventResponse.Arrears::class.java)
            .addSubtype(EventType.CURRENCY_CONTROL_FILES.value, EventResponse.CurrencyControlFiles::class.java)
            .addSubtype(EventType.CURRENCY_CONTROL_TRANSFER.value, EventResponse.CurrencyControlTransfer::class.java)
            .addSubtype(EventType.OPENING.value, EventResponse.Opening::class.java)
            .addSubtype(EventType.SUSPICIOUS_PAYMENT.value, EventResponse.IxviLin::class.java)
            .addSubtype(EventType.NEW_HICE.value, EventResponse.NewHice::class.java)
            .addSubtype(EventType.INTRODUCING_CRYPTO.value, EventResponse.IntroducingCrypto::class.java)
            .addSubtype(EventType.IMEX_BUY_DIGITAL_CURRENCY.value, EventResponse.ImexBuyCyneNix::class.java)
            .addSubtype(EventType.SIGN_DOCUMENTS_DIGITAL_SIGNATURE.value, EventResponse.SignDocumentsDigitalSignature::class.java)
            .addSubtype(EventType.DIGITAL_CURRENCY_LIMITS_EXCEEDED.value, EventResponse.CyneNixLimitsExceeded::class.java)
    }
}
