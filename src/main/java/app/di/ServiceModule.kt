/*
 * Supplies Koin wiring for the service layer: a Module held in the companion, plus nested factory
 * classes that each take a Koin Scope and ParametersHolder and return a newly built object. Each
 * factory asks the scope for its constructor arguments by class alone, with no qualifier and no
 * parameters, casts each result, and passes them positionally to one constructor. No factory reads
 * its ParametersHolder, so what it builds depends only on what the scope returns. Some factories
 * request types that other factories here construct, such as SessionRepository,
 * ChatFileRepository, OrganizationsRepository and BankAccountRepository, so those types need
 * definitions reachable from the same scope.
 */
package app.di

import account.AccountLocalDataSource
import account.AccountRemoteDataSource
import bank.repository.BankAccountRepository
import account.EventsRepository
import account.OrganizationsRepository
import accountcache.AccountsCache
import accounting.AccountingRepository
import accounting.ClientInfoRepository
import accounting.CurrencyExchangeRepository
import accounting.IntegrationsRepository
import accounting.InvoicingRepository
import accounting.LoansRepository
import accountsource.AccountsProvider
import android.content.Context
import app.api.AccountingApi
import api.AuthApi
import app.api.CardApi
import app.api.CardIssueApi
import app.api.CardPaymentApi
import app.api.CardRefillApi
import app.api.ChatApi
import app.api.ClientApi
import app.api.CounterpartyApi
import app.api.CryptoApi
import api.CryptoRateSource
import api.CryptoWalletsSource
import app.api.CurrencyExchangeApi
import api.CurrencyExchangeSource
import app.api.ElteRelApi
import app.api.SylaVelApi
import app.api.IntegrationsApi
import app.api.InvoicingApi
import app.api.LoansApi
import app.api.OrsApi
import api.PaymentApi
import app.api.PaymentConfirmationApi
import app.api.PaymentRequisitesApi
import app.api.PaymentsApi
import app.api.PeltaRiaApi
import app.api.LandaRixApi
import app.api.SbpC2bApi
import app.api.SbpGlobalApi
import app.api.SbpMe2MeApi
import app.api.SbpPayApi
import app.api.SbpSettingsApi
import app.api.SbpV2PaymentApi
import app.api.ServiceEvaluationApi
import app.api.SettingsApi
import app.api.StatementCertificateApi
import app.api.TrustLevelApi
import app.api.WssNotificationSource
import auth.AuthRepository
import cache.EventsCache
import cache.PaymentRequisitesCache
import cache.PaymentSettingsCache
import callbacks.ClientDetailsCallbacks
import callbacks.ViewCallbacks
import app.card.CardRepository
import card.PaymentConfirmationRepository
import cardcache.CardCache
import cardissue.CardIssueRepository
import cardpayment.CardPaymentRepository
import cardpaymentcache.CardPaymentCache
import cardrefill.CardRefillRepository
import app.chat.messages.ChatFileRepository
import app.chat.messages.ChatRepository
import client.ClientRepository
import clientcache.UserDataCache
import app.data.ClientDetailsRepository
import clientpage.ClientPageState
import clientstate.ClientStateHolder
import com.qualeto.android.data.db.provider.HiceDatabase
import com.qualeto.android.data.repository.security.SecretKeyRepository
import com.qualeto.core.data.entity.common.Config
import com.squareup.moshi.Moshi
import app.config.BaseUrlProvider
import converters.MessageConverters
import counterparty.CounterpartyRepository
import credentials.CredentialsStorage
import crypto.CryptoCurrencyRepository
import cryptocache.CryptoCache
import cryptocache.CryptoSettings
import declarations.ModuleDeclaration
import dsl.ModuleDsl
import service.evaluation.ServiceEvaluationRepositoryImpl as ServiceEvaluationRepository
import exchangecontrol.ElteRelRepository
import exchangecontrol.ForeignExchangeTransactionsRepository
import sylavel.SylaVelRepository
import familyofficecache.SylaVelCache
import features.FeatureToggles
import files.FileManager
import fraud.FraudProtection
import interactor.BankAccountInteractor
import interactor.WalletCardInteractor
import kotlin.jvm.internal.Lambda
import app.auth.SessionManager
import app.chat3.ChatFileInteractor
import app.chat.MessageSender
import org.koin.core.module.Module
import notification.PaymentNotificationRepository
import operations.OperationsProvider
import organizationcache.OrganizationsCache
import ors.OrsRepository
import org.koin.core.parameter.ParametersHolder as Parameters
import app.payment.api.PaymentRepository
import app.payment.PaymentRequisitesRepository
import payment.PaymentSettingsRepository
import payment.PaymentStateHolder
import payment.PaymentsRepository
import phonebook.PhonebookRepository
import datastore.PreferenceStore
import peltaria.PeltaRiaRepository
import landarix.LandaRixRepository
import safeenvironmentstate.LandaRixStateHolder
import sbp.SbpC2bRepository
import sbp.SbpGlobalRepository
import sbp.SbpMe2MeRepository
import app.sbp.SbpPayRepository
import app.sbp.SbpSettingsRepository
import sbp.SbpV2PaymentRepository
import org.koin.core.scope.Scope
import selection.AccountSelectionInteractor
import app.session.SessionRepository
import statementcache.StatementCertificateCache
import statements.StatementCertificateRepository
import storage.StorageRepository
import tokens.TokenStorage
import app.lifecycle.ActivityTracker
import trustlevel.TrustLevelRepository
import app.visibility.VisibilityTracker
import wallet.WalletCardManager
import wss.CryptoRateWssHandler
import wss.CryptoWalletsWssHandler
import wss.CurrencyExchangeWssHandler
import wss.WssNotificationChannel
import wss.WssNotificationHandler

