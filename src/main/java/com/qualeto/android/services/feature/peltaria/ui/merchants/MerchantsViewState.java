/*
 * Queues presenter calls for the merchants screen and passes them on to its views, built on Moxy's
 * MvpViewState. Each interface method wraps its arguments in one of the inner ViewCommand classes
 * and hands it to viewCommands.beforeApply, so the command's strategy can queue it. If views are
 * attached, it then calls the same method on every view in this.views and ends with afterApply.
 * When a view attaches later, the queued commands are replayed through each command's apply, which
 * calls the matching view method with the stored fields. Commands built with
 * AddToEndSingleStrategy keep the latest value of a kind in the queue, while
 * OneExecutionStateStrategy commands run once and are dropped.
 */
package com.qualeto.android.services.feature.peltaria.ui.merchants;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.services.peltaria.Merchant;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.navigation.NavDirections;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

// Records each call as a command and forwards it to every attached view.
public class MerchantsViewState extends MvpViewState<MerchantsListView> implements MerchantsListView {
    /**
     * hideProgress is recorded as a NavigateUpCommand, with tag "onNavControllerUp" and
     * one-execution strategy. That command's apply calls hideProgress again, so a replay reaches
     * the view through the same method.
     */
    @Override
    public void hideProgress() {
        MerchantsViewState.NavigateUpCommand navigateUpCommand = new MerchantsViewState.NavigateUpCommand();

        // beforeApply runs before the view check so the strategy can queue the command even when
        // nothing is attached. A one-execution command then waits in the queue for the next view
        // to attach.
        this.viewCommands.beforeApply(navigateUpCommand);

        // With no view attached, the method returns before afterApply. The command stays as the
        // strategy left it and is applied when a view attaches and the queue is replayed.
        if (hasNotView()) {

            return;

        }

        // Each attached view is called directly with the live arguments, not through the command's
        // apply. For example, with two views attached, hideProgress runs once on each, and
        // afterApply then runs once.
        Iterator<MerchantsListView> iterator = this.views.iterator();

        while (iterator.hasNext()) {

            MerchantsListView view = iterator.next();
            view.hideProgress();

        }

        // afterApply lets the strategy react to the delivery. For a one-execution command this is
        // where it leaves the queue, so a view that reattaches does not see it again.
        this.viewCommands.afterApply(navigateUpCommand);

    }

    /**
     * The Merchant reference is stored in ShowMerchantCommand as passed. Because the command runs
     * once, the merchant is delivered one time and is not kept for views that attach after that
     * delivery.
     */
    @Override
    public void showMerchant(Merchant merchant) {
        MerchantsViewState.ShowMerchantCommand showMerchantCommand = new MerchantsViewState.ShowMerchantCommand(merchant);

        this.viewCommands.beforeApply(showMerchantCommand);

        if (hasNotView()) {

            return;

        }

        Iterator<MerchantsListView> iterator = this.views.iterator();

        while (iterator.hasNext()) {

            MerchantsListView view = iterator.next();
            view.showMerchant(merchant);

        }

        this.viewCommands.afterApply(showMerchantCommand);

    }

    /**
     * The call is wrapped in ShowSnackActionCommand with the "showSnack" tag. The action callback
     * lives inside the command, so it stays reachable for as long as the command is queued.
     */
    @Override
    public void showThemedDialog(int messageResId, ThemeMode themeMode, Function0<Unit> action) {
        MerchantsViewState.ShowSnackActionCommand showSnackActionCommand = new MerchantsViewState.ShowSnackActionCommand(messageResId, themeMode, action);

        this.viewCommands.beforeApply(showSnackActionCommand);

        if (hasNotView()) {

            return;

        }

        Iterator<MerchantsListView> iterator = this.views.iterator();

        while (iterator.hasNext()) {

            MerchantsListView view = iterator.next();
            view.showThemedDialog(messageResId, themeMode, action);

        }

        this.viewCommands.afterApply(showSnackActionCommand);

    }

