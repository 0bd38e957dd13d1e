/*
 * Forwards upload progress from a two-argument callback to the chat screen: the arguments are
 * unboxed as a Long id and a Float progress and passed to the presenter's view.
 */
package chat.presenter.coroutines;

import com.qualeto.android.presentation.presenter.chat.ChatPagePresenter;
import com.qualeto.android.presentation.view.chat.ChatView;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ChatProgressCallback implements Function2 {
    public final ChatPagePresenter presenter;

    public ChatProgressCallback(ChatPagePresenter chatPagePresenter) {
        this.presenter = chatPagePresenter;
    }

    @Override
    public final Object invoke(Object unused1, Object unused2) {
        long id = ((Long) unused1).longValue();
        float progress = ((Float) unused2).floatValue();
        // When the view state is null the update is dropped, not queued.
        ChatView view = this.presenter.getViewState();
        if (view != null) {
            view.showUploadProgress(id, progress);
        }
        return Unit.INSTANCE;
    }
}
