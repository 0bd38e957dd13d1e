package com.qualeto.android.feature.payment.requisites.ui.fragment.confirmation;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Moxy view state: each call is recorded as a command and replayed to every attached view.
 */
public class RequisitesConfirmationViewState extends MvpViewState<OtpConfirmationView> implements OtpConfirmationView {

    /**
     * Every method below follows the same three steps: record the command, deliver it to each
     * attached view, then let the command's strategy settle the queue. This one records an
     * OnNavControllerUpCommand, whose apply() calls hideProgress. Replay goes by apply(), not by
     * the command's class name or tag.
     */
    @Override
    public void hideProgress() {
        OnNavControllerUpCommand command = new OnNavControllerUpCommand();
        // beforeApply must run before the view check. It puts the command into the queue even when
        // no view is attached, so a view that attaches later still gets it on replay. If this call
        // moved below the early return, any call made while detached would be lost.
        this.viewCommands.beforeApply(command);

        // With no view attached, the method returns before afterApply. A one-shot command
        // therefore stays queued until the next attach, when it is delivered and then dropped.
        if (hasNotView()) {
            return;
        }

        // Each attached view gets the same arguments, in the order the views are held. With no
        // views, hasNotView() has already returned, so this loop is not reached.
        for (OtpConfirmationView view : this.views) {
            view.hideProgress();
        }

        // afterApply runs once, after every attached view has had the call. Under
        // OneExecutionStateStrategy this is where the command leaves the queue, so a later attach
        // does not repeat it.
        this.viewCommands.afterApply(command);
    }

