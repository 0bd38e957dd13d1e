/*
 * Records each Me2MeStatusView call made by the presenter as a command object and passes it on to
 * every attached view, so a call made while no view is attached is held rather than lost. Each
 * override builds its command and hands it to viewCommands.beforeApply, which queues it according
 * to the command's strategy. It then returns early if no view is attached; otherwise it calls the
 * same method on every view and then afterApply. Most commands use OneExecutionStateStrategy, so
 * each is delivered once, now or to the next view that attaches, and then dropped. The
 * share-result and loading-indicator commands use AddToEndSingleStrategy and stay queued, so a
 * re-attached view receives the latest one again.
 */
package com.qualeto.android.presentation.view.card_account.replenishment.me2me.status;

import android.net.Uri;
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
 * Вью-стейт экрана статуса пополнения me2me
 */
public class ReplenishmentStatusViewState extends MvpViewState<Me2MeStatusView> implements Me2MeStatusView {

    /**
     * Same flow as every override below: queue first, deliver to live views, then let the strategy
     * clean up. Only the command class, tag and strategy differ from method to method.
     */
    @Override
    public void hideProgress() {
        // beforeApply has to run before the hasNotView check, so that a call made with no view
        // attached still lands in the queue.
        NavControllerUpCommand command = new NavControllerUpCommand();
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, so the one-shot command stays queued. When a view
        // attaches, Moxy replays the queue, applying each command and then calling afterApply,
        // which removes this one.
        if (hasNotView()) {
            return;
        }

        // The call goes straight to each attached view; the command object is not applied here and
        // serves only the queue bookkeeping.
        for (Me2MeStatusView view : views) {
            view.hideProgress();
        }

        // Under OneExecutionStateStrategy this removes the command just delivered, so a later
        // attach does not run hideProgress a second time.
        viewCommands.afterApply(command);
    }

    /**
     * Command with no arguments, queued under tag onNavControllerUp; apply replays hideProgress on
     * whichever view is restored.
     */
    public class NavControllerUpCommand extends ViewCommand<Me2MeStatusView> {

        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(Me2MeStatusView view) {
            view.hideProgress();
        }
    }

