/*
 * Records each call made on the sign-payments view as a Moxy ViewCommand and passes it on to every
 * attached view, so that a view attaching later, such as one rebuilt after a configuration change,
 * can be brought up to date by replaying the queued commands. Each public method builds its
 * command, hands it to viewCommands.beforeApply so the command's strategy can queue it, calls the
 * same method on each view in views, and then calls afterApply. OneExecutionStateStrategy commands
 * leave the queue once applied, so they run once. AddToEndSingleStrategy commands stay queued and
 * replace an earlier command of the same class, so only the latest values are replayed. When no
 * view is attached, the delivery loop and afterApply are both skipped, and the command waits in
 * the queue.
 */
package com.qualeto.android.feature.payment.signature.ui.fragment;

import app.events.model.PaymentOperation;
import app.model.Currency2;
import android.view.View;
import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.event.Event;
import com.qualeto.android.domain.entity.organization.BankAccount;
import com.qualeto.android.feature.payment.signature.ui.fragment.entity.SignConfirmationData;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Implements SignPaymentsViewState itself, so a presenter can call it as if it were the view. The
 * views set and the viewCommands queue come from MvpViewState. Each nested command class is an
 * inner, non-static class, so every queued command keeps a reference to this view state.
 */
public class CreateInvoiceView extends MvpViewState<SignPaymentsViewState> implements SignPaymentsViewState {

    /**
     * Recorded only by closeScreen, and its apply calls closeScreen in turn. Because it runs once,
     * a close requested while no view is attached is delivered to the next view that attaches and
     * is then dropped, not repeated on later attaches.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<SignPaymentsViewState> {
        public InternetConnectionErrorCommand() {
            // With OneExecutionStateStrategy, beforeApply appends the command and afterApply
            // removes it. A command therefore leaves the queue as soon as some view has received
            // it, either live or by replay.
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SignPaymentsViewState signPaymentsViewState) {
            signPaymentsViewState.closeScreen();
        }
    }

    /**
     * Recorded by showEmptyMessage. Under AddToEndSingleStrategy it stays queued after delivery,
     * so every newly attached view shows the empty message again. A later showAccountOperations
     * does not remove it, because only a command of the same class is replaced. Both then replay
     * in the order they were called.
     */
    public class NoPaymentsCommand extends ViewCommand<SignPaymentsViewState> {
        public NoPaymentsCommand() {
            // AddToEndSingleStrategy removes any queued NoPaymentsCommand before appending this
            // one, so repeated calls leave a single entry.
            super("onNoPayments", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SignPaymentsViewState signPaymentsViewState) {
            signPaymentsViewState.showEmptyMessage();
        }
    }

    /**
     * Carries the ids for showDeletedIds. It is replayed at most once, so a view that attaches
     * after delivery does not get the deletion again.
     */
    public class RemovePaymentsCommand extends ViewCommand<SignPaymentsViewState> {
        /**
         * Stored as the caller passed it, with no copy. A replay therefore sees any change made to
         * that same list after the call.
         */
        public final List<String> paymentIds;

        public RemovePaymentsCommand(List<String> paymentIds) {
            super("onRemovePayments", OneExecutionStateStrategy.class);
            this.paymentIds = paymentIds;
        }

        @Override
        public void apply(SignPaymentsViewState signPaymentsViewState) {
            signPaymentsViewState.showDeletedIds(this.paymentIds);
        }
    }

    /**
     * Recorded by dismissDialog and applied by calling dismissDialog. It runs once, so a dismissal
     * requested while detached reaches only the next attached view.
     */
    public class FirstAttachCommand extends ViewCommand<SignPaymentsViewState> {
        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SignPaymentsViewState signPaymentsViewState) {
            signPaymentsViewState.dismissDialog();
        }
    }

    /**
     * Recorded by the no-argument showDialog. Being AddToEndSingle, the last such call stays
     * queued and is shown again to every newly attached view.
     */
    public class CloseCommand extends ViewCommand<SignPaymentsViewState> {
        public CloseCommand() {
            super("onClose", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SignPaymentsViewState signPaymentsViewState) {
            signPaymentsViewState.showDialog();
        }
    }

    /**
     * Replays navigateTo with the stored NavType. It runs once, so a navigation is not repeated
     * when a rebuilt view reattaches.
     */
    public class NavTypeCommand extends ViewCommand<SignPaymentsViewState> {
        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(SignPaymentsViewState signPaymentsViewState) {
            signPaymentsViewState.navigateTo(this.navType);
        }
    }

    /**
     * Recorded by showBottomSheetWithArgs, and its apply passes all four values to
     * showBottomSheetWithArgs in the same order. Its tag string is the same as NavigateCommand's.
     * Because both use OneExecutionStateStrategy, which appends without looking for earlier
     * commands, each call gets its own queue entry.
     */
    public class NavigateWithOptionsCommand extends ViewCommand<SignPaymentsViewState> {
        public final int navId;
        public final boolean animated;
        public final boolean clearStack;
        /**
         * Held by reference while the command waits in the queue, and handed unchanged to the view
         * on replay.
         */
        public final androidx.navigation.NavDirections navParams;

        public NavigateWithOptionsCommand(int navId, boolean animated, boolean clearStack, androidx.navigation.NavDirections navParams) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.navId = navId;
            this.animated = animated;
            this.clearStack = clearStack;
            this.navParams = navParams;
        }

