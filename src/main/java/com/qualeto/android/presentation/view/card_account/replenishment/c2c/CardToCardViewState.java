/*
 * Routes every call on the card-to-card screen's view interface through a Moxy command queue
 * before it reaches the views. Each interface method follows the same four steps: build a command,
 * pass it to viewCommands.beforeApply, stop if no view is attached, otherwise call the same method
 * on every view and then afterApply. The nested command classes hold the call's arguments, and
 * their apply calls the same interface method again when the queue is replayed. Two strategies
 * decide what stays queued. AddToEndSingleStrategy keeps only the newest command of each class as
 * lasting state. OneExecutionStateStrategy keeps a command only until it has run once.
 */
package com.qualeto.android.presentation.view.card_account.replenishment.c2c;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.operation.Operation;
import com.qualeto.android.domain.entity.organization.BankAccount;
import com.qualeto.android.domain.entity.payment.a2c.PaymentSystem;
import com.qualeto.android.domain.entity.selection.AccountSelectionType;
import com.qualeto.android.ui.fragment.card_account.replenishment.c2c.entity.CardToCardData;
import com.qualeto.core.data.entity.network.base.Error;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Moxy view state: every call is stored as a command and forwarded to the attached views,
 * so it can be replayed to views that attach later according to the command's strategy.
 */
public class CardToCardViewState extends MvpViewState<CardToCardView> implements CardToCardView {
    /**
     * PayByCardCommand uses OneExecutionStateStrategy. A showOffline call made while no view is
     * attached waits in the queue, reaches the next view once, and is then dropped.
     */
    @Override
    public void showOffline() {
        CardToCardViewState.PayByCardCommand command = new
                CardToCardViewState.PayByCardCommand();
        // beforeApply must come before the view check. It records the command in the queue,
        // appending it and, for the single strategy, first removing any earlier command of the
        // same class. That record is what lets a view attaching later receive the call.
        this.viewCommands.beforeApply(command);
        // With no attached view the method returns here and afterApply never runs. A one-execution
        // command therefore stays queued until a view attaches and the replay runs it.
        if (this.hasNotView()) return;
        // Attached views are called directly with the original arguments rather than through
        // command.apply. The command object only serves the queue.
        for (CardToCardView viewState : this.views)
            viewState.showOffline();
        // afterApply lets the strategy tidy up after the command has run.
        // OneExecutionStateStrategy removes the command so it is not replayed again, while
        // AddToEndSingleStrategy leaves it in place for views that attach later.
        this.viewCommands.afterApply(command);
    }

    /**
     * hideProgress2 is queued as GoToChatCommand, a one-execution command, so it is not kept as
     * state for views that attach after it has already run.
     */
    @Override
    public void hideProgress2() {
        CardToCardViewState.GoToChatCommand command = new
                CardToCardViewState.GoToChatCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (CardToCardView viewState : this.views)
            viewState.hideProgress2();
        this.viewCommands.afterApply(command);
    }

    /**
     * Stored as ReplenishmentVisibilityCommand with AddToEndSingleStrategy. For example,
     * setButtonEnabled(false) followed by setButtonEnabled(true) leaves only the true command
     * queued, so a reattaching view receives just setButtonEnabled(true).
     */
    @Override
    public void setButtonEnabled(boolean enabled) {
        CardToCardViewState.ReplenishmentVisibilityCommand command = new
                CardToCardViewState.ReplenishmentVisibilityCommand(enabled);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (CardToCardView viewState : this.views)
            viewState.setButtonEnabled(enabled);
        this.viewCommands.afterApply(command);
    }

    /**
     * showTransferError is queued as ShowCardDataCommand, which stores value in its cardNumber
     * field and s in ownerName. Only the latest such command is retained for replay.
     */
    @Override
    public void showTransferError(String value, String s) {
        CardToCardViewState.ShowCardDataCommand command = new
                CardToCardViewState.ShowCardDataCommand(value, s);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (CardToCardView viewState : this.views)
            viewState.showTransferError(value, s);
        this.viewCommands.afterApply(command);
    }

    /**
     * UiAvailabilityCommand keeps only the last visibility, so showLoadingIndicator(true) then
     * showLoadingIndicator(false) replays just false. It is a different class from
     * HideProgressViewCommand, so hideLoading never replaces it in the queue.
     */
    @Override
    public void showLoadingIndicator(boolean visible) {
        CardToCardViewState.UiAvailabilityCommand command = new
                CardToCardViewState.UiAvailabilityCommand(visible);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (CardToCardView viewState : this.views)
            viewState.showLoadingIndicator(visible);
        this.viewCommands.afterApply(command);
    }

    /**
     * hideLoading goes through HideProgressViewCommand with a one-execution strategy. It runs once
     * on the views present, or is held until one attaches, and is then removed.
     */
    @Override
    public void hideLoading() {
        CardToCardViewState.HideProgressViewCommand command = new
                CardToCardViewState.HideProgressViewCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (CardToCardView viewState : this.views)
            viewState.hideLoading();
        this.viewCommands.afterApply(command);
    }

