package com.qualeto.android.presentation.view.auth.recovery.link_unavailable;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import navigation.Directions;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state for LinkUnavailableView. Every view call is recorded as a command in
 * viewCommands and forwarded to each attached view. The command is then kept or dropped according
 * to its strategy, so a view that attaches later is brought to the same state.
 */
public class LinkUnavailableViewState extends MvpViewState<LinkUnavailableView> implements LinkUnavailableView {

    @Override
    public void onNavControllerUp() {
        OnNavControllerUpCommand command = new OnNavControllerUpCommand();
        // beforeApply must run before the hasNotView check. It queues the command even when no
        // view is attached, so the call is replayed on the next attach instead of being lost.
        // Checking for a view first would silently drop every call made while the screen is
        // detached. All other methods in this class follow the same order.
        viewCommands.beforeApply(command);
        // With no view attached the method returns before afterApply, so the command stays in the
        // queue. That is what lets a one-execution command run once when a view attaches later.
        if (hasNotView()) {
            return;
        }
        for (LinkUnavailableView view : views) {
            view.onNavControllerUp();
        }
        // afterApply lets the strategy drop the command once the views have received it.
        // One-execution commands are removed here, so a view that attaches afterwards does not
        // repeat the call. The two AddToEndSingle commands are left in the queue.
        viewCommands.afterApply(command);
    }

