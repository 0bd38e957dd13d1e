/*
 * Holds the OTP and PIN screen's calls to MainBankOtpView under two Moxy strategies. Lasting state
 * (resend and confirmation progress, input and confirm switches, timers, PIN text, length and
 * input type, animations, messages) uses AddToEndSingleStrategy: a new command drops the queued
 * one of the same class and goes to the end, so the queue keeps at most one of each kind, in the
 * order last issued. One-off events (shakes, flashes, screens, alerts, dialogs, sheets, toasts,
 * snack bars, progress overlays, closing) use OneExecutionStateStrategy and leave the queue once a
 * view has run them. StartResendTimerCommand alone recomputes its argument on replay, from the
 * time elapsed since it was built.
 */
package com.qualeto.android.presentation.presenter.profile.sbp_settings.main_bank;

import android.os.SystemClock;
import android.view.View;
import androidx.navigation.NavDirections;
import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state for MainBankOtpView, written in the style of the generated view states: each call wraps its
 * arguments in a command, lets the command's strategy update the queue and forwards the call to
 * every attached view; queued commands are replayed to a view that attaches later.
 */
public class MainBankOtpViewState extends MvpViewState<MainBankOtpView> implements MainBankOtpView {

    /**
     * Queued under AddToEndSingleStrategy and has no arguments, so repeated calls leave a single
     * entry that every later attach replays.
     */
    @Override
    public void showLoading2() {
        // The command is built before any view is checked, so it also records the call when no
        // view is attached.
        ShowLoading2Command command = new ShowLoading2Command();
        // beforeApply runs first so the strategy can update the queue whether or not a view is
        // present; moving it below the hasNotView check would lose every call made while the
        // screen is detached.
        viewCommands.beforeApply(command);

        // With no view attached the method returns before afterApply; for one-shot commands that
        // leaves them in the queue, so the next view to attach still receives them once.
        if (hasNotView()) return;

        // Attached views get the call directly with the original arguments, not through the
        // command's apply.
        for (MainBankOtpView view : views) {
            view.showLoading2();
        }

        // Runs only after the views have been called: for one-shot commands it removes them from
        // the queue, so they are not replayed; for AddToEndSingle commands the entry stays.
        viewCommands.afterApply(command);
    }

