/*
 * Buffers each OtpView call from the presenter as a Moxy ViewCommand and forwards it to every
 * attached view. Each override builds a command holding its arguments and hands it to
 * viewCommands.beforeApply so the chosen strategy can queue it. Only when a view is attached does
 * it call the same method on each view and finish with afterApply. With no view attached the
 * method returns before afterApply, which leaves the command queued so Moxy can replay it through
 * its apply once a view attaches. Each inner command pairs a tag and a strategy with one OtpView
 * method. setTitle, setCodeLength, setInputType and onUiAvailability use AddToEndSingleStrategy,
 * and every other command uses OneExecutionStateStrategy.
 */
package com.qualeto.android.presentation.view.auth.otp;

import android.view.View;
import androidx.navigation.NavDirections;
import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.auth.AuthMode;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state: records each call as a command and replays it to the attached views.
 */
public class OtpViewState extends MvpViewState<OtpView> implements OtpView {


    /**
     * hideProgress is wrapped in a NavControllerUpCommand tagged "onNavControllerUp". That
     * command's apply calls hideProgress, so a replayed command and a direct call reach the view
     * the same way.
     */
    @Override
    public void hideProgress() {
        NavControllerUpCommand command = new NavControllerUpCommand();
        // The command goes to the strategy before the early return below. Without this step, a
        // call made while no view is attached would be lost instead of kept for replay.
        viewCommands.beforeApply(command);

        // With no attached view, returning here skips afterApply. Under OneExecutionStateStrategy
        // the command therefore stays queued and runs once when a view attaches.
        if (hasNotView()) {
            return;
        }

        // Attached views are called directly rather than through command.apply. Both paths invoke
        // the same OtpView method with the same arguments.
        for (OtpView otpView : this.views) {
            otpView.hideProgress();
        }
        // afterApply runs only after every attached view got the call. For a one-execution command
        // this step removes it from the queue, so it is not replayed on the next attach.
        this.viewCommands.afterApply(command);
    }

