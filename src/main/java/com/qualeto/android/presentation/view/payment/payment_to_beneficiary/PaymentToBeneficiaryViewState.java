/*
 * Queues and forwards calls from a presenter to the attached PaymentToBeneficiaryView instances,
 * using Moxy's command mechanism. Each interface method wraps its arguments in a ViewCommand
 * subclass, registers it through viewCommands.beforeApply, calls the same method on every attached
 * view, and then calls afterApply. When no view is attached, the method returns early and the
 * command stays queued, so the library can replay it later through the command's apply method. The
 * strategy each command passes to its super constructor decides whether it is replayed on every
 * attach (AddToEndSingleStrategy) or delivered once and dropped (OneExecutionStateStrategy).
 */
package com.qualeto.android.presentation.view.payment.payment_to_beneficiary;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import androidx.navigation.NavDirections;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Состояние представления Moxy: сохраняет команды и передаёт их PaymentToBeneficiaryView.
 */
public class PaymentToBeneficiaryViewState extends MvpViewState<PaymentToBeneficiaryView> implements PaymentToBeneficiaryView {

    /**
     * Stores the three arguments of fillBeneficiary so the call can be replayed later; the class
     * name and tag string only identify the command, and apply is what picks the view method.
     */
    public class SetSrcInfoCommand extends ViewCommand<PaymentToBeneficiaryView> {
        public final String sourceName;
        public final String sourceCode;
        public final int sourceDetails;

        public SetSrcInfoCommand(String sourceName, String sourceCode, int sourceDetails) {
            // AddToEndSingleStrategy keeps only the newest queued command of this class. After
            // several fillBeneficiary calls while detached, an attaching view receives just the
            // last values, and it receives them again on each later attach.
            super("setSrcInfo", AddToEndSingleStrategy.class);
            this.sourceName = sourceName;
            this.sourceCode = sourceCode;
            this.sourceDetails = sourceDetails;
        }

        /**
         * Called by the library when it restores state to a view that attaches after queueing; it
         * reads the stored fields rather than fresh arguments.
         */
        @Override
        public void apply(PaymentToBeneficiaryView view) {
            view.fillBeneficiary(this.sourceName, this.sourceCode, this.sourceDetails);
        }
    }

    /**
     * Replays clearForm and carries no data, so any two instances are interchangeable.
     */
    public class InitViewsCommand extends ViewCommand<PaymentToBeneficiaryView> {
        public InitViewsCommand() {
            // Under AddToEndSingleStrategy at most one of these stays queued, so a view attaching
            // later has its form cleared once per attach.
            super("initViews", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PaymentToBeneficiaryView view) {
            view.clearForm();
        }
    }

    /**
     * Replays showLoading under the tag "initPurposeInputForBusinessAccount"; it persists in the
     * queue, so each newly attached view is put into the loading state again.
     */
    public class InitPurposeForBusinessAccountCommand extends ViewCommand<PaymentToBeneficiaryView> {
        public InitPurposeForBusinessAccountCommand() {
            super("initPurposeInputForBusinessAccount", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PaymentToBeneficiaryView view) {
            view.showLoading();
        }
    }

    /**
     * Replays showAmountError with the amount and purpose strings captured at call time; nothing
     * here checks them, so they reach the view unchanged, null included.
     */
    public class OnInvalidRequisiteCommand extends ViewCommand<PaymentToBeneficiaryView> {
        public final String paymentAmount;
        public final String paymentPurpose;

        public OnInvalidRequisiteCommand(String paymentAmount, String paymentPurpose) {
            // OneExecutionStateStrategy queues the command and removes it in afterApply, so the
            // error reaches each live view once; if queued while detached, it is shown on the next
            // attach and then dropped.
            super("onInvalidRequisite", OneExecutionStateStrategy.class);
            this.paymentAmount = paymentAmount;
            this.paymentPurpose = paymentPurpose;
        }

        @Override
        public void apply(PaymentToBeneficiaryView view) {
            view.showAmountError(this.paymentAmount, this.paymentPurpose);
        }
    }

    /**
     * Carries no data and replays showSuccess. Two calls while detached queue two commands, so the
     * next view to attach receives showSuccess twice, in call order.
     */
    public class OnInsufficientFundsCommand extends ViewCommand<PaymentToBeneficiaryView> {
        public OnInsufficientFundsCommand() {
            super("onInsufficientFunds", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentToBeneficiaryView view) {
            view.showSuccess();
        }
    }

