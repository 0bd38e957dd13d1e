/*
 * Records each HomeView call a presenter makes as a Moxy ViewCommand and forwards it to every
 * attached view, so a view that attaches later can be brought up to date. Each overridden method
 * builds one command holding its arguments and passes it to the inherited viewCommands queue
 * through beforeApply. It returns at that point if no view is attached; otherwise it calls the
 * same method on every view in views and then calls afterApply. The strategy given in each
 * command's constructor decides what the queue keeps: AddToEndSingleStrategy keeps the latest
 * command of that class for replay on every attach, OneExecutionStateStrategy keeps a command only
 * until it has been delivered once, and SkipStrategy keeps nothing. On attach, the queue is
 * replayed through each command's apply, which calls the matching HomeView method with the stored
 * arguments.
 */
package com.qualeto.android.feature.home.fragment;

import android.net.Uri;
import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.event.Event;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Holds no state of its own: the command queue viewCommands and the set of attached views both
 * come from MvpViewState. Every command class below is an inner class, so each instance also
 * carries a reference to this view state.
 */
public class HomeFragmentViewState extends MvpViewState<HomeView> implements HomeView {

    /**
     * Recorded as a one-shot NavControllerUpCommand, whose apply replays hideProgress on the next
     * view if none is attached now.
     */
    @Override
    public void hideProgress() {
        NavControllerUpCommand command = new NavControllerUpCommand();
        // beforeApply has to run before the view check; if the order were swapped, calls made
        // while the fragment is detached would be lost instead of waiting in the queue.
        viewCommands.beforeApply(command);
        // With no view attached the method returns here and skips afterApply, so a one-shot
        // command is not removed yet and is delivered when a view attaches.
        if (hasNotView()) {
            return;
        }
        // Each attached view gets the call directly; apply is not used on this path and only
        // serves replay.
        for (HomeView mvpView : views) {
            mvpView.hideProgress();
        }
        // afterApply lets the strategy drop the command now that it has been delivered; under the
        // one-shot strategy, a view that attaches later will not see it again.
        viewCommands.afterApply(command);
    }

    /**
     * Stored as a one-shot ShowSnackThemedCommand together with the negativeAction callback; if no
     * view is attached, the dialog is shown on the next attach and not again after that.
     */
    @Override
    public void showThemedDialog(int index, ThemeMode theme, Function0<Unit> negativeAction) {
        ShowSnackThemedCommand command = new ShowSnackThemedCommand(index, theme, negativeAction);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (HomeView mvpView : views) {
            mvpView.showThemedDialog(index, theme, negativeAction);
        }
        viewCommands.afterApply(command);
    }

