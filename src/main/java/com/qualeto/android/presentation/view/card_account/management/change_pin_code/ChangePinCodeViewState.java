/*
 * Records the calls a presenter makes on ChangePinCodeView and forwards them to whichever views
 * are attached, so that a view attaching later can be brought up to date. Each interface method
 * wraps its arguments in a matching inner ViewCommand and hands it to the inherited viewCommands
 * queue through beforeApply. It then calls the same method on every attached view and finally
 * calls afterApply. The strategy class each command passes to its super constructor decides what
 * the queue keeps. SkipStrategy commands are never kept, OneExecutionStateStrategy commands are
 * kept until one replay has run them, and the AddToEndSingleStrategy command keeps only its newest
 * instance. When a view attaches, the inherited machinery replays the kept commands in queue order
 * through their apply methods, and each apply calls back the same view method that created the
 * command.
 */
package com.qualeto.android.presentation.view.card_account.management.change_pin_code;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import androidx.navigation.NavDirections;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * Every interface method here follows the same four steps, and the inherited views set and
 * viewCommands queue are the only state they share. Any method added to ChangePinCodeView must be
 * implemented here, and keeping the pattern means pairing it with an inner command whose apply
 * calls that same method.
 */
public class ChangePinCodeViewState extends MvpViewState<ChangePinCodeView> implements ChangePinCodeView {

    /**
     * Sent as a NavControllerUpCommand, whose apply calls hideProgress, so direct delivery and
     * replay reach the same view method.
     */
    @Override
    public void hideProgress() {
        NavControllerUpCommand navControllerUpCommand =
                new NavControllerUpCommand();
        // beforeApply runs the command's strategy against the queue before any view is touched, so
        // the command is recorded even when nothing is attached. For this
        // OneExecutionStateStrategy command, that means it is appended to the queue.
        viewCommands.beforeApply(navControllerUpCommand);

        // With no attached view the method returns before afterApply. A OneExecutionStateStrategy
        // command such as this one therefore stays queued, and it is replayed and then dropped
        // when a view next attaches.
        if (hasNotView()) return;

        // Attached views get the call directly with the original arguments; the queued command is
        // not used for them.
        for (var view : views) {
            view.hideProgress();
        }

        // afterApply runs once, after all views have received the call. For this strategy it
        // removes the command, so a later attach does not run hideProgress a second time.
        viewCommands.afterApply(navControllerUpCommand);
    }

    /**
     * The onDismiss lambda is held by the command. While no view is attached it stays in the
     * queue, and it is handed over only when a view attaches and the command replays.
     */
    @Override
    public void showThemedDialog(int msgResId, ThemeMode themeMode, Function0<Unit> onDismiss) {
        ShowThemeSnackCommand showThemeSnackCommand =
                new ShowThemeSnackCommand(
                        msgResId,
                        themeMode,
                        onDismiss);
        viewCommands.beforeApply(showThemeSnackCommand);

        if (hasNotView()) return;

        for (var view : views) {
            view.showThemedDialog(msgResId, themeMode, onDismiss);
        }

        viewCommands.afterApply(showThemeSnackCommand);
    }

    @Override
    public void showFailure() {
        FailureCommand failureCommand =
                new FailureCommand();
        // FailureCommand uses SkipStrategy, so neither beforeApply nor afterApply changes the
        // queue. If showFailure is called while detached, it returns at hasNotView and a view
        // attaching afterwards never sees the failure.
        viewCommands.beforeApply(failureCommand);

        if (hasNotView()) return;

        for (var view : views) {
            view.showFailure();
        }

        viewCommands.afterApply(failureCommand);
    }

