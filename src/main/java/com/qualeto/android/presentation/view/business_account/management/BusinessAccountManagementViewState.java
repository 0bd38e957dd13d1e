/*
 * Records each call the presenter makes on BusinessManagementView as a ViewCommand and forwards it
 * to every attached view, so a view that attaches later, or attaches again after being recreated,
 * receives the calls it missed. Each interface method builds its matching command and passes it to
 * viewCommands.beforeApply so the command's strategy can edit the stored queue. It then returns
 * early when no view is attached, or else calls the same method on each view and finishes with
 * afterApply. Commands using AddToEndSingleStrategy hold screen state, one entry per command
 * class. Commands using OneExecutionStateStrategy are one-off events such as navigation, dialogs
 * and snacks, dropped from the queue once delivered.
 */
package com.qualeto.android.presentation.view.business_account.management;

import android.view.View;

import androidx.navigation.NavDirections;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.organization.BankAccount;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * The views collection and the viewCommands queue come from MvpViewState and are shared by every
 * method here, so a view that attaches replays the pending commands in the order the presenter
 * issued them.
 */
public class BusinessAccountManagementViewState extends MvpViewState<BusinessManagementView> implements BusinessManagementView {

    @Override
    public void showToggle(int navId, boolean animated, Function1<? super Boolean, Unit> listener) {
        // The command is built before the view check because it is the only record of this call
        // for a view that attaches later; it keeps the listener, so a replayed toggle reports to
        // the same callback.
        OnPopBackStackCommand onPopBackStackCommand = new OnPopBackStackCommand(navId, animated, listener);
        // beforeApply must run first: with OneExecutionStateStrategy it appends the command to the
        // queue, and without it a call made while no view is attached would be lost.
        this.viewCommands.beforeApply(onPopBackStackCommand);

        // With no view attached the method stops here and afterApply is skipped, so the command
        // stays queued and is delivered when a view attaches.
        if (hasNotView()) return;

        for (BusinessManagementView view : views) {
            view.showToggle(navId, animated, listener);
        }

        // OneExecutionStateStrategy removes the delivered command here, so a view that attaches
        // later does not get the toggle a second time.
        this.viewCommands.afterApply(onPopBackStackCommand);
    }

    /**
     * Carries the showToggle arguments so the call can be replayed unchanged; apply only forwards
     * them to the view.
     */
    public class OnPopBackStackCommand extends ViewCommand<BusinessManagementView> {
        public final int navId;
        public final boolean animated;
        public final Function1<? super Boolean, Unit> listener;

        public OnPopBackStackCommand(int navId, boolean animated, Function1<? super Boolean, Unit> listener) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.navId = navId;
            this.animated = animated;
            this.listener = listener;
        }

