/*
 * Records each call made on AddingEmployeeView as a Moxy ViewCommand and forwards it to every
 * attached view. A presenter can therefore call the view while none is attached, and the calls are
 * replayed later. Each interface method builds its command and hands it to
 * viewCommands.beforeApply. It returns early when no view is attached; otherwise it invokes the
 * same method on each entry of views and ends with viewCommands.afterApply. The command's strategy
 * decides what stays queued. OneExecutionStateStrategy commands are delivered once and then
 * dropped, while AddToEndSingleStrategy commands keep only the newest value and are re-applied on
 * each attach.
 */
package com.qualeto.android.services.feature.peltaria.ui.employees.adding;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.services.peltaria.Employee;
import com.qualeto.android.domain.entity.services.peltaria.Merchant;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import androidx.navigation.NavDirections;
import app.model.service.EmployeeData;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Implements AddingEmployeeView itself, so it can stand in for the view. The views collection and
 * the viewCommands queue it uses are not declared here; they come from MvpViewState.
 */
public class AddingEmployeeViewState extends MvpViewState<AddingEmployeeView> implements AddingEmployeeView {

    /**
     * Captures every showSnackBar argument, the anchor View and the action lambda included, so the
     * same call can be replayed once. iconRes and actionRes are boxed Integers, so a null passed
     * by the caller reaches the view unchanged.
     */
    public class ShowSnackBarCommand extends ViewCommand<AddingEmployeeView> {
        public final android.view.View anchorView;
        public final Integer iconRes;
        public final boolean isLong;
        public final int offsetX;
        public final int offsetY;
        public final String text;
        public final Function0<Unit> action ;
        public final Integer actionRes;

        public ShowSnackBarCommand(Integer iconRes, String text, Integer actionRes, android.view.View anchorView, int offsetX, int offsetY, boolean isLong, Function0<Unit> action) {
            // Four commands share the tag showSnack. OneExecutionStateStrategy queues each command
            // instance and later removes that same instance, so two snack commands issued while
            // detached both stay queued and neither replaces the other.
            super("showSnack", OneExecutionStateStrategy.class);
            this.iconRes = iconRes;
            this.text = text;
            this.actionRes = actionRes;
            this.anchorView = anchorView;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            this.isLong = isLong;
            this.action = action;
        }

        @Override
        public void apply(AddingEmployeeView view) {
            view.showSnackBar(iconRes, text, actionRes, anchorView, offsetX, offsetY, isLong, action);
        }
    }

    /**
     * Replays showThemedDialog with the string resource, theme mode and action captured at call
     * time, despite the snack wording of its name.
     */
    public class ShowThemedSnackCommand extends ViewCommand<AddingEmployeeView> {

        public final int resId;
        public final ThemeMode mode;
        public final Function0<Unit> action;

        public ShowThemedSnackCommand(int resId, ThemeMode mode, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);

            this.resId = resId;
            this.mode = mode;
            this.action = action;
        }

