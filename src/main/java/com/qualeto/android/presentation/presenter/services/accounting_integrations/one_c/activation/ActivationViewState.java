/*
 * Queues and replays the calls a presenter makes on the direct-bank activation view, so that they
 * are not lost while no view is attached. Each interface method wraps its arguments in a nested
 * ViewCommand and passes it to the inherited viewCommands queue through beforeApply. It then
 * forwards the call to every attached view and finishes with afterApply, which lets the command's
 * strategy decide whether the command stays queued. When no view is attached, the method returns
 * straight after beforeApply, so the command waits in the queue for Moxy to apply when a view
 * attaches. ShowAccountListCommand and UiAvailabilityCommand use AddToEndSingleStrategy and are
 * kept for replay; every other command uses OneExecutionStateStrategy and is delivered once.
 */
package com.qualeto.android.presentation.presenter.services.accounting_integrations.one_c.activation;

import account.integration.AccountEntry;

import androidx.navigation.NavDirections;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.services.integration.Settings;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implements DirectBankActivationView itself, so a presenter calls these methods exactly as it
 * would on a real view, while the inherited views collection holds whichever views are currently
 * attached.
 */
public class ActivationViewState extends MvpViewState<DirectBankActivationView> implements DirectBankActivationView {

    /**
     * Captures one showToggle call so it can be replayed later with the same count, inclusive flag
     * and callback; the callback object stays referenced for as long as the command sits in the
     * queue.
     */
    public class PopBackStackCommand extends ViewCommand<DirectBankActivationView> {

        public final int count;

        public final boolean inclusive;

        public final Function1<? super Boolean, Unit> callback;

        public PopBackStackCommand(int count, boolean inclusive, Function1<? super Boolean, Unit> callback) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.count = count;
            this.inclusive = inclusive;
            this.callback = callback;
        }

