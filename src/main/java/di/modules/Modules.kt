package di.modules

import app.chat.data.MessageDeleteModule
import app.di.modules.DiModule
import app.di2.StartupAction
import app.di3.NetworkModule
import app.di3.ServiceModule2
import app.di5.blockModule
import app.di6.AppModule
import app.dispatch3.ModuleConfigurer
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

// Operations, settings, avatar, profile and notifications interactors.
val serviceModule: Module = ServiceModule2.serviceModule

// The repository implementations bound to their gateways, SessionManager as AuthApi included
// (KoinModuleBlock 7). app/di3/ServiceModule.kt holds an older version of these definitions.
val repositoryModule: Module = blockModule

// The Room database and its DAOs (StartupAction 5), then the data facades and sources (di6), and
// the one DataStore preferences holder (DataStore allows one instance per file).
val dataModule: Module = module {
    includes(Executors2.buildModule(StartupAction(5)), AppModule.module)
    single { PreferenceStore(androidContext()) }
}

val useCaseModule: Module = MessageDeleteModule.module()

val interactorModule: Module = DiModule.module

// ActivityHolder and the Navigator that presenters use (ModuleConfigurer outside 0 to 3).
val presentationModule: Module = Executors2.buildModule(ModuleConfigurer(4))
