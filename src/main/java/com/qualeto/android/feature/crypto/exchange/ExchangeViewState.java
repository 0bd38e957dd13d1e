/*
 * Records each call made on the exchange screen's view as a Moxy command and forwards it to the
 * attached views. A view that attaches later, or attaches again, then gets the screen state
 * replayed. Each interface method follows one sequence: build the matching command, pass it to
 * viewCommands.beforeApply so its strategy updates the queue, apply it to every view in views,
 * then call afterApply. With no view attached, the method returns once the command is queued.
 * Commands under AddToEndSingleStrategy keep only their latest value for replay. Commands under
 * OneExecutionStateStrategy are delivered once and then dropped.
 */
package com.qualeto.android.feature.crypto.exchange;

import android.view.View;

import androidx.navigation.NavDirections;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state for {@link ExchangeCryptoView}: each call is recorded as a command
 * and forwarded to the attached views, so it can be replayed on re-attach.
 */
public class ExchangeViewState extends MvpViewState<ExchangeCryptoView> implements ExchangeCryptoView {

    /**
     * Wraps both strings in a SetCoinFromCommand under AddToEndSingleStrategy, so only the newest
     * pair stays queued. For example, calling this with "A" and then "B" while detached replays
     * only "B" on attach.
     */
    @Override
    public void showMessage(String coinFrom, String coinFromLabel) {
        SetCoinFromCommand command = new SetCoinFromCommand(coinFrom, coinFromLabel);
        // The command is queued before the check for views. That order is what lets a call made
        // while the screen is detached still reach the view on attach. Moving this line below the
        // early return would silently drop such calls.
        viewCommands.beforeApply(command);
        // hasNotView is true when no view is attached. The method then stops with the command left
        // in the queue and without calling afterApply, so Moxy applies it when a view arrives.
        if (hasNotView()) {
            return;
        }
        // Each attached view gets the same arguments. A presenter's view state may hold more than
        // one view at a time.
        for (ExchangeCryptoView view : views) {
            view.showMessage(coinFrom, coinFromLabel);
        }
        // afterApply runs only after every view has been updated. For this add-to-end-single
        // command, it leaves the entry queued so it can be replayed on the next attach.
        viewCommands.afterApply(command);
    }

