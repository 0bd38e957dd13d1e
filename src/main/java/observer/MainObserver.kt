package observer

import app.main.observe.MessageObserver
import chat.message.ChatMessage
import com.qualeto.android.presentation.presenter.main.MainPresenter

/**
 * MainPresenter's message callbacks; [kind] selects the behaviour. Kind 0 shows a new chat message
 * on the tab bar.
 */
class MainObserver(private val presenter: MainPresenter, private val kind: Int) : MessageObserver {
    override fun invoke(message: ChatMessage) {
        when (kind) {
            0 -> presenter.viewState?.showTab(message)
        }
    }
}
