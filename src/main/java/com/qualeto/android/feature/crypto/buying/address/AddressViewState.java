/*
 * Records each call made on WalletAddressView so a presenter can issue it whether or not a view is
 * attached. Each interface method wraps its arguments in a matching ViewCommand and hands it to
 * the shared viewCommands queue through beforeApply. Only when a view is attached does the method
 * forward the call to every attached view and then call afterApply. The strategy passed to each
 * command's constructor decides how long it stays queued: AddToEndSingleStrategy keeps the latest
 * of its kind for replay, and OneExecutionStateStrategy keeps a command only until it is
 * delivered. A view that attaches later receives the queued commands through their apply methods.
 */
package com.qualeto.android.feature.crypto.buying.address;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import androidx.navigation.NavDirections;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy's MvpViewState supplies the views set, the viewCommands queue and hasNotView that every
 * override below uses. Implementing WalletAddressView lets a presenter call this object as if it
 * were the view itself.
 */
public class AddressViewState extends MvpViewState<WalletAddressView> implements WalletAddressView {

    /**
     * Carries the address for showAddress. Under AddToEndSingleStrategy, a view that attaches
     * later is shown only the most recent address queued, not every one.
     */
    public class SetAddressCommand extends ViewCommand<WalletAddressView> {
        public final String address;

        public SetAddressCommand(String address) {
            super("setAddress", AddToEndSingleStrategy.class);
            this.address = address;
        }

        /**
         * Moxy calls apply when it replays the queue to a view. It repeats the original interface
         * call with the stored argument, so the view cannot tell a replay from a direct call.
         */
        @Override
        public void apply(WalletAddressView view) {
            view.showAddress(this.address);
        }
    }

    /**
     * Keeps the latest enabled flag for setContinueEnabled. For example, with no view attached,
     * setContinueEnabled(false) followed by setContinueEnabled(true) leaves only the true command
     * queued, so the view attaches with the button enabled.
     */
    public class ButtonEnabledCommand extends ViewCommand<WalletAddressView> {
        public final boolean enabled;

        public ButtonEnabledCommand(boolean enabled) {
            super("btnEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(WalletAddressView view) {
            view.setContinueEnabled(this.enabled);
        }
    }

    /**
     * Replays showTitle with a boxed resource id, so a null can be queued and passed through
     * unchanged.
     */
    public class ShowAddressErrorCommand extends ViewCommand<WalletAddressView> {
        public final Integer titleRes;

        public ShowAddressErrorCommand(Integer titleRes) {
            super("showAddressError", AddToEndSingleStrategy.class);
            this.titleRes = titleRes;
        }

        @Override
        public void apply(WalletAddressView view) {
            view.showTitle(this.titleRes);
        }
    }

    /**
     * Keeps the latest loading flag, so a view that attaches in the middle of a load gets the
     * current loader state.
     */
    public class ShowLoaderCommand extends ViewCommand<WalletAddressView> {
        public final boolean loading;

