/*
 * Sits between a presenter and any attached screens of the BlocUnblockOtpView type, so the
 * presenter can call view methods whether or not a screen is currently attached. Each interface
 * method wraps its arguments in a matching nested ViewCommand and hands it to the Moxy command
 * queue through beforeApply. If at least one view is attached, it calls the same method on every
 * attached view and then reports completion through afterApply. With no view attached the command
 * stays queued, and Moxy replays queued commands to a view when it attaches.
 * AddToEndSingleStrategy commands keep only their latest value for later replay, while
 * OneExecutionStateStrategy commands are dropped once they have run on a view.
 */
package com.qualeto.android.presentation.view.card_account.management.bloc_unblock;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.navigation.NavDirections;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import kotlin.Unit;

/**
 * Acts as both the view-shaped proxy the presenter talks to and the home of the queued command
 * classes. The nested commands are inner (non-static) classes, so each instance also holds a
 * reference to this view state.
 */
public class CardUnblockViewState extends MvpViewState<BlocUnblockOtpView> implements BlocUnblockOtpView {
    /**
     * Carries a title resource id and a title string to showPhoneTitle. Under
     * AddToEndSingleStrategy a newer title command replaces an older one in the queue, so a view
     * that attaches later receives only the most recent title.
     */
    public class SetTitleCommand extends ViewCommand<BlocUnblockOtpView> {
        public final int titleResId;
        public final String title;

        public SetTitleCommand(int i, String str) {
            // The tag string identifies the command to Moxy; it is not the name of the view method
            // that apply invokes.
            super("setTitle", AddToEndSingleStrategy.class);
            this.titleResId = i;
            this.title = str;
        }

        @Override
        public void apply(BlocUnblockOtpView blocUnblockOtpView) {
            blocUnblockOtpView.showPhoneTitle(this.titleResId, this.title);
        }
    }

    /**
     * Delivers a code to setPinText. As a one-shot command it runs on the attached views once and
     * is then removed, so a view that attaches afterwards does not get the code filled in again.
     */
    public class CodeRetrievedCommand extends ViewCommand<BlocUnblockOtpView> {
        public final String code;

        public CodeRetrievedCommand(String str) {
            super("onCodeRetrieved", OneExecutionStateStrategy.class);
            this.code = str;
        }

        @Override
        public void apply(BlocUnblockOtpView blocUnblockOtpView) {
            blocUnblockOtpView.setPinText(this.code);
        }
    }

    /**
     * Keeps the pin length for setPinLength in the queue even after it runs, so every newly
     * attached view is given the latest length. For example, setPinLength(4) followed by
     * setPinLength(6) leaves only the command holding 6 queued.
     */
    public class SetCodeLengthCommand extends ViewCommand<BlocUnblockOtpView> {
        public final int length;

        public SetCodeLengthCommand(int i) {
            super("setCodeLength", AddToEndSingleStrategy.class);
            this.length = i;
        }

        @Override
        public void apply(BlocUnblockOtpView blocUnblockOtpView) {
            blocUnblockOtpView.setPinLength(this.length);
        }
    }

    /**
     * Stores the int for setPinInputType and passes it unchanged. It persists in the queue like
     * the length command, so a recreated view gets the same input type back.
     */
    public class SetInputTypeCommand extends ViewCommand<BlocUnblockOtpView> {
        public final int inputType;

        public SetInputTypeCommand(int i) {
            super("setInputType", AddToEndSingleStrategy.class);
            this.inputType = i;
        }

        @Override
        public void apply(BlocUnblockOtpView blocUnblockOtpView) {
            blocUnblockOtpView.setPinInputType(this.inputType);
        }
    }

    /**
     * Holds the long handed to startResendTimer, passed through unchanged. Because it is one-shot,
     * a timer requested while no view is attached starts only when a view attaches, and it is not
     * started again on later attachments.
     */
    public class StartTimerCommand extends ViewCommand<BlocUnblockOtpView> {
        public final long durationMillies;

        public StartTimerCommand(long j) {
            super("startTimer", OneExecutionStateStrategy.class);
            this.durationMillies = j;
        }

        @Override
        public void apply(BlocUnblockOtpView blocUnblockOtpView) {
            blocUnblockOtpView.startResendTimer(this.durationMillies);
        }
    }

    /**
     * Tagged codeSendingInProgress and carries no data; replaying it calls showPinInput on the
     * view.
     */
    public class CodeSendingInProgressCommand extends ViewCommand<BlocUnblockOtpView> {
        public CodeSendingInProgressCommand() {
            super("codeSendingInProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BlocUnblockOtpView blocUnblockOtpView) {
            blocUnblockOtpView.showPinInput();
        }
    }

    /**
     * A payload-free one-shot command that calls hideForm when applied.
     */
    public class FinishCodeSendingCommand extends ViewCommand<BlocUnblockOtpView> {
        public FinishCodeSendingCommand() {
            super("onFinishCodeSending", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BlocUnblockOtpView blocUnblockOtpView) {
            blocUnblockOtpView.hideForm();
        }
    }

    /**
     * Bundles the int, the phone string and the long in the same order as the parameters of
     * showCodeSent, which apply forwards them to.
     */
    public class CodeSendCommand extends ViewCommand<BlocUnblockOtpView> {
        public final int inputType;
        public final String phone;
        public final long timeoutMillis;

        public CodeSendCommand(int i, String str, long j) {
            super("codeSend", OneExecutionStateStrategy.class);
            this.inputType = i;
            this.phone = str;
            this.timeoutMillis = j;
        }

