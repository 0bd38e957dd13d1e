/*
 * Lets a presenter drive the withdrawal screen's view interface whether or not a view is attached.
 * Each interface method wraps its arguments in a matching ViewCommand and hands it to the
 * inherited command queue. It then forwards the call to every attached view and tells the queue
 * the command was applied. Each command uses one of two strategies: one-execution keeps a command
 * only until it has reached a view, and add-to-end-single keeps the newest one so it is replayed
 * on every reattach. The inherited views set and command queue are the only state the methods
 * share.
 */
package com.qualeto.android.feature.crypto.withdraw.external;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import androidx.navigation.NavDirections;

import java.io.File;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Every overriding method runs the same four steps in the same order: build the command, call
 * beforeApply, return if no view is attached, otherwise deliver and call afterApply. Calling
 * beforeApply first is what keeps a call made while detached from being lost.
 */
public class WithdrawExternalViewState extends MvpViewState<WithdrawalView> implements WithdrawalView {
    @Override
    public void dismissDialog() {
        // The command's apply calls dismissDialog, so a replay after reattach reaches the view
        // through the same method a live call uses. It is tagged onFirstAttach and runs under the
        // one-execution strategy.
        OnFirstAttachCommand onFirstAttachCommand = new OnFirstAttachCommand();
        // Registering the command before the view check lets a call made with no view survive. The
        // one-execution strategy holds it in the queue until a view attaches.
        this.viewCommands.beforeApply(onFirstAttachCommand);
        // With no attached view the method returns before afterApply, so the queue entry stays in
        // place. Moxy applies it when a view attaches and only then removes it.
        if (hasNotView()) {
            return;
        }
        // A presenter can have several attached views. Each one receives the call once, in the
        // iteration order of the inherited views set.
        for (WithdrawalView view : this.views) {
            view.dismissDialog();
        }
        // For a one-execution command, afterApply drops it from the queue, so a later reattach
        // does not repeat the dismissal.
        this.viewCommands.afterApply(onFirstAttachCommand);
    }

    @Override
    public void dismissProgress() {
        // A one-execution command tagged onFinishTimer whose apply calls dismissProgress. It
        // reaches the views attached now, or the next view to attach if there are none, and is
        // then discarded.
        OnTimerFinishedCommand onTimerFinishedCommand = new OnTimerFinishedCommand();
        this.viewCommands.beforeApply(onTimerFinishedCommand);
        if (hasNotView()) {
            return;
        }
        for (WithdrawalView view : this.views) {
            view.dismissProgress();
        }
        this.viewCommands.afterApply(onTimerFinishedCommand);
    }

    @Override
    public void hideProgress() {
        // The command is tagged onNavControllerUp, and its apply calls hideProgress, so replayed
        // and live delivery hit the same view method.
        NavigateUpCommand navigateUpCommand = new NavigateUpCommand();
        this.viewCommands.beforeApply(navigateUpCommand);
        if (hasNotView()) {
            return;
        }
        for (WithdrawalView view : this.views) {
            view.hideProgress();
        }
        this.viewCommands.afterApply(navigateUpCommand);
    }

    @Override
    public void showBottomSheet(NavDirections destination) {
        // The destination is captured in the command so a queued navigation still has its target
        // when replayed. The command for showScreen carries the same tag onNavigateSlideTop, but
        // both use the one-execution strategy, which appends without replacing, so neither
        // displaces the other.
        NavigateSlideTopCommand navigateSlideTopCommand = new NavigateSlideTopCommand(destination);
        this.viewCommands.beforeApply(navigateSlideTopCommand);
        if (hasNotView()) {
            return;
        }
        for (WithdrawalView view : this.views) {
            view.showBottomSheet(destination);
        }
        this.viewCommands.afterApply(navigateSlideTopCommand);
    }

