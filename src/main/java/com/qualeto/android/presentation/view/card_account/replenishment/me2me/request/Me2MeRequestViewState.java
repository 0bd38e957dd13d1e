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
 * ViewState for {@link Me2MeRequestView}.
 */
public class Me2MeRequestViewState extends MvpViewState<Me2MeRequestView> implements Me2MeRequestView {


    /**
     * One-execution: the dialog waits in the queue until a view receives it once and is not shown
     * again after reattach. The five callbacks go into ShowAlertDialogCommand in the order they
     * arrive here.
     */
    @Override
    public void showInfoDialog(Integer titleRes, Integer messageRes, int imageRes, Integer positiveButton, Integer negativeButton, String title, String message, Function0<Unit> function0, Function0<Unit> function02, Function0<Unit> function03, Function0<Unit> function04, Function0<Unit> function05, boolean cancelable) {
        ViewCommand<Me2MeRequestView> command = new Me2MeRequestViewState.ShowAlertDialogCommand(titleRes, messageRes, imageRes, positiveButton, negativeButton, title, message, function0, function02, function03, function04, function05, cancelable);
        // Recording the command before checking for views is what lets a call made with no view
        // attached still reach the screen later. The command's strategy decides whether it is
        // queued, and that queue is replayed to any view that attaches.
        this.viewCommands.beforeApply(command);
        // With no view attached the method returns here and afterApply is skipped. A one-execution
        // command therefore stays queued and is delivered on the next attach instead of being
        // lost.
        if (this.hasNotView()) return;
        // Every attached view receives the call, not only the first one.
        for (Me2MeRequestView oneViewState : this.views) {
            oneViewState.showInfoDialog(titleRes, messageRes, imageRes, positiveButton, negativeButton, title, message, function0, function02, function03, function04, function05, cancelable);
        }

        // Runs only after delivery. For one-execution commands this is the step that takes them
        // out of the queue, so a dialog, snack or navigation is not repeated when a view
        // reattaches.
        this.viewCommands.afterApply(command);
    }

