/*
 * Buffers and forwards calls to the PIN-code activation view through Moxy. Each
 * ActivationPinCodeView method wraps its arguments in one of the nested ViewCommand classes. It
 * then passes the command to the inherited viewCommands queue, calls the same method on every
 * attached view, and reports the command as applied. The strategy class given in each command's
 * constructor decides what the queue keeps. SkipStrategy commands are never stored,
 * OneExecutionStateStrategy commands wait until delivered once, and AddToEndSingleStrategy keeps
 * the newest command of its class for every later attach. On attach, Moxy replays stored commands
 * through their apply methods, which re-invoke the same view method with the captured arguments.
 */
package com.qualeto.android.presentation.view.card_account.activation.pin_code;

import android.view.View;

import androidx.annotation.NonNull;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import androidx.navigation.NavDirections;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Implements the view interface itself so a presenter can treat it as its view. Every method below
 * shares the inherited views set and viewCommands queue, and each follows the same beforeApply,
 * attached-view check, fan-out and afterApply sequence.
 */
public class PinCodeViewState extends MvpViewState<ActivationPinCodeView> implements ActivationPinCodeView {
    @Override
    public void hideProgress() {
        // The command that carries hideProgress is NavControllerUpCommand, whose apply calls
        // hideProgress again. Here and throughout, a method is paired with its command by the
        // command's apply body, not by the class name.
        NavControllerUpCommand navControllerUpCommand = new NavControllerUpCommand();
        // beforeApply has to run before the attached-view check. With the one-execution strategy
        // it queues the command, which is what lets a call made while detached reach the next view
        // that attaches.
        PinCodeViewState.this.viewCommands.beforeApply(navControllerUpCommand);

        // Returning here also skips afterApply, so a queued command stays pending for replay. For
        // a SkipStrategy command this return simply drops the call.
        if (hasNotView()) return;
        for (ActivationPinCodeView view : views) {
            view.hideProgress();
        }

        // afterApply lets the one-execution strategy remove this instance now that every attached
        // view has run it, so a later attach does not repeat it.
        PinCodeViewState.this.viewCommands.afterApply(navControllerUpCommand);
    }

    @Override
    public void showThemedDialog(final int messageResId, @NotNull final ThemeMode themeMode, final @NotNull Function0<Unit> action) {
        // The message resource id, theme and action lambda are captured by ShowSnackActionCommand.
        // It uses one-execution, so with no view attached they wait in the queue until the next
        // attach.
        ShowSnackActionCommand showSnackActionCommand = new ShowSnackActionCommand(messageResId, themeMode, action);
        PinCodeViewState.this.viewCommands.beforeApply(showSnackActionCommand);
        if (hasNotView()) return;
        for (ActivationPinCodeView view : views) {
            view.showThemedDialog(messageResId, themeMode, action);
        }

        PinCodeViewState.this.viewCommands.afterApply(showSnackActionCommand);
    }

    @Override
    public void showFailure() {
        // FailureCommand uses SkipStrategy, so beforeApply stores nothing. A failure reported
        // while no view is attached is lost rather than replayed.
        FailureCommand failureCommand = new FailureCommand();
        PinCodeViewState.this.viewCommands.beforeApply(failureCommand);

        if (hasNotView()) return;
        for (ActivationPinCodeView view : views) {
            view.showFailure();
        }

        PinCodeViewState.this.viewCommands.afterApply(failureCommand);
    }

    @Override
    public void showToggle(final int destinationId, final boolean inclusive, final @NotNull Function1<? super Boolean, Unit> callback) {
        // PopBackStackCommand stores the destination id, the inclusive flag and the callback. This
        // class only forwards the callback and never invokes it.
        PopBackStackCommand popBackStackCommand = new PopBackStackCommand(destinationId, inclusive, callback);
        PinCodeViewState.this.viewCommands.beforeApply(popBackStackCommand);

        if (hasNotView()) return;
        for (ActivationPinCodeView pinCodeView : views) {
            pinCodeView.showToggle(destinationId, inclusive, callback);
        }

        PinCodeViewState.this.viewCommands.afterApply(popBackStackCommand);
    }

