package com.qualeto.android.presentation.view.auth.invalid_password;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import java.util.Iterator;

import androidx.navigation.NavDirections;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state that sits between the presenter and its views. Every view method records a
 * command in viewCommands before any view is called. A view that attaches later then gets the
 * calls it missed, filtered by each command's strategy.
 */
public class InvalidPasswordViewState extends MvpViewState<InvalidPasswordView>
        implements InvalidPasswordView {


    @Override
    public void closeScreen() {
        NoInternetCommand command = new NoInternetCommand();
        // beforeApply must run before the hasNotView check. With no view attached, the command is
        // still queued, and the early return leaves it there for the next attach rather than
        // losing the call.
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        // Every attached view receives the same call, in iteration order. With two views attached,
        // closeScreen runs on each of them once.
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            InvalidPasswordView v = (InvalidPasswordView) iterator.next();
            v.closeScreen();
        }

        // afterApply runs only after every attached view got the call, and it is skipped on the
        // early return. Under OneExecutionStateStrategy this step removes the command from the
        // queue, so a delivered command is not replayed.
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showThemedDialog(int msgResId, ThemeMode theme, Function0<Unit> onConfirm) {
        ShowSnackActionCommand command = new ShowSnackActionCommand(msgResId, theme, onConfirm);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            InvalidPasswordView v = (InvalidPasswordView) iterator.next();
            v.showThemedDialog(msgResId, theme, onConfirm);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showRetry() {
        // Tag "onRecovery" is used only here, so this replaces only an earlier showRetry. It stays
        // queued and reaches every view that attaches later.
        RecoveryCommand command = new RecoveryCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            InvalidPasswordView v = (InvalidPasswordView) iterator.next();
            v.showRetry();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void onResetPassword() {
        ResetPasswordCommand command = new ResetPasswordCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            InvalidPasswordView v = (InvalidPasswordView) iterator.next();
            v.onResetPassword();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showMessage(String email) {
        // AddToEndSingleTagStrategy with tag "onSendEmail" drops any earlier queued command with
        // that tag and keeps this one after delivery. Every view that attaches later gets
        // showMessage again with the last email only.
        SendEmailCommand command = new SendEmailCommand(email);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            InvalidPasswordView v = (InvalidPasswordView) iterator.next();
            v.showMessage(email);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showErrorText(String message) {
        MailSentCommand command = new MailSentCommand(message);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            InvalidPasswordView v = (InvalidPasswordView) iterator.next();
            v.showErrorText(message);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showResetHint() {
        // Tag "onCallToSupport" is used only here, so a new call replaces only an earlier
        // showResetHint. The command stays queued and replays to each newly attached view.
        CallSupportCommand command = new CallSupportCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            InvalidPasswordView v = (InvalidPasswordView) iterator.next();
            v.showResetHint();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showSnackBar(Integer icon, String message, Integer titleRes, View anchorView, int xOffset, int yOffset, boolean isSuccess, Function0<Unit> onDismiss) {
        // The queued command holds anchorView and onDismiss until some view runs it. When no view
        // is attached, both stay referenced after this method returns.
        ShowSnackViewCommand command = new ShowSnackViewCommand(icon, message, titleRes, anchorView, xOffset, yOffset, isSuccess, onDismiss);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            InvalidPasswordView v = (InvalidPasswordView) iterator.next();
            v.showSnackBar(icon, message, titleRes, anchorView, xOffset, yOffset, isSuccess, onDismiss);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showToggle(int titleRes, boolean inclusive, Function1<? super Boolean, Unit> onResetResult) {
        // onResetResult is stored in the command and passed to showToggle unchanged. It stays
        // referenced until the command has been applied.
        PopBackStackCommand command = new PopBackStackCommand(titleRes, inclusive, onResetResult);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            InvalidPasswordView v = (InvalidPasswordView) iterator.next();
            v.showToggle(titleRes, inclusive, onResetResult);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void navigateTo(NavType navType) {
        NavTypeCommand command = new NavTypeCommand(navType);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            InvalidPasswordView v = (InvalidPasswordView) iterator.next();
            v.navigateTo(navType);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void dismissDialog() {
        FirstAttachCommand command = new FirstAttachCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            InvalidPasswordView v = (InvalidPasswordView) iterator.next();
            v.dismissDialog();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void onSessionExpired() {
        SessionExpiredCommand command = new SessionExpiredCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            InvalidPasswordView v = (InvalidPasswordView) iterator.next();
            v.onSessionExpired();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showSnack(String msg, ThemeMode theme) {
        ShowSnackThemeCommand command = new ShowSnackThemeCommand(msg, theme);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            InvalidPasswordView v = (InvalidPasswordView) iterator.next();
            v.showSnack(msg, theme);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showToastMessage(int msg, Integer duration) {
        ShowSnackMessageCommand command = new ShowSnackMessageCommand(msg, duration);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            InvalidPasswordView v = (InvalidPasswordView) iterator.next();
            v.showToastMessage(msg, duration);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showLoadingIndicator(boolean isLoading) {
        // AddToEndSingleStrategy keeps only the newest command of this class in the queue and does
        // not remove it after delivery. A view attaching later gets only the latest flag: calls
        // with true and then false replay just false.
        UiAvailabilityCommand command = new UiAvailabilityCommand(isLoading);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            InvalidPasswordView v = (InvalidPasswordView) iterator.next();
            v.showLoadingIndicator(isLoading);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void hideProgress() {
        NavControllerUpCommand command = new NavControllerUpCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            InvalidPasswordView v = (InvalidPasswordView) iterator.next();
            v.hideProgress();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showProgress(int max, int current, boolean determinate, boolean showPercentage) {
        // One-execution strategy: after any view has run this, it leaves the queue. A view
        // attaching afterwards does not see this progress state.
        ShowProgressCommand command = new ShowProgressCommand(max, current, determinate, showPercentage);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            InvalidPasswordView v = (InvalidPasswordView) iterator.next();
            v.showProgress(max, current, determinate, showPercentage);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        HideProgressCommand command = new HideProgressCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            InvalidPasswordView v = (InvalidPasswordView) iterator.next();
            v.hideLoading();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showDialog(NavDirections direction) {
        NavigateCommand command = new NavigateCommand(direction);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            InvalidPasswordView v = (InvalidPasswordView) iterator.next();
            v.showDialog(direction);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheetWithArgs(int actionId, boolean argFlag1, boolean argFlag2, NavDirections direction) {
        NavigateToCommand command = new NavigateToCommand(actionId, argFlag1, argFlag2, direction);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            InvalidPasswordView v = (InvalidPasswordView) iterator.next();
            v.showBottomSheetWithArgs(actionId, argFlag1, argFlag2, direction);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showScreen(int actionId, boolean argFlag, boolean flag, NavDirections direction) {
        NavigateSlideTopOptionsCommand command = new NavigateSlideTopOptionsCommand(actionId, argFlag, flag, direction);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            InvalidPasswordView v = (InvalidPasswordView) iterator.next();
            v.showScreen(actionId, argFlag, flag, direction);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showAlert(NavDirections direction) {
        NavigateSlideCommand command = new NavigateSlideCommand(direction);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            InvalidPasswordView v = (InvalidPasswordView) iterator.next();
            v.showAlert(direction);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheet(NavDirections direction) {
        NavigateSlideTopCommand command = new NavigateSlideTopCommand(direction);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            InvalidPasswordView v = (InvalidPasswordView) iterator.next();
            v.showBottomSheet(direction);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showInfoDialog(Integer titleRes, Integer messageRes, int iconRes, Integer positiveRes, Integer negativeRes, String titleText, String messageText, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onCancel, Function0<Unit> onDismiss, boolean cancelable) {
        // When no view is attached, the dialog and all its callbacks wait in the queue. The dialog
        // is shown once on the next attach and then removed.
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(titleRes, messageRes, iconRes, positiveRes, negativeRes, titleText, messageText, onPositive, onNegative, onNeutral, onCancel, onDismiss, cancelable);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            InvalidPasswordView v = (InvalidPasswordView) iterator.next();
            v.showInfoDialog(titleRes, messageRes, iconRes, positiveRes, negativeRes, titleText, messageText, onPositive, onNegative, onNeutral, onCancel, onDismiss, cancelable);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Each command is a non-static inner class, so besides its arguments it holds a reference to
     * this view state.
     */
    public class FirstAttachCommand extends ViewCommand<InvalidPasswordView> {

        public FirstAttachCommand() {
            // Replays dismissDialog under the tag "onFirstAttach". Being one-execution, it runs
            // once on the first view that receives it.
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(InvalidPasswordView viewCommand) {
            viewCommand.dismissDialog();
        }
    }

    public class UiAvailabilityCommand extends ViewCommand<InvalidPasswordView> {

        public final boolean isVisible;

        public UiAvailabilityCommand(boolean isVisible) {
            // The boolean is stored as isVisible and passed to showLoadingIndicator unchanged.
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(InvalidPasswordView viewCommand) {
            viewCommand.showLoadingIndicator(this.isVisible);
        }
    }

    public class ShowProgressCommand extends ViewCommand<InvalidPasswordView> {

        public final int max;
        public final int current;
        public final boolean determinate;
        public final boolean showPercentage;

        public ShowProgressCommand(int max, int current, boolean determinate, boolean showPercentage) {
            // The tag is "showProgressView", while the matching hide command below uses
            // "hideProgressView". Under one-execution strategies neither tag removes the other, so
            // both can wait in the queue and run in call order.
            super("showProgressView", OneExecutionStateStrategy.class);
            this.max = max;
            this.current = current;
            this.determinate = determinate;
            this.showPercentage = showPercentage;
        }

        @Override
        public void apply(InvalidPasswordView viewCommand) {
            viewCommand.showProgress(this.max, this.current, this.determinate, this.showPercentage);
        }
    }

    public class SessionExpiredCommand extends ViewCommand<InvalidPasswordView> {

        public SessionExpiredCommand() {
            super("sessionExpired", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(InvalidPasswordView viewCommand) {
            viewCommand.onSessionExpired();
        }
    }

    public class HideProgressCommand extends ViewCommand<InvalidPasswordView> {

        public HideProgressCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(InvalidPasswordView viewCommand) {
            viewCommand.hideLoading();
        }
    }

    public class MailSentCommand extends ViewCommand<InvalidPasswordView> {

        public final String message;

        public MailSentCommand(String message) {
            // The message is passed to showErrorText unchanged; null reaches the view as null.
            super("mailSentSuccessfully", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(InvalidPasswordView viewCommand) {
            viewCommand.showErrorText(this.message);
        }
    }

    public class ShowAlertDialogCommand extends ViewCommand<InvalidPasswordView> {

        public final Integer titleRes;
        public final Integer messageRes;
        public final int iconRes;
        public final Integer positiveRes;
        public final Integer negativeRes;
        public final String titleText;
        public final String messageText;
        public final Function0<Unit> onPositive;
        public final Function0<Unit> onNegative;
        public final Function0<Unit> onNeutral;
        public final Function0<Unit> onCancel;
        public final Function0<Unit> onDismiss;
        public final boolean cancelable;


        public ShowAlertDialogCommand(Integer titleRes, Integer messageRes, int iconRes,
                                      Integer positiveRes, Integer negativeRes,
                                      String titleText, String messageText,
                                      Function0<Unit> onPositive, Function0<Unit> onNegative,
                                      Function0<Unit> onNeutral, Function0<Unit> onCancel,
                                      Function0<Unit> onDismiss, boolean cancelable) {
            // cancelable and iconRes are primitives and always carry a value. The Integer and
            // String fields may be null and are forwarded to showInfoDialog as they are.
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.iconRes = iconRes;
            this.positiveRes = positiveRes;
            this.negativeRes = negativeRes;
            this.titleText = titleText;
            this.messageText = messageText;
            this.onPositive = onPositive;
            this.onNegative = onNegative;
            this.onNeutral = onNeutral;
            this.onCancel = onCancel;
            this.onDismiss = onDismiss;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(InvalidPasswordView viewCommand) {
            viewCommand.showInfoDialog(this.titleRes, this.messageRes, this.iconRes, this.positiveRes, this.negativeRes, this.titleText, this.messageText, this.onPositive, this.onNegative, this.onNeutral, this.onCancel, this.onDismiss, this.cancelable);
        }
    }

    public class NavControllerUpCommand extends ViewCommand<InvalidPasswordView> {

        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(InvalidPasswordView viewCommand) {
            viewCommand.hideProgress();
        }
    }

    public class PopBackStackCommand extends ViewCommand<InvalidPasswordView> {

        public final int titleRes;
        public final boolean inclusive;
        public final Function1<? super Boolean, Unit> onResetResult;

        public PopBackStackCommand(int titleRes, boolean inclusive, Function1<? super Boolean, Unit> onResetResult) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.inclusive = inclusive;
            this.onResetResult = onResetResult;
        }

        @Override
        public void apply(InvalidPasswordView viewCommand) {
            viewCommand.showToggle(this.titleRes, this.inclusive, this.onResetResult);
        }
    }

    public class ShowSnackViewCommand extends ViewCommand<InvalidPasswordView> {

        public final Integer icon;
        public final String message;
        public final Integer titleRes;
        public final View anchorView;
        public final int xOffset;
        public final int yOffset;
        public final boolean isSuccess;
        public final Function0<Unit> onDismiss;

        public ShowSnackViewCommand(Integer icon, String message, Integer titleRes,
                                    View anchorView, int xOffset, int yOffset, boolean isSuccess,
                                    Function0<Unit> onDismiss) {
            // Four command classes share the tag "showSnack". Under OneExecutionStateStrategy the
            // tag removes nothing, so several snack calls made while no view is attached all run,
            // in call order, on the next attach.
            super("showSnack", OneExecutionStateStrategy.class);
            this.icon = icon;
            this.message = message;
            this.titleRes = titleRes;
            this.anchorView = anchorView;
            this.xOffset = xOffset;
            this.yOffset = yOffset;
            this.isSuccess = isSuccess;
            this.onDismiss = onDismiss;
        }

        @Override
        public void apply(InvalidPasswordView viewCommand) {
            viewCommand.showSnackBar(this.icon, this.message, this.titleRes, this.anchorView, this.xOffset, this.yOffset, this.isSuccess, this.onDismiss);
        }
    }

    public class ShowSnackMessageCommand extends ViewCommand<InvalidPasswordView> {

        public final int msg;
        public final Integer duration;

        public ShowSnackMessageCommand(int msg, Integer duration) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.msg = msg;
            this.duration = duration;
        }

        @Override
        public void apply(InvalidPasswordView viewCommand) {
            viewCommand.showToastMessage(this.msg, this.duration);
        }
    }

    public class ShowSnackThemeCommand extends ViewCommand<InvalidPasswordView> {

        public final String msg;
        public final ThemeMode theme;

        public ShowSnackThemeCommand(String msg, ThemeMode theme) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.msg = msg;
            this.theme = theme;
        }

        @Override
        public void apply(InvalidPasswordView viewCommand) {
            viewCommand.showSnack(this.msg, this.theme);
        }
    }

    public class SendEmailCommand extends ViewCommand<InvalidPasswordView> {

        public final String email;

        public SendEmailCommand(String email) {
            // Replaying calls showMessage with the stored email, so the view must tolerate
            // receiving the same email more than once.
            super("onSendEmail", AddToEndSingleTagStrategy.class);
            this.email = email;
        }

        @Override
        public void apply(InvalidPasswordView viewCommand) {
            viewCommand.showMessage(this.email);
        }
    }

    public class CallSupportCommand extends ViewCommand<InvalidPasswordView> {

        public CallSupportCommand() {
            super("onCallToSupport", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(InvalidPasswordView viewCommand) {
            viewCommand.showResetHint();
        }
    }

    public class ResetPasswordCommand extends ViewCommand<InvalidPasswordView> {

        public ResetPasswordCommand() {
            super("onResetPassword", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(InvalidPasswordView viewCommand) {
            viewCommand.onResetPassword();
        }
    }

    public class RecoveryCommand extends ViewCommand<InvalidPasswordView> {

        public RecoveryCommand() {
            // Holds no arguments, so repeated showRetry calls collapse to one queued command.
            super("onRecovery", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(InvalidPasswordView viewCommand) {
            viewCommand.showRetry();
        }
    }

    public class NavTypeCommand extends ViewCommand<InvalidPasswordView> {

        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            // navType is kept and forwarded unchanged. The command is one-execution, so navigation
            // queued while no view is attached happens once on the next attach.
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(InvalidPasswordView viewCommand) {
            viewCommand.navigateTo(this.navType);
        }
    }

    public class NoInternetCommand extends ViewCommand<InvalidPasswordView> {

        public NoInternetCommand() {
            // Replays closeScreen on the view under the tag "onInternetConnectionError".
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(InvalidPasswordView viewCommand) {
            viewCommand.closeScreen();
        }
    }

    public class ShowSnackActionCommand extends ViewCommand<InvalidPasswordView> {

        public final int msgResId;
        public final ThemeMode theme;
        public final Function0<Unit> onConfirm;

        public ShowSnackActionCommand(int msgResId, ThemeMode theme, Function0<Unit> onConfirm) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.msgResId = msgResId;
            this.theme = theme;
            this.onConfirm = onConfirm;
        }

        @Override
        public void apply(InvalidPasswordView viewCommand) {
            viewCommand.showThemedDialog(this.msgResId, this.theme, this.onConfirm);
        }
    }

    public class NavigateCommand extends ViewCommand<InvalidPasswordView> {

        public final NavDirections direction;

        public NavigateCommand(NavDirections direction) {
            // Shares the tag "onNavigate" with NavigateToCommand. Under one-execution strategy the
            // shared tag does not make either command replace the other.
            super("onNavigate", OneExecutionStateStrategy.class);
            this.direction = direction;
        }

        @Override
        public void apply(InvalidPasswordView viewCommand) {
            viewCommand.showDialog(this.direction);
        }
    }

    public class NavigateToCommand extends ViewCommand<InvalidPasswordView> {

        public final int actionId;
        public final boolean argFlag1;
        public final boolean argFlag2;
        public final NavDirections direction;

        public NavigateToCommand(int actionId, boolean argFlag1, boolean argFlag2, NavDirections direction) {
            // Shares the tag "onNavigate" with NavigateCommand, so both can be queued at once and
            // run in the order they were issued.
            super("onNavigate", OneExecutionStateStrategy.class);
            this.actionId = actionId;
            this.argFlag1 = argFlag1;
            this.argFlag2 = argFlag2;
            this.direction = direction;
        }

        @Override
        public void apply(InvalidPasswordView viewCommand) {
            viewCommand.showBottomSheetWithArgs(this.actionId, this.argFlag1, this.argFlag2, this.direction);
        }
    }

    public class NavigateSlideCommand extends ViewCommand<InvalidPasswordView> {

        public final NavDirections direction;

        public NavigateSlideCommand(NavDirections direction) {
            // One-execution: a showAlert made while no view is attached is delivered once on the
            // next attach.
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.direction = direction;
        }

        @Override
        public void apply(InvalidPasswordView viewCommand) {
            viewCommand.showAlert(this.direction);
        }
    }

    public class NavigateSlideTopCommand extends ViewCommand<InvalidPasswordView> {

        public final NavDirections direction;

        public NavigateSlideTopCommand(NavDirections direction) {
            // Shares the tag "onNavigateSlideTop" with NavigateSlideTopOptionsCommand. Both stay
            // queued independently until a view runs them.
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.direction = direction;
        }

        @Override
        public void apply(InvalidPasswordView viewCommand) {
            viewCommand.showBottomSheet(this.direction);
        }
    }

    public class NavigateSlideTopOptionsCommand extends ViewCommand<InvalidPasswordView> {

        public final int actionId;
        public final boolean argFlag;
        public final boolean flag;
        public final NavDirections direction;

        public NavigateSlideTopOptionsCommand(int actionId, boolean argFlag, boolean flag, NavDirections direction) {
            // Same tag as NavigateSlideTopCommand. Calls to showBottomSheet and showScreen made
            // while no view is attached both reach the next view, in call order.
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.actionId = actionId;
            this.argFlag = argFlag;
            this.flag = flag;
            this.direction = direction;
        }

        @Override
        public void apply(InvalidPasswordView viewCommand) {
            viewCommand.showScreen(this.actionId, this.argFlag, this.flag, this.direction);
        }
    }
}
