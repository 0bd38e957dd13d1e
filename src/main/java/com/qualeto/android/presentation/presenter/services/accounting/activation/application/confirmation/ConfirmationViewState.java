package com.qualeto.android.presentation.presenter.services.accounting.activation.application.confirmation;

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
 * Moxy view state: records each call as a command and replays it to the attached views.
 */
public class ConfirmationViewState extends MvpViewState<AccountingActivationOtpView> implements AccountingActivationOtpView {
    @Override
    public void changeConfirmVisibility(boolean visible) {
        // The command captures `visible` at call time. A later replay passes this stored value,
        // not whatever the presenter holds by then.
        ChangeConfirmVisibilityCommand command = new ChangeConfirmVisibilityCommand(visible);

        // The command is queued before the view check, so a call made while no view is attached is
        // still stored and can be replayed when a view attaches.
        viewCommands.beforeApply(command);
        // With no view attached, the method returns here and afterApply is skipped. A
        // one-execution command therefore stays queued and runs once on the next attach.
        if (hasNotView()) {
            return;
        }

        // Every attached view receives the call, in the order the views are held.
        for (AccountingActivationOtpView view : views) {
            view.changeConfirmVisibility(visible);
        }
        // For one-execution commands this removes the command from the queue once it has reached
        // the views, so a later attach does not repeat it. Add-to-end-single commands stay queued
        // after this call.
        viewCommands.afterApply(command);
    }