    /**
     * FinishLoaderCommand uses AddToEndSingleStrategy, so the command stays in the queue after
     * delivery and is replayed on every later attach; calling this three times still leaves one
     * queued copy, not three.
     */
    @Override
    public void onFinishLoader() {
        FinishLoaderCommand command = new FinishLoaderCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (HomeView mvpView : views) {
            mvpView.onFinishLoader();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Only the newest value survives in the queue: setCryptoHubState(true) followed by
     * setCryptoHubState(false) while detached leaves just the false command, and each newly
     * attached view receives false.
     */
    @Override
    public void setCryptoHubState(boolean enabled) {
        CryptoHubStateCommand command = new CryptoHubStateCommand(enabled);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (HomeView mvpView : views) {
            mvpView.setCryptoHubState(enabled);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Recorded as a one-shot PopBackStackCommand; the block callback is kept with it and passed
     * unchanged to the view that receives the replay.
     */
    @Override
    public void showToggle(int index, boolean type, Function1<? super Boolean, Unit> block) {
        PopBackStackCommand command = new PopBackStackCommand(index, type, block);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (HomeView mvpView : views) {
            mvpView.showToggle(index, type, block);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Goes through the one-shot NavigateSlideTopCommand, so a pending navigation is carried out
     * once by the next attached view and is not repeated when the view is later re-created.
     */
    @Override
    public void showBottomSheet(androidx.navigation.NavDirections options) {
        NavigateSlideTopCommand command = new NavigateSlideTopCommand(options);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (HomeView mvpView : views) {
            mvpView.showBottomSheet(options);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Wrapped in a one-shot SetNavTypeCommand; two calls made while detached both stay queued and
     * are replayed in call order, because this strategy does not replace earlier entries.
     */
    @Override
    public void navigateTo(NavType navType) {
        SetNavTypeCommand command = new SetNavTypeCommand(navType);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (HomeView mvpView : views) {
            mvpView.navigateTo(navType);
        }
        viewCommands.afterApply(command);
    }

    /**
     * ReselectCommand uses SkipStrategy, so nothing is queued: a call made while no view is
     * attached is dropped, and a view attached later never sees it.
     */
    @Override
    public void showFilterDialog() {
        ReselectCommand command = new ReselectCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (HomeView mvpView : views) {
            mvpView.showFilterDialog();
        }
        viewCommands.afterApply(command);
    }

    /**
     * One-shot NavigateCommand; it shares the onNavigate tag with NavigateWithFlagsCommand, but
     * the one-shot strategy queues each command on its own whatever its tag.
     */
    @Override
    public void showDialog(androidx.navigation.NavDirections options) {
        NavigateCommand command = new NavigateCommand(options);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (HomeView mvpView : views) {
            mvpView.showDialog(options);
        }
        viewCommands.afterApply(command);
    }

    /**
     * All eight arguments are stored in a one-shot ShowSnackFullCommand, including the View to
     * anchor to; that View reference stays in the queue until the command has been delivered once.
     */
    @Override
    public void showSnackBar(Integer icon, String text, Integer textEnd, View view, int gravity, int offset, boolean result,
            Function0<Unit> action) {
        ShowSnackFullCommand command = new ShowSnackFullCommand(icon, text, textEnd, view, gravity, offset, result, action);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (HomeView mvpView : views) {
            mvpView.showSnackBar(icon, text, textEnd, view, gravity, offset, result, action);
        }
        viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy keeps BlockAccountCommand in the queue after it runs, so every view
     * that attaches afterwards also receives onBlockAccount.
     */
    @Override
    public void onBlockAccount() {
        BlockAccountCommand command = new BlockAccountCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (HomeView mvpView : views) {
            mvpView.onBlockAccount();
        }
        viewCommands.afterApply(command);
    }

    /**
     * SelectAccountCommand keeps only the latest accountId: showMessageRes(3) then
     * showMessageRes(7) leaves one command for 7, which is replayed on each attach.
     */
    @Override
    public void showMessageRes(int accountId) {
        SelectAccountCommand command = new SelectAccountCommand(accountId);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (HomeView mvpView : views) {
            mvpView.showMessageRes(accountId);
        }
        viewCommands.afterApply(command);
    }

    /**
     * One-shot ResetFiltersCommand: it is delivered once to the current views, or held until the
     * next attach if there are none.
     */
    @Override
    public void onResetFilters() {
        ResetFiltersCommand command = new ResetFiltersCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (HomeView mvpView : views) {
            mvpView.onResetFilters();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Like onBlockAccount, ImsiBlockedCommand stays queued after delivery and is replayed to every
     * later view; repeated calls still leave a single copy.
     */
    @Override
    public void onImsiBlocked() {
        ImsiBlockedCommand command = new ImsiBlockedCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (HomeView mvpView : views) {
            mvpView.onImsiBlocked();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Each call queues its own one-shot ShowProgressCommand; calls with 1 of 10, 2 of 10 and 3 of
     * 10 made while detached are all replayed in that order on attach and then removed.
     */
    @Override
    public void showProgress(int currentProgress, int maxProgress, boolean countMax, boolean cancelQueue) {
        ShowProgressCommand command = new ShowProgressCommand(currentProgress, maxProgress, countMax, cancelQueue);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (HomeView mvpView : views) {
            mvpView.showProgress(currentProgress, maxProgress, countMax, cancelQueue);
        }
        viewCommands.afterApply(command);
    }

    /**
     * One-shot FirstAttachCommand, so once a view has received it, views attached later do not get
     * it again from the queue.
     */
    @Override
    public void onFirstAttach() {
        FirstAttachCommand command = new FirstAttachCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (HomeView mvpView : views) {
            mvpView.onFirstAttach();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Stored as SetSkeletonVisibilityCommand with AddToEndSingleStrategy; only the last visible
     * flag is kept, and it is sent again to every view that attaches.
     */
    @Override
    public void setFilterEnabled(boolean visible) {
        SetSkeletonVisibilityCommand command = new SetSkeletonVisibilityCommand(visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (HomeView mvpView : views) {
            mvpView.setFilterEnabled(visible);
        }
        viewCommands.afterApply(command);
    }

    /**
     * SbpPayCommand uses SkipStrategy: the uri goes only to views attached at this moment and is
     * never queued, so a re-created view does not open the link a second time, and a call made
     * while detached is dropped.
     */
    @Override
    public void openLink(Uri uri) {
        SbpPayCommand command = new SbpPayCommand(uri);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (HomeView mvpView : views) {
            mvpView.openLink(uri);
        }
        viewCommands.afterApply(command);
    }

    /**
     * SetTabTitleCommand is matched by class, not by viewType: showTitledMessage(0, "A") followed
     * by showTitledMessage(1, "B") leaves only the (1, "B") command for replay.
     */
    @Override
    public void showTitledMessage(int viewType, String title) {
        SetTabTitleCommand command = new SetTabTitleCommand(viewType, title);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (HomeView mvpView : views) {
            mvpView.showTitledMessage(viewType, title);
        }
        viewCommands.afterApply(command);
    }

    /**
     * One-shot SetEndAnimationListenerCommand; when called with no view attached, showContent is
     * replayed once on the next attach.
     */
    @Override
    public void showContent() {
        SetEndAnimationListenerCommand command = new SetEndAnimationListenerCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (HomeView mvpView : views) {
            mvpView.showContent();
        }
        viewCommands.afterApply(command);
    }

    /**
     * One-shot SetCurrentItemCommand carrying the index; every call is queued separately until it
     * is delivered.
     */
    @Override
    public void showTitle(int index) {
        SetCurrentItemCommand command = new SetCurrentItemCommand(index);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (HomeView mvpView : views) {
            mvpView.showTitle(index);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Unlike setFilterEnabled, this uses the one-shot SetFailedToLoadVisibilityCommand, so once
     * delivered the flag is not restored on a later re-attach.
     */
    @Override
    public void setVisible(boolean visible) {
        SetFailedToLoadVisibilityCommand command = new SetFailedToLoadVisibilityCommand(visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (HomeView mvpView : views) {
            mvpView.setVisible(visible);
        }
        viewCommands.afterApply(command);
    }

    /**
     * All thirteen arguments, including the five callbacks, are captured in a one-shot
     * ShowAlertDialogCommand; a dialog requested while detached is shown once by the next view.
     */
    @Override
    public void showInfoDialog(Integer title, Integer message, int icon, Integer iconResId, Integer string, String ress,
            String cancel, Function0<Unit> listener, Function0<Unit> negativeAction, Function0<Unit> positiveAction,
            Function0<Unit> dismiss, Function0<Unit> cancelAction, boolean cancelable) {
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(title, message, icon, iconResId, string, ress, cancel,
                listener, negativeAction, positiveAction, dismiss, cancelAction, cancelable);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (HomeView mvpView : views) {
            mvpView.showInfoDialog(title, message, icon, iconResId, string, ress, cancel, listener, negativeAction,
                    positiveAction, dismiss, cancelAction, cancelable);
        }
        viewCommands.afterApply(command);
    }

    /**
     * One-shot NavigateWithFlagsCommand storing destination, the two flags and options, which
     * apply passes back in the same order.
     */
    @Override
    public void showBottomSheetWithArgs(int destination, boolean animated, boolean isRoot, androidx.navigation.NavDirections options) {
        NavigateWithFlagsCommand command = new NavigateWithFlagsCommand(destination, animated, isRoot, options);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (HomeView mvpView : views) {
            mvpView.showBottomSheetWithArgs(destination, animated, isRoot, options);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Takes the same four arguments as showBottomSheetWithArgs but is recorded as
     * NavigateSlideTopFlagsCommand and replayed through showScreen.
     */
    @Override
    public void showScreen(int destination, boolean animated, boolean isRoot, androidx.navigation.NavDirections options) {
        NavigateSlideTopFlagsCommand command = new NavigateSlideTopFlagsCommand(destination, animated, isRoot, options);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (HomeView mvpView : views) {
            mvpView.showScreen(destination, animated, isRoot, options);
        }
        viewCommands.afterApply(command);
    }

    /**
     * One-shot NavigateSlideCommand that holds the NavDirections until a view receives it.
     */
    @Override
    public void showAlert(androidx.navigation.NavDirections options) {
        NavigateSlideCommand command = new NavigateSlideCommand(options);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (HomeView mvpView : views) {
            mvpView.showAlert(options);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Queued as a one-shot ShowSnackIdCommand; messageId is a boxed Integer and is passed on as
     * given, null included.
     */
    @Override
    public void showToastMessage(int viewType, Integer messageId) {
        ShowSnackIdCommand command = new ShowSnackIdCommand(viewType, messageId);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (HomeView mvpView : views) {
            mvpView.showToastMessage(viewType, messageId);
        }
        viewCommands.afterApply(command);
    }

    /**
     * ShowEventsCommand keeps only the latest list: showEvents(A) then showEvents(B) while
     * detached gives the next view a single showEvents(B). The list reference itself is stored, so
     * any change made to that list before replay is what the view sees.
     */
    @Override
    public void showEvents(List<? extends Event> events) {
        ShowEventsCommand command = new ShowEventsCommand(events);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (HomeView mvpView : views) {
            mvpView.showEvents(events);
        }
        viewCommands.afterApply(command);
    }

    /**
     * SetUiAvailabilityCommand with AddToEndSingleStrategy: showLoadingIndicator(true) then
     * showLoadingIndicator(false) leaves only false queued, and that false is sent again to each
     * later view.
     */
    @Override
    public void showLoadingIndicator(boolean visible) {
        SetUiAvailabilityCommand command = new SetUiAvailabilityCommand(visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (HomeView mvpView : views) {
            mvpView.showLoadingIndicator(visible);
        }
        viewCommands.afterApply(command);
    }

    /**
     * One-shot HideProgressCommand; hideProgress is recorded separately as NavControllerUpCommand,
     * and the two are queued independently.
     */
    @Override
    public void hideLoading() {
        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (HomeView mvpView : views) {
            mvpView.hideLoading();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Recorded as a one-shot SelectSuggestCommand, which stores the action in a field named
     * showTransactionHistory.
     */
    @Override
    public void showAccount(home.HomeAction action) {
        SelectSuggestCommand command = new SelectSuggestCommand(action);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (HomeView mvpView : views) {
            mvpView.showAccount(action);
        }
        viewCommands.afterApply(command);
    }

    /**
     * One-shot ShowSnackMessageCommand; its showSnack tag matches three other commands, yet each
     * call is queued and delivered on its own.
     */
    @Override
    public void showSnack(String text, ThemeMode theme) {
        ShowSnackMessageCommand command = new ShowSnackMessageCommand(text, theme);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (HomeView mvpView : views) {
            mvpView.showSnack(text, theme);
        }
        viewCommands.afterApply(command);
    }

    /**
     * One-shot: closes the dialog shown by the view, once, on the next attached view.
     */
    @Override
    public void dismissDialog() {
        DismissDialogCommand command = new DismissDialogCommand();
        viewCommands.beforeApply(command);
        // Returning here skips afterApply, which is what leaves the command in the queue for a
        // later view.
        if (hasNotView()) return;
        for (HomeView view : views) {
            view.dismissDialog();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Its constructor is package-private, unlike the public constructors of the other commands;
     * apply replays dismissDialog with no arguments.
     */
    public class DismissDialogCommand extends ViewCommand<HomeView> {
        DismissDialogCommand() {
            super("dismissDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(final HomeView mvpView) {
            mvpView.dismissDialog();
        }
    }

    /**
     * InternetConnectionErrorCommand, one-shot: a closeScreen requested while detached is carried
     * out by the next view and then dropped from the queue.
     */
    @Override
    public void closeScreen() {
        InternetConnectionErrorCommand command = new InternetConnectionErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (HomeView mvpView : views) {
            mvpView.closeScreen();
        }
        viewCommands.afterApply(command);
    }

    /**
     * UpdateTabViewsCommand and ShowEventsCommand are separate classes, so each keeps its own
     * latest entry: showEvents(A), showNoEvents(), showEvents(B) leaves the queue as
     * UpdateTabViews then ShowEvents(B), and a new view gets showNoEvents before showEvents(B).
     */
    @Override
    public void showNoEvents() {
        UpdateTabViewsCommand command = new UpdateTabViewsCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (HomeView mvpView : views) {
            mvpView.showNoEvents();
        }
        viewCommands.afterApply(command);
    }

    /**
     * One-shot OperationRefreshCommand; hideContent is replayed at most once from the queue.
     */
    @Override
    public void hideContent() {
        OperationRefreshCommand command = new OperationRefreshCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (HomeView mvpView : views) {
            mvpView.hideContent();
        }
        viewCommands.afterApply(command);
    }

    /**
     * One-shot RequestNotificationPermissionCommand, whose apply calls showSkeleton.
     */
    @Override
    public void showSkeleton() {
        RequestNotificationPermissionCommand command = new RequestNotificationPermissionCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (HomeView mvpView : views) {
            mvpView.showSkeleton();
        }
        viewCommands.afterApply(command);
    }

    /**
     * One-shot StopRefreshCommand; its apply calls hideProgress5.
     */
    @Override
    public void hideProgress5() {
        StopRefreshCommand command = new StopRefreshCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (HomeView mvpView : views) {
            mvpView.hideProgress5();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Holds the uri for openLink; under SkipStrategy the queue keeps no instance after
     * beforeApply.
     */
    public class SbpPayCommand extends ViewCommand<HomeView> {
        public SbpPayCommand(Uri uri) {
            super("onSbpPay", SkipStrategy.class);
            this.uri = uri;
        }

        @Override
        public void apply(final HomeView mvpView) {
            mvpView.openLink(this.uri);
        }

        public final Uri uri;
    }

    /**
     * Carries no arguments; apply calls hideContent, and the one-shot strategy removes it after
     * that call.
     */
    public class OperationRefreshCommand extends ViewCommand<HomeView> {
        public OperationRefreshCommand() {
            super("onOperationRefresh", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(final HomeView mvpView) {
            mvpView.hideContent();
        }
    }

    /**
     * Stores the visible flag for setVisible; the command is removed from the queue after its
     * first delivery.
     */
    public class SetFailedToLoadVisibilityCommand extends ViewCommand<HomeView> {
        public SetFailedToLoadVisibilityCommand(boolean visible) {
            super("onFailedToLoadVisibility", OneExecutionStateStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(final HomeView mvpView) {
            mvpView.setVisible(this.visible);
        }

        public final boolean visible;
    }

    /**
     * Keeps index, theme and negativeAction in final fields, and apply passes them to
     * showThemedDialog in the order of that method's parameters.
     */
    public class ShowSnackThemedCommand extends ViewCommand<HomeView> {
        public ShowSnackThemedCommand(int index, final ThemeMode theme, final Function0<Unit> negativeAction) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.index = index;
            this.theme = theme;
            this.negativeAction = negativeAction;
        }

        @Override
        public void apply(final HomeView mvpView) {
            mvpView.showThemedDialog(this.index, this.theme, this.negativeAction);
        }

        public final Function0<Unit> negativeAction;
        public final ThemeMode theme;
        public final int index;
    }

    /**
     * No arguments; replays hideProgress5 once and is then dropped.
     */
    public class StopRefreshCommand extends ViewCommand<HomeView> {
        public StopRefreshCommand() {
            super("onStopRefresh", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(final HomeView mvpView) {
            mvpView.hideProgress5();
        }
    }

    /**
     * A new instance replaces any SetUiAvailabilityCommand already queued, because
     * AddToEndSingleStrategy matches queued commands by class.
     */
    public class SetUiAvailabilityCommand extends ViewCommand<HomeView> {
        public SetUiAvailabilityCommand(boolean visible) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(final HomeView mvpView) {
            mvpView.showLoadingIndicator(this.visible);
        }

        public final boolean visible;
    }

    /**
     * Stores text and theme for a single replay of showSnack.
     */
    public class ShowSnackMessageCommand extends ViewCommand<HomeView> {
        public ShowSnackMessageCommand(final String text, final ThemeMode theme) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.text = text;
            this.theme = theme;
        }

        @Override
        public void apply(final HomeView mvpView) {
            mvpView.showSnack(this.text, this.theme);
        }

        public final String text;
        public final ThemeMode theme;
    }

    /**
     * The constructor assigns fields in a different order from its parameters, but each field gets
     * the parameter of the same name, and apply passes them back in the showSnackBar order.
     */
    public class ShowSnackFullCommand extends ViewCommand<HomeView> {
        public ShowSnackFullCommand(final Integer icon, final String text, final Integer textEnd, View view, int gravity, int offset, final boolean result, final Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.text = text;
            this.offset = offset;
            this.textEnd = textEnd;
            this.view = view;
            this.result = result;
            this.gravity = gravity;
            this.action = action;
            this.icon = icon;
        }

        @Override
        public void apply(final HomeView mvpView) {
            mvpView.showSnackBar(this.icon, this.text, this.textEnd, this.view, this.gravity, this.offset, this.result, this.action);
        }

        public final Integer icon;
        public final Integer textEnd;
        public final String text;
        public final boolean result;
        public final int gravity;
        public final int offset;
        public final Function0<Unit> action;
        public final View view;
    }

    /**
     * Stores viewType and messageId; replayed once through showToastMessage.
     */
    public class ShowSnackIdCommand extends ViewCommand<HomeView> {
        public ShowSnackIdCommand(int viewType, final Integer messageId) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.viewType = viewType;
            this.messageId = messageId;
        }

        @Override
        public void apply(final HomeView mvpView) {
            mvpView.showToastMessage(this.viewType, this.messageId);
        }

        public final Integer messageId;
        public final int viewType;
    }

    /**
     * Holds the index for one replay of showTitle.
     */
    public class SetCurrentItemCommand extends ViewCommand<HomeView> {
        public SetCurrentItemCommand(int index) {
            super("setCurrentItem", OneExecutionStateStrategy.class);
            this.index = index;
        }

        @Override
        public void apply(final HomeView mvpView) {
            mvpView.showTitle(this.index);
        }

        public final int index;
    }

    /**
     * Holds the NavType for one replay of navigateTo; the reference is stored as passed.
     */
    public class SetNavTypeCommand extends ViewCommand<HomeView> {
        public SetNavTypeCommand(final NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(final HomeView mvpView) {
            mvpView.navigateTo(this.navType);
        }

        public final NavType navType;
    }

    /**
     * Replayed through setFilterEnabled; the queue keeps only the latest instance and does not
     * remove it after delivery.
     */
    public class SetSkeletonVisibilityCommand extends ViewCommand<HomeView> {
        public SetSkeletonVisibilityCommand(boolean visible) {
            super("onSkeletonPlaceholderVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(final HomeView mvpView) {
            mvpView.setFilterEnabled(this.visible);
        }

        public final boolean visible;
    }

    /**
     * No arguments; apply calls showSkeleton once.
     */
    public class RequestNotificationPermissionCommand extends ViewCommand<HomeView> {
        public RequestNotificationPermissionCommand() {
            super("onRequestNotificationPermission", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(final HomeView mvpView) {
            mvpView.showSkeleton();
        }
    }

    /**
     * The positiveAction argument is stored in the field positiveaction; apply hands every field
     * back to showInfoDialog in that method's parameter order, so the callbacks reach the same
     * slots they came from.
     */
    public class ShowAlertDialogCommand extends ViewCommand<HomeView> {
        public ShowAlertDialogCommand(final Integer title, final Integer message, final int icon, final Integer iconResId, final Integer string, final String ress, final String cancel,
            final Function0<Unit> listener, final Function0<Unit> negativeAction, final Function0<Unit> positiveAction, final Function0<Unit> dismiss, final Function0<Unit> cancelAction, final boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.message = message;
            this.iconResId = iconResId;
            this.title = title;
            this.cancelAction = cancelAction;
            this.icon = icon;
            this.cancelable = cancelable;
            this.string = string;
            this.ress = ress;
            this.listener = listener;
            this.negativeAction = negativeAction;
            this.cancel = cancel;
            this.dismiss = dismiss;
            this.positiveaction = positiveAction;
        }

        @Override
        public void apply(final HomeView mvpView) {
            mvpView.showInfoDialog(this.title, this.message, this.icon, this.iconResId, this.string, this.ress, this.cancel, this.listener, this.negativeAction, this.positiveaction, this.dismiss, this.cancelAction, this.cancelable);
        }

        public final Function0<Unit> cancelAction;
        public final Function0<Unit> dismiss;
        public final Function0<Unit> listener;
        public final Function0<Unit> negativeAction;
        public final Function0<Unit> positiveaction;
        public final int icon;
        public final Integer iconResId;
        public final Integer message;
        public final Integer string;
        public final Integer title;
        public final String cancel;
        public final String ress;
        public final boolean cancelable;
    }

    /**
     * No arguments; kept after delivery, so showNoEvents is replayed on each later attach until
     * another UpdateTabViewsCommand replaces it.
     */
    public class UpdateTabViewsCommand extends ViewCommand<HomeView> {
        public UpdateTabViewsCommand() {
            super("updateTabViews", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(final HomeView mvpView) {
            mvpView.showNoEvents();
        }
    }

    /**
     * No arguments; apply calls showContent once.
     */
    public class SetEndAnimationListenerCommand extends ViewCommand<HomeView> {
        public SetEndAnimationListenerCommand() {
            super("setListenerEndAnimation", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(final HomeView mvpView) {
            mvpView.showContent();
        }
    }

    /**
     * No arguments; apply calls closeScreen once.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<HomeView> {
        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(final HomeView mvpView) {
            mvpView.closeScreen();
        }
    }

    /**
     * Because queued commands are matched by class only, tab titles for different viewType values
     * replace each other in the queue.
     */
    public class SetTabTitleCommand extends ViewCommand<HomeView> {
        public SetTabTitleCommand(int viewType, final String title) {
            super("setTabTitle", AddToEndSingleStrategy.class);
            this.viewType = viewType;
            this.title = title;
        }

        @Override
        public void apply(final HomeView mvpView) {
            mvpView.showTitledMessage(this.viewType, this.title);
        }

        public final String title;
        public final int viewType;
    }

    /**
     * The accountId it holds is re-sent to every view that attaches, until a newer call replaces
     * this instance.
     */
    public class SelectAccountCommand extends ViewCommand<HomeView> {
        public SelectAccountCommand(final int accountId) {
            super("onSelectAccount", AddToEndSingleStrategy.class);
            this.accountId = accountId;
        }

        @Override
        public void apply(final HomeView mvpView) {
            mvpView.showMessageRes(this.accountId);
        }

        public final int accountId;
    }

    /**
     * Holds all four progress arguments; each instance is replayed once and then removed.
     */
    public class ShowProgressCommand extends ViewCommand<HomeView> {
        public ShowProgressCommand(int currentProgress, int maxProgress, boolean countMax, final boolean cancelQueue) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.cancelQueue = cancelQueue;
            this.maxProgress = maxProgress;
            this.currentProgress = currentProgress;
            this.countMax = countMax;
        }

        @Override
        public void apply(final HomeView mvpView) {
            mvpView.showProgress(this.currentProgress, this.maxProgress, this.countMax, this.cancelQueue);
        }

        public final boolean cancelQueue;
        public final boolean countMax;
        public final int currentProgress;
        public final int maxProgress;
    }

    /**
     * No arguments; apply calls hideProgress once.
     */
    public class NavControllerUpCommand extends ViewCommand<HomeView> {
        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(final HomeView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Declared with List<? extends Event>, so a list of any Event subtype can be stored and
     * replayed.
     */
    public class ShowEventsCommand extends ViewCommand<HomeView> {
        public ShowEventsCommand(final List<? extends Event> events) {
            super("showEvents", AddToEndSingleStrategy.class);
            this.events = events;
        }

        @Override
        public void apply(final HomeView mvpView) {
            mvpView.showEvents(this.events);
        }

        public final List<? extends Event> events;
    }

    /**
     * No arguments; apply calls hideLoading once.
     */
    public class HideProgressCommand extends ViewCommand<HomeView> {
        public HideProgressCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(final HomeView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * With SkipStrategy this command is not kept in the queue; it exists to pass through
     * beforeApply and afterApply in showFilterDialog.
     */
    public class ReselectCommand extends ViewCommand<HomeView> {
        public ReselectCommand() {
            super("onReselect", SkipStrategy.class);
        }

        @Override
        public void apply(final HomeView mvpView) {
            mvpView.showFilterDialog();
        }
    }

    /**
     * The stored action is passed to showAccount on replay.
     */
    public class SelectSuggestCommand extends ViewCommand<HomeView> {
        public SelectSuggestCommand(final home.HomeAction showTransactionHistory) {
            super("onSelectSuggest", OneExecutionStateStrategy.class);
            this.showTransactionHistory = showTransactionHistory;
        }

        @Override
        public void apply(final HomeView mvpView) {
            mvpView.showAccount(this.showTransactionHistory);
        }

        public final home.HomeAction showTransactionHistory;
    }

    /**
     * block takes a Boolean argument, per Function1<? super Boolean, Unit>; it is stored and
     * replayed as given.
     */
    public class PopBackStackCommand extends ViewCommand<HomeView> {
        public PopBackStackCommand(int index, boolean type, final Function1<? super Boolean, Unit> block) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.type = type;
            this.index = index;
            this.block = block;
        }

        @Override
        public void apply(final HomeView mvpView) {
            mvpView.showToggle(this.index, this.type, this.block);
        }

        public final Function1<? super Boolean, Unit> block;
        public final int index;
        public final boolean type;
    }

    /**
     * Shares the onNavigateSlideTop tag with NavigateSlideTopCommand; since both are one-shot,
     * each instance is queued and removed independently.
     */
    public class NavigateSlideTopFlagsCommand extends ViewCommand<HomeView> {
        public NavigateSlideTopFlagsCommand(int destination, boolean animated, boolean isRoot, final androidx.navigation.NavDirections options) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destination = destination;
            this.isRoot = isRoot;
            this.options = options;
            this.animated = animated;
        }

        @Override
        public void apply(final HomeView mvpView) {
            mvpView.showScreen(this.destination, this.animated, this.isRoot, this.options);
        }

        public final androidx.navigation.NavDirections options;
        public final boolean animated;
        public final boolean isRoot;
        public final int destination;
    }

    /**
     * Holds the NavDirections for one replay of showDialog.
     */
    public class NavigateCommand extends ViewCommand<HomeView> {
        public NavigateCommand(final androidx.navigation.NavDirections options) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.options = options;
        }

        @Override
        public void apply(final HomeView mvpView) {
            mvpView.showDialog(this.options);
        }

        public final androidx.navigation.NavDirections options;
    }

    /**
     * Holds the NavDirections for one replay of showBottomSheet.
     */
    public class NavigateSlideTopCommand extends ViewCommand<HomeView> {
        public NavigateSlideTopCommand(final androidx.navigation.NavDirections options) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.options = options;
        }

        @Override
        public void apply(final HomeView mvpView) {
            mvpView.showBottomSheet(this.options);
        }

        public final androidx.navigation.NavDirections options;
    }

    /**
     * apply passes destination, animated, isRoot and options to showBottomSheetWithArgs in that
     * order.
     */
    public class NavigateWithFlagsCommand extends ViewCommand<HomeView> {
        public NavigateWithFlagsCommand(int destination, boolean animated, boolean isRoot, final androidx.navigation.NavDirections options) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destination = destination;
            this.isRoot = isRoot;
            this.options = options;
            this.animated = animated;
        }

        @Override
        public void apply(final HomeView mvpView) {
            mvpView.showBottomSheetWithArgs(this.destination, this.animated, this.isRoot, this.options);
        }

        public final androidx.navigation.NavDirections options;
        public final boolean animated;
        public final boolean isRoot;
        public final int destination;
    }

    /**
     * Holds the NavDirections for one replay of showAlert.
     */
    public class NavigateSlideCommand extends ViewCommand<HomeView> {
        public NavigateSlideCommand(final androidx.navigation.NavDirections options) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.options = options;
        }

        @Override
        public void apply(final HomeView mvpView) {
            mvpView.showAlert(this.options);
        }

        public final androidx.navigation.NavDirections options;
    }

    /**
     * Kept after delivery, so onFinishLoader runs again for every view that attaches later.
     */
    public class FinishLoaderCommand extends ViewCommand<HomeView> {
        public FinishLoaderCommand() {
            super("onFinishLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(final HomeView mvpView) {
            mvpView.onFinishLoader();
        }
    }

    /**
     * Carries the enabled flag; only the latest instance stays queued, and it is replayed on each
     * attach.
     */
    public class CryptoHubStateCommand extends ViewCommand<HomeView> {
        public CryptoHubStateCommand(boolean enabled) {
            super("setCryptoHubState", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(final HomeView mvpView) {
            mvpView.setCryptoHubState(this.enabled);
        }

        public final boolean enabled;
    }

    /**
     * No arguments; with AddToEndSingleStrategy at most one instance is ever queued.
     */
    public class BlockAccountCommand extends ViewCommand<HomeView> {
        public BlockAccountCommand() {
            super("onBlockAccount", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(final HomeView mvpView) {
            mvpView.onBlockAccount();
        }
    }

    /**
     * No arguments; apply calls onResetFilters once.
     */
    public class ResetFiltersCommand extends ViewCommand<HomeView> {
        public ResetFiltersCommand() {
            super("onResetFilters", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(final HomeView mvpView) {
            mvpView.onResetFilters();
        }
    }

    /**
     * No arguments; stays in the queue after delivery, so onImsiBlocked reaches every later view.
     */
    public class ImsiBlockedCommand extends ViewCommand<HomeView> {
        public ImsiBlockedCommand() {
            super("onImsiBlocked", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(final HomeView mvpView) {
            mvpView.onImsiBlocked();
        }
    }

    /**
     * No arguments; removed after its first delivery, so the call is not repeated for later views.
     */
    public class FirstAttachCommand extends ViewCommand<HomeView> {
        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(final HomeView mvpView) {
            mvpView.onFirstAttach();
        }
    }
}