    /**
     * Replays showNoBeneficiary under the tag "navigateToPreview", once per call.
     */
    public class NavigateToPreviewCommand extends ViewCommand<PaymentToBeneficiaryView> {
        public NavigateToPreviewCommand() {
            super("navigateToPreview", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentToBeneficiaryView view) {
            view.showNoBeneficiary();
        }
    }

    /**
     * Replays dismissDialog; the strategy drops it after delivery, so the dismissal is not
     * repeated when a recreated view attaches again.
     */
    public class OnFirstAttachCommand extends ViewCommand<PaymentToBeneficiaryView> {
        public OnFirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentToBeneficiaryView view) {
            view.dismissDialog();
        }
    }

    /**
     * Holds the NavType passed to navigateTo; one-shot delivery keeps a navigation from running
     * again on reattach.
     */
    public class OnNavTypeCommand extends ViewCommand<PaymentToBeneficiaryView> {
        public final NavType navType;

        public OnNavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(PaymentToBeneficiaryView view) {
            view.navigateTo(this.navType);
        }
    }

    /**
     * Replays showToastMessage; messageId is a plain int, while the boxed argument can carry null
     * through to the view.
     */
    public class ShowSnackMessageCommand extends ViewCommand<PaymentToBeneficiaryView> {
        public final Integer argument;
        public final int messageId;

        public ShowSnackMessageCommand(int messageId, Integer argument) {
            // The tag "showSnack" is shared with three other command classes, but
            // OneExecutionStateStrategy does not use tags, so each instance is queued and
            // delivered on its own.
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.argument = argument;
        }

        @Override
        public void apply(PaymentToBeneficiaryView view) {
            view.showToastMessage(this.messageId, this.argument);
        }
    }

    /**
     * Replays showThemedDialog with a title resource id, theme and callback; the command keeps the
     * callback reference until it is delivered and removed.
     */
    public class ShowSnackWithActionCommand extends ViewCommand<PaymentToBeneficiaryView> {
        public final Function0<Unit> action;
        public final ThemeMode themeMode;
        public final int titleId;

        public ShowSnackWithActionCommand(int titleId, ThemeMode themeMode, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.titleId = titleId;
            this.themeMode = themeMode;
            this.action = action;
        }

        @Override
        public void apply(PaymentToBeneficiaryView view) {
            view.showThemedDialog(this.titleId, this.themeMode, this.action);
        }
    }

    /**
     * Replays showSnack with a literal message string and a theme, rather than a resource id.
     */
    public class ShowSnackWithThemeCommand extends ViewCommand<PaymentToBeneficiaryView> {
        public final String message;
        public final ThemeMode themeMode;

        public ShowSnackWithThemeCommand(String message, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(PaymentToBeneficiaryView view) {
            view.showSnack(this.message, this.themeMode);
        }
    }

    /**
     * Replays showSnackBar with eight captured values. messageId and destructiveConfirmationPhrase
     * are boxed, so null passes through, while duration and priority are plain ints.
     */
    public class ShowSnackWithViewCommand extends ViewCommand<PaymentToBeneficiaryView> {
        public final Function0<Unit> action;
        public final View anchorView;
        public final Integer destructiveConfirmationPhrase;
        public final int duration;
        public final boolean isError;
        public final String message;
        public final Integer messageId;
        public final int priority;

        /**
         * Field declaration order differs from parameter order; apply forwards the values in the
         * parameter order used here.
         */
        public ShowSnackWithViewCommand(Integer messageId, String message, Integer destructiveConfirmationPhrase, View anchorView, int duration, int priority, boolean isError, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.message = message;
            this.destructiveConfirmationPhrase = destructiveConfirmationPhrase;
            this.anchorView = anchorView;
            this.duration = duration;
            this.priority = priority;
            this.isError = isError;
            this.action = action;
        }

        @Override
        public void apply(PaymentToBeneficiaryView view) {
            view.showSnackBar(this.messageId, this.message, this.destructiveConfirmationPhrase, this.anchorView, this.duration, this.priority, this.isError, this.action);
        }
    }

    /**
     * Replays showLoadingIndicator with one flag. For example, showLoadingIndicator(true) then
     * showLoadingIndicator(false) while detached leaves only the false command queued, so an
     * attaching view gets false and never sees true.
     */
    public class OnUiAvailabilityCommand extends ViewCommand<PaymentToBeneficiaryView> {
        public final boolean isEnabled;

