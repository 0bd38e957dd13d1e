/*
 * Queues and forwards calls of the DirectBankStatusView interface from a presenter to its attached
 * views through Moxy's command queue. Each overridden method wraps its arguments in a matching
 * inner ViewCommand and registers it with viewCommands.beforeApply. If a view is attached, the
 * method calls the same method on each attached view and then calls afterApply. If no view is
 * attached, the method returns right after registering the command, so that command's apply
 * replays the call on a view that attaches later. Most commands use the one-execution strategy and
 * are delivered once. The integration status and loading indicator commands use add-to-end-single,
 * so their latest value stays in the state and is applied again to each newly attached view.
 */
package com.qualeto.android.presentation.presenter.services.accounting_integrations.one_c.status;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.services.integration.Settings;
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
 * The attached views and the command queue both come from MvpViewState, so every method here works
 * on the same shared state. Each method keeps the same order of steps: create the command, call
 * beforeApply, serve the views, then call afterApply.
 */
public class StatusViewState extends MvpViewState<DirectBankStatusView> implements DirectBankStatusView {
    @Override
    public void hideProgress() {
        // The command is built and registered before the view check. A hideProgress call made
        // while no view is attached still reaches the next view, through
        // NavControllerUpCommand.apply.
        NavControllerUpCommand command = new NavControllerUpCommand();
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, so a one-execution command stays queued and is not
        // removed.
        if (hasNotView()) {
            return;
        }

        // Live views get the direct method call; apply is used only when a queued command is
        // replayed on a view that attaches later.
        for (DirectBankStatusView view : views) {
            view.hideProgress();
        }

        // afterApply runs only after every attached view was served; for the one-execution
        // strategy this is the step that removes the command, so it is not delivered again when a
        // view reattaches.
        viewCommands.afterApply(command);
    }

