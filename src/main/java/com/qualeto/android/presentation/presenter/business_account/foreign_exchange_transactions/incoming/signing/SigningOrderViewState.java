/*
 * Records each SigningOrderView call made through this object and relays it through Moxy, so views
 * that attach later, or attach again after being recreated, still receive it. Each interface
 * method wraps its arguments in a matching nested ViewCommand and hands it to the shared
 * viewCommands queue with beforeApply. If at least one view is attached, it then calls the same
 * method on each attached view and reports afterApply. Commands built with AddToEndSingleStrategy
 * keep only the newest instance of their class in the queue. OneExecutionStateStrategy commands
 * stay queued only until one delivery has happened. On attach, Moxy replays the queue through each
 * command's apply, which calls the same view method with the stored arguments.
 */
package com.qualeto.android.presentation.presenter.business_account.foreign_exchange_transactions.incoming.signing;

import android.net.Uri;
import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.event.Event;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state: records each call as a command and forwards it to the attached views.
 */
public class SigningOrderViewState extends MvpViewState<SigningOrderView> implements SigningOrderView {
    /**
     * Replays hideLoading. Under OneExecutionStateStrategy it waits in the queue only until it has
     * been delivered once, so a view attaching afterwards does not hide loading again.
     */
    public class HideProgressViewCommand extends ViewCommand<SigningOrderView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SigningOrderView signingOrderView) {
            signingOrderView.hideLoading();
        }
    }

    /**
     * Stores the flag for the single-argument showProgress. AddToEndSingleStrategy drops any
     * earlier command of this class when a new one is queued, so a replay applies only the last
     * visibility value.
     */
    public class OnFailedToLoadVisibilityCommand extends ViewCommand<SigningOrderView> {
        public final boolean visible;

        public OnFailedToLoadVisibilityCommand(boolean visible) {
            super("onFailedToLoadVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SigningOrderView signingOrderView) {
            signingOrderView.showProgress(this.visible);
        }
    }

    /**
     * Carries no data and replays dismissDialog. As a one-execution command it is removed once
     * delivered, so a view attaching later does not get this dismissal.
     */
    public class OnFirstAttachCommand extends ViewCommand<SigningOrderView> {
        public OnFirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SigningOrderView signingOrderView) {
            signingOrderView.dismissDialog();
        }
    }

    /**
     * Replays closeScreen once. If closeScreen is called while no view is attached, this command
     * waits in the queue and runs on the next attach.
     */
    public class OnInternetConnectionErrorCommand extends ViewCommand<SigningOrderView> {
        public OnInternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SigningOrderView signingOrderView) {
            signingOrderView.closeScreen();
        }
    }

    /**
     * Keeps the latest flag passed to showRateAvailable. A newer call replaces the queued one, so
     * a reattached view gets exactly one showRateAvailable with the current value.
     */
    public class OnMandatoryCommand extends ViewCommand<SigningOrderView> {
        public final boolean mandatory;

        public OnMandatoryCommand(boolean mandatory) {
            super("onMandatory", AddToEndSingleStrategy.class);
            this.mandatory = mandatory;
        }

        @Override
        public void apply(SigningOrderView signingOrderView) {
            signingOrderView.showRateAvailable(this.mandatory);
        }
    }

    /**
     * Replays the no-argument hideProgress, not either showProgress overload, and is delivered
     * once like the other OneExecutionStateStrategy commands.
     */
    public class OnNavControllerUpCommand extends ViewCommand<SigningOrderView> {
        public OnNavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SigningOrderView signingOrderView) {
            signingOrderView.hideProgress();
        }
    }

    /**
     * Holds the NavType for navigateTo. Because it runs once, a view attached after delivery does
     * not repeat the navigation.
     */
    public class OnNavTypeCommand extends ViewCommand<SigningOrderView> {
        public final NavType type;

        public OnNavTypeCommand(NavType type) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.type = type;
        }

        @Override
        public void apply(SigningOrderView signingOrderView) {
            signingOrderView.navigateTo(this.type);
        }
    }

    /**
     * Replays showDialog with the stored NavDirections. Its tag is shared with
     * OnNavigateWithArgsCommand, but the one-execution strategy adds and removes each command by
     * itself, so both can be pending together.
     */
    public class OnNavigateCommand extends ViewCommand<SigningOrderView> {
        public final androidx.navigation.NavDirections directions;

        public OnNavigateCommand(androidx.navigation.NavDirections directions) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(SigningOrderView signingOrderView) {
            signingOrderView.showDialog(this.directions);
        }
    }

    /**
     * Replays showAlert with the stored directions, once.
     */
    public class OnNavigateSlideCommand extends ViewCommand<SigningOrderView> {
        public final androidx.navigation.NavDirections directions;

        public OnNavigateSlideCommand(androidx.navigation.NavDirections directions) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(SigningOrderView signingOrderView) {
            signingOrderView.showAlert(this.directions);
        }
    }

    /**
     * Replays showBottomSheet with the stored directions once. It shares its tag with
     * OnNavigateSlideTopWithArgsCommand and is queued independently of it.
     */
    public class OnNavigateSlideTopCommand extends ViewCommand<SigningOrderView> {
        public final androidx.navigation.NavDirections directions;

        public OnNavigateSlideTopCommand(androidx.navigation.NavDirections directions) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(SigningOrderView signingOrderView) {
            signingOrderView.showBottomSheet(this.directions);
        }
    }

    /**
     * Packs the four showScreen arguments. The constructor takes titleRes first and directions
     * last, in showScreen's order, and apply forwards them in that same order.
     */
    public class OnNavigateSlideTopWithArgsCommand extends ViewCommand<SigningOrderView> {
        public final boolean cancelable;
        public final androidx.navigation.NavDirections directions;
        public final boolean expanded;
        public final int titleRes;

        public OnNavigateSlideTopWithArgsCommand(int titleRes, boolean cancelable, boolean expanded, androidx.navigation.NavDirections directions) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.cancelable = cancelable;
            this.expanded = expanded;
            this.directions = directions;
        }

        @Override
        public void apply(SigningOrderView signingOrderView) {
            signingOrderView.showScreen(this.titleRes, this.cancelable, this.expanded, this.directions);
        }
    }

    /**
     * Holds the same four fields as the previous command but replays showBottomSheetWithArgs. Its
     * tag matches OnNavigateCommand.
     */
    public class OnNavigateWithArgsCommand extends ViewCommand<SigningOrderView> {
        public final boolean cancelable;
        public final androidx.navigation.NavDirections directions;
        public final boolean expanded;
        public final int titleRes;

        public OnNavigateWithArgsCommand(int titleRes, boolean cancelable, boolean expanded, androidx.navigation.NavDirections directions) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.cancelable = cancelable;
            this.expanded = expanded;
            this.directions = directions;
        }

        @Override
        public void apply(SigningOrderView signingOrderView) {
            signingOrderView.showBottomSheetWithArgs(this.titleRes, this.cancelable, this.expanded, this.directions);
        }
    }

    /**
     * Has no payload and replays showEmptyState. AddToEndSingleStrategy keeps one instance per
     * class, so repeated calls leave a single entry and a reattached view shows the empty state
     * once.
     */
    public class OnOptionalCommand extends ViewCommand<SigningOrderView> {
        public OnOptionalCommand() {
            super("onOptional", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SigningOrderView signingOrderView) {
            signingOrderView.showEmptyState();
        }
    }

    /**
     * Stores the flag for setConfirmEnabled. If setConfirmEnabled(false) and then
     * setConfirmEnabled(true) are called while no view is attached, only the true command is left,
     * so the view attaches with confirm enabled.
     */
    public class OnOrderProgressVisibilityCommand extends ViewCommand<SigningOrderView> {
        public final boolean enabled;

        public OnOrderProgressVisibilityCommand(boolean enabled) {
            super("onOrderProgressVisibility", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(SigningOrderView signingOrderView) {
            signingOrderView.setConfirmEnabled(this.enabled);
        }
    }

    /**
     * Holds a title resource, a checked state and a callback for showToggle. The listener
     * reference stays in the queue until the command is delivered and removed.
     */
    public class OnPopBackStackCommand extends ViewCommand<SigningOrderView> {
        public final boolean checked;
        public final Function1<? super Boolean, Unit> listener;
        public final int titleRes;

        public OnPopBackStackCommand(int titleRes, boolean checked, Function1<? super Boolean, Unit> listener) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.checked = checked;
            this.listener = listener;
        }

        @Override
        public void apply(SigningOrderView signingOrderView) {
            signingOrderView.showToggle(this.titleRes, this.checked, this.listener);
        }
    }

    /**
     * Keeps the latest visibility for showContent. Only the newest instance of this class survives
     * in the queue.
     */
    public class OnProgressVisibilityCommand extends ViewCommand<SigningOrderView> {
        public final boolean visible;

        public OnProgressVisibilityCommand(boolean visible) {
            super("onProgressVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SigningOrderView signingOrderView) {
            signingOrderView.showContent(this.visible);
        }
    }

    /**
     * Holds the Uri passed to openDocument and delivers it once, so a view attaching later does
     * not open the document again.
     */
    public class OnShowOrderCommand extends ViewCommand<SigningOrderView> {
        public final Uri uri;

        public OnShowOrderCommand(Uri uri) {
            super("onShowOrder", OneExecutionStateStrategy.class);
            this.uri = uri;
        }

        @Override
        public void apply(SigningOrderView signingOrderView) {
            signingOrderView.openDocument(this.uri);
        }
    }

    /**
     * Replays showSignatureRequest once, with no arguments.
     */
    public class OnSuccessfulCommand extends ViewCommand<SigningOrderView> {
        public OnSuccessfulCommand() {
            super("onSuccessful", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SigningOrderView signingOrderView) {
            signingOrderView.showSignatureRequest();
        }
    }

    /**
     * Stores the flag for showLoadingIndicator. A newer value replaces the queued one.
     */
    public class OnUiAvailabilityCommand extends ViewCommand<SigningOrderView> {
        public final boolean visible;

        public OnUiAvailabilityCommand(boolean visible) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SigningOrderView signingOrderView) {
            signingOrderView.showLoadingIndicator(this.visible);
        }
    }

    /**
     * Holds three boxed Double values, any of which can be null, and replays them to
     * showRateAmounts. A new call replaces the whole queued triple: (100.0, 2.0, 200.0) followed
     * by (50.0, 2.0, 100.0) leaves only the second.
     */
    public class SetConfirmListenerCommand extends ViewCommand<SigningOrderView> {
        public final Double amount;
        public final Double rate;
        public final Double total;

        public SetConfirmListenerCommand(Double amount, Double rate, Double total) {
            super("setConfirmListener", AddToEndSingleStrategy.class);
            this.amount = amount;
            this.rate = rate;
            this.total = total;
        }

        @Override
        public void apply(SigningOrderView signingOrderView) {
            signingOrderView.showRateAmounts(this.amount, this.rate, this.total);
        }
    }

    /**
     * Keeps the details reference for showOrderDetails exactly as passed, so on replay the view
     * receives that same object.
     */
    public class SetIncomeCurPaymentInfoCommand extends ViewCommand<SigningOrderView> {
        public final Event.CurrencyControlTransfer.Details details;

        public SetIncomeCurPaymentInfoCommand(Event.CurrencyControlTransfer.Details details) {
            super("setIncomeCurPaymentInfo", AddToEndSingleStrategy.class);
            this.details = details;
        }

        @Override
        public void apply(SigningOrderView signingOrderView) {
            signingOrderView.showOrderDetails(this.details);
        }
    }

    /**
     * The constructor takes number, date, payer, amount, currency in showOrderInfo's order. The
     * fields are declared in a different order, but apply passes them in constructor order.
     */
    public class SetOrderInfoCommand extends ViewCommand<SigningOrderView> {
        public final Double amount;
        public final String currency;
        public final String date;
        public final String number;
        public final String payer;

        public SetOrderInfoCommand(String number, String date, String payer, Double amount, String currency) {
            super("setOrderInfo", AddToEndSingleStrategy.class);
            this.number = number;
            this.date = date;
            this.payer = payer;
            this.amount = amount;
            this.currency = currency;
        }

        @Override
        public void apply(SigningOrderView signingOrderView) {
            signingOrderView.showOrderInfo(this.number, this.date, this.payer, this.amount, this.currency);
        }
    }

    /**
     * Holds six rate values for showRateDetails. Apply passes them in the constructor's order, so
     * the view sees them in the parameter order of showRateDetails. The newest call replaces any
     * older queued one.
     */
    public class SetRateCommand extends ViewCommand<SigningOrderView> {
        public final String currency;
        public final Double fee;
        public final Double rate;
        public final String rateDate;
        public final Double total;
        public final Double totalAmount;

        public SetRateCommand(String currency, String rateDate, Double rate, Double total, Double totalAmount, Double fee) {
            super("setRate", AddToEndSingleStrategy.class);
            this.currency = currency;
            this.rateDate = rateDate;
            this.rate = rate;
            this.total = total;
            this.totalAmount = totalAmount;
            this.fee = fee;
        }

        @Override
        public void apply(SigningOrderView signingOrderView) {
            signingOrderView.showRateDetails(this.currency, this.rateDate, this.rate, this.total, this.totalAmount, this.fee);
        }
    }

    /**
     * Carries all thirteen showInfoDialog arguments, including five callbacks. The one-execution
     * strategy keeps these callbacks queued only until one delivery.
     */
    public class ShowAlertDialogCommand extends ViewCommand<SigningOrderView> {
        public final Function0<Unit> cancelAction;
        public final boolean cancelable;
        public final Function0<Unit> dismissAction;
        public final Function0<Unit> negativeAction;
        /**
         * The resource ids in this command are boxed Integer and can be null, while style is a
         * primitive int.
         */
        public final Integer negativeTextRes;
        public final Function0<Unit> neutralAction;
        public final String message;
        public final Integer messageRes;
        public final Function0<Unit> positiveAction;
        public final Integer positiveTextRes;
        public final int style;
        public final String title;
        public final Integer titleRes;

        public ShowAlertDialogCommand(Integer titleRes, Integer messageRes, int style, Integer positiveTextRes, Integer negativeTextRes, String title, String message, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction, Function0<Unit> cancelAction, Function0<Unit> dismissAction, boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.style = style;
            this.positiveTextRes = positiveTextRes;
            this.negativeTextRes = negativeTextRes;
            this.title = title;
            this.message = message;
            this.positiveAction = positiveAction;
            this.negativeAction = negativeAction;
            this.neutralAction = neutralAction;
            this.cancelAction = cancelAction;
            this.dismissAction = dismissAction;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(SigningOrderView signingOrderView) {
            signingOrderView.showInfoDialog(this.titleRes, this.messageRes, this.style, this.positiveTextRes, this.negativeTextRes, this.title, this.message, this.positiveAction, this.negativeAction, this.neutralAction, this.cancelAction, this.dismissAction, this.cancelable);
        }
    }

    /**
     * Holds the arguments of the four-argument progress call. It is delivered once, unlike the
     * boolean showProgress command, which stays queued for later attaches.
     */
    public class ShowProgressViewCommand extends ViewCommand<SigningOrderView> {
        public final boolean cancelable;
        public final boolean indeterminate;
        public final int messageRes;
        public final int titleRes;

        public ShowProgressViewCommand(int titleRes, int messageRes, boolean cancelable, boolean indeterminate) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.cancelable = cancelable;
            this.indeterminate = indeterminate;
        }

        @Override
        public void apply(SigningOrderView signingOrderView) {
            signingOrderView.showProgress(this.titleRes, this.messageRes, this.cancelable, this.indeterminate);
        }
    }

    /**
     * Replays showToastMessage. messageRes is a primitive int, while actionRes is boxed and can be
     * null.
     */
    public class ShowSnackIntCommand extends ViewCommand<SigningOrderView> {
        public final Integer actionRes;
        public final int messageRes;

        public ShowSnackIntCommand(int messageRes, Integer actionRes) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.actionRes = actionRes;
        }

        @Override
        public void apply(SigningOrderView signingOrderView) {
            signingOrderView.showToastMessage(this.messageRes, this.actionRes);
        }
    }

    /**
     * Holds the text and ThemeMode for showSnack and is delivered once.
     */
    public class ShowSnackTextCommand extends ViewCommand<SigningOrderView> {
        public final String message;
        public final ThemeMode mode;

        public ShowSnackTextCommand(String message, ThemeMode mode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.mode = mode;
        }

        @Override
        public void apply(SigningOrderView signingOrderView) {
            signingOrderView.showSnack(this.message, this.mode);
        }
    }

    /**
     * Holds a message resource, a theme and an action for showThemedDialog, delivered once.
     */
    public class ShowSnackThemedCommand extends ViewCommand<SigningOrderView> {
        public final Function0<Unit> action;
        public final int messageRes;
        public final ThemeMode mode;

        public ShowSnackThemedCommand(int messageRes, ThemeMode mode, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.mode = mode;
            this.action = action;
        }

        @Override
        public void apply(SigningOrderView signingOrderView) {
            signingOrderView.showThemedDialog(this.messageRes, this.mode, this.action);
        }
    }

    /**
     * Holds the eight showSnackBar arguments, including a View anchor. That View reference stays
     * in the queue until the command has been delivered.
     */
    public class ShowSnackViewCommand extends ViewCommand<SigningOrderView> {
        public final Function0<Unit> action;
        public final View anchor;
        public final Integer actionRes;
        public final boolean cancelable;
        public final int duration;
        public final int gravity;
        public final Integer messageRes;
        public final String message;

        public ShowSnackViewCommand(Integer messageRes, String message, Integer actionRes, View anchor, int duration, int gravity, boolean cancelable, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.message = message;
            this.actionRes = actionRes;
            this.anchor = anchor;
            this.duration = duration;
            this.gravity = gravity;
            this.cancelable = cancelable;
            this.action = action;
        }

        @Override
        public void apply(SigningOrderView signingOrderView) {
            signingOrderView.showSnackBar(this.messageRes, this.message, this.actionRes, this.anchor, this.duration, this.gravity, this.cancelable, this.action);
        }
    }

    /**
     * The command is queued before the view check, so the state is kept even when no view is
     * attached. When views exist, each one gets the call directly and afterApply runs.
     * AddToEndSingleStrategy does nothing in afterApply, so the command stays for later attaches.
     */
    @Override
    public void showProgress(boolean visible) {
        OnFailedToLoadVisibilityCommand onFailedToLoadVisibilityCommand = new OnFailedToLoadVisibilityCommand(visible);
        this.viewCommands.beforeApply(onFailedToLoadVisibilityCommand);
        if (!hasNotView()) {
            Iterator<SigningOrderView> it = this.views.iterator();
            while (it.hasNext()) {
                it.next().showProgress(visible);
            }
            this.viewCommands.afterApply(onFailedToLoadVisibilityCommand);
        }
    }

    /**
     * Follows the same sequence for showContent. Calling it twice with true leaves one queued
     * command, so a reattached view gets showContent(true) once.
     */
    @Override
    public void showContent(boolean visible) {
        OnProgressVisibilityCommand onProgressVisibilityCommand = new OnProgressVisibilityCommand(visible);
        this.viewCommands.beforeApply(onProgressVisibilityCommand);
        if (!hasNotView()) {
            Iterator<SigningOrderView> it = this.views.iterator();
            while (it.hasNext()) {
                it.next().showContent(visible);
            }
            this.viewCommands.afterApply(onProgressVisibilityCommand);
        }
    }

    /**
     * With no view attached, the loop and afterApply are skipped and the one-execution command
     * stays queued until a view attaches. Otherwise afterApply removes it right after the attached
     * views have received navigateTo.
     */
    @Override
    public void navigateTo(NavType type) {
        OnNavTypeCommand onNavTypeCommand = new OnNavTypeCommand(type);
        this.viewCommands.beforeApply(onNavTypeCommand);
        if (!hasNotView()) {
            Iterator<SigningOrderView> it = this.views.iterator();
            while (it.hasNext()) {
                it.next().navigateTo(type);
            }
            this.viewCommands.afterApply(onNavTypeCommand);
        }
    }

    /**
     * closeScreen is either delivered now to every attached view or held until the first attach.
     */
    @Override
    public void closeScreen() {
        OnInternetConnectionErrorCommand onInternetConnectionErrorCommand = new OnInternetConnectionErrorCommand();
        this.viewCommands.beforeApply(onInternetConnectionErrorCommand);
        if (!hasNotView()) {
            Iterator<SigningOrderView> it = this.views.iterator();
            while (it.hasNext()) {
                it.next().closeScreen();
            }
            this.viewCommands.afterApply(onInternetConnectionErrorCommand);
        }
    }

    /**
     * Attached views are called directly here, not through apply. apply is used only when Moxy
     * replays the queue to a newly attached view.
     */
    @Override
    public void dismissDialog() {
        OnFirstAttachCommand onFirstAttachCommand = new OnFirstAttachCommand();
        this.viewCommands.beforeApply(onFirstAttachCommand);
        if (!hasNotView()) {
            Iterator<SigningOrderView> it = this.views.iterator();
            while (it.hasNext()) {
                it.next().dismissDialog();
            }
            this.viewCommands.afterApply(onFirstAttachCommand);
        }
    }

    /**
     * Forwards both ids unchanged to each view. actionRes may be null.
     */
    @Override
    public void showToastMessage(int messageRes, Integer actionRes) {
        ShowSnackIntCommand showSnackIntCommand = new ShowSnackIntCommand(messageRes, actionRes);
        this.viewCommands.beforeApply(showSnackIntCommand);
        if (!hasNotView()) {
            Iterator<SigningOrderView> it = this.views.iterator();
            while (it.hasNext()) {
                it.next().showToastMessage(messageRes, actionRes);
            }
            this.viewCommands.afterApply(showSnackIntCommand);
        }
    }

    /**
     * Each call queues its own command, because the one-execution strategy does not replace
     * earlier ones. Two calls made while no view is attached both show on the next attach, in call
     * order.
     */
    @Override
    public void showSnack(String message, ThemeMode mode) {
        ShowSnackTextCommand showSnackTextCommand = new ShowSnackTextCommand(message, mode);
        this.viewCommands.beforeApply(showSnackTextCommand);
        if (!hasNotView()) {
            Iterator<SigningOrderView> it = this.views.iterator();
            while (it.hasNext()) {
                it.next().showSnack(message, mode);
            }
            this.viewCommands.afterApply(showSnackTextCommand);
        }
    }

    /**
     * Follows the same one-shot path. The action callback passes through to each view as given.
     */
    @Override
    public void showThemedDialog(int messageRes, ThemeMode mode, Function0<Unit> action) {
        ShowSnackThemedCommand showSnackThemedCommand = new ShowSnackThemedCommand(messageRes, mode, action);
        this.viewCommands.beforeApply(showSnackThemedCommand);
        if (!hasNotView()) {
            Iterator<SigningOrderView> it = this.views.iterator();
            while (it.hasNext()) {
                it.next().showThemedDialog(messageRes, mode, action);
            }
            this.viewCommands.afterApply(showSnackThemedCommand);
        }
    }

    /**
     * Passes all eight arguments to each attached view in the same order they are stored in the
     * command.
     */
    @Override
    public void showSnackBar(Integer messageRes, String message, Integer actionRes, View anchor, int duration, int gravity, boolean cancelable, Function0<Unit> action) {
        ShowSnackViewCommand showSnackViewCommand = new ShowSnackViewCommand(messageRes, message, actionRes, anchor, duration, gravity, cancelable, action);
        this.viewCommands.beforeApply(showSnackViewCommand);
        if (!hasNotView()) {
            Iterator<SigningOrderView> it = this.views.iterator();
            while (it.hasNext()) {
                it.next().showSnackBar(messageRes, message, actionRes, anchor, duration, gravity, cancelable, action);
            }
            this.viewCommands.afterApply(showSnackViewCommand);
        }
    }

    /**
     * One-shot delivery of showScreen, with titleRes, cancelable, expanded and directions passed
     * through unchanged.
     */
    @Override
    public void showScreen(int titleRes, boolean cancelable, boolean expanded, androidx.navigation.NavDirections directions) {
        OnNavigateSlideTopWithArgsCommand onNavigateSlideTopWithArgsCommand = new OnNavigateSlideTopWithArgsCommand(titleRes, cancelable, expanded, directions);
        this.viewCommands.beforeApply(onNavigateSlideTopWithArgsCommand);
        if (!hasNotView()) {
            Iterator<SigningOrderView> it = this.views.iterator();
            while (it.hasNext()) {
                it.next().showScreen(titleRes, cancelable, expanded, directions);
            }
            this.viewCommands.afterApply(onNavigateSlideTopWithArgsCommand);
        }
    }

    /**
     * Follows the same flow for showBottomSheetWithArgs. A command still pending is not replaced
     * by a newer call, so both run on attach.
     */
    @Override
    public void showBottomSheetWithArgs(int titleRes, boolean cancelable, boolean expanded, androidx.navigation.NavDirections directions) {
        OnNavigateWithArgsCommand onNavigateWithArgsCommand = new OnNavigateWithArgsCommand(titleRes, cancelable, expanded, directions);
        this.viewCommands.beforeApply(onNavigateWithArgsCommand);
        if (!hasNotView()) {
            Iterator<SigningOrderView> it = this.views.iterator();
            while (it.hasNext()) {
                it.next().showBottomSheetWithArgs(titleRes, cancelable, expanded, directions);
            }
            this.viewCommands.afterApply(onNavigateWithArgsCommand);
        }
    }

    /**
     * Delivers showBottomSheet once, either now or at the next attach.
     */
    @Override
    public void showBottomSheet(androidx.navigation.NavDirections directions) {
        OnNavigateSlideTopCommand onNavigateSlideTopCommand = new OnNavigateSlideTopCommand(directions);
        this.viewCommands.beforeApply(onNavigateSlideTopCommand);
        if (!hasNotView()) {
            Iterator<SigningOrderView> it = this.views.iterator();
            while (it.hasNext()) {
                it.next().showBottomSheet(directions);
            }
            this.viewCommands.afterApply(onNavigateSlideTopCommand);
        }
    }

    /**
     * Delivers showAlert once. Only the directions are stored.
     */
    @Override
    public void showAlert(androidx.navigation.NavDirections directions) {
        OnNavigateSlideCommand onNavigateSlideCommand = new OnNavigateSlideCommand(directions);
        this.viewCommands.beforeApply(onNavigateSlideCommand);
        if (!hasNotView()) {
            Iterator<SigningOrderView> it = this.views.iterator();
            while (it.hasNext()) {
                it.next().showAlert(directions);
            }
            this.viewCommands.afterApply(onNavigateSlideCommand);
        }
    }

    /**
     * Delivers showDialog once. It is queued separately from OnNavigateWithArgsCommand despite the
     * shared tag.
     */
    @Override
    public void showDialog(androidx.navigation.NavDirections directions) {
        OnNavigateCommand onNavigateCommand = new OnNavigateCommand(directions);
        this.viewCommands.beforeApply(onNavigateCommand);
        if (!hasNotView()) {
            Iterator<SigningOrderView> it = this.views.iterator();
            while (it.hasNext()) {
                it.next().showDialog(directions);
            }
            this.viewCommands.afterApply(onNavigateCommand);
        }
    }

    /**
     * Wraps all thirteen arguments in one command and forwards them unchanged, including null
     * resource ids and callbacks.
     */
    @Override
    public void showInfoDialog(Integer titleRes, Integer messageRes, int style, Integer positiveTextRes, Integer negativeTextRes, String title, String message, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction, Function0<Unit> cancelAction, Function0<Unit> dismissAction, boolean cancelable) {
        ShowAlertDialogCommand showAlertDialogCommand = new ShowAlertDialogCommand(titleRes, messageRes, style, positiveTextRes, negativeTextRes, title, message, positiveAction, negativeAction, neutralAction, cancelAction, dismissAction, cancelable);
        this.viewCommands.beforeApply(showAlertDialogCommand);
        if (!hasNotView()) {
            Iterator<SigningOrderView> it = this.views.iterator();
            while (it.hasNext()) {
                it.next().showInfoDialog(titleRes, messageRes, style, positiveTextRes, negativeTextRes, title, message, positiveAction, negativeAction, neutralAction, cancelAction, dismissAction, cancelable);
            }
            this.viewCommands.afterApply(showAlertDialogCommand);
        }
    }

    /**
     * Keeps only the latest enabled state. With no view attached the call just replaces the queued
     * command, and the value reaches the view on attach.
     */
    @Override
    public void setConfirmEnabled(boolean enabled) {
        OnOrderProgressVisibilityCommand onOrderProgressVisibilityCommand = new OnOrderProgressVisibilityCommand(enabled);
        this.viewCommands.beforeApply(onOrderProgressVisibilityCommand);
        if (!hasNotView()) {
            Iterator<SigningOrderView> it = this.views.iterator();
            while (it.hasNext()) {
                it.next().setConfirmEnabled(enabled);
            }
            this.viewCommands.afterApply(onOrderProgressVisibilityCommand);
        }
    }

    /**
     * The latest order info stays queued, so each later attach calls showOrderInfo again with
     * these five values.
     */
    @Override
    public void showOrderInfo(String number, String date, String payer, Double amount, String currency) {
        SetOrderInfoCommand setOrderInfoCommand = new SetOrderInfoCommand(number, date, payer, amount, currency);
        this.viewCommands.beforeApply(setOrderInfoCommand);
        if (!hasNotView()) {
            Iterator<SigningOrderView> it = this.views.iterator();
            while (it.hasNext()) {
                it.next().showOrderInfo(number, date, payer, amount, currency);
            }
            this.viewCommands.afterApply(setOrderInfoCommand);
        }
    }

    /**
     * Replaces any earlier queued rate details and redelivers them on every attach, since
     * afterApply leaves AddToEndSingleStrategy commands in place.
     */
    @Override
    public void showRateDetails(String currency, String rateDate, Double rate, Double total, Double totalAmount, Double fee) {
        SetRateCommand setRateCommand = new SetRateCommand(currency, rateDate, rate, total, totalAmount, fee);
        this.viewCommands.beforeApply(setRateCommand);
        if (!hasNotView()) {
            Iterator<SigningOrderView> it = this.views.iterator();
            while (it.hasNext()) {
                it.next().showRateDetails(currency, rateDate, rate, total, totalAmount, fee);
            }
            this.viewCommands.afterApply(setRateCommand);
        }
    }

    /**
     * Persists the flag, so each later attach replays it.
     */
    @Override
    public void showRateAvailable(boolean mandatory) {
        OnMandatoryCommand onMandatoryCommand = new OnMandatoryCommand(mandatory);
        this.viewCommands.beforeApply(onMandatoryCommand);
        if (!hasNotView()) {
            Iterator<SigningOrderView> it = this.views.iterator();
            while (it.hasNext()) {
                it.next().showRateAvailable(mandatory);
            }
            this.viewCommands.afterApply(onMandatoryCommand);
        }
    }

    /**
     * Persists like the other AddToEndSingleStrategy calls, even though it has no arguments.
     */
    @Override
    public void showEmptyState() {
        OnOptionalCommand onOptionalCommand = new OnOptionalCommand();
        this.viewCommands.beforeApply(onOptionalCommand);
        if (!hasNotView()) {
            Iterator<SigningOrderView> it = this.views.iterator();
            while (it.hasNext()) {
                it.next().showEmptyState();
            }
            this.viewCommands.afterApply(onOptionalCommand);
        }
    }

    /**
     * The signature request is shown once. After afterApply removes the command, a newly attached
     * view will not see it.
     */
    @Override
    public void showSignatureRequest() {
        OnSuccessfulCommand onSuccessfulCommand = new OnSuccessfulCommand();
        this.viewCommands.beforeApply(onSuccessfulCommand);
        if (!hasNotView()) {
            Iterator<SigningOrderView> it = this.views.iterator();
            while (it.hasNext()) {
                it.next().showSignatureRequest();
            }
            this.viewCommands.afterApply(onSuccessfulCommand);
        }
    }

    /**
     * Keeps the newest loading flag for replay on attach.
     */
    @Override
    public void showLoadingIndicator(boolean visible) {
        OnUiAvailabilityCommand onUiAvailabilityCommand = new OnUiAvailabilityCommand(visible);
        this.viewCommands.beforeApply(onUiAvailabilityCommand);
        if (!hasNotView()) {
            Iterator<SigningOrderView> it = this.views.iterator();
            while (it.hasNext()) {
                it.next().showLoadingIndicator(visible);
            }
            this.viewCommands.afterApply(onUiAvailabilityCommand);
        }
    }

    /**
     * This overload uses the one-execution command, so the progress dialog call is not replayed
     * after it has been delivered.
     */
    @Override
    public void showProgress(int titleRes, int messageRes, boolean cancelable, boolean indeterminate) {
        ShowProgressViewCommand showProgressViewCommand = new ShowProgressViewCommand(titleRes, messageRes, cancelable, indeterminate);
        this.viewCommands.beforeApply(showProgressViewCommand);
        if (!hasNotView()) {
            Iterator<SigningOrderView> it = this.views.iterator();
            while (it.hasNext()) {
                it.next().showProgress(titleRes, messageRes, cancelable, indeterminate);
            }
            this.viewCommands.afterApply(showProgressViewCommand);
        }
    }

    /**
     * Delivered once, like hideProgress below.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand hideProgressViewCommand = new HideProgressViewCommand();
        this.viewCommands.beforeApply(hideProgressViewCommand);
        if (!hasNotView()) {
            Iterator<SigningOrderView> it = this.views.iterator();
            while (it.hasNext()) {
                it.next().hideLoading();
            }
            this.viewCommands.afterApply(hideProgressViewCommand);
        }
    }

    /**
     * hideProgress goes through OnNavControllerUpCommand and is removed from the queue after
     * delivery.
     */
    @Override
    public void hideProgress() {
        OnNavControllerUpCommand onNavControllerUpCommand = new OnNavControllerUpCommand();
        this.viewCommands.beforeApply(onNavControllerUpCommand);
        if (!hasNotView()) {
            Iterator<SigningOrderView> it = this.views.iterator();
            while (it.hasNext()) {
                it.next().hideProgress();
            }
            this.viewCommands.afterApply(onNavControllerUpCommand);
        }
    }

    /**
     * The listener is forwarded to each attached view and is dropped from the queue after
     * delivery.
     */
    @Override
    public void showToggle(int titleRes, boolean checked, Function1<? super Boolean, Unit> listener) {
        OnPopBackStackCommand onPopBackStackCommand = new OnPopBackStackCommand(titleRes, checked, listener);
        this.viewCommands.beforeApply(onPopBackStackCommand);
        if (!hasNotView()) {
            Iterator<SigningOrderView> it = this.views.iterator();
            while (it.hasNext()) {
                it.next().showToggle(titleRes, checked, listener);
            }
            this.viewCommands.afterApply(onPopBackStackCommand);
        }
    }

    /**
     * Persists the three amounts for later attaches, replacing any earlier triple.
     */
    @Override
    public void showRateAmounts(Double amount, Double rate, Double total) {
        SetConfirmListenerCommand setConfirmListenerCommand = new SetConfirmListenerCommand(amount, rate, total);
        this.viewCommands.beforeApply(setConfirmListenerCommand);
        if (!hasNotView()) {
            Iterator<SigningOrderView> it = this.views.iterator();
            while (it.hasNext()) {
                it.next().showRateAmounts(amount, rate, total);
            }
            this.viewCommands.afterApply(setConfirmListenerCommand);
        }
    }

    /**
     * Persists the details reference, so each later attach receives the same object.
     */
    @Override
    public void showOrderDetails(Event.CurrencyControlTransfer.Details details) {
        SetIncomeCurPaymentInfoCommand setIncomeCurPaymentInfoCommand = new SetIncomeCurPaymentInfoCommand(details);
        this.viewCommands.beforeApply(setIncomeCurPaymentInfoCommand);
        if (!hasNotView()) {
            Iterator<SigningOrderView> it = this.views.iterator();
            while (it.hasNext()) {
                it.next().showOrderDetails(details);
            }
            this.viewCommands.afterApply(setIncomeCurPaymentInfoCommand);
        }
    }

    /**
     * Delivers the Uri once. With no view attached it waits for the next attach.
     */
    @Override
    public void openDocument(Uri uri) {
        OnShowOrderCommand onShowOrderCommand = new OnShowOrderCommand(uri);
        this.viewCommands.beforeApply(onShowOrderCommand);
        if (!hasNotView()) {
            Iterator<SigningOrderView> it = this.views.iterator();
            while (it.hasNext()) {
                it.next().openDocument(uri);
            }
            this.viewCommands.afterApply(onShowOrderCommand);
        }
    }
}
