/*
 * Implements the screen's view interface as a Moxy view state. Each interface method wraps its
 * arguments in a nested command, hands it to the shared command queue, forwards the call to every
 * attached view, and then lets the queue finish the command. The strategy given to each command
 * decides what stays queued: AddToEndSingleStrategy commands keep only the newest of their kind,
 * so a view that attaches later gets the latest state. OneExecutionStateStrategy commands are
 * dropped once they have run. With no view attached, a method returns before forwarding, so the
 * command waits in the queue and is replayed to the next view that attaches, through the command's
 * apply method calling the same interface method again.
 */
package com.qualeto.android.services.feature.peltaria.ui.employees.employee.deleting;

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
 * Records each view call as a command, applies it to the attached views and keeps it
 * according to its strategy for views that attach later.
 */
public class DeleteEmployeeViewState extends MvpViewState<DeletingEmployeeView> implements DeletingEmployeeView {

    /**
     * Queues a one-execution NavControllerUpCommand, whose apply calls hideProgress, then delivers
     * hideProgress to each attached view. If no view is attached, the first view to attach
     * receives it instead.
     */
    @Override
    public void hideProgress() {
        NavControllerUpCommand viewCommand = new NavControllerUpCommand();
        // beforeApply has to run before the no-view check, because it is the step that stores the
        // command; a call made while detached would otherwise be lost instead of replayed.
        viewCommands.beforeApply(viewCommand);

        // With no attached view the method stops here and skips afterApply, which leaves the
        // command in the queue for replay when a view attaches.
        if (hasNotView()) {
            return;
        }

        // Every attached view receives the same arguments in turn; afterApply runs only after the
        // whole loop, so the queue changes once per call, not once per view.
        for (DeletingEmployeeView view : views) {
            view.hideProgress();
        }

        // For a one-execution command this removes it from the queue, so a view that detaches and
        // reattaches does not see it a second time.
        viewCommands.afterApply(viewCommand);
    }

    /**
     * Uses the add-to-end-single InitScreenCommand, so the queue holds at most one screen name,
     * the newest. For example, calls with "A" and then "B" while detached replay only "B" on
     * attach.
     */
    @Override
    public void showDescription(String screenName) {
        InitScreenCommand viewCommand = new InitScreenCommand(screenName);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (DeletingEmployeeView view : views) {
            view.showDescription(screenName);
        }

        // Under this strategy afterApply leaves the command queued, which is why the description
        // is reapplied whenever a view reattaches, not just once.
        viewCommands.afterApply(viewCommand);
    }

    /**
     * Recorded as a one-execution command. The action function is stored as given and passed
     * unchanged to every view, so each view receives the same callback instance.
     */
    @Override
    public void showThemedDialog(int titleRes, ThemeMode themeType, Function0<Unit> action) {
        ShowSnackWithThemeCommand viewCommand = new ShowSnackWithThemeCommand(titleRes, themeType, action);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (DeletingEmployeeView view : views) {
            view.showThemedDialog(titleRes, themeType, action);
        }

        viewCommands.afterApply(viewCommand);
    }

    /**
     * Wrapped in the one-execution PopBackStackCommand. While no view is attached, the queued
     * command holds the listener reference, and with it whatever the listener captures, until the
     * command runs.
     */
    @Override
    public void showToggle(int closeIconId, boolean isEnable, Function1<? super Boolean, Unit> listener) {
        PopBackStackCommand viewCommand = new PopBackStackCommand(closeIconId, isEnable, listener);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (DeletingEmployeeView view : views) {
            view.showToggle(closeIconId, isEnable, listener);
        }

        viewCommands.afterApply(viewCommand);
    }

    /**
     * Queues a one-execution NavigateSlideTopCommand. A request made while detached is carried out
     * once by the next attaching view and then dropped, so it does not repeat on later reattaches.
     */
    @Override
    public void showBottomSheet(NavDirections navDirections) {
        NavigateSlideTopCommand viewCommand = new NavigateSlideTopCommand(navDirections);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (DeletingEmployeeView view : views) {
            view.showBottomSheet(navDirections);
        }

        viewCommands.afterApply(viewCommand);
    }

