package features

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The feature module that DispatchLambda 16 loads at start (as di.feature.featureModule) and that
 * SessionManager loads again, with the API and service modules, when it switches the app to the
 * test backend. No definitions of its own survive in the sources, so it declares none.
 */
object FeatureModule {
    val featureModule: Module = module { }
}