    /**
     * Each showSnack call becomes its own one-execution ShowSnackMessageCommand. Two calls made
     * while no view is attached are both queued and replayed in call order on attach, then
     * removed.
     */
    @Override
    public void showSnack(String s, ThemeMode mode) {
        CardToCardViewState.ShowSnackMessageCommand command = new
                CardToCardViewState.ShowSnackMessageCommand(s, mode);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (CardToCardView viewState : this.views)
            viewState.showSnack(s, mode);
        this.viewCommands.afterApply(command);
    }

    /**
     * SetPaymentSystemCommand keeps the latest payment system in the queue, replacing any earlier
     * one, so each attaching view is given the current value.
     */
    @Override
    public void showPaymentSystem(PaymentSystem paymentSystem) {
        CardToCardViewState.SetPaymentSystemCommand command = new
                CardToCardViewState.SetPaymentSystemCommand(paymentSystem);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (CardToCardView viewState : this.views)
            viewState.showPaymentSystem(paymentSystem);
        this.viewCommands.afterApply(command);
    }

    /**
     * showCardInfo is kept as ShowIconsCommand. A second call replaces the first, so a recreated
     * view sees only the most recent card number and owner name.
     */
    @Override
    public void showCardInfo(String cardNumber, String ownerName) {
        CardToCardViewState.ShowIconsCommand command = new
                CardToCardViewState.ShowIconsCommand(cardNumber, ownerName);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (CardToCardView viewState : this.views)
            viewState.showCardInfo(cardNumber, ownerName);
        this.viewCommands.afterApply(command);
    }

    /**
     * NavigateSlideTopWithFlagsCommand is one-execution, so a view returning after the navigation
     * has run is not sent through it again.
     */
    @Override
    public void showScreen(int navId, boolean isSkip, boolean isRemove, androidx.navigation.NavDirections route) {
        CardToCardViewState.NavigateSlideTopWithFlagsCommand command = new
                CardToCardViewState.NavigateSlideTopWithFlagsCommand(navId, isSkip, isRemove, route);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (CardToCardView viewState : this.views)
            viewState.showScreen(navId, isSkip, isRemove, route);
        this.viewCommands.afterApply(command);
    }

    /**
     * Stored as ReplenishmentNotAvailableCommand under AddToEndSingleStrategy. It takes no
     * arguments, so a repeat call only moves it to the end of the queue instead of adding a second
     * copy.
     */
    @Override
    public void showConfirmation() {
        CardToCardViewState.ReplenishmentNotAvailableCommand command = new
                CardToCardViewState.ReplenishmentNotAvailableCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (CardToCardView viewState : this.views)
            viewState.showConfirmation();
        this.viewCommands.afterApply(command);
    }

    /**
     * dismissDialog is queued as FirstAttachCommand with a one-execution strategy and is delivered
     * to a view only once.
     */
    @Override
    public void dismissDialog() {
        CardToCardViewState.FirstAttachCommand command = new
                CardToCardViewState.FirstAttachCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (CardToCardView viewState : this.views)
            viewState.dismissDialog();
        this.viewCommands.afterApply(command);
    }

    /**
     * All thirteen arguments, including the five callbacks, are captured in one
     * AlertDialogCommand. Because it is one-execution, a dialog requested while no view is
     * attached is shown once to the next view and is not shown again on later attaches.
     */
    @Override
    public void showInfoDialog(Integer trcTitle, Integer trcMessage, int iconRes, Integer trcPositiveButton, Integer trcNegativeButton, String positiveButton, String negativeButton, Function0<Unit> positiveCallback, Function0<Unit> negativeCallback, Function0<Unit> neutralCallback, Function0<Unit> disasterCallback, Function0<Unit> backPressCallback, boolean isCancellable) {
        CardToCardViewState.AlertDialogCommand command = new
                CardToCardViewState.AlertDialogCommand(trcTitle, trcMessage, iconRes, trcPositiveButton, trcNegativeButton, positiveButton, negativeButton, positiveCallback, negativeCallback, neutralCallback, disasterCallback, backPressCallback, isCancellable);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (CardToCardView viewState : this.views)
            viewState.showInfoDialog(trcTitle, trcMessage, iconRes, trcPositiveButton, trcNegativeButton, positiveButton, negativeButton, positiveCallback, negativeCallback, neutralCallback, disasterCallback, backPressCallback, isCancellable);
        this.viewCommands.afterApply(command);
    }

    /**
     * showOperation is kept as ReplenishmentSuccessCommand. The newest Operation replaces any
     * earlier one and is replayed to every view that attaches afterwards.
     */
    @Override
    public void showOperation(Operation operation) {
        CardToCardViewState.ReplenishmentSuccessCommand command = new
                CardToCardViewState.ReplenishmentSuccessCommand(operation);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (CardToCardView viewState : this.views)
            viewState.showOperation(operation);
        this.viewCommands.afterApply(command);
    }

    /**
     * ShowSnackCodeCommand is one-execution. iconRes is a boxed Integer and is passed through to
     * the view exactly as received, null included.
     */
    @Override
    public void showToastMessage(int trcTitle, Integer iconRes) {
        CardToCardViewState.ShowSnackCodeCommand command = new
                CardToCardViewState.ShowSnackCodeCommand(trcTitle, iconRes);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (CardToCardView viewState : this.views)
            viewState.showToastMessage(trcTitle, iconRes);
        this.viewCommands.afterApply(command);
    }

