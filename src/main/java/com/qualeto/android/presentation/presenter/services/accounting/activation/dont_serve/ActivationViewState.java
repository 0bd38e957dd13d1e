/*
 * Records and forwards each DontServeView call for Moxy, so a presenter can drive its screen
 * whether or not a view is attached. Each interface method stores its arguments in a ViewCommand
 * subclass and lets the queue's strategy register it with beforeApply. If views are attached, it
 * then calls the same method on each one and lets the strategy finish with afterApply. With no
 * view attached it returns after beforeApply, leaving the command in the queue for Moxy to replay
 * through the command's apply. Every command uses OneExecutionStateStrategy except
 * UiAvailabilityCommand, which uses AddToEndSingleStrategy.
 */
package com.qualeto.android.presentation.presenter.services.accounting.activation.dont_serve;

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
 * The views set and the viewCommands queue are inherited from MvpViewState. Because views can hold
 * several attached DontServeView instances, each method below loops over all of them rather than
 * calling a single target.
 */
public class ActivationViewState extends MvpViewState<DontServeView> implements DontServeView {

    @Override
    public void closeScreen() {
        // closeScreen travels as InternetConnectionErrorCommand with tag
        // onInternetConnectionError. The command class, not the method name, decides how the call
        // is queued and which method apply later invokes.
        InternetConnectionErrorCommand internetConnectionErrorCommand = new InternetConnectionErrorCommand();
        // beforeApply has to run before the attach check. With OneExecutionStateStrategy it
        // appends the command to the queue, and that is what keeps the call alive for a view that
        // attaches later.
        viewCommands.beforeApply(internetConnectionErrorCommand);
        // Returning here skips afterApply, so the command stays queued. For example, closeScreen
        // called while no view is attached reaches the next view that attaches, exactly once.
        if(hasNotView()) return;

        for(DontServeView view : views) view.closeScreen();
        // With OneExecutionStateStrategy, afterApply removes this command instance from the queue,
        // so a view attached afterwards is not told to close a second time.
        viewCommands.afterApply(internetConnectionErrorCommand);
    }

    @Override
    public void showToastMessage(int titleId, Integer descriptionId) {
        // descriptionId is a boxed Integer and is stored and passed on as given. Two calls made
        // while detached are both queued and delivered in call order when a view attaches.
        ShowSnackCodeCommand showSnackCodeCommand = new ShowSnackCodeCommand(titleId, descriptionId);
        viewCommands.beforeApply(showSnackCodeCommand);
        if(hasNotView()) return;

        for(DontServeView view : views) view.showToastMessage(titleId, descriptionId);
        viewCommands.afterApply(showSnackCodeCommand);
    }

    @Override
    public void showLoadingIndicator(boolean value) {
        // AddToEndSingleStrategy makes beforeApply drop any earlier queued UiAvailabilityCommand
        // before appending this one. Example: showLoadingIndicator(true) then
        // showLoadingIndicator(false) while detached leave only the false command, so the
        // attaching view gets false once.
        UiAvailabilityCommand uiAvailabilityCommand = new UiAvailabilityCommand(value);
        viewCommands.beforeApply(uiAvailabilityCommand);
        if(hasNotView()) return;

        for(DontServeView view : views) view.showLoadingIndicator(value);
        // Under AddToEndSingleStrategy afterApply leaves the command queued. A view that attaches
        // later is therefore restored to the most recent loading flag, unlike the one-execution
        // calls elsewhere in this class.
        viewCommands.afterApply(uiAvailabilityCommand);
    }

    @Override
    public void navigateTo(NavType type) {
        // The NavType is passed through unchanged. A navigation requested while detached is
        // performed once, on the next view to attach, and then dropped.
        NavTypeCommand navTypeCommand = new NavTypeCommand(type);
        viewCommands.beforeApply(navTypeCommand);
        if(hasNotView()) return;

        for(DontServeView view : views) view.navigateTo(type);
        viewCommands.afterApply(navTypeCommand);
    }

    @Override
    public void showProgress(int titleCode, int progress, boolean lockScreen, boolean loading) {
        // titleCode is stored in the command's titleId field, and apply passes the four values
        // back to showProgress in the same order.
        ShowProgressViewCommand showProgressViewCommand = new ShowProgressViewCommand(titleCode, progress, lockScreen, loading);
        viewCommands.beforeApply(showProgressViewCommand);
        if(hasNotView()) return;

        for(DontServeView view : views) view.showProgress(titleCode, progress, lockScreen, loading);
        viewCommands.afterApply(showProgressViewCommand);
    }

