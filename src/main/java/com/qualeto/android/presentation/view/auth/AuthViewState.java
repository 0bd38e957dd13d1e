/*
 * Buffers and forwards AuthView calls for a Moxy presenter. Each AuthView method wraps its
 * arguments in a ViewCommand, lets viewCommands record it under that command's strategy, and then
 * calls the same method on every attached view. Calls made while no view is attached stay in the
 * command queue, so Moxy can replay them when a view attaches. Each nested command class stores
 * one call's arguments, and its apply calls exactly one AuthView method with them. Four commands
 * use AddToEndSingleStrategy and keep their latest value for replay; the rest use
 * OneExecutionStateStrategy and are removed after they run once.
 */
package com.qualeto.android.presentation.view.auth;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.auth.AuthMode;
import com.qualeto.android.domain.entity.otp.ConfirmationData;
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
 * Implements AuthView itself, so a presenter can call view methods without knowing whether a view
 * exists; views and viewCommands come from MvpViewState. Every method keeps the same order:
 * beforeApply, an early return when detached, the call to each view, then afterApply.
 */
public class AuthViewState extends MvpViewState<AuthView> implements AuthView {

    /**
     * Queues a FailedCommand before checking for views, so a call made while detached is not lost:
     * under OneExecutionStateStrategy it stays queued and runs once on the next attach. When views
     * exist, afterApply removes it right after the direct calls, so a later reattach does not
     * replay it.
     */
    @Override
    public void showLoading() {
        ViewCommand<AuthView> command = new FailedCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AuthView view : views) {
            view.showLoading();
        }
        viewCommands.afterApply(command);
    }

    /**
     * UiAvailabilityCommand uses AddToEndSingleStrategy, so only the newest value survives for
     * replay. Example: showLoadingIndicator(true) then showLoadingIndicator(false) while detached
     * leaves one queued command, and the attaching view receives only showLoadingIndicator(false).
     */
    @Override
    public void showLoadingIndicator(boolean available) {
        ViewCommand<AuthView> command = new UiAvailabilityCommand(available);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AuthView view : views) {
            view.showLoadingIndicator(available);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Both arguments go unchanged into ShowSnackResCommand, and arg is a boxed Integer, so null
     * reaches the views as is. Each call is its own one-shot command, so two calls made while
     * detached both reach the view after attach.
     */
    @Override
    public void showToastMessage(int resID, Integer arg) {
        ViewCommand<AuthView> command = new ShowSnackResCommand(resID, arg);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AuthView view : views) {
            view.showToastMessage(resID, arg);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Pairs with showLoading as a one-shot command. If both are called while detached, both stay
     * queued in call order, so the attaching view gets showLoading followed by hideLoading.
     */
    @Override
    public void hideLoading() {
        ViewCommand<AuthView> command = new HideProgressViewCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AuthView view : views) {
            view.hideLoading();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Recorded as InternetConnectionErrorCommand, whose apply calls closeScreen. If no view is
     * attached, the close happens once on the next attach rather than being dropped.
     */
    @Override
    public void closeScreen() {
        ViewCommand<AuthView> command = new InternetConnectionErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AuthView view : views) {
            view.closeScreen();
        }
        viewCommands.afterApply(command);
    }

    /**
     * The text and theme go straight into ShowSnackTextCommand without checks, so whatever the
     * presenter passes reaches every attached view, or the next attaching one.
     */
    @Override
    public void showSnack(String message, ThemeMode theme) {
        ViewCommand<AuthView> command = new ShowSnackTextCommand(message, theme);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AuthView view : views) {
            view.showSnack(message, theme);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Navigation here is one-shot: queued if detached and removed after delivery, so a later
     * reattach does not open the destination again.
     */
    @Override
    public void showDialog(NavDirections destination) {
        ViewCommand<AuthView> command = new NavigateCommand(destination);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AuthView view : views) {
            view.showDialog(destination);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Same pattern as showDialog, but recorded as NavigateSlideCommand. The queued command holds
     * the NavDirections object until it runs.
     */
    @Override
    public void showAlert(NavDirections destination) {
        ViewCommand<AuthView> command = new NavigateSlideCommand(destination);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AuthView view : views) {
            view.showAlert(destination);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The four arguments are stored in NavigateSlideTopWithOptionsCommand in this order and handed
     * back to showScreen in the same order. The id and the two booleans must therefore stay
     * aligned across this method, the constructor and apply.
     */
    @Override
    public void showScreen(int id, boolean popUpToInclusive, boolean inclusive, NavDirections destination) {
        ViewCommand<AuthView> command = new NavigateSlideTopWithOptionsCommand(id, popUpToInclusive, inclusive, destination);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AuthView view : views) {
            view.showScreen(id, popUpToInclusive, inclusive, destination);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Mirrors showScreen with the same four parameters but records NavigateWithOptionsCommand,
     * whose apply calls showBottomSheetWithArgs; both commands are one-shot.
     */
    @Override
    public void showBottomSheetWithArgs(int id, boolean popUpToInclusive, boolean inclusive, NavDirections destination) {
        ViewCommand<AuthView> command = new NavigateWithOptionsCommand(id, popUpToInclusive, inclusive, destination);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AuthView view : views) {
            view.showBottomSheetWithArgs(id, popUpToInclusive, inclusive, destination);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Records NavigateSlideTopCommand. It shares the tag "onNavigateSlideTop" with the command
     * built in showScreen, but it is a different class and calls showBottomSheet.
     */
    @Override
    public void showBottomSheet(NavDirections destination) {
        ViewCommand<AuthView> command = new NavigateSlideTopCommand(destination);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AuthView view : views) {
            view.showBottomSheet(destination);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The enabled flag is one-shot here, unlike the loading indicator: a view that attaches after
     * the command has already run does not receive the flag again.
     */
    @Override
    public void setButtonEnabled(boolean isEnabled) {
        ViewCommand<AuthView> command = new SecondButtonEnabledCommand(isEnabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AuthView view : views) {
            view.setButtonEnabled(isEnabled);
        }
        viewCommands.afterApply(command);
    }

    /**
     * All thirteen arguments, including the five click callbacks, are captured by
     * ShowAlertDialogCommand. While the command sits in the queue, it keeps references to those
     * callbacks and to anything they capture.
     */
    @Override
    public void showInfoDialog(Integer title, Integer message, int image, Integer positiveButton, Integer negativeButton, String titleStr, String messageStr, Function0<Unit> positiveClick, Function0<Unit> negativeClick, Function0<Unit> neutralClick, Function0<Unit> dismissClick, Function0<Unit> cancelClick, boolean isCancellable) {
        ViewCommand<AuthView> command = new ShowAlertDialogCommand(title, message, image, positiveButton, negativeButton, titleStr, messageStr, positiveClick, negativeClick, neutralClick, dismissClick, cancelClick, isCancellable);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AuthView view : views) {
            view.showInfoDialog(title, message, image, positiveButton, negativeButton, titleStr, messageStr, positiveClick, negativeClick, neutralClick, dismissClick, cancelClick, isCancellable);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Records InvalidPhoneNumberCommand, whose apply calls hideKeyboard, so a replay after attach
     * hides the keyboard once.
     */
    @Override
    public void hideKeyboard() {
        ViewCommand<AuthView> command = new InvalidPhoneNumberCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AuthView view : views) {
            view.hideKeyboard();
        }
        viewCommands.afterApply(command);
    }

    /**
     * NavTypeCommand carries the NavType unchanged. As a one-shot command, the navigation is not
     * repeated by later reattaches.
     */
    @Override
    public void navigateTo(NavType navType) {
        ViewCommand<AuthView> command = new NavTypeCommand(navType);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AuthView view : views) {
            view.navigateTo(navType);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Records FirstAttachCommand, whose apply calls dismissDialog. If showDialog and then
     * dismissDialog are both called before attach, the view receives them in that order.
     */
    @Override
    public void dismissDialog() {
        ViewCommand<AuthView> command = new FirstAttachCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AuthView view : views) {
            view.dismissDialog();
        }
        viewCommands.afterApply(command);
    }

    /**
     * This overload keeps state: ProgressBarVisibilityCommand uses AddToEndSingleStrategy, so
     * after showProgress(true) and showProgress(false) only false stays queued. Any view attaching
     * later still gets that last value. The four-argument overload below is one-shot instead.
     */
    @Override
    public void showProgress(boolean isShown) {
        ViewCommand<AuthView> command = new ProgressBarVisibilityCommand(isShown);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AuthView view : views) {
            view.showProgress(isShown);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The arguments go to NavigateToConfirmOtpCommand, which calls showAuthMode with phone,
     * authMode and email in the same order. Nothing is validated here.
     */
    @Override
    public void showAuthMode(String phone, AuthMode authMode, String email) {
        ViewCommand<AuthView> command = new NavigateToConfirmOtpCommand(phone, authMode, email);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AuthView view : views) {
            view.showAuthMode(phone, authMode, email);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Records SuccessfulSendCommand, which holds the ConfirmationData, the previous string, the
     * auth mode and the email. It is delivered once, to the views present now or to the next
     * attaching view.
     */
    @Override
    public void showConfirmation(ConfirmationData confirmation, String previous, AuthMode authMode, String email) {
        ViewCommand<AuthView> command = new SuccessfulSendCommand(confirmation, previous, authMode, email);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AuthView view : views) {
            view.showConfirmation(confirmation, previous, authMode, email);
        }
        viewCommands.afterApply(command);
    }

    /**
     * MaskFilledCommand uses AddToEndSingleStrategy, so the visibility flag is state. The latest
     * value stays queued and is given to every view that attaches later, not only the first.
     */
    @Override
    public void setCodeVisible(boolean isVisible) {
        ViewCommand<AuthView> command = new MaskFilledCommand(isVisible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AuthView view : views) {
            view.setCodeVisible(isVisible);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Records PopBackStackCommand. The command keeps the onToggle callback, which takes a Boolean,
     * until it runs once.
     */
    @Override
    public void showToggle(int toggleNumber, boolean button, Function1<? super Boolean, Unit> onToggle) {
        ViewCommand<AuthView> command = new PopBackStackCommand(toggleNumber, button, onToggle);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AuthView view : views) {
            view.showToggle(toggleNumber, button, onToggle);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Stored in ShowProgressViewCommand with OneExecutionStateStrategy. Unlike
     * showProgress(boolean), it is not replayed to a view that attaches after it has run.
     */
    @Override
    public void showProgress(int indeterminate, int determinate, boolean isCancellable, boolean isForeground) {
        ViewCommand<AuthView> command = new ShowProgressViewCommand(indeterminate, determinate, isCancellable, isForeground);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AuthView view : views) {
            view.showProgress(indeterminate, determinate, isCancellable, isForeground);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Records ShowSnackActionCommand, whose apply calls showThemedDialog with the title resource,
     * theme and action callback.
     */
    @Override
    public void showThemedDialog(int titleRes, ThemeMode theme, Function0<Unit> action) {
        ViewCommand<AuthView> command = new ShowSnackActionCommand(titleRes, theme, action);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AuthView view : views) {
            view.showThemedDialog(titleRes, theme, action);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The mask string is state: InstallOnMaskCommand uses AddToEndSingleStrategy. Repeated calls
     * replace one another in the queue, and each newly attached view gets only the last mask.
     */
    @Override
    public void showPhone(String mask) {
        ViewCommand<AuthView> command = new InstallOnMaskCommand(mask);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AuthView view : views) {
            view.showPhone(mask);
        }
        viewCommands.afterApply(command);
    }

    /**
     * All eight arguments pass unchanged through ShowSnackViewCommand. Because anchorViewId is a
     * View object, a queued command keeps that View referenced until it runs.
     */
    @Override
    public void showSnackBar(Integer bar, String text, Integer actionTextRes, View anchorViewId, int duration, int anchorId, boolean button, Function0<Unit> bottom) {
        ViewCommand<AuthView> command = new ShowSnackViewCommand(bar, text, actionTextRes, anchorViewId, duration, anchorId, button, bottom);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AuthView view : views) {
            view.showSnackBar(bar, text, actionTextRes, anchorViewId, duration, anchorId, button, bottom);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Records NavControllerUpCommand, whose apply calls hideProgress. It is one-shot and leaves
     * the queue once the attached views receive it.
     */
    @Override
    public void hideProgress() {
        ViewCommand<AuthView> command = new NavControllerUpCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AuthView view : views) {
            view.hideProgress();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Stores the string given to showPhone and passes it back unchanged. Its tag and
     * AddToEndSingleStrategy let Moxy keep it for replay on every attach.
     */
    public class InstallOnMaskCommand extends ViewCommand<AuthView> {

        public final String message;

        public InstallOnMaskCommand(String message) {
            super("installOnMask", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AuthView mvpView) {
            mvpView.showPhone(message);
        }
    }

    /**
     * Carries no arguments; apply calls showLoading.
     */
    public class FailedCommand extends ViewCommand<AuthView> {

        public FailedCommand() {
            super("onFailed", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AuthView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * Holds the flag for showLoadingIndicator; because of its strategy, it is replayed to each
     * attaching view.
     */
    public class UiAvailabilityCommand extends ViewCommand<AuthView> {

        public final boolean available;

        public UiAvailabilityCommand(boolean available) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(AuthView mvpView) {
            mvpView.showLoadingIndicator(available);
        }
    }

    /**
     * Stores showToastMessage's resource id and optional Integer, and apply passes them back in
     * the same order.
     */
    public class ShowSnackResCommand extends ViewCommand<AuthView> {

        public final int messageRes;
        public final Integer actionRes;

        public ShowSnackResCommand(int messageRes, Integer actionRes) {
            // The tag "showSnack" is also used by ShowSnackTextCommand, ShowSnackActionCommand and
            // ShowSnackViewCommand. Under OneExecutionStateStrategy, each instance is still queued
            // and removed on its own.
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.actionRes = actionRes;
        }

        @Override
        public void apply(AuthView mvpView) {
            mvpView.showToastMessage(messageRes, actionRes);
        }
    }

    /**
     * Carries no arguments; apply calls hideLoading.
     */
    public class HideProgressViewCommand extends ViewCommand<AuthView> {

        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AuthView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Carries no arguments; apply calls closeScreen.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<AuthView> {

        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AuthView mvpView) {
            mvpView.closeScreen();
        }
    }

    /**
     * Holds the text and theme for showSnack.
     */
    public class ShowSnackTextCommand extends ViewCommand<AuthView> {

        public final String text;
        public final ThemeMode theme;

        public ShowSnackTextCommand(String text, ThemeMode theme) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.text = text;
            this.theme = theme;
        }

        @Override
        public void apply(AuthView mvpView) {
            mvpView.showSnack(text, theme);
        }
    }

    /**
     * Holds the destination for showDialog; its tag "onNavigate" is shared with
     * NavigateWithOptionsCommand.
     */
    public class NavigateCommand extends ViewCommand<AuthView> {

        public final NavDirections destination;

        public NavigateCommand(NavDirections destination) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(AuthView mvpView) {
            mvpView.showDialog(destination);
        }
    }

    /**
     * Holds the destination for showAlert.
     */
    public class NavigateSlideCommand extends ViewCommand<AuthView> {

        public final NavDirections destination;

        public NavigateSlideCommand(NavDirections destination) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(AuthView mvpView) {
            mvpView.showAlert(destination);
        }
    }

    /**
     * Holds the four showScreen arguments in parameter order.
     */
    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<AuthView> {

        public final int id;
        public final boolean popUpToInclusive;
        public final boolean inclusive;
        public final NavDirections destination;

        public NavigateSlideTopWithOptionsCommand(int id, boolean popUpToInclusive, boolean inclusive, NavDirections destination) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.id = id;
            this.popUpToInclusive = popUpToInclusive;
            this.inclusive = inclusive;
            this.destination = destination;
        }


        @Override
        public void apply(AuthView mvpView) {
            mvpView.showScreen(id, popUpToInclusive, inclusive, destination);
        }
    }

    /**
     * Holds the four showBottomSheetWithArgs arguments in parameter order.
     */
    public class NavigateWithOptionsCommand extends ViewCommand<AuthView> {

        public final int id;
        public final boolean popUpToInclusive;
        public final boolean inclusive;
        public final NavDirections destination;

        public NavigateWithOptionsCommand(int id, boolean popUpToInclusive, boolean inclusive, NavDirections destination) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.id = id;
            this.popUpToInclusive = popUpToInclusive;
            this.inclusive = inclusive;
            this.destination = destination;
        }


        @Override
        public void apply(AuthView mvpView) {
            mvpView.showBottomSheetWithArgs(id, popUpToInclusive, inclusive, destination);
        }
    }

    /**
     * Holds the destination for showBottomSheet.
     */
    public class NavigateSlideTopCommand extends ViewCommand<AuthView> {

        public final NavDirections destination;

        public NavigateSlideTopCommand(NavDirections destination) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destination = destination;
        }


        @Override
        public void apply(AuthView mvpView) {
            mvpView.showBottomSheet(destination);
        }
    }

    /**
     * Holds the flag passed to setButtonEnabled.
     */
    public class SecondButtonEnabledCommand extends ViewCommand<AuthView> {

        public final boolean isEnabled;

        public SecondButtonEnabledCommand(boolean isEnabled) {
            super("onSecondButtonEnabled", OneExecutionStateStrategy.class);
            this.isEnabled = isEnabled;
        }

        @Override
        public void apply(AuthView mvpView) {
            mvpView.setButtonEnabled(isEnabled);
        }
    }

    /**
     * Holds every showInfoDialog argument. Image is a primitive int and cannot be null, while
     * title, message, positiveButton and negativeButton are boxed and may be.
     */
    public class ShowAlertDialogCommand extends ViewCommand<AuthView> {

        public final Integer title;
        public final Integer message;
        public final int image;
        public final Integer positiveButton;
        public final Integer negativeButton;
        public final String titleStr;
        public final String messageStr;
        public final Function0<Unit> positiveClick;
        public final Function0<Unit> negativeClick;
        public final Function0<Unit> neutralClick;
        public final Function0<Unit> dismissClick;
        public final Function0<Unit> cancelClick;
        public final boolean isCancellable;

        public ShowAlertDialogCommand(Integer title, Integer message, int image, Integer positiveButton, Integer negativeButton, String titleStr, String messageStr, Function0<Unit> positiveClick, Function0<Unit> negativeClick, Function0<Unit> neutralClick, Function0<Unit> dismissClick, Function0<Unit> cancelClick, boolean isCancellable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.title = title;
            this.message = message;
            this.image = image;
            this.positiveButton = positiveButton;
            this.negativeButton = negativeButton;
            this.titleStr = titleStr;
            this.messageStr = messageStr;
            this.positiveClick = positiveClick;
            this.negativeClick = negativeClick;
            this.neutralClick = neutralClick;
            this.dismissClick = dismissClick;
            this.cancelClick = cancelClick;
            this.isCancellable = isCancellable;
        }

        @Override
        public void apply(AuthView mvpView) {
            mvpView.showInfoDialog(title, message, image, positiveButton, negativeButton, titleStr, messageStr, positiveClick, negativeClick, neutralClick, dismissClick, cancelClick, isCancellable);
        }
    }

    /**
     * Carries no arguments; apply calls hideKeyboard.
     */
    public class InvalidPhoneNumberCommand extends ViewCommand<AuthView> {

        public InvalidPhoneNumberCommand() {
            super("onInvalidPhoneNumber", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AuthView mvpView) {
            mvpView.hideKeyboard();
        }
    }

    /**
     * Holds the NavType for navigateTo.
     */
    public class NavTypeCommand extends ViewCommand<AuthView> {

        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(AuthView mvpView) {
            mvpView.navigateTo(navType);
        }
    }

    /**
     * Carries no arguments; apply calls dismissDialog.
     */
    public class FirstAttachCommand extends ViewCommand<AuthView> {

        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AuthView mvpView) {
            mvpView.dismissDialog();
        }
    }

    /**
     * Holds the flag for showProgress(boolean); apply resolves to that overload because isShown is
     * a boolean.
     */
    public class ProgressBarVisibilityCommand extends ViewCommand<AuthView> {

        public final boolean isShown;

        public ProgressBarVisibilityCommand(boolean isShown) {
            super("onProgressBarVisibility", AddToEndSingleStrategy.class);
            this.isShown = isShown;
        }

        @Override
        public void apply(AuthView mvpView) {
            mvpView.showProgress(isShown);
        }
    }

    /**
     * Holds the title resource, theme and callback for showThemedDialog.
     */
    public class ShowSnackActionCommand extends ViewCommand<AuthView> {

        public final int titleRes;
        public final ThemeMode theme;
        public final Function0<Unit> action;

        public ShowSnackActionCommand(int titleRes, ThemeMode theme, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.theme = theme;
            this.action = action;
        }

        @Override
        public void apply(AuthView mvpView) {
            mvpView.showThemedDialog(titleRes, theme, action);
        }
    }

    /**
     * Holds the eight showSnackBar arguments. Bar and actionTextRes are boxed Integer values and
     * may be null, while duration and anchorId are primitive ints.
     */
    public class ShowSnackViewCommand extends ViewCommand<AuthView> {

        public final Integer bar;
        public final String text;
        public final Integer actionTextRes;
        public final View anchorViewId;
        public final int duration;
        public final int anchorId;
        public final boolean button;
        public final Function0<Unit> bottom;

        public ShowSnackViewCommand(Integer bar, String text, Integer actionTextRes, View anchorViewId, int duration, int anchorId, boolean button, Function0<Unit> bottom) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.bar = bar;
            this.text = text;
            this.actionTextRes = actionTextRes;
            this.anchorViewId = anchorViewId;
            this.duration = duration;
            this.anchorId = anchorId;
            this.button = button;
            this.bottom = bottom;
        }

        @Override
        public void apply(AuthView mvpView) {
            mvpView.showSnackBar(bar, text, actionTextRes, anchorViewId, duration, anchorId, button, bottom);
        }
    }

    /**
     * Holds showToggle's number, flag and Boolean callback.
     */
    public class PopBackStackCommand extends ViewCommand<AuthView> {

        public final int toggleNumber;
        public final boolean button;
        public final Function1<? super Boolean, Unit> onToggle;

        public PopBackStackCommand(int toggleNumber, boolean button, Function1<? super Boolean, Unit> onToggle) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.toggleNumber = toggleNumber;
            this.button = button;
            this.onToggle = onToggle;
        }

        @Override
        public void apply(AuthView mvpView) {
            mvpView.showToggle(toggleNumber, button, onToggle);
        }
    }

    /**
     * Carries no arguments; apply calls hideProgress.
     */
    public class NavControllerUpCommand extends ViewCommand<AuthView> {

        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AuthView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Holds the four showProgress arguments; apply resolves to the four-argument overload, since
     * its parameter types differ from the boolean one.
     */
    public class ShowProgressViewCommand extends ViewCommand<AuthView> {

        public final int indeterminate;
        public final int determinate;
        public final boolean isCancellable;
        public final boolean isForeground;

        public ShowProgressViewCommand(int indeterminate, int determinate, boolean isCancellable, boolean isForeground) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.indeterminate = indeterminate;
            this.determinate = determinate;
            this.isCancellable = isCancellable;
            this.isForeground = isForeground;
        }

        @Override
        public void apply(AuthView mvpView) {
            mvpView.showProgress(indeterminate, determinate, isCancellable, isForeground);
        }
    }

    /**
     * Holds the flag for setCodeVisible; its strategy keeps the newest value for replay.
     */
    public class MaskFilledCommand extends ViewCommand<AuthView> {

        public final boolean isVisible;

        public MaskFilledCommand(boolean isVisible) {
            super("onMaskFilled", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(AuthView mvpView) {
            mvpView.setCodeVisible(isVisible);
        }
    }

    /**
     * Holds the four showConfirmation arguments.
     */
    public class SuccessfulSendCommand extends ViewCommand<AuthView> {

        public final ConfirmationData confirmation;
        public final String previous;
        public final AuthMode authMode;
        public final String email;

        public SuccessfulSendCommand(ConfirmationData confirmation, String previous, AuthMode authMode, String email) {
            super("onSuccessfulSend", OneExecutionStateStrategy.class);
            this.confirmation = confirmation;
            this.previous = previous;
            this.authMode = authMode;
            this.email = email;
        }

        @Override
        public void apply(AuthView mvpView) {
            mvpView.showConfirmation(confirmation, previous, authMode, email);
        }
    }

    /**
     * Holds phone, authMode and email for showAuthMode.
     */
    public class NavigateToConfirmOtpCommand extends ViewCommand<AuthView> {

        public final String phone;
        public final AuthMode authMode;
        public final String email;

        public NavigateToConfirmOtpCommand(String phone, AuthMode authMode, String email) {
            super("onNavigateToConfirmOtp", OneExecutionStateStrategy.class);
            this.phone = phone;
            this.authMode = authMode;
            this.email = email;
        }

        @Override
        public void apply(AuthView mvpView) {
            mvpView.showAuthMode(phone, authMode, email);
        }
    }

}
