/*
 * Records each AllPaymentsView call a presenter makes as a Moxy command object, so calls made
 * while no view is attached are kept and replayed later. Each interface method builds its matching
 * inner command and passes it to viewCommands.beforeApply, which lets the strategy place it in the
 * shared queue. It then forwards the call to every attached view and finally calls afterApply.
 * Seventeen of the nineteen commands use OneExecutionStateStrategy, which keeps a command only
 * until it has run once. UiAvailabilityCommand and SetVisibilityCommand use
 * AddToEndSingleStrategy, which keeps the latest command of that class for every later attach.
 * Each command's apply method replays its stored arguments onto one view.
 */
package com.qualeto.android.payments.ui.allpayments;

import android.view.View;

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
 * Holds no fields of its own; the command queue (viewCommands) and the set of attached views
 * (views) come from MvpViewState and are shared by every method below.
 */
public class AllPaymentsViewState extends MvpViewState<AllPaymentsView> implements AllPaymentsView {
    /**
     * Queues a NavControllerUpCommand tagged onNavControllerUp, whose apply calls hideProgress; it
     * is one-shot, so a view attaching after delivery does not receive it again.
     */
    @Override
    public void hideProgress() {
        AllPaymentsViewState.NavControllerUpCommand navControllerUpCommand = new AllPaymentsViewState.NavControllerUpCommand();
        // beforeApply runs before the hasNotView check, so the command is queued even when no view
        // is attached, and it stays there until a view receives it.
        viewCommands.beforeApply(navControllerUpCommand);

        // hasNotView is true when the views set is empty; then no view is called now and the
        // queued command waits for the next attach, when Moxy replays the queue.
        if (!hasNotView()) {
            for (AllPaymentsView v : views) v.hideProgress();

            // afterApply lets the strategy drop the command now that the attached views have run
            // it; without this call a one-shot command would be replayed again on the next attach.
            viewCommands.afterApply(navControllerUpCommand);
        }
    }

    /**
     * Stored as a one-shot command under the showSnack tag; the onAction callback is held inside
     * the command and is handed to whichever view receives it, possibly one attached well after
     * this call.
     */
    @Override
    public void showThemedDialog(int messageRes, ThemeMode mode, Function0<Unit> onAction) {
        AllPaymentsViewState.ShowSnackWithThemeCommand showSnackWithThemeCommand = new AllPaymentsViewState.ShowSnackWithThemeCommand(messageRes, mode, onAction);
        viewCommands.beforeApply(showSnackWithThemeCommand);

        if (!hasNotView()) {
            for (AllPaymentsView v : views)
                v.showThemedDialog(messageRes, mode, onAction);

            viewCommands.afterApply(showSnackWithThemeCommand);
        }
    }

    /**
     * Captures destinationId, inclusive and the callback in a PopBackStackCommand; the callback is
     * passed to the view unchanged, and the Boolean it is later invoked with is decided by the
     * view implementation.
     */
    @Override
    public void showToggle(int destinationId, boolean inclusive, Function1<? super Boolean, Unit> popUpToInclusive) {
        AllPaymentsViewState.PopBackStackCommand popBackStackCommand = new AllPaymentsViewState.PopBackStackCommand(destinationId, inclusive, popUpToInclusive);
        viewCommands.beforeApply(popBackStackCommand);

        if (!hasNotView()) {
            for (AllPaymentsView v : views)
                v.showToggle(destinationId, inclusive, popUpToInclusive);

            viewCommands.afterApply(popBackStackCommand);
        }
    }

    /**
     * Wraps the NavDirections in a NavigateSlideTopCommand; if this is called several times while
     * detached, every call stays queued and all of them replay in call order on attach, because
     * this strategy removes no earlier entry.
     */
    @Override
    public void showBottomSheet(NavDirections screen) {
        AllPaymentsViewState.NavigateSlideTopCommand navigateSlide = new AllPaymentsViewState.NavigateSlideTopCommand(screen);
        viewCommands.beforeApply(navigateSlide);

        if (!hasNotView()) {
            for (AllPaymentsView v : views) v.showBottomSheet(screen);

            viewCommands.afterApply(navigateSlide);
        }
    }

