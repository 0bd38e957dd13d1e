/*
 * Lets a Moxy presenter call the currency selection view whether or not a screen is attached, by
 * recording and forwarding each call. Each interface method wraps its arguments in a matching
 * nested ViewCommand and passes it to the inherited viewCommands queue through beforeApply. If at
 * least one view is attached, the method then calls the same method on every view in views and
 * signals afterApply. The strategy named in each command decides what stays queued:
 * AddToEndSingleStrategy commands keep the latest state, and OneExecutionStateStrategy commands
 * wait only until they have run once. When a view attaches later, Moxy replays the queued commands
 * through each command's apply, which repeats the original call with the stored arguments.
 */
package com.qualeto.android.presentation.presenter.card_payment.sbp_global.payment.currency;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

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
 * MvpViewState supplies the views collection, the viewCommands queue and hasNotView. Because this
 * class implements the view interface, the presenter can call it as if it were the view.
 */
public class BankSearchRequest
        extends MvpViewState<CurrencySelectionView>
        implements CurrencySelectionView {

    /**
     * Carries the list for showCurrencies. Under AddToEndSingleStrategy a newer command of this
     * kind replaces the older one in the queue. If list A and then list B are sent while no view
     * is attached, a view that attaches later receives only B.
     */
    public class SetItemsCommand
            extends ViewCommand<CurrencySelectionView> {
        /**
         * The list reference is kept as given, not copied, and is the same object that attached
         * views receive.
         */
        public final List<? extends app.ui.items.TitledItem> items;

        public SetItemsCommand(List<? extends app.ui.items.TitledItem> items) {
            // AddToEndSingleStrategy leaves this command queued after it runs, so any view that
            // attaches later is still given the most recent list.
            super("setItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(CurrencySelectionView mvpView) {
            // Moxy calls this when replaying to a newly attached view; it repeats showCurrencies
            // with the stored list.
            mvpView.showCurrencies(this.items);
        }
    }

    /**
     * Command behind dismissDialog. It has no payload, so replaying it only repeats the call.
     */
    public class DismissDialogCommand
            extends ViewCommand<CurrencySelectionView> {
        public DismissDialogCommand() {
            // OneExecutionStateStrategy keeps the command queued until it has been applied once. A
            // dismissal requested while no view is attached therefore still runs at the next
            // attach, and is not repeated on later attaches.
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CurrencySelectionView mvpView) {
            mvpView.dismissDialog();
        }
    }

    /**
     * Carries the NavType for navigateTo, passed through unchanged in both the direct call and the
     * replay.
     */
    public class NavigateToCommand
            extends ViewCommand<CurrencySelectionView> {
        public final com.qualeto.android.core.navigation.entity.NavType type;

        public NavigateToCommand(com.qualeto.android.core.navigation.entity.NavType type) {
            // One-shot: a navigation issued while detached fires once when a view attaches, not
            // again on every reattach.
            super("onNavType", OneExecutionStateStrategy.class);
            this.type = type;
        }

        @Override
        public void apply(CurrencySelectionView mvpView) {
            mvpView.navigateTo(this.type);
        }
    }

    /**
     * Command behind showToastMessage. messageRes is a primitive int and must be supplied, while
     * textRes is a boxed Integer and may be null.
     */
    public class ShowToastMessageCommand
            extends ViewCommand<CurrencySelectionView> {
        public final int messageRes;
        public final Integer textRes;

        public ShowToastMessageCommand(int messageRes, Integer textRes) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.textRes = textRes;
        }

        @Override
        public void apply(CurrencySelectionView mvpView) {
            // Both values go back in the same order the constructor took them, matching the
            // interface signature.
            mvpView.showToastMessage(this.messageRes, this.textRes);
        }
    }

    /**
     * Command behind showThemedDialog. Holding the onConfirm function keeps whatever it captures
     * reachable for as long as the command waits in the queue.
     */
    public class ShowThemedDialogCommand
            extends ViewCommand<CurrencySelectionView> {
        public final int messageId;
        public final com.qualeto.core.data.entity.ui.enums.ThemeMode mode;
        public final Function0<Unit> onConfirm;

        public ShowThemedDialogCommand(int messageId, com.qualeto.core.data.entity.ui.enums.ThemeMode mode, Function0<Unit> onConfirm) {
            // Like the other message commands it is one-shot, so a pending dialog is shown to the
            // first attaching view and then dropped.
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.mode = mode;
            this.onConfirm = onConfirm;
        }

        @Override
        public void apply(CurrencySelectionView mvpView) {
            mvpView.showThemedDialog(this.messageId, this.mode, this.onConfirm);
        }
    }

    /**
     * Command behind showSnack, holding the message text and ThemeMode exactly as passed.
     */
    public class ShowSnackCommand
            extends ViewCommand<CurrencySelectionView> {
        public final String message;
        public final com.qualeto.core.data.entity.ui.enums.ThemeMode mode;

        public ShowSnackCommand(String message, com.qualeto.core.data.entity.ui.enums.ThemeMode mode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.mode = mode;
        }

        @Override
        public void apply(CurrencySelectionView mvpView) {
            mvpView.showSnack(this.message, this.mode);
        }
    }

    /**
     * Command behind showSnackBar. It stores an android View as the anchor, so that View stays
     * reachable through this object while the command is queued.
     */
    public class ShowSnackBarCommand
            extends ViewCommand<CurrencySelectionView> {
        public final android.view.View anchor;
        public final Integer titleId;
        public final Integer iconId;
        public final boolean isError;
        public final Function0<Unit> onAction;
        public final String text;
        public final int duration;
        public final int gravity;

        /**
         * The constructor's parameter order differs from the field declaration order; apply passes
         * values back in the constructor's order, which is the order showSnackBar expects.
         */
        public ShowSnackBarCommand(Integer titleId, String text, Integer iconId, android.view.View anchor, int duration, int gravity, boolean isError, Function0<Unit> onAction) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.titleId = titleId;
            this.text = text;
            this.iconId = iconId;
            this.anchor = anchor;
            this.duration = duration;
            this.gravity = gravity;
            this.isError = isError;
            this.onAction = onAction;
        }

        @Override
        public void apply(CurrencySelectionView mvpView) {
            // Replays titleId, text, iconId, anchor, duration, gravity, isError and onAction in
            // that order.
            mvpView.showSnackBar(this.titleId, this.text, this.iconId, this.anchor, this.duration, this.gravity, this.isError, this.onAction);
        }
    }

    /**
     * Command behind showLoadingIndicator. Under AddToEndSingleStrategy only the latest visibility
     * survives: calling true and then false while detached leaves just the false command, so an
     * attaching view is told to hide the indicator.
     */
    public class ShowLoadingIndicatorCommand
            extends ViewCommand<CurrencySelectionView> {
        public final boolean isVisible;

        public ShowLoadingIndicatorCommand(boolean isVisible) {
            // This command stays queued after running, so the current visibility is restored on
            // every reattach.
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(CurrencySelectionView mvpView) {
            mvpView.showLoadingIndicator(this.isVisible);
        }
    }

    /**
     * Command behind showProgress; firstValue and secondValue are forwarded in that order together
     * with both flags.
     */
    public class ShowProgressCommand
            extends ViewCommand<CurrencySelectionView> {
        public final int firstValue;
        public final boolean isCancelable;
        public final boolean isIndeterminate;
        public final int secondValue;

        public ShowProgressCommand(int firstValue, int secondValue, boolean isCancelable, boolean isIndeterminate) {
            // One-shot, unlike the loading indicator, so a progress request is delivered to one
            // attach only.
            super("showProgressView", OneExecutionStateStrategy.class);
            this.firstValue = firstValue;
            this.secondValue = secondValue;
            this.isCancelable = isCancelable;
            this.isIndeterminate = isIndeterminate;
        }

        @Override
        public void apply(CurrencySelectionView mvpView) {
            mvpView.showProgress(this.firstValue, this.secondValue, this.isCancelable, this.isIndeterminate);
        }
    }

    /**
     * Command behind hideLoading; it has no payload and runs once.
     */
    public class HideLoadingCommand
            extends ViewCommand<CurrencySelectionView> {
        public HideLoadingCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CurrencySelectionView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Command behind showInfoDialog, holding thirteen values. iconId is a primitive int and must
     * be given; the other ids are boxed Integer and may be null. It keeps five callbacks, all of
     * which stay reachable while the command is queued.
     */
    public class ShowInfoDialogCommand
            extends ViewCommand<CurrencySelectionView> {
        public final boolean cancelable;
        public final int iconId;
        public final Integer messageId;
        public final Function0<Unit> onCancel;
        public final Function0<Unit> onDismiss;
        public final Function0<Unit> onNegative;
        public final Function0<Unit> onNeutral;
        public final Function0<Unit> onPositive;
        public final Integer negativeId;
        public final Integer positiveId;
        public final String negativeText;
        public final String positiveText;
        public final Integer titleId;

        public ShowInfoDialogCommand(Integer titleId, Integer messageId, int iconId, Integer positiveId, Integer negativeId, String positiveText, String negativeText, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean cancelable) {
            // One-shot, so a pending dialog appears for the next attached view only and is not
            // shown again after a reattach.
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleId = titleId;
            this.messageId = messageId;
            this.iconId = iconId;
            this.positiveId = positiveId;
            this.negativeId = negativeId;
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
        public void apply(CurrencySelectionView mvpView) {
            // Passes all thirteen values back in the constructor's order, which matches the
            // interface method.
            mvpView.showInfoDialog(this.titleId, this.messageId, this.iconId, this.positiveId, this.negativeId, this.positiveText, this.negativeText, this.onPositive, this.onNegative, this.onNeutral, this.onDismiss, this.onCancel, this.cancelable);
        }
    }

    /**
     * Command behind hideProgress; it has no payload and runs once.
     */
    public class HideProgressCommand
            extends ViewCommand<CurrencySelectionView> {
        public HideProgressCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CurrencySelectionView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Command behind showToggle. onChanged takes a Boolean and is stored by reference together
     * with the title id and the initial checked state.
     */
    public class ShowToggleCommand
            extends ViewCommand<CurrencySelectionView> {
        public final Function1<? super Boolean, Unit> onChanged;
        public final boolean checked;
        public final int titleId;

        public ShowToggleCommand(int titleId, boolean checked, Function1<? super Boolean, Unit> onChanged) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.titleId = titleId;
            this.checked = checked;
            this.onChanged = onChanged;
        }

        @Override
        public void apply(CurrencySelectionView mvpView) {
            mvpView.showToggle(this.titleId, this.checked, this.onChanged);
        }
    }

    /**
     * Command behind closeScreen. A close requested while no view is attached runs once on the
     * next attach.
     */
    public class CloseScreenCommand
            extends ViewCommand<CurrencySelectionView> {
        public CloseScreenCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CurrencySelectionView mvpView) {
            mvpView.closeScreen();
        }
    }

    /**
     * Command behind showDialog, carrying the NavDirections unchanged.
     */
    public class ShowDialogCommand
            extends ViewCommand<CurrencySelectionView> {
        public final NavDirections directions;

        public ShowDialogCommand(NavDirections directions) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(CurrencySelectionView mvpView) {
            mvpView.showDialog(this.directions);
        }
    }

    /**
     * Command behind showBottomSheetWithArgs: a layout id, two flags and the NavDirections,
     * replayed in constructor order.
     */
    public class ShowBottomSheetWithArgsCommand
            extends ViewCommand<CurrencySelectionView> {
        public final NavDirections directions;
        public final boolean isCancelable;
        public final boolean isFullHeight;
        public final int layoutId;

        public ShowBottomSheetWithArgsCommand(int layoutId, boolean isFullHeight, boolean isCancelable, NavDirections directions) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.layoutId = layoutId;
            this.isFullHeight = isFullHeight;
            this.isCancelable = isCancelable;
            this.directions = directions;
        }

        @Override
        public void apply(CurrencySelectionView mvpView) {
            mvpView.showBottomSheetWithArgs(this.layoutId, this.isFullHeight, this.isCancelable, this.directions);
        }
    }

    /**
     * Command behind showAlert, carrying the NavDirections unchanged.
     */
    public class ShowAlertCommand
            extends ViewCommand<CurrencySelectionView> {
        public final NavDirections directions;

        public ShowAlertCommand(NavDirections directions) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(CurrencySelectionView mvpView) {
            mvpView.showAlert(this.directions);
        }
    }

    /**
     * Command behind showBottomSheet, carrying the NavDirections unchanged.
     */
    public class ShowBottomSheetCommand
            extends ViewCommand<CurrencySelectionView> {
        public final NavDirections directions;

        public ShowBottomSheetCommand(NavDirections directions) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(CurrencySelectionView mvpView) {
            mvpView.showBottomSheet(this.directions);
        }
    }

    /**
     * Command behind showScreen. The screen id and both stack flags are stored alongside the
     * NavDirections and replayed in constructor order.
     */
    public class ShowScreenCommand
            extends ViewCommand<CurrencySelectionView> {
        public final NavDirections directions;

        public final int screenId;
        public final boolean clearStack;
        public final boolean addToBackStack;

        public ShowScreenCommand(int screenId, boolean addToBackStack, boolean clearStack, NavDirections directions) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.screenId = screenId;
            this.addToBackStack = addToBackStack;
            this.clearStack = clearStack;
            this.directions = directions;
        }

        @Override
        public void apply(CurrencySelectionView mvpView) {
            mvpView.showScreen(this.screenId, this.addToBackStack, this.clearStack, this.directions);
        }
    }

    /**
     * Every proxy method below follows the same order. beforeApply queues the command first, so it
     * survives if no view is attached. The early return then skips afterApply, which leaves a
     * one-shot command pending for the next attach. When views are present, each one gets the call
     * directly, and afterApply lets the strategy drop the command that has now run.
     */
    @Override // com.qualeto.android.presentation.presenter.card_payment.sbp_global.payment.currency.CurrencySelectionView
    public void dismissDialog() {
        DismissDialogCommand dismissDialogCommand = new DismissDialogCommand();
        viewCommands.beforeApply(dismissDialogCommand);
        // With no view attached, the method stops here before afterApply, so the dismissal stays
        // in the queue for replay.
        if (hasNotView()) {
            return;
        }
        // Every attached view receives the call, not just the first.
        Iterator<CurrencySelectionView> it = views.iterator();
        while (it.hasNext()) {
            it.next().dismissDialog();
        }
        // For OneExecutionStateStrategy this removes the command now that it has run, so it will
        // not replay on the next attach.
        viewCommands.afterApply(dismissDialogCommand);
    }

    @Override // com.qualeto.android.presentation.presenter.card_payment.sbp_global.payment.currency.CurrencySelectionView
    public void navigateTo(NavType navType) {
        NavigateToCommand navigateToCommand = new NavigateToCommand(navType);
        viewCommands.beforeApply(navigateToCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<CurrencySelectionView> it = views.iterator();
        while (it.hasNext()) {
            it.next().navigateTo(navType);
        }
        viewCommands.afterApply(navigateToCommand);
    }

    @Override // com.qualeto.android.presentation.presenter.card_payment.sbp_global.payment.currency.CurrencySelectionView
    public void showBottomSheet(NavDirections navDirections) {
        ShowBottomSheetCommand showBottomSheetCommand = new ShowBottomSheetCommand(navDirections);
        viewCommands.beforeApply(showBottomSheetCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<CurrencySelectionView> it = views.iterator();
        while (it.hasNext()) {
            it.next().showBottomSheet(navDirections);
        }
        viewCommands.afterApply(showBottomSheetCommand);
    }

    @Override // com.qualeto.android.presentation.presenter.card_payment.sbp_global.payment.currency.CurrencySelectionView
    public void showBottomSheetWithArgs(int layoutId, boolean isFullHeight, boolean isCancelable, NavDirections navDirections) {
        ShowBottomSheetWithArgsCommand showBottomSheetWithArgsCommand = new ShowBottomSheetWithArgsCommand(layoutId, isFullHeight, isCancelable, navDirections);
        viewCommands.beforeApply(showBottomSheetWithArgsCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<CurrencySelectionView> it = views.iterator();
        while (it.hasNext()) {
            it.next().showBottomSheetWithArgs(layoutId, isFullHeight, isCancelable, navDirections);
        }
        viewCommands.afterApply(showBottomSheetWithArgsCommand);
    }

    @Override // com.qualeto.android.presentation.presenter.card_payment.sbp_global.payment.currency.CurrencySelectionView
    public void closeScreen() {
        CloseScreenCommand closeScreenCommand = new CloseScreenCommand();
        viewCommands.beforeApply(closeScreenCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<CurrencySelectionView> it = views.iterator();
        while (it.hasNext()) {
            it.next().closeScreen();
        }
        viewCommands.afterApply(closeScreenCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<CurrencySelectionView> it = views.iterator();
        while (it.hasNext()) {
            it.next().hideLoading();
        }
        viewCommands.afterApply(hideLoadingCommand);
    }


    @Override
    public void hideProgress() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        viewCommands.beforeApply(hideProgressCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<CurrencySelectionView> it = views.iterator();
        while (it.hasNext()) {
            it.next().hideProgress();
        }
        viewCommands.afterApply(hideProgressCommand);
    }

    @Override
    public void showAlert(NavDirections navDirections) {
        ShowAlertCommand showAlertCommand = new ShowAlertCommand(navDirections);
        viewCommands.beforeApply(showAlertCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<CurrencySelectionView> it = views.iterator();
        while (it.hasNext()) {
            it.next().showAlert(navDirections);
        }
        viewCommands.afterApply(showAlertCommand);
    }

    @Override
    public void showCurrencies(List<? extends app.ui.items.TitledItem> list) {
        SetItemsCommand setItemsCommand = new SetItemsCommand(list);
        viewCommands.beforeApply(setItemsCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<CurrencySelectionView> it = views.iterator();
        while (it.hasNext()) {
            it.next().showCurrencies(list);
        }
        // Under AddToEndSingleStrategy, afterApply leaves the command queued, so the same list is
        // replayed to views that attach later.
        viewCommands.afterApply(setItemsCommand);
    }

    @Override
    public void showDialog(NavDirections navDirections) {
        ShowDialogCommand showDialogCommand = new ShowDialogCommand(navDirections);
        viewCommands.beforeApply(showDialogCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<CurrencySelectionView> it = views.iterator();
        while (it.hasNext()) {
            it.next().showDialog(navDirections);
        }
        viewCommands.afterApply(showDialogCommand);
    }

    @Override
    public void showInfoDialog(Integer titleId, Integer messageId, int iconId, Integer positiveId, Integer negativeId, String positiveText, String negativeText, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean cancelable) {
        ShowInfoDialogCommand showInfoDialogCommand = new ShowInfoDialogCommand(titleId, messageId, iconId, positiveId, negativeId, positiveText, negativeText, onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable);
        viewCommands.beforeApply(showInfoDialogCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<CurrencySelectionView> it = views.iterator();
        while (it.hasNext()) {
            it.next().showInfoDialog(titleId, messageId, iconId, positiveId, negativeId, positiveText, negativeText, onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable);
        }
        viewCommands.afterApply(showInfoDialogCommand);
    }

    @Override
    public void showLoadingIndicator(boolean isVisible) {
        ShowLoadingIndicatorCommand showLoadingIndicatorCommand = new ShowLoadingIndicatorCommand(isVisible);
        viewCommands.beforeApply(showLoadingIndicatorCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<CurrencySelectionView> it = views.iterator();
        while (it.hasNext()) {
            it.next().showLoadingIndicator(isVisible);
        }
        // Leaves the command queued, so reattached views get the last visibility.
        viewCommands.afterApply(showLoadingIndicatorCommand);
    }

    @Override
    public void showProgress(int firstValue, int secondValue, boolean isCancelable, boolean isIndeterminate) {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand(firstValue, secondValue, isCancelable, isIndeterminate);
        viewCommands.beforeApply(showProgressCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<CurrencySelectionView> it = views.iterator();
        while (it.hasNext()) {
            it.next().showProgress(firstValue, secondValue, isCancelable, isIndeterminate);
        }
        viewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void showScreen(int id, boolean addToBackStack, boolean clearStack, NavDirections navDirections) {
        ShowScreenCommand showDialogCommand = new ShowScreenCommand(id, addToBackStack, clearStack, navDirections);
        viewCommands.beforeApply(showDialogCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<CurrencySelectionView> it = views.iterator();
        while (it.hasNext()) {
            it.next().showScreen(id, addToBackStack, clearStack, navDirections);
        }
        viewCommands.afterApply(showDialogCommand);
    }

    @Override
    public void showSnack(String message, ThemeMode themeMode) {
        ShowSnackCommand showSnackCommand = new ShowSnackCommand(message, themeMode);
        viewCommands.beforeApply(showSnackCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<CurrencySelectionView> it = views.iterator();
        while (it.hasNext()) {
            it.next().showSnack(message, themeMode);
        }
        viewCommands.afterApply(showSnackCommand);
    }

    @Override
    public void showSnackBar(Integer titleId, String text, Integer iconId, android.view.View view, int duration, int gravity, boolean isError, Function0<Unit> onAction) {
        ShowSnackBarCommand showSnackBarCommand = new ShowSnackBarCommand(titleId, text, iconId, view, duration, gravity, isError, onAction);
        viewCommands.beforeApply(showSnackBarCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<CurrencySelectionView> it = views.iterator();
        while (it.hasNext()) {
            it.next().showSnackBar(titleId, text, iconId, view, duration, gravity, isError, onAction);
        }
        viewCommands.afterApply(showSnackBarCommand);
    }

    @Override
    public void showThemedDialog(int messageId, ThemeMode themeMode, Function0<Unit> onConfirm) {
        ShowThemedDialogCommand showThemedDialogCommand = new ShowThemedDialogCommand(messageId, themeMode, onConfirm);
        viewCommands.beforeApply(showThemedDialogCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<CurrencySelectionView> it = views.iterator();
        while (it.hasNext()) {
            it.next().showThemedDialog(messageId, themeMode, onConfirm);
        }
        viewCommands.afterApply(showThemedDialogCommand);
    }

    @Override
    public void showToastMessage(int messageRes, Integer textRes) {
        ShowToastMessageCommand showToastMessageCommand = new ShowToastMessageCommand(messageRes, textRes);
        viewCommands.beforeApply(showToastMessageCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<CurrencySelectionView> it = views.iterator();
        while (it.hasNext()) {
            it.next().showToastMessage(messageRes, textRes);
        }
        viewCommands.afterApply(showToastMessageCommand);
    }

    @Override
    public void showToggle(int titleId, boolean checked, Function1<? super Boolean, Unit> onChanged) {
        ShowToggleCommand showToggleCommand = new ShowToggleCommand(titleId, checked, onChanged);
        viewCommands.beforeApply(showToggleCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<CurrencySelectionView> it = views.iterator();
        while (it.hasNext()) {
            it.next().showToggle(titleId, checked, onChanged);
        }
        viewCommands.afterApply(showToggleCommand);
    }
}
