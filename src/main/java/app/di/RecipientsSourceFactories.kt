package app.di

import app.recipients.source.RecentRecipientsSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Definitions AppModule.module registers, one class per registration. Each builds its object with
// the constructor's dependencies taken from the scope in parameter order, by their declared types;
// none of them reads parameters.

internal class RecentRecipientsSourceImplFactory : Function2<Scope, ParametersHolder, RecentRecipientsSourceImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RecentRecipientsSourceImpl = RecentRecipientsSourceImpl(scope.get())
}
