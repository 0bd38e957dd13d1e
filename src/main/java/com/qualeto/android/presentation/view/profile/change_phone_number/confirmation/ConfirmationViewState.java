/*
 * Records and replays calls made on a PhoneConfirmationView through Moxy's view-state mechanism,
 * so a presenter can issue UI calls whether or not a view is attached. Each overriding method
 * wraps its arguments in a ViewCommand and lets that command's strategy update the shared
 * viewCommands queue. It then forwards the call to every attached view in views and lets the
 * strategy settle the queue. Most commands use OneExecutionStateStrategy, so they stay queued only
 * until they have reached a view once. SetTitleCommand, SetCodeLengthCommand, SetInputTypeCommand
 * and UiAvailabilityCommand use AddToEndSingleStrategy and keep only the latest of their kind for
 * views that attach later.
 */
package com.qualeto.android.presentation.view.profile.change_phone_number.confirmation;

import android.view.View;

import androidx.navigation.NavDirections;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Serves both as the state holder and as a PhoneConfirmationView itself, so a presenter can call
 * it as its view; the views collection and the viewCommands queue come from MvpViewState. The
 * command classes below are non-static inner classes, so each instance is bound to this view
 * state.
 */
public class ConfirmationViewState extends MvpViewState<PhoneConfirmationView> implements PhoneConfirmationView {
    /**
     * The four steps here recur in every forwarding method below, and their order matters.
     * beforeApply runs before the hasNotView check, so a call made while detached is still
     * recorded. afterApply runs only after the views were called, so a one-shot command is dropped
     * only once it has been delivered.
     */
    @Override
    public void hideProgress() {
        // The command recorded for hideProgress is NavControllerUpCommand, whose apply calls
        // hideProgress again on replay; its tag onNavControllerUp plays no part in how
        // OneExecutionStateStrategy queues it.
        ConfirmationViewState.NavControllerUpCommand navControllerUpCommand = new ConfirmationViewState.NavControllerUpCommand();
        // Under OneExecutionStateStrategy, beforeApply simply appends the command to the end of
        // the queue, after anything already waiting there.
        viewCommands.beforeApply(navControllerUpCommand);
        // Returning here skips afterApply, so the command stays queued and is applied when a view
        // next attaches; for example, hideProgress called while the screen is detached reaches the
        // view once it comes back.
        if (hasNotView()) return;
        // Every attached view receives the call. With two views attached, both hide their
        // progress, and the command is still removed from the queue only once afterwards.
        for (PhoneConfirmationView v : views) {
            v.hideProgress();
        }
        // For a OneExecutionStateStrategy command this removes it from the queue, so a later
        // reattach does not hide progress a second time.
        viewCommands.afterApply(navControllerUpCommand);
    }

    /**
     * Title state is kept under AddToEndSingleStrategy. beforeApply drops an earlier queued
     * SetTitleCommand and appends this one, and afterApply leaves it in place, so each view that
     * attaches later receives only the latest title. Example: showPhoneTitle(a, "x") followed by
     * showPhoneTitle(b, "y") leaves one queued command holding b and "y".
     */
    @Override
    public void showPhoneTitle(int titleResId, String title) {
        ConfirmationViewState.SetTitleCommand setTitleCommand = new ConfirmationViewState.SetTitleCommand(titleResId, title);
        viewCommands.beforeApply(setTitleCommand);
        if (hasNotView()) return;
        for (PhoneConfirmationView v : views) {
            v.showPhoneTitle(titleResId, title);
        }
        // Under AddToEndSingleStrategy this does not remove the command, which is why the title is
        // reapplied on every later attach.
        viewCommands.afterApply(setTitleCommand);
    }

    /**
     * Recorded as ShowSnackActionCommand, tagged showSnack, and applied once. While the call waits
     * for a view, the command keeps the action callback and the themeMode exactly as passed.
     */
    @Override
    public void showThemedDialog(int messageId, ThemeMode themeMode, Function0<Unit> action) {
        ConfirmationViewState.ShowSnackActionCommand snackActionCommand = new ConfirmationViewState.ShowSnackActionCommand(messageId, themeMode, action);
        viewCommands.beforeApply(snackActionCommand);
        if (hasNotView()) return;
        for (PhoneConfirmationView v : views) {
            v.showThemedDialog(messageId, themeMode, action);
        }
        viewCommands.afterApply(snackActionCommand);
    }

    /**
     * The length, phone number and timeout are captured in CodeSendCommand and replayed in the
     * same order through showCodeSent. Because the strategy is one-shot, a view attaching after
     * delivery does not see the code-sent state again.
     */
    @Override
    public void showCodeSent(int length, String phoneNumber, long timeoutInSeconds) {
        // The timeoutInSeconds argument is stored in the codeTimeoutMillis field and handed back
        // to showCodeSent unchanged; no unit conversion happens anywhere in this class.
        ConfirmationViewState.CodeSendCommand codeSendCommand = new ConfirmationViewState.CodeSendCommand(length, phoneNumber, timeoutInSeconds);
        viewCommands.beforeApply(codeSendCommand);
        if (hasNotView()) return;
        for (PhoneConfirmationView v : views) {
            v.showCodeSent(length, phoneNumber, timeoutInSeconds);
        }
        viewCommands.afterApply(codeSendCommand);
    }

    /**
     * Recorded as CodeCheckingInProgressCommand, whose apply calls hideSuccessAnimation, and
     * delivered at most once.
     */
    @Override
    public void hideSuccessAnimation() {
        ConfirmationViewState.CodeCheckingInProgressCommand checkingInProgressCommand = new ConfirmationViewState.CodeCheckingInProgressCommand();
        viewCommands.beforeApply(checkingInProgressCommand);
        if (hasNotView()) return;
        for (PhoneConfirmationView v : views) {
            v.hideSuccessAnimation();
        }
        viewCommands.afterApply(checkingInProgressCommand);
    }

