/*
 * Models notifications pushed over a websocket as a sealed family of Moshi-parsed classes, each
 * tied to one WssNotificationType and holding its payload under the JSON key "params". Each
 * subclass's transform converts that payload into the matching DashboardItem case, usually by
 * delegating to the payload's own transform. When a nullable payload is absent, transform returns
 * DashboardItem.Unknown instead of failing. The type value is fixed by each subclass's constructor
 * call, never read from the payload, so an instance's class and its type always agree.
 */
package com.qualeto.android.data.network.response.wss

import app.ui.model.BankAccountBalance
import app.ui.model.DashboardItem
import dashboard.DashboardSource
import com.qualeto.android.data.network.response.auth.ClientDetailsResponse
import com.qualeto.android.data.network.response.chat.ChatResponse
import com.qualeto.android.data.network.response.chat.MessageResponse
import com.qualeto.android.data.network.response.company.CompaniesResponse
import com.qualeto.android.data.network.response.crypto.CryptoOperationResponse
import com.qualeto.android.data.network.response.event.EventsResponse
import com.qualeto.android.data.network.response.elterel.AdditionalAccountsResponse
import com.qualeto.android.data.network.response.operation.OperationResponse
import com.qualeto.android.data.network.response.operation.OperationsResponse
import com.qualeto.android.data.network.response.services.ServiceItem
import com.qualeto.android.data.network.response.services.ServicesResponse
import com.qualeto.android.data.network.response.services.accounting.AccountingStatusResponse
import com.qualeto.android.data.network.response.services.integration.IntegrationsResponse
import com.qualeto.android.data.network.response.services.peltaria.Employee
import com.qualeto.android.data.network.response.services.peltaria.Link
import com.qualeto.android.data.network.response.trustlevel.TrustLevelResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

/**
 * Subclasses pass their fixed type up through this constructor, and none declares its own type
 * parameter. Each must override transform from Transformer<DashboardItem>, because the base class
 * provides none.
 */
