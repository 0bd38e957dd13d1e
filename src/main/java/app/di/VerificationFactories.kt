package app.di

import verification.DepositUseCaseAdapter
import verification.EnvironmentUseCaseAdapter
import verification.VerificationOperationsFactoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Definitions AppModule.module registers, one class per registration. Each builds its object with
// the constructor's dependencies taken from the scope in parameter order, by their declared types;
// none of them reads parameters.

internal class EnvironmentUseCaseAdapterFactory : Function2<Scope, ParametersHolder, EnvironmentUseCaseAdapter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EnvironmentUseCaseAdapter = EnvironmentUseCaseAdapter(scope.get())
}

internal class DepositUseCaseAdapterFactory : Function2<Scope, ParametersHolder, DepositUseCaseAdapter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DepositUseCaseAdapter = DepositUseCaseAdapter(scope.get())
}

internal class VerificationOperationsFactoryImplFactory : Function2<Scope, ParametersHolder, VerificationOperationsFactoryImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): VerificationOperationsFactoryImpl = VerificationOperationsFactoryImpl(scope.get())
}