    /**
     * Recorded as PopBackStackCommand. The destination id, the inclusive flag and the
     * Boolean-taking block are held until one delivery, then dropped from the queue.
     */
    @Override
    public void showToggle(int popUpTo, boolean popUpToInclusive, Function1<? super Boolean, Unit> block) {
        ConfirmationViewState.PopBackStackCommand popBackStackCommand = new ConfirmationViewState.PopBackStackCommand(popUpTo, popUpToInclusive, block);
        viewCommands.beforeApply(popBackStackCommand);
        if (hasNotView()) return;
        for (PhoneConfirmationView v : views) {
            v.showToggle(popUpTo, popUpToInclusive, block);
        }
        viewCommands.afterApply(popBackStackCommand);
    }

    /**
     * Recorded as NavigateSlideTopCommand holding the NavDirections. A navigation requested while
     * detached is performed once, when the next view attaches.
     */
    @Override
    public void showBottomSheet(NavDirections direction) {
        ConfirmationViewState.NavigateSlideTopCommand navigateSlideTopCommand = new ConfirmationViewState.NavigateSlideTopCommand(direction);
        viewCommands.beforeApply(navigateSlideTopCommand);
        if (hasNotView()) return;
        for (PhoneConfirmationView v : views) {
            v.showBottomSheet(direction);
        }
        viewCommands.afterApply(navigateSlideTopCommand);
    }

    /**
     * The NavType is held in NavTypeCommand's field named direction and passed back to navigateTo
     * on replay.
     */
    @Override
    public void navigateTo(NavType navType) {
        ConfirmationViewState.NavTypeCommand navTypeCommand = new ConfirmationViewState.NavTypeCommand(navType);
        viewCommands.beforeApply(navTypeCommand);
        if (hasNotView()) return;
        for (PhoneConfirmationView v : views) {
            v.navigateTo(navType);
        }
        viewCommands.afterApply(navTypeCommand);
    }

    /**
     * Recorded as CodeSendingFailedCommand, whose apply calls hideTimer, so the tag and the view
     * method differ; queueing depends only on the one-shot strategy.
     */
    @Override
    public void hideTimer() {
        ConfirmationViewState.CodeSendingFailedCommand codeSendingFailedCommand = new ConfirmationViewState.CodeSendingFailedCommand();
        viewCommands.beforeApply(codeSendingFailedCommand);
        if (hasNotView()) return;
        for (PhoneConfirmationView v : views) {
            v.hideTimer();
        }
        viewCommands.afterApply(codeSendingFailedCommand);
    }

    /**
     * Recorded as SuccessfulConfirmationCommand, tagged onSuccessfulConfirmation. That tag is
     * shared with OnSuccessfulConfirmationCommand from flashPinSuccess, but they are separate
     * classes, and under OneExecutionStateStrategy each is queued and removed on its own.
     */
    @Override
    public void showSuccessfulConfirmation() {
        ConfirmationViewState.SuccessfulConfirmationCommand successfulConfirmationCommand = new ConfirmationViewState.SuccessfulConfirmationCommand();
        viewCommands.beforeApply(successfulConfirmationCommand);
        if (hasNotView()) return;
        for (PhoneConfirmationView v : views) {
            v.showSuccessfulConfirmation();
        }
        viewCommands.afterApply(successfulConfirmationCommand);
    }

    /**
     * Recorded as NavigateCommand, tagged onNavigate, whose apply calls showDialog with the same
     * NavDirections.
     */
    @Override
    public void showDialog(NavDirections direction) {
        ConfirmationViewState.NavigateCommand navigateCommand = new ConfirmationViewState.NavigateCommand(direction);
        viewCommands.beforeApply(navigateCommand);
        if (hasNotView()) return;
        for (PhoneConfirmationView v : views) {
            v.showDialog(direction);
        }
        viewCommands.afterApply(navigateCommand);
    }

    /**
     * All eight arguments are stored as given and passed back in the same order on replay. This
     * includes the nullable Integer ids, the View reference and the block. A detached call
     * therefore keeps that View referenced until the command is delivered.
     */
    @Override
    public void showSnackBar(Integer resTextId, String justText, Integer actionTextId, View view, int lengthInMilliseconds, int elevationInMilliseconds, boolean isFloating, Function0<Unit> block) {
        ConfirmationViewState.ShowSnackBarCommand showSnackBarCommand = new ConfirmationViewState.ShowSnackBarCommand(resTextId, justText, actionTextId, view, lengthInMilliseconds, elevationInMilliseconds, isFloating, block);
        viewCommands.beforeApply(showSnackBarCommand);
        if (hasNotView()) return;
        for (PhoneConfirmationView v : views) {
            v.showSnackBar(resTextId, justText, actionTextId, view, lengthInMilliseconds, elevationInMilliseconds, isFloating, block);
        }
        viewCommands.afterApply(showSnackBarCommand);
    }

    /**
     * Recorded as CodeSendingInProgressCommand, whose apply calls showPinInput; it is one-shot, so
     * the pin input is not re-shown on a later reattach.
     */
    @Override
    public void showPinInput() {
        ConfirmationViewState.CodeSendingInProgressCommand codeSendingInProgressCommand = new ConfirmationViewState.CodeSendingInProgressCommand();
        viewCommands.beforeApply(codeSendingInProgressCommand);
        if (hasNotView()) return;
        for (PhoneConfirmationView v : views) {
            v.showPinInput();
        }
        viewCommands.afterApply(codeSendingInProgressCommand);
    }

    /**
     * The four progress parameters are captured in ProgressViewCommand and applied once; hiding
     * goes through separate one-shot commands in hideLoading and hideProgress.
     */
    @Override
    public void showProgress(int title, int iconRes, boolean isAnimatable, boolean isCancelable) {
        ConfirmationViewState.ProgressViewCommand progressViewCommand = new ConfirmationViewState.ProgressViewCommand(title, iconRes, isAnimatable, isCancelable);
        viewCommands.beforeApply(progressViewCommand);
        if (hasNotView()) return;
        for (PhoneConfirmationView v : views) {
            v.showProgress(title, iconRes, isAnimatable, isCancelable);
        }
        viewCommands.afterApply(progressViewCommand);
    }

