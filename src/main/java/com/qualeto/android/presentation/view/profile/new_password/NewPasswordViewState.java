/*
 * Buffers NewPasswordView calls through Moxy and fans them out to attached views. Each interface
 * method wraps its arguments in a matching command object and passes it to
 * viewCommands.beforeApply, so the command's strategy can place it in the shared queue. Then, only
 * when at least one view is attached, the method calls the same method on every view in views and
 * passes the command to afterApply. When a view attaches later, Moxy replays whatever is still
 * queued through each command's apply. All commands use OneExecutionStateStrategy, which drops a
 * command after delivery, except UiAvailabilityCommand, whose AddToEndSingleStrategy keeps only
 * the newest one for replay.
 */
package com.qualeto.android.presentation.view.profile.new_password;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import androidx.navigation.NavDirections;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Moxy view state that records {@link NewPasswordView} commands and replays them to the attached views.
 */
public class NewPasswordViewState extends MvpViewState<NewPasswordView> implements NewPasswordView {

    /**
     * Holds the argument of showMessage so the call can be replayed to a view that attaches after
     * it was made. Once delivered to attached views it leaves the queue, so a later attach does
     * not show it twice.
     */
    public class PasswordGeneratedCommand extends ViewCommand<NewPasswordView> {
        public final String password;

        public PasswordGeneratedCommand(String password) {
            // The first super argument is the command's tag, which strategies use to match
            // commands in the queue; the second names the strategy class that decides when the
            // command is added and removed.
            super("onPasswordGenerated", OneExecutionStateStrategy.class);
            this.password = password;
        }

        @Override
        public void apply(NewPasswordView view) {
            // Replay routes the stored password to showMessage, the same method that created this
            // command.
            view.showMessage(this.password);
        }
    }

    /**
     * Captures the flag of setLoading under the tag onShowProgress. A true call and a later false
     * call queued while detached are both kept and replayed in order, because this strategy
     * removes nothing when a command arrives.
     */
    public class ShowProgressCommand extends ViewCommand<NewPasswordView> {
        public final boolean show;

        public ShowProgressCommand(boolean show) {
            super("onShowProgress", OneExecutionStateStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(NewPasswordView view) {
            view.setLoading(this.show);
        }
    }

    /**
     * Carries no arguments, so every queued instance causes one dismissDialog call on the next
     * attach.
     */
    public class FirstAttachCommand extends ViewCommand<NewPasswordView> {
        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NewPasswordView view) {
            view.dismissDialog();
        }
    }

    /**
     * Stores the NavType passed to navigateTo; if navigateTo is called while no view is attached,
     * the navigation is kept and performed when a view attaches.
     */
    public class NavTypeCommand extends ViewCommand<NewPasswordView> {
        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(NewPasswordView view) {
            view.navigateTo(this.navType);
        }
    }

    public class ShowSnackResIdCommand extends ViewCommand<NewPasswordView> {
        public final int messageResId;
        /**
         * Boxed Integer, so it may be null; it is passed through unchanged to showToastMessage.
         */
        public final Integer actionResId;

        public ShowSnackResIdCommand(int messageResId, Integer actionResId) {
            // Four command classes share the showSnack tag. OneExecutionStateStrategy removes the
            // exact command instance after delivery rather than matching by tag, so queued snack
            // commands of different kinds stay separate and all replay.
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.actionResId = actionResId;
        }

        @Override
        public void apply(NewPasswordView view) {
            view.showToastMessage(this.messageResId, this.actionResId);
        }
    }

    public class ShowSnackActionCommand extends ViewCommand<NewPasswordView> {
        public final int messageResId;
        public final ThemeMode theme;
        /**
         * The callback is held by the command, so it stays referenced while the command waits in
         * the queue for a view.
         */
        public final Function0<Unit> action;

        public ShowSnackActionCommand(int messageResId, ThemeMode theme, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.theme = theme;
            this.action = action;
        }

        @Override
        public void apply(NewPasswordView view) {
            // Replay calls showThemedDialog with the message resource, theme and action captured
            // at creation.
            view.showThemedDialog(this.messageResId, this.theme, this.action);
        }
    }

    public class ShowSnackTextCommand extends ViewCommand<NewPasswordView> {
        public final String message;
        public final ThemeMode theme;

        public ShowSnackTextCommand(String message, ThemeMode theme) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.theme = theme;
        }

        @Override
        public void apply(NewPasswordView view) {
            view.showSnack(this.message, this.theme);
        }
    }

    public class ShowSnackViewCommand extends ViewCommand<NewPasswordView> {
        /**
         * Both a resource id and a literal text are stored; this command forwards them unchanged
         * and leaves any choice between them to showSnackBar.
         */
        public final Integer messageResId;
        public final String message;
        public final Integer actionResId;
        /**
         * A View reference captured at call time; if the command is queued, this same instance is
         * what a later-attached view receives as the anchor.
         */
        public final View anchorView;
        public final int iconResId;
        public final int duration;
        public final boolean isError;
        public final Function0<Unit> action;

