package com.qualeto.android.feature.counterparty.check.search;

import android.os.Bundle;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import counterparty.CounterPartyItem;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * View state that sits between the presenter and every attached SearchCounterpartyView. Each
 * interface method wraps its arguments in a command and routes it through viewCommands. A view
 * that attaches later, for example after the fragment is recreated, then receives whatever
 * commands their strategy kept. Every method forwards the same arguments, in the same order, to
 * all attached views.
 */
public class CounterpartySearchViewState extends MvpViewState<SearchCounterpartyView> implements SearchCounterpartyView {

    /**
     * Uses AddToEndSingleStrategy: only the newest command of this kind stays queued and is
     * reapplied on every reattach. The command keeps the list reference it was given, so changes
     * made to that list later appear when it is replayed.
     */
    public class InitRecyclerViewCommand extends ViewCommand<SearchCounterpartyView> {
        public final List<CounterPartyItem> items;

        public InitRecyclerViewCommand(List<CounterPartyItem> items) {
            super("initRecyclerView", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(SearchCounterpartyView mvpView) {
            mvpView.initRecyclerView(items);
        }
    }

    /**
     * Replayed on every reattach, so a recreated view receives the last fragment result again. A
     * newer result replaces the older one in the queue.
     */
    public class FragmentResultCommand extends ViewCommand<SearchCounterpartyView> {
        public final String fragmentResultKey;
        public final Bundle resultBundle;

        public FragmentResultCommand(String fragmentResultKey, Bundle resultBundle) {
            super("onFragmentResult", AddToEndSingleStrategy.class);
            this.fragmentResultKey = fragmentResultKey;
            this.resultBundle = resultBundle;
        }

        @Override
        public void apply(SearchCounterpartyView mvpView) {
            mvpView.onFragmentResult(fragmentResultKey, resultBundle);
        }
    }

    /**
     * One-shot. The search value reaches the views attached at apply time and is then dropped, so
     * a recreated view does not get it again. If no view is attached, it waits and is delivered on
     * the next attach.
     */
    public class SearchValueCommand extends ViewCommand<SearchCounterpartyView> {
        public final String searchValue;

        public SearchValueCommand(String searchValue) {
            super("onSearchValue", OneExecutionStateStrategy.class);
            this.searchValue = searchValue;
        }

        @Override
        public void apply(SearchCounterpartyView mvpView) {
            mvpView.onSearchValue(searchValue);
        }
    }

    /**
     * This command and the placeholder, failed-to-load, button-bar and UI-availability commands
     * all use AddToEndSingleStrategy. The queue holds at most one of each kind, carrying the
     * newest value, and reapplies it to every newly attached view.
     */
    public class SearchHintCommand extends ViewCommand<SearchCounterpartyView> {
        public final int hintResId;

        public SearchHintCommand(int hintResId) {
            super("onSearchHint", AddToEndSingleStrategy.class);
            this.hintResId = hintResId;
        }

        @Override
        public void apply(SearchCounterpartyView mvpView) {
            mvpView.onSearchHint(hintResId);
        }
    }

    /**
     * Replayed on reattach, so a recreated view registers its search listener again. A view that
     * stays attached gets one call per presenter call.
     */
    public class AddOnSearchChangeListenerCommand extends ViewCommand<SearchCounterpartyView> {

        public AddOnSearchChangeListenerCommand() {
            super("addOnSearchChangeListener", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SearchCounterpartyView mvpView) {
            mvpView.addOnSearchChangeListener();
        }
    }

    public class PlaceholderVisibilityCommand extends ViewCommand<SearchCounterpartyView> {
        public final boolean visible;

        public PlaceholderVisibilityCommand(boolean visible) {
            super("onPlaceholderVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SearchCounterpartyView mvpView) {
            mvpView.onPlaceholderVisibility(visible);
        }
    }

    public class PlaceholderTextCommand extends ViewCommand<SearchCounterpartyView> {
        public final int textResId;

        public PlaceholderTextCommand(int textResId) {
            super("onPlaceholderText", AddToEndSingleStrategy.class);
            this.textResId = textResId;
        }

        @Override
        public void apply(SearchCounterpartyView mvpView) {
            mvpView.onPlaceholderText(textResId);
        }
    }

    public class FailedToLoadVisibilityCommand extends ViewCommand<SearchCounterpartyView> {
        public final boolean visible;

        public FailedToLoadVisibilityCommand(boolean visible) {
            super("onFailedToLoadVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SearchCounterpartyView mvpView) {
            mvpView.onFailedToLoadVisibility(visible);
        }
    }

    /**
     * Unlike the other visibility commands, this one is one-shot. A view that attaches after the
     * call does not receive the last progress visibility. If both true and false are sent while
     * detached, both run on attach in call order.
     */
    public class ProgressVisibilityCommand extends ViewCommand<SearchCounterpartyView> {
        public final boolean visible;

        public ProgressVisibilityCommand(boolean visible) {
            super("onProgressVisibility", OneExecutionStateStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SearchCounterpartyView mvpView) {
            mvpView.onProgressVisibility(visible);
        }
    }

    public class ButtonBarProgressVisibilityCommand extends ViewCommand<SearchCounterpartyView> {
        public final boolean visible;

        public ButtonBarProgressVisibilityCommand(boolean visible) {
            super("onButtonBarProgressVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SearchCounterpartyView mvpView) {
            mvpView.onButtonBarProgressVisibility(visible);
        }
    }

    public class ButtonBarTextCommand extends ViewCommand<SearchCounterpartyView> {
        public final int textResId;

        public ButtonBarTextCommand(int textResId) {
            super("onButtonBarText", AddToEndSingleStrategy.class);
            this.textResId = textResId;
        }

        @Override
        public void apply(SearchCounterpartyView mvpView) {
            mvpView.onButtonBarText(textResId);
        }
    }

    public class ButtonBarAvailabilityCommand extends ViewCommand<SearchCounterpartyView> {
        public final boolean available;

        public ButtonBarAvailabilityCommand(boolean available) {
            super("onButtonBarAvailability", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(SearchCounterpartyView mvpView) {
            mvpView.onButtonBarAvailability(available);
        }
    }

    public class ButtonBarVisibilityCommand extends ViewCommand<SearchCounterpartyView> {
        public final boolean visible;

        public ButtonBarVisibilityCommand(boolean visible) {
            super("onButtonBarVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SearchCounterpartyView mvpView) {
            mvpView.onButtonBarVisibility(visible);
        }
    }

    /**
     * One-shot. Only the views attached when it is applied are called, and the command is then
     * removed. Views attached later never receive it.
     */
    public class FirstAttachCommand extends ViewCommand<SearchCounterpartyView> {

        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchCounterpartyView mvpView) {
            mvpView.onFirstAttach();
        }
    }

    /**
     * One-shot, like the navigation commands: delivered once, queued while no view is attached,
     * and not replayed afterwards.
     */
    public class NavTypeCommand extends ViewCommand<SearchCounterpartyView> {
        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(SearchCounterpartyView mvpView) {
            mvpView.onNavType(navType);
        }
    }

    /**
     * Four snack commands share the tag "showSnack". That tag only matters to tag-based
     * strategies. Under OneExecutionStateStrategy each snack is queued separately and shown
     * exactly once, and none replaces another.
     */
    public class ShowSnackCommand extends ViewCommand<SearchCounterpartyView> {
        public final int messageResId;
        public final Integer messageArg;

        public ShowSnackCommand(int messageResId, Integer messageArg) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.messageArg = messageArg;
        }

        @Override
        public void apply(SearchCounterpartyView mvpView) {
            mvpView.showSnack(messageResId, messageArg);
        }
    }

    /**
     * The callback is held by the command until it has been applied. While no view is attached, it
     * stays referenced from the queue.
     */
    public class ShowThemedSnackCommand extends ViewCommand<SearchCounterpartyView> {
        public final int messageResId;
        public final ThemeMode themeMode;
        public final Function0<Unit> action;

        public ShowThemedSnackCommand(int messageResId, ThemeMode themeMode, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.themeMode = themeMode;
            this.action = action;
        }

        @Override
        public void apply(SearchCounterpartyView mvpView) {
            mvpView.showSnack(messageResId, themeMode, action);
        }
    }

    /**
     * One-shot. If several snacks are sent while detached, all of them are shown on attach, in
     * call order.
     */
    public class ShowTextSnackCommand extends ViewCommand<SearchCounterpartyView> {
        public final String message;
        public final ThemeMode themeMode;

        public ShowTextSnackCommand(String message, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(SearchCounterpartyView mvpView) {
            mvpView.showSnack(message, themeMode);
        }
    }

    /**
     * Keeps a reference to anchorView until the command is applied. If no view is attached, that
     * View stays referenced from the queue until the next attach. The anchor may belong to a view
     * hierarchy that no longer exists by then.
     */
    public class ShowViewSnackCommand extends ViewCommand<SearchCounterpartyView> {
        public final Integer messageResId;
        public final String message;
        public final Integer actionResId;
        public final android.view.View anchorView;
        public final int offsetX;
        public final int offsetY;
        public final boolean dismissible;
        public final Function0<Unit> action;

        /**
         * Eight positional arguments. messageResId and actionResId are both Integer, and offsetX
         * and offsetY are both int, so swapping them still compiles. Keep this order identical to
         * the interface and to apply.
         */
        public ShowViewSnackCommand(Integer messageResId, String message, Integer actionResId, android.view.View anchorView, int offsetX, int offsetY, boolean dismissible, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.message = message;
            this.actionResId = actionResId;
            this.anchorView = anchorView;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            this.dismissible = dismissible;
            this.action = action;
        }

        @Override
        public void apply(SearchCounterpartyView mvpView) {
            mvpView.showSnack(messageResId, message, actionResId, anchorView, offsetX, offsetY, dismissible, action);
        }
    }

    /**
     * Replayed on reattach, so a recreated view restores the last UI availability sent.
     */
    public class UiAvailabilityCommand extends ViewCommand<SearchCounterpartyView> {
        public final boolean uiAvailable;

        public UiAvailabilityCommand(boolean uiAvailable) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.uiAvailable = uiAvailable;
        }

        @Override
        public void apply(SearchCounterpartyView mvpView) {
            mvpView.onUiAvailability(uiAvailable);
        }
    }

    /**
     * Show and hide are separate one-shot commands, and neither is replayed. If both are called
     * while detached, both run on attach in call order, so the progress view appears and is hidden
     * at once. If only show was sent before the view was recreated, the new view receives nothing.
     */
    public class ShowProgressViewCommand extends ViewCommand<SearchCounterpartyView> {
        public final int progressMax;
        public final int progressValue;
        public final boolean animated;
        public final boolean cancelable;

        public ShowProgressViewCommand(int progressMax, int progressValue, boolean animated, boolean cancelable) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.progressMax = progressMax;
            this.progressValue = progressValue;
            this.animated = animated;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(SearchCounterpartyView mvpView) {
            mvpView.showProgressView(progressMax, progressValue, animated, cancelable);
        }
    }

    /**
     * Queued independently of ShowProgressViewCommand. It does not cancel a pending show; it only
     * runs after it.
     */
    public class HideProgressViewCommand extends ViewCommand<SearchCounterpartyView> {

        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchCounterpartyView mvpView) {
            mvpView.hideProgressView();
        }
    }

    /**
     * One-shot dialog. It is shown once, waits in the queue while detached, and is not shown again
     * after recreation. The five callbacks are held by the command until it has been applied.
     */
    public class ShowAlertDialogCommand extends ViewCommand<SearchCounterpartyView> {
        public final Integer titleResId;
        public final Integer messageResId;
        public final int iconResId;
        public final Integer positiveResId;
        public final Integer negativeResId;
        public final String title;
        public final String message;
        public final Function0<Unit> positiveAction;
        public final Function0<Unit> negativeAction;
        public final Function0<Unit> neutralAction;
        public final Function0<Unit> cancelAction;
        public final Function0<Unit> dismissAction;
        public final boolean cancelable;

        /**
         * Thirteen positional arguments, with several adjacent ones of the same type. The Integer
         * resource ids and the two Strings could be swapped without a compile error, so keep this
         * order matched with the interface and with apply.
         */
        public ShowAlertDialogCommand(Integer titleResId, Integer messageResId, int iconResId, Integer positiveResId, Integer negativeResId, String title, String message, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction, Function0<Unit> cancelAction, Function0<Unit> dismissAction, boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.messageResId = messageResId;
            this.iconResId = iconResId;
            this.positiveResId = positiveResId;
            this.negativeResId = negativeResId;
            this.title = title;
            this.message = message;
            this.positiveAction = positiveAction;
            this.negativeAction = negativeAction;
            this.neutralAction = neutralAction;
            this.cancelAction = cancelAction;
            this.dismissAction = dismissAction;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(SearchCounterpartyView mvpView) {
            mvpView.showAlertDialog(titleResId, messageResId, iconResId, positiveResId, negativeResId, title, message, positiveAction, negativeAction, neutralAction, cancelAction, dismissAction, cancelable);
        }
    }

    /**
     * Navigation commands are one-shot. A navigation requested while detached runs once on the
     * next attach instead of being lost. It never repeats on later reattaches, so returning to the
     * screen does not navigate again.
     */
    public class NavControllerUpCommand extends ViewCommand<SearchCounterpartyView> {

        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchCounterpartyView mvpView) {
            mvpView.onNavControllerUp();
        }
    }

    /**
     * The result callback is passed to the views as is. It is called once per attached view only
     * if each view invokes it; this class never calls it.
     */
    public class PopBackStackCommand extends ViewCommand<SearchCounterpartyView> {
        public final int destinationId;
        public final boolean inclusive;
        public final Function1<? super Boolean, Unit> resultCallback;

        public PopBackStackCommand(int destinationId, boolean inclusive, Function1<? super Boolean, Unit> resultCallback) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.inclusive = inclusive;
            this.resultCallback = resultCallback;
        }

        @Override
        public void apply(SearchCounterpartyView mvpView) {
            mvpView.onPopBackStack(destinationId, inclusive, resultCallback);
        }
    }

    public class InternetConnectionErrorCommand extends ViewCommand<SearchCounterpartyView> {

        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchCounterpartyView mvpView) {
            mvpView.onInternetConnectionError();
        }
    }

    /**
     * Shares the tag "onNavigate" with NavigateWithArgsCommand. Under OneExecutionStateStrategy
     * both stay queued separately and run in call order.
     */
    public class NavigateCommand extends ViewCommand<SearchCounterpartyView> {
        public final androidx.navigation.NavDirections navDirection;

        public NavigateCommand(androidx.navigation.NavDirections navDirection) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.navDirection = navDirection;
        }

        @Override
        public void apply(SearchCounterpartyView mvpView) {
            mvpView.onNavigate(navDirection);
        }
    }

    /**
     * destinationId and navDirection are forwarded together, so the view receives both. This class
     * does not check that they agree.
     */
    public class NavigateWithArgsCommand extends ViewCommand<SearchCounterpartyView> {
        public final int destinationId;
        public final boolean animated;
        public final boolean clearTask;
        public final androidx.navigation.NavDirections navDirection;

        public NavigateWithArgsCommand(int destinationId, boolean animated, boolean clearTask, androidx.navigation.NavDirections navDirection) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.animated = animated;
            this.clearTask = clearTask;
            this.navDirection = navDirection;
        }

        @Override
        public void apply(SearchCounterpartyView mvpView) {
            mvpView.onNavigate(destinationId, animated, clearTask, navDirection);
        }
    }

    public class NavigateSlideCommand extends ViewCommand<SearchCounterpartyView> {
        public final androidx.navigation.NavDirections navDirection;

        public NavigateSlideCommand(androidx.navigation.NavDirections navDirection) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.navDirection = navDirection;
        }

        @Override
        public void apply(SearchCounterpartyView mvpView) {
            mvpView.onNavigateSlide(navDirection);
        }
    }

    public class NavigateSlideTopCommand extends ViewCommand<SearchCounterpartyView> {
        public final androidx.navigation.NavDirections navDirection;

        public NavigateSlideTopCommand(androidx.navigation.NavDirections navDirection) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.navDirection = navDirection;
        }

        @Override
        public void apply(SearchCounterpartyView mvpView) {
            mvpView.onNavigateSlideTop(navDirection);
        }
    }