    @Override
    public void showInfoDialog(Integer titleRes, Integer messageRes, int icon, Integer positiveButtonRes, Integer negativeButtonRes, String titleText, String messageText, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction, Function0<Unit> dismissAction, Function0<Unit> cancelActionDialog, boolean visibleClose) {
        // All thirteen arguments, including the five callbacks, are kept in the command. A dialog
        // requested while detached is therefore rebuilt with the same handlers when a view
        // attaches, and the callbacks stay referenced until then.
        ShowAlertDialogCommand showAlertDialogCommand = new ShowAlertDialogCommand(titleRes, messageRes, icon, positiveButtonRes, negativeButtonRes, titleText, messageText, positiveAction, negativeAction, neutralAction, dismissAction, cancelActionDialog, visibleClose);
        this.viewCommands.beforeApply(showAlertDialogCommand);
        if (hasNotView()) {
            return;
        }
        for (WithdrawalView view : this.views) {
            view.showInfoDialog(titleRes, messageRes, icon, positiveButtonRes, negativeButtonRes, titleText, messageText, positiveAction, negativeAction, neutralAction, dismissAction, cancelActionDialog, visibleClose);
        }
        this.viewCommands.afterApply(showAlertDialogCommand);
    }

    @Override
    public void showToastMessage(int resId, Integer duration) {
        // The tag showSnack is shared with three other commands in this class. All four are
        // one-execution, so each call is queued and delivered on its own and none overwrites
        // another.
        ShowSnackMessageCommand showSnackMessageCommand = new ShowSnackMessageCommand(resId, duration);
        this.viewCommands.beforeApply(showSnackMessageCommand);
        if (hasNotView()) {
            return;
        }
        for (WithdrawalView view : this.views) {
            view.showToastMessage(resId, duration);
        }
        this.viewCommands.afterApply(showSnackMessageCommand);
    }

    @Override
    public void showLoadingIndicator(boolean visible) {
        // Unlike most commands here, this one uses add-to-end-single, so only the latest
        // visibility is kept. For example, calling showLoadingIndicator(true) then
        // showLoadingIndicator(false) while detached leaves only false, which the next view
        // receives.
        SetUiAvailableCommand setUiAvailableCommand = new SetUiAvailableCommand(visible);
        this.viewCommands.beforeApply(setUiAvailableCommand);
        if (hasNotView()) {
            return;
        }
        for (WithdrawalView view : this.views) {
            view.showLoadingIndicator(visible);
        }
        // Under add-to-end-single, afterApply leaves the command queued. A recreated view
        // therefore gets the indicator state again without a new call from the presenter.
        this.viewCommands.afterApply(setUiAvailableCommand);
    }

    @Override
    public void showTransactionDetails(String qrProcessingStatus, String amount, String address, String network, String timer, boolean showToggle) {
        // Transaction details also use add-to-end-single, so each call replaces the previously
        // queued SetDataCommand. After two calls with amounts "1.5" and "2.0", a reattaching view
        // is given only the "2.0" values, together with the address, network, timer and toggle
        // flag of that same call.
        SetDataCommand setDataCommand = new SetDataCommand(qrProcessingStatus, amount, address, network, timer, showToggle);
        this.viewCommands.beforeApply(setDataCommand);
        if (hasNotView()) {
            return;
        }
        for (WithdrawalView view : this.views) {
            view.showTransactionDetails(qrProcessingStatus, amount, address, network, timer, showToggle);
        }
        this.viewCommands.afterApply(setDataCommand);
    }

    @Override
    public void showToggle(int currentNetType, boolean condition, Function1<? super Boolean, Unit> onToggleSelected) {
        // The toggle callback is stored with the network type and condition and passed unchanged
        // to each view, live or on replay. The command is tagged onPopBackStack and runs once.
        PopBackStackCommand popBackStackCommand = new PopBackStackCommand(currentNetType, condition, onToggleSelected);
        this.viewCommands.beforeApply(popBackStackCommand);
        if (hasNotView()) {
            return;
        }
        for (WithdrawalView view : this.views) {
            view.showToggle(currentNetType, condition, onToggleSelected);
        }
        this.viewCommands.afterApply(popBackStackCommand);
    }

    @Override
    public void hideLoading() {
        // The hideLoading command is tagged hideProgressView and showProgress's command is tagged
        // showProgressView. Both are one-execution, so a show and a hide issued while detached are
        // both replayed, in the order they were called.
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        this.viewCommands.beforeApply(hideProgressCommand);
        if (hasNotView()) {
            return;
        }
        for (WithdrawalView view : this.views) {
            view.hideLoading();
        }
        this.viewCommands.afterApply(hideProgressCommand);
    }

