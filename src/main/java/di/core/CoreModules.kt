package di.core

import app.click.ServiceRegistrar
import app.di3.CoreModule
import app.di3.ScopeModule
import app.di3.SessionScopeModule
import dsl.Executors2
import org.koin.core.module.Module
import org.koin.dsl.module

// Formatters, validators, resource and device providers, then BaseUrlProvider and
// InterceptorState (ServiceRegistrar 3). networkModule loads after this one, so its BaseUrlProvider
// (the app's base-URL setting) is the one that stays.
val coreModule: Module = module {
    includes(CoreModule.coreModule, Executors2.buildModule(ServiceRegistrar(3)))
}

val scopeModule: Module = ScopeModule.scopeModule

// The session scope (HiceScope.SESSION).
val sessionModule: Module = SessionScopeModule.sessionModule
