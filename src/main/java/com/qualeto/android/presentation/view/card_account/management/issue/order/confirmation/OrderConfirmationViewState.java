/*
 * Buffers the calls a presenter makes on an OrderConfirmationView and forwards them to whichever
 * views are attached, so the screen can be driven whether or not a view exists yet. Each override
 * wraps its arguments in a nested ViewCommand and passes it to the inherited viewCommands queue
 * through beforeApply. If any views are attached, it calls the same method on each of them and
 * then calls afterApply. The Moxy strategy class given to each command decides what the queue
 * keeps. OneExecutionStateStrategy commands stay queued only until they have run once.
 * AddToEndSingleStrategy commands replace an earlier command of the same class and remain for
 * later attachments, where each stored command replays its arguments through apply.
 */
package com.qualeto.android.presentation.view.card_account.management.issue.order.confirmation;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Every override keeps one order: build the command, call beforeApply, return if no view is
 * attached, call each attached view, then call afterApply. Moving beforeApply below the view check
 * would lose any call made while detached, because nothing would be queued for the next attachment
 * to replay.
 */
public class OrderConfirmationViewState extends moxy.viewstate.MvpViewState<OrderConfirmationView> implements OrderConfirmationView {

    /**
     * hideLoading is recorded as a one-execution HideLoadingCommand, so a hide issued while
     * detached still reaches the next attached view once.
     */
    @Override
    public void hideLoading() {
        moxy.viewstate.ViewCommand<OrderConfirmationView> viewCommand = new HideLoadingCommand();
        // This must run before the view check so that the command is recorded even when the loop
        // below never runs.
        viewCommands.beforeApply(viewCommand);

        // hasNotView() is true when no view is attached. Returning here skips afterApply, so a
        // one-execution command stays in the queue and is applied when a view next attaches.
        if (hasNotView()) {
            return;
        }

        // Attached views receive the call directly. The command object is only recorded here, not
        // applied.
        for (OrderConfirmationView view : views) {
            view.hideLoading();
        }

        // For a one-execution command this removes it from the queue now that the attached views
        // have it, so it is not replayed on the next attachment.
        viewCommands.afterApply(viewCommand);
    }

    /**
     * hideProgress is recorded as an OnNavControllerUpCommand whose apply calls hideProgress.
     * After a detached call, the next attached view therefore has its progress hidden once.
     */
    @Override
    public void hideProgress() {
        moxy.viewstate.ViewCommand<OrderConfirmationView> viewCommand = new OnNavControllerUpCommand();
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderConfirmationView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(viewCommand);
    }

    /**
     * The message resource, theme mode and onConfirm lambda are stored in a RecyclerDecorations
     * command. The lambda is held by reference in the queue until the command runs.
     */
    @Override
    public void showThemedDialog(int messageRes, ThemeMode themeMode, Function0<Unit> onConfirm) {
        moxy.viewstate.ViewCommand<OrderConfirmationView> viewCommand = new RecyclerDecorations(messageRes, themeMode, onConfirm);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderConfirmationView view : views) {
            view.showThemedDialog(messageRes, themeMode, onConfirm);
        }

