/*
 * Records each call made on the signature-addition view as a Moxy command and forwards it to every
 * attached view, so that a view attaching later can have queued calls replayed. Every view method
 * follows the same path: build a nested ViewCommand that holds the arguments, hand it to
 * viewCommands.beforeApply, stop if no view is attached, call the same method on each view in
 * views, then call viewCommands.afterApply. The strategy class passed in each command's super call
 * decides what stays queued. One-execution commands are removed after one delivery, and
 * add-to-end-single commands keep only their latest instance for replay. The nested commands'
 * apply methods carry out that replay.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition;

import android.graphics.Bitmap;
import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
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
 * The views set and the viewCommands queue come from MvpViewState, and every method below reads
 * both. Each nested command's apply must call the same view method as its outer method, with the
 * same argument order, or a replay would differ from the live call.
 */
public class SignatureAdditionViewState extends MvpViewState<com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionView> implements com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionView {

    /**
     * Keeps step and type for replay. Under add-to-end-single a new instance replaces the queued
     * one. After showPlacement(1, t) and then showPlacement(2, t), a view that attaches later gets
     * only step 2.
     */
    public class SetStepsStateCommand extends ViewCommand<com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionView> {
        public final com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionFragment.AdditionType type;
        public final int step;

        public SetStepsStateCommand(int step, com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionFragment.AdditionType type) {
            super("setStepsState", AddToEndSingleStrategy.class);
            this.step = step;
            this.type = type;
        }

        @Override
        public void apply(com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionView view) {
            // Called when the queue restores state onto a view, so it must use the stored fields.
            // The live path in showPlacement calls the views directly instead.
            view.showPlacement(this.step, this.type);
        }
    }

    @Override
    public void showPlacement(int step, com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionFragment.AdditionType addition) {
        // The command is built even when views are attached, so that the strategy can record this
        // placement as the latest state.
        SetStepsStateCommand command = new SetStepsStateCommand(step, addition);
        // beforeApply has to come before the no-view check, because it is what puts the command in
        // the queue. Moving it below the return would lose calls made while no view is attached.
        viewCommands.beforeApply(command);
        // With no view attached, afterApply is skipped, so the command stays queued and is applied
        // when a view next attaches.
        if (hasNotView()) {
            return;
        }
        // Each attached view gets the call with the original arguments directly, not through
        // command.apply.
        for (com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionView v : views) {
            v.showPlacement(step, addition);
        }
        // afterApply lets the strategy prune the queue now that the views have the command. For
        // this add-to-end-single command the instance stays queued.
        viewCommands.afterApply(command);
    }