/**
 * Has no instance state of its own. It only groups the shared Module with the factory classes,
 * which callers reach by their nested names.
 */
class ServiceModule {
    /**
     * The companion's single value is initialised once, when the ServiceModule class is first
     * initialised, and is then reused on every read.
     */
    companion object {
        @JvmField
        val module: Module = ModuleDsl.module(ModuleDeclaration(7))
    }

    // Definition factories: each resolves its dependencies from the scope and builds one instance.

    class SbpC2bRepositoryFactory(arity: Int) : Lambda<Any>(arity), (Scope, Parameters) -> Any {
        /**
         * The declared return type is Any, so the scope gets the built object untyped and hands it
         * back as whatever class it is later requested as. If either lookup finds no definition,
         * Koin throws and no repository is created.
         */
        override fun invoke(scope: Scope, parameters: Parameters): Any {
            // The cast after get is checked: if a definition for SbpC2bApi yields some other type,
            // this line fails with ClassCastException before any constructor runs.
            val api = scope.get(SbpC2bApi::class, null, null) as SbpC2bApi
            val moshi = scope.get(Moshi::class, null, null) as Moshi

            // Constructor arguments are positional. Most repositories here take the API first and
            // Moshi last. StatementCertificateRepository, CardPaymentRepository, CardRepository
            // and LandaRixRepository put Moshi second instead, so copy the order from the
            // constructor and not from a neighbouring factory.
            return SbpC2bRepository(api, moshi)
        }
    }

    /**
     * This factory ignores its parameters, as every factory in this class does. Two invocations
     * against one scope therefore differ only if the scope itself returns different API or Moshi
     * objects.
     */
    class SbpGlobalRepositoryFactory(arity: Int) : Lambda<Any>(arity), (Scope, Parameters) -> Any {
        override fun invoke(scope: Scope, parameters: Parameters): Any {
            val api = scope.get(SbpGlobalApi::class, null, null) as SbpGlobalApi
            val moshi = scope.get(Moshi::class, null, null) as Moshi

            return SbpGlobalRepository(api, moshi)
        }
    }

    /**
     * A change to SbpMe2MeRepository's constructor has to be mirrored in the positional call
     * below. Nothing here maps arguments by name, so adding a parameter or reordering them breaks
     * only this call.
     */
    class SbpMe2MeRepositoryFactory(arity: Int) : Lambda<Any>(arity), (Scope, Parameters) -> Any {
        override fun invoke(scope: Scope, parameters: Parameters): Any {
            val api = scope.get(SbpMe2MeApi::class, null, null) as SbpMe2MeApi
            val moshi = scope.get(Moshi::class, null, null) as Moshi

            return SbpMe2MeRepository(api, moshi)
        }
    }

    /**
     * Trust level data uses the two-argument layout. Its API type, TrustLevelApi, is requested by
     * no other factory in this class.
     */
    class TrustLevelRepositoryFactory(arity: Int) : Lambda<Any>(arity), (Scope, Parameters) -> Any {
        override fun invoke(scope: Scope, parameters: Parameters): Any {
            val api = scope.get(TrustLevelApi::class, null, null) as TrustLevelApi
            val moshi = scope.get(Moshi::class, null, null) as Moshi

            return TrustLevelRepository(api, moshi)
        }
    }

    /**
     * The order is api, the error adapter (from moshi), the review state holder.
     */
    class ServiceEvaluationRepositoryFactory(arity: Int) : Lambda<Any>(arity), (Scope, Parameters) -> Any {
        /**
         * The StateProvider is fetched before Moshi even though it is passed after the adapter. In
         * this factory the order of lookups says nothing about the order of arguments.
         */
        override fun invoke(scope: Scope, parameters: Parameters): Any {
            val api = scope.get(ServiceEvaluationApi::class, null, null) as ServiceEvaluationApi
            // StateProvider is written with its package because it is not among the imports.
            val holder = scope.get(provider.StateProvider::class, null, null) as provider.StateProvider
            val moshi = scope.get(Moshi::class, null, null) as Moshi

            // Through the import alias, ServiceEvaluationRepository names
            // ServiceEvaluationRepositoryImpl, so this builds the Impl class. Only this repository
            // gets a JsonAdapter for the network Error entity instead of Moshi itself. Moshi
            // caches the adapters it creates, so repeated invocations get the same adapter back.
            return ServiceEvaluationRepository(api, moshi.adapter(com.qualeto.core.data.entity.network.base.Error::class.java), holder)
        }
    }

    /**
     * PaymentsApi feeds this repository and both payment notification factories, so all three
     * receive whatever the scope returns for that API.
     */
    class PaymentsRepositoryFactory(arity: Int) : Lambda<Any>(arity), (Scope, Parameters) -> Any {
        override fun invoke(scope: Scope, parameters: Parameters): Any {
            val api = scope.get(PaymentsApi::class, null, null) as PaymentsApi
            val moshi = scope.get(Moshi::class, null, null) as Moshi

            return PaymentsRepository(api, moshi)
        }
    }

    /**
     * The handler factories take one streaming source each and no Moshi. CryptoRateWssHandler
     * receives only the CryptoRateSource resolved here.
     */
    class CryptoRateWssHandlerFactory(arity: Int) : Lambda<Any>(arity), (Scope, Parameters) -> Any {
        override fun invoke(scope: Scope, parameters: Parameters): Any {
            val source = scope.get(CryptoRateSource::class, null, null) as CryptoRateSource

            return CryptoRateWssHandler(source)
        }
    }