    /**
     * Shares the tag "onNavigateSlideTop" with NavigateSlideTopCommand, as the plain and argument
     * overloads of onNavigate do.
     */
    public class NavigateSlideTopWithArgsCommand extends ViewCommand<SearchCounterpartyView> {
        public final int destinationId;
        public final boolean animated;
        public final boolean clearTask;
        public final androidx.navigation.NavDirections navDirection;

        public NavigateSlideTopWithArgsCommand(int destinationId, boolean animated, boolean clearTask, androidx.navigation.NavDirections navDirection) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.animated = animated;
            this.clearTask = clearTask;
            this.navDirection = navDirection;
        }

        @Override
        public void apply(SearchCounterpartyView mvpView) {
            mvpView.onNavigateSlideTop(destinationId, animated, clearTask, navDirection);
        }
    }

    /**
     * All methods below follow the same order. beforeApply runs before the hasNotView check, so
     * the command is queued even when no view is attached. Returning early skips afterApply, which
     * leaves one-shot commands in the queue until the next attach. Moving the check above
     * beforeApply would silently drop calls made while detached.
     */
    @Override
    public void initRecyclerView(List<CounterPartyItem> items) {
        InitRecyclerViewCommand command = new InitRecyclerViewCommand(items);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (SearchCounterpartyView mvpView : views) {
            mvpView.initRecyclerView(items);
        }
        // Runs only after every attached view has been called. This lets OneExecutionStateStrategy
        // remove the command, so it is not delivered again on the next attach.
        viewCommands.afterApply(command);
    }

