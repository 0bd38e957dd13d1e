/*
 * Records each ActivationOtpView call as a Moxy command object and passes it to every attached
 * view, so calls made while no view is attached are kept and replayed later. Each interface method
 * builds its matching inner ViewCommand and hands it to viewCommands.beforeApply so the command's
 * strategy can queue it. It then returns early when no view is attached; otherwise it invokes the
 * same method on each view in views before afterApply lets the strategy drop or keep the command.
 * Most commands use OneExecutionStateStrategy, which delivers a command once and then removes it.
 * The four using AddToEndSingleStrategy (SetTitleCommand, SetCodeLengthCommand,
 * SetInputTypeCommand, UiAvailabilityCommand) keep only their latest instance, so a re-attached
 * view gets the current value.
 */
package com.qualeto.android.presentation.view.card_account.activation;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import android.view.View;
import androidx.navigation.NavDirections;
import java.util.Iterator;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * The views set and the viewCommands queue come from MvpViewState, and every override below works
 * only through those two, so the state this class holds is the list of commands still sitting in
 * the queue.
 */
public class CardActivationViewState extends MvpViewState<ActivationOtpView> implements ActivationOtpView {


    /**
     * Queues a NavControllerUpCommand, whose apply calls hideProgress; every override below
     * follows the same four steps, and their order matters as explained on the steps here.
     */
    @Override
    public void hideProgress() {
        NavControllerUpCommand command;
        command = new NavControllerUpCommand();
        // beforeApply runs before the view check so that a call made while detached is still
        // recorded in the queue; moving it after the early return would drop such calls instead of
        // replaying them on attach.
        viewCommands.beforeApply(command);
        // The early return also skips afterApply, so a one-shot command stays queued and is
        // delivered once when a view next attaches.
        if (hasNotView()) {
            return;
        }
        // Every attached view receives the same arguments, one after another, in the set's
        // iteration order.
        Iterator<ActivationOtpView> iterator = views.iterator();
        while (iterator.hasNext()) {
            iterator.next().hideProgress();
        }
        // afterApply must come after the loop: for OneExecutionStateStrategy it removes the
        // command now that it has been delivered, so a later re-attach does not show it a second
        // time.
        viewCommands.afterApply(command);
    }

