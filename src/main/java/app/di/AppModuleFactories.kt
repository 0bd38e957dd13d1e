/*
 * Each class here is a Koin definition function that calls one constructor on every invoke and
 * returns a new instance. Any reuse comes from how the registration declares it, not from these
 * classes. Lookups happen lazily, so a type with no definition in the scope makes get throw only
 * when that object is requested. Argument counts run from none, for PasswordGenerator, to three,
 * for CardGatewayImpl.
 */
package app.di

import app.action.ActionAdapter
import app.cardissue.CardIssueRepositoryImpl
import app.docs.DocumentRepositoryImpl
import app.lookup.EventFieldLookup
import app.provider.RepositoryProvider
import app.ralrefen.KycRouterImpl
import app.requests.RequestSenderImpl
import app.session.ClearSessionUseCaseImpl
import bank.repository.ClientRepositoryImpl
import card.gateway.CardGatewayImpl
import password.PasswordGenerator
import payments.data.PaymentsRemoteSourceImpl
import providers.NameProviderAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Definitions AppModule.module registers, one class per registration. Each builds its object with
// the constructor's dependencies taken from the scope in parameter order, by their declared types;
// none of them reads parameters.

internal class CardGatewayImplFactory : Function2<Scope, ParametersHolder, CardGatewayImpl> {
    /**
     * Three gets fill CardGatewayImpl's parameters left to right. A parameter added to that
     * constructor needs one more get here, unless it has a default value, or this line stops
     * compiling.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CardGatewayImpl = CardGatewayImpl(scope.get(), scope.get(), scope.get())
}

internal class ClientRepositoryImplFactory : Function2<Scope, ParametersHolder, ClientRepositoryImpl> {
    /**
     * Changing the parameter's type changes which definition is fetched, and the new type must
     * itself be registered in this scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ClientRepositoryImpl = ClientRepositoryImpl(scope.get())
}

internal class CardIssueRepositoryImplFactory : Function2<Scope, ParametersHolder, CardIssueRepositoryImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CardIssueRepositoryImpl = CardIssueRepositoryImpl(scope.get())
}

internal class DocumentRepositoryImplFactory : Function2<Scope, ParametersHolder, DocumentRepositoryImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DocumentRepositoryImpl = DocumentRepositoryImpl(scope.get())
}

internal class PaymentsRemoteSourceImplFactory : Function2<Scope, ParametersHolder, PaymentsRemoteSourceImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PaymentsRemoteSourceImpl = PaymentsRemoteSourceImpl(scope.get(), scope.get())
}

internal class PasswordGeneratorFactory : Function2<Scope, ParametersHolder, PasswordGenerator> {
    /**
     * Touches neither scope nor parameters, so it resolves even in a scope with no other
     * definitions.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): PasswordGenerator = PasswordGenerator()
}

internal class EventFieldLookupFactory : Function2<Scope, ParametersHolder, EventFieldLookup> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EventFieldLookup = EventFieldLookup(scope.get())
}

internal class ClearSessionUseCaseImplFactory : Function2<Scope, ParametersHolder, ClearSessionUseCaseImpl> {
    /**
     * Both dependencies must be resolvable; if either get throws, no ClearSessionUseCaseImpl is
     * built.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ClearSessionUseCaseImpl = ClearSessionUseCaseImpl(scope.get(), scope.get())
}

internal class RequestSenderImplFactory : Function2<Scope, ParametersHolder, RequestSenderImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RequestSenderImpl = RequestSenderImpl(scope.get())
}

internal class ActionAdapterFactory : Function2<Scope, ParametersHolder, ActionAdapter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ActionAdapter = ActionAdapter(scope.get())
}

internal class NameProviderAdapterFactory : Function2<Scope, ParametersHolder, NameProviderAdapter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NameProviderAdapter = NameProviderAdapter(scope.get())
}

internal class KycRouterImplFactory : Function2<Scope, ParametersHolder, KycRouterImpl> {
    /**
     * Both gets run on every invoke, before the constructor runs.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): KycRouterImpl = KycRouterImpl(scope.get(), scope.get())
}

internal class RepositoryProviderFactory : Function2<Scope, ParametersHolder, RepositoryProvider> {
    /**
     * A new RepositoryProvider each call; this class keeps no reference to it.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): RepositoryProvider = RepositoryProvider(scope.get())
}
