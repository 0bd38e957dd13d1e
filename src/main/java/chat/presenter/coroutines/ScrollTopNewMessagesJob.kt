/*
 * Marks a recent message as fully loaded on the view, then ends the loading state.
 */
package chat.presenter.coroutines

import app.util.AppUtils
import com.qualeto.android.presentation.presenter.chat.ChatPagePresenter
import kotlinx.coroutines.delay

internal suspend fun ChatPagePresenter.scrollTopNewMessagesJob() {
    // Takes the second entry, so with fewer than two messages the progress step is skipped.
    val messageNear =
        messageSender.repository.database.getMessagesDao().getRecentMessages().getOrNull(1)

    if (messageNear != null) {
        AppUtils.withMainContext {
            scrollTopNewMessagesScrollJob(messageNear)
        }
    }

    delay(100)

    AppUtils.withMainContext {
        scrollTopNewMessagesFinishJob()
    }
}