    /**
     * SetTitleCommand uses AddToEndSingleStrategy, so calling showPhoneTitle(a, "x") and then
     * showPhoneTitle(b, "y") while detached leaves only the (b, "y") command queued. Because
     * afterApply keeps it, it is also reapplied on every later attach.
     */
    @Override
    public void showPhoneTitle(int resId, String title) {
        SetTitleCommand command;
        command = new SetTitleCommand(resId, title);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator<ActivationOtpView> iterator = views.iterator();
        while (iterator.hasNext()) {
            iterator.next().showPhoneTitle(resId, title);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Wraps resId, themeMode and the action callback in a ShowSnackActionCommand; while no view is
     * attached the queued command holds a reference to that callback until it is delivered.
     */
    @Override
    public void showThemedDialog(int resId, ThemeMode themeMode, Function0<Unit> action) {
        ShowSnackActionCommand command;
        command = new ShowSnackActionCommand(resId, themeMode, action);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator<ActivationOtpView> iterator = views.iterator();
        while (iterator.hasNext()) {
            iterator.next().showThemedDialog(resId, themeMode, action);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The resId, code string and startTimer value pass unchanged through CodeSendCommand, so a
     * replay on attach sees exactly the values given here, not values current at attach time.
     */
    @Override
    public void showCodeSent(int resId, String code, long startTimer) {
        CodeSendCommand command;
        command = new CodeSendCommand(resId, code, startTimer);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator<ActivationOtpView> iterator = views.iterator();
        while (iterator.hasNext()) {
            iterator.next().showCodeSent(resId, code, startTimer);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Uses CodeCheckingInProgressCommand, whose apply calls hideSuccessAnimation; it carries no
     * data, so each call while detached queues a separate instance and all of them replay in call
     * order.
     */
    @Override
    public void hideSuccessAnimation() {
        CodeCheckingInProgressCommand command;
        command = new CodeCheckingInProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator<ActivationOtpView> iterator = views.iterator();
        while (iterator.hasNext()) {
            iterator.next().hideSuccessAnimation();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Stores the isOpen callback, which takes a Boolean, in a PopBackStackCommand; both the direct
     * call and a later replay hand the view that same callback object.
     */
    @Override
    public void showToggle(int resId, boolean animated, Function1<? super Boolean, Unit> isOpen) {
        PopBackStackCommand command;
        command = new PopBackStackCommand(resId, animated, isOpen);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator<ActivationOtpView> iterator = views.iterator();
        while (iterator.hasNext()) {
            iterator.next().showToggle(resId, animated, isOpen);
        }
        viewCommands.afterApply(command);
    }

    /**
     * NavigateSlideTopCommand carries only the NavDirections; being one-shot, a navigation
     * requested while detached fires once on the next attach rather than on every attach.
     */
    @Override
    public void showBottomSheet(NavDirections navigation) {
        NavigateSlideTopCommand command;
        command = new NavigateSlideTopCommand(navigation);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator<ActivationOtpView> iterator = views.iterator();
        while (iterator.hasNext()) {
            iterator.next().showBottomSheet(navigation);
        }
        viewCommands.afterApply(command);
    }

    /**
     * NavTypeCommand forwards the NavType unchanged; as with the other one-shot commands, a call
     * while detached is delivered on the next attach only.
     */
    @Override
    public void navigateTo(NavType navType) {
        NavTypeCommand command;
        command = new NavTypeCommand(navType);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator<ActivationOtpView> iterator = views.iterator();
        while (iterator.hasNext()) {
            iterator.next().navigateTo(navType);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Queues CodeSendingFailedCommand, whose apply calls hideTimer; no arguments are captured.
     */
    @Override
    public void hideTimer() {
        CodeSendingFailedCommand command;
        command = new CodeSendingFailedCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator<ActivationOtpView> iterator = views.iterator();
        while (iterator.hasNext()) {
            iterator.next().hideTimer();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Queues SuccessfulConfirmationCommand, whose apply calls flashPinSuccess.
     */
    @Override
    public void flashPinSuccess() {
        SuccessfulConfirmationCommand command;
        command = new SuccessfulConfirmationCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator<ActivationOtpView> iterator = views.iterator();
        while (iterator.hasNext()) {
            iterator.next().flashPinSuccess();
        }
        viewCommands.afterApply(command);
    }

    /**
     * NavigateCommand shares the tag "onNavigate" with NavigateWithIdCommand, but both strategies
     * used here ignore tags, so neither command replaces the other in the queue.
     */
    @Override
    public void showDialog(NavDirections navigation) {
        NavigateCommand command;
        command = new NavigateCommand(navigation);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator<ActivationOtpView> iterator = views.iterator();
        while (iterator.hasNext()) {
            iterator.next().showDialog(navigation);
        }
        viewCommands.afterApply(command);
    }

    /**
     * All eight arguments are stored in a ShowSnackViewCommand. The three Integer and String
     * values may be null and are kept as given, and the View reference stays in the queue until
     * the command is delivered.
     */
    @Override
    public void showSnackBar(Integer resId, String message, Integer resId1, View view, int resId2, int resId3, boolean animated, Function0<Unit> isOpen) {
        ShowSnackViewCommand command;
        command = new ShowSnackViewCommand(resId, message, resId1, view, resId2, resId3, animated, isOpen);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator<ActivationOtpView> iterator = views.iterator();
        while (iterator.hasNext()) {
            iterator.next().showSnackBar(resId, message, resId1, view, resId2, resId3, animated, isOpen);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Queues CodeSendingInProgressCommand, whose apply calls showPinInput.
     */
    @Override
    public void showPinInput() {
        CodeSendingInProgressCommand command;
        command = new CodeSendingInProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator<ActivationOtpView> iterator = views.iterator();
        while (iterator.hasNext()) {
            iterator.next().showPinInput();
        }
        viewCommands.afterApply(command);
    }

    /**
     * The four values are captured at call time; if showProgress and hideLoading are both called
     * while detached, both one-shot commands replay in call order, so the view ends with the
     * loader hidden.
     */
    @Override
    public void showProgress(int titleResId, int colorResId, boolean cancelable, boolean transparent) {
        ShowProgressViewCommand command;
        command = new ShowProgressViewCommand(titleResId, colorResId, cancelable, transparent);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator<ActivationOtpView> iterator = views.iterator();
        while (iterator.hasNext()) {
            iterator.next().showProgress(titleResId, colorResId, cancelable, transparent);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The boolean parameter is named resId but is passed straight through as the visibility flag.
     * ChangeConfirmVisibilityCommand is one-shot, so a view attached after delivery does not
     * receive this value again.
     */
    @Override
    public void setButtonBarVisible(boolean resId) {
        ChangeConfirmVisibilityCommand command;
        command = new ChangeConfirmVisibilityCommand(resId);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator<ActivationOtpView> iterator = views.iterator();
        while (iterator.hasNext()) {
            iterator.next().setButtonBarVisible(resId);
        }
        viewCommands.afterApply(command);
    }

    /**
     * StartTimerCommand stores the number given now; for example startResendTimer(60) made while
     * detached still passes 60 when the view attaches later, whatever time has passed.
     */
    @Override
    public void startResendTimer(long second) {
        StartTimerCommand command;
        command = new StartTimerCommand(second);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator<ActivationOtpView> iterator = views.iterator();
        while (iterator.hasNext()) {
            iterator.next().startResendTimer(second);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Queues FirstAttachCommand, whose apply calls dismissDialog.
     */
    @Override
    public void dismissDialog() {
        FirstAttachCommand command;
        command = new FirstAttachCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator<ActivationOtpView> iterator = views.iterator();
        while (iterator.hasNext()) {
            iterator.next().dismissDialog();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Queues OtpVerificationCompletedCommand, whose apply calls showSuccessAnimation.
     */
    @Override
    public void showSuccessAnimation() {
        OtpVerificationCompletedCommand command;
        command = new OtpVerificationCompletedCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator<ActivationOtpView> iterator = views.iterator();
        while (iterator.hasNext()) {
            iterator.next().showSuccessAnimation();
        }
        viewCommands.afterApply(command);
    }

    /**
     * ButtonConfirmAvailabilityCommand is one-shot, unlike UiAvailabilityCommand, so this enabled
     * state is not reapplied to a view that attaches after the command was delivered.
     */
    @Override
    public void setConfirmEnabled(boolean resId) {
        ButtonConfirmAvailabilityCommand command;
        command = new ButtonConfirmAvailabilityCommand(resId);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator<ActivationOtpView> iterator = views.iterator();
        while (iterator.hasNext()) {
            iterator.next().setConfirmEnabled(resId);
        }
        viewCommands.afterApply(command);
    }

    /**
     * SetCodeLengthCommand uses AddToEndSingleStrategy: setPinLength(4) followed by
     * setPinLength(6) while detached leaves only the 6 queued. Since it is kept after delivery, a
     * recreated view is given 6 again.
     */
    @Override
    public void setPinLength(int resId) {
        SetCodeLengthCommand command;
        command = new SetCodeLengthCommand(resId);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator<ActivationOtpView> iterator = views.iterator();
        while (iterator.hasNext()) {
            iterator.next().setPinLength(resId);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Thirteen values, five of them callbacks, travel through ShowAlertDialogCommand. The argument
     * order here, in the command constructor and in its apply must stay identical, since
     * neighbouring Integer and Function0 parameters would accept a swap without a compile error.
     */
    @Override
    public void showInfoDialog(Integer titleResId, Integer messageResId, int iconResId, Integer positiveButtonResId, Integer negativeButtonResId, String title, String message, Function0<Unit> onPositiveClick, Function0<Unit> onNegativeClick, Function0<Unit> onNeutralClick, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean cancelable) {
        ShowAlertDialogCommand command;
        command = new ShowAlertDialogCommand(titleResId, messageResId, iconResId, positiveButtonResId, negativeButtonResId, title, message, onPositiveClick, onNegativeClick, onNeutralClick, onDismiss, onCancel, cancelable);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator<ActivationOtpView> iterator = views.iterator();
        while (iterator.hasNext()) {
            iterator.next().showInfoDialog(titleResId, messageResId, iconResId, positiveButtonResId, negativeButtonResId, title, message, onPositiveClick, onNegativeClick, onNeutralClick, onDismiss, onCancel, cancelable);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Queues CodeExpiredCommand, whose apply calls onCodeExpired.
     */
    @Override
    public void onCodeExpired() {
        CodeExpiredCommand command;
        command = new CodeExpiredCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator<ActivationOtpView> iterator = views.iterator();
        while (iterator.hasNext()) {
            iterator.next().onCodeExpired();
        }
        viewCommands.afterApply(command);
    }

    /**
     * SetInputTypeCommand uses AddToEndSingleStrategy, so only the most recent input type stays
     * queued, and it is reapplied to every newly attached view.
     */
    @Override
    public void setPinInputType(int resId) {
        SetInputTypeCommand command;
        command = new SetInputTypeCommand(resId);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator<ActivationOtpView> iterator = views.iterator();
        while (iterator.hasNext()) {
            iterator.next().setPinInputType(resId);
        }
        viewCommands.afterApply(command);
    }

    /**
     * NavigateWithIdCommand stores resId, the two flags and the NavDirections; its apply calls
     * showBottomSheetWithArgs with them in the same order.
     */
    @Override
    public void showBottomSheetWithArgs(int resId, boolean animated, boolean isOpen, NavDirections navDirections) {
        NavigateWithIdCommand command;
        command = new NavigateWithIdCommand(resId, animated, isOpen, navDirections);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator<ActivationOtpView> iterator = views.iterator();
        while (iterator.hasNext()) {
            iterator.next().showBottomSheetWithArgs(resId, animated, isOpen, navDirections);
        }
        viewCommands.afterApply(command);
    }

    /**
     * NavigateSlideTopWithIdCommand shares its tag with NavigateSlideTopCommand; because the
     * strategies match on class, both can sit in the queue at once.
     */
    @Override
    public void showScreen(int resId, boolean animated, boolean isOpen, NavDirections navDirections) {
        NavigateSlideTopWithIdCommand command;
        command = new NavigateSlideTopWithIdCommand(resId, animated, isOpen, navDirections);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator<ActivationOtpView> iterator = views.iterator();
        while (iterator.hasNext()) {
            iterator.next().showScreen(resId, animated, isOpen, navDirections);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Queues NavigateSlideCommand, whose apply calls showAlert with the same NavDirections.
     */
    @Override
    public void showAlert(NavDirections navDirections) {
        NavigateSlideCommand command;
        command = new NavigateSlideCommand(navDirections);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator<ActivationOtpView> iterator = views.iterator();
        while (iterator.hasNext()) {
            iterator.next().showAlert(navDirections);
        }
        viewCommands.afterApply(command);
    }


    /**
     * The second argument is stored in the command as messageResId and may be null.
     */
    @Override
    public void showToastMessage(int resId, Integer value) {
        ShowSnackResIdCommand command;
        command = new ShowSnackResIdCommand(resId, value);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator<ActivationOtpView> iterator = views.iterator();
        while (iterator.hasNext()) {
            iterator.next().showToastMessage(resId, value);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Queues FinishCodeSendingCommand, whose apply calls hideForm.
     */
    @Override
    public void hideForm() {
        FinishCodeSendingCommand command;
        command = new FinishCodeSendingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator<ActivationOtpView> iterator = views.iterator();
        while (iterator.hasNext()) {
            iterator.next().hideForm();
        }
        viewCommands.afterApply(command);
    }

    /**
     * CodeRetrievedCommand holds the code string; a null code is stored and forwarded as is.
     */
    @Override
    public void setPinText(String code) {
        CodeRetrievedCommand command;
        command = new CodeRetrievedCommand(code);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator<ActivationOtpView> iterator = views.iterator();
        while (iterator.hasNext()) {
            iterator.next().setPinText(code);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Queues WrongCodeCommand, whose apply calls shakePin.
     */
    @Override
    public void shakePin() {
        WrongCodeCommand command;
        command = new WrongCodeCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator<ActivationOtpView> iterator = views.iterator();
        while (iterator.hasNext()) {
            iterator.next().shakePin();
        }
        viewCommands.afterApply(command);
    }

    /**
     * PopBackStackRootCommand stores the resId and its apply calls showErrorMessage with it.
     */
    @Override
    public void showErrorMessage(int resId) {
        PopBackStackRootCommand command;
        command = new PopBackStackRootCommand(resId);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator<ActivationOtpView> iterator = views.iterator();
        while (iterator.hasNext()) {
            iterator.next().showErrorMessage(resId);
        }
        viewCommands.afterApply(command);
    }

    /**
     * UiAvailabilityCommand uses AddToEndSingleStrategy, so true then false while detached leaves
     * only false queued, and the view attached next receives false once rather than both values.
     */
    @Override
    public void showLoadingIndicator(boolean resId) {
        UiAvailabilityCommand command;
        command = new UiAvailabilityCommand(resId);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator<ActivationOtpView> iterator = views.iterator();
        while (iterator.hasNext()) {
            iterator.next().showLoadingIndicator(resId);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Queues CardActivationInProgressCommand, whose apply calls showResendOtp.
     */
    @Override
    public void showResendOtp() {
        CardActivationInProgressCommand command;
        command = new CardActivationInProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator<ActivationOtpView> iterator = views.iterator();
        while (iterator.hasNext()) {
            iterator.next().showResendOtp();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Queues HideProgressViewCommand, whose apply calls hideLoading.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand command;
        command = new HideProgressViewCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator<ActivationOtpView> iterator = views.iterator();
        while (iterator.hasNext()) {
            iterator.next().hideLoading();
        }
        viewCommands.afterApply(command);
    }

    /**
     * The String parameter is named resId but holds text passed through unchanged, together with
     * the ThemeMode.
     */
    @Override
    public void showSnack(String resId, ThemeMode themeMode) {
        ShowSnackMessageCommand command;
        command = new ShowSnackMessageCommand(resId, themeMode);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator<ActivationOtpView> iterator = views.iterator();
        while (iterator.hasNext()) {
            iterator.next().showSnack(resId, themeMode);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Queues InternetConnectionErrorCommand, whose apply calls closeScreen.
     */
    @Override
    public void closeScreen() {
        InternetConnectionErrorCommand command;
        command = new InternetConnectionErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator<ActivationOtpView> iterator = views.iterator();
        while (iterator.hasNext()) {
            iterator.next().closeScreen();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Queues WrongCodeExceededCommand, whose apply calls shakePinError.
     */
    @Override
    public void shakePinError() {
        WrongCodeExceededCommand command;
        command = new WrongCodeExceededCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator<ActivationOtpView> iterator = views.iterator();
        while (iterator.hasNext()) {
            iterator.next().shakePinError();
        }
        viewCommands.afterApply(command);
    }


    /**
     * Each command below is a non-static inner class, so every queued instance also keeps a
     * reference to this view state; this one replays showResendOtp.
     */
    public class CardActivationInProgressCommand extends ViewCommand<ActivationOtpView> {

        public CardActivationInProgressCommand() {
            // The string is the command's tag and the class is the queue strategy; with
            // OneExecutionStateStrategy, afterApply removes the command once applied.
            super("onCardActivationInProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ActivationOtpView viewContract) {
            viewContract.showResendOtp();
        }
    }

    /**
     * Replays onCodeExpired once; it stores no fields.
     */
    public class CodeExpiredCommand extends ViewCommand<ActivationOtpView> {

        public CodeExpiredCommand() {
            super("onCodeExpired", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ActivationOtpView viewContract) {
            viewContract.onCodeExpired();
        }
    }

    /**
     * Holds the retrieved code for setPinText.
     */
    public class CodeRetrievedCommand extends ViewCommand<ActivationOtpView> {

        public final String code;

        public CodeRetrievedCommand(String code) {
            super("onCodeRetrieved", OneExecutionStateStrategy.class);
            this.code = code;
        }

        @Override
        public void apply(ActivationOtpView viewContract) {
            viewContract.setPinText(code);
        }
    }

    /**
     * Replays hideSuccessAnimation once; it stores no fields.
     */
    public class CodeCheckingInProgressCommand extends ViewCommand<ActivationOtpView> {

        public CodeCheckingInProgressCommand() {
            super("codeCheckingInProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ActivationOtpView viewContract) {
            viewContract.hideSuccessAnimation();
        }
    }

    /**
     * Holds the timer value passed to startResendTimer.
     */
    public class StartTimerCommand extends ViewCommand<ActivationOtpView> {

        public final long second;

        public StartTimerCommand(long second) {
            super("startTimer", OneExecutionStateStrategy.class);
            this.second = second;
        }

        @Override
        public void apply(ActivationOtpView viewContract) {
            viewContract.startResendTimer(second);
        }
    }

    /**
     * Holds the input type value for setPinInputType.
     */
    public class SetInputTypeCommand extends ViewCommand<ActivationOtpView> {

        public final int resId;

        public SetInputTypeCommand(int resId) {
            // AddToEndSingleStrategy removes an already queued command of this same class before
            // adding this one, and keeps the new one after it is applied.
            super("setInputType", AddToEndSingleStrategy.class);
            this.resId = resId;
        }

        @Override
        public void apply(ActivationOtpView viewContract) {
            viewContract.setPinInputType(resId);
        }
    }

    /**
     * Holds the length value for setPinLength; it uses the same replace-and-keep strategy as
     * SetInputTypeCommand.
     */
    public class SetCodeLengthCommand extends ViewCommand<ActivationOtpView> {

        public final int resId;

        public SetCodeLengthCommand(int resId) {
            super("setCodeLength", AddToEndSingleStrategy.class);
            this.resId = resId;
        }

        @Override
        public void apply(ActivationOtpView viewContract) {
            viewContract.setPinLength(resId);
        }
    }

    /**
     * Holds the flag passed to setConfirmEnabled.
     */
    public class ButtonConfirmAvailabilityCommand extends ViewCommand<ActivationOtpView> {

        public final boolean resId;

        public ButtonConfirmAvailabilityCommand(boolean resId) {
            super("onButtonConfirmAvailability", OneExecutionStateStrategy.class);
            this.resId = resId;
        }

        @Override
        public void apply(ActivationOtpView viewContract) {
            viewContract.setConfirmEnabled(resId);
        }
    }

    /**
     * Replays showSuccessAnimation once; it stores no fields.
     */
    public class OtpVerificationCompletedCommand extends ViewCommand<ActivationOtpView> {

        public OtpVerificationCompletedCommand() {
            super("onOtpVerificationCompleted", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ActivationOtpView viewContract) {
            viewContract.showSuccessAnimation();
        }
    }

    /**
     * Holds the flag passed to setButtonBarVisible.
     */
    public class ChangeConfirmVisibilityCommand extends ViewCommand<ActivationOtpView> {

        public final boolean resId;

        public ChangeConfirmVisibilityCommand(boolean resId) {
            super("changeConfirmVisibility", OneExecutionStateStrategy.class);
            this.resId = resId;
        }

        @Override
        public void apply(ActivationOtpView viewContract) {
            viewContract.setButtonBarVisible(resId);
        }
    }

    /**
     * Holds the four progress arguments; its apply passes them in the same order they were stored.
     */
    public class ShowProgressViewCommand extends ViewCommand<ActivationOtpView> {

        public final int titleResId;

        public final int colorResId;

        public final boolean cancelable;

        public final boolean transparent;

        public ShowProgressViewCommand(int titleResId, int colorResId, boolean cancelable, boolean transparent) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.colorResId = colorResId;
            this.cancelable = cancelable;
            this.transparent = transparent;
        }

        @Override
        public void apply(ActivationOtpView viewContract) {
            viewContract.showProgress(titleResId, colorResId, cancelable, transparent);
        }
    }

    /**
     * Holds all eight snack bar arguments, including a live View, until the command is applied.
     */
    public class ShowSnackViewCommand extends ViewCommand<ActivationOtpView> {

        /**
         * Nullable, as are message and resId1; only resId2 and resId3 are primitives.
         */
        public final Integer resId;

        public final String message;

        public final Integer resId1;

        public final View view;

        public final int resId2;

        public final int resId3;

        public final boolean animated;

        public final Function0<Unit> isOpen;

        public ShowSnackViewCommand(Integer resId, String message, Integer resId1, View view, int resId2, int resId3, boolean animated, Function0<Unit> isOpen) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.message = message;
            this.resId1 = resId1;
            this.view = view;
            this.resId2 = resId2;
            this.resId3 = resId3;
            this.animated = animated;
            this.isOpen = isOpen;
        }

        @Override
        public void apply(ActivationOtpView viewContract) {
            // Argument order must match the showSnackBar signature exactly; resId2 and resId3 are
            // both ints, so a swap would still compile.
            viewContract.showSnackBar(resId, message, resId1, view, resId2,resId3,animated,isOpen);
        }
    }

    /**
     * Holds the flag for showLoadingIndicator and, being kept after delivery, reapplies it on
     * every attach.
     */
    public class UiAvailabilityCommand extends ViewCommand<ActivationOtpView> {

        public final boolean resId;

        public UiAvailabilityCommand(boolean resId) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.resId = resId;
        }

        @Override
        public void apply(ActivationOtpView viewContract) {
            viewContract.showLoadingIndicator(resId);
        }
    }

    /**
     * Replays showPinInput once; it stores no fields.
     */
    public class CodeSendingInProgressCommand extends ViewCommand<ActivationOtpView> {

        public CodeSendingInProgressCommand() {
            super("codeSendingInProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ActivationOtpView viewContract) {
            viewContract.showPinInput();
        }
    }

    /**
     * Holds the resource id and the nullable Integer forwarded to showToastMessage.
     */
    public class ShowSnackResIdCommand extends ViewCommand<ActivationOtpView> {

        public final int resId;

        public final Integer messageResId;

        public ShowSnackResIdCommand(int resId, Integer messageResId) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.messageResId = messageResId;
        }

        @Override
        public void apply(ActivationOtpView viewContract) {
            viewContract.showToastMessage(resId, messageResId);
        }
    }

    /**
     * Replays hideForm once; it stores no fields.
     */
    public class FinishCodeSendingCommand extends ViewCommand<ActivationOtpView> {

        public FinishCodeSendingCommand() {
            super("onFinishCodeSending", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ActivationOtpView viewContract) {
            viewContract.hideForm();
        }
    }

    /**
     * Replays hideTimer once; it stores no fields.
     */
    public class CodeSendingFailedCommand extends ViewCommand<ActivationOtpView> {

        public CodeSendingFailedCommand() {
            super("codeSendingFailed", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ActivationOtpView viewContract) {
            viewContract.hideTimer();
        }
    }

    /**
     * Holds the resource id and title string for showPhoneTitle, and stays queued after delivery.
     */
    public class SetTitleCommand extends ViewCommand<ActivationOtpView> {

        public final int resId;

        public final String title;

        public SetTitleCommand(int resId, String title) {
            super("setTitle", AddToEndSingleStrategy.class);
            this.resId = resId;
            this.title = title;
        }

        @Override
        public void apply(ActivationOtpView viewContract) {
            viewContract.showPhoneTitle(resId, title);
        }
    }

    /**
     * Replays hideLoading once; it stores no fields.
     */
    public class HideProgressViewCommand extends ViewCommand<ActivationOtpView> {

        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ActivationOtpView viewContract) {
            viewContract.hideLoading();
        }
    }

    /**
     * Holds the text and ThemeMode for showSnack; it shares the tag "showSnack" with three other
     * command classes, which these strategies do not merge.
     */
    public class ShowSnackMessageCommand extends ViewCommand<ActivationOtpView> {

        public final String resId;

        public final ThemeMode themeMode;

        public ShowSnackMessageCommand(String resId, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(ActivationOtpView viewContract) {
            viewContract.showSnack(resId, themeMode);
        }
    }

    /**
     * Replays closeScreen once; it stores no fields.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<ActivationOtpView> {

        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ActivationOtpView viewContract) {
            viewContract.closeScreen();
        }
    }

    /**
     * Holds the resource id, ThemeMode and action callback for showThemedDialog.
     */
    public class ShowSnackActionCommand extends ViewCommand<ActivationOtpView> {

        public final int resId;

        public final ThemeMode themeMode;

        public final Function0<Unit> action;

        public ShowSnackActionCommand(int resId, ThemeMode themeMode, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.themeMode = themeMode;
            this.action = action;
        }

        @Override
        public void apply(ActivationOtpView viewContract) {
            viewContract.showThemedDialog(resId, themeMode, action);
        }
    }

    /**
     * Replays hideProgress once; it stores no fields.
     */
    public class NavControllerUpCommand extends ViewCommand<ActivationOtpView> {

        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ActivationOtpView viewContract) {
            viewContract.hideProgress();
        }
    }

    /**
     * Holds the four arguments for showBottomSheetWithArgs.
     */
    public class NavigateWithIdCommand extends ViewCommand<ActivationOtpView> {

        public final int resId;

        public final boolean animated;

        public final boolean isOpen;

        public final NavDirections navDirections;

        public NavigateWithIdCommand(int resId, boolean animated, boolean isOpen, NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.animated = animated;
            this.isOpen = isOpen;
            this.navDirections = navDirections;
        }

        @Override
        public void apply(ActivationOtpView viewContract) {
            viewContract.showBottomSheetWithArgs(resId,animated,isOpen,navDirections);
        }
    }

    /**
     * Replays flashPinSuccess once; it stores no fields.
     */
    public class SuccessfulConfirmationCommand extends ViewCommand<ActivationOtpView> {

        public SuccessfulConfirmationCommand() {
            super("onSuccessfulConfirmation", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ActivationOtpView viewContract) {
            viewContract.flashPinSuccess();
        }
    }

    /**
     * Holds the NavDirections for showDialog.
     */
    public class NavigateCommand extends ViewCommand<ActivationOtpView> {

        public final NavDirections navDirections;

        public NavigateCommand(NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(ActivationOtpView viewContract) {
            viewContract.showDialog(navDirections);
        }
    }

    /**
     * Holds the NavDirections for showBottomSheet.
     */
    public class NavigateSlideTopCommand extends ViewCommand<ActivationOtpView> {

        public final NavDirections navDirections;

        public NavigateSlideTopCommand(NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(ActivationOtpView viewContract) {
            viewContract.showBottomSheet(navDirections);
        }
    }

    /**
     * Replays shakePin once; it stores no fields.
     */
    public class WrongCodeCommand extends ViewCommand<ActivationOtpView> {

        public WrongCodeCommand() {
            super("onWrongCode", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ActivationOtpView viewContract) {
            viewContract.shakePin();
        }
    }

    /**
     * Replays shakePinError once; it stores no fields.
     */
    public class WrongCodeExceededCommand extends ViewCommand<ActivationOtpView> {

        public WrongCodeExceededCommand() {
            super("onWrongCodeExceeded", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ActivationOtpView viewContract) {
            viewContract.shakePinError();
        }
    }

    /**
     * Holds the resource id, code string and startTimer value for showCodeSent.
     */
    public class CodeSendCommand extends ViewCommand<ActivationOtpView> {

        public final int resId;

        public final String code;

        public final long startTimer;

        public CodeSendCommand(int resId, String code, long startTimer) {
            super("codeSend", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.code = code;
            this.startTimer = startTimer;
        }

        @Override
        public void apply(ActivationOtpView viewContract) {
            viewContract.showCodeSent(resId, code, startTimer);
        }
    }

    /**
     * Holds every argument of showInfoDialog, five callbacks among them, until it is applied.
     */
    public class ShowAlertDialogCommand extends ViewCommand<ActivationOtpView> {

        public final Integer titleResId;

        public final Integer messageResId;

        /**
         * The only primitive id here; the other four ids are Integer and may be null.
         */
        public final int iconResId;

        public final Integer positiveButtonResId;

        public final Integer negativeButtonResId;

        public final String title;

        public final String message;

        public final Function0<Unit> onPositiveClick;

        public final Function0<Unit> onNegativeClick;

        public final Function0<Unit> onNeutralClick;

        public final Function0<Unit> onDismiss;

        public final Function0<Unit> onCancel;

        public final boolean cancelable;

        public ShowAlertDialogCommand(Integer titleResId, Integer messageResId, int iconResId, Integer positiveButtonResId, Integer negativeButtonResId, String title, String message, Function0<Unit> onPositiveClick, Function0<Unit> onNegativeClick, Function0<Unit> onNeutralClick, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.messageResId = messageResId;
            this.iconResId = iconResId;
            this.positiveButtonResId = positiveButtonResId;
            this.negativeButtonResId = negativeButtonResId;
            this.title = title;
            this.message = message;
            this.onPositiveClick = onPositiveClick;
            this.onNegativeClick = onNegativeClick;
            this.onNeutralClick = onNeutralClick;
            this.onDismiss = onDismiss;
            this.onCancel = onCancel;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(ActivationOtpView viewContract) {
            viewContract.showInfoDialog(titleResId, messageResId, iconResId, positiveButtonResId, negativeButtonResId, title, message, onPositiveClick, onNegativeClick, onNeutralClick, onDismiss, onCancel, cancelable);
        }
    }

    /**
     * Holds the resource id, flag and Boolean callback for showToggle.
     */
    public class PopBackStackCommand extends ViewCommand<ActivationOtpView> {

        public final int resId;

        public final boolean animated;

        public final Function1<? super Boolean, Unit> isOpen;

        public PopBackStackCommand(int resId, boolean animated, Function1<? super Boolean, Unit> isOpen) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.animated = animated;
            this.isOpen = isOpen;
        }

        @Override
        public void apply(ActivationOtpView viewContract) {
            viewContract.showToggle(resId, animated, isOpen);
        }
    }

    /**
     * Holds the resource id for showErrorMessage.
     */
    public class PopBackStackRootCommand extends ViewCommand<ActivationOtpView> {

        public final int resId;

        public PopBackStackRootCommand(int resId) {
            super("onPopBackStackRoot", OneExecutionStateStrategy.class);
            this.resId = resId;
        }

        @Override
        public void apply(ActivationOtpView viewContract) {
            viewContract.showErrorMessage(resId);
        }
    }

    /**
     * Replays dismissDialog once; it stores no fields.
     */
    public class FirstAttachCommand extends ViewCommand<ActivationOtpView> {

        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ActivationOtpView viewContract) {
            viewContract.dismissDialog();
        }
    }


    /**
     * Holds the NavDirections for showAlert.
     */
    public class NavigateSlideCommand extends ViewCommand<ActivationOtpView> {

        public final NavDirections navDirections;

        public NavigateSlideCommand(NavDirections navDirections) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(ActivationOtpView viewContract) {
            viewContract.showAlert(navDirections);
        }
    }

    /**
     * Holds the four arguments for showScreen.
     */
    public class NavigateSlideTopWithIdCommand extends ViewCommand<ActivationOtpView> {

        public final int resId;

        public final boolean animated;

        public final boolean isOpen;

        public final NavDirections navDirections;

        public NavigateSlideTopWithIdCommand(int resId, boolean animated, boolean isOpen, NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.animated = animated;
            this.isOpen = isOpen;
            this.navDirections = navDirections;
        }

        @Override
        public void apply(ActivationOtpView viewContract) {
            viewContract.showScreen(resId,animated, isOpen,navDirections);
        }
    }


    /**
     * Holds the NavType for navigateTo.
     */
    public class NavTypeCommand extends ViewCommand<ActivationOtpView> {

        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(ActivationOtpView viewContract) {
            viewContract.navigateTo(navType);
        }
    }
}
