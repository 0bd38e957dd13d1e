package app.ui.helpers

import analytics2.AccountAnalyticsInteractor
import app.accounts.AccountAnalyticsInteractorImpl
import analytics.AnalyticsConfig
import analytics.AnalyticsRouter
import callbacks2.ClientDetailsCallbacks
import callbacks2.ViewCallbacks
import app.click.ViewBindingFactory
import app.closing.CloseHelper
import app.components.ComponentFactory
import app.di4.AccountAnalyticsFactory
import app.di4.AccountAnalyticsInteractorFactory
import app.di4.AnalyticsFactory
import app.di4.AppMetricaFactory
import app.di4.CardAnalyticsFactory
import app.di4.CardStateHolderFactory
import app.di4.ChatAnalyticsFactory
import app.di4.ClientDetailsHolderFactory
import app.di4.ConfigFactory
import app.di4.ConfigHolderFactory
import app.di4.CryptoAnalyticsFactory
import app.di4.DeeplinkHolderFactory
import app.di4.DependencyHolderFactory
import app.di4.EventAnalyticsInteractorFactory
import app.di4.EventBuilderFactory
import app.di4.EventMapperFactory
import app.di4.InvoiceAnalyticsFactory
import app.di4.InvoicesAnalyticsFactory
import app.di4.MainAnalyticsRepositoryFactory
import app.di4.OperationsAnalyticsFactory
import app.di4.PaymentsAnalyticsInteractorFactory
import app.di4.PaymentsTrackerFactory
import app.di4.ProfileAnalyticsFactory
import app.di4.ProfileAnalyticsInteractorFactory
import app.di4.PropertiesHolderFactory
import app.di4.PeltariaEmployeeTrackerFactory
import app.di4.ScenarioAnalyticsFactory
import app.di4.ScenarioHolderFactory
import app.di4.ScenarioTrackerFactory
import app.di4.ScreenViewCallbacksFactory
import app.di4.SourceHolderFactory
import app.di4.StateHolderFactory
import org.koin.core.definition.BeanDefinition as DefinitionEntry
import org.koin.core.definition.KoinDefinition as ScopeBinding
import app.dispatch3.RequisitesViewHolderFactory
import app.events.EventAnalyticsInteractor
import app.analytics.events.EventAnalyticsInteractorImpl
import app.flags.FeatureFlags
import analytics2.CardStateHolder
import app.holders.ClientDetailsHolder
import analytics3.ConfigHolder
import analytics3.DeeplinkHolder
import analytics2.DependencyHolder
import app.holders.EventBuilder
import app.holders.EventMapper
import analytics3.PropertiesHolder
import analytics3.ScenarioHolder
import app.holders.ScenarioTracker
import app.holders.ScreenViewCallbacks
import analytics3.SourceHolder
import analytics3.StateHolder
import org.koin.core.instance.FactoryInstanceFactory as NewInstanceFactory
import org.koin.core.instance.SingleInstanceFactory as SingleFactory
import app.invoices.InvoicesAnalytics
import invoice.view.InvoicesAnalyticsImpl
import app.keys.IndexKeys
import org.koin.core.module.Module as SessionRegistry
import app.navigation.NavGraph2
import app.navigation.NestedNavGraph
import app.options.DefinitionOptions
import app.network.PayloadAdapter
import app.payments.PaymentsAnalyticsInteractor
import analytics.payments.PaymentsAnalyticsInteractorImpl
import app.profile.ProfileAnalyticsInteractor
import app.profile.ProfileAnalyticsInteractorImpl
import org.koin.core.registry.ScopeRegistry as KoinScope
import app.screens.AccountAnalytics
import analytics2.CardAnalytics
import analytics2.ChatAnalytics
import app.analytics2.CryptoAnalytics
import app.screens.InvoiceAnalytics
import analytics3.MainAnalyticsRepository
import app.screens.OperationsAnalytics
import analytics3.PaymentsTracker
import analytics2.ProfileAnalytics
import analytics3.PeltariaEmployeeTracker
import app.screens.ScenarioAnalytics
import app.trackers.AnalyticsTracker
import app.analytics3.AppMetricaTracker
import app.trackers.EventTracker
import app.trackers.Tracker
import app.ui.adapter.DetailViewFactory
import app.chat2.ViewBinder
import ui.check.Flagged
import ui.adapter.opening.StatusTextBinder
import app.ui.store.DelegateViewHolder
import com.qualeto.android.data.db.entity.file.HiceFile
import com.qualeto.android.domain.entity.services.peltaria.Link
import com.qualeto.core.ui.widget.doc.HiceGroupDocumentView
import com.qualeto.core.ui.widget.services.PeltariaLinkItemView
import org.koin.core.definition.Kind