        public ShowLoaderCommand(boolean loading) {
            super("showLoader", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(WalletAddressView view) {
            view.setLoading(this.loading);
        }
    }

    /**
     * Queued under the showError tag, yet apply replays setProgressVisible with the latest flag.
     */
    public class ShowErrorCommand extends ViewCommand<WalletAddressView> {
        public final boolean visible;

        public ShowErrorCommand(boolean visible) {
            super("showError", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(WalletAddressView view) {
            view.setProgressVisible(this.visible);
        }
    }

    /**
     * The stored flag goes to setEmptyState on replay; only the newest value survives in the
     * queue.
     */
    public class ShowProgressCommand extends ViewCommand<WalletAddressView> {
        public final boolean empty;

        public ShowProgressCommand(boolean empty) {
            super("showProgress", AddToEndSingleStrategy.class);
            this.empty = empty;
        }

        @Override
        public void apply(WalletAddressView view) {
            view.setEmptyState(this.empty);
        }
    }

    /**
     * Has no arguments and uses OneExecutionStateStrategy, so showCopiedMessage is delivered once
     * and then dropped from the queue rather than shown again on every attach.
     */
    public class OnShowShackRemovedCommand extends ViewCommand<WalletAddressView> {
        public OnShowShackRemovedCommand() {
            super("onShowShackRemoved", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WalletAddressView view) {
            view.showCopiedMessage();
        }
    }

    /**
     * Replays dismissDialog as a one-shot. Because one-shot commands are only appended, two calls
     * made while no view is attached leave two entries, and both run on attach.
     */
    public class OnFirstAttachCommand extends ViewCommand<WalletAddressView> {
        public OnFirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WalletAddressView view) {
            view.dismissDialog();
        }
    }

    /**
     * One-shot, so a navigateTo already delivered is not repeated when a view attaches again.
     */
    public class OnNavTypeCommand extends ViewCommand<WalletAddressView> {
        public final NavType type;

        public OnNavTypeCommand(NavType type) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.type = type;
        }

        @Override
        public void apply(WalletAddressView view) {
            view.navigateTo(this.type);
        }
    }

    /**
     * messageRes is a plain int and must always be given, while actionRes is boxed and may be
     * null. Both reach showToastMessage in that order.
     */
    public class ShowSnackResCommand extends ViewCommand<WalletAddressView> {
        public final Integer actionRes;
        public final int messageRes;

        public ShowSnackResCommand(int messageRes, Integer actionRes) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.actionRes = actionRes;
        }

        @Override
        public void apply(WalletAddressView view) {
            view.showToastMessage(this.messageRes, this.actionRes);
        }
    }

    /**
     * The action callback is held in the queue until the command is delivered, so it stays
     * reachable until then.
     */
    public class ShowSnackThemeCommand extends ViewCommand<WalletAddressView> {

        public final Function0<Unit> action;
        public final ThemeMode mode;
        public final int titleRes;

        public ShowSnackThemeCommand(int titleRes, ThemeMode themeMode, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.mode = themeMode;
            this.action = action;
        }

        @Override
        public void apply(WalletAddressView view) {
            view.showThemedDialog(this.titleRes, this.mode, this.action);
        }
    }

    /**
     * Replays showSnack with a text message and a ThemeMode as a one-shot.
     */
    public class ShowSnackMessageCommand extends ViewCommand<WalletAddressView> {
        public final String message;
        public final ThemeMode mode;

        public ShowSnackMessageCommand(String message, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.mode = themeMode;
        }

        @Override
        public void apply(WalletAddressView view) {
            view.showSnack(this.message, this.mode);
        }
    }

    /**
     * Bundles all eight showSnackBar arguments. The anchor View and the action callback stay
     * referenced by the queue until the command runs once.
     */
    public class ShowSnackViewCommand extends ViewCommand<WalletAddressView> {

        public final Function0<Unit> action;
        public final View anchor;
        public final Integer actionRes;
        public final boolean dismissible;
        public final String message;
        public final Integer titleRes;
        /**
         * x and y are passed through to showSnackBar as given, with no checks or conversion.
         */
        public final int x;
        public final int y;

        public ShowSnackViewCommand(Integer titleRes, String message, Integer actionRes, View anchor, int x, int y, boolean dismissible, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.message = message;
            this.actionRes = actionRes;
            this.anchor = anchor;
            this.x = x;
            this.y = y;
            this.dismissible = dismissible;
            this.action = action;
        }

        @Override
        public void apply(WalletAddressView view) {
            view.showSnackBar(this.titleRes, this.message, this.actionRes, this.anchor, this.x, this.y, this.dismissible, this.action);
        }
    }

    /**
     * Unlike the one-shot commands near it, this uses AddToEndSingleStrategy, so an attaching view
     * is given the latest showLoadingIndicator flag.
     */
    public class OnUiAvailabilityCommand extends ViewCommand<WalletAddressView> {
        public final boolean show;

        public OnUiAvailabilityCommand(boolean show) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(WalletAddressView view) {
            view.showLoadingIndicator(this.show);
        }
    }

    /**
     * One-shot even though it carries a visible flag. Once delivered it leaves the queue, so a
     * view that attaches afterwards is not given the progress state again.
     */
    public class ShowProgressViewCommand extends ViewCommand<WalletAddressView> {
        public final boolean cancelable;
        public final int messageRes;
        public final int titleRes;
        public final boolean visible;

        public ShowProgressViewCommand(int titleRes, int messageRes, boolean visible, boolean cancelable) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.visible = visible;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(WalletAddressView view) {
            view.showProgress(this.titleRes, this.messageRes, this.visible, this.cancelable);
        }
    }

    /**
     * Replays hideLoading as an argument-free one-shot. It does not remove a pending
     * ShowProgressViewCommand, so both stay queued and run in call order on attach.
     */
    public class HideProgressViewCommand extends ViewCommand<WalletAddressView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WalletAddressView view) {
            view.hideLoading();
        }
    }

