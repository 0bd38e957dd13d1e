package app.presenter.password

import app.util.AppUtils
import com.qualeto.android.presentation.presenter.auth.invalid_password.InvalidPasswordPresenter
import com.qualeto.core.data.entity.network.base.Error
import app.crypto.result.Result

/** Body of InvalidPasswordPresenter.sendNewMail(). */
suspend fun InvalidPasswordPresenter.sendNewMail() {
    // Проверка сессии и отправка ссылки на почту для сброса пароля
    when (val profileResult = sessionRepository.loadProfile()) {
        is Result.Success -> {
            AppUtils.withMainContext {
                // On success the current user's e-mail is passed to showErrorText, and then the
                // session status is checked.
                viewState.showErrorText(sessionRepository.getCurrentUser().email.orEmpty())
            }
            getSessionStatus()
        }

        is Result.Failure -> {
            // An expired session closes the screen, while other failures go to the shared error
            // handler.
            if (profileResult.error is Error.SessionExpired)
                AppUtils.withMainContext { viewState.closeScreen() }
            else handleServerError(profileResult, null)
        }

        else -> handleServerError(profileResult, null)
    }
}
