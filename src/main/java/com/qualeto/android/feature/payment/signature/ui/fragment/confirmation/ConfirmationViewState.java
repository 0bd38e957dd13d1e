/*
 * Records calls made to the OTP confirmation view so that views attached later, or attached again
 * after being recreated, still receive them. Each interface method wraps its arguments in a
 * ViewCommand and hands it to the command queue with beforeApply. It then forwards the call to
 * every attached view and calls afterApply, where the command's strategy decides whether it stays.
 * State-like commands use AddToEndSingleStrategy, so the newest command of each kind is kept for
 * replay; one-off effects such as shakes, navigation, dialogs and toasts use
 * OneExecutionStateStrategy and are dropped once delivered. The resend timer command records its
 * creation time so that a replay shows the time actually left.
 */
package com.qualeto.android.feature.payment.signature.ui.fragment.confirmation;

import android.os.SystemClock;
import androidx.navigation.NavDirections;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The views collection, hasNotView and viewCommands come from MvpViewState; this class only builds
 * a command per call and routes it through that queue, so each method follows the same three-step
 * order.
 */
public class ConfirmationViewState extends MvpViewState<OtpConfirmationView> implements OtpConfirmationView {

  @Override
  public void showSnack(String bodyText, ThemeMode style) {
    // The command keeps both arguments so the queue can deliver the same snack to a view that
    // attaches later.
    ConfirmationViewState.ShowSnackMessageCommand command = new ConfirmationViewState.ShowSnackMessageCommand(bodyText, style);
    // Queuing comes before the view check, so a snack requested while no view is attached is kept
    // rather than lost.
    this.viewCommands.beforeApply(command);
    // With no view attached, afterApply is skipped; the one-shot command then stays queued and is
    // delivered once a view attaches.
    if (!this.hasNotView()) {

      // Every attached view gets the call directly; the queued copy serves only views that attach
      // afterwards.
      for (OtpConfirmationView view : this.views) {
        view.showSnack(bodyText, style);
      }

      // For this one-shot strategy afterApply removes the command, so a view that attaches later
      // does not show the same snack a second time.
      this.viewCommands.afterApply(command);
    }
  }

  @Override
  public void onCodeExpired() {
    // Carries no arguments; it only has to reach a view once, on the same one-shot strategy as the
    // snack above.
    ConfirmationViewState.CodeExpiredCommand command = new ConfirmationViewState.CodeExpiredCommand();
    this.viewCommands.beforeApply(command);
    // Same guard as in showSnack: with no view the command waits in the queue until one attaches.
    if (!this.hasNotView()) {

      for (OtpConfirmationView view : this.views) {
        view.onCodeExpired();
      }

      // Removes the delivered one-shot command so the expiry is not handled twice after the view
      // is recreated.
      this.viewCommands.afterApply(command);
    }
  }

    // ---- Commands of the view interface the queue above lacked, written in the same style.

    @Override
    public void showPhoneTitle(int countryCode, String phone) {
        // AddToEndSingleStrategy drops any earlier ShowPhoneTitleCommand; calling with code 1 and
        // then with code 44 leaves only the second queued, so a recreated view shows the latest
        // title.
        ShowPhoneTitleCommand command = new ShowPhoneTitleCommand(countryCode, phone);
        viewCommands.beforeApply(command);

        // Returning early gives the same result as the block form used above: the command stays
        // queued and afterApply is not reached.
        if (hasNotView()) return;

        for (OtpConfirmationView view : views) {
            view.showPhoneTitle(countryCode, phone);
        }

        // For AddToEndSingleStrategy this leaves the command in place, so it is replayed on every
        // later attach.
        viewCommands.afterApply(command);
    }

