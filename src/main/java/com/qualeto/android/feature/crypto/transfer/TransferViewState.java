/*
 * Records each view call made on the transfer-crypto screen as a Moxy command, so the screen's UI
 * state and one-time events survive a view being detached and reattached. Each overridden method
 * wraps its arguments in a matching command and registers it with the shared viewCommands queue
 * through beforeApply. It then calls the same method on every attached view and finally calls
 * afterApply. If no view is attached, the method returns right after beforeApply, so the command
 * waits in the queue and is replayed when a view attaches. Commands built with
 * AddToEndSingleStrategy keep only the newest instance of their class, while
 * OneExecutionStateStrategy commands are removed once delivered.
 */
package com.qualeto.android.feature.crypto.transfer;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.feature.crypto.buying.coin.adapter.CoinItem;
import com.qualeto.android.feature.crypto.buying.recent.adapter.InternalWallet;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Queues view commands and replays them to attached {@link TransferCryptoView} instances.
 */
public class TransferViewState extends MvpViewState<TransferCryptoView> implements TransferCryptoView {

    /**
     * One-shot command queued by hideProgress(), and its apply calls hideProgress on the view. A
     * hide requested while no view is attached therefore still reaches the next view to attach,
     * exactly once.
     */
    public class OnNavControllerUpCommand extends ViewCommand<TransferCryptoView> {
        public OnNavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        public void apply(TransferCryptoView transferCryptoView) {
            transferCryptoView.hideProgress();
        }
    }

    /**
     * One-shot command queued by navigateTo(), holding the NavType to replay. Because it is
     * removed after delivery, a view that attaches later does not navigate a second time.
     */
    public class OnNavTypeCommand extends ViewCommand<TransferCryptoView> {
        public final NavType navType;

        public OnNavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        public void apply(TransferCryptoView transferCryptoView) {
            transferCryptoView.navigateTo(this.navType);
        }
    }

