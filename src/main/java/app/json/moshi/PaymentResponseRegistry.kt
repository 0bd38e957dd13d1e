/*
 * Builds the polymorphic decoding setup for PaymentResponse, keyed on the
 * PolymorphicFields.PAYMENT_TYPE field. Three PaymentType labels map to Taxes, Requisites and
 * NonResident, and a PaymentResponse.Unknown instance is given to withDefault.
 */
package app.json.moshi

import com.qualeto.android.data.network.factory.PolymorphicFields
import com.qualeto.android.data.network.response.event.signature.PaymentResponse
import com.qualeto.android.data.network.response.event.signature.PaymentType
import polymorphic.PolymorphicResultBuilder

object PaymentResponseRegistry {

    fun create(): PolymorphicResultBuilder<PaymentResponse> {
        // Unlike the event registry, no label is registered for Unknown itself; it appears only as
        // the withDefault value.
        return PolymorphicResultBuilder.create(
            PolymorphicFields.PAYMENT_TYPE.value,
            PaymentResponse::class.java,
        )
            .withDefault(PaymentResponse.Unknown())
            .addSubtype(PaymentType.TAXES.value, PaymentResponse.Taxes::class.java)
            .addSubtype(PaymentType.REQUISITES.value, PaymentResponse.Requisites::class.java)
            .addSubtype(PaymentType.NON_RESIDENT.value, PaymentResponse.NonResident::class.java)
    }
}