        @Override
        public void apply(BlocUnblockOtpView blocUnblockOtpView) {
            blocUnblockOtpView.showCodeSent(this.inputType, this.phone, this.timeoutMillis);
        }
    }

    /**
     * A payload-free one-shot command whose apply calls hideTimer.
     */
    public class CodeSendingFailedCommand extends ViewCommand<BlocUnblockOtpView> {
        public CodeSendingFailedCommand() {
            super("codeSendingFailed", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BlocUnblockOtpView blocUnblockOtpView) {
            blocUnblockOtpView.hideTimer();
        }
    }

    /**
     * A payload-free one-shot command whose apply calls hideSuccessAnimation.
     */
    public class CodeCheckingInProgressCommand extends ViewCommand<BlocUnblockOtpView> {
        public CodeCheckingInProgressCommand() {
            super("codeCheckingInProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BlocUnblockOtpView blocUnblockOtpView) {
            blocUnblockOtpView.hideSuccessAnimation();
        }
    }

    /**
     * A payload-free one-shot command whose apply calls showSuccessAnimation.
     */
    public class OtpVerificationCompletedCommand extends ViewCommand<BlocUnblockOtpView> {
        public OtpVerificationCompletedCommand() {
            super("onOtpVerificationCompleted", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BlocUnblockOtpView blocUnblockOtpView) {
            blocUnblockOtpView.showSuccessAnimation();
        }
    }

    /**
     * A payload-free one-shot command that calls shakePin. Each call queues its own instance, so
     * two calls made while detached produce two shakes on attach.
     */
    public class WrongCodeCommand extends ViewCommand<BlocUnblockOtpView> {
        public WrongCodeCommand() {
            super("onWrongCode", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BlocUnblockOtpView blocUnblockOtpView) {
            blocUnblockOtpView.shakePin();
        }
    }

    /**
     * The only command here without data whose tag matches the view method it calls,
     * onCodeExpired.
     */
    public class CodeExpiredCommand extends ViewCommand<BlocUnblockOtpView> {
        public CodeExpiredCommand() {
            super("onCodeExpired", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BlocUnblockOtpView blocUnblockOtpView) {
            blocUnblockOtpView.onCodeExpired();
        }
    }

    /**
     * A payload-free one-shot command that calls shakePinError.
     */
    public class WrongCodeExceededCommand extends ViewCommand<BlocUnblockOtpView> {
        public WrongCodeExceededCommand() {
            super("onWrongCodeExceeded", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BlocUnblockOtpView blocUnblockOtpView) {
            blocUnblockOtpView.shakePinError();
        }
    }

    /**
     * Passes the boolean to setConfirmEnabled. Unlike the pin length, this state is one-shot, so a
     * view attaching after the command has run does not have its confirm state restored from the
     * queue.
     */
    public class ButtonConfirmAvailabilityCommand extends ViewCommand<BlocUnblockOtpView> {
        public final boolean available;

        public ButtonConfirmAvailabilityCommand(boolean z) {
            super("onButtonConfirmAvailability", OneExecutionStateStrategy.class);
            this.available = z;
        }

        @Override
        public void apply(BlocUnblockOtpView blocUnblockOtpView) {
            blocUnblockOtpView.setConfirmEnabled(this.available);
        }
    }

    /**
     * Passes the boolean to setButtonBarVisible. Like the confirm-enabled command, it is dropped
     * after running, so visibility is not replayed to later views.
     */
    public class ChangeConfirmVisibilityCommand extends ViewCommand<BlocUnblockOtpView> {
        public final boolean isVisible;

        public ChangeConfirmVisibilityCommand(boolean z) {
            super("changeConfirmVisibility", OneExecutionStateStrategy.class);
            this.isVisible = z;
        }

        @Override
        public void apply(BlocUnblockOtpView blocUnblockOtpView) {
            blocUnblockOtpView.setButtonBarVisible(this.isVisible);
        }
    }

    /**
     * A payload-free one-shot command whose apply calls flashPinSuccess.
     */
    public class SuccessfulConfirmationCommand extends ViewCommand<BlocUnblockOtpView> {
        public SuccessfulConfirmationCommand() {
            super("onSuccessfulConfirmation", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BlocUnblockOtpView blocUnblockOtpView) {
            blocUnblockOtpView.flashPinSuccess();
        }
    }

    /**
     * Carries a single int that apply passes to showErrorMessage.
     */
    public class PopBackStackRootCommand extends ViewCommand<BlocUnblockOtpView> {
        public final int containerId;

        public PopBackStackRootCommand(int i) {
            super("onPopBackStackRoot", OneExecutionStateStrategy.class);
            this.containerId = i;
        }

        @Override
        public void apply(BlocUnblockOtpView blocUnblockOtpView) {
            blocUnblockOtpView.showErrorMessage(this.containerId);
        }
    }

    /**
     * A payload-free one-shot command whose apply calls dismissDialog.
     */
    public class FirstAttachCommand extends ViewCommand<BlocUnblockOtpView> {
        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BlocUnblockOtpView blocUnblockOtpView) {
            blocUnblockOtpView.dismissDialog();
        }
    }

    /**
     * Forwards the stored NavType to navigateTo once.
     */
    public class NavTypeCommand extends ViewCommand<BlocUnblockOtpView> {
        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(BlocUnblockOtpView blocUnblockOtpView) {
            blocUnblockOtpView.navigateTo(this.navType);
        }
    }

