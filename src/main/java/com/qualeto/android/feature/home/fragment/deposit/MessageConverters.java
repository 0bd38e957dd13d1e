/*
 * Records each PendingDepositView call as a Moxy ViewCommand and forwards it to whatever views are
 * attached at that moment, so that a view attaching later is brought up to date by replaying the
 * queued commands. Each public method builds its own inner command and hands it to
 * viewCommands.beforeApply, which lets the command's strategy queue it. The method then calls the
 * same method on every attached view and finally lets afterApply run the strategy's cleanup.
 * Commands built with AddToEndSingleStrategy stay queued as lasting screen state, while those
 * built with OneExecutionStateStrategy are one-shot events that are removed once delivered. Each
 * inner command's apply repeats its captured call on a target view.
 */
package com.qualeto.android.feature.home.fragment.deposit;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.operation.Operation;
import com.qualeto.android.domain.entity.organization.BankAccount;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import androidx.navigation.NavDirections;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Moxy view state for {@link PendingDepositView}: every call is recorded as a command
 * and forwarded to the currently attached views.
 */
public class MessageConverters extends MvpViewState<PendingDepositView> implements PendingDepositView {

    /**
     * Queues an OnNavControllerUpCommand, whose apply calls hideProgress. The command uses
     * OneExecutionStateStrategy, so a call made while no view is attached is not lost: it stays
     * queued, runs once on the next attach and is then removed.
     */
    @Override
    public void hideProgress() {
        OnNavControllerUpCommand viewCommand = new OnNavControllerUpCommand();
        // beforeApply must run before the attached check because it is what puts the command in
        // the queue. Skipping it on the no-view path would lose the call for views that attach
        // later.
        this.viewCommands.beforeApply(viewCommand);
        // With no view attached the method returns before afterApply. The command therefore stays
        // queued for replay, and its strategy never treats it as delivered.
        if (this.hasNotView()) {
            return;
        }

        // views holds every currently attached view, and each one receives the same call with the
        // same arguments.
        for (final PendingDepositView it : this.views) {
            it.hideProgress();
        }
        // afterApply runs only after all views have been called. For a one-shot strategy this is
        // where the command leaves the queue, so it is not replayed on the next attach.
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * Captured in a ShowSnackCommand tagged showSnack. The int resource, theme mode and callback
     * are passed back unchanged when the command replays.
     */
    @Override
    public void showThemedDialog(final int title, final ThemeMode description, final Function0<Unit> actionButton) {
        MessageConverters.ShowSnackCommand viewCommand = new ShowSnackCommand(title, description, actionButton);
        this.viewCommands.beforeApply(viewCommand);
        if (this.hasNotView()) {
            return;
        }

        for (final PendingDepositView it : this.views) {
            it.showThemedDialog(title, description, actionButton);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * SetOperationsCommand keeps the same list reference it was given. With AddToEndSingleStrategy
     * a new call replaces the previously queued operations command instead of stacking behind it,
     * so an attaching view gets only the latest list.
     */
    @Override
    public void showOperations(final List<Operation> operations) {
        MessageConverters.SetOperationsCommand viewCommand = new SetOperationsCommand(operations);
        this.viewCommands.beforeApply(viewCommand);
        if (this.hasNotView()) {
            return;
        }

        for (final PendingDepositView it : this.views) {
            it.showOperations(operations);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * Stored as an OnPopBackStackCommand. The onResult callback is held by the command until it is
     * delivered once, which can be to a view that attaches after this call.
     */
    @Override
    public void showToggle(final int destinationId, final boolean inclusive,
            final Function1<? super Boolean, Unit> onResult) {
        MessageConverters.OnPopBackStackCommand viewCommand = new OnPopBackStackCommand(destinationId, inclusive, onResult);
        this.viewCommands.beforeApply(viewCommand);
        if (this.hasNotView()) {
            return;
        }

        for (final PendingDepositView it : this.views) {
            it.showToggle(destinationId, inclusive, onResult);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * Wrapped in OnNavigateSlideTopCommand. Being one-shot, a navigation requested while detached
     * is performed on the next attach and then forgotten, so it does not repeat on later
     * re-attaches.
     */
    @Override
    public void showBottomSheet(final NavDirections navDirection) {
        MessageConverters.OnNavigateSlideTopCommand viewCommand = new OnNavigateSlideTopCommand(navDirection);
        this.viewCommands.beforeApply(viewCommand);
        if (this.hasNotView()) {
            return;
        }

        for (final PendingDepositView it : this.views) {
            it.showBottomSheet(navDirection);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * navigateTo goes through OnNavTypeCommand, a one-shot command, so each destination is
     * delivered once even if it arrived while no view was attached.
     */
    @Override
    public void navigateTo(final NavType destination) {
        MessageConverters.OnNavTypeCommand viewCommand = new OnNavTypeCommand(destination);
        this.viewCommands.beforeApply(viewCommand);
        if (this.hasNotView()) {
            return;
        }

        for (final PendingDepositView it : this.views) {
            it.navigateTo(destination);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * Queued as OnNavigateCommand, which shares the tag onNavigate with
     * OnNavigateWithOptionsCommand. Both use OneExecutionStateStrategy, which adds every command
     * and removes each one after delivery, so the shared tag does not make one replace the other.
     */
    @Override
    public void showDialog(final NavDirections navDirection) {
        MessageConverters.OnNavigateCommand viewCommand = new OnNavigateCommand(navDirection);
        this.viewCommands.beforeApply(viewCommand);
        if (this.hasNotView()) {
            return;
        }

        for (final PendingDepositView it : this.views) {
            it.showDialog(navDirection);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * anchorGravity and duration land in the command fields offsetX and offsetY, and apply passes
     * them back in the same positions, so the view gets the original values. Any reordering of the
     * constructor or apply arguments must be made in both places.
     */
    @Override
    public void showSnackBar(final Integer title, final String description, final Integer actionButton,
            final View anchorView, final int anchorGravity, final int duration, boolean indefinite,
            final Function0<Unit> action) {
        MessageConverters.ShowSnackViewCommand viewCommand = new ShowSnackViewCommand(title, description, actionButton, anchorView, anchorGravity, duration, indefinite, action);
        this.viewCommands.beforeApply(viewCommand);
        if (this.hasNotView()) {
            return;
        }
        for (final PendingDepositView it : this.views) {
            it.showSnackBar(title, description, actionButton, anchorView, anchorGravity, duration, indefinite, action);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * ShowProgressViewCommand stores maxProgress in progressValue, progress in progressMax, and
     * hideTitle and hideDescription in isIndeterminate and isCancelable. apply passes them back in
     * this same order, so for showProgress(100, 40, false, true) the view again receives 100, 40,
     * false, true.
     */
    @Override
    public void showProgress(final int maxProgress, final int progress, boolean hideTitle, boolean hideDescription) {
        MessageConverters.ShowProgressViewCommand viewCommand = new ShowProgressViewCommand(maxProgress, progress,
                hideTitle, hideDescription);
        this.viewCommands.beforeApply(viewCommand);
        if (this.hasNotView()) {
            return;
        }
        for (final PendingDepositView it : this.views) {
            it.showProgress(maxProgress, progress, hideTitle, hideDescription);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * dismissDialog is represented by OnFirstAttachCommand, a one-shot command with no arguments
     * whose apply calls dismissDialog.
     */
    @Override
    public void dismissDialog() {
        MessageConverters.OnFirstAttachCommand viewCommand = new OnFirstAttachCommand();
        this.viewCommands.beforeApply(viewCommand);
        if (this.hasNotView()) {
            return;
        }
        for (final PendingDepositView it : this.views) {
            it.dismissDialog();
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * The thirteen arguments go into ShowAlertDialogCommand by position. positiveBtn and
     * negativeBtn land in the fields title and message, and neutralBtn, positiveAction and
     * negativeAction land in positiveAction, negativeAction and neutralAction. apply reads those
     * fields in the same order, which restores the original sequence for showInfoDialog. Keep both
     * sides aligned when changing the signature.
     */
    @Override
    public void showInfoDialog(final Integer title, final Integer description, final int iconRes,
            final Integer positiveBtnRes, final Integer negativeBtnRes,
            final String positiveBtn, final String negativeBtn, final Function0<Unit> neutralBtn,
            final Function0<Unit> positiveAction, final Function0<Unit> negativeAction,
            final Function0<Unit> dismissAction, final Function0<Unit> cancelAction, boolean cancelable) {
        MessageConverters.ShowAlertDialogCommand viewCommand = new ShowAlertDialogCommand(title, description,
                iconRes, positiveBtnRes, negativeBtnRes, positiveBtn,
                negativeBtn, neutralBtn, positiveAction, negativeAction,
                dismissAction, cancelAction, cancelable);
        this.viewCommands.beforeApply(viewCommand);

        if (this.hasNotView()) {
            return;
        }

        for (final PendingDepositView it : this.views) {
            it.showInfoDialog(title, description, iconRes, positiveBtnRes, negativeBtnRes,
                    positiveBtn, negativeBtn, neutralBtn, positiveAction, negativeAction, dismissAction,
                    cancelAction, cancelable);
        }

        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * setLoading is kept as a ShowErrorViewCommand with AddToEndSingleStrategy, so only the latest
     * flag survives in the queue. For example, setLoading(true) followed by setLoading(false)
     * while detached replays only false on attach.
     */
    @Override
    public void setLoading(boolean isLoading) {
        MessageConverters.ShowErrorViewCommand viewCommand = new ShowErrorViewCommand(isLoading);
        this.viewCommands.beforeApply(viewCommand);
        if (this.hasNotView()) {
            return;
        }
        for (final PendingDepositView it : this.views) {
            it.setLoading(isLoading);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * savedInstanceState and isLastFragment are stored as isAnimated and isSingleTop and handed
     * back in the same order on replay, so the view receives them unchanged.
     */
    @Override
    public void showBottomSheetWithArgs(final int destinationId, boolean savedInstanceState, boolean
            isLastFragment, final NavDirections navDirection) {
        MessageConverters.OnNavigateWithOptionsCommand viewCommand = new OnNavigateWithOptionsCommand(destinationId,
                savedInstanceState, isLastFragment, navDirection);
        this.viewCommands.beforeApply(viewCommand);
        if (this.hasNotView()) {
            return;
        }
        for (final PendingDepositView it : this.views) {
            it.showBottomSheetWithArgs(destinationId, savedInstanceState, isLastFragment, navDirection);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * popUpTo and popUpToInclusive are stored as isAnimated and isSingleTop. The tag
     * onNavigateSlideTop is shared with OnNavigateSlideTopCommand, but both commands are one-shot,
     * so neither replaces the other.
     */
    @Override
    public void showScreen(final int destinationId, boolean popUpTo, boolean popUpToInclusive, final NavDirections direction) {
        MessageConverters.OnNavigateSlideTopWithOptionsCommand viewCommand = new OnNavigateSlideTopWithOptionsCommand
                (destinationId, popUpTo,
                        popUpToInclusive, direction);
        this.viewCommands.beforeApply(viewCommand);
        if (this.hasNotView()) {
            return;
        }
        for (final PendingDepositView it : this.views) {
            it.showScreen(destinationId, popUpTo, popUpToInclusive, direction);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * Queued as the one-shot OnNavigateSlideCommand, whose apply calls showAlert with the stored
     * directions.
     */
    @Override
    public void showAlert(final NavDirections navDirection) {
        MessageConverters.OnNavigateSlideCommand viewCommand = new OnNavigateSlideCommand(navDirection);
        this.viewCommands.beforeApply(viewCommand);
        if (this.hasNotView()) {
            return;
        }
        for (final PendingDepositView it : this.views) {
            it.showAlert(navDirection);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * The nullable Integer description is kept as actionResId in ShowSnackResourceCommand and
     * passed back as it is, null included.
     */
    @Override
    public void showToastMessage(final int title, final Integer description) {
        MessageConverters.ShowSnackResourceCommand viewCommand = new ShowSnackResourceCommand(title, description);
        this.viewCommands.beforeApply(viewCommand);
        if (this.hasNotView()) {
            return;
        }
        for (final PendingDepositView it : this.views) {
            it.showToastMessage(title, description);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * Uses SetDescriptionCommand with AddToEndSingleStrategy, so a re-attached view gets only the
     * most recent text.
     */
    @Override
    public void showTitle(final String description) {
        MessageConverters.SetDescriptionCommand viewCommand = new SetDescriptionCommand(description);
        this.viewCommands.beforeApply(viewCommand);
        if (this.hasNotView()) {
            return;
        }

        for (final PendingDepositView it : this.views) {
            it.showTitle(description);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * The account is lasting state: a second showAccount replaces the queued
     * SetBankAccountCommand, and later attaches replay only the latest account.
     */
    @Override
    public void showAccount(final BankAccount account) {
        MessageConverters.SetBankAccountCommand viewCommand = new SetBankAccountCommand(account);
        this.viewCommands.beforeApply(viewCommand);
        if (this.hasNotView()) {
            return;
        }

        for (final PendingDepositView it : this.views) {
            it.showAccount(account);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * OnUiAvailabilityCommand keeps only its latest flag, like setLoading does. It is a separate
     * command class, though, so the two flags are tracked independently in the queue.
     */
    @Override
    public void showLoadingIndicator(final boolean isLoading) {
        MessageConverters.OnUiAvailabilityCommand viewCommand = new OnUiAvailabilityCommand(isLoading);
        this.viewCommands.beforeApply(viewCommand);
        if (this.hasNotView()) {
            return;
        }
        for (final PendingDepositView it : this.views) {
            it.showLoadingIndicator(isLoading);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * hideLoading is one-shot through HideProgressViewCommand. Unlike showLoadingIndicator's
     * command, it is removed after delivery, and it does not remove an OnUiAvailabilityCommand
     * already in the queue.
     */
    @Override
    public void hideLoading() {
        MessageConverters.HideProgressViewCommand viewCommand = new MessageConverters.HideProgressViewCommand();
        this.viewCommands.beforeApply(viewCommand);
        if (this.hasNotView()) {
            return;
        }
        for (final PendingDepositView it : this.views) {
            it.hideLoading();
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * Text messages go through ShowSnackMessageCommand, a third one-shot command tagged showSnack.
     */
    @Override
    public void showSnack(final String description, final ThemeMode themeMode) {
        MessageConverters.ShowSnackMessageCommand viewCommand = new ShowSnackMessageCommand(description, themeMode);
        this.viewCommands.beforeApply(viewCommand);
        if (this.hasNotView()) {
            return;
        }
        for (final PendingDepositView it : this.views) {
            it.showSnack(description, themeMode);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * closeScreen is one-shot through OnInternetConnectionErrorCommand, so a close requested while
     * detached happens on the next attach and never after that.
     */
    @Override
    public void closeScreen() {
        MessageConverters.OnInternetConnectionErrorCommand viewCommand = new OnInternetConnectionErrorCommand();
        this.viewCommands.beforeApply(viewCommand);
        if (this.hasNotView()) {
            return;
        }

        for (final PendingDepositView it : this.views) {
            it.closeScreen();
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * Stored as ShowProgressCommand with AddToEndSingleStrategy. Nothing in this class removes
     * that command, so every later attach reapplies the empty state.
     */
    @Override
    public void showEmptyState() {
        MessageConverters.ShowProgressCommand viewCommand = new ShowProgressCommand();
        this.viewCommands.beforeApply(viewCommand);
        if (this.hasNotView()) {
            return;
        }
        for (final PendingDepositView it : this.views) {
            it.showEmptyState();
        }
        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * Replays showAccount with the captured account. AddToEndSingleStrategy keeps at most one
     * command of this class queued.
     */
    public class SetBankAccountCommand extends ViewCommand<PendingDepositView> {
        public final BankAccount bankAccount;

        public SetBankAccountCommand(final BankAccount bankAccount) {
            super("setBankAccount", AddToEndSingleStrategy.class);
            this.bankAccount = bankAccount;
        }

        @Override
        public void apply(PendingDepositView target) {
            target.showAccount(this.bankAccount);
        }
    }

    /**
     * Holds the text passed to showTitle and replays it. Only the newest instance stays queued.
     */
    public class SetDescriptionCommand extends ViewCommand<PendingDepositView> {
        public final String description;

        public SetDescriptionCommand(final String description) {
            super("setDescription", AddToEndSingleStrategy.class);
            this.description = description;
        }

        @Override
        public void apply(PendingDepositView target) {
            target.showTitle(this.description);
        }
    }

    /**
     * Keeps the list reference given to showOperations and replays it. A newer instance replaces
     * the older one in the queue.
     */
    public class SetOperationsCommand extends ViewCommand<PendingDepositView> {
        public final List<Operation> operations;

        public SetOperationsCommand(final List<Operation> operations) {
            super("setOperations", AddToEndSingleStrategy.class);
            this.operations = operations;
        }

        @Override
        public void apply(PendingDepositView target) {
            target.showOperations(this.operations);
        }
    }

    /**
     * Its tag is showProgress and its apply calls showEmptyState. It takes no arguments, so every
     * instance replays the same call.
     */
    public class ShowProgressCommand extends ViewCommand<PendingDepositView> {
        public ShowProgressCommand() {
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PendingDepositView target) {
            target.showEmptyState();
        }
    }

    /**
     * The showError field carries the flag given to setLoading and is replayed through setLoading.
     */
    public class ShowErrorViewCommand extends ViewCommand<PendingDepositView> {
        public final boolean showError;

        public ShowErrorViewCommand(final boolean showError) {
            super("showErrorView", AddToEndSingleStrategy.class);
            this.showError = showError;
        }

        @Override
        public void apply(PendingDepositView target) {
            target.setLoading(this.showError);
        }
    }

    /**
     * Argument-free one-shot command whose apply calls dismissDialog.
     */
    public class OnFirstAttachCommand extends ViewCommand<PendingDepositView> {
        public OnFirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PendingDepositView target) {
            target.dismissDialog();
        }
    }

    /**
     * Carries the NavType for navigateTo and is delivered once.
     */
    public class OnNavTypeCommand extends ViewCommand<PendingDepositView> {
        public final NavType navType;

        public OnNavTypeCommand(final NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(PendingDepositView target) {
            target.navigateTo(this.navType);
        }
    }

    /**
     * messageResId is a primitive and always holds a value, while actionResId may be null.
     */
    public class ShowSnackResourceCommand extends ViewCommand<PendingDepositView> {
        public final int messageResId;
        public final Integer actionResId;

        public ShowSnackResourceCommand(final int messageResId, final Integer actionResId) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.actionResId = actionResId;
        }

        @Override
        public void apply(PendingDepositView target) {
            target.showToastMessage(this.messageResId, this.actionResId);
        }
    }

    /**
     * Built by showThemedDialog and holds a resource id, a theme mode and a callback, all passed
     * back unchanged.
     */
    public class ShowSnackCommand extends ViewCommand<PendingDepositView> {
        public final int messageResId;
        public final ThemeMode themeMode;
        public final Function0<Unit> action;

        public ShowSnackCommand(final int messageResId, final ThemeMode themeMode, final Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.themeMode = themeMode;
            this.action = action;
        }

        @Override
        public void apply(PendingDepositView target) {
            target.showThemedDialog(this.messageResId, this.themeMode, this.action);
        }
    }

    /**
     * Replays showSnack with the captured text and theme mode.
     */
    public class ShowSnackMessageCommand extends ViewCommand<PendingDepositView> {
        public final String message;
        public final ThemeMode themeMode;

        public ShowSnackMessageCommand(final String message, final ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(PendingDepositView target) {
            target.showSnack(this.message, this.themeMode);
        }
    }

    /**
     * Holds the eight values for showSnackBar. The fields offsetX and offsetY hold the anchor
     * gravity and duration arguments respectively.
     */
    public class ShowSnackViewCommand extends ViewCommand<PendingDepositView> {
        public final Integer messageResId;
        public final String message;
        public final Integer actionResId;
        public final View view;
        public final int offsetX;
        public final int offsetY;
        public final boolean isIndefinite;
        public final Function0<Unit> action;

        public ShowSnackViewCommand(final Integer messageResId, final String message, final Integer actionResId,
                                    final View view,
                                    final int offsetX, final int offsetY, final boolean isIndefinite, final Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.message = message;
            this.actionResId = actionResId;
            this.view = view;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            this.isIndefinite = isIndefinite;
            this.action = action;
        }

        @Override
        public void apply(PendingDepositView target) {
            target.showSnackBar(this.messageResId, this.message, this.actionResId, this.view, this.offsetX, this.offsetY,
                    this.isIndefinite, this.action);
        }
    }

    /**
     * Replays showLoadingIndicator. Because the strategy is AddToEndSingle, a later call replaces
     * the queued flag.
     */
    public class OnUiAvailabilityCommand extends ViewCommand<PendingDepositView> {
        public final boolean available;

        public OnUiAvailabilityCommand(final boolean available) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(PendingDepositView target) {
            target.showLoadingIndicator(this.available);
        }
    }

    /**
     * The four values go back to showProgress in constructor order, so the order of the
     * parameters, not the field names, is what carries the meaning.
     */
    public class ShowProgressViewCommand extends ViewCommand<PendingDepositView> {
        public final int progressValue;
        public final int progressMax;
        public final boolean isIndeterminate;
        public final boolean isCancelable;

        public ShowProgressViewCommand(final int progressValue, final int progressMax, final boolean isIndeterminate,
                                       final boolean isCancelable) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.progressValue = progressValue;
            this.progressMax = progressMax;
            this.isIndeterminate = isIndeterminate;
            this.isCancelable = isCancelable;
        }

        @Override
        public void apply(PendingDepositView target) {
            target.showProgress(this.progressValue, this.progressMax, this.isIndeterminate, this.isCancelable);
        }
    }

    /**
     * One-shot command whose apply calls hideLoading.
     */
    public class HideProgressViewCommand extends ViewCommand<PendingDepositView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PendingDepositView target) {
            target.hideLoading();
        }
    }

    /**
     * Stores the thirteen values for showInfoDialog by position. The argument order in apply
     * mirrors the constructor, so each value reaches the parameter it came from.
     */
    public class ShowAlertDialogCommand extends ViewCommand<PendingDepositView> {
        public final Integer titleResId;
        public final Integer messageResId;
        public final int iconResId;
        public final Integer positiveButtonResId;
        public final Integer negativeButtonResId;
        public final String title;
        public final String message;
        public final Function0<Unit> positiveAction;
        public final Function0<Unit> negativeAction;
        public final Function0<Unit> neutralAction;
        public final Function0<Unit> dismissAction;
        public final Function0<Unit> cancelAction;
        public final boolean isCancelable;

        public ShowAlertDialogCommand(final Integer titleResId, final Integer messageResId, final int iconResId,
                                      final Integer positiveButtonResId, final Integer negativeButtonResId, final String
                                                  title, final String message, final Function0<Unit> positiveAction,
                                      final Function0<Unit> negativeAction, final Function0<Unit> neutralAction, final Function0<Unit> dismissAction,
                                      final Function0<Unit> cancelAction, final boolean isCancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.messageResId = messageResId;
            this.iconResId = iconResId;
            this.positiveButtonResId = positiveButtonResId;
            this.negativeButtonResId = negativeButtonResId;
            this.title = title;
            this.message = message;
            this.positiveAction = positiveAction;
            this.negativeAction = negativeAction;
            this.neutralAction = neutralAction;
            this.dismissAction = dismissAction;
            this.cancelAction = cancelAction;
            this.isCancelable = isCancelable;
        }

        @Override
        public void apply(PendingDepositView target) {
            target.showInfoDialog(this.titleResId, this.messageResId, this.iconResId,
                    this.positiveButtonResId, this.negativeButtonResId, this.title, this.message,
                    this.positiveAction, this.negativeAction, this.neutralAction, this.dismissAction,
                    this.cancelAction, this.isCancelable);
        }
    }

    /**
     * One-shot command whose apply calls hideProgress.
     */
    public class OnNavControllerUpCommand extends ViewCommand<PendingDepositView> {
        public OnNavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PendingDepositView target) {
            target.hideProgress();
        }
    }

    /**
     * Carries the destination id, inclusive flag and result callback for showToggle and is
     * delivered once.
     */
    public class OnPopBackStackCommand extends ViewCommand<PendingDepositView> {
        public final int destinationId;
        public final boolean inclusive;
        public final Function1<? super Boolean, Unit> onResult;

        public OnPopBackStackCommand(final int destinationId, final boolean inclusive,
                                     final Function1<? super Boolean, Unit> onResult) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.inclusive = inclusive;
            this.onResult = onResult;
        }

        @Override
        public void apply(PendingDepositView target) {
            target.showToggle(this.destinationId, this.inclusive, this.onResult);
        }
    }

    /**
     * One-shot command whose apply calls closeScreen.
     */
    public class OnInternetConnectionErrorCommand extends ViewCommand<PendingDepositView> {
        public OnInternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PendingDepositView target) {
            target.closeScreen();
        }
    }

    /**
     * One-shot command whose apply calls showDialog with the stored directions.
     */
    public class OnNavigateCommand extends ViewCommand<PendingDepositView> {
        public final NavDirections navDirection;

        public OnNavigateCommand(final NavDirections navDirection) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.navDirection = navDirection;
        }

        @Override
        public void apply(PendingDepositView target) {
            target.showDialog(this.navDirection);
        }
    }

    /**
     * Built by showBottomSheetWithArgs. Its fields are handed back in constructor order.
     */
    public class OnNavigateWithOptionsCommand extends ViewCommand<PendingDepositView> {
        public final int destinationId;
        public final boolean isAnimated;
        public final boolean isSingleTop;
        public final NavDirections navDirection;

        public OnNavigateWithOptionsCommand(final int destinationId, final boolean isAnimated, final boolean
                        isSingleTop, final NavDirections navDirection) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.isAnimated = isAnimated;
            this.isSingleTop = isSingleTop;
            this.navDirection = navDirection;
        }

        @Override
        public void apply(PendingDepositView target) {
            target.showBottomSheetWithArgs(this.destinationId, this.isAnimated, this.isSingleTop, this.navDirection);
        }
    }

    /**
     * One-shot command whose apply calls showAlert.
     */
    public class OnNavigateSlideCommand extends ViewCommand<PendingDepositView> {
        public final NavDirections navDirection;

        public OnNavigateSlideCommand(final NavDirections navDirection) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.navDirection = navDirection;
        }

        @Override
        public void apply(PendingDepositView target) {
            target.showAlert(this.navDirection);
        }
    }

    /**
     * One-shot command whose apply calls showBottomSheet.
     */
    public class OnNavigateSlideTopCommand extends ViewCommand<PendingDepositView> {
        public final NavDirections navDirection;

        public OnNavigateSlideTopCommand(final NavDirections navDirection) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.navDirection = navDirection;
        }

        @Override
        public void apply(PendingDepositView target) {
            target.showBottomSheet(this.navDirection);
        }
    }

    /**
     * Built by showScreen. Its four fields are handed back in constructor order, so the view
     * receives its original arguments.
     */
    public class OnNavigateSlideTopWithOptionsCommand extends ViewCommand<PendingDepositView> {
        public final int destinationId;
        public final boolean isAnimated;
        public final boolean isSingleTop;
        public final NavDirections navDirection;

        public OnNavigateSlideTopWithOptionsCommand(final int destinationId, final boolean isAnimated, final boolean
                isSingleTop, final NavDirections navDirection) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.isAnimated = isAnimated;
            this.isSingleTop = isSingleTop;
            this.navDirection = navDirection;
        }

        @Override
        public void apply(PendingDepositView target) {
            target.showScreen(this.destinationId, this.isAnimated, this.isSingleTop, this.navDirection);
        }
    }
}
