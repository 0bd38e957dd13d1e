/*
 * Keeps the OTP screen's view calls so a presenter can call the view whether or not one is
 * attached, using the Moxy MvpViewState pattern. Each OtpView method wraps its arguments in a
 * ViewCommand and passes it to viewCommands.beforeApply, which queues it under that command's
 * strategy. It then calls the same method on every attached view and finally calls
 * viewCommands.afterApply. If no view is attached, the method returns before afterApply, so the
 * command stays queued and Moxy replays it through the command's apply when a view attaches. Each
 * nested command stores its arguments in final fields, and its apply calls one OtpView method with
 * them.
 */
package com.qualeto.android.feature.common.otp.ui.fragment;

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
 * The views set and the viewCommands queue are inherited from MvpViewState and shared by every
 * method here. Commands from different methods therefore wait in one list and are replayed to an
 * attaching view in queue order.
 */
public class OtpViewState extends MvpViewState<OtpView> implements OtpView {

    /**
     * Queues an OnNavControllerUpCommand, whose apply calls hideProgress, and forwards
     * hideProgress to every attached view. The four steps below repeat unchanged in every method
     * of this class.
     */
    @Override
    public void hideProgress() {
        // A new command is built on each call, so every queued entry keeps its own arguments; this
        // command takes none.
        OnNavControllerUpCommand command = new OnNavControllerUpCommand();
        // beforeApply has to run before the view check. It lets the strategy put the command into
        // the queue first, so the call is not lost when no view is attached.
        this.viewCommands.beforeApply(command);

        // With no view attached the method stops here, before afterApply. The command therefore
        // stays queued and is applied to the first view that attaches.
        if (this.hasNotView()) {
            return;
        }

        // Attached views get the call directly; the queued command's apply is not used on this
        // path.
        for (OtpView view : this.views) {
            view.hideProgress();
        }
        // afterApply runs only after every view has been called. For OneExecutionStateStrategy it
        // takes the command back out of the queue, so a view attaching later does not receive it
        // again.
        this.viewCommands.afterApply(command);
    }