    @Override
    public void showSnack(int messageRes, ThemeMode themeMode, Function0<Unit> action) {
        ShowSnackWithActionCommand command = new ShowSnackWithActionCommand(messageRes, themeMode, action);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (LinkUnavailableView view : views) {
            view.showSnack(messageRes, themeMode, action);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onPopBackStack(int destinationId, boolean inclusive, Function1<? super Boolean, Unit> onResult) {
        OnPopBackStackCommand command = new OnPopBackStackCommand(destinationId, inclusive, onResult);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (LinkUnavailableView view : views) {
            view.onPopBackStack(destinationId, inclusive, onResult);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onNavigateSlideTop(Directions directions) {
        OnNavigateSlideTopCommand command = new OnNavigateSlideTopCommand(directions);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (LinkUnavailableView view : views) {
            view.onNavigateSlideTop(directions);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onNavType(NavType type) {
        OnNavTypeCommand command = new OnNavTypeCommand(type);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (LinkUnavailableView view : views) {
            view.onNavType(type);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onResetPassword() {
        OnResetPasswordCommand command = new OnResetPasswordCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (LinkUnavailableView view : views) {
            view.onResetPassword();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onNavigate(Directions directions) {
        OnNavigateCommand command = new OnNavigateCommand(directions);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (LinkUnavailableView view : views) {
            view.onNavigate(directions);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void sessionExpired() {
        SessionExpiredCommand command = new SessionExpiredCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (LinkUnavailableView view : views) {
            view.sessionExpired();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showSnack(Integer messageRes, String message, Integer iconRes, android.view.View anchorView,
            int marginBottom, int duration, boolean dismissible, Function0<Unit> action) {
        ShowSnackAnchoredCommand command = new ShowSnackAnchoredCommand(messageRes, message, iconRes, anchorView,
                marginBottom, duration, dismissible, action);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (LinkUnavailableView view : views) {
            view.showSnack(messageRes, message, iconRes, anchorView, marginBottom, duration, dismissible, action);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onEnableSendButton(boolean enabled) {
        OnEnableSendButtonCommand command = new OnEnableSendButtonCommand(enabled);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (LinkUnavailableView view : views) {
            view.onEnableSendButton(enabled);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showProgressView(int titleRes, int messageRes, boolean showBackground, boolean cancelable) {
        ShowProgressViewCommand command = new ShowProgressViewCommand(titleRes, messageRes, showBackground, cancelable);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (LinkUnavailableView view : views) {
            view.showProgressView(titleRes, messageRes, showBackground, cancelable);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onFirstAttach() {
        OnFirstAttachCommand command = new OnFirstAttachCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (LinkUnavailableView view : views) {
            view.onFirstAttach();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showAlertDialog(Integer titleRes, Integer messageRes, int positiveButtonRes, Integer negativeButtonRes,
            Integer neutralButtonRes, String title, String message, Function0<Unit> onPositive,
            Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onDismiss,
            Function0<Unit> onCancel, boolean cancelable) {
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(titleRes, messageRes, positiveButtonRes,
                negativeButtonRes, neutralButtonRes, title, message, onPositive, onNegative, onNeutral, onDismiss,
                onCancel, cancelable);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (LinkUnavailableView view : views) {
            view.showAlertDialog(titleRes, messageRes, positiveButtonRes, negativeButtonRes, neutralButtonRes, title,
                    message, onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Overload of onNavigate carrying back-stack options. It records OnNavigateWithOptionsCommand,
     * so it queues independently of the plain onNavigate call.
     */
    @Override
    public void onNavigate(int popUpToId, boolean inclusive, boolean singleTop, Directions directions) {
        OnNavigateWithOptionsCommand command = new OnNavigateWithOptionsCommand(popUpToId, inclusive, singleTop,
                directions);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (LinkUnavailableView view : views) {
            view.onNavigate(popUpToId, inclusive, singleTop, directions);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Overload of onNavigateSlideTop carrying back-stack options. It records its own command class
     * under the same tag as the plain overload.
     */
    @Override
    public void onNavigateSlideTop(int popUpToId, boolean inclusive, boolean singleTop, Directions directions) {
        OnNavigateSlideTopWithOptionsCommand command = new OnNavigateSlideTopWithOptionsCommand(popUpToId, inclusive,
                singleTop, directions);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (LinkUnavailableView view : views) {
            view.onNavigateSlideTop(popUpToId, inclusive, singleTop, directions);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onNavigateSlide(Directions directions) {
        OnNavigateSlideCommand command = new OnNavigateSlideCommand(directions);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (LinkUnavailableView view : views) {
            view.onNavigateSlide(directions);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showSnack(int messageRes, Integer iconRes) {
        ShowSnackCommand command = new ShowSnackCommand(messageRes, iconRes);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (LinkUnavailableView view : views) {
            view.showSnack(messageRes, iconRes);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onUiAvailability(boolean available) {
        OnUiAvailabilityCommand command = new OnUiAvailabilityCommand(available);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (LinkUnavailableView view : views) {
            view.onUiAvailability(available);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void hideProgressView() {
        HideProgressViewCommand command = new HideProgressViewCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (LinkUnavailableView view : views) {
            view.hideProgressView();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showSnack(String message, ThemeMode themeMode) {
        ShowSnackTextCommand command = new ShowSnackTextCommand(message, themeMode);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (LinkUnavailableView view : views) {
            view.showSnack(message, themeMode);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onInternetConnectionError() {
        OnInternetConnectionErrorCommand command = new OnInternetConnectionErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (LinkUnavailableView view : views) {
            view.onInternetConnectionError();
        }
        viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleTagStrategy with tag "onEnableSendButton": a new command replaces any queued
     * one with that tag and stays queued after it runs. Only the latest value survives and is
     * reapplied on every attach. For example, false then true leaves only true.
     */
    public class OnEnableSendButtonCommand extends ViewCommand<LinkUnavailableView> {
        public final boolean enabled;

        public OnEnableSendButtonCommand(boolean enabled) {
            super("onEnableSendButton", AddToEndSingleTagStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(LinkUnavailableView view) {
            view.onEnableSendButton(enabled);
        }
    }

    public class OnResetPasswordCommand extends ViewCommand<LinkUnavailableView> {
        public OnResetPasswordCommand() {
            super("onResetPassword", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LinkUnavailableView view) {
            view.onResetPassword();
        }
    }

    public class SessionExpiredCommand extends ViewCommand<LinkUnavailableView> {
        public SessionExpiredCommand() {
            super("sessionExpired", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LinkUnavailableView view) {
            view.sessionExpired();
        }
    }

    /**
     * Like every command here except the button and availability ones, this uses
     * OneExecutionStateStrategy. A call made while no view is attached is delivered to the view
     * that attaches next and then discarded.
     */
    public class OnFirstAttachCommand extends ViewCommand<LinkUnavailableView> {
        public OnFirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LinkUnavailableView view) {
            view.onFirstAttach();
        }
    }

    /**
     * The NavType is stored as given and, being one-execution, is not reapplied once a view has
     * received it.
     */
    public class OnNavTypeCommand extends ViewCommand<LinkUnavailableView> {
        public final NavType type;

        public OnNavTypeCommand(NavType type) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.type = type;
        }

        @Override
        public void apply(LinkUnavailableView view) {
            view.onNavType(type);
        }
    }

    /**
     * Three other snack commands share the tag "showSnack". Under OneExecutionStateStrategy the
     * tag does not merge them, so several snacks issued while detached are all replayed in the
     * order they were requested.
     */
    public class ShowSnackCommand extends ViewCommand<LinkUnavailableView> {
        public final int messageRes;
        public final Integer iconRes;

        public ShowSnackCommand(int messageRes, Integer iconRes) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.iconRes = iconRes;
        }

        @Override
        public void apply(LinkUnavailableView view) {
            view.showSnack(messageRes, iconRes);
        }
    }

    public class ShowSnackWithActionCommand extends ViewCommand<LinkUnavailableView> {
        public final int messageRes;
        public final ThemeMode themeMode;
        public final Function0<Unit> action;

        public ShowSnackWithActionCommand(int messageRes, ThemeMode themeMode, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.themeMode = themeMode;
            this.action = action;
        }

        @Override
        public void apply(LinkUnavailableView view) {
            view.showSnack(messageRes, themeMode, action);
        }
    }

    public class ShowSnackTextCommand extends ViewCommand<LinkUnavailableView> {
        public final String message;
        public final ThemeMode themeMode;

        public ShowSnackTextCommand(String message, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(LinkUnavailableView view) {
            view.showSnack(message, themeMode);
        }
    }

    /**
     * Holds anchorView and action exactly as given. While the command waits in the queue, it keeps
     * both references until it is replayed and removed.
     */
    public class ShowSnackAnchoredCommand extends ViewCommand<LinkUnavailableView> {
        public final Integer messageRes;
        public final String message;
        public final Integer iconRes;
        public final android.view.View anchorView;
        public final int marginBottom;
        public final int duration;
        public final boolean dismissible;
        public final Function0<Unit> action;

        public ShowSnackAnchoredCommand(Integer messageRes, String message, Integer iconRes,
                android.view.View anchorView, int marginBottom, int duration, boolean dismissible,
                Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.message = message;
            this.iconRes = iconRes;
            this.anchorView = anchorView;
            this.marginBottom = marginBottom;
            this.duration = duration;
            this.dismissible = dismissible;
            this.action = action;
        }

        @Override
        public void apply(LinkUnavailableView view) {
            view.showSnack(messageRes, message, iconRes, anchorView, marginBottom, duration, dismissible, action);
        }
    }

    /**
     * AddToEndSingleStrategy keeps at most one command of this class in the queue and never
     * removes it after execution. The last availability value is therefore reapplied to each view
     * that attaches, including a recreated one.
     */
    public class OnUiAvailabilityCommand extends ViewCommand<LinkUnavailableView> {
        public final boolean available;

        public OnUiAvailabilityCommand(boolean available) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(LinkUnavailableView view) {
            view.onUiAvailability(available);
        }
    }

    /**
     * Also one-execution, like HideProgressViewCommand. If show and hide are both issued while
     * detached, both stay queued in call order and replay as show then hide, so the progress view
     * ends hidden. Once both have run, neither is kept for a view attaching later.
     */
    public class ShowProgressViewCommand extends ViewCommand<LinkUnavailableView> {
        public final int titleRes;
        public final int messageRes;
        public final boolean showBackground;
        public final boolean cancelable;

        public ShowProgressViewCommand(int titleRes, int messageRes, boolean showBackground, boolean cancelable) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.showBackground = showBackground;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(LinkUnavailableView view) {
            view.showProgressView(titleRes, messageRes, showBackground, cancelable);
        }
    }

    public class HideProgressViewCommand extends ViewCommand<LinkUnavailableView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LinkUnavailableView view) {
            view.hideProgressView();
        }
    }

    /**
     * All thirteen arguments reach the view unchanged, including null for the boxed Integer and
     * String ones. Nothing here chooses between resource ids and plain text.
     */
    public class ShowAlertDialogCommand extends ViewCommand<LinkUnavailableView> {
        public final Integer titleRes;
        public final Integer messageRes;
        public final int positiveButtonRes;
        public final Integer negativeButtonRes;
        public final Integer neutralButtonRes;
        public final String title;
        public final String message;
        public final Function0<Unit> onPositive;
        public final Function0<Unit> onNegative;
        public final Function0<Unit> onNeutral;
        public final Function0<Unit> onDismiss;
        public final Function0<Unit> onCancel;
        public final boolean cancelable;

        public ShowAlertDialogCommand(Integer titleRes, Integer messageRes, int positiveButtonRes,
                Integer negativeButtonRes, Integer neutralButtonRes, String title, String message,
                Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral,
                Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.positiveButtonRes = positiveButtonRes;
            this.negativeButtonRes = negativeButtonRes;
            this.neutralButtonRes = neutralButtonRes;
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
        public void apply(LinkUnavailableView view) {
            view.showAlertDialog(titleRes, messageRes, positiveButtonRes, negativeButtonRes, neutralButtonRes, title,
                    message, onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable);
        }
    }

    public class OnNavControllerUpCommand extends ViewCommand<LinkUnavailableView> {
        public OnNavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LinkUnavailableView view) {
            view.onNavControllerUp();
        }
    }

    /**
     * onResult is only carried and handed to the view as received. This command never invokes it
     * itself.
     */
    public class OnPopBackStackCommand extends ViewCommand<LinkUnavailableView> {
        public final int destinationId;
        public final boolean inclusive;
        public final Function1<? super Boolean, Unit> onResult;

        public OnPopBackStackCommand(int destinationId, boolean inclusive, Function1<? super Boolean, Unit> onResult) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.inclusive = inclusive;
            this.onResult = onResult;
        }

        @Override
        public void apply(LinkUnavailableView view) {
            view.onPopBackStack(destinationId, inclusive, onResult);
        }
    }

    public class OnInternetConnectionErrorCommand extends ViewCommand<LinkUnavailableView> {
        public OnInternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LinkUnavailableView view) {
            view.onInternetConnectionError();
        }
    }

    /**
     * Shares the tag "onNavigate" with OnNavigateWithOptionsCommand, but the two are separate
     * classes and each is one-execution. A navigation requested while detached runs once on the
     * next attach and is not repeated after that.
     */
    public class OnNavigateCommand extends ViewCommand<LinkUnavailableView> {
        public final Directions directions;

        public OnNavigateCommand(Directions directions) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(LinkUnavailableView view) {
            view.onNavigate(directions);
        }
    }

    public class OnNavigateWithOptionsCommand extends ViewCommand<LinkUnavailableView> {
        public final int popUpToId;
        public final boolean inclusive;
        public final boolean singleTop;
        public final Directions directions;

        public OnNavigateWithOptionsCommand(int popUpToId, boolean inclusive, boolean singleTop,
                Directions directions) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.popUpToId = popUpToId;
            this.inclusive = inclusive;
            this.singleTop = singleTop;
            this.directions = directions;
        }

        @Override
        public void apply(LinkUnavailableView view) {
            view.onNavigate(popUpToId, inclusive, singleTop, directions);
        }
    }

    public class OnNavigateSlideCommand extends ViewCommand<LinkUnavailableView> {
        public final Directions directions;

        public OnNavigateSlideCommand(Directions directions) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(LinkUnavailableView view) {
            view.onNavigateSlide(directions);
        }
    }

    public class OnNavigateSlideTopCommand extends ViewCommand<LinkUnavailableView> {
        public final Directions directions;

        public OnNavigateSlideTopCommand(Directions directions) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(LinkUnavailableView view) {
            view.onNavigateSlideTop(directions);
        }
    }

    public class OnNavigateSlideTopWithOptionsCommand extends ViewCommand<LinkUnavailableView> {
        public final int popUpToId;
        public final boolean inclusive;
        public final boolean singleTop;
        public final Directions directions;

        public OnNavigateSlideTopWithOptionsCommand(int popUpToId, boolean inclusive, boolean singleTop,
                Directions directions) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.popUpToId = popUpToId;
            this.inclusive = inclusive;
            this.singleTop = singleTop;
            this.directions = directions;
        }

        @Override
        public void apply(LinkUnavailableView view) {
            view.onNavigateSlideTop(popUpToId, inclusive, singleTop, directions);
        }
    }
}