        @Override
        public void apply(SignPaymentsViewState signPaymentsViewState) {
            signPaymentsViewState.showBottomSheetWithArgs(this.navId, this.animated, this.clearStack, this.navParams);
        }
    }

    /**
     * Recorded by showScreen and applied through showScreen with the same four arguments. It
     * shares its tag string with NavigateSlideTopCommand, but each is queued separately under
     * OneExecutionStateStrategy.
     */
    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<SignPaymentsViewState> {
        public final int navId;
        public final boolean animated;
        public final boolean clearStack;
        public final androidx.navigation.NavDirections navParams;

        public NavigateSlideTopWithOptionsCommand(int navId, boolean animated, boolean clearStack, androidx.navigation.NavDirections navParams) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.navId = navId;
            this.animated = animated;
            this.clearStack = clearStack;
            this.navParams = navParams;
        }

        @Override
        public void apply(SignPaymentsViewState signPaymentsViewState) {
            signPaymentsViewState.showScreen(this.navId, this.animated, this.clearStack, this.navParams);
        }
    }

    /**
     * Recorded by the one-argument showBottomSheet. Its apply calls showBottomSheet with the
     * stored directions, once.
     */
    public class NavigateSlideTopCommand extends ViewCommand<SignPaymentsViewState> {
        public final androidx.navigation.NavDirections navParams;

        public NavigateSlideTopCommand(androidx.navigation.NavDirections navParams) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.navParams = navParams;
        }

        @Override
        public void apply(SignPaymentsViewState signPaymentsViewState) {
            signPaymentsViewState.showBottomSheet(this.navParams);
        }
    }

    /**
     * Recorded by showAlert and replayed once through showAlert with the stored directions.
     */
    public class NavigateSlideCommand extends ViewCommand<SignPaymentsViewState> {
        public final androidx.navigation.NavDirections navParams;

        public NavigateSlideCommand(androidx.navigation.NavDirections navParams) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.navParams = navParams;
        }

        @Override
        public void apply(SignPaymentsViewState signPaymentsViewState) {
            signPaymentsViewState.showAlert(this.navParams);
        }
    }

    /**
     * Recorded by showDialog(NavDirections). Its apply calls that overload, not the no-argument
     * showDialog that CloseCommand replays.
     */
    public class NavigateCommand extends ViewCommand<SignPaymentsViewState> {
        public final androidx.navigation.NavDirections navParams;

        public NavigateCommand(androidx.navigation.NavDirections navParams) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.navParams = navParams;
        }

        @Override
        public void apply(SignPaymentsViewState signPaymentsViewState) {
            signPaymentsViewState.showDialog(this.navParams);
        }
    }

    /**
     * Recorded by showToggle, and its apply calls showToggle with the stored id, flag and
     * callback. The callback is a Kotlin function taking a Boolean. It is kept by reference and
     * handed to the view untouched, so whatever the view passes to it reaches the caller's code.
     */
    public class PopBackStackCommand extends ViewCommand<SignPaymentsViewState> {
        public final int backStackId;
        public final boolean inclusive;
        public final Function1<? super Boolean, Unit> callback;

        public PopBackStackCommand(int backStackId, boolean inclusive, Function1<? super Boolean, Unit> callback) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.backStackId = backStackId;
            this.inclusive = inclusive;
            this.callback = callback;
        }

        @Override
        public void apply(SignPaymentsViewState signPaymentsViewState) {
            signPaymentsViewState.showToggle(this.backStackId, this.inclusive, this.callback);
        }
    }

    public class NavControllerUpCommand extends ViewCommand<SignPaymentsViewState> {
        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SignPaymentsViewState signPaymentsViewState) {
            signPaymentsViewState.hideProgress();
        }
    }

    /**
     * Recorded by hideLoading, and its apply calls hideLoading. It runs once, so a hide sent while
     * detached is delivered only to the next attached view.
     */
    public class HideProgressViewCommand extends ViewCommand<SignPaymentsViewState> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SignPaymentsViewState signPaymentsViewState) {
            signPaymentsViewState.hideLoading();
        }
    }

    /**
     * Recorded by the four-argument showProgress. Its apply passes the two ints and two flags to
     * that overload in the order they were given. The no-argument showProgress is replayed by
     * SetPreviousAccountCommand instead.
     */
    public class ShowProgressViewCommand extends ViewCommand<SignPaymentsViewState> {
        public final int titleRes;
        public final int messageRes;
        public final boolean cancelable;
        public final boolean visible;

        public ShowProgressViewCommand(int titleRes, int messageRes, boolean cancelable, boolean visible) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.cancelable = cancelable;
            this.visible = visible;
        }

        @Override
        public void apply(SignPaymentsViewState signPaymentsViewState) {
            signPaymentsViewState.showProgress(this.titleRes, this.messageRes, this.cancelable, this.visible);
        }
    }

    /**
     * Recorded by showLoadingIndicator. Only the latest flag survives: calling it with true and
     * then false while detached leaves one command, and the next view gets
     * showLoadingIndicator(false).
     */
    public class UiAvailabilityCommand extends ViewCommand<SignPaymentsViewState> {
        public final boolean available;

        public UiAvailabilityCommand(boolean available) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(SignPaymentsViewState signPaymentsViewState) {
            signPaymentsViewState.showLoadingIndicator(this.available);
        }
    }

    /**
     * Recorded by showSnackBar. The nullable Integer fields are never unboxed here, so a null
     * messageRes or actionRes reaches the view as null. The View is held by reference until the
     * command is applied and removed.
     */
    public class ShowSnackWithViewCommand extends ViewCommand<SignPaymentsViewState> {
        public final Integer messageRes;
        public final String message;
        public final Integer actionRes;
        public final View view;
        public final int x;
        public final int y;
        public final boolean animated;
        public final Function0<Unit> action;

        public ShowSnackWithViewCommand(Integer messageRes, String message, Integer actionRes, View view, int x, int y, boolean animated, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.message = message;
            this.actionRes = actionRes;
            this.view = view;
            this.x = x;
            this.y = y;
            this.animated = animated;
            this.action = action;
        }

        @Override
        public void apply(SignPaymentsViewState signPaymentsViewState) {
            signPaymentsViewState.showSnackBar(this.messageRes, this.message, this.actionRes, this.view, this.x, this.y, this.animated, this.action);
        }
    }

    /**
     * Recorded by showSnack(String, ThemeMode). The constructor's text argument is stored in the
     * message field.
     */
    public class ShowSnackTextCommand extends ViewCommand<SignPaymentsViewState> {
        public final String message;
        public final ThemeMode theme;

        public ShowSnackTextCommand(String text, ThemeMode theme) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = text;
            this.theme = theme;
        }

        @Override
        public void apply(SignPaymentsViewState signPaymentsViewState) {
            signPaymentsViewState.showSnack(this.message, this.theme);
        }
    }

    /**
     * Recorded by showThemedDialog. Its apply passes the message id, theme and action to
     * showThemedDialog.
     */
    public class ShowSnackWithActionCommand extends ViewCommand<SignPaymentsViewState> {
        public final int messageRes;
        public final ThemeMode theme;
        public final Function0<Unit> action;

        public ShowSnackWithActionCommand(int messageRes, ThemeMode theme, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.theme = theme;
            this.action = action;
        }

        @Override
        public void apply(SignPaymentsViewState signPaymentsViewState) {
            signPaymentsViewState.showThemedDialog(this.messageRes, this.theme, this.action);
        }
    }

    /**
     * Recorded by showToastMessage. messageRes is a primitive int, while actionRes is a boxed
     * Integer that may be null and is passed through as is.
     */
    public class ShowSnackCommand extends ViewCommand<SignPaymentsViewState> {
        public final int messageRes;
        public final Integer actionRes;

        public ShowSnackCommand(int messageRes, Integer actionRes) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.actionRes = actionRes;
        }

        @Override
        public void apply(SignPaymentsViewState signPaymentsViewState) {
            signPaymentsViewState.showToastMessage(this.messageRes, this.actionRes);
        }
    }

    /**
     * Recorded by showLoading, and its apply calls showLoading once.
     */
    public class HideProgressCommand extends ViewCommand<SignPaymentsViewState> {
        public HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SignPaymentsViewState signPaymentsViewState) {
            signPaymentsViewState.showLoading();
        }
    }

    /**
     * Recorded by showEmptyState, and its apply calls showEmptyState once. Unlike
     * NoPaymentsCommand, it is not replayed to views that attach after delivery.
     */
    public class ShowProgressCommand extends ViewCommand<SignPaymentsViewState> {
        public ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SignPaymentsViewState signPaymentsViewState) {
            signPaymentsViewState.showEmptyState();
        }
    }

    /**
     * Recorded by setButtonsVisible. It keeps only the latest flag and replays it to every newly
     * attached view.
     */
    public class ShowCommissionCommand extends ViewCommand<SignPaymentsViewState> {
        public final boolean visible;

        public ShowCommissionCommand(boolean visible) {
            super("showCommission", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SignPaymentsViewState signPaymentsViewState) {
            signPaymentsViewState.setButtonsVisible(this.visible);
        }
    }

    /**
     * Recorded by the no-argument showProgress, and its apply calls that overload once.
     */
    public class SetPreviousAccountCommand extends ViewCommand<SignPaymentsViewState> {
        public SetPreviousAccountCommand() {
            super("setPreviousAccount", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SignPaymentsViewState signPaymentsViewState) {
            signPaymentsViewState.showProgress();
        }
    }

    /**
     * Recorded by setHeaderVisible. The constructor's enabled value is the visible argument given
     * there, and the latest one is replayed on each attach.
     */
    public class SetSendButtonEnabledCommand extends ViewCommand<SignPaymentsViewState> {
        public final boolean enabled;

        public SetSendButtonEnabledCommand(boolean enabled) {
            super("setSendButtonEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(SignPaymentsViewState signPaymentsViewState) {
            signPaymentsViewState.setHeaderVisible(this.enabled);
        }
    }

    /**
     * Recorded by showRemovedItems, and its apply passes the three lists in the order received.
     * The constructor parameter paymentOperations is stored in items, its parameter items in
     * secondaryItems, and returnItems in returnItems. Any change here must keep that mapping in
     * step with apply.
     */
    public class RemoveItemsWithOpportunityReturnCommand extends ViewCommand<SignPaymentsViewState> {
        public final List<? extends PaymentOperation> items;
        public final List<? extends PaymentOperation> secondaryItems;
        public final List<? extends PaymentOperation> returnItems;

        public RemoveItemsWithOpportunityReturnCommand(List<? extends PaymentOperation> paymentOperations, List<? extends PaymentOperation> items, List<? extends PaymentOperation> returnItems) {
            super("removeItemsWithOpportunityReturn", OneExecutionStateStrategy.class);
            this.items = paymentOperations;
            this.secondaryItems = items;
            this.returnItems = returnItems;
        }

        @Override
        public void apply(SignPaymentsViewState signPaymentsViewState) {
            signPaymentsViewState.showRemovedItems(this.items, this.secondaryItems, this.returnItems);
        }
    }

    /**
     * Recorded by showInfoDialog, and its apply passes all thirteen values in the same order.
     * iconRes is the only primitive resource field. The other resource ids and both strings may be
     * null and are passed through without checks. The five Function0 callbacks are held until the
     * command runs.
     */
    public class ShowAlertDialogCommand extends ViewCommand<SignPaymentsViewState> {
        public final Integer titleRes;
        public final Integer messageRes;
        public final int iconRes;
        public final Integer positiveRes;
        public final Integer negativeRes;
        public final String title;
        public final String message;
        public final Function0<Unit> positiveAction;
        public final Function0<Unit> negativeAction;
        public final Function0<Unit> neutralAction;
        public final Function0<Unit> dismissAction;
        public final Function0<Unit> cancelAction;
        public final boolean cancelable;

        public ShowAlertDialogCommand(Integer titleRes, Integer messageRes, int iconRes, Integer positiveRes, Integer negativeRes, String title, String message, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction, Function0<Unit> dismissAction, Function0<Unit> cancelAction, boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.iconRes = iconRes;
            this.positiveRes = positiveRes;
            this.negativeRes = negativeRes;
            this.title = title;
            this.message = message;
            this.positiveAction = positiveAction;
            this.negativeAction = negativeAction;
            this.neutralAction = neutralAction;
            this.dismissAction = dismissAction;
            this.cancelAction = cancelAction;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(SignPaymentsViewState signPaymentsViewState) {
            signPaymentsViewState.showInfoDialog(this.titleRes, this.messageRes, this.iconRes, this.positiveRes, this.negativeRes, this.title, this.message, this.positiveAction, this.negativeAction, this.neutralAction, this.dismissAction, this.cancelAction, this.cancelable);
        }
    }

    /**
     * Recorded by setListVisible. Only the latest flag stays queued, and every newly attached view
     * gets it.
     */
    public class ShowWidgetProgressCommand extends ViewCommand<SignPaymentsViewState> {
        public final boolean visible;

        public ShowWidgetProgressCommand(boolean visible) {
            super("showWidgetProgress", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SignPaymentsViewState signPaymentsViewState) {
            signPaymentsViewState.setListVisible(this.visible);
        }
    }

    /**
     * Recorded by showSuccess. It stays queued after delivery, so each newly attached view runs
     * showSuccess again.
     */
    public class UpdatePaymentWidgetCommand extends ViewCommand<SignPaymentsViewState> {
        public UpdatePaymentWidgetCommand() {
            super("updatePaymentWidget", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SignPaymentsViewState signPaymentsViewState) {
            signPaymentsViewState.showSuccess();
        }
    }

    /**
     * Its apply calls hideProgress under AddToEndSingleStrategy. In this class, hideProgress
     * itself records NavControllerUpCommand, which runs once, rather than this command.
     */
    public class CantComputeCommissionCommand extends ViewCommand<SignPaymentsViewState> {
        public CantComputeCommissionCommand() {
            super("cantComputeCommission", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SignPaymentsViewState signPaymentsViewState) {
            signPaymentsViewState.hideProgress();
        }
    }

    /**
     * Recorded by showError. It stays queued, so each newly attached view shows the error again
     * until another CommissionInProgressCommand replaces it.
     */
    public class CommissionInProgressCommand extends ViewCommand<SignPaymentsViewState> {
        public CommissionInProgressCommand() {
            super("commissionInProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SignPaymentsViewState signPaymentsViewState) {
            signPaymentsViewState.showError();
        }
    }

    /**
     * Recorded by setConfirmEnabled. For example, setConfirmEnabled(true) followed by
     * setConfirmEnabled(false) while detached leaves one command, and the next view receives
     * false.
     */
    public class SetRemoveButtonEnabledCommand extends ViewCommand<SignPaymentsViewState> {
        public final boolean enabled;

        public SetRemoveButtonEnabledCommand(boolean enabled) {
            super("setRemoveButtonEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(SignPaymentsViewState signPaymentsViewState) {
            signPaymentsViewState.setConfirmEnabled(this.enabled);
        }
    }

    /**
     * Recorded by showAccountOperations and replayed through it. A later call replaces the queued
     * one, so a newly attached view gets only the last title, events and accounts. The two lists
     * are held by reference, not copied.
     */
    public class UpdateDataCommand extends ViewCommand<SignPaymentsViewState> {
        public final String title;
        public final List<Event.PaymentsToSign.Detail> events;
        public final List<BankAccount> bankAccounts;

        public UpdateDataCommand(String title, List<Event.PaymentsToSign.Detail> events, List<BankAccount> bankAccounts) {
            super("updateData", AddToEndSingleStrategy.class);
            this.title = title;
            this.events = events;
            this.bankAccounts = bankAccounts;
        }

        @Override
        public void apply(SignPaymentsViewState signPaymentsViewState) {
            signPaymentsViewState.showAccountOperations(this.title, this.events, this.bankAccounts);
        }
    }

    /**
     * Recorded by showConfirmation and run once. A confirmation requested while no view is
     * attached opens on the next attached view only.
     */
    public class OpenPaymentOtpCommand extends ViewCommand<SignPaymentsViewState> {
        public final SignConfirmationData confirmationData;

        public OpenPaymentOtpCommand(SignConfirmationData signConfirmationData) {
            super("onOpenPaymentOtp", OneExecutionStateStrategy.class);
            this.confirmationData = signConfirmationData;
        }

        @Override
        public void apply(SignPaymentsViewState signPaymentsViewState) {
            signPaymentsViewState.showConfirmation(this.confirmationData);
        }
    }

    /**
     * Recorded by hideDialog. It stays queued, so every newly attached view has hideDialog called
     * on it.
     */
    public class SendErrorCommand extends ViewCommand<SignPaymentsViewState> {
        public SendErrorCommand() {
            super("onSendError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SignPaymentsViewState signPaymentsViewState) {
            signPaymentsViewState.hideDialog();
        }
    }

    /**
     * Recorded by showTotals. For example, showTotals(0, 10.0, c, false) then showTotals(1, 25.5,
     * c, true) while detached leave only the second command queued, and the next view receives
     * showTotals(1, 25.5, c, true). The double is stored as given, with no rounding.
     */
    public class UpdateInfoCartCommand extends ViewCommand<SignPaymentsViewState> {
        public final int position;
        public final double amount;
        public final Currency2 commissionRule;
        public final boolean withFee;

        public UpdateInfoCartCommand(int position, double amount, Currency2 commissionRule, boolean withFee) {
            super("updateInfoCart", AddToEndSingleStrategy.class);
            this.position = position;
            this.amount = amount;
            this.commissionRule = commissionRule;
            this.withFee = withFee;
        }

        @Override
        public void apply(SignPaymentsViewState signPaymentsViewState) {
            signPaymentsViewState.showTotals(this.position, this.amount, this.commissionRule, this.withFee);
        }
    }

    /**
     * Recorded by hideKeyboard, and its apply calls hideKeyboard. It stays queued, so every newly
     * attached view runs it.
     */
    public class UpdateCommissionCommand extends ViewCommand<SignPaymentsViewState> {
        public UpdateCommissionCommand() {
            super("updateCommission", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SignPaymentsViewState signPaymentsViewState) {
            signPaymentsViewState.hideKeyboard();
        }
    }

    /**
     * Lays down the sequence that every forwarding method below repeats: record the command,
     * deliver it to each attached view, then let the strategy finish with it.
     */
    @Override
    public void closeScreen() {
        InternetConnectionErrorCommand internetConnectionErrorCommand = new InternetConnectionErrorCommand();
        // Queuing happens before the view check so that a call made while no view is attached is
        // still stored for replay on the next attach.
        this.viewCommands.beforeApply(internetConnectionErrorCommand);
        // hasNotView is true when the views set is empty. In that case nothing is delivered and
        // afterApply is not called, so the command stays queued whatever its strategy.
        if (!hasNotView()) {
            // The raw Iterator needs the cast to SignPaymentsViewState on each element. Every
            // attached view gets the same live call.
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((SignPaymentsViewState) it.next()).closeScreen();
            }
            // For this one-shot command, afterApply removes it from the queue after delivery, so
            // later attaches will not close again.
            this.viewCommands.afterApply(internetConnectionErrorCommand);
        }
    }

    @Override
    public void showEmptyMessage() {
        // Once queued, this command is never removed by its own strategy after delivery. Only the
        // next showEmptyMessage call replaces it.
        NoPaymentsCommand noPaymentsCommand = new NoPaymentsCommand();
        this.viewCommands.beforeApply(noPaymentsCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((SignPaymentsViewState) it.next()).showEmptyMessage();
            }
            this.viewCommands.afterApply(noPaymentsCommand);
        }
    }

    @Override
    public void showDeletedIds(List<String> paymentIds) {

        // The view receives the same paymentIds reference that the queued command holds.
        RemovePaymentsCommand removePaymentsCommand = new RemovePaymentsCommand(paymentIds);
        this.viewCommands.beforeApply(removePaymentsCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((SignPaymentsViewState) it.next()).showDeletedIds(paymentIds);
            }
            this.viewCommands.afterApply(removePaymentsCommand);
        }
    }

    @Override
    public void dismissDialog() {
        // A one-shot command: afterApply drops it once the attached views have had dismissDialog.
        FirstAttachCommand firstAttachCommand = new FirstAttachCommand();
        this.viewCommands.beforeApply(firstAttachCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((SignPaymentsViewState) it.next()).dismissDialog();
            }
            this.viewCommands.afterApply(firstAttachCommand);
        }
    }

    @Override
    public void navigateTo(NavType navType) {

        // Navigation is delivered live and then dropped from the queue, so a view attaching later
        // does not navigate again.
        NavTypeCommand navTypeCommand = new NavTypeCommand(navType);
        this.viewCommands.beforeApply(navTypeCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((SignPaymentsViewState) it.next()).navigateTo(navType);
            }
            this.viewCommands.afterApply(navTypeCommand);
        }
    }

    @Override
    public void showAccountOperations(String title, List<Event.PaymentsToSign.Detail> events, List<BankAccount> bankAccounts) {

        // Replaces any earlier UpdateDataCommand in the queue before delivery, so the queue never
        // holds two data snapshots.
        UpdateDataCommand updateDataCommand = new UpdateDataCommand(title, events, bankAccounts);
        this.viewCommands.beforeApply(updateDataCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((SignPaymentsViewState) it.next()).showAccountOperations(title, events, bankAccounts);
            }
            this.viewCommands.afterApply(updateDataCommand);
        }
    }

    @Override
    public void setConfirmEnabled(boolean enabled) {
        // The queue keeps only this latest flag. The views get the same value right away.
        SetRemoveButtonEnabledCommand setRemoveButtonEnabledCommand = new SetRemoveButtonEnabledCommand(enabled);
        this.viewCommands.beforeApply(setRemoveButtonEnabledCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((SignPaymentsViewState) it.next()).setConfirmEnabled(enabled);
            }
            this.viewCommands.afterApply(setRemoveButtonEnabledCommand);
        }
    }

    @Override
    public void hideDialog() {
        // Queued with AddToEndSingleStrategy, so afterApply leaves it in place and hideDialog is
        // replayed on later attaches.
        SendErrorCommand sendErrorCommand = new SendErrorCommand();
        this.viewCommands.beforeApply(sendErrorCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((SignPaymentsViewState) it.next()).hideDialog();
            }
            this.viewCommands.afterApply(sendErrorCommand);
        }
    }

    @Override
    public void showConfirmation(SignConfirmationData signConfirmationData) {
        // The confirmation data reaches each attached view now. The queued copy is removed after
        // delivery, or waits for the next attach if there is no view.
        OpenPaymentOtpCommand openPaymentOtpCommand = new OpenPaymentOtpCommand(signConfirmationData);
        this.viewCommands.beforeApply(openPaymentOtpCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((SignPaymentsViewState) it.next()).showConfirmation(signConfirmationData);
            }
            this.viewCommands.afterApply(openPaymentOtpCommand);
        }
    }

    @Override
    public void setHeaderVisible(boolean visible) {
        // Builds SetSendButtonEnabledCommand from the visible flag, which replaces any earlier one
        // in the queue.
        SetSendButtonEnabledCommand setSendButtonEnabledCommand = new SetSendButtonEnabledCommand(visible);
        this.viewCommands.beforeApply(setSendButtonEnabledCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((SignPaymentsViewState) it.next()).setHeaderVisible(visible);
            }
            this.viewCommands.afterApply(setSendButtonEnabledCommand);
        }
    }

    @Override
    public void showTotals(int position, double amount, Currency2 commissionRule, boolean withFee) {
        // All four values go both into the queued command and to each view, so a live call and a
        // later replay pass identical arguments.
        UpdateInfoCartCommand updateInfoCartCommand = new UpdateInfoCartCommand(position, amount, commissionRule, withFee);
        this.viewCommands.beforeApply(updateInfoCartCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((SignPaymentsViewState) it.next()).showTotals(position, amount, commissionRule, withFee);
            }
            this.viewCommands.afterApply(updateInfoCartCommand);
        }
    }

    @Override
    public void hideKeyboard() {
        // Stays queued after delivery, so a rebuilt view also gets hideKeyboard when it attaches.
        UpdateCommissionCommand updateCommissionCommand = new UpdateCommissionCommand();
        this.viewCommands.beforeApply(updateCommissionCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
               ((SignPaymentsViewState) it.next()).hideKeyboard();
            }
            this.viewCommands.afterApply(updateCommissionCommand);
        }
    }

    @Override
    public void showRemovedItems(List<? extends PaymentOperation> paymentOperations, List<? extends PaymentOperation> items, List<? extends PaymentOperation> returnItems) {
        // The three lists are passed to the command and to the views in the same parameter order.
        // The command's field mapping keeps that order on replay.
        RemoveItemsWithOpportunityReturnCommand removeItemsWithOpportunityReturnCommand = new RemoveItemsWithOpportunityReturnCommand(paymentOperations, items, returnItems);
        this.viewCommands.beforeApply(removeItemsWithOpportunityReturnCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((SignPaymentsViewState) it.next()).showRemovedItems(paymentOperations, items, returnItems);
            }
            this.viewCommands.afterApply(removeItemsWithOpportunityReturnCommand);
        }
    }

    @Override
    public void showError() {
        // Replaces any earlier CommissionInProgressCommand, so at most one pending showError is
        // replayed.
        CommissionInProgressCommand commissionInProgressCommand = new CommissionInProgressCommand();
        this.viewCommands.beforeApply(commissionInProgressCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((SignPaymentsViewState) it.next()).showError();
            }
            this.viewCommands.afterApply(commissionInProgressCommand);
        }
    }

    @Override
    public void showSuccess() {
        // Left in the queue after delivery, so showSuccess repeats for each newly attached view.
        UpdatePaymentWidgetCommand updatePaymentWidgetCommand = new UpdatePaymentWidgetCommand();
        this.viewCommands.beforeApply(updatePaymentWidgetCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((SignPaymentsViewState) it.next()).showSuccess();
            }
            this.viewCommands.afterApply(updatePaymentWidgetCommand);
        }
    }

    @Override
    public void setButtonsVisible(boolean visible) {
        // Only the latest visibility flag is kept for replay.
        ShowCommissionCommand showCommissionCommand = new ShowCommissionCommand(visible);
        this.viewCommands.beforeApply(showCommissionCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((SignPaymentsViewState) it.next()).setButtonsVisible(visible);
            }
            this.viewCommands.afterApply(showCommissionCommand);
        }
    }

    @Override
    public void showEmptyState() {
        // One-shot: removed once the attached views have run showEmptyState.
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        this.viewCommands.beforeApply(showProgressCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
               ((SignPaymentsViewState) it.next()).showEmptyState();
            }
            this.viewCommands.afterApply(showProgressCommand);
        }
    }

    @Override
    public void showProgress() {
        // One-shot: the no-argument showProgress is replayed at most once, to the next attached
        // view.
        SetPreviousAccountCommand setPreviousAccountCommand = new SetPreviousAccountCommand();
        this.viewCommands.beforeApply(setPreviousAccountCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
               ((SignPaymentsViewState) it.next()).showProgress();
            }
            this.viewCommands.afterApply(setPreviousAccountCommand);
        }
    }

    @Override
    public void hideLoading() {
        // One-shot: removed from the queue after the attached views hide their loading state.
        HideProgressViewCommand hideProgressViewCommand = new HideProgressViewCommand();
        this.viewCommands.beforeApply(hideProgressViewCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((SignPaymentsViewState) it.next()).hideLoading();
            }
            this.viewCommands.afterApply(hideProgressViewCommand);
        }
    }

    @Override
    public void hideProgress() {
        // Records NavControllerUpCommand, which runs once, so hideProgress is not replayed to
        // views attaching after delivery.
        NavControllerUpCommand navControllerUpCommand = new NavControllerUpCommand();
        this.viewCommands.beforeApply(navControllerUpCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((SignPaymentsViewState) it.next()).hideProgress();
            }
            this.viewCommands.afterApply(navControllerUpCommand);
        }
    }

    @Override
    public void showLoading() {
        // One-shot: showLoading reaches a later view only if no view was attached when it was
        // called.
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        this.viewCommands.beforeApply(hideProgressCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
               ((SignPaymentsViewState) it.next()).showLoading();
            }
            this.viewCommands.afterApply(hideProgressCommand);
        }
    }

    @Override
    public void showBottomSheetWithArgs(int navId, boolean animated, boolean clearStack, androidx.navigation.NavDirections navDirections) {
     // Each call adds its own queue entry even when earlier navigation commands with the same tag
     // are still waiting.
     NavigateWithOptionsCommand navigateWithOptionsCommand = new NavigateWithOptionsCommand(navId, animated, clearStack, navDirections);
        this.viewCommands.beforeApply(navigateWithOptionsCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((SignPaymentsViewState) it.next()).showBottomSheetWithArgs(navId, animated, clearStack, navDirections);
            }
            this.viewCommands.afterApply(navigateWithOptionsCommand);
        }
    }
    @Override
    public void showScreen(int navId, boolean animated, boolean clearStack, androidx.navigation.NavDirections navDirections) {
    // The four navigation arguments are delivered live and kept in the command until afterApply
    // removes it.
    NavigateSlideTopWithOptionsCommand navigateSlideTopWithOptionsCommand = new NavigateSlideTopWithOptionsCommand(navId, animated, clearStack, navDirections);
        this.viewCommands.beforeApply(navigateSlideTopWithOptionsCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
               ((SignPaymentsViewState) it.next()).showScreen(navId, animated, clearStack, navDirections);
            }
            this.viewCommands.afterApply(navigateSlideTopWithOptionsCommand);
        }
    }
    @Override
    public void showBottomSheet(androidx.navigation.NavDirections navDirections) {
       // One-shot: the bottom sheet opens at most once per call, either now or on the next attach.
       NavigateSlideTopCommand navigateSlideTopCommand = new NavigateSlideTopCommand(navDirections);
        this.viewCommands.beforeApply(navigateSlideTopCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((SignPaymentsViewState) it.next()).showBottomSheet(navDirections);
            }
            this.viewCommands.afterApply(navigateSlideTopCommand);
        }
    }

    @Override
    public void showAlert(androidx.navigation.NavDirections navDirections) {
        // One-shot: showAlert is delivered at most once per call.
        NavigateSlideCommand navigateSlideCommand = new NavigateSlideCommand(navDirections);
        this.viewCommands.beforeApply(navigateSlideCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                 ((SignPaymentsViewState) it.next()).showAlert(navDirections);
            }
            this.viewCommands.afterApply(navigateSlideCommand);
        }
    }

    @Override
    public void showToastMessage(int messageRes, Integer actionRes) {
        // Each call is queued separately, so two toast calls made while detached are both
        // replayed, in order, on the next attach.
        ShowSnackCommand showSnackCommand = new ShowSnackCommand(messageRes, actionRes);
        this.viewCommands.beforeApply(showSnackCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((SignPaymentsViewState) it.next()).showToastMessage(messageRes, actionRes);
            }
            this.viewCommands.afterApply(showSnackCommand);
        }
    }

    @Override
    public void showLoadingIndicator(boolean available) {
        // Replaces any earlier availability command, so a newly attached view gets only the most
        // recent flag.
        UiAvailabilityCommand uiAvailabilityCommand = new UiAvailabilityCommand(available);
        this.viewCommands.beforeApply(uiAvailabilityCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
               ((SignPaymentsViewState) it.next()).showLoadingIndicator(available);
            }
            this.viewCommands.afterApply(uiAvailabilityCommand);
        }
    }

    @Override
    public void showSnack(String message, ThemeMode theme) {
        // The text and theme are delivered once, and several calls made while detached all replay
        // in call order.
        ShowSnackTextCommand showSnackTextCommand = new ShowSnackTextCommand(message, theme);
        this.viewCommands.beforeApply(showSnackTextCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((SignPaymentsViewState) it.next()).showSnack(message, theme);
            }
            this.viewCommands.afterApply(showSnackTextCommand);
        }
    }
    @Override
    public void showThemedDialog(int messageRes, ThemeMode theme, Function0<Unit> action) {
        // One-shot: the action callback is handed to a view at most once per call.
        ShowSnackWithActionCommand showSnackWithActionCommand = new ShowSnackWithActionCommand(messageRes, theme, action);
        this.viewCommands.beforeApply(showSnackWithActionCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((SignPaymentsViewState) it.next()).showThemedDialog(messageRes, theme, action);
            }
            this.viewCommands.afterApply(showSnackWithActionCommand);
        }
    }

     @Override
     public void showSnackBar(Integer messageRes, String message, Integer actionRes, View view, int x, int y, boolean animated, Function0<Unit> action) {
         // Every argument, including the View and the callback, is captured before delivery so
         // that a replay passes the same objects.
         ShowSnackWithViewCommand showSnackWithViewCommand = new ShowSnackWithViewCommand(messageRes, message, actionRes, view, x, y, animated, action);
         this.viewCommands.beforeApply(showSnackWithViewCommand);
         if (!hasNotView()) {
              // An enhanced for loop over views, which does the same work as the Iterator loops
              // elsewhere without a cast.
              for (SignPaymentsViewState signPaymentsViewState : this.views) {
                signPaymentsViewState.showSnackBar(messageRes, message, actionRes, view, x, y, animated, action);
              }
            this.viewCommands.afterApply(showSnackWithViewCommand);
         }
     }

    @Override
    public void showToggle(int backStackId, boolean inclusive, Function1<? super Boolean, Unit> callback) {
        // The callback is stored and passed to each attached view. With several views attached,
        // each receives the same callback object.
        PopBackStackCommand popBackStackCommand = new PopBackStackCommand(backStackId, inclusive, callback);
        this.viewCommands.beforeApply(popBackStackCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((SignPaymentsViewState) it.next()).showToggle(backStackId, inclusive, callback);
            }
            this.viewCommands.afterApply(popBackStackCommand);
        }
    }
    @Override
    public void showProgress(int titleRes, int messageRes, boolean cancelable, boolean visible) {
         // Builds the four-argument progress command. It stays distinct from
         // SetPreviousAccountCommand, which replays the no-argument overload.
         ShowProgressViewCommand showProgressViewCommand = new ShowProgressViewCommand(titleRes, messageRes, cancelable, visible);
         this.viewCommands.beforeApply(showProgressViewCommand);
         if (!hasNotView()) {
             Iterator it = this.views.iterator();
             while (it.hasNext()) {
                  ((SignPaymentsViewState) it.next()).showProgress(titleRes, messageRes, cancelable, visible);
             }
             this.viewCommands.afterApply(showProgressViewCommand);
         }
    }

    @Override
    public void showInfoDialog(Integer titleRes, Integer messageRes, int iconRes, Integer positiveRes, Integer negativeRes, String title, String message, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction, Function0<Unit> dismissAction, Function0<Unit> cancelAction, boolean cancelable) {
        // All thirteen arguments are captured once and used both for the live calls and for a
        // possible replay. Null values are not checked here.
        ShowAlertDialogCommand showAlertDialogCommand = new ShowAlertDialogCommand(titleRes, messageRes, iconRes, positiveRes, negativeRes, title, message, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, cancelable);
        this.viewCommands.beforeApply(showAlertDialogCommand);
        if (!hasNotView()) {
             Iterator it = this.views.iterator();
             while (it.hasNext()) {
                  ((SignPaymentsViewState) it.next()).showInfoDialog(titleRes, messageRes, iconRes, positiveRes, negativeRes, title, message, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, cancelable);
             }
            this.viewCommands.afterApply(showAlertDialogCommand);
        }
    }

    @Override
    public void setListVisible(boolean visible) {
            // Replaces any earlier ShowWidgetProgressCommand, so only the latest list visibility
            // is kept.
            ShowWidgetProgressCommand showWidgetProgressCommand = new ShowWidgetProgressCommand(visible);
            this.viewCommands.beforeApply(showWidgetProgressCommand);
       if (!hasNotView()) {
             // Delivers the same flag to each attached view.
             for (SignPaymentsViewState signPaymentsViewState : this.views) {
               signPaymentsViewState.setListVisible(visible);
             }
           this.viewCommands.afterApply(showWidgetProgressCommand);
       }
    }

    @Override
    public void showDialog(androidx.navigation.NavDirections navDirections) {
       // The overload taking directions records NavigateCommand, which runs once.
       NavigateCommand navigateCommand = new NavigateCommand(navDirections);
        this.viewCommands.beforeApply(navigateCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((SignPaymentsViewState) it.next()).showDialog(navDirections);
            }
            this.viewCommands.afterApply(navigateCommand);
        }
    }

    @Override
    public void showDialog() {
        // The no-argument overload records CloseCommand, which stays queued after delivery, so
        // showDialog runs again on each newly attached view.
        CloseCommand closeCommand = new CloseCommand();
        this.viewCommands.beforeApply(closeCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
              ((SignPaymentsViewState) it.next()).showDialog();
            }
            this.viewCommands.afterApply(closeCommand);
        }
    }
}
