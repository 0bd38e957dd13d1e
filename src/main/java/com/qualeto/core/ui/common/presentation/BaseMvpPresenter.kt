/*
 * Base for Moxy presenters that supplies coroutine scopes, Koin-injected navigation, progress and
 * message helpers, and error handling that turns failed results into navigation or info dialogs.
 * The error handlers and helpers switch through AppUtils.withMainContext before touching
 * viewState. EventBus subscriptions are keyed by the presenter's simple class name.
 */
package com.qualeto.core.ui.common.presentation

import androidx.navigation.NavOptions
import app.util.AppUtils
import com.qualeto.core.R
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.data.entity.ui.enums.ThemeMode
import com.qualeto.core.model.event.Errors
import com.qualeto.core.model.event.EventBus
import com.qualeto.core.model.event.Session
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import moxy.MvpPresenter
import app.navigation5.Navigator
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.crypto.result.Result
import app.factory.ScreenFactory
import java.net.SocketTimeoutException
import kotlin.coroutines.CoroutineContext

abstract class BaseMvpPresenter<View : BaseMvpView> : MvpPresenter<View>(), KoinComponent {
	/**
	 * Only the InternetConnectionError handler is dropped here; other subscriptions under this key
	 * remain until unregisterEvents runs.
	 */
	override fun detachView(view: View?) {
		super.detachView(view)
		// Удаляем колбек обработки отсутствия сети при закрытии экрана
		EventBus.subscribers[this::class.java.simpleName]?.remove(Errors.InternetConnectionError::class.java)
	}

	val mainStore: Navigator by inject()

	val accountStore: ScreenFactory by inject()

	/**
	 * SupervisorJob keeps one failed child from cancelling its siblings; onDestroy cancels this
	 * job and every coroutine in scope.
	 */
	val presenterContext: CoroutineContext = Dispatchers.IO + SupervisorJob()
	val scope = CoroutineScope(presenterContext)
	/**
	 * onDestroy does not cancel this scope, so its work can outlive the presenter.
	 */
	val ioScope = CoroutineScope(Dispatchers.IO)

	suspend fun hideProgressView() = AppUtils.withMainContext {
		viewState?.hideLoading()
	}

	suspend fun showProgressView() = AppUtils.withMainContext {
		viewState?.showLoadingIndicator(true)
	}

	/**
	 * Reacts to only three cases. An invalid token posts ClearGibSession and opens the profile
	 * screen, another failure with status 410 runs reload, and InternetConnectionError runs
	 * onRefreshRequired; everything else is ignored.
	 */
	suspend fun handleError(result: Result<*>) {
		if (result is Result.Failure) {
			if (result.error is Error.InvalidAccessToken) {
				EventBus.post(Session.ClearGibSession())
				AppUtils.withMainContext { syncAccount() }
				return
			}
			if ((result.error.statusCode == 410)) {
				AppUtils.withMainContext { reload() }
				return
			}
		} else if (result is Result.InternetConnectionError) {
			AppUtils.withMainContext { onRefreshRequired() }
		}
	}

	/**
	 * Unlike handleError, every case ends in a reaction. For example, a Failure with status 503
	 * shows the maintenance dialog, 500 shows the try-again dialog, and any unlisted result type
	 * shows the internet-problems dialog, with each OK button running callback.
	 */
	suspend fun handleServerError(result: Result<*>, callback: (() -> Unit)? = null) = AppUtils.withMainContext {
		if (result is Result.Failure) {
			if (result.error is Error.InvalidAccessToken) {
				EventBus.post(Session.ClearGibSession())
				syncAccount()
			} else {
				when (result.error.statusCode) {
					410 -> {
						reload()
					}

					503 -> {
						viewState?.let { view ->
							view.showInfoDialog(
								titleRes = R.string.server_is_not_available,
								messageRes = R.string.some_thing_is_wrong_maintenance,
								positiveButtonText = R.string.ok,
								positiveButtonAction = callback
							)
						}
					}
					else -> {
						viewState?.let { view ->
							view.showInfoDialog(
								titleRes = R.string.something_is_wrong,
								messageRes = R.string.something_is_wrong_try_again,
								positiveButtonText = R.string.ok,
								positiveButtonAction = callback
							)
						}
					}
				}
			}
		} else if (result is Result.Exclusion) {
			// A socket timeout is reported as no internet.
			if (result.exception is SocketTimeoutException) {
				viewState?.let { view ->
					view.showInfoDialog(
						titleRes = R.string.no_internet,
						messageRes = R.string.no_internet_enabled_wi_fi_or_cellular,
						positiveButtonText = R.string.ok,
						positiveButtonAction = callback
					)
				}
			} else {
				viewState?.let { view ->
					view.showInfoDialog(
						titleRes = R.string.something_is_wrong,
						messageRes = R.string.something_is_wrong_possible_problems_with_internet,
						positiveButtonText = R.string.ok,
						positiveButtonAction = callback,
					)
				}
			}
		} else if (result is Result.InternetConnectionError) {
			onRefreshRequired()
		} else {
			viewState?.let { view ->
				view.showInfoDialog(
					titleRes = R.string.something_is_wrong,
					messageRes = R.string.something_is_wrong_possible_problems_with_internet,
					positiveButtonText = R.string.ok,
					positiveButtonAction = callback
				)
			}
		}
	}

	open fun onRefreshRequired() {
		viewState?.closeScreen()
	}

	/**
	 * When the navigator has no current entry, no navigation happens.
	 */
	open fun reload() {
		val navigator = mainStore
		val screen = accountStore.createSettingsScreen()
		val entry = navigator.currentEntry()
		if (entry != null) {
			// Текущий экран убирается из стека вместе с переходом
			navigator.navigate(screen, NavOptions.Builder().setPopUpTo(entry.destination.id, true).build())
		}
	}

	/**
	 * Both error handlers call this after an invalid access token.
	 */
	fun syncAccount() {
		mainStore.navigateDirect(
			accountStore.createProfileScreen()
		)
	}

	override fun onFirstViewAttach() {
		super.onFirstViewAttach()
		viewState?.dismissDialog()
	}

	/**
	 * A null message is skipped.
	 */
	suspend fun sendMessage(message: String?) {
		if (message != null) {
			AppUtils.withMainContext { viewState.showSnack(message, ThemeMode.DARK) }
		}
	}

	suspend fun showSnack(messageRes: Int) {
		AppUtils.withMainContext { viewState.showToastMessage(messageRes, null) }
	}

	/**
	 * EventBus subscriptions are not released here; call unregisterEvents for that.
	 */
	override fun onDestroy() {
		presenterContext.cancel()
		super.onDestroy()
	}

	/**
	 * Closes every channel under this class's simple name, so all instances of the same presenter
	 * class lose their handlers at once.
	 */
	fun unregisterEvents() {
		EventBus.unregister(javaClass.simpleName)
	}
}
