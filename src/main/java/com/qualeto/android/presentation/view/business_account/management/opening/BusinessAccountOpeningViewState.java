/*
 * Buffers and replays every call made on AccountOpeningView. Each interface method wraps its
 * arguments in a matching ViewCommand and hands it to the Moxy command queue through beforeApply.
 * It then forwards the call to every attached view and lets the queue finish with afterApply. When
 * no view is attached, the method returns right after beforeApply, so the command stays queued and
 * Moxy later replays it through the command's apply, which makes the same call on a newly attached
 * view. Commands built with OneExecutionStateStrategy are dropped once delivered; the four built
 * with AddToEndSingleStrategy stay queued so a view that attaches later gets their latest value.
 */
package com.qualeto.android.presentation.view.business_account.management.opening;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.otp.ConfirmationData;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import androidx.navigation.NavDirections;

import app.account.Possibility;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * The presenter talks to this object instead of the real screen; views holds whichever views are
 * attached at the moment, and viewCommands is the queue that survives detaching.
 */
public class BusinessAccountOpeningViewState extends MvpViewState<AccountOpeningView> implements AccountOpeningView {
    @Override
    public void hideProgress() {
        // The command is built before anything else because the queue needs it both for replay and
        // for the removal done by afterApply; its apply makes this same hideProgress call.
        NavControllerUpCommand command = new NavControllerUpCommand();
        // beforeApply must run first: it records the command under its strategy whether or not a
        // view is present, which is what makes replay after a later attach possible.
        viewCommands.beforeApply(command);

        // With no view attached, afterApply is skipped; a one-execution command therefore stays
        // queued until a view attaches, when Moxy applies it and then removes it.
        if (hasNotView()) {
            return;
        }

        // Each attached view gets the direct call rather than going through command.apply, so
        // delivery happens here and the queue is only updated afterwards.
        for (AccountOpeningView view : views) {
            view.hideProgress();
        }

        // For OneExecutionStateStrategy, afterApply removes this exact command instance, so a view
        // attaching later will not see this call again.
        viewCommands.afterApply(command);
    }

    @Override
    public void showThemedDialog(int title, ThemeMode theme, Function0<Unit> permission) {
        // The callback passed as permission is kept inside the command, so a dialog requested
        // while detached is shown once on the next attach with the same callback.
        SnackActionCommand command = new SnackActionCommand(title, theme, permission);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AccountOpeningView view : views) {
            view.showThemedDialog(title, theme, permission);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showToggle(int id, boolean animated, Function1<? super Boolean, Unit> clearStack) {
        // Like the other one-execution calls, a call made while detached is delivered once to the
        // next attached view and then removed from the queue.
        PopBackStackCommand command = new PopBackStackCommand(id, animated, clearStack);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AccountOpeningView view : views) {
            view.showToggle(id, animated, clearStack);
        }

        viewCommands.afterApply(command);

    }

    @Override
    public void showConfirmation(ConfirmationData data, String confirmationToolbarTitle, String[] confirmationSubTotal) {
        // The subtotal array is stored by reference, so a replay after a detach passes whatever
        // the array holds at that moment, not a snapshot.
        ShowTaxesCommand command = new ShowTaxesCommand(data, confirmationToolbarTitle, confirmationSubTotal);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AccountOpeningView view : views) {
            view.showConfirmation(data, confirmationToolbarTitle, confirmationSubTotal);
        }