    /**
     * The Integer argument is stored in the field named length and the int in the field named
     * title. Apply passes them to showToastMessage as (title, length), in the same order the
     * constructor received them. The Integer may be null and is forwarded as is.
     */
    public class ShowSnackIdCommand extends ViewCommand<BlocUnblockOtpView> {
        public final Integer length;
        public final int title;

        public ShowSnackIdCommand(int i, Integer num) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.title = i;
            this.length = num;
        }

        @Override
        public void apply(BlocUnblockOtpView blocUnblockOtpView) {
            blocUnblockOtpView.showToastMessage(this.title, this.length);
        }
    }

    /**
     * One of four commands sharing the tag showSnack. OneExecutionStateStrategy adds and removes
     * commands by instance rather than by tag, so these do not replace each other; each queued one
     * runs once.
     */
    public class ShowSnackActionCommand extends ViewCommand<BlocUnblockOtpView> {
        public final Function0<Unit> action;
        public final int resId;
        public final ThemeMode theme;

        /**
         * Keeps the action lambda so the view can invoke it later. While the command is queued,
         * the lambda and everything it captures stay reachable.
         */
        public ShowSnackActionCommand(int i, ThemeMode themeMode, Function0<Unit> function0) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = i;
            this.theme = themeMode;
            this.action = function0;
        }

        @Override
        public void apply(BlocUnblockOtpView blocUnblockOtpView) {
            blocUnblockOtpView.showThemedDialog(this.resId, this.theme, this.action);
        }
    }

    /**
     * Forwards a text and a ThemeMode to showSnack; it is queued separately from the other
     * showSnack-tagged commands.
     */
    public class ShowSnackTextCommand extends ViewCommand<BlocUnblockOtpView> {
        public final String text;
        public final ThemeMode theme;

        public ShowSnackTextCommand(String str, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.text = str;
            this.theme = themeMode;
        }

        @Override
        public void apply(BlocUnblockOtpView blocUnblockOtpView) {
            blocUnblockOtpView.showSnack(this.text, this.theme);
        }
    }

    /**
     * Carries eight values for showSnackBar. While queued, it holds a strong reference to
     * anchorView and to the dismiss lambda until it has been applied.
     */
    public class ShowSnackViewCommand extends ViewCommand<BlocUnblockOtpView> {
        public final View anchorView;
        public final Function0<Unit> dismiss;
        public final int duration;
        public final int gravity;
        public final boolean isError;
        public final Integer resId;
        public final Integer subResId;
        public final String text;

        /**
         * The constructor order (resId, text, subResId, anchorView, duration, gravity, isError,
         * dismiss) matches showSnackBar's parameter order. Since the two Integers and the two ints
         * are interchangeable by type, a swap here would compile without complaint.
         */
        public ShowSnackViewCommand(Integer num, String str, Integer num2, View view, int i, int i2, boolean z, Function0<Unit> function0) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = num;
            this.text = str;
            this.subResId = num2;
            this.anchorView = view;
            this.duration = i;
            this.gravity = i2;
            this.isError = z;
            this.dismiss = function0;
        }

        @Override
        public void apply(BlocUnblockOtpView blocUnblockOtpView) {
            blocUnblockOtpView.showSnackBar(this.resId, this.text, this.subResId, this.anchorView, this.duration, this.gravity, this.isError, this.dismiss);
        }
    }

    /**
     * Uses AddToEndSingleStrategy, so the last flag stays queued and is reapplied to each newly
     * attached view through showLoadingIndicator. For example, true then false leaves only false
     * to replay.
     */
    public class UiAvailabilityCommand extends ViewCommand<BlocUnblockOtpView> {
        public final boolean isEnable;

        public UiAvailabilityCommand(boolean z) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.isEnable = z;
        }

        @Override
        public void apply(BlocUnblockOtpView blocUnblockOtpView) {
            blocUnblockOtpView.showLoadingIndicator(this.isEnable);
        }
    }

    /**
     * Stores two ints and two booleans for showProgress. The first int goes into progressResId and
     * the second into title, matching the positional order apply uses.
     */
    public class ShowProgressViewCommand extends ViewCommand<BlocUnblockOtpView> {
        public final boolean cancelable;
        public final boolean overlay;
        public final int progressResId;
        public final int title;

        public ShowProgressViewCommand(int i, int i2, boolean z, boolean z2) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.progressResId = i;
            this.title = i2;
            this.cancelable = z;
            this.overlay = z2;
        }

        @Override
        public void apply(BlocUnblockOtpView blocUnblockOtpView) {
            blocUnblockOtpView.showProgress(this.progressResId, this.title, this.cancelable, this.overlay);
        }
    }

    /**
     * A payload-free one-shot command that calls hideLoading. A view that attaches after both the
     * progress and the hide commands have run gets neither of them.
     */
    public class HideProgressViewCommand extends ViewCommand<BlocUnblockOtpView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BlocUnblockOtpView blocUnblockOtpView) {
            blocUnblockOtpView.hideLoading();
        }
    }

    /**
     * Holds thirteen values forwarded positionally to showInfoDialog. Several parameters share the
     * types Integer or Function0, so the constructor, the field assignments and apply must keep
     * the same order; a mix-up would still compile.
     */
    public class ShowAlertDialogCommand extends ViewCommand<BlocUnblockOtpView> {
        public final boolean cancelable;
        public final Function0<Unit> dismiss;
        public final Integer messageResId;
        public final Integer negativeResId;
        public final Function0<Unit> negativeTap;
        public final String negativeText;
        public final Function0<Unit> neutralTap;
        public final Integer positiveResId;
        public final Function0<Unit> positiveTap;
        public final String positiveText;
        public final Function0<Unit> tapClose;
        public final Integer titleResId;
        public final int type;