        viewCommands.afterApply(viewCommand);
    }

    /**
     * Arguments go into a one-execution CodeSendCommand. Example: showCodeSent(6, phone, 60000)
     * called while detached waits in the queue, and the next attached view gets showCodeSent(6,
     * phone, 60000) once.
     */
    @Override
    public void showCodeSent(int codeLength, String phoneNumber, long timeoutMillis) {
        moxy.viewstate.ViewCommand<OrderConfirmationView> viewCommand = new CodeSendCommand(codeLength, phoneNumber, timeoutMillis);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderConfirmationView view : views) {
            view.showCodeSent(codeLength, phoneNumber, timeoutMillis);
        }

        viewCommands.afterApply(viewCommand);
    }

    /**
     * hideSuccessAnimation is recorded as a CodeCheckingInProgressCommand whose apply calls
     * hideSuccessAnimation, so it replays at most once.
     */
    @Override
    public void hideSuccessAnimation() {
        moxy.viewstate.ViewCommand<OrderConfirmationView> viewCommand = new CodeCheckingInProgressCommand();
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderConfirmationView view : views) {
            view.hideSuccessAnimation();
        }

        viewCommands.afterApply(viewCommand);
    }

    /**
     * The callback is typed Function1<? super Boolean, Unit>, so a callback that takes Boolean or
     * any supertype of it is accepted. It is stored unchanged in a ShowToggleCommand.
     */
    @Override
    public void showToggle(int resId, boolean value, Function1<? super Boolean, Unit> callback) {
        moxy.viewstate.ViewCommand<OrderConfirmationView> viewCommand = new ShowToggleCommand(resId, value, callback);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderConfirmationView view : views) {
            view.showToggle(resId, value, callback);
        }

        viewCommands.afterApply(viewCommand);
    }

    /**
     * The NavDirections object is passed by reference into a one-execution ShowBottomSheetCommand.
     * If the call is made while detached, the sheet is shown on the next attachment.
     */
    @Override
    public void showBottomSheet(androidx.navigation.NavDirections directions) {
        moxy.viewstate.ViewCommand<OrderConfirmationView> viewCommand = new ShowBottomSheetCommand(directions);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderConfirmationView view : views) {
            view.showBottomSheet(directions);
        }

        viewCommands.afterApply(viewCommand);
    }

    /**
     * The NavType value is stored as given in a NavigateToCommand. A navigation requested while
     * detached is carried out once when a view attaches.
     */
    @Override
    public void navigateTo(NavType type) {
        moxy.viewstate.ViewCommand<OrderConfirmationView> viewCommand = new NavigateToCommand(type);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderConfirmationView view : views) {
            view.navigateTo(type);
        }

        viewCommands.afterApply(viewCommand);
    }

    /**
     * hideTimer is recorded as a CodeSendingFailedCommand whose apply calls hideTimer. It is
     * one-execution like the surrounding commands.
     */
    @Override
    public void hideTimer() {
        moxy.viewstate.ViewCommand<OrderConfirmationView> viewCommand = new CodeSendingFailedCommand();
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderConfirmationView view : views) {
            view.hideTimer();
        }

        viewCommands.afterApply(viewCommand);
    }

    /**
     * flashPinSuccess is recorded as an OnSuccessfulConfirmationCommand, so the flash plays once
     * on the next attached view if no view is attached now.
     */
    @Override
    public void flashPinSuccess() {
        moxy.viewstate.ViewCommand<OrderConfirmationView> viewCommand = new OnSuccessfulConfirmationCommand();
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderConfirmationView view : views) {
            view.flashPinSuccess();
        }

        viewCommands.afterApply(viewCommand);
    }

    /**
     * The directions are stored in a DetailsFragment command, whose apply calls showDialog with
     * the same object.
     */
    @Override
    public void showDialog(androidx.navigation.NavDirections directions) {
        moxy.viewstate.ViewCommand<OrderConfirmationView> viewCommand = new DetailsFragment(directions);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderConfirmationView view : views) {
            view.showDialog(directions);
        }

        viewCommands.afterApply(viewCommand);
    }

    /**
     * titleRes and actionRes are boxed Integers, so null passes straight through to the view.
     * While detached, the anchorView reference and the action lambda stay held in the queued
     * ShowSnackBarCommand until it runs.
     */
    @Override
    public void showSnackBar(Integer titleRes, String message, Integer actionRes, View anchorView, int duration, int gravity, boolean dismissible, Function0<Unit> action) {
        moxy.viewstate.ViewCommand<OrderConfirmationView> viewCommand = new ShowSnackBarCommand(titleRes, message, actionRes, anchorView, duration, gravity, dismissible, action);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderConfirmationView view : views) {
            view.showSnackBar(titleRes, message, actionRes, anchorView, duration, gravity, dismissible, action);
        }

        viewCommands.afterApply(viewCommand);
    }

    /**
     * showPinInput is recorded as a CodeSendingInProgressCommand whose apply calls showPinInput
     * once.
     */
    @Override
    public void showPinInput() {
        moxy.viewstate.ViewCommand<OrderConfirmationView> viewCommand = new CodeSendingInProgressCommand();
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderConfirmationView view : views) {
            view.showPinInput();
        }

        viewCommands.afterApply(viewCommand);
    }

    /**
     * The four progress arguments are stored in a HomeView command, whose apply calls showProgress
     * with them.
     */
    @Override
    public void showProgress(int titleRes, int messageRes, boolean cancelable, boolean indeterminate) {
        moxy.viewstate.ViewCommand<OrderConfirmationView> viewCommand = new HomeView(titleRes, messageRes, cancelable, indeterminate);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderConfirmationView view : views) {
            view.showProgress(titleRes, messageRes, cancelable, indeterminate);
        }

        viewCommands.afterApply(viewCommand);
    }

    /**
     * Because ChangeConfirmVisibilityCommand is one-execution, the visibility is applied once. A
     * view that attaches after the command has already run does not receive it again.
     */
    @Override
    public void setButtonBarVisible(boolean visible) {
        moxy.viewstate.ViewCommand<OrderConfirmationView> viewCommand = new ChangeConfirmVisibilityCommand(visible);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderConfirmationView view : views) {
            view.setButtonBarVisible(visible);
        }

        viewCommands.afterApply(viewCommand);
    }

    /**
     * The stored millis value is never adjusted. Example: startResendTimer(60000) called ten
     * seconds before a view attaches still starts the view's timer with 60000, not 50000.
     */
    @Override
    public void startResendTimer(long millis) {
        moxy.viewstate.ViewCommand<OrderConfirmationView> viewCommand = new StartTimerCommand(millis);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderConfirmationView view : views) {
            view.startResendTimer(millis);
        }

        viewCommands.afterApply(viewCommand);
    }

    /**
     * dismissDialog is recorded as a one-execution DismissDialogCommand, so a dismissal requested
     * while detached is delivered once on attachment.
     */
    @Override
    public void dismissDialog() {
        moxy.viewstate.ViewCommand<OrderConfirmationView> viewCommand = new DismissDialogCommand();
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderConfirmationView view : views) {
            view.dismissDialog();
        }

        viewCommands.afterApply(viewCommand);
    }

    /**
     * showSuccessAnimation is recorded as an OnOtpVerificationCompletedCommand whose apply calls
     * showSuccessAnimation.
     */
    @Override
    public void showSuccessAnimation() {
        moxy.viewstate.ViewCommand<OrderConfirmationView> viewCommand = new OnOtpVerificationCompletedCommand();
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderConfirmationView view : views) {
            view.showSuccessAnimation();
        }

        viewCommands.afterApply(viewCommand);
    }

    /**
     * The enabled flag goes into a one-execution SetButtonConfirmAvailabilityCommand. After it has
     * run, a view that attaches later does not get the flag re-sent.
     */
    @Override
    public void setConfirmEnabled(boolean enabled) {
        moxy.viewstate.ViewCommand<OrderConfirmationView> viewCommand = new SetButtonConfirmAvailabilityCommand(enabled);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderConfirmationView view : views) {
            view.setConfirmEnabled(enabled);
        }

        viewCommands.afterApply(viewCommand);
    }

    /**
     * SetCodeLengthCommand uses AddToEndSingleStrategy, so it stays queued after afterApply and a
     * newer call replaces the older one. Example: setPinLength(4) then setPinLength(6) leaves only
     * the 6 command, and a newly attached view gets setPinLength(6).
     */
    @Override
    public void setPinLength(int length) {
        moxy.viewstate.ViewCommand<OrderConfirmationView> viewCommand = new SetCodeLengthCommand(length);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderConfirmationView view : views) {
            view.setPinLength(length);
        }

        viewCommands.afterApply(viewCommand);
    }

    /**
     * All thirteen arguments are stored in a DetailsViewState command. The Integer resources may
     * be null and are passed on unchanged, as are the five callbacks.
     */
    @Override
    public void showInfoDialog(Integer titleRes, Integer subtitleRes, int iconRes, Integer firstActionRes, Integer secondActionRes, String firstActionText, String secondActionText, Function0<Unit> firstAction, Function0<Unit> secondAction, Function0<Unit> thirdAction, Function0<Unit> fourthAction, Function0<Unit> fifthAction, boolean cancelable) {
        moxy.viewstate.ViewCommand<OrderConfirmationView> viewCommand = new DetailsViewState(titleRes, subtitleRes, iconRes, firstActionRes, secondActionRes, firstActionText, secondActionText, firstAction, secondAction, thirdAction, fourthAction, fifthAction, cancelable);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderConfirmationView view : views) {
            view.showInfoDialog(titleRes, subtitleRes, iconRes, firstActionRes, secondActionRes, firstActionText, secondActionText, firstAction, secondAction, thirdAction, fourthAction, fifthAction, cancelable);
        }

        viewCommands.afterApply(viewCommand);
    }

    /**
     * onCodeExpired is recorded as a one-execution OnCodeExpiredCommand, so the expiry reaches the
     * next attached view once.
     */
    @Override
    public void onCodeExpired() {
        moxy.viewstate.ViewCommand<OrderConfirmationView> viewCommand = new OnCodeExpiredCommand();
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderConfirmationView view : views) {
            view.onCodeExpired();
        }

        viewCommands.afterApply(viewCommand);
    }

    /**
     * SetInputTypeCommand uses AddToEndSingleStrategy, so the latest input type is reapplied to
     * every view that attaches later, not only the first one.
     */
    @Override
    public void setPinInputType(int inputType) {
        moxy.viewstate.ViewCommand<OrderConfirmationView> viewCommand = new SetInputTypeCommand(inputType);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderConfirmationView view : views) {
            view.setPinInputType(inputType);
        }

        viewCommands.afterApply(viewCommand);
    }

    /**
     * The layout resource, the two flags and the directions are stored in a
     * ShowBottomSheetWithArgsCommand for a single delivery.
     */
    @Override
    public void showBottomSheetWithArgs(int layoutRes, boolean cancelable, boolean draggable, androidx.navigation.NavDirections directions) {
        moxy.viewstate.ViewCommand<OrderConfirmationView> viewCommand = new ShowBottomSheetWithArgsCommand(layoutRes, cancelable, draggable, directions);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderConfirmationView view : views) {
            view.showBottomSheetWithArgs(layoutRes, cancelable, draggable, directions);
        }

        viewCommands.afterApply(viewCommand);
    }

    /**
     * The screen resource, back-stack flags and directions are stored in a ShowScreenCommand,
     * whose apply calls showScreen once.
     */
    @Override
    public void showScreen(int screenRes, boolean addToBackStack, boolean clearTop, androidx.navigation.NavDirections directions) {
        moxy.viewstate.ViewCommand<OrderConfirmationView> viewCommand = new ShowScreenCommand(screenRes, addToBackStack, clearTop, directions);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderConfirmationView view : views) {
            view.showScreen(screenRes, addToBackStack, clearTop, directions);
        }

        viewCommands.afterApply(viewCommand);
    }

    /**
     * The directions are stored in a ShowAlertCommand. Like the other NavDirections commands here,
     * it is delivered once.
     */
    @Override
    public void showAlert(androidx.navigation.NavDirections directions) {
        moxy.viewstate.ViewCommand<OrderConfirmationView> viewCommand = new ShowAlertCommand(directions);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderConfirmationView view : views) {
            view.showAlert(directions);
        }

        viewCommands.afterApply(viewCommand);
    }

    /**
     * iconRes is a boxed Integer, so a null icon is stored and passed through as null.
     */
    @Override
    public void showToastMessage(int messageRes, Integer iconRes) {
        moxy.viewstate.ViewCommand<OrderConfirmationView> viewCommand = new ShowToastMessageCommand(messageRes, iconRes);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderConfirmationView view : views) {
            view.showToastMessage(messageRes, iconRes);
        }

        viewCommands.afterApply(viewCommand);
    }

    /**
     * hideForm is recorded as an OnFinishCodeSendingCommand whose apply calls hideForm.
     */
    @Override
    public void hideForm() {
        moxy.viewstate.ViewCommand<OrderConfirmationView> viewCommand = new OnFinishCodeSendingCommand();
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderConfirmationView view : views) {
            view.hideForm();
        }

        viewCommands.afterApply(viewCommand);
    }

    /**
     * The code is stored in a one-execution CodeRetrievedCommand. Unlike the AddToEndSingle pin
     * length, the pin text is not refilled for a view that attaches after it has run.
     */
    @Override
    public void setPinText(String code) {
        moxy.viewstate.ViewCommand<OrderConfirmationView> viewCommand = new CodeRetrievedCommand(code);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderConfirmationView view : views) {
            view.setPinText(code);
        }

        viewCommands.afterApply(viewCommand);
    }

    /**
     * shakePin is recorded as an OnWrongCodeCommand, so a shake requested while detached plays
     * once on attachment.
     */
    @Override
    public void shakePin() {
        moxy.viewstate.ViewCommand<OrderConfirmationView> viewCommand = new OnWrongCodeCommand();
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderConfirmationView view : views) {
            view.shakePin();
        }

        viewCommands.afterApply(viewCommand);
    }

    /**
     * The int argument is stored in an OnPopBackStackRootCommand, whose apply passes it to
     * showErrorMessage.
     */
    @Override
    public void showErrorMessage(int destinationId) {
        moxy.viewstate.ViewCommand<OrderConfirmationView> viewCommand = new OnPopBackStackRootCommand(destinationId);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderConfirmationView view : views) {
            view.showErrorMessage(destinationId);
        }

        viewCommands.afterApply(viewCommand);
    }

    /**
     * ShowLoadingIndicatorCommand uses AddToEndSingleStrategy, so only the latest flag is kept.
     * Example: show(true) then show(false) leaves only the false command, and that command is
     * reapplied on every later attachment.
     */
    @Override
    public void showLoadingIndicator(boolean show) {
        moxy.viewstate.ViewCommand<OrderConfirmationView> viewCommand = new ShowLoadingIndicatorCommand(show);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderConfirmationView view : views) {
            view.showLoadingIndicator(show);
        }

        viewCommands.afterApply(viewCommand);
    }

    /**
     * The message and theme mode are stored in a one-execution ShowSnackCommand.
     */
    @Override
    public void showSnack(String message, ThemeMode themeMode) {
        moxy.viewstate.ViewCommand<OrderConfirmationView> viewCommand = new ShowSnackCommand(message, themeMode);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderConfirmationView view : views) {
            view.showSnack(message, themeMode);
        }

        viewCommands.afterApply(viewCommand);
    }

    /**
     * closeScreen is recorded as a CloseScreenCommand. If the call is made while detached, the
     * next attached view is closed once.
     */
    @Override
    public void closeScreen() {
        moxy.viewstate.ViewCommand<OrderConfirmationView> viewCommand = new CloseScreenCommand();
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderConfirmationView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(viewCommand);
    }

    /**
     * This overload takes only the phone number and uses ShowCodeSentCommand, a different class
     * from the three-argument overload's CodeSendCommand.
     */
    @Override
    public void showCodeSent(String phoneNumber) {
        moxy.viewstate.ViewCommand<OrderConfirmationView> viewCommand = new ShowCodeSentCommand(phoneNumber);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderConfirmationView view : views) {
            view.showCodeSent(phoneNumber);
        }

        viewCommands.afterApply(viewCommand);
    }

    /**
     * shakePinError is recorded as an OnWrongCodeExceededCommand whose apply calls shakePinError.
     */
    @Override
    public void shakePinError() {
        moxy.viewstate.ViewCommand<OrderConfirmationView> viewCommand = new OnWrongCodeExceededCommand();
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderConfirmationView view : views) {
            view.shakePinError();
        }

        viewCommands.afterApply(viewCommand);
    }

    /**
     * Each command class below is a non-static inner class, so every instance also holds a
     * reference to this view state. CodeRetrievedCommand replays setPinText with the stored code.
     */
    public class CodeRetrievedCommand extends moxy.viewstate.ViewCommand<OrderConfirmationView> {

        public final String code;

        public CodeRetrievedCommand(String code) {
            // OneExecutionStateStrategy adds the command to the queue in beforeApply and removes
            // it in afterApply, including after a replay on attachment.
            super("onCodeRetrieved", moxy.viewstate.strategy.OneExecutionStateStrategy.class);

            this.code = code;
        }

        @Override
        public void apply(OrderConfirmationView mvpView) {
            mvpView.setPinText(code);
        }
    }

    /**
     * Replays setPinLength with the stored length on every attachment while it remains queued.
     */
    public class SetCodeLengthCommand extends moxy.viewstate.ViewCommand<OrderConfirmationView> {

        public final int length;

        public SetCodeLengthCommand(int length) {
            // AddToEndSingleStrategy matches queued commands by class, not by tag. A new
            // SetCodeLengthCommand removes the previous one and is appended at the end.
            super("setCodeLength", moxy.viewstate.strategy.AddToEndSingleStrategy.class);

            this.length = length;
        }

        @Override
        public void apply(OrderConfirmationView mvpView) {
            mvpView.setPinLength(length);
        }
    }

    /**
     * Replays setPinInputType with the stored int, unchanged.
     */
    public class SetInputTypeCommand extends moxy.viewstate.ViewCommand<OrderConfirmationView> {

        public final int inputType;

        public SetInputTypeCommand(int inputType) {
            super("setInputType", moxy.viewstate.strategy.AddToEndSingleStrategy.class);

            this.inputType = inputType;
        }

        @Override
        public void apply(OrderConfirmationView mvpView) {
            mvpView.setPinInputType(inputType);
        }
    }

    /**
     * Replays startResendTimer with the millis captured when the presenter made the call.
     */
    public class StartTimerCommand extends moxy.viewstate.ViewCommand<OrderConfirmationView> {

        public final long millis;

        public StartTimerCommand(long millis) {
            super("startTimer", moxy.viewstate.strategy.OneExecutionStateStrategy.class);

            this.millis = millis;
        }

        @Override
        public void apply(OrderConfirmationView mvpView) {
            mvpView.startResendTimer(millis);
        }
    }

    /**
     * Carries no data. Its apply calls showPinInput.
     */
    public class CodeSendingInProgressCommand extends moxy.viewstate.ViewCommand<OrderConfirmationView> {

        public CodeSendingInProgressCommand() {
            super("codeSendingInProgress", moxy.viewstate.strategy.OneExecutionStateStrategy.class);

        }

        @Override
        public void apply(OrderConfirmationView mvpView) {
            mvpView.showPinInput();
        }
    }

    /**
     * Carries no data. Its apply calls hideForm.
     */
    public class OnFinishCodeSendingCommand extends moxy.viewstate.ViewCommand<OrderConfirmationView> {

        public OnFinishCodeSendingCommand() {
            super("onFinishCodeSending", moxy.viewstate.strategy.OneExecutionStateStrategy.class);

        }

        @Override
        public void apply(OrderConfirmationView mvpView) {
            mvpView.hideForm();
        }
    }

    /**
     * Captures all three arguments of the three-argument showCodeSent so that the overload can be
     * replayed as called.
     */
    public class CodeSendCommand extends moxy.viewstate.ViewCommand<OrderConfirmationView> {

        public final int codeLength;
        public final String phoneNumber;
        public final long timeoutMillis;

        public CodeSendCommand(int codeLength, String phoneNumber, long timeoutMillis) {
            super("codeSend", moxy.viewstate.strategy.OneExecutionStateStrategy.class);

            this.codeLength = codeLength;
            this.phoneNumber = phoneNumber;
            this.timeoutMillis = timeoutMillis;
        }

        @Override
        public void apply(OrderConfirmationView mvpView) {
            mvpView.showCodeSent(codeLength, phoneNumber, timeoutMillis);
        }
    }

    /**
     * Carries no data. Its apply calls hideTimer.
     */
    public class CodeSendingFailedCommand extends moxy.viewstate.ViewCommand<OrderConfirmationView> {

        public CodeSendingFailedCommand() {
            super("codeSendingFailed", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OrderConfirmationView mvpView) {
            mvpView.hideTimer();
        }
    }

    /**
     * Carries no data. Its apply calls hideSuccessAnimation.
     */
    public class CodeCheckingInProgressCommand extends moxy.viewstate.ViewCommand<OrderConfirmationView> {

        public CodeCheckingInProgressCommand() {
            super("codeCheckingInProgress", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OrderConfirmationView mvpView) {
            mvpView.hideSuccessAnimation();
        }
    }

    /**
     * Carries no data. Its apply calls showSuccessAnimation.
     */
    public class OnOtpVerificationCompletedCommand extends moxy.viewstate.ViewCommand<OrderConfirmationView> {

        public OnOtpVerificationCompletedCommand() {
            super("onOtpVerificationCompleted", moxy.viewstate.strategy.OneExecutionStateStrategy.class);

        }

        @Override
        public void apply(OrderConfirmationView mvpView) {
            mvpView.showSuccessAnimation();
        }
    }

    /**
     * Carries no data. Its apply calls shakePin.
     */
    public class OnWrongCodeCommand extends moxy.viewstate.ViewCommand<OrderConfirmationView> {

        public OnWrongCodeCommand() {
            super("onWrongCode", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OrderConfirmationView mvpView) {
            mvpView.shakePin();
        }
    }

    /**
     * Carries no data. Its apply calls onCodeExpired on the view.
     */
    public class OnCodeExpiredCommand extends moxy.viewstate.ViewCommand<OrderConfirmationView> {

        public OnCodeExpiredCommand() {
            super("onCodeExpired", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OrderConfirmationView mvpView) {
            mvpView.onCodeExpired();
        }
    }

    /**
     * Carries no data. Its apply calls shakePinError.
     */
    public class OnWrongCodeExceededCommand extends moxy.viewstate.ViewCommand<OrderConfirmationView> {

        public OnWrongCodeExceededCommand() {
            super("onWrongCodeExceeded", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OrderConfirmationView mvpView) {
            mvpView.shakePinError();
        }
    }

    /**
     * Replays setConfirmEnabled with the stored flag, at most once.
     */
    public class SetButtonConfirmAvailabilityCommand extends moxy.viewstate.ViewCommand<OrderConfirmationView> {

        public final boolean enabled;

        public SetButtonConfirmAvailabilityCommand(boolean enabled) {
            super("onButtonConfirmAvailability", moxy.viewstate.strategy.OneExecutionStateStrategy.class);

            this.enabled = enabled;
        }

        @Override
        public void apply(OrderConfirmationView mvpView) {
            mvpView.setConfirmEnabled(enabled);
        }
    }

    /**
     * Replays setButtonBarVisible with the stored flag, at most once.
     */
    public class ChangeConfirmVisibilityCommand extends moxy.viewstate.ViewCommand<OrderConfirmationView> {

        public final boolean visible;

        public ChangeConfirmVisibilityCommand(boolean visible) {
            super("changeConfirmVisibility", moxy.viewstate.strategy.OneExecutionStateStrategy.class);

            this.visible = visible;
        }

        @Override
        public void apply(OrderConfirmationView mvpView) {
            mvpView.setButtonBarVisible(visible);
        }
    }

    /**
     * Carries no data. Its apply calls flashPinSuccess.
     */
    public class OnSuccessfulConfirmationCommand extends moxy.viewstate.ViewCommand<OrderConfirmationView> {

        public OnSuccessfulConfirmationCommand() {
            super("onSuccessfulConfirmation", moxy.viewstate.strategy.OneExecutionStateStrategy.class);

        }

        @Override
        public void apply(OrderConfirmationView mvpView) {
            mvpView.flashPinSuccess();
        }
    }

    /**
     * Replays showErrorMessage with the stored int.
     */
    public class OnPopBackStackRootCommand extends moxy.viewstate.ViewCommand<OrderConfirmationView> {

        public final int destinationId;

        public OnPopBackStackRootCommand(int destinationId) {
            super("onPopBackStackRoot", moxy.viewstate.strategy.OneExecutionStateStrategy.class);

            this.destinationId = destinationId;
        }

        @Override
        public void apply(OrderConfirmationView mvpView) {
            mvpView.showErrorMessage(destinationId);
        }
    }

    /**
     * Carries no data. Its apply calls dismissDialog.
     */
    public class DismissDialogCommand extends moxy.viewstate.ViewCommand<OrderConfirmationView> {

        public DismissDialogCommand() {
            super("onFirstAttach", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OrderConfirmationView mvpView) {
            mvpView.dismissDialog();
        }
    }

    /**
     * Replays navigateTo with the stored NavType.
     */
    public class NavigateToCommand extends moxy.viewstate.ViewCommand<OrderConfirmationView> {

        public final NavType type;

        public NavigateToCommand(NavType type) {
            super("onNavType", moxy.viewstate.strategy.OneExecutionStateStrategy.class);

            this.type = type;
        }

        @Override
        public void apply(OrderConfirmationView mvpView) {
            mvpView.navigateTo(type);
        }
    }

    /**
     * Replays showToastMessage. The Integer icon field may be null.
     */
    public class ShowToastMessageCommand extends moxy.viewstate.ViewCommand<OrderConfirmationView> {

        public final int messageRes;
        public final Integer iconRes;

        public ShowToastMessageCommand(int messageRes, Integer iconRes) {
            // This tag is also used by three other command classes. Neither strategy here compares
            // tags, so they do not replace one another in the queue.
            super("showSnack", moxy.viewstate.strategy.OneExecutionStateStrategy.class);

            this.messageRes = messageRes;
            this.iconRes = iconRes;
        }

        @Override
        public void apply(OrderConfirmationView mvpView) {
            mvpView.showToastMessage(messageRes, iconRes);
        }
    }

    /**
     * Replays showThemedDialog with the stored message, theme and onConfirm lambda.
     */
    public class RecyclerDecorations extends moxy.viewstate.ViewCommand<OrderConfirmationView> {

        public final int messageRes;
        public final ThemeMode themeMode;
        public final Function0<Unit> onConfirm;

        public RecyclerDecorations(int messageRes, ThemeMode themeMode, Function0<Unit> onConfirm) {
            super("showSnack", moxy.viewstate.strategy.OneExecutionStateStrategy.class);

            this.messageRes = messageRes;
            this.themeMode = themeMode;
            this.onConfirm = onConfirm;
        }

        @Override
        public void apply(OrderConfirmationView mvpView) {
            mvpView.showThemedDialog(messageRes, themeMode, onConfirm);
        }
    }

    /**
     * Replays showSnack with the stored text and theme mode.
     */
    public class ShowSnackCommand extends moxy.viewstate.ViewCommand<OrderConfirmationView> {

        public final String message;
        public final ThemeMode themeMode;

        public ShowSnackCommand(String message, ThemeMode themeMode) {
            super("showSnack", moxy.viewstate.strategy.OneExecutionStateStrategy.class);

            this.message = message;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(OrderConfirmationView mvpView) {
            mvpView.showSnack(message, themeMode);
        }
    }

    /**
     * Holds the eight showSnackBar arguments, including a View and a lambda, until apply passes
     * them to the view.
     */
    public class ShowSnackBarCommand extends moxy.viewstate.ViewCommand<OrderConfirmationView> {

        public final Integer titleRes;
        public final String message;
        public final Integer actionRes;
        public final View anchorView;
        public final int duration;
        public final int gravity;
        public final boolean dismissible;
        public final Function0<Unit> action;

        public ShowSnackBarCommand(Integer titleRes, String message, Integer actionRes, View anchorView, int duration, int gravity, boolean dismissible, Function0<Unit> action) {
            super("showSnack", moxy.viewstate.strategy.OneExecutionStateStrategy.class);

            this.titleRes = titleRes;
            this.message = message;
            this.actionRes = actionRes;
            this.anchorView = anchorView;
            this.duration = duration;
            this.gravity = gravity;
            this.dismissible = dismissible;
            this.action = action;
        }

        @Override
        public void apply(OrderConfirmationView mvpView) {
            mvpView.showSnackBar(titleRes, message, actionRes, anchorView, duration, gravity, dismissible, action);
        }
    }

    /**
     * Replays showLoadingIndicator with the latest flag. hideLoading uses a different class, so it
     * never removes this command from the queue.
     */
    public class ShowLoadingIndicatorCommand extends moxy.viewstate.ViewCommand<OrderConfirmationView> {

        public final boolean show;

        public ShowLoadingIndicatorCommand(boolean show) {
            // This is AddToEndSingle, unlike most commands here, so the flag stays in the queue
            // after it has run.
            super("onUiAvailability", moxy.viewstate.strategy.AddToEndSingleStrategy.class);

            this.show = show;
        }

        @Override
        public void apply(OrderConfirmationView mvpView) {
            mvpView.showLoadingIndicator(show);
        }
    }

    /**
     * Carries no data. Its apply calls hideLoading.
     */
    public class HideLoadingCommand extends moxy.viewstate.ViewCommand<OrderConfirmationView> {

        public HideLoadingCommand() {
            super("hideProgressView", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OrderConfirmationView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * PresenterEmitAction uses AddToEndSingleStrategy, so the most recent title is kept and
     * reapplied on each later attachment.
     */
    @Override
    public void showPhoneTitle(int titleRes, String title) {
        moxy.viewstate.ViewCommand<OrderConfirmationView> viewCommand = new PresenterEmitAction(titleRes, title);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderConfirmationView view : views) {
            view.showPhoneTitle(titleRes, title);
        }

        viewCommands.afterApply(viewCommand);
    }

    /**
     * Replays showProgress with the stored title, message and two flags.
     */
    public class HomeView extends moxy.viewstate.ViewCommand<OrderConfirmationView> {

        public final int titleRes;
        public final int messageRes;
        public final boolean cancelable;
        public final boolean indeterminate;

        public HomeView(int titleRes, int messageRes, boolean cancelable, boolean indeterminate) {
            super("showProgressView", moxy.viewstate.strategy.OneExecutionStateStrategy.class);

            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.cancelable = cancelable;
            this.indeterminate = indeterminate;
        }

        @Override
        public void apply(OrderConfirmationView mvpView) {
            mvpView.showProgress(titleRes, messageRes, cancelable, indeterminate);
        }
    }


    /**
     * Replays the one-argument showCodeSent with the stored phone number.
     */
    public class ShowCodeSentCommand extends moxy.viewstate.ViewCommand<OrderConfirmationView> {

        public final String phoneNumber;

        public ShowCodeSentCommand(String phoneNumber) {
            super("onInsufficientFunds", moxy.viewstate.strategy.OneExecutionStateStrategy.class);

            this.phoneNumber = phoneNumber;
        }

        @Override
        public void apply(OrderConfirmationView mvpView) {
            mvpView.showCodeSent(phoneNumber);
        }
    }

    /**
     * Replays showPhoneTitle. A newer PresenterEmitAction replaces this one in the queue.
     */
    public class PresenterEmitAction extends moxy.viewstate.ViewCommand<OrderConfirmationView> {

        public final int titleRes;
        public final String title;

        public PresenterEmitAction(int titleRes, String title) {
            super("setTitle", moxy.viewstate.strategy.AddToEndSingleStrategy.class);

            this.titleRes = titleRes;
            this.title = title;
        }

        @Override
        public void apply(OrderConfirmationView mvpView) {
            mvpView.showPhoneTitle(titleRes, title);
        }
    }


    /**
     * Holds all showInfoDialog arguments. The five callbacks are passed to the view exactly as
     * received.
     */
    public class DetailsViewState extends moxy.viewstate.ViewCommand<OrderConfirmationView> {

        public final Integer titleRes;
        public final Integer subtitleRes;
        public final int iconRes;
        public final Integer firstActionRes;
        public final Integer secondActionRes;
        public final String firstActionText;
        public final String secondActionText;
        public final Function0<Unit> firstAction;
        public final Function0<Unit> secondAction;
        public final Function0<Unit> thirdAction;
        public final Function0<Unit> fourthAction;
        public final Function0<Unit> fifthAction;
        public final boolean cancelable;

        public DetailsViewState(Integer titleRes, Integer subtitleRes, int iconRes, Integer firstActionRes, Integer secondActionRes, String firstActionText, String secondActionText, Function0<Unit> firstAction, Function0<Unit> secondAction, Function0<Unit> thirdAction, Function0<Unit> fourthAction, Function0<Unit> fifthAction, boolean cancelable) {
            super("showAlertDialog", moxy.viewstate.strategy.OneExecutionStateStrategy.class);

            this.titleRes = titleRes;
            this.subtitleRes = subtitleRes;
            this.iconRes = iconRes;
            this.firstActionRes = firstActionRes;
            this.secondActionRes = secondActionRes;
            this.firstActionText = firstActionText;
            this.secondActionText = secondActionText;
            this.firstAction = firstAction;
            this.secondAction = secondAction;
            this.thirdAction = thirdAction;
            this.fourthAction = fourthAction;
            this.fifthAction = fifthAction;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(OrderConfirmationView mvpView) {
            mvpView.showInfoDialog(titleRes, subtitleRes, iconRes, firstActionRes, secondActionRes, firstActionText, secondActionText, firstAction, secondAction, thirdAction, fourthAction, fifthAction, cancelable);
        }
    }

    /**
     * Carries no data. Its apply calls hideProgress.
     */
    public class OnNavControllerUpCommand extends moxy.viewstate.ViewCommand<OrderConfirmationView> {

        public OnNavControllerUpCommand() {
            super("onNavControllerUp", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OrderConfirmationView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Carries no data. Its apply calls closeScreen.
     */
    public class CloseScreenCommand extends moxy.viewstate.ViewCommand<OrderConfirmationView> {

        public CloseScreenCommand() {
            super("onInternetConnectionError", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OrderConfirmationView mvpView) {
            mvpView.closeScreen();
        }
    }

    /**
     * Replays showDialog with the stored NavDirections.
     */
    public class DetailsFragment extends moxy.viewstate.ViewCommand<OrderConfirmationView> {

        public final androidx.navigation.NavDirections directions;

        public DetailsFragment(androidx.navigation.NavDirections directions) {
            super("onNavigate", moxy.viewstate.strategy.OneExecutionStateStrategy.class);

            this.directions = directions;
        }

        @Override
        public void apply(OrderConfirmationView mvpView) {
            mvpView.showDialog(directions);
        }
    }

    /**
     * Replays showToggle with the stored resource, value and callback.
     */
    public class ShowToggleCommand extends moxy.viewstate.ViewCommand<OrderConfirmationView> {

        public final int resId;

        public final boolean value;

        public final Function1<? super Boolean, Unit> callback;

        public ShowToggleCommand(int resId, boolean value, Function1<? super Boolean, Unit> callback) {
            super("onPopBackStack", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
            this.resId = resId;
            this.value = value;
            this.callback = callback;
        }

        @Override
        public void apply(OrderConfirmationView mvpView) {
            mvpView.showToggle(resId, value, callback);
        }
    }

    /**
     * Replays showBottomSheetWithArgs. It shares its tag with DetailsFragment, but matching is by
     * class, so both can be queued together.
     */
    public class ShowBottomSheetWithArgsCommand extends moxy.viewstate.ViewCommand<OrderConfirmationView> {

        public final int layoutRes;
        public final boolean cancelable;
        public final boolean draggable;
        public final androidx.navigation.NavDirections directions;

        public ShowBottomSheetWithArgsCommand(int layoutRes, boolean cancelable, boolean draggable, androidx.navigation.NavDirections directions) {
            super("onNavigate", moxy.viewstate.strategy.OneExecutionStateStrategy.class);

            this.layoutRes = layoutRes;
            this.cancelable = cancelable;
            this.draggable = draggable;
            this.directions = directions;
        }

        @Override
        public void apply(OrderConfirmationView mvpView) {
            mvpView.showBottomSheetWithArgs(layoutRes, cancelable, draggable, directions);
        }
    }

    /**
     * Replays showAlert with the stored NavDirections.
     */
    public class ShowAlertCommand extends moxy.viewstate.ViewCommand<OrderConfirmationView> {

        public final androidx.navigation.NavDirections directions;

        public ShowAlertCommand(androidx.navigation.NavDirections directions) {
            super("onNavigateSlide", moxy.viewstate.strategy.OneExecutionStateStrategy.class);

            this.directions = directions;
        }

        @Override
        public void apply(OrderConfirmationView mvpView) {
            mvpView.showAlert(directions);
        }
    }

    /**
     * Replays showBottomSheet with the stored NavDirections.
     */
    public class ShowBottomSheetCommand extends moxy.viewstate.ViewCommand<OrderConfirmationView> {

        public final androidx.navigation.NavDirections directions;

        public ShowBottomSheetCommand(androidx.navigation.NavDirections directions) {
            super("onNavigateSlideTop", moxy.viewstate.strategy.OneExecutionStateStrategy.class);

            this.directions = directions;
        }

        @Override
        public void apply(OrderConfirmationView mvpView) {
            mvpView.showBottomSheet(directions);
        }
    }

    /**
     * Replays showScreen. It shares its tag with ShowBottomSheetCommand, and both stay queued
     * until each one has run.
     */
    public class ShowScreenCommand extends moxy.viewstate.ViewCommand<OrderConfirmationView> {

        public final int screenRes;
        public final boolean addToBackStack;
        public final boolean clearTop;
        public final androidx.navigation.NavDirections directions;

        public ShowScreenCommand(int screenRes, boolean addToBackStack, boolean clearTop, androidx.navigation.NavDirections directions) {
            super("onNavigateSlideTop", moxy.viewstate.strategy.OneExecutionStateStrategy.class);

            this.screenRes = screenRes;
            this.addToBackStack = addToBackStack;
            this.clearTop = clearTop;
            this.directions = directions;
        }

        @Override
        public void apply(OrderConfirmationView mvpView) {
            mvpView.showScreen(screenRes, addToBackStack, clearTop, directions);
        }
    }

}