    /**
     * Forwards the NavType as given; a null navType is stored and passed through just the same.
     */
    @Override
    public void navigateTo(NavType navType) {
        AllPaymentsViewState.NavTypeCommand navTypeCommand = new AllPaymentsViewState.NavTypeCommand(navType);
        viewCommands.beforeApply(navTypeCommand);

        if (!hasNotView()) {
            for (AllPaymentsView v : views) v.navigateTo(navType);

            viewCommands.afterApply(navTypeCommand);
        }
    }

    /**
     * NavigateCommand shares the onNavigate tag with NavigateWithFlagsCommand, but they are
     * different classes and always separate queue entries under this strategy.
     */
    @Override
    public void showDialog(NavDirections screen) {
        AllPaymentsViewState.NavigateCommand navigateCommand = new AllPaymentsViewState.NavigateCommand(screen);
        viewCommands.beforeApply(navigateCommand);

        if (!hasNotView()) {
            for (AllPaymentsView v : views) v.showDialog(screen);

            viewCommands.afterApply(navigateCommand);
        }
    }

    /**
     * The Android View argument is kept in the queued command until delivery, so while no view is
     * attached the queue keeps that View reachable.
     */
    @Override
    public void showSnackBar(Integer messageResId, String message, Integer actionResId, View view, int duration, int length, boolean isError, Function0<Unit> onAction) {
        AllPaymentsViewState.ShowSnackWithViewCommand showSnackWithViewCommand = new AllPaymentsViewState.ShowSnackWithViewCommand(messageResId, message, actionResId, view, duration, length, isError, onAction);
        viewCommands.beforeApply(showSnackWithViewCommand);

        if (!hasNotView()) {
            for (AllPaymentsView v : views)
                v.showSnackBar(messageResId, message, actionResId, view, duration, length, isError, onAction);

            viewCommands.afterApply(showSnackWithViewCommand);
        }
    }

    /**
     * All four primitive values are copied into the command, so later changes by the caller cannot
     * alter what a replay shows.
     */
    @Override
    public void showProgress(int messageResId, int progressIcon, boolean blockTouch, boolean indeterminate) {
        AllPaymentsViewState.ShowProgressViewCommand showProgressViewCommand = new AllPaymentsViewState.ShowProgressViewCommand(messageResId, progressIcon, blockTouch, indeterminate);
        viewCommands.beforeApply(showProgressViewCommand);

        if (!hasNotView()) {
            for (AllPaymentsView v : views)
                v.showProgress(messageResId, progressIcon, blockTouch, indeterminate);

            viewCommands.afterApply(showProgressViewCommand);
        }
    }

    /**
     * Queued as a FirstAttachCommand with the onFirstAttach tag; its apply does nothing but call
     * dismissDialog on the view.
     */
    @Override
    public void dismissDialog() {
        AllPaymentsViewState.FirstAttachCommand firstAttachCommand = new AllPaymentsViewState.FirstAttachCommand();
        viewCommands.beforeApply(firstAttachCommand);

        if (!hasNotView()) {
            for (AllPaymentsView v : views) v.dismissDialog();

            viewCommands.afterApply(firstAttachCommand);
        }

    }

    /**
     * All thirteen arguments, including five callbacks and the nullable Integer resource ids, go
     * into one ShowAlertDialogCommand, so a replay repeats the exact call with the same nulls.
     */
    @Override
    public void showInfoDialog(Integer titleResourceId, Integer messageResourceId, int iconResourceId, Integer positiveButtonTextResourceId, Integer negativeButtonTextResourceId, String title, String message, Function0<Unit> onPositiveButtonClick, Function0<Unit> onNegativeButtonClick, Function0<Unit> onNeutralButtonClick, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean cancelable) {
        AllPaymentsViewState.ShowAlertDialogCommand showAlertDialogCommand = new AllPaymentsViewState.ShowAlertDialogCommand(titleResourceId, messageResourceId, iconResourceId, positiveButtonTextResourceId, negativeButtonTextResourceId, title, message, onPositiveButtonClick, onNegativeButtonClick, onNeutralButtonClick, onDismiss, onCancel, cancelable);
        viewCommands.beforeApply(showAlertDialogCommand);

        if (!hasNotView()) {
            for (AllPaymentsView v : views)
                v.showInfoDialog(titleResourceId, messageResourceId, iconResourceId, positiveButtonTextResourceId, negativeButtonTextResourceId, title, message, onPositiveButtonClick, onNegativeButtonClick, onNeutralButtonClick, onDismiss, onCancel, cancelable);

            viewCommands.afterApply(showAlertDialogCommand);
        }
    }

