/*
 * Moxy view state for the failed-payment-creation screen: each view method wraps its arguments in
 * a ViewCommand, records it in the shared viewCommands queue, forwards the call to every attached
 * view, and then reports the command as applied. When no view is attached the command stays
 * queued, so Moxy can replay it once a view attaches. The nested command classes keep the call's
 * arguments as final fields and repeat the same view call from apply. Every command uses
 * OneExecutionStateStrategy except ShowErrorCommand and ShowLoadingIndicatorCommand, which use
 * AddToEndSingleStrategy and stay in the state to be replayed on each reattach.
 */
package com.qualeto.android.feature.payment.file1c.fragment.error;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import androidx.navigation.NavDirections;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Presenters call this object as if it were the view; every override follows the same three steps
 * (beforeApply, deliver to this.views, afterApply), and a new view method needs a matching
 * override and command class or it will not be recorded for replay.
 */
public class FailedToCreatePaymentsViewState extends MvpViewState<FailedToCreatePaymentsView> implements FailedToCreatePaymentsView {
    @Override
    public void hideProgress() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        // beforeApply must run before the attached-view check so the command is stored by its
        // strategy even when nothing is attached; calling it later would drop commands issued
        // while the screen is detached.
        this.viewCommands.beforeApply(hideProgressCommand);

        // Returning here skips afterApply, so a OneExecutionStateStrategy command stays queued
        // until a view attaches and receives it, and only then is it removed.
        if (this.hasNotView()) return;

        for (FailedToCreatePaymentsView view : this.views) {
            view.hideProgress();
        }