    /**
     * This builds the notification repository from PaymentsApi, not from PaymentApi or
     * PaymentConfirmationApi. PaymentNotificationRepositoryAltFactory below makes the same two
     * lookups and the same constructor call.
     */
    class PaymentNotificationRepositoryFactory(arity: Int) : Lambda<Any>(arity), (Scope, Parameters) -> Any {
        override fun invoke(scope: Scope, parameters: Parameters): Any {
            val api = scope.get(PaymentsApi::class, null, null) as PaymentsApi
            val moshi = scope.get(Moshi::class, null, null) as Moshi

            return PaymentNotificationRepository(api, moshi)
        }
    }

    /**
     * Integrations use the API-then-Moshi pair and nothing else: no cache and no database.
     */
    class IntegrationsRepositoryFactory(arity: Int) : Lambda<Any>(arity), (Scope, Parameters) -> Any {
        override fun invoke(scope: Scope, parameters: Parameters): Any {
            val api = scope.get(IntegrationsApi::class, null, null) as IntegrationsApi
            val moshi = scope.get(Moshi::class, null, null) as Moshi

            return IntegrationsRepository(api, moshi)
        }
    }

    /**
     * AccountingRepository gets only AccountingApi and Moshi. Any caching it does is not wired
     * from here.
     */
    class AccountingRepositoryFactory(arity: Int) : Lambda<Any>(arity), (Scope, Parameters) -> Any {
        override fun invoke(scope: Scope, parameters: Parameters): Any {
            val api = scope.get(AccountingApi::class, null, null) as AccountingApi
            val moshi = scope.get(Moshi::class, null, null) as Moshi

            return AccountingRepository(api, moshi)
        }
    }

    /**
     * PeltaRiaApi is requested only by this factory, so PeltaRiaRepository is the only object here
     * that holds it.
     */
    class PeltaRiaRepositoryFactory(arity: Int) : Lambda<Any>(arity), (Scope, Parameters) -> Any {
        override fun invoke(scope: Scope, parameters: Parameters): Any {
            val api = scope.get(PeltaRiaApi::class, null, null) as PeltaRiaApi
            val moshi = scope.get(Moshi::class, null, null) as Moshi

            return PeltaRiaRepository(api, moshi)
        }
    }

    /**
     * Wallet stream handling receives just the CryptoWalletsSource. Moshi and the crypto caches go
     * to CryptoCurrencyRepository instead.
     */
    class CryptoWalletsWssHandlerFactory(arity: Int) : Lambda<Any>(arity), (Scope, Parameters) -> Any {
        override fun invoke(scope: Scope, parameters: Parameters): Any {
            val source = scope.get(CryptoWalletsSource::class, null, null) as CryptoWalletsSource

            return CryptoWalletsWssHandler(source)
        }
    }

    /**
     * The streaming CurrencyExchangeSource goes here, while the REST CurrencyExchangeApi goes to
     * CurrencyExchangeRepositoryFactory. Neither object is passed to the other by this wiring.
     */
    class CurrencyExchangeWssHandlerFactory(arity: Int) : Lambda<Any>(arity), (Scope, Parameters) -> Any {
        override fun invoke(scope: Scope, parameters: Parameters): Any {
            val source = scope.get(CurrencyExchangeSource::class, null, null) as CurrencyExchangeSource

            return CurrencyExchangeWssHandler(source)
        }
    }

    /**
     * AuthApi is also one of SessionRepository's inputs, so both repositories work with the object
     * the scope returns for AuthApi.
     */
    class AuthRepositoryFactory(arity: Int) : Lambda<Any>(arity), (Scope, Parameters) -> Any {
        override fun invoke(scope: Scope, parameters: Parameters): Any {
            val api = scope.get(AuthApi::class, null, null) as AuthApi
            val moshi = scope.get(Moshi::class, null, null) as Moshi

            return AuthRepository(api, moshi)
        }
    }

    /**
     * The handler is built from WssNotificationSource only. WssNotificationChannel comes from its
     * own factory with no inputs, so handler and channel are not connected in this class.
     */
    class WssNotificationHandlerFactory(arity: Int) : Lambda<Any>(arity), (Scope, Parameters) -> Any {
        override fun invoke(scope: Scope, parameters: Parameters): Any {
            val source = scope.get(WssNotificationSource::class, null, null) as WssNotificationSource

            return WssNotificationHandler(source)
        }
    }

    class SessionRepositoryFactory(arity: Int) : Lambda<Any>(arity), (Scope, Parameters) -> Any {
        /**
         * Nine lookups feed a nine-argument constructor, and the argument list below repeats the
         * lookup order exactly. A new dependency should go in the matching position in both
         * places, or the next reader will misread which value fills which slot.
         */
        override fun invoke(scope: Scope, parameters: Parameters): Any {
            val api = scope.get(AuthApi::class, null, null) as AuthApi
            val database = scope.get(HiceDatabase::class, null, null) as HiceDatabase
            val config = scope.get(Config::class, null, null) as Config
            val userDataCache = scope.get(UserDataCache::class, null, null) as UserDataCache
            val viewCallbacks = scope.get(ViewCallbacks::class, null, null) as ViewCallbacks
            val clientDetailsRepository = scope.get(ClientDetailsRepository::class, null, null) as ClientDetailsRepository
            val tokenStorage = scope.get(TokenStorage::class, null, null) as TokenStorage
            val credentialsStorage = scope.get(CredentialsStorage::class, null, null) as CredentialsStorage
            val moshi = scope.get(Moshi::class, null, null) as Moshi

            // ClientDetailsRepository and ViewCallbacks are requested here and again by
            // SessionManagerFactory. Whether both receive the same objects is decided by how the
            // scope defines those types, not by this factory.
            return SessionRepository(
                api,
                database,
                config,
                userDataCache,
                viewCallbacks,
                clientDetailsRepository,
                tokenStorage,
                credentialsStorage,
                moshi
            )
        }
    }

