/*
 * Buffers every call a Moxy presenter makes on a SearchRecipientView, so calls reach the screen
 * even while no view is attached. Each interface call becomes a ViewCommand object that records
 * the call's arguments. Each override builds its command and lets the command's strategy update
 * the shared viewCommands queue through beforeApply. It then forwards the call to every attached
 * view and calls afterApply. When a view attaches later, Moxy replays the queued commands through
 * each command's apply, which repeats the original call with the stored arguments.
 * AddToEndSingleStrategy commands stay queued as screen state, while OneExecutionStateStrategy
 * commands are dropped once delivered.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.recipient.search;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.payment.requisites.CounterParty;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import androidx.navigation.NavDirections;

/**
 * Every interface method follows the same five steps, but the inner command class a method builds
 * does not always share its name. For example, hideProgress builds NavigateUpCommand,
 * dismissDialog builds OnFirstAttachCommand, closeScreen builds InternetConnectionErrorCommand and
 * showError builds SetSearchCommand. When changing a method, trace the pairing through the
 * constructor call and the command's apply, not by name, or replayed calls will go to the wrong
 * view method.
 */
public class SearchViewState extends MvpViewState<SearchRecipientView> implements SearchRecipientView {
    /**
     * Stores the flag in SetButtonBarProgressVisibilityCommand, an add-to-end-single command, so a
     * view that attaches later gets the latest progress state. Calling it with true and then false
     * leaves only the false command queued, because the second command replaces the first of the
     * same class.
     */
    @Override
    public void showButtonProgress(boolean b) {
        // The command is built before any view check so that the strategy can queue it even when
        // no view is attached.
        final ViewCommand<SearchRecipientView> viewCommand =
                new SetButtonBarProgressVisibilityCommand(b);
        // beforeApply runs the command's strategy against the shared queue. For add-to-end-single
        // it replaces a queued command of the same class and appends the new one; for
        // one-execution it appends the command.
        viewCommands.beforeApply(viewCommand);
        // With no attached view the method stops here and afterApply is skipped. The command stays
        // queued exactly as beforeApply left it, and Moxy applies it when a view attaches.
        if (hasNotView()) {
            return;
        }
        // Every attached view gets the call directly with the same argument; the queued command is
        // not used for this live delivery.
        for (SearchRecipientView view : views) {
            view.showButtonProgress(b);
        }
        // afterApply lets the strategy tidy up after delivery. A one-execution command is removed
        // here, while an add-to-end-single command stays to restore the state on reattach.
        viewCommands.afterApply(viewCommand);
    }

    /**
     * Wraps the list in the add-to-end-single InitRecyclerViewCommand, so only the most recent
     * list stays queued and a reattached view gets it again. The command stores the list reference
     * itself, so later changes to that same list object are seen when it is replayed; an empty
     * list is stored and replayed like any other.
     */
    @Override
    public void showCounterParties(List<CounterParty> list) {
        final ViewCommand<SearchRecipientView> viewCommand =
                new InitRecyclerViewCommand(list);
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        for (SearchRecipientView view : views) {
            view.showCounterParties(list);
        }
        viewCommands.afterApply(viewCommand);
    }

    /**
     * Builds NavigateUpCommand, whose apply calls hideProgress. Being one-execution, it is
     * delivered once: now if a view is attached, otherwise on the next attach.
     */
    @Override
    public void hideProgress() {
        final ViewCommand<SearchRecipientView> viewCommand =
                new NavigateUpCommand();
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        for (SearchRecipientView view : views) {
            view.hideProgress();
        }
        viewCommands.afterApply(viewCommand);
    }

    /**
     * Builds ShowSnackWithThemeCommand holding the resource id, theme and dismiss callback. If no
     * view is attached, the callback waits in the queue with the command until delivery. Being
     * one-execution, the message is not shown again on later reattaches.
     */
    @Override
    public void showThemedDialog(int i, ThemeMode themeMode, Function0<Unit> function0) {
        final ViewCommand<SearchRecipientView> viewCommand =
                new ShowSnackWithThemeCommand(i, themeMode, function0);
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        for (SearchRecipientView view : views) {
            view.showThemedDialog(i, themeMode, function0);
        }
        viewCommands.afterApply(viewCommand);
    }