    /**
     * closeScreen is queued as InternetErrorCommand with a one-execution strategy, so a view
     * recreated after it has run does not receive closeScreen again on replay.
     */
    @Override
    public void closeScreen() {
        CardToCardViewState.InternetErrorCommand command = new
                CardToCardViewState.InternetErrorCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (CardToCardView viewState : this.views)
            viewState.closeScreen();
        this.viewCommands.afterApply(command);
    }

    /**
     * hideProgress is queued as NavControllerUpCommand, a one-execution command removed after its
     * first delivery.
     */
    @Override
    public void hideProgress() {
        CardToCardViewState.NavControllerUpCommand command = new
                CardToCardViewState.NavControllerUpCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (CardToCardView viewState : this.views)
            viewState.hideProgress();
        this.viewCommands.afterApply(command);
    }

    /**
     * ProgressViewCommand stores min, max, state and cancel unchanged. Being one-execution, it is
     * not reapplied after its first run.
     */
    @Override
    public void showProgress(int min, int max, boolean state, boolean cancel) {
        CardToCardViewState.ProgressViewCommand command = new
                CardToCardViewState.ProgressViewCommand(min, max, state, cancel);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (CardToCardView viewState : this.views)
            viewState.showProgress(min, max, state, cancel);
        this.viewCommands.afterApply(command);
    }

    /**
     * ShowSnackViewCommand keeps the supplied View and dismiss callback in the queue until the
     * command has run once, then drops them with the command.
     */
    @Override
    public void showSnackBar(Integer resMessage, String message, Integer resButton, View view, int length, int gravity, boolean isDismissVisible, Function0<Unit> dismissCallback) {
        CardToCardViewState.ShowSnackViewCommand command = new
                CardToCardViewState.ShowSnackViewCommand(resMessage, message, resButton, view, length, gravity, isDismissVisible, dismissCallback);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (CardToCardView viewState : this.views)
            viewState.showSnackBar(resMessage, message, resButton, view, length, gravity, isDismissVisible, dismissCallback);
        this.viewCommands.afterApply(command);
    }

    /**
     * showSuccess is queued as ShowProgressCommand under AddToEndSingleStrategy. Queue order
     * follows each class's latest call. For example, showFailure, showSuccess, showFailure while
     * detached leaves ShowProgressCommand then ReplenishmentFailedCommand, so an attaching view
     * gets showSuccess then showFailure.
     */
    @Override
    public void showSuccess() {
        CardToCardViewState.ShowProgressCommand command = new
                CardToCardViewState.ShowProgressCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (CardToCardView viewState : this.views)
            viewState.showSuccess();
        this.viewCommands.afterApply(command);
    }

    /**
     * showDialog is queued as NavigateCommand, a one-execution command, so the route is followed
     * once per request.
     */
    @Override
    public void showDialog(androidx.navigation.NavDirections route) {
        CardToCardViewState.NavigateCommand command = new
                CardToCardViewState.NavigateCommand(route);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (CardToCardView viewState : this.views)
            viewState.showDialog(route);
        this.viewCommands.afterApply(command);
    }

    /**
     * ReplenishmentFailedCommand is a different class from ShowProgressCommand, so showFailure and
     * showSuccess do not replace each other. Both can be queued at once.
     */
    @Override
    public void showFailure() {
        CardToCardViewState.ReplenishmentFailedCommand command = new
                CardToCardViewState.ReplenishmentFailedCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (CardToCardView viewState : this.views)
            viewState.showFailure();
        this.viewCommands.afterApply(command);
    }

    /**
     * ShowMessageCommand and ShowMessageCodeCommand share the tag "showMessage", but replacement
     * works by class. The latest showMessage and the latest showCount can therefore both sit in
     * the queue.
     */
    @Override
    public void showMessage(String messageResId, boolean isCancellable) {
        CardToCardViewState.ShowMessageCommand command = new
                CardToCardViewState.ShowMessageCommand(messageResId, isCancellable);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (CardToCardView viewState : this.views)
            viewState.showMessage(messageResId, isCancellable);
        this.viewCommands.afterApply(command);
    }

    /**
     * showCount is queued as ShowMessageCodeCommand with its int argument. The newest call
     * replaces the previous one.
     */
    @Override
    public void showCount(int messageResId, boolean isCancellable) {
        CardToCardViewState.ShowMessageCodeCommand command = new
                CardToCardViewState.ShowMessageCodeCommand(messageResId, isCancellable);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (CardToCardView viewState : this.views)
            viewState.showCount(messageResId, isCancellable);
        this.viewCommands.afterApply(command);
    }

    /**
     * ShowSnackThemeCommand is one-execution and carries the callback until it has been delivered
     * once.
     */
    @Override
    public void showThemedDialog(int messageResId, ThemeMode mode, Function0<Unit> callback) {
        CardToCardViewState.ShowSnackThemeCommand command = new
                CardToCardViewState.ShowSnackThemeCommand(messageResId, mode, callback);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (CardToCardView viewState : this.views)
            viewState.showThemedDialog(messageResId, mode, callback);
        this.viewCommands.afterApply(command);
    }