    /**
     * A later showMessage replaces this one in the queue, so a reattached view sees only the last
     * message text.
     */
    @Override
    public void showMessage(String message) {
        ShowMessageCommand command = new ShowMessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MainBankOtpView view : views) {
            view.showMessage(message);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Show and hide are different command classes, so both can sit in the queue; the one issued
     * last ends up last. Show, hide, show leaves hide then show, and replay ends showing; show
     * then hide ends hidden.
     */
    @Override
    public void showResendProgress() {
        ShowResendProgressCommand command = new ShowResendProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MainBankOtpView view : views) {
            view.showResendProgress();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Pairs with showResendProgress; neither call removes the other from the queue, only its own
     * earlier entry.
     */
    @Override
    public void hideResendProgress() {
        HideResendProgressCommand command = new HideResendProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MainBankOtpView view : views) {
            view.hideResendProgress();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Only the latest call is kept; a reattached view receives smsId, phoneNumber and
     * timerInMillis exactly as passed.
     */
    @Override
    public void onCodeSent(int smsId, String phoneNumber, long timerInMillis) {
        OnCodeSentCommand command = new OnCodeSentCommand(smsId, phoneNumber, timerInMillis);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MainBankOtpView view : views) {
            view.onCodeSent(smsId, phoneNumber, timerInMillis);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Kept under AddToEndSingleStrategy with the last destinationId, so it stays in the queue
     * after running and a view that attaches later receives it too.
     */
    @Override
    public void popBackStackTo(int destinationId) {
        PopBackStackToCommand command = new PopBackStackToCommand(destinationId);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MainBankOtpView view : views) {
            view.popBackStackTo(destinationId);
        }

        viewCommands.afterApply(command);
    }

    /**
     * A repeated call moves the single queued entry to the end of the queue.
     */
    @Override
    public void showConfirmationProgress() {
        ShowConfirmationProgressCommand command = new ShowConfirmationProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MainBankOtpView view : views) {
            view.showConfirmationProgress();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Code error, code expired and attempts exceeded are separate classes, so all three can be
     * queued together and replay in the order they were last issued.
     */
    @Override
    public void showCodeError() {
        ShowCodeErrorCommand command = new ShowCodeErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MainBankOtpView view : views) {
            view.showCodeError();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued alongside showCodeError rather than in place of it.
     */
    @Override
    public void showCodeExpired() {
        ShowCodeExpiredCommand command = new ShowCodeExpiredCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MainBankOtpView view : views) {
            view.showCodeExpired();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Stays queued after running, so each later attach shows it again.
     */
    @Override
    public void showAttemptsExceeded() {
        ShowAttemptsExceededCommand command = new ShowAttemptsExceededCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MainBankOtpView view : views) {
            view.showAttemptsExceeded();
        }

        viewCommands.afterApply(command);
    }

    /**
     * One entry holds the last value: setInputEnabled(false) followed by setInputEnabled(true)
     * leaves only the command with true, and replay passes true.
     */
    @Override
    public void setInputEnabled(boolean enabled) {
        SetInputEnabledCommand command = new SetInputEnabledCommand(enabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MainBankOtpView view : views) {
            view.setInputEnabled(enabled);
        }

        viewCommands.afterApply(command);
    }

    /**
     * A queued reset replays on each attach, after any state issued before it.
     */
    @Override
    public void resetCodeInput() {
        ResetCodeInputCommand command = new ResetCodeInputCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MainBankOtpView view : views) {
            view.resetCodeInput();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The last countryCode and phone pair is the one replayed.
     */
    @Override
    public void showPhoneTitle(int countryCode, String phone) {
        ShowPhoneTitleCommand command = new ShowPhoneTitleCommand(countryCode, phone);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MainBankOtpView view : views) {
            view.showPhoneTitle(countryCode, phone);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Kept as one entry with the last countryCode, phone and timeout; timeout is replayed as
     * stored.
     */
    @Override
    public void showCodeSent(int countryCode, String phone, long timeout) {
        ShowCodeSentCommand command = new ShowCodeSentCommand(countryCode, phone, timeout);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MainBankOtpView view : views) {
            view.showCodeSent(countryCode, phone, timeout);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Remains queued, so each reattached view shows the PIN input again.
     */
    @Override
    public void showPinInput() {
        ShowPinInputCommand command = new ShowPinInputCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MainBankOtpView view : views) {
            view.showPinInput();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Separate from StartResendTimerCommand, so both may be queued; whichever was issued last runs
     * last on replay.
     */
    @Override
    public void hideTimer() {
        HideTimerCommand command = new HideTimerCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MainBankOtpView view : views) {
            view.hideTimer();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Kept in the queue after delivery, unlike the one-shot events below.
     */
    @Override
    public void onCodeExpired() {
        OnCodeExpiredCommand command = new OnCodeExpiredCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MainBankOtpView view : views) {
            view.onCodeExpired();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Show and hide animation are different classes; the queue keeps the latest of each and
     * replays them in issue order, so show then hide ends hidden.
     */
    @Override
    public void showSuccessAnimation() {
        ShowSuccessAnimationCommand command = new ShowSuccessAnimationCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MainBankOtpView view : views) {
            view.showSuccessAnimation();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The latest visible flag replaces any earlier one.
     */
    @Override
    public void setButtonBarVisible(boolean visible) {
        SetButtonBarVisibleCommand command = new SetButtonBarVisibleCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MainBankOtpView view : views) {
            view.setButtonBarVisible(visible);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Live views get millisecondsLeft unchanged here; only replay through
     * StartResendTimerCommand.apply subtracts the time passed since this call.
     */
    @Override
    public void startResendTimer(long millisecondsLeft) {
        StartResendTimerCommand command = new StartResendTimerCommand(millisecondsLeft);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MainBankOtpView view : views) {
            view.startResendTimer(millisecondsLeft);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Stays queued, so a view that attaches later is hidden as well.
     */
    @Override
    public void hideForm() {
        HideFormCommand command = new HideFormCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MainBankOtpView view : views) {
            view.hideForm();
        }

        viewCommands.afterApply(command);
    }

    /**
     * One queued entry with the last enabled value.
     */
    @Override
    public void setConfirmEnabled(boolean enabled) {
        SetConfirmEnabledCommand command = new SetConfirmEnabledCommand(enabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MainBankOtpView view : views) {
            view.setConfirmEnabled(enabled);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The last length is the one replayed; calling it again moves the entry to the end.
     */
    @Override
    public void setPinLength(int length) {
        SetPinLengthCommand command = new SetPinLengthCommand(length);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MainBankOtpView view : views) {
            view.setPinLength(length);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot: with a view attached it runs once and leaves the queue; with none, it waits and
     * runs on the next attach only.
     */
    @Override
    public void shakePin() {
        ShakePinCommand command = new ShakePinCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MainBankOtpView view : views) {
            view.shakePin();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The last inputType replaces any earlier one in the queue.
     */
    @Override
    public void setPinInputType(int inputType) {
        SetPinInputTypeCommand command = new SetPinInputTypeCommand(inputType);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MainBankOtpView view : views) {
            view.setPinInputType(inputType);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued separately from showSuccessAnimation; see showSuccessAnimation for replay order.
     */
    @Override
    public void hideSuccessAnimation() {
        HideSuccessAnimationCommand command = new HideSuccessAnimationCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MainBankOtpView view : views) {
            view.hideSuccessAnimation();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The queue keeps only the last text, so a reattached view shows the newest PIN text, not each
     * intermediate one.
     */
    @Override
    public void setPinText(String text) {
        SetPinTextCommand command = new SetPinTextCommand(text);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MainBankOtpView view : views) {
            view.setPinText(text);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot, so a view that attaches after it has run does not flash again.
     */
    @Override
    public void flashPinSuccess() {
        FlashPinSuccessCommand command = new FlashPinSuccessCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MainBankOtpView view : views) {
            view.flashPinSuccess();
        }

        viewCommands.afterApply(command);
    }

    /**
     * An int message, kept apart from showMessage; each class keeps its own latest entry.
     */
    @Override
    public void showErrorMessage(int message) {
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MainBankOtpView view : views) {
            view.showErrorMessage(message);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot like shakePin, but a different class, so each is delivered on its own.
     */
    @Override
    public void shakePinError() {
        ShakePinErrorCommand command = new ShakePinErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MainBankOtpView view : views) {
            view.shakePinError();
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot: opening a screen runs once; if no view is attached, it waits and runs when the
     * next view attaches, then leaves the queue.
     */
    @Override
    public void showScreen(int titleResId, boolean showCross, boolean isModal, NavDirections dest) {
        ShowScreenCommand command = new ShowScreenCommand(titleResId, showCross, isModal, dest);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MainBankOtpView view : views) {
            view.showScreen(titleResId, showCross, isModal, dest);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot, so a reattached view does not navigate to dest again.
     */
    @Override
    public void navigateTo(NavType dest) {
        NavigateToCommand command = new NavigateToCommand(dest);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MainBankOtpView view : views) {
            view.navigateTo(dest);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The alert's directions are held until delivered, then dropped.
     */
    @Override
    public void showAlert(NavDirections dest) {
        ShowAlertCommand command = new ShowAlertCommand(dest);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MainBankOtpView view : views) {
            view.showAlert(dest);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Delivered once; if detached, shown on the next attach.
     */
    @Override
    public void showDialog(NavDirections dest) {
        ShowDialogCommand command = new ShowDialogCommand(dest);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MainBankOtpView view : views) {
            view.showDialog(dest);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Delivered once, like showDialog.
     */
    @Override
    public void showBottomSheet(NavDirections dest) {
        ShowBottomSheetCommand command = new ShowBottomSheetCommand(dest);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MainBankOtpView view : views) {
            view.showBottomSheet(dest);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The title, cross, support-button flag and directions stay together in one command until
     * delivered.
     */
    @Override
    public void showBottomSheetWithArgs(int titleResId, boolean showCross, boolean shouldShowButtonSupport, NavDirections dest) {
        ShowBottomSheetWithArgsCommand command = new ShowBottomSheetWithArgsCommand(titleResId, showCross, shouldShowButtonSupport, dest);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MainBankOtpView view : views) {
            view.showBottomSheetWithArgs(titleResId, showCross, shouldShowButtonSupport, dest);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Under AddToEndSingleStrategy the last show flag survives, so a reattached view gets the
     * latest indicator state.
     */
    @Override
    public void showLoadingIndicator(boolean show) {
        ShowLoadingIndicatorCommand command = new ShowLoadingIndicatorCommand(show);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MainBankOtpView view : views) {
            view.showLoadingIndicator(show);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Unlike showLoadingIndicator this is one-shot, so a reattached view does not show this
     * progress again once it has run.
     */
    @Override
    public void showProgress(int iconResId, int descriptionResId, boolean isAlpha, boolean isShow) {
        ShowProgressCommand command = new ShowProgressCommand(iconResId, descriptionResId, isAlpha, isShow);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MainBankOtpView view : views) {
            view.showProgress(iconResId, descriptionResId, isAlpha, isShow);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot; after it runs it leaves no entry for later views.
     */
    @Override
    public void hideProgress() {
        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MainBankOtpView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot, delivered once to the views attached at the time or to the next one.
     */
    @Override
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MainBankOtpView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot, so a view attaching after the screen was closed is not closed again.
     */
    @Override
    public void closeScreen() {
        CloseScreenCommand command = new CloseScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MainBankOtpView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The dialog's callbacks are held by the command until delivered; if no view is attached they
     * stay in the queue until the next attach.
     */
    @Override
    public void showInfoDialog(Integer titleRes, Integer messageRes, int styleRes, Integer positiveButtonText, Integer negativeButtonText, String title, String messageText, Function0<Unit> positiveButtonAction, Function0<Unit> negativeButtonAction, Function0<Unit> cancelAction, Function0<Unit> showListener, Function0<Unit> dismissAction, boolean isCancelable) {
        ShowInfoDialogCommand command = new ShowInfoDialogCommand(titleRes, messageRes, styleRes, positiveButtonText, negativeButtonText, title, messageText, positiveButtonAction, negativeButtonAction, cancelAction, showListener, dismissAction, isCancelable);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MainBankOtpView view : views) {
            view.showInfoDialog(titleRes, messageRes, styleRes, positiveButtonText, negativeButtonText, title, messageText, positiveButtonAction, negativeButtonAction, cancelAction, showListener, dismissAction, isCancelable);
        }

        viewCommands.afterApply(command);
    }

    /**
     * length is an Integer and may be null; it is passed through unchanged.
     */
    @Override
    public void showToastMessage(int stringId, Integer length) {
        ShowToastMessageCommand command = new ShowToastMessageCommand(stringId, length);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MainBankOtpView view : views) {
            view.showToastMessage(stringId, length);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The command holds customAnchor, a View, while it waits in the queue for a view to attach.
     */
    @Override
    public void showSnackBar(Integer iconId, String title, Integer color, View customAnchor, int marginBottomDp, int duration, boolean isBackground, Function0<Unit> onDismissAction) {
        ShowSnackBarCommand command = new ShowSnackBarCommand(iconId, title, color, customAnchor, marginBottomDp, duration, isBackground, onDismissAction);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MainBankOtpView view : views) {
            view.showSnackBar(iconId, title, color, customAnchor, marginBottomDp, duration, isBackground, onDismissAction);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot; themeMode and onShowListener go to the view as passed.
     */
    @Override
    public void showThemedDialog(int titleResId, ThemeMode themeMode, Function0<Unit> onShowListener) {
        ShowThemedDialogCommand command = new ShowThemedDialogCommand(titleResId, themeMode, onShowListener);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MainBankOtpView view : views) {
            view.showThemedDialog(titleResId, themeMode, onShowListener);
        }

        viewCommands.afterApply(command);
    }

    /**
     * onChanged is held with the command until a view receives it.
     */
    @Override
    public void showToggle(int titleRes, boolean initialState, Function1<? super Boolean, Unit> onChanged) {
        ShowToggleCommand command = new ShowToggleCommand(titleRes, initialState, onChanged);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MainBankOtpView view : views) {
            view.showToggle(titleRes, initialState, onChanged);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot, so dismissing does not repeat on reattach.
     */
    @Override
    public void dismissDialog() {
        DismissDialogCommand command = new DismissDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MainBankOtpView view : views) {
            view.dismissDialog();
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot; the message and theme reach only the views present or the next to attach.
     */
    @Override
    public void showSnack(String message, ThemeMode themeMode) {
        ShowSnackCommand command = new ShowSnackCommand(message, themeMode);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MainBankOtpView view : views) {
            view.showSnack(message, themeMode);
        }

        viewCommands.afterApply(command);
    }

    /**
     * A non-static inner class, so each command holds a reference to this view state while queued.
     */
    public class ShowLoading2Command extends ViewCommand<MainBankOtpView> {

        ShowLoading2Command() {
            // The tag names the command and the strategy class decides how beforeApply and
            // afterApply change the queue.
            super("showLoading2", AddToEndSingleStrategy.class);
        }

        /**
         * Called when the queue is replayed to a view that attaches.
         */
        @Override
        public void apply(MainBankOtpView mvpView) {
            mvpView.showLoading2();
        }
    }

    public class ShowMessageCommand extends ViewCommand<MainBankOtpView> {
        /**
         * Read by apply, so a replay passes the value given to showMessage.
         */
        public final String message;

        ShowMessageCommand(String message) {
            super("showMessage", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(MainBankOtpView mvpView) {
            mvpView.showMessage(message);
        }
    }

    /**
     * AddToEndSingleStrategy removes a queued entry of this same class only, not
     * HideResendProgressCommand.
     */
    public class ShowResendProgressCommand extends ViewCommand<MainBankOtpView> {

        ShowResendProgressCommand() {
            super("showResendProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MainBankOtpView mvpView) {
            mvpView.showResendProgress();
        }
    }

    /**
     * Its own class, so it does not displace ShowResendProgressCommand from the queue.
     */
    public class HideResendProgressCommand extends ViewCommand<MainBankOtpView> {

        HideResendProgressCommand() {
            super("hideResendProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MainBankOtpView mvpView) {
            mvpView.hideResendProgress();
        }
    }

    /**
     * The three values are fixed at construction and replayed unchanged.
     */
    public class OnCodeSentCommand extends ViewCommand<MainBankOtpView> {
        public final int smsId;
        public final String phoneNumber;
        public final long timerInMillis;

        OnCodeSentCommand(int smsId, String phoneNumber, long timerInMillis) {
            super("onCodeSent", AddToEndSingleStrategy.class);
            this.smsId = smsId;
            this.phoneNumber = phoneNumber;
            this.timerInMillis = timerInMillis;
        }

        @Override
        public void apply(MainBankOtpView mvpView) {
            mvpView.onCodeSent(smsId, phoneNumber, timerInMillis);
        }
    }

    /**
     * destinationId is stored so replay targets the same destination.
     */
    public class PopBackStackToCommand extends ViewCommand<MainBankOtpView> {
        public final int destinationId;

        PopBackStackToCommand(int destinationId) {
            super("popBackStackTo", AddToEndSingleStrategy.class);
            this.destinationId = destinationId;
        }

        @Override
        public void apply(MainBankOtpView mvpView) {
            mvpView.popBackStackTo(destinationId);
        }
    }

    public class ShowConfirmationProgressCommand extends ViewCommand<MainBankOtpView> {

        ShowConfirmationProgressCommand() {
            super("showConfirmationProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MainBankOtpView mvpView) {
            mvpView.showConfirmationProgress();
        }
    }

    public class ShowCodeErrorCommand extends ViewCommand<MainBankOtpView> {

        ShowCodeErrorCommand() {
            super("showCodeError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MainBankOtpView mvpView) {
            mvpView.showCodeError();
        }
    }

    public class ShowCodeExpiredCommand extends ViewCommand<MainBankOtpView> {

        ShowCodeExpiredCommand() {
            super("showCodeExpired", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MainBankOtpView mvpView) {
            mvpView.showCodeExpired();
        }
    }

    public class ShowAttemptsExceededCommand extends ViewCommand<MainBankOtpView> {

        ShowAttemptsExceededCommand() {
            super("showAttemptsExceeded", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MainBankOtpView mvpView) {
            mvpView.showAttemptsExceeded();
        }
    }

    /**
     * The enabled value is fixed when the command is built.
     */
    public class SetInputEnabledCommand extends ViewCommand<MainBankOtpView> {
        public final boolean enabled;

        SetInputEnabledCommand(boolean enabled) {
            super("setInputEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(MainBankOtpView mvpView) {
            mvpView.setInputEnabled(enabled);
        }
    }

    public class ResetCodeInputCommand extends ViewCommand<MainBankOtpView> {

        ResetCodeInputCommand() {
            super("resetCodeInput", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MainBankOtpView mvpView) {
            mvpView.resetCodeInput();
        }
    }

    /**
     * countryCode and phone are kept together so replay shows the pair from one call.
     */
    public class ShowPhoneTitleCommand extends ViewCommand<MainBankOtpView> {
        public final int countryCode;
        public final String phone;

        ShowPhoneTitleCommand(int countryCode, String phone) {
            super("showPhoneTitle", AddToEndSingleStrategy.class);
            this.countryCode = countryCode;
            this.phone = phone;
        }

        @Override
        public void apply(MainBankOtpView mvpView) {
            mvpView.showPhoneTitle(countryCode, phone);
        }
    }

    /**
     * Replay passes the stored timeout unchanged.
     */
    public class ShowCodeSentCommand extends ViewCommand<MainBankOtpView> {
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
        public void apply(MainBankOtpView mvpView) {
            mvpView.showCodeSent(countryCode, phone, timeout);
        }
    }

    public class ShowPinInputCommand extends ViewCommand<MainBankOtpView> {

        ShowPinInputCommand() {
            super("showPinInput", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MainBankOtpView mvpView) {
            mvpView.showPinInput();
        }
    }

    public class HideTimerCommand extends ViewCommand<MainBankOtpView> {

        HideTimerCommand() {
            super("hideTimer", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MainBankOtpView mvpView) {
            mvpView.hideTimer();
        }
    }

    public class OnCodeExpiredCommand extends ViewCommand<MainBankOtpView> {

        OnCodeExpiredCommand() {
            super("onCodeExpired", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MainBankOtpView mvpView) {
            mvpView.onCodeExpired();
        }
    }

    public class ShowSuccessAnimationCommand extends ViewCommand<MainBankOtpView> {

        ShowSuccessAnimationCommand() {
            super("showSuccessAnimation", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MainBankOtpView mvpView) {
            mvpView.showSuccessAnimation();
        }
    }

    /**
     * visible is captured at construction.
     */
    public class SetButtonBarVisibleCommand extends ViewCommand<MainBankOtpView> {
        public final boolean visible;

        SetButtonBarVisibleCommand(boolean visible) {
            super("setButtonBarVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(MainBankOtpView mvpView) {
            mvpView.setButtonBarVisible(visible);
        }
    }

    /**
     * Built on each startResendTimer call; a newer one replaces the queued one.
     */
    public class StartResendTimerCommand extends ViewCommand<MainBankOtpView> {
        public final long millisecondsLeft;
        /**
         * Time of creation from SystemClock.elapsedRealtime, which keeps counting during device
         * sleep and does not jump when the wall clock changes.
         */
        private final long startedAt;

        StartResendTimerCommand(long millisecondsLeft) {
            super("startResendTimer", AddToEndSingleStrategy.class);
            this.millisecondsLeft = millisecondsLeft;
            // Captured here so apply can work out how long the command waited before replay.
            this.startedAt = SystemClock.elapsedRealtime();
        }

        @Override
        public void apply(MainBankOtpView mvpView) {
            // Remaining time is millisecondsLeft minus the elapsed time, not below zero: with
            // 60000 ms and a replay 15000 ms later the view gets 45000; 70000 ms later it gets 0.
            mvpView.startResendTimer(Math.max(0L, millisecondsLeft - (SystemClock.elapsedRealtime() - startedAt)));
        }
    }

    public class HideFormCommand extends ViewCommand<MainBankOtpView> {

        HideFormCommand() {
            super("hideForm", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MainBankOtpView mvpView) {
            mvpView.hideForm();
        }
    }

    /**
     * enabled is captured at construction and replayed as is.
     */
    public class SetConfirmEnabledCommand extends ViewCommand<MainBankOtpView> {
        public final boolean enabled;

        SetConfirmEnabledCommand(boolean enabled) {
            super("setConfirmEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(MainBankOtpView mvpView) {
            mvpView.setConfirmEnabled(enabled);
        }
    }

    /**
     * length is the value replayed to a reattached view.
     */
    public class SetPinLengthCommand extends ViewCommand<MainBankOtpView> {
        public final int length;

        SetPinLengthCommand(int length) {
            super("setPinLength", AddToEndSingleStrategy.class);
            this.length = length;
        }

        @Override
        public void apply(MainBankOtpView mvpView) {
            mvpView.setPinLength(length);
        }
    }

    /**
     * One-shot: afterApply removes it once a view has run it.
     */
    public class ShakePinCommand extends ViewCommand<MainBankOtpView> {

        ShakePinCommand() {
            // OneExecutionStateStrategy adds the command in beforeApply and removes it in
            // afterApply.
            super("shakePin", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainBankOtpView mvpView) {
            mvpView.shakePin();
        }
    }

    /**
     * inputType is captured and replayed unchanged.
     */
    public class SetPinInputTypeCommand extends ViewCommand<MainBankOtpView> {
        public final int inputType;

        SetPinInputTypeCommand(int inputType) {
            super("setPinInputType", AddToEndSingleStrategy.class);
            this.inputType = inputType;
        }

        @Override
        public void apply(MainBankOtpView mvpView) {
            mvpView.setPinInputType(inputType);
        }
    }

    public class HideSuccessAnimationCommand extends ViewCommand<MainBankOtpView> {

        HideSuccessAnimationCommand() {
            super("hideSuccessAnimation", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MainBankOtpView mvpView) {
            mvpView.hideSuccessAnimation();
        }
    }

    /**
     * text is kept until a newer SetPinTextCommand replaces it.
     */
    public class SetPinTextCommand extends ViewCommand<MainBankOtpView> {
        public final String text;

        SetPinTextCommand(String text) {
            super("setPinText", AddToEndSingleStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(MainBankOtpView mvpView) {
            mvpView.setPinText(text);
        }
    }

    /**
     * One-shot, removed from the queue after it runs.
     */
    public class FlashPinSuccessCommand extends ViewCommand<MainBankOtpView> {

        FlashPinSuccessCommand() {
            super("flashPinSuccess", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainBankOtpView mvpView) {
            mvpView.flashPinSuccess();
        }
    }

    /**
     * message is an int here, unlike the String in ShowMessageCommand.
     */
    public class ShowErrorMessageCommand extends ViewCommand<MainBankOtpView> {
        public final int message;

        ShowErrorMessageCommand(int message) {
            super("showErrorMessage", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(MainBankOtpView mvpView) {
            mvpView.showErrorMessage(message);
        }
    }

    /**
     * One-shot, removed from the queue after it runs.
     */
    public class ShakePinErrorCommand extends ViewCommand<MainBankOtpView> {

        ShakePinErrorCommand() {
            super("shakePinError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainBankOtpView mvpView) {
            mvpView.shakePinError();
        }
    }

    public class ShowScreenCommand extends ViewCommand<MainBankOtpView> {
        public final int titleResId;
        public final boolean showCross;
        public final boolean isModal;
        public final NavDirections dest;

        ShowScreenCommand(int titleResId, boolean showCross, boolean isModal, NavDirections dest) {
            // One-shot strategy, so the screen opens once.
            super("showScreen", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.showCross = showCross;
            this.isModal = isModal;
            this.dest = dest;
        }

        @Override
        public void apply(MainBankOtpView mvpView) {
            mvpView.showScreen(titleResId, showCross, isModal, dest);
        }
    }

    /**
     * dest is held until a view receives it.
     */
    public class NavigateToCommand extends ViewCommand<MainBankOtpView> {
        public final NavType dest;

        NavigateToCommand(NavType dest) {
            super("navigateTo", OneExecutionStateStrategy.class);
            this.dest = dest;
        }

        @Override
        public void apply(MainBankOtpView mvpView) {
            mvpView.navigateTo(dest);
        }
    }

    /**
     * dest is held until a view receives it, then the command is dropped.
     */
    public class ShowAlertCommand extends ViewCommand<MainBankOtpView> {
        public final NavDirections dest;

        ShowAlertCommand(NavDirections dest) {
            super("showAlert", OneExecutionStateStrategy.class);
            this.dest = dest;
        }

        @Override
        public void apply(MainBankOtpView mvpView) {
            mvpView.showAlert(dest);
        }
    }

    /**
     * Dropped from the queue once delivered.
     */
    public class ShowDialogCommand extends ViewCommand<MainBankOtpView> {
        public final NavDirections dest;

        ShowDialogCommand(NavDirections dest) {
            super("showDialog", OneExecutionStateStrategy.class);
            this.dest = dest;
        }

        @Override
        public void apply(MainBankOtpView mvpView) {
            mvpView.showDialog(dest);
        }
    }

    /**
     * Dropped from the queue once delivered.
     */
    public class ShowBottomSheetCommand extends ViewCommand<MainBankOtpView> {
        public final NavDirections dest;

        ShowBottomSheetCommand(NavDirections dest) {
            super("showBottomSheet", OneExecutionStateStrategy.class);
            this.dest = dest;
        }

        @Override
        public void apply(MainBankOtpView mvpView) {
            mvpView.showBottomSheet(dest);
        }
    }

    /**
     * The four values are delivered together in one call.
     */
    public class ShowBottomSheetWithArgsCommand extends ViewCommand<MainBankOtpView> {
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
        public void apply(MainBankOtpView mvpView) {
            mvpView.showBottomSheetWithArgs(titleResId, showCross, shouldShowButtonSupport, dest);
        }
    }

    /**
     * AddToEndSingleStrategy keeps only the latest show flag.
     */
    public class ShowLoadingIndicatorCommand extends ViewCommand<MainBankOtpView> {
        public final boolean show;

        ShowLoadingIndicatorCommand(boolean show) {
            super("showLoadingIndicator", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(MainBankOtpView mvpView) {
            mvpView.showLoadingIndicator(show);
        }
    }

    /**
     * One-shot; the four values are delivered together.
     */
    public class ShowProgressCommand extends ViewCommand<MainBankOtpView> {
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
        public void apply(MainBankOtpView mvpView) {
            mvpView.showProgress(iconResId, descriptionResId, isAlpha, isShow);
        }
    }

    /**
     * One-shot, removed after it runs.
     */
    public class HideProgressCommand extends ViewCommand<MainBankOtpView> {

        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainBankOtpView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * One-shot, removed after it runs.
     */
    public class HideLoadingCommand extends ViewCommand<MainBankOtpView> {

        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainBankOtpView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * One-shot, removed after it runs.
     */
    public class CloseScreenCommand extends ViewCommand<MainBankOtpView> {

        CloseScreenCommand() {
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainBankOtpView mvpView) {
            mvpView.closeScreen();
        }
    }

    /**
     * Thirteen values kept together for a single delivery, including the five callbacks.
     */
    public class ShowInfoDialogCommand extends ViewCommand<MainBankOtpView> {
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
        public void apply(MainBankOtpView mvpView) {
            mvpView.showInfoDialog(titleRes, messageRes, styleRes, positiveButtonText, negativeButtonText, title, messageText, positiveButtonAction, negativeButtonAction, cancelAction, showListener, dismissAction, isCancelable);
        }
    }

    /**
     * length may be null and is passed on as stored.
     */
    public class ShowToastMessageCommand extends ViewCommand<MainBankOtpView> {
        public final int stringId;
        public final Integer length;

        ShowToastMessageCommand(int stringId, Integer length) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
            this.length = length;
        }

        @Override
        public void apply(MainBankOtpView mvpView) {
            mvpView.showToastMessage(stringId, length);
        }
    }

    public class ShowSnackBarCommand extends ViewCommand<MainBankOtpView> {
        public final Integer iconId;
        public final String title;
        public final Integer color;
        /**
         * A View reference stays in the command for as long as it is queued.
         */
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
        public void apply(MainBankOtpView mvpView) {
            mvpView.showSnackBar(iconId, title, color, customAnchor, marginBottomDp, duration, isBackground, onDismissAction);
        }
    }

    /**
     * onShowListener is held until the command is delivered.
     */
    public class ShowThemedDialogCommand extends ViewCommand<MainBankOtpView> {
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
        public void apply(MainBankOtpView mvpView) {
            mvpView.showThemedDialog(titleResId, themeMode, onShowListener);
        }
    }

    public class ShowToggleCommand extends ViewCommand<MainBankOtpView> {
        public final int titleRes;
        public final boolean initialState;
        /**
         * The callback is stored with the command and passed to the view unchanged.
         */
        public final Function1<? super Boolean, Unit> onChanged;

        ShowToggleCommand(int titleRes, boolean initialState, Function1<? super Boolean, Unit> onChanged) {
            super("showToggle", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.initialState = initialState;
            this.onChanged = onChanged;
        }

        @Override
        public void apply(MainBankOtpView mvpView) {
            mvpView.showToggle(titleRes, initialState, onChanged);
        }
    }

    /**
     * One-shot, removed after it runs.
     */
    public class DismissDialogCommand extends ViewCommand<MainBankOtpView> {

        DismissDialogCommand() {
            super("dismissDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainBankOtpView mvpView) {
            mvpView.dismissDialog();
        }
    }

    /**
     * message and themeMode are held until a view receives them, then the command is dropped.
     */
    public class ShowSnackCommand extends ViewCommand<MainBankOtpView> {
        public final String message;
        public final ThemeMode themeMode;

        ShowSnackCommand(String message, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(MainBankOtpView mvpView) {
            mvpView.showSnack(message, themeMode);
        }
    }
}
