/*
 * Records every SylaVelView call as a Moxy command so that views attaching later still get the
 * calls they missed. Each public method packs its arguments into a command and passes it to
 * viewCommands.beforeApply. It returns early when no view is attached; otherwise it makes the same
 * call on every attached view and then calls afterApply. Each command's strategy decides what
 * stays queued: the four data or visibility commands keep only their latest instance, and the rest
 * are dropped once they have run. The commands are inner classes whose apply method replays the
 * stored arguments on one view.
 */
package com.qualeto.android.feature.family.office.fragment;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import androidx.navigation.NavDirections;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state for SylaVelView. Each call becomes a command that is queued under its
 * strategy, sent to every attached view, and then handed back to the strategy. Commands still in
 * the queue are replayed to a view when it attaches.
 */
public class SylaVelViewState extends MvpViewState<SylaVelView> implements SylaVelView {
    /**
     * The client list is kept for replay. SetDataCommand uses AddToEndSingleStrategy, so only the
     * newest list stays queued and a view that attaches later receives just that one.
     */
    @Override
    public void showClients(List<?> data) {
        // The command captures the list reference itself, not a copy. Changes made to the list
        // after this call show up when the command is replayed.
        SylaVelViewState.SetDataCommand command = new SylaVelViewState.SetDataCommand(data);
        // beforeApply must run before the early return below. That is what puts the command in the
        // queue when no view exists, so a later attach can replay it.
        this.viewCommands.beforeApply(command);
        // With no attached view, afterApply is skipped and the command stays queued. For example,
        // showClients(a) and then showClients(b) while detached leave only b's command, because of
        // the single strategy, and the next attaching view gets showClients(b) once.
        if(this.hasNotView()) return;
        // The call goes straight to each attached view, not through the command's apply. Two
        // attached views each receive the same list object.
        for (SylaVelView view : this.views) view.showClients(data);
        // afterApply runs only after every view has been called. For this strategy it keeps the
        // command, so a view that attaches later still gets the latest list.
        this.viewCommands.afterApply(command);
    }

    /**
     * Visibility is replayable. ShowProgressVisibleCommand uses AddToEndSingleStrategy, so a
     * detached sequence of true then false leaves only false to be applied on attach.
     */
    @Override
    public void showProgress(boolean show) {
        // The command type differs from the four-argument showProgress overload. The two overloads
        // are queued under separate strategies even though their tag string matches.
        SylaVelViewState.ShowProgressVisibleCommand command = new SylaVelViewState.ShowProgressVisibleCommand(show);
        this.viewCommands.beforeApply(command);
        // Returning here leaves the queued command in place for the next view to attach.
        if(this.hasNotView()) return;
        for (SylaVelView view : this.views) view.showProgress(show);
        this.viewCommands.afterApply(command);
    }

