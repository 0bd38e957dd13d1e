package app.di

import delegate.ForwarderImpl
import delegate.ProviderImpl
import delegate.SubmitterImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Definitions AppModule.module registers, one class per registration. Each builds its object with
// the constructor's dependencies taken from the scope in parameter order, by their declared types;
// none of them reads parameters.

internal class ForwarderImplFactory : Function2<Scope, ParametersHolder, ForwarderImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ForwarderImpl = ForwarderImpl(scope.get())
}

internal class SubmitterImplFactory : Function2<Scope, ParametersHolder, SubmitterImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SubmitterImpl = SubmitterImpl(scope.get())
}

internal class ProviderImplFactory : Function2<Scope, ParametersHolder, ProviderImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProviderImpl = ProviderImpl(scope.get())
}