    /**
     * Sends a parameterless OnNavControllerUpCommand under OneExecutionStateStrategy. It is
     * delivered exactly once: either now, or to the first view that attaches, and then it is
     * removed.
     */
    @Override
    public void hideProgress() {
        OnNavControllerUpCommand command = new OnNavControllerUpCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ExchangeCryptoView view : views) {
            view.hideProgress();
        }
        // For a one-execution command, afterApply removes it from the queue. A later re-attach
        // therefore does not run hideProgress a second time.
        viewCommands.afterApply(command);
    }

    /**
     * The flag travels as a SwapCoinsCommand. After a re-attach, the view receives only the last
     * value passed here, not the history of calls.
     */
    @Override
    public void setButtonEnabled(boolean swapped) {
        SwapCoinsCommand command = new SwapCoinsCommand(swapped);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ExchangeCryptoView view : views) {
            view.setButtonEnabled(swapped);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The action lambda is stored in the command and handed to each view unchanged. While the
     * command waits in the queue, it keeps the lambda and anything the lambda captures reachable.
     */
    @Override
    public void showThemedDialog(int resId, ThemeMode mode, Function0<Unit> action) {
        // This command is tagged "showSnack", like three other commands in this class. Under
        // one-execution handling each instance is queued and removed on its own, so the shared tag
        // does not merge them.
        ShowSnackWithModeCommand command = new ShowSnackWithModeCommand(resId, mode, action);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ExchangeCryptoView view : views) {
            view.showThemedDialog(resId, mode, action);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Uses OnConfirmEnabledCommand with AddToEndSingleStrategy. A view that attaches gets the most
     * recent enabled flag, and earlier values are discarded.
     */
    @Override
    public void setFormEnabled(boolean enabled) {
        OnConfirmEnabledCommand command = new OnConfirmEnabledCommand(enabled);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ExchangeCryptoView view : views) {
            view.setFormEnabled(enabled);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The boolean is stored as the latest OnShowProgressBtnCommand. It is reapplied on every
     * attach until a newer call replaces it.
     */
    @Override
    public void setProgressVisible(boolean showing) {
        OnShowProgressBtnCommand command = new OnShowProgressBtnCommand(showing);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ExchangeCryptoView view : views) {
            view.setProgressVisible(showing);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Unlike the snack and dialog calls, the error text uses AddToEndSingleStrategy. The last
     * message is therefore shown again to each view that attaches, until a newer showErrorMessage
     * call replaces it.
     */
    @Override
    public void showErrorMessage(String message) {
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ExchangeCryptoView view : views) {
            view.showErrorMessage(message);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The callback is a Function1 taking a Boolean. It is forwarded as is through
     * OnPopBackStackCommand, which runs once and is then dropped from the queue.
     */
    @Override
    public void showToggle(int resId, boolean inclusive, Function1<? super Boolean, Unit> callback) {
        OnPopBackStackCommand command = new OnPopBackStackCommand(resId, inclusive, callback);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ExchangeCryptoView view : views) {
            view.showToggle(resId, inclusive, callback);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Navigation here is one-shot. Without a view, the directions wait in the queue and fire on
     * the next attach. A re-attach after delivery does not navigate again.
     */
    @Override
    public void showBottomSheet(NavDirections args) {
        OnNavigateSlideTopCommand command = new OnNavigateSlideTopCommand(args);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ExchangeCryptoView view : views) {
            view.showBottomSheet(args);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The NavType is wrapped in OnNavTypeCommand under OneExecutionStateStrategy, so each call
     * navigates at most once across attach cycles.
     */
    @Override
    public void navigateTo(NavType navType) {
        OnNavTypeCommand command = new OnNavTypeCommand(navType);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ExchangeCryptoView view : views) {
            view.navigateTo(navType);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The currency string is kept as the newest SetAmountCurrencyCommand and replayed to views
     * that attach later.
     */
    @Override
    public void showAmountError(String currency) {
        SetAmountCurrencyCommand command = new SetAmountCurrencyCommand(currency);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ExchangeCryptoView view : views) {
            view.showAmountError(currency);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Backed by SetFilledStateCommand with AddToEndSingleStrategy. Only the last flag is replayed
     * on attach.
     */
    @Override
    public void setCommissionVisible(boolean filled) {
        SetFilledStateCommand command = new SetFilledStateCommand(filled);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ExchangeCryptoView view : views) {
            view.setCommissionVisible(filled);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Uses OnNavigateCommand, tagged "onNavigate" like OnNavigateWithFlagsCommand. Both are
     * one-execution commands, so a call to each while detached queues two separate entries.
     */
    @Override
    public void showDialog(NavDirections args) {
        OnNavigateCommand command = new OnNavigateCommand(args);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ExchangeCryptoView view : views) {
            view.showDialog(args);
        }
        viewCommands.afterApply(command);
    }

    /**
     * All eight arguments are copied into ShowSnackFullCommand in the same order. The anchor View
     * stays referenced by the queued command until it is delivered. The boxed Integer arguments
     * are passed on without null checks.
     */
    @Override
    public void showSnackBar(Integer icon, String text, Integer actionText, View anchor, int duration, int gravity, boolean restorePrev, Function0<Unit> action) {
        ShowSnackFullCommand command = new ShowSnackFullCommand(icon, text, actionText, anchor, duration, gravity, restorePrev, action);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ExchangeCryptoView view : views) {
            view.showSnackBar(icon, text, actionText, anchor, duration, gravity, restorePrev, action);
        }
        viewCommands.afterApply(command);
    }

    /**
     * ShowProgressViewCommand keeps these values under its own field names, taken in argument
     * order: outsideCancel is stored as negBtnText and btnAction as isShowCloseBtn. The values
     * reach showProgress unchanged.
     */
    @Override
    public void showProgress(int cancelable, int outsideCancel, boolean btnAction, boolean animate) {
        ShowProgressViewCommand command = new ShowProgressViewCommand(cancelable, outsideCancel, btnAction, animate);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ExchangeCryptoView view : views) {
            view.showProgress(cancelable, outsideCancel, btnAction, animate);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Sends a parameterless OnFirstAttachCommand that runs once, either immediately or on the next
     * attach, and then leaves the queue.
     */
    @Override
    public void dismissDialog() {
        OnFirstAttachCommand command = new OnFirstAttachCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ExchangeCryptoView view : views) {
            view.dismissDialog();
        }
        viewCommands.afterApply(command);
    }

    /**
     * The coin name is held by SetAmountHintCommand. Each newly attached view gets the last name
     * passed here.
     */
    @Override
    public void showCoinName(String coinName) {
        SetAmountHintCommand command = new SetAmountHintCommand(coinName);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ExchangeCryptoView view : views) {
            view.showCoinName(coinName);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Stores both strings in SetCoinToCommand. Only the latest pair is kept, mirroring how
     * showMessage handles its pair.
     */
    @Override
    public void showRate(String coinTo, String coinToLabel) {
        SetCoinToCommand command = new SetCoinToCommand(coinTo, coinToLabel);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ExchangeCryptoView view : views) {
            view.showRate(coinTo, coinToLabel);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Backed by OnShowProgressCommand with AddToEndSingleStrategy. The view gets this flag back
     * after every re-attach.
     */
    @Override
    public void setConfirmEnabled(boolean showing) {
        OnShowProgressCommand command = new OnShowProgressCommand(showing);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ExchangeCryptoView view : views) {
            view.setConfirmEnabled(showing);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The canSwap flag is replayed from CanSwapWalletsCommand, with only the newest value kept.
     */
    @Override
    public void setSwapButtonVisible(boolean canSwap) {
        CanSwapWalletsCommand command = new CanSwapWalletsCommand(canSwap);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ExchangeCryptoView view : views) {
            view.setSwapButtonVisible(canSwap);
        }
        viewCommands.afterApply(command);
    }

    /**
     * All thirteen arguments go into ShowAlertDialogCommand in order, with iconRes stored as icon.
     * The five callbacks are kept until the dialog command is delivered once.
     */
    @Override
    public void showInfoDialog(Integer titleRes, Integer messageRes, int iconRes, Integer postBtnTextRes, Integer negBtnTextRes, String title, String message, Function0<Unit> onPost, Function0<Unit> onNeg, Function0<Unit> onDismiss, Function0<Unit> onCancel, Function0<Unit> onNeutral, boolean isShowCloseBtn) {
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(titleRes, messageRes, iconRes, postBtnTextRes, negBtnTextRes, title, message, onPost, onNeg, onDismiss, onCancel, onNeutral, isShowCloseBtn);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ExchangeCryptoView view : views) {
            view.showInfoDialog(titleRes, messageRes, iconRes, postBtnTextRes, negBtnTextRes, title, message, onPost, onNeg, onDismiss, onCancel, onNeutral, isShowCloseBtn);
        }
        viewCommands.afterApply(command);
    }

    /**
     * One-shot navigation through OnNavigateWithFlagsCommand. The id, both flags and the
     * directions reach each view unchanged.
     */
    @Override
    public void showBottomSheetWithArgs(int id, boolean isCancelable, boolean isCollapsed, NavDirections args) {
        OnNavigateWithFlagsCommand command = new OnNavigateWithFlagsCommand(id, isCancelable, isCollapsed, args);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ExchangeCryptoView view : views) {
            view.showBottomSheetWithArgs(id, isCancelable, isCollapsed, args);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Although the command is named ShowErrorCommand, it only drives setRefreshing. Its
     * AddToEndSingleStrategy means the last refreshing flag is replayed on attach.
     */
    @Override
    public void setRefreshing(boolean show) {
        ShowErrorCommand command = new ShowErrorCommand(show);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ExchangeCryptoView view : views) {
            view.setRefreshing(show);
        }
        viewCommands.afterApply(command);
    }

    /**
     * OnNavigateSlideTopWithFlagsCommand stores accountStatusId as id, bottomSheet as isCancelable
     * and openRoot as isCollapsed. It passes them back in the same order.
     */
    @Override
    public void showScreen(int accountStatusId, boolean bottomSheet, boolean openRoot, NavDirections screen) {
        OnNavigateSlideTopWithFlagsCommand command = new OnNavigateSlideTopWithFlagsCommand(accountStatusId, bottomSheet, openRoot, screen);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ExchangeCryptoView view : views) {
            view.showScreen(accountStatusId, bottomSheet, openRoot, screen);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The alert directions go out once through OnNavigateSlideCommand and are not repeated on
     * later attaches.
     */
    @Override
    public void showAlert(NavDirections alert) {
        OnNavigateSlideCommand command = new OnNavigateSlideCommand(alert);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ExchangeCryptoView view : views) {
            view.showAlert(alert);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The nullable positive argument is stored as actionResId in ShowSnackCommand. The command
     * runs once per call.
     */
    @Override
    public void showToastMessage(int errorMessageRes, Integer positive) {
        ShowSnackCommand command = new ShowSnackCommand(errorMessageRes, positive);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ExchangeCryptoView view : views) {
            view.showToastMessage(errorMessageRes, positive);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The amount uses OneExecutionStateStrategy, unlike the coin labels and hint. A view that
     * re-attaches after delivery is not given the amount again. Only a call made while detached
     * reaches the view on attach.
     */
    @Override
    public void showAmount(double amount) {
        SetAmountCommand command = new SetAmountCommand(amount);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ExchangeCryptoView view : views) {
            view.showAmount(amount);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Backed by OnUiAvailabilityCommand with AddToEndSingleStrategy, so the newest flag is what a
     * returning view sees.
     */
    @Override
    public void showLoadingIndicator(boolean isEnabled) {
        OnUiAvailabilityCommand command = new OnUiAvailabilityCommand(isEnabled);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ExchangeCryptoView view : views) {
            view.showLoadingIndicator(isEnabled);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Both this and showProgress are one-execution commands. If both are called while detached,
     * both stay queued and are applied in call order on attach, so progress is shown and then
     * hidden.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand command = new HideProgressViewCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ExchangeCryptoView view : views) {
            view.hideLoading();
        }
        viewCommands.afterApply(command);
    }

    /**
     * OnSuccessCommand takes no data and is delivered exactly once.
     */
    @Override
    public void onSuccess() {
        OnSuccessCommand command = new OnSuccessCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ExchangeCryptoView view : views) {
            view.onSuccess();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Another command tagged "showSnack". The message and theme mode are handed to showSnack once
     * and then dropped.
     */
    @Override
    public void showSnack(String message, ThemeMode mode) {
        ShowSnackMessageCommand command = new ShowSnackMessageCommand(message, mode);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ExchangeCryptoView view : views) {
            view.showSnack(message, mode);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The status flag and both strings are kept together in one SetDetailsCommand. A later call
     * replaces all three at once.
     */
    @Override
    public void showWarning(boolean status, String field, String title) {
        SetDetailsCommand command = new SetDetailsCommand(status, field, title);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ExchangeCryptoView view : views) {
            view.showWarning(status, field, title);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Stored as ShowInputProgressCommand with AddToEndSingleStrategy. The latest visibility is
     * restored on attach.
     */
    @Override
    public void setVisible(boolean isVisible) {
        ShowInputProgressCommand command = new ShowInputProgressCommand(isVisible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ExchangeCryptoView view : views) {
            view.setVisible(isVisible);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Delivered through the one-execution OnInternetConnectionErrorCommand, so the screen is
     * closed at most once per call, even across re-attaches.
     */
    @Override
    public void closeScreen() {
        OnInternetConnectionErrorCommand command = new OnInternetConnectionErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ExchangeCryptoView view : views) {
            view.closeScreen();
        }
        viewCommands.afterApply(command);
    }

    /**
     * The flag is held by SetAllButtonVisibilityCommand, and only its newest value is replayed.
     */
    @Override
    public void setErrorVisible(boolean callToAdd) {
        SetAllButtonVisibilityCommand command = new SetAllButtonVisibilityCommand(callToAdd);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ExchangeCryptoView view : views) {
            view.setErrorVisible(callToAdd);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Backed by ShowDetailsCommand with AddToEndSingleStrategy. Each attaching view gets the last
     * checked state.
     */
    @Override
    public void setCheckBoxChecked(boolean isSellected) {
        ShowDetailsCommand command = new ShowDetailsCommand(isSellected);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ExchangeCryptoView view : views) {
            view.setCheckBoxChecked(isSellected);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Holds the arguments of showMessage so that apply can repeat the call on a view when Moxy
     * replays the queue.
     */
    public class SetCoinFromCommand extends ViewCommand<ExchangeCryptoView> {

        public final String coinFrom;

        public final String coinFromLabel;

        public SetCoinFromCommand(String coinFrom, String coinFromLabel) {
            // AddToEndSingleStrategy removes any earlier queued command of the same type when this
            // one arrives. As a result, at most one SetCoinFromCommand is ever waiting.
            super("setCoinFrom", AddToEndSingleStrategy.class);
            this.coinFrom = coinFrom;
            this.coinFromLabel = coinFromLabel;
        }

        @Override
        public void apply(ExchangeCryptoView mvpView) {
            mvpView.showMessage(coinFrom, coinFromLabel);
        }
    }

    /**
     * Carries no data. Replaying it calls hideProgress on the view.
     */
    public class OnNavControllerUpCommand extends ViewCommand<ExchangeCryptoView> {

        public OnNavControllerUpCommand() {
            // With OneExecutionStateStrategy, this command is removed after its first successful
            // delivery.
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ExchangeCryptoView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Wraps the flag for setButtonEnabled. apply passes it back unchanged.
     */
    public class SwapCoinsCommand extends ViewCommand<ExchangeCryptoView> {

        public final boolean swapped;

        public SwapCoinsCommand(boolean swapped) {
            super("swapCoins", AddToEndSingleStrategy.class);
            this.swapped = swapped;
        }

        @Override
        public void apply(ExchangeCryptoView mvpView) {
            mvpView.setButtonEnabled(swapped);
        }
    }

    /**
     * Holds the resource id, theme mode and action for showThemedDialog until the command is
     * delivered.
     */
    public class ShowSnackWithModeCommand extends ViewCommand<ExchangeCryptoView> {

        public final int resId;

        public final ThemeMode mode;

        public final Function0<Unit> action;

        public ShowSnackWithModeCommand(int resId, ThemeMode mode, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.mode = mode;
            this.action = action;
        }

        @Override
        public void apply(ExchangeCryptoView mvpView) {
            mvpView.showThemedDialog(resId, mode, action);
        }
    }

    public class OnConfirmEnabledCommand extends ViewCommand<ExchangeCryptoView> {

        public final boolean enabled;

        public OnConfirmEnabledCommand(boolean enabled) {
            super("onConfirmEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(ExchangeCryptoView mvpView) {
            mvpView.setFormEnabled(enabled);
        }
    }

    public class OnShowProgressBtnCommand extends ViewCommand<ExchangeCryptoView> {

        public final boolean showing;

        public OnShowProgressBtnCommand(boolean showing) {
            super("onShowProgressBtn", AddToEndSingleStrategy.class);
            this.showing = showing;
        }

        @Override
        public void apply(ExchangeCryptoView mvpView) {
            mvpView.setProgressVisible(showing);
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<ExchangeCryptoView> {

        public final String message;

        public ShowErrorMessageCommand(String message) {
            super("showErrorMessage", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ExchangeCryptoView mvpView) {
            mvpView.showErrorMessage(message);
        }
    }

    /**
     * Stores the arguments of showToggle, including the Boolean callback, for a single delivery.
     */
    public class OnPopBackStackCommand extends ViewCommand<ExchangeCryptoView> {

        public final int resId;

        public final boolean inclusive;

        public final Function1<? super Boolean, Unit> callback;

        public OnPopBackStackCommand(int resId, boolean inclusive, Function1<? super Boolean, Unit> callback) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.inclusive = inclusive;
            this.callback = callback;
        }

        @Override
        public void apply(ExchangeCryptoView mvpView) {
            mvpView.showToggle(resId, inclusive, callback);
        }
    }

    /**
     * Replaying this command calls showBottomSheet with the stored directions, not a navigate-up.
     */
    public class OnNavigateSlideTopCommand extends ViewCommand<ExchangeCryptoView> {

        public final NavDirections screen;

        public OnNavigateSlideTopCommand(NavDirections screen) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.screen = screen;
        }

        @Override
        public void apply(ExchangeCryptoView mvpView) {
            mvpView.showBottomSheet(screen);
        }
    }

    public class OnNavTypeCommand extends ViewCommand<ExchangeCryptoView> {

        public final NavType navType;

        public OnNavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(ExchangeCryptoView mvpView) {
            mvpView.navigateTo(navType);
        }
    }

    public class SetAmountCurrencyCommand extends ViewCommand<ExchangeCryptoView> {

        public final String currency;

        public SetAmountCurrencyCommand(String currency) {
            super("setAmountCurrency", AddToEndSingleStrategy.class);
            this.currency = currency;
        }

        @Override
        public void apply(ExchangeCryptoView mvpView) {
            mvpView.showAmountError(currency);
        }
    }

    public class SetFilledStateCommand extends ViewCommand<ExchangeCryptoView> {

        public final boolean filled;

        public SetFilledStateCommand(boolean filled) {
            super("setFilledState", AddToEndSingleStrategy.class);
            this.filled = filled;
        }

        @Override
        public void apply(ExchangeCryptoView mvpView) {
            mvpView.setCommissionVisible(filled);
        }
    }

    /**
     * The second constructor argument arrives as showToastMessage's positive parameter. apply
     * passes it back as the second argument.
     */
    public class ShowSnackCommand extends ViewCommand<ExchangeCryptoView> {

        public final int resId;

        public final Integer actionResId;

        public ShowSnackCommand(int resId, Integer actionResId) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.actionResId = actionResId;
        }

        @Override
        public void apply(ExchangeCryptoView mvpView) {
            mvpView.showToastMessage(resId, actionResId);
        }
    }

    public class OnNavigateCommand extends ViewCommand<ExchangeCryptoView> {

        public final NavDirections screen;

        public OnNavigateCommand(NavDirections screen) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.screen = screen;
        }

        @Override
        public void apply(ExchangeCryptoView mvpView) {
            mvpView.showDialog(screen);
        }
    }

    /**
     * Keeps the full argument set of showSnackBar, including a View reference, until the command
     * runs once.
     */
    public class ShowSnackFullCommand extends ViewCommand<ExchangeCryptoView> {

        public final Integer icon;

        public final String text;

        public final Integer actionText;

        public final int duration;

        public final int gravity;

        public final View anchor;

        public final boolean restorePrev;

        public final Function0<Unit> action;

        public ShowSnackFullCommand(Integer icon, String text, Integer actionText, View anchor, int duration, int gravity, boolean restorePrev, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.icon = icon;
            this.text = text;
            this.actionText = actionText;
            this.anchor = anchor;
            this.duration = duration;
            this.gravity = gravity;
            this.restorePrev = restorePrev;
            this.action = action;
        }

        @Override
        public void apply(ExchangeCryptoView mvpView) {
            mvpView.showSnackBar(icon, text, actionText, anchor, duration, gravity, restorePrev, action);
        }
    }

    /**
     * Replays showAmount with the stored double. The one-execution strategy keeps it from
     * repeating on later attaches.
     */
    public class SetAmountCommand extends ViewCommand<ExchangeCryptoView> {

        public final double amount;

        public SetAmountCommand(double amount) {
            super("setAmount", OneExecutionStateStrategy.class);
            this.amount = amount;
        }

        @Override
        public void apply(ExchangeCryptoView mvpView) {
            mvpView.showAmount(amount);
        }
    }

    public class OnUiAvailabilityCommand extends ViewCommand<ExchangeCryptoView> {

        public final boolean isEnabled;

        public OnUiAvailabilityCommand(boolean isEnabled) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.isEnabled = isEnabled;
        }

        @Override
        public void apply(ExchangeCryptoView mvpView) {
            mvpView.showLoadingIndicator(isEnabled);
        }
    }

    /**
     * The fields keep showProgress's arguments in order. apply restores that order, so the second
     * and third values return to outsideCancel and btnAction.
     */
    public class ShowProgressViewCommand extends ViewCommand<ExchangeCryptoView> {

        public final int cancelable;
        public final int negBtnText;
        public final boolean isShowCloseBtn;
        public final boolean animate;

        public ShowProgressViewCommand(int cancelable, int negBtnText, boolean isShowCloseBtn, boolean animate) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.cancelable = cancelable;
            this.negBtnText = negBtnText;
            this.isShowCloseBtn = isShowCloseBtn;
            this.animate = animate;
        }

        @Override
        public void apply(ExchangeCryptoView mvpView) {
            mvpView.showProgress(cancelable, negBtnText, isShowCloseBtn, animate);
        }
    }

    /**
     * Carries no data. apply calls hideLoading.
     */
    public class HideProgressViewCommand extends ViewCommand<ExchangeCryptoView> {

        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ExchangeCryptoView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Bundles every argument of showInfoDialog, including five callbacks, so the dialog can be
     * shown on a view that attaches later.
     */
    public class ShowAlertDialogCommand extends ViewCommand<ExchangeCryptoView> {

        public final Integer titleRes;

        public final Integer messageRes;

        public final int icon;

        public final Integer postBtnTextRes;

        public final Integer negBtnTextRes;

        public final String title;

        public final String message;

        public final Function0<Unit> onPost;

        public final Function0<Unit> onNeg;

        public final Function0<Unit> onDismiss;

        public final Function0<Unit> onCancel;

        public final Function0<Unit> onNeutral;

        public final boolean isShowCloseBtn;

        public ShowAlertDialogCommand(Integer titleRes, Integer messageRes, int icon, Integer postBtnTextRes, Integer negBtnTextRes, String title, String message, Function0<Unit> onPost, Function0<Unit> onNeg, Function0<Unit> onDismiss, Function0<Unit> onCancel, Function0<Unit> onNeutral, boolean isShowCloseBtn) {
            // OneExecutionStateStrategy means the dialog is shown once. Re-attaching after it was
            // shown does not open it again.
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.icon = icon;
            this.postBtnTextRes = postBtnTextRes;
            this.negBtnTextRes = negBtnTextRes;
            this.title = title;
            this.message = message;
            this.onPost = onPost;
            this.onNeg = onNeg;
            this.onDismiss = onDismiss;
            this.onCancel = onCancel;
            this.onNeutral = onNeutral;
            this.isShowCloseBtn = isShowCloseBtn;
        }

        @Override
        public void apply(ExchangeCryptoView mvpView) {
            mvpView.showInfoDialog(titleRes, messageRes, icon, postBtnTextRes, negBtnTextRes, title, message, onPost, onNeg, onDismiss, onCancel, onNeutral, isShowCloseBtn);
        }
    }

    public class OnSuccessCommand extends ViewCommand<ExchangeCryptoView> {

        public OnSuccessCommand() {
            super("onSuccess", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ExchangeCryptoView mvpView) {
            mvpView.onSuccess();
        }
    }

    public class ShowSnackMessageCommand extends ViewCommand<ExchangeCryptoView> {

        public final String message;

        public final ThemeMode mode;

        public ShowSnackMessageCommand(String message, ThemeMode mode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.mode = mode;
        }

        @Override
        public void apply(ExchangeCryptoView mvpView) {
            mvpView.showSnack(message, mode);
        }
    }

    /**
     * Holds the arguments of showBottomSheetWithArgs. Its "onNavigate" tag is also used by
     * OnNavigateCommand.
     */
    public class OnNavigateWithFlagsCommand extends ViewCommand<ExchangeCryptoView> {

        public final int id;
        public final boolean isCancelable;
        public final boolean isCollapsed;
        public final NavDirections args;

        public OnNavigateWithFlagsCommand(int id, boolean isCancelable, boolean isCollapsed, NavDirections args) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.id = id;
            this.isCancelable = isCancelable;
            this.isCollapsed = isCollapsed;
            this.args = args;
        }

        @Override
        public void apply(ExchangeCryptoView mvpView) {
            mvpView.showBottomSheetWithArgs(id, isCancelable, isCollapsed, args);
        }
    }

    /**
     * Despite its name, replaying this command calls closeScreen.
     */
    public class OnInternetConnectionErrorCommand extends ViewCommand<ExchangeCryptoView> {

        public OnInternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ExchangeCryptoView mvpView) {
            mvpView.closeScreen();
        }
    }

    /**
     * Keeps the checked state for setCheckBoxChecked as the single latest entry of its type.
     */
    public class ShowDetailsCommand extends ViewCommand<ExchangeCryptoView> {

        public final boolean isSellected;

        public ShowDetailsCommand(boolean isSellected) {
            super("showDetails", AddToEndSingleStrategy.class);
            this.isSellected = isSellected;
        }

        @Override
        public void apply(ExchangeCryptoView mvpView) {
            mvpView.setCheckBoxChecked(isSellected);
        }
    }

    public class SetAllButtonVisibilityCommand extends ViewCommand<ExchangeCryptoView> {

        public final boolean callToAdd;

        public SetAllButtonVisibilityCommand(boolean callToAdd) {
            super("setAllButtonVisibility", AddToEndSingleStrategy.class);
            this.callToAdd = callToAdd;
        }

        @Override
        public void apply(ExchangeCryptoView mvpView) {
            mvpView.setErrorVisible(callToAdd);
        }
    }

    /**
     * Replaying this command calls dismissDialog, and only once.
     */
    public class OnFirstAttachCommand extends ViewCommand<ExchangeCryptoView> {

        public OnFirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ExchangeCryptoView mvpView) {
            mvpView.dismissDialog();
        }
    }

    /**
     * Holds the three arguments of showWarning and replays them together on attach.
     */
    public class SetDetailsCommand extends ViewCommand<ExchangeCryptoView> {

        public final boolean status;

        public final String field;

        public final String title;

        public SetDetailsCommand(boolean status, String field, String title) {
            super("setDetails", AddToEndSingleStrategy.class);
            this.status = status;
            this.field = field;
            this.title = title;
        }

        @Override
        public void apply(ExchangeCryptoView mvpView) {
            mvpView.showWarning(status, field, title);
        }
    }

    /**
     * Stores the coin name and passes it to showCoinName on replay.
     */
    public class SetAmountHintCommand extends ViewCommand<ExchangeCryptoView> {

        public final String coinName;

        public SetAmountHintCommand(String coinName) {
            super("setAmountHint", AddToEndSingleStrategy.class);
            this.coinName = coinName;
        }

        @Override
        public void apply(ExchangeCryptoView mvpView) {
            mvpView.showCoinName(coinName);
        }
    }

    /**
     * Keeps the pair for showRate, replacing any earlier queued pair.
     */
    public class SetCoinToCommand extends ViewCommand<ExchangeCryptoView> {

        public final String coinTo;

        public final String coinToLabel;

        public SetCoinToCommand(String coinTo, String coinToLabel) {
            super("setCoinTo", AddToEndSingleStrategy.class);
            this.coinTo = coinTo;
            this.coinToLabel = coinToLabel;
        }

        @Override
        public void apply(ExchangeCryptoView mvpView) {
            mvpView.showRate(coinTo, coinToLabel);
        }
    }

    /**
     * Its flag drives setConfirmEnabled whenever the command is applied or replayed.
     */
    public class OnShowProgressCommand extends ViewCommand<ExchangeCryptoView> {

        public final boolean showing;

        public OnShowProgressCommand(boolean showing) {
            super("onShowProgress", AddToEndSingleStrategy.class);
            this.showing = showing;
        }

        @Override
        public void apply(ExchangeCryptoView mvpView) {
            mvpView.setConfirmEnabled(showing);
        }
    }

    public class CanSwapWalletsCommand extends ViewCommand<ExchangeCryptoView> {

        public final boolean canSwap;

        public CanSwapWalletsCommand(boolean canSwap) {
            super("canSwapWallets", AddToEndSingleStrategy.class);
            this.canSwap = canSwap;
        }

        @Override
        public void apply(ExchangeCryptoView mvpView) {
            mvpView.setSwapButtonVisible(canSwap);
        }
    }

    public class OnNavigateSlideCommand extends ViewCommand<ExchangeCryptoView> {

        public final NavDirections screen;

        public OnNavigateSlideCommand(NavDirections screen) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.screen = screen;
        }

        @Override
        public void apply(ExchangeCryptoView mvpView) {
            mvpView.showAlert(screen);
        }
    }

    /**
     * Field names follow the flags command, but apply passes the values to showScreen in their
     * original order: id, then the two booleans, then the directions.
     */
    public class OnNavigateSlideTopWithFlagsCommand extends ViewCommand<ExchangeCryptoView> {

        public final int id;

        public final boolean isCancelable;

        public final boolean isCollapsed;

        public final NavDirections args;

        public OnNavigateSlideTopWithFlagsCommand(int id, boolean isCancelable, boolean isCollapsed, NavDirections args) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.id = id;
            this.isCancelable = isCancelable;
            this.isCollapsed = isCollapsed;
            this.args = args;
        }

        @Override
        public void apply(ExchangeCryptoView mvpView) {
            mvpView.showScreen(id, isCancelable, isCollapsed, args);
        }
    }

    /**
     * The stored flag is passed to setRefreshing. Only the latest value is kept.
     */
    public class ShowErrorCommand extends ViewCommand<ExchangeCryptoView> {

        public final boolean show;

        public ShowErrorCommand(boolean show) {
            super("showError", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(ExchangeCryptoView mvpView) {
            mvpView.setRefreshing(show);
        }
    }

    /**
     * Replays setVisible with the last visibility flag passed through the view state.
     */
    public class ShowInputProgressCommand extends ViewCommand<ExchangeCryptoView> {

        public final boolean isVisible;

        public ShowInputProgressCommand(boolean isVisible) {
            super("showInputProgress", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(ExchangeCryptoView mvpView) {
            mvpView.setVisible(isVisible);
        }
    }
}
