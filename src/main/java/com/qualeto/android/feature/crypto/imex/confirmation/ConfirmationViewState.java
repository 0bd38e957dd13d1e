/*
 * Moxy view-state proxy for ImexConfirmationView. Each interface method wraps its arguments in a
 * ViewCommand, hands it to the command queue, and forwards the call to every attached view. The
 * queue keeps commands by their strategy, so calls made while no view is attached reach a view
 * once one attaches. The five commands built with AddToEndSingleStrategy (ShowProgressCommand,
 * ShowErrorCommand, SetDataCommand, ShowCompleteStateCommand, OnUiAvailabilityCommand) stay queued
 * as state, with the newest of each kind replacing the older one. All the others use
 * OneExecutionStateStrategy and leave the queue after running once.
 */
package com.qualeto.android.feature.crypto.imex.confirmation;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.navigation.NavDirections;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import kotlin.Unit;

/**
 * views is the set of attached views and viewCommands the queue, both inherited from MvpViewState;
 * hasNotView() is true when that set is empty.
 */
public class ConfirmationViewState extends MvpViewState<ImexConfirmationView> implements ImexConfirmationView {

    /**
     * State command whose apply calls setSubmitEnabled with the stored flag. Only the last value
     * survives in the queue: setSubmitEnabled(true) then setSubmitEnabled(false) with no view
     * attached leaves one command carrying false for the next view.
     */
    public class ShowProgressCommand extends ViewCommand<ImexConfirmationView> {
        public final boolean visible;

        public ShowProgressCommand(boolean visible) {
            super("showProgress", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ImexConfirmationView imexConfirmationView) {
            imexConfirmationView.setSubmitEnabled(this.visible);
        }
    }

    /**
     * State command whose apply calls setProgressVisible; as with the submit flag, only the latest
     * value is kept for replay.
     */
    public class ShowErrorCommand extends ViewCommand<ImexConfirmationView> {
        public final boolean visible;

        public ShowErrorCommand(boolean visible) {
            super("showError", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ImexConfirmationView imexConfirmationView) {
            imexConfirmationView.setProgressVisible(this.visible);
        }
    }

    /**
     * One-shot command whose apply calls showError with the stored text; a call made while
     * detached shows the text once on the next attach and is then removed.
     */
    public class OnCopyCommand extends ViewCommand<ImexConfirmationView> {
        public final String text;

        public OnCopyCommand(String text) {
            super("onCopy", OneExecutionStateStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(ImexConfirmationView imexConfirmationView) {
            imexConfirmationView.showError(this.text);
        }
    }

    /**
     * Carries all eight snackbar arguments unchanged, so a queued command holds the anchor view
     * and the action callback until it runs.
     */
    public class ShowSnackViewCommand extends ViewCommand<ImexConfirmationView> {
        public final boolean animate;

        public final android.view.View anchorView;

        public final Function0<Unit> action;

        public final Integer actionRes;
        public final int duration;

        public final Integer iconRes;
        public final int gravity;

        public final String message;

        public ShowSnackViewCommand(Integer iconRes, String message, Integer actionRes, android.view.View anchorView, int duration, int gravity, boolean animate, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.iconRes = iconRes;
            this.message = message;
            this.actionRes = actionRes;
            this.anchorView = anchorView;
            this.duration = duration;
            this.gravity = gravity;
            this.animate = animate;
            this.action = action;
        }

        @Override
        public void apply(ImexConfirmationView imexConfirmationView) {
            imexConfirmationView.showSnackBar(this.iconRes, this.message, this.actionRes, this.anchorView, this.duration, this.gravity, this.animate, this.action);
        }
    }

    /**
     * apply calls showToastMessage; fstTxt is a plain int, while secondTxt is an Integer and so
     * may be null.
     */
    public class ShowSnackMessageCommand extends ViewCommand<ImexConfirmationView> {

        public final Integer secondTxt;
        public final int fstTxt;

        public ShowSnackMessageCommand(int fstTxt, Integer secondTxt) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.fstTxt = fstTxt;
            this.secondTxt = secondTxt;
        }

        @Override
        public void apply(ImexConfirmationView imexConfirmationView) {
            imexConfirmationView.showToastMessage(this.fstTxt, this.secondTxt);
        }
    }

