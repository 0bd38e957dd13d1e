/*
 * Builds the app.peltaria interactors and account gateway for the container, taking one to three
 * values from the scope for each. Lookups run only when invoke runs, left to right, and the first
 * missing definition ends the call with Koin's exception.
 */
package app.di

import app.peltaria.AccountingIntegrationsInteractorImpl
import app.peltaria.AccountingInteractorImpl
import app.peltaria.ExchangeInteractorImpl
import app.peltaria.PeltariaAccountGateway
import app.peltaria.PeltariaInteractorImpl
import app.peltaria.ServicesInteractor2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Definitions AppModule.module registers, one class per registration. Each builds its object with
// the constructor's dependencies taken from the scope in parameter order, by their declared types;
// none of them reads parameters.

internal class ExchangeInteractorImplFactory : Function2<Scope, ParametersHolder, ExchangeInteractorImpl> {
    /**
     * These three lookups are typed from the three constructor parameters of
     * ExchangeInteractorImpl, in order; PeltariaInteractorImpl below follows the same pattern.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ExchangeInteractorImpl = ExchangeInteractorImpl(scope.get(), scope.get(), scope.get())
}

internal class PeltariaInteractorImplFactory : Function2<Scope, ParametersHolder, PeltariaInteractorImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PeltariaInteractorImpl = PeltariaInteractorImpl(scope.get(), scope.get(), scope.get())
}

internal class AccountingIntegrationsInteractorImplFactory : Function2<Scope, ParametersHolder, AccountingIntegrationsInteractorImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AccountingIntegrationsInteractorImpl = AccountingIntegrationsInteractorImpl(scope.get())
}

internal class PeltariaAccountGatewayFactory : Function2<Scope, ParametersHolder, PeltariaAccountGateway> {
    /**
     * For a gateway that needs types A then B, get<A>() runs before get<B>(). So a missing A is
     * the one reported, even when B is also missing.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): PeltariaAccountGateway = PeltariaAccountGateway(scope.get(), scope.get())
}

internal class AccountingInteractorImplFactory : Function2<Scope, ParametersHolder, AccountingInteractorImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AccountingInteractorImpl = AccountingInteractorImpl(scope.get())
}

internal class ServicesInteractor2Factory : Function2<Scope, ParametersHolder, ServicesInteractor2> {
    /**
     * ServicesInteractor2 takes two scope values, and the factory returns it exactly as the
     * constructor leaves it.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ServicesInteractor2 = ServicesInteractor2(scope.get(), scope.get())
}