    @Override
    public void showBottomSheet(@NotNull NavDirections navDirections) {
        // NavigateSlideTopCommand carries showBottomSheet, and the NavDirections reference is held
        // by the command until it is delivered.
        NavigateSlideTopCommand navigateSlideTopCommand = new NavigateSlideTopCommand(navDirections);
        PinCodeViewState.this.viewCommands.beforeApply(navigateSlideTopCommand);
        if (hasNotView()) return;
        for (ActivationPinCodeView view : views) {
            view.showBottomSheet(navDirections);
        }

        PinCodeViewState.this.viewCommands.afterApply(navigateSlideTopCommand);
    }

    @Override
    public void navigateTo(final NavType navType) {
        // navType has no nullness annotation, and a null value is stored and forwarded unchanged.
        NavTypeCommand navTypeCommand = new NavTypeCommand(navType);
        PinCodeViewState.this.viewCommands.beforeApply(navTypeCommand);

        if (hasNotView()) return;
        for (ActivationPinCodeView view : views) {
            view.navigateTo(navType);
        }

        PinCodeViewState.this.viewCommands.afterApply(navTypeCommand);
    }

    @Override
    public void showContent() {
        // SuccessfulCommand is skip-strategy, so showContent reaches only the views attached at
        // the moment of the call.
        SuccessfulCommand successfulCommand = new SuccessfulCommand();
        PinCodeViewState.this.viewCommands.beforeApply(successfulCommand);
        if (hasNotView()) return;
        for (ActivationPinCodeView view : views) {
            view.showContent();
        }

        PinCodeViewState.this.viewCommands.afterApply(successfulCommand);
    }

    @Override
    public void clearInput() {
        // clearInput travels as CodeIsEasyCommand with SkipStrategy, so clearing the input is
        // never replayed to a view that attaches later.
        CodeIsEasyCommand codeIsEasyCommand = new CodeIsEasyCommand();
        PinCodeViewState.this.viewCommands.beforeApply(codeIsEasyCommand);
        if (hasNotView()) return;
        for (ActivationPinCodeView view : views) {
            view.clearInput();
        }

        PinCodeViewState.this.viewCommands.afterApply(codeIsEasyCommand);
    }

    @Override
    public void showDialog(@Nullable NavDirections navDirections) {
        // NavigateCommand accepts null directions and passes them through as is. It shares the
        // onNavigate tag with NavigateWithAnimationCommand, but the one-execution strategy removes
        // queued entries by instance, so each is delivered separately.
        NavigateCommand navigateCommand = new NavigateCommand(navDirections);
        PinCodeViewState.this.viewCommands.beforeApply(navigateCommand);
        if (hasNotView()) return;
        for (ActivationPinCodeView pinCodeView : views) {
            pinCodeView.showDialog(navDirections);
        }

        PinCodeViewState.this.viewCommands.afterApply(navigateCommand);
    }

    @Override
    public void showSnackBar(@Nullable Integer resId, @NotNull String message, @Nullable Integer actionResId, @Nullable View anchorView, int duration, int gravity, boolean consumeClick, @Nullable Function0<Unit> action) {
        // All eight arguments are captured, including the anchor View and the optional click
        // action. While the command waits in the queue it keeps that View reference reachable.
        ShowSnackViewCommand showSnackViewCommand = new ShowSnackViewCommand(resId, message, actionResId, anchorView, duration, gravity, consumeClick, action);
        PinCodeViewState.this.viewCommands.beforeApply(showSnackViewCommand);
        if (hasNotView()) return;
        for (ActivationPinCodeView pinCodeView : views) {
            pinCodeView.showSnackBar(resId, message, actionResId, anchorView, duration, gravity, consumeClick, action);
        }

        PinCodeViewState.this.viewCommands.afterApply(showSnackViewCommand);
    }