        public ShowSnackViewCommand(Integer messageResId, String message, Integer actionResId, View anchorView,
                int iconResId, int duration, boolean isError, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.message = message;
            this.actionResId = actionResId;
            this.anchorView = anchorView;
            this.iconResId = iconResId;
            this.duration = duration;
            this.isError = isError;
            this.action = action;
        }

        @Override
        public void apply(NewPasswordView view) {
            view.showSnackBar(this.messageResId, this.message, this.actionResId, this.anchorView, this.iconResId,
                    this.duration, this.isError, this.action);
        }
    }

    public class UiAvailabilityCommand extends ViewCommand<NewPasswordView> {
        public final boolean available;

        public UiAvailabilityCommand(boolean available) {
            // AddToEndSingleStrategy drops any queued command tagged onUiAvailability before
            // appending this one, and does not remove it after delivery. For example,
            // showLoadingIndicator(true) followed by showLoadingIndicator(false) leaves only the
            // false command, and every view that attaches afterwards receives that value.
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(NewPasswordView view) {
            // Replay calls showLoadingIndicator with the kept flag.
            view.showLoadingIndicator(this.available);
        }
    }

    public class ShowProgressViewCommand extends ViewCommand<NewPasswordView> {
        public final int titleResId;
        public final int messageResId;
        public final boolean cancelable;
        public final boolean fullScreen;

        public ShowProgressViewCommand(int titleResId, int messageResId, boolean cancelable, boolean fullScreen) {
            // Captures all four arguments of showProgress. A HideProgressViewCommand queued after
            // it is replayed after it, so the order of calls is kept across a detach.
            super("showProgressView", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.messageResId = messageResId;
            this.cancelable = cancelable;
            this.fullScreen = fullScreen;
        }

        @Override
        public void apply(NewPasswordView view) {
            view.showProgress(this.titleResId, this.messageResId, this.cancelable, this.fullScreen);
        }
    }

    public class HideProgressViewCommand extends ViewCommand<NewPasswordView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NewPasswordView view) {
            view.hideProgress();
        }
    }

    public class ShowAlertDialogCommand extends ViewCommand<NewPasswordView> {
        /**
         * Title, message and button texts arrive as boxed ids that may be null, alongside the
         * plain title and message strings; this command forwards all of them unchanged to
         * showInfoDialog.
         */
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
        /**
         * All five callbacks are retained by the command until it is delivered and removed from
         * the queue.
         */
        public final Function0<Unit> onCancel;
        public final boolean cancelable;

        public ShowAlertDialogCommand(Integer titleResId, Integer messageResId, int iconResId, Integer positiveResId,
                Integer negativeResId, String title, String message, Function0<Unit> onPositive, Function0<Unit> onNegative,
                Function0<Unit> onNeutral, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean cancelable) {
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

        @Override
        public void apply(NewPasswordView view) {
            view.showInfoDialog(this.titleResId, this.messageResId, this.iconResId, this.positiveResId,
                    this.negativeResId, this.title, this.message, this.onPositive, this.onNegative, this.onNeutral,
                    this.onDismiss, this.onCancel, this.cancelable);
        }
    }

    public class NavControllerUpCommand extends ViewCommand<NewPasswordView> {
        public NavControllerUpCommand() {
            // Tagged onNavControllerUp; applying it calls hideLoading with no arguments.
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NewPasswordView view) {
            view.hideLoading();
        }
    }

    public class PopBackStackCommand extends ViewCommand<NewPasswordView> {
        public final int destinationId;
        public final boolean inclusive;
        /**
         * Callback taking a Boolean; it is forwarded to showToggle and invoked, if at all, by the
         * view.
         */
        public final Function1<? super Boolean, Unit> callback;

        public PopBackStackCommand(int destinationId, boolean inclusive, Function1<? super Boolean, Unit> callback) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.inclusive = inclusive;
            this.callback = callback;
        }

        @Override
        public void apply(NewPasswordView view) {
            view.showToggle(this.destinationId, this.inclusive, this.callback);
        }
    }

    public class InternetConnectionErrorCommand extends ViewCommand<NewPasswordView> {
        public InternetConnectionErrorCommand() {
            // Tagged onInternetConnectionError; applying it calls closeScreen.
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NewPasswordView view) {
            view.closeScreen();
        }
    }

    public class NavigateCommand extends ViewCommand<NewPasswordView> {
        public final NavDirections directions;

        public NavigateCommand(NavDirections directions) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(NewPasswordView view) {
            // Replay passes the stored NavDirections to showDialog.
            view.showDialog(this.directions);
        }
    }