    /**
     * Stores no arguments, and its apply delivers hideProgress. Because it is one-execution, a
     * call made while no view is attached is delivered once to the next view and then removed.
     */
    public class NavControllerUpCommand extends ViewCommand<com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionView> {
        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionView view) {
            // Runs only on replay. The live path in hideProgress calls each view directly.
            view.hideProgress();
        }
    }

    @Override
    public void hideProgress() {
        NavControllerUpCommand command = new NavControllerUpCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionView v : views) {
            v.hideProgress();
        }
        // For one-execution commands afterApply removes the command here, so a view attaching
        // after this point does not see it again.
        viewCommands.afterApply(command);
    }

    /**
     * Shares the showSnack tag with three other commands. One-execution appends every call without
     * merging by tag, so each snack request queued while detached is replayed separately, in call
     * order.
     */
    public class ShowSnackActionCommand extends ViewCommand<com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionView> {
        public final Function0<Unit> action;
        public final ThemeMode mode;
        public final int messageId;

        public ShowSnackActionCommand(int messageId, ThemeMode mode, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.mode = mode;
            // action is stored by reference, so the same Function0 instance reaches every attached
            // view and any replay.
            this.action = action;
        }

        @Override
        public void apply(com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionView view) {
            view.showThemedDialog(this.messageId, this.mode, this.action);
        }
    }

    @Override
    public void showThemedDialog(int messageId, ThemeMode themeMode, Function0<Unit> action) {
        // Built before the attach check, so a themed dialog requested with no view is not lost but
        // waits in the queue.
        ShowSnackActionCommand command = new ShowSnackActionCommand(messageId, themeMode, action);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionView v : views) {
            v.showThemedDialog(messageId, themeMode, action);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Holds popCount, inclusive and the result callback, whose parameter accepts any supertype of
     * Boolean to match the view signature. apply passes all three to showToggle.
     */
    public class PopBackStackCommand extends ViewCommand<com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionView> {
        public final boolean inclusive;
        public final Function1<? super Boolean, Unit> result;
        public final int popCount;

        /**
         * The parameter order here, popCount then inclusive then result, is the order apply hands
         * to showToggle.
         */
        public PopBackStackCommand(int popCount, boolean inclusive, Function1<? super Boolean, Unit> result) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.popCount = popCount;
            this.inclusive = inclusive;
            this.result = result;
        }

        @Override
        public void apply(com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionView view) {
            view.showToggle(this.popCount, this.inclusive, this.result);
        }
    }

    @Override
    public void showToggle(int popCount, boolean inclusive, Function1<? super Boolean, Unit> result) {
        PopBackStackCommand command = new PopBackStackCommand(popCount, inclusive, result);
        viewCommands.beforeApply(command);
        // A pop requested while detached stays queued and runs once on the next attach.
        if (hasNotView()) {
            return;
        }
        for (com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionView v : views) {
            v.showToggle(popCount, inclusive, result);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Shares the onNavigateSlideTop tag with NavigateSlideTopWithOptionsCommand. apply passes the
     * stored target to showBottomSheet.
     */
    public class NavigateSlideTopCommand extends ViewCommand<com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionView> {
        public final NavDirections target;

        public NavigateSlideTopCommand(NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.target = navDirections;
        }

        @Override
        public void apply(com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionView view) {
            view.showBottomSheet(this.target);
        }
    }

    @Override
    public void showBottomSheet(NavDirections navDirections) {
        // A destination queued while detached is delivered once on the next attach and is not
        // replayed on later attaches.
        NavigateSlideTopCommand command = new NavigateSlideTopCommand(navDirections);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionView v : views) {
            v.showBottomSheet(navDirections);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Stores a NavType rather than NavDirections, and apply passes it to navigateTo.
     */
    public class NavTypeCommand extends ViewCommand<com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionView> {
        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionView view) {
            // navType is replayed unchanged, so a null navType would be stored and passed on as
            // null.
            view.navigateTo(this.navType);
        }
    }

    @Override
    public void navigateTo(NavType navType) {
        NavTypeCommand command = new NavTypeCommand(navType);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionView v : views) {
            v.navigateTo(navType);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The onNavigate tag is also used by NavigateWithOptionsCommand. apply calls showDialog with
     * the stored target.
     */
    public class NavigateCommand extends ViewCommand<com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionView> {
        public final NavDirections target;

        public NavigateCommand(NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.target = navDirections;
        }

        @Override
        public void apply(com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionView view) {
            // Uses the target set once in the constructor, so a replay delivers the same
            // directions the caller passed.
            view.showDialog(target);
        }
    }

    @Override
    public void showDialog(NavDirections navDirections) {
        NavigateCommand command = new NavigateCommand(navDirections);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionView v : views) {
            v.showDialog(navDirections);
        }
        viewCommands.afterApply(command);
    }

    /**
     * titleId and actionId are boxed Integer so they can be null, while gravity and bottomMargin
     * are both int. Because neighbours share types, the constructor, apply and showSnackBar must
     * keep this argument order, or values would swap without a compile error.
     */
    public class ShowSnackViewCommand extends ViewCommand<com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionView> {
        public final Function0<Unit> action;
        public final View anchorView;
        public final int bottomMargin;
        public final int gravity;
        public final boolean isError;
        public final String message;
        public final Integer actionId;
        public final Integer titleId;

        public ShowSnackViewCommand(Integer titleId, String message, Integer actionId, View anchorView, int gravity, int bottomMargin, boolean isError, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.titleId = titleId;
            this.message = message;
            this.actionId = actionId;
            this.anchorView = anchorView;
            this.gravity = gravity;
            this.bottomMargin = bottomMargin;
            this.isError = isError;
            this.action = action;
        }

        @Override
        public void apply(com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionView view) {
            view.showSnackBar(titleId, message, actionId, anchorView, gravity, bottomMargin, isError, action);
        }
    }

    @Override
    public void showSnackBar(Integer titleId, String message, Integer actionId, View anchorView, int gravity, int bottomMargin, boolean isError, Function0<Unit> action) {
        // All eight arguments are captured before delivery, so a replay shows the same snack,
        // including its anchorView and action.
        ShowSnackViewCommand command = new ShowSnackViewCommand(titleId, message, actionId, anchorView, gravity, bottomMargin, isError, action);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionView v : views) {
            v.showSnackBar(titleId, message, actionId, anchorView, gravity, bottomMargin, isError, action);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Stores progress, maxProgress and the two flags exactly as given, with no range check here.
     * So showProgress(30, 100, false, true) reaches the view, or a later replay, with those same
     * four values.
     */
    public class ShowProgressCommand extends ViewCommand<com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionView> {
        public final boolean isCancelable;
        public final boolean isIndeterminate;
        public final int progress;
        public final int maxProgress;

        public ShowProgressCommand(int progress, int maxProgress, boolean isIndeterminate, boolean isCancelable) {
            // The tag showProgressView differs from HideProgressCommand's hideProgressView.
            // One-execution queues both regardless of tag.
            super("showProgressView", OneExecutionStateStrategy.class);
            this.progress = progress;
            this.maxProgress = maxProgress;
            this.isIndeterminate = isIndeterminate;
            this.isCancelable = isCancelable;
        }

        @Override
        public void apply(com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionView view) {
            view.showProgress(progress, maxProgress, isIndeterminate, isCancelable);
        }
    }

    @Override
    public void showProgress(int progress, int maxProgress, boolean isIndeterminate, boolean isCancelable) {
        ShowProgressCommand command = new ShowProgressCommand(progress, maxProgress, isIndeterminate, isCancelable);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionView v : views) {
            v.showProgress(progress, maxProgress, isIndeterminate, isCancelable);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Queued under the onFirstAttach tag, and apply calls dismissDialog with no arguments.
     */
    public class FirstAttachCommand extends ViewCommand<com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionView> {
        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionView view) {
            // A replay of dismissDialog carries no data, so every queued instance does the same
            // thing.
            view.dismissDialog();
        }
    }

    @Override
    public void dismissDialog() {
        FirstAttachCommand command = new FirstAttachCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionView v : views) {
            v.dismissDialog();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Add-to-end-single strategy: the latest instance stays queued after delivery, so every view
     * that attaches later runs onSendFailed again.
     */
    public class ShowErrorCommand extends ViewCommand<com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionView> {
        /**
         * Has no fields, so repeated onSendFailed calls while detached collapse to one queued
         * command. Three failures leave one ShowErrorCommand, and the attaching view runs
         * onSendFailed once.
         */
        public ShowErrorCommand() {
            super("showError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionView view) {
            view.onSendFailed();
        }
    }

    @Override
    public void onSendFailed() {
        ShowErrorCommand command = new ShowErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionView v : views) {
            v.onSendFailed();
        }
        viewCommands.afterApply(command);
    }

    /**
     * The Bitmap is assigned, not copied, so this command keeps that same object.
     * Add-to-end-single keeps only the latest one, and a reattaching view gets showBitmap with it
     * again.
     */
    public class ToFinalStepCommand extends ViewCommand<com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionView> {
        public final Bitmap bitmap;

        public ToFinalStepCommand(Bitmap bitmap) {
            super("toFinalStep", AddToEndSingleStrategy.class);
            this.bitmap = bitmap;
        }

        @Override
        public void apply(com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionView view) {
            view.showBitmap(this.bitmap);
        }
    }

    @Override
    public void showBitmap(Bitmap bitmap) {
        ToFinalStepCommand command = new ToFinalStepCommand(bitmap);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionView v : views) {
            v.showBitmap(bitmap);
        }
        // The command stays queued after this, so the bitmap stays referenced until a newer
        // showBitmap replaces it.
        viewCommands.afterApply(command);
    }

    /**
     * Thirteen arguments pass by position through the constructor, apply and showInfoDialog.
     * Several neighbours share a type (Integer ids, String texts, five Function0 actions), so a
     * reordering still compiles; keep all three lists in the same order.
     */
    public class ShowAlertDialogCommand extends ViewCommand<com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionView> {
        /**
         * Fields are declared grouped by type, not in constructor order. The constructor assigns
         * each one by name, so only the parameter lists need to match each other.
         */
        public final Function0<Unit> cancelAction;
        public final Function0<Unit> dismissAction;
        public final Function0<Unit> negativeAction;
        public final Function0<Unit> neutralAction;
        public final Function0<Unit> positiveAction;
        public final boolean isCancelable;
        public final Integer messageId;
        public final Integer negativeId;
        public final Integer positiveId;
        public final Integer titleId;
        public final String message;
        public final String title;
        public final int dialogType;

        /**
         * dialogType is a primitive int between boxed ids. The Integer and String parameters
         * accept null and are passed on unchanged.
         */
        public ShowAlertDialogCommand(Integer titleId, Integer messageId, int dialogType, Integer positiveId, Integer negativeId, String title, String message, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction, Function0<Unit> dismissAction, Function0<Unit> cancelAction, boolean isCancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleId = titleId;
            this.messageId = messageId;
            this.dialogType = dialogType;
            this.positiveId = positiveId;
            this.negativeId = negativeId;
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
        public void apply(com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionView view) {
            view.showInfoDialog(titleId, messageId, dialogType, positiveId, negativeId, title, message, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, isCancelable);
        }
    }

    @Override
    public void showInfoDialog(Integer titleId, Integer messageId, int dialogType, Integer positiveId, Integer negativeId, String title, String message, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction, Function0<Unit> dismissAction, Function0<Unit> cancelAction, boolean isCancelable) {
        // Callers must pass all thirteen values because Java has no defaults here, and null ids or
        // texts reach the view as null.
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(titleId, messageId, dialogType, positiveId, negativeId, title, message, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, isCancelable);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionView v : views) {
            v.showInfoDialog(titleId, messageId, dialogType, positiveId, negativeId, title, message, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, isCancelable);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Shares the onNavigate tag with NavigateCommand, but one-execution queues both kinds side by
     * side. apply forwards destinationId, animated, popUp and target to showBottomSheetWithArgs.
     */
    public class NavigateWithOptionsCommand extends ViewCommand<com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionView> {
        public final boolean animated;
        public final boolean popUp;
        public final int destinationId;
        public final NavDirections target;

        public NavigateWithOptionsCommand(int destinationId, boolean animated, boolean popUp, NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.animated = animated;
            this.popUp = popUp;
            this.target = navDirections;
        }

        @Override
        public void apply(com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionView view) {
            // The argument order destinationId, animated, popUp, target matches both
            // showBottomSheetWithArgs and the constructor.
            view.showBottomSheetWithArgs(destinationId, animated, popUp, target);
        }
    }

    @Override
    public void showBottomSheetWithArgs(int destinationId, boolean animated, boolean popUp, NavDirections navDirections) {
        NavigateWithOptionsCommand command = new NavigateWithOptionsCommand(destinationId, animated, popUp, navDirections);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionView v : views) {
            v.showBottomSheetWithArgs(destinationId, animated, popUp, navDirections);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Holds the same four values as NavigateWithOptionsCommand, but apply sends them to
     * showScreen. The two boolean fields are adjacent, so swapping animated and popUp in a call
     * would still compile.
     */
    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionView> {
        public final boolean animated;
        public final boolean popUp;
        public final int destinationId;
        public final NavDirections target;

        public NavigateSlideTopWithOptionsCommand(int destinationId, boolean animated, boolean popUp, NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.animated = animated;
            this.popUp = popUp;
            this.target = navDirections;
        }

        @Override
        public void apply(com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionView view) {
            view.showScreen(destinationId, animated, popUp, target);
        }
    }

    @Override
    public void showScreen(int destinationId, boolean animated, boolean popUp, NavDirections navDirections) {
        // A screen request made while detached is queued, delivered once on the next attach, then
        // removed.
        NavigateSlideTopWithOptionsCommand command = new NavigateSlideTopWithOptionsCommand(destinationId, animated, popUp, navDirections);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionView v : views) {
            v.showScreen(destinationId, animated, popUp, navDirections);
        }
        viewCommands.afterApply(command);
    }

    /**
     * apply passes the stored target to showAlert. The onNavigateSlide tag is used only by this
     * command.
     */
    public class NavigateSlideCommand extends ViewCommand<com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionView> {
        public final NavDirections target;

        public NavigateSlideCommand(NavDirections navDirections) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.target = navDirections;
        }

        @Override
        public void apply(com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionView view) {
            view.showAlert(target);
        }
    }

    @Override
    public void showAlert(NavDirections navDirections) {
        NavigateSlideCommand command = new NavigateSlideCommand(navDirections);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionView v : views) {
            v.showAlert(navDirections);
        }
        viewCommands.afterApply(command);
    }

    /**
     * messageId is a required int and extraId a nullable Integer, and apply passes both to
     * showToastMessage.
     */
    public class ShowSnackResCommand extends ViewCommand<com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionView> {
        public final Integer extraId;
        public final int messageId;

        public ShowSnackResCommand(int messageId, Integer extraId) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.extraId = extraId;
        }

        @Override
        public void apply(com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionView view) {
            view.showToastMessage(messageId, extraId);
        }
    }

    @Override
    public void showToastMessage(int messageId, Integer extraId) {
        // extraId may be null, and it is stored and forwarded as is.
        ShowSnackResCommand command = new ShowSnackResCommand(messageId, extraId);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionView v : views) {
            v.showToastMessage(messageId, extraId);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Add-to-end-single keeps only the newest flag. Calling showLoadingIndicator(true) and then
     * showLoadingIndicator(false) leaves one command holding false, which a later view receives on
     * attach.
     */
    public class UiAvailabilityCommand extends ViewCommand<com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionView> {
        public final boolean available;

        public UiAvailabilityCommand(boolean available) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionView view) {
            view.showLoadingIndicator(available);
        }
    }

    @Override
    public void showLoadingIndicator(boolean available) {
        // The flag is queued before the attach check, so a value set while detached is kept for
        // the next view that attaches.
        UiAvailabilityCommand command = new UiAvailabilityCommand(available);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionView v : views) {
            v.showLoadingIndicator(available);
        }
        viewCommands.afterApply(command);
    }

    /**
     * apply calls hideLoading. This command and ShowProgressCommand are both one-execution, so if
     * both are called while detached they are replayed in call order on the next attach.
     */
    public class HideProgressCommand extends ViewCommand<com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionView> {
        public HideProgressCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionView view) {
            // A replay carries no state, and each call queues its own HideProgressCommand.
            view.hideLoading();
        }
    }

    @Override
    public void hideLoading() {
        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionView v : views) {
            v.hideLoading();
        }
        viewCommands.afterApply(command);
    }

    /**
     * message is a plain String and mode a ThemeMode, and apply passes them to showSnack. Shares
     * the showSnack tag with the other snack commands.
     */
    public class ShowSnackMessageCommand extends ViewCommand<com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionView> {
        public final String message;
        public final ThemeMode mode;

        public ShowSnackMessageCommand(String message, ThemeMode mode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.mode = mode;
        }

        @Override
        public void apply(com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionView view) {
            view.showSnack(message, mode);
        }
    }

    @Override
    public void showSnack(String message, ThemeMode mode) {
        // A message sent while detached waits in the queue alongside any other snack commands and
        // is delivered once.
        ShowSnackMessageCommand command = new ShowSnackMessageCommand(message, mode);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionView v : views) {
            v.showSnack(message, mode);
        }
        viewCommands.afterApply(command);
    }

    /**
     * apply calls closeScreen. Being one-execution, a call made while detached reaches the next
     * view to attach, and only once.
     */
    public class InternetErrorCommand extends ViewCommand<com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionView> {
        public InternetErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionView view) {
            view.closeScreen();
        }
    }

    @Override
    public void closeScreen() {
        // Like the other one-execution commands, each call adds its own instance, so two calls
        // while detached give two closeScreen calls on attach.
        InternetErrorCommand command = new InternetErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionView v : views) {
            v.closeScreen();
        }
        viewCommands.afterApply(command);
    }
}
