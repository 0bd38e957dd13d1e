/*
 * Records each call made on a CryptoOperationsView as a Moxy ViewCommand and forwards it to every
 * attached view, so that a view attaching later can be brought up to date by replaying the
 * recorded commands. Every interface method follows one pattern: it builds a command that holds
 * its arguments and passes it to viewCommands.beforeApply. It then returns early when no view is
 * attached; otherwise it calls the same method on each view in views and then calls afterApply.
 * The strategy given in each command's constructor decides what stays in the shared queue. Five
 * commands use AddToEndSingleStrategy and are kept as the latest state of their kind, and the rest
 * use OneExecutionStateStrategy and are dropped once delivered. Each command's apply calls the
 * same interface method that created it, so replay reproduces the original call.
 */
package com.qualeto.android.feature.crypto.wallet.main.operations;

import android.view.View;

import androidx.paging.PagingData;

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
 * MvpViewState supplies the views collection, the viewCommands queue and hasNotView. Because the
 * class also implements CryptoOperationsView, callers use it as if it were a view and never touch
 * the real views directly.
 */
public class OperationsViewState extends MvpViewState<CryptoOperationsView> implements CryptoOperationsView {

    @Override
    public void showOperations(PagingData<Object> items) {
        // The command keeps the PagingData reference itself, and replay later hands that same
        // instance to a newly attached view.
        SetItemsCommand setItemsCommand = new SetItemsCommand(items);
        // beforeApply runs before the attachment check, so the call is recorded even when no view
        // exists. SetItemsCommand uses AddToEndSingleStrategy, which removes an earlier queued
        // command of the same class and appends this one, so only the newest item set survives.
        viewCommands.beforeApply(setItemsCommand);

        // With no view attached the method stops here and afterApply is skipped. The command stays
        // in the queue until a view attaches and it is replayed.
        if (hasNotView()) {
            return;
        }

        // Every attached view receives the call in the iteration order of views. An exception
        // thrown by one view ends the loop, so later views miss the call and afterApply is not
        // reached.
        for (CryptoOperationsView view : views) {
            view.showOperations(items);
        }

        // afterApply lets the strategy prune the queue after delivery. AddToEndSingleStrategy
        // keeps the command, so it remains the state a later view will receive.
        viewCommands.afterApply(setItemsCommand);
    }

    @Override
    public void showLoading(boolean visible) {
        // ProgressVisibilityCommand is its own class, so it replaces only a previously queued
        // loading flag. For example, showLoading(true) then showLoading(false) while detached
        // leaves one queued command with false, and the attaching view gets a single
        // showLoading(false).
        ProgressVisibilityCommand progressVisibilityCommand = new ProgressVisibilityCommand(visible);
        viewCommands.beforeApply(progressVisibilityCommand);

        if (hasNotView()) {
            return;
        }

        for (CryptoOperationsView view : views) {
            view.showLoading(visible);
        }

        viewCommands.afterApply(progressVisibilityCommand);
    }

    @Override
    public void showRefreshing(boolean visible) {
        // The command for showRefreshing carries the tag onFailedToLoadVisibility.
        // AddToEndSingleStrategy matches queued commands by class, so this command replaces only
        // an earlier FailedToLoadVisibilityCommand.
        FailedToLoadVisibilityCommand failedToLoadVisibilityCommand = new FailedToLoadVisibilityCommand(visible);
        viewCommands.beforeApply(failedToLoadVisibilityCommand);

        if (hasNotView()) {
            return;
        }

        for (CryptoOperationsView view : views) {
            view.showRefreshing(visible);
        }

        viewCommands.afterApply(failedToLoadVisibilityCommand);
    }