    @Override
    public void hideLoading() {
        // hideLoading is queued as HideProgressViewCommand, whose apply calls hideLoading.
        // Changing either side means keeping this method and that apply paired.
        HideProgressViewCommand hideProgressViewCommand = new HideProgressViewCommand();
        viewCommands.beforeApply(hideProgressViewCommand);
        if(hasNotView()) return;

        for(DontServeView view : views) view.hideLoading();
        viewCommands.afterApply(hideProgressViewCommand);
    }

    @Override
    public void hideProgress() {
        // hideProgress is carried by NavigateUpCommand, tag onNavControllerUp, whose apply calls
        // hideProgress.
        NavigateUpCommand navigateUpCommand = new NavigateUpCommand();
        viewCommands.beforeApply(navigateUpCommand);
        if(hasNotView()) return;

        for(DontServeView view : views) view.hideProgress();
        viewCommands.afterApply(navigateUpCommand);
    }

    @Override
    public void showSnackBar(Integer titleId, String message, Integer descriptionId, View view, int defaultColorResId, int accentColorResId, boolean useTopLook, Function0<Unit> action) {
        // The command holds the passed android View and the action lambda until it runs. A call
        // made while detached keeps both referenced until a view attaches and the command is
        // removed.
        ShowSnackViewCommand snackViewCommand = new ShowSnackViewCommand(titleId, message, descriptionId, view, defaultColorResId, accentColorResId, useTopLook, action);
        viewCommands.beforeApply(snackViewCommand);
        if(hasNotView()) return;

        // The loop variable is someView because the parameter named view is itself one of the
        // forwarded arguments.
        for(DontServeView someView : views) someView.showSnackBar(titleId, message, descriptionId, view, defaultColorResId, accentColorResId, useTopLook, action);
        viewCommands.afterApply(snackViewCommand);
    }

    @Override
    public void showInfoDialog(Integer titleResId, Integer descriptionResId, int severityImageResId, Integer actionPositiveResId, Integer actionNegativeResId, String title, String description, Function0<Unit> actionPositive, Function0<Unit> actionNegative, Function0<Unit> actionNeutral, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean lockScreen) {
        // All thirteen arguments are stored in ShowAlertDialogCommand, including the boxed Integer
        // resource ids, both strings and the five callbacks. A replay therefore shows the dialog
        // with the same content and handlers.
        ShowAlertDialogCommand alertDialogCommand = new ShowAlertDialogCommand(titleResId, descriptionResId, severityImageResId, actionPositiveResId, actionNegativeResId, title, description, actionPositive, actionNegative, actionNeutral, onDismiss, onCancel, lockScreen);
        viewCommands.beforeApply(alertDialogCommand);
        if(hasNotView()) return;

        for(DontServeView view : views) view.showInfoDialog(titleResId, descriptionResId, severityImageResId, actionPositiveResId, actionNegativeResId, title, description, actionPositive, actionNegative, actionNeutral, onDismiss, onCancel, lockScreen);
        viewCommands.afterApply(alertDialogCommand);
    }

    @Override
    public void dismissDialog() {
        // dismissDialog is queued as OnFirstAttachCommand, tag onFirstAttach, whose apply calls
        // dismissDialog.
        OnFirstAttachCommand onFirstAttachCommand = new OnFirstAttachCommand();
        viewCommands.beforeApply(onFirstAttachCommand);
        if(hasNotView()) return;

        for(DontServeView view : views) view.dismissDialog();
        viewCommands.afterApply(onFirstAttachCommand);
    }

    @Override
    public void showBottomSheetWithArgs(int resId, boolean tag, boolean divider, NavDirections direction) {
        // NavigateWithOptionsCommand shares the tag onNavigate with NavigateCommand.
        // OneExecutionStateStrategy adds and removes each command instance on its own, so the
        // shared tag does not merge or replace queued calls.
        NavigateWithOptionsCommand command = new NavigateWithOptionsCommand(resId, tag, divider, direction);
        viewCommands.beforeApply(command);
        if(hasNotView()) return;

        for (DontServeView view : views) view.showBottomSheetWithArgs(resId, tag, divider, direction);
        viewCommands.afterApply(command);
    }

