/*
 * Implements the Moxy view state for the main screen, turning every MainView call into a command
 * object before delivering it. Each interface method builds its command from the arguments, hands
 * it to viewCommands.beforeApply so the command's strategy records it, then calls the same method
 * on each attached view and finishes with afterApply. When no view is attached the method returns
 * right after beforeApply, so the command stays queued and Moxy replays it through the command's
 * apply once a view attaches. All commands but two use OneExecutionStateStrategy, which drops a
 * command after it runs once. The loading indicator and bottom bar commands use
 * AddToEndSingleStrategy, which keeps their latest call for every later attach.
 */
package com.qualeto.android.presentation.view.main;

import android.net.Uri;
import android.view.View;

import chat.message.ChatMessage;
import com.qualeto.android.common.notification.TargetPage;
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

// Queues every view call as a command and forwards it to all attached views.
public class MainViewState extends MvpViewState<MainView> implements MainView {
    
    /**
     * Replays showChat on a view that attaches after the call. OneExecutionStateStrategy keeps it
     * only until it has run once, so a later attach does not see it again.
     */
    public class OnChatCommand extends ViewCommand<MainView> {
        public OnChatCommand() {
            super("onChat", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainView mainView) {
            mainView.showChat();
        }
    }
    
    /**
     * Holds the ChatMessage given to showTab, so the same object reaches showTab when the command
     * is replayed to a view attached later.
     */
    public class OnMessageCommand extends ViewCommand<MainView> {
        public final ChatMessage message;

        public OnMessageCommand(ChatMessage message) {
            super("onMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(MainView mainView) {
            mainView.showTab(message);
        }
    }

    /**
     * Queued form of showLimits with no arguments. Each copy replays the same way, so two calls
     * made while no view is attached make showLimits run twice on the next attach.
     */
    public class OnAccountingActivationSuccessCommand extends ViewCommand<MainView> {
        public OnAccountingActivationSuccessCommand() {
            super("onAccountingActivationSuccess", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainView mainView) {
            mainView.showLimits();
        }
    }

    /**
     * Argument-free one-shot command that calls showAccountActivation when replayed. It is removed
     * from the queue once it has run.
     */
    public class OnCardSensitiveDataCommand extends ViewCommand<MainView> {
        public OnCardSensitiveDataCommand() {
            super("onCardSensitiveData", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainView mainView) {
            mainView.showAccountActivation();
        }
    }

    /**
     * Deferred form of showInvoiceCreation. If no view was present at call time, it runs once on
     * the next attached view.
     */
    public class OnInvoiceCreationCommand extends ViewCommand<MainView> {
        public OnInvoiceCreationCommand() {
            super("onInvoiceCreation", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainView mainView) {
            mainView.showInvoiceCreation();
        }
    }
    
    /**
     * Replays showCardRefill. It has no fields, so nothing about the original call beyond its
     * position in the queue is kept.
     */
    public class OnCardReplenishmentCommand extends ViewCommand<MainView> {
        public OnCardReplenishmentCommand() {
            super("onCardReplenishment", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainView mainView) {
            mainView.showCardRefill();
        }
    }

    /**
     * Replays openLogin. Like the other one-shot commands, afterApply removes it from the queue,
     * both after a live call and after a replay on attach.
     */
    public class OnInternalServerErrorCommand extends ViewCommand<MainView> {
        public OnInternalServerErrorCommand() {
            super("onInternalServerError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainView mainView) {
            mainView.openLogin();
        }
    }

    /**
     * Keeps the latest showLoadingIndicator flag. AddToEndSingleStrategy removes the earlier
     * command of this kind before adding the new one. For example, calls with true then false
     * leave only false queued, and that value is replayed on every later attach.
     */
    public class OnUiAvailabilityCommand extends ViewCommand<MainView> {
        public final boolean visible;

        public OnUiAvailabilityCommand(boolean visible) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(MainView mainView) {
            mainView.showLoadingIndicator(visible);
        }
    }

    /**
     * One-shot command for showHome. While no view is attached it waits in call order behind any
     * commands queued before it.
     */
    public class OnMainPageCommand extends ViewCommand<MainView> {
        public OnMainPageCommand() {
            super("onMainPage", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainView mainView) {
            mainView.showHome();
        }
    }

