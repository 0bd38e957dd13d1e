/*
 * Buffers calls from a presenter to the payment OTP screen, so views that are detached, recreated
 * or attached later still receive them. Each PaymentOtpView method here wraps its arguments in a
 * ViewCommand and hands it to the inherited viewCommands queue. It then forwards the call to every
 * attached view and lets the queue's strategy finish handling the command. When a view attaches,
 * Moxy replays the queued commands through each command's apply method, which calls the matching
 * view method with the stored arguments. The strategy class passed with each tag decides whether a
 * command stays queued, is replaced by a newer one, or is dropped after one delivery.
 */
package com.qualeto.android.presentation.presenter.payment.payment_otp;

import android.os.SystemClock;
import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Implements the view interface itself, so a presenter can treat it as its view. The inherited
 * views collection holds the views attached right now, and viewCommands holds the replay queue;
 * every method below reads both.
 */
public class PaymentOtpViewState extends MvpViewState<PaymentOtpView> implements PaymentOtpView {

    /**
     * Queued under tag onFirstAttach with OneExecutionStateStrategy, and replaying it calls
     * dismissDialog. A dismissal issued while no view is attached waits in the queue, reaches the
     * next view once, and is then removed.
     */
    public class FirstAttachCommand extends ViewCommand<PaymentOtpView> {
        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentOtpView mvpView) {
            mvpView.dismissDialog();
        }
    }

    /**
     * Stored under tag hideProgressView and replayed as hideLoading. Because it is one-shot, it
     * does not run again when a view is recreated after it has been delivered.
     */
    public class HideProgressCommand extends ViewCommand<PaymentOtpView> {
        public HideProgressCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentOtpView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Replays onSignSuccess with no arguments under tag onInsufficientFunds. The one-shot strategy
     * keeps this signal from firing again each time a view reattaches.
     */
    public class InsufficientFundsCommand extends ViewCommand<PaymentOtpView> {
        public InsufficientFundsCommand() {
            super("onInsufficientFunds", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentOtpView mvpView) {
            mvpView.onSignSuccess();
        }
    }

    /**
     * Replays closeScreen once. The tag onInternetConnectionError is only the queue key and does
     * not change what the view receives.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<PaymentOtpView> {
        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentOtpView mvpView) {
            mvpView.closeScreen();
        }
    }

    /**
     * Replays hideProgress once under tag onNavControllerUp. HideProgressCommand, by contrast,
     * calls hideLoading, so the two commands reach different view methods.
     */
    public class NavControllerUpCommand extends ViewCommand<PaymentOtpView> {
        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentOtpView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Holds the NavDirections given to showDialog and replays showDialog with them once.
     * NavigateWithOptionsCommand uses the same onNavigate tag; the shared tag matters only to
     * tag-based strategies, and both commands use the one-shot strategy.
     */
    public class NavigateCommand extends ViewCommand<PaymentOtpView> {
        /**
         * Kept by reference while the command is queued and passed unchanged to the view on
         * replay.
         */
        public final androidx.navigation.NavDirections options;

        public NavigateCommand(androidx.navigation.NavDirections options) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.options = options;
        }

        @Override
        public void apply(PaymentOtpView mvpView) {
            mvpView.showDialog(options);
        }
    }

    /**
     * Replays showAlert with the stored directions, once, under tag onNavigateSlide.
     */
    public class NavigateSlideCommand extends ViewCommand<PaymentOtpView> {
        public final androidx.navigation.NavDirections options;

        public NavigateSlideCommand(androidx.navigation.NavDirections options) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.options = options;
        }

        @Override
        public void apply(PaymentOtpView mvpView) {
            mvpView.showAlert(options);
        }
    }

    /**
     * Replays showBottomSheet with the stored directions. It shares the onNavigateSlideTop tag
     * with NavigateSlideTopWithOptionsCommand, which calls showScreen instead.
     */
    public class NavigateSlideTopCommand extends ViewCommand<PaymentOtpView> {
        public final androidx.navigation.NavDirections options;

        public NavigateSlideTopCommand(androidx.navigation.NavDirections options) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.options = options;
        }

        @Override
        public void apply(PaymentOtpView mvpView) {
            mvpView.showBottomSheet(options);
        }
    }

    /**
     * Replays navigateTo with the stored NavType. Being one-shot, a navigation that already ran is
     * not repeated when the screen is recreated.
     */
    public class NavTypeCommand extends ViewCommand<PaymentOtpView> {
        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(PaymentOtpView mvpView) {
            mvpView.navigateTo(navType);
        }
    }

    /**
     * Carries the three arguments of showToggle and replays showToggle once. The onResult callback
     * is the caller's function object, so on replay it still works on whatever it captured when
     * the command was built.
     */
    public class PopBackStackCommand extends ViewCommand<PaymentOtpView> {
        public final int backStackId;
        public final boolean inclusive;
        /**
         * The contravariant wildcard lets a Kotlin function typed on Boolean or any supertype of
         * Boolean be stored here.
         */
        public final Function1<? super Boolean, Unit> onResult;

        public PopBackStackCommand(int backStackId, boolean inclusive, Function1<? super Boolean, Unit> onResult) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.backStackId = backStackId;
            this.inclusive = inclusive;
            this.onResult = onResult;
        }

        @Override
        public void apply(PaymentOtpView mvpView) {
            mvpView.showToggle(backStackId, inclusive, onResult);
        }
    }

    /**
     * Stores the progress overlay parameters and replays showProgress once. The hide commands are
     * one-shot too, so a view attaching later receives the queued show and hide calls in the order
     * they were issued.
     */
    public class ShowProgressCommand extends ViewCommand<PaymentOtpView> {
        public final int topOffset;
        public final int bottomOffset;
        public final boolean blockTouches;
        public final boolean animated;

        public ShowProgressCommand(int topOffset, int bottomOffset, boolean blockTouches, boolean animated) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.topOffset = topOffset;
            this.bottomOffset = bottomOffset;
            this.blockTouches = blockTouches;
            this.animated = animated;
        }

        @Override
        public void apply(PaymentOtpView mvpView) {
            mvpView.showProgress(topOffset, bottomOffset, blockTouches, animated);
        }
    }

    /**
     * The only command here that uses AddToEndSingleTagStrategy. Each new showBlocked command
     * removes any queued command with the same tag and is then appended. A reattaching view
     * therefore gets only the latest showErrorDialog, and that call is replayed on every attach
     * until a newer one replaces it.
     */
    public class ShowBlockedCommand extends ViewCommand<PaymentOtpView> {
        public final int blockType;
        public final int retryAfter;
        public final String message;
        /**
         * Boxed, so a null icon resource passes through to showErrorDialog unchanged.
         */
        public final Integer iconRes;

        public ShowBlockedCommand(int blockType, int retryAfter, String message, Integer iconRes) {
            super("showBlocked", AddToEndSingleTagStrategy.class);
            this.blockType = blockType;
            this.retryAfter = retryAfter;
            this.message = message;
            this.iconRes = iconRes;
        }

        @Override
        public void apply(PaymentOtpView mvpView) {
            mvpView.showErrorDialog(blockType, retryAfter, message, iconRes);
        }
    }

    /**
     * Carries every argument of showInfoDialog, including five callbacks, and replays the dialog
     * once. The boxed resource ids may be null, while iconRes is a primitive and always holds a
     * number.
     */
    public class ShowAlertDialogCommand extends ViewCommand<PaymentOtpView> {
        public final Integer titleRes;
        public final Integer messageRes;
        public final int iconRes;
        public final Integer positiveRes;
        public final Integer negativeRes;
        public final String positiveText;
        public final String negativeText;
        public final Function0<Unit> onPositive;
        public final Function0<Unit> onNegative;
        public final Function0<Unit> onCancel;
        public final Function0<Unit> onDismiss;
        public final Function0<Unit> onNeutral;
        public final boolean cancelable;

        public ShowAlertDialogCommand(Integer titleRes, Integer messageRes, int iconRes, Integer positiveRes, Integer negativeRes, String positiveText, String negativeText, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onCancel, Function0<Unit> onDismiss, Function0<Unit> onNeutral, boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.iconRes = iconRes;
            this.positiveRes = positiveRes;
            this.negativeRes = negativeRes;
            this.positiveText = positiveText;
            this.negativeText = negativeText;
            this.onPositive = onPositive;
            this.onNegative = onNegative;
            this.onCancel = onCancel;
            this.onDismiss = onDismiss;
            this.onNeutral = onNeutral;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(PaymentOtpView mvpView) {
            mvpView.showInfoDialog(titleRes, messageRes, iconRes, positiveRes, negativeRes, positiveText, negativeText, onPositive, onNegative, onCancel, onDismiss, onNeutral, cancelable);
        }
    }

    /**
     * The full form of the snackbar call, replayed once as showSnackBar. It holds a reference to
     * anchorView for as long as the command stays queued, and replay hands that same View to the
     * newly attached view.
     */
    public class SnackFullCommand extends ViewCommand<PaymentOtpView> {
        public final Integer messageRes;
        public final String message;
        public final Integer actionRes;
        public final View anchorView;
        public final int duration;
        public final int gravity;
        public final boolean dismissible;
        public final Function0<Unit> action;

        public SnackFullCommand(Integer messageRes, String message, Integer actionRes, View anchorView, int duration, int gravity, boolean dismissible, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.message = message;
            this.actionRes = actionRes;
            this.anchorView = anchorView;
            this.duration = duration;
            this.gravity = gravity;
            this.dismissible = dismissible;
            this.action = action;
        }

        @Override
        public void apply(PaymentOtpView mvpView) {
            mvpView.showSnackBar(messageRes, message, actionRes, anchorView, duration, gravity, dismissible, action);
        }
    }

    /**
     * Replays showToastMessage with a required message resource and an optional, boxed action
     * resource. SnackFullCommand, SnackTextThemeCommand and SnackThemeActionCommand use the same
     * showSnack tag.
     */
    public class SnackResIdCommand extends ViewCommand<PaymentOtpView> {
        public final int messageRes;
        public final Integer actionRes;

        public SnackResIdCommand(int messageRes, Integer actionRes) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.actionRes = actionRes;
        }

        @Override
        public void apply(PaymentOtpView mvpView) {
            mvpView.showToastMessage(messageRes, actionRes);
        }
    }

    /**
     * Replays showSnack with literal text and a ThemeMode, once, under the shared showSnack tag.
     */
    public class SnackTextThemeCommand extends ViewCommand<PaymentOtpView> {
        public final String message;
        public final ThemeMode theme;

        public SnackTextThemeCommand(String message, ThemeMode theme) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.theme = theme;
        }

        @Override
        public void apply(PaymentOtpView mvpView) {
            mvpView.showSnack(message, theme);
        }
    }

    /**
     * Replays showThemedDialog with the message resource, theme and action callback, once, under
     * the showSnack tag.
     */
    public class SnackThemeActionCommand extends ViewCommand<PaymentOtpView> {
        public final int messageRes;
        public final ThemeMode theme;
        public final Function0<Unit> action;

        public SnackThemeActionCommand(int messageRes, ThemeMode theme, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.theme = theme;
            this.action = action;
        }

        @Override
        public void apply(PaymentOtpView mvpView) {
            mvpView.showThemedDialog(messageRes, theme, action);
        }
    }

    /**
     * Replays showBottomSheetWithArgs with a destination id, the animated and popInclusive flags,
     * and directions. Its onNavigate tag is the same as NavigateCommand's.
     */
    public class NavigateWithOptionsCommand extends ViewCommand<PaymentOtpView> {
        public final int destinationId;
        public final boolean animated;
        public final boolean popInclusive;
        public final androidx.navigation.NavDirections options;

        public NavigateWithOptionsCommand(int destinationId, boolean animated, boolean popInclusive, androidx.navigation.NavDirections options) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.animated = animated;
            this.popInclusive = popInclusive;
            this.options = options;
        }

        @Override
        public void apply(PaymentOtpView mvpView) {
            mvpView.showBottomSheetWithArgs(destinationId, animated, popInclusive, options);
        }
    }

    /**
     * Replays showScreen with the same four values that NavigateWithOptionsCommand stores, under
     * the onNavigateSlideTop tag.
     */
    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<PaymentOtpView> {
        public final int destinationId;
        public final boolean animated;
        public final boolean popInclusive;
        public final androidx.navigation.NavDirections options;

        public NavigateSlideTopWithOptionsCommand(int destinationId, boolean animated, boolean popInclusive, androidx.navigation.NavDirections options) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.animated = animated;
            this.popInclusive = popInclusive;
            this.options = options;
        }

        @Override
        public void apply(PaymentOtpView mvpView) {
            mvpView.showScreen(destinationId, animated, popInclusive, options);
        }
    }

    /**
     * Uses AddToEndSingleStrategy, so only the latest showLoadingIndicator value stays queued, and
     * it is applied again on every attach. For example, calling true and then false leaves only
     * the false command, and a recreated view starts with the indicator off.
     */
    public class UiAvailabilityCommand extends ViewCommand<PaymentOtpView> {
        public final boolean available;

        public UiAvailabilityCommand(boolean available) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(PaymentOtpView mvpView) {
            mvpView.showLoadingIndicator(available);
        }
    }

    /**
     * Shows the pattern every interface method here follows. The command is registered before
     * delivery so the strategy can queue it, the method returns early when no view is attached,
     * each attached view is called directly, and afterApply runs last. The early return skips
     * afterApply, so a one-shot command stays queued until a view attaches; the replay then
     * delivers it and runs afterApply, which removes it.
     */
    @Override
    public void hideProgress() {
        NavControllerUpCommand command = new NavControllerUpCommand();
        viewCommands.beforeApply(command);

        if(hasNotView()) return;

        // Attached views are called directly with the method's own arguments. A command's apply is
        // used only when queued commands are replayed.
        for(PaymentOtpView view : views) {
            view.hideProgress();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showThemedDialog(int messageRes, ThemeMode theme, Function0<Unit> action) {
        // The callback and theme are captured in the command before delivery, so a view attaching
        // later gets the same objects.
        SnackThemeActionCommand command = new SnackThemeActionCommand(messageRes, theme, action);
        viewCommands.beforeApply(command);

        if(hasNotView()) return;

        for(PaymentOtpView view : views) {
            view.showThemedDialog(messageRes, theme, action);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showErrorDialog(int blockType, int retryAfter, String message, Integer iconRes) {
        // The tag strategy removes any earlier showBlocked command during beforeApply, even when
        // no view is attached, so at most one blocked-state command is ever queued.
        ShowBlockedCommand command = new ShowBlockedCommand(blockType, retryAfter, message, iconRes);
        viewCommands.beforeApply(command);

        if(hasNotView()) return;

        for(PaymentOtpView view : views) {
            view.showErrorDialog(blockType, retryAfter, message, iconRes);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showToggle(int backStackId, boolean inclusive, Function1<? super Boolean, Unit> onResult) {
        // The same onResult instance is passed to every attached view, so with two views attached
        // it can be invoked twice.
        PopBackStackCommand command = new PopBackStackCommand(backStackId, inclusive, onResult);
        viewCommands.beforeApply(command);

        if(hasNotView()) return;

        for(PaymentOtpView view : views) {
            view.showToggle(backStackId, inclusive, onResult);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheet(androidx.navigation.NavDirections options) {
        // Live delivery calls showBottomSheet directly, while replay of the queued
        // NavigateSlideTopCommand calls the same method with the same directions.
        NavigateSlideTopCommand command = new NavigateSlideTopCommand(options);
        viewCommands.beforeApply(command);

        if(hasNotView()) return;

        for(PaymentOtpView view : views) {
            view.showBottomSheet(options);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void navigateTo(NavType navType) {
        // A navigation issued while detached is queued and performed once by the first view that
        // attaches.
        NavTypeCommand command = new NavTypeCommand(navType);
        viewCommands.beforeApply(command);

        if(hasNotView()) return;

        for(PaymentOtpView view : views) {
            view.navigateTo(navType);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showDialog(androidx.navigation.NavDirections options) {
        NavigateCommand command = new NavigateCommand(options);
        viewCommands.beforeApply(command);

        if(hasNotView()) return;

        for(PaymentOtpView view : views) {
            view.showDialog(options);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showSnackBar(Integer messageRes, String message, Integer actionRes, View anchorView, int duration, int gravity, boolean dismissible, Function0<Unit> action) {
        // anchorView goes both to the queued command and to the live views in the same call.
        SnackFullCommand command = new SnackFullCommand(messageRes, message, actionRes, anchorView, duration, gravity, dismissible, action);
        viewCommands.beforeApply(command);

        if(hasNotView()) return;

        for(PaymentOtpView view : views) {
            view.showSnackBar(messageRes, message, actionRes, anchorView, duration, gravity, dismissible, action);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress(int topOffset, int bottomOffset, boolean blockTouches, boolean animated) {
        // Offsets and flags are forwarded as given; no range checks are made here.
        ShowProgressCommand command = new ShowProgressCommand(topOffset, bottomOffset, blockTouches, animated);
        viewCommands.beforeApply(command);

        if(hasNotView()) return;

        for(PaymentOtpView view : views) {
            view.showProgress(topOffset, bottomOffset, blockTouches, animated);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onSignSuccess() {
        // Queued as InsufficientFundsCommand, whose apply calls onSignSuccess, so live delivery
        // and replay reach the same view method.
        InsufficientFundsCommand command = new InsufficientFundsCommand();
        viewCommands.beforeApply(command);

        if(hasNotView()) return;

        for(PaymentOtpView view : views) {
            view.onSignSuccess();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void dismissDialog() {
        FirstAttachCommand command = new FirstAttachCommand();
        viewCommands.beforeApply(command);

        if(hasNotView()) return;

        for(PaymentOtpView view : views) {
            view.dismissDialog();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showInfoDialog(Integer titleRes, Integer messageRes, int iconRes, Integer positiveRes, Integer negativeRes, String positiveText, String negativeText, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onCancel, Function0<Unit> onDismiss, Function0<Unit> onNeutral, boolean cancelable) {
        // All thirteen arguments are captured in the command and passed unchanged, in the same
        // order, to each attached view.
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(titleRes, messageRes, iconRes, positiveRes, negativeRes, positiveText, negativeText, onPositive, onNegative, onCancel, onDismiss, onNeutral, cancelable);
        viewCommands.beforeApply(command);

        if(hasNotView()) return;

        for(PaymentOtpView view : views) {
            view.showInfoDialog(titleRes, messageRes, iconRes, positiveRes, negativeRes, positiveText, negativeText, onPositive, onNegative, onCancel, onDismiss, onNeutral, cancelable);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheetWithArgs(int destinationId, boolean animated, boolean popInclusive, androidx.navigation.NavDirections options) {
        NavigateWithOptionsCommand command = new NavigateWithOptionsCommand(destinationId, animated, popInclusive, options);
        viewCommands.beforeApply(command);

        if(hasNotView()) return;

        for(PaymentOtpView view : views) {
            view.showBottomSheetWithArgs(destinationId, animated, popInclusive, options);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showScreen(int destinationId, boolean animated, boolean popInclusive, androidx.navigation.NavDirections options) {
        NavigateSlideTopWithOptionsCommand command = new NavigateSlideTopWithOptionsCommand(destinationId, animated, popInclusive, options);
        viewCommands.beforeApply(command);

        if(hasNotView()) return;

        for(PaymentOtpView view : views) {
            view.showScreen(destinationId, animated, popInclusive, options);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showAlert(androidx.navigation.NavDirections options) {
        NavigateSlideCommand command = new NavigateSlideCommand(options);
        viewCommands.beforeApply(command);

        if(hasNotView()) return;

        for(PaymentOtpView view : views) {
            view.showAlert(options);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showToastMessage(int messageRes, Integer actionRes) {
        SnackResIdCommand command = new SnackResIdCommand(messageRes, actionRes);
        viewCommands.beforeApply(command);

        if(hasNotView()) return;

        for(PaymentOtpView view : views) {
            view.showToastMessage(messageRes, actionRes);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showLoadingIndicator(boolean available) {
        // Because of AddToEndSingleStrategy, this call removes any earlier UiAvailabilityCommand
        // from the queue before appending itself.
        UiAvailabilityCommand command = new UiAvailabilityCommand(available);
        viewCommands.beforeApply(command);

        if(hasNotView()) return;

        for(PaymentOtpView view : views) {
            view.showLoadingIndicator(available);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        // Queued as HideProgressCommand, whose apply calls hideLoading; hideProgress, in contrast,
        // queues NavControllerUpCommand.
        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);

        if(hasNotView()) return;

        for(PaymentOtpView view : views) {
            view.hideLoading();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showSnack(String message, ThemeMode theme) {
        SnackTextThemeCommand command = new SnackTextThemeCommand(message, theme);
        viewCommands.beforeApply(command);

        if(hasNotView()) return;

        for(PaymentOtpView view : views) {
            view.showSnack(message, theme);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void closeScreen() {
        // Queued as InternetConnectionErrorCommand, whose apply calls closeScreen, matching this
        // live call.
        InternetConnectionErrorCommand command = new InternetConnectionErrorCommand();
        viewCommands.beforeApply(command);

        if(hasNotView()) return;

        for(PaymentOtpView view : views) {
            view.closeScreen();
        }
        viewCommands.afterApply(command);
    }

    // ---- Commands of the view interface the queue above lacked, written in the same style.

    @Override
    public void closePaymentScreen() {
        // ClosePaymentScreenCommand uses AddToEndSingleStrategy. Unlike the one-shot closeScreen,
        // it stays queued after delivery and is applied again to each view that attaches later.
        ClosePaymentScreenCommand command = new ClosePaymentScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PaymentOtpView view : views) {
            view.closePaymentScreen();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPaymentLoading() {
        // Stays queued after delivery, so a recreated view shows the payment loading state again.
        ShowPaymentLoadingCommand command = new ShowPaymentLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PaymentOtpView view : views) {
            view.showPaymentLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPhoneTitle(int countryCode, String phone) {
        // Queued as its own command class, so it does not displace a queued showCodeSent. A
        // reattaching view receives the latest title and the latest code-sent state.
        ShowPhoneTitleCommand command = new ShowPhoneTitleCommand(countryCode, phone);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PaymentOtpView view : views) {
            view.showPhoneTitle(countryCode, phone);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showCodeSent(int countryCode, String phone, long timeout) {
        // timeout is stored exactly as given. Unlike the resend timer, replay does not subtract
        // the time spent in the queue, so a recreated view receives the original value.
        ShowCodeSentCommand command = new ShowCodeSentCommand(countryCode, phone, timeout);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PaymentOtpView view : views) {
            view.showCodeSent(countryCode, phone, timeout);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPinInput() {
        // Persisting command: each view that attaches is switched back to PIN input.
        ShowPinInputCommand command = new ShowPinInputCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PaymentOtpView view : views) {
            view.showPinInput();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideTimer() {
        // AddToEndSingleStrategy removes queued commands of the same class only, so hideTimer does
        // not remove a queued startResendTimer. Both are replayed in the order they were last
        // issued.
        HideTimerCommand command = new HideTimerCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PaymentOtpView view : views) {
            view.hideTimer();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onCodeExpired() {
        // Only the latest onCodeExpired call is kept, and it is applied again to every view that
        // attaches while it stays queued.
        OnCodeExpiredCommand command = new OnCodeExpiredCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PaymentOtpView view : views) {
            view.onCodeExpired();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSuccessAnimation() {
        // ShowSuccessAnimationCommand and HideSuccessAnimationCommand are separate classes, so
        // both can be queued at once. For example, show, hide, then show again removes the first
        // show and appends the new one, leaving hide followed by show.
        ShowSuccessAnimationCommand command = new ShowSuccessAnimationCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PaymentOtpView view : views) {
            view.showSuccessAnimation();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setButtonBarVisible(boolean visible) {
        // Only the most recent visibility value stays queued; true then false leaves just false
        // for a later view.
        SetButtonBarVisibleCommand command = new SetButtonBarVisibleCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PaymentOtpView view : views) {
            view.setButtonBarVisible(visible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void startResendTimer(long millisecondsLeft) {
        // Attached views get millisecondsLeft unchanged. Only replay through
        // StartResendTimerCommand.apply shortens it by the time since the command was built.
        StartResendTimerCommand command = new StartResendTimerCommand(millisecondsLeft);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PaymentOtpView view : views) {
            view.startResendTimer(millisecondsLeft);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideForm() {
        // Persists after delivery, so the form stays hidden on views attached later, unless a
        // later queued command reverses it.
        HideFormCommand command = new HideFormCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PaymentOtpView view : views) {
            view.hideForm();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setConfirmEnabled(boolean enabled) {
        // Only the last enabled value is kept, so a recreated view restores the confirm button to
        // the last state set.
        SetConfirmEnabledCommand command = new SetConfirmEnabledCommand(enabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PaymentOtpView view : views) {
            view.setConfirmEnabled(enabled);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setPinLength(int length) {
        // Kept after delivery, so each newly attached view is configured with the latest PIN
        // length before any later queued commands such as setPinText run, provided it was issued
        // earlier.
        SetPinLengthCommand command = new SetPinLengthCommand(length);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PaymentOtpView view : views) {
            view.setPinLength(length);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void shakePin() {
        // One-shot, so the shake reaches the first attached view or the first view to attach, and
        // is not repeated after that.
        ShakePinCommand command = new ShakePinCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PaymentOtpView view : views) {
            view.shakePin();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setPinInputType(int inputType) {
        // inputType is passed through as an int; only the latest value stays queued.
        SetPinInputTypeCommand command = new SetPinInputTypeCommand(inputType);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PaymentOtpView view : views) {
            view.setPinInputType(inputType);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideSuccessAnimation() {
        // Persists, so a view attaching after the animation was hidden is given
        // hideSuccessAnimation on replay.
        HideSuccessAnimationCommand command = new HideSuccessAnimationCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PaymentOtpView view : views) {
            view.hideSuccessAnimation();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setPinText(String text) {
        // Only the latest text stays queued, so a recreated view's PIN field is restored to the
        // last value set; an earlier SetPinTextCommand is dropped.
        SetPinTextCommand command = new SetPinTextCommand(text);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PaymentOtpView view : views) {
            view.setPinText(text);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void flashPinSuccess() {
        // One-shot visual cue: delivered once and not replayed on later attaches.
        FlashPinSuccessCommand command = new FlashPinSuccessCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PaymentOtpView view : views) {
            view.flashPinSuccess();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showErrorMessage(int message) {
        // message is a resource id int. The latest error stays queued and reappears on each attach
        // until another showErrorMessage replaces it.
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PaymentOtpView view : views) {
            view.showErrorMessage(message);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void shakePinError() {
        // One-shot, like shakePin, but queued as a separate command class.
        ShakePinErrorCommand command = new ShakePinErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PaymentOtpView view : views) {
            view.shakePinError();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The constructors of this and the following commands are package-private, so only code in
     * this package can create them.
     */
    public class ClosePaymentScreenCommand extends ViewCommand<PaymentOtpView> {

        ClosePaymentScreenCommand() {
            super("closePaymentScreen", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PaymentOtpView mvpView) {
            mvpView.closePaymentScreen();
        }
    }

    /**
     * Replays showPaymentLoading; AddToEndSingleStrategy keeps only the newest instance.
     */
    public class ShowPaymentLoadingCommand extends ViewCommand<PaymentOtpView> {

        ShowPaymentLoadingCommand() {
            super("showPaymentLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PaymentOtpView mvpView) {
            mvpView.showPaymentLoading();
        }
    }

    /**
     * Stores the country code and phone number and replays showPhoneTitle with them.
     */
    public class ShowPhoneTitleCommand extends ViewCommand<PaymentOtpView> {
        public final int countryCode;
        public final String phone;

        ShowPhoneTitleCommand(int countryCode, String phone) {
            super("showPhoneTitle", AddToEndSingleStrategy.class);
            this.countryCode = countryCode;
            this.phone = phone;
        }

        @Override
        public void apply(PaymentOtpView mvpView) {
            mvpView.showPhoneTitle(countryCode, phone);
        }
    }

    /**
     * Stores the country code, phone number and timeout, and replays showCodeSent with the values
     * unchanged.
     */
    public class ShowCodeSentCommand extends ViewCommand<PaymentOtpView> {
        public final int countryCode;
        public final String phone;
        public final long timeout;

        ShowCodeSentCommand(int countryCode, String phone, long timeout) {
            super("showCodeSent", AddToEndSingleStrategy.class);
            this.countryCode = countryCode;
            this.phone = phone;
            this.timeout = timeout;
        }

        @Override
        public void apply(PaymentOtpView mvpView) {
            mvpView.showCodeSent(countryCode, phone, timeout);
        }
    }

    /**
     * Replays showPinInput with no arguments; it persists across attaches.
     */
    public class ShowPinInputCommand extends ViewCommand<PaymentOtpView> {

        ShowPinInputCommand() {
            super("showPinInput", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PaymentOtpView mvpView) {
            mvpView.showPinInput();
        }
    }

    /**
     * Replays hideTimer; it persists across attaches.
     */
    public class HideTimerCommand extends ViewCommand<PaymentOtpView> {

        HideTimerCommand() {
            super("hideTimer", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PaymentOtpView mvpView) {
            mvpView.hideTimer();
        }
    }

    /**
     * Replays onCodeExpired; a queued instance is replaced only by a newer onCodeExpired call.
     */
    public class OnCodeExpiredCommand extends ViewCommand<PaymentOtpView> {

        OnCodeExpiredCommand() {
            super("onCodeExpired", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PaymentOtpView mvpView) {
            mvpView.onCodeExpired();
        }
    }

    /**
     * Replays showSuccessAnimation; it persists across attaches.
     */
    public class ShowSuccessAnimationCommand extends ViewCommand<PaymentOtpView> {

        ShowSuccessAnimationCommand() {
            super("showSuccessAnimation", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PaymentOtpView mvpView) {
            mvpView.showSuccessAnimation();
        }
    }

    /**
     * Replays setButtonBarVisible with the stored flag.
     */
    public class SetButtonBarVisibleCommand extends ViewCommand<PaymentOtpView> {
        public final boolean visible;

        SetButtonBarVisibleCommand(boolean visible) {
            super("setButtonBarVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(PaymentOtpView mvpView) {
            mvpView.setButtonBarVisible(visible);
        }
    }

    /**
     * Replays startResendTimer with the time left now, rather than the time left when the call was
     * issued.
     */
    public class StartResendTimerCommand extends ViewCommand<PaymentOtpView> {
        public final long millisecondsLeft;
        /**
         * Read from elapsedRealtime, which counts from boot, includes deep sleep and does not
         * follow wall-clock changes, so the elapsed interval is never shortened or lengthened by a
         * clock adjustment.
         */
        private final long startedAt;

        StartResendTimerCommand(long millisecondsLeft) {
            super("startResendTimer", AddToEndSingleStrategy.class);
            this.millisecondsLeft = millisecondsLeft;
            this.startedAt = SystemClock.elapsedRealtime();
        }

        @Override
        public void apply(PaymentOtpView mvpView) {
            // For example, with 60000 ms at creation and a replay 15000 ms later, the view gets
            // 45000. A replay 70000 ms later gives minus 10000, which Math.max clamps to 0.
            mvpView.startResendTimer(Math.max(0L, millisecondsLeft - (SystemClock.elapsedRealtime() - startedAt)));
        }
    }

    /**
     * Replays hideForm; it persists across attaches.
     */
    public class HideFormCommand extends ViewCommand<PaymentOtpView> {

        HideFormCommand() {
            super("hideForm", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PaymentOtpView mvpView) {
            mvpView.hideForm();
        }
    }

    /**
     * Replays setConfirmEnabled with the stored flag.
     */
    public class SetConfirmEnabledCommand extends ViewCommand<PaymentOtpView> {
        public final boolean enabled;

        SetConfirmEnabledCommand(boolean enabled) {
            super("setConfirmEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(PaymentOtpView mvpView) {
            mvpView.setConfirmEnabled(enabled);
        }
    }

    /**
     * Replays setPinLength with the stored length, passed through unchecked.
     */
    public class SetPinLengthCommand extends ViewCommand<PaymentOtpView> {
        public final int length;

        SetPinLengthCommand(int length) {
            super("setPinLength", AddToEndSingleStrategy.class);
            this.length = length;
        }

        @Override
        public void apply(PaymentOtpView mvpView) {
            mvpView.setPinLength(length);
        }
    }

    /**
     * Replays shakePin once under OneExecutionStateStrategy and is then removed from the queue.
     */
    public class ShakePinCommand extends ViewCommand<PaymentOtpView> {

        ShakePinCommand() {
            super("shakePin", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentOtpView mvpView) {
            mvpView.shakePin();
        }
    }

    /**
     * Replays setPinInputType with the stored int.
     */
    public class SetPinInputTypeCommand extends ViewCommand<PaymentOtpView> {
        public final int inputType;

        SetPinInputTypeCommand(int inputType) {
            super("setPinInputType", AddToEndSingleStrategy.class);
            this.inputType = inputType;
        }

        @Override
        public void apply(PaymentOtpView mvpView) {
            mvpView.setPinInputType(inputType);
        }
    }

    /**
     * Replays hideSuccessAnimation; it is queued separately from ShowSuccessAnimationCommand.
     */
    public class HideSuccessAnimationCommand extends ViewCommand<PaymentOtpView> {

        HideSuccessAnimationCommand() {
            super("hideSuccessAnimation", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PaymentOtpView mvpView) {
            mvpView.hideSuccessAnimation();
        }
    }

    /**
     * Replays setPinText with the stored string; only the newest instance stays queued.
     */
    public class SetPinTextCommand extends ViewCommand<PaymentOtpView> {
        public final String text;

        SetPinTextCommand(String text) {
            super("setPinText", AddToEndSingleStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(PaymentOtpView mvpView) {
            mvpView.setPinText(text);
        }
    }

    /**
     * Replays flashPinSuccess once, then is removed.
     */
    public class FlashPinSuccessCommand extends ViewCommand<PaymentOtpView> {

        FlashPinSuccessCommand() {
            super("flashPinSuccess", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentOtpView mvpView) {
            mvpView.flashPinSuccess();
        }
    }

    /**
     * Replays showErrorMessage with the stored resource id.
     */
    public class ShowErrorMessageCommand extends ViewCommand<PaymentOtpView> {
        public final int message;

        ShowErrorMessageCommand(int message) {
            super("showErrorMessage", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(PaymentOtpView mvpView) {
            mvpView.showErrorMessage(message);
        }
    }

    /**
     * Replays shakePinError once, then is removed, independently of ShakePinCommand.
     */
    public class ShakePinErrorCommand extends ViewCommand<PaymentOtpView> {

        ShakePinErrorCommand() {
            super("shakePinError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentOtpView mvpView) {
            mvpView.shakePinError();
        }
    }
}
