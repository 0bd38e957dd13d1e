/*
 * Moxy view state that stands in for the success screen's view: every view method first becomes a
 * ViewCommand pushed through the viewCommands queue, then runs directly on each attached view.
 * Each command's strategy class decides what stays queued. The queue is how calls reach a view
 * that attaches later, since Moxy replays queued commands through each command's apply method.
 * Every method here follows the same order: build the command, call beforeApply, return early when
 * no view is attached, loop over the views, then call afterApply. Only the loading indicator
 * command uses AddToEndSingleStrategy; all the others use OneExecutionStateStrategy.
 */
package com.qualeto.android.presentation.presenter.services.accounting.activation.application.success;

import android.view.View;

import androidx.navigation.NavDirections;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state: records each view call as a command and replays it to all attached views.
 */
public class ActivationSuccessViewState extends MvpViewState<AccountingActivationSuccessView> implements AccountingActivationSuccessView {




    /**
     * The pattern shown here repeats in every overridden method. The arguments are captured in a
     * command first, so the queue holds the call whether or not a view is attached right now.
     */
    @Override
    public void showSnackBar(Integer messageResId, String message, Integer actionResId, View anchorView, int durationMs, int typeResId, boolean animate, Function0<Unit> runnable) {
        ShowSnackFullCommand showSnackCommand = new ShowSnackFullCommand(messageResId, message, actionResId, anchorView, durationMs, typeResId, animate, runnable);

        // beforeApply runs before the view check, so the command is queued even when no view is
        // attached. Under OneExecutionStateStrategy this adds the command to the end of the queue.
        viewCommands.beforeApply(showSnackCommand);

        // Returning here skips afterApply, so a one-execution command stays queued. It runs
        // exactly once through apply when a view attaches, and is then removed.
        if (hasNotView()) return;

        // Attached views get the interface method called directly, not command.apply. apply is
        // only used on replay, so the direct call and apply must pass the same values in the same
        // order.
        for(AccountingActivationSuccessView view : views) {
            view.showSnackBar(messageResId, message, actionResId, anchorView, durationMs, typeResId, animate, runnable);
        }

        // Under OneExecutionStateStrategy this removes this exact command instance from the queue,
        // so a view that attaches later does not see the snackbar again.
        viewCommands.afterApply(showSnackCommand);
    }


    /**
     * Holds all eight snackbar arguments by position. The field names differ from the parameter
     * names: durationMs is stored in duration, typeResId in actionTextResId and animate in
     * isError. apply passes them back in the same slots, so the view receives the original values.
     */
    public class ShowSnackFullCommand extends ViewCommand<AccountingActivationSuccessView> {

        public final Integer messageResId;
        public final String text;
        public final Integer actionResId;
        public final View anchorView;
        public final int duration;
        public final int actionTextResId;
        public final boolean isError;
        /**
         * The callback is only stored and handed back to the view on replay. Nothing here invokes
         * it.
         */
        public final Function0<Unit> action;

        public ShowSnackFullCommand(Integer messageResId, String text, Integer actionResId, View anchorView, int duration, int actionTextResId, boolean isError, Function0<Unit> action) {
            // The "showSnack" tag is shared with three other snack commands.
            // OneExecutionStateStrategy removes by instance, not by tag, so these commands do not
            // replace one another in the queue.
            super("showSnack", OneExecutionStateStrategy.class);

            this.messageResId = messageResId;
            this.text = text;
            this.actionResId = actionResId;
            this.anchorView = anchorView;
            this.duration = duration;
            this.actionTextResId = actionTextResId;
            this.isError = isError;
            this.action = action;
        }
        @Override
        public void apply(AccountingActivationSuccessView view) {
            // Argument order mirrors the constructor's parameter order. Reordering one side
            // without the other would swap values on replay only, because the direct call in
            // showSnackBar bypasses apply.
            view.showSnackBar(messageResId, text, actionResId, anchorView, duration, actionTextResId, isError, action);
        }
    }

    /**
     * Recorded as a HideProgressCommand with no payload. It is removed after it runs once, so a
     * view that attaches after it has executed does not get hideProgress again.
     */
    @Override
    public void hideProgress() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        viewCommands.beforeApply(hideProgressCommand);

        if (hasNotView()) return;

