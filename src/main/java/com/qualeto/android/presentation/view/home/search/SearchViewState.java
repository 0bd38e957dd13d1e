/*
 * Buffers and forwards the calls a presenter makes on the search screen's view, so that a view
 * that is attached later still gets them. Each interface method wraps its arguments in a nested
 * command object and hands it to the inherited viewCommands queue with beforeApply. It then calls
 * the same method on every attached view and finishes with afterApply. Each command's apply
 * repeats that view call with the stored arguments, which is how the queue replays it when a view
 * attaches. OneExecutionStateStrategy commands are delivered once and then dropped, while
 * AddToEndSingleStrategy commands stay queued so the latest one of each class reaches any view
 * attached afterwards.
 */
package com.qualeto.android.presentation.view.home.search;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.operation.Operation;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import androidx.navigation.NavDirections;

import android.view.View;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * The MvpViewState base holds the set of attached views and the command queue. Implementing
 * SearchView lets a presenter call this object exactly as if it were the screen, while the
 * commands keep its state across detach and reattach.
 */
public class SearchViewState extends MvpViewState<SearchView> implements SearchView {

    /**
     * Shows the pattern every method here repeats: create the command, record it, deliver it to
     * the attached views, then let its strategy clean up. Changing the order of these steps
     * changes what a later-attached view receives.
     */
    @Override
    public void hideProgress() {
        HideProgressCommand hideProgressCommand =
                new HideProgressCommand();
        // Recording happens before the view check, so the command enters the queue even when no
        // view is attached; moving it below the early return would lose calls made while the
        // screen is detached.
        viewCommands.beforeApply(hideProgressCommand);

        // With no view attached the method returns before afterApply. A one-shot command therefore
        // stays in the queue and is applied when a view attaches, after which its strategy removes
        // it.
        if (hasNotView()) {
            return;
        }

        // Every attached view gets the call directly; the queued command is not applied here, so
        // each view receives the call only once.
        for (SearchView view : views) {
            view.hideProgress();
        }

        // For a one-shot command this removes it from the queue now that the views have it;
        // skipping the call would replay hideProgress to the next view that attaches.
        viewCommands.afterApply(hideProgressCommand);
    }

