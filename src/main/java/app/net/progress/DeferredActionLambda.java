/*
 * Bundles six zero-argument callbacks into one class. The constructor stores a branch number and
 * two captured objects, and invoke casts those objects to the types its branch expects and acts on
 * them. Branches resend a chat message, forward a list row's item to a dispatcher, hide the
 * keyboard before navigating or saving a wallet address, and hide a loading view before running a
 * wrapped action. Every branch returns Unit.INSTANCE, so an instance can stand wherever a Kotlin
 * no-argument function returning Unit is expected.
 */
package app.net.progress;

import app.ui.helpers.ViewHelper;

import com.qualeto.android.core.analytics.ChatResendType;
import com.qualeto.android.feature.crypto.buying.address.WalletAddressFragment;
import com.qualeto.android.feature.crypto.wallet.add.AddWalletFragment;
import com.qualeto.android.feature.crypto.wallet.add.AddWalletPresenter;
import com.qualeto.android.feature.crypto.wallet.add.SubmitWalletJob;
import com.qualeto.android.presentation.presenter.chat.ChatPagePresenter;
import com.qualeto.android.ui.fragment.chat.ChatPageFragment;
import com.qualeto.core.ui.widget.ButtonBar;

import java.util.List;

import app.flow.SbpBinding;

import app.concurrent.CoroutineBuilders;
import app.dispatch2.SwitchLambda;
import app.dispatch2.ActionDispatcher2;
import app.ui.store.DelegateViewHolder;
import chat.message.ChatMessage;
import chat.presenter.coroutines.SendAgainJob;
import analytics.ChatAnalytics;
import androidx.navigation.ActionOnlyNavDirections;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public final class DeferredActionLambda implements Function0 {
    /**
     * Selects the branch in invoke. Values 0 to 4 have their own cases, and any other value,
     * negatives included, runs the default branch.
     */
    public final int kind;
    /**
     * first and second carry no type of their own, and each branch casts them. A value of the
     * wrong type therefore fails with ClassCastException only when invoke runs, not at
     * construction.
     */
    public final Object first;
    public final Object second;

    public DeferredActionLambda(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    ChatPageFragment fragment = (ChatPageFragment) this.first;
                    ChatMessage message = (ChatMessage) this.second;
                    ChatPagePresenter presenter = fragment.presenter;
                    ChatAnalytics analytics = presenter.chatAnalytics;
                    ChatResendType type = ChatResendType.MESSAGE;
                    List<Long> fileIds = message.fileIds;
                    // The resend is reported before the job is launched. It carries the attachment
                    // count, or null when the message has no fileIds list; a message with three
                    // file ids reports 3.
                    analytics.trackResend(type, fileIds != null ? Integer.valueOf(fileIds.size()) : null);
                    CoroutineBuilders.launch(presenter.sendScope, null, null, new SendAgainJob(message, presenter, null), 3);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ((SwitchLambda) this.first).invoke(((DelegateViewHolder) this.second).getItem());
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    ((ActionDispatcher2) this.first).invoke(((DelegateViewHolder) this.second).getItem());
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    ButtonBar bar = (ButtonBar) this.first;
                    WalletAddressFragment fragment = (WalletAddressFragment) this.second;
                    KProperty<Object>[] properties = WalletAddressFragment.delegatedProperties;
                    ViewHelper.hideKeyboard(3, bar, false);
                    fragment.getPresenter().getViewState().navigate(new ActionOnlyNavDirections(2131364001));
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    ButtonBar bar = (ButtonBar) this.first;
                    AddWalletFragment fragment = (AddWalletFragment) this.second;
                    KProperty<Object>[] properties = AddWalletFragment.delegatedProperties;
                    ViewHelper.hideKeyboard(3, bar, false);
                    AddWalletPresenter presenter = fragment.getPresenter();
                    // An invalid address only triggers onInvalidAddress. A valid one starts a save
                    // unless isSaving is set, so taps made while a save is in progress launch
                    // nothing. The launched job is kept in submitJob.
                    if (presenter.isAddressValid) {
                        if (!presenter.isSaving) {
                            String address = presenter.address;
                            presenter.submitJob = CoroutineBuilders.launch(presenter.scope, null, null,
                                    new SubmitWalletJob(presenter, address, null), 3);
                        }
                    } else {
                        presenter.onInvalidAddress();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    SbpBinding binding = (SbpBinding) this.first;
                    Function0 action = (Function0) this.second;
                    // The loading view is hidden first and the wrapped action runs afterwards, so
                    // the action sees the loading view already hidden.
                    ViewHelper.hide(binding.loadingView);
                    action.invoke();
                    return Unit.INSTANCE;
                }
        }
    }
}
