/*
 * Buffers every call the recipient presenter makes on its view, so commands are not lost while no
 * view is attached and can be replayed after the view is recreated. Each interface method wraps
 * its arguments in a ViewCommand, hands it to the Moxy queue through beforeApply, forwards the
 * call to every attached view, and then calls afterApply. The command's strategy decides what the
 * queue keeps. One-execution commands are dropped once they reach a view. Add-to-end-single
 * commands stay as the latest state of their kind and are replayed on every re-attach.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment.recipient;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.ui.widget.counterparty.CounterPartyCheckingView;

import androidx.navigation.NavDirections;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Implements RecipientView itself, so the presenter calls the same methods it would call on a real
 * view; the views set and the viewCommands queue are inherited from MvpViewState.
 */
public class RecipientViewState extends MvpViewState<RecipientView> implements RecipientView {

    /**
     * Carries no data and its apply calls hideLoading; being one-shot, it is removed after
     * delivery, so a view attached later does not get it again.
     */
    public class HideProgressViewCommand extends ViewCommand<RecipientView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RecipientView recipientView) {
            recipientView.hideLoading();
        }
    }

    /**
     * Sticky state for the bank name list: add-to-end-single drops an earlier queued command of
     * this type before adding the new one, so a re-attached view gets only the newest list through
     * setBankNames.
     */
    public class InitMaskInnCommand extends ViewCommand<RecipientView> {
        /**
         * Stored without copying, so a replay hands the view the same list object the presenter
         * passed in.
         */
        public final List<Integer> bankNames;

        public InitMaskInnCommand(List<Integer> bankNames) {
            super("initMaskInn", AddToEndSingleStrategy.class);

            this.bankNames = bankNames;
        }

        @Override
        public void apply(RecipientView recipientView) {
            recipientView.setBankNames(this.bankNames);
        }
    }

    /**
     * Sticky like the bank list: only the latest placeholder resource id stays queued. For
     * example, setAccountPlaceholder(A) followed by setAccountPlaceholder(B) while detached leaves
     * just B to apply on attach.
     */
    public class InitMaskKppCommand extends ViewCommand<RecipientView> {
        public final int placeholderResId;

        public InitMaskKppCommand(int placeholderResId) {
            super("initMaskKpp", AddToEndSingleStrategy.class);

            this.placeholderResId = placeholderResId;
        }

        @Override
        public void apply(RecipientView recipientView) {
            recipientView.setAccountPlaceholder(this.placeholderResId);
        }
    }

    /**
     * Delivers the directions to showDialog unchanged; because the command is one-shot, a
     * recreated view does not open the dialog a second time once it has been shown.
     */
    public class NavigateCommand extends ViewCommand<RecipientView> {
        public final NavDirections directions;

        public NavigateCommand(NavDirections directions) {
            // Shares the onNavigate tag with NavigateWithOptionsCommand; the one-execution
            // strategy only adds and removes, so neither replaces the other and both stay queued
            // in call order.
            super("onNavigate", OneExecutionStateStrategy.class);

            this.directions = directions;
        }

        @Override
        public void apply(RecipientView recipientView) {
            recipientView.showDialog(this.directions);
        }
    }

    /**
     * One-shot wrapper that passes the directions to showAlert; if it is queued while detached, it
     * is applied once to the next view that attaches and then removed.
     */
    public class NavigateSlideCommand extends ViewCommand<RecipientView> {
        public final NavDirections directions;

        public NavigateSlideCommand(NavDirections directions) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);

            this.directions = directions;
        }

        @Override
        public void apply(RecipientView recipientView) {
            recipientView.showAlert(this.directions);
        }
    }

    /**
     * Passes the directions to showBottomSheet; its tag is also used by
     * NavigateSlideTopWithOptionsCommand, which has no effect here because both are one-shot.
     */
    public class NavigateSlideTopCommand extends ViewCommand<RecipientView> {
        public final NavDirections directions;

        public NavigateSlideTopCommand(NavDirections directions) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);

            this.directions = directions;
        }

        @Override
        public void apply(RecipientView recipientView) {
            recipientView.showBottomSheet(this.directions);
        }
    }

    /**
     * Holds the title resource, both flags and the directions, so a delayed replay calls
     * showScreen with exactly the values the presenter passed.
     */
    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<RecipientView> {
        public final boolean cancelable;
        public final NavDirections directions;
        public final boolean dismissible;
        public final int titleResId;

        public NavigateSlideTopWithOptionsCommand(
                int titleResId,
                boolean cancelable,
                boolean dismissible,
                NavDirections directions
        ) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);

            this.titleResId = titleResId;
            this.cancelable = cancelable;
            this.dismissible = dismissible;
            this.directions = directions;
        }

        @Override
        public void apply(RecipientView recipientView) {
            recipientView.showScreen(this.titleResId, this.cancelable, this.dismissible, this.directions);
        }
    }

    /**
     * Same fields as NavigateSlideTopWithOptionsCommand but replays showBottomSheetWithArgs; apply
     * keeps the constructor order of titleResId, cancelable, dismissible and directions.
     */
    public class NavigateWithOptionsCommand extends ViewCommand<RecipientView> {
        public final boolean cancelable;
        public final NavDirections directions;
        public final boolean dismissible;
        public final int titleResId;

        public NavigateWithOptionsCommand(
                int titleResId,
                boolean cancelable,
                boolean dismissible,
                NavDirections directions
        ) {
            super("onNavigate", OneExecutionStateStrategy.class);

            this.titleResId = titleResId;
            this.cancelable = cancelable;
            this.dismissible = dismissible;
            this.directions = directions;
        }

        @Override
        public void apply(RecipientView recipientView) {
            recipientView.showBottomSheetWithArgs(this.titleResId, this.cancelable, this.dismissible, this.directions);
        }
    }

    /**
     * Sticky checking state: a re-attaching view gets the last state together with the animate
     * flag it was sent with, so a stored true flag makes the replay animate as well.
     */
    public class OnCheckingStateCommand extends ViewCommand<RecipientView> {
        public final boolean animate;
        public final CounterPartyCheckingView.CheckingState state;

        public OnCheckingStateCommand(CounterPartyCheckingView.CheckingState state, boolean animate) {
            super("onCheckingState", AddToEndSingleStrategy.class);

            this.state = state;
            this.animate = animate;
        }

        @Override
        public void apply(RecipientView recipientView) {
            recipientView.showCheckingState(this.state, this.animate);
        }
    }

    /**
     * Carries no data and its apply calls dismissDialog. Each call made while detached queues its
     * own instance, so the next view receives dismissDialog once per call.
     */
    public class OnFirstAttachCommand extends ViewCommand<RecipientView> {
        public OnFirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RecipientView recipientView) {
            recipientView.dismissDialog();
        }
    }

    /**
     * No-argument one-shot command whose apply calls closeScreen; after delivery it is removed, so
     * a recreated view is not closed again by it.
     */
    public class OnInternetConnectionErrorCommand extends ViewCommand<RecipientView> {
        public OnInternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RecipientView recipientView) {
            recipientView.closeScreen();
        }
    }

    /**
     * No-argument one-shot command whose apply calls hideProgress.
     */
    public class OnNavControllerUpCommand extends ViewCommand<RecipientView> {
        public OnNavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RecipientView recipientView) {
            recipientView.hideProgress();
        }
    }

    /**
     * Wraps the NavType for navigateTo; one-shot, so a navigation queued while no view was
     * attached runs once on attach and not on later re-attaches.
     */
    public class OnNavTypeCommand extends ViewCommand<RecipientView> {
        public final NavType type;

        public OnNavTypeCommand(NavType type) {
            super("onNavType", OneExecutionStateStrategy.class);

            this.type = type;
        }

        @Override
        public void apply(RecipientView recipientView) {
            recipientView.navigateTo(this.type);
        }
    }

    /**
     * Holds the toggle title resource, its checked state and the callback; the callback stays
     * referenced by the queue only until the command is delivered and removed.
     */
    public class OnPopBackStackCommand extends ViewCommand<RecipientView> {
        public final boolean checked;
        public final Function1<? super Boolean, Unit> onToggle;
        public final int titleResId;

        public OnPopBackStackCommand(
                int titleResId,
                boolean checked,
                Function1<? super Boolean, Unit> onToggle
        ) {
            super("onPopBackStack", OneExecutionStateStrategy.class);

            this.titleResId = titleResId;
            this.checked = checked;
            this.onToggle = onToggle;
        }

        @Override
        public void apply(RecipientView recipientView) {
            recipientView.showToggle(this.titleResId, this.checked, this.onToggle);
        }
    }

    /**
     * No-argument one-shot command whose apply calls attachToolbarLayoutListener.
     */
    public class OnShowRecipientSnackCommand extends ViewCommand<RecipientView> {
        public OnShowRecipientSnackCommand() {
            super("onShowRecipientSnack", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RecipientView recipientView) {
            recipientView.attachToolbarLayoutListener();
        }
    }

    /**
     * Sticky visibility flag for showLoadingIndicator: after calls with true and then false while
     * detached, only the false command remains, so an attaching view ends with the indicator
     * hidden.
     */
    public class OnUiAvailabilityCommand extends ViewCommand<RecipientView> {
        public final boolean visible;

        public OnUiAvailabilityCommand(boolean visible) {
            super("onUiAvailability", AddToEndSingleStrategy.class);

            this.visible = visible;
        }

        @Override
        public void apply(RecipientView recipientView) {
            recipientView.showLoadingIndicator(this.visible);
        }
    }

    /**
     * Passes three strings by position to fillFields, whose parameters are name, bankName and
     * bankBIC; being one-shot, it does not refill the fields of a view that is recreated later.
     */
    public class SetDataCommand extends ViewCommand<RecipientView> {
        public final String first;
        public final String second;
        public final String third;

        public SetDataCommand(String first, String second, String third) {
            super("setData", OneExecutionStateStrategy.class);

            this.first = first;
            this.second = second;
            this.third = third;
        }

        @Override
        public void apply(RecipientView recipientView) {
            recipientView.fillFields(this.first, this.second, this.third);
        }
    }

    /**
     * Carries every dialog option, both as resource ids and as literal strings, plus five
     * callbacks; all resource ids except iconResId are nullable Integer and are passed on as
     * given.
     */
    public class ShowAlertDialogCommand extends ViewCommand<RecipientView> {
        public final boolean cancelable;
        public final int iconResId;
        public final Integer messageResId;
        public final Integer negativeResId;
        public final Function0<Unit> onCancel;
        public final Function0<Unit> onDismiss;
        public final Function0<Unit> onNegative;
        public final Function0<Unit> onNeutral;
        public final Function0<Unit> onPositive;
        public final Integer positiveResId;
        public final String title;
        public final Integer titleResId;
        public final String message;

        public ShowAlertDialogCommand(
                Integer titleResId,
                Integer messageResId,
                int iconResId,
                Integer positiveResId,
                Integer negativeResId,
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

            this.titleResId = titleResId;
            this.messageResId = messageResId;
            this.iconResId = iconResId;
            this.positiveResId = positiveResId;
            this.negativeResId = negativeResId;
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
        public void apply(RecipientView recipientView) {
            recipientView.showInfoDialog(
                    this.titleResId, this.messageResId, this.iconResId, this.positiveResId, this.negativeResId,
                    this.title, this.message, this.onPositive, this.onNegative, this.onNeutral,
                    this.onDismiss, this.onCancel, this.cancelable
            );
        }
    }

    /**
     * Sticky flag whose apply calls setLoading; like the other add-to-end-single commands, only
     * its latest value is kept for re-attaching views.
     */
    public class ShowErrorButtonCommand extends ViewCommand<RecipientView> {
        public final boolean visible;

        public ShowErrorButtonCommand(boolean visible) {
            super("showErrorButton", AddToEndSingleStrategy.class);

            this.visible = visible;
        }

        @Override
        public void apply(RecipientView recipientView) {
            recipientView.setLoading(this.visible);
        }
    }

    /**
     * Stores the title and message resource ids and the two flags; apply calls showProgress in
     * constructor order.
     */
    public class ShowProgressViewCommand extends ViewCommand<RecipientView> {
        public final boolean cancelable;
        public final boolean indeterminate;
        public final int messageResId;
        public final int titleResId;

        public ShowProgressViewCommand(
                int titleResId,
                int messageResId,
                boolean cancelable,
                boolean indeterminate
        ) {
            super("showProgressView", OneExecutionStateStrategy.class);

            this.titleResId = titleResId;
            this.messageResId = messageResId;
            this.cancelable = cancelable;
            this.indeterminate = indeterminate;
        }

        @Override
        public void apply(RecipientView recipientView) {
            recipientView.showProgress(this.titleResId, this.messageResId, this.cancelable, this.indeterminate);
        }
    }

    /**
     * Holds a message resource id and literal text, an optional action resource, the anchor view,
     * duration, gravity, a dismissible flag and an action callback; apply passes all eight to
     * showSnackBar in declaration order.
     */
    public class ShowSnackAnchoredCommand extends ViewCommand<RecipientView> {
        public final android.view.View anchor;
        public final Integer actionResId;
        public final boolean dismissible;
        public final int duration;
        public final int gravity;
        public final Function0<Unit> onAction;
        public final Integer messageResId;
        public final String message;

        public ShowSnackAnchoredCommand(
                Integer messageResId,
                String message,
                Integer actionResId,
                android.view.View anchor,
                int duration,
                int gravity,
                boolean dismissible,
                Function0<Unit> onAction
        ) {
            // Four snack-style commands share the showSnack tag; since all are one-shot, queued
            // ones of different types all stay and replay in call order.
            super("showSnack", OneExecutionStateStrategy.class);

            this.messageResId = messageResId;
            this.message = message;
            this.actionResId = actionResId;
            this.anchor = anchor;
            this.duration = duration;
            this.gravity = gravity;
            this.dismissible = dismissible;
            this.onAction = onAction;
        }

        @Override
        public void apply(RecipientView recipientView) {
            recipientView.showSnackBar(
                    this.messageResId, this.message, this.actionResId, this.anchor,
                    this.duration, this.gravity, this.dismissible, this.onAction
            );
        }
    }

    /**
     * A message resource with an optional action resource id, replayed through showToastMessage.
     */
    public class ShowSnackMessageResCommand extends ViewCommand<RecipientView> {
        public final Integer actionResId;
        public final int messageResId;

        public ShowSnackMessageResCommand(int messageResId, Integer actionResId) {
            super("showSnack", OneExecutionStateStrategy.class);

            this.messageResId = messageResId;
            this.actionResId = actionResId;
        }

        @Override
        public void apply(RecipientView recipientView) {
            recipientView.showToastMessage(this.messageResId, this.actionResId);
        }
    }

    /**
     * Literal message text with a ThemeMode, replayed through showSnack.
     */
    public class ShowSnackTextCommand extends ViewCommand<RecipientView> {
        public final String message;
        public final com.qualeto.core.data.entity.ui.enums.ThemeMode mode;

        public ShowSnackTextCommand(String message, com.qualeto.core.data.entity.ui.enums.ThemeMode mode) {
            super("showSnack", OneExecutionStateStrategy.class);

            this.message = message;
            this.mode = mode;
        }

        @Override
        public void apply(RecipientView recipientView) {
            recipientView.showSnack(this.message, this.mode);
        }
    }

    /**
     * Title resource, ThemeMode and a confirm callback, replayed through showThemedDialog.
     */
    public class ShowSnackThemeCommand extends ViewCommand<RecipientView> {
        public final com.qualeto.core.data.entity.ui.enums.ThemeMode mode;
        public final Function0<Unit> onConfirm;
        public final int titleResId;

        public ShowSnackThemeCommand(
                int titleResId,
                com.qualeto.core.data.entity.ui.enums.ThemeMode mode,
                Function0<Unit> onConfirm
        ) {
            super("showSnack", OneExecutionStateStrategy.class);

            this.titleResId = titleResId;
            this.mode = mode;
            this.onConfirm = onConfirm;
        }

        @Override
        public void apply(RecipientView recipientView) {
            recipientView.showThemedDialog(this.titleResId, this.mode, this.onConfirm);
        }
    }

    /**
     * The same steps run in every method below. beforeApply queues the command by its strategy
     * before anything else, so a call made with no view attached is not lost. The early return
     * then skips afterApply, which leaves a one-shot command queued to be replayed once when a
     * view attaches.
     */
    @Override
    public void attachToolbarLayoutListener() {
        OnShowRecipientSnackCommand onShowRecipientSnackCommand = new OnShowRecipientSnackCommand();
        this.viewCommands.beforeApply(onShowRecipientSnackCommand);

        if (hasNotView()) {
            return;
        }
        // Attached views are called directly here, not through the command's apply; the command
        // only matters for views that attach later.
        Iterator<RecipientView> it = this.views.iterator();
        while (it.hasNext()) {
            RecipientView next = it.next();
            next.attachToolbarLayoutListener();
        }
        // Runs only after every attached view has been called; for a one-shot command it removes
        // the command from the queue, and for an add-to-end-single one it leaves it in place.
        this.viewCommands.afterApply(onShowRecipientSnackCommand);
    }

    /**
     * If called while detached, the command waits in the queue; the view that attaches next is
     * closed on attach, and the command is then removed.
     */
    @Override
    public void closeScreen() {
        OnInternetConnectionErrorCommand onInternetConnectionErrorCommand = new OnInternetConnectionErrorCommand();
        this.viewCommands.beforeApply(onInternetConnectionErrorCommand);

        if (hasNotView()) {
            return;
        }
        Iterator<RecipientView> it = this.views.iterator();
        while (it.hasNext()) {
            RecipientView next = it.next();
            next.closeScreen();
        }
        this.viewCommands.afterApply(onInternetConnectionErrorCommand);
    }

    /**
     * Repeated calls while detached each add a command, so the attaching view gets dismissDialog
     * once per call.
     */
    @Override
    public void dismissDialog() {
        OnFirstAttachCommand onFirstAttachCommand = new OnFirstAttachCommand();
        this.viewCommands.beforeApply(onFirstAttachCommand);

        if (hasNotView()) {
            return;
        }
        Iterator<RecipientView> it = this.views.iterator();
        while (it.hasNext()) {
            RecipientView next = it.next();
            next.dismissDialog();
        }
        this.viewCommands.afterApply(onFirstAttachCommand);
    }

    /**
     * Argument order must match SetDataCommand's first, second and third fields: name goes to
     * first and bankBIC to third, and apply hands them back in the same order.
     */
    @Override
    public void fillFields(String name, String bankName, String bankBIC) {
        SetDataCommand setDataCommand = new SetDataCommand(name, bankName, bankBIC);
        this.viewCommands.beforeApply(setDataCommand);

        if (hasNotView()) {
            return;
        }
        Iterator<RecipientView> it = this.views.iterator();
        while (it.hasNext()) {
            RecipientView next = it.next();
            next.fillFields(name, bankName, bankBIC);
        }
        this.viewCommands.afterApply(setDataCommand);
    }

    /**
     * Uses HideProgressViewCommand, whose apply calls hideLoading; hideProgress below is queued as
     * a different command.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand hideProgressViewCommand = new HideProgressViewCommand();
        this.viewCommands.beforeApply(hideProgressViewCommand);

        if (hasNotView()) {
            return;
        }
        Iterator<RecipientView> it = this.views.iterator();
        while (it.hasNext()) {
            RecipientView next = it.next();
            next.hideLoading();
        }
        this.viewCommands.afterApply(hideProgressViewCommand);
    }

    /**
     * Queued as OnNavControllerUpCommand; a call made while detached still reaches the next
     * attached view once.
     */
    @Override
    public void hideProgress() {
        OnNavControllerUpCommand onNavControllerUpCommand = new OnNavControllerUpCommand();
        this.viewCommands.beforeApply(onNavControllerUpCommand);

        if (hasNotView()) {
            return;
        }
        Iterator<RecipientView> it = this.views.iterator();
        while (it.hasNext()) {
            RecipientView next = it.next();
            next.hideProgress();
        }
        this.viewCommands.afterApply(onNavControllerUpCommand);
    }

    /**
     * The type is stored and forwarded unchanged, null included; this class checks none of its
     * arguments.
     */
    @Override
    public void navigateTo(NavType type) {
        OnNavTypeCommand onNavTypeCommand = new OnNavTypeCommand(type);
        this.viewCommands.beforeApply(onNavTypeCommand);

        if (hasNotView()) {
            return;
        }
        Iterator<RecipientView> it = this.views.iterator();
        while (it.hasNext()) {
            RecipientView next = it.next();
            next.navigateTo(type);
        }
        this.viewCommands.afterApply(onNavTypeCommand);
    }

    /**
     * Sticky: afterApply leaves this command queued, so a view recreated later is given this
     * placeholder again.
     */
    @Override
    public void setAccountPlaceholder(int i) {
        InitMaskKppCommand initMaskKppCommand = new InitMaskKppCommand(i);
        this.viewCommands.beforeApply(initMaskKppCommand);

        if (hasNotView()) {
            return;
        }
        Iterator<RecipientView> it = this.views.iterator();
        while (it.hasNext()) {
            RecipientView next = it.next();
            next.setAccountPlaceholder(i);
        }
        this.viewCommands.afterApply(initMaskKppCommand);
    }

    /**
     * Calling this with list L1 and then L2 leaves only the L2 command queued, while views
     * attached at the time received both calls directly.
     */
    @Override
    public void setBankNames(List<Integer> bankNames) {
        InitMaskInnCommand initMaskInnCommand = new InitMaskInnCommand(bankNames);
        this.viewCommands.beforeApply(initMaskInnCommand);

        if (hasNotView()) {
            return;
        }
        Iterator<RecipientView> it = this.views.iterator();
        while (it.hasNext()) {
            RecipientView next = it.next();
            next.setBankNames(bankNames);
        }
        this.viewCommands.afterApply(initMaskInnCommand);
    }

    /**
     * Queued as ShowErrorButtonCommand; the visible argument becomes its stored flag and reaches
     * setLoading on each view.
     */
    @Override
    public void setLoading(boolean visible) {
        ShowErrorButtonCommand showErrorButtonCommand = new ShowErrorButtonCommand(visible);
        this.viewCommands.beforeApply(showErrorButtonCommand);

        if (hasNotView()) {
            return;
        }
        Iterator<RecipientView> it = this.views.iterator();
        while (it.hasNext()) {
            RecipientView next = it.next();
            next.setLoading(visible);
        }
        this.viewCommands.afterApply(showErrorButtonCommand);
    }

    /**
     * One-shot; the directions reach showAlert on the current views, or on the next view to
     * attach.
     */
    @Override
    public void showAlert(NavDirections directions) {
        NavigateSlideCommand navigateSlideCommand = new NavigateSlideCommand(directions);
        this.viewCommands.beforeApply(navigateSlideCommand);

        if (hasNotView()) {
            return;
        }
        Iterator<RecipientView> it = this.views.iterator();
        while (it.hasNext()) {
            RecipientView next = it.next();
            next.showAlert(directions);
        }
        this.viewCommands.afterApply(navigateSlideCommand);
    }

    /**
     * One-shot; forwards the directions to showBottomSheet through NavigateSlideTopCommand.
     */
    @Override
    public void showBottomSheet(NavDirections directions) {
        NavigateSlideTopCommand navigateSlideTopCommand = new NavigateSlideTopCommand(directions);
        this.viewCommands.beforeApply(navigateSlideTopCommand);

        if (hasNotView()) {
            return;
        }
        Iterator<RecipientView> it = this.views.iterator();
        while (it.hasNext()) {
            RecipientView next = it.next();
            next.showBottomSheet(directions);
        }
        this.viewCommands.afterApply(navigateSlideTopCommand);
    }

    /**
     * Queued as NavigateWithOptionsCommand; the four arguments are stored and forwarded in the
     * same order.
     */
    @Override
    public void showBottomSheetWithArgs(
            int titleResId,
            boolean cancelable,
            boolean dismissible,
            NavDirections directions
    ) {
        NavigateWithOptionsCommand navigateWithOptionsCommand = new NavigateWithOptionsCommand(
                titleResId, cancelable, dismissible, directions
        );
        this.viewCommands.beforeApply(navigateWithOptionsCommand);

        if (hasNotView()) {
            return;
        }
        Iterator<RecipientView> it = this.views.iterator();
        while (it.hasNext()) {
            RecipientView next = it.next();
            next.showBottomSheetWithArgs(titleResId, cancelable, dismissible, directions);
        }
        this.viewCommands.afterApply(navigateWithOptionsCommand);
    }

    /**
     * A view recreated after this call gets showCheckingState(state, animate) again from the
     * queue, in addition to the direct call made here.
     */
    @Override
    public void showCheckingState(CounterPartyCheckingView.CheckingState state, boolean animate) {
        OnCheckingStateCommand onCheckingStateCommand = new OnCheckingStateCommand(state, animate);
        this.viewCommands.beforeApply(onCheckingStateCommand);

        if (hasNotView()) {
            return;
        }
        Iterator<RecipientView> it = this.views.iterator();
        while (it.hasNext()) {
            RecipientView next = it.next();
            next.showCheckingState(state, animate);
        }
        this.viewCommands.afterApply(onCheckingStateCommand);
    }

    /**
     * str and str2 become the command's title and message. Keep the order identical in the
     * constructor call and the forwarded call: the two strings, the resource ids and the five
     * callbacks share types, so a swap would still compile.
     */
    @Override
    public void showInfoDialog(
            Integer titleResId,
            Integer messageResId,
            int iconResId,
            Integer positiveResId,
            Integer negativeResId,
            String str,
            String str2,
            Function0<Unit> onPositive,
            Function0<Unit> onNegative,
            Function0<Unit> onNeutral,
            Function0<Unit> onDismiss,
            Function0<Unit> onCancel,
            boolean cancelable
    ) {
        ShowAlertDialogCommand showAlertDialogCommand = new ShowAlertDialogCommand(
                titleResId, messageResId, iconResId, positiveResId, negativeResId, str, str2, onPositive,
                onNegative, onNeutral, onDismiss, onCancel, cancelable
        );
        this.viewCommands.beforeApply(showAlertDialogCommand);

        if (hasNotView()) {
            return;
        }
        Iterator<RecipientView> it = this.views.iterator();
        while (it.hasNext()) {
            RecipientView next = it.next();
            next.showInfoDialog(
                    titleResId, messageResId, iconResId, positiveResId, negativeResId, str, str2,
                    onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable
            );
        }
        this.viewCommands.afterApply(showAlertDialogCommand);
    }

    /**
     * Queued as NavigateCommand, which shares its tag with showBottomSheetWithArgs but is kept
     * separately by the one-shot strategy.
     */
    @Override
    public void showDialog(NavDirections directions) {
        NavigateCommand navigateCommand = new NavigateCommand(directions);
        this.viewCommands.beforeApply(navigateCommand);

        if (hasNotView()) {
            return;
        }
        Iterator<RecipientView> it = this.views.iterator();
        while (it.hasNext()) {
            RecipientView next = it.next();
            next.showDialog(directions);
        }
        this.viewCommands.afterApply(navigateCommand);
    }

    /**
     * The queue keeps only this call's visible flag for re-attaching views.
     */
    @Override
    public void showLoadingIndicator(boolean visible) {
        OnUiAvailabilityCommand onUiAvailabilityCommand = new OnUiAvailabilityCommand(visible);
        this.viewCommands.beforeApply(onUiAvailabilityCommand);

        if (hasNotView()) {
            return;
        }
        Iterator<RecipientView> it = this.views.iterator();
        while (it.hasNext()) {
            RecipientView next = it.next();
            next.showLoadingIndicator(visible);
        }
        this.viewCommands.afterApply(onUiAvailabilityCommand);
    }

    /**
     * One-shot; the four arguments are stored in ShowProgressViewCommand and forwarded in the same
     * order.
     */
    @Override
    public void showProgress(int titleResId, int messageResId, boolean cancelable, boolean indeterminate) {
        ShowProgressViewCommand showProgressViewCommand = new ShowProgressViewCommand(
                titleResId, messageResId, cancelable, indeterminate
        );
        this.viewCommands.beforeApply(showProgressViewCommand);

        if (hasNotView()) {
            return;
        }
        Iterator<RecipientView> it = this.views.iterator();
        while (it.hasNext()) {
            RecipientView next = it.next();
            next.showProgress(titleResId, messageResId, cancelable, indeterminate);
        }
        this.viewCommands.afterApply(showProgressViewCommand);
    }

    /**
     * Queued as NavigateSlideTopWithOptionsCommand; the forwarded call uses the same argument
     * order as the constructor.
     */
    @Override
    public void showScreen(
            int titleResId,
            boolean cancelable,
            boolean dismissible,
            NavDirections directions
    ) {
        NavigateSlideTopWithOptionsCommand navigateSlideTopWithOptionsCommand = new NavigateSlideTopWithOptionsCommand(
                titleResId, cancelable, dismissible, directions
        );
        this.viewCommands.beforeApply(navigateSlideTopWithOptionsCommand);

        if (hasNotView()) {
            return;
        }
        Iterator<RecipientView> it = this.views.iterator();
        while (it.hasNext()) {
            RecipientView next = it.next();
            next.showScreen(titleResId, cancelable, dismissible, directions);
        }
        this.viewCommands.afterApply(navigateSlideTopWithOptionsCommand);
    }

    /**
     * One-shot; the message and mode are held until a view receives them.
     */
    @Override
    public void showSnack(String message, com.qualeto.core.data.entity.ui.enums.ThemeMode mode) {
        ShowSnackTextCommand showSnackTextCommand = new ShowSnackTextCommand(message, mode);
        this.viewCommands.beforeApply(showSnackTextCommand);

        if (hasNotView()) {
            return;
        }
        Iterator<RecipientView> it = this.views.iterator();
        while (it.hasNext()) {
            RecipientView next = it.next();
            next.showSnack(message, mode);
        }
        this.viewCommands.afterApply(showSnackTextCommand);
    }

    /**
     * str becomes the command's message field; the anchor view is both stored in the command and
     * passed directly to the attached views.
     */
    @Override
    public void showSnackBar(
            Integer messageResId,
            String str,
            Integer actionResId,
            android.view.View anchor,
            int duration,
            int gravity,
            boolean dismissible,
            Function0<Unit> onAction
    ) {
        ShowSnackAnchoredCommand showSnackAnchoredCommand = new ShowSnackAnchoredCommand(
                messageResId, str, actionResId, anchor, duration, gravity, dismissible, onAction
        );
        this.viewCommands.beforeApply(showSnackAnchoredCommand);

        if (hasNotView()) {
            return;
        }
        Iterator<RecipientView> it = this.views.iterator();
        while (it.hasNext()) {
            RecipientView next = it.next();
            next.showSnackBar(messageResId, str, actionResId, anchor, duration, gravity, dismissible, onAction);
        }
        this.viewCommands.afterApply(showSnackAnchoredCommand);
    }

    /**
     * The onConfirm callback is held by the queued command until a view receives it.
     */
    @Override
    public void showThemedDialog(
            int titleResId,
            com.qualeto.core.data.entity.ui.enums.ThemeMode mode,
            Function0<Unit> onConfirm
    ) {
        ShowSnackThemeCommand showSnackThemeCommand = new ShowSnackThemeCommand(titleResId, mode, onConfirm);
        this.viewCommands.beforeApply(showSnackThemeCommand);

        if (hasNotView()) {
            return;
        }
        Iterator<RecipientView> it = this.views.iterator();
        while (it.hasNext()) {
            RecipientView next = it.next();
            next.showThemedDialog(titleResId, mode, onConfirm);
        }
        this.viewCommands.afterApply(showSnackThemeCommand);
    }

    /**
     * Queued as ShowSnackMessageResCommand; actionResId may be null and is passed through as is.
     */
    @Override
    public void showToastMessage(int messageResId, Integer actionResId) {
        ShowSnackMessageResCommand showSnackMessageResCommand = new ShowSnackMessageResCommand(
                messageResId, actionResId
        );
        this.viewCommands.beforeApply(showSnackMessageResCommand);

        if (hasNotView()) {
            return;
        }
        Iterator<RecipientView> it = this.views.iterator();
        while (it.hasNext()) {
            RecipientView next = it.next();
            next.showToastMessage(messageResId, actionResId);
        }
        this.viewCommands.afterApply(showSnackMessageResCommand);
    }

    /**
     * The onToggle callback goes to each attached view and is also held by the one-shot command
     * until afterApply removes it.
     */
    @Override
    public void showToggle(
            int titleResId,
            boolean checked,
            Function1<? super Boolean, Unit> onToggle
    ) {
        OnPopBackStackCommand onPopBackStackCommand = new OnPopBackStackCommand(titleResId, checked, onToggle);
        this.viewCommands.beforeApply(onPopBackStackCommand);

        if (hasNotView()) {
            return;
        }
        Iterator<RecipientView> it = this.views.iterator();
        while (it.hasNext()) {
            RecipientView next = it.next();
            next.showToggle(titleResId, checked, onToggle);
        }
        this.viewCommands.afterApply(onPopBackStackCommand);
    }
}
