/*
 * Buffers and relays every SbpView call made by a Moxy presenter, so the presenter can drive the
 * screen whether or not a view is attached. Each interface method wraps its arguments in a nested
 * ViewCommand, passes it to the shared viewCommands queue through beforeApply, repeats the call on
 * every view in views, and then calls afterApply. When no view is attached the method returns
 * right after beforeApply, leaving the command queued so MvpViewState can apply it once a view
 * attaches. The commands for showItems, setContentFade, animateTextVisible and
 * showLoadingIndicator use AddToEndSingleStrategy; all the others use OneExecutionStateStrategy.
 */
package com.qualeto.android.ui.fragment.card_payment.sbp;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.sbp.Detail;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import androidx.navigation.NavDirections;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state for {@link SbpView}: every call is recorded as a command and
 * forwarded to the currently attached views.
 */
public class SbpPaymentViewState extends MvpViewState<SbpView> implements SbpView {
    /**
     * Shows the pattern that every method here follows. beforeApply runs first so the command is
     * recorded even when no view is listening. afterApply runs only after delivery, which lets the
     * one-shot strategy drop the command. For example, calling hideProgress while detached leaves
     * one queued command, which is applied a single time at the next attach.
     */
    @Override
    public void hideProgress() {
        // A fresh command is built on every call, so two calls in a row queue two separate entries
        // rather than sharing one.
        OnNavControllerUpCommand onNavControllerUpCommand = new OnNavControllerUpCommand();
        viewCommands.beforeApply(onNavControllerUpCommand);
        // The early return skips both the loop and afterApply. Under OneExecutionStateStrategy
        // this is what keeps the command pending until a view attaches.
        if (hasNotView()) {
            return;
        }
        // Every attached view gets the same call, in the iteration order of views. The call is
        // made directly here, not through the command's apply.
        for (SbpView view : views) {
            view.hideProgress();
        }
        viewCommands.afterApply(onNavControllerUpCommand);
    }

    /**
     * Carries no arguments. Its tag reads "onNavControllerUp", but apply is what decides which
     * view method runs on replay, and here that is hideProgress.
     */
    public class OnNavControllerUpCommand extends ViewCommand<SbpView> {
        public OnNavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SbpView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Relays a themed dialog request, made up of a message resource, a ThemeMode and a callback,
     * through the same record, deliver and release sequence.
     */
    @Override
    public void showThemedDialog(int messageResId, ThemeMode themeMode, Function0<Unit> action) {
        ShowSnackWithActionCommand showSnackWithActionCommand = new ShowSnackWithActionCommand(messageResId, themeMode, action);
        viewCommands.beforeApply(showSnackWithActionCommand);
        if (hasNotView()) {
            return;
        }
        for (SbpView view : views) {
            view.showThemedDialog(messageResId, themeMode, action);
        }
        viewCommands.afterApply(showSnackWithActionCommand);
    }

    /**
     * The fields mirror the showThemedDialog parameters one for one, so a replayed call receives
     * exactly the values of the original.
     */
    public class ShowSnackWithActionCommand extends ViewCommand<SbpView> {
        /**
         * The callback is stored by reference, so it stays reachable for as long as the command
         * sits in the queue.
         */
        public final Function0<Unit> action;
        public final int messageResId;
        public final ThemeMode themeMode;

        public ShowSnackWithActionCommand(int messageResId, ThemeMode themeMode2, Function0<Unit> action) {
            // The tag "showSnack" is also passed by three other commands in this class; only their
            // classes and apply bodies tell them apart.
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.themeMode = themeMode2;
            this.action = action;
        }

        @Override
        public void apply(SbpView mvpView) {
            mvpView.showThemedDialog(this.messageResId, this.themeMode, this.action);
        }
    }

    /**
     * Holds the arguments of showToggle. Its apply replays showToggle, not a back-stack call,
     * whatever the tag suggests.
     */
    public class OnPopBackStackCommand extends ViewCommand<SbpView> {
        public final int backStackId;
        /**
         * Kept exactly as received, including its wildcard Boolean input type, so the view is
         * handed the same callback object on replay.
         */
        public final Function1<? super Boolean, Unit> callback;
        public final boolean inclusive;

