/*
 * Relays every call on the withdrawal-confirmation view to the attached views, and keeps a queue
 * of command objects so that a view attaching later can be brought up to date. Each interface
 * method wraps its arguments in a nested ViewCommand and passes it to viewCommands.beforeApply so
 * the command's strategy can record it. If at least one view is attached, it then calls the same
 * method on each view in views and finally calls afterApply. Commands on AddToEndSingleStrategy
 * hold lasting screen state and are replayed when a view reattaches, while commands on
 * OneExecutionStateStrategy are meant to reach a view once.
 */
package com.qualeto.android.feature.crypto.withdraw.confirm;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.crypto.Network;
import com.qualeto.android.feature.crypto.buying.recent.adapter.InternalWallet;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import androidx.navigation.NavDirections;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The views set and the viewCommands queue are inherited from MvpViewState, which is generic over
 * ConfirmWithdrawalView. Callers talk to this object rather than to a view, so a call made while
 * no view is attached is kept in the queue instead of being lost. Every method follows the same
 * order: beforeApply, deliver, afterApply. Moving afterApply before delivery would let a
 * one-execution command leave the queue before any view had received it.
 */
public class WithdrawConfirmViewState extends MvpViewState<ConfirmWithdrawalView> implements ConfirmWithdrawalView {