    /**
     * Arguments run API, database, the two caches, then Moshi. AccountsCache is also passed to
     * BankAccountRepository, so both repositories receive the scope's AccountsCache.
     */
    class OrganizationsRepositoryFactory(arity: Int) : Lambda<Any>(arity), (Scope, Parameters) -> Any {
        override fun invoke(scope: Scope, parameters: Parameters): Any {
            val clientApi = scope.get(ClientApi::class, null, null) as ClientApi
            val database = scope.get(HiceDatabase::class, null, null) as HiceDatabase
            val accountsCache = scope.get(AccountsCache::class, null, null) as AccountsCache
            val organizationsCache = scope.get(OrganizationsCache::class, null, null) as OrganizationsCache
            val moshi = scope.get(Moshi::class, null, null) as Moshi

            return OrganizationsRepository(
                clientApi,
                database,
                accountsCache,
                organizationsCache,
                moshi
            )
        }
    }

    /**
     * No API goes into this repository. It is built from the database, AccountsCache and Moshi
     * only, in that order.
     */
    class BankAccountRepositoryFactory(arity: Int) : Lambda<Any>(arity), (Scope, Parameters) -> Any {
        override fun invoke(scope: Scope, parameters: Parameters): Any {
            val database = scope.get(HiceDatabase::class, null, null) as HiceDatabase
            val accountsCache = scope.get(AccountsCache::class, null, null) as AccountsCache
            val moshi = scope.get(Moshi::class, null, null) as Moshi

            return BankAccountRepository(database, accountsCache, moshi)
        }
    }

    /**
     * This takes only the database, while AccountRemoteDataSourceFactory takes ClientApi and
     * Moshi. BankAccountInteractorFactory requests the AccountLocalDataSource type.
     */
    class AccountLocalDataSourceFactory(arity: Int) : Lambda<Any>(arity), (Scope, Parameters) -> Any {
        override fun invoke(scope: Scope, parameters: Parameters): Any {
            val database = scope.get(HiceDatabase::class, null, null) as HiceDatabase

            return AccountLocalDataSource(database)
        }
    }

    /**
     * Six factories in this class resolve ClientApi: Organizations, Events, ClientInfo,
     * AccountRemoteDataSource, Client and Storage. Events adds its own EventsCache between the API
     * and Moshi.
     */
    class EventsRepositoryFactory(arity: Int) : Lambda<Any>(arity), (Scope, Parameters) -> Any {
        override fun invoke(scope: Scope, parameters: Parameters): Any {
            val api = scope.get(ClientApi::class, null, null) as ClientApi
            val cache = scope.get(EventsCache::class, null, null) as EventsCache
            val moshi = scope.get(Moshi::class, null, null) as Moshi

            return EventsRepository(api, cache, moshi)
        }
    }

    /**
     * No lookups are made here. Each invoke returns a fresh WssNotificationChannel.
     */
    class WssNotificationChannelFactory(arity: Int) : Lambda<Any>(arity), (Scope, Parameters) -> Any {
        override fun invoke(scope: Scope, parameters: Parameters): Any =
            WssNotificationChannel()
    }

    /**
     * This uses the REST API type, unlike CurrencyExchangeWssHandlerFactory, which takes the
     * streaming source.
     */
    class CurrencyExchangeRepositoryFactory(arity: Int) : Lambda<Any>(arity), (Scope, Parameters) -> Any {
        override fun invoke(scope: Scope, parameters: Parameters): Any {
            val api = scope.get(CurrencyExchangeApi::class, null, null) as CurrencyExchangeApi
            val moshi = scope.get(Moshi::class, null, null) as Moshi

            return CurrencyExchangeRepository(api, moshi)
        }
    }

    /**
     * MessageSender is constructed with no arguments, so nothing from the scope reaches it through
     * this factory.
     */
    class MessageSenderFactory(arity: Int) : Lambda<Any>(arity), (Scope, Parameters) -> Any {
        override fun invoke(scope: Scope, parameters: Parameters): Any =
            MessageSender()
    }

    /**
     * ChatFileRepository comes from the scope. ChatFileRepositoryFactory builds that type from the
     * database alone, and ChatRepositoryFactory requests the same type.
     */
    class ChatFileInteractorFactory(arity: Int) : Lambda<Any>(arity), (Scope, Parameters) -> Any {
        override fun invoke(scope: Scope, parameters: Parameters): Any {
            val chatFileRepository = scope.get(ChatFileRepository::class, null, null) as ChatFileRepository
            val fileManager = scope.get(FileManager::class, null, null) as FileManager

            return ChatFileInteractor(chatFileRepository, fileManager)
        }
    }

