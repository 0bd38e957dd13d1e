/*
 * Buffers and forwards each call the presenter makes on the preload screen's view interface, so
 * the call reaches the screen whether or not one is attached right now. Each interface method
 * wraps its arguments in a matching inner ViewCommand and hands it to the inherited viewCommands
 * queue, then calls the same method on every view in the inherited views collection. All command
 * classes but one use OneExecutionStateStrategy: a call made while detached is kept and replayed
 * once on the next attach, then dropped. The loading-indicator command uses AddToEndSingleStrategy
 * and stays queued for every later attach. Each method depends on the order beforeApply, view
 * check, delivery, afterApply.
 */
package com.qualeto.android.presentation.view.common.deep_linking.preload;

import android.view.View;

import com.qualeto.android.common.notification.TargetPage;
import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.services.Service;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.navigation.NavDirections;

import kotlin.Unit;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Extends Moxy's MvpViewState, which supplies the views collection, the viewCommands queue and
 * hasNotView; the presenter holds this object as its PreloadView. The command classes below are
 * non-static inner classes, so each instance also keeps a reference to this view state.
 */
public class PreloadViewStateImpl extends MvpViewState<PreloadView> implements PreloadView {
    /**
     * Queues a ProgressCommand before checking for views so the request survives while no view is
     * attached; when views exist, each gets the call directly and afterApply then lets the
     * one-execution strategy drop the command, so a later attach does not show the progress a
     * second time.
     */
    @Override
    public void showProgress(int minProgress, int maxProgress, boolean indeterminate, boolean cancelable) {
        ProgressCommand command = new ProgressCommand(minProgress, maxProgress, indeterminate, cancelable);
        viewCommands.beforeApply(command);
        // Returning here skips afterApply, and that is what leaves the command in the queue; the
        // replay then goes through ProgressCommand.apply when a view attaches.
        if (hasNotView()) {
            return;
        }
        // Every attached view receives identical arguments; with two views attached, each gets
        // exactly one showProgress call with the same min, max and flags.
        for (PreloadView view : views) {
            view.showProgress(minProgress, maxProgress, indeterminate, cancelable);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Same queue-then-deliver pattern, carried by a NavUpCommand whose apply calls hideProgress,
     * so a replay after attach performs the same hide call as direct delivery.
     */
    @Override
    public void hideProgress() {
        NavUpCommand command = new NavUpCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PreloadView view : views) {
            view.hideProgress();
        }
        viewCommands.afterApply(command);
    }

    /**
     * The command stores the anchor id, action View and dismiss callback as given, so a replay
     * passes the very same objects; the queue therefore holds the actionListener View until the
     * command has been delivered once.
     */
    @Override
    public void showSnackBar(Integer anchorId, String message, Integer actionTextId, View actionListener, int marginStart, int marginEnd, boolean fullWidth, Function0<Unit> dismissCallback) {
        SnackViewCommand command = new SnackViewCommand(anchorId, message, actionTextId, actionListener, marginStart, marginEnd, fullWidth, dismissCallback);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PreloadView view : views) {
            view.showSnackBar(anchorId, message, actionTextId, actionListener, marginStart, marginEnd, fullWidth, dismissCallback);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Queues a SnackMessageCommand; when detached, the message and theme are replayed once on the
     * next attach and then removed.
     */
    @Override
    public void showSnack(String message, ThemeMode themeMode) {
        SnackMessageCommand command = new SnackMessageCommand(message, themeMode);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PreloadView view : views) {
            view.showSnack(message, themeMode);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Carried by SnackCallbackCommand, which keeps the dismiss callback with it until delivery, so
     * the callback is invoked by whichever view receives the replay.
     */
    @Override
    public void showThemedDialog(int textRes, ThemeMode themeMode, Function0<Unit> dismissCallback) {
        SnackCallbackCommand command = new SnackCallbackCommand(textRes, themeMode, dismissCallback);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PreloadView view : views) {
            view.showThemedDialog(textRes, themeMode, dismissCallback);
        }
        viewCommands.afterApply(command);
    }

    /**
     * FailCommand takes no arguments, so a replay simply calls showPreload on the newly attached
     * view.
     */
    @Override
    public void showPreload() {
        FailCommand command = new FailCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PreloadView view : views) {
            view.showPreload();
        }
        viewCommands.afterApply(command);
    }

    /**
     * The route is held by a NavigateSlideCommand and delivered once, either now or on the next
     * attach.
     */
    @Override
    public void showAlert(NavDirections route) {
        NavigateSlideCommand command = new NavigateSlideCommand(route);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PreloadView view : views) {
            view.showAlert(route);
        }
        viewCommands.afterApply(command);
    }

