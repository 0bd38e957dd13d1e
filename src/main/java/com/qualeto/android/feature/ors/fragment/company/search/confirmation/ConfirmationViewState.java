/*
 * Records each ConfirmationView call as a Moxy command and passes it on to every attached view, so
 * a presenter can call the view interface even when no screen is attached. Each interface method
 * builds a command that holds its arguments and lets viewCommands queue it through beforeApply. If
 * no view is attached it returns at once and leaves the command queued; otherwise it calls the
 * same method on each view in views and then runs afterApply. OneExecutionStateStrategy commands
 * are replayed once, and only when no view was attached at call time. AddToEndSingleStrategy
 * commands stay queued, so a view that reattaches gets the latest state again.
 */
package com.qualeto.android.feature.ors.fragment.company.search.confirmation;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.ors.Company;
import com.qualeto.android.domain.entity.ors.OpeningDetails;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import androidx.navigation.NavDirections;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Stands in for the real view. views and viewCommands are inherited from MvpViewState: views holds
 * the attached views and viewCommands holds the queue that the strategies edit.
 */
public class ConfirmationViewState extends MvpViewState<ConfirmationView> implements ConfirmationView {
    /**
     * Queued as NavControllerUpCommand under OneExecutionStateStrategy. If no view is attached,
     * the call waits in viewCommands and reaches the next attached view once. If views are
     * present, they get it now and afterApply drops it from the queue.
     */
    @Override
    public void hideProgress() {
        ViewCommand<ConfirmationView> command = new NavControllerUpCommand();

        // beforeApply must run before the early return because it is what puts the command into
        // the queue. Without it, a call made with no view attached would be lost for good.
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, so the queued command is not discarded and stays
        // available for replay when a view attaches.
        if (hasNotView()) {
            return;
        }

        // Every attached view gets the same call with the same arguments, in the set's iteration
        // order.
        for (ConfirmationView view : views) {
            view.hideProgress();
        }

        // afterApply runs only after every view has handled the call. For this strategy it removes
        // the command, so a later reattach does not hide progress a second time.
        viewCommands.afterApply(command);
    }