    /**
     * navigateTo is queued as NavTypeCommand with a one-execution strategy, so the NavType is
     * delivered once and not replayed afterwards.
     */
    @Override
    public void navigateTo(NavType route) {
        CardToCardViewState.NavTypeCommand command = new
                CardToCardViewState.NavTypeCommand(route);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (CardToCardView viewState : this.views)
            viewState.navigateTo(route);
        this.viewCommands.afterApply(command);
    }

    /**
     * showRetry is kept as NoBlockingCommand under AddToEndSingleStrategy and is replayed to every
     * view attaching later.
     */
    @Override
    public void showRetry() {
        CardToCardViewState.NoBlockingCommand command = new
                CardToCardViewState.NoBlockingCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (CardToCardView viewState : this.views)
            viewState.showRetry();
        this.viewCommands.afterApply(command);
    }

    /**
     * PopBackStackCommand holds navId, isRemove and the Boolean consumer until it has run once,
     * then removes them from the queue.
     */
    @Override
    public void showToggle(int navId, boolean isRemove, Function1<? super Boolean, Unit> consumer) {
        CardToCardViewState.PopBackStackCommand command = new
                CardToCardViewState.PopBackStackCommand(navId, isRemove, consumer);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (CardToCardView viewState : this.views)
            viewState.showToggle(navId, isRemove, consumer);
        this.viewCommands.afterApply(command);
    }

    /**
     * NavigateWithFlagsCommand is one-execution, like the other route-carrying commands here.
     */
    @Override
    public void showBottomSheetWithArgs(int navId, boolean isSkip, boolean isRemove, androidx.navigation.NavDirections route) {
        CardToCardViewState.NavigateWithFlagsCommand command = new
                CardToCardViewState.NavigateWithFlagsCommand(navId, isSkip, isRemove, route);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (CardToCardView viewState : this.views)
            viewState.showBottomSheetWithArgs(navId, isSkip, isRemove, route);
        this.viewCommands.afterApply(command);
    }

    /**
     * showAlert is queued as NavigateSlideCommand, delivered once and then dropped from the queue.
     */
    @Override
    public void showAlert(androidx.navigation.NavDirections route) {
        CardToCardViewState.NavigateSlideCommand command = new
                CardToCardViewState.NavigateSlideCommand(route);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (CardToCardView viewState : this.views)
            viewState.showAlert(route);
        this.viewCommands.afterApply(command);
    }

    /**
     * showTransferDetails is kept as InitBankInputCommand, a single-strategy command, so each
     * newly attached view receives it again.
     */
    @Override
    public void showTransferDetails() {
        CardToCardViewState.InitBankInputCommand command = new
                CardToCardViewState.InitBankInputCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (CardToCardView viewState : this.views)
            viewState.showTransferDetails();
        this.viewCommands.afterApply(command);
    }

    /**
     * showBottomSheet is queued as NavigateSlideTopCommand with a one-execution strategy.
     */
    @Override
    public void showBottomSheet(androidx.navigation.NavDirections route) {
        CardToCardViewState.NavigateSlideTopCommand command = new
                CardToCardViewState.NavigateSlideTopCommand(route);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (CardToCardView viewState : this.views)
            viewState.showBottomSheet(route);
        this.viewCommands.afterApply(command);
    }

    /**
     * showTransferDone is queued as AnotherCardCommand, a one-execution command.
     */
    @Override
    public void showTransferDone() {
        CardToCardViewState.AnotherCardCommand command = new
                CardToCardViewState.AnotherCardCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (CardToCardView viewState : this.views)
            viewState.showTransferDone();
        this.viewCommands.afterApply(command);
    }

    /**
     * RegisterOrderCommand is one-execution, so the CardToCardData is delivered to a view once and
     * is not kept for later attaches.
     */
    @Override
    public void showCardToCardData(CardToCardData data) {
        CardToCardViewState.RegisterOrderCommand command = new
                CardToCardViewState.RegisterOrderCommand(data);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (CardToCardView viewState : this.views)
            viewState.showCardToCardData(data);
        this.viewCommands.afterApply(command);
    }

    /**
     * SrcAccountCommand replaces by class, not by selection type. A call with one
     * AccountSelectionType followed by a call with another leaves only the second pair queued.
     */
    @Override
    public void showAccountSelected(BankAccount account, AccountSelectionType type) {
        CardToCardViewState.SrcAccountCommand command = new
                CardToCardViewState.SrcAccountCommand(account, type);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (CardToCardView viewState : this.views)
            viewState.showAccountSelected(account, type);
        this.viewCommands.afterApply(command);
    }

    /**
     * AvailableAmountCommand and AmountCommand are separate classes, so the latest limit and the
     * latest balance are both kept and replayed.
     */
    @Override
    public void showLimit(double amount) {
        CardToCardViewState.AvailableAmountCommand command = new
                CardToCardViewState.AvailableAmountCommand(amount);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (CardToCardView viewState : this.views)
            viewState.showLimit(amount);
        this.viewCommands.afterApply(command);
    }