    /**
     * requestKey, limitCorrect and result travel unchanged into PopBackStackCommand and back out
     * through its apply, so the view sees identical arguments whether it gets the call now or on
     * replay.
     */
    @Override
    public void showToggle(int requestKey, boolean limitCorrect, Function1<? super Boolean, Unit> result) {
        PopBackStackCommand popBackStackCommand =
                new PopBackStackCommand(requestKey,
                        limitCorrect,
                        result);
        viewCommands.beforeApply(popBackStackCommand);

        if (hasNotView()) return;

        for (var view : views) {
            view.showToggle(requestKey, limitCorrect, result);
        }

        viewCommands.afterApply(popBackStackCommand);
    }

    /**
     * Queued under OneExecutionStateStrategy. The NavDirections reference itself is stored, so a
     * replay navigates with the same instance passed here.
     */
    @Override
    public void showBottomSheet(NavDirections directions) {
        NavigateSlideTopCommand navigateSlideTopCommand =
                new NavigateSlideTopCommand(
                        directions);
        viewCommands.beforeApply(navigateSlideTopCommand);

        if (hasNotView()) return;

        for (var view : views) {
            view.showBottomSheet(directions);
        }

        viewCommands.afterApply(navigateSlideTopCommand);
    }

    /**
     * OneExecutionStateStrategy appends without removing older entries. For example, calling
     * navigateTo(a) and then navigateTo(b) while detached leaves both commands queued, and the
     * next attach replays a and then b before removing both.
     */
    @Override
    public void navigateTo(NavType navType) {
        NavTypeCommand navTypeCommand =
                new NavTypeCommand(
                        navType);
        viewCommands.beforeApply(navTypeCommand);

        if (hasNotView()) return;

        for (var view : views) {
            view.navigateTo(navType);
        }

        viewCommands.afterApply(navTypeCommand);
    }

    /**
     * SuccessfulCommand uses SkipStrategy, so showContent reaches only the views attached at this
     * moment.
     */
    @Override
    public void showContent() {
        SuccessfulCommand successfulCommand =
                new SuccessfulCommand();
        viewCommands.beforeApply(successfulCommand);

        if (hasNotView()) return;

        for (var view : views) {
            view.showContent();
        }

        viewCommands.afterApply(successfulCommand);
    }

    /**
     * Delivery works as in showContent: clearInput is applied to attached views now or not at all.
     */
    @Override
    public void clearInput() {
        CodeIsEasyCommand codeIsEasyCommand =
                new CodeIsEasyCommand();
        viewCommands.beforeApply(codeIsEasyCommand);

        if (hasNotView()) return;

        for (var view : views) {
            view.clearInput();
        }

        viewCommands.afterApply(codeIsEasyCommand);
    }

    /**
     * showDialog and showBottomSheetWithArgs build different command classes that carry the same
     * "onNavigate" tag. Under OneExecutionStateStrategy each call is still appended and removed as
     * its own entry.
     */
    @Override
    public void showDialog(NavDirections directions) {
        NavigateCommand navigateCommand =
                new NavigateCommand(
                        directions);
        viewCommands.beforeApply(navigateCommand);

        if (hasNotView()) return;

        for (var view : views) {
            view.showDialog(directions);
        }

        viewCommands.afterApply(navigateCommand);
    }

    /**
     * The eight arguments go into the command in the same order the view method takes them. While
     * no view is attached, the queued command keeps a reference to the anchor View until replay
     * removes the command.
     */
    @Override
    public void showSnackBar(Integer messageResId, String message, Integer actionResId, View anchor, int duration, int backgroundColor, boolean dismissOnTap, Function0<Unit> onDismiss) {
        ShowSnackWithViewCommand showSnackWithViewCommand =
                new ShowSnackWithViewCommand(messageResId,
                        message,
                        actionResId,
                        anchor,
                        duration,
                        backgroundColor,
                        dismissOnTap,
                        onDismiss);
        viewCommands.beforeApply(showSnackWithViewCommand);

        if (hasNotView()) return;

        for (var view : views) {
            view.showSnackBar(messageResId, message, actionResId, anchor, duration, backgroundColor, dismissOnTap, onDismiss);
        }

        viewCommands.afterApply(showSnackWithViewCommand);
    }

