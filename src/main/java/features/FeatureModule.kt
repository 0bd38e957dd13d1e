package features

import com.qualeto.android.business.di.businessModule
import com.qualeto.android.feature.ors.di.orsScreensModule
import com.qualeto.android.ui.fragment.services.currency_exchange.exchangeRatesModule
import com.qualeto.android.payments.di.paymentScreensModule
import com.qualeto.android.payments.di.paymentsModule
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The feature module that DispatchLambda 16 loads at start (as di.feature.featureModule) and that
 * SessionManager loads again, with the API and service modules, when it switches the app to the
 * test backend. No definitions of its own survive in the sources; it carries the areas' feature
 * modules (payments).
 */
object FeatureModule {
    val featureModule: Module = module { includes(paymentsModule, paymentScreensModule, businessModule, orsScreensModule, exchangeRatesModule) }
}
