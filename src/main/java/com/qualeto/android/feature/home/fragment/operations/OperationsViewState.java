/*
 * Moxy view state for the operations screen. It implements OperationsView itself, so the presenter
 * calls it and each call is turned into a ViewCommand, recorded in the inherited viewCommands
 * queue and forwarded to every attached view. Every public method takes the same three steps:
 * beforeApply lets the command's strategy place it in the queue, the method returns early when no
 * view is attached, and afterApply runs only once the attached views have had the call.
 * OneExecutionStateStrategy commands are dropped after reaching a view once.
 * AddToEndSingleStrategy commands stay queued, keeping only the latest of their class, so a later
 * attach replays the current screen state.
 */
package com.qualeto.android.feature.home.fragment.operations;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;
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
 * Moxy view state for OperationsView (written after the other generated view states; the OperationsView commands are AddToEndSingle, as the interface declares). Each call wraps its arguments in a command and lets
 * the command's strategy update the queue. It then forwards the call to every attached view.
 * Commands still queued are replayed, in the order issued, to any view that attaches later, so
 * calls made while no view is attached are not lost.
 */
public class OperationsViewState extends MvpViewState<OperationsView> implements OperationsView {

    /**
     * hideProgress is carried by a NavControllerUpCommand whose apply calls hideProgress again, so
     * the command class and the view method must stay paired when either changes.
     */
    @Override
    public void hideProgress() {
        NavControllerUpCommand command = new NavControllerUpCommand();
        // beforeApply comes before the view check so the command is recorded even while no view is
        // attached; under OneExecutionStateStrategy it is appended to the end of the queue.
        viewCommands.beforeApply(command);

        // With no view the method stops here and afterApply is skipped, so the command stays
        // queued and runs when the next view attaches.
        if(hasNotView()) return;

        // views holds each currently attached view; they get the call directly, not through the
        // command's apply.
        for (OperationsView view : views) {
            view.hideProgress();
        }

        // For a one-execution command afterApply removes it from the queue, so a view attaching
        // later does not get hideProgress a second time.
        viewCommands.afterApply(command);
    }