    /**
     * Builds PopBackStackCommand, which names the int toDestinationId, the flag inclusive and the
     * callback onBackResult. It is one-execution, so it runs once and is not repeated when a view
     * attaches again later.
     */
    @Override
    public void showToggle(int i, boolean b, Function1<? super Boolean, Unit> function1) {
        final ViewCommand<SearchRecipientView> viewCommand =
                new PopBackStackCommand(i, b, function1);
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        for (SearchRecipientView view : views) {
            view.showToggle(i, b, function1);
        }
        viewCommands.afterApply(viewCommand);
    }

    /**
     * The hint resource id is kept in an add-to-end-single command, so a recreated view gets the
     * latest hint again. A new call replaces the queued hint instead of adding a second one.
     */
    @Override
    public void setSearchHint(int i) {
        final ViewCommand<SearchRecipientView> viewCommand =
                new SetSearchHintCommand(i);
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        for (SearchRecipientView view : views) {
            view.setSearchHint(i);
        }
        viewCommands.afterApply(viewCommand);
    }

    /**
     * Builds the one-execution NavigateSlideTopCommand, so the navigation is performed once,
     * either now or on the next attach.
     */
    @Override
    public void showBottomSheet(NavDirections navDirections) {
        final ViewCommand<SearchRecipientView> viewCommand =
                new NavigateSlideTopCommand(navDirections);
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        for (SearchRecipientView view : views) {
            view.showBottomSheet(navDirections);
        }
        viewCommands.afterApply(viewCommand);
    }

    /**
     * Builds SetNavTypeCommand with the one-execution strategy, so a navigation request made with
     * no view attached is carried out once when a view attaches, then dropped.
     */
    @Override
    public void navigateTo(NavType navType) {
        final ViewCommand<SearchRecipientView> viewCommand =
                new SetNavTypeCommand(navType);
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        for (SearchRecipientView view : views) {
            view.navigateTo(navType);
        }
        viewCommands.afterApply(viewCommand);
    }

    /**
     * Builds NavigateCommand, a one-execution command whose apply calls showDialog with the stored
     * directions.
     */
    @Override
    public void showDialog(NavDirections navDirections) {
        final ViewCommand<SearchRecipientView> viewCommand =
                new NavigateCommand(navDirections);
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        for (SearchRecipientView view : views) {
            view.showDialog(navDirections);
        }
        viewCommands.afterApply(viewCommand);
    }

    /**
     * Builds ShowSnackWithViewCommand, which keeps the parentView reference while the command is
     * queued. The nullable Integer ids go through unchanged, and apply passes all eight values in
     * the same order they are received here.
     */
    @Override
    public void showSnackBar(Integer titleId, String message, Integer buttonTextId, View parentView, int duration, int position, boolean isError, Function0<Unit> function0) {
        final ViewCommand<SearchRecipientView> viewCommand =
                new ShowSnackWithViewCommand(titleId, message, buttonTextId, parentView, duration, position, isError, function0);
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        for (SearchRecipientView view : views) {
            view.showSnackBar(titleId, message, buttonTextId, parentView, duration, position, isError, function0);
        }
        viewCommands.afterApply(viewCommand);
    }

    /**
     * The text resource id goes into the add-to-end-single SetButtonBarTextCommand, so the button
     * text is restored on reattach.
     */
    @Override
    public void setSecondButtonText(int i) {
        final ViewCommand<SearchRecipientView> viewCommand =
                new SetButtonBarTextCommand(i);
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        for (SearchRecipientView view : views) {
            view.setSecondButtonText(i);
        }
        viewCommands.afterApply(viewCommand);
    }

    /**
     * Argument order maps to the command fields: i is fromValue, i2 is toValue, b plays the
     * appearing animation and b2 the disappearing one. For example, showProgress(0, 100, true,
     * false) stores fromValue 0, toValue 100, playAppearingAnimation true and
     * playDisappearingAnimation false. Being one-execution, the animation is not replayed once
     * delivered.
     */
    @Override
    public void showProgress(int i, int i2, boolean b, boolean b2) {
        final ViewCommand<SearchRecipientView> viewCommand =
                new ShowProgressViewCommand(i, i2, b, b2);
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        for (SearchRecipientView view : views) {
            view.showProgress(i, i2, b, b2);
        }
        viewCommands.afterApply(viewCommand);
    }

    /**
     * Builds OnFirstAttachCommand, whose apply calls dismissDialog. It is one-execution, so a
     * dismissal requested while detached runs once on the next attach.
     */
    @Override
    public void dismissDialog() {
        final ViewCommand<SearchRecipientView> viewCommand =
                new OnFirstAttachCommand();
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        for (SearchRecipientView view : views) {
            view.dismissDialog();
        }
        viewCommands.afterApply(viewCommand);
    }

