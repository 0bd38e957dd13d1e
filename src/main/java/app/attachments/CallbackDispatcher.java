/*
 * Packs nine parameterless callbacks into one Function0, chosen by actionId, with two captured
 * objects that are cast per branch when invoke runs. Several branches pass a DelegateViewHolder's
 * item to a click callback, reading the item at click time rather than when the object is built.
 * Other branches close a dialog after running an action, launch presenter coroutines, or change
 * view visibility before saving. ActionDispatcher2 and DatePickerDialogLauncher build instances
 * with branch 2 and branch 0. Any actionId outside 0 to 8 reaches the default branch, which passes
 * a file to an attachment adapter's callbacks.
 */
package app.attachments;

import androidx.appcompat.app.AlertDialog;

import app.activation.nav.ActionDispatcher;
import app.binding.item.ButtonsProgressBinding;
import app.chat4.AttachmentAdapter;
import app.click.UiEventHandler;
import app.concurrent.CoroutineBuilders;
import app.events.model.PaymentOperation;
import app.flow.SbpSettingsBankListBinding;
import app.home.HomeFragmentBinding;
import app.selection.ItemSelectedCallback;
import app.signature.SignPaymentsBinding;
import app.ui.helpers.StringExtension;
import app.ui.store.DelegateViewHolder;
import app.wallet.list.WalletItem;

import kotlin.collections.CollectionsKt;

import com.qualeto.android.data.db.entity.file.HiceFile;
import com.qualeto.android.feature.crypto.buying.address.WalletAddressFragment;
import com.qualeto.android.feature.crypto.wallet.list.WalletListPresenter;
import com.qualeto.android.feature.home.fragment.HomeFragment;
import com.qualeto.android.feature.payment.signature.ui.fragment.RequestOtpForSend;
import com.qualeto.android.feature.payment.signature.ui.fragment.SignPaymentsFragment;
import com.qualeto.android.feature.payment.signature.ui.fragment.SignPaymentsPresenter;
import com.qualeto.android.presentation.presenter.profile.sbp_settings.bank_list.SbpSettingsBankListPresenter;
import com.qualeto.android.ui.fragment.profile.sbp_settings.bank_list.SbpSettingsBankListFragment;
import com.qualeto.core.ui.widget.ButtonBar;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import kotlin.reflect.KProperty;

// ------------------------------------------------------------------
// CallbackDispatcher — Function0-адаптер (callback без параметров)
// ------------------------------------------------------------------

public final class CallbackDispatcher implements Function0 {
    /**
     * Selects the branch. firstArg and secondArg must have the types that branch casts to, or
     * invoke throws ClassCastException.
     */
    public final int actionId;
    public final Object firstArg;
    public final Object secondArg;

