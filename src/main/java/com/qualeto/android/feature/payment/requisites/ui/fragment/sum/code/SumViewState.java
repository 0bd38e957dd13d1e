package com.qualeto.android.feature.payment.requisites.ui.fragment.sum.code;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.payment.validation.ValidationData;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import androidx.navigation.NavDirections;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state for CodeView. Every call builds a command, hands it to the command queue, then
 * forwards it to each attached view. A view that attaches later gets the queued commands replayed,
 * so calls made while no view is attached are not lost.
 */
public class SumViewState extends MvpViewState<CodeView> implements CodeView {
    @Override
    public void onNavControllerUp() {
        NavControllerUpCommand command = new NavControllerUpCommand();
        // beforeApply must run before the view check. Otherwise a call made while detached would
        // never reach the queue.
        this.viewCommands.beforeApply(command);

        // With no view attached, afterApply is skipped. A OneExecutionStateStrategy command then
        // stays queued and runs once when a view next attaches.
        if (hasNotView()) {
            return;
        }

        for (CodeView view : views) {
            view.onNavControllerUp();
        }
        // For OneExecutionStateStrategy, afterApply removes the command after delivery, so it is
        // not replayed on reattach.
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showSnack(int messageResId, ThemeMode themeMode, Function0<Unit> action) {
        // The action lambda stays referenced by the queued command until it has been delivered.
        ShowSnackThemeCommand command = new ShowSnackThemeCommand(messageResId, themeMode, action);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CodeView view : views) {
            view.showSnack(messageResId, themeMode, action);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void onPopBackStack(int targetId, boolean inclusive, Function1<? super Boolean, Unit> callback) {
        // The callback stays referenced by the queued command until it has been delivered.
        PopBackStackCommand command = new PopBackStackCommand(targetId, inclusive, callback);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CodeView view : views) {
            view.onPopBackStack(targetId, inclusive, callback);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void onNavigateSlideTop(NavDirections navDirections) {
        NavigateSlideTopCommand command = new NavigateSlideTopCommand(navDirections);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CodeView view : views) {
            view.onNavigateSlideTop(navDirections);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void onNavType(NavType navType) {
        NavTypeCommand command = new NavTypeCommand(navType);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CodeView view : views) {
            view.onNavType(navType);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void onNavigate(NavDirections navDirections) {
        NavigateCommand command = new NavigateCommand(navDirections);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CodeView view : views) {
            view.onNavigate(navDirections);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showSnack(Integer messageResId, String customMessage, Integer icon, View anchorView, int length,
                          int duration, boolean isErrorIcon, Function0<Unit> action) {
        // The command's field names differ from these parameter names. The values are stored and
        // passed back by position, so argument order must match on both sides.
        ShowSnackViewCommand command = new ShowSnackViewCommand(messageResId, customMessage,
                icon, anchorView, length, duration, isErrorIcon, action);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CodeView view : views) {
            view.showSnack(messageResId, customMessage, icon, anchorView, length, duration, isErrorIcon, action);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showProgressView(int titleRes, int messageRes, boolean cancelable, boolean textRichContent) {
        ShowProgressCommand command = new ShowProgressCommand(titleRes, messageRes, cancelable, textRichContent);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CodeView view : views) {
            view.showProgressView(titleRes, messageRes, cancelable, textRichContent);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void onFirstAttach() {
        FirstAttachCommand command = new FirstAttachCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CodeView view : views) {
            view.onFirstAttach();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void setItems(List<ValidationData.Requisites.IncomeTypeCode> codes) {
        // Under AddToEndSingleStrategy, this replaces any earlier setItems command and is replayed
        // on every attach. The latest list therefore survives view recreation.
        SetItemsCommand command = new SetItemsCommand(codes);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CodeView view : views) {
            view.setItems(codes);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showAlertDialog(Integer icon, Integer message, int iconRes, Integer isCancelable,
                                Integer confirmButtonResId, String confirmAction, String cancelAction,
                                Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction,
                                Function0<Unit> dismissAction, Function0<Unit> onCancel, boolean shouldShowIcon) {
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(icon, message, iconRes, isCancelable,
                confirmButtonResId, confirmAction, cancelAction, positiveAction, negativeAction, neutralAction,
                dismissAction, onCancel, shouldShowIcon);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CodeView view : views) {
            view.showAlertDialog(icon, message, iconRes, isCancelable, confirmButtonResId,
                    confirmAction, cancelAction, positiveAction, negativeAction, neutralAction,
                    dismissAction, onCancel, shouldShowIcon);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void onNavigate(int argsInt, boolean autoCancel, boolean hasWindowLayout,
                           NavDirections navDirections) {
        NavigateWithOptionsCommand command = new NavigateWithOptionsCommand(argsInt, autoCancel, hasWindowLayout, navDirections);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CodeView view : views) {
            view.onNavigate(argsInt, autoCancel, hasWindowLayout, navDirections);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void onNavigateSlideTop(int argsInt, boolean autoCancel, boolean hasWindowLayout, NavDirections navDirections) {
        NavigateSlideTopWithOptionsCommand command = new NavigateSlideTopWithOptionsCommand(argsInt, autoCancel, hasWindowLayout, navDirections);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CodeView view : views) {
            view.onNavigateSlideTop(argsInt, autoCancel, hasWindowLayout, navDirections);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void onNavigateSlide(NavDirections navDirections) {
        NavigateSlideCommand command = new NavigateSlideCommand(navDirections);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CodeView view : views) {
            view.onNavigateSlide(navDirections);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showSnack(int messageResId, Integer drawableResId) {
        ShowSnackResIdCommand command = new ShowSnackResIdCommand(messageResId, drawableResId);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CodeView view : views) {
            view.showSnack(messageResId, drawableResId);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void onUiAvailability(boolean isLoading) {
        // Under AddToEndSingleStrategy, only the latest flag is kept and it is replayed on every
        // attach.
        UiAvailabilityCommand command = new UiAvailabilityCommand(isLoading);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CodeView view : views) {
            view.onUiAvailability(isLoading);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void hideProgressView() {
        // Show and hide progress use different tags and one-shot strategies. While detached, both
        // are queued and replayed in call order, so hide still follows show.
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        this.viewCommands.beforeApply(hideProgressCommand);
        if (hasNotView()) {
            return;
        }

        for (CodeView view : views) {
            view.hideProgressView();
        }
        this.viewCommands.afterApply(hideProgressCommand);
    }

    @Override
    public void showSnack(String message, ThemeMode themeMode) {
        ShowSnackTextCommand showSnackTextCommand = new ShowSnackTextCommand(message, themeMode);
        this.viewCommands.beforeApply(showSnackTextCommand);

        if (hasNotView()) {
            return;
        }

        for (CodeView view : views) {
            view.showSnack(message, themeMode);
        }
        this.viewCommands.afterApply(showSnackTextCommand);
    }

    @Override
    public void onInternetConnectionError() {
        InternetConnectionErrorCommand internetConnectionErrorCommand = new InternetConnectionErrorCommand();
        this.viewCommands.beforeApply(internetConnectionErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (CodeView view : views) {
            view.onInternetConnectionError();
        }
        this.viewCommands.afterApply(internetConnectionErrorCommand);
    }

    /**
     * One-shot command. Once delivered, it is dropped from the queue.
     */
    public class HideProgressCommand extends ViewCommand<CodeView> {
        public HideProgressCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CodeView view) {
            view.hideProgressView();
        }
    }

    public class InternetConnectionErrorCommand extends ViewCommand<CodeView> {
        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CodeView view) {
            view.onInternetConnectionError();
        }
    }

    public class NavControllerUpCommand extends ViewCommand<CodeView> {
        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CodeView view) {
            view.onNavControllerUp();
        }
    }

    /**
     * The command keeps the NavType it was created with and passes it on unchanged when applied.
     */
    public class NavTypeCommand extends ViewCommand<CodeView> {
        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(CodeView view) {
            view.onNavType(navType);
        }
    }

    /**
     * Shares the "onNavigate" tag with NavigateWithOptionsCommand. Under OneExecutionStateStrategy
     * the shared tag does not merge them, so each call is queued on its own.
     */
    public class NavigateCommand extends ViewCommand<CodeView> {
        public final NavDirections navigation;

        public NavigateCommand(NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.navigation = navDirections;
        }

        @Override
        public void apply(CodeView view) {
            view.onNavigate(navigation);
        }
    }

    public class NavigateSlideCommand extends ViewCommand<CodeView> {
        public final NavDirections navigation;

        public NavigateSlideCommand(NavDirections navDirections) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.navigation = navDirections;
        }

        @Override
        public void apply(CodeView view) {
            view.onNavigateSlide(navigation);
        }
    }

    /**
     * Shares the "onNavigateSlideTop" tag with NavigateSlideTopWithOptionsCommand. Each call is
     * still queued separately.
     */
    public class NavigateSlideTopCommand extends ViewCommand<CodeView> {
        public final NavDirections navigation;

        public NavigateSlideTopCommand(NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.navigation = navDirections;
        }

        @Override
        public void apply(CodeView view) {
            view.onNavigateSlideTop(navigation);
        }
    }

    /**
     * Takes argsInt, autoCancel and hasWindowLayout into actionId, popInclusive and animated by
     * position, and replays them in the same order.
     */
    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<CodeView> {
        public final int actionId;
        public final boolean popInclusive;
        public final boolean animated;
        public final NavDirections navigation;

        public NavigateSlideTopWithOptionsCommand(int actionId, boolean popInclusive, boolean animated, NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.actionId = actionId;
            this.popInclusive = popInclusive;
            this.animated = animated;
            this.navigation = navDirections;
        }

        @Override
        public void apply(CodeView view) {
            view.onNavigateSlideTop(actionId, popInclusive, animated, navigation);
        }
    }

    /**
     * Takes argsInt, autoCancel and hasWindowLayout into actionId, popInclusive and animated by
     * position, and replays them in the same order.
     */
    public class NavigateWithOptionsCommand extends ViewCommand<CodeView> {
        public final int actionId;
        public final boolean popInclusive;
        public final boolean animated;
        public final NavDirections navigation;

        public NavigateWithOptionsCommand(int actionId, boolean popInclusive, boolean animated, NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.actionId = actionId;
            this.popInclusive = popInclusive;
            this.animated = animated;
            this.navigation = navDirections;
        }

        @Override
        public void apply(CodeView view) {
            view.onNavigate(actionId, popInclusive, animated, navigation);
        }
    }

    /**
     * The targetId argument is stored in count and passed back as the first argument unchanged.
     */
    public class PopBackStackCommand extends ViewCommand<CodeView> {
        public final int count;
        public final boolean inclusive;
        public final Function1<? super Boolean, Unit> callback;

        public PopBackStackCommand(int count, boolean inclusive, Function1<? super Boolean, Unit> callback) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.count = count;
            this.inclusive = inclusive;
            this.callback = callback;
        }

        @Override
        public void apply(CodeView view) {
            view.onPopBackStack(count, inclusive, callback);
        }
    }

    /**
     * Holds the list reference it was given, not a copy. Changes made to that list later also
     * appear in a replay.
     */
    public class SetItemsCommand extends ViewCommand<CodeView> {
        public final List<ValidationData.Requisites.IncomeTypeCode> items;

        public SetItemsCommand(List<ValidationData.Requisites.IncomeTypeCode> items) {
            super("setItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(CodeView view) {
            view.setItems(items);
        }
    }

    /**
     * The constructor parameter names differ from the caller's. The thirteen values are kept and
     * replayed strictly by position, so reordering either side changes what the dialog receives.
     */
    public class ShowAlertDialogCommand extends ViewCommand<CodeView> {
        public final Integer titleResId;
        public final Integer messageResId;
        public final int iconResId;
        public final Integer positiveButtonResId;
        public final Integer negativeButtonResId;
        public final String title;
        public final String message;
        public final Function0<Unit> onPositive;
        public final Function0<Unit> onNegative;
        public final Function0<Unit> onNeutral;
        public final Function0<Unit> onCancel;
        public final Function0<Unit> onDismiss;
        public final boolean cancelable;

        public ShowAlertDialogCommand(Integer titleResId, Integer messageResId, int iconResId, Integer positiveButtonResId, Integer negativeButtonResId, String title, String message, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onCancel, Function0<Unit> onDismiss, boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.messageResId = messageResId;
            this.iconResId = iconResId;
            this.positiveButtonResId = positiveButtonResId;
            this.negativeButtonResId = negativeButtonResId;
            this.title = title;
            this.message = message;
            this.onPositive = onPositive;
            this.onNegative = onNegative;
            this.onNeutral = onNeutral;
            this.onCancel = onCancel;
            this.onDismiss = onDismiss;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(CodeView view) {
            view.showAlertDialog(titleResId, messageResId, iconResId, positiveButtonResId, negativeButtonResId,
                    title, message, onPositive, onNegative, onNeutral,
                    onCancel, onDismiss, cancelable);
        }
    }

    /**
     * The textRichContent argument is stored as fullScreen and passed back in the same position.
     */
    public class ShowProgressCommand extends ViewCommand<CodeView> {
        public final int titleResId;
        public final int messageResId;
        public final boolean cancelable;
        public final boolean fullScreen;

        public ShowProgressCommand(int titleResId, int messageResId, boolean cancelable, boolean fullScreen) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.messageResId = messageResId;
            this.cancelable = cancelable;
            this.fullScreen = fullScreen;
        }

        @Override
        public void apply(CodeView view) {
            view.showProgressView(titleResId, messageResId, cancelable, fullScreen);
        }
    }

    /**
     * The drawableResId argument is stored as actionResId and passed back as the second argument.
     */
    public class ShowSnackResIdCommand extends ViewCommand<CodeView> {
        public final int messageResId;
        public final Integer actionResId;

        public ShowSnackResIdCommand(int messageResId, Integer actionResId) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.actionResId = actionResId;
        }

        @Override
        public void apply(CodeView view) {
            view.showSnack(messageResId, actionResId);
        }
    }

    /**
     * Shares the "showSnack" tag with the other snack commands. Under OneExecutionStateStrategy,
     * each snack is still queued and shown separately.
     */
    public class ShowSnackTextCommand extends ViewCommand<CodeView> {
        public final String message;
        public final ThemeMode themeMode;

        public ShowSnackTextCommand(String message, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(CodeView view) {
            view.showSnack(message, themeMode);
        }
    }

    public class ShowSnackThemeCommand extends ViewCommand<CodeView> {
        public final int messageResId;
        public final ThemeMode themeMode;
        public final Function0<Unit> action;

        public ShowSnackThemeCommand(int messageResId, ThemeMode themeMode, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.themeMode = themeMode;
            this.action = action;
        }

        @Override
        public void apply(CodeView view) {
            view.showSnack(messageResId, themeMode, action);
        }
    }

    /**
     * Positional pass-through: icon lands in messageResIdAlt, length in duration and duration in
     * actionResId. apply returns them in the same order, so the view sees the original arguments.
     */
    public class ShowSnackViewCommand extends ViewCommand<CodeView> {
        public final Integer messageResId;
        public final String message;
        public final Integer messageResIdAlt;
        public final View anchorView;
        public final int duration;
        public final int actionResId;
        public final boolean isError;
        public final Function0<Unit> action;

        public ShowSnackViewCommand(Integer messageResId, String message, Integer messageResIdAlt, View anchorView, int duration, int actionResId, boolean isError, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.message = message;
            this.messageResIdAlt = messageResIdAlt;
            this.anchorView = anchorView;
            this.duration = duration;
            this.actionResId = actionResId;
            this.isError = isError;
            this.action = action;
        }

        @Override
        public void apply(CodeView view) {
            view.showSnack(messageResId, message, messageResIdAlt, anchorView, duration,
                    actionResId, isError, action);
        }
    }

    /**
     * Stores the isLoading value from onUiAvailability as available without inverting it.
     */
    public class UiAvailabilityCommand extends ViewCommand<CodeView> {
        public final boolean available;

        public UiAvailabilityCommand(boolean available) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(CodeView view) {
            view.onUiAvailability(available);
        }
    }

    /**
     * One-shot command. If it is issued before any view exists, it runs once on the first attach
     * and is then removed.
     */
    public class FirstAttachCommand extends ViewCommand<CodeView> {
        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CodeView view) {
            view.onFirstAttach();
        }
    }
}
