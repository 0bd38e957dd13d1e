/*
 * Records every OrderStatusView call so that it reaches each attached view now and can be replayed
 * onto views that attach later, using Moxy's MvpViewState. Each interface method wraps its
 * arguments in one nested ViewCommand, passes it to the inherited viewCommands queue with
 * beforeApply, calls the same method on every view in the inherited views collection, then calls
 * afterApply. Each nested command keeps the arguments in final fields and, in apply, calls that
 * view method again when the queue is replayed. The command's strategy decides what stays queued:
 * all commands but UiAvailabilityCommand use OneExecutionStateStrategy, and UiAvailabilityCommand
 * uses AddToEndSingleStrategy.
 */
package com.qualeto.android.presentation.view.card_account.management.issue.order.status;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.navigation.NavDirections;
import kotlin.Unit;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Callers use this object in place of the view, so a call made while no view is attached is queued
 * rather than lost; pairing a method with its command has to be read from each command's apply
 * body, because class names and method names differ.
 */
public class IssueOrderStatusViewState extends MvpViewState<OrderStatusView> implements OrderStatusView {

    /**
     * Queued as NavControllerUpCommand, whose apply calls hideProgress.
     */
    @Override
    public void hideProgress() {
        NavControllerUpCommand navControllerUpCommand = new NavControllerUpCommand();
        // beforeApply runs before the early return, so the command is queued even when no view is
        // attached; under OneExecutionStateStrategy it is appended to the end of the queue.
        viewCommands.beforeApply(navControllerUpCommand);

        // With no view attached, the method returns before afterApply, and that is what leaves a
        // one-execution command in the queue to be replayed when a view attaches.
        if (hasNotView()) {
            return;
        }

        Iterator<OrderStatusView> iterator = views.iterator();

        // The call goes to every attached view, not only the first one.
        while (iterator.hasNext()) {
            iterator.next().hideProgress();
        }

        // Under OneExecutionStateStrategy, afterApply removes this exact command object, because
        // the attached views have already run it and it must not be replayed to them again.
        viewCommands.afterApply(navControllerUpCommand);
    }

    /**
     * Queued as ShowSnackWithActionCommand; while queued, the command holds the action lambda and
     * everything that lambda captures.
     */
    @Override
    public void showThemedDialog(int code, ThemeMode themeMode, Function0<Unit> action) {
        ShowSnackWithActionCommand showSnackWithActionCommand = new ShowSnackWithActionCommand(code, themeMode, action);
        viewCommands.beforeApply(showSnackWithActionCommand);

        if (hasNotView()) {
            return;
        }

        Iterator<OrderStatusView> iterator = views.iterator();

        while (iterator.hasNext()) {
            iterator.next().showThemedDialog(code, themeMode, action);
        }

        viewCommands.afterApply(showSnackWithActionCommand);
    }

    /**
     * Queued as PopBackStackCommand; resourceId, inclusive and callback pass through unchanged,
     * and callback takes a Boolean, as its Function1 type requires.
     */
    @Override
    public void showToggle(int resourceId, boolean inclusive, Function1<? super Boolean, Unit> callback) {
        PopBackStackCommand popBackStackCommand = new PopBackStackCommand(resourceId, inclusive, callback);
        viewCommands.beforeApply(popBackStackCommand);

        if (hasNotView()) {
            return;
        }

        Iterator<OrderStatusView> iterator = views.iterator();

        while (iterator.hasNext()) {
            iterator.next().showToggle(resourceId, inclusive, callback);
        }

        viewCommands.afterApply(popBackStackCommand);
    }

    /**
     * Queued as NavigateSlideTopCommand, whose apply calls showBottomSheet with the same
     * NavDirections.
     */
    @Override
    public void showBottomSheet(NavDirections navDirections) {
        NavigateSlideTopCommand navigateSlideTopCommand = new NavigateSlideTopCommand(navDirections);
        viewCommands.beforeApply(navigateSlideTopCommand);

        if (hasNotView()) {
            return;
        }

        Iterator<OrderStatusView> iterator = views.iterator();

        while (iterator.hasNext()) {
            iterator.next().showBottomSheet(navDirections);
        }

        viewCommands.afterApply(navigateSlideTopCommand);
    }

