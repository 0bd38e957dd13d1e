/*
 * Keeps the login screen's view calls alive across view detach and reattach using Moxy. Each
 * LoginView method here wraps its arguments in a matching ViewCommand, hands it to the shared
 * viewCommands queue, calls the same method on every view attached right now, and then tells the
 * queue the command was applied. Each inner command class stores its arguments in final fields,
 * and its apply replays the one LoginView call it wraps, so a view that attaches later receives
 * what it missed. Every command uses OneExecutionStateStrategy except UiAvailabilityCommand, which
 * uses AddToEndSingleStrategy, and the beforeApply, view check, dispatch, afterApply order in each
 * method decides what is kept for replay.
 */
package com.qualeto.android.presentation.view.auth.login;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.client.ClientDetails;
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
 * Moxy view state for the login screen: records each view call as a command and
 * forwards it to the attached views.
 */
public class LoginViewState extends MvpViewState<LoginView> implements LoginView {

    /**
     * Records a NavControllerUpCommand, whose apply calls hideProgress again, so a view that
     * attaches while no view is present still gets this call once.
     */
    @Override
    public void hideProgress() {
        NavControllerUpCommand command = new NavControllerUpCommand();
        // beforeApply passes the command to its strategy, which puts it in the queue. It must run
        // before the view check so that the call is kept even when nothing is attached.
        viewCommands.beforeApply(command);

        // hasNotView is true when no view is attached. Returning here skips afterApply, so a
        // one-execution command stays queued until the next view attaches, is applied to it, and
        // is then removed.
        if (hasNotView()) {
            return;
        }

        // Views that are already attached get the call directly in this loop. The queued command
        // is not also applied to them, so none of them sees the call twice.
        for (LoginView view : views) {
            view.hideProgress();
        }

        // afterApply lets the strategy act on a command that every attached view has now received.
        // For OneExecutionStateStrategy this removes it, so a later reattach does not replay it.
        viewCommands.afterApply(command);
    }

