/*
 * Fills Koin modules and configures list view holders through one Function1 class switched on an
 * integer selector. Selector 2 registers root-scope singletons for Moshi, JsonAdapter, Retrofit,
 * the API interfaces and the screen and visibility trackers, then factories for four stream
 * sources. Any selector other than 0 to 3 registers ActivityHolder and NavigatorImpl, the latter
 * also under Navigator. Every definition pairs a class key with a Function2 instance of another
 * selector-switched class, such as DefinitionFactory(6) for OrsApi. Registration only stores those
 * lambdas; nothing is built until first resolution, when every type a lambda asks for must be in a
 * loaded module.
 */
package app.dispatch

import activity.ActivityHolder
import app.api.AccountingApi
import app.api.AuthApi
import app.api.CardApi
import app.api.CardIssueApi
import app.api.CardPaymentApi
import app.api.CardRefillApi
import app.api.ChatApi
import app.api.ClientApi
import app.api.CounterpartyApi
import app.api.CryptoApi
import app.api.CryptoWalletsProfileSource
import app.api.CurrencyExchangeApi
import app.api.ElteRelApi
import app.api.SylaVelApi
import app.api.IntegrationsApi
import app.api.InvoicingApi
import app.api.LoansApi
import app.api.OrsApi
import app.api.PaymentApi
import app.api.PaymentConfirmationApi
import app.api.PaymentRequisitesApi
import app.api.PaymentsApi
import app.api.PeltaRiaApi
import app.api.RateSource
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
import app.api.WssCryptoNotificationSource
import app.api.WssNotificationSource
import app.ui.binding.ViewBindingFactory as ViewBindingFactory3
import app.concurrent.DefinitionFactory7
import org.koin.core.definition.BeanDefinition as DefinitionSpec
import org.koin.core.definition.KoinDefinition as ScopeBinding
import app.di.factories.ServiceFactory
import org.koin.core.instance.SingleInstanceFactory as DefinitionHolder
import org.koin.core.instance.FactoryInstanceFactory as FactoryHolder
import app.di.scope.ScopeQualifiers
import employees.BindingFactory
import app.factory.ModuleFactory
import app.navigation.NavigationDefinitions.NavigatorFactory
import app.navigation.NavigationDefinitions.ResetCityCoroutine
import app.navigation5.Navigator
import app.navigation5.NavigatorImpl
import retrofit2.Retrofit as NetworkComponent
import ui.list.ComponentFactory as OrsComponentFactory
import org.koin.dsl.binds
import org.koin.core.module.Module as SessionRegistry
import app.ui.adapter.DetailViewFactory
import app.ui.adapter.ListViewFactory
import ui.adapters.ViewHolderFactory as AdaptersViewHolderFactory
import app.click.ScreenBinderFactory
import app.click.ViewBindingFactory
import app.ui.binding2.ExchangeRateViewFactory
import app.ui.factory.ViewBindingFactory as ViewBindingFactory2
import app.ui.helpers.MultiActionFunction
import app.ui.levels.ItemModel
import app.ui.list.ComponentFactory
import app.ui.store.DelegateViewHolder
import app.visibility.ActivityScreenTracker
import app.visibility.FragmentScreenTracker
import app.visibility.ScreenTracker
import app.visibility.VisibilityTracker
import evmebex.BindingUpdateAction as ConfirmOperationView
import kotlin.jvm.internal.Reflection
import org.koin.core.definition.Kind
import org.koin.core.module.dsl.onOptions

/**
 * invoke returns Unit on every branch. param1 is a DelegateViewHolder for selectors 0 and 1, a
 * Koin Module for 2 and for the default branch, and a nullable ItemModel for 3. A mismatched
 * argument fails with ClassCastException.
 */
