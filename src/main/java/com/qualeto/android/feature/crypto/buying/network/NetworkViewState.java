/*
 * Records each call on NetworksView as a Moxy ViewCommand so the network-list view can be brought
 * up to date when a view attaches later. Each interface method wraps its arguments in a command
 * object and queues it in the inherited viewCommands through beforeApply. It then forwards the
 * call to every attached view and calls afterApply so the command's strategy can update the queue.
 * When no view is attached the method returns right after queuing, and the command waits until a
 * view attaches and the queue is replayed to it. AddToEndSingleStrategy keeps only the newest
 * queued command of each class, while OneExecutionStateStrategy removes a command once it has been
 * delivered.
 */
package com.qualeto.android.feature.crypto.buying.network;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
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
import alnotor.NetworkItem;

/**
 * Acts as a NetworksView itself, so callers can treat it as the view while it fans each call out
 * to the views set and records it in viewCommands, both inherited from MvpViewState and shared by
 * all methods below.
 */
public class NetworkViewState extends MvpViewState<NetworksView> implements NetworksView {

    /**
     * Queues a ButtonBarProgressVisibilityCommand, which uses AddToEndSingleStrategy, so a later
     * call replaces an earlier queued one. For example, calling with true and then false while no
     * view is attached leaves only the false command, and a view that attaches next receives just
     * showButtonProgress(false).
     */
    @Override
    public void showButtonProgress(boolean value) {
        ButtonBarProgressVisibilityCommand command = new ButtonBarProgressVisibilityCommand(value);
        // Queuing comes before the attachment check so that the call is still recorded when no
        // view is present.
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, so the command stays queued and is applied once a view
        // attaches.
        if (hasNotView()) {
            return;
        }

        // Each attached view gets the call directly; the queued copy serves views that attach
        // afterwards.
        for (NetworksView view : views) {
            view.showButtonProgress(value);
        }

        // afterApply hands the delivered command back to its strategy; with AddToEndSingleStrategy
        // it stays queued, so reattached views get the same button progress state again.
        viewCommands.afterApply(command);
    }

