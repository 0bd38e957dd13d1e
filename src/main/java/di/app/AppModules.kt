package di.app

import app.di5.applicationModule
import app.di5.itemModule
import org.koin.core.module.Module
import org.koin.dsl.module

// Analytics trackers and app presenters (di4), then Config, ActivityTracker and the app services
// (di5).
val appModule: Module = module {
    includes(app.di4.appModule, applicationModule, itemModule)
}
