/*
 * Records each call made on a CantEmployYourselfView as a Moxy ViewCommand and forwards it to
 * every attached view, so that the screen can be rebuilt when a view detaches and attaches again.
 * Each interface method follows the same sequence: it builds the matching command, passes it to
 * viewCommands.beforeApply, returns early when no view is attached, and otherwise calls the method
 * on each view in views before calling viewCommands.afterApply. The strategy class passed to each
 * command's constructor decides what stays in the queue between those two calls. InitScreenCommand
 * and UiAvailabilityCommand use AddToEndSingleStrategy and stay queued for replay, while every
 * other command uses OneExecutionStateStrategy and reaches a view only once.
 */
package com.qualeto.android.services.feature.peltaria.ui.employees.adding.error;

import com.qualeto.android.core.navigation.entity.NavType;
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
 * Implements CantEmployYourselfView itself, so a presenter holding this object calls the same
 * methods it would call on a real view. The inherited views collection and viewCommands queue are
 * the shared state that every method below reads and updates.
 */
public class AddingErrorViewState extends MvpViewState<com.qualeto.android.services.feature.peltaria.ui.employees.adding.error.CantEmployYourselfView> implements com.qualeto.android.services.feature.peltaria.ui.employees.adding.error.CantEmployYourselfView {

    /**
     * Replays setButtonActions with the two stored strings. Under AddToEndSingleStrategy, a newer
     * command of this class removes the older queued one, and the command is not dropped after
     * delivery, so a view that attaches later still receives the latest title and subtitle.
     */
    public class InitScreenCommand extends ViewCommand<CantEmployYourselfView> {
        public final String title;
        public final String subtitle;

        public InitScreenCommand(String title, String subtitle) {
            // The tag "initScreen" goes to ViewCommand, but AddToEndSingleStrategy finds earlier
            // commands to replace by their class, not by this tag.
            super("initScreen", AddToEndSingleStrategy.class);
            this.title = title;
            this.subtitle = subtitle;
        }

        @Override
        public void apply(CantEmployYourselfView mvpView) {
            mvpView.setButtonActions(title, subtitle);
        }
    }

    /**
     * Carries the flag for showLoadingIndicator. Suppose showLoadingIndicator(true) is called
     * while detached: one command is queued. A later showLoadingIndicator(false) removes it and
     * queues its own, so an attaching view receives only false, and it receives false again on
     * every later reattach.
     */
    public class UiAvailabilityCommand extends ViewCommand<CantEmployYourselfView> {
        public final boolean isAvailable;

        public UiAvailabilityCommand(boolean isAvailable) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.isAvailable = isAvailable;
        }

