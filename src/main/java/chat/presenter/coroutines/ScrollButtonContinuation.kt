/*
 * Chooses the scroll-related view state from the message DAO's firstVisible result. A null result
 * hides the scroll flag and shows the progress animation with the unread count. Otherwise it shows
 * the scroll flag and passes the found message to showMessageProgress.
 */
package chat.presenter.coroutines

import app.util.AppUtils
import com.qualeto.android.presentation.presenter.chat.ChatPagePresenter

internal suspend fun onScrollButton(
    presenter: ChatPagePresenter,
) {
    var finalize = presenter.messageSender
    var detached = finalize.getDatabase().appDatabase.messageDao().firstVisible()
    if (detached == null) {
        // The presenter's scroll flag is set before switching to the main context, so it is
        // already updated when the view call runs.
        presenter.setScrollVisible(false)
        AppUtils.withMainContext {
            var viewState = presenter.getViewState()
            viewState?.showProgressAnimation(presenter.unreadCount)
        }
    } else {
        presenter.setScrollVisible(true)
        AppUtils.withMainContext {
            presenter.getViewState()
                ?.showMessageProgress(
                    detached,
                    1,
                    125.0f
                )
        }
    }
}
