package com.qualeto.android.presentation.view.card_account.activation;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.organization.BankAccount;
import com.qualeto.android.domain.entity.otp.ConfirmationData;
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
import moxy.viewstate.strategy.SkipStrategy;

/**
 * Moxy view state for ActivationView. Every call is recorded as a command before it reaches the
 * attached views, so a view that attaches later is brought up to date by replaying the commands
 * the strategies kept. Each method follows the same three steps, and their order matters.
 */
public class CardAccountActivationViewState extends MvpViewState<ActivationView> implements ActivationView {

    @Override
    public void onNavControllerUp() {
        NavControllerUpCommand command = new NavControllerUpCommand();
        // Record before the view check. With no view attached, the command still goes into the
        // queue under its strategy and is replayed on the next attach. Moving this below the early
        // return would silently drop every call made while detached.
        viewCommands.beforeApply(command);
        // With no view, the command stays queued. afterApply is skipped, so a one-execution
        // command is not marked as done and will still run once when a view attaches.
        if (hasNotView()) {
            return;
        }
        // Every attached view receives the call, not only the first one.
        for (ActivationView view : views) {
            view.onNavControllerUp();
        }
        // This runs only after all views have received the command. It lets the strategy drop
        // one-execution commands, so they are not replayed on the next attach.
        viewCommands.afterApply(command);
    }