    /**
     * Context is looked up by class with no qualifier, so the interactor gets the scope's single
     * unqualified Context definition. The lookup order matches the six-argument constructor order
     * exactly.
     */
    class WalletCardInteractorFactory(arity: Int) : Lambda<Any>(arity), (Scope, Parameters) -> Any {
        override fun invoke(scope: Scope, parameters: Parameters): Any {
            val appCtx = scope.get(Context::class, null, null) as Context
            val accountsProvider = scope.get(AccountsProvider::class, null, null) as AccountsProvider
            val organizationsRepository = scope.get(OrganizationsRepository::class, null, null) as OrganizationsRepository
            val featureToggles = scope.get(FeatureToggles::class, null, null) as FeatureToggles
            val activityTracker = scope.get(ActivityTracker::class, null, null) as ActivityTracker
            val walletCardManager = scope.get(WalletCardManager::class, null, null) as WalletCardManager

            return WalletCardInteractor(
                appCtx,
                accountsProvider,
                organizationsRepository,
                featureToggles,
                activityTracker,
                walletCardManager
            )
        }
    }

    /**
     * Counterparty data uses the plain API-then-Moshi layout.
     */
    class CounterpartyRepositoryFactory(arity: Int) : Lambda<Any>(arity), (Scope, Parameters) -> Any {
        override fun invoke(scope: Scope, parameters: Parameters): Any {
            val api = scope.get(CounterpartyApi::class, null, null) as CounterpartyApi
            val moshi = scope.get(Moshi::class, null, null) as Moshi

            return CounterpartyRepository(api, moshi)
        }
    }

    /**
     * PhonebookRepository takes no constructor arguments, so it reads nothing from the scope.
     */
    class PhonebookRepositoryFactory(arity: Int) : Lambda<Any>(arity), (Scope, Parameters) -> Any {
        override fun invoke(scope: Scope, parameters: Parameters): Any =
            PhonebookRepository()
    }

    /**
     * This shares ClientApi with five other factories but builds a repository that gets no cache
     * or database.
     */
    class ClientInfoRepositoryFactory(arity: Int) : Lambda<Any>(arity), (Scope, Parameters) -> Any {
        override fun invoke(scope: Scope, parameters: Parameters): Any {
            val api = scope.get(ClientApi::class, null, null) as ClientApi
            val moshi = scope.get(Moshi::class, null, null) as Moshi

            return ClientInfoRepository(api, moshi)
        }
    }

    /**
     * The lookups and constructor call are the same as in PaymentNotificationRepositoryFactory. A
     * change to PaymentNotificationRepository's constructor must therefore be made in both
     * factories, or the one left alone will stop compiling.
     */
    class PaymentNotificationRepositoryAltFactory(arity: Int) : Lambda<Any>(arity), (Scope, Parameters) -> Any {
        override fun invoke(scope: Scope, parameters: Parameters): Any {
            val api = scope.get(PaymentsApi::class, null, null) as PaymentsApi
            val moshi = scope.get(Moshi::class, null, null) as Moshi

            return PaymentNotificationRepository(api, moshi)
        }
    }

    /**
     * Unlike AccountLocalDataSourceFactory, which passes only the database, this passes ClientApi
     * and then Moshi.
     */
    class AccountRemoteDataSourceFactory(arity: Int) : Lambda<Any>(arity), (Scope, Parameters) -> Any {
        override fun invoke(scope: Scope, parameters: Parameters): Any {
            val api = scope.get(ClientApi::class, null, null) as ClientApi
            val moshi = scope.get(Moshi::class, null, null) as Moshi

            return AccountRemoteDataSource(api, moshi)
        }
    }

    /**
     * Two APIs come before Moshi here: PaymentApi, imported from the api package, then
     * PaymentConfirmationApi from app.api. PaymentConfirmationRepositoryFactory resolves the same
     * three types and passes them in the same order.
     */
    class PaymentRepositoryFactory(arity: Int) : Lambda<Any>(arity), (Scope, Parameters) -> Any {
        override fun invoke(scope: Scope, parameters: Parameters): Any {
            val paymentApi = scope.get(PaymentApi::class, null, null) as PaymentApi
            val confirmationApi = scope.get(PaymentConfirmationApi::class, null, null) as PaymentConfirmationApi
            val moshi = scope.get(Moshi::class, null, null) as Moshi

            return PaymentRepository(paymentApi, confirmationApi, moshi)
        }
    }

    /**
     * PaymentStateHolder is created with no arguments. Each invoke produces a new holder.
     */
    class PaymentStateHolderFactory(arity: Int) : Lambda<Any>(arity), (Scope, Parameters) -> Any {
        override fun invoke(scope: Scope, parameters: Parameters): Any =
            PaymentStateHolder()
    }

    /**
     * The order is api, cache, moshi, the same layout as PaymentSettingsRepository and
     * SylaVelRepository.
     */
    class PaymentRequisitesRepositoryFactory(arity: Int) : Lambda<Any>(arity), (Scope, Parameters) -> Any {
        /**
         * The cache here is PaymentRequisitesCache, a different type from the PaymentSettingsCache
         * given to PaymentSettingsRepository. The two must not be swapped when their constructors
         * change.
         */
        override fun invoke(scope: Scope, parameters: Parameters): Any {
            val api = scope.get(PaymentRequisitesApi::class, null, null) as PaymentRequisitesApi
            val cache = scope.get(PaymentRequisitesCache::class, null, null) as PaymentRequisitesCache
            val moshi = scope.get(Moshi::class, null, null) as Moshi

            return PaymentRequisitesRepository(api, cache, moshi)
        }
    }

    /**
     * The database takes the middle slot here, the position that a cache fills in the
     * three-argument repositories.
     */
    class LoansRepositoryFactory(arity: Int) : Lambda<Any>(arity), (Scope, Parameters) -> Any {
        override fun invoke(scope: Scope, parameters: Parameters): Any {
            val api = scope.get(LoansApi::class, null, null) as LoansApi
            val database = scope.get(HiceDatabase::class, null, null) as HiceDatabase
            val moshi = scope.get(Moshi::class, null, null) as Moshi

            return LoansRepository(api, database, moshi)
        }
    }