/**
 * Behaviour is fixed by caseIndex at construction. Each case casts p1 to the type it expects, so a
 * wrong argument throws ClassCastException. Any index outside 0 to 6 falls to the last branch.
 */
class ModuleInitializer(val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> {
            // Only the cast runs. The case yields Unit whatever the Boolean holds.
            p1 as Boolean
            Unit
        }
        1 -> {
            p1 as Link
            PeltariaLinkItemView.DEFAULT_VALUE
            Unit
        }
        2 -> {
            // The binder is given the same holder it is installed on.
            val holder = p1 as DelegateViewHolder
            holder.setBindAction(StatusTextBinder(holder, 1))
            Unit
        }
        3 -> {
            val destination = p1 as NavGraph2
            // Only a nested graph has a start node to look up, by its start key id. Any other
            // graph yields null.
            var next: NavGraph2? = null
            if (destination is NestedNavGraph) {
                next = destination.findNode(destination.startKey.id)
            }
            next
        }
        4 -> {
            (p1 as NavGraph2).hierarchy.parent
        }
        5 -> {
            // Registers every definition of this module
            val module = p1 as SessionRegistry

            val configFactory = ConfigFactory(2)
            // Every definition below lives in the root scope. Kind.Singleton entries are created
            // once and reused, while Kind.Factory entries are built anew on each resolve.
            val singleton = Kind.Singleton
            val scope = KoinScope.root
            val configDefinition = DefinitionEntry(scope, AnalyticsConfig::class, configFactory, singleton)
            // Each Kind.Singleton definition in this module is wrapped in SingleFactory, and each
            // Kind.Factory one in NewInstanceFactory. New definitions should follow the same
            // pairing.
            module.register(SingleFactory(configDefinition, 0))


            val analyticsFactory = AnalyticsFactory(2)
            val analyticsDefinition = DefinitionEntry(scope, AnalyticsTracker::class, analyticsFactory, singleton)
            module.register(SingleFactory(analyticsDefinition, 0))


            val eventTrackerFactory = RequisitesViewHolderFactory(8)
            val eventTrackerDefinition = DefinitionEntry(scope, EventTracker::class, eventTrackerFactory, singleton)
            module.register(SingleFactory(eventTrackerDefinition, 0))


            val appMetricaFactory = AppMetricaFactory(2)
            val appMetricaDefinition = DefinitionEntry(scope, AppMetricaTracker::class, appMetricaFactory, singleton)
            module.register(SingleFactory(appMetricaDefinition, 0))


            // Singleton that is also exposed under a secondary type
            val routerFactory = DetailViewFactory(12)
            val routerDefinition = DefinitionEntry(scope, AnalyticsRouter::class, routerFactory, singleton)
            val routerInstance = SingleFactory(routerDefinition, 0)
            module.register(routerInstance)
            val trackerType = Tracker::class
            // The secondary type is recorded on the definition's boundTypes and is also saved as
            // an index key.
            routerDefinition.boundTypes = routerDefinition.boundTypes + trackerType
            // The index entry points at routerInstance, so AnalyticsRouter and Tracker resolve to
            // one shared singleton. The key has a null qualifier, so only an unqualified Tracker
            // request reaches it.
            module.saveMapping(IndexKeys.of(trackerType, null, scope), routerInstance)


            val flagsFactory = ViewBindingFactory(9)
            val flagsDefinition = DefinitionEntry(scope, FeatureFlags::class, flagsFactory, singleton)
            val flagsInstance = SingleFactory(flagsDefinition, 0)
            module.register(flagsInstance)
            // Same pattern as the router: FeatureFlags and Flagged both map to flagsInstance.
            val flaggedType = Flagged::class
            flagsDefinition.boundTypes = flagsDefinition.boundTypes + flaggedType
            module.saveMapping(IndexKeys.of(flaggedType, null, scope), flagsInstance)


            val sourceHolderFactory = SourceHolderFactory(2)
            val sourceHolderDefinition = DefinitionEntry(scope, SourceHolder::class, sourceHolderFactory, singleton)
            module.register(SingleFactory(sourceHolderDefinition, 0))


            val screenCallbacksFactory = ScreenViewCallbacksFactory(2)
            val factory = Kind.Factory
            // Registered as ScreenViewCallbacks and then bound to ViewCallbacks. Being a factory,
            // every request for either type gets a fresh instance.
            ComponentFactory.bind(
                PayloadAdapter.wrap(module, CloseHelper.register(DefinitionEntry(scope, ScreenViewCallbacks::class, screenCallbacksFactory, factory), module), null),
                ViewCallbacks::class
            )


            val configHolderFactory = ConfigHolderFactory(2)
            val configHolderDefinition = DefinitionEntry(scope, ConfigHolder::class, configHolderFactory, singleton)
            module.register(SingleFactory(configHolderDefinition, 0))


            val stateHolderFactory = StateHolderFactory(2)
            val stateHolderDefinition = DefinitionEntry(scope, StateHolder::class, stateHolderFactory, singleton)
            module.register(SingleFactory(stateHolderDefinition, 0))


            val deeplinkHolderFactory = DeeplinkHolderFactory(2)
            val deeplinkHolderDefinition = DefinitionEntry(scope, DeeplinkHolder::class, deeplinkHolderFactory, singleton)
            module.register(SingleFactory(deeplinkHolderDefinition, 0))


            val clientDetailsFactory = ClientDetailsHolderFactory(2)
            val clientDetailsDefinition = DefinitionEntry(scope, ClientDetailsHolder::class, clientDetailsFactory, singleton)
            val clientDetailsInstance = SingleFactory(clientDetailsDefinition, 0)
            module.register(clientDetailsInstance)
            // The client details singleton is also bound to ClientDetailsCallbacks, so both types
            // share one holder. Its options are configured with null before the bind.
            val clientDetailsBinding = ScopeBinding(module, clientDetailsInstance)
            DefinitionOptions.configure(clientDetailsBinding, null)
            ComponentFactory.bind(clientDetailsBinding, ClientDetailsCallbacks::class)


            // Trackers, mappers and builders here are factory kind and get a new instance per
            // resolve.
            val scenarioTrackerFactory = ScenarioTrackerFactory(2)
            val scenarioTrackerDefinition = DefinitionEntry(scope, ScenarioTracker::class, scenarioTrackerFactory, factory)
            module.register(NewInstanceFactory(scenarioTrackerDefinition))


            val eventMapperFactory = EventMapperFactory(2)
            val eventMapperDefinition = DefinitionEntry(scope, EventMapper::class, eventMapperFactory, factory)
            module.register(NewInstanceFactory(eventMapperDefinition))


            val eventBuilderFactory = EventBuilderFactory(2)
            val eventBuilderDefinition = DefinitionEntry(scope, EventBuilder::class, eventBuilderFactory, factory)
            module.register(NewInstanceFactory(eventBuilderDefinition))


            val scenarioHolderFactory = ScenarioHolderFactory(2)
            val scenarioHolderDefinition = DefinitionEntry(scope, ScenarioHolder::class, scenarioHolderFactory, singleton)
            module.register(SingleFactory(scenarioHolderDefinition, 0))


            val propertiesHolderFactory = PropertiesHolderFactory(2)
            val propertiesHolderDefinition = DefinitionEntry(scope, PropertiesHolder::class, propertiesHolderFactory, singleton)
            module.register(SingleFactory(propertiesHolderDefinition, 0))


            val cardStateHolderFactory = CardStateHolderFactory(2)
            val cardStateHolderDefinition = DefinitionEntry(scope, CardStateHolder::class, cardStateHolderFactory, singleton)
            module.register(SingleFactory(cardStateHolderDefinition, 0))


            val dependencyHolderFactory = DependencyHolderFactory(2)
            val dependencyHolderDefinition = DefinitionEntry(scope, DependencyHolder::class, dependencyHolderFactory, singleton)
            module.register(SingleFactory(dependencyHolderDefinition, 0))


            val repositoryFactory = MainAnalyticsRepositoryFactory(2)
            val repositoryDefinition = DefinitionEntry(scope, MainAnalyticsRepository::class, repositoryFactory, singleton)
            module.register(SingleFactory(repositoryDefinition, 0))


            val accountAnalyticsFactory = AccountAnalyticsFactory(2)
            val accountAnalyticsDefinition = DefinitionEntry(scope, AccountAnalytics::class, accountAnalyticsFactory, factory)
            module.register(NewInstanceFactory(accountAnalyticsDefinition))


            val cardAnalyticsFactory = CardAnalyticsFactory(2)
            val cardAnalyticsDefinition = DefinitionEntry(scope, CardAnalytics::class, cardAnalyticsFactory, factory)
            module.register(NewInstanceFactory(cardAnalyticsDefinition))


            val paymentsInteractorFactory = PaymentsAnalyticsInteractorFactory(2)
            // The definition is keyed by the implementation class. ComponentFactory.bind attaches
            // the interface, so a request for PaymentsAnalyticsInteractor resolves to this
            // implementation, rebuilt on each request.
            ComponentFactory.bind(
                PayloadAdapter.wrap(module, CloseHelper.register(DefinitionEntry(scope, PaymentsAnalyticsInteractorImpl::class, paymentsInteractorFactory, factory), module), null),
                PaymentsAnalyticsInteractor::class
            )


            val profileAnalyticsFactory = ProfileAnalyticsFactory(2)
            val profileAnalyticsDefinition = DefinitionEntry(scope, ProfileAnalytics::class, profileAnalyticsFactory, factory)
            module.register(NewInstanceFactory(profileAnalyticsDefinition))


            val chatAnalyticsFactory = ChatAnalyticsFactory(2)
            val chatAnalyticsDefinition = DefinitionEntry(scope, ChatAnalytics::class, chatAnalyticsFactory, factory)
            module.register(NewInstanceFactory(chatAnalyticsDefinition))


            val operationsAnalyticsFactory = OperationsAnalyticsFactory(2)
            val operationsAnalyticsDefinition = DefinitionEntry(scope, OperationsAnalytics::class, operationsAnalyticsFactory, factory)
            module.register(NewInstanceFactory(operationsAnalyticsDefinition))


            val cryptoAnalyticsFactory = CryptoAnalyticsFactory(2)
            val cryptoAnalyticsDefinition = DefinitionEntry(scope, CryptoAnalytics::class, cryptoAnalyticsFactory, factory)
            module.register(NewInstanceFactory(cryptoAnalyticsDefinition))


            val invoiceAnalyticsFactory = InvoiceAnalyticsFactory(2)
            val invoiceAnalyticsDefinition = DefinitionEntry(scope, InvoiceAnalytics::class, invoiceAnalyticsFactory, factory)
            module.register(NewInstanceFactory(invoiceAnalyticsDefinition))


            val paymentsTrackerFactory = PaymentsTrackerFactory(2)
            val paymentsTrackerDefinition = DefinitionEntry(scope, PaymentsTracker::class, paymentsTrackerFactory, singleton)
            module.register(SingleFactory(paymentsTrackerDefinition, 0))


            // Same implementation-to-interface binding as the payments interactor.
            val accountInteractorFactory = AccountAnalyticsInteractorFactory(2)
            ComponentFactory.bind(
                PayloadAdapter.wrap(module, CloseHelper.register(DefinitionEntry(scope, AccountAnalyticsInteractorImpl::class, accountInteractorFactory, factory), module), null),
                AccountAnalyticsInteractor::class
            )


            val scenarioAnalyticsFactory = ScenarioAnalyticsFactory(2)
            val scenarioAnalyticsDefinition = DefinitionEntry(scope, ScenarioAnalytics::class, scenarioAnalyticsFactory, factory)
            module.register(NewInstanceFactory(scenarioAnalyticsDefinition))


            val employeeTrackerFactory = PeltariaEmployeeTrackerFactory(2)
            val employeeTrackerDefinition = DefinitionEntry(scope, PeltariaEmployeeTracker::class, employeeTrackerFactory, singleton)
            module.register(SingleFactory(employeeTrackerDefinition, 0))


            // Same implementation-to-interface binding as the payments interactor.
            val eventInteractorFactory = EventAnalyticsInteractorFactory(2)
            ComponentFactory.bind(
                PayloadAdapter.wrap(module, CloseHelper.register(DefinitionEntry(scope, EventAnalyticsInteractorImpl::class, eventInteractorFactory, factory), module), null),
                EventAnalyticsInteractor::class
            )


            // Same implementation-to-interface binding as the payments interactor.
            val invoicesAnalyticsFactory = InvoicesAnalyticsFactory(2)
            ComponentFactory.bind(
                PayloadAdapter.wrap(module, CloseHelper.register(DefinitionEntry(scope, InvoicesAnalyticsImpl::class, invoicesAnalyticsFactory, factory), module), null),
                InvoicesAnalytics::class
            )


            // Same implementation-to-interface binding as the payments interactor.
            val profileInteractorFactory = ProfileAnalyticsInteractorFactory(2)
            ComponentFactory.bind(
                PayloadAdapter.wrap(module, CloseHelper.register(DefinitionEntry(scope, ProfileAnalyticsInteractorImpl::class, profileInteractorFactory, factory), module), null),
                ProfileAnalyticsInteractor::class
            )
            Unit
        }
        6 -> {
            val holder = p1 as DelegateViewHolder
            holder.setBindAction(ViewBinder(holder, 1))
            Unit
        }
        else -> {
            // Reached for caseIndex 7 and any other unlisted value, so those callers must pass a
            // HiceFile.
            p1 as HiceFile
            HiceGroupDocumentView.DEFAULT_VALUE
            Unit
        }
    }
}