        @Override
        public void apply(BusinessManagementView mvpView) {
            mvpView.showToggle(navId, animated, listener);
        }
    }

    @Override
    public void showEmpty() {
        // AddToEndSingleStrategy removes any earlier command of this class before appending the
        // new one, so at most one of these waits in the queue.
        OnHideStatementsCommand onHideStatementsCommand = new OnHideStatementsCommand();
        this.viewCommands.beforeApply(onHideStatementsCommand);

        if (hasNotView()) return;

        for (BusinessManagementView view : views) {
            view.showEmpty();
        }

        // AddToEndSingleStrategy leaves the command in the queue after delivery, so a recreated
        // view is shown the empty state again when it attaches.
        this.viewCommands.afterApply(onHideStatementsCommand);
    }
    public class OnHideStatementsCommand extends ViewCommand<BusinessManagementView> {
        public OnHideStatementsCommand() { super("onHideStatements", AddToEndSingleStrategy.class); }

        @Override
        public void apply(BusinessManagementView mvpView) {
            mvpView.showEmpty();
        }
    }

    @Override
    public void showTitle(String title) {
        // Each call replaces the previous SetTitleCommand; calling with "A" and then "B" leaves
        // only "B" to be replayed to a new view.
        SetTitleCommand setTitleCommand = new SetTitleCommand(title);
        this.viewCommands.beforeApply(setTitleCommand);

        if (hasNotView()) return;

        for (BusinessManagementView view : views) {
            view.showTitle(title);
        }

        // The title command stays queued after delivery, so it is reapplied on every later attach
        // until another title replaces it.
        this.viewCommands.afterApply(setTitleCommand);
    }
    public class SetTitleCommand extends ViewCommand<BusinessManagementView> {
        public final String title;

        public SetTitleCommand(String title) {
            super("setTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(BusinessManagementView mvpView) {
            mvpView.showTitle(title);
        }

    }

    @Override
    public void showAccountCount(int title) {
        SetStatementsTitleCommand setStatementsTitleCommand = new SetStatementsTitleCommand(title);
        this.viewCommands.beforeApply(setStatementsTitleCommand);

        if (hasNotView()) return;

        for (BusinessManagementView view : views) {
            view.showAccountCount(title);
        }

        this.viewCommands.afterApply(setStatementsTitleCommand);
    }
    /**
     * The final field is declared after the constructor, but Java still requires the constructor
     * to assign it, which it does.
     */
    public class SetStatementsTitleCommand extends ViewCommand<BusinessManagementView> {
        public SetStatementsTitleCommand(int title) {
            super("setStatementsTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }
        public final int title;

        @Override
        public void apply(BusinessManagementView mvpView) {
            mvpView.showAccountCount(title);
        }
    }

    @Override
    public void showAccount(BankAccount bankAccount) {
        // The BankAccount reference is stored as given, and a view attaching later gets that same
        // object; a newer call replaces it in the queue.
        AccountInfoCommand accountInfoCommand = new AccountInfoCommand(bankAccount);
        this.viewCommands.beforeApply(accountInfoCommand);

        if (hasNotView()) return;

        for (BusinessManagementView view : views) {
            view.showAccount(bankAccount);
        }

        this.viewCommands.afterApply(accountInfoCommand);
    }
    public class AccountInfoCommand extends ViewCommand<BusinessManagementView> {
        public final BankAccount account;
        public AccountInfoCommand(BankAccount bankAccount) {
            super("accountInfo", AddToEndSingleStrategy.class);
            this.account = bankAccount;
        }

        @Override
        public void apply(BusinessManagementView mvpView) {
            mvpView.showAccount(account);
        }
    }

    @Override
    public void showAccountNumber(String balance) {
        SetBalanceCommand setBalanceCommand = new SetBalanceCommand(balance);
        this.viewCommands.beforeApply(setBalanceCommand);

        if (hasNotView()) return;

        for (BusinessManagementView view : views) {
            view.showAccountNumber(balance);
        }

        this.viewCommands.afterApply(setBalanceCommand);
    }

    public class SetBalanceCommand extends ViewCommand<BusinessManagementView> {
        public final String balance;
        public SetBalanceCommand(String balance) {
            super("setBalance", AddToEndSingleStrategy.class);
            this.balance = balance;
        }

        @Override
        public void apply(BusinessManagementView mvpView) {
            mvpView.showAccountNumber(balance);
        }
    }

    @Override
    public void showStatus(BankAccount.BankAccountStatus event) {
        // Only the most recent status stays queued; for example, two status calls made while
        // detached replay only the second.
        OnStatusCommand onStatusCommand = new OnStatusCommand(event);
        this.viewCommands.beforeApply(onStatusCommand);

        if (hasNotView()) return;

        for (BusinessManagementView view : views) {
            view.showStatus(event);
        }

        this.viewCommands.afterApply(onStatusCommand);
    }
    public class OnStatusCommand extends ViewCommand<BusinessManagementView> {
        public final BankAccount.BankAccountStatus status;
        public OnStatusCommand(BankAccount.BankAccountStatus status) {
            super("onStatus", AddToEndSingleStrategy.class);
            this.status = status;
        }

        @Override
        public void apply(BusinessManagementView mvpView) {
            mvpView.showStatus(status);
        }
    }

    @Override
    public void showAlert(NavDirections destination) {
        // Navigation is one-shot: once views have received it, afterApply drops the command, so a
        // recreated view does not navigate again.
        OnNavigateSlideCommand onNavigateCommand = new OnNavigateSlideCommand(destination);
        this.viewCommands.beforeApply(onNavigateCommand);

        if (hasNotView()) return;

        for (BusinessManagementView view : views) {
            view.showAlert(destination);
        }

        this.viewCommands.afterApply(onNavigateCommand);
    }

    public class OnNavigateSlideCommand extends ViewCommand<BusinessManagementView> {
        public final NavDirections destination;

        public OnNavigateSlideCommand(NavDirections destination) {
            // Unlike the state commands above, this command is delivered once and then removed
            // from the queue.
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(BusinessManagementView mvpView) {
            mvpView.showAlert(this.destination);
        }
    }

    @Override
    public void showScreen(int navId, boolean animated, boolean popInclusive, NavDirections destination) {
        // All four navigation arguments are stored so the replay on a view that attaches later
        // goes to the same destination with the same options.
        OnNavigateSlideTopWithOptionsCommand onNavigateSlideTopCommandWithOptions = new OnNavigateSlideTopWithOptionsCommand(navId, animated, popInclusive, destination);
        this.viewCommands.beforeApply(onNavigateSlideTopCommandWithOptions);

        if (hasNotView()) return;

        for (BusinessManagementView view : views) {
            view.showScreen(navId, animated, popInclusive, destination);
        }

        this.viewCommands.afterApply(onNavigateSlideTopCommandWithOptions);
    }

    public class OnNavigateSlideTopWithOptionsCommand extends ViewCommand<BusinessManagementView> {
        public final NavDirections destination;
        public final int navId;
        public final boolean animated;
        public final boolean popInclusive;

        public OnNavigateSlideTopWithOptionsCommand(int navId, boolean animated, boolean popInclusive, NavDirections destination) {
            // This tag is also used by OnNavigateSlideTopCommand; OneExecutionStateStrategy adds
            // and removes the command instance itself, so the two commands do not replace each
            // other.
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destination = destination;
            this.navId = navId;
            this.animated = animated;
            this.popInclusive = popInclusive;
        }

        @Override
        public void apply(BusinessManagementView mvpView) {
            mvpView.showScreen(this.navId, this.animated, this.popInclusive, this.destination);
        }
    }

    @Override
    public void showBottomSheetWithArgs(int navId, boolean animated, boolean popInclusive, NavDirections destination) {
        // Same flow as showScreen, but the command replays showBottomSheetWithArgs; both stay
        // pending separately if called while detached.
        OnNavigateWithOptionsCommand onNavigateCommandWithOptions = new OnNavigateWithOptionsCommand(navId, animated, popInclusive, destination);
        this.viewCommands.beforeApply(onNavigateCommandWithOptions);

        if (hasNotView()) return;

        for (BusinessManagementView view : views) {
            view.showBottomSheetWithArgs(navId, animated, popInclusive, destination);
        }

        this.viewCommands.afterApply(onNavigateCommandWithOptions);
    }

    public class OnNavigateWithOptionsCommand extends ViewCommand<BusinessManagementView> {
        public final NavDirections destination;
        public final int navId;
        public final boolean animated;
        public final boolean popInclusive;

        public OnNavigateWithOptionsCommand(int navId, boolean animated, boolean popInclusive, NavDirections destination) {
            // The tag matches OnNavigateCommand's, yet each instance is queued and removed on its
            // own under the one-execution strategy.
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destination = destination;
            this.navId = navId;
            this.animated = animated;
            this.popInclusive = popInclusive;
        }

        @Override
        public void apply(BusinessManagementView mvpView) {
            mvpView.showBottomSheetWithArgs(this.navId, this.animated, this.popInclusive, this.destination);
        }
    }


    @Override
    public void showBottomSheet(NavDirections navDirections) {
        // The NavDirections argument is stored under the field name destination and passed back to
        // showBottomSheet when the command runs.
        OnNavigateSlideTopCommand onNavigateSlideTopCommand = new OnNavigateSlideTopCommand(navDirections);
        this.viewCommands.beforeApply(onNavigateSlideTopCommand);

        if (hasNotView()) return;

        for (BusinessManagementView view : views) {
            view.showBottomSheet(navDirections);
        }

        this.viewCommands.afterApply(onNavigateSlideTopCommand);
    }
    public class OnNavigateSlideTopCommand extends ViewCommand<BusinessManagementView> {
        public final NavDirections destination;

        public OnNavigateSlideTopCommand(NavDirections destination) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(BusinessManagementView mvpView) {
            mvpView.showBottomSheet(this.destination);
        }
    }

    @Override
    public void navigateTo(NavType navType) {
        // navigateTo is delivered once; if no view is attached, the NavType waits in the queue and
        // the next view to attach receives it.
        OnNavTypeCommand onNavTypeCommand = new OnNavTypeCommand(navType);
        this.viewCommands.beforeApply(onNavTypeCommand);

        if (hasNotView()) return;

        for (BusinessManagementView view : views) {
            view.navigateTo(navType);
        }

        this.viewCommands.afterApply(onNavTypeCommand);
    }
    public class OnNavTypeCommand extends ViewCommand<BusinessManagementView> {
        public final NavType navType;
        public OnNavTypeCommand(NavType type) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = type;
        }

        @Override
        public void apply(BusinessManagementView mvpView) {
            mvpView.navigateTo(navType);
        }
    }

    @Override
    public void showInfoDialog(Integer iconRes, Integer titleRes, int messageRes, Integer positiveRes, Integer negativeRes, String title, String message, Function0<Unit> fun0Negative, Function0<Unit> fun0Positive, Function0<Unit> fun0Action, Function0<Unit> fun0Neutral, Function0<Unit> fun0Closable, boolean closable) {
        // The boxed Integer parameters may be null while messageRes is a primitive int that cannot
        // be; all thirteen values, callbacks included, are copied into the command so a replay
        // passes identical arguments.
        ShowAlertDialogCommand showAlertDialogCommand = new ShowAlertDialogCommand(iconRes, titleRes, messageRes, positiveRes, negativeRes, title, message, fun0Negative, fun0Positive, fun0Action, fun0Neutral, fun0Closable, closable);
        this.viewCommands.beforeApply(showAlertDialogCommand);

        if (hasNotView()) return;

        for (BusinessManagementView view : views) {
            view.showInfoDialog(iconRes, titleRes, messageRes, positiveRes, negativeRes, title, message, fun0Negative, fun0Positive, fun0Action, fun0Neutral, fun0Closable, closable);
        }

        // Dropping the dialog command after delivery keeps a recreated view from opening the same
        // dialog again.
        this.viewCommands.afterApply(showAlertDialogCommand);
    }
    /**
     * Holds every showInfoDialog argument in a final field, one to one, so apply can rebuild the
     * call exactly.
     */
    public class ShowAlertDialogCommand extends ViewCommand<BusinessManagementView> {
        public final Integer iconRes;
        public final Integer titleRes;
        public final int messageRes;
        public final Integer positiveRes;
        public final Integer negativeRes;
        public final String title;
        public final String message;
        public final Function0<Unit> fun0Negative;
        public final Function0<Unit> fun0Positive;
        public final Function0<Unit> fun0Action;
        public final Function0<Unit> fun0Neutral;
        public final Function0<Unit> fun0Closable;
        public final boolean closable;

        public ShowAlertDialogCommand(Integer iconRes, Integer titleRes, int messageRes, Integer positiveRes, Integer negativeRes, String title, String message, Function0<Unit> fun0Negative, Function0<Unit> fun0Positive, Function0<Unit> fun0Action, Function0<Unit> fun0Neutral, Function0<Unit> fun0Closable, boolean closable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.iconRes = iconRes;
            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.positiveRes = positiveRes;
            this.negativeRes = negativeRes;
            this.title = title;
            this.message = message;
            this.fun0Negative = fun0Negative;
            this.fun0Positive = fun0Positive;
            this.fun0Action = fun0Action;
            this.fun0Neutral = fun0Neutral;
            this.fun0Closable = fun0Closable;
            this.closable = closable;
        }

        @Override
        public void apply(BusinessManagementView mvpView) {
            mvpView.showInfoDialog(
                    this.iconRes,
                    this.titleRes,
                    this.messageRes,
                    this.positiveRes,
                    this.negativeRes,
                    this.title,
                    this.message,
                    this.fun0Negative,
                    this.fun0Positive,
                    this.fun0Action,
                    this.fun0Neutral,
                    this.fun0Closable,
                    this.closable
            );
        }
    }

    @Override
    public void showDialog(NavDirections destination) {
        OnNavigateCommand onNavigateCommand = new OnNavigateCommand(destination);
        this.viewCommands.beforeApply(onNavigateCommand);

        if (hasNotView()) return;

        for (BusinessManagementView view : views) {
            view.showDialog(destination);
        }

        this.viewCommands.afterApply(onNavigateCommand);
    }

    public class OnNavigateCommand extends ViewCommand<BusinessManagementView> {
        public final NavDirections destination;

        public OnNavigateCommand(NavDirections destination) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(BusinessManagementView mvpView) {
            mvpView.showDialog(this.destination);
        }
    }

    @Override
    public void showToastMessage(int snack, Integer action) {
        // snack is a primitive int and action a boxed Integer that may be null; both are stored
        // unchanged and delivered once.
        ShowSnackIdCommand showSnackIdCommand = new ShowSnackIdCommand(snack, action);
        this.viewCommands.beforeApply(showSnackIdCommand);

        if (hasNotView()) return;

        for (BusinessManagementView view : views) {
            view.showToastMessage(snack, action);
        }

        this.viewCommands.afterApply(showSnackIdCommand);
    }
    public class ShowSnackIdCommand extends ViewCommand<BusinessManagementView> {
        public final int snack;
        public final Integer action;

        public ShowSnackIdCommand(int snack, Integer action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.snack = snack;
            this.action = action;
        }

        @Override
        public void apply(BusinessManagementView mvpView) {
            mvpView.showToastMessage(this.snack, this.action);
        }
    }

    @Override
    public void showSnackBar(Integer textRes, String text, Integer actionRes, View view, int duration, int position, boolean dismissible, Function0<Unit> onAction) {
        // The Android View argument is kept inside the command, so a view that attaches later
        // receives that same View object as well.
        ShowSnackViewCommand showSnackViewCommand = new ShowSnackViewCommand(textRes, text, actionRes, view, duration, position, dismissible, onAction);
        this.viewCommands.beforeApply(showSnackViewCommand);

        if (hasNotView()) return;

        // The loop variable is named view2 because the parameter view, the Android View, already
        // uses that name in this scope.
        for (BusinessManagementView view2 : views) {
            view2.showSnackBar(textRes, text, actionRes, view, duration, position, dismissible, onAction);
        }

        this.viewCommands.afterApply(showSnackViewCommand);
    }

    public class ShowSnackViewCommand extends ViewCommand<BusinessManagementView> {
        public final Integer textRes;
        public final String text;
        public final Integer actionRes;
        /**
         * Holds the View passed to showSnackBar, which is handed back unchanged when the command
         * is replayed.
         */
        public final View view;
        public final int duration;
        public final int position;
        public final boolean dismissible;
        public final Function0<Unit> onAction;

        public ShowSnackViewCommand(Integer textRes, String snack, Integer actionRes, View view, int duration, int position, boolean dismissible, Function0<Unit> onAction) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.textRes = textRes;
            this.text = snack;
            this.actionRes = actionRes;
            this.view = view;
            this.duration = duration;
            this.position = position;
            this.dismissible = dismissible;
            this.onAction = onAction;
        }



        @Override
        public void apply(BusinessManagementView mvpView) {
            mvpView.showSnackBar(this.textRes, this.text, this.actionRes, this.view, this.duration, this.position, this.dismissible, this.onAction);
        }
    }

    @Override
    public void showSnack(String message, ThemeMode themeMode) {
        // Message and theme travel together, so a snack delivered after a later attach keeps the
        // theme it was created with.
        ShowSnackTextCommand showSnackThemeCommand = new ShowSnackTextCommand(message, themeMode);
        this.viewCommands.beforeApply(showSnackThemeCommand);

        if (hasNotView()) return;

        for (BusinessManagementView view : views) {
            view.showSnack(message, themeMode);
        }

        this.viewCommands.afterApply(showSnackThemeCommand);
    }

    public class ShowSnackTextCommand extends ViewCommand<BusinessManagementView> {
        public final String message;
        public final ThemeMode themeMode;

        public ShowSnackTextCommand(String snack, ThemeMode theme) {
            // Three command classes share the tag showSnack; under OneExecutionStateStrategy each
            // pending instance is still delivered on its own.
            super("showSnack", OneExecutionStateStrategy.class);
            message = snack;
            this.themeMode = theme;
        }

        @Override
        public void apply(BusinessManagementView mvpView) {
            mvpView.showSnack(this.message, this.themeMode);
        }
    }

    @Override
    public void showThemedDialog(int snack, ThemeMode themeMode, Function0<Unit> callback) {
        // The callback is stored in the command, so a dialog shown on a view that attaches later
        // still calls the same function.
        ShowSnackThemeCommand showSnackThemeCommand = new ShowSnackThemeCommand(snack, themeMode, callback);
        this.viewCommands.beforeApply(showSnackThemeCommand);

        if (hasNotView()) return;

        for (BusinessManagementView view : views) {
            view.showThemedDialog(snack, themeMode, callback);
        }

        this.viewCommands.afterApply(showSnackThemeCommand);
    }
    public class ShowSnackThemeCommand extends ViewCommand<BusinessManagementView> {
        public final int snack;
        public final ThemeMode themeMode;
        public final Function0<Unit> callback;

        public ShowSnackThemeCommand(int snack, ThemeMode theme, Function0<Unit> fun) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.snack = snack;
            themeMode = theme;
            callback = fun;
        }

        @Override
        public void apply(BusinessManagementView mvpView) {
            mvpView.showThemedDialog(this.snack, this.themeMode, this.callback);
        }
    }

    @Override
    public void showLoadingIndicator(boolean available) {
        // Keeps only the latest flag in the queue; calling with true and then false while detached
        // replays only false to the next view.
        OnUiAvailabilityCommand onUiAvailabilityCommand = new OnUiAvailabilityCommand(available);
        this.viewCommands.beforeApply(onUiAvailabilityCommand);

        if (hasNotView()) return;

        for (BusinessManagementView view : views) {
            view.showLoadingIndicator(available);
        }

        // The flag command remains queued after delivery, so each later attach restores the last
        // value the presenter set.
        this.viewCommands.afterApply(onUiAvailabilityCommand);
    }
    public class OnUiAvailabilityCommand extends ViewCommand<BusinessManagementView> {
        public final boolean available;

        public OnUiAvailabilityCommand(boolean available) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(BusinessManagementView mvpView) {
            mvpView.showLoadingIndicator(this.available);
        }
    }

    @Override
    public void showProgress(int titleRes, int messageRes, boolean cancelable, boolean fullScreen) {
        // Progress requests are one-shot; show and hide calls made while no view is attached
        // replay in the order they were made.
        ShowProgressViewCommand showProgressViewCommand = new ShowProgressViewCommand(titleRes, messageRes, cancelable, fullScreen);
        this.viewCommands.beforeApply(showProgressViewCommand);

        if (hasNotView()) return;

        for (BusinessManagementView view : views) {
            view.showProgress(titleRes, messageRes, cancelable, fullScreen);
        }

        this.viewCommands.afterApply(showProgressViewCommand);
    }
    public class ShowProgressViewCommand extends ViewCommand<BusinessManagementView> {
        public final int titleRes;
        public final int messageRes;
        public final boolean cancelable;
        public final boolean fullScreen;

        public ShowProgressViewCommand(int titleRes, int messageRes, boolean cancelable, boolean fullScreen) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.cancelable = cancelable;
            this.fullScreen = fullScreen;
        }

        @Override
        public void apply(BusinessManagementView mvpView) {
            mvpView.showProgress(this.titleRes, this.messageRes, this.cancelable, this.fullScreen);
        }
    }

    @Override
    public void hideProgress() {
        // The OnNavControllerUpCommand class replays hideProgress; it carries no data and is
        // removed after delivery.
        OnNavControllerUpCommand onNavControllerUpCommand = new OnNavControllerUpCommand();
        this.viewCommands.beforeApply(onNavControllerUpCommand);

        if (hasNotView()) return;

        for (BusinessManagementView view : views) {
            view.hideProgress();
        }

        this.viewCommands.afterApply(onNavControllerUpCommand);
    }

    public class OnNavControllerUpCommand extends ViewCommand<BusinessManagementView> {
        public OnNavControllerUpCommand() { super("onNavControllerUp", OneExecutionStateStrategy.class); }

        @Override
        public void apply(BusinessManagementView mvpView) {
            mvpView.hideProgress();
        }
    }

    @Override
    public void hideLoading() {
        // The HideProgressViewCommand class replays hideLoading, a separate call from
        // hideProgress, and each has its own command instance in the queue.
        HideProgressViewCommand hideProgressViewCommand = new HideProgressViewCommand();
        this.viewCommands.beforeApply(hideProgressViewCommand);

        if (hasNotView()) return;

        for (BusinessManagementView view : views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideProgressViewCommand);
    }

    public class HideProgressViewCommand extends ViewCommand<BusinessManagementView> {
        public HideProgressViewCommand() { super("hideProgressView", OneExecutionStateStrategy.class); }

        @Override
        public void apply(BusinessManagementView mvpView) {
            mvpView.hideLoading();
        }
    }

    @Override
    public void setLoading(boolean visible) {
        // setLoading keeps state: each call replaces the earlier queued value and stays queued
        // after delivery, unlike showProgress.
        OnProgressVisibilityCommand onProgressVisibilityCommand = new OnProgressVisibilityCommand(visible);
        this.viewCommands.beforeApply(onProgressVisibilityCommand);

        if (hasNotView()) return;

        for (BusinessManagementView view : views) {
            view.setLoading(visible);
        }

        this.viewCommands.afterApply(onProgressVisibilityCommand);
    }

    public class OnProgressVisibilityCommand extends ViewCommand<BusinessManagementView> {
        public final boolean visible;

        public OnProgressVisibilityCommand(boolean visible) {
            super("onProgressVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(BusinessManagementView mvpView) {
            mvpView.setLoading(this.visible);
        }
    }

    @Override
    public void setActionEnabled(boolean visible) {
        // The boolean named visible is passed to setActionEnabled; only the latest value stays
        // queued and is reapplied on every later attach.
        OnCloseAccountVisibilityCommand onCloseAccountVisibilityCommand = new OnCloseAccountVisibilityCommand(visible);
        this.viewCommands.beforeApply(onCloseAccountVisibilityCommand);

        if (hasNotView()) return;

        // The loop has no braces, so only this call is repeated for each view; afterApply runs
        // once after the loop.
        for (BusinessManagementView view : views)
            view.setActionEnabled(visible);

        this.viewCommands.afterApply(onCloseAccountVisibilityCommand);
    }

    public class OnCloseAccountVisibilityCommand extends ViewCommand<BusinessManagementView> {
        public final boolean visible;

        public OnCloseAccountVisibilityCommand(boolean visible) {
            super("onCloseAccountVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(BusinessManagementView mvpView) {
            mvpView.setActionEnabled(this.visible);
        }
    }

    @Override
    public void showCloseDialog() {
        // The dialog request carries no data and is delivered once, so a recreated view does not
        // show the dialog again.
        OnClosingCommand onClosingCommand = new OnClosingCommand();
        this.viewCommands.beforeApply(onClosingCommand);

        if (hasNotView()) return;

        for (BusinessManagementView view : views)
            view.showCloseDialog();

        this.viewCommands.afterApply(onClosingCommand);
    }

    public class OnClosingCommand extends ViewCommand<BusinessManagementView> {
        public OnClosingCommand() { super("onClosing", OneExecutionStateStrategy.class); }

        @Override
        public void apply(BusinessManagementView mvpView) {
            mvpView.showCloseDialog();
        }
    }

    @Override
    public void closeScreen() {
        // closeScreen is one-shot: if it is called while detached, the next view to attach closes
        // once and the command is then removed.
        OnInternetConnectionErrorCommand onInternetConnectionErrorCommand = new OnInternetConnectionErrorCommand();
        this.viewCommands.beforeApply(onInternetConnectionErrorCommand);

        if (hasNotView()) return;

        for (BusinessManagementView view : views)
            view.closeScreen();

        this.viewCommands.afterApply(onInternetConnectionErrorCommand);
    }

    public class OnInternetConnectionErrorCommand extends ViewCommand<BusinessManagementView> {
        public OnInternetConnectionErrorCommand() { super("onInternetConnectionError", OneExecutionStateStrategy.class); }

        @Override
        public void apply(BusinessManagementView mvpView) {
            mvpView.closeScreen();
        }
    }

    @Override
    public void dismissDialog() {
        OnFirstAttachCommand onFirstAttachCommand = new OnFirstAttachCommand();
        this.viewCommands.beforeApply(onFirstAttachCommand);

        // Same check as the other methods, written with an explicit this; a call made with no view
        // attached leaves the command pending.
        if (this.hasNotView()) return;

        for (BusinessManagementView view : this.views) {
            view.dismissDialog();
        }

        this.viewCommands.afterApply(onFirstAttachCommand);
    }
    /**
     * Carries no data; apply only calls dismissDialog, and the one-execution strategy removes the
     * command once it has been delivered.
     */
    public class OnFirstAttachCommand extends ViewCommand<BusinessManagementView> {
        public OnFirstAttachCommand() { super("onFirstAttach", OneExecutionStateStrategy.class); }

        @Override
        public void apply(BusinessManagementView mvpView) {
            mvpView.dismissDialog();
        }
    }
}