        @Override
        public void apply(AddingEmployeeView view) {
            view.showThemedDialog(resId, mode, action);
        }
    }

    /**
     * Its apply calls dismissDialog with no arguments. Being one-shot, a dismiss issued while no
     * view is attached reaches the next attached view once and is then dropped.
     */
    public class OnFirstAttachCommand extends ViewCommand<AddingEmployeeView> {

        public OnFirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddingEmployeeView view) {
            view.dismissDialog();
        }
    }

    /**
     * Its apply calls closeScreen. A close requested while nothing is attached is kept queued and
     * still happens when a view attaches.
     */
    public class OnInternetConnectionErrorCommand extends ViewCommand<AddingEmployeeView> {

        public OnInternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddingEmployeeView view) {
            view.closeScreen();
        }
    }


    /**
     * Carries the flag for showLoadingIndicator under AddToEndSingleStrategy, so only the newest
     * flag is kept and it is re-applied on every attach. For example, true followed by false
     * leaves a single command holding false.
     */
    public class OnUiAvailabilityCommand extends ViewCommand<AddingEmployeeView> {

        public final boolean isVisible;

        public OnUiAvailabilityCommand(boolean isVisible) {
            super("onUiAvailability", AddToEndSingleStrategy.class);

            this.isVisible = isVisible;
        }

        @Override
        public void apply(AddingEmployeeView view) {
            view.showLoadingIndicator(isVisible);
        }
    }

    /**
     * Holds all thirteen showInfoDialog arguments, including the five callbacks. iconRes,
     * titleRes, positiveRes and negativeRes are boxed and may carry null, while gravity is a plain
     * int.
     */
    public class ShowAlertDialogCommand extends ViewCommand<AddingEmployeeView> {
        public final Integer iconRes;
        public final Integer titleRes;
        public final int gravity;
        public final Integer positiveRes;
        public final Integer negativeRes;
        public final String title;
        public final String message;
        public final Function0<Unit> onPositive ;
        public final Function0<Unit> onNegative ;
        public final Function0<Unit> onNeutral ;
        public final Function0<Unit> onDismiss ;
        public final Function0<Unit> onCancel ;
        public final boolean isCancelable;

        public ShowAlertDialogCommand(Integer iconRes, Integer titleRes, int gravity, Integer positiveRes, Integer negativeRes, String title, String message, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean isCancelable) {
            // One-shot, so a dialog requested while no view is attached is shown once to the next
            // view, not to every later one.
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.iconRes = iconRes;
            this.titleRes = titleRes;
            this.gravity = gravity;
            this.positiveRes = positiveRes;
            this.negativeRes = negativeRes;
            this.title = title;
            this.message = message;
            this.onPositive = onPositive;
            this.onNegative = onNegative;
            this.onNeutral = onNeutral;
            this.onDismiss = onDismiss;
            this.onCancel = onCancel;
            this.isCancelable = isCancelable;
        }

        @Override
        public void apply(AddingEmployeeView view) {
            view.showInfoDialog(iconRes, titleRes, gravity, positiveRes, negativeRes, title, message, onPositive, onNegative, onNeutral, onDismiss, onCancel, isCancelable);
        }
    }

    /**
     * Its apply calls showToastMessage. messageRes is boxed so null can pass through, while resId
     * is always a plain int.
     */
    public class ShowSnackResIdCommand extends ViewCommand<AddingEmployeeView> {

        public final int resId;
        public final Integer messageRes;

        public ShowSnackResIdCommand(int resId, Integer messageRes) {
            super("showSnack", OneExecutionStateStrategy.class);

            this.resId = resId;
            this.messageRes = messageRes;
        }

        @Override
        public void apply(AddingEmployeeView view) {
            view.showToastMessage(resId, messageRes);
        }
    }

    /**
     * Its apply calls showToggle with the resource, the current boolean value and a callback that
     * accepts a Boolean.
     */
    public class OnPopBackStackCommand extends ViewCommand<AddingEmployeeView> {

        public final int resId;
        public final boolean value;
        public final Function1<? super Boolean, Unit> callback;

        public OnPopBackStackCommand(int resId, boolean value, Function1<? super Boolean, Unit> callback) {
            super("onPopBackStack", OneExecutionStateStrategy.class);

            this.resId = resId;
            this.value = value;
            this.callback = callback;
        }

        @Override
        public void apply(AddingEmployeeView view) {
            view.showToggle(resId, value, callback);
        }
    }

    /**
     * Its apply calls showScreen, passing resId, first, second and directions in the same order
     * the constructor took them.
     */
    public class OnNavigateSlideTopWithArgsCommand extends ViewCommand<AddingEmployeeView> {

        public final int resId;
        public final boolean first;
        public final boolean second;
        public final NavDirections directions;


        public OnNavigateSlideTopWithArgsCommand(int resId, boolean first, boolean second, NavDirections directions) {
            // Shares the onNavigateSlideTop tag with OnNavigateSlideTopCommand. Because both are
            // one-shot, the shared tag does not make one drop the other from the queue.
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.first = first;
            this.second = second;
            this.directions = directions;

        }

        @Override
        public void apply(AddingEmployeeView view) {
            view.showScreen(resId, first, second, directions);
        }
    }

    /**
     * Its apply calls showAlert with the captured NavDirections.
     */
    public class OnNavigateSlideCommand extends ViewCommand<AddingEmployeeView> {

        public final NavDirections directions;


        public OnNavigateSlideCommand(NavDirections directions) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);

            this.directions = directions;
        }

        @Override
        public void apply(AddingEmployeeView view) {
            view.showAlert(directions);
        }
    }

    /**
     * Its apply calls showBottomSheet with the captured NavDirections.
     */
    public class OnNavigateSlideTopCommand extends ViewCommand<AddingEmployeeView> {

        public final NavDirections directions;


        public OnNavigateSlideTopCommand(NavDirections directions) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);

            this.directions = directions;
        }

        @Override
        public void apply(AddingEmployeeView view) {
            view.showBottomSheet(directions);
        }
    }

    /**
     * Its apply calls navigateTo with the captured NavType.
     */
    public class OnNavTypeCommand extends ViewCommand<AddingEmployeeView> {

        public final NavType type;


        public OnNavTypeCommand(NavType type) {
            super("onNavType", OneExecutionStateStrategy.class);

            this.type = type;
        }

        @Override
        public void apply(AddingEmployeeView view) {
            view.navigateTo(type);
        }
    }

    /**
     * Its apply calls showDialog with the captured NavDirections. It shares the onNavigate tag
     * with OnNavigateWithArgsCommand, and both stay queued separately.
     */
    public class OnNavigateCommand extends ViewCommand<AddingEmployeeView> {

        public final NavDirections directions;


        public OnNavigateCommand(NavDirections directions) {
            super("onNavigate", OneExecutionStateStrategy.class);

            this.directions = directions;
        }

        @Override
        public void apply(AddingEmployeeView view) {
            view.showDialog(directions);
        }
    }

    /**
     * Carries no data; its apply calls hideProgress.
     */
    public class OnNavControllerUpCommand extends ViewCommand<AddingEmployeeView> {

        public OnNavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddingEmployeeView view) {
            view.hideProgress();
        }
    }

    /**
     * Its apply calls showBottomSheetWithArgs with the resource id, both flags and the
     * NavDirections.
     */
    public class OnNavigateWithArgsCommand extends ViewCommand<AddingEmployeeView> {

        public final int resId;
        public final boolean first;
        public final boolean second;
        public final NavDirections directions;


        public OnNavigateWithArgsCommand(int resId, boolean first, boolean second, NavDirections directions) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.first = first;
            this.second = second;
            this.directions = directions;
        }

        @Override
        public void apply(AddingEmployeeView view) {
            view.showBottomSheetWithArgs(resId, first, second, directions);
        }
    }

    /**
     * Its apply calls showCannotAddSelf; the command has no fields.
     */
    public class OnCannotEmployeeYourselfCommand extends ViewCommand<AddingEmployeeView> {
        public OnCannotEmployeeYourselfCommand() {
            super("onCannotEmployeeYourself", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddingEmployeeView view) {
            view.showCannotAddSelf();
        }
    }

    /**
     * Keeps the Employee reference until the command is delivered, then its apply passes it to
     * showEmployeeAdded.
     */
    public class OnSuccessAddingCommand extends ViewCommand<AddingEmployeeView> {
        public final Employee employee;

        public OnSuccessAddingCommand(Employee employee) {
            super("onSuccessAdding", OneExecutionStateStrategy.class);
            this.employee = employee;
        }

        @Override
        public void apply(AddingEmployeeView view) {
            view.showEmployeeAdded(employee);
        }
    }

    /**
     * Its apply calls showMerchantNotFound; the command has no fields.
     */
    public class OnMerchantNotFoundCommand extends ViewCommand<AddingEmployeeView> {

        public OnMerchantNotFoundCommand() {
            super("onMerchantNotFound", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddingEmployeeView view) {
            view.showMerchantNotFound();
        }
    }

    public class OnPhonebookCommand extends ViewCommand<AddingEmployeeView> {

        public OnPhonebookCommand() {
            // Applying this calls openPhonebook.
            super("onPhonebook", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddingEmployeeView view) {
            view.openPhonebook();
        }
    }

    /**
     * Its apply calls showTitle with the stored resource. Under AddToEndSingleStrategy the latest
     * resource stays queued, so a view attached later gets the same text back.
     */
    public class SetBtnTextCommand extends ViewCommand<AddingEmployeeView> {

        public final int resId;


        public SetBtnTextCommand(int resId) {
            super("setBtnText", AddToEndSingleStrategy.class);

            this.resId = resId;
        }

        @Override
        public void apply(AddingEmployeeView view) {
            view.showTitle(resId);
        }
    }

    /**
     * Keeps only the newest enabled flag. Calling setButtonEnabled(false) and then
     * setButtonEnabled(true) while detached leaves one command, so the next view receives true
     * once.
     */
    public class SetBtnEnabledCommand extends ViewCommand<AddingEmployeeView> {

        public final boolean isEnabled;


        public SetBtnEnabledCommand(boolean isEnabled) {
            super("setBtnEnabled", AddToEndSingleStrategy.class);

            this.isEnabled = isEnabled;
        }

        @Override
        public void apply(AddingEmployeeView view) {
            view.setButtonEnabled(isEnabled);
        }
    }

    /**
     * Stores the caller's list reference without copying it. Because the command is kept under
     * AddToEndSingleStrategy, that same list object is handed to showMerchants on every later
     * attach.
     */
    public class SetMerchantsCommand extends ViewCommand<AddingEmployeeView> {

        public final List<Merchant> merchants;

        public SetMerchantsCommand(List<Merchant> merchants) {
            super("setMerchants", AddToEndSingleStrategy.class);

            this.merchants = merchants;
        }

        @Override
        public void apply(AddingEmployeeView view) {
            view.showMerchants(merchants);
        }
    }

    /**
     * Its apply calls showRequestError with the captured EmployeeData; it is one-shot.
     */
    public class InitDataCommand extends ViewCommand<AddingEmployeeView> {
        public final EmployeeData data;

        public InitDataCommand(EmployeeData data) {
            super("initData", OneExecutionStateStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(AddingEmployeeView view) {
            view.showRequestError(data);
        }
    }

    /**
     * Its apply calls hideLoading. It is one-shot, so it is replayed in order after any queued
     * ShowProgressViewCommand.
     */
    public class HideProgressViewCommand extends ViewCommand<AddingEmployeeView> {

        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddingEmployeeView view) {
            view.hideLoading();
        }
    }

    /**
     * Its apply calls showSnack with a literal message string and a theme mode.
     */
    public class ShowSnackMessageCommand extends ViewCommand<AddingEmployeeView> {

        public final String message;
        public final ThemeMode mode;

        public ShowSnackMessageCommand(String message, ThemeMode mode) {
            super("showSnack", OneExecutionStateStrategy.class);

            this.message = message;
            this.mode = mode;
        }

        @Override
        public void apply(AddingEmployeeView view) {
            view.showSnack(message, mode);
        }
    }

    /**
     * Backs setLoading with AddToEndSingleStrategy, so the current loading flag survives view
     * re-creation, unlike the one-shot ShowProgressViewCommand.
     */
    public class ShowProgressCommand extends ViewCommand<AddingEmployeeView> {

        public final  boolean isLoading;


        public ShowProgressCommand(boolean isLoading) {
            super("showProgress", AddToEndSingleStrategy.class);

            this.isLoading = isLoading;
        }

        @Override
        public void apply(AddingEmployeeView view) {
            view.setLoading(isLoading);
        }
    }

    /**
     * Its apply calls showProgress with the title, message, cancelable and visible values. Being
     * one-shot, two calls made while detached are both delivered, in order, when a view attaches.
     */
    public class ShowProgressViewCommand extends ViewCommand<AddingEmployeeView> {

        public final int titleRes;
        public final int messageRes;
        public final boolean isCancelable;
        public final boolean isVisible;


        public ShowProgressViewCommand(int titleRes, int messageRes, boolean isCancelable, boolean isVisible) {
            super("showProgressView", OneExecutionStateStrategy.class);

            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.isCancelable = isCancelable;
            this.isVisible = isVisible;
        }

        @Override
        public void apply(AddingEmployeeView view) {
            view.showProgress(titleRes, messageRes, isCancelable, isVisible);
        }
    }

    /**
     * Shows the general flow every method below repeats. It records the call as a command, sends
     * it to the attached views, and then lets the strategy clean up.
     */
    @Override
    public void showThemedDialog(int resId, ThemeMode mode, Function0<Unit> action) {
        ShowThemedSnackCommand command = new ShowThemedSnackCommand(resId, mode, action);

        // Runs before the view check so the command is recorded even when nothing is attached. For
        // a one-shot command this appends it to the queue.
        viewCommands.beforeApply(command);

        // With no view attached the method stops here and afterApply is skipped. The command then
        // stays queued, and MvpViewState applies it when a view attaches.
        if (hasNotView()) return;

        // Calls each view directly instead of going through command.apply; the view receives the
        // same method and arguments either way.
        for (AddingEmployeeView view : views) {
            view.showThemedDialog(resId, mode, action);
        }

        // Removes this one-shot command now that the views have it. Without this step the themed
        // dialog would be shown again on every later attach.
        viewCommands.afterApply(command);
    }

    /**
     * The command built here is the one whose apply calls dismissDialog, so any replay dismisses
     * the dialog as this call does.
     */
    @Override public void dismissDialog() {
        OnFirstAttachCommand command = new OnFirstAttachCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AddingEmployeeView view : views) {
            view.dismissDialog();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queues an InitDataCommand, which on replay calls showRequestError with the same
     * EmployeeData.
     */
    @Override
    public void showRequestError(EmployeeData data) {
        InitDataCommand command = new InitDataCommand(data);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AddingEmployeeView view : views) {
            view.showRequestError(data);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The employee is held inside the queued command until a view receives it, and afterApply then
     * drops it.
     */
    @Override
    public void showEmployeeAdded(Employee employee) {
        OnSuccessAddingCommand command = new OnSuccessAddingCommand(employee);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AddingEmployeeView view : views) {
            view.showEmployeeAdded(employee);
        }

        viewCommands.afterApply(command);
    }

    /**
     * A phonebook request made while detached is opened once by the next attached view.
     */
    @Override
    public void openPhonebook() {
        OnPhonebookCommand command = new OnPhonebookCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AddingEmployeeView view : views) {
            view.openPhonebook();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showMerchantNotFound() {
        OnMerchantNotFoundCommand command = new OnMerchantNotFoundCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AddingEmployeeView view : views) {
            view.showMerchantNotFound();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The callback given here is kept inside the command and handed unchanged to each view's
     * showToggle.
     */
    @Override
    public void showToggle(int resId, boolean value, Function1<? super Boolean, Unit> callback) {
        OnPopBackStackCommand command = new OnPopBackStackCommand(resId, value, callback);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AddingEmployeeView view : views) {
            view.showToggle(resId, value, callback);
        }

        viewCommands.afterApply(command);
    }

    /**
     * All four arguments are captured first so a later replay calls showScreen identically.
     */
    @Override
    public void showScreen(int resId, boolean first, boolean second, NavDirections directions) {
        OnNavigateSlideTopWithArgsCommand command = new OnNavigateSlideTopWithArgsCommand(resId, first, second, directions);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AddingEmployeeView view : views) {
            view.showScreen(resId, first, second, directions);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showAlert(NavDirections directions) {
        OnNavigateSlideCommand command = new OnNavigateSlideCommand(directions);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AddingEmployeeView view : views) {
            view.showAlert(directions);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheet(NavDirections directions) {
        OnNavigateSlideTopCommand command = new OnNavigateSlideTopCommand(directions);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AddingEmployeeView view : views) {
            view.showBottomSheet(directions);
        }

        viewCommands.afterApply(command);
    }

    /**
     * A NavType issued while no view is attached is delivered once to the next view and then
     * removed.
     */
    @Override public void navigateTo(NavType type) {
        OnNavTypeCommand command = new OnNavTypeCommand(type);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AddingEmployeeView view : views) {
            view.navigateTo(type);
        }

        viewCommands.afterApply(command);
    }

    @Override public void showDialog(NavDirections directions) {
        OnNavigateCommand command = new OnNavigateCommand(directions);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AddingEmployeeView view : views) {
            view.showDialog(directions);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot like the rest of the navigation-style calls, so hideProgress reaches the next view
     * once if issued while detached.
     */
    @Override
    public void hideProgress() {
        OnNavControllerUpCommand command = new OnNavControllerUpCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AddingEmployeeView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheetWithArgs(int resId, boolean first, boolean second, NavDirections directions) {
        OnNavigateWithArgsCommand command = new OnNavigateWithArgsCommand(resId, first, second, directions);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AddingEmployeeView view : views) {
            view.showBottomSheetWithArgs(resId, first, second, directions);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The anchor View passed in is kept in the queued command until delivery, so a replay uses
     * that same View object.
     */
    @Override
    public void showSnackBar(Integer iconRes, String text, Integer actionRes, android.view.View anchorView, int offsetX, int offsetY, boolean isLong, Function0<Unit> action) {
        ShowSnackBarCommand command = new ShowSnackBarCommand(iconRes, text, actionRes, anchorView, offsetX, offsetY, isLong, action);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AddingEmployeeView view : views) {
            view.showSnackBar(iconRes, text, actionRes, anchorView, offsetX, offsetY, isLong, action);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showCannotAddSelf() {
        OnCannotEmployeeYourselfCommand command = new OnCannotEmployeeYourselfCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AddingEmployeeView view : views) {
            view.showCannotAddSelf();
        }

        viewCommands.afterApply(command);
    }

    /**
     * A dialog asked for before any view attaches waits in the queue with all its callbacks and
     * appears once on attach.
     */
    @Override
    public void showInfoDialog(Integer iconRes, Integer titleRes, int gravity, Integer positiveRes, Integer negativeRes, String title, String message, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean isCancelable) {
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(iconRes, titleRes, gravity, positiveRes, negativeRes, title, message, onPositive, onNegative, onNeutral, onDismiss, onCancel, isCancelable);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AddingEmployeeView view : views) {
            view.showInfoDialog(iconRes, titleRes, gravity, positiveRes, negativeRes, title, message, onPositive, onNegative, onNeutral, onDismiss, onCancel, isCancelable);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Under AddToEndSingleStrategy afterApply leaves the command in place, so the newest enabled
     * state is restored to any view that attaches later.
     */
    @Override
    public void setButtonEnabled(boolean isEnabled) {
        SetBtnEnabledCommand command = new SetBtnEnabledCommand(isEnabled);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AddingEmployeeView view : views) {
            view.setButtonEnabled(isEnabled);
        }

        viewCommands.afterApply(command);
    }

    /**
     * As with the button state, only the most recent resource is kept and it is re-applied on each
     * attach.
     */
    @Override
    public void showTitle(int resId) {
        SetBtnTextCommand command = new SetBtnTextCommand(resId);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AddingEmployeeView view : views) {
            view.showTitle(resId);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Only the newest loading flag is kept; setLoading(true) followed by setLoading(false) replays
     * just false.
     */
    @Override
    public void setLoading(boolean isLoading) {
        ShowProgressCommand command = new ShowProgressCommand(isLoading);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AddingEmployeeView view : views) {
            view.setLoading(isLoading);
        }

        viewCommands.afterApply(command);
    }

    /**
     * messageRes keeps its boxed type throughout, so a null given here is passed to each view as
     * null.
     */
    @Override
    public void showToastMessage(int resId, Integer messageRes) {
        ShowSnackResIdCommand command = new ShowSnackResIdCommand(resId, messageRes);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AddingEmployeeView view : views) {
            view.showToastMessage(resId, messageRes);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued like the other snack calls; several calls made while detached are replayed one after
     * another.
     */
    @Override
    public void showSnack(String message, ThemeMode mode) {
        ShowSnackMessageCommand command = new ShowSnackMessageCommand(message, mode);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AddingEmployeeView view : views) {
            view.showSnack(message, mode);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The list stays queued after delivery and is re-sent to every later view. Its contents at
     * that moment are what the view sees.
     */
    @Override
    public void showMerchants(List<Merchant> merchants) {
        SetMerchantsCommand command = new SetMerchantsCommand(merchants);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AddingEmployeeView view : views) {
            view.showMerchants(merchants);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Pairs with hideLoading: calling showProgress and then hideLoading while detached queues
     * both, and the next view runs them in that order before both are removed.
     */
    @Override
    public void showProgress(int titleRes, int messageRes, boolean isCancelable, boolean isVisible) {
        ShowProgressViewCommand command = new ShowProgressViewCommand(titleRes, messageRes, isCancelable, isVisible);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AddingEmployeeView view : views) {
            view.showProgress(titleRes, messageRes, isCancelable, isVisible);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Only the last visibility flag survives in the queue, and it is applied to every view that
     * attaches afterwards.
     */
    @Override
    public void showLoadingIndicator(boolean isVisible) {
        OnUiAvailabilityCommand command = new OnUiAvailabilityCommand(isVisible);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AddingEmployeeView view : views) {
            view.showLoadingIndicator(isVisible);
        }

        viewCommands.afterApply(command);
    }

    /**
     * A closeScreen issued while detached is not lost; it runs once when a view attaches.
     */
    @Override public void closeScreen() {
        OnInternetConnectionErrorCommand command = new OnInternetConnectionErrorCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AddingEmployeeView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    /**
     * If no view is attached, this hide stays queued behind any earlier showProgress command so
     * the order is kept on replay.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand command = new HideProgressViewCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AddingEmployeeView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }
}