    /**
     * Visibility is sent one-shot through ConfirmVisibilityCommand rather than kept as state.
     * Example: setButtonBarVisible(false) delivered, then detach and reattach, gives the new view
     * no visibility call at all.
     */
    @Override
    public void setButtonBarVisible(boolean isVisible) {
        ConfirmationViewState.ConfirmVisibilityCommand confirmVisibilityCommand = new ConfirmationViewState.ConfirmVisibilityCommand(isVisible);
        viewCommands.beforeApply(confirmVisibilityCommand);
        if (hasNotView()) return;
        for (PhoneConfirmationView v : views) {
            v.setButtonBarVisible(isVisible);
        }
        viewCommands.afterApply(confirmVisibilityCommand);
    }

    /**
     * The seconds value is captured at call time and replayed as is. If the view attaches 10
     * seconds after startResendTimer(60), it still receives 60. After one delivery the command is
     * removed, so the timer is not restarted on later reattach.
     */
    @Override
    public void startResendTimer(long seconds) {
        ConfirmationViewState.StartTimerCommand startTimerCommand = new ConfirmationViewState.StartTimerCommand(seconds);
        viewCommands.beforeApply(startTimerCommand);
        if (hasNotView()) return;
        for (PhoneConfirmationView v : views) {
            v.startResendTimer(seconds);
        }
        viewCommands.afterApply(startTimerCommand);
    }

    /**
     * Recorded as FirstAttachCommand, whose apply calls dismissDialog, and delivered once.
     */
    @Override
    public void dismissDialog() {
        ConfirmationViewState.FirstAttachCommand firstAttachCommand = new ConfirmationViewState.FirstAttachCommand();
        viewCommands.beforeApply(firstAttachCommand);
        if (hasNotView()) return;
        for (PhoneConfirmationView v : views) {
            v.dismissDialog();
        }
        viewCommands.afterApply(firstAttachCommand);
    }

    /**
     * Recorded as OtpVerificationCompletedCommand, tagged onOtpVerificationCompleted. The same tag
     * is used by OnOtpVerificationCompletedCommand from showSuccessAnimation, which calls a
     * different view method.
     */
    @Override
    public void onOtpVerificationCompleted() {
        ConfirmationViewState.OtpVerificationCompletedCommand otpVerificationCompletedCommand = new ConfirmationViewState.OtpVerificationCompletedCommand();
        viewCommands.beforeApply(otpVerificationCompletedCommand);
        if (hasNotView()) return;
        for (PhoneConfirmationView v : views) {
            v.onOtpVerificationCompleted();
        }
        viewCommands.afterApply(otpVerificationCompletedCommand);
    }

    /**
     * Recorded as ConfirmAvailabilityCommand with the flag. It shares the
     * onButtonConfirmAvailability tag with OnConfirmAvailabilityCommand from setConfirmEnabled,
     * yet each replays only its own view method.
     */
    @Override
    public void setConfirmButtonEnabled(boolean isEnabled) {
        ConfirmationViewState.ConfirmAvailabilityCommand confirmAvailabilityCommand = new ConfirmationViewState.ConfirmAvailabilityCommand(isEnabled);
        viewCommands.beforeApply(confirmAvailabilityCommand);
        if (hasNotView()) return;
        for (PhoneConfirmationView v : views) {
            v.setConfirmButtonEnabled(isEnabled);
        }
        viewCommands.afterApply(confirmAvailabilityCommand);
    }

    /**
     * Pin length is kept under AddToEndSingleStrategy. After setPinLength(4) and then
     * setPinLength(6), only the command holding 6 remains queued, and every later attaching view
     * receives 6.
     */
    @Override
    public void setPinLength(int codeLength) {
        ConfirmationViewState.SetCodeLengthCommand setCodeLengthCommand = new ConfirmationViewState.SetCodeLengthCommand(codeLength);
        viewCommands.beforeApply(setCodeLengthCommand);
        if (hasNotView()) return;
        for (PhoneConfirmationView v : views) {
            v.setPinLength(codeLength);
        }
        viewCommands.afterApply(setCodeLengthCommand);
    }

    /**
     * All thirteen arguments are held by AlertDialogCommand and replayed once in the same order.
     * That includes the boxed Integer ids, which may be null, and five callbacks.
     */
    @Override
    public void showInfoDialog(Integer titleText, Integer bodyText, int icon, Integer positiveButton, Integer negativeButton, String positiveText, String negativeText, Function0<Unit> onPositiveClick, Function0<Unit> onNegativeClick, Function0<Unit> onNeutralClick, Function0<Unit> onCancelClick, Function0<Unit> onDismissClick, boolean isCancelable) {
        ConfirmationViewState.AlertDialogCommand alertDialogCommand = new ConfirmationViewState.AlertDialogCommand(titleText, bodyText, icon, positiveButton, negativeButton, positiveText, negativeText, onPositiveClick, onNegativeClick, onNeutralClick, onCancelClick, onDismissClick, isCancelable);
        viewCommands.beforeApply(alertDialogCommand);
        if (hasNotView()) return;
        for (PhoneConfirmationView v : views) {
            v.showInfoDialog(titleText, bodyText, icon, positiveButton, negativeButton, positiveText, negativeText, onPositiveClick, onNegativeClick, onNeutralClick, onCancelClick, onDismissClick, isCancelable);
        }
        viewCommands.afterApply(alertDialogCommand);
    }

    /**
     * Recorded as CodeExpiredCommand and applied once.
     */
    @Override
    public void onCodeExpired() {
        ConfirmationViewState.CodeExpiredCommand codeExpiredCommand = new ConfirmationViewState.CodeExpiredCommand();
        viewCommands.beforeApply(codeExpiredCommand);
        if (hasNotView()) return;
        for (PhoneConfirmationView v : views) {
            v.onCodeExpired();
        }
        viewCommands.afterApply(codeExpiredCommand);
    }

    /**
     * The input type is kept under AddToEndSingleStrategy, so the last value set is reapplied to
     * each view that attaches later.
     */
    @Override
    public void setPinInputType(int typeText) {
        ConfirmationViewState.SetInputTypeCommand inputTypeCommand = new ConfirmationViewState.SetInputTypeCommand(typeText);
        viewCommands.beforeApply(inputTypeCommand);
        if (hasNotView()) return;
        for (PhoneConfirmationView v : views) {
            v.setPinInputType(typeText);
        }
        viewCommands.afterApply(inputTypeCommand);
    }

