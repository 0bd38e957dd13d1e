package di.feature

import org.koin.core.module.Module
import org.koin.dsl.module

// The areas' feature modules: features.FeatureModule.featureModule. Empty while
// features/FeatureModule.kt (payments' modules) is out of the build.
val featureModule: Module = module { }