        @Override
        public void apply(DirectBankActivationView mvpView) {
            // The view method called here must match the one the outer showToggle forwards to,
            // otherwise a queued replay would differ from a live call.
            mvpView.showToggle(count, inclusive, callback);
        }
    }

    /**
     * Has no fields, because the hideProgress call it replays takes no arguments.
     */
    public class NavControllerUpCommand extends ViewCommand<DirectBankActivationView> {

        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DirectBankActivationView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Replays showScreen with all four arguments. It shares its tag with NavigateSlideTopCommand,
     * but under OneExecutionStateStrategy the tag does not matter for removal, because afterApply
     * removes this exact instance.
     */
    public class NavigateSlideTopWithFlagsCommand extends ViewCommand<DirectBankActivationView> {

        public final int actionId;

        public final boolean animated;

        public final boolean clearStack;

        public final NavDirections destination;

        public NavigateSlideTopWithFlagsCommand(int actionId, boolean animated, boolean clearStack, NavDirections destination) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.actionId = actionId;
            this.animated = animated;
            this.clearStack = clearStack;
            this.destination = destination;
        }

        @Override
        public void apply(DirectBankActivationView mvpView) {
            // The arguments are passed in constructor order, so actionId, animated, clearStack and
            // destination reach the view just as they reached showScreen.
            mvpView.showScreen(actionId, animated, clearStack, destination);
        }
    }

    /**
     * Replays showBottomSheetWithArgs. It shares the "onNavigate" tag with NavigateCommand, and
     * each instance is still removed on its own after delivery.
     */
    public class NavigateWithFlagsCommand extends ViewCommand<DirectBankActivationView> {

        public final int actionId;

        public final boolean animated;

        public final boolean clearStack;

        public final NavDirections destination;

        public NavigateWithFlagsCommand(int actionId, boolean animated, boolean clearStack, NavDirections destination) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.actionId = actionId;
            this.animated = animated;
            this.clearStack = clearStack;
            this.destination = destination;
        }

        @Override
        public void apply(DirectBankActivationView mvpView) {
            mvpView.showBottomSheetWithArgs(actionId, animated, clearStack, destination);
        }
    }

    /**
     * Holds the latest availability flag for showLoadingIndicator, so a view that attaches later
     * still learns the current state.
     */
    public class UiAvailabilityCommand extends ViewCommand<DirectBankActivationView> {

        public final boolean available;

        public UiAvailabilityCommand(boolean available) {
            // AddToEndSingleStrategy removes any queued command of this same class before adding
            // the new one. For example, if showLoadingIndicator(true) and then
            // showLoadingIndicator(false) are called while no view is attached, only the false
            // command is replayed on attach.
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(DirectBankActivationView mvpView) {
            mvpView.showLoadingIndicator(available);
        }
    }

    /**
     * Keeps the most recent account list queued under AddToEndSingleStrategy, so a recreated view
     * is filled again without the presenter having to call showAvailableAccounts a second time.
     */
    public class ShowAccountListCommand extends ViewCommand<DirectBankActivationView> {

        /**
         * Stores the list reference handed to the constructor; apply passes that same reference to
         * the view.
         */
        public final List<AccountEntry> accounts;

        public ShowAccountListCommand(List<AccountEntry> accounts) {
            super("showAccountList", AddToEndSingleStrategy.class);
            this.accounts = accounts;
        }

        @Override
        public void apply(DirectBankActivationView mvpView) {
            mvpView.showAvailableAccounts(accounts);
        }
    }

    /**
     * Has no fields; it replays hideLoading once and is then removed from the queue.
     */
    public class HideProgressViewCommand extends ViewCommand<DirectBankActivationView> {

        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DirectBankActivationView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Replays showSnackBar. messageId and actionId are boxed Integers, so they can be null, and
     * they are passed through unchanged next to the plain String message.
     */
    public class ShowSnackViewCommand extends ViewCommand<DirectBankActivationView> {

        public final Integer messageId;

        public final String message;

        public final Integer actionId;

        /**
         * The anchor view stays referenced by this command until it is delivered, because the view
         * is stored as a field.
         */
        public final android.view.View anchorView;

        public final int duration;

        public final int gravity;

        public final boolean isError;

        public final Function0<Unit> action;

        public ShowSnackViewCommand(Integer messageId, String message, Integer actionId, android.view.View anchorView, int duration, int gravity, boolean isError, Function0<Unit> action) {
            // This "showSnack" tag is also used by ShowSnackTextCommand,
            // ShowSnackThemeActionCommand and ShowSnackResIdCommand; all four use
            // OneExecutionStateStrategy, which removes each instance on its own.
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.message = message;
            this.actionId = actionId;
            this.anchorView = anchorView;
            this.duration = duration;
            this.gravity = gravity;
            this.isError = isError;
            this.action = action;
        }

        @Override
        public void apply(DirectBankActivationView mvpView) {
            mvpView.showSnackBar(messageId, message, actionId, anchorView, duration, gravity, isError, action);
        }
    }

    /**
     * Replays showProgress with the progress and total values exactly as given; nothing here
     * checks that progress lies between zero and total.
     */
    public class ShowProgressViewCommand extends ViewCommand<DirectBankActivationView> {

        public final int progress;

        public final int total;

        public final boolean isIndeterminate;

        public final boolean isCancelable;

        public ShowProgressViewCommand(int progress, int total, boolean isIndeterminate, boolean isCancelable) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.progress = progress;
            this.total = total;
            this.isIndeterminate = isIndeterminate;
            this.isCancelable = isCancelable;
        }

        @Override
        public void apply(DirectBankActivationView mvpView) {
            mvpView.showProgress(progress, total, isIndeterminate, isCancelable);
        }
    }

    /**
     * Replays showSnack with a plain message string and a ThemeMode, once per queued call.
     */
    public class ShowSnackTextCommand extends ViewCommand<DirectBankActivationView> {

        public final String message;

        public final ThemeMode theme;

        public ShowSnackTextCommand(String message, ThemeMode theme) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.theme = theme;
        }

        @Override
        public void apply(DirectBankActivationView mvpView) {
            mvpView.showSnack(message, theme);
        }
    }

    /**
     * Replays showThemedDialog with a message resource id, a theme and an action callback, which
     * is held until delivery.
     */
    public class ShowSnackThemeActionCommand extends ViewCommand<DirectBankActivationView> {

        public final int messageId;

        public final ThemeMode theme;

        public final Function0<Unit> action;

        public ShowSnackThemeActionCommand(int messageId, ThemeMode theme, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.theme = theme;
            this.action = action;
        }

        @Override
        public void apply(DirectBankActivationView mvpView) {
            mvpView.showThemedDialog(messageId, theme, action);
        }
    }

    /**
     * Replays showToastMessage. messageId is a primitive int, while actionId is a boxed Integer
     * and can be null.
     */
    public class ShowSnackResIdCommand extends ViewCommand<DirectBankActivationView> {

        public final int messageId;

        public final Integer actionId;

        public ShowSnackResIdCommand(int messageId, Integer actionId) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.actionId = actionId;
        }

        @Override
        public void apply(DirectBankActivationView mvpView) {
            mvpView.showToastMessage(messageId, actionId);
        }
    }

    /**
     * Replays showAlert with the captured NavDirections.
     */
    public class NavigateSlideCommand extends ViewCommand<DirectBankActivationView> {

        public final NavDirections destination;

        public NavigateSlideCommand(NavDirections destination) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(DirectBankActivationView mvpView) {
            mvpView.showAlert(destination);
        }
    }

    /**
     * Replays showBottomSheet with the captured NavDirections.
     */
    public class NavigateSlideTopCommand extends ViewCommand<DirectBankActivationView> {

        public final NavDirections destination;

        public NavigateSlideTopCommand(NavDirections destination) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(DirectBankActivationView mvpView) {
            mvpView.showBottomSheet(destination);
        }
    }

    /**
     * Replays showDialog with the captured NavDirections.
     */
    public class NavigateCommand extends ViewCommand<DirectBankActivationView> {

        public final NavDirections destination;

        public NavigateCommand(NavDirections destination) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(DirectBankActivationView mvpView) {
            mvpView.showDialog(destination);
        }
    }

    /**
     * Has no fields; it replays dismissDialog once.
     */
    public class OnFirstAttachCommand extends ViewCommand<DirectBankActivationView> {

        public OnFirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DirectBankActivationView mvpView) {
            mvpView.dismissDialog();
        }
    }

    /**
     * Replays showSettings with the Settings object captured when the call was made.
     */
    public class OnSuccessCommand extends ViewCommand<DirectBankActivationView> {

        public final Settings settings;

        public OnSuccessCommand(Settings settings) {
            super("onSuccess", OneExecutionStateStrategy.class);
            this.settings = settings;
        }

        @Override
        public void apply(DirectBankActivationView mvpView) {
            mvpView.showSettings(settings);
        }
    }

    /**
     * Replays navigateTo with the captured NavType.
     */
    public class ShowNavTypeCommand extends ViewCommand<DirectBankActivationView> {

        public final NavType navType;

        public ShowNavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(DirectBankActivationView mvpView) {
            mvpView.navigateTo(navType);
        }
    }

    /**
     * Has no fields; it replays closeScreen once and is then dropped, so a view that attaches
     * afterwards does not receive the call again.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<DirectBankActivationView> {

        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DirectBankActivationView mvpView) {
            mvpView.closeScreen();
        }
    }

    /**
     * Captures all thirteen showInfoDialog arguments. Several of them share a type (five Function0
     * callbacks, four nullable Integers and two Strings), so swapping two in the constructor or in
     * apply would still compile but would send values to the wrong slots.
     */
    public class ShowAlertDialogCommand extends ViewCommand<DirectBankActivationView> {

        public final Integer titleId;

        public final Integer messageId;

        public final int themeId;

        public final Integer positiveId;

        public final Integer negativeId;

        public final String title;

        public final String message;

        public final Function0<Unit> onPositive;

        public final Function0<Unit> onNegative;

        public final Function0<Unit> onDismiss;

        public final Function0<Unit> onNeutral;

        public final Function0<Unit> onCancel;

        public final boolean isCancelable;

        public ShowAlertDialogCommand(Integer titleId, Integer messageId, int themeId, Integer positiveId, Integer negativeId, String title, String message, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onDismiss, Function0<Unit> onNeutral, Function0<Unit> onCancel, boolean isCancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleId = titleId;
            this.messageId = messageId;
            this.themeId = themeId;
            this.positiveId = positiveId;
            this.negativeId = negativeId;
            this.title = title;
            this.message = message;
            this.onPositive = onPositive;
            this.onNegative = onNegative;
            this.onDismiss = onDismiss;
            this.onNeutral = onNeutral;
            this.onCancel = onCancel;
            this.isCancelable = isCancelable;
        }

        @Override
        public void apply(DirectBankActivationView mvpView) {
            // The argument order here must match the interface signature exactly, for the
            // same-type reason given on the class.
            mvpView.showInfoDialog(titleId, messageId, themeId, positiveId, negativeId, title, message, onPositive, onNegative, onDismiss, onNeutral, onCancel, isCancelable);
        }
    }

    /**
     * Shows the pattern every method below follows. beforeApply runs first so the command is
     * recorded even when no view exists. The early return skips afterApply, which leaves a
     * OneExecutionStateStrategy command queued until a view attaches. Once the call has reached
     * the attached views, afterApply removes the command from the queue.
     */
    @Override
    public void hideProgress() {
        ViewCommand<DirectBankActivationView> command = new NavControllerUpCommand();
        // If this ran after the hasNotView check, a call made while detached would be lost instead
        // of queued.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        // Every attached view receives the call directly; the queued command is only used to
        // replay it to views that attach later.
        for (DirectBankActivationView view : views) {
            view.hideProgress();
        }

        // Removes the one-shot command so that a view attaching later does not receive
        // hideProgress again.
        viewCommands.afterApply(command);
    }

    @Override
    public void showThemedDialog(int messageId, ThemeMode theme, Function0<Unit> action) {
        // Uses the same steps as hideProgress, wrapping the arguments in
        // ShowSnackThemeActionCommand.
        ViewCommand<DirectBankActivationView> command = new ShowSnackThemeActionCommand(messageId, theme, action);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DirectBankActivationView view : views) {
            view.showThemedDialog(messageId, theme, action);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showToggle(int count, boolean inclusive, Function1<? super Boolean, Unit> callback) {
        // PopBackStackCommand is the command that replays showToggle, so the queued entry and the
        // live call stay the same.
        ViewCommand<DirectBankActivationView> command = new PopBackStackCommand(count, inclusive, callback);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DirectBankActivationView view : views) {
            view.showToggle(count, inclusive, callback);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheet(NavDirections destination) {
        // Queued as NavigateSlideTopCommand, whose apply calls showBottomSheet.
        ViewCommand<DirectBankActivationView> command = new NavigateSlideTopCommand(destination);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DirectBankActivationView view : views) {
            view.showBottomSheet(destination);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void navigateTo(NavType navType) {
        // The local variable is declared with the concrete type here, which does not change how
        // the queue treats it.
        ShowNavTypeCommand command = new ShowNavTypeCommand(navType);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DirectBankActivationView view : views) {
            view.navigateTo(navType);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showAvailableAccounts(List<AccountEntry> accounts) {
        // Under AddToEndSingleStrategy, beforeApply drops any earlier queued account list before
        // adding this one.
        ViewCommand<DirectBankActivationView> command = new ShowAccountListCommand(accounts);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DirectBankActivationView view : views) {
            view.showAvailableAccounts(accounts);
        }

        // AddToEndSingleStrategy leaves the command in place here, unlike the one-shot commands,
        // so the list is replayed to any view that attaches later.
        viewCommands.afterApply(command);
    }

    @Override
    public void showDialog(NavDirections destination) {
        // Queued as NavigateCommand, which replays showDialog.
        NavigateCommand command = new NavigateCommand(destination);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DirectBankActivationView view : views) {
            view.showDialog(destination);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSnackBar(Integer messageId, String message, Integer actionId, android.view.View anchorView, int duration, int gravity, boolean isError, Function0<Unit> action) {
        // All eight arguments, nullable Integers included, are stored and forwarded without any
        // checks.
        ShowSnackViewCommand command = new ShowSnackViewCommand(messageId, message, actionId, anchorView, duration, gravity, isError, action);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DirectBankActivationView view : views) {
            view.showSnackBar(messageId, message, actionId, anchorView, duration, gravity, isError, action);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress(int progress, int total, boolean isIndeterminate, boolean isCancelable) {
        // Queued with OneExecutionStateStrategy, so a view attaching later is not shown an old
        // progress value once a live view has already received it.
        ViewCommand<DirectBankActivationView> command = new ShowProgressViewCommand(progress, total, isIndeterminate, isCancelable);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DirectBankActivationView view : views) {
            view.showProgress(progress, total, isIndeterminate, isCancelable);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void dismissDialog() {
        // Queued as OnFirstAttachCommand, whose apply calls dismissDialog.
        ViewCommand<DirectBankActivationView> command = new OnFirstAttachCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DirectBankActivationView view : views) {
            view.dismissDialog();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSettings(Settings settings) {
        // Queued as OnSuccessCommand, which replays showSettings with the same Settings instance.
        ViewCommand<DirectBankActivationView> command = new OnSuccessCommand(settings);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DirectBankActivationView view : views) {
            view.showSettings(settings);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showInfoDialog(Integer titleId, Integer messageId, int themeId, Integer positiveId, Integer negativeId, String title, String message, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onDismiss, Function0<Unit> onNeutral, Function0<Unit> onCancel, boolean isCancelable) {
        // The constructor arguments follow the same order as the method parameters, which is what
        // keeps the thirteen values in their right slots.
        ViewCommand<DirectBankActivationView> command = new ShowAlertDialogCommand(titleId, messageId, themeId, positiveId, negativeId, title, message, onPositive, onNegative, onDismiss, onNeutral, onCancel, isCancelable);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DirectBankActivationView view : views) {
            view.showInfoDialog(titleId, messageId, themeId, positiveId, negativeId, title, message, onPositive, onNegative, onDismiss, onNeutral, onCancel, isCancelable);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheetWithArgs(int actionId, boolean animated, boolean clearStack, NavDirections destination) {
        // Queued as NavigateWithFlagsCommand, whose apply calls showBottomSheetWithArgs.
        ViewCommand<DirectBankActivationView> command = new NavigateWithFlagsCommand(actionId, animated, clearStack, destination);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DirectBankActivationView view : views) {
            view.showBottomSheetWithArgs(actionId, animated, clearStack, destination);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showScreen(int actionId, boolean animated, boolean clearStack, NavDirections destination) {
        // Queued as NavigateSlideTopWithFlagsCommand, whose apply calls showScreen.
        ViewCommand<DirectBankActivationView> command = new NavigateSlideTopWithFlagsCommand(actionId, animated, clearStack, destination);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DirectBankActivationView view : views) {
            view.showScreen(actionId, animated, clearStack, destination);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showAlert(NavDirections destination) {
        // Queued as NavigateSlideCommand, whose apply calls showAlert.
        ViewCommand<DirectBankActivationView> command = new NavigateSlideCommand(destination);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DirectBankActivationView view : views) {
            view.showAlert(destination);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showToastMessage(int messageId, Integer actionId) {
        // actionId may be null, and it is stored and forwarded as given.
        ViewCommand<DirectBankActivationView> command = new ShowSnackResIdCommand(messageId, actionId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DirectBankActivationView view : views) {
            view.showToastMessage(messageId, actionId);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoadingIndicator(boolean available) {
        // Unlike most methods here, this command survives afterApply because of its
        // AddToEndSingleStrategy, and only the most recent one is kept.
        ViewCommand<DirectBankActivationView> command = new UiAvailabilityCommand(available);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DirectBankActivationView view : views) {
            view.showLoadingIndicator(available);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        // Queued as HideProgressViewCommand, whose apply calls hideLoading.
        ViewCommand<DirectBankActivationView> command = new HideProgressViewCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DirectBankActivationView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSnack(String message, ThemeMode theme) {
        // Queued as ShowSnackTextCommand, whose apply calls showSnack with the same message and
        // theme.
        ViewCommand<DirectBankActivationView> command = new ShowSnackTextCommand(message, theme);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DirectBankActivationView view : views) {
            view.showSnack(message, theme);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void closeScreen() {
        // Queued as InternetConnectionErrorCommand, whose apply calls closeScreen. If no view is
        // attached, the call waits and is applied to the next view that attaches.
        ViewCommand<DirectBankActivationView> command = new InternetConnectionErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DirectBankActivationView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(command);
    }
}