    /**
     * showDuration is a boxed Integer, so null passes through unchanged; SnackResCommand stores it
     * and apply forwards that same value.
     */
    @Override
    public void showToastMessage(int messageResId, Integer showDuration) {
        SnackResCommand command = new SnackResCommand(messageResId, showDuration);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PreloadView view : views) {
            view.showToastMessage(messageResId, showDuration);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The onResult callback is stored in PopBackStackCommand and handed to the view as is; this
     * class never calls it.
     */
    @Override
    public void showToggle(int destinationId, boolean inclusive, Function1<? super Boolean, Unit> onResult) {
        PopBackStackCommand command = new PopBackStackCommand(destinationId, inclusive, onResult);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PreloadView view : views) {
            view.showToggle(destinationId, inclusive, onResult);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Uses FirstAttachCommand, whose apply calls dismissDialog, so a dismissal requested while
     * detached still happens once after attach.
     */
    @Override
    public void dismissDialog() {
        FirstAttachCommand command = new FirstAttachCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PreloadView view : views) {
            view.dismissDialog();
        }
        viewCommands.afterApply(command);
    }

    /**
     * NavTypeCommand keeps the NavType until a view receives it.
     */
    @Override
    public void navigateTo(NavType navType) {
        NavTypeCommand command = new NavTypeCommand(navType);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PreloadView view : views) {
            view.navigateTo(navType);
        }
        viewCommands.afterApply(command);
    }