    /**
     * Recorded as NavigateOptionsCommand, tagged onNavigate like NavigateCommand. The back-stack
     * target, the two clear flags and the directions are replayed through showBottomSheetWithArgs.
     */
    @Override
    public void showBottomSheetWithArgs(int popup_to, boolean isClearStack, boolean isInclusiveClearStack, NavDirections direction) {
        ConfirmationViewState.NavigateOptionsCommand navigateOptionsCommand = new ConfirmationViewState.NavigateOptionsCommand(popup_to, isClearStack, isInclusiveClearStack, direction);
        viewCommands.beforeApply(navigateOptionsCommand);
        if (hasNotView()) return;
        for (PhoneConfirmationView v : views) {
            v.showBottomSheetWithArgs(popup_to, isClearStack, isInclusiveClearStack, direction);
        }
        viewCommands.afterApply(navigateOptionsCommand);
    }

    /**
     * Recorded as NavigateSlideTopOptionsCommand, tagged onNavigateSlideTop like
     * NavigateSlideTopCommand, and replayed through showScreen with the same four values.
     */
    @Override
    public void showScreen(int popup_to, boolean isClearStack, boolean isInclusiveClearStack, NavDirections direction) {
        ConfirmationViewState.NavigateSlideTopOptionsCommand optionsCommand = new ConfirmationViewState.NavigateSlideTopOptionsCommand(popup_to, isClearStack, isInclusiveClearStack, direction);
        viewCommands.beforeApply(optionsCommand);
        if (hasNotView()) return;
        for (PhoneConfirmationView v : views) {
            v.showScreen(popup_to, isClearStack, isInclusiveClearStack, direction);
        }
        viewCommands.afterApply(optionsCommand);
    }

    /**
     * Recorded as NavigateSlideCommand, whose apply calls showAlert with the held NavDirections.
     */
    @Override
    public void showAlert(NavDirections direction) {
        ConfirmationViewState.NavigateSlideCommand slideCommand = new ConfirmationViewState.NavigateSlideCommand(direction);
        viewCommands.beforeApply(slideCommand);
        if (hasNotView()) return;
        for (PhoneConfirmationView v : views) {
            v.showAlert(direction);
        }
        viewCommands.afterApply(slideCommand);
    }

    /**
     * Recorded as ShowSnackCommand, whose apply calls showToastMessage. The boxed length may be
     * null and is passed through as given.
     */
    @Override
    public void showToastMessage(int message, Integer length) {
        ConfirmationViewState.ShowSnackCommand showSnackCommand = new ConfirmationViewState.ShowSnackCommand(message, length);
        viewCommands.beforeApply(showSnackCommand);
        if (hasNotView()) return;
        for (PhoneConfirmationView v : views) {
            v.showToastMessage(message, length);
        }
        viewCommands.afterApply(showSnackCommand);
    }

    /**
     * Recorded as FinishCodeSendingCommand, whose apply calls hideForm, and delivered once.
     */
    @Override
    public void hideForm() {
        ConfirmationViewState.FinishCodeSendingCommand finishCodeSendingCommand = new ConfirmationViewState.FinishCodeSendingCommand();
        viewCommands.beforeApply(finishCodeSendingCommand);
        if (hasNotView()) return;
        for (PhoneConfirmationView v : views) {
            v.hideForm();
        }
        viewCommands.afterApply(finishCodeSendingCommand);
    }

    /**
     * The code string is delivered once through CodeRetrievedCommand, so a view attaching after
     * delivery does not get the pin text filled in again.
     */
    @Override
    public void setPinText(String code) {
        ConfirmationViewState.CodeRetrievedCommand codeRetrievedCommand = new ConfirmationViewState.CodeRetrievedCommand(code);
        viewCommands.beforeApply(codeRetrievedCommand);
        if (hasNotView()) return;
        for (PhoneConfirmationView v : views) {
            v.setPinText(code);
        }
        viewCommands.afterApply(codeRetrievedCommand);
    }

    /**
     * Recorded as WrongCodeCommand, tagged onWrongCode, a tag that OnWrongCodeCommand from
     * shakePin also uses; the two are queued independently.
     */
    @Override
    public void onWrongCode() {
        ConfirmationViewState.WrongCodeCommand wrongCodeCommand = new ConfirmationViewState.WrongCodeCommand();
        viewCommands.beforeApply(wrongCodeCommand);
        if (hasNotView()) return;
        for (PhoneConfirmationView v : views) {
            v.onWrongCode();
        }
        viewCommands.afterApply(wrongCodeCommand);
    }

    /**
     * Recorded as PopBackStackRootCommand, whose apply calls showErrorMessage with the held
     * actionId.
     */
    @Override
    public void showErrorMessage(int actionId) {
        ConfirmationViewState.PopBackStackRootCommand popBackStackRootCommand = new ConfirmationViewState.PopBackStackRootCommand(actionId);
        viewCommands.beforeApply(popBackStackRootCommand);
        if (hasNotView()) return;
        for (PhoneConfirmationView v : views) {
            v.showErrorMessage(actionId);
        }
        viewCommands.afterApply(popBackStackRootCommand);
    }

    /**
     * Unlike most calls here, this flag is state under AddToEndSingleStrategy.
     * showLoadingIndicator(true) followed by showLoadingIndicator(false) leaves only false queued,
     * and every later attaching view receives false.
     */
    @Override
    public void showLoadingIndicator(boolean isEnabled) {
        ConfirmationViewState.UiAvailabilityCommand uiAvailabilityCommand = new ConfirmationViewState.UiAvailabilityCommand(isEnabled);
        viewCommands.beforeApply(uiAvailabilityCommand);
        if (hasNotView()) return;
        for (PhoneConfirmationView v : views) {
            v.showLoadingIndicator(isEnabled);
        }
        viewCommands.afterApply(uiAvailabilityCommand);
    }

    /**
     * Recorded as HideProgressViewCommand, whose apply calls hideLoading, and applied once.
     */
    @Override
    public void hideLoading() {
        ConfirmationViewState.HideProgressViewCommand hideProgressViewCommand = new ConfirmationViewState.HideProgressViewCommand();
        viewCommands.beforeApply(hideProgressViewCommand);
        if (hasNotView()) return;
        for (PhoneConfirmationView v : views) {
            v.hideLoading();
        }
        viewCommands.afterApply(hideProgressViewCommand);
    }

