package chat.presenter.coroutines

import com.google.android.gms.internal.mlkit_common.z_2
import com.qualeto.android.presentation.presenter.chat.ChatPagePresenter

internal suspend fun ChatPagePresenter.setDraftJob() {
    val draft = messageSender.repository.getOrCreateMessage()
    refreshMessage(draft)

    // The view update goes through z_2.o only after the draft is refreshed.
    z_2.o {
        setDraftViewJob(draft)
    }
}