    /**
     * Recorded as NavControllerUpCommand, a one-execution command. If no view is attached it waits
     * in the queue and runs once on attach.
     */
    @Override
    public void hideProgress() {
        ViewCommand<Me2MeRequestView> command = new Me2MeRequestViewState.NavControllerUpCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView oneViewState : this.views) {
            oneViewState.hideProgress();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Replayed state: the latest bank stays queued and is reapplied to each view that attaches.
     */
    @Override
    public void showBankInfo(Me2MeBank dstBank) {
        ViewCommand<Me2MeRequestView> command = new Me2MeRequestViewState.SetBankInfoCommand(dstBank);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView oneViewState : this.views) {
            oneViewState.showBankInfo(dstBank);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * One-execution, so the same navigation is not repeated when a view reattaches.
     */
    @Override
    public void navigateTo(NavType navType) {
        ViewCommand<Me2MeRequestView> command = new Me2MeRequestViewState.NavTypeCommand(navType);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView oneViewState : this.views) {
            oneViewState.navigateTo(navType);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Replayed state: only the latest amount stays queued. For example, calling showAmount(100.0)
     * and then showAmount(250.0) while detached applies only 250.0 when a view attaches.
     */
    @Override
    public void showAmount(double amount) {
        ViewCommand<Me2MeRequestView> command = new Me2MeRequestViewState.AmountCommand(amount);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView oneViewState : this.views) {
            oneViewState.showAmount(amount);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Replayed state. The restrictions object is forwarded unchanged, null included.
     */
    @Override
    public void showRestrictions(Error.Restrictions restrictions) {
        ViewCommand<Me2MeRequestView> command = new Me2MeRequestViewState.RestrictionsCommand(restrictions);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView oneViewState : this.views) {
            oneViewState.showRestrictions(restrictions);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Replayed state, kept separately from the value passed to showAmount because it uses its own
     * command class.
     */
    @Override
    public void showAvailableAmount(double amount) {
        ViewCommand<Me2MeRequestView> command = new Me2MeRequestViewState.AvailableAmountCommand(amount);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView oneViewState : this.views) {
            oneViewState.showAvailableAmount(amount);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Recorded as CalcCommissionFailedCommand with AddToEndSingleStrategy. It is therefore
     * reapplied on every attach, not delivered only once.
     */
    @Override
    public void hideDialog() {
        ViewCommand<Me2MeRequestView> command = new Me2MeRequestViewState.CalcCommissionFailedCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView oneViewState : this.views) {
            oneViewState.hideDialog();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * One-execution. The anchor View and the action are held by the queued command until it is
     * delivered.
     */
    @Override
    public void showSnackBar(Integer messageRes, String message, Integer actionName, View anchor, int anchorGravity, int duration, boolean cancelable, Function0<Unit> action) {
        ViewCommand<Me2MeRequestView> command = new Me2MeRequestViewState.ShowSnackViewCommand(messageRes, message, actionName, anchor, anchorGravity, duration, cancelable, action);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView oneViewState : this.views) {
            oneViewState.showSnackBar(messageRes, message, actionName, anchor, anchorGravity, duration, cancelable, action);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Recorded as HideProgressCommand, which is replayed on every attach.
     */
    @Override
    public void showEmpty() {
        ViewCommand<Me2MeRequestView> command = new Me2MeRequestViewState.HideProgressCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView oneViewState : this.views) {
            oneViewState.showEmpty();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Replayed state. It has the same tag as the command behind showRequestSent but a different
     * strategy, so this one is reapplied on every attach while that one runs once.
     */
    @Override
    public void showOperation(Operation operation) {
        ViewCommand<Me2MeRequestView> command = new Me2MeRequestViewState.ReplenishmentSuccessOperationCommand(operation);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView oneViewState : this.views) {
            oneViewState.showOperation(operation);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Recorded as NoBlockingCommand, which is replayed on every attach.
     */
    @Override
    public void showRetry() {
        ViewCommand<Me2MeRequestView> command = new Me2MeRequestViewState.NoBlockingCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView oneViewState : this.views) {
            oneViewState.showRetry();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Replayed state: the last text message is reapplied when a view attaches.
     */
    @Override
    public void showMessage(String message, boolean light) {
        ViewCommand<Me2MeRequestView> command = new Me2MeRequestViewState.ShowMessageCommand(message, light);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView oneViewState : this.views) {
            oneViewState.showMessage(message, light);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * One-execution. No range is enforced on precents or tries here; they are forwarded exactly as
     * given.
     */
    @Override
    public void showProgress(int precents, int tries, boolean wait, boolean light) {
        ViewCommand<Me2MeRequestView> command = new Me2MeRequestViewState.ShowProgressViewCommand(precents, tries, wait, light);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView oneViewState : this.views) {
            oneViewState.showProgress(precents, tries, wait, light);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Recorded as FirstAttachCommand, delivered once.
     */
    @Override
    public void showFeedback() {
        ViewCommand<Me2MeRequestView> command = new Me2MeRequestViewState.FirstAttachCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView oneViewState : this.views) {
            oneViewState.showFeedback();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Recorded as ReplenishmentSuccessCommand, delivered once.
     */
    @Override
    public void showRequestSent() {
        ViewCommand<Me2MeRequestView> command = new Me2MeRequestViewState.ReplenishmentSuccessCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView oneViewState : this.views) {
            oneViewState.showRequestSent();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Replayed state. fee and amountToWrite are boxed and may be null; they are forwarded as they
     * are, with no arithmetic done here.
     */
    @Override
    public void showAmounts(double amount, Double fee, Double amountToWrite) {
        ViewCommand<Me2MeRequestView> command = new Me2MeRequestViewState.CommissionCommand(amount, fee, amountToWrite);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView oneViewState : this.views) {
            oneViewState.showAmounts(amount, fee, amountToWrite);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Recorded as ShowProgressCommand, which is replayed on every attach.
     */
    @Override
    public void showSuccess() {
        ViewCommand<Me2MeRequestView> command = new Me2MeRequestViewState.ShowProgressCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView oneViewState : this.views) {
            oneViewState.showSuccess();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Replayed state. The account and the selection type live in one command, so they are always
     * reapplied as a pair.
     */
    @Override
    public void showSourceAccount(BankAccount account, AccountSelectionType type) {
        ViewCommand<Me2MeRequestView> command = new Me2MeRequestViewState.SrcAccountCommand(account, type);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView oneViewState : this.views) {
            oneViewState.showSourceAccount(account, type);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Recorded as CardRefillCommand, delivered once.
     */
    @Override
    public void showRefillStart() {
        ViewCommand<Me2MeRequestView> command = new Me2MeRequestViewState.CardRefillCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView oneViewState : this.views) {
            oneViewState.showRefillStart();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Recorded as GoToChatCommand, delivered once, so the chat is not reopened on reattach.
     */
    @Override
    public void openChat() {
        ViewCommand<Me2MeRequestView> command = new Me2MeRequestViewState.GoToChatCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView oneViewState : this.views) {
            oneViewState.openChat();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Recorded as ReplenishmentFailedCommand, which is replayed on every attach.
     */
    @Override
    public void showFailure() {
        ViewCommand<Me2MeRequestView> command = new Me2MeRequestViewState.ReplenishmentFailedCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView oneViewState : this.views) {
            oneViewState.showFailure();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * One-execution. The result code, bank and info travel together in one command.
     */
    @Override
    public void showNoPermission(ResultCode error, Me2MeBank bank, String info) {
        ViewCommand<Me2MeRequestView> command = new Me2MeRequestViewState.NoPermissionCommand(error, bank, info);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView oneViewState : this.views) {
            oneViewState.showNoPermission(error, bank, info);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Replayed state: the latest flag is reapplied on every attach.
     */
    @Override
    public void setButtonEnabled(boolean visible) {
        ViewCommand<Me2MeRequestView> command = new Me2MeRequestViewState.ReplenishmentVisibilityCommand(visible);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView oneViewState : this.views) {
            oneViewState.setButtonEnabled(visible);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Recorded as ReplenishmentNotAvailableCommand, which is replayed on every attach.
     */
    @Override
    public void showFailedReplenishment() {
        ViewCommand<Me2MeRequestView> command = new Me2MeRequestViewState.ReplenishmentNotAvailableCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView oneViewState : this.views) {
            oneViewState.showFailedReplenishment();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Recorded as ShowSnackActionCommand, delivered once.
     */
    @Override
    public void showSnackDialog(int message, ThemeMode l, Function0<Unit> action) {
        ViewCommand<Me2MeRequestView> command = new Me2MeRequestViewState.ShowSnackActionCommand(message, l, action);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView oneViewState : this.views) {
            oneViewState.showSnackDialog(message, l, action);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Recorded as NavigateCommand, delivered once.
     */
    @Override
    public void showNavigate(androidx.navigation.NavDirections direction) {
        ViewCommand<Me2MeRequestView> command = new Me2MeRequestViewState.NavigateCommand(direction);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView oneViewState : this.views) {
            oneViewState.showNavigate(direction);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Recorded as NavigateSlideCommand, delivered once.
     */
    @Override
    public void showOperationAlert(androidx.navigation.NavDirections destination) {
        ViewCommand<Me2MeRequestView> command = new Me2MeRequestViewState.NavigateSlideCommand(destination);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView oneViewState : this.views) {
            oneViewState.showOperationAlert(destination);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * One-execution. The arguments are stored and forwarded in the same order.
     */
    @Override
    public void showNavigateWithArgs(int actionId, boolean push, boolean excludeClosing, androidx.navigation.NavDirections directions) {

        ViewCommand<Me2MeRequestView> command = new Me2MeRequestViewState.NavigateWithOptionsCommand(actionId, push, excludeClosing, directions);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView oneViewState : this.views) {
            oneViewState.showNavigateWithArgs(actionId, push, excludeClosing, directions);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * One-execution. The arguments are stored and forwarded in the same order.
     */
    @Override
    public void showNavigateSlideTopWithArgs(int actionId, boolean push, boolean excludeClosing, androidx.navigation.NavDirections directions) {
        ViewCommand<Me2MeRequestView> command = new Me2MeRequestViewState.NavigateSlideTopWithOptionsCommand(actionId, push, excludeClosing, directions);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView oneViewState : this.views) {
            oneViewState.showNavigateSlideTopWithArgs(actionId, push, excludeClosing, directions);
        }

        this.viewCommands.afterApply(command);
    }


    /**
     * Replayed state, stored in SetDstInfoCommand as name and value in that order.
     */
    @Override
    public void showDestinationInfo(String fullName, String accountOrPhone) {
        ViewCommand<Me2MeRequestView> command = new Me2MeRequestViewState.SetDstInfoCommand(fullName, accountOrPhone);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView oneViewState : this.views) {
            oneViewState.showDestinationInfo(fullName, accountOrPhone);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * One-execution. The callback is held by the queued command until a view receives it.
     */
    @Override
    public void showPopBackStack(int id, boolean inclusive, Function1<? super Boolean, Unit> onCancel) {
        ViewCommand<Me2MeRequestView> command = new Me2MeRequestViewState.PopBackStackCommand(id, inclusive, onCancel);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView oneViewState : this.views) {
            oneViewState.showPopBackStack(id, inclusive, onCancel);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Recorded as NavigateSlideTopCommand, delivered once.
     */
    @Override
    public void showNavigateSlide(androidx.navigation.NavDirections direction) {
        ViewCommand<Me2MeRequestView> command = new Me2MeRequestViewState.NavigateSlideTopCommand(direction);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView oneViewState : this.views) {
            oneViewState.showNavigateSlide(direction);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Recorded as ShowSnackResourceCommand, delivered once. actionName may be null.
     */
    @Override
    public void showMessageRes(int message, Integer actionName) {
        ViewCommand<Me2MeRequestView> command = new Me2MeRequestViewState.ShowSnackResourceCommand(message, actionName);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView oneViewState : this.views) {
            oneViewState.showMessageRes(message, actionName);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Recorded as PayByCardCommand, delivered once.
     */
    @Override
    public void showFailedAlert() {
        ViewCommand<Me2MeRequestView> command = new Me2MeRequestViewState.PayByCardCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView oneViewState : this.views) {
            oneViewState.showFailedAlert();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Recorded as ShowSnackTextCommand, delivered once.
     */
    @Override
    public void showSnack(String data, ThemeMode l) {
        ViewCommand<Me2MeRequestView> command = new Me2MeRequestViewState.ShowSnackTextCommand(data, l);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView oneViewState : this.views) {
            oneViewState.showSnack(data, l);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Recorded as HideProgressViewCommand, delivered once.
     */
    @Override
    public void hideProgress2() {
        ViewCommand<Me2MeRequestView> command = new Me2MeRequestViewState.HideProgressViewCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView oneViewState : this.views) {
            oneViewState.hideProgress2();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Recorded as BankCommand, delivered once.
     */
    @Override
    public void showBadServerAnswer() {
        ViewCommand<Me2MeRequestView> command = new Me2MeRequestViewState.BankCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView oneViewState : this.views) {
            oneViewState.showBadServerAnswer();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Replayed state: the latest loading flag is reapplied on every attach.
     */
    @Override
    public void showOverlayLoading(boolean loading) {
        ViewCommand<Me2MeRequestView> command = new Me2MeRequestViewState.UiAvailabilityCommand(loading);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView oneViewState : this.views) {
            oneViewState.showOverlayLoading(loading);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Recorded as InternetErrorCommand, delivered once.
     */
    @Override
    public void showClose() {
        ViewCommand<Me2MeRequestView> command = new Me2MeRequestViewState.InternetErrorCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView oneViewState : this.views) {
            oneViewState.showClose();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Replayed state for the resource-id overload, stored separately from the String overload.
     */
    @Override
    public void showMessage(int message, boolean light) {
        ViewCommand<Me2MeRequestView> command = new Me2MeRequestViewState.ShowMessageResourceCommand(message, light);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (Me2MeRequestView oneViewState : this.views) {
            oneViewState.showMessage(message, light);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * The stored flag is the loading value given to showOverlayLoading.
     */
    public class UiAvailabilityCommand extends ViewCommand<Me2MeRequestView> {
        public final boolean uiAvailable;

        public UiAvailabilityCommand(boolean uiAvailable) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.uiAvailable = uiAvailable;
        }


        /**
         * For replayed commands apply can run many times, once per attach, always with the same
         * stored values.
         */
        @Override
        public void apply(Me2MeRequestView obj) {
            obj.showOverlayLoading(this.uiAvailable);
        }
    }

    public class HideProgressViewCommand extends ViewCommand<Me2MeRequestView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }


        @Override
        public void apply(Me2MeRequestView obj) {
            obj.hideProgress2();
        }
    }

    public class HideProgressCommand extends ViewCommand<Me2MeRequestView> {
        public HideProgressCommand() {
            super("onHideProgress", AddToEndSingleStrategy.class);
        }


        @Override
        public void apply(Me2MeRequestView obj) {
            obj.showEmpty();
        }
    }

    /**
     * name and value hold fullName and accountOrPhone, in the same order apply passes them back.
     */
    public class SetDstInfoCommand extends ViewCommand<Me2MeRequestView> {
        public final String name;
        public final String value;

        public SetDstInfoCommand(String name, String value) {
            super("setDstInfo", AddToEndSingleStrategy.class);
            this.name = name;
            this.value = value;
        }


        @Override
        public void apply(Me2MeRequestView obj) {
            obj.showDestinationInfo(this.name, this.value);
        }
    }

    public class SetBankInfoCommand extends ViewCommand<Me2MeRequestView> {
        public final Me2MeBank bank;

        public SetBankInfoCommand(Me2MeBank bank) {
            super("setBankInfo", AddToEndSingleStrategy.class);
            this.bank = bank;
        }


        @Override
        public void apply(Me2MeRequestView obj) {
            obj.showBankInfo(this.bank);
        }
    }

    public class ShowProgressCommand extends ViewCommand<Me2MeRequestView> {
        public ShowProgressCommand() {
            super("onShowProgress", AddToEndSingleStrategy.class);
        }


        @Override
        public void apply(Me2MeRequestView obj) {
            obj.showSuccess();
        }
    }

    /**
     * Holds every argument of showProgress so a queued call is delivered with its original values.
     */
    public class ShowProgressViewCommand extends ViewCommand<Me2MeRequestView> {
        public final int precents;
        public final int tries;
        public final boolean wait;
        public final boolean light;

        public ShowProgressViewCommand(int precents, int tries, boolean wait, boolean light) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.precents = precents;
            this.tries = tries;
            this.wait = wait;
            this.light = light;
        }


        @Override
        public void apply(Me2MeRequestView obj) {
            obj.showProgress(this.precents, this.tries, this.wait, this.light);
        }
    }

    /**
     * "showSnack" is also the tag of ShowSnackViewCommand, ShowSnackTextCommand and
     * ShowSnackActionCommand. All four are one-execution, so each snack is delivered once.
     */
    public class ShowSnackResourceCommand extends ViewCommand<Me2MeRequestView> {
        public final int message;
        public final Integer actionName;

        public ShowSnackResourceCommand(int message, Integer actionName) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.actionName = actionName;
        }


        @Override
        public void apply(Me2MeRequestView obj) {
            obj.showMessageRes(this.message, this.actionName);
        }
    }

    /**
     * The callbacks are stored and replayed by position. The names onPositive through onDismiss
     * stand for function0 through function05, so reordering either list changes which callback the
     * view gets in each slot.
     */
    public class ShowAlertDialogCommand extends ViewCommand<Me2MeRequestView> {
        public final Integer titleRes;
        public final Integer messageRes;
        public final int imageRes;
        public final Integer positiveButton;
        public final Integer negativeButton;
        public final String title;
        public final String message;
        public final Function0<Unit> onPositive;
        public final Function0<Unit> onNegative;
        public final Function0<Unit> onNeutral;
        public final Function0<Unit> onCancel;
        public final Function0<Unit> onDismiss;
        public final boolean cancelable;

        public ShowAlertDialogCommand(Integer titleRes, Integer messageRes, int imageRes, Integer positiveButton, Integer negativeButton, String title, String message, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onCancel, Function0<Unit> onDismiss, boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.imageRes = imageRes;
            this.positiveButton = positiveButton;
            this.negativeButton = negativeButton;
            this.title = title;
            this.message = message;
            this.onPositive = onPositive;
            this.onNegative = onNegative;
            this.onNeutral = onNeutral;
            this.onCancel = onCancel;
            this.onDismiss = onDismiss;
            this.cancelable = cancelable;
        }


        @Override
        public void apply(Me2MeRequestView obj) {
            obj.showInfoDialog(this.titleRes, this.messageRes, this.imageRes, this.positiveButton, this.negativeButton, this.title, this.message, this.onPositive, this.onNegative, this.onNeutral, this.onCancel, this.onDismiss, this.cancelable);
        }
    }

    /**
     * Holds every argument of showSnackBar until the one delivery.
     */
    public class ShowSnackViewCommand extends ViewCommand<Me2MeRequestView> {
        public final Integer messageRes;
        public final String message;
        public final Integer actionName;
        public final View anchor;
        public final int anchorGravity;
        public final int duration;
        public final boolean cancelable;
        public final Function0<Unit> action;

        public ShowSnackViewCommand(Integer messageRes, String message, Integer actionName, View anchor, int anchorGravity, int duration, boolean cancelable, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.message = message;
            this.actionName = actionName;
            this.anchor = anchor;
            this.anchorGravity = anchorGravity;
            this.duration = duration;
            this.cancelable = cancelable;
            this.action = action;
        }


        @Override
        public void apply(Me2MeRequestView obj) {
            obj.showSnackBar(this.messageRes, this.message, this.actionName, this.anchor, this.anchorGravity, this.duration, this.cancelable, this.action);
        }
    }

    public class CardRefillCommand extends ViewCommand<Me2MeRequestView> {
        public CardRefillCommand() {
            super("onCardRefill", OneExecutionStateStrategy.class);
        }


        @Override
        public void apply(Me2MeRequestView obj) {
            obj.showRefillStart();
        }
    }

    public class GoToChatCommand extends ViewCommand<Me2MeRequestView> {
        public GoToChatCommand() {
            super("onGoToChat", OneExecutionStateStrategy.class);
        }


        @Override
        public void apply(Me2MeRequestView obj) {
            obj.openChat();
        }
    }

    public class NoBlockingCommand extends ViewCommand<Me2MeRequestView> {
        public NoBlockingCommand() {
            super("onNoBlocking", AddToEndSingleStrategy.class);
        }


        @Override
        public void apply(Me2MeRequestView obj) {
            obj.showRetry();
        }
    }

    public class NavControllerUpCommand extends ViewCommand<Me2MeRequestView> {
        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }


        @Override
        public void apply(Me2MeRequestView obj) {
            obj.hideProgress();
        }
    }

    public class NavigateCommand extends ViewCommand<Me2MeRequestView> {
        public final androidx.navigation.NavDirections direction;

        public NavigateCommand(androidx.navigation.NavDirections direction) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.direction = direction;
        }


        @Override
        public void apply(Me2MeRequestView obj) {
            obj.showNavigate(this.direction);
        }
    }

    /**
     * Has the same "onNavigate" tag as NavigateCommand. Both are one-execution.
     */
    public class NavigateWithOptionsCommand extends ViewCommand<Me2MeRequestView> {
        public final int actionId;
        public final boolean push;
        public final boolean excludeClosing;
        public final androidx.navigation.NavDirections directions;

        public NavigateWithOptionsCommand(int actionId, boolean push, boolean excludeClosing, androidx.navigation.NavDirections directions) {
            super("onNavigate", OneExecutionStateStrategy.class);

            this.actionId = actionId;
            this.push = push;
            this.excludeClosing = excludeClosing;
            this.directions = directions;
        }


        @Override
        public void apply(Me2MeRequestView obj) {
            obj.showNavigateWithArgs(this.actionId, this.push, this.excludeClosing, this.directions);
        }
    }

    public class NavigateSlideCommand extends ViewCommand<Me2MeRequestView> {
        public NavigateSlideCommand(androidx.navigation.NavDirections destination) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        /**
         * Declared after the constructor. Java allows this because a final field only has to be
         * assigned exactly once in every constructor, wherever it is declared.
         */
        public final androidx.navigation.NavDirections destination;

        @Override
        public void apply(Me2MeRequestView obj) {
            obj.showOperationAlert(destination);
        }

    }

    public class NavigateSlideTopCommand extends ViewCommand<Me2MeRequestView> {
        public NavigateSlideTopCommand(androidx.navigation.NavDirections destination) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        /**
         * Declared after the constructor, as in NavigateSlideCommand. It is assigned there before
         * apply can run.
         */
        public final androidx.navigation.NavDirections destination;

        @Override
        public void apply(Me2MeRequestView obj) {
            obj.showNavigateSlide(destination);
        }

    }

    /**
     * Has the same "onNavigateSlideTop" tag as NavigateSlideTopCommand. Both are one-execution.
     */
    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<Me2MeRequestView> {
        public final int actionId;
        public final boolean push;
        public final boolean excludeClosing;
        public final androidx.navigation.NavDirections directions;

        public NavigateSlideTopWithOptionsCommand(int actionId, boolean push, boolean excludeClosing, androidx.navigation.NavDirections directions) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);

            this.actionId = actionId;
            this.push = push;
            this.excludeClosing = excludeClosing;
            this.directions = directions;
        }


        @Override
        public void apply(Me2MeRequestView obj) {
            obj.showNavigateSlideTopWithArgs(this.actionId, this.push, this.excludeClosing, this.directions);
        }
    }

    /**
     * The callback is stored as given and handed back unchanged in apply.
     */
    public class PopBackStackCommand extends ViewCommand<Me2MeRequestView> {
        public final int id;
        public final boolean inclusive;
        public final Function1<? super Boolean, Unit> callback;

        public PopBackStackCommand(int id, boolean inclusive, Function1<? super Boolean, Unit> callback) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.id = id;
            this.inclusive = inclusive;
            this.callback = callback;
        }


        @Override
        public void apply(Me2MeRequestView obj) {
            obj.showPopBackStack(this.id, this.inclusive, this.callback);
        }
    }

    public class BankCommand extends ViewCommand<Me2MeRequestView> {
        public BankCommand() {
            super("onBank", OneExecutionStateStrategy.class);
        }


        @Override
        public void apply(Me2MeRequestView obj) {
            obj.showBadServerAnswer();
        }
    }

    public class ShowMessageCommand extends ViewCommand<Me2MeRequestView> {
        public final String message;
        public final boolean light;

        public ShowMessageCommand(String message, boolean light) {
            super("showMessage", AddToEndSingleStrategy.class);
            this.message = message;
            this.light = light;
        }


        @Override
        public void apply(Me2MeRequestView obj) {
            obj.showMessage(this.message, this.light);
        }
    }

    /**
     * Has the same "showMessage" tag as ShowMessageCommand. The two overloads of showMessage are
     * still separate command classes with separate stored fields.
     */
    public class ShowMessageResourceCommand extends ViewCommand<Me2MeRequestView> {
        public final int message;
        public final boolean light;

        public ShowMessageResourceCommand(int message, boolean light) {
            super("showMessage", AddToEndSingleStrategy.class);
            this.message = message;
            this.light = light;
        }


        @Override
        public void apply(Me2MeRequestView obj) {
            obj.showMessage(this.message, this.light);
        }
    }

    public class ShowSnackTextCommand extends ViewCommand<Me2MeRequestView> {
        public final String data;
        public final ThemeMode l;

        public ShowSnackTextCommand(String data, ThemeMode l) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.data = data;
            this.l = l;
        }


        @Override
        public void apply(Me2MeRequestView obj) {
            obj.showSnack(this.data, this.l);
        }
    }

    public class NavTypeCommand extends ViewCommand<Me2MeRequestView> {
        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }


        @Override
        public void apply(Me2MeRequestView obj) {
            obj.navigateTo(this.navType);
        }
    }

    public class PayByCardCommand extends ViewCommand<Me2MeRequestView> {
        public PayByCardCommand() {
            super("onPayByCard", OneExecutionStateStrategy.class);
        }


        @Override
        public void apply(Me2MeRequestView obj) {
            obj.showFailedAlert();
        }
    }

    public class ReplenishmentNotAvailableCommand extends ViewCommand<Me2MeRequestView> {
        public ReplenishmentNotAvailableCommand() {
            super("onReplenishmentNotAvailable", AddToEndSingleStrategy.class);
        }


        @Override
        public void apply(Me2MeRequestView obj) {
            obj.showFailedReplenishment();
        }
    }

    public class FirstAttachCommand extends ViewCommand<Me2MeRequestView> {
        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }


        @Override
        public void apply(Me2MeRequestView obj) {
            obj.showFeedback();
        }
    }

    public class ReplenishmentFailedCommand extends ViewCommand<Me2MeRequestView> {
        public ReplenishmentFailedCommand() {
            super("onReplenishmentFailed", AddToEndSingleStrategy.class);
        }


        @Override
        public void apply(Me2MeRequestView obj) {
            obj.showFailure();
        }
    }

    /**
     * One-execution, unlike ReplenishmentSuccessOperationCommand, which has the same tag and is
     * replayed.
     */
    public class ReplenishmentSuccessCommand extends ViewCommand<Me2MeRequestView> {
        public ReplenishmentSuccessCommand() {
            super("onReplenishmentSuccess", OneExecutionStateStrategy.class);
        }


        @Override
        public void apply(Me2MeRequestView obj) {
            obj.showRequestSent();
        }
    }

    public class ReplenishmentSuccessOperationCommand extends ViewCommand<Me2MeRequestView> {
        public final Operation operation;

        public ReplenishmentSuccessOperationCommand(Operation operation) {
            super("onReplenishmentSuccess", AddToEndSingleStrategy.class);
            this.operation = operation;
        }


        @Override
        public void apply(Me2MeRequestView obj) {
            obj.showOperation(this.operation);
        }
    }

    public class ReplenishmentVisibilityCommand extends ViewCommand<Me2MeRequestView> {
        public final boolean visible;

        public ReplenishmentVisibilityCommand(boolean visible) {
            super("onReplenishmentVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }


        @Override
        public void apply(Me2MeRequestView obj) {
            obj.setButtonEnabled(this.visible);
        }
    }

    public class CalcCommissionFailedCommand extends ViewCommand<Me2MeRequestView> {
        public CalcCommissionFailedCommand() {
            super("onCalcCommissionFailed", AddToEndSingleStrategy.class);
        }


        @Override
        public void apply(Me2MeRequestView obj) {
            obj.hideDialog();
        }
    }

    /**
     * amount is primitive and always present. fee and amountToWrite keep their nullability through
     * replay.
     */
    public class CommissionCommand extends ViewCommand<Me2MeRequestView> {
        public final double amount;
        public final Double fee;
        public final Double amountToWrite;

        public CommissionCommand(double amount, Double fee, Double amountToWrite) {
            super("onCommission", AddToEndSingleStrategy.class);
            this.amount = amount;
            this.fee = fee;
            this.amountToWrite = amountToWrite;
        }


        @Override
        public void apply(Me2MeRequestView obj) {
            obj.showAmounts(this.amount, this.fee, this.amountToWrite);
        }
    }

    public class AvailableAmountCommand extends ViewCommand<Me2MeRequestView> {
        public final double amount;

        public AvailableAmountCommand(double amount) {
            super("onAvailableAmount", AddToEndSingleStrategy.class);
            this.amount = amount;
        }


        @Override
        public void apply(Me2MeRequestView obj) {
            obj.showAvailableAmount(this.amount);
        }
    }

    public class RestrictionsCommand extends ViewCommand<Me2MeRequestView> {
        public final Error.Restrictions restrictions;

        public RestrictionsCommand(Error.Restrictions restrictions) {
            super("onRestrictions", AddToEndSingleStrategy.class);
            this.restrictions = restrictions;
        }


        @Override
        public void apply(Me2MeRequestView obj) {
            obj.showRestrictions(this.restrictions);
        }
    }

    public class AmountCommand extends ViewCommand<Me2MeRequestView> {
        public final double amount;

        public AmountCommand(double amount) {
            super("onAmount", AddToEndSingleStrategy.class);
            this.amount = amount;
        }


        @Override
        public void apply(Me2MeRequestView obj) {
            obj.showAmount(this.amount);
        }
    }

    public class InternetErrorCommand extends ViewCommand<Me2MeRequestView> {
        public InternetErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }


        @Override
        public void apply(Me2MeRequestView obj) {
            obj.showClose();
        }
    }

    public class ShowSnackActionCommand extends ViewCommand<Me2MeRequestView> {
        public final int message;
        public final ThemeMode l;
        public final Function0<Unit> action;

        public ShowSnackActionCommand(int message, ThemeMode l, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.l = l;
            this.action = action;
        }


        @Override
        public void apply(Me2MeRequestView obj) {
            obj.showSnackDialog(this.message, this.l, this.action);
        }
    }

    /**
     * account and type are always replayed together from this one command.
     */
    public class SrcAccountCommand extends ViewCommand<Me2MeRequestView> {
        public final BankAccount account;
        public final AccountSelectionType type;

        public SrcAccountCommand(BankAccount account, AccountSelectionType type) {
            super("onSrcAccount", AddToEndSingleStrategy.class);
            this.account = account;
            this.type = type;
        }


        @Override
        public void apply(Me2MeRequestView obj) {
            obj.showSourceAccount(this.account, this.type);
        }
    }

    public class NoPermissionCommand extends ViewCommand<Me2MeRequestView> {
        public final ResultCode error;

        public NoPermissionCommand(ResultCode error, Me2MeBank bank, String info) {
            super("onNoPermission", OneExecutionStateStrategy.class);
            this.error = error;
            this.bank = bank;
            this.info = info;
        }

        /**
         * Declared after the constructor. Both are assigned there together with error.
         */
        public final Me2MeBank bank;
        public final String info;

        @Override
        public void apply(Me2MeRequestView obj) {
            obj.showNoPermission(this.error, this.bank, this.info);
        }
    }
}