    /**
     * Visibility is kept in the add-to-end-single SetButtonBarVisibilityCommand, so the last value
     * set is reapplied to any view that attaches.
     */
    @Override
    public void setButtonVisible(boolean b) {
        final ViewCommand<SearchRecipientView> viewCommand =
                new SetButtonBarVisibilityCommand(b);
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        for (SearchRecipientView view : views) {
            view.setButtonVisible(b);
        }
        viewCommands.afterApply(viewCommand);
    }

    /**
     * Builds SetFailedToLoadVisibilityCommand, add-to-end-single, whose apply calls
     * setFadeVisible. The latest flag is restored on reattach.
     */
    @Override
    public void setFadeVisible(boolean b) {
        final ViewCommand<SearchRecipientView> viewCommand =
                new SetFailedToLoadVisibilityCommand(b);
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        for (SearchRecipientView view : views) {
            view.setFadeVisible(b);
        }
        viewCommands.afterApply(viewCommand);
    }

    /**
     * Builds AddOnSearchChangeListenerCommand with the add-to-end-single strategy. Each newly
     * attached view gets initToolbar again, and repeated calls still leave only one such command
     * queued.
     */
    @Override
    public void initToolbar() {
        final ViewCommand<SearchRecipientView> viewCommand =
                new AddOnSearchChangeListenerCommand();
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        for (SearchRecipientView view : views) {
            view.initToolbar();
        }
        viewCommands.afterApply(viewCommand);
    }

    /**
     * Builds the one-execution SetProgressVisibilityCommand. Unlike the button progress flag, this
     * visibility is delivered once and is not restored on later reattaches.
     */
    @Override
    public void setProgressBarVisible(boolean b) {
        final ViewCommand<SearchRecipientView> viewCommand =
                new SetProgressVisibilityCommand(b);
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        for (SearchRecipientView view : views) {
            view.setProgressBarVisible(b);
        }
        viewCommands.afterApply(viewCommand);
    }

    /**
     * Wraps all thirteen values in ShowAlertDialogCommand. The five callbacks map in order:
     * function0 is the positive action, function02 the negative action, function03 the neutral
     * action, function04 onDismiss and function05 onCancel; b becomes isCancelable. It is
     * one-execution, so the dialog request is delivered only once.
     */
    @Override
    public void showInfoDialog(Integer titleTextRes, Integer messageTextRes, int imageRes, Integer positiveButtonTextRes, Integer negativeButtonTextRes, String positiveButtonText, String negativeButtonText, Function0<Unit> function0, Function0<Unit> function02, Function0<Unit> function03, Function0<Unit> function04, Function0<Unit> function05, boolean b) {
        final ViewCommand<SearchRecipientView> viewCommand =
                new ShowAlertDialogCommand(titleTextRes, messageTextRes, imageRes, positiveButtonTextRes, negativeButtonTextRes, positiveButtonText, negativeButtonText, function0, function02, function03, function04, function05, b);
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        for (SearchRecipientView view : views) {
            view.showInfoDialog(titleTextRes, messageTextRes, imageRes, positiveButtonTextRes, negativeButtonTextRes, positiveButtonText, negativeButtonText, function0, function02, function03, function04, function05, b);
        }
        viewCommands.afterApply(viewCommand);
    }

    /**
     * Builds OnSearchValueCommand, one-execution, so the search text is pushed once and not
     * reapplied when the view is recreated.
     */
    @Override
    public void setSearchText(String s) {
        final ViewCommand<SearchRecipientView> viewCommand =
                new OnSearchValueCommand(s);
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        for (SearchRecipientView view : views) {
            view.setSearchText(s);
        }
        viewCommands.afterApply(viewCommand);
    }

    /**
     * Builds NavigateWithOptionsCommand: i becomes destinationId, b becomes clearStack and b2
     * becomes popUpCurrentDestination. apply passes them back in that order.
     */
    @Override
    public void showBottomSheetWithArgs(int i, boolean b, boolean b2, NavDirections navDirections) {
        final ViewCommand<SearchRecipientView> viewCommand =
                new NavigateWithOptionsCommand(i, b, b2, navDirections);
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        for (SearchRecipientView view : views) {
            view.showBottomSheetWithArgs(i, b, b2, navDirections);
        }
        viewCommands.afterApply(viewCommand);
    }