    /**
     * Queued as NavTypeCommand; the NavType reference is stored as passed and replayed with
     * navigateTo.
     */
    @Override
    public void navigateTo(NavType navType) {
        NavTypeCommand navTypeCommand = new NavTypeCommand(navType);
        viewCommands.beforeApply(navTypeCommand);

        if (hasNotView()) {
            return;
        }

        Iterator<OrderStatusView> iterator = views.iterator();

        while (iterator.hasNext()) {
            iterator.next().navigateTo(navType);
        }

        viewCommands.afterApply(navTypeCommand);
    }

    /**
     * Queued as NavigateCommand, whose apply calls showDialog.
     */
    @Override
    public void showDialog(NavDirections navDirections) {
        NavigateCommand navigateCommand = new NavigateCommand(navDirections);
        viewCommands.beforeApply(navigateCommand);

        if (hasNotView()) {
            return;
        }

        Iterator<OrderStatusView> iterator = views.iterator();

        while (iterator.hasNext()) {
            iterator.next().showDialog(navDirections);
        }

        viewCommands.afterApply(navigateCommand);
    }

    /**
     * Queued as ShowSnackWithViewCommand; the boxed Integer arguments may be null and are
     * forwarded as they are, and the passed View stays referenced by the queued command until
     * afterApply removes it.
     */
    @Override
    public void showSnackBar(Integer code, String message, Integer duration, View view, int position, int offset, boolean focusable, Function0<Unit> function0) {
        ShowSnackWithViewCommand showSnackWithViewCommand = new ShowSnackWithViewCommand(code, message, duration, view, position, offset, focusable, function0);
        viewCommands.beforeApply(showSnackWithViewCommand);

        if (hasNotView()) {
            return;
        }

        Iterator<OrderStatusView> iterator = views.iterator();

        while (iterator.hasNext()) {
            iterator.next().showSnackBar(code, message, duration, view, position, offset, focusable, function0);
        }

        viewCommands.afterApply(showSnackWithViewCommand);
    }

    /**
     * Queued as ShowProgressViewCommand with the values unchanged; showProgress(0, 100, true,
     * false) stores 0, 100, true and false, and a replay makes that same call.
     */
    @Override
    public void showProgress(int minDistance, int maxDistance, boolean position, boolean duration) {
        ShowProgressViewCommand showProgressViewCommand = new ShowProgressViewCommand(minDistance, maxDistance, position, duration);
        viewCommands.beforeApply(showProgressViewCommand);

        if (hasNotView()) {
            return;
        }

        Iterator<OrderStatusView> iterator = views.iterator();

        while (iterator.hasNext()) {
            iterator.next().showProgress(minDistance, maxDistance, position, duration);
        }

        viewCommands.afterApply(showProgressViewCommand);
    }

    /**
     * Queued as OnFirstAttachCommand, whose apply calls dismissDialog.
     */
    @Override
    public void dismissDialog() {
        OnFirstAttachCommand onFirstAttachCommand = new OnFirstAttachCommand();
        viewCommands.beforeApply(onFirstAttachCommand);

        if (hasNotView()) {
            return;
        }

        Iterator<OrderStatusView> iterator = views.iterator();

        while (iterator.hasNext()) {
            iterator.next().dismissDialog();
        }

        viewCommands.afterApply(onFirstAttachCommand);
    }

    /**
     * The thirteen arguments must keep the same order in this call, in ShowAlertDialogCommand's
     * constructor and in its apply; four are Integer, two are String and five are Function0, so
     * two swapped arguments of the same type would still compile.
     */
    @Override
    public void showInfoDialog(Integer defaultSet, Integer defaultMax, int defaultMin, Integer exitReasonResId, Integer exitReason, String exitTreshhold, String exitTimeout, Function0<Unit> exitTime, Function0<Unit> exitMain, Function0<Unit> exit, Function0<Unit> exitDialog, Function0<Unit> exitAlert, boolean isHtml) {
        ShowAlertDialogCommand showAlertDialogCommand = new ShowAlertDialogCommand(defaultSet, defaultMax, defaultMin, exitReasonResId, exitReason, exitTreshhold, exitTimeout, exitTime, exitMain, exit, exitDialog, exitAlert, isHtml);
        viewCommands.beforeApply(showAlertDialogCommand);

        if (hasNotView()) {
            return;
        }

        Iterator<OrderStatusView> iterator = views.iterator();

        while (iterator.hasNext()) {
            iterator.next().showInfoDialog(defaultSet, defaultMax, defaultMin, exitReasonResId, exitReason, exitTreshhold, exitTimeout, exitTime, exitMain, exit, exitDialog, exitAlert, isHtml);
        }

        viewCommands.afterApply(showAlertDialogCommand);
    }

