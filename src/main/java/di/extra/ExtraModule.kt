package di.extra

import app.modules.KoinModuleBlock
import dsl.Executors2
import org.koin.core.module.Module

// SecretKeyRepository and GibSdk (KoinModuleBlock outside 0 to 7).
val extraModule: Module = Executors2.buildModule(KoinModuleBlock(8))
