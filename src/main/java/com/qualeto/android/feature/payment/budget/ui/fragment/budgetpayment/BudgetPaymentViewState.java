/*
 * Buffers the calls made on the payment screen's view and forwards them to whichever
 * EnsPaymentView instances are attached. Each interface method wraps its arguments in a command
 * object, passes it to the inherited viewCommands queue with beforeApply, calls the same method on
 * every attached view, and ends with afterApply. If no view is attached it returns before both the
 * loop and afterApply. Each nested command's apply calls exactly one view method with the stored
 * values, so a view that attaches later receives the queued calls in order. Commands built with
 * AddToEndSingleStrategy stay queued as replayable state, while those built with
 * OneExecutionStateStrategy are meant to reach a view once.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budgetpayment;

import android.view.View;

import androidx.navigation.NavDirections;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.operation.Operation;
import com.qualeto.android.domain.entity.organization.BankAccount;
import com.qualeto.android.domain.entity.selection.AccountSelectionType;
import com.qualeto.core.data.entity.network.base.Error.Restrictions;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state: records each call as a view command and forwards it to the attached views.
 */
public class BudgetPaymentViewState extends MvpViewState<EnsPaymentView> implements EnsPaymentView {

    /**
     * Records the chosen account and its selection type as a SelectSrcAccountCommand, then gives
     * the same pair to every attached view. Because that command uses AddToEndSingleStrategy, a
     * view that attaches later is given only the most recent selection, not each earlier one.
     */
    @Override
    public void showAccountSelected(BankAccount bankAccount, AccountSelectionType accountSelectionType) {
        SelectSrcAccountCommand command = new SelectSrcAccountCommand(bankAccount, accountSelectionType);
        // beforeApply runs before any view is touched, so the command is already in the queue even
        // when the method returns early on the next check.
        viewCommands.beforeApply(command);

        // With no attached view the method stops here and afterApply is skipped, leaving the
        // queued command to be applied once a view attaches.
        if (hasNotView()) return;
        // views is the inherited set of attached views. Each one is called directly with the
        // original arguments, not through the command's apply.
        for (EnsPaymentView view : views) {
            view.showAccountSelected(bankAccount, accountSelectionType);
        }

        // afterApply lets the command's strategy act once the views are updated. For the one-shot
        // commands in this class, this is the step that takes the entry back out of the queue.
        viewCommands.afterApply(command);
    }

