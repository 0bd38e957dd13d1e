package app.chat3;

import androidx.lifecycle.Observer;

import chat.message.ChatMessage;

/**
 * Observer that sends the stored message with the stored action each time the observed data
 * changes.
 */
public final class FileListObserver implements Observer {
    public final MessageSender viewModel;
    public final ChatMessage onLoaded;
    public final In.p_2 action;

    public FileListObserver(MessageSender viewModel, ChatMessage onLoaded, In.p_2 action) {
        this.viewModel = viewModel;
        this.onLoaded = onLoaded;
        this.action = action;
    }
    @Override
    public final void onChanged(Object value) {
        // The observed value is ignored. Every notification launches a new call in the view
        // model's coroutine scope.
        Qo.f_2.c(viewModel.coroutineScope, null, null, new SendingNestedLambda(action, onLoaded, viewModel, null), 3);
    }
}