    /**
     * Uses the same argument mapping as showBottomSheetWithArgs, but builds
     * NavigateSlideTopWithOptionsCommand, whose apply calls showScreen.
     */
    @Override
    public void showScreen(int i, boolean b, boolean b2, NavDirections navDirections) {
        final ViewCommand<SearchRecipientView> viewCommand =
                new NavigateSlideTopWithOptionsCommand(i, b, b2, navDirections);
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        for (SearchRecipientView view : views) {
            view.showScreen(i, b, b2, navDirections);
        }
        viewCommands.afterApply(viewCommand);
    }

    /**
     * Builds NavigateSlideCommand, one-execution, whose apply calls showAlert with the stored
     * directions.
     */
    @Override
    public void showAlert(NavDirections navDirections) {
        final ViewCommand<SearchRecipientView> viewCommand =
                new NavigateSlideCommand(navDirections);
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        for (SearchRecipientView view : views) {
            view.showAlert(navDirections);
        }
        viewCommands.afterApply(viewCommand);
    }

    /**
     * Builds ShowSnackCommand, which stores i as resId and the Integer parentId as given,
     * including null.
     */
    @Override
    public void showToastMessage(int i, Integer parentId) {
        final ViewCommand<SearchRecipientView> viewCommand =
                new ShowSnackCommand(i, parentId);
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        for (SearchRecipientView view : views) {
            view.showToastMessage(i, parentId);
        }
        viewCommands.afterApply(viewCommand);
    }

    /**
     * Builds SetPlaceholderVisibilityCommand, add-to-end-single, so the placeholder visibility is
     * reapplied on attach.
     */
    @Override
    public void setEmptyTextVisible(boolean b) {
        final ViewCommand<SearchRecipientView> viewCommand =
                new SetPlaceholderVisibilityCommand(b);
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        for (SearchRecipientView view : views) {
            view.setEmptyTextVisible(b);
        }
        viewCommands.afterApply(viewCommand);
    }

    /**
     * Builds SetUiAvailabilityCommand, which stores the flag under the name available and keeps
     * the latest value queued.
     */
    @Override
    public void showLoadingIndicator(boolean b) {
        final ViewCommand<SearchRecipientView> viewCommand =
                new SetUiAvailabilityCommand(b);
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        for (SearchRecipientView view : views) {
            view.showLoadingIndicator(b);
        }
        viewCommands.afterApply(viewCommand);
    }

    /**
     * Builds the one-execution HideProgressViewCommand, whose apply calls hideLoading.
     */
    @Override
    public void hideLoading() {
        final ViewCommand<SearchRecipientView> viewCommand =
                new HideProgressViewCommand();
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        for (SearchRecipientView view : views) {
            view.hideLoading();
        }
        viewCommands.afterApply(viewCommand);
    }

    /**
     * Builds SetSearchCommand with the add-to-end-single strategy. The most recent message stays
     * queued and showError is called with it again on every reattach until another showError call
     * replaces it.
     */
    @Override
    public void showError(String message) {
        final ViewCommand<SearchRecipientView> viewCommand =
                new SetSearchCommand(message);
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        for (SearchRecipientView view : views) {
            view.showError(message);
        }
        viewCommands.afterApply(viewCommand);
    }

    /**
     * Builds ShowSnackWithTextCommand. The message string is stored in its field named resId and
     * replayed once.
     */
    @Override
    public void showSnack(String message, ThemeMode themeMode) {
        final ViewCommand<SearchRecipientView> viewCommand =
                new ShowSnackWithTextCommand(message, themeMode);
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        for (SearchRecipientView view : views) {
            view.showSnack(message, themeMode);
        }
        viewCommands.afterApply(viewCommand);
    }

    /**
     * Builds InternetConnectionErrorCommand, whose apply calls closeScreen. It is one-execution,
     * so the screen is closed once, immediately or on the next attach.
     */
    @Override
    public void closeScreen() {
        final ViewCommand<SearchRecipientView> viewCommand =
                new InternetConnectionErrorCommand();
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        for (SearchRecipientView view : views) {
            view.closeScreen();
        }
        viewCommands.afterApply(viewCommand);
    }

