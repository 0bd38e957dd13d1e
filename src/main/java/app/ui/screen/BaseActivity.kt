package app.ui.screen

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.navigation.NavDirections
import app.ui.helpers.showSnackbar
import com.qualeto.android.core.navigation.entity.NavType
import com.qualeto.core.data.entity.ui.enums.ThemeMode
import com.qualeto.core.ui.common.presentation.BaseMvpView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import moxy.MvpAppCompatActivity

/**
 * # BaseActivity
 *
 * Базовый класс для всех Activity
 * Реализует [BaseMvpView] и добавляет возможность таймаута сессии
 *
 * @param layoutRes – id-шник разметки
 *
 */
abstract class BaseActivity(layoutRes: Int) :
    MvpAppCompatActivity(layoutRes), BaseMvpView {
    private var disconnectJob: Job? = null

    private var memoryTrimmed = false

    final override fun showSnack(message: String, mode: ThemeMode) {
        showSnackbar(message, mode)
    }

    final override fun showThemedDialog(messageRes: Int, mode: ThemeMode, action: () -> Unit) {
        showSnackbar(getString(messageRes), mode, action)
    }

    /**
     * The icon argument is ignored. Every toast is shown as a dark-themed snackbar.
     */
    final override fun showToastMessage(message: Int, icon: Int?) {
        showSnack(getString(message), ThemeMode.DARK)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // If the previous instance saw onTrimMemory before its state was saved, the recreated
            // screen ends the session right after creation.
            if (savedInstanceState.getBoolean("onTrimMemory")) {
                savedInstanceState.remove("onTrimMemory")
                onSessionTimeout()
            }
        }
    }

    final override fun onDestroy() {
        super.onDestroy()
        // The timer scope is not bound to the lifecycle. Without this cancel, onSessionTimeout
        // could still fire after the activity is destroyed.
        disconnectJob?.cancel()
        disconnectJob = null
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("onTrimMemory", memoryTrimmed)
        super.onSaveInstanceState(outState)
    }

    final override fun onTrimMemory(level: Int) {
        // Once set, the flag stays true for this instance, so every later state save records it.
        memoryTrimmed = true
        super.onTrimMemory(level)
    }

    final override fun onUserInteraction() {
        resetDisconnectTimer()
    }

    /**
     * Обнулить таймер
     */
    private fun resetDisconnectTimer() {
        disconnectJob?.cancel()
        // Each interaction cancels the previous countdown and starts a new one. The timeout
        // therefore counts 5 minutes (300000 ms) from the last interaction. No countdown runs
        // before the first interaction.
        disconnectJob = CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            // 5 минут до сброса сессии
            delay(5 * 60 * 1000L)
            // The wait runs on IO, but onSessionTimeout is called on the main thread so it can
            // touch the UI.
            withContext(Dispatchers.Main) {
                disconnectJob?.cancel()
                // Clearing the reference lets onDestroy and the next reset treat the timer as
                // idle.
                disconnectJob = null
                onSessionTimeout()
            }
        }
    }

    /**
     * Вызвать когда сессия прекратилась
     */
    abstract fun onSessionTimeout()

    /**
     * These view methods are final, so subclasses cannot give them behaviour; all but showBottomSheet
     * (a push's screen on the activity's graph) do nothing. Only showDialog stays open to override.
     */
    final override fun showBottomSheetWithArgs(screenId: Int, addToBackStack: Boolean, clearBackStack: Boolean, directions: NavDirections) {
        // no-op
    }

    final override fun showProgress(gravity: Int, duration: Int, cancel: Boolean, modal: Boolean) {
        // no-op
    }

    final override fun hideProgress() {
        // no-op
    }

    override fun showDialog(directions: NavDirections) {
        // no-op
    }

    final override fun showAlert(directions: NavDirections) {
        // no-op
    }

    final override fun navigateTo(type: NavType) {
        // no-op
    }

    final override fun showScreen(screenId: Int, addToBackStack: Boolean, clearBackStack: Boolean, directions: NavDirections) {
        // no-op
    }

    final override fun showSnackBar(
        labelRes: Int?,
        label: String?,
        iconRes: Int?,
        targetView: View?,
        gravity: Int,
        durationLength: Int,
        drawBackground: Boolean,
        onClose: (() -> Unit)?,
    ) {
        // no-op
    }

    final override fun showToggle(labelId: Int, checked: Boolean, onCheckedChanged: (Boolean) -> Unit) {
        // no-op
    }

    final override fun showBottomSheet(directions: NavDirections) {
        navigateIfExists(directions.actionId, directions.arguments)
    }

    /**
     * Navigates by action or destination id only when the current graph knows it; otherwise the
     * call is dropped, as NavigatorImpl does.
     */
    protected fun navigateIfExists(id: Int, args: Bundle?) {
        // While the activity is made anew (a session ended in onCreate) its host has no controller
        // yet: the step runs once the host is shown.
        val navController = runCatching { navigation.NavControllers.findNavController(this) }
            .getOrElse { window.decorView.post { if (!isDestroyed) navigateIfExists(id, args) }; return }
        val known = navController.currentDestination?.getAction(id) != null ||
            navController.graph.findNode(id) != null
        if (known) navController.navigate(id, args)
    }

    final override fun showInfoDialog(
        titleRes: Int?,
        messageRes: Int?,
        orientation: Int,
        posId: Int?,
        cancelId: Int?,
        titleStr: String?,
        messageStr: String?,
        onPositiveAction: (() -> Unit)?,
        onCancelAction: (() -> Unit)?,
        onResultAction: (() -> Unit)?,
        onDismissAction: (() -> Unit)?,
        onNeutralAction: (() -> Unit)?,
        posIsSheet: Boolean,
    ) {
        // no-op
    }

    final override fun dismissDialog() {
        // no-op
    }

    final override fun closeScreen() {
        // no-op
    }

   final override fun showLoadingIndicator(isLoading: Boolean) {
        // no-op
    }

    final override fun hideLoading(){
        //no-op
    }

    final override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        val configuration = newBase?.resources?.configuration
        // текущий размер текста всегда 1, вне зависимости от настроек UI в системе
        val newConfig = Configuration(configuration).apply { fontScale = 1.0f }
        // applyOverrideConfiguration must run before the activity first reads its resources, which
        // is why it sits in attachBaseContext.
        applyOverrideConfiguration(newConfig)
    }
}
