package di.feature

import features.FeatureModule
import org.koin.core.module.Module

val featureModule: Module = FeatureModule.featureModule
