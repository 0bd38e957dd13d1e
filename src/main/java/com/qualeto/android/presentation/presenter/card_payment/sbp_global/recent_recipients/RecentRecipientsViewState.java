/*
 * Records each call the presenter makes on the recent-recipients view contract and forwards it to
 * every attached view, keeping Moxy's command queue so that calls made while no view is attached
 * are replayed later. Each interface method wraps its arguments in a nested ViewCommand, passes it
 * to viewCommands.beforeApply so the command's strategy can queue it, calls the same method on
 * each view in views, and then calls afterApply. Commands built with AddToEndSingleStrategy stay
 * queued as lasting state, one per command class. Commands built with OneExecutionStateStrategy
 * are dropped from the queue once applied. Each nested command stores the arguments and re-issues
 * the call in apply.
 */
package com.qualeto.android.presentation.presenter.card_payment.sbp_global.recent_recipients;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.card_payment.sbp_global.PaymentArgs;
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
 * Acts as the RecentRecipientsView the presenter calls; views (the attached views) and
 * viewCommands (the replay queue) are inherited from MvpViewState.
 */
public class RecentRecipientsViewState extends MvpViewState<RecentRecipientsView> implements RecentRecipientsView {
    /**
     * Queues a NavigateUpCommand, tagged onNavControllerUp, whose apply calls hideProgress again;
     * because it is one-shot, a live call leaves nothing behind to replay.
     */
    @Override
    public void hideProgress() {
        NavigateUpCommand navigateUpCommand = new NavigateUpCommand();
        // beforeApply runs before the view check on purpose: when hasNotView returns early,
        // afterApply is skipped, so a one-shot command stays queued until a view attaches, is
        // applied there and only then removed.
        viewCommands.beforeApply(navigateUpCommand);
        if (hasNotView()) return;
        // Live views get the call directly rather than through the command's apply; both paths
        // invoke the same view method with the same arguments.
        for (RecentRecipientsView view : views) {
            view.hideProgress();
        }
        viewCommands.afterApply(navigateUpCommand);
    }

    /**
     * The callback is kept inside ShowSnackWithActionCommand, so a call made while detached still
     * carries its action when it is replayed.
     */
    @Override
    public void showThemedDialog(int resId, ThemeMode themeMode, Function0<Unit> function0) {
        ShowSnackWithActionCommand showSnackWithActionCommand = new ShowSnackWithActionCommand(resId, themeMode, function0);
        viewCommands.beforeApply(showSnackWithActionCommand);
        if (hasNotView()) return;
        for (RecentRecipientsView view : views) {
            view.showThemedDialog(resId, themeMode, function0);
        }
        viewCommands.afterApply(showSnackWithActionCommand);
    }

    /**
     * Goes through PopBackStackCommand, whose apply calls showToggle with the same int, flag and
     * callback; several calls made while detached are all kept and replayed once each, in call
     * order.
     */
    @Override
    public void showToggle(int i, boolean z, Function1<? super Boolean, Unit> function1) {
        PopBackStackCommand popBackStackCommand = new PopBackStackCommand(i, z, function1);
        viewCommands.beforeApply(popBackStackCommand);
        if (hasNotView()) return;
        for (RecentRecipientsView view : views) {
            view.showToggle(i, z, function1);
        }
        viewCommands.afterApply(popBackStackCommand);
    }

    /**
     * Stored as NavigateSlideTopCommand; a bottom-sheet request made with no view attached is
     * performed on the next attach instead of being lost.
     */
    @Override
    public void showBottomSheet(NavDirections navDirections) {
        NavigateSlideTopCommand navigateSlideTopCommand = new NavigateSlideTopCommand(navDirections);
        viewCommands.beforeApply(navigateSlideTopCommand);
        if (hasNotView()) return;
        for (RecentRecipientsView view : views) {
            view.showBottomSheet(navDirections);
        }
        viewCommands.afterApply(navigateSlideTopCommand);
    }

    /**
     * SetNavTypeCommand is one-shot, so a navigation request replays once on attach and is then
     * removed, never repeating on a later re-attach.
     */
    @Override
    public void navigateTo(NavType navType) {
        SetNavTypeCommand setNavTypeCommand = new SetNavTypeCommand(navType);
        viewCommands.beforeApply(setNavTypeCommand);
        if (hasNotView()) return;
        for (RecentRecipientsView view : views) {
            view.navigateTo(navType);
        }
        viewCommands.afterApply(setNavTypeCommand);
    }