    @Override
    public void showProgress(final int from, final int to, final boolean val, final boolean show) {
        // The four values go to the view untouched. For example, showProgress(0, 100, true, true)
        // with no view attached is queued, and on the next attach apply calls showProgress(0, 100,
        // true, true) exactly once.
        ShowProgressCommand showProgressCommand = new ShowProgressCommand(from, to, val, show);
        PinCodeViewState.this.viewCommands.beforeApply(showProgressCommand);
        if (hasNotView()) return;
        for (ActivationPinCodeView pinCodeView : views) {
            pinCodeView.showProgress(from, to, val, show);
        }
        PinCodeViewState.this.viewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void dismissDialog() {
        // dismissDialog is carried by FirstAttachCommand with the one-execution strategy. A
        // dismissal requested while detached is therefore applied once when a view next attaches.
        FirstAttachCommand firstAttachCommand = new FirstAttachCommand();

        PinCodeViewState.this.viewCommands.beforeApply(firstAttachCommand);

        if (hasNotView()) return;
        for (ActivationPinCodeView view : views) {
            view.dismissDialog();
        }

        PinCodeViewState.this.viewCommands.afterApply(firstAttachCommand);
    }

    @Override
    public void showRetry() {
        // RepeatCommand is skip-strategy, so showRetry is delivered only to views that are
        // attached now.
        RepeatCommand repeatCommand = new RepeatCommand();
        PinCodeViewState.this.viewCommands.beforeApply(repeatCommand);

        if (hasNotView()) return;
        for (ActivationPinCodeView view : views) {
            view.showRetry();
        }

        PinCodeViewState.this.viewCommands.afterApply(repeatCommand);
    }

    @Override
    public void showInfoDialog(@Nullable final Integer title, @Nullable final Integer message, final int icon, @Nullable final Integer positiveButton, @Nullable final Integer negativeButton, @Nullable final String titleText, @Nullable final String messageText, @Nullable final Function0<Unit> onPositive, @Nullable final Function0<Unit> onNegative, @Nullable final Function0<Unit> onNeutral, @Nullable Function0<Unit> onCancel, @Nullable final Function0<Unit> onDismiss, final boolean cancellable) {
        // The thirteen arguments are copied in the same order into ShowAlertDialogCommand. Replay
        // shows the same dialog only because the constructor, the fields and apply keep that order
        // aligned with this call.
        ShowAlertDialogCommand showAlertDialogCommand = new ShowAlertDialogCommand(title, message, icon, positiveButton, negativeButton, titleText, messageText, onPositive, onNegative, onNeutral, onCancel, onDismiss, cancellable);
        PinCodeViewState.this.viewCommands.beforeApply(showAlertDialogCommand);

        if (hasNotView()) return;
        for (ActivationPinCodeView pinCodeView : views) {
            pinCodeView.showInfoDialog(title, message, icon, positiveButton, negativeButton, titleText, messageText, onPositive, onNegative, onNeutral, onCancel, onDismiss, cancellable);
        }

        PinCodeViewState.this.viewCommands.afterApply(showAlertDialogCommand);
    }

    @Override
    public void showError() {
        // showError maps to PasswordsDifferentCommand, which uses SkipStrategy and is never
        // queued.
        PasswordsDifferentCommand passwordsDifferentCommand = new PasswordsDifferentCommand();
        PinCodeViewState.this.viewCommands.beforeApply(passwordsDifferentCommand);
        if (hasNotView()) return;

        for (ActivationPinCodeView view : views) {
            view.showError();
        }

        PinCodeViewState.this.viewCommands.afterApply(passwordsDifferentCommand);
    }

    @Override
    public void showBottomSheetWithArgs(final int id, final boolean animated, final boolean isNeedCloseCurrent, final @NotNull NavDirections directions) {
        // Maps to NavigateWithAnimationCommand, tagged onNavigate, even though showScreen takes
        // the same four arguments and maps to a different command.
        NavigateWithAnimationCommand command = new NavigateWithAnimationCommand(id, animated, isNeedCloseCurrent, directions);
        PinCodeViewState.this.viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (ActivationPinCodeView view : views) {
            view.showBottomSheetWithArgs(id, animated, isNeedCloseCurrent, directions);
        }

        PinCodeViewState.this.viewCommands.afterApply(command);
    }

    @Override
    public void showScreen(final int id, final boolean animated, final boolean isNeedCloseCurrent, final @NotNull NavDirections navDirections) {
        // NavigateSlideTopWithArgsCommand shares the onNavigateSlideTop tag with the command
        // behind showBottomSheet. Under one-execution both are queued independently.
        NavigateSlideTopWithArgsCommand navigateSlideTopWithArgsCommand =
                new NavigateSlideTopWithArgsCommand(id, animated, isNeedCloseCurrent, navDirections);
        PinCodeViewState.this.viewCommands.beforeApply(navigateSlideTopWithArgsCommand);

        if (hasNotView()) return;
        for (ActivationPinCodeView view : views) {
            view.showScreen(id, animated, isNeedCloseCurrent, navDirections);
        }

        PinCodeViewState.this.viewCommands.afterApply(navigateSlideTopWithArgsCommand);
    }

    @Override
    public void showAlert(@NotNull NavDirections navDirections) {
        // NavigateSlideCommand carries showAlert and is kept until a view receives it once.
        NavigateSlideCommand navigateSlideCommand = new NavigateSlideCommand(navDirections);
        PinCodeViewState.this.viewCommands.beforeApply(navigateSlideCommand);
        if (hasNotView()) return;
        for (ActivationPinCodeView view : views) {
            view.showAlert(navDirections);
        }

        PinCodeViewState.this.viewCommands.afterApply(navigateSlideCommand);
    }

    @Override
    public void showToastMessage(int resId, @Nullable Integer actionTextResId) {
        // actionTextResId may be null. It is stored in the command field named messageResId and
        // comes back as the second argument on replay.
        ShowSnackResourceCommand showSnackResourceCommand = new ShowSnackResourceCommand(resId, actionTextResId);
        PinCodeViewState.this.viewCommands.beforeApply(showSnackResourceCommand);
        if (hasNotView()) return;
        for (ActivationPinCodeView view : views) {
            view.showToastMessage(resId, actionTextResId);
        }
        PinCodeViewState.this.viewCommands.afterApply(showSnackResourceCommand);
    }

    @Override
    public void showMessage(String message) {
        // The message text is stored in PasswordChangedCommand's field named password. Because
        // that command is skip-strategy, the text is never kept for later views.
        PasswordChangedCommand passwordChangedCommand = new PasswordChangedCommand(message);
        PinCodeViewState.this.viewCommands.beforeApply(passwordChangedCommand);
        if (hasNotView()) return;
        for (ActivationPinCodeView view : views) {
            view.showMessage(message);
        }

        PinCodeViewState.this.viewCommands.afterApply(passwordChangedCommand);
    }

    @Override
    public void setPinCodeEnabled(boolean enabled) {
        // enabled is stored in ProgressStateCommand.visible. Under one-execution, a value set
        // while detached is applied once on attach and then forgotten, so a view attaching after
        // that sees no stored value.
        ProgressStateCommand progressStateCommand = new ProgressStateCommand(enabled);
        PinCodeViewState.this.viewCommands.beforeApply(progressStateCommand);
        if (hasNotView()) return;
        for (ActivationPinCodeView view : views) {
            view.setPinCodeEnabled(enabled);
        }

        PinCodeViewState.this.viewCommands.afterApply(progressStateCommand);
    }


    @Override
    public void showLoadingIndicator(final boolean available) {
        // UiAvailabilityCommand is the only command here using AddToEndSingleStrategy. Each call
        // replaces the previously stored UiAvailabilityCommand and the new one stays stored after
        // delivery, so every view that attaches later, such as a recreated one, receives the
        // latest flag.
        UiAvailabilityCommand uiAvailabilityCommand = new UiAvailabilityCommand(available);
        PinCodeViewState.this.viewCommands.beforeApply(uiAvailabilityCommand);
        if (hasNotView()) return;
        for (ActivationPinCodeView view : views) {
            view.showLoadingIndicator(available);
        }

        PinCodeViewState.this.viewCommands.afterApply(uiAvailabilityCommand);
    }

    @Override
    public void hideLoading() {
        // HideProgressCommand and ShowProgressCommand are separate one-execution entries. When
        // both are queued while detached, they replay in the order the calls were made.
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        PinCodeViewState.this.viewCommands.beforeApply(hideProgressCommand);
        if (hasNotView()) return;
        for (ActivationPinCodeView view : views) {
            view.hideLoading();
        }

        PinCodeViewState.this.viewCommands.afterApply(hideProgressCommand);
    }

    @Override
    public void showSnack(@NotNull final String message, @NotNull final ThemeMode themeMode) {
        // The local variable message2 holds the command object, not text. The message and theme go
        // into ShowSnackMessageCommand.
        ShowSnackMessageCommand message2 = new ShowSnackMessageCommand(message, themeMode);
        PinCodeViewState.this.viewCommands.beforeApply(message2);

        if (hasNotView()) return;
        for (ActivationPinCodeView view : views) {
            view.showSnack(message, themeMode);
        }

        PinCodeViewState.this.viewCommands.afterApply(message2);
    }

    @Override
    public void navigateBack() {
        // navigateBack is carried by HideMessageCommand with SkipStrategy, so a back navigation
        // requested with no view attached is dropped.
        HideMessageCommand hideMessageCommand = new HideMessageCommand();
        PinCodeViewState.this.viewCommands.beforeApply(hideMessageCommand);
        if (hasNotView()) return;
        for (ActivationPinCodeView view : views) {
            view.navigateBack();
        }

        PinCodeViewState.this.viewCommands.afterApply(hideMessageCommand);
    }

    @Override
    public void closeScreen() {
        // closeScreen travels as NoInternetCommand, tagged onInternetConnectionError and
        // one-execution. A close requested while detached waits for the next attach.
        NoInternetCommand noInternetCommand = new NoInternetCommand();
        PinCodeViewState.this.viewCommands.beforeApply(noInternetCommand);
        if (hasNotView()) return;
        for (ActivationPinCodeView view : views) {
            view.closeScreen();
        }

        PinCodeViewState.this.viewCommands.afterApply(noInternetCommand);
    }

    /**
     * The nested commands are non-static inner classes, so every instance also references this
     * PinCodeViewState. This one replays setPinCodeEnabled with the stored flag.
     */
    public class ProgressStateCommand extends moxy.viewstate.ViewCommand<ActivationPinCodeView> {
        public final boolean visible;

        public ProgressStateCommand(boolean visible) {
            // The first constructor argument is the command tag and the second is the strategy
            // class. Only the strategy class affects what the queue keeps for the strategies used
            // in this file.
            super("changeStateProgress", OneExecutionStateStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(@NonNull ActivationPinCodeView view) {
            view.setPinCodeEnabled(visible);
        }
    }

    /**
     * Because of SkipStrategy this command is never queued, so replay never reaches its apply.
     * showRetry above calls the views directly.
     */
    public class RepeatCommand extends moxy.viewstate.ViewCommand<ActivationPinCodeView> {

        public RepeatCommand() {
            super("onNeedToRepeat", SkipStrategy.class);
        }

        @Override
        public void apply(@NonNull ActivationPinCodeView view) {
            view.showRetry();
        }
    }

    /**
     * Replays showError; skip-strategy like RepeatCommand, so it is only built to pass through
     * beforeApply and afterApply.
     */
    public class PasswordsDifferentCommand extends moxy.viewstate.ViewCommand<ActivationPinCodeView> {

        public PasswordsDifferentCommand() {
            super("onPasswordsDifferent", SkipStrategy.class);
        }

        @Override
        public void apply(@NonNull ActivationPinCodeView view) {
            view.showError();
        }
    }

    /**
     * Replays clearInput and has no fields, because clearInput takes no arguments.
     */
    public class CodeIsEasyCommand extends moxy.viewstate.ViewCommand<ActivationPinCodeView> {

        public CodeIsEasyCommand() {
            super("onCodeIsEasy", SkipStrategy.class);
        }

        @Override
        public void apply(@NonNull ActivationPinCodeView view) {
            view.clearInput();
        }
    }

    /**
     * Replays navigateBack; being skip-strategy, it is never stored.
     */
    public class HideMessageCommand extends moxy.viewstate.ViewCommand<ActivationPinCodeView> {

        public HideMessageCommand() {
            super("onHideMessage", SkipStrategy.class);
        }

        @Override
        public void apply(@NonNull ActivationPinCodeView view) {
            view.navigateBack();
        }
    }

    /**
     * Replays showFailure and carries no state.
     */
    public class FailureCommand extends moxy.viewstate.ViewCommand<ActivationPinCodeView> {

        public FailureCommand() {
            super("onFailure", SkipStrategy.class);
        }

        @Override
        public void apply(@NonNull ActivationPinCodeView view) {
            view.showFailure();
        }
    }

    /**
     * Replays showContent; the onSuccessful tag is a label only.
     */
    public class SuccessfulCommand extends moxy.viewstate.ViewCommand<ActivationPinCodeView> {

        public SuccessfulCommand() {
            super("onSuccessful", SkipStrategy.class);
        }

        @Override
        public void apply(@NonNull ActivationPinCodeView view) {
            view.showContent();
        }
    }

    /**
     * password holds whatever string was passed to showMessage, and apply hands it straight back
     * to showMessage.
     */
    public class PasswordChangedCommand extends moxy.viewstate.ViewCommand<ActivationPinCodeView> {
        public final String password;
        public PasswordChangedCommand(String password) {
            super("onPasswordChanged", SkipStrategy.class);
            this.password = password;
        }
        @Override
        public void apply(@NonNull ActivationPinCodeView view) {
            view.showMessage(password);
        }
    }

    /**
     * Replays dismissDialog once under one-execution, whatever the state of the screen when a view
     * attaches.
     */
    public class FirstAttachCommand extends moxy.viewstate.ViewCommand<ActivationPinCodeView> {

        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(@NonNull ActivationPinCodeView view) {
            view.dismissDialog();
        }
    }
    /**
     * Keeps the NavType given to navigateTo and passes it back unchanged on replay.
     */
    public class NavTypeCommand extends moxy.viewstate.ViewCommand<ActivationPinCodeView> {
        public final NavType navType;

        public NavTypeCommand(final NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(@NonNull ActivationPinCodeView view) {
            view.navigateTo(navType);
        }
    }

    /**
     * The first field is the message resource id. The second, despite its name, holds the nullable
     * action text resource id given to showToastMessage.
     */
    public class ShowSnackResourceCommand extends moxy.viewstate.ViewCommand<ActivationPinCodeView> {
        public final int resId;
        public final Integer messageResId;

        public ShowSnackResourceCommand(int resId, Integer messageResId) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.messageResId = messageResId;
        }

        @Override
        public void apply(@NonNull ActivationPinCodeView pinCodeView) {
            pinCodeView.showToastMessage(resId, messageResId);
        }
    }

    /**
     * Replays showThemedDialog with the stored resource id, theme and action. It is one of four
     * commands tagged showSnack.
     */
    public class ShowSnackActionCommand extends moxy.viewstate.ViewCommand<ActivationPinCodeView> {
        public final int messageResId;
        public final ThemeMode theme;
        public final Function0<Unit> action;

        public ShowSnackActionCommand(int messageResId, @NotNull final ThemeMode theme, @NotNull final Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.theme = theme;
            this.action = action;
        }

        @Override
        public void apply(@NonNull ActivationPinCodeView pinCodeView) {
            pinCodeView.showThemedDialog(messageResId, theme, action);
        }
    }

    /**
     * Replays showSnack with the stored message and theme. Its fields are final, so a queued
     * command always repeats the original text.
     */
    public class ShowSnackMessageCommand extends moxy.viewstate.ViewCommand<ActivationPinCodeView> {
        public final String message;
        public final ThemeMode theme;

        public ShowSnackMessageCommand(String message, @NotNull final ThemeMode theme) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.theme = theme;
        }

        @Override
        public void apply(@NonNull ActivationPinCodeView pinCodeView) {
            pinCodeView.showSnack(message, theme);
        }
    }

    /**
     * Mirrors showSnackBar argument by argument. Nullable resource ids, the anchor and the action
     * are kept as null when passed as null.
     */
    public class ShowSnackViewCommand extends moxy.viewstate.ViewCommand<ActivationPinCodeView> {
        public final Integer resId;
        public final String message;
        public final Integer actionResId;
        public final View anchorView;
        public final int duration;
        public final int gravity;
        public final boolean consumeClick;
        public final Function0<Unit> action;

        public ShowSnackViewCommand(@Nullable final Integer resId, @NotNull final String message, @Nullable final Integer actionResId, @Nullable final View anchorView, final int duration, final int gravity, final boolean consumeClick, @Nullable final Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.message = message;
            this.actionResId = actionResId;
            this.anchorView = anchorView;
            this.duration = duration;
            this.gravity = gravity;
            this.consumeClick = consumeClick;
            this.action = action;
        }

        @Override
        public void apply(@NonNull ActivationPinCodeView pinCodeView) {
            pinCodeView.showSnackBar(resId, message, actionResId, anchorView, duration, gravity, consumeClick, action);
        }
    }

    /**
     * Replays showLoadingIndicator. Because this command stays stored after delivery, it is the
     * state a newly attached view always receives.
     */
    public class UiAvailabilityCommand extends moxy.viewstate.ViewCommand<ActivationPinCodeView> {
        public final boolean available;

        public UiAvailabilityCommand(boolean available) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(@NonNull ActivationPinCodeView view) {
            view.showLoadingIndicator(available);
        }
    }

    /**
     * Holds the four showProgress arguments in declaration order, and apply passes them back in
     * that same order.
     */
    public class ShowProgressCommand extends moxy.viewstate.ViewCommand<ActivationPinCodeView> {
        public final int from;
        public final int to;
        public final boolean val;
        public final boolean show;

        public ShowProgressCommand(int from, int to, boolean val, boolean show) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.from = from;
            this.to = to;
            this.val = val;
            this.show = show;
        }

        @Override
        public void apply(@NonNull ActivationPinCodeView pinCodeView) {
            pinCodeView.showProgress(from, to, val, show);
        }
    }

    /**
     * Replays hideLoading; the hideProgressView tag pairs in name with showProgressView but has no
     * effect under one-execution.
     */
    public class HideProgressCommand extends moxy.viewstate.ViewCommand<ActivationPinCodeView> {

        public HideProgressCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(@NonNull ActivationPinCodeView pinCodeView) {
            pinCodeView.hideLoading();
        }
    }

    /**
     * Title and message can arrive as nullable resource ids or as literal texts. All five
     * callbacks are nullable and forwarded unchanged for the view to interpret.
     */
    public class ShowAlertDialogCommand extends moxy.viewstate.ViewCommand<ActivationPinCodeView> {
        public final Integer title;
        public final Integer message;
        public final int icon;
        public final Integer positiveButton;
        public final Integer negativeButton;

        public final String titleText;

        public final String messageText;

        public final Function0<Unit> onPositive;
        public final Function0<Unit> onNegative;
        public final Function0<Unit> onNeutral;
        public final Function0<Unit> onCancel;
        public final Function0<Unit> onDismiss;
        public final boolean cancellable;

        public ShowAlertDialogCommand(@Nullable final Integer title, @Nullable final Integer message, final int icon, @Nullable final Integer positiveButton, @Nullable final Integer negativeButton, @Nullable final String titleText, @Nullable final String messageText, @Nullable final Function0<Unit> onPositive, @Nullable final Function0<Unit> onNegative, @Nullable final Function0<Unit> onNeutral, @Nullable Function0<Unit> onCancel, @Nullable final Function0<Unit> onDismiss, final boolean cancellable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.title = title;
            this.message = message;
            this.icon = icon;
            this.positiveButton = positiveButton;
            this.negativeButton = negativeButton;
            this.titleText = titleText;
            this.messageText = messageText;
            this.onPositive = onPositive;
            this.onNegative = onNegative;
            this.onNeutral = onNeutral;
            this.onCancel = onCancel;
            this.onDismiss = onDismiss;
            this.cancellable = cancellable;
        }

        @Override
        public void apply(@NonNull ActivationPinCodeView pinCodeView) {
            pinCodeView.showInfoDialog(title, message, icon, positiveButton, negativeButton, titleText, messageText, onPositive, onNegative, onNeutral, onCancel, onDismiss, cancellable);
        }
    }


    /**
     * Replays hideProgress; no arguments are captured.
     */
    public class NavControllerUpCommand extends moxy.viewstate.ViewCommand<ActivationPinCodeView> {

        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(@NonNull ActivationPinCodeView pinCodeView) {
            pinCodeView.hideProgress();
        }
    }

    /**
     * Holds the pop target id, the inclusive flag and a callback taking a Boolean. On replay all
     * three go back to showToggle.
     */
    public class PopBackStackCommand extends moxy.viewstate.ViewCommand<ActivationPinCodeView> {
        public final int destinationId;
        public final boolean inclusive;
        public final Function1<? super Boolean, Unit> callback;

        public PopBackStackCommand(int destinationId, boolean inclusive, @NotNull final Function1<? super Boolean, Unit> callback) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.inclusive = inclusive;
            this.callback = callback;
        }

        @Override
        public void apply(@NonNull ActivationPinCodeView pinCodeView) {
            pinCodeView.showToggle(destinationId, inclusive, callback);
        }
    }