    /**
     * Maps to PopBackStackCommand with destinationId, inclusive and onResult unchanged. This class
     * never invokes onResult itself; it only hands the callback to the view.
     */
    @Override
    public void showToggle(int destinationId, boolean inclusive, Function1<? super Boolean, Unit> onResult) {
        MerchantsViewState.PopBackStackCommand popBackStackCommand = new MerchantsViewState.PopBackStackCommand(destinationId, inclusive, onResult);

        this.viewCommands.beforeApply(popBackStackCommand);

        if (hasNotView()) {

            return;

        }

        Iterator<MerchantsListView> iterator = this.views.iterator();

        while (iterator.hasNext()) {

            MerchantsListView view = iterator.next();
            view.showToggle(destinationId, inclusive, onResult);

        }

        this.viewCommands.afterApply(popBackStackCommand);

    }

    /**
     * Wrapped in NavigateSlideTopCommand, which carries the same "onNavigateSlideTop" tag as the
     * command that showScreen builds.
     */
    @Override
    public void showBottomSheet(NavDirections destination) {
        MerchantsViewState.NavigateSlideTopCommand navigateSlideTopCommand = new MerchantsViewState.NavigateSlideTopCommand(destination);

        this.viewCommands.beforeApply(navigateSlideTopCommand);

        if (hasNotView()) {

            return;

        }

        Iterator<MerchantsListView> iterator = this.views.iterator();

        while (iterator.hasNext()) {

            MerchantsListView view = iterator.next();
            view.showBottomSheet(destination);

        }

        this.viewCommands.afterApply(navigateSlideTopCommand);

    }

    /**
     * Wrapped in NavTypeCommand. Because it runs once, a navigation requested while no view is
     * attached runs a single time on the next attach.
     */
    @Override
    public void navigateTo(NavType navType) {
        MerchantsViewState.NavTypeCommand navTypeCommand = new MerchantsViewState.NavTypeCommand(navType);

        this.viewCommands.beforeApply(navTypeCommand);

        if (hasNotView()) {

            return;

        }

        Iterator<MerchantsListView> iterator = this.views.iterator();

        while (iterator.hasNext()) {

            MerchantsListView view = iterator.next();
            view.navigateTo(navType);

        }

        this.viewCommands.afterApply(navTypeCommand);

    }

    /**
     * Wrapped in NavigateCommand with tag "onNavigate", the same tag that showBottomSheetWithArgs
     * uses through NavigateWithOptionsCommand.
     */
    @Override
    public void showDialog(NavDirections destination) {
        MerchantsViewState.NavigateCommand navigateCommand = new MerchantsViewState.NavigateCommand(destination);

        this.viewCommands.beforeApply(navigateCommand);

        if (hasNotView()) {

            return;

        }

        Iterator<MerchantsListView> iterator = this.views.iterator();

        while (iterator.hasNext()) {

            MerchantsListView view = iterator.next();
            view.showDialog(destination);

        }

        this.viewCommands.afterApply(navigateCommand);

    }

    /**
     * All eight arguments are copied into ShowSnackViewCommand, anchorView included. While the
     * command is queued it keeps that View object, so a replay on a newly attached view passes the
     * same anchor object given in the original call.
     */
    @Override
    public void showSnackBar(Integer titleResId, String message, Integer actionResId, View anchorView, int xOffset, int yOffset, boolean indefinite, Function0<Unit> action) {
        MerchantsViewState.ShowSnackViewCommand showSnackViewCommand = new MerchantsViewState.ShowSnackViewCommand(titleResId, message, actionResId, anchorView, xOffset, yOffset, indefinite, action);

        this.viewCommands.beforeApply(showSnackViewCommand);

        if (hasNotView()) {

            return;

        }

        Iterator<MerchantsListView> iterator = this.views.iterator();

        while (iterator.hasNext()) {

            MerchantsListView view = iterator.next();
            view.showSnackBar(titleResId, message, actionResId, anchorView, xOffset, yOffset, indefinite, action);

        }

        this.viewCommands.afterApply(showSnackViewCommand);

    }

    /**
     * Wrapped in ShowProgressCommand with tag "showProgressView". Progress and max are stored with
     * no range check, so a call with progress 30 and max 100 reaches the view as exactly those two
     * ints.
     */
    @Override
    public void showProgress(int progress, int max, boolean indeterminate, boolean visible) {
        MerchantsViewState.ShowProgressCommand showProgressCommand = new MerchantsViewState.ShowProgressCommand(progress, max, indeterminate, visible);

        this.viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) {

            return;

        }

        Iterator<MerchantsListView> iterator = this.views.iterator();

        while (iterator.hasNext()) {

            MerchantsListView view = iterator.next();
            view.showProgress(progress, max, indeterminate, visible);

        }

