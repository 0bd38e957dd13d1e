package di.core

import app.di.ScopeModule
import app.di.SessionScopeModule
import app.network.ValueReporter
import com.qualeto.core.model.event.provider.ProgressEvent
import org.koin.core.module.Module
import org.koin.dsl.module

// BaseUrlProvider and ValueReporter: Executors2.buildModule(ServiceRegistrar(3)). networkModule
// loads after this one, so its BaseUrlProvider (the app's base-URL setting) is the one that stays.
// While app/click/ServiceRegistrar.kt is out of the build: its ValueReporter single as
// ui.adapters.ViewHolderFactory(4) builds it (the HTTP client's headers, ListViewFactory(5)).
// app.di.CoreModule is left out: its 15 formatters and validators and its two providers are
// classes no file declares and nothing resolves.
val coreModule: Module = module {
    single<ValueReporter> { ProgressEvent() }
}

val scopeModule: Module = ScopeModule.scopeModule

// The session scope (HiceScope.SESSION).
val sessionModule: Module = SessionScopeModule.sessionModule
