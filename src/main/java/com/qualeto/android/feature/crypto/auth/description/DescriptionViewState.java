/*
 * Records and forwards each ServiceDescriptionView method it overrides for a Moxy presenter, so
 * calls made while no view is attached are replayed when one attaches. Each method wraps its
 * arguments in a matching inner ViewCommand and passes it to the shared viewCommands queue through
 * beforeApply. It then calls the same method on every attached view and reports the command
 * through afterApply. Each command's apply calls one view method with its stored fields, which is
 * how queued commands reach a view later. Commands built with OneExecutionStateStrategy run once
 * and leave the queue, while the four AddToEndSingleStrategy ones keep only the latest value per
 * command class so it can be restored on reattach.
 */
package com.qualeto.android.feature.crypto.auth.description;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import app.crypto.model.CryptoServiceInfo;

import androidx.navigation.NavDirections;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The presenter sees this object as its view. State lives in the inherited views set and
 * viewCommands queue, which every method below reads and changes in the same fixed order.
 */
public class DescriptionViewState extends MvpViewState<ServiceDescriptionView> implements ServiceDescriptionView {

    /**
     * Every method below follows this pattern: the command is queued before the no-view check so
     * it survives when nothing is attached, and afterApply runs only after all attached views got
     * the call.
     */
    @Override
    public void hideProgress() {
        HideProgressViewCommand hideProgressViewCommand = new HideProgressViewCommand();
        // This must come first: with no view attached, this queued command is the only record of
        // the call, and it is replayed once a view attaches.
        viewCommands.beforeApply(hideProgressViewCommand);

        // The early return skips afterApply, so the one-execution command stays queued until a
        // view attaches and consumes it.
        if (hasNotView()) return;

        for (ServiceDescriptionView view : views) view.hideProgress();

        // For OneExecutionStateStrategy this removes the command, so a view that attaches later
        // does not get hideProgress again.
        viewCommands.afterApply(hideProgressViewCommand);
    }

    /**
     * Queued form of hideProgress. The tag and strategy class go to the ViewCommand constructor,
     * and apply replays hideProgress with no arguments.
     */
    public class HideProgressViewCommand extends ViewCommand<ServiceDescriptionView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ServiceDescriptionView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Holds the four showProgress arguments as final fields, so a later replay passes exactly the
     * values the presenter gave.
     */
    public class ShowProgressViewCommand extends ViewCommand<ServiceDescriptionView> {
        public final int titleId;
        public final int messageId;
        public final boolean cancelable;
        public final boolean indeterminate;

        public ShowProgressViewCommand(int titleId, int messageId, boolean cancelable, boolean indeterminate) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.titleId = titleId;
            this.messageId = messageId;
            this.cancelable = cancelable;
            this.indeterminate = indeterminate;
        }

