/*
 * Implements the view interface as a recorder and forwarder: each interface method wraps its
 * arguments in a nested ViewCommand, registers it with the inherited viewCommands queue, calls the
 * same method on every attached view, and then reports the command as applied. The nested command
 * classes hold the arguments and replay them through apply when a view attaches later.
 * SetResultStateCommand and OnUiAvailabilityCommand use AddToEndSingleStrategy, so only the latest
 * value of each stays queued. The other commands use OneExecutionStateStrategy and leave the queue
 * once delivered. The queue and the views collection come from MvpViewState and are shared by
 * every method, and each method calls beforeApply before delivery and afterApply after it.
 */
package com.qualeto.android.feature.crypto.imex.result;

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

/**
 * Moxy view state for {@link ImexResultView}: records view commands and forwards them to the attached views.
 */
public class ResultViewState extends MvpViewState<ImexResultView> implements ImexResultView {

    /**
     * Stores resId, flag1 and flag2 in the command as destinationId, withAnimation and
     * clearBackStack, and the command's apply calls showScreen with them in the same order, so a
     * replay reproduces this exact call.
     */
    @Override
    public void showScreen(int resId, boolean flag1, boolean flag2, NavDirections navDirections) {
            OnNavigateSlideTopWithFlagsCommand command = new OnNavigateSlideTopWithFlagsCommand(resId, flag1, flag2,
                    navDirections);
            // Registers the command before the view check, so a call made while no view is
            // attached is still queued and is delivered on the next attach.
            viewCommands.beforeApply(command);

            // With no attached view, afterApply is skipped, so a one-shot command stays queued
            // until a view attaches and receives it.
            if (hasNotView()) return;

            // Delivers to each attached view directly rather than through command.apply, and both
            // paths end in the same view method with the same arguments.
            for (ImexResultView view : views) {
                view.showScreen(resId, flag1, flag2, navDirections);
            }

            // Runs only after delivery so the strategy can drop a one-shot command that has now
            // been shown; removing it earlier would lose it before any view received it.
            viewCommands.afterApply(command);
    }

