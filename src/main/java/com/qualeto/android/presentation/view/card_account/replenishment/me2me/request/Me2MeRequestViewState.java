/*
 * Records each call made on Me2MeRequestView as a Moxy ViewCommand and forwards it to every
 * attached view, so a recreated screen can be rebuilt from the queued commands. Each interface
 * method builds a command that holds its arguments and passes it to viewCommands.beforeApply,
 * where the command's strategy adds it to the queue or replaces an earlier one. If views are
 * attached, it then calls the same method on each and ends with afterApply. AddToEndSingleStrategy
 * commands stay queued and are replayed on reattach, while OneExecutionStateStrategy commands are
 * dropped once they have run. The inner classes only store arguments and call the matching view
 * method in apply.
 */
package com.qualeto.android.presentation.view.card_account.replenishment.me2me.request;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.operation.Operation;
import com.qualeto.android.domain.entity.organization.BankAccount;
import com.qualeto.android.domain.entity.sbp.me2me.Me2MeBank;
import com.qualeto.android.domain.entity.selection.AccountSelectionType;
import com.qualeto.core.data.entity.network.base.Error;
import com.qualeto.core.data.entity.network.base.ResultCode;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * ViewState for {@link Me2MeRequestView}: every call is stored as a command and forwarded to the
 * attached views, so it can be replayed to views that attach later according to its strategy.
 * (The commands of the first version named view members Me2MeRequestView does not have; they follow
 * the interface here, its TransactionView part as CardToCardViewState has it.)
 */
public class Me2MeRequestViewState extends MvpViewState<Me2MeRequestView> implements Me2MeRequestView {
    /**
     * Only the latest bank is kept and replayed to a view that attaches later.
     */
    @Override
    public void showBankInfo(Me2MeBank bank) {
        // The command is built even when no view is attached, because the queue it goes into is
        // what Moxy replays to a view that attaches later.
        Me2MeRequestViewState.ShowBankInfoCommand command = new
                Me2MeRequestViewState.ShowBankInfoCommand(bank);
        // beforeApply runs before the detached check, so the queue is updated in every case. Under
        // AddToEndSingleStrategy an earlier ShowBankInfoCommand is removed and this one is
        // appended, which leaves at most one in the queue.
        this.viewCommands.beforeApply(command);
        // Returning here skips both the live calls and afterApply. This command keeps its place in
        // the queue, and Moxy's restore later applies it to the next view that attaches.
        if (this.hasNotView()) return;
        for (Me2MeRequestView viewState : this.views)
            viewState.showBankInfo(bank);
        // afterApply lets the strategy act once every attached view has had the call;
        // AddToEndSingleStrategy leaves the command queued for later replays.
        this.viewCommands.afterApply(command);
    }

