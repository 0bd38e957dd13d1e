/*
 * Stores the entered PIN under "PIN_CODE", then fetches settings, registers the device, logs the
 * passcode-created event and navigates home, in that order.
 */
package app.pincode.login

import analytics.AnalyticsEvent
import android.content.SharedPreferences
import app.util.AppUtils
import com.qualeto.android.presentation.presenter.auth.login_by_code.PinCodePresenter

suspend fun savePinCode(presenter: PinCodePresenter) {
    (presenter.loginRepository.preferences.value as SharedPreferences)
        .edit()
        .putString("PIN_CODE", presenter.pinInput)
        .apply()

    // These calls run one after another in this coroutine, so home opens only after they have
    // returned.
    presenter.sessionRepository.fetchSettings()
    presenter.securityRepository.registerStoredDevice()
    presenter.passwordStore.analytics.trackEvent(AnalyticsEvent.GeneralEvents.GeneralEvent4("device_passcode.created"))
    AppUtils.withMainContext { presenter.onNavigateToHome() }
}