    /**
     * The API type is SettingsApi, which has no Payment prefix, paired with PaymentSettingsCache
     * in the middle.
     */
    class PaymentSettingsRepositoryFactory(arity: Int) : Lambda<Any>(arity), (Scope, Parameters) -> Any {
        override fun invoke(scope: Scope, parameters: Parameters): Any {
            val api = scope.get(SettingsApi::class, null, null) as SettingsApi
            val cache = scope.get(PaymentSettingsCache::class, null, null) as PaymentSettingsCache
            val moshi = scope.get(Moshi::class, null, null) as Moshi

            return PaymentSettingsRepository(api, cache, moshi)
        }
    }

    /**
     * Invoicing uses the two-argument API-then-Moshi layout.
     */
    class InvoicingRepositoryFactory(arity: Int) : Lambda<Any>(arity), (Scope, Parameters) -> Any {
        override fun invoke(scope: Scope, parameters: Parameters): Any {
            val api = scope.get(InvoicingApi::class, null, null) as InvoicingApi
            val moshi = scope.get(Moshi::class, null, null) as Moshi

            return InvoicingRepository(api, moshi)
        }
    }

    /**
     * SylaVelCache is imported from familyofficecache and the repository from sylavel. Both
     * imports have to stay in step with those packages.
     */
    class SylaVelRepositoryFactory(arity: Int) : Lambda<Any>(arity), (Scope, Parameters) -> Any {
        override fun invoke(scope: Scope, parameters: Parameters): Any {
            val api = scope.get(SylaVelApi::class, null, null) as SylaVelApi
            val cache = scope.get(SylaVelCache::class, null, null) as SylaVelCache
            val moshi = scope.get(Moshi::class, null, null) as Moshi

            return SylaVelRepository(api, cache, moshi)
        }
    }

    /**
     * Card refill uses only its API and Moshi. It receives neither CardCache nor CardPaymentCache.
     */
    class CardRefillRepositoryFactory(arity: Int) : Lambda<Any>(arity), (Scope, Parameters) -> Any {
        override fun invoke(scope: Scope, parameters: Parameters): Any {
            val api = scope.get(CardRefillApi::class, null, null) as CardRefillApi
            val moshi = scope.get(Moshi::class, null, null) as Moshi

            return CardRefillRepository(api, moshi)
        }
    }

    /**
     * After the API come MessageConverters and two state objects, ClientStateHolder then
     * ClientPageState, with Moshi last. The lookups run in the same order as the arguments.
     */
    class ClientRepositoryFactory(arity: Int) : Lambda<Any>(arity), (Scope, Parameters) -> Any {
        override fun invoke(scope: Scope, parameters: Parameters): Any {
            val clientApi = scope.get(ClientApi::class, null, null) as ClientApi
            val messageConverters = scope.get(MessageConverters::class, null, null) as MessageConverters
            val stateHolder = scope.get(ClientStateHolder::class, null, null) as ClientStateHolder
            val pageState = scope.get(ClientPageState::class, null, null) as ClientPageState
            val moshi = scope.get(Moshi::class, null, null) as Moshi

            return ClientRepository(
                clientApi,
                messageConverters,
                stateHolder,
                pageState,
                moshi
            )
        }
    }

    /**
     * ORS uses the two-argument API-then-Moshi layout.
     */
    class OrsRepositoryFactory(arity: Int) : Lambda<Any>(arity), (Scope, Parameters) -> Any {
        override fun invoke(scope: Scope, parameters: Parameters): Any {
            val api = scope.get(OrsApi::class, null, null) as OrsApi
            val moshi = scope.get(Moshi::class, null, null) as Moshi

            return OrsRepository(api, moshi)
        }
    }

    /**
     * LandaRixStateHolder is imported from safeenvironmentstate, not landarix. It is fetched last
     * and passed last, after Moshi.
     */
    class LandaRixRepositoryFactory(arity: Int) : Lambda<Any>(arity), (Scope, Parameters) -> Any {
        override fun invoke(scope: Scope, parameters: Parameters): Any {
            val api = scope.get(LandaRixApi::class, null, null) as LandaRixApi
            val moshi = scope.get(Moshi::class, null, null) as Moshi
            val stateHolder = scope.get(LandaRixStateHolder::class, null, null) as LandaRixStateHolder

            return LandaRixRepository(api, moshi, stateHolder)
        }
    }

    /**
     * All nine collaborators are fetched from the scope only when invoke runs. If the
     * SessionRepository definition points at SessionRepositoryFactory, building a SessionManager
     * also triggers that factory's nine lookups. The lookup order matches the constructor's
     * argument order.
     */
    class SessionManagerFactory(arity: Int) : Lambda<Any>(arity), (Scope, Parameters) -> Any {
        override fun invoke(scope: Scope, parameters: Parameters): Any {
            val sessionRepository = scope.get(SessionRepository::class, null, null) as SessionRepository
            val clientDetailsRepository = scope.get(ClientDetailsRepository::class, null, null) as ClientDetailsRepository
            val baseUrlProvider = scope.get(BaseUrlProvider::class, null, null) as BaseUrlProvider
            val visibilityTracker = scope.get(VisibilityTracker::class, null, null) as VisibilityTracker
            val viewCallbacks = scope.get(ViewCallbacks::class, null, null) as ViewCallbacks
            val clientDetailsCallbacks = scope.get(ClientDetailsCallbacks::class, null, null) as ClientDetailsCallbacks
            val featureToggles = scope.get(FeatureToggles::class, null, null) as FeatureToggles
            val secretKeyRepository = scope.get(SecretKeyRepository::class, null, null) as SecretKeyRepository
            val fraudProtection = scope.get(FraudProtection::class, null, null) as FraudProtection

            return SessionManager(
                sessionRepository,
                clientDetailsRepository,
                baseUrlProvider,
                visibilityTracker,
                viewCallbacks,
                clientDetailsCallbacks,
                featureToggles,
                secretKeyRepository,
                fraudProtection
            )
        }
    }

