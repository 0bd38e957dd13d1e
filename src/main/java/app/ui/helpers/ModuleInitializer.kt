/*
 * Implements a one-argument function whose behaviour is fixed at construction by an integer, so
 * one class can serve as several unrelated callbacks. Some branches hand a binder to a view
 * holder, two walk a navigation graph, and branch 5 fills a Koin module with the analytics
 * definitions. There each definition pairs a scope qualifier, the class to resolve, a factory
 * object and a kind; it is wrapped in an instance factory and indexed in the module. Several are
 * also indexed under a second interface, so a lookup by that interface reaches the same
 * definition.
 */
package app.ui.helpers

import analytics.AccountAnalyticsInteractor
import app.accounts.AccountAnalyticsInteractorImpl
import analytics.AnalyticsConfig
import analytics.AnalyticsRouter
import callbacks.ClientDetailsCallbacks
import callbacks.ViewCallbacks
import app.click.ViewBindingFactory
import app.db.DbHelpers
import org.koin.dsl.binds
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
import app.dispatch.RequisitesViewHolderFactory
import app.analytics.events.InvoiceEventsListener as EventAnalyticsInteractor
import app.analytics.events.EventAnalyticsInteractorImpl
import app.observer.StartedLifecycleObserver as FeatureFlags
import analytics.CardStateHolder
import app.holders.ClientDetailsHolder
import analytics3.ConfigHolder
import analytics3.DeeplinkHolder
import analytics.DependencyHolder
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
import org.koin.core.module.Module as SessionRegistry
import app.navigation.NavGraph2
import app.navigation.NestedNavGraph
import org.koin.core.module.dsl.onOptions
import app.network.PayloadAdapter
import app.payments.PaymentsAnalyticsInteractor
import analytics.payments.PaymentsAnalyticsInteractorImpl
import app.profile.ProfileAnalyticsInteractor
import app.profile.ProfileAnalyticsInteractorImpl
import app.di.scope.ScopeQualifiers
import app.screens.AccountAnalytics
import analytics.CardAnalytics
import analytics.ChatAnalytics
import app.analytics.CryptoAnalytics
import app.screens.InvoiceAnalytics
import analytics3.MainAnalyticsRepository
import app.screens.OperationsAnalytics
import analytics3.PaymentsTracker
import analytics.ProfileAnalytics
import analytics3.PeltariaEmployeeTracker
import app.screens.ScenarioAnalytics
import app.trackers.AnalyticsTracker
import app.analytics.AppMetricaTracker
import app.trackers.EventTracker
import app.trackers.Tracker
import app.ui.adapter.DetailViewFactory
import app.chat.ViewBinder
import ui.check.Flagged
import ui.adapter.opening.StatusTextBinder
import app.ui.store.DelegateViewHolder
import com.qualeto.android.data.db.entity.file.HiceFile
import com.qualeto.android.domain.entity.services.peltaria.Link
import com.qualeto.core.ui.widget.doc.HiceGroupDocumentView
import com.qualeto.core.ui.widget.services.PeltariaLinkItemView
import org.koin.core.definition.Kind

/**
 * caseIndex selects the branch of invoke for the object's whole life; any value other than 0 to 6
 * falls to the last branch, which expects a HiceFile.
 */
