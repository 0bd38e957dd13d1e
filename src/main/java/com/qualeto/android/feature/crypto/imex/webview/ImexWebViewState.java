/*
 * Buffers UI calls for ImexConfirmationView screens using Moxy. Each interface method wraps its
 * arguments in a ViewCommand, hands it to the inherited viewCommands queue, and then calls the
 * same method directly on every attached view. When no view is attached, the method returns right
 * after queuing, so the command waits and is later replayed through its apply method when a view
 * attaches. Most commands use OneExecutionStateStrategy, which delivers them once and then drops
 * them. The showConfirmationPage and showLoadingIndicator commands use AddToEndSingleStrategy
 * instead, so their latest value is kept and re-applied on every attach. Every method keeps the
 * same order: beforeApply, attached-view check, view loop, afterApply.
 */
package com.qualeto.android.feature.crypto.imex.webview;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import androidx.navigation.NavDirections;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Callers use this object in place of the real view. The inherited views collection may hold
 * several attached views, and each one receives every call made here.
 */
public class ImexWebViewState extends MvpViewState<ImexConfirmationView> implements ImexConfirmationView {

    /**
     * closeScreen travels as an InternetErrorCommand whose apply calls closeScreen, so a replay
     * after attach makes the same call the direct path makes.
     */
    @Override
    public void closeScreen() {
        InternetErrorCommand command = new InternetErrorCommand();

        // Queuing comes before the view check so the command is kept even when nothing is
        // attached. Under OneExecutionStateStrategy it is appended to the end of the queue.
        viewCommands.beforeApply(command);
        // Returning here also skips afterApply, which leaves the command queued for the next view.
        // For example, two closeScreen calls made while detached are both replayed, in order, on
        // attach.
        if (this.hasNotView()) {
            return;
        }
        // Attached views get the call directly, not through the command's apply.
        for (ImexConfirmationView view : this.views) {
            view.closeScreen();
        }
        // Tells the strategy the command has been delivered. OneExecutionStateStrategy removes it
        // at this point, so a later re-attach does not close the screen a second time.
        viewCommands.afterApply(command);
    }

    /**
     * The message and theme are captured in a ShowSnackThemeCommand, so a snack requested while
     * detached is shown once on the next attach.
     */
    @Override
    public void showSnack(String message, ThemeMode themeMode) {
        ShowSnackThemeCommand command = new ShowSnackThemeCommand(message, themeMode);

        viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (ImexConfirmationView view : this.views) {
            view.showSnack(message, themeMode);
        }
        viewCommands.afterApply(command);
    }

    /**
     * hideLoading is carried by a NavControllerUpCommand whose apply calls hideLoading. Like the
     * other one-shot commands, it is removed once a view has received it.
     */
    @Override
    public void hideLoading() {
        NavControllerUpCommand command = new NavControllerUpCommand();

        viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (ImexConfirmationView view : this.views) {
            view.hideLoading();
        }
        viewCommands.afterApply(command);
    }