    @Override
    public void showCodeSent(int countryCode, String phone, long timeout) {
        // The timeout is stored unchanged; unlike the resend timer, a replay hands the view the
        // original value, not the time remaining.
        ShowCodeSentCommand command = new ShowCodeSentCommand(countryCode, phone, timeout);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OtpConfirmationView view : views) {
            view.showCodeSent(countryCode, phone, timeout);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPinInput() {
        // Carries no arguments, so the queue only has to remember that the input was shown and
        // where it sits relative to other commands.
        ShowPinInputCommand command = new ShowPinInputCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OtpConfirmationView view : views) {
            view.showPinInput();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideTimer() {
        // HideTimerCommand is a different class from StartResendTimerCommand, so neither replaces
        // the other; after startResendTimer then hideTimer both replay in that order, but a later
        // startResendTimer moves to the end and replays after the hide.
        HideTimerCommand command = new HideTimerCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OtpConfirmationView view : views) {
            view.hideTimer();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSuccessAnimation() {
        // Kept for replay together with HideSuccessAnimationCommand; because each new call moves
        // its command to the end of the queue, the latest of the two wins on replay.
        ShowSuccessAnimationCommand command = new ShowSuccessAnimationCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OtpConfirmationView view : views) {
            view.showSuccessAnimation();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setButtonBarVisible(boolean visible) {
        // Only the latest value survives in the queue: calling with true and then false leaves a
        // single command that replays false.
        SetButtonBarVisibleCommand command = new SetButtonBarVisibleCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OtpConfirmationView view : views) {
            view.setButtonBarVisible(visible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void startResendTimer(long millisecondsLeft) {
        // The command notes the current elapsed-real-time clock at construction, which is the
        // basis for the adjusted time a later replay passes on.
        StartResendTimerCommand command = new StartResendTimerCommand(millisecondsLeft);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OtpConfirmationView view : views) {
            // Views attached now get the full millisecondsLeft unadjusted; only a replay from the
            // queue subtracts the time that has passed since the call.
            view.startResendTimer(millisecondsLeft);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideForm() {
        // Kept for replay, so a view attached later also starts with the form hidden.
        HideFormCommand command = new HideFormCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OtpConfirmationView view : views) {
            view.hideForm();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setConfirmEnabled(boolean enabled) {
        // Replaced on each call, so a replay restores only the most recent enabled state.
        SetConfirmEnabledCommand command = new SetConfirmEnabledCommand(enabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OtpConfirmationView view : views) {
            view.setConfirmEnabled(enabled);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setPinLength(int length) {
        // The length is passed through as given, with no range check at this level.
        SetPinLengthCommand command = new SetPinLengthCommand(length);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OtpConfirmationView view : views) {
            view.setPinLength(length);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void shakePin() {
        // One-shot: three calls made while no view is attached queue three commands, and the view
        // shakes three times once it attaches; each is removed after delivery.
        ShakePinCommand command = new ShakePinCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OtpConfirmationView view : views) {
            view.shakePin();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setPinInputType(int inputType) {
        // The int is passed to the view unchanged and the latest value is replayed after
        // recreation.
        SetPinInputTypeCommand command = new SetPinInputTypeCommand(inputType);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OtpConfirmationView view : views) {
            view.setPinInputType(inputType);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideSuccessAnimation() {
        // Queued alongside ShowSuccessAnimationCommand rather than removing it; queue order
        // decides which state a replay leaves.
        HideSuccessAnimationCommand command = new HideSuccessAnimationCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OtpConfirmationView view : views) {
            view.hideSuccessAnimation();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setPinText(String text) {
        // The text, null included, is kept as given and replayed until the next setPinText
        // replaces it.
        SetPinTextCommand command = new SetPinTextCommand(text);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OtpConfirmationView view : views) {
            view.setPinText(text);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void flashPinSuccess() {
        // One-shot, so the flash plays once and not again after the view is recreated.
        FlashPinSuccessCommand command = new FlashPinSuccessCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OtpConfirmationView view : views) {
            view.flashPinSuccess();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showErrorMessage(int message) {
        // Unlike the other message calls this uses AddToEndSingleStrategy, so the last error stays
        // queued and is shown again whenever a view attaches, until a new showErrorMessage
        // replaces it.
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OtpConfirmationView view : views) {
            view.showErrorMessage(message);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void shakePinError() {
        // One-shot like shakePin; separate class, so the two kinds of shake queue independently.
        ShakePinErrorCommand command = new ShakePinErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OtpConfirmationView view : views) {
            view.shakePinError();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showScreen(int titleResId, boolean showCross, boolean isModal, NavDirections dest) {
        // Navigation is one-shot so that reattaching a view does not open the same screen again.
        ShowScreenCommand command = new ShowScreenCommand(titleResId, showCross, isModal, dest);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OtpConfirmationView view : views) {
            view.showScreen(titleResId, showCross, isModal, dest);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void navigateTo(NavType dest) {
        // Delivered once; if no view is attached the destination waits in the queue until one is.
        NavigateToCommand command = new NavigateToCommand(dest);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OtpConfirmationView view : views) {
            view.navigateTo(dest);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showAlert(NavDirections dest) {
        // One-shot: the alert is opened once per call and not replayed after recreation.
        ShowAlertCommand command = new ShowAlertCommand(dest);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OtpConfirmationView view : views) {
            view.showAlert(dest);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDialog(NavDirections dest) {
        // Same one-shot handling as showAlert, with its own command class.
        ShowDialogCommand command = new ShowDialogCommand(dest);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OtpConfirmationView view : views) {
            view.showDialog(dest);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheet(NavDirections dest) {
        // The destination object is held by the command until a view receives it.
        ShowBottomSheetCommand command = new ShowBottomSheetCommand(dest);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OtpConfirmationView view : views) {
            view.showBottomSheet(dest);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheetWithArgs(int titleResId, boolean showCross, boolean shouldShowButtonSupport, NavDirections dest) {
        // Carries title, cross and support-button flags with the destination; all four are
        // delivered together once.
        ShowBottomSheetWithArgsCommand command = new ShowBottomSheetWithArgsCommand(titleResId, showCross, shouldShowButtonSupport, dest);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OtpConfirmationView view : views) {
            view.showBottomSheetWithArgs(titleResId, showCross, shouldShowButtonSupport, dest);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoadingIndicator(boolean show) {
        // Kept for replay, unlike HideLoadingCommand; a hideLoading call does not remove this
        // command, so a view attached later still replays the last showLoadingIndicator value.
        ShowLoadingIndicatorCommand command = new ShowLoadingIndicatorCommand(show);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OtpConfirmationView view : views) {
            view.showLoadingIndicator(show);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress(int iconResId, int descriptionResId, boolean isAlpha, boolean isShow) {
        // One-shot, so a progress display requested while the view is attached is not replayed
        // after it is recreated.
        ShowProgressCommand command = new ShowProgressCommand(iconResId, descriptionResId, isAlpha, isShow);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OtpConfirmationView view : views) {
            view.showProgress(iconResId, descriptionResId, isAlpha, isShow);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideProgress() {
        // Delivered once; it does not remove any queued ShowProgressCommand, which is itself
        // dropped once delivered.
        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OtpConfirmationView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        // One-shot and of a different class from ShowLoadingIndicatorCommand, so it leaves that
        // command in the queue.
        HideLoadingCommand command = new HideLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OtpConfirmationView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void closeScreen() {
        // Delivered once, so a reattached view is not closed again by an old request.
        CloseScreenCommand command = new CloseScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OtpConfirmationView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showInfoDialog(Integer titleRes, Integer messageRes, int styleRes, Integer positiveButtonText, Integer negativeButtonText, String title, String messageText, Function0<Unit> positiveButtonAction, Function0<Unit> negativeButtonAction, Function0<Unit> cancelAction, Function0<Unit> showListener, Function0<Unit> dismissAction, boolean isCancelable) {
        // All thirteen arguments, including the five callbacks, are held in the command until a
        // view receives it and then released by the one-shot strategy.
        ShowInfoDialogCommand command = new ShowInfoDialogCommand(titleRes, messageRes, styleRes, positiveButtonText, negativeButtonText, title, messageText, positiveButtonAction, negativeButtonAction, cancelAction, showListener, dismissAction, isCancelable);
        viewCommands.beforeApply(command);

        // With no view attached the dialog request and its callbacks stay queued until a view
        // attaches.
        if (hasNotView()) return;

        for (OtpConfirmationView view : views) {
            view.showInfoDialog(titleRes, messageRes, styleRes, positiveButtonText, negativeButtonText, title, messageText, positiveButtonAction, negativeButtonAction, cancelAction, showListener, dismissAction, isCancelable);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showToastMessage(int stringId, Integer length) {
        // The nullable length is passed through as given, null included.
        ShowToastMessageCommand command = new ShowToastMessageCommand(stringId, length);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OtpConfirmationView view : views) {
            view.showToastMessage(stringId, length);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSnackBar(Integer iconId, String title, Integer color, View customAnchor, int marginBottomDp, int duration, boolean isBackground, Function0<Unit> onDismissAction) {
        // The anchor view and dismiss callback are kept in the command exactly as given and handed
        // back when it is delivered.
        ShowSnackBarCommand command = new ShowSnackBarCommand(iconId, title, color, customAnchor, marginBottomDp, duration, isBackground, onDismissAction);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OtpConfirmationView view : views) {
            view.showSnackBar(iconId, title, color, customAnchor, marginBottomDp, duration, isBackground, onDismissAction);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showThemedDialog(int titleResId, ThemeMode themeMode, Function0<Unit> onShowListener) {
        // One-shot: the themed dialog and its show listener reach a view once.
        ShowThemedDialogCommand command = new ShowThemedDialogCommand(titleResId, themeMode, onShowListener);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OtpConfirmationView view : views) {
            view.showThemedDialog(titleResId, themeMode, onShowListener);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showToggle(int titleRes, boolean initialState, Function1<? super Boolean, Unit> onChanged) {
        // The command class is ShowToggle2Command while the interface method is showToggle; the
        // tag string passed in its constructor is "showToggle".
        ShowToggle2Command command = new ShowToggle2Command(titleRes, initialState, onChanged);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OtpConfirmationView view : views) {
            view.showToggle(titleRes, initialState, onChanged);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void dismissDialog() {
        // One-shot, delivered to the views attached at call time or, failing that, to the next
        // view that attaches.
        DismissDialogCommand command = new DismissDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OtpConfirmationView view : views) {
            view.dismissDialog();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Inner (non-static) class, so each instance also holds a reference to this view state; the
     * public final fields keep the arguments for replay.
     */
    public class ShowPhoneTitleCommand extends ViewCommand<OtpConfirmationView> {
        public final int countryCode;
        public final String phone;

        ShowPhoneTitleCommand(int countryCode, String phone) {
            // The first argument is the command's tag; the strategy class decides whether the
            // command survives delivery.
            super("showPhoneTitle", AddToEndSingleStrategy.class);
            this.countryCode = countryCode;
            this.phone = phone;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            // Replays the stored arguments exactly as captured, with no adjustment.
            mvpView.showPhoneTitle(countryCode, phone);
        }
    }

    /**
     * Stores the original timeout as is; a replay long after the call still passes the same
     * number.
     */
    public class ShowCodeSentCommand extends ViewCommand<OtpConfirmationView> {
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
        public void apply(OtpConfirmationView mvpView) {
            mvpView.showCodeSent(countryCode, phone, timeout);
        }
    }

    /**
     * Argument-less state command; its presence and position in the queue are all that a replay
     * needs.
     */
    public class ShowPinInputCommand extends ViewCommand<OtpConfirmationView> {

        ShowPinInputCommand() {
            super("showPinInput", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.showPinInput();
        }
    }

    /**
     * Argument-less; its position relative to StartResendTimerCommand in the queue decides whether
     * a replay ends with the timer hidden.
     */
    public class HideTimerCommand extends ViewCommand<OtpConfirmationView> {

        HideTimerCommand() {
            super("hideTimer", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.hideTimer();
        }
    }

    public class ShowSuccessAnimationCommand extends ViewCommand<OtpConfirmationView> {

        ShowSuccessAnimationCommand() {
            super("showSuccessAnimation", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.showSuccessAnimation();
        }
    }

    /**
     * Holds the latest requested visibility for replay.
     */
    public class SetButtonBarVisibleCommand extends ViewCommand<OtpConfirmationView> {
        public final boolean visible;

        SetButtonBarVisibleCommand(boolean visible) {
            super("setButtonBarVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.setButtonBarVisible(visible);
        }
    }

    /**
     * Resend-timer command whose replay accounts for the time that passed while it sat in the
     * queue.
     */
    public class StartResendTimerCommand extends ViewCommand<OtpConfirmationView> {
        public final long millisecondsLeft;
        /**
         * Set once from SystemClock.elapsedRealtime, which counts from boot including deep sleep
         * and is not moved by wall-clock changes, so the difference taken in apply is real elapsed
         * time.
         */
        private final long startedAt;

        StartResendTimerCommand(long millisecondsLeft) {
            super("startResendTimer", AddToEndSingleStrategy.class);
            this.millisecondsLeft = millisecondsLeft;
            // Captured when the presenter calls startResendTimer, so a replay measures time from
            // that call, not from when a view attaches.
            this.startedAt = SystemClock.elapsedRealtime();
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            // Example: created with 60000 and replayed 15000 ms later gives 45000; replayed 70000
            // ms later gives -10000, which max clamps to 0, so the view never receives a negative
            // time.
            mvpView.startResendTimer(Math.max(0L, millisecondsLeft - (SystemClock.elapsedRealtime() - startedAt)));
        }
    }

    public class HideFormCommand extends ViewCommand<OtpConfirmationView> {

        HideFormCommand() {
            super("hideForm", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.hideForm();
        }
    }

    /**
     * Holds the latest requested enabled flag for replay.
     */
    public class SetConfirmEnabledCommand extends ViewCommand<OtpConfirmationView> {
        public final boolean enabled;

        SetConfirmEnabledCommand(boolean enabled) {
            super("setConfirmEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.setConfirmEnabled(enabled);
        }
    }

    /**
     * Stores the requested length unchanged for replay.
     */
    public class SetPinLengthCommand extends ViewCommand<OtpConfirmationView> {
        public final int length;

        SetPinLengthCommand(int length) {
            super("setPinLength", AddToEndSingleStrategy.class);
            this.length = length;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.setPinLength(length);
        }
    }

    public class ShakePinCommand extends ViewCommand<OtpConfirmationView> {

        ShakePinCommand() {
            // OneExecutionStateStrategy removes the command after it has been applied to a view,
            // so each shake plays once.
            super("shakePin", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.shakePin();
        }
    }

    /**
     * Stores the requested input type unchanged for replay.
     */
    public class SetPinInputTypeCommand extends ViewCommand<OtpConfirmationView> {
        public final int inputType;

        SetPinInputTypeCommand(int inputType) {
            super("setPinInputType", AddToEndSingleStrategy.class);
            this.inputType = inputType;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.setPinInputType(inputType);
        }
    }

    public class HideSuccessAnimationCommand extends ViewCommand<OtpConfirmationView> {

        HideSuccessAnimationCommand() {
            super("hideSuccessAnimation", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.hideSuccessAnimation();
        }
    }

    /**
     * Keeps the last text reference as given, null included.
     */
    public class SetPinTextCommand extends ViewCommand<OtpConfirmationView> {
        public final String text;

        SetPinTextCommand(String text) {
            super("setPinText", AddToEndSingleStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.setPinText(text);
        }
    }

    public class FlashPinSuccessCommand extends ViewCommand<OtpConfirmationView> {

        FlashPinSuccessCommand() {
            // One-shot, matching the one-off nature of the flash.
            super("flashPinSuccess", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.flashPinSuccess();
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<OtpConfirmationView> {
        public final int message;

        ShowErrorMessageCommand(int message) {
            // AddToEndSingleStrategy here, unlike the snack and toast commands, so the error is
            // part of the replayed state.
            super("showErrorMessage", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.showErrorMessage(message);
        }
    }

    public class ShakePinErrorCommand extends ViewCommand<OtpConfirmationView> {

        ShakePinErrorCommand() {
            // One-shot; separate from ShakePinCommand so both kinds can wait in the queue
            // together.
            super("shakePinError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.shakePinError();
        }
    }

    /**
     * Navigation command holding all four arguments until delivery.
     */
    public class ShowScreenCommand extends ViewCommand<OtpConfirmationView> {
        public final int titleResId;
        public final boolean showCross;
        public final boolean isModal;
        public final NavDirections dest;

        ShowScreenCommand(int titleResId, boolean showCross, boolean isModal, NavDirections dest) {
            // One-shot so that a view attached again does not navigate a second time.
            super("showScreen", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.showCross = showCross;
            this.isModal = isModal;
            this.dest = dest;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.showScreen(titleResId, showCross, isModal, dest);
        }
    }

    /**
     * Holds the navigation target until a view receives it.
     */
    public class NavigateToCommand extends ViewCommand<OtpConfirmationView> {
        public final NavType dest;

        NavigateToCommand(NavType dest) {
            super("navigateTo", OneExecutionStateStrategy.class);
            this.dest = dest;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.navigateTo(dest);
        }
    }

    /**
     * One-shot alert command carrying only its destination.
     */
    public class ShowAlertCommand extends ViewCommand<OtpConfirmationView> {
        public final NavDirections dest;

        ShowAlertCommand(NavDirections dest) {
            super("showAlert", OneExecutionStateStrategy.class);
            this.dest = dest;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.showAlert(dest);
        }
    }

    /**
     * One-shot dialog command carrying only its destination.
     */
    public class ShowDialogCommand extends ViewCommand<OtpConfirmationView> {
        public final NavDirections dest;

        ShowDialogCommand(NavDirections dest) {
            super("showDialog", OneExecutionStateStrategy.class);
            this.dest = dest;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.showDialog(dest);
        }
    }

    /**
     * One-shot bottom-sheet command carrying only its destination.
     */
    public class ShowBottomSheetCommand extends ViewCommand<OtpConfirmationView> {
        public final NavDirections dest;

        ShowBottomSheetCommand(NavDirections dest) {
            super("showBottomSheet", OneExecutionStateStrategy.class);
            this.dest = dest;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.showBottomSheet(dest);
        }
    }

    /**
     * One-shot command for a bottom sheet with a title, cross flag and support-button flag.
     */
    public class ShowBottomSheetWithArgsCommand extends ViewCommand<OtpConfirmationView> {
        public final int titleResId;
        public final boolean showCross;
        public final boolean shouldShowButtonSupport;
        public final NavDirections dest;

        ShowBottomSheetWithArgsCommand(int titleResId, boolean showCross, boolean shouldShowButtonSupport, NavDirections dest) {
            super("showBottomSheetWithArgs", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.showCross = showCross;
            this.shouldShowButtonSupport = shouldShowButtonSupport;
            this.dest = dest;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.showBottomSheetWithArgs(titleResId, showCross, shouldShowButtonSupport, dest);
        }
    }

    /**
     * Keeps the last requested indicator state for replay.
     */
    public class ShowLoadingIndicatorCommand extends ViewCommand<OtpConfirmationView> {
        public final boolean show;

        ShowLoadingIndicatorCommand(boolean show) {
            super("showLoadingIndicator", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.showLoadingIndicator(show);
        }
    }

    /**
     * One-shot progress command; both resource ids are passed through unchecked.
     */
    public class ShowProgressCommand extends ViewCommand<OtpConfirmationView> {
        public final int iconResId;
        public final int descriptionResId;
        public final boolean isAlpha;
        public final boolean isShow;

        ShowProgressCommand(int iconResId, int descriptionResId, boolean isAlpha, boolean isShow) {
            super("showProgress", OneExecutionStateStrategy.class);
            this.iconResId = iconResId;
            this.descriptionResId = descriptionResId;
            this.isAlpha = isAlpha;
            this.isShow = isShow;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.showProgress(iconResId, descriptionResId, isAlpha, isShow);
        }
    }

    /**
     * One-shot; argument-less hide request for the progress display.
     */
    public class HideProgressCommand extends ViewCommand<OtpConfirmationView> {

        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * One-shot; its class differs from ShowLoadingIndicatorCommand, so it does not replace that
     * command in the queue.
     */
    public class HideLoadingCommand extends ViewCommand<OtpConfirmationView> {

        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * One-shot close request; removed after delivery.
     */
    public class CloseScreenCommand extends ViewCommand<OtpConfirmationView> {

        CloseScreenCommand() {
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.closeScreen();
        }
    }

    /**
     * Holds every dialog argument, including the callbacks, until delivery; the boxed fields may
     * be null and are passed through as given.
     */
    public class ShowInfoDialogCommand extends ViewCommand<OtpConfirmationView> {
        public final Integer titleRes;
        public final Integer messageRes;
        public final int styleRes;
        public final Integer positiveButtonText;
        public final Integer negativeButtonText;
        public final String title;
        public final String messageText;
        public final Function0<Unit> positiveButtonAction;
        public final Function0<Unit> negativeButtonAction;
        public final Function0<Unit> cancelAction;
        public final Function0<Unit> showListener;
        public final Function0<Unit> dismissAction;
        public final boolean isCancelable;

        ShowInfoDialogCommand(Integer titleRes, Integer messageRes, int styleRes, Integer positiveButtonText, Integer negativeButtonText, String title, String messageText, Function0<Unit> positiveButtonAction, Function0<Unit> negativeButtonAction, Function0<Unit> cancelAction, Function0<Unit> showListener, Function0<Unit> dismissAction, boolean isCancelable) {
            super("showInfoDialog", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.styleRes = styleRes;
            this.positiveButtonText = positiveButtonText;
            this.negativeButtonText = negativeButtonText;
            this.title = title;
            this.messageText = messageText;
            this.positiveButtonAction = positiveButtonAction;
            this.negativeButtonAction = negativeButtonAction;
            this.cancelAction = cancelAction;
            this.showListener = showListener;
            this.dismissAction = dismissAction;
            this.isCancelable = isCancelable;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.showInfoDialog(titleRes, messageRes, styleRes, positiveButtonText, negativeButtonText, title, messageText, positiveButtonAction, negativeButtonAction, cancelAction, showListener, dismissAction, isCancelable);
        }
    }

    /**
     * One-shot toast command; the boxed length may be null.
     */
    public class ShowToastMessageCommand extends ViewCommand<OtpConfirmationView> {
        public final int stringId;
        public final Integer length;

        ShowToastMessageCommand(int stringId, Integer length) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
            this.length = length;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.showToastMessage(stringId, length);
        }
    }

    /**
     * One-shot snack bar command holding the anchor view and dismiss callback until a view
     * receives them.
     */
    public class ShowSnackBarCommand extends ViewCommand<OtpConfirmationView> {
        public final Integer iconId;
        public final String title;
        public final Integer color;
        public final View customAnchor;
        public final int marginBottomDp;
        public final int duration;
        public final boolean isBackground;
        public final Function0<Unit> onDismissAction;

        ShowSnackBarCommand(Integer iconId, String title, Integer color, View customAnchor, int marginBottomDp, int duration, boolean isBackground, Function0<Unit> onDismissAction) {
            super("showSnackBar", OneExecutionStateStrategy.class);
            this.iconId = iconId;
            this.title = title;
            this.color = color;
            this.customAnchor = customAnchor;
            this.marginBottomDp = marginBottomDp;
            this.duration = duration;
            this.isBackground = isBackground;
            this.onDismissAction = onDismissAction;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.showSnackBar(iconId, title, color, customAnchor, marginBottomDp, duration, isBackground, onDismissAction);
        }
    }

    /**
     * One-shot command holding the theme and show listener for delivery.
     */
    public class ShowThemedDialogCommand extends ViewCommand<OtpConfirmationView> {
        public final int titleResId;
        public final ThemeMode themeMode;
        public final Function0<Unit> onShowListener;

        ShowThemedDialogCommand(int titleResId, ThemeMode themeMode, Function0<Unit> onShowListener) {
            super("showThemedDialog", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.themeMode = themeMode;
            this.onShowListener = onShowListener;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.showThemedDialog(titleResId, themeMode, onShowListener);
        }
    }

    /**
     * One-shot command for showToggle; the change callback is held until a view receives it.
     */
    public class ShowToggle2Command extends ViewCommand<OtpConfirmationView> {
        public final int titleRes;
        public final boolean initialState;
        public final Function1<? super Boolean, Unit> onChanged;

        ShowToggle2Command(int titleRes, boolean initialState, Function1<? super Boolean, Unit> onChanged) {
            super("showToggle", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.initialState = initialState;
            this.onChanged = onChanged;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.showToggle(titleRes, initialState, onChanged);
        }
    }

    /**
     * One-shot dismiss request, delivered once.
     */
    public class DismissDialogCommand extends ViewCommand<OtpConfirmationView> {

        DismissDialogCommand() {
            super("dismissDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.dismissDialog();
        }
    }

  /**
   * Backs showSnack; unlike the other commands its constructor is public.
   */
  public class ShowSnackMessageCommand extends ViewCommand<OtpConfirmationView> {
    public final String bodyText;
    public final ThemeMode style;

    public ShowSnackMessageCommand(String bodyText, ThemeMode style) {
      // One-shot, so a snack is not shown again after the view is recreated.
      super("showSnack", OneExecutionStateStrategy.class);
      this.bodyText = bodyText;
      this.style = style;
    }

    @Override
    public void apply(OtpConfirmationView view) {
      view.showSnack(this.bodyText, this.style);
    }
  }

  /**
   * Backs onCodeExpired; argument-less and one-shot, so expiry reaches a view once.
   */
  public class CodeExpiredCommand extends ViewCommand<OtpConfirmationView> {
    public CodeExpiredCommand() {
      super("onCodeExpired", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(OtpConfirmationView view) {
      view.onCodeExpired();
    }
  }
}
