/*
 * Queues and forwards the calls a presenter makes on the payment preview view, so that calls made
 * while no view is attached are kept and delivered when one attaches. Each interface method wraps
 * its arguments in a small inner command object and hands it to the inherited viewCommands queue
 * through beforeApply. It then calls the same method on each attached view in the inherited views
 * collection, and finally calls afterApply. The Moxy strategy named by each command decides what
 * the queue keeps. AddToEndSingleStrategy keeps the newest command of that class for replay on
 * each later attach, while OneExecutionStateStrategy drops a command once it has reached a view.
 */
package com.qualeto.android.presentation.view.payment.new_payment_preview;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.otp.ConfirmationData;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.navigation.NavDirections;
import kotlin.Unit;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Declares no fields of its own. Each command below is a non-static inner class, so a queued
 * command also holds a reference to this view state until it leaves the queue.
 */
public class NewPaymentPreviewViewState extends MvpViewState<NewPaymentPreviewView> implements NewPaymentPreviewView {

    /**
     * The same order of steps appears in every method here, and it matters. beforeApply comes
     * first, so the command is queued even with no view attached. The early return when hasNotView
     * is true leaves the command in the queue for the next attach. Each attached view is then
     * called directly. afterApply comes last, so the strategy can drop a one-shot command only
     * after it has been delivered.
     */
    @Override
    public void closeScreen() {
        InternetConnectionErrorCommand internetConnectionErrorCommand = new InternetConnectionErrorCommand();
        // This must run before the detached check. Otherwise a close requested while the screen is
        // detached would never reach a view.
        viewCommands.beforeApply(internetConnectionErrorCommand);


        // With no view attached, afterApply is skipped on purpose. The one-shot command stays
        // queued, is applied when a view next attaches, and is removed after that.
        if (hasNotView())
            return;

        // views can hold more than one attached view, and the call goes to each of them in turn,
        // not only the first.
        for (NewPaymentPreviewView view : views) {
            view.closeScreen();
        }
        // Under OneExecutionStateStrategy this removes the command just delivered. A later
        // re-attach therefore does not close the screen a second time.
        viewCommands.afterApply(internetConnectionErrorCommand);
    }

    /**
     * Queued form of closeScreen with no arguments. Applying it simply calls closeScreen on the
     * view it is given.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<NewPaymentPreviewView> {

        public InternetConnectionErrorCommand() {
            // One-shot strategy: the command lives in the queue only until its first delivery and
            // is never replayed after that.
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NewPaymentPreviewView mvpView) {
            mvpView.closeScreen();
        }
    }

    /**
     * Worked example of the single strategy: calling setConfirmEnabled(false) and then
     * setConfirmEnabled(true) while detached leaves one queued command holding true. A view
     * attaching later therefore receives only true.
     */
    @Override
    public void setConfirmEnabled(boolean isEnabled) {
        SetOnOptionEnabledCommand setOnOptionEnabledCommand = new SetOnOptionEnabledCommand(isEnabled);
        viewCommands.beforeApply(setOnOptionEnabledCommand);


        if (hasNotView())
            return;

        for (NewPaymentPreviewView view : views) {
            view.setConfirmEnabled(isEnabled);
        }
        // AddToEndSingleStrategy removes nothing here. The command stays queued and is applied
        // again to each view that attaches later, which restores the button state after the view
        // is re-created.
        viewCommands.afterApply(setOnOptionEnabledCommand);
    }

    /**
     * Carries the last requested enabled flag so that it can be replayed.
     */
    public class SetOnOptionEnabledCommand extends ViewCommand<NewPaymentPreviewView> {
        public final boolean isEnabled;

        public SetOnOptionEnabledCommand(boolean isEnabled) {
            // Single strategy: when a new command of this class is queued, the older one is
            // removed and the new one goes to the end. At most one of these is ever waiting.
            super("setOnOptionEnabled", AddToEndSingleStrategy.class);
            this.isEnabled = isEnabled;
        }

        @Override
        public void apply(NewPaymentPreviewView mvpView) {
            mvpView.setConfirmEnabled(isEnabled);
        }
    }