    /**
     * Carries no data; apply calls hideProgress on the view, and the tag passed to the superclass
     * is the string "onNavControllerUp".
     */
    public class HideProgressCommand
            extends ViewCommand<SearchView> {
        public HideProgressCommand() {
            super("onNavControllerUp",
                    OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * The refresh lambda is stored in the command by reference, so a replay after attach invokes
     * the same function object the presenter passed, not a copy.
     */
    @Override
    public void showThemedDialog(int message, ThemeMode themeMode, Function0<Unit> refresh) {
        ShowSnackThemeCommand showSnackThemeCommand =
                new ShowSnackThemeCommand(message, themeMode, refresh);
        viewCommands.beforeApply(showSnackThemeCommand);

        if (hasNotView()) {
            return;
        }

        for (SearchView view : views) {
            view.showThemedDialog(message, themeMode, refresh);
        }

        viewCommands.afterApply(showSnackThemeCommand);
    }

    /**
     * The tag "showSnack" is also used by ShowSnackViewCommand, ShowSnackMessageCommand and
     * ShowSnackIdCommand. The one-shot strategy used here removes the command instance itself
     * after delivery, so these commands do not replace one another.
     */
    public class ShowSnackThemeCommand
            extends ViewCommand<SearchView> {
        public final int messageRes;
        public final ThemeMode themeMode;
        public final Function0<Unit> refresh;

        /**
         * messageRes is a primitive int here, so unlike the boxed resource fields elsewhere in
         * this class it cannot be null.
         */
        public ShowSnackThemeCommand(int messageRes, ThemeMode themeMode, Function0<Unit> refresh) {
            super("showSnack",
                    OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.themeMode = themeMode;
            this.refresh = refresh;
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.showThemedDialog(messageRes, themeMode, refresh);
        }
    }

    /**
     * Wrapped in NotifyItemChangedCommand and delivered once. Calls made while detached queue up
     * in order: showSearchResults(3) then showSearchResults(5) give the next view 3 and then 5,
     * and both are dropped afterwards.
     */
    @Override
    public void showSearchResults(int position) {
        NotifyItemChangedCommand notifyItemChangedCommand =
                new NotifyItemChangedCommand(position);
        viewCommands.beforeApply(notifyItemChangedCommand);

        if (hasNotView()) {
            return;
        }

        for (SearchView view : views) {
            view.showSearchResults(position);
        }

        viewCommands.afterApply(notifyItemChangedCommand);
    }

    /**
     * Holds only the position; apply passes it unchanged to showSearchResults.
     */
    public class NotifyItemChangedCommand
            extends ViewCommand<SearchView> {
        public final int position;

        public NotifyItemChangedCommand(int position) {
            super("notifyItemChanged",
                    OneExecutionStateStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.showSearchResults(position);
        }
    }

    /**
     * The callback type Function1<? super Boolean, Unit> accepts any function taking Boolean or a
     * supertype of it. The view receives the identical callback, together with backStackId and
     * inclusive, inside a PopBackStackCommand.
     */
    @Override
    public void showToggle(int backStackId, boolean inclusive, Function1<? super Boolean, Unit> callback) {
        PopBackStackCommand popBackStackCommand =
                new PopBackStackCommand(backStackId, inclusive, callback);
        viewCommands.beforeApply(popBackStackCommand);

        if (hasNotView()) {
            return;
        }

        for (SearchView view : views) {
            view.showToggle(backStackId, inclusive, callback);
        }

        viewCommands.afterApply(popBackStackCommand);
    }

    /**
     * Keeps the three showToggle arguments in public final fields, so a queued command cannot be
     * altered before replay.
     */
    public class PopBackStackCommand
            extends ViewCommand<SearchView> {
        public final int backStackId;
        public final boolean inclusive;
        public final Function1<? super Boolean, Unit> callback;

        public PopBackStackCommand(int backStackId, boolean inclusive, Function1<? super Boolean, Unit> callback) {
            super("onPopBackStack",
                    OneExecutionStateStrategy.class);
            this.backStackId = backStackId;
            this.inclusive = inclusive;
            this.callback = callback;
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.showToggle(backStackId, inclusive, callback);
        }
    }

    /**
     * Wrapped in NavigateSlideTopCommand, one-shot, so a navigation requested while detached runs
     * once on the next attach and is not repeated on later ones.
     */
    @Override
    public void showBottomSheet(NavDirections destination) {
        NavigateSlideTopCommand navigateSlideTopCommand =
                new NavigateSlideTopCommand(destination);
        viewCommands.beforeApply(navigateSlideTopCommand);

        if (hasNotView()) {
            return;
        }

        for (SearchView view : views) {
            view.showBottomSheet(destination);
        }

        viewCommands.afterApply(navigateSlideTopCommand);
    }

    /**
     * Shares the tag "onNavigateSlideTop" with NavigateSlideTopWithOptionsCommand; apply calls
     * showBottomSheet with the stored destination.
     */
    public class NavigateSlideTopCommand
            extends ViewCommand<SearchView> {
        public final NavDirections destination;

        public NavigateSlideTopCommand(NavDirections destination) {
            super("onNavigateSlideTop",
                    OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.showBottomSheet(destination);
        }
    }

    /**
     * Wrapped in NavTypeCommand, one-shot like the other navigation calls in this class.
     */
    @Override
    public void navigateTo(NavType destination) {
        NavTypeCommand navTypeCommand =
                new NavTypeCommand(destination);
        viewCommands.beforeApply(navTypeCommand);

        if (hasNotView()) {
            return;
        }

        for (SearchView view : views) {
            view.navigateTo(destination);
        }

        viewCommands.afterApply(navTypeCommand);
    }

    /**
     * Stores the destination under the field name navType; apply hands it to navigateTo.
     */
    public class NavTypeCommand
            extends ViewCommand<SearchView> {
        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType",
                    OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(SearchView mvpView) { mvpView.navigateTo(navType);}
    }

    /**
     * Wrapped in NavigateCommand and delivered once, either now or on the next attach.
     */
    @Override
    public void showDialog(NavDirections destination) {
        NavigateCommand navigateCommand =
                new NavigateCommand(destination);
        viewCommands.beforeApply(navigateCommand);

        if (hasNotView()) {
            return;
        }

        for (SearchView view : views) {
            view.showDialog(destination);
        }

        viewCommands.afterApply(navigateCommand);
    }

    /**
     * Its tag "onNavigate" is also passed by NavigateWithOptionsCommand; apply calls showDialog.
     */
    public class NavigateCommand
            extends ViewCommand<SearchView> {
        public final NavDirections destination;

        public NavigateCommand(NavDirections destination) {
            super("onNavigate",
                    OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(SearchView mvpView) { mvpView.showDialog(destination);}
    }

    /**
     * Eight arguments pass through unchanged, including nullable boxed resource ids and a View.
     * The command holds that View reference until the command is delivered and removed from the
     * queue.
     */
    @Override
    public void showSnackBar(Integer messageRes, String message, Integer actionRes, View anchorView, int duration, int gravity, boolean isCancelable, Function0<Unit> listener) {
        ShowSnackViewCommand showSnackViewCommand =
                new ShowSnackViewCommand(messageRes, message, actionRes, anchorView, duration, gravity, isCancelable, listener);
        viewCommands.beforeApply(showSnackViewCommand);

        if (hasNotView()) {
            return;
        }

        for (SearchView view : views) {
            view.showSnackBar(messageRes, message, actionRes, anchorView, duration, gravity, isCancelable, listener);
        }

        viewCommands.afterApply(showSnackViewCommand);
    }

    /**
     * Holds every showSnackBar argument so a replay rebuilds the identical call.
     */
    public class ShowSnackViewCommand
            extends ViewCommand<SearchView> {
        public final Integer messageRes;
        public final String message;
        public final Integer actionRes;
        public final View anchorView;
        public final int duration;
        public final int gravity;
        public final boolean isCancelable;
        /**
         * The method's listener parameter is stored under the name action; apply passes it back in
         * the listener position of showSnackBar.
         */
        public final Function0<Unit> action;

        public ShowSnackViewCommand(Integer messageRes, String message, Integer actionRes, View anchorView, int duration, int gravity, boolean isCancelable, Function0<Unit> action) {
            super("showSnack",
                    OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.message = message;
            this.actionRes = actionRes;
            this.anchorView = anchorView;
            this.duration = duration;
            this.gravity = gravity;
            this.isCancelable = isCancelable;
            this.action = action;

        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.showSnackBar(messageRes, message, actionRes, anchorView, duration, gravity, isCancelable, action);
        }
    }

    /**
     * Wrapped in ProgressViewCommand with its size and two flags. Being one-shot, it is not
     * replayed to views that attach after it has been delivered.
     */
    @Override
    public void showProgress(int width, int height, boolean isVisible, boolean isOverlay) {
        ProgressViewCommand progressViewCommand =
                new ProgressViewCommand(width, height, isVisible, isOverlay);
        viewCommands.beforeApply(progressViewCommand);

        if (hasNotView()) {
            return;
        }

        for (SearchView view : views) {
            view.showProgress(width, height, isVisible, isOverlay);
        }

        viewCommands.afterApply(progressViewCommand);
    }

    /**
     * Keeps width, height and both flags for the replay in apply.
     */
    public class ProgressViewCommand
            extends ViewCommand<SearchView> {
        public final int width;
        public final int height;
        public final boolean isVisible;
        public final boolean isOverlay;

        public ProgressViewCommand(int width, int height, boolean isVisible, boolean isOverlay) {
            super("showProgressView",
                    OneExecutionStateStrategy.class);
            this.width = width;
            this.height = height;
            this.isVisible = isVisible;
            this.isOverlay = isOverlay;
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.showProgress(width, height, isVisible, isOverlay);
        }
    }

    /**
     * Its apply calls hideLoading, and it is the command the hideLoading method builds;
     * hideProgress uses HideProgressCommand instead.
     */
    public class HideProgressViewCommand
            extends ViewCommand<SearchView> {
        public HideProgressViewCommand() {
            super("hideProgressView",
                    OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * All thirteen arguments reach the view in the same order, whether delivered now or on the
     * next attach. Any of the Integer ids and String texts may be null.
     */
    @Override
    public void showInfoDialog(Integer titleId, Integer descriptionId, int styleRes, Integer infoId, Integer errorId, String title, String description, Function0<Unit> listener, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean isCancelable) {
        AlertDialogCommand alertDialogCommand =
                new AlertDialogCommand(titleId, descriptionId, styleRes, infoId, errorId, title, description, listener, onNegative, onNeutral, onDismiss, onCancel, isCancelable);
        viewCommands.beforeApply(alertDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (SearchView view : views) {
            view.showInfoDialog(titleId, descriptionId, styleRes, infoId, errorId, title, description, listener, onNegative, onNeutral, onDismiss, onCancel, isCancelable);
        }

        viewCommands.afterApply(alertDialogCommand);
    }

    /**
     * Fields mirror the showInfoDialog parameters so apply can rebuild the identical call,
     * including all five callbacks.
     */
    public class AlertDialogCommand
            extends ViewCommand<SearchView> {
        public final Integer titleId;
        public final Integer descriptionId;
        public final int styleRes;
        public final Integer infoId;
        public final Integer errorId;
        public final String title;
        public final String description;
        public final Function0<Unit> listener;
        public final Function0<Unit> onNegative;
        public final Function0<Unit> onNeutral;
        public final Function0<Unit> onDismiss;
        public final Function0<Unit> onCancel;
        public final boolean isCancelable;

        /**
         * The constructor's titleRes, descriptionRes, infoRes and errorRes parameters are assigned
         * to titleId, descriptionId, infoId and errorId, keeping the same positions.
         */
        public AlertDialogCommand(Integer titleRes, Integer descriptionRes, int styleRes, Integer infoRes, Integer errorRes, String title, String description, Function0<Unit> listener, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean isCancelable) {
            super("showAlertDialog",
                    OneExecutionStateStrategy.class);
            this.titleId = titleRes;
            this.descriptionId = descriptionRes;
            this.styleRes = styleRes;
            this.infoId = infoRes;
            this.errorId = errorRes;
            this.title = title;
            this.description = description;
            this.listener = listener;
            this.onNegative = onNegative;
            this.onNeutral = onNeutral;
            this.onDismiss = onDismiss;
            this.onCancel = onCancel;
            this.isCancelable = isCancelable;
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.showInfoDialog(titleId, descriptionId, styleRes, infoId, errorId, title, description, listener, onNegative, onNeutral, onDismiss, onCancel, isCancelable);
        }
    }

    /**
     * Wrapped in NavigateSlideTopWithOptionsCommand with the id, both flags and the directions,
     * delivered once.
     */
    @Override
    public void showScreen(int destinationId, boolean animated, boolean clearStack, NavDirections destination) {
        NavigateSlideTopWithOptionsCommand navigateSlideTopWithOptionsCommand =
                new NavigateSlideTopWithOptionsCommand(destinationId, animated, clearStack, destination);
        viewCommands.beforeApply(navigateSlideTopWithOptionsCommand);

        if (hasNotView()) {
            return;
        }

        for (SearchView view : views) {
            view.showScreen(destinationId, animated, clearStack, destination);
        }

        viewCommands.afterApply(navigateSlideTopWithOptionsCommand);
    }

    /**
     * Carries the four showScreen arguments; apply passes them back in the same order.
     */
    public class NavigateSlideTopWithOptionsCommand
            extends ViewCommand<SearchView> {
        public final int destinationId;
        public final boolean animated;
        public final boolean clearStack;
        public final NavDirections destination;

        public NavigateSlideTopWithOptionsCommand(int destinationId, boolean animated, boolean clearStack, NavDirections destination) {
            super("onNavigateSlideTop",
                    OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.animated = animated;
            this.clearStack = clearStack;
            this.destination = destination;
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.showScreen(destinationId, animated, clearStack, destination);
        }
    }

    /**
     * Takes the same four parameters as showScreen but is wrapped in NavigateWithOptionsCommand
     * and calls showBottomSheetWithArgs on the view.
     */
    @Override
    public void showBottomSheetWithArgs(int destinationId, boolean animated, boolean clearStack, NavDirections destination) {
        NavigateWithOptionsCommand navigateWithOptionsCommand =
                new NavigateWithOptionsCommand(destinationId, animated, clearStack, destination);
        viewCommands.beforeApply(navigateWithOptionsCommand);

        if (hasNotView()) {
            return;
        }

        for (SearchView view : views) {
            view.showBottomSheetWithArgs(destinationId, animated, clearStack, destination);
        }

        viewCommands.afterApply(navigateWithOptionsCommand);
    }

    /**
     * Apply forwards the stored arguments to showBottomSheetWithArgs, not to showScreen.
     */
    public class NavigateWithOptionsCommand
            extends ViewCommand<SearchView> {
        public final int destinationId;
        public final boolean animated;
        public final boolean clearStack;
        public final NavDirections destination;

        public NavigateWithOptionsCommand(int destinationId, boolean animated, boolean clearStack, NavDirections destination) {
            super("onNavigate",
                    OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.animated = animated;
            this.clearStack = clearStack;
            this.destination = destination;
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.showBottomSheetWithArgs(destinationId, animated, clearStack, destination);
        }
    }

    /**
     * Wrapped in FirstAttachCommand, whose apply calls dismissDialog. Being one-shot, a dismissal
     * requested while detached reaches the next view once.
     */
    @Override
    public void dismissDialog() {
        FirstAttachCommand firstAttachCommand =
                new FirstAttachCommand();
        viewCommands.beforeApply(firstAttachCommand);

        if (hasNotView()) {
            return;
        }

        for (SearchView view : views) {
            view.dismissDialog();
        }

        viewCommands.afterApply(firstAttachCommand);
    }

    /**
     * Carries no arguments; the tag is "onFirstAttach" and apply calls dismissDialog.
     */
    public class FirstAttachCommand
            extends ViewCommand<SearchView> {
        public FirstAttachCommand() {
            super("onFirstAttach",
                    OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.dismissDialog();
        }
    }

    /**
     * Wrapped in NavigateSlideCommand and delivered once.
     */
    @Override
    public void showAlert(NavDirections destination) {
        NavigateSlideCommand navigateSlideCommand =
                new NavigateSlideCommand(destination);
        viewCommands.beforeApply(navigateSlideCommand);

        if (hasNotView()) {
            return;
        }

        for (SearchView view : views) {
            view.showAlert(destination);
        }

        viewCommands.afterApply(navigateSlideCommand);
    }

    /**
     * Apply passes the stored directions to showAlert.
     */
    public class NavigateSlideCommand
            extends ViewCommand<SearchView> {
        public final NavDirections destination;

        public NavigateSlideCommand(NavDirections destination) {
            super("onNavigateSlide",
                    OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.showAlert(destination);
        }
    }

    /**
     * Uses AddToEndSingleStrategy, so the command stays queued after delivery and each view that
     * attaches later gets the current LiveData again to observe. Calling with data A and then data
     * B leaves only B in the queue.
     */
    @Override
    public void showOperations(LiveData<PagedList<Operation>> data) {
        InitRecyclerViewCommand initRecyclerViewCommand =
                new InitRecyclerViewCommand(data);
        viewCommands.beforeApply(initRecyclerViewCommand);

        if (hasNotView()) {
            return;
        }

        for (SearchView view : views) {
            view.showOperations(data);
        }

        viewCommands.afterApply(initRecyclerViewCommand);
    }

    /**
     * The field named callback holds the paged LiveData given to showOperations.
     */
    public class InitRecyclerViewCommand
            extends ViewCommand<SearchView> {
        public final LiveData<PagedList<Operation>> callback;

        /**
         * The strategy removes any earlier InitRecyclerViewCommand from the queue when this one is
         * recorded, so at most one is kept.
         */
        public InitRecyclerViewCommand(LiveData<PagedList<Operation>> data) {
            super("initRecyclerView",
                    AddToEndSingleStrategy.class);
            callback = data;
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.showOperations(callback);
        }
    }

    /**
     * Kept in the queue as a PlaceholderVisibleCommand, so the latest flag is restored on every
     * attach. If setSearchEnabled(false) then setSearchEnabled(true) happen while detached, the
     * next view receives only true.
     */
    @Override
    public void setSearchEnabled(boolean searchEnabled) {
        PlaceholderVisibleCommand placeholderVisibleCommand
                = new PlaceholderVisibleCommand(searchEnabled);
        viewCommands.beforeApply(placeholderVisibleCommand);

        if (hasNotView()) {
            return;
        }

        for (SearchView view : views) {
            view.setSearchEnabled(searchEnabled);
        }

        viewCommands.afterApply(placeholderVisibleCommand);
    }

    /**
     * Stores the flag under the name isVisible; apply passes it to setSearchEnabled.
     */
    public class PlaceholderVisibleCommand
            extends ViewCommand<SearchView> {
        public final boolean isVisible;

        public PlaceholderVisibleCommand(boolean isVisible) {
            super("onPlaceholderVisible",
                    AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.setSearchEnabled(isVisible);
        }
    }

    /**
     * Persisted like setSearchEnabled: only the latest NotFoundVisibleCommand stays queued and is
     * replayed to each newly attached view.
     */
    @Override
    public void setEmptyVisible(boolean isEmpty) {
        NotFoundVisibleCommand notFoundVisibleCommand =
                new NotFoundVisibleCommand(isEmpty);
        viewCommands.beforeApply(notFoundVisibleCommand);

        if (hasNotView()) {
            return;
        }

        for (SearchView view : views) {
            view.setEmptyVisible(isEmpty);
        }

        viewCommands.afterApply(notFoundVisibleCommand);
    }

    /**
     * Apply passes the stored flag to setEmptyVisible.
     */
    public class NotFoundVisibleCommand
            extends ViewCommand<SearchView> {
        public final boolean isVisible;

        public NotFoundVisibleCommand(boolean isVisible) {
            super("onNotFoundVisible",
                    AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.setEmptyVisible(isVisible);
        }
    }

    /**
     * Recorded as a UiAvailabilityCommand under AddToEndSingleStrategy, so the latest isAvailable
     * value is reapplied to each view that attaches.
     */
    @Override
    public void showLoadingIndicator(boolean isAvailable) {
        UiAvailabilityCommand uiAvailabilityCommand ;
        uiAvailabilityCommand = new UiAvailabilityCommand(isAvailable);
        viewCommands.beforeApply(uiAvailabilityCommand);

        if (hasNotView()) {
            return;
        }

        for (SearchView view : views) {
            view.showLoadingIndicator(isAvailable);
        }

        viewCommands.afterApply(uiAvailabilityCommand);
    }

    /**
     * Holds the single flag that apply hands to showLoadingIndicator.
     */
    public class UiAvailabilityCommand
            extends ViewCommand<SearchView> {
        public final boolean isAvailable;
        public UiAvailabilityCommand(boolean isAvailable) {
            super("onUiAvailability",
                    AddToEndSingleStrategy.class);
            this.isAvailable = isAvailable;
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.showLoadingIndicator(isAvailable);
        }
    }

    /**
     * Builds HideProgressViewCommand, one-shot; once delivered it is removed and is not replayed
     * to later views.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand hideProgressViewCommand =
                new HideProgressViewCommand();
        viewCommands.beforeApply(hideProgressViewCommand);

        if (hasNotView()) {
            return;
        }

        for (SearchView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideProgressViewCommand);
    }

    /**
     * Wrapped in FailedToLoadCommand, whose apply calls clearSearch, delivered once now or on the
     * next attach.
     */
    @Override
    public void clearSearch() {
        FailedToLoadCommand clearSearchCommand
                = new FailedToLoadCommand();
        viewCommands.beforeApply(clearSearchCommand);

        if (hasNotView()) {
            return;
        }

        for (SearchView view : views) {
            view.clearSearch();
        }

        viewCommands.afterApply(clearSearchCommand);
    }

    /**
     * Carries no data; its tag is "onFailedToLoad" and apply calls clearSearch.
     */
    public class FailedToLoadCommand
            extends ViewCommand<SearchView> {
        public FailedToLoadCommand() {
            super("onFailedToLoad",
                    OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.clearSearch();
        }
    }

    /**
     * Wrapped in ShowSnackMessageCommand with the text and theme, and delivered once.
     */
    @Override
    public void showSnack(String message, ThemeMode themeMode) {
        ShowSnackMessageCommand showSnackMessageCommand =
                new ShowSnackMessageCommand(message, themeMode);
        viewCommands.beforeApply(showSnackMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (SearchView view : views) {
            view.showSnack(message, themeMode);
        }

        viewCommands.afterApply(showSnackMessageCommand);
    }

    /**
     * Carries the message and theme mode; apply calls showSnack with both.
     */
    public class ShowSnackMessageCommand
            extends ViewCommand<SearchView> {
        public final String message;
        public final ThemeMode themeMode;

        public ShowSnackMessageCommand(String message, ThemeMode themeMode) {
            super("showSnack",
                    OneExecutionStateStrategy.class);
            this.message = message;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.showSnack(message, themeMode);
        }
    }

    /**
     * Wrapped in ShowSnackIdCommand; actionRes is boxed and passed through even when null.
     */
    @Override
    public void showToastMessage(int messageRes, Integer actionRes) {
        ShowSnackIdCommand showSnackIdCommand =
                new ShowSnackIdCommand(messageRes, actionRes);
        viewCommands.beforeApply(showSnackIdCommand);

        if (hasNotView()) {
            return;
        }

        for (SearchView view : views) {
            view.showToastMessage(messageRes, actionRes);
        }

        viewCommands.afterApply(showSnackIdCommand);
    }

    /**
     * Apply calls showToastMessage with the stored message and action resources.
     */
    public class ShowSnackIdCommand
            extends ViewCommand<SearchView> {
        public final int messageRes;
        public final Integer actionRes;

        public ShowSnackIdCommand(int messageRes, Integer actionRes) {
            super("showSnack",
                    OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.actionRes = actionRes;
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.showToastMessage(messageRes, actionRes);
        }
    }

    /**
     * Wrapped in InternetConnectionErrorCommand, whose apply calls closeScreen. Being one-shot, a
     * close requested while detached runs once on the next attach.
     */
    @Override
    public void closeScreen() {
        InternetConnectionErrorCommand internetConnectionErrorCommand =
                new InternetConnectionErrorCommand();
        viewCommands.beforeApply(internetConnectionErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (SearchView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(internetConnectionErrorCommand);
    }

    /**
     * Carries no data; the tag is "onInternetConnectionError" and apply calls closeScreen.
     */
    public class InternetConnectionErrorCommand
            extends ViewCommand<SearchView> {
        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError",
                    OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.closeScreen();
        }
    }

}
