package app.di

import app.company.CompanyRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Definitions AppModule.module registers, one class per registration. Each builds its object with
// the constructor's dependencies taken from the scope in parameter order, by their declared types;
// none of them reads parameters.

internal class CompanyRepositoryImplFactory : Function2<Scope, ParametersHolder, CompanyRepositoryImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CompanyRepositoryImpl = CompanyRepositoryImpl(scope.get())
}
