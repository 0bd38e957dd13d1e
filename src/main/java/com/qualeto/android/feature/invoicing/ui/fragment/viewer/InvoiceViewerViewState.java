/*
 * Buffers calls made to the invoice file viewer so that a view that is detached, or attaches
 * later, still reaches the right state. Each interface method wraps its arguments in a matching
 * nested command and hands it to the inherited command queue through beforeApply. Only when at
 * least one view is attached does it call the same method on each view and report completion
 * through afterApply. The strategy given to each command's constructor decides its fate in the
 * queue: AddToEndSingleStrategy keeps the latest such command for replay, and
 * OneExecutionStateStrategy keeps it only until it has run once. The queue and the views set are
 * inherited from MvpViewState and shared by every method here.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.viewer;

import android.graphics.Bitmap;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import com.qualeto.android.core.navigation.entity.NavType;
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
 * Moxy view state: records each call as a command and forwards it to the attached views.
 */
public class InvoiceViewerViewState extends MvpViewState<InvoiceFileViewerView> implements InvoiceFileViewerView {
    /**
     * Queued under AddToEndSingleStrategy, so a view attaching later gets only the latest file and
     * page source. Two calls made while detached leave just the second command in the queue.
     */
    @Override
    public void showPages(File file, LiveData<PagedList<Bitmap>> pagingDataFlow) {
        InitRecyclerViewCommand command = new InitRecyclerViewCommand(file, pagingDataFlow);
        // beforeApply must run before the attached check because it is what records the command. A
        // call made with no view attached is therefore not lost; it waits in the queue for the
        // next attach.
        viewCommands.beforeApply(command);
        // Returning here skips afterApply, so the command stays queued and Moxy applies it when a
        // view attaches.
        if (hasNotView()) {
            return;
        }
        // Every attached view gets the same call with the same arguments, not a copy per view.
        for (InvoiceFileViewerView view : views) {
            view.showPages(file, pagingDataFlow);
        }
        // afterApply lets the strategy settle the queue once the views have run the call. For this
        // AddToEndSingleStrategy command that means it stays queued for replay.
        viewCommands.afterApply(command);
    }