        public OnUiAvailabilityCommand(boolean isEnabled) {
            // One of four command classes here built with AddToEndSingleStrategy, which keeps the
            // latest flag applied on every reattach.
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.isEnabled = isEnabled;
        }

        @Override
        public void apply(PaymentToBeneficiaryView view) {
            view.showLoadingIndicator(this.isEnabled);
        }
    }

    /**
     * Replays showProgress with two int ids and two flags; as a one-shot command it is not
     * replayed after its first delivery.
     */
    public class ShowProgressViewCommand extends ViewCommand<PaymentToBeneficiaryView> {
        public final boolean isVisible;
        public final boolean progress;
        public final int titleId;
        public final int typeTransferId;

        public ShowProgressViewCommand(int titleId, int typeTransferId, boolean progress, boolean isVisible) {
            // showProgress and hideLoading queue separate one-shot commands, so calling both while
            // detached replays both to the next view, in call order.
            super("showProgressView", OneExecutionStateStrategy.class);
            this.titleId = titleId;
            this.typeTransferId = typeTransferId;
            this.progress = progress;
            this.isVisible = isVisible;
        }

        @Override
        public void apply(PaymentToBeneficiaryView view) {
            view.showProgress(this.titleId, this.typeTransferId, this.progress, this.isVisible);
        }
    }

    /**
     * Replays hideLoading under the tag "hideProgressView"; queueing it leaves any
     * ShowProgressViewCommand already in the queue in place.
     */
    public class HideProgressViewCommand extends ViewCommand<PaymentToBeneficiaryView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentToBeneficiaryView view) {
            view.hideLoading();
        }
    }

    /**
     * Replays showInfoDialog with thirteen captured values, five of them callbacks; the boxed
     * Integer fields let null reach the view.
     */
    public class ShowAlertDialogCommand extends ViewCommand<PaymentToBeneficiaryView> {
        public final boolean cancelable;
        public final Integer intOrParams;
        public final Integer message;
        public final String negativeTitle;
        public final Function0<Unit> onCancel;
        public final Function0<Unit> onDismiss;
        public final Function0<Unit> onNegative;
        public final Function0<Unit> onNeutral;
        public final Function0<Unit> onPositive;
        public final String positiveTitle;
        public final int title;
        public final Integer toolbarMenu;
        public final Integer typeTransferId;

        public ShowAlertDialogCommand(Integer intOrParams, Integer typeTransferId, int title, Integer toolbarMenu, Integer message, String positiveTitle, String negativeTitle, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean cancelable) {
            // Delivered once, so a dialog shown to a live view is not shown again when that view
            // is recreated, while one requested while detached appears on the next attach.
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.intOrParams = intOrParams;
            this.typeTransferId = typeTransferId;
            this.title = title;
            this.toolbarMenu = toolbarMenu;
            this.message = message;
            this.positiveTitle = positiveTitle;
            this.negativeTitle = negativeTitle;
            this.onPositive = onPositive;
            this.onNegative = onNegative;
            this.onNeutral = onNeutral;
            this.onDismiss = onDismiss;
            this.onCancel = onCancel;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(PaymentToBeneficiaryView view) {
            view.showInfoDialog(this.intOrParams, this.typeTransferId, this.title, this.toolbarMenu, this.message, this.positiveTitle, this.negativeTitle, this.onPositive, this.onNegative, this.onNeutral, this.onDismiss, this.onCancel, this.cancelable);
        }
    }

    /**
     * Stores the beneficiary data as a command and pushes it to attached views; every interface
     * method below follows the same four steps.
     */
    @Override
    public void fillBeneficiary(String sourceName, String sourceCode, int sourceDetails) {
        SetSrcInfoCommand command = new SetSrcInfoCommand(sourceName, sourceCode, sourceDetails);
        // beforeApply runs before the view check so the command is queued even with no view
        // attached; without it, calls made between detach and reattach would be lost.
        this.viewCommands.beforeApply(command);
        // Returning here skips afterApply, which leaves the command queued for replay through
        // apply when a view attaches.
        if (hasNotView()) {
            return;
        }
        // views can hold more than one attached view; each receives the call directly with the
        // original arguments, not through the command.
        for (PaymentToBeneficiaryView view : this.views) {
            view.fillBeneficiary(sourceName, sourceCode, sourceDetails);
        }
        // afterApply hands the delivered command back to its strategy: AddToEndSingleStrategy
        // keeps it queued, and OneExecutionStateStrategy removes it.
        this.viewCommands.afterApply(command);
    }