    /**
     * apply calls showProgress with the title and message resources and both flags; one-shot
     * commands queued while detached replay in the order they were called.
     */
    public class ShowProgressViewCommand extends ViewCommand<ImexConfirmationView> {
        public final int messageRes;
        public final boolean isCancelable;
        public final boolean isVisible;
        public final int titleRes;

        public ShowProgressViewCommand(int titleRes, int messageRes, boolean isVisible, boolean isCancelable) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.isVisible = isVisible;
            this.isCancelable = isCancelable;
        }

        @Override
        public void apply(ImexConfirmationView imexConfirmationView) {
            imexConfirmationView.showProgress(this.titleRes, this.messageRes, this.isVisible, this.isCancelable);
        }
    }

    /**
     * apply calls showSnack with the message and theme mode.
     */
    public class ShowSnackThemeCommand extends ViewCommand<ImexConfirmationView> {

        public final String message;
        public final ThemeMode themeMode;

        public ShowSnackThemeCommand(String message, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(ImexConfirmationView imexConfirmationView) {
            imexConfirmationView.showSnack(this.message, this.themeMode);
        }
    }

    /**
     * No-argument one-shot command whose apply calls hideLoading.
     */
    public class HideProgressViewCommand extends ViewCommand<ImexConfirmationView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ImexConfirmationView imexConfirmationView) {
            imexConfirmationView.hideLoading();
        }
    }

    /**
     * No-argument one-shot command whose apply calls dismissDialog.
     */
    public class OnFirstAttachCommand extends ViewCommand<ImexConfirmationView> {
        public OnFirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ImexConfirmationView imexConfirmationView) {
            imexConfirmationView.dismissDialog();
        }
    }

    /**
     * State command whose apply calls showInstruction; the two texts and the title resource are
     * kept so a view attaching later gets the newest set.
     */
    public class SetDataCommand extends ViewCommand<ImexConfirmationView> {
        public final String firstText;
        public final String secondText;
        public final int titleRes;

        public SetDataCommand(String firstText, String secondText, int titleRes) {
            super("setData", AddToEndSingleStrategy.class);
            this.firstText = firstText;
            this.secondText = secondText;
            this.titleRes = titleRes;
        }

        @Override
        public void apply(ImexConfirmationView imexConfirmationView) {
            imexConfirmationView.showInstruction(this.firstText, this.secondText, this.titleRes);
        }
    }