    /**
     * Example: showBalance(100.0) then showBalance(250.0) while no view is attached leaves one
     * AmountCommand holding 250.0. The attaching view then receives only showBalance(250.0).
     */
    @Override
    public void showBalance(double amount) {
        CardToCardViewState.AmountCommand command = new
                CardToCardViewState.AmountCommand(amount);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (CardToCardView i : this.views)
            i.showBalance(amount);
        this.viewCommands.afterApply(command);
    }

    /**
     * CommissionCommand stores total as a primitive and both commission values as boxed Doubles,
     * which may be null. A new call replaces all three together.
     */
    @Override
    public void showAmounts(double total, Double commissionValue, Double commissionPercent) {
        CardToCardViewState.CommissionCommand command = new
                CardToCardViewState.CommissionCommand(total, commissionValue, commissionPercent);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (CardToCardView i : this.views)
            i.showAmounts(total, commissionValue, commissionPercent);
        this.viewCommands.afterApply(command);
    }

    /**
     * The latest Error.Restrictions is kept in RestrictionsCommand and replayed on each attach.
     */
    @Override
    public void showRestrictions(Error.Restrictions trcRestrictions) {
        CardToCardViewState.RestrictionsCommand command = new
                CardToCardViewState.RestrictionsCommand(trcRestrictions);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (CardToCardView i : this.views)
            i.showRestrictions(trcRestrictions);
        this.viewCommands.afterApply(command);
    }

    /**
     * showProgress() uses CardRefillCommand, a one-execution command distinct from the
     * ProgressViewCommand used by the four-argument overload.
     */
    @Override
    public void showProgress() {
        CardToCardViewState.CardRefillCommand command = new
                CardToCardViewState.CardRefillCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (CardToCardView viewState : this.views)
            viewState.showProgress();
        this.viewCommands.afterApply(command);
    }

    /**
     * showEmpty is kept as HideProgressCommand under AddToEndSingleStrategy.
     */
    @Override
    public void showEmpty() {
        CardToCardViewState.HideProgressCommand command = new
                CardToCardViewState.HideProgressCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (CardToCardView view : this.views)
            view.showEmpty();
        this.viewCommands.afterApply(command);
    }

    /**
     * hideDialog is kept as CalcCommissionFailedCommand under AddToEndSingleStrategy, so each
     * attaching view receives it again.
     */
    @Override
    public void hideDialog() {
        CardToCardViewState.CalcCommissionFailedCommand command = new
                CardToCardViewState.CalcCommissionFailedCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (CardToCardView viewState : this.views)
            viewState.hideDialog();
        this.viewCommands.afterApply(command);
    }


    /**
     * Like every command in this class, this is a non-static inner class, so each instance also
     * holds a reference to the enclosing view state. Its apply replays showTransferDetails when
     * the queue is reapplied.
     */
    public class InitBankInputCommand extends ViewCommand<CardToCardView> {
        public InitBankInputCommand() {
            // The tag is passed to ViewCommand, but AddToEndSingleStrategy finds the command to
            // replace by comparing classes, not tags.
            super("initBankInputView", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CardToCardView viewState) {
            viewState.showTransferDetails();
        }
    }

    public class ShowCardDataCommand extends ViewCommand<CardToCardView> {
        /**
         * Holds the value argument of showTransferError.
         */
        public final String cardNumber;
        /**
         * Holds the s argument of showTransferError.
         */
        public final String ownerName;

        public ShowCardDataCommand(String cardNumber, String ownerName) {
            super("showCardData", AddToEndSingleStrategy.class);
            this.cardNumber = cardNumber;
            this.ownerName = ownerName;
        }

        @Override
        public void apply(CardToCardView viewState) {
            // Replays showTransferError with the stored pair in the order it was received.
            viewState.showTransferError(cardNumber, ownerName);
        }
    }

    /**
     * Carries the arguments of showCardInfo for replay under AddToEndSingleStrategy.
     */
    public class ShowIconsCommand extends ViewCommand<CardToCardView> {
        public final String cardNumber;
        public final String ownerName;

        public ShowIconsCommand(String cardNumber, String ownerName) {
            super("showIcons", AddToEndSingleStrategy.class);
            this.cardNumber = cardNumber;
            this.ownerName = ownerName;
        }

        @Override
        public void apply(CardToCardView viewState) {
            viewState.showCardInfo(cardNumber, ownerName);
        }
    }

    /**
     * Carries the PaymentSystem of showPaymentSystem, whatever value was given.
     */
    public class SetPaymentSystemCommand extends ViewCommand<CardToCardView> {
        public final PaymentSystem paymentSystem;

        public SetPaymentSystemCommand(PaymentSystem paymentSystem) {
            super("setPaymentSystem", AddToEndSingleStrategy.class);
            this.paymentSystem = paymentSystem;
        }

        @Override
        public void apply(CardToCardView viewState) {
            viewState.showPaymentSystem(paymentSystem);
        }
    }

    /**
     * Carries the CardToCardData of showCardToCardData until its single delivery.
     */
    public class RegisterOrderCommand extends ViewCommand<CardToCardView> {
        public final CardToCardData cardToCardData;