    /**
     * Replay form of hideProgress: apply calls hideProgress, and the tag string plays no part in
     * choosing which view method runs.
     */
    public class NavControllerUpCommand extends ViewCommand<ConfirmationView> {
        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ConfirmationView view) {
            view.hideProgress();
        }
    }

    /**
     * Follows the same queue-then-forward pattern and replays at most once. The command keeps a
     * reference to onClick, so anything that lambda captures stays reachable while the command is
     * queued.
     */
    @Override
    public void showThemedDialog(int messageId, ThemeMode mode, Function0<Unit> onClick) {
        ShowThemedDialogCommand command = new ShowThemedDialogCommand(messageId, mode, onClick);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ConfirmationView view : views) {
            view.showThemedDialog(messageId, mode, onClick);
        }

        viewCommands.afterApply(command);
    }

    public class ShowThemedDialogCommand extends ViewCommand<ConfirmationView> {
        public final int messageId;
        public final ThemeMode mode;
        /**
         * Stored callback that is handed back to the view unchanged on replay. It is never invoked
         * here.
         */
        public final Function0<Unit> onClick;

        public ShowThemedDialogCommand(int messageId, ThemeMode mode, Function0<Unit> onClick) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.mode = mode;
            this.onClick = onClick;
        }

        @Override
        public void apply(ConfirmationView view) {
            view.showThemedDialog(messageId, mode, onClick);
        }
    }

    /**
     * Takes no arguments, so the command carries nothing but its strategy. A call made while
     * detached shows the company-taken state once on the next attach.
     */
    @Override
    public void showCompanyTaken() {
        ViewCommand<ConfirmationView> command = new CompanyTakenCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ConfirmationView view : views) {
            view.showCompanyTaken();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays showCompanyTaken on a view that attaches after a detached call.
     */
    public class CompanyTakenCommand extends ViewCommand<ConfirmationView> {
        public CompanyTakenCommand() {
            super("onCompanyTaken", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ConfirmationView view) {
            view.showCompanyTaken();
        }
    }

    /**
     * Queued as PopBackStackCommand, which keeps the toggle state. For example, showToggle(id,
     * true, cb) with no view attached leads to exactly one showToggle(id, true, cb) on the next
     * view.
     */
    @Override
    public void showToggle(int toggleId, boolean checked, Function1<? super Boolean, Unit> onChanged) {
        ViewCommand<ConfirmationView> command = new PopBackStackCommand(toggleId, checked, onChanged);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ConfirmationView view : views) {
            view.showToggle(toggleId, checked, onChanged);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Despite its name, apply calls showToggle with the three stored values in the order they were
     * passed.
     */
    public class PopBackStackCommand extends ViewCommand<ConfirmationView> {
        public final int toggleId;
        public final boolean checked;
        public final Function1<? super Boolean, Unit> onChanged;

        public PopBackStackCommand(int toggleId, boolean checked, Function1<? super Boolean, Unit> onChanged) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.toggleId = toggleId;
            this.checked = checked;
            this.onChanged = onChanged;
        }

        @Override
        public void apply(ConfirmationView view) {
            view.showToggle(toggleId, checked, onChanged);
        }
    }

    /**
     * Queued as NavigateSlideTopCommand under OneExecutionStateStrategy, so a detached call opens
     * the bottom sheet only once, on the next attach.
     */
    @Override
    public void showBottomSheet(NavDirections directions) {
        ViewCommand<ConfirmationView> command = new NavigateSlideTopCommand(directions);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ConfirmationView view : views) {
            view.showBottomSheet(directions);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds the NavDirections reference and replays it into showBottomSheet.
     */
    public class NavigateSlideTopCommand extends ViewCommand<ConfirmationView> {
        public final NavDirections directions;

        public NavigateSlideTopCommand(NavDirections directions) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(ConfirmationView view) {
            view.showBottomSheet(directions);
        }
    }

    /**
     * Queued as NavTypeCommand. The NavType is passed through unchanged and is not checked here.
     */
    @Override
    public void navigateTo(NavType type) {
        ViewCommand<ConfirmationView> command = new NavTypeCommand(type);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ConfirmationView view : views) {
            view.navigateTo(type);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays navigateTo with the stored type.
     */
    public class NavTypeCommand extends ViewCommand<ConfirmationView> {
        public final NavType type;

        public NavTypeCommand(NavType type) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.type = type;
        }

        @Override
        public void apply(ConfirmationView view) {
            view.navigateTo(type);
        }
    }

    /**
     * Queued as NavigateCommand. A detached call shows the dialog once, on the next attach.
     */
    @Override
    public void showDialog(NavDirections directions) {
        ViewCommand<ConfirmationView> command = new NavigateCommand(directions);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ConfirmationView view : views) {
            view.showDialog(directions);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays showDialog with the stored directions.
     */
    public class NavigateCommand extends ViewCommand<ConfirmationView> {
        public final NavDirections directions;

        public NavigateCommand(NavDirections directions) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(ConfirmationView view) {
            view.showDialog(directions);
        }
    }

    /**
     * Forwards all eight snackbar arguments in the same order to the command and to each view.
     * titleId and actionId are boxed Integers, so null is possible and is passed on as is.
     */
    @Override
    public void showSnackBar(Integer titleId, String message, Integer actionId, View anchorView, int duration, int gravity, boolean dismissible, Function0<Unit> onAction) {
        ViewCommand<ConfirmationView> command = new ShowSnackBarCommand(
                titleId, message, actionId, anchorView, duration, gravity, dismissible, onAction
        );

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ConfirmationView view : views) {
            view.showSnackBar(
                    titleId, message, actionId, anchorView, duration, gravity, dismissible, onAction
            );
        }

        viewCommands.afterApply(command);
    }

    /**
     * Keeps every argument, including the anchorView reference, until the command is applied or
     * dropped.
     */
    public class ShowSnackBarCommand extends ViewCommand<ConfirmationView> {
        public final Integer titleId;
        public final String message;
        public final Integer actionId;
        /**
         * A View held by reference for as long as the command stays queued.
         */
        public final View anchorView;
        public final int duration;
        public final int gravity;
        public final boolean dismissible;
        public final Function0<Unit> onAction;

        public ShowSnackBarCommand(Integer titleId, String message, Integer actionId, View anchorView, int duration, int gravity, boolean dismissible, Function0<Unit> onAction) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.titleId = titleId;
            this.message = message;
            this.actionId = actionId;
            this.anchorView = anchorView;
            this.duration = duration;
            this.gravity = gravity;
            this.dismissible = dismissible;
            this.onAction = onAction;
        }

        @Override
        public void apply(ConfirmationView view) {
            view.showSnackBar(titleId, message, actionId, anchorView, duration, gravity, dismissible, onAction);
        }
    }

    /**
     * Queued as ShowProgressCommand. A call with visible false is queued and replayed the same way
     * as one with visible true.
     */
    @Override
    public void showProgress(int progressId, int messageId, boolean visible, boolean blocking) {
        ViewCommand<ConfirmationView> command = new ShowProgressCommand(progressId, messageId, visible, blocking);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ConfirmationView view : views) {
            view.showProgress(progressId, messageId, visible, blocking);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The constructor and apply keep one argument order: progressId, messageId, visible, blocking.
     * Swapping the two ints or the two booleans would still compile.
     */
    public class ShowProgressCommand extends ViewCommand<ConfirmationView> {
        public final int progressId;
        public final int messageId;
        public final boolean visible;
        public final boolean blocking;

        public ShowProgressCommand(int progressId, int messageId, boolean visible, boolean blocking) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.progressId = progressId;
            this.messageId = messageId;
            this.visible = visible;
            this.blocking = blocking;
        }

        @Override
        public void apply(ConfirmationView view) {
            view.showProgress(progressId, messageId, visible, blocking);
        }
    }

    /**
     * Queued as FirstAttachCommand. A detached call dismisses a dialog once, on the next attach.
     */
    @Override
    public void dismissDialog() {
        ViewCommand<ConfirmationView> command = new FirstAttachCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ConfirmationView view : views) {
            view.dismissDialog();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replay form of dismissDialog: apply calls dismissDialog.
     */
    public class FirstAttachCommand extends ViewCommand<ConfirmationView> {
        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ConfirmationView view) {
            view.dismissDialog();
        }
    }

    /**
     * Queued as CompanyCommand under AddToEndSingleStrategy. afterApply leaves it in the queue, so
     * every later attach receives the company again.
     */
    @Override
    public void showCompany(Company company) {
        ViewCommand<ConfirmationView> command = new CompanyCommand(company);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ConfirmationView view : views) {
            view.showCompany(company);
        }

        viewCommands.afterApply(command);
    }

    /**
     * With AddToEndSingleStrategy, queueing a new CompanyCommand replaces an earlier one. So
     * showCompany(a) followed by showCompany(b) leaves only b to replay.
     */
    public class CompanyCommand extends ViewCommand<ConfirmationView> {
        public final Company company;

        public CompanyCommand(Company company) {
            super("onCompany", AddToEndSingleStrategy.class);
            this.company = company;
        }

        @Override
        public void apply(ConfirmationView view) {
            view.showCompany(company);
        }
    }

    /**
     * Queued as SuccessScoringCommand. A detached call shows success once, on the next attach.
     */
    @Override
    public void showSuccess() {
        ViewCommand<ConfirmationView> command = new SuccessScoringCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ConfirmationView view : views) {
            view.showSuccess();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays showSuccess and carries no data.
     */
    public class SuccessScoringCommand extends ViewCommand<ConfirmationView> {
        public SuccessScoringCommand() {
            super("onSuccessScoring", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ConfirmationView view) {
            view.showSuccess();
        }
    }

    /**
     * Passes thirteen arguments unchanged to the command and to each view. Several share a type
     * (four Integers, five Function0 callbacks), so order mistakes would compile silently.
     */
    @Override
    public void showInfoDialog(Integer titleId, Integer messageId, int iconId, Integer positiveButtonId, Integer negativeButtonId, String title, String message, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean cancelable) {
        ViewCommand<ConfirmationView> command = new ShowInfoDialogCommand(
                titleId,
                messageId,
                iconId,
                positiveButtonId,
                negativeButtonId,
                title,
                message,
                onPositive,
                onNegative,
                onNeutral,
                onDismiss,
                onCancel,
                cancelable
        );

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ConfirmationView view : views) {
            view.showInfoDialog(
                    titleId,
                    messageId,
                    iconId,
                    positiveButtonId,
                    negativeButtonId,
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

    /**
     * Holds the dialog's texts, resource ids, callbacks and cancelable flag until the command is
     * applied.
     */
    public class ShowInfoDialogCommand extends ViewCommand<ConfirmationView> {
        public final Integer titleId;
        public final Integer messageId;
        public final int iconId;
        public final Integer positiveButtonId;
        public final Integer negativeButtonId;
        public final String title;
        public final String message;
        public final Function0<Unit> onPositive;
        public final Function0<Unit> onNegative;
        public final Function0<Unit> onNeutral;
        public final Function0<Unit> onDismiss;
        public final Function0<Unit> onCancel;
        public final boolean cancelable;

        /**
         * The parameter order must match both the showInfoDialog call above and apply below,
         * because positional swaps among same-typed values would not be caught.
         */
        public ShowInfoDialogCommand(
                Integer titleId,
                Integer messageId,
                int iconId,
                Integer positiveButtonId,
                Integer negativeButtonId,
                String title,
                String message,
                Function0<Unit> onPositive,
                Function0<Unit> onNegative,
                Function0<Unit> onNeutral,
                Function0<Unit> onDismiss,
                Function0<Unit> onCancel,
                boolean cancelable
        ) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleId = titleId;
            this.messageId = messageId;
            this.iconId = iconId;
            this.positiveButtonId = positiveButtonId;
            this.negativeButtonId = negativeButtonId;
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
        public void apply(ConfirmationView view) {
            // Passes the stored values in the same order as the constructor received them.
            view.showInfoDialog(titleId, messageId, iconId, positiveButtonId, negativeButtonId, title, message, onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable);
        }
    }

    /**
     * Queued as NavigateWithArgsCommand. containerId, animated and addToBackStack are stored with
     * the directions and passed through unchanged.
     */
    @Override
    public void showBottomSheetWithArgs(int containerId, boolean animated, boolean addToBackStack, NavDirections directions) {
        ViewCommand<ConfirmationView> command = new NavigateWithArgsCommand(
                containerId, animated, addToBackStack, directions
        );

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ConfirmationView view : views) {
            view.showBottomSheetWithArgs(containerId, animated, addToBackStack, directions);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Its fields match NavigateSlideTopWithArgsCommand; the two differ only in which view method
     * apply calls.
     */
    public class NavigateWithArgsCommand extends ViewCommand<ConfirmationView> {
        public final int containerId;
        public final boolean animated;
        public final boolean addToBackStack;
        public final NavDirections directions;

        public NavigateWithArgsCommand(int containerId, boolean animated, boolean addToBackStack, NavDirections directions) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.containerId = containerId;
            this.animated = animated;
            this.addToBackStack = addToBackStack;
            this.directions = directions;
        }

        @Override
        public void apply(ConfirmationView view) {
            view.showBottomSheetWithArgs(containerId, animated, addToBackStack, directions);
        }
    }

    /**
     * Queued as NavigateSlideTopWithArgsCommand. A detached call reaches showScreen once, on the
     * next attach.
     */
    @Override
    public void showScreen(int containerId, boolean animated, boolean addToBackStack, NavDirections directions) {
        ViewCommand<ConfirmationView> command = new NavigateSlideTopWithArgsCommand(
                containerId, animated, addToBackStack, directions
        );

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ConfirmationView view : views) {
            view.showScreen(containerId, animated, addToBackStack, directions);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays showScreen with the four stored values in declaration order.
     */
    public class NavigateSlideTopWithArgsCommand extends ViewCommand<ConfirmationView> {
        public final int containerId;
        public final boolean animated;
        public final boolean addToBackStack;
        public final NavDirections directions;

        public NavigateSlideTopWithArgsCommand(int containerId, boolean animated, boolean addToBackStack, NavDirections directions) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.containerId = containerId;
            this.animated = animated;
            this.addToBackStack = addToBackStack;
            this.directions = directions;
        }

        @Override
        public void apply(ConfirmationView view) {
            view.showScreen(containerId, animated, addToBackStack, directions);
        }
    }

    /**
     * Queued as NavigateSlideCommand. A detached call reaches showAlert once, on the next attach.
     */
    @Override
    public void showAlert(NavDirections directions) {
        ViewCommand<ConfirmationView> command = new NavigateSlideCommand(directions);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ConfirmationView view : views) {
            view.showAlert(directions);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds the directions and replays them into showAlert.
     */
    public class NavigateSlideCommand extends ViewCommand<ConfirmationView> {
        public final NavDirections directions;

        public NavigateSlideCommand(NavDirections directions) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(ConfirmationView view) {
            view.showAlert(directions);
        }
    }

    /**
     * Queued as ShowSnackIdCommand. messageId is a primitive int while actionId may be null.
     */
    @Override
    public void showToastMessage(int messageId, Integer actionId) {
        ViewCommand<ConfirmationView> command = new ShowSnackIdCommand(messageId, actionId);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ConfirmationView view : views) {
            view.showToastMessage(messageId, actionId);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays showToastMessage with the stored ids.
     */
    public class ShowSnackIdCommand extends ViewCommand<ConfirmationView> {
        public final int messageId;
        public final Integer actionId;

        public ShowSnackIdCommand(int messageId, Integer actionId) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.actionId = actionId;
        }

        @Override
        public void apply(ConfirmationView view) {
            view.showToastMessage(messageId, actionId);
        }
    }

    /**
     * Queued as ButtonProgressVisibilityCommand under AddToEndSingleStrategy, so the loading flag
     * survives reattachment. For example, setLoading(true) then setLoading(false) leaves only
     * false queued, and a returning view receives false.
     */
    @Override
    public void setLoading(boolean loading) {
        ViewCommand<ConfirmationView> command = new ButtonProgressVisibilityCommand(loading);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ConfirmationView view : views) {
            view.setLoading(loading);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Stays in the queue after being applied, and each new instance replaces the previous one of
     * this class.
     */
    public class ButtonProgressVisibilityCommand extends ViewCommand<ConfirmationView> {
        public final boolean loading;

        public ButtonProgressVisibilityCommand(boolean loading) {
            super("onButtonProgressVisibility", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(ConfirmationView view) {
            view.setLoading(loading);
        }
    }

    /**
     * Queued as CompanyStatusCommand under AddToEndSingleStrategy, so the latest status is shown
     * again on every attach.
     */
    @Override
    public void showCompanyStatus(OpeningDetails.Company company) {
        ViewCommand<ConfirmationView> command = new CompanyStatusCommand(company);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ConfirmationView view : views) {
            view.showCompanyStatus(company);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Keeps a single OpeningDetails.Company. A newer CompanyStatusCommand replaces it in the
     * queue.
     */
    public class CompanyStatusCommand extends ViewCommand<ConfirmationView> {
        public final OpeningDetails.Company company;

        public CompanyStatusCommand(OpeningDetails.Company company) {
            super("onCompany", AddToEndSingleStrategy.class);
            this.company = company;
        }

        @Override
        public void apply(ConfirmationView view) {
            view.showCompanyStatus(company);
        }
    }

    /**
     * Queued as UiAvailabilityCommand under AddToEndSingleStrategy. The latest visible flag is
     * kept and replayed to each view that attaches.
     */
    @Override
    public void showLoadingIndicator(boolean visible) {
        ViewCommand<ConfirmationView> command = new UiAvailabilityCommand(visible);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ConfirmationView view : views) {
            view.showLoadingIndicator(visible);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays showLoadingIndicator with the last stored flag.
     */
    public class UiAvailabilityCommand extends ViewCommand<ConfirmationView> {
        public final boolean visible;

        public UiAvailabilityCommand(boolean visible) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ConfirmationView view) {
            view.showLoadingIndicator(visible);
        }
    }

    /**
     * Queued as HideProgressCommand under OneExecutionStateStrategy. It does not remove a queued
     * UiAvailabilityCommand or ButtonProgressVisibilityCommand, so a reattaching view still gets
     * the last showLoadingIndicator and setLoading values.
     */
    @Override
    public void hideLoading() {
        ViewCommand<ConfirmationView> command = new HideProgressCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ConfirmationView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays hideLoading once and carries no data.
     */
    public class HideProgressCommand extends ViewCommand<ConfirmationView> {
        public HideProgressCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ConfirmationView view) {
            view.hideLoading();
        }
    }

    /**
     * Queued as ShowSnackTextCommand. The text and mode are stored and handed to showSnack
     * unchanged.
     */
    @Override
    public void showSnack(String text, ThemeMode mode) {
        ViewCommand<ConfirmationView> command = new ShowSnackTextCommand(text, mode);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ConfirmationView view : views) {
            view.showSnack(text, mode);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays showSnack with the stored text and theme mode.
     */
    public class ShowSnackTextCommand extends ViewCommand<ConfirmationView> {
        public final String text;
        public final ThemeMode mode;

        public ShowSnackTextCommand(String text, ThemeMode mode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.text = text;
            this.mode = mode;
        }

        @Override
        public void apply(ConfirmationView view) {
            view.showSnack(text, mode);
        }
    }

    /**
     * Queued as InternetConnectionErrorCommand. A detached call closes the screen once, on the
     * next attach.
     */
    @Override
    public void closeScreen() {
        ViewCommand<ConfirmationView> command = new InternetConnectionErrorCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ConfirmationView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replay form of closeScreen: apply calls closeScreen, and the tag string does not change
     * that.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<ConfirmationView> {
        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ConfirmationView view) {
            view.closeScreen();
        }
    }
}