    /**
     * Builds a NavControllerUpCommand, whose apply calls hideProgress; being a one-execution
     * command, afterApply removes it once the attached views have received it, so later views do
     * not get it replayed.
     */
    @Override
    public void hideProgress() {
        NavControllerUpCommand command = new NavControllerUpCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (NetworksView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queues a one-execution ShowSnackThemeCommand that keeps the onClick callback alive until the
     * call reaches a view.
     */
    @Override
    public void showThemedDialog(int id, ThemeMode theme, Function0<Unit> onClick) {
        ShowSnackThemeCommand command = new ShowSnackThemeCommand(id, theme, onClick);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (NetworksView view : views) {
            view.showThemedDialog(id, theme, onClick);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Stores actionRes and visible in PopBackStackCommand's titleRes and isForward fields, in that
     * order, together with the listener; apply passes them back to showToggle unchanged.
     */
    @Override
    public void showToggle(int actionRes, boolean visible, Function1<? super Boolean, Unit> listener) {
        PopBackStackCommand command = new PopBackStackCommand(actionRes, visible, listener);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (NetworksView view : views) {
            view.showToggle(actionRes, visible, listener);
        }

        viewCommands.afterApply(command);
    }

    /**
     * SearchHintCommand uses AddToEndSingleStrategy, so only the newest hint id stays queued and
     * is reapplied to each view that attaches.
     */
    @Override
    public void setSearchHint(int value) {
        SearchHintCommand command = new SearchHintCommand(value);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (NetworksView view : views) {
            view.setSearchHint(value);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Wraps the NavDirections in a one-execution NavigateSlideTopCommand, whose apply calls
     * showBottomSheet.
     */
    @Override
    public void showBottomSheet(NavDirections navDirections) {
        NavigateSlideTopCommand command = new NavigateSlideTopCommand(navDirections);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (NetworksView view : views) {
            view.showBottomSheet(navDirections);
        }

        viewCommands.afterApply(command);
    }

    /**
     * NavTypeCommand is one-execution, so a navigation queued while detached runs once on the next
     * attached view and is then dropped.
     */
    @Override
    public void navigateTo(NavType navType) {
        NavTypeCommand command = new NavTypeCommand(navType);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (NetworksView view : views) {
            view.navigateTo(navType);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Wraps the NavDirections in NavigateCommand, a one-execution command whose apply calls
     * showDialog.
     */
    @Override
    public void showDialog(NavDirections navDirections) {
        NavigateCommand command = new NavigateCommand(navDirections);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (NetworksView view : views) {
            view.showDialog(navDirections);
        }

        viewCommands.afterApply(command);
    }

    /**
     * ShowSnackViewCommand stores the arguments by position under other names: id as icon, message
     * as title, type as desc, offsetX as width, offsetY as top, textInCenter as visible and
     * onClick as listener. Its apply passes them back in the same order.
     */
    @Override
    public void showSnackBar(Integer id, String message, Integer type,
                             View view, int offsetX, int offsetY, boolean textInCenter, Function0<Unit> onClick) {
        ShowSnackViewCommand command = new ShowSnackViewCommand(id, message, type, view, offsetX, offsetY, textInCenter, onClick);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        // The loop variable is view1 because the parameter view is already in scope; view1 is the
        // NetworksView being notified, and view is passed through as an argument.
        for (NetworksView view1 : views) {
            view1.showSnackBar(id, message, type, view, offsetX, offsetY, textInCenter, onClick);
        }

        viewCommands.afterApply(command);
    }

    /**
     * ButtonBarTextCommand uses AddToEndSingleStrategy, so only the newest text resource is kept
     * for replay.
     */
    @Override
    public void setSecondButtonText(int value) {
        ButtonBarTextCommand command = new ButtonBarTextCommand(value);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (NetworksView view : views) {
            view.setSecondButtonText(value);
        }

        viewCommands.afterApply(command);
    }

    /**
     * ProgressViewCommand is one-execution, so the progress view is shown once to the views
     * present, or to the next one that attaches, and is not replayed afterwards.
     */
    @Override
    public void showProgress(int actionBar, int bottom, boolean fullscreen, boolean dimmed) {
        ProgressViewCommand command = new ProgressViewCommand(actionBar, bottom, fullscreen, dimmed);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (NetworksView view : views) {
            view.showProgress(actionBar, bottom, fullscreen, dimmed);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Builds a FirstAttachCommand, whose apply calls dismissDialog; it is removed from the queue
     * after delivery.
     */
    @Override
    public void dismissDialog() {
        FirstAttachCommand command = new FirstAttachCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (NetworksView view : views) {
            view.dismissDialog();
        }

        viewCommands.afterApply(command);
    }

    /**
     * ButtonBarVisibilityCommand keeps only the latest visibility value queued, so a reattached
     * view gets the last state set here.
     */
    @Override
    public void setButtonVisible(boolean value) {
        ButtonBarVisibilityCommand command = new ButtonBarVisibilityCommand(value);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (NetworksView view : views) {
            view.setButtonVisible(value);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queues a FailedToLoadVisibilityCommand, whose apply calls setFadeVisible; with
     * AddToEndSingleStrategy the latest value is kept for replay.
     */
    @Override
    public void setFadeVisible(boolean value) {
        FailedToLoadVisibilityCommand command = new FailedToLoadVisibilityCommand(value);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (NetworksView view : views) {
            view.setFadeVisible(value);
        }

        viewCommands.afterApply(command);
    }

    /**
     * AddOnSearchChangeListenerCommand has no fields and uses AddToEndSingleStrategy, so repeated
     * calls leave one queued copy, and initToolbar is replayed on each view that attaches later.
     */
    @Override
    public void initToolbar() {
        AddOnSearchChangeListenerCommand command = new AddOnSearchChangeListenerCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (NetworksView view : views) {
            view.initToolbar();
        }

        viewCommands.afterApply(command);
    }

    /**
     * ProgressVisibilityCommand is one-execution, unlike most other visibility setters here, so
     * once delivered the value is not reapplied to a view attaching later.
     */
    @Override
    public void setProgressBarVisible(boolean visible) {
        ProgressVisibilityCommand command = new ProgressVisibilityCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (NetworksView view : views) {
            view.setProgressBarVisible(visible);
        }

        viewCommands.afterApply(command);
    }

    /**
     * All thirteen arguments, including five callbacks, are passed in the same order to
     * ShowAlertDialogCommand, which keeps titleRes in its tittle field.
     */
    @Override
    public void showInfoDialog(Integer titleRes, Integer message, int icon, Integer positive, Integer negative,
                               String btnPositive, String btnNegative, Function0<Unit> positiveBlock,
                               Function0<Unit> negativeBlock, Function0<Unit> neutralBlock, Function0<Unit> dismissBlock,
                               Function0<Unit> cancelBlock, boolean cancelable) {
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(titleRes, message, icon, positive, negative, btnPositive, btnNegative,
                positiveBlock, negativeBlock, neutralBlock, dismissBlock, cancelBlock, cancelable);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (NetworksView view : views) {
            view.showInfoDialog(titleRes, message, icon, positive, negative, btnPositive, btnNegative,
                    positiveBlock, negativeBlock, neutralBlock, dismissBlock, cancelBlock, cancelable);
        }

        viewCommands.afterApply(command);
    }

    /**
     * SearchValueCommand is one-execution, so the search text reaches the current views, or the
     * next one to attach, once.
     */
    @Override
    public void setSearchText(String txt) {
        SearchValueCommand command = new SearchValueCommand(txt);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (NetworksView view : views) {
            view.setSearchText(txt);
        }

        viewCommands.afterApply(command);
    }

    /**
     * NavigateWithFlagsCommand stores resId, popUpToInclusive, singleTop and dir, and apply calls
     * showBottomSheetWithArgs with them in that order.
     */
    @Override
    public void showBottomSheetWithArgs(int resId, boolean popUpToInclusive, boolean singleTop, NavDirections dir) {
        NavigateWithFlagsCommand command = new NavigateWithFlagsCommand(resId, popUpToInclusive, singleTop, dir);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (NetworksView view : views) {
            view.showBottomSheetWithArgs(resId, popUpToInclusive, singleTop, dir);
        }

        viewCommands.afterApply(command);
    }

    /**
     * NavigateSlideTopWithFlagsCommand carries the same four values as the previous method but
     * replays them through showScreen.
     */
    @Override
    public void showScreen(int resId, boolean popUpToInclusive, boolean singleTop, NavDirections dir) {
        NavigateSlideTopWithFlagsCommand command = new NavigateSlideTopWithFlagsCommand(resId, popUpToInclusive, singleTop, dir);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (NetworksView view : views) {
            view.showScreen(resId, popUpToInclusive, singleTop, dir);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Wraps the NavDirections in a one-execution NavigateSlideCommand, whose apply calls
     * showAlert.
     */
    @Override
    public void showAlert(NavDirections navDirections) {
        NavigateSlideCommand command = new NavigateSlideCommand(navDirections);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (NetworksView view : views) {
            view.showAlert(navDirections);
        }

        viewCommands.afterApply(command);
    }

    /**
     * ShowSnackIntCommand stores message as value and position as id, then passes them back to
     * showToastMessage.
     */
    @Override
    public void showToastMessage(int message, Integer position) {
        ShowSnackIntCommand command = new ShowSnackIntCommand(message, position);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (NetworksView view : views) {
            view.showToastMessage(message, position);
        }

        viewCommands.afterApply(command);
    }

    /**
     * SetListCommand keeps the list reference under AddToEndSingleStrategy. For example, if
     * showNetworks is called with list A and then list B while detached, only B is queued, and the
     * next attached view receives showNetworks(B).
     */
    @Override
    public void showNetworks(List<NetworkItem> networks) {
        SetListCommand command = new SetListCommand(networks);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (NetworksView view : views) {
            view.showNetworks(networks);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queues a PlaceholderVisibilityCommand, whose apply calls setEmptyTextVisible; the newest
     * value replaces any older queued one.
     */
    @Override
    public void setEmptyTextVisible(boolean visible) {
        PlaceholderVisibilityCommand command = new PlaceholderVisibilityCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (NetworksView view : views) {
            view.setEmptyTextVisible(visible);
        }

        viewCommands.afterApply(command);
    }

    /**
     * UiAvailabilityCommand uses AddToEndSingleStrategy, so the latest loading flag is reapplied
     * to views that attach later.
     */
    @Override
    public void showLoadingIndicator(boolean value) {
        UiAvailabilityCommand command = new UiAvailabilityCommand(value);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (NetworksView view : views) {
            view.showLoadingIndicator(value);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Builds a HideProgressViewCommand, whose apply calls hideLoading; it is one-execution and
     * dropped after delivery.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand command = new HideProgressViewCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (NetworksView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * ShowSnackTextCommand is one-execution, so each call queues its own command and removes only
     * that one after delivery.
     */
    @Override
    public void showSnack(String textSnack, ThemeMode mode) {
        ShowSnackTextCommand command = new ShowSnackTextCommand(textSnack, mode);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (NetworksView view : views) {
            view.showSnack(textSnack, mode);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Builds an InternetConnectionErrorCommand, whose apply calls closeScreen; queued while
     * detached, it runs once on the next attached view.
     */
    @Override
    public void closeScreen() {
        InternetConnectionErrorCommand command = new InternetConnectionErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (NetworksView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    /**
     * ButtonBarAvailabilityCommand keeps only the latest enabled flag, so a reattached view gets
     * the last value set here.
     */
    @Override
    public void setSecondButtonEnabled(boolean value) {
        ButtonBarAvailabilityCommand command = new ButtonBarAvailabilityCommand(value);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (NetworksView view : views) {
            view.setSecondButtonEnabled(value);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queues a PlaceholderTextCommand, whose apply calls setMessageText; with
     * AddToEndSingleStrategy only the newest resource id stays queued.
     */
    @Override
    public void setMessageText(int message) {
        PlaceholderTextCommand command = new PlaceholderTextCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (NetworksView view : views) {
            view.setMessageText(message);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-execution command with no arguments; apply calls hideLoading on the view it is delivered
     * to.
     */
    public class HideProgressViewCommand extends ViewCommand<NetworksView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NetworksView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * One-execution command without arguments whose apply calls closeScreen.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<NetworksView> {
        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NetworksView mvpView) {
            mvpView.closeScreen();
        }
    }

    /**
     * One-execution command without arguments whose apply calls dismissDialog.
     */
    public class FirstAttachCommand extends ViewCommand<NetworksView> {
        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NetworksView mvpView) {
            mvpView.dismissDialog();
        }
    }

    /**
     * One-execution command without arguments whose apply calls hideProgress.
     */
    public class NavControllerUpCommand extends ViewCommand<NetworksView> {
        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NetworksView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Holds the text given to setSearchText and passes it back unchanged in apply.
     */
    public class SearchValueCommand extends ViewCommand<NetworksView> {
        public final String value;

        public SearchValueCommand(String value) {
            super("onSearchValue", OneExecutionStateStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(NetworksView mvpView) {
            mvpView.setSearchText(value);
        }
    }

    /**
     * Fields mirror showToggle's parameters in order, so apply can repeat the call exactly as it
     * was made.
     */
    public class PopBackStackCommand extends ViewCommand<NetworksView> {
        public final int titleRes;
        public final boolean isForward;
        public final Function1<? super Boolean, Unit> listener;

        public PopBackStackCommand(int titleRes, boolean isForward, Function1<? super Boolean, Unit> listener) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.isForward = isForward;
            this.listener = listener;
        }

        @Override
        public void apply(NetworksView mvpView) {
            mvpView.showToggle(titleRes, isForward, listener);
        }
    }

    /**
     * Keeps every showInfoDialog argument so the dialog can be shown to a view that attaches after
     * the call; apply passes them back in their original order.
     */
    public class ShowAlertDialogCommand extends ViewCommand<NetworksView> {
        public final Integer tittle;
        public final Integer message;
        public final int icon;
        public final Integer positive;
        public final Integer negative;
        public final String btnPositive;
        public final String btnNegative;
        public final Function0<Unit> positiveBlock;
        public final Function0<Unit> negativeBlock;
        public final Function0<Unit> neutralBlock;
        public final Function0<Unit> dismissBlock;
        public final Function0<Unit> cancelBlock;
        public final boolean cancelable;

        public ShowAlertDialogCommand(Integer tittle, Integer message, int icon, Integer positive, Integer negative, String btnPositive,
                                      String btnNegative, Function0<Unit> positiveBlock, Function0<Unit> negativeBlock, Function0<Unit> neutralBlock,
                                      Function0<Unit> dismissBlock, Function0<Unit> cancelBlock, boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.tittle = tittle;
            this.message = message;
            this.icon = icon;
            this.positive = positive;
            this.negative = negative;
            this.btnPositive = btnPositive;
            this.btnNegative = btnNegative;
            this.positiveBlock = positiveBlock;
            this.negativeBlock = negativeBlock;
            this.neutralBlock = neutralBlock;
            this.dismissBlock = dismissBlock;
            this.cancelBlock = cancelBlock;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(NetworksView mvpView) {
            mvpView.showInfoDialog(tittle, message, icon, positive, negative, btnPositive, btnNegative, positiveBlock,
                    negativeBlock, neutralBlock, dismissBlock, cancelBlock, cancelable);
        }
    }

    /**
     * One-execution, so once delivered it leaves the queue and the progress bar state is not
     * restored on later attaches.
     */
    public class ProgressVisibilityCommand extends ViewCommand<NetworksView> {
        public final boolean visible;

        public ProgressVisibilityCommand(boolean visible) {
            super("onProgressVisibility", OneExecutionStateStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(NetworksView mvpView) {
            mvpView.setProgressBarVisible(visible);
        }
    }

    /**
     * Under AddToEndSingleStrategy a new SearchHintCommand replaces any earlier queued one rather
     * than sitting beside it.
     */
    public class SearchHintCommand extends ViewCommand<NetworksView> {
        public final int id;

        public SearchHintCommand(int id) {
            super("onSearchHint", AddToEndSingleStrategy.class);
            this.id = id;
        }

        @Override
        public void apply(NetworksView mvpView) {
            mvpView.setSearchHint(id);
        }
    }

    /**
     * navOptions holds the NavDirections given to showDialog and is handed back to it in apply.
     */
    public class NavigateCommand extends ViewCommand<NetworksView> {
        public final NavDirections navOptions;

        public NavigateCommand(NavDirections navOptions) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.navOptions = navOptions;
        }

        @Override
        public void apply(NetworksView mvpView) {
            mvpView.showDialog(navOptions);
        }
    }

    /**
     * navOptions holds the NavDirections given to showAlert; the command is dropped after
     * delivery.
     */
    public class NavigateSlideCommand extends ViewCommand<NetworksView> {
        public final NavDirections navOptions;

        public NavigateSlideCommand(NavDirections navOptions) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.navOptions = navOptions;
        }

        @Override
        public void apply(NetworksView mvpView) {
            mvpView.showAlert(navOptions);
        }
    }

    /**
     * navOptions holds the NavDirections given to showBottomSheet; the command is dropped after
     * delivery.
     */
    public class NavigateSlideTopCommand extends ViewCommand<NetworksView> {
        public final NavDirections navOptions;

        public NavigateSlideTopCommand(NavDirections navOptions) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.navOptions = navOptions;
        }

        @Override
        public void apply(NetworksView mvpView) {
            mvpView.showBottomSheet(navOptions);
        }
    }

    /**
     * Shares the tag string with three other command classes; under OneExecutionStateStrategy each
     * command object is queued and removed on its own, so they do not replace one another.
     */
    public class ShowSnackTextCommand extends ViewCommand<NetworksView> {
        public final String value;
        public final ThemeMode theme;

        public ShowSnackTextCommand(String value, ThemeMode theme) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.value = value;
            this.theme = theme;
        }

        @Override
        public void apply(NetworksView mvpView) {
            mvpView.showSnack(value, theme);
        }
    }

    /**
     * Fields take showSnackBar's arguments by position, so width and top hold the offsets and
     * visible holds the text-centering flag.
     */
    public class ShowSnackViewCommand extends ViewCommand<NetworksView> {
        public final Integer icon;
        public final String title;
        public final Integer desc;
        public final View view;
        public final int width;
        public final int top;
        public final boolean visible;
        public final Function0<Unit> listener;

        public ShowSnackViewCommand(Integer icon, String title, Integer desc, View view, int width,
                                    int top, boolean visible, Function0<Unit> listener) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.icon = icon;
            this.title = title;
            this.desc = desc;
            this.view = view;
            this.width = width;
            this.top = top;
            this.visible = visible;
            this.listener = listener;
        }

        @Override
        public void apply(NetworksView mvpView) {
            mvpView.showSnackBar(icon, title, desc, view, width, top, visible, listener);
        }
    }

    /**
     * Keeps the onClick callback with the id and theme until the call is delivered.
     */
    public class ShowSnackThemeCommand extends ViewCommand<NetworksView> {
        public final int value;
        public final ThemeMode theme;
        public final Function0<Unit> onClick;

        public ShowSnackThemeCommand(int value, ThemeMode theme, Function0<Unit> onClick) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.value = value;
            this.theme = theme;
            this.onClick = onClick;
        }

        @Override
        public void apply(NetworksView mvpView) {
            mvpView.showThemedDialog(value, theme, onClick);
        }
    }

    /**
     * value carries the message resource and id the position, in the order showToastMessage
     * expects.
     */
    public class ShowSnackIntCommand extends ViewCommand<NetworksView> {
        public final int value;
        public final Integer id;

        public ShowSnackIntCommand(int value, Integer id) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.value = value;
            this.id = id;
        }

        @Override
        public void apply(NetworksView mvpView) {
            mvpView.showToastMessage(value, id);
        }
    }

    /**
     * Holds the NavType for one delivery of navigateTo.
     */
    public class NavTypeCommand extends ViewCommand<NetworksView> {
        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(NetworksView mvpView) {
            mvpView.navigateTo(navType);
        }
    }

    /**
     * Shares the tag with NavigateSlideTopCommand but is a separate class, and its apply calls
     * showScreen with the four stored values.
     */
    public class NavigateSlideTopWithFlagsCommand extends ViewCommand<NetworksView> {
        public final int resId;
        public final boolean popUpToInclusive;
        public final boolean singleTop;
        public final NavDirections navOptions;

        public NavigateSlideTopWithFlagsCommand(int resId, boolean popUpToInclusive, boolean singleTop, NavDirections navOptions) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.popUpToInclusive = popUpToInclusive;
            this.singleTop = singleTop;
            this.navOptions = navOptions;
        }

        @Override
        public void apply(NetworksView mvpView) {
            mvpView.showScreen(resId, popUpToInclusive, singleTop, navOptions);
        }
    }

    /**
     * Shares the tag with NavigateCommand but is a separate class, and its apply calls
     * showBottomSheetWithArgs with the four stored values.
     */
    public class NavigateWithFlagsCommand extends ViewCommand<NetworksView> {
        public final int resId;
        public final boolean popUpToInclusive;
        public final boolean singleTop;
        public final NavDirections navOptions;

        public NavigateWithFlagsCommand(int resId, boolean popUpToInclusive, boolean singleTop, NavDirections navOptions) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.popUpToInclusive = popUpToInclusive;
            this.singleTop = singleTop;
            this.navOptions = navOptions;
        }

        @Override
        public void apply(NetworksView mvpView) {
            mvpView.showBottomSheetWithArgs(resId, popUpToInclusive, singleTop, navOptions);
        }
    }

    /**
     * Keeps the four showProgress arguments for a single delivery.
     */
    public class ProgressViewCommand extends ViewCommand<NetworksView> {
        public final int actionBar;
        public final int bottom;
        public final boolean fullscreen;
        public final boolean dimmed;

        public ProgressViewCommand(int actionBar, int bottom, boolean fullscreen, boolean dimmed) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.actionBar = actionBar;
            this.bottom = bottom;
            this.fullscreen = fullscreen;
            this.dimmed = dimmed;
        }

        @Override
        public void apply(NetworksView mvpView) {
            mvpView.showProgress(actionBar, bottom, fullscreen, dimmed);
        }
    }

    /**
     * AddToEndSingleStrategy keeps only the latest button progress flag queued.
     */
    public class ButtonBarProgressVisibilityCommand extends ViewCommand<NetworksView> {
        public final boolean value;

        public ButtonBarProgressVisibilityCommand(boolean value) {
            super("onButtonBarProgressVisibility", AddToEndSingleStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(NetworksView mvpView) {
            mvpView.showButtonProgress(value);
        }
    }

    /**
     * AddToEndSingleStrategy keeps only the latest flag, and apply passes it to setFadeVisible.
     */
    public class FailedToLoadVisibilityCommand extends ViewCommand<NetworksView> {
        public final boolean value;

        public FailedToLoadVisibilityCommand(boolean value) {
            super("onFailedToLoadVisibility", AddToEndSingleStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(NetworksView mvpView) {
            mvpView.setFadeVisible(value);
        }
    }

    /**
     * Only the newest ButtonBarVisibilityCommand stays queued for replay.
     */
    public class ButtonBarVisibilityCommand extends ViewCommand<NetworksView> {
        public final boolean value;

        public ButtonBarVisibilityCommand(boolean value) {
            super("onButtonBarVisibility", AddToEndSingleStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(NetworksView mvpView) {
            mvpView.setButtonVisible(value);
        }
    }

    /**
     * Only the newest loading flag stays queued, and apply passes it to showLoadingIndicator.
     */
    public class UiAvailabilityCommand extends ViewCommand<NetworksView> {
        public final boolean value;

        public UiAvailabilityCommand(boolean value) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(NetworksView mvpView) {
            mvpView.showLoadingIndicator(value);
        }
    }

    /**
     * Only the newest text resource id stays queued for setSecondButtonText.
     */
    public class ButtonBarTextCommand extends ViewCommand<NetworksView> {
        public final int value;

        public ButtonBarTextCommand(int value) {
            super("onButtonBarText", AddToEndSingleStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(NetworksView mvpView) {
            mvpView.setSecondButtonText(value);
        }
    }

    /**
     * Only the newest enabled flag stays queued for setSecondButtonEnabled.
     */
    public class ButtonBarAvailabilityCommand extends ViewCommand<NetworksView> {
        public final boolean value;

        public ButtonBarAvailabilityCommand(boolean value) {
            super("onButtonBarAvailability", AddToEndSingleStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(NetworksView mvpView) {
            mvpView.setSecondButtonEnabled(value);
        }
    }

    /**
     * Stores the list reference it was given and passes that same reference to showNetworks on
     * each replay.
     */
    public class SetListCommand extends ViewCommand<NetworksView> {
        public final List<NetworkItem> value;

        public SetListCommand(List<NetworkItem> value) {
            super("setList", AddToEndSingleStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(NetworksView mvpView) {
            mvpView.showNetworks(value);
        }
    }

    /**
     * Only the newest placeholder visibility flag stays queued, and apply passes it to
     * setEmptyTextVisible.
     */
    public class PlaceholderVisibilityCommand extends ViewCommand<NetworksView> {
        public final boolean visible;

        public PlaceholderVisibilityCommand(boolean visible) {
            super("onPlaceholderVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(NetworksView mvpView) {
            mvpView.setEmptyTextVisible(visible);
        }
    }

    /**
     * Only the newest placeholder text resource id stays queued for setMessageText.
     */
    public class PlaceholderTextCommand extends ViewCommand<NetworksView> {
        public final int message;

        public PlaceholderTextCommand(int message) {
            super("onPlaceholderText", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(NetworksView mvpView) {
            mvpView.setMessageText(message);
        }
    }

    /**
     * Fieldless command kept in the queue, so each view that attaches gets initToolbar replayed
     * once per attach.
     */
    public class AddOnSearchChangeListenerCommand extends ViewCommand<NetworksView> {
        public AddOnSearchChangeListenerCommand() {
            super("addOnSearchChangeListener", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(NetworksView mvpView) {
            mvpView.initToolbar();
        }
    }
}
