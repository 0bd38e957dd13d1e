/*
 * Buffers every call made on the bank selection view and forwards it to the screens, so a
 * presenter can call it whether or not a screen is attached. Each interface method puts its
 * arguments into a matching ViewCommand and passes it to the shared viewCommands queue through
 * beforeApply. It then calls the same method on each attached view and finishes with afterApply.
 * The nested command classes keep the arguments as final fields and replay them through apply when
 * Moxy restores a view that attaches later. The strategy set in each command's constructor decides
 * whether the command is kept as lasting state or dropped after it has run once.
 */
package com.qualeto.android.presentation.view.card_account.replenishment.me2me.bank_selection;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.sbp.me2me.Me2MeBank;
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
 * Moxy view state: records each view call as a command and forwards it to the attached views.
 */
public class BankSelectionViewState extends MvpViewState<Me2MeBankSelectionView> implements Me2MeBankSelectionView {
    /**
     * Every override below follows the same steps. The command is built and queued first, the
     * attached views are then called directly, and afterApply runs only when at least one view is
     * present. Here the queued command is OnNavControllerUpCommand, and its apply calls
     * hideProgress again, so a detached screen receives the call when it attaches.
     */
    @Override
    public void hideProgress() {
        BankSelectionViewState.OnNavControllerUpCommand command = new BankSelectionViewState.OnNavControllerUpCommand();
        // beforeApply runs before the view check, so the command is stored even when no screen is
        // attached. If this order were swapped, a call made during detach would be lost.
        this.viewCommands.beforeApply(command);
        // Returning early skips afterApply, so a OneExecutionStateStrategy command stays queued
        // and runs once on the next attach. Example: hideProgress called while detached runs
        // exactly once when a view returns.
        if (this.hasNotView()) {
            return;
        }
        // views holds every attached view. When several are attached, each receives the same call
        // in iteration order.
        Iterator<Me2MeBankSelectionView> it = this.views.iterator();

        while(it.hasNext()) {
            Me2MeBankSelectionView v = it.next();
            v.hideProgress();
        }

        // afterApply lets the command's strategy update the queue. For a one-shot command this
        // removes it, so a later reattach does not run it again.
        this.viewCommands.afterApply(command);
    }