    /**
     * Backed by LoadFailedVisibilityCommand under AddToEndSingleStrategy, so only the last
     * visibility flag set while detached is replayed.
     */
    @Override
    public void showEmptyState(boolean visible) {
        SylaVelViewState.LoadFailedVisibilityCommand command = new SylaVelViewState.LoadFailedVisibilityCommand(visible);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) return;
        for (SylaVelView view : this.views) view.showEmptyState(visible);
        this.viewCommands.afterApply(command);
    }

    /**
     * Forwards popUpTo, inclusive and the Boolean callback unchanged. Under
     * OneExecutionStateStrategy the command runs once, either immediately or on the next attach,
     * and is then removed.
     */
    @Override
    public void showToggle(int popUpTo, boolean inclusive, Function1<? super Boolean, Unit> block) {
        // The command keeps a reference to block until the strategy removes it from the queue.
        SylaVelViewState.PopBackStackCommand command = new SylaVelViewState.PopBackStackCommand(popUpTo, inclusive, block);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) return;
        for (SylaVelView view : this.views) view.showToggle(popUpTo, inclusive, block);
        this.viewCommands.afterApply(command);
    }

    /**
     * A snack sent while detached is queued once and shown to the first view that attaches.
     * Afterwards it is removed, so re-attaching does not show it again.
     */
    @Override
    public void showSnack(String text, ThemeMode style) {
        SylaVelViewState.ShowSnackTextCommand command = new SylaVelViewState.ShowSnackTextCommand(text, style);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) return;
        for (SylaVelView view : this.views) view.showSnack(text, style);
        this.viewCommands.afterApply(command);
    }

    /**
     * The NavDirections object is held in the command and handed to showDialog on each attached
     * view, or replayed once on the next attach.
     */
    @Override
    public void showDialog(NavDirections dialog) {
        SylaVelViewState.NavigateCommand command = new SylaVelViewState.NavigateCommand(dialog);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) return;
        for (SylaVelView view : this.views) view.showDialog(dialog);
        this.viewCommands.afterApply(command);
    }

    /**
     * Takes no arguments. The command only records that the error happened, so a detached error is
     * still reported once when a view attaches.
     */
    @Override
    public void onInternetConnectionError() {
        SylaVelViewState.InternetErrorCommand command = new SylaVelViewState.InternetErrorCommand();
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) return;
        for (SylaVelView view : this.views) view.onInternetConnectionError();
        this.viewCommands.afterApply(command);
    }

    /**
     * Passes the NavType through unchanged. Navigation runs once per command, so replaying it on a
     * later attach does not navigate twice.
     */
    @Override
    public void navigateTo(NavType screen) {
        SylaVelViewState.NavTypeCommand command = new SylaVelViewState.NavTypeCommand(screen);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) return;
        for (SylaVelView view : this.views) view.navigateTo(screen);
        this.viewCommands.afterApply(command);
    }

    /**
     * Wraps the alert directions in NavigateSlideCommand, which has one execution, just as the
     * other navigation calls in this class do.
     */
    @Override
    public void showAlert(NavDirections alert) {
        SylaVelViewState.NavigateSlideCommand command = new SylaVelViewState.NavigateSlideCommand(alert);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) return;
        for (SylaVelView view : this.views) view.showAlert(alert);
        this.viewCommands.afterApply(command);
    }

    /**
     * All four navigation arguments are captured together, so a replay uses exactly the values
     * given here.
     */
    @Override
    public void showScreen(int destinationId, boolean inclusive, boolean saveState, NavDirections directions) {
        SylaVelViewState.NavigateSlideTopOptionsCommand command = new SylaVelViewState.NavigateSlideTopOptionsCommand(destinationId, inclusive, saveState, directions);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) return;
        for (SylaVelView view : this.views) view.showScreen(destinationId, inclusive, saveState, directions);
        this.viewCommands.afterApply(command);
    }

    /**
     * Uses NavigateOptionsCommand, which stores the same four fields as the showScreen command but
     * calls showBottomSheerWithArgs when applied.
     */
    @Override
    public void showBottomSheerWithArgs(int destinationId, boolean inclusive, boolean saveState, NavDirections directions) {
        SylaVelViewState.NavigateOptionsCommand command = new SylaVelViewState.NavigateOptionsCommand(destinationId, inclusive, saveState, directions);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) return;
        for (SylaVelView view : this.views) view.showBottomSheerWithArgs(destinationId, inclusive, saveState, directions);
        this.viewCommands.afterApply(command);
    }

    /**
     * A resource id plus a nullable Integer argument. A null args value is stored and forwarded as
     * null, with no check here.
     */
    @Override
    public void showToastMessage(int resId, Integer args) {
        SylaVelViewState.ShowSnackMessageCommand command = new SylaVelViewState.ShowSnackMessageCommand(resId, args);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) return;
        for (SylaVelView view : this.views) view.showToastMessage(resId, args);
        this.viewCommands.afterApply(command);
    }

    /**
     * Every argument is kept in the command, including the anchor View and the action callback.
     * Both stay referenced while the command waits in the queue for a view.
     */
    @Override
    public void showSnackBar(Integer messageRes, String messageText, Integer messageArgs, View anchor, int length, int anchorGravity, boolean dynamicAnchorPosition, Function0<Unit> action) {
        // Nullable Integer and String fields are passed through as given. Choosing between
        // messageRes and messageText is left to the view.
        SylaVelViewState.ShowSnackViewCommand command = new SylaVelViewState.ShowSnackViewCommand(messageRes, messageText, messageArgs, anchor, length, anchorGravity, dynamicAnchorPosition, action);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) return;
        for (SylaVelView view : this.views) view.showSnackBar(messageRes, messageText, messageArgs, anchor, length, anchorGravity, dynamicAnchorPosition, action);
        this.viewCommands.afterApply(command);
    }

    /**
     * The close request is queued with one execution. If no view is attached, the first view to
     * attach receives closeScreen once.
     */
    @Override
    public void closeScreen() {
        SylaVelViewState.ControlCommand command = new SylaVelViewState.ControlCommand();
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) return;
        for (SylaVelView view : this.views) view.closeScreen();
        this.viewCommands.afterApply(command);
    }

    /**
     * Thirteen arguments, five of them callbacks, are captured and forwarded in the same order.
     * Argument order must match ShowAlertDialogCommand's constructor and apply.
     */
    @Override
    public void showInfoDialog(Integer title, Integer message, int style, Integer positiveTitle, Integer negativeTitle, String dynamicTitle, String dynamicNegativeTitle, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> cancelAction, Function0<Unit> dismissAction, Function0<Unit> updateAction, boolean outSideClickDismissible) {
        SylaVelViewState.ShowAlertDialogCommand command = new SylaVelViewState.ShowAlertDialogCommand(title, message, style, positiveTitle, negativeTitle, dynamicTitle, dynamicNegativeTitle, positiveAction, negativeAction, cancelAction, dismissAction, updateAction, outSideClickDismissible);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) return;
        for (SylaVelView view : this.views) view.showInfoDialog(title, message, style, positiveTitle, negativeTitle, dynamicTitle, dynamicNegativeTitle, positiveAction, negativeAction, cancelAction, dismissAction, updateAction, outSideClickDismissible);
        this.viewCommands.afterApply(command);
    }

    /**
     * Wraps the directions in NavigateSlideTopCommand, which shares its tag with the command used
     * by showScreen but is a separate class.
     */
    @Override
    public void showBottomSheet(NavDirections directions) {
        SylaVelViewState.NavigateSlideTopCommand command = new SylaVelViewState.NavigateSlideTopCommand(directions);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) return;
        for (SylaVelView view : this.views) view.showBottomSheet(directions);
        this.viewCommands.afterApply(command);
    }

    /**
     * Backed by a command that stores resId under the field name messageRes. It is forwarded to
     * showThemedDialog once.
     */
    @Override
    public void showThemedDialog(int resId, ThemeMode style, Function0<Unit> block) {
        SylaVelViewState.ShowSnackActionCommand command = new SylaVelViewState.ShowSnackActionCommand(resId, style, block);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) return;
        for (SylaVelView view : this.views) view.showThemedDialog(resId, style, block);
        this.viewCommands.afterApply(command);
    }

    /**
     * This overload is queued once and then dropped, unlike showProgress(boolean), whose latest
     * value is kept for replay.
     */
    @Override
    public void showProgress(int messageId, int color, boolean accent, boolean isTrack) {
        SylaVelViewState.ShowProgressRangeCommand command = new SylaVelViewState.ShowProgressRangeCommand(messageId, color, accent, isTrack);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) return;
        for (SylaVelView view : this.views) view.showProgress(messageId, color, accent, isTrack);
        this.viewCommands.afterApply(command);
    }

    /**
     * Backed by UiAvailabilityCommand under AddToEndSingleStrategy, so the last visibility flag is
     * replayed to a newly attached view.
     */
    @Override
    public void showLoadingIndicator(boolean visible) {
        // The visible argument is stored in the command's enable field and passed back unchanged
        // when the command is applied.
        SylaVelViewState.UiAvailabilityCommand command = new SylaVelViewState.UiAvailabilityCommand(visible);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) return;
        for (SylaVelView view : this.views) view.showLoadingIndicator(visible);
        this.viewCommands.afterApply(command);
    }

    /**
     * The first-attach callback itself goes through the command queue. If no view exists yet, it
     * is delivered once to the first view that attaches.
     */
    @Override
    public void onFirstViewAttach() {
        SylaVelViewState.FirstAttachCommand command = new SylaVelViewState.FirstAttachCommand();
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) return;
        for (SylaVelView view : this.views) view.onFirstViewAttach();
        this.viewCommands.afterApply(command);
    }

    /**
     * A parameterless command with one execution. Calls made while detached are queued, each
     * delivered once on attach, then removed.
     */
    @Override
    public void hideLoading() {
        SylaVelViewState.HideProgressCommand command = new SylaVelViewState.HideProgressCommand();
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) return;
        for (SylaVelView view : this.views) view.hideLoading();
        this.viewCommands.afterApply(command);
    }

    /**
     * Inner, not static, so each instance also holds a reference to the enclosing view state.
     */
    public class SetDataCommand extends ViewCommand<SylaVelView> {

        public final List<?> data;

        public SetDataCommand(List<?> data) {
            // The tag is setData and the strategy is AddToEndSingleStrategy, which makes this
            // command replayable and keeps only the latest instance queued.
            super("setData", AddToEndSingleStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(SylaVelView view) {
            // Replays the captured list through showClients, the method that created this command.
            view.showClients(this.data);
        }
    }

    public class ShowProgressVisibleCommand extends ViewCommand<SylaVelView> {

        public final boolean show;

        public ShowProgressVisibleCommand(boolean show) {
            // This tag string is also passed by ShowProgressRangeCommand, but the two classes use
            // different strategies.
            super("showProgressView", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(SylaVelView view) {
            view.showProgress(this.show);
        }
    }

    public class LoadFailedVisibilityCommand extends ViewCommand<SylaVelView> {

        public final boolean visible;

        public LoadFailedVisibilityCommand(boolean visible) {
            // Applied through showEmptyState, not a method matching the tag name.
            super("onFailedToLoadVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SylaVelView view) {
            view.showEmptyState(this.visible);
        }
    }

    public class PopBackStackCommand extends ViewCommand<SylaVelView> {

        public final int popUpTo;
        public final boolean inclusive;
        public final Function1<? super Boolean, Unit> block;

        public PopBackStackCommand(int popUpTo, boolean inclusive, Function1<? super Boolean, Unit> block) {
            // OneExecutionStateStrategy removes this command after it has been applied once.
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.popUpTo = popUpTo;
            this.inclusive = inclusive;
            this.block = block;
        }

        @Override
        public void apply(SylaVelView view) {
            // The captured arguments are replayed through showToggle.
            view.showToggle(this.popUpTo, this.inclusive, this.block);
        }
    }

    public class ShowSnackTextCommand extends ViewCommand<SylaVelView> {

        public final String text;
        public final ThemeMode style;

        public ShowSnackTextCommand(String text, ThemeMode style) {
            // Several commands in this class pass the tag showSnack. Each is still its own class
            // and calls its own view method.
            super("showSnack", OneExecutionStateStrategy.class);
            this.text = text;
            this.style = style;
        }

        @Override
        public void apply(SylaVelView view) {
            view.showSnack(this.text, this.style);
        }
    }

    public class InternetErrorCommand extends ViewCommand<SylaVelView> {

        public InternetErrorCommand() {
            // Holds no data; its presence in the queue is the whole message.
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SylaVelView view) {
            view.onInternetConnectionError();
        }
    }

    public class NavigateCommand extends ViewCommand<SylaVelView> {

        public final NavDirections dialog;

        public NavigateCommand(NavDirections dialog) {
            // The onNavigate tag is also passed by NavigateOptionsCommand. This command calls
            // showDialog with its single directions field.
            super("onNavigate", OneExecutionStateStrategy.class);
            this.dialog = dialog;
        }

        @Override
        public void apply(SylaVelView view) {
            view.showDialog(this.dialog);
        }
    }

    public class NavTypeCommand extends ViewCommand<SylaVelView> {

        public final NavType screen;

        public NavTypeCommand(NavType screen) {
            // Runs once and is then removed, so a navigation is never replayed to a view that
            // attaches later.
            super("onNavType", OneExecutionStateStrategy.class);
            this.screen = screen;
        }

        @Override
        public void apply(SylaVelView view) {
            view.navigateTo(this.screen);
        }
    }

    public class NavigateSlideCommand extends ViewCommand<SylaVelView> {

        public final NavDirections alert;

        public NavigateSlideCommand(NavDirections alert) {
            // Applied through showAlert with the stored directions.
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.alert = alert;
        }

        @Override
        public void apply(SylaVelView view) {
            view.showAlert(this.alert);
        }
    }

    public class NavigateSlideTopOptionsCommand extends ViewCommand<SylaVelView> {

        public final int destinationId;
        public final boolean inclusive;
        public final boolean saveState;
        public final NavDirections directions;

        public NavigateSlideTopOptionsCommand(int destinationId, boolean inclusive, boolean saveState, NavDirections directions) {
            // Shares the onNavigateSlideTop tag with NavigateSlideTopCommand but carries the
            // four-argument options form applied through showScreen.
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.inclusive = inclusive;
            this.saveState = saveState;
            this.directions = directions;
        }

        @Override
        public void apply(SylaVelView view) {
            view.showScreen(this.destinationId, this.inclusive, this.saveState, this.directions);
        }
    }

    public class NavigateOptionsCommand extends ViewCommand<SylaVelView> {

        public final int destinationId;
        public final boolean inclusive;
        public final boolean saveState;
        public final NavDirections directions;

        public NavigateOptionsCommand(int destinationId, boolean inclusive, boolean saveState, NavDirections directions) {
            // Applied through showBottomSheerWithArgs, in the same field order as the outer
            // method's parameters.
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.inclusive = inclusive;
            this.saveState = saveState;
            this.directions = directions;
        }

        @Override
        public void apply(SylaVelView view) {
            view.showBottomSheerWithArgs(this.destinationId, this.inclusive, this.saveState, this.directions);
        }
    }

    public class ShowSnackMessageCommand extends ViewCommand<SylaVelView> {

        public final int messageRes;
        public final Integer messageArgs;

        public ShowSnackMessageCommand(int messageRes, Integer messageArgs) {
            // Stores an int resource and a nullable Integer, and calls showToastMessage when
            // applied.
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.messageArgs = messageArgs;
        }

        @Override
        public void apply(SylaVelView view) {
            view.showToastMessage(this.messageRes, this.messageArgs);
        }
    }

    public class NavigateSlideTopCommand extends ViewCommand<SylaVelView> {

        public final NavDirections directions;

        public NavigateSlideTopCommand(NavDirections directions) {
            // The single-directions command, applied through showBottomSheet.
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(SylaVelView view) {
            view.showBottomSheet(this.directions);
        }
    }

    public class ShowSnackActionCommand extends ViewCommand<SylaVelView> {

        public final int messageRes;
        public final ThemeMode style;
        public final Function0<Unit> block;

        public ShowSnackActionCommand(int messageRes, ThemeMode style, Function0<Unit> block) {
            // The stored messageRes, style and block go to showThemedDialog in that order.
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.style = style;
            this.block = block;
        }

        @Override
        public void apply(SylaVelView view) {
            view.showThemedDialog(this.messageRes, this.style, this.block);
        }
    }

    public class ShowAlertDialogCommand extends ViewCommand<SylaVelView> {

        public final Integer title;
        public final Integer message;
        public final int style;
        public final Integer positiveTitle;
        public final Integer negativeTitle;
        public final String dynamicTitle;
        public final String dynamicNegativeTitle;
        public final Function0<Unit> positiveAction;
        public final Function0<Unit> negativeAction;
        public final Function0<Unit> cancelAction;
        public final Function0<Unit> dismissAction;
        public final Function0<Unit> updateAction;
        public final boolean outSideClickDismissible;

        public ShowAlertDialogCommand(Integer title, Integer message, int style, Integer positiveTitle, Integer negativeTitle, String dynamicTitle, String dynamicNegativeTitle, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> cancelAction, Function0<Unit> dismissAction, Function0<Unit> updateAction, boolean outSideClickDismissible) {
            // One execution. The dialog is shown once for each call, either immediately or on the
            // next attach.
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.title = title;
            this.message = message;
            this.style = style;
            this.positiveTitle = positiveTitle;
            this.negativeTitle = negativeTitle;
            this.dynamicTitle = dynamicTitle;
            this.dynamicNegativeTitle = dynamicNegativeTitle;
            this.positiveAction = positiveAction;
            this.negativeAction = negativeAction;
            this.cancelAction = cancelAction;
            this.dismissAction = dismissAction;
            this.updateAction = updateAction;
            this.outSideClickDismissible = outSideClickDismissible;
        }

        @Override
        public void apply(SylaVelView view) {
            // Arguments are replayed in constructor order. Adding a parameter to showInfoDialog
            // requires matching changes here, in the field list and in the outer method.
            view.showInfoDialog(this.title, this.message, this.style, this.positiveTitle, this.negativeTitle, this.dynamicTitle, this.dynamicNegativeTitle, this.positiveAction, this.negativeAction, this.cancelAction, this.dismissAction, this.updateAction, this.outSideClickDismissible);
        }
    }

    public class FirstAttachCommand extends ViewCommand<SylaVelView> {

        public FirstAttachCommand() {
            // Delivered through the queue like any other command and removed after one run.
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SylaVelView view) {
            view.onFirstViewAttach();
        }
    }

    public class ShowSnackViewCommand extends ViewCommand<SylaVelView> {

        public final Integer messageRes;
        public final String messageText;
        public final Integer messageArgs;
        public final View anchor;
        public final int length;
        public final int anchorGravity;
        public final boolean dynamicAnchorPosition;
        public final Function0<Unit> action;

        public ShowSnackViewCommand(Integer messageRes, String messageText, Integer messageArgs, View anchor, int length, int anchorGravity, boolean dynamicAnchorPosition, Function0<Unit> action) {
            // Fields mirror showSnackBar's parameters in order. The anchor View stays referenced
            // until the command is removed.
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.messageText = messageText;
            this.messageArgs = messageArgs;
            this.anchor = anchor;
            this.length = length;
            this.anchorGravity = anchorGravity;
            this.dynamicAnchorPosition = dynamicAnchorPosition;
            this.action = action;
        }

        @Override
        public void apply(SylaVelView view) {
            view.showSnackBar(this.messageRes, this.messageText, this.messageArgs, this.anchor, this.length, this.anchorGravity, this.dynamicAnchorPosition, this.action);
        }
    }

    public class UiAvailabilityCommand extends ViewCommand<SylaVelView> {

        public final boolean enable;

        public UiAvailabilityCommand(boolean enable) {
            // AddToEndSingleStrategy: the latest enable value survives in the queue and is
            // reapplied on each attach.
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.enable = enable;
        }

        @Override
        public void apply(SylaVelView view) {
            // The enable field is passed back through showLoadingIndicator.
            view.showLoadingIndicator(this.enable);
        }
    }

    public class ShowProgressRangeCommand extends ViewCommand<SylaVelView> {

        public final int messageId;
        public final int color;
        public final boolean accent;
        public final boolean isTrack;

        public ShowProgressRangeCommand(int messageId, int color, boolean accent, boolean isTrack) {
            // Same tag as ShowProgressVisibleCommand, but with one execution. The four values are
            // replayed at most once.
            super("showProgressView", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.color = color;
            this.accent = accent;
            this.isTrack = isTrack;
        }

        @Override
        public void apply(SylaVelView view) {
            view.showProgress(this.messageId, this.color, this.accent, this.isTrack);
        }
    }

    public class HideProgressCommand extends ViewCommand<SylaVelView> {

        public HideProgressCommand() {
            // A hide request with no arguments, applied through hideLoading and then dropped.
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SylaVelView view) {
            view.hideLoading();
        }
    }

    public class ControlCommand extends ViewCommand<SylaVelView> {

        public ControlCommand() {
            // Applied through closeScreen. As a command with one execution it cannot close a
            // screen twice from replay.
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SylaVelView view) {
            view.closeScreen();
        }
    }
}
