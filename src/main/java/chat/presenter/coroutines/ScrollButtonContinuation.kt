package chat.presenter.coroutines

import com.google.android.gms.internal.mlkit_common.z_2
import com.qualeto.android.presentation.presenter.chat.ChatPagePresenter

internal suspend fun onScrollButton(
    presenter: ChatPagePresenter,
) {
    var finalize = presenter.messageSender
    var detached = finalize.getDatabase().appDatabase.messageDao().firstVisible()
    // A null result hides the scroll button and shows progress using unreadCount. Otherwise the
    // button is shown with progress for the returned message.
    if (detached == null) {
        presenter.setScrollVisible(false)
        z_2.o {
            var viewState = presenter.getViewState()
            viewState?.showProgressAnimation(presenter.unreadCount)
        }
    } else {
        presenter.setScrollVisible(true)
        z_2.o {
            presenter.getViewState()
                ?.showMessageProgress(
                    detached,
                    1,
                    125.0f
                )
        }
    }
}