    @Override
    public void clearOperations() {
        // StopRefreshCommand and SetItemsCommand are different classes, so clearing does not
        // remove a stored item set. For example, showOperations(A), clearOperations(),
        // showOperations(B) leaves the queue as StopRefresh then SetItems(B), and a new view
        // replays clearOperations before showOperations(B).
        StopRefreshCommand stopRefreshCommand = new StopRefreshCommand();
        viewCommands.beforeApply(stopRefreshCommand);

        if (hasNotView()) {
            return;
        }

        for (CryptoOperationsView view : views) {
            view.clearOperations();
        }

        viewCommands.afterApply(stopRefreshCommand);
    }

    @Override
    public void dismissDialog() {
        // dismissDialog is recorded as a FirstAttachCommand under OneExecutionStateStrategy, which
        // appends it and removes it again in afterApply. The call is therefore delivered once,
        // either now to the attached views or, if there are none, on the next attach.
        FirstAttachCommand firstAttachCommand = new FirstAttachCommand();
        viewCommands.beforeApply(firstAttachCommand);

        if (hasNotView()) {
            return;
        }

        for (CryptoOperationsView view : views) {
            view.dismissDialog();
        }

        // This afterApply is the step that drops the one-shot command. The early return skips it,
        // and that is what keeps a missed call waiting for the next view.
        viewCommands.afterApply(firstAttachCommand);
    }

    @Override
    public void navigateTo(NavType type) {
        // Navigation requests are one-shot, so reattaching a view does not repeat a navigation
        // that was already delivered. A request made while no view is attached is held and runs on
        // the next attach.
        NavTypeCommand navTypeCommand = new NavTypeCommand(type);
        viewCommands.beforeApply(navTypeCommand);

        if (hasNotView()) {
            return;
        }

        for (CryptoOperationsView view : views) {
            view.navigateTo(type);
        }

        viewCommands.afterApply(navTypeCommand);
    }

    @Override
    public void showToastMessage(int
                                         resId,
                                 Integer
                                         textResId) {
        // The boxed textResId may be null. It is stored and forwarded as is, with no default
        // substituted here.
        ShowSnackResIdCommand
                showSnackResIdCommand = new ShowSnackResIdCommand(resId, textResId);
        viewCommands.beforeApply(showSnackResIdCommand);

        if (hasNotView()) {
            return;
        }

        for (CryptoOperationsView view : views) {
            view.showToastMessage(resId, textResId);
        }

        viewCommands.afterApply(showSnackResIdCommand);
    }

    @Override
    public void showThemedDialog(int
                                         resId,
                                 ThemeMode
                                         theme, Function0<Unit>
                                         callback) {
        // The constructor order is resId, theme, callback, the same as the interface method, and
        // apply passes the fields back in that order.
        ShowSnackThemeCallbackCommand
                showSnackThemeCallbackCommand = new ShowSnackThemeCallbackCommand(resId, theme, callback);
        viewCommands.beforeApply(showSnackThemeCallbackCommand);

        if (hasNotView()) {
            return;
        }

        for (CryptoOperationsView view : views) {
            view.showThemedDialog(resId, theme, callback);
        }

        viewCommands.afterApply(showSnackThemeCallbackCommand);
    }

