package app.di

import interactor.CardPaymentInteractorImpl
import interactor.PaymentInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Definitions AppModule.module registers, one class per registration. Each builds its object with
// the constructor's dependencies taken from the scope in parameter order, by their declared types;
// none of them reads parameters.

internal class CardPaymentInteractorImplFactory : Function2<Scope, ParametersHolder, CardPaymentInteractorImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CardPaymentInteractorImpl = CardPaymentInteractorImpl(scope.get(), scope.get(), scope.get())
}

internal class PaymentInteractorImplFactory : Function2<Scope, ParametersHolder, PaymentInteractorImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PaymentInteractorImpl = PaymentInteractorImpl(scope.get(), scope.get(), scope.get(), scope.get())
}
