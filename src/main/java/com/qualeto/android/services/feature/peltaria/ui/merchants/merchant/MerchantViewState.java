/*
 * Turns each MerchantView call into a Moxy ViewCommand and forwards the call to every attached
 * view, so a view that attaches later can be brought up to date from the queue. Each interface
 * method builds a command holding its arguments and passes it to viewCommands.beforeApply so its
 * strategy can queue it. It returns there when no view is attached; otherwise it calls the same
 * method on each view in views and then calls afterApply. Each inner command stores those
 * arguments and replays exactly one MerchantView call in apply. Five commands use
 * AddToEndSingleStrategy, so the latest one stays and is replayed on each attach; the rest use
 * OneExecutionStateStrategy and are delivered once. The viewCommands queue and the views set are
 * the state every method shares.
 */
package com.qualeto.android.services.feature.peltaria.ui.merchants.merchant;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.services.peltaria.Merchant;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import androidx.navigation.NavDirections;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Acts both as a MvpViewState and as a MerchantView: a caller holding it as the view gets fan-out
 * to the real views plus queueing for views that are not attached yet.
 */
public class MerchantViewState extends MvpViewState<com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView> implements com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView {

    /**
     * Recorded as NavControllerUpCommand, whose apply calls hideProgress, so the replayed effect
     * matches this direct call whatever the class name suggests. The one-execution strategy means
     * a hide issued while detached reaches only the next attaching view, once.
     */
    @Override
    public void hideProgress() {
        com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantViewState.NavControllerUpCommand navControllerUpCommand = new com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantViewState.NavControllerUpCommand();
        // beforeApply must run before the views are touched, because it is the step that places
        // the command in the queue. Without it, a call made while no view is attached would be
        // lost.
        viewCommands.beforeApply(navControllerUpCommand);

        // With no view attached the method returns after queueing and skips afterApply. A
        // one-execution command therefore stays pending until a view attaches and the restore step
        // applies it and then drops it.
        if (hasNotView()) {
            return;
        }

        // views can hold more than one attached view, and each receives the same call with the
        // same argument objects; the arguments are not copied per view.
        for (com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView view : views) {
            view.hideProgress();
        }

        // afterApply gives the strategy its second step once the views have run the call.
        // OneExecutionStateStrategy removes the command here, so a later attach does not repeat
        // it.
        viewCommands.afterApply(navControllerUpCommand);
    }

    /**
     * Queued as StatusChangeUnavailableCommand, a one-execution command with no arguments. Two
     * calls while detached leave two pending commands, and the next view runs
     * showStatusUnavailable twice.
     */
    @Override
    public void showStatusUnavailable() {
        com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantViewState.StatusChangeUnavailableCommand statusChangeUnavailableCommand = new com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantViewState.StatusChangeUnavailableCommand();
        viewCommands.beforeApply(statusChangeUnavailableCommand);

        if (hasNotView()) {
            return;
        }

        for (com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView view : views) {
            view.showStatusUnavailable();
        }

        viewCommands.afterApply(statusChangeUnavailableCommand);
    }

    /**
     * Queued as ShowSnackActionCommand, which keeps the action callback alongside the message
     * resource and theme. While the command waits in the queue, that lambda and anything it
     * captures stay reachable.
     */
    @Override
    public void showThemedDialog(int messageRes, ThemeMode themeMode, Function0<Unit> action) {
        com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantViewState.ShowSnackActionCommand showSnackActionCommand = new com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantViewState.ShowSnackActionCommand(messageRes, themeMode, action);
        viewCommands.beforeApply(showSnackActionCommand);

        if (hasNotView()) {
            return;
        }

        for (com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView view : views) {
            view.showThemedDialog(messageRes, themeMode, action);
        }

        viewCommands.afterApply(showSnackActionCommand);
    }

    /**
     * Queued as PopBackStackCommand, whose apply calls showToggle with the same actionId, animated
     * flag and callback. The replay therefore does exactly what this direct call does.
     */
    @Override
    public void showToggle(int actionId, boolean animated, Function1<? super Boolean, Unit> function) {
        com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantViewState.PopBackStackCommand popBackStackCommand = new com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantViewState.PopBackStackCommand(actionId, animated, function);
        viewCommands.beforeApply(popBackStackCommand);

        if (hasNotView()) {
            return;
        }

        for (com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView view : views) {
            view.showToggle(actionId, animated, function);
        }

        viewCommands.afterApply(popBackStackCommand);
    }

