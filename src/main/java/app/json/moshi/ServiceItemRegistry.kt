/*
 * Builds the polymorphic decoding setup for ServiceItem, keyed on the PolymorphicFields.TYPE
 * field, with ten ServiceType labels each mapped to one subclass. The chain is built first, then
 * its base type, label key, labels and subtypes are copied into a second PolymorphicResultBuilder
 * whose last constructor argument is a new ServiceItemAdapter. Only that second instance is
 * returned.
 */
package app.json.moshi

import app.services.ServiceItemAdapter
import com.qualeto.android.data.network.factory.PolymorphicFields
import com.qualeto.android.data.network.response.services.ServiceItem
import com.qualeto.android.data.network.response.services.ServiceType
import polymorphic.PolymorphicResultBuilder

object ServiceItemRegistry {

    /**
     * Creates both builders anew on every call, and each call also gets its own
     * ServiceItemAdapter.
     */
    fun create(): PolymorphicResultBuilder<ServiceItem> {
        // This builder is only an intermediate: four of its fields are read back below, and its
        // fifth constructor slot is replaced rather than copied.
        val builder = PolymorphicResultBuilder.create(
            PolymorphicFields.TYPE.value,
            ServiceItem::class.java,
        )
            .withDefault(ServiceItem.Unavailable())
            .addSubtype(ServiceType.UNAVAILABLE.value, ServiceItem.Unavailable::class.java)
            .addSubtype(ServiceType.ACCOUNTING.value, ServiceItem.Accounting::class.java)
            .addSubtype(ServiceType.ACCOUNTING_INTEGRATIONS.value, ServiceItem.AccountingIntegrations::class.java)
            .addSubtype(ServiceType.FOREIGN_EXCHANGE_CONTROLS.value, ServiceItem.ForeignElteRel::class.java)
            .addSubtype(ServiceType.CURRENCY_EXCHANGE.value, ServiceItem.CurrencyExchange::class.java)
            .addSubtype(ServiceType.SMART_SAVINGS.value, ServiceItem.SmartSavings::class.java)
            .addSubtype(ServiceType.PELTARIA.value, ServiceItem.Peltaria::class.java)
            .addSubtype(ServiceType.LOANS.value, ServiceItem.Loans::class.java)
            .addSubtype(ServiceType.PARTNERS.value, ServiceItem.Partners::class.java)
            .addSubtype(ServiceType.DIGITAL_CURRENCY.value, ServiceItem.CyneNix::class.java)
        // Same registrations, with the service item adapter as the fallback
        return PolymorphicResultBuilder(
            builder.baseType,
            builder.labelKey,
            builder.labels,
            builder.subtypes,
            ServiceItemAdapter(),
        )
    }
}