        /**
         * The order is messageResId, titleResId, type, positiveResId, negativeResId, positiveText,
         * negativeText, positiveTap, negativeTap, neutralTap, tapClose, dismiss, cancelable. It
         * mirrors showInfoDialog's signature.
         */
        public ShowAlertDialogCommand(Integer num, Integer num2, int i, Integer num3, Integer num4, String str, String str2, Function0<Unit> function0, Function0<Unit> function02, Function0<Unit> function03, Function0<Unit> function04, Function0<Unit> function05, boolean z) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.messageResId = num;
            this.titleResId = num2;
            this.type = i;
            this.positiveResId = num3;
            this.negativeResId = num4;
            this.positiveText = str;
            this.negativeText = str2;
            this.positiveTap = function0;
            this.negativeTap = function02;
            this.neutralTap = function03;
            this.tapClose = function04;
            this.dismiss = function05;
            this.cancelable = z;
        }

        @Override
        public void apply(BlocUnblockOtpView blocUnblockOtpView) {
            blocUnblockOtpView.showInfoDialog(this.messageResId, this.titleResId, this.type, this.positiveResId, this.negativeResId, this.positiveText, this.negativeText, this.positiveTap, this.negativeTap, this.neutralTap, this.tapClose, this.dismiss, this.cancelable);
        }
    }

