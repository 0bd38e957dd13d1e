/*
 * Buffers every call the presenter makes on the main-bank screen view and forwards it to the
 * attached views, so calls made while no view is attached are not lost. Each method here builds a
 * command object holding its arguments and hands it to viewCommands.beforeApply, which queues it
 * under the command's strategy. It then returns early if hasNotView() reports no attached view;
 * otherwise it invokes the same method on each entry of views and then calls
 * viewCommands.afterApply. The nested command classes keep the arguments and, in apply, replay the
 * call on a view when Moxy restores state on attach. Commands built with OneExecutionStateStrategy
 * are removed once delivered, while those built with AddToEndSingleStrategy stay queued so their
 * newest value is replayed on each later attach.
 */
package com.qualeto.android.presentation.presenter.profile.sbp_settings.main_bank;

import com.qualeto.android.domain.entity.otp.ConfirmationData;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.navigation.NavDirections;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import kotlin.Unit;

/**
 * Moxy view state: records each view call as a command and replays it to the attached views.
 */
public class MainBankViewStateImpl extends MvpViewState<MainBankView> implements MainBankView {


    /**
     * navigateTo shows the pattern every method below repeats: queue first, deliver if possible,
     * then let the strategy settle the queue.
     */
    @Override
    public void navigateTo(NavType navType) {
        OnNavTypeCommand onNavTypeCommand = new OnNavTypeCommand(navType);
        // beforeApply must run before the view check, because it is what queues the command; a
        // navigation issued while the screen is detached is kept this way and replayed when a view
        // attaches.
        viewCommands.beforeApply(onNavTypeCommand);

        // Returning here skips afterApply, and that is what leaves the one-shot command in the
        // queue for the next attach; with a view attached, afterApply below removes it instead.
        if (hasNotView()) {
            return;
        }

        // views can hold more than one attached view, and each one receives the call with the same
        // arguments.
        for (MainBankView view : views) {
            view.navigateTo(navType);
        }

        // Under OneExecutionStateStrategy this removes the command just delivered, so a view that
        // attaches later does not navigate a second time.
        viewCommands.afterApply(onNavTypeCommand);
    }