    /**
     * Builds SetButtonBarAvailabilityCommand, add-to-end-single, so the enabled state is restored
     * on attach.
     */
    @Override
    public void setSecondButtonEnabled(boolean b) {
        final ViewCommand<SearchRecipientView> viewCommand =
                new SetButtonBarAvailabilityCommand(b);
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        for (SearchRecipientView view : views) {
            view.setSecondButtonEnabled(b);
        }
        viewCommands.afterApply(viewCommand);
    }

    /**
     * Builds SetPlaceholderTextCommand, add-to-end-single, whose apply calls setMessageText with
     * the stored resource id.
     */
    @Override
    public void setMessageText(int i) {
        final ViewCommand<SearchRecipientView> viewCommand =
                new SetPlaceholderTextCommand(i);
        viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        for (SearchRecipientView view : views) {
            view.setMessageText(i);
        }
        viewCommands.afterApply(viewCommand);
    }

    /**
     * Holds the counter-party list for showCounterParties. Being add-to-end-single, it is the one
     * command whose replay rebuilds the list on a new view.
     */
    public class InitRecyclerViewCommand extends ViewCommand<SearchRecipientView> {
        public final List<CounterParty> counterParties;

        public InitRecyclerViewCommand(List<CounterParty> counterParties) {
            // The string is the command's tag, and the class chooses the strategy the queue runs
            // in beforeApply and afterApply.
            super("initRecyclerView", AddToEndSingleStrategy.class);
            this.counterParties = counterParties;
        }

        @Override
        public void apply(SearchRecipientView searchRecipientView) {
            searchRecipientView.showCounterParties(this.counterParties);
        }
    }

    /**
     * Holds the hint resource id. apply calls setSearchHint, so replay gives the same result as
     * the original call.
     */
    public class SetSearchHintCommand extends ViewCommand<SearchRecipientView> {
        public final int hintResId;

        public SetSearchHintCommand(int hintResId) {
            super("onSearchHint", AddToEndSingleStrategy.class);
            this.hintResId = hintResId;
        }

        @Override
        public void apply(SearchRecipientView searchRecipientView) {
            searchRecipientView.setSearchHint(this.hintResId);
        }
    }

    /**
     * Despite its tag, apply calls showError with the stored text, so this is the command that
     * keeps the last error queued.
     */
    public class SetSearchCommand extends ViewCommand<SearchRecipientView> {
        public final String text;

