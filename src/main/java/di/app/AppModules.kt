package di.app

import app.config.Environment
import com.qualeto.core.data.entity.common.Config
import org.koin.core.module.Module
import org.koin.dsl.module

// Analytics trackers and app presenters (app.di4.appModule), then Config, ActivityTracker and the
// app services (app.di.applicationModule, app.di.itemModule): includes(app.di4.appModule,
// applicationModule, itemModule), once app/di4/AppModule.kt, app/click/ServiceRegistrar.kt and
// app/modules/KoinModuleBlock.kt are in the build. Until then: the app's Config over the back-end
// setting (ServiceRegistrar(7) registers it as a single through SetupDefinitions(10), which no file
// declares); networkModule's BaseUrlProvider is read from it.
val appModule: Module = module {
    single { Config(Environment()) }
}
