/*
 * Queues each call a presenter makes on the card account activation view as a Moxy ViewCommand,
 * and delivers some of them to the attached views. Every public method follows one order: build
 * the matching inner command from its arguments, give it to viewCommands.beforeApply, return if
 * hasNotView() reports no attached view, loop over views, then call viewCommands.afterApply. The
 * strategy class each command passes to its super constructor decides whether beforeApply stores
 * it and whether afterApply removes it. Moxy replays what is stored to a view when it attaches.
 * Methods marked @Override call the same method on each attached view, and their commands do so
 * again on replay; the other methods and their commands only move through the queue and call
 * nothing on a view.
 */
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
 * Declares no fields of its own; it works through the views set and the viewCommands queue
 * inherited from MvpViewState, and implements ActivationView so code typed against that interface
 * can call it in place of a view.
 */
public class CardAccountActivationViewState extends MvpViewState<ActivationView> implements ActivationView {

    /**
     * One-shot command: if no view is attached, the early return skips afterApply and the command
     * stays queued for the next attach; if views are attached, afterApply removes it again after a
     * loop that calls nothing.
     */
    public void onNavControllerUp() {
        NavControllerUpCommand command = new NavControllerUpCommand();
        // beforeApply has to run before the view check, so the command is already queued when the
        // method returns early; moving it below the check would drop every call made while
        // detached.
        viewCommands.beforeApply(command);
        // hasNotView() is true when the views set is null or empty; returning here is what leaves
        // a stored command waiting in the queue.
        if (hasNotView()) {
            return;
        }
        for (ActivationView view : views) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // view.onNavControllerUp();
        }
        // For OneExecutionStateStrategy this removes the command added by beforeApply, so a view
        // that attaches later is not given it a second time.
        viewCommands.afterApply(command);
    }

    /**
     * The action callback is held by the queued command, so while the command waits for a view the
     * queue keeps a reference to that callback and to anything it captures.
     */
    public void showSnack(int messageResId, ThemeMode themeMode, Function0<Unit> action) {
        ShowSnackWithActionCommand command = new ShowSnackWithActionCommand(messageResId, themeMode, action);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ActivationView view : views) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // view.showSnack(messageResId, themeMode, action);
        }
        viewCommands.afterApply(command);
    }

    /**
     * destinationId, inclusive and callback travel together in one command; with no view attached
     * it waits in the queue, and the next attach runs its apply, which calls nothing.
     */
    public void onPopBackStack(int destinationId, boolean inclusive, Function1<? super Boolean, Unit> callback) {
        PopBackStackCommand command = new PopBackStackCommand(destinationId, inclusive, callback);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ActivationView view : views) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // view.onPopBackStack(destinationId, inclusive, callback);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Single-argument form of onNavigateSlideTop; it records a NavigateSlideTopCommand holding
     * only the NavDirections, unlike the id-based overload further down.
     */
    public void onNavigateSlideTop(NavDirections target) {
        NavigateSlideTopCommand command = new NavigateSlideTopCommand(target);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ActivationView view : views) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // view.onNavigateSlideTop(target);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The NavType value is stored as given; nothing here checks it for null before it goes into
     * the queue.
     */
    public void onNavType(NavType navType) {
        NavTypeCommand command = new NavTypeCommand(navType);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ActivationView view : views) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // view.onNavType(navType);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Shares the onNavigate tag with the id-based overload below, but both use
     * OneExecutionStateStrategy, which adds on beforeApply and removes on afterApply without
     * comparing tags, so neither call replaces the other.
     */
    public void onNavigate(NavDirections target) {
        NavigateCommand command = new NavigateCommand(target);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ActivationView view : views) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // view.onNavigate(target);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The widest showSnack overload; while its command waits in the queue it holds references to
     * anchorView and to action, as well as the boxed ids, which may be null.
     */
    public void showSnack(Integer messageResId, String message, Integer actionResId, View anchorView, int topMargin,
            int duration, boolean isError, Function0<Unit> action) {
        ShowSnackWithViewCommand command = new ShowSnackWithViewCommand(messageResId, message, actionResId, anchorView,
                topMargin, duration, isError, action);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ActivationView view : views) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // view.showSnack(messageResId, message, actionResId, anchorView, topMargin, duration, isError, action);
        }
        viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy keeps the command after afterApply, so each later attach gets the
     * design list again. Example: showDesigns(a) then showDesigns(b) leaves only the second
     * command queued, and a view attaching afterwards receives showDesigns(b) once.
     */
    @Override
    public void showDesigns(List<BankAccount.Design> designs) {
        ShowDesignsCommand command = new ShowDesignsCommand(designs);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ActivationView view : views) {
            // Every attached view gets the same list object; nothing in this class copies it.
            view.showDesigns(designs);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Only resource ids and two flags are stored; as a one-shot command it is removed right after
     * a delivery that calls nothing, or waits for the next attach when no view is present.
     */
    public void showProgressView(int titleResId, int messageResId, boolean cancelable, boolean fullscreen) {
        ShowProgressViewCommand command = new ShowProgressViewCommand(titleResId, messageResId, cancelable, fullscreen);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ActivationView view : views) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // view.showProgressView(titleResId, messageResId, cancelable, fullscreen);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Carries no arguments; the command exists only so the call passes through the queue under the
     * onFirstAttach tag.
     */
    public void onFirstAttach() {
        FirstAttachCommand command = new FirstAttachCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ActivationView view : views) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // view.onFirstAttach();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Takes the same list type as showDesigns but records a one-shot command, so unlike
     * showDesigns nothing of it is kept once afterApply has run.
     */
    public void onDesignChoice(List<BankAccount.Design> designs) {
        DesignChoiceCommand command = new DesignChoiceCommand(designs);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ActivationView view : views) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // view.onDesignChoice(designs);
        }
        viewCommands.afterApply(command);
    }

    /**
     * data, titleText and messageText are stored together in one one-shot command; none of them
     * reaches a view from this method.
     */
    public void onSuccess(ConfirmationData data, String titleText, String messageText) {
        SuccessCommand command = new SuccessCommand(data, titleText, messageText);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ActivationView view : views) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // view.onSuccess(data, titleText, messageText);
        }
        viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy keeps only the latest command of this kind and does not remove it
     * after apply. Example: calling with true and then false leaves just the false command, which
     * each later attach runs through an apply that calls nothing.
     */
    public void onFailedToLoadVisibility(boolean visible) {
        FailedToLoadVisibilityCommand command = new FailedToLoadVisibilityCommand(visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ActivationView view : views) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // view.onFailedToLoadVisibility(visible);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The boxed Integer parameters can be null, unlike style and cancelable; the command keeps all
     * five callbacks until the strategy removes it.
     */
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
            // Not a command of the current view interface (an older view version): nothing to apply.
            // view.showAlertDialog(titleResId, messageResId, style, positiveResId, negativeResId, positiveText,
            // negativeText, positiveAction, negativeAction, neutralAction, cancelAction, dismissAction,
            // cancelable);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Id-based onNavigate overload; actionId, animated and singleTop are stored next to the target
     * and passed on nowhere.
     */
    public void onNavigate(int actionId, boolean animated, boolean singleTop, NavDirections target) {
        NavigateByIdCommand command = new NavigateByIdCommand(actionId, animated, singleTop, target);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ActivationView view : views) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // view.onNavigate(actionId, animated, singleTop, target);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Same four values as the id-based onNavigate overload, but recorded under the
     * onNavigateSlideTop tag.
     */
    public void onNavigateSlideTop(int actionId, boolean animated, boolean singleTop, NavDirections target) {
        NavigateSlideTopByIdCommand command = new NavigateSlideTopByIdCommand(actionId, animated, singleTop, target);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ActivationView view : views) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // view.onNavigateSlideTop(actionId, animated, singleTop, target);
        }
        viewCommands.afterApply(command);
    }

    /**
     * One-shot like the other navigation calls; with no view attached the command waits, and with
     * views attached it is removed as soon as the empty loop ends.
     */
    public void onNavigateSlide(NavDirections target) {
        NavigateSlideCommand command = new NavigateSlideCommand(target);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ActivationView view : views) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // view.onNavigateSlide(target);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Smallest showSnack overload; actionResId is boxed and may be null, while messageResId is a
     * primitive and always has a value.
     */
    public void showSnack(int messageResId, Integer actionResId) {
        ShowSnackMessageCommand command = new ShowSnackMessageCommand(messageResId, actionResId);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ActivationView view : views) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // view.showSnack(messageResId, actionResId);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Carries no arguments and, being one-shot, leaves nothing behind in the queue when a view is
     * attached at call time.
     */
    public void onFailedToIssueVisa() {
        FailedToIssueVisaCommand command = new FailedToIssueVisaCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ActivationView view : views) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // view.onFailedToIssueVisa();
        }
        viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy keeps the latest isEnable command in the queue after delivery, so
     * each later attach runs it again through an apply that calls nothing.
     */
    public void onUiAvailability(boolean isEnable) {
        UiAvailabilityCommand command = new UiAvailabilityCommand(isEnable);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ActivationView view : views) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // view.onUiAvailability(isEnable);
        }
        viewCommands.afterApply(command);
    }

    /**
     * One-shot like showProgressView, and it does not remove a showProgressView command still
     * waiting in the queue; the strategy only removes the command it was given.
     */
    public void hideProgressView() {
        HideProgressViewCommand command = new HideProgressViewCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ActivationView view : views) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // view.hideProgressView();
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

    /**
     * No arguments; with no view attached the command waits in the queue and is removed after the
     * next attach runs its apply.
     */
    public void onInternetConnectionError() {
        InternetConnectionErrorCommand command = new InternetConnectionErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ActivationView view : views) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // view.onInternetConnectionError();
        }
        viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy: calling with false and then true leaves only the true command
     * queued, and it stays there after delivery.
     */
    public void changeEnableSave(boolean enabled) {
        ChangeEnableSaveCommand command = new ChangeEnableSaveCommand(enabled);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ActivationView view : views) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // view.changeEnableSave(enabled);
        }
        viewCommands.afterApply(command);
    }

    /**
     * SkipStrategy does not store the command, so beforeApply and afterApply leave the queue
     * untouched and a call made while no view is attached is lost.
     */
    public void onCardDisappeared(int position) {
        CardDisappearedCommand command = new CardDisappearedCommand(position);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ActivationView view : views) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // view.onCardDisappeared(position);
        }
        viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy, so the latest visibility command stays in the queue and each later
     * attach runs it again through an apply that calls nothing.
     */
    public void onDesignChoiceBtnVisibility(boolean visible) {
        DesignChoiceBtnVisibilityCommand command = new DesignChoiceBtnVisibilityCommand(visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ActivationView view : views) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // view.onDesignChoiceBtnVisibility(visible);
        }
        viewCommands.afterApply(command);
    }

    /**
     * margin is stored as a raw int, with no unit conversion or range check here; the latest value
     * is the only one kept in the queue.
     */
    public void changeBtnSaveMargin(int margin) {
        ChangeBtnSaveMarginCommand command = new ChangeBtnSaveMarginCommand(margin);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ActivationView view : views) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // view.changeBtnSaveMargin(margin);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Holds the visibility flag under the onFailedToLoadVisibility tag; being AddToEndSingle, it
     * is not removed after it runs.
     */
    public class FailedToLoadVisibilityCommand extends ViewCommand<ActivationView> {
        public final boolean visible;

        public FailedToLoadVisibilityCommand(boolean visible) {
            // The tag string and strategy class go to the ViewCommand constructor; the strategy is
            // what decides queue handling for every instance of this class.
            super("onFailedToLoadVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ActivationView mvpView) {
            // Not a command of ActivationView (an older view version): nothing to apply.
            // mvpView.onFailedToLoadVisibility(visible);
        }
    }

    /**
     * Replays the stored design list onto a view; as the only command of its kind kept in the
     * queue, it gives each newly attached view the latest list.
     */
    public class ShowDesignsCommand extends ViewCommand<ActivationView> {
        public final List<BankAccount.Design> designs;

        public ShowDesignsCommand(List<BankAccount.Design> designs) {
            // AddToEndSingleStrategy is why the command survives afterApply and is replayed on
            // later attaches, unlike the one-shot commands in this class.
            super("showDesigns", AddToEndSingleStrategy.class);
            this.designs = designs;
        }

        @Override
        public void apply(ActivationView mvpView) {
            mvpView.showDesigns(designs);
        }
    }

    /**
     * Holds one visibility flag; AddToEndSingleStrategy keeps the latest instance queued after
     * delivery.
     */
    public class DesignChoiceBtnVisibilityCommand extends ViewCommand<ActivationView> {
        public final boolean visible;

        public DesignChoiceBtnVisibilityCommand(boolean visible) {
            super("onDesignChoiceBtnVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ActivationView mvpView) {
            // Not a command of ActivationView (an older view version): nothing to apply.
            // mvpView.onDesignChoiceBtnVisibility(visible);
        }
    }

    /**
     * One-shot counterpart carrying a design list; its apply does nothing, so the list it holds
     * reaches no view.
     */
    public class DesignChoiceCommand extends ViewCommand<ActivationView> {
        public final List<BankAccount.Design> designs;

        public DesignChoiceCommand(List<BankAccount.Design> designs) {
            super("onDesignChoice", OneExecutionStateStrategy.class);
            this.designs = designs;
        }

        @Override
        public void apply(ActivationView mvpView) {
            // Not a command of ActivationView (an older view version): nothing to apply.
            // mvpView.onDesignChoice(designs);
        }
    }

    /**
     * Stored under the changeEnableSave tag with AddToEndSingleStrategy, so the newest enabled
     * value is the one kept in the queue.
     */
    public class ChangeEnableSaveCommand extends ViewCommand<ActivationView> {
        public final boolean enabled;

        public ChangeEnableSaveCommand(boolean enabled) {
            super("changeEnableSave", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(ActivationView mvpView) {
            // Not a command of ActivationView (an older view version): nothing to apply.
            // mvpView.changeEnableSave(enabled);
        }
    }

    /**
     * Three values for onSuccess, held until OneExecutionStateStrategy removes the command after
     * its first run.
     */
    public class SuccessCommand extends ViewCommand<ActivationView> {
        public final ConfirmationData data;
        public final String titleText;
        public final String messageText;

        public SuccessCommand(ConfirmationData data, String titleText, String messageText) {
            super("onSuccess", OneExecutionStateStrategy.class);
            this.data = data;
            this.titleText = titleText;
            this.messageText = messageText;
        }

        @Override
        public void apply(ActivationView mvpView) {
            // Not a command of ActivationView (an older view version): nothing to apply.
            // mvpView.onSuccess(data, titleText, messageText);
        }
    }

    /**
     * Keeps the margin as a plain int; only the latest instance stays queued because of
     * AddToEndSingleStrategy.
     */
    public class ChangeBtnSaveMarginCommand extends ViewCommand<ActivationView> {
        public final int margin;

        public ChangeBtnSaveMarginCommand(int margin) {
            super("changeBtnSaveMargin", AddToEndSingleStrategy.class);
            this.margin = margin;
        }

        @Override
        public void apply(ActivationView mvpView) {
            // Not a command of ActivationView (an older view version): nothing to apply.
            // mvpView.changeBtnSaveMargin(margin);
        }
    }

    /**
     * Argument-free one-shot command; it exists only to pass under the onFailedToIssueVisa tag.
     */
    public class FailedToIssueVisaCommand extends ViewCommand<ActivationView> {
        public FailedToIssueVisaCommand() {
            super("onFailedToIssueVisa", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ActivationView mvpView) {
            // Not a command of ActivationView (an older view version): nothing to apply.
            // mvpView.onFailedToIssueVisa();
        }
    }

    /**
     * Built with SkipStrategy, so instances never enter the queue and are never replayed.
     */
    public class CardDisappearedCommand extends ViewCommand<ActivationView> {
        public final int position;

        public CardDisappearedCommand(int position) {
            // SkipStrategy here means position is only ever seen during the call that created the
            // command.
            super("onCardDisappeared", SkipStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(ActivationView mvpView) {
            // Not a command of ActivationView (an older view version): nothing to apply.
            // mvpView.onCardDisappeared(position);
        }
    }

    /**
     * No fields; one-shot under the onFirstAttach tag.
     */
    public class FirstAttachCommand extends ViewCommand<ActivationView> {
        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ActivationView mvpView) {
            // Not a command of ActivationView (an older view version): nothing to apply.
            // mvpView.onFirstAttach();
        }
    }

    /**
     * Holds the NavType passed to onNavType until its single run removes it.
     */
    public class NavTypeCommand extends ViewCommand<ActivationView> {
        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(ActivationView mvpView) {
            // Not a command of ActivationView (an older view version): nothing to apply.
            // mvpView.onNavType(navType);
        }
    }

    /**
     * Shares the showSnack tag with three other commands; under OneExecutionStateStrategy the
     * shared tag causes no replacement between them.
     */
    public class ShowSnackMessageCommand extends ViewCommand<ActivationView> {
        public final int messageResId;
        public final Integer actionResId;

        public ShowSnackMessageCommand(int messageResId, Integer actionResId) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.actionResId = actionResId;
        }

        @Override
        public void apply(ActivationView mvpView) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // mvpView.showSnack(messageResId, actionResId);
        }
    }

    /**
     * Keeps messageResId, themeMode and the action callback until the command's single run.
     */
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
            // Not a command of the current view interface (an older view version): nothing to apply.
            // mvpView.showSnack(messageResId, themeMode, action);
        }
    }

    /**
     * The only snack command whose apply calls the view, so replay on attach shows the stored text
     * once.
     */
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
            // Passes the stored text and theme unchanged; the command is then removed by
            // afterApply during replay.
            mvpView.showSnack(text, themeMode);
        }
    }

    /**
     * Holds eight values including a View reference; while queued, that View object cannot be
     * freed by the garbage collector through no other path than this command's reference being
     * dropped.
     */
    public class ShowSnackWithViewCommand extends ViewCommand<ActivationView> {
        public final Integer messageResId;
        public final String message;
        public final Integer actionResId;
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
            // Not a command of the current view interface (an older view version): nothing to apply.
            // mvpView.showSnack(messageResId, message, actionResId, anchorView, topMargin, duration, isError, action);
        }
    }

    /**
     * Holds isEnable under AddToEndSingleStrategy, so the newest instance stays in the queue
     * across attaches.
     */
    public class UiAvailabilityCommand extends ViewCommand<ActivationView> {
        public final boolean isEnable;

        public UiAvailabilityCommand(boolean isEnable) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.isEnable = isEnable;
        }

        @Override
        public void apply(ActivationView mvpView) {
            // Not a command of ActivationView (an older view version): nothing to apply.
            // mvpView.onUiAvailability(isEnable);
        }
    }

    /**
     * Stores two resource ids and two flags for a single run.
     */
    public class ShowProgressViewCommand extends ViewCommand<ActivationView> {
        public final int titleResId;
        public final int messageResId;
        public final boolean cancelable;
        public final boolean fullscreen;

        public ShowProgressViewCommand(int titleResId, int messageResId, boolean cancelable, boolean fullscreen) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.messageResId = messageResId;
            this.cancelable = cancelable;
            this.fullscreen = fullscreen;
        }

        @Override
        public void apply(ActivationView mvpView) {
            // Not a command of ActivationView (an older view version): nothing to apply.
            // mvpView.showProgressView(titleResId, messageResId, cancelable, fullscreen);
        }
    }

    /**
     * No fields; one-shot, and it does not affect a queued ShowProgressViewCommand.
     */
    public class HideProgressViewCommand extends ViewCommand<ActivationView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ActivationView mvpView) {
            // Not a command of ActivationView (an older view version): nothing to apply.
            // mvpView.hideProgressView();
        }
    }

    /**
     * Thirteen values, five of them callbacks, are held until the command's single run removes it.
     */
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
            // Not a command of ActivationView (an older view version): nothing to apply.
            // mvpView.showAlertDialog(titleResId, messageResId, style, positiveResId, negativeResId, positiveText,
            // negativeText, positiveAction, negativeAction, neutralAction, cancelAction, dismissAction,
            // cancelable);
        }
    }

    /**
     * No fields; one-shot under the onNavControllerUp tag.
     */
    public class NavControllerUpCommand extends ViewCommand<ActivationView> {
        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ActivationView mvpView) {
            // Not a command of ActivationView (an older view version): nothing to apply.
            // mvpView.onNavControllerUp();
        }
    }

    /**
     * Holds the pop target, the inclusive flag and the Boolean callback for a single run.
     */
    public class PopBackStackCommand extends ViewCommand<ActivationView> {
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
        public void apply(ActivationView mvpView) {
            // Not a command of ActivationView (an older view version): nothing to apply.
            // mvpView.onPopBackStack(destinationId, inclusive, callback);
        }
    }

    /**
     * No fields; one-shot under the onInternetConnectionError tag.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<ActivationView> {
        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ActivationView mvpView) {
            // Not a command of ActivationView (an older view version): nothing to apply.
            // mvpView.onInternetConnectionError();
        }
    }

    /**
     * Holds only the NavDirections; tag onNavigate is shared with NavigateByIdCommand.
     */
    public class NavigateCommand extends ViewCommand<ActivationView> {
        public final NavDirections target;

        public NavigateCommand(NavDirections target) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.target = target;
        }

        @Override
        public void apply(ActivationView mvpView) {
            // Not a command of ActivationView (an older view version): nothing to apply.
            // mvpView.onNavigate(target);
        }
    }

    /**
     * Id-based navigation values under the onNavigate tag; one-shot, so it never replaces a
     * NavigateCommand.
     */
    public class NavigateByIdCommand extends ViewCommand<ActivationView> {
        public final int actionId;
        public final boolean animated;
        public final boolean singleTop;
        public final NavDirections target;

        public NavigateByIdCommand(int actionId, boolean animated, boolean singleTop, NavDirections target) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.actionId = actionId;
            this.animated = animated;
            this.singleTop = singleTop;
            this.target = target;
        }

        @Override
        public void apply(ActivationView mvpView) {
            // Not a command of ActivationView (an older view version): nothing to apply.
            // mvpView.onNavigate(actionId, animated, singleTop, target);
        }
    }

    /**
     * Holds only the target under the onNavigateSlide tag.
     */
    public class NavigateSlideCommand extends ViewCommand<ActivationView> {
        public final NavDirections target;

        public NavigateSlideCommand(NavDirections target) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.target = target;
        }

        @Override
        public void apply(ActivationView mvpView) {
            // Not a command of ActivationView (an older view version): nothing to apply.
            // mvpView.onNavigateSlide(target);
        }
    }

    /**
     * Single-argument form under the onNavigateSlideTop tag, shared with
     * NavigateSlideTopByIdCommand.
     */
    public class NavigateSlideTopCommand extends ViewCommand<ActivationView> {
        public final NavDirections target;

        public NavigateSlideTopCommand(NavDirections target) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.target = target;
        }

        @Override
        public void apply(ActivationView mvpView) {
            // Not a command of ActivationView (an older view version): nothing to apply.
            // mvpView.onNavigateSlideTop(target);
        }
    }

    /**
     * Four navigation values under the onNavigateSlideTop tag, held for one run.
     */
    public class NavigateSlideTopByIdCommand extends ViewCommand<ActivationView> {
        public final int actionId;
        public final boolean animated;
        public final boolean singleTop;
        public final NavDirections target;

        public NavigateSlideTopByIdCommand(int actionId, boolean animated, boolean singleTop, NavDirections target) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.actionId = actionId;
            this.animated = animated;
            this.singleTop = singleTop;
            this.target = target;
        }

        @Override
        public void apply(ActivationView mvpView) {
            // Not a command of ActivationView (an older view version): nothing to apply.
            // mvpView.onNavigateSlideTop(actionId, animated, singleTop, target);
        }
    }
    // ---- Commands of the view interface the queue above lacked, written in the same style.

    @Override
    public void showConfirmation(ConfirmationData confirmationData, String phone, String email) {
        // One-shot: a view attached now gets showConfirmation once; if none is attached, the next
        // attach receives the phone and email as they were at call time.
        ShowConfirmationCommand command = new ShowConfirmationCommand(confirmationData, phone, email);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActivationView view : views) {
            view.showConfirmation(confirmationData, phone, email);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setProgressVisible(boolean visible) {
        // AddToEndSingleStrategy: setProgressVisible(true) then setProgressVisible(false) while
        // detached leaves only the false command, so the attaching view gets
        // setProgressVisible(false) once and again on every later attach.
        SetProgressVisibleCommand command = new SetProgressVisibleCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActivationView view : views) {
            view.setProgressVisible(visible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDesignsDialog(List<BankAccount.Design> data) {
        // One-shot, unlike showDesigns: once a view has received the dialog list, a later attach
        // does not get it again.
        ShowDesignsDialogCommand command = new ShowDesignsDialogCommand(data);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActivationView view : views) {
            view.showDesignsDialog(data);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showActivationSuccess() {
        // No arguments; if no view is attached, the success call waits in the queue and is
        // delivered once on the next attach.
        ShowActivationSuccessCommand command = new ShowActivationSuccessCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActivationView view : views) {
            view.showActivationSuccess();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setButtonEnabled(boolean enabled) {
        // AddToEndSingleStrategy: setButtonEnabled(false) then setButtonEnabled(true) while
        // detached leaves only the true command, so the attaching view sees just the final state.
        SetButtonEnabledCommand command = new SetButtonEnabledCommand(enabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActivationView view : views) {
            view.setButtonEnabled(enabled);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setFieldsEnabled(boolean enabled) {
        // Same queue handling as setButtonEnabled, but under its own command class, so the two
        // never replace each other.
        SetFieldsEnabledCommand command = new SetFieldsEnabledCommand(enabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActivationView view : views) {
            view.setFieldsEnabled(enabled);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showErrorCode(int errorCodeRes) {
        // SkipStrategy: the error id reaches only views attached at call time; when none are
        // attached the call is dropped and nothing is replayed.
        ShowErrorCodeCommand command = new ShowErrorCodeCommand(errorCodeRes);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActivationView view : views) {
            view.showErrorCode(errorCodeRes);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showMessageRes(int messageRes) {
        // AddToEndSingleStrategy keeps the last message id queued after delivery, so each later
        // attach calls showMessageRes again with that id.
        ShowMessageResCommand command = new ShowMessageResCommand(messageRes);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActivationView view : views) {
            view.showMessageRes(messageRes);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showScreen(int titleResId, boolean showCross, boolean isModal, NavDirections dest) {
        // One-shot screen request; titleResId, showCross, isModal and dest are passed to the view
        // exactly as given.
        ShowScreenCommand command = new ShowScreenCommand(titleResId, showCross, isModal, dest);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActivationView view : views) {
            view.showScreen(titleResId, showCross, isModal, dest);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void navigateTo(NavType dest) {
        // Takes a NavType rather than NavDirections; one-shot, so the navigation is delivered
        // once, either now or on the next attach.
        NavigateToCommand command = new NavigateToCommand(dest);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActivationView view : views) {
            view.navigateTo(dest);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showAlert(NavDirections dest) {
        // One-shot; if showAlert and showDialog are both called while detached, the attaching view
        // receives them in call order.
        ShowAlertCommand command = new ShowAlertCommand(dest);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActivationView view : views) {
            view.showAlert(dest);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDialog(NavDirections dest) {
        // Same queue handling as showAlert, under its own tag; no checks are made on dest.
        ShowDialogCommand command = new ShowDialogCommand(dest);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActivationView view : views) {
            view.showDialog(dest);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheet(NavDirections dest) {
        // One-shot bottom sheet request with only a destination; the with-args form below carries
        // the extra options.
        ShowBottomSheetCommand command = new ShowBottomSheetCommand(dest);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActivationView view : views) {
            view.showBottomSheet(dest);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheetWithArgs(int titleResId, boolean showCross, boolean shouldShowButtonSupport, NavDirections dest) {
        // Carries the title, cross and support flags beside the destination, all stored for one
        // delivery.
        ShowBottomSheetWithArgsCommand command = new ShowBottomSheetWithArgsCommand(titleResId, showCross, shouldShowButtonSupport, dest);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActivationView view : views) {
            view.showBottomSheetWithArgs(titleResId, showCross, shouldShowButtonSupport, dest);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoadingIndicator(boolean show) {
        // AddToEndSingleStrategy: the last show value stays queued after delivery and is replayed
        // on each later attach; only another showLoadingIndicator call replaces it.
        ShowLoadingIndicatorCommand command = new ShowLoadingIndicatorCommand(show);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActivationView view : views) {
            view.showLoadingIndicator(show);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress(int iconResId, int descriptionResId, boolean isAlpha, boolean isShow) {
        // Unlike showLoadingIndicator this is one-shot, so a view attaching after delivery does
        // not get it; isShow is passed through as given.
        ShowProgressCommand command = new ShowProgressCommand(iconResId, descriptionResId, isAlpha, isShow);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActivationView view : views) {
            view.showProgress(iconResId, descriptionResId, isAlpha, isShow);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideProgress() {
        // One-shot, and it removes no earlier ShowProgressCommand; each command is only removed
        // after its own run.
        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActivationView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        // hideLoading does not touch a kept ShowLoadingIndicatorCommand, so a
        // showLoadingIndicator(true) already in the queue is still replayed on the next attach.
        HideLoadingCommand command = new HideLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActivationView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void closeScreen() {
        // One-shot: if no view is attached, closeScreen waits and reaches the next attaching view
        // once.
        CloseScreenCommand command = new CloseScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActivationView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showInfoDialog(Integer titleRes, Integer messageRes, int styleRes, Integer positiveButtonText, Integer negativeButtonText, String title, String messageText, Function0<Unit> positiveButtonAction, Function0<Unit> negativeButtonAction, Function0<Unit> cancelAction, Function0<Unit> showListener, Function0<Unit> dismissAction, boolean isCancelable) {
        // Thirteen arguments, boxed ids nullable; every callback is held in the queued command
        // until its single delivery removes it.
        ShowInfoDialogCommand command = new ShowInfoDialogCommand(titleRes, messageRes, styleRes, positiveButtonText, negativeButtonText, title, messageText, positiveButtonAction, negativeButtonAction, cancelAction, showListener, dismissAction, isCancelable);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActivationView view : views) {
            view.showInfoDialog(titleRes, messageRes, styleRes, positiveButtonText, negativeButtonText, title, messageText, positiveButtonAction, negativeButtonAction, cancelAction, showListener, dismissAction, isCancelable);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showToastMessage(int stringId, Integer length) {
        // length is a boxed Integer and may be null; the view receives it unchanged.
        ShowToastMessageCommand command = new ShowToastMessageCommand(stringId, length);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActivationView view : views) {
            view.showToastMessage(stringId, length);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSnackBar(Integer iconId, String title, Integer color, View customAnchor, int marginBottomDp, int duration, boolean isBackground, Function0<Unit> onDismissAction) {
        // Stores customAnchor and onDismissAction in the command, so while it waits for a view the
        // queue holds those references.
        ShowSnackBarCommand command = new ShowSnackBarCommand(iconId, title, color, customAnchor, marginBottomDp, duration, isBackground, onDismissAction);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActivationView view : views) {
            view.showSnackBar(iconId, title, color, customAnchor, marginBottomDp, duration, isBackground, onDismissAction);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showThemedDialog(int titleResId, ThemeMode themeMode, Function0<Unit> onShowListener) {
        // One-shot themed dialog; themeMode and the show listener are delivered together with the
        // title id.
        ShowThemedDialogCommand command = new ShowThemedDialogCommand(titleResId, themeMode, onShowListener);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActivationView view : views) {
            view.showThemedDialog(titleResId, themeMode, onShowListener);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showToggle(int titleRes, boolean initialState, Function1<? super Boolean, Unit> onChanged) {
        // The onChanged callback takes a Boolean and is passed to the view as given, along with
        // the initial state.
        ShowToggleCommand command = new ShowToggleCommand(titleRes, initialState, onChanged);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActivationView view : views) {
            view.showToggle(titleRes, initialState, onChanged);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void dismissDialog() {
        // Removes nothing from the queue. Example: showInfoDialog then dismissDialog while
        // detached leaves both queued, and the next attach receives showInfoDialog first and
        // dismissDialog second.
        DismissDialogCommand command = new DismissDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActivationView view : views) {
            view.dismissDialog();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Package-private constructor, so only code in this package can build one; apply replays the
     * three stored values.
     */
    public class ShowConfirmationCommand extends ViewCommand<ActivationView> {
        public final ConfirmationData confirmationData;
        public final String phone;
        public final String email;

        ShowConfirmationCommand(ConfirmationData confirmationData, String phone, String email) {
            super("showConfirmation", OneExecutionStateStrategy.class);
            this.confirmationData = confirmationData;
            this.phone = phone;
            this.email = email;
        }

        @Override
        public void apply(ActivationView mvpView) {
            mvpView.showConfirmation(confirmationData, phone, email);
        }
    }

    /**
     * AddToEndSingle command for setProgressVisible; the latest flag survives delivery and is
     * replayed on each attach.
     */
    public class SetProgressVisibleCommand extends ViewCommand<ActivationView> {
        public final boolean visible;

        SetProgressVisibleCommand(boolean visible) {
            super("setProgressVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ActivationView mvpView) {
            mvpView.setProgressVisible(visible);
        }
    }

    /**
     * One-shot dialog command holding the caller's list object itself.
     */
    public class ShowDesignsDialogCommand extends ViewCommand<ActivationView> {
        public final List<BankAccount.Design> data;

        ShowDesignsDialogCommand(List<BankAccount.Design> data) {
            super("showDesignsDialog", OneExecutionStateStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(ActivationView mvpView) {
            mvpView.showDesignsDialog(data);
        }
    }

    /**
     * No fields; one-shot under the showActivationSuccess tag.
     */
    public class ShowActivationSuccessCommand extends ViewCommand<ActivationView> {

        ShowActivationSuccessCommand() {
            super("showActivationSuccess", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ActivationView mvpView) {
            mvpView.showActivationSuccess();
        }
    }

    /**
     * AddToEndSingle command whose kept instance always carries the last enabled value passed in.
     */
    public class SetButtonEnabledCommand extends ViewCommand<ActivationView> {
        public final boolean enabled;

        SetButtonEnabledCommand(boolean enabled) {
            super("setButtonEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(ActivationView mvpView) {
            mvpView.setButtonEnabled(enabled);
        }
    }

    /**
     * Same shape as SetButtonEnabledCommand but a separate class, so each keeps its own latest
     * value.
     */
    public class SetFieldsEnabledCommand extends ViewCommand<ActivationView> {
        public final boolean enabled;

        SetFieldsEnabledCommand(boolean enabled) {
            super("setFieldsEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(ActivationView mvpView) {
            mvpView.setFieldsEnabled(enabled);
        }
    }

    /**
     * SkipStrategy: instances are never stored, so this apply runs only if Moxy is handed the
     * command directly.
     */
    public class ShowErrorCodeCommand extends ViewCommand<ActivationView> {
        public final int errorCodeRes;

        ShowErrorCodeCommand(int errorCodeRes) {
            super("showErrorCode", SkipStrategy.class);
            this.errorCodeRes = errorCodeRes;
        }

        @Override
        public void apply(ActivationView mvpView) {
            mvpView.showErrorCode(errorCodeRes);
        }
    }

    /**
     * AddToEndSingle command; the kept message id is replayed to each newly attached view.
     */
    public class ShowMessageResCommand extends ViewCommand<ActivationView> {
        public final int messageRes;

        ShowMessageResCommand(int messageRes) {
            super("showMessageRes", AddToEndSingleStrategy.class);
            this.messageRes = messageRes;
        }

        @Override
        public void apply(ActivationView mvpView) {
            mvpView.showMessageRes(messageRes);
        }
    }

    /**
     * Holds four screen values for one delivery.
     */
    public class ShowScreenCommand extends ViewCommand<ActivationView> {
        public final int titleResId;
        public final boolean showCross;
        public final boolean isModal;
        public final NavDirections dest;

        ShowScreenCommand(int titleResId, boolean showCross, boolean isModal, NavDirections dest) {
            super("showScreen", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.showCross = showCross;
            this.isModal = isModal;
            this.dest = dest;
        }

        @Override
        public void apply(ActivationView mvpView) {
            mvpView.showScreen(titleResId, showCross, isModal, dest);
        }
    }

    /**
     * Holds the NavType destination for one delivery.
     */
    public class NavigateToCommand extends ViewCommand<ActivationView> {
        public final NavType dest;

        NavigateToCommand(NavType dest) {
            super("navigateTo", OneExecutionStateStrategy.class);
            this.dest = dest;
        }

        @Override
        public void apply(ActivationView mvpView) {
            mvpView.navigateTo(dest);
        }
    }

    /**
     * Holds one destination for a single showAlert call.
     */
    public class ShowAlertCommand extends ViewCommand<ActivationView> {
        public final NavDirections dest;

        ShowAlertCommand(NavDirections dest) {
            super("showAlert", OneExecutionStateStrategy.class);
            this.dest = dest;
        }

        @Override
        public void apply(ActivationView mvpView) {
            mvpView.showAlert(dest);
        }
    }

    /**
     * Holds one destination for a single showDialog call.
     */
    public class ShowDialogCommand extends ViewCommand<ActivationView> {
        public final NavDirections dest;

        ShowDialogCommand(NavDirections dest) {
            super("showDialog", OneExecutionStateStrategy.class);
            this.dest = dest;
        }

        @Override
        public void apply(ActivationView mvpView) {
            mvpView.showDialog(dest);
        }
    }

    /**
     * Holds one destination for a single showBottomSheet call.
     */
    public class ShowBottomSheetCommand extends ViewCommand<ActivationView> {
        public final NavDirections dest;

        ShowBottomSheetCommand(NavDirections dest) {
            super("showBottomSheet", OneExecutionStateStrategy.class);
            this.dest = dest;
        }

        @Override
        public void apply(ActivationView mvpView) {
            mvpView.showBottomSheet(dest);
        }
    }

    /**
     * Holds the title id, two flags and the destination for one delivery.
     */
    public class ShowBottomSheetWithArgsCommand extends ViewCommand<ActivationView> {
        public final int titleResId;
        public final boolean showCross;
        public final boolean shouldShowButtonSupport;
        public final NavDirections dest;

        ShowBottomSheetWithArgsCommand(int titleResId, boolean showCross, boolean shouldShowButtonSupport, NavDirections dest) {
            super("showBottomSheetWithArgs", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.showCross = showCross;
            this.shouldShowButtonSupport = shouldShowButtonSupport;
            this.dest = dest;
        }

        @Override
        public void apply(ActivationView mvpView) {
            mvpView.showBottomSheetWithArgs(titleResId, showCross, shouldShowButtonSupport, dest);
        }
    }

    /**
     * AddToEndSingle command; its kept instance is the last show value given.
     */
    public class ShowLoadingIndicatorCommand extends ViewCommand<ActivationView> {
        public final boolean show;

        ShowLoadingIndicatorCommand(boolean show) {
            super("showLoadingIndicator", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(ActivationView mvpView) {
            mvpView.showLoadingIndicator(show);
        }
    }

    /**
     * One-shot progress values, removed after their first delivery.
     */
    public class ShowProgressCommand extends ViewCommand<ActivationView> {
        public final int iconResId;
        public final int descriptionResId;
        public final boolean isAlpha;
        public final boolean isShow;

        ShowProgressCommand(int iconResId, int descriptionResId, boolean isAlpha, boolean isShow) {
            super("showProgress", OneExecutionStateStrategy.class);
            this.iconResId = iconResId;
            this.descriptionResId = descriptionResId;
            this.isAlpha = isAlpha;
            this.isShow = isShow;
        }

        @Override
        public void apply(ActivationView mvpView) {
            mvpView.showProgress(iconResId, descriptionResId, isAlpha, isShow);
        }
    }

    /**
     * No fields; one-shot under the hideProgress tag.
     */
    public class HideProgressCommand extends ViewCommand<ActivationView> {

        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ActivationView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * No fields; one-shot under the hideLoading tag.
     */
    public class HideLoadingCommand extends ViewCommand<ActivationView> {

        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ActivationView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * No fields; one-shot under the closeScreen tag.
     */
    public class CloseScreenCommand extends ViewCommand<ActivationView> {

        CloseScreenCommand() {
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ActivationView mvpView) {
            mvpView.closeScreen();
        }
    }

    /**
     * Holds all thirteen dialog values, five of them callbacks, until the single delivery.
     */
    public class ShowInfoDialogCommand extends ViewCommand<ActivationView> {
        public final Integer titleRes;
        public final Integer messageRes;
        public final int styleRes;
        public final Integer positiveButtonText;
        public final Integer negativeButtonText;
        public final String title;
        public final String messageText;
        public final Function0<Unit> positiveButtonAction;
        public final Function0<Unit> negativeButtonAction;
        public final Function0<Unit> cancelAction;
        public final Function0<Unit> showListener;
        public final Function0<Unit> dismissAction;
        public final boolean isCancelable;

        ShowInfoDialogCommand(Integer titleRes, Integer messageRes, int styleRes, Integer positiveButtonText, Integer negativeButtonText, String title, String messageText, Function0<Unit> positiveButtonAction, Function0<Unit> negativeButtonAction, Function0<Unit> cancelAction, Function0<Unit> showListener, Function0<Unit> dismissAction, boolean isCancelable) {
            super("showInfoDialog", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.styleRes = styleRes;
            this.positiveButtonText = positiveButtonText;
            this.negativeButtonText = negativeButtonText;
            this.title = title;
            this.messageText = messageText;
            this.positiveButtonAction = positiveButtonAction;
            this.negativeButtonAction = negativeButtonAction;
            this.cancelAction = cancelAction;
            this.showListener = showListener;
            this.dismissAction = dismissAction;
            this.isCancelable = isCancelable;
        }

        @Override
        public void apply(ActivationView mvpView) {
            mvpView.showInfoDialog(titleRes, messageRes, styleRes, positiveButtonText, negativeButtonText, title, messageText, positiveButtonAction, negativeButtonAction, cancelAction, showListener, dismissAction, isCancelable);
        }
    }

    /**
     * Holds the string id and the nullable length for one toast.
     */
    public class ShowToastMessageCommand extends ViewCommand<ActivationView> {
        public final int stringId;
        public final Integer length;

        ShowToastMessageCommand(int stringId, Integer length) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
            this.length = length;
        }

        @Override
        public void apply(ActivationView mvpView) {
            mvpView.showToastMessage(stringId, length);
        }
    }

    /**
     * Holds eight snack bar values, including a View reference, until the single delivery.
     */
    public class ShowSnackBarCommand extends ViewCommand<ActivationView> {
        public final Integer iconId;
        public final String title;
        public final Integer color;
        public final View customAnchor;
        public final int marginBottomDp;
        public final int duration;
        public final boolean isBackground;
        public final Function0<Unit> onDismissAction;

        ShowSnackBarCommand(Integer iconId, String title, Integer color, View customAnchor, int marginBottomDp, int duration, boolean isBackground, Function0<Unit> onDismissAction) {
            super("showSnackBar", OneExecutionStateStrategy.class);
            this.iconId = iconId;
            this.title = title;
            this.color = color;
            this.customAnchor = customAnchor;
            this.marginBottomDp = marginBottomDp;
            this.duration = duration;
            this.isBackground = isBackground;
            this.onDismissAction = onDismissAction;
        }

        @Override
        public void apply(ActivationView mvpView) {
            mvpView.showSnackBar(iconId, title, color, customAnchor, marginBottomDp, duration, isBackground, onDismissAction);
        }
    }

    /**
     * Holds the title id, theme and show listener for one delivery.
     */
    public class ShowThemedDialogCommand extends ViewCommand<ActivationView> {
        public final int titleResId;
        public final ThemeMode themeMode;
        public final Function0<Unit> onShowListener;

        ShowThemedDialogCommand(int titleResId, ThemeMode themeMode, Function0<Unit> onShowListener) {
            super("showThemedDialog", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.themeMode = themeMode;
            this.onShowListener = onShowListener;
        }

        @Override
        public void apply(ActivationView mvpView) {
            mvpView.showThemedDialog(titleResId, themeMode, onShowListener);
        }
    }

    /**
     * Holds the title id, initial state and change callback for one delivery.
     */
    public class ShowToggleCommand extends ViewCommand<ActivationView> {
        public final int titleRes;
        public final boolean initialState;
        public final Function1<? super Boolean, Unit> onChanged;

        ShowToggleCommand(int titleRes, boolean initialState, Function1<? super Boolean, Unit> onChanged) {
            super("showToggle", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.initialState = initialState;
            this.onChanged = onChanged;
        }

        @Override
        public void apply(ActivationView mvpView) {
            mvpView.showToggle(titleRes, initialState, onChanged);
        }
    }

    /**
     * No fields; one-shot, replayed in queue order after any dialog command queued before it.
     */
    public class DismissDialogCommand extends ViewCommand<ActivationView> {

        DismissDialogCommand() {
            super("dismissDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ActivationView mvpView) {
            mvpView.dismissDialog();
        }
    }
}