    /**
     * Recorded as ShowSnackTextCommand, tagged showSnack, with the message and themeMode.
     */
    @Override
    public void showSnack(String message, ThemeMode themeMode) {
        ConfirmationViewState.ShowSnackTextCommand showSnackTextCommand = new ConfirmationViewState.ShowSnackTextCommand(message,  themeMode);
        viewCommands.beforeApply(showSnackTextCommand);
        if (hasNotView()) return;
        for (PhoneConfirmationView v : views) {
            v.showSnack(message, themeMode);
        }
        viewCommands.afterApply(showSnackTextCommand);
    }

    /**
     * Recorded as InternetConnectionErrorCommand, whose apply calls closeScreen, and delivered
     * once.
     */
    @Override
    public void closeScreen() {
        ConfirmationViewState.InternetConnectionErrorCommand internetConnectionErrorCommand = new ConfirmationViewState.InternetConnectionErrorCommand();
        viewCommands.beforeApply(internetConnectionErrorCommand);
        if (hasNotView()) return;
        for (PhoneConfirmationView v : views) {
            v.closeScreen();
        }
        viewCommands.afterApply(internetConnectionErrorCommand);
    }

    /**
     * Recorded as WrongCodeExceededCommand, tagged onWrongCodeExceeded, a tag that
     * OnWrongCodeExceededCommand from shakePinError shares.
     */
    @Override
    public void onWrongCodeExceeded() {
        ConfirmationViewState.WrongCodeExceededCommand wrongCodeExceededCommand = new ConfirmationViewState.WrongCodeExceededCommand();
        viewCommands.beforeApply(wrongCodeExceededCommand);
        if (hasNotView()) return;
        for (PhoneConfirmationView v : views) {
            v.onWrongCodeExceeded();
        }
        viewCommands.afterApply(wrongCodeExceededCommand);
    }

    /**
     * Holds both title arguments so that an attaching view can be given the latest title again; it
     * is the only class here calling showPhoneTitle.
     */
    public class SetTitleCommand extends ViewCommand<PhoneConfirmationView> {
        public final int titleResId;
        public final String title;
        public SetTitleCommand(int titleResId, String title) {
            // AddToEndSingleStrategy makes this command survive afterApply, so it is replayed on
            // each attach until a newer one of its kind replaces it.
            super("setTitle", AddToEndSingleStrategy.class);
            this.titleResId = titleResId;
            this.title = title;
        }

        @Override
        public void apply(PhoneConfirmationView mvpView) {
            mvpView.showPhoneTitle(titleResId, title);
        }
    }

    /**
     * One-shot carrier of the code string for setPinText.
     */
    public class CodeRetrievedCommand extends ViewCommand<PhoneConfirmationView> {
        public final String code;
        public CodeRetrievedCommand(String code) {
            super("onCodeRetrieved", OneExecutionStateStrategy.class);
            this.code = code;
        }

        @Override
        public void apply(PhoneConfirmationView mvpView) {
            mvpView.setPinText(code);
        }
    }

    /**
     * State command for the pin length, replayed on every attach through setPinLength.
     */
    public class SetCodeLengthCommand extends ViewCommand<PhoneConfirmationView> {
        public final int length;
        public SetCodeLengthCommand(int length) {
            super("setCodeLength", AddToEndSingleStrategy.class);
            this.length = length;
        }

        @Override
        public void apply(PhoneConfirmationView mvpView) {
            mvpView.setPinLength(length);
        }
    }

    /**
     * State command for the pin input type, replayed on every attach through setPinInputType.
     */
    public class SetInputTypeCommand extends ViewCommand<PhoneConfirmationView> {
        public final int inputType;
        public SetInputTypeCommand(int inputType) {
            super("setInputType", AddToEndSingleStrategy.class);
            this.inputType = inputType;
        }

        @Override
        public void apply(PhoneConfirmationView mvpView) {
            mvpView.setPinInputType(inputType);
        }
    }

    /**
     * One-shot carrier of the resend timer's seconds.
     */
    public class StartTimerCommand extends ViewCommand<PhoneConfirmationView> {
        public final long seconds;

        public StartTimerCommand(long seconds) {
            super("startTimer", OneExecutionStateStrategy.class);
            this.seconds = seconds;
        }

        @Override
        public void apply(PhoneConfirmationView mvpView) {
            mvpView.startResendTimer(seconds);
        }
    }

    /**
     * Argument-free, one-shot command; apply calls showPinInput.
     */
    public class CodeSendingInProgressCommand extends ViewCommand<PhoneConfirmationView> {

        public CodeSendingInProgressCommand() {
            super("codeSendingInProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PhoneConfirmationView mvpView) {
            mvpView.showPinInput();
        }
    }

    /**
     * Argument-free, one-shot command; apply calls hideForm.
     */
    public class FinishCodeSendingCommand extends ViewCommand<PhoneConfirmationView> {

        public FinishCodeSendingCommand() {
            super("onFinishCodeSending", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PhoneConfirmationView mvpView) {
            mvpView.hideForm();
        }
    }

    /**
     * One-shot carrier of the three code-sent values.
     */
    public class CodeSendCommand extends ViewCommand<PhoneConfirmationView> {
        public final int length;
        public final String phone;
        public final long codeTimeoutMillis;

        public CodeSendCommand(int length, String phone, long codeTimeoutMillis) {
            super("codeSend",OneExecutionStateStrategy.class);
            this.length = length;
            this.phone = phone;
            this.codeTimeoutMillis = codeTimeoutMillis;
        }

        @Override
        public void apply(PhoneConfirmationView mvpView) {
            mvpView.showCodeSent(length, phone, codeTimeoutMillis);
        }
    }

    /**
     * Argument-free, one-shot command; apply calls hideTimer.
     */
    public class CodeSendingFailedCommand extends ViewCommand<PhoneConfirmationView> {

        public CodeSendingFailedCommand() {
            super("codeSendingFailed", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PhoneConfirmationView mvpView) {
            mvpView.hideTimer();
        }
    }

