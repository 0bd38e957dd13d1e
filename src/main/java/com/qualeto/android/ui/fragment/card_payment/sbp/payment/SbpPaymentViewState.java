/*
 * Buffers calls made on the SbpPaymentView interface so that they reach any attached view now and
 * are replayed to views that attach later, using Moxy's view-state mechanism. Each interface
 * method wraps its arguments in a ViewCommand and hands it to the inherited viewCommands queue
 * through beforeApply. It then forwards the same call directly to every currently attached view
 * and calls afterApply. The strategy class passed to each command's constructor decides how long
 * the command lives in the queue: AddToEndSingleStrategy keeps the newest command of that kind for
 * replay, while OneExecutionStateStrategy drops a command once a view has received it. With no
 * view attached, the command waits in the queue until one attaches.
 */
package com.qualeto.android.ui.fragment.card_payment.sbp.payment;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.operation.Operation;
import com.qualeto.android.domain.entity.organization.BankAccount;
import com.qualeto.android.domain.entity.sbp.Detail;
import com.qualeto.android.domain.entity.selection.AccountSelectionType;
import com.qualeto.core.data.entity.network.base.Error.Restrictions;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import java.util.List;

import androidx.navigation.NavDirections;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy's MvpViewState supplies the views collection, the viewCommands queue and hasNotView, and
 * this class implements SbpPaymentView by routing each call through a command. Methods are paired
 * with command classes by the code, not by name; for example, hideProgress queues a
 * NavControllerUpCommand. When changing a call, read the constructor used inside the method to see
 * which strategy governs it. Every command class is a non-static inner class, so each queued
 * command also keeps a reference to this view state.
 */