    @Override
    public void showProgress(int max, int current, boolean cancelable, boolean indeterminate) {
        // Example: showProgress(100, 40, false, false) while detached stores those four values. On
        // attach, the view receives showProgress(100, 40, false, false) exactly once, and the
        // entry is then gone.
        ShowProgressViewCommand showProgressViewCommand =
                new ShowProgressViewCommand(
                        max,
                        current,
                        cancelable,
                        indeterminate);
        viewCommands.beforeApply(showProgressViewCommand);

        if (hasNotView()) return;

        for (var view : views) {
            view.showProgress(max, current, cancelable, indeterminate);
        }

        viewCommands.afterApply(showProgressViewCommand);
    }

    /**
     * dismissDialog goes through FirstAttachCommand under OneExecutionStateStrategy. A dismissal
     * requested while detached is therefore replayed once when a view attaches.
     */
    @Override
    public void dismissDialog() {
        FirstAttachCommand firstAttachCommand =
                new FirstAttachCommand();
        viewCommands.beforeApply(firstAttachCommand);

        if (hasNotView()) return;

        for (var view : views) {
            view.dismissDialog();
        }

        viewCommands.afterApply(firstAttachCommand);
    }

    /**
     * showRetry is SkipStrategy: it reaches only views attached now and leaves nothing in the
     * queue.
     */
    @Override
    public void showRetry() {
        NeedToRepeatCommand needToRepeatCommand =
                new NeedToRepeatCommand();
        viewCommands.beforeApply(needToRepeatCommand);

        if (hasNotView()) return;

        for (var view : views) {
            view.showRetry();
        }

        viewCommands.afterApply(needToRepeatCommand);
    }

    /**
     * subtitleResId is a primitive int and cannot be null, while the other resource ids are
     * Integer and may be. The thirteen arguments must keep the same order in the command
     * constructor and in apply, because several neighbouring parameters share a type and a swap
     * would still compile.
     */
    @Override
    public void showInfoDialog(Integer titleResId,
                               Integer descriptionResId,
                               int subtitleResId,
                               Integer submitButtonResId,
                               Integer dismissButtonResId,
                               String title,
                               String description,
                               Function0<Unit> onSubmit,
                               Function0<Unit> onDismiss,
                               Function0<Unit> onDestroy,
                               Function0<Unit> onCancel, Function0<Unit> onFailure, boolean isCenter) {
        ShowAlertDialogCommand showAlertDialogCommand =
                new ShowAlertDialogCommand(
                        titleResId,
                        descriptionResId,
                        subtitleResId,
                        submitButtonResId,
                        dismissButtonResId,
                        title,
                        description,
                        onSubmit,
                        onDismiss,
                        onDestroy,
                        onCancel, onFailure,
                        isCenter);
        viewCommands.beforeApply(showAlertDialogCommand);

        if (hasNotView()) return;

        for (var view : views) {
            view.showInfoDialog(titleResId, descriptionResId, subtitleResId, submitButtonResId, dismissButtonResId, title, description, onSubmit, onDismiss, onDestroy, onCancel, onFailure, isCenter);
        }

        viewCommands.afterApply(showAlertDialogCommand);
    }

    /**
     * showError is SkipStrategy like showFailure, so no copy is kept for a view that attaches
     * later.
     */
    @Override
    public void showError() {
        PasswordsDifferentCommand passwordsDifferentCommand =
                new PasswordsDifferentCommand();
        viewCommands.beforeApply(passwordsDifferentCommand);

        if (hasNotView()) return;

        for (var view : views) {
            view.showError();
        }

        viewCommands.afterApply(passwordsDifferentCommand);
    }