    /**
     * SetTitleCommand uses AddToEndSingleStrategy. It stays in the queue after delivery and is
     * replayed on every attach. Each new call removes the earlier SetTitleCommand and appends
     * itself. For example, setTitle(a), showCodeSending(), setTitle(b) leaves a queue of
     * codeSendingInProgress then setTitle(b).
     */
    @Override
    public void setTitle(int arg0, java.lang.String arg1) {
        SetTitleCommand command = new SetTitleCommand(arg0, arg1);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OtpConfirmationView view : this.views) {
            view.setTitle(arg0, arg1);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * This records a ShowSnackWithActionCommand whose apply() calls showThemedDialog. It is
     * delivered once and then dropped.
     */
    @Override
    public void showThemedDialog(int arg0, com.qualeto.core.data.entity.ui.enums.ThemeMode arg1, Function0<Unit> arg2) {
        ShowSnackWithActionCommand command = new ShowSnackWithActionCommand(arg0, arg1, arg2);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OtpConfirmationView view : this.views) {
            view.showThemedDialog(arg0, arg1, arg2);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * CodeSendCommand is one-shot. Each call made while detached queues a separate command, and
     * all of them replay in call order on the next attach.
     */
    @Override
    public void sendCode(int arg0, java.lang.String arg1, long arg2) {
        CodeSendCommand command = new CodeSendCommand(arg0, arg1, arg2);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OtpConfirmationView view : this.views) {
            view.sendCode(arg0, arg1, arg2);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showCodeChecking() {
        CodeCheckingInProgressCommand command = new CodeCheckingInProgressCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OtpConfirmationView view : this.views) {
            view.showCodeChecking();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * This records an OnPopBackStackCommand whose apply() calls showToggle. The callback is stored
     * as passed and stays referenced until the command is delivered.
     */
    @Override
    public void showToggle(int arg0, boolean arg1, Function1<? super Boolean, Unit> arg2) {
        OnPopBackStackCommand command = new OnPopBackStackCommand(arg0, arg1, arg2);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OtpConfirmationView view : this.views) {
            view.showToggle(arg0, arg1, arg2);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheet(androidx.navigation.NavDirections arg0) {
        OnNavigateSlideTopCommand command = new OnNavigateSlideTopCommand(arg0);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OtpConfirmationView view : this.views) {
            view.showBottomSheet(arg0);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void navigateTo(com.qualeto.android.core.navigation.entity.NavType arg0) {
        OnNavTypeCommand command = new OnNavTypeCommand(arg0);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OtpConfirmationView view : this.views) {
            view.navigateTo(arg0);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void onCodeSendingFailed() {
        CodeSendingFailedCommand command = new CodeSendingFailedCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OtpConfirmationView view : this.views) {
            view.onCodeSendingFailed();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void onSuccessfulConfirmation() {
        OnSuccessfulConfirmationCommand command = new OnSuccessfulConfirmationCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OtpConfirmationView view : this.views) {
            view.onSuccessfulConfirmation();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showDialog(androidx.navigation.NavDirections arg0) {
        OnNavigateCommand command = new OnNavigateCommand(arg0);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OtpConfirmationView view : this.views) {
            view.showDialog(arg0);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * The command captures all eight arguments at call time. A view attaching later receives these
     * values, not values computed at attach.
     */
    @Override
    public void showSnackBar(java.lang.Integer arg0, java.lang.String arg1, java.lang.Integer arg2, android.view.View arg3, int arg4, int arg5, boolean arg6, Function0<Unit> arg7) {
        ShowSnackWithViewCommand command = new ShowSnackWithViewCommand(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OtpConfirmationView view : this.views) {
            view.showSnackBar(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showCodeSending() {
        CodeSendingInProgressCommand command = new CodeSendingInProgressCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OtpConfirmationView view : this.views) {
            view.showCodeSending();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showProgress(int arg0, int arg1, boolean arg2, boolean arg3) {
        ShowProgressViewCommand command = new ShowProgressViewCommand(arg0, arg1, arg2, arg3);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OtpConfirmationView view : this.views) {
            view.showProgress(arg0, arg1, arg2, arg3);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void setConfirmVisibility(boolean arg0) {
        ChangeConfirmVisibilityCommand command = new ChangeConfirmVisibilityCommand(arg0);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OtpConfirmationView view : this.views) {
            view.setConfirmVisibility(arg0);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * StartTimerCommand is one-shot, and nothing merges repeated calls. If startTimer(30) and
     * startTimer(60) both arrive while detached, both are queued and replayed in that order on
     * attach, then removed.
     */
    @Override
    public void startTimer(long arg0) {
        StartTimerCommand command = new StartTimerCommand(arg0);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OtpConfirmationView view : this.views) {
            view.startTimer(arg0);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * This records an OnFirstAttachCommand whose apply() calls dismissDialog. It is one-shot, so
     * it runs once per call, on the current views or on the next attach.
     */
    @Override
    public void dismissDialog() {
        OnFirstAttachCommand command = new OnFirstAttachCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OtpConfirmationView view : this.views) {
            view.dismissDialog();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void onOtpVerificationCompleted() {
        OnOtpVerificationCompletedCommand command = new OnOtpVerificationCompletedCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OtpConfirmationView view : this.views) {
            view.onOtpVerificationCompleted();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void setConfirmButtonAvailability(boolean arg0) {
        ButtonConfirmAvailabilityCommand command = new ButtonConfirmAvailabilityCommand(arg0);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OtpConfirmationView view : this.views) {
            view.setConfirmButtonAvailability(arg0);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * SetCodeLengthCommand is add-to-end-single. Only the most recent length stays queued, and it
     * is reapplied to every view that attaches.
     */
    @Override
    public void setCodeLength(int arg0) {
        SetCodeLengthCommand command = new SetCodeLengthCommand(arg0);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OtpConfirmationView view : this.views) {
            view.setCodeLength(arg0);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showInfoDialog(java.lang.Integer arg0, java.lang.Integer arg1, int arg2, java.lang.Integer arg3, java.lang.Integer arg4, java.lang.String arg5, java.lang.String arg6, Function0<Unit> arg7, Function0<Unit> arg8, Function0<Unit> arg9, Function0<Unit> arg10, Function0<Unit> arg11, boolean arg12) {
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OtpConfirmationView view : this.views) {
            view.showInfoDialog(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void onCodeExpired() {
        OnCodeExpiredCommand command = new OnCodeExpiredCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OtpConfirmationView view : this.views) {
            view.onCodeExpired();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * SetInputTypeCommand is add-to-end-single. The latest input type is replayed on each attach,
     * and earlier ones are dropped.
     */
    @Override
    public void setInputType(int arg0) {
        SetInputTypeCommand command = new SetInputTypeCommand(arg0);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OtpConfirmationView view : this.views) {
            view.setInputType(arg0);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheetWithArgs(int arg0, boolean arg1, boolean arg2, androidx.navigation.NavDirections arg3) {
        NavigateWithAnimationCommand command = new NavigateWithAnimationCommand(arg0, arg1, arg2, arg3);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OtpConfirmationView view : this.views) {
            view.showBottomSheetWithArgs(arg0, arg1, arg2, arg3);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showScreen(int arg0, boolean arg1, boolean arg2, androidx.navigation.NavDirections arg3) {
        NavigateSlideTopWithOptionsCommand command = new NavigateSlideTopWithOptionsCommand(arg0, arg1, arg2, arg3);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OtpConfirmationView view : this.views) {
            view.showScreen(arg0, arg1, arg2, arg3);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showAlert(androidx.navigation.NavDirections arg0) {
        OnNavigateSlideCommand command = new OnNavigateSlideCommand(arg0);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OtpConfirmationView view : this.views) {
            view.showAlert(arg0);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showToastMessage(int arg0, java.lang.Integer arg1) {
        ShowSnackMessageCommand command = new ShowSnackMessageCommand(arg0, arg1);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OtpConfirmationView view : this.views) {
            view.showToastMessage(arg0, arg1);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void onFinishCodeSending() {
        OnFinishCodeSendingCommand command = new OnFinishCodeSendingCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OtpConfirmationView view : this.views) {
            view.onFinishCodeSending();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void onCodeRetrieved(java.lang.String arg0) {
        OnCodeRetrievedCommand command = new OnCodeRetrievedCommand(arg0);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OtpConfirmationView view : this.views) {
            view.onCodeRetrieved(arg0);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void onWrongCode() {
        OnWrongCodeCommand command = new OnWrongCodeCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OtpConfirmationView view : this.views) {
            view.onWrongCode();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void onPopBackStackRoot(int arg0) {
        OnPopBackStackRootCommand command = new OnPopBackStackRootCommand(arg0);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OtpConfirmationView view : this.views) {
            view.onPopBackStackRoot(arg0);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * UiAvailabilityCommand is add-to-end-single, so only the latest flag is kept and replayed on
     * each attach. Only another showLoadingIndicator call replaces it. The one-shot commands here,
     * including the one from hideLoading, remove only themselves.
     */
    @Override
    public void showLoadingIndicator(boolean arg0) {
        UiAvailabilityCommand command = new UiAvailabilityCommand(arg0);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OtpConfirmationView view : this.views) {
            view.showLoadingIndicator(arg0);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * This records a HideProgressViewCommand whose apply() calls hideLoading. It is one-shot and
     * leaves any queued UiAvailabilityCommand in place.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand command = new HideProgressViewCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OtpConfirmationView view : this.views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showSnack(java.lang.String arg0, com.qualeto.core.data.entity.ui.enums.ThemeMode arg1) {
        ShowSnackWithThemeCommand command = new ShowSnackWithThemeCommand(arg0, arg1);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OtpConfirmationView view : this.views) {
            view.showSnack(arg0, arg1);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * This records an OnInternetConnectionErrorCommand whose apply() calls closeScreen. It is
     * delivered once.
     */
    @Override
    public void closeScreen() {
        OnInternetConnectionErrorCommand command = new OnInternetConnectionErrorCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OtpConfirmationView view : this.views) {
            view.closeScreen();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * This records a SetFragmentResultCommand whose apply() calls showErrorMessage2 with the same
     * int.
     */
    @Override
    public void showErrorMessage2(int arg0) {
        SetFragmentResultCommand command = new SetFragmentResultCommand(arg0);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OtpConfirmationView view : this.views) {
            view.showErrorMessage2(arg0);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void onWrongCodeExceeded() {
        OnWrongCodeExceededCommand command = new OnWrongCodeExceededCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OtpConfirmationView view : this.views) {
            view.onWrongCodeExceeded();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * One-shot command replaying showErrorMessage2. Its tag is "setFragmentResult"; nothing in the
     * strategies used here reads the tag.
     */
    public class SetFragmentResultCommand extends ViewCommand<OtpConfirmationView> {
        public final int arg0;

        public SetFragmentResultCommand(final int arg0) {
            super("setFragmentResult", OneExecutionStateStrategy.class);

            this.arg0 = arg0;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.showErrorMessage2(this.arg0);
        }
    }

    /**
     * The fields are final and set once in the constructor, so a replayed title shows the values
     * from the original call.
     */
    public class SetTitleCommand extends ViewCommand<OtpConfirmationView> {
        public final int arg0;
        public final java.lang.String arg1;

        public SetTitleCommand(final int arg0, final java.lang.String arg1) {
            super("setTitle", AddToEndSingleStrategy.class);

            this.arg0 = arg0;
            this.arg1 = arg1;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.setTitle(this.arg0, this.arg1);
        }
    }

    public class OnCodeRetrievedCommand extends ViewCommand<OtpConfirmationView> {
        public final java.lang.String arg0;

        public OnCodeRetrievedCommand(final java.lang.String arg0) {
            super("onCodeRetrieved", OneExecutionStateStrategy.class);

            this.arg0 = arg0;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.onCodeRetrieved(this.arg0);
        }
    }

    public class SetCodeLengthCommand extends ViewCommand<OtpConfirmationView> {
        public final int arg0;

        public SetCodeLengthCommand(final int arg0) {
            super("setCodeLength", AddToEndSingleStrategy.class);

            this.arg0 = arg0;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.setCodeLength(this.arg0);
        }
    }

    public class SetInputTypeCommand extends ViewCommand<OtpConfirmationView> {
        public final int arg0;

        public SetInputTypeCommand(final int arg0) {
            super("setInputType", AddToEndSingleStrategy.class);

            this.arg0 = arg0;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.setInputType(this.arg0);
        }
    }

    /**
     * One-shot: removed from the queue in afterApply after its first delivery.
     */
    public class StartTimerCommand extends ViewCommand<OtpConfirmationView> {
        public final long arg0;

        public StartTimerCommand(final long arg0) {
            super("startTimer", OneExecutionStateStrategy.class);

            this.arg0 = arg0;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.startTimer(this.arg0);
        }
    }

    public class CodeSendingInProgressCommand extends ViewCommand<OtpConfirmationView> {
        public CodeSendingInProgressCommand() {
            super("codeSendingInProgress", OneExecutionStateStrategy.class);

        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.showCodeSending();
        }
    }

    public class OnFinishCodeSendingCommand extends ViewCommand<OtpConfirmationView> {
        public OnFinishCodeSendingCommand() {
            super("onFinishCodeSending", OneExecutionStateStrategy.class);

        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.onFinishCodeSending();
        }
    }

    public class CodeSendCommand extends ViewCommand<OtpConfirmationView> {
        public final int arg0;
        public final java.lang.String arg1;
        public final long arg2;

        public CodeSendCommand(final int arg0, final java.lang.String arg1, final long arg2) {
            super("codeSend", OneExecutionStateStrategy.class);

            this.arg0 = arg0;
            this.arg1 = arg1;
            this.arg2 = arg2;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.sendCode(this.arg0, this.arg1, this.arg2);
        }
    }

    public class CodeSendingFailedCommand extends ViewCommand<OtpConfirmationView> {
        public CodeSendingFailedCommand() {
            super("codeSendingFailed", OneExecutionStateStrategy.class);

        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.onCodeSendingFailed();
        }
    }

    public class CodeCheckingInProgressCommand extends ViewCommand<OtpConfirmationView> {
        public CodeCheckingInProgressCommand() {
            super("codeCheckingInProgress", OneExecutionStateStrategy.class);

        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.showCodeChecking();
        }
    }

    public class OnOtpVerificationCompletedCommand extends ViewCommand<OtpConfirmationView> {
        public OnOtpVerificationCompletedCommand() {
            super("onOtpVerificationCompleted", OneExecutionStateStrategy.class);

        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.onOtpVerificationCompleted();
        }
    }

    public class OnWrongCodeCommand extends ViewCommand<OtpConfirmationView> {
        public OnWrongCodeCommand() {
            super("onWrongCode", OneExecutionStateStrategy.class);

        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.onWrongCode();
        }
    }

    public class OnCodeExpiredCommand extends ViewCommand<OtpConfirmationView> {
        public OnCodeExpiredCommand() {
            super("onCodeExpired", OneExecutionStateStrategy.class);

        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.onCodeExpired();
        }
    }

    public class OnWrongCodeExceededCommand extends ViewCommand<OtpConfirmationView> {
        public OnWrongCodeExceededCommand() {
            super("onWrongCodeExceeded", OneExecutionStateStrategy.class);

        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.onWrongCodeExceeded();
        }
    }

    public class ButtonConfirmAvailabilityCommand extends ViewCommand<OtpConfirmationView> {
        public final boolean arg0;

        public ButtonConfirmAvailabilityCommand(final boolean arg0) {
            super("onButtonConfirmAvailability", OneExecutionStateStrategy.class);

            this.arg0 = arg0;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.setConfirmButtonAvailability(this.arg0);
        }
    }

    public class ChangeConfirmVisibilityCommand extends ViewCommand<OtpConfirmationView> {
        public final boolean arg0;

        public ChangeConfirmVisibilityCommand(final boolean arg0) {
            super("changeConfirmVisibility", OneExecutionStateStrategy.class);

            this.arg0 = arg0;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.setConfirmVisibility(this.arg0);
        }
    }

    public class OnSuccessfulConfirmationCommand extends ViewCommand<OtpConfirmationView> {
        public OnSuccessfulConfirmationCommand() {
            super("onSuccessfulConfirmation", OneExecutionStateStrategy.class);

        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.onSuccessfulConfirmation();
        }
    }

    public class OnPopBackStackRootCommand extends ViewCommand<OtpConfirmationView> {
        public final int arg0;

        public OnPopBackStackRootCommand(final int arg0) {
            super("onPopBackStackRoot", OneExecutionStateStrategy.class);

            this.arg0 = arg0;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.onPopBackStackRoot(this.arg0);
        }
    }

    /**
     * One-shot command whose apply() calls dismissDialog.
     */
    public class OnFirstAttachCommand extends ViewCommand<OtpConfirmationView> {
        public OnFirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);

        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.dismissDialog();
        }
    }

    public class OnNavTypeCommand extends ViewCommand<OtpConfirmationView> {
        public final com.qualeto.android.core.navigation.entity.NavType arg0;

        public OnNavTypeCommand(final com.qualeto.android.core.navigation.entity.NavType arg0) {
            super("onNavType", OneExecutionStateStrategy.class);

            this.arg0 = arg0;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.navigateTo(this.arg0);
        }
    }

    /**
     * Four command classes share the tag "showSnack". The strategies used here remove a command by
     * its own instance (one-shot) or by its class (add-to-end-single), not by tag, so the shared
     * tag does not make one of these commands replace another.
     */
    public class ShowSnackMessageCommand extends ViewCommand<OtpConfirmationView> {
        public final int arg0;
        public final java.lang.Integer arg1;

        public ShowSnackMessageCommand(final int arg0, final java.lang.Integer arg1) {
            super("showSnack", OneExecutionStateStrategy.class);

            this.arg0 = arg0;
            this.arg1 = arg1;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.showToastMessage(this.arg0, this.arg1);
        }
    }

    public class ShowSnackWithActionCommand extends ViewCommand<OtpConfirmationView> {
        public final int arg0;
        public final com.qualeto.core.data.entity.ui.enums.ThemeMode arg1;
        public final Function0<Unit> arg2;

        public ShowSnackWithActionCommand(final int arg0, final com.qualeto.core.data.entity.ui.enums.ThemeMode arg1, final Function0<Unit> arg2) {
            super("showSnack", OneExecutionStateStrategy.class);

            this.arg0 = arg0;
            this.arg1 = arg1;
            this.arg2 = arg2;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.showThemedDialog(this.arg0, this.arg1, this.arg2);
        }
    }

    public class ShowSnackWithThemeCommand extends ViewCommand<OtpConfirmationView> {
        public final java.lang.String arg0;
        public final com.qualeto.core.data.entity.ui.enums.ThemeMode arg1;

        public ShowSnackWithThemeCommand(final java.lang.String arg0, final com.qualeto.core.data.entity.ui.enums.ThemeMode arg1) {
            super("showSnack", OneExecutionStateStrategy.class);

            this.arg0 = arg0;
            this.arg1 = arg1;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.showSnack(this.arg0, this.arg1);
        }
    }

    /**
     * arg4 and arg5 are both int, and arg0 and arg2 are both Integer. Swapping either pair would
     * compile, so keep apply() in constructor order. The View is stored as passed. While no view
     * is attached, the queued command keeps a reference to it until it is delivered.
     */
    public class ShowSnackWithViewCommand extends ViewCommand<OtpConfirmationView> {
        public final java.lang.Integer arg0;
        public final java.lang.String arg1;
        public final java.lang.Integer arg2;
        public final android.view.View arg3;
        public final int arg4;
        public final int arg5;
        public final boolean arg6;
        public final Function0<Unit> arg7;

        public ShowSnackWithViewCommand(final java.lang.Integer arg0, final java.lang.String arg1, final java.lang.Integer arg2, final android.view.View arg3, final int arg4, final int arg5, final boolean arg6, final Function0<Unit> arg7) {
            super("showSnack", OneExecutionStateStrategy.class);

            this.arg0 = arg0;
            this.arg1 = arg1;
            this.arg2 = arg2;
            this.arg3 = arg3;
            this.arg4 = arg4;
            this.arg5 = arg5;
            this.arg6 = arg6;
            this.arg7 = arg7;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.showSnackBar(this.arg0, this.arg1, this.arg2, this.arg3, this.arg4, this.arg5, this.arg6, this.arg7);
        }
    }

    /**
     * Add-to-end-single: a new UiAvailabilityCommand removes any earlier one before being
     * appended.
     */
    public class UiAvailabilityCommand extends ViewCommand<OtpConfirmationView> {
        public final boolean arg0;

        public UiAvailabilityCommand(final boolean arg0) {
            super("onUiAvailability", AddToEndSingleStrategy.class);

            this.arg0 = arg0;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.showLoadingIndicator(this.arg0);
        }
    }

    /**
     * arg0/arg1 and arg2/arg3 are same-typed pairs, so their order is checked only by matching
     * apply() against the constructor.
     */
    public class ShowProgressViewCommand extends ViewCommand<OtpConfirmationView> {
        public final int arg0;
        public final int arg1;
        public final boolean arg2;
        public final boolean arg3;

        public ShowProgressViewCommand(final int arg0, final int arg1, final boolean arg2, final boolean arg3) {
            super("showProgressView", OneExecutionStateStrategy.class);

            this.arg0 = arg0;
            this.arg1 = arg1;
            this.arg2 = arg2;
            this.arg3 = arg3;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.showProgress(this.arg0, this.arg1, this.arg2, this.arg3);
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

    /**
     * Several parameters share a type: five Function0 callbacks, four Integers and two Strings. A
     * swapped pair would still compile, so the constructor, the fields and the arguments in
     * apply() must stay in the same order as showInfoDialog's parameters.
     */
    public class ShowAlertDialogCommand extends ViewCommand<OtpConfirmationView> {
        public final java.lang.Integer arg0;
        public final java.lang.Integer arg1;
        public final int arg2;
        public final java.lang.Integer arg3;
        public final java.lang.Integer arg4;
        public final java.lang.String arg5;
        public final java.lang.String arg6;
        public final Function0<Unit> arg7;
        public final Function0<Unit> arg8;
        public final Function0<Unit> arg9;
        public final Function0<Unit> arg10;
        public final Function0<Unit> arg11;
        public final boolean arg12;

        public ShowAlertDialogCommand(final java.lang.Integer arg0, final java.lang.Integer arg1, final int arg2, final java.lang.Integer arg3, final java.lang.Integer arg4, final java.lang.String arg5, final java.lang.String arg6, final Function0<Unit> arg7, final Function0<Unit> arg8, final Function0<Unit> arg9, final Function0<Unit> arg10, final Function0<Unit> arg11, final boolean arg12) {
            super("showAlertDialog", OneExecutionStateStrategy.class);

            this.arg0 = arg0;
            this.arg1 = arg1;
            this.arg2 = arg2;
            this.arg3 = arg3;
            this.arg4 = arg4;
            this.arg5 = arg5;
            this.arg6 = arg6;
            this.arg7 = arg7;
            this.arg8 = arg8;
            this.arg9 = arg9;
            this.arg10 = arg10;
            this.arg11 = arg11;
            this.arg12 = arg12;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.showInfoDialog(this.arg0, this.arg1, this.arg2, this.arg3, this.arg4, this.arg5, this.arg6, this.arg7, this.arg8, this.arg9, this.arg10, this.arg11, this.arg12);
        }
    }

    /**
     * One-shot command whose apply() calls hideProgress, whatever its class name and tag suggest.
     */
    public class OnNavControllerUpCommand extends ViewCommand<OtpConfirmationView> {
        public OnNavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);

        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * One-shot command whose apply() calls showToggle with the stored int, flag and callback.
     */
    public class OnPopBackStackCommand extends ViewCommand<OtpConfirmationView> {
        public final int arg0;
        public final boolean arg1;
        public final Function1<? super Boolean, Unit> arg2;

        public OnPopBackStackCommand(final int arg0, final boolean arg1, final Function1<? super Boolean, Unit> arg2) {
            super("onPopBackStack", OneExecutionStateStrategy.class);

            this.arg0 = arg0;
            this.arg1 = arg1;
            this.arg2 = arg2;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.showToggle(this.arg0, this.arg1, this.arg2);
        }
    }

    /**
     * One-shot command whose apply() calls closeScreen.
     */
    public class OnInternetConnectionErrorCommand extends ViewCommand<OtpConfirmationView> {
        public OnInternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);

        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.closeScreen();
        }
    }

    /**
     * OnNavigateCommand and NavigateWithAnimationCommand share the tag "onNavigate". Being
     * one-shot, each is removed only after its own delivery.
     */
    public class OnNavigateCommand extends ViewCommand<OtpConfirmationView> {
        public final androidx.navigation.NavDirections arg0;

        public OnNavigateCommand(final androidx.navigation.NavDirections arg0) {
            super("onNavigate", OneExecutionStateStrategy.class);

            this.arg0 = arg0;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.showDialog(this.arg0);
        }
    }

    public class NavigateWithAnimationCommand extends ViewCommand<OtpConfirmationView> {
        public final int arg0;
        public final boolean arg1;
        public final boolean arg2;
        public final androidx.navigation.NavDirections arg3;

        public NavigateWithAnimationCommand(final int arg0, final boolean arg1, final boolean arg2, final androidx.navigation.NavDirections arg3) {
            super("onNavigate", OneExecutionStateStrategy.class);

            this.arg0 = arg0;
            this.arg1 = arg1;
            this.arg2 = arg2;
            this.arg3 = arg3;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.showBottomSheetWithArgs(this.arg0, this.arg1, this.arg2, this.arg3);
        }
    }

    public class OnNavigateSlideCommand extends ViewCommand<OtpConfirmationView> {
        public final androidx.navigation.NavDirections arg0;

        public OnNavigateSlideCommand(final androidx.navigation.NavDirections arg0) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);

            this.arg0 = arg0;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.showAlert(this.arg0);
        }
    }

    /**
     * OnNavigateSlideTopCommand and NavigateSlideTopWithOptionsCommand share the tag
     * "onNavigateSlideTop". They still queue and replay independently.
     */
    public class OnNavigateSlideTopCommand extends ViewCommand<OtpConfirmationView> {
        public final androidx.navigation.NavDirections arg0;

        public OnNavigateSlideTopCommand(final androidx.navigation.NavDirections arg0) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);

            this.arg0 = arg0;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.showBottomSheet(this.arg0);
        }
    }

    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<OtpConfirmationView> {
        public final int arg0;
        public final boolean arg1;
        public final boolean arg2;
        public final androidx.navigation.NavDirections arg3;

        public NavigateSlideTopWithOptionsCommand(final int arg0, final boolean arg1, final boolean arg2, final androidx.navigation.NavDirections arg3) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);

            this.arg0 = arg0;
            this.arg1 = arg1;
            this.arg2 = arg2;
            this.arg3 = arg3;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.showScreen(this.arg0, this.arg1, this.arg2, this.arg3);
        }
    }
}