    /**
     * Queued as NavigateWithOptionsCommand, whose apply calls showBottomSheetWithArgs.
     */
    @Override
    public void showBottomSheetWithArgs(int idx, boolean timeBounds, boolean authKey, NavDirections controller) {
        NavigateWithOptionsCommand navigateWithOptionsCommand = new NavigateWithOptionsCommand(idx, timeBounds, authKey, controller);
        viewCommands.beforeApply(navigateWithOptionsCommand);

        if (hasNotView()) {
            return;
        }

        Iterator<OrderStatusView> iterator = views.iterator();

        while (iterator.hasNext()) {
            iterator.next().showBottomSheetWithArgs(idx, timeBounds, authKey, controller);
        }

        viewCommands.afterApply(navigateWithOptionsCommand);
    }

    /**
     * Queued as NavigateSlideTopWithOptionsCommand, whose apply calls showScreen.
     */
    @Override
    public void showScreen(int idx, boolean timeBounds, boolean authKey, NavDirections controller) {
        NavigateSlideTopWithOptionsCommand navigateSlideTopWithOptionsCommand = new NavigateSlideTopWithOptionsCommand(idx, timeBounds, authKey, controller);
        viewCommands.beforeApply(navigateSlideTopWithOptionsCommand);

        if (hasNotView()) {
            return;
        }

        Iterator<OrderStatusView> iterator = views.iterator();

        while (iterator.hasNext()) {
            iterator.next().showScreen(idx, timeBounds, authKey, controller);
        }

        viewCommands.afterApply(navigateSlideTopWithOptionsCommand);
    }

    /**
     * Queued as NavigateSlideCommand, whose apply calls showAlert.
     */
    @Override
    public void showAlert(NavDirections navDirections) {
        NavigateSlideCommand navigateSlideCommand = new NavigateSlideCommand(navDirections);
        viewCommands.beforeApply(navigateSlideCommand);

        if (hasNotView()) {
            return;
        }

        Iterator<OrderStatusView> iterator = views.iterator();

        while (iterator.hasNext()) {
            iterator.next().showAlert(navDirections);
        }

        viewCommands.afterApply(navigateSlideCommand);
    }

    /**
     * Queued as ShowSnackCodeCommand; arg is a nullable Integer and is stored in that command's
     * args field.
     */
    @Override
    public void showToastMessage(int resId, Integer arg) {
        ShowSnackCodeCommand showSnackCodeCommand = new ShowSnackCodeCommand(resId, arg);
        viewCommands.beforeApply(showSnackCodeCommand);

        if (hasNotView()) {
            return;
        }

        Iterator<OrderStatusView> iterator = views.iterator();

        while (iterator.hasNext()) {
            iterator.next().showToastMessage(resId, arg);
        }

        viewCommands.afterApply(showSnackCodeCommand);
    }

    /**
     * This is the one method whose command keeps its state: with AddToEndSingleStrategy, calling
     * with true and then with false leaves only the false command queued, and afterApply does not
     * remove it, so views that attach later still receive the latest value.
     */
    @Override
    public void showLoadingIndicator(boolean show) {
        UiAvailabilityCommand uiAvailabilityCommand = new UiAvailabilityCommand(show);
        viewCommands.beforeApply(uiAvailabilityCommand);

        if (hasNotView()) {
            return;
        }

        Iterator<OrderStatusView> iterator = views.iterator();

        while (iterator.hasNext()) {
            iterator.next().showLoadingIndicator(show);
        }

        viewCommands.afterApply(uiAvailabilityCommand);
    }