    /**
     * The container int and the two booleans are stored beside directions, and apply passes them
     * back in this same order.
     */
    @Override
    public void showBottomSheetWithArgs(int container, boolean state, boolean disableToggle, NavDirections directions) {
        NavigateWithFlagsCommand navigateWithFlagsCommand =
                new NavigateWithFlagsCommand(container,
                        state,
                        disableToggle,
                        directions);
        viewCommands.beforeApply(navigateWithFlagsCommand);

        if (hasNotView()) return;

        for (var view : views) {
            view.showBottomSheetWithArgs(container, state, disableToggle, directions);
        }

        viewCommands.afterApply(navigateWithFlagsCommand);
    }

    /**
     * This command shares the "onNavigateSlideTop" tag with showBottomSheet's command but is a
     * separate class, so each call queues its own entry.
     */
    @Override
    public void showScreen(int containerId, boolean animated, boolean result, NavDirections directions) {
        NavigateSlideTopWithFlagsCommand navigateSlideTopWithFlagsCommand =
                new NavigateSlideTopWithFlagsCommand(
                        containerId,
                        animated,
                        result,
                        directions);
        viewCommands.beforeApply(navigateSlideTopWithFlagsCommand);

        if (hasNotView()) return;

        for (var view : views) {
            view.showScreen(containerId, animated, result, directions);
        }

        viewCommands.afterApply(navigateSlideTopWithFlagsCommand);
    }

    /**
     * Takes a single NavDirections argument, delivered now and, if no view is attached, kept for
     * one replay.
     */
    @Override
    public void showAlert(NavDirections directions) {
        NavigateSlideCommand navigateSlideCommand =
                new NavigateSlideCommand(
                        directions);
        viewCommands.beforeApply(navigateSlideCommand);

        if (hasNotView()) return;

        for (var view : views) {
            view.showAlert(directions);
        }

        viewCommands.afterApply(navigateSlideCommand);
    }

    /**
     * amountResId is a primitive int while color is a boxed Integer that may be null. Both are
     * stored exactly as given.
     */
    @Override
    public void showToastMessage(int amountResId, Integer color) {
        ShowIntSnackCommand showIntSnackCommand =
                new ShowIntSnackCommand(
                        amountResId,
                        color);
        viewCommands.beforeApply(showIntSnackCommand);

        if (hasNotView()) return;

        for (var view : views) {
            view.showToastMessage(amountResId, color);
        }

        viewCommands.afterApply(showIntSnackCommand);
    }

    /**
     * The password string reaches attached views only. Because of SkipStrategy, the queue does not
     * hold it after this method returns.
     */
    @Override
    public void showMessage(String password) {
        PasswordChangedCommand passwordChangedCommand =
                new PasswordChangedCommand(
                        password);
        viewCommands.beforeApply(passwordChangedCommand);

        if (hasNotView()) return;

        for (var view : views) {
            view.showMessage(password);
        }

        viewCommands.afterApply(passwordChangedCommand);
    }

    /**
     * isLoading is forwarded unchanged and stored in the command's progressVisible field. Under
     * SkipStrategy, a call made while detached is lost, and a view attaching afterwards does not
     * receive it.
     */
    @Override
    public void setPinCodeEnabled(boolean isLoading) {
        ChangeProgressCommand changeProgressCommand =
                new ChangeProgressCommand(
                        isLoading);
        viewCommands.beforeApply(changeProgressCommand);

        if (hasNotView()) return;

        for (var view : views) {
            view.setPinCodeEnabled(isLoading);
        }

        viewCommands.afterApply(changeProgressCommand);
    }

    @Override
    public void showLoadingIndicator(boolean enable) {
        UiAvailabilityCommand uiAvailabilityCommand =
                new UiAvailabilityCommand(
                        enable);
        // AddToEndSingleStrategy removes any earlier UiAvailabilityCommand and appends this one,
        // and afterApply leaves it in place. Example: showLoadingIndicator(true), then
        // showProgress(...), then showLoadingIndicator(false), all while detached, leave the queue
        // as [showProgress, UiAvailability(false)].
        viewCommands.beforeApply(uiAvailabilityCommand);

        if (hasNotView()) return;

        for (var view : views) {
            view.showLoadingIndicator(enable);
        }

        viewCommands.afterApply(uiAvailabilityCommand);
    }