    /**
     * NavTypeCommand is one-execution, so a navigation requested while no view is attached runs
     * once on the next attach rather than on every reattach.
     */
    @Override
    public void navigateTo(NavType navType) {
        NavTypeCommand viewCommand = new NavTypeCommand(navType);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (DeletingEmployeeView view : views) {
            view.navigateTo(navType);
        }

        viewCommands.afterApply(viewCommand);
    }

    /**
     * Queues a one-execution NavigateCommand carrying the NavDirections, which reaches the view
     * through showDialog both now and on replay.
     */
    @Override
    public void showDialog(NavDirections navDirections) {
        NavigateCommand viewCommand = new NavigateCommand(navDirections);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (DeletingEmployeeView view : views) {
            view.showDialog(navDirections);
        }

        viewCommands.afterApply(viewCommand);
    }

    /**
     * All eight arguments are captured in the command. If the command waits for a view to attach,
     * anchorView still refers to the View object given at call time, not to one from the newly
     * attached view.
     */
    @Override
    public void showSnackBar(Integer resIdTextData, String textData, Integer visibility, View anchorView, int resourceId, int secondaryResourceId, boolean dimVisibility, Function0<Unit> callback) {
        ShowSnackWithActionCommand viewCommand = new ShowSnackWithActionCommand(resIdTextData, textData, visibility, anchorView, resourceId, secondaryResourceId, dimVisibility, callback);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (DeletingEmployeeView view : views) {
            view.showSnackBar(resIdTextData, textData, visibility, anchorView, resourceId, secondaryResourceId, dimVisibility, callback);
        }

        viewCommands.afterApply(viewCommand);
    }

    /**
     * Uses the one-execution CloseCommand, so a close requested while detached happens once when
     * the next view attaches.
     */
    @Override
    public void navigateBack() {
        CloseCommand viewCommand = new CloseCommand();
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (DeletingEmployeeView view : views) {
            view.navigateBack();
        }

        viewCommands.afterApply(viewCommand);
    }

    /**
     * One-execution, so the progress values are not restored after a reattach. Compare
     * setProgressVisible, whose add-to-end-single command is.
     */
    @Override
    public void showProgress(int progress, int size, boolean indeterminate, boolean cancelable) {
        ShowProgressViewCommand viewCommand = new ShowProgressViewCommand(progress, size, indeterminate, cancelable);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (DeletingEmployeeView view : views) {
            view.showProgress(progress, size, indeterminate, cancelable);
        }

        viewCommands.afterApply(viewCommand);
    }

    /**
     * Queues the one-execution FirstAttachCommand, whose apply calls dismissDialog; it runs for
     * the attached views now or for the first view that attaches.
     */
    @Override
    public void dismissDialog() {
        FirstAttachCommand viewCommand = new FirstAttachCommand();
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (DeletingEmployeeView view : views) {
            view.dismissDialog();
        }

        viewCommands.afterApply(viewCommand);
    }

    /**
     * Add-to-end-single, so only the latest visibility survives in the queue. For example, true
     * then false while detached replays just false, leaving the attaching view with progress
     * hidden.
     */
    @Override
    public void setProgressVisible(boolean isProgressVisible) {
        ProgressVisibilityCommand viewCommand = new ProgressVisibilityCommand(isProgressVisible);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (DeletingEmployeeView view : views) {
            view.setProgressVisible(isProgressVisible);
        }

        viewCommands.afterApply(viewCommand);
    }