    public class NavigateWithOptionsCommand extends ViewCommand<NewPasswordView> {
        public final int destinationId;
        public final boolean clearStack;
        public final boolean showBackground;
        public final NavDirections directions;

        public NavigateWithOptionsCommand(int destinationId, boolean clearStack, boolean showBackground,
                NavDirections directions) {
            // Shares the onNavigate tag with NavigateCommand; under OneExecutionStateStrategy the
            // shared tag does not make one replace the other.
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.clearStack = clearStack;
            this.showBackground = showBackground;
            this.directions = directions;
        }

        @Override
        public void apply(NewPasswordView view) {
            view.showBottomSheetWithArgs(this.destinationId, this.clearStack, this.showBackground, this.directions);
        }
    }

    public class NavigateSlideCommand extends ViewCommand<NewPasswordView> {
        public final NavDirections directions;

        public NavigateSlideCommand(NavDirections directions) {
            // Tagged onNavigateSlide; replay hands the stored directions to showAlert.
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(NewPasswordView view) {
            view.showAlert(this.directions);
        }
    }

    public class NavigateSlideTopCommand extends ViewCommand<NewPasswordView> {
        public final NavDirections directions;

        public NavigateSlideTopCommand(NavDirections directions) {
            // Tagged onNavigateSlideTop; replay hands the stored directions to showBottomSheet.
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(NewPasswordView view) {
            view.showBottomSheet(this.directions);
        }
    }

    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<NewPasswordView> {
        public final int destinationId;
        public final boolean clearStack;
        public final boolean showBackground;
        public final NavDirections directions;

        public NavigateSlideTopWithOptionsCommand(int destinationId, boolean clearStack, boolean showBackground,
                NavDirections directions) {
            // Shares onNavigateSlideTop with NavigateSlideTopCommand; both stay queued side by
            // side if issued while detached.
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.clearStack = clearStack;
            this.showBackground = showBackground;
            this.directions = directions;
        }

        @Override
        public void apply(NewPasswordView view) {
            view.showScreen(this.destinationId, this.clearStack, this.showBackground, this.directions);
        }
    }

