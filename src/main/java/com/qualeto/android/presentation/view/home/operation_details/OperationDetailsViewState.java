/*
 * Records and forwards every call the presenter makes on the operation-details view, so that calls
 * made while no screen is attached are not lost. Each interface method wraps its arguments in a
 * ViewCommand and hands it to the inherited viewCommands queue through beforeApply. It stops there
 * when hasNotView() reports no attached view; otherwise it invokes the same method on every view
 * in views and then calls afterApply. The command's strategy decides what the queue does with it:
 * OneExecutionStateStrategy commands wait until a view attaches, run once and are dropped, while
 * AddToEndSingleStrategy commands replace any queued command of the same class and stay to be
 * replayed on each later attach. Each inner command class only stores its arguments and, in apply,
 * repeats the one interface call it was built for.
 */
package com.qualeto.android.presentation.view.home.operation_details;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.operation.Operation;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import androidx.navigation.NavDirections;

import java.io.File;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * The presenter talks to this object as if it were the view. MvpViewState supplies the views set
 * of attached views and the viewCommands queue, and its attach logic replays queued commands into
 * each newly attached view.
 */
public class OperationDetailsViewState extends MvpViewState<OperationDetailsView>
        implements OperationDetailsView {

    @Override
    public void hideProgress() {
        // The command is built before the attachment check so the call is recorded even when no
        // view is attached.
        NavControllerUpCommand navControllerUpCommand = new NavControllerUpCommand();
        viewCommands.beforeApply(navControllerUpCommand);

        // With no view the method returns early and skips afterApply, so the one-shot command
        // stays queued and is applied once when a view attaches.
        if (hasNotView()) {
            return;
        }

        for (OperationDetailsView view : views) {
            view.hideProgress();
        }

        // afterApply lets the one-shot strategy drop the command now that the attached views have
        // run it. Without this call, hideProgress would be replayed on the next attach.
        viewCommands.afterApply(navControllerUpCommand);
    }

    @Override
    public void showThemedDialog(int messageRes, ThemeMode themeMode, Function0<Unit> snackCallback) {
        ShowThemedSnackCommand showThemedSnackCommand = new ShowThemedSnackCommand(messageRes, themeMode, snackCallback);
        viewCommands.beforeApply(showThemedSnackCommand);

        if (hasNotView()) {
            return;
        }

        for (OperationDetailsView view : views) {
            view.showThemedDialog(messageRes, themeMode, snackCallback);
        }

        viewCommands.afterApply(showThemedSnackCommand);
    }

    @Override
    public void showToggle(int currentId, boolean isIncome, Function1<? super Boolean, Unit> callback) {
        PopBackStackCommand popBackStackCommand = new PopBackStackCommand(currentId, isIncome, callback);
        viewCommands.beforeApply(popBackStackCommand);

        if (hasNotView()) {
            return;
        }

        for (OperationDetailsView view : views) {
            view.showToggle(currentId, isIncome, callback);
        }

        viewCommands.afterApply(popBackStackCommand);
    }

    @Override
    public void showBottomSheet(NavDirections direction) {
        NavigateSlideTopCommand navigateSlideTopCommand = new NavigateSlideTopCommand(direction);
        viewCommands.beforeApply(navigateSlideTopCommand);

        if (hasNotView()) {
            return;
        }

        for (OperationDetailsView view : views) {
            view.showBottomSheet(direction);
        }

        viewCommands.afterApply(navigateSlideTopCommand);
    }

    @Override
    public void navigateTo(NavType navType) {
        NavTypeCommand navTypeCommand = new NavTypeCommand(navType);
        viewCommands.beforeApply(navTypeCommand);

        if (hasNotView()) {
            return;
        }

        for (OperationDetailsView view : views) {
            view.navigateTo(navType);
        }

        viewCommands.afterApply(navTypeCommand);
    }

    @Override
    public void showDialog(NavDirections direction) {
        NavigateCommand navigateCommand = new NavigateCommand(direction);
        viewCommands.beforeApply(navigateCommand);

        if (hasNotView()) {
            return;
        }

        for (OperationDetailsView view : views) {
            view.showDialog(direction);
        }

        viewCommands.afterApply(navigateCommand);
    }

    @Override
    public void showSnackBar(Integer titleRes, String message, Integer iconRes, View anchor, int bottomNavHeight, int navBarHeight, boolean dismissibleOnSwipe, Function0<Unit> onAction) {
        ShowSnackViewCommand showSnackCommand = new ShowSnackViewCommand(titleRes, message, iconRes, anchor, bottomNavHeight, navBarHeight, dismissibleOnSwipe, onAction);
        viewCommands.beforeApply(showSnackCommand);

        if (hasNotView()) {
            return;
        }

        for (OperationDetailsView view : views) {
            view.showSnackBar(titleRes, message, iconRes, anchor, bottomNavHeight, navBarHeight, dismissibleOnSwipe, onAction);
        }

        viewCommands.afterApply(showSnackCommand);
    }

    @Override
    public void showProgress(int lowProgress, int highProgress, boolean toUp, boolean isActive) {
        ShowProgressViewCommand showProgressViewCommand = new ShowProgressViewCommand(lowProgress, highProgress, toUp, isActive);
        viewCommands.beforeApply(showProgressViewCommand);

        if (hasNotView()) {
            return;
        }

        for (OperationDetailsView view : views) {
            view.showProgress(lowProgress, highProgress, toUp, isActive);
        }

        viewCommands.afterApply(showProgressViewCommand);
    }

    @Override
    public void dismissDialog() {
        FirstAttachCommand firstAttachCommand = new FirstAttachCommand();
        viewCommands.beforeApply(firstAttachCommand);

        if (hasNotView()) {
            return;
        }

        for (OperationDetailsView view : views) {
            view.dismissDialog();
        }

        viewCommands.afterApply(firstAttachCommand);
    }

    @Override
    public void showOperation(Operation op) {
        SuccessfulCancelCommand successfulCancelCommand = new SuccessfulCancelCommand(op);
        viewCommands.beforeApply(successfulCancelCommand);

        if (hasNotView()) {
            return;
        }

        for (OperationDetailsView view : views) {
            view.showOperation(op);
        }

        viewCommands.afterApply(successfulCancelCommand);
    }

    @Override
    public void setLoading(boolean isLoading) {
        // Queued under AddToEndSingleStrategy: only the last value is kept and replayed on attach.
        FailedToLoadVisibilityCommand failedToLoadVisibilityCommand = new FailedToLoadVisibilityCommand(isLoading);
        viewCommands.beforeApply(failedToLoadVisibilityCommand);

        // Even when no view is attached, beforeApply has already replaced any earlier command of
        // this class, so the queue holds just the newest flag.
        if (hasNotView()) {
            return;
        }

        for (OperationDetailsView view : views) {
            view.setLoading(isLoading);
        }

        // For this sticky strategy afterApply leaves the command in the queue, unlike the one-shot
        // calls, which are removed here.
        viewCommands.afterApply(failedToLoadVisibilityCommand);
    }

    @Override
    public void shareFile(File file) {
        ShowFileCommand showFileCommand = new ShowFileCommand(file);
        viewCommands.beforeApply(showFileCommand);

        if (hasNotView()) {
            return;
        }

        for (OperationDetailsView view : views) {
            view.shareFile(file);
        }

        viewCommands.afterApply(showFileCommand);
    }

    @Override
    public void showInfoDialog(Integer titleRes, Integer textRes, int iconRes, Integer btnPositiveTextRes, Integer btnNegativeTextRes, String header, String body, Function0<Unit> actionPositive, Function0<Unit> actionNegative, Function0<Unit> actionNeutral, Function0<Unit> closeScreen, Function0<Unit> onCancel, boolean isBtnViewVisible) {
        ShowAlertDialogCommand showAlertDialogCommand = new ShowAlertDialogCommand(titleRes, textRes, iconRes, btnPositiveTextRes, btnNegativeTextRes, header, body, actionPositive, actionNegative, actionNeutral, closeScreen, onCancel, isBtnViewVisible);
        viewCommands.beforeApply(showAlertDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (OperationDetailsView view : views) {
            view.showInfoDialog(titleRes, textRes, iconRes, btnPositiveTextRes, btnNegativeTextRes, header, body, actionPositive, actionNegative, actionNeutral, closeScreen, onCancel, isBtnViewVisible);
        }

        viewCommands.afterApply(showAlertDialogCommand);
    }

    @Override
    public void setEmptyStateVisible(boolean isVisible) {
        // Like setLoading, only the last value is kept and replayed on attach.
        ShowProgressCommand showProgressCommand = new ShowProgressCommand(isVisible);
        // Replacement works by command class, so this command does not disturb the queued
        // setLoading or showLoadingIndicator values, which use other classes.
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (OperationDetailsView view : views) {
            view.setEmptyStateVisible(isVisible);
        }

        viewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void showBottomSheetWithArgs(int destinationId, boolean clearBackStack, boolean clearView, NavDirections direction) {
        NavigateWithOptionsCommand navigateWithOptionsCommand = new NavigateWithOptionsCommand(destinationId, clearBackStack, clearView, direction);
        viewCommands.beforeApply(navigateWithOptionsCommand);

        if (hasNotView()) {
            return;
        }

        for (OperationDetailsView view : views) {
            view.showBottomSheetWithArgs(destinationId, clearBackStack, clearView, direction);
        }

        viewCommands.afterApply(navigateWithOptionsCommand);
    }

    @Override
    public void showScreen(int destinationId, boolean clearBackStack, boolean clearView, NavDirections direction) {
        NavigateSlideTopWithOptionsCommand navigateSlideTopWithOptionsCommand = new NavigateSlideTopWithOptionsCommand(destinationId, clearBackStack, clearView, direction);
        viewCommands.beforeApply(navigateSlideTopWithOptionsCommand);

        if (hasNotView()) {
            return;
        }

        for (OperationDetailsView view : views) {
            view.showScreen(destinationId, clearBackStack, clearView, direction);
        }

        viewCommands.afterApply(navigateSlideTopWithOptionsCommand);
    }

    @Override
    public void showAlert(NavDirections direction) {
        NavigateSlideCommand navigateSlideCommand = new NavigateSlideCommand(direction);
        viewCommands.beforeApply(navigateSlideCommand);

        if (hasNotView()) {
            return;
        }

        for (OperationDetailsView view : views) {
            view.showAlert(direction);
        }

        viewCommands.afterApply(navigateSlideCommand);
    }

    @Override
    public void showToastMessage(int resId, Integer action) {
        ShowSnackCommand showSnackCommand = new ShowSnackCommand(resId, action);
        viewCommands.beforeApply(showSnackCommand);

        if (hasNotView()) {
            return;
        }

        for (OperationDetailsView view : views) {
            view.showToastMessage(resId, action);
        }

        viewCommands.afterApply(showSnackCommand);
    }

    @Override
    public void showOperationNote(Operation op, String type) {
        SetStateCommand setStateCommand = new SetStateCommand(op, type);
        viewCommands.beforeApply(setStateCommand);

        if (hasNotView()) {
            return;
        }

        for (OperationDetailsView view : views) {
            view.showOperationNote(op, type);
        }

        viewCommands.afterApply(setStateCommand);
    }

    @Override
    public void showLoadingIndicator(boolean isLoading) {
        UiAvailabilityCommand uiAvailabilityCommand = new UiAvailabilityCommand(isLoading);
        viewCommands.beforeApply(uiAvailabilityCommand);

        if (hasNotView()) {
            return;
        }

        for (OperationDetailsView view : views) {
            view.showLoadingIndicator(isLoading);
        }

        viewCommands.afterApply(uiAvailabilityCommand);
    }

    @Override
    public void hideLoading() {
        HideProgressViewCommand hideProgressViewCommand = new HideProgressViewCommand();
        viewCommands.beforeApply(hideProgressViewCommand);

        if (hasNotView()) {
            return;
        }

        for (OperationDetailsView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideProgressViewCommand);
    }

    @Override
    public void showSnack(String message, ThemeMode mode) {
        ShowSnackMessageCommand showSnackMessageCommand = new ShowSnackMessageCommand(message, mode);
        viewCommands.beforeApply(showSnackMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (OperationDetailsView view : views) {
            view.showSnack(message, mode);
        }

        viewCommands.afterApply(showSnackMessageCommand);
    }

    @Override
    public void closeDetails() {
        HideRepeatButtonCommand hideRepeatButtonCommand = new HideRepeatButtonCommand();
        viewCommands.beforeApply(hideRepeatButtonCommand);

        if (hasNotView()) {
            return;
        }

        for (OperationDetailsView view : views) {
            view.closeDetails();
        }

        viewCommands.afterApply(hideRepeatButtonCommand);
    }

    @Override
    public void closeScreen() {
        InternetConnectionErrorCommand internetConnectionErrorCommand = new InternetConnectionErrorCommand();
        viewCommands.beforeApply(internetConnectionErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (OperationDetailsView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(internetConnectionErrorCommand);
    }

    /**
     * This one-shot command carries no data, and its apply calls hideProgress on the given view.
     */
    public class NavControllerUpCommand extends ViewCommand<OperationDetailsView> {

        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OperationDetailsView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * This command stores the resource id, theme and callback given to showThemedDialog, and its
     * apply replays that call.
     */
    public class ShowThemedSnackCommand extends ViewCommand<OperationDetailsView> {
        public final int messageRes;
        public final ThemeMode mode;
        public final Function0<Unit> snackCallback;

        public ShowThemedSnackCommand(int messageRes, ThemeMode mode, Function0<Unit> callback) {
            // The tag "showSnack" is shared with three other commands. Both strategies used in
            // this class track commands by instance or by class, not by tag, so those commands do
            // not interfere.
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.mode = mode;
            this.snackCallback = callback;
        }

        @Override public void apply(OperationDetailsView mvpView) {
            mvpView.showThemedDialog(messageRes, mode, snackCallback);
        }
    }

    /**
     * This command stores the three showToggle arguments. Because callback is typed Function1 over
     * a supertype of Boolean, a callback accepting any Boolean supertype fits.
     */
    public class PopBackStackCommand extends ViewCommand<OperationDetailsView> {
        public final int currentId;
        public final boolean isIncome;
        public final Function1<? super Boolean, Unit> callback;

        public PopBackStackCommand(int currentId, boolean isIncome, Function1<? super Boolean, Unit> callback) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.currentId = currentId;
            this.isIncome = isIncome;
            this.callback = callback;
        }

        @Override public void apply(OperationDetailsView mvpView) {
            mvpView.showToggle(currentId, isIncome, callback);
        }
    }

    /**
     * This is a one-shot command; its apply calls navigateTo with the stored NavType.
     */
    public class NavTypeCommand extends ViewCommand<OperationDetailsView> {
        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override public void apply(OperationDetailsView mvpView) {
            mvpView.navigateTo(navType);
        }
    }

    /**
     * This command stores the direction passed to showBottomSheet.
     */
    public class NavigateSlideTopCommand extends ViewCommand<OperationDetailsView> {
        public final NavDirections navigation;

        public NavigateSlideTopCommand(NavDirections navigation) {
            // The tag "onNavigateSlideTop" is also used by NavigateSlideTopWithOptionsCommand; the
            // one-shot strategy keeps the two apart by instance.
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.navigation = navigation;
        }

        @Override public void apply(OperationDetailsView mvpView) {
            mvpView.showBottomSheet(navigation);
        }
    }

    /**
     * This command stores the direction passed to showDialog, and its apply replays that call.
     */
    public class NavigateCommand extends ViewCommand<OperationDetailsView> {
        public final NavDirections navigation;

        public NavigateCommand(NavDirections navigation) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.navigation = navigation;
        }

        @Override public void apply(OperationDetailsView mvpView) {
            mvpView.showDialog(navigation);
        }
    }

    /**
     * This command holds all eight showSnackBar arguments in one place, so a deferred snack bar is
     * rebuilt with the same heights and anchor.
     */
    public class ShowSnackViewCommand extends ViewCommand<OperationDetailsView> {
        public final Integer titleRes;
        public final String message;
        public final Integer iconRes;
        public final View anchor;
        public final int bottomNavHeight;
        public final int navBarHeight;
        public final boolean dismissibleOnSwipe;
        public final Function0<Unit> onAction;


        /**
         * Arguments are assigned in the same order as showSnackBar's parameters. titleRes and
         * iconRes are both Integer, so swapping them would still compile.
         */
        public ShowSnackViewCommand(Integer titleRes, String message, Integer iconRes, View anchor, int bottomNavHeight, int navBarHeight, boolean dismissibleOnSwipe, Function0<Unit> onAction) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.message = message;
            this.iconRes = iconRes;
            this.anchor = anchor;
            this.bottomNavHeight = bottomNavHeight;
            this.navBarHeight = navBarHeight;
            this.dismissibleOnSwipe = dismissibleOnSwipe;
            this.onAction = onAction;
        }

        @Override public void apply(OperationDetailsView mvpView) {
            mvpView.showSnackBar(titleRes, message, iconRes, anchor, bottomNavHeight, navBarHeight, dismissibleOnSwipe, onAction);
        }
    }

    /**
     * This one-shot command has no fields, and its apply calls dismissDialog.
     */
    public class FirstAttachCommand extends ViewCommand<OperationDetailsView> {

        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OperationDetailsView mvpView) {
            mvpView.dismissDialog();
        }
    }

    /**
     * This one-shot command has no fields, and its apply calls closeScreen.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<OperationDetailsView> {

        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OperationDetailsView mvpView) {
            mvpView.closeScreen();
        }
    }

    /**
     * This is the sticky command behind showOperation. Only the Operation reference is stored, not
     * a copy of the object.
     */
    public class SuccessfulCancelCommand extends ViewCommand<OperationDetailsView> {
        public final Operation op;

        public SuccessfulCancelCommand(Operation op) {
            super("onSuccessfulCancel", AddToEndSingleStrategy.class);

            this.op = op;
        }

        @Override
        public void apply(OperationDetailsView mvpView) {
            mvpView.showOperation(op);
        }
    }

    /**
     * This is the sticky command behind setLoading. Its apply passes the stored flag to
     * setLoading.
     */
    public class FailedToLoadVisibilityCommand extends ViewCommand<OperationDetailsView> {
        public final boolean isLoading;

        public FailedToLoadVisibilityCommand(boolean isLoading) {
            super("onFailedToLoadVisibility", AddToEndSingleStrategy.class);

            this.isLoading = isLoading;
        }

        @Override
        public void apply(OperationDetailsView mvpView) {
            mvpView.setLoading(isLoading);
        }
    }

    /**
     * This one-shot command holds the File reference until it is applied to a view.
     */
    public class ShowFileCommand extends ViewCommand<OperationDetailsView> {
        public final File file;

        public ShowFileCommand(File file) {
            super("showFile", OneExecutionStateStrategy.class);
            this.file = file;
        }

        @Override
        public void apply(OperationDetailsView mvpView) {
            mvpView.shareFile(file);
        }
    }

    /**
     * Queued with AddToEndSingleStrategy, like the operation, load-failure and empty-state
     * commands, so it is re-applied on every attach.
     */
    public class HideRepeatButtonCommand extends ViewCommand<OperationDetailsView> {
        /**
         * No state is captured, so each replay makes the same closeDetails call.
         */
        public HideRepeatButtonCommand() {
            super("onHideRepeatButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OperationDetailsView mvpView) {
            mvpView.closeDetails();
        }
    }

    /**
     * Thirteen captured values. Nullable ones remain null on replay, and the five Function0 callbacks
     * are the same instances passed in.
     */
    public class ShowAlertDialogCommand extends ViewCommand<OperationDetailsView> {
        public final Integer titleRes;
        public final Integer textRes;
        public final int iconRes;
        public final Integer btnPositiveTextRes;
        public final Integer btnNegativeTextRes;
        public final String header;
        public final String body;
        public final Function0<Unit> actionPositive;
        public final Function0<Unit> actionNegative;
        public final Function0<Unit> actionNeutral;
        public final Function0<Unit> closeScreen;
        public final Function0<Unit> onCancel;
        public final boolean isBtnViewVisible;

        /**
         * Argument order must stay in step with showInfoDialog. Several neighbouring parameters
         * share the type Integer or Function0, so a swap would compile unnoticed.
         */
        public ShowAlertDialogCommand(Integer titleRes, Integer textRes, int iconRes, Integer btnPositiveTextRes, Integer btnNegativeTextRes, String header, String body, Function0<Unit> actionPositive, Function0<Unit> actionNegative, Function0<Unit> actionNeutral, Function0<Unit> closeScreen, Function0<Unit> onCancel, boolean isBtnViewVisible) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.textRes = textRes;
            this.iconRes = iconRes;
            this.btnPositiveTextRes = btnPositiveTextRes;
            this.btnNegativeTextRes = btnNegativeTextRes;
            this.header = header;
            this.body = body;
            this.actionPositive = actionPositive;
            this.actionNegative = actionNegative;
            this.actionNeutral = actionNeutral;
            this.closeScreen = closeScreen;
            this.onCancel = onCancel;
            this.isBtnViewVisible = isBtnViewVisible;
        }

        @Override
        public void apply(OperationDetailsView mvpView) {
            mvpView.showInfoDialog(titleRes, textRes, iconRes, btnPositiveTextRes, btnNegativeTextRes, header, body, actionPositive, actionNegative, actionNeutral, closeScreen, onCancel, isBtnViewVisible);
        }
    }

    /**
     * This is the sticky command behind setEmptyStateVisible. For example, calls with true and
     * then false leave one command holding false, and that value is applied on each attach.
     */
    public class ShowProgressCommand extends ViewCommand<OperationDetailsView> {
        public final boolean isVisible;

        public ShowProgressCommand(boolean isVisible) {
            super("showProgress", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(OperationDetailsView mvpView) {
            mvpView.setEmptyStateVisible(isVisible);
        }
    }

    /**
     * This one-shot command stores the four showScreen arguments.
     */
    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<OperationDetailsView> {
        public final int destinationId;
        public final boolean clearBackStack;
        public final boolean clearView;
        public final NavDirections navigation;

        public NavigateSlideTopWithOptionsCommand(int destinationId, boolean clearBackStack, boolean clearView, NavDirections navigation){
            // The direction is stored as navigation and handed back in the same position when
            // apply runs.
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);

            this.destinationId = destinationId;
            this.clearBackStack = clearBackStack;
            this.clearView = clearView;
            this.navigation = navigation;
        }


        @Override
        public void apply(OperationDetailsView mvpView) {
            mvpView.showScreen(destinationId, clearBackStack, clearView, navigation);
        }
    }

    /**
     * This one-shot command stores the four showBottomSheetWithArgs arguments in parameter order.
     */
    public class NavigateWithOptionsCommand extends ViewCommand<OperationDetailsView> {
        public final int destinationId;
        public final boolean clearBackStack;
        public final boolean clearView;
        public final NavDirections navigation;

        public NavigateWithOptionsCommand(int destinationId, boolean clearBackStack, boolean clearView, NavDirections navigation){
            super("onNavigate", OneExecutionStateStrategy.class);

            this.destinationId = destinationId;
            this.clearBackStack = clearBackStack;
            this.clearView = clearView;
            this.navigation = navigation;
        }


        @Override
        public void apply(OperationDetailsView mvpView) {
            mvpView.showBottomSheetWithArgs(destinationId, clearBackStack, clearView, navigation);
        }
    }

    /**
     * This is the one-shot command behind showAlert; its apply passes the stored direction back to
     * that method.
     */
    public class NavigateSlideCommand extends ViewCommand<OperationDetailsView> {
        public final NavDirections navigation;

        public NavigateSlideCommand(NavDirections navigation) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.navigation = navigation;
        }

        @Override public void apply(OperationDetailsView mvpView) {
            mvpView.showAlert(navigation);
        }
    }

    /**
     * This one-shot command stores the showToastMessage arguments. action may be null and is
     * passed back as is.
     */
    public class ShowSnackCommand extends ViewCommand<OperationDetailsView> {
        public final int resId;
        public final Integer action;

        public ShowSnackCommand(int resId, Integer action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.action = action;
        }

        @Override public void apply(OperationDetailsView mvpView) {
            mvpView.showToastMessage(resId, action);
        }
    }

    /**
     * This is the sticky command behind showOperationNote, holding both the operation and its type
     * string.
     */
    public class SetStateCommand extends ViewCommand<OperationDetailsView> {
        public final Operation op;
        public final String type;

        public SetStateCommand(Operation op, String type) {
            super("setState", AddToEndSingleStrategy.class);
            this.op = op;
            this.type = type;
        }

        @Override public void apply(OperationDetailsView mvpView) {
            mvpView.showOperationNote(op, type);
        }
    }

    /**
     * This is the sticky command behind showLoadingIndicator. It is a separate class from
     * FailedToLoadVisibilityCommand, so the two booleans are kept independently.
     */
    public class UiAvailabilityCommand extends ViewCommand<OperationDetailsView> {
        public final boolean isLoading;

        public UiAvailabilityCommand(boolean isLoading) {
            super("onUiAvailability", AddToEndSingleStrategy.class);

            this.isLoading = isLoading;
        }

        @Override public void apply(OperationDetailsView mvpView) {
            mvpView.showLoadingIndicator(isLoading);
        }
    }

    /**
     * This one-shot command has no fields, and its apply calls hideLoading.
     */
    public class HideProgressViewCommand extends ViewCommand<OperationDetailsView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OperationDetailsView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * This one-shot command stores the showSnack message and theme mode.
     */
    public class ShowSnackMessageCommand extends ViewCommand<OperationDetailsView> {
        public final String message;
        public final ThemeMode mode;

        public ShowSnackMessageCommand(String message, ThemeMode mode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.mode = mode;
        }

        @Override
        public void apply(OperationDetailsView mvpView) {
            mvpView.showSnack(message, mode);
        }
    }

    /**
     * This command stores the four showProgress arguments. Because the strategy is one-shot, every
     * queued instance runs once, in the order it was created.
     */
    public class ShowProgressViewCommand extends ViewCommand<OperationDetailsView> {
        public final int lowProgress;
        public final int highProgress;
        public final boolean toUp;
        public final boolean isActive;

        public ShowProgressViewCommand(int lowProgress, int highProgress, boolean toUp, boolean isActive) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.lowProgress = lowProgress;
            this.highProgress = highProgress;
            this.toUp = toUp;
            this.isActive = isActive;
        }

        @Override public void apply(OperationDetailsView mvpView) {
            mvpView.showProgress(lowProgress, highProgress, toUp, isActive);
        }
    }
}
