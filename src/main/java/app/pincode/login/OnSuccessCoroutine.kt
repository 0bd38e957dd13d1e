/*
 * Registers the stored device unless device preferences hold PLAYER_ID true; a missing key reads
 * false.
 */
package app.pincode.login

import com.qualeto.android.presentation.presenter.auth.login_by_code.PinCodePresenter

suspend fun PinCodePresenter.onSuccessCoroutine() {
    if (!loginRepository.getDevicePreferences().getBoolean("PLAYER_ID", false)) {
        securityRepository.registerStoredDevice()
    }
}