    /**
     * The command created here is kept after delivery. hidePreview is therefore applied again on
     * each later attach, not just once.
     */
    @Override
    public void hidePreview() {
        OnRegistrationInBankCommand onRegistrationInBankCommand = new OnRegistrationInBankCommand();
        viewCommands.beforeApply(onRegistrationInBankCommand);


        if (hasNotView())
            return;

        for (NewPaymentPreviewView view : views) {
            view.hidePreview();
        }
        viewCommands.afterApply(onRegistrationInBankCommand);
    }

    /**
     * Takes no arguments. The single strategy keeps at most one of these in the queue at any time.
     */
    public class OnRegistrationInBankCommand extends ViewCommand<NewPaymentPreviewView> {

        public OnRegistrationInBankCommand() {
            super("onRegistrationInBank", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(NewPaymentPreviewView mvpView) {
            mvpView.hidePreview();
        }
    }

    /**
     * tipMessage and theme are captured exactly as given. A null message is passed through to the
     * view, because nothing here checks it.
     */
    @Override
    public void showSnack(String tipMessage,ThemeMode theme) {
        ShowSnackTextCommand showSnackCommand = new ShowSnackTextCommand(tipMessage,theme);
        viewCommands.beforeApply(showSnackCommand);


        if (hasNotView())
            return;

        for (NewPaymentPreviewView view : views) {
            view.showSnack(tipMessage,theme);
        }
        // With OneExecutionStateStrategy, this removes the snack command, so the snack is not
        // shown again when the view is re-created.
        viewCommands.afterApply(showSnackCommand);
    }

    /**
     * Shares the showSnack tag with three other snack commands below. All four are one-shot, so
     * each is queued and delivered on its own, and none replaces another.
     */
    public class ShowSnackTextCommand extends ViewCommand<NewPaymentPreviewView> {
        public final String message;
        public final ThemeMode theme;

        public ShowSnackTextCommand(String message, ThemeMode theme) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.theme = theme;
        }

        @Override
        public void apply(NewPaymentPreviewView mvpView) {
            mvpView.showSnack(message, theme);
        }
    }

    /**
     * true shows the indicator and false hides it. Because the command is kept, the last value is
     * restored on each re-attach.
     */
    @Override
    public void showLoadingIndicator(boolean shouldDisplay) {
        OnUiAvailabilityCommand onUiAvailabilityCommand = new OnUiAvailabilityCommand(shouldDisplay);
        viewCommands.beforeApply(onUiAvailabilityCommand);


        if (hasNotView())
            return;

        for (NewPaymentPreviewView view : views) {
            view.showLoadingIndicator(shouldDisplay);
        }
        viewCommands.afterApply(onUiAvailabilityCommand);
    }

    /**
     * Only the latest visibility survives. For example, queuing true and then false while detached
     * leaves a single command holding false.
     */
    public class OnUiAvailabilityCommand extends ViewCommand<NewPaymentPreviewView> {
        public final boolean shouldDisplay;

        public OnUiAvailabilityCommand(boolean shouldDisplay) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.shouldDisplay = shouldDisplay;
        }

        @Override
        public void apply(NewPaymentPreviewView mvpView) {
            mvpView.showLoadingIndicator(shouldDisplay);
        }
    }

    /**
     * All four arguments are forwarded untouched. No range check is made on progress, and
     * progressType is not interpreted here.
     */
    @Override
    public void showProgress(int progressType, int progress, boolean isIndeterminate, boolean cancellable) {
        ShowProgressViewCommand showProgressViewCommand = new ShowProgressViewCommand(progressType, progress, isIndeterminate, cancellable);
        viewCommands.beforeApply(showProgressViewCommand);


        if (hasNotView())
            return;

        for (NewPaymentPreviewView view : views) {
            view.showProgress(progressType, progress, isIndeterminate, cancellable);
        }
        viewCommands.afterApply(showProgressViewCommand);
    }

    /**
     * One-shot, unlike the loading indicator command. Once delivered, the progress state is not
     * restored on a later re-attach.
     */
    public class ShowProgressViewCommand extends ViewCommand<NewPaymentPreviewView> {
        public final int progressType;
        public final int progress;
        public final boolean isIndeterminate;
        public final boolean cancellable;

        public ShowProgressViewCommand(int progressType, int progress, boolean isIndeterminate, boolean cancellable) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.progressType = progressType;
            this.progress = progress;
            this.isIndeterminate = isIndeterminate;
            this.cancellable = cancellable;
        }