    /**
     * Stored as NavigateCommand, which shares the onNavigate tag with NavigateWithOptionsCommand;
     * under the one-shot strategy the shared tag does not make one replace the other.
     */
    @Override
    public void showDialog(NavDirections navDirections) {
        NavigateCommand navigateCommand = new NavigateCommand(navDirections);
        viewCommands.beforeApply(navigateCommand);
        if (hasNotView()) return;
        for (RecentRecipientsView view : views) {
            view.showDialog(navDirections);
        }
        viewCommands.afterApply(navigateCommand);
    }

    /**
     * The loop variable is view2 because the View argument forwarded to the snack bar already uses
     * the name view.
     */
    @Override
    public void showSnackBar(Integer num, String str, Integer num2, View view, int i, int i2, boolean z, Function0<Unit> function0) {
        ShowSnackWithViewCommand showSnackWithViewCommand = new ShowSnackWithViewCommand(num, str, num2, view, i, i2, z, function0);
        viewCommands.beforeApply(showSnackWithViewCommand);
        if (hasNotView()) return;
        for (RecentRecipientsView view2 : views) {
            view2.showSnackBar(num, str, num2, view, i, i2, z, function0);
        }
        viewCommands.afterApply(showSnackWithViewCommand);
    }

    /**
     * Each showProgress call while detached adds its own command; if hideLoading is also called,
     * both stay queued and replay in call order, so the view ends in the state of the last call.
     */
    @Override
    public void showProgress(int i, int i2, boolean z, boolean z2) {
        ShowProgressViewCommand showProgressViewCommand = new ShowProgressViewCommand(i, i2, z, z2);
        viewCommands.beforeApply(showProgressViewCommand);
        if (hasNotView()) return;
        for (RecentRecipientsView view : views) {
            view.showProgress(i, i2, z, z2);
        }
        viewCommands.afterApply(showProgressViewCommand);
    }

    /**
     * Queues an OnFirstAttachCommand, tagged onFirstAttach, whose apply calls dismissDialog; it is
     * one-shot like the other dialog commands.
     */
    @Override
    public void dismissDialog() {
        OnFirstAttachCommand onFirstAttachCommand = new OnFirstAttachCommand();
        viewCommands.beforeApply(onFirstAttachCommand);
        if (hasNotView()) return;
        for (RecentRecipientsView view : views) {
            view.dismissDialog();
        }
        viewCommands.afterApply(onFirstAttachCommand);
    }

    /**
     * AddToEndSingleStrategy removes any earlier SetItemsCommand before adding this one: calling
     * showItems with list A and then list B leaves only B in the queue. Since afterApply leaves it
     * queued, a view attaching later receives B alone.
     */
    @Override
    public void showItems(List<?> items) {
        SetItemsCommand setItemsCommand = new SetItemsCommand(items);
        viewCommands.beforeApply(setItemsCommand);
        if (hasNotView()) return;
        for (RecentRecipientsView view : views) {
            view.showItems(items);
        }
        viewCommands.afterApply(setItemsCommand);
    }

    /**
     * SetFailedVisibilityCommand has its own class, so its flag is kept apart from the empty-list
     * and UI-availability flags; only the newest value of each survives.
     */
    @Override
    public void setContentFade(boolean visibility) {
        SetFailedVisibilityCommand setFailedVisibilityCommand = new SetFailedVisibilityCommand(visibility);
        viewCommands.beforeApply(setFailedVisibilityCommand);
        if (hasNotView()) return;
        for (RecentRecipientsView view : views) {
            view.setContentFade(visibility);
        }
        viewCommands.afterApply(setFailedVisibilityCommand);
    }

    /**
     * Calling this with true and then false while detached leaves just the false command, so the
     * attaching view sees one call with false.
     */
    @Override
    public void animateTextVisible(boolean visibility) {
        SetEmptyListVisibilityCommand setEmptyListVisibilityCommand = new SetEmptyListVisibilityCommand(visibility);
        viewCommands.beforeApply(setEmptyListVisibilityCommand);
        if (hasNotView()) return;
        for (RecentRecipientsView view : views) {
            view.animateTextVisible(visibility);
        }
        viewCommands.afterApply(setEmptyListVisibilityCommand);
    }

