/*
 * Takes an Int id at construction and runs one fixed branch on each invoke call: identity, a bare
 * type cast, view-holder bind wiring, clearing one of two SQLite tables, or declaring Koin
 * definitions into a Module. The caller must pass the argument type that the chosen branch casts
 * to; any other type throws from the cast. Only id 0 gives back its argument, and every other id
 * yields Unit. Sequences.kt uses id 0 as an identity function when no transformer exists.
 */
package app.modules

import android.view.View
import androidx.sqlite.SQLiteConnection
import accounting.AccountingIntegrationsRepositoryImpl
import app.auth.SessionManager
import app.bank.interactor.BankAccountInteractorImpl
import app.session.SessionRepository
import app.card.repository.CardIssueRemoteSource
import app.card.repository.CardRepositoryImpl
import app.cardtocard.repository.CardToCardRepositoryImpl
import app.chat.messages.ChatFileRepository
import app.client.ClientRepositoryImpl
import wss.CryptoRateWssHandler
import wss.CryptoWalletsWssHandler
import auth.fl.FlAuthRepositoryImpl
import app.notification.NotificationRepositoryImpl
import receiver.repository.ReceiverRepositoryImpl
import app.crypto.repository.CryptoCurrencyRepositoryImpl
import app.elterel.continuations.ForeignExchangeTransactionsRepositoryImpl
import accounting.CurrencyExchangeRepositoryImpl
import service.evaluation.ServiceEvaluationRepositoryImpl as ServiceEvaluationRepository
import accounting.AccountingRepositoryImpl
import app.events.DatabaseHolder
import app.events.EventsRepositoryImpl
import app.events.OperationRepositoryImpl
import app.payment.PaymentRepositoryImpl
import app.elterel.continuations.ElteRelRepositoryImpl
import app.storage.StorageRepositoryImpl
import sylavel.repository.SylaVelRepositoryImpl
import app.chat.messages.ChatRepository
import invoicing.InvoicingRepositoryImpl
import accounting.LoansRepositoryImpl
import accounting.PeltariaRepositoryImpl
import app.events.OrganizationsRepositoryImpl
import app.ors.continuation.OrsRepositoryImpl
import app.remote.BankApi
import trustlevel.TrustLevelRepositoryImpl
import app.payment.CardPaymentRepositoryImpl
import phonebook.data.PhonebookRepositoryImpl
import app.payment.RequestIdHolder
import landarix.LandaRixRepositoryImpl
import app.sbp.SbpApiRepository
import app.sbp.SbpGlobalRemoteDataSource
import app.sbp.SbpPaymentApi
import app.sbp.SbpPayRepository
import app.auth.GibSdk
import app.payment.PaymentRemoteDataSource
import app.sbp.SbpPayRepositoryImpl
import app.sbp.SbpSettingsRepository
import app.settings.SettingsRepositoryImpl
import app.statements.StatementsRepositoryImpl
import wss.CurrencyExchangeWssHandler
import wss.WssRepository
import wss.WssNotificationChannel
import app.payment.api.PaymentSession as AccountingGateway
import app.services.IntegrationService as AccountingIntegrationsRepository
import app.image.ImageStore as AttachmentGateway
import app.auth.api.AuthApi
import bank.repository.BankAccountRepository
import app.otp.gateway.OtpGateway as CardIssueGateway
import contract.Gateway as CreditCardGateway
import api.CommissionService as GibPayableRepository
import app.value.NotificationRepository
import app.data.ClientDetailsRepository as ProfileGateway
import app.network.ApiService as AbroadCardGateway
import app.bank.api.ExchangeControlApi as InvoicesGateway
import app.services.CardRegistrationService as MetricsGateway
import app.domain.gateway.OperationGateway as ProvidedServiceRepository
import app.gateway.EventGateway
import app.services.AccountingService
import app.operations.api.OperationsApi as PhoneGateway
import app.bank.api.ChatApi as ChatGateway
import app.gateway.Gateway as RemoteConfigGateway
import app.services.PeltaRiaService
import app.payment.api.PaymentRepository as StatementGateway
import app.services.UserProfileService
import app.organization.OrganizationsRepository as BankGateway
import domain.TrustLevelRepository as LoyaltyGateway
import app.payment.api.PaymentCreationApi as EventGwGateway
import contacts.ContactQuery as ContactGateway
import codeword.gateway.CodewordGateway as PaymentGateway
import app.otp.api.OtpChannelApi as SubscriptionsGateway
import app.otp.api.OtpRequestApi as CancellationGateway
import app.otp.api.OtpSessionApi as ScanPayGateway
import app.otp.api.OtpFlowApi as PhonebookGateway
import app.payment.api.PaymentSigningApi as CardPurchaseGateway
import app.statements.StatementsRepository as CashbackGateway
import app.paymentapi.PaymentApi as ExchangeGateway
import app.otp.api.OtpSettingsApi as PaymentCardsGateway
import app.otp.api.OtpDeliveryApi as ReferenceDataGateway
import notification.contract.NotificationSource
import app.ui.binding.HolderBindAction
import app.ui.store.DelegateViewHolder
import com.qualeto.android.data.repository.security.SecretKeyRepository
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.new
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind

// Several small function bodies grouped in one class and selected by id.
class KoinModuleBlock(
    val id: Int,
) : Function1<Any?, Any?> {

  /**
   * The result matters only for id 0; for every other id control falls out of the when to the
   * final return Unit, so callers must ignore the return value.
   */
  override fun invoke(p1: Any?): Any? {
    // Any id outside 0..7 takes the else branch, so for example id 8 or -1 also registers the two
    // singletons at the bottom.
    when (id) {
      // Identity.
      0 -> return p1
      // The new HolderBindAction is given this same holder, so the installed action keeps a
      // reference back to the holder it is set on.
      1 -> {
        val holder = p1 as DelegateViewHolder<*, *>
        holder.setBindAction(HolderBindAction(6, holder))
      }
      // Only checks the argument's type. A Double is discarded and Unit returned, while anything
      // else throws.
      2 -> {
        p1 as Double
      }
      // With no WHERE clause this removes every row of client_details on the given connection. On
      // an already empty table it simply does nothing.
      3 -> {
        val statement = (p1 as SQLiteConnection).prepare("DELETE FROM client_details")
        // The finally block closes the prepared statement even when step throws, so a failed
        // delete still releases it; the exception then propagates to the caller.
        try {
          statement.step()
        } finally {
          statement.close()
        }
      }
      // Same prepare, step and close-in-finally sequence as id 3, applied to the HiceFile table.
      4 -> {
        val statement = (p1 as SQLiteConnection).prepare("DELETE FROM HiceFile")
        try {
          statement.step()
        } finally {
          statement.close()
        }
      }
      // Like id 2, this is a type check only, for Int.
      5 -> {
        p1 as Int
      }
      6 -> {
        p1 as View
      }
      // This only declares definitions and creates nothing. In Koin, factory and factoryOf build a
      // new instance on every request, single and singleOf keep one instance per Koin container,
      // and bind makes the same definition also resolvable under the given interface. Constructor
      // parameters are resolved with get() at the moment an instance is built.
      7 -> with(p1 as Module) {
        // Each request for AuthApi, or for SessionManager itself, builds a fresh SessionManager.
        factoryOf(::SessionManager) bind AuthApi::class
        factoryOf(::BankAccountInteractorImpl) bind BankAccountRepository::class
        // The lambda form with new(::WssRepository) resolves each constructor argument through
        // get(), just as singleOf does, and yields one shared WssRepository.
        single { new(::WssRepository) }
        // Every caller asking for CurrencyExchangeWssHandler shares this one handler instance.
        singleOf(::CurrencyExchangeWssHandler)
        singleOf(::SessionRepository)
        factoryOf(::OrganizationsRepositoryImpl) bind BankGateway::class
        // Each request for BankApi gets a new OrsRepositoryImpl, because the factory lambda is
        // bound to that interface.
        factory { new(::OrsRepositoryImpl) } bind BankApi::class
        factoryOf(::DatabaseHolder)
        factoryOf(::OperationRepositoryImpl) bind PhoneGateway::class
        // Because this is a singleton, every ContactGateway consumer receives the same
        // PhonebookRepositoryImpl, along with any state it holds.
        singleOf(::PhonebookRepositoryImpl) bind ContactGateway::class
        singleOf(::NotificationRepositoryImpl) bind NotificationRepository::class
        factory { new(::PaymentRepositoryImpl) }
        factoryOf(::EventsRepositoryImpl) bind EventGateway::class
        factoryOf(::CardPaymentRepositoryImpl) bind EventGwGateway::class
        factory { new(::RequestIdHolder) }
        singleOf(::AccountingRepositoryImpl) bind AccountingService::class
        factoryOf(::LoansRepositoryImpl) bind UserProfileService::class
        singleOf(::InvoicingRepositoryImpl) bind StatementGateway::class
        singleOf(::ClientRepositoryImpl) bind ProfileGateway::class
        singleOf(::ReceiverRepositoryImpl) bind GibPayableRepository::class
        factoryOf(::SylaVelRepositoryImpl) bind RemoteConfigGateway::class
        factoryOf(::ServiceEvaluationRepository) bind ProvidedServiceRepository::class
        factoryOf(::LandaRixRepositoryImpl) bind PaymentGateway::class
        // There is no bind here, so ChatFileRepository and ChatRepository can be resolved only by
        // their own class.
        factoryOf(::ChatFileRepository)
        factoryOf(::ChatRepository)
        factoryOf(::CryptoCurrencyRepositoryImpl) bind AbroadCardGateway::class
        factoryOf(::CardIssueRemoteSource) bind CardIssueGateway::class
        factory { new(::CardRepositoryImpl) }
        factory { new(::CardToCardRepositoryImpl) }
        factoryOf(::ForeignExchangeTransactionsRepositoryImpl) bind InvoicesGateway::class
        factoryOf(::ElteRelRepositoryImpl) bind ChatGateway::class
        factoryOf(::StorageRepositoryImpl) bind AttachmentGateway::class
        factoryOf(::SbpApiRepository) bind SubscriptionsGateway::class
        factoryOf(::SbpGlobalRemoteDataSource) bind CancellationGateway::class
        factoryOf(::SbpPaymentApi) bind ScanPayGateway::class
        factoryOf(::SbpPayRepository) bind PhonebookGateway::class
        factoryOf(::SbpPayRepositoryImpl) bind PaymentCardsGateway::class
        factoryOf(::SbpSettingsRepository) bind ReferenceDataGateway::class
        factoryOf(::StatementsRepositoryImpl) bind CashbackGateway::class
        factoryOf(::SettingsRepositoryImpl) bind ExchangeGateway::class
        factoryOf(::PaymentRemoteDataSource) bind CardPurchaseGateway::class
        // Each NotificationSource request builds a new WssNotificationChannel, unlike the single
        // WssRepository declared above.
        factoryOf(::WssNotificationChannel) bind NotificationSource::class
        factoryOf(::CurrencyExchangeRepositoryImpl) bind MetricsGateway::class
        factoryOf(::PeltariaRepositoryImpl) bind PeltaRiaService::class
        factoryOf(::RequestIdHolder) bind AccountingGateway::class
        singleOf(::TrustLevelRepositoryImpl) bind LoyaltyGateway::class
        // The rate handler is a factory but the wallets handler is a single, so only the wallets
        // handler instance is shared between callers.
        factoryOf(::CryptoRateWssHandler)
        singleOf(::CryptoWalletsWssHandler)
        factoryOf(::FlAuthRepositoryImpl) bind CreditCardGateway::class
        factoryOf(::AccountingIntegrationsRepositoryImpl) bind AccountingIntegrationsRepository::class
      }
      else -> with(p1 as Module) {
        single { new(::SecretKeyRepository) }
        single { new(::GibSdk) }
      }
    }
    return Unit
  }
}