    /**
     * Only the latest recipient is kept and replayed.
     */
    @Override
    public void showRecipient(String publicUrl, String shortName) {
        // Both strings travel in one command, so a replay restores the pair from a single call and
        // never mixes values from two calls.
        Me2MeRequestViewState.ShowRecipientCommand command = new
                Me2MeRequestViewState.ShowRecipientCommand(publicUrl, shortName);
        // Example: showRecipient("a", "x") followed by showRecipient("b", "y") leaves only the
        // ("b", "y") command queued, so a recreated view sees the second recipient.
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView viewState : this.views)
            viewState.showRecipient(publicUrl, shortName);
        this.viewCommands.afterApply(command);
    }

    /**
     * One-shot: the result reaches a view once and is not shown again after reattach.
     */
    @Override
    public void showRequestResult(ResultCode status, Me2MeBank bank, String message) {
        // The three arguments are captured before the detached check, so a result produced while
        // no view is attached is still delivered to the next view that attaches.
        Me2MeRequestViewState.ShowRequestResultCommand command = new
                Me2MeRequestViewState.ShowRequestResultCommand(status, bank, message);
        this.viewCommands.beforeApply(command);
        // When detached, the one-shot command stays queued because afterApply is skipped; Moxy's
        // restore applies it to the attaching view and then calls afterApply, which removes it.
        if (this.hasNotView()) return;
        for (Me2MeRequestView viewState : this.views)
            viewState.showRequestResult(status, bank, message);
        // OneExecutionStateStrategy removes the command here, so a view that attaches afterwards
        // does not see this result again.
        this.viewCommands.afterApply(command);
    }

    /**
     * One-shot notice that the request went out.
     */
    @Override
    public void showRequestSent() {
        // Carries no data, and OneExecutionStateStrategy appends without removing anything, so two
        // calls made while detached queue two commands and both are replayed in order.
        Me2MeRequestViewState.ShowRequestSentCommand command = new
                Me2MeRequestViewState.ShowRequestSentCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView viewState : this.views)
            viewState.showRequestSent();
        this.viewCommands.afterApply(command);
    }

    /**
     * One-shot offer to send the request again.
     */
    @Override
    public void showRetryOption() {
        // Same one-shot flow as showRequestSent. A restored view gets it after the state commands
        // already queued ahead of it, because replay follows queue order.
        Me2MeRequestViewState.ShowRetryOptionCommand command = new
                Me2MeRequestViewState.ShowRetryOptionCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView viewState : this.views)
            viewState.showRetryOption();
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showOffline() {
        // showOffline is recorded as a PayByCardCommand, which is one-shot: a view that attaches
        // after delivery does not receive showOffline again.
        Me2MeRequestViewState.PayByCardCommand command = new
                Me2MeRequestViewState.PayByCardCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView viewState : this.views)
            viewState.showOffline();
        this.viewCommands.afterApply(command);
    }

    @Override
    public void hideProgress2() {
        // hideProgress2 is recorded as a one-shot GoToChatCommand, so it reaches the current
        // views, or the next one if none is attached, exactly once.
        Me2MeRequestViewState.GoToChatCommand command = new
                Me2MeRequestViewState.GoToChatCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView viewState : this.views)
            viewState.hideProgress2();
        this.viewCommands.afterApply(command);
    }

    @Override
    public void setButtonEnabled(boolean enabled) {
        // Stored as ReplenishmentVisibilityCommand under AddToEndSingleStrategy. Example:
        // setButtonEnabled(false) and then setButtonEnabled(true) leave only the true command, so
        // a recreated view starts with the button enabled.
        Me2MeRequestViewState.ReplenishmentVisibilityCommand command = new
                Me2MeRequestViewState.ReplenishmentVisibilityCommand(enabled);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView viewState : this.views)
            viewState.setButtonEnabled(enabled);
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showLoadingIndicator(boolean visible) {
        // Only a later showLoadingIndicator call replaces this queued value. hideLoading records a
        // different, one-shot command class, so it does not remove a queued UiAvailabilityCommand.
        Me2MeRequestViewState.UiAvailabilityCommand command = new
                Me2MeRequestViewState.UiAvailabilityCommand(visible);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView viewState : this.views)
            viewState.showLoadingIndicator(visible);
        this.viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        // One-shot HideProgressViewCommand: after delivery it leaves the queue, so it is not
        // replayed alongside the persistent loading-indicator state.
        Me2MeRequestViewState.HideProgressViewCommand command = new
                Me2MeRequestViewState.HideProgressViewCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView viewState : this.views)
            viewState.hideLoading();
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showSnack(String s, ThemeMode mode) {
        // ShowSnackMessageCommand is one-shot, so a snack issued while detached appears once on
        // the next attached view and never again on later reattaches.
        Me2MeRequestViewState.ShowSnackMessageCommand command = new
                Me2MeRequestViewState.ShowSnackMessageCommand(s, mode);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView viewState : this.views)
            viewState.showSnack(s, mode);
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showScreen(int navId, boolean isSkip, boolean isRemove, androidx.navigation.NavDirections route) {
        // Navigation is one-shot here, so a recreated view is not sent to the same screen a second
        // time.
        Me2MeRequestViewState.NavigateSlideTopWithFlagsCommand command = new
                Me2MeRequestViewState.NavigateSlideTopWithFlagsCommand(navId, isSkip, isRemove, route);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView viewState : this.views)
            viewState.showScreen(navId, isSkip, isRemove, route);
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showConfirmation() {
        // showConfirmation is stored as a ReplenishmentNotAvailableCommand under
        // AddToEndSingleStrategy, so every view that attaches later receives showConfirmation
        // again.
        Me2MeRequestViewState.ReplenishmentNotAvailableCommand command = new
                Me2MeRequestViewState.ReplenishmentNotAvailableCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView viewState : this.views)
            viewState.showConfirmation();
        this.viewCommands.afterApply(command);
    }

    @Override
    public void dismissDialog() {
        // dismissDialog goes through a one-shot FirstAttachCommand, so it runs once for the views
        // present or for the next one to attach.
        Me2MeRequestViewState.FirstAttachCommand command = new
                Me2MeRequestViewState.FirstAttachCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView viewState : this.views)
            viewState.dismissDialog();
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showInfoDialog(Integer trcTitle, Integer trcMessage, int iconRes, Integer trcPositiveButton, Integer trcNegativeButton, String positiveButton, String negativeButton, Function0<Unit> positiveCallback, Function0<Unit> negativeCallback, Function0<Unit> neutralCallback, Function0<Unit> disasterCallback, Function0<Unit> backPressCallback, boolean isCancellable) {
        // All thirteen arguments, including the five callbacks, are held by the command until it
        // has been delivered; being one-shot, it is then dropped from the queue.
        Me2MeRequestViewState.AlertDialogCommand command = new
                Me2MeRequestViewState.AlertDialogCommand(trcTitle, trcMessage, iconRes, trcPositiveButton, trcNegativeButton, positiveButton, negativeButton, positiveCallback, negativeCallback, neutralCallback, disasterCallback, backPressCallback, isCancellable);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView viewState : this.views)
            viewState.showInfoDialog(trcTitle, trcMessage, iconRes, trcPositiveButton, trcNegativeButton, positiveButton, negativeButton, positiveCallback, negativeCallback, neutralCallback, disasterCallback, backPressCallback, isCancellable);
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showOperation(Operation operation) {
        // The Operation is stored under AddToEndSingleStrategy, so the last shown operation is
        // replayed to each view that attaches later.
        Me2MeRequestViewState.ReplenishmentSuccessCommand command = new
                Me2MeRequestViewState.ReplenishmentSuccessCommand(operation);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView viewState : this.views)
            viewState.showOperation(operation);
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showToastMessage(int trcTitle, Integer iconRes) {
        // trcTitle is stored in the command's messageResId field and iconRes may be null, since
        // the command stores both exactly as passed. The command is one-shot.
        Me2MeRequestViewState.ShowSnackCodeCommand command = new
                Me2MeRequestViewState.ShowSnackCodeCommand(trcTitle, iconRes);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView viewState : this.views)
            viewState.showToastMessage(trcTitle, iconRes);
        this.viewCommands.afterApply(command);
    }

    @Override
    public void closeScreen() {
        // closeScreen is recorded as a one-shot InternetErrorCommand: if no view is attached, the
        // next view that attaches is closed once, and later attaches are not.
        Me2MeRequestViewState.InternetErrorCommand command = new
                Me2MeRequestViewState.InternetErrorCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView viewState : this.views)
            viewState.closeScreen();
        this.viewCommands.afterApply(command);
    }

    @Override
    public void hideProgress() {
        // hideProgress goes through the one-shot NavControllerUpCommand and is not replayed after
        // delivery.
        Me2MeRequestViewState.NavControllerUpCommand command = new
                Me2MeRequestViewState.NavControllerUpCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView viewState : this.views)
            viewState.hideProgress();
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showProgress(int min, int max, boolean state, boolean cancel) {
        // The four values are kept together in a one-shot ProgressViewCommand, so a later view
        // does not get this progress call again.
        Me2MeRequestViewState.ProgressViewCommand command = new
                Me2MeRequestViewState.ProgressViewCommand(min, max, state, cancel);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView viewState : this.views)
            viewState.showProgress(min, max, state, cancel);
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showSnackBar(Integer resMessage, String message, Integer resButton, View view, int length, int gravity, boolean isDismissVisible, Function0<Unit> dismissCallback) {
        // The command holds the passed View and dismissCallback until it has been delivered.
        // Because it is one-shot, both references leave the queue after the first delivery.
        Me2MeRequestViewState.ShowSnackViewCommand command = new
                Me2MeRequestViewState.ShowSnackViewCommand(resMessage, message, resButton, view, length, gravity, isDismissVisible, dismissCallback);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView viewState : this.views)
            viewState.showSnackBar(resMessage, message, resButton, view, length, gravity, isDismissVisible, dismissCallback);
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showSuccess() {
        // showSuccess is stored as ShowProgressCommand under AddToEndSingleStrategy, so it is
        // replayed on every reattach until another showSuccess call replaces it.
        Me2MeRequestViewState.ShowProgressCommand command = new
                Me2MeRequestViewState.ShowProgressCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView viewState : this.views)
            viewState.showSuccess();
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showDialog(androidx.navigation.NavDirections route) {
        // One-shot, like the other route-based calls, so the dialog route is opened once.
        Me2MeRequestViewState.NavigateCommand command = new
                Me2MeRequestViewState.NavigateCommand(route);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView viewState : this.views)
            viewState.showDialog(route);
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showFailure() {
        // ReplenishmentFailedCommand and ShowProgressCommand are different classes, so both can be
        // queued at once. Example: success, failure, success leaves failure then success, because
        // the second success removes the first and goes to the end.
        Me2MeRequestViewState.ReplenishmentFailedCommand command = new
                Me2MeRequestViewState.ReplenishmentFailedCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView viewState : this.views)
            viewState.showFailure();
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showMessage(String messageResId, boolean isCancellable) {
        // Kept under AddToEndSingleStrategy; the latest String message and its cancellable flag
        // are replayed on reattach.
        Me2MeRequestViewState.ShowMessageCommand command = new
                Me2MeRequestViewState.ShowMessageCommand(messageResId, isCancellable);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView viewState : this.views)
            viewState.showMessage(messageResId, isCancellable);
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showCount(int messageResId, boolean isCancellable) {
        // Uses ShowMessageCodeCommand, a class separate from ShowMessageCommand, so a queued
        // showCount and a queued showMessage do not replace each other.
        Me2MeRequestViewState.ShowMessageCodeCommand command = new
                Me2MeRequestViewState.ShowMessageCodeCommand(messageResId, isCancellable);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView viewState : this.views)
            viewState.showCount(messageResId, isCancellable);
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showThemedDialog(int messageResId, ThemeMode mode, Function0<Unit> callback) {
        // The callback is held in a one-shot command until delivery, then dropped from the queue.
        Me2MeRequestViewState.ShowSnackThemeCommand command = new
                Me2MeRequestViewState.ShowSnackThemeCommand(messageResId, mode, callback);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView viewState : this.views)
            viewState.showThemedDialog(messageResId, mode, callback);
        this.viewCommands.afterApply(command);
    }

    @Override
    public void navigateTo(NavType route) {
        // The NavType route is delivered once through a one-shot command.
        Me2MeRequestViewState.NavTypeCommand command = new
                Me2MeRequestViewState.NavTypeCommand(route);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView viewState : this.views)
            viewState.navigateTo(route);
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showRetry() {
        // showRetry is persistent (AddToEndSingleStrategy via NoBlockingCommand), unlike
        // showRetryOption, which is one-shot.
        Me2MeRequestViewState.NoBlockingCommand command = new
                Me2MeRequestViewState.NoBlockingCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView viewState : this.views)
            viewState.showRetry();
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showToggle(int navId, boolean isRemove, Function1<? super Boolean, Unit> consumer) {
        // The consumer is stored with navId and isRemove in a one-shot command, so it is handed to
        // a view once.
        Me2MeRequestViewState.PopBackStackCommand command = new
                Me2MeRequestViewState.PopBackStackCommand(navId, isRemove, consumer);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView viewState : this.views)
            viewState.showToggle(navId, isRemove, consumer);
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheetWithArgs(int navId, boolean isSkip, boolean isRemove, androidx.navigation.NavDirections route) {
        // One-shot; navId, both flags and route are captured together.
        Me2MeRequestViewState.NavigateWithFlagsCommand command = new
                Me2MeRequestViewState.NavigateWithFlagsCommand(navId, isSkip, isRemove, route);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView viewState : this.views)
            viewState.showBottomSheetWithArgs(navId, isSkip, isRemove, route);
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showAlert(androidx.navigation.NavDirections route) {
        // The route is delivered once through NavigateSlideCommand.
        Me2MeRequestViewState.NavigateSlideCommand command = new
                Me2MeRequestViewState.NavigateSlideCommand(route);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView viewState : this.views)
            viewState.showAlert(route);
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheet(androidx.navigation.NavDirections route) {
        // The route is delivered once through NavigateSlideTopCommand.
        Me2MeRequestViewState.NavigateSlideTopCommand command = new
                Me2MeRequestViewState.NavigateSlideTopCommand(route);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView viewState : this.views)
            viewState.showBottomSheet(route);
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showAccountSelected(BankAccount account, AccountSelectionType type) {
        // Replacement goes by command class, not by the selection type. Example: selecting an
        // account with one AccountSelectionType and then with another leaves only the second
        // SrcAccountCommand queued.
        Me2MeRequestViewState.SrcAccountCommand command = new
                Me2MeRequestViewState.SrcAccountCommand(account, type);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView viewState : this.views)
            viewState.showAccountSelected(account, type);
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showLimit(double amount) {
        // showLimit is kept as AvailableAmountCommand, separate from the AmountCommand used by
        // showBalance, so a restored view gets both values.
        Me2MeRequestViewState.AvailableAmountCommand command = new
                Me2MeRequestViewState.AvailableAmountCommand(amount);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView viewState : this.views)
            viewState.showLimit(amount);
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showBalance(double amount) {
        // The latest balance replaces any earlier queued AmountCommand; a queued showLimit value
        // is untouched.
        Me2MeRequestViewState.AmountCommand command = new
                Me2MeRequestViewState.AmountCommand(amount);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView i : this.views)
            i.showBalance(amount);
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showAmounts(double total, Double commissionValue, Double commissionPercent) {
        // total is a primitive, but both commission values are boxed, so null is stored and
        // replayed to the view as null.
        Me2MeRequestViewState.CommissionCommand command = new
                Me2MeRequestViewState.CommissionCommand(total, commissionValue, commissionPercent);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView i : this.views)
            i.showAmounts(total, commissionValue, commissionPercent);
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showRestrictions(Error.Restrictions trcRestrictions) {
        // The latest restrictions object is queued and replayed on reattach.
        Me2MeRequestViewState.RestrictionsCommand command = new
                Me2MeRequestViewState.RestrictionsCommand(trcRestrictions);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView i : this.views)
            i.showRestrictions(trcRestrictions);
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showProgress() {
        // showProgress() is recorded as a one-shot CardRefillCommand, while showProgress(int, int,
        // boolean, boolean) uses ProgressViewCommand; the two overloads never share a queue entry.
        Me2MeRequestViewState.CardRefillCommand command = new
                Me2MeRequestViewState.CardRefillCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView viewState : this.views)
            viewState.showProgress();
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showEmpty() {
        // showEmpty is stored as HideProgressCommand under AddToEndSingleStrategy and is replayed
        // until a later showEmpty call replaces it.
        Me2MeRequestViewState.HideProgressCommand command = new
                Me2MeRequestViewState.HideProgressCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView view : this.views)
            view.showEmpty();
        this.viewCommands.afterApply(command);
    }

    @Override
    public void hideDialog() {
        // hideDialog is persistent: a recreated view gets hideDialog again through the queued
        // CalcCommissionFailedCommand.
        Me2MeRequestViewState.CalcCommissionFailedCommand command = new
                Me2MeRequestViewState.CalcCommissionFailedCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView viewState : this.views)
            viewState.hideDialog();
        this.viewCommands.afterApply(command);
    }

    /**
     * Replays showBankInfo with the stored arguments.
     */
    public class ShowBankInfoCommand extends ViewCommand<Me2MeRequestView> {
        /**
         * Final fields keep the replayed arguments fixed to the values from the call that created
         * the command.
         */
        public final Me2MeBank bank;

        public ShowBankInfoCommand(Me2MeBank bank) {
            // The tag is handed to Moxy along with the strategy class; AddToEndSingleStrategy
            // matches earlier commands by command class when deciding what to replace.
            super("showBankInfo", AddToEndSingleStrategy.class);
            this.bank = bank;
        }

        @Override
        public void apply(Me2MeRequestView viewState) {
            // Moxy calls apply when it replays the queue, while the live path in showBankInfo
            // calls the view directly, so both must reach the same view method with the same
            // values.
            viewState.showBankInfo(this.bank);
        }
    }

    /**
     * Replays showRecipient with the stored arguments.
     */
    public class ShowRecipientCommand extends ViewCommand<Me2MeRequestView> {
        public final String publicUrl;
        public final String shortName;

        public ShowRecipientCommand(String publicUrl, String shortName) {
            // Persistent, so the stored pair is replayed to each view that attaches later.
            super("showRecipient", AddToEndSingleStrategy.class);
            this.publicUrl = publicUrl;
            this.shortName = shortName;
        }

        @Override
        public void apply(Me2MeRequestView viewState) {
            viewState.showRecipient(this.publicUrl, this.shortName);
        }
    }

    /**
     * Replays showRequestResult with the stored arguments.
     */
    public class ShowRequestResultCommand extends ViewCommand<Me2MeRequestView> {
        public final ResultCode status;
        public final Me2MeBank bank;
        public final String message;

        public ShowRequestResultCommand(ResultCode status, Me2MeBank bank, String message) {
            // The only state-carrying command among the first five that is one-shot; its fields
            // are dropped with it after delivery.
            super("showRequestResult", OneExecutionStateStrategy.class);
            this.status = status;
            this.bank = bank;
            this.message = message;
        }

        @Override
        public void apply(Me2MeRequestView viewState) {
            viewState.showRequestResult(this.status, this.bank, this.message);
        }
    }

    /**
     * Replays showRequestSent with the stored arguments.
     */
    public class ShowRequestSentCommand extends ViewCommand<Me2MeRequestView> {

        public ShowRequestSentCommand() {
            // Has no fields, so every replay is identical; each call still creates its own queue
            // entry.
            super("showRequestSent", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(Me2MeRequestView viewState) {
            viewState.showRequestSent();
        }
    }

    /**
     * Replays showRetryOption with the stored arguments.
     */
    public class ShowRetryOptionCommand extends ViewCommand<Me2MeRequestView> {

        public ShowRetryOptionCommand() {
            // One-shot, so a retry offer is shown at most once per call.
            super("showRetryOption", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(Me2MeRequestView viewState) {
            viewState.showRetryOption();
        }
    }

    /**
     * Replays showAccountSelected with the stored account and selection type.
     */
    public class SrcAccountCommand extends ViewCommand<Me2MeRequestView> {
        public final BankAccount account;
        public final AccountSelectionType type;

        /**
         * arg0 and arg1 arrive in the same order as showAccountSelected's parameters.
         */
        public SrcAccountCommand(BankAccount arg0, AccountSelectionType arg1) {
            super("onSrcAccount", AddToEndSingleStrategy.class);
            this.account = arg0;
            this.type = arg1;
        }

        @Override
        public void apply(Me2MeRequestView viewState) {
            viewState.showAccountSelected(this.account, this.type);
        }
    }

    /**
     * Replays showLimit with the stored amount.
     */
    public class AvailableAmountCommand extends ViewCommand<Me2MeRequestView> {
        public final double amount;

        public AvailableAmountCommand(double arg) {
            super("onAvailableAmount", AddToEndSingleStrategy.class);
            this.amount = arg;
        }

        @Override
        public void apply(Me2MeRequestView viewState) {
            viewState.showLimit(this.amount);
        }
    }

    /**
     * Replays showBalance with the stored amount.
     */
    public class AmountCommand extends ViewCommand<Me2MeRequestView> {
        public final double amount;

        public AmountCommand(double arg) {
            super("onAmount", AddToEndSingleStrategy.class);
            this.amount = arg;
        }

        @Override
        public void apply(Me2MeRequestView viewState) {
            viewState.showBalance(this.amount);
        }
    }

    /**
     * Replays showAmounts with the stored total and commission values.
     */
    public class CommissionCommand extends ViewCommand<Me2MeRequestView> {
        public final double total;
        /**
         * Boxed, so it may hold null, unlike total.
         */
        public final Double commissionValue;
        public final Double commissionPercent;

        public CommissionCommand(double arg0, Double arg1, Double arg2) {
            super("onCommission", AddToEndSingleStrategy.class);
            this.total = arg0;
            this.commissionValue = arg1;
            this.commissionPercent = arg2;
        }

        @Override
        public void apply(Me2MeRequestView viewState) {
            viewState.showAmounts(this.total, this.commissionValue, this.commissionPercent);
        }
    }

    /**
     * Replays showRestrictions with the stored restrictions object.
     */
    public class RestrictionsCommand extends ViewCommand<Me2MeRequestView> {
        public final Error.Restrictions restrictions;

        public RestrictionsCommand(Error.Restrictions arg) {
            super("onRestrictions", AddToEndSingleStrategy.class);
            this.restrictions = arg;
        }

        @Override
        public void apply(Me2MeRequestView viewState) {
            viewState.showRestrictions(this.restrictions);
        }
    }

    /**
     * Replays showRetry; it has no fields.
     */
    public class NoBlockingCommand extends ViewCommand<Me2MeRequestView> {
        public NoBlockingCommand() {
            super("onNoBlocking", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(Me2MeRequestView viewState) {
            viewState.showRetry();
        }
    }

    public class ShowMessageCommand extends ViewCommand<Me2MeRequestView> {
        /**
         * Holds the String passed to showMessage despite its name.
         */
        public final String messageResId;
        public final boolean isCancellable;

        public ShowMessageCommand(String messageResId, boolean isCancellable) {
            super("showMessage", AddToEndSingleStrategy.class);
            this.messageResId = messageResId;
            this.isCancellable = isCancellable;
        }

        @Override
        public void apply(Me2MeRequestView viewState) {
            viewState.showMessage(messageResId, isCancellable);
        }
    }

    public class ShowMessageCodeCommand extends ViewCommand<Me2MeRequestView> {
        public final int messageResId;
        public final boolean isCancellable;

        public ShowMessageCodeCommand(int messageResId, boolean isCancellable) {
            // Shares the "showMessage" tag with ShowMessageCommand, but because replacement goes
            // by class, the two stay as separate queue entries.
            super("showMessage", AddToEndSingleStrategy.class);
            this.messageResId = messageResId;
            this.isCancellable = isCancellable;
        }

        @Override
        public void apply(Me2MeRequestView viewState) {
            viewState.showCount(messageResId, isCancellable);
        }
    }

    /**
     * Replays showSuccess.
     */
    public class ShowProgressCommand extends ViewCommand<Me2MeRequestView> {
        public ShowProgressCommand() {
            super("onShowProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(Me2MeRequestView viewState) {
            viewState.showSuccess();
        }
    }

    /**
     * Replays showEmpty.
     */
    public class HideProgressCommand extends ViewCommand<Me2MeRequestView> {
        public HideProgressCommand() {
            super("onHideProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(Me2MeRequestView viewState) {
            viewState.showEmpty();
        }
    }

    /**
     * Replays hideDialog.
     */
    public class CalcCommissionFailedCommand extends ViewCommand<Me2MeRequestView> {
        public CalcCommissionFailedCommand() {
            super("onCalcCommissionFailed", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(Me2MeRequestView viewState) {
            viewState.hideDialog();
        }
    }

    public class ReplenishmentVisibilityCommand extends ViewCommand<Me2MeRequestView> {
        /**
         * Holds the enabled flag passed to setButtonEnabled.
         */
        public final boolean isVisible;

        public ReplenishmentVisibilityCommand(boolean isVisible) {
            super("onReplenishmentVisibility", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(Me2MeRequestView viewState) {
            viewState.setButtonEnabled(this.isVisible);
        }
    }

    /**
     * Replays showFailure.
     */
    public class ReplenishmentFailedCommand extends ViewCommand<Me2MeRequestView> {
        public ReplenishmentFailedCommand() {
            super("onReplenishmentFailed", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(Me2MeRequestView viewState) {
            viewState.showFailure();
        }
    }

    /**
     * Replays showConfirmation.
     */
    public class ReplenishmentNotAvailableCommand extends ViewCommand<Me2MeRequestView> {
        public ReplenishmentNotAvailableCommand() {
            super("onReplenishmentNotAvailable", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(Me2MeRequestView viewState) {
            viewState.showConfirmation();
        }
    }

    /**
     * Replays showOperation with the stored Operation.
     */
    public class ReplenishmentSuccessCommand extends ViewCommand<Me2MeRequestView> {
        public final Operation operation;

        public ReplenishmentSuccessCommand(Operation arg) {
            super("onReplenishmentSuccess", AddToEndSingleStrategy.class);
            this.operation = arg;
        }

        @Override
        public void apply(Me2MeRequestView viewState) {
            viewState.showOperation(operation);
        }
    }

    /**
     * Replays hideProgress2 once.
     */
    public class GoToChatCommand extends ViewCommand<Me2MeRequestView> {
        public GoToChatCommand() {
            super("onGoToChat", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(Me2MeRequestView viewState) {
            viewState.hideProgress2();
        }
    }

    /**
     * Replays the no-argument showProgress once.
     */
    public class CardRefillCommand extends ViewCommand<Me2MeRequestView> {
        public CardRefillCommand() {
            super("onCardRefill", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(Me2MeRequestView viewState) {
            viewState.showProgress();
        }
    }

    /**
     * Replays showOffline once.
     */
    public class PayByCardCommand extends ViewCommand<Me2MeRequestView> {
        public PayByCardCommand() {
            super("onPayByCard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(Me2MeRequestView viewState) {
            viewState.showOffline();
        }
    }

    /**
     * Replays dismissDialog once.
     */
    public class FirstAttachCommand extends ViewCommand<Me2MeRequestView> {
        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(Me2MeRequestView viewState) {
            viewState.dismissDialog();
        }
    }

    /**
     * Replays navigateTo with the stored NavType.
     */
    public class NavTypeCommand extends ViewCommand<Me2MeRequestView> {
        public final NavType navType;

        public NavTypeCommand(NavType arg) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = arg;
        }

        @Override
        public void apply(Me2MeRequestView viewState) {
            viewState.navigateTo(this.navType);
        }
    }

    public class ShowSnackCodeCommand extends ViewCommand<Me2MeRequestView> {
        /**
         * Receives showToastMessage's trcTitle.
         */
        public final int messageResId;
        public final Integer iconRes;

        public ShowSnackCodeCommand(int messageResId, Integer iconRes) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.iconRes = iconRes;
        }

        @Override
        public void apply(Me2MeRequestView viewState) {
            viewState.showToastMessage(this.messageResId, this.iconRes);
        }
    }

    /**
     * Replays showThemedDialog with the stored message id, mode and callback.
     */
    public class ShowSnackThemeCommand extends ViewCommand<Me2MeRequestView> {
        public final int messageResId;
        public final ThemeMode mode;
        public final Function0<Unit> callback;

        public ShowSnackThemeCommand(int messageResId, ThemeMode mode, Function0<Unit>
                callback) {
            // Three command classes share the "showSnack" tag, but each is one-shot and is removed
            // after its own delivery.
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.mode = mode;
            this.callback = callback;
        }

        @Override
        public void apply(Me2MeRequestView viewState) {
            viewState.showThemedDialog(this.messageResId, this.mode, this.callback);
        }
    }

    /**
     * Replays showSnack with the stored text and mode.
     */
    public class ShowSnackMessageCommand extends ViewCommand<Me2MeRequestView> {
        public final String message;
        public final ThemeMode mode;

        public ShowSnackMessageCommand(String message, ThemeMode mode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.mode = mode;
        }

        @Override
        public void apply(Me2MeRequestView viewState) {
            viewState.showSnack(this.message, this.mode);
        }
    }

    public class ShowSnackViewCommand extends ViewCommand<Me2MeRequestView> {
        public final Integer resMessage;
        public final String message;
        public final Integer resButton;
        /**
         * Keeps the passed View until the command has been delivered and removed.
         */
        public final View view;
        public final int length;
        public final int gravity;
        public final boolean isDismissVisible;
        public final Function0<Unit> dismissCallback;

        public ShowSnackViewCommand(Integer resMessage, String message, Integer resButton, View view, int length, int gravity, boolean isCloseVisible, Function0<Unit> dismissCallback) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resMessage = resMessage;
            this.message = message;
            this.resButton = resButton;
            this.view = view;
            this.length = length;
            this.gravity = gravity;
            // The constructor's isCloseVisible is stored as isDismissVisible and is passed on in
            // that position.
            this.isDismissVisible = isCloseVisible;
            this.dismissCallback = dismissCallback;
        }

        @Override
        public void apply(Me2MeRequestView viewState) {
            viewState.showSnackBar(this.resMessage, this.message, this.resButton, this.view, this.length, this.gravity, this.isDismissVisible, this.dismissCallback);
        }
    }

    /**
     * Replays showLoadingIndicator with the stored flag.
     */
    public class UiAvailabilityCommand extends ViewCommand<Me2MeRequestView> {
        public final boolean visible;

        public UiAvailabilityCommand(boolean visible) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(Me2MeRequestView viewState) {
            viewState.showLoadingIndicator(this.visible);
        }
    }

    /**
     * Replays the four-argument showProgress once.
     */
    public class ProgressViewCommand extends ViewCommand<Me2MeRequestView> {
        public final int min;
        public final int max;
        public final boolean state;
        public final boolean cancel;

        public ProgressViewCommand(int min, int max, boolean state, boolean cancel) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.min = min;
            this.max = max;
            this.state = state;
            this.cancel = cancel;
        }

        @Override
        public void apply(Me2MeRequestView viewState) {
            viewState.showProgress(this.min, this.max, this.state, this.cancel);
        }
    }

    /**
     * Replays hideLoading once.
     */
    public class HideProgressViewCommand extends ViewCommand<Me2MeRequestView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(Me2MeRequestView viewState) {
            viewState.hideLoading();
        }
    }

    /**
     * Replays showInfoDialog with every stored argument in the original order.
     */
    public class AlertDialogCommand extends ViewCommand<Me2MeRequestView> {
        public final Integer titleResId;
        public final Integer messageResId;
        public final int iconRes;
        public final Integer positiveButtonResId;
        public final Integer negativeButtonResId;
        public final String positiveButton;
        public final String negativeButton;
        public final Function0<Unit> positiveCallback;
        public final Function0<Unit> negativeCallback;
        public final Function0<Unit> neutralCallback;
        public final Function0<Unit> disasterCallback;
        public final Function0<Unit> backPressCallback;
        public final boolean isCancellable;

        public AlertDialogCommand(Integer titleResId, Integer messageResId, int iconRes, Integer positiveButtonResId, Integer negativeButtonResId, String positiveButton, String negativeButton, Function0<Unit> positiveCallback, Function0<Unit> negativeCallback, Function0<Unit> neutralCallback, Function0<Unit> disasterCallback, Function0<Unit> backPressCallback, boolean isCancellable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.messageResId = messageResId;
            this.iconRes = iconRes;
            this.positiveButtonResId = positiveButtonResId;
            this.negativeButtonResId = negativeButtonResId;
            this.positiveButton = positiveButton;
            this.negativeButton = negativeButton;
            this.positiveCallback = positiveCallback;
            this.negativeCallback = negativeCallback;
            this.neutralCallback = neutralCallback;
            this.disasterCallback = disasterCallback;
            this.backPressCallback = backPressCallback;
            this.isCancellable = isCancellable;
        }

        @Override
        public void apply(Me2MeRequestView view) {
            // The argument order must match showInfoDialog's parameters exactly, since several
            // neighbouring parameters share a type and a swap would still compile.
            view.showInfoDialog(titleResId, messageResId, iconRes, positiveButtonResId, negativeButtonResId, positiveButton, negativeButton, positiveCallback, negativeCallback, neutralCallback, disasterCallback, backPressCallback, this.isCancellable);
        }
    }

    /**
     * Replays hideProgress once.
     */
    public class NavControllerUpCommand extends ViewCommand<Me2MeRequestView> {
        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(Me2MeRequestView viewState) {
            viewState.hideProgress();
        }
    }

    /**
     * Replays showToggle with the stored navId, flag and consumer.
     */
    public class PopBackStackCommand extends ViewCommand<Me2MeRequestView> {
        public final int navId;
        public final boolean isRemove;
        public final Function1<? super Boolean, Unit> consumer;

        public PopBackStackCommand(int navId, boolean isRemove, Function1<? super Boolean, Unit> consumer) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.navId = navId;
            this.isRemove = isRemove;
            this.consumer = consumer;
        }

        @Override
        public void apply(Me2MeRequestView view) {
            view.showToggle(navId, isRemove, consumer);
        }
    }

    /**
     * Replays closeScreen once.
     */
    public class InternetErrorCommand extends ViewCommand<Me2MeRequestView> {
        public InternetErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(Me2MeRequestView viewState) {
            viewState.closeScreen();
        }
    }

    /**
     * Replays showDialog with the stored route.
     */
    public class NavigateCommand extends ViewCommand<Me2MeRequestView> {
        public final androidx.navigation.NavDirections route;

        public NavigateCommand(androidx.navigation.NavDirections route) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.route = route;
        }

        @Override
        public void apply(Me2MeRequestView viewState) {
            viewState.showDialog(this.route);
        }
    }

    public class NavigateWithFlagsCommand extends ViewCommand<Me2MeRequestView> {
        public final int navId;
        public final boolean isSkip;
        public final boolean isRemove;
        public final androidx.navigation.NavDirections route;

        public NavigateWithFlagsCommand(int navId, boolean isSkip, boolean isRemove, androidx.navigation.NavDirections route) {
            // Shares the "onNavigate" tag with NavigateCommand; being one-shot, each is removed
            // after its own delivery.
            super("onNavigate", OneExecutionStateStrategy.class);
            this.navId = navId;
            this.isSkip = isSkip;
            this.isRemove = isRemove;
            this.route = route;
        }

        @Override
        public void apply(Me2MeRequestView viewState) {
            viewState.showBottomSheetWithArgs(this.navId, this.isSkip, this.isRemove, this.route);
        }
    }

    /**
     * Replays showAlert with the stored route.
     */
    public class NavigateSlideCommand extends ViewCommand<Me2MeRequestView> {
        public final androidx.navigation.NavDirections route;

        public NavigateSlideCommand(androidx.navigation.NavDirections route) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.route = route;
        }

        @Override
        public void apply(Me2MeRequestView viewState) {
            viewState.showAlert(this.route);
        }
    }

    /**
     * Replays showBottomSheet with the stored route.
     */
    public class NavigateSlideTopCommand extends ViewCommand<Me2MeRequestView> {
        public final androidx.navigation.NavDirections route;

        public NavigateSlideTopCommand(androidx.navigation.NavDirections route) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.route = route;
        }

        @Override
        public void apply(Me2MeRequestView viewState) {
            viewState.showBottomSheet(this.route);
        }
    }

    /**
     * Replays showScreen with the stored navId, both flags and the route.
     */
    public class NavigateSlideTopWithFlagsCommand extends ViewCommand<Me2MeRequestView> {
        public final int navId;
        public final boolean isSkip;
        public final boolean isRemove;
        public final androidx.navigation.NavDirections route;

        public NavigateSlideTopWithFlagsCommand(int navId, boolean isSkip, boolean isRemove, androidx.navigation.NavDirections route) {
            // Shares the "onNavigateSlideTop" tag with NavigateSlideTopCommand; both are one-shot,
            // so neither stays queued after delivery.
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.navId = navId;
            this.isSkip = isSkip;
            this.isRemove = isRemove;
            this.route = route;
        }

        @Override
        public void apply(Me2MeRequestView view) {
            view.showScreen(navId, isSkip, isRemove, route);
        }
    }
}