    /**
     * The title update uses AddToEndSingleStrategy. A newer showPhoneTitle replaces an earlier
     * queued one of the same command type, and the latest title is applied again each time a view
     * attaches.
     */
    @Override
    public void showPhoneTitle(int resId, String text) {
        OtpViewState.SetTitleCommand command = new OtpViewState.SetTitleCommand(resId, text);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (OtpView otpView : this.views) {
            otpView.showPhoneTitle(resId, text);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * showThemedDialog is recorded as a ShowSnackWithActionCommand tagged "showSnack". The action
     * callback is held by the command for as long as the command stays in the queue.
     */
    @Override
    public void showThemedDialog(int message, ThemeMode themeMode, Function0<Unit> action) {
        OtpViewState.ShowSnackWithActionCommand command = new OtpViewState.ShowSnackWithActionCommand(message, themeMode, action);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (OtpView songsView : this.views) {
            songsView.showThemedDialog(message, themeMode, action);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The channel, target and resend delay are captured in a CodeSendCommand. A view that attaches
     * later receives exactly the values the presenter passed at call time.
     */
    @Override
    public void showCodeSent(int channel, String target, long resendDelayMillis) {
        OtpViewState.CodeSendCommand command = new OtpViewState.CodeSendCommand(channel, target, resendDelayMillis);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (OtpView songsView : this.views) {
            songsView.showCodeSent(channel, target, resendDelayMillis);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * hideSuccessAnimation travels as a CodeCheckingInProgressCommand. With no view attached it
     * waits in the queue and is delivered once, on the next attach.
     */
    @Override
    public void hideSuccessAnimation() {
        OtpViewState.CodeCheckingInProgressCommand command = new OtpViewState.CodeCheckingInProgressCommand();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (OtpView songsView : this.views) {
            songsView.hideSuccessAnimation();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * showToggle is carried by a PopBackStackCommand that keeps id, inclusive and the actionDone
     * callback. Replay passes them back to showToggle in the same order.
     */
    @Override
    public void showToggle(int id, boolean inclusive, Function1<? super Boolean, Unit> actionDone) {
        OtpViewState.PopBackStackCommand command = new OtpViewState.PopBackStackCommand(id, inclusive, actionDone);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (OtpView songsView : this.views) {
            songsView.showToggle(id, inclusive, actionDone);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * showBottomSheet stores its NavDirections in a NavigateSlideTopCommand.
     * showBottomSheetWithArgs uses the same tag, "onNavigateSlideTop".
     */
    @Override
    public void showBottomSheet(NavDirections params) {
        OtpViewState.NavigateSlideTopCommand command = new OtpViewState.NavigateSlideTopCommand(params);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (OtpView songsView : this.views) {
            songsView.showBottomSheet(params);
        }
        this.viewCommands.afterApply(command);
    }


    /**
     * navigateTo wraps the NavType in a NavTypeCommand. A navigation requested while no view is
     * attached is kept and performed once when a view attaches.
     */
    @Override
    public void navigateTo(NavType navType) {
        OtpViewState.NavTypeCommand command = new OtpViewState.NavTypeCommand(navType);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (OtpView songsView : this.views) {
            songsView.navigateTo(navType);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * hideTimer is queued as a CodeSendingFailedCommand, which carries no data and only calls
     * hideTimer when applied.
     */
    @Override
    public void hideTimer() {
        OtpViewState.CodeSendingFailedCommand command = new OtpViewState.CodeSendingFailedCommand();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (OtpView songsView : this.views) {
            songsView.hideTimer();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * showOtpInput is queued as an AlreadyClientCommand, whose apply simply calls showOtpInput.
     */
    @Override
    public void showOtpInput() {
        OtpViewState.AlreadyClientCommand command = new OtpViewState.AlreadyClientCommand();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (OtpView songsView : this.views) {
            songsView.showOtpInput();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * flashPinSuccess goes through a SuccessfulConfirmationCommand. Like the other one-execution
     * commands here, it is delivered once rather than replayed on every attach.
     */
    @Override
    public void flashPinSuccess() {
        OtpViewState.SuccessfulConfirmationCommand command = new OtpViewState.SuccessfulConfirmationCommand();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (OtpView songsView : this.views) {
            songsView.flashPinSuccess();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * showLoading is represented by a ResetPasswordCommand tagged "onResetPassword", whose apply
     * calls showLoading.
     */
    @Override
    public void showLoading() {
        ResetPasswordCommand command = new ResetPasswordCommand();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (OtpView songsView : this.views) {
            songsView.showLoading();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * showDialog stores its NavDirections in a NavigateCommand tagged "onNavigate". showScreen
     * uses the same tag.
     */
    @Override
    public void showDialog(NavDirections params) {
        OtpViewState.NavigateCommand command = new OtpViewState.NavigateCommand(params);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (OtpView songsView : this.views) {
            songsView.showDialog(params);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * All eight snackbar arguments are kept in one ShowSnackWithViewCommand, so a replay
     * reproduces the call exactly. They include the nullable Integer message and actionText, the
     * View and the callback. The View reference stays held while the command is queued.
     */
    @Override
    public void showSnackBar(Integer message, String text, Integer actionText, View snackView, int duration,
                          int gravity, boolean isTop, Function0<Unit> action) {
        OtpViewState.ShowSnackWithViewCommand command = new OtpViewState.ShowSnackWithViewCommand(
                message, text, actionText, snackView, duration, gravity, isTop, action
        );
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (OtpView songsView : this.views) {
            songsView.showSnackBar(message, text, actionText, snackView, duration, gravity, isTop, action);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * showPinInput is queued as a CodeSendingInProgressCommand with no captured state.
     */
    @Override
    public void showPinInput() {
        OtpViewState.CodeSendingInProgressCommand command = new OtpViewState.CodeSendingInProgressCommand();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (OtpView songsView : this.views) {
            songsView.showPinInput();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The progress range and the cancelable and circular flags are fixed when the command is
     * built. A later call creates a separate command rather than changing this one.
     */
    @Override
    public void showProgress(int min, int max, boolean cancelable, boolean circular) {
        OtpViewState.ShowProgressViewCommand command = new OtpViewState.ShowProgressViewCommand(min, max,
                cancelable, circular);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (OtpView songsView : this.views) {
            songsView.showProgress(min, max, cancelable, circular);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * setButtonBarVisible uses a one-execution ConfirmVisibilityCommand. Once the flag has been
     * delivered, it is not reapplied when a view attaches again.
     */
    @Override
    public void setButtonBarVisible(boolean condition) {
        OtpViewState.ConfirmVisibilityCommand command = new OtpViewState.ConfirmVisibilityCommand(condition);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (OtpView songsView : this.views) {
            songsView.setButtonBarVisible(condition);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The duration handed to startResendTimer is stored as given. If the command waits in the
     * queue, the view receives the original millisInFuture, with nothing subtracted for the time
     * spent waiting.
     */
    @Override
    public void startResendTimer(long millisInFuture) {
        OtpViewState.StartTimerCommand command = new OtpViewState.StartTimerCommand(millisInFuture);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (OtpView songsView : this.views) {
            songsView.startResendTimer(millisInFuture);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * showRetry is queued as a RecoveryCommand tagged "onRecovery", whose apply calls showRetry.
     */
    @Override
    public void showRetry() {
        OtpViewState.RecoveryCommand command = new OtpViewState.RecoveryCommand();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (OtpView songsView : this.views) {
            songsView.showRetry();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * dismissDialog is queued as a FirstAttachCommand tagged "onFirstAttach", whose apply calls
     * dismissDialog.
     */
    @Override
    public void dismissDialog() {
        OtpViewState.FirstAttachCommand command = new OtpViewState.FirstAttachCommand();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (OtpView songsView : this.views) {
            songsView.dismissDialog();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * showSuccessAnimation is queued as an OtpVerificationCompletedCommand and delivered once.
     */
    @Override
    public void showSuccessAnimation() {
        OtpViewState.OtpVerificationCompletedCommand command = new OtpViewState.OtpVerificationCompletedCommand();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (OtpView songsView : this.views) {
            songsView.showSuccessAnimation();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * setConfirmEnabled passes its flag through a ConfirmAvailabilityCommand. As a one-execution
     * command, it is not reapplied after a view has received it.
     */
    @Override
    public void setConfirmEnabled(boolean available) {
        OtpViewState.ConfirmAvailabilityCommand command = new OtpViewState.ConfirmAvailabilityCommand(available);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (OtpView songsView : this.views) {
            songsView.setConfirmEnabled(available);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The PIN length uses AddToEndSingleStrategy, so only the latest setPinLength stays queued.
     * For example, calling it with 4 and then 6 leaves a single command that sets 6 on each
     * attach.
     */
    @Override
    public void setPinLength(int number) {
        OtpViewState.SetCodeLengthCommand command = new OtpViewState.SetCodeLengthCommand(number);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (OtpView songsView : this.views) {
            songsView.setPinLength(number);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Thirteen dialog arguments are copied into a ShowAlertDialogCommand, including five callbacks
     * and the nullable resource ids. The command's field names differ from these parameter names,
     * but the order is kept, so apply passes each value back in the same position.
     */
    @Override
    public void showInfoDialog(Integer titleRes, Integer msgRes, int iconRes,
                                Integer posResId, Integer negResId,
                                String titleStr, String msgStr,
                                Function0<Unit> onPosDialogButton,
                                Function0<Unit> onNegDialogButton,
                                Function0<Unit> onNeutDialogButton,
                                Function0<Unit> onDismissListener,
                                Function0<Unit> onCancelListener, boolean cancelable) {
        OtpViewState.ShowAlertDialogCommand command = new OtpViewState.ShowAlertDialogCommand(titleRes, msgRes, iconRes,
                posResId, negResId, titleStr, msgStr,
                onPosDialogButton, onNegDialogButton, onNeutDialogButton, onDismissListener,
                onCancelListener, cancelable);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (OtpView songsView : this.views) {
            songsView.showInfoDialog(titleRes, msgRes, iconRes, posResId, negResId, titleStr, msgStr,
                    onPosDialogButton, onNegDialogButton, onNeutDialogButton, onDismissListener,
                    onCancelListener, cancelable);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * onCodeExpired is forwarded through a CodeExpiredCommand whose tag matches the method name.
     */
    @Override
    public void onCodeExpired() {
        OtpViewState.CodeExpiredCommand command = new OtpViewState.CodeExpiredCommand();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (OtpView songsView : this.views) {
            songsView.onCodeExpired();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The input type uses AddToEndSingleStrategy. The most recent setPinInputType replaces an
     * earlier queued one and is applied to each newly attached view.
     */
    @Override
    public void setPinInputType(int inputType) {
        OtpViewState.SetInputTypeCommand command = new OtpViewState.SetInputTypeCommand(inputType);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (OtpView songsView : this.views) {
            songsView.setPinInputType(inputType);
        }
        this.viewCommands.afterApply(command);
    }


    /**
     * showScreen keeps the destination id, the inclusive and saveState flags and the NavDirections
     * in a NavigateWithOptionsCommand. It is tagged "onNavigate", like showDialog.
     */
    @Override
    public void showScreen(int id, boolean inclusive, boolean saveState, NavDirections params) {
        OtpViewState.NavigateWithOptionsCommand command = new OtpViewState.NavigateWithOptionsCommand(id, inclusive, saveState, params);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (OtpView songsView : this.views) {
            songsView.showScreen(id, inclusive, saveState, params);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * showBottomSheetWithArgs captures the same four values as showScreen. It uses
     * NavigateSlideTopWithOptionsCommand, tagged "onNavigateSlideTop" like showBottomSheet.
     */
    @Override
    public void showBottomSheetWithArgs(int id, boolean inclusive, boolean saveState, NavDirections params) {
        OtpViewState.NavigateSlideTopWithOptionsCommand command = new OtpViewState.NavigateSlideTopWithOptionsCommand(id, inclusive, saveState, params);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (OtpView songsView : this.views) {
            songsView.showBottomSheetWithArgs(id, inclusive, saveState, params);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * showAlert stores its NavDirections in a NavigateSlideCommand tagged "onNavigateSlide".
     */
    @Override
    public void showAlert(NavDirections params) {
        OtpViewState.NavigateSlideCommand command = new OtpViewState.NavigateSlideCommand(params);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (OtpView songsView : this.views) {
            songsView.showAlert(params);
        }
        this.viewCommands.afterApply(command);
    }


    /**
     * The parameter named error becomes the command's messageRes, and the nullable color becomes
     * colorRes. Both reach showToastMessage unchanged.
     */
    @Override
    public void showToastMessage(int error, Integer color) {
        OtpViewState.ShowSnackCommand command = new OtpViewState.ShowSnackCommand(error, color);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (OtpView songsView : this.views) {
            songsView.showToastMessage(error, color);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * hideForm is queued as a FinishCodeSendingCommand, whose apply calls hideForm.
     */
    @Override
    public void hideForm() {
        OtpViewState.FinishCodeSendingCommand command = new OtpViewState.FinishCodeSendingCommand();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (OtpView songsView : this.views) {
            songsView.hideForm();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The code string is captured when setPinText is called. A view that attaches later receives
     * that same string once.
     */
    @Override
    public void setPinText(String code) {
        OtpViewState.CodeRetrievedCommand command = new OtpViewState.CodeRetrievedCommand(code);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (OtpView songsView : this.views) {
            songsView.setPinText(code);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * shakePin is queued as a WrongCodeCommand, whose apply calls shakePin.
     */
    @Override
    public void shakePin() {
        OtpViewState.WrongCodeCommand command = new OtpViewState.WrongCodeCommand();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (OtpView songsView : this.views) {
            songsView.shakePin();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * showErrorMessage passes its int id through a PopBackStackRootCommand.
     */
    @Override
    public void showErrorMessage(int id) {
        OtpViewState.PopBackStackRootCommand command = new OtpViewState.PopBackStackRootCommand(id);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (OtpView songsView : this.views) {
            songsView.showErrorMessage(id);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * showResend is queued as a NewClientCommand, whose apply calls showResend.
     */
    @Override
    public void showResend() {
        OtpViewState.NewClientCommand command = new OtpViewState.NewClientCommand();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (OtpView songsView : this.views) {
            songsView.showResend();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The loading flag uses AddToEndSingleStrategy, so only the latest value is kept. For example,
     * showLoadingIndicator(true) followed by showLoadingIndicator(false) leaves one command that
     * applies false on each attach.
     */
    @Override
    public void showLoadingIndicator(boolean isLoading) {
        OtpViewState.UiAvailabilityCommand command = new OtpViewState.UiAvailabilityCommand(isLoading);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (OtpView songsView : this.views) {
            songsView.showLoadingIndicator(isLoading);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * hideLoading is queued as a HideProgressViewCommand tagged "hideProgressView".
     */
    @Override
    public void hideLoading() {
        OtpViewState.HideProgressViewCommand command = new OtpViewState.HideProgressViewCommand();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (OtpView songsView : this.views) {
            songsView.hideLoading();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * showSnack keeps its text and ThemeMode in a ShowSnackWithTextCommand. It is one of four
     * commands in this class tagged "showSnack".
     */
    @Override
    public void showSnack(String text, ThemeMode mode) {
        OtpViewState.ShowSnackWithTextCommand command = new OtpViewState.ShowSnackWithTextCommand(text, mode);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (OtpView songsView : this.views) {
            songsView.showSnack(text, mode);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * closeScreen is queued as an InternetConnectionErrorCommand, whose apply calls closeScreen.
     */
    @Override
    public void closeScreen() {
        OtpViewState.InternetConnectionErrorCommand command = new OtpViewState.InternetConnectionErrorCommand();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (OtpView songsView : this.views) {
            songsView.closeScreen();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * hideLoading13 is queued as an OldPasswordInvalidCommand tagged "onOldPasswordIsInvalid".
     */
    @Override
    public void hideLoading13() {
        OtpViewState.OldPasswordInvalidCommand command = new OtpViewState.OldPasswordInvalidCommand();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (OtpView songsView : this.views) {
            songsView.hideLoading13();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The AuthMode is captured in a CodeCheckingSuccessfulCommand and handed to showAuthMode when
     * the command runs.
     */
    @Override
    public void showAuthMode(AuthMode authMode) {
        OtpViewState.CodeCheckingSuccessfulCommand command = new OtpViewState.CodeCheckingSuccessfulCommand(authMode);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (OtpView songsView : this.views) {
            songsView.showAuthMode(authMode);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * shakePinError is queued as a WrongCodeExceededCommand, whose apply calls shakePinError.
     */
    @Override
    public void shakePinError() {
        OtpViewState.WrongCodeExceededCommand command = new OtpViewState.WrongCodeExceededCommand();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (OtpView songsView : this.views) {
            songsView.shakePinError();
        }
        this.viewCommands.afterApply(command);
    }


    /**
     * Each command below is a non-static inner class, so every instance also holds a reference to
     * its enclosing OtpViewState. Its constructor fixes the tag and strategy class, and apply
     * replays the single OtpView call it stands for. This command takes no arguments.
     */
    public class NavControllerUpCommand extends ViewCommand<OtpView> {
        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OtpView view) {
            view.hideProgress();
        }
    }

    /**
     * Holds the resource id and text for showPhoneTitle. Under AddToEndSingleStrategy an instance
     * stays queued and is applied again to each view that attaches.
     */
    public class SetTitleCommand extends ViewCommand<OtpView> {
        public final int resId;
        public final String text;

        public SetTitleCommand(int resId, String text) {
            super("setTitle", AddToEndSingleStrategy.class);
            this.resId = resId;
            this.text = text;
        }

        @Override
        public void apply(OtpView view) {
            view.showPhoneTitle(resId, text);
        }
    }

    /**
     * The fields are final, so the message, mode and action a view receives on replay are the ones
     * from the original showThemedDialog call.
     */
    public class ShowSnackWithActionCommand extends ViewCommand<OtpView> {
        public final int message;
        public final ThemeMode mode;
        public final Function0<Unit> action;

        public ShowSnackWithActionCommand(int message,
                                          ThemeMode mode,
                                          Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.mode = mode;
            this.action = action;
        }

        @Override
        public void apply(OtpView view) {
            view.showThemedDialog(message, mode, action);
        }
    }

    /**
     * Keeps the three showCodeSent values. resendDelayMillis is a long and is passed back
     * unchanged.
     */
    public class CodeSendCommand extends ViewCommand<OtpView> {
        public final int channel;
        public final String target;
        public final long resendDelayMillis;

        public CodeSendCommand(int channel, String target, long resendDelayMillis) {
            super("codeSend", OneExecutionStateStrategy.class);
            this.channel = channel;
            this.target = target;
            this.resendDelayMillis = resendDelayMillis;
        }

        @Override
        public void apply(OtpView view) {
            view.showCodeSent(channel, target, resendDelayMillis);
        }
    }

    /**
     * Carries no arguments; apply calls hideSuccessAnimation.
     */
    public class CodeCheckingInProgressCommand extends ViewCommand<OtpView> {
        public CodeCheckingInProgressCommand() {
            super("codeCheckingInProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OtpView view) {
            view.hideSuccessAnimation();
        }
    }

    /**
     * actionDone is typed Function1<? super Boolean, Unit>, so any callback that accepts a Boolean
     * or a supertype of it can be stored and passed to showToggle.
     */
    public class PopBackStackCommand extends ViewCommand<OtpView> {
        public final int id;
        public final boolean inclusive;
        public final Function1<? super Boolean, Unit> actionDone;

        public PopBackStackCommand(int id, boolean inclusive,
                                   Function1<? super Boolean, Unit> actionDone) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.id = id;
            this.inclusive = inclusive;
            this.actionDone = actionDone;
        }

        @Override
        public void apply(OtpView view) {
            view.showToggle(id, inclusive, actionDone);
        }
    }

    /**
     * Holds one NavDirections; apply calls showBottomSheet with it.
     */
    public class NavigateSlideTopCommand extends ViewCommand<OtpView> {
        public final NavDirections params;

        public NavigateSlideTopCommand(NavDirections params) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.params = params;
        }

        @Override
        public void apply(OtpView view) {
            view.showBottomSheet(params);
        }
    }

    /**
     * Holds the NavType for navigateTo. No check is made here, so a null value would be stored and
     * passed on as it is.
     */
    public class NavTypeCommand extends ViewCommand<OtpView> {
        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(OtpView view) {
            view.navigateTo(navType);
        }
    }

    /**
     * Carries no arguments; apply calls hideTimer.
     */
    public class CodeSendingFailedCommand extends ViewCommand<OtpView> {
        public CodeSendingFailedCommand() {
            super("codeSendingFailed", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OtpView view) {
            view.hideTimer();
        }
    }

    /**
     * Carries no arguments; apply calls showOtpInput.
     */
    public class AlreadyClientCommand extends ViewCommand<OtpView> {
        public AlreadyClientCommand() {
            super("onAlreadyClient", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OtpView view) {
            view.showOtpInput();
        }
    }

    /**
     * Carries no arguments; apply calls flashPinSuccess.
     */
    public class SuccessfulConfirmationCommand extends ViewCommand<OtpView> {
        public SuccessfulConfirmationCommand() {
            super("onSuccessfulConfirmation", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OtpView view) {
            view.flashPinSuccess();
        }
    }

    /**
     * Carries no arguments; apply calls showLoading.
     */
    public class ResetPasswordCommand extends ViewCommand<OtpView> {
        public ResetPasswordCommand() {
            super("onResetPassword", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OtpView view) {
            view.showLoading();
        }
    }

    /**
     * Holds the NavDirections that apply passes to showDialog.
     */
    public class NavigateCommand extends ViewCommand<OtpView> {
        public final NavDirections params;

        public NavigateCommand(NavDirections params) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.params = params;
        }

        @Override
        public void apply(OtpView view) {
            view.showDialog(params);
        }
    }

    /**
     * message and actionText are boxed Integer fields, so null can be stored and reaches
     * showSnackBar as null. duration and gravity are plain ints.
     */
    public class ShowSnackWithViewCommand extends ViewCommand<OtpView> {
        public final Integer message;
        public final String text;
        public final Integer actionText;
        public final View snackView;
        public final int duration;
        public final int gravity;
        public final boolean isTop;
        public final Function0<Unit> action;

        public ShowSnackWithViewCommand(Integer message,
                                        String text,
                                        Integer actionText,
                                        View snackView,
                                        int duration,
                                        int gravity,
                                        boolean isTop,
                                        Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.text = text;
            this.actionText = actionText;
            this.snackView = snackView;
            this.duration = duration;
            this.gravity = gravity;
            this.isTop = isTop;
            this.action = action;
        }

        @Override
        public void apply(OtpView view) {
            view.showSnackBar(message, text, actionText, snackView, duration, gravity, isTop, action);
        }
    }

    /**
     * Carries no arguments; apply calls showPinInput.
     */
    public class CodeSendingInProgressCommand extends ViewCommand<OtpView> {
        public CodeSendingInProgressCommand() {
            super("codeSendingInProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OtpView view) {
            view.showPinInput();
        }
    }

    /**
     * Stores min, max and both flags exactly as given. Nothing here relates min to max.
     */
    public class ShowProgressViewCommand extends ViewCommand<OtpView> {
        public final int min;
        public final int max;
        public final boolean cancelable;
        public final boolean circular;

        public ShowProgressViewCommand(int min, int max, boolean cancelable, boolean circular) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.min = min;
            this.max = max;
            this.cancelable = cancelable;
            this.circular = circular;
        }

        @Override
        public void apply(OtpView view) {
            view.showProgress(min, max, cancelable, circular);
        }
    }

    /**
     * Stores the single visibility flag for setButtonBarVisible.
     */
    public class ConfirmVisibilityCommand extends ViewCommand<OtpView> {
        public final boolean condition;

        public ConfirmVisibilityCommand(boolean condition) {
            super("changeConfirmVisibility", OneExecutionStateStrategy.class);
            this.condition = condition;
        }

        @Override
        public void apply(OtpView view) {
            view.setButtonBarVisible(condition);
        }
    }

    /**
     * Stores millisInFuture as a long for startResendTimer.
     */
    public class StartTimerCommand extends ViewCommand<OtpView> {
        public final long millisInFuture;

        public StartTimerCommand(long millisInFuture) {
            super("startTimer", OneExecutionStateStrategy.class);
            this.millisInFuture = millisInFuture;
        }

        @Override
        public void apply(OtpView view) {
            view.startResendTimer(millisInFuture);
        }
    }

    /**
     * Carries no arguments; apply calls showRetry.
     */
    public class RecoveryCommand extends ViewCommand<OtpView> {
        public RecoveryCommand() {
            super("onRecovery", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OtpView view) {
            view.showRetry();
        }
    }

    /**
     * Carries no arguments; apply calls dismissDialog.
     */
    public class FirstAttachCommand extends ViewCommand<OtpView> {
        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OtpView view) {
            view.dismissDialog();
        }
    }

    /**
     * Carries no arguments; apply calls showSuccessAnimation.
     */
    public class OtpVerificationCompletedCommand extends ViewCommand<OtpView> {
        public OtpVerificationCompletedCommand() {
            super("onOtpVerificationCompleted", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OtpView view) {
            view.showSuccessAnimation();
        }
    }

    /**
     * Stores the flag passed to setConfirmEnabled.
     */
    public class ConfirmAvailabilityCommand extends ViewCommand<OtpView> {
        public final boolean available;

        public ConfirmAvailabilityCommand(boolean available) {
            super("onButtonConfirmAvailability", OneExecutionStateStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(OtpView view) {
            view.setConfirmEnabled(available);
        }
    }

    /**
     * Stores the value passed to setPinLength. AddToEndSingleStrategy keeps this command in the
     * queue, so it is reapplied whenever a view attaches.
     */
    public class SetCodeLengthCommand extends ViewCommand<OtpView> {
        public final int length;

        public SetCodeLengthCommand(int length) {
            super("setCodeLength", AddToEndSingleStrategy.class);
            this.length = length;
        }

        @Override
        public void apply(OtpView view) {
            view.setPinLength(length);
        }
    }

    /**
     * Titles, messages and button labels can arrive as nullable Integer resource ids or as
     * Strings. The command keeps both forms and the five callbacks, and hands them all to
     * showInfoDialog in constructor order.
     */
    public class ShowAlertDialogCommand extends ViewCommand<OtpView> {
        public final Integer titleRes;
        public final Integer messageRes;
        public final int iconRes;
        public final Integer positiveButtonRes;
        public final Integer negativeButtonRes;
        public final String titleText;
        public final String messageText;
        public final Function0<Unit> positiveAction;
        public final Function0<Unit> negativeAction;
        public final Function0<Unit> neutralAction;
        public final Function0<Unit> dismissAction;
        public final Function0<Unit> cancelAction;
        public final boolean cancelable;

        public ShowAlertDialogCommand(Integer titleRes, Integer messageRes, int iconRes,
                                      Integer positiveButtonRes, Integer negativeButtonRes,
                                      String titleText, String messageText,
                                      Function0<Unit> positiveAction,
                                      Function0<Unit> negativeAction,
                                      Function0<Unit> neutralAction,
                                      Function0<Unit> dismissAction,
                                      Function0<Unit> cancelAction,
                                      boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.iconRes = iconRes;
            this.positiveButtonRes = positiveButtonRes;
            this.negativeButtonRes = negativeButtonRes;
            this.titleText = titleText;
            this.messageText = messageText;
            this.positiveAction = positiveAction;
            this.negativeAction = negativeAction;
            this.neutralAction = neutralAction;
            this.dismissAction = dismissAction;
            this.cancelAction = cancelAction;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(OtpView view) {
            view.showInfoDialog(titleRes, messageRes, iconRes, positiveButtonRes, negativeButtonRes,
                    titleText, messageText, positiveAction, negativeAction, neutralAction,
                    dismissAction, cancelAction, cancelable);
        }
    }

    /**
     * Carries no arguments; apply calls onCodeExpired.
     */
    public class CodeExpiredCommand extends ViewCommand<OtpView> {
        public CodeExpiredCommand() {
            super("onCodeExpired", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OtpView view) {
            view.onCodeExpired();
        }
    }

    /**
     * Stores the input type. AddToEndSingleStrategy keeps it queued, so each attaching view
     * receives it.
     */
    public class SetInputTypeCommand extends ViewCommand<OtpView> {
        public final int inputType;

        public SetInputTypeCommand(int inputType) {
            super("setInputType", AddToEndSingleStrategy.class);
            this.inputType = inputType;
        }

        @Override
        public void apply(OtpView otpView) {
            otpView.setPinInputType(inputType);
        }
    }

    /**
     * Stores the destination id, inclusive, saveState and the NavDirections for showScreen.
     */
    public class NavigateWithOptionsCommand extends ViewCommand<OtpView> {
        public final int id;
        public final boolean inclusive;
        public final boolean saveState;
        public final NavDirections params;

        public NavigateWithOptionsCommand(int id, boolean inclusive, boolean saveState, NavDirections params) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.id = id;
            this.inclusive = inclusive;
            this.saveState = saveState;
            this.params = params;
        }

        @Override
        public void apply(OtpView view) {
            view.showScreen(id, inclusive, saveState, params);
        }
    }

    /**
     * Holds the same four values as NavigateWithOptionsCommand and replays them through
     * showBottomSheetWithArgs.
     */
    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<OtpView> {
        public final int id;
        public final boolean inclusive;
        public final boolean saveState;
        public final NavDirections params;

        public NavigateSlideTopWithOptionsCommand(int id, boolean inclusive, boolean saveState, NavDirections params) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.id = id;
            this.inclusive = inclusive;
            this.saveState = saveState;
            this.params = params;
        }

        @Override
        public void apply(OtpView view) {
            view.showBottomSheetWithArgs(id, inclusive, saveState, params);
        }
    }

    /**
     * Holds the NavDirections that apply passes to showAlert.
     */
    public class NavigateSlideCommand extends ViewCommand<OtpView> {
        public final NavDirections params;

        public NavigateSlideCommand(NavDirections params) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.params = params;
        }

        @Override
        public void apply(OtpView view) {
            view.showAlert(params);
        }
    }


    /**
     * messageRes is a plain int, while colorRes is a nullable Integer passed through as it is.
     */
    public class ShowSnackCommand extends ViewCommand<OtpView> {
        public final int messageRes;
        public final Integer colorRes;

        public ShowSnackCommand(int messageRes, Integer colorRes) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.colorRes = colorRes;
        }

        @Override
        public void apply(OtpView view) {
            view.showToastMessage(messageRes, colorRes);
        }
    }

    /**
     * Carries no arguments; apply calls hideForm.
     */
    public class FinishCodeSendingCommand extends ViewCommand<OtpView> {
        public FinishCodeSendingCommand() {
            super("onFinishCodeSending", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OtpView view) {
            view.hideForm();
        }
    }

    /**
     * Stores the code string for setPinText.
     */
    public class CodeRetrievedCommand extends ViewCommand<OtpView> {
        public final String code;

        public CodeRetrievedCommand(String code) {
            super("onCodeRetrieved", OneExecutionStateStrategy.class);
            this.code = code;
        }

        @Override
        public void apply(OtpView view) {
            view.setPinText(code);
        }
    }

    /**
     * Carries no arguments; apply calls shakePin.
     */
    public class WrongCodeCommand extends ViewCommand<OtpView> {
        public WrongCodeCommand() {
            super("onWrongCode", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OtpView view) {
            view.shakePin();
        }
    }

    /**
     * Stores one int id for showErrorMessage.
     */
    public class PopBackStackRootCommand extends ViewCommand<OtpView> {
        public final int id;

        public PopBackStackRootCommand(int id) {
            super("onPopBackStackRoot", OneExecutionStateStrategy.class);
            this.id = id;
        }

        @Override
        public void apply(OtpView view) {
            view.showErrorMessage(id);
        }
    }

    /**
     * Carries no arguments; apply calls showResend.
     */
    public class NewClientCommand extends ViewCommand<OtpView> {
        public NewClientCommand() {
            super("onNewClient", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OtpView view) {
            view.showResend();
        }
    }

    /**
     * Uses AddToEndSingleStrategy, unlike most commands here. The last flag stays queued and is
     * applied to each newly attached view through showLoadingIndicator.
     */
    public class UiAvailabilityCommand extends ViewCommand<OtpView> {
        public final boolean available;

        public UiAvailabilityCommand(boolean available) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(OtpView view) {
            view.showLoadingIndicator(available);
        }
    }

    /**
     * Carries no arguments; apply calls hideLoading.
     */
    public class HideProgressViewCommand extends ViewCommand<OtpView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OtpView view) {
            view.hideLoading();
        }
    }

    /**
     * Holds the text and ThemeMode for showSnack.
     */
    public class ShowSnackWithTextCommand extends ViewCommand<OtpView> {
        public final String message;
        public final ThemeMode mode;

        public ShowSnackWithTextCommand(String message, ThemeMode mode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.mode = mode;
        }

        @Override
        public void apply(OtpView view) {
            view.showSnack(message, mode);
        }
    }

    /**
     * Carries no arguments; apply calls closeScreen.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<OtpView> {
        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OtpView view) {
            view.closeScreen();
        }
    }

    /**
     * Carries no arguments; apply calls hideLoading13.
     */
    public class OldPasswordInvalidCommand extends ViewCommand<OtpView> {
        public OldPasswordInvalidCommand() {
            super("onOldPasswordIsInvalid", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OtpView view) {
            view.hideLoading13();
        }
    }

    /**
     * Holds the AuthMode that apply passes to showAuthMode.
     */
    public class CodeCheckingSuccessfulCommand extends ViewCommand<OtpView> {
        public final AuthMode mode;

        public CodeCheckingSuccessfulCommand(AuthMode mode) {
            super("codeCheckingSuccessful", OneExecutionStateStrategy.class);
            this.mode = mode;
        }

        @Override
        public void apply(OtpView view) {
            view.showAuthMode(mode);
        }
    }

    /**
     * Carries no arguments; apply calls shakePinError.
     */
    public class WrongCodeExceededCommand extends ViewCommand<OtpView> {
        public WrongCodeExceededCommand() {
            super("onWrongCodeExceeded", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OtpView view) {
            view.shakePinError();
        }
    }



}