    /**
     * hideLoading uses a separate OneExecutionStateStrategy command and does not remove the
     * UiAvailabilityCommand entry left by showLoadingIndicator. On every later attach, that entry
     * still replays showLoadingIndicator with its last flag.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand hideProgressViewCommand =
                new HideProgressViewCommand();
        viewCommands.beforeApply(hideProgressViewCommand);

        if (hasNotView()) return;

        for (var view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideProgressViewCommand);
    }

    /**
     * The text and themeMode references are stored as given for a possible single replay.
     */
    @Override
    public void showSnack(String text, ThemeMode themeMode) {
        ShowMessageSnackCommand showMessageSnackCommand =
                new ShowMessageSnackCommand(
                        text,
                        themeMode);
        viewCommands.beforeApply(showMessageSnackCommand);

        if (hasNotView()) return;

        for (var view : views) {
            view.showSnack(text, themeMode);
        }

        viewCommands.afterApply(showMessageSnackCommand);
    }

    /**
     * navigateBack is SkipStrategy: when no view is attached the request is dropped rather than
     * kept for later.
     */
    @Override
    public void navigateBack() {
        HideMessageCommand hideMessageCommand =
                new HideMessageCommand();
        viewCommands.beforeApply(hideMessageCommand);

        if (hasNotView()) return;

        for (var view : views) {
            view.navigateBack();
        }

        viewCommands.afterApply(hideMessageCommand);
    }