    @Override
    public void showSnack(String message, ThemeMode strategy) {
        // The message and theme mode are stored together, so a replayed snackbar uses the theme
        // chosen at call time rather than whatever applies at attach time.
        ShowSnackTextCommand showSnackTextCommand = new ShowSnackTextCommand(message, strategy);
        this.viewCommands.beforeApply(showSnackTextCommand);
        if (hasNotView()) {
            return;
        }
        for (WithdrawalView view : this.views) {
            view.showSnack(message, strategy);
        }
        this.viewCommands.afterApply(showSnackTextCommand);
    }

    @Override
    public void closeScreen() {
        // closeScreen travels in a one-execution command tagged onInternetConnectionError. A close
        // requested while detached is applied to the next view that attaches and is not repeated
        // afterwards.
        ShowInternetErrorCommand showInternetErrorCommand = new ShowInternetErrorCommand();
        this.viewCommands.beforeApply(showInternetErrorCommand);
        if (hasNotView()) {
            return;
        }
        for (WithdrawalView view : this.views) {
            view.closeScreen();
        }
        this.viewCommands.afterApply(showInternetErrorCommand);
    }

    @Override
    public void navigateTo(NavType type) {
        // The NavType is stored exactly as given and passed through unchanged. Nothing in this
        // class inspects or checks it.
        SetNavTypeCommand setNavTypeCommand = new SetNavTypeCommand(type);
        this.viewCommands.beforeApply(setNavTypeCommand);
        if (hasNotView()) {
            return;
        }
        for (WithdrawalView view : this.views) {
            view.navigateTo(type);
        }
        this.viewCommands.afterApply(setNavTypeCommand);
    }

    @Override
    public void showSnackBar(Integer duration, String label, Integer iconRes, View anchor, int userSelectedDate, int day, boolean text, Function0<Unit> onApply) {
        // The command holds the anchor View until it is applied. When the call arrives with no
        // view attached, that View stays referenced by the queue until a later attach delivers the
        // snackbar.
        ShowSnackWithViewCommand showSnackWithViewCommand = new ShowSnackWithViewCommand(duration, label, iconRes, anchor, userSelectedDate, day, text, onApply);
        this.viewCommands.beforeApply(showSnackWithViewCommand);
        if (hasNotView()) {
            return;
        }
        for (WithdrawalView view : this.views) {
            view.showSnackBar(duration, label, iconRes, anchor, userSelectedDate, day, text, onApply);
        }
        this.viewCommands.afterApply(showSnackWithViewCommand);
    }

    @Override
    public void showScreen(int duration, boolean transparentStatusBar, boolean hasNavigation, NavDirections destination) {
        // The duration, both flags and the destination travel together, so a replayed screen opens
        // with the settings of the original call.
        NavigateSlideTopWithFlagsCommand navigateSlideTopWithFlagsCommand = new NavigateSlideTopWithFlagsCommand(duration, transparentStatusBar, hasNavigation, destination);
        this.viewCommands.beforeApply(navigateSlideTopWithFlagsCommand);
        if (hasNotView()) {
            return;
        }
        for (WithdrawalView view : this.views) {
            view.showScreen(duration, transparentStatusBar, hasNavigation, destination);
        }
        this.viewCommands.afterApply(navigateSlideTopWithFlagsCommand);
    }

    @Override
    public void showDialog(NavDirections destination) {
        // This command is tagged onNavigate, the same tag used for showBottomSheetWithArgs. Both
        // are one-execution, so each navigation is queued and delivered separately.
        NavigateCommand navigateCommand = new NavigateCommand(destination);
        this.viewCommands.beforeApply(navigateCommand);
        if (hasNotView()) {
            return;
        }
        for (WithdrawalView view : this.views) {
            view.showDialog(destination);
        }
        this.viewCommands.afterApply(navigateCommand);
    }

