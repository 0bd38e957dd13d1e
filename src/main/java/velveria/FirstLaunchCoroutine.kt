/*
 * Launches two concurrent coroutines in the receiving scope; each can show the root presenter's
 * dashboard, switching to the main context before doing so.
 */
package velveria

import app.util.AppUtils
import com.qualeto.android.R
import com.qualeto.android.presentation.presenter.root.RootPresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Suppress("KotlinConstantConditions", "DEPRECATION")
fun CoroutineScope.firstLaunchCoroutine(presenter: RootPresenter) {
    launch {
        presenter.dataSource.getServices()
        with(presenter.lazyScope.value) {
            if (load()) {
                AppUtils.withMainContext {
                    presenter.viewState.showDashboard()
                }
            }
        }
    }

    launch {
        presenter.lazyDelegate.value.getSource().collect {

            // Only emissions whose fromClient is explicitly false count; true or null are ignored.
            if (it.fromClient == false) {
                val navigatorId = presenter.navigator.currentDestinationId()
                // Skipped while the chat dialog is the current destination; a null id still shows
                // the dashboard.
                if (navigatorId == null || navigatorId != R.id.dialog_chat) {
                    AppUtils.withMainContext {
                        presenter.viewState?.showDashboard()
                    }
                }
            }
        }
    }
}
