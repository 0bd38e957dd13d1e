/*
 * Lets a presenter drive the payer screen whether or not a view is attached. Each PayerView call
 * is wrapped in a ViewCommand that holds its arguments, passed to the inherited viewCommands
 * queue, forwarded straight to every attached view, and then reported back to the queue. The
 * command's strategy decides what the queue keeps. AddToEndSingleStrategy commands replace any
 * queued command with the same tag and stay, so values such as inn, kpp, payer, paymentFor and the
 * loading and button flags are restored on each attach. OneExecutionStateStrategy commands stay
 * only until they have run once. Each nested command's apply calls the matching view method with
 * its stored fields, which is how the queue replays it.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.payer;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.payer.entity.PaymentFor;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import androidx.navigation.NavDirections;
import app.payment.model.StringPairParcel;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Moxy view state: records each view call as a command and replays it to the attached views.
 */
public class PayerViewState extends MvpViewState<com.qualeto.android.feature.payment.budget.ui.fragment.budget.payer.PayerView>
        implements com.qualeto.android.feature.payment.budget.ui.fragment.budget.payer.PayerView {

    /**
     * One-shot command whose replay calls showDialog with the stored directions. It is removed
     * from the queue after it runs, so a view that attaches later never receives it again. It
     * shares the onNavigate tag with NavigateWithOptionsCommand, but this strategy matches the
     * queued instance, not the tag, so both can be queued together.
     */
    public class NavigateCommand extends ViewCommand<PayerView> {

        public final NavDirections target;

        public NavigateCommand(NavDirections target) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.target = target;
        }

        @Override
        public void apply(PayerView mvpView) {
            mvpView.showDialog(target);
        }
    }

    /**
     * One-shot command that replays showBottomSheetWithArgs. The four values are stored in the
     * order the view method takes them, and apply passes them back in that order.
     */
    public class NavigateWithOptionsCommand extends ViewCommand<PayerView> {

        public final int actionId;
        public final boolean clearStack;
        public final boolean animated;
        public final NavDirections target;

        public NavigateWithOptionsCommand(int actionId, boolean clearStack, boolean animated, NavDirections target) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.actionId = actionId;
            this.clearStack = clearStack;
            this.animated = animated;
            this.target = target;
        }

        @Override
        public void apply(PayerView mvpView) {
            mvpView.showBottomSheetWithArgs(actionId, clearStack, animated, target);
        }
    }

    /**
     * One-shot command that replays showAlert with the stored directions, under the
     * onNavigateSlide tag.
     */
    public class NavigateSlideCommand extends ViewCommand<PayerView> {

        public final NavDirections target;

        public NavigateSlideCommand(NavDirections target) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.target = target;
        }

        @Override
        public void apply(PayerView mvpView) {
            mvpView.showAlert(target);
        }
    }

    /**
     * One-shot command that replays showBottomSheet. It shares the onNavigateSlideTop tag with
     * NavigateSlideTopWithOptionsCommand; under this strategy the shared tag removes neither of
     * them.
     */
    public class NavigateSlideTopCommand extends ViewCommand<PayerView> {

        public final NavDirections target;

        public NavigateSlideTopCommand(NavDirections target) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.target = target;
        }

        @Override
        public void apply(PayerView mvpView) {
            mvpView.showBottomSheet(target);
        }
    }

    /**
     * One-shot command that replays showScreen with the action id, the stack and animation flags,
     * and the directions, all as captured.
     */
    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<PayerView> {

        public final int actionId;
        public final boolean clearStack;
        public final boolean animated;
        public final NavDirections target;

        public NavigateSlideTopWithOptionsCommand(int actionId, boolean clearStack, boolean animated, NavDirections target) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.actionId = actionId;
            this.clearStack = clearStack;
            this.animated = animated;
            this.target = target;
        }

        @Override
        public void apply(PayerView mvpView) {
            mvpView.showScreen(actionId, clearStack, animated, target);
        }
    }

    /**
     * Carries no data and replays hideProgress. Each call makes its own instance, so two calls
     * made while detached give two hideProgress calls on the next attach, each dropped after it
     * runs.
     */
    public class NavControllerUpCommand extends ViewCommand<PayerView> {

        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PayerView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * One-shot command that replays showToggle. It keeps the callback reference in the queue until
     * it runs, so a call made while detached still invokes the same callback object after the view
     * attaches.
     */
    public class PopBackStackCommand extends ViewCommand<PayerView> {

        public final int destinationId;
        public final boolean inclusive;
        public final Function1<? super Boolean, Unit> callback;

        public PopBackStackCommand(int destinationId, boolean inclusive, Function1<? super Boolean, Unit> callback) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.inclusive = inclusive;
            this.callback = callback;
        }

        @Override
        public void apply(PayerView mvpView) {
            mvpView.showToggle(destinationId, inclusive, callback);
        }
    }

    /**
     * One-shot command whose replay calls closeScreen. If no view is attached, it waits in the
     * queue and closes the next view that attaches, once.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<PayerView> {

        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PayerView mvpView) {
            mvpView.closeScreen();
        }
    }

    /**
     * Every override below follows the same sequence. beforeApply runs first, so the command is
     * queued even when no view is attached. If no view is attached, the method returns early and
     * leaves it queued for replay on the next attach. Otherwise the loop calls each attached view
     * directly, then afterApply lets the strategy drop or keep the command. Skipping beforeApply
     * would lose calls made while detached, and skipping afterApply would make one-shot commands
     * replay again.
     */
    @Override
    public void setSrcInn(String inn) {
        SetInnForSelfCommand setInnForSelfCommand = new SetInnForSelfCommand(inn);
        this.viewCommands.beforeApply(setInnForSelfCommand);

        if (hasNotView()) {
            return;
        }

        for (com.qualeto.android.feature.payment.budget.ui.fragment.budget.payer.PayerView currentView : views) {
            currentView.setSrcInn(inn);
        }

        this.viewCommands.afterApply(setInnForSelfCommand);
    }

    /**
     * Holds the value for setSrcInn. A null inn is stored and replayed as it is.
     */
    public class SetInnForSelfCommand extends ViewCommand<PayerView> {

        public final String inn;

        public SetInnForSelfCommand(String inn) {
            // AddToEndSingleStrategy removes any queued command with the same tag before adding
            // this one, so only the latest value is replayed. For example, setSrcInn("A") then
            // setSrcInn("B") while detached leaves only "B" queued. The view receives "B" on
            // attach and again on every later attach. Changing the tag, or giving another command
            // the same tag, changes which values survive.
            super("setInnForSelf", AddToEndSingleStrategy.class);
            this.inn = inn;
        }

        @Override
        public void apply(PayerView mvpView) {
            mvpView.setSrcInn(inn);
        }
    }

    /**
     * Queues a NavControllerUpCommand, whose apply calls hideProgress. Under the one-shot strategy
     * it runs once now when a view is attached, or once on the next attach if none is.
     */
    @Override
    public void hideProgress() {
        PayerViewState.NavControllerUpCommand navControllerUpCommand = new PayerViewState.NavControllerUpCommand();
        this.viewCommands.beforeApply(navControllerUpCommand);

        if (hasNotView()) {
            return;
        }

        for (com.qualeto.android.feature.payment.budget.ui.fragment.budget.payer.PayerView currentView : views) {
            currentView.hideProgress();
        }

        this.viewCommands.afterApply(navControllerUpCommand);
    }

    /**
     * Wraps the call in ShowSnackActionCommand, which stores onAction in its onClick field and
     * replays showThemedDialog. A snack queued while detached appears on attach together with any
     * other one-shot commands, in call order.
     */
    @Override
    public void showThemedDialog(int id, ThemeMode themeMode, Function0<Unit> onAction) {
        PayerViewState.ShowSnackActionCommand showSnackCommand = new PayerViewState.ShowSnackActionCommand(id, themeMode, onAction);
        this.viewCommands.beforeApply(showSnackCommand);

        if (hasNotView()) {
            return;
        }

        for (com.qualeto.android.feature.payment.budget.ui.fragment.budget.payer.PayerView currentView : views) {
            currentView.showThemedDialog(id, themeMode, onAction);
        }

        this.viewCommands.afterApply(showSnackCommand);
    }

    /**
     * Builds a PopBackStackCommand so that showToggle calls made while no view is attached still
     * reach the next view, exactly once.
     */
    @Override
    public void showToggle(int destinationId, boolean inclusive, Function1<? super Boolean, Unit> callback) {
        PayerViewState.PopBackStackCommand popBackStackCommand = new PayerViewState.PopBackStackCommand(destinationId, inclusive, callback);
        this.viewCommands.beforeApply(popBackStackCommand);

        if (hasNotView()) {
            return;
        }

        for (com.qualeto.android.feature.payment.budget.ui.fragment.budget.payer.PayerView currentView : views) {
            currentView.showToggle(destinationId, inclusive, callback);
        }

        this.viewCommands.afterApply(popBackStackCommand);
    }

    /**
     * Uses NavigateSlideTopCommand. The one-shot strategy means the directions are shown at most
     * once per call, even if views detach and attach again.
     */
    @Override
    public void showBottomSheet(NavDirections target) {
        PayerViewState.NavigateSlideTopCommand navigateCommand = new PayerViewState.NavigateSlideTopCommand(target);
        this.viewCommands.beforeApply(navigateCommand);

        if (hasNotView()) {
            return;
        }

        for (com.qualeto.android.feature.payment.budget.ui.fragment.budget.payer.PayerView currentView : views) {
            currentView.showBottomSheet(target);
        }

        this.viewCommands.afterApply(navigateCommand);
    }

    /**
     * Queues a NavTypeCommand and forwards navType to each attached view; a null navType is passed
     * through unchanged.
     */
    @Override
    public void navigateTo(NavType navType) {
        PayerViewState.NavTypeCommand navTypeCommand = new PayerViewState.NavTypeCommand(navType);
        this.viewCommands.beforeApply(navTypeCommand);

        if (hasNotView()) {
            return;
        }

        for (com.qualeto.android.feature.payment.budget.ui.fragment.budget.payer.PayerView currentView : views) {
            currentView.navigateTo(navType);
        }

        this.viewCommands.afterApply(navTypeCommand);
    }

    /**
     * One-shot command that replays navigateTo with the stored NavType, under the onNavType tag.
     */
    public class NavTypeCommand extends ViewCommand<PayerView> {

        public final NavType navType;

        public NavTypeCommand(final NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(PayerView mvpView) {
            mvpView.navigateTo(navType);
        }
    }
    /**
     * Uses NavigateCommand, so showDialog reaches the view once, either immediately or on the next
     * attach.
     */
    @Override
    public void showDialog(NavDirections target) {
        PayerViewState.NavigateCommand navigateCommand = new PayerViewState.NavigateCommand(target);
        this.viewCommands.beforeApply(navigateCommand);

        if (hasNotView()) {
            return;
        }

        for (com.qualeto.android.feature.payment.budget.ui.fragment.budget.payer.PayerView currentView : views) {
            currentView.showDialog(target);
        }

        this.viewCommands.afterApply(navigateCommand);
    }

    /**
     * ShowSnackDetailedCommand stores all eight arguments, including anchorView. While the command
     * waits for a view, the queue keeps that View reference, and replay hands the same View object
     * captured at call time to the newly attached view.
     */
    @Override
    public void showSnackBar(Integer titleId, String message, Integer actionId, View anchorView, int anchorPaddingStart, int anchorPaddingEnd, boolean withContentPadding, Function0<Unit> onAction) {
        PayerViewState.ShowSnackDetailedCommand showSnackCommand = new PayerViewState.ShowSnackDetailedCommand(titleId, message, actionId, anchorView, anchorPaddingStart, anchorPaddingEnd, withContentPadding, onAction);
        this.viewCommands.beforeApply(showSnackCommand);

        if (hasNotView()) {
            return;
        }

        for (com.qualeto.android.feature.payment.budget.ui.fragment.budget.payer.PayerView currentView : views) {
            currentView.showSnackBar(titleId, message, actionId, anchorView, anchorPaddingStart, anchorPaddingEnd, withContentPadding, onAction);
        }

        this.viewCommands.afterApply(showSnackCommand);
    }

    /**
     * Wrapped in ShowProgressViewCommand under the showProgressView tag. It is a different tag
     * from the button and loading flag commands, so none of them replace it.
     */
    @Override
    public void showProgress(int stubResId, int menuId, boolean menuState, boolean reverseAnimation) {
        PayerViewState.ShowProgressViewCommand showProgressViewCommand = new PayerViewState.ShowProgressViewCommand(stubResId, menuId, menuState, reverseAnimation);
        this.viewCommands.beforeApply(showProgressViewCommand);

        if (hasNotView()) {
            return;
        }

        for (com.qualeto.android.feature.payment.budget.ui.fragment.budget.payer.PayerView currentView : views) {
            currentView.showProgress(stubResId, menuId, menuState, reverseAnimation);
        }

        this.viewCommands.afterApply(showProgressViewCommand);
    }

    /**
     * Queues a FirstAttachCommand whose apply calls dismissDialog. A dismissDialog made after a
     * showDialog while detached therefore replays after it, since queued one-shot commands run in
     * call order.
     */
    @Override
    public void dismissDialog() {
        PayerViewState.FirstAttachCommand firstAttachCommand = new PayerViewState.FirstAttachCommand();
        this.viewCommands.beforeApply(firstAttachCommand);

        if (hasNotView()) {
            return;
        }

        for (com.qualeto.android.feature.payment.budget.ui.fragment.budget.payer.PayerView currentView : views) {
            currentView.dismissDialog();
        }

        this.viewCommands.afterApply(firstAttachCommand);
    }

    /**
     * Data-free one-shot command that replays dismissDialog, under the onFirstAttach tag.
     */
    public class FirstAttachCommand extends ViewCommand<PayerView> {

        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PayerView mvpView) {
            mvpView.dismissDialog();
        }
    }

    /**
     * The AddToEndSingle strategy keeps only the newest paymentFor. For example, calling
     * setPaymentFor with one value and then another while detached queues only the second, and
     * each later attach receives it again.
     */
    @Override
    public void setPaymentFor(PaymentFor paymentFor) {
        PayerViewState.ShowPaymentForGroupCommand showPaymentForGroupCommand = new PayerViewState.ShowPaymentForGroupCommand(paymentFor);
        this.viewCommands.beforeApply(showPaymentForGroupCommand);

        if (hasNotView()) {
            return;
        }

        for (com.qualeto.android.feature.payment.budget.ui.fragment.budget.payer.PayerView currentView : views) {
            currentView.setPaymentFor(paymentFor);
        }

        this.viewCommands.afterApply(showPaymentForGroupCommand);
    }

    /**
     * Stores the PaymentFor for setPaymentFor under the showPaymentForGroup tag; apply passes the
     * same object back.
     */
    public class ShowPaymentForGroupCommand extends ViewCommand<PayerView> {

        public final PaymentFor paymentFor;
        public ShowPaymentForGroupCommand(PaymentFor paymentFor) {
            super("showPaymentForGroup", AddToEndSingleStrategy.class);
            this.paymentFor = paymentFor;
        }

        @Override
        public void apply(PayerView mvpView) {
            mvpView.setPaymentFor(paymentFor);
        }
    }

    /**
     * Wraps position in SetCurrentItemCommand. For example, showError(2) while detached gives the
     * view showError(2) once on attach; a later re-attach does not show it again.
     */
    @Override
    public void showError(int position) {
        PayerViewState.SetCurrentItemCommand setCurrentItemCommand = new PayerViewState.SetCurrentItemCommand(position);
        this.viewCommands.beforeApply(setCurrentItemCommand);

        if (hasNotView()) {
            return;
        }

        for (com.qualeto.android.feature.payment.budget.ui.fragment.budget.payer.PayerView currentView : views) {
            currentView.showError(position);
        }

        this.viewCommands.afterApply(setCurrentItemCommand);
    }

    /**
     * One-shot command that replays showError with the stored int position.
     */
    public class SetCurrentItemCommand extends ViewCommand<PayerView> {

        public final int position;
        public SetCurrentItemCommand(int position) {
            super("setCurrentItem", OneExecutionStateStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(PayerView mvpView) {
            mvpView.showError(position);
        }
    }

    /**
     * FailedToLoadVisibilityCommand stores isVisible as visible and keeps only the latest one. A
     * view that attaches after setLoading(true) and then setLoading(false) is restored with false
     * only.
     */
    @Override
    public void setLoading(boolean isVisible) {
        PayerViewState.FailedToLoadVisibilityCommand failedToLoadVisibilityCommand = new PayerViewState.FailedToLoadVisibilityCommand(isVisible);
        this.viewCommands.beforeApply(failedToLoadVisibilityCommand);

        if (hasNotView()) {
            return;
        }

        for (com.qualeto.android.feature.payment.budget.ui.fragment.budget.payer.PayerView currentView : views) {
            currentView.setLoading(isVisible);
        }

        this.viewCommands.afterApply(failedToLoadVisibilityCommand);
    }

    /**
     * Keeps the last setLoading flag under the onFailedToLoadVisibility tag and replays it on
     * every attach.
     */
    public class FailedToLoadVisibilityCommand extends ViewCommand<PayerView> {

        public final boolean visible;

        public FailedToLoadVisibilityCommand(boolean visible) {
            super("onFailedToLoadVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(PayerView mvpView) {
            mvpView.setLoading(visible);
        }
    }

    /**
     * Keeps only the newest StringPairParcel. The command holds the parcel reference itself, so
     * what is replayed is whatever state that object has at replay time.
     */
    @Override
    public void setTaxPayerStatus(StringPairParcel stringPairParcel) {
        PayerViewState.SetTaxPayerStatusCommand setTaxPayerStatusCommand = new PayerViewState.SetTaxPayerStatusCommand(stringPairParcel);
        this.viewCommands.beforeApply(setTaxPayerStatusCommand);

        if (hasNotView()) {
            return;
        }

        for (com.qualeto.android.feature.payment.budget.ui.fragment.budget.payer.PayerView currentView : views) {
            currentView.setTaxPayerStatus(stringPairParcel);
        }

        this.viewCommands.afterApply(setTaxPayerStatusCommand);
    }

    /**
     * Replay command for setTaxPayerStatus under the setTaxPayerStatus tag, kept in the queue
     * after it runs.
     */
    public class SetTaxPayerStatusCommand extends ViewCommand<PayerView> {

        public final StringPairParcel stringPairParcel;
        public SetTaxPayerStatusCommand(StringPairParcel stringPairParcel) {
            super("setTaxPayerStatus", AddToEndSingleStrategy.class);
            this.stringPairParcel = stringPairParcel;
        }

        @Override
        public void apply(PayerView mvpView) {
            mvpView.setTaxPayerStatus(stringPairParcel);
        }
    }

    /**
     * All thirteen arguments are captured in ShowAlertDialogCommand, and apply passes them back in
     * the same order. Adding or reordering a parameter means changing the constructor, the fields
     * and both calls together, or values would shift silently between parameters of the same type.
     */
    @Override
    public void showInfoDialog(Integer titleId, Integer messageId, int overrideTitleLayout, Integer positiveButtonId, Integer negativeButtonId, String overrideTitle, String overrideText, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onCancel, Function0<Unit> onDismiss, Function0<Unit> onNeutral, boolean canBackPressOnKeyboard) {
        PayerViewState.ShowAlertDialogCommand showAlertDialogCommand = new PayerViewState.ShowAlertDialogCommand(titleId, messageId, overrideTitleLayout, positiveButtonId, negativeButtonId, overrideTitle, overrideText, onPositive, onNegative, onCancel, onDismiss, onNeutral, canBackPressOnKeyboard);
        this.viewCommands.beforeApply(showAlertDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (com.qualeto.android.feature.payment.budget.ui.fragment.budget.payer.PayerView currentView : views) {
            currentView.showInfoDialog(titleId, messageId, overrideTitleLayout, positiveButtonId, negativeButtonId, overrideTitle, overrideText, onPositive, onNegative, onCancel, onDismiss, onNeutral, canBackPressOnKeyboard);
        }

        this.viewCommands.afterApply(showAlertDialogCommand);
    }

    /**
     * One-shot command for showInfoDialog. It holds all five callbacks until it runs, so a dialog
     * requested while detached still reports to the presenter's original lambdas.
     */
    public class ShowAlertDialogCommand extends ViewCommand<PayerView> {

        public final Integer titleId;
        public final Integer messageId;
        public final int overrideTitleLayout;
        public final Integer positiveButtonId;
        public final Integer negativeButtonId;
        public final String overrideTitle;
        public final String overrideText;
        public final Function0<Unit> onPositive;
        public final Function0<Unit> onNegative;
        public final Function0<Unit> onCancel;
        public final Function0<Unit> onDismiss;
        public final Function0<Unit> onNeutral;
        public final boolean canBackPressOnKeyboard;

        public ShowAlertDialogCommand(Integer titleId, Integer messageId, int overrideTitleLayout, Integer positiveButtonId, Integer negativeButtonId, String overrideTitle, String overrideText, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onCancel, Function0<Unit> onDismiss, Function0<Unit> onNeutral, boolean canBackPressOnKeyboard) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleId = titleId;
            this.messageId = messageId;
            this.overrideTitleLayout = overrideTitleLayout;
            this.positiveButtonId = positiveButtonId;
            this.negativeButtonId = negativeButtonId;
            this.overrideTitle = overrideTitle;
            this.overrideText = overrideText;
            this.onPositive = onPositive;
            this.onNegative = onNegative;
            this.onCancel = onCancel;
            this.onDismiss = onDismiss;
            this.onNeutral = onNeutral;
            this.canBackPressOnKeyboard = canBackPressOnKeyboard;
        }

        @Override
        public void apply(PayerView mvpView) {
            mvpView.showInfoDialog(titleId, messageId, overrideTitleLayout, positiveButtonId, negativeButtonId, overrideTitle, overrideText, onPositive, onNegative, onCancel, onDismiss, onNeutral, canBackPressOnKeyboard);
        }
    }

    /**
     * Queues NavigateWithOptionsCommand so that showBottomSheetWithArgs is delivered exactly once.
     */
    @Override
    public void showBottomSheetWithArgs(int actionId, boolean clearStack, boolean animated, NavDirections target) {
        PayerViewState.NavigateWithOptionsCommand navigateWithOptionsCommand = new PayerViewState.NavigateWithOptionsCommand(actionId, clearStack, animated, target);
        this.viewCommands.beforeApply(navigateWithOptionsCommand);

        if (hasNotView()) {
            return;
        }

        for (com.qualeto.android.feature.payment.budget.ui.fragment.budget.payer.PayerView currentView : views) {
            currentView.showBottomSheetWithArgs(actionId, clearStack, animated, target);
        }

        this.viewCommands.afterApply(navigateWithOptionsCommand);
    }

    /**
     * Queues NavigateSlideTopWithOptionsCommand, whose apply calls showScreen with the same four
     * values.
     */
    @Override
    public void showScreen(int actionId, boolean clearStack, boolean animated, NavDirections target) {
        PayerViewState.NavigateSlideTopWithOptionsCommand navigateSlideTopWithOptionsCommand = new PayerViewState.NavigateSlideTopWithOptionsCommand(actionId, clearStack, animated, target);
        this.viewCommands.beforeApply(navigateSlideTopWithOptionsCommand);

        if (hasNotView()) {
            return;
        }

        for (com.qualeto.android.feature.payment.budget.ui.fragment.budget.payer.PayerView currentView : views) {
            currentView.showScreen(actionId, clearStack, animated, target);
        }

        this.viewCommands.afterApply(navigateSlideTopWithOptionsCommand);
    }

    /**
     * Queues NavigateSlideCommand; its apply calls showAlert with the captured directions.
     */
    @Override
    public void showAlert(NavDirections target) {
        PayerViewState.NavigateSlideCommand navigateSlideCommand = new PayerViewState.NavigateSlideCommand(target);
        this.viewCommands.beforeApply(navigateSlideCommand);

        if (hasNotView()) {
            return;
        }

        for (com.qualeto.android.feature.payment.budget.ui.fragment.budget.payer.PayerView currentView : views) {
            currentView.showAlert(target);
        }

        this.viewCommands.afterApply(navigateSlideCommand);
    }

    /**
     * The isVisible argument is stored as the command's visible field and passed back unchanged to
     * setButtonEnabled.
     */
    @Override
    public void setButtonEnabled(boolean isVisible) {
        PayerViewState.ProgressVisibilityCommand progressVisibilityCommand = new PayerViewState.ProgressVisibilityCommand(isVisible);
        this.viewCommands.beforeApply(progressVisibilityCommand);

        if (hasNotView()) {
            return;
        }

        for (com.qualeto.android.feature.payment.budget.ui.fragment.budget.payer.PayerView currentView : views) {
            currentView.setButtonEnabled(isVisible);
        }

        this.viewCommands.afterApply(progressVisibilityCommand);
    }

    /**
     * Its tag onProgressViewVisibility differs from showProgressView, so replacing the button flag
     * never removes a queued showProgress.
     */
    public class ProgressVisibilityCommand extends ViewCommand<PayerView> {

        public final boolean visible;

        public ProgressVisibilityCommand(boolean visible) {
            // Only the last value is kept. For example, setButtonEnabled(true) followed by
            // setButtonEnabled(false) leaves false, and that is what a re-attached view is
            // given.
            super("onProgressViewVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(PayerView mvpView) {
            mvpView.setButtonEnabled(this.visible);
        }
    }

    /**
     * duration is an Integer and may be null; the command stores and replays it as it is.
     */
    @Override
    public void showToastMessage(int resId, Integer duration) {
        PayerViewState.ShowSnackCodeCommand showSnackCommand = new PayerViewState.ShowSnackCodeCommand(resId, duration);
        this.viewCommands.beforeApply(showSnackCommand);

        if (hasNotView()) {
            return;
        }

        for (com.qualeto.android.feature.payment.budget.ui.fragment.budget.payer.PayerView currentView : views) {
            currentView.showToastMessage(resId, duration);
        }

        this.viewCommands.afterApply(showSnackCommand);
    }

    /**
     * One of four commands tagged showSnack. Each is one-shot and queued as its own instance, so
     * showSnack, showToastMessage and showThemedDialog called while detached all play on attach,
     * in call order, and none replaces another.
     */
    public class ShowSnackCodeCommand extends ViewCommand<PayerView> {

        public final int resId;
        public final Integer duration;

        public ShowSnackCodeCommand(int resId, Integer duration) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.duration = duration;
        }

        @Override
        public void apply(PayerView mvpView) {
            mvpView.showToastMessage(resId, duration);
        }
    }

    /**
     * The latest isRunning survives in the queue. For example, showLoadingIndicator(true) while
     * detached makes the next view start with the indicator running, until a later call replaces
     * it.
     */
    @Override
    public void showLoadingIndicator(boolean isRunning) {
        PayerViewState.UiAvailabilityCommand uiAvailabilityCommand = new PayerViewState.UiAvailabilityCommand(isRunning);
        this.viewCommands.beforeApply(uiAvailabilityCommand);

        if (hasNotView()) {
            return;
        }

        for (com.qualeto.android.feature.payment.budget.ui.fragment.budget.payer.PayerView currentView : views) {
            currentView.showLoadingIndicator(isRunning);
        }

        this.viewCommands.afterApply(uiAvailabilityCommand);
    }

    /**
     * Stores the flag for showLoadingIndicator under the onUiAvailability tag and is kept after it
     * runs.
     */
    public class UiAvailabilityCommand extends ViewCommand<PayerView> {

        public final boolean isRunning;

        public UiAvailabilityCommand(boolean isRunning) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.isRunning = isRunning;
        }

        @Override
        public void apply(PayerView mvpView) {
            mvpView.showLoadingIndicator(isRunning);
        }
    }

    /**
     * HideProgressViewCommand is one-shot. If showProgress and then hideLoading are called while
     * detached, the attaching view receives both, in that order.
     */
    @Override
    public void hideLoading() {
        PayerViewState.HideProgressViewCommand hideProgressViewCommand = new PayerViewState.HideProgressViewCommand();
        this.viewCommands.beforeApply(hideProgressViewCommand);

        if (hasNotView()) {
            return;
        }

        for (com.qualeto.android.feature.payment.budget.ui.fragment.budget.payer.PayerView currentView : views) {
            currentView.hideLoading();
        }

        this.viewCommands.afterApply(hideProgressViewCommand);
    }

    /**
     * Data-free replay of hideLoading under the hideProgressView tag.
     */
    public class HideProgressViewCommand extends ViewCommand<PayerView> {

        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PayerView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Wrapped in ShowSnackTextCommand. It shares the showSnack tag, but queued snacks are all
     * kept, as with the other snack commands.
     */
    @Override
    public void showSnack(String message, ThemeMode themeMode) {
        PayerViewState.ShowSnackTextCommand showSnackCommand = new PayerViewState.ShowSnackTextCommand(message, themeMode);
        this.viewCommands.beforeApply(showSnackCommand);

        if (hasNotView()) {
            return;
        }

        for (com.qualeto.android.feature.payment.budget.ui.fragment.budget.payer.PayerView currentView : views) {
            currentView.showSnack(message, themeMode);
        }

        this.viewCommands.afterApply(showSnackCommand);
    }

    /**
     * One-shot command that replays showSnack with the stored message and theme mode.
     */
    public class ShowSnackTextCommand extends ViewCommand<PayerView> {

        public final String message;
        public final ThemeMode themeMode;

        public ShowSnackTextCommand(String message, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(PayerView mvpView) {
            mvpView.showSnack(message, themeMode);
        }
    }

    /**
     * Uses InternetConnectionErrorCommand, whose apply calls closeScreen.
     */
    @Override
    public void closeScreen() {
        PayerViewState.InternetConnectionErrorCommand internetConnectionErrorCommand = new PayerViewState.InternetConnectionErrorCommand();
        this.viewCommands.beforeApply(internetConnectionErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (com.qualeto.android.feature.payment.budget.ui.fragment.budget.payer.PayerView currentView : views) {
            currentView.closeScreen();
        }

        this.viewCommands.afterApply(internetConnectionErrorCommand);
    }

    /**
     * The constructor takes the values as payer, payerInn, payerKpp, while this method and apply
     * use payerInn, payerKpp, payer. All three are Strings, so swapping any argument would compile
     * and silently mix the fields.
     */
    @Override
    public void setThirdPersonSource(String payerInn, String payerKpp, String payer) {
        PayerViewState.SetDataForThirdPersonCommand setDataForThirdPersonCommand = new PayerViewState.SetDataForThirdPersonCommand(payer, payerInn, payerKpp);
        this.viewCommands.beforeApply(setDataForThirdPersonCommand);

        if (hasNotView()) {
            return;
        }

        for (com.qualeto.android.feature.payment.budget.ui.fragment.budget.payer.PayerView currentView : views) {
            currentView.setThirdPersonSource(payerInn, payerKpp, payer);
        }

        this.viewCommands.afterApply(setDataForThirdPersonCommand);
    }

    /**
     * Unlike the commands for the user's own inn, kpp and payer name, this one is one-shot. The
     * third-person values reach a view once, and a view that attaches after it has run does not
     * get them again.
     */
    public class SetDataForThirdPersonCommand extends ViewCommand<PayerView> {

        public final String payer;
        public final String payerInn;
        public final String payerKpp;

        public SetDataForThirdPersonCommand(String payer, String payerInn, String payerKpp) {
            super("setDataForThirdPerson", OneExecutionStateStrategy.class);
            this.payer = payer;
            this.payerInn = payerInn;
            this.payerKpp = payerKpp;
        }

        @Override
        public void apply(PayerView mvpView) {
            mvpView.setThirdPersonSource(payerInn, payerKpp, payer);
        }
    }

    /**
     * SetPayerForSelfCommand keeps only the latest payer string and replays it on every attach.
     */
    @Override
    public void setSrcName(String payer) {
        PayerViewState.SetPayerForSelfCommand setPayerForSelfCommand = new PayerViewState.SetPayerForSelfCommand(payer);
        this.viewCommands.beforeApply(setPayerForSelfCommand);

        if (hasNotView()) {
            return;
        }

        for (com.qualeto.android.feature.payment.budget.ui.fragment.budget.payer.PayerView currentView : views) {
            currentView.setSrcName(payer);
        }

        this.viewCommands.afterApply(setPayerForSelfCommand);
    }

    /**
     * Stores the value for setSrcName under the setPayerForSelf tag.
     */
    public class SetPayerForSelfCommand extends ViewCommand<PayerView> {

        public final String payer;
        public SetPayerForSelfCommand(String payer) {
            super("setPayerForSelf", AddToEndSingleStrategy.class);
            this.payer = payer;
        }

        @Override
        public void apply(PayerView mvpView) {
            mvpView.setSrcName(payer);
        }
    }

    /**
     * SetKppForSelfCommand uses its own tag, setKppForSelf, so setting kpp never replaces a queued
     * inn or payer name.
     */
    @Override
    public void setSrcKpp(String kpp) {
        PayerViewState.SetKppForSelfCommand setKppForSelfCommand = new PayerViewState.SetKppForSelfCommand(kpp);
        this.viewCommands.beforeApply(setKppForSelfCommand);

        if (hasNotView()) {
            return;
        }

        for (com.qualeto.android.feature.payment.budget.ui.fragment.budget.payer.PayerView currentView : views) {
            currentView.setSrcKpp(kpp);
        }

        this.viewCommands.afterApply(setKppForSelfCommand);
    }

    /**
     * AddToEndSingle command holding the last kpp passed to setSrcKpp.
     */
    public class SetKppForSelfCommand extends ViewCommand<PayerView> {

        public final String kpp;
        public SetKppForSelfCommand(String kpp) {
            super("setKppForSelf", AddToEndSingleStrategy.class);
            this.kpp = kpp;
        }

        @Override
        public void apply(PayerView mvpView) {
            mvpView.setSrcKpp(kpp);
        }
    }

    /**
     * Stores the arguments of showThemedDialog, with onAction kept as onClick, and replays that
     * method. It is one-shot and shares the showSnack tag.
     */
    public class ShowSnackActionCommand extends ViewCommand<PayerView> {

        public final int id;
        public final ThemeMode themeMode;
        public final Function0<Unit> onClick;

        public ShowSnackActionCommand(int id, ThemeMode themeMode, Function0<Unit> onClick) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.id = id;
            this.themeMode = themeMode;
            this.onClick = onClick;
        }

        @Override
        public void apply(PayerView mvpView) {
            mvpView.showThemedDialog(id, themeMode, onClick);
        }
    }

    /**
     * One-shot command that replays showSnackBar with all eight stored values. The anchorView
     * reference stays in the queue until it runs.
     */
    public class ShowSnackDetailedCommand extends ViewCommand<PayerView> {

        public final Integer titleId;
        public final String message;
        public final Integer actionId;
        public final View anchorView;
        public final int anchorPaddingStart;
        public final int anchorPaddingEnd;
        public final boolean withContentPadding;
        public final Function0<Unit> onAction;

        public ShowSnackDetailedCommand(Integer titleId, String message, Integer actionId, View anchorView, int anchorPaddingStart, int anchorPaddingEnd, boolean withContentPadding, Function0<Unit> onAction) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.titleId = titleId;
            this.message = message;
            this.actionId = actionId;
            this.anchorView = anchorView;
            this.anchorPaddingStart = anchorPaddingStart;
            this.anchorPaddingEnd = anchorPaddingEnd;
            this.withContentPadding = withContentPadding;
            this.onAction = onAction;
        }

        @Override
        public void apply(PayerView mvpView) {
            mvpView.showSnackBar(titleId, message, actionId, anchorView, anchorPaddingStart, anchorPaddingEnd, withContentPadding, onAction);
        }
    }

    /**
     * Holds the four showProgress arguments. The one-shot strategy means showProgress runs once
     * per call, either now or on the next attach.
     */
    public class ShowProgressViewCommand extends ViewCommand<PayerView> {

        public final int stubResId;
        public final int menuId;
        public final boolean menuState;
        public final boolean reverseAnimation;

        public ShowProgressViewCommand(int stubResId, int menuId, boolean menuState, boolean reverseAnimation) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.stubResId = stubResId;
            this.menuId = menuId;
            this.menuState = menuState;
            this.reverseAnimation = reverseAnimation;
        }

        @Override
        public void apply(PayerView mvpView) {
            mvpView.showProgress(stubResId, menuId, menuState, reverseAnimation);
        }
    }

}