    @Override
    public void closeScreen() {
        // closeScreen is stored as the data-free InternetConnectionErrorCommand under the tag
        // onInternetConnectionError. Its apply does nothing but call closeScreen.
        InternetConnectionErrorCommand internetConnectionErrorCommand = new InternetConnectionErrorCommand();
        viewCommands.beforeApply(internetConnectionErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (CryptoOperationsView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(internetConnectionErrorCommand);
    }

    @Override
    public void showSnack(String
                                  text,
                          ThemeMode
                                  theme) {
        // ShowSnackTextCommand, ShowSnackResIdCommand, ShowSnackThemeCallbackCommand and
        // ShowSnackViewCommand all use the tag showSnack. Under OneExecutionStateStrategy each
        // queued one is kept and delivered on its own, so two calls made while detached replay as
        // two calls in their original order.
        ShowSnackTextCommand
                showSnackTextCommand = new ShowSnackTextCommand(text, theme);
        viewCommands.beforeApply(showSnackTextCommand);

        if (hasNotView()) {
            return;
        }

        for (CryptoOperationsView view : views) {
            view.showSnack(text, theme);
        }

        viewCommands.afterApply(showSnackTextCommand);
    }

    @Override
    public void showSnackBar(Integer
                                     resId,
                             String
                                     text,
                             Integer
                                     actionResId,
                             View
                                     anchorView,
                             int
                                     xOffset,
                             int
                                     yOffset,
                             boolean
                                     indefinite,
                             Function0<Unit> callback) {
        // All eight arguments are stored in the command in the interface order. The command holds
        // the anchor View reference until afterApply removes it from the queue.
        ShowSnackViewCommand
                showSnackViewCommand = new ShowSnackViewCommand(resId, text, actionResId, anchorView,
                xOffset, yOffset, indefinite, callback);
        viewCommands.beforeApply(showSnackViewCommand);

        if (hasNotView()) {
            return;
        }

        for (CryptoOperationsView view : views) {
            view.showSnackBar(resId, text, actionResId, anchorView,
                    xOffset, yOffset, indefinite, callback);
        }

        viewCommands.afterApply(showSnackViewCommand);
    }

    @Override
    public void showLoadingIndicator(boolean
                                             available) {
        // showLoadingIndicator is one of the five retained commands. UiAvailabilityCommand keeps
        // only the latest available flag, apart from ProgressVisibilityCommand, so both flags are
        // restored on attach.
        UiAvailabilityCommand
                uiAvailabilityCommand = new UiAvailabilityCommand(available);
        viewCommands.beforeApply(uiAvailabilityCommand);

        if (hasNotView()) {
            return;
        }

        for (CryptoOperationsView view : views) {
            view.showLoadingIndicator(available);
        }

        viewCommands.afterApply(uiAvailabilityCommand);
    }

    @Override
    public void showProgress(int
                                     startResId,
                             int
                                     endResId,
                             boolean
                                     cancelable,
                             boolean
                                     indeterminate) {
        // startResId and endResId are passed through unchanged, and nothing here checks their
        // values or their relation to each other.
        ShowProgressViewCommand
                showProgressViewCommand = new ShowProgressViewCommand(startResId,
                endResId, cancelable, indeterminate);
        viewCommands.beforeApply(showProgressViewCommand);

        if (hasNotView()) {
            return;
        }

        for (CryptoOperationsView view : views) {
            view.showProgress(startResId, endResId, cancelable, indeterminate);
        }

        viewCommands.afterApply(showProgressViewCommand);
    }

    @Override
    public void hideLoading() {
        // hideLoading is one-shot, while showLoading is retained. A view attaching after
        // hideLoading was delivered does not receive hideLoading, but it still replays the latest
        // queued ProgressVisibilityCommand.
        HideProgressViewCommand
                hideProgressViewCommand = new HideProgressViewCommand();
        viewCommands.beforeApply(hideProgressViewCommand);

        if (hasNotView()) {
            return;
        }

        for (CryptoOperationsView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideProgressViewCommand);
    }

    @Override
    public void showInfoDialog(Integer
                                       titleResId,
                               Integer
                                       messageResId,
                               int
                                       requestCode,
                               Integer
                                       positiveResId,
                               Integer
                                       negativeResId,
                               String
                                       positiveText,
                               String
                                       negativeText,
                               Function0<Unit> onPositive,
                               Function0<Unit> onNegative,
                               Function0<Unit> onNeutral,
                               Function0<Unit> onDismiss,
                               Function0<Unit> onCancel,
                               boolean
                                       cancelable) {
        // The command captures thirteen arguments, including five Function0 handlers, and holds
        // all of them until it is delivered and dropped from the queue.
        ShowAlertDialogCommand
                showAlertDialogCommand = new ShowAlertDialogCommand(titleResId,
                messageResId, requestCode, positiveResId, negativeResId, positiveText,
                negativeText, onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable);
        viewCommands.beforeApply(showAlertDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (CryptoOperationsView view : views) {
            view.showInfoDialog(titleResId, messageResId, requestCode,
                    positiveResId, negativeResId, positiveText, negativeText, onPositive,
                    onNegative, onNeutral, onDismiss, onCancel, cancelable);
        }

        viewCommands.afterApply(showAlertDialogCommand);
    }

    @Override
    public void showDialog(NavDirections target) {
        // showDialog uses NavigateCommand with the tag onNavigate, which it shares with
        // NavigateWithFlagsCommand. Under OneExecutionStateStrategy the shared tag neither merges
        // nor replaces either command.
        NavigateCommand navigateCommand = new NavigateCommand(target);
        viewCommands.beforeApply(navigateCommand);

        if (hasNotView()) {
            return;
        }

        for (CryptoOperationsView
                view : views) {
            view.showDialog(target);
        }

        viewCommands.afterApply(navigateCommand);
    }

    @Override
    public void showBottomSheet(NavDirections target) {
        // showBottomSheet maps to NavigateSlideTopCommand, which shares the onNavigateSlideTop tag
        // with the NavigateSlideTopWithFlagsCommand used by showScreen.
        NavigateSlideTopCommand navigateSlideTopCommand = new NavigateSlideTopCommand(target);
        viewCommands.beforeApply(navigateSlideTopCommand);

        if (hasNotView()) {
            return;
        }

        for (CryptoOperationsView
                view : views) {
            view.showBottomSheet(target);
        }

        viewCommands.afterApply(navigateSlideTopCommand);
    }

    @Override
    public void showBottomSheetWithArgs(int
                                                resId,
                                        boolean headerVisibility,
                                        boolean
                                                bottomVisibility,
                                        NavDirections target) {
        // headerVisibility and bottomVisibility become the fields flag1 and flag2, in that order.
        // apply passes them back in the same positions, so the two booleans must stay in that
        // order in both places.
        NavigateWithFlagsCommand navigateWithFlagsCommand = new NavigateWithFlagsCommand(resId,
                headerVisibility, bottomVisibility, target);
        viewCommands.beforeApply(navigateWithFlagsCommand);

        if (hasNotView()) {
            return;
        }

        for (CryptoOperationsView view : views) {
            view.showBottomSheetWithArgs(resId, headerVisibility, bottomVisibility, target);
        }

        viewCommands.afterApply(navigateWithFlagsCommand);
    }

    @Override
    public void showScreen(int
                                   resId,
                           boolean headerVisibility,
                           boolean
                                   bottomVisibility,
                           NavDirections target) {
        // This uses the same field layout as NavigateWithFlagsCommand; only the class, the tag and
        // the method that apply calls differ.
        NavigateSlideTopWithFlagsCommand navigateSlideTopWithFlagsCommand = new NavigateSlideTopWithFlagsCommand(resId,
                headerVisibility, bottomVisibility, target);
        viewCommands.beforeApply(navigateSlideTopWithFlagsCommand);

        if (hasNotView()) {
            return;
        }

        for (CryptoOperationsView
                view : views) {
            view.showScreen(resId, headerVisibility, bottomVisibility, target);
        }

        viewCommands.afterApply(navigateSlideTopWithFlagsCommand);
    }

    @Override
    public void showAlert(NavDirections target) {
        // showAlert is recorded as NavigateSlideCommand under its own onNavigateSlide tag.
        NavigateSlideCommand navigateSlideCommand = new NavigateSlideCommand(target);
        viewCommands.beforeApply(navigateSlideCommand);

        if (hasNotView()) {
            return;
        }

        for (CryptoOperationsView
                view : views) {
            view.showAlert(target);
        }

        viewCommands.afterApply(navigateSlideCommand);
    }

    @Override
    public void hideProgress() {
        // hideProgress takes no arguments and is recorded as the data-free NavControllerUpCommand.
        NavControllerUpCommand
                navControllerUpCommand = new NavControllerUpCommand();
        viewCommands.beforeApply(navControllerUpCommand);

        if (hasNotView()) {
            return;
        }

        for (CryptoOperationsView
                view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(navControllerUpCommand);
    }

    @Override
    public void showToggle(int
                                   popCount,
                           boolean inclusive,
                           Function1<? super Boolean, Unit> callback) {
        // popCount, inclusive and the Function1 callback are stored as given. No range check is
        // made here, so a zero or negative count passes straight to the view.
        PopBackStackCommand popBackStackCommand = new PopBackStackCommand(popCount,
                inclusive, callback);
        viewCommands.beforeApply(popBackStackCommand);

        if (hasNotView()) {
            return;
        }

        for (CryptoOperationsView
                view : views) {
            view.showToggle(popCount, inclusive, callback);
        }

        viewCommands.afterApply(popBackStackCommand);
    }

    /**
     * Carries the NavType for replaying navigateTo. OneExecutionStateStrategy removes it from the
     * queue after it has been applied once.
     */
    public class NavTypeCommand extends ViewCommand<CryptoOperationsView> {
        public final NavType navType;

        public NavTypeCommand(NavType
                               navType) {
            super("onNavType", OneExecutionStateStrategy.class);

            this.navType = navType;
        }

        @Override
        public void apply(CryptoOperationsView commands) {
            commands.navigateTo(navType);
        }
    }

    /**
     * Holds the text and theme of a showSnack call, so that the same pair is shown on the next
     * attach if no view was attached.
     */
    public class ShowSnackTextCommand extends ViewCommand<CryptoOperationsView> {
        public final String text;
        public final ThemeMode theme;

        public ShowSnackTextCommand(String text, ThemeMode
                theme) {
            super("showSnack",
                    OneExecutionStateStrategy.class);

            this.text = text;
            this.theme = theme;
        }

        @Override
        public void apply(CryptoOperationsView viewCommands) {
            viewCommands.showSnack(text, theme);
        }
    }

    /**
     * resId is a primitive and cannot be null, while textResId is an Integer and may be. Both are
     * stored unchanged for replaying showToastMessage.
     */
    public class ShowSnackResIdCommand extends ViewCommand<CryptoOperationsView> {
        public final int resId;
        public final Integer textResId;

        public ShowSnackResIdCommand(int resId, Integer textResId) {
            super("showSnack", OneExecutionStateStrategy.class);

            this.resId = resId;
            this.textResId = textResId;
        }

        @Override
        public void apply(CryptoOperationsView viewCommands) {
            viewCommands.showToastMessage(resId, textResId);
        }
    }

    /**
     * The field declaration order differs from the parameter order, but each field is assigned by
     * name, and apply passes resId, theme, callback in the interface order.
     */
    public class ShowSnackThemeCallbackCommand extends ViewCommand<CryptoOperationsView> {
        public final int resId;
        public final Function0<Unit> callback;
        public final ThemeMode theme;

        public ShowSnackThemeCallbackCommand(int resId, ThemeMode theme, Function0<Unit> callback) {
            super("showSnack", OneExecutionStateStrategy.class);

            this.resId = resId;
            this.callback = callback;
            this.theme = theme;
        }

        @Override
        public void apply(CryptoOperationsView viewCommands) {
            viewCommands.showThemedDialog(resId, theme, callback);
        }
    }

    /**
     * Carries no data. Replaying it after a reattach calls closeScreen once on the attaching view.
     */
    public class InternetConnectionErrorCommand
            extends ViewCommand<CryptoOperationsView> {

        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError",
                    OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CryptoOperationsView viewCommands) {
            viewCommands.closeScreen();
        }
    }

    /**
     * Snapshot of every argument of showSnackBar. The boxed resId and actionResId fields may hold
     * null and are passed back unchanged.
     */
    public class ShowSnackViewCommand
            extends ViewCommand<CryptoOperationsView> {
        public final Integer
                resId;
        public final String
                text;
        public final Integer
                actionResId;
        public final View
                anchorView;
        public final int
                xOffset;
        public final int
                yOffset;
        public final boolean
                indefinite;
        public final Function0<Unit> callback;

        public ShowSnackViewCommand(Integer
                                     resId, String
                                     text, Integer
                                     actionResId, View
                                     anchorView, int
                                     xOffset, int
                                     yOffset, boolean
                                     indefinite, Function0<Unit> callback) {
            super("showSnack",
                    OneExecutionStateStrategy.class);

            this.resId = resId;
            this.text = text;
            this.actionResId = actionResId;
            this.anchorView = anchorView;
            this.xOffset = xOffset;
            this.yOffset = yOffset;
            this.indefinite = indefinite;
            this.callback = callback;
        }

        @Override
        public void apply(CryptoOperationsView
                                  viewCommands) {
            viewCommands.showSnackBar(resId, text, actionResId,
                    anchorView, xOffset, yOffset, indefinite, callback);
        }
    }

    /**
     * Wraps the NavDirections for showDialog, and apply hands target to the view exactly as it was
     * received.
     */
    public class NavigateCommand
            extends ViewCommand<CryptoOperationsView> {
        public final NavDirections
                target;

        public NavigateCommand(NavDirections
                                target) {
            super("onNavigate",
                    OneExecutionStateStrategy.class);

            this.target = target;
        }

        @Override
        public void apply(CryptoOperationsView
                                  viewCommands) {
            viewCommands.showDialog(target);
        }
    }

    /**
     * Carries no data; replay calls dismissDialog on the attaching view, then the strategy drops
     * it.
     */
    public class FirstAttachCommand
            extends ViewCommand<CryptoOperationsView> {

        public FirstAttachCommand() {
            super("onFirstAttach",
                    OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CryptoOperationsView
                                  viewCommands) {
            viewCommands.dismissDialog();
        }
    }

    /**
     * flag1 and flag2 hold the headerVisibility and bottomVisibility values of
     * showBottomSheetWithArgs, in that order.
     */
    public class NavigateWithFlagsCommand
            extends ViewCommand<CryptoOperationsView> {
        public final int
                resId;
        public final boolean
                flag1;
        public final boolean
                flag2;
        public final NavDirections
                target;

        public NavigateWithFlagsCommand(int resId, boolean flag1, boolean
                flag2, NavDirections target) {
            super("onNavigate",
                    OneExecutionStateStrategy.class);

            this.resId = resId;
            this.flag1 = flag1;
            this.flag2 = flag2;
            this.target = target;
        }

        @Override
        public void apply(CryptoOperationsView
                                  viewCommands) {
            viewCommands.showBottomSheetWithArgs(resId, flag1, flag2, target);
        }
    }

    /**
     * Wraps the target of showBottomSheet as a one-shot command.
     */
    public class NavigateSlideTopCommand
            extends ViewCommand<CryptoOperationsView> {
        public final NavDirections
                target;

        public NavigateSlideTopCommand(NavDirections target) {
            super("onNavigateSlideTop",
                    OneExecutionStateStrategy.class);

            this.target = target;
        }

        @Override
        public void apply(CryptoOperationsView
                                  viewCommands) {
            viewCommands.showBottomSheet(target);
        }
    }

    /**
     * Carries the four arguments of showScreen in the same order as NavigateWithFlagsCommand does
     * for showBottomSheetWithArgs.
     */
    public class NavigateSlideTopWithFlagsCommand
            extends ViewCommand<CryptoOperationsView> {
        public final int
                resId;
        public final boolean
                flag1;
        public final boolean
                flag2;
        public final NavDirections
                target;

        public NavigateSlideTopWithFlagsCommand(int resId, boolean
                flag1, boolean flag2,
                                         NavDirections target) {
            super("onNavigateSlideTop",
                    OneExecutionStateStrategy.class);

            this.resId = resId;
            this.flag1 = flag1;
            this.flag2 = flag2;
            this.target = target;
        }

        @Override
        public void apply(CryptoOperationsView
                                  viewCommands) {
            viewCommands.showScreen(resId, flag1, flag2, target);
        }
    }

    /**
     * Wraps the target of showAlert as a one-shot command.
     */
    public class NavigateSlideCommand
            extends ViewCommand<CryptoOperationsView> {
        public final NavDirections
                target;

        public NavigateSlideCommand(NavDirections target) {
            super("onNavigateSlide",
                    OneExecutionStateStrategy.class);

            this.target = target;
        }

        @Override
        public void apply(CryptoOperationsView
                                  viewCommands) {
            viewCommands.showAlert(target);
        }
    }

    /**
     * Data-free one-shot command that is replayed as hideProgress.
     */
    public class NavControllerUpCommand
            extends ViewCommand<CryptoOperationsView> {

        public NavControllerUpCommand() {
            super("onNavControllerUp",
                    OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CryptoOperationsView
                                  viewCommands) {
            viewCommands.hideProgress();
        }
    }

    /**
     * Holds the arguments of showToggle. The callback takes a Boolean, and that value is supplied
     * by whichever view runs the call, not by this class.
     */
    public class PopBackStackCommand
            extends ViewCommand<CryptoOperationsView> {
        public final int
                popCount;
        public final boolean
                inclusive;
        public final Function1<? super Boolean, Unit> callback;

        public PopBackStackCommand(int popCount, boolean
                inclusive, Function1<? super Boolean, Unit> callback) {
            super("onPopBackStack",
                    OneExecutionStateStrategy.class);

            this.popCount = popCount;
            this.inclusive = inclusive;
            this.callback = callback;
        }

        @Override
        public void apply(CryptoOperationsView
                                  viewCommands) {
            viewCommands.showToggle(popCount, inclusive, callback);
        }
    }

    /**
     * Data-free one-shot command that is replayed as hideLoading.
     */
    public class HideProgressViewCommand
            extends ViewCommand<CryptoOperationsView> {

        public HideProgressViewCommand() {
            super("hideProgressView",
                    OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CryptoOperationsView
                                  viewCommands) {
            viewCommands.hideLoading();
        }
    }

    /**
     * Holds the four arguments of showProgress under the tag showProgressView and is dropped after
     * one delivery.
     */
    public class ShowProgressViewCommand
            extends ViewCommand<CryptoOperationsView> {
        public final int
                startResId;
        public final int
                endResId;
        public final boolean
                cancelable;
        public final boolean
                indeterminate;

        public ShowProgressViewCommand(int startResId, int
                endResId, boolean cancelable, boolean
                                        indeterminate) {
            super("showProgressView",
                    OneExecutionStateStrategy.class);

            this.startResId = startResId;
            this.endResId = endResId;
            this.cancelable = cancelable;
            this.indeterminate = indeterminate;
        }

        @Override
        public void apply(CryptoOperationsView
                                  viewCommands) {
            viewCommands.showProgress(startResId, endResId, cancelable, indeterminate);
        }
    }

    /**
     * Retained under AddToEndSingleStrategy. A new UiAvailabilityCommand replaces the queued one,
     * so an attaching view sees only the last available value.
     */
    public class UiAvailabilityCommand extends ViewCommand<CryptoOperationsView> {
        public final boolean available;

        public UiAvailabilityCommand(boolean available) {
            super("onUiAvailability", AddToEndSingleStrategy.class);

            this.available = available;
        }

        @Override
        public void apply(CryptoOperationsView viewCommands) {
            viewCommands.showLoadingIndicator(available);
        }
    }

    /**
     * Stores every showInfoDialog argument in a final field, so that a dialog requested while no
     * view is attached can be shown on attach.
     */
    public class ShowAlertDialogCommand
            extends ViewCommand<CryptoOperationsView> {
        public final Integer
                titleResId;
        public final Integer
                messageResId;
        public final int
                requestCode;
        public final Integer
                positiveResId;
        public final Integer
                negativeResId;
        public final String
                positiveText;
        public final String
                negativeText;
        public final Function0<Unit> onPositive;
        public final Function0<Unit> onNegative;
        public final Function0<Unit> onNeutral;
        public final Function0<Unit> onDismiss;
        public final Function0<Unit> onCancel;
        public final boolean
                cancelable;

        /**
         * The order of parameters here must match the order in which showInfoDialog and apply pass
         * them. Several neighbours share a type (Integer, String, Function0), so a swap would still
         * compile.
         */
        public ShowAlertDialogCommand(Integer
                                       titleResId, Integer
                                       messageResId, int
                                       requestCode, Integer
                                       positiveResId, Integer
                                       negativeResId, String
                                       positiveText, String
                                       negativeText, Function0<Unit> onPositive,
                               Function0<Unit> onNegative, Function0<Unit> onNeutral,
                               Function0<Unit> onDismiss, Function0<Unit> onCancel,
                               boolean cancelable) {
            super("showAlertDialog",
                    OneExecutionStateStrategy.class);

            this.titleResId = titleResId;
            this.messageResId = messageResId;
            this.requestCode = requestCode;
            this.positiveResId = positiveResId;
            this.negativeResId = negativeResId;
            this.positiveText = positiveText;
            this.negativeText = negativeText;
            this.onPositive = onPositive;
            this.onNegative = onNegative;
            this.onNeutral = onNeutral;
            this.onDismiss = onDismiss;
            this.onCancel = onCancel;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(CryptoOperationsView
                                  viewCommands) {
            viewCommands.showInfoDialog(titleResId, messageResId, requestCode,
                    positiveResId, negativeResId, positiveText, negativeText, onPositive,
                    onNegative, onNeutral, onDismiss, onCancel, cancelable);
        }
    }

    /**
     * Retained loading flag. Only the most recent instance of this class stays queued, and it
     * stays after delivery.
     */
    public class ProgressVisibilityCommand extends ViewCommand<CryptoOperationsView> {
        public final boolean visible;

        public ProgressVisibilityCommand(boolean visible) {
            super("onProgressVisibility", AddToEndSingleStrategy.class);

            this.visible = visible;
        }
        @Override
        public void apply(CryptoOperationsView viewCommands) {
            viewCommands.showLoading(visible);
        }
    }

    /**
     * Retained flag replayed through showRefreshing. The tag onFailedToLoadVisibility does not
     * affect which queued command it replaces.
     */
    public class FailedToLoadVisibilityCommand extends ViewCommand<CryptoOperationsView> {
        public final boolean visible;

        public FailedToLoadVisibilityCommand(boolean visible) {
            super("onFailedToLoadVisibility", AddToEndSingleStrategy.class);

            this.visible = visible;
        }
        @Override
        public void apply(CryptoOperationsView viewCommands) {
            viewCommands.showRefreshing(visible);
        }
    }

    /**
     * Retained item set that is replaced, not accumulated, when showOperations is called again.
     */
    public class SetItemsCommand extends ViewCommand<CryptoOperationsView> {
        public final PagingData<Object> items;

        public SetItemsCommand(PagingData<Object> items) {
            super("setItems", AddToEndSingleStrategy.class);

            this.items = items;
        }

        @Override
        public void apply(CryptoOperationsView viewCommands) {
            // Replay passes the stored reference to showOperations, so every attaching view
            // receives the same PagingData object.
            viewCommands.showOperations(items);
        }
    }

    /**
     * Retained marker for clearOperations. It stays queued after delivery, so each later attach
     * also replays clearOperations at its position in the queue.
     */
    public class StopRefreshCommand extends ViewCommand<CryptoOperationsView> {

        public StopRefreshCommand() {
            super("stopRefresh", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CryptoOperationsView viewCommands) {
            viewCommands.clearOperations();
        }
    }
}
