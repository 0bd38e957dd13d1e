package di.extra

import app.auth.GibSdk
import com.qualeto.android.data.repository.security.SecretKeyRepository
import org.koin.core.module.Module
import org.koin.core.module.dsl.new
import org.koin.dsl.module

// SecretKeyRepository and GibSdk: Executors2.buildModule(KoinModuleBlock(8)). While
// app/modules/KoinModuleBlock.kt is out of the build, its two lines (singles) are copied here.
val extraModule: Module = module {
    single { new(::SecretKeyRepository) }
    single { new(::GibSdk) }
}