    /**
     * Takes the same four parameters as showScreen but stores them in a NavigateWithFlagsCommand,
     * whose apply calls showBottomSheetWithArgs rather than showScreen.
     */
    @Override
    public void showBottomSheetWithArgs(int destinationId, boolean clearBackStack, boolean singleTop, NavDirections screen) {
        AllPaymentsViewState.NavigateWithFlagsCommand navigateWithFlagsCommand = new AllPaymentsViewState.NavigateWithFlagsCommand(destinationId, clearBackStack, singleTop, screen);
        viewCommands.beforeApply(navigateWithFlagsCommand);

        if (!hasNotView()) {
            for (AllPaymentsView v : views)
                v.showBottomSheetWithArgs(destinationId, clearBackStack, singleTop, screen);

            viewCommands.afterApply(navigateWithFlagsCommand);
        }
    }

    /**
     * Stored in a NavigateSlideTopWithFlagsCommand, which shares the onNavigateSlideTop tag with
     * NavigateSlideTopCommand yet is queued as its own entry.
     */
    @Override
    public void showScreen(int destinationId, boolean clearBackStack, boolean singleTop, NavDirections screen) {
        AllPaymentsViewState.NavigateSlideTopWithFlagsCommand navigateSlideTopWithFlagsCommand = new AllPaymentsViewState.NavigateSlideTopWithFlagsCommand(destinationId, clearBackStack, singleTop, screen);
        viewCommands.beforeApply(navigateSlideTopWithFlagsCommand);

        if (!hasNotView()) {
            for (AllPaymentsView v : views)
                v.showScreen(destinationId, clearBackStack, singleTop, screen);

            viewCommands.afterApply(navigateSlideTopWithFlagsCommand);
        }
    }

    /**
     * Queued as a NavigateSlideCommand; its apply calls showAlert with the same NavDirections.
     */
    @Override
    public void showAlert(NavDirections screen) {
        AllPaymentsViewState.NavigateSlideCommand navigateSlideCommand = new AllPaymentsViewState.NavigateSlideCommand(screen);
        viewCommands.beforeApply(navigateSlideCommand);

        if (!hasNotView()) {
            for (AllPaymentsView v : views) v.showAlert(screen);

            viewCommands.afterApply(navigateSlideCommand);
        }
    }

    /**
     * actionTextRes is a nullable Integer and is kept as given; the command stores it in its
     * actionResId field.
     */
    @Override
    public void showToastMessage(int messageResId, Integer actionTextRes) {
        AllPaymentsViewState.ShowSnackWithIdCommand showSnackWithIdCommand = new AllPaymentsViewState.ShowSnackWithIdCommand(messageResId, actionTextRes);
        viewCommands.beforeApply(showSnackWithIdCommand);

        if (!hasNotView()) {
            for (AllPaymentsView v : views)
                v.showToastMessage(messageResId, actionTextRes);

            viewCommands.afterApply(showSnackWithIdCommand);
        }
    }

    /**
     * Uses the replace-by-class strategy: showLoadingIndicator(true) then
     * showLoadingIndicator(false) while detached leaves only the false command queued, and that
     * one is replayed on each later attach.
     */
    @Override
    public void showLoadingIndicator(boolean available) {
        AllPaymentsViewState.UiAvailabilityCommand uiAvailabilityCommand = new AllPaymentsViewState.UiAvailabilityCommand(available);
        viewCommands.beforeApply(uiAvailabilityCommand);

        if (!hasNotView()) {
            for (AllPaymentsView v : views)
                v.showLoadingIndicator(available);

            viewCommands.afterApply(uiAvailabilityCommand);
        }
    }

    /**
     * Queued as a one-shot HideProgressViewCommand whose apply calls hideLoading on the view.
     */
    @Override
    public void hideLoading() {
        AllPaymentsViewState.HideProgressViewCommand hideProgressViewCommand = new AllPaymentsViewState.HideProgressViewCommand();
        viewCommands.beforeApply(hideProgressViewCommand);

        if (!hasNotView()) {
            for (AllPaymentsView v : views) v.hideLoading();

            viewCommands.afterApply(hideProgressViewCommand);
        }
    }

