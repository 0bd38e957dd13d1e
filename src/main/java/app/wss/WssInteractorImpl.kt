/*
 * Reads socket notifications from a channel in a background coroutine, turns each one into a
 * DashboardItem and routes it by type to the repository, store or event bus that owns that kind of
 * data. Constructor dependencies are used directly, while the Koin-injected stores are resolved
 * lazily, the first time a matching notification needs them. Every item first goes through
 * logging, transform and notificationHandler.process, and only then to its type-specific branch.
 * getItems and getSource both expose notificationHandler.notification; getSource wraps it in
 * dispatchers and getItems returns it as is.
 */
package app.wss

import app.chat.messages.ChatRepository
import app.contract.SourceProvider
import app.data.ClientDetailsRepository
import app.di.ServiceHolder
import app.events.BankAccountRepositoryImpl
import app.events.FlowTransformDispatcher
import app.events.MappingFlowDispatcher
import app.events.OrganizationsRepositoryImpl
import app.exchange.controls.AdditionalAccountsInteractor
import features.FeatureToggles
import app.logging.LoggerProvider
import app.network.logging.CrashReporter
import app.network.ApiService
import app.operations.api.OperationsApi
import app.peltaria.AccountingIntegrationsInteractor
import app.peltaria.AccountingInteractor
import app.peltaria.ServicesInteractor
import app.ui.model.DashboardItem
import app.util.AppUtils
import app.util.EventListUtils
import text.ResourceHelper
import com.qualeto.android.data.network.logging.datadog.ErrorCategory
import com.qualeto.android.data.network.response.wss.WssNotificationResponse
import com.qualeto.android.domain.entity.crypto.CryptoOperation
import com.qualeto.core.model.event.EventBus
import com.qualeto.core.model.event.Operations
import com.qualeto.core.model.event.UpdateOperation
import events.EventsInteractor
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import notification.contract.NotificationSource
import notification.contract.StateHandler
import notification.interactor.NotificationInteractorImpl
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.LazyThreadSafetyMode
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Constructing an instance starts the consumer loop at once through init, so all constructor
 * dependencies must be ready to use by then.
 */
