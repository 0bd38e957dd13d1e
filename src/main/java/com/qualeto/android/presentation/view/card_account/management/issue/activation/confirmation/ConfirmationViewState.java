/*
 * Records every call the presenter makes on IssueActivationConfirmationView as a Moxy ViewCommand
 * and forwards it to each attached view, so a view that attaches later can be brought up to date.
 * Each interface method builds its matching nested command and passes it to
 * viewCommands.beforeApply, which lets the command's strategy place it in the shared queue. The
 * method returns early when no view is attached; otherwise it calls the same method on every view
 * in views and then calls afterApply. The nested command classes hold the arguments and replay
 * them through apply when Moxy restores state for an attaching view. AddToEndSingleStrategy keeps
 * only the newest command of a class for every later attach, while OneExecutionStateStrategy
 * delivers a command once and then drops it.
 */
package com.qualeto.android.presentation.view.card_account.management.issue.activation.confirmation;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class ConfirmationViewState extends MvpViewState<IssueActivationConfirmationView> implements IssueActivationConfirmationView {

    /**
     * Sets the title through a replayable SetTitleCommand: after showPhoneTitle(a, x) and then
     * showPhoneTitle(b, y), only the (b, y) command stays queued, and every view that attaches
     * afterwards receives it.
     */
    @Override
    public void showPhoneTitle(int titleId, String card) {
        // The command is built before the view check so that the call is recorded even when no
        // view is attached; it holds titleId and card until it is applied or replaced.
        SetTitleCommand command = new SetTitleCommand(titleId, card);
        // beforeApply lets the strategy edit the shared queue first; AddToEndSingleStrategy
        // removes any earlier SetTitleCommand and appends this one, so the queue holds at most one
        // title.
        this.viewCommands.beforeApply(command);
        // With no attached view the command stays queued and afterApply is skipped; Moxy applies
        // it when a view attaches, so a title set before attach still reaches the screen.
        if (this.hasNotView()) {
            return;
        }

        // views is the set of currently attached views; the raw Iterator requires the cast below,
        // and every attached view receives the same arguments.
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            IssueActivationConfirmationView view = (IssueActivationConfirmationView)iterator.next();
            view.showPhoneTitle(titleId, card);
        }

        // afterApply runs only after the call has reached the views; OneExecutionStateStrategy
        // removes the command here, while AddToEndSingleStrategy leaves it queued for replay.
        this.viewCommands.afterApply(command);
    }

    /**
     * Recorded as InternetConnectionErrorCommand, whose apply calls closeScreen. The command is
     * one-shot, so a call made while detached goes to the first view that attaches and is then
     * dropped; a later re-attach does not repeat it.
     */
    @Override
    public void closeScreen() {
        InternetConnectionErrorCommand command = new InternetConnectionErrorCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            IssueActivationConfirmationView view = (IssueActivationConfirmationView)iterator.next();
            view.closeScreen();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Queued as a one-shot CodeRetrievedCommand holding s. Two calls made while detached, say with
     * "12" and then "1234", are both kept, and the attaching view receives setPinText twice in
     * that order.
     */
    @Override
    public void setPinText(String s) {
        CodeRetrievedCommand command = new CodeRetrievedCommand(s);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            IssueActivationConfirmationView view = (IssueActivationConfirmationView)iterator.next();
            view.setPinText(s);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Uses AddToEndSingleStrategy, so only the latest length survives: setPinLength(4) followed by
     * setPinLength(6) leaves one SetCodeLengthCommand(6), and every later attach, including a
     * recreated view, gets setPinLength(6) once.
     */
    @Override
    public void setPinLength(int length) {
        SetCodeLengthCommand command = new SetCodeLengthCommand(length);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            IssueActivationConfirmationView view = (IssueActivationConfirmationView)iterator.next();
            view.setPinLength(length);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * The input type is kept as replayable state, like the length: each new SetInputTypeCommand
     * replaces the previous one and stays queued after delivery, so a view attached long after the
     * call still receives type.
     */
    @Override
    public void setPinInputType(int type) {
        SetInputTypeCommand command = new SetInputTypeCommand(type);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            IssueActivationConfirmationView view = (IssueActivationConfirmationView)iterator.next();
            view.setPinInputType(type);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * startResendTimer(l) is one-shot. l reaches the views attached now, or the first view to
     * attach if none is, and is not sent again to a view that attaches after that.
     */
    @Override
    public void startResendTimer(long l) {
        StartTimerCommand command = new StartTimerCommand(l);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            IssueActivationConfirmationView view = (IssueActivationConfirmationView)iterator.next();
            view.startResendTimer(l);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Recorded as CodeSendingInProgressCommand, whose apply calls showPinInput. Being one-shot, it
     * reaches only the views present at the call, or the next view to attach.
     */
    @Override
    public void showPinInput() {
        CodeSendingInProgressCommand command = new CodeSendingInProgressCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            IssueActivationConfirmationView view = (IssueActivationConfirmationView)iterator.next();
            view.showPinInput();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Travels as FinishCodeSendingCommand, whose apply calls hideForm. Once delivered it leaves
     * the queue, so a recreated view does not receive hideForm again.
     */
    @Override
    public void hideForm() {
        FinishCodeSendingCommand command = new FinishCodeSendingCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            IssueActivationConfirmationView view = (IssueActivationConfirmationView)iterator.next();
            view.hideForm();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Forwards i, s and l unchanged. The one-shot CodeSendCommand holds all three until delivery,
     * and two calls made while detached are both applied, in call order, when a view attaches.
     */
    @Override
    public void showCodeSent(int i, String s, long l) {
        CodeSendCommand command = new CodeSendCommand(i, s, l);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            IssueActivationConfirmationView view = (IssueActivationConfirmationView)iterator.next();
            view.showCodeSent(i, s, l);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Recorded as CodeSendingFailedCommand, whose apply calls hideTimer, so the replay on attach
     * calls hideTimer as well.
     */
    @Override
    public void hideTimer() {
        CodeSendingFailedCommand command = new CodeSendingFailedCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            IssueActivationConfirmationView view = (IssueActivationConfirmationView)iterator.next();
            view.hideTimer();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Recorded as CodeCheckingInProgressCommand and delivered once. If this call and
     * showSuccessAnimation are both made while detached, both commands are queued and the
     * attaching view receives them in the order they were made.
     */
    @Override
    public void hideSuccessAnimation() {
        CodeCheckingInProgressCommand command = new CodeCheckingInProgressCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            IssueActivationConfirmationView view = (IssueActivationConfirmationView)iterator.next();
            view.hideSuccessAnimation();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Goes through the one-shot OtpVerificationCompletedCommand, so the call is not repeated for a
     * view that re-attaches after delivery.
     */
    @Override
    public void showSuccessAnimation() {
        OtpVerificationCompletedCommand command = new OtpVerificationCompletedCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            IssueActivationConfirmationView view = (IssueActivationConfirmationView)iterator.next();
            view.showSuccessAnimation();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Recorded as SuccessfulConfirmationCommand, whose apply calls flashPinSuccess, and delivered
     * at most once per recorded call.
     */
    @Override
    public void flashPinSuccess() {
        SuccessfulConfirmationCommand command = new SuccessfulConfirmationCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            IssueActivationConfirmationView view = (IssueActivationConfirmationView)iterator.next();
            view.flashPinSuccess();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Each call appends its own WrongCodeCommand, because one-shot commands are never merged:
     * three calls made while detached give the attaching view three shakePin calls.
     */
    @Override
    public void shakePin() {
        WrongCodeCommand command = new WrongCodeCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            IssueActivationConfirmationView view = (IssueActivationConfirmationView)iterator.next();
            view.shakePin();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Recorded as WrongCodeExceededCommand, whose apply calls shakePinError, and dropped from the
     * queue once a view has received it.
     */
    @Override
    public void shakePinError() {
        WrongCodeExceededCommand command = new WrongCodeExceededCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            IssueActivationConfirmationView view = (IssueActivationConfirmationView)iterator.next();
            view.shakePinError();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Wrapped in a one-shot CodeExpiredCommand, whose apply calls onCodeExpired on the view.
     */
    @Override
    public void onCodeExpired() {
        CodeExpiredCommand command = new CodeExpiredCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            IssueActivationConfirmationView view = (IssueActivationConfirmationView)iterator.next();
            view.onCodeExpired();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * setConfirmEnabled(b) is one-shot, unlike the pin length and input type. A view that attaches
     * after delivery does not receive b, so its confirm state comes only from later calls.
     */
    @Override
    public void setConfirmEnabled(boolean b) {
        ConfirmButtonAvailabilityCommand command = new ConfirmButtonAvailabilityCommand(b);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            IssueActivationConfirmationView view = (IssueActivationConfirmationView)iterator.next();
            view.setConfirmEnabled(b);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Recorded as ChangeConfirmVisibilityCommand carrying b. Because it is one-shot, the
     * visibility is not restored for a view attached after delivery.
     */
    @Override
    public void setButtonBarVisible(boolean b) {
        ChangeConfirmVisibilityCommand command = new ChangeConfirmVisibilityCommand(b);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            IssueActivationConfirmationView view = (IssueActivationConfirmationView)iterator.next();
            view.setButtonBarVisible(b);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Recorded as AlreadyActivatedCommand, whose apply calls showConfirmationCompleted, and
     * applied once.
     */
    @Override
    public void showConfirmationCompleted() {
        AlreadyActivatedCommand command = new AlreadyActivatedCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            IssueActivationConfirmationView view = (IssueActivationConfirmationView)iterator.next();
            view.showConfirmationCompleted();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * navigateTo(type) is wrapped in NavTypeCommand. As a one-shot command, the navigation is not
     * repeated when a recreated view attaches after it has been delivered.
     */
    @Override
    public void navigateTo(NavType type) {
        NavTypeCommand command = new NavTypeCommand(type);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            IssueActivationConfirmationView view = (IssueActivationConfirmationView)iterator.next();
            view.navigateTo(type);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Recorded as FirstAttachCommand, whose apply calls dismissDialog. If no view is attached, the
     * call waits in the queue for the next attach.
     */
    @Override
    public void dismissDialog() {
        FirstAttachCommand command = new FirstAttachCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            IssueActivationConfirmationView view = (IssueActivationConfirmationView)iterator.next();
            view.dismissDialog();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Recorded as PopBackStackRootCommand, which stores i and passes it back unchanged to
     * showErrorMessage.
     */
    @Override
    public void showErrorMessage(int i) {
        PopBackStackRootCommand command = new PopBackStackRootCommand(i);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            IssueActivationConfirmationView view = (IssueActivationConfirmationView)iterator.next();
            view.showErrorMessage(i);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Recorded as PopBackStackCommand, which stores i, b and function as destinationId, inclusive
     * and onResult and passes them back in the same order. The queued command keeps a reference to
     * function until it is delivered.
     */
    @Override
    public void showToggle(int i, boolean b, Function1<? super Boolean, Unit> function) {
        PopBackStackCommand command = new PopBackStackCommand(i, b, function);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            IssueActivationConfirmationView view = (IssueActivationConfirmationView)iterator.next();
            view.showToggle(i, b, function);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Wrapped in NavigateWithOptionsCommand, which keeps the four arguments in order as
     * destinationId, clearStack, singleTop and navOptions, and delivers them once.
     */
    @Override
    public void showBottomSheetWithArgs(int i, boolean b, boolean b2, androidx.navigation.NavDirections navDirections) {
        NavigateWithOptionsCommand command = new NavigateWithOptionsCommand(i, b, b2, navDirections);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            IssueActivationConfirmationView view = (IssueActivationConfirmationView)iterator.next();
            view.showBottomSheetWithArgs(i, b, b2, navDirections);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Wrapped in NavigateSlideTopWithOptionsCommand, which has the same four-field shape as the
     * command for showBottomSheetWithArgs but is applied through showScreen.
     */
    @Override
    public void showScreen(int i, boolean b, boolean b2, androidx.navigation.NavDirections navDirections) {
        NavigateSlideTopWithOptionsCommand command = new NavigateSlideTopWithOptionsCommand(i, b, b2, navDirections);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            IssueActivationConfirmationView view = (IssueActivationConfirmationView)iterator.next();
            view.showScreen(i, b, b2, navDirections);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Wrapped in NavigateCommand, which holds navDirections and calls showDialog with it once.
     */
    @Override
    public void showDialog(androidx.navigation.NavDirections navDirections) {
        NavigateCommand command = new NavigateCommand(navDirections);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            IssueActivationConfirmationView view = (IssueActivationConfirmationView)iterator.next();
            view.showDialog(navDirections);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Wrapped in NavigateSlideTopCommand, whose apply calls showBottomSheet with the stored
     * directions.
     */
    @Override
    public void showBottomSheet(androidx.navigation.NavDirections navDirections) {
        NavigateSlideTopCommand command = new NavigateSlideTopCommand(navDirections);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            IssueActivationConfirmationView view = (IssueActivationConfirmationView)iterator.next();
            view.showBottomSheet(navDirections);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Wrapped in NavigateSlideCommand, whose apply calls showAlert with the stored directions.
     */
    @Override
    public void showAlert(androidx.navigation.NavDirections navDirections) {
        NavigateSlideCommand command = new NavigateSlideCommand(navDirections);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            IssueActivationConfirmationView view = (IssueActivationConfirmationView)iterator.next();
            view.showAlert(navDirections);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Recorded as ShowSnackMessageCommand with s and themeMode. Several calls made while detached
     * are each kept and shown in order on attach.
     */
    @Override
    public void showSnack(String s, ThemeMode themeMode) {
        ShowSnackMessageCommand command = new ShowSnackMessageCommand(s, themeMode);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            IssueActivationConfirmationView view = (IssueActivationConfirmationView)iterator.next();
            view.showSnack(s, themeMode);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Recorded as ShowSnackThemeCommand, which holds i, themeMode and the callback until delivery
     * and passes them to showThemedDialog.
     */
    @Override
    public void showThemedDialog(int i, ThemeMode themeMode, Function0<Unit> function) {
        ShowSnackThemeCommand command = new ShowSnackThemeCommand(i, themeMode, function);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            IssueActivationConfirmationView view = (IssueActivationConfirmationView)iterator.next();
            view.showThemedDialog(i, themeMode, function);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Recorded as ShowSnackIdCommand. integer is boxed, so a null passes through to
     * showToastMessage unchanged.
     */
    @Override
    public void showToastMessage(int i, Integer integer) {
        ShowSnackIdCommand command = new ShowSnackIdCommand(i, integer);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            IssueActivationConfirmationView view = (IssueActivationConfirmationView)iterator.next();
            view.showToastMessage(i, integer);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * All eight arguments go positionally into ShowSnackViewCommand, including the View and the
     * callback, which the command keeps until it is applied.
     */
    @Override
    public void showSnackBar(Integer integer, String s, Integer integer2, View v2, int i, int i2, boolean b, Function0<Unit> function) {
        ShowSnackViewCommand command = new ShowSnackViewCommand(integer, s, integer2, v2, i, i2, b, function);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            IssueActivationConfirmationView view = (IssueActivationConfirmationView)iterator.next();
            view.showSnackBar(integer, s, integer2, v2, i, i2, b, function);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * The thirteen arguments go positionally into ShowAlertDialogCommand; its field names show the
     * meaning of each position. The boxed Integer parameters can carry null through to
     * showInfoDialog.
     */
    @Override
    public void showInfoDialog(Integer integer, Integer integer2, int i, Integer integer3, Integer integer4, String s, String s2, Function0<Unit> function, Function0<Unit> function2, Function0<Unit> function3, Function0<Unit> function4, Function0<Unit> function5, boolean b) {
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(integer, integer2, i, integer3, integer4, s, s2, function, function2, function3, function4, function5, b);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            IssueActivationConfirmationView view = (IssueActivationConfirmationView)iterator.next();
            view.showInfoDialog(integer, integer2, i, integer3, integer4, s, s2, function, function2, function3, function4, function5, b);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Uses AddToEndSingleStrategy: showLoadingIndicator(true) followed by
     * showLoadingIndicator(false) while detached leaves only the false command, and that value is
     * replayed to every later attach.
     */
    @Override
    public void showLoadingIndicator(boolean b) {
        UiAvailabilityCommand command = new UiAvailabilityCommand(b);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            IssueActivationConfirmationView view = (IssueActivationConfirmationView)iterator.next();
            view.showLoadingIndicator(b);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Recorded as a one-shot ShowProgressCommand. If hideLoading follows while detached, both
     * commands are queued and the attaching view gets showProgress and then hideLoading.
     */
    @Override
    public void showProgress(int i, int i2, boolean b, boolean b2) {
        ShowProgressCommand command = new ShowProgressCommand(i, i2, b, b2);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            IssueActivationConfirmationView view = (IssueActivationConfirmationView)iterator.next();
            view.showProgress(i, i2, b, b2);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Recorded as HideProgressCommand, whose apply calls hideLoading, and delivered once.
     */
    @Override
    public void hideLoading() {
        HideProgressCommand command = new HideProgressCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            IssueActivationConfirmationView view = (IssueActivationConfirmationView)iterator.next();
            view.hideLoading();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Recorded as NavControllerUpCommand, whose apply calls hideProgress, and delivered once.
     */
    @Override
    public void hideProgress() {
        NavControllerUpCommand command = new NavControllerUpCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            IssueActivationConfirmationView view = (IssueActivationConfirmationView)iterator.next();
            view.hideProgress();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Every command here is a non-static inner class, so each instance keeps a reference to the
     * enclosing view state. The string passed to super is the command's tag, and the strategy
     * class decides how the queue treats it. This command replays showConfirmationCompleted.
     */
    public class AlreadyActivatedCommand extends ViewCommand<IssueActivationConfirmationView> {
        public AlreadyActivatedCommand() {
            super("onAlreadyActivated", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(IssueActivationConfirmationView view) {
            view.showConfirmationCompleted();
        }
    }

    /**
     * One of the four AddToEndSingleStrategy commands, together with SetCodeLengthCommand,
     * SetInputTypeCommand and UiAvailabilityCommand. It stays queued after delivery, so apply
     * re-sends titleId and card to each view that attaches.
     */
    public class SetTitleCommand extends ViewCommand<IssueActivationConfirmationView> {
        public final int titleId;
        public final String card;

        public SetTitleCommand(int titleId, String card) {
            super("setTitle", AddToEndSingleStrategy.class);
            this.titleId = titleId;
            this.card = card;
        }

        @Override
        public void apply(IssueActivationConfirmationView view) {
            view.showPhoneTitle(titleId, card);
        }
    }

    /**
     * Holds the text given to setPinText and hands it back on replay. Under
     * OneExecutionStateStrategy it is removed after its first delivery.
     */
    public class CodeRetrievedCommand extends ViewCommand<IssueActivationConfirmationView> {
        public final String s;

        public CodeRetrievedCommand(String s) {
            super("onCodeRetrieved", OneExecutionStateStrategy.class);
            this.s = s;
        }

        @Override
        public void apply(IssueActivationConfirmationView view) {
            view.setPinText(s);
        }
    }

    /**
     * The field i holds the length passed to setPinLength. Since an incoming command of the same
     * class replaces this one, only the newest length is ever replayed.
     */
    public class SetCodeLengthCommand extends ViewCommand<IssueActivationConfirmationView> {
        public final int i;

        public SetCodeLengthCommand(int i) {
            super("setCodeLength", AddToEndSingleStrategy.class);
            this.i = i;
        }

        @Override
        public void apply(IssueActivationConfirmationView view) {
            view.setPinLength(i);
        }
    }

    /**
     * The field i holds the value passed to setPinInputType and replays it to every later attach
     * until a newer SetInputTypeCommand replaces it.
     */
    public class SetInputTypeCommand extends ViewCommand<IssueActivationConfirmationView> {
        public final int i;

        public SetInputTypeCommand(int i) {
            super("setInputType", AddToEndSingleStrategy.class);
            this.i = i;
        }

        @Override
        public void apply(IssueActivationConfirmationView view) {
            view.setPinInputType(i);
        }
    }

    /**
     * Holds the long given to startResendTimer. The one-shot strategy removes the command in
     * afterApply after the first delivery.
     */
    public class StartTimerCommand extends ViewCommand<IssueActivationConfirmationView> {
        public final long l;

        public StartTimerCommand(long l) {
            super("startTimer", OneExecutionStateStrategy.class);
            this.l = l;
        }

        @Override
        public void apply(IssueActivationConfirmationView view) {
            view.startResendTimer(l);
        }
    }

    /**
     * Carries no data; its apply calls showPinInput once.
     */
    public class CodeSendingInProgressCommand extends ViewCommand<IssueActivationConfirmationView> {
        public CodeSendingInProgressCommand() {
            super("codeSendingInProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(IssueActivationConfirmationView view) {
            view.showPinInput();
        }
    }

    /**
     * Carries no data; replaying it calls hideForm on the attaching view.
     */
    public class FinishCodeSendingCommand extends ViewCommand<IssueActivationConfirmationView> {
        public FinishCodeSendingCommand() {
            super("onFinishCodeSending", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(IssueActivationConfirmationView view) {
            view.hideForm();
        }
    }

    /**
     * Holds the three values from showCodeSent in call order and applies them once.
     */
    public class CodeSendCommand extends ViewCommand<IssueActivationConfirmationView> {
        public final int i;
        public final String s;
        public final long l;

        public CodeSendCommand(int i, String s, long l) {
            super("codeSend", OneExecutionStateStrategy.class);
            this.i = i;
            this.s = s;
            this.l = l;
        }

        @Override
        public void apply(IssueActivationConfirmationView view) {
            view.showCodeSent(i, s, l);
        }
    }

    /**
     * Carries no data; its apply calls hideTimer.
     */
    public class CodeSendingFailedCommand extends ViewCommand<IssueActivationConfirmationView> {
        public CodeSendingFailedCommand() {
            super("codeSendingFailed", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(IssueActivationConfirmationView view) {
            view.hideTimer();
        }
    }

    /**
     * Carries no data; its apply calls hideSuccessAnimation.
     */
    public class CodeCheckingInProgressCommand extends ViewCommand<IssueActivationConfirmationView> {
        public CodeCheckingInProgressCommand() {
            super("codeCheckingInProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(IssueActivationConfirmationView view) {
            view.hideSuccessAnimation();
        }
    }

    /**
     * Carries no data; its apply calls showSuccessAnimation.
     */
    public class OtpVerificationCompletedCommand extends ViewCommand<IssueActivationConfirmationView> {
        public OtpVerificationCompletedCommand() {
            super("onOtpVerificationCompleted", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(IssueActivationConfirmationView view) {
            view.showSuccessAnimation();
        }
    }

    /**
     * Carries no data. Each queued instance produces one shakePin call on replay.
     */
    public class WrongCodeCommand extends ViewCommand<IssueActivationConfirmationView> {
        public WrongCodeCommand() {
            super("onWrongCode", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(IssueActivationConfirmationView view) {
            view.shakePin();
        }
    }

    /**
     * Carries no data; its apply calls the view's method of the same name.
     */
    public class CodeExpiredCommand extends ViewCommand<IssueActivationConfirmationView> {
        public CodeExpiredCommand() {
            super("onCodeExpired", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(IssueActivationConfirmationView view) {
            view.onCodeExpired();
        }
    }

    /**
     * Carries no data; its apply calls shakePinError once.
     */
    public class WrongCodeExceededCommand extends ViewCommand<IssueActivationConfirmationView> {
        public WrongCodeExceededCommand() {
            super("onWrongCodeExceeded", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(IssueActivationConfirmationView view) {
            view.shakePinError();
        }
    }

    /**
     * Holds the boolean from setConfirmEnabled. It is one-shot, so the value is not part of the
     * state replayed after delivery.
     */
    public class ConfirmButtonAvailabilityCommand extends ViewCommand<IssueActivationConfirmationView> {
        public final boolean b;

        public ConfirmButtonAvailabilityCommand(boolean b) {
            super("onButtonConfirmAvailability", OneExecutionStateStrategy.class);
            this.b = b;
        }

        @Override
        public void apply(IssueActivationConfirmationView view) {
            view.setConfirmEnabled(b);
        }
    }

    /**
     * Holds the boolean from setButtonBarVisible and delivers it once.
     */
    public class ChangeConfirmVisibilityCommand extends ViewCommand<IssueActivationConfirmationView> {
        public final boolean b;

        public ChangeConfirmVisibilityCommand(boolean b) {
            super("changeConfirmVisibility", OneExecutionStateStrategy.class);
            this.b = b;
        }

        @Override
        public void apply(IssueActivationConfirmationView view) {
            view.setButtonBarVisible(b);
        }
    }

    /**
     * Carries no data; its apply calls flashPinSuccess.
     */
    public class SuccessfulConfirmationCommand extends ViewCommand<IssueActivationConfirmationView> {
        public SuccessfulConfirmationCommand() {
            super("onSuccessfulConfirmation", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(IssueActivationConfirmationView view) {
            view.flashPinSuccess();
        }
    }

    /**
     * Holds the int from showErrorMessage and passes it back unchanged.
     */
    public class PopBackStackRootCommand extends ViewCommand<IssueActivationConfirmationView> {
        public final int i;

        public PopBackStackRootCommand(int i) {
            super("onPopBackStackRoot", OneExecutionStateStrategy.class);
            this.i = i;
        }

        @Override
        public void apply(IssueActivationConfirmationView view) {
            view.showErrorMessage(i);
        }
    }

    /**
     * Carries no data; its apply calls dismissDialog.
     */
    public class FirstAttachCommand extends ViewCommand<IssueActivationConfirmationView> {
        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);

        }

        @Override
        public void apply(IssueActivationConfirmationView view) {
            view.dismissDialog();
        }
    }

    /**
     * Holds the NavType from navigateTo and applies it once.
     */
    public class NavTypeCommand extends ViewCommand<IssueActivationConfirmationView> {
        public final NavType type;

        public NavTypeCommand(NavType type) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.type = type;
        }

        @Override
        public void apply(IssueActivationConfirmationView view) {
            view.navigateTo(type);
        }
    }

    /**
     * Shares the tag "showSnack" with three other commands. OneExecutionStateStrategy appends
     * every command, so the shared tag does not merge them and each one is delivered.
     */
    public class ShowSnackIdCommand extends ViewCommand<IssueActivationConfirmationView> {
        public final int i;
        public final Integer i2;

        public ShowSnackIdCommand(int i, Integer i2) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.i = i;
            this.i2 = i2;
        }

        @Override
        public void apply(IssueActivationConfirmationView view) {
            view.showToastMessage(i, i2);
        }
    }

    /**
     * Holds i, themeMode and the callback for showThemedDialog, and shares the "showSnack" tag.
     */
    public class ShowSnackThemeCommand extends ViewCommand<IssueActivationConfirmationView> {
        public final int i;
        public final ThemeMode themeMode;
        public final Function0<Unit> function;

        public ShowSnackThemeCommand(int i, ThemeMode themeMode, Function0<Unit> function) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.i = i;
            this.themeMode = themeMode;
            this.function = function;
        }

        @Override
        public void apply(IssueActivationConfirmationView view) {
            view.showThemedDialog(i, themeMode, function);
        }
    }

    /**
     * Holds the message string and theme mode passed to showSnack.
     */
    public class ShowSnackMessageCommand extends ViewCommand<IssueActivationConfirmationView> {
        public final String s;
        public final ThemeMode themeMode;

        public ShowSnackMessageCommand(String s, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.s = s;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(IssueActivationConfirmationView view) {
            view.showSnack(s, themeMode);
        }
    }

    /**
     * Holds the eight showSnackBar arguments in their original order.
     */
    public class ShowSnackViewCommand extends ViewCommand<IssueActivationConfirmationView> {
        public final Integer i;
        public final String s;
        public final Integer i2;
        public final View v2;
        public final int i4;
        public final int i5;
        public final boolean b;
        public final Function0<Unit> function;


        public ShowSnackViewCommand(Integer i, String s, Integer i2, View v2, int i4, int i5, boolean b, Function0<Unit> function) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.i = i;
            this.s = s;
            this.i2 = i2;
            this.v2 = v2;
            // i4 and i5 receive the constructor's fifth and sixth arguments, which showSnackBar
            // passes from its own i and i2.
            this.i4 = i4;
            this.i5 = i5;
            this.b = b;
            this.function = function;
        }

        @Override
        public void apply(IssueActivationConfirmationView view) {
            view.showSnackBar(i, s, i2, v2, i4, i5, b, function);
        }
    }
    /**
     * Replayable state, like the pin length: the newest boolean replaces any older
     * UiAvailabilityCommand and stays queued after delivery.
     */
    public class UiAvailabilityCommand extends ViewCommand<IssueActivationConfirmationView> {
        public final boolean b;

        public UiAvailabilityCommand(boolean b) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.b = b;
        }

        @Override
        public void apply(IssueActivationConfirmationView view) {
            view.showLoadingIndicator(b);
        }
    }

    /**
     * Holds the four showProgress arguments and applies them once under the tag
     * "showProgressView".
     */
    public class ShowProgressCommand extends ViewCommand<IssueActivationConfirmationView> {
        public final int i;
        public final int progressMessageResId;
        public final boolean cancelable;
        public final boolean visible;

        public ShowProgressCommand(
                int progressTitleResId,
                int progressMessageResId,
                boolean cancelable,
                boolean visible
        ) {
            super("showProgressView", OneExecutionStateStrategy.class);
            // The field i receives progressTitleResId, and apply passes it as the first argument.
            this.i = progressTitleResId;
            this.progressMessageResId = progressMessageResId;
            this.cancelable = cancelable;
            this.visible = visible;
        }

        @Override
        public void apply(IssueActivationConfirmationView view) {
            view.showProgress(
                    this.i,
                    this.progressMessageResId,
                    this.cancelable,
                    this.visible);
        }
    }

    /**
     * Carries no data; its apply calls hideLoading.
     */
    public class HideProgressCommand extends ViewCommand<IssueActivationConfirmationView> {
        public HideProgressCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(IssueActivationConfirmationView view) {
            view.hideLoading();
        }
    }

    /**
     * Holds every showInfoDialog argument in declaration order, including five callbacks, which
     * stay referenced until the command is delivered.
     */
    public class ShowAlertDialogCommand extends ViewCommand<IssueActivationConfirmationView> {
        public final Integer titleResId;
        public final Integer messageResId;
        public final int iconResId;
        public final Integer positiveButtonResId;
        public final Integer negativeButtonResId;
        public final String title;
        public final String message;
        public final Function0<Unit> onPositiveClick;
        public final Function0<Unit> onNegativeClick;
        public final Function0<Unit> onNeutralClick;
        public final Function0<Unit> onDismiss;
        public final Function0<Unit> onCancel;
        public final boolean cancelable;

        public ShowAlertDialogCommand(
                Integer titleResId,
                Integer messageResId,
                int iconResId,
                Integer positiveButtonResId,
                Integer negativeButtonResId,
                String title,
                String message,
                Function0<Unit> onPositiveClick,
                Function0<Unit> onNegativeClick,
                Function0<Unit> onNeutralClick,
                Function0<Unit> onDismiss,
                Function0<Unit> onCancel,
                boolean cancelable
        ) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.messageResId = messageResId;
            this.iconResId = iconResId;
            this.positiveButtonResId = positiveButtonResId;
            this.negativeButtonResId = negativeButtonResId;
            this.title = title;
            this.message = message;
            this.onPositiveClick = onPositiveClick;
            this.onNegativeClick = onNegativeClick;
            this.onNeutralClick = onNeutralClick;
            this.onDismiss = onDismiss;
            this.onCancel = onCancel;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(IssueActivationConfirmationView view) {
            view.showInfoDialog(
                    titleResId,
                    messageResId,
                    iconResId,
                    positiveButtonResId,
                    negativeButtonResId,
                    title,
                    message,
                    onPositiveClick,
                    onNegativeClick,
                    onNeutralClick,
                    onDismiss,
                    onCancel,
                    cancelable
            );
        }
    }

    /**
     * Carries no data; its apply calls hideProgress.
     */
    public class NavControllerUpCommand extends ViewCommand<IssueActivationConfirmationView> {
        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(IssueActivationConfirmationView view) {
            view.hideProgress();
        }
    }

    /**
     * Stores the showToggle arguments under the names destinationId, inclusive and onResult and
     * passes them back in the same order.
     */
    public class PopBackStackCommand extends ViewCommand<IssueActivationConfirmationView> {
        public final int destinationId;
        public final boolean inclusive;
        public final Function1<? super Boolean, Unit> onResult;

        public PopBackStackCommand(
                int destinationId,
                boolean inclusive,
                Function1<? super Boolean, Unit> onResult
        ) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.inclusive = inclusive;
            this.onResult = onResult;
        }

        @Override
        public void apply(IssueActivationConfirmationView view) {
            view.showToggle(
                    this.destinationId,
                    this.inclusive,
                    this.onResult
            );
        }
    }

    /**
     * Carries no data; its apply calls closeScreen.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<IssueActivationConfirmationView> {
        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(IssueActivationConfirmationView view) {
            view.closeScreen();
        }
    }

    /**
     * Shares the tag "onNavigate" with NavigateWithOptionsCommand. Both are one-shot, so neither
     * replaces the other.
     */
    public class NavigateCommand extends ViewCommand<IssueActivationConfirmationView> {
        public final androidx.navigation.NavDirections navDirection;

        public NavigateCommand(androidx.navigation.NavDirections navDirection) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.navDirection = navDirection;
        }

        @Override
        public void apply(IssueActivationConfirmationView view) {
            view.showDialog(navDirection);
        }
    }

    /**
     * Holds the four showBottomSheetWithArgs arguments. The last field is typed NavDirections
     * despite its name and is passed through as given.
     */
    public class NavigateWithOptionsCommand extends ViewCommand<IssueActivationConfirmationView> {
        public final int destinationId;
        public final boolean clearStack;
        public final boolean singleTop;
        public final androidx.navigation.NavDirections navOptions;

        public NavigateWithOptionsCommand(
                int destinationId,
                boolean clearStack,
                boolean singleTop,
                androidx.navigation.NavDirections navOptions
        ) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.clearStack = clearStack;
            this.singleTop = singleTop;
            this.navOptions = navOptions;
        }

        @Override
        public void apply(IssueActivationConfirmationView view) {
            view.showBottomSheetWithArgs(
                    this.destinationId,
                    this.clearStack,
                    this.singleTop,
                    this.navOptions
            );
        }
    }

    /**
     * Holds the directions for showAlert and delivers them once.
     */
    public class NavigateSlideCommand extends ViewCommand<IssueActivationConfirmationView> {
        public final androidx.navigation.NavDirections navDirection;

        public NavigateSlideCommand(androidx.navigation.NavDirections navDirection) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.navDirection = navDirection;
        }

        @Override
        public void apply(IssueActivationConfirmationView view) {
            view.showAlert(navDirection);
        }
    }

    /**
     * Holds the directions for showBottomSheet and shares the "onNavigateSlideTop" tag with
     * NavigateSlideTopWithOptionsCommand.
     */
    public class NavigateSlideTopCommand extends ViewCommand<IssueActivationConfirmationView> {
        public final androidx.navigation.NavDirections navDirection;

        public NavigateSlideTopCommand(androidx.navigation.NavDirections navDirection) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.navDirection = navDirection;
        }

        @Override
        public void apply(IssueActivationConfirmationView view) {
            view.showBottomSheet(navDirection);
        }
    }

    /**
     * Holds the four showScreen arguments in order and applies them once.
     */
    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<IssueActivationConfirmationView> {
        public final int destinationId;
        public final boolean clearStack;
        public final boolean singleTop;
        public final androidx.navigation.NavDirections navOptions;

        public NavigateSlideTopWithOptionsCommand(
                int destinationId,
                boolean clearStack,
                boolean singleTop,
                androidx.navigation.NavDirections navOptions
        ) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.clearStack = clearStack;
            this.singleTop = singleTop;
            this.navOptions = navOptions;
        }

        @Override
        public void apply(IssueActivationConfirmationView view) {
            view.showScreen(
                    this.destinationId,
                    this.clearStack,
                    this.singleTop,
                    this.navOptions
            );
        }
    }
}
