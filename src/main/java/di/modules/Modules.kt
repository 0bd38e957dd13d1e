package di.modules

import app.di.modules.DiModule
import app.di2.StartupAction
import app.di3.NetworkModule
import app.di5.blockModule
import app.di6.AppModule
import app.dispatch3.ModuleConfigurer
import app.session3.TransientSessionStore
import dsl.Executors2
import datastore.PreferenceStore
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

// Base URLs and the image-loading session, then Moshi, the HTTP client, every Retrofit API, the
// screen trackers and the WebSocket sources (ModuleConfigurer 2).
val networkModule: Module = module {
    includes(NetworkModule.configModule, NetworkModule.apiModule, Executors2.buildModule(ModuleConfigurer(2)))
}

// Empty: app.di3.ServiceModule2's six interactors are classes no file declares and nothing resolves.
val serviceModule: Module = module { }

// The repository implementations bound to their gateways, SessionManager as AuthApi included
// (KoinModuleBlock 7). app/di3/ServiceModule.kt holds an older version of these definitions.
val repositoryModule: Module = blockModule

// The Room database and its DAOs (StartupAction 5; the session's ItemInfo is a single there, shared
// by SessionRepository and the HTTP client's AuthorizationInterceptor), then the data facades and
// sources (di6), the one DataStore preferences holder (DataStore allows one instance per file) and
// the sign-in's transient token, which SessionRepository keeps between the OTP steps.
val dataModule: Module = module {
    includes(Executors2.buildModule(StartupAction(5)), AppModule.module)
    single { PreferenceStore(androidContext()) }
    single { TransientSessionStore() }
}

// Empty: app.chat.data.MessageDeleteModule binds 12 classes no file declares and nothing resolves.
val useCaseModule: Module = module { }

val interactorModule: Module = DiModule.module

// ActivityHolder and the Navigator that presenters use (ModuleConfigurer outside 0 to 3).
val presentationModule: Module = Executors2.buildModule(ModuleConfigurer(4))