    @Override
    public void showScreen(int resId, boolean replaceable, boolean cleanUp, NavDirections direction) {
        // replaceable and cleanUp are stored in the command fields named tag and divider. apply
        // passes them back to showScreen in the same two positions, so the values arrive
        // unchanged.
        NavigateSlideTopWithOptionsCommand command = new NavigateSlideTopWithOptionsCommand(resId, replaceable, cleanUp, direction);
        viewCommands.beforeApply(command);
        if(hasNotView()) return;

        for (DontServeView view : views) view.showScreen(resId, replaceable, cleanUp, direction);
        viewCommands.afterApply(command);
    }

    @Override
    public void showAlert(NavDirections directions) {
        // showAlert is queued as NavigateSlideCommand holding only the NavDirections.
        NavigateSlideCommand command = new NavigateSlideCommand(directions);
        viewCommands.beforeApply(command);
        if(hasNotView()) return;

        for (DontServeView view : views) view.showAlert(directions);
        viewCommands.afterApply(command);
    }

    @Override
    public void showToggle(int resId, boolean tag, Function1<? super Boolean, Unit> action) {
        // The Function1 action is stored, not invoked, here. It goes to the view's showToggle
        // either now or on replay.
        PopBackStackCommand command = new PopBackStackCommand(resId, tag, action);
        viewCommands.beforeApply(command);
        if(hasNotView()) return;

        for (DontServeView view : views) view.showToggle(resId, tag, action);
        viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheet(NavDirections direction) {
        // NavigateSlideTopCommand shares the tag onNavigateSlideTop with
        // NavigateSlideTopWithOptionsCommand. As one-execution commands, both are still delivered
        // separately.
        NavigateSlideTopCommand command = new NavigateSlideTopCommand(direction);
        viewCommands.beforeApply(command);
        if(hasNotView()) return;

        for (DontServeView view : views) view.showBottomSheet(direction);
        viewCommands.afterApply(command);
    }

    @Override
    public void showDialog(NavDirections directions) {
        // showDialog is queued as NavigateCommand, whose apply calls showDialog with the same
        // directions.
        NavigateCommand navigateCommand = new NavigateCommand(directions);
        viewCommands.beforeApply(navigateCommand);
        if(hasNotView()) return;

        for (DontServeView view : views) view.showDialog(directions);
        viewCommands.afterApply(navigateCommand);
    }

    @Override
    public void showSnack(String value, ThemeMode mode) {
        // The string and ThemeMode are stored as given in ShowSnackMessageCommand.
        ShowSnackMessageCommand snackMessageCommand = new ShowSnackMessageCommand(value, mode);
        viewCommands.beforeApply(snackMessageCommand);
        if(hasNotView()) return;

        for(DontServeView view : views) view.showSnack(value, mode);
        viewCommands.afterApply(snackMessageCommand);
    }

    @Override
    public void showThemedDialog(int title, ThemeMode themeMode, Function0<Unit> accentAction) {
        // showThemedDialog is carried by ShowThemedSnackCommand, tag showSnack. The accentAction
        // callback is held until the view receives the call.
        ShowThemedSnackCommand themedSnackCommand = new ShowThemedSnackCommand(title, themeMode, accentAction);
        viewCommands.beforeApply(themedSnackCommand);
        if(hasNotView()) return;

        for(DontServeView view : views) view.showThemedDialog(title, themeMode, accentAction);
        viewCommands.afterApply(themedSnackCommand);
    }

    /**
     * Replays closeScreen and has no fields, since closeScreen takes no arguments. Like every
     * command here it is a non-static inner class, so each instance also references its
     * ActivationViewState.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<DontServeView> {
        public InternetConnectionErrorCommand() {
            // The first argument is the command's tag. The second is the strategy class that Moxy
            // uses to place the command in, and remove it from, the queue.
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DontServeView view) {
            view.closeScreen();
        }
    }

    /**
     * Four command classes use the tag showSnack: this one, ShowSnackViewCommand,
     * ShowSnackMessageCommand and ShowThemedSnackCommand. Each still queues and runs independently
     * under its one-execution strategy.
     */
    public class ShowSnackCodeCommand extends ViewCommand<DontServeView> {
        public final int titleId;
        public final Integer descriptionId;

        public ShowSnackCodeCommand(int titleId, Integer descriptionId) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.titleId = titleId;
            this.descriptionId = descriptionId;
        }

        @Override
        public void apply(DontServeView view) {
            view.showToastMessage(titleId, descriptionId);
        }
    }

