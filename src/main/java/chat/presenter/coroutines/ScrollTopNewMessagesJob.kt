package chat.presenter.coroutines

import com.google.android.gms.internal.mlkit_common.z_2
import com.qualeto.android.presentation.presenter.chat.ChatPagePresenter
import kotlinx.coroutines.delay

internal suspend fun ChatPagePresenter.scrollTopNewMessagesJob() {
    val messageNear =
        messageSender.repository.database.getMessagesDao().getRecentMessages().getOrNull(1)

    if (messageNear != null) {
        z_2.o {
            scrollTopNewMessagesScrollJob(messageNear)
        }
    }

    // The finish step runs after the 100 ms delay even when no earlier message was found.
    delay(100)

    z_2.o {
        scrollTopNewMessagesFinishJob()
    }
}