class WssInteractorImpl(
    private val notifications: StateHandler,
    private val eventRepository: EventsInteractor,
    private val clientRepository: ClientDetailsRepository,
    private val accountingRepository: AccountingInteractor,
    private val servicesRepository: ServicesInteractor,
    private val cryptoRepository: AccountingIntegrationsInteractor,
    private val featureToggles: FeatureToggles,
    internal val notificationHandler: NotificationSource,
    private val paymentFormsHolder: ServiceHolder,
) : SourceProvider, KoinComponent {
    /**
     * Each inject returns a Lazy that resolves on the first .value read; SYNCHRONIZED ensures only
     * one resolution when several threads read it at the same time.
     */
    private val operationsStore = inject<OperationsApi>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val chatStore = inject<ChatRepository>(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    private val clientsStore =
        inject<OrganizationsRepositoryImpl>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val bankAccountsStore =
        inject<BankAccountRepositoryImpl>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val pushNotificationStore =
        inject<NotificationInteractorImpl>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val cryptoOperationStore = inject<ApiService>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val loggerProvider = inject<LoggerProvider>(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    /**
     * The loop runs on IO threads. With a SupervisorJob as parent, a failed child coroutine does
     * not cancel the job itself.
     */
    private val scopeContext = Dispatchers.IO + SupervisorJob()

    init {
        // The handler is registered under CoroutineExceptionHandler.Key, so the context treats it
        // as this coroutine's exception handler. Anything thrown while handling one item is
        // logged and that item is skipped; later notifications are still read.
        CoroutineScope(scopeContext).launch(CoroutineErrorHandler(CoroutineExceptionHandler.Key)) {
            // This call comes before openChannel in the same coroutine, so it finishes or fails
            // before any item is read; a failure here reaches CoroutineErrorHandler and no items
            // are consumed.
            notifications.handle()
            // Every item is cast to WssNotificationResponse without a check; any other type throws
            // and that item is skipped as described above.
            notifications.openChannel().consumeEach { item ->
                try {
                val response = item as WssNotificationResponse
                // Logging happens before transform, so an item whose transform throws is still
                // recorded.
                CrashReporter.logWssNotification(loggerProvider.value.logger, response)
                val event = response.transform()
                // process sees every event, including types that the when below ignores, and it
                // runs before any type-specific handling.
                notificationHandler.process(event)
                when (event) {
                    is DashboardItem.ChatMessage -> AppUtils.withMainContext {
                        val message = event.message.takeIf { ResourceHelper.isNotNull(it) }
                        if (message != null && message.messageId != null) {
                            pushNotificationStore.value.deliver(message)
                        }
                    }

                    is DashboardItem.Organizations -> {
                        (response as? WssNotificationResponse.Organizations)?.let { organizations ->
                            clientsStore.value.insert(organizations.params?.companies)
                        }
                        // Companies are inserted only when the raw response is the Organizations
                        // subtype, but payment forms are emitted in every case.
                        paymentFormsHolder.service.emit(event.companies.paymentForms)
                    }

                    is DashboardItem.Events -> {
                        // A null result from filterOutEvent skips the sync entirely; otherwise tax
                        // events may also be removed, depending on featureToggles.
                        val eventList = EventListUtils.filterOutEvent(event.events)
                        if (eventList != null) {
                            val eventsWithoutTaxIfNeed = EventListUtils.filterTaxesIfDisabled(eventList, featureToggles)
                            eventRepository.repository.syncEvents(eventsWithoutTaxIfNeed)
                        }
                    }

                    is DashboardItem.Operations -> {
                        // Operations and updates go to the global EventBus rather than to an
                        // injected store, so any subscriber registered there receives them.
                        EventBus.post(Operations(event.operations))
                    }

                    is DashboardItem.OperationsUpdate -> {
                        EventBus.post(UpdateOperation(event.operations))
                    }

                    is DashboardItem.ClientInfo -> {
                        // Details are updated first, then imsiRestrictions is emitted on the
                        // repository's additional-info flow.
                        clientRepository.updateClientDetails(event.clientDetails)
                        clientRepository.additionalInfoFlow().emit(event.imsiRestrictions)
                    }

                    is DashboardItem.Accounting -> {
                        // The application form is submitted only when present, and always before
                        // the full service data is saved.
                        event.data.applicationForm?.let { accountingRepository.submitForm(it) }
                        accountingRepository.saveServiceData(event.data)
                    }

                    is DashboardItem.Services -> servicesRepository.updateServices(event.services)
                    is DashboardItem.ServiceItem -> servicesRepository.saveService(event.service)
                    is DashboardItem.Balance -> {
                        // The bank account store is always updated. The
                        // AdditionalAccountsInteractor is updated only when the scope for this
                        // instance provides one, because getOrNull yields null otherwise and the
                        // call is skipped.
                        bankAccountsStore.value.updateAccount(event.bankAccountBalance)
                        AppUtils.getOrCreateScope(this@WssInteractorImpl)
                            .getOrNull<AdditionalAccountsInteractor>()
                            ?.updateBalance(event.bankAccountBalance)
                    }

                    is DashboardItem.ClientIntegrations -> cryptoRepository.updateIntegrations(event.integrations)
                    is DashboardItem.Accounts -> {
                        AppUtils.getOrCreateScope(this@WssInteractorImpl)
                            .getOrNull<AdditionalAccountsInteractor>()
                            ?.emitAccount(event.additionalAccounts)
                    }

                    is DashboardItem.PopularReceivers -> operationsStore.value.accountsState.update { event.data.second }

                    is DashboardItem.Chat -> {
                        val chatInfo = event.chatInfo
                        chatStore.value.prepareChat(chatInfo.defaultMessage)
                        // A null marks list is passed as an empty list, so markMessages always
                        // receives a non-null list.
                        chatStore.value.markMessages(chatInfo.messagesWithMarks ?: emptyList())
                    }

                    is DashboardItem.CryptoEvents -> {
                        // The same null filtering as for Events applies, but no tax filtering is
                        // done before sending.
                        val eventList = EventListUtils.filterOutEvent(event.events)
                        if (eventList != null) {
                            cryptoOperationStore.value.sendEvents(eventList)
                        }
                    }

                    is DashboardItem.CyneNixOperation -> {
                        // The operation and its created counterpart are combined into one
                        // CryptoOperation before saving.
                        val cryptoOperation = CryptoOperation(event.operation, event.createdOperation)
                        cryptoOperationStore.value.saveCryptoOperation(cryptoOperation)
                    }

                    // Nothing to handle for the other notification types
                    else -> Unit
                }
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so that cancelling the scope stops the loop; the
                    // broader catch below would otherwise swallow it and keep consuming.
                    throw e
                } catch (e: Exception) {
                    // Per-item errors are logged under the SOCKET category and the loop continues
                    // with the next item.
                    CrashReporter.logError(ErrorCategory.SOCKET, e)
                }
            }
        }
    }

    override fun getSource(): FlowTransformDispatcher {
        val notification = notificationHandler.notification
        // Wraps the same flow that getItems returns in a MappingFlowDispatcher and then a
        // FlowTransformDispatcher, passing 1 to each as given.
        return FlowTransformDispatcher(MappingFlowDispatcher(notification, 1), 1)
    }

    /**
     * Handles exceptions that escape the per-item try, such as failures in handle or openChannel.
     * Such an exception ends the launched coroutine, so no further items are read after it is
     * logged.
     */
    private class CoroutineErrorHandler(
        key: CoroutineContext.Key<*>,
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            CrashReporter.logError(ErrorCategory.SOCKET, exception)
        }
    }

    /**
     * Returns notificationHandler.notification directly, with none of the wrapping that getSource
     * adds.
     */
    override fun getItems(): Flow<DashboardItem> {
        return notificationHandler.notification
    }
}
