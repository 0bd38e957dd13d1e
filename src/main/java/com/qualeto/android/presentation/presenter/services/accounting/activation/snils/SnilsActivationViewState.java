/*
 * Records each call a presenter makes on SnilsView as a Moxy ViewCommand and forwards it to the
 * views attached at that moment. Each nested command class holds one method's arguments and, in
 * apply, calls that same method on a given view. Each override builds its command, passes it to
 * the inherited viewCommands queue through beforeApply, calls every view in the inherited views
 * set, then calls afterApply. The queue and the set come from MvpViewState and are shared by all
 * overrides. When no view is attached the override returns right after beforeApply, so the command
 * stays queued and is applied once a view attaches. The strategy class given to each command's
 * constructor decides how long it stays queued.
 */
package com.qualeto.android.presentation.presenter.services.accounting.activation.snils;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import androidx.navigation.NavDirections;

import kotlin.Unit;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Implements SnilsView itself, so a presenter can call it like the real view. Every override has
 * the same shape, and a new interface method needs both a command class and an override built the
 * same way, or calls made while detached would be lost.
 */
public class SnilsActivationViewState extends MvpViewState<SnilsView> implements SnilsView {

    /**
     * The first super argument is the tag. AddToEndSingleTagStrategy drops any queued command with
     * the same tag before adding this one, and afterApply leaves it in place. Example:
     * setLoading(true) then setLoading(false) while no view is attached leaves only the false
     * command, and each view that attaches later gets setLoading(false).
     */
    public class SetButtonEnabledCommand extends ViewCommand<SnilsView> {
        /**
         * The value that apply passes to setLoading, both on the first call and on every replay
         * after a view reattaches.
         */
        public final boolean enabled;

