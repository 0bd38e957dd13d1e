/*
 * Records and forwards every call on the operation viewer's view interface through Moxy's command
 * queue, so a presenter can call the view whether or not one is attached. Each interface method
 * wraps its arguments in one of the nested ViewCommand classes and hands it to
 * viewCommands.beforeApply so its strategy can queue it. Then, only if views are attached, it
 * calls the same method on each of them and lets afterApply finish the strategy. When a view
 * attaches later, Moxy replays the commands still queued through each command's apply, which calls
 * the same view method again with the stored arguments. Commands built with AddToEndSingleStrategy
 * stay queued as lasting state, while OneExecutionStateStrategy ones are dropped after their first
 * delivery.
 */
package com.qualeto.android.feature.crypto.wallet.main.wallets.operation.viewer;

import android.graphics.Bitmap;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import androidx.navigation.NavDirections;

import java.io.File;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The views set and the viewCommands queue come from MvpViewState and are shared by every method
 * below. Each method calls beforeApply before it touches any view and afterApply only after
 * delivery, and the strategies depend on that order.
 */
public class WalletOperationViewState extends MvpViewState<OperationViewerView> implements OperationViewerView {

    @Override
    public void hideProgress() {
        // hideProgress is recorded as a NavControllerUpCommand, whose apply calls hideProgress
        // again; its one-execution strategy removes it once attached views have received it.
        NavControllerUpCommand command = new NavControllerUpCommand();
        // beforeApply runs before the attachment check, so the command is already queued even when
        // no view is present and can be replayed on the next attach.
        viewCommands.beforeApply(command);
        // With no attached view the method returns before afterApply, so a one-execution command
        // stays queued and is delivered when a view attaches instead of being lost.
        if (hasNotView()) {
            return;
        }
        // Attached views receive the call directly with the original arguments; the queued command
        // is only used for later replay.
        for (OperationViewerView view : views) {
            view.hideProgress();
        }
        // afterApply lets the strategy drop a one-execution command now that the views have seen
        // it; without this call a later re-attach would replay the same call a second time.
        viewCommands.afterApply(command);
    }