    /**
     * Stored in a ShowSnackMessageCommand, where the colorScheme argument lands in the field named
     * theme.
     */
    @Override
    public void showSnack(String message, ThemeMode colorScheme) {
        AllPaymentsViewState.ShowSnackMessageCommand showSnackMessageCommand = new AllPaymentsViewState.ShowSnackMessageCommand(message, colorScheme);
        viewCommands.beforeApply(showSnackMessageCommand);

        if (!hasNotView()) {
            for (AllPaymentsView v : views) v.showSnack(message, colorScheme);

            viewCommands.afterApply(showSnackMessageCommand);
        }
    }

    /**
     * Queued as an InternetConnectionErrorCommand whose apply calls closeScreen; it runs once, on
     * the current views or on the first view attached later.
     */
    @Override
    public void closeScreen() {
        AllPaymentsViewState.InternetConnectionErrorCommand internetConnectionErrorCommand = new AllPaymentsViewState.InternetConnectionErrorCommand();
        viewCommands.beforeApply(internetConnectionErrorCommand);

        if (!hasNotView()) {
            for (AllPaymentsView v : views) v.closeScreen();

            viewCommands.afterApply(internetConnectionErrorCommand);
        }
    }

    /**
     * Same replace-by-class rule as showLoadingIndicator: setContentVisible(true) then
     * setContentVisible(false) before any attach leaves one command with false, and every
     * reattaching view gets setContentVisible(false).
     */
    @Override
    public void setContentVisible(boolean visible) {
        AllPaymentsViewState.SetVisibilityCommand setVisibilityCommand = new AllPaymentsViewState.SetVisibilityCommand(visible);
        viewCommands.beforeApply(setVisibilityCommand);

        if (!hasNotView()) {
            for (AllPaymentsView v : views) v.setContentVisible(visible);

            viewCommands.afterApply(setVisibilityCommand);
        }
    }

    /**
     * Each command is a non-static inner class, so every instance also holds a reference to this
     * view state as long as it sits in the queue.
     */
    public class NavControllerUpCommand extends ViewCommand<AllPaymentsView> {
        public NavControllerUpCommand() {
            // The tag string is a label given to the ViewCommand base class; the strategy class
            // passed beside it controls how the queue adds and removes this command.
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AllPaymentsView view) {
            view.hideProgress();
        }
    }

    /**
     * Replays showThemedDialog with the message resource, theme and callback captured at call
     * time.
     */
    public class ShowSnackWithThemeCommand extends ViewCommand<AllPaymentsView> {
        public final int messageRes;
        public final ThemeMode mode;
        public final Function0<Unit> onAction;

        public ShowSnackWithThemeCommand(int messageRes, ThemeMode mode, Function0<Unit> onAction) {
            // Four command classes use the showSnack tag; they are still handled independently,
            // since the one-shot strategy removes only the exact command that was applied.
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.mode = mode;
            this.onAction = onAction;
        }

        @Override
        public void apply(AllPaymentsView view) {
            view.showThemedDialog(this.messageRes, this.mode, this.onAction);
        }
    }

    /**
     * Holds the arguments of a showToggle call and replays them onto the view.
     */
    public class PopBackStackCommand extends ViewCommand<AllPaymentsView> {
        public final int destinationId;
        public final boolean inclusive;
        /**
         * Receives the callback that showToggle takes as popUpToInclusive; only the field name
         * differs.
         */
        public final Function1<? super Boolean, Unit> onResult;

        public PopBackStackCommand(int destinationId, boolean inclusive, Function1<? super Boolean, Unit> onResult) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.inclusive = inclusive;
            this.onResult = onResult;
        }

