/*
 * Records every call on the bank-search view as a Moxy command and forwards it to each attached
 * view, so the screen gets the same calls after it is detached and attached again. Each interface
 * method follows one sequence: build a command holding its arguments, queue it through
 * viewCommands.beforeApply, call the same method on every attached view, then let the command's
 * strategy decide through afterApply whether it stays queued. The nested command classes hold the
 * arguments and replay the call in apply. Commands using AddToEndSingleStrategy hold state that is
 * re-sent on reattach. Commands using OneExecutionStateStrategy are one-shot events.
 */
package com.qualeto.android.presentation.view.card_account.replenishment.me2me.bank_search;

import android.view.View;

import androidx.navigation.NavDirections;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.sbp.me2me.Me2MeBank;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Sits between a presenter and its views: the presenter calls these methods, and the Moxy base
 * class keeps the command queue and the set of attached views that every method below reads.
 */
public class BankSearchViewState extends MvpViewState<Me2MeBankSearchView> implements Me2MeBankSearchView {

    /**
     * Queues a command tagged "onNavControllerUp" whose apply calls hideProgress. beforeApply runs
     * before the view check so the command is kept even when nothing is attached. If hasNotView is
     * true, the method returns before afterApply, and the one-execution command stays queued until
     * a view attaches and it is replayed. When views exist, each one gets the call, and afterApply
     * then drops the command so it is not replayed later.
     */
    @Override
    public void hideProgress() {
        NavControllerUpCommand command = new NavControllerUpCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (Me2MeBankSearchView mvpView : views) {
            mvpView.hideProgress();
        }
        viewCommands.afterApply(command);
    }

