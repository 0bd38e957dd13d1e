/*
 * Records each call a presenter makes on ReissueOtpView as a command object and then forwards the
 * call to every attached view. The shared viewCommands queue decides, by the strategy each command
 * names, whether the command is kept for replay. When no view is attached the call is not
 * forwarded, but the queued command remains, so Moxy can play it back when a view attaches later.
 * Every public method follows the same order: build the command, beforeApply, the attached-view
 * check, the loop over views, then afterApply. Commands on AddToEndSingleStrategy act as lasting
 * screen state; those on OneExecutionStateStrategy run once and are dropped.
 */
package com.qualeto.android.presentation.view.card_account.management.reissue.otp;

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

/**
 * Moxy view state that stands between the presenter and the screen; views and viewCommands come
 * from MvpViewState, and each interface method pairs with exactly one inner command class below.
 */
public class CardReissueOtpViewState extends MvpViewState<ReissueOtpView> implements ReissueOtpView {
    @Override
    public void hideProgress() {
        CardReissueOtpViewState.OnNavControllerUpCommand command = new CardReissueOtpViewState.OnNavControllerUpCommand();
        // beforeApply has to run before the attached-view check; otherwise a call made while no
        // view is attached would be lost instead of waiting in the queue.
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, so a OneExecutionStateStrategy command stays queued and
        // is applied once to the next view that attaches.
        if (hasNotView()) {
            return;
        }

        for (ReissueOtpView view : views) {
            view.hideProgress();
        }

        // Under OneExecutionStateStrategy, afterApply removes this command instance from the
        // queue, so a view that attaches later does not get hideProgress a second time.
        viewCommands.afterApply(command);
    }