    /**
     * Holds all thirteen showInfoDialog arguments in the same order as the call. The interface's
     * titleRes, messageRes and iconRes land in titleVal, messageRes and the int titleRes.
     */
    public class ShowAlertDialogCommand extends ViewCommand<WalletAddressView> {
        public final boolean cancelable;
        public final Integer messageRes;
        public final Integer negativeRes;
        public final Function0<Unit> onCancel;
        public final Function0<Unit> onDismiss;
        public final Function0<Unit> onNegative;
        public final Function0<Unit> onNeutral;
        public final Function0<Unit> onPositive;
        public final Integer positiveRes;
        public final int titleRes;
        public final Integer titleVal;
        public final String title;
        /**
         * The title and message strings travel alongside the resource ids and are not resolved
         * against them here.
         */
        public final String message;

        public ShowAlertDialogCommand(Integer titleVal, Integer messageRes, int titleRes, Integer positiveRes, Integer negativeRes, String title, String message, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleVal = titleVal;
            this.messageRes = messageRes;
            this.titleRes = titleRes;
            this.positiveRes = positiveRes;
            this.negativeRes = negativeRes;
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
        public void apply(WalletAddressView view) {
            view.showInfoDialog(this.titleVal, this.messageRes, this.titleRes, this.positiveRes, this.negativeRes, this.title, this.message, this.onPositive, this.onNegative, this.onNeutral, this.onDismiss, this.onCancel, this.cancelable);
        }
    }

    /**
     * Replays hideProgress once, with no arguments.
     */
    public class OnNavControllerUpCommand extends ViewCommand<WalletAddressView> {
        public OnNavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WalletAddressView view) {
            view.hideProgress();
        }
    }

    /**
     * Stores an id, a flag and a callback that takes a Boolean, all for showToggle. The callback
     * is handed to the view exactly as received.
     */
    public class OnPopBackStackCommand extends ViewCommand<WalletAddressView> {

        public final Function1<? super Boolean, Unit> callback;
        public final int id;
        public final boolean show;

        public OnPopBackStackCommand(int id, boolean show, Function1<? super Boolean, Unit> callback) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.id = id;
            this.show = show;
            this.callback = callback;
        }

        @Override
        public void apply(WalletAddressView view) {
            view.showToggle(this.id, this.show, this.callback);
        }
    }