        @Override
        public void apply(NewPaymentPreviewView mvpView) {
            mvpView.showProgress(progressType, progress, isIndeterminate, cancellable);
        }
    }

    /**
     * This uses a separate one-shot command, so it does not remove a queued progress command. If
     * showProgress and then hideLoading are both called while detached, the attaching view
     * receives them in that order and ends up with the progress hidden.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand hideProgressViewCommand = new HideProgressViewCommand();
        viewCommands.beforeApply(hideProgressViewCommand);


        if (hasNotView())
            return;

        for (NewPaymentPreviewView view : views) {
            view.hideLoading();
        }
        viewCommands.afterApply(hideProgressViewCommand);
    }

    /**
     * No arguments. Applying it only calls hideLoading on the view.
     */
    public class HideProgressViewCommand extends ViewCommand<NewPaymentPreviewView> {

        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NewPaymentPreviewView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * The error command is kept after delivery, so each later attach shows the error again until a
     * newer command of the same class replaces it.
     */
    @Override
    public void showError() {
        FailComputeCommissionCommand failComputeCommissionCommand = new FailComputeCommissionCommand();
        viewCommands.beforeApply(failComputeCommissionCommand);


        if (hasNotView())
            return;

        for (NewPaymentPreviewView view : views) {
            view.showError();
        }
        viewCommands.afterApply(failComputeCommissionCommand);
    }

    /**
     * Takes no arguments. The single strategy means repeated showError calls still leave only one
     * queued entry.
     */
    public class FailComputeCommissionCommand extends ViewCommand<NewPaymentPreviewView> {

        public FailComputeCommissionCommand() {
            super("failComputeCommission", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(NewPaymentPreviewView mvpView) {
            mvpView.showError();
        }
    }

    /**
     * The three flags travel together in one command. A replay therefore restores them as one
     * consistent set rather than one flag at a time.
     */
    @Override
    public void setButtonsState(boolean enabled, boolean actionBtnVisible, boolean cancelBtnVisible) {
        CommissionComputingCommand commissionComputingCommand = new CommissionComputingCommand(enabled, actionBtnVisible, cancelBtnVisible);
        viewCommands.beforeApply(commissionComputingCommand);


        if (hasNotView())
            return;

        for (NewPaymentPreviewView view : views) {
            view.setButtonsState(enabled, actionBtnVisible, cancelBtnVisible);
        }
        viewCommands.afterApply(commissionComputingCommand);
    }

    /**
     * The newest set of button flags replaces any older queued set. For example, (false, true,
     * false) followed by (true, true, true) leaves only the second set.
     */
    public class CommissionComputingCommand extends ViewCommand<NewPaymentPreviewView> {
        public final boolean enabled;
        public final boolean actionBtnVisible;
        public final boolean cancelBtnVisible;

        public CommissionComputingCommand(boolean enabled, boolean actionBtnVisible, boolean cancelBtnVisible) {
            super("commissionComputingInProgress", AddToEndSingleStrategy.class);
            this.enabled = enabled;
            this.actionBtnVisible = actionBtnVisible;
            this.cancelBtnVisible = cancelBtnVisible;
        }

        @Override
        public void apply(NewPaymentPreviewView mvpView) {
            mvpView.setButtonsState(enabled, actionBtnVisible, cancelBtnVisible);
        }
    }

    /**
     * recipient is forwarded unchanged and kept for replay. Only the last recipient passed here
     * survives in the queue.
     */
    @Override
    public void showRecipient(String recipient) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(recipient);
        viewCommands.beforeApply(showErrorCommand);


        if (hasNotView())
            return;

        for (NewPaymentPreviewView view : views) {
            view.showRecipient(recipient);
        }
        viewCommands.afterApply(showErrorCommand);
    }

    /**
     * message holds the recipient string that was given to showRecipient, and apply passes it back
     * to that same method.
     */
    public class ShowErrorCommand extends ViewCommand<NewPaymentPreviewView> {
        public final String message;

        public ShowErrorCommand(String message) {
            super("showError", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(NewPaymentPreviewView mvpView) {
            mvpView.showRecipient(message);
        }
    }

    /**
     * commission is a double and total is a ready string; neither is converted or formatted here.
     * The newest pair replaces any older queued pair, so a re-attached view shows the last amount
     * sent.
     */
    @Override
    public void showAmount(double commission, String total) {
        InitCommissionCommand initCommissionCommand = new InitCommissionCommand(commission, total);
        viewCommands.beforeApply(initCommissionCommand);


        if (hasNotView())
            return;

        for (NewPaymentPreviewView view : views) {
            view.showAmount(commission, total);
        }
        viewCommands.afterApply(initCommissionCommand);
    }

    /**
     * Kept under the single strategy, so the amount shown is restored whenever a view attaches
     * again.
     */
    public class InitCommissionCommand extends ViewCommand<NewPaymentPreviewView> {
        public final double commission;
        public final String total;

        public InitCommissionCommand(double commission, String total) {
            super("initCommission", AddToEndSingleStrategy.class);
            this.commission = commission;
            this.total = total;
        }

        @Override
        public void apply(NewPaymentPreviewView mvpView) {
            mvpView.showAmount(commission, total);
        }
    }

    /**
     * errorRes is a nullable Integer and may be null. It is stored unchanged and handed back to
     * showToastMessage as given.
     */
    @Override
    public void showToastMessage(int stringRes, Integer errorRes) {
        ShowSnackIdCommand showToastMessageCommand = new ShowSnackIdCommand(stringRes, errorRes);
        viewCommands.beforeApply(showToastMessageCommand);


        if (hasNotView())
            return;

        for (NewPaymentPreviewView view : views) {
            view.showToastMessage(stringRes, errorRes);
        }
        viewCommands.afterApply(showToastMessageCommand);
    }

    /**
     * The field names differ from the method's parameters: stringRes is stored as messageRes and
     * errorRes as actionRes, and apply passes them back in that order.
     */
    public class ShowSnackIdCommand extends ViewCommand<NewPaymentPreviewView> {
        public final int messageRes;
        public final Integer actionRes;

        public ShowSnackIdCommand(int messageRes, Integer actionRes) {
            // The showSnack tag is also used by the snack commands around it. Under the one-shot
            // strategy, this tag does not cause any of them to be removed.
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.actionRes = actionRes;
        }

        @Override
        public void apply(NewPaymentPreviewView mvpView) {
            mvpView.showToastMessage(messageRes, actionRes);
        }
    }

    /**
     * The alert navigation is performed once. A queued alert reaches only the first view that
     * receives it and is then dropped.
     */
    @Override
    public void showAlert(NavDirections directions) {
        NavigateSlideCommand navigateSlideCommand = new NavigateSlideCommand(directions);
        viewCommands.beforeApply(navigateSlideCommand);


        if (hasNotView())
            return;

        for (NewPaymentPreviewView view : views) {
            view.showAlert(directions);
        }
        viewCommands.afterApply(navigateSlideCommand);
    }

    /**
     * directions is held by reference until the command is delivered.
     */
    public class NavigateSlideCommand extends ViewCommand<NewPaymentPreviewView> {
        public final NavDirections directions;

        public NavigateSlideCommand(NavDirections directions) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(NewPaymentPreviewView mvpView) {
            mvpView.showAlert(directions);
        }
    }

    /**
     * All four navigation arguments are captured together, so a delayed delivery uses the values
     * from the time of the call.
     */
    @Override
    public void showBottomSheetWithArgs(int currentNavId, boolean isInclusiveEnabled, boolean showRoute, NavDirections directions) {
        NavigateWithOptionsCommand navigateWithOptionsCommand = new NavigateWithOptionsCommand(currentNavId, isInclusiveEnabled, showRoute, directions);
        viewCommands.beforeApply(navigateWithOptionsCommand);


        if (hasNotView())
            return;

        for (NewPaymentPreviewView view : views) {
            view.showBottomSheetWithArgs(currentNavId, isInclusiveEnabled, showRoute, directions);
        }
        viewCommands.afterApply(navigateWithOptionsCommand);
    }

    /**
     * The onNavigate tag is also used by the showDialog command. Both are one-shot, so they queue
     * independently and keep their call order.
     */
    public class NavigateWithOptionsCommand extends ViewCommand<NewPaymentPreviewView> {
        public final int currentNavId;
        public final boolean isInclusiveEnabled;
        public final boolean showRoute;
        public final NavDirections directions;

        public NavigateWithOptionsCommand(int currentNavId, boolean isInclusiveEnabled, boolean showRoute, NavDirections directions) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.currentNavId = currentNavId;
            this.isInclusiveEnabled = isInclusiveEnabled;
            this.showRoute = showRoute;
            this.directions = directions;
        }

        @Override
        public void apply(NewPaymentPreviewView mvpView) {
            mvpView.showBottomSheetWithArgs(currentNavId, isInclusiveEnabled, showRoute, directions);
        }
    }

    /**
     * Like the other navigation calls here, a dialog requested while detached opens once on the
     * next attach and not again afterwards.
     */
    @Override
    public void showDialog(NavDirections directions) {
        NavigateCommand navigateCommand = new NavigateCommand(directions);
        viewCommands.beforeApply(navigateCommand);


        if (hasNotView())
            return;

        for (NewPaymentPreviewView view : views) {
            view.showDialog(directions);
        }
        viewCommands.afterApply(navigateCommand);
    }

    /**
     * One-shot command holding only the directions passed to showDialog.
     */
    public class NavigateCommand extends ViewCommand<NewPaymentPreviewView> {
        public final NavDirections directions;

        public NavigateCommand(NavDirections directions) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(NewPaymentPreviewView mvpView) {
            mvpView.showDialog(directions);
        }
    }

    /**
     * If called while detached, the bottom sheet opens when the view next attaches and is then
     * dropped from the queue.
     */
    @Override
    public void showBottomSheet(NavDirections directions) {
        NavigateSlideTopCommand navigateSlideTopCommand = new NavigateSlideTopCommand(directions);
        viewCommands.beforeApply(navigateSlideTopCommand);


        if (hasNotView())
            return;

        for (NewPaymentPreviewView view : views) {
            view.showBottomSheet(directions);
        }
        viewCommands.afterApply(navigateSlideTopCommand);
    }

    /**
     * The onNavigateSlideTop tag is shared with the showScreen command. Both are one-shot, so the
     * shared tag does not affect what is kept.
     */
    public class NavigateSlideTopCommand extends ViewCommand<NewPaymentPreviewView> {
        public final NavDirections directions;

        public NavigateSlideTopCommand(NavDirections directions) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(NewPaymentPreviewView mvpView) {
            mvpView.showBottomSheet(directions);
        }
    }

    /**
     * Same four arguments as showBottomSheetWithArgs, but delivered through showScreen on the
     * view.
     */
    @Override
    public void showScreen(int currentNavId, boolean isInclusiveEnabled, boolean showRoute, NavDirections directions) {
        NavigateSlideTopWithOptionsCommand navigateSlideTopWithOptionsCommand = new NavigateSlideTopWithOptionsCommand(currentNavId, isInclusiveEnabled, showRoute, directions);
        viewCommands.beforeApply(navigateSlideTopWithOptionsCommand);


        if (hasNotView())
            return;

        for (NewPaymentPreviewView view : views) {
            view.showScreen(currentNavId, isInclusiveEnabled, showRoute, directions);
        }
        viewCommands.afterApply(navigateSlideTopWithOptionsCommand);
    }

    /**
     * Captures the navigation id, the two flags and the directions so that a delayed delivery uses
     * them unchanged.
     */
    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<NewPaymentPreviewView> {
        public final int currentNavId;
        public final boolean isInclusiveEnabled;
        public final boolean showRoute;
        public final NavDirections directions;

        public NavigateSlideTopWithOptionsCommand(int currentNavId, boolean isInclusiveEnabled, boolean showRoute, NavDirections directions) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.currentNavId = currentNavId;
            this.isInclusiveEnabled = isInclusiveEnabled;
            this.showRoute = showRoute;
            this.directions = directions;
        }

        @Override
        public void apply(NewPaymentPreviewView mvpView) {
            mvpView.showScreen(currentNavId, isInclusiveEnabled, showRoute, directions);
        }
    }

    /**
     * Thirteen arguments are captured in one command, including five Kotlin callbacks. The
     * parameters iconNext, positiveNext and negativeNext are stored as iconId, positiveResId and
     * negativeResId.
     */
    @Override
    public void showInfoDialog(Integer titleResId, Integer messageResId, int iconNext, Integer positiveNext, Integer negativeNext, String titleRaw, String messageRaw, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean isCancelableEnabled) {
        ShowAlertDialogCommand showAlertDialogCommand = new ShowAlertDialogCommand(titleResId, messageResId, iconNext, positiveNext, negativeNext, titleRaw, messageRaw, onPositive, onNegative, onNeutral, onDismiss, onCancel, isCancelableEnabled);
        viewCommands.beforeApply(showAlertDialogCommand);


        if (hasNotView())
            return;

        for (NewPaymentPreviewView view : views) {
            view.showInfoDialog(titleResId, messageResId, iconNext, positiveNext, negativeNext, titleRaw, messageRaw, onPositive, onNegative, onNeutral, onDismiss, onCancel, isCancelableEnabled);
        }
        // Removing the command here means the dialog is not shown again when the view is
        // re-created.
        viewCommands.afterApply(showAlertDialogCommand);
    }

    /**
     * The resource ids other than iconId are nullable Integer values. The callbacks are stored as
     * references, so whatever they capture stays reachable while the command waits in the queue.
     */
    public class ShowAlertDialogCommand extends ViewCommand<NewPaymentPreviewView> {
        public final Integer titleResId;
        public final Integer messageResId;
        public final int iconId;
        public final Integer positiveResId;
        public final Integer negativeResId;
        public final String titleRaw;
        public final String messageRaw;
        public final Function0<Unit> onPositive;
        public final Function0<Unit> onNegative;
        public final Function0<Unit> onNeutral;
        public final Function0<Unit> onDismiss;
        public final Function0<Unit> onCancel;
        public final boolean isCancelable;

        public ShowAlertDialogCommand(Integer titleResId, Integer messageResId, int iconId, Integer positiveResId, Integer negativeResId, String titleRaw, String messageRaw, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean isCancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.messageResId = messageResId;
            this.iconId = iconId;
            this.positiveResId = positiveResId;
            this.negativeResId = negativeResId;
            this.titleRaw = titleRaw;
            this.messageRaw = messageRaw;
            this.onPositive = onPositive;
            this.onNegative = onNegative;
            this.onNeutral = onNeutral;
            this.onDismiss = onDismiss;
            this.onCancel = onCancel;
            this.isCancelable = isCancelable;
        }

        @Override
        public void apply(NewPaymentPreviewView mvpView) {
            // Arguments are passed back in the same order the view state received them.
            mvpView.showInfoDialog(titleResId, messageResId, iconId, positiveResId, negativeResId, titleRaw, messageRaw, onPositive, onNegative, onNeutral, onDismiss, onCancel, isCancelable);
        }
    }

    /**
     * The OTP screen opens once. If requested while detached, it opens on the next attach and the
     * command is then removed.
     */
    @Override
    public void openOtp() {
        OnInvalidRequisiteCommand onInvalidRequisiteCommand = new OnInvalidRequisiteCommand();
        viewCommands.beforeApply(onInvalidRequisiteCommand);


        if (hasNotView())
            return;

        for (NewPaymentPreviewView view : views) {
            view.openOtp();
        }
        viewCommands.afterApply(onInvalidRequisiteCommand);
    }

    /**
     * No arguments; applying it only calls openOtp.
     */
    public class OnInvalidRequisiteCommand extends ViewCommand<NewPaymentPreviewView> {

        public OnInvalidRequisiteCommand() {
            super("onInvalidRequisite", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NewPaymentPreviewView mvpView) {
            mvpView.openOtp();
        }
    }

    /**
     * One-shot, so the back navigation runs a single time. If issued while detached, it runs when
     * the view next attaches.
     */
    @Override
    public void goBack() {
        OnSuccessfulCreatePaymentCommand onSuccessfulCreatePaymentCommand = new OnSuccessfulCreatePaymentCommand();
        viewCommands.beforeApply(onSuccessfulCreatePaymentCommand);


        if (hasNotView())
            return;

        for (NewPaymentPreviewView view : views) {
            view.goBack();
        }
        viewCommands.afterApply(onSuccessfulCreatePaymentCommand);
    }

    /**
     * No arguments; applying it only calls goBack on the given view.
     */
    public class OnSuccessfulCreatePaymentCommand extends ViewCommand<NewPaymentPreviewView> {

        public OnSuccessfulCreatePaymentCommand() {
            super("onSuccessfulCreatePayment", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NewPaymentPreviewView mvpView) {
            mvpView.goBack();
        }
    }

    /**
     * A dismiss requested while detached is delivered on the next attach and is not repeated after
     * that.
     */
    @Override
    public void dismissDialog() {
        OnFirstAttachCommand onFirstAttachCommand = new OnFirstAttachCommand();
        viewCommands.beforeApply(onFirstAttachCommand);


        if (hasNotView())
            return;

        for (NewPaymentPreviewView view : views) {
            view.dismissDialog();
        }
        viewCommands.afterApply(onFirstAttachCommand);
    }

    /**
     * No arguments; applying it only calls dismissDialog.
     */
    public class OnFirstAttachCommand extends ViewCommand<NewPaymentPreviewView> {

        public OnFirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NewPaymentPreviewView mvpView) {
            mvpView.dismissDialog();
        }
    }

    /**
     * navType is passed through unchanged. Any choice of destination based on it happens in the
     * view.
     */
    @Override
    public void navigateTo(NavType navType) {
        OnNavTypeCommand onNavTypeCommand = new OnNavTypeCommand(navType);
        viewCommands.beforeApply(onNavTypeCommand);


        if (hasNotView())
            return;

        for (NewPaymentPreviewView view : views) {
            view.navigateTo(navType);
        }
        viewCommands.afterApply(onNavTypeCommand);
    }

    /**
     * Holds the NavType until the first delivery.
     */
    public class OnNavTypeCommand extends ViewCommand<NewPaymentPreviewView> {
        public final NavType navType;

        public OnNavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(NewPaymentPreviewView mvpView) {
            mvpView.navigateTo(navType);
        }
    }

    /**
     * Takes a string resource id, a theme and a callback, and stores them in a one-shot command
     * tagged showSnack.
     */
    @Override
    public void showThemedDialog(int messageRes, ThemeMode theme, Function0<Unit> action) {
        ShowSnackWithActionCommand showSnackWithActionCommand = new ShowSnackWithActionCommand(messageRes, theme, action);
        viewCommands.beforeApply(showSnackWithActionCommand);


        if (hasNotView())
            return;

        for (NewPaymentPreviewView view : views) {
            view.showThemedDialog(messageRes, theme, action);
        }
        viewCommands.afterApply(showSnackWithActionCommand);
    }

    /**
     * action is a Kotlin callback held by reference. This class only stores it and passes it on;
     * it never calls it.
     */
    public class ShowSnackWithActionCommand extends ViewCommand<NewPaymentPreviewView> {
        public final int messageRes;
        public final ThemeMode theme;
        public final Function0<Unit> action;

        public ShowSnackWithActionCommand(int messageRes, ThemeMode theme, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.theme = theme;
            this.action = action;
        }

        @Override
        public void apply(NewPaymentPreviewView mvpView) {
            mvpView.showThemedDialog(messageRes, theme, action);
        }
    }

    /**
     * anchorView is a View reference kept by the command until delivery. snackLength and mode are
     * plain ints forwarded without checks, and the nullable Integer arguments may be null.
     */
    @Override
    public void showSnackBar(Integer iconNext, String messageNotNull, Integer actionText, View anchorView, int snackLength, int mode, boolean isGestureDismissEnabled, Function0<Unit> onActionClick) {
        ShowSnackViewCommand showSnackViewCommand = new ShowSnackViewCommand(iconNext, messageNotNull, actionText, anchorView, snackLength, mode, isGestureDismissEnabled, onActionClick);
        viewCommands.beforeApply(showSnackViewCommand);


        if (hasNotView())
            return;

        for (NewPaymentPreviewView view : views) {
            view.showSnackBar(iconNext, messageNotNull, actionText, anchorView, snackLength, mode, isGestureDismissEnabled, onActionClick);
        }
        viewCommands.afterApply(showSnackViewCommand);
    }

    /**
     * Mirrors the eight parameters of showSnackBar one-to-one and in the same order.
     */
    public class ShowSnackViewCommand extends ViewCommand<NewPaymentPreviewView> {
        public final Integer iconNext;
        public final String messageNotNull;
        public final Integer actionText;
        public final View anchorView;
        public final int snackLength;
        public final int mode;
        public final boolean isGestureDismissEnabled;
        public final Function0<Unit> onActionClick;

        public ShowSnackViewCommand(Integer iconNext, String messageNotNull, Integer actionText, View anchorView, int snackLength, int mode, boolean isGestureDismissEnabled, Function0<Unit> onActionClick) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.iconNext = iconNext;
            this.messageNotNull = messageNotNull;
            this.actionText = actionText;
            this.anchorView = anchorView;
            this.snackLength = snackLength;
            this.mode = mode;
            this.isGestureDismissEnabled = isGestureDismissEnabled;
            this.onActionClick = onActionClick;
        }

        @Override
        public void apply(NewPaymentPreviewView mvpView) {
            mvpView.showSnackBar(iconNext, messageNotNull, actionText, anchorView, snackLength, mode, isGestureDismissEnabled, onActionClick);
        }
    }

    /**
     * Delivered at most once per queued call, through a one-shot command.
     */
    @Override
    public void hideProgress() {
        OnNavControllerUpCommand onNavControllerUpCommand = new OnNavControllerUpCommand();
        viewCommands.beforeApply(onNavControllerUpCommand);


        if (hasNotView())
            return;

        for (NewPaymentPreviewView view : views) {
            view.hideProgress();
        }
        viewCommands.afterApply(onNavControllerUpCommand);
    }

    /**
     * No arguments; applying it only calls hideProgress.
     */
    public class OnNavControllerUpCommand extends ViewCommand<NewPaymentPreviewView> {

        public OnNavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NewPaymentPreviewView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * callback, a Kotlin function taking a Boolean, is stored and passed on. This class never
     * invokes it.
     */
    @Override
    public void showToggle(int currentRoute, boolean isInclusiveEnabled, Function1<? super Boolean, Unit> callback) {
        PopBackStackCommand popBackStackCommand = new PopBackStackCommand(currentRoute, isInclusiveEnabled, callback);
        viewCommands.beforeApply(popBackStackCommand);


        if (hasNotView())
            return;

        for (NewPaymentPreviewView view : views) {
            view.showToggle(currentRoute, isInclusiveEnabled, callback);
        }
        viewCommands.afterApply(popBackStackCommand);
    }

    /**
     * Holds the route id, the inclusive flag and the callback until the first delivery.
     */
    public class PopBackStackCommand extends ViewCommand<NewPaymentPreviewView> {
        public final int currentRoute;
        public final boolean isInclusiveEnabled;
        public final Function1<? super Boolean, Unit> callback;

        public PopBackStackCommand(int currentRoute, boolean isInclusiveEnabled, Function1<? super Boolean, Unit> callback) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.currentRoute = currentRoute;
            this.isInclusiveEnabled = isInclusiveEnabled;
            this.callback = callback;
        }

        @Override
        public void apply(NewPaymentPreviewView mvpView) {
            mvpView.showToggle(currentRoute, isInclusiveEnabled, callback);
        }
    }




    // ---- Commands of the view interface the queue above lacked, written in the same style.

    @Override
    public void showConfirmation(ConfirmationData data, String message) {
        // Built the same way as the commands above: data and message are captured as given, and
        // the command is queued before the detached check.
        ShowConfirmationCommand command = new ShowConfirmationCommand(data, message);
        viewCommands.beforeApply(command);

        // An early return with no view attached keeps the command queued for the next attach, as
        // in the methods above.
        if (hasNotView()) return;

        for (NewPaymentPreviewView view : views) {
            view.showConfirmation(data, message);
        }

        // The one-shot strategy drops the command here, so the confirmation is not shown again on
        // re-attach.
        viewCommands.afterApply(command);
    }

    /**
     * The constructor has package access, unlike the public constructors of the other commands;
     * the fields are still public and final.
     */
    public class ShowConfirmationCommand extends ViewCommand<NewPaymentPreviewView> {
        public final ConfirmationData data;
        public final String message;

        ShowConfirmationCommand(ConfirmationData data, String message) {
            super("showConfirmation", OneExecutionStateStrategy.class);
            this.data = data;
            this.message = message;
        }

        @Override
        public void apply(NewPaymentPreviewView mvpView) {
            mvpView.showConfirmation(data, message);
        }
    }
}
