/*
 * Records and forwards every BetweenAccountsView call so a presenter can drive the screen whether
 * or not a view is attached. Each interface method wraps its arguments in a matching inner
 * ViewCommand, passes it to the inherited viewCommands queue through beforeApply, calls the same
 * method on every attached view, then calls afterApply. When no view is attached the method
 * returns right after beforeApply, so the command stays queued and Moxy applies it to the next
 * view that attaches. Each command's constructor sets a tag and a strategy. AddToEndSingleStrategy
 * keeps only the newest command per tag for later replay, while OneExecutionStateStrategy removes
 * a command once it has been delivered.
 */
package com.qualeto.android.feature.payment.between.fragment;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.operation.Operation;
import com.qualeto.android.domain.entity.organization.BankAccount;
import com.qualeto.android.domain.entity.selection.AccountSelectionType;
import com.qualeto.core.data.entity.network.base.Error.Restrictions;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;
import com.qualeto.core.ui.widget.replenishment.ReplenishmentView;

import androidx.navigation.NavDirections;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.model.Currency2;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Every override below uses the same order. beforeApply must run first so the command is recorded
 * even when the early return fires. afterApply must run last so a one-shot command is removed only
 * after all attached views have received it.
 */
public class BetweenPaymentViewState extends MvpViewState<BetweenAccountsView> implements BetweenAccountsView {

