/*
 * Reacts to a combined chat update of a load Result, a data-source state and a boundary state: it
 * settles the loading indicator, stores the boundary state and refreshes the view, then launches
 * InitChat with the same result in the presenter's coroutine scope.
 */
package chat.presenter.coroutines;

import app.chat.messages.ChatBoundaryState;
import app.crypto.result.Result;

import com.qualeto.android.data.repository.chat.ChatDataSourceState;
import com.qualeto.android.presentation.presenter.chat.ChatPagePresenter;
import com.qualeto.android.presentation.presenter.chat.InitChat;
import com.qualeto.android.presentation.view.chat.ChatView;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class ChatStateCallback implements Function3 {
    public final ChatPagePresenter presenter;

    public ChatStateCallback(ChatPagePresenter chatPagePresenter) {
        this.presenter = chatPagePresenter;
    }

    @Override
    public final Object invoke(Object unused1, Object unused2, Object unused3) {
        Result result = (Result) unused1;
        ChatDataSourceState chatState = (ChatDataSourceState) unused2;
        ChatBoundaryState chatBoundaryState = (ChatBoundaryState) unused3;

        boolean failureControl = result instanceof Result.Failure;
        // Failure and Exclusion both count as unsuccessful; any other result simply hides the
        // loader. An unsuccessful result during ERROR_FIRST_LOADING leaves the loader alone and
        // calls setOnlineStatus(true), while a Failure in any other state still hides it. A null
        // chatState in this branch throws NullPointerException from the enum switch.
        boolean motionControl = result instanceof Result.Exclusion || failureControl;
        if (!motionControl) {
            this.presenter.hideLoadingIndicator();
        } else {
            switch (chatState) {
                case ERROR_FIRST_LOADING:
                    ChatView viewState2 = this.presenter.getViewState();
                    if (viewState2 != null) {
                        viewState2.setOnlineStatus(true);
                    }
                    break;
                default:
                    this.presenter.hideLoadingIndicator();
                    break;
            }
        }

        ChatPagePresenter presenter = this.presenter;
        // The boundary state is stored before refreshChat on every path, whatever the result was.
        presenter.setBoundaryState(chatBoundaryState);
        ChatView viewState3 = presenter.getViewState();
        if (viewState3 != null) {
            viewState3.refreshChat();
        }

        InitChat initChat = new InitChat(this.presenter, result);
        // launch returns without waiting, so InitChat starts only after the refresh above and is
        // cancelled with the presenter's scope.
        BuildersKt.launch(this.presenter.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> initChat.invoke(continuation));
        return Unit.INSTANCE;
    }
}