    /**
     * The thirteen arguments go to the command constructor and to each view in the same order.
     * Several share the type Integer or Function0, so reordering them would still compile but
     * would swap their meaning.
     */
    @Override
    public void showInfoDialog(Integer titleId, Integer titleString, int buttonId2, Integer buttonId3, Integer buttonId, String body, String buttonId4, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean cancelable) {
        ShowAlertDialogCommand viewCommand = new ShowAlertDialogCommand(titleId, titleString, buttonId2, buttonId3, buttonId, body, buttonId4, onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (DeletingEmployeeView view : views) {
            view.showInfoDialog(titleId, titleString, buttonId2, buttonId3, buttonId, body, buttonId4, onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable);
        }

        viewCommands.afterApply(viewCommand);
    }

    /**
     * Queued as a one-execution NavigateWithOptionsCommand holding the tint color, both flags and
     * the NavDirections for replay.
     */
    @Override
    public void showBottomSheetWithArgs(int tintColor, boolean openAlbums, boolean openDocID, NavDirections navDirections) {
        NavigateWithOptionsCommand viewCommand = new NavigateWithOptionsCommand(tintColor, openAlbums, openDocID, navDirections);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (DeletingEmployeeView view : views) {
            view.showBottomSheetWithArgs(tintColor, openAlbums, openDocID, navDirections);
        }

        viewCommands.afterApply(viewCommand);
    }

    /**
     * Queued as a one-execution NavigateSlideTopWithOptionsCommand; its apply calls showScreen
     * with the four stored values in the same order.
     */
    @Override
    public void showScreen(int tintColor, boolean openAlbums, boolean openDocID, NavDirections navDirections) {
        NavigateSlideTopWithOptionsCommand viewCommand = new NavigateSlideTopWithOptionsCommand(tintColor, openAlbums, openDocID, navDirections);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (DeletingEmployeeView view : views) {
            view.showScreen(tintColor, openAlbums, openDocID, navDirections);
        }

        viewCommands.afterApply(viewCommand);
    }

    /**
     * Uses the one-execution NavigateSlideCommand, whose apply passes the stored NavDirections to
     * showAlert.
     */
    @Override
    public void showAlert(NavDirections navDirections) {
        NavigateSlideCommand viewCommand = new NavigateSlideCommand(navDirections);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (DeletingEmployeeView view : views) {
            view.showAlert(navDirections);
        }

        viewCommands.afterApply(viewCommand);
    }

    /**
     * Recorded with the one-execution ShowSnackResIdWithArgCommand. The Integer argument may be
     * null and is stored and forwarded unchanged.
     */
    @Override
    public void showToastMessage(int tag, Integer str) {
        ShowSnackResIdWithArgCommand viewCommand = new ShowSnackResIdWithArgCommand(tag, str);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (DeletingEmployeeView view : views) {
            view.showToastMessage(tag, str);
        }

        viewCommands.afterApply(viewCommand);
    }

    /**
     * A one-execution ShowSnackCommand holds the int id, so a warning raised while detached is
     * shown once by the next attaching view.
     */
    @Override
    public void showWarning(int id) {
        ShowSnackCommand viewCommand = new ShowSnackCommand(id);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (DeletingEmployeeView view : views) {
            view.showWarning(id);
        }

        viewCommands.afterApply(viewCommand);
    }

    /**
     * Add-to-end-single like setProgressVisible: the queue keeps only the newest flag, which an
     * attaching view receives as its current state.
     */
    @Override
    public void showLoadingIndicator(boolean isUiAvailable) {
        UiAvailabilityCommand viewCommand = new UiAvailabilityCommand(isUiAvailable);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (DeletingEmployeeView view : views) {
            view.showLoadingIndicator(isUiAvailable);
        }

        viewCommands.afterApply(viewCommand);
    }

    /**
     * Queues the one-execution HideProgressViewCommand, whose apply calls hideLoading.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand viewCommand = new HideProgressViewCommand();
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (DeletingEmployeeView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(viewCommand);
    }

    /**
     * The ThemeMode is stored in the command field named isError and handed back as the second
     * argument on replay.
     */
    @Override
    public void showSnack(String textString, ThemeMode themeMode) {
        ShowSnackTextCommand viewCommand = new ShowSnackTextCommand(textString, themeMode);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (DeletingEmployeeView view : views) {
            view.showSnack(textString, themeMode);
        }

        viewCommands.afterApply(viewCommand);
    }

    /**
     * Queues the one-execution InternetConnectionErrorCommand, whose apply calls closeScreen.
     */
    @Override
    public void closeScreen() {
        InternetConnectionErrorCommand viewCommand = new InternetConnectionErrorCommand();
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (DeletingEmployeeView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(viewCommand);
    }

    /**
     * Command with no arguments, run once; its apply calls navigateBack.
     */
    public class CloseCommand extends ViewCommand<DeletingEmployeeView> {
        public CloseCommand() {
            super("onClose", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DeletingEmployeeView deletingEmployeeView) {
            deletingEmployeeView.navigateBack();
        }
    }

    /**
     * Add-to-end-single command, so queuing a new one replaces any earlier InitScreenCommand still
     * in the queue.
     */
    public class InitScreenCommand extends ViewCommand<DeletingEmployeeView> {
        /**
         * Stored as given, null included, and passed to showDescription each time the command is
         * replayed.
         */
        public final String screenName;

        public InitScreenCommand(String screenName) {
            super("initScreen", AddToEndSingleStrategy.class);
            this.screenName = screenName;
        }

        @Override
        public void apply(DeletingEmployeeView deletingEmployeeView) {
            deletingEmployeeView.showDescription(this.screenName);
        }
    }

    /**
     * Add-to-end-single holder of the latest progress visibility flag, reapplied to every view
     * that attaches.
     */
    public class ProgressVisibilityCommand extends ViewCommand<DeletingEmployeeView> {
        public final boolean propertyValue;

        public ProgressVisibilityCommand(boolean propertyValue) {
            super("onProgressVisibility", AddToEndSingleStrategy.class);
            this.propertyValue = propertyValue;
        }

        @Override
        public void apply(DeletingEmployeeView deletingEmployeeView) {
            deletingEmployeeView.setProgressVisible(this.propertyValue);
        }
    }

    /**
     * One-execution command holding the id passed to showWarning.
     */
    public class ShowSnackCommand extends ViewCommand<DeletingEmployeeView> {
        public final int id;

        public ShowSnackCommand(int id) {
            super("onShowSnack", OneExecutionStateStrategy.class);
            this.id = id;
        }

        @Override
        public void apply(DeletingEmployeeView deletingEmployeeView) {
            deletingEmployeeView.showWarning(this.id);
        }
    }

    /**
     * One-execution command with no arguments; its apply calls dismissDialog.
     */
    public class FirstAttachCommand extends ViewCommand<DeletingEmployeeView> {
        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DeletingEmployeeView deletingEmployeeView) {
            deletingEmployeeView.dismissDialog();
        }
    }

    /**
     * One-execution command holding the NavType that is passed to navigateTo when it runs.
     */
    public class NavTypeCommand extends ViewCommand<DeletingEmployeeView> {
        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(DeletingEmployeeView deletingEmployeeView) {
            deletingEmployeeView.navigateTo(this.navType);
        }
    }

    /**
     * The constructor takes tag first and str second, and apply passes them to showToastMessage in
     * that same order.
     */
    public class ShowSnackResIdWithArgCommand extends ViewCommand<DeletingEmployeeView> {
        public final Integer str;
        public final int tag;

        public ShowSnackResIdWithArgCommand(int tag, Integer str) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.tag = tag;
            this.str = str;
        }

        @Override
        public void apply(DeletingEmployeeView deletingEmployeeView) {
            deletingEmployeeView.showToastMessage(this.tag, this.str);
        }
    }

    /**
     * One-execution command holding the three showToggle arguments until it runs.
     */
    public class PopBackStackCommand extends ViewCommand<DeletingEmployeeView> {
        public final int closeIconId;
        public final boolean isEnable;
        public final Function1<? super Boolean, Unit> listener;

        public PopBackStackCommand(int closeIconId, boolean isEnable, Function1<? super Boolean, Unit> listener) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.closeIconId = closeIconId;
            this.isEnable = isEnable;
            this.listener = listener;
        }

        @Override
        public void apply(DeletingEmployeeView deletingEmployeeView) {
            deletingEmployeeView.showToggle(this.closeIconId, this.isEnable, this.listener);
        }
    }