    @Override
    public void showAlert(NavDirections destination) {
        // The command is tagged onNavigateSlide, a tag no other command here uses. It is
        // one-execution and carries only the destination.
        NavigateSlideCommand navigateSlideCommand = new NavigateSlideCommand(destination);
        this.viewCommands.beforeApply(navigateSlideCommand);
        if (hasNotView()) {
            return;
        }
        for (WithdrawalView view : this.views) {
            view.showAlert(destination);
        }
        this.viewCommands.afterApply(navigateSlideCommand);
    }

    @Override
    public void showThemedDialog(int message, ThemeMode strategy, Function0<Unit> onOptionSelected) {
        // The message resource id, theme and callback go into a one-execution command tagged
        // showSnack. The callback is retained until the command has been applied.
        ShowSnackWithActionCommand showSnackWithActionCommand = new ShowSnackWithActionCommand(message, strategy, onOptionSelected);
        this.viewCommands.beforeApply(showSnackWithActionCommand);
        if (hasNotView()) {
            return;
        }
        for (WithdrawalView view : this.views) {
            view.showThemedDialog(message, strategy, onOptionSelected);
        }
        this.viewCommands.afterApply(showSnackWithActionCommand);
    }

    @Override
    public void showError(String message) {
        // showError is carried by an add-to-end-single command tagged setExpirationTime. The
        // newest message stays queued and is shown again to a view that reattaches, and two errors
        // raised while detached leave only the second.
        SetExpirationTimeCommand setExpirationTimeCommand = new SetExpirationTimeCommand(message);
        this.viewCommands.beforeApply(setExpirationTimeCommand);
        if (hasNotView()) {
            return;
        }
        for (WithdrawalView view : this.views) {
            view.showError(message);
        }
        this.viewCommands.afterApply(setExpirationTimeCommand);
    }