    /**
     * Records a text message and its error flag as a ShowMessageCommand. A later call replaces the
     * queued one of that type, so a re-created view shows only the newest message.
     */
    @Override
    public void showMessage(String message, boolean isError) {
        ShowMessageCommand command = new ShowMessageCommand(message, isError);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (EnsPaymentView view : views) {
            view.showMessage(message, isError);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Takes an int named message plus the error flag and records them as a ShowMessageResCommand,
     * whose apply calls showCount with the same two values.
     */
    @Override
    public void showCount(int message, boolean isError) {
        ShowMessageResCommand showMessage = new ShowMessageResCommand(message, isError);
        viewCommands.beforeApply(showMessage);

        if (hasNotView()) return;

        for (EnsPaymentView view : views) {
            view.showCount(message, isError);
        }

        viewCommands.afterApply(showMessage);
    }

    /**
     * Recorded as a ShowProgressCommand, whose apply calls showSuccess. When tracing a replayed
     * call, match commands by their apply body rather than by class name.
     */
    @Override
    public void showSuccess() {
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (EnsPaymentView view : views) {
            view.showSuccess();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Recorded as a HideProgressCommand, whose apply calls showEmpty. Because it is kept as state,
     * every view that attaches later also receives showEmpty until a newer command of that type
     * replaces it.
     */
    @Override
    public void showEmpty() {
        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (EnsPaymentView view : views) {
            view.showEmpty();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Recorded as a CalcCommissionFailedCommand, which replays hideDialog. It uses
     * AddToEndSingleStrategy, so it stays queued after delivery instead of firing only once.
     */
    @Override
    public void hideDialog() {
        CalcCommissionFailedCommand command = new CalcCommissionFailedCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (EnsPaymentView view : views) {
            view.hideDialog();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The flag is stored in a ReplenishmentVisibilityCommand and passed back unchanged. Example:
     * setButtonEnabled(false) with no view attached, then a view attaches and gets
     * setButtonEnabled(false); a later call with true replaces the queued false.
     */
    @Override
    public void setButtonEnabled(boolean isEnabled) {
        ReplenishmentVisibilityCommand command = new ReplenishmentVisibilityCommand(isEnabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (EnsPaymentView view : views) {
            view.setButtonEnabled(isEnabled);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Recorded as a ReplenishmentFailedCommand, which replays showFailure. Because it stays in the
     * queue after delivery, a view re-created later receives showFailure again.
     */
    @Override
    public void showFailure() {
        ReplenishmentFailedCommand command = new ReplenishmentFailedCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (EnsPaymentView view : views) {
            view.showFailure();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Recorded as a ReplenishmentNotAvailableCommand, which replays showConfirmation with no
     * arguments and is kept as state like the other AddToEndSingleStrategy commands.
     */
    @Override
    public void showConfirmation() {
        ReplenishmentNotAvailableCommand command = new ReplenishmentNotAvailableCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (EnsPaymentView view : views) {
            view.showConfirmation();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The Operation reference is held by a ReplenishmentSuccessCommand and handed to later views
     * as the same object, so changes made to it after this call are what those views see.
     */
    @Override
    public void showOperation(Operation operation) {
        ReplenishmentSuccessCommand command = new ReplenishmentSuccessCommand(operation);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (EnsPaymentView view : views) {
            view.showOperation(operation);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Recorded as a NoBlockingCommand, which replays showRetry. It is state, not a one-shot event,
     * so re-attached views get showRetry again.
     */
    @Override
    public void showRetry() {
        NoBlockingCommand command = new NoBlockingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (EnsPaymentView view : views) {
            view.showRetry();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Wraps the screen id, lock flag and result callback in a PopBackStackCommand. This class
     * never calls onResult itself; it only passes the function through to the views, now or on a
     * later attach.
     */
    @Override
    public void showToggle(int screenId, boolean screenLocked, Function1<? super Boolean, Unit> onResult) {
        PopBackStackCommand popBackStackCommand = new PopBackStackCommand(screenId, screenLocked, onResult);
        viewCommands.beforeApply(popBackStackCommand);

        if (hasNotView()) return;

        for (EnsPaymentView view : views) {
            view.showToggle(screenId, screenLocked, onResult);
        }

        viewCommands.afterApply(popBackStackCommand);
    }

    /**
     * Recorded as a one-shot NavigateSlideCommand, whose apply calls showAlert. When a view is
     * attached it is delivered immediately and removed; otherwise it waits for the next attach and
     * then runs once.
     */
    @Override
    public void showAlert(NavDirections direction) {
        NavigateSlideCommand slideCommand = new NavigateSlideCommand(direction);
        viewCommands.beforeApply(slideCommand);

        if (hasNotView()) return;

        for (EnsPaymentView view : views) {
            view.showAlert(direction);
        }

        viewCommands.afterApply(slideCommand);
    }

    /**
     * Recorded as a one-shot NavigateCommand that replays showDialog with the same NavDirections.
     * This keeps a navigation from repeating when a view is re-created.
     */
    @Override
    public void showDialog(NavDirections direction) {
        NavigateCommand navigateCommand = new NavigateCommand(direction);
        viewCommands.beforeApply(navigateCommand);

        if (hasNotView()) return;

        for (EnsPaymentView view : views) {
            view.showDialog(direction);
        }

        viewCommands.afterApply(navigateCommand);
    }

    /**
     * Recorded as a one-shot NavigateSlideTopCommand, whose apply calls showBottomSheet with the
     * stored direction.
     */
    @Override
    public void showBottomSheet(NavDirections direction) {
        NavigateSlideTopCommand slideTopCommand = new NavigateSlideTopCommand(direction);
        viewCommands.beforeApply(slideTopCommand);

        if (hasNotView()) return;

        for (EnsPaymentView view : views) {
            view.showBottomSheet(direction);
        }

        viewCommands.afterApply(slideTopCommand);
    }

    /**
     * All four arguments go into a one-shot NavigateWithOptionsCommand and are replayed to
     * showBottomSheetWithArgs in the same order.
     */
    @Override
    public void showBottomSheetWithArgs(int screenId, boolean screenLocked, boolean menuVisible, NavDirections direction) {
        NavigateWithOptionsCommand navigateWithOptionsCommand = new NavigateWithOptionsCommand(screenId, screenLocked, menuVisible, direction);
        viewCommands.beforeApply(navigateWithOptionsCommand);

        if (hasNotView()) return;

        for (EnsPaymentView view : views) {
            view.showBottomSheetWithArgs(screenId, screenLocked, menuVisible, direction);
        }

        viewCommands.afterApply(navigateWithOptionsCommand);
    }

    /**
     * Recorded as a one-shot NavigateSlideTopWithOptionsCommand, whose apply calls showScreen with
     * the stored id, two flags and direction.
     */
    @Override
    public void showScreen(int screenId, boolean screenLocked, boolean menuVisible, NavDirections direction) {
        NavigateSlideTopWithOptionsCommand slideTopWithOptionsCommand = new NavigateSlideTopWithOptionsCommand(screenId, screenLocked, menuVisible, direction);
        viewCommands.beforeApply(slideTopWithOptionsCommand);

        if (hasNotView()) return;

        for (EnsPaymentView view : views) {
            view.showScreen(screenId, screenLocked, menuVisible, direction);
        }

        viewCommands.afterApply(slideTopWithOptionsCommand);
    }

    /**
     * Recorded as a one-shot GoToChatCommand, whose apply calls hideProgress2. Unlike the state
     * commands above, it is not replayed again after a view has received it.
     */
    @Override
    public void hideProgress2() {
        GoToChatCommand goToChatCommand = new GoToChatCommand();
        viewCommands.beforeApply(goToChatCommand);

        if (hasNotView()) return;

        for (EnsPaymentView view : views) {
            view.hideProgress2();
        }

        viewCommands.afterApply(goToChatCommand);
    }

    /**
     * This no-argument overload is recorded as a one-shot CardRefillCommand. The four-argument
     * showProgress overload further down uses ShowProgressViewCommand instead.
     */
    @Override
    public void showProgress() {
        CardRefillCommand cardRefillCommand = new CardRefillCommand();
        viewCommands.beforeApply(cardRefillCommand);

        if (hasNotView()) return;

        for (EnsPaymentView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(cardRefillCommand);
    }

    /**
     * Recorded as a one-shot PayByCardCommand, whose apply calls showOffline.
     */
    @Override
    public void showOffline() {
        PayByCardCommand payByCardCommand = new PayByCardCommand();
        viewCommands.beforeApply(payByCardCommand);

        if (hasNotView()) return;

        for (EnsPaymentView view : views) {
            view.showOffline();
        }

        viewCommands.afterApply(payByCardCommand);
    }

    /**
     * Recorded as a one-shot NavControllerUpCommand, whose apply calls hideProgress. It is a
     * different path from hideLoading, which uses HideProgressViewCommand.
     */
    @Override
    public void hideProgress() {
        NavControllerUpCommand upCommand = new NavControllerUpCommand();
        viewCommands.beforeApply(upCommand);

        if (hasNotView()) return;

        for (EnsPaymentView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(upCommand);
    }

    /**
     * Recorded as a one-shot FirstAttachCommand, whose apply calls dismissDialog.
     */
    @Override
    public void dismissDialog() {
        FirstAttachCommand firstAttachCommand = new FirstAttachCommand();
        viewCommands.beforeApply(firstAttachCommand);

        if (hasNotView()) return;

        for (EnsPaymentView view : views) {
            view.dismissDialog();
        }

        viewCommands.afterApply(firstAttachCommand);
    }

    /**
     * Recorded as a one-shot InternetConnectionErrorCommand, whose apply calls closeScreen. If
     * this is called while detached, the next attached view receives closeScreen once.
     */
    @Override
    public void closeScreen() {
        InternetConnectionErrorCommand command = new InternetConnectionErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (EnsPaymentView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The NavType is held in a one-shot NavTypeCommand and passed to navigateTo unchanged.
     */
    @Override
    public void navigateTo(NavType navType) {
        NavTypeCommand command = new NavTypeCommand(navType);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (EnsPaymentView view : views) {
            view.navigateTo(navType);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The resource id, theme mode and action callback go into a one-shot
     * ShowSnackWithActionCommand. The action is only passed on to the views and never invoked
     * here.
     */
    @Override
    public void showThemedDialog(int resId, ThemeMode themeMode, Function0<Unit> action) {
        ShowSnackWithActionCommand command = new ShowSnackWithActionCommand(resId, themeMode, action);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (EnsPaymentView view : views) {
            view.showThemedDialog(resId, themeMode, action);
        }

        viewCommands.afterApply(command);
    }

    /**
     * All thirteen arguments are copied into a ShowAlertDialogCommand whose fields have different
     * names. Its apply passes them back in the same positional order, so a later view receives
     * exactly the values of this call.
     */
    @Override
    public void showInfoDialog(Integer infoImageRes, Integer subtitleRes, int titleCenter, Integer subTitleCenter, Integer buttonsGravityRooted, String negativeButton, String positiveButton, Function0<Unit> positiveListener, Function0<Unit> negativeListener, Function0<Unit> neutralListener, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean isShow) {
        ShowAlertDialogCommand alertDialogCommand = new ShowAlertDialogCommand(infoImageRes, subtitleRes, titleCenter, subTitleCenter, buttonsGravityRooted, negativeButton, positiveButton, positiveListener, negativeListener, neutralListener, onDismiss, onCancel, isShow);
        viewCommands.beforeApply(alertDialogCommand);

        if (hasNotView()) return;

        for (EnsPaymentView view : views) {
            view.showInfoDialog(infoImageRes, subtitleRes, titleCenter, subTitleCenter, buttonsGravityRooted, negativeButton, positiveButton, positiveListener, negativeListener, neutralListener, onDismiss, onCancel, isShow);
        }

        viewCommands.afterApply(alertDialogCommand);
    }

    /**
     * Recorded as a SetAvailableAmountCommand. Example: showLimit(1500.0) then showLimit(900.0)
     * with no view attached leaves only the 900.0 command queued, so the attaching view gets
     * showLimit(900.0).
     */
    @Override
    public void showLimit(double limit) {
        SetAvailableAmountCommand command = new SetAvailableAmountCommand(limit);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (EnsPaymentView view : views) {
            view.showLimit(limit);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Recorded as a SetAmountCommand, whose apply calls showBalance. As state, the last amount is
     * reapplied to each newly attached view.
     */
    @Override
    public void showBalance(double amount) {
        SetAmountCommand command = new SetAmountCommand(amount);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (EnsPaymentView view : views) {
            view.showBalance(amount);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Recorded as a SetCommissionCommand. The two commission values are boxed Double and may be
     * null; they are stored and replayed without any check or default.
     */
    @Override
    public void showAmounts(double amount, Double minCommission, Double maxCommission) {
        SetCommissionCommand command = new SetCommissionCommand(amount, minCommission, maxCommission);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (EnsPaymentView view : views) {
            view.showAmounts(amount, minCommission, maxCommission);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The Restrictions object is held in a ShowRestrictionsCommand and reapplied to views that
     * attach later.
     */
    @Override
    public void showRestrictions(Restrictions restrictions) {
        ShowRestrictionsCommand command = new ShowRestrictionsCommand(restrictions);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (EnsPaymentView view : views) {
            view.showRestrictions(restrictions);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Recorded as a one-shot ShowSnackCommand, whose apply calls showToastMessage. The nullable
     * confirmationRes is kept as an Integer and passed through as is.
     */
    @Override
    public void showToastMessage(int titleRes, Integer confirmationRes) {
        ShowSnackCommand command = new ShowSnackCommand(titleRes, confirmationRes);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (EnsPaymentView view : views) {
            view.showToastMessage(titleRes, confirmationRes);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Recorded as a UiAvailabilityCommand with AddToEndSingleStrategy, so only the latest on or
     * off value is reapplied when a view attaches.
     */
    @Override
    public void showLoadingIndicator(boolean isShow) {
        UiAvailabilityCommand command = new UiAvailabilityCommand(isShow);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (EnsPaymentView view : views) {
            view.showLoadingIndicator(isShow);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The position and flags go into a one-shot ShowProgressViewCommand. If this and hideLoading
     * are both called while detached, the attaching view gets both once, in call order.
     */
    @Override
    public void showProgress(int yPosition, int xPosition, boolean bottomGravity, boolean isShow) {
        ShowProgressViewCommand command = new ShowProgressViewCommand(yPosition, xPosition, bottomGravity, isShow);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (EnsPaymentView view : views) {
            view.showProgress(yPosition, xPosition, bottomGravity, isShow);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Recorded as a one-shot HideProgressViewCommand, whose apply calls hideLoading. It is the
     * counterpart of the four-argument showProgress above.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand command = new HideProgressViewCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (EnsPaymentView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The text and theme mode go into a one-shot ShowSnackStringCommand that replays showSnack.
     */
    @Override
    public void showSnack(String message, ThemeMode themeMode) {
        ShowSnackStringCommand command = new ShowSnackStringCommand(message, themeMode);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (EnsPaymentView view : views) {
            view.showSnack(message, themeMode);
        }

        viewCommands.afterApply(command);
    }

    /**
     * All eight values, including the root View and the callback, go into a one-shot
     * ShowSnackViewCommand. Until it is delivered, the queue holds references to that View and
     * callback.
     */
    @Override
    public void showSnackBar(Integer titleRes, String title, Integer actionRes, View root, int anchorTo, int duration, boolean actionTo, Function0<Unit> callback) {
        ShowSnackViewCommand command = new ShowSnackViewCommand(titleRes, title, actionRes, root, anchorTo, duration, actionTo, callback);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (EnsPaymentView view : views) {
            view.showSnackBar(titleRes, title, actionRes, root, anchorTo, duration, actionTo, callback);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Carries the showMessage arguments. Its AddToEndSingleStrategy keeps it in the queue after
     * delivery and replaces any earlier command of this type.
     */
    public class ShowMessageCommand extends ViewCommand<EnsPaymentView> {
        public final String message;
        public final boolean isError;

        public ShowMessageCommand(String message, boolean isError) {
            // The first super argument is the command's tag and the second is the strategy class
            // that decides how the queue treats it.
            super("showMessage", AddToEndSingleStrategy.class);
            this.message = message;
            this.isError = isError;
        }

        @Override
        public void apply(EnsPaymentView view) {
            view.showMessage(message, isError);
        }
    }

    /**
     * The int field is named message but is passed to showCount, together with the error flag.
     */
    public class ShowMessageResCommand extends ViewCommand<EnsPaymentView> {
        public final int message;
        public final boolean isError;

        public ShowMessageResCommand(int message, boolean isError) {
            // This tag string is the same as the one ShowMessageCommand uses, even though the two
            // commands replay different view methods.
            super("showMessage", AddToEndSingleStrategy.class);
            this.message = message;
            this.isError = isError;
        }

        @Override
        public void apply(EnsPaymentView view) {
            view.showCount(message, isError);
        }
    }

    /**
     * Holds the account and selection type so that apply can repeat showAccountSelected with
     * identical arguments.
     */
    public class SelectSrcAccountCommand extends ViewCommand<EnsPaymentView> {
        public final BankAccount account;
        public final AccountSelectionType type;

        public SelectSrcAccountCommand(BankAccount account, AccountSelectionType type) {
            super("onSrcAccount", AddToEndSingleStrategy.class);
            this.account = account;
            this.type = type;
        }

        @Override
        public void apply(EnsPaymentView view) {
            view.showAccountSelected(account, type);
        }
    }

    /**
     * The availableAmount field is what a later view receives through showLimit.
     */
    public class SetAvailableAmountCommand extends ViewCommand<EnsPaymentView> {
        public final double availableAmount;

        public SetAvailableAmountCommand(double availableAmount) {
            super("onAvailableAmount", AddToEndSingleStrategy.class);
            this.availableAmount = availableAmount;
        }

        @Override
        public void apply(EnsPaymentView view) {
            view.showLimit(availableAmount);
        }
    }

    /**
     * The amount field is replayed through showBalance.
     */
    public class SetAmountCommand extends ViewCommand<EnsPaymentView> {
        public final double amount;

        public SetAmountCommand(double amount) {
            super("onAmount", AddToEndSingleStrategy.class);
            this.amount = amount;
        }

        @Override
        public void apply(EnsPaymentView view) {
            view.showBalance(amount);
        }
    }

    /**
     * The amount is a primitive double, but the minimum and maximum are boxed Double, so null is
     * kept and replayed.
     */
    public class SetCommissionCommand extends ViewCommand<EnsPaymentView> {
        public final double amount;
        public final Double minCommission;
        public final Double maxCommission;

        public SetCommissionCommand(double amount, Double minCommission, Double maxCommission) {
            super("onCommission", AddToEndSingleStrategy.class);
            this.amount = amount;
            this.minCommission = minCommission;
            this.maxCommission = maxCommission;
        }

        @Override
        public void apply(EnsPaymentView view) {
            view.showAmounts(amount, minCommission, maxCommission);
        }
    }

    /**
     * Holds the Restrictions instance and hands it to showRestrictions on replay.
     */
    public class ShowRestrictionsCommand extends ViewCommand<EnsPaymentView> {
        public final Restrictions restrictions;

        public ShowRestrictionsCommand(Restrictions restrictions) {
            super("onRestrictions", AddToEndSingleStrategy.class);
            this.restrictions = restrictions;
        }

        @Override
        public void apply(EnsPaymentView view) {
            view.showRestrictions(restrictions);
        }
    }

    /**
     * A no-field state command; its apply calls showSuccess.
     */
    public class ShowProgressCommand extends ViewCommand<EnsPaymentView> {

        public ShowProgressCommand() {
            super("onShowProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(EnsPaymentView view) {
            view.showSuccess();
        }
    }

    /**
     * A no-field state command; its apply calls showEmpty.
     */
    public class HideProgressCommand extends ViewCommand<EnsPaymentView> {

        public HideProgressCommand() {
            super("onHideProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(EnsPaymentView view) {
            view.showEmpty();
        }
    }

    /**
     * A no-field state command; its apply calls hideDialog.
     */
    public class CalcCommissionFailedCommand extends ViewCommand<EnsPaymentView> {

        public CalcCommissionFailedCommand() {
            super("onCalcCommissionFailed", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(EnsPaymentView view) {
            view.hideDialog();
        }
    }

    /**
     * The visible field is passed as the isEnabled argument of setButtonEnabled.
     */
    public class ReplenishmentVisibilityCommand extends ViewCommand<EnsPaymentView> {
        public final boolean visible;

        public ReplenishmentVisibilityCommand(boolean visible) {
            super("onReplenishmentVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(EnsPaymentView view) {
            view.setButtonEnabled(visible);
        }
    }

    /**
     * A no-field state command; its apply calls showFailure.
     */
    public class ReplenishmentFailedCommand extends ViewCommand<EnsPaymentView> {

        public ReplenishmentFailedCommand() {
            super("onReplenishmentFailed", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(EnsPaymentView view) {
            view.showFailure();
        }
    }

    /**
     * A no-field state command; its apply calls showConfirmation.
     */
    public class ReplenishmentNotAvailableCommand extends ViewCommand<EnsPaymentView> {

        public ReplenishmentNotAvailableCommand() {
            super("onReplenishmentNotAvailable", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(EnsPaymentView view) {
            view.showConfirmation();
        }
    }

    /**
     * Holds the Operation for showOperation.
     */
    public class ReplenishmentSuccessCommand extends ViewCommand<EnsPaymentView> {
        public final Operation operation;

        public ReplenishmentSuccessCommand(Operation operation) {
            super("onReplenishmentSuccess", AddToEndSingleStrategy.class);
            this.operation = operation;
        }

        @Override
        public void apply(EnsPaymentView view) {
            view.showOperation(operation);
        }
    }

    /**
     * The first one-shot command type in this class: afterApply removes it after delivery, so a
     * re-attached view does not get hideProgress2 again.
     */
    public class GoToChatCommand extends ViewCommand<EnsPaymentView> {

        public GoToChatCommand() {
            super("onGoToChat", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EnsPaymentView view) {
            view.hideProgress2();
        }
    }

    /**
     * Unlike the one-shot commands around it, this uses AddToEndSingleStrategy, so showRetry is
     * replayed on every attach.
     */
    public class NoBlockingCommand extends ViewCommand<EnsPaymentView> {

        public NoBlockingCommand() {
            super("onNoBlocking", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(EnsPaymentView view) {
            view.showRetry();
        }
    }

    /**
     * A one-shot command that replays the no-argument showProgress.
     */
    public class CardRefillCommand extends ViewCommand<EnsPaymentView> {

        public CardRefillCommand() {
            super("onCardRefill", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EnsPaymentView view) {
            view.showProgress();
        }
    }

    /**
     * A one-shot command whose apply calls showOffline.
     */
    public class PayByCardCommand extends ViewCommand<EnsPaymentView> {

        public PayByCardCommand() {
            super("onPayByCard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EnsPaymentView view) {
            view.showOffline();
        }
    }

    /**
     * A one-shot command whose apply calls dismissDialog.
     */
    public class FirstAttachCommand extends ViewCommand<EnsPaymentView> {

        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EnsPaymentView view) {
            view.dismissDialog();
        }
    }

    /**
     * A one-shot command whose apply calls hideProgress.
     */
    public class NavControllerUpCommand extends ViewCommand<EnsPaymentView> {

        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EnsPaymentView view) {
            view.hideProgress();
        }
    }

    /**
     * Holds the NavType for a single navigateTo call.
     */
    public class NavTypeCommand extends ViewCommand<EnsPaymentView> {
        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(EnsPaymentView view) {
            view.navigateTo(navType);
        }
    }

    /**
     * A one-shot command with no fields; its apply calls closeScreen.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<EnsPaymentView> {
        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EnsPaymentView view) {
            view.closeScreen();
        }
    }

    /**
     * The eight fields mirror the showSnackBar parameters in order. The showSnack tag is also used
     * by three other one-shot commands below.
     */
    public class ShowSnackViewCommand extends ViewCommand<EnsPaymentView> {
        public final Integer titleRes;
        public final String title;
        public final Integer actionRes;
        public final View root;
        public final int anchorTo;
        public final int duration;
        public final boolean actionTo;
        public final Function0<Unit> callback;

        public ShowSnackViewCommand(Integer titleRes, String title, Integer actionRes, View root, int anchorTo, int duration, boolean actionTo, Function0<Unit> callback) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.title = title;
            this.actionRes = actionRes;
            this.root = root;
            this.anchorTo = anchorTo;
            this.duration = duration;
            this.actionTo = actionTo;
            this.callback = callback;
        }

        @Override
        public void apply(EnsPaymentView view) {
            view.showSnackBar(titleRes, title, actionRes, root, anchorTo, duration, actionTo, callback);
        }
    }

    /**
     * Keeps an int title resource and a nullable Integer for the second value, and replays
     * showToastMessage.
     */
    public class ShowSnackCommand extends ViewCommand<EnsPaymentView> {
        public final int titleRes;
        public final Integer actionRes;

        public ShowSnackCommand(int titleRes, Integer actionRes) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.actionRes = actionRes;
        }

        @Override
        public void apply(EnsPaymentView view) {
            view.showToastMessage(titleRes, actionRes);
        }
    }

    /**
     * Holds the action callback until a view receives showThemedDialog.
     */
    public class ShowSnackWithActionCommand extends ViewCommand<EnsPaymentView> {
        public final int resId;
        public final ThemeMode themeMode;
        public final Function0<Unit> action;

        public ShowSnackWithActionCommand(int resId, ThemeMode themeMode, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.themeMode = themeMode;
            this.action = action;
        }

        @Override
        public void apply(EnsPaymentView view) {
            view.showThemedDialog(resId, themeMode, action);
        }
    }

    /**
     * Carries a plain string instead of a resource id, for showSnack.
     */
    public class ShowSnackStringCommand extends ViewCommand<EnsPaymentView> {
        public final String message;
        public final ThemeMode themeMode;

        public ShowSnackStringCommand(String message, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(EnsPaymentView view) {
            view.showSnack(message, themeMode);
        }
    }

    /**
     * The isVisible field feeds showLoadingIndicator, and because this is a state command the last
     * value persists across attaches.
     */
    public class UiAvailabilityCommand extends ViewCommand<EnsPaymentView> {
        public final boolean isVisible;

        public UiAvailabilityCommand(boolean isVisible) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(EnsPaymentView view) {
            view.showLoadingIndicator(isVisible);
        }
    }

    /**
     * One-shot carrier of the y and x positions, the gravity flag and the visibility flag, in the
     * order showProgress expects.
     */
    public class ShowProgressViewCommand extends ViewCommand<EnsPaymentView> {
        public final int yPosition;
        public final int xPosition;
        public final boolean bottomGravity;
        public final boolean isShow;

        public ShowProgressViewCommand(int yPosition, int xPosition, boolean bottomGravity, boolean isShow) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.yPosition = yPosition;
            this.xPosition = xPosition;
            this.bottomGravity = bottomGravity;
            this.isShow = isShow;
        }

        @Override
        public void apply(EnsPaymentView view) {
            view.showProgress(yPosition, xPosition, bottomGravity, isShow);
        }
    }

    /**
     * A one-shot command whose apply calls hideLoading.
     */
    public class HideProgressViewCommand extends ViewCommand<EnsPaymentView> {

        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EnsPaymentView view) {
            view.hideLoading();
        }
    }

    /**
     * One-shot carrier of the NavDirections for showDialog.
     */
    public class NavigateCommand extends ViewCommand<EnsPaymentView> {
        public final NavDirections direction;

        public NavigateCommand(NavDirections direction) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.direction = direction;
        }

        @Override
        public void apply(EnsPaymentView view) {
            view.showDialog(direction);
        }
    }

    /**
     * One-shot carrier of the NavDirections for showAlert.
     */
    public class NavigateSlideCommand extends ViewCommand<EnsPaymentView> {
        public final NavDirections direction;

        public NavigateSlideCommand(NavDirections direction) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.direction = direction;
        }

        @Override
        public void apply(EnsPaymentView view) {
            view.showAlert(direction);
        }
    }

    /**
     * One-shot carrier of the NavDirections for showBottomSheet.
     */
    public class NavigateSlideTopCommand extends ViewCommand<EnsPaymentView> {
        public final NavDirections direction;

        public NavigateSlideTopCommand(NavDirections direction) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.direction = direction;
        }

        @Override
        public void apply(EnsPaymentView view) {
            view.showBottomSheet(direction);
        }
    }

    /**
     * Adds the screen id and two flags to the direction. Its tag is the same as
     * NavigateSlideTopCommand's, but it replays showScreen.
     */
    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<EnsPaymentView> {
        public final int screenId;
        public final boolean screenLocked;
        public final boolean menuVisible;
        public final NavDirections direction;

        public NavigateSlideTopWithOptionsCommand(int screenId, boolean screenLocked, boolean menuVisible, NavDirections direction) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.screenId = screenId;
            this.screenLocked = screenLocked;
            this.menuVisible = menuVisible;
            this.direction = direction;
        }

        @Override
        public void apply(EnsPaymentView view) {
            view.showScreen(screenId, screenLocked, menuVisible, direction);
        }
    }

    /**
     * Same four fields as the class above. It shares the onNavigate tag with NavigateCommand and
     * replays showBottomSheetWithArgs.
     */
    public class NavigateWithOptionsCommand extends ViewCommand<EnsPaymentView> {
        public final int screenId;
        public final boolean screenLocked;
        public final boolean menuVisible;
        public final NavDirections direction;

        public NavigateWithOptionsCommand(int screenId, boolean screenLocked, boolean menuVisible, NavDirections direction) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.screenId = screenId;
            this.screenLocked = screenLocked;
            this.menuVisible = menuVisible;
            this.direction = direction;
        }

        @Override
        public void apply(EnsPaymentView view) {
            view.showBottomSheetWithArgs(screenId, screenLocked, menuVisible, direction);
        }
    }

    /**
     * Holds the thirteen showInfoDialog arguments under field names that differ from the parameter
     * names. Only the position of each value matters for replay.
     */
    public class ShowAlertDialogCommand extends ViewCommand<EnsPaymentView> {
        public final Integer infoImageRes;
        public final Integer subtitleRes;
        public final int titleRes;
        public final Integer confirmRes;
        public final Integer cancelRes;
        public final String cancel;
        public final String confirm;
        public final Function0<Unit> confirmAction;
        public final Function0<Unit> cancelAction;
        public final Function0<Unit> singleAction;
        public final Function0<Unit> dismissAction;
        public final Function0<Unit> contactAction;
        public final boolean chatVisible;

        public ShowAlertDialogCommand(Integer infoImageRes, Integer subtitleRes, int titleCenter, Integer subTitleCenter, Integer buttonsGravityRooted, String negativeButton, String positiveButton, Function0<Unit> positiveListener, Function0<Unit> negativeListener, Function0<Unit> neutralListener, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean isShow) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.infoImageRes = infoImageRes;
            this.subtitleRes = subtitleRes;
            // From here each parameter is stored in the field at the same position, for example
            // the third argument in titleRes and the fourth in confirmRes.
            this.titleRes = titleCenter;
            this.confirmRes = subTitleCenter;
            this.cancelRes = buttonsGravityRooted;
            this.cancel = negativeButton;
            this.confirm = positiveButton;
            this.confirmAction = positiveListener;
            this.cancelAction = negativeListener;
            this.singleAction = neutralListener;
            this.dismissAction = onDismiss;
            // The twelfth argument, onCancel, ends up in contactAction, and isShow in chatVisible.
            // apply reads them back in the same slots.
            this.contactAction = onCancel;
            this.chatVisible = isShow;
        }

        @Override
        public void apply(EnsPaymentView view) {
            // Arguments are passed in the order the constructor received them, so reordering
            // either the fields here or the assignments above would swap values at the view.
            view.showInfoDialog(infoImageRes, subtitleRes, titleRes, confirmRes, cancelRes, cancel, confirm, confirmAction, cancelAction, singleAction, dismissAction, contactAction, chatVisible);
        }
    }

    /**
     * Holds the screen id, lock flag and result callback for a single showToggle delivery.
     */
    public class PopBackStackCommand extends ViewCommand<EnsPaymentView> {
        public final int screenId;
        public final boolean screenLocked;
        public final Function1<? super Boolean, Unit> onResult;

        public PopBackStackCommand(int screenId, boolean screenLocked, Function1<? super Boolean, Unit> onResult) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.screenId = screenId;
            this.screenLocked = screenLocked;
            this.onResult = onResult;
        }

        @Override
        public void apply(EnsPaymentView view) {
            view.showToggle(screenId, screenLocked, onResult);
        }
    }
}
