package app.dispatch3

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
import app.click.ViewBindingFactory as ViewBindingFactory3
import app.concurrent.DefinitionFactory7
import app.di.definition.DefinitionSpec
import app.di.definition.ScopeBinding
import app.di.factories.ServiceFactory
import app.di.instance.DefinitionHolder
import app.di.instance.FactoryHolder
import app.di.scope.ScopeQualifiers
import app.di3.HttpModule.HttpClientProvider
import employees.BindingFactory
import app.factory2.ModuleFactory
import app.dispatch.MiscUtils
import app.navigation.NavigationDefinitions.NavigatorFactory
import app.navigation.NavigationDefinitions.ResetCityCoroutine
import app.navigation5.Navigator
import app.navigation5.NavigatorImpl
import app.network.NetworkComponent
import app.orsadapter.ComponentFactory as OrsComponentFactory
import app.savedstate.DefinitionBinder
import session.SessionRegistry
import app.session4.SessionData
import app.ui.adapter.DetailViewFactory
import app.ui.adapter.ListViewFactory
import app.ui.adapters.ViewHolderFactory as AdaptersViewHolderFactory
import app.click.ScreenBinderFactory
import app.ui.binding.ViewBindingFactory
import app.ui.binding2.ExchangeRateViewFactory
import app.ui.factory.ViewBindingFactory as ViewBindingFactory2
import app.ui.helpers.MultiActionFunction
import app.ui.levels.ItemModel
import app.ui.list.ComponentFactory
import app.ui.store.DelegateViewHolder
import app.util.SharedUtils
import app.visibility.ActivityScreenTracker
import app.visibility.FragmentScreenTracker
import app.visibility.ScreenTracker
import app.visibility.VisibilityTracker
import kotlin.jvm.internal.Reflection
import org.koin.core.definition.Kind

/**
 * Each instance runs the one branch fixed by selector at construction, so one class serves several
 * single-argument callbacks. The argument type depends on the selector. Branch 0 expects a
 * DelegateViewHolder. Branch 2 and every selector outside 0 to 3, negative ones included, expect
 * the SessionRegistry being filled. An argument of another type throws ClassCastException at the
 * cast.
 */
