/*
 * Defines the closed set of payloads a dashboard can carry, with each subtype wrapping one domain
 * object so that a `when` over DashboardItem is exhaustive. As data classes, items compare by
 * their wrapped values, and Unknown carries nothing.
 */
package app.ui.model

import app.account.AdditionalAccounts
import app.chat.ChatInfo
import app.imsi.ImsiRestrictions
import app.organization.Companies
import account.integration.AccountsAndIntegrations
import com.qualeto.android.domain.entity.client.ClientDetails
import com.qualeto.android.domain.entity.crypto.CryptoOperation
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.domain.entity.services.Service
import com.qualeto.android.domain.entity.services.accounting.AccountingServiceData
import com.qualeto.android.domain.entity.services.peltaria.Employee
import com.qualeto.android.domain.entity.services.peltaria.Link
import kotlin.Pair
import trustlevel.TrustLevelData

sealed class DashboardItem {

    data object Unknown : DashboardItem()

    data class TrustLevel(val data: TrustLevelData) : DashboardItem()

    /**
     * imsiRestrictions may be null, so consumers must handle client details that have no
     * restriction data.
     */
    data class ClientInfo(val clientDetails: ClientDetails, val imsiRestrictions: ImsiRestrictions?) : DashboardItem()

    /**
     * Wraps a mutable ArrayList, so equality and hashCode follow the list's current contents and
     * change if it is mutated.
     */
    data class Operations(val operations: ArrayList<Operation>) : DashboardItem()

    /**
     * Carries the same payload type as Operations, so only the subtype tells the two apart.
     */
    data class OperationsUpdate(val operations: ArrayList<Operation>) : DashboardItem()

    data class Balance(val bankAccountBalance: BankAccountBalance) : DashboardItem()

    data class Organizations(val companies: Companies) : DashboardItem()

    // Qualified to avoid the clash with this nested class's own name
    data class Services(val services: com.qualeto.android.domain.entity.services.Services) : DashboardItem()

    /**
     * createdOperation is nullable, so an item can hold an operation without a Created value.
     */
    data class CyneNixOperation(
        val operation: CryptoOperation.Operation,
        val createdOperation: CryptoOperation.Created?
    ) : DashboardItem()

    data class CryptoEvents(
        val events: List<Event>
    ) : DashboardItem()

    /**
     * Holds four plain strings with no checks, so empty or malformed links pass through unchanged.
     */
    data class CyneNixImexOrderAccepted(
        val operationId: String,
        val link: String,
        val successRedirectLink: String,
        val failRedirectLink: String
    ) : DashboardItem()

    data class ServiceItem(val service: Service) : DashboardItem()

    data class PeltariaLink(val link: Link) : DashboardItem()

    data class PeltariaEmployee(val employee: Employee) : DashboardItem()

    data class Chat(val chatInfo: ChatInfo) : DashboardItem()

    // Qualified to avoid the clash with this nested class's own name
    data class ChatMessage(val message: chat.message.ChatMessage) : DashboardItem()

    /**
     * Bundles a nullable Int and a list of operations, which are read through first and second.
     */
    data class PopularReceivers(
        val data: Pair<Int?, List<Operation>>
    ) : DashboardItem()

    data class Accounting(
        val data: AccountingServiceData
    ) : DashboardItem()

    data class Accounts(
        val additionalAccounts: AdditionalAccounts
    ) : DashboardItem()

    data class ClientIntegrations(val integrations: AccountsAndIntegrations) : DashboardItem()

    /**
     * Carries the same List<Event> payload as CryptoEvents, so matching code must select by
     * subtype rather than by contents.
     */
    data class Events(
        val events: List<Event>
    ) : DashboardItem()
}