    /**
     * One-execution command whose four fields are passed to showBottomSheetWithArgs in constructor
     * order.
     */
    public class NavigateWithOptionsCommand extends ViewCommand<DeletingEmployeeView> {
        public final NavDirections navDirections;
        public final boolean openAlbums;
        public final boolean openDocID;
        public final int tintColor;

        public NavigateWithOptionsCommand(int tintColor, boolean openAlbums, boolean openDocID, NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.tintColor = tintColor;
            this.openAlbums = openAlbums;
            this.openDocID = openDocID;
            this.navDirections = navDirections;
        }

        @Override
        public void apply(DeletingEmployeeView deletingEmployeeView) {
            deletingEmployeeView.showBottomSheetWithArgs(this.tintColor, this.openAlbums, this.openDocID, this.navDirections);
        }
    }

    /**
     * One-execution command; apply passes textString first and the stored ThemeMode second.
     */
    public class ShowSnackTextCommand extends ViewCommand<DeletingEmployeeView> {
        /**
         * Holds the ThemeMode given to showSnack as themeMode.
         */
        public final ThemeMode isError;
        public final String textString;

        public ShowSnackTextCommand(String textString, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.textString = textString;
            this.isError = themeMode;
        }

        @Override
        public void apply(DeletingEmployeeView deletingEmployeeView) {
            deletingEmployeeView.showSnack(this.textString, this.isError);
        }
    }