    /**
     * closeScreen is OneExecutionStateStrategy. A close requested while detached still reaches the
     * first view that attaches, and the entry is then removed.
     */
    @Override
    public void closeScreen() {
        InternetConnectionErrorCommand internetConnectionErrorCommand =
                new InternetConnectionErrorCommand();
        viewCommands.beforeApply(internetConnectionErrorCommand);

        if (hasNotView()) return;

        for (var view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(internetConnectionErrorCommand);
    }

    /**
     * Carries the flag given to setPinCodeEnabled. Because SkipStrategy never stores it, it is not
     * replayed from the queue.
     */
    public class ChangeProgressCommand extends ViewCommand<ChangePinCodeView> {
        public final boolean progressVisible;

        public ChangeProgressCommand(boolean progressVisible) {
            // The first argument is the command's tag. The second selects the strategy class that
            // the queue consults in beforeApply and afterApply.
            super("changeStateProgress", SkipStrategy.class);
            this.progressVisible = progressVisible;
        }

        @Override
        public void apply(ChangePinCodeView view) {
            view.setPinCodeEnabled(progressVisible);
        }
    }

    /**
     * This and the other SkipStrategy commands that follow are built and passed through
     * beforeApply and afterApply, but the queue never stores them.
     */
    public class NeedToRepeatCommand extends ViewCommand<ChangePinCodeView> {

        public NeedToRepeatCommand() {
            super("onNeedToRepeat", SkipStrategy.class);
        }

        @Override
        public void apply(ChangePinCodeView view) {
            view.showRetry();
        }
    }

    /**
     * Its apply calls showError, matching the method that creates it.
     */
    public class PasswordsDifferentCommand extends ViewCommand<ChangePinCodeView> {

        public PasswordsDifferentCommand() {
            super("onPasswordsDifferent", SkipStrategy.class);
        }

        @Override
        public void apply(ChangePinCodeView view) {
            view.showError();
        }
    }

    /**
     * Its apply calls clearInput, matching the method that creates it.
     */
    public class CodeIsEasyCommand extends ViewCommand<ChangePinCodeView> {

        public CodeIsEasyCommand() {
            super("onCodeIsEasy", SkipStrategy.class);
        }

        @Override
        public void apply(ChangePinCodeView view) {
            view.clearInput();
        }
    }

    /**
     * Its apply calls navigateBack; as a SkipStrategy command it is never replayed.
     */
    public class HideMessageCommand extends ViewCommand<ChangePinCodeView> {

        public HideMessageCommand() {
            super("onHideMessage", SkipStrategy.class);
        }

        @Override
        public void apply(ChangePinCodeView view) {
            view.navigateBack();
        }
    }

    public class FailureCommand extends ViewCommand<ChangePinCodeView> {

        public FailureCommand() {
            super("onFailure", SkipStrategy.class);
        }

        @Override
        public void apply(ChangePinCodeView view) {
            view.showFailure();
        }
    }

    /**
     * Its apply calls showContent, the method that builds it.
     */
    public class SuccessfulCommand extends ViewCommand<ChangePinCodeView> {

        public SuccessfulCommand() {
            super("onSuccessful", SkipStrategy.class);
        }

        @Override
        public void apply(ChangePinCodeView view) {
            view.showContent();
        }
    }

    public class PasswordChangedCommand extends ViewCommand<ChangePinCodeView> {
        public final String password;

        /**
         * The stored string is read only by apply, which passes it to showMessage.
         */
        public PasswordChangedCommand(String password) {
            super("onPasswordChanged", SkipStrategy.class);
            this.password = password;
        }

        @Override
        public void apply(ChangePinCodeView view) {
            view.showMessage(password);
        }
    }

    public class FirstAttachCommand extends ViewCommand<ChangePinCodeView> {

        public FirstAttachCommand() {
            // Under OneExecutionStateStrategy, beforeApply appends this command and afterApply
            // removes it. It therefore lives in the queue only between a call made while detached
            // and the replay that follows an attach.
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ChangePinCodeView view) {
            view.dismissDialog();
        }
    }

    public class NavTypeCommand extends ViewCommand<ChangePinCodeView> {
        /**
         * The NavType passed to navigateTo, handed back unchanged on replay.
         */
        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(ChangePinCodeView view) {
            view.navigateTo(navType);
        }
    }

    public class ShowIntSnackCommand extends ViewCommand<ChangePinCodeView> {
        public final int amountResId;
        public final Integer color;

        public ShowIntSnackCommand(int amountResId, Integer color) {
            // Four snack commands share the "showSnack" tag. Each is a OneExecutionStateStrategy
            // entry that is appended and removed on its own, so two snacks requested while
            // detached both replay.
            super("showSnack", OneExecutionStateStrategy.class);
            this.amountResId = amountResId;
            this.color = color;
        }

        @Override
        public void apply(ChangePinCodeView view) {
            view.showToastMessage(amountResId, color);
        }
    }

    public class ShowThemeSnackCommand extends ViewCommand<ChangePinCodeView> {
        public final int msgResId;
        public final ThemeMode themeMode;
        /**
         * Holds the dismissal callback reference until the command is removed after its one
         * execution.
         */
        public final Function0<Unit> onDismiss;

        public ShowThemeSnackCommand(int msgResId, ThemeMode themeMode, Function0<Unit> onDismiss) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.msgResId = msgResId;
            this.themeMode = themeMode;
            this.onDismiss = onDismiss;
        }

        @Override
        public void apply(ChangePinCodeView view) {
            view.showThemedDialog(msgResId, themeMode, onDismiss);
        }
    }

    public class ShowMessageSnackCommand extends ViewCommand<ChangePinCodeView> {
        public final String message;
        public final ThemeMode themeMode;

        public ShowMessageSnackCommand(String message, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(ChangePinCodeView view) {
            view.showSnack(message, themeMode);
        }
    }

    public class ShowSnackWithViewCommand extends ViewCommand<ChangePinCodeView> {
        public final Integer messageResId;
        public final String message;
        public final Integer actionResId;
        /**
         * Holds the anchor View reference for as long as the command sits in the queue.
         */
        public final View anchor;
        public final int duration;
        public final int backgroundColor;
        public final boolean dismissOnTap;
        public final Function0<Unit> onDismiss;

