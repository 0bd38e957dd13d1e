/*
 * Records each OtpConfirmationView call a presenter makes and forwards it to the views currently
 * attached, so that a view attaching later can be brought up to date. Every interface method wraps
 * its arguments in a matching inner ViewCommand and hands it to the inherited viewCommands queue
 * through beforeApply. Then, only if at least one view is attached, it calls the same method on
 * each view in the inherited views set and finishes with afterApply. The strategy class given to
 * each command's constructor decides what the queue keeps: AddToEndStrategy keeps every call for
 * replay, AddToEndSingleStrategy keeps only the newest call with the same tag, and
 * OneExecutionStateStrategy keeps a call only until it has reached a view once. On reattach the
 * queue calls each kept command's apply, which repeats the original call with the stored
 * arguments.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.confirmation;

import android.os.SystemClock;
import android.view.View;
import androidx.navigation.NavDirections;
import com.qualeto.android.R;
import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.feature.common.otp.ui.fragment.OtpView;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;
import com.qualeto.core.ui.common.presentation.BaseMvpView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/** Moxy view state for OtpConfirmationView (as Moxy generates it): each call is queued as a command and delivered to the attached views. */
public class ConfirmationViewState extends MvpViewState<OtpConfirmationView> implements OtpConfirmationView {
    /**
     * beforeApply runs before the early return, so the command is queued even when no view is
     * attached. Under OneExecutionStateStrategy it then waits in the queue and reaches the next
     * view that attaches, exactly once. afterApply is reached only after live delivery, and for
     * this strategy it is the step that drops the command. A message already shown to a live view
     * is therefore not shown again after a reattach.
     */
    @Override
    public void showMessageRes(int messageRes) {
        ShowMessageResCommand command = new ShowMessageResCommand(messageRes);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OtpConfirmationView view : views) {
            view.showMessageRes(messageRes);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Holds the string resource id so a queued call can be replayed with the same argument. The
     * tag "showMessageRes" passed to super is the key that strategies use to match commands of
     * this kind.
     */
    public class ShowMessageResCommand extends ViewCommand<OtpConfirmationView> {
        public final int messageRes;

        ShowMessageResCommand(int messageRes) {
            super("showMessageRes", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
        }

        /**
         * Called by the queue when replaying to a newly attached view. It repeats the live call
         * with the stored argument and does no checks of its own.
         */
        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.showMessageRes(messageRes);
        }
    }

    /**
     * Under AddToEndStrategy every call stays queued, so a view that reattaches receives each
     * title call again in the original order. Calling this repeatedly grows the queue by one
     * command per call, and the newest arguments are applied last.
     */
    @Override
    public void showPhoneTitle(int countryCode, String phone) {
        ShowPhoneTitleCommand command = new ShowPhoneTitleCommand(countryCode, phone);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OtpConfirmationView view : views) {
            view.showPhoneTitle(countryCode, phone);
        }
        viewCommands.afterApply(command);
    }

    public class ShowPhoneTitleCommand extends ViewCommand<OtpConfirmationView> {
        public final int countryCode;
        /**
         * Stored as given, null included; nothing here validates or formats the number.
         */
        public final String phone;

        ShowPhoneTitleCommand(int countryCode, String phone) {
            super("showPhoneTitle", AddToEndStrategy.class);
            this.countryCode = countryCode;
            this.phone = phone;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.showPhoneTitle(countryCode, phone);
        }
    }