    /**
     * One-execution command whose single field, named resId, holds the NavDirections passed to
     * showDialog.
     */
    public class NavigateCommand extends ViewCommand<DeletingEmployeeView> {
        public final NavDirections resId;

        public NavigateCommand(NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.resId = navDirections;
        }

        @Override
        public void apply(DeletingEmployeeView deletingEmployeeView) {
            deletingEmployeeView.showDialog(this.resId);
        }
    }

    /**
     * Add-to-end-single, so only the newest availability flag stays queued for views that attach
     * later.
     */
    public class UiAvailabilityCommand extends ViewCommand<DeletingEmployeeView> {
        public final boolean isUiAvailable;

        public UiAvailabilityCommand(boolean isUiAvailable) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.isUiAvailable = isUiAvailable;
        }

        @Override
        public void apply(DeletingEmployeeView deletingEmployeeView) {
            deletingEmployeeView.showLoadingIndicator(this.isUiAvailable);
        }
    }

    /**
     * One-execution command whose apply forwards the stored NavDirections to showAlert.
     */
    public class NavigateSlideCommand extends ViewCommand<DeletingEmployeeView> {
        public final NavDirections resId;

        public NavigateSlideCommand(NavDirections navDirections) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.resId = navDirections;
        }

        @Override
        public void apply(DeletingEmployeeView deletingEmployeeView) {
            deletingEmployeeView.showAlert(this.resId);
        }
    }

    /**
     * One-execution command whose apply forwards the stored NavDirections to showBottomSheet.
     */
    public class NavigateSlideTopCommand extends ViewCommand<DeletingEmployeeView> {
        public final NavDirections resId;

        public NavigateSlideTopCommand(NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.resId = navDirections;
        }

        @Override
        public void apply(DeletingEmployeeView deletingEmployeeView) {
            deletingEmployeeView.showBottomSheet(this.resId);
        }
    }

    /**
     * No arguments are stored; running the command calls closeScreen once.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<DeletingEmployeeView> {
        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DeletingEmployeeView deletingEmployeeView) {
            deletingEmployeeView.closeScreen();
        }
    }

    /**
     * One-execution command; apply passes its four fields to showScreen in constructor order.
     */
    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<DeletingEmployeeView> {
        public final NavDirections navDirections;
        public final boolean openAlbums;
        public final boolean openDocID;
        public final int tintColor;

        public NavigateSlideTopWithOptionsCommand(int tintColor, boolean openAlbums, boolean openDocID, NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.tintColor = tintColor;
            this.openAlbums = openAlbums;
            this.openDocID = openDocID;
            this.navDirections = navDirections;
        }

        @Override
        public void apply(DeletingEmployeeView deletingEmployeeView) {
            deletingEmployeeView.showScreen(this.tintColor, this.openAlbums, this.openDocID, this.navDirections);
        }
    }

    /**
     * One-execution command that keeps all thirteen dialog arguments, including the five
     * callbacks, until it runs.
     */
    public class ShowAlertDialogCommand extends ViewCommand<DeletingEmployeeView> {
        public final boolean cancelable;
        public final Function0<Unit> onCancel;
        public final Function0<Unit> onDismiss;
        public final Function0<Unit> onNegative;
        public final Function0<Unit> onNeutral;
        public final Function0<Unit> onPositive;
        public final Integer titleId;
        public final Integer titleString;
        public final String body;
        public final Integer buttonId;
        public final int buttonId2;
        public final Integer buttonId3;
        public final String buttonId4;

        /**
         * The assignments mirror the parameter list one to one, so each field holds exactly the
         * value given under the same name.
         */
        public ShowAlertDialogCommand(Integer titleId, Integer titleString, int buttonId2, Integer buttonId3, Integer buttonId, String body, String buttonId4, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleId = titleId;
            this.titleString = titleString;
            this.buttonId2 = buttonId2;
            this.buttonId3 = buttonId3;
            this.buttonId = buttonId;
            this.body = body;
            this.buttonId4 = buttonId4;
            this.onPositive = onPositive;
            this.onNegative = onNegative;
            this.onNeutral = onNeutral;
            this.onDismiss = onDismiss;
            this.onCancel = onCancel;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(DeletingEmployeeView deletingEmployeeView) {
            deletingEmployeeView.showInfoDialog(this.titleId, this.titleString, this.buttonId2, this.buttonId3, this.buttonId, this.body, this.buttonId4, this.onPositive, this.onNegative, this.onNeutral, this.onDismiss, this.onCancel, this.cancelable);
        }
    }

    /**
     * One-execution command, so showProgress arguments are applied once and are not part of the
     * state restored on reattach.
     */
    public class ShowProgressViewCommand extends ViewCommand<DeletingEmployeeView> {
        public final boolean indeterminate;
        public final boolean cancelable;
        public final int progress;
        public final int size;

        public ShowProgressViewCommand(int progress, int size, boolean indeterminate, boolean cancelable) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.progress = progress;
            this.size = size;
            this.indeterminate = indeterminate;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(DeletingEmployeeView deletingEmployeeView) {
            deletingEmployeeView.showProgress(this.progress, this.size, this.indeterminate, this.cancelable);
        }
    }

    /**
     * One-execution command holding the resource id, the theme and the action passed to
     * showThemedDialog.
     */
    public class ShowSnackWithThemeCommand extends ViewCommand<DeletingEmployeeView> {
        public final Function0<Unit> action;
        public final ThemeMode themeType;
        public final int titleRes;

        public ShowSnackWithThemeCommand(int titleRes, ThemeMode themeType, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.themeType = themeType;
            this.action = action;
        }

        @Override
        public void apply(DeletingEmployeeView deletingEmployeeView) {
            deletingEmployeeView.showThemedDialog(this.titleRes, this.themeType, this.action);
        }
    }

    /**
     * One-execution command with no arguments; its apply calls hideLoading.
     */
    public class HideProgressViewCommand extends ViewCommand<DeletingEmployeeView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DeletingEmployeeView deletingEmployeeView) {
            deletingEmployeeView.hideLoading();
        }
    }

    /**
     * One-execution command holding all eight showSnackBar arguments, the View reference among
     * them, until it runs.
     */
    public class ShowSnackWithActionCommand extends ViewCommand<DeletingEmployeeView> {
        public final View anchorView;
        public final Function0<Unit> callback;
        public final boolean dimVisibility;
        public final Integer resIdTextData;
        public final int resourceId;
        public final int secondaryResourceId;
        public final String textData;
        public final Integer visibility;

        public ShowSnackWithActionCommand(Integer resIdTextData, String textData, Integer visibility, View anchorView, int resourceId, int secondaryResourceId, boolean dimVisibility, Function0<Unit> callback) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resIdTextData = resIdTextData;
            this.textData = textData;
            this.visibility = visibility;
            this.anchorView = anchorView;
            this.resourceId = resourceId;
            this.secondaryResourceId = secondaryResourceId;
            this.dimVisibility = dimVisibility;
            this.callback = callback;
        }

        @Override
        public void apply(DeletingEmployeeView deletingEmployeeView) {
            deletingEmployeeView.showSnackBar(this.resIdTextData, this.textData, this.visibility, this.anchorView, this.resourceId, this.secondaryResourceId, this.dimVisibility, this.callback);
        }
    }

    /**
     * One-execution command with no arguments; its apply calls hideProgress.
     */
    public class NavControllerUpCommand extends ViewCommand<DeletingEmployeeView> {
        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DeletingEmployeeView deletingEmployeeView) {
            deletingEmployeeView.hideProgress();
        }
    }
}
