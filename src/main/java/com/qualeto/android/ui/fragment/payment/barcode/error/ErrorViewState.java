/*
 * Records each call made on an AccountIsAbsentView so that Moxy can replay it to views that attach
 * later. Each interface method wraps its arguments in a matching ViewCommand, passes it to the
 * command queue's beforeApply, forwards the call to every attached view, then calls afterApply.
 * When no view is attached, the method returns right after beforeApply and the command stays
 * queued for the next attach. The strategy class named in each command's constructor decides what
 * the queue keeps. One-execution commands are dropped once they have run, while add-to-end-single
 * commands stay queued and replace earlier instances of their own class.
 */
package com.qualeto.android.ui.fragment.payment.barcode.error;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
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
 * Acts as the view a presenter talks to. Real views register in the inherited views collection and
 * receive every call through it.
 */
public class ErrorViewState extends MvpViewState<AccountIsAbsentView> implements AccountIsAbsentView {

    /**
     * Uses the add-to-end-single strategy, so it survives afterApply and is replayed to each view
     * that attaches later. A new call replaces any earlier queued instance of this class. Its
     * apply calls showEmptyState.
     */
    public class FlAccountClosedCommand extends ViewCommand<AccountIsAbsentView> {
        public FlAccountClosedCommand() {
            super("onFlAccountIsClosed", AddToEndSingleStrategy.class);
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(AccountIsAbsentView mvpView) {
            mvpView.showEmptyState();
        }
    }

    /**
     * One-execution command applied as dismissDialog. If it is queued while no view is attached,
     * it runs once on the next attach and is then removed.
     */
    public class FirstAttachCommand extends ViewCommand<AccountIsAbsentView> {
        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(AccountIsAbsentView mvpView) {
            mvpView.dismissDialog();
        }
    }