    /**
     * Replays closeScreen; the tag string does not influence delivery.
     */
    public class NoInternetCommand extends moxy.viewstate.ViewCommand<ActivationPinCodeView> {

        public NoInternetCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(@NonNull ActivationPinCodeView pinCodeView) {
            pinCodeView.closeScreen();
        }
    }

    /**
     * destination may be null. Replay passes it to showDialog without checking it.
     */
    public class NavigateCommand extends moxy.viewstate.ViewCommand<ActivationPinCodeView> {
        public final NavDirections destination;

        public NavigateCommand(@Nullable NavDirections destination) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(@NonNull ActivationPinCodeView pinCodeView) {
            pinCodeView.showDialog(destination);
        }
    }

    /**
     * Stores the id, the animated flag, the flag named isNeedCloseCurrent and the directions, and
     * replays them into showBottomSheetWithArgs.
     */
    public class NavigateWithAnimationCommand extends moxy.viewstate.ViewCommand<ActivationPinCodeView> {
        public final int id;
        public final boolean animated;
        public final boolean isNeedCloseCurrent;
        public final NavDirections directions;

        public NavigateWithAnimationCommand(final int id, final boolean animated, final boolean isNeedCloseCurrent, @NotNull final NavDirections directions) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.id = id;
            this.animated = animated;
            this.isNeedCloseCurrent = isNeedCloseCurrent;
            this.directions = directions;
        }