    /**
     * Wraps the call in OnInternetConnectionErrorCommand, whose apply also calls closeScreen. That
     * command is one-execution: beforeApply appends it to the queue and afterApply removes it.
     * With no view attached, the early return skips afterApply, so the command stays queued and
     * closes the screen once a view attaches.
     */
    @Override
    public void closeScreen() {
        OnInternetConnectionErrorCommand command = new OnInternetConnectionErrorCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (ConfirmWithdrawalView view : this.views) {
            view.closeScreen();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Uses OnFirstAttachCommand, a one-execution command whose apply calls dismissDialog. A
     * dismissal requested while detached is therefore delivered once, on the next attach.
     */
    @Override
    public void dismissDialog() {
        OnFirstAttachCommand command = new OnFirstAttachCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (ConfirmWithdrawalView view : this.views) {
            view.dismissDialog();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Delivered through OnNavControllerUpCommand, whose apply calls hideProgress. This is a
     * separate view method from hideLoading, and it is served by a different command.
     */
    @Override
    public void hideProgress() {
        OnNavControllerUpCommand command = new OnNavControllerUpCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (ConfirmWithdrawalView view : this.views) {
            view.hideProgress();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * HideProgressViewCommand calls hideLoading. Both it and ShowProgressViewCommand are
     * one-execution, and queued commands replay in the order they were added. For example,
     * showProgress(3, 10, ...) followed by hideLoading while detached reaches a new view as a show
     * and then a hide, so the indicator ends up hidden.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand command = new HideProgressViewCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (ConfirmWithdrawalView view : this.views) {
            view.hideLoading();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The NavType is kept in OnNavTypeCommand until a view receives it. A navigation requested
     * during detachment therefore happens exactly once after reattach, and is not repeated on
     * later attaches.
     */
    @Override
    public void navigateTo(NavType action) {
        OnNavTypeCommand command = new OnNavTypeCommand(action);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (ConfirmWithdrawalView view : this.views) {
            view.navigateTo(action);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * OnProgressViewVisibilityCommand uses AddToEndSingleStrategy, which drops any queued command
     * of the same class before appending the new one. Example: setConfirmEnabled(false) then
     * setConfirmEnabled(true) while detached leaves only the true command, so an attaching view
     * receives just true. Because afterApply removes nothing here, the latest value is also
     * replayed to every later attach.
     */
    @Override
    public void setConfirmEnabled(boolean isButtonVisible) {
        OnProgressViewVisibilityCommand command = new OnProgressViewVisibilityCommand(isButtonVisible);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (ConfirmWithdrawalView view : this.views) {
            view.setConfirmEnabled(isButtonVisible);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * ShowLocalWalletCommand uses AddToEndSingleStrategy, so only the most recent fee visibility
     * stays queued, and it is replayed on each attach.
     */
    @Override
    public void setFeeVisible(boolean isFeeVisible) {
        ShowLocalWalletCommand command = new ShowLocalWalletCommand(isFeeVisible);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (ConfirmWithdrawalView view : this.views) {
            view.setFeeVisible(isFeeVisible);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Stored as OnFailedToLoadVisibilityCommand with AddToEndSingleStrategy. It is lasting state,
     * unlike the one-execution showProgress and hideLoading calls.
     */
    @Override
    public void setProgressVisible(boolean isProgressVisible) {
        OnFailedToLoadVisibilityCommand command = new OnFailedToLoadVisibilityCommand(isProgressVisible);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (ConfirmWithdrawalView view : this.views) {
            view.setProgressVisible(isProgressVisible);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * OnNavigateSlideCommand carries the NavDirections and is one-execution, so the alert opens
     * once per call.
     */
    @Override
    public void showAlert(NavDirections direction) {
        OnNavigateSlideCommand command = new OnNavigateSlideCommand(direction);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (ConfirmWithdrawalView view : this.views) {
            view.showAlert(direction);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * SetLocalWalletDataCommand keeps the two strings in call order as first and second, and it
     * replays showAmount with them in that order. As an AddToEndSingleStrategy command, the latest
     * pair is what a reattached view shows.
     */
    @Override
    public void showAmount(String date, String bankName) {
        SetLocalWalletDataCommand command = new SetLocalWalletDataCommand(date, bankName);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (ConfirmWithdrawalView view : this.views) {
            view.showAmount(date, bankName);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * One-execution through OnNavigateSlideTopCommand. The bottom sheet is opened once, whether
     * the view is attached now or attaches later.
     */
    @Override
    public void showBottomSheet(NavDirections direction) {
        OnNavigateSlideTopCommand command = new OnNavigateSlideTopCommand(direction);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (ConfirmWithdrawalView view : this.views) {
            view.showBottomSheet(direction);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * OnNavigateWithFlagsCommand holds all four arguments and passes them back in the same order
     * to showBottomSheetWithArgs.
     */
    @Override
    public void showBottomSheetWithArgs(int containerId, boolean backPress, boolean elevation, NavDirections directions) {
        OnNavigateWithFlagsCommand command = new OnNavigateWithFlagsCommand(containerId, backPress, elevation, directions);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (ConfirmWithdrawalView view : this.views) {
            view.showBottomSheetWithArgs(containerId, backPress, elevation, directions);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Queued as OnNavigateCommand, which is one-execution.
     */
    @Override
    public void showDialog(NavDirections direction) {
        OnNavigateCommand command = new OnNavigateCommand(direction);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (ConfirmWithdrawalView view : this.views) {
            view.showDialog(direction);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * SetNetworkDataCommand uses AddToEndSingleStrategy, so the most recent error text persists in
     * the queue. It is shown again to any view that attaches later, until another showError call
     * replaces it.
     */
    @Override
    public void showError(String foldersType) {
        SetNetworkDataCommand command = new SetNetworkDataCommand(foldersType);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (ConfirmWithdrawalView view : this.views) {
            view.showError(foldersType);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * ShowAlertDialogCommand stores all thirteen arguments and replays them in the same positions.
     * While no view is attached, the queued command keeps the five callbacks, and anything they
     * capture, reachable until a view receives the dialog.
     */
    @Override
    public void showInfoDialog(Integer title, Integer message, int resource, Integer positiveTextRes, Integer negativeTextRes, String titleText, String messageText, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onClose, Function0<Unit> onCancel, boolean cancelable) {
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(title, message, resource, positiveTextRes, negativeTextRes, titleText, messageText, onPositive, onNegative, onNeutral, onClose, onCancel, cancelable);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (ConfirmWithdrawalView view : this.views) {
            view.showInfoDialog(title, message, resource, positiveTextRes, negativeTextRes, titleText, messageText, onPositive, onNegative, onNeutral, onClose, onCancel, cancelable);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Unlike showProgress, this goes through OnUiAvailabilityCommand on AddToEndSingleStrategy.
     * The last boolean passed therefore becomes lasting state that is replayed on every attach.
     */
    @Override
    public void showLoadingIndicator(boolean isProgressVisible) {
        OnUiAvailabilityCommand command = new OnUiAvailabilityCommand(isProgressVisible);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (ConfirmWithdrawalView view : this.views) {
            view.showLoadingIndicator(isProgressVisible);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * ShowProgressViewCommand is one-execution. Its four values are delivered once, in queue order
     * relative to the hideLoading command.
     */
    @Override
    public void showProgress(int status, int total, boolean isPercentVisible, boolean isAnimated) {
        ShowProgressViewCommand command = new ShowProgressViewCommand(status, total, isPercentVisible, isAnimated);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (ConfirmWithdrawalView view : this.views) {
            view.showProgress(status, total, isPercentVisible, isAnimated);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * OnNavigateSlideTopWithFlagsCommand keeps the container id, the two flags and the directions,
     * and it calls showScreen with them in the same order.
     */
    @Override
    public void showScreen(int containerId, boolean backPress, boolean enterAnimated, NavDirections directions) {
        OnNavigateSlideTopWithFlagsCommand command = new OnNavigateSlideTopWithFlagsCommand(containerId, backPress, enterAnimated, directions);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (ConfirmWithdrawalView view : this.views) {
            view.showScreen(containerId, backPress, enterAnimated, directions);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * ShowSnackTextCommand is one-execution, so each message is shown once even if it was queued
     * while detached.
     */
    @Override
    public void showSnack(String text, ThemeMode themeMode) {
        ShowSnackTextCommand command = new ShowSnackTextCommand(text, themeMode);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (ConfirmWithdrawalView view : this.views) {
            view.showSnack(text, themeMode);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Carried by ShowSnackWithActionCommand, which is one-execution and holds the callback until
     * delivery.
     */
    @Override
    public void showThemedDialog(int resId, ThemeMode themeMode, Function0<Unit> action) {
        ShowSnackWithActionCommand command = new ShowSnackWithActionCommand(resId, themeMode, action);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (ConfirmWithdrawalView view : this.views) {
            view.showThemedDialog(resId, themeMode, action);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The android.view.View argument is stored in ShowSnackViewCommand. While detached, that view
     * object stays referenced by the queue until the command is delivered and removed.
     */
    @Override
    public void showSnackBar(Integer iconRes, String text, Integer delay, android.view.View bankName, int iconSize, int horizontalMargin, boolean withoutGradient, Function0<Unit> action) {
        ShowSnackViewCommand command = new ShowSnackViewCommand(iconRes, text, delay, bankName, iconSize, horizontalMargin, withoutGradient, action);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (ConfirmWithdrawalView view : this.views) {
            view.showSnackBar(iconRes, text, delay, bankName, iconSize, horizontalMargin, withoutGradient, action);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Both arguments go into ShowSnackCommand, whose apply calls showToastMessage.
     */
    @Override
    public void showToastMessage(int resId, Integer text) {
        ShowSnackCommand command = new ShowSnackCommand(resId, text);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (ConfirmWithdrawalView view : this.views) {
            view.showToastMessage(resId, text);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * OnPopBackStackCommand holds the status, the flag and the proceed callback, and passes them
     * back unchanged to showToggle. It is one-execution.
     */
    @Override
    public void showToggle(int status, boolean deactivateInternet, Function1<? super Boolean, Unit> proceed) {
        OnPopBackStackCommand command = new OnPopBackStackCommand(status, deactivateInternet, proceed);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (ConfirmWithdrawalView view : this.views) {
            view.showToggle(status, deactivateInternet, proceed);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * SetCurrencyCommand uses AddToEndSingleStrategy, so the latest three strings are replayed to
     * each newly attached view.
     */
    @Override
    public void showTransactionDetails(String point, String deviceName, String time) {
        SetCurrencyCommand command = new SetCurrencyCommand(point, deviceName, time);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (ConfirmWithdrawalView view : this.views) {
            view.showTransactionDetails(point, deviceName, time);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * OnWalletsBottomSheetCommand assigns the two list references without copying them. Changes
     * made to those lists before a detached view attaches are therefore seen when the sheet is
     * finally shown.
     */
    @Override
    public void showWalletsBottomSheet(List<InternalWallet> destinations, List<Network> networks) {
        OnWalletsBottomSheetCommand command = new OnWalletsBottomSheetCommand(destinations, networks);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (ConfirmWithdrawalView view : this.views) {
            view.showWalletsBottomSheet(destinations, networks);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Stored as SetDetailsCommand with AddToEndSingleStrategy; the last confirm/discard pair is
     * what a reattached view receives.
     */
    @Override
    public void showWarning(String confirm, String discard) {
        SetDetailsCommand command = new SetDetailsCommand(confirm, discard);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (ConfirmWithdrawalView view : this.views) {
            view.showWarning(confirm, discard);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Every nested command is a non-static inner class, so each one also holds a reference to the
     * enclosing view state. The first, second and third fields correspond, in order, to the three
     * showTransactionDetails parameters.
     */
    public class SetCurrencyCommand extends ViewCommand<ConfirmWithdrawalView> {
        public final String first;
        public final String second;
        public final String third;

        public SetCurrencyCommand(String point, String deviceName, String time) {
            super("setCurrency", AddToEndSingleStrategy.class);
            this.first = point;
            this.second = deviceName;
            this.third = time;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(ConfirmWithdrawalView view) {
            view.showTransactionDetails(this.first, this.second, this.third);
        }
    }

    /**
     * The check field holds the fee-visibility flag that apply passes back to setFeeVisible.
     */
    public class ShowLocalWalletCommand extends ViewCommand<ConfirmWithdrawalView> {
        public final boolean check;

        public ShowLocalWalletCommand(boolean check) {
            super("showLocalWallet", AddToEndSingleStrategy.class);
            this.check = check;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(ConfirmWithdrawalView view) {
            view.setFeeVisible(this.check);
        }
    }

    /**
     * Holds the two showAmount strings. The first field is passed as the first argument and the
     * second as the second.
     */
    public class SetLocalWalletDataCommand extends ViewCommand<ConfirmWithdrawalView> {
        public final String first;
        public final String second;

        public SetLocalWalletDataCommand(String date, String bankName) {
            super("setLocalWalletData", AddToEndSingleStrategy.class);
            this.first = date;
            this.second = bankName;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(ConfirmWithdrawalView view) {
            view.showAmount(this.first, this.second);
        }
    }

    /**
     * The network field carries the error text given to showError, not a network object.
     */
    public class SetNetworkDataCommand extends ViewCommand<ConfirmWithdrawalView> {
        public final String network;

        public SetNetworkDataCommand(String foldersType) {
            super("setNetworkData", AddToEndSingleStrategy.class);
            this.network = foldersType;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(ConfirmWithdrawalView view) {
            view.showError(this.network);
        }
    }

    /**
     * The first field holds the confirm string and the second holds the discard string, matching
     * the showWarning parameter order.
     */
    public class SetDetailsCommand extends ViewCommand<ConfirmWithdrawalView> {
        public final String first;
        public final String second;

        public SetDetailsCommand(String confirm, String discard) {
            super("setDetails", AddToEndSingleStrategy.class);
            this.first = confirm;
            this.second = discard;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(ConfirmWithdrawalView view) {
            view.showWarning(this.first, this.second);
        }
    }

    /**
     * Lasting command for the confirm-button state; the stored flag is replayed on every attach.
     */
    public class OnProgressViewVisibilityCommand extends ViewCommand<ConfirmWithdrawalView> {
        public final boolean isButtonVisible;

        public OnProgressViewVisibilityCommand(boolean isButtonVisible) {
            super("onProgressViewVisibility", AddToEndSingleStrategy.class);
            this.isButtonVisible = isButtonVisible;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(ConfirmWithdrawalView view) {
            view.setConfirmEnabled(this.isButtonVisible);
        }
    }

    /**
     * Lasting command for the progress visibility given to setProgressVisible.
     */
    public class OnFailedToLoadVisibilityCommand extends ViewCommand<ConfirmWithdrawalView> {
        public final boolean isProgressVisible;

        public OnFailedToLoadVisibilityCommand(boolean isProgressVisible) {
            super("onFailedToLoadVisibility", AddToEndSingleStrategy.class);
            this.isProgressVisible = isProgressVisible;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(ConfirmWithdrawalView view) {
            view.setProgressVisible(this.isProgressVisible);
        }
    }

    /**
     * The field declaration order differs from the constructor's. apply passes the wallets first
     * and the networks second, matching showWalletsBottomSheet.
     */
    public class OnWalletsBottomSheetCommand extends ViewCommand<ConfirmWithdrawalView> {
        public final List<Network> networks;
        public final List<InternalWallet> wallets;

        public OnWalletsBottomSheetCommand(List<InternalWallet> wallets, List<Network> networks) {
            super("onWalletsBottomSheet", OneExecutionStateStrategy.class);
            this.wallets = wallets;
            this.networks = networks;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(ConfirmWithdrawalView view) {
            view.showWalletsBottomSheet(this.wallets, this.networks);
        }
    }

    /**
     * Carries no data; apply only calls dismissDialog.
     */
    public class OnFirstAttachCommand extends ViewCommand<ConfirmWithdrawalView> {
        public OnFirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(ConfirmWithdrawalView view) {
            view.dismissDialog();
        }
    }

    /**
     * Holds the NavType given to navigateTo.
     */
    public class OnNavTypeCommand extends ViewCommand<ConfirmWithdrawalView> {
        public final NavType navType;

        public OnNavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(ConfirmWithdrawalView view) {
            view.navigateTo(this.navType);
        }
    }

    /**
     * The resId and text fields map directly to the two showToastMessage parameters.
     */
    public class ShowSnackCommand extends ViewCommand<ConfirmWithdrawalView> {
        public final int resId;
        public final Integer text;

        public ShowSnackCommand(int resId, Integer text) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.text = text;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(ConfirmWithdrawalView view) {
            view.showToastMessage(this.resId, this.text);
        }
    }

    /**
     * The action field keeps the callback passed to showThemedDialog until the command is
     * delivered.
     */
    public class ShowSnackWithActionCommand extends ViewCommand<ConfirmWithdrawalView> {
        public final Function0<Unit> action;
        public final int resId;
        public final ThemeMode themeMode;

        public ShowSnackWithActionCommand(int resId, ThemeMode themeMode, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.themeMode = themeMode;
            this.action = action;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(ConfirmWithdrawalView view) {
            view.showThemedDialog(this.resId, this.themeMode, this.action);
        }
    }

    /**
     * Stores the message and theme for a single showSnack delivery.
     */
    public class ShowSnackTextCommand extends ViewCommand<ConfirmWithdrawalView> {
        public final String text;
        public final ThemeMode themeMode;

        public ShowSnackTextCommand(String text, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.text = text;
            this.themeMode = themeMode;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(ConfirmWithdrawalView view) {
            view.showSnack(this.text, this.themeMode);
        }
    }

    /**
     * The field names do not match what the fields hold. The action field holds the icon resource,
     * and onDismiss holds the action callback. The iconSize and horizontalMargin fields are set
     * crosswise by the constructor.
     */
    public class ShowSnackViewCommand extends ViewCommand<ConfirmWithdrawalView> {
        public final Integer action;
        public final android.view.View bankName;
        public final Integer delay;
        public final int horizontalMargin;
        public final int iconSize;
        public final Function0<Unit> onDismiss;
        public final String text;
        public final boolean withoutGradient;

        /**
         * The positional order is preserved end to end, so each value reaches the same
         * showSnackBar parameter it came from. For example, showSnackBar(..., 24, 16, ...) stores
         * 24 in horizontalMargin and 16 in iconSize, and apply passes 24 as iconSize and 16 as
         * horizontalMargin. Any rename must keep this pairing.
         */
        public ShowSnackViewCommand(Integer action, String text, Integer delay, android.view.View bankName, int view, int horizontalMargin, boolean iconSize, Function0<Unit> onDismiss) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.action = action;
            this.text = text;
            this.delay = delay;
            this.bankName = bankName;
            this.horizontalMargin = view;
            this.iconSize = horizontalMargin;
            this.withoutGradient = iconSize;
            this.onDismiss = onDismiss;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(ConfirmWithdrawalView view) {
            view.showSnackBar(this.action, this.text, this.delay, this.bankName, this.horizontalMargin, this.iconSize, this.withoutGradient, this.onDismiss);
        }
    }

    /**
     * The isProgressVisible flag is replayed to showLoadingIndicator, and as a lasting command it
     * is sent again on every attach.
     */
    public class OnUiAvailabilityCommand extends ViewCommand<ConfirmWithdrawalView> {
        public final boolean isProgressVisible;

        public OnUiAvailabilityCommand(boolean isProgressVisible) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.isProgressVisible = isProgressVisible;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(ConfirmWithdrawalView view) {
            view.showLoadingIndicator(this.isProgressVisible);
        }
    }

    /**
     * The status and total fields hold the two ints given to showProgress. They are forwarded
     * without any arithmetic.
     */
    public class ShowProgressViewCommand extends ViewCommand<ConfirmWithdrawalView> {
        public final boolean isAnimated;
        public final boolean isPercentVisible;
        public final int status;
        public final int total;

        public ShowProgressViewCommand(int status, int total, boolean isPercentVisible, boolean isAnimated) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.status = status;
            this.total = total;
            this.isPercentVisible = isPercentVisible;
            this.isAnimated = isAnimated;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(ConfirmWithdrawalView view) {
            view.showProgress(this.status, this.total, this.isPercentVisible, this.isAnimated);
        }
    }

    /**
     * Carries no data; apply calls hideLoading.
     */
    public class HideProgressViewCommand extends ViewCommand<ConfirmWithdrawalView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(ConfirmWithdrawalView view) {
            view.hideLoading();
        }
    }

    /**
     * The titleText and messageText fields hold the string forms. The Integer fields keep the
     * resource-id arguments in their call positions.
     */
    public class ShowAlertDialogCommand extends ViewCommand<ConfirmWithdrawalView> {
        public final boolean cancelable;
        public final Function0<Unit> onCancel;
        public final Function0<Unit> onClose;
        public final Function0<Unit> onNegative;
        public final Function0<Unit> onNeutral;
        public final Function0<Unit> onPositive;
        public final int resource;
        public final Integer text;
        public final Integer title;
        public final Integer title2;
        public final Integer title3;
        public final String titleText;
        public final String messageText;

        /**
         * The parameter names differ from showInfoDialog's, but the positions match. title2 holds
         * the message resource, title3 holds the positive-button text resource, and text holds the
         * negative-button text resource. apply passes them back in the same order.
         */
        public ShowAlertDialogCommand(Integer title, Integer title2, int resource, Integer title3, Integer text, String titleText, String messageText, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onClose, Function0<Unit> onCancel, boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.title = title;
            this.title2 = title2;
            this.resource = resource;
            this.title3 = title3;
            this.text = text;
            this.titleText = titleText;
            this.messageText = messageText;
            this.onPositive = onPositive;
            this.onNegative = onNegative;
            this.onNeutral = onNeutral;
            this.onClose = onClose;
            this.onCancel = onCancel;
            this.cancelable = cancelable;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(ConfirmWithdrawalView view) {
            view.showInfoDialog(this.title, this.title2, this.resource, this.title3, this.text, this.titleText, this.messageText, this.onPositive, this.onNegative, this.onNeutral, this.onClose, this.onCancel, this.cancelable);
        }
    }

    /**
     * Carries no data; apply calls hideProgress.
     */
    public class OnNavControllerUpCommand extends ViewCommand<ConfirmWithdrawalView> {
        public OnNavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(ConfirmWithdrawalView view) {
            view.hideProgress();
        }
    }

    /**
     * The proceed callback takes a Boolean and is stored together with the status and the flag for
     * a single delivery to showToggle.
     */
    public class OnPopBackStackCommand extends ViewCommand<ConfirmWithdrawalView> {
        public final boolean deactivateInternet;
        public final Function1<? super Boolean, Unit> proceed;
        public final int status;

        public OnPopBackStackCommand(int status, boolean deactivateInternet, Function1<? super Boolean, Unit> proceed) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.status = status;
            this.deactivateInternet = deactivateInternet;
            this.proceed = proceed;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(ConfirmWithdrawalView view) {
            view.showToggle(this.status, this.deactivateInternet, this.proceed);
        }
    }

    /**
     * Carries no data; apply calls closeScreen.
     */
    public class OnInternetConnectionErrorCommand extends ViewCommand<ConfirmWithdrawalView> {
        public OnInternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(ConfirmWithdrawalView view) {
            view.closeScreen();
        }
    }

    /**
     * Holds the directions for a one-time showDialog call.
     */
    public class OnNavigateCommand extends ViewCommand<ConfirmWithdrawalView> {
        public final NavDirections direction;

        public OnNavigateCommand(NavDirections direction) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.direction = direction;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(ConfirmWithdrawalView view) {
            view.showDialog(this.direction);
        }
    }

    /**
     * The constructor order (containerId, backPress, elevation, directions) is the order apply
     * uses for showBottomSheetWithArgs.
     */
    public class OnNavigateWithFlagsCommand extends ViewCommand<ConfirmWithdrawalView> {
        public final boolean backPress;
        public final int containerId;
        public final NavDirections directions;
        public final boolean elevation;

        public OnNavigateWithFlagsCommand(int containerId, boolean backPress, boolean elevation, NavDirections directions) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.containerId = containerId;
            this.backPress = backPress;
            this.elevation = elevation;
            this.directions = directions;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(ConfirmWithdrawalView view) {
            view.showBottomSheetWithArgs(this.containerId, this.backPress, this.elevation, this.directions);
        }
    }

    /**
     * Holds the directions for a one-time showAlert call.
     */
    public class OnNavigateSlideCommand extends ViewCommand<ConfirmWithdrawalView> {
        public final NavDirections direction;

        public OnNavigateSlideCommand(NavDirections direction) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.direction = direction;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(ConfirmWithdrawalView view) {
            view.showAlert(this.direction);
        }
    }

    /**
     * Holds the directions for a one-time showBottomSheet call.
     */
    public class OnNavigateSlideTopCommand extends ViewCommand<ConfirmWithdrawalView> {
        public final NavDirections direction;

        public OnNavigateSlideTopCommand(NavDirections direction) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.direction = direction;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(ConfirmWithdrawalView view) {
            view.showBottomSheet(this.direction);
        }
    }

    /**
     * The enterAnimated field holds the third showScreen argument; the other fields map directly
     * to the remaining parameters in order.
     */
    public class OnNavigateSlideTopWithFlagsCommand extends ViewCommand<ConfirmWithdrawalView> {
        public final boolean backPress;
        public final int containerId;
        public final boolean enterAnimated;
        public final NavDirections directions;

        public OnNavigateSlideTopWithFlagsCommand(int containerId, boolean backPress, boolean enterAnimated, NavDirections directions) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.containerId = containerId;
            this.backPress = backPress;
            this.enterAnimated = enterAnimated;
            this.directions = directions;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(ConfirmWithdrawalView view) {
            view.showScreen(this.containerId, this.backPress, this.enterAnimated, this.directions);
        }
    }
}