    /**
     * Sends a NavControllerUpCommand, whose apply calls hideProgress. Because that command is
     * one-shot, a call made while detached reaches the next attached view once and is then
     * forgotten.
     */
    @Override
    public void hideProgress() {
        ViewCommand<BetweenAccountsView> viewCommand = new NavControllerUpCommand();
        // Letting the strategy record the command before the view check is what lets calls made
        // while no view exists survive until an attach.
        this.viewCommands.beforeApply(viewCommand);
        // hasNotView is true when the views set is empty. Returning here skips both delivery and
        // afterApply, so a one-shot command is not yet removed; it is applied and then dropped
        // when a view attaches.
        if (hasNotView()) return;
        // Each attached view receives the same call with the same argument objects. With two
        // attached views, each is called once, in the set's iteration order.
        for (BetweenAccountsView view : this.views) {
            view.hideProgress();
        }
        // Runs once, after all views are served. Under OneExecutionStateStrategy it removes the
        // command so a later attach does not repeat it. Under AddToEndSingleStrategy it leaves the
        // queue unchanged, so the command keeps being replayed.
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * Queues a one-shot ShowSnackWithActionCommand holding onAction. The callback reference stays
     * in the queue until a view receives it.
     */
    @Override
    public void showThemedDialog(int messageRes, ThemeMode themeMode, Function0<Unit> onAction) {
        ViewCommand<BetweenAccountsView> viewCommand = new ShowSnackWithActionCommand(messageRes, themeMode, onAction);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        for (BetweenAccountsView view : this.views) {
            view.showThemedDialog(messageRes, themeMode, onAction);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * Goes through SrcAccountCommand under tag onSrcAccount, separate from the tag
     * showAccountSelection uses, so the two selections replay independently. For example, three
     * calls here while detached leave only the third account queued.
     */
    @Override
    public void showAccountSelected(BankAccount account, AccountSelectionType selectionType) {
        ViewCommand<BetweenAccountsView> viewCommand = new SrcAccountCommand(account, selectionType);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        for (BetweenAccountsView view : this.views) {
            view.showAccountSelected(account, selectionType);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * Passes destinationId, inclusive and onResult through a one-shot PopBackStackCommand, so the
     * view gets them at most once per call: either now or on the next attach.
     */
    @Override
    public void showToggle(int destinationId, boolean inclusive, Function1<? super Boolean, Unit> onResult) {
        ViewCommand<BetweenAccountsView> viewCommand = new PopBackStackCommand(destinationId, inclusive, onResult);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        for (BetweenAccountsView view : this.views) {
            view.showToggle(destinationId, inclusive, onResult);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * Shares the onNavigateSlideTop tag with showScreen, but both commands are one-shot, so the
     * shared tag causes no replacement. Both stay queued in call order until delivered.
     */
    @Override
    public void showBottomSheet(NavDirections navDirections) {
        ViewCommand<BetweenAccountsView> viewCommand = new NavigateSlideTopCommand(navDirections);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        for (BetweenAccountsView view : this.views) {
            view.showBottomSheet(navDirections);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * Wraps navType in a one-shot NavTypeCommand. A navigation issued while detached runs once
     * after attach instead of being lost or repeated on later attaches.
     */
    @Override
    public void navigateTo(NavType navType) {
        ViewCommand<BetweenAccountsView> viewCommand = new NavTypeCommand(navType);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        for (BetweenAccountsView view : this.views) {
            view.navigateTo(navType);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * Maps to ValidateCommand, whose apply calls onSwapDone. Being one-shot, it is never replayed
     * to a view that attaches after delivery.
     */
    @Override
    public void onSwapDone() {
        ViewCommand<BetweenAccountsView> viewCommand = new ValidateCommand();
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        for (BetweenAccountsView view : this.views) {
            view.onSwapDone();
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * amount is stored as a primitive double in AmountCommand, and only the latest value is kept.
     * For example, showBalance(10.0) then showBalance(25.5) while detached leaves one command that
     * delivers 25.5.
     */
    @Override
    public void showBalance(double amount) {
        ViewCommand<BetweenAccountsView> viewCommand = new AmountCommand(amount);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        for (BetweenAccountsView view : this.views) {
            view.showBalance(amount);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * The restrictions object is held by reference under tag onRestrictions. A reattached view
     * receives the most recent argument, including null if null was the last value passed.
     */
    @Override
    public void showRestrictions(Restrictions restrictions) {
        ViewCommand<BetweenAccountsView> viewCommand = new RestrictionsCommand(restrictions);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        for (BetweenAccountsView view : this.views) {
            view.showRestrictions(restrictions);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * Uses NavigateCommand with tag onNavigate, the same tag as showBottomSheetWithArgs. Under the
     * one-shot strategy neither cancels the other.
     */
    @Override
    public void showDialog(NavDirections navDirections) {
        ViewCommand<BetweenAccountsView> viewCommand = new NavigateCommand(navDirections);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        for (BetweenAccountsView view : this.views) {
            view.showDialog(navDirections);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * AvailableAmountCommand keeps only the newest availableAmount. Its tag differs from
     * showBalance's, so both values are restored on attach.
     */
    @Override
    public void showLimit(double availableAmount) {
        ViewCommand<BetweenAccountsView> viewCommand = new AvailableAmountCommand(availableAmount);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        for (BetweenAccountsView view : this.views) {
            view.showLimit(availableAmount);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * Backed by CalcCommissionFailedCommand under AddToEndSingleStrategy, so this call is replayed
     * to every view that attaches later, not only the first.
     */
    @Override
    public void hideDialog() {
        ViewCommand<BetweenAccountsView> viewCommand = new CalcCommissionFailedCommand();
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        for (BetweenAccountsView view : this.views) {
            view.hideDialog();
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * All eight arguments, including the anchorView reference and onAction, are captured in a
     * one-shot ShowSnackFullCommand. A null titleRes or actionRes is forwarded as given, since
     * this method never inspects them.
     */
    @Override
    public void showSnackBar(Integer titleRes, String text, Integer actionRes, View anchorView, int duration, int margin, boolean isError, Function0<Unit> onAction) {
        ViewCommand<BetweenAccountsView> viewCommand = new ShowSnackFullCommand(titleRes, text, actionRes, anchorView, duration, margin, isError, onAction);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        for (BetweenAccountsView view : this.views) {
            view.showSnackBar(titleRes, text, actionRes, anchorView, duration, margin, isError, onAction);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * HideProgressCommand (tag onHideProgress) and showSuccess's ShowProgressCommand (tag
     * onShowProgress) are both retained. For example, showSuccess, showEmpty, showSuccess while
     * detached leaves the queue as showEmpty then showSuccess, so replay ends with showSuccess.
     */
    @Override
    public void showEmpty() {
        ViewCommand<BetweenAccountsView> viewCommand = new HideProgressCommand();
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        for (BetweenAccountsView view : this.views) {
            view.showEmpty();
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * The Operation is retained under tag onReplenishmentSuccess. It does not evict the commands
     * of showFailure or showConfirmation, so a replay can deliver several of these calls, ordered
     * by when each was last made.
     */
    @Override
    public void showOperation(Operation operation) {
        ViewCommand<BetweenAccountsView> viewCommand = new ReplenishmentSuccessCommand(operation);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        for (BetweenAccountsView view : this.views) {
            view.showOperation(operation);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * NoBlockingCommand carries no data and is retained, so repeated calls collapse into a single
     * queued entry that every later attach replays.
     */
    @Override
    public void showRetry() {
        ViewCommand<BetweenAccountsView> viewCommand = new NoBlockingCommand();
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        for (BetweenAccountsView view : this.views) {
            view.showRetry();
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * ShowMessageCommand and showCount's ShowMessageResCommand share the tag showMessage under
     * AddToEndSingleStrategy, so the later call evicts the earlier. For example, showMessage(text,
     * false) then showCount(5, true) while detached replays only showCount(5, true).
     */
    @Override
    public void showMessage(String message, boolean isError) {
        ViewCommand<BetweenAccountsView> viewCommand = new ShowMessageCommand(message, isError);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        for (BetweenAccountsView view : this.views) {
            view.showMessage(message, isError);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * This four-argument overload uses a one-shot ShowProgressViewCommand under tag
     * showProgressView, distinct from hideLoading's hideProgressView. While detached, both can be
     * queued; they are applied once, in call order, then removed.
     */
    @Override
    public void showProgress(int titleRes, int messageRes, boolean cancelable, boolean fullScreen) {
        ViewCommand<BetweenAccountsView> viewCommand = new ShowProgressViewCommand(titleRes, messageRes, cancelable, fullScreen);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        for (BetweenAccountsView view : this.views) {
            view.showProgress(titleRes, messageRes, cancelable, fullScreen);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * InsufficientFundsCommand is one-shot, so a showError issued before any view exists appears
     * once on attach and not on later attaches.
     */
    @Override
    public void showError() {
        ViewCommand<BetweenAccountsView> viewCommand = new InsufficientFundsCommand();
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        for (BetweenAccountsView view : this.views) {
            view.showError();
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * Delivered through FirstAttachCommand, a one-shot command whose apply calls dismissDialog.
     */
    @Override
    public void dismissDialog() {
        ViewCommand<BetweenAccountsView> viewCommand = new FirstAttachCommand();
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        for (BetweenAccountsView view : this.views) {
            view.dismissDialog();
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * commission is a primitive double, while minCommission and maxCommission are boxed Doubles
     * that may be null and reach the view unchanged. Only the last set of three values is
     * replayed.
     */
    @Override
    public void showAmounts(double commission, Double minCommission, Double maxCommission) {
        ViewCommand<BetweenAccountsView> viewCommand = new CommissionCommand(commission, minCommission, maxCommission);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        for (BetweenAccountsView view : this.views) {
            view.showAmounts(commission, minCommission, maxCommission);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * The mode is stored in SetPaymentModeCommand under tag setPaymentMode, so a reattached view
     * is restored to the latest mode only.
     */
    @Override
    public void setReplenishmentMode(ReplenishmentView.Mode mode) {
        ViewCommand<BetweenAccountsView> viewCommand = new SetPaymentModeCommand(mode);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        for (BetweenAccountsView view : this.views) {
            view.setReplenishmentMode(mode);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * ShowProgressCommand's apply calls showSuccess. See showEmpty for how it and
     * HideProgressCommand are ordered on replay.
     */
    @Override
    public void showSuccess() {
        ViewCommand<BetweenAccountsView> viewCommand = new ShowProgressCommand();
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        for (BetweenAccountsView view : this.views) {
            view.showSuccess();
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * The no-argument overload goes through a one-shot CardRefillCommand, unlike the four-argument
     * overload. The two overloads never replace each other.
     */
    @Override
    public void showProgress() {
        ViewCommand<BetweenAccountsView> viewCommand = new CardRefillCommand();
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        for (BetweenAccountsView view : this.views) {
            view.showProgress();
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * ReplenishmentFailedCommand stays queued until another showFailure call replaces it, so every
     * later attach replays the failure.
     */
    @Override
    public void showFailure() {
        ViewCommand<BetweenAccountsView> viewCommand = new ReplenishmentFailedCommand();
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        for (BetweenAccountsView view : this.views) {
            view.showFailure();
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * Uses tag setButtonText, distinct from setTitle's tag, so the showTitle and setTitle values
     * are both kept and replayed.
     */
    @Override
    public void showTitle(int textRes) {
        ViewCommand<BetweenAccountsView> viewCommand = new SetButtonTextCommand(textRes);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        for (BetweenAccountsView view : this.views) {
            view.showTitle(textRes);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * The visible flag is forwarded unchanged. For example, setButtonEnabled(true) then
     * setButtonEnabled(false) while detached replays only false.
     */
    @Override
    public void setButtonEnabled(boolean visible) {
        ViewCommand<BetweenAccountsView> viewCommand = new ReplenishmentVisibilityCommand(visible);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        for (BetweenAccountsView view : this.views) {
            view.setButtonEnabled(visible);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * FailedToLoadVisibilityCommand keeps the last flag under tag onFailedToLoadVisibility,
     * independent of the flag passed to showLoadingIndicator.
     */
    @Override
    public void setProgressVisible(boolean visible) {
        ViewCommand<BetweenAccountsView> viewCommand = new FailedToLoadVisibilityCommand(visible);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        for (BetweenAccountsView view : this.views) {
            view.setProgressVisible(visible);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * All thirteen arguments go into a one-shot ShowAlertDialogCommand. The five callbacks are
     * held until a view receives the dialog, and the boxed resource ids may be null and are passed
     * on as given.
     */
    @Override
    public void showInfoDialog(Integer titleRes, Integer messageRes, int iconRes, Integer positiveButtonRes, Integer negativeButtonRes, String title, String message, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean cancelable) {
        ViewCommand<BetweenAccountsView> viewCommand = new ShowAlertDialogCommand(titleRes, messageRes, iconRes, positiveButtonRes, negativeButtonRes, title, message, onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        for (BetweenAccountsView view : this.views) {
            view.showInfoDialog(titleRes, messageRes, iconRes, positiveButtonRes, negativeButtonRes, title, message, onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * SetCurrencyCommand keeps the Currency2 reference, so only the latest selection is replayed.
     */
    @Override
    public void showSelectedItem(Currency2 currency) {
        ViewCommand<BetweenAccountsView> viewCommand = new SetCurrencyCommand(currency);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        for (BetweenAccountsView view : this.views) {
            view.showSelectedItem(currency);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * ShowFailedToLoadProgressCommand is one-shot, so this call reaches a view once, unlike the
     * retained state commands.
     */
    @Override
    public void onSwapCompleted() {
        ViewCommand<BetweenAccountsView> viewCommand = new ShowFailedToLoadProgressCommand();
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        for (BetweenAccountsView view : this.views) {
            view.onSwapCompleted();
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * NavigateWithOptionsCommand carries destinationId, showProgress, popReferrer and
     * navDirections to the view exactly once.
     */
    @Override
    public void showBottomSheetWithArgs(int destinationId, boolean showProgress, boolean popReferrer, NavDirections navDirections) {
        ViewCommand<BetweenAccountsView> viewCommand = new NavigateWithOptionsCommand(destinationId, showProgress, popReferrer, navDirections);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        for (BetweenAccountsView view : this.views) {
            view.showBottomSheetWithArgs(destinationId, showProgress, popReferrer, navDirections);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * GoToChatCommand is one-shot; its apply calls hideProgress2.
     */
    @Override
    public void hideProgress2() {
        ViewCommand<BetweenAccountsView> viewCommand = new GoToChatCommand();
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        for (BetweenAccountsView view : this.views) {
            view.hideProgress2();
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * Takes the same four arguments as showBottomSheetWithArgs but routes them through
     * NavigateSlideTopWithOptionsCommand, whose apply calls showScreen.
     */
    @Override
    public void showScreen(int destinationId, boolean showProgress, boolean popReferrer, NavDirections navDirections) {
        ViewCommand<BetweenAccountsView> viewCommand = new NavigateSlideTopWithOptionsCommand(destinationId, showProgress, popReferrer, navDirections);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        for (BetweenAccountsView view : this.views) {
            view.showScreen(destinationId, showProgress, popReferrer, navDirections);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * NavigateSlideCommand has its own tag, onNavigateSlide, and is delivered once.
     */
    @Override
    public void showAlert(NavDirections navDirections) {
        ViewCommand<BetweenAccountsView> viewCommand = new NavigateSlideCommand(navDirections);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        for (BetweenAccountsView view : this.views) {
            view.showAlert(navDirections);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * ShowSnackCommand shares the showSnack tag with three other commands. Because all four are
     * one-shot, several messages queued while detached are all shown on attach, in call order.
     */
    @Override
    public void showToastMessage(int messageRes, Integer iconRes) {
        ViewCommand<BetweenAccountsView> viewCommand = new ShowSnackCommand(messageRes, iconRes);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        for (BetweenAccountsView view : this.views) {
            view.showToastMessage(messageRes, iconRes);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * PayByCardCommand is one-shot; its apply calls showOffline.
     */
    @Override
    public void showOffline() {
        ViewCommand<BetweenAccountsView> viewCommand = new PayByCardCommand();
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        for (BetweenAccountsView view : this.views) {
            view.showOffline();
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * DstAccountCommand (tag onDstAccount) keeps the last account and selectionType for replay,
     * next to showAccountSelected's separate entry.
     */
    @Override
    public void showAccountSelection(BankAccount account, AccountSelectionType selectionType) {
        ViewCommand<BetweenAccountsView> viewCommand = new DstAccountCommand(account, selectionType);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        for (BetweenAccountsView view : this.views) {
            view.showAccountSelection(account, selectionType);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * UiAvailabilityCommand keeps the last flag. For example, true then false while detached
     * replays only false.
     */
    @Override
    public void showLoadingIndicator(boolean available) {
        ViewCommand<BetweenAccountsView> viewCommand = new UiAvailabilityCommand(available);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        for (BetweenAccountsView view : this.views) {
            view.showLoadingIndicator(available);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * HideProgressViewCommand is one-shot. A hide issued while detached runs once after attach,
     * after any showProgress call queued earlier in the same detached period.
     */
    @Override
    public void hideLoading() {
        ViewCommand<BetweenAccountsView> viewCommand = new HideProgressViewCommand();
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        for (BetweenAccountsView view : this.views) {
            view.hideLoading();
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * The plain-text variant among the showSnack-tagged commands. message and themeMode reach the
     * view once.
     */
    @Override
    public void showSnack(String message, ThemeMode themeMode) {
        ViewCommand<BetweenAccountsView> viewCommand = new ShowSnackTextCommand(message, themeMode);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        for (BetweenAccountsView view : this.views) {
            view.showSnack(message, themeMode);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * ReplenishmentNotAvailableCommand is retained under its own tag and replays on each attach
     * until another showConfirmation call replaces it.
     */
    @Override
    public void showConfirmation() {
        ViewCommand<BetweenAccountsView> viewCommand = new ReplenishmentNotAvailableCommand();
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        for (BetweenAccountsView view : this.views) {
            view.showConfirmation();
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * InternetConnectionErrorCommand is one-shot, so closeScreen reaches a view only once even if
     * a view attaches again.
     */
    @Override
    public void closeScreen() {
        ViewCommand<BetweenAccountsView> viewCommand = new InternetConnectionErrorCommand();
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        for (BetweenAccountsView view : this.views) {
            view.closeScreen();
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * SetTitleCommand keeps the last titleRes. For example, setTitle(1) then setTitle(2) while
     * detached leaves one command that calls setTitle(2).
     */
    @Override
    public void setTitle(int titleRes) {
        ViewCommand<BetweenAccountsView> viewCommand = new SetTitleCommand(titleRes);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        for (BetweenAccountsView view : this.views) {
            view.setTitle(titleRes);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * Shares the showMessage tag with showMessage, so either call evicts a queued command from the
     * other.
     */
    @Override
    public void showCount(int messageRes, boolean isError) {
        ViewCommand<BetweenAccountsView> viewCommand = new ShowMessageResCommand(messageRes, isError);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        for (BetweenAccountsView view : this.views) {
            view.showCount(messageRes, isError);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * Each command here is a non-static inner class, so every queued instance also keeps a
     * reference to this view state. This one keeps titleRes for replay, and a new instance evicts
     * the previous one before being appended.
     */
    public class SetTitleCommand extends ViewCommand<BetweenAccountsView> {
        public final int titleRes;

        public SetTitleCommand(int titleRes) {
            super("setTitle", AddToEndSingleStrategy.class);
            this.titleRes = titleRes;
        }

        @Override
        public void apply(BetweenAccountsView view) {
            view.setTitle(this.titleRes);
        }
    }

    /**
     * Stores textRes and, when applied, passes it to showTitle. It is retained under its own tag,
     * setButtonText.
     */
    public class SetButtonTextCommand extends ViewCommand<BetweenAccountsView> {
        public final int textRes;

        public SetButtonTextCommand(int textRes) {
            super("setButtonText", AddToEndSingleStrategy.class);
            this.textRes = textRes;
        }

        @Override
        public void apply(BetweenAccountsView view) {
            view.showTitle(this.textRes);
        }
    }

    /**
     * Holds account and selectionType by reference; apply passes both to showAccountSelection on
     * every replay.
     */
    public class DstAccountCommand extends ViewCommand<BetweenAccountsView> {
        public final BankAccount account;
        public final AccountSelectionType selectionType;

        public DstAccountCommand(BankAccount account, AccountSelectionType selectionType) {
            super("onDstAccount", AddToEndSingleStrategy.class);
            this.account = account;
            this.selectionType = selectionType;
        }

        @Override
        public void apply(BetweenAccountsView view) {
            view.showAccountSelection(this.account, this.selectionType);
        }
    }

    /**
     * Carries no data; the one-shot strategy removes it after its first delivery.
     */
    public class ShowFailedToLoadProgressCommand extends ViewCommand<BetweenAccountsView> {
        public ShowFailedToLoadProgressCommand() {
            super("showFailedToLoadProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BetweenAccountsView view) {
            view.onSwapCompleted();
        }
    }

    /**
     * apply passes visible to setProgressVisible. The final field fixes the value a later replay
     * delivers.
     */
    public class FailedToLoadVisibilityCommand extends ViewCommand<BetweenAccountsView> {
        public final boolean visible;

        public FailedToLoadVisibilityCommand(boolean visible) {
            super("onFailedToLoadVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(BetweenAccountsView view) {
            view.setProgressVisible(this.visible);
        }
    }

    /**
     * A stateless one-shot command that delivers showError.
     */
    public class InsufficientFundsCommand extends ViewCommand<BetweenAccountsView> {
        public InsufficientFundsCommand() {
            super("onInsufficientFunds", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BetweenAccountsView view) {
            view.showError();
        }
    }

    /**
     * Keeps mode so each attaching view is restored to it through setReplenishmentMode.
     */
    public class SetPaymentModeCommand extends ViewCommand<BetweenAccountsView> {
        public final ReplenishmentView.Mode mode;

        public SetPaymentModeCommand(ReplenishmentView.Mode mode) {
            super("setPaymentMode", AddToEndSingleStrategy.class);
            this.mode = mode;
        }

        @Override
        public void apply(BetweenAccountsView view) {
            view.setReplenishmentMode(this.mode);
        }
    }

    /**
     * Keeps the Currency2 reference; replay calls showSelectedItem with it.
     */
    public class SetCurrencyCommand extends ViewCommand<BetweenAccountsView> {
        public final Currency2 currency;

        public SetCurrencyCommand(Currency2 currency) {
            super("setCurrency", AddToEndSingleStrategy.class);
            this.currency = currency;
        }

        @Override
        public void apply(BetweenAccountsView view) {
            view.showSelectedItem(this.currency);
        }
    }

    /**
     * A stateless one-shot command whose apply calls onSwapDone.
     */
    public class ValidateCommand extends ViewCommand<BetweenAccountsView> {
        public ValidateCommand() {
            super("onValidate", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BetweenAccountsView view) {
            view.onSwapDone();
        }
    }

    /**
     * Holds the account and selectionType for the onSrcAccount tag; apply calls
     * showAccountSelected.
     */
    public class SrcAccountCommand extends ViewCommand<BetweenAccountsView> {
        public final BankAccount account;
        public final AccountSelectionType selectionType;

        public SrcAccountCommand(BankAccount account, AccountSelectionType selectionType) {
            super("onSrcAccount", AddToEndSingleStrategy.class);
            this.account = account;
            this.selectionType = selectionType;
        }

        @Override
        public void apply(BetweenAccountsView view) {
            view.showAccountSelected(this.account, this.selectionType);
        }
    }

    /**
     * A primitive double field, so the replayed value cannot be null.
     */
    public class AvailableAmountCommand extends ViewCommand<BetweenAccountsView> {
        public final double availableAmount;

        public AvailableAmountCommand(double availableAmount) {
            super("onAvailableAmount", AddToEndSingleStrategy.class);
            this.availableAmount = availableAmount;
        }

        @Override
        public void apply(BetweenAccountsView view) {
            view.showLimit(this.availableAmount);
        }
    }

    /**
     * Keeps the amount passed to showBalance; a newer AmountCommand evicts this one.
     */
    public class AmountCommand extends ViewCommand<BetweenAccountsView> {
        public final double amount;

        public AmountCommand(double amount) {
            super("onAmount", AddToEndSingleStrategy.class);
            this.amount = amount;
        }

        @Override
        public void apply(BetweenAccountsView view) {
            view.showBalance(this.amount);
        }
    }

    /**
     * min and max are boxed so they can carry null. apply passes all three values in their
     * original order.
     */
    public class CommissionCommand extends ViewCommand<BetweenAccountsView> {
        public final double commission;
        public final Double minCommission;
        public final Double maxCommission;

        public CommissionCommand(double commission, Double minCommission, Double maxCommission) {
            super("onCommission", AddToEndSingleStrategy.class);
            this.commission = commission;
            this.minCommission = minCommission;
            this.maxCommission = maxCommission;
        }

        @Override
        public void apply(BetweenAccountsView view) {
            view.showAmounts(this.commission, this.minCommission, this.maxCommission);
        }
    }

    /**
     * Holds the Restrictions reference as passed; replay passes that same object to
     * showRestrictions.
     */
    public class RestrictionsCommand extends ViewCommand<BetweenAccountsView> {
        public final Restrictions restrictions;

        public RestrictionsCommand(Restrictions restrictions) {
            super("onRestrictions", AddToEndSingleStrategy.class);
            this.restrictions = restrictions;
        }

        @Override
        public void apply(BetweenAccountsView view) {
            view.showRestrictions(this.restrictions);
        }
    }

    /**
     * A stateless, retained command; apply calls showRetry.
     */
    public class NoBlockingCommand extends ViewCommand<BetweenAccountsView> {
        public NoBlockingCommand() {
            super("onNoBlocking", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(BetweenAccountsView view) {
            view.showRetry();
        }
    }

    /**
     * The text form under tag showMessage; apply passes message and isError to showMessage.
     */
    public class ShowMessageCommand extends ViewCommand<BetweenAccountsView> {
        public final String message;
        public final boolean isError;

        public ShowMessageCommand(String message, boolean isError) {
            super("showMessage", AddToEndSingleStrategy.class);
            this.message = message;
            this.isError = isError;
        }

        @Override
        public void apply(BetweenAccountsView view) {
            view.showMessage(this.message, this.isError);
        }
    }

    /**
     * The resource-id form; apply passes messageRes and isError to showCount.
     */
    public class ShowMessageResCommand extends ViewCommand<BetweenAccountsView> {
        public final int messageRes;
        public final boolean isError;

        public ShowMessageResCommand(int messageRes, boolean isError) {
            // Same tag as ShowMessageCommand, so under AddToEndSingleStrategy either kind evicts a
            // queued instance of the other.
            super("showMessage", AddToEndSingleStrategy.class);
            this.messageRes = messageRes;
            this.isError = isError;
        }

        @Override
        public void apply(BetweenAccountsView view) {
            view.showCount(this.messageRes, this.isError);
        }
    }

    /**
     * Retained command whose apply calls showSuccess.
     */
    public class ShowProgressCommand extends ViewCommand<BetweenAccountsView> {
        public ShowProgressCommand() {
            super("onShowProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(BetweenAccountsView view) {
            view.showSuccess();
        }
    }

    /**
     * Retained command whose apply calls showEmpty.
     */
    public class HideProgressCommand extends ViewCommand<BetweenAccountsView> {
        public HideProgressCommand() {
            super("onHideProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(BetweenAccountsView view) {
            view.showEmpty();
        }
    }

    /**
     * Retained with no fields; apply calls hideDialog.
     */
    public class CalcCommissionFailedCommand extends ViewCommand<BetweenAccountsView> {
        public CalcCommissionFailedCommand() {
            super("onCalcCommissionFailed", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(BetweenAccountsView view) {
            view.hideDialog();
        }
    }

    /**
     * apply passes visible to setButtonEnabled.
     */
    public class ReplenishmentVisibilityCommand extends ViewCommand<BetweenAccountsView> {
        public final boolean visible;

        public ReplenishmentVisibilityCommand(boolean visible) {
            super("onReplenishmentVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(BetweenAccountsView view) {
            view.setButtonEnabled(this.visible);
        }
    }

    /**
     * Retained with no fields; apply calls showFailure.
     */
    public class ReplenishmentFailedCommand extends ViewCommand<BetweenAccountsView> {
        public ReplenishmentFailedCommand() {
            super("onReplenishmentFailed", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(BetweenAccountsView view) {
            view.showFailure();
        }
    }

    /**
     * Retained with no fields; apply calls showConfirmation.
     */
    public class ReplenishmentNotAvailableCommand extends ViewCommand<BetweenAccountsView> {
        public ReplenishmentNotAvailableCommand() {
            super("onReplenishmentNotAvailable", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(BetweenAccountsView view) {
            view.showConfirmation();
        }
    }

    /**
     * Keeps the Operation reference for replay through showOperation.
     */
    public class ReplenishmentSuccessCommand extends ViewCommand<BetweenAccountsView> {
        public final Operation operation;

        public ReplenishmentSuccessCommand(Operation operation) {
            super("onReplenishmentSuccess", AddToEndSingleStrategy.class);
            this.operation = operation;
        }

        @Override
        public void apply(BetweenAccountsView view) {
            view.showOperation(this.operation);
        }
    }

    /**
     * One-shot with no fields; apply calls hideProgress2.
     */
    public class GoToChatCommand extends ViewCommand<BetweenAccountsView> {
        public GoToChatCommand() {
            super("onGoToChat", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BetweenAccountsView view) {
            view.hideProgress2();
        }
    }

    /**
     * One-shot with no fields; apply calls the no-argument showProgress.
     */
    public class CardRefillCommand extends ViewCommand<BetweenAccountsView> {
        public CardRefillCommand() {
            super("onCardRefill", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BetweenAccountsView view) {
            view.showProgress();
        }
    }

    /**
     * One-shot with no fields; apply calls showOffline.
     */
    public class PayByCardCommand extends ViewCommand<BetweenAccountsView> {
        public PayByCardCommand() {
            super("onPayByCard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BetweenAccountsView view) {
            view.showOffline();
        }
    }

    /**
     * One-shot with no fields; apply calls dismissDialog.
     */
    public class FirstAttachCommand extends ViewCommand<BetweenAccountsView> {
        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BetweenAccountsView view) {
            view.dismissDialog();
        }
    }

    /**
     * Holds navType until its single delivery through navigateTo.
     */
    public class NavTypeCommand extends ViewCommand<BetweenAccountsView> {
        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(BetweenAccountsView view) {
            view.navigateTo(this.navType);
        }
    }

    /**
     * Integer iconRes may be null and is passed to showToastMessage as given.
     */
    public class ShowSnackCommand extends ViewCommand<BetweenAccountsView> {
        public final int messageRes;
        public final Integer iconRes;

        public ShowSnackCommand(int messageRes, Integer iconRes) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.iconRes = iconRes;
        }

        @Override
        public void apply(BetweenAccountsView view) {
            view.showToastMessage(this.messageRes, this.iconRes);
        }
    }

    /**
     * Keeps the onAction callback until its single delivery through showThemedDialog.
     */
    public class ShowSnackWithActionCommand extends ViewCommand<BetweenAccountsView> {
        public final int messageRes;
        public final ThemeMode themeMode;
        public final Function0<Unit> onAction;

        public ShowSnackWithActionCommand(int messageRes, ThemeMode themeMode, Function0<Unit> onAction) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.themeMode = themeMode;
            this.onAction = onAction;
        }

        @Override
        public void apply(BetweenAccountsView view) {
            view.showThemedDialog(this.messageRes, this.themeMode, this.onAction);
        }
    }

    /**
     * Holds the text message and themeMode for one delivery through showSnack.
     */
    public class ShowSnackTextCommand extends ViewCommand<BetweenAccountsView> {
        public final String message;
        public final ThemeMode themeMode;

        public ShowSnackTextCommand(String message, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(BetweenAccountsView view) {
            view.showSnack(this.message, this.themeMode);
        }
    }

    /**
     * Keeps anchorView and onAction references while queued; the one-shot strategy releases them
     * from the queue after delivery.
     */
    public class ShowSnackFullCommand extends ViewCommand<BetweenAccountsView> {
        public final Integer titleRes;
        public final String text;
        public final Integer actionRes;
        public final View anchorView;
        public final int duration;
        public final int margin;
        public final boolean isError;
        public final Function0<Unit> onAction;

        public ShowSnackFullCommand(Integer titleRes, String text, Integer actionRes, View anchorView, int duration, int margin, boolean isError, Function0<Unit> onAction) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.text = text;
            this.actionRes = actionRes;
            this.anchorView = anchorView;
            this.duration = duration;
            this.margin = margin;
            this.isError = isError;
            this.onAction = onAction;
        }

        @Override
        public void apply(BetweenAccountsView view) {
            view.showSnackBar(this.titleRes, this.text, this.actionRes, this.anchorView, this.duration, this.margin, this.isError, this.onAction);
        }
    }

    /**
     * apply passes available to showLoadingIndicator; replay keeps only the last flag.
     */
    public class UiAvailabilityCommand extends ViewCommand<BetweenAccountsView> {
        public final boolean available;

        public UiAvailabilityCommand(boolean available) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(BetweenAccountsView view) {
            view.showLoadingIndicator(this.available);
        }
    }

    /**
     * Holds the four progress arguments for one delivery through the four-argument showProgress.
     */
    public class ShowProgressViewCommand extends ViewCommand<BetweenAccountsView> {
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
        public void apply(BetweenAccountsView view) {
            view.showProgress(this.titleRes, this.messageRes, this.cancelable, this.fullScreen);
        }
    }

    /**
     * One-shot with no fields; apply calls hideLoading.
     */
    public class HideProgressViewCommand extends ViewCommand<BetweenAccountsView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BetweenAccountsView view) {
            view.hideLoading();
        }
    }

    /**
     * Holds all thirteen dialog arguments. Boxed fields may be null, while iconRes and cancelable
     * are primitives.
     */
    public class ShowAlertDialogCommand extends ViewCommand<BetweenAccountsView> {
        public final Integer titleRes;
        public final Integer messageRes;
        public final int iconRes;
        public final Integer positiveButtonRes;
        public final Integer negativeButtonRes;
        public final String title;
        public final String message;
        public final Function0<Unit> onPositive;
        public final Function0<Unit> onNegative;
        public final Function0<Unit> onNeutral;
        public final Function0<Unit> onDismiss;
        public final Function0<Unit> onCancel;
        public final boolean cancelable;

        public ShowAlertDialogCommand(Integer titleRes, Integer messageRes, int iconRes, Integer positiveButtonRes, Integer negativeButtonRes, String title, String message, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.iconRes = iconRes;
            this.positiveButtonRes = positiveButtonRes;
            this.negativeButtonRes = negativeButtonRes;
            this.title = title;
            this.message = message;
            this.onPositive = onPositive;
            this.onNegative = onNegative;
            this.onNeutral = onNeutral;
            this.onDismiss = onDismiss;
            this.onCancel = onCancel;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(BetweenAccountsView view) {
            view.showInfoDialog(this.titleRes, this.messageRes, this.iconRes, this.positiveButtonRes, this.negativeButtonRes, this.title, this.message, this.onPositive, this.onNegative, this.onNeutral, this.onDismiss, this.onCancel, this.cancelable);
        }
    }

    /**
     * One-shot with no fields; apply calls hideProgress.
     */
    public class NavControllerUpCommand extends ViewCommand<BetweenAccountsView> {
        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BetweenAccountsView view) {
            view.hideProgress();
        }
    }

    /**
     * Keeps onResult until its single delivery through showToggle, together with destinationId and
     * inclusive.
     */
    public class PopBackStackCommand extends ViewCommand<BetweenAccountsView> {
        public final int destinationId;
        public final boolean inclusive;
        public final Function1<? super Boolean, Unit> onResult;

        public PopBackStackCommand(int destinationId, boolean inclusive, Function1<? super Boolean, Unit> onResult) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.inclusive = inclusive;
            this.onResult = onResult;
        }

        @Override
        public void apply(BetweenAccountsView view) {
            view.showToggle(this.destinationId, this.inclusive, this.onResult);
        }
    }

    /**
     * One-shot with no fields; apply calls closeScreen.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<BetweenAccountsView> {
        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BetweenAccountsView view) {
            view.closeScreen();
        }
    }

    /**
     * Holds navDirections under tag onNavigate for one delivery through showDialog.
     */
    public class NavigateCommand extends ViewCommand<BetweenAccountsView> {
        public final NavDirections navDirections;

        public NavigateCommand(NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(BetweenAccountsView view) {
            view.showDialog(this.navDirections);
        }
    }

    /**
     * Shares the onNavigate tag with NavigateCommand, which has no effect under the one-shot
     * strategy. apply calls showBottomSheetWithArgs.
     */
    public class NavigateWithOptionsCommand extends ViewCommand<BetweenAccountsView> {
        public final int destinationId;
        public final boolean showProgress;
        public final boolean popReferrer;
        public final NavDirections navDirections;

        public NavigateWithOptionsCommand(int destinationId, boolean showProgress, boolean popReferrer, NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.showProgress = showProgress;
            this.popReferrer = popReferrer;
            this.navDirections = navDirections;
        }

        @Override
        public void apply(BetweenAccountsView view) {
            view.showBottomSheetWithArgs(this.destinationId, this.showProgress, this.popReferrer, this.navDirections);
        }
    }

    /**
     * Holds navDirections for one delivery through showAlert.
     */
    public class NavigateSlideCommand extends ViewCommand<BetweenAccountsView> {
        public final NavDirections navDirections;

        public NavigateSlideCommand(NavDirections navDirections) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(BetweenAccountsView view) {
            view.showAlert(this.navDirections);
        }
    }

    /**
     * Holds navDirections for one delivery through showBottomSheet.
     */
    public class NavigateSlideTopCommand extends ViewCommand<BetweenAccountsView> {
        public final NavDirections navDirections;

        public NavigateSlideTopCommand(NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(BetweenAccountsView view) {
            view.showBottomSheet(this.navDirections);
        }
    }

    /**
     * Shares the onNavigateSlideTop tag with NavigateSlideTopCommand and is delivered once through
     * showScreen.
     */
    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<BetweenAccountsView> {
        public final int destinationId;
        public final boolean showProgress;
        public final boolean popReferrer;
        public final NavDirections navDirections;

        public NavigateSlideTopWithOptionsCommand(int destinationId, boolean showProgress, boolean popReferrer, NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.showProgress = showProgress;
            this.popReferrer = popReferrer;
            this.navDirections = navDirections;
        }

        @Override
        public void apply(BetweenAccountsView view) {
            view.showScreen(this.destinationId, this.showProgress, this.popReferrer, this.navDirections);
        }
    }
}
