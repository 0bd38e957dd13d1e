/*
 * Builds and holds a configured CBR SDK instance for one activity, with the app theme, Russian
 * locale, analytics off, the icon handler and callbacks. The KYC router and store come from Koin
 * lazily on first access. The host passes itself to the token, bundle and result handlers.
 */
package app.di

import com.qualeto.android.R
import app.callbacks.BundleInvoker
import app.callbacks.ResultHandler
import app.ralrefen.KycRouter
import app.kycstore.KycStore
import app.ui.args.DispatchLambda
import app.ui.nav.ActionDispatcher
import androidx.fragment.app.FragmentActivity as j
import com.qualeto.android.domain.entity.kyc.Mode
import com.qualeto.android.feature.crypto.withdraw.WithdrawalResultCallback
import java.util.Locale
import kotlin.LazyThreadSafetyMode
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import ru.fendatia.cbr.core.CBRMobileSDK
import ru.fendatia.cbr.core.theme.CBRTheme

class CbrSdkHost(
    activity: j,
    val mode: Mode,
    val provider: ActionDispatcher,
    val withdrawFeature: WithdrawalResultCallback
) : KoinComponent {

    /**
     * SYNCHRONIZED makes the Koin lookup run at most once even if several threads read it.
     */
    val service by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<KycRouter>() }
    val storage by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<KycStore>() }
    val theme = CBRTheme(DispatchLambda(1, activity))

    /**
     * Declared after theme because property initializers run in order; if it were above, withTheme
     * would receive an uninitialized theme.
     */
    val sdk: CBRMobileSDK.SDK = CBRMobileSDK.Builder(activity)
        .withTheme(R.style.cbrSdkTheme)
        .withTheme(theme)
        .withLocale(Locale("ru"))
        .withAnalyticsEnabled(false)
        .withAccessToken(null, SessionTokenHandler(this))
        .withIconHandler(CbrIconHandler())
        .withHandlers(null, BundleInvoker(1, this), ResultHandler(this, 2))
        .build()
}