        for(AccountingActivationSuccessView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(hideProgressCommand);
    }

    /**
     * Recorded as a ShowSnackWithActionCommand. On replay its apply calls showThemedDialog with
     * the same message id, theme mode and callback.
     */
    @Override
    public void showThemedDialog(int messageResId, ThemeMode themeMode, Function0<Unit> action) {
        ShowSnackWithActionCommand showSnackWithActionCommand = new ShowSnackWithActionCommand(messageResId, themeMode, action);
        viewCommands.beforeApply(showSnackWithActionCommand);

        if (hasNotView()) return;

        for(AccountingActivationSuccessView view : views) {
            view.showThemedDialog(messageResId, themeMode, action);
        }

        viewCommands.afterApply(showSnackWithActionCommand);
    }

    /**
     * Recorded as a PopBackStackCommand. The id, inclusive flag and the Boolean-taking callback
     * reach the view unchanged through showToggle.
     */
    @Override
    public void showToggle(int id, boolean inclusive, Function1<? super Boolean, Unit> action) {
        PopBackStackCommand popBackStackCommand = new PopBackStackCommand(id, inclusive, action);
        viewCommands.beforeApply(popBackStackCommand);

        if (hasNotView()) return;

        for(AccountingActivationSuccessView view : views) {
            view.showToggle(id, inclusive, action);
        }

        viewCommands.afterApply(popBackStackCommand);
    }

    /**
     * Recorded as a NavigateSlideTopCommand. Its apply replays the same NavDirections through
     * showBottomSheet.
     */
    @Override
    public void showBottomSheet(NavDirections action) {
        NavigateSlideTopCommand navigateSlideTopCommand = new NavigateSlideTopCommand(action);
        viewCommands.beforeApply(navigateSlideTopCommand);

        if (hasNotView()) return;

        for(AccountingActivationSuccessView view : views) {
            view.showBottomSheet(action);
        }

        viewCommands.afterApply(navigateSlideTopCommand);
    }

    /**
     * Recorded as a NavigateCommand. Its apply replays the NavDirections through showDialog.
     */
    @Override
    public void showDialog(NavDirections navDirections) {
        NavigateCommand navigateSlideCommand = new NavigateCommand(navDirections);
        viewCommands.beforeApply(navigateSlideCommand);

        if (hasNotView()) return;

        for(AccountingActivationSuccessView view : views) {
            view.showDialog(navDirections);
        }

        viewCommands.afterApply(navigateSlideCommand);
    }
    /**
     * Recorded as a ShowProgressViewCommand whose fields are named differently: title becomes
     * progressViewId, text becomes progressDelay, isButtonReady becomes isCancelable and
     * cancelable becomes isVisible. apply returns them in the same order.
     */
    @Override
    public void showProgress(int title, int text, boolean isButtonReady, boolean cancelable) {
        ShowProgressViewCommand showProgressViewCommand = new ShowProgressViewCommand(title, text, isButtonReady, cancelable);
        viewCommands.beforeApply(showProgressViewCommand);

        if (hasNotView()) return;

        for(AccountingActivationSuccessView view : views) {
            view.showProgress(title, text, isButtonReady, cancelable);
        }

        viewCommands.afterApply(showProgressViewCommand);
    }

    /**
     * Thirteen arguments. Title, message and the button resource ids are boxed Integers, so null
     * can be passed through. Only icon is a primitive int.
     */
    @Override public void showInfoDialog(
            Integer title,
            Integer message,
            int icon,
            Integer positiveResId,
            Integer negativeResId,
            String positiveText,
            String negativeText,
            Function0<Unit> onPositive,
            Function0<Unit> onNegative,
            Function0<Unit> onNeutral,
            Function0<Unit> onDismiss,
            Function0<Unit> onCancel,
            boolean isDismissCancel
    ) {

        // The constructor takes the arguments in exactly the order the method receives them. A new
        // parameter has to be added at the same position here, in the fields and in apply.
        ShowAlertDialogCommand showAlertDialogCommand = new ShowAlertDialogCommand(
                title, message, icon, positiveResId, negativeResId,
                positiveText, negativeText, onPositive, onNegative,
                onNeutral, onDismiss, onCancel, isDismissCancel
        );

        // One-execution strategy: a dialog requested while no view is attached is shown once on
        // the next attach, then dropped.
        viewCommands.beforeApply(showAlertDialogCommand);

        if (hasNotView()) return;

        for (AccountingActivationSuccessView view : views) {
            view.showInfoDialog(
                    title, message, icon, positiveResId, negativeResId,
                    positiveText, negativeText, onPositive, onNegative,
                    onNeutral, onDismiss, onCancel, isDismissCancel
            );
        }

        viewCommands.afterApply(showAlertDialogCommand);
    }