    /**
     * Argument-free, one-shot command; apply calls hideSuccessAnimation.
     */
    public class CodeCheckingInProgressCommand extends ViewCommand<PhoneConfirmationView> {

        public CodeCheckingInProgressCommand() {
            super("codeCheckingInProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PhoneConfirmationView mvpView) {
            mvpView.hideSuccessAnimation();
        }
    }

    /**
     * Argument-free, one-shot command; apply calls onOtpVerificationCompleted.
     */
    public class OtpVerificationCompletedCommand extends ViewCommand<PhoneConfirmationView> {

        public OtpVerificationCompletedCommand() {
            super("onOtpVerificationCompleted", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PhoneConfirmationView mvpView) {
            mvpView.onOtpVerificationCompleted();
        }
    }

    /**
     * Argument-free, one-shot command; apply calls onWrongCode.
     */
    public class WrongCodeCommand extends ViewCommand<PhoneConfirmationView> {

        public WrongCodeCommand() {
            super("onWrongCode", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PhoneConfirmationView mvpView) {
            mvpView.onWrongCode();
        }
    }

    /**
     * Argument-free, one-shot command; apply calls onCodeExpired.
     */
    public class CodeExpiredCommand extends ViewCommand<PhoneConfirmationView> {

        public CodeExpiredCommand() {
            super("onCodeExpired", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PhoneConfirmationView mvpView) {
            mvpView.onCodeExpired();
        }
    }

    /**
     * Argument-free, one-shot command; apply calls onWrongCodeExceeded.
     */
    public class WrongCodeExceededCommand extends ViewCommand<PhoneConfirmationView> {

        public WrongCodeExceededCommand() {
            super("onWrongCodeExceeded", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PhoneConfirmationView mvpView) {
            mvpView.onWrongCodeExceeded();
        }
    }

    /**
     * One-shot carrier of the flag for setConfirmButtonEnabled.
     */
    public class ConfirmAvailabilityCommand extends ViewCommand<PhoneConfirmationView> {
        public final boolean isEnabled;

        public ConfirmAvailabilityCommand(boolean isEnabled) {
            super("onButtonConfirmAvailability", OneExecutionStateStrategy.class);
            this.isEnabled = isEnabled;
        }

        @Override
        public void apply(PhoneConfirmationView mvpView) {
            mvpView.setConfirmButtonEnabled(isEnabled);
        }
    }

    /**
     * One-shot carrier of the flag for setButtonBarVisible.
     */
    public class ConfirmVisibilityCommand extends ViewCommand<PhoneConfirmationView> {
        public final boolean visible;
        public ConfirmVisibilityCommand(boolean visible) {
            super("changeConfirmVisibility", OneExecutionStateStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(PhoneConfirmationView mvpView) {
            mvpView.setButtonBarVisible(visible);
        }
    }

    /**
     * Argument-free, one-shot command; apply calls showSuccessfulConfirmation.
     */
    public class SuccessfulConfirmationCommand extends ViewCommand<PhoneConfirmationView> {

        public SuccessfulConfirmationCommand() {
            super("onSuccessfulConfirmation", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PhoneConfirmationView mvpView) {
            mvpView.showSuccessfulConfirmation();
        }
    }

    /**
     * One-shot carrier of actionId for showErrorMessage.
     */
    public class PopBackStackRootCommand extends ViewCommand<PhoneConfirmationView> {
        public final int actionId;

        public PopBackStackRootCommand(int actionId) {
            super("onPopBackStackRoot", OneExecutionStateStrategy.class);
            this.actionId = actionId;
        }

        @Override
        public void apply(PhoneConfirmationView mvpView) {
            mvpView.showErrorMessage(actionId);
        }
    }

    /**
     * Argument-free, one-shot command; apply calls dismissDialog.
     */
    public class FirstAttachCommand extends ViewCommand<PhoneConfirmationView> {

        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PhoneConfirmationView mvpView) {
            mvpView.dismissDialog();
        }
    }

    /**
     * One-shot carrier of a NavType, held in a field named direction.
     */
    public class NavTypeCommand extends ViewCommand<PhoneConfirmationView> {
        public final NavType direction;
        public NavTypeCommand(NavType direction) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.direction = direction;
        }

        @Override
        public void apply(PhoneConfirmationView mvpView) {
            mvpView.navigateTo(direction);
        }
    }

    /**
     * One-shot carrier of an int message and a possibly null Integer length for showToastMessage.
     */
    public class ShowSnackCommand extends ViewCommand<PhoneConfirmationView> {
        public final int message;
        public final Integer length;

        public ShowSnackCommand(int message, Integer length) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.length = length;
        }

        @Override
        public void apply(PhoneConfirmationView mvpView) {
            mvpView.showToastMessage(message, length);
        }
    }

    /**
     * One-shot carrier of a message id, theme and callback for showThemedDialog.
     */
    public class ShowSnackActionCommand extends ViewCommand<PhoneConfirmationView> {
        public final int messageId;
        public final ThemeMode themeMode;
        public final Function0<Unit> action;

        public ShowSnackActionCommand(int messageId, ThemeMode themeMode, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.themeMode = themeMode;
            this.action = action;
        }

        @Override
        public void apply(PhoneConfirmationView mvpView) {
            mvpView.showThemedDialog(messageId, themeMode, action);
        }
    }

    /**
     * One-shot carrier of a text message and theme for showSnack.
     */
    public class ShowSnackTextCommand extends ViewCommand<PhoneConfirmationView> {
        public final String message;
        public final ThemeMode themeMode;

        public ShowSnackTextCommand(String message, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(PhoneConfirmationView mvpView) {
            mvpView.showSnack(message, themeMode);
        }
    }

    /**
     * One-shot carrier of every showSnackBar argument, in declaration order.
     */
    public class ShowSnackBarCommand extends ViewCommand<PhoneConfirmationView> {
        public final Integer resTextId;
        public final String justText;
        public final Integer actionTextId;
        public final View view;
        public final int lengthInMilliseconds;
        public final int elevationInMilliseconds;
        public final boolean isFloating;
        public final Function0<Unit> block;