    /**
     * One-execution command that is replayed as a single hideLoading call.
     */
    public class HideProgressViewCommand extends ViewCommand<AccountIsAbsentView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(AccountIsAbsentView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * One-execution command that is replayed as a closeScreen call on the view.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<AccountIsAbsentView> {
        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(AccountIsAbsentView mvpView) {
            mvpView.closeScreen();
        }
    }

    /**
     * One-execution command that is replayed as a hideProgress call.
     */
    public class NavControllerUpCommand extends ViewCommand<AccountIsAbsentView> {
        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(AccountIsAbsentView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Keeps the navigation type, so a delayed replay passes the same value the original navigateTo
     * call received.
     */
    public class NavTypeCommand extends ViewCommand<AccountIsAbsentView> {
        public final NavType type;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.type = navType;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(AccountIsAbsentView mvpView) {
            mvpView.navigateTo(this.type);
        }
    }

    /**
     * Holds the directions given to showDialog. It shares the onNavigate tag with
     * NavigateWithFlagsCommand, but the one-execution strategy, not the tag, decides how it is
     * queued.
     */
    public class NavigateCommand extends ViewCommand<AccountIsAbsentView> {
        public final NavDirections directions;

        public NavigateCommand(NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.directions = navDirections;
        }

        @Override
        public void apply(AccountIsAbsentView mvpView) {
            mvpView.showDialog(this.directions);
        }
    }

    /**
     * Holds the directions given to showAlert and replays them in one showAlert call.
     */
    public class NavigateSlideCommand extends ViewCommand<AccountIsAbsentView> {
        public final NavDirections directions;

        public NavigateSlideCommand(NavDirections navDirections) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.directions = navDirections;
        }

        @Override
        public void apply(AccountIsAbsentView mvpView) {
            mvpView.showAlert(this.directions);
        }
    }

    /**
     * Holds the directions for showBottomSheet. Its tag is also used by
     * NavigateSlideTopWithFlagsCommand, which is a separate class.
     */
    public class NavigateSlideTopCommand extends ViewCommand<AccountIsAbsentView> {
        public final NavDirections directions;

        public NavigateSlideTopCommand(NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.directions = navDirections;
        }

        @Override
        public void apply(AccountIsAbsentView mvpView) {
            mvpView.showBottomSheet(this.directions);
        }
    }

    /**
     * Captures all four showScreen arguments so the replayed call matches the original. It is
     * queued on its own even though it shares a tag with NavigateSlideTopCommand.
     */
    public class NavigateSlideTopWithFlagsCommand extends ViewCommand<AccountIsAbsentView> {
        public final boolean clearTop;
        public final NavDirections directions;
        public final int destinationId;
        public final boolean singleTop;

        public NavigateSlideTopWithFlagsCommand(int destinationId, boolean clearTop, boolean singleTop, NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.clearTop = clearTop;
            this.singleTop = singleTop;
            this.directions = navDirections;
        }

        @Override
        public void apply(AccountIsAbsentView mvpView) {
            mvpView.showScreen(this.destinationId, this.clearTop, this.singleTop, this.directions);
        }
    }

    /**
     * Captures the four showBottomSheetWithArgs arguments and passes them back in the order the
     * method declares them.
     */
    public class NavigateWithFlagsCommand extends ViewCommand<AccountIsAbsentView> {
        public final boolean clearTop;
        public final NavDirections directions;
        public final int destinationId;
        public final boolean singleTop;

        public NavigateWithFlagsCommand(int destinationId, boolean clearTop, boolean singleTop, NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.clearTop = clearTop;
            this.singleTop = singleTop;
            this.directions = navDirections;
        }

        @Override
        public void apply(AccountIsAbsentView mvpView) {
            mvpView.showBottomSheetWithArgs(this.destinationId, this.clearTop, this.singleTop, this.directions);
        }
    }

    /**
     * Add-to-end-single command applied as hideEmptyState. As a different class from
     * FlAccountClosedCommand, it does not replace that command in the queue. For example,
     * showEmptyState followed by hideEmptyState with no view attached leaves both queued, and a
     * view that attaches receives both, in that order.
     */
    public class NoFlAccountCommand extends ViewCommand<AccountIsAbsentView> {
        public NoFlAccountCommand() {
            super("onNoFlAccount", AddToEndSingleStrategy.class);
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(AccountIsAbsentView mvpView) {
            mvpView.hideEmptyState();
        }
    }

    /**
     * Keeps the destination id, the inclusive flag and the callback, and hands all three to
     * showToggle on replay. The callback is stored and passed on, never invoked here.
     */
    public class PopBackStackCommand extends ViewCommand<AccountIsAbsentView> {
        public final Function1<? super Boolean, Unit> callback;
        public final int destinationId;
        public final boolean inclusive;

        public PopBackStackCommand(int destinationId, boolean inclusive, Function1<? super Boolean, Unit> callback) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.inclusive = inclusive;
            this.callback = callback;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(AccountIsAbsentView mvpView) {
            mvpView.showToggle(this.destinationId, this.inclusive, this.callback);
        }
    }

    /**
     * Add-to-end-single command, so only the latest setLoading value stays queued. For example,
     * setLoading(true) then setLoading(false) leaves one command with visible set to false, and a
     * view that attaches afterwards receives only setLoading(false).
     */
    public class ProgressVisibilityCommand extends ViewCommand<AccountIsAbsentView> {
        public final boolean visible;

        public ProgressVisibilityCommand(boolean visible) {
            super("onProgressVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(AccountIsAbsentView mvpView) {
            mvpView.setLoading(visible);
        }
    }

    /**
     * Carries the thirteen showInfoDialog arguments unchanged, including the nullable resource
     * ids, the optional texts and five callbacks, so a delayed replay makes the same dialog call.
     */
    public class ShowAlertDialogCommand extends ViewCommand<AccountIsAbsentView> {
        public final boolean cancelable;
        public final Function0<Unit> onCancel;
        public final Function0<Unit> onDismiss;
        public final Function0<Unit> onNegativeClick;
        public final Function0<Unit> onNeutralClick;
        public final Function0<Unit> onPositiveClick;
        public final String positiveText;
        public final Integer positiveButtonResId;
        public final String negativeText;
        public final Integer negativeButtonResId;
        public final Integer messageResId;
        /**
         * themeResId is the only primitive resource id here, so it always has a value, while the
         * Integer ids may be null.
         */
        public final int themeResId;
        public final Integer titleResId;

        public ShowAlertDialogCommand(Integer titleResId, Integer messageResId, int themeResId, Integer positiveButtonResId, Integer negativeButtonResId, String positiveText, String negativeText, Function0<Unit> onPositiveClick, Function0<Unit> onNegativeClick, Function0<Unit> onNeutralClick, Function0<Unit> onCancel, Function0<Unit> onDismiss, boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.messageResId = messageResId;
            this.themeResId = themeResId;
            this.positiveButtonResId = positiveButtonResId;
            this.negativeButtonResId = negativeButtonResId;
            this.positiveText = positiveText;
            this.negativeText = negativeText;
            this.onPositiveClick = onPositiveClick;
            this.onNegativeClick = onNegativeClick;
            this.onNeutralClick = onNeutralClick;
            this.onCancel = onCancel;
            this.onDismiss = onDismiss;
            this.cancelable = cancelable;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(AccountIsAbsentView mvpView) {
            mvpView.showInfoDialog(this.titleResId, this.messageResId, this.themeResId, this.positiveButtonResId, this.negativeButtonResId, this.positiveText, this.negativeText, this.onPositiveClick, this.onNegativeClick, this.onNeutralClick, this.onCancel, this.onDismiss, this.cancelable);
        }
    }

    /**
     * Stores current, total and the two flags for showProgress. Nothing here checks current
     * against total.
     */
    public class ShowProgressViewCommand extends ViewCommand<AccountIsAbsentView> {
        public final boolean cancelable;
        public final int current;
        public final boolean indeterminate;
        public final int total;

        public ShowProgressViewCommand(int current, int total, boolean indeterminate, boolean cancelable) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.current = current;
            this.total = total;
            this.indeterminate = indeterminate;
            this.cancelable = cancelable;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(AccountIsAbsentView mvpView) {
            mvpView.showProgress(this.current, this.total, this.indeterminate, this.cancelable);
        }
    }

    /**
     * Carries the message id, theme mode and action for showThemedDialog. It is one of four
     * commands tagged showSnack.
     */
    public class ShowSnackActionCommand extends ViewCommand<AccountIsAbsentView> {
        public final Function0<Unit> action;
        public final int messageId;
        public final ThemeMode themeMode;

        public ShowSnackActionCommand(int messageId, ThemeMode themeMode, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.themeMode = themeMode;
            this.action = action;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(AccountIsAbsentView mvpView) {
            mvpView.showThemedDialog(this.messageId, this.themeMode, this.action);
        }
    }

    /**
     * Carries a message string and a theme mode, replayed through showSnack.
     */
    public class ShowSnackMessageCommand extends ViewCommand<AccountIsAbsentView> {
        public final String message;
        public final ThemeMode themeMode;

        public ShowSnackMessageCommand(String message, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.themeMode = themeMode;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(AccountIsAbsentView mvpView) {
            mvpView.showSnack(this.message, this.themeMode);
        }
    }

    /**
     * Holds a message resource id and an optional action resource id, replayed through
     * showToastMessage.
     */
    public class ShowSnackResourceCommand extends ViewCommand<AccountIsAbsentView> {
        public final Integer actionResId;
        /**
         * messageResId is a primitive int and cannot be null, whereas actionResId is an Integer
         * and may be.
         */
        public final int messageResId;

        public ShowSnackResourceCommand(int messageResId, Integer actionResId) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.actionResId = actionResId;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(AccountIsAbsentView mvpView) {
            mvpView.showToastMessage(this.messageResId, this.actionResId);
        }
    }

    /**
     * Holds all eight showSnackBar arguments. While it waits in the queue, it keeps references to
     * the anchor view and the action until a view applies it.
     */
    public class ShowSnackViewCommand extends ViewCommand<AccountIsAbsentView> {
        public final Function0<Unit> action;
        public final Integer actionResId;
        public final View anchorView;
        public final boolean dismissible;
        public final Integer messageResId;
        public final int offsetX;
        public final int offsetY;
        public final String message;

        public ShowSnackViewCommand(Integer messageResId, String message, Integer actionResId, View anchorView, int offsetX, int offsetY, boolean dismissible, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.message = message;
            this.actionResId = actionResId;
            this.anchorView = anchorView;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            this.dismissible = dismissible;
            this.action = action;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(AccountIsAbsentView mvpView) {
            mvpView.showSnackBar(this.messageResId, this.message, this.actionResId, this.anchorView, this.offsetX, this.offsetY, this.dismissible, this.action);
        }
    }

    /**
     * Add-to-end-single command, so only the most recent showLoadingIndicator value stays queued
     * and is replayed to views that attach later.
     */
    public class UiAvailabilityCommand extends ViewCommand<AccountIsAbsentView> {
        public final boolean available;

        public UiAvailabilityCommand(boolean available) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(AccountIsAbsentView mvpView) {
            mvpView.showLoadingIndicator(this.available);
        }
    }

    /**
     * Queues an InternetConnectionErrorCommand and forwards closeScreen to every attached view.
     */
    @Override
    public void closeScreen() {
        InternetConnectionErrorCommand internetConnectionErrorCommand = new InternetConnectionErrorCommand();
        // The command enters the queue before any view is called, so it is kept even when no view
        // is attached.
        this.viewCommands.beforeApply(internetConnectionErrorCommand);
        // With no view attached, the method stops here and skips afterApply. That leaves the
        // one-execution command queued to run on the next attach.
        if (hasNotView()) {
            return;
        }
        // Each attached view gets a direct call with the original arguments. The command object
        // serves only the queue.
        for (AccountIsAbsentView accountIsAbsentView : this.views) {
            accountIsAbsentView.closeScreen();
        }
        // afterApply lets the strategy finish with the command. For one-execution commands this
        // removes it, so it is not replayed a second time.
        this.viewCommands.afterApply(internetConnectionErrorCommand);
    }

    /**
     * Applies the same queue-then-forward pattern to dismissDialog, using FirstAttachCommand.
     */
    @Override // com.qualeto.android.ui.fragment.payment.barcode.error.AccountIsAbsentView
    public void dismissDialog() {
        FirstAttachCommand firstAttachCommand = new FirstAttachCommand();
        this.viewCommands.beforeApply(firstAttachCommand);
        if (hasNotView()) {
            return;
        }
        for (AccountIsAbsentView accountIsAbsentView : this.views) {
            accountIsAbsentView.dismissDialog();
        }
        this.viewCommands.afterApply(firstAttachCommand);
    }

    /**
     * hideEmptyState goes through NoFlAccountCommand, which stays queued after afterApply because
     * of its add-to-end-single strategy.
     */
    @Override
    public void hideEmptyState() {
        NoFlAccountCommand noFlAccountCommand = new NoFlAccountCommand();
        this.viewCommands.beforeApply(noFlAccountCommand);
        if (hasNotView()) {
            return;
        }
        for (AccountIsAbsentView accountIsAbsentView : this.views) {
            accountIsAbsentView.hideEmptyState();
        }
        this.viewCommands.afterApply(noFlAccountCommand);
    }

    /**
     * hideLoading is recorded as HideProgressViewCommand and forwarded to every attached view.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand hideProgressViewCommand = new HideProgressViewCommand();
        this.viewCommands.beforeApply(hideProgressViewCommand);
        if (hasNotView()) {
            return;
        }
        for (AccountIsAbsentView accountIsAbsentView : this.views) {
            accountIsAbsentView.hideLoading();
        }
        this.viewCommands.afterApply(hideProgressViewCommand);
    }

    /**
     * hideProgress is recorded as NavControllerUpCommand. Without a view, the command waits in the
     * queue until one attaches.
     */
    @Override
    public void hideProgress() {
        NavControllerUpCommand navControllerUpCommand = new NavControllerUpCommand();
        this.viewCommands.beforeApply(navControllerUpCommand);
        if (hasNotView()) {
            return;
        }
        for (AccountIsAbsentView accountIsAbsentView : this.views) {
            accountIsAbsentView.hideProgress();
        }
        this.viewCommands.afterApply(navControllerUpCommand);
    }

    /**
     * navigateTo builds NavTypeCommand from the same navType it forwards, so the live call and the
     * replayed call use one value.
     */
    @Override
    public void navigateTo(NavType navType) {
        NavTypeCommand navTypeCommand = new NavTypeCommand(navType);
        this.viewCommands.beforeApply(navTypeCommand);
        if (hasNotView()) {
            return;
        }
        for (AccountIsAbsentView accountIsAbsentView : this.views) {
            accountIsAbsentView.navigateTo(navType);
        }
        this.viewCommands.afterApply(navTypeCommand);
    }

    /**
     * setLoading is recorded as ProgressVisibilityCommand, which replaces any earlier queued
     * visibility value before the views are called.
     */
    @Override // com.qualeto.android.ui.fragment.payment.barcode.error.AccountIsAbsentView
    public void setLoading(boolean loading) {
        ProgressVisibilityCommand progressVisibilityCommand = new ProgressVisibilityCommand(loading);
        this.viewCommands.beforeApply(progressVisibilityCommand);
        if (hasNotView()) {
            return;
        }
        for (AccountIsAbsentView accountIsAbsentView : this.views) {
            accountIsAbsentView.setLoading(loading);
        }
        this.viewCommands.afterApply(progressVisibilityCommand);
    }

    /**
     * showAlert is recorded as NavigateSlideCommand and forwarded unchanged.
     */
    @Override
    public void showAlert(NavDirections navDirections) {
        NavigateSlideCommand navigateSlideCommand = new NavigateSlideCommand(navDirections);
        this.viewCommands.beforeApply(navigateSlideCommand);
        if (hasNotView()) {
            return;
        }
        for (AccountIsAbsentView accountIsAbsentView : this.views) {
            accountIsAbsentView.showAlert(navDirections);
        }
        this.viewCommands.afterApply(navigateSlideCommand);
    }

    /**
     * showBottomSheet is recorded as NavigateSlideTopCommand and forwarded unchanged.
     */
    @Override // com.qualeto.android.ui.fragment.payment.barcode.error.AccountIsAbsentView
    public void showBottomSheet(NavDirections navDirections) {
        NavigateSlideTopCommand navigateSlideTopCommand = new NavigateSlideTopCommand(navDirections);
        this.viewCommands.beforeApply(navigateSlideTopCommand);
        if (hasNotView()) {
            return;
        }
        for (AccountIsAbsentView accountIsAbsentView : this.views) {
            accountIsAbsentView.showBottomSheet(navDirections);
        }
        this.viewCommands.afterApply(navigateSlideTopCommand);
    }

    /**
     * showBottomSheetWithArgs is recorded as NavigateWithFlagsCommand, with the arguments in
     * declared order.
     */
    @Override // com.qualeto.android.ui.fragment.payment.barcode.error.AccountIsAbsentView
    public void showBottomSheetWithArgs(int destinationId, boolean clearTop, boolean singleTop, NavDirections navDirections) {
        NavigateWithFlagsCommand navigateWithFlagsCommand = new NavigateWithFlagsCommand(destinationId, clearTop, singleTop, navDirections);
        this.viewCommands.beforeApply(navigateWithFlagsCommand);
        if (hasNotView()) {
            return;
        }
        for (AccountIsAbsentView accountIsAbsentView : this.views) {
            accountIsAbsentView.showBottomSheetWithArgs(destinationId, clearTop, singleTop, navDirections);
        }
        this.viewCommands.afterApply(navigateWithFlagsCommand);
    }

    /**
     * showDialog is recorded as NavigateCommand and forwarded unchanged.
     */
    @Override
    public void showDialog(NavDirections navDirections) {
        NavigateCommand navigateCommand = new NavigateCommand(navDirections);
        this.viewCommands.beforeApply(navigateCommand);
        if (hasNotView()) {
            return;
        }
        for (AccountIsAbsentView accountIsAbsentView : this.views) {
            accountIsAbsentView.showDialog(navDirections);
        }
        this.viewCommands.afterApply(navigateCommand);
    }

    /**
     * showEmptyState is recorded as FlAccountClosedCommand, which stays queued after it runs, so a
     * view that attaches later also receives it.
     */
    @Override // com.qualeto.android.ui.fragment.payment.barcode.error.AccountIsAbsentView
    public void showEmptyState() {
        FlAccountClosedCommand flAccountClosedCommand = new FlAccountClosedCommand();
        this.viewCommands.beforeApply(flAccountClosedCommand);
        if (hasNotView()) {
            return;
        }
        for (AccountIsAbsentView accountIsAbsentView : this.views) {
            accountIsAbsentView.showEmptyState();
        }
        this.viewCommands.afterApply(flAccountClosedCommand);
    }

    /**
     * Passes all thirteen dialog arguments, in the same order, both into ShowAlertDialogCommand
     * and to each view.
     */
    @Override // com.qualeto.android.ui.fragment.payment.barcode.error.AccountIsAbsentView
    public void showInfoDialog(Integer titleResId, Integer messageResId, int themeResId, Integer positiveButtonResId, Integer negativeButtonResId, String positiveText, String negativeText, Function0<Unit> onPositiveClick, Function0<Unit> onNegativeClick, Function0<Unit> onNeutralClick, Function0<Unit> onCancel, Function0<Unit> onDismiss, boolean cancelable) {
        ShowAlertDialogCommand showAlertDialogCommand = new ShowAlertDialogCommand(titleResId, messageResId, themeResId, positiveButtonResId, negativeButtonResId, positiveText, negativeText, onPositiveClick, onNegativeClick, onNeutralClick, onCancel, onDismiss, cancelable);
        this.viewCommands.beforeApply(showAlertDialogCommand);
        if (hasNotView()) {
            return;
        }
        for (AccountIsAbsentView accountIsAbsentView : this.views) {
            accountIsAbsentView.showInfoDialog(titleResId, messageResId, themeResId, positiveButtonResId, negativeButtonResId, positiveText, negativeText, onPositiveClick, onNegativeClick, onNeutralClick, onCancel, onDismiss, cancelable);
        }
        this.viewCommands.afterApply(showAlertDialogCommand);
    }

    /**
     * showLoadingIndicator is recorded as UiAvailabilityCommand, and only the newest value is kept
     * for replay.
     */
    @Override
    public void showLoadingIndicator(boolean available) {
        UiAvailabilityCommand uiAvailabilityCommand = new UiAvailabilityCommand(available);
        this.viewCommands.beforeApply(uiAvailabilityCommand);
        if (hasNotView()) {
            return;
        }
        for (AccountIsAbsentView accountIsAbsentView : this.views) {
            accountIsAbsentView.showLoadingIndicator(available);
        }
        this.viewCommands.afterApply(uiAvailabilityCommand);
    }

    /**
     * showProgress is recorded as ShowProgressViewCommand, and the values are passed through
     * without range checks.
     */
    @Override
    public void showProgress(int current, int total, boolean indeterminate, boolean cancelable) {
        ShowProgressViewCommand showProgressViewCommand = new ShowProgressViewCommand(current, total, indeterminate, cancelable);
        this.viewCommands.beforeApply(showProgressViewCommand);
        if (hasNotView()) {
            return;
        }
        for (AccountIsAbsentView accountIsAbsentView : this.views) {
            accountIsAbsentView.showProgress(current, total, indeterminate, cancelable);
        }
        this.viewCommands.afterApply(showProgressViewCommand);
    }

    /**
     * showScreen is recorded as NavigateSlideTopWithFlagsCommand with all four arguments.
     */
    @Override // com.qualeto.android.ui.fragment.payment.barcode.error.AccountIsAbsentView
    public void showScreen(int destinationId, boolean clearTop, boolean singleTop, NavDirections directions) {
        NavigateSlideTopWithFlagsCommand navigateSlideTopWithFlagsCommand = new NavigateSlideTopWithFlagsCommand(destinationId, clearTop, singleTop, directions);
        this.viewCommands.beforeApply(navigateSlideTopWithFlagsCommand);
        if (hasNotView()) {
            return;
        }
        for (AccountIsAbsentView accountIsAbsentView : this.views) {
            accountIsAbsentView.showScreen(destinationId, clearTop, singleTop, directions);
        }
        this.viewCommands.afterApply(navigateSlideTopWithFlagsCommand);
    }

    /**
     * showSnack with a plain message is recorded as ShowSnackMessageCommand.
     */
    @Override
    public void showSnack(String message, ThemeMode themeMode) {
        ShowSnackMessageCommand showSnackMessageCommand = new ShowSnackMessageCommand(message, themeMode);
        this.viewCommands.beforeApply(showSnackMessageCommand);
        if (hasNotView()) {
            return;
        }
        for (AccountIsAbsentView accountIsAbsentView : this.views) {
            accountIsAbsentView.showSnack(message, themeMode);
        }
        this.viewCommands.afterApply(showSnackMessageCommand);
    }

    /**
     * showSnackBar is recorded as ShowSnackViewCommand with all eight arguments.
     */
    @Override // com.qualeto.android.ui.fragment.payment.barcode.error.AccountIsAbsentView
    public void showSnackBar(Integer messageResId, String message, Integer actionResId, View anchorView, int offsetX, int offsetY, boolean dismissible, Function0<Unit> action) {
        ShowSnackViewCommand showSnackViewCommand = new ShowSnackViewCommand(messageResId, message, actionResId, anchorView, offsetX, offsetY, dismissible, action);
        this.viewCommands.beforeApply(showSnackViewCommand);
        if (hasNotView()) {
            return;
        }
        for (AccountIsAbsentView accountIsAbsentView : this.views) {
            accountIsAbsentView.showSnackBar(messageResId, message, actionResId, anchorView, offsetX, offsetY, dismissible, action);
        }
        this.viewCommands.afterApply(showSnackViewCommand);
    }

    /**
     * showThemedDialog is recorded as ShowSnackActionCommand.
     */
    @Override
    public void showThemedDialog(int messageId, ThemeMode themeMode, Function0<Unit> action) {
        ShowSnackActionCommand showSnackActionCommand = new ShowSnackActionCommand(messageId, themeMode, action);
        this.viewCommands.beforeApply(showSnackActionCommand);
        if (hasNotView()) {
            return;
        }
        for (AccountIsAbsentView accountIsAbsentView : this.views) {
            accountIsAbsentView.showThemedDialog(messageId, themeMode, action);
        }
        this.viewCommands.afterApply(showSnackActionCommand);
    }

    /**
     * showToastMessage is recorded as ShowSnackResourceCommand, and a null action id is passed on
     * unchanged.
     */
    @Override
    public void showToastMessage(int messageResId, Integer actionResId) {
        ShowSnackResourceCommand showSnackResourceCommand = new ShowSnackResourceCommand(messageResId, actionResId);
        this.viewCommands.beforeApply(showSnackResourceCommand);
        if (hasNotView()) {
            return;
        }
        for (AccountIsAbsentView accountIsAbsentView : this.views) {
            accountIsAbsentView.showToastMessage(messageResId, actionResId);
        }
        this.viewCommands.afterApply(showSnackResourceCommand);
    }

    /**
     * showToggle is recorded as PopBackStackCommand. The callback is only handed to the views,
     * never called here.
     */
    @Override
    public void showToggle(int destinationId, boolean inclusive, Function1<? super Boolean, Unit> callback) {
        PopBackStackCommand popBackStackCommand = new PopBackStackCommand(destinationId, inclusive, callback);
        this.viewCommands.beforeApply(popBackStackCommand);
        if (hasNotView()) {
            return;
        }
        for (AccountIsAbsentView accountIsAbsentView : this.views) {
            accountIsAbsentView.showToggle(destinationId, inclusive, callback);
        }
        this.viewCommands.afterApply(popBackStackCommand);
    }
}