    /**
     * Stores every showInfoDialog argument, including five callbacks. The callbacks are kept as
     * given and only passed back to the view.
     */
    public class ShowAlertDialogCommand extends ViewCommand<AccountingActivationSuccessView> {
        public final Integer titleResId;
        public final Integer messageResId;
        public final int iconResId;
        public final Integer positiveButtonResId;
        public final Integer negativeButtonResId;
        public final String positiveButtonText;
        public final String negativeButtonText;
        public final Function0<Unit> onPositiveClick;
        public final Function0<Unit> onNegativeClick;
        public final Function0<Unit> onNeutralClick;
        public final Function0<Unit> onDismiss;
        public final Function0<Unit> onCancel;
        public final boolean isCancelableDialog;

        public ShowAlertDialogCommand(
                Integer titleResId,
                Integer messageResId,
                int iconResId,
                Integer positiveButtonResId,
                Integer negativeButtonResId,
                String positiveButtonText,
                String negativeButtonText,
                Function0<Unit> onPositiveClick,
                Function0<Unit> onNegativeClick,
                Function0<Unit> onNeutralClick,
                Function0<Unit> onDismiss,
                Function0<Unit> onCancel,
                boolean isCancelableDialog
        ) {

            // The "showAlertDialog" tag is used by no other command here. Under
            // OneExecutionStateStrategy removal goes by instance either way.
            super("showAlertDialog", OneExecutionStateStrategy.class);

            this.titleResId = titleResId;
            this.messageResId = messageResId;
            this.iconResId = iconResId;
            this.positiveButtonResId = positiveButtonResId;
            this.negativeButtonResId = negativeButtonResId;
            this.positiveButtonText = positiveButtonText;
            this.negativeButtonText = negativeButtonText;
            this.onPositiveClick = onPositiveClick;
            this.onNegativeClick = onNegativeClick;
            this.onNeutralClick = onNeutralClick;
            this.onDismiss = onDismiss;
            this.onCancel = onCancel;
            this.isCancelableDialog = isCancelableDialog;
        }

        @Override public void apply(AccountingActivationSuccessView view) {
            // Fields go back in constructor order, so isCancelableDialog arrives in the
            // isDismissCancel slot.
            view.showInfoDialog(titleResId, messageResId, iconResId, positiveButtonResId, negativeButtonResId, positiveButtonText, negativeButtonText, onPositiveClick, onNegativeClick, onNeutralClick, onDismiss, onCancel, isCancelableDialog);
        }
    }

    /**
     * Recorded as a NavigateWithOptionsCommand. expanded is stored as singleTop and hasStateValue
     * as restoreState, then replayed in those same positions.
     */
    @Override
    public void showBottomSheetWithArgs(int destinationId, boolean expanded, boolean hasStateValue, NavDirections action) {
        NavigateWithOptionsCommand navigateWithOptionsCommand = new NavigateWithOptionsCommand(
                destinationId, expanded, hasStateValue, action);

        viewCommands.beforeApply(navigateWithOptionsCommand);

        if (hasNotView()) return;

        for(AccountingActivationSuccessView view : views) {
            view.showBottomSheetWithArgs(destinationId, expanded, hasStateValue, action);
        }

        viewCommands.afterApply(navigateWithOptionsCommand);
    }

    /**
     * Recorded as a NavigateSlideTopWithOptionsCommand, with the same field mapping as
     * showBottomSheetWithArgs. Its apply targets showScreen instead.
     */
    @Override
    public void showScreen(int destinationId, boolean expanded, boolean hasStateValue, NavDirections action) {
        NavigateSlideTopWithOptionsCommand navigateWithOptionsCommand = new NavigateSlideTopWithOptionsCommand(
                destinationId, expanded, hasStateValue, action);

        viewCommands.beforeApply(navigateWithOptionsCommand);

        if (hasNotView()) return;

        for(AccountingActivationSuccessView view : views) {
            view.showScreen(destinationId, expanded, hasStateValue, action);
        }

        viewCommands.afterApply(navigateWithOptionsCommand);
    }