    /**
     * No-argument one-shot command whose apply calls closeScreen.
     */
    public class OnInternetConnectionErrorCommand extends ViewCommand<ImexConfirmationView> {
        public OnInternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ImexConfirmationView imexConfirmationView) {
            imexConfirmationView.closeScreen();
        }
    }

    /**
     * No-argument one-shot command whose apply calls hideProgress.
     */
    public class OnNavControllerUpCommand extends ViewCommand<ImexConfirmationView> {
        public OnNavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ImexConfirmationView imexConfirmationView) {
            imexConfirmationView.hideProgress();
        }
    }

    /**
     * State command with no arguments whose apply calls showFooter; once queued it is replayed to
     * each view that attaches, not only the first.
     */
    public class ShowCompleteStateCommand extends ViewCommand<ImexConfirmationView> {
        public ShowCompleteStateCommand() {
            super("showCompleteState", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ImexConfirmationView imexConfirmationView) {
            imexConfirmationView.showFooter();
        }
    }

    /**
     * State command whose apply calls showLoadingIndicator with the stored flag, the latest value
     * replacing any earlier one.
     */
    public class OnUiAvailabilityCommand extends ViewCommand<ImexConfirmationView> {
        public final boolean available;

        public OnUiAvailabilityCommand(boolean available) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(ImexConfirmationView imexConfirmationView) {
            imexConfirmationView.showLoadingIndicator(this.available);
        }
    }

    /**
     * One-shot command whose apply calls showBottomSheet with the stored direction.
     */
    public class OnNavigateSlideTopCommand extends ViewCommand<ImexConfirmationView> {
        public final NavDirections direction;

        public OnNavigateSlideTopCommand(NavDirections direction) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.direction = direction;
        }

        @Override
        public void apply(ImexConfirmationView imexConfirmationView) {
            imexConfirmationView.showBottomSheet(this.direction);
        }
    }

    /**
     * One-shot command whose apply calls showDialog with the stored direction.
     */
    public class OnNavigateCommand extends ViewCommand<ImexConfirmationView> {

        public final NavDirections direction;

        public OnNavigateCommand(NavDirections direction) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.direction = direction;
        }

        @Override
        public void apply(ImexConfirmationView imexConfirmationView) {
            imexConfirmationView.showDialog(this.direction);
        }
    }

    /**
     * Holds the thirteen showInfoDialog arguments. titleRes, messageRes, positiveText and
     * negativeText are Integers and may be null, and the five callbacks are kept until the command
     * runs.
     */
    public class ShowAlertDialogCommand extends ViewCommand<ImexConfirmationView> {
        public final boolean isCancelable;

        public final Function0<Unit> onCancel;

        public final Function0<Unit> onDismiss;

        public final Function0<Unit> onNegative;

        public final Function0<Unit> onNeutral;

        public final Function0<Unit> onPositive;

        public final String titleText;

        public final String text;

        public final Integer titleRes;

        public final Integer messageRes;

        public final Integer positiveText;

        public final Integer negativeText;
        public final int icon;

        public ShowAlertDialogCommand(Integer titleRes, Integer messageRes, int icon, Integer positiveText, Integer negativeText, String titleText, String text, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onCancel, Function0<Unit> onDismiss, boolean isCancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.icon = icon;
            this.positiveText = positiveText;
            this.negativeText = negativeText;
            this.titleText = titleText;
            this.text = text;
            this.onPositive = onPositive;
            this.onNegative = onNegative;
            this.onNeutral = onNeutral;
            this.onCancel = onCancel;
            this.onDismiss = onDismiss;
            this.isCancelable = isCancelable;
        }

        @Override
        public void apply(ImexConfirmationView imexConfirmationView) {
            imexConfirmationView.showInfoDialog(this.titleRes, this.messageRes, this.icon, this.positiveText, this.negativeText, this.titleText, this.text, this.onPositive, this.onNegative, this.onNeutral, this.onCancel, this.onDismiss, this.isCancelable);
        }
    }

    /**
     * One-shot command whose apply calls showAlert with the stored direction.
     */
    public class OnNavigateSlideCommand extends ViewCommand<ImexConfirmationView> {
        public final NavDirections direction;

        public OnNavigateSlideCommand(NavDirections direction) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.direction = direction;
        }

        @Override
        public void apply(ImexConfirmationView imexConfirmationView) {
            imexConfirmationView.showAlert(this.direction);
        }
    }

    /**
     * apply calls showThemedDialog with the message resource, theme mode and action callback.
     */
    public class OnSnackThemeCallbackCommand extends ViewCommand<ImexConfirmationView> {

        public final Function0<Unit> action;
        public final int messageRes;

        public final ThemeMode themeMode;

        public OnSnackThemeCallbackCommand(int messageRes, ThemeMode themeMode, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.themeMode = themeMode;
            this.action = action;
        }

        @Override
        public void apply(ImexConfirmationView imexConfirmationView) {
            imexConfirmationView.showThemedDialog(this.messageRes, this.themeMode, this.action);
        }
    }

    /**
     * One-shot command whose apply calls navigateTo with the stored NavType.
     */
    public class OnNavTypeCommand extends ViewCommand<ImexConfirmationView> {
        public final NavType type;

        public OnNavTypeCommand(NavType type) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.type = type;
        }

        @Override
        public void apply(ImexConfirmationView imexConfirmationView) {
            imexConfirmationView.navigateTo(this.type);
        }
    }

    /**
     * apply calls showToggle with the int, the flag and the callback that takes a Boolean, all
     * passed through as given.
     */
    public class OnPopBackStackCommand extends ViewCommand<ImexConfirmationView> {

        public final Function1<? super Boolean, Unit> callback;
        public final int isForward;
        public final boolean toLastButton;

        public OnPopBackStackCommand(int isForward, boolean toLastButton, Function1<? super Boolean, Unit> callback) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.isForward = isForward;
            this.toLastButton = toLastButton;
            this.callback = callback;
        }

        @Override
        public void apply(ImexConfirmationView imexConfirmationView) {
            imexConfirmationView.showToggle(this.isForward, this.toLastButton, this.callback);
        }
    }

    /**
     * apply calls showScreen with the destination int, the two flags and the direction.
     */
    public class OnNavigateSlideTopWithOptionsCommand extends ViewCommand<ImexConfirmationView> {
        public final NavDirections direction;
        public final boolean isAnimated;
        public final boolean replace;

        public final int to;

        public OnNavigateSlideTopWithOptionsCommand(int to, boolean replace, boolean isAnimated, NavDirections direction) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.to = to;
            this.replace = replace;
            this.isAnimated = isAnimated;
            this.direction = direction;
        }

        @Override
        public void apply(ImexConfirmationView imexConfirmationView) {
            imexConfirmationView.showScreen(this.to, this.replace, this.isAnimated, this.direction);
        }
    }

    /**
     * apply calls showBottomSheetWithArgs with the destination int, the two flags and the
     * direction.
     */
    public class OnNavigateWithOptionsCommand extends ViewCommand<ImexConfirmationView> {
        public final NavDirections direction;
        public final boolean isAnimated;
        public final boolean replace;

        public final int to;

        public OnNavigateWithOptionsCommand(int to, boolean replace, boolean isAnimated, NavDirections direction) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.to = to;
            this.replace = replace;
            this.isAnimated = isAnimated;
            this.direction = direction;
        }

        @Override
        public void apply(ImexConfirmationView imexConfirmationView) {
            imexConfirmationView.showBottomSheetWithArgs(this.to, this.replace, this.isAnimated, this.direction);
        }
    }

    @Override
    public void closeScreen() {
        OnInternetConnectionErrorCommand onInternetConnectionErrorCommand = new OnInternetConnectionErrorCommand();
        // beforeApply runs first so the command is queued even when no view is attached;
        // afterApply is skipped in that case, which keeps the one-shot command waiting for the
        // next view.
        this.viewCommands.beforeApply(onInternetConnectionErrorCommand);
        if (!hasNotView()) {
            // Each attached view gets the call directly rather than through the command's apply.
            for (ImexConfirmationView view : this.views) {
                view.closeScreen();
            }
            // Only after every view has run the call does afterApply let the strategy drop this
            // one-shot command.
            this.viewCommands.afterApply(onInternetConnectionErrorCommand);
        }
    }

    @Override
    public void dismissDialog() {
        // The queued OnFirstAttachCommand also calls dismissDialog, so a dismissal requested
        // before attach reaches the next view to attach.
        OnFirstAttachCommand onFirstAttachCommand = new OnFirstAttachCommand();
        this.viewCommands.beforeApply(onFirstAttachCommand);
        if (!hasNotView()) {
            for (ImexConfirmationView view : this.views) {
                view.dismissDialog();
            }
            this.viewCommands.afterApply(onFirstAttachCommand);
        }
    }

    @Override
    public void hideLoading() {
        // A hideLoading call made while detached is queued as HideProgressViewCommand and runs
        // once on attach.
        HideProgressViewCommand hideProgressViewCommand = new HideProgressViewCommand();
        this.viewCommands.beforeApply(hideProgressViewCommand);
        if (!hasNotView()) {
            for (ImexConfirmationView view : this.views) {
                view.hideLoading();
            }
            this.viewCommands.afterApply(hideProgressViewCommand);
        }
    }

    @Override
    public void hideProgress() {
        // hideProgress is carried by OnNavControllerUpCommand, whose apply makes the same call on
        // a later view.
        OnNavControllerUpCommand onNavControllerUpCommand = new OnNavControllerUpCommand();
        this.viewCommands.beforeApply(onNavControllerUpCommand);
        if (!hasNotView()) {
            for (ImexConfirmationView view : this.views) {
                view.hideProgress();
            }
            this.viewCommands.afterApply(onNavControllerUpCommand);
        }
    }

    @Override
    public void navigateTo(NavType type) {
        // The NavType is stored in the command so a navigation asked for while detached happens
        // once when a view attaches.
        OnNavTypeCommand onNavTypeCommand = new OnNavTypeCommand(type);
        this.viewCommands.beforeApply(onNavTypeCommand);
        if (!hasNotView()) {
            for (ImexConfirmationView view : this.views) {
                view.navigateTo(type);
            }
            this.viewCommands.afterApply(onNavTypeCommand);
        }
    }

    @Override
    public void setProgressVisible(boolean visible) {
        // State call: afterApply leaves the ShowErrorCommand queued, so the flag is restored
        // whenever a view attaches again; after setProgressVisible(false), a recreated view
        // receives false.
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(visible);
        this.viewCommands.beforeApply(showErrorCommand);
        if (!hasNotView()) {
            for (ImexConfirmationView view : this.views) {
                view.setProgressVisible(visible);
            }
            this.viewCommands.afterApply(showErrorCommand);
        }
    }

    @Override
    public void setSubmitEnabled(boolean visible) {
        // The ShowProgressCommand stays in the queue after afterApply, so a recreated view gets
        // the last submit-enabled value without the presenter calling again.
        ShowProgressCommand showProgressCommand = new ShowProgressCommand(visible);
        this.viewCommands.beforeApply(showProgressCommand);
        if (!hasNotView()) {
            for (ImexConfirmationView view : this.views) {
                view.setSubmitEnabled(visible);
            }
            this.viewCommands.afterApply(showProgressCommand);
        }
    }

    @Override
    public void showAlert(NavDirections direction) {
        // OnNavigateSlideCommand carries the direction for showAlert; it is removed after its
        // single run.
        OnNavigateSlideCommand onNavigateSlideCommand = new OnNavigateSlideCommand(direction);
        this.viewCommands.beforeApply(onNavigateSlideCommand);
        if (!hasNotView()) {
            for (ImexConfirmationView view : this.views) {
                view.showAlert(direction);
            }
            this.viewCommands.afterApply(onNavigateSlideCommand);
        }
    }

    @Override
    public void showBottomSheet(NavDirections direction) {
        // Wrapped in OnNavigateSlideTopCommand; if no view is attached, the bottom sheet is shown
        // when one attaches rather than lost.
        OnNavigateSlideTopCommand onNavigateSlideTopCommand = new OnNavigateSlideTopCommand(direction);
        this.viewCommands.beforeApply(onNavigateSlideTopCommand);
        if (!hasNotView()) {
            for (ImexConfirmationView view : this.views) {
                view.showBottomSheet(direction);
            }
            this.viewCommands.afterApply(onNavigateSlideTopCommand);
        }
    }

    @Override
    public void showBottomSheetWithArgs(int to, boolean replace, boolean isAnimated, NavDirections direction) {
        // All four arguments are stored in OnNavigateWithOptionsCommand so a later view gets the
        // same destination, replace and animation choices.
        OnNavigateWithOptionsCommand onNavigateWithOptionsCommand = new OnNavigateWithOptionsCommand(to, replace, isAnimated, direction);
        this.viewCommands.beforeApply(onNavigateWithOptionsCommand);
        if (!hasNotView()) {
            for (ImexConfirmationView view : this.views) {
                view.showBottomSheetWithArgs(to, replace, isAnimated, direction);
            }
            this.viewCommands.afterApply(onNavigateWithOptionsCommand);
        }
    }

    @Override
    public void showDialog(NavDirections direction) {
        // OnNavigateCommand carries the direction; a view attaching after the call still gets
        // showDialog once.
        OnNavigateCommand onNavigateCommand = new OnNavigateCommand(direction);
        this.viewCommands.beforeApply(onNavigateCommand);
        if (!hasNotView()) {
            for (ImexConfirmationView view : this.views) {
                view.showDialog(direction);
            }
            this.viewCommands.afterApply(onNavigateCommand);
        }
    }

    @Override
    public void showError(String text) {
        // The text travels in OnCopyCommand; two calls while detached give two queued commands,
        // each shown once on attach.
        OnCopyCommand onCopyCommand = new OnCopyCommand(text);
        this.viewCommands.beforeApply(onCopyCommand);
        if (!hasNotView()) {
            for (ImexConfirmationView view : this.views) {
                view.showError(text);
            }
            this.viewCommands.afterApply(onCopyCommand);
        }
    }

    @Override
    public void showFooter() {
        // ShowCompleteStateCommand has no arguments, so later calls only refresh its place in the
        // queue while the footer state stays replayable.
        ShowCompleteStateCommand showCompleteStateCommand = new ShowCompleteStateCommand();
        this.viewCommands.beforeApply(showCompleteStateCommand);
        if (!hasNotView()) {
            for (ImexConfirmationView view : this.views) {
                view.showFooter();
            }
            this.viewCommands.afterApply(showCompleteStateCommand);
        }
    }

    @Override
    public void showInfoDialog(Integer titleRes, Integer messageRes, int icon, Integer positiveText, Integer negativeText, String titleText, String text, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onCancel, Function0<Unit> onDismiss, boolean isCancelable) {
        // Every dialog argument, callbacks included, goes into ShowAlertDialogCommand so a
        // deferred dialog keeps its handlers.
        ShowAlertDialogCommand showAlertDialogCommand = new ShowAlertDialogCommand(titleRes, messageRes, icon, positiveText, negativeText, titleText, text, onPositive, onNegative, onNeutral, onCancel, onDismiss, isCancelable);
        this.viewCommands.beforeApply(showAlertDialogCommand);
        if (!hasNotView()) {
            for (ImexConfirmationView view : this.views) {
                view.showInfoDialog(titleRes, messageRes, icon, positiveText, negativeText, titleText, text, onPositive, onNegative, onNeutral, onCancel, onDismiss, isCancelable);
            }
            this.viewCommands.afterApply(showAlertDialogCommand);
        }
    }

    @Override
    public void showInstruction(String firstText, String secondText, int titleRes) {
        // State call: the newest SetDataCommand replaces the queued one, so after two calls a view
        // attaching later sees only the second texts and title.
        SetDataCommand setDataCommand = new SetDataCommand(firstText, secondText, titleRes);
        this.viewCommands.beforeApply(setDataCommand);
        if (!hasNotView()) {
            for (ImexConfirmationView view : this.views) {
                view.showInstruction(firstText, secondText, titleRes);
            }
            this.viewCommands.afterApply(setDataCommand);
        }
    }

    @Override
    public void showLoadingIndicator(boolean available) {
        // State call: the availability flag persists in the queue; calling with true then false
        // leaves false for any view that attaches.
        OnUiAvailabilityCommand onUiAvailabilityCommand = new OnUiAvailabilityCommand(available);
        this.viewCommands.beforeApply(onUiAvailabilityCommand);
        if (!hasNotView()) {
            for (ImexConfirmationView view : this.views) {
                view.showLoadingIndicator(available);
            }
            this.viewCommands.afterApply(onUiAvailabilityCommand);
        }
    }

    @Override
    public void showProgress(int titleRes, int messageRes, boolean isVisible, boolean isCancelable) {
        // ShowProgressViewCommand keeps the resources and both flags; it is dropped after one run,
        // so a recreated view does not see it again.
        ShowProgressViewCommand showProgressViewCommand = new ShowProgressViewCommand(titleRes, messageRes, isVisible, isCancelable);
        this.viewCommands.beforeApply(showProgressViewCommand);
        if (!hasNotView()) {
            for (ImexConfirmationView view : this.views) {
                view.showProgress(titleRes, messageRes, isVisible, isCancelable);
            }
            this.viewCommands.afterApply(showProgressViewCommand);
        }
    }

    @Override
    public void showScreen(int to, boolean replace, boolean isAnimated, NavDirections direction) {
        // Stored as OnNavigateSlideTopWithOptionsCommand so a view attaching later still gets
        // showScreen with the same four arguments.
        OnNavigateSlideTopWithOptionsCommand onNavigateSlideTopWithOptionsCommand = new OnNavigateSlideTopWithOptionsCommand(to, replace, isAnimated, direction);
        this.viewCommands.beforeApply(onNavigateSlideTopWithOptionsCommand);
        if (!hasNotView()) {
            for (ImexConfirmationView view : this.views) {
                view.showScreen(to, replace, isAnimated, direction);
            }
            this.viewCommands.afterApply(onNavigateSlideTopWithOptionsCommand);
        }
    }

    @Override
    public void showSnack(String message, ThemeMode themeMode) {
        // The message and theme mode ride in ShowSnackThemeCommand and are shown once, either now
        // or on the next attach.
        ShowSnackThemeCommand showSnackThemeCommand = new ShowSnackThemeCommand(message, themeMode);
        this.viewCommands.beforeApply(showSnackThemeCommand);
        if (!hasNotView()) {
            for (ImexConfirmationView view : this.views) {
                view.showSnack(message, themeMode);
            }
            this.viewCommands.afterApply(showSnackThemeCommand);
        }
    }

    @Override
    public void showSnackBar(Integer iconRes, String message, Integer actionRes, android.view.View anchorView, int duration, int gravity, boolean animate, Function0<Unit> action) {
        // ShowSnackViewCommand holds the anchor view and action until it runs, so a snackbar asked
        // for while detached keeps those references.
        ShowSnackViewCommand showSnackViewCommand = new ShowSnackViewCommand(iconRes, message, actionRes, anchorView, duration, gravity, animate, action);
        this.viewCommands.beforeApply(showSnackViewCommand);
        if (!hasNotView()) {
            for (ImexConfirmationView view : this.views) {
                view.showSnackBar(iconRes, message, actionRes, anchorView, duration, gravity, animate, action);
            }
            this.viewCommands.afterApply(showSnackViewCommand);
        }
    }

    @Override
    public void showThemedDialog(int messageRes, ThemeMode themeMode, Function0<Unit> action) {
        // OnSnackThemeCallbackCommand keeps the action so the themed dialog shown after attach
        // still runs it.
        OnSnackThemeCallbackCommand onSnackThemeCallbackCommand = new OnSnackThemeCallbackCommand(messageRes, themeMode, action);
        this.viewCommands.beforeApply(onSnackThemeCallbackCommand);
        if (!hasNotView()) {
            for (ImexConfirmationView view : this.views) {
                view.showThemedDialog(messageRes, themeMode, action);
            }
            this.viewCommands.afterApply(onSnackThemeCallbackCommand);
        }
    }

    @Override
    public void showToastMessage(int fstTxt, Integer secondTxt) {
        // The null-capable secondTxt is passed on unchanged, both to the views now and to any
        // later view through ShowSnackMessageCommand.
        ShowSnackMessageCommand showSnackMessageCommand = new ShowSnackMessageCommand(fstTxt, secondTxt);
        this.viewCommands.beforeApply(showSnackMessageCommand);
        if (!hasNotView()) {
            for (ImexConfirmationView view : this.views) {
                view.showToastMessage(fstTxt, secondTxt);
            }
            this.viewCommands.afterApply(showSnackMessageCommand);
        }
    }

    @Override
    public void showToggle(int isForward, boolean toLastButton, Function1<? super Boolean, Unit> callback) {
        // OnPopBackStackCommand keeps the callback so a showToggle requested while detached still
        // invokes it after the next attach.
        OnPopBackStackCommand onPopBackStackCommand = new OnPopBackStackCommand(isForward, toLastButton, callback);
        this.viewCommands.beforeApply(onPopBackStackCommand);
        if (!hasNotView()) {
            for (ImexConfirmationView view : this.views) {
                view.showToggle(isForward, toLastButton, callback);
            }
            this.viewCommands.afterApply(onPopBackStackCommand);
        }
    }
}