    @Override
    public void hideProgress() {
        // hideProgress is recorded as OnNavControllerUpCommand under the tag onNavControllerUp,
        // and that command's apply calls hideProgress; trace this call by class rather than by
        // tag.
        OnNavControllerUpCommand onNavControllerUpCommand = new OnNavControllerUpCommand();
        viewCommands.beforeApply(onNavControllerUpCommand);

        if (hasNotView()) {
            return;
        }

        for (MainBankView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(onNavControllerUpCommand);
    }

    @Override
    public void showDialog(NavDirections directions) {
        // Queued as OnNavigateCommand, which shares the onNavigate tag with
        // OnNavigateWithArgsCommand; both are one-shot and are separate classes, so each queued
        // instance is delivered once in call order.
        OnNavigateCommand onNavigateCommand = new OnNavigateCommand(directions);
        viewCommands.beforeApply(onNavigateCommand);

        if (hasNotView()) {
            return;
        }

        for (MainBankView view : views) {
            view.showDialog(directions);
        }

        viewCommands.afterApply(onNavigateCommand);
    }

    @Override
    public void showBottomSheetWithArgs(int destId, boolean arraySource, boolean binarySource, NavDirections directions) {
        // destId, the two flags and directions go into OnNavigateWithArgsCommand in the same order
        // they arrive, so a replay after reattach hands the view exactly the arguments given here.
        OnNavigateWithArgsCommand onNavigateWithArgsCommand = new OnNavigateWithArgsCommand(destId, arraySource, binarySource, directions);
        viewCommands.beforeApply(onNavigateWithArgsCommand);

        if (hasNotView()) {
            return;
        }

        for (MainBankView view : views) {
            view.showBottomSheetWithArgs(destId, arraySource, binarySource, directions);
        }

        viewCommands.afterApply(onNavigateWithArgsCommand);
    }

    @Override
    public void showAlert(NavDirections directions) {
        // Queued as OnNavigateSlideCommand; if no view is attached, the alert is shown once by the
        // first view to attach and then dropped from the queue.
        OnNavigateSlideCommand onNavigateSlideCommand = new OnNavigateSlideCommand(directions);
        viewCommands.beforeApply(onNavigateSlideCommand);

        if (hasNotView()) {
            return;
        }

        for (MainBankView view : views) {
            view.showAlert(directions);
        }

        viewCommands.afterApply(onNavigateSlideCommand);
    }

    @Override
    public void showBottomSheet(NavDirections directions) {
        // Uses the onNavigateSlideTop tag, as does the command built by showScreen below; both are
        // one-shot, so calls made while detached are replayed side by side in the order they were
        // made.
        OnNavigateSlideTopCommand onNavigateSlideTopCommand = new OnNavigateSlideTopCommand(directions);
        viewCommands.beforeApply(onNavigateSlideTopCommand);

        if (hasNotView()) {
            return;
        }

        for (MainBankView view : views) {
            view.showBottomSheet(directions);
        }

        viewCommands.afterApply(onNavigateSlideTopCommand);
    }

    @Override
    public void showScreen(int destId, boolean arraySource, boolean binarySource, NavDirections directions) {
        // Same four arguments as showBottomSheetWithArgs, but recorded as
        // OnNavigateSlideTopWithArgsCommand, whose apply calls showScreen.
        OnNavigateSlideTopWithArgsCommand onNavigateSlideTopWithArgsCommand = new OnNavigateSlideTopWithArgsCommand(destId, arraySource, binarySource, directions);
        viewCommands.beforeApply(onNavigateSlideTopWithArgsCommand);

        if (hasNotView()) {
            return;
        }

        for (MainBankView view : views) {
            view.showScreen(destId, arraySource, binarySource, directions);
        }

        viewCommands.afterApply(onNavigateSlideTopWithArgsCommand);
    }

    /**
     * One-shot event: with no view attached it waits in the queue, fires once on the next attach,
     * and is then removed by afterApply during that restore.
     */
    public void onSuccessful() {
        OnSuccessfulCommand onSuccessfulCommand = new OnSuccessfulCommand();
        viewCommands.beforeApply(onSuccessfulCommand);

        if (hasNotView()) {
            return;
        }

        for (MainBankView view : views) {
            view.onSuccessful();
        }

        viewCommands.afterApply(onSuccessfulCommand);
    }

    /**
     * Carries no arguments; the tag passed to super only names the command, and
     * OneExecutionStateStrategy drops the instance after its one delivery.
     */
    public class OnSuccessfulCommand extends ViewCommand<MainBankView> {
        public OnSuccessfulCommand() {
            super("onSuccessful", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainBankView mvpView) {
            mvpView.onSuccessful();
        }
    }

    /**
     * Built by showMessage, not by an onFailure method: the tag reads onFailure, but apply calls
     * showMessage with the stored text.
     */
    public class OnFailureCommand extends ViewCommand<MainBankView> {
        public final String message;

        public OnFailureCommand(String message) {
            super("onFailure", OneExecutionStateStrategy.class);
            // message is stored as given, null included, and passed back unchanged on replay.
            this.message = message;
        }

        @Override
        public void apply(MainBankView mvpView) {
            mvpView.showMessage(this.message);
        }
    }

    /**
     * Unlike the one-shot events, the title is sticky: AddToEndSingleStrategy leaves
     * SetTitleCommand queued after delivery, so the title is set again on every attach.
     */
    public void setTitle(int titleRes, String title) {
        SetTitleCommand setTitleCommand = new SetTitleCommand(titleRes, title);
        // Example: setTitle(1, "X") then setTitle(2, "Y") while detached leaves only the second
        // command queued, and the attaching view receives setTitle(2, "Y") once.
        viewCommands.beforeApply(setTitleCommand);

        if (hasNotView()) {
            return;
        }

        for (MainBankView view : views) {
            view.setTitle(titleRes, title);
        }

        viewCommands.afterApply(setTitleCommand);
    }

    public class SetTitleCommand extends ViewCommand<MainBankView> {
        /**
         * Both the resource id and the string are kept, so a replay restores the pair exactly as
         * last given.
         */
        public final int titleRes;
        public final String title;

        public SetTitleCommand(int titleRes, String title) {
            super("setTitle", AddToEndSingleStrategy.class);
            this.titleRes = titleRes;
            this.title = title;
        }

        @Override
        public void apply(MainBankView mvpView) {
            mvpView.setTitle(this.titleRes, this.title);
        }
    }

    public void showSnack(int title, ThemeMode themeMode, Function0<Unit> onActionButtonClick) {
        // Queued under the showSnack tag, which ShowSnackBarCommand, ShowSnackMessageCommand and
        // ShowSnackIntCommand also use; all four are one-shot, so they do not replace one another
        // in the queue.
        ShowThemedSnackCommand showThemedSnackCommand = new ShowThemedSnackCommand(title, themeMode, onActionButtonClick);
        viewCommands.beforeApply(showThemedSnackCommand);

        if (hasNotView()) {
            return;
        }

        for (MainBankView view : views) {
            view.showSnack(title, themeMode, onActionButtonClick);
        }

        viewCommands.afterApply(showThemedSnackCommand);
    }

    /**
     * Field names differ from the method's parameters: messageId holds title, mode holds themeMode
     * and action holds onActionButtonClick; apply passes them back in the same positions.
     */
    public class ShowThemedSnackCommand extends ViewCommand<MainBankView> {
        public final int messageId;
        public final ThemeMode mode;
        /**
         * The callback stays referenced by the queue while the command waits for a view and is
         * released from it after delivery.
         */
        public final Function0<Unit> action;

        public ShowThemedSnackCommand(int messageId, ThemeMode mode, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.mode = mode;
            this.action = action;
        }

        @Override
        public void apply(MainBankView mvpView) {
            mvpView.showSnack(this.messageId, this.mode, this.action);
        }
    }

    /**
     * Sticky like setTitle: setCodeLength(6) then setCodeLength(4) leaves one queued command, and
     * each later attach replays setCodeLength(4) without the presenter calling again.
     */
    public void setCodeLength(int length) {
        SetCodeLengthCommand setCodeLengthCommand = new SetCodeLengthCommand(length);

        viewCommands.beforeApply(setCodeLengthCommand);
        if (hasNotView()) {
            return;
        }

        for (MainBankView view : views) {
            view.setCodeLength(length);
        }

        viewCommands.afterApply(setCodeLengthCommand);
    }

    public class SetCodeLengthCommand extends ViewCommand<MainBankView> {
        /**
         * The length is stored as given; no range is checked here, so zero or negative values
         * reach the view unchanged.
         */
        public final int length;

        public SetCodeLengthCommand(int length) {
            super("setCodeLength", AddToEndSingleStrategy.class);
            this.length = length;
        }

        @Override
        public void apply(MainBankView mvpView) {
            mvpView.setCodeLength(this.length);
        }
    }

    /**
     * inputType is replayed as a plain int; as with setCodeLength, the newest value is kept after
     * delivery and handed to every view that attaches later.
     */
    public void setInputType(int inputType) {
        SetInputTypeCommand setInputTypeCommand = new SetInputTypeCommand(inputType);
        viewCommands.beforeApply(setInputTypeCommand);

        if (hasNotView()) {
            return;
        }

        for (MainBankView view : views) {
            view.setInputType(inputType);
        }

        viewCommands.afterApply(setInputTypeCommand);
    }

    public class SetInputTypeCommand extends ViewCommand<MainBankView> {
        public final int inputType;

        public SetInputTypeCommand(int inputType) {
            super("setInputType", AddToEndSingleStrategy.class);
            this.inputType = inputType;
        }

        @Override
        public void apply(MainBankView mvpView) {
            mvpView.setInputType(this.inputType);
        }
    }

    /**
     * One-shot, so a timer start is delivered once per call; only when the call was made with no
     * view attached does the next attaching view receive it.
     */
    public void startTimer(long codeExpiredTime) {
        StartTimerCommand startTimerCommand = new StartTimerCommand(codeExpiredTime);
        viewCommands.beforeApply(startTimerCommand);

        if (hasNotView()) {
            return;
        }

        for (MainBankView view : views) {
            view.startTimer(codeExpiredTime);
        }

        viewCommands.afterApply(startTimerCommand);
    }

    public class StartTimerCommand extends ViewCommand<MainBankView> {
        /**
         * Stored as a long and passed through unchanged; no unit or range is checked here.
         */
        public final long codeExpiredTime;

        public StartTimerCommand(long codeExpiredTime) {
            super("startTimer", OneExecutionStateStrategy.class);
            this.codeExpiredTime = codeExpiredTime;
        }

        @Override
        public void apply(MainBankView mvpView) {
            mvpView.startTimer(this.codeExpiredTime);
        }
    }

    /**
     * Parameterless one-shot event; its only state is its position in the queue relative to other
     * commands.
     */
    public void onFinishCodeSending() {
        OnFinishCodeSendingCommand onFinishCodeSendingCommand = new OnFinishCodeSendingCommand();
        viewCommands.beforeApply(onFinishCodeSendingCommand);

        if (hasNotView()) {
            return;
        }

        for (MainBankView view : views) {
            view.onFinishCodeSending();
        }

        viewCommands.afterApply(onFinishCodeSendingCommand);
    }

    public class OnFinishCodeSendingCommand extends ViewCommand<MainBankView> {
        public OnFinishCodeSendingCommand() {
            super("onFinishCodeSending", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainBankView mvpView) {
            mvpView.onFinishCodeSending();
        }
    }

    /**
     * If several failures happen while detached, each call queues its own command and the
     * attaching view receives codeSendingFailed once per call, in order.
     */
    public void codeSendingFailed() {
        CodeSendingFailedCommand codeSendingFailedCommand = new CodeSendingFailedCommand();
        viewCommands.beforeApply(codeSendingFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (MainBankView view : views) {
            view.codeSendingFailed();
        }

        viewCommands.afterApply(codeSendingFailedCommand);
    }

    public class CodeSendingFailedCommand extends ViewCommand<MainBankView> {
        public CodeSendingFailedCommand() {
            super("codeSendingFailed", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainBankView mvpView) {
            mvpView.codeSendingFailed();
        }
    }

    public void showAlertDialog(Integer titleText, Integer messageText, int iconId, Integer okButtonRes, Integer cancelButtonRes, String okButtonText, String cancelButtonText, Function0<Unit> onOkClickedAction, Function0<Unit> onCancelClickedAction, Function0<Unit> onDialogHiddenAction, Function0<Unit> onMessageActionClickAction, Function0<Unit> onActionButtonClick, boolean cancelable) {

        // The boxed Integer arguments, the strings and the callbacks are copied into the command
        // as given, null included; nothing here checks them.
        ShowAlertDialogCommand showAlertDialogCommand = new ShowAlertDialogCommand(titleText,
                messageText, iconId, okButtonRes, cancelButtonRes, okButtonText, cancelButtonText,
                onOkClickedAction, onCancelClickedAction, onDialogHiddenAction,
                onMessageActionClickAction, onActionButtonClick, cancelable);
        viewCommands.beforeApply(showAlertDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (MainBankView view : views) {
            // The loop and ShowAlertDialogCommand.apply pass identical argument lists, so a direct
            // call and a replay after reattach look the same to the view.
            view.showAlertDialog(titleText, messageText, iconId, okButtonRes, cancelButtonRes, okButtonText, cancelButtonText, onOkClickedAction, onCancelClickedAction, onDialogHiddenAction, onMessageActionClickAction, onActionButtonClick, cancelable);
        }

        viewCommands.afterApply(showAlertDialogCommand);
    }

    public class ShowAlertDialogCommand extends ViewCommand<MainBankView> {
        /**
         * Integer rather than int, so titleText, messageText, okButtonRes and cancelButtonRes may
         * be null and are forwarded as null.
         */
        public final Integer titleText;
        public final Integer messageText;
        public final int iconId;
        public final Integer okButtonRes;
        public final Integer cancelButtonRes;
        public final String okButtonText;
        public final String cancelButtonText;
        /**
         * These five callbacks stay referenced by the queued command until it is delivered and
         * removed.
         */
        public final Function0<Unit> onOkClickedAction;
        public final Function0<Unit> onCancelClickedAction;
        public final Function0<Unit> onDialogHiddenAction;
        public final Function0<Unit> onMessageActionClickAction;
        public final Function0<Unit> onActionButtonClick;
        public final boolean cancelable;

        /**
         * Parameter order must match showAlertDialog. Neighbours share types (four Integer, two
         * String, five Function0<Unit>), so a swap compiles and only shows at runtime.
         */
        public ShowAlertDialogCommand(Integer titleText, Integer messageText, int iconId, Integer okButtonRes,
                               Integer cancelButtonRes, String okButtonText, String cancelButtonText,
                               Function0<Unit> onOkClickedAction, Function0<Unit> onCancelClickedAction,
                               Function0<Unit> onDialogHiddenAction,
                               Function0<Unit> onMessageActionClickAction,
                               Function0<Unit> onActionButtonClick, boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleText = titleText;
            this.messageText = messageText;
            this.iconId = iconId;
            this.okButtonRes = okButtonRes;
            this.cancelButtonRes = cancelButtonRes;
            this.okButtonText = okButtonText;
            this.cancelButtonText = cancelButtonText;
            this.onOkClickedAction = onOkClickedAction;
            this.onCancelClickedAction = onCancelClickedAction;
            this.onDialogHiddenAction = onDialogHiddenAction;
            this.onMessageActionClickAction = onMessageActionClickAction;
            this.onActionButtonClick = onActionButtonClick;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(MainBankView mvpView) {
            mvpView.showAlertDialog(this.titleText, this.messageText, this.iconId, this.okButtonRes,
                    this.cancelButtonRes, this.okButtonText, this.cancelButtonText,
                    this.onOkClickedAction, this.onCancelClickedAction,
                    this.onDialogHiddenAction, this.onMessageActionClickAction,
                    this.onActionButtonClick, this.cancelable);
        }
    }

    /**
     * One-shot: the completion is delivered once, either now or to the first view that attaches
     * after the call.
     */
    public void onOtpVerificationCompleted() {
        OnOtpVerificationCompletedCommand onOtpVerificationCompletedCommand = new OnOtpVerificationCompletedCommand();
        viewCommands.beforeApply(onOtpVerificationCompletedCommand);

        if (hasNotView()) {
            return;
        }

        for (MainBankView view : views) {
            view.onOtpVerificationCompleted();
        }

        viewCommands.afterApply(onOtpVerificationCompletedCommand);
    }

    public class OnOtpVerificationCompletedCommand extends ViewCommand<MainBankView> {

        public OnOtpVerificationCompletedCommand() {
            super("onOtpVerificationCompleted", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainBankView mvpView) {
            mvpView.onOtpVerificationCompleted();
        }
    }

    /**
     * Unlike setSubmitEnabled below, this state is one-shot: after delivery it is dropped, so a
     * view attaching later is not told the last availability value.
     */
    public void onButtonConfirmAvailability(boolean value) {
        OnButtonConfirmAvailabilityCommand onButtonConfirmAvailabilityCommand = new OnButtonConfirmAvailabilityCommand(value);
        viewCommands.beforeApply(onButtonConfirmAvailabilityCommand);

        if (hasNotView()) {
            return;
        }

        for (MainBankView view : views) {
            view.onButtonConfirmAvailability(value);
        }

        viewCommands.afterApply(onButtonConfirmAvailabilityCommand);
    }

    public class OnButtonConfirmAvailabilityCommand extends ViewCommand<MainBankView> {
        /**
         * isAvailable holds the value argument unchanged.
         */
        public final boolean isAvailable;

        public OnButtonConfirmAvailabilityCommand(boolean value) {
            super("onButtonConfirmAvailability", OneExecutionStateStrategy.class);
            this.isAvailable = value;
        }

        @Override
        public void apply(MainBankView mvpView) {
            mvpView.onButtonConfirmAvailability(this.isAvailable);
        }
    }

    /**
     * Also one-shot; a view that attaches after delivery does not receive this visibility value
     * again.
     */
    public void changeConfirmVisibility(boolean value) {
        ChangeConfirmVisibilityCommand changeConfirmVisibilityCommand = new ChangeConfirmVisibilityCommand(value);
        viewCommands.beforeApply(changeConfirmVisibilityCommand);

        if (hasNotView()) {
            return;
        }

        for (MainBankView view : views) {
            view.changeConfirmVisibility(value);
        }

        viewCommands.afterApply(changeConfirmVisibilityCommand);
    }

    public class ChangeConfirmVisibilityCommand extends ViewCommand<MainBankView> {
        public final boolean isVisible;

        public ChangeConfirmVisibilityCommand(boolean value) {
            super("changeConfirmVisibility", OneExecutionStateStrategy.class);
            this.isVisible = value;
        }

        @Override
        public void apply(MainBankView mvpView) {
            mvpView.changeConfirmVisibility(this.isVisible);
        }
    }

    public void onSuccessfulConfirmation() {
        // Queued and removed on delivery like the other parameterless events above.
        OnSuccessfulConfirmationCommand onSuccessfulConfirmationCommand = new OnSuccessfulConfirmationCommand();
        viewCommands.beforeApply(onSuccessfulConfirmationCommand);

        if (hasNotView()) {
            return;
        }

        for (MainBankView view : views) {
            view.onSuccessfulConfirmation();
        }

        viewCommands.afterApply(onSuccessfulConfirmationCommand);
    }

    public class OnSuccessfulConfirmationCommand extends ViewCommand<MainBankView> {
        public OnSuccessfulConfirmationCommand() {
            super("onSuccessfulConfirmation", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainBankView mvpView) {
            mvpView.onSuccessfulConfirmation();
        }
    }

    @Override
    public void showSnackBar(Integer title, String message, Integer okButtonTitle, View view,
                             int duration, int gravity, boolean hasBackground,
                             Function0<Unit> onActionButtonClick) {
        // Argument order into ShowSnackBarCommand matches the view call below, so replay keeps the
        // same mapping.
        ShowSnackBarCommand showSnackBarCommand = new ShowSnackBarCommand(title, message, okButtonTitle,
                view, duration, gravity, hasBackground, onActionButtonClick);
        viewCommands.beforeApply(showSnackBarCommand);

        if (hasNotView()) {
            return;
        }

        // The loop variable is view1 because a local named view would clash with the View
        // parameter of the same name, which Java does not allow.
        for (MainBankView view1 : views) {
            view1.showSnackBar(title, message, okButtonTitle, view, duration, gravity, hasBackground, onActionButtonClick);
        }

        viewCommands.afterApply(showSnackBarCommand);
    }

    public class ShowSnackBarCommand extends ViewCommand<MainBankView> {
        public final Integer messageId;
        public final String message;
        public final Integer actionId;
        /**
         * The View reference is held by the command; with no view attached it stays in the queue
         * until the next attach delivers and removes it.
         */
        public final View view;
        public final int duration;
        public final int gravity;
        /**
         * hasBackground is stored in this field named cancelable and passed back in the same
         * position, so the view gets the original value.
         */
        public final boolean cancelable;
        public final Function0<Unit> action;

        public ShowSnackBarCommand(Integer messageId, String message, Integer actionId,
                            View view, int duration, int gravity, boolean cancelable,
                            Function0<Unit> action) {
            // Same showSnack tag as the other snack commands; all are one-shot, so the shared tag
            // does not merge them.
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.message = message;
            this.actionId = actionId;
            this.view = view;
            this.duration = duration;
            this.gravity = gravity;
            this.cancelable = cancelable;
            this.action = action;
        }

        @Override
        public void apply(MainBankView mvpView) {
            mvpView.showSnackBar(this.messageId, this.message, this.actionId,
                    this.view, this.duration, this.gravity,
                    this.cancelable, this.action);
        }
    }

    public void onWrongCode() {
        // Example: two onWrongCode calls before any view attaches queue two commands, and the
        // attaching view receives onWrongCode twice.
        OnWrongCodeCommand onWrongCodeCommand = new OnWrongCodeCommand();
        viewCommands.beforeApply(onWrongCodeCommand);

        if (hasNotView()) {
            return;
        }

        for (MainBankView view : views) {
            view.onWrongCode();
        }

        viewCommands.afterApply(onWrongCodeCommand);
    }

    public class OnWrongCodeCommand extends ViewCommand<MainBankView> {
        public OnWrongCodeCommand() {
            super("onWrongCode", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainBankView mvpView) {
            mvpView.onWrongCode();
        }
    }

    public void onCodeExpired() {
        // One-shot expiry event, delivered once now or to the first view that attaches after the
        // call.
        OnCodeExpiredCommand onCodeExpiredCommand = new OnCodeExpiredCommand();
        viewCommands.beforeApply(onCodeExpiredCommand);

        if (hasNotView()) {
            return;
        }

        for (MainBankView view : views) {
            view.onCodeExpired();
        }

        viewCommands.afterApply(onCodeExpiredCommand);
    }

    public class OnCodeExpiredCommand extends ViewCommand<MainBankView> {
        public OnCodeExpiredCommand() {
            super("onCodeExpired", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainBankView mvpView) {
            mvpView.onCodeExpired();
        }
    }

    public void onWrongCodeExceeded() {
        // Queued independently of OnWrongCodeCommand; if both are queued while detached, the view
        // receives them in the order they were called.
        OnWrongCodeExceededCommand onWrongCodeExceededCommand = new OnWrongCodeExceededCommand();
        viewCommands.beforeApply(onWrongCodeExceededCommand);

        if (hasNotView()) {
            return;
        }

        for (MainBankView view : views) {
            view.onWrongCodeExceeded();
        }

        viewCommands.afterApply(onWrongCodeExceededCommand);
    }

    public class OnWrongCodeExceededCommand extends ViewCommand<MainBankView> {
        public OnWrongCodeExceededCommand() {
            super("onWrongCodeExceeded", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainBankView mvpView) {
            mvpView.onWrongCodeExceeded();
        }
    }

    public void onInternetConnectionError() {
        // One-shot: a connection error reported while detached is shown by the next attaching view
        // and then dropped.
        OnInternetConnectionErrorCommand onInternetConnectionErrorCommand = new OnInternetConnectionErrorCommand();
        viewCommands.beforeApply(onInternetConnectionErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (MainBankView view : views) {
            view.onInternetConnectionError();
        }

        viewCommands.afterApply(onInternetConnectionErrorCommand);
    }

    public class OnInternetConnectionErrorCommand extends ViewCommand<MainBankView> {
        public OnInternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainBankView mvpView) {
            mvpView.onInternetConnectionError();
        }
    }

    public void codeSend(int length, String number, long delayBetweenCodeTime) {
        // Arguments are renamed on the way in, number becoming phone and delayBetweenCodeTime
        // becoming timeout; apply passes them back in the original order: length, number, delay.
        CodeSendCommand codeSendCommand = new CodeSendCommand(length, number, delayBetweenCodeTime);
        viewCommands.beforeApply(codeSendCommand);

        if (hasNotView()) {
            return;
        }

        for (MainBankView view : views) {
            view.codeSend(length, number, delayBetweenCodeTime);
        }

        viewCommands.afterApply(codeSendCommand);
    }

    public class CodeSendCommand extends ViewCommand<MainBankView> {
        public final int codeLength;
        /**
         * The phone string is stored as given, null included, and kept only until the command is
         * delivered.
         */
        public final String phone;
        public final long timeout;

        public CodeSendCommand(int codeLength, String phoneNumber, long timeout) {
            super("codeSend", OneExecutionStateStrategy.class);
            this.codeLength = codeLength;
            this.phone = phoneNumber;
            this.timeout = timeout;
        }

        @Override
        public void apply(MainBankView mvpView) {
            mvpView.codeSend(this.codeLength, this.phone, this.timeout);
        }
    }

    public void codeSendingInProgress() {
        // Because this is one-shot, the in-progress state is not replayed to views that attach
        // after delivery.
        CodeSendingInProgressCommand codeSendingInProgressCommand = new CodeSendingInProgressCommand();
        viewCommands.beforeApply(codeSendingInProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (MainBankView view : views) {
            view.codeSendingInProgress();
        }

        viewCommands.afterApply(codeSendingInProgressCommand);
    }

    public class CodeSendingInProgressCommand extends ViewCommand<MainBankView> {
        public CodeSendingInProgressCommand() {
            super("codeSendingInProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainBankView mvpView) {
            mvpView.codeSendingInProgress();
        }
    }

    public void codeCheckingInProgress() {
        // Same one-shot handling as codeSendingInProgress; the two are separate classes and do not
        // replace each other in the queue.
        CodeCheckingInProgressCommand codeCheckingInProgressCommand = new CodeCheckingInProgressCommand();
        viewCommands.beforeApply(codeCheckingInProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (MainBankView view : views) {
            view.codeCheckingInProgress();
        }

        viewCommands.afterApply(codeCheckingInProgressCommand);
    }

    public class CodeCheckingInProgressCommand extends ViewCommand<MainBankView> {
        public CodeCheckingInProgressCommand() {
            super("codeCheckingInProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainBankView mvpView) {
            mvpView.codeCheckingInProgress();
        }
    }

    public void onCodeRetrieved(String code) {
        // The code string stays in the queued command until a view receives it; afterApply then
        // removes the command, and the code with it.
        OnCodeRetrievedCommand onCodeRetrievedCommand = new OnCodeRetrievedCommand(code);
        viewCommands.beforeApply(onCodeRetrievedCommand);

        if (hasNotView()) {
            return;
        }

        for (MainBankView view : views) {
            view.onCodeRetrieved(code);
        }

        viewCommands.afterApply(onCodeRetrievedCommand);
    }

    public class OnCodeRetrievedCommand extends ViewCommand<MainBankView> {
        public final String code;

        public OnCodeRetrievedCommand(String code) {
            super("onCodeRetrieved", OneExecutionStateStrategy.class);
            this.code = code;
        }

        @Override
        public void apply(MainBankView mvpView) {
            mvpView.onCodeRetrieved(this.code);
        }
    }

    @Override
    public void showToggle(int destId, boolean arraySource, Function1<? super Boolean, Unit> binarySource) {
        // showToggle is recorded as PopBackStackCommand under the tag onPopBackStack, and its
        // apply calls showToggle with the same three arguments.
        PopBackStackCommand popBackStackCommand = new PopBackStackCommand(destId, arraySource, binarySource);
        viewCommands.beforeApply(popBackStackCommand);

        if (hasNotView()) {
            return;
        }

        for (MainBankView view : views) {
            view.showToggle(destId, arraySource, binarySource);
        }

        viewCommands.afterApply(popBackStackCommand);
    }

    public class PopBackStackCommand extends ViewCommand<MainBankView> {
        public final int destId;
        public final boolean arraySource;
        /**
         * A Function1 taking a Boolean, stored as given and handed back to the view unchanged on
         * replay.
         */
        public final Function1<? super Boolean, Unit> binarySource;

        public PopBackStackCommand(int destId, boolean arraySource, Function1<? super Boolean, Unit> binarySource) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.destId = destId;
            this.arraySource = arraySource;
            this.binarySource = binarySource;
        }

        @Override
        public void apply(MainBankView mvpView) {
            mvpView.showToggle(this.destId, this.arraySource, this.binarySource);
        }
    }

    public void onPopBackStackRoot(int rootId) {
        // rootId is stored in the field named destId and passed back unchanged by apply.
        OnPopBackStackRootCommand onPopBackStackRootCommand = new OnPopBackStackRootCommand(rootId);
        viewCommands.beforeApply(onPopBackStackRootCommand);

        if (hasNotView()) {
            return;
        }

        for (MainBankView view : views) {
            view.onPopBackStackRoot(rootId);
        }

        viewCommands.afterApply(onPopBackStackRootCommand);
    }

    public class OnPopBackStackRootCommand extends ViewCommand<MainBankView> {
        public final int destId;

        public OnPopBackStackRootCommand(int rootId) {
            super("onPopBackStackRoot", OneExecutionStateStrategy.class);
            this.destId = rootId;
        }

        @Override
        public void apply(MainBankView mvpView) {
            mvpView.onPopBackStackRoot(this.destId);
        }
    }

    public void onFirstAttach() {
        // Recorded like any other event: called before any view is attached, it is queued and the
        // first attaching view receives it; afterwards it is dropped, so later attaches do not see
        // it.
        OnFirstAttachCommand onFirstAttachCommand = new OnFirstAttachCommand();
        viewCommands.beforeApply(onFirstAttachCommand);

        if (hasNotView()) {
            return;
        }

        for (MainBankView view : views) {
            view.onFirstAttach();
        }

        viewCommands.afterApply(onFirstAttachCommand);
    }

    public class OnFirstAttachCommand extends ViewCommand<MainBankView> {
        public OnFirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainBankView mvpView) {
            mvpView.onFirstAttach();
        }
    }

    @Override
    public void showProgress(int titleId, int messageId, boolean cancellable, boolean disableArraySource) {
        // This four-argument overload uses the one-shot ShowProgressViewCommand, whereas
        // showProgress(boolean) below uses a sticky command; the two classes do not replace each
        // other in the queue.
        ShowProgressViewCommand showProgressViewCommand = new ShowProgressViewCommand(titleId, messageId, cancellable, disableArraySource);
        viewCommands.beforeApply(showProgressViewCommand);

        if (hasNotView()) {
            return;
        }

        for (MainBankView view : views) {
            view.showProgress(titleId, messageId, cancellable, disableArraySource);
        }

        viewCommands.afterApply(showProgressViewCommand);
    }

    public class ShowProgressViewCommand extends ViewCommand<MainBankView> {
        public final int titleId;
        public final int messageId;
        public final boolean cancellable;
        public final boolean disableArraySource;

        public ShowProgressViewCommand(int titleId, int messageId, boolean cancellable, boolean disableArraySource) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.titleId = titleId;
            this.messageId = messageId;
            this.cancellable = cancellable;
            this.disableArraySource = disableArraySource;
        }

        @Override
        public void apply(MainBankView mvpView) {
            mvpView.showProgress(this.titleId, this.messageId, this.cancellable, this.disableArraySource);
        }
    }

    @Override
    public void hideLoading() {
        // hideLoading is queued as HideProgressViewCommand under the tag hideProgressView,
        // separate from the OnNavControllerUpCommand used by hideProgress.
        HideProgressViewCommand hideProgressViewCommand = new HideProgressViewCommand();
        viewCommands.beforeApply(hideProgressViewCommand);

        if (hasNotView()) {
            return;
        }

        for (MainBankView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideProgressViewCommand);
    }

    public class HideProgressViewCommand extends ViewCommand<MainBankView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainBankView mvpView) {
            mvpView.hideLoading();
        }
    }

    public void showMessage(String message) {
        // Reuses OnFailureCommand declared above, so a message queued while detached is shown once
        // on the next attach.
        OnFailureCommand onFailureCommand = new OnFailureCommand(message);
        viewCommands.beforeApply(onFailureCommand);

        if (hasNotView()) {
            return;
        }

        for (MainBankView view : views) {
            view.showMessage(message);
        }

        viewCommands.afterApply(onFailureCommand);
    }

    @Override
    public void showSnack(String message, ThemeMode themeMode) {
        // Overload of showSnack(int, ThemeMode, Function0); each overload has its own command
        // class, so a snack queued by one does not replace one queued by the other.
        ShowSnackMessageCommand showSnackMessageCommand = new ShowSnackMessageCommand(message, themeMode);
        viewCommands.beforeApply(showSnackMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (MainBankView view : views) {
            view.showSnack(message, themeMode);
        }

        viewCommands.afterApply(showSnackMessageCommand);
    }

    public class ShowSnackMessageCommand extends ViewCommand<MainBankView> {
        public final String message;
        public final ThemeMode mode;

        public ShowSnackMessageCommand(String message, ThemeMode mode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.mode = mode;
        }

        @Override
        public void apply(MainBankView mvpView) {
            mvpView.showSnack(this.message, this.mode);
        }
    }

    @Override
    public void showToastMessage(int messageId, Integer arraySource) {
        // Recorded as ShowSnackIntCommand under the showSnack tag, and its apply calls
        // showToastMessage; arraySource is a nullable Integer passed through unchanged.
        ShowSnackIntCommand showSnackIntCommand = new ShowSnackIntCommand(messageId, arraySource);
        viewCommands.beforeApply(showSnackIntCommand);

        if (hasNotView()) {
            return;
        }

        for (MainBankView view : views) {
            view.showToastMessage(messageId, arraySource);
        }

        viewCommands.afterApply(showSnackIntCommand);
    }

    public class ShowSnackIntCommand extends ViewCommand<MainBankView> {
        public final int messageId;
        public final Integer arraySource;

        public ShowSnackIntCommand(int messageId, Integer arraySource) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.arraySource = arraySource;
        }

        @Override
        public void apply(MainBankView mvpView) {
            mvpView.showToastMessage(this.messageId, this.arraySource);
        }
    }

    @Override
    public void showLoadingIndicator(boolean visible) {
        // Sticky via AddToEndSingleStrategy: true then false while detached leaves one command,
        // and the attaching view receives showLoadingIndicator(false); the value is replayed on
        // every later attach too.
        OnUiAvailabilityCommand onUiAvailabilityCommand = new OnUiAvailabilityCommand(visible);
        viewCommands.beforeApply(onUiAvailabilityCommand);

        if (hasNotView()) {
            return;
        }

        for (MainBankView view : views) {
            view.showLoadingIndicator(visible);
        }

        viewCommands.afterApply(onUiAvailabilityCommand);
    }

    public class OnUiAvailabilityCommand extends ViewCommand<MainBankView> {
        public final boolean arraySource;

        /**
         * The constructor parameter binarySource fills the field arraySource; both carry the
         * visible flag given to showLoadingIndicator.
         */
        public OnUiAvailabilityCommand(boolean binarySource) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.arraySource = binarySource;
        }

        @Override
        public void apply(MainBankView mvpView) {
            mvpView.showLoadingIndicator(this.arraySource);
        }
    }

    /**
     * Built only by hideProgress above; apply calls hideProgress rather than a navigation method.
     */
    public class OnNavControllerUpCommand extends ViewCommand<MainBankView> {
        public OnNavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainBankView mvpView) {
            mvpView.hideProgress();
        }
    }

    public class OnNavTypeCommand extends ViewCommand<MainBankView> {
        /**
         * Holds the NavType given to navigateTo, passed back unchanged by apply.
         */
        public final NavType type;

        public OnNavTypeCommand(NavType type) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.type = type;
        }

        @Override
        public void apply(MainBankView mvpView) {
            mvpView.navigateTo(this.type);
        }
    }

    public class OnNavigateCommand extends ViewCommand<MainBankView> {
        /**
         * The field binarySource holds the NavDirections given to showDialog.
         */
        public final NavDirections binarySource;

        public OnNavigateCommand(NavDirections binarySource) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.binarySource = binarySource;
        }

        @Override
        public void apply(MainBankView mvpView) {
            mvpView.showDialog(this.binarySource);
        }
    }

    public class OnNavigateWithArgsCommand extends ViewCommand<MainBankView> {
        public final int destId;
        public final boolean arraySource;
        public final boolean binarySource;
        public final NavDirections directions;

        /**
         * Same onNavigate tag as OnNavigateCommand; the constructor parameter direction fills the
         * field directions.
         */
        public OnNavigateWithArgsCommand(int destId, boolean arraySource, boolean binarySource, NavDirections direction) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destId = destId;
            this.arraySource = arraySource;
            this.binarySource = binarySource;
            this.directions = direction;
        }

        @Override
        public void apply(MainBankView mvpView) {
            mvpView.showBottomSheetWithArgs(this.destId, this.arraySource, this.binarySource, this.directions);
        }
    }

    public class OnNavigateSlideCommand extends ViewCommand<MainBankView> {
        /**
         * Holds the NavDirections given to showAlert and replays showAlert with them.
         */
        public final NavDirections binarySource;

        public OnNavigateSlideCommand(NavDirections binarySource) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.binarySource = binarySource;
        }

        @Override
        public void apply(MainBankView mvpView) {
            mvpView.showAlert(this.binarySource);
        }
    }

    public class OnNavigateSlideTopCommand extends ViewCommand<MainBankView> {
        /**
         * Holds the NavDirections given to showBottomSheet; apply calls showBottomSheet, not
         * showScreen.
         */
        public final NavDirections binarySource;

        public OnNavigateSlideTopCommand(NavDirections binarySource) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.binarySource = binarySource;
        }

        @Override
        public void apply(MainBankView mvpView) {
            mvpView.showBottomSheet(this.binarySource);
        }
    }

    public class OnNavigateSlideTopWithArgsCommand extends ViewCommand<MainBankView> {
        public final int destId;
        public final boolean arraySource;
        public final boolean binarySource;
        public final NavDirections directions;

        /**
         * Shares the onNavigateSlideTop tag with OnNavigateSlideTopCommand; apply replays
         * showScreen with all four stored arguments.
         */
        public OnNavigateSlideTopWithArgsCommand(int destId, boolean arraySource, boolean binarySource,
                                          NavDirections direction) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destId = destId;
            this.arraySource = arraySource;
            this.binarySource = binarySource;
            this.directions = direction;
        }

        @Override
        public void apply(MainBankView mvpView) {
            mvpView.showScreen(this.destId, this.arraySource, this.binarySource, this.directions);
        }
    }

    // ---- Commands of the view interface the queue above lacked, written in the same style.

    @Override
    public void setSubmitEnabled(boolean enabled) {
        // Sticky: AddToEndSingleStrategy keeps the newest SetSubmitEnabledCommand queued after
        // delivery, so setSubmitEnabled(false) then setSubmitEnabled(true) leaves one command and
        // a reattaching view gets setSubmitEnabled(true).
        SetSubmitEnabledCommand command = new SetSubmitEnabledCommand(enabled);
        viewCommands.beforeApply(command);

        // The one-line return works as in the methods above: the command is already queued, and
        // only afterApply is skipped.
        if (hasNotView()) return;

        for (MainBankView view : views) {
            view.setSubmitEnabled(enabled);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress(boolean show) {
        // The last show value is replayed on each attach until a newer showProgress(boolean)
        // replaces it; ShowProgressViewCommand and HideProgressViewCommand neither replace it nor
        // are replaced by it.
        ShowProgressCommand command = new ShowProgressCommand(show);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MainBankView view : views) {
            view.showProgress(show);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showConfirmation(ConfirmationData confirmationData, String phoneNumber, String code) {
        // confirmationData, phoneNumber and code are held by the command until delivery; being
        // one-shot, the confirmation is not shown again on a later attach.
        ShowConfirmationCommand command = new ShowConfirmationCommand(confirmationData, phoneNumber, code);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MainBankView view : views) {
            view.showConfirmation(confirmationData, phoneNumber, code);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPageProgress() {
        // One-shot: page progress is shown once, either now or by the first view that attaches
        // after the call.
        ShowPageProgressCommand command = new ShowPageProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MainBankView view : views) {
            view.showPageProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void closeScreen() {
        // With no view attached, the close request waits in the queue, the first view to attach
        // closes, and the command is then dropped.
        CloseScreenCommand command = new CloseScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MainBankView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showInfoDialog(Integer titleRes, Integer messageRes, int styleRes, Integer positiveButtonText, Integer negativeButtonText, String title, String messageText, Function0<Unit> positiveButtonAction, Function0<Unit> negativeButtonAction, Function0<Unit> cancelAction, Function0<Unit> showListener, Function0<Unit> dismissAction, boolean isCancelable) {
        // Same shape as showAlertDialog: all thirteen arguments go into ShowInfoDialogCommand and
        // come back in the same order on replay.
        ShowInfoDialogCommand command = new ShowInfoDialogCommand(titleRes, messageRes, styleRes, positiveButtonText, negativeButtonText, title, messageText, positiveButtonAction, negativeButtonAction, cancelAction, showListener, dismissAction, isCancelable);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MainBankView view : views) {
            view.showInfoDialog(titleRes, messageRes, styleRes, positiveButtonText, negativeButtonText, title, messageText, positiveButtonAction, negativeButtonAction, cancelAction, showListener, dismissAction, isCancelable);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showThemedDialog(int titleResId, ThemeMode themeMode, Function0<Unit> onShowListener) {
        // The onShowListener callback is held by the queue until the command is delivered.
        ShowThemedDialogCommand command = new ShowThemedDialogCommand(titleResId, themeMode, onShowListener);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MainBankView view : views) {
            view.showThemedDialog(titleResId, themeMode, onShowListener);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void dismissDialog() {
        // Being one-shot and queued in call order, a dismiss issued while detached is replayed
        // after any dialog commands queued before it.
        DismissDialogCommand command = new DismissDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MainBankView view : views) {
            view.dismissDialog();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Like every command here this is a non-static inner class, so each instance keeps a reference
     * to this view state; its constructor is package-private.
     */
    public class SetSubmitEnabledCommand extends ViewCommand<MainBankView> {
        public final boolean enabled;

        SetSubmitEnabledCommand(boolean enabled) {
            super("setSubmitEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(MainBankView mvpView) {
            mvpView.setSubmitEnabled(enabled);
        }
    }

    /**
     * Tag showProgress belongs to this boolean variant only; the four-argument showProgress uses
     * showProgressView.
     */
    public class ShowProgressCommand extends ViewCommand<MainBankView> {
        public final boolean show;

        ShowProgressCommand(boolean show) {
            super("showProgress", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(MainBankView mvpView) {
            mvpView.showProgress(show);
        }
    }

    /**
     * One-shot holder for the three showConfirmation arguments, each passed back unchanged.
     */
    public class ShowConfirmationCommand extends ViewCommand<MainBankView> {
        public final ConfirmationData confirmationData;
        public final String phoneNumber;
        public final String code;

        ShowConfirmationCommand(ConfirmationData confirmationData, String phoneNumber, String code) {
            super("showConfirmation", OneExecutionStateStrategy.class);
            this.confirmationData = confirmationData;
            this.phoneNumber = phoneNumber;
            this.code = code;
        }

        @Override
        public void apply(MainBankView mvpView) {
            mvpView.showConfirmation(confirmationData, phoneNumber, code);
        }
    }

    /**
     * Parameterless; the tag passed to super names it, and the strategy removes it after one
     * delivery.
     */
    public class ShowPageProgressCommand extends ViewCommand<MainBankView> {

        ShowPageProgressCommand() {
            super("showPageProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainBankView mvpView) {
            mvpView.showPageProgress();
        }
    }

    /**
     * Parameterless one-shot command replayed as closeScreen.
     */
    public class CloseScreenCommand extends ViewCommand<MainBankView> {

        CloseScreenCommand() {
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainBankView mvpView) {
            mvpView.closeScreen();
        }
    }

    public class ShowInfoDialogCommand extends ViewCommand<MainBankView> {
        public final Integer titleRes;
        public final Integer messageRes;
        public final int styleRes;
        public final Integer positiveButtonText;
        public final Integer negativeButtonText;
        public final String title;
        public final String messageText;
        public final Function0<Unit> positiveButtonAction;
        public final Function0<Unit> negativeButtonAction;
        public final Function0<Unit> cancelAction;
        public final Function0<Unit> showListener;
        public final Function0<Unit> dismissAction;
        /**
         * Copied straight from the constructor and forwarded by apply; the four Integer fields and
         * two String fields may be null.
         */
        public final boolean isCancelable;

        /**
         * Parameter order must stay aligned with showInfoDialog and apply: four Integer, two
         * String and five Function0 parameters sit next to each other, so a swap still compiles.
         */
        ShowInfoDialogCommand(Integer titleRes, Integer messageRes, int styleRes, Integer positiveButtonText, Integer negativeButtonText, String title, String messageText, Function0<Unit> positiveButtonAction, Function0<Unit> negativeButtonAction, Function0<Unit> cancelAction, Function0<Unit> showListener, Function0<Unit> dismissAction, boolean isCancelable) {
            super("showInfoDialog", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.styleRes = styleRes;
            this.positiveButtonText = positiveButtonText;
            this.negativeButtonText = negativeButtonText;
            this.title = title;
            this.messageText = messageText;
            this.positiveButtonAction = positiveButtonAction;
            this.negativeButtonAction = negativeButtonAction;
            this.cancelAction = cancelAction;
            this.showListener = showListener;
            this.dismissAction = dismissAction;
            this.isCancelable = isCancelable;
        }

        @Override
        public void apply(MainBankView mvpView) {
            mvpView.showInfoDialog(titleRes, messageRes, styleRes, positiveButtonText, negativeButtonText, title, messageText, positiveButtonAction, negativeButtonAction, cancelAction, showListener, dismissAction, isCancelable);
        }
    }

    /**
     * Holds the title resource id, theme mode and show callback given to showThemedDialog.
     */
    public class ShowThemedDialogCommand extends ViewCommand<MainBankView> {
        public final int titleResId;
        public final ThemeMode themeMode;
        public final Function0<Unit> onShowListener;

        ShowThemedDialogCommand(int titleResId, ThemeMode themeMode, Function0<Unit> onShowListener) {
            super("showThemedDialog", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.themeMode = themeMode;
            this.onShowListener = onShowListener;
        }

        @Override
        public void apply(MainBankView mvpView) {
            mvpView.showThemedDialog(titleResId, themeMode, onShowListener);
        }
    }

    /**
     * Parameterless one-shot command replayed as dismissDialog.
     */
    public class DismissDialogCommand extends ViewCommand<MainBankView> {

        DismissDialogCommand() {
            super("dismissDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainBankView mvpView) {
            mvpView.dismissDialog();
        }
    }
}