    @Override
    public void showProgress(int userSelectedDate, int day, boolean toSnack, boolean text) {
        // All four values are stored and replayed in the same order, so the view's showProgress
        // sees identical arguments whether the call is live or restored.
        ShowProgressCommand showProgressCommand = new ShowProgressCommand(userSelectedDate, day, toSnack, text);
        this.viewCommands.beforeApply(showProgressCommand);
        if (hasNotView()) {
            return;
        }
        for (WithdrawalView view : this.views) {
            view.showProgress(userSelectedDate, day, toSnack, text);
        }
        this.viewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void showBottomSheetWithArgs(int duration, boolean transparentStatusBar, boolean hasNavigation, NavDirections destination) {
        // The arguments match showScreen's, but this command is tagged onNavigate and its apply
        // calls showBottomSheetWithArgs, so the two requests stay distinct in the queue.
        NavigateWithFlagsCommand navigateWithFlagsCommand = new NavigateWithFlagsCommand(duration, transparentStatusBar, hasNavigation, destination);
        this.viewCommands.beforeApply(navigateWithFlagsCommand);
        if (hasNotView()) {
            return;
        }
        for (WithdrawalView view : this.views) {
            view.showBottomSheetWithArgs(duration, transparentStatusBar, hasNavigation, destination);
        }
        this.viewCommands.afterApply(navigateWithFlagsCommand);
    }

    @Override
    public void shareQrCode(File file, String fileName) {
        // The command holds only the File reference and name, not the file's contents. Whatever
        // the view reads from the file is read when the command is applied.
        ShareFileCommand shareFileCommand = new ShareFileCommand(file, fileName);
        this.viewCommands.beforeApply(shareFileCommand);
        if (hasNotView()) {
            return;
        }
        for (WithdrawalView view : this.views) {
            view.shareQrCode(file, fileName);
        }
        this.viewCommands.afterApply(shareFileCommand);
    }

    /**
     * Each nested command pairs a tag and strategy class with the arguments of one view method,
     * and its apply calls exactly that method. Moxy calls apply when it restores queued commands
     * to a view.
     */
    public class HideProgressCommand extends ViewCommand<WithdrawalView> {
        public HideProgressCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(WithdrawalView withdrawalView) {
            withdrawalView.hideLoading();
        }
    }

    /**
     * Carries a single destination for showDialog. Its tag onNavigate is also used by
     * NavigateWithFlagsCommand.
     */
    public class NavigateCommand extends ViewCommand<WithdrawalView> {
        public final NavDirections destination;

        public NavigateCommand(NavDirections destination) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(WithdrawalView withdrawalView) {
            withdrawalView.showDialog(this.destination);
        }
    }

    /**
     * Replays showAlert with the stored destination. It runs once under the one-execution
     * strategy.
     */
    public class NavigateSlideCommand extends ViewCommand<WithdrawalView> {
        public final NavDirections destination;

        public NavigateSlideCommand(NavDirections destination) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(WithdrawalView withdrawalView) {
            withdrawalView.showAlert(this.destination);
        }
    }

    /**
     * Replays showBottomSheet with the stored destination. Its tag is also used by
     * NavigateSlideTopWithFlagsCommand.
     */
    public class NavigateSlideTopCommand extends ViewCommand<WithdrawalView> {
        public final NavDirections destination;

        public NavigateSlideTopCommand(NavDirections destination) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(WithdrawalView withdrawalView) {
            withdrawalView.showBottomSheet(this.destination);
        }
    }

    /**
     * The fields are final and set only in the constructor, so a queued command replays exactly
     * the values of the original call.
     */
    public class NavigateSlideTopWithFlagsCommand extends ViewCommand<WithdrawalView> {
        public final NavDirections destination;
        public final int duration;
        public final boolean hasNavigation;
        public final boolean transparentStatusBar;

        public NavigateSlideTopWithFlagsCommand(int duration, boolean transparentStatusBar, boolean hasNavigation, NavDirections destination) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.duration = duration;
            this.transparentStatusBar = transparentStatusBar;
            this.hasNavigation = hasNavigation;
            this.destination = destination;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(WithdrawalView withdrawalView) {
            withdrawalView.showScreen(this.duration, this.transparentStatusBar, this.hasNavigation, this.destination);
        }
    }

    /**
     * A command with no fields whose apply calls hideProgress. Every instance is equivalent, and
     * each call still queues its own.
     */
    public class NavigateUpCommand extends ViewCommand<WithdrawalView> {
        public NavigateUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(WithdrawalView withdrawalView) {
            withdrawalView.hideProgress();
        }
    }

    /**
     * The fields are in the same order as NavigateSlideTopWithFlagsCommand's, but apply routes
     * them to showBottomSheetWithArgs.
     */
    public class NavigateWithFlagsCommand extends ViewCommand<WithdrawalView> {
        public final NavDirections destination;
        public final int duration;
        public final boolean hasNavigation;
        public final boolean transparentStatusBar;

        public NavigateWithFlagsCommand(int duration, boolean transparentStatusBar, boolean hasNavigation, NavDirections destination) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.duration = duration;
            this.transparentStatusBar = transparentStatusBar;
            this.hasNavigation = hasNavigation;
            this.destination = destination;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(WithdrawalView withdrawalView) {
            withdrawalView.showBottomSheetWithArgs(this.duration, this.transparentStatusBar, this.hasNavigation, this.destination);
        }
    }

    /**
     * A command with no fields for dismissDialog. It is tagged onFirstAttach and discarded after
     * one delivery.
     */
    public class OnFirstAttachCommand extends ViewCommand<WithdrawalView> {
        public OnFirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(WithdrawalView withdrawalView) {
            withdrawalView.dismissDialog();
        }
    }

    /**
     * A command with no fields for dismissProgress, tagged onFinishTimer.
     */
    public class OnTimerFinishedCommand extends ViewCommand<WithdrawalView> {
        public OnTimerFinishedCommand() {
            super("onFinishTimer", OneExecutionStateStrategy.class);
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(WithdrawalView withdrawalView) {
            withdrawalView.dismissProgress();
        }
    }

    /**
     * Bundles the three showToggle arguments. The function is replayed as the same instance that
     * was passed in.
     */
    public class PopBackStackCommand extends ViewCommand<WithdrawalView> {
        public final boolean condition;
        public final int currentNetType;
        public final Function1<? super Boolean, Unit> onToggleSelected;

        public PopBackStackCommand(int currentNetType, boolean condition, Function1<? super Boolean, Unit> onToggleSelected) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.currentNetType = currentNetType;
            this.condition = condition;
            this.onToggleSelected = onToggleSelected;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(WithdrawalView withdrawalView) {
            withdrawalView.showToggle(this.currentNetType, this.condition, this.onToggleSelected);
        }
    }

    /**
     * The only command here that carries the full transaction details. It is kept in the queue
     * after delivery because its strategy is add-to-end-single.
     */
    public class SetDataCommand extends ViewCommand<WithdrawalView> {
        public final String address;
        public final String amount;
        public final String network;
        public final String qrProcessingStatus;
        public final boolean showToggle;
        public final String timer;

        public SetDataCommand(String qrProcessingStatus, String amount, String address, String network, String timer, boolean showToggle) {
            // The tag setData is used by no other command, so under add-to-end-single only an
            // earlier SetDataCommand is displaced.
            super("setData", AddToEndSingleStrategy.class);
            this.qrProcessingStatus = qrProcessingStatus;
            this.amount = amount;
            this.address = address;
            this.network = network;
            this.timer = timer;
            this.showToggle = showToggle;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(WithdrawalView withdrawalView) {
            withdrawalView.showTransactionDetails(this.qrProcessingStatus, this.amount, this.address, this.network, this.timer, this.showToggle);
        }
    }

    /**
     * Replays showError. The field name expirationTime holds whatever message string was passed to
     * showError.
     */
    public class SetExpirationTimeCommand extends ViewCommand<WithdrawalView> {
        public final String expirationTime;

        public SetExpirationTimeCommand(String expirationTime) {
            // Add-to-end-single keeps one message queued after delivery, which a later view
            // receives on attach.
            super("setExpirationTime", AddToEndSingleStrategy.class);
            this.expirationTime = expirationTime;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(WithdrawalView withdrawalView) {
            withdrawalView.showError(this.expirationTime);
        }
    }

    /**
     * Replays navigateTo with the stored NavType and is discarded after one delivery.
     */
    public class SetNavTypeCommand extends ViewCommand<WithdrawalView> {
        public final NavType navType;

        public SetNavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(WithdrawalView withdrawalView) {
            withdrawalView.navigateTo(this.navType);
        }
    }

    /**
     * The visible flag here is the argument of showLoadingIndicator. Because the command persists,
     * the last value is reapplied on every attach.
     */
    public class SetUiAvailableCommand extends ViewCommand<WithdrawalView> {
        public final boolean visible;

        public SetUiAvailableCommand(boolean visible) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(WithdrawalView withdrawalView) {
            withdrawalView.showLoadingIndicator(this.visible);
        }
    }

    /**
     * Replays shareQrCode with the stored file and name. A share is therefore not repeated when a
     * view reattaches.
     */
    public class ShareFileCommand extends ViewCommand<WithdrawalView> {
        public final File file;
        public final String fileName;

        public ShareFileCommand(File file, String fileName) {
            super("shareFile", OneExecutionStateStrategy.class);
            this.file = file;
            this.fileName = fileName;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(WithdrawalView withdrawalView) {
            withdrawalView.shareQrCode(this.file, this.fileName);
        }
    }

    /**
     * Holds every showInfoDialog argument. The boxed Integer fields may carry null, and it is
     * passed through unchanged.
     */
    public class ShowAlertDialogCommand extends ViewCommand<WithdrawalView> {
        public final Function0<Unit> cancelActionDialog;
        public final Function0<Unit> dismissAction;
        public final int icon;
        public final String messageText;
        public final Integer messageRes;
        public final Function0<Unit> negativeAction;
        public final Integer negativeButtonRes;
        public final Function0<Unit> neutralAction;
        public final Function0<Unit> positiveAction;
        public final Integer positiveButtonRes;
        public final String titleText;
        public final Integer titleRes;
        public final boolean visibleClose;

        public ShowAlertDialogCommand(Integer titleRes, Integer messageRes, int icon, Integer positiveButtonRes, Integer negativeButtonRes, String titleText, String messageText, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction, Function0<Unit> dismissAction, Function0<Unit> cancelActionDialog, boolean visibleClose) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.icon = icon;
            this.positiveButtonRes = positiveButtonRes;
            this.negativeButtonRes = negativeButtonRes;
            this.titleText = titleText;
            this.messageText = messageText;
            this.positiveAction = positiveAction;
            this.negativeAction = negativeAction;
            this.neutralAction = neutralAction;
            this.dismissAction = dismissAction;
            this.cancelActionDialog = cancelActionDialog;
            this.visibleClose = visibleClose;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(WithdrawalView withdrawalView) {
            withdrawalView.showInfoDialog(this.titleRes, this.messageRes, this.icon, this.positiveButtonRes, this.negativeButtonRes, this.titleText, this.messageText, this.positiveAction, this.negativeAction, this.neutralAction, this.dismissAction, this.cancelActionDialog, this.visibleClose);
        }
    }

    /**
     * A command with no fields whose apply calls closeScreen, tagged onInternetConnectionError.
     */
    public class ShowInternetErrorCommand extends ViewCommand<WithdrawalView> {
        public ShowInternetErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(WithdrawalView withdrawalView) {
            withdrawalView.closeScreen();
        }
    }

    /**
     * Holds the four showProgress arguments for replay. It is paired with HideProgressCommand only
     * by tag naming, not by any strategy link.
     */
    public class ShowProgressCommand extends ViewCommand<WithdrawalView> {
        public final int day;
        public final boolean text;
        public final boolean toSnack;
        public final int userSelectedDate;

        public ShowProgressCommand(int userSelectedDate, int day, boolean toSnack, boolean text) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.userSelectedDate = userSelectedDate;
            this.day = day;
            this.toSnack = toSnack;
            this.text = text;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(WithdrawalView withdrawalView) {
            withdrawalView.showProgress(this.userSelectedDate, this.day, this.toSnack, this.text);
        }
    }

    /**
     * Replays showToastMessage with the resource id and the boxed duration, which may be null.
     */
    public class ShowSnackMessageCommand extends ViewCommand<WithdrawalView> {
        public final Integer duration;
        public final int resId;

        public ShowSnackMessageCommand(int resId, Integer duration) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.duration = duration;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(WithdrawalView withdrawalView) {
            withdrawalView.showToastMessage(this.resId, this.duration);
        }
    }

    /**
     * Replays showSnack with the stored text and theme mode.
     */
    public class ShowSnackTextCommand extends ViewCommand<WithdrawalView> {
        public final String message;
        public final ThemeMode strategy;

        public ShowSnackTextCommand(String message, ThemeMode strategy) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.strategy = strategy;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(WithdrawalView withdrawalView) {
            withdrawalView.showSnack(this.message, this.strategy);
        }
    }

    /**
     * Replays showThemedDialog with the stored resource id, theme mode and callback.
     */
    public class ShowSnackWithActionCommand extends ViewCommand<WithdrawalView> {
        public final Function0<Unit> onOptionSelected;
        public final ThemeMode strategy;
        public final int message;

        public ShowSnackWithActionCommand(int message, ThemeMode strategy, Function0<Unit> onOptionSelected) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.strategy = strategy;
            this.onOptionSelected = onOptionSelected;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(WithdrawalView withdrawalView) {
            withdrawalView.showThemedDialog(this.message, this.strategy, this.onOptionSelected);
        }
    }

    /**
     * Holds all eight showSnackBar arguments, including a View and a callback, until the command
     * is applied.
     */
    public class ShowSnackWithViewCommand extends ViewCommand<WithdrawalView> {
        public final Function0<Unit> onApply;
        public final View anchor;
        public final int day;
        public final Integer duration;
        public final String label;
        /**
         * Stores the constructor's iconRes argument. apply passes it back as the icon argument of
         * showSnackBar.
         */
        public final Integer resId;
        public final boolean text;
        public final int userSelectedDate;

        public ShowSnackWithViewCommand(Integer duration, String label, Integer iconRes, View anchor, int userSelectedDate, int day, boolean text, Function0<Unit> onApply) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.duration = duration;
            this.label = label;
            this.resId = iconRes;
            this.anchor = anchor;
            this.userSelectedDate = userSelectedDate;
            this.day = day;
            this.text = text;
            this.onApply = onApply;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(WithdrawalView withdrawalView) {
            withdrawalView.showSnackBar(this.duration, this.label, this.resId, this.anchor, this.userSelectedDate, this.day, this.text, this.onApply);
        }
    }
}
