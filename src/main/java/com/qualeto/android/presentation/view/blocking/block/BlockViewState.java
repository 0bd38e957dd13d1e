/*
 * Sits between a presenter and any number of attached BlockView instances, turning each view call
 * into a Moxy ViewCommand that is queued and then delivered. Every interface method follows the
 * same order. It builds a command holding the arguments and hands it to viewCommands.beforeApply
 * so the strategy places it in the queue. It then returns early when no view is attached;
 * otherwise it calls the same method on each attached view, then afterApply. Each inner command
 * keeps its arguments, and its apply replays them on one view, which is how Moxy brings a view up
 * to date when it attaches or reattaches. All commands use OneExecutionStateStrategy except the
 * ones behind setBlocked and showLoadingIndicator, which use AddToEndSingleStrategy.
 */
package com.qualeto.android.presentation.view.blocking.block;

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

// Queues view commands for BlockView and replays them on the attached views.
public class BlockViewState extends MvpViewState<BlockView> implements BlockView {

    /**
     * Queues an OnNavTypeCommand before checking for views, so a call made while nothing is
     * attached is not lost: OnNavTypeCommand.apply replays navigateTo with the same NavType once a
     * view attaches.
     */
    @Override public void navigateTo(final NavType type) {
        final OnNavTypeCommand command = new OnNavTypeCommand(type);
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, so the one-execution command stays queued and is
        // delivered on the next attach instead of being dropped.
        if (hasNotView()) return;

        for (BlockView view : views) {
            view.navigateTo(type);
        }

        // Runs only after every attached view got the call; for a one-execution command this is
        // where it leaves the queue, so a later reattach does not navigate a second time.
        viewCommands.afterApply(command);
    }