    @Override
    public void showPhoneTitle(int titleResId, String title) {
        // SetTitleCommand uses AddToEndSingleStrategy, so only the newest title stays queued:
        // calling with (1, "A") and then (2, "B") while detached leaves only (2, "B") for the view
        // that attaches next.
        CardReissueOtpViewState.SetTitleCommand command = new CardReissueOtpViewState.SetTitleCommand(titleResId, title);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ReissueOtpView view : views) {
            view.showPhoneTitle(titleResId, title);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showThemedDialog(int messageResId, ThemeMode themeMode, Function0<Unit> action) {
        // The action lambda is stored in the command; while no view is attached it stays
        // referenced from the queue until a view attaches and the command runs.
        CardReissueOtpViewState.ShowSnackWithActionCommand command = new CardReissueOtpViewState.ShowSnackWithActionCommand(messageResId, themeMode, action);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ReissueOtpView view : views) {
            view.showThemedDialog(messageResId, themeMode, action);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showCodeSent(int cardId, String maskedPhone, long timeoutMillis) {
        // cardId, maskedPhone and timeoutMillis are captured at call time; a deferred replay
        // passes the same timeoutMillis even if time has passed since the call.
        CardReissueOtpViewState.CodeSendCommand command = new CardReissueOtpViewState.CodeSendCommand(cardId, maskedPhone, timeoutMillis);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ReissueOtpView view : views) {
            view.showCodeSent(cardId, maskedPhone, timeoutMillis);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideSuccessAnimation() {
        // CodeCheckingInProgressCommand carries no arguments, so this call queues one entry per
        // call; two calls made while detached give two hideSuccessAnimation calls on the next
        // attach.
        CardReissueOtpViewState.CodeCheckingInProgressCommand command = new CardReissueOtpViewState.CodeCheckingInProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ReissueOtpView view : views) {
            view.hideSuccessAnimation();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showToggle(int popUpToId, boolean inclusive, Function1<? super Boolean, Unit> onResult) {
        // The onResult callback travels inside OnPopBackStackCommand; each attached view gets the
        // same instance, so with two views attached it can be invoked twice.
        CardReissueOtpViewState.OnPopBackStackCommand command = new CardReissueOtpViewState.OnPopBackStackCommand(popUpToId, inclusive, onResult);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ReissueOtpView view : views) {
            view.showToggle(popUpToId, inclusive, onResult);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheet(NavDirections navDirection) {
        // navDirection is passed to every attached view in turn; nothing here checks it for null,
        // so a null value reaches showBottomSheet unchanged.
        CardReissueOtpViewState.NavigateSlideTopCommand command = new CardReissueOtpViewState.NavigateSlideTopCommand(navDirection);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ReissueOtpView view : views) {
            view.showBottomSheet(navDirection);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void navigateTo(NavType navType) {
        // SetNavTypeCommand is one-shot: once delivered it leaves the queue, so a view that
        // attaches afterwards does not get this navType again.
        CardReissueOtpViewState.SetNavTypeCommand command = new CardReissueOtpViewState.SetNavTypeCommand(navType);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ReissueOtpView view : views) {
            view.navigateTo(navType);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideTimer() {
        // hideTimer queues CodeSendingFailedCommand; because the strategy is one-shot, a timer
        // hidden before a view attaches is hidden only once, on that first attach.
        CardReissueOtpViewState.CodeSendingFailedCommand command = new CardReissueOtpViewState.CodeSendingFailedCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ReissueOtpView view : views) {
            view.hideTimer();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void flashPinSuccess() {
        // flashPinSuccess carries no state, so queued repeats replay in call order, each as a
        // separate flashPinSuccess call.
        CardReissueOtpViewState.OnSuccessfulConfirmationCommand command = new CardReissueOtpViewState.OnSuccessfulConfirmationCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ReissueOtpView view : views) {
            view.flashPinSuccess();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDialog(NavDirections navDirection) {
        // NavigateCommand shares its tag with NavigateWithOptionsCommand, but both are one-shot
        // and are removed by instance, so neither replaces the other in the queue.
        CardReissueOtpViewState.NavigateCommand command = new CardReissueOtpViewState.NavigateCommand(navDirection);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ReissueOtpView view : views) {
            view.showDialog(navDirection);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSnackBar(Integer messageResId, String message, Integer actionResId, View anchor, int duration, int gravity, boolean hasAction, Function0<Unit> action) {
        // The anchor View is held by the queued command; if no view is attached, that View
        // reference stays in the queue until the command is applied.
        CardReissueOtpViewState.ShowSnackWithViewCommand command = new CardReissueOtpViewState.ShowSnackWithViewCommand(messageResId, message, actionResId, anchor, duration, gravity, hasAction, action);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ReissueOtpView view : views) {
            view.showSnackBar(messageResId, message, actionResId, anchor, duration, gravity, hasAction, action);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPinInput() {
        // showPinInput queues CodeSendingInProgressCommand; it is not kept as state, so a
        // recreated view does not show the pin input again unless the presenter calls this once
        // more.
        CardReissueOtpViewState.CodeSendingInProgressCommand command = new CardReissueOtpViewState.CodeSendingInProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ReissueOtpView view : views) {
            view.showPinInput();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress(int progressViewId, int messageResId, boolean cancelable, boolean overlay) {
        // All four progress settings travel together; on a deferred replay the view gets them
        // exactly as passed here, e.g. (id, msg, false, true).
        CardReissueOtpViewState.ShowProgressViewCommand command = new CardReissueOtpViewState.ShowProgressViewCommand(progressViewId, messageResId, cancelable, overlay);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ReissueOtpView view : views) {
            view.showProgress(progressViewId, messageResId, cancelable, overlay);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setButtonBarVisible(boolean visible) {
        // ChangeConfirmVisibilityCommand is one-shot, so visibility set here is not reapplied when
        // a view attaches again after it has been delivered; the presenter has to send it anew.
        CardReissueOtpViewState.ChangeConfirmVisibilityCommand command = new CardReissueOtpViewState.ChangeConfirmVisibilityCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ReissueOtpView view : views) {
            view.setButtonBarVisible(visible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void startResendTimer(long timerDuration) {
        // timerDuration is stored as given; a replay after a delay still starts the timer with the
        // full original duration.
        CardReissueOtpViewState.StartTimerCommand command = new CardReissueOtpViewState.StartTimerCommand(timerDuration);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ReissueOtpView view : views) {
            view.startResendTimer(timerDuration);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void dismissDialog() {
        // dismissDialog queues OnFirstAttachCommand; being one-shot, it is applied once to the
        // first view to attach if no view is present now.
        CardReissueOtpViewState.OnFirstAttachCommand command = new CardReissueOtpViewState.OnFirstAttachCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ReissueOtpView view : views) {
            view.dismissDialog();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSuccessAnimation() {
        // Success-animation calls are not merged: showSuccessAnimation then hideSuccessAnimation
        // while detached replay in that same order on attach.
        CardReissueOtpViewState.OnOtpVerificationCompletedCommand command = new CardReissueOtpViewState.OnOtpVerificationCompletedCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ReissueOtpView view : views) {
            view.showSuccessAnimation();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setConfirmEnabled(boolean enabled) {
        // setConfirmEnabled is one-shot, unlike showLoadingIndicator: a view that reattaches after
        // delivery does not get the last enabled value back.
        CardReissueOtpViewState.SetConfirmAvailabilityCommand command = new CardReissueOtpViewState.SetConfirmAvailabilityCommand(enabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ReissueOtpView view : views) {
            view.setConfirmEnabled(enabled);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setPinLength(int codeLength) {
        // SetCodeLengthCommand uses AddToEndSingleStrategy and stays queued, so each newly
        // attached view receives the latest length; setting 4 then 6 replays only 6.
        CardReissueOtpViewState.SetCodeLengthCommand command = new CardReissueOtpViewState.SetCodeLengthCommand(codeLength);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ReissueOtpView view : views) {
            view.setPinLength(codeLength);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showInfoDialog(Integer titleResId, Integer messageResId, int iconResId, Integer positiveTextResId, Integer negativeTextResId, String title, String message, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onCancel, Function0<Unit> onDismiss, boolean cancelable) {
        // All thirteen arguments, five callbacks among them, are kept in ShowAlertDialogCommand
        // until it is applied; the Integer ids may be null and are passed on unchanged.
        CardReissueOtpViewState.ShowAlertDialogCommand command = new CardReissueOtpViewState.ShowAlertDialogCommand(titleResId, messageResId, iconResId, positiveTextResId, negativeTextResId, title, message, onPositive, onNegative, onNeutral, onCancel, onDismiss, cancelable);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ReissueOtpView view : views) {
            view.showInfoDialog(titleResId, messageResId, iconResId, positiveTextResId, negativeTextResId, title, message, onPositive, onNegative, onNeutral, onCancel, onDismiss, cancelable);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onCodeExpired() {
        // onCodeExpired forwards under the same name; its command is one-shot and leaves the queue
        // after afterApply.
        CardReissueOtpViewState.OnCodeExpiredCommand command = new CardReissueOtpViewState.OnCodeExpiredCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ReissueOtpView view : views) {
            view.onCodeExpired();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setPinInputType(int inputType) {
        // setPinInputType is kept like setPinLength: AddToEndSingleStrategy leaves the newest
        // inputType in the queue for every later attach.
        CardReissueOtpViewState.SetInputTypeCommand command = new CardReissueOtpViewState.SetInputTypeCommand(inputType);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ReissueOtpView view : views) {
            view.setPinInputType(inputType);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheetWithArgs(int actionId, boolean animated, boolean clearStack, NavDirections navDirection) {
        // Argument order (actionId, animated, clearStack, navDirection) is kept exactly between
        // this method, its command fields and the forwarded call.
        CardReissueOtpViewState.NavigateWithOptionsCommand command = new CardReissueOtpViewState.NavigateWithOptionsCommand(actionId, animated, clearStack, navDirection);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ReissueOtpView view : views) {
            view.showBottomSheetWithArgs(actionId, animated, clearStack, navDirection);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showScreen(int actionId, boolean animated, boolean clearStack, NavDirections navDirection) {
        // Same argument order as showBottomSheetWithArgs, but queued as
        // NavigateSlideTopWithOptionsCommand with the "onNavigateSlideTop" tag.
        CardReissueOtpViewState.NavigateSlideTopWithOptionsCommand command = new CardReissueOtpViewState.NavigateSlideTopWithOptionsCommand(actionId, animated, clearStack, navDirection);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ReissueOtpView view : views) {
            view.showScreen(actionId, animated, clearStack, navDirection);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showAlert(NavDirections navDirection) {
        // showAlert queues NavigateSlideCommand and forwards navDirection to each attached view.
        CardReissueOtpViewState.NavigateSlideCommand command = new CardReissueOtpViewState.NavigateSlideCommand(navDirection);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ReissueOtpView view : views) {
            view.showAlert(navDirection);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showToastMessage(int messageResId, Integer actionResId) {
        // actionResId is a boxed Integer and may be null; it reaches showToastMessage and the
        // queued command unchanged.
        CardReissueOtpViewState.ShowSnackCommand command = new CardReissueOtpViewState.ShowSnackCommand(messageResId, actionResId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ReissueOtpView view : views) {
            view.showToastMessage(messageResId, actionResId);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideForm() {
        // hideForm queues OnFinishCodeSendingCommand, a one-shot command with no arguments.
        CardReissueOtpViewState.OnFinishCodeSendingCommand command = new CardReissueOtpViewState.OnFinishCodeSendingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ReissueOtpView view : views) {
            view.hideForm();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setPinText(String code) {
        // The code string is held in the queue until delivered; with no view attached it waits
        // there for the next attach.
        CardReissueOtpViewState.OnCodeRetrievedCommand command = new CardReissueOtpViewState.OnCodeRetrievedCommand(code);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ReissueOtpView view : views) {
            view.setPinText(code);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void shakePin() {
        CardReissueOtpViewState.OnWrongCodeCommand command = new CardReissueOtpViewState.OnWrongCodeCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ReissueOtpView view : views) {
            view.shakePin();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showErrorMessage(int rootId) {
        // rootId is stored in OnPopBackStackRootCommand and forwarded to showErrorMessage.
        CardReissueOtpViewState.OnPopBackStackRootCommand command = new
                CardReissueOtpViewState.OnPopBackStackRootCommand(rootId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ReissueOtpView view : views) {
            view.showErrorMessage(rootId);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoadingIndicator(boolean enabled) {
        // OnUiAvailabilityCommand uses AddToEndSingleStrategy, so the last value stays in the
        // queue; after true then false, a reattached view receives only false.
        CardReissueOtpViewState.OnUiAvailabilityCommand command = new CardReissueOtpViewState.OnUiAvailabilityCommand(enabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ReissueOtpView view : views) {
            view.showLoadingIndicator(enabled);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        // hideLoading queues HideProgressViewCommand; it does not remove a queued
        // ShowProgressViewCommand, so a detached sequence of show then hide replays both in order.
        CardReissueOtpViewState.HideProgressViewCommand command = new CardReissueOtpViewState.HideProgressViewCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ReissueOtpView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSnack(String message, ThemeMode themeMode) {
        // message and themeMode go to showSnack as passed; this command shares the "showSnack" tag
        // with three others.
        CardReissueOtpViewState.ShowSnackMessageCommand command = new CardReissueOtpViewState.ShowSnackMessageCommand(message, themeMode);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ReissueOtpView view : views) {
            view.showSnack(message, themeMode);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void closeScreen() {
        // closeScreen queues OnInternetConnectionErrorCommand; one-shot, so it runs once, either
        // now or on the next attach.
        CardReissueOtpViewState.OnInternetConnectionErrorCommand command = new CardReissueOtpViewState.OnInternetConnectionErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ReissueOtpView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showOtpRequested() {
        // showOtpRequested queues OnCardActivationCommand, one-shot and without arguments.
        CardReissueOtpViewState.OnCardActivationCommand command = new CardReissueOtpViewState.OnCardActivationCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ReissueOtpView view : views) {
            view.showOtpRequested();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void shakePinError() {
        // shakePinError and shakePin use separate command types, so both can be queued at once and
        // replay in call order.
        CardReissueOtpViewState.OnWrongCodeExceededCommand command = new CardReissueOtpViewState.OnWrongCodeExceededCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ReissueOtpView view : views) {
            view.shakePinError();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Each command is a non-static inner class, so every queued instance also keeps a reference to
     * this view state; the constructor passes the tag and strategy to ViewCommand.
     */
    public class OnCardActivationCommand extends ViewCommand<ReissueOtpView> {
        public OnCardActivationCommand() {
            super("onCardActivation", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ReissueOtpView view) {
            view.showOtpRequested();
        }
    }

    public class SetTitleCommand extends ViewCommand<ReissueOtpView> {
        public final int titleResId;
        public final String title;

        public SetTitleCommand(int titleResId, String title) {
            // AddToEndSingleStrategy keeps only the newest command of this type in the queue,
            // which is how the title survives view recreation.
            super("setTitle", AddToEndSingleStrategy.class);
            this.titleResId = titleResId;
            this.title = title;
        }

        @Override
        public void apply(ReissueOtpView view) {
            view.showPhoneTitle(titleResId, title);
        }
    }

    public class OnCodeRetrievedCommand extends ViewCommand<ReissueOtpView> {
        public final String code;

        public OnCodeRetrievedCommand(String code) {
            // The code is kept in a final public field until apply runs, then the command is
            // dropped from the queue.
            super("onCodeRetrieved", OneExecutionStateStrategy.class);
            this.code = code;
        }

        @Override
        public void apply(ReissueOtpView view) {
            view.setPinText(code);
        }
    }

    public class SetCodeLengthCommand extends ViewCommand<ReissueOtpView> {
        public final int codeLength;

        public SetCodeLengthCommand(int codeLength) {
            // Kept as state: each view that attaches, including a recreated one, receives this
            // codeLength through apply.
            super("setCodeLength", AddToEndSingleStrategy.class);
            this.codeLength = codeLength;
        }

        @Override
        public void apply(ReissueOtpView view) {
            view.setPinLength(codeLength);
        }
    }

    public class SetInputTypeCommand extends ViewCommand<ReissueOtpView> {
        public final int inputType;

        public SetInputTypeCommand(int inputType) {
            // Same lasting strategy as SetCodeLengthCommand; inputType is passed on without
            // checks.
            super("setInputType", AddToEndSingleStrategy.class);
            this.inputType = inputType;
        }

        @Override
        public void apply(ReissueOtpView view) {
            view.setPinInputType(inputType);
        }
    }

    public class StartTimerCommand extends ViewCommand<ReissueOtpView> {
        public final long timerDuration;

        public StartTimerCommand(long timerDuration) {
            // One-shot: apply passes the stored duration, and the command is then removed from the
            // queue.
            super("startTimer", OneExecutionStateStrategy.class);
            this.timerDuration = timerDuration;
        }

        @Override
        public void apply(ReissueOtpView view) {
            view.startResendTimer(timerDuration);
        }
    }

    public class CodeSendingInProgressCommand extends ViewCommand<ReissueOtpView> {
        public CodeSendingInProgressCommand() {
            // The "codeSendingInProgress" tag is what Moxy records for this command; apply calls
            // showPinInput.
            super("codeSendingInProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ReissueOtpView view) {
            view.showPinInput();
        }
    }

    public class OnFinishCodeSendingCommand extends ViewCommand<ReissueOtpView> {
        public OnFinishCodeSendingCommand() {
            // One-shot command with no fields; apply calls hideForm.
            super("onFinishCodeSending", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ReissueOtpView view) {
            view.hideForm();
        }
    }

    public class CodeSendCommand extends ViewCommand<ReissueOtpView> {
        public final int cardId;
        public final String maskedPhone;
        public final long timeoutMillis;

        public CodeSendCommand(int cardId, String maskedPhone, long timeoutMillis) {
            // All three fields are final and set once, so a deferred apply passes exactly the
            // values given to showCodeSent.
            super("codeSend", OneExecutionStateStrategy.class);
            this.cardId = cardId;
            this.maskedPhone = maskedPhone;
            this.timeoutMillis = timeoutMillis;
        }

        @Override
        public void apply(ReissueOtpView view) {
            view.showCodeSent(cardId, maskedPhone, timeoutMillis);
        }
    }

    public class CodeSendingFailedCommand extends ViewCommand<ReissueOtpView> {
        public CodeSendingFailedCommand() {
            // apply calls hideTimer; no fields are needed because the call carries no arguments.
            super("codeSendingFailed", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ReissueOtpView view) {
            view.hideTimer();
        }
    }

    public class CodeCheckingInProgressCommand extends ViewCommand<ReissueOtpView> {
        public CodeCheckingInProgressCommand() {
            // apply calls hideSuccessAnimation; one-shot, with no fields.
            super("codeCheckingInProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ReissueOtpView view) {
            view.hideSuccessAnimation();
        }
    }

    public class OnOtpVerificationCompletedCommand extends ViewCommand<ReissueOtpView> {
        public OnOtpVerificationCompletedCommand() {
            // apply calls showSuccessAnimation; one-shot, with no fields.
            super("onOtpVerificationCompleted", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ReissueOtpView view) {
            view.showSuccessAnimation();
        }
    }

    public class OnWrongCodeCommand extends ViewCommand<ReissueOtpView> {
        public OnWrongCodeCommand() {
            // apply calls shakePin; each queued instance triggers its own shake.
            super("onWrongCode", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ReissueOtpView view) {
            view.shakePin();
        }
    }

    public class OnCodeExpiredCommand extends ViewCommand<ReissueOtpView> {
        public OnCodeExpiredCommand() {
            // apply calls onCodeExpired on the given view.
            super("onCodeExpired", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ReissueOtpView view) {
            view.onCodeExpired();
        }
    }

    public class OnWrongCodeExceededCommand extends ViewCommand<ReissueOtpView> {
        public OnWrongCodeExceededCommand() {
            // apply calls shakePinError; this command's type differs from OnWrongCodeCommand, so
            // the two are queued side by side.
            super("onWrongCodeExceeded", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ReissueOtpView view) {
            view.shakePinError();
        }
    }

    public class SetConfirmAvailabilityCommand extends ViewCommand<ReissueOtpView> {
        public final boolean enabled;

        public SetConfirmAvailabilityCommand(boolean enabled) {
            // The tag "onButtonConfirmAvailability" is set here; the strategy is one-shot, so
            // enabled is not restored on a later attach.
            super("onButtonConfirmAvailability", OneExecutionStateStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(ReissueOtpView view) {
            view.setConfirmEnabled(enabled);
        }
    }

    public class ChangeConfirmVisibilityCommand extends ViewCommand<ReissueOtpView> {
        public final boolean visible;

        public ChangeConfirmVisibilityCommand(boolean visible) {
            // One-shot: visible reaches the view once through apply and is not replayed after
            // that.
            super("changeConfirmVisibility", OneExecutionStateStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ReissueOtpView view) {
            view.setButtonBarVisible(visible);
        }
    }

    public class OnSuccessfulConfirmationCommand extends ViewCommand<ReissueOtpView> {
        public OnSuccessfulConfirmationCommand() {
            // apply calls flashPinSuccess; no fields are stored.
            super("onSuccessfulConfirmation", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ReissueOtpView view) {
            view.flashPinSuccess();
        }
    }

    public class OnPopBackStackRootCommand extends ViewCommand<ReissueOtpView> {
        public final int rootId;

        public OnPopBackStackRootCommand(int rootId) {
            // rootId is final and copied into the showErrorMessage call when apply runs.
            super("onPopBackStackRoot", OneExecutionStateStrategy.class);
            this.rootId = rootId;
        }

        @Override
        public void apply(ReissueOtpView view) {
            view.showErrorMessage(rootId);
        }
    }

    public class OnFirstAttachCommand extends ViewCommand<ReissueOtpView> {
        public OnFirstAttachCommand() {
            // apply calls dismissDialog; queued once per call while no view is attached.
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ReissueOtpView view) {
            view.dismissDialog();
        }
    }

    public class SetNavTypeCommand extends ViewCommand<ReissueOtpView> {
        public final NavType navType;

        public SetNavTypeCommand(NavType navType) {
            // navType is stored as given, null included, and passed to navigateTo in apply.
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(ReissueOtpView view) {
            view.navigateTo(navType);
        }
    }

    public class ShowSnackCommand extends ViewCommand<ReissueOtpView> {
        public final int messageResId;
        public final Integer actionResId;

        public ShowSnackCommand(int messageResId, Integer actionResId) {
            // Four commands share the "showSnack" tag; under OneExecutionStateStrategy the queue
            // adds and removes by instance, so they do not displace each other.
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.actionResId = actionResId;
        }

        @Override
        public void apply(ReissueOtpView view) {
            view.showToastMessage(messageResId, actionResId);
        }
    }

    public class ShowSnackWithActionCommand extends ViewCommand<ReissueOtpView> {
        public final int messageResId;
        public final ThemeMode themeMode;
        public final Function0<Unit> action;

        public ShowSnackWithActionCommand(int messageResId, ThemeMode themeMode, Function0<Unit> action) {
            // Holds the action lambda until apply; apply calls showThemedDialog with the three
            // stored values.
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.themeMode = themeMode;
            this.action = action;
        }

        @Override
        public void apply(ReissueOtpView view) {
            view.showThemedDialog(messageResId, themeMode, action);
        }
    }

    public class ShowSnackMessageCommand extends ViewCommand<ReissueOtpView> {
        public final String message;
        public final ThemeMode themeMode;

        public ShowSnackMessageCommand(String message, ThemeMode themeMode) {
            // apply passes message and themeMode to showSnack in the order stored.
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(ReissueOtpView view) {
            view.showSnack(message, themeMode);
        }
    }

    public class ShowSnackWithViewCommand extends ViewCommand<ReissueOtpView> {
        public final Integer messageResId;
        public final String message;
        public final Integer actionResId;
        public final View anchor;
        public final int duration;
        public final int gravity;
        public final boolean hasAction;
        public final Function0<Unit> action;

        public ShowSnackWithViewCommand(Integer messageResId, String message, Integer actionResId, View anchor, int duration, int gravity, boolean hasAction, Function0<Unit> action) {
            // Stores all eight snackbar arguments; apply forwards them in the same order to
            // showSnackBar.
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.message = message;
            this.actionResId = actionResId;
            this.anchor = anchor;
            this.duration = duration;
            this.gravity = gravity;
            this.hasAction = hasAction;
            this.action = action;
        }

        @Override
        public void apply(ReissueOtpView view) {
            view.showSnackBar(messageResId, message, actionResId, anchor, duration, gravity, hasAction, action);
        }
    }

    public class OnUiAvailabilityCommand extends ViewCommand<ReissueOtpView> {
        public final boolean enabled;

        public OnUiAvailabilityCommand(boolean enabled) {
            // Uses AddToEndSingleStrategy, unlike the other boolean commands here, so the last
            // enabled value is reapplied on each attach.
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(ReissueOtpView view) {
            view.showLoadingIndicator(enabled);
        }
    }

    public class ShowProgressViewCommand extends ViewCommand<ReissueOtpView> {
        public final int progressViewId;
        public final int messageResId;
        public final boolean cancelable;
        public final boolean overlay;

        public ShowProgressViewCommand(int progressViewId, int messageResId, boolean cancelable, boolean overlay) {
            // One-shot: the progress settings reach the view once, so a recreated view does not
            // show this progress again on its own.
            super("showProgressView", OneExecutionStateStrategy.class);
            this.progressViewId = progressViewId;
            this.messageResId = messageResId;
            this.cancelable = cancelable;
            this.overlay = overlay;
        }

        @Override
        public void apply(ReissueOtpView view) {
            view.showProgress(progressViewId, messageResId, cancelable, overlay);
        }
    }

    public class HideProgressViewCommand extends ViewCommand<ReissueOtpView> {
        public HideProgressViewCommand() {
            // apply calls hideLoading; one-shot, with no fields.
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ReissueOtpView view) {
            view.hideLoading();
        }
    }

    public class ShowAlertDialogCommand extends ViewCommand<ReissueOtpView> {
        public final Integer titleResId;
        public final Integer messageResId;
        public final int iconResId;
        public final Integer positiveTextResId;
        public final Integer negativeTextResId;
        public final String title;
        public final String message;
        public final Function0<Unit> onPositive;
        public final Function0<Unit> onNegative;
        public final Function0<Unit> onNeutral;
        public final Function0<Unit> onCancel;
        public final Function0<Unit> onDismiss;
        public final boolean cancelable;

        public ShowAlertDialogCommand(Integer titleResId, Integer messageResId, int iconResId, Integer positiveTextResId, Integer negativeTextResId, String title,
                               String message, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral,
                               Function0<Unit> onCancel, Function0<Unit> onDismiss, boolean cancelable) {
            // Every field is final and set only here; apply forwards them in constructor order to
            // showInfoDialog.
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.messageResId = messageResId;
            this.iconResId = iconResId;
            this.positiveTextResId = positiveTextResId;
            this.negativeTextResId = negativeTextResId;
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
        public void apply(ReissueOtpView view) {
            view.showInfoDialog(titleResId, messageResId, iconResId, positiveTextResId, negativeTextResId, title, message, onPositive, onNegative, onNeutral, onCancel, onDismiss, cancelable);
        }
    }

    public class OnNavControllerUpCommand extends ViewCommand<ReissueOtpView> {
        public OnNavControllerUpCommand() {
            // apply calls hideProgress; one-shot, with no fields.
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ReissueOtpView view) {
            view.hideProgress();
        }
    }

    public class OnPopBackStackCommand extends ViewCommand<ReissueOtpView> {
        public final int popUpToId;
        public final boolean inclusive;
        public final Function1<? super Boolean, Unit> onResult;

        public OnPopBackStackCommand(int popUpToId, boolean inclusive, Function1<? super Boolean, Unit> onResult) {
            // popUpToId, inclusive and onResult stay bound together until apply calls showToggle
            // with them.
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.popUpToId = popUpToId;
            this.inclusive = inclusive;
            this.onResult = onResult;
        }

        @Override
        public void apply(ReissueOtpView view) {
            view.showToggle(popUpToId, inclusive, onResult);
        }
    }

    public class OnInternetConnectionErrorCommand extends ViewCommand<ReissueOtpView> {
        public OnInternetConnectionErrorCommand() {
            // apply calls closeScreen; one-shot, with no fields.
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ReissueOtpView view) {
            view.closeScreen();
        }
    }

    /**
     * Queued only by showDialog above. The NavDirections argument is forwarded as it is.
     */
    public class NavigateCommand extends ViewCommand<ReissueOtpView> {
        public final NavDirections navDirection;

        public NavigateCommand(NavDirections navDirection) {
            // Shares the "onNavigate" tag with NavigateWithOptionsCommand; both are one-shot.
            super("onNavigate", OneExecutionStateStrategy.class);
            this.navDirection = navDirection;
        }

        @Override
        public void apply(ReissueOtpView view) {
            view.showDialog(navDirection);
        }
    }

    public class NavigateWithOptionsCommand extends ViewCommand<ReissueOtpView> {
        public final int actionId;
        public final boolean animated;
        public final boolean clearStack;
        public final NavDirections navDirection;

        public NavigateWithOptionsCommand(int actionId, boolean animated, boolean clearStack, NavDirections navDirection) {
            // apply forwards the four stored values to showBottomSheetWithArgs in the same order.
            super("onNavigate", OneExecutionStateStrategy.class);
            this.actionId = actionId;
            this.animated = animated;
            this.clearStack = clearStack;
            this.navDirection = navDirection;
        }

        @Override
        public void apply(ReissueOtpView view) {
            view.showBottomSheetWithArgs(actionId, animated, clearStack, navDirection);
        }
    }

    public class NavigateSlideCommand extends ViewCommand<ReissueOtpView> {
        public final NavDirections navDirection;

        public NavigateSlideCommand(NavDirections navDirection) {
            // apply forwards navDirection to showAlert; one-shot.
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.navDirection = navDirection;
        }

        @Override
        public void apply(ReissueOtpView view) {
            view.showAlert(navDirection);
        }
    }

    public class NavigateSlideTopCommand extends ViewCommand<ReissueOtpView> {
        public final NavDirections navDirection;

        public NavigateSlideTopCommand(NavDirections navDirection) {
            // apply forwards navDirection to showBottomSheet; shares the "onNavigateSlideTop" tag
            // with the next command.
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.navDirection = navDirection;
        }

        @Override
        public void apply(ReissueOtpView view) {
            view.showBottomSheet(navDirection);
        }
    }

    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<ReissueOtpView> {
        public final int actionId;
        public final boolean animated;
        public final boolean clearStack;
        public final NavDirections navDirection;

        public NavigateSlideTopWithOptionsCommand(int actionId, boolean animated, boolean clearStack, NavDirections navDirection) {
            // apply forwards the four stored values to showScreen; one-shot, so it is removed from
            // the queue after running.
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.actionId = actionId;
            this.animated = animated;
            this.clearStack = clearStack;
            this.navDirection = navDirection;
        }

        @Override
        public void apply(ReissueOtpView view) {
            view.showScreen(actionId, animated, clearStack, navDirection);
        }
    }
}