        @Override
        public void apply(AllPaymentsView view) {
            view.showToggle(this.destinationId, this.inclusive, this.onResult);
        }
    }

    /**
     * Replays showBottomSheet with the stored NavDirections.
     */
    public class NavigateSlideTopCommand extends ViewCommand<AllPaymentsView> {
        public final NavDirections screen;

        public NavigateSlideTopCommand(NavDirections screen) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.screen = screen;
        }

        @Override
        public void apply(AllPaymentsView view) {
            view.showBottomSheet(this.screen);
        }
    }

    /**
     * Replays navigateTo with the stored NavType.
     */
    public class NavTypeCommand extends ViewCommand<AllPaymentsView> {
        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(AllPaymentsView view) {
            view.navigateTo(this.navType);
        }
    }


    /**
     * Replays showDialog with the stored NavDirections.
     */
    public class NavigateCommand extends ViewCommand<AllPaymentsView> {
        public final NavDirections screen;

        public NavigateCommand(NavDirections screen) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.screen = screen;
        }

        @Override
        public void apply(AllPaymentsView view) {
            view.showDialog(this.screen);
        }
    }

    /**
     * Carries all eight showSnackBar arguments, including nullable Integer resource ids and a
     * nullable message, unchanged.
     */
    public class ShowSnackWithViewCommand extends ViewCommand<AllPaymentsView> {
        public final Integer messageResId;
        public final String message;
        public final Integer actionResId;
        /**
         * Inside apply the parameter named view shadows this field, so the stored Android View
         * must be read as this.view; the bare name there means the target AllPaymentsView.
         */
        public final View view;
        public final int duration;
        public final int length;
        public final boolean isError;
        public final Function0<Unit> onAction;

        public ShowSnackWithViewCommand(Integer messageResId, String message, Integer actionResId, View view, int duration, int length, boolean isError, Function0<Unit> onAction) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.message = message;
            this.actionResId = actionResId;
            this.view = view;
            this.duration = duration;
            this.length = length;
            this.isError = isError;
            this.onAction = onAction;
        }

        @Override
        public void apply(AllPaymentsView view) {
            view.showSnackBar(this.messageResId, this.message, this.actionResId, this.view, this.duration, this.length, this.isError, this.onAction);
        }
    }

    /**
     * Stores the single flag for showLoadingIndicator; of all these commands, only this class and
     * SetVisibilityCommand outlive their first delivery.
     */
    public class UiAvailabilityCommand extends ViewCommand<AllPaymentsView> {
        public final boolean available;

        public UiAvailabilityCommand(boolean available) {
            // AddToEndSingleStrategy removes queued commands of the same class before adding this
            // one, so the queue holds at most one; because afterApply leaves it in place, it is
            // replayed on every attach.
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(AllPaymentsView view) {
            view.showLoadingIndicator(this.available);
        }
    }

    /**
     * Replays showProgress with the stored message resource, icon, touch-blocking and
     * indeterminate flags.
     */
    public class ShowProgressViewCommand extends ViewCommand<AllPaymentsView> {
        public final int messageResId;
        public final int progressIcon;
        public final boolean blockTouch;
        public final boolean indeterminate;

        public ShowProgressViewCommand(int messageResId, int progressIcon, boolean blockTouch, boolean indeterminate) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.progressIcon = progressIcon;
            this.blockTouch = blockTouch;
            this.indeterminate = indeterminate;
        }

        @Override
        public void apply(AllPaymentsView view) {
            view.showProgress(this.messageResId, this.progressIcon, this.blockTouch, this.indeterminate);
        }
    }

    /**
     * Replays showScreen with the stored destination, back-stack flags and NavDirections.
     */
    public class NavigateSlideTopWithFlagsCommand extends ViewCommand<AllPaymentsView> {
        public final int destinationId;
        public final boolean clearBackStack;
        public final boolean singleTop;
        public final NavDirections screen;

        public NavigateSlideTopWithFlagsCommand(int destinationId, boolean clearBackStack, boolean singleTop, NavDirections screen) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.clearBackStack = clearBackStack;
            this.singleTop = singleTop;
            this.screen = screen;
        }

        @Override
        public void apply(AllPaymentsView view) {
            view.showScreen(this.destinationId, this.clearBackStack, this.singleTop, this.screen);
        }
    }

    /**
     * Field order matches the parameter order of showInfoDialog, and apply passes them back in
     * that same order.
     */
    public class ShowAlertDialogCommand extends ViewCommand<AllPaymentsView> {
        public final Integer titleResourceId;
        public final Integer messageResourceId;
        public final int iconResourceId;
        public final Integer positiveButtonTextResourceId;
        public final Integer negativeButtonTextResourceId;
        public final String title;
        public final String message;
        public final Function0<Unit> onPositiveButtonClick;
        public final Function0<Unit> onNegativeButtonClick;
        public final Function0<Unit> onNeutralButtonClick;
        public final Function0<Unit> onDismiss;
        public final Function0<Unit> onCancel;
        public final boolean cancelable;

        public ShowAlertDialogCommand(Integer titleResourceId, Integer messageResourceId, int iconResourceId, Integer positiveButtonTextResourceId, Integer negativeButtonTextResourceId, String title, String message, Function0<Unit> onPositiveButtonClick, Function0<Unit> onNegativeButtonClick, Function0<Unit> onNeutralButtonClick, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleResourceId = titleResourceId;
            this.messageResourceId = messageResourceId;
            this.iconResourceId = iconResourceId;
            this.positiveButtonTextResourceId = positiveButtonTextResourceId;
            this.negativeButtonTextResourceId = negativeButtonTextResourceId;
            this.title = title;
            this.message = message;
            this.onPositiveButtonClick = onPositiveButtonClick;
            this.onNegativeButtonClick = onNegativeButtonClick;
            this.onNeutralButtonClick = onNeutralButtonClick;
            this.onDismiss = onDismiss;
            this.onCancel = onCancel;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(AllPaymentsView view) {
            view.showInfoDialog(this.titleResourceId, this.messageResourceId, this.iconResourceId, this.positiveButtonTextResourceId, this.negativeButtonTextResourceId, this.title, this.message, this.onPositiveButtonClick, this.onNegativeButtonClick, this.onNeutralButtonClick, this.onDismiss, this.onCancel, this.cancelable);
        }
    }

    /**
     * Replays showAlert with the stored NavDirections.
     */
    public class NavigateSlideCommand extends ViewCommand<AllPaymentsView> {
        public final NavDirections screen;

        public NavigateSlideCommand(NavDirections screen) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.screen = screen;
        }

        @Override
        public void apply(AllPaymentsView view) {
            view.showAlert(this.screen);
        }
    }

    /**
     * Takes no arguments; its apply calls hideLoading.
     */
    public class HideProgressViewCommand extends ViewCommand<AllPaymentsView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AllPaymentsView view) {
            view.hideLoading();
        }
    }

    /**
     * Holds the message resource as an int and the action resource as a nullable Integer, matching
     * showToastMessage.
     */
    public class ShowSnackWithIdCommand extends ViewCommand<AllPaymentsView> {
        public final int messageResId;
        public final Integer actionResId;

        public ShowSnackWithIdCommand(int messageResId, Integer actionResId) {
            // One-shot: if no view is attached, the first view to attach shows the toast once, and
            // any later attach does not.
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.actionResId = actionResId;
        }

        @Override
        public void apply(AllPaymentsView view) {
            view.showToastMessage(this.messageResId, this.actionResId);
        }
    }

    /**
     * Replays showSnack with the stored message and theme.
     */
    public class ShowSnackMessageCommand extends ViewCommand<AllPaymentsView> {
        public final String message;
        public final ThemeMode theme;

        public ShowSnackMessageCommand(String message, ThemeMode theme) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.theme = theme;
        }

        @Override
        public void apply(AllPaymentsView view) {
            view.showSnack(this.message, this.theme);
        }
    }

    /**
     * Takes no arguments; its apply calls closeScreen.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<AllPaymentsView> {
        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AllPaymentsView view) {
            view.closeScreen();
        }
    }

    /**
     * Keeps the last content visibility value so that a recreated view is restored to it.
     */
    public class SetVisibilityCommand extends ViewCommand<AllPaymentsView> {
        public final boolean visible;

        public SetVisibilityCommand(boolean visible) {
            // As with UiAvailabilityCommand, the replace-by-class strategy keeps only the newest
            // visibility command and leaves it queued after delivery.
            super("on1cVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(AllPaymentsView view) {
            view.setContentVisible(this.visible);
        }
    }

    /**
     * Takes no arguments; its apply calls dismissDialog.
     */
    public class FirstAttachCommand extends ViewCommand<AllPaymentsView> {
        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AllPaymentsView view) {
            view.dismissDialog();
        }
    }

    /**
     * Replays showBottomSheetWithArgs with the stored destination id, both flags and the
     * NavDirections.
     */
    public class NavigateWithFlagsCommand extends ViewCommand<AllPaymentsView> {
        public final int destinationId;
        public final boolean clearBackStack;
        public final boolean singleTop;
        public final NavDirections screen;

        public NavigateWithFlagsCommand(int destinationId, boolean clearBackStack, boolean singleTop, NavDirections screen) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.clearBackStack = clearBackStack;
            this.singleTop = singleTop;
            this.screen = screen;
        }

        @Override
        public void apply(AllPaymentsView view) {
            view.showBottomSheetWithArgs(this.destinationId, this.clearBackStack, this.singleTop, this.screen);
        }
    }
}