        @Override
        public void apply(@NonNull ActivationPinCodeView pinCodeView) {
            pinCodeView.showBottomSheetWithArgs(id, animated, isNeedCloseCurrent, directions);
        }
    }

    /**
     * Replays showAlert with the stored directions.
     */
    public class NavigateSlideCommand extends moxy.viewstate.ViewCommand<ActivationPinCodeView> {
        public final NavDirections directions;

        public NavigateSlideCommand(@NotNull NavDirections directions) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(@NonNull ActivationPinCodeView pinCodeView) {
            pinCodeView.showAlert(directions);
        }
    }

    /**
     * Replays showBottomSheet with the stored directions.
     */
    public class NavigateSlideTopCommand extends moxy.viewstate.ViewCommand<ActivationPinCodeView> {
        public final NavDirections directions;

        public NavigateSlideTopCommand(@NotNull NavDirections directions) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(@NonNull ActivationPinCodeView pinCodeView) {
            pinCodeView.showBottomSheet(directions);
        }
    }

    /**
     * Replays showScreen with all four stored values. It is queued independently of
     * NavigateSlideTopCommand even though both share a tag.
     */
    public class NavigateSlideTopWithArgsCommand extends moxy.viewstate.ViewCommand<ActivationPinCodeView> {
        public final int id;
        public final boolean animated;
        public final boolean isNeedCloseCurrent;
        public final NavDirections navDirections;

        public NavigateSlideTopWithArgsCommand(final int id, final boolean animated, final boolean isNeedCloseCurrent, @NotNull final NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.id = id;
            this.animated = animated;
            this.isNeedCloseCurrent = isNeedCloseCurrent;
            this.navDirections = navDirections;
        }

        @Override
        public void apply(@NonNull ActivationPinCodeView pinCodeView) {
            pinCodeView.showScreen(id, animated, isNeedCloseCurrent, navDirections);
        }
    }

}