        public RegisterOrderCommand(CardToCardData arg) {
            // OneExecutionStateStrategy removes this command in afterApply. On the direct path
            // that happens right after the attached views have been called.
            super("onRegisterOrder", OneExecutionStateStrategy.class);
            this.cardToCardData = arg;
        }

        @Override
        public void apply(CardToCardView viewState) {
            viewState.showCardToCardData(this.cardToCardData);
        }
    }

    public class AnotherCardCommand extends ViewCommand<CardToCardView> {
        public AnotherCardCommand() {
            super("onAnotherCard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CardToCardView viewState) {
            viewState.showTransferDone();
        }
    }

    /**
     * Carries the account and selection type of showAccountSelected as one unit, replaced
     * together.
     */
    public class SrcAccountCommand extends ViewCommand<CardToCardView> {
        public final BankAccount account;
        public final AccountSelectionType type;

        /**
         * arg0 becomes account and arg1 becomes type, in the order showAccountSelected passes
         * them.
         */
        public SrcAccountCommand(BankAccount arg0, AccountSelectionType arg1) {
            super("onSrcAccount", AddToEndSingleStrategy.class);
            this.account = arg0;
            this.type = arg1;
        }

        @Override
        public void apply(CardToCardView viewState) {
            viewState.showAccountSelected(this.account, this.type);
        }
    }

    /**
     * Carries the amount of showLimit and replays it through showLimit.
     */
    public class AvailableAmountCommand extends ViewCommand<CardToCardView> {
        public final double amount;

        public AvailableAmountCommand(double arg) {
            super("onAvailableAmount", AddToEndSingleStrategy.class);
            this.amount = arg;
        }

        @Override
        public void apply(CardToCardView viewState) {
            viewState.showLimit(this.amount);
        }
    }

    /**
     * Carries the amount of showBalance and replays it through showBalance.
     */
    public class AmountCommand extends ViewCommand<CardToCardView> {
        public final double amount;

        public AmountCommand(double arg) {
            super("onAmount", AddToEndSingleStrategy.class);
            this.amount = arg;
        }

        @Override
        public void apply(CardToCardView viewState) {
            viewState.showBalance(this.amount);
        }
    }

    /**
     * Carries the three values of showAmounts and replays them in the same order.
     */
    public class CommissionCommand extends ViewCommand<CardToCardView> {
        public final double total;
        public final Double commissionValue;
        public final Double commissionPercent;

        /**
         * arg0 is total, arg1 commissionValue, arg2 commissionPercent.
         */
        public CommissionCommand(double arg0, Double arg1, Double arg2) {
            super("onCommission", AddToEndSingleStrategy.class);
            this.total = arg0;
            this.commissionValue = arg1;
            this.commissionPercent = arg2;
        }

        @Override
        public void apply(CardToCardView viewState) {
            viewState.showAmounts(this.total, this.commissionValue, this.commissionPercent);
        }
    }

    public class RestrictionsCommand extends ViewCommand<CardToCardView> {
        public final Error.Restrictions restrictions;

        public RestrictionsCommand(Error.Restrictions arg) {
            super("onRestrictions", AddToEndSingleStrategy.class);
            this.restrictions = arg;
        }

        @Override
        public void apply(CardToCardView viewState) {
            viewState.showRestrictions(this.restrictions);
        }
    }

    /**
     * Replays showRetry, which takes no arguments.
     */
    public class NoBlockingCommand extends ViewCommand<CardToCardView> {
        public NoBlockingCommand() {
            super("onNoBlocking", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CardToCardView viewState) {
            viewState.showRetry();
        }
    }

    /**
     * Holds the String form of showMessage. Its field is named messageResId though the value is a
     * String.
     */
    public class ShowMessageCommand extends ViewCommand<CardToCardView> {
        public final String messageResId;
        public final boolean isCancellable;

        public ShowMessageCommand(String messageResId, boolean isCancellable) {
            super("showMessage", AddToEndSingleStrategy.class);
            this.messageResId = messageResId;
            this.isCancellable = isCancellable;
        }

        @Override
        public void apply(CardToCardView viewState) {
            viewState.showMessage(messageResId, isCancellable);
        }
    }

    public class ShowMessageCodeCommand extends ViewCommand<CardToCardView> {
        public final int messageResId;
        public final boolean isCancellable;

        public ShowMessageCodeCommand(int messageResId, boolean isCancellable) {
            // Uses the same tag as ShowMessageCommand, but the two remain separate queue entries
            // because their classes differ.
            super("showMessage", AddToEndSingleStrategy.class);
            this.messageResId = messageResId;
            this.isCancellable = isCancellable;
        }

        @Override
        public void apply(CardToCardView viewState) {
            viewState.showCount(messageResId, isCancellable);
        }
    }

    /**
     * Replays showSuccess when the queue is applied to an attaching view.
     */
    public class ShowProgressCommand extends ViewCommand<CardToCardView> {
        public ShowProgressCommand() {
            super("onShowProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CardToCardView viewState) {
            viewState.showSuccess();
        }
    }

    public class HideProgressCommand extends ViewCommand<CardToCardView> {
        public HideProgressCommand() {
            super("onHideProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CardToCardView viewState) {
            viewState.showEmpty();
        }
    }