    @Override
    public void hideLoading() {
        NavControllerUpCommand command = new NavControllerUpCommand();
        // beforeApply runs before the attach check so the command reaches the queue even with no
        // view; skipping it would lose a hideLoading issued while detached.
        viewCommands.beforeApply(command);
        // hasNotView is true when no view is attached. In that case afterApply is skipped and the
        // queued command waits for the next attach to replay it.
        if (!hasNotView()) {
            // Attached views get a direct call with the original arguments rather than
            // command.apply; with two views attached, each receives one hideLoading.
            for (NewPasswordView view : views) {
                view.hideLoading();
            }
            // afterApply after delivery lets OneExecutionStateStrategy take the command back out
            // of the queue; without it each later attach would replay hideLoading again.
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showThemedDialog(int messageResId, ThemeMode theme, Function0<Unit> action) {
        // The action lambda is captured in the command and in each view call, so all attached
        // views receive the same Function0 instance.
        ShowSnackActionCommand command = new ShowSnackActionCommand(messageResId, theme, action);
        viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (NewPasswordView view : views) {
                view.showThemedDialog(messageResId, theme, action);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showToggle(int destinationId, boolean inclusive, Function1<? super Boolean, Unit> callback) {
        // PopBackStackCommand keeps destinationId, inclusive and callback; the same callback
        // object goes to every attached view.
        PopBackStackCommand command = new PopBackStackCommand(destinationId, inclusive, callback);
        viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (NewPasswordView view : views) {
                view.showToggle(destinationId, inclusive, callback);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showBottomSheet(NavDirections directions) {
        // Queued under onNavigateSlideTop, the same tag showScreen uses.
        NavigateSlideTopCommand command = new NavigateSlideTopCommand(directions);
        viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (NewPasswordView view : views) {
                view.showBottomSheet(directions);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void navigateTo(NavType navType) {
        // If no view is attached, the navigation waits in the queue and runs on attach.
        NavTypeCommand command = new NavTypeCommand(navType);
        viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (NewPasswordView view : views) {
                view.navigateTo(navType);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showDialog(NavDirections directions) {
        // Queued under onNavigate, a tag shared with showBottomSheetWithArgs.
        NavigateCommand command = new NavigateCommand(directions);
        viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (NewPasswordView view : views) {
                view.showDialog(directions);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showSnackBar(Integer messageResId, String message, Integer actionResId, View anchorView, int iconResId,
            int duration, boolean isError, Function0<Unit> action) {
        // All eight arguments are stored, including anchorView, so a queued snack keeps its View
        // reference until a view attaches and the command is removed.
        ShowSnackViewCommand command = new ShowSnackViewCommand(messageResId, message, actionResId, anchorView,
                iconResId, duration, isError, action);
        viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (NewPasswordView view : views) {
                view.showSnackBar(messageResId, message, actionResId, anchorView, iconResId, duration, isError, action);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showProgress(int titleResId, int messageResId, boolean cancelable, boolean fullScreen) {
        // Pairs with hideProgress, which queues its own command; calls made while detached replay
        // in the order they were issued.
        ShowProgressViewCommand command = new ShowProgressViewCommand(titleResId, messageResId, cancelable,
                fullScreen);
        viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (NewPasswordView view : views) {
                view.showProgress(titleResId, messageResId, cancelable, fullScreen);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void dismissDialog() {
        // Queued under onFirstAttach; each call while detached adds one more command, so three
        // calls yield three dismissDialog replays.
        FirstAttachCommand command = new FirstAttachCommand();
        viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (NewPasswordView view : views) {
                view.dismissDialog();
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showMessage(String password) {
        // The password string itself sits in the queue until it is delivered to a view.
        PasswordGeneratedCommand command = new PasswordGeneratedCommand(password);
        viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (NewPasswordView view : views) {
                view.showMessage(password);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void setLoading(boolean show) {
        // Each call queues a separate command; no earlier setLoading command is replaced.
        ShowProgressCommand command = new ShowProgressCommand(show);
        viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (NewPasswordView view : views) {
                view.setLoading(show);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showInfoDialog(Integer titleResId, Integer messageResId, int iconResId, Integer positiveResId,
            Integer negativeResId, String title, String message, Function0<Unit> onPositive, Function0<Unit> onNegative,
            Function0<Unit> onNeutral, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean cancelable) {
        // Thirteen arguments go into the command in the same order as the signature, and replay
        // passes them back in that order.
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(titleResId, messageResId, iconResId,
                positiveResId, negativeResId, title, message, onPositive, onNegative, onNeutral, onDismiss, onCancel,
                cancelable);
        viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (NewPasswordView view : views) {
                view.showInfoDialog(titleResId, messageResId, iconResId, positiveResId, negativeResId, title,
                        message, onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showBottomSheetWithArgs(int destinationId, boolean clearStack, boolean showBackground, NavDirections directions) {
        // Queued under onNavigate, like showDialog.
        NavigateWithOptionsCommand command = new NavigateWithOptionsCommand(destinationId, clearStack,
                showBackground, directions);
        viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (NewPasswordView view : views) {
                view.showBottomSheetWithArgs(destinationId, clearStack, showBackground, directions);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showScreen(int destinationId, boolean clearStack, boolean showBackground, NavDirections directions) {
        // Queued under onNavigateSlideTop, like showBottomSheet.
        NavigateSlideTopWithOptionsCommand command = new NavigateSlideTopWithOptionsCommand(destinationId,
                clearStack, showBackground, directions);
        viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (NewPasswordView view : views) {
                view.showScreen(destinationId, clearStack, showBackground, directions);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showAlert(NavDirections directions) {
        // Queued under onNavigateSlide.
        NavigateSlideCommand command = new NavigateSlideCommand(directions);
        viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (NewPasswordView view : views) {
                view.showAlert(directions);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showToastMessage(int messageResId, Integer actionResId) {
        // actionResId may be null and is stored as is.
        ShowSnackResIdCommand command = new ShowSnackResIdCommand(messageResId, actionResId);
        viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (NewPasswordView view : views) {
                view.showToastMessage(messageResId, actionResId);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showLoadingIndicator(boolean available) {
        // Unlike the other methods, the command created here is not removed by afterApply, so the
        // latest value is replayed on each attach.
        UiAvailabilityCommand command = new UiAvailabilityCommand(available);
        viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (NewPasswordView view : views) {
                view.showLoadingIndicator(available);
            }
            // With AddToEndSingleStrategy this afterApply call leaves the queue unchanged.
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void hideProgress() {
        // Queued under hideProgressView, separate from showProgressView; it does not remove a
        // pending show command.
        HideProgressViewCommand command = new HideProgressViewCommand();
        viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (NewPasswordView view : views) {
                view.hideProgress();
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showSnack(String message, ThemeMode theme) {
        // The stored message text and theme replay through showSnack, queued under the showSnack
        // tag like the other snack commands.
        ShowSnackTextCommand command = new ShowSnackTextCommand(message, theme);
        viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (NewPasswordView view : views) {
                view.showSnack(message, theme);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void closeScreen() {
        // Queued under onInternetConnectionError; if issued while detached, closeScreen runs when
        // a view attaches.
        InternetConnectionErrorCommand command = new InternetConnectionErrorCommand();
        viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (NewPasswordView view : views) {
                view.closeScreen();
            }
            viewCommands.afterApply(command);
        }
    }
}