    /**
     * This command uses AddToEndSingleStrategy, which keeps only the latest value. Calling true
     * and then false while detached leaves just the false command, so the view gets one call with
     * false on attach. Because afterApply does not remove it, that call repeats on every later
     * attach.
     */
    @Override
    public void showLoadingIndicator(boolean show) {
        UiAvailabilityCommand command = new UiAvailabilityCommand(show);

        viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (ImexConfirmationView view : this.views) {
            view.showLoadingIndicator(show);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Both values are stored unchanged. No null check is made, so a null messageRes reaches the
     * view as null.
     */
    @Override
    public void showToastMessage(int message, Integer messageRes) {
        ShowSnackMessageCommand command = new ShowSnackMessageCommand(message, messageRes);

        viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (ImexConfirmationView view : this.views) {
            view.showToastMessage(message, messageRes);
        }
        viewCommands.afterApply(command);
    }

    /**
     * showAlert is wrapped in a NavigateSlideCommand holding only the NavDirections. A navigation
     * requested while detached runs once when a view next attaches.
     */
    @Override
    public void showAlert(NavDirections navDirections) {
        NavigateSlideCommand command = new NavigateSlideCommand(navDirections);

        viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (ImexConfirmationView view : this.views) {
            view.showAlert(navDirections);
        }
        viewCommands.afterApply(command);
    }

    /**
     * All four arguments are captured so a replay repeats the identical showScreen call.
     */
    @Override
    public void showScreen(int navId, boolean animated, boolean clearBackStack, NavDirections navDirections) {
        NavigateSlideTopOptionsCommand command = new NavigateSlideTopOptionsCommand(navId, animated, clearBackStack, navDirections);

        viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (ImexConfirmationView view : this.views) {
            view.showScreen(navId, animated, clearBackStack, navDirections);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Same argument shape as showScreen, but wrapped in NavigateOptionsCommand, whose apply calls
     * showBottomSheetWithArgs.
     */
    @Override
    public void showBottomSheetWithArgs(int navId, boolean animated, boolean clearBackStack, NavDirections navDirections) {
        NavigateOptionsCommand command = new NavigateOptionsCommand(navId, animated, clearBackStack, navDirections);

        viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (ImexConfirmationView view : this.views) {
            view.showBottomSheetWithArgs(navId, animated, clearBackStack, navDirections);
        }
        viewCommands.afterApply(command);

    }

    /**
     * All thirteen arguments, including five Function0 callbacks, go into one command. The
     * callbacks are kept by reference, so a dialog replayed after attach invokes the same lambdas
     * the caller supplied.
     */
    @Override
    public void showInfoDialog(Integer header, Integer description, int icon, Integer ok, Integer no, String headerString, String descriptionString, Function0<Unit> okFun, Function0<Unit> noFun, Function0<Unit> neutralFun, Function0<Unit> isDismissed, Function0<Unit> cancelFun, boolean closeVisible) {
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(header, description, icon, ok, no, headerString, descriptionString, okFun, noFun, neutralFun, isDismissed, cancelFun, closeVisible);

        viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (ImexConfirmationView view : this.views) {
            view.showInfoDialog(header, description, icon, ok, no, headerString, descriptionString, okFun, noFun, neutralFun, isDismissed, cancelFun, closeVisible);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The latest header, url and txId are kept after delivery and re-applied on each attach, so a
     * re-created view is shown the same confirmation page again. A newer call replaces the older
     * command rather than queuing behind it.
     */
    @Override
    public void showConfirmationPage(String header, String url, String txId) {
        InitWebViewCommand command = new InitWebViewCommand(header, url, txId);

        viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (ImexConfirmationView view : this.views) {
            view.showConfirmationPage(header, url, txId);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The four values go into the command positionally. Its current, total, cancelable and
     * indeterminate fields receive current, max, animated and visible, in that order.
     */
    @Override
    public void showProgress(int current, int max, boolean animated, boolean visible) {
        ShowProgressViewCommand command = new ShowProgressViewCommand(current, max, animated, visible);

        viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (ImexConfirmationView view : this.views) {
            view.showProgress(current, max, animated, visible);
        }
        viewCommands.afterApply(command);
    }

    /**
     * showProgress and hideProgress are both one-shot. If both are called while detached, both
     * replay on attach in call order, so hideProgress runs last.
     */
    @Override
    public void hideProgress() {
        HideProgressViewCommand command = new HideProgressViewCommand();

        viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (ImexConfirmationView view : this.views) {
            view.hideProgress();
        }
        viewCommands.afterApply(command);
    }

    /**
     * The loop variable is named next because the parameter view is already the View passed on to
     * the snack bar.
     */
    @Override
    public void showSnackBar(Integer length, String title, Integer icon, View view, int actionClick, int action, boolean data, Function0<Unit> callback) {
        // The command holds the given View object until it is delivered and removed, so a snack
        // queued while detached still refers to that same View.
        ShowSnackAnchoredCommand command = new ShowSnackAnchoredCommand(length, title, icon, view, actionClick, action, data, callback);

        viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (ImexConfirmationView next : this.views) {
            next.showSnackBar(length, title, icon, view, actionClick, action, data, callback);
        }
        viewCommands.afterApply(command);
    }

    /**
     * showDialog goes through a NavigateCommand that carries only the NavDirections.
     */
    @Override
    public void showDialog(NavDirections navDirections) {
        NavigateCommand command = new NavigateCommand(navDirections);

        viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (ImexConfirmationView view : this.views) {
            view.showDialog(navDirections);
        }
        viewCommands.afterApply(command);
    }

    /**
     * showBottomSheet is wrapped in a NavigateSlideTopCommand and is delivered once.
     */
    @Override
    public void showBottomSheet(NavDirections navDirections) {
        NavigateSlideTopCommand command = new NavigateSlideTopCommand(navDirections);

        viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (ImexConfirmationView view : this.views) {
            view.showBottomSheet(navDirections);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The Function1 callback is stored and handed to the view untouched. Any invocation with its
     * Boolean happens inside the view, not here.
     */
    @Override
    public void showToggle(int par, boolean par2, Function1<? super Boolean, Unit> callback) {
        PopBackStackCommand command = new PopBackStackCommand(par, par2, callback);

        viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (ImexConfirmationView view : this.views) {
            view.showToggle(par, par2, callback);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The NavType is queued in a NavTypeCommand, so navigation requested while detached is applied
     * once on attach.
     */
    @Override
    public void navigateTo(NavType navType) {
        NavTypeCommand command = new NavTypeCommand(navType);

        viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (ImexConfirmationView view : this.views) {
            view.navigateTo(navType);
        }
        viewCommands.afterApply(command);
    }

    /**
     * dismissDialog is carried by a FirstAttachCommand whose apply calls dismissDialog.
     */
    @Override
    public void dismissDialog() {
        FirstAttachCommand command = new FirstAttachCommand();

        viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (ImexConfirmationView view : this.views) {
            view.dismissDialog();
        }
        viewCommands.afterApply(command);
    }

    /**
     * The message id, theme and action callback are captured in a ShowSnackActionCommand, whose
     * apply calls showThemedDialog.
     */
    @Override
    public void showThemedDialog(int message, ThemeMode themeMode, Function0<Unit> action) {
        ShowSnackActionCommand command = new ShowSnackActionCommand(message, themeMode, action);

        viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (ImexConfirmationView view : this.views) {
            view.showThemedDialog(message, themeMode, action);
        }
        viewCommands.afterApply(command);
    }

    /**
     * This is an inner, non-static class, so each instance also holds a reference to the enclosing
     * ImexWebViewState while it is queued. Fields are filled in the same order as showInfoDialog's
     * parameters, and apply passes them back in that order.
     */
    public class ShowAlertDialogCommand extends ViewCommand<ImexConfirmationView> {
        public final Integer header;
        public final Integer description;
        public final int icon;
        public final Integer ok;
        public final Integer no;
        public final String headerString;
        public final String descriptionString;
        public final Function0<Unit> okFun;
        public final Function0<Unit> noFun;
        public final Function0<Unit> neutralFun;
        public final Function0<Unit> isDismissed;
        public final Function0<Unit> cancelFun;
        public final boolean closeVisible;

        public ShowAlertDialogCommand(Integer header, Integer description, int i, Integer num2, Integer num3, String headerString, String descriptionString, Function0<Unit> okFun, Function0<Unit> noFun, Function0<Unit> neutralFun, Function0<Unit> isDismissed, Function0<Unit> cancelFun, boolean closeVisible) {

            // The first argument is the command's tag. The second is the strategy class that
            // decides how viewCommands adds and removes the command.
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.header = header;
            this.description = description;
            this.icon = i;
            this.ok = num2;
            this.no = num3;
            this.headerString = headerString;
            this.descriptionString = descriptionString;
            this.okFun = okFun;
            this.noFun = noFun;
            this.neutralFun = neutralFun;
            this.isDismissed = isDismissed;
            this.cancelFun = cancelFun;
            this.closeVisible = closeVisible;
        }

        /**
         * The queue calls this on a newly attached view to replay the exact showInfoDialog call.
         */
        @Override
        public void apply(ImexConfirmationView viewState) {
            viewState.showInfoDialog(this.header, this.description, this.icon, this.ok, this.no, this.headerString, this.descriptionString, this.okFun, this.noFun, this.neutralFun, this.isDismissed, this.cancelFun, this.closeVisible);
        }
    }

    /**
     * Backs showThemedDialog. The action callback is kept until the command is delivered and
     * removed.
     */
    public class ShowSnackActionCommand extends ViewCommand<ImexConfirmationView> {
        public final int messageId;
        public final ThemeMode themeMode;
        public final Function0<Unit> action;

        public ShowSnackActionCommand(int messageId, ThemeMode themeMode, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.themeMode = themeMode;
            this.action = action;
        }

        @Override
        public void apply(ImexConfirmationView viewState) {
            viewState.showThemedDialog(this.messageId, this.themeMode, this.action);
        }
    }

    /**
     * Takes no arguments, so replaying it only repeats a hideLoading call.
     */
    public class NavControllerUpCommand extends ViewCommand<ImexConfirmationView> {

        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ImexConfirmationView viewState) {
            viewState.hideLoading();
        }
    }

    /**
     * Backs showDialog and carries one NavDirections.
     */
    public class NavigateCommand extends ViewCommand<ImexConfirmationView> {
        public final NavDirections navDirection;

        public NavigateCommand(NavDirections navDirection) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.navDirection = navDirection;
        }

        @Override
        public void apply(ImexConfirmationView viewState) {
            viewState.showDialog(this.navDirection);
        }
    }

    /**
     * Backs navigateTo. The NavType is stored as given and applied once.
     */
    public class NavTypeCommand extends ViewCommand<ImexConfirmationView> {
        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(ImexConfirmationView viewState) {
            viewState.navigateTo(this.navType);
        }
    }

    /**
     * Backs showToggle. count, inclusive and callback receive showToggle's par, par2 and callback
     * positionally.
     */
    public class PopBackStackCommand extends ViewCommand<ImexConfirmationView> {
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
        public void apply(ImexConfirmationView viewState) {
            viewState.showToggle(this.count, this.inclusive, this.callback);
        }
    }

    /**
     * Backs showAlert. Its apply forwards the stored direction to showAlert.
     */
    public class NavigateSlideCommand extends ViewCommand<ImexConfirmationView> {
        public final NavDirections direction;

        public NavigateSlideCommand(NavDirections direction) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.direction = direction;
        }

        @Override
        public void apply(ImexConfirmationView viewState) {
            viewState.showAlert(this.direction);
        }
    }

    /**
     * Backs showBottomSheet with a single stored direction.
     */
    public class NavigateSlideTopCommand extends ViewCommand<ImexConfirmationView> {
        public final NavDirections direction;

        public NavigateSlideTopCommand(NavDirections direction) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.direction = direction;
        }

        @Override
        public void apply(ImexConfirmationView viewState) {
            viewState.showBottomSheet(this.direction);
        }
    }

    /**
     * Backs showScreen. It stores the navigation id, both flags and the directions so the replay
     * matches the original call.
     */
    public class NavigateSlideTopOptionsCommand extends ViewCommand<ImexConfirmationView> {
        public final int navId;
        public final boolean animated;
        public final boolean clearBackStack;
        public final NavDirections direction;

        public NavigateSlideTopOptionsCommand(int navId, boolean animated, boolean clearBackStack, NavDirections direction) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.navId = navId;
            this.animated = animated;
            this.clearBackStack = clearBackStack;
            this.direction = direction;
        }

        @Override
        public void apply(ImexConfirmationView viewState) {
            viewState.showScreen(this.navId, this.animated, this.clearBackStack, this.direction);
        }
    }

    /**
     * Backs showBottomSheetWithArgs. Its fields mirror NavigateSlideTopOptionsCommand, but apply
     * calls a different view method.
     */
    public class NavigateOptionsCommand extends ViewCommand<ImexConfirmationView> {
        public final int navId;
        public final boolean animated;
        public final boolean clearBackStack;
        public final NavDirections direction;

        public NavigateOptionsCommand(int navId, boolean animated, boolean clearBackStack, NavDirections direction) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.navId = navId;
            this.animated = animated;
            this.clearBackStack = clearBackStack;
            this.direction = direction;
        }

        @Override
        public void apply(ImexConfirmationView viewState) {
            viewState.showBottomSheetWithArgs(this.navId, this.animated, this.clearBackStack, this.direction);
        }
    }

    /**
     * Backs showSnackBar. The eight fields take showSnackBar's arguments positionally, so anchorId
     * holds length, offsetX holds actionClick and offsetY holds action.
     */
    public class ShowSnackAnchoredCommand extends ViewCommand<ImexConfirmationView> {
        public final Integer anchorId;
        public final String text;
        public final Integer iconId;
        public final View anchorView;
        public final int offsetX;
        public final int offsetY;
        public final boolean dismissible;
        public final Function0<Unit> action;

        public ShowSnackAnchoredCommand(Integer anchorId, String text, Integer iconId, View anchorView, int offsetX, int offsetY, boolean dismissible, Function0<Unit> action) {

            super("showSnack", OneExecutionStateStrategy.class);
            this.anchorId = anchorId;
            this.text = text;
            this.iconId = iconId;
            this.anchorView = anchorView;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            this.dismissible = dismissible;
            this.action = action;
        }

        @Override
        public void apply(ImexConfirmationView viewState) {
            viewState.showSnackBar(this.anchorId, this.text, this.iconId, this.anchorView, this.offsetX, this.offsetY, this.dismissible, this.action);
        }
    }

    /**
     * Backs showToastMessage, storing the int message and the nullable messageRes.
     */
    public class ShowSnackMessageCommand extends ViewCommand<ImexConfirmationView> {
        public final int messageId;
        public final Integer messageRes;

        public ShowSnackMessageCommand(int messageId, Integer messageRes) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.messageRes = messageRes;
        }

        @Override
        public void apply(ImexConfirmationView viewState) {
            viewState.showToastMessage(this.messageId, this.messageRes);
        }
    }

    /**
     * Backs showSnack with a message string and a ThemeMode.
     */
    public class ShowSnackThemeCommand extends ViewCommand<ImexConfirmationView> {
        public final String message;
        public final ThemeMode themeMode;

        public ShowSnackThemeCommand(String message, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(ImexConfirmationView viewState) {
            viewState.showSnack(this.message, this.themeMode);
        }
    }

    /**
     * Backs dismissDialog. It has no fields, so every replay is the same call.
     */
    public class FirstAttachCommand extends ViewCommand<ImexConfirmationView> {

        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ImexConfirmationView v) {
            v.dismissDialog();
        }
    }

    /**
     * Backs closeScreen. Being one-shot, a queued close reaches only the first view attached
     * afterwards.
     */
    public class InternetErrorCommand extends ViewCommand<ImexConfirmationView> {

        public InternetErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ImexConfirmationView viewState) {
            viewState.closeScreen();
        }
    }

    /**
     * Backs hideProgress and carries no data.
     */
    public class HideProgressViewCommand extends ViewCommand<ImexConfirmationView> {

        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ImexConfirmationView viewState) {
            viewState.hideProgress();
        }
    }

    /**
     * Backs showConfirmationPage. title, url and userAgent receive header, url and txId
     * positionally.
     */
    public class InitWebViewCommand extends ViewCommand<ImexConfirmationView> {
        public final String title;
        public final String url;
        public final String userAgent;

        public InitWebViewCommand(String title, String url, String userAgent) {
            // AddToEndSingleStrategy keeps this command after delivery, which is why the page is
            // re-applied on each attach.
            super("initWebView", AddToEndSingleStrategy.class);
            this.title = title;
            this.url = url;
            this.userAgent = userAgent;
        }

        @Override
        public void apply(ImexConfirmationView v) {
            v.showConfirmationPage(this.title, this.url, this.userAgent);
        }
    }

    /**
     * Backs showLoadingIndicator. visible holds the show flag passed to that method.
     */
    public class UiAvailabilityCommand extends ViewCommand<ImexConfirmationView> {
        public final boolean visible;

        public UiAvailabilityCommand(boolean visible) {
            // The second command here that persists after delivery, so only its latest flag
            // survives in the queue.
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ImexConfirmationView viewState) {
            viewState.showLoadingIndicator(this.visible);
        }
    }

    /**
     * Backs showProgress. It is one-shot, so a progress update made while detached is applied once
     * and then dropped.
     */
    public class ShowProgressViewCommand extends ViewCommand<ImexConfirmationView> {
        public final int current;
        public final int total;
        public final boolean cancelable;
        public final boolean indeterminate;

        public ShowProgressViewCommand(int current, int total, boolean cancelable, boolean indeterminate) {

            super("showProgressView", OneExecutionStateStrategy.class);
            this.current = current;
            this.total = total;
            this.cancelable = cancelable;
            this.indeterminate = indeterminate;
        }

        @Override
        public void apply(ImexConfirmationView viewState) {
            // Passes the four stored values back in constructor order, matching the original
            // showProgress call.
            viewState.showProgress(this.current, this.total, this.cancelable, this.indeterminate);
        }
    }
}