    /**
     * Goes through SetTitleCommand, which uses AddToEndSingleStrategy. The newest title therefore
     * stays queued after delivery and is given again to a view that re-attaches. titleRes and
     * title are passed through unchanged.
     */
    @Override
    public void showPhoneTitle(int titleRes, String title) {
        SetTitleCommand command = new SetTitleCommand(titleRes, title);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (OtpView view : this.views) {
            view.showPhoneTitle(titleRes, title);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Wraps messageRes, mode and action in a ShowSnackWithThemeCommand. The command holds the
     * action until the one-shot strategy removes it after one delivery.
     */
    @Override
    public void showThemedDialog(int messageRes, ThemeMode mode, Function0<Unit> action) {
        ShowSnackWithThemeCommand command = new ShowSnackWithThemeCommand(messageRes, mode, action);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (OtpView view : this.views) {
            view.showThemedDialog(messageRes, mode, action);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Delivered once through CodeSendCommand. The order destination, result, why must match the
     * order in which CodeSendCommand.apply hands the fields back to the view.
     */
    @Override
    public void showCodeSent(int destination, String result, long why) {
        CodeSendCommand command = new CodeSendCommand(destination, result, why);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (OtpView view : this.views) {
            view.showCodeSent(destination, result, why);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Recorded as a CodeCheckingInProgressCommand, so the call reaches the views present now, or
     * the next one to attach, exactly once.
     */
    @Override
    public void hideSuccessAnimation() {
        CodeCheckingInProgressCommand command = new CodeCheckingInProgressCommand();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (OtpView view : this.views) {
            view.hideSuccessAnimation();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * toggleId, checked and listener travel in an OnPopBackStackCommand. If no view is attached,
     * the listener is kept in the queue until the command is replayed and then removed.
     */
    @Override
    public void showToggle(int toggleId, boolean checked, Function1<? super Boolean, Unit> listener) {
        OnPopBackStackCommand command = new OnPopBackStackCommand(toggleId, checked, listener);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (OtpView view : this.views) {
            view.showToggle(toggleId, checked, listener);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Sent once through OnNavigateSlideTopCommand. Because the command is removed after delivery,
     * a view that is later recreated does not open the bottom sheet again.
     */
    @Override
    public void showBottomSheet(NavDirections directions) {
        OnNavigateSlideTopCommand command = new OnNavigateSlideTopCommand(directions);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (OtpView view : this.views) {
            view.showBottomSheet(directions);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The NavType is wrapped in an OnNavTypeCommand and applied once, to the current views or to
     * the first view that attaches.
     */
    @Override
    public void navigateTo(NavType navType) {
        OnNavTypeCommand command = new OnNavTypeCommand(navType);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (OtpView view : this.views) {
            view.navigateTo(navType);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Recorded as a CodeSendingFailedCommand and delivered a single time, like the other
     * argument-free calls here.
     */
    @Override
    public void hideTimer() {
        CodeSendingFailedCommand command = new CodeSendingFailedCommand();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (OtpView view : this.views) {
            view.hideTimer();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Uses OnSuccessfulConfirmationCommand with the one-shot strategy, so the success flash is not
     * repeated when the view re-attaches.
     */
    @Override
    public void flashPinSuccess() {
        OnSuccessfulConfirmationCommand command = new OnSuccessfulConfirmationCommand();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (OtpView view : this.views) {
            view.flashPinSuccess();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Goes through OnNavigateCommand. OnNavigateWithOptionsCommand uses the same "onNavigate" tag,
     * but each is its own command class and is removed on its own after delivery.
     */
    @Override
    public void showDialog(NavDirections directions) {
        OnNavigateCommand command = new OnNavigateCommand(directions);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (OtpView view : this.views) {
            view.showDialog(directions);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * All eight arguments, including the container View and the action, are stored in a
     * ShowSnackFullCommand. They stay referenced by the queue until the command has been delivered
     * once.
     */
    @Override
    public void showSnackBar(Integer snackMessageRes,
                             String snackMessage,
                             Integer snackActionRes,
                             View container,
                             int offsetX,
                             int offsetY,
                             boolean cancel,
                             Function0<Unit> action) {
        ShowSnackFullCommand command = new ShowSnackFullCommand(
                snackMessageRes,
                snackMessage,
                snackActionRes,
                container,
                offsetX,
                offsetY,
                cancel,
                action);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (OtpView view : this.views) {
            view.showSnackBar(
                    snackMessageRes,
                    snackMessage,
                    snackActionRes,
                    container,
                    offsetX, offsetY,
                    cancel, action);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Recorded as a CodeSendingInProgressCommand whose apply calls showPinInput, and delivered
     * once.
     */
    @Override
    public void showPinInput() {
        CodeSendingInProgressCommand command = new CodeSendingInProgressCommand();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (OtpView view : this.views) {
            view.showPinInput();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * successText, message, inProgress and isManageProgress are stored in a
     * ShowProgressViewCommand and passed back in the same order. Being one-shot, it is not
     * replayed to a re-attached view.
     */
    @Override
    public void showProgress(int successText, int message, boolean inProgress, boolean isManageProgress) {
        ShowProgressViewCommand command = new ShowProgressViewCommand(successText, message, inProgress, isManageProgress);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (OtpView view : this.views) {
            view.showProgress(successText, message, inProgress, isManageProgress);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Uses ChangeConfirmVisibilityCommand with the one-shot strategy. For example, after
     * setButtonBarVisible(false) reaches an attached view, a view that attaches later is not told
     * again that the bar is hidden.
     */
    @Override
    public void setButtonBarVisible(boolean visibility) {
        ChangeConfirmVisibilityCommand command = new ChangeConfirmVisibilityCommand(visibility);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (OtpView view : this.views) {
            view.setButtonBarVisible(visibility);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The duration is kept in a StartTimerCommand. If this is called with duration 30 while
     * detached, the command waits in the queue, runs once with 30 on attach, and is then removed.
     */
    @Override
    public void startResendTimer(long duration) {
        StartTimerCommand command = new StartTimerCommand(duration);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (OtpView view : this.views) {
            view.startResendTimer(duration);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Recorded as an OnFirstAttachCommand whose apply calls dismissDialog, and delivered a single
     * time.
     */
    @Override
    public void dismissDialog() {
        OnFirstAttachCommand command = new OnFirstAttachCommand();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (OtpView view : this.views) {
            view.dismissDialog();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Goes through OnOtpVerificationCompletedCommand. If this and hideSuccessAnimation are both
     * called while detached, both stay queued and the attaching view receives them in the order
     * they were called.
     */
    @Override
    public void showSuccessAnimation() {
        OnOtpVerificationCompletedCommand command = new OnOtpVerificationCompletedCommand();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (OtpView view : this.views) {
            view.showSuccessAnimation();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The flag is carried by an OnConfirmAvailabilityCommand and delivered once; the queue does
     * not keep the last value for later views.
     */
    @Override
    public void setConfirmEnabled(boolean confirmAvailability) {
        OnConfirmAvailabilityCommand command = new OnConfirmAvailabilityCommand(confirmAvailability);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (OtpView view : this.views) {
            view.setConfirmEnabled(confirmAvailability);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Uses SetCodeLengthCommand with AddToEndSingleStrategy. Calling setPinLength(4) and then
     * setPinLength(6) while detached leaves only the length-6 command queued, so the attaching
     * view gets setPinLength(6) and keeps getting it on later attaches.
     */
    @Override
    public void setPinLength(int length) {
        SetCodeLengthCommand command = new SetCodeLengthCommand(length);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (OtpView view : this.views) {
            view.setPinLength(length);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Stores all thirteen arguments in a ShowAlertDialogCommand in the same order. The nullable
     * Integer resources and the five actions are passed through as given, and imageRes is the only
     * primitive resource.
     */
    @Override
    public void showInfoDialog(Integer titleRes,
                               Integer infoRes,
                               int imageRes,
                               Integer btnRes,
                               Integer closeBtnRes,
                               String title,
                               String info,
                               Function0<Unit> btnAction,
                               Function0<Unit> closeBtnAction,
                               Function0<Unit> thirdAction,
                               Function0<Unit> fourthAction,
                               Function0<Unit> fifthAction,
                               boolean cancel) {
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(
                titleRes,
                infoRes,
                imageRes,
                btnRes,
                closeBtnRes,
                title,
                info,
                btnAction,
                closeBtnAction,
                thirdAction,
                fourthAction,
                fifthAction,
                cancel
        );
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (OtpView view : this.views) {
            view.showInfoDialog(
                    titleRes,
                    infoRes,
                    imageRes,
                    btnRes,
                    closeBtnRes,
                    title,
                    info,
                    btnAction,
                    closeBtnAction,
                    thirdAction,
                    fourthAction,
                    fifthAction,
                    cancel);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Recorded as an OnCodeExpiredCommand and delivered once to the attached views or the next one
     * to attach.
     */
    @Override
    public void onCodeExpired() {
        OnCodeExpiredCommand command = new OnCodeExpiredCommand();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (OtpView view : this.views) {
            view.onCodeExpired();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Uses SetInputTypeCommand with AddToEndSingleStrategy, so only the latest input type stays
     * queued and it is re-applied whenever a view attaches.
     */
    @Override
    public void setPinInputType(int inputType) {
        SetInputTypeCommand command = new SetInputTypeCommand(inputType);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (OtpView view : this.views) {
            view.setPinInputType(inputType);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * idLayout, when, extraFlag and directions are kept in an OnNavigateWithOptionsCommand in that
     * order and applied once.
     */
    @Override
    public void showBottomSheetWithArgs(int idLayout, boolean when, boolean extraFlag, NavDirections directions) {
        OnNavigateWithOptionsCommand command = new OnNavigateWithOptionsCommand(idLayout, when, extraFlag, directions);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (OtpView view : this.views) {
            view.showBottomSheetWithArgs(idLayout, when, extraFlag, directions);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Goes through OnNavigateSlideTopWithOptionsCommand, which has the same four fields as
     * OnNavigateWithOptionsCommand but whose apply calls showScreen.
     */
    @Override
    public void showScreen(int idLayout, boolean when, boolean extraFlag, NavDirections directions) {
        OnNavigateSlideTopWithOptionsCommand command = new OnNavigateSlideTopWithOptionsCommand(idLayout, when, extraFlag, directions);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (OtpView view : this.views) {
            view.showScreen(idLayout, when, extraFlag, directions);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The directions are wrapped in an OnNavigateSlideCommand and delivered a single time.
     */
    @Override
    public void showAlert(NavDirections directions) {
        OnNavigateSlideCommand command = new OnNavigateSlideCommand(directions);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (OtpView view : this.views) {
            view.showAlert(directions);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * ShowSnackResIdCommand keeps shortToast as a boxed Integer, so a null passed here reaches
     * showToastMessage unchanged.
     */
    @Override
    public void showToastMessage(int messageRes, Integer shortToast) {
        ShowSnackResIdCommand command = new ShowSnackResIdCommand(messageRes, shortToast);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (OtpView view : this.views) {
            view.showToastMessage(messageRes, shortToast);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Recorded as an OnFinishCodeSendingCommand whose apply calls hideForm, and delivered once.
     */
    @Override
    public void hideForm() {
        OnFinishCodeSendingCommand command = new OnFinishCodeSendingCommand();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (OtpView view : this.views) {
            view.hideForm();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The code is carried by an OnCodeRetrievedCommand and delivered once. A view that attaches
     * after delivery does not have the text filled in again.
     */
    @Override
    public void setPinText(String code) {
        OnCodeRetrievedCommand command = new OnCodeRetrievedCommand(code);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (OtpView view : this.views) {
            view.setPinText(code);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Uses OnWrongCodeCommand with the one-shot strategy, so each wrong-code call shakes the pin
     * once on whichever views receive it.
     */
    @Override
    public void shakePin() {
        OnWrongCodeCommand command = new OnWrongCodeCommand();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (OtpView view : this.views) {
            view.shakePin();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * idRes is wrapped in an OnPopBackStackRootCommand, whose apply calls showErrorMessage with
     * it, and delivered once.
     */
    @Override
    public void showErrorMessage(int idRes) {
        OnPopBackStackRootCommand command = new OnPopBackStackRootCommand(idRes);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (OtpView view : this.views) {
            view.showErrorMessage(idRes);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Goes through OnUiAvailabilityCommand with AddToEndSingleStrategy. Calling
     * showLoadingIndicator(true) and then (false) while detached leaves only false queued, and
     * that value is re-applied on every later attach.
     */
    @Override
    public void showLoadingIndicator(boolean enabled) {
        OnUiAvailabilityCommand command = new OnUiAvailabilityCommand(enabled);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (OtpView view : this.views) {
            view.showLoadingIndicator(enabled);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Recorded as a HideProgressViewCommand. It is a separate class from ShowProgressViewCommand,
     * so queued show and hide calls are both replayed in order rather than replacing each other.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand command = new HideProgressViewCommand();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (OtpView view : this.views) {
            view.hideLoading();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The text is kept in the message field of a ShowSnackWithTextCommand together with mode, and
     * delivered once.
     */
    @Override
    public void showSnack(String text, ThemeMode mode) {
        ShowSnackWithTextCommand command = new ShowSnackWithTextCommand(text, mode);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (OtpView view : this.views) {
            view.showSnack(text, mode);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Recorded as an OnInternetConnectionErrorCommand whose apply calls closeScreen. Delivering it
     * once keeps a recreated view from closing again on re-attach.
     */
    @Override
    public void closeScreen() {
        OnInternetConnectionErrorCommand command = new OnInternetConnectionErrorCommand();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (OtpView view : this.views) {
            view.closeScreen();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Uses OnWrongCodeExceededCommand with the one-shot strategy, so the error shake runs a single
     * time per call.
     */
    @Override
    public void shakePinError() {
        OnWrongCodeExceededCommand command = new OnWrongCodeExceededCommand();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (OtpView view : this.views) {
            view.shakePinError();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Replays showPhoneTitle. AddToEndSingleStrategy keeps only the newest command of this kind in
     * the queue and keeps it after delivery.
     */
    public class SetTitleCommand extends ViewCommand<OtpView> {
        public final int titleRes;
        public final String title;

        public SetTitleCommand(int titleRes, String title) {
            // The tag string and the strategy class are handed to ViewCommand. The strategy
            // decides how beforeApply and afterApply treat this command in the queue.
            super("setTitle", AddToEndSingleStrategy.class);
            this.titleRes = titleRes;
            this.title = title;
        }

        @Override
        public void apply(OtpView viewV) {
            viewV.showPhoneTitle(titleRes,title);
        }
    }

    /**
     * Replays setPinText with the stored code once; the field v holds the code string as given.
     */
    public class OnCodeRetrievedCommand extends ViewCommand<OtpView> {
        public final String v;

        public OnCodeRetrievedCommand(String v) {
            super("onCodeRetrieved", OneExecutionStateStrategy.class);
            this.v = v;
        }

        @Override
        public void apply(OtpView viewV) {
            viewV.setPinText(v);
        }
    }

    /**
     * Replays setPinLength with v. Under AddToEndSingleStrategy a newer command of this kind
     * replaces the older one in the queue.
     */
    public class SetCodeLengthCommand extends ViewCommand<OtpView> {
        public final int v;

        public SetCodeLengthCommand(int v) {
            super("setCodeLength", AddToEndSingleStrategy.class);
            this.v = v;
        }

        @Override
        public void apply(OtpView viewV) {
            viewV.setPinLength(v);
        }
    }

    /**
     * Replays setPinInputType. Only the latest input type survives in the queue, and it is
     * re-applied on each attach.
     */
    public class SetInputTypeCommand extends ViewCommand<OtpView> {
        public final int inputType;

        public SetInputTypeCommand(int inputType) {
            super("setInputType", AddToEndSingleStrategy.class);
            this.inputType = inputType;
        }

        @Override
        public void apply(OtpView viewV) {
            viewV.setPinInputType(inputType);
        }
    }

    /**
     * Holds the timer duration for startResendTimer and is removed from the queue after its single
     * delivery.
     */
    public class StartTimerCommand extends ViewCommand<OtpView> {
        public final long duration;

        public StartTimerCommand(long duration) {
            super("startTimer", OneExecutionStateStrategy.class);
            this.duration = duration;
        }

        @Override
        public void apply(OtpView viewV) {
            viewV.startResendTimer(duration);
        }
    }

    /**
     * Argument-free one-shot command whose apply calls showPinInput.
     */
    public class CodeSendingInProgressCommand extends ViewCommand<OtpView> {
        public CodeSendingInProgressCommand() {
            super("codeSendingInProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OtpView viewV) {
            viewV.showPinInput();
        }
    }

    /**
     * Argument-free one-shot command whose apply calls hideForm.
     */
    public class OnFinishCodeSendingCommand extends ViewCommand<OtpView> {
        public OnFinishCodeSendingCommand() {
            super("onFinishCodeSending", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OtpView viewV) {
            viewV.hideForm();
        }
    }

    /**
     * Fields are declared in the order why, result, destination, but apply passes them by name in
     * the order destination, result, why.
     */
    public class CodeSendCommand extends ViewCommand<OtpView> {
        public final long why;
        public final String result;
        public final int destination;

        public CodeSendCommand(int destination, String result, long why) {
            super("codeSend", OneExecutionStateStrategy.class);
            this.destination = destination;
            this.result = result;
            this.why = why;
        }

        @Override
        public void apply(OtpView viewV) {
            viewV.showCodeSent(destination, result, why);
        }
    }

    /**
     * Argument-free one-shot command whose apply calls hideTimer.
     */
    public class CodeSendingFailedCommand extends ViewCommand<OtpView> {
        public CodeSendingFailedCommand() {
            super("codeSendingFailed", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OtpView viewV) {
            viewV.hideTimer();
        }
    }

    /**
     * Argument-free one-shot command whose apply calls hideSuccessAnimation.
     */
    public class CodeCheckingInProgressCommand extends ViewCommand<OtpView> {
        public CodeCheckingInProgressCommand() {
            super("codeCheckingInProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OtpView viewV) {
            viewV.hideSuccessAnimation();
        }
    }

    /**
     * Argument-free one-shot command whose apply calls showSuccessAnimation.
     */
    public class OnOtpVerificationCompletedCommand extends ViewCommand<OtpView> {
        public OnOtpVerificationCompletedCommand() {
            super("onOtpVerificationCompleted", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OtpView viewV) {
            viewV.showSuccessAnimation();
        }
    }

    /**
     * Argument-free one-shot command whose apply calls shakePin.
     */
    public class OnWrongCodeCommand extends ViewCommand<OtpView> {
        public OnWrongCodeCommand() {
            super("onWrongCode", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OtpView viewV) {
            viewV.shakePin();
        }
    }

    /**
     * Argument-free one-shot command whose apply calls onCodeExpired on the view.
     */
    public class OnCodeExpiredCommand extends ViewCommand<OtpView> {
        public OnCodeExpiredCommand() {
            super("onCodeExpired", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OtpView viewV) {
            viewV.onCodeExpired();
        }
    }

    /**
     * Argument-free one-shot command whose apply calls shakePinError.
     */
    public class OnWrongCodeExceededCommand extends ViewCommand<OtpView> {
        public OnWrongCodeExceededCommand() {
            super("onWrongCodeExceeded", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OtpView viewV) {
            viewV.shakePinError();
        }
    }

    /**
     * Carries the confirm flag to setConfirmEnabled once; its tag is
     * "onButtonConfirmAvailability".
     */
    public class OnConfirmAvailabilityCommand extends ViewCommand<OtpView> {
        public final boolean confirmAvailability;

        public OnConfirmAvailabilityCommand(boolean confirmAvailability) {
            super("onButtonConfirmAvailability", OneExecutionStateStrategy.class);
            this.confirmAvailability = confirmAvailability;
        }

        @Override
        public void apply(OtpView viewV) {
            viewV.setConfirmEnabled(confirmAvailability);
        }
    }

    /**
     * Carries the visibility flag to setButtonBarVisible once.
     */
    public class ChangeConfirmVisibilityCommand extends ViewCommand<OtpView> {
        public final boolean visibility;

        public ChangeConfirmVisibilityCommand(boolean visibility) {
            super("changeConfirmVisibility", OneExecutionStateStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(OtpView viewV) {
            viewV.setButtonBarVisible(visibility);
        }
    }

    /**
     * Argument-free one-shot command whose apply calls flashPinSuccess.
     */
    public class OnSuccessfulConfirmationCommand extends ViewCommand<OtpView> {
        public OnSuccessfulConfirmationCommand() {
            super("onSuccessfulConfirmation", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OtpView viewV) {
            viewV.flashPinSuccess();
        }
    }

    /**
     * Holds idRes for showErrorMessage and is delivered once.
     */
    public class OnPopBackStackRootCommand extends ViewCommand<OtpView> {

        public final int idRes;

        public OnPopBackStackRootCommand(int idRes) {
            super("onPopBackStackRoot", OneExecutionStateStrategy.class);
            this.idRes = idRes;
        }

        @Override
        public void apply(OtpView viewV) {
            viewV.showErrorMessage(idRes);
        }
    }

    /**
     * Argument-free one-shot command whose apply calls dismissDialog.
     */
    public class OnFirstAttachCommand extends ViewCommand<OtpView> {

        public OnFirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OtpView viewV) {
            viewV.dismissDialog();
        }
    }

    /**
     * Holds the NavType for navigateTo and is removed after one delivery.
     */
    public class OnNavTypeCommand extends ViewCommand<OtpView> {

        public final NavType navType;

        public OnNavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(OtpView viewV) {
            viewV.navigateTo(navType);
        }
    }

    /**
     * One of four commands here tagged "showSnack"; it passes messageRes and the possibly null
     * shortToast to showToastMessage.
     */
    public class ShowSnackResIdCommand extends ViewCommand<OtpView> {

        public final int messageRes;
        public final Integer shortToast;

        public ShowSnackResIdCommand(int messageRes, Integer shortToast) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.shortToast = shortToast;
        }

        @Override
        public void apply(OtpView viewV) {
            viewV.showToastMessage(messageRes, shortToast);
        }
    }

    /**
     * Also tagged "showSnack". It keeps the theme mode and the action and hands them to
     * showThemedDialog once.
     */
    public class ShowSnackWithThemeCommand extends ViewCommand<OtpView> {

        public final int messageRes;
        public final ThemeMode mode;
        public final Function0<Unit> action;

        public ShowSnackWithThemeCommand(int messageRes, ThemeMode mode, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.mode = mode;
            this.action = action;
        }

        @Override
        public void apply(OtpView viewV) {
            viewV.showThemedDialog(messageRes, mode, action);
        }
    }

    /**
     * Tagged "showSnack" as well. It passes message and mode to showSnack once.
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
        public void apply(OtpView viewV) {
            viewV.showSnack(message, mode);
        }
    }

    /**
     * The fourth "showSnack" command; it stores every argument of showSnackBar, including a View,
     * until its single delivery.
     */
    public class ShowSnackFullCommand extends ViewCommand<OtpView> {

        public final Integer snackMessageRes;
        public final String snackMessage;
        public final Integer snackActionRes;
        /**
         * Holds the container View passed to showSnackBar; it is named view here and handed back
         * as the fourth argument.
         */
        public final View view;
        public final int offsetX;
        public final int offsetY;
        public final boolean cancel;
        public final Function0<Unit> action;

        public ShowSnackFullCommand(Integer snackMessageRes,
                             String snackMessage,
                             Integer snackActionRes,
                             View view,
                             int offsetX,
                             int offsetY,
                             boolean cancel,
                             Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.snackMessageRes = snackMessageRes;
            this.snackMessage = snackMessage;
            this.snackActionRes = snackActionRes;
            this.view = view;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            this.cancel = cancel;
            this.action = action;
        }

        @Override
        public void apply(OtpView viewV) {
            viewV.showSnackBar(
                    snackMessageRes,
                    snackMessage,
                    snackActionRes,
                    view,
                    offsetX,
                    offsetY,
                    cancel,
                    action
            );
        }
    }

    /**
     * Replays showLoadingIndicator. As the only AddToEndSingleStrategy command carrying a boolean,
     * its last value is restored on every attach.
     */
    public class OnUiAvailabilityCommand extends ViewCommand<OtpView> {
        public final boolean enabled;

        public OnUiAvailabilityCommand(boolean enabled) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(OtpView viewV) {
            viewV.showLoadingIndicator(enabled);
        }
    }

    /**
     * Keeps the four progress arguments and passes them to showProgress in constructor order,
     * once.
     */
    public class ShowProgressViewCommand extends ViewCommand<OtpView> {

        public final int successText;
        public final int message;
        public final boolean inProgress;
        public final boolean isManageProgress;

        public ShowProgressViewCommand(int successText, int message, boolean inProgress, boolean isManageProgress) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.successText = successText;
            this.message = message;
            this.inProgress = inProgress;
            this.isManageProgress = isManageProgress;
        }

        @Override
        public void apply(OtpView viewV) {
            viewV.showProgress(successText, message, inProgress, isManageProgress);
        }
    }

    /**
     * Argument-free one-shot command whose apply calls hideLoading.
     */
    public class HideProgressViewCommand extends ViewCommand<OtpView> {

        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OtpView viewV) {
            viewV.hideLoading();
        }
    }

    /**
     * Stores the thirteen showInfoDialog arguments in final fields and passes them back in the
     * same order; it is removed after one delivery.
     */
    public class ShowAlertDialogCommand extends ViewCommand<OtpView> {

        public final Integer titleRes;
        public final Integer infoRes;
        public final int imageRes;
        public final Integer btnRes;
        public final Integer closeBtnRes;
        public final String title;
        public final String info;
        public final Function0<Unit> btnAction;
        public final Function0<Unit> closeBtnAction;
        public final Function0<Unit> thirdAction;
        public final Function0<Unit> fourthAction;
        public final Function0<Unit> fifthAction;
        public final boolean cancel;

        public ShowAlertDialogCommand(Integer titleRes,
                               Integer infoRes,
                               int imageRes,
                               Integer btnRes,
                               Integer closeBtnRes,
                               String title,
                               String info,
                               Function0<Unit> btnAction,
                               Function0<Unit> closeBtnAction,
                               Function0<Unit> thirdAction,
                               Function0<Unit> fourthAction,
                               Function0<Unit> fifthAction,
                               boolean cancel) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.infoRes = infoRes;
            this.imageRes = imageRes;
            this.btnRes = btnRes;
            this.closeBtnRes = closeBtnRes;
            this.title = title;
            this.info = info;
            this.btnAction = btnAction;
            this.closeBtnAction = closeBtnAction;
            this.thirdAction = thirdAction;
            this.fourthAction = fourthAction;
            this.fifthAction = fifthAction;
            this.cancel = cancel;
        }

        @Override
        public void apply(OtpView viewV) {
            viewV.showInfoDialog(
                    titleRes,
                    infoRes,
                    imageRes,
                    btnRes,
                    closeBtnRes,
                    title,
                    info,
                    btnAction,
                    closeBtnAction,
                    thirdAction,
                    fourthAction,
                    fifthAction,
                    cancel
            );
        }
    }

    /**
     * Argument-free one-shot command whose apply calls hideProgress.
     */
    public class OnNavControllerUpCommand extends ViewCommand<OtpView> {
        public OnNavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OtpView viewV) {
            viewV.hideProgress();
        }
    }

    /**
     * Holds toggleId, checked and the listener for showToggle; the listener type accepts any
     * function taking a Boolean or a supertype.
     */
    public class OnPopBackStackCommand extends ViewCommand<OtpView> {

        public final int toggleId;
        public final boolean checked;
        public final Function1<? super Boolean, Unit> listener;

        public OnPopBackStackCommand(int toggleId, boolean checked, Function1<? super Boolean, Unit> listener) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.toggleId = toggleId;
            this.checked = checked;
            this.listener = listener;
        }

        @Override
        public void apply(OtpView viewV) {
            viewV.showToggle(toggleId, checked, listener);
        }
    }

    /**
     * Argument-free one-shot command whose apply calls closeScreen.
     */
    public class OnInternetConnectionErrorCommand extends ViewCommand<OtpView> {
        public OnInternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OtpView viewV) {
            viewV.closeScreen();
        }
    }

    /**
     * Holds directions for showDialog and shares the "onNavigate" tag with
     * OnNavigateWithOptionsCommand.
     */
    public class OnNavigateCommand extends ViewCommand<OtpView> {

        public final NavDirections directions;

        public OnNavigateCommand(NavDirections directions) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(OtpView viewV) {
            viewV.showDialog(directions);
        }
    }

    /**
     * Holds idLayout, when, extraFlag and directions and passes them to showBottomSheetWithArgs
     * once.
     */
    public class OnNavigateWithOptionsCommand extends ViewCommand<OtpView> {

        public final int idLayout;
        public final boolean when;
        public final boolean extraFlag;
        public final NavDirections directions;

        public OnNavigateWithOptionsCommand(int idLayout, boolean when, boolean extraFlag, NavDirections directions) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.idLayout = idLayout;
            this.when = when;
            this.extraFlag = extraFlag;
            this.directions = directions;
        }

        @Override
        public void apply(OtpView viewV) {
            viewV.showBottomSheetWithArgs(idLayout, when, extraFlag, directions);
        }
    }

    /**
     * Holds directions for showAlert and is delivered once under the "onNavigateSlide" tag.
     */
    public class OnNavigateSlideCommand extends ViewCommand<OtpView> {

        public final NavDirections directions;

        public OnNavigateSlideCommand(NavDirections directions) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(OtpView viewV) {
            viewV.showAlert(directions);
        }
    }

    /**
     * Holds directions for showBottomSheet under the "onNavigateSlideTop" tag, which it shares
     * with OnNavigateSlideTopWithOptionsCommand.
     */
    public class OnNavigateSlideTopCommand extends ViewCommand<OtpView> {

        public final NavDirections directions;

        public OnNavigateSlideTopCommand(NavDirections directions) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(OtpView viewV) {
            viewV.showBottomSheet(directions);
        }
    }

    /**
     * Holds the same four values as OnNavigateWithOptionsCommand, but its apply calls showScreen;
     * it is removed after one delivery.
     */
    public class OnNavigateSlideTopWithOptionsCommand extends ViewCommand<OtpView> {

        public final int idLayout;
        public final boolean when;
        public final boolean extraFlag;
        public final NavDirections directions;

        public OnNavigateSlideTopWithOptionsCommand(int idLayout, boolean when, boolean extraFlag, NavDirections directions) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.idLayout = idLayout;
            this.when = when;
            this.extraFlag = extraFlag;
            this.directions = directions;
        }

        @Override
        public void apply(OtpView viewV) {
            viewV.showScreen(idLayout,when,extraFlag,directions);
        }
    }
}
