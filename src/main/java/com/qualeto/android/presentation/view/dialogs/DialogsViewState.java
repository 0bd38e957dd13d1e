/*
 * Records each call made on a DialogsView as a Moxy command object and forwards it to the attached
 * views, so dialog, snackbar, progress and navigation requests can outlive a detached or recreated
 * view. Each interface method builds its one matching nested ViewCommand, passes it to the
 * inherited viewCommands queue through beforeApply, calls the same method on every attached view,
 * then calls afterApply. The strategy class each command passes to its super constructor decides
 * whether it stays queued: most use OneExecutionStateStrategy, so they wait while no view is
 * attached and are dropped once delivered. The nested commands keep the arguments in final fields,
 * and their apply methods replay the same view call.
 */
package com.qualeto.android.presentation.view.dialogs;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import androidx.navigation.NavDirections;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The inherited views collection holds the currently attached views and viewCommands holds the
 * pending queue; every method below reads both. Which command a method uses is fixed by the
 * constructor it calls, not by matching class and method names.
 */
public class DialogsViewState extends MvpViewState<DialogsView> implements DialogsView {

    @Override
    public void hideProgress() {
        // NavigateCommand has no fields; its apply just calls hideProgress again on whichever view
        // it is replayed to.
        NavigateCommand command = new NavigateCommand();
        // beforeApply runs the command's strategy before any view sees the call; for
        // OneExecutionStateStrategy this appends the command to the queue, so it is kept even when
        // the early return below fires.
        this.viewCommands.beforeApply(command);

        // With no attached view nothing is forwarded and afterApply is skipped, so the queued
        // command stays pending until a view attaches and the queue replays it.
        if (hasNotView()) {
            return;
        }

        // Views receive the call directly rather than through command.apply; the queue is only
        // bookkeeping at this point.
        for (DialogsView dialogsView : this.views) {
            dialogsView.hideProgress();
        }

        // afterApply lets the strategy clean up after delivery; OneExecutionStateStrategy removes
        // the command here, so a view that attaches later will not see it again.
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showThemedDialog(int message, ThemeMode style, Function0<Unit> funcSubmit) {
        // The command's showSnack tag has no effect under OneExecutionStateStrategy, so it does
        // not replace other showSnack-tagged commands such as BufferModificCommand; each is queued
        // separately.
        ViewModelPreferencesCommand command = new ViewModelPreferencesCommand(message, style, funcSubmit);
        this.viewCommands.beforeApply(command);

        // While detached, funcSubmit is held inside the queued command, so anything the lambda
        // captures stays reachable until a view attaches.
        if (hasNotView()) {
            return;
        }

        for (DialogsView dialogsView : this.views) {
            dialogsView.showThemedDialog(message, style, funcSubmit);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showToggle(int number, boolean key, Function1<? super Boolean, Unit> funcNext) {
        // Under OneExecutionStateStrategy several calls made while detached are each queued and
        // replayed in call order, e.g. showToggle(1, ...) then showToggle(2, ...) gives two
        // replays.
        OnNavResponseIntType command = new OnNavResponseIntType(number, key, funcNext);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DialogsView dialogsView : this.views) {
            dialogsView.showToggle(number, key, funcNext);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheet(NavDirections sheet) {
        // The NavDirections object is held by reference in the command and replayed unchanged to
        // the next attached view.
        ConnectionFailureBool command = new ConnectionFailureBool(sheet);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DialogsView dialogsView : this.views) {
            dialogsView.showBottomSheet(sheet);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void navigateTo(NavType target) {
        // A NavType target requested while detached waits in the queue, so navigation happens on
        // attach rather than being lost.
        ThrowableThrowableTypeCommand command = new ThrowableThrowableTypeCommand(target);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DialogsView dialogsView : this.views) {
            dialogsView.navigateTo(target);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showDialog(NavDirections dialog) {
        // SelectItemsCommand shares the onNavigate tag with MemoryFailureCommand; only tag-based
        // strategies compare tags, so the two never affect each other's queue entries.
        SelectItemsCommand command = new SelectItemsCommand(dialog);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DialogsView dialogsView : this.views) {
            dialogsView.showDialog(dialog);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showSnackBar(Integer title, String message, Integer actionId, View key, int number, int version, boolean popUpInclusive, Function0<Unit> func) {
        // The nullable Integer arguments and the View reference are stored as given, so a queued
        // snackbar keeps that View reachable until it is delivered.
        ThrowableCommand command = new ThrowableCommand(title, message, actionId, key, number, version, popUpInclusive, func);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DialogsView dialogsView : this.views) {
            dialogsView.showSnackBar(title, message, actionId, key, number, version, popUpInclusive, func);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showProgress(int active, int duration, boolean reuseExisting, boolean visibility) {
        // Two ints and two booleans are passed through in the same order; ErrorsCommand renames
        // them but keeps the positions.
        ErrorsCommand command = new ErrorsCommand(active, duration, reuseExisting, visibility);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DialogsView dialogsView : this.views) {
            dialogsView.showProgress(active, duration, reuseExisting, visibility);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void dismissDialog() {
        // With no arguments, each queued dismissDialog replays as a plain call; repeated calls
        // while detached replay repeatedly.
        VersionsCommand command = new VersionsCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DialogsView dialogsView : this.views) {
            dialogsView.dismissDialog();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showMessage(String message) {
        // SkipStrategy neither stores nor removes the command, so a message sent while no view is
        // attached is lost and a view attaching later never sees it.
        TrueTrueCommand command = new TrueTrueCommand(message);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DialogsView dialogsView : this.views) {
            dialogsView.showMessage(message);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showInfoDialog(Integer from, Integer to, int key, Integer content, Integer title, String phone,String callback, Function0<Unit> func, Function0<Unit> funcModific, Function0<Unit> funcNext, Function0<Unit> funcSend, Function0<Unit> dump, boolean icon) {
        // All thirteen arguments, including five callbacks, are kept in the command in the same
        // order; EventObserverCommand's field names differ from these parameter names but
        // positions match one for one.
        EventObserverCommand command = new EventObserverCommand(from, to, key, content, title, phone, callback, func, funcModific, funcNext, funcSend, dump, icon);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DialogsView dialogsView : this.views) {
            dialogsView.showInfoDialog(from, to, key, content, title, phone, callback, func, funcModific, funcNext, funcSend, dump, icon);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheetWithArgs(int screenId, boolean popBackTo, boolean motionEvent, NavDirections directions) {
        // Screen id, two flags and directions are replayed in this exact order by
        // MemoryFailureCommand.apply.
        MemoryFailureCommand command = new MemoryFailureCommand(screenId, popBackTo, motionEvent, directions);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DialogsView dialogsView : this.views) {
            dialogsView.showBottomSheetWithArgs(screenId, popBackTo, motionEvent, directions);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showScreen(int viewId, boolean value, boolean result, NavDirections direction) {
        // DurationAttachCommand stores the four arguments in order, so a swap here would swap them
        // on replay too.
        DurationAttachCommand command = new DurationAttachCommand(viewId, value, result, direction);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DialogsView dialogsView : this.views) {
            dialogsView.showScreen(viewId, value, result, direction);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showAlert(NavDirections alert) {
        // Queued once and replayed once, like the other navigation-style calls.
        Re5xxCommand command = new Re5xxCommand(alert);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DialogsView dialogsView : this.views) {
            dialogsView.showAlert(alert);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showToastMessage(int layoutRes, Integer actionId) {
        // actionId may be null; it is stored as an Integer and handed back unchanged.
        BufferModificCommand command = new BufferModificCommand(layoutRes, actionId);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DialogsView dialogsView : this.views) {
            dialogsView.showToastMessage(layoutRes, actionId);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showItems(List<String> items) {
        // AddToEndSingleTagStrategy drops any queued command tagged updateRv and appends this one,
        // and keeps it after delivery, so only the latest list is replayed to views that attach
        // later; showItems([a]) then showItems([a, b]) leaves one command holding [a, b]. The list
        // is stored by reference, so later changes to it show in the replay.
        SensorsStatusCommand command = new SensorsStatusCommand(items);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DialogsView dialogsView : this.views) {
            dialogsView.showItems(items);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showLoadingIndicator(boolean messageId) {
        // AddToEndSingleStrategy removes earlier commands of the same class and keeps this one
        // after delivery; calling true then false means a reattached view receives only false.
        FutureStreamCommand command = new FutureStreamCommand(messageId);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DialogsView dialogsView : this.views) {
            dialogsView.showLoadingIndicator(messageId);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        // IdleCommand does not touch the queued FutureStreamCommand, so the last
        // showLoadingIndicator value is still replayed to a view attaching later.
        IdleCommand command = new IdleCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DialogsView dialogsView : this.views) {
            dialogsView.hideLoading();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showSnack(String text, ThemeMode person) {
        // The text and ThemeMode are queued together and replayed once.
        FinishedSystemCommand command = new FinishedSystemCommand(text, person);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DialogsView dialogsView : this.views) {
            dialogsView.showSnack(text, person);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void closeScreen() {
        // A closeScreen issued while detached is delivered when the next view attaches.
        TransactionDelayCommand command = new TransactionDelayCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DialogsView dialogsView : this.views) {
            dialogsView.closeScreen();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Replays showBottomSheet; delivered once to the attached views, then discarded by its
     * strategy.
     */
    public class ConnectionFailureBool extends ViewCommand<DialogsView> {

        public ConnectionFailureBool(NavDirections bottomSheetDirections) {
            // The tag string is only an identifier here; OneExecutionStateStrategy ignores it.
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.directions = bottomSheetDirections;
        }

        public final NavDirections directions;


        @Override
        public void apply(DialogsView view) {
            view.showBottomSheet(this.directions);
        }
    }

    /**
     * Replays showProgress with the four values captured at call time.
     */
    public class ErrorsCommand extends ViewCommand<DialogsView> {

        /**
         * Parameter order matches showProgress(active, duration, reuseExisting, visibility): the
         * first int maps to active, the second to duration.
         */
        public ErrorsCommand(int currentTime, int progressStarted, boolean needShow, boolean indeterminate) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.currentTime = currentTime;
            this.progressStarted = progressStarted;
            this.needShow = needShow;
            this.indeterminate = indeterminate;
        }

        public final int currentTime;
        public final int progressStarted;
        public final boolean needShow;
        public final boolean indeterminate;


        @Override
        public void apply(DialogsView view) {
            view.showProgress(this.currentTime, this.progressStarted, this.needShow, this.indeterminate);
        }
    }

    /**
     * Replays showMessage but, under SkipStrategy, is never kept in the queue, so apply runs only
     * if the queue itself replays it.
     */
    public class TrueTrueCommand extends ViewCommand<DialogsView> {

        public TrueTrueCommand(String name) {
            super("onSuccessSelectItem", SkipStrategy.class);
            this.name = name;
        }

        public final String name;


        @Override
        public void apply(DialogsView view) {
            view.showMessage(this.name);
        }
    }

    /**
     * Replays showThemedDialog with the message id, theme and submit callback it captured.
     */
    public class ViewModelPreferencesCommand extends ViewCommand<DialogsView> {

        public ViewModelPreferencesCommand(int iconId, ThemeMode snackTheme, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.iconId = iconId;
            this.snackTheme = snackTheme;
            this.action = action;
        }

        public final int iconId;
        public final ThemeMode snackTheme;
        public final Function0<Unit> action;


        @Override
        public void apply(DialogsView view) {
            view.showThemedDialog(this.iconId, this.snackTheme, this.action);
        }
    }

    /**
     * Replays showAlert with the captured directions.
     */
    public class Re5xxCommand extends ViewCommand<DialogsView> {

        public Re5xxCommand(NavDirections directions) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        public final NavDirections directions;


        @Override
        public void apply(DialogsView view) {
            view.showAlert(this.directions);
        }
    }

    /**
     * Replays showBottomSheetWithArgs; popUpTo and inclusive map to the two boolean parameters in
     * that order.
     */
    public class MemoryFailureCommand extends ViewCommand<DialogsView> {

        public MemoryFailureCommand(int screenId, boolean popUpTo, boolean inclusive, NavDirections directions) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.screenId = screenId;
            this.popUpTo = popUpTo;
            this.inclusive = inclusive;
            this.directions = directions;
        }

        public final int screenId;
        public final boolean popUpTo;
        public final boolean inclusive;
        public final NavDirections directions;


        @Override
        public void apply(DialogsView view) {
            view.showBottomSheetWithArgs(this.screenId, this.popUpTo, this.inclusive, this.directions);
        }
    }

    /**
     * Replays showToggle with the number, flag and result callback; the callback's Boolean
     * argument comes from the view.
     */
    public class OnNavResponseIntType extends ViewCommand<DialogsView> {

        public OnNavResponseIntType(int progressStarted, boolean virtualPage, Function1<? super Boolean, Unit> onResult) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.progressStarted = progressStarted;
            this.virtualPage = virtualPage;
            this.onResult = onResult;
        }

        public final int progressStarted;
        public final boolean virtualPage;
        public final Function1<? super Boolean, Unit> onResult;


        @Override
        public void apply(DialogsView view) {
            view.showToggle(this.progressStarted, this.virtualPage, this.onResult);
        }
    }

    /**
     * Holds every argument of showInfoDialog for replay; a change to that method's signature needs
     * the constructor, fields and apply kept in the same order.
     */
    public class EventObserverCommand extends ViewCommand<DialogsView> {

        public EventObserverCommand(Integer titleId, Integer messageId, int iconId, Integer positiveButtonTextId, Integer negativeButtonTextId, String title, String message, Function0<Unit> positiveBtnCallback, Function0<Unit> negativeBtnCallback, Function0<Unit> onDismiss, Function0<Unit> onCancel, Function0<Unit> callbackOnPositive, boolean needShowDialog) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleId = titleId;
            this.messageId = messageId;
            this.iconId = iconId;
            this.positiveButtonTextId = positiveButtonTextId;
            this.negativeButtonTextId = negativeButtonTextId;
            this.title = title;
            this.message = message;
            this.positiveBtnCallback = positiveBtnCallback;
            this.negativeBtnCallback = negativeBtnCallback;
            this.onDismiss = onDismiss;
            this.onCancel = onCancel;
            this.callbackOnPositive = callbackOnPositive;
            this.needShowDialog = needShowDialog;
        }

        public final Integer titleId;
        public final Integer messageId;
        /**
         * The only primitive among the leading values, matching the int key parameter of
         * showInfoDialog; the others may be null.
         */
        public final int iconId;
        public final Integer positiveButtonTextId;
        public final Integer negativeButtonTextId;
        public final String title;
        public final String message;
        public final Function0<Unit> positiveBtnCallback;
        public final Function0<Unit> negativeBtnCallback;
        public final Function0<Unit> onDismiss;
        public final Function0<Unit> onCancel;
        public final Function0<Unit> callbackOnPositive;
        public final boolean needShowDialog;


        @Override
        public void apply(DialogsView view) {
            view.showInfoDialog(this.titleId, this.messageId, this.iconId, this.positiveButtonTextId, this.negativeButtonTextId, this.title, this.message, this.positiveBtnCallback, this.negativeBtnCallback, this.onDismiss, this.onCancel, this.callbackOnPositive, this.needShowDialog);
        }
    }

    /**
     * Replays showDialog with the captured directions.
     */
    public class SelectItemsCommand extends ViewCommand<DialogsView> {

        public SelectItemsCommand(NavDirections directions) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        public final NavDirections directions;

        @Override
        public void apply(DialogsView view) {
            view.showDialog(this.directions);
        }
    }

    /**
     * Replays showToastMessage; buttonMessage is the nullable actionId.
     */
    public class BufferModificCommand extends ViewCommand<DialogsView> {

        public BufferModificCommand(int layoutRes, Integer buttonMessage) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.layoutRes = layoutRes;
            this.buttonMessage = buttonMessage;
        }

        public final int layoutRes;
        public final Integer buttonMessage;


        @Override
        public void apply(DialogsView view) {
            view.showToastMessage(this.layoutRes, this.buttonMessage);
        }
    }

    /**
     * Replays hideLoading; carries no data.
     */
    public class IdleCommand extends ViewCommand<DialogsView> {

        public IdleCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }


        @Override
        public void apply(DialogsView view) {
            view.hideLoading();
        }
    }

    /**
     * Replays closeScreen; carries no data.
     */
    public class TransactionDelayCommand extends ViewCommand<DialogsView> {

        public TransactionDelayCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }


        @Override
        public void apply(DialogsView view) {
            view.closeScreen();
        }
    }

    /**
     * The only command kept after delivery by AddToEndSingleStrategy, so it represents the latest
     * showLoadingIndicator state.
     */
    public class FutureStreamCommand extends ViewCommand<DialogsView> {

        public FutureStreamCommand(boolean referencePP) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.referencePP = referencePP;
        }

        /**
         * Last requested indicator state; replaced when showLoadingIndicator is called again.
         */
        public final boolean referencePP;


        @Override
        public void apply(DialogsView view) {
            view.showLoadingIndicator(this.referencePP);
        }
    }

    /**
     * Replays showSnack with the captured text and theme.
     */
    public class FinishedSystemCommand extends ViewCommand<DialogsView> {

        public FinishedSystemCommand(String string, ThemeMode style) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.string = string;
            this.style = style;
        }

        public final String string;
        public final ThemeMode style;


        @Override
        public void apply(DialogsView view) {
            view.showSnack(this.string, this.style);
        }
    }

    /**
     * Replays showScreen; attached corresponds to the third parameter, named result in showScreen.
     */
    public class DurationAttachCommand extends ViewCommand<DialogsView> {

        public DurationAttachCommand(int viewId, boolean value, boolean attached, NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.viewId = viewId;
            this.value = value;
            this.attached = attached;
            this.navDirections = navDirections;
        }

        public final int viewId;
        public final boolean value;
        public final boolean attached;
        public final NavDirections navDirections;


        @Override
        public void apply(DialogsView view) {
            view.showScreen(this.viewId, this.value, this.attached, this.navDirections);
        }
    }

    /**
     * Replays dismissDialog; carries no data.
     */
    public class VersionsCommand extends ViewCommand<DialogsView> {

        public VersionsCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }


        @Override
        public void apply(DialogsView view) {
            view.dismissDialog();
        }
    }

    /**
     * Replays hideProgress; carries no data.
     */
    public class NavigateCommand extends ViewCommand<DialogsView> {

        public NavigateCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }


        @Override
        public void apply(DialogsView view) {
            view.hideProgress();
        }
    }

    /**
     * Replays navigateTo with the captured NavType.
     */
    public class ThrowableThrowableTypeCommand extends ViewCommand<DialogsView> {

        public ThrowableThrowableTypeCommand(NavType result) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.result = result;
        }

        public final NavType result;


        @Override
        public void apply(DialogsView view) {
            view.navigateTo(this.result);
        }
    }

    /**
     * Replays showSnackBar; the eight fields map in order to title, message, actionId, key,
     * number, version, popUpInclusive and func.
     */
    public class ThrowableCommand extends ViewCommand<DialogsView> {

        public ThrowableCommand(Integer date, String time, Integer v, View view, int viewModel, int realm, boolean call, Function0<Unit> pendingIntent) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.date = date;
            this.time = time;
            this.v = v;
            this.view = view;
            this.viewModel = viewModel;
            this.realm = realm;
            this.call = call;
            this.pendingIntent = pendingIntent;
        }

        public final Integer date;
        public final String time;
        public final Integer v;
        /**
         * The View reference stored here is separate from the apply parameter of the same name,
         * which is why apply reads it as this.view.
         */
        public final View view;
        public final int viewModel;
        public final int realm;
        public final boolean call;
        public final Function0<Unit> pendingIntent;


        @Override
        public void apply(DialogsView view) {
            view.showSnackBar(this.date, this.time, this.v, this.view, this.viewModel, this.realm, this.call, this.pendingIntent);
        }
    }

    /**
     * Replays showItems and is the only command tagged updateRv, so AddToEndSingleTagStrategy
     * keeps at most one of it queued.
     */
    public class SensorsStatusCommand extends ViewCommand<DialogsView> {

        public SensorsStatusCommand(List<String> videosContent) {
            super("updateRv", AddToEndSingleTagStrategy.class);
            this.videosContent = videosContent;
        }

        public final List<String> videosContent;


        @Override
        public void apply(DialogsView view) {
            view.showItems(this.videosContent);
        }
    }
}
