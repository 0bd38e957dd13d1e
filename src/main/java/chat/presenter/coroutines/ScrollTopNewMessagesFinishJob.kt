/*
 * Clears both loading indicators on the view, and does nothing when no view is attached.
 */
package chat.presenter.coroutines

import com.qualeto.android.presentation.presenter.chat.ChatPagePresenter

internal suspend fun ChatPagePresenter.scrollTopNewMessagesFinishJob() {
    viewState?.hideLoading()
    viewState?.setLoadingMore(false)
}