    /**
     * Deferred form of showEmailConfirmFailed, carrying no data and dropped after its single run.
     */
    public class OnLinkUnavailableCommand extends ViewCommand<MainView> {
        public OnLinkUnavailableCommand() {
            super("onLinkUnavailable", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainView mainView) {
            mainView.showEmailConfirmFailed();
        }
    }

    /**
     * Replays hideTabs once on the next view to attach if the call came while detached.
     */
    public class OnAfterLoginCommand extends ViewCommand<MainView> {
        public OnAfterLoginCommand() {
            super("onAfterLogin", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainView mainView) {
            mainView.hideTabs();
        }
    }

    /**
     * One-shot command for closeScreen. A call made while detached still closes the screen of the
     * view that attaches next.
     */
    public class OnInternetConnectionErrorCommand extends ViewCommand<MainView> {
        public OnInternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainView mainView) {
            mainView.closeScreen();
        }
    }

    /**
     * Replays restartApp. Being one-shot, it runs on the first view that attaches after the call
     * and is then discarded.
     */
    public class OnLogoutCommand extends ViewCommand<MainView> {
        public OnLogoutCommand() {
            super("onLogout", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainView mainView) {
            mainView.restartApp();
        }
    }

    /**
     * Argument-free command whose apply calls openHome. It is queued like the other one-shot
     * commands.
     */
    public class OnNavigateToLockScreenCommand extends ViewCommand<MainView> {
        public OnNavigateToLockScreenCommand() {
            super("onNavigateToLockScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainView mainView) {
            mainView.openHome();

        }
    }

    /**
     * Captures all thirteen showInfoDialog arguments, including the five callbacks, so a dialog
     * asked for while no view is attached can be built in full when one attaches. The callbacks
     * stay referenced by the queue until the command runs.
     */
    public class ShowAlertDialogCommand extends ViewCommand<MainView> {
        /**
         * Boxed Integer fields can be null, unlike the primitive iconResId. The values are passed
         * through unchanged, and the view decides what a null means.
         */
        public final Integer titleResId;
        public final Integer messageResId;
        public final int iconResId;
        public final Integer positiveResId;
        public final Integer negativeResId;
        public final String positiveText;
        public final String negativeText;
        public final Function0<Unit> onPositive;
        public final Function0<Unit> onNegative;
        public final Function0<Unit> onDismiss;
        public final Function0<Unit> onCancel;
        public final Function0<Unit> onNeutral;
        public final boolean cancelable;

        public ShowAlertDialogCommand(Integer titleResId, Integer messageResId, int iconResId, Integer positiveResId,
                               Integer negativeResId, String positiveText, String negativeText,
                               Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onDismiss,
                               Function0<Unit> onCancel, Function0<Unit> onNeutral, boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.messageResId = messageResId;
            this.iconResId = iconResId;
            this.positiveResId = positiveResId;
            this.negativeResId = negativeResId;
            this.positiveText = positiveText;
            this.negativeText = negativeText;
            this.onPositive = onPositive;
            this.onNegative = onNegative;
            this.onDismiss = onDismiss;
            this.onCancel = onCancel;
            this.onNeutral = onNeutral;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(MainView mainView) {
            mainView.showInfoDialog(titleResId, messageResId, iconResId, positiveResId, negativeResId, positiveText,
                    negativeText, onPositive, onNegative, onDismiss, onCancel, onNeutral, cancelable);
        }
    }

    /**
     * Keeps progress, total, cancelable and modal for replay. The numbers are passed through as
     * given, with no check that progress stays within total.
     */
    public class ShowProgressViewCommand extends ViewCommand<MainView> {
        public final int progress;
        public final int total;
        public final boolean cancelable;
        public final boolean modal;

        public ShowProgressViewCommand(int progress, int total, boolean cancelable, boolean modal) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.progress = progress;
            this.total = total;
            this.cancelable = cancelable;
            this.modal = modal;
        }

        @Override
        public void apply(MainView mainView) {
            mainView.showProgress(progress, total, cancelable, modal);
        }
    }

    /**
     * Deferred hideLoading. Because it is one-shot, it does not remove a queued progress command:
     * both replay in the order they were queued.
     */
    public class HideProgressViewCommand extends ViewCommand<MainView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainView mainView) {
            mainView.hideLoading();
        }
    }