    /**
     * The command stores the resource id, theme mode and callback so that a replay after reattach
     * calls showThemedDialog with the same three values. Being one-execution, it is dropped as
     * soon as it has reached attached views.
     */
    @Override
    public void showThemedDialog(int resId, ThemeMode themeMode, Function0<Unit> action) {
        ShowSnackActionCommand command = new ShowSnackActionCommand(resId, themeMode, action);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (Me2MeBankSearchView mvpView : views) {
            mvpView.showThemedDialog(resId, themeMode, action);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The callback takes a Boolean and is kept inside the command, so a call made while detached
     * still reaches a view, and its callback, once a view attaches. It is delivered only once and
     * then removed.
     */
    @Override
    public void showToggle(int backStackId, boolean inclusive, Function1<? super Boolean, Unit> callback) {
        PopBackStackCommand command = new PopBackStackCommand(backStackId, inclusive, callback);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (Me2MeBankSearchView mvpView : views) {
            mvpView.showToggle(backStackId, inclusive, callback);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The route object is kept in the command as given. If no view is attached, the bottom sheet
     * is shown on the next attach instead of being lost.
     */
    @Override
    public void showBottomSheet(NavDirections route) {
        NavigateSlideTopCommand command = new NavigateSlideTopCommand(route);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (Me2MeBankSearchView mvpView : views) {
            mvpView.showBottomSheet(route);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Forwards a NavType to every attached view. The command is one-execution, so a navigation
     * request is performed once and is never repeated when a view is recreated later.
     */
    @Override
    public void navigateTo(NavType navType) {
        NavTypeCommand command = new NavTypeCommand(navType);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (Me2MeBankSearchView mvpView : views) {
            mvpView.navigateTo(navType);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Uses the "onNavigate" tag, the same tag as showBottomSheetWithArgs. The two are still
     * separate command classes, each replaying its own method.
     */
    @Override
    public void showDialog(NavDirections route) {
        NavigateCommand command = new NavigateCommand(route);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (Me2MeBankSearchView mvpView : views) {
            mvpView.showDialog(route);
        }
        viewCommands.afterApply(command);
    }

    /**
     * All eight arguments, including the anchor View and the callback, are stored in the command.
     * A call made while detached therefore keeps that View reference until the command is replayed
     * and removed.
     */
    @Override
    public void showSnackBar(Integer messageResId, String message, Integer actionResId, View anchorView, int offsetX, int offsetY, boolean animated, Function0<Unit> action) {
        ShowSnackViewCommand command = new ShowSnackViewCommand(messageResId, message, actionResId, anchorView, offsetX, offsetY, animated, action);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (Me2MeBankSearchView mvpView : views) {
            mvpView.showSnackBar(messageResId, message, actionResId, anchorView, offsetX, offsetY, animated, action);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The progress values are passed through without checks. For example, max 100 and progress 40
     * reach every attached view as given, or the first view to attach if none is attached now.
     */
    @Override
    public void showProgress(int max, int progress, boolean indeterminate, boolean cancelable) {
        ShowProgressViewCommand command = new ShowProgressViewCommand(max, progress, indeterminate, cancelable);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (Me2MeBankSearchView mvpView : views) {
            mvpView.showProgress(max, progress, indeterminate, cancelable);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Queues a command tagged "onFirstAttach" whose apply calls dismissDialog. It follows the same
     * one-execution rules as the other methods here.
     */
    @Override
    public void dismissDialog() {
        FirstAttachCommand command = new FirstAttachCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (Me2MeBankSearchView mvpView : views) {
            mvpView.dismissDialog();
        }
        viewCommands.afterApply(command);
    }

    /**
     * The only list-carrying command. Its AddToEndSingleStrategy removes any earlier queued
     * SetItemsCommand before adding this one, so after calls with lists A and then B only B is
     * queued. A view that attaches later receives showBanks(B) once, and the command stays queued
     * for further reattaches.
     */
    @Override
    public void showBanks(List<Me2MeBank> items) {
        SetItemsCommand command = new SetItemsCommand(items);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (Me2MeBankSearchView mvpView : views) {
            mvpView.showBanks(items);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The command class carries the "onFailedToLoadVisibility" tag but replays setSearchLoading.
     * Because AddToEndSingleStrategy keeps only the newest instance of the class, calling true
     * then false leaves just the false command, and a newly attached view is set to false.
     */
    @Override
    public void setSearchLoading(boolean visible) {
        FailedToLoadVisibilityCommand command = new FailedToLoadVisibilityCommand(visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (Me2MeBankSearchView mvpView : views) {
            mvpView.setSearchLoading(visible);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Thirteen arguments go into one command, and apply hands them back in the same order. Null
     * Integer or String values are stored and forwarded unchanged, because neither this method nor
     * the command checks them.
     */
    @Override
    public void showInfoDialog(Integer titleResId, Integer messageResId, int iconResId, Integer positiveButtonResId, Integer negativeButtonResId, String title, String message, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction, Function0<Unit> dismissAction, Function0<Unit> cancelAction, boolean cancelable) {
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(titleResId, messageResId, iconResId, positiveButtonResId, negativeButtonResId, title, message, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, cancelable);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (Me2MeBankSearchView mvpView : views) {
            mvpView.showInfoDialog(titleResId, messageResId, iconResId, positiveButtonResId, negativeButtonResId, title, message, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, cancelable);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Queues a command tagged "onNavigate" with the nav id, the two flags and the route. When no
     * view is present, the navigation is delayed until a view attaches, and it then runs once.
     */
    @Override
    public void showBottomSheetWithArgs(int navId, boolean animated, boolean clearTask, NavDirections route) {
        NavigateWithFlagsCommand command = new NavigateWithFlagsCommand(navId, animated, clearTask, route);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (Me2MeBankSearchView mvpView : views) {
            mvpView.showBottomSheetWithArgs(navId, animated, clearTask, route);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Works like showBottomSheetWithArgs with the same four arguments, but the command carries the
     * "onNavigateSlideTop" tag and replays showScreen.
     */
    @Override
    public void showScreen(int navId, boolean animated, boolean clearTask, NavDirections route) {
        NavigateSlideTopWithFlagsCommand command = new NavigateSlideTopWithFlagsCommand(navId, animated, clearTask, route);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (Me2MeBankSearchView mvpView : views) {
            mvpView.showScreen(navId, animated, clearTask, route);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The route is stored in a command tagged "onNavigateSlide" and delivered once to the current
     * views, or to the first view that attaches if none is attached now.
     */
    @Override
    public void showAlert(NavDirections route) {
        NavigateSlideCommand command = new NavigateSlideCommand(route);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (Me2MeBankSearchView mvpView : views) {
            mvpView.showAlert(route);
        }
        viewCommands.afterApply(command);
    }

    /**
     * actionResId is a nullable Integer and is passed through as it is. A call made while detached
     * is shown once, on the next attach.
     */
    @Override
    public void showToastMessage(int resId, Integer actionResId) {
        ShowSnackResourceCommand command = new ShowSnackResourceCommand(resId, actionResId);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (Me2MeBankSearchView mvpView : views) {
            mvpView.showToastMessage(resId, actionResId);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Placeholder visibility is state rather than an event. The AddToEndSingleStrategy command
     * stays queued after it is applied, so a view that attaches again is restored to the last
     * value set.
     */
    @Override
    public void setEmptyStateVisible(boolean placeholderVisible) {
        PlaceholderVisibilityCommand command = new PlaceholderVisibilityCommand(placeholderVisible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (Me2MeBankSearchView mvpView : views) {
            mvpView.setEmptyStateVisible(placeholderVisible);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Replays showLoadingIndicator through a command tagged "onUiAvailability". Under
     * AddToEndSingleStrategy only the latest value is kept. For example, true, true, false while
     * detached gives a single showLoadingIndicator(false) on attach.
     */
    @Override
    public void showLoadingIndicator(boolean visible) {
        UiAvailabilityCommand command = new UiAvailabilityCommand(visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (Me2MeBankSearchView mvpView : views) {
            mvpView.showLoadingIndicator(visible);
        }
        viewCommands.afterApply(command);
    }

    /**
     * No arguments. Queues a one-execution command tagged "hideProgressView" that calls
     * hideLoading.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand command = new HideProgressViewCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (Me2MeBankSearchView mvpView : views) {
            mvpView.hideLoading();
        }
        viewCommands.afterApply(command);
    }

    /**
     * The text and theme are queued together. Two calls made while detached both stay queued and
     * are replayed in call order on attach, because OneExecutionStateStrategy does not replace
     * earlier commands.
     */
    @Override
    public void showSnack(String text, ThemeMode themeMode) {
        ShowSnackTextCommand command = new ShowSnackTextCommand(text, themeMode);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (Me2MeBankSearchView mvpView : views) {
            mvpView.showSnack(text, themeMode);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Queues a command tagged "onInternetConnectionError" whose apply calls closeScreen. As a
     * one-execution command, the close happens once and is not repeated for a view that attaches
     * later.
     */
    @Override
    public void closeScreen() {
        InternetConnectionErrorCommand command = new InternetConnectionErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (Me2MeBankSearchView mvpView : views) {
            mvpView.closeScreen();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Queues a command tagged "showProgress" whose apply calls clearSearchQuery. If no view is
     * attached, the query is cleared when one attaches.
     */
    @Override
    public void clearSearchQuery() {
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (Me2MeBankSearchView mvpView : views) {
            mvpView.clearSearchQuery();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Like every command class here, this is a non-static inner class, so each instance also holds
     * a reference to the enclosing view state. It has no fields, because its replay needs no
     * arguments.
     */
    public class FirstAttachCommand extends ViewCommand<Me2MeBankSearchView> {
        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(Me2MeBankSearchView mvpView) {
            mvpView.dismissDialog();
        }
    }

    /**
     * Replays hideProgress. With no fields, two queued instances replay the same call twice.
     */
    public class NavControllerUpCommand extends ViewCommand<Me2MeBankSearchView> {
        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(Me2MeBankSearchView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * The fields are final, so a queued command replays exactly the values given when showToggle
     * was called.
     */
    public class PopBackStackCommand extends ViewCommand<Me2MeBankSearchView> {
        public final int backStackId;
        public final boolean inclusive;
        public final Function1<? super Boolean, Unit> callback;

        public PopBackStackCommand(int backStackId, boolean inclusive, Function1<? super Boolean, Unit> callback) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.backStackId = backStackId;
            this.inclusive = inclusive;
            this.callback = callback;
        }

        @Override
        public void apply(Me2MeBankSearchView mvpView) {
            mvpView.showToggle(backStackId, inclusive, callback);
        }
    }

    /**
     * Shares the "showSnack" tag with ShowSnackResourceCommand, ShowSnackViewCommand and
     * ShowSnackTextCommand. Each still replays a different view method.
     */
    public class ShowSnackActionCommand extends ViewCommand<Me2MeBankSearchView> {
        public final int resId;
        public final ThemeMode themeMode;
        public final Function0<Unit> action;

        public ShowSnackActionCommand(int resId, ThemeMode themeMode, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.themeMode = themeMode;
            this.action = action;
        }

        @Override
        public void apply(Me2MeBankSearchView mvpView) {
            mvpView.showThemedDialog(resId, themeMode, action);
        }
    }

    /**
     * Holds the four progress values unchanged so that a replay reproduces the original call.
     */
    public class ShowProgressViewCommand extends ViewCommand<Me2MeBankSearchView> {
        public final int max;
        public final int progress;
        public final boolean indeterminate;
        public final boolean cancelable;

        public ShowProgressViewCommand(int max, int progress, boolean indeterminate, boolean cancelable) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.max = max;
            this.progress = progress;
            this.indeterminate = indeterminate;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(Me2MeBankSearchView mvpView) {
            mvpView.showProgress(max, progress, indeterminate, cancelable);
        }
    }

    /**
     * Replays clearSearchQuery even though its tag reads "showProgress".
     */
    public class ShowProgressCommand extends ViewCommand<Me2MeBankSearchView> {
        public ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(Me2MeBankSearchView mvpView) {
            mvpView.clearSearchQuery();
        }
    }

    /**
     * Replays hideLoading.
     */
    public class HideProgressViewCommand extends ViewCommand<Me2MeBankSearchView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(Me2MeBankSearchView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Replays showDialog with the stored route.
     */
    public class NavigateCommand extends ViewCommand<Me2MeBankSearchView> {
        public final NavDirections route;

        public NavigateCommand(NavDirections route) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.route = route;
        }

        @Override
        public void apply(Me2MeBankSearchView mvpView) {
            mvpView.showDialog(route);
        }
    }

    /**
     * Carries the same four values as NavigateSlideTopWithFlagsCommand but replays
     * showBottomSheetWithArgs.
     */
    public class NavigateWithFlagsCommand extends ViewCommand<Me2MeBankSearchView> {
        public final int navId;
        public final boolean animated;
        public final boolean clearTask;
        public final NavDirections route;

        public NavigateWithFlagsCommand(int navId, boolean animated, boolean clearTask, NavDirections route) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.navId = navId;
            this.animated = animated;
            this.clearTask = clearTask;
            this.route = route;
        }

        @Override
        public void apply(Me2MeBankSearchView mvpView) {
            mvpView.showBottomSheetWithArgs(navId, animated, clearTask, route);
        }
    }

    /**
     * Replays navigateTo with the stored NavType.
     */
    public class NavTypeCommand extends ViewCommand<Me2MeBankSearchView> {
        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(Me2MeBankSearchView mvpView) {
            mvpView.navigateTo(navType);
        }
    }

    /**
     * Keeps the resource id and the nullable action id for a single replay of showToastMessage.
     */
    public class ShowSnackResourceCommand extends ViewCommand<Me2MeBankSearchView> {
        public final int resId;
        public final Integer actionResId;

        public ShowSnackResourceCommand(int resId, Integer actionResId) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.actionResId = actionResId;
        }

        @Override
        public void apply(Me2MeBankSearchView mvpView) {
            mvpView.showToastMessage(resId, actionResId);
        }
    }

    /**
     * Replays closeScreen.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<Me2MeBankSearchView> {
        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(Me2MeBankSearchView mvpView) {
            mvpView.closeScreen();
        }
    }

    /**
     * Replays showScreen with the stored nav id, animation flag, clear-task flag and route.
     */
    public class NavigateSlideTopWithFlagsCommand extends ViewCommand<Me2MeBankSearchView> {
        public final int navId;
        public final boolean animated;
        public final boolean clearTask;
        public final NavDirections route;

        public NavigateSlideTopWithFlagsCommand(int navId, boolean animated, boolean clearTask, NavDirections route) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.navId = navId;
            this.animated = animated;
            this.clearTask = clearTask;
            this.route = route;
        }

        @Override
        public void apply(Me2MeBankSearchView mvpView) {
            mvpView.showScreen(navId, animated, clearTask, route);
        }
    }

    /**
     * Shares the "onNavigateSlideTop" tag with the flags variant but replays showBottomSheet.
     */
    public class NavigateSlideTopCommand extends ViewCommand<Me2MeBankSearchView> {
        public final NavDirections route;

        public NavigateSlideTopCommand(NavDirections route) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.route = route;
        }

        @Override
        public void apply(Me2MeBankSearchView mvpView) {
            mvpView.showBottomSheet(route);
        }
    }

    /**
     * Replays showAlert with the stored route.
     */
    public class NavigateSlideCommand extends ViewCommand<Me2MeBankSearchView> {
        public final NavDirections route;

        public NavigateSlideCommand(NavDirections route) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.route = route;
        }

        @Override
        public void apply(Me2MeBankSearchView mvpView) {
            mvpView.showAlert(route);
        }
    }

    /**
     * Each field mirrors one showInfoDialog parameter. Fields keep the nullable Integer types, so
     * a missing title or button id stays null on replay.
     */
    public class ShowAlertDialogCommand extends ViewCommand<Me2MeBankSearchView> {
        public final Integer titleResId;
        public final Integer messageResId;
        public final int iconResId;
        public final Integer positiveButtonResId;
        public final Integer negativeButtonResId;
        public final String title;
        public final String message;
        public final Function0<Unit> positiveAction;
        public final Function0<Unit> negativeAction;
        public final Function0<Unit> neutralAction;
        public final Function0<Unit> dismissAction;
        public final Function0<Unit> cancelAction;
        public final boolean cancelable;

        /**
         * Assigns every argument without conversion, which keeps apply's call identical to the
         * original one.
         */
        public ShowAlertDialogCommand(Integer titleResId, Integer messageResId, int iconResId, Integer positiveButtonResId, Integer negativeButtonResId, String title, String message, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction, Function0<Unit> dismissAction, Function0<Unit> cancelAction, boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.messageResId = messageResId;
            this.iconResId = iconResId;
            this.positiveButtonResId = positiveButtonResId;
            this.negativeButtonResId = negativeButtonResId;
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
        public void apply(Me2MeBankSearchView mvpView) {
            mvpView.showInfoDialog(titleResId, messageResId, iconResId, positiveButtonResId, negativeButtonResId, title, message, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, cancelable);
        }
    }

    /**
     * Stores the anchor View itself. The command is removed once it has been applied to attached
     * views, after which it no longer holds that View.
     */
    public class ShowSnackViewCommand extends ViewCommand<Me2MeBankSearchView> {
        public final Integer messageResId;
        public final String message;
        public final Integer actionResId;
        public final View anchorView;
        public final int offsetX;
        public final int offsetY;
        public final boolean animated;
        public final Function0<Unit> action;

        public ShowSnackViewCommand(Integer messageResId, String message, Integer actionResId, View anchorView, int offsetX, int offsetY, boolean animated, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.message = message;
            this.actionResId = actionResId;
            this.anchorView = anchorView;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            this.animated = animated;
            this.action = action;
        }

        @Override
        public void apply(Me2MeBankSearchView mvpView) {
            mvpView.showSnackBar(messageResId, message, actionResId, anchorView, offsetX, offsetY, animated, action);
        }
    }

    /**
     * The only state held is the visibility flag. AddToEndSingleStrategy replaces any earlier
     * instance of this class in the queue.
     */
    public class UiAvailabilityCommand extends ViewCommand<Me2MeBankSearchView> {
        public final boolean visible;

        public UiAvailabilityCommand(boolean visible) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(Me2MeBankSearchView mvpView) {
            mvpView.showLoadingIndicator(visible);
        }
    }

    /**
     * Replays setEmptyStateVisible with the last stored flag whenever the queue is replayed to a
     * view.
     */
    public class PlaceholderVisibilityCommand extends ViewCommand<Me2MeBankSearchView> {
        public final boolean placeholderVisible;

        public PlaceholderVisibilityCommand(boolean placeholderVisible) {
            super("onPlaceholderVisibility", AddToEndSingleStrategy.class);
            this.placeholderVisible = placeholderVisible;
        }

        @Override
        public void apply(Me2MeBankSearchView mvpView) {
            mvpView.setEmptyStateVisible(placeholderVisible);
        }
    }

    /**
     * Replays setSearchLoading. Newer instances replace older ones, so only one is ever queued.
     */
    public class FailedToLoadVisibilityCommand extends ViewCommand<Me2MeBankSearchView> {
        public final boolean visible;

        public FailedToLoadVisibilityCommand(boolean visible) {
            super("onFailedToLoadVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(Me2MeBankSearchView mvpView) {
            mvpView.setSearchLoading(visible);
        }
    }

    /**
     * Holds the bank list as it was given to showBanks. apply passes that same reference, so any
     * change made to the list after the call is visible when the command is replayed.
     */
    public class SetItemsCommand extends ViewCommand<Me2MeBankSearchView> {
        public final List<Me2MeBank> items;

        public SetItemsCommand(List<Me2MeBank> items) {
            super("setItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(Me2MeBankSearchView mvpView) {
            mvpView.showBanks(items);
        }
    }

    /**
     * Replays showSnack with the stored text and theme mode, once.
     */
    public class ShowSnackTextCommand extends ViewCommand<Me2MeBankSearchView> {
        public final String text;
        public final ThemeMode themeMode;

        public ShowSnackTextCommand(String text, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.text = text;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(Me2MeBankSearchView mvpView) {
            mvpView.showSnack(text, themeMode);
        }
    }

}