    /**
     * All thirteen arguments travel through ShowAlertDialogCommand in this same order; its
     * constructor parameter names label each position, such as the first three as title, message
     * and icon ids.
     */
    @Override
    public void showInfoDialog(Integer num, Integer num2, int i, Integer num3, Integer num4, String str, String str2, Function0<Unit> function0, Function0<Unit> function02, Function0<Unit> function03, Function0<Unit> function04, Function0<Unit> function05, boolean z) {
        ShowAlertDialogCommand showAlertDialogCommand = new ShowAlertDialogCommand(num, num2, i, num3, num4, str, str2, function0, function02, function03, function04, function05, z);
        viewCommands.beforeApply(showAlertDialogCommand);
        if (hasNotView()) return;
        for (RecentRecipientsView view : views) {
            view.showInfoDialog(num, num2, i, num3, num4, str, str2, function0, function02, function03, function04, function05, z);
        }
        viewCommands.afterApply(showAlertDialogCommand);
    }

    /**
     * Stored as NavigateWithOptionsCommand with the int and two flags ahead of the directions;
     * apply passes them back in that order.
     */
    @Override
    public void showBottomSheetWithArgs(int i, boolean z, boolean z2, NavDirections navDirections) {
        NavigateWithOptionsCommand navigateWithOptionsCommand = new NavigateWithOptionsCommand(i, z, z2, navDirections);
        viewCommands.beforeApply(navigateWithOptionsCommand);
        if (hasNotView()) return;
        for (RecentRecipientsView view : views) {
            view.showBottomSheetWithArgs(i, z, z2, navDirections);
        }
        viewCommands.afterApply(navigateWithOptionsCommand);
    }

    /**
     * NavigateSlideTopWithOptionsCommand shares the onNavigateSlideTop tag with
     * NavigateSlideTopCommand, yet both are one-shot and queue separately.
     */
    @Override
    public void showScreen(int i, boolean z, boolean z2, NavDirections navDirections) {
        NavigateSlideTopWithOptionsCommand navigateSlideTopWithOptionsCommand = new NavigateSlideTopWithOptionsCommand(i, z, z2, navDirections);
        viewCommands.beforeApply(navigateSlideTopWithOptionsCommand);
        if (hasNotView()) return;
        for (RecentRecipientsView view : views) {
            view.showScreen(i, z, z2, navDirections);
        }
        viewCommands.afterApply(navigateSlideTopWithOptionsCommand);
    }

    /**
     * Stored as NavigateSlideCommand, tagged onNavigateSlide, whose apply calls showAlert with the
     * same directions.
     */
    @Override
    public void showAlert(NavDirections navDirections) {
        NavigateSlideCommand navigateSlideCommand = new NavigateSlideCommand(navDirections);
        viewCommands.beforeApply(navigateSlideCommand);
        if (hasNotView()) return;
        for (RecentRecipientsView view : views) {
            view.showAlert(navDirections);
        }
        viewCommands.afterApply(navigateSlideCommand);
    }

    /**
     * The Integer argument may be null; it is stored and forwarded unchanged, with no default put
     * in its place.
     */
    @Override
    public void showToastMessage(int stringId, Integer num) {
        ShowSnackResourceCommand showSnackResourceCommand = new ShowSnackResourceCommand(stringId, num);
        viewCommands.beforeApply(showSnackResourceCommand);
        if (hasNotView()) return;
        for (RecentRecipientsView view : views) {
            view.showToastMessage(stringId, num);
        }
        viewCommands.afterApply(showSnackResourceCommand);
    }

    /**
     * ShowRecipientCommand is removed after it is applied, so the payment screen opens once per
     * call and does not reopen when a view re-attaches.
     */
    @Override
    public void showPaymentScreen(PaymentArgs paymentArgs) {
        ShowRecipientCommand showRecipientCommand = new ShowRecipientCommand(paymentArgs);
        viewCommands.beforeApply(showRecipientCommand);
        if (hasNotView()) return;
        for (RecentRecipientsView view : views) {
            view.showPaymentScreen(paymentArgs);
        }
        viewCommands.afterApply(showRecipientCommand);
    }