    /**
     * Backed by ShowSnackIdCommand, whose "showSnack" tag is shared by three other commands;
     * OneExecutionStateStrategy only appends and later removes by instance, so calls with the same
     * tag are not merged and each one queued is replayed once.
     */
    @Override public void showToastMessage(final int resId, final Integer duration) {
        final ShowSnackIdCommand command = new ShowSnackIdCommand(resId, duration);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (BlockView view : views) {
            view.showToastMessage(resId, duration);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The message and theme go into ShowSnackMessageCommand unchanged; whatever is passed, null
     * included, reaches the view as is, both now and on replay.
     */
    @Override public void showSnack(final String message, final ThemeMode theme) {
        final ShowSnackMessageCommand command = new ShowSnackMessageCommand(message, theme);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (BlockView view : views) {
            view.showSnack(message, theme);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Backed by ShowSnackWithActionCommand, which holds the action callback in the queue until a
     * view receives it; this class never calls action itself, it only hands it to the view.
     */
    @Override public void showThemedDialog(final int resId, final ThemeMode theme, final Function0<Unit> action) {
        final ShowSnackWithActionCommand command = new ShowSnackWithActionCommand(resId, theme, action);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (BlockView view : views) {
            view.showThemedDialog(resId, theme, action);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Stored as OnPopBackStackCommand; destinationId, inclusive and callback reach the view in the
     * same order and unchanged, whether delivered now or replayed later.
     */
    @Override public void showToggle(final int destinationId, final boolean inclusive,
                                       final Function1<? super Boolean, Unit> callback) {
        final OnPopBackStackCommand command = new OnPopBackStackCommand(destinationId, inclusive, callback);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (BlockView view : views) {
            view.showToggle(destinationId, inclusive, callback);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The style argument is stored in the command field iconRes and passed back in the same
     * position, so a replayed dialog receives exactly the thirteen arguments of the original call,
     * with nullable Integer ids and callbacks kept as given.
     */
    @Override
    public void showInfoDialog(Integer titleRes, Integer messageRes, int style, Integer positiveRes, Integer negativeRes,
                               String title, String message,
                               Function0<Unit> onPositive, Function0<Unit> onNegative,
                               Function0<Unit> onNeutral, Function0<Unit> onDismiss,
                               Function0<Unit> onCancel, boolean cancelable) {
        final ShowAlertDialogCommand command = new ShowAlertDialogCommand(titleRes, messageRes, style, positiveRes,
            negativeRes, title, message, onPositive, onNegative,
            onNeutral, onDismiss, onCancel, cancelable);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (BlockView view : views) {
            view.showInfoDialog(titleRes, messageRes, style, positiveRes,
                negativeRes, title, message, onPositive, onNegative,
                onNeutral, onDismiss, onCancel, cancelable);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Each progress update is its own one-execution command, so while no view is attached they
     * pile up and are replayed in call order; calls with progress 10, 20 and 30 arrive on attach
     * as three showProgress calls.
     */
    @Override public void showProgress(int max, int progress, boolean active, boolean interactive) {
        final ShowProgressViewCommand command = new ShowProgressViewCommand(max, progress, active, interactive);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (BlockView view : views) {
            view.showProgress(max, progress, active, interactive);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Backed by OnNavigateCommand, whose "onNavigate" tag is shared with
     * OnNavigateWithOptionsCommand; the tag does not merge them under the one-execution strategy.
     */
    @Override public void showDialog(final NavDirections direction) {
        final OnNavigateCommand command = new OnNavigateCommand(direction);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (BlockView view : views) {
            view.showDialog(direction);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses OnFirstAttachCommand, which carries no arguments and whose apply calls dismissDialog,
     * so every pending dismissal is replayed once on attach.
     */
    @Override public void dismissDialog() {
        final OnFirstAttachCommand command = new OnFirstAttachCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (BlockView view : views) {
            view.dismissDialog();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses OnNavigateSlideCommand, whose apply calls showAlert with the stored NavDirections.
     */
    @Override
    public void showAlert(final NavDirections direction) {
        final OnNavigateSlideCommand command = new OnNavigateSlideCommand(direction);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (BlockView view : views) {
            view.showAlert(direction);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses OnNavigateSlideTopWithOptionsCommand; clearStack and inclusive are kept in fields with
     * other names but come back in the same argument slots.
     */
    @Override
    public void showScreen(final int destinationId, final boolean clearStack,
                           final boolean inclusive, final NavDirections direction) {
        final OnNavigateSlideTopWithOptionsCommand command =
                new OnNavigateSlideTopWithOptionsCommand(destinationId, clearStack, inclusive, direction);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (BlockView view : views) {
            view.showScreen(destinationId, clearStack, inclusive, direction);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses OnNavigateWithOptionsCommand, which mirrors the showScreen command but replays through
     * showBottomSheetWithArgs.
     */
    @Override
    public void showBottomSheetWithArgs(final int destinationId, final boolean clearStack,
                                        final boolean inclusive, final NavDirections direction) {
        final OnNavigateWithOptionsCommand command =
                new OnNavigateWithOptionsCommand(destinationId, clearStack, inclusive, direction);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (BlockView view : views) {
            view.showBottomSheetWithArgs(destinationId, clearStack, inclusive, direction);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses OnNavigateSlideTopCommand, which shares the "onNavigateSlideTop" tag with the
     * showScreen command yet replays through showBottomSheet.
     */
    @Override public void showBottomSheet(final NavDirections direction) {
        final OnNavigateSlideTopCommand command = new OnNavigateSlideTopCommand(direction);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (BlockView view : views) {
            view.showBottomSheet(direction);
        }

        viewCommands.afterApply(command);
    }

    /**
     * All eight arguments, including the View reference and the action callback, are stored in
     * ShowSnackViewCommand and kept until a view receives them.
     */
    @Override public void showSnackBar(Integer layout, String content, Integer button,
                                       View view, int start, int end, boolean top, Function0<Unit> action) {
        final ShowSnackViewCommand command =
                new ShowSnackViewCommand(layout, content, button, view, start, end, top, action);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        // The loop variable is named mvp because the parameter view already uses that name in this
        // scope and Java does not allow a local variable to redeclare it.
        for (BlockView mvp : views) {
            mvp.showSnackBar(layout, content, button, view, start, end, top, action);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Unlike most methods here, its command uses AddToEndSingleStrategy: it stays queued after
     * delivery, and a newer call replaces the earlier command of the same type. A view that
     * attaches later sees only the latest value; calls with true then false replay just false.
     */
    @Override public void showLoadingIndicator(boolean visible) {
        final OnUiAvailabilityCommand command = new OnUiAvailabilityCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (BlockView view : views) {
            view.showLoadingIndicator(visible);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses OnNavControllerUpCommand, whose apply calls hideProgress; it has no arguments and is
     * replayed once per pending call.
     */
    @Override public void hideProgress() {
        final OnNavControllerUpCommand command = new OnNavControllerUpCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (BlockView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses HideProgressViewCommand; a queued hide does not remove earlier showProgress commands,
     * so on attach the view gets the show calls and then the hide in the order they were made.
     */
    @Override public void hideLoading() {
        final HideProgressViewCommand command = new HideProgressViewCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (BlockView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Backed by ChangeLogoutEnabledCommand with AddToEndSingleStrategy, so the latest flag stays
     * in the queue and is applied again on every reattach, replacing any earlier value still
     * pending.
     */
    @Override public void setBlocked(final boolean enabled) {
        final ChangeLogoutEnabledCommand command = new ChangeLogoutEnabledCommand(enabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (BlockView view : views) {
            view.setBlocked(enabled);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays dismissDialog on one view; its tag is "onFirstAttach" and it holds no state.
     */
    public class OnFirstAttachCommand extends ViewCommand<BlockView> {

        public OnFirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override public void apply(BlockView mvp) {
            mvp.dismissDialog();
        }
    }

    /**
     * Holds the NavDirections given to showAlert and passes it back unchanged on replay.
     */
    public class OnNavigateSlideCommand extends ViewCommand<BlockView> {

        public final NavDirections direction;

        public OnNavigateSlideCommand(NavDirections direction) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.direction = direction;
        }

        @Override public void apply(BlockView mvp) {
            mvp.showAlert(direction);
        }
    }

    /**
     * The constructor's clearStack lands in animated and inclusive in popInclusive; apply passes
     * them back in the same slots of showScreen, so renaming or reordering these fields must keep
     * that mapping for replays to match the original call.
     */
    public class OnNavigateSlideTopWithOptionsCommand extends ViewCommand<BlockView> {

        public final int destinationId;
        public final boolean animated, popInclusive;
        public final NavDirections navDirection;

        public OnNavigateSlideTopWithOptionsCommand(int destinationId, boolean clearStack,
                                                    boolean inclusive, NavDirections direction) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.animated = clearStack;
            this.popInclusive = inclusive;
            this.navDirection = direction;
        }

        @Override public void apply(BlockView mvp) {
            mvp.showScreen(destinationId, animated, popInclusive, navDirection);
        }
    }

    /**
     * Same field layout as the showScreen command, with clearStack in animated and inclusive in
     * popInclusive, but apply routes the values to showBottomSheetWithArgs.
     */
    public class OnNavigateWithOptionsCommand extends ViewCommand<BlockView> {

        public final int destinationId;
        public final boolean animated, popInclusive;
        public final NavDirections navDirection;

        public OnNavigateWithOptionsCommand(int destinationId, boolean clearStack,
                                             boolean inclusive, NavDirections direction) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.animated = clearStack;
            this.popInclusive = inclusive;
            this.navDirection = direction;
        }

        @Override public void apply(BlockView mvp) {
            mvp.showBottomSheetWithArgs(destinationId, animated, popInclusive, navDirection);
        }
    }

    /**
     * Carries only the NavDirections for showBottomSheet; apply passes it back unchanged.
     */
    public class OnNavigateSlideTopCommand extends ViewCommand<BlockView> {

        public final NavDirections direction;

        public OnNavigateSlideTopCommand(NavDirections direction) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.direction = direction;
        }

        @Override public void apply(BlockView mvp) {
            mvp.showBottomSheet(direction);
        }
    }

    /**
     * Carries only the NavDirections for showDialog; apply passes it back unchanged.
     */
    public class OnNavigateCommand extends ViewCommand<BlockView> {

        public final NavDirections direction;

        public OnNavigateCommand(NavDirections direction) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.direction = direction;
        }

        @Override public void apply(BlockView mvp) {
            mvp.showDialog(direction);
        }
    }

    /**
     * Captures the four progress arguments for one showProgress call; no range is checked here, so
     * whatever max and progress were given are replayed as is.
     */
    public class ShowProgressViewCommand extends ViewCommand<BlockView> {

        public final int max, progress;
        public final boolean active, interactive;

        public ShowProgressViewCommand(int max, int progress, boolean active, boolean interactive) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.max = max;
            this.progress = progress;
            this.active = active;
            this.interactive = interactive;
        }

        @Override public void apply(BlockView mvp) {
            mvp.showProgress(max, progress, active, interactive);
        }
    }

    /**
     * Argument-less command whose apply calls hideLoading on the view.
     */
    public class HideProgressViewCommand extends ViewCommand<BlockView> {

        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override public void apply(BlockView mvp) {
            mvp.hideLoading();
        }
    }

    /**
     * Field iconRes holds the style argument of showInfoDialog; apply passes every stored field
     * back in the constructor's order, so each one must stay in its position.
     */
    public class ShowAlertDialogCommand extends ViewCommand<BlockView> {

        public final Integer titleRes, messageRes;
        public final int iconRes;
        public final Integer positiveRes, negativeRes;
        public final String title, message;
        public final Function0<Unit> onPositive, onNegative;
        public final Function0<Unit> onNeutral, onDismiss, onCancel;
        public final boolean cancelable;

        public ShowAlertDialogCommand(Integer titleRes, Integer messageRes, int iconRes, Integer positiveRes,
                                      Integer negativeRes, String title, String message,
                                      Function0<Unit> onPositive, Function0<Unit> onNegative,
                                      Function0<Unit> onNeutral, Function0<Unit> onDismiss,
                                      Function0<Unit> onCancel, boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.iconRes = iconRes;
            this.positiveRes = positiveRes;
            this.negativeRes = negativeRes;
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
        public void apply(BlockView mvp) {
            mvp.showInfoDialog(titleRes, messageRes, iconRes, positiveRes, negativeRes, title, message,
                onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable);
        }
    }

    /**
     * Argument-less command whose apply calls hideProgress on the view.
     */
    public class OnNavControllerUpCommand extends ViewCommand<BlockView> {

        public OnNavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override public void apply(BlockView mvp) {
            mvp.hideProgress();
        }
    }

    /**
     * Stores the back-stack arguments and the Boolean callback for showToggle; the callback is
     * only forwarded, never invoked here.
     */
    public class OnPopBackStackCommand extends ViewCommand<BlockView> {

        public final int destinationId;
        public final boolean inclusive;
        public final Function1<? super Boolean, Unit> callback;

        public OnPopBackStackCommand(int destinationId, boolean inclusive, Function1<? super Boolean, Unit> callback) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.inclusive = inclusive;
            this.callback = callback;
        }

        @Override public void apply(BlockView mvp) {
            mvp.showToggle(destinationId, inclusive, callback);
        }
    }

    /**
     * The only command behind setBlocked; AddToEndSingleStrategy keeps it queued after delivery,
     * so the blocked state is restored each time a view attaches.
     */
    public class ChangeLogoutEnabledCommand extends ViewCommand<BlockView> {

        public final boolean enabled;

        public ChangeLogoutEnabledCommand(boolean enabled) {
            super("changeEnabledLogout", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override public void apply(BlockView mvp) {
            mvp.setBlocked(enabled);
        }
    }

    /**
     * Holds the NavType for navigateTo and replays it once under the one-execution strategy.
     */
    public class OnNavTypeCommand extends ViewCommand<BlockView> {

        public final NavType navType;

        public OnNavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override public void apply(BlockView mvp) {
            mvp.navigateTo(navType);
        }
    }

    /**
     * The constructor's duration and animation parameters are stored in gravity and offset, and
     * apply passes them back in showSnackBar's start and end slots. The original start and end
     * values reach the view in their original positions.
     */
    public class ShowSnackViewCommand extends ViewCommand<BlockView> {

        public final Integer anchorId, actionId;
        public final String message;
        public final boolean isLong;
        public final Function0<Unit> action;
        public final View anchorView;
        public final int gravity, offset;

        /**
         * Parameter order matches showSnackBar, layout, content, button, view, start, end, top,
         * action, so the call in showSnackBar passes its arguments straight through.
         */
        public ShowSnackViewCommand(Integer anchorId, String message, Integer actionId,
                                    View anchorView, int duration, int animation, boolean isLong,
                                    Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.anchorId = anchorId;
            this.message = message;
            this.actionId = actionId;
            this.anchorView = anchorView;
            this.gravity = duration;
            this.offset = animation;
            this.isLong = isLong;
            this.action = action;
        }

        @Override public void apply(BlockView mvp) {
            mvp.showSnackBar(anchorId, message, actionId, anchorView, gravity, offset, isLong, action);
        }
    }

    /**
     * Resource-based snack command; duration is a nullable Integer and is forwarded as is, null
     * included.
     */
    public class ShowSnackIdCommand extends ViewCommand<BlockView> {

        public final int messageId;
        public final Integer duration;

        public ShowSnackIdCommand(int messageId, Integer duration) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.duration = duration;
        }

        @Override public void apply(BlockView mvp) {
            mvp.showToastMessage(messageId, duration);
        }
    }

    /**
     * Text-based snack command paired with a ThemeMode; it shares the "showSnack" tag but keeps
     * its own arguments.
     */
    public class ShowSnackMessageCommand extends ViewCommand<BlockView> {

        public final String message;
        public final ThemeMode themeMode;

        public ShowSnackMessageCommand(String message, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.themeMode = themeMode;
        }

        @Override public void apply(BlockView mvp) {
            mvp.showSnack(message, themeMode);
        }
    }

    /**
     * Stores resId, theme and action and replays them through showThemedDialog, not through a
     * snack method.
     */
    public class ShowSnackWithActionCommand extends ViewCommand<BlockView> {

        public final int resId;
        public final ThemeMode themeMode;
        public final Function0<Unit> action;

        public ShowSnackWithActionCommand(int resId, ThemeMode themeMode, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.themeMode = themeMode;
            this.action = action;
        }

        @Override public void apply(BlockView mvp) {
            mvp.showThemedDialog(resId, themeMode, action);
        }
    }

    /**
     * AddToEndSingleStrategy makes this the one lasting record of loading-indicator visibility;
     * the stored available flag is what a newly attached view receives.
     */
    public class OnUiAvailabilityCommand extends ViewCommand<BlockView> {

        public final boolean available;

        public OnUiAvailabilityCommand(boolean available) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override public void apply(BlockView mvp) {
            mvp.showLoadingIndicator(available);
        }
    }

    /**
     * Uses OnInternetConnectionErrorCommand, whose apply calls closeScreen; if no view is
     * attached, the close is queued and carried out on the next attach.
     */
    @Override public void closeScreen() {
        final OnInternetConnectionErrorCommand command = new OnInternetConnectionErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (BlockView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Argument-less one-execution command that replays closeScreen once on the next view to
     * attach.
     */
    public class OnInternetConnectionErrorCommand extends ViewCommand<BlockView> {

        public OnInternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override public void apply(BlockView mvp) {
            mvp.closeScreen();
        }
    }
}