        @Override
        public void apply(CantEmployYourselfView mvpView) {
            mvpView.showLoadingIndicator(isAvailable);
        }
    }

    /**
     * Replays navigateTo with the stored NavType. OneExecutionStateStrategy drops it in afterApply
     * once it has been delivered, so a reattaching view is not sent to the same destination a
     * second time.
     */
    public class NavTypeCommand extends ViewCommand<CantEmployYourselfView> {
        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(CantEmployYourselfView mvpView) {
            mvpView.navigateTo(navType);
        }
    }

    /**
     * Holds the four arguments of showScreen and passes them back in the same order.
     * NavigateSlideTopCommand uses the same tag, but under OneExecutionStateStrategy each instance
     * is simply appended and later removed on its own.
     */
    public class NavigateSlideTopIntCommand extends ViewCommand<CantEmployYourselfView> {
        public final int destinationId;
        public final boolean animated;
        public final boolean singleTop;
        public final NavDirections navigation;

        public NavigateSlideTopIntCommand(int destinationId, boolean animated, boolean singleTop, NavDirections navigation) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.animated = animated;
            this.singleTop = singleTop;
            this.navigation = navigation;
        }

        @Override
        public void apply(CantEmployYourselfView mvpView) {
            mvpView.showScreen(destinationId, animated, singleTop, navigation);
        }
    }

    /**
     * Replays showBottomSheet with the stored NavDirections. If it is issued while detached, it
     * waits in the queue and is delivered once, when the next view attaches.
     */
    public class NavigateSlideTopCommand extends ViewCommand<CantEmployYourselfView> {
        public final NavDirections navigation;

        public NavigateSlideTopCommand(NavDirections navigation) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.navigation = navigation;
        }

        @Override
        public void apply(CantEmployYourselfView mvpView) {
            mvpView.showBottomSheet(navigation);
        }
    }

    /**
     * Takes no arguments. Its apply calls hideProgress on the view, and the hideProgress override
     * below is what creates it.
     */
    public class NavControllerUpCommand extends ViewCommand<CantEmployYourselfView> {
        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CantEmployYourselfView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Takes no arguments. Its apply calls closeScreen on the view, and the closeScreen override
     * below is what creates it.
     */
    public class InternetErrorCommand extends ViewCommand<CantEmployYourselfView> {
        public InternetErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CantEmployYourselfView mvpView) {
            mvpView.closeScreen();
        }
    }

    /**
     * Stores the destination id, the inclusive flag and the onResult callback for showToggle. The
     * view receives the very same Function1 instance the caller passed. While the command waits
     * for a view, the queue holds that callback.
     */
    public class ShowToggleInterruptCommand extends ViewCommand<CantEmployYourselfView> {
        public final int destinationId;
        public final boolean inclusive;
        public final Function1<? super Boolean, Unit> onResult;

        public ShowToggleInterruptCommand(int destinationId, boolean inclusive, Function1<? super Boolean, Unit> onResult) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.inclusive = inclusive;
            this.onResult = onResult;
        }

        @Override
        public void apply(CantEmployYourselfView mvpView) {
            mvpView.showToggle(destinationId, inclusive, onResult);
        }
    }

    /**
     * Takes no arguments. Its apply calls dismissDialog on the view, and it is created only by the
     * dismissDialog override below.
     */
    public class FirstAttachCommand extends ViewCommand<CantEmployYourselfView> {
        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CantEmployYourselfView mvpView) {
            mvpView.dismissDialog();
        }
    }

    /**
     * Holds all thirteen arguments of showInfoDialog, so a dialog requested while no view is
     * attached can be shown with identical content once a view appears.
     */
    public class ShowAlertDialogCommand extends ViewCommand<CantEmployYourselfView> {
        /**
         * titleRes, messageRes, positiveRes and negativeRes are boxed Integers and may hold null.
         * They are stored and forwarded unchanged, so any handling of null is up to the view.
         */
        public final Integer titleRes;
        public final Integer messageRes;
        /**
         * iconRes is a primitive int, so unlike the other resource fields it always carries a
         * number.
         */
        public final int iconRes;
        public final Integer positiveRes;
        public final Integer negativeRes;
        public final String title;
        public final String message;
        /**
         * The five Function0 callbacks are kept by reference and passed on as they are. None of
         * them is invoked here.
         */
        public final Function0<Unit> positiveAction;
        public final Function0<Unit> negativeAction;
        public final Function0<Unit> neutralAction;
        public final Function0<Unit> cancelAction;
        public final Function0<Unit> extraAction;
        public final boolean cancelable;

        public ShowAlertDialogCommand(Integer titleRes, Integer messageRes, int iconRes, Integer positiveRes, Integer negativeRes, String title, String message, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction, Function0<Unit> cancelAction, Function0<Unit> extraAction, boolean cancelable) {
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
            this.cancelAction = cancelAction;
            this.extraAction = extraAction;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(CantEmployYourselfView mvpView) {
            // The argument order must match showInfoDialog exactly. Several neighbouring
            // parameters share a type (four Integer, two String, five Function0), so a swap would
            // still compile and quietly send values to the wrong slot.
            mvpView.showInfoDialog(titleRes, messageRes, iconRes, positiveRes, negativeRes, title, message, positiveAction, negativeAction, neutralAction, cancelAction, extraAction, cancelable);
        }
    }

    /**
     * Replays showAlert with the stored NavDirections and is removed from the queue after its
     * single delivery.
     */
    public class NavigateSlideCommand extends ViewCommand<CantEmployYourselfView> {
        public final NavDirections navigation;

        public NavigateSlideCommand(NavDirections navigation) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.navigation = navigation;
        }

        @Override
        public void apply(CantEmployYourselfView mvpView) {
            mvpView.showAlert(navigation);
        }
    }

    /**
     * Holds the four arguments of showBottomSheetWithArgs in the order that apply passes them
     * back. NavigateCommand uses the same tag, "onNavigate".
     */
    public class NavigateIntCommand extends ViewCommand<CantEmployYourselfView> {
        public final int destinationId;
        public final boolean animated;
        public final boolean singleTop;
        public final NavDirections navigation;

        public NavigateIntCommand(int destinationId, boolean animated, boolean singleTop, NavDirections navigation) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.animated = animated;
            this.singleTop = singleTop;
            this.navigation = navigation;
        }

        @Override
        public void apply(CantEmployYourselfView mvpView) {
            mvpView.showBottomSheetWithArgs(destinationId, animated, singleTop, navigation);
        }
    }

    /**
     * Replays showDialog with the stored NavDirections. It shares its tag with NavigateIntCommand,
     * but each instance is queued on its own.
     */
    public class NavigateCommand extends ViewCommand<CantEmployYourselfView> {
        public final NavDirections navigation;

        public NavigateCommand(NavDirections navigation) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.navigation = navigation;
        }

        @Override
        public void apply(CantEmployYourselfView mvpView) {
            mvpView.showDialog(navigation);
        }
    }

    /**
     * Carries showToastMessage's arguments. action is a boxed Integer and may be null, and it is
     * forwarded unchanged.
     */
    public class ShowIntSnackCommand extends ViewCommand<CantEmployYourselfView> {
        public final int messageRes;
        public final Integer action;

        public ShowIntSnackCommand(int messageRes, Integer action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.action = action;
        }

        @Override
        public void apply(CantEmployYourselfView mvpView) {
            mvpView.showToastMessage(messageRes, action);
        }
    }

    /**
     * Carries a message resource, a ThemeMode and a callback for showThemedDialog. The callback is
     * only stored and handed on, never called here.
     */
    public class ShowThemeSnackCommand extends ViewCommand<CantEmployYourselfView> {
        public final int messageRes;
        public final ThemeMode themeMode;
        public final Function0<Unit> callback;

        public ShowThemeSnackCommand(int messageRes, ThemeMode themeMode, Function0<Unit> callback) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.themeMode = themeMode;
            this.callback = callback;
        }

        @Override
        public void apply(CantEmployYourselfView mvpView) {
            mvpView.showThemedDialog(messageRes, themeMode, callback);
        }
    }

    /**
     * Carries the text and ThemeMode for showSnack and is delivered to views once.
     */
    public class ShowTextSnackCommand extends ViewCommand<CantEmployYourselfView> {
        public final String message;
        public final ThemeMode themeMode;

        public ShowTextSnackCommand(String message, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(CantEmployYourselfView mvpView) {
            mvpView.showSnack(message, themeMode);
        }
    }

    /**
     * Holds the eight arguments of showSnackBar. messageRes and actionRes are boxed and may be
     * null, and duration, offset and isError are passed through with no checks.
     */
    public class ShowAnchoredSnackCommand extends ViewCommand<CantEmployYourselfView> {
        public final Integer messageRes;
        public final String message;
        public final Integer actionRes;
        /**
         * The anchor is an Android View held by reference. While this command waits in the queue
         * with no view attached, that View remains reachable from this view state.
         */
        public final android.view.View anchorView;
        public final int duration;
        public final int offset;
        public final boolean isError;
        public final Function0<Unit> callback;

        public ShowAnchoredSnackCommand(Integer messageRes, String message, Integer actionRes, android.view.View anchorView, int duration, int offset, boolean isError, Function0<Unit> callback) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.message = message;
            this.actionRes = actionRes;
            this.anchorView = anchorView;
            this.duration = duration;
            this.offset = offset;
            this.isError = isError;
            this.callback = callback;
        }

        @Override
        public void apply(CantEmployYourselfView mvpView) {
            mvpView.showSnackBar(messageRes, message, actionRes, anchorView, duration, offset, isError, callback);
        }
    }

    /**
     * Takes no arguments. Its apply calls hideLoading on the view, and the hideLoading override
     * below creates it.
     */
    public class HideProgressCommand extends ViewCommand<CantEmployYourselfView> {
        public HideProgressCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CantEmployYourselfView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Stores the progress values for showProgress without checking them against each other. For
     * example, showProgress(3, 10, false, false) called while detached is queued and arrives once,
     * with those same four values, when a view attaches.
     */
    public class ShowProgressCommand extends ViewCommand<CantEmployYourselfView> {
        public final int progress;
        public final int maxProgress;
        public final boolean cancelable;
        public final boolean indeterminate;

        public ShowProgressCommand(int progress, int maxProgress, boolean cancelable, boolean indeterminate) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.progress = progress;
            this.maxProgress = maxProgress;
            this.cancelable = cancelable;
            this.indeterminate = indeterminate;
        }

        @Override
        public void apply(CantEmployYourselfView mvpView) {
            mvpView.showProgress(progress, maxProgress, cancelable, indeterminate);
        }
    }

    /**
     * Takes no arguments. Its apply calls goBack on the view, and the goBack override below
     * creates it.
     */
    public class CloseCommand extends ViewCommand<CantEmployYourselfView> {
        public CloseCommand() {
            super("onClose", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CantEmployYourselfView mvpView) {
            mvpView.goBack();
        }
    }

    @Override
    public void hideProgress() {
        com.qualeto.android.services.feature.peltaria.ui.employees.adding.error.AddingErrorViewState.NavControllerUpCommand navControllerUpCommand = new com.qualeto.android.services.feature.peltaria.ui.employees.adding.error.AddingErrorViewState.NavControllerUpCommand();
        // beforeApply runs before the view check, so the command is queued even when nothing is
        // attached. Without it, a call made while detached would be lost.
        viewCommands.beforeApply(navControllerUpCommand);

        // With no view attached, the method stops here and skips afterApply. A
        // OneExecutionStateStrategy command therefore stays queued until a view attaches and the
        // queue is replayed to it.
        if (hasNotView()) {
          return;
        }

        // Each attached view gets the call, in the iteration order of views.
        for (com.qualeto.android.services.feature.peltaria.ui.employees.adding.error.CantEmployYourselfView view : views) {
            view.hideProgress();
        }

        // For this one-shot command, afterApply removes it from the queue, so views that attach
        // later do not see it again.
        viewCommands.afterApply(navControllerUpCommand);
    }

    @Override
    public void showThemedDialog(int messageRes, com.qualeto.core.data.entity.ui.enums.ThemeMode themeMode, kotlin.jvm.functions.Function0<Unit> callback) {
        com.qualeto.android.services.feature.peltaria.ui.employees.adding.error.AddingErrorViewState.ShowThemeSnackCommand showThemeSnackCommand = new com.qualeto.android.services.feature.peltaria.ui.employees.adding.error.AddingErrorViewState.ShowThemeSnackCommand(messageRes, themeMode, callback);
        viewCommands.beforeApply(showThemeSnackCommand);

        if (hasNotView()) {
          return;
        }

        for (com.qualeto.android.services.feature.peltaria.ui.employees.adding.error.CantEmployYourselfView view : views) {
            view.showThemedDialog(messageRes, themeMode, callback);
        }

        viewCommands.afterApply(showThemeSnackCommand);
    }

    @Override
    public void showToggle(int destinationId, boolean inclusive, Function1<? super Boolean, Unit> onResult) {
        com.qualeto.android.services.feature.peltaria.ui.employees.adding.error.AddingErrorViewState.ShowToggleInterruptCommand showToggleInterruptCommand = new com.qualeto.android.services.feature.peltaria.ui.employees.adding.error.AddingErrorViewState.ShowToggleInterruptCommand(destinationId, inclusive, onResult);
        viewCommands.beforeApply(showToggleInterruptCommand);

        if (hasNotView()) {
          return;
        }

        for (com.qualeto.android.services.feature.peltaria.ui.employees.adding.error.CantEmployYourselfView view : views) {
            view.showToggle(destinationId, inclusive, onResult);
        }

        viewCommands.afterApply(showToggleInterruptCommand);
    }

    @Override
    public void showBottomSheet(NavDirections navigation) {
        com.qualeto.android.services.feature.peltaria.ui.employees.adding.error.AddingErrorViewState.NavigateSlideTopCommand navigateSlideTopCommand = new com.qualeto.android.services.feature.peltaria.ui.employees.adding.error.AddingErrorViewState.NavigateSlideTopCommand(navigation);
        viewCommands.beforeApply(navigateSlideTopCommand);

        if (hasNotView()) {
          return;
        }

        for (com.qualeto.android.services.feature.peltaria.ui.employees.adding.error.CantEmployYourselfView view : views) {
            view.showBottomSheet(navigation);
        }

        viewCommands.afterApply(navigateSlideTopCommand);
    }

    @Override
    public void navigateTo(NavType navType) {
        com.qualeto.android.services.feature.peltaria.ui.employees.adding.error.AddingErrorViewState.NavTypeCommand navTypeCommand = new com.qualeto.android.services.feature.peltaria.ui.employees.adding.error.AddingErrorViewState.NavTypeCommand(navType);
        viewCommands.beforeApply(navTypeCommand);

        if (hasNotView()) {
          return;
        }

        for (com.qualeto.android.services.feature.peltaria.ui.employees.adding.error.CantEmployYourselfView view : views) {
            view.navigateTo(navType);
        }

        viewCommands.afterApply(navTypeCommand);
    }

    @Override
    public void showDialog(NavDirections navigation) {
        com.qualeto.android.services.feature.peltaria.ui.employees.adding.error.AddingErrorViewState.NavigateCommand navigateCommand = new com.qualeto.android.services.feature.peltaria.ui.employees.adding.error.AddingErrorViewState.NavigateCommand(navigation);
        viewCommands.beforeApply(navigateCommand);

        if (hasNotView()) {
          return;
        }

        for (com.qualeto.android.services.feature.peltaria.ui.employees.adding.error.CantEmployYourselfView view : views) {
            view.showDialog(navigation);
        }

        viewCommands.afterApply(navigateCommand);
    }

    @Override
    public void showSnackBar(Integer messageRes, String message, Integer actionRes, android.view.View anchorView, int duration, int offset, boolean isError, kotlin.jvm.functions.Function0<Unit> callback) {
        com.qualeto.android.services.feature.peltaria.ui.employees.adding.error.AddingErrorViewState.ShowAnchoredSnackCommand showAnchoredSnackCommand = new com.qualeto.android.services.feature.peltaria.ui.employees.adding.error.AddingErrorViewState.ShowAnchoredSnackCommand(messageRes, message, actionRes, anchorView, duration, offset, isError, callback);
        viewCommands.beforeApply(showAnchoredSnackCommand);

        if (hasNotView()) {
          return;
        }

        for (com.qualeto.android.services.feature.peltaria.ui.employees.adding.error.CantEmployYourselfView view : views) {
            view.showSnackBar(messageRes, message, actionRes, anchorView, duration, offset, isError, callback);
        }

        viewCommands.afterApply(showAnchoredSnackCommand);
    }

    @Override
    public void goBack() {
        com.qualeto.android.services.feature.peltaria.ui.employees.adding.error.AddingErrorViewState.CloseCommand closeCommand = new com.qualeto.android.services.feature.peltaria.ui.employees.adding.error.AddingErrorViewState.CloseCommand();
        viewCommands.beforeApply(closeCommand);

        if (hasNotView()) {
          return;
        }

        for (com.qualeto.android.services.feature.peltaria.ui.employees.adding.error.CantEmployYourselfView view : views) {
            view.goBack();
        }

        viewCommands.afterApply(closeCommand);
    }

    @Override
    public void showProgress(int progress, int maxProgress, boolean cancelable, boolean indeterminate) {
        com.qualeto.android.services.feature.peltaria.ui.employees.adding.error.AddingErrorViewState.ShowProgressCommand showProgressCommand = new com.qualeto.android.services.feature.peltaria.ui.employees.adding.error.AddingErrorViewState.ShowProgressCommand(progress, maxProgress, cancelable, indeterminate);
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) {
          return;
        }

        for (com.qualeto.android.services.feature.peltaria.ui.employees.adding.error.CantEmployYourselfView view : views) {
            view.showProgress(progress, maxProgress, cancelable, indeterminate);
        }

        viewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void dismissDialog() {
        com.qualeto.android.services.feature.peltaria.ui.employees.adding.error.AddingErrorViewState.FirstAttachCommand firstAttachCommand = new com.qualeto.android.services.feature.peltaria.ui.employees.adding.error.AddingErrorViewState.FirstAttachCommand();
        viewCommands.beforeApply(firstAttachCommand);

        if (hasNotView()) {
          return;
        }

        for (com.qualeto.android.services.feature.peltaria.ui.employees.adding.error.CantEmployYourselfView view : views) {
            view.dismissDialog();
        }

        viewCommands.afterApply(firstAttachCommand);
    }

    @Override
    public void showInfoDialog(Integer titleRes, Integer messageRes, int iconRes, Integer positiveRes, Integer negativeRes, String title, String message, kotlin.jvm.functions.Function0<Unit> positiveAction, kotlin.jvm.functions.Function0<Unit> negativeAction, kotlin.jvm.functions.Function0<Unit> neutralAction, kotlin.jvm.functions.Function0<Unit> cancelAction, kotlin.jvm.functions.Function0<Unit> extraAction, boolean cancelable) {
        com.qualeto.android.services.feature.peltaria.ui.employees.adding.error.AddingErrorViewState.ShowAlertDialogCommand showAlertDialogCommand = new com.qualeto.android.services.feature.peltaria.ui.employees.adding.error.AddingErrorViewState.ShowAlertDialogCommand(titleRes, messageRes, iconRes, positiveRes, negativeRes, title, message, positiveAction, negativeAction, neutralAction, cancelAction, extraAction, cancelable);
        viewCommands.beforeApply(showAlertDialogCommand);

        if (hasNotView()) {
          return;
        }

        for (com.qualeto.android.services.feature.peltaria.ui.employees.adding.error.CantEmployYourselfView view : views) {
            view.showInfoDialog(titleRes, messageRes, iconRes, positiveRes, negativeRes, title, message, positiveAction, negativeAction, neutralAction, cancelAction, extraAction, cancelable);
        }

        viewCommands.afterApply(showAlertDialogCommand);
    }

    @Override
    public void showBottomSheetWithArgs(int destinationId, boolean animated, boolean singleTop, NavDirections navigation) {
        com.qualeto.android.services.feature.peltaria.ui.employees.adding.error.AddingErrorViewState.NavigateIntCommand navigateIntCommand = new com.qualeto.android.services.feature.peltaria.ui.employees.adding.error.AddingErrorViewState.NavigateIntCommand(destinationId, animated, singleTop, navigation);
        viewCommands.beforeApply(navigateIntCommand);

        if (hasNotView()) {
          return;
        }

        for (com.qualeto.android.services.feature.peltaria.ui.employees.adding.error.CantEmployYourselfView view : views) {
            view.showBottomSheetWithArgs(destinationId, animated, singleTop, navigation);
        }

        viewCommands.afterApply(navigateIntCommand);
    }

    @Override
    public void showScreen(int destinationId, boolean animated, boolean singleTop, NavDirections navigation) {
        com.qualeto.android.services.feature.peltaria.ui.employees.adding.error.AddingErrorViewState.NavigateSlideTopIntCommand navigateSlideTopIntCommand = new com.qualeto.android.services.feature.peltaria.ui.employees.adding.error.AddingErrorViewState.NavigateSlideTopIntCommand(destinationId, animated, singleTop, navigation);
        viewCommands.beforeApply(navigateSlideTopIntCommand);

        if (hasNotView()) {
          return;
        }

        for (com.qualeto.android.services.feature.peltaria.ui.employees.adding.error.CantEmployYourselfView view : views) {
            view.showScreen(destinationId, animated, singleTop, navigation);
        }

        viewCommands.afterApply(navigateSlideTopIntCommand);
    }

    @Override
    public void showAlert(NavDirections navigation) {
        com.qualeto.android.services.feature.peltaria.ui.employees.adding.error.AddingErrorViewState.NavigateSlideCommand navigateSlideCommand = new com.qualeto.android.services.feature.peltaria.ui.employees.adding.error.AddingErrorViewState.NavigateSlideCommand(navigation);
        viewCommands.beforeApply(navigateSlideCommand);

        if (hasNotView()) {
          return;
        }

        for (com.qualeto.android.services.feature.peltaria.ui.employees.adding.error.CantEmployYourselfView view : views) {
            view.showAlert(navigation);
        }

        viewCommands.afterApply(navigateSlideCommand);
    }

    @Override
    public void showToastMessage(int messageRes, Integer action) {
        com.qualeto.android.services.feature.peltaria.ui.employees.adding.error.AddingErrorViewState.ShowIntSnackCommand showIntSnackCommand = new com.qualeto.android.services.feature.peltaria.ui.employees.adding.error.AddingErrorViewState.ShowIntSnackCommand(messageRes, action);
        viewCommands.beforeApply(showIntSnackCommand);

        if (hasNotView()) {
          return;
        }

        for (com.qualeto.android.services.feature.peltaria.ui.employees.adding.error.CantEmployYourselfView view : views) {
            view.showToastMessage(messageRes, action);
        }

        viewCommands.afterApply(showIntSnackCommand);
    }

    @Override
    public void showLoadingIndicator(boolean isAvailable) {
        com.qualeto.android.services.feature.peltaria.ui.employees.adding.error.AddingErrorViewState.UiAvailabilityCommand uiAvailabilityCommand = new com.qualeto.android.services.feature.peltaria.ui.employees.adding.error.AddingErrorViewState.UiAvailabilityCommand(isAvailable);
        viewCommands.beforeApply(uiAvailabilityCommand);

        if (hasNotView()) {
          return;
        }

        for (com.qualeto.android.services.feature.peltaria.ui.employees.adding.error.CantEmployYourselfView view : views) {
            view.showLoadingIndicator(isAvailable);
        }

        viewCommands.afterApply(uiAvailabilityCommand);
    }

    @Override
    public void hideLoading() {
        com.qualeto.android.services.feature.peltaria.ui.employees.adding.error.AddingErrorViewState.HideProgressCommand hideProgressCommand = new com.qualeto.android.services.feature.peltaria.ui.employees.adding.error.AddingErrorViewState.HideProgressCommand();
        viewCommands.beforeApply(hideProgressCommand);

        if (hasNotView()) {
          return;
        }

        for (com.qualeto.android.services.feature.peltaria.ui.employees.adding.error.CantEmployYourselfView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideProgressCommand);
    }

    @Override
    public void showSnack(String message, com.qualeto.core.data.entity.ui.enums.ThemeMode themeMode) {
        com.qualeto.android.services.feature.peltaria.ui.employees.adding.error.AddingErrorViewState.ShowTextSnackCommand showTextSnackCommand = new com.qualeto.android.services.feature.peltaria.ui.employees.adding.error.AddingErrorViewState.ShowTextSnackCommand(message, themeMode);
        viewCommands.beforeApply(showTextSnackCommand);

        if (hasNotView()) {
          return;
        }

        for (com.qualeto.android.services.feature.peltaria.ui.employees.adding.error.CantEmployYourselfView view : views) {
            view.showSnack(message, themeMode);
        }

        viewCommands.afterApply(showTextSnackCommand);
    }

    @Override
    public void closeScreen() {
        com.qualeto.android.services.feature.peltaria.ui.employees.adding.error.AddingErrorViewState.InternetErrorCommand internetErrorCommand = new com.qualeto.android.services.feature.peltaria.ui.employees.adding.error.AddingErrorViewState.InternetErrorCommand();
        viewCommands.beforeApply(internetErrorCommand);

        if (hasNotView()) {
          return;
        }

        for (com.qualeto.android.services.feature.peltaria.ui.employees.adding.error.CantEmployYourselfView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(internetErrorCommand);
    }

    @Override
    public void setButtonActions(String title, String subtitle) {
        com.qualeto.android.services.feature.peltaria.ui.employees.adding.error.AddingErrorViewState.InitScreenCommand initScreenCommand = new com.qualeto.android.services.feature.peltaria.ui.employees.adding.error.AddingErrorViewState.InitScreenCommand(title, subtitle);
        viewCommands.beforeApply(initScreenCommand);

        if (hasNotView()) {
          return;
        }

        for (com.qualeto.android.services.feature.peltaria.ui.employees.adding.error.CantEmployYourselfView view : views) {
            view.setButtonActions(title, subtitle);
        }

        viewCommands.afterApply(initScreenCommand);
    }
}