    /**
     * Recorded as a NavigateSlideCommand. Its apply calls showAlert with the stored NavDirections.
     */
    @Override
    public void showAlert(NavDirections action) {
        NavigateSlideCommand navigateSlideCommand = new NavigateSlideCommand(action);
        viewCommands.beforeApply(navigateSlideCommand);

        if (hasNotView()) return;

        for(AccountingActivationSuccessView view : views) {
            view.showAlert(action);
        }

        viewCommands.afterApply(navigateSlideCommand);
    }

    /**
     * Recorded as a ShowSnackMessageIdCommand. backgroundResId is stored in a field named
     * messageResId and comes back as the second argument of showToastMessage.
     */
    @Override
    public void showToastMessage(int messageResId, Integer backgroundResId) {
        ShowSnackMessageIdCommand showSnackMessageIdCommand = new ShowSnackMessageIdCommand(messageResId, backgroundResId);
        viewCommands.beforeApply(showSnackMessageIdCommand);

        if (hasNotView()) return;

        for(AccountingActivationSuccessView view : views) {
            view.showToastMessage(messageResId, backgroundResId);
        }

        viewCommands.afterApply(showSnackMessageIdCommand);
    }

    /**
     * Unlike every other method here, this one is recorded with AddToEndSingleStrategy, so its
     * latest value survives in the queue after it has run.
     */
    @Override
    public void showLoadingIndicator(boolean isAvailable) {
        UiAvailabilityCommand uiAvailabilityCommand = new UiAvailabilityCommand(isAvailable);
        // beforeApply under AddToEndSingleStrategy drops any earlier UiAvailabilityCommand before
        // appending this one. For example, calling showLoadingIndicator(true) and then (false)
        // while no view is attached leaves one queued command. On attach the view gets only
        // showLoadingIndicator(false).
        viewCommands.beforeApply(uiAvailabilityCommand);

        if (hasNotView()) return;

        for(AccountingActivationSuccessView view : views) {
            view.showLoadingIndicator(isAvailable);
        }

        // This strategy does nothing in afterApply, so the command stays queued. Every view that
        // attaches later is replayed the last availability value.
        viewCommands.afterApply(uiAvailabilityCommand);
    }

    /**
     * Recorded as a HideProgressViewCommand under the "hideProgressView" tag. It runs once and is
     * then removed.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand hideProgressViewCommand = new HideProgressViewCommand();
        viewCommands.beforeApply(hideProgressViewCommand);

        if (hasNotView()) return;

        for(AccountingActivationSuccessView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideProgressViewCommand);
    }

    /**
     * The constructor's second parameter is named actionResId but lands in the messageResId field.
     * apply passes it as showToastMessage's second argument, which is the backgroundResId slot.
     */
    public class ShowSnackMessageIdCommand extends ViewCommand<AccountingActivationSuccessView> {
        public final int messageId;
        public final Integer messageResId;

        public ShowSnackMessageIdCommand(int messageId, Integer actionResId) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.messageResId = actionResId;
        }