class ModuleConfigurer(val selector: Int) : Function1<Any?, Unit> {
    override fun invoke(param1: Any?) {
        when (selector) {
            0 -> {
                val viewHolder = param1 as DelegateViewHolder<*, *>
                // The bind action is built from the same holder it is installed on, so it keeps a
                // reference back to that holder.
                viewHolder.setBindAction(ConfirmOperationView(viewHolder, 0))
                Unit
            }
            1 -> {
                val viewHolder = param1 as DelegateViewHolder<*, *>?
            }
            2 -> {
                // Every definition below goes into this module. Nothing is resolved here, so the
                // order of registrations does not set the order of creation.
                val koin = param1 as SessionRegistry
                val jsonParser = ProvidersFactory(9)
                val jsonParserSingleton = Kind.Singleton
                // Each registration follows one pattern. A BeanDefinition is keyed by its primary
                // class, no qualifier and the root scope qualifier, with the Function2 as its
                // definition and Kind.Singleton. SingleInstanceFactory calls that Function2 on the
                // first get and returns the cached result afterwards. indexPrimaryType stores the
                // holder in the module's mappings under that key.
                val jsonParserInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(com.squareup.moshi.Moshi::class.java), definition = jsonParser, kind = jsonParserSingleton)
                koin.indexPrimaryType(DefinitionHolder(jsonParserInstanceFactory))
                val mapper = ModuleFactory(3)
                val mapperSingleton = Kind.Singleton
                // The key is the raw JsonAdapter class, which carries no type arguments, so a
                // request for a JsonAdapter of any type argument resolves to this one instance.
                val mapperInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(com.squareup.moshi.JsonAdapter::class.java), definition = mapper, kind = mapperSingleton)
                koin.indexPrimaryType(DefinitionHolder(mapperInstanceFactory))
                val Audio = ListViewFactory(5)
                val AudioSingleton = Kind.Singleton
                // Retrofit is a root singleton. The OrsApi definition below, DefinitionFactory(6),
                // resolves it by class with no qualifier, so OrsApi is created over this same
                // instance.
                val AudioInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(NetworkComponent::class.java), definition = Audio, kind = AudioSingleton)
                koin.indexPrimaryType(DefinitionHolder(AudioInstanceFactory))
                // SessionData, the root singleton of the base URL and the image loader, is
                // app.di.NetworkModule.apiModule's, loaded with this module (networkModule).
                val HelpCase = FactoryLambda(4)
                val HelpCaseSingleton = Kind.Singleton
                // AuthApi is built by FactoryLambda(4). As with every definition here, a failure
                // inside that lambda shows up at first resolution, not during module setup.
                val HelpCaseInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(AuthApi::class.java), definition = HelpCase, kind = HelpCaseSingleton)
                koin.indexPrimaryType(DefinitionHolder(HelpCaseInstanceFactory))
                val viewHolder = ViewHolderFactory(6)
                val viewHolderSingleton = Kind.Singleton
                // ViewHolderFactory appears again for CounterpartyApi with selector 5. The
                // selector keeps the two registrations on different branches.
                val viewHolderInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(ClientApi::class.java), definition = viewHolder, kind = viewHolderSingleton)
                koin.indexPrimaryType(DefinitionHolder(viewHolderInstanceFactory))
                // ListViewFactory(6) and the Retrofit definition's ListViewFactory(5) are separate
                // objects of one class. Each registration keeps its own instance and therefore its
                // own branch.
                val paymentsFactory = ListViewFactory(6)
                val paymentsFactorySingleton = Kind.Singleton
                val paymentsFactoryInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(PaymentsApi::class.java), definition = paymentsFactory, kind = paymentsFactorySingleton)
                koin.indexPrimaryType(DefinitionHolder(paymentsFactoryInstanceFactory))
                val requisitesViewHolder = RequisitesViewHolderFactory(5)
                val requisitesViewHolderSingleton = Kind.Singleton
                // SbpV2PaymentApi and each Sbp interface registered below get their own key, so
                // each is an independent singleton.
                val requisitesViewHolderInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(SbpV2PaymentApi::class.java), definition = requisitesViewHolder, kind = requisitesViewHolderSingleton)
                koin.indexPrimaryType(DefinitionHolder(requisitesViewHolderInstanceFactory))
                val requisites = DetailViewFactory(7)
                val requisitesSingleton = Kind.Singleton
                val requisitesInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(CardApi::class.java), definition = requisites, kind = requisitesSingleton)
                koin.indexPrimaryType(DefinitionHolder(requisitesInstanceFactory))
                // ViewBindingFactory here is app.click.ViewBindingFactory. The ViewBindingFactory2
                // and ViewBindingFactory3 names used below alias two other classes with the same
                // simple name, in app.ui.factory and app.ui.binding.
                val imageLoader = ViewBindingFactory(6)
                val imageLoaderSingleton = Kind.Singleton
                val imageLoaderInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(CardPaymentApi::class.java), definition = imageLoader, kind = imageLoaderSingleton)
                koin.indexPrimaryType(DefinitionHolder(imageLoaderInstanceFactory))
                val collection = DefinitionFactory7(4)
                val collectionSingleton = Kind.Singleton
                // DefinitionFactory7 is the class from app.concurrent. It is not this package's
                // DefinitionFactory, which serves OrsApi and RateSource further down.
                val collectionInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(SettingsApi::class.java), definition = collection, kind = collectionSingleton)
                koin.indexPrimaryType(DefinitionHolder(collectionInstanceFactory))
                val locationListener = AdaptersViewHolderFactory(5)
                val locationListenerSingleton = Kind.Singleton
                val locationListenerInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(InvoicingApi::class.java), definition = locationListener, kind = locationListenerSingleton)
                koin.indexPrimaryType(DefinitionHolder(locationListenerInstanceFactory))
                // BindingFactory from the employees package serves CardRefillApi, SbpPayApi and
                // CryptoApi with selectors 4, 2 and 3.
                val cbrHelpFragment = BindingFactory(4)
                val cbrHelpFragmentSingleton = Kind.Singleton
                val cbrHelpFragmentInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(CardRefillApi::class.java), definition = cbrHelpFragment, kind = cbrHelpFragmentSingleton)
                koin.indexPrimaryType(DefinitionHolder(cbrHelpFragmentInstanceFactory))
                // ModuleFactory backs JsonAdapter with selector 3, CardIssueApi with 5 and
                // TrustLevelApi with 4, so one class serves three unrelated singletons.
                val fragmentManager = ModuleFactory(5)
                val fragmentManagerSingleton = Kind.Singleton
                val fragmentManagerInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(CardIssueApi::class.java), definition = fragmentManager, kind = fragmentManagerSingleton)
                koin.indexPrimaryType(DefinitionHolder(fragmentManagerInstanceFactory))
                val accountingApi = ViewBindingFactory3(4)
                val accountingApiSingleton = Kind.Singleton
                val accountingApiInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(AccountingApi::class.java), definition = accountingApi, kind = accountingApiSingleton)
                koin.indexPrimaryType(DefinitionHolder(accountingApiInstanceFactory))
                val form = ExchangeRateViewFactory(5)
                val formSingleton = Kind.Singleton
                val formInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(StatementCertificateApi::class.java), definition = form, kind = formSingleton)
                koin.indexPrimaryType(DefinitionHolder(formInstanceFactory))
                val activityExtension = ViewBindingFactory2(5)
                val activityExtensionSingleton = Kind.Singleton
                val activityExtensionInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(SbpMe2MeApi::class.java), definition = activityExtension, kind = activityExtensionSingleton)
                koin.indexPrimaryType(DefinitionHolder(activityExtensionInstanceFactory))
                // SbpSettingsApi uses app.click.ViewBindingFactory(8). The same class serves
                // CardPaymentApi with selector 6 and ServiceEvaluationApi with 7.
                val baseFragment = ViewBindingFactory(8)
                val baseFragmentSingleton = Kind.Singleton
                val baseFragmentInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(SbpSettingsApi::class.java), definition = baseFragment, kind = baseFragmentSingleton)
                koin.indexPrimaryType(DefinitionHolder(baseFragmentInstanceFactory))
                val commentField = DefinitionFactory7(2)
                val commentFieldSingleton = Kind.Singleton
                val commentFieldInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(IntegrationsApi::class.java), definition = commentField, kind = commentFieldSingleton)
                koin.indexPrimaryType(DefinitionHolder(commentFieldInstanceFactory))
                val getAppName = AdaptersViewHolderFactory(3)
                val getAppNameSingleton = Kind.Singleton
                val getAppNameInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(SbpC2bApi::class.java), definition = getAppName, kind = getAppNameSingleton)
                koin.indexPrimaryType(DefinitionHolder(getAppNameInstanceFactory))
                val toolbarLayout = BindingFactory(2)
                val toolbarLayoutSingleton = Kind.Singleton
                val toolbarLayoutInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(SbpPayApi::class.java), definition = toolbarLayout, kind = toolbarLayoutSingleton)
                koin.indexPrimaryType(DefinitionHolder(toolbarLayoutInstanceFactory))
                val elteRelApi = ViewBindingFactory3(6)
                val elteRelApiSingleton = Kind.Singleton
                val elteRelApiInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(ElteRelApi::class.java), definition = elteRelApi, kind = elteRelApiSingleton)
                koin.indexPrimaryType(DefinitionHolder(elteRelApiInstanceFactory))
                // ExchangeRateViewFactory supplies CurrencyExchangeApi, StatementCertificateApi
                // and ScreenTracker with selectors 3, 5 and 4.
                val getUserRoles = ExchangeRateViewFactory(3)
                val getUserRolesSingleton = Kind.Singleton
                val getUserRolesInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(CurrencyExchangeApi::class.java), definition = getUserRoles, kind = getUserRolesSingleton)
                koin.indexPrimaryType(DefinitionHolder(getUserRolesInstanceFactory))
                val pineAddIcons = ViewBindingFactory2(3)
                val pineAddIconsSingleton = Kind.Singleton
                val pineAddIconsInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(SbpGlobalApi::class.java), definition = pineAddIcons, kind = pineAddIconsSingleton)
                koin.indexPrimaryType(DefinitionHolder(pineAddIconsInstanceFactory))
                val biometricPrompt = ScreenBinderFactory(4)
                val biometricPromptSingleton = Kind.Singleton
                // ScreenBinderFactory serves PeltaRiaApi here with selector 4 and
                // FragmentScreenTracker further down with selector 5.
                val biometricPromptInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(PeltaRiaApi::class.java), definition = biometricPrompt, kind = biometricPromptSingleton)
                koin.indexPrimaryType(DefinitionHolder(biometricPromptInstanceFactory))
                val dialogLayoutInfo = FactoryLambda(3)
                val dialogLayoutInfoSingleton = Kind.Singleton
                val dialogLayoutInfoInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(LoansApi::class.java), definition = dialogLayoutInfo, kind = dialogLayoutInfoSingleton)
                koin.indexPrimaryType(DefinitionHolder(dialogLayoutInfoInstanceFactory))
                val savedState = DefinitionFactory(6)
                val savedStateSingleton = Kind.Singleton
                // Because this definition is a singleton, DefinitionFactory(6) runs once and
                // Retrofit.create is called once. Later gets of OrsApi return that same proxy.
                val savedStateInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(OrsApi::class.java), definition = savedState, kind = savedStateSingleton)
                koin.indexPrimaryType(DefinitionHolder(savedStateInstanceFactory))
                val requisitesFactory = ComponentFactory(4)
                val requisitesFactorySingleton = Kind.Singleton
                // ComponentFactory here is app.ui.list.ComponentFactory. OrsComponentFactory below
                // aliases ui.list.ComponentFactory, a different class.
                val requisitesFactoryInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(PaymentRequisitesApi::class.java), definition = requisitesFactory, kind = requisitesFactorySingleton)
                koin.indexPrimaryType(DefinitionHolder(requisitesFactoryInstanceFactory))
                val constraints = ProvidersFactory(8)
                val constraintsSingleton = Kind.Singleton
                // ProvidersFactory also supplies the Moshi definition with selector 9. PaymentApi
                // uses selector 8.
                val constraintsInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(PaymentApi::class.java), definition = constraints, kind = constraintsSingleton)
                koin.indexPrimaryType(DefinitionHolder(constraintsInstanceFactory))
                val onActivityResult = OrsComponentFactory(4)
                val onActivityResultSingleton = Kind.Singleton
                val onActivityResultInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(PaymentConfirmationApi::class.java), definition = onActivityResult, kind = onActivityResultSingleton)
                koin.indexPrimaryType(DefinitionHolder(onActivityResultInstanceFactory))
                val aBTestingAttributesProvider = ViewHolderFactory(5)
                val aBTestingAttributesProviderSingleton = Kind.Singleton
                val aBTestingAttributesProviderInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(CounterpartyApi::class.java), definition = aBTestingAttributesProvider, kind = aBTestingAttributesProviderSingleton)
                koin.indexPrimaryType(DefinitionHolder(aBTestingAttributesProviderInstanceFactory))
                val aBTestsApi = RequisitesViewHolderFactory(4)
                val aBTestsApiSingleton = Kind.Singleton
                val aBTestsApiInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(SylaVelApi::class.java), definition = aBTestsApi, kind = aBTestsApiSingleton)
                koin.indexPrimaryType(DefinitionHolder(aBTestsApiInstanceFactory))
                val switch = DetailViewFactory(6)
                val switchSingleton = Kind.Singleton
                val switchInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(ChatApi::class.java), definition = switch, kind = switchSingleton)
                koin.indexPrimaryType(DefinitionHolder(switchInstanceFactory))
                val viewRecycled = ViewBindingFactory(7)
                val viewRecycledSingleton = Kind.Singleton
                val viewRecycledInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(ServiceEvaluationApi::class.java), definition = viewRecycled, kind = viewRecycledSingleton)
                koin.indexPrimaryType(DefinitionHolder(viewRecycledInstanceFactory))
                val operationFactory = DefinitionFactory7(3)
                val operationFactorySingleton = Kind.Singleton
                val operationFactoryInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(LandaRixApi::class.java), definition = operationFactory, kind = operationFactorySingleton)
                koin.indexPrimaryType(DefinitionHolder(operationFactoryInstanceFactory))
                val imageLoaderFactory = BindingFactory(3)
                val imageLoaderFactorySingleton = Kind.Singleton
                val imageLoaderFactoryInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(CryptoApi::class.java), definition = imageLoaderFactory, kind = imageLoaderFactorySingleton)
                koin.indexPrimaryType(DefinitionHolder(imageLoaderFactoryInstanceFactory))
                val sessionFactory = ModuleFactory(4)
                val sessionFactorySingleton = Kind.Singleton
                val sessionFactoryInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(TrustLevelApi::class.java), definition = sessionFactory, kind = sessionFactorySingleton)
                koin.indexPrimaryType(DefinitionHolder(sessionFactoryInstanceFactory))
                val requiredPermission = ViewBindingFactory3(5)
                val requiredPermissionSingleton = Kind.Singleton
                // VisibilityTracker is a root singleton, like the trackers after it, and is shared
                // by every component that resolves it.
                val requiredPermissionInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(VisibilityTracker::class.java), definition = requiredPermission, kind = requiredPermissionSingleton)
                koin.indexPrimaryType(DefinitionHolder(requiredPermissionInstanceFactory))
                val screenTrackerComponent = ExchangeRateViewFactory(4)
                val screenTrackerComponentSingleton = Kind.Singleton
                // DefinitionFactory(7) resolves this ScreenTracker singleton and combines it into
                // every RateSource's Scarlet lifecycle, so all RateSource instances follow one
                // tracker.
                val screenTrackerComponentInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(ScreenTracker::class.java), definition = screenTrackerComponent, kind = screenTrackerComponentSingleton)
                koin.indexPrimaryType(DefinitionHolder(screenTrackerComponentInstanceFactory))
                val feeds = ViewBindingFactory2(4)
                val feedsSingleton = Kind.Singleton
                // ActivityScreenTracker and FragmentScreenTracker are keyed only by their own
                // classes and have no secondary types. A request for ScreenTracker therefore never
                // returns them; it returns the definition above.
                val feedsInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(ActivityScreenTracker::class.java), definition = feeds, kind = feedsSingleton)
                koin.indexPrimaryType(DefinitionHolder(feedsInstanceFactory))
                val fragmentTrackerFactory = ScreenBinderFactory(5)
                val fragmentTrackerFactorySingleton = Kind.Singleton
                val fragmentTrackerFactoryInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(FragmentScreenTracker::class.java), definition = fragmentTrackerFactory, kind = fragmentTrackerFactorySingleton)
                koin.indexPrimaryType(DefinitionHolder(fragmentTrackerFactoryInstanceFactory))
                val network = ServiceFactory(6)
                // From here on the registrations use Kind.Factory and FactoryInstanceFactory. The
                // definition runs on every get, and no instance is cached.
                val networkSingleton = Kind.Factory
                val networkInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(WssNotificationSource::class.java), definition = network, kind = networkSingleton)
                koin.indexPrimaryType(FactoryHolder(networkInstanceFactory))
                val fileUtils = DefinitionFactory(7)
                val fileUtilsSingleton = Kind.Factory
                // RateSource uses DefinitionFactory(7), so two gets give two RateSource objects,
                // each with its own OkHttpClient and Scarlet instance.
                val fileUtilsInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(RateSource::class.java), definition = fileUtils, kind = fileUtilsSingleton)
                koin.indexPrimaryType(FactoryHolder(fileUtilsInstanceFactory))
                val networkFactory = ComponentFactory(5)
                val networkFactorySingleton = Kind.Factory
                // WssCryptoNotificationSource and CryptoWalletsProfileSource likewise get a fresh
                // instance on each resolution, from ComponentFactory(5) and
                // OrsComponentFactory(5).
                val networkFactoryInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(WssCryptoNotificationSource::class.java), definition = networkFactory, kind = networkFactorySingleton)
                koin.indexPrimaryType(FactoryHolder(networkFactoryInstanceFactory))
                val userRepository = OrsComponentFactory(5)
                val userRepositorySingleton = Kind.Factory
                val userRepositoryInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(CryptoWalletsProfileSource::class.java), definition = userRepository, kind = userRepositorySingleton)
                koin.indexPrimaryType(FactoryHolder(userRepositoryInstanceFactory))
                Unit
            }
            3 -> {
                val requiredArguments = param1 as ItemModel?
                Unit
            }
            else -> {
                // Every selector other than 0 to 3 reaches this branch, which registers two root
                // singletons in the given module.
                val koin = param1 as SessionRegistry
                // MultiActionFunction(5) is held as a plain Function1. It is invoked later as the
                // options function, with the ActivityHolder definition as its argument.
                val activityHolder: Function1<Any?, Any?> = MultiActionFunction(5)
                val collectionFactory = ResetCityCoroutine(2)
                val collectionFactorySingleton = Kind.Singleton
                // ResetCityCoroutine(2) builds the ActivityHolder once, on its first get, like
                // every Kind.Singleton definition here.
                val collectionFactoryInstanceFactory = DefinitionHolder(DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(ActivityHolder::class.java), definition = collectionFactory, kind = collectionFactorySingleton))
                // Indexing first makes the holder resolvable as ActivityHolder. onOptions
                // re-indexes the primary type only if the options change it.
                koin.indexPrimaryType(collectionFactoryInstanceFactory)
                // Koin's onOptions does the remaining steps in this order: the options function
                // gets the definition right after registration, then the definition is indexed
                // under each of its secondary types (the value stored is the holder registered
                // above, not a copy), and a definition flagged createdAtStart by the options is
                // queued for eager creation. Koin keeps those registry steps internal.
                ScopeBinding(koin, collectionFactoryInstanceFactory).onOptions { activityHolder.invoke(this) }
                val navigator = NavigatorFactory(2)
                val navigatorSingleton = Kind.Singleton
                // NavigatorFactory(2) builds NavigatorImpl once, on its first request.
                val navigatorInstanceFactory = DefinitionHolder(DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(NavigatorImpl::class.java), definition = navigator, kind = navigatorSingleton))
                koin.indexPrimaryType(navigatorInstanceFactory)
                // The KoinDefinition pairs the module with this holder, so the extension calls
                // below can add mappings for the same holder.
                val scopeRegistry = ScopeBinding(koin, navigatorInstanceFactory)
                scopeRegistry.onOptions(null)
                // binds adds Navigator to the definition's secondary types and maps the Navigator
                // key to this same holder. A get of Navigator and a get of NavigatorImpl therefore
                // both return the one cached NavigatorImpl, created by whichever is requested
                // first.
                scopeRegistry.binds(arrayOf(Reflection.getOrCreateKotlinClass(Navigator::class.java)))
            }
        }
    }
}
