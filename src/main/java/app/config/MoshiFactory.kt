/*
 * Builds the app's Moshi configuration: adapters for enums, dates and BigDecimal, several response
 * registries, and two polymorphic builders keyed on the PolymorphicFields.TYPE field that map type
 * labels to WebSocket response subclasses. Moshi consults factories in the order they were added,
 * so the position of each add call decides which adapter wins for a type that more than one
 * factory could handle. createMoshi returns a new instance on every call.
 */
package app.config

import adapters.PolymorphicFactory
import app.json.moshi.EventResponseRegistry
import app.json.moshi.PaymentResponseRegistry
import app.json.moshi.ServiceItemRegistry
import app.json.moshi.TextResponseRegistry
import com.qualeto.android.data.network.adapter.BigDecimalAdapter
import com.qualeto.android.data.network.adapter.DateAdapter
import com.qualeto.android.data.network.adapter.EnumTypeAdapters
import com.qualeto.android.data.network.factory.PolymorphicFields
import com.qualeto.android.data.network.response.wss.WssCryptoNotificationResponse
import com.qualeto.android.data.network.response.wss.WssCryptoType
import com.qualeto.android.data.network.response.wss.WssNotificationResponse
import com.qualeto.android.data.network.response.wss.WssNotificationType
import com.squareup.moshi.Moshi
import polymorphic.PolymorphicResultBuilder

/**
 * Keeps no state, and no Moshi instance is cached between calls.
 */
object MoshiFactory {

    /**
     * Each call builds a fresh Moshi, and build() freezes the factory list, so any new adapter
     * must be added to this chain.
     */
    fun createMoshi(): Moshi {
        // Both polymorphic builders use the TYPE field, register an Unknown subtype under their
        // UNKNOWN label and pass an Unknown instance to withDefaultValue. The notification builder
        // pairs 21 WssNotificationType labels with classes and the crypto builder pairs 2
        // WssCryptoType labels, so a new label needs its own withSubtype line here.
        // EventResponseRegistry comes before both builders and the other registries and
        // PolymorphicFactory come after, so for any type both sides cover, the earlier factory is
        // used.
        return Moshi.Builder()
            .add(EnumTypeAdapters())
            .add(DateAdapter())
            .add(BigDecimalAdapter())
            .add(EventResponseRegistry.create())
            .add(
                PolymorphicResultBuilder.of(
                    PolymorphicFields.TYPE.value,
                    WssNotificationResponse::class.java,
                ).withDefaultValue(
                    WssNotificationResponse.Unknown(),
                ).withSubtype(
                    WssNotificationType.UNKNOWN.value,
                    WssNotificationResponse.Unknown::class.java,
                ).withSubtype(
                    WssNotificationType.MESSAGE.value,
                    WssNotificationResponse.WssMessage::class.java,
                ).withSubtype(
                    WssNotificationType.CLIENT_ORGANIZATIONS.value,
                    WssNotificationResponse.Organizations::class.java,
                ).withSubtype(
                    WssNotificationType.EVENTS.value,
                    WssNotificationResponse.Events::class.java,
                ).withSubtype(
                    WssNotificationType.NEW_PAYMENTS.value,
                    WssNotificationResponse.OperationWss::class.java,
                ).withSubtype(
                    WssNotificationType.UPDATED_PAYMENTS.value,
                    WssNotificationResponse.OperationUpdateWss::class.java,
                ).withSubtype(
                    WssNotificationType.CLIENT_INFO.value,
                    WssNotificationResponse.ClientInfo::class.java,
                ).withSubtype(
                    WssNotificationType.ACCOUNTING.value,
                    WssNotificationResponse.Accounting::class.java,
                ).withSubtype(
                    WssNotificationType.SERVICES.value,
                    WssNotificationResponse.Services::class.java,
                ).withSubtype(
                    WssNotificationType.SERVICE.value,
                    WssNotificationResponse.Service::class.java,
                ).withSubtype(
                    WssNotificationType.ACCOUNT_BALANCE.value,
                    WssNotificationResponse.BankAccountBalanceWss::class.java,
                ).withSubtype(
                    WssNotificationType.CLIENT_INTEGRATIONS.value,
                    WssNotificationResponse.ClientIntegrations::class.java,
                ).withSubtype(
                    WssNotificationType.ADDITIONAL_ACCOUNTS.value,
                    WssNotificationResponse.WssAdditionalAccounts::class.java,
                ).withSubtype(
                    WssNotificationType.PELTARIA_LINK.value,
                    WssNotificationResponse.PeltariaLink::class.java,
                ).withSubtype(
                    WssNotificationType.PELTARIA_EMPLOYEE.value,
                    WssNotificationResponse.PeltariaEmployee::class.java,
                ).withSubtype(
                    WssNotificationType.POPULAR_RECEIVERS.value,
                    WssNotificationResponse.PopularReceivers::class.java,
                ).withSubtype(
                    WssNotificationType.CHAT.value,
                    WssNotificationResponse.Chat::class.java,
                ).withSubtype(
                    WssNotificationType.TRUST_LEVEL.value,
                    WssNotificationResponse.TrustLevel::class.java,
                ).withSubtype(
                    WssNotificationType.DIGITAL_CURRENCY_IMEX_ORDER_ACCEPTED.value,
                    WssNotificationResponse.CyneNixImexOrderAccepted::class.java,
                ).withSubtype(
                    WssNotificationType.DIGITAL_CURRENCY_EVENTS.value,
                    WssNotificationResponse.ImexBuyCyneNix::class.java,
                ).withSubtype(
                    WssNotificationType.DIGITAL_CURRENCY_OPERATION.value,
                    WssNotificationResponse.CyneNixOperation::class.java,
                )
            ).add(
                PolymorphicResultBuilder.of(
                    PolymorphicFields.TYPE.value,
                    WssCryptoNotificationResponse::class.java,
                ).withDefaultValue(
                    WssCryptoNotificationResponse.Unknown(),
                ).withSubtype(
                    WssCryptoType.UNKNOWN.value,
                    WssCryptoNotificationResponse.Unknown::class.java,
                ).withSubtype(
                    WssCryptoType.DIGITAL_CURRENCY_RATES.value,
                    WssCryptoNotificationResponse.CryptoCurrencyRates::class.java,
                )
            )
            .add(ServiceItemRegistry.create())
            .add(PaymentResponseRegistry.create())
            .add(PolymorphicFactory())
            .add(TextResponseRegistry.create())
            .build()
    }
}