        public ShowSnackWithViewCommand(Integer messageResId, String message, Integer actionResId, View anchor, int duration, int backgroundColor, boolean dismissOnTap, Function0<Unit> onDismiss) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.message = message;
            this.actionResId = actionResId;
            this.anchor = anchor;
            this.duration = duration;
            this.backgroundColor = backgroundColor;
            this.dismissOnTap = dismissOnTap;
            this.onDismiss = onDismiss;
        }

        @Override
        public void apply(ChangePinCodeView view) {
            view.showSnackBar(messageResId, message, actionResId, anchor, duration, backgroundColor, dismissOnTap, onDismiss);
        }
    }

    public class UiAvailabilityCommand extends ViewCommand<ChangePinCodeView> {
        public final boolean visible;

        public UiAvailabilityCommand(boolean visible) {
            // This is the only command here using AddToEndSingleStrategy, so the newest visibility
            // flag is replayed on every attach, not just the first.
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ChangePinCodeView view) {
            view.showLoadingIndicator(visible);
        }
    }

    public class ShowProgressViewCommand extends ViewCommand<ChangePinCodeView> {

        /**
         * Each field mirrors a showProgress parameter one to one, so replay reproduces the
         * original call.
         */
        public final int max;
        public final int current;
        public final boolean cancelable;
        public final boolean indeterminate;

        public ShowProgressViewCommand(int max,
                                int current,
                                boolean cancelable,
                                boolean indeterminate) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.max = max;
            this.current = current;
            this.cancelable = cancelable;
            this.indeterminate = indeterminate;
        }