    /**
     * Queued as NavigateSlideTopCommand; its apply calls showBottomSheet with the stored
     * NavDirections, delivered once.
     */
    @Override
    public void showBottomSheet(NavDirections navDirections) {
        com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantViewState.NavigateSlideTopCommand navigateSlideTopCommand = new com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantViewState.NavigateSlideTopCommand(navDirections);
        viewCommands.beforeApply(navigateSlideTopCommand);

        if (hasNotView()) {
            return;
        }

        for (com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView view : views) {
            view.showBottomSheet(navDirections);
        }

        viewCommands.afterApply(navigateSlideTopCommand);
    }

    /**
     * Queued as NavTypeCommand. A navigation requested while no view is attached is applied once
     * when the next view attaches, not on every attach.
     */
    @Override
    public void navigateTo(NavType navType) {
        com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantViewState.NavTypeCommand navTypeCommand = new com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantViewState.NavTypeCommand(navType);
        viewCommands.beforeApply(navTypeCommand);

        if (hasNotView()) {
            return;
        }

        for (com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView view : views) {
            view.navigateTo(navType);
        }

        viewCommands.afterApply(navTypeCommand);
    }

    /**
     * Queued as NavigateCommand, which shares the tag onNavigate with NavigateOptionsCommand. They
     * are separate classes, and each replays only its own method: showDialog here,
     * showBottomSheetWithArgs there.
     */
    @Override
    public void showDialog(NavDirections navDirections) {
        com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantViewState.NavigateCommand navigateCommand = new com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantViewState.NavigateCommand(navDirections);
        viewCommands.beforeApply(navigateCommand);

        if (hasNotView()) {
            return;
        }

        for (com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView view : views) {
            view.showDialog(navDirections);
        }

        viewCommands.afterApply(navigateCommand);
    }

    /**
     * Queued as ShowSnackViewCommand with all eight arguments, including an android View instance
     * and a callback. Both stay referenced by the command until it has been delivered.
     */
    @Override
    public void showSnackBar(Integer actionId, String str, Integer num, View view, int snackBarType, int duration, boolean clearVisible, Function0<Unit> action) {
        com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantViewState.ShowSnackViewCommand showSnackViewCommand = new com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantViewState.ShowSnackViewCommand(actionId, str, num, view, snackBarType, duration, clearVisible, action);
        viewCommands.beforeApply(showSnackViewCommand);

        if (hasNotView()) {
            return;
        }

        // The loop variable is view2 because the parameter view, the android View passed on to
        // showSnackBar, already uses that name in this scope, and Java rejects a local that
        // redeclares a parameter.
        for (com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView view2 : views) {
            view2.showSnackBar(actionId, str, num, view, snackBarType, duration, clearVisible, action);
        }

        viewCommands.afterApply(showSnackViewCommand);
    }

    /**
     * Queued as InitScreenCommand under AddToEndSingleStrategy, which replaces any earlier queued
     * command of that class. Example: showMerchant(a) then showMerchant(b) before any view
     * attaches leaves only the b command, and each later attach replays showMerchant(b).
     */
    @Override
    public void showMerchant(Merchant merchant) {
        com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantViewState.InitScreenCommand initScreenCommand = new com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantViewState.InitScreenCommand(merchant);
        viewCommands.beforeApply(initScreenCommand);

        if (hasNotView()) {
            return;
        }

        for (com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView view : views) {
            view.showMerchant(merchant);
        }

        viewCommands.afterApply(initScreenCommand);
    }