    /**
     * Kept as lasting state through SetUiAvailabilityCommand; a view attaching later gets the
     * newest flag passed here.
     */
    @Override
    public void showLoadingIndicator(boolean visibility) {
        SetUiAvailabilityCommand setUiAvailabilityCommand = new SetUiAvailabilityCommand(visibility);
        viewCommands.beforeApply(setUiAvailabilityCommand);
        if (hasNotView()) return;
        for (RecentRecipientsView view : views) {
            view.showLoadingIndicator(visibility);
        }
        viewCommands.afterApply(setUiAvailabilityCommand);
    }

    /**
     * Each call queues a separate HideProgressViewCommand; two calls while detached replay
     * hideLoading twice.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand hideProgressViewCommand = new HideProgressViewCommand();
        viewCommands.beforeApply(hideProgressViewCommand);
        if (hasNotView()) return;
        for (RecentRecipientsView view : views) {
            view.hideLoading();
        }
        viewCommands.afterApply(hideProgressViewCommand);
    }

    /**
     * ShowSnackMessageCommand shares the showSnack tag with three other commands; the one-shot
     * strategy keeps every queued instance, so no snack replaces another.
     */
    @Override
    public void showSnack(String str, ThemeMode themeMode) {
        ShowSnackMessageCommand showSnackMessageCommand = new ShowSnackMessageCommand(str, themeMode);
        viewCommands.beforeApply(showSnackMessageCommand);
        if (hasNotView()) return;
        for (RecentRecipientsView view : views) {
            view.showSnack(str, themeMode);
        }
        viewCommands.afterApply(showSnackMessageCommand);
    }

    /**
     * ShowInternetConnectionErrorCommand's apply calls closeScreen; a close request made while
     * detached still runs on the next attach.
     */
    @Override
    public void closeScreen() {
        ShowInternetConnectionErrorCommand showInternetConnectionErrorCommand = new ShowInternetConnectionErrorCommand();
        viewCommands.beforeApply(showInternetConnectionErrorCommand);
        if (hasNotView()) return;
        for (RecentRecipientsView view : views) {
            view.closeScreen();
        }
        viewCommands.afterApply(showInternetConnectionErrorCommand);
    }