public class SbpPaymentViewState extends MvpViewState<SbpPaymentView>
	implements SbpPaymentView {

	/**
	 * hideProgress queues a one-shot NavControllerUpCommand whose apply calls hideProgress on the
	 * view again. beforeApply runs before the view check so the call is recorded even when nothing
	 * is attached. afterApply then removes the command, so a view that attaches later does not
	 * receive it a second time.
	 */
	@Override
	public void hideProgress() {
		NavControllerUpCommand navControllerUpCommand = new NavControllerUpCommand();
		viewCommands.beforeApply(navControllerUpCommand);

		// With no view attached the method returns before afterApply, so a one-shot command stays
		// queued until the next view attaches, receives it and it is dropped. A replaying command
		// is simply left in place.
		if (hasNotView()) {
			return;
		}

		// More than one view can be attached at once, and each receives the call in the iteration
		// order of the inherited views collection.
		for (SbpPaymentView view : views) {
			view.hideProgress();
		}


		viewCommands.afterApply(navControllerUpCommand);
	}

	/**
	 * showThemedDialog forwards the message resource id, theme and callback unchanged through a
	 * one-shot ShowSnackWithActionCommand. The action lambda is therefore held by the queue only
	 * until a view has received it.
	 */
	@Override
	public void showThemedDialog(int messageResId, ThemeMode themeMode, Function0<Unit> action) {
		ShowSnackWithActionCommand showSnackWithActionCommand = new ShowSnackWithActionCommand(messageResId, themeMode, action);
		viewCommands.beforeApply(showSnackWithActionCommand);

		if (hasNotView()) {
			return;
		}

		for (SbpPaymentView view : views) {
			view.showThemedDialog(messageResId, themeMode, action);
		}


		viewCommands.afterApply(showSnackWithActionCommand);
	}

	/**
	 * showAccountSelected uses the replace-on-repeat strategy. If account A and then account B are
	 * chosen while no view is attached, only the command carrying B remains and is replayed.
	 * Because afterApply leaves the command in place, a view recreated later is given the latest
	 * selection again.
	 */
	@Override
	public void showAccountSelected(BankAccount account, AccountSelectionType type) {
		SrcAccountCommand srcAccountCommand = new SrcAccountCommand(account, type);
		viewCommands.beforeApply(srcAccountCommand);

		if (hasNotView()) {
			return;
		}

		for (SbpPaymentView view : views) {
			view.showAccountSelected(account, type);
		}


		viewCommands.afterApply(srcAccountCommand);
	}

	/**
	 * clearAmount is one-shot, so each call clears the amount once. A view that re-attaches after
	 * delivery is not cleared again.
	 */
	@Override
	public void clearAmount() {
		ClearAmountCommand clearAmountCommand = new ClearAmountCommand();
		viewCommands.beforeApply(clearAmountCommand);

		if (hasNotView()) {
			return;
		}

		for (SbpPaymentView view : views) {
			view.clearAmount();
		}


		viewCommands.afterApply(clearAmountCommand);
	}

	/**
	 * showToggle stores the destination id, the inclusive flag and the result callback in a
	 * one-shot PopBackStackCommand. Two calls made while detached are both kept and run in call
	 * order once a view attaches.
	 */
	@Override
	public void showToggle(int destinationId, boolean inclusive, Function1<? super Boolean, Unit> onResult) {
		PopBackStackCommand popBackStackCommand = new PopBackStackCommand(destinationId, inclusive, onResult);
		viewCommands.beforeApply(popBackStackCommand);

		if (hasNotView()) {
			return;
		}

		for (SbpPaymentView view : views) {
			view.showToggle(destinationId, inclusive, onResult);
		}


		viewCommands.afterApply(popBackStackCommand);
	}

	/**
	 * showBottomSheet wraps the NavDirections in a one-shot NavigateSlideTopCommand, so the
	 * navigation happens once and is not repeated when the view is recreated.
	 */
	@Override
	public void showBottomSheet(NavDirections params) {
		NavigateSlideTopCommand navigateSlideTopCommand = new NavigateSlideTopCommand(params);
		viewCommands.beforeApply(navigateSlideTopCommand);

		if (hasNotView()) {
			return;
		}

		for (SbpPaymentView view : views) {
			view.showBottomSheet(params);
		}


		viewCommands.afterApply(navigateSlideTopCommand);
	}

	/**
	 * navigateTo passes the NavType through a one-shot NavTypeCommand. Navigations requested while
	 * detached are delivered in the order they were made.
	 */
	@Override
	public void navigateTo(NavType navType) {
		NavTypeCommand navTypeCommand = new NavTypeCommand(navType);
		viewCommands.beforeApply(navTypeCommand);

		if (hasNotView()) {
			return;
		}

		for (SbpPaymentView view : views) {
			view.navigateTo(navType);
		}


		viewCommands.afterApply(navTypeCommand);
	}

	/**
	 * showBalance keeps only the newest value for replay. Calling it with 100.0 and then 250.0
	 * while detached leaves a single AmountCommand holding 250.0, and that is what an attaching
	 * view receives.
	 */
	@Override
	public void showBalance(double amount) {
		AmountCommand amountCommand = new AmountCommand(amount);
		viewCommands.beforeApply(amountCommand);

		if (hasNotView()) {
			return;
		}

		for (SbpPaymentView view : views) {
			view.showBalance(amount);
		}


		viewCommands.afterApply(amountCommand);
	}

	/**
	 * showRestrictions stores the Restrictions object by reference in a replaying command, so a
	 * re-attached view receives the same instance that was last passed here.
	 */
	@Override
	public void showRestrictions(Restrictions restrictions) {
		RestrictionsCommand restrictionsCommand = new RestrictionsCommand(restrictions);
		viewCommands.beforeApply(restrictionsCommand);

		if (hasNotView()) {
			return;
		}

		for (SbpPaymentView view : views) {
			view.showRestrictions(restrictions);
		}


		viewCommands.afterApply(restrictionsCommand);
	}

	/**
	 * showDialog navigates with the given NavDirections through a one-shot NavigateCommand. The
	 * command goes to attached views now, or to the next view that attaches.
	 */
	@Override
	public void showDialog(NavDirections params) {
		NavigateCommand navigateCommand = new NavigateCommand(params);
		viewCommands.beforeApply(navigateCommand);

		if (hasNotView()) {
			return;
		}

		for (SbpPaymentView view : views) {
			view.showDialog(params);
		}


		viewCommands.afterApply(navigateCommand);
	}

	/**
	 * showLimit hands availableAmount to an AvailableAmountCommand, whose field is named amount,
	 * and the view's showLimit receives that same double. The latest limit is kept for replay.
	 */
	@Override
	public void showLimit(double availableAmount) {
		AvailableAmountCommand availableAmountCommand = new AvailableAmountCommand(availableAmount);
		viewCommands.beforeApply(availableAmountCommand);

		if (hasNotView()) {
			return;
		}

		for (SbpPaymentView view : views) {
			view.showLimit(availableAmount);
		}


		viewCommands.afterApply(availableAmountCommand);
	}

	/**
	 * initRecipientName keeps the last pair of names for replay. Null strings are stored and
	 * forwarded as they are, with no check here.
	 */
	@Override
	public void initRecipientName(String firstName, String lastName) {
		InitRecipientNameCommand initRecipientNameCommand = new InitRecipientNameCommand(firstName, lastName);
		viewCommands.beforeApply(initRecipientNameCommand);

		if (hasNotView()) {
			return;
		}

		for (SbpPaymentView view : views) {
			view.initRecipientName(firstName, lastName);
		}


		viewCommands.afterApply(initRecipientNameCommand);
	}

	/**
	 * hideDialog is queued as CalcCommissionFailedCommand with the replace-on-repeat strategy.
	 * Unlike showDialog, dismissDialog and showInfoDialog, which are one-shot, it stays in the
	 * queue and is repeated for a view that attaches later.
	 */
	@Override
	public void hideDialog() {
		CalcCommissionFailedCommand calcCommissionFailedCommand = new CalcCommissionFailedCommand();
		viewCommands.beforeApply(calcCommissionFailedCommand);

		if (hasNotView()) {
			return;
		}

		for (SbpPaymentView view : views) {
			view.hideDialog();
		}


		viewCommands.afterApply(calcCommissionFailedCommand);
	}

	/**
	 * showSnackBar captures all eight arguments, including the anchor View, in a one-shot
	 * ShowSnackFullCommand, and the queue holds that View reference until the command is
	 * delivered. The boxed Integer arguments are forwarded without any null check.
	 */
	@Override
	public void showSnackBar(Integer messageResId, String message, Integer actionResId, View anchorView, int iconSizeDp, int iconSpacingDp, boolean autoDismiss, Function0<Unit> action) {
		ShowSnackFullCommand showSnackFullCommand = new ShowSnackFullCommand(messageResId, message, actionResId, anchorView, iconSizeDp, iconSpacingDp, autoDismiss, action);
		viewCommands.beforeApply(showSnackFullCommand);

		if (hasNotView()) {
			return;
		}

		for (SbpPaymentView view : views) {
			view.showSnackBar(messageResId, message, actionResId, anchorView, iconSizeDp, iconSpacingDp, autoDismiss, action);
		}


		viewCommands.afterApply(showSnackFullCommand);
	}

	/**
	 * showEmpty is queued as HideProgressCommand with the replace-on-repeat strategy, so the empty
	 * state is replayed to a re-attached view.
	 */
	@Override
	public void showEmpty() {
		HideProgressCommand hideProgressCommand = new HideProgressCommand();
		viewCommands.beforeApply(hideProgressCommand);

		if (hasNotView()) {
			return;
		}

		for (SbpPaymentView view : views) {
			view.showEmpty();
		}


		viewCommands.afterApply(hideProgressCommand);
	}

	/**
	 * showOperation keeps the last Operation in a ReplenishmentSuccessCommand, so a recreated view
	 * is shown the same operation again.
	 */
	@Override
	public void showOperation(Operation operation) {
		ReplenishmentSuccessCommand replenishmentSuccessCommand = new ReplenishmentSuccessCommand(operation);
		viewCommands.beforeApply(replenishmentSuccessCommand);

		if (hasNotView()) {
			return;
		}

		for (SbpPaymentView view : views) {
			view.showOperation(operation);
		}


		viewCommands.afterApply(replenishmentSuccessCommand);
	}

	/**
	 * showRetry takes no arguments. Its NoBlockingCommand stays queued after delivery, so a view
	 * that attaches later is also shown the retry state.
	 */
	@Override
	public void showRetry() {
		NoBlockingCommand noBlockingCommand = new NoBlockingCommand();
		viewCommands.beforeApply(noBlockingCommand);

		if (hasNotView()) {
			return;
		}

		for (SbpPaymentView view : views) {
			view.showRetry();
		}


		viewCommands.afterApply(noBlockingCommand);
	}

	/**
	 * showMessage stores the text and the isSetEnable flag for replay. The resource-id case goes
	 * through showCount and its own command class.
	 */
	@Override
	public void showMessage(String message, boolean isSetEnable) {
		ShowMessageCommand showMessageCommand = new ShowMessageCommand(message, isSetEnable);
		viewCommands.beforeApply(showMessageCommand);

		if (hasNotView()) {
			return;
		}

		for (SbpPaymentView view : views) {
			view.showMessage(message, isSetEnable);
		}


		viewCommands.afterApply(showMessageCommand);
	}

	/**
	 * The four-argument showProgress is one-shot, as is showProgress(), while
	 * showProgress(boolean) replays its last value. A view attaching later therefore sees only the
	 * boolean overload's state.
	 */
	@Override
	public void showProgress(int containerId, int messageResId, boolean showBackground, boolean cancelable) {
		ShowProgressViewCommand showProgressViewCommand = new ShowProgressViewCommand(containerId, messageResId, showBackground, cancelable);
		viewCommands.beforeApply(showProgressViewCommand);

		if (hasNotView()) {
			return;
		}

		for (SbpPaymentView view : views) {
			view.showProgress(containerId, messageResId, showBackground, cancelable);
		}


		viewCommands.afterApply(showProgressViewCommand);
	}

	/**
	 * dismissDialog is queued as the one-shot FirstAttachCommand. A dismissal requested while no
	 * view is attached runs once, on the next attach.
	 */
	@Override
	public void dismissDialog() {
		FirstAttachCommand firstAttachCommand = new FirstAttachCommand();
		viewCommands.beforeApply(firstAttachCommand);

		if (hasNotView()) {
			return;
		}

		for (SbpPaymentView view : views) {
			view.dismissDialog();
		}


		viewCommands.afterApply(firstAttachCommand);
	}

	/**
	 * showAmounts passes amount, totalCommission and discountPercent by position into
	 * CommissionCommand, whose fields are named amount, commission and totalCommission. apply
	 * hands them back in the same order, so the view receives exactly the values given here. Null
	 * Double values pass through unchanged.
	 */
	@Override
	public void showAmounts(double amount, Double totalCommission, Double discountPercent) {
		CommissionCommand commissionCommand = new CommissionCommand(amount, totalCommission, discountPercent);
		viewCommands.beforeApply(commissionCommand);

		if (hasNotView()) {
			return;
		}

		for (SbpPaymentView view : views) {
			view.showAmounts(amount, totalCommission, discountPercent);
		}


		viewCommands.afterApply(commissionCommand);
	}

	/**
	 * setContentState replays the last visibility flag, message, button flag and action. The
	 * action lambda therefore stays referenced from the queue for as long as the command is kept.
	 */
	@Override
	public void setContentState(boolean isVisible, String message, boolean showButton, Function0<Unit> action) {
		ShowStateCommand showStateCommand = new ShowStateCommand(isVisible, message, showButton, action);
		viewCommands.beforeApply(showStateCommand);

		if (hasNotView()) {
			return;
		}

		for (SbpPaymentView view : views) {
			view.setContentState(isVisible, message, showButton, action);
		}


		viewCommands.afterApply(showStateCommand);
	}

	/**
	 * showSuccess is queued as ShowProgressCommand with the replace-on-repeat strategy, so the
	 * success state is replayed to a recreated view.
	 */
	@Override
	public void showSuccess() {
		ShowProgressCommand showProgressCommand = new ShowProgressCommand();
		viewCommands.beforeApply(showProgressCommand);

		if (hasNotView()) {
			return;
		}

		for (SbpPaymentView view : views) {
			view.showSuccess();
		}


		viewCommands.afterApply(showProgressCommand);
	}


	/**
	 * showProgress() uses the one-shot CardRefillCommand and is not replayed after a view
	 * re-attaches.
	 */
	@Override
	public void showProgress() {
		CardRefillCommand cardRefillCommand = new CardRefillCommand();
		viewCommands.beforeApply(cardRefillCommand);

		if (hasNotView()) {
			return;
		}

		for (SbpPaymentView view : views) {
			view.showProgress();
		}


		viewCommands.afterApply(cardRefillCommand);
	}

	/**
	 * showFailure is kept for replay through ReplenishmentFailedCommand. A later showSuccess
	 * queues a different command class and does not remove it, so a re-attaching view can receive
	 * both, in queue order.
	 */
	@Override
	public void showFailure() {
		ReplenishmentFailedCommand replenishmentFailedCommand = new ReplenishmentFailedCommand();
		viewCommands.beforeApply(replenishmentFailedCommand);

		if (hasNotView()) {
			return;
		}

		for (SbpPaymentView view : views) {
			view.showFailure();
		}


		viewCommands.afterApply(replenishmentFailedCommand);
	}

	/**
	 * setButtonEnabled stores its flag in the field named visible, and only the last value is
	 * replayed. For example, calls with true and then false replay false.
	 */
	@Override
	public void setButtonEnabled(boolean visible) {
		ReplenishmentVisibilityCommand replenishmentVisibilityCommand = new ReplenishmentVisibilityCommand(visible);
		viewCommands.beforeApply(replenishmentVisibilityCommand);

		if (hasNotView()) {
			return;
		}

		for (SbpPaymentView view : views) {
			view.setButtonEnabled(visible);
		}


		viewCommands.afterApply(replenishmentVisibilityCommand);
	}

	/**
	 * showProgress(boolean) keeps only the latest flag. Calling it with true and then false while
	 * detached leaves one FailedToLoadVisibilityCommand holding false.
	 */
	@Override
	public void showProgress(boolean visible) {
		FailedToLoadVisibilityCommand failedToLoadVisibilityCommand = new FailedToLoadVisibilityCommand(visible);
		viewCommands.beforeApply(failedToLoadVisibilityCommand);

		if (hasNotView()) {
			return;
		}

		for (SbpPaymentView view : views) {
			view.showProgress(visible);
		}


		viewCommands.afterApply(failedToLoadVisibilityCommand);
	}

	/**
	 * showInfoDialog copies all thirteen arguments into a one-shot ShowAlertDialogCommand, so the
	 * dialog is shown once and not rebuilt for a recreated view. Its five callbacks stay
	 * referenced only until delivery.
	 */
	@Override
	public void showInfoDialog(Integer titleResId, Integer messageResId, int iconResId, Integer positiveButtonResId, Integer negativeButtonResId, String title, String message, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction, Function0<Unit> dismissAction, Function0<Unit> cancelAction, boolean cancelable) {
		ShowAlertDialogCommand showAlertDialogCommand = new ShowAlertDialogCommand(titleResId, messageResId, iconResId, positiveButtonResId, negativeButtonResId, title, message, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, cancelable);
		viewCommands.beforeApply(showAlertDialogCommand);

		if (hasNotView()) {
			return;
		}

		for (SbpPaymentView view : views) {
			view.showInfoDialog(titleResId, messageResId, iconResId, positiveButtonResId, negativeButtonResId, title, message, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, cancelable);
		}


		viewCommands.afterApply(showAlertDialogCommand);
	}

	/**
	 * showBottomSheetWithArgs passes the destination id, the inclusive and saveState flags and the
	 * directions through a one-shot NavigateWithOptionsCommand, in the order they arrive.
	 */
	@Override
	public void showBottomSheetWithArgs(int destinationId, boolean inclusive, boolean saveState, NavDirections directions) {
		NavigateWithOptionsCommand navigateWithOptionsCommand = new NavigateWithOptionsCommand(destinationId, inclusive, saveState, directions);
		viewCommands.beforeApply(navigateWithOptionsCommand);

		if (hasNotView()) {
			return;
		}

		for (SbpPaymentView view : views) {
			view.showBottomSheetWithArgs(destinationId, inclusive, saveState, directions);
		}


		viewCommands.afterApply(navigateWithOptionsCommand);
	}

	/**
	 * hideProgress2 is queued as the one-shot GoToChatCommand and reaches the view as
	 * hideProgress2.
	 */
	@Override
	public void hideProgress2() {
		GoToChatCommand goToChatCommand = new GoToChatCommand();
		viewCommands.beforeApply(goToChatCommand);

		if (hasNotView()) {
			return;
		}

		for (SbpPaymentView view : views) {
			view.hideProgress2();
		}


		viewCommands.afterApply(goToChatCommand);
	}

	/**
	 * showScreen takes the same four arguments as showBottomSheetWithArgs but goes through
	 * NavigateSlideTopWithOptionsCommand, which the view receives as showScreen.
	 */
	@Override
	public void showScreen(int destinationId, boolean inclusive, boolean saveState, NavDirections directions) {
		NavigateSlideTopWithOptionsCommand navigateSlideTopWithOptionsCommand = new NavigateSlideTopWithOptionsCommand(destinationId, inclusive, saveState, directions);
		viewCommands.beforeApply(navigateSlideTopWithOptionsCommand);

		if (hasNotView()) {
			return;
		}

		for (SbpPaymentView view : views) {
			view.showScreen(destinationId, inclusive, saveState, directions);
		}


		viewCommands.afterApply(navigateSlideTopWithOptionsCommand);
	}

	/**
	 * showAlert is delivered once through NavigateSlideCommand, with the same NavDirections the
	 * caller passed.
	 */
	@Override
	public void showAlert(NavDirections params) {
		NavigateSlideCommand navigateSlideCommand = new NavigateSlideCommand(params);
		viewCommands.beforeApply(navigateSlideCommand);

		if (hasNotView()) {
			return;
		}

		for (SbpPaymentView view : views) {
			view.showAlert(params);
		}


		viewCommands.afterApply(navigateSlideCommand);
	}

	/**
	 * showToastMessage carries a primitive message resource id and a boxed icon id, which is
	 * forwarded as it is, null included. The command is one-shot.
	 */
	@Override
	public void showToastMessage(int messageResId, Integer iconResId) {
		ShowSnackCommand showSnackCommand = new ShowSnackCommand(messageResId, iconResId);
		viewCommands.beforeApply(showSnackCommand);

		if (hasNotView()) {
			return;
		}

		for (SbpPaymentView view : views) {
			view.showToastMessage(messageResId, iconResId);
		}


		viewCommands.afterApply(showSnackCommand);
	}

	/**
	 * showOffline is queued as the one-shot PayByCardCommand, so the offline state is not replayed
	 * to a view that attaches after delivery.
	 */
	@Override
	public void showOffline() {
		PayByCardCommand payByCardCommand = new PayByCardCommand();
		viewCommands.beforeApply(payByCardCommand);

		if (hasNotView()) {
			return;
		}

		for (SbpPaymentView view : views) {
			view.showOffline();
		}


		viewCommands.afterApply(payByCardCommand);
	}

	/**
	 * showLoadingIndicator replays its last flag to attaching views through UiAvailabilityCommand.
	 * hideLoading does not clear that entry, because it queues a different, one-shot command.
	 */
	@Override
	public void showLoadingIndicator(boolean available) {
		UiAvailabilityCommand uiAvailabilityCommand = new UiAvailabilityCommand(available);
		viewCommands.beforeApply(uiAvailabilityCommand);

		if (hasNotView()) {
			return;
		}

		for (SbpPaymentView view : views) {
			view.showLoadingIndicator(available);
		}


		viewCommands.afterApply(uiAvailabilityCommand);
	}

	/**
	 * hideLoading is delivered once through HideProgressViewCommand and then dropped from the
	 * queue.
	 */
	@Override
	public void hideLoading() {
		HideProgressViewCommand hideProgressViewCommand = new HideProgressViewCommand();
		viewCommands.beforeApply(hideProgressViewCommand);

		if (hasNotView()) {
			return;
		}

		for (SbpPaymentView view : views) {
			view.hideLoading();
		}


		viewCommands.afterApply(hideProgressViewCommand);
	}

	/**
	 * This showSnack takes a plain String message and a theme, and goes through the one-shot
	 * ShowSnackThemeCommand.
	 */
	@Override
	public void showSnack(String message, ThemeMode themeMode) {
		ShowSnackThemeCommand showSnackThemeCommand = new ShowSnackThemeCommand(message, themeMode);
		viewCommands.beforeApply(showSnackThemeCommand);

		if (hasNotView()) {
			return;
		}

		for (SbpPaymentView view : views) {
			view.showSnack(message, themeMode);
		}


		viewCommands.afterApply(showSnackThemeCommand);
	}

	/**
	 * The no-argument showConfirmation is kept for replay as ReplenishmentNotAvailableCommand. The
	 * four-argument overload further down queues ShowConfirmationCommand instead, so the two are
	 * tracked separately.
	 */
	@Override
	public void showConfirmation() {
		ReplenishmentNotAvailableCommand replenishmentNotAvailableCommand = new ReplenishmentNotAvailableCommand();
		viewCommands.beforeApply(replenishmentNotAvailableCommand);

		if (hasNotView()) {
			return;
		}

		for (SbpPaymentView view : views) {
			view.showConfirmation();
		}


		viewCommands.afterApply(replenishmentNotAvailableCommand);
	}

	/**
	 * closeScreen queues the one-shot InternetConnectionErrorCommand. A close requested while
	 * detached runs once, when the next view attaches.
	 */
	@Override
	public void closeScreen() {
		InternetConnectionErrorCommand internetConnectionErrorCommand = new InternetConnectionErrorCommand();
		viewCommands.beforeApply(internetConnectionErrorCommand);

		if (hasNotView()) {
			return;
		}

		for (SbpPaymentView view : views) {
			view.closeScreen();
		}


		viewCommands.afterApply(internetConnectionErrorCommand);
	}

	/**
	 * The list reference is stored exactly as given. Later changes to that same list object are
	 * visible when the command is replayed to a re-attached view.
	 */
	@Override
	public void showRecipients(List<Detail> list) {
		UpdateRvCommand updateRvCommand = new UpdateRvCommand(list);
		viewCommands.beforeApply(updateRvCommand);

		if (hasNotView()) {
			return;
		}

		for (SbpPaymentView view : views) {
			view.showRecipients(list);
		}


		viewCommands.afterApply(updateRvCommand);
	}

	/**
	 * showCount forwards a message resource id and the isSetEnable flag through
	 * ShowMessageByIdCommand, and the last pair is replayed.
	 */
	@Override
	public void showCount(int messageResId, boolean isSetEnable) {
		ShowMessageByIdCommand showMessageByIdCommand = new ShowMessageByIdCommand(messageResId, isSetEnable);
		viewCommands.beforeApply(showMessageByIdCommand);

		if (hasNotView()) {
			return;
		}

		for (SbpPaymentView view : views) {
			view.showCount(messageResId, isSetEnable);
		}


		viewCommands.afterApply(showMessageByIdCommand);
	}

	/**
	 * This replace-on-repeat command backs initRecipientName, so only the newest first and last
	 * name pair stays queued.
	 */
	public class InitRecipientNameCommand extends ViewCommand<SbpPaymentView> {
		public final String firstName;
		public final String lastName;

		public InitRecipientNameCommand(String firstName, String lastName) {
			super("initRecipientName", AddToEndSingleStrategy.class);
			this.firstName = firstName;
			this.lastName = lastName;
		}

		@Override
		public void apply(SbpPaymentView mvpView) {
			mvpView.initRecipientName(firstName, lastName);
		}
	}

	/**
	 * This command backs showRecipients, and its apply calls showRecipients with the stored list,
	 * whatever its current contents are.
	 */
	public class UpdateRvCommand extends ViewCommand<SbpPaymentView> {

		public final List<Detail> list;

		public UpdateRvCommand(List<Detail> list) {
			super("updateRV", AddToEndSingleStrategy.class);
			this.list = list;
		}

		@Override
		public void apply(SbpPaymentView mvpView) {
			mvpView.showRecipients(list);
		}
	}

	/**
	 * This command backs setContentState. All four values are final and are handed back unchanged,
	 * in constructor order, by apply.
	 */
	public class ShowStateCommand extends ViewCommand<SbpPaymentView> {

		public final boolean isVisible;
		public final String message;
		public final boolean showButton;
		public final Function0<Unit> action;


		public ShowStateCommand(boolean isVisible, String message, boolean showButton, Function0<Unit> action) {
			super("showState", AddToEndSingleStrategy.class);
			this.isVisible = isVisible;
			this.message = message;
			this.showButton = showButton;
			this.action = action;
		}

		@Override
		public void apply(SbpPaymentView mvpView) {
			mvpView.setContentState(isVisible, message, showButton, action);
		}
	}

	/**
	 * This replaying command backs showProgress(boolean), and its apply calls that overload, not
	 * the zero- or four-argument one.
	 */
	public class FailedToLoadVisibilityCommand extends ViewCommand<SbpPaymentView> {

		public final boolean visible;


		public FailedToLoadVisibilityCommand(boolean visible) {
			super("onFailedToLoadVisibility", AddToEndSingleStrategy.class);
			this.visible = visible;
		}

		@Override
		public void apply(SbpPaymentView mvpView) {
			mvpView.showProgress(visible);
		}
	}


	/**
	 * This one-shot command carries no data and simply calls clearAmount on the view it is applied
	 * to.
	 */
	public class ClearAmountCommand extends ViewCommand<SbpPaymentView> {

		public ClearAmountCommand() {
			super("clearAmount", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(SbpPaymentView mvpView) {
			mvpView.clearAmount();
		}
	}

	/**
	 * This replaying command holds the selected account and its selection type for
	 * showAccountSelected.
	 */
	public class SrcAccountCommand extends ViewCommand<SbpPaymentView> {

		public final BankAccount account;
		public final AccountSelectionType type;

		public SrcAccountCommand(BankAccount account, AccountSelectionType type) {
			super("onSrcAccount", AddToEndSingleStrategy.class);
			this.account = account;
			this.type = type;
		}

		@Override
		public void apply(SbpPaymentView mvpView) {
			mvpView.showAccountSelected(account, type);
		}
	}

	/**
	 * This command holds the value given to showLimit and reads it back from this.amount in apply.
	 */
	public class AvailableAmountCommand extends ViewCommand<SbpPaymentView> {

		public final double amount;


		public AvailableAmountCommand(double amount) {
			super("onAvailableAmount", AddToEndSingleStrategy.class);
			this.amount = amount;
		}

		@Override
		public void apply(SbpPaymentView mvpView) {
			mvpView.showLimit(this.amount);
		}
	}

	/**
	 * This replaying command holds the value given to showBalance.
	 */
	public class AmountCommand extends ViewCommand<SbpPaymentView> {

		public final double amount;


		public AmountCommand(double amount) {
			super("onAmount", AddToEndSingleStrategy.class);
			this.amount = amount;
		}

		@Override
		public void apply(SbpPaymentView mvpView) {
			mvpView.showBalance(this.amount);
		}
	}

	/**
	 * This three-value command backs showAmounts. apply must keep the constructor's argument
	 * order, or the view would receive the values in swapped positions.
	 */
	public class CommissionCommand extends ViewCommand<SbpPaymentView> {

		public final double amount;
		public final Double commission;
		public final Double totalCommission;

		public CommissionCommand(double amount, Double commission, Double totalCommission) {
			super("onCommission", AddToEndSingleStrategy.class);
			this.amount = amount;
			this.commission = commission;
			this.totalCommission = totalCommission;
		}

		@Override
		public void apply(SbpPaymentView mvpView) {
			mvpView.showAmounts(amount, commission, totalCommission);
		}
	}

	/**
	 * This replaying command holds the Restrictions instance for showRestrictions.
	 */
	public class RestrictionsCommand extends ViewCommand<SbpPaymentView> {

		public final Restrictions restrictions;

		public RestrictionsCommand(Restrictions restrictions) {
			super("onRestrictions", AddToEndSingleStrategy.class);
			this.restrictions = restrictions;
		}

		@Override
		public void apply(SbpPaymentView mvpView) {
			mvpView.showRestrictions(restrictions);
		}
	}

	/**
	 * This command takes no data, and its apply calls showRetry.
	 */
	public class NoBlockingCommand extends ViewCommand<SbpPaymentView> {

		public NoBlockingCommand() {
			super("onNoBlocking", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(SbpPaymentView mvpView) {
			mvpView.showRetry();
		}
	}

	/**
	 * This command holds the text and flag that apply passes to showMessage.
	 */
	public class ShowMessageCommand extends ViewCommand<SbpPaymentView> {

		public final String msg;
		public final boolean isSetEnable;


		public ShowMessageCommand(String msg, boolean isSetEnable) {
			super("showMessage", AddToEndSingleStrategy.class);
			this.msg = msg;
			this.isSetEnable = isSetEnable;
		}

		@Override
		public void apply(SbpPaymentView mvpView) {
			mvpView.showMessage(msg, isSetEnable);
		}
	}

	/**
	 * This command holds a resource id and flag, and its apply calls showCount rather than
	 * showMessage.
	 */
	public class ShowMessageByIdCommand extends ViewCommand<SbpPaymentView> {

		public final int msgId;
		public final boolean isSetEnable;


		public ShowMessageByIdCommand(int msgId, boolean isSetEnable) {
			super("showMessage", AddToEndSingleStrategy.class);
			this.msgId = msgId;
			this.isSetEnable = isSetEnable;
		}

		@Override
		public void apply(SbpPaymentView mvpView) {
			mvpView.showCount(msgId, isSetEnable);
		}
	}

	/**
	 * Despite the tag, this command's apply calls showSuccess.
	 */
	public class ShowProgressCommand extends ViewCommand<SbpPaymentView> {
		public ShowProgressCommand() {
			super("onShowProgress", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(SbpPaymentView mvpView) {
			mvpView.showSuccess();
		}
	}

	/**
	 * This command's apply calls showEmpty, and the command is kept for replay.
	 */
	public class HideProgressCommand extends ViewCommand<SbpPaymentView> {
		public HideProgressCommand() {
			super("onHideProgress", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(SbpPaymentView mvpView) {
			mvpView.showEmpty();
		}
	}

	/**
	 * This replaying command's apply calls hideDialog.
	 */
	public class CalcCommissionFailedCommand extends ViewCommand<SbpPaymentView> {
		public CalcCommissionFailedCommand() {
			super("onCalcCommissionFailed", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(SbpPaymentView mvpView) {
			mvpView.hideDialog();
		}
	}

	/**
	 * This command stores the flag that apply passes to setButtonEnabled.
	 */
	public class ReplenishmentVisibilityCommand extends ViewCommand<SbpPaymentView> {
		public final boolean visible;

		public ReplenishmentVisibilityCommand(boolean visible) {
			super("onReplenishmentVisibility", AddToEndSingleStrategy.class);
			this.visible = visible;
		}

		@Override
		public void apply(SbpPaymentView mvpView) {
			mvpView.setButtonEnabled(this.visible);
		}
	}

	/**
	 * This replaying command takes no data, and its apply calls showFailure.
	 */
	public class ReplenishmentFailedCommand extends ViewCommand<SbpPaymentView> {
		public ReplenishmentFailedCommand() {
			super("onReplenishmentFailed", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(SbpPaymentView mvpView) {
			mvpView.showFailure();
		}
	}

	/**
	 * This replaying command backs the no-argument showConfirmation.
	 */
	public class ReplenishmentNotAvailableCommand extends ViewCommand<SbpPaymentView> {
		public ReplenishmentNotAvailableCommand() {
			super("onReplenishmentNotAvailable", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(SbpPaymentView mvpView) {
			mvpView.showConfirmation();
		}
	}

	/**
	 * This command holds the Operation that apply passes to showOperation.
	 */
	public class ReplenishmentSuccessCommand extends ViewCommand<SbpPaymentView> {
		public final Operation operation;

		public ReplenishmentSuccessCommand(Operation operation) {
			super("onReplenishmentSuccess", AddToEndSingleStrategy.class);
			this.operation = operation;
		}

		@Override
		public void apply(SbpPaymentView mvpView) {
			mvpView.showOperation(this.operation);
		}
	}

	/**
	 * This one-shot command's apply calls hideProgress2.
	 */
	public class GoToChatCommand extends ViewCommand<SbpPaymentView> {
		public GoToChatCommand() {
			super("onGoToChat", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(SbpPaymentView mvpView) {
			mvpView.hideProgress2();
		}
	}

	/**
	 * This one-shot command's apply calls the no-argument showProgress.
	 */
	public class CardRefillCommand extends ViewCommand<SbpPaymentView> {
		public CardRefillCommand() {
			super("onCardRefill", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(SbpPaymentView mvpView) {
			mvpView.showProgress();
		}
	}

	/**
	 * This one-shot command's apply calls showOffline.
	 */
	public class PayByCardCommand extends ViewCommand<SbpPaymentView> {
		public PayByCardCommand() {
			super("onPayByCard", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(SbpPaymentView mvpView) {
			mvpView.showOffline();
		}
	}

	/**
	 * This one-shot command's apply calls dismissDialog.
	 */
	public class FirstAttachCommand extends ViewCommand<SbpPaymentView> {
		public FirstAttachCommand() {
			super("onFirstAttach", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(SbpPaymentView mvpView) {
			mvpView.dismissDialog();
		}
	}

	/**
	 * This one-shot command holds the NavType that apply passes to navigateTo.
	 */
	public class NavTypeCommand extends ViewCommand<SbpPaymentView> {
		public final NavType navType;

		public NavTypeCommand(NavType navType) {
			super("onNavType", OneExecutionStateStrategy.class);
			this.navType = navType;
		}

		@Override
		public void apply(SbpPaymentView mvpView) {
			mvpView.navigateTo(this.navType);
		}
	}

	/**
	 * This one-shot command holds the ids that apply passes to showToastMessage.
	 */
	public class ShowSnackCommand extends ViewCommand<SbpPaymentView> {
		public final int messageResId;
		public final Integer iconResId;

		public ShowSnackCommand(int messageResId, Integer iconResId) {
			super("showSnack", OneExecutionStateStrategy.class);
			this.messageResId = messageResId;
			this.iconResId = iconResId;
		}

		@Override
		public void apply(SbpPaymentView mvpView) {
			mvpView.showToastMessage(this.messageResId, this.iconResId);
		}
	}

	/**
	 * This one-shot command holds the id, theme and callback that apply passes to
	 * showThemedDialog.
	 */
	public class ShowSnackWithActionCommand extends ViewCommand<SbpPaymentView> {
		public final int messageResId;
		public final ThemeMode themeMode;
		public final Function0<Unit> action;


		public ShowSnackWithActionCommand(int messageResId, ThemeMode themeMode, Function0<Unit> action) {
			super("showSnack", OneExecutionStateStrategy.class);
			this.messageResId = messageResId;
			this.themeMode = themeMode;
			this.action = action;
		}

		@Override
		public void apply(SbpPaymentView mvpView) {
			mvpView.showThemedDialog(messageResId, themeMode, action);
		}
	}

	/**
	 * This one-shot command holds the text and theme that apply passes to showSnack.
	 */
	public class ShowSnackThemeCommand extends ViewCommand<SbpPaymentView> {
		public final String message;
		public final ThemeMode themeMode;


		public ShowSnackThemeCommand(String message, ThemeMode themeMode) {
			super("showSnack", OneExecutionStateStrategy.class);
			this.message = message;
			this.themeMode = themeMode;
		}

		@Override
		public void apply(SbpPaymentView mvpView) {
			mvpView.showSnack(message, themeMode);
		}
	}

	/**
	 * This one-shot command holds the eight showSnackBar arguments, including a View, until it is
	 * delivered.
	 */
	public class ShowSnackFullCommand extends ViewCommand<SbpPaymentView> {

		public final Integer messageResId;
		public final String message;
		public final Integer actionResId;
		public final View anchorView;
		public final int iconSizeDp;
		public final int iconSpacingDp;
		public final boolean autoDismiss;
		public final Function0<Unit> action;

		public ShowSnackFullCommand(Integer messageResId, String message, Integer actionResId, View anchorView, int iconSizeDp, int iconSpacingDp, boolean autoDismiss, Function0<Unit> action) {
			super("showSnack", OneExecutionStateStrategy.class);
			this.messageResId = messageResId;
			this.message = message;
			this.actionResId = actionResId;
			this.anchorView = anchorView;
			this.iconSizeDp = iconSizeDp;
			this.iconSpacingDp = iconSpacingDp;
			this.autoDismiss = autoDismiss;
			this.action = action;
		}

		@Override
		public void apply(SbpPaymentView mvpView) {
			mvpView.showSnackBar(messageResId, message, actionResId, anchorView, iconSizeDp, iconSpacingDp, autoDismiss, action);
		}
	}

	/**
	 * This replaying command holds the flag that apply passes to showLoadingIndicator.
	 */
	public class UiAvailabilityCommand extends ViewCommand<SbpPaymentView> {

		public final boolean available;

		public UiAvailabilityCommand(boolean available) {
			super("onUiAvailability", AddToEndSingleStrategy.class);
			this.available = available;
		}

		@Override
		public void apply(SbpPaymentView mvpView) {
			mvpView.showLoadingIndicator(available);
		}
	}

	/**
	 * This one-shot command holds the four arguments of the four-argument showProgress.
	 */
	public class ShowProgressViewCommand extends ViewCommand<SbpPaymentView> {
		public final int containerId;
		public final int messageResId;
		public final boolean showBackground;
		public final boolean cancelable;


		public ShowProgressViewCommand(int containerId, int messageResId, boolean showBackground, boolean cancelable) {
			super("showProgressView", OneExecutionStateStrategy.class);
			this.containerId = containerId;
			this.messageResId = messageResId;
			this.showBackground = showBackground;
			this.cancelable = cancelable;
		}

		@Override
		public void apply(SbpPaymentView mvpView) {
			mvpView.showProgress(this.containerId, this.messageResId, this.showBackground, this.cancelable);
		}
	}

	/**
	 * This one-shot command takes no data, and its apply calls hideLoading.
	 */
	public class HideProgressViewCommand extends ViewCommand<SbpPaymentView> {
		public HideProgressViewCommand() {
			super("hideProgressView", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(SbpPaymentView mvpView) {
			mvpView.hideLoading();
		}
	}

	/**
	 * This one-shot command holds all thirteen showInfoDialog arguments and passes them back in
	 * the same order.
	 */
	public class ShowAlertDialogCommand extends ViewCommand<SbpPaymentView> {

		public final Integer titleResId;
		public final Integer messageResId;
		public final int iconResId;
		public final Integer positiveButtonResId;
		public final Integer negativeButtonResId;
		public final String title;
		public final String message;
		public final Function0<Unit> positiveAction;
		public final Function0<Unit> negativeAction;
		public final Function0<Unit> neutralAction;
		public final Function0<Unit> dismissAction;
		public final Function0<Unit> cancelAction;
		public final boolean cancelable;

		public ShowAlertDialogCommand(Integer titleResId, Integer messageResId, int iconResId, Integer positiveButtonResId, Integer negativeButtonResId,
									  String title, String message, Function0<Unit> positiveAction, Function0<Unit> negativeAction,
									  Function0<Unit> neutralAction, Function0<Unit> dismissAction, Function0<Unit> cancelAction, boolean cancelable) {
			super("showAlertDialog", OneExecutionStateStrategy.class);
			this.titleResId = titleResId;
			this.messageResId = messageResId;
			this.iconResId = iconResId;
			this.positiveButtonResId = positiveButtonResId;
			this.negativeButtonResId = negativeButtonResId;
			this.title = title;
			this.message = message;
			this.positiveAction = positiveAction;
			this.negativeAction = negativeAction;
			this.neutralAction = neutralAction;
			this.dismissAction = dismissAction;
			this.cancelAction = cancelAction;
			this.cancelable = cancelable;
		}

		@Override
		public void apply(SbpPaymentView mvpView) {
			mvpView.showInfoDialog(titleResId, messageResId, iconResId, positiveButtonResId, negativeButtonResId, title, message, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, cancelable);
		}
	}

	/**
	 * This one-shot command's apply calls hideProgress.
	 */
	public class NavControllerUpCommand extends ViewCommand<SbpPaymentView> {
		public NavControllerUpCommand() {
			super("onNavControllerUp", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(SbpPaymentView mvpView) {
			mvpView.hideProgress();
		}
	}

	/**
	 * This one-shot command holds the destination id, the inclusive flag and the callback for
	 * showToggle.
	 */
	public class PopBackStackCommand extends ViewCommand<SbpPaymentView> {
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
		public void apply(SbpPaymentView mvpView) {
			mvpView.showToggle(this.destinationId, this.inclusive, this.onResult);
		}
	}

	/**
	 * This one-shot command's apply calls closeScreen.
	 */
	public class InternetConnectionErrorCommand extends ViewCommand<SbpPaymentView> {
		public InternetConnectionErrorCommand() {
			super("onInternetConnectionError", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(SbpPaymentView mvpView) {
			mvpView.closeScreen();
		}
	}

	/**
	 * This one-shot command holds the NavDirections that apply passes to showDialog.
	 */
	public class NavigateCommand extends ViewCommand<SbpPaymentView> {
		public final NavDirections directions;

		public NavigateCommand(NavDirections directions) {
			super("onNavigate", OneExecutionStateStrategy.class);
			this.directions = directions;
		}

		@Override
		public void apply(SbpPaymentView mvpView) {
			mvpView.showDialog(this.directions);
		}
	}

	/**
	 * This one-shot command holds the four arguments that apply passes to showBottomSheetWithArgs.
	 */
	public class NavigateWithOptionsCommand extends ViewCommand<SbpPaymentView> {
		public final int destinationId;
		public final boolean inclusive;
		public final boolean saveState;
		public final NavDirections directions;

		public NavigateWithOptionsCommand(int destinationId, boolean inclusive, boolean saveState, NavDirections directions) {
			super("onNavigate", OneExecutionStateStrategy.class);
			this.destinationId = destinationId;
			this.inclusive = inclusive;
			this.saveState = saveState;
			this.directions = directions;
		}

		@Override
		public void apply(SbpPaymentView mvpView) {
			mvpView.showBottomSheetWithArgs(this.destinationId, this.inclusive, this.saveState, this.directions);
		}
	}

	/**
	 * This one-shot command holds the NavDirections that apply passes to showAlert.
	 */
	public class NavigateSlideCommand extends ViewCommand<SbpPaymentView> {
		public final NavDirections directions;

		public NavigateSlideCommand(NavDirections directions) {
			super("onNavigateSlide", OneExecutionStateStrategy.class);
			this.directions = directions;
		}

		@Override
		public void apply(SbpPaymentView mvpView) {
			mvpView.showAlert(this.directions);
		}
	}

	/**
	 * This one-shot command holds the NavDirections that apply passes to showBottomSheet.
	 */
	public class NavigateSlideTopCommand extends ViewCommand<SbpPaymentView> {
		public final NavDirections directions;

		public NavigateSlideTopCommand(NavDirections directions) {
			super("onNavigateSlideTop", OneExecutionStateStrategy.class);
			this.directions = directions;
		}

		@Override
		public void apply(SbpPaymentView mvpView) {
			mvpView.showBottomSheet(this.directions);
		}
	}

	/**
	 * This one-shot command holds the four arguments that apply passes to showScreen.
	 */
	public class NavigateSlideTopWithOptionsCommand extends ViewCommand<SbpPaymentView> {
		public final int destinationId;
		public final boolean inclusive;
		public final boolean saveState;
		public final NavDirections directions;

		public NavigateSlideTopWithOptionsCommand(int destinationId, boolean inclusive, boolean saveState, NavDirections directions) {
			super("onNavigateSlideTop", OneExecutionStateStrategy.class);
			this.destinationId = destinationId;
			this.inclusive = inclusive;
			this.saveState = saveState;
			this.directions = directions;
		}

		@Override
		public void apply(SbpPaymentView mvpView) {
			mvpView.showScreen(this.destinationId, this.inclusive, this.saveState, this.directions);
		}
	}
    // ---- Commands of the view interface the queue above lacked, written in the same style.

    @Override
    public void closeForm() {
        // closeForm is one-shot, so the form is closed once and the request is not replayed to a
        // view that attaches after delivery.
        CloseFormCommand command = new CloseFormCommand();
        viewCommands.beforeApply(command);

        // This single-line early return works like the braced form above: the command stays queued
        // and afterApply is skipped.
        if (hasNotView()) return;

        for (SbpPaymentView view : views) {
            view.closeForm();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDetails(String title, String message) {
        // showDetails keeps the latest title and message for replay to re-attached views.
        ShowDetailsCommand command = new ShowDetailsCommand(title, message);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SbpPaymentView view : views) {
            view.showDetails(title, message);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showConfirmation(boolean transactionType, String templateName, boolean templatesAvailable, Function0<Unit> onConfirm) {
        // The four-argument showConfirmation is kept for replay, so the onConfirm lambda stays
        // referenced from the queue for as long as the command remains.
        ShowConfirmationCommand command = new ShowConfirmationCommand(transactionType, templateName, templatesAvailable, onConfirm);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SbpPaymentView view : views) {
            view.showConfirmation(transactionType, templateName, templatesAvailable, onConfirm);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError(String error) {
        // showError is one-shot, so each error is shown once and not replayed after the view is
        // recreated.
        ShowErrorCommand command = new ShowErrorCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SbpPaymentView view : views) {
            view.showError(error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setLoading(boolean load) {
        // setLoading replays only the latest flag. For example, true and then false leaves a
        // single command holding false.
        SetLoadingCommand command = new SetLoadingCommand(load);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SbpPaymentView view : views) {
            view.setLoading(load);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setCommissionLimits(double commission, Double minAmount, Double maxAmount) {
        // setCommissionLimits replays the last commission together with its bounds. The boxed
        // minAmount and maxAmount are forwarded as they are, null included.
        SetCommissionLimitsCommand command = new SetCommissionLimitsCommand(commission, minAmount, maxAmount);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SbpPaymentView view : views) {
            view.setCommissionLimits(commission, minAmount, maxAmount);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openConfirmation(String value) {
        // openConfirmation is one-shot and carries the single string value to the view.
        OpenConfirmationCommand command = new OpenConfirmationCommand(value);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SbpPaymentView view : views) {
            view.openConfirmation(value);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showAccountSelection() {
        // showAccountSelection is one-shot, so the selection is opened once per call.
        ShowAccountSelectionCommand command = new ShowAccountSelectionCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SbpPaymentView view : views) {
            view.showAccountSelection();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openBankSearch() {
        // openBankSearch is one-shot and carries no data.
        OpenBankSearchCommand command = new OpenBankSearchCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SbpPaymentView view : views) {
            view.openBankSearch();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onPaymentRestricted() {
        // onPaymentRestricted is one-shot. A call made while detached is delivered once, on the
        // next attach.
        OnPaymentRestrictedCommand command = new OnPaymentRestrictedCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SbpPaymentView view : views) {
            view.onPaymentRestricted();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The constructors of the commands below are package-private, so only code in this package can
     * create them. This command is one-shot and calls closeForm.
     */
    public class CloseFormCommand extends ViewCommand<SbpPaymentView> {

        CloseFormCommand() {
            super("closeForm", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SbpPaymentView mvpView) {
            mvpView.closeForm();
        }
    }

    /**
     * This replaying command holds the title and message that apply passes to showDetails.
     */
    public class ShowDetailsCommand extends ViewCommand<SbpPaymentView> {
        public final String title;
        public final String message;

        ShowDetailsCommand(String title, String message) {
            super("showDetails", AddToEndSingleStrategy.class);
            this.title = title;
            this.message = message;
        }

        @Override
        public void apply(SbpPaymentView mvpView) {
            mvpView.showDetails(title, message);
        }
    }

    /**
     * This replaying command holds the four showConfirmation arguments, including the onConfirm
     * callback.
     */
    public class ShowConfirmationCommand extends ViewCommand<SbpPaymentView> {
        public final boolean transactionType;
        public final String templateName;
        public final boolean templatesAvailable;
        public final Function0<Unit> onConfirm;

        ShowConfirmationCommand(boolean transactionType, String templateName, boolean templatesAvailable, Function0<Unit> onConfirm) {
            super("showConfirmation", AddToEndSingleStrategy.class);
            this.transactionType = transactionType;
            this.templateName = templateName;
            this.templatesAvailable = templatesAvailable;
            this.onConfirm = onConfirm;
        }

        @Override
        public void apply(SbpPaymentView mvpView) {
            mvpView.showConfirmation(transactionType, templateName, templatesAvailable, onConfirm);
        }
    }

    /**
     * This one-shot command holds the error text that apply passes to showError.
     */
    public class ShowErrorCommand extends ViewCommand<SbpPaymentView> {
        public final String error;

        ShowErrorCommand(String error) {
            super("showError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(SbpPaymentView mvpView) {
            mvpView.showError(error);
        }
    }

    /**
     * This replaying command holds the flag that apply passes to setLoading.
     */
    public class SetLoadingCommand extends ViewCommand<SbpPaymentView> {
        public final boolean load;

        SetLoadingCommand(boolean load) {
            super("setLoading", AddToEndSingleStrategy.class);
            this.load = load;
        }

        @Override
        public void apply(SbpPaymentView mvpView) {
            mvpView.setLoading(load);
        }
    }

    /**
     * This replaying command holds the commission as a primitive and the two bounds as boxed
     * values.
     */
    public class SetCommissionLimitsCommand extends ViewCommand<SbpPaymentView> {
        public final double commission;
        public final Double minAmount;
        public final Double maxAmount;

        SetCommissionLimitsCommand(double commission, Double minAmount, Double maxAmount) {
            super("setCommissionLimits", AddToEndSingleStrategy.class);
            this.commission = commission;
            this.minAmount = minAmount;
            this.maxAmount = maxAmount;
        }

        @Override
        public void apply(SbpPaymentView mvpView) {
            mvpView.setCommissionLimits(commission, minAmount, maxAmount);
        }
    }

    /**
     * This one-shot command holds the string that apply passes to openConfirmation.
     */
    public class OpenConfirmationCommand extends ViewCommand<SbpPaymentView> {
        public final String value;

        OpenConfirmationCommand(String value) {
            super("openConfirmation", OneExecutionStateStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(SbpPaymentView mvpView) {
            mvpView.openConfirmation(value);
        }
    }

    /**
     * This one-shot command takes no data, and its apply calls showAccountSelection.
     */
    public class ShowAccountSelectionCommand extends ViewCommand<SbpPaymentView> {

        ShowAccountSelectionCommand() {
            super("showAccountSelection", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SbpPaymentView mvpView) {
            mvpView.showAccountSelection();
        }
    }

    /**
     * This one-shot command takes no data, and its apply calls openBankSearch.
     */
    public class OpenBankSearchCommand extends ViewCommand<SbpPaymentView> {

        OpenBankSearchCommand() {
            super("openBankSearch", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SbpPaymentView mvpView) {
            mvpView.openBankSearch();
        }
    }

    /**
     * This one-shot command takes no data, and its apply calls onPaymentRestricted.
     */
    public class OnPaymentRestrictedCommand extends ViewCommand<SbpPaymentView> {

        OnPaymentRestrictedCommand() {
            super("onPaymentRestricted", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SbpPaymentView mvpView) {
            mvpView.onPaymentRestricted();
        }
    }
}
