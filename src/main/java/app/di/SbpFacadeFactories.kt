/*
 * Six factories that a module can register as definitions for the SBP facades. Each invoke returns
 * a newly constructed facade and ignores its parameters, and each scope.get() call resolves one
 * constructor argument by the type Kotlin infers from that parameter.
 */
package app.di

import app.sbp.facade.SbpFacadeImpl
import app.sbp.facade.SbpGlobalFacadeImpl
import app.sbp.facade.SbpMe2MeFacadeImpl
import app.sbp.facade.SbpPaymentFacadeImpl
import app.sbp.facade.SbpSessionFacadeImpl
import app.sbp.facade.SbpSettingsFacadeImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Definitions AppModule.module registers, one class per registration. Each builds its object with
// the constructor's dependencies taken from the scope in parameter order, by their declared types;
// none of them reads parameters.

internal class SbpPaymentFacadeImplFactory : Function2<Scope, ParametersHolder, SbpPaymentFacadeImpl> {
    /**
     * Two gets for two constructor parameters; retyping or reordering those parameters changes
     * what is fetched, with no edit here.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SbpPaymentFacadeImpl = SbpPaymentFacadeImpl(scope.get(), scope.get())
}

internal class SbpFacadeImplFactory : Function2<Scope, ParametersHolder, SbpFacadeImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SbpFacadeImpl = SbpFacadeImpl(scope.get(), scope.get())
}

internal class SbpGlobalFacadeImplFactory : Function2<Scope, ParametersHolder, SbpGlobalFacadeImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SbpGlobalFacadeImpl = SbpGlobalFacadeImpl(scope.get())
}

internal class SbpMe2MeFacadeImplFactory : Function2<Scope, ParametersHolder, SbpMe2MeFacadeImpl> {
    /**
     * Four lookups, the most in this file; each get throws when the scope has no definition for
     * its type, so all four types must be registered before this facade is first resolved.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SbpMe2MeFacadeImpl = SbpMe2MeFacadeImpl(scope.get(), scope.get(), scope.get(), scope.get())
}

internal class SbpSessionFacadeImplFactory : Function2<Scope, ParametersHolder, SbpSessionFacadeImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SbpSessionFacadeImpl = SbpSessionFacadeImpl(scope.get())
}

internal class SbpSettingsFacadeImplFactory : Function2<Scope, ParametersHolder, SbpSettingsFacadeImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SbpSettingsFacadeImpl = SbpSettingsFacadeImpl(scope.get())
}