        this.viewCommands.afterApply(showProgressCommand);

    }

    /**
     * Builds CreateButtonVisibilityCommand with the add-to-end-single strategy. If
     * setLoading(true) and then setLoading(false) are called with no view attached, only the false
     * command stays queued, and a later view receives just that one.
     */
    @Override
    public void setLoading(boolean visible) {
        MerchantsViewState.CreateButtonVisibilityCommand buttonVisibilityCommand = new MerchantsViewState.CreateButtonVisibilityCommand(visible);

        this.viewCommands.beforeApply(buttonVisibilityCommand);

        if (hasNotView()) {

            return;

        }

        Iterator<MerchantsListView> iterator = this.views.iterator();

        while (iterator.hasNext()) {

            MerchantsListView view = iterator.next();
            view.setLoading(visible);

        }

        this.viewCommands.afterApply(buttonVisibilityCommand);

    }

    /**
     * Builds OnFirstAttachCommand, which has no arguments and runs once. Its apply calls
     * dismissDialog on the view.
     */
    @Override
    public void dismissDialog() {
        MerchantsViewState.OnFirstAttachCommand onFirstAttachCommand = new MerchantsViewState.OnFirstAttachCommand();

        this.viewCommands.beforeApply(onFirstAttachCommand);

        if (hasNotView()) {

            return;

        }

        Iterator<MerchantsListView> iterator = this.views.iterator();

        while (iterator.hasNext()) {

            MerchantsListView view = iterator.next();
            view.dismissDialog();

        }

        this.viewCommands.afterApply(onFirstAttachCommand);

    }

    /**
     * Builds OnCreateMerchantCommand, which runs once. An error raised while no view is attached
     * is shown on the next attach and not again after that.
     */
    @Override
    public void showError() {
        MerchantsViewState.OnCreateMerchantCommand onCreateMerchantCommand = new MerchantsViewState.OnCreateMerchantCommand();

        this.viewCommands.beforeApply(onCreateMerchantCommand);

        if (hasNotView()) {

            return;

        }

        Iterator<MerchantsListView> iterator = this.views.iterator();

        while (iterator.hasNext()) {

            MerchantsListView view = iterator.next();
            view.showError();

        }

        this.viewCommands.afterApply(onCreateMerchantCommand);

    }

    /**
     * Builds StopRefreshingCommand with the add-to-end-single strategy. Repeated calls leave one
     * queued entry of this kind, and it is replayed to every view that attaches.
     */
    @Override
    public void hideContent() {
        MerchantsViewState.StopRefreshingCommand stopRefreshingCommand = new MerchantsViewState.StopRefreshingCommand();

        this.viewCommands.beforeApply(stopRefreshingCommand);

        if (hasNotView()) {

            return;

        }

        Iterator<MerchantsListView> iterator = this.views.iterator();

        while (iterator.hasNext()) {

            MerchantsListView view = iterator.next();
            view.hideContent();

        }

        this.viewCommands.afterApply(stopRefreshingCommand);

    }

    /**
     * All thirteen arguments pass into ShowAlertDialogCommand in the same order. The boxed Integer
     * ids are carried as objects, so a null id reaches the view as null; iconResId is a primitive
     * int and cannot be null.
     */
    @Override
    public void showInfoDialog(Integer titleResId, Integer messageResId, int iconResId, Integer positiveButtonResId, Integer negativeButtonResId, String title, String message, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction, Function0<Unit> cancelAction, Function0<Unit> dismissAction, boolean cancelable) {
        MerchantsViewState.ShowAlertDialogCommand showAlertDialogCommand = new MerchantsViewState.ShowAlertDialogCommand(titleResId, messageResId, iconResId, positiveButtonResId, negativeButtonResId, title, message, positiveAction, negativeAction, neutralAction, cancelAction, dismissAction, cancelable);

        this.viewCommands.beforeApply(showAlertDialogCommand);

        if (hasNotView()) {

            return;

        }

        Iterator<MerchantsListView> iterator = this.views.iterator();

        while (iterator.hasNext()) {

            MerchantsListView view = iterator.next();
            view.showInfoDialog(titleResId, messageResId, iconResId, positiveButtonResId, negativeButtonResId, title, message, positiveAction, negativeAction, neutralAction, cancelAction, dismissAction, cancelable);

        }

        this.viewCommands.afterApply(showAlertDialogCommand);

    }

    /**
     * Builds NavigateWithOptionsCommand, which shares the "onNavigate" tag with NavigateCommand.
     * destinationId, inclusive and singleTop are forwarded untouched together with the
     * destination.
     */
    @Override
    public void showBottomSheetWithArgs(int destinationId, boolean inclusive, boolean singleTop, NavDirections destination) {
        MerchantsViewState.NavigateWithOptionsCommand navigateWithOptionsCommand = new MerchantsViewState.NavigateWithOptionsCommand(destinationId, inclusive, singleTop, destination);

        this.viewCommands.beforeApply(navigateWithOptionsCommand);

        if (hasNotView()) {

            return;

        }

        Iterator<MerchantsListView> iterator = this.views.iterator();

        while (iterator.hasNext()) {

            MerchantsListView view = iterator.next();
            view.showBottomSheetWithArgs(destinationId, inclusive, singleTop, destination);

        }

        this.viewCommands.afterApply(navigateWithOptionsCommand);

    }

    /**
     * Builds NavigateSlideTopWithOptionsCommand with the same four arguments as
     * showBottomSheetWithArgs, but under the "onNavigateSlideTop" tag.
     */
    @Override
    public void showScreen(int destinationId, boolean inclusive, boolean singleTop, NavDirections destination) {
        MerchantsViewState.NavigateSlideTopWithOptionsCommand navigateSlideTopWithOptionsCommand = new MerchantsViewState.NavigateSlideTopWithOptionsCommand(destinationId, inclusive, singleTop, destination);

        this.viewCommands.beforeApply(navigateSlideTopWithOptionsCommand);

        if (hasNotView()) {

            return;

        }

        Iterator<MerchantsListView> iterator = this.views.iterator();

        while (iterator.hasNext()) {

            MerchantsListView view = iterator.next();
            view.showScreen(destinationId, inclusive, singleTop, destination);

        }

        this.viewCommands.afterApply(navigateSlideTopWithOptionsCommand);

    }

    /**
     * Builds NavigateSlideCommand, the only command here that uses the "onNavigateSlide" tag.
     */
    @Override
    public void showAlert(NavDirections destination) {
        MerchantsViewState.NavigateSlideCommand navigateSlideCommand = new MerchantsViewState.NavigateSlideCommand(destination);

        this.viewCommands.beforeApply(navigateSlideCommand);

        if (hasNotView()) {

            return;

        }

        Iterator<MerchantsListView> iterator = this.views.iterator();

        while (iterator.hasNext()) {

            MerchantsListView view = iterator.next();
            view.showAlert(destination);

        }

        this.viewCommands.afterApply(navigateSlideCommand);

    }

    /**
     * Builds ShowSnackResIdCommand. messageResId is a primitive int, while actionResId is boxed
     * and passes through even when it is null.
     */
    @Override
    public void showToastMessage(int messageResId, Integer actionResId) {
        MerchantsViewState.ShowSnackResIdCommand showSnackResIdCommand = new MerchantsViewState.ShowSnackResIdCommand(messageResId, actionResId);

        this.viewCommands.beforeApply(showSnackResIdCommand);

        if (hasNotView()) {

            return;

        }

        Iterator<MerchantsListView> iterator = this.views.iterator();

        while (iterator.hasNext()) {

            MerchantsListView view = iterator.next();
            view.showToastMessage(messageResId, actionResId);

        }

        this.viewCommands.afterApply(showSnackResIdCommand);

    }

    /**
     * SetMerchantsCommand uses the add-to-end-single strategy, so only the newest list stays
     * queued. Calling with list A and then list B while detached means a new view receives only B.
     * The list reference is stored as given, so a replay delivers the list object in whatever
     * state it is in at that moment.
     */
    @Override
    public void showMerchants(List<Merchant> merchants) {
        MerchantsViewState.SetMerchantsCommand setMerchantsCommand = new MerchantsViewState.SetMerchantsCommand(merchants);

        this.viewCommands.beforeApply(setMerchantsCommand);

        if (hasNotView()) {

            return;

        }

        Iterator<MerchantsListView> iterator = this.views.iterator();

        while (iterator.hasNext()) {

            MerchantsListView view = iterator.next();
            view.showMerchants(merchants);

        }

        this.viewCommands.afterApply(setMerchantsCommand);

    }

    /**
     * ShowEmptyMessageCommand replaces only an earlier command of its own class. A queued
     * SetMerchantsCommand stays in place, and both are replayed in queue order.
     */
    @Override
    public void showEmptyState() {
        MerchantsViewState.ShowEmptyMessageCommand showEmptyMessageCommand = new MerchantsViewState.ShowEmptyMessageCommand();

        this.viewCommands.beforeApply(showEmptyMessageCommand);

        if (hasNotView()) {

            return;

        }

        Iterator<MerchantsListView> iterator = this.views.iterator();

        while (iterator.hasNext()) {

            MerchantsListView view = iterator.next();
            view.showEmptyState();

        }

        this.viewCommands.afterApply(showEmptyMessageCommand);

    }

    /**
     * Builds UiAvailabilityCommand, whose add-to-end-single strategy keeps only the latest
     * uiAvailable flag for views that attach later.
     */
    @Override
    public void showLoadingIndicator(boolean uiAvailable) {
        MerchantsViewState.UiAvailabilityCommand uiAvailabilityCommand = new MerchantsViewState.UiAvailabilityCommand(uiAvailable);

        this.viewCommands.beforeApply(uiAvailabilityCommand);

        if (hasNotView()) {

            return;

        }

        Iterator<MerchantsListView> iterator = this.views.iterator();

        while (iterator.hasNext()) {

            MerchantsListView view = iterator.next();
            view.showLoadingIndicator(uiAvailable);

        }

        this.viewCommands.afterApply(uiAvailabilityCommand);

    }

    /**
     * Builds HideProgressCommand, which runs once. A hide requested while no view is attached runs
     * on the next attach and is then dropped.
     */
    @Override
    public void hideLoading() {
        MerchantsViewState.HideProgressCommand hideProgressCommand = new MerchantsViewState.HideProgressCommand();

        this.viewCommands.beforeApply(hideProgressCommand);

        if (hasNotView()) {

            return;

        }

        Iterator<MerchantsListView> iterator = this.views.iterator();

        while (iterator.hasNext()) {

            MerchantsListView view = iterator.next();
            view.hideLoading();

        }

        this.viewCommands.afterApply(hideProgressCommand);

    }

    /**
     * Builds ShowSnackMessageCommand, one of the commands tagged "showSnack". It carries the text
     * and the ThemeMode.
     */
    @Override
    public void showSnack(String message, ThemeMode themeMode) {
        MerchantsViewState.ShowSnackMessageCommand showSnackMessageCommand = new MerchantsViewState.ShowSnackMessageCommand(message, themeMode);

        this.viewCommands.beforeApply(showSnackMessageCommand);

        if (hasNotView()) {

            return;

        }

        Iterator<MerchantsListView> iterator = this.views.iterator();

        while (iterator.hasNext()) {

            MerchantsListView view = iterator.next();
            view.showSnack(message, themeMode);

        }

        this.viewCommands.afterApply(showSnackMessageCommand);

    }

    /**
     * Builds InternetErrorCommand with tag "onInternetConnectionError". Its apply calls
     * closeScreen on the view.
     */
    @Override
    public void closeScreen() {
        MerchantsViewState.InternetErrorCommand internetErrorCommand = new MerchantsViewState.InternetErrorCommand();

        this.viewCommands.beforeApply(internetErrorCommand);

        if (hasNotView()) {

            return;

        }

        Iterator<MerchantsListView> iterator = this.views.iterator();

        while (iterator.hasNext()) {

            MerchantsListView view = iterator.next();
            view.closeScreen();

        }

        this.viewCommands.afterApply(internetErrorCommand);

    }

    /**
     * Has no fields; replaying it only calls closeScreen on the view it is given.
     */
    public class InternetErrorCommand extends ViewCommand<MerchantsListView> {

        public InternetErrorCommand() {

            // The string becomes the command's tag. The class argument picks the strategy that the
            // ViewCommands queue consults in beforeApply and afterApply.
            super("onInternetConnectionError", OneExecutionStateStrategy.class);

        }

        @Override
        public void apply(MerchantsListView view) {

            view.closeScreen();

        }

    }

    /**
     * Has no fields; its apply calls hideLoading, the same method that created it.
     */
    public class HideProgressCommand extends ViewCommand<MerchantsListView> {

        public HideProgressCommand() {

            super("hideProgressView", OneExecutionStateStrategy.class);

        }

        @Override
        public void apply(MerchantsListView view) {

            view.hideLoading();

        }

    }

    /**
     * Holds the flag given to showLoadingIndicator so a replay can pass it back to the view.
     */
    public class UiAvailabilityCommand extends ViewCommand<MerchantsListView> {

        public final boolean uiAvailable;

        public UiAvailabilityCommand(boolean uiAvailable) {

            // Under the add-to-end-single strategy, a newer command of this class displaces an
            // older queued one.
            super("onUiAvailability", AddToEndSingleStrategy.class);

            this.uiAvailable = uiAvailable;

        }

        @Override
        public void apply(MerchantsListView view) {

            view.showLoadingIndicator(this.uiAvailable);

        }

    }

    /**
     * Has no fields, so one queued instance stands for the empty state however many times
     * showEmptyState was called.
     */
    public class ShowEmptyMessageCommand extends ViewCommand<MerchantsListView> {

        public ShowEmptyMessageCommand() {

            super("showEmptyMessage", AddToEndSingleStrategy.class);

        }

        @Override
        public void apply(MerchantsListView view) {

            view.showEmptyState();

        }

    }

    public class SetMerchantsCommand extends ViewCommand<MerchantsListView> {

        /**
         * Kept as a reference to the caller's list, not a copy, and final, so the command always
         * points at the list it was built with.
         */
        public final List<Merchant> merchants;

        public SetMerchantsCommand(List<Merchant> merchants) {

            super("setList", AddToEndSingleStrategy.class);

            this.merchants = merchants;

        }

        @Override
        public void apply(MerchantsListView view) {

            view.showMerchants(this.merchants);

        }

    }

    /**
     * Carries the two resource ids from showToastMessage.
     */
    public class ShowSnackResIdCommand extends ViewCommand<MerchantsListView> {

        public final int messageResId;
        public final Integer actionResId;

        public ShowSnackResIdCommand(int messageResId, Integer actionResId) {

            // Four command classes share the "showSnack" tag. Each is still a separate class and
            // keeps its own fields and apply target.
            super("showSnack", OneExecutionStateStrategy.class);

            this.messageResId = messageResId;
            this.actionResId = actionResId;

        }

        @Override
        public void apply(MerchantsListView view) {

            view.showToastMessage(this.messageResId, this.actionResId);

        }

    }

    /**
     * Holds a plain message string and a ThemeMode, and replays them through showSnack.
     */
    public class ShowSnackMessageCommand extends ViewCommand<MerchantsListView> {

        public final String message;
        public final ThemeMode themeMode;

        public ShowSnackMessageCommand(String message, ThemeMode themeMode) {

            super("showSnack", OneExecutionStateStrategy.class);

            this.message = message;
            this.themeMode = themeMode;

        }

        @Override
        public void apply(MerchantsListView view) {

            view.showSnack(this.message, this.themeMode);

        }

    }

    /**
     * Holds the arguments of showThemedDialog, including its callback, until apply hands them to
     * the view.
     */
    public class ShowSnackActionCommand extends ViewCommand<MerchantsListView> {

        public final int messageResId;
        public final ThemeMode themeMode;
        public final Function0<Unit> action;

        public ShowSnackActionCommand(int messageResId, ThemeMode themeMode, Function0<Unit> action) {

            super("showSnack", OneExecutionStateStrategy.class);

            this.messageResId = messageResId;
            this.themeMode = themeMode;
            this.action = action;

        }

        @Override
        public void apply(MerchantsListView view) {

            view.showThemedDialog(this.messageResId, this.themeMode, this.action);

        }

    }

    /**
     * Fields mirror the showSnackBar parameters one to one. xOffset and yOffset are primitive ints
     * and are stored unchanged, including negative values.
     */
    public class ShowSnackViewCommand extends ViewCommand<MerchantsListView> {

        public final Integer titleResId;
        public final String message;
        public final Integer actionResId;
        public final View anchorView;
        public final int xOffset;
        public final int yOffset;
        public final boolean indefinite;
        public final Function0<Unit> action;

        public ShowSnackViewCommand(Integer titleResId, String message, Integer actionResId, View anchorView, int xOffset, int yOffset, boolean indefinite, Function0<Unit> action) {


            // Like the other snack commands, it runs once and then leaves the queue.
            super("showSnack", OneExecutionStateStrategy.class);

            this.titleResId = titleResId;
            this.message = message;
            this.actionResId = actionResId;
            this.anchorView = anchorView;
            this.xOffset = xOffset;
            this.yOffset = yOffset;
            this.indefinite = indefinite;
            this.action = action;

        }

        @Override
        public void apply(MerchantsListView view) {

            view.showSnackBar(this.titleResId, this.message, this.actionResId, this.anchorView, this.xOffset, this.yOffset, this.indefinite, this.action);

        }

    }

    /**
     * Holds the visible flag from setLoading; apply passes it back to setLoading on the view.
     */
    public class CreateButtonVisibilityCommand extends ViewCommand<MerchantsListView> {

        public final boolean visible;

        public CreateButtonVisibilityCommand(boolean visible) {

            super("onCreateButtonVisibility", AddToEndSingleStrategy.class);

            this.visible = visible;

        }

        @Override
        public void apply(MerchantsListView view) {

            view.setLoading(this.visible);

        }

    }

    /**
     * Has no fields; apply calls hideContent.
     */
    public class StopRefreshingCommand extends ViewCommand<MerchantsListView> {

        public StopRefreshingCommand() {

            super("stopRefreshing", AddToEndSingleStrategy.class);

        }

        @Override
        public void apply(MerchantsListView view) {

            view.hideContent();

        }

    }

    /**
     * Holds the four arguments of showScreen and replays them in the same order.
     */
    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<MerchantsListView> {

        public final int destinationId;

        public final boolean inclusive;

        public final boolean singleTop;

        public final NavDirections destination;

        public NavigateSlideTopWithOptionsCommand(int destinationId, boolean inclusive, boolean singleTop, NavDirections destination) {

            super("onNavigateSlideTop", OneExecutionStateStrategy.class);

            this.destinationId = destinationId;
            this.inclusive = inclusive;
            this.singleTop = singleTop;
            this.destination = destination;

        }

        @Override
        public void apply(MerchantsListView view) {

            view.showScreen(this.destinationId, this.inclusive, this.singleTop, this.destination);

        }

    }

    /**
     * Carries only the NavDirections for showBottomSheet.
     */
    public class NavigateSlideTopCommand extends ViewCommand<MerchantsListView> {

        public final NavDirections destination;

        public NavigateSlideTopCommand(NavDirections destination) {

            super("onNavigateSlideTop", OneExecutionStateStrategy.class);

            this.destination = destination;

        }

        @Override
        public void apply(MerchantsListView view) {

            view.showBottomSheet(this.destination);

        }

    }

    /**
     * Carries only the NavDirections for showAlert.
     */
    public class NavigateSlideCommand extends ViewCommand<MerchantsListView> {

        public final NavDirections destination;

        public NavigateSlideCommand(NavDirections destination) {

            super("onNavigateSlide", OneExecutionStateStrategy.class);

            this.destination = destination;

        }

        @Override
        public void apply(MerchantsListView view) {

            view.showAlert(this.destination);

        }

    }

    /**
     * Holds the four arguments of showBottomSheetWithArgs and replays them in the same order.
     */
    public class NavigateWithOptionsCommand extends ViewCommand<MerchantsListView> {

        public final int destinationId;

        public final boolean inclusive;

        public final boolean singleTop;

        public final NavDirections destination;

        public NavigateWithOptionsCommand(int destinationId, boolean inclusive, boolean singleTop, NavDirections destination) {

            super("onNavigate", OneExecutionStateStrategy.class);

            this.destinationId = destinationId;
            this.inclusive = inclusive;
            this.singleTop = singleTop;
            this.destination = destination;

        }

        @Override
        public void apply(MerchantsListView view) {

            view.showBottomSheetWithArgs(this.destinationId, this.inclusive, this.singleTop, this.destination);

        }

    }

    /**
     * Carries only the NavDirections for showDialog.
     */
    public class NavigateCommand extends ViewCommand<MerchantsListView> {

        public final NavDirections destination;

        public NavigateCommand(NavDirections destination) {

            super("onNavigate", OneExecutionStateStrategy.class);

            this.destination = destination;

        }

        @Override
        public void apply(MerchantsListView view) {

            view.showDialog(this.destination);

        }

    }

    /**
     * Holds the arguments of showToggle. The callback is typed as Function1 over a supertype of
     * Boolean, matching the interface method.
     */
    public class PopBackStackCommand extends ViewCommand<MerchantsListView> {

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
        public void apply(MerchantsListView view) {

            view.showToggle(this.destinationId, this.inclusive, this.onResult);

        }

    }

    /**
     * Carries the NavType requested through navigateTo.
     */
    public class NavTypeCommand extends ViewCommand<MerchantsListView> {

        public final NavType navType;

        public NavTypeCommand(NavType navType) {

            super("onNavType", OneExecutionStateStrategy.class);

            this.navType = navType;

        }

        @Override
        public void apply(MerchantsListView view) {

            view.navigateTo(this.navType);

        }

    }

    /**
     * Holds all thirteen arguments of showInfoDialog. Its five callback fields are kept as given,
     * so they stay referenced while the command is queued.
     */
    public class ShowAlertDialogCommand extends ViewCommand<MerchantsListView> {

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
        public final Function0<Unit> cancelAction;
        public final Function0<Unit> dismissAction;
        public final boolean cancelable;

        public ShowAlertDialogCommand(Integer titleResId, Integer messageResId, int iconResId, Integer positiveButtonResId, Integer negativeButtonResId, String title, String message, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction, Function0<Unit> cancelAction, Function0<Unit> dismissAction, boolean cancelable) {


            // Tag "showAlertDialog"; the dialog is delivered once and is not shown again to a
            // reattached view.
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
            this.cancelAction = cancelAction;
            this.dismissAction = dismissAction;
            this.cancelable = cancelable;

        }

        @Override
        public void apply(MerchantsListView view) {

            view.showInfoDialog(this.titleResId, this.messageResId, this.iconResId, this.positiveButtonResId, this.negativeButtonResId, this.title, this.message, this.positiveAction, this.negativeAction, this.neutralAction, this.cancelAction, this.dismissAction, this.cancelable);

        }

    }

    /**
     * Holds the four arguments of showProgress; progress, max and the two flags are replayed
     * unchanged.
     */
    public class ShowProgressCommand extends ViewCommand<MerchantsListView> {

        public final int progress;

        public final int max;

        public final boolean indeterminate;

        public final boolean visible;

        public ShowProgressCommand(int progress, int max, boolean indeterminate, boolean visible) {

            super("showProgressView", OneExecutionStateStrategy.class);

            this.progress = progress;
            this.max = max;
            this.indeterminate = indeterminate;
            this.visible = visible;

        }

        @Override
        public void apply(MerchantsListView view) {

            view.showProgress(this.progress, this.max, this.indeterminate, this.visible);

        }

    }

    /**
     * Has no fields; apply calls showError on the view.
     */
    public class OnCreateMerchantCommand extends ViewCommand<MerchantsListView> {

        public OnCreateMerchantCommand() {

            super("onCreateMerchant", OneExecutionStateStrategy.class);

        }

        @Override
        public void apply(MerchantsListView view) {

            view.showError();

        }

    }

    /**
     * Has no fields; apply calls dismissDialog on the view.
     */
    public class OnFirstAttachCommand extends ViewCommand<MerchantsListView> {

        public OnFirstAttachCommand() {

            super("onFirstAttach", OneExecutionStateStrategy.class);

        }

        @Override
        public void apply(MerchantsListView view) {

            view.dismissDialog();

        }

    }

    /**
     * Holds the Merchant passed to showMerchant for one delivery.
     */
    public class ShowMerchantCommand extends ViewCommand<MerchantsListView> {

        public final Merchant merchant;

        public ShowMerchantCommand(Merchant merchant) {


            super("onMerchant", OneExecutionStateStrategy.class);

            this.merchant = merchant;

        }

        @Override
        public void apply(MerchantsListView view) {

            view.showMerchant(this.merchant);

        }

    }

    /**
     * Has no fields; apply calls hideProgress on the view.
     */
    public class NavigateUpCommand extends ViewCommand<MerchantsListView> {

        public NavigateUpCommand() {

            // Tag "onNavControllerUp" with the one-execution strategy, so a queued hideProgress
            // reaches only the next view that attaches.
            super("onNavControllerUp", OneExecutionStateStrategy.class);

        }

        @Override
        public void apply(MerchantsListView view) {

            view.hideProgress();

        }

    }

}
