/*
 * Queues and forwards the StartScreenView calls this class overrides, using the Moxy MVP
 * framework. Each override wraps its arguments in a nested ViewCommand and passes it to the
 * inherited viewCommands queue through beforeApply. It then calls the same method on every view in
 * the inherited views set and finishes with afterApply. When no view is attached, the method
 * returns right after beforeApply, so the command stays queued and Moxy applies it when a view
 * attaches. All commands but UiAvailabilityCommand use OneExecutionStateStrategy and are dropped
 * once delivered, while UiAvailabilityCommand stays queued and its apply, like every other
 * command's, calls one view method with its stored arguments in the same order.
 */
package com.qualeto.android.feature.startscreen.fragment;

import android.view.View;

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

public class StartScreenViewState extends MvpViewState<StartScreenView> implements StartScreenView {


    /**
     * Delivers navigateTo with the stored NavType. Because it is one-shot, a navigation requested
     * while no view is attached happens once on attach and is then removed, so a view attaching
     * afterwards does not navigate again.
     */
    public class NavTypeCommand extends ViewCommand<StartScreenView> {
        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(StartScreenView maxView) {
            maxView.navigateTo(this.navType);
        }
    }

    /**
     * Carries one NavDirections for showDialog. It shares the tag "onNavigate" with
     * NavigateOptionsCommand, but under OneExecutionStateStrategy both still queue side by side,
     * because that strategy adds and removes by command instance, not by tag.
     */
    public class NavigateCommand extends ViewCommand<StartScreenView> {
        public final NavDirections direction;

        public NavigateCommand(NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.direction = navDirections;
        }

        @Override
        public void apply(StartScreenView view) {
            view.showDialog(this.direction);
        }
    }

    /**
     * Holds the four showBottomSheetWithArgs arguments for later delivery.
     */
    public class NavigateOptionsCommand extends ViewCommand<StartScreenView> {
        public final int actionId;
        public final boolean animated;
        public final boolean clearStack;
        public final NavDirections direction;

        /**
         * The parameters i, z and z2 map in order to actionId, animated and clearStack, which is
         * also the order apply passes them on.
         */
        public NavigateOptionsCommand(int i, boolean z, boolean z2, NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.actionId = i;
            this.animated = z;
            this.clearStack = z2;
            this.direction = navDirections;
        }

        @Override
        public void apply(StartScreenView view) {
            view.showBottomSheetWithArgs(this.actionId, this.animated, this.clearStack, this.direction);
        }
    }

    /**
     * Delivers showScreen with its four stored arguments. It shares the tag "onNavigateSlideTop"
     * with NavigateSlideTopCommand, and the two queue independently under the one-shot strategy.
     */
    public class NavigateSlideTopOptionsCommand extends ViewCommand<StartScreenView> {
        public final int actionId;
        public final boolean animated;
        public final boolean clearStack;
        public final NavDirections direction;

        public NavigateSlideTopOptionsCommand(int actionId, boolean animated, boolean clearStack, NavDirections direction) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.actionId = actionId;
            this.animated = animated;
            this.clearStack = clearStack;
            this.direction = direction;
        }

