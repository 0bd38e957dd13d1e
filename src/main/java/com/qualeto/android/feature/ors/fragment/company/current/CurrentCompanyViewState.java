/*
 * Gives the current-company screen a single view object that its presenter can call while zero,
 * one or several real views are attached. Each view method wraps its arguments in a command object
 * and hands it to the command queue inherited from MvpViewState, via viewCommands.beforeApply. If
 * no view is attached, it stops there; otherwise it forwards the call to every attached view and
 * then calls viewCommands.afterApply. Commands kept in the queue are replayed through their apply
 * methods when a view attaches, so the queue is state shared by all the methods here.
 */
package com.qualeto.android.feature.ors.fragment.company.current;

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
 * Every method below follows the same order of steps: build the command, beforeApply, return early
 * when no view is attached, forward to each view in views, afterApply. Keep that order when adding
 * methods, because the strategy named in each command decides what stays queued at each step.
 */
public class CurrentCompanyViewState extends MvpViewState<CurrentCompanyView> implements CurrentCompanyView {

    /**
     * Carries a toast request; duration is a nullable Integer and is passed on exactly as given,
     * with no default filled in.
     */
    public class ShowToastMessageCommand extends ViewCommand<CurrentCompanyView> {
        public final int messageRes;
        public final Integer duration;

        public ShowToastMessageCommand(int messageRes, Integer duration) {
            // OneExecutionStateStrategy keeps the command only until afterApply has run, so a
            // toast raised while detached is shown once on the next attach and then dropped.
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.duration = duration;
        }

        @Override public void apply(CurrentCompanyView mvpView) {
            mvpView.showToastMessage(messageRes, duration);
        }
    }

    /**
     * Holds a dialog request together with its onAction callback. The callback stays referenced
     * for as long as the command sits in the queue.
     */
    public class ShowThemedDialogCommand extends ViewCommand<CurrentCompanyView> {
        public final int titleRes;
        public final ThemeMode mode;
        public final Function0<Unit> onAction;

        public ShowThemedDialogCommand(int titleRes, ThemeMode mode, Function0<Unit> onAction) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.mode = mode;
            this.onAction = onAction;
        }

