/*
 * Groups six one-argument callbacks behind one kind switch, and each branch casts two captured
 * objects. Branches save a chat draft, run single insert or delete-all operations of data-access
 * objects against the Database passed in, bind a merchant row, and handle a bank chosen in bank
 * search. Depending on the screen's arguments, the bank branch either hands the bank to the parent
 * fragment manager and navigates up, or navigates onward. Every branch returns Unit.INSTANCE.
 */
package app.net.progress;

import app.ui.helpers.ContextUtils;
import app.ui.helpers.FragmentUtilsKt;
import app.ui.helpers.ViewHelper;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.qualeto.android.data.db.entity.auth.ClientDetailsEntity;
import com.qualeto.android.domain.entity.sbp.me2me.Me2MeBank;
import com.qualeto.android.domain.entity.services.peltaria.Merchant;
import com.qualeto.android.presentation.presenter.chat.ChatPagePresenter;
import com.qualeto.android.ui.fragment.card_account.replenishment.me2me.bank_search.FpsMe2MeBankSearchFragment;
import com.qualeto.android.ui.fragment.chat.ChatPageFragment;
import com.qualeto.core.ui.widget.chat.InputChatWidget;
import com.qualeto.core.ui.widget.item.ItemRetail;

import java.util.List;

import chat.message.ChatMessage;
import chat.presenter.coroutines.UpdateDraftJob;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.ui.store.DelegateViewHolder;
import app.dispatch5.CallbackAdapter;
import app.bankaccount.ClientDetailsDaoImpl;
import app.chat.data.MessageDaoImpl;
import app.data.model.ItemInfo;
import app.db.Database;
import app.concurrent.CoroutineBuilders;
import session.room.SessionDaoImpl;
import app.binding2.ItemRetailBinding;
import ui.adapters.DateClickListener;
import bundles.BundleBuilder;
import kotlin.Pair;
import banksearch.BankSearchArgs;
import banksearch.BankSelectedDirections;

public final class ScreenEventLambda implements Function1 {
    /**
     * Chooses the branch: 0 to 4 are listed, and any other value runs the bank-selection default.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public ScreenEventLambda(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                {
                    View view = (InputChatWidget) this.first;
                    ChatPageFragment fragment = (ChatPageFragment) this.second;
                    ChatMessage message = (ChatMessage) obj;
                    // The widget's context is searched for its Activity. When one is found, it is
                    // told of the user interaction before the draft job is launched, and when none
                    // is found the draft is still saved through UpdateDraftJob in presenterScope.
                    Activity activity = ContextUtils.findActivity(view.getContext());
                    if (activity != null) {
                        activity.onUserInteraction();
                    }
                    ChatPagePresenter presenter = fragment.presenter;
                    CoroutineBuilders.launch(presenter.presenterScope, null, null, new UpdateDraftJob(message, presenter, null), 3);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    SessionDaoImpl dao = (SessionDaoImpl) this.first;
                    ItemInfo item = (ItemInfo) this.second;
                    Database db = (Database) obj;
                    // The Database arrives as the argument while the DAO and item are captured, so
                    // the insert runs on whatever database handle the caller supplies.
                    dao.insertAdapter.insert(db, item);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    DelegateViewHolder holder = (DelegateViewHolder) this.first;
                    CallbackAdapter callback = (CallbackAdapter) this.second;
                    List list = (List) obj;
                    ItemRetail itemRetail = ((ItemRetailBinding) holder.binding).root;
                    itemRetail.setMerchantData((Merchant) holder.getItem());
                    // The merchant is set before the click listener. Each bind installs a new
                    // DateClickListener(3, callback, holder) in place of the previous one.
                    itemRetail.setOnClickListener(new DateClickListener(3, callback, holder));
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    MessageDaoImpl dao = (MessageDaoImpl) this.first;
                    List list = (List) this.second;
                    Database db = (Database) obj;
                    // The captured list is handed to deleteAll in one call as an Iterable rather
                    // than row by row.
                    dao.deletionAdapter.deleteAll(db, (Iterable) list);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    ClientDetailsDaoImpl dao = (ClientDetailsDaoImpl) this.first;
                    ClientDetailsEntity entity = (ClientDetailsEntity) this.second;
                    Database db = (Database) obj;
                    // Follows the same pattern as branch 1, but with a client-details entity and
                    // the client-details DAO's insert adapter.
                    dao.insertAdapter.insert(db, entity);
                    return Unit.INSTANCE;
                }
            default:
                {
                    RecyclerView view = (RecyclerView) this.first;
                    FpsMe2MeBankSearchFragment fragment = (FpsMe2MeBankSearchFragment) this.second;
                    Me2MeBank bank = (Me2MeBank) obj;
                    // The keyboard is hidden on the list view first, whichever way the bank is
                    // then handled.
                    ViewHelper.hideKeyboard(1, view, true);
                    // Either hand the bank back to the caller or open the next screen
                    if (((BankSearchArgs) fragment.args.getValue()).returnResult) {
                        // The bank is stored under ME2ME_BANK, and the bundle goes with the
                        // separate key ME2ME_BANK_KEY to g0 on the parent fragment manager. Only
                        // after that does the screen navigate up.
                        Bundle bundle = BundleBuilder.bundleOf(new Pair<>("ME2ME_BANK", bank));
                        fragment.getParentFragmentManager().g0(bundle, "ME2ME_BANK_KEY");
                        FragmentUtilsKt.navigateUp(fragment);
                    } else {
                        // Otherwise navigation to BankSelectedDirections(bank) is attempted
                        // through navigateActionFinallyIfExists.
                        FragmentUtilsKt.navigateActionFinallyIfExists(fragment, new BankSelectedDirections(bank));
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