        @Override
        public void apply(ServiceDescriptionView mvpView) {
            mvpView.showProgress(titleId, messageId, cancelable, indeterminate);
        }
    }

    /**
     * With two views attached, both get the same call in the set's iteration order, and the single
     * command then leaves the queue.
     */
    @Override
    public void showProgress(int titleId, int messageId, boolean cancelable, boolean indeterminate) {
        ShowProgressViewCommand setProgressViewCommand = new ShowProgressViewCommand(titleId, messageId, cancelable,
                indeterminate);
        viewCommands.beforeApply(setProgressViewCommand);

        if (hasNotView()) return;

        for (ServiceDescriptionView view : views)
            view.showProgress(titleId, messageId, cancelable, indeterminate);

        viewCommands.afterApply(setProgressViewCommand);
    }

    /**
     * Captures all thirteen showInfoDialog arguments, including the five callbacks. The boxed
     * Integer ids may be null and are kept and replayed as given.
     */
    public class ShowAlertDialogCommand extends ViewCommand<ServiceDescriptionView> {
        public final Integer titleId;
        public final Integer messageId;
        public final int iconId;
        public final Integer positiveButtonId;
        public final Integer negativeButtonId;
        public final String title;
        public final String message;
        public final Function0<Unit> positiveAction;
        public final Function0<Unit> negativeAction;
        public final Function0<Unit> neutralAction;
        public final Function0<Unit> closeAction;
        public final Function0<Unit> dismissAction;
        public final boolean cancelable;

        /**
         * Parameters are in the same order as showInfoDialog's, so that method can forward its
         * arguments straight through.
         */
        public ShowAlertDialogCommand(Integer titleId, Integer messageId, int iconId, Integer positiveButtonId,
                               Integer negativeButtonId, String title, String message,
                               Function0<Unit> positiveAction, Function0<Unit> negativeAction,
                               Function0<Unit> neutralAction, final Function0<Unit> closeAction,
                               final Function0<Unit> dismissAction, boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleId = titleId;
            this.messageId = messageId;
            this.iconId = iconId;
            this.positiveButtonId = positiveButtonId;
            this.negativeButtonId = negativeButtonId;
            this.title = title;
            this.message = message;
            this.positiveAction = positiveAction;
            this.negativeAction = negativeAction;
            this.neutralAction = neutralAction;
            this.closeAction = closeAction;
            this.dismissAction = dismissAction;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(ServiceDescriptionView mvpView) {
            // Hands the stored callbacks to the view as the same objects, so a replayed dialog
            // runs the presenter's own lambdas.
            mvpView.showInfoDialog(titleId, messageId, iconId, positiveButtonId, negativeButtonId, title, message,
                    positiveAction, negativeAction, neutralAction, closeAction, dismissAction, cancelable);
        }
    }

    @Override
    public void showInfoDialog(Integer titleId, Integer messageId, int iconId, Integer positiveButtonId,
                               Integer negativeButtonId, String title, String message,
                               Function0<Unit> positiveAction, Function0<Unit> negativeAction,
                               Function0<Unit> neutralAction, Function0<Unit> closeAction,
                               Function0<Unit> dismissAction, boolean cancelable) {
        // If no view is attached, the queued command keeps references to these lambdas until it is
        // replayed.
        ShowAlertDialogCommand showInfoDialogCommand = new ShowAlertDialogCommand(titleId, messageId, iconId,
                positiveButtonId, negativeButtonId, title, message,
                positiveAction, negativeAction, neutralAction, closeAction, dismissAction, cancelable);
        viewCommands.beforeApply(showInfoDialogCommand);

        if (hasNotView()) return;

        for (ServiceDescriptionView view : views)
            view.showInfoDialog(titleId, messageId, iconId, positiveButtonId,
                    negativeButtonId, title, message,
                    positiveAction, negativeAction, neutralAction, closeAction, dismissAction, cancelable);

        viewCommands.afterApply(showInfoDialogCommand);
    }

    /**
     * Shares the showSnack tag with three other commands. Its apply calls showToastMessage with
     * the message id and an action id that may be null.
     */
    public class ShowSnackCommand extends ViewCommand<ServiceDescriptionView> {
        public final int messageId;
        public final Integer actionId;

        public ShowSnackCommand(int messageId, Integer actionId) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.actionId = actionId;
        }

        @Override
        public void apply(ServiceDescriptionView mvpView) {
            mvpView.showToastMessage(messageId, actionId);
        }
    }

    /**
     * Queued form of showThemedDialog: a message resource id, a theme mode and one callback.
     */
    public class ShowSnackActionCommand extends ViewCommand<ServiceDescriptionView> {
        public final int messageId;
        public final ThemeMode mode;
        public final Function0<Unit> action;

        public ShowSnackActionCommand(int messageId, ThemeMode mode, final Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.mode = mode;
            this.action = action;
        }

        @Override
        public void apply(ServiceDescriptionView mvpView) {
            mvpView.showThemedDialog(messageId, mode, action);
        }
    }

    /**
     * Called twice with no view attached, both commands queue in call order, and each replays once
     * when a view attaches.
     */
    @Override
    public void showThemedDialog(int messageId, ThemeMode mode, Function0<Unit> action) {
        ShowSnackActionCommand showSnackCommand = new ShowSnackActionCommand(messageId, mode, action);
        viewCommands.beforeApply(showSnackCommand);

        if (hasNotView()) return;

        for (ServiceDescriptionView view : views) view.showThemedDialog(messageId, mode, action);

        viewCommands.afterApply(showSnackCommand);
    }

    /**
     * Carries a literal message string rather than a resource id, plus the theme mode, for
     * showSnack.
     */
    public class ShowSnackMessageCommand extends ViewCommand<ServiceDescriptionView> {
        public final String message;
        public final ThemeMode mode;

        public ShowSnackMessageCommand(String message, ThemeMode mode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.mode = mode;
        }

        @Override
        public void apply(ServiceDescriptionView mvpView) {
            mvpView.showSnack(message, mode);
        }
    }

    /**
     * Stores a View reference for the anchor, so while queued it holds that view object. The
     * duration and anchorId ints are forwarded unchanged.
     */
    public class ShowSnackViewCommand extends ViewCommand<ServiceDescriptionView> {
        public final Integer titleId;
        public final String text;
        public final Integer iconId;
        public final View anchorView;
        public final int duration;
        public final int anchorId;
        public final boolean dismissible;
        public final Function0<Unit> action;

        public ShowSnackViewCommand(Integer titleId, String text, Integer iconId, View anchorView,
                             int duration, int anchorId, boolean dismissible, final Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.titleId = titleId;
            this.text = text;
            this.iconId = iconId;
            this.anchorView = anchorView;
            this.duration = duration;
            this.anchorId = anchorId;
            this.dismissible = dismissible;
            this.action = action;
        }

        @Override
        public void apply(ServiceDescriptionView mvpView) {
            mvpView.showSnackBar(titleId, text, iconId, anchorView, duration, anchorId, dismissible, action);
        }
    }

    /**
     * All eight arguments pass straight to each view. titleId and iconId are boxed and may be
     * null.
     */
    @Override
    public void showSnackBar(Integer titleId, String text, Integer iconId,
                             View anchorView, int duration, int anchorId, boolean dismissible,
                             Function0<Unit> action) {
        ShowSnackViewCommand showSnackCommand = new ShowSnackViewCommand(titleId, text, iconId, anchorView, duration,
                anchorId, dismissible, action);
        viewCommands.beforeApply(showSnackCommand);

        if (hasNotView()) return;

        for (ServiceDescriptionView view : views)
            view.showSnackBar(titleId, text, iconId, anchorView, duration, anchorId, dismissible, action);

        viewCommands.afterApply(showSnackCommand);
    }

    /**
     * String-based snack. The command is built from the message and mode exactly as received.
     */
    @Override
    public void showSnack(String message, ThemeMode mode) {
        ShowSnackMessageCommand showSnackCommand = new ShowSnackMessageCommand(message, mode);
        viewCommands.beforeApply(showSnackCommand);

        if (hasNotView()) return;

        for (ServiceDescriptionView view : views) view.showSnack(message, mode);

        viewCommands.afterApply(showSnackCommand);
    }

    /**
     * Tagged onNavigate. Its apply replays showDialog with the stored NavDirections.
     */
    public class NavigateCommand extends ViewCommand<ServiceDescriptionView> {
        public final NavDirections directions;

        public NavigateCommand(NavDirections directions) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(ServiceDescriptionView mvpView) {
            mvpView.showDialog(directions);
        }
    }

    /**
     * Shares the onNavigate tag with NavigateCommand but replays showScreen with the action id,
     * the animation flag and the back-stack flag.
     */
    public class NavigateWithFlagsCommand extends ViewCommand<ServiceDescriptionView> {
        public final int actionId;
        public final boolean animated;
        public final boolean clearBackStack;
        public final NavDirections directions;

        public NavigateWithFlagsCommand(int actionId, boolean animated, boolean clearBackStack,
                                 NavDirections directions) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.actionId = actionId;
            this.animated = animated;
            this.clearBackStack = clearBackStack;
            this.directions = directions;
        }

        @Override
        public void apply(ServiceDescriptionView mvpView) {
            mvpView.showScreen(actionId, animated, clearBackStack, directions);
        }
    }

    /**
     * Its apply replays showAlert with the stored directions.
     */
    public class NavigateSlideCommand extends ViewCommand<ServiceDescriptionView> {
        public final NavDirections directions;

        public NavigateSlideCommand(NavDirections directions) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(ServiceDescriptionView mvpView) {
            mvpView.showAlert(directions);
        }
    }

    /**
     * Its apply replays showBottomSheet with the stored directions.
     */
    public class NavigateSlideTopCommand extends ViewCommand<ServiceDescriptionView> {
        public final NavDirections directions;

        public NavigateSlideTopCommand(NavDirections directions) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(ServiceDescriptionView mvpView) {
            mvpView.showBottomSheet(directions);
        }
    }

    /**
     * Flags variant of the onNavigateSlideTop command. Its apply replays showBottomSheetWithArgs
     * with all four stored values.
     */
    public class NavigateSlideTopWithFlagsCommand extends ViewCommand<ServiceDescriptionView> {
        public final int actionId;
        public final boolean animated;
        public final boolean clearBackStack;
        public final NavDirections directions;

        public NavigateSlideTopWithFlagsCommand(int actionId, boolean animated, boolean clearBackStack,
                                         NavDirections directions) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.actionId = actionId;
            this.animated = animated;
            this.clearBackStack = clearBackStack;
            this.directions = directions;
        }

        @Override
        public void apply(ServiceDescriptionView mvpView) {
            mvpView.showBottomSheetWithArgs(actionId, animated, clearBackStack, directions);
        }
    }

    /**
     * Navigation calls are one-execution: if issued with no view, the navigation runs once on the
     * next attached view and is then dropped, not repeated on later attaches.
     */
    @Override
    public void showDialog(NavDirections directions) {
        NavigateCommand navCommand = new NavigateCommand(directions);
        viewCommands.beforeApply(navCommand);

        if (hasNotView()) return;

        for (ServiceDescriptionView view : views) view.showDialog(directions);

        viewCommands.afterApply(navCommand);
    }

    /**
     * For example, showScreen(id, true, false, d) with one view attached calls that view once, and
     * afterApply removes the command, so nothing replays on reattach.
     */
    @Override
    public void showScreen(int actionId, boolean animated, boolean clearBackStack,
                           NavDirections directions) {
        NavigateWithFlagsCommand navCommand = new NavigateWithFlagsCommand(actionId, animated, clearBackStack,
                directions);
        viewCommands.beforeApply(navCommand);

        if (hasNotView()) return;

        for (ServiceDescriptionView view : views) view.showScreen(actionId, animated, clearBackStack,
                directions);

        viewCommands.afterApply(navCommand);
    }

    /**
     * Same flow as showDialog, but wraps the directions in NavigateSlideCommand, which replays
     * showAlert.
     */
    @Override
    public void showAlert(NavDirections directions) {
        NavigateSlideCommand navCommand = new NavigateSlideCommand(directions);
        viewCommands.beforeApply(navCommand);

        if (hasNotView()) return;

        for (ServiceDescriptionView view : views) view.showAlert(directions);

        viewCommands.afterApply(navCommand);
    }

    /**
     * Built as NavigateSlideTopCommand, so a queued call replays showBottomSheet.
     */
    @Override
    public void showBottomSheet(NavDirections directions) {
        NavigateSlideTopCommand toBottomSheetCommand = new NavigateSlideTopCommand(directions);
        viewCommands.beforeApply(toBottomSheetCommand);

        if (hasNotView()) return;

        for (ServiceDescriptionView view : views) view.showBottomSheet(directions);

        viewCommands.afterApply(toBottomSheetCommand);
    }

    /**
     * The four arguments are stored in one command so a replay keeps the action id and flags
     * paired with their directions.
     */
    @Override
    public void showBottomSheetWithArgs(int actionId, boolean animated, boolean clearBackStack,
                                        NavDirections directions) {
        NavigateSlideTopWithFlagsCommand bottomSheetCommand = new NavigateSlideTopWithFlagsCommand(actionId, animated,
                clearBackStack, directions);
        viewCommands.beforeApply(bottomSheetCommand);

        if (hasNotView()) return;

        for (ServiceDescriptionView view : views) view.showBottomSheetWithArgs(actionId, animated, clearBackStack, directions);

        viewCommands.afterApply(bottomSheetCommand);
    }

    /**
     * Stores a callback typed as Function1 taking a Boolean. The view is handed this same callback
     * object.
     */
    public class PopBackStackCommand extends ViewCommand<ServiceDescriptionView> {
        public final int backStackId;
        public final boolean inclusive;
        public final Function1<? super Boolean, Unit> callback;

        public PopBackStackCommand(int backStackId, boolean inclusive, final Function1<? super Boolean, Unit> callback) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.backStackId = backStackId;
            this.inclusive = inclusive;
            this.callback = callback;
        }

        @Override
        public void apply(ServiceDescriptionView mvpView) {
            mvpView.showToggle(backStackId, inclusive, callback);
        }
    }

    /**
     * Tagged onPopBackStack, but both the live path and the replayed path call showToggle with the
     * back-stack id, the inclusive flag and the callback.
     */
    @Override
    public void showToggle(int backStackId, boolean inclusive, Function1<? super Boolean, Unit> callback) {
        PopBackStackCommand popBackStackCommand = new PopBackStackCommand(backStackId, inclusive, callback);
        viewCommands.beforeApply(popBackStackCommand);

        if (hasNotView()) return;

        for (ServiceDescriptionView view : views) view.showToggle(backStackId, inclusive, callback);

        viewCommands.afterApply(popBackStackCommand);
    }

    /**
     * Its apply replays navigateTo with the stored NavType.
     */
    public class NavTypeCommand extends ViewCommand<ServiceDescriptionView> {
        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(ServiceDescriptionView mvpView) {
            mvpView.navigateTo(navType);
        }
    }

    @Override
    public void navigateTo(NavType navType) {
        NavTypeCommand mvpViewCommand = new NavTypeCommand(navType);
        viewCommands.beforeApply(mvpViewCommand);

        if (hasNotView()) return;

        for (ServiceDescriptionView view : views) view.navigateTo(navType);

        viewCommands.afterApply(mvpViewCommand);
    }

    /**
     * Has no fields. Its apply calls hideLoading.
     */
    public class NavControllerUpCommand extends ViewCommand<ServiceDescriptionView> {
        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ServiceDescriptionView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * With no view attached, one NavControllerUpCommand waits in the queue and triggers a single
     * hideLoading on the next view.
     */
    @Override
    public void hideLoading() {
        NavControllerUpCommand navControllerUpCommand = new NavControllerUpCommand();
        viewCommands.beforeApply(navControllerUpCommand);

        if (hasNotView()) return;

        for (ServiceDescriptionView view : views) view.hideLoading();

        viewCommands.afterApply(navControllerUpCommand);
    }

    /**
     * Its apply calls closeScreen. Since it takes no arguments, every instance replays
     * identically.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<ServiceDescriptionView> {
        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ServiceDescriptionView mvpView) {
            mvpView.closeScreen();
        }
    }

    /**
     * A closeScreen issued before any view attaches is not lost: the queued command closes the
     * first view that attaches.
     */
    @Override
    public void closeScreen() {
        InternetConnectionErrorCommand errorCommand = new InternetConnectionErrorCommand();
        viewCommands.beforeApply(errorCommand);

        if (hasNotView()) return;

        for (ServiceDescriptionView view : views) view.closeScreen();

        viewCommands.afterApply(errorCommand);
    }

    /**
     * Its apply calls dismissDialog.
     */
    public class FirstAttachCommand extends ViewCommand<ServiceDescriptionView> {
        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ServiceDescriptionView mvpView) {
            mvpView.dismissDialog();
        }
    }

    /**
     * Same one-execution flow, so calling it twice with no view replays dismissDialog twice on
     * attach.
     */
    @Override
    public void dismissDialog() {
        FirstAttachCommand firstAttachCommand = new FirstAttachCommand();
        viewCommands.beforeApply(firstAttachCommand);

        if (hasNotView()) return;

        for (ServiceDescriptionView view : views) view.dismissDialog();

        viewCommands.afterApply(firstAttachCommand);
    }

    /**
     * AddToEndSingleStrategy: queuing a new one removes any earlier UiAvailabilityCommand, so only
     * the latest visibility survives.
     */
    public class UiAvailabilityCommand extends ViewCommand<ServiceDescriptionView> {
        public final boolean visible;

        public UiAvailabilityCommand(boolean visible) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ServiceDescriptionView mvpView) {
            mvpView.showLoadingIndicator(visible);
        }
    }

    /**
     * For example, showLoadingIndicator(true) then (false) with no view leaves one command holding
     * false, and an attaching view gets only showLoadingIndicator(false). Unlike one-execution
     * commands, afterApply keeps it, so it replays on every reattach.
     */
    @Override
    public void showLoadingIndicator(boolean visible) {
        UiAvailabilityCommand uiAvailabilityCommand = new UiAvailabilityCommand(visible);
        viewCommands.beforeApply(uiAvailabilityCommand);

        if (hasNotView()) return;

        for (ServiceDescriptionView view : views) view.showLoadingIndicator(visible);

        viewCommands.afterApply(uiAvailabilityCommand);
    }

    /**
     * Uses ShowSnackCommand. idMessage becomes its messageId and idAction its actionId, and a null
     * idAction passes through unchanged.
     */
    @Override
    public void showToastMessage(int idMessage, Integer idAction) {
        ShowSnackCommand showSnackCommand = new ShowSnackCommand(idMessage, idAction);
        viewCommands.beforeApply(showSnackCommand);

        if (hasNotView()) return;

        for (ServiceDescriptionView view : views) view.showToastMessage(idMessage, idAction);

        viewCommands.afterApply(showSnackCommand);
    }

    /**
     * Keeps the latest CryptoServiceInfo so a recreated view is shown the description again
     * without the presenter sending it a second time.
     */
    public class SetDataCommand extends ViewCommand<ServiceDescriptionView> {
        public final CryptoServiceInfo data;

        public SetDataCommand(CryptoServiceInfo data) {
            super("setData", AddToEndSingleStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(ServiceDescriptionView mvpView) {
            mvpView.showDescription(data);
        }
    }

    /**
     * A second call replaces the earlier SetDataCommand in the queue. A null data is stored and
     * forwarded as is.
     */
    @Override
    public void showDescription(CryptoServiceInfo data) {
        SetDataCommand setDataCommand = new SetDataCommand(data);
        viewCommands.beforeApply(setDataCommand);

        if (hasNotView()) return;

        for (ServiceDescriptionView view : views) view.showDescription(data);

        viewCommands.afterApply(setDataCommand);
    }

    /**
     * Its apply calls setContentFaded with the flag. It follows the same keep-latest rule as the
     * other single-strategy commands.
     */
    public class FailedToLoadVisibilityCommand extends ViewCommand<ServiceDescriptionView> {

        public final boolean visible;

        public FailedToLoadVisibilityCommand(boolean visible) {
            super("onFailedToLoadVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ServiceDescriptionView mvpView) {
            mvpView.setContentFaded(visible);
        }
    }

    /**
     * For example, setContentFaded(true) then setContentFaded(false) leaves one queued command
     * holding false, and views attaching afterwards receive setContentFaded(false).
     */
    @Override
    public void setContentFaded(boolean visible) {
        FailedToLoadVisibilityCommand downloadVisibilityCommand = new FailedToLoadVisibilityCommand(visible);
        viewCommands.beforeApply(downloadVisibilityCommand);

        if (hasNotView()) return;

        for (ServiceDescriptionView view : views) view.setContentFaded(visible);

        viewCommands.afterApply(downloadVisibilityCommand);
    }

    /**
     * Keeps the latest progress visibility flag, which is replayed through setProgressVisible.
     */
    public class ProgressVisibilityCommand extends ViewCommand<ServiceDescriptionView> {

        public final boolean visible;

        public ProgressVisibilityCommand(boolean visible) {
            super("onProgressVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ServiceDescriptionView mvpView) {
            mvpView.setProgressVisible(visible);
        }
    }

    /**
     * This kept flag and the one-execution showProgress and hideProgress commands are separate
     * queue entries. A reattaching view gets setProgressVisible again with the last value, while a
     * showProgress that already reached a view is not repeated.
     */
    @Override
    public void setProgressVisible(boolean visible) {
        ProgressVisibilityCommand progressVisibilityCommand = new ProgressVisibilityCommand(visible);
        viewCommands.beforeApply(progressVisibilityCommand);

        if (hasNotView()) return;

        for (ServiceDescriptionView view : views) view.setProgressVisible(visible);

        viewCommands.afterApply(progressVisibilityCommand);
    }
}
