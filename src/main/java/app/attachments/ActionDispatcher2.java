/*
 * Packs nine unrelated callbacks into one Function1. The constructor fixes a branch number and two
 * captured objects. invoke(input) picks the branch, casts both captured objects and the input to
 * that branch's types, and runs it. Branches update a date field, check text length, bind list
 * rows, insert into a database, and launch payment coroutines on presenter scopes. A branch number
 * must be paired with objects of the right types when the object is built, since a mismatch only
 * shows up as a ClassCastException once invoke runs. Rows bound here get click handlers built from
 * CallbackDispatcher or ActionLambda.
 */
package app.attachments;

import analytics.payments.PaymentsAnalyticsEvents;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import app.dispatch5.CallbackAdapter;
import app.applicationform.CodeSelectionCallback;
import app.bankaccount.AccountDaoImpl;
import app.binding.item.ItemListViewBinding;
import app.binding.list.InflatedItemListHolder;
import app.binding2.ItemListBinding;
import app.calendar.model.DateTypeItem;
import app.click.UiEventHandler;
import app.concurrent.CoroutineBuilders;
import app.db.Database;
import app.dispatch.RateFragment;
import app.flow.PaymentConfirmationBinding;
import app.flow.SbpBinding;
import app.model3.Code;
import app.rate.RateFragmentBinding;
import app.ui.helpers.FragmentUtilsKt;
import app.ui.navigation.ActionLambda;
import app.ui.span.CustomTypefaceSpan;
import app.ui.store.DelegateViewHolder;

import com.qualeto.android.domain.entity.common.HiceFile;
import com.qualeto.android.feature.crypto.buying.recent.adapter.InternalWallet;
import com.qualeto.android.feature.payment.budget.ui.fragment.budgetpayment.EnsPaymentFragment;
import com.qualeto.android.feature.payment.budget.ui.fragment.budgetpayment.EnsPaymentPresenter;
import com.qualeto.android.presentation.presenter.business_account.foreign_exchange_transactions.incoming.confirmation.PaymentConfirmationPresenter;
import com.qualeto.android.presentation.presenter.business_account.foreign_exchange_transactions.incoming.confirmation.ProgressUpdateCoroutine;
import com.qualeto.android.ui.fragment.business_account.foreign_exchange_transactions.incoming.confirmation.PaymentConfirmationFragment;
import com.qualeto.android.ui.fragment.card_payment.sbp.payment.SbpPaymentFragment;
import com.qualeto.android.ui.fragment.card_payment.sbp.payment.SbpPaymentPresenter;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.item.ItemList;
import com.qualeto.core.ui.widget.replenishment.ReplenishmentView;

import kotlin.jvm.functions.Function1;

import kotlin.Lazy;
import kotlin.Unit;

import kotlin.reflect.KProperty;

import resources.FontResolver;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import moxy.PresenterScopeKt;

// ------------------------------------------------------------------
// ActionDispatcher2 — Function1-адаптер
// ------------------------------------------------------------------

public final class ActionDispatcher2 implements Function1 {
    /**
     * Selects the branch in invoke. Any value other than 0 to 8 falls to the default branch, which
     * checks the length of payment-confirmation text.
     */
    public final int actionId;
    /**
     * First captured object. Its expected type depends on actionId, for example a DatePickerView
     * for 0 or an AccountDaoImpl for 3.
     */
    public final Object firstArg;
    public final Object secondArg;