        @Override
        public void apply(AccountingActivationSuccessView view) {
            view.showToastMessage(this.messageId, this.messageResId);
        }
    }

    /**
     * Carries the single boolean for showLoadingIndicator. It is the only command here queued with
     * AddToEndSingleStrategy, so at most one instance stays in the queue.
     */
    public class UiAvailabilityCommand extends ViewCommand<AccountingActivationSuccessView> {

        public final boolean uiAvailable;
        public UiAvailabilityCommand(boolean uiAvailable) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.uiAvailable = uiAvailable;
        }

        @Override
        public void apply(AccountingActivationSuccessView view) {
            view.showLoadingIndicator(this.uiAvailable);
        }
    }

    /**
     * Replays showThemedDialog, not a snack method, even though it shares the "showSnack" tag with
     * the snack commands.
     */
    public class ShowSnackWithActionCommand extends ViewCommand<AccountingActivationSuccessView> {
        public final int messageId;
        public final ThemeMode themeMode;
        public final Function0<Unit> action;

        public ShowSnackWithActionCommand(int messageId, ThemeMode themeMode, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.themeMode = themeMode;
            this.action = action;
        }

        @Override
        public void apply(AccountingActivationSuccessView view) {
            view.showThemedDialog(this.messageId, this.themeMode, this.action);
        }
    }

    /**
     * Recorded as a ShowSnackTextCommand. The text and theme mode reach every attached view
     * directly and any later view once on replay.
     */
    @Override
    public void showSnack(String message, ThemeMode themeMode) {
        ShowSnackTextCommand showSnackTextCommand = new ShowSnackTextCommand(message, themeMode);
        viewCommands.beforeApply(showSnackTextCommand);

        if (hasNotView()) return;

        for(AccountingActivationSuccessView view : views) {
            view.showSnack(message, themeMode);
        }

        viewCommands.afterApply(showSnackTextCommand);
    }

    /**
     * Stores the text and theme mode for replay through showSnack. Removal goes by instance, so it
     * does not displace the other "showSnack" commands.
     */
    public class ShowSnackTextCommand extends ViewCommand<AccountingActivationSuccessView> {
        public final String text;
        public final ThemeMode themeMode;
        public ShowSnackTextCommand(String text, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.text = text;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(AccountingActivationSuccessView view) {
            view.showSnack(this.text, this.themeMode);
        }
    }
    /**
     * Recorded as an InternetConnectionErrorCommand. On replay its apply calls closeScreen, so a
     * view attaching after the call is closed once.
     */
    @Override
    public void closeScreen() {
        InternetConnectionErrorCommand internetConnectionErrorCommand = new InternetConnectionErrorCommand();
        viewCommands.beforeApply(internetConnectionErrorCommand);

        if (hasNotView()) return;

        for(AccountingActivationSuccessView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(internetConnectionErrorCommand);
    }

    /**
     * Has no payload. The "onNavControllerUp" tag only labels it, because removal goes by instance
     * under this strategy.
     */
    public class HideProgressCommand extends ViewCommand<AccountingActivationSuccessView> {

        public HideProgressCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AccountingActivationSuccessView view) {
            view.hideProgress();
        }
    }

    /**
     * The fields are filled positionally from showProgress's title, text, isButtonReady and
     * cancelable. apply hands them back in that same order.
     */
    public class ShowProgressViewCommand extends ViewCommand<AccountingActivationSuccessView> {

        public final int progressViewId;
        public final int progressDelay;
        public final boolean isCancelable;
        public final boolean isVisible;

        public ShowProgressViewCommand(int progressViewId, int progressDelay, boolean isCancelable, boolean isVisible) {
            super("showProgressView", OneExecutionStateStrategy.class);

            this.progressViewId = progressViewId;
            this.progressDelay = progressDelay;
            this.isCancelable = isCancelable;
            this.isVisible = isVisible;
        }
        @Override
        public void apply(AccountingActivationSuccessView view) {
            view.showProgress(this.progressViewId, this.progressDelay, this.isCancelable, this.isVisible);
        }
    }

    /**
     * apply is declared before the constructor, which has no effect. It replays hideLoading, not
     * hideProgress.
     */
    public class HideProgressViewCommand extends ViewCommand<AccountingActivationSuccessView> {

        @Override
        public void apply(AccountingActivationSuccessView view) {
            view.hideLoading();
        }

        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

    }

    /**
     * Has no payload. apply maps the command back to closeScreen.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<AccountingActivationSuccessView> {
        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AccountingActivationSuccessView view) {
            view.closeScreen();
        }
    }

    /**
     * Keeps the destination id, inclusive flag and result callback. apply sends them to showToggle
     * in the same order.
     */
    public class PopBackStackCommand extends ViewCommand<AccountingActivationSuccessView> {

        public final int destinationId;
        public final boolean inclusive;
        public final Function1<? super Boolean, Unit> onResult;

        public PopBackStackCommand(
                int destinationId,
                boolean inclusive,
                Function1<? super Boolean, Unit> onResult
        ) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.inclusive = inclusive;
            this.onResult = onResult;
        }

        @Override
        public void apply(AccountingActivationSuccessView view) {
            view.showToggle(this.destinationId, this.inclusive, this.onResult);
        }
    }

    /**
     * Shares the "onNavigateSlideTop" tag with NavigateSlideTopWithOptionsCommand. Each instance
     * is still removed on its own after it runs once.
     */
    public class NavigateSlideTopCommand extends ViewCommand<AccountingActivationSuccessView> {

        public final NavDirections directions;

        public NavigateSlideTopCommand(NavDirections directions) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(AccountingActivationSuccessView view) {
            view.showBottomSheet(directions);
        }
    }

    /**
     * Shares the "onNavigate" tag with NavigateWithOptionsCommand but replays a different view
     * method, showDialog.
     */
    public class NavigateCommand extends ViewCommand<AccountingActivationSuccessView> {

        public final NavDirections directions;

        public NavigateCommand(NavDirections directions) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(AccountingActivationSuccessView view) {
            view.showDialog(directions);
        }
    }

    /**
     * The singleTop and restoreState fields hold showBottomSheetWithArgs's expanded and
     * hasStateValue arguments.
     */
    public class NavigateWithOptionsCommand extends ViewCommand<AccountingActivationSuccessView> {

        public final int destinationId;
        public final boolean singleTop;
        public final boolean restoreState;
        public final NavDirections directions;

        public NavigateWithOptionsCommand(int destinationId, boolean singleTop, boolean restoreState, NavDirections directions) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.singleTop = singleTop;
            this.restoreState = restoreState;
            this.directions = directions;
        }

        @Override
        public void apply(AccountingActivationSuccessView view) {
            view.showBottomSheetWithArgs(destinationId, singleTop, restoreState, directions);
        }
    }

    /**
     * Has the same fields as NavigateWithOptionsCommand. Only its tag and the view method it
     * replays, showScreen, differ.
     */
    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<AccountingActivationSuccessView> {

        public final int destinationId;
        public final boolean singleTop;
        public final boolean restoreState;
        public final NavDirections directions;

        public NavigateSlideTopWithOptionsCommand(int destinationId, boolean singleTop, boolean restoreState, NavDirections directions) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.singleTop = singleTop;
            this.restoreState = restoreState;
            this.directions = directions;
        }

        @Override
        public void apply(AccountingActivationSuccessView view) {
            view.showScreen(destinationId, singleTop, restoreState, directions);
        }
    }

    /**
     * Replays showAlert with the stored directions under the "onNavigateSlide" tag.
     */
    public class NavigateSlideCommand extends ViewCommand<AccountingActivationSuccessView> {

        public final NavDirections directions;

        public NavigateSlideCommand(NavDirections directions) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(AccountingActivationSuccessView view) {
            view.showAlert(directions);
        }
    }
    // ---- Commands of the view interface the queue above lacked, written in the same style.

    @Override
    public void navigateTo(NavType dest) {
        // Follows the same build, beforeApply, check, loop and afterApply order as the methods
        // above. The NavType is queued, so a destination requested with no view attached is
        // navigated to once on the next attach.
        NavigateToCommand command = new NavigateToCommand(dest);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AccountingActivationSuccessView view : views) {
            view.navigateTo(dest);
        }

        viewCommands.afterApply(command);
    }


    @Override
    public void dismissDialog() {
        // Has no arguments to capture. A dismiss requested with no view attached is still replayed
        // once when a view attaches.
        DismissDialogCommand command = new DismissDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AccountingActivationSuccessView view : views) {
            view.dismissDialog();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The constructor is package-private, unlike the public constructors of the other commands.
     * apply forwards the stored NavType to navigateTo.
     */
    public class NavigateToCommand extends ViewCommand<AccountingActivationSuccessView> {
        public final NavType dest;

        NavigateToCommand(NavType dest) {
            super("navigateTo", OneExecutionStateStrategy.class);
            this.dest = dest;
        }

        @Override
        public void apply(AccountingActivationSuccessView mvpView) {
            mvpView.navigateTo(dest);
        }
    }


    /**
     * Has no payload and a package-private constructor. apply only calls dismissDialog on the view
     * it is replayed to.
     */
    public class DismissDialogCommand extends ViewCommand<AccountingActivationSuccessView> {

        DismissDialogCommand() {
            super("dismissDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AccountingActivationSuccessView mvpView) {
            mvpView.dismissDialog();
        }
    }
}
