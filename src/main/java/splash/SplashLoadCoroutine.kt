/*
 * Runs the splash code check and pads its duration up to one second. It then passes the stored
 * result to SplashStatusCoroutine on the main context.
 */
package splash

import app.util.AppUtils
import com.qualeto.android.presentation.presenter.splash.SplashPresenter
import kotlinx.coroutines.delay

class SplashLoadCoroutine(val presenter: SplashPresenter) {
    suspend fun load() {
        val startTime = System.currentTimeMillis()
        presenter.loadJob = presenter.splashInteractor.checkCode()
        val elapsedTime = System.currentTimeMillis() - startTime
        // Keeps the splash screen shown for at least one second
        if (elapsedTime < 1000L) {
            // For example, a 300 ms check waits another 700 ms.
            delay(1000 - elapsedTime)
        }
        AppUtils.withMainContext { SplashStatusCoroutine(presenter).run() }
    }
}
