/*
 * Buffers every call made on the operations screen's view interface so that screen state survives
 * the view being detached and reattached. Each overriding method wraps its arguments in a
 * ViewCommand and hands it to the inherited viewCommands queue through beforeApply. Then, only
 * when at least one view is attached, it forwards the call to each attached view and finishes with
 * afterApply. The command's strategy decides what the queue keeps: AddToEndSingleStrategy commands
 * hold the latest state per tag, and OneExecutionStateStrategy commands act as one-off events that
 * are dropped once delivered. A view that attaches later receives the retained commands through
 * each command's apply method.
 */
package com.qualeto.android.feature.home.fragment.operations;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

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
 * Moxy view state: records each call as a command and replays it to the attached views.
 */
public class ConfirmOperationView extends MvpViewState<OperationsView> implements OperationsView {

    /**
     * Resets the list scroll position. The command is tagged "onResetScroll" with
     * AddToEndSingleStrategy, so only the newest reset stays queued and a reattached view replays
     * it once more.
     */
    @Override
    public void onResetScroll() {
        ResetScrollCommand command = new ResetScrollCommand();
        // beforeApply runs before the attached-view check so the command is queued even when no
        // view is present; skipping it would lose the call for a view that attaches later.
        viewCommands.beforeApply(command);

        // With no attached view the method stops after queueing and afterApply is never reached,
        // so a one-execution command stays pending until a view attaches and it is replayed.
        if (hasNotView()) {
            return;
        }

        for (OperationsView view : views) {
            view.onResetScroll();
        }

        // afterApply lets the strategy settle the delivered command: under AddToEndSingleStrategy
        // it stays in the queue as current state, and under OneExecutionStateStrategy it is
        // removed so it is not replayed on the next attach.
        viewCommands.afterApply(command);
    }

    /**
     * Replays the scroll reset with no arguments. Because its tag is fixed, calling onResetScroll
     * three times while detached leaves one queued command, so the view resets once on attach.
     */
    public class ResetScrollCommand extends ViewCommand<OperationsView> {
        public ResetScrollCommand() {
            super("onResetScroll", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OperationsView mvpView) {
            mvpView.onResetScroll();
        }
    }

