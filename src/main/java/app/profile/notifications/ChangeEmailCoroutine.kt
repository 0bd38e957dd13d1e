/*
 * Sends the switch value through interactor.updateFlag and, on success, stores it with
 * pushRepository.setBiometrics; on any other result it sets the push switch to the opposite value
 * on the main context and reports the error.
 */
package app.profile.notifications

import app.crypto.result.Result
import app.util.AppUtils
import com.qualeto.android.presentation.presenter.profile.notifications.NotificationsPresenter
import com.qualeto.core.data.entity.network.base.Error

/**
 * Изменить настройку отправки email уведомлений
 * @param checked - значение переключателя
 */
suspend fun NotificationsPresenter.changeEmail(checked: Boolean) {
    when (val result = interactor.updateFlag(checked) as Result<*>) {
        is Result.Success<*> -> pushRepository.setBiometrics(checked)
        is Result.Failure -> {
            AppUtils.withMainContext {
                viewState.setPushEnabled(!checked)
            }
            // An InvalidEmail failure turns both the SMS and push switches off and skips
            // handleServerError.
            when (result.error) {
                is Error.InvalidEmail -> AppUtils.withMainContext {
                    viewState.setSmsEnabled(false)
                    viewState.setPushEnabled(false)
                }
                else -> handleServerError(result, null)
            }
        }
        else -> {
            // Reached for a result that is neither Success nor Failure; it is handled like a
            // failure.
            AppUtils.withMainContext {
                viewState.setPushEnabled(!checked)
            }
            handleServerError(result, null)
        }
    }
}