class ModuleConfigurer(val selector: Int) : Function1<Any?, Unit> {
    override fun invoke(param1: Any?) {
        when (selector) {
            0 -> {
                val viewHolder = param1 as DelegateViewHolder
                // The bind action is built around the same holder it is set on, with
                // ConfirmOperationView's own selector 0.
                viewHolder.setBindAction(ConfirmOperationView(viewHolder, 0))
                Unit
            }
            1 -> {
                val viewHolder = param1 as DelegateViewHolder?
            }
            2 -> {
                // Registers the network, API and screen-tracking definitions, all under
                // ScopeQualifiers.root. Every entry has the same shape: a factory object, a Kind,
                // a DefinitionSpec keyed by the class passed to getOrCreateKotlinClass, then a
                // holder. The registered type is that class argument. The local variable names
                // play no part in lookup, so a new entry is read by its class and factory, not by
                // the names beside it.
                val koin = param1 as SessionRegistry
                val jsonParser = ProvidersFactory(9)
                // Every Kind.Singleton entry is wrapped in DefinitionHolder with 0 as the second
                // argument. The four Kind.Factory entries at the end use FactoryHolder instead. A
                // new or changed entry must pair its Kind with the matching holder the same way.
                val jsonParserSingleton = Kind.Singleton
                val jsonParserInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(com.squareup.moshi.o_2::class.java), jsonParser, jsonParserSingleton)
                koin.register(DefinitionHolder(jsonParserInstanceFactory, 0))
                val mapper = ModuleFactory(3)
                val mapperSingleton = Kind.Singleton
                val mapperInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(com.squareup.moshi.k_2::class.java), mapper, mapperSingleton)
                koin.register(DefinitionHolder(mapperInstanceFactory, 0))
                val Audio = ListViewFactory(5)
                val AudioSingleton = Kind.Singleton
                // NetworkComponent is a dependency of a later entry here. DefinitionFactory(6),
                // registered below for OrsApi, resolves NetworkComponent from the scope and asks
                // it for the OrsApi service. Removing this registration leaves OrsApi
                // unresolvable.
                val AudioInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(NetworkComponent::class.java), Audio, AudioSingleton)
                koin.register(DefinitionHolder(AudioInstanceFactory, 0))
                // Same pattern written inline: SessionData as a root singleton built by
                // HttpClientProvider(2).
                koin.register(DefinitionHolder(DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(SessionData::class.java), HttpClientProvider(2), Kind.Singleton), 0))
                val HelpCase = FactoryLambda(4)
                val HelpCaseSingleton = Kind.Singleton
                val HelpCaseInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(AuthApi::class.java), HelpCase, HelpCaseSingleton)
                koin.register(DefinitionHolder(HelpCaseInstanceFactory, 0))
                val viewHolder = ViewHolderFactory(6)
                val viewHolderSingleton = Kind.Singleton
                val viewHolderInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(ClientApi::class.java), viewHolder, viewHolderSingleton)
                koin.register(DefinitionHolder(viewHolderInstanceFactory, 0))
                val paymentsFactory = ListViewFactory(6)
                val paymentsFactorySingleton = Kind.Singleton
                val paymentsFactoryInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(PaymentsApi::class.java), paymentsFactory, paymentsFactorySingleton)
                koin.register(DefinitionHolder(paymentsFactoryInstanceFactory, 0))
                val requisitesViewHolder = RequisitesViewHolderFactory(5)
                val requisitesViewHolderSingleton = Kind.Singleton
                val requisitesViewHolderInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(SbpV2PaymentApi::class.java), requisitesViewHolder, requisitesViewHolderSingleton)
                koin.register(DefinitionHolder(requisitesViewHolderInstanceFactory, 0))
                val requisites = DetailViewFactory(7)
                val requisitesSingleton = Kind.Singleton
                val requisitesInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(CardApi::class.java), requisites, requisitesSingleton)
                koin.register(DefinitionHolder(requisitesInstanceFactory, 0))
                val imageLoader = ViewBindingFactory(8)
                val imageLoaderSingleton = Kind.Singleton
                val imageLoaderInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(CardPaymentApi::class.java), imageLoader, imageLoaderSingleton)
                koin.register(DefinitionHolder(imageLoaderInstanceFactory, 0))
                val collection = DefinitionFactory7(4)
                val collectionSingleton = Kind.Singleton
                val collectionInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(SettingsApi::class.java), collection, collectionSingleton)
                koin.register(DefinitionHolder(collectionInstanceFactory, 0))
                val locationListener = AdaptersViewHolderFactory(5)
                val locationListenerSingleton = Kind.Singleton
                val locationListenerInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(InvoicingApi::class.java), locationListener, locationListenerSingleton)
                koin.register(DefinitionHolder(locationListenerInstanceFactory, 0))
                val cbrHelpFragment = BindingFactory(4)
                val cbrHelpFragmentSingleton = Kind.Singleton
                val cbrHelpFragmentInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(CardRefillApi::class.java), cbrHelpFragment, cbrHelpFragmentSingleton)
                koin.register(DefinitionHolder(cbrHelpFragmentInstanceFactory, 0))
                val fragmentManager = ModuleFactory(5)
                val fragmentManagerSingleton = Kind.Singleton
                val fragmentManagerInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(CardIssueApi::class.java), fragmentManager, fragmentManagerSingleton)
                koin.register(DefinitionHolder(fragmentManagerInstanceFactory, 0))
                val accountingApi = ViewBindingFactory3(6)
                val accountingApiSingleton = Kind.Singleton
                val accountingApiInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(AccountingApi::class.java), accountingApi, accountingApiSingleton)
                koin.register(DefinitionHolder(accountingApiInstanceFactory, 0))
                val form = ExchangeRateViewFactory(5)
                val formSingleton = Kind.Singleton
                val formInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(StatementCertificateApi::class.java), form, formSingleton)
                koin.register(DefinitionHolder(formInstanceFactory, 0))
                val activityExtension = ViewBindingFactory2(5)
                val activityExtensionSingleton = Kind.Singleton
                val activityExtensionInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(SbpMe2MeApi::class.java), activityExtension, activityExtensionSingleton)
                koin.register(DefinitionHolder(activityExtensionInstanceFactory, 0))
                val baseFragment = ViewBindingFactory(6)
                val baseFragmentSingleton = Kind.Singleton
                val baseFragmentInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(SbpSettingsApi::class.java), baseFragment, baseFragmentSingleton)
                koin.register(DefinitionHolder(baseFragmentInstanceFactory, 0))
                val commentField = DefinitionFactory7(2)
                val commentFieldSingleton = Kind.Singleton
                val commentFieldInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(IntegrationsApi::class.java), commentField, commentFieldSingleton)
                koin.register(DefinitionHolder(commentFieldInstanceFactory, 0))
                val getAppName = AdaptersViewHolderFactory(3)
                val getAppNameSingleton = Kind.Singleton
                val getAppNameInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(SbpC2bApi::class.java), getAppName, getAppNameSingleton)
                koin.register(DefinitionHolder(getAppNameInstanceFactory, 0))
                val toolbarLayout = BindingFactory(2)
                val toolbarLayoutSingleton = Kind.Singleton
                val toolbarLayoutInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(SbpPayApi::class.java), toolbarLayout, toolbarLayoutSingleton)
                koin.register(DefinitionHolder(toolbarLayoutInstanceFactory, 0))
                val elteRelApi = ViewBindingFactory3(4)
                val elteRelApiSingleton = Kind.Singleton
                val elteRelApiInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(ElteRelApi::class.java), elteRelApi, elteRelApiSingleton)
                koin.register(DefinitionHolder(elteRelApiInstanceFactory, 0))
                val getUserRoles = ExchangeRateViewFactory(3)
                val getUserRolesSingleton = Kind.Singleton
                val getUserRolesInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(CurrencyExchangeApi::class.java), getUserRoles, getUserRolesSingleton)
                koin.register(DefinitionHolder(getUserRolesInstanceFactory, 0))
                val pineAddIcons = ViewBindingFactory2(3)
                val pineAddIconsSingleton = Kind.Singleton
                val pineAddIconsInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(SbpGlobalApi::class.java), pineAddIcons, pineAddIconsSingleton)
                koin.register(DefinitionHolder(pineAddIconsInstanceFactory, 0))
                val biometricPrompt = ScreenBinderFactory(4)
                val biometricPromptSingleton = Kind.Singleton
                val biometricPromptInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(PeltaRiaApi::class.java), biometricPrompt, biometricPromptSingleton)
                koin.register(DefinitionHolder(biometricPromptInstanceFactory, 0))
                val dialogLayoutInfo = FactoryLambda(3)
                val dialogLayoutInfoSingleton = Kind.Singleton
                val dialogLayoutInfoInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(LoansApi::class.java), dialogLayoutInfo, dialogLayoutInfoSingleton)
                koin.register(DefinitionHolder(dialogLayoutInfoInstanceFactory, 0))
                val savedState = DefinitionFactory(6)
                val savedStateSingleton = Kind.Singleton
                // OrsApi does not get its own client. It comes from the NetworkComponent
                // registered above, through DefinitionFactory(6).
                val savedStateInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(OrsApi::class.java), savedState, savedStateSingleton)
                koin.register(DefinitionHolder(savedStateInstanceFactory, 0))
                val requisitesFactory = ComponentFactory(4)
                val requisitesFactorySingleton = Kind.Singleton
                val requisitesFactoryInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(PaymentRequisitesApi::class.java), requisitesFactory, requisitesFactorySingleton)
                koin.register(DefinitionHolder(requisitesFactoryInstanceFactory, 0))
                val constraints = ProvidersFactory(8)
                val constraintsSingleton = Kind.Singleton
                val constraintsInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(PaymentApi::class.java), constraints, constraintsSingleton)
                koin.register(DefinitionHolder(constraintsInstanceFactory, 0))
                val onActivityResult = OrsComponentFactory(4)
                val onActivityResultSingleton = Kind.Singleton
                val onActivityResultInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(PaymentConfirmationApi::class.java), onActivityResult, onActivityResultSingleton)
                koin.register(DefinitionHolder(onActivityResultInstanceFactory, 0))
                val aBTestingAttributesProvider = ViewHolderFactory(5)
                val aBTestingAttributesProviderSingleton = Kind.Singleton
                val aBTestingAttributesProviderInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(CounterpartyApi::class.java), aBTestingAttributesProvider, aBTestingAttributesProviderSingleton)
                koin.register(DefinitionHolder(aBTestingAttributesProviderInstanceFactory, 0))
                val aBTestsApi = RequisitesViewHolderFactory(4)
                val aBTestsApiSingleton = Kind.Singleton
                val aBTestsApiInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(SylaVelApi::class.java), aBTestsApi, aBTestsApiSingleton)
                koin.register(DefinitionHolder(aBTestsApiInstanceFactory, 0))
                val switch = DetailViewFactory(6)
                val switchSingleton = Kind.Singleton
                val switchInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(ChatApi::class.java), switch, switchSingleton)
                koin.register(DefinitionHolder(switchInstanceFactory, 0))
                val viewRecycled = ViewBindingFactory(7)
                val viewRecycledSingleton = Kind.Singleton
                val viewRecycledInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(ServiceEvaluationApi::class.java), viewRecycled, viewRecycledSingleton)
                koin.register(DefinitionHolder(viewRecycledInstanceFactory, 0))
                val operationFactory = DefinitionFactory7(3)
                val operationFactorySingleton = Kind.Singleton
                val operationFactoryInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(LandaRixApi::class.java), operationFactory, operationFactorySingleton)
                koin.register(DefinitionHolder(operationFactoryInstanceFactory, 0))
                val imageLoaderFactory = BindingFactory(3)
                val imageLoaderFactorySingleton = Kind.Singleton
                val imageLoaderFactoryInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(CryptoApi::class.java), imageLoaderFactory, imageLoaderFactorySingleton)
                koin.register(DefinitionHolder(imageLoaderFactoryInstanceFactory, 0))
                val sessionFactory = ModuleFactory(4)
                val sessionFactorySingleton = Kind.Singleton
                val sessionFactoryInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(TrustLevelApi::class.java), sessionFactory, sessionFactorySingleton)
                koin.register(DefinitionHolder(sessionFactoryInstanceFactory, 0))
                val requiredPermission = ViewBindingFactory3(5)
                val requiredPermissionSingleton = Kind.Singleton
                val requiredPermissionInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(VisibilityTracker::class.java), requiredPermission, requiredPermissionSingleton)
                koin.register(DefinitionHolder(requiredPermissionInstanceFactory, 0))
                val screenTrackerComponent = ExchangeRateViewFactory(4)
                val screenTrackerComponentSingleton = Kind.Singleton
                // ScreenTracker is one of the four types DefinitionFactory(7) resolves when it
                // builds RateSource. The other three are Application, ItemInfo and
                // BaseUrlProvider.
                val screenTrackerComponentInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(ScreenTracker::class.java), screenTrackerComponent, screenTrackerComponentSingleton)
                koin.register(DefinitionHolder(screenTrackerComponentInstanceFactory, 0))
                val feeds = ViewBindingFactory2(4)
                val feedsSingleton = Kind.Singleton
                val feedsInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(ActivityScreenTracker::class.java), feeds, feedsSingleton)
                koin.register(DefinitionHolder(feedsInstanceFactory, 0))
                val fragmentTrackerFactory = ScreenBinderFactory(5)
                val fragmentTrackerFactorySingleton = Kind.Singleton
                val fragmentTrackerFactoryInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(FragmentScreenTracker::class.java), fragmentTrackerFactory, fragmentTrackerFactorySingleton)
                koin.register(DefinitionHolder(fragmentTrackerFactoryInstanceFactory, 0))
                // From here on the entries use Kind.Factory. Koin runs a factory definition again
                // on every lookup and caches nothing. For RateSource, built by
                // DefinitionFactory(7), that means a new HTTP client, limiter, Moshi converter and
                // API builder each time it is resolved.
                val network = ServiceFactory(6)
                val networkSingleton = Kind.Factory
                val networkInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(WssNotificationSource::class.java), network, networkSingleton)
                koin.register(FactoryHolder(networkInstanceFactory))
                val fileUtils = DefinitionFactory(7)
                val fileUtilsSingleton = Kind.Factory
                // Each resolution of RateSource also resolves its four dependencies from the scope
                // again. Those four are registered elsewhere as singletons, not rebuilt.
                val fileUtilsInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(RateSource::class.java), fileUtils, fileUtilsSingleton)
                koin.register(FactoryHolder(fileUtilsInstanceFactory))
                val networkFactory = ComponentFactory(5)
                val networkFactorySingleton = Kind.Factory
                val networkFactoryInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(WssCryptoNotificationSource::class.java), networkFactory, networkFactorySingleton)
                koin.register(FactoryHolder(networkFactoryInstanceFactory))
                val userRepository = OrsComponentFactory(5)
                val userRepositorySingleton = Kind.Factory
                val userRepositoryInstanceFactory = DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(CryptoWalletsProfileSource::class.java), userRepository, userRepositorySingleton)
                koin.register(FactoryHolder(userRepositoryInstanceFactory))
                Unit
            }
            3 -> {
                val requiredArguments = param1 as ItemModel?
                Unit
            }
            else -> {
                // Registers ActivityHolder, then NavigatorImpl. The ActivityHolder registration is
                // written out step by step: register, apply the options function, index the
                // secondary types, then the createdAtStart handling. The order matters, as noted
                // below.
                val koin = param1 as SessionRegistry
                val activityHolder: Function1<Any?, Any?> = MultiActionFunction(5)
                val collectionFactory = ResetCityCoroutine(2)
                val collectionFactorySingleton = Kind.Singleton
                // The holder is kept in a local so the same instance is registered, used as the
                // value for every secondary-type key and passed to addObserver. All of those
                // entries point to one holder.
                val collectionFactoryInstanceFactory = DefinitionHolder(DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(ActivityHolder::class.java), collectionFactory, collectionFactorySingleton), 0)
                koin.register(collectionFactoryInstanceFactory)
                val definition = collectionFactoryInstanceFactory.definition
                // The options function gets the definition right after registration. It runs
                // before secondaryTypes and createdAtStart are read below, so whatever it sets on
                // them takes effect in this same call. Moving this call after those steps would
                // leave such settings unseen for this registration.
                activityHolder.invoke(definition)
                // index the definition under each of its secondary types
                if (!definition.secondaryTypes.isEmpty()) {
                    val iterator = definition.secondaryTypes.iterator()
                    while (iterator.hasNext()) {
                        val element = iterator.next()
                        // Each key is built from the secondary type and the definition's own
                        // qualifier, with null in the middle position. The value stored is the
                        // holder registered above, not a copy of the definition. An empty
                        // secondaryTypes list adds no keys.
                        koin.putHandler(MiscUtils.buildCacheKey(element, null, definition.qualifier), collectionFactoryInstanceFactory)
                    }
                }
                // Only a definition flagged createdAtStart is passed to addObserver. It is checked
                // after the options function has run, so a flag set there is honoured.
                if (definition.createdAtStart) {
                    koin.addObserver(collectionFactoryInstanceFactory)
                }
                val navigator = NavigatorFactory(2)
                val navigatorSingleton = Kind.Singleton
                // Registered under NavigatorImpl. Navigator is attached afterwards through
                // DefinitionBinder.bind on a ScopeBinding that wraps this registry and holder, so
                // no second Navigator definition is registered.
                val navigatorInstanceFactory = DefinitionHolder(DefinitionSpec(ScopeQualifiers.root, Reflection.getOrCreateKotlinClass(NavigatorImpl::class.java), navigator, navigatorSingleton), 0)
                koin.register(navigatorInstanceFactory)
                // The binding ties the registry to this exact holder. It must be built after
                // register so bind acts on a definition the registry already holds.
                val scopeRegistry = ScopeBinding(koin, navigatorInstanceFactory)
                SharedUtils.applyOptions(scopeRegistry, null)
                DefinitionBinder.bind(scopeRegistry, Reflection.getOrCreateKotlinClass(Navigator::class.java))
            }
        }
    }
}
