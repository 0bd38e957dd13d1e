/*
 * Four definitions for a module, each extending Lambda and implementing Function2 so that one
 * object serves as the registered definition; invoke fetches each dependency by an explicit class,
 * with a null qualifier and null parameters, then calls the constructor. Two types are fetched by
 * more than one definition: EventGateway by EventsDefinition and ElteRelDefinition, and
 * PreferenceStore by ElteRelDefinition and AccountSelectionDefinition. Whether those definitions
 * share one instance depends on how the types are registered.
 */
package app.di.modules

import app.bank.api.ExchangeControlApi
import app.gateway.EventGateway
import app.notification.NotificationRepositoryImpl
import datastore.PreferenceStore
import events.EventsInteractor
import features.ExchangeControlsRepositoryImpl
import features.FeatureToggles
import kotlin.jvm.internal.Lambda
import notification.contract.NotificationSource
import notification.interactor.NotificationInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import selection.AccountSelectionInteractor
import ui.check.Flagged

/**
 * The definitions ModuleLambda(4) registers in DiModule.module. Each one builds its object from
 * dependencies taken from the given scope, in constructor order; none of them reads parameters.
 */
object ModuleDefinitions {

    /**
     * The arity argument goes straight to Lambda; invoke itself takes the two arguments Function2
     * declares.
     */
    class EventsDefinition(arity: Int) :
        Lambda<EventsInteractor>(arity), Function2<Scope, ParametersHolder, EventsInteractor> {
        override fun invoke(scope: Scope, parameters: ParametersHolder): EventsInteractor {
            // A null qualifier selects the definition registered without a qualifier, so an
            // EventGateway registered only under a qualifier would not be found here.
            val gateway: EventGateway = scope.get(EventGateway::class, null, null)
            val featureToggles: FeatureToggles = scope.get(FeatureToggles::class, null, null)
            val source: NotificationSource = scope.get(NotificationSource::class, null, null)
            return EventsInteractor(gateway, featureToggles, source)
        }
    }

    class NotificationDefinition(arity: Int) :
        Lambda<NotificationInteractorImpl>(arity), Function2<Scope, ParametersHolder, NotificationInteractorImpl> {
        override fun invoke(scope: Scope, parameters: ParametersHolder): NotificationInteractorImpl {
            val flagged: Flagged = scope.get(Flagged::class, null, null)
            // Fetched by its concrete class, not an interface, so the repository must be
            // registered under NotificationRepositoryImpl itself or bound to it.
            val repository: NotificationRepositoryImpl = scope.get(NotificationRepositoryImpl::class, null, null)
            return NotificationInteractorImpl(flagged, repository)
        }
    }

    /** The same dependencies as DiModule.ExchangeRepositoryDefinition. */
    class ElteRelDefinition(arity: Int) :
        Lambda<ExchangeControlsRepositoryImpl>(arity), Function2<Scope, ParametersHolder, ExchangeControlsRepositoryImpl> {
        override fun invoke(scope: Scope, parameters: ParametersHolder): ExchangeControlsRepositoryImpl {
            val api: ExchangeControlApi = scope.get(ExchangeControlApi::class, null, null)
            val store: PreferenceStore = scope.get(PreferenceStore::class, null, null)
            val gateway: EventGateway = scope.get(EventGateway::class, null, null)
            return ExchangeControlsRepositoryImpl(api, store, gateway)
        }
    }

    class AccountSelectionDefinition(arity: Int) :
        Lambda<AccountSelectionInteractor>(arity), Function2<Scope, ParametersHolder, AccountSelectionInteractor> {
        override fun invoke(scope: Scope, parameters: ParametersHolder): AccountSelectionInteractor {
            // The only dependency here; every call to invoke builds a new interactor around
            // whatever PreferenceStore the scope returns.
            val store: PreferenceStore = scope.get(PreferenceStore::class, null, null)
            return AccountSelectionInteractor(store)
        }
    }
}
