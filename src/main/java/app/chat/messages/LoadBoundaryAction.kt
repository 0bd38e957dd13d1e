/*
 * Wraps one fixed load state, so invoking the action passes that state to the boundary callback.
 */
package app.chat.messages

import com.qualeto.android.data.repository.chat.ChatDataSourceState

class LoadBoundaryAction(
    private val callback: MessagesBoundaryCallback,
    private val state: ChatDataSourceState,
) {

    operator fun invoke() {
        callback.setState(state)
    }

}
