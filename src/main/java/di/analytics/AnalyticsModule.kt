package di.analytics

import org.koin.core.module.Module
import org.koin.dsl.module

// Analytics config, trackers, router and feature flags: Executors2.buildModule(ModuleInitializer(5))
// (app/ui/helpers/ModuleInitializer.kt). Empty while that file is out of the build.
val analyticsModule: Module = module { }
