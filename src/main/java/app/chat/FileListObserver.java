/*
 * Acts as an observer whose onChanged ignores the emitted value and launches a coroutine in the
 * view model's scope running SendingNestedLambda with action, onLoaded and the view model.
 */
package app.chat;

import androidx.lifecycle.Observer;

import chat.message.ChatMessage;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class FileListObserver implements Observer {
    public final MessageSender viewModel;
    public final ChatMessage onLoaded;
    public final Function3 action;

    public FileListObserver(MessageSender viewModel, ChatMessage onLoaded, Function3 action) {
        this.viewModel = viewModel;
        this.onLoaded = onLoaded;
        this.action = action;
    }
    @Override
    public final void onChanged(Object value) {
        // Each change starts its own coroutine with an empty extra context and default start.
        // Nothing here cancels or waits for earlier launches, so rapid changes can leave several
        // running at once.
        BuildersKt.launch(viewModel.getCoroutineScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SendingNestedLambda(action, onLoaded, viewModel, null));
    }
}