        @Override public void apply(CurrentCompanyView mvpView) {
            mvpView.showThemedDialog(titleRes, mode, onAction);
        }
    }

    /**
     * Captures all eight snackbar arguments, including an android.view.View anchor. A command
     * queued while detached keeps that View reachable until it is replayed.
     */
    public class ShowSnackBarCommand extends ViewCommand<CurrentCompanyView> {
        public final Integer actionRes;
        public final String message;
        public final Integer iconRes;
        public final android.view.View anchor;
        public final int duration;
        public final int gravity;
        public final boolean dismissOnAction;
        public final Function0<Unit> onAction;

        /**
         * Argument order must match the view interface's showSnackBar exactly, since apply passes
         * the fields on in this same positional order.
         */
        public ShowSnackBarCommand(Integer actionRes,
                String message,
                Integer iconRes,
                android.view.View anchor,
                int duration,
                int gravity,
                boolean dismissOnAction,
                Function0<Unit> onAction) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.actionRes = actionRes;
            this.message = message;
            this.iconRes = iconRes;
            this.anchor = anchor;
            this.duration = duration;
            this.gravity = gravity;
            this.dismissOnAction = dismissOnAction;
            this.onAction = onAction;
        }

        @Override public void apply(CurrentCompanyView mvpView) {
            mvpView.showSnackBar(actionRes, message, iconRes, anchor, duration, gravity,
                dismissOnAction, onAction);
        }
    }

    /**
     * Carries no data. Replaying it after attach asks the view to close, even if the close was
     * requested while no view was present.
     */
    public class CloseScreenCommand extends ViewCommand<CurrentCompanyView> {
        public CloseScreenCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override public void apply(CurrentCompanyView mvpView) {
            mvpView.closeScreen();
        }
    }

    /**
     * Stores only the NavDirections, which are handed unchanged to the view's showBottomSheet.
     */
    public class ShowBottomSheetCommand extends ViewCommand<CurrentCompanyView> {
        public final NavDirections directions;

        public ShowBottomSheetCommand(NavDirections directions) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override public void apply(CurrentCompanyView mvpView) {
            mvpView.showBottomSheet(directions);
        }
    }

    /**
     * onChanged accepts any consumer of Boolean or a supertype, through the wildcard, matching the
     * view method's signature. The checked value is captured at call time, not read again on
     * replay.
     */
    public class ShowToggleCommand extends ViewCommand<CurrentCompanyView> {
        public final int titleRes;
        public final boolean checked;
        public final Function1<? super Boolean, Unit> onChanged;

        public ShowToggleCommand(int titleRes,
                boolean checked,
                Function1<? super Boolean, Unit> onChanged) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.checked = checked;
            this.onChanged = onChanged;
        }

        @Override public void apply(CurrentCompanyView mvpView) {
            mvpView.showToggle(titleRes, checked, onChanged);
        }
    }

    /**
     * Holds the NavDirections for a dialog destination; apply forwards them to showDialog.
     */
    public class ShowDialogCommand extends ViewCommand<CurrentCompanyView> {
        public final NavDirections directions;

        public ShowDialogCommand(NavDirections directions) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override public void apply(CurrentCompanyView mvpView) {
            mvpView.showDialog(directions);
        }
    }

    /**
     * Same shape as the dialog command, but apply routes to showAlert, so the command class, not
     * the tag, chooses the view method.
     */
    public class ShowAlertCommand extends ViewCommand<CurrentCompanyView> {
        public final NavDirections directions;

        public ShowAlertCommand(NavDirections directions) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override public void apply(CurrentCompanyView mvpView) {
            mvpView.showAlert(directions);
        }
    }

    /**
     * Carries no data and asks the view to hide progress. It is a separate command from
     * HideLoadingCommand, which calls hideLoading.
     */
    public class HideProgressCommand extends ViewCommand<CurrentCompanyView> {
        public HideProgressCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override public void apply(CurrentCompanyView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Bundles a title resource, the cancelable and expanded flags and the destination. All four go
     * to showScreen in constructor order.
     */
    public class ShowScreenCommand extends ViewCommand<CurrentCompanyView> {
        public final int titleRes;
        public final boolean cancelable;
        public final boolean expanded;
        public final NavDirections directions;

        public ShowScreenCommand(int titleRes,
                boolean cancelable,
                boolean expanded,
                NavDirections directions) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.cancelable = cancelable;
            this.expanded = expanded;
            this.directions = directions;
        }

        @Override public void apply(CurrentCompanyView mvpView) {
            mvpView.showScreen(titleRes, cancelable, expanded, directions);
        }
    }

    /**
     * Has the same fields as ShowScreenCommand but dispatches to showBottomSheetWithArgs. Its tag
     * string differs, and apply chooses the view method.
     */
    public class ShowBottomSheetWithArgsCommand extends ViewCommand<CurrentCompanyView> {
        public final int titleRes;
        public final boolean cancelable;
        public final boolean expanded;
        public final NavDirections directions;

        public ShowBottomSheetWithArgsCommand(int titleRes,
                boolean cancelable,
                boolean expanded,
                NavDirections directions) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.cancelable = cancelable;
            this.expanded = expanded;
            this.directions = directions;
        }

        @Override public void apply(CurrentCompanyView mvpView) {
            mvpView.showBottomSheetWithArgs(titleRes, cancelable, expanded, directions);
        }
    }

    /**
     * This is the only command here using AddToEndSingleStrategy. Only the latest command of this
     * kind stays queued, and it is not removed after applying. Example: showLoadingIndicator(true)
     * and then showLoadingIndicator(false) while detached leave just the false command, so a view
     * that attaches later receives showLoadingIndicator(false) only.
     */
    public class ShowLoadingIndicatorCommand extends ViewCommand<CurrentCompanyView> {
        public final boolean visible;

        public ShowLoadingIndicatorCommand(boolean visible) {
            // Because the command survives afterApply, a view that is detached and attached again
            // still gets the last visibility value replayed.
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override public void apply(CurrentCompanyView mvpView) {
            mvpView.showLoadingIndicator(visible);
        }
    }

    /**
     * Wraps a NavType value and passes it to navigateTo unchanged.
     */
    public class NavigateToCommand extends ViewCommand<CurrentCompanyView> {
        public final NavType type;

        public NavigateToCommand(NavType type) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.type = type;
        }

        @Override public void apply(CurrentCompanyView mvpView) {
            mvpView.navigateTo(type);
        }
    }

    /**
     * Carries no data and asks the view to run hideLoading.
     */
    public class HideLoadingCommand extends ViewCommand<CurrentCompanyView> {
        public HideLoadingCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override public void apply(CurrentCompanyView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Carries no data. On replay it asks the view to dismiss its dialog, whether or not that view
     * is showing one.
     */
    public class DismissDialogCommand extends ViewCommand<CurrentCompanyView> {
        public DismissDialogCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override public void apply(CurrentCompanyView mvpView) {
            mvpView.dismissDialog();
        }
    }

    /**
     * Holds two int resource ids and two flags for showProgress. Unlike ShowInfoDialogCommand,
     * neither id can be null here.
     */
    public class ShowProgressCommand extends ViewCommand<CurrentCompanyView> {
        public final int titleRes;
        public final int messageRes;
        public final boolean cancelable;
        public final boolean indeterminate;

        public ShowProgressCommand(int titleRes,
                int messageRes,
                boolean cancelable,
                boolean indeterminate) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.cancelable = cancelable;
            this.indeterminate = indeterminate;
        }

        @Override public void apply(CurrentCompanyView mvpView) {
            mvpView.showProgress(titleRes, messageRes, cancelable, indeterminate);
        }
    }

    /**
     * Carries a plain String message and a ThemeMode, not a resource id.
     */
    public class ShowSnackCommand extends ViewCommand<CurrentCompanyView> {
        public final String message;
        public final ThemeMode mode;

        public ShowSnackCommand(String message, ThemeMode mode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.mode = mode;
        }

        @Override public void apply(CurrentCompanyView mvpView) {
            mvpView.showSnack(message, mode);
        }
    }

    /**
     * Holds thirteen values, several of them nullable Integer resources and five optional
     * callbacks. apply passes them all positionally, so any reordering in the view interface must
     * be mirrored in both the constructor and apply.
     */
    public class ShowInfoDialogCommand extends ViewCommand<CurrentCompanyView> {
        public final Integer titleRes;
        public final Integer messageRes;
        public final int kind;
        public final Integer positiveRes;
        public final Integer negativeRes;
        public final String positiveText;
        public final String negativeText;
        public final Function0<Unit> onPositive;
        public final Function0<Unit> onNegative;
        public final Function0<Unit> onNeutral;
        public final Function0<Unit> onCancel;
        public final Function0<Unit> onDismiss;
        public final boolean cancelable;

        /**
         * Each parameter is stored as given. Nothing here checks nulls or chooses between
         * positiveRes and positiveText; that choice is left to the view.
         */
        public ShowInfoDialogCommand(Integer titleRes,
                Integer messageRes,
                int kind,
                Integer positiveRes,
                Integer negativeRes,
                String positiveText,
                String negativeText,
                Function0<Unit> onPositive,
                Function0<Unit> onNegative,
                Function0<Unit> onNeutral,
                Function0<Unit> onCancel,
                Function0<Unit> onDismiss,
                boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.kind = kind;
            this.positiveRes = positiveRes;
            this.negativeRes = negativeRes;
            this.positiveText = positiveText;
            this.negativeText = negativeText;
            this.onPositive = onPositive;
            this.onNegative = onNegative;
            this.onNeutral = onNeutral;
            this.onCancel = onCancel;
            this.onDismiss = onDismiss;
            this.cancelable = cancelable;
        }

        @Override public void apply(CurrentCompanyView mvpView) {
            mvpView.showInfoDialog(titleRes, messageRes, kind, positiveRes, negativeRes, positiveText,
                negativeText, onPositive, onNegative, onNeutral, onCancel, onDismiss, cancelable);
        }
    }

    /**
     * Example: if no view is attached, beforeApply queues the command, hasNotView returns true and
     * the method returns before afterApply. The toast therefore waits in the queue and is shown
     * once when a view attaches.
     */
    @Override public void showToastMessage(int messageRes, Integer duration) {
        ShowToastMessageCommand command = new ShowToastMessageCommand(messageRes, duration);
        // beforeApply must run before the hasNotView check, or calls made while detached would be
        // lost instead of queued.
        viewCommands.beforeApply(command);

        // Returning here skips afterApply on purpose, so a one-shot command is not removed before
        // any view has seen it.
        if (hasNotView()) {
            return;
        }

        // Forwards straight to each view rather than through command.apply; both routes call the
        // same view method with the same arguments.
        for (CurrentCompanyView v : views) {
            v.showToastMessage(messageRes, duration);
        }

        // For OneExecutionStateStrategy commands this removes the command, so a view attaching
        // later does not show the toast again.
        viewCommands.afterApply(command);
    }

    /**
     * The onAction lambda is handed to every attached view, so with two views attached the same
     * callback may be wired up twice.
     */
    @Override public void showThemedDialog(int titleRes, ThemeMode mode, Function0<Unit> onAction) {
        ShowThemedDialogCommand command = new ShowThemedDialogCommand(titleRes, mode, onAction);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CurrentCompanyView v : views) {
            v.showThemedDialog(titleRes, mode, onAction);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The snackbar path is the same: it is queued if detached, and otherwise sent to all views and
     * then removed from the queue.
     */
    @Override public void showSnackBar(Integer actionRes,
            String message,
            Integer iconRes,
            android.view.View anchor,
            int duration,
            int gravity,
            boolean dismissOnAction,
            Function0<Unit> onAction) {
        ShowSnackBarCommand command =
            new ShowSnackBarCommand(actionRes, message, iconRes, anchor, duration, gravity,
                dismissOnAction, onAction);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CurrentCompanyView v : views) {
            v.showSnackBar(actionRes, message, iconRes, anchor, duration, gravity, dismissOnAction,
                onAction);
        }

        viewCommands.afterApply(command);
    }

    /**
     * A close issued while detached is kept and replayed on attach, so the next view to attach
     * will close at once.
     */
    @Override public void closeScreen() {
        CloseScreenCommand command = new CloseScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CurrentCompanyView v : views) {
            v.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Navigation-style calls queue like the others. The view receives the NavDirections object
     * that was passed in here.
     */
    @Override public void showBottomSheet(NavDirections directions) {
        ShowBottomSheetCommand command = new ShowBottomSheetCommand(directions);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CurrentCompanyView v : views) {
            v.showBottomSheet(directions);
        }

        viewCommands.afterApply(command);
    }

    /**
     * With several views attached, each gets the same onChanged function instance, so any state
     * that function holds is shared among them.
     */
    @Override public void showToggle(int titleRes,
            boolean checked,
            Function1<? super Boolean, Unit> onChanged) {
        ShowToggleCommand command = new ShowToggleCommand(titleRes, checked, onChanged);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CurrentCompanyView v : views) {
            v.showToggle(titleRes, checked, onChanged);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued and replayed under the same one-shot rule as the other navigation commands.
     */
    @Override public void showDialog(NavDirections directions) {
        ShowDialogCommand command = new ShowDialogCommand(directions);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CurrentCompanyView v : views) {
            v.showDialog(directions);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Follows the same queue, forward and afterApply sequence, with showAlert as the view method.
     */
    @Override public void showAlert(NavDirections directions) {
        ShowAlertCommand command = new ShowAlertCommand(directions);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CurrentCompanyView v : views) {
            v.showAlert(directions);
        }

        viewCommands.afterApply(command);
    }

    /**
     * A hide sent while detached still reaches the view on attach, after any commands queued
     * earlier, because the queue replays in order.
     */
    @Override public void hideProgress() {
        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CurrentCompanyView v : views) {
            v.hideProgress();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The four arguments go to the command and to each view in the same order, so both routes stay
     * consistent.
     */
    @Override public void showScreen(int titleRes,
            boolean cancelable,
            boolean expanded,
            NavDirections directions) {
        ShowScreenCommand command =
            new ShowScreenCommand(titleRes, cancelable, expanded, directions);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CurrentCompanyView v : views) {
            v.showScreen(titleRes, cancelable, expanded, directions);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Same pattern as showScreen, routed to the view's showBottomSheetWithArgs.
     */
    @Override public void showBottomSheetWithArgs(int titleRes,
            boolean cancelable,
            boolean expanded,
            NavDirections directions) {
        ShowBottomSheetWithArgsCommand command =
            new ShowBottomSheetWithArgsCommand(titleRes, cancelable, expanded, directions);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CurrentCompanyView v : views) {
            v.showBottomSheetWithArgs(titleRes, cancelable, expanded, directions);
        }

        viewCommands.afterApply(command);
    }

    /**
     * After afterApply the command stays queued under AddToEndSingleStrategy, unlike every other
     * method here, so the last visibility value is kept for views that attach later.
     */
    @Override public void showLoadingIndicator(boolean visible) {
        ShowLoadingIndicatorCommand command = new ShowLoadingIndicatorCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CurrentCompanyView v : views) {
            v.showLoadingIndicator(visible);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The NavType is forwarded unchanged; any handling of a null value happens in the view.
     */
    @Override public void navigateTo(NavType type) {
        NavigateToCommand command = new NavigateToCommand(type);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CurrentCompanyView v : views) {
            v.navigateTo(type);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued while detached and dropped after it reaches attached views.
     */
    @Override public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CurrentCompanyView v : views) {
            v.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Same one-shot behaviour: it is either delivered to the attached views or kept until the next
     * attach.
     */
    @Override public void dismissDialog() {
        DismissDialogCommand command = new DismissDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CurrentCompanyView v : views) {
            v.dismissDialog();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Both int ids are forwarded as primitives, so callers cannot pass null for them as they can
     * with showInfoDialog's Integer ids.
     */
    @Override public void showProgress(int titleRes,
            int messageRes,
            boolean cancelable,
            boolean indeterminate) {
        ShowProgressCommand command =
            new ShowProgressCommand(titleRes, messageRes, cancelable, indeterminate);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CurrentCompanyView v : views) {
            v.showProgress(titleRes, messageRes, cancelable, indeterminate);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The message string is captured at call time. A later change to the caller's data does not
     * alter what a queued command shows.
     */
    @Override public void showSnack(String message, ThemeMode mode) {
        ShowSnackCommand command = new ShowSnackCommand(message, mode);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CurrentCompanyView v : views) {
            v.showSnack(message, mode);
        }

        viewCommands.afterApply(command);
    }

    /**
     * With no view attached, all thirteen arguments, including the five callbacks, stay referenced
     * by the queued command until a view attaches and the command is applied.
     */
    @Override public void showInfoDialog(Integer titleRes,
            Integer messageRes,
            int kind,
            Integer positiveRes,
            Integer negativeRes,
            String positiveText,
            String negativeText,
            Function0<Unit> onPositive,
            Function0<Unit> onNegative,
            Function0<Unit> onNeutral,
            Function0<Unit> onCancel,
            Function0<Unit> onDismiss,
            boolean cancelable) {
        ShowInfoDialogCommand command =
            new ShowInfoDialogCommand(titleRes, messageRes, kind, positiveRes, negativeRes,
                positiveText, negativeText, onPositive, onNegative, onNeutral, onCancel, onDismiss,
                cancelable);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CurrentCompanyView v : views) {
            v.showInfoDialog(titleRes, messageRes, kind, positiveRes, negativeRes, positiveText,
                negativeText, onPositive, onNegative, onNeutral, onCancel, onDismiss, cancelable);
        }

        // Removes the dialog command from the queue once it has been shown, so an info dialog is
        // not shown again on a later attach.
        viewCommands.afterApply(command);
    }
}