    /**
     * This is the only command with AddToEndSingleStrategy, and so the only one that stays queued
     * after it has run. value is the loading flag handed to showLoadingIndicator on replay.
     */
    public class UiAvailabilityCommand extends ViewCommand<DontServeView> {
        public final boolean value;

        public UiAvailabilityCommand(boolean value) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(DontServeView view) {
            view.showLoadingIndicator(value);
        }
    }

    /**
     * Holds the NavType for a single replay of navigateTo.
     */
    public class NavTypeCommand extends ViewCommand<DontServeView> {
        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(DontServeView view) {
            view.navigateTo(navType);
        }
    }

    /**
     * titleId carries the titleCode argument of showProgress. The two flags are kept in their call
     * order.
     */
    public class ShowProgressViewCommand extends ViewCommand<DontServeView> {
        public final int titleId;
        public final int progress;
        public final boolean lockScreen;
        public final boolean loading;

        public ShowProgressViewCommand(int titleId, int progress, boolean lockScreen, boolean loading) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.titleId = titleId;
            this.progress = progress;
            this.lockScreen = lockScreen;
            this.loading = loading;
        }

        @Override
        public void apply(DontServeView view) {
            view.showProgress(titleId, progress, lockScreen, loading);
        }
    }

    /**
     * Argument-free command whose apply calls hideLoading.
     */
    public class HideProgressViewCommand extends ViewCommand<DontServeView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DontServeView view) {
            view.hideLoading();
        }
    }

    /**
     * Argument-free command whose apply calls hideProgress, despite the onNavControllerUp tag.
     */
    public class NavigateUpCommand extends ViewCommand<DontServeView> {
        public NavigateUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DontServeView view) {
            view.hideProgress();
        }
    }

    /**
     * The field view is the android View supplied by the caller, not a DontServeView. That is why
     * apply names its parameter someView.
     */
    public class ShowSnackViewCommand extends ViewCommand<DontServeView> {
        public final Integer titleId;
        public final String message;
        public final Integer descriptionId;
        public final View view;
        public final int defaultColorResId;
        public final int accentColorResId;
        public final boolean useTopLook;
        public final Function0<Unit> action;

        public ShowSnackViewCommand(Integer titleId, String message, Integer descriptionId, View view, int defaultColorResId, int accentColorResId, boolean useTopLook, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.titleId = titleId;
            this.message = message;
            this.descriptionId = descriptionId;
            this.view = view;
            this.defaultColorResId = defaultColorResId;
            this.accentColorResId = accentColorResId;
            this.useTopLook = useTopLook;
            this.action = action;
        }

        @Override
        public void apply(DontServeView someView) {
            someView.showSnackBar(titleId, message, descriptionId, view, defaultColorResId, accentColorResId, useTopLook, action);
        }
    }

    /**
     * One field per showInfoDialog parameter, in the same order. apply rebuilds the call exactly.
     */
    public class ShowAlertDialogCommand extends ViewCommand<DontServeView> {
        public final Integer titleResId;
        public final Integer descriptionResId;
        public final int severityImageResId;
        public final Integer actionPositiveResId;
        public final Integer actionNegativeResId;
        public final String title;
        public final String description;
        public final Function0<Unit> actionPositive;
        public final Function0<Unit> actionNegative;
        public final Function0<Unit> actionNeutral;
        public final Function0<Unit> onDismiss;
        public final Function0<Unit> onCancel;
        public final boolean lockScreen;

        public ShowAlertDialogCommand(Integer titleResId, Integer descriptionResId, int severityImageResId, Integer actionPositiveResId, Integer actionNegativeResId, String title, String description, Function0<Unit> actionPositive, Function0<Unit> actionNegative, Function0<Unit> actionNeutral, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean lockScreen) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.descriptionResId = descriptionResId;
            this.severityImageResId = severityImageResId;
            this.actionPositiveResId = actionPositiveResId;
            this.actionNegativeResId = actionNegativeResId;
            this.title = title;
            this.description = description;
            this.actionPositive = actionPositive;
            this.actionNegative = actionNegative;
            this.actionNeutral = actionNeutral;
            this.onDismiss = onDismiss;
            this.onCancel = onCancel;
            this.lockScreen = lockScreen;
        }

        @Override
        public void apply(DontServeView view) {
            view.showInfoDialog(titleResId, descriptionResId, severityImageResId, actionPositiveResId, actionNegativeResId, title, description, actionPositive, actionNegative, actionNeutral, onDismiss, onCancel, lockScreen);
        }
    }

    /**
     * Argument-free command whose apply calls dismissDialog.
     */
    public class OnFirstAttachCommand extends ViewCommand<DontServeView> {
        public OnFirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DontServeView someView) {
            someView.dismissDialog();
        }
    }

    /**
     * apply calls showBottomSheetWithArgs with the stored values in their original order.
     */
    public class NavigateWithOptionsCommand extends ViewCommand<DontServeView> {
        public final int resId;
        public final boolean tag;
        public final boolean divider;
        public final NavDirections direction;

        public NavigateWithOptionsCommand(int resId, boolean tag, boolean divider, NavDirections direction) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.tag = tag;
            this.divider = divider;
            this.direction = direction;
        }

        @Override
        public void apply(DontServeView view) {
            view.showBottomSheetWithArgs(resId, tag, divider, direction);
        }

    }

    /**
     * tag and divider hold the replaceable and cleanUp arguments of showScreen, and apply passes
     * them back in those positions.
     */
    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<DontServeView> {
        public final int resId;
        public final boolean tag;
        public final boolean divider;
        public final NavDirections direction;

        public NavigateSlideTopWithOptionsCommand(int resId, boolean tag, boolean divider, NavDirections direction) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.tag = tag;
            this.divider = divider;
            this.direction = direction;
        }

        @Override
        public void apply(DontServeView view) {
            view.showScreen(resId, tag, divider, direction);
        }

    }

    /**
     * Single-field command whose apply calls showAlert.
     */
    public class NavigateSlideCommand extends ViewCommand<DontServeView> {
        public final NavDirections directions;

        public NavigateSlideCommand(NavDirections directions) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(DontServeView view) {
            view.showAlert(directions);
        }
    }

    /**
     * apply calls showToggle, passing back the resource id, flag and Boolean callback.
     */
    public class PopBackStackCommand extends ViewCommand<DontServeView> {
        public final int resId;
        public final boolean tag;
        public final Function1<? super Boolean, Unit> action;

        public PopBackStackCommand(int resId, boolean tag, Function1<? super Boolean, Unit> action) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.tag = tag;
            this.action = action;
        }

        @Override
        public void apply(DontServeView view) {
            view.showToggle(resId, tag, action);
        }

    }

    /**
     * Shares the tag onNavigate with NavigateWithOptionsCommand. apply calls showDialog.
     */
    public class NavigateCommand extends ViewCommand<DontServeView> {
        public final NavDirections directions;

        public NavigateCommand(NavDirections directions) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(DontServeView view) {
            view.showDialog(directions);
        }
    }

    /**
     * apply calls showBottomSheet with the stored directions.
     */
    public class NavigateSlideTopCommand extends ViewCommand<DontServeView> {
        public final NavDirections directions;

        public NavigateSlideTopCommand(NavDirections directions) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(DontServeView view) {
            view.showBottomSheet(directions);
        }
    }

    /**
     * apply calls showSnack with the stored message and ThemeMode.
     */
    public class ShowSnackMessageCommand extends ViewCommand<DontServeView> {
        public final String value;
        public final ThemeMode mode;

        public ShowSnackMessageCommand(String value, ThemeMode mode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.value = value;
            this.mode = mode;
        }

        @Override
        public void apply(DontServeView someView) {
            someView.showSnack(value, mode);
        }
    }

    /**
     * The title is an int and the field mode receives the themeMode argument. apply calls
     * showThemedDialog.
     */
    public class ShowThemedSnackCommand extends ViewCommand<DontServeView> {
        public final int title;
        public final ThemeMode mode;
        public final Function0<Unit> accentAction;

        public ShowThemedSnackCommand(int title, ThemeMode mode, Function0<Unit> accentAction) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.title = title;
            this.mode = mode;
            this.accentAction = accentAction;
        }

        @Override
        public void apply(DontServeView someView) {
            someView.showThemedDialog(title, mode, accentAction);
        }
    }

}