    @Override
    public void closeScreen() {
        // closeScreen is recorded as InternetConnectionErrorCommand. That command's apply calls
        // closeScreen, so a replay closes the screen; the command's name and tag do not change
        // what runs.
        ConfirmationViewState.InternetConnectionErrorCommand command = new ConfirmationViewState.InternetConnectionErrorCommand();

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (AccountingActivationOtpView view : views) {
            view.closeScreen();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void codeSend(int type, String phone, long timestamp) {
        // The type, phone string and timestamp are frozen into the command. If no view is attached
        // now, exactly these values reach the view on the next attach, and only once.
        CodeSendCommand command = new CodeSendCommand(type, phone, timestamp);

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (AccountingActivationOtpView view : views) {
            view.codeSend(type, phone, timestamp);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void codeCheckingInProgress() {
        CodeCheckingInProgressCommand command = new CodeCheckingInProgressCommand();

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (AccountingActivationOtpView view : views) {
            view.codeCheckingInProgress();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void codeExpired() {
        CodeExpiredCommand command = new CodeExpiredCommand();

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (AccountingActivationOtpView view : views) {
            view.codeExpired();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void codeRetrieved(String code) {
        // A code retrieved while detached is held in the queue and delivered once when a view
        // attaches. It is dropped after that delivery.
        ConfirmationViewState.CodeRetrievedCommand command = new ConfirmationViewState.CodeRetrievedCommand(code);

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (AccountingActivationOtpView view : views) {
            view.codeRetrieved(code);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void codeSendingFailed() {
        CodeSendingFailedCommand command = new CodeSendingFailedCommand();

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (AccountingActivationOtpView view : views) {
            view.codeSendingFailed();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void codeSendingInProgress() {
        CodeSendingInProgressCommand command = new CodeSendingInProgressCommand();

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (AccountingActivationOtpView view : views) {
            view.codeSendingInProgress();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void currencyOperations() {
        // This command is add-to-end-single. It is re-applied on every later attach, not only the
        // first one.
        CurrencyOperationsCommand command = new CurrencyOperationsCommand();

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (AccountingActivationOtpView view : views) {
            view.currencyOperations();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void finishCodeSending() {
        FinishCodeSendingCommand command = new FinishCodeSendingCommand();

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (AccountingActivationOtpView view : views) {
            view.finishCodeSending();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        // hideLoading is recorded as HideProgressViewCommand, whose apply calls hideLoading.
        HideProgressViewCommand command = new HideProgressViewCommand();

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (AccountingActivationOtpView view : views) {
            view.hideLoading();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void hideProgress() {
        // hideProgress is recorded as NavControllerUpCommand, whose apply calls hideProgress.
        NavControllerUpCommand command = new NavControllerUpCommand();

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (AccountingActivationOtpView view : views) {
            view.hideProgress();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void navigateTo(NavType navType) {
        NavTypeCommand command = new NavTypeCommand(navType);

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (AccountingActivationOtpView view : views) {
            view.navigateTo(navType);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onFirstAttach() {
        // This is one-execution. If no view is attached, it waits for the next attach and runs
        // there once.
        FirstAttachCommand command = new FirstAttachCommand();

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (AccountingActivationOtpView view : views) {
            view.onFirstAttach();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void popBackStackRoot(int destinationId) {
        PopBackStackRootCommand command = new PopBackStackRootCommand(destinationId);

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (AccountingActivationOtpView view : views) {
            view.popBackStackRoot(destinationId);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onOtpVerificationCompleted() {
        OtpVerificationCompletedCommand command = new OtpVerificationCompletedCommand();

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (AccountingActivationOtpView view : views) {
            view.onOtpVerificationCompleted();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setButtonConfirmAvailability(boolean enabled) {
        ButtonConfirmAvailabilityCommand command = new ButtonConfirmAvailabilityCommand(enabled);

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (AccountingActivationOtpView view : views) {
            view.setButtonConfirmAvailability(enabled);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setCodeLength(int codeLength) {
        // Add-to-end-single keeps only the newest length. For example, setCodeLength(4) then
        // setCodeLength(6) leaves just the 6 command queued, so a newly attached view receives 6.
        SetCodeLengthCommand command = new SetCodeLengthCommand(codeLength);

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (AccountingActivationOtpView view : views) {
            view.setCodeLength(codeLength);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setInputType(int inputType) {
        // Only the latest input type stays queued, and it is re-applied on each attach.
        SetInputTypeCommand command = new SetInputTypeCommand(inputType);

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (AccountingActivationOtpView view : views) {
            view.setInputType(inputType);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setTitle(int titleResId, String title) {
        // Both the resource id and the string are stored. The newest SetTitleCommand replaces any
        // earlier one, so a reattached view sees the last title set.
        SetTitleCommand command = new SetTitleCommand(titleResId, title);

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (AccountingActivationOtpView view : views) {
            view.setTitle(titleResId, title);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showAlert(NavDirections navDirections) {
        // showAlert is recorded as NavigateSlideCommand, whose apply calls showAlert.
        NavigateSlideCommand command = new NavigateSlideCommand(navDirections);

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (AccountingActivationOtpView view : views) {
            view.showAlert(navDirections);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showAlertDialog(Integer titleResId, Integer messageResId, int type, Integer positiveResId, Integer negativeResId, String positiveText, String negativeText, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> thirdAction, Function0<Unit> fourthAction, Function0<Unit> fifthAction, boolean cancelable) {
        // The command holds all five actions until it leaves the queue. While no view is attached,
        // that lasts until the next attach.
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(titleResId, messageResId, type, positiveResId, negativeResId, positiveText, negativeText, positiveAction, negativeAction, thirdAction, fourthAction, fifthAction, cancelable);

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (AccountingActivationOtpView view : views) {
            view.showAlertDialog(titleResId, messageResId, type, positiveResId, negativeResId, positiveText, negativeText, positiveAction, negativeAction, thirdAction, fourthAction, fifthAction, cancelable);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheet(NavDirections navDirections) {
        // showBottomSheet is recorded as NavigateSlideTopCommand, whose apply calls
        // showBottomSheet.
        NavigateSlideTopCommand command = new NavigateSlideTopCommand(navDirections);

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (AccountingActivationOtpView view : views) {
            view.showBottomSheet(navDirections);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheetWithArgs(int destinationId, boolean popInclusive, boolean saveState, NavDirections navDirections){
        // showBottomSheetWithArgs is recorded as NavigateWithOptionsCommand, whose apply calls
        // showBottomSheetWithArgs.
        NavigateWithOptionsCommand command = new NavigateWithOptionsCommand(destinationId, popInclusive, saveState, navDirections);

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (AccountingActivationOtpView view : views) {
            view.showBottomSheetWithArgs(destinationId, popInclusive, saveState, navDirections);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showDialog(NavDirections navDirections) {
        // showDialog is recorded as NavigateCommand, whose apply calls showDialog.
        NavigateCommand command = new NavigateCommand(navDirections);

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (AccountingActivationOtpView view : views) {
            view.showDialog(navDirections);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading2() {
        // showLoading2 is recorded as SuccessfulCommand, which is add-to-end-single. It is
        // re-applied on every attach, and a newer call replaces the earlier command.
        SuccessfulCommand command = new SuccessfulCommand();

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (AccountingActivationOtpView view : views) {
            view.showLoading2();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showLoadingIndicator(boolean available) {
        // Only the last value survives in the queue. For example, showLoadingIndicator(true) then
        // showLoadingIndicator(false) leaves only the false command for the next attach.
        UiAvailabilityCommand command = new UiAvailabilityCommand(available);

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (AccountingActivationOtpView view : views) {
            view.showLoadingIndicator(available);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress(int minProgress, int maxProgress, boolean cancelable, boolean indeterminate) {
        ShowProgressViewCommand command = new ShowProgressViewCommand(minProgress, maxProgress, cancelable, indeterminate);

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (AccountingActivationOtpView view : views) {
            view.showProgress(minProgress, maxProgress, cancelable, indeterminate);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showSnack(String message, ThemeMode themeMode) {
        ShowSnackWithTextCommand command = new ShowSnackWithTextCommand(message, themeMode);

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (AccountingActivationOtpView view : views) {
            view.showSnack(message, themeMode);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showSnackBar(Integer messageResId, String message, Integer actionResId, View view, int gravity, int duration, boolean dismissible, Function0<Unit> action) {
        // The passed View and action are held by the command until it is applied and removed. With
        // no view attached, that lasts until the next attach.
        ShowSnackWithViewCommand command = new ShowSnackWithViewCommand(messageResId, message, actionResId, view, gravity, duration, dismissible, action);

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        // The loop variable is view1 because `view` already names the View argument passed through
        // to showSnackBar.
        for (AccountingActivationOtpView view1 : views) {
            view1.showSnackBar(messageResId, message, actionResId, view, gravity, duration, dismissible, action);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showSuccessfulConfirmation() {
        SuccessfulConfirmationCommand command = new SuccessfulConfirmationCommand();

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (AccountingActivationOtpView view : views) {
            view.showSuccessfulConfirmation();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showThemedDialog(int messageResId, ThemeMode themeMode, Function0<Unit> action) {
        // showThemedDialog is recorded as ShowSnackWithThemeCommand, whose apply calls
        // showThemedDialog.
        ShowSnackWithThemeCommand command = new ShowSnackWithThemeCommand(messageResId, themeMode, action);

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (AccountingActivationOtpView view : views) {
            view.showThemedDialog(messageResId, themeMode, action);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showToastMessage(int messageResId, Integer actionResId) {
        // showToastMessage is recorded as ShowSnackCommand, whose apply calls showToastMessage.
        ShowSnackCommand command = new ShowSnackCommand(messageResId, actionResId);

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (AccountingActivationOtpView view : views) {
            view.showToastMessage(messageResId, actionResId);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showToggle(int destinationId, boolean inclusive, Function1<? super Boolean, Unit> callback) {
        // showToggle is recorded as PopBackStackCommand. The callback is kept with the command
        // until it is applied.
        PopBackStackCommand command = new PopBackStackCommand(destinationId, inclusive, callback);

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (AccountingActivationOtpView view : views) {
            view.showToggle(destinationId, inclusive, callback);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showWrongCode() {
        WrongCodeCommand command = new WrongCodeCommand();

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (AccountingActivationOtpView view : views) {
            view.showWrongCode();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showWrongCodeExceeded() {
        WrongCodeExceededCommand command = new WrongCodeExceededCommand();

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (AccountingActivationOtpView view : views) {
            view.showWrongCodeExceeded();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showScreen(int destinationId, boolean popInclusive, boolean saveState, NavDirections navDirections){
        // showScreen is recorded as NavigateSlideTopWithOptionsCommand, whose apply calls
        // showScreen.
        ConfirmationViewState.NavigateSlideTopWithOptionsCommand command = new ConfirmationViewState.NavigateSlideTopWithOptionsCommand(destinationId, popInclusive, saveState, navDirections);

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (AccountingActivationOtpView view : views) {
            view.showScreen(destinationId, popInclusive, saveState, navDirections);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void startTimer(long timerDuration) {
        // This is one-execution. A view attaching after delivery does not get the timer again; the
        // command is replayed only if no view was attached when it was issued.
        StartTimerCommand command = new StartTimerCommand(timerDuration);

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (AccountingActivationOtpView view : views) {
            view.startTimer(timerDuration);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showTaxesAlreadyOpened() {
        // This is add-to-end-single, so it stays queued and reaches every view that attaches
        // later.
        TaxesAlreadyOpenedCommand command = new TaxesAlreadyOpenedCommand();

        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (AccountingActivationOtpView view : views) {
            view.showTaxesAlreadyOpened();
        }
        viewCommands.afterApply(command);
    }

    /**
     * This command remains in the queue after it is applied and runs again on each attach. A new
     * instance replaces any earlier TaxesAlreadyOpenedCommand.
     */
    public class TaxesAlreadyOpenedCommand extends ViewCommand<AccountingActivationOtpView> {

        public TaxesAlreadyOpenedCommand(){
            super("onTaxesAlreadyOpened", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AccountingActivationOtpView accountingActivationOtpView) {
            accountingActivationOtpView.showTaxesAlreadyOpened();
        }
    }

    /**
     * This command's apply calls showLoading2. Being add-to-end-single, it repeats on every
     * attach.
     */
    public class SuccessfulCommand extends ViewCommand<AccountingActivationOtpView> {

        public SuccessfulCommand(){
            super("onSuccessful", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AccountingActivationOtpView accountingActivationOtpView) {
            accountingActivationOtpView.showLoading2();
        }
    }

    /**
     * Queued state for the loading indicator. Only the newest instance is kept.
     */
    public class UiAvailabilityCommand extends ViewCommand<AccountingActivationOtpView> {

        public final boolean available;

        public UiAvailabilityCommand(boolean available) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(AccountingActivationOtpView view) {
            view.showLoadingIndicator(this.available);
        }
    }

    /**
     * This command is add-to-end-single and takes no arguments. Its presence in the queue alone
     * makes each attaching view call currencyOperations.
     */
    public class CurrencyOperationsCommand extends ViewCommand<AccountingActivationOtpView> {

        public CurrencyOperationsCommand(){
            super("onCurrencyOperations", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AccountingActivationOtpView accountingActivationOtpView) {
            accountingActivationOtpView.currencyOperations();
        }
    }

    public class SetInputTypeCommand extends ViewCommand<AccountingActivationOtpView> {

        public final int inputType;

        public SetInputTypeCommand(int inputType) {
            super("setInputType", AddToEndSingleStrategy.class);
            this.inputType = inputType;
        }

        @Override
        public void apply(AccountingActivationOtpView view) {
            view.setInputType(this.inputType);
        }
    }

    public class SetCodeLengthCommand extends ViewCommand<AccountingActivationOtpView> {

        public final int codeLength;

        public SetCodeLengthCommand(int codeLength) {
            super("setCodeLength", AddToEndSingleStrategy.class);
            this.codeLength = codeLength;
        }

        @Override
        public void apply(AccountingActivationOtpView view) {
            view.setCodeLength(this.codeLength);
        }
    }

    /**
     * The newest instance replaces earlier ones. Both titleResId and title are passed through
     * unchanged on replay.
     */
    public class SetTitleCommand extends ViewCommand<AccountingActivationOtpView> {

        public final int titleResId;
        public final String title;

        public SetTitleCommand(int titleResId, String title) {
            super("setTitle", AddToEndSingleStrategy.class);
            this.titleResId = titleResId;
            this.title = title;
        }

        @Override
        public void apply(AccountingActivationOtpView view) {
            view.setTitle(this.titleResId, this.title);
        }
    }

    /**
     * A one-execution command. After it reaches a view, afterApply removes it, so recreating the
     * view does not restart the timer.
     */
    public class StartTimerCommand extends ViewCommand<AccountingActivationOtpView> {

        public final long timerDuration;

        public StartTimerCommand(long timerDuration) {
            super("startTimer", OneExecutionStateStrategy.class);
            this.timerDuration = timerDuration;
        }

        @Override
        public void apply(AccountingActivationOtpView view) {
            view.startTimer(this.timerDuration);
        }
    }

    /**
     * Holds the code string until delivered once. The string is passed as given, including null.
     */
    public class CodeRetrievedCommand extends ViewCommand<AccountingActivationOtpView> {

        public final String code;

        public CodeRetrievedCommand(String code) {
            super("onCodeRetrieved", OneExecutionStateStrategy.class);
            this.code = code;
        }

        @Override
        public void apply(AccountingActivationOtpView view) {
            view.codeRetrieved(this.code);
        }
    }

    public class CodeSendingInProgressCommand extends ViewCommand<AccountingActivationOtpView> {

        public CodeSendingInProgressCommand(){
            super("codeSendingInProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AccountingActivationOtpView accountingActivationOtpView) {
            accountingActivationOtpView.codeSendingInProgress();
        }
    }

    public class FinishCodeSendingCommand extends ViewCommand<AccountingActivationOtpView> {

        public FinishCodeSendingCommand(){
            super("onFinishCodeSending", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AccountingActivationOtpView accountingActivationOtpView) {
            accountingActivationOtpView.finishCodeSending();
        }
    }

    /**
     * The stored type, phone and timestamp are passed in the same order as the interface method.
     */
    public class CodeSendCommand extends ViewCommand<AccountingActivationOtpView> {

        public final int type;
        public final String phone;
        public final long timestamp;

        public CodeSendCommand(int type,String phone, long timestamp) {
            super("codeSend", OneExecutionStateStrategy.class);
            this.type = type;
            this.phone = phone;
            this.timestamp = timestamp;
        }

        @Override
        public void apply(AccountingActivationOtpView view) {
            view.codeSend(this.type,this.phone,this.timestamp);
        }
    }

    public class CodeSendingFailedCommand extends ViewCommand<AccountingActivationOtpView> {

        public CodeSendingFailedCommand(){
            super("codeSendingFailed", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AccountingActivationOtpView accountingActivationOtpView) {
            accountingActivationOtpView.codeSendingFailed();
        }
    }

    public class CodeCheckingInProgressCommand extends ViewCommand<AccountingActivationOtpView> {

        public CodeCheckingInProgressCommand(){
            super("codeCheckingInProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AccountingActivationOtpView accountingActivationOtpView) {
            accountingActivationOtpView.codeCheckingInProgress();
        }
    }

    public class OtpVerificationCompletedCommand extends ViewCommand<AccountingActivationOtpView> {

        public OtpVerificationCompletedCommand(){
            super("onOtpVerificationCompleted", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AccountingActivationOtpView accountingActivationOtpView) {
            accountingActivationOtpView.onOtpVerificationCompleted();
        }
    }

    public class WrongCodeCommand extends ViewCommand<AccountingActivationOtpView> {

        public WrongCodeCommand(){
            super("onWrongCode", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AccountingActivationOtpView accountingActivationOtpView) {
            accountingActivationOtpView.showWrongCode();
        }
    }

    public class CodeExpiredCommand extends ViewCommand<AccountingActivationOtpView> {

        public CodeExpiredCommand(){
            super("onCodeExpired", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AccountingActivationOtpView accountingActivationOtpView) {
            accountingActivationOtpView.codeExpired();
        }
    }

    public class WrongCodeExceededCommand extends ViewCommand<AccountingActivationOtpView> {

        public WrongCodeExceededCommand(){
            super("onWrongCodeExceeded", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AccountingActivationOtpView accountingActivationOtpView) {
            accountingActivationOtpView.showWrongCodeExceeded();
        }
    }

    /**
     * This is one-execution, unlike SetInputTypeCommand and SetCodeLengthCommand. The button state
     * is therefore not re-sent to a view that attaches after delivery.
     */
    public class ButtonConfirmAvailabilityCommand extends ViewCommand<AccountingActivationOtpView> {

        public final boolean enabled;

        public ButtonConfirmAvailabilityCommand(boolean enabled) {
            super("onButtonConfirmAvailability", OneExecutionStateStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(AccountingActivationOtpView view) {
            view.setButtonConfirmAvailability(this.enabled);
        }
    }

    /**
     * A one-execution command. A view recreated after delivery does not receive this visibility
     * again.
     */
    public class ChangeConfirmVisibilityCommand extends ViewCommand<AccountingActivationOtpView> {

        public final boolean visible;

        public ChangeConfirmVisibilityCommand(boolean visible) {
            super("changeConfirmVisibility", OneExecutionStateStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(AccountingActivationOtpView view) {
            view.changeConfirmVisibility(this.visible);
        }
    }

    public class SuccessfulConfirmationCommand extends ViewCommand<AccountingActivationOtpView> {

        public SuccessfulConfirmationCommand(){
            super("onSuccessfulConfirmation", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AccountingActivationOtpView accountingActivationOtpView) {
            accountingActivationOtpView.showSuccessfulConfirmation();
        }
    }

    public class ShowProgressViewCommand extends ViewCommand<AccountingActivationOtpView> {

        public final int minProgress;
        public final int maxProgress;
        public final boolean cancelable;
        public final boolean indeterminate;

        public ShowProgressViewCommand(int minProgress, int maxProgress, boolean cancelable, boolean indeterminate) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.minProgress = minProgress;
            this.maxProgress = maxProgress;
            this.cancelable = cancelable;
            this.indeterminate = indeterminate;
        }

        @Override
        public void apply(AccountingActivationOtpView view) {
            view.showProgress(this.minProgress, this.maxProgress,this.cancelable,this.indeterminate);
        }
    }

    /**
     * This command's apply calls hideLoading.
     */
    public class HideProgressViewCommand extends ViewCommand<AccountingActivationOtpView> {

        public HideProgressViewCommand(){
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AccountingActivationOtpView accountingActivationOtpView) {
            accountingActivationOtpView.hideLoading();
        }
    }

    public class PopBackStackRootCommand extends ViewCommand<AccountingActivationOtpView> {

        public final int destinationId;

        public PopBackStackRootCommand(int destinationId) {
            super("onPopBackStackRoot", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
        }

        @Override
        public void apply(AccountingActivationOtpView view) {
            view.popBackStackRoot(this.destinationId);
        }
    }

    public class FirstAttachCommand extends ViewCommand<AccountingActivationOtpView> {

        public FirstAttachCommand(){
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AccountingActivationOtpView accountingActivationOtpView) {
            accountingActivationOtpView.onFirstAttach();
        }
    }

    public class NavTypeCommand extends ViewCommand<AccountingActivationOtpView> {

        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(AccountingActivationOtpView view) {
            view.navigateTo(this.navType);
        }
    }

    /**
     * Field order differs from the constructor. apply passes the values in the interface order,
     * with type third.
     */
    public class ShowAlertDialogCommand extends ViewCommand<AccountingActivationOtpView> {

        public final Integer titleResId;
        public final Integer messageResId;
        public final Integer positiveResId;
        public final Integer negativeResId;
        public final String positiveText;
        public final String negativeText;
        public final Function0<Unit> positiveAction;
        public final Function0<Unit> negativeAction;
        public final Function0<Unit> thirdAction;
        public final Function0<Unit> fourthAction;
        public final Function0<Unit> fifthAction;
        public final boolean cancelable;
        public final int type;

        public ShowAlertDialogCommand(Integer titleResId, Integer messageResId,
                               int type,
                               Integer positiveResId,
                               Integer negativeResId,
                               String positiveText,
                               String negativeText,
                               Function0<Unit> positiveAction,
                               Function0<Unit> negativeAction,
                               Function0<Unit> thirdAction,
                               Function0<Unit> fourthAction,
                               Function0<Unit> fifthAction,
                               boolean cancelable) {
            // One-execution: the five actions are released from the queue once the dialog call has
            // reached a view.
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.messageResId = messageResId;
            this.type = type;
            this.positiveResId = positiveResId;
            this.negativeResId = negativeResId;
            this.positiveText = positiveText;
            this.negativeText = negativeText;
            this.positiveAction = positiveAction;
            this.negativeAction = negativeAction;
            this.thirdAction = thirdAction;
            this.fourthAction = fourthAction;
            this.fifthAction = fifthAction;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(AccountingActivationOtpView view) {
            view.showAlertDialog(this.titleResId, this.messageResId,this.type,
                    this.positiveResId, this.negativeResId,this.positiveText,
                    this.negativeText,this.positiveAction,this.negativeAction,
                    this.thirdAction,this.fourthAction,this.fifthAction,this.cancelable);
        }
    }

    public class PopBackStackCommand extends ViewCommand<AccountingActivationOtpView> {

        public final int destinationId;
        public final boolean inclusive;
        /**
         * The callback is kept as given and handed to showToggle unchanged.
         */
        public final Function1<? super Boolean, Unit> callback;

        public PopBackStackCommand(int destinationId, boolean inclusive, Function1<? super Boolean, Unit> callback) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.inclusive = inclusive;
            this.callback = callback;
        }

        @Override
        public void apply(AccountingActivationOtpView view) {
            view.showToggle(this.destinationId, this.inclusive, this.callback);
        }
    }

    /**
     * This command's apply calls hideProgress.
     */
    public class NavControllerUpCommand extends ViewCommand<AccountingActivationOtpView> {

        public NavControllerUpCommand(){
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AccountingActivationOtpView accountingActivationOtpView) {
            accountingActivationOtpView.hideProgress();
        }
    }

    /**
     * This command's apply calls closeScreen.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<AccountingActivationOtpView> {

        public InternetConnectionErrorCommand(){
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AccountingActivationOtpView accountingActivationOtpView) {
            accountingActivationOtpView.closeScreen();
        }
    }

    public class NavigateCommand extends ViewCommand<AccountingActivationOtpView> {

        public final NavDirections direction;

        public NavigateCommand(NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.direction = navDirections;
        }

        @Override
        public void apply(AccountingActivationOtpView view) {
            view.showDialog(this.direction);
        }
    }

    public class NavigateWithOptionsCommand extends ViewCommand<AccountingActivationOtpView> {

        public final int destinationId;
        public final boolean popInclusive;
        public final boolean saveState;
        public final NavDirections direction;

        public NavigateWithOptionsCommand(int destinationId, boolean popInclusive, boolean saveState, NavDirections navDirections) {
            // The tag "onNavigate" is shared with NavigateCommand. The strategies in this class do
            // not compare tags, so the two do not replace each other in the queue.
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.popInclusive = popInclusive;
            this.saveState = saveState;
            this.direction = navDirections;
        }

        @Override
        public void apply(AccountingActivationOtpView view) {
            view.showBottomSheetWithArgs(this.destinationId,this.popInclusive,this.saveState,this.direction);
        }
    }

    public class NavigateSlideCommand extends ViewCommand<AccountingActivationOtpView> {

        public final NavDirections direction;

        public NavigateSlideCommand(NavDirections navDirections) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.direction = navDirections;
        }

        @Override
        public void apply(AccountingActivationOtpView view) {
            view.showAlert(this.direction);
        }
    }

    public class NavigateSlideTopCommand extends ViewCommand<AccountingActivationOtpView> {

        public final NavDirections direction;

        public NavigateSlideTopCommand(NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.direction = navDirections;
        }

        @Override
        public void apply(AccountingActivationOtpView view) {
            view.showBottomSheet(this.direction);
        }
    }

    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<AccountingActivationOtpView> {

        public final int destinationId;
        public final boolean popInclusive;
        public final boolean saveState;
        public final NavDirections direction;

        public NavigateSlideTopWithOptionsCommand(int destinationId, boolean popInclusive, boolean saveState, NavDirections navDirections) {
            // The tag "onNavigateSlideTop" is shared with NavigateSlideTopCommand. Neither
            // strategy used here removes commands by tag.
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.popInclusive = popInclusive;
            this.saveState = saveState;
            this.direction = navDirections;
        }

        @Override
        public void apply(AccountingActivationOtpView view) {
            view.showScreen(this.destinationId,this.popInclusive,this.saveState,this.direction);
        }
    }

    public class ShowSnackCommand extends ViewCommand<AccountingActivationOtpView> {

        public final int messageResId;
        public final Integer actionResId;

        public ShowSnackCommand(int messageResId, Integer actionResId) {
            // Four classes share the tag "showSnack". With the one-execution strategy each
            // instance is kept and removed on its own, regardless of tag.
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.actionResId = actionResId;
        }

        @Override
        public void apply(AccountingActivationOtpView view) {
            view.showToastMessage(this.messageResId, this.actionResId);
        }
    }

    public class ShowSnackWithThemeCommand extends ViewCommand<AccountingActivationOtpView> {

        public final int messageResId;
        public final ThemeMode theme;
        public final Function0<Unit> action;

        public ShowSnackWithThemeCommand(int messageResId, ThemeMode themeMode, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.theme = themeMode;
            this.action = action;
        }

        @Override
        public void apply(AccountingActivationOtpView view) {
            view.showThemedDialog(this.messageResId, this.theme, this.action);
        }
    }

    public class ShowSnackWithTextCommand extends ViewCommand<AccountingActivationOtpView> {

        public final String message;
        public final ThemeMode theme;

        public ShowSnackWithTextCommand(String message, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.theme = themeMode;
        }

        @Override
        public void apply(AccountingActivationOtpView view) {
            view.showSnack(this.message, this.theme);
        }
    }

    public class ShowSnackWithViewCommand extends ViewCommand<AccountingActivationOtpView> {

        public final Integer messageResId;
        public final String message;
        public final Integer actionResId;
        /**
         * This stored View is separate from the view passed to apply. It is only handed on as an
         * argument.
         */
        public final View view;
        public final int gravity;
        public final int duration;
        public final boolean dismissible;
        public final Function0<Unit> action;

        public ShowSnackWithViewCommand(Integer messageResId, String message,
                                 Integer actionResId,
                                 View view,
                                 int gravity,
                                 int duration,
                                 boolean dismissible,
                                 Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.message = message;
            this.actionResId = actionResId;
            this.view = view;
            this.gravity = gravity;
            this.duration = duration;
            this.dismissible = dismissible;
            this.action = action;
        }

        @Override
        public void apply(AccountingActivationOtpView view) {
            // Here `this.view` is the stored View field, while `view` is the target being updated.
            view.showSnackBar(this.messageResId, this.message,this.actionResId,
                    this.view,this.gravity,this.duration,this.dismissible,this.action);
        }
    }
}