    /**
     * Queued as a ShowSnackWithActionCommand that keeps the same action lambda, so a view
     * attaching later still runs the caller's callback.
     */
    @Override
    public void showThemedDialog(int param1, ThemeMode param2, Function0<Unit> param3) {
        // The arguments go to messageId, mode and action in the order given, and apply passes them
        // back in that order.
        ShowSnackWithActionCommand command = new ShowSnackWithActionCommand(param1, param2, param3);
        viewCommands.beforeApply(command);

        if(hasNotView()) return;

        for (OperationsView view : views) {
            view.showThemedDialog(param1, param2, param3);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Carried by a PopBackStackCommand that stores destinationId, inclusive and the Boolean
     * callback unchanged and hands them back in the same positions.
     */
    @Override
    public void showToggle(int destinationId, boolean inclusive, Function1<? super Boolean, Unit> callback) {
        PopBackStackCommand command = new PopBackStackCommand(destinationId, inclusive, callback);
        viewCommands.beforeApply(command);

        if(hasNotView()) return;

        for (OperationsView view : views) {
            view.showToggle(destinationId, inclusive, callback);
        }

        viewCommands.afterApply(command);
    }

    /**
     * showBottomSheet travels as a NavigateSlideTopCommand, one-execution, so a bottom sheet
     * opened while detached appears once on the next attach and not after later ones.
     */
    @Override
    public void showBottomSheet(NavDirections directions) {
        NavigateSlideTopCommand command = new NavigateSlideTopCommand(directions);
        viewCommands.beforeApply(command);

        if(hasNotView()) return;

        for (OperationsView view : views) {
            view.showBottomSheet(directions);
        }

        viewCommands.afterApply(command);
    }

    /**
     * navigateTo travels as a NavTypeCommand holding the NavType as given.
     */
    @Override
    public void navigateTo(NavType param1) {
        NavTypeCommand command = new NavTypeCommand(param1);
        viewCommands.beforeApply(command);

        if(hasNotView()) return;

        for (OperationsView view : views) {
            view.navigateTo(param1);
        }

        viewCommands.afterApply(command);
    }

    /**
     * showDialog travels as a NavigateCommand; its "onNavigate" tag is shared with
     * NavigateWithOptionsCommand, which does not merge the two under the one-execution strategy.
     */
    @Override
    public void showDialog(NavDirections directions) {
        NavigateCommand command = new NavigateCommand(directions);
        viewCommands.beforeApply(command);

        if(hasNotView()) return;

        for (OperationsView view : views) {
            view.showDialog(directions);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSnackBar(Integer param1, String param2, Integer param3, View param4, int param5, int param6, boolean param7, Function0<Unit> param8) {
        // The command keeps a reference to the View in param4 for as long as it sits in the queue,
        // that is until a view attaches and runs it.
        ShowSnackWithViewCommand command = new ShowSnackWithViewCommand(param1, param2, param3, param4, param5, param6, param7, param8);
        viewCommands.beforeApply(command);

        if(hasNotView()) return;

        for (OperationsView view : views) {
            view.showSnackBar(param1, param2, param3, param4, param5, param6, param7, param8);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress(int param1, int param2, boolean param3, boolean param4) {
        // param1 to param4 become position, total, showOverlay and animated in that order, and
        // apply returns them in the same order.
        ShowProgressViewCommand command = new ShowProgressViewCommand(param1, param2, param3, param4);
        viewCommands.beforeApply(command);

        if(hasNotView()) return;

        for (OperationsView view : views) {
            view.showProgress(param1, param2, param3, param4);
        }

        viewCommands.afterApply(command);
    }

    /**
     * dismissDialog travels as a FirstAttachCommand, tagged "onFirstAttach", whose apply calls
     * dismissDialog.
     */
    @Override
    public void dismissDialog() {
        FirstAttachCommand command = new FirstAttachCommand();
        viewCommands.beforeApply(command);

        if(hasNotView()) return;

        for (OperationsView view : views) {
            view.dismissDialog();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showInfoDialog(Integer param1, Integer param2, int param3, Integer param4, Integer param5, String param6, String param7, Function0<Unit> param8, Function0<Unit> param9, Function0<Unit> param10, Function0<Unit> param11, Function0<Unit> param12, boolean param13) {
        // The thirteen arguments must keep the same order here, in the ShowAlertDialogCommand
        // constructor and in its apply, or values of the same type, such as the five Function0
        // callbacks, would silently swap.
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(param1, param2, param3, param4, param5, param6, param7, param8, param9, param10, param11, param12, param13);
        viewCommands.beforeApply(command);

        if(hasNotView()) return;

        for (OperationsView view : views) {
            view.showInfoDialog(param1, param2, param3, param4, param5, param6, param7, param8, param9, param10, param11, param12, param13);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheetWithArgs(int destinationId, boolean force, boolean slideUp, NavDirections directions) {
        // force is stored in the command's animated field and slideUp in clearBackStack; apply
        // passes them back in the same positions, so the view still gets the values as called.
        NavigateWithOptionsCommand command = new NavigateWithOptionsCommand(destinationId, force, slideUp, directions);
        viewCommands.beforeApply(command);

        if(hasNotView()) return;

        for (OperationsView view : views) {
            view.showBottomSheetWithArgs(destinationId, force, slideUp, directions);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showScreen(int destinationId, boolean force, boolean slideUp, NavDirections directions) {
        // Same mapping as showBottomSheetWithArgs, but through NavigateSlideTopWithOptionsCommand,
        // which replays showScreen.
        NavigateSlideTopWithOptionsCommand command = new NavigateSlideTopWithOptionsCommand(destinationId, force, slideUp, directions);
        viewCommands.beforeApply(command);

        if(hasNotView()) return;

        for (OperationsView view : views) {
            view.showScreen(destinationId, force, slideUp, directions);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showAlert(NavDirections directions) {
        // showAlert travels as a NavigateSlideCommand that replays showAlert with the same
        // NavDirections.
        NavigateSlideCommand command = new NavigateSlideCommand(directions);
        viewCommands.beforeApply(command);

        if(hasNotView()) return;

        for (OperationsView view : views) {
            view.showAlert(directions);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showToastMessage(int messageId, Integer messageType) {
        // messageType is stored in the command's messageRes field and handed back as the second
        // argument of showToastMessage.
        ShowSnackByIdCommand command = new ShowSnackByIdCommand(messageId, messageType);
        viewCommands.beforeApply(command);

        if(hasNotView()) return;

        for (OperationsView view : views) {
            view.showToastMessage(messageId, messageType);
        }

        viewCommands.afterApply(command);

    }

    /**
     * UiAvailabilityCommand uses AddToEndSingleStrategy: after showLoadingIndicator(true) then
     * showLoadingIndicator(false) only the false command stays queued, and each view attaching
     * later gets showLoadingIndicator(false).
     */
    @Override
    public void showLoadingIndicator(boolean param1) {
        UiAvailabilityCommand command = new UiAvailabilityCommand(param1);
        viewCommands.beforeApply(command);

        if(hasNotView()) return;

        for (OperationsView view : views) {
            view.showLoadingIndicator(param1);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        // hideLoading is one-execution and separate from the queued UiAvailabilityCommand, so it
        // does not clear the last showLoadingIndicator value a later attach replays.
        HideProgressViewCommand command = new HideProgressViewCommand();
        viewCommands.beforeApply(command);

        if(hasNotView()) return;

        for (OperationsView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSnack(String message, ThemeMode themeMode) {
        // showSnack travels as a ShowSnackMessageCommand keeping the text and ThemeMode as given.
        ShowSnackMessageCommand command = new ShowSnackMessageCommand(message, themeMode);
        viewCommands.beforeApply(command);

        if(hasNotView()) return;

        for (OperationsView view : views) {
            view.showSnack(message, themeMode);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void closeScreen() {
        // closeScreen travels as an InternetConnectionErrorCommand with no arguments, whose apply
        // calls closeScreen.
        InternetConnectionErrorCommand command = new InternetConnectionErrorCommand();
        viewCommands.beforeApply(command);

        if(hasNotView()) return;

        for (OperationsView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Carries no arguments; apply replays dismissDialog.
     */
    public class FirstAttachCommand extends ViewCommand<OperationsView> {
        public FirstAttachCommand() {
            // The tag string is stored with the command; under OneExecutionStateStrategy two
            // commands with the same tag are both kept and run in order.
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OperationsView v) {
            v.dismissDialog();
        }
    }

    /**
     * Replays navigateTo with the NavType captured when the presenter called it.
     */
    public class NavTypeCommand extends ViewCommand<OperationsView> {
        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(OperationsView v) {
            v.navigateTo(navType);
        }
    }

    /**
     * Commands sharing the "showSnack" tag all stay queued side by side: two toasts issued while
     * detached both show, in order, on the next attach.
     */
    public class ShowSnackByIdCommand extends ViewCommand<OperationsView> {
        public final int messageId;
        /**
         * Holds the messageType argument of showToastMessage.
         */
        public final Integer messageRes;

        public ShowSnackByIdCommand(int messageId, Integer messageRes) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.messageRes = messageRes;
        }

        @Override
        public void apply(OperationsView v) {
            v.showToastMessage(messageId, messageRes);
        }
    }

    /**
     * Replays showThemedDialog with the stored message id, theme and action.
     */
    public class ShowSnackWithActionCommand extends ViewCommand<OperationsView> {
        public final int messageId;
        public final ThemeMode mode;
        public final Function0<Unit> action;

        public ShowSnackWithActionCommand(int messageId, ThemeMode mode, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.mode = mode;
            this.action = action;
        }

        @Override
        public void apply(OperationsView v) {
            v.showThemedDialog(messageId, mode, action);
        }
    }

    /**
     * Replays showSnack with the stored String, which is passed on as it is, null included.
     */
    public class ShowSnackMessageCommand extends ViewCommand<OperationsView> {
        public final String message;
        public final ThemeMode mode;

        public ShowSnackMessageCommand(String message, ThemeMode mode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.mode = mode;
        }

        @Override
        public void apply(OperationsView v) {
            v.showSnack(message, mode);
        }
    }

    /**
     * Replays showSnackBar with all eight stored arguments in the order received.
     */
    public class ShowSnackWithViewCommand extends ViewCommand<OperationsView> {
        public final Integer messageId;
        public final String message;
        public final Integer actionId;
        public final View view;
        public final int anchorX;
        public final int anchorY;
        public final boolean dismissible;
        public final Function0<Unit> action;

        public ShowSnackWithViewCommand(Integer messageId, String message, Integer actionId, View view, int anchorX, int anchorY, boolean dismissible, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.message = message;
            this.actionId = actionId;
            // The View held here keeps the same instance passed to showSnackBar, even if the view
            // that created it has since detached.
            this.view = view;
            this.anchorX = anchorX;
            this.anchorY = anchorY;
            this.dismissible = dismissible;
            this.action = action;
        }

        @Override
        public void apply(OperationsView v) {
            v.showSnackBar(messageId, message, actionId, view, anchorX, anchorY, dismissible, action);
        }
    }

    /**
     * Replays showLoadingIndicator; AddToEndSingleStrategy keeps at most one UiAvailabilityCommand
     * in the queue.
     */
    public class UiAvailabilityCommand extends ViewCommand<OperationsView> {
        public final boolean visible;

        public UiAvailabilityCommand(boolean visible) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(OperationsView v) {
            v.showLoadingIndicator(visible);
        }
    }

    /**
     * Replays showProgress with the position, total, overlay and animation flags received.
     */
    public class ShowProgressViewCommand extends ViewCommand<OperationsView> {
        public final int position;
        public final int total;
        public final boolean showOverlay;
        public final boolean animated;

        public ShowProgressViewCommand(int position, int total, boolean showOverlay, boolean animated) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.position = position;
            this.total = total;
            this.showOverlay = showOverlay;
            this.animated = animated;
        }

        @Override
        public void apply(OperationsView v) {
            v.showProgress(position, total, showOverlay, animated);
        }
    }

    /**
     * Carries no arguments; apply replays hideLoading.
     */
    public class HideProgressViewCommand extends ViewCommand<OperationsView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OperationsView v) {
            v.hideLoading();
        }
    }

    /**
     * Replays showInfoDialog with all thirteen stored values; the Integer resources and the
     * callbacks are passed on as they are, null included.
     */
    public class ShowAlertDialogCommand extends ViewCommand<OperationsView> {
        public final Integer titleRes;
        public final Integer messageRes;
        public final int iconRes;
        public final Integer positiveRes;
        public final Integer negativeRes;
        public final String title;
        public final String message;
        public final Function0<Unit> positiveAction;
        public final Function0<Unit> negativeAction;
        public final Function0<Unit> neutralAction;
        public final Function0<Unit> dismissAction;
        public final Function0<Unit> cancelAction;
        /**
         * Holds the last showInfoDialog argument, param13.
         */
        public final boolean cancelable;

        public ShowAlertDialogCommand(Integer titleRes, Integer messageRes, int iconRes, Integer positiveRes, Integer negativeRes,
                                      String title, String message, Function0<Unit> positiveAction, Function0<Unit> negativeAction,
                                      Function0<Unit> neutralAction, Function0<Unit> dismissAction, Function0<Unit> cancelAction,
                                      boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.iconRes = iconRes;
            this.positiveRes = positiveRes;
            this.negativeRes = negativeRes;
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
        public void apply(OperationsView v) {
            v.showInfoDialog(titleRes, messageRes, iconRes, positiveRes, negativeRes, title,
                    message, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, cancelable);
        }
    }

    /**
     * Carries no arguments; apply replays hideProgress.
     */
    public class NavControllerUpCommand extends ViewCommand<OperationsView> {
        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OperationsView v) {
            v.hideProgress();
        }
    }

    /**
     * Replays showToggle with the stored destination, inclusive flag and callback.
     */
    public class PopBackStackCommand extends ViewCommand<OperationsView> {
        public final int destinationId;
        public final boolean inclusive;
        public final kotlin.jvm.functions.Function1<? super Boolean, Unit> callback;

        public PopBackStackCommand(int destinationId, boolean inclusive, kotlin.jvm.functions.Function1<? super Boolean, Unit> callback) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.inclusive = inclusive;
            this.callback = callback;
        }

        @Override
        public void apply(OperationsView v) {
            v.showToggle(destinationId, inclusive, callback);
        }
    }

    /**
     * Carries no arguments; apply replays closeScreen.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<OperationsView> {
        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OperationsView v) {
            v.closeScreen();
        }
    }

    /**
     * Replays showDialog with the stored NavDirections.
     */
    public class NavigateCommand extends ViewCommand<OperationsView> {
        public final NavDirections direction;

        public NavigateCommand(NavDirections direction) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.direction = direction;
        }

        @Override
        public void apply(OperationsView v) {
            v.showDialog(direction);
        }
    }

    /**
     * Replays showBottomSheetWithArgs; animated and clearBackStack hold the force and slideUp
     * arguments, in that order.
     */
    public class NavigateWithOptionsCommand extends ViewCommand<OperationsView> {
        public final int destinationId;
        public final boolean animated;
        public final boolean clearBackStack;
        public final NavDirections direction;

        public NavigateWithOptionsCommand(int destinationId, boolean animated, boolean clearBackStack, NavDirections direction) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.animated = animated;
            this.clearBackStack = clearBackStack;
            this.direction = direction;
        }

        @Override
        public void apply(OperationsView v) {
            v.showBottomSheetWithArgs(destinationId, animated, clearBackStack, direction);
        }
    }

    /**
     * Replays showAlert with the stored NavDirections.
     */
    public class NavigateSlideCommand extends ViewCommand<OperationsView> {
        public final NavDirections direction;

        public NavigateSlideCommand(NavDirections direction) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.direction = direction;
        }

        @Override
        public void apply(OperationsView v) {
            v.showAlert(direction);
        }
    }

    /**
     * Replays showBottomSheet with the stored NavDirections.
     */
    public class NavigateSlideTopCommand extends ViewCommand<OperationsView> {
        public final NavDirections direction;

        public NavigateSlideTopCommand(NavDirections direction) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.direction = direction;
        }

        @Override
        public void apply(OperationsView v) {
            v.showBottomSheet(direction);
        }
    }

    /**
     * Replays showScreen; animated and clearBackStack hold the force and slideUp arguments, in
     * that order.
     */
    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<OperationsView> {
        public final int destinationId;
        public final boolean animated;
        public final boolean clearBackStack;
        public final NavDirections direction;

        public NavigateSlideTopWithOptionsCommand(int destinationId, boolean animated, boolean clearBackStack, NavDirections direction) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.animated = animated;
            this.clearBackStack = clearBackStack;
            this.direction = direction;
        }

        @Override
        public void apply(OperationsView v) {
            v.showScreen(destinationId, animated, clearBackStack, direction);
        }
    }

    /**
     * ShowOperationsCommand is AddToEndSingle, so the latest LiveData stays queued and every view
     * that attaches later gets showOperations again with the same LiveData instance.
     */
    @Override
    public void showOperations(LiveData<PagedList<Object>> pagedOperations) {
        ShowOperationsCommand command = new ShowOperationsCommand(pagedOperations);
        viewCommands.beforeApply(command);

        if(hasNotView()) return;

        for (OperationsView view : views) {
            view.showOperations(pagedOperations);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds the paged LiveData between calls; a newer showOperations replaces it in the queue.
     */
    public class ShowOperationsCommand extends ViewCommand<OperationsView> {
        public final LiveData<PagedList<Object>> pagedOperations;

        public ShowOperationsCommand(LiveData<PagedList<Object>> pagedOperations) {
            super("showOperations", AddToEndSingleStrategy.class);
            this.pagedOperations = pagedOperations;
        }

        @Override
        public void apply(OperationsView v) {
            v.showOperations(pagedOperations);
        }
    }

    /**
     * showContent has no arguments; under AddToEndSingleStrategy repeated calls leave a single
     * queued ShowContentCommand.
     */
    @Override
    public void showContent() {
        ShowContentCommand command = new ShowContentCommand();
        viewCommands.beforeApply(command);

        if(hasNotView()) return;

        for (OperationsView view : views) {
            view.showContent();
        }

        viewCommands.afterApply(command);
    }

    public class ShowContentCommand extends ViewCommand<OperationsView> {

        public ShowContentCommand() {
            super("showContent", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OperationsView v) {
            v.showContent();
        }
    }

    /**
     * Example: setRefreshing(true) then setRefreshing(false) with no view attached leaves only the
     * false command, so the next view gets setRefreshing(false) once on attach.
     */
    @Override
    public void setRefreshing(boolean show) {
        SetRefreshingCommand command = new SetRefreshingCommand(show);
        viewCommands.beforeApply(command);

        if(hasNotView()) return;

        for (OperationsView view : views) {
            view.setRefreshing(show);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays setRefreshing; only the latest of these stays queued.
     */
    public class SetRefreshingCommand extends ViewCommand<OperationsView> {
        public final boolean show;

        public SetRefreshingCommand(boolean show) {
            super("setRefreshing", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(OperationsView v) {
            v.setRefreshing(show);
        }
    }

    /**
     * setLoading keeps its latest value queued the same way, so a view attaching later gets the
     * current loading flag.
     */
    @Override
    public void setLoading(boolean loading) {
        SetLoadingCommand command = new SetLoadingCommand(loading);
        viewCommands.beforeApply(command);

        if(hasNotView()) return;

        for (OperationsView view : views) {
            view.setLoading(loading);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays setLoading; only the latest of these stays queued.
     */
    public class SetLoadingCommand extends ViewCommand<OperationsView> {
        public final boolean loading;

        public SetLoadingCommand(boolean loading) {
            super("setLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(OperationsView v) {
            v.setLoading(loading);
        }
    }

    /**
     * The latest enabled flag stays queued and is replayed on each later attach.
     */
    @Override
    public void setAccountOpeningEnabled(boolean enabled) {
        SetAccountOpeningEnabledCommand command = new SetAccountOpeningEnabledCommand(enabled);
        viewCommands.beforeApply(command);

        if(hasNotView()) return;

        for (OperationsView view : views) {
            view.setAccountOpeningEnabled(enabled);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays setAccountOpeningEnabled; only the latest of these stays queued.
     */
    public class SetAccountOpeningEnabledCommand extends ViewCommand<OperationsView> {
        public final boolean enabled;

        public SetAccountOpeningEnabledCommand(boolean enabled) {
            super("setAccountOpeningEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(OperationsView v) {
            v.setAccountOpeningEnabled(enabled);
        }
    }

    /**
     * Unlike the one-execution snack commands, ShowMessageCommand is AddToEndSingle, so the latest
     * message, null included, is shown again to each view that attaches later.
     */
    @Override
    public void showMessage(Integer res) {
        ShowMessageCommand command = new ShowMessageCommand(res);
        viewCommands.beforeApply(command);

        if(hasNotView()) return;

        for (OperationsView view : views) {
            view.showMessage(res);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays showMessage with the stored Integer; a newer showMessage replaces it in the queue.
     */
    public class ShowMessageCommand extends ViewCommand<OperationsView> {
        public final Integer res;

        public ShowMessageCommand(Integer res) {
            super("showMessage", AddToEndSingleStrategy.class);
            this.res = res;
        }

        @Override
        public void apply(OperationsView v) {
            v.showMessage(res);
        }
    }

    /**
     * The latest hint visibility stays queued and is replayed on each later attach.
     */
    @Override
    public void showOpeningHint(boolean visible) {
        ShowOpeningHintCommand command = new ShowOpeningHintCommand(visible);
        viewCommands.beforeApply(command);

        if(hasNotView()) return;

        for (OperationsView view : views) {
            view.showOpeningHint(visible);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays showOpeningHint; only the latest of these stays queued.
     */
    public class ShowOpeningHintCommand extends ViewCommand<OperationsView> {
        public final boolean visible;

        public ShowOpeningHintCommand(boolean visible) {
            super("showOpeningHint", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(OperationsView v) {
            v.showOpeningHint(visible);
        }
    }
}