    @Override
    public void showThemedDialog(int messageId, ThemeMode theme, Function0<Unit> callback) {
        // The command keeps a reference to the callback, so while no view is attached that
        // callback stays alive in the queue until a view receives it.
        SnackWithThemeCommand command = new SnackWithThemeCommand(messageId, theme, callback);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (Me2MeStatusView view : views) {
            view.showThemedDialog(messageId, theme, callback);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Keeps the message id, theme and callback as final fields, so a delayed replay uses exactly
     * the values of the original call.
     */
    public class SnackWithThemeCommand extends ViewCommand<Me2MeStatusView> {
        public final int messageId;
        public final ThemeMode theme;
        public final Function0<Unit> callback;

        public SnackWithThemeCommand(int messageId, ThemeMode theme, Function0<Unit> callback) {
            // Four command classes here share the tag showSnack. With OneExecutionStateStrategy a
            // shared tag does not merge them, so each snack call is queued and delivered
            // separately.
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.theme = theme;
            this.callback = callback;
        }

        @Override
        public void apply(Me2MeStatusView view) {
            view.showThemedDialog(messageId, theme, callback);
        }
    }

    @Override
    public void showToggle(int actionId, boolean inclusive, Function1<? super Boolean, Unit> callback) {
        // actionId, the inclusive flag and the Boolean-taking callback go unchanged into the
        // command and to each view.
        PopBackStackCommand command = new PopBackStackCommand(actionId, inclusive, callback);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (Me2MeStatusView view : views) {
            view.showToggle(actionId, inclusive, callback);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued under tag onPopBackStack; apply passes the three stored arguments back in their
     * original order.
     */
    public class PopBackStackCommand extends ViewCommand<Me2MeStatusView> {
        public final int actionId;
        public final boolean inclusive;
        public final Function1<? super Boolean, Unit> callback;

        public PopBackStackCommand(int actionId, boolean inclusive, Function1<? super Boolean, Unit> callback) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.actionId = actionId;
            this.inclusive = inclusive;
            this.callback = callback;
        }

        @Override
        public void apply(Me2MeStatusView view) {
            view.showToggle(actionId, inclusive, callback);
        }
    }

    @Override
    public void showBottomSheet(NavDirections action) {
        // The NavDirections instance is stored by reference, so the live views and any later
        // replay receive the same object.
        NavigateSlideTopCommand command = new NavigateSlideTopCommand(action);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (Me2MeStatusView view : views) {
            view.showBottomSheet(action);
        }

        viewCommands.afterApply(command);
    }

    public class NavigateSlideTopCommand extends ViewCommand<Me2MeStatusView> {
        /**
         * Holds the whole NavDirections given to showBottomSheet.
         */
        public final NavDirections actionId;

        public NavigateSlideTopCommand(NavDirections actionId) {
            // Tag onNavigateSlideTop is also used by NavigateSlideTopWithFlagsCommand; each is
            // still queued on its own under this strategy.
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.actionId = actionId;
        }

        @Override
        public void apply(Me2MeStatusView view) {
            view.showBottomSheet(actionId);
        }
    }

    @Override
    public void navigateTo(NavType action) {
        // If this arrives while the screen has no view, the navigation runs once on the next
        // attach instead of being dropped.
        NavTypeCommand command = new NavTypeCommand(action);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (Me2MeStatusView view : views) {
            view.navigateTo(action);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot command under tag onNavType; apply replays navigateTo with the stored NavType.
     */
    public class NavTypeCommand extends ViewCommand<Me2MeStatusView> {
        public final NavType action;

        public NavTypeCommand(NavType action) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.action = action;
        }

        @Override
        public void apply(Me2MeStatusView view) {
            view.navigateTo(action);
        }
    }

    @Override
    public void showDialog(NavDirections action) {
        // Same one-shot queuing as showBottomSheet, but the view receives showDialog.
        NavigateCommand command = new NavigateCommand(action);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (Me2MeStatusView view : views) {
            view.showDialog(action);
        }

        viewCommands.afterApply(command);
    }

    public class NavigateCommand extends ViewCommand<Me2MeStatusView> {
        public final NavDirections action;

        public NavigateCommand(NavDirections action) {
            // Tag onNavigate is shared with NavigateWithFlagsCommand; the one-shot strategy keeps
            // them separate in the queue.
            super("onNavigate", OneExecutionStateStrategy.class);
            this.action = action;
        }

        @Override
        public void apply(Me2MeStatusView view) {
            view.showDialog(action);
        }
    }

    @Override
    public void showSnackBar(Integer action,
                             String snackTextOrEmpty,
                             Integer messageTextOrZero,
                             View parent,
                             int gravity,
                             int length,
                             boolean isColored,
                             Function0<Unit> callback) {
        // Both Integer arguments are boxed and may be null. They are stored and forwarded without
        // unboxing, so a null reaches the view unchanged.
        SnackWithActionCommand command = new SnackWithActionCommand(action, snackTextOrEmpty,
                messageTextOrZero, parent, gravity, length, isColored, callback);

        // While detached, the queued command also holds the parent View reference until a view
        // receives it.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (Me2MeStatusView view : views) {
            view.showSnackBar(action, snackTextOrEmpty, messageTextOrZero, parent, gravity, length,
                    isColored, callback);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Fields mirror showSnackBar's parameters by position: action becomes titleId,
     * snackTextOrEmpty becomes title, messageTextOrZero becomes messageId, parent becomes anchor,
     * length becomes duration and isColored becomes cancelable.
     */
    public class SnackWithActionCommand extends ViewCommand<Me2MeStatusView> {
        public final Integer titleId;
        public final String title;
        public final Integer messageId;
        public final View anchor;
        public final int gravity;
        public final int duration;
        public final boolean cancelable;
        public final Function0<Unit> callback;

        public SnackWithActionCommand(Integer titleId,
                                      String title,
                                      Integer messageId,
                                      View anchor,
                                      int gravity,
                                      int duration,
                                      boolean cancelable,
                                      Function0<Unit> callback) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.titleId = titleId;
            this.title = title;
            this.messageId = messageId;
            this.anchor = anchor;
            this.gravity = gravity;
            this.duration = duration;
            this.cancelable = cancelable;
            this.callback = callback;
        }

        @Override
        public void apply(Me2MeStatusView view) {
            // Order must match showSnackBar exactly. Neighbouring parameters share the types
            // Integer and int, so a swapped pair would still compile.
            view.showSnackBar(titleId, title, messageId, anchor, gravity, duration, cancelable, callback);
        }
    }

    @Override
    public void showProgress(int taskId, int progress, boolean loading, boolean waiting) {
        // No range check is made on progress, so any int value passes through to the view as
        // given.
        ProgressViewCommand command = new ProgressViewCommand(taskId, progress, loading, waiting);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (Me2MeStatusView view : views) {
            view.showProgress(taskId, progress, loading, waiting);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot under tag showProgressView. An update made while detached is shown once on attach,
     * after any commands that were queued before it.
     */
    public class ProgressViewCommand extends ViewCommand<Me2MeStatusView> {
        public final int taskId;
        public final int progress;
        public final boolean loading;
        public final boolean waiting;

        public ProgressViewCommand(int taskId, int progress, boolean loading, boolean waiting) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.taskId = taskId;
            this.progress = progress;
            this.loading = loading;
            this.waiting = waiting;
        }

        @Override
        public void apply(Me2MeStatusView view) {
            view.showProgress(taskId, progress, loading, waiting);
        }
    }

    @Override
    public void dismissDialog() {
        // Dismissing is queued like any other call, so a dismiss issued while detached runs on the
        // next attach.
        FirstAttachCommand command = new FirstAttachCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (Me2MeStatusView view : views) {
            view.dismissDialog();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued under tag onFirstAttach with one-shot strategy; apply replays dismissDialog.
     */
    public class FirstAttachCommand extends ViewCommand<Me2MeStatusView> {

        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(Me2MeStatusView view) {
            view.dismissDialog();
        }
    }

    @Override
    public void showInfoDialog(Integer title,
                               Integer messageText,
                               int icon,
                               Integer positive,
                               Integer negative,
                               String positiveText,
                               String negativeText,
                               Function0<Unit> callback,
                               Function0<Unit> negativeCallback,
                               Function0<Unit> neutralCallback,
                               Function0<Unit> cancel,
                               Function0<Unit> dismiss,
                               boolean isDialogCancelable) {
        // icon and isDialogCancelable are primitives. The other eleven arguments are references
        // that may be null and are copied into the command as given.
        AlertDialogCommand command = new AlertDialogCommand(title, messageText, icon, positive,
                negative, positiveText, negativeText,
                callback, negativeCallback, neutralCallback, cancel, dismiss, isDialogCancelable);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (Me2MeStatusView view : views) {
            view.showInfoDialog(title, messageText, icon, positive, negative,
                    positiveText, negativeText,
                    callback, negativeCallback, neutralCallback, cancel, dismiss, isDialogCancelable);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Parameter-to-field mapping: title becomes titleId, icon becomes iconResource, callback
     * becomes fn, and negativeCallback, neutralCallback, cancel and dismiss become negativeFn,
     * neutralFn, cancelFn and dismissFn.
     */
    public class AlertDialogCommand extends ViewCommand<Me2MeStatusView> {
        public final Integer titleId;
        public final Integer messageText;
        public final int iconResource;
        public final Integer positive;
        public final Integer negative;
        public final String positiveText;
        public final String negativeText;
        public final Function0<Unit> fn;
        public final Function0<Unit> negativeFn;
        public final Function0<Unit> neutralFn;
        public final Function0<Unit> cancelFn;
        public final Function0<Unit> dismissFn;
        public final boolean isDialogCancelable;

        public AlertDialogCommand(Integer titleId,
                                  Integer messageText,
                                  int iconResource,
                                  Integer positive,
                                  Integer negative,
                                  String positiveText,
                                  String negativeText,
                                  Function0<Unit> fn,
                                  Function0<Unit> negativeFn,
                                  Function0<Unit> neutralFn,
                                  Function0<Unit> cancelFn,
                                  Function0<Unit> dismissFn,
                                  boolean isDialogCancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleId = titleId;
            this.messageText = messageText;
            this.iconResource = iconResource;
            this.positive = positive;
            this.negative = negative;
            this.positiveText = positiveText;
            this.negativeText = negativeText;
            this.fn = fn;
            this.negativeFn = negativeFn;
            this.neutralFn = neutralFn;
            this.cancelFn = cancelFn;
            this.dismissFn = dismissFn;
            this.isDialogCancelable = isDialogCancelable;
        }

        @Override
        public void apply(Me2MeStatusView view) {
            // The argument order must follow showInfoDialog's signature. Five Function0 parameters
            // sit side by side, as do several Integer and String ones, so a swap would compile but
            // call the wrong handler.
            view.showInfoDialog(titleId, messageText, iconResource,
                    positive, negative, positiveText, negativeText,
                    fn, negativeFn, neutralFn, cancelFn, dismissFn, isDialogCancelable);
        }
    }

    @Override
    public void showShareResult(String message, Uri link) {
        // Unlike most calls here, this command stays queued after delivery, so each newly attached
        // view is given the message and link again.
        DeclinedCommand command = new DeclinedCommand(message, link);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (Me2MeStatusView view : views) {
            view.showShareResult(message, link);
        }

        viewCommands.afterApply(command);
    }

    public class DeclinedCommand extends ViewCommand<Me2MeStatusView> {
        public final String message;
        public final Uri link;

        public DeclinedCommand(String message, Uri link) {
            // AddToEndSingleStrategy drops an earlier command of this kind before adding this one.
            // At most one share result is queued, always the latest.
            super("toDeclined", AddToEndSingleStrategy.class);
            this.message = message;
            this.link = link;
        }

        @Override
        public void apply(Me2MeStatusView view) {
            view.showShareResult(message, link);
        }
    }

    @Override
    public void showBottomSheetWithArgs(int action, boolean resulted, boolean canceled, NavDirections navParams) {
        // Both the int action and the NavDirections are passed through together; neither is
        // checked or changed here.
        NavigateWithFlagsCommand command = new NavigateWithFlagsCommand(action, resulted, canceled, navParams);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (Me2MeStatusView view : views) {
            view.showBottomSheetWithArgs(action, resulted, canceled, navParams);
        }

        viewCommands.afterApply(command);
    }

    public class NavigateWithFlagsCommand extends ViewCommand<Me2MeStatusView> {
        public final int action;
        public final boolean resulted;
        public final boolean canceled;
        public final NavDirections navParams;

        public NavigateWithFlagsCommand(int action, boolean resulted, boolean canceled, NavDirections navParams) {
            // One-shot under tag onNavigate, the same tag NavigateCommand uses; both are still
            // queued separately.
            super("onNavigate", OneExecutionStateStrategy.class);
            this.action = action;
            this.resulted = resulted;
            this.canceled = canceled;
            this.navParams = navParams;
        }

        @Override
        public void apply(Me2MeStatusView view) {
            view.showBottomSheetWithArgs(action, resulted, canceled, navParams);
        }
    }

    @Override
    public void showScreen(int action, boolean resulted, boolean canceled, NavDirections navParams) {
        // Same flags and arguments as showBottomSheetWithArgs, but queued as a separate command
        // that calls showScreen.
        NavigateSlideTopWithFlagsCommand command = new NavigateSlideTopWithFlagsCommand(action, resulted, canceled, navParams);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (Me2MeStatusView view : views) {
            view.showScreen(action, resulted, canceled, navParams);
        }

        viewCommands.afterApply(command);
    }

    public class NavigateSlideTopWithFlagsCommand extends ViewCommand<Me2MeStatusView> {
        public final int action;
        public final boolean resulted;
        public final boolean canceled;
        public final NavDirections navParams;

        public NavigateSlideTopWithFlagsCommand(int action, boolean resulted, boolean canceled, NavDirections navParams) {
            // Queued under tag onNavigateSlideTop; a screen requested while detached opens once on
            // the next attach.
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.action = action;
            this.resulted = resulted;
            this.canceled = canceled;
            this.navParams = navParams;
        }

        @Override
        public void apply(Me2MeStatusView view) {
            view.showScreen(action, resulted, canceled, navParams);
        }
    }

    @Override
    public void showAlert(NavDirections action) {
        // The NavDirections is queued by reference and delivered through showAlert.
        NavigateSlideCommand command = new NavigateSlideCommand(action);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (Me2MeStatusView view : views) {
            view.showAlert(action);
        }

        viewCommands.afterApply(command);
    }

    public class NavigateSlideCommand extends ViewCommand<Me2MeStatusView> {
        public final NavDirections actionId;

        public NavigateSlideCommand(NavDirections actionId) {
            // Tag onNavigateSlide is used only by this command.
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.actionId = actionId;
        }

        @Override
        public void apply(Me2MeStatusView view) {
            view.showAlert(actionId);
        }
    }

    @Override
    public void showToastMessage(int message, Integer listener) {
        // listener is a boxed Integer that may be null and is forwarded without unboxing.
        SnackCommand command = new SnackCommand(message, listener);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (Me2MeStatusView view : views) {
            view.showToastMessage(message, listener);
        }

        viewCommands.afterApply(command);
    }

    public class SnackCommand extends ViewCommand<Me2MeStatusView> {
        public final int message;
        public final Integer listener;

        public SnackCommand(int message, Integer listener) {
            // Shares tag showSnack with the other snack commands and, like them, is queued on its
            // own and delivered once.
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.listener = listener;
        }

        @Override
        public void apply(Me2MeStatusView view) {
            view.showToastMessage(message, listener);
        }
    }

    @Override
    public void showLoadingIndicator(boolean isLoading) {
        // Only the latest loading state is kept. For example, calling with true and then false
        // leaves a single command holding false, which is what a re-attached view receives.
        UiAvailabilityCommand command = new UiAvailabilityCommand(isLoading);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (Me2MeStatusView view : views) {
            view.showLoadingIndicator(isLoading);
        }

        viewCommands.afterApply(command);
    }

    public class UiAvailabilityCommand extends ViewCommand<Me2MeStatusView> {
        public final boolean loading;

        public UiAvailabilityCommand(boolean loading) {
            // The stored value changes only through showLoadingIndicator. hideLoading queues its
            // own one-shot command and leaves this one in the queue.
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(Me2MeStatusView view) {
            view.showLoadingIndicator(loading);
        }
    }

    @Override
    public void hideLoading() {
        // Delivered once, then removed by afterApply, like the other no-argument commands.
        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (Me2MeStatusView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    public class HideProgressCommand extends ViewCommand<Me2MeStatusView> {

        public HideProgressCommand() {
            // Queued under tag hideProgressView with one-shot strategy; apply replays hideLoading.
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(Me2MeStatusView view) {
            view.hideLoading();
        }
    }

    @Override
    public void showSnack(String message, ThemeMode theme) {
        // Takes the text itself rather than a resource id; the message String and theme are stored
        // and forwarded unchanged.
        SnackTextCommand command = new SnackTextCommand(message, theme);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (Me2MeStatusView view : views) {
            view.showSnack(message, theme);
        }

        viewCommands.afterApply(command);
    }

    public class SnackTextCommand extends ViewCommand<Me2MeStatusView> {
        public final String message;
        public final ThemeMode theme;

        public SnackTextCommand(String message, ThemeMode theme) {
            // Also tagged showSnack, but it calls showSnack rather than showThemedDialog or
            // showSnackBar.
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.theme = theme;
        }

        @Override
        public void apply(Me2MeStatusView view) {
            view.showSnack(message, theme);
        }
    }

    @Override
    public void closeScreen() {
        // A close request made while no view is attached is kept and runs once when the next view
        // attaches.
        InternetErrorCommand command = new InternetErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (Me2MeStatusView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    public class InternetErrorCommand extends ViewCommand<Me2MeStatusView> {

        public InternetErrorCommand() {
            // Queued under tag onInternetConnectionError with one-shot strategy; apply replays
            // closeScreen.
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(Me2MeStatusView view) {
            view.closeScreen();
        }
    }

}