    /**
     * One-shot command queued by hideLoading(); its apply calls hideLoading on the view.
     */
    public class HideProgressViewCommand extends ViewCommand<TransferCryptoView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        public void apply(TransferCryptoView transferCryptoView) {
            transferCryptoView.hideLoading();
        }
    }

    /**
     * One-shot command queued by closeScreen(), and its apply closes the screen. Once delivered it
     * leaves the queue, so a recreated view is not closed again by a replay.
     */
    public class OnInternetConnectionErrorCommand extends ViewCommand<TransferCryptoView> {
        public OnInternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        public void apply(TransferCryptoView transferCryptoView) {
            transferCryptoView.closeScreen();
        }
    }

    /**
     * One-shot command queued by showDialog(), holding the NavDirections that are passed unchanged
     * to the view's showDialog.
     */
    public class OnNavigateCommand extends ViewCommand<TransferCryptoView> {
        public final androidx.navigation.NavDirections destination;

        public OnNavigateCommand(androidx.navigation.NavDirections destination) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        public void apply(TransferCryptoView transferCryptoView) {
            transferCryptoView.showDialog(this.destination);
        }
    }

    /**
     * One-shot command queued by showAlert(), holding the NavDirections replayed to the view's
     * showAlert.
     */
    public class OnNavigateSlideCommand extends ViewCommand<TransferCryptoView> {
        public final androidx.navigation.NavDirections destination;

        public OnNavigateSlideCommand(androidx.navigation.NavDirections destination) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        public void apply(TransferCryptoView transferCryptoView) {
            transferCryptoView.showAlert(this.destination);
        }
    }

    /**
     * One-shot command queued by showBottomSheet(), holding the NavDirections replayed to the
     * view's showBottomSheet.
     */
    public class OnNavigateSlideTopCommand extends ViewCommand<TransferCryptoView> {
        public final androidx.navigation.NavDirections destination;

        public OnNavigateSlideTopCommand(androidx.navigation.NavDirections destination) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        public void apply(TransferCryptoView transferCryptoView) {
            transferCryptoView.showBottomSheet(this.destination);
        }
    }

    /**
     * One-shot command queued by showScreen(). Its tag matches OnNavigateSlideTopCommand's, but
     * both strategies used here work by command class and queue position, not by tag, so the two
     * are queued independently.
     */
    public class OnNavigateSlideTopWithFlagsCommand extends ViewCommand<TransferCryptoView> {
        public final boolean animated;
        public final boolean clearTop;
        public final androidx.navigation.NavDirections destination;
        public final int id;

        /**
         * Arguments are taken in the same order as showScreen's (id, animated, clearTop,
         * destination), and apply passes them on in that order.
         */
        public OnNavigateSlideTopWithFlagsCommand(int id, boolean animated, boolean clearTop, androidx.navigation.NavDirections destination) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.id = id;
            this.animated = animated;
            this.clearTop = clearTop;
            this.destination = destination;
        }

        public void apply(TransferCryptoView transferCryptoView) {
            transferCryptoView.showScreen(this.id, this.animated, this.clearTop, this.destination);
        }
    }

    /**
     * One-shot command queued by showBottomSheetWithArgs(). It shares the "onNavigate" tag with
     * OnNavigateCommand, and as with the other tags, the one-shot strategy does not merge the two.
     */
    public class OnNavigateWithFlagsCommand extends ViewCommand<TransferCryptoView> {
        public final boolean animated;
        public final boolean clearTop;
        public final androidx.navigation.NavDirections destination;
        public final int id;

        public OnNavigateWithFlagsCommand(int id, boolean animated, boolean clearTop, androidx.navigation.NavDirections destination) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.id = id;
            this.animated = animated;
            this.clearTop = clearTop;
            this.destination = destination;
        }

        public void apply(TransferCryptoView transferCryptoView) {
            transferCryptoView.showBottomSheetWithArgs(this.id, this.animated, this.clearTop, this.destination);
        }
    }

    /**
     * One-shot command queued by showToggle(). It stores the back stack id, the inclusive flag and
     * the onResult callback, so a replay hands the view the same callback object the presenter
     * supplied.
     */
    public class OnPopBackStackCommand extends ViewCommand<TransferCryptoView> {
        public final int backStackId;
        public final boolean inclusive;
        public final Function1<? super Boolean, Unit> onResult;

        public OnPopBackStackCommand(int backStackId, boolean inclusive, Function1<? super Boolean, Unit> onResult) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.backStackId = backStackId;
            this.inclusive = inclusive;
            this.onResult = onResult;
        }

        public void apply(TransferCryptoView transferCryptoView) {
            transferCryptoView.showToggle(this.backStackId, this.inclusive, this.onResult);
        }
    }

    /**
     * One-shot command queued by onSuccess() that carries no data. Removing it after delivery
     * keeps the success handling from running again on reattach.
     */
    public class OnSuccessCommand extends ViewCommand<TransferCryptoView> {
        public OnSuccessCommand() {
            super("onSuccess", OneExecutionStateStrategy.class);
        }

        public void apply(TransferCryptoView transferCryptoView) {
            transferCryptoView.onSuccess();
        }
    }

    /**
     * Persistent command queued by showLoadingIndicator(). With AddToEndSingleStrategy, calling
     * showLoadingIndicator(true) then showLoadingIndicator(false) leaves only the false command
     * queued, so a reattaching view gets just the latest visibility.
     */
    public class OnUiAvailabilityCommand extends ViewCommand<TransferCryptoView> {
        public final boolean visible;

        public OnUiAvailabilityCommand(boolean visible) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        public void apply(TransferCryptoView transferCryptoView) {
            transferCryptoView.showLoadingIndicator(this.visible);
        }
    }

    /**
     * One-shot command queued by showAmount(). After one delivery it is dropped, so a view
     * attaching later does not get the amount again from this queue.
     */
    public class SetAmountCommand extends ViewCommand<TransferCryptoView> {
        public final double amount;

        public SetAmountCommand(double amount) {
            super("setAmount", OneExecutionStateStrategy.class);
            this.amount = amount;
        }

        public void apply(TransferCryptoView transferCryptoView) {
            transferCryptoView.showAmount(this.amount);
        }
    }

    /**
     * One-shot command queued by showInfoDialog(). The boxed Integer fields can hold null, and the
     * Function0 callbacks stay referenced by the queue until the command is delivered.
     */
    public class ShowAlertDialogCommand extends ViewCommand<TransferCryptoView> {
        public final boolean cancelable;
        public final Function0<Unit> onCancel;
        public final Function0<Unit> onDismiss;
        public final Function0<Unit> onNegative;
        public final Function0<Unit> onNeutral;
        public final Function0<Unit> onPositive;
        public final Integer positiveRes;
        public final Integer negativeRes;
        public final String titleText;
        public final String messageText;
        public final Integer titleRes;
        public final Integer messageRes;
        public final int styleRes;

        /**
         * The constructor takes arguments in showInfoDialog's order, not the field declaration
         * order. apply passes them back in that same constructor order, so field order has no
         * effect on the call.
         */
        public ShowAlertDialogCommand(Integer titleRes, Integer messageRes, int styleRes, Integer positiveRes, Integer negativeRes, String titleText, String messageText, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.styleRes = styleRes;
            this.positiveRes = positiveRes;
            this.negativeRes = negativeRes;
            this.titleText = titleText;
            this.messageText = messageText;
            this.onPositive = onPositive;
            this.onNegative = onNegative;
            this.onNeutral = onNeutral;
            this.onDismiss = onDismiss;
            this.onCancel = onCancel;
            this.cancelable = cancelable;
        }

        public void apply(TransferCryptoView transferCryptoView) {
            transferCryptoView.showInfoDialog(this.titleRes, this.messageRes, this.styleRes, this.positiveRes, this.negativeRes, this.titleText, this.messageText, this.onPositive, this.onNegative, this.onNeutral, this.onDismiss, this.onCancel, this.cancelable);
        }
    }

    /**
     * Persistent command queued by showTransferDetails(). Only the newest address/name pair is
     * kept, and it is replayed to every view that attaches.
     */
    public class SetSrcWalletDataCommand extends ViewCommand<TransferCryptoView> {
        public final String srcWalletAddress;
        public final String srcWalletName;

        public SetSrcWalletDataCommand(String srcWalletAddress, String srcWalletName) {
            super("setSrcWalletData", AddToEndSingleStrategy.class);
            this.srcWalletAddress = srcWalletAddress;
            this.srcWalletName = srcWalletName;
        }

        public void apply(TransferCryptoView transferCryptoView) {
            transferCryptoView.showTransferDetails(this.srcWalletAddress, this.srcWalletName);
        }
    }

    /**
     * Persistent command queued by showError(), whose apply passes walletAddress to the view's
     * showError. A newer showError call replaces the queued one, so only the latest value is
     * restored on attach.
     */
    public class SetWalletAddressCommand extends ViewCommand<TransferCryptoView> {
        public final String walletAddress;

        public SetWalletAddressCommand(String walletAddress) {
            super("onSetWalletAddress", AddToEndSingleStrategy.class);
            this.walletAddress = walletAddress;
        }

        public void apply(TransferCryptoView transferCryptoView) {
            transferCryptoView.showError(this.walletAddress);
        }
    }

    /**
     * One-shot command queued by showCoinWallets(). It stores the list reference as given, so any
     * change made to that same list before a delayed replay shows up when the view receives it.
     */
    public class ShowWalletsBottomSheetCommand extends ViewCommand<TransferCryptoView> {
        public final CoinItem coinItem;
        public final List<InternalWallet> wallets;

        public ShowWalletsBottomSheetCommand(CoinItem coinItem, List<InternalWallet> wallets) {
            super("onWalletsBottomSheet", OneExecutionStateStrategy.class);
            this.coinItem = coinItem;
            this.wallets = wallets;
        }

        public void apply(TransferCryptoView transferCryptoView) {
            transferCryptoView.showCoinWallets(this.coinItem, this.wallets);
        }
    }

    /**
     * Persistent command queued by setLoading(); the latest visible flag is re-sent to each view
     * that attaches.
     */
    public class ShowButtonProgressCommand extends ViewCommand<TransferCryptoView> {
        public final boolean visible;

        public ShowButtonProgressCommand(boolean visible) {
            super("showButtonProgress", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        public void apply(TransferCryptoView transferCryptoView) {
            transferCryptoView.setLoading(this.visible);
        }
    }

    /**
     * Persistent command queued by showInfo(); only the most recent description stays queued for
     * replay.
     */
    public class SetAmountDescriptionCommand extends ViewCommand<TransferCryptoView> {
        public final String description;

        public SetAmountDescriptionCommand(String description) {
            super("setAmountDescription", AddToEndSingleStrategy.class);
            this.description = description;
        }

        public void apply(TransferCryptoView transferCryptoView) {
            transferCryptoView.showInfo(this.description);
        }
    }

    /**
     * Persistent command queued by showConfirmation(); the newest sum text, currency and highlight
     * flag are restored on every attach.
     */
    public class SetSumInfoCommand extends ViewCommand<TransferCryptoView> {
        public final boolean highlighted;
        public final String sumValue;
        public final String sumCurrency;

        /**
         * prefix is stored as sumValue and len as sumCurrency, which matches the order
         * showConfirmation passes them and the order apply hands them back.
         */
        public SetSumInfoCommand(String prefix, String len, boolean highlighted) {
            super("setSumInfo", AddToEndSingleStrategy.class);
            this.sumValue = prefix;
            this.sumCurrency = len;
            this.highlighted = highlighted;
        }

        public void apply(TransferCryptoView transferCryptoView) {
            transferCryptoView.showConfirmation(this.sumValue, this.sumCurrency, this.highlighted);
        }
    }

    /**
     * One-shot command queued by showSnackBar(). anchorView is the View passed at call time, and a
     * delayed replay hands that same View reference to the newly attached view.
     */
    public class ShowSnackDetailedCommand extends ViewCommand<TransferCryptoView> {
        public final Function0<Unit> action;
        public final View anchorView;
        public final int duration;
        public final boolean isError;
        public final int gravity;
        public final String text;
        public final Integer firstId;
        public final Integer secondId;

        public ShowSnackDetailedCommand(Integer firstId, String text, Integer secondId, View anchorView, int gravity, int duration, boolean isError, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.firstId = firstId;
            this.text = text;
            this.secondId = secondId;
            this.anchorView = anchorView;
            this.gravity = gravity;
            this.duration = duration;
            this.isError = isError;
            this.action = action;
        }

        public void apply(TransferCryptoView transferCryptoView) {
            transferCryptoView.showSnackBar(this.firstId, this.text, this.secondId, this.anchorView, this.gravity, this.duration, this.isError, this.action);
        }
    }

    /**
     * Persistent command queued by setRefreshing(); each attach re-applies the last refreshing
     * flag.
     */
    public class ShowInputProgressCommand extends ViewCommand<TransferCryptoView> {
        public final boolean visible;

        public ShowInputProgressCommand(boolean visible) {
            super("showInputProgress", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        public void apply(TransferCryptoView transferCryptoView) {
            transferCryptoView.setRefreshing(this.visible);
        }
    }

    /**
     * One-shot command queued by showProgress(), unlike the boolean loading commands here. For
     * example, after showProgress(40, 100, true, false) is delivered, a view attaching later
     * receives no progress state from this queue.
     */
    public class ShowProgressViewCommand extends ViewCommand<TransferCryptoView> {
        public final boolean cancellable;
        public final int max;
        public final int progress;
        public final boolean visible;

        public ShowProgressViewCommand(int progress, int max, boolean visible, boolean cancellable) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.progress = progress;
            this.max = max;
            this.visible = visible;
            this.cancellable = cancellable;
        }

        public void apply(TransferCryptoView transferCryptoView) {
            transferCryptoView.showProgress(this.progress, this.max, this.visible, this.cancellable);
        }
    }

    /**
     * Persistent command queued by showWarning(). Because afterApply keeps it, the last warning
     * message is shown again on each reattach until a newer showWarning call replaces it.
     */
    public class ShowMessageCommand extends ViewCommand<TransferCryptoView> {
        public final String message;

        public ShowMessageCommand(String message) {
            super("showMessage", AddToEndSingleStrategy.class);
            this.message = message;
        }

        public void apply(TransferCryptoView transferCryptoView) {
            transferCryptoView.showWarning(this.message);
        }
    }

    /**
     * Persistent command queued by setButtonEnabled(). For example, setButtonEnabled(false)
     * followed by setButtonEnabled(true) leaves only the true command, so a reattached view gets
     * an enabled button.
     */
    public class SetBtnEnabledCommand extends ViewCommand<TransferCryptoView> {
        public final boolean enabled;

        public SetBtnEnabledCommand(boolean enabled) {
            super("setBtnEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        public void apply(TransferCryptoView transferCryptoView) {
            transferCryptoView.setButtonEnabled(this.enabled);
        }
    }

    /**
     * One-shot command queued by showToastMessage(). extra is a boxed Integer passed through
     * unchanged, null included.
     */
    public class ShowSnackResCommand extends ViewCommand<TransferCryptoView> {
        public final Integer extra;
        public final int resId;

        public ShowSnackResCommand(int resId, Integer extra) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.extra = extra;
        }

        public void apply(TransferCryptoView transferCryptoView) {
            transferCryptoView.showToastMessage(this.resId, this.extra);
        }
    }

    /**
     * One-shot command queued by showSnack(), carrying the message text and the ThemeMode.
     */
    public class ShowSnackTextCommand extends ViewCommand<TransferCryptoView> {
        public final String message;
        public final ThemeMode mode;

        public ShowSnackTextCommand(String message, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.mode = themeMode;
        }

        public void apply(TransferCryptoView transferCryptoView) {
            transferCryptoView.showSnack(this.message, this.mode);
        }
    }

    /**
     * One-shot command queued by showThemedDialog(), which stores the caller's action in callback
     * for replay.
     */
    public class ShowSnackWithCallbackCommand extends ViewCommand<TransferCryptoView> {
        public final Function0<Unit> callback;
        public final ThemeMode mode;
        public final int resId;

        public ShowSnackWithCallbackCommand(int resId, ThemeMode mode, Function0<Unit> callback) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.mode = mode;
            this.callback = callback;
        }

        public void apply(TransferCryptoView transferCryptoView) {
            transferCryptoView.showThemedDialog(this.resId, this.mode, this.callback);
        }
    }

    /**
     * One-shot command queued by dismissDialog(); its apply calls dismissDialog on the view.
     */
    public class OnFirstAttachCommand extends ViewCommand<TransferCryptoView> {
        public OnFirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        public void apply(TransferCryptoView transferCryptoView) {
            transferCryptoView.dismissDialog();
        }
    }

    @Override
    public void dismissDialog() {
        // The command is created and registered before the view check. That order is what lets a
        // call made while no view is attached be replayed later.
        OnFirstAttachCommand command = new OnFirstAttachCommand();
        // For a one-shot strategy, beforeApply appends the command to the queue; for
        // AddToEndSingleStrategy it first removes any queued command of the same class.
        this.viewCommands.beforeApply(command);
        // Returning here skips afterApply, so the queued command survives until a view attaches
        // and Moxy replays it.
        if (hasNotView()) return;
        // Each attached view is called directly with the same arguments the command holds, which
        // has the same effect as command.apply.
        for (TransferCryptoView view : this.views) {
            view.dismissDialog();
        }
        // For one-shot commands, afterApply removes the command now that the views have received
        // it; persistent commands stay queued for future attaches.
        this.viewCommands.afterApply(command);
    }

    @Override
    public void navigateTo(NavType nav) {
        // Same queue-then-deliver sequence as dismissDialog, using a one-shot OnNavTypeCommand for
        // the given NavType.
        OnNavTypeCommand command = new OnNavTypeCommand(nav);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (TransferCryptoView view : this.views) {
            view.navigateTo(nav);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        // Queues a one-shot HideProgressViewCommand and delivers hideLoading to the attached
        // views.
        HideProgressViewCommand command = new HideProgressViewCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (TransferCryptoView view : this.views) {
            view.hideLoading();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void closeScreen() {
        // Queues a one-shot OnInternetConnectionErrorCommand, so a close requested while detached
        // runs on the next attach.
        OnInternetConnectionErrorCommand command = new OnInternetConnectionErrorCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (TransferCryptoView view : this.views) {
            view.closeScreen();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showDialog(androidx.navigation.NavDirections nav) {
        // Queues OnNavigateCommand with the destination and forwards showDialog to each attached
        // view.
        OnNavigateCommand command = new OnNavigateCommand(nav);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (TransferCryptoView view : this.views) {
            view.showDialog(nav);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showAlert(androidx.navigation.NavDirections nav) {
        // Queues OnNavigateSlideCommand and forwards showAlert with the same destination.
        OnNavigateSlideCommand command = new OnNavigateSlideCommand(nav);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (TransferCryptoView view : this.views) {
            view.showAlert(nav);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheet(androidx.navigation.NavDirections nav) {
        // Queues OnNavigateSlideTopCommand and forwards showBottomSheet with the same destination.
        OnNavigateSlideTopCommand command = new OnNavigateSlideTopCommand(nav);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (TransferCryptoView view : this.views) {
            view.showBottomSheet(nav);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheetWithArgs(int id, boolean animated, boolean clearTop, androidx.navigation.NavDirections nav) {
        // All four arguments go in the same order to the command and to each view, so a replay and
        // a direct call look identical to the view.
        OnNavigateWithFlagsCommand command = new OnNavigateWithFlagsCommand(id, animated, clearTop, nav);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (TransferCryptoView view : this.views) {
            view.showBottomSheetWithArgs(id, animated, clearTop, nav);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showScreen(int id, boolean animated, boolean clearTop, androidx.navigation.NavDirections nav) {
        // Builds an OnNavigateSlideTopWithFlagsCommand from the same four arguments and forwards
        // showScreen in that order.
        OnNavigateSlideTopWithFlagsCommand command = new OnNavigateSlideTopWithFlagsCommand(id, animated, clearTop, nav);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (TransferCryptoView view : this.views) {
            view.showScreen(id, animated, clearTop, nav);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showToastMessage(int resId, Integer extra) {
        // Queues ShowSnackResCommand with resId and extra, and forwards them unchanged.
        ShowSnackResCommand command = new ShowSnackResCommand(resId, extra);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (TransferCryptoView view : this.views) {
            view.showToastMessage(resId, extra);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showThemedDialog(int resId, ThemeMode mode, Function0<Unit> action) {
        // The action parameter becomes the command's callback field, and the same object is passed
        // to each view.
        ShowSnackWithCallbackCommand command = new ShowSnackWithCallbackCommand(resId, mode, action);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (TransferCryptoView view : this.views) {
            view.showThemedDialog(resId, mode, action);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showSnack(String message, ThemeMode mode) {
        // Queues ShowSnackTextCommand, then shows the message with its ThemeMode on the attached
        // views.
        ShowSnackTextCommand command = new ShowSnackTextCommand(message, mode);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (TransferCryptoView view : this.views) {
            view.showSnack(message, mode);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showProgress(int progress, int max, boolean visible, boolean cancellable) {
        // After delivery, afterApply drops this command, so a view attaching later starts without
        // this progress state.
        ShowProgressViewCommand command = new ShowProgressViewCommand(progress, max, visible, cancellable);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (TransferCryptoView view : this.views) {
            view.showProgress(progress, max, visible, cancellable);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showSnackBar(Integer firstId, String text, Integer secondId, View anchorView, int gravity, int duration, boolean isError, Function0<Unit> action) {
        // Queues ShowSnackDetailedCommand with all eight arguments and forwards showSnackBar with
        // them in the same order.
        ShowSnackDetailedCommand command = new ShowSnackDetailedCommand(firstId, text, secondId, anchorView, gravity, duration, isError, action);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (TransferCryptoView view : this.views) {
            view.showSnackBar(firstId, text, secondId, anchorView, gravity, duration, isError, action);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showInfoDialog(Integer titleRes, Integer messageRes, int styleRes, Integer positiveRes, Integer negativeRes, String titleText, String messageText, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean cancelable) {
        // All thirteen arguments, nullable resources and callbacks included, go into the command
        // and then to each view in one fixed order.
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(titleRes, messageRes, styleRes, positiveRes, negativeRes, titleText, messageText, onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (TransferCryptoView view : this.views) {
            view.showInfoDialog(titleRes, messageRes, styleRes, positiveRes, negativeRes, titleText, messageText, onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void setRefreshing(boolean visible) {
        // beforeApply replaces any earlier ShowInputProgressCommand, and afterApply leaves this
        // one queued, so a reattach restores the latest refreshing flag.
        ShowInputProgressCommand command = new ShowInputProgressCommand(visible);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (TransferCryptoView view : this.views) {
            view.setRefreshing(visible);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void setLoading(boolean visible) {
        // Replaces any queued ShowButtonProgressCommand with this visible flag and keeps it for
        // replay.
        ShowButtonProgressCommand command = new ShowButtonProgressCommand(visible);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (TransferCryptoView view : this.views) {
            view.setLoading(visible);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showTransferDetails(String srcWalletAddress, String srcWalletName) {
        // Replaces the queued SetSrcWalletDataCommand with the new pair, which stays queued after
        // delivery for later attaches.
        SetSrcWalletDataCommand command = new SetSrcWalletDataCommand(srcWalletAddress, srcWalletName);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (TransferCryptoView view : this.views) {
            view.showTransferDetails(srcWalletAddress, srcWalletName);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void setButtonEnabled(boolean enabled) {
        // Replaces the queued SetBtnEnabledCommand, so only the latest enabled state is restored
        // on reattach.
        SetBtnEnabledCommand command = new SetBtnEnabledCommand(enabled);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (TransferCryptoView view : this.views) {
            view.setButtonEnabled(enabled);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showWarning(String message) {
        // Replaces the queued ShowMessageCommand with this message, which is kept for replay after
        // delivery.
        ShowMessageCommand command = new ShowMessageCommand(message);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (TransferCryptoView view : this.views) {
            view.showWarning(message);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showInfo(String description) {
        // Replaces the queued SetAmountDescriptionCommand with this description and keeps it for
        // later attaches.
        SetAmountDescriptionCommand command = new SetAmountDescriptionCommand(description);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (TransferCryptoView view : this.views) {
            view.showInfo(description);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showConfirmation(String sumValue, String sumCurrency, boolean highlighted) {
        // Arguments pass to SetSumInfoCommand in the order (sumValue, sumCurrency, highlighted),
        // matching how its constructor assigns them.
        SetSumInfoCommand command = new SetSumInfoCommand(sumValue, sumCurrency, highlighted);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (TransferCryptoView view : this.views) {
            view.showConfirmation(sumValue, sumCurrency, highlighted);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showLoadingIndicator(boolean visible) {
        // Replaces the queued OnUiAvailabilityCommand, so the newest visible flag is the one
        // restored.
        OnUiAvailabilityCommand command = new OnUiAvailabilityCommand(visible);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (TransferCryptoView view : this.views) {
            view.showLoadingIndicator(visible);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showError(String walletAddress) {
        // Queues a persistent SetWalletAddressCommand holding walletAddress, replacing any earlier
        // one.
        SetWalletAddressCommand command = new SetWalletAddressCommand(walletAddress);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (TransferCryptoView view : this.views) {
            view.showError(walletAddress);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showAmount(double amount) {
        // Queues a one-shot SetAmountCommand, delivered once now or, if detached, once on the next
        // attach.
        SetAmountCommand command = new SetAmountCommand(amount);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (TransferCryptoView view : this.views) {
            view.showAmount(amount);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showCoinWallets(CoinItem coinItem, List<InternalWallet> wallets) {
        // Queues a one-shot ShowWalletsBottomSheetCommand with the coin and wallet list, and
        // forwards them unchanged.
        ShowWalletsBottomSheetCommand command = new ShowWalletsBottomSheetCommand(coinItem, wallets);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (TransferCryptoView view : this.views) {
            view.showCoinWallets(coinItem, wallets);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void hideProgress() {
        // Queues a one-shot OnNavControllerUpCommand and calls hideProgress on each attached view.
        OnNavControllerUpCommand command = new OnNavControllerUpCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (TransferCryptoView view : this.views) {
            view.hideProgress();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void onSuccess() {
        // Queues a one-shot OnSuccessCommand, so the success call reaches exactly one delivery
        // round.
        OnSuccessCommand command = new OnSuccessCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (TransferCryptoView view : this.views) {
            view.onSuccess();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showToggle(int backStackId, boolean inclusive, Function1<? super Boolean, Unit> onResult) {
        // The onResult callback is stored in OnPopBackStackCommand and passed to each view, so a
        // replay hands over the same callback object.
        OnPopBackStackCommand command = new OnPopBackStackCommand(backStackId, inclusive, onResult);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (TransferCryptoView view : this.views) {
            view.showToggle(backStackId, inclusive, onResult);
        }
        this.viewCommands.afterApply(command);
    }
}
