/*
 * Reads the stored PIN again and starts the full password check only when the entered PIN equals
 * it; otherwise it just hides the progress indicator on the main thread.
 */
package app.pincode.login

import android.content.SharedPreferences
import app.util.AppUtils
import com.qualeto.android.presentation.presenter.auth.login_by_code.PinCodePresenter

suspend fun pinCodeMatch(presenter: PinCodePresenter) {
    val current = (presenter.loginRepository.preferences.value as SharedPreferences).getString("PIN_CODE", null)
    if (presenter.pinInput == current) {
        presenter.launchPasswordCheck()
    } else {
        AppUtils.withMainContext { presenter.viewState?.hideProgress3() }
    }
}