    /**
     * Queued as HideProgressViewCommand, whose apply calls hideLoading.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand hideProgressViewCommand = new HideProgressViewCommand();
        viewCommands.beforeApply(hideProgressViewCommand);

        if (hasNotView()) {
            return;
        }

        Iterator<OrderStatusView> iterator = views.iterator();

        while (iterator.hasNext()) {
            iterator.next().hideLoading();
        }

        viewCommands.afterApply(hideProgressViewCommand);
    }

    /**
     * Queued as ShowSnackMessageCommand; the String and ThemeMode are stored as passed.
     */
    @Override
    public void showSnack(String code, ThemeMode themeMode) {
        ShowSnackMessageCommand showSnackMessageCommand = new ShowSnackMessageCommand(code, themeMode);
        viewCommands.beforeApply(showSnackMessageCommand);

        if (hasNotView()) {
            return;
        }

        Iterator<OrderStatusView> iterator = views.iterator();

        while (iterator.hasNext()) {
            iterator.next().showSnack(code, themeMode);
        }

        viewCommands.afterApply(showSnackMessageCommand);
    }

    /**
     * Queued as InternetConnectionErrorCommand, whose apply calls closeScreen.
     */
    @Override
    public void closeScreen() {
        InternetConnectionErrorCommand internetConnectionErrorCommand = new InternetConnectionErrorCommand();
        viewCommands.beforeApply(internetConnectionErrorCommand);

        if (hasNotView()) {
            return;
        }

        Iterator<OrderStatusView> iterator = views.iterator();

        while (iterator.hasNext()) {
            iterator.next().closeScreen();
        }

        viewCommands.afterApply(internetConnectionErrorCommand);
    }

    /**
     * Replays dismissDialog and carries no arguments; each call creates a new instance, so two
     * calls made while no view is attached are both queued and both replayed.
     */
    public class OnFirstAttachCommand extends ViewCommand<OrderStatusView> {
        public OnFirstAttachCommand() {
            // The tag string labels the command; OneExecutionStateStrategy adds and removes by the
            // command object, so the tag does not control queueing here.
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OrderStatusView mvpView) {
            mvpView.dismissDialog();
        }
    }

    /**
     * Replays navigateTo with the NavType captured when navigateTo was called on the view state.
     */
    public class NavTypeCommand extends ViewCommand<OrderStatusView> {
        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(OrderStatusView mvpView) {
            mvpView.navigateTo(this.navType);
        }
    }

    /**
     * Replays showToastMessage; the method's resId and arg are stored in the fields code and args.
     */
    public class ShowSnackCodeCommand extends ViewCommand<OrderStatusView> {
        public final int code;
        public final Integer args;

        public ShowSnackCodeCommand(int code, Integer args) {
            // Four command classes share the tag "showSnack"; under OneExecutionStateStrategy a
            // newer one does not replace an older one, so every queued snack command is replayed
            // in turn.
            super("showSnack", OneExecutionStateStrategy.class);
            this.code = code;
            this.args = args;
        }

        @Override
        public void apply(OrderStatusView mvpView) {
            mvpView.showToastMessage(this.code, this.args);
        }
    }

    /**
     * Replays showThemedDialog with the code, theme and action that were captured.
     */
    public class ShowSnackWithActionCommand extends ViewCommand<OrderStatusView> {
        public final int code;
        public final ThemeMode themeMode;
        public final Function0<Unit> action;

        public ShowSnackWithActionCommand(int code, ThemeMode themeMode, Function0<Unit> action) {
            // The "showSnack" tag here is shared with the other snack commands, with the same
            // one-execution queueing.
            super("showSnack", OneExecutionStateStrategy.class);
            this.code = code;
            this.themeMode = themeMode;
            this.action = action;
        }

        @Override
        public void apply(OrderStatusView mvpView) {
            mvpView.showThemedDialog(this.code, this.themeMode, this.action);
        }
    }

    /**
     * Replays showSnack with the String code and ThemeMode, which may be null and are passed back
     * unchanged.
     */
    public class ShowSnackMessageCommand extends ViewCommand<OrderStatusView> {
        public final String code;
        public final ThemeMode themeMode;

        public ShowSnackMessageCommand(String code, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.code = code;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(OrderStatusView mvpView) {
            mvpView.showSnack(this.code, this.themeMode);
        }
    }

