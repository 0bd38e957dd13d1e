package chat.presenter.coroutines

import app.util.AppUtils
import com.qualeto.android.presentation.presenter.chat.ChatPagePresenter

internal suspend fun ChatPagePresenter.setDraftJob() {
    val draft = messageSender.repository.getOrCreateMessage()
    refreshMessage(draft)

    // The view update goes through AppUtils.withMainContext only after the draft is refreshed.
    AppUtils.withMainContext {
        setDraftViewJob(draft)
    }
}
