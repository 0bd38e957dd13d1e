/*
 * Records each call the presenter makes on BudgetPaymentView as a Moxy ViewCommand and forwards it
 * to every attached view, so a view that attaches later can be brought up to the presenter's
 * state. Each interface method builds its command and passes it to viewCommands.beforeApply. If no
 * view is attached it returns early; otherwise it calls the same method on each view in views and
 * then calls afterApply. The strategy and tag given in each command's constructor decide what
 * stays in the shared queue. AddToEndSingleStrategy keeps only the newest command per tag, and
 * OneExecutionStateStrategy drops a command once afterApply runs after views have received it.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget;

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
 * Presenter view state for [BudgetPaymentView].
 */
public class ExchangeView extends MvpViewState<BudgetPaymentView> implements BudgetPaymentView {
    /**
     * Queued under AddToEndSingleStrategy with the unique tag "onUiAvailability", so only the last
     * visibility value survives. After showLoadingIndicator(true) and then
     * showLoadingIndicator(false) with no view attached, a view attaching later receives only
     * false.
     */
    public class UiAvailabilityCommand extends ViewCommand<BudgetPaymentView> {
        public final boolean visible;
        public UiAvailabilityCommand(boolean visible) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(BudgetPaymentView mvpView) {
            // A replay reaches the view through the same showLoadingIndicator method that
            // ExchangeView.showLoadingIndicator forwards live, so live and replayed delivery
            // behave alike.
            mvpView.showLoadingIndicator(visible);
        }
    }

    /**
     * One-shot: under OneExecutionStateStrategy the command is removed after views receive it, so
     * a view that reattaches is not scrolled again. If no view is attached, it waits in the queue
     * until one attaches.
     */
    public class SetCurrentItemCommand extends ViewCommand<BudgetPaymentView> {
        public final int item;
        public final boolean smoothScroll;
        public SetCurrentItemCommand(
                int item,
                boolean smoothScroll) {
            super("setCurrentItem", OneExecutionStateStrategy.class);
            this.item = item;
            this.smoothScroll = smoothScroll;
        }

        @Override
        public void apply(BudgetPaymentView mvpView) {
            mvpView.setButtonState(item, smoothScroll);
        }
    }

