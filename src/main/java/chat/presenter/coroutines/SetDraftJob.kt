package chat.presenter.coroutines

import app.util.UiHelpers
import com.qualeto.android.presentation.presenter.chat.ChatPagePresenter

internal suspend fun ChatPagePresenter.setDraftJob() {
    val draft = messageSender.repository.getOrCreateMessage()
    refreshMessage(draft)

    // The view update goes through UiHelpers.withMainContext only after the draft is refreshed.
    UiHelpers.withMainContext {
        setDraftViewJob(draft)
    }
}