sealed class WssNotificationResponse(@Json(name = "type") val type: WssNotificationType) :
    Transformer<DashboardItem>, DashboardSource {

    @JsonClass(generateAdapter = true)
    data class WssMessage(@Json(name = "params") val params: MessageResponse?) :
        WssNotificationResponse(WssNotificationType.MESSAGE) {
        /**
         * For a null params this returns Unknown. Otherwise the message payload's transform result
         * is wrapped in ChatMessage.
         */
        override fun transform(): DashboardItem = params?.let { DashboardItem.ChatMessage(it.transform()) } ?: DashboardItem.Unknown
    }

    @JsonClass(generateAdapter = true)
    data class WssAdditionalAccounts(@Json(name = "params") val params: AdditionalAccountsResponse?) :
        WssNotificationResponse(WssNotificationType.ADDITIONAL_ACCOUNTS) {
        /**
         * Inside let, params is used directly rather than through it. This compiles because params
         * is a val of this class, so it is smart-cast to non-null.
         */
        override fun transform(): DashboardItem =
            params?.let { DashboardItem.Accounts(params.transform()) } ?: DashboardItem.Unknown
    }

    @JsonClass(generateAdapter = true)
    data class ClientInfo(@Json(name = "params") val params: ClientDetailsResponse?) :
        WssNotificationResponse(WssNotificationType.CLIENT_INFO) {
        /**
         * Client details are required to build the item, but the restrictions part is optional.
         * Client details with no restrictions payload still give ClientInfo, with null as its
         * second argument.
         */
        override fun transform(): DashboardItem =
            params?.let { DashboardItem.ClientInfo(params.transform(), params.imsiRestrictionsPayload?.transform()) } ?: DashboardItem.Unknown
    }

    @JsonClass(generateAdapter = true)
    data class Events(@Json(name = "params") val params: EventsResponse?) :
        WssNotificationResponse(WssNotificationType.EVENTS) {
        override fun transform(): DashboardItem =
            params?.let { DashboardItem.Events(params.transform()) } ?: DashboardItem.Unknown

    }

    @JsonClass(generateAdapter = true)
    data class ImexBuyCyneNix(@Json(name = "params") val params: EventsResponse?) :
        WssNotificationResponse(WssNotificationType.DIGITAL_CURRENCY_EVENTS) {
        /**
         * Takes the same EventsResponse shape as Events, but this class is tagged
         * DIGITAL_CURRENCY_EVENTS and produces CryptoEvents. The same payload therefore lands in a
         * different dashboard case depending on which class parsed it.
         */
        override fun transform(): DashboardItem =
            params?.let { DashboardItem.CryptoEvents(params.transform()) } ?: DashboardItem.Unknown

    }

    @JsonClass(generateAdapter = true)
    data class ClientIntegrations(@Json(name = "params") val params: IntegrationsResponse?) :
        WssNotificationResponse(WssNotificationType.CLIENT_INTEGRATIONS) {
        override fun transform(): DashboardItem =
            params?.let { DashboardItem.ClientIntegrations(params.transform()) } ?: DashboardItem.Unknown

    }

    @JsonClass(generateAdapter = true)
    data class PopularReceivers(@Json(name = "params") val params: OperationsResponse?) :
        WssNotificationResponse(WssNotificationType.POPULAR_RECEIVERS) {
        override fun transform(): DashboardItem =
            params?.let { DashboardItem.PopularReceivers(params.transform()) } ?: DashboardItem.Unknown

    }

    @JsonClass(generateAdapter = true)
    data class Organizations(@Json(name = "params") val params: CompaniesResponse?) :
        WssNotificationResponse(WssNotificationType.CLIENT_ORGANIZATIONS) {
        override fun transform(): DashboardItem =
            params?.let { DashboardItem.Organizations(params.transform()) } ?: DashboardItem.Unknown
    }

    /**
     * The Kotlin property is named chat, but the JSON key stays "params" like every other
     * subclass.
     */
    @JsonClass(generateAdapter = true)
    data class Chat(@Json(name = "params") val chat: ChatResponse?) :
        WssNotificationResponse(WssNotificationType.CHAT) {
        override fun transform(): DashboardItem =
            chat?.let { DashboardItem.Chat(chat.transform()) } ?: DashboardItem.Unknown
    }

    @JsonClass(generateAdapter = true)
    data class OperationWss(@Json(name = "params") val params: List<OperationResponse>?) :
        WssNotificationResponse(WssNotificationType.NEW_PAYMENTS) {
        /**
         * Only a null list gives Unknown. An empty list [] maps to Operations with an empty
         * ArrayList, and a list of three responses gives three transformed operations in the same
         * order.
         */
        override fun transform(): DashboardItem =
            params?.let { DashboardItem.Operations(ArrayList(params.map { it.transform() })) }
                ?: DashboardItem.Unknown
    }

    @JsonClass(generateAdapter = true)
    data class OperationUpdateWss(@Json(name = "params") val params: List<OperationResponse>?) :
        WssNotificationResponse(WssNotificationType.UPDATED_PAYMENTS) {
        /**
         * Builds the same list as OperationWss but wraps it in OperationsUpdate, so consumers can
         * tell updated payments from new ones by the DashboardItem case.
         */
        override fun transform(): DashboardItem =
            params?.let { DashboardItem.OperationsUpdate(ArrayList(params.map { it.transform() })) }
                ?: DashboardItem.Unknown
    }

    @JsonClass(generateAdapter = true)
    data class Accounting(@Json(name = "params") val params: AccountingStatusResponse?) :
        WssNotificationResponse(WssNotificationType.ACCOUNTING) {
        override fun transform(): DashboardItem =
            params?.let { DashboardItem.Accounting(params.transform()) }
                ?: DashboardItem.Unknown
    }

    @JsonClass(generateAdapter = true)
    class Unknown : WssNotificationResponse(WssNotificationType.UNKNOWN) {
        override fun transform(): DashboardItem = DashboardItem.Unknown
    }

    @JsonClass(generateAdapter = true)
    data class Services(@Json(name = "params") val params: ServicesResponse?) :
        WssNotificationResponse(WssNotificationType.SERVICES) {
        override fun transform(): DashboardItem =
            params?.let { DashboardItem.Services(params.transform()) }
                ?: DashboardItem.Unknown
    }

    /**
     * Unlike most subclasses, params here is non-nullable. If the JSON lacks it, the generated
     * Moshi adapter throws while parsing instead of producing Unknown later in transform.
     */
    @JsonClass(generateAdapter = true)
    data class CyneNixOperation(
        @Json(name = "params") val params: CyneNixOperationData
    ) : WssNotificationResponse(WssNotificationType.DIGITAL_CURRENCY_OPERATION) {

        /**
         * The operation is always transformed. The created operation is transformed only when
         * present and is passed as null otherwise.
         */
        override fun transform(): DashboardItem =
            DashboardItem.CyneNixOperation(
                params.operation.transform(),
                params.createdOperation?.transform()
            )

        /**
         * Both fields use snake_case JSON keys. operation is required, while created_operation may
         * be missing or null.
         */
        @JsonClass(generateAdapter = true)
        data class CyneNixOperationData(
            @Json(name = "operation") val operation: CryptoOperationResponse.OperationResponse,
            @Json(name = "created_operation") val createdOperation: CryptoOperationResponse.CreatedOperationResponse?
        )
    }

    @JsonClass(generateAdapter = true)
    data class CyneNixImexOrderAccepted(
        @Json(name = "params") val params: ImexOrderInfo?
    ) : WssNotificationResponse(WssNotificationType.DIGITAL_CURRENCY_IMEX_ORDER_ACCEPTED) {

        /**
         * The field values are copied straight into the dashboard item, with no transform call.
         */
        override fun transform(): DashboardItem =
            params?.let {
                DashboardItem.CyneNixImexOrderAccepted(
                    operationId = it.operationId,
                    link = it.link,
                    successRedirectLink = it.successRedirectLink,
                    failRedirectLink = it.failRedirectLink
                )
            } ?: DashboardItem.Unknown

        /**
         * All four strings are non-nullable. A params object that lacks any of them fails during
         * Moshi parsing, whereas a missing params object as a whole gives Unknown.
         */
        @JsonClass(generateAdapter = true)
        data class ImexOrderInfo(
            @Json(name = "operation_id") val operationId: String,
            @Json(name = "transfer_link") val link: String,
            @Json(name = "success_redirect_link") val successRedirectLink: String,
            @Json(name = "fail_redirect_link") val failRedirectLink: String
        )
    }

    @JsonClass(generateAdapter = true)
    data class BankAccountBalanceWss(@Json(name = "params") val params: BankAccountBalanceResponse?) :
        WssNotificationResponse(WssNotificationType.ACCOUNT_BALANCE) {
        /**
         * Builds the BankAccountBalance model here from three response fields, instead of calling
         * a transform on the payload as the other subclasses do.
         */
        override fun transform(): DashboardItem =
            params?.let {
                DashboardItem.Balance(
                    BankAccountBalance(
                        accountNumber = it.accountNumber,
                        balance = it.balance,
                        cashback = it.cashback
                    )
                )
            } ?: DashboardItem.Unknown
    }

    @JsonClass(generateAdapter = true)
    data class Service(@Json(name = "params") val params: ServiceItem?) :
        WssNotificationResponse(WssNotificationType.SERVICE) {
        /**
         * The payload's transform result is cast to the domain Service type. If that result is any
         * other type at runtime, the cast throws ClassCastException instead of returning Unknown.
         */
        override fun transform(): DashboardItem =
            params?.let { DashboardItem.ServiceItem(params.transform() as com.qualeto.android.domain.entity.services.Service) }
                ?: DashboardItem.Unknown
    }

    @JsonClass(generateAdapter = true)
    data class PeltariaEmployee(@Json(name = "params") val params: Employee?) :
        WssNotificationResponse(WssNotificationType.PELTARIA_EMPLOYEE) {
        /**
         * Null params gives Unknown. Otherwise the employee payload is transformed and wrapped in
         * PeltariaEmployee.
         */
        override fun transform(): DashboardItem =
            params?.let { DashboardItem.PeltariaEmployee(params.transform()) }
                ?: DashboardItem.Unknown
    }

    @JsonClass(generateAdapter = true)
    data class PeltariaLink(@Json(name = "params") val params: Link?) :
        WssNotificationResponse(WssNotificationType.PELTARIA_LINK) {
        /**
         * Null params gives Unknown. Otherwise the link payload is transformed and wrapped in
         * PeltariaLink.
         */
        override fun transform(): DashboardItem =
            params?.let { DashboardItem.PeltariaLink(params.transform()) }
                ?: DashboardItem.Unknown
    }

    /**
     * The payload is the nested TrustLevelResponseData, not the outer TrustLevelResponse. The
     * "params" object must therefore match the nested data's shape directly.
     */
    @JsonClass(generateAdapter = true)
    data class TrustLevel(@Json(name = "params") val params: TrustLevelResponse.TrustLevelResponseData?) :
        WssNotificationResponse(WssNotificationType.TRUST_LEVEL) {
        override fun transform(): DashboardItem =
            params?.let { DashboardItem.TrustLevel(params.transform()) }
                ?: DashboardItem.Unknown
    }

}
