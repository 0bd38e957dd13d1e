/*
 * Provides two two-argument callbacks that act on a captured fragment, chosen by kind. Kind 0
 * restores chat state from a bundle, and any other kind handles a tapped payment operation by
 * reporting analytics and then passing the operation to the presenter. Both return Unit.INSTANCE.
 */
package app.net.progress;

import android.os.Bundle;

import com.qualeto.android.domain.entity.operation.Operation;
import com.qualeto.android.payments.ui.PaymentsFragment;
import com.qualeto.android.payments.ui.PaymentsPresenter;
import com.qualeto.android.presentation.presenter.chat.ChatPagePresenter;
import com.qualeto.android.ui.fragment.chat.ChatPageFragment;

import kotlin.jvm.functions.Function2;

import app.ui.screen.BaseFragment;
import app.concurrent.CoroutineBuilders;
import chat.presenter.coroutines.OnBundleSnackRestore;
import kotlin.Unit;
import kotlin.reflect.KProperty;
import analytics.payments.PaymentsAnalyticsEvents;

public final class PairActionLambda implements Function2 {
    public final int kind;
    public final BaseFragment owner;

    /**
     * The arguments come fragment first and kind second. owner is cast to ChatPageFragment or
     * PaymentsFragment by the branch, so the wrong fragment type fails only when invoke runs.
     */
    public PairActionLambda(BaseFragment baseFragment, int i) {
        this.kind = i;
        this.owner = baseFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    ChatPageFragment fragment = (ChatPageFragment) this.owner;
                    String requestKey = (String) obj;
                    Bundle bundle = (Bundle) obj2;
                    ChatPagePresenter presenter = fragment.presenter;
                    // The bundle is passed with the presenter to an OnBundleSnackRestore job
                    // launched in presenterScope.
                    CoroutineBuilders.launch(presenter.presenterScope, null, null, new OnBundleSnackRestore(bundle, presenter, null), 3);
                    return Unit.INSTANCE;
                }
            default:
                {
                    PaymentsFragment fragment = (PaymentsFragment) this.owner;
                    Operation operation = (Operation) obj;
                    int position = (Integer) obj2;
                    KProperty<Object>[] properties = PaymentsFragment.delegatedProperties;
                    PaymentsPresenter presenter = fragment.getPresenter();
                    PaymentsAnalyticsEvents analytics = presenter.analytics;
                    analytics.trackPaymentType(operation.getPaymentType());
                    // The position arrives zero-based and is reported one-based, so the first row,
                    // position 0, is tracked as 1. Both analytics calls happen before
                    // onOperationClicked.
                    analytics.trackPosition(position + 1);
                    presenter.onOperationClicked(operation);
                    return Unit.INSTANCE;
                }
        }
    }
}