    public ActionDispatcher2(int actionId, Object firstArg, Object secondArg) {
        this.actionId = actionId;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final Object invoke(Object input) {
        // Every branch returns Unit.INSTANCE, and the input is cast to the type its own branch expects.
        switch (actionId) {
            // The input is the chosen DateTypeItem. Its text field is a string resource id
            // resolved through the captured Context, and the resolved string becomes the second
            // argument to DatePickerView.update; the other arguments are fixed.
            case 0: {
                DatePickerView view = (DatePickerView) firstArg;
                Context context = (Context) secondArg;
                DateTypeItem item = (DateTypeItem) input;
                DatePickerView.update(view, null, context.getString(item.text), null, 5);
                return Unit.INSTANCE;
            }
            case 1: {
                RateFragmentBinding binding = (RateFragmentBinding) firstArg;
                RateFragment fragment = (RateFragment) secondArg;
                CharSequence text = (CharSequence) input;
                CharSequence trimmed = StringsKt.trim(text);
                // Whitespace is removed everywhere, not just at the ends, so the 500-character
                // limit counts only non-space characters. For example, "  a b  c " trims to "a b
                // c" and then becomes "abc", length 3.
                String rawText = Pattern.compile("\\s").matcher(trimmed).replaceAll("");
                // Going over the limit only shows a snackbar anchored to the toolbar. The text
                // itself is left as it is.
                if (rawText.length() > 500) {
                    HiceToolbar toolbar = binding.toolbar;
                    FragmentUtilsKt.showSnackbar(fragment, 2132019362, null, 2131231530, toolbar, android.view.Gravity.TOP, 0, true, null);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                DelegateViewHolder vh = (DelegateViewHolder) firstArg;
                CodeSelectionCallback callbacks = (CodeSelectionCallback) secondArg;
                List list = (List) input;
                // The holder's binding is cast to ItemListBinding, so this branch only suits
                // holders whose binding has that type.
                ItemListBinding binding = (ItemListBinding) vh.binding;
                ItemList root = binding.item;
                Code item0 = (Code) vh.getItem();
                root.setTitle(item0.code);
                Context ctx = root.getContext();
                Typeface typeface = FontResolver.getFont(ctx, 2131296271);
                Code item1 = (Code) vh.getItem();
                String desc = item1.description;
                Code item2 = (Code) vh.getItem();
                String title = item2.title;
                // Highlighting runs only when the title is non-null and contains the description,
                // ignoring case. Otherwise the plain title is set as the main description.
                if (title != null && StringsKt.contains(title, desc, true)) {
                    SpannableStringBuilder builder = new SpannableStringBuilder(title);
                    // The index is found on lower-cased copies so it agrees with the
                    // case-insensitive check above. For title "Pay Tax" and description "tax",
                    // start is 4 and end is 7, so only "Tax" gets the typeface span.
                    int start = StringsKt.indexOf(
                            title.toLowerCase(Locale.ROOT),
                            desc.toLowerCase(Locale.ROOT),
                            0,
                            false
                    );
                    int end = start + desc.length();
                    builder.setSpan(new CustomTypefaceSpan(typeface), start, end, 34);
                    root.setMainDescription(builder);
                } else {
                    root.setMainDescription(title);
                }
                // The click listener is rebuilt on every bind, so it captures this holder and the
                // current callbacks.
                root.setOnClickListener(new ActionLambda(1, callbacks, vh));
                return Unit.INSTANCE;
            }
            case 3: {
                // The input is the Database. The captured list is handed to the DAO's insert
                // adapter together with it.
                AccountDaoImpl dao = (AccountDaoImpl) firstArg;
                ArrayList list = (ArrayList) secondArg;
                Database db = (Database) input;
                dao.insertAdapter.insert(db, list);
                return Unit.INSTANCE;
            }
            case 4: {
                DelegateViewHolder vh = (DelegateViewHolder) firstArg;
                Function1 callbacks = (Function1) secondArg;
                List list = (List) input;
                ItemList root = ((InflatedItemListHolder) vh.binding).itemList;
                // The item is read from the holder again for each field, so all three fields come
                // from the wallet bound at this moment.
                InternalWallet wallet = (InternalWallet) vh.getItem();
                root.setTitle(wallet.getWalletName());
                InternalWallet wallet1 = (InternalWallet) vh.getItem();
                root.setMainDescription(wallet1.getAddress());
                InternalWallet wallet2 = (InternalWallet) vh.getItem();
                ItemList.showIcon(root, wallet2.getIcon(), null, 2);
                // Clicks go through CallbackDispatcher branch 2, which passes the holder's item,
                // read when the click happens, to the captured callback.
                root.setOnClickListener(new CallbackDispatcher(2, callbacks, vh));
                // Truncation is set for the whole row first. The main description then gets its
                // own single-line mode and middle ellipsis, so for that view the middle setting is
                // the one applied last.
                root.setSingleLineAndTruncate(TextUtils.TruncateAt.START);
                root.setLeftIcon(Integer.valueOf(2131231688));
                TextUtils.TruncateAt ellipsize = TextUtils.TruncateAt.MIDDLE;
                ItemListViewBinding itemBinding = root.binding;
                // ellipsize is a non-null constant here, so the description is always made
                // single-line.
                itemBinding.mainDescription.setSingleLine(ellipsize != null);
                itemBinding.mainDescription.setEllipsize(ellipsize);
                return Unit.INSTANCE;
            }
            case 5: {
                EnsPaymentFragment fragment = (EnsPaymentFragment) firstArg;
                ReplenishmentView view = (ReplenishmentView) secondArg;
                KProperty<?>[] props = EnsPaymentFragment.presenterProperties;
                // The presenter is read through the fragment's property delegate, using the first
                // entry of presenterProperties.
                EnsPaymentPresenter presenter = (EnsPaymentPresenter) fragment.presenterDelegate.getValue(fragment, props[0]);
                Double amountValue = view.getAmount();
                // The amount read from the replenishment view travels in a SendPaymentJob launched
                // on the presenter's scope.
                CoroutineBuilders.launch(
                        presenter.scope,
                        null,
                        null,
                        new com.qualeto.android.feature.payment.budget.ui.fragment.budgetpayment.SendPaymentJob(presenter, amountValue, null),
                        3
                );
                return Unit.INSTANCE;
            }
            case 6: {
                PaymentConfirmationPresenter presenter = (PaymentConfirmationPresenter) firstArg;
                HiceFile file = (HiceFile) secondArg;
                // The input is a boxed Float. Each progress value launches a separate
                // ProgressUpdateCoroutine in the presenter scope, one coroutine per call.
                float progress = (Float) input;
                CoroutineBuilders.launch(PresenterScopeKt.getPresenterScope(presenter), null, null,
                        new ProgressUpdateCoroutine(presenter, file, progress, null), 3);
                return Unit.INSTANCE;
            }
            case 7: {
                SbpPaymentFragment fragment = (SbpPaymentFragment) firstArg;
                SbpBinding binding = (SbpBinding) secondArg;
                double amount = (Double) input;
                SbpPaymentPresenter presenter = fragment.presenter;
                if (presenter == null) {
                    presenter = null;
                }
                // The isSending flag gates both the analytics event and the send coroutine, so
                // while it is true, this branch launches nothing.
                if (!presenter.isSending) {
                    Boolean hidden = true;
                    PaymentsAnalyticsEvents analyticsEvents = (PaymentsAnalyticsEvents) ((Lazy) presenter.analytics).getValue();
                    analyticsEvents.onLocationSelected(hidden, presenter.amount, presenter.commissionAmount);
                    CoroutineBuilders.launch(presenter.scope, null, null,
                            new com.qualeto.android.ui.fragment.card_payment.sbp.payment.RequestSendPaymentCoroutine(presenter, amount, null), 3);
                }
                // The send button is disabled whether or not a send was started.
                binding.sendButton.setEnabled(false);
                return Unit.INSTANCE;
            }
            case 8: {
                UiEventHandler handler = (UiEventHandler) firstArg;
                CallbackAdapter adapter = (CallbackAdapter) secondArg;
                DelegateViewHolder holder = (DelegateViewHolder) input;
                // The input is the holder to bind. A new RecipientAction wrapping it with the
                // captured handler and adapter is passed to holder.bind.
                Function1 action = new com.qualeto.android.feature.payment.budget.ui.fragment.budget.recipient.RecipientAction(holder, handler, adapter, 2);
                holder.bind(action);
                return Unit.INSTANCE;
            }
            default: {
                // Unlike case 1, this branch checks the raw length without trimming or removing
                // whitespace, so 501 spaces already exceed the limit.
                PaymentConfirmationBinding binding = (PaymentConfirmationBinding) firstArg;
                PaymentConfirmationFragment fragment = (PaymentConfirmationFragment) secondArg;
                CharSequence text = (CharSequence) input;
                KProperty<?>[] props = PaymentConfirmationFragment.delegatedProperties;
                int length = text.length();
                if (length > 500) {
                    HiceToolbar toolbar = binding.toolbar;
                    FragmentUtilsKt.showSnackbar(fragment, 2132019437, null, 2131231530, toolbar, android.view.Gravity.TOP, 0, false, null);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