    /**
     * Moves navigation up as a one-off event: with OneExecutionStateStrategy the command is queued
     * while no view exists and removed after it reaches the attached views.
     */
    @Override
    public void onNavControllerUp() {
        NavControllerUpCommand command = new NavControllerUpCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OperationsView view : views) {
            view.onNavControllerUp();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Snackbar from a string resource id, styled by the given ThemeMode and carrying an action
     * callback. The callback is stored in the command, so the same instance is held until the
     * command is delivered.
     */
    @Override
    public void showSnack(int messageId, ThemeMode themeMode, Function0<Unit> action) {
        ShowSnackWithModeCommand command = new ShowSnackWithModeCommand(messageId, themeMode, action);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OperationsView view : views) {
            view.showSnack(messageId, themeMode, action);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds the resource id, theme mode and action for one snackbar. It shares the "showSnack" tag
     * with three other snackbar commands, but under OneExecutionStateStrategy each call is queued
     * as its own entry, so two calls while detached give two commands applied in call order on
     * attach.
     */
    public class ShowSnackWithModeCommand extends ViewCommand<OperationsView> {
        public final int messageId;
        public final ThemeMode mode;
        public final Function0<Unit> action;

        public ShowSnackWithModeCommand(int messageId, ThemeMode mode, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.mode = mode;
            this.action = action;
        }

        @Override
        public void apply(OperationsView mvpView) {
            mvpView.showSnack(messageId, mode, action);
        }
    }

    /**
     * Same flow as onResetScroll but for the smooth reset. It has its own tag, so a pending
     * onResetScroll and a pending onResetSmoothScroll do not replace each other.
     */
    @Override
    public void onResetSmoothScroll() {
        ResetSmoothScrollCommand command = new ResetSmoothScrollCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OperationsView view : views) {
            view.onResetSmoothScroll();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Keeps only the latest smooth-scroll request under the "onResetSmoothScroll" tag and replays
     * it without arguments.
     */
    public class ResetSmoothScrollCommand extends ViewCommand<OperationsView> {
        public ResetSmoothScrollCommand() {
            super("onResetSmoothScroll", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OperationsView mvpView) {
            mvpView.onResetSmoothScroll();
        }
    }

    /**
     * Forwards the destination id, the inclusive flag and the Boolean-consuming callback to each
     * view's onPopBackStack. The call is a one-off event, so a view attaching after delivery does
     * not receive it again.
     */
    @Override
    public void onPopBackStack(int destinationId, boolean inclusive, Function1<? super Boolean, Unit> callback) {
        PopBackStackCommand command = new PopBackStackCommand(destinationId, inclusive, callback);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OperationsView view : views) {
            view.onPopBackStack(destinationId, inclusive, callback);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Captures destinationId, inclusive and the callback; the view receiving apply gets the same
     * callback instance that was passed to onPopBackStack.
     */
    public class PopBackStackCommand extends ViewCommand<OperationsView> {
        public final int destinationId;
        public final boolean inclusive;
        public final Function1<? super Boolean, Unit> callback;

        public PopBackStackCommand(int destinationId, boolean inclusive, Function1<? super Boolean, Unit> callback) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.inclusive = inclusive;
            this.callback = callback;
        }

        @Override
        public void apply(OperationsView mvpView) {
            mvpView.onPopBackStack(destinationId, inclusive, callback);
        }
    }

    /**
     * Forwards NavDirections to each view's single-argument onNavigateSlideTop. When no view is
     * attached, the NavigateSlideTopCommand waits in the queue and runs once on the next attach.
     */
    @Override
    public void onNavigateSlideTop(NavDirections navDirections) {
        NavigateSlideTopCommand command = new NavigateSlideTopCommand(navDirections);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OperationsView view : views) {
            view.onNavigateSlideTop(navDirections);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-off up-navigation command with no payload. afterApply removes it from the queue, so
     * repeated attach cycles do not navigate up again.
     */
    public class NavControllerUpCommand extends ViewCommand<OperationsView> {
        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OperationsView mvpView) {
            mvpView.onNavControllerUp();
        }
    }

    /**
     * Delivers a NavType value to the views as a one-off event rather than as retained state, so a
     * view attached after delivery does not receive it again.
     */
    @Override
    public void onNavType(NavType navType) {
        NavTypeCommand command = new NavTypeCommand(navType);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OperationsView view : views) {
            view.onNavType(navType);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Stores the NavType passed to onNavType and hands the same object back on apply.
     */
    public class NavTypeCommand extends ViewCommand<OperationsView> {
        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(OperationsView mvpView) {
            mvpView.onNavType(navType);
        }
    }

    /**
     * Navigates with NavDirections only. It shares the "onNavigate" tag with the four-argument
     * onNavigate overload; both are one-off commands, so neither removes the other from the queue.
     */
    @Override
    public void onNavigate(NavDirections navDirections) {
        NavigateCommand command = new NavigateCommand(navDirections);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OperationsView view : views) {
            view.onNavigate(navDirections);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The widest snackbar overload takes messageId and actionId as nullable Integers alongside a
     * literal message, an anchor view, duration, gravity and a copyText flag. Each value is passed
     * into the command and to each view unchanged, in the same order.
     */
    @Override
    public void showSnack(
            Integer messageId,
            String message,
            Integer actionId,
            View anchorView,
            int duration,
            int gravity,
            boolean copyText,
            Function0<Unit> action
    ) {
        ShowSnackWithViewCommand command = new ShowSnackWithViewCommand(
                messageId,
                message,
                actionId,
                anchorView,
                duration,
                gravity,
                copyText,
                action
        );
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OperationsView view : views) {
            view.showSnack(messageId, message, actionId, anchorView, duration, gravity, copyText, action);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Keeps the snackbar arguments until delivery, including the anchor View reference. A queued
     * command therefore keeps that view object reachable until it is applied and removed by
     * afterApply.
     */
    public class ShowSnackWithViewCommand extends ViewCommand<OperationsView> {
        public final Integer messageId;
        public final String message;
        public final Integer actionId;
        public final View anchor;
        public final int duration;
        public final int gravity;
        /**
         * withAction is filled from the constructor parameter in the copyText position of
         * showSnack, and apply passes it back in that same position, so the value round-trips
         * unchanged.
         */
        public final boolean withAction;
        public final Function0<Unit> onAction;

        public ShowSnackWithViewCommand(
                Integer messageId,
                String message,
                Integer actionId,
                View anchor,
                int duration,
                int gravity,
                boolean withAction,
                Function0<Unit> onAction
        ) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.message = message;
            this.actionId = actionId;
            this.anchor = anchor;
            this.duration = duration;
            this.gravity = gravity;
            this.withAction = withAction;
            this.onAction = onAction;
        }

        @Override
        public void apply(OperationsView mvpView) {
            mvpView.showSnack(messageId,
                    message,
                    actionId,
                    anchor,
                    duration,
                    gravity,
                    withAction,
                    onAction);
        }
    }

    /**
     * Command for the single-argument onNavigate. Its directions field holds the NavDirections
     * given to onNavigate, and apply reissues the navigation on the receiving view.
     */
    public class NavigateCommand extends ViewCommand<OperationsView> {
        public final NavDirections directions;

        public NavigateCommand(NavDirections directions) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(OperationsView mvpView) {
            mvpView.onNavigate(directions);
        }
    }

    /**
     * Shows a message by nullable resource id. Unlike the snackbar calls it uses
     * AddToEndSingleStrategy, so it is kept as state and a reattached view receives the latest
     * message again.
     */
    @Override
    public void showMessage(Integer messageId) {
        ShowMessageCommand command = new ShowMessageCommand(messageId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OperationsView view : views) {
            view.showMessage(messageId);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Under the "showMessage" tag only the last message survives: showMessage(a) then
     * showMessage(b) while detached leaves just b for the next view.
     */
    public class ShowMessageCommand extends ViewCommand<OperationsView> {
        public final Integer messageId;

        public ShowMessageCommand(Integer messageId) {
            super("showMessage", AddToEndSingleStrategy.class);
            this.messageId = messageId;
        }

        @Override
        public void apply(OperationsView mvpView) {
            mvpView.showMessage(messageId);
        }
    }

    /**
     * Opens a progress view with title and message resource ids plus cancelable and blocking
     * flags. As a one-off command it is not replayed after delivery, so a view recreated later
     * does not receive it from this queue.
     */
    @Override
    public void showProgressView(int titleId, int messageId, boolean cancelable, boolean blocking) {
        ShowProgressCommand command = new ShowProgressCommand(titleId, messageId, cancelable, blocking);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OperationsView view : views) {
            view.showProgressView(titleId, messageId, cancelable, blocking);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Stores the four progress arguments. hideProgressView uses a separate one-off command, so the
     * queue neither pairs nor cancels show and hide; it replays whichever is still pending, in
     * call order.
     */
    public class ShowProgressCommand extends ViewCommand<OperationsView> {
        public final int titleId;
        public final int messageId;
        public final boolean cancelable;
        public final boolean blocking;

        public ShowProgressCommand(int titleId, int messageId, boolean cancelable, boolean blocking) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.titleId = titleId;
            this.messageId = messageId;
            this.cancelable = cancelable;
            this.blocking = blocking;
        }

        @Override
        public void apply(OperationsView mvpView) {
            mvpView.showProgressView(titleId, messageId, cancelable, blocking);
        }
    }

    /**
     * Signals the first attach as a one-off event. The call reaches views only if one is already
     * attached; otherwise it waits in the queue.
     */
    @Override
    public void onFirstAttach() {
        FirstAttachCommand command = new FirstAttachCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OperationsView view : views) {
            view.onFirstAttach();
        }

        viewCommands.afterApply(command);
    }

    /**
     * No-argument command under the "onFirstAttach" tag. Once applied and passed through
     * afterApply it leaves the queue, so later attaches do not receive it.
     */
    public class FirstAttachCommand extends ViewCommand<OperationsView> {

        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OperationsView mvpView) {
            mvpView.onFirstAttach();
        }
    }

    /**
     * Shows or hides the skeleton placeholder. The value is held as state, so the current
     * visibility is restored for any view that attaches later.
     */
    @Override
    public void onSkeletonPlaceholderVisibility(boolean state) {
        SkeletonVisibilityCommand command = new SkeletonVisibilityCommand(state);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OperationsView view : views) {
            view.onSkeletonPlaceholderVisibility(state);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The visible field carries the state argument. With AddToEndSingleStrategy, true followed by
     * false while detached leaves only the false command, so the next view gets false.
     */
    public class SkeletonVisibilityCommand extends ViewCommand<OperationsView> {
        public final boolean visible;

        public SkeletonVisibilityCommand(boolean visible) {
            super("onSkeletonPlaceholderVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(OperationsView mvpView) {
            mvpView.onSkeletonPlaceholderVisibility(visible);
        }
    }

    /**
     * Hands the paged operations LiveData to the views. As retained state, the same LiveData
     * object is given again to each newly attached view.
     */
    @Override
    public void initRecyclerView(LiveData<PagedList<Object>> operations) {
        InitRecyclerViewCommand command = new InitRecyclerViewCommand(operations);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OperationsView view : views) {
            view.initRecyclerView(operations);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Only the latest initRecyclerView call is kept, so passing a new LiveData replaces the queued
     * one and a reattached view receives the newest source.
     */
    public class InitRecyclerViewCommand extends ViewCommand<OperationsView> {
        public final LiveData<PagedList<Object>> data;

        public InitRecyclerViewCommand(LiveData<PagedList<Object>> data) {
            super("initRecyclerView", AddToEndSingleStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(OperationsView mvpView) {
            mvpView.initRecyclerView(data);
        }
    }

    /**
     * Toggles the failed-to-load view. The refreshing argument is stored as the command's visible
     * field and replayed as current state on attach.
     */
    @Override
    public void onFailedToLoadVisibility(boolean refreshing) {
        FailedToLoadVisibilityCommand command = new FailedToLoadVisibilityCommand(refreshing);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OperationsView view : views) {
            view.onFailedToLoadVisibility(refreshing);
        }

        viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy under the "onFailedToLoadVisibility" tag: calling with true then
     * false leaves one queued command carrying false.
     */
    public class FailedToLoadVisibilityCommand extends ViewCommand<OperationsView> {
        public final boolean visible;

        public FailedToLoadVisibilityCommand(boolean visible) {
            super("onFailedToLoadVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(OperationsView mvpView) {
            mvpView.onFailedToLoadVisibility(visible);
        }
    }

    /**
     * Shows an alert dialog built from nullable resource ids, an icon id, optional literal button
     * texts, five callbacks and a cancelable flag. The dialog is a one-off event, so it is not
     * sent again to a view that attaches after delivery.
     */
    @Override
    public void showAlertDialog(
            Integer titleId,
            Integer messageId,
            int iconId,
            Integer positiveButtonId,
            Integer negativeButtonId,
            String positiveText,
            String negativeText,
            Function0<Unit> onPositive,
            Function0<Unit> onNegative,
            Function0<Unit> onNeutral,
            Function0<Unit> onDismiss,
            Function0<Unit> onCancel,
            boolean cancelable
    ) {
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(
                titleId,
                messageId,
                iconId,
                positiveButtonId,
                negativeButtonId,
                positiveText,
                negativeText,
                onPositive,
                onNegative,
                onNeutral,
                onDismiss,
                onCancel,
                cancelable
        );
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OperationsView view : views) {
            view.showAlertDialog(
                    titleId,
                    messageId,
                    iconId,
                    positiveButtonId,
                    negativeButtonId,
                    positiveText,
                    negativeText,
                    onPositive,
                    onNegative,
                    onNeutral,
                    onDismiss,
                    onCancel,
                    cancelable
            );
        }

        viewCommands.afterApply(command);
    }

    /**
     * Captures all thirteen dialog arguments, callbacks included, in the same order as
     * showAlertDialog, and apply passes them back unchanged.
     */
    public class ShowAlertDialogCommand extends ViewCommand<OperationsView> {
        public final Integer titleId;
        public final Integer messageId;
        public final int iconId;
        public final Integer positiveButtonId;
        public final Integer negativeButtonId;
        public final String positiveText;
        public final String negativeText;
        public final Function0<Unit> onPositive;
        public final Function0<Unit> onNegative;
        public final Function0<Unit> onNeutral;
        public final Function0<Unit> onDismiss;
        public final Function0<Unit> onCancel;
        public final boolean cancelable;

        public ShowAlertDialogCommand(
                Integer titleId,
                Integer messageId,
                int iconId,
                Integer positiveButtonId,
                Integer negativeButtonId,
                String positiveText,
                String negativeText,
                Function0<Unit> onPositive,
                Function0<Unit> onNegative,
                Function0<Unit> onNeutral,
                Function0<Unit> onDismiss,
                Function0<Unit> onCancel,
                boolean cancelable
        ) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleId = titleId;
            this.messageId = messageId;
            this.iconId = iconId;
            this.positiveButtonId = positiveButtonId;
            this.negativeButtonId = negativeButtonId;
            this.positiveText = positiveText;
            this.negativeText = negativeText;
            this.onPositive = onPositive;
            this.onNegative = onNegative;
            this.onNeutral = onNeutral;
            this.onDismiss = onDismiss;
            this.onCancel = onCancel;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(OperationsView mvpView) {
            mvpView.showAlertDialog(
                    titleId,
                    messageId,
                    iconId,
                    positiveButtonId,
                    negativeButtonId,
                    positiveText,
                    negativeText,
                    onPositive,
                    onNegative,
                    onNeutral,
                    onDismiss,
                    onCancel,
                    cancelable
            );
        }
    }

    /**
     * Navigation overload that takes a destination id, an animated flag and a popUpToInclusive
     * flag besides NavDirections. It is queued under the same "onNavigate" tag as the
     * single-argument overload, but as a separate one-off command.
     */
    @Override
    public void onNavigate(
            int destinationId,
            boolean animated,
            boolean popUpToInclusive,
            NavDirections navDirections
    ) {
        NavigateWithOptionsCommand command = new NavigateWithOptionsCommand(
                destinationId,
                animated,
                popUpToInclusive,
                navDirections
        );
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OperationsView view : views) {
            view.onNavigate(destinationId, animated, popUpToInclusive, navDirections);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Carries the four navigation arguments and restores them on apply in declaration order.
     */
    public class NavigateWithOptionsCommand extends ViewCommand<OperationsView> {
        public final int destinationId;
        public final boolean animated;
        public final boolean popUpToInclusive;
        public final NavDirections directions;

        public NavigateWithOptionsCommand(
                int destinationId,
                boolean animated,
                boolean popUpToInclusive,
                NavDirections directions
        ) {
            // Shares the "onNavigate" tag with NavigateCommand. With OneExecutionStateStrategy
            // both types can sit in the queue at once and are applied in the order they were
            // issued.
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.animated = animated;
            this.popUpToInclusive = popUpToInclusive;
            this.directions = directions;
        }

        @Override
        public void apply(OperationsView mvpView) {
            mvpView.onNavigate(
                    destinationId,
                    animated,
                    popUpToInclusive,
                    directions
            );
        }
    }

    /**
     * Slide-top variant of the option-carrying navigation. It shares the "onNavigateSlideTop" tag
     * with the single-argument slide-top command and, like it, is delivered once.
     */
    @Override
    public void onNavigateSlideTop(int destinationId, boolean animated, boolean popUpToInclusive, NavDirections navDirections) {
        NavigateSlideTopWithOptionsCommand command = new NavigateSlideTopWithOptionsCommand(
                destinationId,
                animated,
                popUpToInclusive,
                navDirections
        );
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OperationsView view : views) {
            view.onNavigateSlideTop(destinationId, animated, popUpToInclusive, navDirections);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Stores destinationId, animated, popUpToInclusive and directions for replay through the
     * four-argument onNavigateSlideTop.
     */
    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<OperationsView> {
        public final int destinationId;
        public final boolean animated;
        public final boolean popUpToInclusive;
        public final NavDirections directions;

        public NavigateSlideTopWithOptionsCommand(
                int destinationId,
                boolean animated,
                boolean popUpToInclusive,
                NavDirections directions
        ) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.animated = animated;
            this.popUpToInclusive = popUpToInclusive;
            this.directions = directions;
        }

        @Override
        public void apply(OperationsView mvpView) {
            mvpView.onNavigateSlideTop(destinationId, animated, popUpToInclusive, directions);
        }
    }

    /**
     * Slide navigation with NavDirections only. It follows the same queue-then-forward flow as the
     * other navigation calls and is dropped after delivery.
     */
    @Override
    public void onNavigateSlide(NavDirections navDirections) {
        NavigateSlideCommand command = new NavigateSlideCommand(navDirections);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OperationsView view : views) {
            view.onNavigateSlide(navDirections);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Keeps the NavDirections for onNavigateSlide and reissues it on apply.
     */
    public class NavigateSlideCommand extends ViewCommand<OperationsView> {
        public final NavDirections directions;

        public NavigateSlideCommand(NavDirections directions) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(OperationsView mvpView) {
            mvpView.onNavigateSlide(directions);
        }
    }

    /**
     * Command used by the single-argument onNavigateSlideTop. apply calls that overload, not the
     * four-argument one, so the two slide-top forms stay distinct even though they share a tag.
     */
    public class NavigateSlideTopCommand extends ViewCommand<OperationsView> {
        public final NavDirections directions;

        public NavigateSlideTopCommand(NavDirections directions) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(OperationsView mvpView) {
            mvpView.onNavigateSlideTop(directions);
        }
    }

    /**
     * Snackbar from an int message resource and a nullable action resource id, queued as a one-off
     * like the other snackbar overloads.
     */
    @Override
    public void showSnack(int messageId, Integer actionId) {
        ShowSnackResourceCommand command = new ShowSnackResourceCommand(messageId, actionId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OperationsView view : views) {
            view.showSnack(messageId, actionId);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Stores messageId as a primitive int and actionId as a nullable Integer; apply forwards both
     * to the two-argument showSnack.
     */
    public class ShowSnackResourceCommand extends ViewCommand<OperationsView> {
        public final int messageId;
        public final Integer actionId;

        public ShowSnackResourceCommand(int messageId, Integer actionId) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.actionId = actionId;
        }

        @Override
        public void apply(OperationsView mvpView) {
            mvpView.showSnack(messageId, actionId);
        }
    }

    /**
     * Passes the show flag to each view's onUiAvailability. It is kept as state, so a reattached
     * view gets the latest value.
     */
    @Override
    public void onUiAvailability(boolean show) {
        UiAvailabilityCommand command = new UiAvailabilityCommand(show);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OperationsView view : views) {
            view.onUiAvailability(show);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Under the "onUiAvailability" tag only the newest value stays queued: false then true while
     * detached replays only true.
     */
    public class UiAvailabilityCommand extends ViewCommand<OperationsView> {
        public final boolean available;

        public UiAvailabilityCommand(boolean available) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(OperationsView mvpView) {
            mvpView.onUiAvailability(available);
        }
    }

    /**
     * Hides the progress view as a one-off event. If no view is attached, the hide stays queued
     * behind any pending show command and is applied after it on attach.
     */
    @Override
    public void hideProgressView() {
        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OperationsView view : views) {
            view.hideProgressView();
        }

        viewCommands.afterApply(command);
    }

    /**
     * No-argument hide command. It is removed after delivery, so a later attach does not receive
     * it again.
     */
    public class HideProgressCommand extends ViewCommand<OperationsView> {

        public HideProgressCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OperationsView mvpView) {
            mvpView.hideProgressView();
        }
    }

    /**
     * Snackbar with a literal message and a ThemeMode and no action. It is queued under the shared
     * "showSnack" tag as its own one-off entry.
     */
    @Override
    public void showSnack(String message, ThemeMode mode) {
        ShowSnackMessageCommand command = new ShowSnackMessageCommand(message, mode);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OperationsView view : views) {
            view.showSnack(message, mode);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Keeps the message text and theme mode and replays them through the two-argument
     * showSnack(String, ThemeMode).
     */
    public class ShowSnackMessageCommand extends ViewCommand<OperationsView> {
        public final String message;
        public final ThemeMode mode;

        public ShowSnackMessageCommand(String message, ThemeMode mode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.mode = mode;
        }

        @Override
        public void apply(OperationsView mvpView) {
            mvpView.showSnack(message, mode);
        }
    }

    /**
     * Reports an internet connection error as a one-off event, so it is delivered once per call
     * rather than on every reattach.
     */
    @Override
    public void onInternetConnectionError() {
        InternetErrorCommand command = new InternetErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OperationsView view : views) {
            view.onInternetConnectionError();
        }

        viewCommands.afterApply(command);
    }

    /**
     * No-argument command under the "onInternetConnectionError" tag. Two calls while detached
     * queue two entries, and both are delivered on the next attach.
     */
    public class InternetErrorCommand extends ViewCommand<OperationsView> {

        public InternetErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OperationsView mvpView) {
            mvpView.onInternetConnectionError();
        }
    }

    /**
     * Passes the visibility flag to each view's showRkoButton. It is kept as state, so the latest
     * value is reapplied to each newly attached view.
     */
    @Override
    public void showRkoButton(boolean visible) {
        RkoButtonCommand command = new RkoButtonCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OperationsView view : views) {
            view.showRkoButton(visible);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Under the "showRkoButton" tag the newest flag replaces any queued one, so true then false
     * while detached leaves only false.
     */
    public class RkoButtonCommand extends ViewCommand<OperationsView> {
        public final boolean visible;

        public RkoButtonCommand(boolean visible) {
            super("showRkoButton", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(OperationsView mvpView) {
            mvpView.showRkoButton(visible);
        }
    }
}