    /**
     * Queues an InitViewsCommand that replaces any earlier one still queued, then clears the form
     * of each attached view.
     */
    @Override
    public void clearForm() {
        InitViewsCommand command = new InitViewsCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PaymentToBeneficiaryView view : this.views) {
            view.clearForm();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Wraps the call in InitPurposeForBusinessAccountCommand; since that command persists, a view
     * attaching later also gets showLoading.
     */
    @Override
    public void showLoading() {
        InitPurposeForBusinessAccountCommand command = new InitPurposeForBusinessAccountCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PaymentToBeneficiaryView view : this.views) {
            view.showLoading();
        }
        this.viewCommands.afterApply(command);
    }


    /**
     * Delivered to live views now, or to the next view that attaches, and then removed from the
     * queue.
     */
    @Override
    public void showAmountError(String paymentAmount, String paymentPurpose) {
        OnInvalidRequisiteCommand command = new OnInvalidRequisiteCommand(paymentAmount, paymentPurpose);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PaymentToBeneficiaryView view : this.views) {
            view.showAmountError(paymentAmount, paymentPurpose);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Wrapped in OnInsufficientFundsCommand; repeated calls are not merged, and each produces its
     * own delivery.
     */
    @Override
    public void showSuccess() {
        OnInsufficientFundsCommand command = new OnInsufficientFundsCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PaymentToBeneficiaryView view : this.views) {
            view.showSuccess();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Uses NavigateToPreviewCommand, giving one delivery per call.
     */
    @Override
    public void showNoBeneficiary() {
        NavigateToPreviewCommand command = new NavigateToPreviewCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PaymentToBeneficiaryView view : this.views) {
            view.showNoBeneficiary();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Uses OnFirstAttachCommand; when called while detached, the dismissal runs as soon as a view
     * attaches.
     */
    @Override
    public void dismissDialog() {
        OnFirstAttachCommand command = new OnFirstAttachCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PaymentToBeneficiaryView view : this.views) {
            view.dismissDialog();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The navType reference is stored in the command as is, so a delayed replay passes the same
     * object.
     */
    @Override
    public void navigateTo(NavType navType) {
        OnNavTypeCommand command = new OnNavTypeCommand(navType);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PaymentToBeneficiaryView view : this.views) {
            view.navigateTo(navType);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Calls made while detached are replayed in call order, one showToastMessage per call.
     */
    @Override
    public void showToastMessage(int messageId, Integer argument) {
        ShowSnackMessageCommand command = new ShowSnackMessageCommand(messageId, argument);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PaymentToBeneficiaryView view : this.views) {
            view.showToastMessage(messageId, argument);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The action callback is stored in the command, so a delayed replay hands the view the same
     * action object supplied at call time.
     */
    @Override
    public void showThemedDialog(int titleId, ThemeMode themeMode, Function0<Unit> action) {
        ShowSnackWithActionCommand command = new ShowSnackWithActionCommand(titleId, themeMode, action);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PaymentToBeneficiaryView view : this.views) {
            view.showThemedDialog(titleId, themeMode, action);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Same pattern with ShowSnackWithThemeCommand; the message string is captured as given.
     */
    @Override
    public void showSnack(String message, ThemeMode themeMode) {
        ShowSnackWithThemeCommand command = new ShowSnackWithThemeCommand(message, themeMode);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PaymentToBeneficiaryView view : this.views) {
            view.showSnack(message, themeMode);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * All eight arguments go, in the same order, both to the command and to each live view.
     */
    @Override
    public void showSnackBar(Integer messageId, String message, Integer destructiveConfirmationPhrase, View anchorView, int duration, int priority, boolean isError, Function0<Unit> action) {
        ShowSnackWithViewCommand command = new ShowSnackWithViewCommand(messageId, message, destructiveConfirmationPhrase, anchorView, duration, priority, isError, action);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PaymentToBeneficiaryView view : this.views) {
            view.showSnackBar(messageId, message, destructiveConfirmationPhrase, anchorView, duration, priority, isError, action);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Because this command persists, each newly attached view receives the most recent flag, not
     * every value ever set.
     */
    @Override
    public void showLoadingIndicator(boolean isEnabled) {
        OnUiAvailabilityCommand command = new OnUiAvailabilityCommand(isEnabled);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PaymentToBeneficiaryView view : this.views) {
            view.showLoadingIndicator(isEnabled);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Live views get the progress display now; a detached screen gets it once on its next attach.
     */
    @Override
    public void showProgress(int titleId, int typeTransferId, boolean progress, boolean isVisible) {
        ShowProgressViewCommand command = new ShowProgressViewCommand(titleId, typeTransferId, progress, isVisible);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PaymentToBeneficiaryView view : this.views) {
            view.showProgress(titleId, typeTransferId, progress, isVisible);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Queued independently of showProgress's command, so order between the two is preserved on
     * replay.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand command = new HideProgressViewCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PaymentToBeneficiaryView view : this.views) {
            view.hideLoading();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * All thirteen arguments are captured before the view check, so none are lost when the dialog
     * is requested while detached.
     */
    @Override
    public void showInfoDialog(Integer intOrParams, Integer typeTransferId, int title, Integer toolbarMenu, Integer message, String positiveTitle, String negativeTitle, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean cancelable) {
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(intOrParams, typeTransferId, title, toolbarMenu, message, positiveTitle, negativeTitle, onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PaymentToBeneficiaryView view : this.views) {
            view.showInfoDialog(intOrParams, typeTransferId, title, toolbarMenu, message, positiveTitle, negativeTitle, onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Replays showToggle with an int, a flag and a callback; the wildcard type lets a function
     * accepting Boolean or any supertype be stored.
     */
    public class OnPopBackStackCommand extends ViewCommand<PaymentToBeneficiaryView> {
        public final Function1<? super Boolean, Unit> callback;
        public final int idOrTitle;
        public final boolean isCancelable;

        public OnPopBackStackCommand(int idOrTitle, boolean isCancelable, Function1<? super Boolean, Unit> callback) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.idOrTitle = idOrTitle;
            this.isCancelable = isCancelable;
            this.callback = callback;
        }

        @Override
        public void apply(PaymentToBeneficiaryView view) {
            view.showToggle(this.idOrTitle, this.isCancelable, this.callback);
        }
    }

    /**
     * Replays showDialog with the stored NavDirections; it shares the tag "onNavigate" with
     * OnNavigateWithFlagsCommand but is a separate class.
     */
    public class OnNavigateCommand extends ViewCommand<PaymentToBeneficiaryView> {
        public final NavDirections navigation;

        public OnNavigateCommand(NavDirections navigation) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.navigation = navigation;
        }

        @Override
        public void apply(PaymentToBeneficiaryView view) {
            view.showDialog(this.navigation);
        }
    }

    /**
     * Replays showAlert with its NavDirections, once per call.
     */
    public class OnNavigateSlideCommand extends ViewCommand<PaymentToBeneficiaryView> {
        public final NavDirections navigation;

        public OnNavigateSlideCommand(NavDirections navigation) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.navigation = navigation;
        }

        @Override
        public void apply(PaymentToBeneficiaryView view) {
            view.showAlert(this.navigation);
        }
    }

    /**
     * Replays showBottomSheet; its tag "onNavigateSlideTop" is shared with
     * OnNavigateSlideTopWithFlagsCommand.
     */
    public class OnNavigateSlideTopCommand extends ViewCommand<PaymentToBeneficiaryView> {
        public final NavDirections navigation;

        public OnNavigateSlideTopCommand(NavDirections navigation) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.navigation = navigation;
        }

        @Override
        public void apply(PaymentToBeneficiaryView view) {
            view.showBottomSheet(this.navigation);
        }
    }

    /**
     * Replays showBottomSheetWithArgs with an int, two flags and the directions, in that order.
     */
    public class OnNavigateWithFlagsCommand extends ViewCommand<PaymentToBeneficiaryView> {
        public final boolean animate;
        public final boolean isPreview;
        public final NavDirections navigation;
        public final int sideMenu;

        public OnNavigateWithFlagsCommand(int sideMenu, boolean animate, boolean isPreview, NavDirections navigation) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.sideMenu = sideMenu;
            this.animate = animate;
            this.isPreview = isPreview;
            this.navigation = navigation;
        }

        @Override
        public void apply(PaymentToBeneficiaryView view) {
            view.showBottomSheetWithArgs(this.sideMenu, this.animate, this.isPreview, this.navigation);
        }
    }

    /**
     * Holds the same four values as OnNavigateWithFlagsCommand but replays them into showScreen
     * instead.
     */
    public class OnNavigateSlideTopWithFlagsCommand extends ViewCommand<PaymentToBeneficiaryView> {
        public final boolean animate;
        public final boolean isPreview;
        public final NavDirections navigation;
        public final int sideMenu;

        public OnNavigateSlideTopWithFlagsCommand(int sideMenu, boolean animate, boolean isPreview, NavDirections navigation) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.sideMenu = sideMenu;
            this.animate = animate;
            this.isPreview = isPreview;
            this.navigation = navigation;
        }

        @Override
        public void apply(PaymentToBeneficiaryView view) {
            view.showScreen(this.sideMenu, this.animate, this.isPreview, this.navigation);
        }
    }

    /**
     * Replays hideProgress; it carries no data, and each call queues its own instance.
     */
    public class OnNavControllerUpCommand extends ViewCommand<PaymentToBeneficiaryView> {
        public OnNavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentToBeneficiaryView view) {
            view.hideProgress();
        }
    }

    /**
     * Replays closeScreen once; if queued while detached, the next view to attach is closed right
     * after attaching.
     */
    public class OnInternetConnectionErrorCommand extends ViewCommand<PaymentToBeneficiaryView> {
        public OnInternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentToBeneficiaryView view) {
            view.closeScreen();
        }
    }

    /**
     * Captures the four navigation values before the view check, so a request made while detached
     * is still carried out on attach.
     */
    @Override
    public void showBottomSheetWithArgs(int sideMenu, boolean animate, boolean isPreview, NavDirections navigation) {
        OnNavigateWithFlagsCommand command = new OnNavigateWithFlagsCommand(sideMenu, animate, isPreview, navigation);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PaymentToBeneficiaryView view : this.views) {
            view.showBottomSheetWithArgs(sideMenu, animate, isPreview, navigation);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Same pattern with OnNavigateSlideCommand, delivered once.
     */
    @Override
    public void showAlert(NavDirections navigation) {
        OnNavigateSlideCommand command = new OnNavigateSlideCommand(navigation);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PaymentToBeneficiaryView view : this.views) {
            view.showAlert(navigation);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Same pattern with OnNavigateSlideTopCommand, delivered once.
     */
    @Override
    public void showBottomSheet(NavDirections navigation) {
        OnNavigateSlideTopCommand command = new OnNavigateSlideTopCommand(navigation);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PaymentToBeneficiaryView view : this.views) {
            view.showBottomSheet(navigation);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Wraps the directions in OnNavigateCommand; repeated calls each produce a separate delivery.
     */
    @Override
    public void showDialog(NavDirections navigation) {
        OnNavigateCommand command = new OnNavigateCommand(navigation);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PaymentToBeneficiaryView view : this.views) {
            view.showDialog(navigation);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Uses OnNavigateSlideTopWithFlagsCommand, so live views get showScreen now and a detached
     * screen gets it once on attach.
     */
    @Override
    public void showScreen(int sideMenu, boolean animate, boolean isPreview, NavDirections navigation) {
        OnNavigateSlideTopWithFlagsCommand command = new OnNavigateSlideTopWithFlagsCommand(sideMenu, animate, isPreview, navigation);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PaymentToBeneficiaryView view : this.views) {
            view.showScreen(sideMenu, animate, isPreview, navigation);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The callback is captured in OnPopBackStackCommand, so replay passes the same function object
     * to the view.
     */
    @Override
    public void showToggle(int idOrTitle, boolean isCancelable, Function1<? super Boolean, Unit> callback) {
        OnPopBackStackCommand command = new OnPopBackStackCommand(idOrTitle, isCancelable, callback);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PaymentToBeneficiaryView view : this.views) {
            view.showToggle(idOrTitle, isCancelable, callback);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Wrapped in OnNavControllerUpCommand and delivered once per call.
     */
    @Override
    public void hideProgress() {
        OnNavControllerUpCommand command = new OnNavControllerUpCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PaymentToBeneficiaryView view : this.views) {
            view.hideProgress();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Wrapped in OnInternetConnectionErrorCommand; after delivery to live views it is removed, so
     * a recreated view is not closed again.
     */
    @Override
    public void closeScreen() {
        OnInternetConnectionErrorCommand command = new OnInternetConnectionErrorCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PaymentToBeneficiaryView view : this.views) {
            view.closeScreen();
        }
        this.viewCommands.afterApply(command);
    }
}