    @Override
    public void onFragmentResult(String fragmentResultKey, Bundle resultBundle) {
        FragmentResultCommand command = new FragmentResultCommand(fragmentResultKey, resultBundle);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (SearchCounterpartyView mvpView : views) {
            mvpView.onFragmentResult(fragmentResultKey, resultBundle);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Queued one-shot. When no view is attached, the value is only stored and is applied on the
     * next attach.
     */
    @Override
    public void onSearchValue(String searchValue) {
        SearchValueCommand command = new SearchValueCommand(searchValue);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (SearchCounterpartyView mvpView : views) {
            mvpView.onSearchValue(searchValue);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onSearchHint(int hintResId) {
        SearchHintCommand command = new SearchHintCommand(hintResId);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (SearchCounterpartyView mvpView : views) {
            mvpView.onSearchHint(hintResId);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void addOnSearchChangeListener() {
        AddOnSearchChangeListenerCommand command = new AddOnSearchChangeListenerCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (SearchCounterpartyView mvpView : views) {
            mvpView.addOnSearchChangeListener();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onPlaceholderVisibility(boolean visible) {
        PlaceholderVisibilityCommand command = new PlaceholderVisibilityCommand(visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (SearchCounterpartyView mvpView : views) {
            mvpView.onPlaceholderVisibility(visible);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onPlaceholderText(int textResId) {
        PlaceholderTextCommand command = new PlaceholderTextCommand(textResId);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (SearchCounterpartyView mvpView : views) {
            mvpView.onPlaceholderText(textResId);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onFailedToLoadVisibility(boolean visible) {
        FailedToLoadVisibilityCommand command = new FailedToLoadVisibilityCommand(visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (SearchCounterpartyView mvpView : views) {
            mvpView.onFailedToLoadVisibility(visible);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The progress flag does not survive a reattach. A presenter that needs the indicator on a
     * recreated view has to send it again.
     */
    @Override
    public void onProgressVisibility(boolean visible) {
        ProgressVisibilityCommand command = new ProgressVisibilityCommand(visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (SearchCounterpartyView mvpView : views) {
            mvpView.onProgressVisibility(visible);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onButtonBarProgressVisibility(boolean visible) {
        ButtonBarProgressVisibilityCommand command = new ButtonBarProgressVisibilityCommand(visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (SearchCounterpartyView mvpView : views) {
            mvpView.onButtonBarProgressVisibility(visible);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onButtonBarText(int textResId) {
        ButtonBarTextCommand command = new ButtonBarTextCommand(textResId);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (SearchCounterpartyView mvpView : views) {
            mvpView.onButtonBarText(textResId);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onButtonBarAvailability(boolean available) {
        ButtonBarAvailabilityCommand command = new ButtonBarAvailabilityCommand(available);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (SearchCounterpartyView mvpView : views) {
            mvpView.onButtonBarAvailability(available);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onButtonBarVisibility(boolean visible) {
        ButtonBarVisibilityCommand command = new ButtonBarVisibilityCommand(visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (SearchCounterpartyView mvpView : views) {
            mvpView.onButtonBarVisibility(visible);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Called from the presenter like any other command. If no view is attached yet, it is
     * delivered on the first attach.
     */
    @Override
    public void onFirstAttach() {
        FirstAttachCommand command = new FirstAttachCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (SearchCounterpartyView mvpView : views) {
            mvpView.onFirstAttach();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onNavType(NavType navType) {
        NavTypeCommand command = new NavTypeCommand(navType);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (SearchCounterpartyView mvpView : views) {
            mvpView.onNavType(navType);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showSnack(int messageResId, Integer messageArg) {
        ShowSnackCommand command = new ShowSnackCommand(messageResId, messageArg);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (SearchCounterpartyView mvpView : views) {
            mvpView.showSnack(messageResId, messageArg);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showSnack(int messageResId, ThemeMode themeMode, Function0<Unit> action) {
        ShowThemedSnackCommand command = new ShowThemedSnackCommand(messageResId, themeMode, action);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (SearchCounterpartyView mvpView : views) {
            mvpView.showSnack(messageResId, themeMode, action);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showSnack(String message, ThemeMode themeMode) {
        ShowTextSnackCommand command = new ShowTextSnackCommand(message, themeMode);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (SearchCounterpartyView mvpView : views) {
            mvpView.showSnack(message, themeMode);
        }
        viewCommands.afterApply(command);
    }

    /**
     * With no view attached, the anchorView reference sits in the queue until attach.
     */
    @Override
    public void showSnack(Integer messageResId, String message, Integer actionResId, android.view.View anchorView, int offsetX, int offsetY, boolean dismissible, Function0<Unit> action) {
        ShowViewSnackCommand command = new ShowViewSnackCommand(messageResId, message, actionResId, anchorView, offsetX, offsetY, dismissible, action);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (SearchCounterpartyView mvpView : views) {
            mvpView.showSnack(messageResId, message, actionResId, anchorView, offsetX, offsetY, dismissible, action);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onUiAvailability(boolean uiAvailable) {
        UiAvailabilityCommand command = new UiAvailabilityCommand(uiAvailable);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (SearchCounterpartyView mvpView : views) {
            mvpView.onUiAvailability(uiAvailable);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showProgressView(int progressMax, int progressValue, boolean animated, boolean cancelable) {
        ShowProgressViewCommand command = new ShowProgressViewCommand(progressMax, progressValue, animated, cancelable);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (SearchCounterpartyView mvpView : views) {
            mvpView.showProgressView(progressMax, progressValue, animated, cancelable);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Sent while detached, this runs on attach after any queued showProgressView, in call order.
     */
    @Override
    public void hideProgressView() {
        HideProgressViewCommand command = new HideProgressViewCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (SearchCounterpartyView mvpView : views) {
            mvpView.hideProgressView();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showAlertDialog(Integer titleResId, Integer messageResId, int iconResId, Integer positiveResId, Integer negativeResId, String title, String message, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction, Function0<Unit> cancelAction, Function0<Unit> dismissAction, boolean cancelable) {
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(titleResId, messageResId, iconResId, positiveResId, negativeResId, title, message, positiveAction, negativeAction, neutralAction, cancelAction, dismissAction, cancelable);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (SearchCounterpartyView mvpView : views) {
            mvpView.showAlertDialog(titleResId, messageResId, iconResId, positiveResId, negativeResId, title, message, positiveAction, negativeAction, neutralAction, cancelAction, dismissAction, cancelable);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onNavControllerUp() {
        NavControllerUpCommand command = new NavControllerUpCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (SearchCounterpartyView mvpView : views) {
            mvpView.onNavControllerUp();
        }
        viewCommands.afterApply(command);
    }

    /**
     * If no view is attached, resultCallback is not invoked now. It is held in the queue with the
     * command until the next attach.
     */
    @Override
    public void onPopBackStack(int destinationId, boolean inclusive, Function1<? super Boolean, Unit> resultCallback) {
        PopBackStackCommand command = new PopBackStackCommand(destinationId, inclusive, resultCallback);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (SearchCounterpartyView mvpView : views) {
            mvpView.onPopBackStack(destinationId, inclusive, resultCallback);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onInternetConnectionError() {
        InternetConnectionErrorCommand command = new InternetConnectionErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (SearchCounterpartyView mvpView : views) {
            mvpView.onInternetConnectionError();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onNavigate(androidx.navigation.NavDirections navDirection) {
        NavigateCommand command = new NavigateCommand(navDirection);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (SearchCounterpartyView mvpView : views) {
            mvpView.onNavigate(navDirection);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onNavigate(int destinationId, boolean animated, boolean clearTask, androidx.navigation.NavDirections navDirection) {
        NavigateWithArgsCommand command = new NavigateWithArgsCommand(destinationId, animated, clearTask, navDirection);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (SearchCounterpartyView mvpView : views) {
            mvpView.onNavigate(destinationId, animated, clearTask, navDirection);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onNavigateSlide(androidx.navigation.NavDirections navDirection) {
        NavigateSlideCommand command = new NavigateSlideCommand(navDirection);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (SearchCounterpartyView mvpView : views) {
            mvpView.onNavigateSlide(navDirection);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onNavigateSlideTop(androidx.navigation.NavDirections navDirection) {
        NavigateSlideTopCommand command = new NavigateSlideTopCommand(navDirection);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (SearchCounterpartyView mvpView : views) {
            mvpView.onNavigateSlideTop(navDirection);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onNavigateSlideTop(int destinationId, boolean animated, boolean clearTask, androidx.navigation.NavDirections navDirection) {
        NavigateSlideTopWithArgsCommand command = new NavigateSlideTopWithArgsCommand(destinationId, animated, clearTask, navDirection);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (SearchCounterpartyView mvpView : views) {
            mvpView.onNavigateSlideTop(destinationId, animated, clearTask, navDirection);
        }
        viewCommands.afterApply(command);
    }
}