    /**
     * NavigateCommand stores the route; delivery is once per call.
     */
    @Override
    public void showDialog(NavDirections route) {
        NavigateCommand command = new NavigateCommand(route);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PreloadView view : views) {
            view.showDialog(route);
        }
        viewCommands.afterApply(command);
    }

    /**
     * NavigateSlideTopAnimatedCommand keeps all four arguments in the same order for replay.
     */
    @Override
    public void showScreen(int id, boolean itCurrent, boolean itOrigin, NavDirections route) {
        NavigateSlideTopAnimatedCommand command = new NavigateSlideTopAnimatedCommand(id, itCurrent,itOrigin, route);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PreloadView view : views) {
            view.showScreen(id, itCurrent, itOrigin, route);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The only method here whose command uses AddToEndSingleStrategy: beforeApply removes an
     * earlier queued command of the same kind and appends the new one, and afterApply leaves it
     * queued. Example: calls with true then false while detached leave only the false command, and
     * each later attach reapplies false.
     */
    @Override
    public void showLoadingIndicator(boolean isAvailable) {
        UiAvailabilityCommand command = new UiAvailabilityCommand(isAvailable);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PreloadView view : views) {
            view.showLoadingIndicator(isAvailable);
        }
        viewCommands.afterApply(command);
    }

    /**
     * HideProgressCommand carries no data; a detached call hides loading once after the next
     * attach.
     */
    @Override
    public void hideLoading() {
        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PreloadView view : views) {
            view.hideLoading();
        }
        viewCommands.afterApply(command);
    }

    /**
     * InternetErrorCommand's apply calls closeScreen, so a close requested while detached is
     * replayed once on attach.
     */
    @Override
    public void closeScreen() {
        InternetErrorCommand command = new InternetErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PreloadView view : views) {
            view.closeScreen();
        }
        viewCommands.afterApply(command);
    }

    /**
     * All thirteen arguments are kept in one AlertDialogCommand in the same order; both the
     * nullable resource ids and the plain texts are stored, and this class passes both along
     * without choosing between them.
     */
    @Override
    public void showInfoDialog(
            Integer titleRes,
            Integer messageRes,
            int iconRes,
            Integer positiveButtonRes,
            Integer negativeButtonRes,
            String titleText,
            String messageText,
            Function0<Unit> onPositiveButtonClick,
            Function0<Unit> onNegativeButtonClick,
            Function0<Unit> onNeutralButtonClick,
            Function0<Unit> onDismiss,
            Function0<Unit> onCancel,
            boolean canceledOnTouchOutside
    ) {
        // The argument order here must match AlertDialogCommand's constructor exactly, since
        // several neighbouring parameters share a type and a swap would still compile.
        AlertDialogCommand command = new AlertDialogCommand(
                titleRes, messageRes, iconRes, positiveButtonRes, negativeButtonRes,
                titleText, messageText, onPositiveButtonClick, onNegativeButtonClick,
                onNeutralButtonClick, onDismiss, onCancel, canceledOnTouchOutside
        );
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PreloadView view : views) {
            view.showInfoDialog(
                    titleRes, messageRes, iconRes, positiveButtonRes, negativeButtonRes,
                    titleText, messageText, onPositiveButtonClick, onNegativeButtonClick,
                    onNeutralButtonClick, onDismiss, onCancel, canceledOnTouchOutside
            );
        }
        viewCommands.afterApply(command);
    }

    /**
     * NavigateSlideTopCommand holds the route for one delivery.
     */
    @Override
    public void showBottomSheet(NavDirections route) {
        NavigateSlideTopCommand command = new NavigateSlideTopCommand(route);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PreloadView view : views) {
            view.showBottomSheet(route);
        }
        viewCommands.afterApply(command);
    }

    /**
     * NavigateToCommand keeps id, both flags and the route together so a replay repeats the call
     * exactly.
     */
    @Override
    public void showBottomSheetWithArgs(int id, boolean itCurrent, boolean itOrigin, NavDirections route) {
        NavigateToCommand command = new NavigateToCommand(id, itCurrent,itOrigin, route);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PreloadView view : views) {
            view.showBottomSheetWithArgs(id, itCurrent, itOrigin, route);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Snapshot of one showProgress call. The tag given to super is recorded by Moxy, while
     * OneExecutionStateStrategy decides queueing without looking at it.
     */
    public class ProgressCommand extends ViewCommand<PreloadView> {
        public final int minProgress;
        public final int maxProgress;
        public final boolean indeterminate;
        public final boolean cancelable;

        public ProgressCommand(int minProgress, int maxProgress, boolean indeterminate, boolean cancelable) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.minProgress = minProgress;
            this.maxProgress = maxProgress;
            this.indeterminate = indeterminate;
            this.cancelable = cancelable;
        }

        /**
         * Called by Moxy when it replays queued state to a newly attached view; direct delivery in
         * showProgress calls the view itself and does not go through here.
         */
        @Override
        public void apply(PreloadView view) {
            view.showProgress(minProgress, maxProgress, indeterminate, cancelable);
        }
    }

    /**
     * No fields, since hideProgress takes no arguments.
     */
    public class NavUpCommand extends ViewCommand<PreloadView> {
        public NavUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PreloadView view) {
            view.hideProgress();
        }
    }

    /**
     * The field named view holds the snackbar's action View, which shares its name with apply's
     * PreloadView parameter.
     */
    public class SnackViewCommand extends ViewCommand<PreloadView> {
        public final Integer anchorId;
        public final String message;
        public final Integer actionId;
        public final View view;
        public final int marginStart;
        public final int marginEnd;
        public final boolean persistent;
        public final Function0<Unit> callback;

        public SnackViewCommand(Integer anchorId, String message, Integer actionId, View view, int marginStart, int marginEnd, boolean persistent, Function0<Unit> callback) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.anchorId = anchorId;
            this.message = message;
            this.actionId = actionId;
            this.view = view;
            this.marginStart = marginStart;
            this.marginEnd = marginEnd;
            this.persistent = persistent;
            this.callback = callback;
        }

        /**
         * Inside apply, the plain name view means the PreloadView parameter, so the stored action
         * View must be read as this.view; dropping the qualifier would pass the wrong object.
         */
        @Override
        public void apply(PreloadView view) {
            view.showSnackBar(anchorId, message, actionId, this.view, marginStart, marginEnd, persistent, callback);
        }
    }

    /**
     * Stores the string resource, theme and callback of a showThemedDialog call; it shares the
     * showSnack tag with other commands, but under one-execution queueing each call stays a
     * separate entry.
     */
    public class SnackCallbackCommand extends ViewCommand<PreloadView> {
        public final int resId;
        public final ThemeMode themeMode;
        public final Function0<Unit> callback;

        public SnackCallbackCommand(int resId, ThemeMode themeMode, Function0<Unit> callback) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.themeMode = themeMode;
            this.callback = callback;
        }

        @Override
        public void apply(PreloadView view) {
            view.showThemedDialog(resId, themeMode, callback);
        }
    }

    /**
     * The constructor parameter main_message becomes the message field that apply later forwards.
     */
    public class SnackMessageCommand extends ViewCommand<PreloadView> {
        public final String message;
        public final ThemeMode themeMode;

        public SnackMessageCommand(String main_message, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = main_message;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(PreloadView view) {
            view.showSnack(message, themeMode);
        }
    }

    /**
     * Holds the route for a single showAlert delivery.
     */
    public class NavigateSlideCommand extends ViewCommand<PreloadView> {
        public final NavDirections route;

        public NavigateSlideCommand(NavDirections route) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.route = route;
        }

        @Override
        public void apply(PreloadView view) {
            view.showAlert(route);
        }
    }

    /**
     * optionalResId holds the showDuration argument of showToastMessage and may be null.
     */
    public class SnackResCommand extends ViewCommand<PreloadView> {
        public final int resId;
        public final Integer optionalResId;

        public SnackResCommand(int resId, Integer optionalResId) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.optionalResId = optionalResId;
        }

        @Override
        public void apply(PreloadView view) {
            view.showToastMessage(resId, optionalResId);
        }
    }

    /**
     * Keeps destinationId, inclusive and onResult for replay; the callback's type takes a Boolean
     * and returns Unit.
     */
    public class PopBackStackCommand extends ViewCommand<PreloadView> {
        public final int destinationId;
        public final boolean inclusive;
        public final Function1<? super Boolean, Unit> onResult;

        public PopBackStackCommand(int destinationId, boolean inclusive, Function1<? super Boolean, Unit> onResult) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.inclusive = inclusive;
            this.onResult = onResult;
        }

        @Override
        public void apply(PreloadView view) {
            view.showToggle(destinationId, inclusive, onResult);
        }
    }

    /**
     * Stateless command whose apply calls dismissDialog.
     */
    public class FirstAttachCommand extends ViewCommand<PreloadView> {
        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PreloadView view) {
            view.dismissDialog();
        }
    }

    /**
     * Holds the NavType for a single navigateTo delivery.
     */
    public class NavTypeCommand extends ViewCommand<PreloadView> {
        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(PreloadView view) {
            view.navigateTo(navType);
        }
    }

    /**
     * Shares the onNavigate tag with NavigateToCommand; since its strategy ignores tags, both
     * kinds can sit in the queue at once.
     */
    public class NavigateCommand extends ViewCommand<PreloadView> {
        public final NavDirections route;

        public NavigateCommand(NavDirections route) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.route = route;
        }

        @Override
        public void apply(PreloadView view) {
            view.showDialog(route);
        }
    }

    /**
     * Shares the onNavigateSlideTop tag with NavigateSlideTopCommand, with the same one-execution
     * queueing.
     */
    public class NavigateSlideTopAnimatedCommand extends ViewCommand<PreloadView> {
        public final int id;
        public final boolean itCurrent;
        public final boolean itOrigin;
        public final NavDirections route;

        public NavigateSlideTopAnimatedCommand(int id, boolean itCurrent, boolean itOrigin, NavDirections route) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.id = id;
            this.itCurrent = itCurrent;
            this.itOrigin = itOrigin;
            this.route = route;
        }

        @Override
        public void apply(PreloadView view) {
            view.showScreen(id, itCurrent, itOrigin, route);
        }
    }

    /**
     * The single field visible is reapplied on each attach, because this command's strategy does
     * not remove it after delivery.
     */
    public class UiAvailabilityCommand extends ViewCommand<PreloadView> {
        public final boolean visible;

        public UiAvailabilityCommand(boolean visible) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(PreloadView view) {
            view.showLoadingIndicator(visible);
        }
    }

    /**
     * Stateless command whose apply calls hideLoading.
     */
    public class HideProgressCommand extends ViewCommand<PreloadView> {
        public HideProgressCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PreloadView view) {
            view.hideLoading();
        }
    }

    /**
     * Stateless command whose apply calls closeScreen.
     */
    public class InternetErrorCommand extends ViewCommand<PreloadView> {
        public InternetErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PreloadView view) {
            view.closeScreen();
        }
    }

    /**
     * Snapshot of one showInfoDialog call; the five callbacks and the cancelable flag travel with
     * it so the view receives them unchanged on replay.
     */
    public class AlertDialogCommand extends ViewCommand<PreloadView> {
        public final Integer titleRes;
        public final Integer messageRes;
        public final int iconRes;
        public final Integer positiveRes;
        public final Integer negativeRes;
        public final String titleText;
        public final String messageText;
        public final Function0<Unit> positiveAction;
        public final Function0<Unit> negativeAction;
        public final Function0<Unit> neutralAction;
        public final Function0<Unit> dismissAction;
        public final Function0<Unit> cancelAction;
        public final boolean cancelable;

        public AlertDialogCommand(
                Integer titleRes, Integer messageRes, int iconRes, Integer positiveRes,
                Integer negativeRes, String titleText, String messageText,
                Function0<Unit> positiveAction, Function0<Unit> negativeAction,
                Function0<Unit> neutralAction, Function0<Unit> dismissAction,
                Function0<Unit> cancelAction, boolean cancelable
        ) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.iconRes = iconRes;
            this.positiveRes = positiveRes;
            this.negativeRes = negativeRes;
            this.titleText = titleText;
            this.messageText = messageText;
            this.positiveAction = positiveAction;
            this.negativeAction = negativeAction;
            this.neutralAction = neutralAction;
            this.dismissAction = dismissAction;
            this.cancelAction = cancelAction;
            this.cancelable = cancelable;
        }

        /**
         * Forwards the fields in constructor order; the cancelable field is passed to the
         * canceledOnTouchOutside parameter.
         */
        @Override
        public void apply(PreloadView view) {
            view.showInfoDialog(
                    titleRes, messageRes, iconRes, positiveRes, negativeRes,
                    titleText, messageText, positiveAction, negativeAction,
                    neutralAction, dismissAction, cancelAction, cancelable
            );
        }
    }

    /**
     * Holds the route for a single showBottomSheet delivery.
     */
    public class NavigateSlideTopCommand extends ViewCommand<PreloadView> {
        public final NavDirections route;

        public NavigateSlideTopCommand(NavDirections route) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.route = route;
        }

        @Override
        public void apply(PreloadView view) {
            view.showBottomSheet(route);
        }
    }

    /**
     * Stores the four arguments of showBottomSheetWithArgs in the order apply forwards them.
     */
    public class NavigateToCommand extends ViewCommand<PreloadView> {
        public final int id;
        public final boolean itCurrent;
        public final boolean itOrigin;
        public final NavDirections route;

        public NavigateToCommand(int id, boolean itCurrent, boolean itOrigin, NavDirections route) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.id = id;
            this.itCurrent = itCurrent;
            this.itOrigin = itOrigin;
            this.route = route;
        }

        @Override
        public void apply(PreloadView view) {
            view.showBottomSheetWithArgs(id, itCurrent, itOrigin, route);
        }
    }

    /**
     * Stateless command whose apply calls showPreload.
     */
    public class FailCommand extends ViewCommand<PreloadView> {
        public FailCommand() {
            super("onFail", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PreloadView view) {
            view.showPreload();
        }
    }

    /**
     * Queues an OpenTargetPageCommand first so the target page still opens once after attach if no
     * view is present now.
     */
    @Override
    public void openTargetPage(TargetPage targetPage) {
        OpenTargetPageCommand command = new OpenTargetPageCommand(targetPage);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PreloadView view : views) {
            view.openTargetPage(targetPage);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Same pattern as openTargetPage, but delivered through openEvent and its own
     * OpenEventCommand, so the two requests are queued separately.
     */
    @Override
    public void openEvent(TargetPage targetPage) {
        OpenEventCommand command = new OpenEventCommand(targetPage);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PreloadView view : views) {
            view.openEvent(targetPage);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The Service.Type is kept in an OpenServiceCommand until one delivery has happened.
     */
    @Override
    public void openService(Service.Type type) {
        OpenServiceCommand command = new OpenServiceCommand(type);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PreloadView view : views) {
            view.openService(type);
        }
        viewCommands.afterApply(command);
    }

    /**
     * OpenMainScreenCommand carries no data; a detached call opens the main screen once on the
     * next attach.
     */
    @Override
    public void openMainScreen() {
        OpenMainScreenCommand command = new OpenMainScreenCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PreloadView view : views) {
            view.openMainScreen();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Holds the TargetPage for one openTargetPage delivery.
     */
    public class OpenTargetPageCommand extends ViewCommand<PreloadView> {
        public final TargetPage targetPage;

        public OpenTargetPageCommand(TargetPage targetPage) {
            super("openTargetPage", OneExecutionStateStrategy.class);
            this.targetPage = targetPage;
        }

        @Override
        public void apply(PreloadView view) {
            view.openTargetPage(targetPage);
        }
    }

    /**
     * Holds the TargetPage for one openEvent delivery.
     */
    public class OpenEventCommand extends ViewCommand<PreloadView> {
        public final TargetPage targetPage;

        public OpenEventCommand(TargetPage targetPage) {
            super("openEvent", OneExecutionStateStrategy.class);
            this.targetPage = targetPage;
        }

        @Override
        public void apply(PreloadView view) {
            view.openEvent(targetPage);
        }
    }

    /**
     * Holds the Service.Type for one openService delivery.
     */
    public class OpenServiceCommand extends ViewCommand<PreloadView> {
        public final Service.Type type;

        public OpenServiceCommand(Service.Type type) {
            super("openService", OneExecutionStateStrategy.class);
            this.type = type;
        }

        @Override
        public void apply(PreloadView view) {
            view.openService(type);
        }
    }

    /**
     * Stateless command whose apply calls openMainScreen.
     */
    public class OpenMainScreenCommand extends ViewCommand<PreloadView> {
        public OpenMainScreenCommand() {
            super("openMainScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PreloadView view) {
            view.openMainScreen();
        }
    }
}