    /**
     * Queued as OnNavigateSlideTopCommand, a one-shot command whose apply calls showBottomSheet
     * with the same directions.
     */
    @Override
    public void showBottomSheet(NavDirections navDirections) {
        OnNavigateSlideTopCommand command = new OnNavigateSlideTopCommand(navDirections);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ImexResultView view : views) {
            view.showBottomSheet(navDirections);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses OnNavigateWithFlagsCommand, tagged onNavigate, which replays showBottomSheetWithArgs
     * with the stored id, both flags and the directions.
     */
    @Override
    public void showBottomSheetWithArgs(int resId, boolean flag1, boolean flag2, NavDirections navDirections) {
        OnNavigateWithFlagsCommand command = new OnNavigateWithFlagsCommand(resId, flag1, flag2, navDirections);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ImexResultView view : views) {
            view.showBottomSheetWithArgs(resId, flag1, flag2, navDirections);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Wraps the call in OnPopBackStackCommand, which keeps resId, flag and action as
     * destinationId, inclusive and onResult; its replay calls showToggle with them.
     */
    @Override
    public void showToggle(int resId, boolean flag, Function1<? super Boolean, Unit> action) {
        OnPopBackStackCommand command = new OnPopBackStackCommand(resId, flag, action);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ImexResultView view : views) {
            view.showToggle(resId, flag, action);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued as OnNavigateSlideCommand, which replays showAlert once with the same destination.
     */
    @Override
    public void showAlert(NavDirections destination) {
        OnNavigateSlideCommand command = new OnNavigateSlideCommand(destination);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ImexResultView view : views) {
            view.showAlert(destination);
        }

        viewCommands.afterApply(command);
    }

    /**
     * State command: AddToEndSingleStrategy removes an earlier queued command of this kind before
     * adding the new one and keeps it after delivery, so every later attach sees the last value;
     * for example, showResult(false) and then showResult(true) while detached replays only true.
     */
    public class SetResultStateCommand extends ViewCommand<ImexResultView> {
        public final boolean state;

        public SetResultStateCommand(boolean state) {
            super("setResultState", AddToEndSingleStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(ImexResultView view) {
            view.showResult(state);
        }
    }
    @Override
    public void showResult(boolean state) {
        SetResultStateCommand command = new SetResultStateCommand(state);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ImexResultView view : views) {
            view.showResult(state);
        }

        viewCommands.afterApply(command);
    }

    /**
     * A retained state command like SetResultStateCommand: repeated calls leave one entry with the
     * last flag, so showLoadingIndicator(true) followed by showLoadingIndicator(false) before
     * attach restores the view with false.
     */
    public class OnUiAvailabilityCommand extends ViewCommand<ImexResultView> {
        public final boolean visible;

        public OnUiAvailabilityCommand(boolean visible) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ImexResultView view) {
            view.showLoadingIndicator(visible);
        }
    }
    @Override
    public void showLoadingIndicator(boolean visible) {
        OnUiAvailabilityCommand command = new OnUiAvailabilityCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ImexResultView view : views) {
            view.showLoadingIndicator(visible);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot command whose apply calls closeScreen; it leaves the queue once delivered, so a
     * view that attaches afterwards is not closed again.
     */
    public class OnInternetConnectionErrorCommand extends ViewCommand<ImexResultView> {

        public OnInternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ImexResultView view) {
            view.closeScreen();
        }
    }
    /**
     * Takes no arguments, yet each call queues a new command instance; two calls while detached
     * are both kept and replay closeScreen twice on attach.
     */
    @Override
    public void closeScreen() {
        OnInternetConnectionErrorCommand command = new OnInternetConnectionErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ImexResultView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot command with no data; replay calls hideProgress once.
     */
    public class OnNavControllerUpCommand extends ViewCommand<ImexResultView> {

        public OnNavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ImexResultView view) {
            view.hideProgress();
        }
    }
    @Override
    public void hideProgress() {
        OnNavControllerUpCommand command = new OnNavControllerUpCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ImexResultView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot, argument-free command whose apply calls dismissDialog.
     */
    public class OnFirstAttachCommand extends ViewCommand<ImexResultView> {

        public OnFirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ImexResultView view) {
            view.dismissDialog();
        }
    }
    @Override
    public void dismissDialog() {
        OnFirstAttachCommand command = new OnFirstAttachCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ImexResultView view : views) {
            view.dismissDialog();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Carries every snackbar argument so a delayed replay passes the same values; messageRes and
     * actionRes are boxed Integers that may be null, while gravity and duration are primitives and
     * always hold a number.
     */
    public class ShowSnackViewCommand extends ViewCommand<ImexResultView> {
        public final Integer messageRes;
        public final String message;
        public final Integer actionRes;
        /**
         * Holds a reference to a View, so while the command waits in the queue that View stays
         * reachable until the command is delivered and removed.
         */
        public final View anchorView;
        public final int gravity;
        public final int duration;
        public final boolean dismissible;
        public final Function0<Unit> action;

        public ShowSnackViewCommand(Integer messageRes, String message, Integer actionRes, View anchorView,
                             int gravity, int duration, boolean dismissible, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.message = message;
            this.actionRes = actionRes;
            this.anchorView = anchorView;
            this.gravity = gravity;
            this.duration = duration;
            this.dismissible = dismissible;
            this.action = action;
        }

        @Override
        public void apply(ImexResultView view) {
            view.showSnackBar(messageRes, message, actionRes, anchorView, gravity, duration, dismissible, action);
        }
    }
    /**
     * Passes every argument through unchanged; nothing here checks that either messageRes or
     * message is set.
     */
    @Override
    public void showSnackBar(Integer messageRes, String message, Integer actionRes, View anchorView, int gravity, int duration, boolean dismissible, Function0<Unit> action) {
        ShowSnackViewCommand command = new ShowSnackViewCommand(messageRes, message, actionRes, anchorView,
                gravity, duration, dismissible, action);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ImexResultView view : views) {
            view.showSnackBar(messageRes, message, actionRes, anchorView, gravity, duration, dismissible, action);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Tagged onNavigate like OnNavigateWithFlagsCommand, but its replay calls showDialog with only
     * the destination.
     */
    public class OnNavigateCommand extends ViewCommand<ImexResultView> {
        public final NavDirections destination;

        public OnNavigateCommand(NavDirections destination) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(ImexResultView view) {
            view.showDialog(destination);
        }
    }
    @Override
    public void showDialog(NavDirections destination) {
        OnNavigateCommand command = new OnNavigateCommand(destination);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ImexResultView view : views) {
            view.showDialog(destination);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot command that replays navigateTo with the stored NavType.
     */
    public class OnNavTypeCommand extends ViewCommand<ImexResultView> {
        public final NavType navType;

        public OnNavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(ImexResultView view) {
            view.navigateTo(navType);
        }
    }
    @Override
    public void navigateTo(NavType navType) {
        OnNavTypeCommand command = new OnNavTypeCommand(navType);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ImexResultView view : views) {
            view.navigateTo(navType);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One of four command classes tagged showSnack; each keeps its own fields and calls a
     * different view method, and this one calls showSnack with the message and theme.
     */
    public class ShowSnackTextCommand extends ViewCommand<ImexResultView> {
        public final String message;
        public final ThemeMode theme;

        public ShowSnackTextCommand(String message, ThemeMode theme) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.theme = theme;
        }

        @Override
        public void apply(ImexResultView view) {
            view.showSnack(message, theme);
        }
    }
    @Override
    public void showSnack(String message, ThemeMode theme) {
        ShowSnackTextCommand command = new ShowSnackTextCommand(message, theme);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ImexResultView view : views) {
            view.showSnack(message, theme);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Shares the showSnack tag; apply calls showThemedDialog with the stored resource id, theme
     * and callback.
     */
    public class ShowSnackThemeCommand extends ViewCommand<ImexResultView> {
        public final int messageRes;
        public final ThemeMode theme;
        public final Function0<Unit> callback;

        public ShowSnackThemeCommand(int messageRes, ThemeMode theme, Function0<Unit> callback) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.theme = theme;
            this.callback = callback;
        }

        @Override
        public void apply(ImexResultView view) {
            view.showThemedDialog(messageRes, theme, callback);
        }
    }
    @Override
    public void showThemedDialog(int messageRes, ThemeMode theme, Function0<Unit> callback) {
        ShowSnackThemeCommand command = new ShowSnackThemeCommand(messageRes, theme, callback);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ImexResultView view : views) {
            view.showThemedDialog(messageRes, theme, callback);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Shares the showSnack tag; apply calls showToastMessage, where messageRes is a primitive and
     * actionRes may be null.
     */
    public class ShowSnackIdCommand extends ViewCommand<ImexResultView> {
        public final int messageRes;
        public final Integer actionRes;

        public ShowSnackIdCommand(int messageRes, Integer actionRes) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.actionRes = actionRes;
        }

        @Override
        public void apply(ImexResultView view) {
            view.showToastMessage(messageRes, actionRes);
        }
    }
    @Override
    public void showToastMessage(int messageRes, Integer actionRes) {
        ShowSnackIdCommand command = new ShowSnackIdCommand(messageRes, actionRes);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ImexResultView view : views) {
            view.showToastMessage(messageRes, actionRes);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot command tagged hideProgressView whose apply calls hideLoading.
     */
    public class HideProgressViewCommand extends ViewCommand<ImexResultView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ImexResultView view) {
            view.hideLoading();
        }
    }
    @Override
    public void hideLoading() {
        HideProgressViewCommand command = new HideProgressViewCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ImexResultView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays showProgress with both resource ids and both flags; because it is one-shot, a view
     * that attaches after delivery does not get the progress view again from this queue.
     */
    public class ShowProgressViewCommand extends ViewCommand<ImexResultView> {
        public final int titleRes;
        public final int messageRes;
        public final boolean cancelable;
        public final boolean indeterminate;

        public ShowProgressViewCommand(int titleRes, int messageRes, boolean cancelable, boolean indeterminate) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.cancelable = cancelable;
            this.indeterminate = indeterminate;
        }

        @Override
        public void apply(ImexResultView view) {
            view.showProgress(titleRes, messageRes, cancelable, indeterminate);
        }
    }
    @Override
    public void showProgress(int titleRes, int messageRes, boolean cancelable, boolean indeterminate) {
        ShowProgressViewCommand command = new ShowProgressViewCommand(titleRes, messageRes, cancelable, indeterminate);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ImexResultView view : views) {
            view.showProgress(titleRes, messageRes, cancelable, indeterminate);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds all thirteen showInfoDialog arguments, including five callbacks, and carries both
     * nullable Integer resource ids and plain String title and message, while iconRes is a
     * primitive.
     */
    public class ShowAlertDialogCommand extends ViewCommand<ImexResultView> {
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
        public final boolean cancelable;

        public ShowAlertDialogCommand(Integer titleRes, Integer messageRes, int iconRes, Integer positiveRes,
                               Integer negativeRes, String title, String message, Function0<Unit> positiveAction,
                               Function0<Unit> negativeAction, Function0<Unit> neutralAction,
                               Function0<Unit> dismissAction, Function0<Unit> cancelAction, boolean cancelable) {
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
        public void apply(ImexResultView view) {
            view.showInfoDialog(titleRes, messageRes, iconRes, positiveRes, negativeRes, title,
                    message, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, cancelable);
        }
    }
    /**
     * Argument order must match the command constructor exactly, because several adjacent
     * parameters share a type and a swapped pair would still compile.
     */
    @Override
    public void showInfoDialog(Integer titleRes, Integer messageRes, int iconRes,
                               Integer positiveRes, Integer negativeRes, String title,
                               String message, Function0<Unit> positiveAction, Function0<Unit> negativeAction,
                               Function0<Unit> neutralAction, Function0<Unit> dismissAction, Function0<Unit> cancelAction, boolean cancelable) {
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(titleRes, messageRes, iconRes, positiveRes, negativeRes, title,
                message, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, cancelable);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ImexResultView view : views) {
            view.showInfoDialog(titleRes, messageRes, iconRes, positiveRes, negativeRes, title,
                    message, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, cancelable);
        }

        viewCommands.afterApply(command);

    }

    /**
     * Used by showBottomSheetWithArgs; apply passes destinationId and both flags back in the order
     * the method received them.
     */
    public class OnNavigateWithFlagsCommand extends ViewCommand<ImexResultView> {
        public final int destinationId;
        public final boolean withAnimation;
        public final boolean clearBackStack;
        public final NavDirections destination;

        public OnNavigateWithFlagsCommand(int destinationId, boolean withAnimation, boolean clearBackStack,
                                   NavDirections destination){
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.withAnimation = withAnimation;
            this.clearBackStack = clearBackStack;
            this.destination = destination;
        }

        @Override
        public void apply(ImexResultView view) {
            view.showBottomSheetWithArgs(destinationId, withAnimation, clearBackStack, destination);
        }
    }

    /**
     * Used by showScreen; shares the onNavigateSlideTop tag with OnNavigateSlideTopCommand but
     * also holds the id and flags.
     */
    public class OnNavigateSlideTopWithFlagsCommand extends ViewCommand<ImexResultView> {
        public final int destinationId;
        public final boolean withAnimation;
        public final boolean clearBackStack;
        public final NavDirections destination;

        public OnNavigateSlideTopWithFlagsCommand(int destinationId, boolean withAnimation, boolean clearBackStack,
                                           NavDirections destination){
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.withAnimation = withAnimation;
            this.clearBackStack = clearBackStack;
            this.destination = destination;
        }

        @Override
        public void apply(ImexResultView view) {
            view.showScreen(destinationId, withAnimation, clearBackStack, destination);
        }
    }

    /**
     * Used by showBottomSheet and holds only the directions.
     */
    public class OnNavigateSlideTopCommand extends ViewCommand<ImexResultView> {
        public final NavDirections destination;

        public OnNavigateSlideTopCommand(NavDirections destination){
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(ImexResultView view) {
            view.showBottomSheet(destination);
        }
    }


    /**
     * Used by showAlert; a one-shot command that replays showAlert with the destination.
     */
    public class OnNavigateSlideCommand extends ViewCommand<ImexResultView> {
        public final NavDirections destination;

        public OnNavigateSlideCommand(NavDirections destination){
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(ImexResultView view) {
            view.showAlert(destination);
        }
    }


    /**
     * Used by showToggle; onResult is a Function1 over super Boolean, so a callback that accepts
     * any supertype of Boolean fits.
     */
    public class OnPopBackStackCommand extends ViewCommand<ImexResultView> {
        public final int destinationId;
        public final boolean inclusive;
        public final Function1<? super Boolean, Unit> onResult;

        public OnPopBackStackCommand(int destinationId, boolean inclusive, Function1<? super Boolean, Unit> onResult){
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.inclusive = inclusive;
            this.onResult = onResult;
        }

        @Override
        public void apply(ImexResultView view) {
            view.showToggle(destinationId, inclusive, onResult);
        }
    }
}