    /**
     * The command holds the theme and the onClose callback, so a replay after reattach invokes the
     * same callback object the presenter passed in.
     */
    @Override
    public void showThemedDialog(int message, ThemeMode theme, Function0<Unit> onClose) {
        BankSelectionViewState.ShowSnackThemeCommand command = new BankSelectionViewState.ShowSnackThemeCommand(message, theme, onClose);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator<Me2MeBankSelectionView> it = this.views.iterator();

        while(it.hasNext()) {
            Me2MeBankSelectionView v = it.next();
            v.showThemedDialog(message, theme, onClose);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * The int, the boolean and the callback are stored in OnPopBackStackCommand as count,
     * inclusive and callback. apply passes them back to showToggle in the same order.
     */
    @Override
    public void showToggle(int layoutResId, boolean isFirstBackStackEntry, Function1<? super Boolean, Unit> onNavigate) {
        BankSelectionViewState.OnPopBackStackCommand command = new BankSelectionViewState.OnPopBackStackCommand(layoutResId, isFirstBackStackEntry, onNavigate);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator<Me2MeBankSelectionView> it = this.views.iterator();

        while(it.hasNext()) {
            Me2MeBankSelectionView v = it.next();
            v.showToggle(layoutResId, isFirstBackStackEntry, onNavigate);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Recorded as a one-shot OnNavigateSlideTopCommand. A bottom sheet requested while detached
     * opens once on reattach, not on every later attach.
     */
    @Override
    public void showBottomSheet(NavDirections destination) {
        BankSelectionViewState.OnNavigateSlideTopCommand command = new BankSelectionViewState.OnNavigateSlideTopCommand(destination);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator<Me2MeBankSelectionView> it = this.views.iterator();

        while(it.hasNext()) {
            Me2MeBankSelectionView v = it.next();
            v.showBottomSheet(destination);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * The NavType is held unchanged. It is replayed at most once through OnNavTypeCommand if no
     * view was attached at the time of the call.
     */
    @Override
    public void navigateTo(NavType navType) {
        BankSelectionViewState.OnNavTypeCommand command = new BankSelectionViewState.OnNavTypeCommand(navType);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator<Me2MeBankSelectionView> it = this.views.iterator();

        while(it.hasNext()) {
            Me2MeBankSelectionView v = it.next();
            v.navigateTo(navType);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * The dialog destination is wrapped in a one-shot OnNavigateCommand, and that command's apply
     * calls showDialog.
     */
    @Override
    public void showDialog(NavDirections dialog) {
        BankSelectionViewState.OnNavigateCommand command = new BankSelectionViewState.OnNavigateCommand(dialog);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator<Me2MeBankSelectionView> it = this.views.iterator();

        while(it.hasNext()) {
            Me2MeBankSelectionView v = it.next();
            v.showDialog(dialog);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * All eight arguments go into ShowSnackViewCommand by position. The constructor stores
     * layoutResId as durationFrom, isFirstBackStackEntry as durationTo and destinationId as
     * dismissable, and apply reads them back in that order. Any reordering here must also change
     * the constructor and apply.
     */
    @Override
    public void showSnackBar(Integer titleRes, String message, Integer layoutRes, View anchorView, int layoutResId, int isFirstBackStackEntry, boolean destinationId, Function0<Unit> onNavigate) {
        BankSelectionViewState.ShowSnackViewCommand command = new BankSelectionViewState.ShowSnackViewCommand(titleRes, message, layoutRes, anchorView, layoutResId, isFirstBackStackEntry, destinationId, onNavigate);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator<Me2MeBankSelectionView> it = this.views.iterator();

        while(it.hasNext()) {
            Me2MeBankSelectionView v = it.next();
            v.showSnackBar(titleRes, message, layoutRes, anchorView, layoutResId, isFirstBackStackEntry, destinationId, onNavigate);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Both progress bounds and both flags pass through unchanged, and no range check is made here.
     * A range such as from 80 to 20 reaches the view exactly as given.
     */
    @Override
    public void showProgress(int progressFrom, int progressTo, boolean cancelable, boolean animated) {
        BankSelectionViewState.ShowProgressViewCommand command = new BankSelectionViewState.ShowProgressViewCommand(progressFrom, progressTo, cancelable, animated);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator<Me2MeBankSelectionView> it = this.views.iterator();

        while(it.hasNext()) {
            Me2MeBankSelectionView v = it.next();
            v.showProgress(progressFrom, progressTo, cancelable, animated);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Recorded as OnFirstAttachCommand, whose apply calls dismissDialog. As a one-shot command it
     * closes the dialog once after a detached call.
     */
    @Override
    public void dismissDialog() {
        BankSelectionViewState.OnFirstAttachCommand command = new BankSelectionViewState.OnFirstAttachCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator<Me2MeBankSelectionView> it = this.views.iterator();

        while(it.hasNext()) {
            Me2MeBankSelectionView v = it.next();
            v.dismissDialog();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Unlike the event-style calls, showBanks is kept as state. SetItemsCommand uses
     * AddToEndSingleStrategy, so if several calls are made while detached, only the last list is
     * replayed. Example: showBanks(a) followed by showBanks(b) with no view leaves one command
     * holding b.
     */
    @Override
    public void showBanks(List<Me2MeBank> banks) {
        // The list reference is stored as given. Changes the caller makes to that list before a
        // replay are visible in what the view receives.
        BankSelectionViewState.SetItemsCommand command = new BankSelectionViewState.SetItemsCommand(banks);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator<Me2MeBankSelectionView> it = this.views.iterator();

        while(it.hasNext()) {
            Me2MeBankSelectionView v = it.next();
            v.showBanks(banks);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Queued as a one-shot OnBankSearchCommand whose apply calls closeSelectionScreen. A screen
     * that reattaches afterwards does not receive it a second time.
     */
    @Override
    public void closeSelectionScreen() {
        BankSelectionViewState.OnBankSearchCommand command = new BankSelectionViewState.OnBankSearchCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator<Me2MeBankSelectionView> it = this.views.iterator();

        while(it.hasNext()) {
            Me2MeBankSelectionView v = it.next();
            v.closeSelectionScreen();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * SetFailedToLoadVisibilityCommand keeps only the newest flag. Calls with true and then false
     * while detached replay only false. Because this strategy leaves the command queued after it
     * runs, every later attach also receives it.
     */
    @Override
    public void setSelectionLoading(boolean isVisible) {
        BankSelectionViewState.SetFailedToLoadVisibilityCommand command = new BankSelectionViewState.SetFailedToLoadVisibilityCommand(isVisible);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator<Me2MeBankSelectionView> it = this.views.iterator();

        while(it.hasNext()) {
            Me2MeBankSelectionView v = it.next();
            v.setSelectionLoading(isVisible);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * The thirteen arguments go into ShowAlertDialogCommand by position, and apply reads them back
     * in the same order. topStart is the only primitive int among the numeric ones, while the
     * Integer and String arguments may be null and are passed through as given.
     */
    @Override
    public void showInfoDialog(Integer showOnce, Integer keepUI, int topStart, Integer topEnd, Integer bottomStart, String bottomEnd, String showBottomSheetWithArgs, Function0<Unit> showToggle, Function0<Unit> navigate, Function0<Unit> showSnack, Function0<Unit> showInfoDialog, Function0<Unit> cancelAction, boolean cancelable) {
        BankSelectionViewState.ShowAlertDialogCommand command = new BankSelectionViewState.ShowAlertDialogCommand(showOnce, keepUI, topStart, topEnd, bottomStart, bottomEnd, showBottomSheetWithArgs, showToggle, navigate, showSnack, showInfoDialog, cancelAction, cancelable);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator<Me2MeBankSelectionView> it = this.views.iterator();

        while(it.hasNext()) {
            Me2MeBankSelectionView v = it.next();
            v.showInfoDialog(showOnce, keepUI, topStart, topEnd, bottomStart, bottomEnd, showBottomSheetWithArgs, showToggle, navigate, showSnack, showInfoDialog, cancelAction, cancelable);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Id, both stack flags and the destination are stored in OnNavigateWithFlagsCommand and reach
     * showBottomSheetWithArgs unchanged, at most once after a detached call.
     */
    @Override
    public void showBottomSheetWithArgs(int id, boolean addToBackStack, boolean clearStack, NavDirections destination) {
        BankSelectionViewState.OnNavigateWithFlagsCommand command = new BankSelectionViewState.OnNavigateWithFlagsCommand(id, addToBackStack, clearStack, destination);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator<Me2MeBankSelectionView> it = this.views.iterator();

        while(it.hasNext()) {
            Me2MeBankSelectionView v = it.next();
            v.showBottomSheetWithArgs(id, addToBackStack, clearStack, destination);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Same four arguments as showBottomSheetWithArgs, recorded instead as
     * OnNavigateSlideTopWithFlagsCommand, whose apply calls showScreen.
     */
    @Override
    public void showScreen(int id, boolean addToBackStack, boolean clearStack, NavDirections destination) {
        BankSelectionViewState.OnNavigateSlideTopWithFlagsCommand command = new BankSelectionViewState.OnNavigateSlideTopWithFlagsCommand(id, addToBackStack, clearStack, destination);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator<Me2MeBankSelectionView> it = this.views.iterator();

        while(it.hasNext()) {
            Me2MeBankSelectionView v = it.next();
            v.showScreen(id, addToBackStack, clearStack, destination);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * The destination is recorded in a one-shot OnNavigateSlideCommand, whose apply calls
     * showAlert.
     */
    @Override
    public void showAlert(NavDirections dialog) {
        BankSelectionViewState.OnNavigateSlideCommand command = new BankSelectionViewState.OnNavigateSlideCommand(dialog);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator<Me2MeBankSelectionView> it = this.views.iterator();

        while(it.hasNext()) {
            Me2MeBankSelectionView v = it.next();
            v.showAlert(dialog);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * SetDstInfoCommand stays in the queue after it is applied, so the most recent pair is
     * restored on every attach. Example: if bank X and then bank Y are shown, a recreated view
     * gets only Y.
     */
    @Override
    public void showSelectedBank(String text, String str) {
        BankSelectionViewState.SetDstInfoCommand command = new BankSelectionViewState.SetDstInfoCommand(text, str);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator<Me2MeBankSelectionView> it = this.views.iterator();

        while(it.hasNext()) {
            Me2MeBankSelectionView v = it.next();
            v.showSelectedBank(text, str);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * message is a primitive int, while toastMessage is an Integer and may be null. Both are
     * replayed once through ShowSnackCodeCommand.
     */
    @Override
    public void showToastMessage(int message, Integer toastMessage) {
        BankSelectionViewState.ShowSnackCodeCommand command = new BankSelectionViewState.ShowSnackCodeCommand(message, toastMessage);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator<Me2MeBankSelectionView> it = this.views.iterator();

        while(it.hasNext()) {
            Me2MeBankSelectionView v = it.next();
            v.showToastMessage(message, toastMessage);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * OnUiAvailabilityCommand uses AddToEndSingleStrategy, so the loading flag is state: the last
     * value passed is reapplied to each view that attaches later.
     */
    @Override
    public void showLoadingIndicator(boolean isVisible) {
        BankSelectionViewState.OnUiAvailabilityCommand command = new BankSelectionViewState.OnUiAvailabilityCommand(isVisible);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator<Me2MeBankSelectionView> it = this.views.iterator();

        while(it.hasNext()) {
            Me2MeBankSelectionView v = it.next();
            v.showLoadingIndicator(isVisible);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * HideProgressViewCommand and ShowProgressViewCommand are both one-shot. If showProgress and
     * then hideLoading are called while detached, both replay once, in that order, on attach.
     */
    @Override
    public void hideLoading() {
        BankSelectionViewState.HideProgressViewCommand command = new BankSelectionViewState.HideProgressViewCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator<Me2MeBankSelectionView> it = this.views.iterator();

        while(it.hasNext()) {
            Me2MeBankSelectionView v = it.next();
            v.hideLoading();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * The text and theme are held by a one-shot ShowSnackMessageCommand. A null message is stored
     * and passed on as given.
     */
    @Override
    public void showSnack(String message, ThemeMode theme) {
        BankSelectionViewState.ShowSnackMessageCommand command = new BankSelectionViewState.ShowSnackMessageCommand(message, theme);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator<Me2MeBankSelectionView> it = this.views.iterator();

        while(it.hasNext()) {
            Me2MeBankSelectionView v = it.next();
            v.showSnack(message, theme);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Recorded as OnInternetConnectionErrorCommand, whose apply calls closeScreen. It runs once
     * even if the call was made while detached.
     */
    @Override
    public void closeScreen() {
        BankSelectionViewState.OnInternetConnectionErrorCommand command = new BankSelectionViewState.OnInternetConnectionErrorCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator<Me2MeBankSelectionView> it = this.views.iterator();

        while(it.hasNext()) {
            Me2MeBankSelectionView v = it.next();
            v.closeScreen();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Holds the two strings for showSelectedBank. Every nested command is an inner class, so each
     * instance also keeps a reference to this view state.
     */
    public class SetDstInfoCommand extends ViewCommand<Me2MeBankSelectionView> {
        public final String dstName;
        public final String dstInfo;

        public SetDstInfoCommand(String dstName, String dstInfo) {
            // AddToEndSingleStrategy removes an earlier queued command of this kind before adding
            // this one, and it leaves this one queued after it runs.
            super("setDstInfo", AddToEndSingleStrategy.class);
            this.dstName = dstName;
            this.dstInfo = dstInfo;
        }

        @Override
        public void apply(Me2MeBankSelectionView view) {
            view.showSelectedBank(this.dstName, this.dstInfo);
        }
    }

    /**
     * Carries the flag for setSelectionLoading. Because its strategy keeps only the newest
     * instance, the queue holds at most one of these.
     */
    public class SetFailedToLoadVisibilityCommand extends ViewCommand<Me2MeBankSelectionView> {
        public final boolean visible;

        public SetFailedToLoadVisibilityCommand(boolean visible) {
            super("onFailedToLoadVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(Me2MeBankSelectionView view) {
            view.setSelectionLoading(this.visible);
        }
    }

    /**
     * Replays the bank list. Only the latest instance survives in the queue, and that instance is
     * reapplied on each attach.
     */
    public class SetItemsCommand extends ViewCommand<Me2MeBankSelectionView> {
        public final List<Me2MeBank> items;

        public SetItemsCommand(List<Me2MeBank> items) {
            super("setItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(Me2MeBankSelectionView view) {
            view.showBanks(this.items);
        }
    }

    /**
     * Carries no data. apply calls closeSelectionScreen on the view it is given.
     */
    public class OnBankSearchCommand extends ViewCommand<Me2MeBankSelectionView> {
        public OnBankSearchCommand() {
            // OneExecutionStateStrategy drops the command after it has been applied once.
            super("onBankSearch", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(Me2MeBankSelectionView view) {
            view.closeSelectionScreen();
        }
    }

    /**
     * Carries no data. Each instance triggers a single dismissDialog call.
     */
    public class OnFirstAttachCommand extends ViewCommand<Me2MeBankSelectionView> {
        public OnFirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(Me2MeBankSelectionView view) {
            view.dismissDialog();
        }
    }

    /**
     * Holds the NavType given to navigateTo and replays it to one view at a time.
     */
    public class OnNavTypeCommand extends ViewCommand<Me2MeBankSelectionView> {
        public final NavType navType;

        public OnNavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(Me2MeBankSelectionView view) {
            view.navigateTo(this.navType);
        }
    }

    /**
     * Holds an int and a nullable Integer for showToastMessage.
     */
    public class ShowSnackCodeCommand extends ViewCommand<Me2MeBankSelectionView> {
        public final int code;
        public final Integer message;

        public ShowSnackCodeCommand(int code, Integer message) {
            // Four commands share the showSnack tag. OneExecutionStateStrategy does not use the
            // tag to merge them, so each queued one still runs.
            super("showSnack", OneExecutionStateStrategy.class);
            this.code = code;
            this.message = message;
        }

        @Override
        public void apply(Me2MeBankSelectionView view) {
            view.showToastMessage(this.code, this.message);
        }
    }

    /**
     * Keeps the message code, theme and callback for showThemedDialog. The callback is only stored
     * here and is never invoked by this class.
     */
    public class ShowSnackThemeCommand extends ViewCommand<Me2MeBankSelectionView> {
        public final int code;
        public final ThemeMode theme;
        public final Function0<Unit> callback;

        public ShowSnackThemeCommand(int code, ThemeMode theme, Function0<Unit> callback) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.code = code;
            this.theme = theme;
            this.callback = callback;
        }

        @Override
        public void apply(Me2MeBankSelectionView view) {
            view.showThemedDialog(this.code, this.theme, this.callback);
        }
    }

    /**
     * Holds a message string and theme for showSnack.
     */
    public class ShowSnackMessageCommand extends ViewCommand<Me2MeBankSelectionView> {
        public final String message;
        public final ThemeMode theme;

        public ShowSnackMessageCommand(String message, ThemeMode theme) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.theme = theme;
        }

        @Override
        public void apply(Me2MeBankSelectionView view) {
            view.showSnack(this.message, this.theme);
        }
    }

    /**
     * Holds the eight snack bar arguments in the order that showSnackBar expects them back.
     */
    public class ShowSnackViewCommand extends ViewCommand<Me2MeBankSelectionView> {
        public final Integer code;
        public final String message;
        public final Integer iconRes;
        public final View anchorView;
        public final int durationFrom;
        public final int durationTo;
        public final boolean dismissable;
        public final Function0<Unit> callback;

        public ShowSnackViewCommand(Integer code, String message, Integer iconRes, View anchorView, int durationFrom, int durationTo, boolean dismissable, Function0<Unit> callback) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.code = code;
            this.message = message;
            this.iconRes = iconRes;
            this.anchorView = anchorView;
            this.durationFrom = durationFrom;
            this.durationTo = durationTo;
            this.dismissable = dismissable;
            this.callback = callback;
        }

        @Override
        public void apply(Me2MeBankSelectionView view) {
            // The field order here must match both the constructor order and the showSnackBar
            // parameter order, or the values reach the wrong parameters.
            view.showSnackBar(this.code, this.message, this.iconRes, this.anchorView, this.durationFrom, this.durationTo, this.dismissable, this.callback);
        }
    }

    /**
     * Carries the loading flag for showLoadingIndicator as lasting state.
     */
    public class OnUiAvailabilityCommand extends ViewCommand<Me2MeBankSelectionView> {
        public final boolean available;

        public OnUiAvailabilityCommand(boolean available) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(Me2MeBankSelectionView view) {
            view.showLoadingIndicator(this.available);
        }
    }

    /**
     * Keeps the progress range and flags for a single replay of showProgress.
     */
    public class ShowProgressViewCommand extends ViewCommand<Me2MeBankSelectionView> {
        public final int progressFrom;
        public final int progressTo;
        public final boolean cancelable;
        public final boolean animated;

        public ShowProgressViewCommand(int progressFrom, int progressTo, boolean cancelable, boolean animated) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.progressFrom = progressFrom;
            this.progressTo = progressTo;
            this.cancelable = cancelable;
            this.animated = animated;
        }

        @Override
        public void apply(Me2MeBankSelectionView view) {
            view.showProgress(this.progressFrom, this.progressTo, this.cancelable, this.animated);
        }
    }

    /**
     * Carries no data. Each instance triggers a single hideLoading call.
     */
    public class HideProgressViewCommand extends ViewCommand<Me2MeBankSelectionView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(Me2MeBankSelectionView view) {
            view.hideLoading();
        }
    }

    /**
     * Holds the thirteen dialog arguments. Numeric fields declared as Integer may be null, while
     * iconRes is an int and always has a value.
     */
    public class ShowAlertDialogCommand extends ViewCommand<Me2MeBankSelectionView> {
        public final Integer titleRes;
        public final Integer messageRes;
        public final int iconRes;
        public final Integer positiveRes;
        public final Integer negativeRes;
        public final String title;
        public final String message;
        public final Function0<Unit> positiveAction;
        public final Function0<Unit> negativeAction;
        public final Function0<Unit> neutralAction;
        public final Function0<Unit> dismissAction;
        public final Function0<Unit> cancelAction;
        public final boolean cancelable;

        public ShowAlertDialogCommand(Integer titleRes, Integer messageRes, int iconRes, Integer positiveRes, Integer negativeRes, String title, String message, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction, Function0<Unit> dismissAction, Function0<Unit> cancelAction, boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.iconRes = iconRes;
            this.positiveRes = positiveRes;
            this.negativeRes = negativeRes;
            this.title = title;
            this.message = message;
            this.positiveAction = positiveAction;
            this.negativeAction = negativeAction;
            this.neutralAction = neutralAction;
            this.dismissAction = dismissAction;
            this.cancelAction = cancelAction;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(Me2MeBankSelectionView view) {
            // Arguments go back in declaration order, matching the showInfoDialog parameter list
            // position by position.
            view.showInfoDialog(this.titleRes, this.messageRes, this.iconRes, this.positiveRes, this.negativeRes, this.title, this.message, this.positiveAction, this.negativeAction, this.neutralAction, this.dismissAction, this.cancelAction, this.cancelable);
        }
    }

    /**
     * Carries no data. Each instance triggers a single hideProgress call.
     */
    public class OnNavControllerUpCommand extends ViewCommand<Me2MeBankSelectionView> {
        public OnNavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(Me2MeBankSelectionView view) {
            view.hideProgress();
        }
    }

    /**
     * Holds the int, boolean and callback passed to showToggle, and apply passes them back in the
     * same order.
     */
    public class OnPopBackStackCommand extends ViewCommand<Me2MeBankSelectionView> {
        public final int count;
        public final boolean inclusive;
        public final Function1<? super Boolean, Unit> callback;

        public OnPopBackStackCommand(int count, boolean inclusive, Function1<? super Boolean, Unit> callback) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.count = count;
            this.inclusive = inclusive;
            this.callback = callback;
        }

        @Override
        public void apply(Me2MeBankSelectionView view) {
            view.showToggle(this.count, this.inclusive, this.callback);
        }
    }

    /**
     * Carries no data. Each instance triggers a single closeScreen call.
     */
    public class OnInternetConnectionErrorCommand extends ViewCommand<Me2MeBankSelectionView> {
        public OnInternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(Me2MeBankSelectionView view) {
            view.closeScreen();
        }
    }

    /**
     * Holds the destination passed to showDialog.
     */
    public class OnNavigateCommand extends ViewCommand<Me2MeBankSelectionView> {
        public final NavDirections destination;

        public OnNavigateCommand(NavDirections destination) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(Me2MeBankSelectionView view) {
            view.showDialog(this.destination);
        }
    }

    /**
     * Holds the id, flags and destination for showBottomSheetWithArgs.
     */
    public class OnNavigateWithFlagsCommand extends ViewCommand<Me2MeBankSelectionView> {
        public final int id;
        public final boolean addToBackStack;
        public final boolean clearStack;
        public final NavDirections destination;

        public OnNavigateWithFlagsCommand(int id, boolean addToBackStack, boolean clearStack, NavDirections destination) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.id = id;
            this.addToBackStack = addToBackStack;
            this.clearStack = clearStack;
            this.destination = destination;
        }

        @Override
        public void apply(Me2MeBankSelectionView view) {
            view.showBottomSheetWithArgs(this.id, this.addToBackStack, this.clearStack, this.destination);
        }
    }

    /**
     * Holds the destination passed to showAlert.
     */
    public class OnNavigateSlideCommand extends ViewCommand<Me2MeBankSelectionView> {
        public final NavDirections destination;

        public OnNavigateSlideCommand(NavDirections destination) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(Me2MeBankSelectionView view) {
            view.showAlert(this.destination);
        }
    }

    /**
     * Holds the destination passed to showBottomSheet.
     */
    public class OnNavigateSlideTopCommand extends ViewCommand<Me2MeBankSelectionView> {
        public final NavDirections destination;

        public OnNavigateSlideTopCommand(NavDirections destination) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(Me2MeBankSelectionView view) {
            view.showBottomSheet(this.destination);
        }
    }

    /**
     * Holds the id, flags and destination for showScreen, replayed once under
     * OneExecutionStateStrategy.
     */
    public class OnNavigateSlideTopWithFlagsCommand extends ViewCommand<Me2MeBankSelectionView> {
        public final int id;
        public final boolean addToBackStack;
        public final boolean clearStack;
        public final NavDirections destination;

        public OnNavigateSlideTopWithFlagsCommand(int id, boolean addToBackStack, boolean clearStack, NavDirections destination) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.id = id;
            this.addToBackStack = addToBackStack;
            this.clearStack = clearStack;
            this.destination = destination;
        }

        @Override
        public void apply(Me2MeBankSelectionView view) {
            view.showScreen(this.id, this.addToBackStack, this.clearStack, this.destination);
        }
    }
}
