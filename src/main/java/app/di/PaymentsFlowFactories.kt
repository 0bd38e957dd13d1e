package app.di

import app.payments.flow.AccountAvailabilityImpl
import app.payments.flow.PaymentFormsFlowUseCaseImpl
import app.payments.flow.RecommendedSrcAccountUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Definitions AppModule.module registers, one class per registration. Each builds its object with
// the constructor's dependencies taken from the scope in parameter order, by their declared types;
// none of them reads parameters.

internal class PaymentFormsFlowUseCaseImplFactory : Function2<Scope, ParametersHolder, PaymentFormsFlowUseCaseImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PaymentFormsFlowUseCaseImpl = PaymentFormsFlowUseCaseImpl(scope.get())
}

internal class RecommendedSrcAccountUseCaseImplFactory : Function2<Scope, ParametersHolder, RecommendedSrcAccountUseCaseImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RecommendedSrcAccountUseCaseImpl = RecommendedSrcAccountUseCaseImpl(scope.get())
}

internal class AccountAvailabilityImplFactory : Function2<Scope, ParametersHolder, AccountAvailabilityImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AccountAvailabilityImpl = AccountAvailabilityImpl(scope.get())
}
