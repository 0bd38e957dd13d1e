package di.analytics

import app.ui.helpers.ModuleInitializer
import dsl.Executors2
import org.koin.core.module.Module

// Analytics config, trackers, router and feature flags (ModuleInitializer 5).
val analyticsModule: Module = Executors2.buildModule(ModuleInitializer(5))