    /**
     * AddToEndSingleStrategy under "setAdapter" means showStepTitle(1) followed by
     * showStepTitle(3) leaves only the position-3 command queued, and a new view gets position 3
     * alone.
     */
    public class SetAdapterCommand extends ViewCommand<BudgetPaymentView> {
        public final int position;
        public SetAdapterCommand(int position) {
            super("setAdapter", AddToEndSingleStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(BudgetPaymentView mvpView) {
            mvpView.showStepTitle(position);
        }
    }

    /**
     * Holds every argument of showInfoDialog, including the five callbacks, so a dialog requested
     * while no view is attached can still be shown later with the same handlers. The nullable
     * Integer ids and String texts are passed on unchanged, and any choice between an id and a
     * text is left to the view.
     */
    public class ShowAlertDialogCommand extends ViewCommand<BudgetPaymentView> {
        public final Integer titleId;
        public final Integer messageId;
        public final int style;
        public final Integer positiveId;
        public final Integer negativeId;
        public final String title;
        public final String message;
        public final Function0<Unit> onPositive;
        public final Function0<Unit> onNegative;
        public final Function0<Unit> onNeutral;
        public final Function0<Unit> onDismiss;
        public final Function0<Unit> onCancel;
        public final boolean cancelable;
        public ShowAlertDialogCommand(
            Integer titleId,
            Integer messageId,
            int style,
            Integer positiveId,
            Integer negativeId,
            String title,
            String message,
            Function0<Unit> onPositive,
            Function0<Unit> onNegative,
            Function0<Unit> onNeutral,
            Function0<Unit> onDismiss,
            Function0<Unit> onCancel,
            boolean cancelable) {
            // One-shot, so a dialog already delivered is not shown a second time when a view
            // reattaches.
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleId = titleId;
            this.messageId = messageId;
            this.style = style;
            this.positiveId = positiveId;
            this.negativeId = negativeId;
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
        public void apply(BudgetPaymentView mvpView) {
            mvpView.showInfoDialog(
                titleId,
                messageId,
                style,
                positiveId,
                negativeId,
                title,
                message,
                onPositive,
                onNegative,
                onNeutral,
                onDismiss,
                onCancel,
                cancelable);
        }
    }

    /**
     * The four values reach showProgress exactly as given, for example progress 40, total 100,
     * indeterminate false. Nothing here relates progress to total.
     */
    public class ShowProgressViewCommand extends ViewCommand<BudgetPaymentView> {
        public final int progress;
        public final int total;
        public final boolean indeterminate;
        public final boolean cancelable;
        public ShowProgressViewCommand(
                int progress,
                int total,
                boolean indeterminate,
                boolean cancelable) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.progress = progress;
            this.total = total;
            this.indeterminate = indeterminate;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(BudgetPaymentView mvpView) {
            mvpView.showProgress(progress, total, indeterminate, cancelable);
        }
    }

    /**
     * Carries no payload. Its tag differs from ShowProgressViewCommand's, but both are one-shot,
     * so a queued show and a later hide are both delivered, in call order, when a view attaches.
     */
    public class HideProgressViewCommand extends ViewCommand<BudgetPaymentView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BudgetPaymentView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Under AddToEndSingleStrategy, setStep(0) and then setStep(2) keep only page 2 queued, so an
     * attaching view lands on the latest step only.
     */
    public class PageAccessibleCommand extends ViewCommand<BudgetPaymentView> {
        public final int page;
        public PageAccessibleCommand(int page) {
            super("onPageAccessible", AddToEndSingleStrategy.class);
            this.page = page;
        }

        @Override
        public void apply(BudgetPaymentView mvpView) {
            mvpView.setStep(page);
        }
    }

    /**
     * Tag "showProgress" differs from "onUiAvailability", so the setLoading flag and the
     * showLoadingIndicator flag are kept separately. An attaching view receives the last value of
     * each.
     */
    public class ShowProgressCommand extends ViewCommand<BudgetPaymentView> {
        public final boolean visible;
        public ShowProgressCommand(boolean visible) {
            super("showProgress", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(BudgetPaymentView mvpView) {
            mvpView.setLoading(visible);
        }
    }

    /**
     * One-shot carrier of the text for showError. A null message is stored and passed on as is.
     */
    public class DeleteCommand extends ViewCommand<BudgetPaymentView> {
        public final String message;
        public DeleteCommand(String message) {
            super("onDelete", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(BudgetPaymentView mvpView) {
            mvpView.showError(message);
        }
    }

    /**
     * Tag "showSnack" is shared with three other snack commands. OneExecutionStateStrategy removes
     * the exact command instance in afterApply rather than matching by tag, so the shared tag
     * never lets one snack replace another.
     */
    public class ShowSnackViewCommand extends ViewCommand<BudgetPaymentView> {
        public final Integer titleId;
        public final String message;
        public final Integer actionId;
        /**
         * The anchor View stays referenced by this command for as long as the command sits in the
         * queue.
         */
        public final View anchor;
        public final int gravity;
        public final int duration;
        public final boolean dismissible;
        public final Function0<Unit> action;
        public ShowSnackViewCommand(
                Integer titleId, String message, Integer actionId, View anchor, int gravity, int duration, boolean dismissible, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.titleId = titleId;
            this.message = message;
            this.actionId = actionId;
            this.anchor = anchor;
            this.gravity = gravity;
            this.duration = duration;
            this.dismissible = dismissible;
            this.action = action;
        }

        @Override
        public void apply(BudgetPaymentView mvpView) {
            mvpView.showSnackBar(titleId, message, actionId, anchor, gravity, duration, dismissible, action);
        }
    }

    /**
     * Same shared "showSnack" tag and one-shot delivery as the other snack commands; text and
     * ThemeMode go unchanged to showSnack.
     */
    public class ShowSnackTypeCommand extends ViewCommand<BudgetPaymentView> {
        public final String text;
        public final ThemeMode mode;
        public ShowSnackTypeCommand(String text, ThemeMode mode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.text = text;
            this.mode = mode;
        }

        @Override
        public void apply(BudgetPaymentView mvpView) {
            mvpView.showSnack(text, mode);
        }
    }

    /**
     * The callback is held with code and mode so the dialog shown on a later attach gets the same
     * callback that the presenter passed.
     */
    public class ShowSnackWithActionCommand extends ViewCommand<BudgetPaymentView> {
        public final int code;
        public final ThemeMode mode;
        public final Function0<Unit> callback;
        public ShowSnackWithActionCommand(int code, ThemeMode mode, Function0<Unit> callback) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.code = code;
            this.mode = mode;
            this.callback = callback;
        }

        @Override
        public void apply(BudgetPaymentView mvpView) {
            mvpView.showThemedDialog(code, mode, callback);
        }
    }

    /**
     * messageId is a primitive int and actionId a nullable Integer; both reach showToastMessage
     * unchanged.
     */
    public class ShowSnackCommand extends ViewCommand<BudgetPaymentView> {
        public final int messageId;
        public final Integer actionId;
        public ShowSnackCommand(int messageId, Integer actionId) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.actionId = actionId;
        }

        @Override
        public void apply(BudgetPaymentView mvpView) {
            mvpView.showToastMessage(messageId, actionId);
        }
    }

    /**
     * Carries no payload and calls closeScreen. Because it is one-shot, a view that reattaches
     * after receiving it is not closed again.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<BudgetPaymentView> {
        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BudgetPaymentView mvpView) {
            mvpView.closeScreen();
        }
    }

    public class FirstAttachCommand extends ViewCommand<BudgetPaymentView> {
        public FirstAttachCommand() {
            // One-shot, so dismissDialog reaches the view once and is not repeated on reattach.
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BudgetPaymentView mvpView) {
            mvpView.dismissDialog();
        }
    }

    /**
     * Tag "onNavigate" is also used by NavigateWithFlagsCommand. Both are one-shot, so neither
     * displaces the other, and queued navigations reach a new view in the order they were issued.
     */
    public class NavigateCommand extends ViewCommand<BudgetPaymentView> {
        public final NavDirections destination;
        public NavigateCommand(NavDirections destination) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(BudgetPaymentView mvpView) {
            mvpView.showDialog(destination);
        }
    }

    /**
     * Delivers its NavDirections to showAlert once; a reattaching view does not navigate again.
     */
    public class NavigateSlideCommand extends ViewCommand<BudgetPaymentView> {
        public final NavDirections destination;
        public NavigateSlideCommand(NavDirections destination) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(BudgetPaymentView mvpView) {
            mvpView.showAlert(destination);
        }
    }

    /**
     * Shares "onNavigateSlideTop" with NavigateSlideTopWithFlagsCommand under the same one-shot
     * rule, so both may sit in the queue at once.
     */
    public class NavigateSlideTopCommand extends ViewCommand<BudgetPaymentView> {
        public final NavDirections destination;
        public NavigateSlideTopCommand(NavDirections destination) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(BudgetPaymentView mvpView) {
            mvpView.showBottomSheet(destination);
        }
    }

    /**
     * Forwards the NavType value unchanged to navigateTo.
     */
    public class NavTypeCommand extends ViewCommand<BudgetPaymentView> {
        public final NavType type;
        public NavTypeCommand(NavType type) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.type = type;
        }

        @Override
        public void apply(BudgetPaymentView mvpView) {
            mvpView.navigateTo(type);
        }
    }

    /**
     * The id, the two flags and the NavDirections are stored and handed to showScreen in the same
     * order in which they were received.
     */
    public class NavigateSlideTopWithFlagsCommand extends ViewCommand<BudgetPaymentView> {
        public final int destinationId;
        public final boolean animated;
        public final boolean clearBackStack;
        public final NavDirections destination;
        public NavigateSlideTopWithFlagsCommand(int destinationId, boolean animated, boolean clearBackStack, NavDirections destination) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.animated = animated;
            this.clearBackStack = clearBackStack;
            this.destination = destination;
        }

        @Override
        public void apply(BudgetPaymentView mvpView) {
            mvpView.showScreen(destinationId, animated, clearBackStack, destination);
        }
    }

    /**
     * Mirrors the previous command but replays through showBottomSheetWithArgs.
     */
    public class NavigateWithFlagsCommand extends ViewCommand<BudgetPaymentView> {
        public final int destinationId;
        public final boolean animated;
        public final boolean clearBackStack;
        public final NavDirections destination;
        public NavigateWithFlagsCommand(int destinationId, boolean animated, boolean clearBackStack, NavDirections destination) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.animated = animated;
            this.clearBackStack = clearBackStack;
            this.destination = destination;
        }

        @Override
        public void apply(BudgetPaymentView mvpView) {
            mvpView.showBottomSheetWithArgs(destinationId, animated, clearBackStack, destination);
        }
    }

    /**
     * Carries no payload; a queued instance calls hideProgress once when a view attaches.
     */
    public class NavControllerUpCommand extends ViewCommand<BudgetPaymentView> {
        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BudgetPaymentView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * onResult takes a Boolean and is only passed along to showToggle together with destinationId
     * and inclusive; this class never invokes it itself.
     */
    public class PopBackStackCommand extends ViewCommand<BudgetPaymentView> {
        public final int destinationId;
        public final boolean inclusive;
        public final Function1<? super Boolean, Unit> onResult;
        public PopBackStackCommand(int destinationId, boolean inclusive, Function1<? super Boolean, Unit> onResult) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.inclusive = inclusive;
            this.onResult = onResult;
        }

        @Override
        public void apply(BudgetPaymentView mvpView) {
            mvpView.showToggle(destinationId, inclusive, onResult);
        }
    }

    @Override
    public void dismissDialog() {
        FirstAttachCommand command = new FirstAttachCommand();
        // beforeApply runs before the view check, so the command is queued even when no view is
        // attached and can be delivered when one attaches.
        viewCommands.beforeApply(command);

        // Returning here skips afterApply. That keeps a one-shot command queued; calling
        // afterApply with no views would drop it before any view saw it.
        if (hasNotView()) return;

        // Attached views get the call directly rather than through command.apply; apply repeats
        // this same call only when the queue is replayed.
        for (BudgetPaymentView view : views) {
            view.dismissDialog();
        }

        // For a one-shot command this removes it now that views have it; for
        // AddToEndSingleStrategy commands it leaves the queue as it is.
        viewCommands.afterApply(command);
    }

    @Override
    public void showDialog(NavDirections destination) {
        // Wrapped in the one-shot "onNavigate" command, so a destination sent while detached is
        // delivered on the next attach.
        NavigateCommand command = new NavigateCommand(destination);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (BudgetPaymentView view : views) {
            view.showDialog(destination);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showThemedDialog(int code, ThemeMode mode, Function0<Unit> function0) {
        // The parameter function0 becomes the command's callback field, so the live call and any
        // replay pass the same function object.
        ShowSnackWithActionCommand command = new ShowSnackWithActionCommand(code, mode, function0);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (BudgetPaymentView view : views) {
            view.showThemedDialog(code, mode, function0);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheet(NavDirections destination) {
        // Queued the same way as showDialog, but under the "onNavigateSlideTop" tag.
        NavigateSlideTopCommand command = new NavigateSlideTopCommand(destination);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (BudgetPaymentView view : views) {
            view.showBottomSheet(destination);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheetWithArgs(int destId, boolean navOpts, boolean argsBundle, NavDirections destination) {
        // Arguments map by position: destId to destinationId, navOpts to animated, argsBundle to
        // clearBackStack. For example (7, true, false, d) stores destinationId 7, animated true,
        // clearBackStack false.
        NavigateWithFlagsCommand command = new NavigateWithFlagsCommand(destId, navOpts, argsBundle, destination);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (BudgetPaymentView view : views) {
            view.showBottomSheetWithArgs(destId, navOpts, argsBundle, destination);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showAlert(NavDirections destination) {
        // Follows the same queue-then-forward order as every method here, using the one-shot
        // NavigateSlideCommand.
        NavigateSlideCommand command = new NavigateSlideCommand(destination);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (BudgetPaymentView view : views) {
            view.showAlert(destination);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showToggle(int destId, boolean inclusive, Function1<? super Boolean, Unit> function1) {
        // function1 is stored as onResult, and the view receives it both on the live call and on
        // replay.
        PopBackStackCommand command = new PopBackStackCommand(destId, inclusive, function1);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (BudgetPaymentView view : views) {
            view.showToggle(destId, inclusive, function1);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void navigateTo(NavType type) {
        // One-shot, so a NavType issued while detached is delivered once on attach.
        NavTypeCommand command = new NavTypeCommand(type);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (BudgetPaymentView view : views) {
            view.navigateTo(type);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showScreen(int destId, boolean navOpts, boolean argsBundle, NavDirections destination) {
        // Same positional mapping as showBottomSheetWithArgs: navOpts is stored as animated and
        // argsBundle as clearBackStack.
        NavigateSlideTopWithFlagsCommand command = new NavigateSlideTopWithFlagsCommand(destId, navOpts, argsBundle, destination);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (BudgetPaymentView view : views) {
            view.showScreen(destId, navOpts, argsBundle, destination);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void closeScreen() {
        // Queued as a one-shot command, so a closeScreen issued while no view is attached still
        // reaches the next view that attaches.
        InternetConnectionErrorCommand command = new InternetConnectionErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (BudgetPaymentView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideProgress() {
        // Builds a payload-free one-shot command; the view's hideProgress runs once per call.
        NavControllerUpCommand command = new NavControllerUpCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (BudgetPaymentView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSnackBar(Integer titleId, String message, Integer actionId, View anchor, int gravity, int duration, boolean dismissible, Function0<Unit> action) {
        // Eight arguments, including the anchor View and action, are stored so a detached call can
        // be shown later with identical values.
        ShowSnackViewCommand command = new ShowSnackViewCommand(titleId, message, actionId, anchor, gravity, duration, dismissible, action);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (BudgetPaymentView view : views) {
            view.showSnackBar(titleId, message, actionId, anchor, gravity, duration, dismissible, action);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress(int progress, int total, boolean indeterminate, boolean cancelable) {
        // One-shot: each showProgress call is delivered exactly once and is not replayed once a
        // view has received it.
        ShowProgressViewCommand command = new ShowProgressViewCommand(progress, total, indeterminate, cancelable);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (BudgetPaymentView view : views) {
            view.showProgress(progress, total, indeterminate, cancelable);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showToastMessage(int messageId, Integer actionId) {
        // One-shot, so every toast request is queued separately even when calls repeat with
        // identical arguments.
        ShowSnackCommand command = new ShowSnackCommand(messageId, actionId);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (BudgetPaymentView view : views) {
            view.showToastMessage(messageId, actionId);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoadingIndicator(boolean visible) {
        // beforeApply removes any earlier queued "onUiAvailability" command before adding this
        // one, so the queue never holds more than one visibility value.
        UiAvailabilityCommand command = new UiAvailabilityCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (BudgetPaymentView view : views) {
            view.showLoadingIndicator(visible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setButtonState(int item, boolean smoothScroll) {
        // One-shot, unlike showStepTitle, so a detached caller's scroll request waits until a view
        // attaches and then runs once.
        SetCurrentItemCommand command = new SetCurrentItemCommand(item, smoothScroll);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (BudgetPaymentView view : views) {
            view.setButtonState(item, smoothScroll);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showStepTitle(int position) {
        // Replacing by tag means only the newest position is kept while detached.
        SetAdapterCommand command = new SetAdapterCommand(position);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (BudgetPaymentView view : views) {
            view.showStepTitle(position);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showInfoDialog(
            Integer titleId,
            Integer messageId,
            int style,
            Integer positiveId,
            Integer negativeId,
            String title,
            String message,
            Function0<Unit> onPositive,
            Function0<Unit> onNegative,
            Function0<Unit> onNeutral,
            Function0<Unit> onDismiss,
            Function0<Unit> onCancel,
            boolean cancelable) {
        // Built from all thirteen arguments before the view check, so a detached request keeps
        // every callback for delivery later.
        ShowAlertDialogCommand command =
                new ShowAlertDialogCommand(
                        titleId,
                        messageId,
                        style,
                        positiveId,
                        negativeId,
                        title,
                        message,
                        onPositive,
                        onNegative,
                        onNeutral,
                        onDismiss,
                        onCancel,
                        cancelable
                );
        // Queuing happens before the early return, as in every method here, so a dialog requested
        // while detached is not lost.
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (BudgetPaymentView view : views) {
            view.showInfoDialog(
                    titleId,
                    messageId,
                    style,
                    positiveId,
                    negativeId,
                    title,
                    message,
                    onPositive,
                    onNegative,
                    onNeutral,
                    onDismiss,
                    onCancel,
                    cancelable
            );
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setStep(int page) {
        // Any queued page is replaced by this one, so a view that attaches after several setStep
        // calls sees only the latest page.
        PageAccessibleCommand command = new PageAccessibleCommand(page);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (BudgetPaymentView view : views) {
            view.setStep(page);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setLoading(boolean visible) {
        // Kept as the single "showProgress" entry, so the newest setLoading value is what a new
        // view receives.
        ShowProgressCommand command = new ShowProgressCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (BudgetPaymentView view : views) {
            view.setLoading(visible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSnack(String text, ThemeMode mode) {
        // One-shot under the shared "showSnack" tag, so it does not remove other snack commands
        // still queued.
        ShowSnackTypeCommand command = new ShowSnackTypeCommand(text, mode);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (BudgetPaymentView view : views) {
            view.showSnack(text, mode);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        // Delivered once, in order after any queued showProgress command, so an attaching view
        // shows and then hides the progress as the calls were made.
        HideProgressViewCommand command = new HideProgressViewCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (BudgetPaymentView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError(String message) {
        // One-shot, so an error message is shown at most once per attached view and is not
        // repeated on reattach.
        DeleteCommand command = new DeleteCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (BudgetPaymentView view : views) {
            view.showError(message);
        }

        viewCommands.afterApply(command);
    }
}
