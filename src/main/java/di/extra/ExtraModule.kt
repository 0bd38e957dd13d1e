package di.extra

import org.koin.core.module.Module
import org.koin.dsl.module

// SecretKeyRepository and GibSdk: Executors2.buildModule(KoinModuleBlock(8)). Empty while
// app/modules/KoinModuleBlock.kt is out of the build.
val extraModule: Module = module { }