        public SetButtonEnabledCommand(boolean enabled) {
            super("onButtonEnabled", AddToEndSingleTagStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(SnilsView mvpView) {
            mvpView.setLoading(enabled);
        }
    }

    /**
     * Takes no arguments. Under OneExecutionStateStrategy it is added by beforeApply and removed
     * by afterApply, so showSuccess reaches attached views once, or reaches the next view to
     * attach once and is then dropped.
     */
    public class SetSnilsCommand extends ViewCommand<SnilsView> {
        public SetSnilsCommand() {
            super("onSetSnils", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SnilsView mvpView) {
            mvpView.showSuccess();
        }
    }

    /**
     * A one-shot command with no arguments whose apply calls dismissDialog. A view that attaches
     * after it has already run never receives it again.
     */
    public class FirstAttachCommand extends ViewCommand<SnilsView> {
        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SnilsView mvpView) {
            mvpView.dismissDialog();
        }
    }

    /**
     * One-shot command whose apply calls hideProgress, with its own tag "onNavControllerUp".
     */
    public class NavControllerUpCommand extends ViewCommand<SnilsView> {
        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SnilsView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Carries the tag "hideProgressView", while ShowProgressCommand carries "showProgressView".
     * Both use OneExecutionStateStrategy, so neither removes the other. A show and a hide queued
     * while detached are both applied, in queue order, on the next attach.
     */
    public class HideProgressCommand extends ViewCommand<SnilsView> {
        public HideProgressCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SnilsView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Shares the tag "showSnack" with three other commands. Under OneExecutionStateStrategy the
     * tag plays no part in queueing, so these commands do not replace one another, and each queued
     * one is applied once.
     */
    public class ShowSnackResIdCommand extends ViewCommand<SnilsView> {
        public final int messageResId;
        /**
         * Boxed, so it may be null; it is passed to showToastMessage unchanged.
         */
        public final Integer formatArg;

        public ShowSnackResIdCommand(int messageResId, Integer formatArg) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.formatArg = formatArg;
        }

        @Override
        public void apply(SnilsView mvpView) {
            mvpView.showToastMessage(messageResId, formatArg);
        }
    }

    /**
     * AddToEndSingleStrategy removes earlier queued commands of this same class, not by tag,
     * before adding. Nothing removes the latest one afterwards, so the last value passed to
     * showLoadingIndicator is reapplied to every view that attaches later.
     */
    public class UiAvailabilityCommand extends ViewCommand<SnilsView> {
        public final boolean available;

        public UiAvailabilityCommand(boolean available) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(SnilsView mvpView) {
            mvpView.showLoadingIndicator(available);
        }
    }

    /**
     * One-shot command whose apply calls closeScreen, so a view that attaches after it has run
     * does not receive it again.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<SnilsView> {
        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SnilsView mvpView) {
            mvpView.closeScreen();
        }
    }

    /**
     * Holds a View reference and a callback. While it waits in the queue for a view to attach,
     * both objects stay reachable through viewCommands.
     */
    public class ShowSnackViewCommand extends ViewCommand<SnilsView> {
        public final Integer titleResId; public final String message; public final Integer actionResId; public final View anchorView; public final int gravity; public final int duration; public final boolean isError; public final Function0<Unit> action;

        public ShowSnackViewCommand(Integer titleResId, String message, Integer actionResId, View anchorView, int gravity, int duration, boolean isError, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.message = message;
            this.actionResId = actionResId;
            this.anchorView = anchorView;
            this.gravity = gravity;
            this.duration = duration;
            this.isError = isError;
            this.action = action;
        }

        /**
         * Arguments are passed in the same order they were stored in the constructor. Several
         * share a type: titleResId and actionResId are both Integer, and gravity and duration are
         * both int.
         */
        @Override
        public void apply(SnilsView mvpView) {
            mvpView.showSnackBar(
                    this.titleResId,
                    this.message,
                    this.actionResId,
                    this.anchorView,
                    this.gravity,
                    this.duration,
                    this.isError,
                    this.action
            );
        }
    }

    /**
     * apply calls showThemedDialog, although the tag is "showSnack". The tag has no effect on
     * queueing under this strategy.
     */
    public class ShowSnackThemeCommand extends ViewCommand<SnilsView> {
        public final int messageResId;
        public final ThemeMode mode;
        public final Function0<Unit> callback;

        public ShowSnackThemeCommand(int messageResId, ThemeMode mode, Function0<Unit> callback) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.mode = mode;
            this.callback = callback;
        }

        /**
         * The callback is the instance given to the constructor. Whether it runs, and when, is
         * decided by the view's showThemedDialog.
         */
        @Override
        public void apply(SnilsView mvpView) {
            mvpView.showThemedDialog(this.messageResId, this.mode, this.callback);
        }
    }

    /**
     * One-shot command carrying a plain String and a ThemeMode; apply calls showSnack.
     */
    public class ShowSnackTextCommand extends ViewCommand<SnilsView> {
        public final String text;
        public final ThemeMode mode;

        public ShowSnackTextCommand(String text, ThemeMode mode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.text = text;
            this.mode = mode;
        }

        @Override
        public void apply(SnilsView mvpView) {
            mvpView.showSnack(text, mode);
        }
    }

    /**
     * Tagged "onNavigate", the same tag as NavigateWithFlagsCommand; apply calls showDialog with
     * the stored NavDirections.
     */
    public class NavigateCommand extends ViewCommand<SnilsView> {
        public final NavDirections navDirections;

        public NavigateCommand(NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(SnilsView mvpView) {
            mvpView.showDialog(this.navDirections);
        }
    }

    /**
     * One-shot command whose apply calls showAlert with the stored NavDirections.
     */
    public class NavigateSlideCommand extends ViewCommand<SnilsView> {
        public final NavDirections navDirections;

        public NavigateSlideCommand(NavDirections navDirections) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(SnilsView mvpView) {
            mvpView.showAlert(this.navDirections);
        }
    }

    /**
     * Tagged "onNavigateSlideTop", the same tag as NavigateSlideTopWithFlagsCommand; apply calls
     * showBottomSheet.
     */
    public class NavigateSlideTopCommand extends ViewCommand<SnilsView> {
        public final NavDirections navDirections;

        public NavigateSlideTopCommand(NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(SnilsView mvpView) {
            mvpView.showBottomSheet(this.navDirections);
        }
    }

    /**
     * Stores a destination id, two booleans and NavDirections, and passes them to showScreen in
     * that order. The two booleans sit next to each other, so swapping them at a call site still
     * compiles.
     */
    public class NavigateSlideTopWithFlagsCommand extends ViewCommand<SnilsView> {
        public final int destinationId; public final boolean animated; public final boolean clearTop; public final NavDirections navDirections;

        public NavigateSlideTopWithFlagsCommand(int destinationId, boolean animated, boolean clearTop, NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.animated = animated;
            this.clearTop = clearTop;
            this.navDirections = navDirections;
        }

        @Override
        public void apply(SnilsView mvpView) {
            mvpView.showScreen(
                    this.destinationId,
                    this.animated,
                    this.clearTop,
                    this.navDirections
            );
        }
    }

    /**
     * Same fields as NavigateSlideTopWithFlagsCommand, but apply calls showBottomSheetWithArgs and
     * the tag is "onNavigate".
     */
    public class NavigateWithFlagsCommand extends ViewCommand<SnilsView> {
        public final int destinationId; public final boolean animated; public final boolean clearTop; public final NavDirections navDirections;

        public NavigateWithFlagsCommand(int destinationId, boolean animated, boolean clearTop, NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.animated = animated;
            this.clearTop = clearTop;
            this.navDirections = navDirections;
        }

        @Override
        public void apply(SnilsView mvpView) {
            mvpView.showBottomSheetWithArgs(
                    this.destinationId,
                    this.animated,
                    this.clearTop,
                    this.navDirections
            );
        }
    }

    /**
     * One-shot command that passes the stored NavType to navigateTo.
     */
    public class NavTypeCommand extends ViewCommand<SnilsView> {
        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(SnilsView mvpView) {
            mvpView.navigateTo(this.navType);
        }
    }

    /**
     * The callback takes a Boolean; apply hands it to showToggle along with destinationId and
     * inclusive, and any call to it comes from the view.
     */
    public class PopBackStackCommand extends ViewCommand<SnilsView> {
        public final int destinationId;
        public final boolean inclusive;
        public final Function1<? super Boolean, Unit> callback;

        public PopBackStackCommand(int destinationId, boolean inclusive, Function1<? super Boolean, Unit> callback) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.inclusive = inclusive;
            this.callback = callback;
        }

        @Override
        public void apply(SnilsView mvpView) {
            mvpView.showToggle(this.destinationId, this.inclusive, this.callback);
        }
    }

    /**
     * Carries thirteen values for showInfoDialog under OneExecutionStateStrategy. A dialog
     * requested while no view is attached is shown once, on the next attach, and is not shown
     * again after that.
     */
    public class ShowAlertDialogCommand extends ViewCommand<SnilsView> {
        public final Integer titleResId; public final Integer messageResId; public final int style; public final Integer positiveResId; public final Integer negativeResId; public final String positiveText; public final String negativeText; public final Function0<Unit> positiveAction; public final Function0<Unit> negativeAction; public final Function0<Unit> neutralAction; public final Function0<Unit> dismissAction; public final Function0<Unit> cancelAction; public final boolean cancelable;

        /**
         * Several parameters share a type: two Integer resource ids, two Strings and five Function0
         * callbacks. Swapping two of the same type still compiles, so the order here, in the
         * fields and in apply must be kept in step by hand.
         */
        public ShowAlertDialogCommand(Integer titleResId, Integer messageResId, int style, Integer positiveResId, Integer negativeResId, String positiveText, String negativeText, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction, Function0<Unit> dismissAction, Function0<Unit> cancelAction, boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.messageResId = messageResId;
            this.style = style;
            this.positiveResId = positiveResId;
            this.negativeResId = negativeResId;
            this.positiveText = positiveText;
            this.negativeText = negativeText;
            this.positiveAction = positiveAction;
            this.negativeAction = negativeAction;
            this.neutralAction = neutralAction;
            this.dismissAction = dismissAction;
            this.cancelAction = cancelAction;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(SnilsView mvpView) {
            mvpView.showInfoDialog(
                    this.titleResId,
                    this.messageResId,
                    this.style,
                    this.positiveResId,
                    this.negativeResId,
                    this.positiveText,
                    this.negativeText,
                    this.positiveAction,
                    this.negativeAction,
                    this.neutralAction,
                    this.dismissAction,
                    this.cancelAction,
                    this.cancelable
            );
        }
    }

    /**
     * One-shot command for showProgress. While it is queued it is not replaced by later
     * showProgress calls; each queued instance is applied once, in order.
     */
    public class ShowProgressCommand extends ViewCommand<SnilsView> {
        public final int progressId;
        public final int maxProgress;
        public final boolean indeterminate;
        public final boolean cancelable;

        public ShowProgressCommand(int progressId, int maxProgress, boolean indeterminate, boolean cancelable) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.progressId = progressId;
            this.maxProgress = maxProgress;
            this.indeterminate = indeterminate;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(SnilsView mvpView) {
            mvpView.showProgress(this.progressId, this.maxProgress, this.indeterminate, this.cancelable);
        }
    }

    /**
     * Forwards the flag to each attached view and keeps the latest value queued through
     * SetButtonEnabledCommand's tag strategy.
     */
    @Override
    public void setLoading(boolean enabled) {
        SetButtonEnabledCommand command = new SetButtonEnabledCommand(enabled);
        // Must come before the hasNotView check, so the command is recorded even when no view is
        // attached and can be replayed when one attaches.
        viewCommands.beforeApply(command);
        // With no view attached there is nothing to call. afterApply is skipped too, which leaves
        // the command in the queue for the next attach.
        if (hasNotView()) {
            return;
        }

        // Calls the views directly rather than through command.apply; both paths call the same
        // method with the same arguments.
        for (SnilsView view : views) {
            view.setLoading(enabled);
        }

        // Runs only after every attached view has been called. For this tag strategy it keeps the
        // command queued; for the one-shot commands used by other overrides, it is the step that
        // removes them.
        viewCommands.afterApply(command);
    }

    /**
     * Same steps as setLoading. SetSnilsCommand is one-shot, so success is shown once and is not
     * repeated on a later attach.
     */
    @Override
    public void showSuccess() {
        SetSnilsCommand command = new SetSnilsCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (SnilsView view : views) {
            view.showSuccess();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Sends hideProgress to the views through NavControllerUpCommand, once.
     */
    @Override
    public void hideProgress() {
        NavControllerUpCommand command = new NavControllerUpCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (SnilsView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Sends dismissDialog through FirstAttachCommand. If no view is attached it is applied on the
     * first view to attach, then dropped.
     */
    @Override
    public void dismissDialog() {
        FirstAttachCommand command = new FirstAttachCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (SnilsView view : views) {
            view.dismissDialog();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Sends hideLoading through HideProgressCommand. It does not cancel a showProgress command
     * still waiting in the queue.
     */
    @Override
    public void hideLoading() {
        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (SnilsView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * formatArg is passed unchanged both to the command and to each view, so null reaches the view
     * as null.
     */
    @Override
    public void showToastMessage(int messageResId, Integer formatArg) {
        ShowSnackResIdCommand command = new ShowSnackResIdCommand(messageResId, formatArg);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (SnilsView snilsView : views) {
            snilsView.showToastMessage(messageResId, formatArg);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Each call replaces the queued UiAvailabilityCommand. Example: calls with true then false
     * leave one queued command holding false, applied to every later attach.
     */
    @Override
    public void showLoadingIndicator(boolean available) {
        UiAvailabilityCommand command = new UiAvailabilityCommand(available);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (SnilsView snilsView : views) {
            snilsView.showLoadingIndicator(available);
        }

        viewCommands.afterApply(command);
    }

    /**
     * closeScreen is queued once; with no view attached, the first view to attach receives it and
     * it is then removed.
     */
    @Override
    public void closeScreen() {
        InternetConnectionErrorCommand command = new InternetConnectionErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (SnilsView snilsView : views) {
            snilsView.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The anchorView given here goes to every attached view and is kept in the queued command
     * until it has been applied.
     */
    @Override
    public void showSnackBar(Integer titleResId, String message, Integer actionResId, View anchorView, int gravity, int duration, boolean isError, Function0<Unit> action) {
        ShowSnackViewCommand command = new ShowSnackViewCommand(titleResId, message, actionResId, anchorView, gravity, duration, isError, action);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (SnilsView snilsView : views) {
            snilsView.showSnackBar(
                    titleResId,
                    message,
                    actionResId,
                    anchorView,
                    gravity,
                    duration,
                    isError,
                    action
            );
        }

        viewCommands.afterApply(command);
    }

    /**
     * Each attached view receives the same callback instance.
     */
    @Override
    public void showThemedDialog(int messageResId, ThemeMode mode, Function0<Unit> callback) {
        ShowSnackThemeCommand command = new ShowSnackThemeCommand(messageResId, mode, callback);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (SnilsView snilsView : views) {
            snilsView.showThemedDialog(messageResId, mode, callback);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Text and mode pass through unchanged; the command is applied once.
     */
    @Override
    public void showSnack(String text, ThemeMode mode) {
        ShowSnackTextCommand command = new ShowSnackTextCommand(text, mode);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (SnilsView view : views) {
            view.showSnack(text, mode);
        }

        viewCommands.afterApply(command);
    }

    /**
     * A call made while detached is not merged with other pending progress commands; each is
     * applied on attach, in the order the calls were made.
     */
    @Override
    public void showProgress(int progressId, int maxProgress, boolean indeterminate, boolean cancelable) {
        ShowProgressCommand command = new ShowProgressCommand(progressId, maxProgress, indeterminate, cancelable);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (SnilsView view : views) {
            view.showProgress(progressId, maxProgress, indeterminate, cancelable);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The NavType reaches every attached view. If none is attached, it is applied once on the next
     * attach.
     */
    @Override
    public void navigateTo(NavType navType) {
        NavTypeCommand command = new NavTypeCommand(navType);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (SnilsView snilsView : views) {
            snilsView.navigateTo(navType);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The callback is shared by every attached view. With two attached views, each may invoke it
     * independently.
     */
    @Override
    public void showToggle(int destinationId, boolean inclusive, Function1<? super Boolean, Unit> callback) {
        PopBackStackCommand command = new PopBackStackCommand(destinationId, inclusive, callback);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (SnilsView snilsView : views) {
            snilsView.showToggle(destinationId, inclusive, callback);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Wraps the NavDirections in NavigateSlideCommand, then calls showAlert on each view.
     */
    @Override
    public void showAlert(NavDirections navDirections) {
        NavigateSlideCommand command = new NavigateSlideCommand(navDirections);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (SnilsView snilsView : views) {
            snilsView.showAlert(navDirections);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses NavigateSlideTopCommand, whose tag "onNavigateSlideTop" it shares with showScreen's
     * command. Both are one-shot, so neither removes the other.
     */
    @Override
    public void showBottomSheet(NavDirections navDirections) {
        NavigateSlideTopCommand command = new NavigateSlideTopCommand(navDirections);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (SnilsView snilsView : views) {
            snilsView.showBottomSheet(navDirections);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses NavigateCommand, whose tag "onNavigate" it shares with showBottomSheetWithArgs's
     * command; both are applied once.
     */
    @Override
    public void showDialog(NavDirections navDirections) {
        NavigateCommand command = new NavigateCommand(navDirections);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (SnilsView snilsView : views) {
            snilsView.showDialog(navDirections);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Arguments go to NavigateWithFlagsCommand and to each view in the same order; animated and
     * clearTop must not be swapped, since both are boolean.
     */
    @Override
    public void showBottomSheetWithArgs(int destinationId, boolean animated, boolean clearTop, NavDirections navDirections) {
        NavigateWithFlagsCommand command = new NavigateWithFlagsCommand(destinationId, animated, clearTop, navDirections);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (SnilsView snilsView : views) {
            snilsView.showBottomSheetWithArgs(destinationId, animated, clearTop, navDirections);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued as NavigateSlideTopWithFlagsCommand and sent to showScreen on each attached view.
     */
    @Override
    public void showScreen(int destinationId, boolean animated, boolean clearTop, NavDirections navDirections) {
        NavigateSlideTopWithFlagsCommand command = new NavigateSlideTopWithFlagsCommand(destinationId, animated, clearTop, navDirections);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (SnilsView snilsView : views) {
            snilsView.showScreen(destinationId, animated, clearTop, navDirections);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Builds the command first, so the dialog is recorded even with no view attached. The view
     * list and the command receive the same thirteen arguments in the same order.
     */
    @Override
    public void showInfoDialog(Integer titleResId, Integer messageResId, int style, Integer positiveResId, Integer negativeResId, String positiveText, String negativeText, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction, Function0<Unit> dismissAction, Function0<Unit> cancelAction, boolean cancelable) {
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(
                titleResId,
                messageResId,
                style,
                positiveResId,
                negativeResId,
                positiveText,
                negativeText,
                positiveAction,
                negativeAction,
                neutralAction,
                dismissAction,
                cancelAction,
                cancelable
        );
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (SnilsView snilsView : views) {
            snilsView.showInfoDialog(
                    titleResId,
                    messageResId,
                    style,
                    positiveResId,
                    negativeResId,
                    positiveText,
                    negativeText,
                    positiveAction,
                    negativeAction,
                    neutralAction,
                    dismissAction,
                    cancelAction,
                    cancelable
            );
        }

        // Removes the one-shot dialog command once every attached view has shown it, so a view
        // that attaches later does not show the dialog again.
        viewCommands.afterApply(command);
    }
}
