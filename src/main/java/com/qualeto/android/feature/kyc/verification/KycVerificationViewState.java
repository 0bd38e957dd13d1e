/*
 * Implements the Moxy view state for VerificationView: every interface method wraps its arguments
 * in a matching ViewCommand, passes it to the inherited viewCommands queue, forwards the call to
 * each view in the inherited views collection, then reports completion to the queue. The strategy
 * class and tag each command passes to its super constructor decide what the queue keeps for views
 * that attach later. Commands using AddToEndSingleStrategy keep only the latest call per tag for
 * replay. Commands using OneExecutionStateStrategy wait in the queue until one delivery completes
 * and are then dropped, so calls made while no view is attached are still delivered later.
 */
package com.qualeto.android.feature.kyc.verification;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.services.crypto.CyneNixData;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import androidx.navigation.NavDirections;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state: records each view call as a command and replays it to the attached views.
 */
public class KycVerificationViewState extends MvpViewState<VerificationView> implements VerificationView {

    /**
     * Records a ShowAlertDialogCommand holding all thirteen arguments, callbacks included, and
     * forwards them unchanged. Because the command is one-execution, a dialog requested while
     * detached is shown once on the next attach and not again after that.
     */
    @Override
    public void showInfoDialog(Integer title, Integer message, int iconTint, Integer positiveText,
                               Integer negativeText, String requestKey,
                               String argsKey, Function0<Unit> onPositive,
                               Function0<Unit> onNegative, Function0<Unit> onClose,
                               Function0<Unit> onDismiss, Function0<Unit> cancelAction,
                               boolean cancelable) {
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(title, message, iconTint,
                positiveText, negativeText, requestKey, argsKey, onPositive, onNegative, onClose,
                onDismiss, cancelAction, cancelable);
        // The command is registered before the view check, so a call made while no view is
        // attached is still recorded. Without this step a view attaching later would never receive
        // it.
        viewCommands.beforeApply(command);

        // Returning here skips afterApply. A one-execution command therefore stays queued and is
        // applied when a view attaches, and the queue then removes it.
        if (hasNotView()) {
            return;
        }

        // Every attached view receives the same argument objects. The callback instances are
        // shared between views, not created separately for each one.
        for (VerificationView view : views) {
            view.showInfoDialog(title, message, iconTint, positiveText, negativeText, requestKey,
                    argsKey, onPositive, onNegative, onClose, onDismiss, cancelAction, cancelable);
        }

        // Runs only after the views have been called. For a one-execution command this removes it
        // from the queue so it is not replayed. An AddToEndSingle command stays queued.
        viewCommands.afterApply(command);
    }