    /**
     * Replays showSnackBar with all eight captured values, in the same order as the method
     * signature.
     */
    public class ShowSnackWithViewCommand extends ViewCommand<OrderStatusView> {
        public final Integer code;
        public final String message;
        public final Integer duration;
        /**
         * Holds the View reference passed in, so a replay uses that object as it is at replay
         * time, including any changes made after the original call.
         */
        public final View view;
        public final int position;
        public final int offset;
        public final boolean focusable;
        public final Function0<Unit> function0;

        public ShowSnackWithViewCommand(Integer code, String message, Integer duration, View view, int position, int offset, boolean focusable, Function0<Unit> function0) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.code = code;
            this.message = message;
            this.duration = duration;
            this.view = view;
            this.position = position;
            this.offset = offset;
            this.focusable = focusable;
            this.function0 = function0;
        }

        @Override
        public void apply(OrderStatusView mvpView) {
            mvpView.showSnackBar(this.code, this.message, this.duration, this.view, this.position, this.offset, this.focusable, this.function0);
        }
    }

    /**
     * Replays showLoadingIndicator with the flag captured when it was queued.
     */
    public class UiAvailabilityCommand extends ViewCommand<OrderStatusView> {
        public final boolean show;

        public UiAvailabilityCommand(boolean show) {
            // AddToEndSingleStrategy drops an earlier queued command of this type before adding
            // the new one, so at most one indicator state waits in the queue at any time.
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(OrderStatusView mvpView) {
            mvpView.showLoadingIndicator(this.show);
        }
    }

    /**
     * Replays showProgress with the two int values and the two boolean flags in their original
     * order.
     */
    public class ShowProgressViewCommand extends ViewCommand<OrderStatusView> {
        public final int minDistance;
        public final int maxDistance;
        public final boolean position;
        public final boolean duration;

        public ShowProgressViewCommand(int minDistance, int maxDistance, boolean position, boolean duration) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.minDistance = minDistance;
            this.maxDistance = maxDistance;
            this.position = position;
            this.duration = duration;
        }

        @Override
        public void apply(OrderStatusView mvpView) {
            mvpView.showProgress(this.minDistance, this.maxDistance, this.position, this.duration);
        }
    }

    /**
     * Replays hideLoading; it has no fields, so every queued instance replays the same call.
     */
    public class HideProgressViewCommand extends ViewCommand<OrderStatusView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OrderStatusView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Replays showInfoDialog with the thirteen captured arguments; the field order follows the
     * constructor order.
     */
    public class ShowAlertDialogCommand extends ViewCommand<OrderStatusView> {
        public final Integer defaultSet;
        public final Integer defaultMax;
        public final int defaultMin;
        public final Integer exitReasonResId;
        public final Integer exitReason;
        public final String exitTreshhold;
        public final String exitTimeout;
        public final Function0<Unit> exitTime;
        public final Function0<Unit> exitMain;
        public final Function0<Unit> exit;
        public final Function0<Unit> exitDialog;
        public final Function0<Unit> exitAlert;
        public final boolean isHtml;

        public ShowAlertDialogCommand(Integer defaultSet, Integer defaultMax, int defaultMin, Integer exitReasonResId, Integer exitReason, String exitTreshhold, String exitTimeout, Function0<Unit> exitTime, Function0<Unit> exitMain, Function0<Unit> exit, Function0<Unit> exitDialog, Function0<Unit> exitAlert, boolean isHtml) {
            // One-execution strategy: a dialog call made while no view is attached is replayed
            // once, when a view attaches, and then removed.
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.defaultSet = defaultSet;
            this.defaultMax = defaultMax;
            this.defaultMin = defaultMin;
            this.exitReasonResId = exitReasonResId;
            this.exitReason = exitReason;
            this.exitTreshhold = exitTreshhold;
            this.exitTimeout = exitTimeout;
            this.exitTime = exitTime;
            this.exitMain = exitMain;
            this.exit = exit;
            this.exitDialog = exitDialog;
            this.exitAlert = exitAlert;
            this.isHtml = isHtml;
        }