        viewCommands.afterApply(command);

    }

    @Override
    public void showBottomSheet(NavDirections navRoute) {
        // Calls made while detached are kept in call order with the other one-execution commands,
        // so several navigation calls replay in the order they were made.
        NavigateSlideTopCommand command = new NavigateSlideTopCommand(navRoute);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AccountOpeningView view : views) {
            view.showBottomSheet(navRoute);
        }

        viewCommands.afterApply(command);

    }

    @Override
    public void navigateTo(NavType type) {
        // The NavType value is stored unchanged and replayed as is; its meaning is decided by the
        // view's navigateTo.
        NavTypeCommand command = new NavTypeCommand(type);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AccountOpeningView view : views) {
            view.navigateTo(type);
        }

        viewCommands.afterApply(command);

    }

    @Override
    public void showDialog(NavDirections navRoute) {
        // This uses a different command class from showAlert and showBottomSheet even though all
        // three take only a NavDirections, so each replays to its own view method.
        NavigateCommand command = new NavigateCommand(navRoute);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AccountOpeningView view : views) {
            view.showDialog(navRoute);
        }

        viewCommands.afterApply(command);

    }

    @Override
    public void showSnackBar(Integer icon, String message, Integer duration, View anchor, int x, int y, boolean disInstead, Function0<Unit> onAction) {
        // All eight arguments, including the anchor View and the onAction callback, are kept in
        // the command until it is delivered; a queued anchor therefore stays referenced while no
        // view is attached.
        SnackAnchoredCommand command = new SnackAnchoredCommand(icon, message, duration, anchor, x, y, disInstead, onAction);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AccountOpeningView view : views) {
            view.showSnackBar(icon, message, duration, anchor, x, y, disInstead, onAction);
        }

        viewCommands.afterApply(command);

    }

    @Override
    public void showProgress(int id, int options, boolean stack, boolean transition) {
        // id, options, stack and transition are passed through unchanged; nothing here checks
        // their ranges.
        ProgressViewCommand command = new ProgressViewCommand(id, options, stack, transition);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AccountOpeningView view : views) {
            view.showProgress(id, options, stack, transition);
        }

        viewCommands.afterApply(command);

    }

    @Override
    public void dismissDialog() {
        // A no-argument command whose apply makes the dismissDialog call on the view that receives
        // it.
        FirstAttachCommand command = new FirstAttachCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AccountOpeningView view : views) {
            view.dismissDialog();
        }

        viewCommands.afterApply(command);

    }

    @Override
    public void showStep(int position) {
        // The position is not checked against any bound here; a replayed command passes the value
        // given at call time.
        ScrollToPositionCommand command = new ScrollToPositionCommand(position);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AccountOpeningView view : views) {
            view.showStep(position);
        }

        viewCommands.afterApply(command);

    }

    @Override
    public void showSmsConfirmation(ConfirmationData data, String confirmationToolbarTitle, String[] confirmationSubTotal) {
        // This method has the same arguments as showConfirmation, but it uses a different command
        // class, so a replay calls showSmsConfirmation and not showConfirmation.
        ShowSuccessCommand command = new ShowSuccessCommand(data, confirmationToolbarTitle, confirmationSubTotal);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AccountOpeningView view : views) {
            view.showSmsConfirmation(data, confirmationToolbarTitle, confirmationSubTotal);
        }

        viewCommands.afterApply(command);

    }

    @Override
    public void setLoading(boolean message) {
        // AddToEndSingleStrategy keeps only the newest command of this class. For example,
        // setLoading(true) followed by setLoading(false) while detached leaves just false to
        // replay, and it stays queued after delivery for views that attach later.
        ProgressVisibilityCommand command = new ProgressVisibilityCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AccountOpeningView view : views) {
            view.setLoading(message);
        }

        viewCommands.afterApply(command);

    }

    @Override
    public void showInfoDialog(Integer messageId, Integer resId, int theme, Integer head, Integer ex, String request, String center_address, Function0<Unit> onCancelListener, Function0<Unit> onDismissListener, Function0<Unit> onShowListener, Function0<Unit> highlightedRate, Function0<Unit> geoSearchByLocationUseCase, boolean onAttach) {
        // Thirteen arguments are copied into the command field by field. Nullable Integer values
        // and all five callbacks are kept as given and are only used when apply or the loop below
        // runs.
        AlertDialogCommand command = new AlertDialogCommand(messageId, resId, theme, head, ex, request, center_address, onCancelListener, onDismissListener, onShowListener, highlightedRate, geoSearchByLocationUseCase, onAttach);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AccountOpeningView view : views) {
            view.showInfoDialog(messageId, resId, theme, head, ex, request, center_address, onCancelListener, onDismissListener, onShowListener, highlightedRate, geoSearchByLocationUseCase, onAttach);
        }

        viewCommands.afterApply(command);

    }

    @Override
    public void showBottomSheetWithArgs(int account, boolean dwell, boolean animated, NavDirections navRoute) {
        // The values are stored under the command's own field names (account, dwell, animated,
        // route) and are replayed in the same order as the parameters.
        NavigateOptionsCommand command = new NavigateOptionsCommand(account, dwell, animated, navRoute);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AccountOpeningView view : views) {
            view.showBottomSheetWithArgs(account, dwell, animated, navRoute);
        }

        viewCommands.afterApply(command);

    }

    @Override
    public void showScreen(int position, boolean transact,  boolean dwell, NavDirections route) {
        // The position parameter is kept in the command field named id; apply passes it back as
        // the first argument of showScreen.
        NavigateSlideTopOptionsCommand command = new NavigateSlideTopOptionsCommand(position, transact, dwell, route);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AccountOpeningView view : views) {
            view.showScreen(position, transact, dwell, route);
        }

        viewCommands.afterApply(command);

    }

    @Override
    public void showAlert(NavDirections navRoute) {
        // Handled like showDialog, but with its own command class so that a replay reaches
        // showAlert.
        NavigateSlideCommand command = new NavigateSlideCommand(navRoute);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AccountOpeningView view : views) {
            view.showAlert(navRoute);
        }

        viewCommands.afterApply(command);

    }

    @Override
    public void showToastMessage(int message, Integer feedId) {
        // The feedId argument is a nullable Integer and is carried unboxed-free, so null reaches
        // the view as null.
        SnackMessageCommand command = new SnackMessageCommand(message, feedId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AccountOpeningView view : views) {
            view.showToastMessage(message, feedId);
        }

        viewCommands.afterApply(command);

    }

    @Override
    public void showDocuments(List<Possibility> documents) {

        // The list reference is kept, not copied. Under AddToEndSingleStrategy a newer
        // showDocuments call replaces the queued one, and the latest list is replayed to every
        // view that attaches later.
        ShowAccountsCommand command = new ShowAccountsCommand(documents);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AccountOpeningView view : views) {
            view.showDocuments(documents);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoadingIndicator(boolean show) {

        // This call is also an add-to-end-single command, so only the last show value is kept and
        // every later attach receives it again.
        UiAvailabilityCommand command = new UiAvailabilityCommand(show);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AccountOpeningView view : views) {
            view.showLoadingIndicator(show);
        }

        viewCommands.afterApply(command);

    }

    @Override
    public void hideLoading() {
        // A no-argument one-execution command; if the view is absent, the hideLoading call is
        // delivered on the next attach.
        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AccountOpeningView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSnack(String message, ThemeMode theme) {

        // Both the message text and the ThemeMode are held until delivery; a null message is
        // passed through unchanged.
        SnackTextCommand command = new SnackTextCommand(message, theme);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AccountOpeningView view : views) {
            view.showSnack(message, theme);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void closeScreen() {

        // A no-argument command. A closeScreen call made while detached runs once when a view next
        // attaches.
        ConnectionErrorCommand command = new ConnectionErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AccountOpeningView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setSubmitEnabled(boolean submitEnabled) {
        // The last value given stays queued under AddToEndSingleStrategy, so a view that attaches
        // later starts with the current submit-enabled flag.
        ShowTooltipCommand command = new ShowTooltipCommand(submitEnabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AccountOpeningView view : views) {
            view.setSubmitEnabled(submitEnabled);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays hideProgress. It holds no state, so every instance behaves the same and only its
     * place in the queue matters.
     */
    public class NavControllerUpCommand extends ViewCommand<AccountOpeningView> {

        public NavControllerUpCommand() {
            // The tag string is stored by ViewCommand; OneExecutionStateStrategy adds and removes
            // commands by instance and does not use it.
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AccountOpeningView view) {
            // Runs during replay to a newly attached view; live calls go through the loop in
            // hideProgress instead.
            view.hideProgress();
        }
    }

    /**
     * Stores the arguments of showThemedDialog for replay.
     */
    public class SnackActionCommand extends ViewCommand<AccountOpeningView> {

        public final ThemeMode theme;

        public final int title;

        /**
         * The callback stays referenced for as long as the command is queued.
         */
        public final Function0<Unit> permission;

        public SnackActionCommand(int title, ThemeMode theme, Function0<Unit> permission) {
            // This tag string is shared with SnackAnchoredCommand, SnackMessageCommand and
            // SnackTextCommand; under this strategy each instance is still queued and removed on
            // its own.
            super("showSnack", OneExecutionStateStrategy.class);
            this.title = title;
            this.theme = theme;
            this.permission = permission;
        }

        @Override
        public void apply(AccountOpeningView view) {
            view.showThemedDialog(title, theme, permission);
        }
    }

    /**
     * Stores the arguments of showToggle for replay.
     */
    public class PopBackStackCommand extends ViewCommand<AccountOpeningView> {

        public final int id;

        public final boolean animated;

        /**
         * A callback that takes a Boolean, kept until apply passes it to the view.
         */
        public final Function1<? super Boolean, Unit> clearStack;

        public PopBackStackCommand(int id, boolean animated, Function1<? super Boolean, Unit> clearStack) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.id = id;
            this.animated = animated;
            this.clearStack = clearStack;
        }

        @Override
        public void apply(AccountOpeningView view) {
            view.showToggle(id, animated, clearStack);
        }
    }

    /**
     * Stores the arguments of showConfirmation; the array field points to the caller's array.
     */
    public class ShowTaxesCommand extends ViewCommand<AccountOpeningView> {


        public final ConfirmationData data;
        public final String confirmationToolbarTitle;
        public final String[] confirmationSubTotal;

        public ShowTaxesCommand(ConfirmationData data, String confirmationToolbarTitle, String[] confirmationSubTotal) {
            super("onHaveTaxes", OneExecutionStateStrategy.class);
            this.data = data;
            this.confirmationToolbarTitle = confirmationToolbarTitle;
            this.confirmationSubTotal = confirmationSubTotal;
        }

        @Override
        public void apply(AccountOpeningView view) {
            view.showConfirmation(data, confirmationToolbarTitle, confirmationSubTotal);
        }
    }

    /**
     * Replays showBottomSheet with the stored route.
     */
    public class NavigateSlideTopCommand extends ViewCommand<AccountOpeningView> {

        public final NavDirections navRoute;

        public NavigateSlideTopCommand(NavDirections navRoute) {
            // Shares its tag with NavigateSlideTopOptionsCommand, which has no effect on
            // one-execution queuing.
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.navRoute = navRoute;
        }

        @Override
        public void apply(AccountOpeningView view) {
            view.showBottomSheet(navRoute);
        }
    }

    /**
     * Replays navigateTo with the stored NavType.
     */
    public class NavTypeCommand extends ViewCommand<AccountOpeningView> {

        public final NavType type;

        public NavTypeCommand(NavType type) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.type = type;
        }

        @Override
        public void apply(AccountOpeningView view) {
            view.navigateTo(type);
        }
    }

    /**
     * Replays showDialog; its tag matches NavigateOptionsCommand, but the classes stay separate in
     * the queue.
     */
    public class NavigateCommand extends ViewCommand<AccountOpeningView> {

        public final NavDirections navRoute;

        public NavigateCommand(NavDirections navRoute) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.navRoute = navRoute;
        }

        @Override
        public void apply(AccountOpeningView view) {
            view.showDialog(navRoute);
        }
    }

    /**
     * Stores the arguments of showSnackBar for replay.
     */
    public class SnackAnchoredCommand extends ViewCommand<AccountOpeningView> {

        public final Integer icon;

        public final String message;

        public final Integer duration;

        /**
         * The anchor is held by reference, so a replay passes this same View instance to the newly
         * attached view.
         */
        public final View anchor;

        public final int x;

        public final int y;

        public final boolean disInstead;

        public final Function0<Unit> onAction;

        public SnackAnchoredCommand(Integer icon, String message, Integer duration, View anchor, int x, int y, boolean disInstead, Function0<Unit> onAction) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.icon = icon;
            this.message = message;
            this.duration = duration;
            this.anchor = anchor;
            this.x = x;
            this.y = y;
            this.disInstead = disInstead;
            this.onAction = onAction;
        }

        @Override
        public void apply(AccountOpeningView view) {
            view.showSnackBar(icon, message, duration, anchor, x, y, disInstead, onAction);
        }
    }

    /**
     * Stores the arguments of showProgress for replay.
     */
    public class ProgressViewCommand extends ViewCommand<AccountOpeningView> {

        public final int id;

        public final int options;

        public final boolean stack;

        public final boolean transition;


        public ProgressViewCommand(int id, int options, boolean stack, boolean transition) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.id = id;
            this.options = options;
            this.stack = stack;
            this.transition = transition;
        }

        @Override
        public void apply(AccountOpeningView view) {
            view.showProgress(id, options, stack, transition);
        }
    }

    /**
     * Stores the arguments of showSmsConfirmation; apply calls that method, not showConfirmation.
     */
    public class ShowSuccessCommand extends ViewCommand<AccountOpeningView> {

        public final ConfirmationData data;
        public final String confirmationToolbarTitle;
        public final String[] confirmationSubTotal;


        public ShowSuccessCommand(ConfirmationData data, String confirmationToolbarTitle, String[] confirmationSubTotal) {
            super("onSuccess", OneExecutionStateStrategy.class);
            this.data = data;
            this.confirmationToolbarTitle = confirmationToolbarTitle;
            this.confirmationSubTotal = confirmationSubTotal;
        }

        @Override
        public void apply(AccountOpeningView view) {
            view.showSmsConfirmation(data, confirmationToolbarTitle, confirmationSubTotal);
        }
    }

    /**
     * Replays hideLoading and carries no arguments.
     */
    public class HideProgressCommand extends ViewCommand<AccountOpeningView> {

        public HideProgressCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AccountOpeningView view) {
            view.hideLoading();
        }
    }

    /**
     * Replays showStep with the stored position.
     */
    public class ScrollToPositionCommand extends ViewCommand<AccountOpeningView> {

        public final int position;

        public ScrollToPositionCommand(int position) {
            super("smoothScrollToPosition", OneExecutionStateStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(AccountOpeningView view) {
            view.showStep(position);
        }
    }

    /**
     * Replays dismissDialog and carries no arguments.
     */
    public class FirstAttachCommand extends ViewCommand<AccountOpeningView> {

        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AccountOpeningView view) {
            view.dismissDialog();
        }

    }

    /**
     * Replays showAlert with the stored route.
     */
    public class NavigateSlideCommand extends ViewCommand<AccountOpeningView> {

        public final NavDirections navRoute;

        public NavigateSlideCommand(NavDirections navRoute) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.navRoute = navRoute;
        }

        @Override
        public void apply(AccountOpeningView view) {
            view.showAlert(navRoute);
        }
    }

    /**
     * Carries the flag from setLoading. Being add-to-end-single, a new instance removes any queued
     * instance of this class before it is appended.
     */
    public class ProgressVisibilityCommand extends ViewCommand<AccountOpeningView> {

        public final boolean message;

        public ProgressVisibilityCommand(boolean message) {
            // With this strategy afterApply leaves the command in the queue, so it is applied
            // again to each view that attaches later.
            super("onProgressVisibility", AddToEndSingleStrategy.class);
            this.message = message;
        }


        @Override
        public void apply(AccountOpeningView view) {
            // Runs on every attach while the command remains queued, not just once.
            view.setLoading(message);
        }
    }

    /**
     * Stores the arguments of showScreen; the position argument is stored as id.
     */
    public class NavigateSlideTopOptionsCommand extends ViewCommand<AccountOpeningView> {

        public final int id;

        public final boolean transact;

        public final boolean dwell;

        public final NavDirections route;

        public NavigateSlideTopOptionsCommand(int id, boolean transact, boolean dwell, NavDirections route) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.id = id;
            this.transact = transact;
            this.dwell = dwell;
            this.route = route;
        }

        @Override
        public void apply(AccountOpeningView view) {
            view.showScreen(id, transact, dwell, route);
        }
    }

    /**
     * Carries the list from showDocuments; the newest instance replaces an older queued one of
     * this class.
     */
    public class ShowAccountsCommand extends ViewCommand<AccountOpeningView> {

        public final List<Possibility> accounts;

        public ShowAccountsCommand(List<Possibility> accounts) {
            super("showPossibilityAccounts", AddToEndSingleStrategy.class);
            this.accounts = accounts;
        }

        @Override
        public void apply(AccountOpeningView view) {
            // Passes the stored list reference, so changes made to that list after queuing are
            // visible on replay.
            view.showDocuments(accounts);
        }

    }

    /**
     * Carries the flag from showLoadingIndicator and stays queued after delivery.
     */
    public class UiAvailabilityCommand extends ViewCommand<AccountOpeningView> {

        public final boolean show;

        public UiAvailabilityCommand(boolean show) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(AccountOpeningView view) {
            view.showLoadingIndicator(show);
        }
    }

    /**
     * Stores the arguments of showToastMessage for replay.
     */
    public class SnackMessageCommand extends ViewCommand<AccountOpeningView> {

        public final int message;

        public final Integer feedId;

        public SnackMessageCommand(int message, Integer feedId) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.feedId = feedId;
        }

        @Override
        public void apply(AccountOpeningView view) {

            view.showToastMessage(message, feedId);
        }
    }

    /**
     * Stores the arguments of showBottomSheetWithArgs for replay.
     */
    public class NavigateOptionsCommand extends ViewCommand<AccountOpeningView> {

        public final int account;

        public final boolean dwell;

        public final boolean animated;

        public final NavDirections route;

        public NavigateOptionsCommand(int account, boolean dwell, boolean animated, NavDirections route) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.account = account;
            this.dwell = dwell;
            this.animated = animated;
            this.route = route;
        }

        @Override
        public void apply(AccountOpeningView view) {
            view.showBottomSheetWithArgs(account, dwell, animated, route);
        }

    }

    /**
     * Stores all thirteen arguments of showInfoDialog so that a dialog requested while detached
     * can be shown on the next attach.
     */
    public class AlertDialogCommand extends ViewCommand<AccountOpeningView> {


        public final Integer messageId;

        public final Integer resId;

        public final int theme;

        public final Integer head;

        public final Integer ex;

        public final String request;

        public final String center_address;

        public final Function0<Unit> onCancelListener;

        public final Function0<Unit> onDismissListener;

        public final Function0<Unit> onShowListener;

        public final Function0<Unit> highlightedRate;

        public final Function0<Unit> geoSearchByLocationUseCase;

        /**
         * A primitive flag, stored by value, unlike the nullable Integer fields above.
         */
        public final boolean onAttach;

        public AlertDialogCommand(Integer messageId, Integer resId, int theme, Integer head, Integer ex, String request, String center_address, Function0<Unit> onCancelListener, Function0<Unit> onDismissListener, Function0<Unit> onShowListener, Function0<Unit> highlightedRate, Function0<Unit> geoSearchByLocationUseCase, boolean onAttach) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.resId = resId;
            this.theme = theme;
            this.head = head;
            this.ex = ex;
            this.request = request;
            this.center_address = center_address;
            this.onCancelListener = onCancelListener;
            this.onDismissListener = onDismissListener;
            this.onShowListener = onShowListener;
            this.highlightedRate = highlightedRate;
            this.geoSearchByLocationUseCase = geoSearchByLocationUseCase;
            this.onAttach = onAttach;
        }

        @Override
        public void apply(AccountOpeningView view) {

            // Passes the fields back in constructor order, which must match the parameter order of
            // showInfoDialog.
            view.showInfoDialog(messageId, resId, theme, head, ex, request, center_address, onCancelListener, onDismissListener, onShowListener, highlightedRate, geoSearchByLocationUseCase, onAttach);
        }
    }

    /**
     * Carries the flag from setSubmitEnabled and stays queued so that later attaches get the
     * newest value.
     */
    public class ShowTooltipCommand extends ViewCommand<AccountOpeningView> {

        public final boolean submitEnabled;

        public ShowTooltipCommand(boolean submitEnabled) {
            super("showTooltip", AddToEndSingleStrategy.class);
            this.submitEnabled = submitEnabled;
        }

        @Override
        public void apply(AccountOpeningView view) {
            view.setSubmitEnabled(submitEnabled);
        }
    }

    /**
     * Replays closeScreen and carries no arguments.
     */
    public class ConnectionErrorCommand extends ViewCommand<AccountOpeningView> {

        public ConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AccountOpeningView view) {
            view.closeScreen();
        }
    }

    /**
     * Stores the message and theme from showSnack for replay.
     */
    public class SnackTextCommand extends ViewCommand<AccountOpeningView> {

        public final String message;
        public final ThemeMode theme;

        public SnackTextCommand(String message, ThemeMode theme) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.theme = theme;
        }

        @Override
        public void apply(AccountOpeningView view) {
            view.showSnack(message, theme);
        }
    }


}