    @Override
    public void showSnack(int messageResId, ThemeMode themeMode, Function0<Unit> action) {
        // This and the other three snack commands share the tag "showSnack". That is harmless
        // under OneExecutionStateStrategy. If any of them moves to a tag-replacing strategy, a
        // snack of one shape would remove a queued snack of another shape.
        ShowSnackWithActionCommand command = new ShowSnackWithActionCommand(messageResId, themeMode, action);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ActivationView view : views) {
            view.showSnack(messageResId, themeMode, action);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onPopBackStack(int destinationId, boolean inclusive, Function1<? super Boolean, Unit> callback) {
        PopBackStackCommand command = new PopBackStackCommand(destinationId, inclusive, callback);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ActivationView view : views) {
            view.onPopBackStack(destinationId, inclusive, callback);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onNavigateSlideTop(NavDirections target) {
        NavigateSlideTopCommand command = new NavigateSlideTopCommand(target);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ActivationView view : views) {
            view.onNavigateSlideTop(target);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onNavType(NavType navType) {
        NavTypeCommand command = new NavTypeCommand(navType);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ActivationView view : views) {
            view.onNavType(navType);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onNavigate(NavDirections target) {
        // NavigateCommand and NavigateByIdCommand share the tag "onNavigate". Both are
        // one-execution, so two queued navigations while detached are both replayed, in call
        // order.
        NavigateCommand command = new NavigateCommand(target);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ActivationView view : views) {
            view.onNavigate(target);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showSnack(Integer messageResId, String message, Integer actionResId, View anchorView, int topMargin,
            int duration, boolean isError, Function0<Unit> action) {
        ShowSnackWithViewCommand command = new ShowSnackWithViewCommand(messageResId, message, actionResId, anchorView,
                topMargin, duration, isError, action);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ActivationView view : views) {
            view.showSnack(messageResId, message, actionResId, anchorView, topMargin, duration, isError, action);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showDesigns(List<BankAccount.Design> designs) {
        // The command keeps the list reference, not a copy. Changing the list after this call
        // changes what is replayed to a view that attaches later.
        ShowDesignsCommand command = new ShowDesignsCommand(designs);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ActivationView view : views) {
            view.showDesigns(designs);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showProgressView(int titleResId, int messageResId, boolean cancelable, boolean fullscreen) {
        // Show and hide progress are both one-execution. If a view is detached, a show followed by
        // a hide is replayed as both calls in order. The view then ends up with no progress view
        // rather than a stuck one.
        ShowProgressViewCommand command = new ShowProgressViewCommand(titleResId, messageResId, cancelable, fullscreen);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ActivationView view : views) {
            view.showProgressView(titleResId, messageResId, cancelable, fullscreen);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onFirstAttach() {
        FirstAttachCommand command = new FirstAttachCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ActivationView view : views) {
            view.onFirstAttach();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onDesignChoice(List<BankAccount.Design> designs) {
        DesignChoiceCommand command = new DesignChoiceCommand(designs);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ActivationView view : views) {
            view.onDesignChoice(designs);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onSuccess(ConfirmationData data, String titleText, String messageText) {
        SuccessCommand command = new SuccessCommand(data, titleText, messageText);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ActivationView view : views) {
            view.onSuccess(data, titleText, messageText);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onFailedToLoadVisibility(boolean visible) {
        FailedToLoadVisibilityCommand command = new FailedToLoadVisibilityCommand(visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ActivationView view : views) {
            view.onFailedToLoadVisibility(visible);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showAlertDialog(Integer titleResId, Integer messageResId, int style, Integer positiveResId,
            Integer negativeResId, String positiveText, String negativeText, Function0<Unit> positiveAction,
            Function0<Unit> negativeAction, Function0<Unit> neutralAction, Function0<Unit> cancelAction,
            Function0<Unit> dismissAction, boolean cancelable) {
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(titleResId, messageResId, style, positiveResId,
                negativeResId, positiveText, negativeText, positiveAction, negativeAction, neutralAction,
                cancelAction, dismissAction, cancelable);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ActivationView view : views) {
            view.showAlertDialog(titleResId, messageResId, style, positiveResId, negativeResId, positiveText,
                    negativeText, positiveAction, negativeAction, neutralAction, cancelAction, dismissAction,
                    cancelable);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onNavigate(int actionId, boolean animated, boolean singleTop, NavDirections target) {
        NavigateByIdCommand command = new NavigateByIdCommand(actionId, animated, singleTop, target);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ActivationView view : views) {
            view.onNavigate(actionId, animated, singleTop, target);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onNavigateSlideTop(int actionId, boolean animated, boolean singleTop, NavDirections target) {
        NavigateSlideTopByIdCommand command = new NavigateSlideTopByIdCommand(actionId, animated, singleTop, target);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ActivationView view : views) {
            view.onNavigateSlideTop(actionId, animated, singleTop, target);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onNavigateSlide(NavDirections target) {
        NavigateSlideCommand command = new NavigateSlideCommand(target);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ActivationView view : views) {
            view.onNavigateSlide(target);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showSnack(int messageResId, Integer actionResId) {
        ShowSnackMessageCommand command = new ShowSnackMessageCommand(messageResId, actionResId);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ActivationView view : views) {
            view.showSnack(messageResId, actionResId);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onFailedToIssueVisa() {
        FailedToIssueVisaCommand command = new FailedToIssueVisaCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ActivationView view : views) {
            view.onFailedToIssueVisa();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onUiAvailability(boolean isEnable) {
        UiAvailabilityCommand command = new UiAvailabilityCommand(isEnable);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ActivationView view : views) {
            view.onUiAvailability(isEnable);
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
        for (ActivationView view : views) {
            view.hideProgressView();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showSnack(String text, ThemeMode themeMode) {
        ShowSnackTextCommand command = new ShowSnackTextCommand(text, themeMode);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ActivationView view : views) {
            view.showSnack(text, themeMode);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onInternetConnectionError() {
        InternetConnectionErrorCommand command = new InternetConnectionErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ActivationView view : views) {
            view.onInternetConnectionError();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void changeEnableSave(boolean enabled) {
        ChangeEnableSaveCommand command = new ChangeEnableSaveCommand(enabled);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ActivationView view : views) {
            view.changeEnableSave(enabled);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onCardDisappeared(int position) {
        // This command uses SkipStrategy, so it is never queued. A call made while no view is
        // attached is lost, and it is not replayed when a view attaches.
        CardDisappearedCommand command = new CardDisappearedCommand(position);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ActivationView view : views) {
            view.onCardDisappeared(position);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onDesignChoiceBtnVisibility(boolean visible) {
        DesignChoiceBtnVisibilityCommand command = new DesignChoiceBtnVisibilityCommand(visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ActivationView view : views) {
            view.onDesignChoiceBtnVisibility(visible);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void changeBtnSaveMargin(int margin) {
        ChangeBtnSaveMarginCommand command = new ChangeBtnSaveMarginCommand(margin);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ActivationView view : views) {
            view.changeBtnSaveMargin(margin);
        }
        viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy keeps only the latest command with this tag. After recreation the
     * view gets just the last visibility value, not every toggle.
     */
    public class FailedToLoadVisibilityCommand extends ViewCommand<ActivationView> {
        public final boolean visible;

        public FailedToLoadVisibilityCommand(boolean visible) {
            super("onFailedToLoadVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ActivationView mvpView) {
            mvpView.onFailedToLoadVisibility(visible);
        }
    }

    public class ShowDesignsCommand extends ViewCommand<ActivationView> {
        public final List<BankAccount.Design> designs;

        public ShowDesignsCommand(List<BankAccount.Design> designs) {
            // The latest design list replaces any earlier queued one and stays queued after being
            // applied. Every re-attached view is therefore shown the current designs again.
            super("showDesigns", AddToEndSingleStrategy.class);
            this.designs = designs;
        }

        @Override
        public void apply(ActivationView mvpView) {
            mvpView.showDesigns(designs);
        }
    }

    public class DesignChoiceBtnVisibilityCommand extends ViewCommand<ActivationView> {
        public final boolean visible;

        public DesignChoiceBtnVisibilityCommand(boolean visible) {
            super("onDesignChoiceBtnVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ActivationView mvpView) {
            mvpView.onDesignChoiceBtnVisibility(visible);
        }
    }

    public class DesignChoiceCommand extends ViewCommand<ActivationView> {
        public final List<BankAccount.Design> designs;

        public DesignChoiceCommand(List<BankAccount.Design> designs) {
            // Unlike showDesigns, this runs once. A view that re-attaches after it was applied
            // does not reopen the design choice. If the call happens while detached, it runs once
            // on the next attach.
            super("onDesignChoice", OneExecutionStateStrategy.class);
            this.designs = designs;
        }

        @Override
        public void apply(ActivationView mvpView) {
            mvpView.onDesignChoice(designs);
        }
    }

    public class ChangeEnableSaveCommand extends ViewCommand<ActivationView> {
        public final boolean enabled;

        public ChangeEnableSaveCommand(boolean enabled) {
            // Only the last enabled state is kept. For example, calls of true then false leave a
            // single false command, which is replayed on every attach.
            super("changeEnableSave", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(ActivationView mvpView) {
            mvpView.changeEnableSave(enabled);
        }
    }

    public class SuccessCommand extends ViewCommand<ActivationView> {
        public final ConfirmationData data;
        public final String titleText;
        public final String messageText;

        public SuccessCommand(ConfirmationData data, String titleText, String messageText) {
            // One-execution, so the success screen is shown once. It is not shown again when the
            // view is recreated after it was already applied.
            super("onSuccess", OneExecutionStateStrategy.class);
            this.data = data;
            this.titleText = titleText;
            this.messageText = messageText;
        }

        @Override
        public void apply(ActivationView mvpView) {
            mvpView.onSuccess(data, titleText, messageText);
        }
    }

    public class ChangeBtnSaveMarginCommand extends ViewCommand<ActivationView> {
        public final int margin;

        public ChangeBtnSaveMarginCommand(int margin) {
            // Only the latest margin is kept and replayed on each attach. Earlier margins set
            // while detached are discarded.
            super("changeBtnSaveMargin", AddToEndSingleStrategy.class);
            this.margin = margin;
        }

        @Override
        public void apply(ActivationView mvpView) {
            mvpView.changeBtnSaveMargin(margin);
        }
    }

    public class FailedToIssueVisaCommand extends ViewCommand<ActivationView> {
        public FailedToIssueVisaCommand() {
            super("onFailedToIssueVisa", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ActivationView mvpView) {
            mvpView.onFailedToIssueVisa();
        }
    }

    public class CardDisappearedCommand extends ViewCommand<ActivationView> {
        public final int position;

        public CardDisappearedCommand(int position) {
            // SkipStrategy: applied only to views attached at the moment of the call, with nothing
            // stored for later.
            super("onCardDisappeared", SkipStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(ActivationView mvpView) {
            mvpView.onCardDisappeared(position);
        }
    }

    public class FirstAttachCommand extends ViewCommand<ActivationView> {
        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ActivationView mvpView) {
            mvpView.onFirstAttach();
        }
    }

    public class NavTypeCommand extends ViewCommand<ActivationView> {
        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(ActivationView mvpView) {
            mvpView.onNavType(navType);
        }
    }

    public class ShowSnackMessageCommand extends ViewCommand<ActivationView> {
        public final int messageResId;
        public final Integer actionResId;

        public ShowSnackMessageCommand(int messageResId, Integer actionResId) {
            // All four snack command types use the tag "showSnack" with one-execution. Each queued
            // snack is shown once, in call order.
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.actionResId = actionResId;
        }

        @Override
        public void apply(ActivationView mvpView) {
            mvpView.showSnack(messageResId, actionResId);
        }
    }

    public class ShowSnackWithActionCommand extends ViewCommand<ActivationView> {
        public final int messageResId;
        public final ThemeMode themeMode;
        public final Function0<Unit> action;

        public ShowSnackWithActionCommand(int messageResId, ThemeMode themeMode, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.themeMode = themeMode;
            this.action = action;
        }

        @Override
        public void apply(ActivationView mvpView) {
            mvpView.showSnack(messageResId, themeMode, action);
        }
    }

    public class ShowSnackTextCommand extends ViewCommand<ActivationView> {
        public final String text;
        public final ThemeMode themeMode;

        public ShowSnackTextCommand(String text, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.text = text;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(ActivationView mvpView) {
            mvpView.showSnack(text, themeMode);
        }
    }

    public class ShowSnackWithViewCommand extends ViewCommand<ActivationView> {
        public final Integer messageResId;
        public final String message;
        public final Integer actionResId;
        /**
         * The command holds this View reference for as long as it stays queued. With no view
         * attached, that lasts until the next attach.
         */
        public final View anchorView;
        public final int topMargin;
        public final int duration;
        public final boolean isError;
        public final Function0<Unit> action;

        public ShowSnackWithViewCommand(Integer messageResId, String message, Integer actionResId, View anchorView,
                int topMargin, int duration, boolean isError, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.message = message;
            this.actionResId = actionResId;
            this.anchorView = anchorView;
            this.topMargin = topMargin;
            this.duration = duration;
            this.isError = isError;
            this.action = action;
        }

        @Override
        public void apply(ActivationView mvpView) {
            mvpView.showSnack(messageResId, message, actionResId, anchorView, topMargin, duration, isError, action);
        }
    }

    public class UiAvailabilityCommand extends ViewCommand<ActivationView> {
        public final boolean isEnable;

        public UiAvailabilityCommand(boolean isEnable) {
            // Only the last availability value survives. A view attaching later receives just that
            // final enabled or disabled state.
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.isEnable = isEnable;
        }

        @Override
        public void apply(ActivationView mvpView) {
            mvpView.onUiAvailability(isEnable);
        }
    }

    public class ShowProgressViewCommand extends ViewCommand<ActivationView> {
        public final int titleResId;
        public final int messageResId;
        public final boolean cancelable;
        public final boolean fullscreen;

        public ShowProgressViewCommand(int titleResId, int messageResId, boolean cancelable, boolean fullscreen) {
            // Queued once and removed after it is applied. A recreated view does not get the
            // progress view back from this command after it was already shown.
            super("showProgressView", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.messageResId = messageResId;
            this.cancelable = cancelable;
            this.fullscreen = fullscreen;
        }

        @Override
        public void apply(ActivationView mvpView) {
            mvpView.showProgressView(titleResId, messageResId, cancelable, fullscreen);
        }
    }

    public class HideProgressViewCommand extends ViewCommand<ActivationView> {
        public HideProgressViewCommand() {
            // Uses the same one-execution strategy as ShowProgressViewCommand. A hide issued while
            // detached is therefore replayed after any queued show, not dropped.
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ActivationView mvpView) {
            mvpView.hideProgressView();
        }
    }

    public class ShowAlertDialogCommand extends ViewCommand<ActivationView> {
        public final Integer titleResId;
        public final Integer messageResId;
        public final int style;
        public final Integer positiveResId;
        public final Integer negativeResId;
        public final String positiveText;
        public final String negativeText;
        public final Function0<Unit> positiveAction;
        public final Function0<Unit> negativeAction;
        public final Function0<Unit> neutralAction;
        public final Function0<Unit> cancelAction;
        public final Function0<Unit> dismissAction;
        public final boolean cancelable;

        public ShowAlertDialogCommand(Integer titleResId, Integer messageResId, int style, Integer positiveResId,
                Integer negativeResId, String positiveText, String negativeText, Function0<Unit> positiveAction,
                Function0<Unit> negativeAction, Function0<Unit> neutralAction, Function0<Unit> cancelAction,
                Function0<Unit> dismissAction, boolean cancelable) {
            // Dialog callbacks are held by this command until it is applied. After that, the
            // one-execution strategy removes it, so a recreated view does not show the dialog
            // again.
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.messageResId = messageResId;
            this.style = style;
            this.positiveResId = positiveResId;
            this.negativeResId = negativeResId;
            this.positiveText = positiveText;
            this.negativeText = negativeText;
            this.positiveAction = positiveAction;
            this.negativeAction = negativeAction;
            this.neutralAction = neutralAction;
            this.cancelAction = cancelAction;
            this.dismissAction = dismissAction;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(ActivationView mvpView) {
            mvpView.showAlertDialog(titleResId, messageResId, style, positiveResId, negativeResId, positiveText,
                    negativeText, positiveAction, negativeAction, neutralAction, cancelAction, dismissAction,
                    cancelable);
        }
    }

    public class NavControllerUpCommand extends ViewCommand<ActivationView> {
        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ActivationView mvpView) {
            mvpView.onNavControllerUp();
        }
    }

    public class PopBackStackCommand extends ViewCommand<ActivationView> {
        public final int destinationId;
        public final boolean inclusive;
        /**
         * The callback is held in the queue while no view is attached. It is invoked only if a
         * view later applies this command.
         */
        public final Function1<? super Boolean, Unit> callback;

        public PopBackStackCommand(int destinationId, boolean inclusive, Function1<? super Boolean, Unit> callback) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.inclusive = inclusive;
            this.callback = callback;
        }

        @Override
        public void apply(ActivationView mvpView) {
            mvpView.onPopBackStack(destinationId, inclusive, callback);
        }
    }

    public class InternetConnectionErrorCommand extends ViewCommand<ActivationView> {
        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ActivationView mvpView) {
            mvpView.onInternetConnectionError();
        }
    }

    public class NavigateCommand extends ViewCommand<ActivationView> {
        public final NavDirections target;

        public NavigateCommand(NavDirections target) {
            // The tag is shared with NavigateByIdCommand. Changing either strategy to one that
            // replaces by tag would make the two overwrite each other.
            super("onNavigate", OneExecutionStateStrategy.class);
            this.target = target;
        }

        @Override
        public void apply(ActivationView mvpView) {
            mvpView.onNavigate(target);
        }
    }

    public class NavigateByIdCommand extends ViewCommand<ActivationView> {
        public final int actionId;
        public final boolean animated;
        public final boolean singleTop;
        public final NavDirections target;

        public NavigateByIdCommand(int actionId, boolean animated, boolean singleTop, NavDirections target) {
            // Same tag as NavigateCommand. Both overloads of onNavigate record under "onNavigate".
            super("onNavigate", OneExecutionStateStrategy.class);
            this.actionId = actionId;
            this.animated = animated;
            this.singleTop = singleTop;
            this.target = target;
        }

        @Override
        public void apply(ActivationView mvpView) {
            mvpView.onNavigate(actionId, animated, singleTop, target);
        }
    }

    public class NavigateSlideCommand extends ViewCommand<ActivationView> {
        public final NavDirections target;

        public NavigateSlideCommand(NavDirections target) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.target = target;
        }

        @Override
        public void apply(ActivationView mvpView) {
            mvpView.onNavigateSlide(target);
        }
    }

    public class NavigateSlideTopCommand extends ViewCommand<ActivationView> {
        public final NavDirections target;

        public NavigateSlideTopCommand(NavDirections target) {
            // The tag is shared with NavigateSlideTopByIdCommand. Under one-execution, both stay
            // queued independently and run in call order.
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.target = target;
        }

        @Override
        public void apply(ActivationView mvpView) {
            mvpView.onNavigateSlideTop(target);
        }
    }

    public class NavigateSlideTopByIdCommand extends ViewCommand<ActivationView> {
        public final int actionId;
        public final boolean animated;
        public final boolean singleTop;
        public final NavDirections target;

        public NavigateSlideTopByIdCommand(int actionId, boolean animated, boolean singleTop, NavDirections target) {
            // Same tag as NavigateSlideTopCommand. Both overloads of onNavigateSlideTop record
            // under "onNavigateSlideTop".
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.actionId = actionId;
            this.animated = animated;
            this.singleTop = singleTop;
            this.target = target;
        }

        @Override
        public void apply(ActivationView mvpView) {
            mvpView.onNavigateSlideTop(actionId, animated, singleTop, target);
        }
    }
}
