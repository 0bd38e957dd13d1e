/*
 * Queues calls meant for a MeetingView and forwards them to every attached view, so a presenter
 * can issue UI commands whether or not a view is attached right now. Each interface method wraps
 * its arguments in a command object and hands it to the inherited viewCommands queue, whose
 * strategy records it. If no view is attached, the method returns early and leaves the command
 * queued. Otherwise it calls the same method on each attached view and then reports the delivery
 * back to the queue. The nested command classes hold the arguments and replay them through apply
 * when Moxy restores state into a newly attached view: AddToEndSingleStrategy commands stay as the
 * latest state, while OneExecutionStateStrategy commands are removed after one delivery.
 */
package com.qualeto.android.feature.ors.fragment.meeting;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.ors.AssignMeetingDetails;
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
 * Implements MeetingView itself, so a presenter can hold this object as its view. The views set
 * and the viewCommands queue come from MvpViewState, which fills views on attach and replays the
 * queued commands into each view that attaches.
 */
public class MeetingViewState extends MvpViewState<MeetingView>
        implements MeetingView {

    /**
     * Delivered once. Under OneExecutionStateStrategy, a call made while no view is attached waits
     * in the queue, is applied on the next attach, and is then removed.
     */
    @Override
    public void hideProgress() {
        OnNavControllerUpCommand command = new OnNavControllerUpCommand();
        // beforeApply must run before the attach check so the strategy records the command even
        // when no view can receive it yet.
        viewCommands.beforeApply(command);

        // hasNotView is true when no view is attached. Returning here skips afterApply, which is
        // what keeps a one-shot command queued for the next attach instead of losing it.
        if (hasNotView()) return;

        // Iterates every attached view, so with two attached views both receive the call in the
        // same pass.
        for (MeetingView controller : views) {
            controller.hideProgress();
        }

        // For a one-shot strategy this removes the command that beforeApply queued, so it is not
        // replayed to a later view. Under AddToEndSingleStrategy it leaves the command in place as
        // current state.
        viewCommands.afterApply(command);
    }

    /**
     * Visibility is kept as state under AddToEndSingleStrategy: a new call replaces the earlier
     * queued command of the same class. After setProgressVisible(true) then
     * setProgressVisible(false), a view attaching later receives only false.
     */
    @Override
    public void setProgressVisible(boolean visible) {
        OnSlotsProgressVisibilityCommand command = new OnSlotsProgressVisibilityCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MeetingView controller : views) {
            controller.setProgressVisible(visible);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The callback is stored in the command until delivery, so it stays referenced while no view
     * is attached; after one delivery the command and its callback leave the queue.
     */
    @Override
    public void showThemedDialog(int message, ThemeMode theme, Function0<Unit> action) {
        ShowSnackActionCommand command = new ShowSnackActionCommand(message, theme, action);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MeetingView controller : views) {
            controller.showThemedDialog(message, theme, action);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The int, flag and Boolean-taking callback are stored unchanged and handed back in the same
     * order when the command is applied.
     */
    @Override
    public void showToggle(int i, boolean inclusive, Function1<? super Boolean, Unit> action) {
        OnPopBackStackCommand command = new OnPopBackStackCommand(i, inclusive, action);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MeetingView controller : views) {
            controller.showToggle(i, inclusive, action);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot navigation: a destination issued while detached is delivered once on the next
     * attach and never replayed on later attaches.
     */
    @Override
    public void showBottomSheet(NavDirections action) {
        OnNavigateSlideTopCommand command = new OnNavigateSlideTopCommand(action);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MeetingView controller : views) {
            controller.showBottomSheet(action);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Same one-shot queueing as the other navigation calls, carrying a NavType instead of
     * NavDirections.
     */
    @Override
    public void navigateTo(NavType action) {
        OnNavTypeCommand command = new OnNavTypeCommand(action);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MeetingView controller : views) {
            controller.navigateTo(action);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Meeting details are kept as state, so every view attached later is handed the most recent
     * details object. Calling again replaces the queued one rather than adding a second.
     */
    @Override
    public void showMeeting(AssignMeetingDetails data) {
        SetDataCommand command = new SetDataCommand(data);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MeetingView controller : views) {
            controller.showMeeting(data);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Delivered once; see the note on OnNavigateCommand about its shared tag.
     */
    @Override
    public void showDialog(NavDirections action) {
        OnNavigateCommand command = new OnNavigateCommand(action);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MeetingView controller : views) {
            controller.showDialog(action);
        }

        viewCommands.afterApply(command);
    }

    /**
     * All eight arguments, including the anchor View and the callback, are held by the command
     * until it is delivered. A View passed here therefore stays referenced while the command waits
     * for a view to attach.
     */
    @Override
    public void showSnackBar(Integer text, String msg, Integer actionResId, View view, int length, int gravity, boolean isLabelUpperCase, Function0<Unit> action) {
        ShowSnackViewCommand command = new ShowSnackViewCommand(text, msg, actionResId, view, length, gravity, isLabelUpperCase, action);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MeetingView controller : views) {
            controller.showSnackBar(text, msg, actionResId, view, length, gravity, isLabelUpperCase, action);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot: the four values are captured in order and passed back unchanged when the command
     * is applied to a view.
     */
    @Override
    public void showProgress(int title, int message, boolean isIndeterminate, boolean isCancelable) {
        ShowProgressViewCommand command = new ShowProgressViewCommand(title, message, isIndeterminate, isCancelable);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MeetingView controller : views) {
            controller.showProgress(title, message, isIndeterminate, isCancelable);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Argument-less one-shot call. Three calls while detached queue three commands, so the next
     * attached view receives showSuccess three times.
     */
    @Override
    public void showSuccess() {
        OnChangeCityCommand command = new OnChangeCityCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MeetingView controller : views) {
            controller.showSuccess();
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot like showSuccess; it is queued and replayed once if issued while detached.
     */
    @Override
    public void dismissDialog() {
        OnFirstAttachCommand command = new OnFirstAttachCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MeetingView controller : views) {
            controller.dismissDialog();
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot; queued separately from showSuccess, so if both are called while detached the view
     * receives them in call order.
     */
    @Override
    public void showError() {
        OnChangeAddressCommand command = new OnChangeAddressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MeetingView controller : views) {
            controller.showError();
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot; if nothing is attached, close reaches the next view that attaches.
     */
    @Override
    public void close() {
        OnChangeDateCommand command = new OnChangeDateCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MeetingView controller : views) {
            controller.close();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Stored under AddToEndSingleStrategy and never removed after delivery. Each view attached
     * later therefore also receives showLoading, and only a newer showLoading replaces the queued
     * one.
     */
    @Override
    public void showLoading() {
        ShowErrorLoadSlotCommand command = new ShowErrorLoadSlotCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MeetingView controller : views) {
            controller.showLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Thirteen arguments are captured positionally; the command's apply passes them back in the
     * same order, so each callback reaches the same parameter slot it was given in.
     */
    @Override
    public void showInfoDialog(Integer title, Integer content, int icon, Integer positive, Integer negative, String positiveText, String negativeText, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> dismissAction, Function0<Unit> errorAction, Function0<Unit> showAction, boolean isOblong) {
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(title, content, icon, positive, negative, positiveText, negativeText, positiveAction, negativeAction, dismissAction, errorAction, showAction, isOblong);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MeetingView controller : views) {
            controller.showInfoDialog(title, content, icon, positive, negative, positiveText, negativeText, positiveAction, negativeAction, dismissAction, errorAction, showAction, isOblong);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot navigation with an int, two flags and a destination, all replayed in the received
     * order.
     */
    @Override
    public void showBottomSheetWithArgs(int i, boolean isUpNav, boolean isBackStack, NavDirections action) {
        OnNavigateWithArgsCommand command = new OnNavigateWithArgsCommand(i, isUpNav, isBackStack, action);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MeetingView controller : views) {
            controller.showBottomSheetWithArgs(i, isUpNav, isBackStack, action);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Same argument shape as showBottomSheetWithArgs but recorded by a different command class, so
     * each is queued and delivered independently.
     */
    @Override
    public void showScreen(int i, boolean isUpNav, boolean isBackStack, NavDirections action) {
        OnNavigateSlideTopWithArgsCommand command = new OnNavigateSlideTopWithArgsCommand(i, isUpNav, isBackStack, action);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MeetingView controller : views) {
            controller.showScreen(i, isUpNav, isBackStack, action);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot; a destination passed while detached is applied on the next attach.
     */
    @Override
    public void showAlert(NavDirections action) {
        OnNavigateSlideCommand command = new OnNavigateSlideCommand(action);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MeetingView controller : views) {
            controller.showAlert(action);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Kept as state: a reattached view receives the last hint resource and flag that were passed.
     */
    @Override
    public void showHint(int hint, boolean isClear) {
        SetBtnLabelCommand command = new SetBtnLabelCommand(hint, isClear);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MeetingView controller : views) {
            controller.showHint(hint, isClear);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The second value is an Integer and may be null; it is stored and forwarded as is, with no
     * default applied here.
     */
    @Override
    public void showToastMessage(int toastMessage, Integer toastLengthLong) {
        ShowSnackResCommand command = new ShowSnackResCommand(toastMessage, toastLengthLong);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MeetingView controller : views) {
            controller.showToastMessage(toastMessage, toastLengthLong);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Kept as state under AddToEndSingleStrategy. setEditable(false) followed by setEditable(true)
     * leaves only true to replay.
     */
    @Override
    public void setEditable(boolean isEditable) {
        OnButtonProgressVisibilityCommand command = new OnButtonProgressVisibilityCommand(isEditable);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MeetingView controller : views) {
            controller.setEditable(isEditable);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Kept as state, so a view attached later still learns whether loading was last reported on or
     * off.
     */
    @Override
    public void showLoadingIndicator(boolean isLoading) {
        OnUiAvailabilityCommand command = new OnUiAvailabilityCommand(isLoading);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MeetingView controller : views) {
            controller.showLoadingIndicator(isLoading);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot. It does not clear the replayable command queued by showLoading; each is tracked by
     * its own class.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand command = new HideProgressViewCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MeetingView controller : views) {
            controller.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Text message with a theme, delivered once; queued separately from the other snack calls.
     */
    @Override
    public void showSnack(String msg, ThemeMode theme) {
        ShowSnackTextCommand command = new ShowSnackTextCommand(msg, theme);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MeetingView controller : views) {
            controller.showSnack(msg, theme);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Kept as state: the latest enabled flag is what a view attaching later receives.
     */
    @Override
    public void setSubmitEnabled(boolean isSubmitEnabled) {
        SetButtonEnabledCommand command = new SetButtonEnabledCommand(isSubmitEnabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MeetingView controller : views) {
            controller.setSubmitEnabled(isSubmitEnabled);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot; issued while detached, it closes the screen of the next view that attaches.
     */
    @Override
    public void closeScreen() {
        OnInternetConnectionErrorCommand command = new OnInternetConnectionErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MeetingView controller : views) {
            controller.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds the arguments of showHint. AddToEndSingleStrategy matches queued commands by class, so
     * the tag string passed to super does not decide which entry is replaced.
     */
    public class SetBtnLabelCommand extends ViewCommand<MeetingView> {

        public final int labelResId;
        public final boolean enabled;

        public SetBtnLabelCommand(int labelResId, boolean enabled) {
            super("setBtnLabel", AddToEndSingleStrategy.class);
            this.labelResId = labelResId;
            this.enabled = enabled;
        }

        /**
         * Called for live delivery and again on replay to a newly attached view, so it must only
         * forward the stored values.
         */
        @Override
        public void apply(MeetingView view) {
            view.showHint(labelResId, enabled);
        }
    }

    /**
     * Replayable state for setSubmitEnabled, keeping a single boolean.
     */
    public class SetButtonEnabledCommand extends ViewCommand<MeetingView> {

        public final boolean enabled;

        public SetButtonEnabledCommand(boolean enabled) {
            super("setButtonEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(MeetingView view) {
            view.setSubmitEnabled(enabled);
        }
    }

    /**
     * Replayable holder for the meeting details; the reference is stored as given, with no copy
     * made here.
     */
    public class SetDataCommand extends ViewCommand<MeetingView> {

        public final AssignMeetingDetails data;

        public SetDataCommand(AssignMeetingDetails data) {
            super("setData", AddToEndSingleStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(MeetingView view) {
            view.showMeeting(data);
        }
    }

    /**
     * One-shot command with no arguments, applied as showSuccess.
     */
    public class OnChangeCityCommand extends ViewCommand<MeetingView> {

        public OnChangeCityCommand() {
            super("onChangeCity", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MeetingView view) {
            view.showSuccess();
        }
    }

    /**
     * One-shot command with no arguments, applied as showError.
     */
    public class OnChangeAddressCommand extends ViewCommand<MeetingView> {

        public OnChangeAddressCommand() {
            super("onChangeAddress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MeetingView view) {
            view.showError();
        }
    }

    /**
     * One-shot command with no arguments, applied as close.
     */
    public class OnChangeDateCommand extends ViewCommand<MeetingView> {

        public OnChangeDateCommand() {
            super("onChangeDate", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MeetingView view) {
            view.close();
        }
    }

    /**
     * Replayable state for setProgressVisible; only the newest instance survives in the queue.
     */
    public class OnSlotsProgressVisibilityCommand extends ViewCommand<MeetingView> {

        public final boolean visible;

        public OnSlotsProgressVisibilityCommand(boolean visible) {
            super("onSlotsProgressVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(MeetingView view) {
            view.setProgressVisible(visible);
        }
    }

    /**
     * Replayable state for setEditable; the stored flag is passed back unchanged.
     */
    public class OnButtonProgressVisibilityCommand extends ViewCommand<MeetingView> {
        public final boolean visible;

        public OnButtonProgressVisibilityCommand(boolean visible) {
            super("onButtonProgressVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(MeetingView view) {
            view.setEditable(visible);
        }
    }

    /**
     * Replayable command for showLoading. Because its strategy keeps it after delivery, it is
     * reapplied on every attach.
     */
    public class ShowErrorLoadSlotCommand extends ViewCommand<MeetingView> {

        public ShowErrorLoadSlotCommand() {
            super("showErrorLoadSlot", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MeetingView view) {
            view.showLoading();
        }
    }

    /**
     * One-shot command with no arguments, applied as dismissDialog.
     */
    public class OnFirstAttachCommand extends ViewCommand<MeetingView> {

        public OnFirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MeetingView view) {
            view.dismissDialog();
        }
    }

    /**
     * One-shot carrier for a NavType destination.
     */
    public class OnNavTypeCommand extends ViewCommand<MeetingView> {

        public final NavType navType;

        public OnNavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(MeetingView view) {
            view.navigateTo(navType);
        }
    }

    /**
     * Shares the "showSnack" tag with three other commands. Under OneExecutionStateStrategy each
     * is queued and delivered on its own, so two snacks issued while detached both arrive on
     * attach, in call order.
     */
    public class ShowSnackResCommand extends ViewCommand<MeetingView> {

        public final int messageResId;
        /**
         * May be null, since it is boxed; it is forwarded as the second argument of
         * showToastMessage.
         */
        public final Integer actionResId;

        public ShowSnackResCommand(int messageResId, Integer actionResId) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.actionResId = actionResId;
        }

        @Override
        public void apply(MeetingView view) {
            view.showToastMessage(messageResId, actionResId);
        }
    }

    /**
     * One-shot holder for a resource message, theme and callback, applied as showThemedDialog.
     */
    public class ShowSnackActionCommand extends ViewCommand<MeetingView> {

        public final int messageResId;
        public final ThemeMode themeMode;
        public final Function0<Unit> action;

        public ShowSnackActionCommand(int messageResId, ThemeMode themeMode, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.themeMode = themeMode;
            this.action = action;
        }

        @Override
        public void apply(MeetingView view) {
            view.showThemedDialog(messageResId, themeMode, action);
        }
    }

    /**
     * One-shot holder for a text message and theme, applied as showSnack.
     */
    public class ShowSnackTextCommand extends ViewCommand<MeetingView> {
        public final String message;
        public final ThemeMode themeMode;

        public ShowSnackTextCommand(String message, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(MeetingView view) {
            view.showSnack(message, themeMode);
        }
    }

    /**
     * One-shot holder for the eight snackbar arguments.
     */
    public class ShowSnackViewCommand extends ViewCommand<MeetingView> {

        public final Integer messageResId;
        public final String message;
        public final Integer actionResId;
        public final View anchorView;
        public final int duration;
        public final int gravity;
        /**
         * Receives the seventh argument of showSnackBar and is passed back in the same position.
         */
        public final boolean dismissible;
        public final Function0<Unit> action;

        public ShowSnackViewCommand(Integer messageResId, String message, Integer actionResId, View anchorView, int duration, int gravity, boolean dismissible, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.message = message;
            this.actionResId = actionResId;
            this.anchorView = anchorView;
            this.duration = duration;
            this.gravity = gravity;
            this.dismissible = dismissible;
            this.action = action;
        }

        @Override
        public void apply(MeetingView view) {
            view.showSnackBar(messageResId, message, actionResId, anchorView, duration, gravity, dismissible, action);
        }
    }

    /**
     * Replayable state for showLoadingIndicator; a newer call replaces the queued instance.
     */
    public class OnUiAvailabilityCommand extends ViewCommand<MeetingView> {

        public final boolean available;

        public OnUiAvailabilityCommand(boolean available) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(MeetingView view) {
            view.showLoadingIndicator(available);
        }
    }

    /**
     * One-shot holder for showProgress. The third and fourth constructor arguments are stored in
     * cancelable and dimmed and passed back in that same order, so the view sees the values it was
     * called with.
     */
    public class ShowProgressViewCommand extends ViewCommand<MeetingView> {
        public final int titleResId;
        public final int messageResId;
        public final boolean cancelable;
        public final boolean dimmed;

        public ShowProgressViewCommand(int titleResId, int messageResId, boolean cancelable, boolean dimmed) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.messageResId = messageResId;
            this.cancelable = cancelable;
            this.dimmed = dimmed;
        }

        @Override
        public void apply(MeetingView view) {
            view.showProgress(titleResId, messageResId, cancelable, dimmed);
        }
    }

    /**
     * One-shot command with no arguments, applied as hideLoading.
     */
    public class HideProgressViewCommand extends ViewCommand<MeetingView> {

        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MeetingView view) {
            view.hideLoading();
        }
    }

    /**
     * One-shot holder for the thirteen showInfoDialog arguments.
     */
    public class ShowAlertDialogCommand extends ViewCommand<MeetingView> {

        public final Integer titleResId;
        public final Integer messageResId;
        public final int iconResId;
        public final Integer positiveResId;
        public final Integer negativeResId;
        /**
         * titleText and messageText take the two String arguments, the sixth and seventh, and
         * return them in those positions.
         */
        public final String titleText;
        public final String messageText;
        public final Function0<Unit> positiveAction;
        public final Function0<Unit> negativeAction;
        /**
         * The four callbacks after negativeAction are stored in the order received and handed back
         * in that order.
         */
        public final Function0<Unit> neutralAction;
        public final Function0<Unit> dismissAction;
        public final Function0<Unit> cancelAction;
        public final boolean cancelable;

        public ShowAlertDialogCommand(Integer titleResId, Integer messageResId, int iconResId, Integer positiveResId, Integer negativeResId, String titleText, String messageText, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction, Function0<Unit> dismissAction, Function0<Unit> cancelAction, boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.messageResId = messageResId;
            this.iconResId = iconResId;
            this.positiveResId = positiveResId;
            this.negativeResId = negativeResId;
            this.titleText = titleText;
            this.messageText = messageText;
            this.positiveAction = positiveAction;
            this.negativeAction = negativeAction;
            this.neutralAction = neutralAction;
            this.dismissAction = dismissAction;
            this.cancelAction = cancelAction;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(MeetingView view) {
            view.showInfoDialog(titleResId, messageResId, iconResId, positiveResId, negativeResId, titleText, messageText, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, cancelable);
        }
    }

    /**
     * One-shot command with no arguments, applied as hideProgress.
     */
    public class OnNavControllerUpCommand extends ViewCommand<MeetingView> {

        public OnNavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MeetingView view) {
            view.hideProgress();
        }
    }

    /**
     * One-shot holder for showToggle's int, flag and callback.
     */
    public class OnPopBackStackCommand extends ViewCommand<MeetingView> {

        public final int popTargetId;
        public final boolean inclusive;
        public final Function1<? super Boolean, Unit> callback;

        public OnPopBackStackCommand(int popTargetId, boolean inclusive, Function1<? super Boolean, Unit> callback) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.popTargetId = popTargetId;
            this.inclusive = inclusive;
            this.callback = callback;
        }

        @Override
        public void apply(MeetingView view) {
            view.showToggle(popTargetId, inclusive, callback);
        }
    }

    /**
     * One-shot command with no arguments, applied as closeScreen.
     */
    public class OnInternetConnectionErrorCommand extends ViewCommand<MeetingView> {

        public OnInternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MeetingView view) {
            view.closeScreen();
        }
    }

    /**
     * Shares the "onNavigate" tag with OnNavigateWithArgsCommand. Both use
     * OneExecutionStateStrategy, so each is queued and delivered separately.
     */
    public class OnNavigateCommand extends ViewCommand<MeetingView> {

        public final NavDirections destination;

        public OnNavigateCommand(NavDirections destination) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(MeetingView view) {
            view.showDialog(destination);
        }
    }

    /**
     * One-shot holder for showBottomSheetWithArgs; the two booleans keep their order from the
     * call.
     */
    public class OnNavigateWithArgsCommand extends ViewCommand<MeetingView> {

        public final int navId;
        public final boolean animated;
        public final boolean clearBackStack;
        public final NavDirections args;

        public OnNavigateWithArgsCommand(int navId, boolean animated, boolean clearBackStack, NavDirections args) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.navId = navId;
            this.animated = animated;
            this.clearBackStack = clearBackStack;
            this.args = args;
        }

        @Override
        public void apply(MeetingView view) {
            view.showBottomSheetWithArgs(navId, animated, clearBackStack, args);
        }
    }

    /**
     * One-shot carrier for a destination, applied as showAlert.
     */
    public class OnNavigateSlideCommand extends ViewCommand<MeetingView> {

        public final NavDirections destination;

        public OnNavigateSlideCommand(NavDirections destination) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(MeetingView view) {
            view.showAlert(destination);
        }
    }

    /**
     * One-shot carrier for a destination, applied as showBottomSheet.
     */
    public class OnNavigateSlideTopCommand extends ViewCommand<MeetingView> {

        public final NavDirections destination;

        public OnNavigateSlideTopCommand(NavDirections destination) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(MeetingView view) {
            view.showBottomSheet(destination);
        }
    }

    /**
     * One-shot holder for showScreen's four arguments, sharing the "onNavigateSlideTop" tag with
     * OnNavigateSlideTopCommand without being merged with it.
     */
    public class OnNavigateSlideTopWithArgsCommand extends ViewCommand<MeetingView> {

        public final int navId;
        public final boolean animated;
        public final boolean clearBackStack;
        public final NavDirections args;

        public OnNavigateSlideTopWithArgsCommand(int navId, boolean animated, boolean clearBackStack, NavDirections args) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.navId = navId;
            this.animated = animated;
            this.clearBackStack = clearBackStack;
            this.args = args;
        }

        @Override
        public void apply(MeetingView view) {
            view.showScreen(navId, animated, clearBackStack, args);
        }
    }
}