    public CallbackDispatcher(int actionId, Object firstArg, Object secondArg) {
        this.actionId = actionId;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final Object invoke() {
        switch (actionId) {
            // The callback runs before the dialog is dismissed, so the action runs while the
            // dialog is still open. DatePickerDialogLauncher uses this branch for its cancel
            // button.
            case 0: {
                ActionDispatcher callback = (ActionDispatcher) firstArg;
                AlertDialog dialog = (AlertDialog) secondArg;
                callback.invoke();
                dialog.dismiss();
                return Unit.INSTANCE;
            }
            case 1: {
                // Branches 1, 2 and 8 differ only in the callback's type. Each calls getItem when
                // the click fires, so a recycled holder reports the item bound at that moment.
                UiEventHandler callback = (UiEventHandler) firstArg;
                DelegateViewHolder holder = (DelegateViewHolder) secondArg;
                callback.invoke(holder.getItem());
                return Unit.INSTANCE;
            }
            case 2: {
                Function1 callback = (Function1) firstArg;
                DelegateViewHolder holder = (DelegateViewHolder) secondArg;
                callback.invoke(holder.getItem());
                return Unit.INSTANCE;
            }
            case 3: {
                ButtonBar buttonBar = (ButtonBar) firstArg;
                WalletAddressFragment fragment = (WalletAddressFragment) secondArg;
                KProperty<?>[] props = WalletAddressFragment.delegatedProperties;
                // The keyboard is hidden before the presenter is told about the click.
                StringExtension.hideKeyboard(3, buttonBar, false);
                fragment.getPresenter().onButtonBarClicked();
                return Unit.INSTANCE;
            }
            case 4: {
                WalletListPresenter presenter = (WalletListPresenter) firstArg;
                WalletItem wallet = (WalletItem) secondArg;
                String id = wallet.id;
                String walletName = wallet.walletName;
                // The launched job is stored in presenter.scope3, replacing any earlier value. The
                // id and name are copied out of the wallet before the launch.
                presenter.scope3 = CoroutineBuilders.launch(presenter.scope, null, null,
                        new com.qualeto.android.feature.crypto.wallet.list.DeleteWalletCoroutine(presenter, id, walletName, null), 3);
                return Unit.INSTANCE;
            }
            case 5: {
                HomeFragmentBinding binding = (HomeFragmentBinding) firstArg;
                HomeFragment fragment = (HomeFragment) secondArg;
                KProperty<?>[] props = HomeFragment.presenterProperties;
                // This branch only sets the container background from a color resource resolved
                // through the fragment's context. requireContext throws if the fragment is not
                // attached.
                binding.container.setBackgroundColor(fragment.requireContext().getColor(2131100614));
                return Unit.INSTANCE;
            }
            case 6: {
                SignPaymentsFragment fragment = (SignPaymentsFragment) firstArg;
                SignPaymentsBinding binding = (SignPaymentsBinding) secondArg;
                KProperty<?>[] props = SignPaymentsFragment.delegatedProperties;
                SignPaymentsPresenter presenter = fragment.getPresenter();
                // The OTP request is built from the current signatures in two passes: keep the
                // ready operations, then keep their non-null tokens. For example, A ready with
                // token t1, B not ready, and C ready with a null token give [t1].
                Iterable unsigned = (Iterable) presenter.getCurrentSignatures();
                ArrayList readyOps = new ArrayList();
                for (Object item : unsigned) {
                    Object element = item;
                    PaymentOperation operation = (PaymentOperation) element;
                    boolean ready = operation.ready;
                    if (ready) {
                        readyOps.add(element);
                    }
                }
                ArrayList ids = new ArrayList();
                for (Object item : (ArrayList) readyOps) {
                    Object element = item;
                    PaymentOperation operation0 = (PaymentOperation) element;
                    String token = operation0.getToken();
                    if (token != null) {
                        ids.add(token);
                    }
                }
                // The coroutine is launched even when the token list is empty. The remove action
                // is disabled after the launch in every case.
                List converted = CollectionsKt.toList(ids);
                CoroutineBuilders.launch(presenter.scope, null, null, new RequestOtpForSend(presenter, converted, null), 3);
                binding.bottomPanel.setRemoveEnabled(false);
                return Unit.INSTANCE;
            }
            case 7: {
                SbpSettingsBankListBinding binding = (SbpSettingsBankListBinding) firstArg;
                SbpSettingsBankListFragment fragment = (SbpSettingsBankListFragment) secondArg;
                // Two views of the bottom bar are hidden and the main description's visibility is
                // changed before the presenter is asked to save changes.
                ButtonsProgressBinding itemListBinding = binding.bottomBar.content;
                StringExtension.setGone(itemListBinding.pageContainer);
                StringExtension.setGone(itemListBinding.completeVerification);
                itemListBinding.mainDescription.setVisibility(0);
                SbpSettingsBankListPresenter presenter = fragment.presenter;
                if (presenter == null) {
                    presenter = null;
                }
                presenter.saveChanges();
                return Unit.INSTANCE;
            }
            case 8: {
                ItemSelectedCallback callback = (ItemSelectedCallback) firstArg;
                DelegateViewHolder holder = (DelegateViewHolder) secondArg;
                callback.invoke(holder.getItem());
                return Unit.INSTANCE;
            }
            default: {
                // The captured file is passed to the adapter's callbacks, which are read at click
                // time rather than when this object was built.
                AttachmentAdapter adapter = (AttachmentAdapter) firstArg;
                HiceFile file = (HiceFile) secondArg;
                adapter.callbacks.invoke(file);
                return Unit.INSTANCE;
            }
        }
    }
}
