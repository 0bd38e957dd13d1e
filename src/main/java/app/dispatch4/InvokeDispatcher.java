/*
 * Packs several small UI actions into one no-argument Kotlin function, each returning Unit. The
 * constructor stores variant and two payload objects, and invoke casts first and second to the
 * types the chosen branch needs, so the pair passed in must match the variant or the call fails
 * with ClassCastException. Some branches touch views and navigation directly, while others hand
 * the payload to a presenter or an item callback.
 */
package app.dispatch4;

import androidx.fragment.app.Fragment;

import app.binding.item.ListScreenBinding;
import app.callbacks.DispatchingCallback;
import app.concurrent.CoroutineBuilders;
import app.feature.navargs.DispatchConsumer;
import app.ui.helpers.FragmentUtilsKt;
import app.ui.helpers.ViewHelper;
import app.ui.store.DelegateViewHolder;

import chat.message.ChatMessage;

import com.qualeto.android.R;
import com.qualeto.android.domain.entity.common.HiceFile;
import com.qualeto.android.feature.crypto.limits.LimitsFragment;
import com.qualeto.android.feature.crypto.limits.LimitsPresenter;
import com.qualeto.android.feature.crypto.limits.RemoveFileCoroutine;
import com.qualeto.android.feature.crypto.wallet.add.AddWalletFragment;
import com.qualeto.android.presentation.presenter.chat.ChatPagePresenter;
import com.qualeto.android.services.feature.peltaria.ui.employees.adding.error.CantEmployYourselfFragment;
import com.qualeto.android.ui.fragment.chat.ChatPageFragment;
import com.qualeto.core.ui.widget.ButtonBar;

import androidx.navigation.ActionOnlyNavDirections;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import kotlin.reflect.KProperty;

public final class InvokeDispatcher implements Function0 {
    /**
     * Branch selector for invoke: values 0 to 6 pick a case, and any other value takes the default
     * branch.
     */
    public final int variant;
    public final Object first;
    public final Object second;

    public InvokeDispatcher(int variant, Object first, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                ListScreenBinding listScreenBinding = (ListScreenBinding) this.first;
                Fragment fragment = (FileSelectorSheet) this.second;
                // Fades the list in, passing 400 and an offset read from a dimension resource; the
                // completion callback does nothing.
                ViewHelper.animateOnceFade(listScreenBinding.recycler, 400L, fragment.getResources().getDimensionPixelOffset(2131165451), () -> Unit.INSTANCE);
                return unit;
            // Cases 1 and 2 call getItem when invoke runs, not when the dispatcher is built, so a
            // recycled holder passes the item it is bound to at that moment.
            case 1:
                ((DispatchingCallback) this.first).invoke(((DelegateViewHolder) this.second).getItem());
                return unit;
            case 2:
                ((DispatchConsumer) this.first).invoke(((DelegateViewHolder) this.second).getItem());
                return unit;
            case 3:
                ChatPageFragment chatPageFragment = (ChatPageFragment) this.first;
                ChatMessage chatMessage = (ChatMessage) this.second;
                ChatPagePresenter chatPagePresenter = chatPageFragment.presenter;
                if (chatPagePresenter == null) {
                    chatPagePresenter = null;
                }
                chatPagePresenter.handleMessage(chatMessage);
                return unit;
            case 4:
                LimitsFragment limitsFragment = (LimitsFragment) this.first;
                HiceFile hiceFile = (HiceFile) this.second;
                KProperty<Object>[] properties = LimitsFragment.delegatedProperties;
                LimitsPresenter limitsPresenter = limitsFragment.getPresenter();
                // Starts file removal for the chosen file as a coroutine in the limits presenter's
                // scope.
                CoroutineBuilders.launch(limitsPresenter.scope, null, null, new RemoveFileCoroutine(hiceFile, limitsPresenter, null), 3);
                return unit;
            case 5:
                ButtonBar buttonBar = (ButtonBar) this.first;
                AddWalletFragment addWalletFragment = (AddWalletFragment) this.second;
                KProperty<Object>[] properties2 = AddWalletFragment.delegatedProperties;
                // Hides the keyboard for the button bar first, then asks the view state to open
                // the text address input as a bottom sheet.
                ViewHelper.hideKeyboard(3, buttonBar, false);
                addWalletFragment.getPresenter().getViewState().showBottomSheet(new ActionOnlyNavDirections(R.id.textAddressInputFragment));
                return unit;
            case 6:
                CantEmployYourselfFragment cantEmployYourselfFragment = (CantEmployYourselfFragment) this.first;
                String str = (String) this.second;
                KProperty<Object>[] properties3 = CantEmployYourselfFragment.presenterProperties;
                // Opens the link held in second through the shared fragment helper.
                FragmentUtilsKt.openLink(cantEmployYourselfFragment, str);
                return unit;
            // Any variant above 6 lands here and drops the id in second from the presenter's
            // pending ids; an id that is not present leaves them unchanged.
            default:
                ((ChatPagePresenter) this.first).pendingIds.remove((String) this.second);
                return unit;
        }
    }
}