        @Override
        public void apply(OrderStatusView mvpView) {
            mvpView.showInfoDialog(this.defaultSet, this.defaultMax, this.defaultMin, this.exitReasonResId, this.exitReason, this.exitTreshhold, this.exitTimeout, this.exitTime, this.exitMain, this.exit, this.exitDialog, this.exitAlert, this.isHtml);
        }
    }

    /**
     * Replays hideProgress; it carries no arguments.
     */
    public class NavControllerUpCommand extends ViewCommand<OrderStatusView> {
        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OrderStatusView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Replays showToggle with the captured resourceId, inclusive flag and callback.
     */
    public class PopBackStackCommand extends ViewCommand<OrderStatusView> {
        public final int resourceId;
        public final boolean inclusive;
        /**
         * The wildcard type lets a callback that accepts any supertype of Boolean be stored here.
         */
        public final Function1<? super Boolean, Unit> callback;

        public PopBackStackCommand(int resourceId, boolean inclusive, Function1<? super Boolean, Unit> callback) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.resourceId = resourceId;
            this.inclusive = inclusive;
            this.callback = callback;
        }

        @Override
        public void apply(OrderStatusView mvpView) {
            mvpView.showToggle(this.resourceId, this.inclusive, this.callback);
        }
    }

    /**
     * Replays closeScreen; it carries no arguments.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<OrderStatusView> {
        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OrderStatusView mvpView) {
            mvpView.closeScreen();
        }
    }

    /**
     * Replays showDialog with the NavDirections captured when it was queued.
     */
    public class NavigateCommand extends ViewCommand<OrderStatusView> {
        public final NavDirections navDirections;

        public NavigateCommand(NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(OrderStatusView mvpView) {
            mvpView.showDialog(this.navDirections);
        }
    }

    /**
     * Replays showBottomSheetWithArgs; its tag "onNavigate" is the same as NavigateCommand's, and
     * this does not affect queueing under the one-execution strategy.
     */
    public class NavigateWithOptionsCommand extends ViewCommand<OrderStatusView> {
        public final int idx;
        public final boolean timeBounds;
        public final boolean authKey;
        public final NavDirections controller;

        public NavigateWithOptionsCommand(int idx, boolean timeBounds, boolean authKey, NavDirections controller) {
            // The four fields are set in the same order as the showBottomSheetWithArgs parameters,
            // so apply can pass them straight back.
            super("onNavigate", OneExecutionStateStrategy.class);
            this.idx = idx;
            this.timeBounds = timeBounds;
            this.authKey = authKey;
            this.controller = controller;
        }

        @Override
        public void apply(OrderStatusView mvpView) {
            mvpView.showBottomSheetWithArgs(this.idx, this.timeBounds, this.authKey, this.controller);
        }
    }

    /**
     * Replays showAlert with the NavDirections captured when it was queued.
     */
    public class NavigateSlideCommand extends ViewCommand<OrderStatusView> {
        public final NavDirections navDirections;

        public NavigateSlideCommand(NavDirections navDirections) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(OrderStatusView mvpView) {
            mvpView.showAlert(this.navDirections);
        }
    }

    /**
     * Replays showBottomSheet; its tag "onNavigateSlideTop" is shared with
     * NavigateSlideTopWithOptionsCommand.
     */
    public class NavigateSlideTopCommand extends ViewCommand<OrderStatusView> {
        public final NavDirections navDirections;

        public NavigateSlideTopCommand(NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(OrderStatusView mvpView) {
            mvpView.showBottomSheet(this.navDirections);
        }
    }

    /**
     * Replays showScreen with the idx, the two flags and the NavDirections captured when it was
     * queued.
     */
    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<OrderStatusView> {
        public final int idx;
        public final boolean timeBounds;
        public final boolean authKey;
        public final NavDirections controller;

        public NavigateSlideTopWithOptionsCommand(int idx, boolean timeBounds, boolean authKey, NavDirections controller) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.idx = idx;
            this.timeBounds = timeBounds;
            this.authKey = authKey;
            this.controller = controller;
        }

        @Override
        public void apply(OrderStatusView mvpView) {
            // The argument order matches showScreen's signature; NavigateWithOptionsCommand has
            // identical fields but calls showBottomSheetWithArgs, so the two classes must not be
            // confused.
            mvpView.showScreen(this.idx, this.timeBounds, this.authKey, this.controller);
        }
    }
}