class ModuleInitializer(val caseIndex: Int) : Function1<Any?, Any?> {
    /**
     * Every branch first casts p1, so an argument of the wrong type throws ClassCastException;
     * branches 3 and 4 return a graph node, while all others return Unit.
     */
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> {
            // Only the cast is done here: a Boolean argument gives Unit, anything else throws.
            p1 as Boolean
            Unit
        }
        1 -> {
            // A Link argument gives Unit; any other type fails at this cast.
            p1 as Link
            PeltariaLinkItemView.DEFAULT_VALUE
            Unit
        }
        2 -> {
            val holder = p1 as DelegateViewHolder<*, *>
            // The StatusTextBinder is built around this same holder and then handed to it through
            // setBindAction.
            holder.setBindAction(StatusTextBinder(holder, 1))
            Unit
        }
        3 -> {
            val destination = p1 as NavGraph2
            var next: NavGraph2? = null
            // For a NestedNavGraph the result is whatever findNode returns for its start key's id;
            // for any other NavGraph2 the result stays null.
            if (destination is NestedNavGraph) {
                next = destination.findNode(destination.startKey.id)
            }
            next
        }
        // Returns the parent from the node's hierarchy rather than the node itself.
        4 -> {
            (p1 as NavGraph2).hierarchy.parent
        }
        5 -> {
            // Registers every definition of this module
            val module = p1 as SessionRegistry

            // Each block repeats one pattern: the factory object supplies the Koin definition, and
            // DefinitionEntry, an alias for Koin's BeanDefinition, ties it to the scope, the class
            // and the kind. SingleFactory, an alias for SingleInstanceFactory, builds the instance
            // on first request and returns that cached instance afterwards.
            val configFactory = ConfigFactory(2)
            // These two values are reused by every definition below, so all of them live in the
            // same scope qualifier.
            val singleton = Kind.Singleton
            val scope = ScopeQualifiers.root
            val configDefinition = DefinitionEntry(scope, AnalyticsConfig::class, definition = configFactory, kind = singleton)
            // Indexing registers the definition under AnalyticsConfig only; configFactory runs
            // later, when that type is first resolved.
            module.indexPrimaryType(SingleFactory(configDefinition))


            val analyticsFactory = AnalyticsFactory(2)
            val analyticsDefinition = DefinitionEntry(scope, AnalyticsTracker::class, definition = analyticsFactory, kind = singleton)
            module.indexPrimaryType(SingleFactory(analyticsDefinition))


            // The lookup key is the registered class, so resolving EventTracker runs this
            // RequisitesViewHolderFactory, whatever its name suggests.
            val eventTrackerFactory = RequisitesViewHolderFactory(8)
            val eventTrackerDefinition = DefinitionEntry(scope, EventTracker::class, definition = eventTrackerFactory, kind = singleton)
            module.indexPrimaryType(SingleFactory(eventTrackerDefinition))


            val appMetricaFactory = AppMetricaFactory(2)
            val appMetricaDefinition = DefinitionEntry(scope, AppMetricaTracker::class, definition = appMetricaFactory, kind = singleton)
            module.indexPrimaryType(SingleFactory(appMetricaDefinition))


            // Singleton that is also exposed under a secondary type
            val routerFactory = DetailViewFactory(12)
            // AnalyticsRouter is indexed by its own class first, then exposed under Tracker as
            // well.
            val routerDefinition = DefinitionEntry(scope, AnalyticsRouter::class, definition = routerFactory, kind = singleton)
            val routerInstance = SingleFactory(routerDefinition)
            module.indexPrimaryType(routerInstance)
            val trackerType = Tracker::class
            // Tracker has to be in secondaryTypes before indexSecondaryTypes runs, because Koin
            // indexes the definition's secondary types as they stand at that call; swapping the
            // two lines would leave the definition not indexed under Tracker. Afterwards both
            // lookups share one cached instance.
            routerDefinition.secondaryTypes = routerDefinition.secondaryTypes + trackerType
            module.indexSecondaryTypes(routerInstance)


            val flagsFactory = ViewBindingFactory(9)
            // FeatureFlags is an import alias for StartedLifecycleObserver, so that class is what
            // gets registered here, with Flagged added afterwards the same way as Tracker above.
            val flagsDefinition = DefinitionEntry(scope, FeatureFlags::class, definition = flagsFactory, kind = singleton)
            val flagsInstance = SingleFactory(flagsDefinition)
            module.indexPrimaryType(flagsInstance)
            val flaggedType = Flagged::class
            flagsDefinition.secondaryTypes = flagsDefinition.secondaryTypes + flaggedType
            module.indexSecondaryTypes(flagsInstance)


            val sourceHolderFactory = SourceHolderFactory(2)
            val sourceHolderDefinition = DefinitionEntry(scope, SourceHolder::class, definition = sourceHolderFactory, kind = singleton)
            module.indexPrimaryType(SingleFactory(sourceHolderDefinition))


            val screenCallbacksFactory = ScreenViewCallbacksFactory(2)
            // Kind.Factory marks the definitions that follow it as built anew on each request
            // instead of cached.
            val factory = Kind.Factory
            // ScreenViewCallbacks goes through DbHelpers.createAndConsume and
            // PayloadAdapter.createRequest rather than indexPrimaryType; the value they produce
            // takes Koin's binds, which adds ViewCallbacks as a secondary type and indexes it, so
            // that interface resolves to this definition.
            PayloadAdapter.createRequest(module, DbHelpers.createAndConsume(DefinitionEntry(scope, ScreenViewCallbacks::class, definition = screenCallbacksFactory, kind = factory), module), null)
                .binds(arrayOf(ViewCallbacks::class))


            val configHolderFactory = ConfigHolderFactory(2)
            val configHolderDefinition = DefinitionEntry(scope, ConfigHolder::class, definition = configHolderFactory, kind = singleton)
            module.indexPrimaryType(SingleFactory(configHolderDefinition))


            val stateHolderFactory = StateHolderFactory(2)
            val stateHolderDefinition = DefinitionEntry(scope, StateHolder::class, definition = stateHolderFactory, kind = singleton)
            module.indexPrimaryType(SingleFactory(stateHolderDefinition))


            val deeplinkHolderFactory = DeeplinkHolderFactory(2)
            val deeplinkHolderDefinition = DefinitionEntry(scope, DeeplinkHolder::class, definition = deeplinkHolderFactory, kind = singleton)
            module.indexPrimaryType(SingleFactory(deeplinkHolderDefinition))


            val clientDetailsFactory = ClientDetailsHolderFactory(2)
            val clientDetailsDefinition = DefinitionEntry(scope, ClientDetailsHolder::class, definition = clientDetailsFactory, kind = singleton)
            val clientDetailsInstance = SingleFactory(clientDetailsDefinition)
            module.indexPrimaryType(clientDetailsInstance)
            // ScopeBinding is an alias for KoinDefinition, wrapping the module and the singleton
            // instance factory so that binds can be applied to an already indexed definition.
            val clientDetailsBinding = ScopeBinding(module, clientDetailsInstance)
            clientDetailsBinding.onOptions(null)
            // binds both appends ClientDetailsCallbacks to the secondary types and indexes it,
            // combining the two steps done by hand for AnalyticsRouter above; both types then
            // resolve to the same singleton.
            clientDetailsBinding.binds(arrayOf(ClientDetailsCallbacks::class))


            val scenarioTrackerFactory = ScenarioTrackerFactory(2)
            val scenarioTrackerDefinition = DefinitionEntry(scope, ScenarioTracker::class, definition = scenarioTrackerFactory, kind = factory)
            // NewInstanceFactory, an alias for FactoryInstanceFactory, calls the factory on every
            // resolution and caches nothing, as do the EventMapper and EventBuilder definitions
            // that follow.
            module.indexPrimaryType(NewInstanceFactory(scenarioTrackerDefinition))


            val eventMapperFactory = EventMapperFactory(2)
            val eventMapperDefinition = DefinitionEntry(scope, EventMapper::class, definition = eventMapperFactory, kind = factory)
            module.indexPrimaryType(NewInstanceFactory(eventMapperDefinition))


            val eventBuilderFactory = EventBuilderFactory(2)
            val eventBuilderDefinition = DefinitionEntry(scope, EventBuilder::class, definition = eventBuilderFactory, kind = factory)
            module.indexPrimaryType(NewInstanceFactory(eventBuilderDefinition))


            val scenarioHolderFactory = ScenarioHolderFactory(2)
            val scenarioHolderDefinition = DefinitionEntry(scope, ScenarioHolder::class, definition = scenarioHolderFactory, kind = singleton)
            // The holders from here through MainAnalyticsRepository are singletons, so every
            // caller in the scope receives one shared instance of each.
            module.indexPrimaryType(SingleFactory(scenarioHolderDefinition))


            val propertiesHolderFactory = PropertiesHolderFactory(2)
            val propertiesHolderDefinition = DefinitionEntry(scope, PropertiesHolder::class, definition = propertiesHolderFactory, kind = singleton)
            module.indexPrimaryType(SingleFactory(propertiesHolderDefinition))


            val cardStateHolderFactory = CardStateHolderFactory(2)
            val cardStateHolderDefinition = DefinitionEntry(scope, CardStateHolder::class, definition = cardStateHolderFactory, kind = singleton)
            module.indexPrimaryType(SingleFactory(cardStateHolderDefinition))


            val dependencyHolderFactory = DependencyHolderFactory(2)
            val dependencyHolderDefinition = DefinitionEntry(scope, DependencyHolder::class, definition = dependencyHolderFactory, kind = singleton)
            module.indexPrimaryType(SingleFactory(dependencyHolderDefinition))


            val repositoryFactory = MainAnalyticsRepositoryFactory(2)
            val repositoryDefinition = DefinitionEntry(scope, MainAnalyticsRepository::class, definition = repositoryFactory, kind = singleton)
            module.indexPrimaryType(SingleFactory(repositoryDefinition))


            val accountAnalyticsFactory = AccountAnalyticsFactory(2)
            val accountAnalyticsDefinition = DefinitionEntry(scope, AccountAnalytics::class, definition = accountAnalyticsFactory, kind = factory)
            // The screen analytics classes registered from here on use Kind.Factory, so each
            // injection gets its own instance; PaymentsTracker and PeltariaEmployeeTracker are the
            // singletons among them.
            module.indexPrimaryType(NewInstanceFactory(accountAnalyticsDefinition))


            val cardAnalyticsFactory = CardAnalyticsFactory(2)
            val cardAnalyticsDefinition = DefinitionEntry(scope, CardAnalytics::class, definition = cardAnalyticsFactory, kind = factory)
            module.indexPrimaryType(NewInstanceFactory(cardAnalyticsDefinition))


            val paymentsInteractorFactory = PaymentsAnalyticsInteractorFactory(2)
            // The implementation class is the primary type and PaymentsAnalyticsInteractor the
            // bound interface, so code asking for the interface receives a
            // PaymentsAnalyticsInteractorImpl.
            PayloadAdapter.createRequest(module, DbHelpers.createAndConsume(DefinitionEntry(scope, PaymentsAnalyticsInteractorImpl::class, definition = paymentsInteractorFactory, kind = factory), module), null)
                .binds(arrayOf(PaymentsAnalyticsInteractor::class))


            val profileAnalyticsFactory = ProfileAnalyticsFactory(2)
            val profileAnalyticsDefinition = DefinitionEntry(scope, ProfileAnalytics::class, definition = profileAnalyticsFactory, kind = factory)
            module.indexPrimaryType(NewInstanceFactory(profileAnalyticsDefinition))


            val chatAnalyticsFactory = ChatAnalyticsFactory(2)
            val chatAnalyticsDefinition = DefinitionEntry(scope, ChatAnalytics::class, definition = chatAnalyticsFactory, kind = factory)
            module.indexPrimaryType(NewInstanceFactory(chatAnalyticsDefinition))


            val operationsAnalyticsFactory = OperationsAnalyticsFactory(2)
            val operationsAnalyticsDefinition = DefinitionEntry(scope, OperationsAnalytics::class, definition = operationsAnalyticsFactory, kind = factory)
            module.indexPrimaryType(NewInstanceFactory(operationsAnalyticsDefinition))


            val cryptoAnalyticsFactory = CryptoAnalyticsFactory(2)
            val cryptoAnalyticsDefinition = DefinitionEntry(scope, CryptoAnalytics::class, definition = cryptoAnalyticsFactory, kind = factory)
            module.indexPrimaryType(NewInstanceFactory(cryptoAnalyticsDefinition))


            val invoiceAnalyticsFactory = InvoiceAnalyticsFactory(2)
            val invoiceAnalyticsDefinition = DefinitionEntry(scope, InvoiceAnalytics::class, definition = invoiceAnalyticsFactory, kind = factory)
            module.indexPrimaryType(NewInstanceFactory(invoiceAnalyticsDefinition))


            val paymentsTrackerFactory = PaymentsTrackerFactory(2)
            val paymentsTrackerDefinition = DefinitionEntry(scope, PaymentsTracker::class, definition = paymentsTrackerFactory, kind = singleton)
            // Unlike the analytics classes around it, PaymentsTracker is a singleton, so one
            // instance is shared by every caller.
            module.indexPrimaryType(SingleFactory(paymentsTrackerDefinition))


            val accountInteractorFactory = AccountAnalyticsInteractorFactory(2)
            // Same pattern as the payments interactor: AccountAnalyticsInteractor resolves to
            // AccountAnalyticsInteractorImpl.
            PayloadAdapter.createRequest(module, DbHelpers.createAndConsume(DefinitionEntry(scope, AccountAnalyticsInteractorImpl::class, definition = accountInteractorFactory, kind = factory), module), null)
                .binds(arrayOf(AccountAnalyticsInteractor::class))


            val scenarioAnalyticsFactory = ScenarioAnalyticsFactory(2)
            val scenarioAnalyticsDefinition = DefinitionEntry(scope, ScenarioAnalytics::class, definition = scenarioAnalyticsFactory, kind = factory)
            module.indexPrimaryType(NewInstanceFactory(scenarioAnalyticsDefinition))


            val employeeTrackerFactory = PeltariaEmployeeTrackerFactory(2)
            val employeeTrackerDefinition = DefinitionEntry(scope, PeltariaEmployeeTracker::class, definition = employeeTrackerFactory, kind = singleton)
            // PeltariaEmployeeTracker is kept as a singleton among the factory definitions around
            // it.
            module.indexPrimaryType(SingleFactory(employeeTrackerDefinition))


            val eventInteractorFactory = EventAnalyticsInteractorFactory(2)
            // EventAnalyticsInteractor is an import alias for InvoiceEventsListener, so binds
            // makes InvoiceEventsListener resolve to EventAnalyticsInteractorImpl.
            PayloadAdapter.createRequest(module, DbHelpers.createAndConsume(DefinitionEntry(scope, EventAnalyticsInteractorImpl::class, definition = eventInteractorFactory, kind = factory), module), null)
                .binds(arrayOf(EventAnalyticsInteractor::class))


            val invoicesAnalyticsFactory = InvoicesAnalyticsFactory(2)
            // InvoicesAnalytics resolves to InvoicesAnalyticsImpl from the invoice.view package.
            PayloadAdapter.createRequest(module, DbHelpers.createAndConsume(DefinitionEntry(scope, InvoicesAnalyticsImpl::class, definition = invoicesAnalyticsFactory, kind = factory), module), null)
                .binds(arrayOf(InvoicesAnalytics::class))


            val profileInteractorFactory = ProfileAnalyticsInteractorFactory(2)
            PayloadAdapter.createRequest(module, DbHelpers.createAndConsume(DefinitionEntry(scope, ProfileAnalyticsInteractorImpl::class, definition = profileInteractorFactory, kind = factory), module), null)
                .binds(arrayOf(ProfileAnalyticsInteractor::class))
            // The module is changed in place, so the branch itself returns only Unit.
            Unit
        }
        6 -> {
            val holder = p1 as DelegateViewHolder<*, *>
            // Same as branch 2, except that the holder receives a ViewBinder built around itself.
            holder.setBindAction(ViewBinder(holder, 1))
            Unit
        }
        else -> {
            // Reached for every caseIndex outside 0 to 6; a HiceFile argument gives Unit and any
            // other type throws at this cast.
            p1 as HiceFile
            HiceGroupDocumentView.DEFAULT_VALUE
            Unit
        }
    }
}