        public OnPopBackStackCommand(int backStackId2, boolean inclusive2, Function1<? super Boolean, Unit> callback) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.backStackId = backStackId2;
            this.inclusive = inclusive2;
            this.callback = callback;
        }

        @Override
        public void apply(SbpView mvpView) {
            mvpView.showToggle(this.backStackId, this.inclusive, this.callback);
        }
    }

    /**
     * With the view detached, the toggle arguments wait in the queue. After a single replay the
     * one-shot strategy removes them, so a later reattach does not toggle again.
     */
    @Override
    public void showToggle(int backStackId, boolean inclusive, Function1<? super Boolean, Unit> callback) {
        OnPopBackStackCommand onPopBackStackCommand = new OnPopBackStackCommand(backStackId, inclusive, callback);
        viewCommands.beforeApply(onPopBackStackCommand);
        if (hasNotView()) {
            return;
        }
        for (SbpView view : views) {
            view.showToggle(backStackId, inclusive, callback);
        }
        viewCommands.afterApply(onPopBackStackCommand);
    }

    /**
     * Wraps a single NavDirections for showBottomSheet, and shares the tag "onNavigateSlideTop"
     * with OnNavigateSlideTopWithOptionsCommand.
     */
    public class OnNavigateSlideTopCommand extends ViewCommand<SbpView> {
        public final NavDirections navArgs;

        public OnNavigateSlideTopCommand(NavDirections navArgs) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.navArgs = navArgs;
        }