    public class CalcCommissionFailedCommand extends ViewCommand<CardToCardView> {
        public CalcCommissionFailedCommand() {
            super("onCalcCommissionFailed", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CardToCardView viewState) {
            viewState.hideDialog();
        }
    }

    /**
     * isVisible is the value passed on to setButtonEnabled.
     */
    public class ReplenishmentVisibilityCommand extends ViewCommand<CardToCardView> {
        public final boolean isVisible;

        public ReplenishmentVisibilityCommand(boolean isVisible) {
            super("onReplenishmentVisibility", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(CardToCardView viewState) {
            viewState.setButtonEnabled(this.isVisible);
        }
    }

    public class ReplenishmentFailedCommand extends ViewCommand<CardToCardView> {
        public ReplenishmentFailedCommand() {
            super("onReplenishmentFailed", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CardToCardView viewState) {
            viewState.showFailure();
        }
    }

    public class ReplenishmentNotAvailableCommand extends ViewCommand<CardToCardView> {
        public ReplenishmentNotAvailableCommand() {
            super("onReplenishmentNotAvailable", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CardToCardView viewState) {
            viewState.showConfirmation();
        }
    }

    /**
     * Carries the Operation of showOperation for replay.
     */
    public class ReplenishmentSuccessCommand extends ViewCommand<CardToCardView> {
        public final Operation operation;

        public ReplenishmentSuccessCommand(Operation arg) {
            super("onReplenishmentSuccess", AddToEndSingleStrategy.class);
            this.operation = arg;
        }

        @Override
        public void apply(CardToCardView viewState) {
            viewState.showOperation(operation);
        }
    }

    /**
     * Replays hideProgress2 once, then is removed.
     */
    public class GoToChatCommand extends ViewCommand<CardToCardView> {
        public GoToChatCommand() {
            super("onGoToChat", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CardToCardView viewState) {
            viewState.hideProgress2();
        }
    }

    public class CardRefillCommand extends ViewCommand<CardToCardView> {
        public CardRefillCommand() {
            super("onCardRefill", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CardToCardView viewState) {
            viewState.showProgress();
        }
    }

    /**
     * apply calls showOffline, the method that queued this command.
     */
    public class PayByCardCommand extends ViewCommand<CardToCardView> {
        public PayByCardCommand() {
            super("onPayByCard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CardToCardView viewState) {
            viewState.showOffline();
        }
    }

    /**
     * Replays dismissDialog once.
     */
    public class FirstAttachCommand extends ViewCommand<CardToCardView> {
        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CardToCardView viewState) {
            viewState.dismissDialog();
        }
    }

    /**
     * Carries the NavType given to navigateTo.
     */
    public class NavTypeCommand extends ViewCommand<CardToCardView> {
        public final NavType navType;

        public NavTypeCommand(NavType arg) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = arg;
        }

        @Override
        public void apply(CardToCardView viewState) {
            viewState.navigateTo(this.navType);
        }
    }

    /**
     * This and the next three classes share the tag "showSnack". Under OneExecutionStateStrategy
     * each call is queued individually, so none of them replaces another.
     */
    public class ShowSnackCodeCommand extends ViewCommand<CardToCardView> {
        public final int messageResId;
        public final Integer iconRes;

        public ShowSnackCodeCommand(int messageResId, Integer iconRes) {
            // messageResId holds the trcTitle argument of showToastMessage.
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.iconRes = iconRes;
        }

        @Override
        public void apply(CardToCardView viewState) {
            viewState.showToastMessage(this.messageResId, this.iconRes);
        }
    }

    /**
     * Carries the message resource, ThemeMode and callback of showThemedDialog.
     */
    public class ShowSnackThemeCommand extends ViewCommand<CardToCardView> {
        public final int messageResId;
        public final ThemeMode mode;
        public final Function0<Unit> callback;

        public ShowSnackThemeCommand(int messageResId, ThemeMode mode, Function0<Unit>
                callback) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.mode = mode;
            this.callback = callback;
        }

        @Override
        public void apply(CardToCardView viewState) {
            viewState.showThemedDialog(this.messageResId, this.mode, this.callback);
        }
    }

    /**
     * Carries the text and ThemeMode of showSnack.
     */
    public class ShowSnackMessageCommand extends ViewCommand<CardToCardView> {
        public final String message;
        public final ThemeMode mode;

        public ShowSnackMessageCommand(String message, ThemeMode mode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.mode = mode;
        }

        @Override
        public void apply(CardToCardView viewState) {
            viewState.showSnack(this.message, this.mode);
        }
    }

    /**
     * Carries all eight arguments of showSnackBar, including a View instance.
     */
    public class ShowSnackViewCommand extends ViewCommand<CardToCardView> {
        public final Integer resMessage;
        public final String message;
        public final Integer resButton;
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
            // The constructor parameter isCloseVisible is stored in the field isDismissVisible,
            // which apply passes as showSnackBar's isDismissVisible.
            this.isDismissVisible = isCloseVisible;
            this.dismissCallback = dismissCallback;
        }

        @Override
        public void apply(CardToCardView viewState) {
            viewState.showSnackBar(this.resMessage, this.message, this.resButton, this.view, this.length, this.gravity, this.isDismissVisible, this.dismissCallback);
        }
    }

    /**
     * Carries the flag of showLoadingIndicator. The single strategy keeps only the newest value.
     */
    public class UiAvailabilityCommand extends ViewCommand<CardToCardView> {
        public final boolean visible;

        public UiAvailabilityCommand(boolean visible) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(CardToCardView viewState) {
            viewState.showLoadingIndicator(this.visible);
        }
    }

    /**
     * Carries the four arguments of the four-argument showProgress overload.
     */
    public class ProgressViewCommand extends ViewCommand<CardToCardView> {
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
        public void apply(CardToCardView viewState) {
            viewState.showProgress(this.min, this.max, this.state, this.cancel);
        }
    }

    /**
     * Replays hideLoading once.
     */
    public class HideProgressViewCommand extends ViewCommand<CardToCardView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CardToCardView viewState) {
            viewState.hideLoading();
        }
    }