    /**
     * Queued as ShowProgressViewCommand, a one-execution command carrying two resource ids and two
     * flags. It is a different class from ShowProgressCommand, which setPaymentsInProgress uses
     * and which is kept for every attach.
     */
    @Override
    public void showProgress(int statusResId, int messageResId, boolean visible, boolean fullScreen) {
        com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantViewState.ShowProgressViewCommand showProgressViewCommand = new com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantViewState.ShowProgressViewCommand(statusResId, messageResId, visible, fullScreen);
        viewCommands.beforeApply(showProgressViewCommand);

        if (hasNotView()) {
            return;
        }

        for (com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView view : views) {
            view.showProgress(statusResId, messageResId, visible, fullScreen);
        }

        viewCommands.afterApply(showProgressViewCommand);
    }

    /**
     * Queued as FirstAttachCommand, whose apply calls dismissDialog. It is one-execution, so a
     * dismissal requested while detached reaches one attaching view a single time.
     */
    @Override
    public void dismissDialog() {
        com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantViewState.FirstAttachCommand firstAttachCommand = new com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantViewState.FirstAttachCommand();
        viewCommands.beforeApply(firstAttachCommand);

        if (hasNotView()) {
            return;
        }

        for (com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView view : views) {
            view.dismissDialog();
        }

        viewCommands.afterApply(firstAttachCommand);
    }

    /**
     * Recorded as PeltariaPaymentsCommand, a one-execution command. Unlike showMerchant, a
     * re-attached view does not receive the details a second time.
     */
    @Override
    public void showMerchantDetails(Merchant merchant) {
        com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantViewState.PeltariaPaymentsCommand peltariaPaymentsCommand = new com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantViewState.PeltariaPaymentsCommand(merchant);
        viewCommands.beforeApply(peltariaPaymentsCommand);

        if (hasNotView()) {
            return;
        }

        for (com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView view : views) {
            view.showMerchantDetails(merchant);
        }

        viewCommands.afterApply(peltariaPaymentsCommand);
    }

    /**
     * Queued as FailedToLoadVisibilityCommand under AddToEndSingleStrategy. Example:
     * setLoading(true) then setLoading(false) while detached leaves only the false command, so the
     * attaching view sees setLoading(false) and never the true state.
     */
    @Override
    public void setLoading(boolean visible) {
        com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantViewState.FailedToLoadVisibilityCommand failedToLoadVisibilityCommand = new com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantViewState.FailedToLoadVisibilityCommand(visible);
        viewCommands.beforeApply(failedToLoadVisibilityCommand);

        if (hasNotView()) {
            return;
        }

        for (com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView view : views) {
            view.setLoading(visible);
        }

        viewCommands.afterApply(failedToLoadVisibilityCommand);
    }

    /**
     * Queued as ShowAlertDialogCommand with all thirteen arguments. The Integer ids and Strings
     * may be null and are passed through unchanged; only iconId is a primitive int and cannot be
     * null.
     */
    @Override
    public void showInfoDialog(Integer titleId, Integer messageId, int iconId, Integer positiveButtonText, Integer negativeButtonText, String cancelButtonText, String okButtonText, Function0<Unit> function1, Function0<Unit> function2, Function0<Unit> function3, Function0<Unit> function4, Function0<Unit> function5, boolean isUpdateDialog) {
        com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantViewState.ShowAlertDialogCommand showAlertDialogCommand = new com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantViewState.ShowAlertDialogCommand(titleId, messageId, iconId, positiveButtonText, negativeButtonText, cancelButtonText, okButtonText, function1, function2, function3, function4, function5, isUpdateDialog);
        viewCommands.beforeApply(showAlertDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView view : views) {
            view.showInfoDialog(titleId, messageId, iconId, positiveButtonText, negativeButtonText, cancelButtonText, okButtonText, function1, function2, function3, function4, function5, isUpdateDialog);
        }

        viewCommands.afterApply(showAlertDialogCommand);
    }

    /**
     * Queued as ShowProgressCommand under AddToEndSingleStrategy, so the last visibility passed
     * here is the one replayed to every view that attaches afterwards.
     */
    @Override
    public void setPaymentsInProgress(boolean visible) {
        com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantViewState.ShowProgressCommand showProgressCommand = new com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantViewState.ShowProgressCommand(visible);
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView view : views) {
            view.setPaymentsInProgress(visible);
        }

