/*
 * Records each call made on the bank-list screen's view interface as a Moxy ViewCommand, so the
 * call reaches the views attached now and can be replayed to views that attach later. Each
 * interface method wraps its arguments in one of the nested command classes and hands it to the
 * inherited viewCommands queue through beforeApply. It then forwards the call to every attached
 * view and reports the command through afterApply. The strategy class given to each command's
 * constructor decides what the queue keeps: AddToEndSingleStrategy commands stay as screen state
 * for later views, and OneExecutionStateStrategy commands are dropped once applied. Methods are
 * paired with commands by the code, not by the class names; for example, hideProgress is recorded
 * as OnNavControllerUpCommand.
 */
package com.qualeto.android.presentation.presenter.profile.sbp_settings.bank_list;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import app.sbp.SbpBankInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import androidx.navigation.NavDirections;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Sits between the presenter and its views: the views set, the viewCommands queue and hasNotView
 * all come from MvpViewState, and every method here uses them in the same order.
 */
public class BankListViewState extends MvpViewState<SbpSettingsBankListView> implements SbpSettingsBankListView {
    /**
     * Recorded as OnNavControllerUpCommand, a one-execution command, so a hideProgress issued
     * while no view is attached runs once on the next attach and is not replayed after that.
     */
    @Override
    public void hideProgress() {
        OnNavControllerUpCommand onNavControllerUpCommand = new OnNavControllerUpCommand();
        // The command goes into the queue before the view check, so the call is remembered even
        // when no view is attached to receive it now.
        this.viewCommands.beforeApply(onNavControllerUpCommand);
        // Returning here skips afterApply, so a one-execution command stays queued until a view
        // attaches; that view receives it, and only then is it removed.
        if (hasNotView()) {
            return;
        }
        // Views that are already attached get the method call directly; the queued command is used
        // only for replay to views that attach later.
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((SbpSettingsBankListView) it.next()).hideProgress();
        }
        // For OneExecutionStateStrategy this removes the command that was just delivered; for
        // AddToEndSingleStrategy the command stays queued as state.
        this.viewCommands.afterApply(onNavControllerUpCommand);
    }

    /**
     * Stored as ShowSnackWithActionCommand, which is one-execution, so two calls made while
     * detached are both queued and both run, in call order, on the next attach.
     */
    @Override
    public void showThemedDialog(int i, ThemeMode themeMode, Function0<Unit> function0) {
        ShowSnackWithActionCommand showSnackWithActionCommand = new ShowSnackWithActionCommand(i, themeMode, function0);
        this.viewCommands.beforeApply(showSnackWithActionCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((SbpSettingsBankListView) it.next()).showThemedDialog(i, themeMode, function0);
        }
        this.viewCommands.afterApply(showSnackWithActionCommand);
    }

    /**
     * Stored as OnPopBackStackCommand, which keeps i, z and function1 as count, inclusive and
     * callback and passes them back in the same positions on replay.
     */
    @Override
    public void showToggle(int i, boolean z, Function1<? super Boolean, Unit> function1) {
        OnPopBackStackCommand onPopBackStackCommand = new OnPopBackStackCommand(i, z, function1);
        this.viewCommands.beforeApply(onPopBackStackCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((SbpSettingsBankListView) it.next()).showToggle(i, z, function1);
        }
        this.viewCommands.afterApply(onPopBackStackCommand);
    }


    /**
     * Wrapped in OnNavigateSlideTopCommand, which is one-execution, so the bottom sheet is
     * requested once and is not shown again when the view is recreated.
     */
    @Override
    public void showBottomSheet(NavDirections destination) {
        OnNavigateSlideTopCommand onNavigateSlideTopCommand = new OnNavigateSlideTopCommand(destination);
        this.viewCommands.beforeApply(onNavigateSlideTopCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((SbpSettingsBankListView) it.next()).showBottomSheet(destination);
        }
        this.viewCommands.afterApply(onNavigateSlideTopCommand);
    }

    /**
     * Wrapped in OnNavTypeCommand, which is one-execution; a navigateTo issued while detached is
     * performed by the first view that attaches.
     */
    @Override
    public void navigateTo(NavType navType) {
        OnNavTypeCommand onNavTypeCommand = new OnNavTypeCommand(navType);
        this.viewCommands.beforeApply(onNavTypeCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((SbpSettingsBankListView) it.next()).navigateTo(navType);
        }
        this.viewCommands.afterApply(onNavTypeCommand);
    }


    /**
     * Uses OnNavigateCommand, which is one-execution, so a dialog request made while no view is
     * attached is delivered on the next attach and then dropped.
     */
    @Override
    public void showDialog(NavDirections destination) {
        OnNavigateCommand onNavigateCommand = new OnNavigateCommand(destination);
        this.viewCommands.beforeApply(onNavigateCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((SbpSettingsBankListView) it.next()).showDialog(destination);
        }
        this.viewCommands.afterApply(onNavigateCommand);
    }

    /**
     * All eight arguments are kept in ShowSnackFullCommand; i and i2 land in its gravity and
     * duration fields and are handed back in the same order, so replay repeats the original call
     * exactly.
     */
    @Override
    public void showSnackBar(Integer num, String str, Integer num2, View view, int i, int i2, boolean z, Function0<Unit> function0) {
        ShowSnackFullCommand showSnackFullCommand = new ShowSnackFullCommand(num, str, num2, view, i, i2, z, function0);
        this.viewCommands.beforeApply(showSnackFullCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((SbpSettingsBankListView) it.next()).showSnackBar(num, str, num2, view, i, i2, z, function0);
        }
        this.viewCommands.afterApply(showSnackFullCommand);
    }

    /**
     * Recorded as HideButtonProgressCommand with AddToEndSingleStrategy, so the empty state is
     * replayed to every view that attaches until another showEmptyState replaces it.
     */
    @Override
    public void showEmptyState() {
        HideButtonProgressCommand hideButtonProgressCommand = new HideButtonProgressCommand();
        this.viewCommands.beforeApply(hideButtonProgressCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((SbpSettingsBankListView) it.next()).showEmptyState();
        }
        this.viewCommands.afterApply(hideButtonProgressCommand);
    }

    /**
     * ShowEditorBankListCommand keeps only the latest list: showBanks(A) then showBanks(B) leaves
     * just B in the queue, and a view attaching afterwards receives B once.
     */
    @Override
    public void showBanks(List<SbpBankInfo> list) {
        // The command stores the list reference it is given, so later changes to that list by the
        // caller change what is replayed.
        ShowEditorBankListCommand showEditorBankListCommand = new ShowEditorBankListCommand(list);
        this.viewCommands.beforeApply(showEditorBankListCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((SbpSettingsBankListView) it.next()).showBanks(list);
        }
        this.viewCommands.afterApply(showEditorBankListCommand);
    }


    /**
     * Wrapped in ShowProgressViewCommand, which is one-execution, so the progress values are
     * delivered once; a view recreated later does not receive them again.
     */
    @Override
    public void showProgress(int i, int i2, boolean z, boolean z2) {
        ShowProgressViewCommand showProgressViewCommand = new ShowProgressViewCommand(i, i2, z, z2);
        this.viewCommands.beforeApply(showProgressViewCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((SbpSettingsBankListView) it.next()).showProgress(i, i2, z, z2);
        }
        this.viewCommands.afterApply(showProgressViewCommand);
    }

    /**
     * Paired with OnFirstAttachCommand, a one-execution command, so a dismissDialog issued while
     * detached closes a dialog on the next attach only.
     */
    @Override
    public void dismissDialog() {
        OnFirstAttachCommand onFirstAttachCommand = new OnFirstAttachCommand();
        this.viewCommands.beforeApply(onFirstAttachCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((SbpSettingsBankListView) it.next()).dismissDialog();
        }
        this.viewCommands.afterApply(onFirstAttachCommand);
    }

    /**
     * Recorded as ToViewModeCommand with AddToEndSingleStrategy, so the error state is replayed to
     * later views until a newer showError replaces it.
     */
    @Override
    public void showError() {
        ToViewModeCommand toViewModeCommand = new ToViewModeCommand();
        this.viewCommands.beforeApply(toViewModeCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((SbpSettingsBankListView) it.next()).showError();
        }
        this.viewCommands.afterApply(toViewModeCommand);
    }

    /**
     * OnFailedToLoadVisibilityCommand keeps only the newest flag: showLoading(true) then
     * showLoading(false) leaves just false to be replayed on attach.
     */
    @Override
    public void showLoading(boolean z) {
        OnFailedToLoadVisibilityCommand onFailedToLoadVisibilityCommand = new OnFailedToLoadVisibilityCommand(z);
        this.viewCommands.beforeApply(onFailedToLoadVisibilityCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((SbpSettingsBankListView) it.next()).showLoading(z);
        }
        this.viewCommands.afterApply(onFailedToLoadVisibilityCommand);
    }

    /**
     * ShowBankListCommand is a different class from the one used by showBanks, so under
     * AddToEndSingleStrategy the search results and the full list are each kept, and each is
     * replaced only by its own newer call.
     */
    @Override
    public void showBankSearchResults(List<SbpBankInfo> list) {
        ShowBankListCommand showBankListCommand = new ShowBankListCommand(list);
        this.viewCommands.beforeApply(showBankListCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((SbpSettingsBankListView) it.next()).showBankSearchResults(list);
        }
        this.viewCommands.afterApply(showBankListCommand);
    }

    /**
     * All thirteen arguments, including the five callbacks, are held in ShowAlertDialogCommand; it
     * is one-execution, so the dialog is requested once and not shown again for a recreated view.
     */
    @Override
    public void showInfoDialog(Integer num, Integer num2, int i, Integer num3, Integer num4, String str, String str2, Function0<Unit> function0, Function0<Unit> function02, Function0<Unit> function03, Function0<Unit> function04, Function0<Unit> function05, boolean z) {
        ShowAlertDialogCommand showAlertDialogCommand = new ShowAlertDialogCommand(num, num2, i, num3, num4, str, str2, function0, function02, function03, function04, function05, z);
        this.viewCommands.beforeApply(showAlertDialogCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((SbpSettingsBankListView) it.next()).showInfoDialog(num, num2, i, num3, num4, str, str2, function0, function02, function03, function04, function05, z);
        }
        this.viewCommands.afterApply(showAlertDialogCommand);
    }

    /**
     * OnNavigateWithArgsCommand keeps i, z, z2 and destination as navId, animated, addToBackStack
     * and destination, and it is dropped after one delivery.
     */
    @Override
    public void showBottomSheetWithArgs(int i, boolean z, boolean z2, NavDirections destination) {
        OnNavigateWithArgsCommand onNavigateWithArgsCommand = new OnNavigateWithArgsCommand(i, z, z2, destination);
        this.viewCommands.beforeApply(onNavigateWithArgsCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((SbpSettingsBankListView) it.next()).showBottomSheetWithArgs(i, z, z2, destination);
        }
        this.viewCommands.afterApply(onNavigateWithArgsCommand);
    }


    /**
     * Uses OnNavigateSlideTopWithArgsCommand, which is one-execution; the four arguments come back
     * in the same order when the command is applied.
     */
    @Override
    public void showScreen(int i, boolean z, boolean z2, NavDirections destination) {
        OnNavigateSlideTopWithArgsCommand onNavigateSlideTopWithArgsCommand = new OnNavigateSlideTopWithArgsCommand(i, z, z2, destination);
        this.viewCommands.beforeApply(onNavigateSlideTopWithArgsCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((SbpSettingsBankListView) it.next()).showScreen(i, z, z2, destination);
        }
        this.viewCommands.afterApply(onNavigateSlideTopWithArgsCommand);
    }


    /**
     * Wrapped in OnNavigateSlideCommand, which is one-execution, so a showAlert made while no view
     * is attached is shown by the next view that attaches.
     */
    @Override
    public void showAlert(NavDirections destination) {
        OnNavigateSlideCommand onNavigateSlideCommand = new OnNavigateSlideCommand(destination);
        this.viewCommands.beforeApply(onNavigateSlideCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((SbpSettingsBankListView) it.next()).showAlert(destination);
        }
        this.viewCommands.afterApply(onNavigateSlideCommand);
    }


    /**
     * ShowSnackResCommand stores i as messageId and num as actionId; because it is one-execution,
     * each call is delivered once, and a null num is passed through unchanged.
     */
    @Override
    public void showToastMessage(int i, Integer num) {
        ShowSnackResCommand showSnackResCommand = new ShowSnackResCommand(i, num);
        this.viewCommands.beforeApply(showSnackResCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((SbpSettingsBankListView) it.next()).showToastMessage(i, num);
        }
        this.viewCommands.afterApply(showSnackResCommand);
    }

    /**
     * OnUiAvailabilityCommand uses AddToEndSingleStrategy, so only the newest flag is replayed;
     * for example, true then false leaves a later view with false alone.
     */
    @Override
    public void showLoadingIndicator(boolean z) {
        OnUiAvailabilityCommand onUiAvailabilityCommand = new OnUiAvailabilityCommand(z);
        this.viewCommands.beforeApply(onUiAvailabilityCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((SbpSettingsBankListView) it.next()).showLoadingIndicator(z);
        }
        this.viewCommands.afterApply(onUiAvailabilityCommand);
    }

    /**
     * HideProgressViewCommand is one-execution and of a different class from the showLoading
     * command, so it does not remove that one: showLoading(true) then hideLoading() while detached
     * delivers both, in that order, on attach, and a later reattach replays only
     * showLoading(true).
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand hideProgressViewCommand = new HideProgressViewCommand();
        this.viewCommands.beforeApply(hideProgressViewCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((SbpSettingsBankListView) it.next()).hideLoading();
        }
        this.viewCommands.afterApply(hideProgressViewCommand);
    }

    /**
     * Recorded as ShowSnackTextCommand, one-execution, so the message and theme reach one attach
     * and are then dropped from the queue.
     */
    @Override
    public void showSnack(String str, ThemeMode themeMode) {
        ShowSnackTextCommand showSnackTextCommand = new ShowSnackTextCommand(str, themeMode);
        this.viewCommands.beforeApply(showSnackTextCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((SbpSettingsBankListView) it.next()).showSnack(str, themeMode);
        }
        this.viewCommands.afterApply(showSnackTextCommand);
    }


    /**
     * Paired with OnInternetConnectionErrorCommand, which is one-execution, so a closeScreen
     * requested while no view is attached is carried out by the next attached view.
     */
    @Override
    public void closeScreen() {
        OnInternetConnectionErrorCommand onInternetConnectionErrorCommand = new OnInternetConnectionErrorCommand();
        this.viewCommands.beforeApply(onInternetConnectionErrorCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((SbpSettingsBankListView) it.next()).closeScreen();
        }
        this.viewCommands.afterApply(onInternetConnectionErrorCommand);
    }

    /**
     * AddToEndSingleStrategy command for showBankSearchResults; when a newer command of this class
     * is queued, the earlier one is removed, so at most one set of results waits for replay.
     */
    public class ShowBankListCommand extends ViewCommand<SbpSettingsBankListView> {
        public final List<SbpBankInfo> bankList;

        public ShowBankListCommand(List<SbpBankInfo> list) {
            super("showBankList", AddToEndSingleStrategy.class);
            this.bankList = list;
        }

        public void apply(SbpSettingsBankListView sbpSettingsBankListView) {
            sbpSettingsBankListView.showBankSearchResults(this.bankList);
        }
    }
    /**
     * Holds the list for showBanks under AddToEndSingleStrategy, so a view that attaches later is
     * given the most recent list passed in.
     */
    public class ShowEditorBankListCommand extends ViewCommand<SbpSettingsBankListView> {
        public final List<SbpBankInfo> editorBankList;

        public ShowEditorBankListCommand(List<SbpBankInfo> banks) {
            super("showEditorBankList", AddToEndSingleStrategy.class);
            this.editorBankList = banks;
        }

        public void apply(SbpSettingsBankListView sbpSettingsBankListView) {
            sbpSettingsBankListView.showBanks(this.editorBankList);
        }
    }

    /**
     * Carries no data; because it is kept under AddToEndSingleStrategy, showError is called on
     * each view that attaches while it is still queued.
     */
    public class ToViewModeCommand extends ViewCommand<SbpSettingsBankListView> {
        public ToViewModeCommand() {
            super("toViewMode", AddToEndSingleStrategy.class);
        }

        public void apply(SbpSettingsBankListView sbpSettingsBankListView) {
            sbpSettingsBankListView.showError();
        }
    }


    /**
     * Carries no data and is kept under AddToEndSingleStrategy, so showEmptyState is repeated for
     * every newly attached view.
     */
    public class HideButtonProgressCommand extends ViewCommand<SbpSettingsBankListView> {
        public HideButtonProgressCommand() {
            super("hideButtonProgress", AddToEndSingleStrategy.class);
        }

        public void apply(SbpSettingsBankListView sbpSettingsBankListView) {
            sbpSettingsBankListView.showEmptyState();
        }
    }

    /**
     * Holds the showLoading flag; under AddToEndSingleStrategy only the most recent value of this
     * class stays queued.
     */
    public class OnFailedToLoadVisibilityCommand extends ViewCommand<SbpSettingsBankListView> {
        public final boolean z;

        public OnFailedToLoadVisibilityCommand(boolean z2) {
            super("onFailedToLoadVisibility", AddToEndSingleStrategy.class);
            this.z = z2;
        }

        public void apply(SbpSettingsBankListView sbpSettingsBankListView) {
            sbpSettingsBankListView.showLoading(this.z);
        }
    }

    /**
     * One-execution command with no arguments; apply calls dismissDialog, and the strategy removes
     * the command once it has been applied to a view.
     */
    public class OnFirstAttachCommand extends ViewCommand<SbpSettingsBankListView> {
        public OnFirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        public void apply(SbpSettingsBankListView sbpSettingsBankListView) {
            sbpSettingsBankListView.dismissDialog();
        }
    }

    /**
     * Keeps the NavType for navigateTo; it is dropped once a view has received it, so navigation
     * is not repeated on reattach.
     */
    public class OnNavTypeCommand extends ViewCommand<SbpSettingsBankListView> {
        public final NavType navType;

        public OnNavTypeCommand(NavType navType2) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType2;
        }

        public void apply(SbpSettingsBankListView sbpSettingsBankListView) {
            sbpSettingsBankListView.navigateTo(this.navType);
        }
    }


    /**
     * Keeps the two showToastMessage arguments; the showSnack tag it shares with three other
     * commands does not merge them, since each one-execution command is queued and removed on its
     * own.
     */
    public class ShowSnackResCommand extends ViewCommand<SbpSettingsBankListView> {
        public final Integer actionId;
        public final int messageId;

        public ShowSnackResCommand(int paramInt, Integer paramInteger) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = paramInt;
            this.actionId = paramInteger;
        }

        public void apply(SbpSettingsBankListView sbpSettingsBankListView) {
            sbpSettingsBankListView.showToastMessage(this.messageId, this.actionId);
        }
    }

    /**
     * Keeps the message resource, theme and callback for showThemedDialog, passed back in the
     * order the method takes them.
     */
    public class ShowSnackWithActionCommand extends ViewCommand<SbpSettingsBankListView> {
        public final Function0<Unit> action;
        public final int messageId;
        public final ThemeMode themeMode;

        public ShowSnackWithActionCommand(int i, ThemeMode themeMode2, Function0<Unit> action2) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = i;
            this.themeMode = themeMode2;
            this.action = action2;
        }

        public void apply(SbpSettingsBankListView sbpSettingsBankListView) {
            sbpSettingsBankListView.showThemedDialog(this.messageId, this.themeMode, this.action);
        }
    }

    /**
     * Holds the text and theme for showSnack; as a one-execution command it is removed after its
     * first delivery.
     */
    public class ShowSnackTextCommand extends ViewCommand<SbpSettingsBankListView> {
        public final String message;
        public final ThemeMode themeMode;

        public ShowSnackTextCommand(String str, ThemeMode themeMode2) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = str;
            this.themeMode = themeMode2;
        }

        public void apply(SbpSettingsBankListView sbpSettingsBankListView) {
            sbpSettingsBankListView.showSnack(this.message, this.themeMode);
        }
    }
    /**
     * Field names follow the constructor parameters; apply passes them in the same positions
     * showSnackBar received them, so the stored gravity and duration go back where i and i2 came
     * from.
     */
    public class ShowSnackFullCommand extends ViewCommand<SbpSettingsBankListView> {
        public final Function0<Unit> action;
        public final Integer actionId;
        public final boolean important;
        public final Integer messageId;
        public final String text;
        public final int duration;
        public final int gravity;
        public final View view;

        public ShowSnackFullCommand(Integer messageId, String text, Integer actionId, View view, int gravity, int duration, boolean important, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.text = text;
            this.actionId = actionId;
            this.view = view;
            this.gravity = gravity;
            this.duration = duration;
            this.important = important;
            this.action = action;
        }

        public void apply(SbpSettingsBankListView sbpSettingsBankListView) {
            sbpSettingsBankListView.showSnackBar(this.messageId, this.text, this.actionId, this.view, this.gravity, this.duration, this.important, this.action);
        }
    }

    /**
     * Holds the flag for showLoadingIndicator under AddToEndSingleStrategy, so the current value
     * is given to each view that attaches.
     */
    public class OnUiAvailabilityCommand extends ViewCommand<SbpSettingsBankListView> {
        public final boolean available;

        public OnUiAvailabilityCommand(boolean available2) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = available2;
        }

        public void apply(SbpSettingsBankListView sbpSettingsBankListView) {
            sbpSettingsBankListView.showLoadingIndicator(this.available);
        }
    }

    /**
     * Stores the four showProgress arguments; apply passes progress, total, animated and blocking
     * back in the order the constructor took them.
     */
    public class ShowProgressViewCommand extends ViewCommand<SbpSettingsBankListView> {
        public final boolean animated;
        public final boolean blocking;
        public final int progress;
        public final int total;

        public ShowProgressViewCommand(int progress2, int total2, boolean animated2, boolean blocking2) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.progress = progress2;
            this.total = total2;
            this.animated = animated2;
            this.blocking = blocking2;
        }

        public void apply(SbpSettingsBankListView sbpSettingsBankListView) {
            sbpSettingsBankListView.showProgress(this.progress, this.total, this.animated, this.blocking);
        }
    }

    /**
     * Carries no data; apply calls hideLoading once, and the command is then removed from the
     * queue.
     */
    public class HideProgressViewCommand extends ViewCommand<SbpSettingsBankListView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        public void apply(SbpSettingsBankListView sbpSettingsBankListView) {
            sbpSettingsBankListView.hideLoading();
        }
    }

    /**
     * Stores every argument of showInfoDialog so replay rebuilds the same call; the nullable
     * Integer and String fields are passed through as given, nulls included.
     */
    public class ShowAlertDialogCommand extends ViewCommand<SbpSettingsBankListView> {
        public final Function0<Unit> cancelAction;
        public final boolean cancelable;
        public final Function0<Unit> dismissAction;
        public final Integer messageId;
        public final Function0<Unit> negativeAction;
        public final Integer negativeButtonId;
        public final String negativeText;
        public final Function0<Unit> neutralAction;
        public final Function0<Unit> positiveAction;
        public final Integer positiveButtonId;
        public final String positiveText;
        public final Integer titleId;
        public final int iconId;

        /**
         * Parameter order matches showInfoDialog, which lets the view-state method pass its
         * arguments straight through without reordering.
         */
        public ShowAlertDialogCommand(Integer titleId, Integer messageId, int iconId, Integer positiveButtonId, Integer negativeButtonId, String positiveText, String negativeText, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction, Function0<Unit> dismissAction, Function0<Unit> cancelAction, boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleId = titleId;
            this.messageId = messageId;
            this.iconId = iconId;
            this.positiveButtonId = positiveButtonId;
            this.negativeButtonId = negativeButtonId;
            this.positiveText = positiveText;
            this.negativeText = negativeText;
            this.positiveAction = positiveAction;
            this.negativeAction = negativeAction;
            this.neutralAction = neutralAction;
            this.dismissAction = dismissAction;
            this.cancelAction = cancelAction;
            this.cancelable = cancelable;
        }

        public void apply(SbpSettingsBankListView sbpSettingsBankListView) {
            sbpSettingsBankListView.showInfoDialog(this.titleId, this.messageId, this.iconId, this.positiveButtonId, this.negativeButtonId, this.positiveText, this.negativeText, this.positiveAction, this.negativeAction, this.neutralAction, this.dismissAction, this.cancelAction, this.cancelable);
        }
    }



    /**
     * One-execution command with no fields; apply calls hideProgress on the receiving view.
     */
    public class OnNavControllerUpCommand extends ViewCommand<SbpSettingsBankListView> {
        public OnNavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        public void apply(SbpSettingsBankListView sbpSettingsBankListView) {
            sbpSettingsBankListView.hideProgress();
        }
    }

    /**
     * Keeps the showToggle arguments; the callback is a Kotlin Function1 taking a Boolean, stored
     * without being invoked here.
     */
    public class OnPopBackStackCommand extends ViewCommand<SbpSettingsBankListView> {
        public final Function1<? super Boolean, Unit> callback;
        public final int count;
        public final boolean inclusive;

        public OnPopBackStackCommand(int count2, boolean inclusive2, Function1<? super Boolean, Unit> callback2) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.count = count2;
            this.inclusive = inclusive2;
            this.callback = callback2;
        }

        public void apply(SbpSettingsBankListView sbpSettingsBankListView) {
            sbpSettingsBankListView.showToggle(this.count, this.inclusive, this.callback);
        }
    }


    /**
     * Has no fields; apply calls closeScreen, and as a one-execution command it runs for at most
     * one attach.
     */
    public class OnInternetConnectionErrorCommand extends ViewCommand<SbpSettingsBankListView> {
        public OnInternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        public void apply(SbpSettingsBankListView sbpSettingsBankListView) {
            sbpSettingsBankListView.closeScreen();
        }
    }



    /**
     * Holds the destination for showBottomSheet; it shares no state with the other navigation
     * commands and is removed after delivery.
     */
    public class OnNavigateSlideTopCommand extends ViewCommand<SbpSettingsBankListView> {
        public final NavDirections destination;

        public OnNavigateSlideTopCommand(NavDirections settingsDirection) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destination = settingsDirection;
        }

        public void apply(SbpSettingsBankListView sbpSettingsBankListView) {
            sbpSettingsBankListView.showBottomSheet(this.destination);
        }
    }

    /**
     * Stores the showBottomSheetWithArgs arguments; it shares the onNavigate tag with
     * OnNavigateCommand, but under OneExecutionStateStrategy each instance is queued and removed
     * on its own.
     */
    public class OnNavigateWithArgsCommand extends ViewCommand<SbpSettingsBankListView> {
        public final boolean addToBackStack;
        public final boolean animated;
        public final NavDirections destination;
        public final int navId;

        public OnNavigateWithArgsCommand(int navId2, boolean animated2, boolean addToBackStack2, NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.navId = navId2;
            this.animated = animated2;
            this.addToBackStack = addToBackStack2;
            this.destination = navDirections;
        }

        public void apply(SbpSettingsBankListView sbpSettingsBankListView) {
            sbpSettingsBankListView.showBottomSheetWithArgs(this.navId, this.animated, this.addToBackStack, this.destination);
        }
    }

    /**
     * Holds the destination for showAlert and is dropped from the queue once a view has applied
     * it.
     */
    public class OnNavigateSlideCommand extends ViewCommand<SbpSettingsBankListView> {
        public final NavDirections destination;

        public OnNavigateSlideCommand(NavDirections navDirections) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.destination = navDirections;
        }

        public void apply(SbpSettingsBankListView sbpSettingsBankListView) {
            sbpSettingsBankListView.showAlert(this.destination);
        }
    }

    /**
     * Stores the four showScreen arguments; its tag is the same as OnNavigateSlideTopCommand's,
     * yet both are one-execution, so neither one replaces the other.
     */
    public class OnNavigateSlideTopWithArgsCommand extends ViewCommand<SbpSettingsBankListView> {
        public final boolean addToBackStack;
        public final boolean animated;
        public final NavDirections destination;
        public final int navId;

        public OnNavigateSlideTopWithArgsCommand(int navId2, boolean animated2, boolean addToBackStack2, NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.navId = navId2;
            this.animated = animated2;
            this.addToBackStack = addToBackStack2;
            this.destination = navDirections;
        }

        public void apply(SbpSettingsBankListView sbpSettingsBankListView) {
            sbpSettingsBankListView.showScreen(this.navId, this.animated, this.addToBackStack, this.destination);
        }
    }

    /**
     * Holds the destination for showDialog; apply hands it back unchanged, and the strategy
     * removes the command after that single delivery.
     */
    public class OnNavigateCommand extends ViewCommand<SbpSettingsBankListView> {
        public final NavDirections destination;

        public OnNavigateCommand(NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destination = navDirections;
        }

        public void apply(SbpSettingsBankListView sbpSettingsBankListView) {
            sbpSettingsBankListView.showDialog(this.destination);
        }
    }


}