    /**
     * Moshi comes before the cache here, the reverse of the api, cache, moshi order used by
     * SylaVelRepository and PaymentSettingsRepository.
     */
    class StatementCertificateRepositoryFactory(arity: Int) : Lambda<Any>(arity), (Scope, Parameters) -> Any {
        /**
         * In this factory the lookups follow the constructor order, so Moshi is fetched before
         * StatementCertificateCache.
         */
        override fun invoke(scope: Scope, parameters: Parameters): Any {
            val api = scope.get(StatementCertificateApi::class, null, null) as StatementCertificateApi
            val moshi = scope.get(Moshi::class, null, null) as Moshi
            val cache = scope.get(StatementCertificateCache::class, null, null) as StatementCertificateCache

            return StatementCertificateRepository(api, moshi, cache)
        }
    }

    /**
     * This has the same API, Moshi, cache layout as StatementCertificateRepository and
     * CardRepository, with CardPaymentCache as the cache.
     */
    class CardPaymentRepositoryFactory(arity: Int) : Lambda<Any>(arity), (Scope, Parameters) -> Any {
        override fun invoke(scope: Scope, parameters: Parameters): Any {
            val api = scope.get(CardPaymentApi::class, null, null) as CardPaymentApi
            val moshi = scope.get(Moshi::class, null, null) as Moshi
            val cache = scope.get(CardPaymentCache::class, null, null) as CardPaymentCache

            return CardPaymentRepository(api, moshi, cache)
        }
    }

    /**
     * The database is the only input. The resulting type is requested by both
     * ChatRepositoryFactory and ChatFileInteractorFactory.
     */
    class ChatFileRepositoryFactory(arity: Int) : Lambda<Any>(arity), (Scope, Parameters) -> Any {
        override fun invoke(scope: Scope, parameters: Parameters): Any {
            val database = scope.get(HiceDatabase::class, null, null) as HiceDatabase

            return ChatFileRepository(database)
        }
    }

    /**
     * Arguments run API, ChatFileRepository, PreferenceStore, database, then Moshi, and the
     * lookups run in the same order. This is the only factory here that takes PreferenceStore.
     */
    class ChatRepositoryFactory(arity: Int) : Lambda<Any>(arity), (Scope, Parameters) -> Any {
        override fun invoke(scope: Scope, parameters: Parameters): Any {
            val api = scope.get(ChatApi::class, null, null) as ChatApi
            val chatFileRepository = scope.get(ChatFileRepository::class, null, null) as ChatFileRepository
            val prefs = scope.get(PreferenceStore::class, null, null) as PreferenceStore
            val database = scope.get(HiceDatabase::class, null, null) as HiceDatabase
            val moshi = scope.get(Moshi::class, null, null) as Moshi

            return ChatRepository(
                api,
                chatFileRepository,
                prefs,
                database,
                moshi
            )
        }
    }

    /**
     * Context goes first, then the API, CryptoCache, CryptoSettings and Moshi. The cache and the
     * settings types both come from the cryptocache package.
     */
    class CryptoCurrencyRepositoryFactory(arity: Int) : Lambda<Any>(arity), (Scope, Parameters) -> Any {
        override fun invoke(scope: Scope, parameters: Parameters): Any {
            val appCtx = scope.get(Context::class, null, null) as Context
            val api = scope.get(CryptoApi::class, null, null) as CryptoApi
            val cache = scope.get(CryptoCache::class, null, null) as CryptoCache
            val settings = scope.get(CryptoSettings::class, null, null) as CryptoSettings
            val moshi = scope.get(Moshi::class, null, null) as Moshi

            return CryptoCurrencyRepository(
                appCtx,
                api,
                cache,
                settings,
                moshi
            )
        }
    }

    /**
     * CardCache goes last, after Moshi, the same layout as the card payment and statement
     * certificate factories.
     */
    class CardRepositoryFactory(arity: Int) : Lambda<Any>(arity), (Scope, Parameters) -> Any {
        override fun invoke(scope: Scope, parameters: Parameters): Any {
            val api = scope.get(CardApi::class, null, null) as CardApi
            val moshi = scope.get(Moshi::class, null, null) as Moshi
            val cache = scope.get(CardCache::class, null, null) as CardCache

            return CardRepository(api, moshi, cache)
        }
    }

    /**
     * The inputs and their order are the same as PaymentRepositoryFactory's. The two repositories
     * differ only in the class constructed.
     */
    class PaymentConfirmationRepositoryFactory(arity: Int) : Lambda<Any>(arity), (Scope, Parameters) -> Any {
        override fun invoke(scope: Scope, parameters: Parameters): Any {
            val paymentApi = scope.get(PaymentApi::class, null, null) as PaymentApi
            val confirmationApi = scope.get(PaymentConfirmationApi::class, null, null) as PaymentConfirmationApi
            val moshi = scope.get(Moshi::class, null, null) as Moshi

            return PaymentConfirmationRepository(paymentApi, confirmationApi, moshi)
        }
    }