    /**
     * Carries every argument of showInfoDialog. The field names differ from the interface
     * parameters, for example titleResId holds trcTitle and positiveButtonResId holds
     * trcPositiveButton.
     */
    public class AlertDialogCommand extends ViewCommand<CardToCardView> {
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
        public void apply(CardToCardView view) {
            // Arguments are passed back in the same positional order they were captured, so the
            // callbacks reach the same slots.
            view.showInfoDialog(titleResId, messageResId, iconRes, positiveButtonResId, negativeButtonResId, positiveButton, negativeButton, positiveCallback, negativeCallback, neutralCallback, disasterCallback, backPressCallback, this.isCancellable);
        }
    }

    /**
     * Replays hideProgress once.
     */
    public class NavControllerUpCommand extends ViewCommand<CardToCardView> {
        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CardToCardView viewState) {
            viewState.hideProgress();
        }
    }

    /**
     * Carries navId, isRemove and the consumer of showToggle.
     */
    public class PopBackStackCommand extends ViewCommand<CardToCardView> {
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
        public void apply(CardToCardView view) {
            view.showToggle(navId, isRemove, consumer);
        }
    }

    /**
     * Replays closeScreen once.
     */
    public class InternetErrorCommand extends ViewCommand<CardToCardView> {
        public InternetErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CardToCardView viewState) {
            viewState.closeScreen();
        }
    }

    /**
     * NavigateCommand and NavigateWithFlagsCommand share the tag "onNavigate". They still queue
     * separately, one entry per call.
     */
    public class NavigateCommand extends ViewCommand<CardToCardView> {
        public final androidx.navigation.NavDirections route;

        public NavigateCommand(androidx.navigation.NavDirections route) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.route = route;
        }

        @Override
        public void apply(CardToCardView viewState) {
            viewState.showDialog(this.route);
        }
    }

    /**
     * Carries the flags and route of showBottomSheetWithArgs.
     */
    public class NavigateWithFlagsCommand extends ViewCommand<CardToCardView> {
        public final int navId;
        public final boolean isSkip;
        public final boolean isRemove;
        public final androidx.navigation.NavDirections route;

        public NavigateWithFlagsCommand(int navId, boolean isSkip, boolean isRemove, androidx.navigation.NavDirections route) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.navId = navId;
            this.isSkip = isSkip;
            this.isRemove = isRemove;
            this.route = route;
        }

        @Override
        public void apply(CardToCardView viewState) {
            viewState.showBottomSheetWithArgs(this.navId, this.isSkip, this.isRemove, this.route);
        }
    }

    /**
     * Carries the route of showAlert.
     */
    public class NavigateSlideCommand extends ViewCommand<CardToCardView> {
        public final androidx.navigation.NavDirections route;

        public NavigateSlideCommand(androidx.navigation.NavDirections route) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.route = route;
        }

        @Override
        public void apply(CardToCardView viewState) {
            viewState.showAlert(this.route);
        }
    }

    /**
     * Shares the tag "onNavigateSlideTop" with NavigateSlideTopWithFlagsCommand. It replays
     * showBottomSheet.
     */
    public class NavigateSlideTopCommand extends ViewCommand<CardToCardView> {
        public final androidx.navigation.NavDirections route;

        public NavigateSlideTopCommand(androidx.navigation.NavDirections route) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.route = route;
        }

        @Override
        public void apply(CardToCardView viewState) {
            viewState.showBottomSheet(this.route);
        }
    }

    /**
     * Carries the flags and route of showScreen and replays them through showScreen.
     */
    public class NavigateSlideTopWithFlagsCommand extends ViewCommand<CardToCardView> {
        public final int navId;
        public final boolean isSkip;
        public final boolean isRemove;
        public final androidx.navigation.NavDirections route;

        public NavigateSlideTopWithFlagsCommand(int navId, boolean isSkip, boolean isRemove, androidx.navigation.NavDirections route) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.navId = navId;
            this.isSkip = isSkip;
            this.isRemove = isRemove;
            this.route = route;
        }

        @Override
        public void apply(CardToCardView view) {
            view.showScreen(navId, isSkip, isRemove, route);
        }
    }
}