    /**
     * One-shot command with no arguments whose apply calls hideLoading.
     */
    public class HideProgressViewCommand extends ViewCommand<RecentRecipientsView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RecentRecipientsView view) {
            view.hideLoading();
        }
    }

    /**
     * The tag here is onEmptyListVisibility; replacement under AddToEndSingleStrategy happens by
     * command class, so only other SetEmptyListVisibilityCommand instances are removed.
     */
    public class SetEmptyListVisibilityCommand extends ViewCommand<RecentRecipientsView> {
        public final boolean visible;

        public SetEmptyListVisibilityCommand(boolean visible) {
            super("onEmptyListVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(RecentRecipientsView view) {
            view.animateTextVisible(visible);
        }
    }

    /**
     * Lasting-state command for setContentFade; the newest instance replaces any older one of this
     * class.
     */
    public class SetFailedVisibilityCommand extends ViewCommand<RecentRecipientsView> {
        public final boolean visible;

        public SetFailedVisibilityCommand(boolean visible) {
            super("onFailedToLoadVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(RecentRecipientsView view) {
            view.setContentFade(visible);
        }
    }

    /**
     * Lasting-state command; apply forwards the flag to showLoadingIndicator.
     */
    public class SetUiAvailabilityCommand extends ViewCommand<RecentRecipientsView> {
        public final boolean visible;

        public SetUiAvailabilityCommand(boolean visible) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(RecentRecipientsView view) {
            view.showLoadingIndicator(visible);
        }
    }

    /**
     * Holds the list reference exactly as passed, without copying, so changes made to that list
     * before a replay are what the view receives.
     */
    public class SetItemsCommand extends ViewCommand<RecentRecipientsView> {
        public final List<?> items;

        public SetItemsCommand(List<?> items) {
            super("setItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(RecentRecipientsView view) {
            view.showItems(items);
        }
    }

    /**
     * One-shot command carrying the PaymentArgs for showPaymentScreen.
     */
    public class ShowRecipientCommand extends ViewCommand<RecentRecipientsView> {
        public final PaymentArgs paymentArgs;

        public ShowRecipientCommand(PaymentArgs paymentArgs) {
            super("onRecipient", OneExecutionStateStrategy.class);
            this.paymentArgs = paymentArgs;
        }

        @Override
        public void apply(RecentRecipientsView view) {
            view.showPaymentScreen(paymentArgs);
        }
    }

    /**
     * Holds every argument of showInfoDialog, callbacks included, until it is applied; cancelable
     * and the icon id are primitives, while the other ids are Integers and may be null.
     */
    public class ShowAlertDialogCommand extends ViewCommand<RecentRecipientsView> {
        public final boolean cancelable;
        public final Function0<Unit> onCancel;
        public final Function0<Unit> onDismiss;
        public final Function0<Unit> onNegative;
        public final Function0<Unit> onNeutral;
        public final Function0<Unit> onPositive;
        public final String positiveText;
        public final String negativeText;
        public final Integer positiveButtonResId;
        public final Integer negativeButtonResId;
        public final Integer titleResId;
        public final Integer messageResId;
        public final int iconResId;

        public ShowAlertDialogCommand(
                Integer titleResId,
                Integer messageResId,
                int iconResId,
                Integer positiveButtonResId,
                Integer negativeButtonResId,
                String positiveText,
                String negativeText,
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
            this.positiveButtonResId = positiveButtonResId;
            this.negativeButtonResId = negativeButtonResId;
            this.positiveText = positiveText;
            this.negativeText = negativeText;
            this.onPositive = onPositive;
            this.onNegative = onNegative;
            this.onNeutral = onNeutral;
            this.onDismiss = onDismiss;
            this.onCancel = onCancel;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(RecentRecipientsView view) {
            // Arguments are passed back in constructor order; reordering fields here would put
            // each value in the wrong position of showInfoDialog.
            view.showInfoDialog(titleResId, messageResId, iconResId, positiveButtonResId, negativeButtonResId,
                    positiveText, negativeText, onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable);
        }
    }

    /**
     * One-shot command for showSnack with a plain string and a theme mode.
     */
    public class ShowSnackMessageCommand extends ViewCommand<RecentRecipientsView> {
        public final String str;
        public final ThemeMode themeMode;

        public ShowSnackMessageCommand(String str, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.str = str;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(RecentRecipientsView view) {
            view.showSnack(str, themeMode);
        }
    }

    /**
     * Carries a resource id and an optional Integer for showToastMessage.
     */
    public class ShowSnackResourceCommand extends ViewCommand<RecentRecipientsView> {
        public final int resId;
        public final Integer duration;

        public ShowSnackResourceCommand(int resId, Integer duration) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.duration = duration;
        }

        @Override
        public void apply(RecentRecipientsView view) {
            view.showToastMessage(resId, duration);
        }
    }

    /**
     * One-shot command whose apply calls navigateTo with the stored NavType.
     */
    public class SetNavTypeCommand extends ViewCommand<RecentRecipientsView> {
        public final NavType navType;

        public SetNavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(RecentRecipientsView view) {
            view.navigateTo(navType);
        }
    }

    /**
     * Stores the int, theme and callback for showThemedDialog.
     */
    public class ShowSnackWithActionCommand extends ViewCommand<RecentRecipientsView> {
        public final int stringId;
        public final ThemeMode themeMode;
        public final Function0<Unit> function0;

        public ShowSnackWithActionCommand(int stringId, ThemeMode themeMode, Function0<Unit> function0) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.stringId = stringId;
            this.themeMode = themeMode;
            this.function0 = function0;
        }

        @Override
        public void apply(RecentRecipientsView view) {
            view.showThemedDialog(stringId, themeMode, function0);
        }
    }

    /**
     * Stores all eight arguments of showSnackBar, including a View reference kept until replay.
     */
    public class ShowSnackWithViewCommand extends ViewCommand<RecentRecipientsView> {
        public final Integer num;
        public final String str;
        public final Integer num2;
        public final View view;
        public final int i;
        public final int i2;
        public final boolean z;
        public final Function0<Unit> function0;

        public ShowSnackWithViewCommand(
                Integer num,
                String str,
                Integer num2,
                View view,
                int i,
                int i2,
                boolean z,
                Function0<Unit> function0
        ) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.num = num;
            this.str = str;
            this.num2 = num2;
            this.view = view;
            this.i = i;
            this.i2 = i2;
            this.z = z;
            this.function0 = function0;
        }

        @Override
        public void apply(RecentRecipientsView view) {
            // this.view is needed because the apply parameter named view hides the stored View
            // field; without it the attached view would be passed instead.
            view.showSnackBar(num, str, num2, this.view, i, i2, z, function0);
        }
    }

    /**
     * No-argument one-shot command whose apply calls closeScreen.
     */
    public class ShowInternetConnectionErrorCommand extends ViewCommand<RecentRecipientsView> {
        public ShowInternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RecentRecipientsView view) {
            view.closeScreen();
        }
    }

    /**
     * Stores two ints and two flags for showProgress in the order they were given.
     */
    public class ShowProgressViewCommand extends ViewCommand<RecentRecipientsView> {
        public final int i;
        public final int i2;
        public final boolean z;
        public final boolean z2;

        public ShowProgressViewCommand(int i, int i2, boolean z, boolean z2) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.i = i;
            this.i2 = i2;
            this.z = z;
            this.z2 = z2;
        }

        @Override
        public void apply(RecentRecipientsView view) {
            view.showProgress(i, i2, z, z2);
        }
    }

    /**
     * Carries NavDirections for showDialog.
     */
    public class NavigateCommand extends ViewCommand<RecentRecipientsView> {
        public final NavDirections navDirections;

        public NavigateCommand(NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(RecentRecipientsView view) {
            view.showDialog(navDirections);
        }
    }

    /**
     * Carries NavDirections for showBottomSheet.
     */
    public class NavigateSlideTopCommand extends ViewCommand<RecentRecipientsView> {
        public final NavDirections navDirections;

        public NavigateSlideTopCommand(NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(RecentRecipientsView view) {
            view.showBottomSheet(navDirections);
        }
    }

    /**
     * Carries NavDirections for showAlert.
     */
    public class NavigateSlideCommand extends ViewCommand<RecentRecipientsView> {
        public final NavDirections navDirections;

        public NavigateSlideCommand(NavDirections navDirections) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(RecentRecipientsView view) {
            view.showAlert(navDirections);
        }
    }

    /**
     * Carries the int, two flags and NavDirections for showScreen.
     */
    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<RecentRecipientsView> {
        public final int i;
        public final boolean z;
        public final boolean z2;
        public final NavDirections navDirections;

        public NavigateSlideTopWithOptionsCommand(int i, boolean z, boolean z2, NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.i = i;
            this.z = z;
            this.z2 = z2;
            this.navDirections = navDirections;
        }

        @Override
        public void apply(RecentRecipientsView view) {
            view.showScreen(i, z, z2, navDirections);
        }
    }

    /**
     * Carries the int, two flags and NavDirections for showBottomSheetWithArgs.
     */
    public class NavigateWithOptionsCommand extends ViewCommand<RecentRecipientsView> {
        public final int i;
        public final boolean z;
        public final boolean z2;
        public final NavDirections navDirections;

        public NavigateWithOptionsCommand(int i, boolean z, boolean z2, NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.i = i;
            this.z = z;
            this.z2 = z2;
            this.navDirections = navDirections;
        }

        @Override
        public void apply(RecentRecipientsView view) {
            view.showBottomSheetWithArgs(i, z, z2, navDirections);
        }
    }

    /**
     * No-argument one-shot command; each detached dismissDialog call adds its own instance.
     */
    public class OnFirstAttachCommand extends ViewCommand<RecentRecipientsView> {
        public OnFirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RecentRecipientsView view) {
            view.dismissDialog();
        }
    }

    /**
     * No-argument one-shot command whose apply calls hideProgress.
     */
    public class NavigateUpCommand extends ViewCommand<RecentRecipientsView> {
        public NavigateUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RecentRecipientsView view) {
            view.hideProgress();
        }
    }

    /**
     * Holds the int, the flag and the Boolean callback for showToggle; the callback is not run
     * here, only passed to the view.
     */
    public class PopBackStackCommand extends ViewCommand<RecentRecipientsView> {
        public final int i;
        public final boolean z;
        public final Function1<? super Boolean, Unit> function1;

        public PopBackStackCommand(int i, boolean z, Function1<? super Boolean, Unit> function1) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.i = i;
            this.z = z;
            this.function1 = function1;
        }

        @Override
        public void apply(RecentRecipientsView view) {
            view.showToggle(i, z, function1);
        }
    }
}
