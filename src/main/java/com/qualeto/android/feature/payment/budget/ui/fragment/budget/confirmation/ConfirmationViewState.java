package com.qualeto.android.feature.payment.budget.ui.fragment.budget.confirmation;

import android.view.View;

import androidx.navigation.NavDirections;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state: each call is recorded as a command and forwarded to the attached views.
 */
public class ConfirmationViewState extends MvpViewState<OtpConfirmationView> implements OtpConfirmationView {

    /**
     * Every method below follows the same steps: record the command, stop if no view is attached,
     * otherwise deliver the call to each attached view, then let the strategy settle the queue.
     * The setTitle command uses AddToEndSingleStrategy, so only the latest title stays queued, and
     * any view that attaches later gets it again.
     */
    @Override
    public void setTitle(int titleRes, String title) {
        ConfirmationViewState.SetTitleCommand setTitleCommand = new ConfirmationViewState.SetTitleCommand(titleRes, title);
        // beforeApply has to run before the no-view check, because this call is what queues the
        // command for a view that attaches later.
        viewCommands.beforeApply(setTitleCommand);

        // When no view is attached, the method returns without calling afterApply and the command
        // stays queued. For OneExecutionStateStrategy commands, this is how a call made while
        // detached reaches the next view that attaches, once.
        if (this.hasNotView()) {
            return;
        }

        // Each attached view gets the call directly. The queued command is not applied here, so no
        // view receives it twice.
        Iterator<OtpConfirmationView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            OtpConfirmationView view = iterator.next();
            view.setTitle(titleRes, title);
        }

