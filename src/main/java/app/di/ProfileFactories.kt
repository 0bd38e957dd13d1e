package app.di

import profile.ProfileLevelSourceAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Definitions AppModule.module registers, one class per registration. Each builds its object with
// the constructor's dependencies taken from the scope in parameter order, by their declared types;
// none of them reads parameters.

internal class ProfileLevelSourceAdapterFactory : Function2<Scope, ParametersHolder, ProfileLevelSourceAdapter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProfileLevelSourceAdapter = ProfileLevelSourceAdapter(scope.get())
}