        public SetSearchCommand(String text) {
            super("setSearch", AddToEndSingleStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(SearchRecipientView searchRecipientView) {
            searchRecipientView.showError(this.text);
        }
    }

    /**
     * Holds the text resource id that apply passes to setSecondButtonText.
     */
    public class SetButtonBarTextCommand extends ViewCommand<SearchRecipientView> {
        public final int textResId;

        public SetButtonBarTextCommand(int textResId) {
            super("onButtonBarText", AddToEndSingleStrategy.class);
            this.textResId = textResId;
        }

        @Override
        public void apply(SearchRecipientView searchRecipientView) {
            searchRecipientView.setSecondButtonText(this.textResId);
        }
    }

    /**
     * Holds the visibility flag that apply passes to setButtonVisible.
     */
    public class SetButtonBarVisibilityCommand extends ViewCommand<SearchRecipientView> {
        public final boolean visible;

        public SetButtonBarVisibilityCommand(boolean visible) {
            super("onButtonBarVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SearchRecipientView searchRecipientView) {
            searchRecipientView.setButtonVisible(this.visible);
        }
    }

    /**
     * Holds the flag that apply passes to showButtonProgress.
     */
    public class SetButtonBarProgressVisibilityCommand extends ViewCommand<SearchRecipientView> {
        public final boolean visible;

        public SetButtonBarProgressVisibilityCommand(boolean visible) {
            super("onButtonBarProgressVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SearchRecipientView searchRecipientView) {
            searchRecipientView.showButtonProgress(this.visible);
        }
    }

    /**
     * Holds the enabled flag that apply passes to setSecondButtonEnabled.
     */
    public class SetButtonBarAvailabilityCommand extends ViewCommand<SearchRecipientView> {
        public final boolean enabled;

        public SetButtonBarAvailabilityCommand(boolean enabled) {
            super("onButtonBarAvailability", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(SearchRecipientView searchRecipientView) {
            searchRecipientView.setSecondButtonEnabled(this.enabled);
        }
    }

    /**
     * Holds the flag that apply passes to setEmptyTextVisible.
     */
    public class SetPlaceholderVisibilityCommand extends ViewCommand<SearchRecipientView> {
        public final boolean visible;

        public SetPlaceholderVisibilityCommand(boolean visible) {
            super("onPlaceholderVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SearchRecipientView searchRecipientView) {
            searchRecipientView.setEmptyTextVisible(this.visible);
        }
    }

    /**
     * Holds the resource id that apply passes to setMessageText.
     */
    public class SetPlaceholderTextCommand extends ViewCommand<SearchRecipientView> {
        public final int textResId;

        public SetPlaceholderTextCommand(int textResId) {
            super("onPlaceholderText", AddToEndSingleStrategy.class);
            this.textResId = textResId;
        }

        @Override
        public void apply(SearchRecipientView searchRecipientView) {
            searchRecipientView.setMessageText(this.textResId);
        }
    }

    /**
     * Holds the flag that apply passes to showLoadingIndicator.
     */
    public class SetUiAvailabilityCommand extends ViewCommand<SearchRecipientView> {
        public final boolean available;

        public SetUiAvailabilityCommand(boolean available) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(SearchRecipientView searchRecipientView) {
            searchRecipientView.showLoadingIndicator(this.available);
        }
    }

    /**
     * Unlike the other visibility commands, this one uses the one-execution strategy, so its flag
     * is removed from the queue after delivery.
     */
    public class SetProgressVisibilityCommand extends ViewCommand<SearchRecipientView> {
        public final boolean visible;

        public SetProgressVisibilityCommand(boolean visible) {
            super("onProgressVisibility", OneExecutionStateStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SearchRecipientView searchRecipientView) {
            searchRecipientView.setProgressBarVisible(this.visible);
        }
    }

    /**
     * Holds the flag that apply passes to setFadeVisible.
     */
    public class SetFailedToLoadVisibilityCommand extends ViewCommand<SearchRecipientView> {
        public final boolean visible;

        public SetFailedToLoadVisibilityCommand(boolean visible) {
            super("onFailedToLoadVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SearchRecipientView searchRecipientView) {
            searchRecipientView.setFadeVisible(this.visible);
        }
    }

    /**
     * Holds the NavType that apply passes to navigateTo.
     */
    public class SetNavTypeCommand extends ViewCommand<SearchRecipientView> {
        public final NavType navType;

        public SetNavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(SearchRecipientView searchRecipientView) {
            searchRecipientView.navigateTo(this.navType);
        }
    }

    /**
     * Carries no arguments; apply calls hideProgress.
     */
    public class NavigateUpCommand extends ViewCommand<SearchRecipientView> {
        public NavigateUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchRecipientView searchRecipientView) {
            searchRecipientView.hideProgress();
        }
    }

    /**
     * The fields are declared in a different order from the constructor parameters. apply passes
     * fromValue, toValue, playAppearingAnimation and playDisappearingAnimation in constructor
     * order, which matches showProgress.
     */
    public class ShowProgressViewCommand extends ViewCommand<SearchRecipientView> {
        public final int fromValue;
        public final boolean playAppearingAnimation;
        public final boolean playDisappearingAnimation;
        public final int toValue;

        public ShowProgressViewCommand(int fromValue, int toValue, boolean playAppearingAnimation, boolean playDisappearingAnimation) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.fromValue = fromValue;
            this.toValue = toValue;
            this.playAppearingAnimation = playAppearingAnimation;
            this.playDisappearingAnimation = playDisappearingAnimation;
        }

        @Override
        public void apply(SearchRecipientView searchRecipientView) {
            searchRecipientView.showProgress(this.fromValue, this.toValue, this.playAppearingAnimation, this.playDisappearingAnimation);
        }
    }

    /**
     * Carries no arguments; apply calls hideLoading.
     */
    public class HideProgressViewCommand extends ViewCommand<SearchRecipientView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchRecipientView searchRecipientView) {
            searchRecipientView.hideLoading();
        }
    }

    /**
     * Stores every showInfoDialog argument under a descriptive name. apply passes them back in
     * constructor order, so the callback roles stay as the presenter supplied them.
     */
    public class ShowAlertDialogCommand extends ViewCommand<SearchRecipientView> {
        public final boolean isCancelable;
        public final Function0<Unit> onCancel;
        public final Function0<Unit> onDismiss;
        public final Integer messageTextRes;
        public final Function0<Unit> negativeAction;
        public final Integer negativeButtonStringRes;
        public final String negativeButtonText;
        public final Function0<Unit> neutralAction;
        public final Function0<Unit> positiveAction;
        public final Integer positiveButtonStringRes;
        public final String positiveButtonText;
        public final int resultImage;
        public final Integer titleTextRes;

        public ShowAlertDialogCommand(Integer titleTextRes, Integer messageTextRes, int resultImage, Integer positiveButtonStringRes, Integer negativeButtonStringRes, String positiveButtonText, String negativeButtonText, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean isCancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleTextRes = titleTextRes;
            this.messageTextRes = messageTextRes;
            this.resultImage = resultImage;
            this.positiveButtonStringRes = positiveButtonStringRes;
            this.negativeButtonStringRes = negativeButtonStringRes;
            this.positiveButtonText = positiveButtonText;
            this.negativeButtonText = negativeButtonText;
            this.positiveAction = positiveAction;
            this.negativeAction = negativeAction;
            this.neutralAction = neutralAction;
            this.onDismiss = onDismiss;
            this.onCancel = onCancel;
            this.isCancelable = isCancelable;
        }

        @Override
        public void apply(SearchRecipientView searchRecipientView) {
            searchRecipientView.showInfoDialog(this.titleTextRes, this.messageTextRes, this.resultImage, this.positiveButtonStringRes, this.negativeButtonStringRes, this.positiveButtonText, this.negativeButtonText, this.positiveAction, this.negativeAction, this.neutralAction, this.onDismiss, this.onCancel, this.isCancelable);
        }
    }

    /**
     * Carries no arguments; apply calls initToolbar. With add-to-end-single, at most one instance
     * stays queued.
     */
    public class AddOnSearchChangeListenerCommand extends ViewCommand<SearchRecipientView> {
        public AddOnSearchChangeListenerCommand() {
            super("addOnSearchChangeListener", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SearchRecipientView searchRecipientView) {
            searchRecipientView.initToolbar();
        }
    }

    /**
     * Holds the search string that apply passes once to setSearchText.
     */
    public class OnSearchValueCommand extends ViewCommand<SearchRecipientView> {
        public final String value;

        public OnSearchValueCommand(String value) {
            super("onSearchValue", OneExecutionStateStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(SearchRecipientView searchRecipientView) {
            searchRecipientView.setSearchText(this.value);
        }
    }

    /**
     * Its tag, "onNavigate", is the same as NavigateCommand's tag; the two are told apart by class
     * and by which view method apply calls.
     */
    public class NavigateWithOptionsCommand extends ViewCommand<SearchRecipientView> {
        public final boolean clearStack;
        public final int destinationId;
        public final NavDirections navDirections;
        public final boolean popUpCurrentDestination;

        public NavigateWithOptionsCommand(int destinationId, boolean clearStack, boolean popUpCurrentDestination, NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.clearStack = clearStack;
            this.popUpCurrentDestination = popUpCurrentDestination;
            this.navDirections = navDirections;
        }

        @Override
        public void apply(SearchRecipientView searchRecipientView) {
            searchRecipientView.showBottomSheetWithArgs(this.destinationId, this.clearStack, this.popUpCurrentDestination, this.navDirections);
        }
    }

    /**
     * Carries no arguments; apply calls dismissDialog.
     */
    public class OnFirstAttachCommand extends ViewCommand<SearchRecipientView> {
        public OnFirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchRecipientView searchRecipientView) {
            searchRecipientView.dismissDialog();
        }
    }

    /**
     * One of four commands tagged "showSnack". This one forwards resId and parentId to
     * showToastMessage.
     */
    public class ShowSnackCommand extends ViewCommand<SearchRecipientView> {
        public final Integer parentId;
        public final int resId;

        public ShowSnackCommand(int resId, Integer parentId) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.parentId = parentId;
        }

        @Override
        public void apply(SearchRecipientView searchRecipientView) {
            searchRecipientView.showToastMessage(this.resId, this.parentId);
        }
    }

    /**
     * Also tagged "showSnack". It forwards the resource id, theme and dismiss callback to
     * showThemedDialog.
     */
    public class ShowSnackWithThemeCommand extends ViewCommand<SearchRecipientView> {
        public final Function0<Unit> onDismiss;
        public final int resId;
        public final ThemeMode theme;

        public ShowSnackWithThemeCommand(int resId, ThemeMode theme, Function0<Unit> onDismiss) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.theme = theme;
            this.onDismiss = onDismiss;
        }

        @Override
        public void apply(SearchRecipientView searchRecipientView) {
            searchRecipientView.showThemedDialog(this.resId, this.theme, this.onDismiss);
        }
    }

    /**
     * The field named resId holds a message String, not a resource id; apply passes it to
     * showSnack with the theme.
     */
    public class ShowSnackWithTextCommand extends ViewCommand<SearchRecipientView> {
        public final String resId;
        public final ThemeMode theme;

        public ShowSnackWithTextCommand(String resId, ThemeMode theme) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.theme = theme;
        }

        @Override
        public void apply(SearchRecipientView searchRecipientView) {
            searchRecipientView.showSnack(this.resId, this.theme);
        }
    }

    /**
     * Also tagged "showSnack". It keeps a View reference for as long as the command is queued and
     * forwards all eight values to showSnackBar.
     */
    public class ShowSnackWithViewCommand extends ViewCommand<SearchRecipientView> {
        public final Function0<Unit> action;
        public final Integer buttonText;
        public final int duration;
        public final boolean isError;
        public final String message;
        public final View parentView;
        public final int position;
        public final Integer titleId;

        public ShowSnackWithViewCommand(Integer titleId, String message, Integer buttonText, View parentView, int duration, int position, boolean isError, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.titleId = titleId;
            this.message = message;
            this.buttonText = buttonText;
            this.parentView = parentView;
            this.duration = duration;
            this.position = position;
            this.isError = isError;
            this.action = action;
        }

        @Override
        public void apply(SearchRecipientView searchRecipientView) {
            searchRecipientView.showSnackBar(this.titleId, this.message, this.buttonText, this.parentView, this.duration, this.position, this.isError, this.action);
        }
    }

    /**
     * Holds directions that apply passes to showBottomSheet.
     */
    public class NavigateSlideTopCommand extends ViewCommand<SearchRecipientView> {
        public final NavDirections navDirections;

        public NavigateSlideTopCommand(NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(SearchRecipientView searchRecipientView) {
            searchRecipientView.showBottomSheet(this.navDirections);
        }
    }

    /**
     * Holds directions that apply passes to showAlert.
     */
    public class NavigateSlideCommand extends ViewCommand<SearchRecipientView> {
        public final NavDirections navDirections;

        public NavigateSlideCommand(NavDirections navDirections) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(SearchRecipientView searchRecipientView) {
            searchRecipientView.showAlert(this.navDirections);
        }
    }

    /**
     * Shares the "onNavigateSlideTop" tag with NavigateSlideTopCommand. Its apply calls showScreen
     * with all four stored values.
     */
    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<SearchRecipientView> {
        public final boolean clearStack;
        public final int destinationId;
        public final NavDirections navDirections;
        public final boolean popUpCurrentDestination;

        public NavigateSlideTopWithOptionsCommand(int destinationId, boolean clearStack, boolean popUpCurrentDestination, NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.clearStack = clearStack;
            this.popUpCurrentDestination = popUpCurrentDestination;
            this.navDirections = navDirections;
        }

        @Override
        public void apply(SearchRecipientView searchRecipientView) {
            searchRecipientView.showScreen(this.destinationId, this.clearStack, this.popUpCurrentDestination, this.navDirections);
        }
    }

    /**
     * Holds directions that apply passes to showDialog.
     */
    public class NavigateCommand extends ViewCommand<SearchRecipientView> {
        public final NavDirections navDirections;

        public NavigateCommand(NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(SearchRecipientView searchRecipientView) {
            searchRecipientView.showDialog(this.navDirections);
        }
    }

    /**
     * Stores the destination id, inclusive flag and result callback, and forwards them to
     * showToggle in that order.
     */
    public class PopBackStackCommand extends ViewCommand<SearchRecipientView> {
        public final boolean inclusive;
        public final Function1<? super Boolean, Unit> onBackResult;
        public final int toDestinationId;

        public PopBackStackCommand(int toDestinationId, boolean inclusive, Function1<? super Boolean, Unit> onBackResult) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.toDestinationId = toDestinationId;
            this.inclusive = inclusive;
            this.onBackResult = onBackResult;
        }

        @Override
        public void apply(SearchRecipientView searchRecipientView) {
            searchRecipientView.showToggle(this.toDestinationId, this.inclusive, this.onBackResult);
        }
    }

    /**
     * Carries no arguments; apply calls closeScreen.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<SearchRecipientView> {
        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchRecipientView searchRecipientView) {
            searchRecipientView.closeScreen();
        }
    }
}