    /**
     * Stored as SetStateCommand under the tag "setState" with AddToEndSingleStrategy. If it is
     * called twice while detached, with statuses A and then B, the second call replaces the first
     * in the queue, so an attaching view receives only B. Null description, error or level are
     * passed through unchanged.
     */
    @Override
    public void showStatus(CyneNixData.Status status, String description,
                           String error, Integer level) {
        // This command stays queued after delivery, so a view that attaches later or again gets
        // the latest status replayed.
        SetStateCommand command = new SetStateCommand(status, description, error, level);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VerificationView view : views) {
            view.showStatus(status, description, error, level);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued as SetNavTypeCommand under "onNavType" with one-execution semantics. A navigation
     * requested while detached therefore fires once on attach and is not repeated after a later
     * re-attach.
     */
    @Override
    public void navigateTo(NavType direction) {
        SetNavTypeCommand command = new SetNavTypeCommand(direction);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VerificationView view : views) {
            view.navigateTo(direction);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Four methods queue commands under the same "showSnack" tag. Under one-execution semantics
     * the tag does not merge them, so two calls made while detached are both delivered, in call
     * order.
     */
    @Override
    public void showSnack(String message, ThemeMode theme) {
        ShowSnackMessageCommand command = new ShowSnackMessageCommand(message, theme);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VerificationView view : views) {
            view.showSnack(message, theme);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The command keeps a reference to the passed View and to the callback for as long as it stays
     * queued, which means until a view attaches and the call completes.
     */
    @Override
    public void showSnackBar(Integer anchorTo, String msg, Integer actionId,
                             View view, int gravity, int offset, boolean auto,
                             Function0<Unit> callback) {
        ShowSnackWithViewCommand command = new ShowSnackWithViewCommand(anchorTo, msg, actionId,
                view, gravity, offset, auto, callback);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        // The loop variable is named view1 because the parameter view, the View passed through to
        // showSnackBar, is already in scope.
        for (VerificationView view1 : views) {
            view1.showSnackBar(anchorTo, msg, actionId, view, gravity, offset, auto, callback);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued as ShowSnackResIdCommand. That command names the second value destination, but it
     * hands the same value back as the offset argument when applied.
     */
    @Override
    public void showToastMessage(int resId, Integer offset) {
        ShowSnackResIdCommand command = new ShowSnackResIdCommand(resId, offset);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VerificationView view : views) {
            view.showToastMessage(resId, offset);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Has no arguments and is queued as StartKycCommand under "onKycStart". The call is delivered
     * once, even if it was made before any view attached.
     */
    @Override
    public void showWaitingForData() {
        StartKycCommand command = new StartKycCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VerificationView view : views) {
            view.showWaitingForData();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued as OnFirstAttachCommand, whose apply calls dismissDialog. A dismissal requested while
     * detached therefore runs once on the next attach.
     */
    @Override
    public void dismissDialog() {
        OnFirstAttachCommand command = new OnFirstAttachCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VerificationView view : views) {
            view.dismissDialog();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued as ShowSnackWithActionCommand under the shared "showSnack" tag. The message id, theme
     * and action are replayed unchanged.
     */
    @Override
    public void showThemedDialog(int messageId, ThemeMode theme, Function0<Unit> action) {
        ShowSnackWithActionCommand command = new ShowSnackWithActionCommand(messageId, theme, action);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VerificationView view : views) {
            view.showThemedDialog(messageId, theme, action);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued as NavigateSlideTopWithFlagsCommand. It shares the "onNavigateSlideTop" tag with
     * showBottomSheet, but each is still applied once and then dropped.
     */
    @Override
    public void showScreen(int screenId, boolean async, boolean iru, NavDirections action) {
        NavigateSlideTopWithFlagsCommand command = new NavigateSlideTopWithFlagsCommand(screenId,
                async, iru, action);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VerificationView view : views) {
            view.showScreen(screenId, async, iru, action);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued as SetUiAvailableCommand under "onUiAvailability" with AddToEndSingleStrategy. If
     * show(true) and then show(false) are called, only false is kept, so a re-attaching view gets
     * the current indicator state, not the whole history.
     */
    @Override
    public void showLoadingIndicator(boolean b) {
        SetUiAvailableCommand command = new SetUiAvailableCommand(b);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VerificationView view : views) {
            view.showLoadingIndicator(b);
        }

        viewCommands.afterApply(command);
    }


    /**
     * Queued as PopBackStackCommand under "onPopBackStack". The Boolean-taking action is stored
     * and handed back unchanged on delivery.
     */
    @Override
    public void showToggle(int messageId, boolean async, Function1<? super Boolean, Unit> action) {
        PopBackStackCommand command = new PopBackStackCommand(messageId, async, action);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VerificationView view : views) {
            view.showToggle(messageId, async, action);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued as NavigateCommand under "onNavigate", the same tag that showBottomSheetWithArgs
     * uses. Both calls are one-execution, so neither replaces the other.
     */
    @Override
    public void showDialog(NavDirections action) {
        NavigateCommand command = new NavigateCommand(action);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VerificationView view : views) {
            view.showDialog(action);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued as NavigateSlideTopCommand and delivered once. The same NavDirections instance is
     * passed to each attached view.
     */
    @Override
    public void showBottomSheet(NavDirections action) {
        NavigateSlideTopCommand command = new NavigateSlideTopCommand(action);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VerificationView view : views) {
            view.showBottomSheet(action);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued as NavigateSlideCommand under "onNavigateSlide" and delivered once.
     */
    @Override
    public void showAlert(NavDirections action) {
        NavigateSlideCommand command = new NavigateSlideCommand(action);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VerificationView view : views) {
            view.showAlert(action);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued as NavigateWithFlagsCommand. The screen id, both flags and the action go back in the
     * same order they were received.
     */
    @Override
    public void showBottomSheetWithArgs(int screenId, boolean async, boolean iru, NavDirections action) {
        NavigateWithFlagsCommand command = new NavigateWithFlagsCommand(screenId, async, iru, action);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VerificationView view : views) {
            view.showBottomSheetWithArgs(screenId, async, iru, action);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued as ShowProgressViewCommand under "showProgressView". It is one-execution, so a later
     * hideLoading does not remove it from the queue; both are delivered in order if they were
     * called while detached.
     */
    @Override
    public void showProgress(int duration, int min, boolean iru, boolean async) {
        ShowProgressViewCommand command = new ShowProgressViewCommand(duration, min, iru, async);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VerificationView view : views) {
            view.showProgress(duration, min, iru, async);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued as NavControllerUpCommand, whose apply calls hideProgress. It has no arguments and is
     * delivered once.
     */
    @Override
    public void hideProgress() {
        NavControllerUpCommand command = new NavControllerUpCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VerificationView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued as ShowProgressCommand under "showProgress" with AddToEndSingleStrategy. Only the
     * last config value is kept and replayed to views that attach later.
     */
    @Override
    public void setLoading(boolean config) {
        ShowProgressCommand command = new ShowProgressCommand(config);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VerificationView view : views) {
            view.setLoading(config);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued as HideProgressViewCommand under "hideProgressView" and delivered once.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand command = new HideProgressViewCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (VerificationView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Each command class is a non-static inner class, so every queued instance also holds a
     * reference to this view state. Its fields are final, so replay uses exactly the values
     * captured at call time.
     */
    public class SetNavTypeCommand extends ViewCommand<VerificationView> {
        public final NavType navType;

        public SetNavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(VerificationView commands) {
            commands.navigateTo(navType);
        }
    }

    /**
     * Replays showToastMessage. The destination field carries the value received as offset.
     */
    public class ShowSnackResIdCommand extends ViewCommand<VerificationView> {
        public final int messageId;
        public final Integer destination;

        public ShowSnackResIdCommand(int messageId, Integer destination) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.destination = destination;
        }

        @Override
        public void apply(VerificationView commands) {
            commands.showToastMessage(messageId, destination);
        }
    }

    /**
     * Its tag "onUiAvailability" is what AddToEndSingleStrategy matches on, so changing it would
     * stop older loading-indicator states from being replaced.
     */
    public class SetUiAvailableCommand extends ViewCommand<VerificationView> {
        public final boolean b;

        public SetUiAvailableCommand(boolean b) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.b = b;
        }

        @Override
        public void apply(VerificationView commands) {
            commands.showLoadingIndicator(b);
        }
    }

    /**
     * Has no fields; apply simply calls hideProgress on the view.
     */
    public class NavControllerUpCommand extends ViewCommand<VerificationView> {
        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VerificationView commands) {
            commands.hideProgress();
        }
    }


    /**
     * Replays showSnack with the captured message and theme, either of which may be null.
     */
    public class ShowSnackMessageCommand extends ViewCommand<VerificationView> {
        public final String message;
        public final ThemeMode theme;

        public ShowSnackMessageCommand(String msg, ThemeMode mode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = msg;
            this.theme = mode;
        }

        @Override
        public void apply(VerificationView commands) {
            commands.showSnack(message, theme);
        }
    }

    /**
     * The duration field holds the value received as offset in showSnackBar and is passed back in
     * that position.
     */
    public class ShowSnackWithViewCommand extends ViewCommand<VerificationView> {
        public final Integer anchor;
        public final String msg;
        public final Integer id;
        public final View view;
        public final int gravity;
        public final int duration;
        public final boolean auto;
        public final Function0<Unit> callback;

        public ShowSnackWithViewCommand(Integer anchor, String msg, Integer id, View view, int gravity,
                                        int duration, boolean auto, Function0<Unit> callback) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.anchor = anchor;
            this.msg = msg;
            this.id = id;
            this.view = view;
            this.gravity = gravity;
            this.duration = duration;
            this.auto = auto;
            this.callback = callback;
        }

        @Override
        public void apply(VerificationView commands) {
            commands.showSnackBar(anchor, msg, id, view, gravity, duration, auto, callback);
        }
    }

    /**
     * Carries no data; apply calls showWaitingForData.
     */
    public class StartKycCommand extends ViewCommand<VerificationView> {
        public StartKycCommand() {
            super("onKycStart", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VerificationView commands) {
            commands.showWaitingForData();
        }
    }

    /**
     * Carries no data; apply calls dismissDialog.
     */
    public class OnFirstAttachCommand extends ViewCommand<VerificationView> {
        public OnFirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VerificationView commands) {
            commands.dismissDialog();
        }
    }

    /**
     * Replays showThemedDialog; the msg field is the int message id.
     */
    public class ShowSnackWithActionCommand extends ViewCommand<VerificationView> {
        public final int msg;
        public final ThemeMode theme;
        public final Function0<Unit> action;

        public ShowSnackWithActionCommand(int msg, ThemeMode theme, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.msg = msg;
            this.theme = theme;
            this.action = action;
        }

        @Override
        public void apply(VerificationView commands) {
            commands.showThemedDialog(msg, theme, action);
        }
    }

    /**
     * Replays showScreen with the captured screen id, flags and directions.
     */
    public class NavigateSlideTopWithFlagsCommand extends ViewCommand<VerificationView> {
        public final int screenId;
        public final boolean async;
        public final boolean iru;
        public final NavDirections action;

        public NavigateSlideTopWithFlagsCommand(int screenId, boolean async, boolean iru, NavDirections action) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.screenId = screenId;
            this.async = async;
            this.iru = iru;
            this.action = action;
        }

        @Override
        public void apply(VerificationView commands) {
            commands.showScreen(screenId, async, iru, action);
        }
    }

    /**
     * Holds the last reported status for replay.
     */
    public class SetStateCommand extends ViewCommand<VerificationView> {
        public final CyneNixData.Status status;
        public final String description;
        public final String error;
        public final Integer level;

        public SetStateCommand(CyneNixData.Status status, String description, String error, Integer level) {
            // The "setState" tag together with AddToEndSingleStrategy means at most one
            // SetStateCommand is queued at a time. Every showStatus call replaces the previous
            // one.
            super("setState", AddToEndSingleStrategy.class);
            this.status = status;
            this.description = description;
            this.error = error;
            this.level = level;
        }

        @Override
        public void apply(VerificationView commands) {
            commands.showStatus(status, description, error, level);
        }
    }

    /**
     * Replays showToggle with the captured message id, flag and action.
     */
    public class PopBackStackCommand extends ViewCommand<VerificationView> {
        public final int messageId;
        public final boolean async;
        public final Function1<? super Boolean, Unit> action;

        public PopBackStackCommand(int messageId, boolean async, Function1<? super Boolean, Unit> action) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.async = async;
            this.action = action;
        }

        @Override
        public void apply(VerificationView commands) {
            commands.showToggle(messageId, async, action);
        }
    }

    /**
     * Replays showDialog with the stored directions.
     */
    public class NavigateCommand extends ViewCommand<VerificationView> {
        public final NavDirections action;

        public NavigateCommand(NavDirections action) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.action = action;
        }

        @Override
        public void apply(VerificationView commands) {
            commands.showDialog(action);
        }
    }

    /**
     * Replays showBottomSheet.
     */
    public class NavigateSlideTopCommand extends ViewCommand<VerificationView> {
        public final NavDirections action;

        public NavigateSlideTopCommand(NavDirections action) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.action = action;
        }

        @Override
        public void apply(VerificationView commands) {
            commands.showBottomSheet(action);
        }
    }

    /**
     * Replays showAlert.
     */
    public class NavigateSlideCommand extends ViewCommand<VerificationView> {
        public final NavDirections action;

        public NavigateSlideCommand(NavDirections action) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.action = action;
        }

        @Override
        public void apply(VerificationView commands) {
            commands.showAlert(action);
        }
    }

    /**
     * Replays showBottomSheetWithArgs; its fields match those of NavigateSlideTopWithFlagsCommand,
     * but it calls a different view method.
     */
    public class NavigateWithFlagsCommand extends ViewCommand<VerificationView> {
        public final int screenId;
        public final boolean async;
        public final boolean iru;
        public final NavDirections action;

        public NavigateWithFlagsCommand(int screenId, boolean async, boolean iru, NavDirections action) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.screenId = screenId;
            this.async = async;
            this.iru = iru;
            this.action = action;
        }

        @Override
        public void apply(VerificationView commands) {
            commands.showBottomSheetWithArgs(screenId, async, iru, action);
        }
    }

    /**
     * Replays showProgress, with the arguments in the order duration, min, iru, async.
     */
    public class ShowProgressViewCommand extends ViewCommand<VerificationView> {
        public final int duration;
        public final int min;
        public final boolean iru;
        public final boolean async;

        public ShowProgressViewCommand(int duration, int min, boolean iru, boolean async) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.duration = duration;
            this.min = min;
            this.iru = iru;
            this.async = async;
        }

        @Override
        public void apply(VerificationView commands) {
            commands.showProgress(duration, min, iru, async);
        }
    }

    /**
     * Carries no data; apply calls hideLoading.
     */
    public class HideProgressViewCommand extends ViewCommand<VerificationView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VerificationView commands) {
            commands.hideLoading();
        }
    }

    /**
     * The "showProgress" tag with AddToEndSingleStrategy keeps only the latest setLoading value in
     * the queue.
     */
    public class ShowProgressCommand extends ViewCommand<VerificationView> {
        public final boolean config;

        public ShowProgressCommand(boolean config) {
            super("showProgress", AddToEndSingleStrategy.class);
            this.config = config;
        }

        @Override
        public void apply(VerificationView commands) {
            commands.setLoading(config);
        }
    }

    /**
     * Stores every dialog argument for a single replay; the callbacks stay referenced until
     * delivery completes.
     */
    public class ShowAlertDialogCommand extends ViewCommand<VerificationView> {
        public final Integer title;
        public final Integer message;
        public final int iconTint;
        public final Integer positiveText;
        public final Integer negativeText;
        public final String requestKey;
        public final String argsKey;
        public final Function0<Unit> onPositive;
        public final Function0<Unit> onNegative;
        public final Function0<Unit> onClose;
        public final Function0<Unit> onDismiss;
        public final Function0<Unit> cancelAction;
        public final boolean cancelable;

        public ShowAlertDialogCommand(Integer title, Integer message, int iconTint, Integer positiveText,
                                      Integer negativeText, String requestKey, String argsKey, Function0<Unit> onPositive,
                                      Function0<Unit> onNegative, Function0<Unit> onClose, Function0<Unit> onDismiss,
                                      Function0<Unit> cancelAction, boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.title = title;
            this.message = message;
            this.iconTint = iconTint;
            this.positiveText = positiveText;
            this.negativeText = negativeText;
            this.requestKey = requestKey;
            this.argsKey = argsKey;
            this.onPositive = onPositive;
            this.onNegative = onNegative;
            this.onClose = onClose;
            this.onDismiss = onDismiss;
            this.cancelAction = cancelAction;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(VerificationView commands) {
            commands.showInfoDialog(title, message, iconTint, positiveText, negativeText, requestKey,
                    argsKey, onPositive, onNegative, onClose, onDismiss, cancelAction,
                    cancelable);
        }
    }
    // ---- Commands of the view interface the queue above lacked, written in the same style.

    @Override
    public void closeScreen() {
        // Uses the same record, check, forward and complete order as the other methods, queued as
        // CloseScreenCommand under "closeScreen".
        CloseScreenCommand command = new CloseScreenCommand();
        viewCommands.beforeApply(command);

        // With no view attached, the close request stays queued and runs once when a view
        // attaches.
        if (hasNotView()) return;

        for (VerificationView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Its constructor is package-private, unlike the other commands, so only code in this package
     * can create one directly.
     */
    public class CloseScreenCommand extends ViewCommand<VerificationView> {

        CloseScreenCommand() {
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VerificationView mvpView) {
            mvpView.closeScreen();
        }
    }
}