    /**
     * Queues a ShowSnackWithThemeCommand holding the resource id, theme mode and click callback.
     * The callback is stored by reference and passed unchanged to whichever view finally receives
     * it.
     */
    @Override
    public void showThemedDialog(int messageResId, ThemeMode mode, Function0<Unit> onActionClick) {
        ShowSnackWithThemeCommand command = new ShowSnackWithThemeCommand(messageResId, mode, onActionClick);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LoginView view : views) {
            view.showThemedDialog(messageResId, mode, onActionClick);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Stored as a PopBackStackCommand. Its apply calls showToggle with the same int, flag and
     * callback, so replay on a late view reproduces this exact call.
     */
    @Override
    public void showToggle(int navigation_custom_date_filter, boolean b, Function1<? super Boolean, Unit> action) {
        PopBackStackCommand command = new PopBackStackCommand(navigation_custom_date_filter, b, action);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LoginView view : views) {
            view.showToggle(navigation_custom_date_filter, b, action);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The NavDirections object is kept by reference in a NavigateSlideTopCommand. If no view is
     * attached, that object stays in the queue until one attaches.
     */
    @Override
    public void showBottomSheet(NavDirections findNavController) {
        NavigateSlideTopCommand command = new NavigateSlideTopCommand(findNavController);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LoginView view : views) {
            view.showBottomSheet(findNavController);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Wrapped in a NavTypeCommand whose apply calls navigateTo with the same NavType. Because it
     * executes once, a view that detaches and reattaches after the call does not navigate again.
     */
    @Override
    public void navigateTo(NavType type) {
        NavTypeCommand command = new NavTypeCommand(type);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LoginView view : views) {
            view.navigateTo(type);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Takes no arguments, so the queued ResetPasswordCommand carries no fields. Its apply only
     * repeats hideLoading12 on the view.
     */
    @Override
    public void hideLoading12() {
        ResetPasswordCommand command = new ResetPasswordCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LoginView view : views) {
            view.hideLoading12();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued as a NavigateCommand with tag onNavigate. NavigateWithOptionsCommand uses the same
     * tag, but both commands execute once, so the shared tag does not merge them here.
     */
    @Override
    public void showDialog(NavDirections dialog) {
        NavigateCommand command = new NavigateCommand(dialog);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LoginView view : views) {
            view.showDialog(dialog);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued as a SessionExpiredCommand. A call made while no view is attached runs closeScreen5
     * on the first view that attaches afterwards.
     */
    @Override
    public void closeScreen5() {
        SessionExpiredCommand command = new SessionExpiredCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LoginView view : views) {
            view.closeScreen5();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The status value rides in a LoginSuccessfulCommand. If no view is attached, the first one to
     * attach gets showClientStatus with that same status.
     */
    @Override
    public void showClientStatus(ClientDetails.Status status) {
        LoginSuccessfulCommand command = new LoginSuccessfulCommand(status);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LoginView view : views) {
            view.showClientStatus(status);
        }

        viewCommands.afterApply(command);
    }

    /**
     * All eight arguments, including the nullable Integer title and actionLabel, go into one
     * ShowSnackFullCommand. While it waits in the queue, the command keeps a reference to
     * anchorView.
     */
    @Override
    public void showSnackBar(Integer title, String message, Integer actionLabel,
                             View anchorView, int offsetX, int offsetY, boolean dismissable, Function0<Unit> buttonClick) {
        // Argument order must match the ShowSnackFullCommand constructor, which assigns them field
        // by field. Swapping offsetX and offsetY would compile but move the snack bar.
        ShowSnackFullCommand command = new ShowSnackFullCommand(title, message, actionLabel, anchorView, offsetX, offsetY, dismissable, buttonClick);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LoginView view : views) {
            view.showSnackBar(title, message, actionLabel, anchorView, offsetX, offsetY, dismissable, buttonClick);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The four values are copied into the int and boolean fields of a ShowProgressViewCommand. A
     * later view receives showProgress with exactly these values.
     */
    @Override
    public void showProgress(int message, int progress, boolean incrementMinus, boolean isSearching) {
        ShowProgressViewCommand command = new ShowProgressViewCommand(message, progress, incrementMinus, isSearching);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LoginView view : views) {
            view.showProgress(message, progress, incrementMinus, isSearching);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Creates a LoginInProgressCommand. Its field is named inProgress, and its apply passes that
     * value to setLoginEnabled.
     */
    @Override
    public void setLoginEnabled(boolean inProgress) {
        LoginInProgressCommand command = new LoginInProgressCommand(inProgress);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LoginView view : views) {
            view.setLoginEnabled(inProgress);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queues a ShowForgetDialogCommand with no fields; its apply repeats showForgotPassword.
     */
    @Override
    public void showForgotPassword() {
        ShowForgetDialogCommand command = new ShowForgetDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LoginView view : views) {
            view.showForgotPassword();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued as a FirstAttachCommand. Like every no-argument command here, it only remembers that
     * the call happened, and it is replayed once at most.
     */
    @Override
    public void dismissDialog() {
        FirstAttachCommand command = new FirstAttachCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LoginView view : views) {
            view.dismissDialog();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Recorded as a SpecifyEmailCommand, whose apply calls showSignUp on the receiving view.
     */
    @Override
    public void showSignUp() {
        SpecifyEmailCommand command = new SpecifyEmailCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LoginView view : views) {
            view.showSignUp();
        }

        viewCommands.afterApply(command);
    }


    /**
     * Replays showLoginError with the stored email. It shares the tag onShowForgetDialog with
     * ShowForgetDialogCommand, which matters only to strategies that match commands by tag.
     */
    public class ShowForgetDialogWithEmailCommand extends ViewCommand<LoginView> {

        public final String email;

        public ShowForgetDialogWithEmailCommand(String email) {
            super("onShowForgetDialog", OneExecutionStateStrategy.class);
            this.email = email;
        }

        @Override
        public void apply(LoginView view) {
            view.showLoginError(email);
        }

    }

    /**
     * Carries no state. The tag passed to super names it inside Moxy, and
     * OneExecutionStateStrategy makes it run once.
     */
    public class ShowForgetDialogCommand extends ViewCommand<LoginView> {


        public ShowForgetDialogCommand() {
            super("onShowForgetDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoginView view) {
            view.showForgotPassword();
        }

    }


    /**
     * Holds nothing. When a view attaches, apply forwards to showSignUp.
     */
    public class SpecifyEmailCommand extends ViewCommand<LoginView> {


        public SpecifyEmailCommand() {
            super("onSpecifyEmail", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoginView view) {
            view.showSignUp();
        }

    }

    /**
     * Holds the thirteen arguments of showInfoDialog in final fields and replays them in the same
     * order.
     */
    public class ShowInfoDialogCommand extends ViewCommand<LoginView> {

        /**
         * The boxed Integer fields here (title, message, positive, negative) can hold null, while
         * icon_id is a primitive int and always has a value. Whatever was passed is forwarded
         * without checks.
         */
        public final Integer title;
        public final Integer message;
        public final int icon_id;
        public final Integer positive;
        public final Integer negative;
        public final String title_value;
        public final String message_value;
        /**
         * Each callback is kept by reference, so any state it captures stays reachable while this
         * command waits in the queue.
         */
        public final Function0<Unit> onPositive;
        public final Function0<Unit> onNegative;
        public final Function0<Unit> onNeutral;
        public final Function0<Unit> onDismiss;
        public final Function0<Unit> onCancel;
        public final boolean cancelable;

        public ShowInfoDialogCommand(Integer title, Integer message, int icon_id, Integer positive, Integer negative,
                                     String title_value, String message_value, Function0<Unit> onPositive, Function0<Unit> onNegative,
                                     Function0<Unit> onNeutral, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean cancelable) {
            // The tag is showAlertDialog, not the method name. Because the strategy executes once,
            // a dialog requested while no view is attached appears a single time on the next
            // attached view.
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.title = title;
            this.message = message;
            this.icon_id = icon_id;
            this.positive = positive;
            this.negative = negative;
            this.title_value = title_value;
            this.message_value = message_value;
            this.onPositive = onPositive;
            this.onNegative = onNegative;
            this.onNeutral = onNeutral;
            this.onDismiss = onDismiss;
            this.onCancel = onCancel;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(LoginView view) {
            view.showInfoDialog(title, message, icon_id, positive, negative, title_value, message_value, onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable);
        }

    }

    /**
     * Follows the same queue-then-dispatch pattern as the other methods, but with thirteen
     * parameters. The constructor call and the loop call must list the arguments in the same
     * order, or a replayed dialog would differ from a live one.
     */
    @Override
    public void showInfoDialog(Integer title, Integer message, int icon_id, Integer positive, Integer negative,
                               String title_value, String message_value, Function0<Unit> onPositive, Function0<Unit> onNegative,
                               Function0<Unit> onNeutral, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean cancelable) {

        ShowInfoDialogCommand command = new ShowInfoDialogCommand(title, message, icon_id, positive, negative, title_value, message_value, onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LoginView view : views) {
            view.showInfoDialog(title, message, icon_id, positive, negative, title_value, message_value, onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Wraps the id, both flags and the directions in a NavigateWithOptionsCommand. Its apply calls
     * showBottomSheetWithArgs with them unchanged.
     */
    @Override
    public void showBottomSheetWithArgs(int id, boolean launch_single_top, boolean pop_up_to, NavDirections findNavController) {
        NavigateWithOptionsCommand command = new NavigateWithOptionsCommand(id, launch_single_top, pop_up_to, findNavController);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LoginView view : views) {
            view.showBottomSheetWithArgs(id, launch_single_top, pop_up_to, findNavController);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses NavigateSlideTopWithOptionsCommand, whose tag onNavigateSlideTop is the same one
     * NavigateSlideTopCommand uses.
     */
    @Override
    public void showScreen(int id, boolean launch_single_top, boolean pop_up_to, NavDirections findNavController) {
        NavigateSlideTopWithOptionsCommand command = new NavigateSlideTopWithOptionsCommand(id, launch_single_top, pop_up_to, findNavController);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LoginView view : views) {
            view.showScreen(id, launch_single_top, pop_up_to, findNavController);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The directions object is stored in a NavigateSlideCommand, and apply forwards it to
     * showAlert.
     */
    @Override
    public void showAlert(NavDirections findNavController) {
        NavigateSlideCommand command = new NavigateSlideCommand(findNavController);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LoginView view : views) {
            view.showAlert(findNavController);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The message is a primitive int, while action_label is a boxed Integer that may be null. Both
     * are kept in a ShowSnackResourceCommand with tag showSnack.
     */
    @Override
    public void showToastMessage(int message, Integer action_label) {
        ShowSnackResourceCommand command = new ShowSnackResourceCommand(message, action_label);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LoginView view : views) {
            view.showToastMessage(message, action_label);
        }

        viewCommands.afterApply(command);
    }

    /**
     * This is the only call here backed by AddToEndSingleStrategy, so afterApply does not remove
     * its command. The latest state is replayed on every attach: calling true then false leaves
     * one UiAvailabilityCommand holding false, so a reattached view receives
     * showLoadingIndicator(false).
     */
    @Override
    public void showLoadingIndicator(boolean inProgress) {
        // The constructor's parameter is named isSearching, but it receives the inProgress flag
        // passed in here.
        UiAvailabilityCommand command = new UiAvailabilityCommand(inProgress);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LoginView view : views) {
            view.showLoadingIndicator(inProgress);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued as a HideProgressViewCommand with no fields. Its apply calls hideLoading, not
     * hideProgress.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand command = new HideProgressViewCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LoginView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses ShowForgetDialogWithEmailCommand to keep the email. Its apply calls showLoginError, so
     * replay and live dispatch go through the same view method.
     */
    @Override
    public void showLoginError(String email) {
        ShowForgetDialogWithEmailCommand command = new ShowForgetDialogWithEmailCommand(email);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LoginView view : views) {
            view.showLoginError(email);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Both the message text and the ThemeMode go into a ShowSnackMessageCommand. One of four
     * commands in this class tagged showSnack.
     */
    @Override
    public void showSnack(String message, ThemeMode themeMode) {
        ShowSnackMessageCommand command = new ShowSnackMessageCommand(message, themeMode);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LoginView view : views) {
            view.showSnack(message, themeMode);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued as an InternetConnectionErrorCommand, whose apply calls closeScreen.
     */
    @Override
    public void closeScreen() {
        InternetConnectionErrorCommand command = new InternetConnectionErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LoginView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The email is kept by a SuccessSendToEmailCommand. A view attaching later gets showLogin with
     * that email.
     */
    @Override
    public void showLogin(String email) {
        SuccessSendToEmailCommand command = new SuccessSendToEmailCommand(email);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LoginView view : views) {
            view.showLogin(email);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Recorded as an OldPasswordInvalidCommand, which repeats showLoading on replay.
     */
    @Override
    public void showLoading() {
        OldPasswordInvalidCommand command = new OldPasswordInvalidCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LoginView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Recorded as a WrongPasswordCommand, whose apply calls showPasswordField.
     */
    @Override
    public void showPasswordField() {
        WrongPasswordCommand command = new WrongPasswordCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LoginView view : views) {
            view.showPasswordField();
        }

        viewCommands.afterApply(command);
    }


    /**
     * The stored flag is handed to setLoginEnabled on replay, once, under tag onLoginInProgress.
     */
    public class LoginInProgressCommand extends ViewCommand<LoginView> {

        public final boolean inProgress;

        public LoginInProgressCommand(boolean inProgress) {
            super("onLoginInProgress", OneExecutionStateStrategy.class);
            this.inProgress = inProgress;
        }

        @Override
        public void apply(LoginView view) {
            view.setLoginEnabled(inProgress);
        }

    }


    /**
     * Replays showClientStatus with the status captured at construction.
     */
    public class LoginSuccessfulCommand extends ViewCommand<LoginView> {

        public final ClientDetails.Status status;

        public LoginSuccessfulCommand(ClientDetails.Status status) {
            super("onLoginSuccessFul", OneExecutionStateStrategy.class);
            this.status = status;
        }

        @Override
        public void apply(LoginView view) {
            view.showClientStatus(status);
        }

    }

    /**
     * Stateless command; apply calls showPasswordField.
     */
    public class WrongPasswordCommand extends ViewCommand<LoginView> {


        public WrongPasswordCommand() {
            super("onWrongPassword", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoginView view) {
            view.showPasswordField();
        }

    }

    /**
     * Stateless command; apply calls showLoading.
     */
    public class OldPasswordInvalidCommand extends ViewCommand<LoginView> {


        public OldPasswordInvalidCommand() {
            super("onOldPasswordIsInvalid", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoginView view) {
            view.showLoading();
        }

    }

    /**
     * Stateless command; apply calls closeScreen5.
     */
    public class SessionExpiredCommand extends ViewCommand<LoginView> {


        public SessionExpiredCommand() {
            super("sessionExpired", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoginView view) {
            view.closeScreen5();
        }

    }


    /**
     * Holds the email string passed to showLogin and replays it under tag showSuccessSendToEmail.
     */
    public class SuccessSendToEmailCommand extends ViewCommand<LoginView> {

        public final String email;

        public SuccessSendToEmailCommand(String email) {
            super("showSuccessSendToEmail", OneExecutionStateStrategy.class);
            this.email = email;
        }

        @Override
        public void apply(LoginView view) {
            view.showLogin(email);
        }

    }


    /**
     * Stateless command; apply calls hideLoading12.
     */
    public class ResetPasswordCommand extends ViewCommand<LoginView> {


        public ResetPasswordCommand() {
            super("onResetPassword", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoginView view) {
            view.hideLoading12();
        }

    }


    /**
     * Stateless command; apply calls dismissDialog.
     */
    public class FirstAttachCommand extends ViewCommand<LoginView> {


        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoginView view) {
            view.dismissDialog();
        }

    }

    /**
     * Stateless command; apply calls hideProgress.
     */
    public class NavControllerUpCommand extends ViewCommand<LoginView> {


        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoginView view) {
            view.hideProgress();
        }

    }


    /**
     * Keeps one NavDirections object and passes it to showDialog when applied.
     */
    public class NavigateCommand extends ViewCommand<LoginView> {

        public final NavDirections dialog;

        public NavigateCommand(NavDirections dialog) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.dialog = dialog;
        }

        @Override
        public void apply(LoginView view) {
            view.showDialog(dialog);
        }

    }

    /**
     * Holds the four arguments of showBottomSheetWithArgs. The int and both booleans are
     * primitives, so only findNavController can be null.
     */
    public class NavigateWithOptionsCommand extends ViewCommand<LoginView> {

        public final int id;
        public final boolean launch_single_top;
        public final boolean pop_up_to;
        public final NavDirections findNavController;

        public NavigateWithOptionsCommand(int id, boolean launch_single_top, boolean pop_up_to, NavDirections findNavController) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.id = id;
            this.launch_single_top = launch_single_top;
            this.pop_up_to = pop_up_to;
            this.findNavController = findNavController;
        }

        @Override
        public void apply(LoginView view) {
            view.showBottomSheetWithArgs(id, launch_single_top, pop_up_to, findNavController);
        }

    }

    /**
     * Keeps the directions for showAlert under tag onNavigateSlide, a tag no other command in this
     * class uses.
     */
    public class NavigateSlideCommand extends ViewCommand<LoginView> {

        public final NavDirections findNavController;

        public NavigateSlideCommand(NavDirections findNavController) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.findNavController = findNavController;
        }

        @Override
        public void apply(LoginView view) {
            view.showAlert(findNavController);
        }

    }

    /**
     * Keeps the directions for showBottomSheet and shares tag onNavigateSlideTop with the options
     * variant below.
     */
    public class NavigateSlideTopCommand extends ViewCommand<LoginView> {

        public final NavDirections findNavController;

        public NavigateSlideTopCommand(NavDirections findNavController) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.findNavController = findNavController;
        }

        @Override
        public void apply(LoginView view) {
            view.showBottomSheet(findNavController);
        }

    }

    /**
     * Holds the four arguments of showScreen and replays them in declaration order.
     */
    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<LoginView> {

        public final int id;
        public final boolean launch_single_top;
        public final boolean pop_up_to;
        public final NavDirections findNavController;

        public NavigateSlideTopWithOptionsCommand(int id, boolean launch_single_top, boolean pop_up_to, NavDirections findNavController) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.id = id;
            this.launch_single_top = launch_single_top;
            this.pop_up_to = pop_up_to;
            this.findNavController = findNavController;
        }

        @Override
        public void apply(LoginView view) {
            view.showScreen(id, launch_single_top, pop_up_to, findNavController);
        }

    }

    /**
     * Keeps the NavType value and passes it to navigateTo.
     */
    public class NavTypeCommand extends ViewCommand<LoginView> {

        public final NavType type;

        public NavTypeCommand(NavType type) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.type = type;
        }

        @Override
        public void apply(LoginView view) {
            view.navigateTo(type);
        }

    }

    /**
     * Replays showToastMessage with a required int message and an optional Integer label.
     */
    public class ShowSnackResourceCommand extends ViewCommand<LoginView> {

        public final int message;
        public final Integer actionLabel;

        public ShowSnackResourceCommand(int message, Integer actionLabel) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.actionLabel = actionLabel;
        }

        @Override
        public void apply(LoginView view) {
            view.showToastMessage(message, actionLabel);
        }

    }

    /**
     * Replays showThemedDialog with the stored resource id, mode and callback.
     */
    public class ShowSnackWithThemeCommand extends ViewCommand<LoginView> {

        public final int messageResId;
        public final ThemeMode mode;
        public final Function0<Unit> onActionClick;

        public ShowSnackWithThemeCommand(int messageResId, ThemeMode mode, Function0<Unit> onActionClick) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.mode = mode;
            this.onActionClick = onActionClick;
        }

        @Override
        public void apply(LoginView view) {
            view.showThemedDialog(messageResId, mode, onActionClick);
        }

    }

    /**
     * Replays showSnack with the stored text and ThemeMode.
     */
    public class ShowSnackMessageCommand extends ViewCommand<LoginView> {

        public final String message;
        public final ThemeMode themeMode;

        public ShowSnackMessageCommand(String message, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(LoginView view) {
            view.showSnack(message, themeMode);
        }

    }

    /**
     * Because this command is created with AddToEndSingleStrategy, its strategy drops any earlier
     * command of the same type on each new call. A reattached view then receives only the most
     * recent flag.
     */
    public class UiAvailabilityCommand extends ViewCommand<LoginView> {

        public final boolean isSearching;

        public UiAvailabilityCommand(boolean isSearching) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.isSearching = isSearching;
        }

        @Override
        public void apply(LoginView view) {
            view.showLoadingIndicator(isSearching);
        }

    }


    /**
     * Replays showSnackBar with all eight stored values, including the anchor View reference and
     * the two pixel offsets.
     */
    public class ShowSnackFullCommand extends ViewCommand<LoginView> {

        public final Integer title;
        public final String message;
        public final Integer actionLabel;
        public final View anchorView;
        public final int offsetX;
        public final int offsetY;
        public final boolean dismissable;
        public final Function0<Unit> buttonClick;

        public ShowSnackFullCommand(Integer title, String message, Integer actionLabel,
                                    View anchorView, int offsetX, int offsetY, boolean dismissable, Function0<Unit> buttonClick) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.title = title;
            this.message = message;
            this.actionLabel = actionLabel;
            this.anchorView = anchorView;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            this.dismissable = dismissable;
            this.buttonClick = buttonClick;
        }

        @Override
        public void apply(LoginView view) {
            view.showSnackBar(title, message, actionLabel, anchorView, offsetX, offsetY, dismissable, buttonClick);
        }

    }


    /**
     * Stores the two ints and two flags from showProgress and replays them in that order under tag
     * showProgressView.
     */
    public class ShowProgressViewCommand extends ViewCommand<LoginView> {

        public final int message;
        public final int progress;
        public final boolean incrementMinus;
        public final boolean isSearching;

        public ShowProgressViewCommand(int message, int progress, boolean incrementMinus, boolean isSearching) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.message = message;
            this.progress = progress;
            this.incrementMinus = incrementMinus;
            this.isSearching = isSearching;
        }

        @Override
        public void apply(LoginView view) {
            view.showProgress(message, progress, incrementMinus, isSearching);
        }

    }

    /**
     * Stateless command; apply calls hideLoading.
     */
    public class HideProgressViewCommand extends ViewCommand<LoginView> {


        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoginView view) {
            view.hideLoading();
        }

    }

    /**
     * Stateless command; apply calls closeScreen.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<LoginView> {


        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoginView view) {
            view.closeScreen();
        }

    }

    /**
     * Holds the int, boolean and one-argument callback from showToggle. apply passes them back in
     * the same order.
     */
    public class PopBackStackCommand extends ViewCommand<LoginView> {

        public final int navigation_custom_date_filter;
        public final boolean b;
        public final Function1<? super Boolean, Unit> action;



        public PopBackStackCommand(int navigation_custom_date_filter, boolean b, Function1<? super Boolean, Unit> action) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.navigation_custom_date_filter = navigation_custom_date_filter;
            this.b = b;
            this.action = action;
        }

        @Override
        public void apply(LoginView view) {
            view.showToggle(navigation_custom_date_filter, b, action);
        }

    }

}