    /**
     * Holds the text string for showSbpPayment so the replayed call gets the same value.
     */
    public class OnSbpPayActivationCommand extends ViewCommand<MainView> {
        public final String text;

        public OnSbpPayActivationCommand(String text) {
            super("onSbpPayActivation", OneExecutionStateStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(MainView mainView) {
            mainView.showSbpPayment(text);
        }
    }

    /**
     * Argument-free one-shot command, built by the matching interface method below. It is removed
     * after one run.
     */
    public class OnServicePeltariaPaymentAndRevenueCommand extends ViewCommand<MainView> {
        public OnServicePeltariaPaymentAndRevenueCommand() {
            super("onServicePeltariaPaymentAndRevenue", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainView mainView) {
            mainView.showPeltariaMerchant();
        }
    }

    /**
     * Argument-free one-shot command, queued only until the next view attach delivers it.
     */
    public class OnServicePeltariaActivationCommand extends ViewCommand<MainView> {
        public OnServicePeltariaActivationCommand() {
            super("onServicePeltariaActivation", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainView mainView) {
            mainView.showPeltariaMain();
        }
    }

    /**
     * Stores the text for showSbpFromData. A call while detached waits in the queue with this
     * string.
     */
    public class OnMe2MePullRequestCommand extends ViewCommand<MainView> {
        public final String text;

        public OnMe2MePullRequestCommand(String text) {
            super("onMe2MePullRequest", OneExecutionStateStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(MainView mainView) {
            mainView.showSbpFromData(text);
        }
    }

    /**
     * Stores the text for showSbpPullRequest, replayed once to the next attaching view.
     */
    public class OnMe2MePullAutoConfirmationCommand extends ViewCommand<MainView> {
        public final String text;

        public OnMe2MePullAutoConfirmationCommand(String text) {
            super("onMe2MePullAutoConfirmation", OneExecutionStateStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(MainView mainView) {
            mainView.showSbpPullRequest(text);
        }
    }
    
    /**
     * One-shot command that calls showChangePassword on replay.
     */
    public class OnResetPasswordCommand extends ViewCommand<MainView> {
        public OnResetPasswordCommand() {
            super("onResetPassword", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainView mainView) {
            mainView.showChangePassword();
        }
    }

    /**
     * One-shot command that calls showQrNotFound on replay. It carries no data.
     */
    public class OnAuthRequestOptCommand extends ViewCommand<MainView> {
        public OnAuthRequestOptCommand() {
            super("onAuthRequestOpt", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainView mainView) {
            mainView.showQrNotFound();
        }
    }

    /**
     * Replays showStatement once. Repeated detached calls queue one copy each.
     */
    public class OnPaymentsToSignCommand extends ViewCommand<MainView> {
        public OnPaymentsToSignCommand() {
            super("onPaymentsToSign", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainView mainView) {
            mainView.showStatement();
        }
    }

    /**
     * Replays showServices once on the next attach after a detached call.
     */
    public class OnFnsBlockingWarningCommand extends ViewCommand<MainView> {
        public OnFnsBlockingWarningCommand() {
            super("onFnsBlockingWarning", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainView mainView) {
            mainView.showServices();
        }
    }
    
    /**
     * Keeps the int count for setBankMode exactly as given, zero or negative included.
     */
    public class OnNewArrearCommand extends ViewCommand<MainView> {
        public final int count;
        
        public OnNewArrearCommand(int count) {
            super("onNewArrear", OneExecutionStateStrategy.class);
            this.count = count;
        }

        @Override
        public void apply(MainView mainView) {
            mainView.setBankMode(count);
        }
    }

    /**
     * Keeps page and text for navigateTo(TargetPage, String). Each navigateTo overload has its own
     * command class, so a replay calls the same overload that was invoked.
     */
    public class OnPreloadCommand extends ViewCommand<MainView> {
        public final TargetPage page;
        public final String text;

        public OnPreloadCommand(TargetPage page, String text) {
            super("onPreload", OneExecutionStateStrategy.class);
            this.page = page;
            this.text = text;
        }

        @Override
        public void apply(MainView mainView) {
            mainView.navigateTo(page, text);
        }
    }
    
    /**
     * Carries the NavType for the single-argument navigateTo overload.
     */
    public class OnNavTypeCommand extends ViewCommand<MainView> {
        public final NavType navType;

        public OnNavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(MainView mainView) {
            mainView.navigateTo(navType);
        }
    }
    
    /**
     * One-shot command that calls showProfileSettings when replayed.
     */
    public class OnSetPinCommand extends ViewCommand<MainView> {
        public OnSetPinCommand() {
            super("onSetPin", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainView mainView) {
            mainView.showProfileSettings();
        }
    }

    /**
     * Deferred dismissDialog. A dismissal asked for while detached still runs on the next attach,
     * after any commands queued before it, such as a queued dialog.
     */
    public class OnFirstAttachCommand extends ViewCommand<MainView> {
        public OnFirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainView mainView) {
            mainView.dismissDialog();
        }
    }

    /**
     * The second AddToEndSingleStrategy command. It holds no data, so keeping one copy makes
     * showBottomBar run on every view attach after the first call, while repeated calls do not
     * pile up copies.
     */
    public class AddOnDestinationChangedListenerCommand extends ViewCommand<MainView> {
        public AddOnDestinationChangedListenerCommand() {
            super("addOnDestinationChangedListener", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MainView mainView) {
            mainView.showBottomBar();
        }
    }

    /**
     * Four command classes share the showSnack tag but keep different fields and call different
     * view methods, showToastMessage here. OneExecutionStateStrategy only adds and removes
     * commands and does not read the tag, so they do not replace each other.
     */
    public class ShowSnackIdCommand extends ViewCommand<MainView> {
        public final int resId;
        public final Integer messageId;

        public ShowSnackIdCommand(int resId, Integer messageId) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.messageId = messageId;
        }

        @Override
        public void apply(MainView mainView) {
            mainView.showToastMessage(resId, messageId);
        }
    }

    /**
     * Holds text and ThemeMode for showSnack. Each call queues its own copy while detached.
     */
    public class ShowSnackTextModeCommand extends ViewCommand<MainView> {
        public final String text;
        public final ThemeMode mode;

        public ShowSnackTextModeCommand(String text, ThemeMode mode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.text = text;
            this.mode = mode;
        }

        @Override
        public void apply(MainView mainView) {
            mainView.showSnack(text, mode);
        }
    }

    /**
     * Carries the action callback for showThemedDialog. The callback stays referenced while the
     * command waits in the queue.
     */
    public class ShowSnackResModeActionCommand extends ViewCommand<MainView> {
        public final int resId;
        public final ThemeMode mode;
        public final Function0<Unit> action;

        public ShowSnackResModeActionCommand(int resId, ThemeMode mode, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.mode = mode;
            this.action = action;
        }

        @Override
        public void apply(MainView mainView) {
            mainView.showThemedDialog(resId, mode, action);
        }
    }

    /**
     * Holds a View reference along with size, dismissible flag and action for showSnackBar. The
     * View stays referenced while the command is queued.
     */
    public class ShowSnackViewCommand extends ViewCommand<MainView> {
        public final Integer resId;
        public final String text;
        public final Integer actionResId;
        public final View view;
        public final int width;
        public final int height;
        public final boolean dismissible;
        public final Function0<Unit> action;

        public ShowSnackViewCommand(Integer resId, String text, Integer actionResId, View view, int width, int height,
                             boolean dismissible, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.text = text;
            this.actionResId = actionResId;
            this.view = view;
            this.width = width;
            this.height = height;
            this.dismissible = dismissible;
            this.action = action;
        }

        @Override
        public void apply(MainView mainView) {
            mainView.showSnackBar(resId, text, actionResId, view, width, height, dismissible, action);
        }
    }

    /**
     * One-shot command that calls hideProgress on replay.
     */
    public class OnNavControllerUpCommand extends ViewCommand<MainView> {
        public OnNavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainView mainView) {
            mainView.hideProgress();
        }
    }

    /**
     * Keeps destinationId, inclusive and the Boolean callback for showToggle. This class never
     * calls the callback itself; only the view receives it.
     */
    public class OnPopBackStackCommand extends ViewCommand<MainView> {
        public final int destinationId;
        public final boolean inclusive;
        public final Function1<? super Boolean, Unit> callback;

        public OnPopBackStackCommand(int destinationId, boolean inclusive, Function1<? super Boolean, Unit> callback) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.inclusive = inclusive;
            this.callback = callback;
        }

        @Override
        public void apply(MainView mainView) {
            mainView.showToggle(destinationId, inclusive, callback);
        }
    }

    /**
     * Stores the Uri for shareExtension so a detached call can be delivered after attach.
     */
    public class OnShareExtensionCommand extends ViewCommand<MainView> {
        public final Uri uri;

        public OnShareExtensionCommand(Uri uri) {
            super("onShareExtension", OneExecutionStateStrategy.class);
            this.uri = uri;
        }

        @Override
        public void apply(MainView mainView) {
            mainView.shareExtension(uri);
        }
    }

    /**
     * Shares the onNavigate tag with the next class. Under OneExecutionStateStrategy the tag has
     * no effect, and each class calls a different view method.
     */
    public class OnNavigateCommand extends ViewCommand<MainView> {
        public final NavDirections options;

        public OnNavigateCommand(NavDirections options) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.options = options;
        }

        @Override
        public void apply(MainView mainView) {
            mainView.showDialog(options);
        }
    }

    /**
     * Keeps the destination id, both flags and NavDirections for showBottomSheetWithArgs.
     */
    public class OnNavigateWithOptionsCommand extends ViewCommand<MainView> {
        public final int destinationId;
        public final boolean animated;
        public final boolean clearBackStack;
        public final NavDirections options;

        public OnNavigateWithOptionsCommand(int destinationId, boolean animated, boolean clearBackStack,
                                     NavDirections options) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.animated = animated;
            this.clearBackStack = clearBackStack;
            this.options = options;
        }

        @Override
        public void apply(MainView mainView) {
            mainView.showBottomSheetWithArgs(destinationId, animated, clearBackStack, options);
        }
    }

    /**
     * Carries NavDirections for showAlert, replayed once.
     */
    public class OnNavigateSlideCommand extends ViewCommand<MainView> {
        public final NavDirections options;

        public OnNavigateSlideCommand(NavDirections options) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.options = options;
        }

        @Override
        public void apply(MainView mainView) {
            mainView.showAlert(options);
        }
    }

    /**
     * Shares the onNavigateSlideTop tag with the class below. The two still queue separately and
     * call different view methods.
     */
    public class OnNavigateSlideTopCommand extends ViewCommand<MainView> {
        public final NavDirections options;

        public OnNavigateSlideTopCommand(NavDirections options) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.options = options;
        }

        @Override
        public void apply(MainView mainView) {
            mainView.showBottomSheet(options);
        }
    }

    /**
     * Keeps the four showScreen arguments for a one-time replay.
     */
    public class OnNavigateSlideTopWithOptionsCommand extends ViewCommand<MainView> {
        public final int destinationId;
        public final boolean animated;
        public final boolean clearBackStack;
        public final NavDirections options;

        public OnNavigateSlideTopWithOptionsCommand(int destinationId, boolean animated, boolean clearBackStack,
                                             NavDirections options) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.animated = animated;
            this.clearBackStack = clearBackStack;
            this.options = options;
        }

        @Override
        public void apply(MainView mainView) {
            mainView.showScreen(destinationId, animated, clearBackStack, options);
        }
    }

    /**
     * Every method below follows the same pattern. If no view is attached, this dialog and all its
     * callbacks wait in the queue until one attaches.
     */
    @Override
    public void showInfoDialog(Integer titleResId, Integer messageResId, int iconResId,
                                Integer positiveResId, Integer negativeResId, String positiveText, String negativeText,
                                Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onDismiss,
                                Function0<Unit> onCancel, Function0<Unit> onNeutral, boolean cancelable) {
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(
                titleResId, messageResId, iconResId, positiveResId, negativeResId,
                positiveText, negativeText, onPositive, onNegative, onDismiss, onCancel, onNeutral, cancelable
        );

        // beforeApply must run before the early return. Without it, a call made while detached
        // would be lost instead of replayed.
        viewCommands.beforeApply(command);

        // hasNotView is true when no view is attached. Returning here skips afterApply, which
        // leaves a one-shot command in the queue.
        if (hasNotView()) {
            return;
        }

        // Calls the view method directly rather than command.apply. Both reach the same method
        // with the same arguments.
        for (MainView mView : views) {
            mView.showInfoDialog(titleResId, messageResId, iconResId, positiveResId, negativeResId,
                    positiveText, negativeText, onPositive, onNegative, onDismiss, onCancel, onNeutral, cancelable);
        }

        // For OneExecutionStateStrategy this removes the command just queued, so views attaching
        // later do not see the dialog again.
        viewCommands.afterApply(command);
    }

    /**
     * For example, showProgress(3, 10, false, true) with no view attached queues one command, and
     * a view attaching later receives showProgress(3, 10, false, true) once.
     */
    @Override
    public void showProgress(int progress, int total, boolean cancelable, boolean modal) {
        ShowProgressViewCommand command = new ShowProgressViewCommand(progress, total, cancelable, modal);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainView mView : views) {
            mView.showProgress(progress, total, cancelable, modal);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queues the hide command before checking for views, so a hide asked for while detached
     * follows any queued progress command on replay.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand command = new HideProgressViewCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainView mView : views) {
            mView.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * A snack with text and mode goes to every attached view, or waits for the next attach.
     */
    @Override
    public void showSnack(String text, ThemeMode mode) {
        ShowSnackTextModeCommand command = new ShowSnackTextModeCommand(text, mode);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainView mView : views) {
            mView.showSnack(text, mode);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Sends resId and the nullable messageId to every attached view, then drops the command.
     */
    @Override
    public void showToastMessage(int resId, Integer messageId) {
        ShowSnackIdCommand command = new ShowSnackIdCommand(resId, messageId);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainView mView : views) {
            mView.showToastMessage(resId, messageId);
        }

        viewCommands.afterApply(command);
    }

    /**
     * While no view is attached, the action callback is held by the queued command until delivery.
     */
    @Override
    public void showThemedDialog(int resId, ThemeMode mode, Function0<Unit> action) {
        ShowSnackResModeActionCommand command = new ShowSnackResModeActionCommand(resId, mode, action);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainView mView : views) {
            mView.showThemedDialog(resId, mode, action);
        }

        viewCommands.afterApply(command);
    }

    /**
     * All eight arguments, the View included, go to each attached view unchanged.
     */
    @Override
    public void showSnackBar(Integer resId, String text, Integer actionResId, View view, int width, int height,
                                  boolean dismissible, Function0<Unit> action) {
        ShowSnackViewCommand command = new ShowSnackViewCommand(
                resId, text, actionResId, view, width, height, dismissible, action
        );

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainView mView : views) {
            mView.showSnackBar(resId, text, actionResId, view, width, height, dismissible, action);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Builds the command this class pairs with hideProgress and delivers it the same way as the
     * others.
     */
    @Override
    public void hideProgress() {
        OnNavControllerUpCommand command = new OnNavControllerUpCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainView mView : views) {
            mView.hideProgress();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Each attached view receives the same callback instance, so it can be invoked once per view.
     */
    @Override
    public void showToggle(int destinationId, boolean inclusive, Function1<? super Boolean, Unit> callback) {
        OnPopBackStackCommand command = new OnPopBackStackCommand(destinationId, inclusive, callback);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainView mView : views) {
            mView.showToggle(destinationId, inclusive, callback);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Delivers NavDirections to each attached view, or keeps it for one replay.
     */
    @Override
    public void showDialog(NavDirections options) {
        OnNavigateCommand command = new OnNavigateCommand(options);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainView mView : views) {
            mView.showDialog(options);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Passes destinationId, both flags and options unchanged to each attached view.
     */
    @Override
    public void showBottomSheetWithArgs(int destinationId, boolean animated, boolean clearBackStack,
                                    NavDirections options) {
        OnNavigateWithOptionsCommand command = new OnNavigateWithOptionsCommand(
                destinationId, animated, clearBackStack, options);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainView mView : views) {
            mView.showBottomSheetWithArgs(destinationId, animated, clearBackStack, options);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot delivery of showAlert with the given NavDirections.
     */
    @Override
    public void showAlert(NavDirections options) {
        OnNavigateSlideCommand command = new OnNavigateSlideCommand(options);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainView mView : views) {
            mView.showAlert(options);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot delivery of showBottomSheet. A detached call waits for the next attach.
     */
    @Override
    public void showBottomSheet(NavDirections options) {
        OnNavigateSlideTopCommand command = new OnNavigateSlideTopCommand(options);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainView mView : views) {
            mView.showBottomSheet(options);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Forwards the four showScreen arguments to each attached view, or queues them.
     */
    @Override
    public void showScreen(int destinationId, boolean animated, boolean clearBackStack,
                                            NavDirections options) {
        OnNavigateSlideTopWithOptionsCommand command = new OnNavigateSlideTopWithOptionsCommand(
                destinationId, animated, clearBackStack, options);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainView mView : views) {
            mView.showScreen(destinationId, animated, clearBackStack, options);
        }

        viewCommands.afterApply(command);
    }

    /**
     * showChat takes no arguments. A detached call leaves one queued command per call.
     */
    @Override
    public void showChat() {
        OnChatCommand command = new OnChatCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainView mView : views) {
            mView.showChat();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The same ChatMessage object is handed to every attached view.
     */
    @Override
    public void showTab(ChatMessage message) {
        OnMessageCommand command = new OnMessageCommand(message);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainView mView : views) {
            mView.showTab(message);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queues and delivers showLimits. afterApply clears it once views have received it.
     */
    @Override
    public void showLimits() {
        OnAccountingActivationSuccessCommand command = new OnAccountingActivationSuccessCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainView mView : views) {
            mView.showLimits();
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot delivery of showAccountActivation.
     */
    @Override
    public void showAccountActivation() {
        OnCardSensitiveDataCommand command = new OnCardSensitiveDataCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainView mView : views) {
            mView.showAccountActivation();
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot delivery of showInvoiceCreation, replayed once if no view is attached.
     */
    @Override
    public void showInvoiceCreation() {
        OnInvoiceCreationCommand command = new OnInvoiceCreationCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainView mView : views) {
            mView.showInvoiceCreation();
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot delivery of showCardRefill.
     */
    @Override
    public void showCardRefill() {
        OnCardReplenishmentCommand command = new OnCardReplenishmentCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainView mView : views) {
            mView.showCardRefill();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Calls openLogin on each attached view. With none attached, the command waits for the next
     * attach.
     */
    @Override
    public void openLogin() {
        OnInternalServerErrorCommand command = new OnInternalServerErrorCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainView mView : views) {
            mView.openLogin();
        }

        viewCommands.afterApply(command);
    }

    /**
     * With AddToEndSingleStrategy, afterApply leaves the command in place. Even after live
     * delivery, the latest visible flag is replayed to views that attach later.
     */
    @Override
    public void showLoadingIndicator(boolean visible) {
        OnUiAvailabilityCommand command = new OnUiAvailabilityCommand(visible);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainView mView : views) {
            mView.showLoadingIndicator(visible);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot delivery of showHome.
     */
    @Override
    public void showHome() {
        OnMainPageCommand command = new OnMainPageCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainView mView : views) {
            mView.showHome();
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot delivery of showEmailConfirmFailed.
     */
    @Override
    public void showEmailConfirmFailed() {
        OnLinkUnavailableCommand command = new OnLinkUnavailableCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainView mView : views) {
            mView.showEmailConfirmFailed();
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot delivery of hideTabs.
     */
    @Override
    public void hideTabs() {
        OnAfterLoginCommand command = new OnAfterLoginCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainView mView : views) {
            mView.hideTabs();
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot delivery of closeScreen to each attached view.
     */
    @Override
    public void closeScreen() {
        OnInternetConnectionErrorCommand command = new OnInternetConnectionErrorCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainView mView : views) {
            mView.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    /**
     * restartApp reaches every attached view. A detached call waits in the queue for one attach.
     */
    @Override
    public void restartApp() {
        OnLogoutCommand command = new OnLogoutCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainView mView : views) {
            mView.restartApp();
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot delivery of openHome.
     */
    @Override
    public void openHome() {
        OnNavigateToLockScreenCommand command = new OnNavigateToLockScreenCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainView mView : views) {
            mView.openHome();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The text string is passed unchanged to each attached view.
     */
    @Override
    public void showSbpPayment(String text) {
        OnSbpPayActivationCommand command = new OnSbpPayActivationCommand(text);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainView mView : views) {
            mView.showSbpPayment(text);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Argument-free one-shot call, queued if no view is attached.
     */
    @Override
    public void showPeltariaMain() {
        OnServicePeltariaActivationCommand command = new OnServicePeltariaActivationCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainView mView : views) {
            mView.showPeltariaMain();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Argument-free one-shot call, replayed once on the next attach when detached.
     */
    @Override
    public void showPeltariaMerchant() {
        OnServicePeltariaPaymentAndRevenueCommand command = new OnServicePeltariaPaymentAndRevenueCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainView mView : views) {
            mView.showPeltariaMerchant();
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot delivery of showChangePassword.
     */
    @Override
    public void showChangePassword() {
        OnResetPasswordCommand command = new OnResetPasswordCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainView mainView : views) {
            mainView.showChangePassword();
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot delivery of showQrNotFound.
     */
    @Override
    public void showQrNotFound() {
        OnAuthRequestOptCommand command = new OnAuthRequestOptCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainView mainView : views) {
            mainView.showQrNotFound();
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot delivery of showStatement.
     */
    @Override
    public void showStatement() {
        OnPaymentsToSignCommand command = new OnPaymentsToSignCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainView mainView : views) {
            mainView.showStatement();
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot delivery of showServices.
     */
    @Override
    public void showServices() {
        OnFnsBlockingWarningCommand command = new OnFnsBlockingWarningCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainView mainView : views) {
            mainView.showServices();
        }

        viewCommands.afterApply(command);
    }
    
    /**
     * The text is stored in the command before delivery, so a detached call keeps it.
     */
    @Override
    public void showSbpFromData(String text) {
        OnMe2MePullRequestCommand command = new OnMe2MePullRequestCommand(text);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainView mainView : views) {
            mainView.showSbpFromData(text);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Same flow as the method above, with its own command class and view method.
     */
    @Override
    public void showSbpPullRequest(String text) {
        OnMe2MePullAutoConfirmationCommand command = new OnMe2MePullAutoConfirmationCommand(text);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainView mainView : views) {
            mainView.showSbpPullRequest(text);
        }

        viewCommands.afterApply(command);
    }
    
    /**
     * The count goes unchanged to each attached view, and a detached call queues it for one
     * replay.
     */
    @Override
    public void setBankMode(int count) {
        OnNewArrearCommand command = new OnNewArrearCommand(count);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainView mainView : views) {
            mainView.setBankMode(count);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses the command class tied to this overload, so replay resolves to navigateTo(TargetPage,
     * String).
     */
    @Override
    public void navigateTo(TargetPage page, String text) {
        OnPreloadCommand command = new OnPreloadCommand(page, text);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainView mainView : views) {
            mainView.navigateTo(page, text);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses the NavType command class, so replay calls navigateTo(NavType).
     */
    @Override
    public void navigateTo(NavType navType) {
        OnNavTypeCommand command = new OnNavTypeCommand(navType);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainView mainView : views) {
            mainView.navigateTo(navType);
        }

        viewCommands.afterApply(command);
    }
    
    /**
     * One-shot delivery of showProfileSettings.
     */
    @Override
    public void showProfileSettings() {
        OnSetPinCommand command = new OnSetPinCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainView mainView : views) {
            mainView.showProfileSettings();
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot delivery of dismissDialog. A detached call still dismisses on the next attach.
     */
    @Override
    public void dismissDialog() {
        OnFirstAttachCommand command = new OnFirstAttachCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainView mainView : views) {
            mainView.dismissDialog();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Because of AddToEndSingleStrategy, one copy stays queued after delivery and showBottomBar
     * runs again on each later attach.
     */
    @Override
    public void showBottomBar() {
        AddOnDestinationChangedListenerCommand command = new AddOnDestinationChangedListenerCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainView mainView : views) {
            mainView.showBottomBar();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The Uri reaches each attached view, or is kept in the queued command until one attaches.
     */
    @Override
    public void shareExtension(Uri uri) {
        OnShareExtensionCommand command = new OnShareExtensionCommand(uri);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (MainView mView : views) {
            mView.shareExtension(uri);
        }

        viewCommands.afterApply(command);
    }
}