        public ShowSnackBarCommand(Integer resTextId, String justText, Integer actionTextId, View view, int lengthInMilliseconds, int elevationInMilliseconds, boolean isFloating, Function0<Unit> block) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resTextId = resTextId;
            this.justText = justText;
            this.actionTextId = actionTextId;
            this.view = view;
            this.lengthInMilliseconds = lengthInMilliseconds;
            this.elevationInMilliseconds = elevationInMilliseconds;
            this.isFloating = isFloating;
            this.block = block;
        }

        @Override
        public void apply(PhoneConfirmationView mvpView) {
            mvpView.showSnackBar(resTextId, justText, actionTextId, view, lengthInMilliseconds, elevationInMilliseconds, isFloating, block);
        }
    }

    /**
     * State command under AddToEndSingleStrategy; the latest flag is reapplied on each attach.
     */
    public class UiAvailabilityCommand extends ViewCommand<PhoneConfirmationView> {
        public final boolean isEnabled;

        public UiAvailabilityCommand(final boolean isEnabled) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.isEnabled = isEnabled;
        }

        @Override
        public void apply(PhoneConfirmationView mvpView) {
            mvpView.showLoadingIndicator(isEnabled);
        }
    }

    /**
     * One-shot carrier of the four showProgress arguments.
     */
    public class ProgressViewCommand extends ViewCommand<PhoneConfirmationView> {

        public final int title;
        public final int iconRes;
        public final boolean isAnimatable;
        public final boolean isCancelable;

        public ProgressViewCommand(int title, int iconRes, boolean isAnimatable, boolean isCancelable) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.title = title;
            this.iconRes = iconRes;
            this.isAnimatable = isAnimatable;
            this.isCancelable = isCancelable;
        }

        @Override
        public void apply(PhoneConfirmationView mvpView) {
            mvpView.showProgress(title, iconRes, isAnimatable, isCancelable);
        }
    }

    /**
     * Argument-free, one-shot command; apply calls hideLoading.
     */
    public class HideProgressViewCommand extends ViewCommand<PhoneConfirmationView> {

        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PhoneConfirmationView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * One-shot carrier of every showInfoDialog argument, replayed in the same order.
     */
    public class AlertDialogCommand extends ViewCommand<PhoneConfirmationView> {
        public final Integer titleText;
        public final Integer bodyText;
        public final int icon;
        public final Integer positiveButton;
        public final Integer negativeButton;
        public final String positiveText;
        public final String negativeText;
        public final Function0<Unit> onPositiveClick;
        public final Function0<Unit> onNegativeClick;
        public final Function0<Unit> onNeutralClick;
        public final Function0<Unit> onCancelClick;
        public final Function0<Unit> onDismissClick;
        public final boolean isCancelable;

        public AlertDialogCommand(Integer titleText, Integer bodyText,
                           int icon, Integer positiveButton,
                           Integer negativeButton, String positiveText,
                           String negativeText, Function0<Unit> onPositiveClick,
                           Function0<Unit> onNegativeClick, Function0<Unit> onNeutralClick,
                           Function0<Unit> onCancelClick, Function0<Unit> onDismissClick,
                           boolean isCancelable) {

            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleText = titleText;
            this.bodyText = bodyText;
            this.icon = icon;
            this.positiveButton = positiveButton;
            this.negativeButton = negativeButton;
            this.positiveText = positiveText;
            this.negativeText = negativeText;
            this.onPositiveClick = onPositiveClick;
            this.onNegativeClick = onNegativeClick;
            this.onNeutralClick = onNeutralClick;
            this.onCancelClick = onCancelClick;
            this.onDismissClick = onDismissClick;
            this.isCancelable = isCancelable;
        }

        @Override
        public void apply(PhoneConfirmationView mvpView) {
            mvpView.showInfoDialog(titleText, bodyText,icon, positiveButton, negativeButton, positiveText, negativeText,
                    onPositiveClick, onNegativeClick, onNeutralClick, onCancelClick,
                    onDismissClick, isCancelable);
        }
    }

    /**
     * Argument-free, one-shot command; apply calls hideProgress.
     */
    public class NavControllerUpCommand extends ViewCommand<PhoneConfirmationView> {
        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PhoneConfirmationView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * One-shot carrier of the back-stack target, the inclusive flag and the block for showToggle.
     */
    public class PopBackStackCommand extends ViewCommand<PhoneConfirmationView> {
        public final int popUpTo;
        public final boolean popUpToInclusive;
        public final Function1<? super Boolean, Unit> block;

        public PopBackStackCommand(int popUpTo, boolean popUpToInclusive, Function1<? super Boolean, Unit> block) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.popUpTo = popUpTo;
            this.popUpToInclusive = popUpToInclusive;
            this.block = block;
        }

        @Override
        public void apply(PhoneConfirmationView mvpView) {
            mvpView.showToggle(popUpTo, popUpToInclusive, block);
        }
    }

    /**
     * Argument-free, one-shot command; apply calls closeScreen.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<PhoneConfirmationView> {
        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PhoneConfirmationView mvpView) {
            mvpView.closeScreen();
        }
    }

    /**
     * One-shot carrier of NavDirections for showDialog.
     */
    public class NavigateCommand extends ViewCommand<PhoneConfirmationView> {

        public final NavDirections direction;

        public NavigateCommand(NavDirections direction) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.direction = direction;
        }

        @Override
        public void apply(PhoneConfirmationView mvpView) {
            mvpView.showDialog(direction);
        }
    }

    /**
     * One-shot carrier of showBottomSheetWithArgs' four arguments.
     */
    public class NavigateOptionsCommand extends ViewCommand<PhoneConfirmationView> {

        public final int popup_to;
        public final boolean isClearStack;
        public final boolean isInclusiveClearStack;
        public final NavDirections direction;

        public NavigateOptionsCommand(int popup_to, boolean isClearStack, boolean isInclusiveClearStack, NavDirections direction) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.popup_to = popup_to;
            this.isClearStack = isClearStack;
            this.isInclusiveClearStack = isInclusiveClearStack;
            this.direction = direction;
        }

        @Override
        public void apply(PhoneConfirmationView mvpView) {
            mvpView.showBottomSheetWithArgs(popup_to, isClearStack, isInclusiveClearStack, direction);
        }
    }

    /**
     * One-shot carrier of NavDirections for showAlert.
     */
    public class NavigateSlideCommand extends ViewCommand<PhoneConfirmationView> {