    /**
     * Goes through FailedToLoadVisibilityCommand, an AddToEndSingleStrategy command, so only the
     * last flag survives. Example: setLoading(true) then setLoading(false) while detached leaves
     * one queued command, and the reattaching view sees setLoading(false) alone.
     */
    @Override
    public void setLoading(boolean visibility) {
        FailedToLoadVisibilityCommand command = new FailedToLoadVisibilityCommand(visibility);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (InvoiceFileViewerView view : views) {
            view.setLoading(visibility);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Wrapped in SetTitleCommand under AddToEndSingleStrategy, so the latest message is kept and
     * replayed to each newly attached view. An earlier message still in the queue is replaced
     * rather than shown again.
     */
    @Override
    public void showError(String message) {
        SetTitleCommand command = new SetTitleCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (InvoiceFileViewerView view : views) {
            view.showError(message);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Kept by AddToEndSingleStrategy, so the most recent file is shown again whenever a view
     * reattaches.
     */
    @Override
    public void showFile(File file) {
        ShowFileCommand command = new ShowFileCommand(file);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (InvoiceFileViewerView view : views) {
            view.showFile(file);
        }
        viewCommands.afterApply(command);
    }

    /**
     * ShareCommand uses OneExecutionStateStrategy: after afterApply it leaves the queue, so the
     * file is opened once and not again on reattach. Called while detached, it waits and runs on
     * the next attach instead.
     */
    @Override
    public void openFile(File file, String authority) {
        ShareCommand command = new ShareCommand(file, authority);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (InvoiceFileViewerView view : views) {
            view.openFile(file, authority);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Under OneExecutionStateStrategy the progress call is delivered once. It is not part of the
     * replayed state, so a view that attaches after delivery does not receive it again.
     */
    @Override
    public void showProgress(int message, int maxProgress, boolean progressible, boolean cancelable) {
        ShowProgressCommand command = new ShowProgressCommand(message, maxProgress, progressible, cancelable);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (InvoiceFileViewerView view : views) {
            view.showProgress(message, maxProgress, progressible, cancelable);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Built as NavControllerUpCommand, which takes no arguments and runs once; its apply calls
     * hideProgress.
     */
    @Override
    public void hideProgress() {
        NavControllerUpCommand command = new NavControllerUpCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (InvoiceFileViewerView view : views) {
            view.hideProgress();
        }
        viewCommands.afterApply(command);
    }

    /**
     * All thirteen arguments, the five callbacks included, are captured in ShowAlertDialogCommand.
     * A dialog requested while detached is therefore shown later with the same callbacks. It runs
     * once and is dropped after delivery.
     */
    @Override
    public void showInfoDialog(Integer title, Integer message, int icon, Integer positiveButtonTitle, Integer negativeButtonTitle, String titleText, String messageText, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean cancelable) {
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(title, message, icon, positiveButtonTitle, negativeButtonTitle, titleText, messageText, onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (InvoiceFileViewerView view : views) {
            view.showInfoDialog(title, message, icon, positiveButtonTitle, negativeButtonTitle, titleText, messageText, onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Uses ShowThemedSnackCommand, one of four commands that share the showSnack tag. All four use
     * OneExecutionStateStrategy, which adds and removes by command, so the shared tag does not
     * make one replace another.
     */
    @Override
    public void showThemedDialog(int message, ThemeMode mode, Function0<Unit> onAction) {
        ShowThemedSnackCommand command = new ShowThemedSnackCommand(message, mode, onAction);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (InvoiceFileViewerView view : views) {
            view.showThemedDialog(message, mode, onAction);
        }
        viewCommands.afterApply(command);
    }

    /**
     * String message and theme mode are delivered once through ShowSnackTextCommand.
     */
    @Override
    public void showSnack(String message, ThemeMode mode) {
        ShowSnackTextCommand command = new ShowSnackTextCommand(message, mode);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (InvoiceFileViewerView view : views) {
            view.showSnack(message, mode);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The anchor View and the onAction callback are held in the queued command until it runs. A
     * call made while detached keeps both referenced until the next attach.
     */
    @Override
    public void showSnackBar(Integer message, String messageString, Integer actionResId, View anchor, int peekHeight, int backgroundDefResId, boolean action, Function0<Unit> onAction) {
        ShowAnchoredSnackCommand command = new ShowAnchoredSnackCommand(message, messageString, actionResId, anchor, peekHeight, backgroundDefResId, action, onAction);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (InvoiceFileViewerView view : views) {
            view.showSnackBar(message, messageString, actionResId, anchor, peekHeight, backgroundDefResId, action, onAction);
        }
        viewCommands.afterApply(command);
    }

    /**
     * NavTypeCommand runs once, so this navigation is not repeated when the view reattaches.
     */
    @Override
    public void navigateTo(NavType type) {
        NavTypeCommand command = new NavTypeCommand(type);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (InvoiceFileViewerView view : views) {
            view.navigateTo(type);
        }
        viewCommands.afterApply(command);
    }

    /**
     * UiAvailabilityCommand uses AddToEndSingleStrategy, so the last visibility flag is the one
     * restored on reattach. Example: true then false while detached restores false only.
     */
    @Override
    public void showLoadingIndicator(boolean visibility) {
        UiAvailabilityCommand command = new UiAvailabilityCommand(visibility);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (InvoiceFileViewerView view : views) {
            view.showLoadingIndicator(visibility);
        }
        viewCommands.afterApply(command);
    }

    /**
     * ShowSnackResCommand passes the int message and the nullable Integer resId through unchanged;
     * it is delivered once.
     */
    @Override
    public void showToastMessage(int message, Integer resId) {
        ShowSnackResCommand command = new ShowSnackResCommand(message, resId);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (InvoiceFileViewerView view : views) {
            view.showToastMessage(message, resId);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Built as InternetConnectionErrorCommand, a no-argument one-time command whose apply calls
     * closeScreen. If queued while detached, the close happens on the next attach.
     */
    @Override
    public void closeScreen() {
        InternetConnectionErrorCommand command = new InternetConnectionErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (InvoiceFileViewerView view : views) {
            view.closeScreen();
        }
        viewCommands.afterApply(command);
    }

    /**
     * FirstAttachCommand takes no arguments and runs once; its apply calls dismissDialog.
     */
    @Override
    public void dismissDialog() {
        FirstAttachCommand command = new FirstAttachCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (InvoiceFileViewerView view : views) {
            view.dismissDialog();
        }
        viewCommands.afterApply(command);
    }

    /**
     * HideProgressCommand runs once and its apply calls hideLoading on the view.
     */
    @Override
    public void hideLoading() {
        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (InvoiceFileViewerView view : views) {
            view.hideLoading();
        }
        viewCommands.afterApply(command);
    }

    /**
     * NavigateSlideCommand captures the directions object; it runs once and its apply calls
     * showAlert.
     */
    @Override
    public void showAlert(NavDirections directions) {
        NavigateSlideCommand command = new NavigateSlideCommand(directions);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (InvoiceFileViewerView view : views) {
            view.showAlert(directions);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Wrapped in NavigateSlideTopWithOptionsCommand, which shares the onNavigateSlideTop tag with
     * NavigateSlideTopCommand. Both run once, so each call is queued on its own.
     */
    @Override
    public void showScreen(int action, boolean popUp, boolean inclusive, NavDirections directions) {
        NavigateSlideTopWithOptionsCommand command = new NavigateSlideTopWithOptionsCommand(action, popUp, inclusive, directions);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (InvoiceFileViewerView view : views) {
            view.showScreen(action, popUp, inclusive, directions);
        }
        viewCommands.afterApply(command);
    }

    /**
     * NavigateWithOptionsCommand shares the onNavigate tag with NavigateCommand. The int and the
     * two flags pass through unchanged to showBottomSheetWithArgs.
     */
    @Override
    public void showBottomSheetWithArgs(int action, boolean popUp, boolean inclusive, NavDirections directions) {
        NavigateWithOptionsCommand command = new NavigateWithOptionsCommand(action, popUp, inclusive, directions);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (InvoiceFileViewerView view : views) {
            view.showBottomSheetWithArgs(action, popUp, inclusive, directions);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The handler, a Function1 taking a Boolean, is stored in PopBackStackCommand and handed to
     * showToggle when the command runs; it runs once.
     */
    @Override
    public void showToggle(int itemId, boolean inclusive, Function1<? super Boolean, Unit> handler) {
        PopBackStackCommand command = new PopBackStackCommand(itemId, inclusive, handler);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (InvoiceFileViewerView view : views) {
            view.showToggle(itemId, inclusive, handler);
        }
        viewCommands.afterApply(command);
    }

    /**
     * NavigateCommand runs once; its apply calls showDialog with the same directions.
     */
    @Override
    public void showDialog(NavDirections directions) {
        NavigateCommand command = new NavigateCommand(directions);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (InvoiceFileViewerView view : views) {
            view.showDialog(directions);
        }
        viewCommands.afterApply(command);
    }

    /**
     * NavigateSlideTopCommand runs once; its apply calls showBottomSheet with the same directions.
     */
    @Override
    public void showBottomSheet(NavDirections directions) {
        NavigateSlideTopCommand command = new NavigateSlideTopCommand(directions);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (InvoiceFileViewerView view : views) {
            view.showBottomSheet(directions);
        }
        viewCommands.afterApply(command);
    }



    /**
     * Each nested command keeps the arguments of one call in final fields and repeats that call in
     * apply. apply is used when the queue replays the command to a view that attaches later;
     * immediate delivery goes through the outer method instead. The tag and strategy passed to
     * super decide how the queue keeps the command.
     */
    public class ShowProgressCommand extends ViewCommand<InvoiceFileViewerView> {
        public final int message;
        public final int maxProgress;
        public final boolean progressible;
        public final boolean cancelable;

        public ShowProgressCommand(int message, int maxProgress, boolean progressible, boolean cancelable) {
            // OneExecutionStateStrategy removes this command from the queue after it has run once.
            super("showProgressView", OneExecutionStateStrategy.class);
            this.message = message;
            this.maxProgress = maxProgress;
            this.progressible = progressible;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(InvoiceFileViewerView view) {
            // Replays the call to showProgress with the four stored values in their original
            // order.
            view.showProgress(message, maxProgress, progressible, cancelable);
        }
    }

    /**
     * Holds an int message, a theme mode and an action callback for one delivery of
     * showThemedDialog.
     */
    public class ShowThemedSnackCommand extends ViewCommand<InvoiceFileViewerView> {
        public final int message;
        public final ThemeMode mode;
        public final Function0<Unit> onAction;

        public ShowThemedSnackCommand(int message, ThemeMode mode, Function0<Unit> onAction) {
            // Shares the showSnack tag with three other commands. The one-time strategy adds and
            // removes by command, so they do not displace each other.
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.mode = mode;
            this.onAction = onAction;
        }

        @Override
        public void apply(InvoiceFileViewerView view) {
            view.showThemedDialog(message, mode, onAction);
        }
    }

    /**
     * Stores eight arguments for showSnackBar, including an anchor View held until the command
     * runs.
     */
    public class ShowAnchoredSnackCommand extends ViewCommand<InvoiceFileViewerView> {
        public final Integer message;
        public final String messageString;
        public final Integer actionResId;
        public final View anchor;
        public final int peekHeight;
        public final int backgroundDefResId;
        public final boolean action;
        public final Function0<Unit> onAction;

        public ShowAnchoredSnackCommand(Integer message, String messageString, Integer actionResId,
                View anchor, int peekHeight, int backgroundDefResId, boolean action,
                Function0<Unit> onAction) {
            // Runs once under OneExecutionStateStrategy, like the other showSnack commands.
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.messageString = messageString;
            this.actionResId = actionResId;
            this.anchor = anchor;
            this.peekHeight = peekHeight;
            this.backgroundDefResId = backgroundDefResId;
            this.action = action;
            this.onAction = onAction;
        }

        @Override
        public void apply(InvoiceFileViewerView view) {
            // Passes the stored values back in the order the outer showSnackBar received them.
            view.showSnackBar(message, messageString, actionResId, anchor, peekHeight,
                    backgroundDefResId, action, onAction);
        }
    }

    /**
     * Holds the message given to showError.
     */
    public class SetTitleCommand extends ViewCommand<InvoiceFileViewerView> {
        public final String message;

        public SetTitleCommand(String message) {
            // AddToEndSingleStrategy keeps only the newest of these in the queue, and no other
            // command here uses the setTitle tag.
            super("setTitle", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(InvoiceFileViewerView view) {
            // Replay calls showError, not a title setter, with the stored message.
            view.showError(message);
        }
    }

    /**
     * Holds a String message and theme mode for one delivery of showSnack.
     */
    public class ShowSnackTextCommand extends ViewCommand<InvoiceFileViewerView> {
        public final String message;
        public final ThemeMode mode;

        public ShowSnackTextCommand(String message, ThemeMode mode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.mode = mode;
        }

        @Override
        public void apply(InvoiceFileViewerView view) {
            view.showSnack(message, mode);
        }
    }

    /**
     * Holds the flag for showLoadingIndicator.
     */
    public class UiAvailabilityCommand extends ViewCommand<InvoiceFileViewerView> {
        public final boolean visibility;

        public UiAvailabilityCommand(boolean visibility) {
            // AddToEndSingleStrategy makes this the state restored after reattach: one entry, the
            // latest flag.
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(InvoiceFileViewerView view) {
            view.showLoadingIndicator(visibility);
        }
    }

    /**
     * Holds the NavType passed to navigateTo.
     */
    public class NavTypeCommand extends ViewCommand<InvoiceFileViewerView> {
        public final NavType type;

        public NavTypeCommand(NavType type) {
            // One-time strategy, so the navigation is not replayed to a view that reattaches after
            // delivery.
            super("onNavType", OneExecutionStateStrategy.class);
            this.type = type;
        }

        @Override
        public void apply(InvoiceFileViewerView view) {
            view.navigateTo(type);
        }
    }

    /**
     * Carries no data; its only effect is the closeScreen call in apply.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<InvoiceFileViewerView> {

        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(InvoiceFileViewerView view) {
            view.closeScreen();
        }
    }

    /**
     * Holds the int message and nullable resId for showToastMessage.
     */
    public class ShowSnackResCommand extends ViewCommand<InvoiceFileViewerView> {
        public final int message;
        public final Integer resId;

        public ShowSnackResCommand(int message, Integer resId) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.resId = resId;
        }

        @Override
        public void apply(InvoiceFileViewerView view) {
            view.showToastMessage(message, resId);
        }
    }

    /**
     * Stores the action id, the two flags and the directions for showScreen.
     */
    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<InvoiceFileViewerView> {

        public final int action;
        public final boolean popUp;
        public final boolean inclusive;
        public final NavDirections directions;

        public NavigateSlideTopWithOptionsCommand(int action, boolean popUp, boolean inclusive,
                NavDirections directions) {
            // Shares the onNavigateSlideTop tag with NavigateSlideTopCommand; both are removed
            // after one run.
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.action = action;
            this.popUp = popUp;
            this.inclusive = inclusive;
            this.directions = directions;
        }

        @Override
        public void apply(InvoiceFileViewerView view) {
            view.showScreen(action, popUp, inclusive, directions);
        }
    }

    /**
     * Stores the item id, inclusive flag and Boolean handler for showToggle.
     */
    public class PopBackStackCommand extends ViewCommand<InvoiceFileViewerView> {

        public final int itemId;
        public final boolean inclusive;
        public final Function1<? super Boolean, Unit> handler;

        public PopBackStackCommand(int itemId, boolean inclusive,
                Function1<? super Boolean, Unit> handler) {
            // Runs once, so the handler is given to the view at most once per call after it runs.
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.itemId = itemId;
            this.inclusive = inclusive;
            this.handler = handler;
        }

        @Override
        public void apply(InvoiceFileViewerView view) {
            view.showToggle(itemId, inclusive, handler);
        }
    }

    /**
     * Carries no data; apply calls hideProgress.
     */
    public class NavControllerUpCommand extends ViewCommand<InvoiceFileViewerView> {

        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(InvoiceFileViewerView view) {
            view.hideProgress();
        }
    }

    /**
     * Holds the flag for setLoading.
     */
    public class FailedToLoadVisibilityCommand extends ViewCommand<InvoiceFileViewerView> {

        public final boolean visibility;

        public FailedToLoadVisibilityCommand(boolean visibility) {
            // AddToEndSingleStrategy keeps only the newest flag, which is replayed to each view
            // that attaches.
            super("onFailedToLoadVisibility", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(InvoiceFileViewerView view) {
            view.setLoading(visibility);
        }
    }

    /**
     * Carries no data; apply calls dismissDialog.
     */
    public class FirstAttachCommand extends ViewCommand<InvoiceFileViewerView> {

        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(InvoiceFileViewerView view) {
            view.dismissDialog();
        }
    }

    /**
     * Carries no data; apply calls hideLoading.
     */
    public class HideProgressCommand extends ViewCommand<InvoiceFileViewerView> {

        public HideProgressCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(InvoiceFileViewerView view) {
            view.hideLoading();
        }
    }

    /**
     * Holds the directions passed to showDialog.
     */
    public class NavigateCommand extends ViewCommand<InvoiceFileViewerView> {

        public final NavDirections directions;

        public NavigateCommand(NavDirections directions) {
            // Shares the onNavigate tag with NavigateWithOptionsCommand; both run once.
            super("onNavigate", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(InvoiceFileViewerView view) {
            view.showDialog(directions);
        }
    }

    /**
     * Holds the directions passed to showBottomSheet.
     */
    public class NavigateSlideTopCommand extends ViewCommand<InvoiceFileViewerView> {

        public final NavDirections directions;

        public NavigateSlideTopCommand(NavDirections directions) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(InvoiceFileViewerView view) {
            view.showBottomSheet(directions);
        }
    }

    /**
     * Holds the file and the paged bitmap source for showPages.
     */
    public class InitRecyclerViewCommand extends ViewCommand<InvoiceFileViewerView> {

        public final File file;
        public final LiveData<PagedList<Bitmap>> pagingDataFlow;

        public InitRecyclerViewCommand(File file, LiveData<PagedList<Bitmap>> pagingDataFlow) {
            // AddToEndSingleStrategy keeps the newest pair, so a recreated view rebinds to the
            // same LiveData source.
            super("initRecyclerView", AddToEndSingleStrategy.class);
            this.file = file;
            this.pagingDataFlow = pagingDataFlow;
        }

        @Override
        public void apply(InvoiceFileViewerView view) {
            view.showPages(file, pagingDataFlow);
        }
    }

    /**
     * Stores the action id, the two flags and the directions for showBottomSheetWithArgs.
     */
    public class NavigateWithOptionsCommand extends ViewCommand<InvoiceFileViewerView> {

        public final int action;
        public final boolean popUp;
        public final boolean inclusive;
        public final NavDirections directions;

        public NavigateWithOptionsCommand(int action, boolean popUp, boolean inclusive,
                NavDirections directions) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.action = action;
            this.popUp = popUp;
            this.inclusive = inclusive;
            this.directions = directions;
        }

        @Override
        public void apply(InvoiceFileViewerView view) {
            view.showBottomSheetWithArgs(action, popUp, inclusive, directions);
        }
    }


    /**
     * Holds the directions passed to showAlert; it runs once.
     */
    public class NavigateSlideCommand extends ViewCommand<InvoiceFileViewerView> {

        public final NavDirections directions;

        public NavigateSlideCommand(NavDirections directions) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(InvoiceFileViewerView view) {
            view.showAlert(directions);
        }
    }

    /**
     * Holds the file for showFile.
     */
    public class ShowFileCommand extends ViewCommand<InvoiceFileViewerView> {

        public final File file;

        public ShowFileCommand(File file) {
            // AddToEndSingleStrategy keeps only the newest file for replay on reattach.
            super("showFile", AddToEndSingleStrategy.class);
            this.file = file;
        }

        @Override
        public void apply(InvoiceFileViewerView view) {
            view.showFile(file);
        }
    }

    /**
     * Holds the file and the authority string passed to openFile.
     */
    public class ShareCommand extends ViewCommand<InvoiceFileViewerView> {

        public final File file;
        public final String authority;

        public ShareCommand(File file, String authority) {
            // Runs once, so the file is not opened again when the view reattaches.
            super("onShare", OneExecutionStateStrategy.class);
            this.file = file;
            this.authority = authority;
        }

        @Override
        public void apply(InvoiceFileViewerView view) {
            view.openFile(file, authority);
        }
    }

    /**
     * Stores every argument of showInfoDialog, the nullable Integer resource ids, texts and
     * callbacks included, exactly as received.
     */
    public class ShowAlertDialogCommand extends ViewCommand<InvoiceFileViewerView> {

        public final Integer title;
        public final Integer message;
        public final int icon;
        public final Integer positiveButtonTitle;
        public final Integer negativeButtonTitle;
        public final String titleText;
        public final String messageText;
        public final Function0<Unit> onPositive;
        public final Function0<Unit> onNegative;
        public final Function0<Unit> onNeutral;
        public final Function0<Unit> onDismiss;
        public final Function0<Unit> onCancel;
        public final boolean cancelable;

        public ShowAlertDialogCommand(Integer title, Integer message, int icon,
                Integer positiveButtonTitle, Integer negativeButtonTitle,
                String titleText, String messageText,
                Function0<Unit> onPositive, Function0<Unit> onNegative,
                Function0<Unit> onNeutral, Function0<Unit> onDismiss,
                Function0<Unit> onCancel, boolean cancelable) {
            // One-time strategy, so the dialog is shown at most once per call after it runs and is
            // not restored on reattach.
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.title = title;
            this.message = message;
            this.icon = icon;
            this.positiveButtonTitle = positiveButtonTitle;
            this.negativeButtonTitle = negativeButtonTitle;
            this.titleText = titleText;
            this.messageText = messageText;
            this.onPositive = onPositive;
            this.onNegative = onNegative;
            this.onNeutral = onNeutral;
            this.onDismiss = onDismiss;
            this.onCancel = onCancel;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(InvoiceFileViewerView view) {
            // Hands the thirteen stored values back in their original order.
            view.showInfoDialog(title, message, icon, positiveButtonTitle, negativeButtonTitle,
                    titleText, messageText, onPositive, onNegative, onNeutral, onDismiss, onCancel,
                    cancelable);
        }
    }
}