    /**
     * Replays closeScreen. If it is queued while no view is attached, it runs as soon as one
     * attaches.
     */
    public class OnInternetConnectionErrorCommand extends ViewCommand<WalletAddressView> {
        public OnInternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WalletAddressView view) {
            view.closeScreen();
        }
    }

    /**
     * Carries NavDirections to showDialog as a one-shot, so a dialog already delivered is not
     * reopened on reattach.
     */
    public class OnNavigateCommand extends ViewCommand<WalletAddressView> {
        public final NavDirections directions;

        public OnNavigateCommand(NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.directions = navDirections;
        }

        @Override
        public void apply(WalletAddressView view) {
            view.showDialog(this.directions);
        }
    }

    /**
     * Shares the onNavigate tag with OnNavigateCommand but is a separate class. It replays
     * showBottomSheetWithArgs with the destination id, slide flag, popBack flag and directions.
     */
    public class OnNavigateWithFlagsCommand extends ViewCommand<WalletAddressView> {
        public final NavDirections directions;
        public final int destinationId;
        public final boolean slide;
        public final boolean popBack;

        public OnNavigateWithFlagsCommand(int destinationId, boolean slide, boolean popBack, NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.slide = slide;
            this.popBack = popBack;
            this.directions = navDirections;
        }

        @Override
        public void apply(WalletAddressView view) {
            view.showBottomSheetWithArgs(this.destinationId, this.slide, this.popBack, this.directions);
        }
    }

    /**
     * Replays showAlert with the stored directions once.
     */
    public class OnNavigateSlideCommand extends ViewCommand<WalletAddressView> {
        public final NavDirections directions;

        public OnNavigateSlideCommand(NavDirections navDirections) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.directions = navDirections;
        }

        @Override
        public void apply(WalletAddressView view) {
            view.showAlert(this.directions);
        }
    }

    /**
     * Replays showBottomSheet with the stored directions once.
     */
    public class OnNavigateSlideTopCommand extends ViewCommand<WalletAddressView> {
        public final NavDirections directions;

        public OnNavigateSlideTopCommand(NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.directions = navDirections;
        }

        @Override
        public void apply(WalletAddressView view) {
            view.showBottomSheet(this.directions);
        }
    }

    /**
     * The constructor order (id, slide, popBack, directions) matches the showScreen call that
     * apply makes.
     */
    public class OnNavigateSlideTopWithFlagsCommand extends ViewCommand<WalletAddressView> {
        public final NavDirections directions;
        public final int id;
        public final boolean slide;
        public final boolean popBack;

        public OnNavigateSlideTopWithFlagsCommand(int id, boolean slide, boolean popBack, NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.id = id;
            this.slide = slide;
            this.popBack = popBack;
            this.directions = navDirections;
        }

        @Override
        public void apply(WalletAddressView view) {
            view.showScreen(this.id, this.slide, this.popBack, this.directions);
        }
    }

    /**
     * Every override below follows this sequence: build the command, queue it, and deliver it
     * straight to the views when any exist.
     */
    @Override
    public void hideProgress() {
        OnNavControllerUpCommand onNavControllerUpCommand = new OnNavControllerUpCommand();
        // beforeApply runs first so the command is queued even when no view is attached. For a
        // one-shot command, that keeps it pending until the next attach.
        this.viewCommands.beforeApply(onNavControllerUpCommand);
        // hasNotView is true when the views set is empty. Skipping both the loop and afterApply
        // then leaves the command waiting in the queue.
        if (!hasNotView()) {
            // Attached views get the call directly rather than through the command's apply.
            for (WalletAddressView addressView : this.views) {
                addressView.hideProgress();
            }
            // afterApply runs only after delivery. It lets a one-shot strategy drop the command so
            // a later attach does not repeat it; AddToEndSingle commands stay queued for replay.
            this.viewCommands.afterApply(onNavControllerUpCommand);
        }
    }

    /**
     * The same action lambda goes to the views now and is kept in the command for any replay.
     */
    @Override
    public void showThemedDialog(int titleRes, ThemeMode themeMode, Function0<Unit> action) {
        ShowSnackThemeCommand showSnackThemeCommand = new ShowSnackThemeCommand(titleRes, themeMode, action);
        this.viewCommands.beforeApply(showSnackThemeCommand);
        if (!hasNotView()) {
            for (WalletAddressView addressView : this.views) {
                addressView.showThemedDialog(titleRes, themeMode, action);
            }
            this.viewCommands.afterApply(showSnackThemeCommand);
        }
    }

    /**
     * Example: showAddress("a") then showAddress("b") leaves only the "b" command queued, and that
     * is the address an attaching view receives.
     */
    @Override
    public void showAddress(String address) {
        SetAddressCommand setAddressCommand = new SetAddressCommand(address);
        this.viewCommands.beforeApply(setAddressCommand);
        if (!hasNotView()) {
            for (WalletAddressView addressView : this.views) {
                addressView.showAddress(address);
            }
            this.viewCommands.afterApply(setAddressCommand);
        }
    }

    /**
     * With a view attached, the message shows now and afterApply removes the command, so it is not
     * shown again on the next attach.
     */
    @Override
    public void showCopiedMessage() {
        OnShowShackRemovedCommand onShowShackRemovedCommand = new OnShowShackRemovedCommand();
        this.viewCommands.beforeApply(onShowShackRemovedCommand);
        if (!hasNotView()) {
            for (WalletAddressView addressView : this.views) {
                addressView.showCopiedMessage();
            }
            this.viewCommands.afterApply(onShowShackRemovedCommand);
        }
    }

    /**
     * The callback is forwarded unchanged to each attached view and stored for a pending delivery.
     */
    @Override
    public void showToggle(int id, boolean show, Function1<? super Boolean, Unit> callback) {
        OnPopBackStackCommand onPopBackStackCommand = new OnPopBackStackCommand(id, show, callback);
        this.viewCommands.beforeApply(onPopBackStackCommand);
        if (!hasNotView()) {
            for (WalletAddressView addressView : this.views) {
                addressView.showToggle(id, show, callback);
            }
            this.viewCommands.afterApply(onPopBackStackCommand);
        }
    }

    /**
     * Queues a one-shot OnNavigateSlideTopCommand; the bottom sheet opens at most once per call on
     * each view present or on the next attach.
     */
    @Override
    public void showBottomSheet(NavDirections navDirections) {
        OnNavigateSlideTopCommand onNavigateSlideTopCommand = new OnNavigateSlideTopCommand(navDirections);
        this.viewCommands.beforeApply(onNavigateSlideTopCommand);
        if (!hasNotView()) {
            for (WalletAddressView addressView : this.views) {
                addressView.showBottomSheet(navDirections);
            }
            this.viewCommands.afterApply(onNavigateSlideTopCommand);
        }
    }

    /**
     * One-shot navigation; with no view attached the NavType waits in the queue until one
     * attaches.
     */
    @Override
    public void navigateTo(NavType navType) {
        OnNavTypeCommand onNavTypeCommand = new OnNavTypeCommand(navType);
        this.viewCommands.beforeApply(onNavTypeCommand);
        if (!hasNotView()) {
            for (WalletAddressView addressView : this.views) {
                addressView.navigateTo(navType);
            }
            this.viewCommands.afterApply(onNavTypeCommand);
        }
    }

    /**
     * State command, so repeated calls collapse to the newest loading flag in the queue.
     */
    @Override
    public void setLoading(boolean loading) {
        ShowLoaderCommand showLoaderCommand = new ShowLoaderCommand(loading);
        this.viewCommands.beforeApply(showLoaderCommand);
        if (!hasNotView()) {
            for (WalletAddressView addressView : this.views) {
                addressView.setLoading(loading);
            }
            this.viewCommands.afterApply(showLoaderCommand);
        }
    }

    /**
     * Delivers showDialog now, or on the next attach if no view is attached.
     */
    @Override
    public void showDialog(NavDirections navDirections) {
        OnNavigateCommand onNavigateCommand = new OnNavigateCommand(navDirections);
        this.viewCommands.beforeApply(onNavigateCommand);
        if (!hasNotView()) {
            for (WalletAddressView addressView : this.views) {
                addressView.showDialog(navDirections);
            }
            this.viewCommands.afterApply(onNavigateCommand);
        }
    }

    /**
     * All eight arguments are both stored and forwarded, keeping direct delivery and replay
     * identical.
     */
    @Override
    public void showSnackBar(Integer titleRes, String message, Integer actionRes, View anchor, int x, int y, boolean dismissible, Function0<Unit> action) {
        ShowSnackViewCommand showSnackViewCommand = new ShowSnackViewCommand(titleRes, message, actionRes, anchor, x, y, dismissible, action);
        this.viewCommands.beforeApply(showSnackViewCommand);
        if (!hasNotView()) {
            for (WalletAddressView addressView : this.views) {
                addressView.showSnackBar(titleRes, message, actionRes, anchor, x, y, dismissible, action);
            }
            this.viewCommands.afterApply(showSnackViewCommand);
        }
    }

    /**
     * If a view is attached, the progress is shown now and dropped from the queue. Otherwise it
     * waits for the first attach.
     */
    @Override
    public void showProgress(int titleRes, int messageRes, boolean visible, boolean cancelable) {
        ShowProgressViewCommand showProgressViewCommand = new ShowProgressViewCommand(titleRes, messageRes, visible, cancelable);
        this.viewCommands.beforeApply(showProgressViewCommand);
        if (!hasNotView()) {
            for (WalletAddressView addressView : this.views) {
                addressView.showProgress(titleRes, messageRes, visible, cancelable);
            }
            this.viewCommands.afterApply(showProgressViewCommand);
        }
    }

    /**
     * Routed through OnFirstAttachCommand, whose apply calls dismissDialog.
     */
    @Override
    public void dismissDialog() {
        OnFirstAttachCommand onFirstAttachCommand = new OnFirstAttachCommand();
        this.viewCommands.beforeApply(onFirstAttachCommand);
        if (!hasNotView()) {
            for (WalletAddressView addressView : this.views) {
                addressView.dismissDialog();
            }
            this.viewCommands.afterApply(onFirstAttachCommand);
        }
    }

    /**
     * The latest enabled state is kept, so the continue button's state survives a view detaching
     * and reattaching.
     */
    @Override
    public void setContinueEnabled(boolean enabled) {
        ButtonEnabledCommand buttonEnabledCommand = new ButtonEnabledCommand(enabled);
        this.viewCommands.beforeApply(buttonEnabledCommand);
        if (!hasNotView()) {
            for (WalletAddressView addressView : this.views) {
                addressView.setContinueEnabled(enabled);
            }
            this.viewCommands.afterApply(buttonEnabledCommand);
        }
    }

    /**
     * A null titleRes is queued and forwarded like any other value.
     */
    @Override
    public void showTitle(Integer titleRes) {
        ShowAddressErrorCommand showAddressErrorCommand = new ShowAddressErrorCommand(titleRes);
        this.viewCommands.beforeApply(showAddressErrorCommand);
        if (!hasNotView()) {
            for (WalletAddressView addressView : this.views) {
                addressView.showTitle(titleRes);
            }
            this.viewCommands.afterApply(showAddressErrorCommand);
        }
    }

    /**
     * The int iconRes is placed in the command's titleRes slot by position, and apply hands it
     * back in the same position.
     */
    @Override
    public void showInfoDialog(Integer titleRes, Integer messageRes, int iconRes, Integer positiveRes, Integer negativeRes, String title, String message, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean cancelable) {
        ShowAlertDialogCommand showAlertDialogCommand = new ShowAlertDialogCommand(titleRes, messageRes, iconRes, positiveRes, negativeRes, title, message, onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable);
        this.viewCommands.beforeApply(showAlertDialogCommand);
        if (!hasNotView()) {
            for (WalletAddressView addressView : this.views) {
                addressView.showInfoDialog(titleRes, messageRes, iconRes, positiveRes, negativeRes, title, message, onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable);
            }
            this.viewCommands.afterApply(showAlertDialogCommand);
        }
    }

    /**
     * Stored in ShowProgressCommand, whose apply replays setEmptyState with the newest flag.
     */
    @Override
    public void setEmptyState(boolean empty) {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand(empty);
        this.viewCommands.beforeApply(showProgressCommand);
        if (!hasNotView()) {
            for (WalletAddressView addressView : this.views) {
                addressView.setEmptyState(empty);
            }
            this.viewCommands.afterApply(showProgressCommand);
        }
    }

    /**
     * One-shot; destinationId, slide, popBack and directions reach the view in the order received.
     */
    @Override
    public void showBottomSheetWithArgs(int destinationId, boolean slide, boolean popBack, NavDirections navDirections) {
        OnNavigateWithFlagsCommand onNavigateWithFlagsCommand = new OnNavigateWithFlagsCommand(destinationId, slide, popBack, navDirections);
        this.viewCommands.beforeApply(onNavigateWithFlagsCommand);
        if (!hasNotView()) {
            for (WalletAddressView addressView : this.views) {
                addressView.showBottomSheetWithArgs(destinationId, slide, popBack, navDirections);
            }
            this.viewCommands.afterApply(onNavigateWithFlagsCommand);
        }
    }

    /**
     * Stored in ShowErrorCommand, whose apply replays setProgressVisible; only the latest flag
     * remains queued.
     */
    @Override
    public void setProgressVisible(boolean visible) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(visible);
        this.viewCommands.beforeApply(showErrorCommand);
        if (!hasNotView()) {
            for (WalletAddressView addressView : this.views) {
                addressView.setProgressVisible(visible);
            }
            this.viewCommands.afterApply(showErrorCommand);
        }
    }

    /**
     * Forwards showScreen directly and keeps it pending only while no view is attached.
     */
    @Override
    public void showScreen(int id, boolean slide, boolean popBack, NavDirections navDirections) {
        OnNavigateSlideTopWithFlagsCommand onNavigateSlideTopWithFlagsCommand = new OnNavigateSlideTopWithFlagsCommand(id, slide, popBack, navDirections);
        this.viewCommands.beforeApply(onNavigateSlideTopWithFlagsCommand);
        if (!hasNotView()) {
            for (WalletAddressView addressView : this.views) {
                addressView.showScreen(id, slide, popBack, navDirections);
            }
            this.viewCommands.afterApply(onNavigateSlideTopWithFlagsCommand);
        }
    }

    /**
     * Stored as OnNavigateSlideCommand, whose apply calls showAlert with the same directions.
     */
    @Override
    public void showAlert(NavDirections navDirections) {
        OnNavigateSlideCommand onNavigateSlideCommand = new OnNavigateSlideCommand(navDirections);
        this.viewCommands.beforeApply(onNavigateSlideCommand);
        if (!hasNotView()) {
            for (WalletAddressView addressView : this.views) {
                addressView.showAlert(navDirections);
            }
            this.viewCommands.afterApply(onNavigateSlideCommand);
        }
    }

    /**
     * A null actionRes is allowed; messageRes cannot be null because it is an int.
     */
    @Override
    public void showToastMessage(int messageRes, Integer actionRes) {
        ShowSnackResCommand showSnackResCommand = new ShowSnackResCommand(messageRes, actionRes);
        this.viewCommands.beforeApply(showSnackResCommand);
        if (!hasNotView()) {
            for (WalletAddressView addressView : this.views) {
                addressView.showToastMessage(messageRes, actionRes);
            }
            this.viewCommands.afterApply(showSnackResCommand);
        }
    }

    /**
     * Repeated calls leave one OnUiAvailabilityCommand holding the newest flag.
     */
    @Override
    public void showLoadingIndicator(boolean show) {
        OnUiAvailabilityCommand onUiAvailabilityCommand = new OnUiAvailabilityCommand(show);
        this.viewCommands.beforeApply(onUiAvailabilityCommand);
        if (!hasNotView()) {
            for (WalletAddressView addressView : this.views) {
                addressView.showLoadingIndicator(show);
            }
            this.viewCommands.afterApply(onUiAvailabilityCommand);
        }
    }

    /**
     * Queued after any earlier one-shot commands, so on replay it runs after a showProgress issued
     * before it.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand hideProgressViewCommand = new HideProgressViewCommand();
        this.viewCommands.beforeApply(hideProgressViewCommand);
        if (!hasNotView()) {
            for (WalletAddressView addressView : this.views) {
                addressView.hideLoading();
            }
            this.viewCommands.afterApply(hideProgressViewCommand);
        }
    }

    /**
     * One-shot text snack; once a view receives it, it is not shown again on reattach.
     */
    @Override
    public void showSnack(String message, ThemeMode themeMode) {
        ShowSnackMessageCommand showSnackMessageCommand = new ShowSnackMessageCommand(message, themeMode);
        this.viewCommands.beforeApply(showSnackMessageCommand);
        if (!hasNotView()) {
            for (WalletAddressView addressView : this.views) {
                addressView.showSnack(message, themeMode);
            }
            this.viewCommands.afterApply(showSnackMessageCommand);
        }
    }

    /**
     * If no view is attached, the closeScreen request waits and runs on the next attach.
     */
    @Override
    public void closeScreen() {
        OnInternetConnectionErrorCommand onInternetConnectionErrorCommand = new OnInternetConnectionErrorCommand();
        this.viewCommands.beforeApply(onInternetConnectionErrorCommand);
        if (!hasNotView()) {
            for (WalletAddressView addressView : this.views) {
                addressView.closeScreen();
            }
            this.viewCommands.afterApply(onInternetConnectionErrorCommand);
        }
    }
}
