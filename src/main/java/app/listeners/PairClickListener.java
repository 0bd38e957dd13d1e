/*
 * Uses the same dispatch scheme as the other listeners in this package: a fixed case number
 * chooses which of eight click actions runs, and target and extra are cast to the types that case
 * needs. The cases set a statement period label, pass a view holder's item to a callback, copy an
 * operation value, start payment creation or a promo-code check as coroutines in a presenter's
 * scope, open recipient search, or hand a manager's login to a callback. Items are read from the
 * holder only at click time, so the callback gets whatever item the holder carries when tapped.
 */
package app.listeners;

import kotlin.reflect.KProperty;

import debt.ActionDispatcher;

import app.ui.helpers.EditTextUtilsKt;
import app.ui.helpers.FragmentUtilsKt;

import binding.CounterPartyFormBinding;

import app.flow.PromoCodeBinding;
import app.flow.StatementsBinding;
import app.flow.OperationDetailsBinding;

import app.ui.adapter.ViewBindingAction;

import app.ui.store.DelegateViewHolder;

import app.advisor.ManagerGroup;

import app.callbacks.DispatchingCallback;

import app.packageinfo.AppUtils;

import app.payment.commission.CreatePaymentCoroutine;

import android.view.View;

import com.qualeto.android.domain.entity.organization.AccountType;
import com.qualeto.android.feature.payment.requisites.ui.fragment.ToInnerSearchRecipient;
import com.qualeto.android.feature.payment.requisites.ui.fragment.recipient.RecipientFragment;
import com.qualeto.android.presentation.presenter.payment.new_payment_preview.NewPaymentPreviewPresenter;
import com.qualeto.android.ui.fragment.auth.flow.promocode.OnInputPromoCodeContinuation;
import com.qualeto.android.ui.fragment.auth.flow.promocode.PromoCodeFragment;
import com.qualeto.android.ui.fragment.auth.flow.promocode.PromoCodePresenter;
import com.qualeto.android.ui.fragment.business_account.statements.create_statement.CreateStatementsFragment;
import com.qualeto.android.ui.fragment.home.operation_details.OperationDetailsFragment;
import com.qualeto.android.ui.fragment.payment.new_payment_preview.NewPaymentPreviewFragment;
import com.qualeto.core.ui.widget.HiceToolbar;

import java.util.Date;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Fields are fixed at construction, and caseId alone decides how target and extra are interpreted.
 */
public final class PairClickListener implements View.OnClickListener {
    public final int caseId;
    public final Object target;
    public final Object extra;

    public PairClickListener(int caseId, Object target, Object extra) {
        this.caseId = caseId;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        int caseId = this.caseId;
        Object target = this.target;
        Object extra = this.extra;
        switch (caseId) {
            case 0: {
                StatementsBinding binding = (StatementsBinding) target;
                CreateStatementsFragment fragment = (CreateStatementsFragment) extra;
                KProperty<Object>[] properties = CreateStatementsFragment.delegatedProperties;
                // weekRange gets today's date and the count 7, and formatDateRange turns the
                // result into the period label text. PayloadClickListener uses 90 and 30 in the
                // same way.
                binding.periodText.setText(fragment.formatDateRange(AppUtils.weekRange(new Date(), 7)));
                break;
            }
            case 1: {
                ViewBindingAction action = (ViewBindingAction) target;
                DelegateViewHolder holder = (DelegateViewHolder) extra;
                // The item is fetched when the click happens, not when the listener is built.
                action.invoke(holder.getItem());
                break;
            }
            case 2: {
                ActionDispatcher dispatcher = (ActionDispatcher) target;
                DelegateViewHolder holder = (DelegateViewHolder) extra;
                // Same as case 1, but the receiver is the ActionDispatcher from the debt package.
                dispatcher.invoke(holder.getItem());
                break;
            }
            case 3: {
                OperationDetailsFragment fragment = (OperationDetailsFragment) target;
                OperationDetailsBinding binding = (OperationDetailsBinding) extra;
                // Both the copied value and its caption come from the binding's primary fields.
                fragment.showCopyMessage(binding.primaryValue.getText(), binding.primaryLabel.getText());
                break;
            }
            case 4: {
                HiceToolbar toolbar = (HiceToolbar) target;
                NewPaymentPreviewFragment fragment = (NewPaymentPreviewFragment) extra;
                // The toolbar option is switched off before the coroutine is launched, and this
                // listener never turns it back on.
                toolbar.setOnOptionEnabled(false);
                NewPaymentPreviewPresenter presenter = fragment.presenter;

                // Launching with an empty context and the default start mode schedules
                // CreatePaymentCoroutine in the presenter's scope, so cancelling that scope also
                // cancels the job.
                BuildersKt.launch(presenter.presenterScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CreatePaymentCoroutine(presenter, null));
                break;
            }
            case 5: {
                RecipientFragment fragment = (RecipientFragment) target;
                CounterPartyFormBinding binding = (CounterPartyFormBinding) extra;
                KProperty<Object>[] properties = RecipientFragment.presenterProperties;
                // The text from the third input and AccountType.RKO go into a
                // ToInnerSearchRecipient direction, which navigateWithSlide opens from this
                // fragment.
                String text = EditTextUtilsKt.nonEmptyText(binding.thirdInput);
                FragmentUtilsKt.navigateWithSlide(fragment, new ToInnerSearchRecipient(AccountType.RKO, text));
                break;
            }
            case 6: {
                PromoCodeFragment fragment = (PromoCodeFragment) target;
                PromoCodeBinding binding = (PromoCodeBinding) extra;
                KProperty<Object>[] properties = PromoCodeFragment.presenterProperties;
                // The presenter is read directly from presenterDelegate, keyed by the first entry
                // of presenterProperties.
                PromoCodePresenter presenter = (PromoCodePresenter) fragment.presenterDelegate.getValue(fragment, PromoCodeFragment.presenterProperties[0]);
                String promoCode = EditTextUtilsKt.trimmedText(binding.promoCodeInput);
                // The view state enters loading before the check is launched. The trimmed code is
                // captured at click time and passed into OnInputPromoCodeContinuation.
                presenter.getViewState().setLoading(true);
                BuildersKt.launch(presenter.presenterScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OnInputPromoCodeContinuation(presenter, promoCode, null));
                break;
            }
            default: {
                ManagerGroup manager = (ManagerGroup) target;
                DispatchingCallback callback = (DispatchingCallback) extra;
                // Any caseId other than 0 to 6 reaches this branch. Without a telegramLogin, the
                // click does nothing.
                String telegramLogin = manager.telegramLogin;
                if (telegramLogin != null) {
                    callback.invoke(telegramLogin);
                }
            }
        }

    }
}