        // afterApply runs only after every view has the call. Under AddToEndSingleStrategy it
        // leaves the command queued for replay; under OneExecutionStateStrategy it removes the
        // command.
        viewCommands.afterApply(setTitleCommand);
    }

    /**
     * This call is queued under the tag "showSnack" with OneExecutionStateStrategy. The command
     * holds onAction until it is delivered.
     */
    @Override
    public void showThemedDialog(int messageRes, ThemeMode theme, Function0<Unit> onAction) {
        ConfirmationViewState.ShowSnackWithThemeCommand showSnackCommand = new ConfirmationViewState.ShowSnackWithThemeCommand(messageRes, theme, onAction);
        viewCommands.beforeApply(showSnackCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator<OtpConfirmationView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            OtpConfirmationView view = iterator.next();
            view.showThemedDialog(messageRes, theme, onAction);
        }

        viewCommands.afterApply(showSnackCommand);
    }

    /**
     * The arguments are stored by position: type goes into codeLength, number into phoneNumber and
     * timer into retryDelay. The replayed call passes them back in the same order.
     */
    @Override
    public void codeSend(int type, String number, long timer) {
        ConfirmationViewState.CodeSendCommand codeSendCommand = new ConfirmationViewState.CodeSendCommand(type, number, timer);
        viewCommands.beforeApply(codeSendCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator<OtpConfirmationView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            OtpConfirmationView view = iterator.next();
            view.codeSend(type, number, timer);
        }

        viewCommands.afterApply(codeSendCommand);
    }

    /**
     * This is a one-shot command. A view that attaches after delivery does not see the checking
     * state again.
     */
    @Override
    public void codeCheckingInProgress() {
        ConfirmationViewState.CodeCheckingInProgressCommand codeCheckingInProgressCommand = new ConfirmationViewState.CodeCheckingInProgressCommand();
        viewCommands.beforeApply(codeCheckingInProgressCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator<OtpConfirmationView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            OtpConfirmationView view = iterator.next();
            view.codeCheckingInProgress();
        }

        viewCommands.afterApply(codeCheckingInProgressCommand);
    }

    /**
     * The call is recorded as PopBackStackCommand with the tag "onPopBackStack". Replay calls
     * showToggle with the same flag, inclusive and onBack.
     */
    @Override
    public void showToggle(int flag, boolean inclusive, Function1<? super Boolean, Unit> onBack) {
        ConfirmationViewState.PopBackStackCommand popBackStackCommand = new ConfirmationViewState.PopBackStackCommand(flag, inclusive, onBack);
        viewCommands.beforeApply(popBackStackCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator<OtpConfirmationView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            OtpConfirmationView view = iterator.next();
            view.showToggle(flag, inclusive, onBack);
        }

        viewCommands.afterApply(popBackStackCommand);
    }

    /**
     * The call is recorded as NavigateSlideTopCommand with the tag "onNavigateSlideTop", the same
     * tag showScreen uses. Under OneExecutionStateStrategy the shared tag merges nothing, so both
     * stay queued until delivered.
     */
    @Override
    public void showBottomSheet(NavDirections direction) {
        ConfirmationViewState.NavigateSlideTopCommand navigateSlideTopCommand = new ConfirmationViewState.NavigateSlideTopCommand(direction);
        viewCommands.beforeApply(navigateSlideTopCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator<OtpConfirmationView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            OtpConfirmationView view = iterator.next();
            view.showBottomSheet(direction);
        }

        viewCommands.afterApply(navigateSlideTopCommand);
    }

    /**
     * This is a one-shot command. Navigation requested while detached runs once on the next attach
     * and is not repeated on later attaches.
     */
    @Override
    public void navigateTo(NavType navType) {
        ConfirmationViewState.NavTypeCommand navTypeCommand = new ConfirmationViewState.NavTypeCommand(navType);
        viewCommands.beforeApply(navTypeCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator<OtpConfirmationView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            OtpConfirmationView view = iterator.next();
            view.navigateTo(navType);
        }

        viewCommands.afterApply(navTypeCommand);
    }

    /**
     * This is a one-shot command. The failure is reported once, to the views attached at call time
     * or to the first view that attaches later.
     */
    @Override
    public void codeSendingFailed() {
        ConfirmationViewState.CodeSendingFailedCommand codeSendingFailedCommand = new ConfirmationViewState.CodeSendingFailedCommand();
        viewCommands.beforeApply(codeSendingFailedCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator<OtpConfirmationView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            OtpConfirmationView view = iterator.next();
            view.codeSendingFailed();
        }

        viewCommands.afterApply(codeSendingFailedCommand);
    }

    /**
     * This is a one-shot command, so a view that attaches after delivery does not receive the
     * success again.
     */
    @Override
    public void onSuccessfulConfirmation() {
        ConfirmationViewState.SuccessfulConfirmationCommand successfulConfirmationCommand = new ConfirmationViewState.SuccessfulConfirmationCommand();
        viewCommands.beforeApply(successfulConfirmationCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator<OtpConfirmationView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            OtpConfirmationView view = iterator.next();
            view.onSuccessfulConfirmation();
        }

        viewCommands.afterApply(successfulConfirmationCommand);
    }

    /**
     * The call is recorded as NavigateCommand with the tag "onNavigate", the same tag
     * showBottomSheetWithArgs uses.
     */
    @Override
    public void showDialog(NavDirections direction) {
        ConfirmationViewState.NavigateCommand navigateCommand = new ConfirmationViewState.NavigateCommand(direction);
        viewCommands.beforeApply(navigateCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator<OtpConfirmationView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            OtpConfirmationView view = iterator.next();
            view.showDialog(direction);
        }

        viewCommands.afterApply(navigateCommand);
    }

    /**
     * The command stores anchorView and onAction. While it waits for a view, both objects stay
     * reachable through the queue.
     */
    @Override
    public void showSnackBar(Integer titleResId, String message, Integer actionResId, View anchorView, int duration, int anchorId, boolean provideResult, Function0<Unit> onAction) {
        ConfirmationViewState.ShowSnackWithViewCommand showSnackCommand = new ConfirmationViewState.ShowSnackWithViewCommand(titleResId, message, actionResId, anchorView, duration, anchorId, provideResult, onAction);
        viewCommands.beforeApply(showSnackCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator<OtpConfirmationView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            OtpConfirmationView view = iterator.next();
            view.showSnackBar(titleResId, message, actionResId, anchorView, duration, anchorId, provideResult, onAction);
        }

        viewCommands.afterApply(showSnackCommand);
    }

    /**
     * This is a one-shot command, delivered once.
     */
    @Override
    public void codeSendingInProgress() {
        ConfirmationViewState.CodeSendingInProgressCommand codeSendingInProgressCommand = new ConfirmationViewState.CodeSendingInProgressCommand();
        viewCommands.beforeApply(codeSendingInProgressCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator<OtpConfirmationView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            OtpConfirmationView view = iterator.next();
            view.codeSendingInProgress();
        }

        viewCommands.afterApply(codeSendingInProgressCommand);
    }

    /**
     * This is a one-shot command. A progress indicator requested while detached is shown once on
     * attach, but it is not reapplied to a view that attaches after that.
     */
    @Override
    public void showProgress(int size, int animId, boolean cacheEnabled, boolean contentVisible) {
        ConfirmationViewState.ShowProgressViewCommand showProgressViewCommand = new ConfirmationViewState.ShowProgressViewCommand(size, animId, cacheEnabled, contentVisible);
        viewCommands.beforeApply(showProgressViewCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator<OtpConfirmationView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            OtpConfirmationView view = iterator.next();
            view.showProgress(size, animId, cacheEnabled, contentVisible);
        }

        viewCommands.afterApply(showProgressViewCommand);
    }

    /**
     * This is a one-shot command. A view that attaches after delivery does not get the last
     * visibility from this state.
     */
    @Override
    public void changeConfirmVisibility(boolean isVisible) {
        ConfirmationViewState.ConfirmVisibilityCommand confirmVisibilityCommand = new ConfirmationViewState.ConfirmVisibilityCommand(isVisible);
        viewCommands.beforeApply(confirmVisibilityCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator<OtpConfirmationView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            OtpConfirmationView view = iterator.next();
            view.changeConfirmVisibility(isVisible);
        }

        viewCommands.afterApply(confirmVisibilityCommand);
    }

    /**
     * The timer value is stored unchanged in StartTimerCommand.timeoutMillis. If the command waits
     * in the queue, it is delivered with the original value, not reduced by the time spent queued.
     */
    @Override
    public void startTimer(long timer) {
        ConfirmationViewState.StartTimerCommand startTimerCommand = new ConfirmationViewState.StartTimerCommand(timer);
        viewCommands.beforeApply(startTimerCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator<OtpConfirmationView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            OtpConfirmationView view = iterator.next();
            view.startTimer(timer);
        }

        viewCommands.afterApply(startTimerCommand);
    }

    /**
     * dismissDialog is recorded as FirstAttachCommand with the tag "onFirstAttach". Its apply
     * calls dismissDialog.
     */
    @Override
    public void dismissDialog() {
        ConfirmationViewState.FirstAttachCommand firstAttachCommand = new ConfirmationViewState.FirstAttachCommand();
        viewCommands.beforeApply(firstAttachCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator<OtpConfirmationView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            OtpConfirmationView view = iterator.next();
            view.dismissDialog();
        }

        viewCommands.afterApply(firstAttachCommand);
    }

    /**
     * This is a one-shot command, delivered once.
     */
    @Override
    public void onOtpVerificationCompleted() {
        ConfirmationViewState.OtpVerificationCompletedCommand otpVerificationCompletedCommand = new ConfirmationViewState.OtpVerificationCompletedCommand();
        viewCommands.beforeApply(otpVerificationCompletedCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator<OtpConfirmationView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            OtpConfirmationView view = iterator.next();
            view.onOtpVerificationCompleted();
        }

        viewCommands.afterApply(otpVerificationCompletedCommand);
    }


    /**
     * Unlike showLoadingIndicator, this state uses OneExecutionStateStrategy. A view that attaches
     * after delivery does not get the last enabled flag.
     */
    @Override
    public void onButtonConfirmAvailability(boolean isEnabled) {
        ConfirmationViewState.ButtonConfirmAvailabilityCommand buttonConfirmAvailabilityCommand = new ConfirmationViewState.ButtonConfirmAvailabilityCommand(isEnabled);
        viewCommands.beforeApply(buttonConfirmAvailabilityCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator<OtpConfirmationView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            OtpConfirmationView view = iterator.next();
            view.onButtonConfirmAvailability(isEnabled);
        }

        viewCommands.afterApply(buttonConfirmAvailabilityCommand);
    }

    /**
     * The code length uses AddToEndSingleStrategy, so each new call replaces the queued one and
     * the latest length is applied again on every attach.
     */
    @Override
    public void setCodeLength(int length) {
        ConfirmationViewState.SetCodeLengthCommand setCodeLengthCommand = new ConfirmationViewState.SetCodeLengthCommand(length);
        viewCommands.beforeApply(setCodeLengthCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator<OtpConfirmationView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            OtpConfirmationView view = iterator.next();
            view.setCodeLength(length);
        }

        viewCommands.afterApply(setCodeLengthCommand);

    }

    /**
     * The positive and negative strings are stored in the command's title and message fields and
     * passed back in the same positions on replay. All five callbacks stay held until delivery.
     */
    @Override
    public void showInfoDialog(Integer titleRes, Integer messageRes, int iconRes, Integer positiveRes, Integer negativeRes, String positive, String negative, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean isCancelable) {
        ConfirmationViewState.ShowAlertDialogCommand showAlertDialogCommand = new ConfirmationViewState.ShowAlertDialogCommand(titleRes, messageRes, iconRes, positiveRes, negativeRes, positive, negative, onPositive, onNegative, onNeutral, onDismiss, onCancel, isCancelable);
        viewCommands.beforeApply(showAlertDialogCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator<OtpConfirmationView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            OtpConfirmationView view = iterator.next();
            view.showInfoDialog(titleRes, messageRes, iconRes, positiveRes, negativeRes, positive, negative, onPositive, onNegative, onNeutral, onDismiss, onCancel, isCancelable);
        }

        viewCommands.afterApply(showAlertDialogCommand);
    }

    /**
     * This is a one-shot command, delivered once.
     */
    @Override
    public void onCodeExpired() {
        ConfirmationViewState.CodeExpiredCommand codeExpiredCommand = new ConfirmationViewState.CodeExpiredCommand();
        viewCommands.beforeApply(codeExpiredCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator<OtpConfirmationView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            OtpConfirmationView view = iterator.next();
            view.onCodeExpired();
        }

        viewCommands.afterApply(codeExpiredCommand);
    }

    /**
     * The input type uses AddToEndSingleStrategy, so only the latest value is kept and it is
     * reapplied to every view that attaches.
     */
    @Override
    public void setInputType(int inputType) {
        ConfirmationViewState.SetInputTypeCommand setInputTypeCommand = new ConfirmationViewState.SetInputTypeCommand(inputType);
        viewCommands.beforeApply(setInputTypeCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator<OtpConfirmationView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            OtpConfirmationView view = iterator.next();
            view.setInputType(inputType);
        }

        viewCommands.afterApply(setInputTypeCommand);
    }

    /**
     * The arguments are stored by position: attached goes into animated, and delivered goes into
     * clearBackStack. The tag is "onNavigate".
     */
    @Override
    public void showBottomSheetWithArgs(int actionId, boolean attached, boolean delivered, NavDirections direction) {
        ConfirmationViewState.NavigateWithOptionsCommand navigateWithOptionsCommand = new ConfirmationViewState.NavigateWithOptionsCommand(actionId, attached, delivered, direction);
        viewCommands.beforeApply(navigateWithOptionsCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator<OtpConfirmationView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            OtpConfirmationView view = iterator.next();
            view.showBottomSheetWithArgs(actionId, attached, delivered, direction);
        }

        viewCommands.afterApply(navigateWithOptionsCommand);
    }

    /**
     * This uses the same positional mapping as showBottomSheetWithArgs. The tag
     * "onNavigateSlideTop" is shared with showBottomSheet.
     */
    @Override
    public void showScreen(int actionId, boolean attached, boolean delivered, NavDirections direction) {
        ConfirmationViewState.NavigateSlideTopWithOptionsCommand navigateSlideTopWithOptionsCommand = new ConfirmationViewState.NavigateSlideTopWithOptionsCommand(actionId, attached, delivered, direction);
        viewCommands.beforeApply(navigateSlideTopWithOptionsCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator<OtpConfirmationView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            OtpConfirmationView view = iterator.next();
            view.showScreen(actionId, attached, delivered, direction);
        }

        viewCommands.afterApply(navigateSlideTopWithOptionsCommand);
    }

    /**
     * The call is recorded as NavigateSlideCommand with the tag "onNavigateSlide", and replay
     * calls showAlert.
     */
    @Override
    public void showAlert(NavDirections direction) {
        ConfirmationViewState.NavigateSlideCommand navigateSlideCommand = new ConfirmationViewState.NavigateSlideCommand(direction);
        viewCommands.beforeApply(navigateSlideCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator<OtpConfirmationView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            OtpConfirmationView view = iterator.next();
            view.showAlert(direction);
        }

        viewCommands.afterApply(navigateSlideCommand);
    }

    /**
     * msgAnchor is stored in ShowSnackResIdCommand.actionResId. Because it is an Integer, it may
     * be null and is passed back unchanged.
     */
    @Override
    public void showToastMessage(int messageRes, Integer msgAnchor) {
        ConfirmationViewState.ShowSnackResIdCommand showSnackMessageCommand = new ConfirmationViewState.ShowSnackResIdCommand(messageRes, msgAnchor);
        viewCommands.beforeApply(showSnackMessageCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator<OtpConfirmationView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            OtpConfirmationView view = iterator.next();
            view.showToastMessage(messageRes, msgAnchor);
        }

        viewCommands.afterApply(showSnackMessageCommand);
    }

    /**
     * This is a one-shot command, delivered once.
     */
    @Override
    public void onFinishCodeSending() {
        ConfirmationViewState.FinishCodeSendingCommand finishCodeSendingCommand = new ConfirmationViewState.FinishCodeSendingCommand();
        viewCommands.beforeApply(finishCodeSendingCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator<OtpConfirmationView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            OtpConfirmationView view = iterator.next();
            view.onFinishCodeSending();
        }

        viewCommands.afterApply(finishCodeSendingCommand);
    }

    /**
     * The retrieved code is held in the command until a view receives it, then removed with the
     * command.
     */
    @Override
    public void onCodeRetrieved(String code) {
        ConfirmationViewState.CodeRetrievedCommand codeRetrievedCommand = new ConfirmationViewState.CodeRetrievedCommand(code);
        viewCommands.beforeApply(codeRetrievedCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator<OtpConfirmationView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            OtpConfirmationView view = iterator.next();
            view.onCodeRetrieved(code);
        }

        viewCommands.afterApply(codeRetrievedCommand);
    }

    /**
     * This is a one-shot command. Repeated calls queue separate commands, and each is delivered
     * once.
     */
    @Override
    public void onWrongCode() {
        ConfirmationViewState.WrongCodeCommand wrongCodeCommand = new ConfirmationViewState.WrongCodeCommand();
        viewCommands.beforeApply(wrongCodeCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator<OtpConfirmationView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            OtpConfirmationView view = iterator.next();
            view.onWrongCode();
        }

        viewCommands.afterApply(wrongCodeCommand);
    }

    /**
     * id is stored in backStackFlags and passed back unchanged.
     */
    @Override
    public void onPopBackStackRoot(int id) {
        ConfirmationViewState.PopBackStackRootCommand popBackStackRootCommand = new ConfirmationViewState.PopBackStackRootCommand(id);
        viewCommands.beforeApply(popBackStackRootCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator<OtpConfirmationView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            OtpConfirmationView view = iterator.next();
            view.onPopBackStackRoot(id);
        }

        viewCommands.afterApply(popBackStackRootCommand);
    }

    /**
     * The call is recorded as SetFragmentResultCommand; res is stored in resultCode and replay
     * calls showMessageRes.
     */
    @Override
    public void showMessageRes(int res) {
        ConfirmationViewState.SetFragmentResultCommand setFragmentResultCommand = new ConfirmationViewState.SetFragmentResultCommand(res);
        viewCommands.beforeApply(setFragmentResultCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator<OtpConfirmationView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            OtpConfirmationView view = iterator.next();
            view.showMessageRes(res);
        }

        viewCommands.afterApply(setFragmentResultCommand);
    }

    /**
     * This is a one-shot command, delivered once.
     */
    @Override
    public void onWrongCodeExceeded() {
        ConfirmationViewState.WrongCodeExceededCommand wrongCodeExceededCommand = new ConfirmationViewState.WrongCodeExceededCommand();
        viewCommands.beforeApply(wrongCodeExceededCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator<OtpConfirmationView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            OtpConfirmationView view = iterator.next();
            view.onWrongCodeExceeded();
        }

        viewCommands.afterApply(wrongCodeExceededCommand);
    }

    /**
     * The command uses AddToEndSingleStrategy with the tag "onUiAvailability". Only the latest
     * flag is kept, and it is replayed on every attach.
     */
    @Override
    public void showLoadingIndicator(boolean flag) {
        ConfirmationViewState.UiAvailabilityCommand uiAvailabilityCommand = new ConfirmationViewState.UiAvailabilityCommand(flag);
        viewCommands.beforeApply(uiAvailabilityCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator<OtpConfirmationView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            OtpConfirmationView view = iterator.next();
            view.showLoadingIndicator(flag);
        }

        viewCommands.afterApply(uiAvailabilityCommand);
    }

    /**
     * HideProgressViewCommand has its own tag, "hideProgressView", so it does not remove a queued
     * "onUiAvailability" entry. A later attach still replays the last showLoadingIndicator flag.
     */
    @Override
    public void hideLoading() {
        ConfirmationViewState.HideProgressViewCommand hideProgressViewCommand = new ConfirmationViewState.HideProgressViewCommand();
        viewCommands.beforeApply(hideProgressViewCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator<OtpConfirmationView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            OtpConfirmationView view = iterator.next();
            view.hideLoading();
        }

        viewCommands.afterApply(hideProgressViewCommand);
    }

    /**
     * This is queued under the shared "showSnack" tag as a one-shot command.
     */
    @Override
    public void showSnack(String message, ThemeMode theme) {
        ConfirmationViewState.ShowSnackMessageCommand showSnackMessageCommand = new ConfirmationViewState.ShowSnackMessageCommand(message, theme);
        viewCommands.beforeApply(showSnackMessageCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator<OtpConfirmationView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            OtpConfirmationView view = iterator.next();
            view.showSnack(message, theme);
        }

        viewCommands.afterApply(showSnackMessageCommand);
    }

    /**
     * This is a one-shot command. The error is shown once, not on each reattach.
     */
    @Override
    public void onInternetConnectionError() {
        ConfirmationViewState.InternetConnectionErrorCommand internetConnectionErrorCommand = new ConfirmationViewState.InternetConnectionErrorCommand();
        viewCommands.beforeApply(internetConnectionErrorCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator<OtpConfirmationView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            OtpConfirmationView view = iterator.next();
            view.onInternetConnectionError();
        }

        viewCommands.afterApply(internetConnectionErrorCommand);
    }

    /**
     * The call is recorded as NavControllerUpCommand with the tag "onNavControllerUp". Replay
     * calls closeScreen once.
     */
    @Override
    public void closeScreen() {
        ConfirmationViewState.NavControllerUpCommand navControllerUpCommand = new ConfirmationViewState.NavControllerUpCommand();
        viewCommands.beforeApply(navControllerUpCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator<OtpConfirmationView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            OtpConfirmationView view = iterator.next();
            view.closeScreen();
        }

        viewCommands.afterApply(navControllerUpCommand);
    }

    /**
     * The commands are non-static inner classes, so each keeps a reference to this view state.
     * Their fields are final, so a queued command replays exactly the arguments of the original
     * call.
     */
    public class ShowSnackResIdCommand extends ViewCommand<OtpConfirmationView> {

        public final int resId;

        public final Integer actionResId;

        public ShowSnackResIdCommand(int resId, Integer actionResId) {
            // Four snack commands share the "showSnack" tag. Under OneExecutionStateStrategy this
            // does not collapse them.
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.actionResId = actionResId;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.showToastMessage(this.resId, this.actionResId);
        }
    }

    public class ShowSnackMessageCommand extends ViewCommand<OtpConfirmationView> {

        public final String message;

        public final ThemeMode theme;

        public ShowSnackMessageCommand(String message, ThemeMode theme) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.theme = theme;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.showSnack(this.message, this.theme);
        }
    }

    public class ShowSnackWithThemeCommand extends ViewCommand<OtpConfirmationView> {

        public final int resId;

        public final ThemeMode theme;

        public final Function0<Unit> onAction;

        public ShowSnackWithThemeCommand(int resId, ThemeMode theme, Function0<Unit> onAction) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.theme = theme;
            this.onAction = onAction;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.showThemedDialog(this.resId, this.theme, this.onAction);
        }
    }

    public class ShowSnackWithViewCommand extends ViewCommand<OtpConfirmationView> {

        public final Integer titleResId;
        public final String message;
        public final Integer actionResId;
        public final View anchorView;
        public final int duration;
        public final int anchorId;
        public final boolean provideResult;
        public final Function0<Unit> onAction;


        public ShowSnackWithViewCommand(Integer titleResId, String message, Integer actionResId, View anchorView, int duration, int anchorId, boolean provideResult, Function0<Unit> onAction) {
            super("showSnack", OneExecutionStateStrategy.class);

            this.titleResId = titleResId;
            this.message = message;
            this.actionResId = actionResId;
            this.anchorView = anchorView;
            this.duration = duration;
            this.anchorId = anchorId;
            this.provideResult = provideResult;
            this.onAction = onAction;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.showSnackBar(this.titleResId, this.message, this.actionResId, this.anchorView, this.duration, this.anchorId, this.provideResult, this.onAction);
        }
    }

    public class FinishCodeSendingCommand extends ViewCommand<OtpConfirmationView> {

        public FinishCodeSendingCommand() {
            super("onFinishCodeSending", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.onFinishCodeSending();
        }
    }

    public class CodeRetrievedCommand extends ViewCommand<OtpConfirmationView> {

        public final String code;

        public CodeRetrievedCommand(String code) {
            super("onCodeRetrieved", OneExecutionStateStrategy.class);
            this.code = code;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.onCodeRetrieved(this.code);
        }
    }

    public class WrongCodeCommand extends ViewCommand<OtpConfirmationView> {

        public WrongCodeCommand() {
            super("onWrongCode", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.onWrongCode();
        }
    }

    public class WrongCodeExceededCommand extends ViewCommand<OtpConfirmationView> {

        public WrongCodeExceededCommand() {
            super("onWrongCodeExceeded", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.onWrongCodeExceeded();
        }
    }

    public class ButtonConfirmAvailabilityCommand extends ViewCommand<OtpConfirmationView> {

        public final boolean available;

        public ButtonConfirmAvailabilityCommand(boolean available) {
            super("onButtonConfirmAvailability", OneExecutionStateStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.onButtonConfirmAvailability(this.available);
        }
    }

    /**
     * This is the only command here that stores showLoadingIndicator's flag. Its field is named
     * available.
     */
    public class UiAvailabilityCommand extends ViewCommand<OtpConfirmationView> {

        public final boolean available;

        public UiAvailabilityCommand(boolean available) {
            // The tag "onUiAvailability" is what AddToEndSingleStrategy matches on, so only
            // another showLoadingIndicator call replaces this entry.
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.showLoadingIndicator(this.available);
        }
    }

    public class ConfirmVisibilityCommand extends ViewCommand<OtpConfirmationView> {

        public final boolean visible;

        public ConfirmVisibilityCommand(boolean visible) {
            super("changeConfirmVisibility", OneExecutionStateStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.changeConfirmVisibility(this.visible);
        }
    }

    public class SuccessfulConfirmationCommand extends ViewCommand<OtpConfirmationView> {

        public SuccessfulConfirmationCommand() {
            super("onSuccessfulConfirmation", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.onSuccessfulConfirmation();
        }
    }

    public class NavTypeCommand extends ViewCommand<OtpConfirmationView> {

        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.navigateTo(this.navType);
        }
    }

    public class HideProgressViewCommand extends ViewCommand<OtpConfirmationView> {

        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class ShowProgressViewCommand extends ViewCommand<OtpConfirmationView> {
        public final int size;
        public final int animId;
        public final boolean cacheEnabled;
        public final boolean contentVisible;

        public ShowProgressViewCommand(int size, int animId, boolean cacheEnabled, boolean contentVisible) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.size = size;
            this.animId = animId;
            this.cacheEnabled = cacheEnabled;
            this.contentVisible = contentVisible;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.showProgress(this.size, this.animId, this.cacheEnabled, this.contentVisible);
        }
    }

    public class PopBackStackCommand extends ViewCommand<OtpConfirmationView> {
        public final int flag;
        public final boolean inclusive;
        public final Function1<? super Boolean, Unit> onBack;

        public PopBackStackCommand(int flag, boolean inclusive, Function1<? super Boolean, Unit> onBack) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.flag = flag;
            this.inclusive = inclusive;
            this.onBack = onBack;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.showToggle(this.flag, this.inclusive, this.onBack);
        }
    }

    public class SetCodeLengthCommand extends ViewCommand<OtpConfirmationView> {

        public final int length;

        public SetCodeLengthCommand(int length) {
            // Under AddToEndSingleStrategy, a queued entry with the same tag is removed before
            // this one is added.
            super("setCodeLength", AddToEndSingleStrategy.class);
            this.length = length;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.setCodeLength(this.length);
        }
    }

    public class SetTitleCommand extends ViewCommand<OtpConfirmationView> {

        public final int titleRes;
        public final String title;

        public SetTitleCommand(int titleRes, String title) {
            // The title is kept across reattaches, and a later setTitle replaces it.
            super("setTitle", AddToEndSingleStrategy.class);
            this.titleRes = titleRes;
            this.title = title;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.setTitle(this.titleRes, this.title);
        }
    }

    public class SetInputTypeCommand extends ViewCommand<OtpConfirmationView> {

        public final int inputType;

        public SetInputTypeCommand(int inputType) {
            // The input type is kept across reattaches, and a later setInputType replaces it.
            super("setInputType", AddToEndSingleStrategy.class);
            this.inputType = inputType;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.setInputType(this.inputType);
        }
    }

    public class NavControllerUpCommand extends ViewCommand<OtpConfirmationView> {
        /**
         * Replay calls closeScreen on the view being restored.
         */
        public void apply(OtpConfirmationView view) {
            view.closeScreen();
        }

        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }
    }

    public class PopBackStackRootCommand extends ViewCommand<OtpConfirmationView> {
        public final int backStackFlags;

        public PopBackStackRootCommand(int backStackFlags) {
            super("onPopBackStackRoot", OneExecutionStateStrategy.class);
            this.backStackFlags = backStackFlags;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.onPopBackStackRoot(this.backStackFlags);
        }
    }

    public class SetFragmentResultCommand extends ViewCommand<OtpConfirmationView> {
        public final int resultCode;

        public SetFragmentResultCommand(int resultCode) {
            super("setFragmentResult", OneExecutionStateStrategy.class);
            this.resultCode = resultCode;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.showMessageRes(this.resultCode);
        }
    }

    public class ShowAlertDialogCommand extends ViewCommand<OtpConfirmationView> {
        public final Integer titleResId;
        public final Integer messageResId;
        public final int iconResId;
        public final Integer positiveResId;
        public final Integer negativeResId;
        public final String title;
        public final String message;
        public final Function0<Unit> onPositive;
        public final Function0<Unit> onNegative;
        public final Function0<Unit> onNeutral;
        public final Function0<Unit> onDismiss;
        public final Function0<Unit> onCancel;
        public final boolean cancelable;

        public ShowAlertDialogCommand(Integer titleResId, Integer messageResId, int iconResId, Integer positiveResId, Integer negativeResId, String title, String message, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.messageResId = messageResId;
            this.iconResId = iconResId;
            this.positiveResId = positiveResId;
            this.negativeResId = negativeResId;
            this.title = title;
            this.message = message;
            this.onPositive = onPositive;
            this.onNegative = onNegative;
            this.onNeutral = onNeutral;
            this.onDismiss = onDismiss;
            this.onCancel = onCancel;
            this.cancelable = cancelable;
        }

        /**
         * Arguments are passed back in constructor order, so title and message fill the positive
         * and negative string slots.
         */
        public void apply(OtpConfirmationView mvpView) {
            mvpView.showInfoDialog(this.titleResId, this.messageResId, this.iconResId, this.positiveResId, this.negativeResId, this.title, this.message, this.onPositive, this.onNegative, this.onNeutral, this.onDismiss, this.onCancel, this.cancelable);
        }
    }

    public class CodeExpiredCommand extends ViewCommand<OtpConfirmationView> {
        public CodeExpiredCommand() {
            super("onCodeExpired", OneExecutionStateStrategy.class);
        }

        public void apply(OtpConfirmationView mvpView) {
            mvpView.onCodeExpired();
        }
    }

    public class OtpVerificationCompletedCommand extends ViewCommand<OtpConfirmationView> {

        public OtpVerificationCompletedCommand() {
            super("onOtpVerificationCompleted", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.onOtpVerificationCompleted();
        }
    }

    public class FirstAttachCommand extends ViewCommand<OtpConfirmationView> {

        public FirstAttachCommand() {
            // The tag "onFirstAttach" is used by no other command here.
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.dismissDialog();
        }
    }

    public class StartTimerCommand extends ViewCommand<OtpConfirmationView> {

        public final long timeoutMillis;

        /**
         * The value is stored unchanged; no unit conversion is applied.
         */
        public StartTimerCommand(long timeout) {
            super("startTimer", OneExecutionStateStrategy.class);
            this.timeoutMillis = timeout;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.startTimer(this.timeoutMillis);
        }
    }

    public class CodeSendingInProgressCommand extends ViewCommand<OtpConfirmationView> {

        public CodeSendingInProgressCommand() {
            super("codeSendingInProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.codeSendingInProgress();
        }
    }

    public class CodeCheckingInProgressCommand extends ViewCommand<OtpConfirmationView> {

        public CodeCheckingInProgressCommand() {
            super("codeCheckingInProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.codeCheckingInProgress();
        }
    }

    public class CodeSendingFailedCommand extends ViewCommand<OtpConfirmationView> {

        public CodeSendingFailedCommand() {
            super("codeSendingFailed", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.codeSendingFailed();
        }
    }

    public class CodeSendCommand extends ViewCommand<OtpConfirmationView> {

        public final int codeLength;

        public final String phoneNumber;

        public final long retryDelay;

        /**
         * The parameters arrive in the order codeSend passes them: type, number, timer.
         */
        public CodeSendCommand(int codeLength, String phoneNumber, long rDelay) {
            super("codeSend", OneExecutionStateStrategy.class);
            this.codeLength = codeLength;
            this.phoneNumber = phoneNumber;
            this.retryDelay = rDelay;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.codeSend(this.codeLength, this.phoneNumber, this.retryDelay);
        }
    }

    public class NavigateCommand extends ViewCommand<OtpConfirmationView> {

        public final NavDirections navArgs;

        public NavigateCommand(NavDirections navArgs) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.navArgs = navArgs;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.showDialog(this.navArgs);
        }
    }

    public class NavigateWithOptionsCommand extends ViewCommand<OtpConfirmationView> {
        public final int id;
        public final boolean animated;
        public final boolean clearBackStack;
        public final NavDirections navArgs;


        public NavigateWithOptionsCommand(int id, boolean animated, boolean clearBackStack, NavDirections navArgs) {
            // "onNavigate" is also NavigateCommand's tag. Both are one-shot commands, so neither
            // replaces the other.
            super("onNavigate", OneExecutionStateStrategy.class);
            this.id = id;
            this.animated = animated;
            this.clearBackStack = clearBackStack;
            this.navArgs = navArgs;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.showBottomSheetWithArgs(this.id, this.animated, this.clearBackStack, this.navArgs);
        }
    }

    public class NavigateSlideCommand extends ViewCommand<OtpConfirmationView> {

        public final NavDirections navArgs;

        public NavigateSlideCommand(NavDirections navArgs) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.navArgs = navArgs;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.showAlert(this.navArgs);
        }
    }

    public class NavigateSlideTopCommand extends ViewCommand<OtpConfirmationView> {

        public final NavDirections navArgs;

        public NavigateSlideTopCommand(NavDirections navArgs) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.navArgs = navArgs;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.showBottomSheet(this.navArgs);
        }
    }

    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<OtpConfirmationView> {
        public final int id;
        public final boolean animated;
        public final boolean clearBackStack;
        public final NavDirections navArgs;


        public NavigateSlideTopWithOptionsCommand(int id, boolean animated, boolean clearBackStack, NavDirections navArgs) {
            // "onNavigateSlideTop" is also NavigateSlideTopCommand's tag, again with no
            // replacement between them.
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.id = id;
            this.animated = animated;
            this.clearBackStack = clearBackStack;
            this.navArgs = navArgs;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.showScreen(this.id, this.animated, this.clearBackStack, this.navArgs);
        }
    }

    public class InternetConnectionErrorCommand extends ViewCommand<OtpConfirmationView> {

        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.onInternetConnectionError();
        }
    }
}