    /**
     * A payload-free one-shot command whose apply calls hideProgress.
     */
    public class NavControllerUpCommand extends ViewCommand<BlocUnblockOtpView> {
        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BlocUnblockOtpView blocUnblockOtpView) {
            blocUnblockOtpView.hideProgress();
        }
    }

    /**
     * Carries an int, a boolean and a callback taking a Boolean, all passed to showToggle. The
     * callback is held until the command is applied.
     */
    public class PopBackStackCommand extends ViewCommand<BlocUnblockOtpView> {
        public final Function1<? super Boolean, Unit> callback;
        public final int containerId;
        public final boolean inclusive;

        public PopBackStackCommand(int i, boolean z, Function1<? super Boolean, Unit> function1) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.containerId = i;
            this.inclusive = z;
            this.callback = function1;
        }

        @Override
        public void apply(BlocUnblockOtpView blocUnblockOtpView) {
            blocUnblockOtpView.showToggle(this.containerId, this.inclusive, this.callback);
        }
    }

    /**
     * A payload-free one-shot command whose apply calls closeScreen.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<BlocUnblockOtpView> {
        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BlocUnblockOtpView blocUnblockOtpView) {
            blocUnblockOtpView.closeScreen();
        }
    }

    /**
     * Shares the tag onNavigate with NavigateOptionsCommand; apply passes the NavDirections to
     * showDialog.
     */
    public class NavigateCommand extends ViewCommand<BlocUnblockOtpView> {
        public final NavDirections navigation;

        public NavigateCommand(NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.navigation = navDirections;
        }

        @Override
        public void apply(BlocUnblockOtpView blocUnblockOtpView) {
            blocUnblockOtpView.showDialog(this.navigation);
        }
    }

    /**
     * Same tag as NavigateCommand, but apply calls showBottomSheetWithArgs with the destination
     * id, the two flags and the NavDirections, in constructor order.
     */
    public class NavigateOptionsCommand extends ViewCommand<BlocUnblockOtpView> {
        public final boolean animated;
        public final int destinationId;
        public final boolean inclusive;
        public final NavDirections navigation;

        public NavigateOptionsCommand(int i, boolean z, boolean z2, NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destinationId = i;
            this.animated = z;
            this.inclusive = z2;
            this.navigation = navDirections;
        }

        @Override
        public void apply(BlocUnblockOtpView blocUnblockOtpView) {
            blocUnblockOtpView.showBottomSheetWithArgs(this.destinationId, this.animated, this.inclusive, this.navigation);
        }
    }

    /**
     * Forwards the NavDirections to showAlert when applied.
     */
    public class NavigateSlideCommand extends ViewCommand<BlocUnblockOtpView> {
        public final NavDirections navigation;

        public NavigateSlideCommand(NavDirections navDirections) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.navigation = navDirections;
        }

        @Override
        public void apply(BlocUnblockOtpView blocUnblockOtpView) {
            blocUnblockOtpView.showAlert(this.navigation);
        }
    }

    /**
     * Shares the tag onNavigateSlideTop with NavigateSlideTopOptionsCommand; apply passes the
     * NavDirections to showBottomSheet.
     */
    public class NavigateSlideTopCommand extends ViewCommand<BlocUnblockOtpView> {
        public final NavDirections navigation;

        public NavigateSlideTopCommand(NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.navigation = navDirections;
        }

        @Override
        public void apply(BlocUnblockOtpView blocUnblockOtpView) {
            blocUnblockOtpView.showBottomSheet(this.navigation);
        }
    }

    /**
     * Same tag as NavigateSlideTopCommand, but apply calls showScreen with the destination id, the
     * animated and inclusive flags, and the NavDirections.
     */
    public class NavigateSlideTopOptionsCommand extends ViewCommand<BlocUnblockOtpView> {
        public final boolean animated;
        public final int destinationId;
        public final boolean inclusive;
        public final NavDirections navigation;

        public NavigateSlideTopOptionsCommand(int i, boolean z, boolean z2, NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destinationId = i;
            this.animated = z;
            this.inclusive = z2;
            this.navigation = navDirections;
        }

        @Override
        public void apply(BlocUnblockOtpView blocUnblockOtpView) {
            blocUnblockOtpView.showScreen(this.destinationId, this.animated, this.inclusive, this.navigation);
        }
    }

    /**
     * Shows the pattern every method below repeats: build the command, queue it, fan the call out
     * to attached views, then confirm. It queues a NavControllerUpCommand and calls hideProgress
     * on each attached view.
     */
    @Override
    public void hideProgress() {
        NavControllerUpCommand navControllerUpCommand = new NavControllerUpCommand();
        // Queuing comes first, so the command is recorded even when nothing is attached yet. That
        // is what lets Moxy replay it when a view arrives.
        this.viewCommands.beforeApply(navControllerUpCommand);
        // hasNotView is true when no view is attached. In that case the call is not delivered now
        // and afterApply is skipped.
        if (!hasNotView()) {
            // Every attached view receives the call, not just one.
            for (BlocUnblockOtpView hideProgress : this.views) {
                hideProgress.hideProgress();
            }
            // afterApply runs only after delivery. For one-shot commands this is where Moxy drops
            // the command, so skipping it while detached keeps the command queued for replay.
            this.viewCommands.afterApply(navControllerUpCommand);
        }
    }

    /**
     * Records a SetTitleCommand, replacing any earlier one in the queue, and shows the phone title
     * on attached views.
     */
    @Override
    public void showPhoneTitle(int i, String str) {
        SetTitleCommand setTitleCommand = new SetTitleCommand(i, str);
        this.viewCommands.beforeApply(setTitleCommand);
        if (!hasNotView()) {
            for (BlocUnblockOtpView title : this.views) {
                title.showPhoneTitle(i, str);
            }
            this.viewCommands.afterApply(setTitleCommand);
        }
    }

    /**
     * Wraps the resource id, theme and action in a ShowSnackActionCommand and forwards them to
     * showThemedDialog on each view.
     */
    @Override
    public void showThemedDialog(int i, ThemeMode themeMode, Function0<Unit> function0) {
        ShowSnackActionCommand showSnackActionCommand = new ShowSnackActionCommand(i, themeMode, function0);
        this.viewCommands.beforeApply(showSnackActionCommand);
        if (!hasNotView()) {
            for (BlocUnblockOtpView showThemedDialog : this.views) {
                showThemedDialog.showThemedDialog(i, themeMode, function0);
            }
            this.viewCommands.afterApply(showSnackActionCommand);
        }
    }

    /**
     * Queues a CodeSendCommand with the same three arguments and calls showCodeSent on every
     * attached view.
     */
    @Override
    public void showCodeSent(int i, String str, long j) {
        CodeSendCommand codeSendCommand = new CodeSendCommand(i, str, j);
        this.viewCommands.beforeApply(codeSendCommand);
        if (!hasNotView()) {
            for (BlocUnblockOtpView sendCode : this.views) {
                sendCode.showCodeSent(i, str, j);
            }
            this.viewCommands.afterApply(codeSendCommand);
        }
    }

    /**
     * Queues a CodeCheckingInProgressCommand and calls hideSuccessAnimation on attached views.
     */
    @Override
    public void hideSuccessAnimation() {
        CodeCheckingInProgressCommand codeCheckingInProgressCommand = new CodeCheckingInProgressCommand();
        this.viewCommands.beforeApply(codeCheckingInProgressCommand);
        if (!hasNotView()) {
            for (BlocUnblockOtpView showCodeCheckingInProgress : this.views) {
                showCodeCheckingInProgress.hideSuccessAnimation();
            }
            this.viewCommands.afterApply(codeCheckingInProgressCommand);
        }
    }

    /**
     * Wraps the arguments in a PopBackStackCommand; the callback reaches every attached view, so
     * with several views it may be invoked more than once.
     */
    @Override
    public void showToggle(int i, boolean z, Function1<? super Boolean, Unit> function1) {
        PopBackStackCommand popBackStackCommand = new PopBackStackCommand(i, z, function1);
        this.viewCommands.beforeApply(popBackStackCommand);
        if (!hasNotView()) {
            for (BlocUnblockOtpView showToggle : this.views) {
                showToggle.showToggle(i, z, function1);
            }
            this.viewCommands.afterApply(popBackStackCommand);
        }
    }

    /**
     * Queues a NavigateSlideTopCommand and calls showBottomSheet on each attached view.
     */
    @Override
    public void showBottomSheet(NavDirections navDirections) {
        NavigateSlideTopCommand navigateSlideTopCommand = new NavigateSlideTopCommand(navDirections);
        this.viewCommands.beforeApply(navigateSlideTopCommand);
        if (!hasNotView()) {
            for (BlocUnblockOtpView showBottomSheet : this.views) {
                showBottomSheet.showBottomSheet(navDirections);
            }
            this.viewCommands.afterApply(navigateSlideTopCommand);
        }
    }

    /**
     * Queues a NavTypeCommand so a navigation requested while detached is carried out once on
     * attach.
     */
    @Override
    public void navigateTo(NavType navType) {
        NavTypeCommand navTypeCommand = new NavTypeCommand(navType);
        this.viewCommands.beforeApply(navTypeCommand);
        if (!hasNotView()) {
            for (BlocUnblockOtpView navigateTo : this.views) {
                navigateTo.navigateTo(navType);
            }
            this.viewCommands.afterApply(navTypeCommand);
        }
    }

    /**
     * Queues a CodeSendingFailedCommand and calls hideTimer on every attached view.
     */
    @Override
    public void hideTimer() {
        CodeSendingFailedCommand codeSendingFailedCommand = new CodeSendingFailedCommand();
        this.viewCommands.beforeApply(codeSendingFailedCommand);
        if (!hasNotView()) {
            for (BlocUnblockOtpView showCodeSendingFailed : this.views) {
                showCodeSendingFailed.hideTimer();
            }
            this.viewCommands.afterApply(codeSendingFailedCommand);
        }
    }

    /**
     * Queues a SuccessfulConfirmationCommand and calls flashPinSuccess on attached views.
     */
    @Override
    public void flashPinSuccess() {
        SuccessfulConfirmationCommand successfulConfirmationCommand = new SuccessfulConfirmationCommand();
        this.viewCommands.beforeApply(successfulConfirmationCommand);
        if (!hasNotView()) {
            for (BlocUnblockOtpView onSuccessfulConfirmation : this.views) {
                onSuccessfulConfirmation.flashPinSuccess();
            }
            this.viewCommands.afterApply(successfulConfirmationCommand);
        }
    }

    /**
     * Queues a NavigateCommand and calls showDialog with the NavDirections on each view.
     */
    @Override
    public void showDialog(NavDirections navDirections) {
        NavigateCommand navigateCommand = new NavigateCommand(navDirections);
        this.viewCommands.beforeApply(navigateCommand);
        if (!hasNotView()) {
            for (BlocUnblockOtpView showDialog : this.views) {
                showDialog.showDialog(navDirections);
            }
            this.viewCommands.afterApply(navigateCommand);
        }
    }

    /**
     * Packs all eight snackbar arguments into a ShowSnackViewCommand before forwarding them
     * unchanged to showSnackBar.
     */
    @Override
    public void showSnackBar(Integer num, String str, Integer num2, View view, int i, int i2, boolean z, Function0<Unit> function0) {
        ShowSnackViewCommand showSnackViewCommand = new ShowSnackViewCommand(num, str, num2, view, i, i2, z, function0);
        this.viewCommands.beforeApply(showSnackViewCommand);
        if (!hasNotView()) {
            for (BlocUnblockOtpView showSnackBar : this.views) {
                showSnackBar.showSnackBar(num, str, num2, view, i, i2, z, function0);
            }
            this.viewCommands.afterApply(showSnackViewCommand);
        }
    }

    /**
     * Queues a CodeSendingInProgressCommand and calls showPinInput on every attached view.
     */
    @Override
    public void showPinInput() {
        CodeSendingInProgressCommand codeSendingInProgressCommand = new CodeSendingInProgressCommand();
        this.viewCommands.beforeApply(codeSendingInProgressCommand);
        if (!hasNotView()) {
            for (BlocUnblockOtpView showCodeSendingInProgress : this.views) {
                showCodeSendingInProgress.showPinInput();
            }
            this.viewCommands.afterApply(codeSendingInProgressCommand);
        }
    }

    /**
     * Queues a ShowProgressViewCommand and forwards the four values in the same order to
     * showProgress.
     */
    @Override
    public void showProgress(int i, int i2, boolean z, boolean z2) {
        ShowProgressViewCommand showProgressViewCommand = new ShowProgressViewCommand(i, i2, z, z2);
        this.viewCommands.beforeApply(showProgressViewCommand);
        if (!hasNotView()) {
            for (BlocUnblockOtpView showProgress : this.views) {
                showProgress.showProgress(i, i2, z, z2);
            }
            this.viewCommands.afterApply(showProgressViewCommand);
        }
    }

    /**
     * Queues a ChangeConfirmVisibilityCommand; since it is one-shot, the visibility reaches only
     * views attached now or at the next attach.
     */
    @Override
    public void setButtonBarVisible(boolean z) {
        ChangeConfirmVisibilityCommand changeConfirmVisibilityCommand = new ChangeConfirmVisibilityCommand(z);
        this.viewCommands.beforeApply(changeConfirmVisibilityCommand);
        if (!hasNotView()) {
            for (BlocUnblockOtpView changeConfirmVisibility : this.views) {
                changeConfirmVisibility.setButtonBarVisible(z);
            }
            this.viewCommands.afterApply(changeConfirmVisibilityCommand);
        }
    }

    /**
     * Queues a StartTimerCommand and starts the resend timer on each attached view with the given
     * long.
     */
    @Override
    public void startResendTimer(long j) {
        StartTimerCommand startTimerCommand = new StartTimerCommand(j);
        this.viewCommands.beforeApply(startTimerCommand);
        if (!hasNotView()) {
            for (BlocUnblockOtpView startTimer : this.views) {
                startTimer.startResendTimer(j);
            }
            this.viewCommands.afterApply(startTimerCommand);
        }
    }

    /**
     * Queues a FirstAttachCommand and calls dismissDialog on every attached view.
     */
    @Override
    public void dismissDialog() {
        FirstAttachCommand firstAttachCommand = new FirstAttachCommand();
        this.viewCommands.beforeApply(firstAttachCommand);
        if (!hasNotView()) {
            for (BlocUnblockOtpView dismissDialog : this.views) {
                dismissDialog.dismissDialog();
            }
            this.viewCommands.afterApply(firstAttachCommand);
        }
    }

    /**
     * Queues an OtpVerificationCompletedCommand and calls showSuccessAnimation on attached views.
     */
    @Override
    public void showSuccessAnimation() {
        OtpVerificationCompletedCommand otpVerificationCompletedCommand = new OtpVerificationCompletedCommand();
        this.viewCommands.beforeApply(otpVerificationCompletedCommand);
        if (!hasNotView()) {
            for (BlocUnblockOtpView onOtpVerificationCompleted : this.views) {
                onOtpVerificationCompleted.showSuccessAnimation();
            }
            this.viewCommands.afterApply(otpVerificationCompletedCommand);
        }
    }

    /**
     * Queues a ButtonConfirmAvailabilityCommand and passes the flag to setConfirmEnabled on every
     * view.
     */
    @Override
    public void setConfirmEnabled(boolean z) {
        ButtonConfirmAvailabilityCommand buttonConfirmAvailabilityCommand = new ButtonConfirmAvailabilityCommand(z);
        this.viewCommands.beforeApply(buttonConfirmAvailabilityCommand);
        if (!hasNotView()) {
            for (BlocUnblockOtpView onButtonConfirmAvailability : this.views) {
                onButtonConfirmAvailability.setConfirmEnabled(z);
            }
            this.viewCommands.afterApply(buttonConfirmAvailabilityCommand);
        }
    }

    /**
     * Queues a SetCodeLengthCommand, replacing any older length, and sets the pin length on each
     * attached view.
     */
    @Override
    public void setPinLength(int i) {
        SetCodeLengthCommand setCodeLengthCommand = new SetCodeLengthCommand(i);
        this.viewCommands.beforeApply(setCodeLengthCommand);
        if (!hasNotView()) {
            for (BlocUnblockOtpView codeLength : this.views) {
                codeLength.setPinLength(i);
            }
            this.viewCommands.afterApply(setCodeLengthCommand);
        }
    }

    /**
     * Builds a ShowAlertDialogCommand from all thirteen arguments in signature order and calls
     * showInfoDialog with the same order on each view.
     */
    @Override
    public void showInfoDialog(Integer num, Integer num2, int i, Integer num3, Integer num4, String str, String str2, Function0<Unit> function0, Function0<Unit> function02, Function0<Unit> function03, Function0<Unit> function04, Function0<Unit> function05, boolean z) {
        ShowAlertDialogCommand showAlertDialogCommand = new ShowAlertDialogCommand(num, num2, i, num3, num4, str, str2, function0, function02, function03, function04, function05, z);
        this.viewCommands.beforeApply(showAlertDialogCommand);
        if (!hasNotView()) {
            for (BlocUnblockOtpView showInfoDialog : this.views) {
                showInfoDialog.showInfoDialog(num, num2, i, num3, num4, str, str2, function0, function02, function03, function04, function05, z);
            }
            this.viewCommands.afterApply(showAlertDialogCommand);
        }
    }

    /**
     * Queues a CodeExpiredCommand and calls onCodeExpired on every attached view.
     */
    @Override
    public void onCodeExpired() {
        CodeExpiredCommand codeExpiredCommand = new CodeExpiredCommand();
        this.viewCommands.beforeApply(codeExpiredCommand);
        if (!hasNotView()) {
            for (BlocUnblockOtpView onCodeExpired : this.views) {
                onCodeExpired.onCodeExpired();
            }
            this.viewCommands.afterApply(codeExpiredCommand);
        }
    }

    /**
     * Queues a SetInputTypeCommand that persists for later views, then calls setPinInputType on
     * attached ones.
     */
    @Override
    public void setPinInputType(int i) {
        SetInputTypeCommand setInputTypeCommand = new SetInputTypeCommand(i);
        this.viewCommands.beforeApply(setInputTypeCommand);
        if (!hasNotView()) {
            for (BlocUnblockOtpView inputType : this.views) {
                inputType.setPinInputType(i);
            }
            this.viewCommands.afterApply(setInputTypeCommand);
        }
    }

    /**
     * Queues a NavigateOptionsCommand and calls showBottomSheetWithArgs with the id, the two flags
     * and the NavDirections.
     */
    @Override
    public void showBottomSheetWithArgs(int i, boolean z, boolean z2, NavDirections navDirections) {
        NavigateOptionsCommand navigateOptionsCommand = new NavigateOptionsCommand(i, z, z2, navDirections);
        this.viewCommands.beforeApply(navigateOptionsCommand);
        if (!hasNotView()) {
            for (BlocUnblockOtpView showBottomSheetWithArgs : this.views) {
                showBottomSheetWithArgs.showBottomSheetWithArgs(i, z, z2, navDirections);
            }
            this.viewCommands.afterApply(navigateOptionsCommand);
        }
    }

    /**
     * Queues a NavigateSlideTopOptionsCommand and forwards the same four values to showScreen.
     */
    @Override
    public void showScreen(int i, boolean z, boolean z2, NavDirections navDirections) {
        NavigateSlideTopOptionsCommand navigateSlideTopOptionsCommand = new NavigateSlideTopOptionsCommand(i, z, z2, navDirections);
        this.viewCommands.beforeApply(navigateSlideTopOptionsCommand);
        if (!hasNotView()) {
            for (BlocUnblockOtpView showScreen : this.views) {
                showScreen.showScreen(i, z, z2, navDirections);
            }
            this.viewCommands.afterApply(navigateSlideTopOptionsCommand);
        }
    }

    /**
     * Queues a NavigateSlideCommand and calls showAlert with the NavDirections on every attached
     * view.
     */
    @Override
    public void showAlert(NavDirections navDirections) {
        NavigateSlideCommand navigateSlideCommand = new NavigateSlideCommand(navDirections);
        this.viewCommands.beforeApply(navigateSlideCommand);
        if (!hasNotView()) {
            for (BlocUnblockOtpView showAlert : this.views) {
                showAlert.showAlert(navDirections);
            }
            this.viewCommands.afterApply(navigateSlideCommand);
        }
    }

    /**
     * Queues a ShowSnackIdCommand, whose Integer may be null, and calls showToastMessage on
     * attached views.
     */
    @Override
    public void showToastMessage(int i, Integer num) {
        ShowSnackIdCommand showSnackIdCommand = new ShowSnackIdCommand(i, num);
        this.viewCommands.beforeApply(showSnackIdCommand);
        if (!hasNotView()) {
            for (BlocUnblockOtpView showToastMessage : this.views) {
                showToastMessage.showToastMessage(i, num);
            }
            this.viewCommands.afterApply(showSnackIdCommand);
        }
    }

    /**
     * Queues a FinishCodeSendingCommand and calls hideForm on every attached view.
     */
    @Override
    public void hideForm() {
        FinishCodeSendingCommand finishCodeSendingCommand = new FinishCodeSendingCommand();
        this.viewCommands.beforeApply(finishCodeSendingCommand);
        if (!hasNotView()) {
            for (BlocUnblockOtpView onFinishCodeSending : this.views) {
                onFinishCodeSending.hideForm();
            }
            this.viewCommands.afterApply(finishCodeSendingCommand);
        }
    }

    /**
     * Queues a CodeRetrievedCommand and places the code in the pin field of each attached view
     * through setPinText.
     */
    @Override
    public void setPinText(String str) {
        CodeRetrievedCommand codeRetrievedCommand = new CodeRetrievedCommand(str);
        this.viewCommands.beforeApply(codeRetrievedCommand);
        if (!hasNotView()) {
            for (BlocUnblockOtpView onCodeRetrieved : this.views) {
                onCodeRetrieved.setPinText(str);
            }
            this.viewCommands.afterApply(codeRetrievedCommand);
        }
    }

    /**
     * Queues a WrongCodeCommand and calls shakePin on attached views; repeated calls are not
     * merged.
     */
    @Override
    public void shakePin() {
        WrongCodeCommand wrongCodeCommand = new WrongCodeCommand();
        this.viewCommands.beforeApply(wrongCodeCommand);
        if (!hasNotView()) {
            for (BlocUnblockOtpView onWrongCode : this.views) {
                onWrongCode.shakePin();
            }
            this.viewCommands.afterApply(wrongCodeCommand);
        }
    }

    /**
     * Queues a PopBackStackRootCommand and passes the int to showErrorMessage on every view.
     */
    @Override
    public void showErrorMessage(int i) {
        PopBackStackRootCommand popBackStackRootCommand = new PopBackStackRootCommand(i);
        this.viewCommands.beforeApply(popBackStackRootCommand);
        if (!hasNotView()) {
            for (BlocUnblockOtpView popBackStackRoot : this.views) {
                popBackStackRoot.showErrorMessage(i);
            }
            this.viewCommands.afterApply(popBackStackRootCommand);
        }
    }

    /**
     * Queues a UiAvailabilityCommand, whose latest flag is kept for replay, and calls
     * showLoadingIndicator on attached views.
     */
    @Override
    public void showLoadingIndicator(boolean z) {
        UiAvailabilityCommand uiAvailabilityCommand = new UiAvailabilityCommand(z);
        this.viewCommands.beforeApply(uiAvailabilityCommand);
        if (!hasNotView()) {
            for (BlocUnblockOtpView showLoadingIndicator : this.views) {
                showLoadingIndicator.showLoadingIndicator(z);
            }
            this.viewCommands.afterApply(uiAvailabilityCommand);
        }
    }

    /**
     * Queues a HideProgressViewCommand and calls hideLoading on every attached view.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand hideProgressViewCommand = new HideProgressViewCommand();
        this.viewCommands.beforeApply(hideProgressViewCommand);
        if (!hasNotView()) {
            for (BlocUnblockOtpView hideLoading : this.views) {
                hideLoading.hideLoading();
            }
            this.viewCommands.afterApply(hideProgressViewCommand);
        }
    }

    /**
     * Queues a ShowSnackTextCommand and calls showSnack with the text and theme on each attached
     * view.
     */
    @Override
    public void showSnack(String str, ThemeMode themeMode) {
        ShowSnackTextCommand showSnackTextCommand = new ShowSnackTextCommand(str, themeMode);
        this.viewCommands.beforeApply(showSnackTextCommand);
        if (!hasNotView()) {
            for (BlocUnblockOtpView showSnack : this.views) {
                showSnack.showSnack(str, themeMode);
            }
            this.viewCommands.afterApply(showSnackTextCommand);
        }
    }

    /**
     * Queues an InternetConnectionErrorCommand and calls closeScreen on every attached view.
     */
    @Override
    public void closeScreen() {
        InternetConnectionErrorCommand internetConnectionErrorCommand = new InternetConnectionErrorCommand();
        this.viewCommands.beforeApply(internetConnectionErrorCommand);
        if (!hasNotView()) {
            for (BlocUnblockOtpView closeScreen : this.views) {
                closeScreen.closeScreen();
            }
            this.viewCommands.afterApply(internetConnectionErrorCommand);
        }
    }

    /**
     * Queues a WrongCodeExceededCommand and calls shakePinError on attached views. Like the other
     * one-shot commands, it runs once per queued instance.
     */
    @Override
    public void shakePinError() {
        WrongCodeExceededCommand wrongCodeExceededCommand = new WrongCodeExceededCommand();
        this.viewCommands.beforeApply(wrongCodeExceededCommand);
        if (!hasNotView()) {
            for (BlocUnblockOtpView onWrongCodeExceeded : this.views) {
                onWrongCodeExceeded.shakePinError();
            }
            this.viewCommands.afterApply(wrongCodeExceededCommand);
        }
    }
}