        public final NavDirections direction;

        public NavigateSlideCommand(NavDirections direction) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.direction = direction;
        }

        @Override
        public void apply(PhoneConfirmationView mvpView) {
            mvpView.showAlert(direction);
        }
    }

    /**
     * One-shot carrier of NavDirections for showBottomSheet.
     */
    public class NavigateSlideTopCommand extends ViewCommand<PhoneConfirmationView> {

        public final NavDirections direction;

        public NavigateSlideTopCommand(NavDirections direction) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.direction = direction;
        }

        @Override
        public void apply(PhoneConfirmationView mvpView) {
            mvpView.showBottomSheet(direction);
        }
    }

    /**
     * One-shot carrier of showScreen's four arguments.
     */
    public class NavigateSlideTopOptionsCommand extends ViewCommand<PhoneConfirmationView> {

        public final int popup_to;
        public final boolean isClearStack;
        public final boolean isInclusiveClearStack;
        public final NavDirections direction;

        public NavigateSlideTopOptionsCommand(int popup_to, boolean isClearStack, boolean isInclusiveClearStack, NavDirections direction) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.popup_to = popup_to;
            this.isClearStack = isClearStack;
            this.isInclusiveClearStack = isInclusiveClearStack;
            this.direction = direction;
        }

        @Override
        public void apply(PhoneConfirmationView mvpView) {
            mvpView.showScreen(popup_to, isClearStack, isInclusiveClearStack, direction);
        }
    }

    // OtpView's PIN feedback members, recorded as the shared OtpViewState records them.
    @Override
    public void flashPinSuccess() {
        // Same record, check, forward and settle order as the methods above. Here the recorded
        // command is OnSuccessfulConfirmationCommand, whose apply calls flashPinSuccess on replay.
        OnSuccessfulConfirmationCommand command = new OnSuccessfulConfirmationCommand();
        this.viewCommands.beforeApply(command);

        // When detached, the command stays queued and flashes the pin once on the next attach.
        if (this.hasNotView()) {
            return;
        }

        for (PhoneConfirmationView view : this.views) {
            view.flashPinSuccess();
        }
        // Removes the one-shot command, so the flash is not repeated on later attaches.
        this.viewCommands.afterApply(command);
    }

    @Override
    public void shakePin() {
        // Recorded as OnWrongCodeCommand, so a shake requested while detached runs once when a
        // view attaches.
        OnWrongCodeCommand command = new OnWrongCodeCommand();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (PhoneConfirmationView view : this.views) {
            view.shakePin();
        }
        // Drops the command after delivery, so reattaching does not shake the pin again.
        this.viewCommands.afterApply(command);
    }

    @Override
    public void shakePinError() {
        // Recorded as OnWrongCodeExceededCommand, whose apply calls shakePinError.
        OnWrongCodeExceededCommand command = new OnWrongCodeExceededCommand();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (PhoneConfirmationView view : this.views) {
            view.shakePinError();
        }
        // One-shot removal, as in the other forwarding methods.
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showSuccessAnimation() {
        // Recorded as OnOtpVerificationCompletedCommand, whose apply calls showSuccessAnimation;
        // hideSuccessAnimation is recorded separately through CodeCheckingInProgressCommand.
        OnOtpVerificationCompletedCommand command = new OnOtpVerificationCompletedCommand();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (PhoneConfirmationView view : this.views) {
            view.showSuccessAnimation();
        }
        // Once delivered, the animation command leaves the queue and is not replayed.
        this.viewCommands.afterApply(command);
    }

    @Override
    public void setConfirmEnabled(boolean confirmAvailability) {
        // The flag is carried one-shot in OnConfirmAvailabilityCommand. A view attaching after
        // delivery gets no setConfirmEnabled call, so it keeps whatever state its own setup gives
        // it.
        OnConfirmAvailabilityCommand command = new OnConfirmAvailabilityCommand(confirmAvailability);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (PhoneConfirmationView view : this.views) {
            view.setConfirmEnabled(confirmAvailability);
        }
        // Removes the delivered command; setConfirmButtonEnabled commands queued through the other
        // method are not affected.
        this.viewCommands.afterApply(command);
    }

    /**
     * Argument-free, one-shot command; apply calls flashPinSuccess.
     */
    public class OnSuccessfulConfirmationCommand extends ViewCommand<PhoneConfirmationView> {
        public OnSuccessfulConfirmationCommand() {
            super("onSuccessfulConfirmation", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PhoneConfirmationView viewV) {
            viewV.flashPinSuccess();
        }
    }

    /**
     * Argument-free, one-shot command; apply calls shakePin.
     */
    public class OnWrongCodeCommand extends ViewCommand<PhoneConfirmationView> {
        public OnWrongCodeCommand() {
            super("onWrongCode", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PhoneConfirmationView viewV) {
            viewV.shakePin();
        }
    }

    /**
     * Argument-free, one-shot command; apply calls shakePinError.
     */
    public class OnWrongCodeExceededCommand extends ViewCommand<PhoneConfirmationView> {
        public OnWrongCodeExceededCommand() {
            super("onWrongCodeExceeded", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PhoneConfirmationView viewV) {
            viewV.shakePinError();
        }
    }

    /**
     * Argument-free, one-shot command; apply calls showSuccessAnimation.
     */
    public class OnOtpVerificationCompletedCommand extends ViewCommand<PhoneConfirmationView> {
        public OnOtpVerificationCompletedCommand() {
            super("onOtpVerificationCompleted", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PhoneConfirmationView viewV) {
            viewV.showSuccessAnimation();
        }
    }

    /**
     * One-shot carrier of the flag for setConfirmEnabled.
     */
    public class OnConfirmAvailabilityCommand extends ViewCommand<PhoneConfirmationView> {
        public final boolean confirmAvailability;

        public OnConfirmAvailabilityCommand(boolean confirmAvailability) {
            super("onButtonConfirmAvailability", OneExecutionStateStrategy.class);
            this.confirmAvailability = confirmAvailability;
        }

        @Override
        public void apply(PhoneConfirmationView viewV) {
            viewV.setConfirmEnabled(confirmAvailability);
        }
    }
}