        @Override
        public void apply(StartScreenView view) {
            view.showScreen(this.actionId, this.animated, this.clearStack, this.direction);
        }
    }


    /**
     * Command with no arguments whose apply calls hideProgress.
     */
    public class NavControllerUpCommand extends ViewCommand<StartScreenView> {
        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(StartScreenView view) {
            view.hideProgress();
        }
    }

    /**
     * Stores the showToggle arguments, including the onResult callback. The command keeps a
     * reference to that callback until it is applied and removed from the queue.
     */
    public class PopBackStackCommand extends ViewCommand<StartScreenView> {
        public final int destinationId;
        public final boolean inclusive;
        public final Function1<? super Boolean, Unit> onResult;

        public PopBackStackCommand(int destinationId, boolean inclusive, Function1<? super Boolean, Unit> onResult) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.inclusive = inclusive;
            this.onResult = onResult;
        }

        @Override
        public void apply(StartScreenView view) {
            view.showToggle(this.destinationId, this.inclusive, this.onResult);
        }
    }

    /**
     * Command with no arguments that delivers closeScreen once.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<StartScreenView> {
        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(StartScreenView view) {
            view.closeScreen();
        }
    }

    /**
     * Command with no arguments that delivers dismissDialog. If several are queued while no view
     * is attached, each one replays in queue order.
     */
    public class FirstAttachCommand extends ViewCommand<StartScreenView> {
        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(StartScreenView view) {
            view.dismissDialog();
        }
    }

    /**
     * The only command that stays queued after delivery. AddToEndSingleStrategy removes any queued
     * command tagged "onUiAvailability" before appending this one, and its afterApply leaves the
     * command in place. Example: calling showLoadingIndicator(true) and then
     * showLoadingIndicator(false) while detached leaves a single command, so the attaching view
     * receives only showLoadingIndicator(false). A view attached later still receives that last
     * value.
     */
    public class UiAvailabilityCommand extends ViewCommand<StartScreenView> {
        public final boolean available;

        public UiAvailabilityCommand(boolean available) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(StartScreenView view) {
            view.showLoadingIndicator(this.available);
        }
    }

    /**
     * Delivers showBottomSheet with one NavDirections, as a one-shot command.
     */
    public class NavigateSlideTopCommand extends ViewCommand<StartScreenView> {
        public final NavDirections direction;

        public NavigateSlideTopCommand(NavDirections direction) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.direction = direction;
        }

        @Override
        public void apply(StartScreenView view) {
            view.showBottomSheet(this.direction);
        }
    }

    /**
     * Delivers showAlert with one NavDirections, under the tag "onNavigateSlide".
     */
    public class NavigateSlideCommand extends ViewCommand<StartScreenView> {
        public final NavDirections direction;

        public NavigateSlideCommand(NavDirections navDirections) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.direction = navDirections;
        }

        @Override
        public void apply(StartScreenView view) {
            view.showAlert(this.direction);
        }
    }


    /**
     * Command with no arguments that delivers hideLoading once.
     */
    public class HideProgressCommand extends ViewCommand<StartScreenView> {
        public HideProgressCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(StartScreenView view) {
            view.hideLoading();
        }
    }

    /**
     * Stores resId and a boxed Integer message for showToastMessage. A null message is passed to
     * the view unchanged.
     */
    public class ShowSnackCommand extends ViewCommand<StartScreenView> {
        public final Integer message;
        public final int resId;

        public ShowSnackCommand(int resId, Integer message) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.message = message;
        }

        @Override
        public void apply(StartScreenView view) {
            view.showToastMessage(this.resId, this.message);
        }
    }

    /**
     * Holds a resource id, a ThemeMode and a Function0 callback for showThemedDialog. This class
     * never invokes the callback itself.
     */
    public class ShowSnackThemeCommand extends ViewCommand<StartScreenView> {
        public final Function0<Unit> action;
        public final int resId;
        public final ThemeMode themeMode;

        public ShowSnackThemeCommand(int resId, ThemeMode themeMode, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.themeMode = themeMode;
            this.action = action;
        }

        @Override
        public void apply(StartScreenView view) {
            view.showThemedDialog(this.resId, this.themeMode, this.action);
        }
    }

    /**
     * Holds a String and a ThemeMode for showSnack. It is one of four commands tagged "showSnack",
     * and all four queue independently because the strategy ignores the tag.
     */
    public class ShowSnackTextCommand extends ViewCommand<StartScreenView> {
        public final String title;
        public final ThemeMode themeMode;

        public ShowSnackTextCommand(String title, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.title = title;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(StartScreenView view) {
            view.showSnack(this.title, this.themeMode);
        }
    }

    /**
     * Bundles the thirteen showInfoDialog arguments. The boxed Integer ids and the Strings are
     * forwarded as they are, null included. All five callbacks remain referenced until the command
     * is delivered and removed.
     */
    public class ShowAlertDialogCommand extends ViewCommand<StartScreenView> {
        public final boolean cancelable;
        public final int style;
        public final Integer iconResId;
        public final Function0<Unit> onCancel;
        public final Function0<Unit> onDismiss;
        public final Function0<Unit> onNegative;
        public final Function0<Unit> onNeutral;
        public final Function0<Unit> onPositive;
        public final String message;
        public final Integer negativeResId;
        public final Integer positiveResId;
        public final String title;
        public final Integer titleResId;


        /**
         * The parameter order is the order apply passes the values to showInfoDialog, so the two
         * must stay aligned.
         */
        public ShowAlertDialogCommand(Integer titleResId, Integer iconResId, int style, Integer positiveResId, Integer negativeResId, String title, String message, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.iconResId = iconResId;
            this.style = style;
            this.positiveResId = positiveResId;
            this.negativeResId = negativeResId;
            this.title = title;
            this.message = message;
            this.onPositive = onPositive;
            this.onNegative = onNegative;
            this.onNeutral = onNeutral;
            this.onDismiss = onDismiss;
            this.onCancel = onCancel;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(StartScreenView view) {
            view.showInfoDialog(this.titleResId, this.iconResId, this.style, this.positiveResId, this.negativeResId, this.title, this.message, this.onPositive, this.onNegative, this.onNeutral, this.onDismiss, this.onCancel, this.cancelable);
        }
    }

    /**
     * One-shot, so progress values queued while detached do not collapse into one. Example:
     * showProgress(10, 100, false, true) followed by showProgress(50, 100, false, true) queues two
     * commands, and both replay in that order on attach.
     */
    public class ShowProgressCommand extends ViewCommand<StartScreenView> {
        public final boolean indeterminate;
        public final int max;
        public final int progress;
        public final boolean visible;

        public ShowProgressCommand(int progress, int max, boolean indeterminate, boolean visible) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.progress = progress;
            this.max = max;
            this.indeterminate = indeterminate;
            this.visible = visible;
        }

        @Override
        public void apply(StartScreenView view) {
            view.showProgress(this.progress, this.max, this.indeterminate, this.visible);
        }
    }

    /**
     * Holds the eight showSnackBar arguments, including the anchor View. The command keeps that
     * View reference while it waits in the queue.
     */
    public class ShowSnackViewCommand extends ViewCommand<StartScreenView> {
        public final Integer actionResId;
        public final Function0<Unit> onAction;
        public final View anchorView;
        public final boolean dismissible;
        public final int duration;
        public final int gravity;
        public final Integer messageResId;
        public final String text;

        public ShowSnackViewCommand(Integer messageResId, String text, Integer actionResId, View anchorView, int duration, int gravity, boolean dismissible, Function0<Unit> onAction) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.text = text;
            this.actionResId = actionResId;
            this.anchorView = anchorView;
            this.duration = duration;
            this.gravity = gravity;
            this.dismissible = dismissible;
            this.onAction = onAction;
        }

        @Override
        public void apply(StartScreenView view) {
            view.showSnackBar(this.messageResId, this.text, this.actionResId, this.anchorView, this.duration, this.gravity, this.dismissible, this.onAction);
        }
    }

    /**
     * Sets the pattern every override below follows: record the command, bail out if nothing is
     * attached, deliver directly, then let the strategy finish.
     */
    @Override
    public void closeScreen() {
        // Each call creates a new command, and the one-shot strategy removes commands by instance.
        // Two closeScreen calls while detached therefore queue two commands, and both replay on
        // attach.
        InternetConnectionErrorCommand command = new InternetConnectionErrorCommand();
        // This runs before the attachment check so the command is recorded even when no view is
        // available to receive it.
        this.viewCommands.beforeApply(command);
        // With no view attached, afterApply is skipped and the command stays queued. On attach,
        // Moxy applies it and runs afterApply itself, which removes it.
        if (hasNotView()) {
            return;
        }
        // Views receive the call directly rather than through command.apply. The effect is the
        // same, because apply forwards the same arguments to closeScreen.
        for (StartScreenView value : this.views) {
            value.closeScreen();
        }
        // Under OneExecutionStateStrategy this removes the command, so a view attaching later does
        // not see closeScreen a second time.
        this.viewCommands.afterApply(command);
    }

    /**
     * Goes through HideProgressCommand, so a hideLoading issued while detached still reaches the
     * next attached view.
     */
    @Override
    public void hideLoading() {
        HideProgressCommand command = new HideProgressCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (StartScreenView value : this.views) {
            value.hideLoading();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Paired with NavControllerUpCommand. A call made while detached leaves that command queued
     * for the next attach.
     */
    @Override
    public void hideProgress() {
        NavControllerUpCommand command = new NavControllerUpCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (StartScreenView value : this.views) {
            value.hideProgress();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Queued as a FirstAttachCommand and delivered once.
     */
    @Override
    public void dismissDialog() {
        FirstAttachCommand command = new FirstAttachCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (StartScreenView value : this.views) {
            value.dismissDialog();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * All thirteen arguments are captured before the attachment check, so a dialog requested while
     * no view is attached is shown once a view attaches.
     */
    @Override
    public void showInfoDialog(Integer titleResId, Integer iconResId, int style, Integer positiveResId, Integer negativeResId, String title, String message, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean cancelable) {
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(titleResId, iconResId, style, positiveResId, negativeResId, title, message, onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (StartScreenView value : this.views) {
            value.showInfoDialog(titleResId, iconResId, style, positiveResId, negativeResId, title, message, onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Queued as a NavigateOptionsCommand, and views receive the arguments in the same order the
     * command stores them.
     */
    @Override
    public void showBottomSheetWithArgs(int actionId, boolean animated, boolean clearStack, NavDirections direction) {
        NavigateOptionsCommand command = new NavigateOptionsCommand(actionId, animated, clearStack, direction);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (StartScreenView value : this.views) {
            value.showBottomSheetWithArgs(actionId, animated, clearStack, direction);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * onResult is only passed along, never called here. Whether it runs depends on the view's
     * showToggle.
     */
    @Override
    public void showToggle(int destinationId, boolean inclusive, Function1<? super Boolean, Unit> onResult) {
        PopBackStackCommand command = new PopBackStackCommand(destinationId, inclusive, onResult);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (StartScreenView value : this.views) {
            value.showToggle(destinationId, inclusive, onResult);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Each call queues its own ShowProgressCommand, so an earlier progress value is not
     * overwritten while the view is detached.
     */
    @Override
    public void showProgress(int progress, int max, boolean indeterminate, boolean visible) {
        ShowProgressCommand command = new ShowProgressCommand(progress, max, indeterminate, visible);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (StartScreenView value : this.views) {
            value.showProgress(progress, max, indeterminate, visible);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Queued as a NavigateSlideTopOptionsCommand and forwarded with the same four arguments.
     */
    @Override
    public void showScreen(int actionId, boolean animated, boolean clearStack, NavDirections direction) {
        NavigateSlideTopOptionsCommand command = new NavigateSlideTopOptionsCommand(actionId, animated, clearStack, direction);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (StartScreenView value : this.views) {
            value.showScreen(actionId, animated, clearStack, direction);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Queued under the shared "showSnack" tag, which does not replace other snack commands already
     * queued.
     */
    @Override
    public void showSnack(String title, ThemeMode themeMode) {
        ShowSnackTextCommand command = new ShowSnackTextCommand(title, themeMode);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (StartScreenView value : this.views) {
            value.showSnack(title, themeMode);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The action callback goes to every attached view as the same reference, and the command holds
     * that same reference.
     */
    @Override
    public void showThemedDialog(int resId, ThemeMode themeMode, Function0<Unit> action) {
        ShowSnackThemeCommand command = new ShowSnackThemeCommand(resId, themeMode, action);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (StartScreenView value : this.views) {
            value.showThemedDialog(resId, themeMode, action);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Queued as a NavigateSlideTopCommand, which sits alongside any queued showScreen command
     * despite their shared tag.
     */
    @Override
    public void showBottomSheet(NavDirections direction) {
        NavigateSlideTopCommand command = new NavigateSlideTopCommand(direction);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (StartScreenView value : this.views) {
            value.showBottomSheet(direction);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The anchorView given to the views is the same reference the queued command holds.
     */
    @Override
    public void showSnackBar(Integer messageResId, String text, Integer actionResId, View anchorView, int duration, int gravity, boolean dismissible, Function0<Unit> action) {
        ShowSnackViewCommand command = new ShowSnackViewCommand(messageResId, text, actionResId, anchorView, duration, gravity, dismissible, action);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (StartScreenView value : this.views) {
            value.showSnackBar(messageResId, text, actionResId, anchorView, duration, gravity, dismissible, action);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Queued as a NavTypeCommand. A navigation requested before attach happens once on attach.
     */
    @Override
    public void navigateTo(NavType type) {
        NavTypeCommand command = new NavTypeCommand(type);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (StartScreenView value : this.views) {
            value.navigateTo(type);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Queued as a NavigateCommand and delivered once.
     */
    @Override
    public void showDialog(NavDirections direction) {
        NavigateCommand command = new NavigateCommand(direction);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (StartScreenView value : this.views) {
            value.showDialog(direction);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Queued as a NavigateSlideCommand and delivered once.
     */
    @Override
    public void showAlert(NavDirections direction) {
        NavigateSlideCommand command = new NavigateSlideCommand(direction);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (StartScreenView value : this.views) {
            value.showAlert(direction);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The command's strategy is AddToEndSingleStrategy, so afterApply here keeps it queued and
     * only the latest value is ever replayed.
     */
    @Override
    public void showLoadingIndicator(boolean available) {
        UiAvailabilityCommand command = new UiAvailabilityCommand(available);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (StartScreenView value : this.views) {
            value.showLoadingIndicator(available);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Queued as a ShowSnackCommand, and message may be null as it passes through.
     */
    @Override
    public void showToastMessage(int resId, Integer message) {
        ShowSnackCommand command = new ShowSnackCommand(resId, message);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (StartScreenView value : this.views) {
            value.showToastMessage(resId, message);
        }
        this.viewCommands.afterApply(command);
    }
}