    /**
     * Also kept with AddToEndStrategy, so a reattached view gets showCodeSent again with the
     * original timeout value, not a reduced one. Only StartResendTimerCommand corrects for time
     * spent in the queue. Example: a timeout of 60 is stored, and a reattach much later still
     * delivers 60.
     */
    @Override
    public void showCodeSent(int countryCode, String phone, long timeout) {
        ShowCodeSentCommand command = new ShowCodeSentCommand(countryCode, phone, timeout);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OtpConfirmationView view : views) {
            view.showCodeSent(countryCode, phone, timeout);
        }
        viewCommands.afterApply(command);
    }

    public class ShowCodeSentCommand extends ViewCommand<OtpConfirmationView> {
        public final int countryCode;
        public final String phone;
        public final long timeout;

        ShowCodeSentCommand(int countryCode, String phone, long timeout) {
            super("showCodeSent", AddToEndStrategy.class);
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
     * Takes no arguments, so replay only repeats the call. Under AddToEndStrategy each call adds
     * another copy to the queue, and two calls mean two replays on reattach.
     */
    @Override
    public void showPinInput() {
        ShowPinInputCommand command = new ShowPinInputCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OtpConfirmationView view : views) {
            view.showPinInput();
        }
        viewCommands.afterApply(command);
    }

    public class ShowPinInputCommand extends ViewCommand<OtpConfirmationView> {

        ShowPinInputCommand() {
            super("showPinInput", AddToEndStrategy.class);
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.showPinInput();
        }
    }

    /**
     * hideTimer and startResendTimer use different tags and both keep every call, so replay keeps
     * their relative order. A start followed by a hide replays as start, then hide, ending with
     * the hide call.
     */
    @Override
    public void hideTimer() {
        HideTimerCommand command = new HideTimerCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OtpConfirmationView view : views) {
            view.hideTimer();
        }
        viewCommands.afterApply(command);
    }

    public class HideTimerCommand extends ViewCommand<OtpConfirmationView> {

        HideTimerCommand() {
            super("hideTimer", AddToEndStrategy.class);
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.hideTimer();
        }
    }

    /**
     * Queued with AddToEndStrategy, so the expiry notice is sent again to each view that attaches
     * afterwards, for as long as the queue keeps it.
     */
    @Override
    public void onCodeExpired() {
        OnCodeExpiredCommand command = new OnCodeExpiredCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OtpConfirmationView view : views) {
            view.onCodeExpired();
        }
        viewCommands.afterApply(command);
    }

    public class OnCodeExpiredCommand extends ViewCommand<OtpConfirmationView> {

        OnCodeExpiredCommand() {
            super("onCodeExpired", AddToEndStrategy.class);
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.onCodeExpired();
        }
    }

    /**
     * showSuccessAnimation and hideSuccessAnimation have separate tags and are both kept in call
     * order. If show is called and then hide, both replay in that order, so a reattached view gets
     * the hide call last.
     */
    @Override
    public void showSuccessAnimation() {
        ShowSuccessAnimationCommand command = new ShowSuccessAnimationCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OtpConfirmationView view : views) {
            view.showSuccessAnimation();
        }
        viewCommands.afterApply(command);
    }

    public class ShowSuccessAnimationCommand extends ViewCommand<OtpConfirmationView> {

        ShowSuccessAnimationCommand() {
            super("showSuccessAnimation", AddToEndStrategy.class);
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.showSuccessAnimation();
        }
    }

    /**
     * Each call is queued, including repeats of the same value. Calls with true, false and true
     * replay as three calls, ending with true.
     */
    @Override
    public void setButtonBarVisible(boolean visible) {
        SetButtonBarVisibleCommand command = new SetButtonBarVisibleCommand(visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OtpConfirmationView view : views) {
            view.setButtonBarVisible(visible);
        }
        viewCommands.afterApply(command);
    }

    public class SetButtonBarVisibleCommand extends ViewCommand<OtpConfirmationView> {
        public final boolean visible;

        SetButtonBarVisibleCommand(boolean visible) {
            super("setButtonBarVisible", AddToEndStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.setButtonBarVisible(visible);
        }
    }

    /**
     * The live path passes millisecondsLeft unchanged, since the command was just built and no
     * time has passed. The queued copy adjusts for elapsed time only when it is replayed through
     * apply.
     */
    @Override
    public void startResendTimer(long millisecondsLeft) {
        StartResendTimerCommand command = new StartResendTimerCommand(millisecondsLeft);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OtpConfirmationView view : views) {
            view.startResendTimer(millisecondsLeft);
        }
        viewCommands.afterApply(command);
    }

    public class StartResendTimerCommand extends ViewCommand<OtpConfirmationView> {
        /**
         * The remaining time as the presenter gave it at call time; it is never changed after
         * construction.
         */
        public final long millisecondsLeft;
        /**
         * The capture moment is taken from SystemClock.elapsedRealtime, which counts from boot and
         * is not moved by wall-clock changes. The elapsed difference used in apply therefore stays
         * valid even if the device clock is changed while the command waits.
         */
        private final long startedAt;

        StartResendTimerCommand(long millisecondsLeft) {
            super("startResendTimer", AddToEndStrategy.class);
            this.millisecondsLeft = millisecondsLeft;
            this.startedAt = SystemClock.elapsedRealtime();
        }

        /**
         * Subtracts the time the command has spent queued from the original remaining time and
         * clamps at zero, so a replayed timer resumes instead of restarting. Example: 60000 ms is
         * queued and the view reattaches 15000 ms later, so the view receives 45000. If it
         * reattaches 70000 ms later, 60000 - 70000 = -10000 is clamped to 0. Because
         * AddToEndStrategy keeps every call, each queued timer start replays with its own
         * correction.
         */
        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.startResendTimer(Math.max(0L, millisecondsLeft - (SystemClock.elapsedRealtime() - startedAt)));
        }
    }

    /**
     * Kept for replay, so a view that attaches after the form was hidden is told to hide it again.
     */
    @Override
    public void hideForm() {
        HideFormCommand command = new HideFormCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OtpConfirmationView view : views) {
            view.hideForm();
        }
        viewCommands.afterApply(command);
    }

    public class HideFormCommand extends ViewCommand<OtpConfirmationView> {

        HideFormCommand() {
            super("hideForm", AddToEndStrategy.class);
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.hideForm();
        }
    }

    /**
     * Every change of the confirm state is queued. Replay applies them in call order, so the most
     * recent value is applied last.
     */
    @Override
    public void setConfirmEnabled(boolean enabled) {
        SetConfirmEnabledCommand command = new SetConfirmEnabledCommand(enabled);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OtpConfirmationView view : views) {
            view.setConfirmEnabled(enabled);
        }
        viewCommands.afterApply(command);
    }

    public class SetConfirmEnabledCommand extends ViewCommand<OtpConfirmationView> {
        public final boolean enabled;

        SetConfirmEnabledCommand(boolean enabled) {
            super("setConfirmEnabled", AddToEndStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.setConfirmEnabled(enabled);
        }
    }

    /**
     * A later setPinLength call is appended rather than replacing this one, so both lengths are
     * applied in sequence on reattach. Replay follows call order across all AddToEnd commands, so
     * a length set before some text is re-applied before that text again.
     */
    @Override
    public void setPinLength(int length) {
        SetPinLengthCommand command = new SetPinLengthCommand(length);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OtpConfirmationView view : views) {
            view.setPinLength(length);
        }
        viewCommands.afterApply(command);
    }

    public class SetPinLengthCommand extends ViewCommand<OtpConfirmationView> {
        public final int length;

        SetPinLengthCommand(int length) {
            super("setPinLength", AddToEndStrategy.class);
            this.length = length;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.setPinLength(length);
        }
    }

    /**
     * OneExecutionStateStrategy makes the shake a one-off. It is not replayed to a view that
     * reattaches after it played. If no view was attached when it was called, it plays once on the
     * next attach.
     */
    @Override
    public void shakePin() {
        ShakePinCommand command = new ShakePinCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OtpConfirmationView view : views) {
            view.shakePin();
        }
        viewCommands.afterApply(command);
    }

    public class ShakePinCommand extends ViewCommand<OtpConfirmationView> {

        ShakePinCommand() {
            super("shakePin", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.shakePin();
        }
    }

    /**
     * The int is forwarded unchanged; nothing here checks its value. Each call is kept and
     * replayed in order.
     */
    @Override
    public void setPinInputType(int inputType) {
        SetPinInputTypeCommand command = new SetPinInputTypeCommand(inputType);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OtpConfirmationView view : views) {
            view.setPinInputType(inputType);
        }
        viewCommands.afterApply(command);
    }

    public class SetPinInputTypeCommand extends ViewCommand<OtpConfirmationView> {
        public final int inputType;

        SetPinInputTypeCommand(int inputType) {
            super("setPinInputType", AddToEndStrategy.class);
            this.inputType = inputType;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.setPinInputType(inputType);
        }
    }

    /**
     * Appended after any queued showSuccessAnimation commands, so replay ends with this hide.
     */
    @Override
    public void hideSuccessAnimation() {
        HideSuccessAnimationCommand command = new HideSuccessAnimationCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OtpConfirmationView view : views) {
            view.hideSuccessAnimation();
        }
        viewCommands.afterApply(command);
    }

    public class HideSuccessAnimationCommand extends ViewCommand<OtpConfirmationView> {

        HideSuccessAnimationCommand() {
            super("hideSuccessAnimation", AddToEndStrategy.class);
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.hideSuccessAnimation();
        }
    }

    /**
     * Every text update is kept. Setting "1", "12" and "123" leaves three commands, and a
     * reattached view receives all three in order, ending on "123". The text is forwarded as
     * given, null included.
     */
    @Override
    public void setPinText(String text) {
        SetPinTextCommand command = new SetPinTextCommand(text);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OtpConfirmationView view : views) {
            view.setPinText(text);
        }
        viewCommands.afterApply(command);
    }

    public class SetPinTextCommand extends ViewCommand<OtpConfirmationView> {
        public final String text;

        SetPinTextCommand(String text) {
            super("setPinText", AddToEndStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.setPinText(text);
        }
    }

    /**
     * A one-off: it is delivered once to the live views, or once to the next view that attaches,
     * and then removed.
     */
    @Override
    public void flashPinSuccess() {
        FlashPinSuccessCommand command = new FlashPinSuccessCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OtpConfirmationView view : views) {
            view.flashPinSuccess();
        }
        viewCommands.afterApply(command);
    }

    public class FlashPinSuccessCommand extends ViewCommand<OtpConfirmationView> {

        FlashPinSuccessCommand() {
            super("flashPinSuccess", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.flashPinSuccess();
        }
    }

    /**
     * Unlike the shake and flash calls, the error message uses AddToEndStrategy. It is replayed to
     * each view that attaches afterwards, for as long as it stays queued.
     */
    @Override
    public void showErrorMessage(int message) {
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OtpConfirmationView view : views) {
            view.showErrorMessage(message);
        }
        viewCommands.afterApply(command);
    }

    public class ShowErrorMessageCommand extends ViewCommand<OtpConfirmationView> {
        public final int message;

        ShowErrorMessageCommand(int message) {
            super("showErrorMessage", AddToEndStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.showErrorMessage(message);
        }
    }

    /**
     * A one-off under OneExecutionStateStrategy, like shakePin. It is independent of any queued
     * showErrorMessage command, which stays in the queue after this shake is delivered and
     * removed.
     */
    @Override
    public void shakePinError() {
        ShakePinErrorCommand command = new ShakePinErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OtpConfirmationView view : views) {
            view.shakePinError();
        }
        viewCommands.afterApply(command);
    }

    public class ShakePinErrorCommand extends ViewCommand<OtpConfirmationView> {

        ShakePinErrorCommand() {
            super("shakePinError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.shakePinError();
        }
    }

    /**
     * Navigation-style commands use OneExecutionStateStrategy, so a screen opened once is not
     * opened again when a view reattaches. If called with no view attached, the command waits and
     * opens the screen on the next attach. dest is held by reference until then.
     */
    @Override
    public void showScreen(int titleResId, boolean showCross, boolean isModal, NavDirections dest) {
        ShowScreenCommand command = new ShowScreenCommand(titleResId, showCross, isModal, dest);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OtpConfirmationView view : views) {
            view.showScreen(titleResId, showCross, isModal, dest);
        }
        viewCommands.afterApply(command);
    }

    public class ShowScreenCommand extends ViewCommand<OtpConfirmationView> {
        public final int titleResId;
        public final boolean showCross;
        public final boolean isModal;
        /**
         * Kept by reference, not copied, for the time the command is queued.
         */
        public final NavDirections dest;

        ShowScreenCommand(int titleResId, boolean showCross, boolean isModal, NavDirections dest) {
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
     * Same one-off delivery as showScreen. The NavType is stored as given and handed to the view
     * when the command is delivered.
     */
    @Override
    public void navigateTo(NavType dest) {
        NavigateToCommand command = new NavigateToCommand(dest);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OtpConfirmationView view : views) {
            view.navigateTo(dest);
        }
        viewCommands.afterApply(command);
    }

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
     * A one-off, like the other navigation commands. An alert requested while no view is attached
     * is shown on the next attach and not after later reattaches.
     */
    @Override
    public void showAlert(NavDirections dest) {
        ShowAlertCommand command = new ShowAlertCommand(dest);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OtpConfirmationView view : views) {
            view.showAlert(dest);
        }
        viewCommands.afterApply(command);
    }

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
     * A one-off. The NavDirections is stored unchanged and passed to the view at delivery.
     */
    @Override
    public void showDialog(NavDirections dest) {
        ShowDialogCommand command = new ShowDialogCommand(dest);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OtpConfirmationView view : views) {
            view.showDialog(dest);
        }
        viewCommands.afterApply(command);
    }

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
     * A one-off. A bottom sheet requested with no view attached waits in the queue and opens once
     * on the next attach.
     */
    @Override
    public void showBottomSheet(NavDirections dest) {
        ShowBottomSheetCommand command = new ShowBottomSheetCommand(dest);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OtpConfirmationView view : views) {
            view.showBottomSheet(dest);
        }
        viewCommands.afterApply(command);
    }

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
     * All four arguments are stored in the command and passed unchanged. Delivery is one-off, so a
     * reattach does not reopen the sheet.
     */
    @Override
    public void showBottomSheetWithArgs(int titleResId, boolean showCross, boolean shouldShowButtonSupport, NavDirections dest) {
        ShowBottomSheetWithArgsCommand command = new ShowBottomSheetWithArgsCommand(titleResId, showCross, shouldShowButtonSupport, dest);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OtpConfirmationView view : views) {
            view.showBottomSheetWithArgs(titleResId, showCross, shouldShowButtonSupport, dest);
        }
        viewCommands.afterApply(command);
    }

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
     * AddToEndSingleStrategy removes any queued command tagged showLoadingIndicator before adding
     * this one, so the queue holds at most one. Calling with true and then false leaves only
     * false, and a reattached view receives just that.
     */
    @Override
    public void showLoadingIndicator(boolean show) {
        ShowLoadingIndicatorCommand command = new ShowLoadingIndicatorCommand(show);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OtpConfirmationView view : views) {
            view.showLoadingIndicator(show);
        }
        viewCommands.afterApply(command);
    }

    public class ShowLoadingIndicatorCommand extends ViewCommand<OtpConfirmationView> {
        public final boolean show;

        ShowLoadingIndicatorCommand(boolean show) {
            // AddToEndSingleStrategy matches on the tag string passed here. A different tag would
            // change which queued commands this one replaces.
            super("showLoadingIndicator", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.showLoadingIndicator(show);
        }
    }

    /**
     * Both showProgress and hideProgress are one-offs, so neither is replayed on reattach. A
     * progress overlay shown before a reattach is not re-shown to the new view by this queue.
     */
    @Override
    public void showProgress(int iconResId, int descriptionResId, boolean isAlpha, boolean isShow) {
        ShowProgressCommand command = new ShowProgressCommand(iconResId, descriptionResId, isAlpha, isShow);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OtpConfirmationView view : views) {
            view.showProgress(iconResId, descriptionResId, isAlpha, isShow);
        }
        viewCommands.afterApply(command);
    }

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

    @Override
    public void hideProgress() {
        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OtpConfirmationView view : views) {
            view.hideProgress();
        }
        viewCommands.afterApply(command);
    }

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
     * hideLoading has its own tag and a one-off strategy, so it does not remove a queued
     * showLoadingIndicator command. A reattached view still receives the latest
     * showLoadingIndicator value.
     */
    @Override
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OtpConfirmationView view : views) {
            view.hideLoading();
        }
        viewCommands.afterApply(command);
    }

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
     * A one-off. If called with no view attached, it is delivered to the next view that attaches
     * and then dropped.
     */
    @Override
    public void closeScreen() {
        CloseScreenCommand command = new CloseScreenCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OtpConfirmationView view : views) {
            view.closeScreen();
        }
        viewCommands.afterApply(command);
    }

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
     * The five Function0 callbacks and any objects they capture are held by the command until it
     * is delivered and removed. The boxed Integer parameters are passed through unchanged, null
     * included.
     */
    @Override
    public void showInfoDialog(Integer titleRes, Integer messageRes, int styleRes, Integer positiveButtonText, Integer negativeButtonText, String title, String messageText, Function0<Unit> positiveButtonAction, Function0<Unit> negativeButtonAction, Function0<Unit> cancelAction, Function0<Unit> showListener, Function0<Unit> dismissAction, boolean isCancelable) {
        ShowInfoDialogCommand command = new ShowInfoDialogCommand(titleRes, messageRes, styleRes, positiveButtonText, negativeButtonText, title, messageText, positiveButtonAction, negativeButtonAction, cancelAction, showListener, dismissAction, isCancelable);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OtpConfirmationView view : views) {
            view.showInfoDialog(titleRes, messageRes, styleRes, positiveButtonText, negativeButtonText, title, messageText, positiveButtonAction, negativeButtonAction, cancelAction, showListener, dismissAction, isCancelable);
        }
        viewCommands.afterApply(command);
    }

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

        /**
         * Stores all thirteen arguments so that apply can repeat the call exactly, in the same
         * parameter order.
         */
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
     * length is a boxed Integer and may be null; it is stored and forwarded as is. Delivery is
     * one-off, so the toast is not repeated after a reattach.
     */
    @Override
    public void showToastMessage(int stringId, Integer length) {
        ShowToastMessageCommand command = new ShowToastMessageCommand(stringId, length);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OtpConfirmationView view : views) {
            view.showToastMessage(stringId, length);
        }
        viewCommands.afterApply(command);
    }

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
     * While queued, the command keeps strong references to customAnchor and onDismissAction. A
     * snack bar requested with no view attached therefore keeps that View reachable until the next
     * attach delivers and removes it.
     */
    @Override
    public void showSnackBar(Integer iconId, String title, Integer color, View customAnchor, int marginBottomDp, int duration, boolean isBackground, Function0<Unit> onDismissAction) {
        ShowSnackBarCommand command = new ShowSnackBarCommand(iconId, title, color, customAnchor, marginBottomDp, duration, isBackground, onDismissAction);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OtpConfirmationView view : views) {
            view.showSnackBar(iconId, title, color, customAnchor, marginBottomDp, duration, isBackground, onDismissAction);
        }
        viewCommands.afterApply(command);
    }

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
     * A one-off. The ThemeMode value and the onShowListener callback are stored and passed
     * unchanged at delivery.
     */
    @Override
    public void showThemedDialog(int titleResId, ThemeMode themeMode, Function0<Unit> onShowListener) {
        ShowThemedDialogCommand command = new ShowThemedDialogCommand(titleResId, themeMode, onShowListener);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OtpConfirmationView view : views) {
            view.showThemedDialog(titleResId, themeMode, onShowListener);
        }
        viewCommands.afterApply(command);
    }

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
     * onChanged is a Function1 taking a Boolean and is held until delivery. initialState is the
     * value captured at call time and is not refreshed before a delayed delivery.
     */
    @Override
    public void showToggle(int titleRes, boolean initialState, Function1<? super Boolean, Unit> onChanged) {
        ShowToggleCommand command = new ShowToggleCommand(titleRes, initialState, onChanged);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OtpConfirmationView view : views) {
            view.showToggle(titleRes, initialState, onChanged);
        }
        viewCommands.afterApply(command);
    }

    public class ShowToggleCommand extends ViewCommand<OtpConfirmationView> {
        public final int titleRes;
        public final boolean initialState;
        public final Function1<? super Boolean, Unit> onChanged;

        ShowToggleCommand(int titleRes, boolean initialState, Function1<? super Boolean, Unit> onChanged) {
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
     * The queue does not link this to earlier dialog commands. If showInfoDialog and then
     * dismissDialog are called with no view attached, both wait and are delivered on the next
     * attach in that call order.
     */
    @Override
    public void dismissDialog() {
        DismissDialogCommand command = new DismissDialogCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OtpConfirmationView view : views) {
            view.dismissDialog();
        }
        viewCommands.afterApply(command);
    }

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
     * A one-off. The message and ThemeMode are stored and forwarded unchanged, with no check for
     * null or an empty message.
     */
    @Override
    public void showSnack(String message, ThemeMode themeMode) {
        ShowSnackCommand command = new ShowSnackCommand(message, themeMode);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OtpConfirmationView view : views) {
            view.showSnack(message, themeMode);
        }
        viewCommands.afterApply(command);
    }

    public class ShowSnackCommand extends ViewCommand<OtpConfirmationView> {
        public final String message;
        public final ThemeMode themeMode;

        ShowSnackCommand(String message, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(OtpConfirmationView mvpView) {
            mvpView.showSnack(message, themeMode);
        }
    }

}