        @Override
        public void apply(SbpView mvpView) {
            mvpView.showBottomSheet(this.navArgs);
        }
    }

    /**
     * Each call queues its own entry when detached, so two bottom-sheet requests made while
     * detached are both replayed, in order, at the next attach.
     */
    @Override
    public void showBottomSheet(NavDirections navArgs) {
        OnNavigateSlideTopCommand onNavigateSlideTopCommand = new OnNavigateSlideTopCommand(navArgs);
        viewCommands.beforeApply(onNavigateSlideTopCommand);
        if (hasNotView()) {
            return;
        }
        for (SbpView view : views) {
            view.showBottomSheet(navArgs);
        }
        viewCommands.afterApply(onNavigateSlideTopCommand);
    }

    /**
     * Stores the NavType passed to navigateTo unchanged, and apply forwards it to navigateTo on
     * replay.
     */
    public class OnNavTypeCommand extends ViewCommand<SbpView> {
        public final NavType navType;

        public OnNavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(SbpView mvpView) {
            mvpView.navigateTo(this.navType);
        }
    }

    /**
     * Navigation requested while detached is replayed once at the next attach, rather than being
     * lost or repeated on every reattach.
     */
    @Override
    public void navigateTo(NavType type) {
        OnNavTypeCommand onNavTypeCommand = new OnNavTypeCommand(type);
        viewCommands.beforeApply(onNavTypeCommand);
        if (hasNotView()) {
            return;
        }
        for (SbpView view : views) {
            view.navigateTo(type);
        }
        viewCommands.afterApply(onNavTypeCommand);
    }

    /**
     * Replays showDialog with the stored NavDirections. Its tag "onNavigate" is shared with
     * OnNavigateWithOptionsCommand.
     */
    public class OnNavigateCommand extends ViewCommand<SbpView> {
        public final NavDirections navArgs;

        public OnNavigateCommand(NavDirections navArgs) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.navArgs = navArgs;
        }

        @Override
        public void apply(SbpView mvpView) {
            mvpView.showDialog(this.navArgs);
        }
    }

    @Override
    public void showDialog(NavDirections navArgs) {
        OnNavigateCommand onNavigateCommand = new OnNavigateCommand(navArgs);
        viewCommands.beforeApply(onNavigateCommand);
        if (hasNotView()) {
            return;
        }
        for (SbpView view : views) {
            view.showDialog(navArgs);
        }
        viewCommands.afterApply(onNavigateCommand);
    }

    /**
     * Holds all eight showSnackBar arguments. messageResId, actionResId and message are reference
     * types and may be null, and they are passed through unchanged without this class choosing
     * between them.
     */
    public class ShowSnackViewCommand extends ViewCommand<SbpView> {
        /**
         * The anchor View is kept by reference while the command is queued, so a replayed snack
         * bar is given the same View object that the presenter passed in.
         */
        public final View anchorView;
        public final Function0<Unit> onAction;
        public final int offsetX;
        public final int offsetY;
        public final Integer actionResId;
        public final Integer messageResId;
        public final boolean isLong;
        public final String message;

        public ShowSnackViewCommand(Integer messageResId2, String message2, Integer actionResId2, View anchorView2, int offsetX, int offsetY, boolean isLong2, Function0<Unit> onAction) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId2;
            this.message = message2;
            this.actionResId = actionResId2;
            this.anchorView = anchorView2;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            this.isLong = isLong2;
            this.onAction = onAction;
        }

        @Override
        public void apply(SbpView mvpView) {
            mvpView.showSnackBar(this.messageResId, this.message, this.actionResId, this.anchorView, this.offsetX, this.offsetY, this.isLong, this.onAction);
        }
    }

    /**
     * The snack bar arguments cross into the command and into each view in the same order as the
     * parameters, so any change to the interface signature has to be made in the constructor,
     * apply and this loop together.
     */
    @Override
    public void showSnackBar(Integer messageResId, String message, Integer actionResId, View anchorView, int offsetX, int offsetY, boolean isLong, Function0<Unit> onAction) {
        ShowSnackViewCommand showSnackViewCommand = new ShowSnackViewCommand(messageResId, message, actionResId, anchorView, offsetX, offsetY, isLong, onAction);
        viewCommands.beforeApply(showSnackViewCommand);
        if (hasNotView()) {
            return;
        }
        for (SbpView view : views) {
            view.showSnackBar(messageResId, message, actionResId, anchorView, offsetX, offsetY, isLong, onAction);
        }
        viewCommands.afterApply(showSnackViewCommand);
    }

    /**
     * Holds a progress snapshot. For example, showProgress(40, 100, false, true) stores progress
     * 40, max 100, indeterminate false and visible true, and apply replays exactly those four
     * values.
     */
    public class ShowProgressViewCommand extends ViewCommand<SbpView> {
        public final boolean indeterminate;
        public final int max;
        public final int progress;
        public final boolean visible;

        public ShowProgressViewCommand(int progress2, int max2, boolean indeterminate2, boolean visible2) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.progress = progress2;
            this.max = max2;
            this.indeterminate = indeterminate2;
            this.visible = visible2;
        }

        @Override
        public void apply(SbpView mvpView) {
            mvpView.showProgress(this.progress, this.max, this.indeterminate, this.visible);
        }
    }

    /**
     * Being a one-shot command, a progress update made while detached is applied once at attach
     * and is not kept for later reattachment.
     */
    @Override
    public void showProgress(int progress, int max, boolean indeterminate, boolean visible) {
        ShowProgressViewCommand showProgressViewCommand = new ShowProgressViewCommand(progress, max, indeterminate, visible);
        viewCommands.beforeApply(showProgressViewCommand);
        if (hasNotView()) {
            return;
        }
        for (SbpView view : views) {
            view.showProgress(progress, max, indeterminate, visible);
        }
        viewCommands.afterApply(showProgressViewCommand);
    }

    /**
     * Takes no arguments. Despite its tag "onFirstAttach", apply calls dismissDialog.
     */
    public class OnFirstAttachCommand extends ViewCommand<SbpView> {
        public OnFirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SbpView mvpView) {
            mvpView.dismissDialog();
        }
    }

    @Override
    public void dismissDialog() {
        OnFirstAttachCommand onFirstAttachCommand = new OnFirstAttachCommand();
        viewCommands.beforeApply(onFirstAttachCommand);
        if (hasNotView()) {
            return;
        }
        for (SbpView view : views) {
            view.dismissDialog();
        }
        viewCommands.afterApply(onFirstAttachCommand);
    }

    /**
     * Uses AddToEndSingleStrategy, so the items stay in the queue after delivery and are applied
     * again to a view that attaches later. A new showItems call replaces the earlier queued entry
     * of this kind.
     */
    public class SetItemsCommand extends ViewCommand<SbpView> {
        /**
         * The list reference is stored as given, with no copy taken, so a replay shows the list's
         * contents at replay time.
         */
        public final List<?> items;

        public SetItemsCommand(List<?> items2) {
            super("setItems", AddToEndSingleStrategy.class);
            this.items = items2;
        }

        @Override
        public void apply(SbpView mvpView) {
            mvpView.showItems(this.items);
        }
    }

    /**
     * For example, calling showItems(a) and then showItems(b) while detached leaves only b in the
     * queue, and a newly attached view receives b alone.
     */
    @Override
    public void showItems(List<?> items2) {
        SetItemsCommand setItemsCommand = new SetItemsCommand(items2);
        viewCommands.beforeApply(setItemsCommand);
        if (hasNotView()) {
            return;
        }
        for (SbpView view : views) {
            view.showItems(items2);
        }
        viewCommands.afterApply(setItemsCommand);
    }

    /**
     * Kept for replay under AddToEndSingleStrategy, so the last visibility flag passed to
     * setContentFade is restored on every reattach.
     */
    public class SetFailedToLoadVisibilityCommand extends ViewCommand<SbpView> {
        public final boolean visible;

        public SetFailedToLoadVisibilityCommand(boolean visible2) {
            super("onFailedToLoadVisibility", AddToEndSingleStrategy.class);
            this.visible = visible2;
        }

        @Override
        public void apply(SbpView mvpView) {
            mvpView.setContentFade(this.visible);
        }
    }

    @Override
    public void setContentFade(boolean visible) {
        SetFailedToLoadVisibilityCommand setFailedToLoadVisibilityCommand = new SetFailedToLoadVisibilityCommand(visible);
        viewCommands.beforeApply(setFailedToLoadVisibilityCommand);
        if (hasNotView()) {
            return;
        }
        for (SbpView view : views) {
            view.setContentFade(visible);
        }
        viewCommands.afterApply(setFailedToLoadVisibilityCommand);
    }

    /**
     * Its apply calls animateTextVisible. Under AddToEndSingleStrategy only the latest flag is
     * retained, so reattaching restores the most recent value.
     */
    public class SetEmptyListVisibilityCommand extends ViewCommand<SbpView> {
        public final boolean visible;

        public SetEmptyListVisibilityCommand(boolean visible2) {
            super("onEmptyListVisibility", AddToEndSingleStrategy.class);
            this.visible = visible2;
        }

        @Override
        public void apply(SbpView mvpView) {
            mvpView.animateTextVisible(this.visible);
        }
    }

    @Override
    public void animateTextVisible(boolean visible) {
        SetEmptyListVisibilityCommand setEmptyListVisibilityCommand = new SetEmptyListVisibilityCommand(visible);
        viewCommands.beforeApply(setEmptyListVisibilityCommand);
        if (hasNotView()) {
            return;
        }
        for (SbpView view : views) {
            view.animateTextVisible(visible);
        }
        viewCommands.afterApply(setEmptyListVisibilityCommand);
    }

    /**
     * Holds all thirteen showInfoDialog arguments. The fields are declared in a different order
     * from the parameters, but apply passes them back in parameter order.
     */
    public class ShowAlertDialogCommand extends ViewCommand<SbpView> {
        public final boolean cancelable;
        /**
         * A primitive int, so unlike the other resource ids here it cannot be null.
         */
        public final int iconResId;
        /**
         * Each of the five callbacks is stored by reference and handed unchanged to the view on
         * replay.
         */
        public final Function0<Unit> onCancel;
        public final Function0<Unit> onDismiss;
        public final Function0<Unit> onNegative;
        public final Function0<Unit> onNeutral;
        public final Function0<Unit> onPositive;
        public final Integer messageResId;
        public final Integer negativeButtonResId;
        public final String message;
        public final Integer positiveButtonResId;
        public final String title;
        public final Integer titleResId;

        public ShowAlertDialogCommand(Integer titleResId2, Integer messageResId2, int iconResId2, Integer positiveButtonResId2, Integer negativeButtonResId2, String title2, String message2, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onCancel, Function0<Unit> onDismiss, boolean cancelable2) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleResId = titleResId2;
            this.messageResId = messageResId2;
            this.iconResId = iconResId2;
            this.positiveButtonResId = positiveButtonResId2;
            this.negativeButtonResId = negativeButtonResId2;
            this.title = title2;
            this.message = message2;
            this.onPositive = onPositive;
            this.onNegative = onNegative;
            this.onNeutral = onNeutral;
            this.onCancel = onCancel;
            this.onDismiss = onDismiss;
            this.cancelable = cancelable2;
        }

        @Override
        public void apply(SbpView mvpView) {
            mvpView.showInfoDialog(this.titleResId, this.messageResId, this.iconResId, this.positiveButtonResId, this.negativeButtonResId, this.title, this.message, this.onPositive, this.onNegative, this.onNeutral, this.onCancel, this.onDismiss, this.cancelable);
        }
    }

    /**
     * A dialog requested while detached is shown once at the next attach and then dropped by the
     * one-shot strategy.
     */
    @Override
    public void showInfoDialog(Integer titleResId, Integer messageResId, int iconResId, Integer positiveButtonResId, Integer negativeButtonResId, String title, String message, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onCancel, Function0<Unit> onDismiss, boolean cancelable) {
        ShowAlertDialogCommand showAlertDialogCommand = new ShowAlertDialogCommand(titleResId, messageResId, iconResId, positiveButtonResId, negativeButtonResId, title, message, onPositive, onNegative, onNeutral, onCancel, onDismiss, cancelable);
        viewCommands.beforeApply(showAlertDialogCommand);
        if (hasNotView()) {
            return;
        }
        for (SbpView view : views) {
            view.showInfoDialog(titleResId, messageResId, iconResId, positiveButtonResId, negativeButtonResId, title, message, onPositive, onNegative, onNeutral, onCancel, onDismiss, cancelable);
        }
        viewCommands.afterApply(showAlertDialogCommand);
    }

    /**
     * Replays showBottomSheetWithArgs with the destination id, animation flag, clearTop flag and
     * NavDirections, all in their original order.
     */
    public class OnNavigateWithOptionsCommand extends ViewCommand<SbpView> {
        public final boolean animated;
        public final boolean clearTop;
        public final NavDirections navArgs;
        public final int navId;

        public OnNavigateWithOptionsCommand(int navId2, boolean animated2, boolean clearTop2, NavDirections navArgs) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.navId = navId2;
            this.animated = animated2;
            this.clearTop = clearTop2;
            this.navArgs = navArgs;
        }

        @Override
        public void apply(SbpView mvpView) {
            mvpView.showBottomSheetWithArgs(this.navId, this.animated, this.clearTop, this.navArgs);
        }
    }

    /**
     * Follows the same record, deliver and release sequence. A detached request is queued and then
     * applied once.
     */
    @Override
    public void showBottomSheetWithArgs(int navId, boolean animated, boolean clearTop, NavDirections navArgs) {
        OnNavigateWithOptionsCommand onNavigateWithOptionsCommand = new OnNavigateWithOptionsCommand(navId, animated, clearTop, navArgs);
        viewCommands.beforeApply(onNavigateWithOptionsCommand);
        if (hasNotView()) {
            return;
        }
        for (SbpView view : views) {
            view.showBottomSheetWithArgs(navId, animated, clearTop, navArgs);
        }
        viewCommands.afterApply(onNavigateWithOptionsCommand);
    }

    /**
     * Carries the arguments of navigateToPayment, namely a recipient name, an array of Detail and
     * a single Detail.
     */
    public class OnRecipientCommand extends ViewCommand<SbpView> {
        public final Detail detail;
        /**
         * The array reference is kept as given, so changes made to its elements before replay are
         * visible to the view.
         */
        public final Detail[] details;
        public final String recipientName;

        public OnRecipientCommand(String recipientName2, Detail[] details2, Detail detail2) {
            super("onRecipient", OneExecutionStateStrategy.class);
            this.recipientName = recipientName2;
            this.details = details2;
            this.detail = detail2;
        }

        @Override
        public void apply(SbpView mvpView) {
            mvpView.navigateToPayment(this.recipientName, this.details, this.detail);
        }
    }

    /**
     * Payment navigation requested while detached is applied once at the next attach and then
     * removed.
     */
    @Override
    public void navigateToPayment(String recipientName, Detail[] details, Detail detail) {
        OnRecipientCommand onRecipientCommand = new OnRecipientCommand(recipientName, details, detail);
        viewCommands.beforeApply(onRecipientCommand);
        if (hasNotView()) {
            return;
        }
        for (SbpView view : views) {
            view.navigateToPayment(recipientName, details, detail);
        }
        viewCommands.afterApply(onRecipientCommand);
    }

    /**
     * Holds the same four kinds of values as OnNavigateWithOptionsCommand, but apply replays
     * showScreen instead.
     */
    public class OnNavigateSlideTopWithOptionsCommand extends ViewCommand<SbpView> {
        public final boolean animated;
        public final boolean clearTop;
        public final NavDirections navArgs;
        public final int navId;

        public OnNavigateSlideTopWithOptionsCommand(int navId2, boolean animated2, boolean clearTop2, NavDirections navArgs) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.navId = navId2;
            this.animated = animated2;
            this.clearTop = clearTop2;
            this.navArgs = navArgs;
        }

        @Override
        public void apply(SbpView mvpView) {
            mvpView.showScreen(this.navId, this.animated, this.clearTop, this.navArgs);
        }
    }

    /**
     * Relays showScreen through the shared queue, and the arguments reach each attached view
     * unchanged.
     */
    @Override
    public void showScreen(int navId, boolean animated, boolean clearTop, NavDirections navArgs) {
        OnNavigateSlideTopWithOptionsCommand onNavigateSlideTopWithOptionsCommand = new OnNavigateSlideTopWithOptionsCommand(navId, animated, clearTop, navArgs);
        viewCommands.beforeApply(onNavigateSlideTopWithOptionsCommand);
        if (hasNotView()) {
            return;
        }
        for (SbpView view : views) {
            view.showScreen(navId, animated, clearTop, navArgs);
        }
        viewCommands.afterApply(onNavigateSlideTopWithOptionsCommand);
    }

    /**
     * Holds one NavDirections, and apply replays showAlert with it.
     */
    public class OnNavigateSlideCommand extends ViewCommand<SbpView> {
        public final NavDirections navArgs;

        public OnNavigateSlideCommand(NavDirections navArgs) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.navArgs = navArgs;
        }

        @Override
        public void apply(SbpView mvpView) {
            mvpView.showAlert(this.navArgs);
        }
    }

    @Override
    public void showAlert(NavDirections navArgs) {
        OnNavigateSlideCommand onNavigateSlideCommand = new OnNavigateSlideCommand(navArgs);
        viewCommands.beforeApply(onNavigateSlideCommand);
        if (hasNotView()) {
            return;
        }
        for (SbpView view : views) {
            view.showAlert(navArgs);
        }
        viewCommands.afterApply(onNavigateSlideCommand);
    }

    /**
     * Holds the primitive message id and the nullable action id passed to showToastMessage.
     */
    public class ShowSnackCommand extends ViewCommand<SbpView> {
        public final Integer actionResId;
        public final int messageResId;

        public ShowSnackCommand(int messageResId2, Integer actionResId2) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId2;
            this.actionResId = actionResId2;
        }

        @Override
        public void apply(SbpView mvpView) {
            mvpView.showToastMessage(this.messageResId, this.actionResId);
        }
    }

    /**
     * A toast request made while detached is shown once at attach and not again on later
     * reattachment.
     */
    @Override
    public void showToastMessage(int messageResId, Integer actionResId) {
        ShowSnackCommand showSnackCommand = new ShowSnackCommand(messageResId, actionResId);
        viewCommands.beforeApply(showSnackCommand);
        if (hasNotView()) {
            return;
        }
        for (SbpView view : views) {
            view.showToastMessage(messageResId, actionResId);
        }
        viewCommands.afterApply(showSnackCommand);
    }

    /**
     * Under AddToEndSingleStrategy the latest uiAvailable flag persists in the queue, so each
     * newly attached view is handed the current loading state.
     */
    public class SetUiAvailabilityCommand extends ViewCommand<SbpView> {
        public final boolean uiAvailable;

        public SetUiAvailabilityCommand(boolean uiAvailable2) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.uiAvailable = uiAvailable2;
        }

        @Override
        public void apply(SbpView mvpView) {
            mvpView.showLoadingIndicator(this.uiAvailable);
        }
    }

    /**
     * For example, calling showLoadingIndicator(true) and then showLoadingIndicator(false) while
     * detached leaves only false to apply at attach.
     */
    @Override
    public void showLoadingIndicator(boolean uiAvailable) {
        SetUiAvailabilityCommand setUiAvailabilityCommand = new SetUiAvailabilityCommand(uiAvailable);
        viewCommands.beforeApply(setUiAvailabilityCommand);
        if (hasNotView()) {
            return;
        }
        for (SbpView view : views) {
            view.showLoadingIndicator(uiAvailable);
        }
        viewCommands.afterApply(setUiAvailabilityCommand);
    }

    /**
     * Takes no arguments, and apply calls hideLoading.
     */
    public class HideProgressViewCommand extends ViewCommand<SbpView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SbpView mvpView) {
            mvpView.hideLoading();
        }
    }

    @Override
    public void hideLoading() {
        HideProgressViewCommand hideProgressViewCommand = new HideProgressViewCommand();
        viewCommands.beforeApply(hideProgressViewCommand);
        if (hasNotView()) {
            return;
        }
        for (SbpView view : views) {
            view.hideLoading();
        }
        viewCommands.afterApply(hideProgressViewCommand);
    }

    /**
     * Stores a literal message and a ThemeMode for showSnack, which makes it the fourth command
     * tagged "showSnack".
     */
    public class ShowSnackTextCommand extends ViewCommand<SbpView> {
        public final String message;
        public final ThemeMode themeMode;

        public ShowSnackTextCommand(String message2, ThemeMode themeMode2) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message2;
            this.themeMode = themeMode2;
        }

        @Override
        public void apply(SbpView mvpView) {
            mvpView.showSnack(this.message, this.themeMode);
        }
    }

    @Override
    public void showSnack(String message, ThemeMode themeMode) {
        ShowSnackTextCommand showSnackTextCommand = new ShowSnackTextCommand(message, themeMode);
        viewCommands.beforeApply(showSnackTextCommand);
        if (hasNotView()) {
            return;
        }
        for (SbpView view : views) {
            view.showSnack(message, themeMode);
        }
        viewCommands.afterApply(showSnackTextCommand);
    }

    /**
     * Takes no arguments. Its tag reads "onInternetConnectionError", while apply calls
     * closeScreen.
     */
    public class OnInternetConnectionErrorCommand extends ViewCommand<SbpView> {
        public OnInternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SbpView mvpView) {
            mvpView.closeScreen();
        }
    }

    /**
     * A close request made while detached is queued and applied once when a view next attaches.
     */
    @Override
    public void closeScreen() {
        OnInternetConnectionErrorCommand onInternetConnectionErrorCommand = new OnInternetConnectionErrorCommand();
        viewCommands.beforeApply(onInternetConnectionErrorCommand);
        if (hasNotView()) {
            return;
        }
        for (SbpView view : views) {
            view.closeScreen();
        }
        viewCommands.afterApply(onInternetConnectionErrorCommand);
    }
}
