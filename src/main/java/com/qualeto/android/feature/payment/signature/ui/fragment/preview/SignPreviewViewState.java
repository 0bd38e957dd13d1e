/*
 * Records each call made on the signing-preview view as a Moxy command and forwards it to any
 * attached views, so a view that attaches later can be brought back to the same state. Each view
 * method wraps its arguments in a command object and passes it to the shared viewCommands queue.
 * It then calls the same method on every attached view and lets the queue settle the command
 * afterwards. Commands built with AddToEndSingleStrategy stay queued as screen state to be
 * replayed. Commands built with OneExecutionStateStrategy (dialogs, messages, navigation, closing)
 * are meant to reach a view once. The views collection and the viewCommands queue belong to the
 * MvpViewState superclass.
 */
package com.qualeto.android.feature.payment.signature.ui.fragment.preview;

import android.view.View;
import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.common.Amount;
import com.qualeto.android.domain.entity.organization.BankAccount;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.navigation.NavDirections;
import java.util.Iterator;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import kotlin.Unit;

/**
 * Implements SignPreviewView itself, so a presenter can call the view methods on this object
 * without knowing whether any fragment is attached; every such call passes through the command
 * queue before reaching a view.
 */
public class SignPreviewViewState extends MvpViewState<SignPreviewView> implements SignPreviewView {
    /**
     * Persistent command for showAccount: under AddToEndSingleStrategy a newer showAccount call
     * replaces the queued one, so a view that attaches after several calls receives only the
     * latest account.
     */
    public class SetBankAccountCommand extends ViewCommand<SignPreviewView> {
        public final BankAccount account;

        public SetBankAccountCommand(BankAccount account) {
            // The first super argument is the command tag and the second is the strategy class the
            // queue consults. Switching this to a one-shot strategy would mean a reattached view
            // no longer gets the account.
            super("setBankAccount", AddToEndSingleStrategy.class);
            this.account = account;
        }

        @Override
        public void apply(SignPreviewView mvpView) {
            // Runs when the queue replays this command on a newly attached view. It passes the
            // stored account to the same view method the live call uses.
            mvpView.showAccount(account);
        }
    }

    /**
     * Bundles both amounts and the comment into one command, so the three values are always
     * replayed together, and a later showAmounts call replaces all three at once rather than one
     * at a time.
     */
    public class SetSrcCommand extends ViewCommand<SignPreviewView> {
        public final Amount sourceAmount;
        public final Amount targetAmount;
        public final String comment;

        public SetSrcCommand(Amount sourceAmount, Amount targetAmount, String comment) {
            super("setSrc", AddToEndSingleStrategy.class);
            this.sourceAmount = sourceAmount;
            this.targetAmount = targetAmount;
            this.comment = comment;
        }

        @Override
        public void apply(SignPreviewView mvpView) {
            // The stored values go back out in constructor order: sourceAmount, targetAmount, then
            // comment.
            mvpView.showAmounts(sourceAmount, targetAmount, comment);
        }
    }

    /**
     * Holds three strings for showConfirmation. Because all three are String, the compiler cannot
     * catch a swap, so the first, second, third order must stay aligned with that method's
     * parameter order.
     */
    public class SetCorrespondentBankCommand extends ViewCommand<SignPreviewView> {
        public final String first;
        public final String second;
        public final String third;

        public SetCorrespondentBankCommand(String first, String second, String third) {
            // The tag is used as written; it differs from the class name, so a search by class
            // name will not find it.
            super("setCorrespodentBank", AddToEndSingleStrategy.class);
            this.first = first;
            this.second = second;
            this.third = third;
        }

        @Override
        public void apply(SignPreviewView mvpView) {
            // On replay, showConfirmation gets first, second and third in the order they were
            // captured.
            mvpView.showConfirmation(first, second, third);
        }
    }

    /**
     * Persistent command behind showCode. The queue keeps one instance, so after showCode is
     * called with one code and then with another, a view attached afterwards sees only the second.
     */
    public class SetComissionTypeCommand extends ViewCommand<SignPreviewView> {
        public final String code;

        public SetComissionTypeCommand(String code) {
            super("setComissionType", AddToEndSingleStrategy.class);
            this.code = code;
        }

        @Override
        public void apply(SignPreviewView mvpView) {
            mvpView.showCode(code);
        }
    }

    /**
     * Drives showErrorDialog but uses AddToEndSingleStrategy rather than a one-shot strategy. The
     * latest pair of strings therefore stays queued and is applied again to each view that
     * attaches later, until another showErrorDialog call replaces it.
     */
    public class SetPayerCommand extends ViewCommand<SignPreviewView> {
        public final String first;
        public final String second;

        public SetPayerCommand(String first, String second) {
            super("setPayer", AddToEndSingleStrategy.class);
            this.first = first;
            this.second = second;
        }

        @Override
        public void apply(SignPreviewView mvpView) {
            // first and second are handed back in the order showErrorDialog received them.
            mvpView.showErrorDialog(first, second);
        }
    }

    /**
     * Persistent command behind showTitle. The last title set survives reattachment because the
     * queue keeps it for replay.
     */
    public class SetMessageCommand extends ViewCommand<SignPreviewView> {
        public final String message;