    @Override
    public void showThemedDialog(int resId, ThemeMode themeMode, Function0<Unit> onAction) {
        // showThemedDialog is queued as a ShowThemedSnackCommand with the one-execution strategy,
        // and the onAction callback is stored so a replay hands over the same callback object.
        ShowThemedSnackCommand command = new ShowThemedSnackCommand(resId, themeMode, onAction);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OperationViewerView view : views) {
            view.showThemedDialog(resId, themeMode, onAction);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showToggle(int popUpToId, boolean inclusive, Function1<? super Boolean, Unit> onResult) {
        // showToggle becomes a PopBackStackCommand that keeps popUpToId, inclusive and the
        // onResult callback, so a replay after attach calls showToggle with exactly these values.
        PopBackStackCommand command = new PopBackStackCommand(popUpToId, inclusive, onResult);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OperationViewerView view : views) {
            view.showToggle(popUpToId, inclusive, onResult);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheet(NavDirections navDirections) {
        // showBottomSheet is recorded as a NavigateSlideTopCommand holding the NavDirections,
        // delivered once and then removed.
        NavigateSlideTopCommand command = new NavigateSlideTopCommand(navDirections);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OperationViewerView view : views) {
            view.showBottomSheet(navDirections);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void navigateTo(NavType navType) {
        // navigateTo is wrapped in a one-execution NavTypeCommand, so a navigateTo issued while
        // detached runs on the next attach and then leaves the queue, and a further re-attach does
        // not navigate again.
        NavTypeCommand command = new NavTypeCommand(navType);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OperationViewerView view : views) {
            view.navigateTo(navType);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showError(String title) {
        // showError is recorded as a SetTitleCommand with AddToEndSingleStrategy, which stays
        // queued after delivery. For example, showError("A") then showError("B") leaves only the
        // "B" command, so a re-attached view receives "B" once.
        SetTitleCommand command = new SetTitleCommand(title);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OperationViewerView view : views) {
            view.showError(title);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showDialog(NavDirections navDirections) {
        // showDialog is queued as a NavigateCommand carrying the NavDirections, delivered once.
        NavigateCommand command = new NavigateCommand(navDirections);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OperationViewerView view : views) {
            view.showDialog(navDirections);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showSnackBar(Integer iconResId, String message, Integer actionResId, View anchorView, int positionX, int positionY, boolean actionVisible, Function0<Unit> onAction) {
        // showSnackBar becomes a ShowViewSnackCommand storing all eight arguments, including the
        // anchorView reference itself, so a replay passes that same View object to the newly
        // attached view.
        ShowViewSnackCommand command = new ShowViewSnackCommand(iconResId, message, actionResId, anchorView, positionX, positionY, actionVisible, onAction);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OperationViewerView view : views) {
            view.showSnackBar(iconResId, message, actionResId, anchorView, positionX, positionY, actionVisible, onAction);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress(int currentProgress, int totalProgress, boolean visible, boolean animated) {
        // showProgress is recorded as a one-execution ShowProgressViewCommand. The counts are
        // passed through unchecked, so a call with 3 and 10 reaches the view as 3 and 10, both
        // directly and on replay.
        ShowProgressViewCommand command = new ShowProgressViewCommand(currentProgress, totalProgress, visible, animated);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OperationViewerView view : views) {
            view.showProgress(currentProgress, totalProgress, visible, animated);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void dismissDialog() {
        // dismissDialog is queued as an argument-free FirstAttachCommand with the one-execution
        // strategy.
        FirstAttachCommand command = new FirstAttachCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OperationViewerView view : views) {
            view.dismissDialog();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setLoading(boolean failed) {
        // setLoading is recorded as a SetFailedLoadVisibilityCommand with AddToEndSingleStrategy.
        // setLoading(true) followed by setLoading(false) leaves only the false command, which each
        // later attaching view receives.
        SetFailedLoadVisibilityCommand command = new SetFailedLoadVisibilityCommand(failed);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OperationViewerView view : views) {
            view.setLoading(failed);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showFile(File file) {
        // showFile is kept as a ShowFileCommand with AddToEndSingleStrategy, so the File stays
        // referenced by the queue and reaches every view that attaches afterwards.
        ShowFileCommand command = new ShowFileCommand(file);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OperationViewerView view : views) {
            view.showFile(file);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void openFile(File file, String message) {
        // openFile becomes a one-execution ShareCommand in which the message argument is stored in
        // its text field, so a replay calls openFile with the same pair.
        ShareCommand command = new ShareCommand(file, message);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OperationViewerView view : views) {
            view.openFile(file, message);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showInfoDialog(Integer iconResId, Integer titleResId, int messageResId, Integer positiveButtonResId, Integer negativeButtonResId, String title, String message, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean cancelable) {
        // showInfoDialog stores all thirteen arguments in a ShowAlertDialogCommand in the same
        // order. The nullable Integer ids and null callbacks are kept as given, and a replay
        // passes them back unchanged.
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(iconResId, titleResId, messageResId, positiveButtonResId, negativeButtonResId, title, message, onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OperationViewerView view : views) {
            view.showInfoDialog(iconResId, titleResId, messageResId, positiveButtonResId, negativeButtonResId, title, message, onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheetWithArgs(int destinationId, boolean animated, boolean clearStack, NavDirections navDirections) {
        // showBottomSheetWithArgs is recorded as a NavigateWithOptionsCommand holding the
        // destination id, the two flags and the NavDirections, delivered once.
        NavigateWithOptionsCommand command = new NavigateWithOptionsCommand(destinationId, animated, clearStack, navDirections);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OperationViewerView view : views) {
            view.showBottomSheetWithArgs(destinationId, animated, clearStack, navDirections);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showScreen(int destinationId, boolean animated, boolean clearStack, NavDirections navDirections) {
        // showScreen is queued as a NavigateSlideTopWithOptionsCommand with the same four values,
        // delivered once.
        NavigateSlideTopWithOptionsCommand command = new NavigateSlideTopWithOptionsCommand(destinationId, animated, clearStack, navDirections);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OperationViewerView view : views) {
            view.showScreen(destinationId, animated, clearStack, navDirections);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showAlert(NavDirections navDirections) {
        // showAlert becomes a one-execution NavigateSlideCommand wrapping the NavDirections.
        NavigateSlideCommand command = new NavigateSlideCommand(navDirections);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OperationViewerView view : views) {
            view.showAlert(navDirections);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showToastMessage(int resId, Integer secondaryResId) {
        // showToastMessage is recorded as a ShowResSnackCommand. The secondaryResId is an Integer,
        // so a null value is kept and replayed as null.
        ShowResSnackCommand command = new ShowResSnackCommand(resId, secondaryResId);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OperationViewerView view : views) {
            view.showToastMessage(resId, secondaryResId);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showLoadingIndicator(boolean loading) {
        // showLoadingIndicator is stored as a SetUiAvailableCommand whose field uiAvailable holds
        // the loading argument. Its AddToEndSingleStrategy keeps only the latest value for
        // re-attached views.
        SetUiAvailableCommand command = new SetUiAvailableCommand(loading);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OperationViewerView view : views) {
            view.showLoadingIndicator(loading);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        // hideLoading is a separate one-execution HideProgressViewCommand. If showProgress and
        // then hideLoading are called while detached, both stay queued and are replayed in that
        // order, so the view ends with the hide.
        HideProgressViewCommand command = new HideProgressViewCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OperationViewerView view : views) {
            view.hideLoading();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showSnack(String message, ThemeMode themeMode) {
        // showSnack is queued as a ShowMessageSnackCommand with the message text and theme mode,
        // delivered once.
        ShowMessageSnackCommand command = new ShowMessageSnackCommand(message, themeMode);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OperationViewerView view : views) {
            view.showSnack(message, themeMode);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void closeScreen() {
        // closeScreen is recorded as an argument-free InternetConnectionErrorCommand with the
        // one-execution strategy.
        InternetConnectionErrorCommand command = new InternetConnectionErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OperationViewerView view : views) {
            view.closeScreen();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showPages(File file, LiveData<PagedList<Bitmap>> pages) {
        // showPages is stored as an InitRecyclerViewCommand with AddToEndSingleStrategy, so each
        // view that attaches later receives the same File and the same LiveData instance.
        InitRecyclerViewCommand command = new InitRecyclerViewCommand(file, pages);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OperationViewerView view : views) {
            view.showPages(file, pages);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Holds the showError argument. Under AddToEndSingleStrategy a new command of this class
     * replaces any earlier queued one, so the queue holds at most one, and it survives delivery.
     */
    public class SetTitleCommand extends ViewCommand<OperationViewerView> {

        public final String title;

        public SetTitleCommand(String title) {
            super("setTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(OperationViewerView view) {
            view.showError(title);
        }
    }

    /**
     * Keeps the File passed to showFile. Its AddToEndSingleStrategy keeps just the latest such
     * command queued for replay.
     */
    public class ShowFileCommand extends ViewCommand<OperationViewerView> {

        public final File file;

        public ShowFileCommand(File file) {
            super("showFile", AddToEndSingleStrategy.class);
            this.file = file;
        }

        @Override
        public void apply(OperationViewerView view) {
            view.showFile(file);
        }
    }

    /**
     * Carries the setLoading flag. The AddToEndSingleStrategy makes the most recent value the one
     * restored on attach.
     */
    public class SetFailedLoadVisibilityCommand extends ViewCommand<OperationViewerView> {

        public final boolean failed;

        public SetFailedLoadVisibilityCommand(boolean failed) {
            super("onFailedToLoadVisibility", AddToEndSingleStrategy.class);
            this.failed = failed;
        }

        @Override
        public void apply(OperationViewerView view) {
            view.setLoading(failed);
        }
    }

    /**
     * Pairs the file with the text passed to openFile. It uses the one-execution strategy, so the
     * call reaches a view once.
     */
    public class ShareCommand extends ViewCommand<OperationViewerView> {

        public final File file;

        public final String text;

        public ShareCommand(File file, String text) {
            super("onShare", OneExecutionStateStrategy.class);
            this.file = file;
            this.text = text;
        }

        @Override
        public void apply(OperationViewerView view) {
            view.openFile(file, text);
        }
    }

    /**
     * Holds the file and the paged bitmap LiveData from showPages in pagingModel. Because it is
     * kept after delivery, each re-attach calls showPages again with the same objects.
     */
    public class InitRecyclerViewCommand extends ViewCommand<OperationViewerView> {

        public final File file;

        public final LiveData<PagedList<Bitmap>> pagingModel;

        public InitRecyclerViewCommand(File file, LiveData<PagedList<Bitmap>> pages) {
            super("initRecyclerView", AddToEndSingleStrategy.class);
            this.file = file;
            pagingModel = pages;
        }

        @Override
        public void apply(OperationViewerView view) {
            view.showPages(file, pagingModel);
        }
    }

    /**
     * Has no arguments; apply calls dismissDialog, and the one-execution strategy removes it after
     * first delivery.
     */
    public class FirstAttachCommand extends ViewCommand<OperationViewerView> {

        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OperationViewerView view) {
            view.dismissDialog();
        }
    }

    /**
     * Stores the NavType for navigateTo and is delivered once.
     */
    public class NavTypeCommand extends ViewCommand<OperationViewerView> {

        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(OperationViewerView view) {
            view.navigateTo(navType);
        }
    }

    /**
     * The four snack commands share the tag "showSnack". The one-execution strategy adds and
     * removes by instance and does not look at the tag, so several queued snack commands each
     * replay in order.
     */
    public class ShowResSnackCommand extends ViewCommand<OperationViewerView> {

        public final int resId;
        public final Integer secondaryResId;

        public ShowResSnackCommand(int resId, Integer secondaryResId) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.secondaryResId = secondaryResId;
        }

        @Override
        public void apply(OperationViewerView view) {
            view.showToastMessage(resId, secondaryResId);
        }
    }

    /**
     * Holds the resource id, theme mode and callback from showThemedDialog for a single delivery.
     */
    public class ShowThemedSnackCommand extends ViewCommand<OperationViewerView> {

        public final int resId;
        public final ThemeMode themeMode;

        public final Function0<Unit> onAction;

        public ShowThemedSnackCommand(int resId, ThemeMode themeMode, Function0<Unit> onAction) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.themeMode = themeMode;
            this.onAction = onAction;
        }

        @Override
        public void apply(OperationViewerView view) {
            view.showThemedDialog(resId, themeMode, onAction);
        }
    }

    /**
     * The fields are declared after the constructor, which Java allows because final fields only
     * need to be assigned before the constructor ends.
     */
    public class ShowMessageSnackCommand extends ViewCommand<OperationViewerView> {

        public ShowMessageSnackCommand(String message, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.themeMode = themeMode;
        }

        public final String message;
        public final ThemeMode themeMode;

        @Override
        public void apply(OperationViewerView view) {
            view.showSnack(message, themeMode);
        }
    }

    /**
     * Keeps every showSnackBar argument, including the anchor View and the x and y positions, for
     * one delivery.
     */
    public class ShowViewSnackCommand extends ViewCommand<OperationViewerView> {

        public final Integer iconResId;

        public final String message;

        public final Integer actionResId;

        public final View anchorView;

        public final int positionX;

        public final int positionY;

        public final boolean actionVisible;

        public final Function0<Unit> onAction;

        public ShowViewSnackCommand(Integer iconResId, String message, Integer actionResId, View anchorView, int positionX, int positionY, boolean actionVisible, Function0<Unit> onAction) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.iconResId = iconResId;
            this.message = message;
            this.actionResId = actionResId;
            this.anchorView = anchorView;
            this.positionX = positionX;
            this.positionY = positionY;
            this.actionVisible = actionVisible;
            this.onAction = onAction;
        }

        @Override
        public void apply(OperationViewerView view) {
            view.showSnackBar(iconResId, message, actionResId, anchorView, positionX, positionY, actionVisible, onAction);
        }
    }

    /**
     * Stores the showLoadingIndicator argument under the name uiAvailable. Under
     * AddToEndSingleStrategy only the newest value remains queued.
     */
    public class SetUiAvailableCommand extends ViewCommand<OperationViewerView> {

        public final boolean uiAvailable;

        public SetUiAvailableCommand(boolean uiAvailable) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.uiAvailable = uiAvailable;
        }

        @Override
        public void apply(OperationViewerView view) {
            view.showLoadingIndicator(uiAvailable);
        }
    }

    /**
     * Carries the progress counts and the visibility and animation flags from showProgress. It
     * uses the one-execution strategy, so intermediate values are not restored after they have
     * been shown.
     */
    public class ShowProgressViewCommand extends ViewCommand<OperationViewerView> {

        public final int currentProgress;
        public final int totalProgress;
        public final boolean visible;
        public final boolean animated;

        public ShowProgressViewCommand(int currentProgress, int totalProgress, boolean visible, boolean animated) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.currentProgress = currentProgress;
            this.totalProgress = totalProgress;
            this.visible = visible;
            this.animated = animated;
        }

        @Override
        public void apply(OperationViewerView view) {
            view.showProgress(currentProgress, totalProgress, visible, animated);
        }
    }

    /**
     * Has no arguments; apply calls hideLoading once.
     */
    public class HideProgressViewCommand extends ViewCommand<OperationViewerView> {

        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OperationViewerView view) {
            view.hideLoading();
        }
    }

    /**
     * Mirrors all thirteen showInfoDialog parameters. messageResId is a primitive int, so unlike
     * the other ids it can never be null.
     */
    public class ShowAlertDialogCommand extends ViewCommand<OperationViewerView> {

        public final Integer iconResId;
        public final Integer titleResId;
        public final int messageResId;
        public final Integer positiveButtonResId;
        public final Integer negativeButtonResId;
        public final String title;
        public final String message;
        public final Function0<Unit> onPositive;
        public final Function0<Unit> onNegative;
        public final Function0<Unit> onNeutral;
        public final Function0<Unit> onDismiss;
        public final Function0<Unit> onCancel;
        public final boolean cancelable;

        public ShowAlertDialogCommand(Integer iconResId, Integer titleResId, int messageResId, Integer positiveButtonResId, Integer negativeButtonResId, String title, String message, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.iconResId = iconResId;
            this.titleResId = titleResId;
            this.messageResId = messageResId;
            this.positiveButtonResId = positiveButtonResId;
            this.negativeButtonResId = negativeButtonResId;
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
        public void apply(OperationViewerView view) {
            view.showInfoDialog(iconResId, titleResId, messageResId, positiveButtonResId, negativeButtonResId, title, message, onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable);
        }
    }

    /**
     * Has no arguments; apply calls hideProgress, and the command is removed after its first
     * delivery.
     */
    public class NavControllerUpCommand extends ViewCommand<OperationViewerView> {

        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OperationViewerView view) {
            view.hideProgress();
        }
    }

    /**
     * Holds the popUpToId, inclusive flag and onResult callback from showToggle. The callback's
     * parameter is typed as any supertype of Boolean.
     */
    public class PopBackStackCommand extends ViewCommand<OperationViewerView> {

        public final int popUpToId;
        public final boolean inclusive;

        public final Function1<? super Boolean, Unit> onResult;

        public PopBackStackCommand(int popUpToId, boolean inclusive, Function1<? super Boolean, Unit> onResult) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.popUpToId = popUpToId;
            this.inclusive = inclusive;
            this.onResult = onResult;
        }

        @Override
        public void apply(OperationViewerView view) {
            view.showToggle(popUpToId, inclusive, onResult);
        }
    }

    /**
     * Has no arguments; apply calls closeScreen, delivered once.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<OperationViewerView> {

        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OperationViewerView view) {
            view.closeScreen();
        }
    }

    /**
     * Shares the tag "onNavigate" with NavigateWithOptionsCommand. Under the one-execution
     * strategy the tag does not merge them, so both can be queued at once.
     */
    public class NavigateCommand extends ViewCommand<OperationViewerView> {

        public final NavDirections options;

        public NavigateCommand(NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            options = navDirections;
        }

        @Override
        public void apply(OperationViewerView view) {
            view.showDialog(options);
        }
    }

    /**
     * Stores the destination id, animation and clear-stack flags and the NavDirections, and apply
     * passes them to showBottomSheetWithArgs.
     */
    public class NavigateWithOptionsCommand extends ViewCommand<OperationViewerView> {

        public final int destinationId;
        public final boolean animated;
        public final boolean clearStack;

        public final NavDirections options;

        public NavigateWithOptionsCommand(int destinationId, boolean animated, boolean clearStack, NavDirections options) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.animated = animated;
            this.clearStack = clearStack;
            this.options = options;
        }

        @Override
        public void apply(OperationViewerView view) {
            view.showBottomSheetWithArgs(destinationId, animated, clearStack, options);
        }
    }

    /**
     * Wraps the NavDirections from showAlert for a single delivery.
     */
    public class NavigateSlideCommand extends ViewCommand<OperationViewerView> {

        public final NavDirections options;

        public NavigateSlideCommand(NavDirections navDirections) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            options = navDirections;
        }

        @Override
        public void apply(OperationViewerView view) {
            view.showAlert(options);
        }
    }

    /**
     * Shares the tag "onNavigateSlideTop" with the options variant below; each is queued and
     * replayed separately.
     */
    public class NavigateSlideTopCommand extends ViewCommand<OperationViewerView> {

        public final NavDirections options;

        public NavigateSlideTopCommand(NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            options = navDirections;
        }

        @Override
        public void apply(OperationViewerView view) {
            view.showBottomSheet(options);
        }
    }

    /**
     * Holds the four showScreen arguments, and apply forwards them in the same order as the
     * interface method.
     */
    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<OperationViewerView> {

        public final int destinationId;
        public final boolean animated;
        public final boolean clearStack;

        public final NavDirections options;

        public NavigateSlideTopWithOptionsCommand(int destinationId, boolean animated, boolean clearStack, NavDirections options) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.animated = animated;
            this.clearStack = clearStack;
            this.options = options;
        }

        @Override
        public void apply(OperationViewerView view) {
            view.showScreen(destinationId, animated, clearStack, options);
        }
    }
}