        viewCommands.afterApply(showProgressCommand);
    }

    /**
     * Queued as NavigateOptionsCommand; actionId, both flags and navDirections reach
     * showBottomSheetWithArgs in the same order on replay.
     */
    @Override
    public void showBottomSheetWithArgs(int actionId, boolean clearStack, boolean stopAnimations, NavDirections navDirections) {
        com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantViewState.NavigateOptionsCommand navigateOptionsCommand = new com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantViewState.NavigateOptionsCommand(actionId, clearStack, stopAnimations, navDirections);
        viewCommands.beforeApply(navigateOptionsCommand);

        if (hasNotView()) {
            return;
        }

        for (com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView view : views) {
            view.showBottomSheetWithArgs(actionId, clearStack, stopAnimations, navDirections);
        }

        viewCommands.afterApply(navigateOptionsCommand);
    }

    /**
     * Queued as NavigateSlideTopOptionsCommand, which shares the tag onNavigateSlideTop with
     * NavigateSlideTopCommand. Its apply calls showScreen, not showBottomSheet.
     */
    @Override
    public void showScreen(int actionId, boolean clearStack, boolean stopAnimations, NavDirections navDirections) {
        com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantViewState.NavigateSlideTopOptionsCommand navigateSlideTopOptionsCommand = new com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantViewState.NavigateSlideTopOptionsCommand(actionId, clearStack, stopAnimations, navDirections);
        viewCommands.beforeApply(navigateSlideTopOptionsCommand);

        if (hasNotView()) {
            return;
        }

        for (com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView view : views) {
            view.showScreen(actionId, clearStack, stopAnimations, navDirections);
        }

        viewCommands.afterApply(navigateSlideTopOptionsCommand);
    }

    /**
     * Queued as NavigateSlideCommand; its apply calls showAlert with the stored NavDirections,
     * delivered once.
     */
    @Override
    public void showAlert(NavDirections navDirections) {
        com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantViewState.NavigateSlideCommand navigateSlideCommand = new com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantViewState.NavigateSlideCommand(navDirections);
        viewCommands.beforeApply(navigateSlideCommand);

        if (hasNotView()) {
            return;
        }

        for (com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView view : views) {
            view.showAlert(navDirections);
        }

        viewCommands.afterApply(navigateSlideCommand);
    }

    /**
     * Queued as RefreshStopCommand under AddToEndSingleStrategy. Having no arguments, repeated
     * calls collapse to one queued command, which is replayed to each view that attaches later.
     */
    @Override
    public void hideRefreshing() {
        com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantViewState.RefreshStopCommand refreshStopCommand = new com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantViewState.RefreshStopCommand();
        viewCommands.beforeApply(refreshStopCommand);

        if (hasNotView()) {
            return;
        }

        for (com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView view : views) {
            view.hideRefreshing();
        }

        viewCommands.afterApply(refreshStopCommand);
    }

    /**
     * Queued as ShowSnackMessageCommand; messageId is a primitive int, while actionId is an
     * Integer that may be null.
     */
    @Override
    public void showToastMessage(int messageId, Integer actionId) {
        com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantViewState.ShowSnackMessageCommand showSnackMessageCommand = new com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantViewState.ShowSnackMessageCommand(messageId, actionId);
        viewCommands.beforeApply(showSnackMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView view : views) {
            view.showToastMessage(messageId, actionId);
        }

        viewCommands.afterApply(showSnackMessageCommand);
    }

    /**
     * Queued as UiAvailabilityCommand under AddToEndSingleStrategy. Example:
     * showLoadingIndicator(true) followed by showLoadingIndicator(false) keeps only the false
     * command for later attaches.
     */
    @Override
    public void showLoadingIndicator(boolean visible) {
        com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantViewState.UiAvailabilityCommand uiAvailabilityCommand = new com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantViewState.UiAvailabilityCommand(visible);
        viewCommands.beforeApply(uiAvailabilityCommand);

        if (hasNotView()) {
            return;
        }

        for (com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView view : views) {
            view.showLoadingIndicator(visible);
        }

        viewCommands.afterApply(uiAvailabilityCommand);
    }

    /**
     * Queued as HideProgressViewCommand, a one-execution command. Unlike the kept commands, it is
     * not replayed to a view that attaches after it has run.
     */
    @Override
    public void hideLoading() {
        com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantViewState.HideProgressViewCommand hideProgressViewCommand = new com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantViewState.HideProgressViewCommand();
        viewCommands.beforeApply(hideProgressViewCommand);

        if (hasNotView()) {
            return;
        }

        for (com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideProgressViewCommand);
    }

    /**
     * Queued as ShowSnackTextCommand. The ThemeMode argument is named destination and is passed to
     * showSnack unchanged.
     */
    @Override
    public void showSnack(String statusMessage, ThemeMode destination) {
        com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantViewState.ShowSnackTextCommand showSnackTextCommand = new com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantViewState.ShowSnackTextCommand(statusMessage, destination);
        viewCommands.beforeApply(showSnackTextCommand);

        if (hasNotView()) {
            return;
        }

        for (com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView view : views) {
            view.showSnack(statusMessage, destination);
        }

        viewCommands.afterApply(showSnackTextCommand);
    }

    /**
     * Queued as InternetConnectionErrorCommand, whose apply calls closeScreen. A close requested
     * while detached is delivered once to the next attaching view.
     */
    @Override
    public void closeScreen() {
        com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantViewState.InternetConnectionErrorCommand internetConnectionErrorCommand = new com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantViewState.InternetConnectionErrorCommand();
        viewCommands.beforeApply(internetConnectionErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(internetConnectionErrorCommand);
    }

    /**
     * Queued as EmployeesCommand, which stores the message and replays showErrorMessage with it
     * once.
     */
    @Override
    public void showErrorMessage(String serverErrorMessage) {
        com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantViewState.EmployeesCommand employeesCommand = new com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantViewState.EmployeesCommand(serverErrorMessage);
        viewCommands.beforeApply(employeesCommand);

        if (hasNotView()) {
            return;
        }

        for (com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView view : views) {
            view.showErrorMessage(serverErrorMessage);
        }

        viewCommands.afterApply(employeesCommand);
    }

    /**
     * Queued as ToPaymentsStoppedCommand, which stores the message and replays showMessage with it
     * once.
     */
    @Override
    public void showMessage(String message) {
        com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantViewState.ToPaymentsStoppedCommand toPaymentsStoppedCommand = new com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantViewState.ToPaymentsStoppedCommand(message);
        viewCommands.beforeApply(toPaymentsStoppedCommand);

        if (hasNotView()) {
            return;
        }

        for (com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView view : views) {
            view.showMessage(message);
        }

        viewCommands.afterApply(toPaymentsStoppedCommand);
    }

    /**
     * Queued as MerchantStatusCommand, which stores the resource id and replays showMessageResId
     * with it once.
     */
    @Override
    public void showMessageResId(int statusId) {
        com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantViewState.MerchantStatusCommand merchantStatusCommand = new com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantViewState.MerchantStatusCommand(statusId);
        viewCommands.beforeApply(merchantStatusCommand);

        if (hasNotView()) {
            return;
        }

        for (com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView view : views) {
            view.showMessageResId(statusId);
        }

        viewCommands.afterApply(merchantStatusCommand);
    }

    /**
     * Like every command here, it is a non-static inner class, so each instance also holds a
     * reference to the enclosing MerchantViewState for as long as it sits in the queue.
     */
    public class MerchantStatusCommand extends ViewCommand<com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView> {

        public final int statusId;

        public MerchantStatusCommand(int statusId) {
            // The first super argument is the command tag; the second names the strategy class
            // that viewCommands consults in beforeApply and afterApply for this command.
            super("onMerchantStatus", OneExecutionStateStrategy.class);
            this.statusId = statusId;
        }

        @Override
        public void apply(com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView mvpView) {
            mvpView.showMessageResId(statusId);
        }
    }

    /**
     * Holds the text passed to showErrorMessage. The one-execution strategy drops it after its
     * first delivery.
     */
    public class EmployeesCommand extends ViewCommand<com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView> {

        public final String message;

        public EmployeesCommand(String message) {
            super("onEmployees", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView mvpView) {
            mvpView.showErrorMessage(message);
        }
    }

    /**
     * Holds the text passed to showMessage and replays that single call, once.
     */
    public class ToPaymentsStoppedCommand extends ViewCommand<com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView> {

        public final String message;

        public ToPaymentsStoppedCommand(String message) {
            super("toPaymentsStopped", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView mvpView) {
            mvpView.showMessage(message);
        }
    }

    /**
     * Takes no arguments; apply calls closeScreen on the view it is given.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView> {

        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView mvpView) {
            mvpView.closeScreen();
        }
    }

    /**
     * Holds a String and a ThemeMode and replays showSnack. It shares the tag showSnack with three
     * other commands, but the one-execution strategy tracks each instance separately, so all of
     * them can be pending together.
     */
    public class ShowSnackTextCommand extends ViewCommand<com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView> {

        public final String statusMessage;
        public final ThemeMode destination;

        public ShowSnackTextCommand(String statusMessage, ThemeMode destination) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.statusMessage = statusMessage;
            this.destination = destination;
        }

        @Override
        public void apply(com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView mvpView) {
            mvpView.showSnack(statusMessage, destination);
        }
    }

    /**
     * Takes no arguments; apply calls hideLoading. Being one-execution, it is removed once
     * delivered.
     */
    public class HideProgressViewCommand extends ViewCommand<com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView> {

        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * AddToEndSingleStrategy keeps only the newest instance of this class, so the queue holds at
     * most one loading-indicator state at a time.
     */
    public class UiAvailabilityCommand extends ViewCommand<com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView> {

        public final boolean visible;

        public UiAvailabilityCommand(boolean visible) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView mvpView) {
            mvpView.showLoadingIndicator(visible);
        }
    }

    /**
     * Takes no arguments; apply calls hideProgress on the given view.
     */
    public class NavControllerUpCommand extends ViewCommand<com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView> {

        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Holds the Merchant reference and replays showMerchantDetails with it; the object is kept as
     * given, not copied.
     */
    public class PeltariaPaymentsCommand extends ViewCommand<com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView> {

        public final Merchant merchant;

        public PeltariaPaymentsCommand(Merchant merchant) {
            super("onPeltariaPayments", OneExecutionStateStrategy.class);
            this.merchant = merchant;
        }

        @Override
        public void apply(com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView mvpView) {
            mvpView.showMerchantDetails(merchant);
        }
    }

    /**
     * Holds NavDirections for one showAlert call, delivered once.
     */
    public class NavigateSlideCommand extends ViewCommand<com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView> {

        public final NavDirections navDirections;

        public NavigateSlideCommand(NavDirections navDirections) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView mvpView) {
            mvpView.showAlert(navDirections);
        }
    }

    /**
     * Holds the four showBottomSheetWithArgs arguments; apply passes them back in the same
     * parameter order the method declares.
     */
    public class NavigateOptionsCommand extends ViewCommand<com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView> {

        /**
         * The fields are stored in a different order from the constructor parameters, but apply
         * reads them by name, so the call keeps the original argument order.
         */
        public final NavDirections navDirections;
        public final int actionId;
        public final boolean clearStack;
        public final boolean stopAnimations;

        public NavigateOptionsCommand(int actionId, boolean clearStack, boolean stopAnimations, NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
            this.actionId = actionId;
            this.clearStack = clearStack;
            this.stopAnimations = stopAnimations;
        }

        @Override
        public void apply(com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView mvpView) {
            mvpView.showBottomSheetWithArgs(actionId, clearStack, stopAnimations, navDirections);
        }
    }

    /**
     * Under AddToEndSingleStrategy this command stays in the queue after delivery, so every view
     * that attaches later receives showMerchant with the newest Merchant.
     */
    public class InitScreenCommand extends ViewCommand<com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView> {

        /**
         * Holds a single Merchant despite the plural name; it is the value passed to showMerchant.
         */
        public final Merchant merchants;

        public InitScreenCommand(Merchant merchants) {
            super("initScreen", AddToEndSingleStrategy.class);
            this.merchants = merchants;
        }

        @Override
        public void apply(com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView mvpView) {
            mvpView.showMerchant(merchants);
        }
    }

    /**
     * Holds all eight showSnackBar arguments. The View and the callback stay referenced until the
     * one-execution strategy removes the command after delivery.
     */
    public class ShowSnackViewCommand extends ViewCommand<com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView> {

        public final Integer actionId;
        public final String str;
        public final Integer num;
        public final View view;
        public final int snackBarType;
        public final int duration;
        public final boolean clearVisible;
        public final Function0<Unit> action;

        public ShowSnackViewCommand(Integer actionId, String str, Integer num, View view, int snackBarType, int duration, boolean clearVisible, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.actionId = actionId;
            this.str = str;
            this.num = num;
            this.view = view;
            this.snackBarType = snackBarType;
            this.duration = duration;
            this.clearVisible = clearVisible;
            this.action = action;
        }

        @Override
        public void apply(com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView mvpView) {
            mvpView.showSnackBar(actionId, str, num, view, snackBarType, duration, clearVisible, action);
        }
    }

    /**
     * Holds NavDirections and replays showBottomSheet with it once.
     */
    public class NavigateSlideTopCommand extends ViewCommand<com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView> {

        public final NavDirections navDirections;

        public NavigateSlideTopCommand(NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView mvpView) {
            mvpView.showBottomSheet(navDirections);
        }
    }

    /**
     * Takes no arguments; apply calls showStatusUnavailable on the given view.
     */
    public class StatusChangeUnavailableCommand extends ViewCommand<com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView> {

        public StatusChangeUnavailableCommand() {
            super("onStatusChangeUnavailable", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView mvpView) {
            mvpView.showStatusUnavailable();
        }
    }

    /**
     * Holds NavDirections and replays showDialog with it once.
     */
    public class NavigateCommand extends ViewCommand<com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView> {

        public final NavDirections navDirections;

        public NavigateCommand(NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView mvpView) {
            mvpView.showDialog(navDirections);
        }
    }

    /**
     * Holds the four showScreen arguments, stored and replayed in the same way as
     * NavigateOptionsCommand but targeting showScreen.
     */
    public class NavigateSlideTopOptionsCommand extends ViewCommand<com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView> {

        public final NavDirections navDirections;
        public final int actionId;
        public final boolean clearStack;
        public final boolean stopAnimations;

        public NavigateSlideTopOptionsCommand(int actionId, boolean clearStack, boolean stopAnimations, NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
            this.actionId = actionId;
            this.clearStack = clearStack;
            this.stopAnimations = stopAnimations;
        }

        @Override
        public void apply(com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView mvpView) {
            mvpView.showScreen(actionId, clearStack, stopAnimations, navDirections);
        }
    }

    /**
     * Takes no arguments and is kept under AddToEndSingleStrategy, so once queued it is replayed
     * on every attach until the queue drops it.
     */
    public class RefreshStopCommand extends ViewCommand<com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView> {

        public RefreshStopCommand() {
            super("onRefreshStop", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView mvpView) {
            mvpView.hideRefreshing();
        }
    }

    /**
     * Holds the four showProgress arguments; the one-execution strategy removes it after the first
     * view has applied it.
     */
    public class ShowProgressViewCommand extends ViewCommand<com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView> {

        public final int statusResId;
        public final int messageResId;
        public final boolean visible;
        public final boolean fullScreen;

        public ShowProgressViewCommand(int statusResId, int messageResId, boolean visible, boolean fullScreen) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.statusResId = statusResId;
            this.messageResId = messageResId;
            this.visible = visible;
            this.fullScreen = fullScreen;
        }

        @Override
        public void apply(com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView mvpView) {
            mvpView.showProgress(statusResId, messageResId, visible, fullScreen);
        }
    }

    /**
     * Holds the thirteen showInfoDialog arguments, including five callbacks that remain reachable
     * while the command is pending.
     */
    public class ShowAlertDialogCommand extends ViewCommand<com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView> {

        public final Integer titleId;
        public final Integer messageId;
        public final int iconId;
        public final Integer positiveButtonText;
        public final Integer negativeButtonText;
        public final String cancelButtonText;
        public final String okButtonText;
        public final Function0<Unit> function1;
        public final Function0<Unit> function2;
        public final Function0<Unit> function3;
        public final Function0<Unit> function4;
        public final Function0<Unit> function5;
        public final boolean isUpdateDialog;

        public ShowAlertDialogCommand(Integer titleId, Integer messageId, int iconId, Integer positiveButtonText, Integer negativeButtonText, String cancelButtonText, String okButtonText, Function0<Unit> function1, Function0<Unit> function2, Function0<Unit> function3, Function0<Unit> function4, Function0<Unit> function5, boolean isUpdateDialog) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleId = titleId;
            this.messageId = messageId;
            this.iconId = iconId;
            this.positiveButtonText = positiveButtonText;
            this.negativeButtonText = negativeButtonText;
            this.cancelButtonText = cancelButtonText;
            this.okButtonText = okButtonText;
            this.function1 = function1;
            this.function2 = function2;
            this.function3 = function3;
            this.function4 = function4;
            this.function5 = function5;
            this.isUpdateDialog = isUpdateDialog;
        }

        @Override
        public void apply(com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView mvpView) {
            mvpView.showInfoDialog(titleId, messageId, iconId, positiveButtonText, negativeButtonText, cancelButtonText, okButtonText, function1, function2, function3, function4, function5, isUpdateDialog);
        }
    }

    /**
     * Kept under AddToEndSingleStrategy; a newer setPaymentsInProgress call replaces the queued
     * instance, so only the last visibility is replayed.
     */
    public class ShowProgressCommand extends ViewCommand<com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView> {

        public final boolean visible;

        public ShowProgressCommand(boolean visible) {
            super("showProgress", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView mvpView) {
            mvpView.setPaymentsInProgress(visible);
        }
    }

    /**
     * Holds the three showToggle arguments; the callback accepts a Boolean and returns Unit,
     * matching the interface signature.
     */
    public class PopBackStackCommand extends ViewCommand<com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView> {

        public final int actionId;
        public final boolean animated;
        public final Function1<? super Boolean, Unit> function;

        public PopBackStackCommand(int actionId, boolean animated, Function1<? super Boolean, Unit> function) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.actionId = actionId;
            this.animated = animated;
            this.function = function;
        }

        @Override
        public void apply(com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView mvpView) {
            mvpView.showToggle(actionId, animated, function);
        }
    }

    /**
     * Holds a message resource, a ThemeMode and a callback; apply calls showThemedDialog with
     * them.
     */
    public class ShowSnackActionCommand extends ViewCommand<com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView> {

        public final int messageRes;
        public final ThemeMode themeMode;
        public final Function0<Unit> action;

        public ShowSnackActionCommand(int messageRes, ThemeMode themeMode, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.themeMode = themeMode;
            this.action = action;
        }

        @Override
        public void apply(com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView mvpView) {
            mvpView.showThemedDialog(messageRes, themeMode, action);
        }
    }

    /**
     * Takes no arguments; apply calls dismissDialog on the view it is given.
     */
    public class FirstAttachCommand extends ViewCommand<com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView> {

        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView mvpView) {
            mvpView.dismissDialog();
        }
    }

    /**
     * Holds the NavType and replays navigateTo with it once.
     */
    public class NavTypeCommand extends ViewCommand<com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView> {

        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView mvpView) {
            mvpView.navigateTo(navType);
        }
    }

    /**
     * Holds the two showToastMessage arguments; the nullable actionId is passed through as is.
     */
    public class ShowSnackMessageCommand extends ViewCommand<com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView> {

        public final int messageId;
        public final Integer actionId;

        public ShowSnackMessageCommand(int messageId, Integer actionId) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.actionId = actionId;
        }

        @Override
        public void apply(com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView mvpView) {
            mvpView.showToastMessage(messageId, actionId);
        }
    }

    /**
     * Kept under AddToEndSingleStrategy, so after a sequence of setLoading calls only the newest
     * visible value is queued and replayed on each attach.
     */
    public class FailedToLoadVisibilityCommand extends ViewCommand<com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView> {

        public final boolean visible;

        public FailedToLoadVisibilityCommand(boolean visible) {
            super("onFailedToLoadVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantView mvpView) {
            mvpView.setLoading(visible);
        }
    }
}