        // For OneExecutionStateStrategy this removes the command again, so a view that reattaches
        // later does not see the progress hidden a second time.
        this.viewCommands.afterApply(hideProgressCommand);
    }

    @Override
    public void showThemedDialog(int titleRes, ThemeMode themeMode, Function0<Unit> action) {
        // The action lambda is kept inside the queued command, so it may run long after this call
        // if the dialog is shown only on a later attach.
        ShowThemedDialogCommand showThemedDialogCommand = new ShowThemedDialogCommand(titleRes, themeMode, action);
        this.viewCommands.beforeApply(showThemedDialogCommand);

        if (this.hasNotView()) return;

        for (FailedToCreatePaymentsView view : this.views) {
            view.showThemedDialog(titleRes, themeMode, action);
        }

        this.viewCommands.afterApply(showThemedDialogCommand);
    }

    @Override
    public void showToggle(int titleRes, boolean checked, Function1<? super Boolean, Unit> onChanged) {
        // The checked flag is captured at call time; if the toggle changes while detached, the
        // replayed command still carries this original value.
        ShowToggleCommand showToggleCommand = new ShowToggleCommand(titleRes, checked, onChanged);
        this.viewCommands.beforeApply(showToggleCommand);

        if (this.hasNotView()) return;

        for (FailedToCreatePaymentsView view : this.views) {
            view.showToggle(titleRes, checked, onChanged);
        }

        this.viewCommands.afterApply(showToggleCommand);
    }

    @Override
    public void showBottomSheet(NavDirections directionsSlideTopM) {
        ShowBottomSheetCommand showBottomSheetCommand = new ShowBottomSheetCommand(directionsSlideTopM);
        this.viewCommands.beforeApply(showBottomSheetCommand);

        // Same flow as the other methods, written as if/else: with no view the command is left
        // queued; otherwise every attached view gets it and it is then marked as applied.
        if (this.hasNotView()) {
            return;
        } else {
            for (FailedToCreatePaymentsView view : this.views) {
                view.showBottomSheet(directionsSlideTopM);
            }

            this.viewCommands.afterApply(showBottomSheetCommand);
        }
    }

    @Override
    public void navigateTo(NavType navType) {
        // Navigation is one-shot: if two navigateTo calls arrive while detached, both stay queued
        // and are replayed in call order when a view attaches.
        NavigateToCommand command = new NavigateToCommand(navType);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (FailedToCreatePaymentsView view : this.views) {
            view.navigateTo(navType);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showDialog(NavDirections directionsSlideTopM) {
        // The NavDirections object is stored as is in ShowDialogCommand and handed to the view
        // unchanged.
        ShowDialogCommand showDialogCommand = new ShowDialogCommand(directionsSlideTopM);
        this.viewCommands.beforeApply(showDialogCommand);

        if (this.hasNotView()) return;

        for (FailedToCreatePaymentsView view : this.views) {
            view.showDialog(directionsSlideTopM);
        }

        this.viewCommands.afterApply(showDialogCommand);
    }

    @Override
    public void showSnackBar(Integer img, String message, Integer actionTitleRes, View anchorView, int duration, int buttonTextColor, boolean isError, Function0<Unit> action) {
        // The command keeps references to anchorView and the action lambda until it is applied;
        // with no attached view both stay held by the queue until the next attach.
        ShowSnackBarCommand showSnackBarCommand = new ShowSnackBarCommand(img, message, actionTitleRes, anchorView, duration, buttonTextColor, isError, action);
        this.viewCommands.beforeApply(showSnackBarCommand);

        if (this.hasNotView()) return;

        for (FailedToCreatePaymentsView view : this.views) {
            view.showSnackBar(img, message, actionTitleRes, anchorView, duration, buttonTextColor, isError, action);
        }

        this.viewCommands.afterApply(showSnackBarCommand);
    }

    @Override
    public void showError(String title, String message) {
        // Because ShowErrorCommand uses AddToEndSingleStrategy, a new error replaces any earlier
        // ShowErrorCommand in the state and stays there, so a recreated view shows the latest
        // error again.
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(title, message);
        this.viewCommands.beforeApply(showErrorCommand);

        if (this.hasNotView()) return;

        for (FailedToCreatePaymentsView view : this.views) {
            view.showError(title, message);
        }

        this.viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showProgress(int messageTitleRes, int messageDescRes, boolean isCancellable, boolean isOverlapScreen) {
        // showProgress and hideProgress are both one-shot, so a hideProgress issued later does not
        // erase this command from the queue; if both happen while detached, both are replayed in
        // order.
        ShowProgressCommand showProgressCommand = new ShowProgressCommand(messageTitleRes, messageDescRes, isCancellable, isOverlapScreen);
        this.viewCommands.beforeApply(showProgressCommand);

        if (this.hasNotView()) return;

        for (FailedToCreatePaymentsView view : this.views) {
            view.showProgress(messageTitleRes, messageDescRes, isCancellable, isOverlapScreen);
        }

        this.viewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void dismissDialog() {
        // Issued while no view is attached, the dismissal is queued and replayed on attach in its
        // place after any earlier queued show commands.
        DismissDialogCommand dismissDialogCommand = new DismissDialogCommand();
        this.viewCommands.beforeApply(dismissDialogCommand);

        if (this.hasNotView()) return;

        for (FailedToCreatePaymentsView view : this.views) {
            view.dismissDialog();
        }

        this.viewCommands.afterApply(dismissDialogCommand);
    }

    @Override
    public void showInfoDialog(Integer titleRes, Integer messageRes, int details, Integer positiveRes, Integer negativeRes, String title, String text, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction, Function0<Unit> dismissAction, Function0<Unit> cancelAction, boolean cancelable) {
        // All thirteen arguments, including the five callbacks, are captured in
        // ShowInfoDialogCommand and passed back to the view in the same order when applied or
        // replayed.
        ShowInfoDialogCommand showInfoDialogCommand = new ShowInfoDialogCommand(titleRes, messageRes, details, positiveRes, negativeRes, title, text, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, cancelable);
        this.viewCommands.beforeApply(showInfoDialogCommand);

        if (this.hasNotView()) return;

        for (FailedToCreatePaymentsView view : this.views) {
            view.showInfoDialog(titleRes, messageRes, details, positiveRes, negativeRes, title, text, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, cancelable);
        }

        this.viewCommands.afterApply(showInfoDialogCommand);
    }

    @Override
    public void showBottomSheetWithArgs(int key, boolean cancel, boolean requestKey, NavDirections directions) {
        // The key, cancel and requestKey values are stored in fields named aRequest, aCancel and
        // requestKey and passed through unchanged.
        ShowBottomSheetWithArgsCommand showBottomSheetWithArgsCommand = new ShowBottomSheetWithArgsCommand(key, cancel, requestKey, directions);
        this.viewCommands.beforeApply(showBottomSheetWithArgsCommand);

        if (this.hasNotView()) return;

        for (FailedToCreatePaymentsView view : this.views) {
            view.showBottomSheetWithArgs(key, cancel, requestKey, directions);
        }

        this.viewCommands.afterApply(showBottomSheetWithArgsCommand);
    }

    @Override
    public void showScreen(int key, boolean cancel, boolean requestKey, NavDirections directions) {
        // Same argument shape as showBottomSheetWithArgs but recorded as a ShowScreenCommand, so
        // replay calls showScreen rather than the bottom-sheet method.
        ShowScreenCommand showScreenCommand = new ShowScreenCommand(key, cancel, requestKey, directions);
        this.viewCommands.beforeApply(showScreenCommand);

        if (this.hasNotView()) return;

        for (FailedToCreatePaymentsView view : this.views) {
            view.showScreen(key, cancel, requestKey, directions);
        }

        this.viewCommands.afterApply(showScreenCommand);
    }

    @Override
    public void showAlert(NavDirections directionsSlideM) {
        // Like showDialog, the directions are passed through unchanged and delivered at most once
        // per command.
        ShowAlertCommand showAlertCommand = new ShowAlertCommand(directionsSlideM);
        this.viewCommands.beforeApply(showAlertCommand);

        if (this.hasNotView()) return;

        for (FailedToCreatePaymentsView view : this.views) {
            view.showAlert(directionsSlideM);
        }

        this.viewCommands.afterApply(showAlertCommand);
    }

    @Override
    public void showToastMessage(int message, Integer drawable) {
        // The drawable argument may be null; it is stored as the boxed iconRes field and handed
        // back to the view as given.
        ShowToastMessageCommand showToastMessageCommand = new ShowToastMessageCommand(message, drawable);
        this.viewCommands.beforeApply(showToastMessageCommand);

        if (this.hasNotView()) return;

        for (FailedToCreatePaymentsView view : this.views) {
            view.showToastMessage(message, drawable);
        }

        this.viewCommands.afterApply(showToastMessageCommand);
    }

    @Override
    public void showLoadingIndicator(boolean show) {
        // AddToEndSingleStrategy keeps only the latest ShowLoadingIndicatorCommand: after
        // showLoadingIndicator(true) then showLoadingIndicator(false), the state holds just the
        // false command, so a reattached view is told to hide the indicator.
        ShowLoadingIndicatorCommand showLoadingIndicatorCommand = new ShowLoadingIndicatorCommand(show);
        this.viewCommands.beforeApply(showLoadingIndicatorCommand);

        if (this.hasNotView()) return;

        for (FailedToCreatePaymentsView view : this.views) {
            view.showLoadingIndicator(show);
        }

        this.viewCommands.afterApply(showLoadingIndicatorCommand);
    }

    @Override
    public void hideLoading() {
        // hideLoading is a separate one-shot command; it does not remove a stored
        // ShowLoadingIndicatorCommand, so a reattached view still receives the last
        // showLoadingIndicator value.
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);

        if (this.hasNotView()) return;

        for (FailedToCreatePaymentsView view : this.views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void showSnack(String title, ThemeMode themeMode) {
        // Although the local is named showErrorCommand, it holds a ShowSnackCommand and replays
        // showSnack, not showError.
        ShowSnackCommand showErrorCommand = new ShowSnackCommand(title, themeMode);
        this.viewCommands.beforeApply(showErrorCommand);

        if (this.hasNotView()) return;

        for (FailedToCreatePaymentsView view : this.views) {
            view.showSnack(title, themeMode);
        }

        this.viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void closeScreen() {
        // The local holds a CloseScreenCommand; if the screen is detached, the close request waits
        // in the queue and runs when a view attaches.
        CloseScreenCommand showErrorCommand = new CloseScreenCommand();
        this.viewCommands.beforeApply(showErrorCommand);

        if (this.hasNotView()) return;

        for (FailedToCreatePaymentsView view : this.views) {
            view.closeScreen();
        }

        this.viewCommands.afterApply(showErrorCommand);
    }

    /**
     * One-shot replay of dismissDialog; holds no arguments.
     */
    public class DismissDialogCommand extends ViewCommand<FailedToCreatePaymentsView> {
        public DismissDialogCommand() {
            // The tag string is stored on the command; OneExecutionStateStrategy and
            // AddToEndSingleStrategy do not consult it, so it has no effect on how this command is
            // kept or removed.
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FailedToCreatePaymentsView mvpView) {
            mvpView.dismissDialog();
        }
    }

    /**
     * One-shot replay of hideLoading with no arguments.
     */
    public class HideLoadingCommand extends ViewCommand<FailedToCreatePaymentsView> {
        public HideLoadingCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FailedToCreatePaymentsView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Replays showDialog with the NavDirections it captured.
     */
    public class ShowDialogCommand extends ViewCommand<FailedToCreatePaymentsView> {
        public final NavDirections directions;

        public ShowDialogCommand(NavDirections directions) {
            // The tag onNavigate is shared with ShowBottomSheetWithArgsCommand; under the current
            // strategy that sharing does not make either replace the other.
            super("onNavigate", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(FailedToCreatePaymentsView mvpView) {
            mvpView.showDialog(this.directions);
        }
    }

    /**
     * One-shot replay of hideProgress with no arguments.
     */
    public class HideProgressCommand extends ViewCommand<FailedToCreatePaymentsView> {
        public HideProgressCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FailedToCreatePaymentsView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Holds the NavType passed to navigateTo and replays navigateTo with it.
     */
    public class NavigateToCommand extends ViewCommand<FailedToCreatePaymentsView> {
        public final NavType type;

        public NavigateToCommand(NavType Type) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.type = Type;
        }

        @Override
        public void apply(FailedToCreatePaymentsView mvpView) {
            mvpView.navigateTo(this.type);
        }
    }

    /**
     * Holds the toggle title resource, the initial checked state and the change callback for
     * replay.
     */
    public class ShowToggleCommand extends ViewCommand<FailedToCreatePaymentsView> {
        public final int titleRes;
        /**
         * Receives the checked argument of showToggle under the name isCheck.
         */
        public final boolean isCheck;
        public final Function1<? super Boolean, Unit> onChanged;

        public ShowToggleCommand(int titleRes, boolean isCheck, Function1<? super Boolean, Unit> onChanged) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.isCheck = isCheck;
            this.onChanged = onChanged;
        }

        @Override
        public void apply(FailedToCreatePaymentsView mvpView) {
            mvpView.showToggle(this.titleRes, this.isCheck, this.onChanged);
        }
    }

    /**
     * Replays showBottomSheet with the captured directions.
     */
    public class ShowBottomSheetCommand extends ViewCommand<FailedToCreatePaymentsView> {
        public final NavDirections directions;

        public ShowBottomSheetCommand(NavDirections directions) {
            // Shares the tag onNavigateSlideTop with ShowScreenCommand; both remain separate
            // one-shot entries in the queue.
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(FailedToCreatePaymentsView mvpView) {
            mvpView.showBottomSheet(this.directions);
        }
    }

    /**
     * Holds the four showScreen arguments; aRequest and aCancel receive the key and cancel
     * parameters.
     */
    public class ShowScreenCommand extends ViewCommand<FailedToCreatePaymentsView> {
        public final int aRequest;
        public final boolean aCancel;
        public final boolean requestKey;
        public final NavDirections directions;

        public ShowScreenCommand(int aRequest, boolean aCancel, boolean requestKey, NavDirections directions) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.aRequest = aRequest;
            this.aCancel = aCancel;
            this.requestKey = requestKey;
            this.directions = directions;
        }

        @Override
        public void apply(FailedToCreatePaymentsView mvpView) {
            mvpView.showScreen(this.aRequest, this.aCancel, this.requestKey, this.directions);
        }
    }

    /**
     * Kept by AddToEndSingleStrategy, so it survives application and is replayed to every newly
     * attached view until a newer ShowErrorCommand replaces it.
     */
    public class ShowErrorCommand extends ViewCommand<FailedToCreatePaymentsView> {
        public final String title;
        public final String message;

        public ShowErrorCommand(String title, String message) {
            // The newer command is appended at the end of the queue after the older one of the
            // same class is removed, so it replays after commands issued before it.
            super("setDescriptionAndTitle", AddToEndSingleStrategy.class);
            this.title = title;
            this.message = message;
        }

        @Override
        public void apply(FailedToCreatePaymentsView mvpView) {
            mvpView.showError(this.title, this.message);
        }
    }

    /**
     * Holds all eight showSnackBar arguments, including boxed Integer values that may be null, for
     * one replay.
     */
    public class ShowSnackBarCommand extends ViewCommand<FailedToCreatePaymentsView> {
        public final Integer img;
        public final String message;
        public final Integer actionTitleRes;
        /**
         * The captured View reference is kept as long as this command sits in the queue.
         */
        public final View anchorView;
        public final int duration;
        public final int buttonTextColor;
        public final boolean isError;
        public final Function0<Unit> action;

        public ShowSnackBarCommand(Integer img, String message, Integer actionTitleRes, View anchorView, int duration, int buttonTextColor, boolean isError, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.img = img;
            this.message = message;
            this.actionTitleRes = actionTitleRes;
            this.anchorView = anchorView;
            this.duration = duration;
            this.buttonTextColor = buttonTextColor;
            this.isError = isError;
            this.action = action;
        }

        @Override
        public void apply(FailedToCreatePaymentsView mvpView) {
            mvpView.showSnackBar(this.img, this.message, this.actionTitleRes, this.anchorView, this.duration, this.buttonTextColor, this.isError, this.action);
        }
    }

    /**
     * Holds every showInfoDialog argument; titleRes, messageRes, positiveRes and negativeRes are
     * boxed and may be null, while details is a primitive int.
     */
    public class ShowInfoDialogCommand extends ViewCommand<FailedToCreatePaymentsView> {
        public final Integer titleRes;
        public final Integer messageRes;
        public final int details;
        public final Integer positiveRes;
        public final Integer negativeRes;
        public final String title;
        public final String text;
        public final Function0<Unit> positiveAction;
        public final Function0<Unit> negativeAction;
        public final Function0<Unit> neutralAction;
        public final Function0<Unit> dismissAction;
        public final Function0<Unit> cancelAction;
        public final boolean cancelable;

        public ShowInfoDialogCommand(Integer titleRes, Integer messageRes, int details, Integer positiveRes, Integer negativeRes, String title, String text, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction, Function0<Unit> dismissAction, Function0<Unit> cancelAction, boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.details = details;
            this.positiveRes = positiveRes;
            this.negativeRes = negativeRes;
            this.title = title;
            this.text = text;
            this.positiveAction = positiveAction;
            this.negativeAction = negativeAction;
            this.neutralAction = neutralAction;
            this.dismissAction = dismissAction;
            this.cancelAction = cancelAction;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(FailedToCreatePaymentsView mvpView) {
            mvpView.showInfoDialog(this.titleRes, this.messageRes, this.details, this.positiveRes, this.negativeRes, this.title, this.text, this.positiveAction, this.negativeAction, this.neutralAction, this.dismissAction, this.cancelAction, this.cancelable);
        }
    }

    /**
     * The one persistent loading state: kept in the queue after being applied, so each reattach
     * reapplies the latest show value.
     */
    public class ShowLoadingIndicatorCommand extends ViewCommand<FailedToCreatePaymentsView> {
        public final boolean show;

        public ShowLoadingIndicatorCommand(boolean show) {
            // AddToEndSingleStrategy drops any earlier ShowLoadingIndicatorCommand before
            // appending this one, so the queue never holds two of them.
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(FailedToCreatePaymentsView mvpView) {
            mvpView.showLoadingIndicator(this.show);
        }
    }

    /**
     * Replays showAlert with the captured directions.
     */
    public class ShowAlertCommand extends ViewCommand<FailedToCreatePaymentsView> {
        public final NavDirections directions;

        public ShowAlertCommand(NavDirections directions) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(FailedToCreatePaymentsView mvpView) {
            mvpView.showAlert(this.directions);
        }
    }

    /**
     * Holds the snack title and ThemeMode passed to showSnack.
     */
    public class ShowSnackCommand extends ViewCommand<FailedToCreatePaymentsView> {
        public final String title;
        public final ThemeMode themeMode;

        public ShowSnackCommand(String title, ThemeMode themeMode) {
            // The tag showSnack is also used by ShowSnackBarCommand, ShowThemedDialogCommand and
            // ShowToastMessageCommand; with one-shot strategies each still replays on its own.
            super("showSnack", OneExecutionStateStrategy.class);
            this.title = title;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(FailedToCreatePaymentsView mvpView) {
            mvpView.showSnack(this.title, this.themeMode);
        }
    }

    /**
     * One-shot replay of closeScreen with no arguments.
     */
    public class CloseScreenCommand extends ViewCommand<FailedToCreatePaymentsView> {
        public CloseScreenCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FailedToCreatePaymentsView mvpView) {
            mvpView.closeScreen();
        }
    }

    /**
     * Holds the four showBottomSheetWithArgs arguments; aRequest and aCancel receive the key and
     * cancel parameters.
     */
    public class ShowBottomSheetWithArgsCommand extends ViewCommand<FailedToCreatePaymentsView> {
        public final int aRequest;
        public final boolean aCancel;
        public final boolean requestKey;
        public final NavDirections directions;

        public ShowBottomSheetWithArgsCommand(int aRequest, boolean aCancel, boolean requestKey, NavDirections directions) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.aRequest = aRequest;
            this.aCancel = aCancel;
            this.requestKey = requestKey;
            this.directions = directions;
        }

        @Override
        public void apply(FailedToCreatePaymentsView mvpView) {
            mvpView.showBottomSheetWithArgs(this.aRequest, this.aCancel, this.requestKey, this.directions);
        }
    }

    /**
     * Holds the themed dialog's title resource, ThemeMode and action lambda for one replay.
     */
    public class ShowThemedDialogCommand extends ViewCommand<FailedToCreatePaymentsView> {
        public final int titleRes;
        public final ThemeMode themeMode;
        public final Function0<Unit> action;

        public ShowThemedDialogCommand(int titleRes, ThemeMode themeMode, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.themeMode = themeMode;
            this.action = action;
        }

        @Override
        public void apply(FailedToCreatePaymentsView view) {
            view.showThemedDialog(this.titleRes, this.themeMode, action);
        }
    }

    /**
     * Holds the toast text resource and an optional icon resource.
     */
    public class ShowToastMessageCommand extends ViewCommand<FailedToCreatePaymentsView> {
        /**
         * Receives the message argument of showToastMessage; iconRes receives the drawable
         * argument.
         */
        public final int messageRes;
        public final Integer iconRes;

        public ShowToastMessageCommand(int messageRes, Integer iconRes) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.iconRes = iconRes;
        }

        @Override
        public void apply(FailedToCreatePaymentsView view) {
            view.showToastMessage(this.messageRes, this.iconRes);
        }
    }

    /**
     * Holds the progress title and description resources and the two display flags for one replay.
     */
    public class ShowProgressCommand extends ViewCommand<FailedToCreatePaymentsView> {
        public final int messageTitleRes;
        public final int messageDescRes;
        public final boolean isCancellable;
        public final boolean isOverlapScreen;

        public ShowProgressCommand(int messageTitleRes, int messageDescRes, boolean isCancellable, boolean isOverlapScreen) {
            // One-shot, unlike ShowLoadingIndicatorCommand: once applied it is removed, so a view
            // recreated later does not show this progress again.
            super("showProgressView", OneExecutionStateStrategy.class);
            this.messageTitleRes = messageTitleRes;
            this.messageDescRes = messageDescRes;
            this.isCancellable = isCancellable;
            this.isOverlapScreen = isOverlapScreen;
        }

        @Override
        public void apply(FailedToCreatePaymentsView mvpView) {
            mvpView.showProgress(this.messageTitleRes, this.messageDescRes, this.isCancellable, this.isOverlapScreen);
        }
    }
}