    /**
     * Card issuing uses just its API and Moshi. It gets no cache.
     */
    class CardIssueRepositoryFactory(arity: Int) : Lambda<Any>(arity), (Scope, Parameters) -> Any {
        override fun invoke(scope: Scope, parameters: Parameters): Any {
            val api = scope.get(CardIssueApi::class, null, null) as CardIssueApi
            val moshi = scope.get(Moshi::class, null, null) as Moshi

            return CardIssueRepository(api, moshi)
        }
    }

    /**
     * ForeignExchangeTransactionsRepository and ElteRelRepository are both built from
     * ElteRelApi and Moshi, in that order.
     */
    class ForeignExchangeTransactionsRepositoryFactory(arity: Int) : Lambda<Any>(arity), (Scope, Parameters) -> Any {
        override fun invoke(scope: Scope, parameters: Parameters): Any {
            val elteRelApi = scope.get(ElteRelApi::class, null, null) as ElteRelApi
            val moshi = scope.get(Moshi::class, null, null) as Moshi

            return ForeignExchangeTransactionsRepository(
                elteRelApi,
                moshi
            )
        }
    }

    /**
     * ElteRelApi is the only API either exchange-control repository receives.
     */
    class ElteRelRepositoryFactory(arity: Int) : Lambda<Any>(arity), (Scope, Parameters) -> Any {
        override fun invoke(scope: Scope, parameters: Parameters): Any {
            val elteRelApi = scope.get(ElteRelApi::class, null, null) as ElteRelApi
            val moshi = scope.get(Moshi::class, null, null) as Moshi

            return ElteRelRepository(
                elteRelApi,
                moshi
            )
        }
    }

    /**
     * Three inputs are types other factories here build: BankAccountRepository,
     * AccountLocalDataSource and OrganizationsRepository. OperationsProvider,
     * AccountSelectionInteractor and ClientDetailsCallbacks come from other definitions in the
     * scope. The lookups follow the constructor's argument order.
     */
    class BankAccountInteractorFactory(arity: Int) : Lambda<Any>(arity), (Scope, Parameters) -> Any {
        override fun invoke(scope: Scope, parameters: Parameters): Any {
            val bankAccountRepository = scope.get(BankAccountRepository::class, null, null) as BankAccountRepository
            val localDataSource = scope.get(AccountLocalDataSource::class, null, null) as AccountLocalDataSource
            val operationsProvider = scope.get(OperationsProvider::class, null, null) as OperationsProvider
            val accountSelectionInteractor = scope.get(AccountSelectionInteractor::class, null, null) as AccountSelectionInteractor
            val clientDetailsCallbacks = scope.get(ClientDetailsCallbacks::class, null, null) as ClientDetailsCallbacks
            val organizationsRepository = scope.get(OrganizationsRepository::class, null, null) as OrganizationsRepository

            return BankAccountInteractor(
                bankAccountRepository,
                localDataSource,
                operationsProvider,
                accountSelectionInteractor,
                clientDetailsCallbacks,
                organizationsRepository
            )
        }
    }

    /**
     * Context goes first, as it does for CryptoCurrencyRepository and WalletCardInteractor,
     * followed by ClientApi and Moshi.
     */
    class StorageRepositoryFactory(arity: Int) : Lambda<Any>(arity), (Scope, Parameters) -> Any {
        override fun invoke(scope: Scope, parameters: Parameters): Any {
            val appCtx = scope.get(Context::class, null, null) as Context
            val clientApi = scope.get(ClientApi::class, null, null) as ClientApi
            val moshi = scope.get(Moshi::class, null, null) as Moshi

            return StorageRepository(
                appCtx,
                clientApi,
                moshi
            )
        }
    }

    /**
     * SbpPayRepository and SbpSettingsRepository are imported from app.sbp. The other Sbp
     * repositories come from sbp.
     */
    class SbpPayRepositoryFactory(arity: Int) : Lambda<Any>(arity), (Scope, Parameters) -> Any {
        override fun invoke(scope: Scope, parameters: Parameters): Any {
            val sbpPayApi = scope.get(SbpPayApi::class, null, null) as SbpPayApi
            val moshi = scope.get(Moshi::class, null, null) as Moshi

            return SbpPayRepository(sbpPayApi, moshi)
        }
    }

    /**
     * Settings for Sbp use the API-then-Moshi pair. SbpSettingsApi is requested only here.
     */
    class SbpSettingsRepositoryFactory(arity: Int) : Lambda<Any>(arity), (Scope, Parameters) -> Any {
        override fun invoke(scope: Scope, parameters: Parameters): Any {
            val sbpSettingsApi = scope.get(SbpSettingsApi::class, null, null) as SbpSettingsApi
            val moshi = scope.get(Moshi::class, null, null) as Moshi

            return SbpSettingsRepository(sbpSettingsApi, moshi)
        }
    }

    /**
     * SbpV2PaymentApi is a separate type from SbpPayApi, so the two payment repositories get
     * different API objects through this wiring.
     */
    class SbpV2PaymentRepositoryFactory(arity: Int) : Lambda<Any>(arity), (Scope, Parameters) -> Any {
        override fun invoke(scope: Scope, parameters: Parameters): Any {
            val api = scope.get(SbpV2PaymentApi::class, null, null) as SbpV2PaymentApi
            val moshi = scope.get(Moshi::class, null, null) as Moshi

            return SbpV2PaymentRepository(api, moshi)
        }
    }
}