        @Override
        public void apply(ChangePinCodeView view) {
            view.showProgress(max, current, cancelable, indeterminate);
        }
    }

    public class HideProgressViewCommand extends ViewCommand<ChangePinCodeView> {
        public HideProgressViewCommand() {
            // Its apply calls hideLoading, and the command is removed after one execution.
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ChangePinCodeView view) {
            view.hideLoading();
        }
    }

    public class ShowAlertDialogCommand extends ViewCommand<ChangePinCodeView> {
        
        public final Integer titleResId;
        public final Integer descriptionResId;
        /**
         * Kept as a primitive int to match the view method, so replay always passes a concrete
         * value.
         */
        public final int subtitleResId;
        public final Integer submitButtonResId;
        public final Integer dismissButtonResId;
        public final String title;
        public final String description;
        public final Function0<Unit> onSubmit;
        public final Function0<Unit> onDismiss;
        public final Function0<Unit> onDestroy;
        public final Function0<Unit> onCancel;
        public final Function0<Unit> onFailure;
        public final boolean isCenter;

        public ShowAlertDialogCommand(Integer titleResId,
                               Integer descriptionResId,
                               int subtitleResId,
                               Integer submitButtonResId,
                               Integer dismissButtonResId,
                               String title,
                               String description,
                               Function0<Unit> onSubmit,
                               Function0<Unit> onDismiss,
                               Function0<Unit> onDestroy,
                               Function0<Unit> onCancel,
                               Function0<Unit> onFailure,
                               boolean isCenter) {
            // OneExecutionStateStrategy: an alert requested while detached appears once on the
            // next attach.
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.descriptionResId = descriptionResId;
            this.subtitleResId = subtitleResId;
            this.submitButtonResId = submitButtonResId;
            this.dismissButtonResId = dismissButtonResId;
            this.title = title;
            this.description = description;
            this.onSubmit = onSubmit;
            this.onDismiss = onDismiss;
            this.onDestroy = onDestroy;
            this.onCancel = onCancel;
            this.onFailure = onFailure;
            this.isCenter = isCenter;
        }

        @Override
        public void apply(ChangePinCodeView view) {
            view.showInfoDialog(
                    titleResId,
                    descriptionResId,
                    subtitleResId,
                    submitButtonResId,
                    dismissButtonResId,
                    title,
                    description,
                    onSubmit,
                    onDismiss,
                    onDestroy,
                    onCancel,
                    onFailure,
                    isCenter
            );
        }
    }

    public class NavControllerUpCommand extends ViewCommand<ChangePinCodeView> {
        public NavControllerUpCommand() {
            // Its apply calls hideProgress; the command is appended on call and removed after its
            // single execution.
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ChangePinCodeView view) {
            view.hideProgress();
        }
    }

    public class PopBackStackCommand extends ViewCommand<ChangePinCodeView> {
        public final int requestKey;
        public final boolean limitCorrect;
        /**
         * The wildcard lets a callback typed for Boolean or any of its supertypes be stored and
         * passed back to showToggle.
         */
        public final Function1<? super Boolean, Unit> result;

        public PopBackStackCommand(int requestKey, boolean limitCorrect, Function1<? super Boolean, Unit> result) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.requestKey = requestKey;
            this.limitCorrect = limitCorrect;
            this.result = result;
        }

        @Override
        public void apply(ChangePinCodeView view) {
            view.showToggle(requestKey, limitCorrect, result);
        }
    }

    public class InternetConnectionErrorCommand extends ViewCommand<ChangePinCodeView> {
        public InternetConnectionErrorCommand() {
            // Its apply calls closeScreen, the method that builds it, for a single execution.
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ChangePinCodeView view) {
            view.closeScreen();
        }
    }

    public class NavigateCommand extends ViewCommand<ChangePinCodeView> {
        public final NavDirections directions;

        public NavigateCommand(NavDirections directions) {
            // Shares the "onNavigate" tag with NavigateWithFlagsCommand, but holds only directions
            // and replays showDialog.
            super("onNavigate", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(ChangePinCodeView view) {
            view.showDialog(directions);
        }
    }

    public class NavigateWithFlagsCommand extends ViewCommand<ChangePinCodeView> {
        public final int container;
        public final boolean state;
        public final boolean disableToggle;
        public final NavDirections directions;

        public NavigateWithFlagsCommand(int container,
                                 boolean state,
                                 boolean disableToggle,
                                 NavDirections directions) {
            // Its apply forwards the stored arguments to showBottomSheetWithArgs in their original
            // order.
            super("onNavigate", OneExecutionStateStrategy.class);
            this.container = container;
            this.state = state;
            this.disableToggle = disableToggle;
            this.directions = directions;
        }

        @Override
        public void apply(ChangePinCodeView view) {
            view.showBottomSheetWithArgs(container, state, disableToggle, directions);
        }
    }

    public class NavigateSlideCommand extends ViewCommand<ChangePinCodeView> {
        public final NavDirections directions;

        public NavigateSlideCommand(NavDirections directions) {
            // Its apply calls showAlert with the stored directions for one replay.
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(ChangePinCodeView view) {
            view.showAlert(directions);
        }
    }

    public class NavigateSlideTopCommand extends ViewCommand<ChangePinCodeView> {
        public final NavDirections directions;

        public NavigateSlideTopCommand(NavDirections directions) {
            // Shares the "onNavigateSlideTop" tag with NavigateSlideTopWithFlagsCommand, but holds
            // only directions and replays showBottomSheet.
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(ChangePinCodeView view) {
            view.showBottomSheet(directions);
        }
    }

    public class NavigateSlideTopWithFlagsCommand extends ViewCommand<ChangePinCodeView> {
        public final int containerId;
        public final boolean animated;
        public final boolean result;
        public final NavDirections directions;

        public NavigateSlideTopWithFlagsCommand(int containerId,
                                         boolean animated,
                                         boolean result,
                                         NavDirections directions) {
            // Stores containerId, animated and result next to directions, and its apply forwards
            // all four to showScreen in the order received.
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.containerId = containerId;
            this.animated = animated;
            this.result = result;
            this.directions = directions;
        }

        @Override
        public void apply(ChangePinCodeView view) {
            view.showScreen(containerId, animated, result, directions);
        }
    }
}
