package b9

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope

/**
 * The app's short-named helper that gives the Koin scope a screen resolves its presenter's
 * dependencies from: the screen's own scope when it has one, else the root scope (Koin's
 * getKoinScope). ExchangeRatesFragment$$PresentersBinder is its caller.
 */
object c_2 {
    @JvmStatic
    @OptIn(KoinInternalApi::class)
    fun c(component: ComponentCallbacks): Scope = component.getKoinScope()
}