    /**
     * Holds no arguments; apply replays hideProgress on a view that attaches while this command is
     * still queued.
     */
    public class NavControllerUpCommand extends ViewCommand<DirectBankStatusView> {

        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DirectBankStatusView mvpView) {
            mvpView.hideProgress();
        }
    }

    @Override
    public void showThemedDialog(int image, ThemeMode theme, Function0<Unit> action) {
        // image, theme and action are stored as given, so a later replay hands the same callback
        // object to showThemedDialog.
        ShowSnackActionCommand command = new ShowSnackActionCommand(image, theme, action);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DirectBankStatusView view : views) {
            view.showThemedDialog(image, theme, action);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replay form of showThemedDialog; resId, themeMode and action hold image, theme and action in
     * that order.
     */
    public class ShowSnackActionCommand extends ViewCommand<DirectBankStatusView> {

        public final int resId;

        public final ThemeMode themeMode;

        /**
         * The callback is only stored here and never invoked by this class; when it runs is up to
         * the view.
         */
        public final Function0<Unit> action;

        public ShowSnackActionCommand(int resId, ThemeMode themeMode, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.themeMode = themeMode;
            this.action = action;
        }

        @Override
        public void apply(DirectBankStatusView mvpView) {
            mvpView.showThemedDialog(resId, themeMode, action);
        }
    }

    @Override
    public void showToggle(int id, boolean inclusive, Function1<? super Boolean, Unit> callback) {
        // The arguments reach showToggle in the order received; the callback is a Function1 taking
        // a Boolean, and neither this method nor its command calls it.
        PopBackStackCommand command = new PopBackStackCommand(id, inclusive, callback);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DirectBankStatusView view : views) {
            view.showToggle(id, inclusive, callback);
        }

        viewCommands.afterApply(command);
    }

    /**
     * backStackId, inclusive and onResult hold id, inclusive and callback, and apply passes them
     * back in the same positions.
     */
    public class PopBackStackCommand extends ViewCommand<DirectBankStatusView> {

        public final int backStackId;
        public final boolean inclusive;
        public final Function1<? super Boolean, Unit> onResult;

        public PopBackStackCommand(int backStackId, boolean inclusive, Function1<? super Boolean, Unit> onResult) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.backStackId = backStackId;
            this.inclusive = inclusive;
            this.onResult = onResult;
        }

        @Override
        public void apply(DirectBankStatusView mvpView) {
            mvpView.showToggle(backStackId, inclusive, onResult);
        }
    }

    @Override
    public void showBottomSheet(NavDirections directions) {
        // The NavDirections object is stored as given and is not read here; only the view
        // interprets it.
        NavigateSlideTopCommand command = new NavigateSlideTopCommand(directions);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DirectBankStatusView view : views) {
            view.showBottomSheet(directions);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replay form of showBottomSheet. It shares the tag onNavigateSlideTop with
     * NavigateSlideTopWithFlagsCommand, but each apply calls a different view method, so the two
     * stay separate calls.
     */
    public class NavigateSlideTopCommand extends ViewCommand<DirectBankStatusView> {

        public final NavDirections direction;

        public NavigateSlideTopCommand(NavDirections directions) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.direction = directions;
        }

        @Override
        public void apply(DirectBankStatusView mvpView) {
            mvpView.showBottomSheet(direction);
        }
    }

    @Override
    public void navigateTo(NavType navType) {
        // navType is passed through unchanged to navigateTo on live views and, if queued, on the
        // next attached view.
        NavTypeCommand command = new NavTypeCommand(navType);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DirectBankStatusView view : views) {
            view.navigateTo(navType);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replay form of navigateTo holding the single NavType argument.
     */
    public class NavTypeCommand extends ViewCommand<DirectBankStatusView> {

        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(DirectBankStatusView mvpView) {
            mvpView.navigateTo(navType);
        }
    }

    @Override
    public void showDialog(NavDirections directions) {
        // Same pattern as showBottomSheet, but the directions are delivered through showDialog.
        NavigateCommand command = new NavigateCommand(directions);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DirectBankStatusView view : views) {
            view.showDialog(directions);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replay form of showDialog. It shares the tag onNavigate with NavigateWithFlagsCommand, while
     * apply here calls showDialog and that class calls showBottomSheetWithArgs.
     */
    public class NavigateCommand extends ViewCommand<DirectBankStatusView> {

        public final NavDirections direction;

        public NavigateCommand(NavDirections directions) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.direction = directions;
        }

        @Override
        public void apply(DirectBankStatusView mvpView) {
            mvpView.showDialog(direction);
        }
    }

    @Override
    public void showSnackBar(Integer messageResId, String message, Integer actionResId,
                             View anchorView,
                             int offsetX, int offsetY, boolean indefinite, Function0<Unit> action) {

        // All eight arguments are stored, including the boxed Integer ids, which may be null. A
        // queued command also keeps the anchor View referenced until it is applied and removed.
        ShowSnackViewCommand command = new ShowSnackViewCommand(messageResId, message, actionResId, anchorView,
                offsetX, offsetY, indefinite, action);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DirectBankStatusView view : views) {
            view.showSnackBar(messageResId, message, actionResId, anchorView, offsetX, offsetY, indefinite, action);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replay form of showSnackBar; each field holds the argument of the same name, and apply
     * passes them back in the original order.
     */
    public class ShowSnackViewCommand extends ViewCommand<DirectBankStatusView> {

        public final Integer messageResId;

        public final String message;

        public final Integer actionResId;

        /**
         * The exact View instance given to showSnackBar, kept for the replay.
         */
        public final View anchorView;

        public final int offsetX;

        public final int offsetY;

        public final boolean indefinite;

        /**
         * Snackbar action callback, stored and passed on without being called here.
         */
        public final Function0<Unit> action;

        public ShowSnackViewCommand(Integer messageResId, String message, Integer actionResId,
                                    View anchorView,
                                    int offsetX, int offsetY, boolean indefinite, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.message = message;
            this.actionResId = actionResId;
            this.anchorView = anchorView;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            this.indefinite = indefinite;
            this.action = action;
        }

        @Override
        public void apply(DirectBankStatusView mvpView) {
            mvpView.showSnackBar(messageResId, message, actionResId, anchorView, offsetX, offsetY, indefinite, action);
        }
    }

    @Override
    public void showProgress(int offsetX, int offsetY, boolean cancelable, boolean selected) {
        // The four arguments go into fields named step, total, cancelable and indeterminate. So
        // step holds offsetX, total holds offsetY and indeterminate holds selected. Because apply
        // returns them in the same positions, showProgress(8, 16, true, false) replays as
        // showProgress(8, 16, true, false).
        ShowProgressCommand command = new ShowProgressCommand(offsetX, offsetY, cancelable, selected);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DirectBankStatusView view : views) {
            view.showProgress(offsetX, offsetY, cancelable, selected);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replay form of showProgress; read the fields by position, not by name, when tracing values
     * back to the caller.
     */
    public class ShowProgressCommand extends ViewCommand<DirectBankStatusView> {

        public final int step;
        public final int total;
        public final boolean cancelable;
        public final boolean indeterminate;

        public ShowProgressCommand(int step, int total, boolean cancelable, boolean indeterminate) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.step = step;
            this.total = total;
            this.cancelable = cancelable;
            this.indeterminate = indeterminate;
        }

        @Override
        public void apply(DirectBankStatusView mvpView) {
            mvpView.showProgress(step, total, cancelable, indeterminate);
        }
    }

    @Override
    public void dismissDialog() {
        // dismissDialog is carried by FirstAttachCommand, which has no fields; its apply calls
        // dismissDialog.
        FirstAttachCommand command = new FirstAttachCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DirectBankStatusView view : views) {
            view.dismissDialog();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Tag onFirstAttach with a one-execution strategy; apply calls dismissDialog once on the next
     * attached view if the call arrived with no view present.
     */
    public class FirstAttachCommand extends ViewCommand<DirectBankStatusView> {

        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DirectBankStatusView mvpView) {
            mvpView.dismissDialog();
        }
    }

    @Override
    public void showInfoDialog(Integer titleResId, Integer messageResId, int offsetX, Integer positiveResId, Integer negativeResId, String title, String contentDescription, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction, Function0<Unit> dismissAction, Function0<Unit> cancelAction, boolean cancelable) {
        // The thirteen arguments are copied positionally into the command. offsetX lands in
        // buttonCount and contentDescription lands in message. For example, showInfoDialog(t, m,
        // 2, p, n, "T", "D", ...) stores buttonCount = 2 and message = "D", and apply hands 2 and
        // "D" back in the same slots.
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(titleResId, messageResId, offsetX,
                positiveResId,
                negativeResId, title, contentDescription, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, cancelable);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DirectBankStatusView view : views) {
            view.showInfoDialog(titleResId, messageResId, offsetX, positiveResId, negativeResId, title, contentDescription, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, cancelable);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replay form of showInfoDialog; it keeps every field needed to rebuild the same dialog on a
     * later view.
     */
    public class ShowAlertDialogCommand extends ViewCommand<DirectBankStatusView> {

        public final Integer titleResId;
        public final Integer messageResId;
        public final int buttonCount;
        public final Integer positiveResId;
        public final Integer negativeResId;
        public final String title;
        public final String message;
        /**
         * The five callbacks are stored by reference and passed back unchanged; none of them is
         * invoked by this class.
         */
        public final Function0<Unit> positiveAction;
        public final Function0<Unit> negativeAction;
        public final Function0<Unit> neutralAction;
        public final Function0<Unit> dismissAction;
        public final Function0<Unit> cancelAction;
        public final boolean cancelable;

        public ShowAlertDialogCommand(Integer titleResId,
                                      Integer messageResId, int buttonCount,
                                      Integer positiveResId, Integer negativeResId,
                                      String title, String message,
                                      Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction, Function0<Unit> dismissAction,
                                      Function0<Unit> cancelAction, boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.messageResId = messageResId;
            this.buttonCount = buttonCount;
            this.positiveResId = positiveResId;
            this.negativeResId = negativeResId;
            this.title = title;
            this.message = message;
            this.positiveAction = positiveAction;
            this.negativeAction = negativeAction;
            this.neutralAction = neutralAction;
            this.dismissAction = dismissAction;
            this.cancelAction = cancelAction;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(DirectBankStatusView mvpView) {
            mvpView.showInfoDialog(titleResId, messageResId, buttonCount, positiveResId, negativeResId, title, message,
                    positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, cancelable);
        }
    }

    @Override
    public void showBottomSheetWithArgs(int id, boolean childFragment, boolean isArgsNotEmpty, NavDirections directions) {
        // Arguments map by position: childFragment goes into animated and isArgsNotEmpty goes into
        // clearStack. A call with (5, true, false, d) therefore replays as
        // showBottomSheetWithArgs(5, true, false, d).
        NavigateWithFlagsCommand command = new NavigateWithFlagsCommand(id, childFragment, isArgsNotEmpty, directions);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DirectBankStatusView view : views) {
            view.showBottomSheetWithArgs(id, childFragment, isArgsNotEmpty, directions);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replay form of showBottomSheetWithArgs; field names differ from the view method's parameter
     * names, but apply passes them back in order.
     */
    public class NavigateWithFlagsCommand extends ViewCommand<DirectBankStatusView> {

        public final int destinationId;

        public final boolean animated;

        public final boolean clearStack;

        public final NavDirections direction;

        public NavigateWithFlagsCommand(int id, boolean animated, boolean clearStack, NavDirections directions) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destinationId = id;
            this.animated = animated;
            this.clearStack = clearStack;
            this.direction = directions;
        }

        @Override
        public void apply(DirectBankStatusView mvpView) {
            mvpView.showBottomSheetWithArgs(destinationId, animated, clearStack, direction);
        }
    }

    @Override
    public void setIntegrationEnabled(boolean status) {
        // SetStatusCommand uses add-to-end-single, which removes an earlier queued command of the
        // same class before appending. So setIntegrationEnabled(true) followed by
        // setIntegrationEnabled(false) with no view attached leaves only the false command.
        SetStatusCommand command = new SetStatusCommand(status);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DirectBankStatusView view : views) {
            view.setIntegrationEnabled(status);
        }

        // Under add-to-end-single, afterApply leaves the command in the state, so any view
        // attached later still receives the last status.
        viewCommands.afterApply(command);
    }

    /**
     * The only command here, besides UiAvailabilityCommand, whose value persists across view
     * reattachment.
     */
    public class SetStatusCommand extends ViewCommand<DirectBankStatusView> {

        public final boolean status;

        public SetStatusCommand(boolean status) {
            super("setStatus", AddToEndSingleStrategy.class);
            this.status = status;
        }

        @Override
        public void apply(DirectBankStatusView mvpView) {
            mvpView.setIntegrationEnabled(status);
        }
    }

    @Override
    public void showSettings(Settings settings) {
        // The Settings object is stored as given and passed to showSettings on live views or on
        // the next attached view.
        NavigateToControlCommand command = new NavigateToControlCommand(settings);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DirectBankStatusView view : views) {
            view.showSettings(settings);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replay form of showSettings; apply calls showSettings even though the tag reads
     * onNavigateToControl.
     */
    public class NavigateToControlCommand extends ViewCommand<DirectBankStatusView> {

        public final Settings settings;

        public NavigateToControlCommand(Settings settings) {
            super("onNavigateToControl", OneExecutionStateStrategy.class);
            this.settings = settings;
        }

        @Override
        public void apply(DirectBankStatusView mvpView) {
            mvpView.showSettings(settings);
        }
    }

    @Override
    public void showScreen(int id, boolean childFragment, boolean isArgsNotEmpty, NavDirections directions) {
        // Same positional mapping as showBottomSheetWithArgs: childFragment goes into animated and
        // isArgsNotEmpty goes into clearStack, and the call is delivered through showScreen.
        NavigateSlideTopWithFlagsCommand command = new NavigateSlideTopWithFlagsCommand(id, childFragment, isArgsNotEmpty, directions);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DirectBankStatusView view : views) {
            view.showScreen(id, childFragment, isArgsNotEmpty, directions);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replay form of showScreen. It shares the tag onNavigateSlideTop with
     * NavigateSlideTopCommand, but apply calls showScreen.
     */
    public class NavigateSlideTopWithFlagsCommand extends ViewCommand<DirectBankStatusView> {

        public final int destinationId;

        public final boolean animated;

        public final boolean clearStack;

        public final NavDirections direction;

        public NavigateSlideTopWithFlagsCommand(int destinationId, boolean animated, boolean clearStack, NavDirections direction) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.animated = animated;
            this.clearStack = clearStack;
            this.direction = direction;
        }

        @Override
        public void apply(DirectBankStatusView mvpView) {
            mvpView.showScreen(destinationId, animated, clearStack, direction);
        }
    }

    @Override
    public void showAlert(NavDirections directions) {
        // Directions are delivered through showAlert; the command is kept until a view has
        // received it once.
        NavigateSlideCommand command = new NavigateSlideCommand(directions);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DirectBankStatusView view : views) {
            view.showAlert(directions);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replay form of showAlert holding the NavDirections argument.
     */
    public class NavigateSlideCommand extends ViewCommand<DirectBankStatusView> {

        public final NavDirections direction;

        public NavigateSlideCommand(NavDirections directions) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.direction = directions;
        }

        @Override
        public void apply(DirectBankStatusView mvpView) {
            mvpView.showAlert(direction);
        }
    }

    @Override
    public void showToastMessage(int resId, Integer offset) {
        // resId is a primitive int, while offset is a boxed Integer that may be null; both are
        // stored as given.
        ShowSnackResIdCommand command = new ShowSnackResIdCommand(resId, offset);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DirectBankStatusView view : views) {
            view.showToastMessage(resId, offset);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replay form of showToastMessage; the field message holds the offset argument, and apply
     * passes it back as the second argument.
     */
    public class ShowSnackResIdCommand extends ViewCommand<DirectBankStatusView> {

        public final int resId;
        public final Integer message;

        public ShowSnackResIdCommand(int resId, Integer offset) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.message = offset;
        }

        @Override
        public void apply(DirectBankStatusView mvpView) {
            mvpView.showToastMessage(resId, message);
        }
    }

    @Override
    public void showLoadingIndicator(boolean isAvailable) {
        // Uses add-to-end-single like setIntegrationEnabled, so only the last showLoadingIndicator
        // value is kept and replayed to views that attach later.
        UiAvailabilityCommand command = new UiAvailabilityCommand(isAvailable);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DirectBankStatusView view : views) {
            view.showLoadingIndicator(isAvailable);
        }

        viewCommands.afterApply(command);
    }

    /**
     * available holds isAvailable; this command stays in the state after delivery instead of being
     * removed.
     */
    public class UiAvailabilityCommand extends ViewCommand<DirectBankStatusView> {

        public final boolean available;

        public UiAvailabilityCommand(boolean isAvailable) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = isAvailable;
        }

        @Override
        public void apply(DirectBankStatusView mvpView) {
            mvpView.showLoadingIndicator(available);
        }
    }

    @Override
    public void hideLoading() {
        // hideLoading queues a separate one-execution command. It does not remove a stored
        // UiAvailabilityCommand, which changes only when showLoadingIndicator is called again.
        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DirectBankStatusView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * No fields; apply calls hideLoading on a view that attaches while this command is queued.
     */
    public class HideProgressCommand extends ViewCommand<DirectBankStatusView> {

        public HideProgressCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DirectBankStatusView mvpView) {
            mvpView.hideLoading();
        }
    }

    @Override
    public void showSnack(String message, ThemeMode theme) {
        // message and theme are stored as given; the one-execution strategy delivers this snack at
        // most once per queued command.
        ShowSnackMessageCommand command = new ShowSnackMessageCommand(message, theme);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DirectBankStatusView view : views) {
            view.showSnack(message, theme);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replay form of showSnack with a text message and a ThemeMode.
     */
    public class ShowSnackMessageCommand extends ViewCommand<DirectBankStatusView> {

        public final String message;

        public final ThemeMode themeMode;

        public ShowSnackMessageCommand(String message, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(DirectBankStatusView mvpView) {
            mvpView.showSnack(message, themeMode);
        }
    }

    @Override
    public void closeScreen() {
        // closeScreen is carried by InternetErrorCommand. It is one-execution, so a view that
        // attaches after the call still receives closeScreen once.
        InternetErrorCommand command = new InternetErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DirectBankStatusView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    /**
     * No fields; apply calls closeScreen regardless of the tag text onInternetConnectionError.
     */
    public class InternetErrorCommand extends ViewCommand<DirectBankStatusView> {

        public InternetErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DirectBankStatusView mvpView) {
            mvpView.closeScreen();
        }
    }

}