        public SetMessageCommand(String message) {
            super("setMessage", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SignPreviewView mvpView) {
            mvpView.showTitle(message);
        }
    }

    /**
     * Holds the flag given to setConfirmEnabled. Only the newest value is kept queued, so a
     * reattached view ends with the last state the presenter chose.
     */
    public class RepeatButtonVisibilityCommand extends ViewCommand<SignPreviewView> {
        public final boolean enabled;

        public RepeatButtonVisibilityCommand(boolean enabled) {
            super("repeatButtonVisibility", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(SignPreviewView mvpView) {
            mvpView.setConfirmEnabled(enabled);
        }
    }

    /**
     * Holds the flag given to setCommissionVisible and is replayed with the last value set.
     */
    public class SendPaymentsButtonVisibilityCommand extends ViewCommand<SignPreviewView> {
        public final boolean visible;

        public SendPaymentsButtonVisibilityCommand(boolean visible) {
            super("sendPaymentsButtonVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SignPreviewView mvpView) {
            mvpView.setCommissionVisible(visible);
        }
    }

    /**
     * Holds the flag given to setRetryVisible. The field name differs from that method's name, but
     * apply passes it straight through.
     */
    public class SendPaymentsButtonEnabledCommand extends ViewCommand<SignPreviewView> {
        public final boolean visible;

        public SendPaymentsButtonEnabledCommand(boolean visible) {
            super("sendPaymentsButtonEnabled", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SignPreviewView mvpView) {
            mvpView.setRetryVisible(visible);
        }
    }

    /**
     * Holds the flag given to setLoadingVisible. As with the other boolean commands, a false
     * issued after a true replaces the queued true, so a reattached view does not show a stale
     * loading state.
     */
    public class ShowRepeatButtonProgressCommand extends ViewCommand<SignPreviewView> {
        public final boolean visible;

        public ShowRepeatButtonProgressCommand(boolean visible) {
            super("showRepeatButtonProgress", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SignPreviewView mvpView) {
            mvpView.setLoadingVisible(visible);
        }
    }

    /**
     * Holds the flag given to setSignButtonEnabled and is replayed to views that attach later.
     */
    public class ShowProgressToolbarCommand extends ViewCommand<SignPreviewView> {
        public final boolean enabled;

        public ShowProgressToolbarCommand(boolean enabled) {
            super("showProgressToolbar", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(SignPreviewView mvpView) {
            mvpView.setSignButtonEnabled(enabled);
        }
    }

    /**
     * One-shot command for showSuccess. OneExecutionStateStrategy removes it after it has been
     * applied, so the success state is not shown again when another view attaches.
     */
    public class OnDeleteCommand extends ViewCommand<SignPreviewView> {
        public OnDeleteCommand() {
            super("onDelete", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SignPreviewView mvpView) {
            mvpView.showSuccess();
        }
    }

    /**
     * Persistent flag for showLoadingIndicator. This differs from the showProgress(int, int,
     * boolean, boolean) overlay, which is one-shot.
     */
    public class ShowProgressCommand extends ViewCommand<SignPreviewView> {
        public final boolean visible;

        public ShowProgressCommand(boolean visible) {
            super("showProgress", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SignPreviewView mvpView) {
            mvpView.showLoadingIndicator(visible);
        }
    }

    /**
     * One-shot command for dismissDialog. If no view is attached when dismissDialog is called, it
     * waits in the queue and runs once on the next attach.
     */
    public class ShowProgressCommandFirstAttach extends ViewCommand<SignPreviewView> {
        public ShowProgressCommandFirstAttach() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SignPreviewView mvpView) {
            mvpView.dismissDialog();
        }
    }

    /**
     * Navigation is one-shot, so replaying the queue on reattachment does not navigate a second
     * time. If navigateTo runs while detached, the command is held and applied once when a view
     * attaches.
     */
    public class OnNavTypeCommand extends ViewCommand<SignPreviewView> {
        public final NavType type;

        public OnNavTypeCommand(NavType type) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.type = type;
        }

        @Override
        public void apply(SignPreviewView mvpView) {
            mvpView.navigateTo(type);
        }
    }

    /**
     * Shares the showSnack tag with three other message commands, all of them one-shot. messageRes
     * is a boxed Integer and is passed to the view as received, null included, while resId is a
     * primitive and always has a value.
     */
    public class ShowSnackResCommand extends ViewCommand<SignPreviewView> {
        public final int resId;
        public final Integer messageRes;

        public ShowSnackResCommand(int resId, Integer messageRes) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.messageRes = messageRes;
        }

        @Override
        public void apply(SignPreviewView mvpView) {
            mvpView.showToastMessage(resId, messageRes);
        }
    }

    /**
     * Stores the callback exactly as given and hands it to the view on apply. The command keeps
     * that reference until the queue drops it after the command has been applied.
     */
    public class ShowSnackThemedCommand extends ViewCommand<SignPreviewView> {
        public final int resId;
        public final ThemeMode mode;
        public final Function0<Unit> callback;

        public ShowSnackThemedCommand(int resId, ThemeMode mode, Function0<Unit> callback) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.mode = mode;
            this.callback = callback;
        }

        @Override
        public void apply(SignPreviewView mvpView) {
            mvpView.showThemedDialog(resId, mode, callback);
        }
    }

    /**
     * One-shot message command carrying plain text and a ThemeMode, both passed to showSnack
     * unchanged.
     */
    public class ShowSnackMessageCommand extends ViewCommand<SignPreviewView> {
        public final String message;
        public final ThemeMode mode;

        public ShowSnackMessageCommand(String message, ThemeMode mode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.mode = mode;
        }

        @Override
        public void apply(SignPreviewView mvpView) {
            mvpView.showSnack(message, mode);
        }
    }

    /**
     * Captures eight arguments, including an anchor View and offsets. While the command waits in
     * the queue with no view attached, it keeps the anchor reference that was passed in at call
     * time.
     */
    public class ShowSnackBarCommand extends ViewCommand<SignPreviewView> {
        public final Integer titleRes;
        public final String message;
        public final Integer iconRes;
        public final View anchor;
        public final int offsetX;
        public final int offsetY;
        public final boolean cancelable;
        public final Function0<Unit> action;

        public ShowSnackBarCommand(Integer titleRes, String message, Integer iconRes, View anchor, int offsetX, int offsetY, boolean cancelable, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.message = message;
            this.iconRes = iconRes;
            this.anchor = anchor;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            this.cancelable = cancelable;
            this.action = action;
        }

        @Override
        public void apply(SignPreviewView mvpView) {
            // Arguments are forwarded in the same positional order the constructor received them.
            mvpView.showSnackBar(titleRes, message, iconRes, anchor, offsetX, offsetY, cancelable, action);
        }
    }

    /**
     * Persistent flag for setCodeInputEnabled. A view that attaches later receives the last
     * enabled state.
     */
    public class OnUiAvailabilityCommand extends ViewCommand<SignPreviewView> {
        public final boolean enabled;

        public OnUiAvailabilityCommand(boolean enabled) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(SignPreviewView mvpView) {
            mvpView.setCodeInputEnabled(enabled);
        }
    }

    /**
     * One-shot command for the showProgress overlay. If progress is shown while a view is
     * attached, the command is removed afterwards, so a view attaching later does not get the
     * overlay back.
     */
    public class ShowProgressViewCommand extends ViewCommand<SignPreviewView> {
        public final int titleRes;
        public final int messageRes;
        public final boolean cancelable;
        public final boolean fullScreen;

        public ShowProgressViewCommand(int titleRes, int messageRes, boolean cancelable, boolean fullScreen) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.cancelable = cancelable;
            this.fullScreen = fullScreen;
        }

        @Override
        public void apply(SignPreviewView mvpView) {
            mvpView.showProgress(titleRes, messageRes, cancelable, fullScreen);
        }
    }

    /**
     * One-shot counterpart that calls hideLoading. If showProgress and then hideLoading are both
     * issued while detached, the next attached view receives them in that order, show first and
     * then hide.
     */
    public class HideProgressViewCommand extends ViewCommand<SignPreviewView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SignPreviewView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Carries thirteen values for showInfoDialog. The boxed Integer resources may be null and are
     * passed through as given, iconRes is primitive, and up to five callbacks are held until the
     * command is applied.
     */
    public class ShowAlertDialogCommand extends ViewCommand<SignPreviewView> {
        public final Integer titleRes;
        public final Integer messageRes;
        public final int iconRes;
        public final Integer positiveRes;
        public final Integer negativeRes;
        public final String title;
        public final String message;
        public final Function0<Unit> firstAction;
        public final Function0<Unit> secondAction;
        public final Function0<Unit> thirdAction;
        public final Function0<Unit> fourthAction;
        public final Function0<Unit> fifthAction;
        public final boolean cancelable;

        public ShowAlertDialogCommand(Integer titleRes, Integer messageRes, int iconRes, Integer positiveRes, Integer negativeRes, String title, String message, Function0<Unit> firstAction, Function0<Unit> secondAction, Function0<Unit> thirdAction, Function0<Unit> fourthAction, Function0<Unit> fifthAction, boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.iconRes = iconRes;
            this.positiveRes = positiveRes;
            this.negativeRes = negativeRes;
            this.title = title;
            this.message = message;
            this.firstAction = firstAction;
            this.secondAction = secondAction;
            this.thirdAction = thirdAction;
            this.fourthAction = fourthAction;
            this.fifthAction = fifthAction;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(SignPreviewView mvpView) {
            // Positional forwarding: the argument order here must match the constructor order
            // exactly, because several neighbouring parameters share a type.
            mvpView.showInfoDialog(titleRes, messageRes, iconRes, positiveRes, negativeRes, title, message, firstAction, secondAction, thirdAction, fourthAction, fifthAction, cancelable);
        }
    }

    /**
     * One-shot command whose apply calls hideProgress on the view.
     */
    public class OnNavControllerUpCommand extends ViewCommand<SignPreviewView> {
        public OnNavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SignPreviewView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * One-shot command for showToggle. The Function1 callback is typed to accept a Boolean and is
     * handed to the view unchanged.
     */
    public class OnPopBackStackCommand extends ViewCommand<SignPreviewView> {
        public final int resId;
        public final boolean flag;
        public final Function1<? super Boolean, Unit> callback;

        public OnPopBackStackCommand(int resId, boolean flag, Function1<? super Boolean, Unit> callback) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.flag = flag;
            this.callback = callback;
        }

        @Override
        public void apply(SignPreviewView mvpView) {
            mvpView.showToggle(resId, flag, callback);
        }
    }

    /**
     * One-shot command that calls closeScreen. Being one-shot, a replay on reattachment does not
     * close a newly shown screen a second time.
     */
    public class OnInternetConnectionErrorCommand extends ViewCommand<SignPreviewView> {
        public OnInternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SignPreviewView mvpView) {
            mvpView.closeScreen();
        }
    }

    /**
     * One-shot command carrying NavDirections for showDialog.
     */
    public class OnNavigateCommand extends ViewCommand<SignPreviewView> {
        public final NavDirections directions;

        public OnNavigateCommand(NavDirections directions) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(SignPreviewView mvpView) {
            mvpView.showDialog(directions);
        }
    }

    /**
     * Uses the same onNavigate tag as OnNavigateCommand but carries a destination id and two flags
     * besides the directions, all forwarded to showBottomSheetWithArgs.
     */
    public class OnNavigateWithOptionsCommand extends ViewCommand<SignPreviewView> {
        public final int destinationId;
        public final boolean animated;
        public final boolean clearStack;
        public final NavDirections directions;

        public OnNavigateWithOptionsCommand(int destinationId, boolean animated, boolean clearStack, NavDirections directions) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.animated = animated;
            this.clearStack = clearStack;
            this.directions = directions;
        }

        @Override
        public void apply(SignPreviewView mvpView) {
            mvpView.showBottomSheetWithArgs(destinationId, animated, clearStack, directions);
        }
    }

    /**
     * One-shot command that passes its NavDirections to showAlert.
     */
    public class OnNavigateSlideCommand extends ViewCommand<SignPreviewView> {
        public final NavDirections directions;

        public OnNavigateSlideCommand(NavDirections directions) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(SignPreviewView mvpView) {
            mvpView.showAlert(directions);
        }
    }

    /**
     * One-shot command that passes its NavDirections to showBottomSheet.
     */
    public class OnNavigateSlideTopCommand extends ViewCommand<SignPreviewView> {
        public final NavDirections directions;

        public OnNavigateSlideTopCommand(NavDirections directions) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(SignPreviewView mvpView) {
            mvpView.showBottomSheet(directions);
        }
    }

    /**
     * Shares the onNavigateSlideTop tag with OnNavigateSlideTopCommand and forwards destination
     * id, animation flag, clear-stack flag and directions to showScreen.
     */
    public class OnNavigateSlideTopWithOptionsCommand extends ViewCommand<SignPreviewView> {
        public final int destinationId;
        public final boolean animated;
        public final boolean clearStack;
        public final NavDirections directions;

        public OnNavigateSlideTopWithOptionsCommand(int destinationId, boolean animated, boolean clearStack, NavDirections directions) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.animated = animated;
            this.clearStack = clearStack;
            this.directions = directions;
        }

        @Override
        public void apply(SignPreviewView mvpView) {
            mvpView.showScreen(destinationId, animated, clearStack, directions);
        }
    }

    @Override
    public void setProgress(boolean visible) {
        // The command class is declared further down in this same class; the qualified name refers
        // to that inner class.
        SignPreviewViewState.ShowSendButtonProgressCommand cmd = new SignPreviewViewState.ShowSendButtonProgressCommand(visible);
        // beforeApply lets the command's strategy update the queue first, so the call is recorded
        // even if no view is attached.
        viewCommands.beforeApply(cmd);
        // With no view attached the method returns before afterApply. A one-shot command therefore
        // stays queued and runs on the next attach instead of being lost.
        if (hasNotView()) return;
        // Each attached view gets the call directly with the original arguments; here the command
        // object serves only the queue.
        Iterator<SignPreviewView> iterator = views.iterator();

        while (iterator.hasNext()) {
            SignPreviewView v = iterator.next();
            v.setProgress(visible);
        }

        // afterApply runs once every view has been called. For a one-shot strategy this removes
        // the command, while AddToEndSingleStrategy leaves it queued for replay.
        viewCommands.afterApply(cmd);
    }

    @Override
    public void hideProgress() {
        // hideProgress is recorded as OnNavControllerUpCommand, a one-shot command, so a call made
        // while detached is applied once on the next attach.
        OnNavControllerUpCommand cmd = new OnNavControllerUpCommand();
        viewCommands.beforeApply(cmd);
        if (hasNotView()) return;
        Iterator<SignPreviewView> iterator = views.iterator();

        while (iterator.hasNext()) {
            SignPreviewView v = iterator.next();
            v.hideProgress();
        }

        viewCommands.afterApply(cmd);
    }

    @Override
    public void showThemedDialog(int resId, ThemeMode mode, Function0<Unit> callback) {
        // The callback goes into the queued command and to each attached view. The same callback
        // instance can therefore reach more than one view if several are attached.
        ShowSnackThemedCommand cmd = new ShowSnackThemedCommand(resId, mode, callback);
        viewCommands.beforeApply(cmd);
        if (hasNotView()) return;
        Iterator<SignPreviewView> iterator = views.iterator();

        while (iterator.hasNext()) {
            SignPreviewView v = iterator.next();
            v.showThemedDialog(resId, mode, callback);
        }

        viewCommands.afterApply(cmd);
    }

    @Override
    public void setConfirmEnabled(boolean enabled) {
        // Queued as the persistent RepeatButtonVisibilityCommand, so the enabled state is restored
        // on reattachment.
        RepeatButtonVisibilityCommand cmd = new RepeatButtonVisibilityCommand(enabled);
        viewCommands.beforeApply(cmd);
        if (hasNotView()) return;
        Iterator<SignPreviewView> iterator = views.iterator();

        while (iterator.hasNext()) {
            SignPreviewView v = iterator.next();
            v.setConfirmEnabled(enabled);
        }

        viewCommands.afterApply(cmd);
    }

    @Override
    public void showErrorDialog(String message, String l) {
        // message becomes the command's first field and l its second, matching the order apply
        // uses.
        SetPayerCommand cmd = new SetPayerCommand(message, l);
        viewCommands.beforeApply(cmd);
        if (hasNotView()) return;
        Iterator<SignPreviewView> iterator = views.iterator();

        while (iterator.hasNext()) {
            SignPreviewView v = iterator.next();
            v.showErrorDialog(message, l);
        }

        viewCommands.afterApply(cmd);
    }

    @Override
    public void setRetryVisible(boolean visible) {
        // setRetryVisible is stored as SendPaymentsButtonEnabledCommand and replayed with the last
        // value given.
        SendPaymentsButtonEnabledCommand cmd = new SendPaymentsButtonEnabledCommand(visible);
        viewCommands.beforeApply(cmd);
        if (hasNotView()) return;
        Iterator<SignPreviewView> iterator = views.iterator();

        while (iterator.hasNext()) {
            SignPreviewView v = iterator.next();
            v.setRetryVisible(visible);
        }

        viewCommands.afterApply(cmd);
    }

    @Override
    public void showToggle(int resId, boolean flag, Function1<? super Boolean, Unit> callback) {
        // The toggle and its Boolean callback are queued one-shot, so a reattached view will not
        // show the toggle again once it has been applied.
        OnPopBackStackCommand cmd = new OnPopBackStackCommand(resId, flag, callback);
        viewCommands.beforeApply(cmd);
        if (hasNotView()) return;
        Iterator<SignPreviewView> iterator = views.iterator();

        while (iterator.hasNext()) {
            SignPreviewView v = iterator.next();
            v.showToggle(resId, flag, callback);
        }

        viewCommands.afterApply(cmd);
    }

    @Override
    public void showBottomSheet(NavDirections directions) {
        // A bottom sheet requested while detached is held and shown once the next view attaches.
        OnNavigateSlideTopCommand cmd = new OnNavigateSlideTopCommand(directions);
        viewCommands.beforeApply(cmd);
        if (hasNotView()) return;
        Iterator<SignPreviewView> iterator = views.iterator();

        while (iterator.hasNext()) {
            SignPreviewView v = iterator.next();
            v.showBottomSheet(directions);
        }

        viewCommands.afterApply(cmd);
    }

    @Override
    public void navigateTo(NavType type) {
        // With one attached view, navigateTo(type) reaches it immediately and afterApply then
        // removes the command. With none attached, the command waits for the next attach.
        OnNavTypeCommand cmd = new OnNavTypeCommand(type);
        viewCommands.beforeApply(cmd);
        if (hasNotView()) return;
        Iterator<SignPreviewView> iterator = views.iterator();

        while (iterator.hasNext()) {
            SignPreviewView v = iterator.next();
            v.navigateTo(type);
        }

        viewCommands.afterApply(cmd);
    }

    @Override
    public void showDialog(NavDirections directions) {
        // showDialog is queued one-shot as OnNavigateCommand.
        OnNavigateCommand cmd = new OnNavigateCommand(directions);
        viewCommands.beforeApply(cmd);
        if (hasNotView()) return;
        Iterator<SignPreviewView> iterator = views.iterator();

        while (iterator.hasNext()) {
            SignPreviewView v = iterator.next();
            v.showDialog(directions);
        }

        viewCommands.afterApply(cmd);
    }

    @Override
    public void showSnackBar(Integer titleRes, String message, Integer iconRes, View anchor, int offsetX, int offsetY, boolean cancelable, Function0<Unit> action) {
        // All eight arguments, including the anchor View, are captured before dispatch so the same
        // call can be replayed if no view is attached now.
        ShowSnackBarCommand cmd = new ShowSnackBarCommand(titleRes, message, iconRes, anchor, offsetX, offsetY, cancelable, action);
        viewCommands.beforeApply(cmd);
        if (hasNotView()) return;
        Iterator<SignPreviewView> iterator = views.iterator();

        while (iterator.hasNext()) {
            SignPreviewView v = iterator.next();
            v.showSnackBar(titleRes, message, iconRes, anchor, offsetX, offsetY, cancelable, action);
        }

        viewCommands.afterApply(cmd);
    }

    @Override
    public void showTitle(String title) {
        // The title is kept as persistent state, so the last showTitle value is what a newly
        // attached view displays.
        SetMessageCommand cmd = new SetMessageCommand(title);
        viewCommands.beforeApply(cmd);
        if (hasNotView()) return;
        Iterator<SignPreviewView> iterator = views.iterator();

        while (iterator.hasNext()) {
            SignPreviewView v = iterator.next();
            v.showTitle(title);
        }

        viewCommands.afterApply(cmd);
    }

    @Override
    public void setSignButtonEnabled(boolean enabled) {
        // setSignButtonEnabled is stored as ShowProgressToolbarCommand and replayed with the
        // latest flag.
        ShowProgressToolbarCommand cmd = new ShowProgressToolbarCommand(enabled);
        viewCommands.beforeApply(cmd);
        if (hasNotView()) return;
        Iterator<SignPreviewView> iterator = views.iterator();

        while (iterator.hasNext()) {
            SignPreviewView v = iterator.next();
            v.setSignButtonEnabled(enabled);
        }

        viewCommands.afterApply(cmd);
    }

    @Override
    public void showProgress(int titleRes, int messageRes, boolean cancelable, boolean fullScreen) {
        // The progress overlay is one-shot; pairing it with hideLoading below keeps show and hide
        // in call order in the queue.
        ShowProgressViewCommand cmd = new ShowProgressViewCommand(titleRes, messageRes, cancelable, fullScreen);
        viewCommands.beforeApply(cmd);
        if (hasNotView()) return;
        Iterator<SignPreviewView> iterator = views.iterator();

        while (iterator.hasNext()) {
            SignPreviewView v = iterator.next();
            v.showProgress(titleRes, messageRes, cancelable, fullScreen);
        }

        viewCommands.afterApply(cmd);
    }

    @Override
    public void dismissDialog() {
        // dismissDialog is queued as a one-shot command and is not replayed after it has run on a
        // view.
        ShowProgressCommandFirstAttach cmd = new ShowProgressCommandFirstAttach();
        viewCommands.beforeApply(cmd);
        if (hasNotView()) return;
        Iterator<SignPreviewView> iterator = views.iterator();

        while (iterator.hasNext()) {
            SignPreviewView v = iterator.next();
            v.dismissDialog();
        }

        viewCommands.afterApply(cmd);
    }

    @Override
    public void showInfoDialog(Integer titleRes, Integer messageRes, int iconRes, Integer positiveRes, Integer negativeRes, String title, String message, Function0<Unit> firstAction, Function0<Unit> secondAction, Function0<Unit> thirdAction, Function0<Unit> fourthAction, Function0<Unit> fifthAction, boolean cancelable) {
        // Every one of the thirteen arguments is copied into the command in the same order the
        // view method takes them.
        ShowAlertDialogCommand cmd = new ShowAlertDialogCommand(titleRes, messageRes, iconRes, positiveRes, negativeRes, title, message, firstAction, secondAction, thirdAction, fourthAction, fifthAction, cancelable);
        viewCommands.beforeApply(cmd);
        if (hasNotView()) return;
        Iterator<SignPreviewView> iterator = views.iterator();

        while (iterator.hasNext()) {
            SignPreviewView v = iterator.next();
            v.showInfoDialog(titleRes, messageRes, iconRes, positiveRes, negativeRes, title, message, firstAction, secondAction, thirdAction, fourthAction, fifthAction, cancelable);
        }

        viewCommands.afterApply(cmd);
    }

    @Override
    public void setCodeInputEnabled(boolean enabled) {
        // The input-enabled flag persists in the queue and is reapplied to views that attach
        // later.
        OnUiAvailabilityCommand cmd = new OnUiAvailabilityCommand(enabled);
        viewCommands.beforeApply(cmd);
        if (hasNotView()) return;
        Iterator<SignPreviewView> iterator = views.iterator();

        while (iterator.hasNext()) {
            SignPreviewView v = iterator.next();
            v.setCodeInputEnabled(enabled);
        }

        viewCommands.afterApply(cmd);
    }

    @Override
    public void showBottomSheetWithArgs(int destinationId, boolean animated, boolean clearStack, NavDirections directions) {
        // Queued one-shot under the onNavigate tag with all four navigation arguments.
        OnNavigateWithOptionsCommand cmd = new OnNavigateWithOptionsCommand(destinationId, animated, clearStack, directions);
        viewCommands.beforeApply(cmd);
        if (hasNotView()) return;
        Iterator<SignPreviewView> iterator = views.iterator();

        while (iterator.hasNext()) {
            SignPreviewView v = iterator.next();
            v.showBottomSheetWithArgs(destinationId, animated, clearStack, directions);
        }

        viewCommands.afterApply(cmd);
    }

    @Override
    public void showScreen(int destinationId, boolean animated, boolean clearStack, NavDirections directions) {
        // Queued one-shot under the onNavigateSlideTop tag; showScreen receives the arguments
        // unchanged.
        OnNavigateSlideTopWithOptionsCommand cmd = new OnNavigateSlideTopWithOptionsCommand(destinationId, animated, clearStack, directions);
        viewCommands.beforeApply(cmd);
        if (hasNotView()) return;
        Iterator<SignPreviewView> iterator = views.iterator();

        while (iterator.hasNext()) {
            SignPreviewView v = iterator.next();
            v.showScreen(destinationId, animated, clearStack, directions);
        }

        viewCommands.afterApply(cmd);
    }

    @Override
    public void showAlert(NavDirections directions) {
        // showAlert is recorded as OnNavigateSlideCommand and applied once.
        OnNavigateSlideCommand cmd = new OnNavigateSlideCommand(directions);
        viewCommands.beforeApply(cmd);
        if (hasNotView()) return;
        Iterator<SignPreviewView> iterator = views.iterator();

        while (iterator.hasNext()) {
            SignPreviewView v = iterator.next();
            v.showAlert(directions);
        }

        viewCommands.afterApply(cmd);
    }

    @Override
    public void showToastMessage(int resId, Integer messageRes) {
        // A null messageRes is stored and forwarded as null; only resId is guaranteed non-null as
        // a primitive.
        ShowSnackResCommand cmd = new ShowSnackResCommand(resId, messageRes);
        viewCommands.beforeApply(cmd);
        if (hasNotView()) return;
        Iterator<SignPreviewView> iterator = views.iterator();

        while (iterator.hasNext()) {
            SignPreviewView v = iterator.next();
            v.showToastMessage(resId, messageRes);
        }

        viewCommands.afterApply(cmd);
    }

    @Override
    public void showConfirmation(String b, String d, String cp) {
        // b, d and cp become first, second and third in the command, and apply passes them back in
        // that order.
        SetCorrespondentBankCommand cmd = new SetCorrespondentBankCommand(b, d, cp);
        viewCommands.beforeApply(cmd);
        if (hasNotView()) return;
        Iterator<SignPreviewView> iterator = views.iterator();

        while (iterator.hasNext()) {
            SignPreviewView v = iterator.next();
            v.showConfirmation(b, d, cp);
        }

        viewCommands.afterApply(cmd);
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        // setLoadingVisible is queued as ShowRepeatButtonProgressCommand with replace-on-newer
        // behaviour.
        ShowRepeatButtonProgressCommand cmd = new ShowRepeatButtonProgressCommand(visible);
        viewCommands.beforeApply(cmd);
        if (hasNotView()) return;
        Iterator<SignPreviewView> iterator = views.iterator();

        while (iterator.hasNext()) {
            SignPreviewView v = iterator.next();
            v.setLoadingVisible(visible);
        }

        viewCommands.afterApply(cmd);
    }

    @Override
    public void setCommissionVisible(boolean visible) {
        // setCommissionVisible is queued as SendPaymentsButtonVisibilityCommand, keeping only the
        // latest visibility flag.
        SendPaymentsButtonVisibilityCommand cmd = new SendPaymentsButtonVisibilityCommand(visible);
        viewCommands.beforeApply(cmd);
        if (hasNotView()) return;
        Iterator<SignPreviewView> iterator = views.iterator();

        while (iterator.hasNext()) {
            SignPreviewView v = iterator.next();
            v.setCommissionVisible(visible);
        }

        viewCommands.afterApply(cmd);
    }

    @Override
    public void showAccount(BankAccount account) {
        // The account object is queued as given and later handed to any view that attaches.
        SetBankAccountCommand cmd = new SetBankAccountCommand(account);
        viewCommands.beforeApply(cmd);
        if (hasNotView()) return;
        Iterator<SignPreviewView> iterator = views.iterator();

        while (iterator.hasNext()) {
            SignPreviewView v = iterator.next();
            v.showAccount(account);
        }

        viewCommands.afterApply(cmd);
    }

    @Override
    public void showLoadingIndicator(boolean visible) {
        // The persistent loading flag means a reattached view returns to whichever value was set
        // last.
        ShowProgressCommand cmd = new ShowProgressCommand(visible);
        viewCommands.beforeApply(cmd);
        if (hasNotView()) return;
        Iterator<SignPreviewView> iterator = views.iterator();

        while (iterator.hasNext()) {
            SignPreviewView v = iterator.next();
            v.showLoadingIndicator(visible);
        }

        viewCommands.afterApply(cmd);
    }

    @Override
    public void hideLoading() {
        // hideLoading is one-shot, so once applied it leaves no entry in the queue.
        HideProgressViewCommand cmd = new HideProgressViewCommand();
        viewCommands.beforeApply(cmd);
        if (hasNotView()) return;
        Iterator<SignPreviewView> iterator = views.iterator();

        while (iterator.hasNext()) {
            SignPreviewView v = iterator.next();
            v.hideLoading();
        }

        viewCommands.afterApply(cmd);
    }

    @Override
    public void showSnack(String text, ThemeMode mode) {
        // Text and theme mode are captured one-shot under the shared showSnack tag.
        ShowSnackMessageCommand cmd = new ShowSnackMessageCommand(text, mode);
        viewCommands.beforeApply(cmd);
        if (hasNotView()) return;
        Iterator<SignPreviewView> iterator = views.iterator();

        while (iterator.hasNext()) {
            SignPreviewView v = iterator.next();
            v.showSnack(text, mode);
        }

        viewCommands.afterApply(cmd);
    }

    @Override
    public void showCode(String type) {
        // The type parameter is stored in the command's code field and handed back to showCode on
        // replay.
        SetComissionTypeCommand cmd = new SetComissionTypeCommand(type);
        viewCommands.beforeApply(cmd);
        if (hasNotView()) return;
        Iterator<SignPreviewView> iterator = views.iterator();

        while (iterator.hasNext()) {
            SignPreviewView v = iterator.next();
            v.showCode(type);
        }

        viewCommands.afterApply(cmd);
    }

    @Override
    public void closeScreen() {
        // closeScreen is queued one-shot as OnInternetConnectionErrorCommand, so a call made while
        // detached closes the screen once on the next attach.
        OnInternetConnectionErrorCommand cmd = new OnInternetConnectionErrorCommand();
        viewCommands.beforeApply(cmd);
        if (hasNotView()) return;
        Iterator<SignPreviewView> iterator = views.iterator();

        while (iterator.hasNext()) {
            SignPreviewView v = iterator.next();
            v.closeScreen();
        }

        viewCommands.afterApply(cmd);
    }

    @Override
    public void showSuccess() {
        // showSuccess is recorded as OnDeleteCommand, a one-shot command.
        OnDeleteCommand cmd = new OnDeleteCommand();
        viewCommands.beforeApply(cmd);
        if (hasNotView()) return;
        Iterator<SignPreviewView> iterator = views.iterator();

        while (iterator.hasNext()) {
            SignPreviewView v = iterator.next();
            v.showSuccess();
        }

        viewCommands.afterApply(cmd);
    }

    @Override
    public void showAmounts(Amount amount, Amount amount1, String amount2) {
        // amount becomes sourceAmount, amount1 becomes targetAmount and amount2 becomes the
        // comment.
        SetSrcCommand cmd = new SetSrcCommand(amount, amount1, amount2);
        viewCommands.beforeApply(cmd);
        if (hasNotView()) return;
        Iterator<SignPreviewView> iterator = views.iterator();

        while (iterator.hasNext()) {
            SignPreviewView v = iterator.next();
            v.showAmounts(amount, amount1, amount2);
        }

        viewCommands.afterApply(cmd);
    }
    // ---- Commands of the view interface the queue above lacked, written in the same style.





    public class ShowSendButtonProgressCommand extends ViewCommand<SignPreviewView> {
        /**
         * Flag forwarded to setProgress when the queue replays this command.
         */
        public final boolean visible;

        public ShowSendButtonProgressCommand(boolean visible) {
            // Persistent strategy: a later setProgress call replaces the queued flag, so a
            // reattached view sees only the newest value.
            super("showSendButtonProgress", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SignPreviewView mvpView) {
            // Calls setProgress on the view, the same method that builds this command in the
            // dispatcher above.
            mvpView.setProgress(visible);
        }
    }
    // ---- Commands of the view interface the queue above lacked, written in the same style.

    @Override
    public void showTripleMessage(String title, String first, String second) {
        // Same flow as the other dispatchers: record, return early if detached, notify each view,
        // then settle the command.
        ShowTripleMessageCommand command = new ShowTripleMessageCommand(title, first, second);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        // The enhanced for loop walks views exactly as the explicit iterators above do.
        for (SignPreviewView view : views) {
            view.showTripleMessage(title, first, second);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showMessage(String title) {
        // showMessage is queued persistently under the showMessage tag, so the last message is
        // replayed on attach.
        ShowMessage2Command command = new ShowMessage2Command(title);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SignPreviewView view : views) {
            view.showMessage(title);
        }

        viewCommands.afterApply(command);
    }

    public class ShowTripleMessageCommand extends ViewCommand<SignPreviewView> {
        public final String title;
        public final String first;
        public final String second;

        /**
         * The constructor is package-private, unlike the other commands, so only code in this
         * package can create the command; the dispatcher above does.
         */
        ShowTripleMessageCommand(String title, String first, String second) {
            super("showTripleMessage", AddToEndSingleStrategy.class);
            this.title = title;
            this.first = first;
            this.second = second;
        }

        @Override
        public void apply(SignPreviewView mvpView) {
            mvpView.showTripleMessage(title, first, second);
        }
    }

    public class ShowMessage2Command extends ViewCommand<SignPreviewView> {
        public final String title;

        /**
         * Package-private like ShowTripleMessageCommand's constructor; the title is the only
         * captured value and apply returns it to showMessage.
         */
        ShowMessage2Command(String title) {
            super("showMessage", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(SignPreviewView mvpView) {
            mvpView.showMessage(title);
        }
    }
}
