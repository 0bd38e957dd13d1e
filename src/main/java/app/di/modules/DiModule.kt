/*
 * Holds a Koin module and four definition factories, each taking a Koin scope plus definition
 * parameters and building one exchange or notification object from dependencies it looks up in
 * that scope. Every lookup here is by class alone, with a null qualifier and null parameters, so
 * each dependency must be resolvable from that exact class without a qualifier. The notification
 * interactor factory asks for the repository by its concrete class NotificationRepositoryImpl, so
 * it depends on something being bound under that class rather than an interface.
 */
package app.di.modules

import app.bank.api.ExchangeControlApi
import org.koin.core.parameter.ParametersHolder as DefinitionArgs
import app.gateway.EventGateway
import app.api.PaymentsApi
import com.qualeto.core.data.entity.network.base.Error
import com.squareup.moshi.JsonAdapter
import app.notification.NotificationRepositoryImpl
import app.peltaria.ExchangeInteractor
import app.peltaria.ExchangeInteractorImpl
import app.ui.input.ModuleLambda
import datastore.PreferenceStore
import dsl.Executors2
import events.EventsInteractor
import features.ExchangeControlsRepositoryImpl as ExchangeRepository
import features.FeatureToggles
import kotlin.jvm.internal.Lambda
import notification.contract.NotificationSource
import notification.interactor.NotificationInteractorImpl
import org.koin.core.scope.Scope as Scope2
import selection.AccountSelectionInteractor
import org.koin.core.module.Module
import ui.check.Flagged

object DiModule {
    @JvmField
    val module: Module = Executors2.single(ModuleLambda(4))

    class ExchangeRepositoryDefinition(arity: Int) :
        Lambda<ExchangeRepository>(arity), Function2<Scope2, DefinitionArgs, ExchangeRepository> {
        // Builds the exchange controls repository from the exchange control API, the preference
        // store and the event gateway, passed in that constructor order; the parameters argument
        // is never read.
        override fun invoke(scope: Scope2, parameters: DefinitionArgs): ExchangeRepository {
            val api: ExchangeControlApi = scope.get(ExchangeControlApi::class, null, null)
            val store: PreferenceStore = scope.get(PreferenceStore::class, null, null)
            val gateway: EventGateway = scope.get(EventGateway::class, null, null)
            return ExchangeRepository(api, store, gateway)
        }
    }

    class NotificationRepositoryDefinition(arity: Int) :
        Lambda<NotificationRepositoryImpl>(arity), Function2<Scope2, DefinitionArgs, NotificationRepositoryImpl> {
        override fun invoke(scope: Scope2, parameters: DefinitionArgs): NotificationRepositoryImpl {
            // Whatever the caller passes in parameters has no effect.
            val api: PaymentsApi = scope.get(PaymentsApi::class, null, null)
            // Lookup is keyed by the raw JsonAdapter class, and the Error type argument is erased,
            // so the adapter bound to JsonAdapter without a qualifier is returned whatever its
            // type argument.
            val errorAdapter: JsonAdapter<Error> = scope.get(JsonAdapter::class, null, null)
            return NotificationRepositoryImpl(api, errorAdapter)
        }
    }

    class ExchangeInteractorDefinition(arity: Int) :
        Lambda<ExchangeInteractor>(arity), Function2<Scope2, DefinitionArgs, ExchangeInteractor> {
        /**
         * The implementation is returned typed as the ExchangeInteractor interface, so callers of
         * this factory only see the interface.
         */
        override fun invoke(scope: Scope2, parameters: DefinitionArgs): ExchangeInteractor {
            val eventsInteractor: EventsInteractor = scope.get(EventsInteractor::class, null, null)
            val featureToggles: FeatureToggles = scope.get(FeatureToggles::class, null, null)
            val selectionInteractor: AccountSelectionInteractor =
                scope.get(AccountSelectionInteractor::class, null, null)
            return ExchangeInteractorImpl(eventsInteractor, featureToggles, selectionInteractor)
        }
    }

    class NotificationInteractorDefinition(arity: Int) :
        Lambda<NotificationInteractorImpl>(arity), Function2<Scope2, DefinitionArgs, NotificationInteractorImpl> {
        /**
         * Pairs the Flagged check with the notification repository; the parameters argument is
         * ignored here as well.
         */
        override fun invoke(scope: Scope2, parameters: DefinitionArgs): NotificationInteractorImpl {
            val flagged: Flagged = scope.get(Flagged::class, null, null)
            val repository: NotificationRepositoryImpl = scope.get(NotificationRepositoryImpl::class, null, null)
            return NotificationInteractorImpl(flagged, repository)
        }
    }
}
