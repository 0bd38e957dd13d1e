package di.feature

import org.koin.core.module.Module
import org.koin.dsl.module

// The areas' feature modules: features.FeatureModule.featureModule (payments' modules).
val featureModule: Module = module { includes(features.FeatureModule.featureModule) }
