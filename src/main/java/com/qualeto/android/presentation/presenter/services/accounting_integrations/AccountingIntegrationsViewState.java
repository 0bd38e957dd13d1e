/*
 * Records every call made on the accounting-integrations view as a Moxy command object, so calls
 * issued while no view is attached can be replayed once one attaches. Each interface method builds
 * its command and hands it to viewCommands.beforeApply. It returns early when hasNotView reports
 * no attached views; otherwise it forwards the same arguments to every attached view and then
 * calls viewCommands.afterApply. The nested command classes keep the arguments in final fields and
 * repeat the call in apply. Most commands use OneExecutionStateStrategy, which drops a command
 * after it has run; the list and visibility commands use AddToEndSingleStrategy, which keeps only
 * the newest command per tag.
 */
package com.qualeto.android.presentation.presenter.services.accounting_integrations;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import account.integration.IntegrationEntry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.navigation.NavDirections;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Extends MvpViewState and also implements the view interface, so it can stand in for the view.
 * The inherited views collection holds the attached views, and the inherited viewCommands queue
 * holds pending commands. Every override here follows the same five steps, and any new interface
 * method needs the same shape plus a nested command class.
 */
public class AccountingIntegrationsViewState extends MvpViewState<AccountingIntegrationsView>
        implements AccountingIntegrationsView {
    @Override
    public void hideProgress() {
        // The command's tag is onNavControllerUp and its apply calls hideProgress, so a replay
        // after attach repeats hideProgress and nothing else.
        NavigateUpCommand navigateUpCommand = new NavigateUpCommand();
        // beforeApply lets the command's strategy place it in the queue first. Under
        // OneExecutionStateStrategy it is appended, so a call made with no view attached is not
        // lost.
        viewCommands.beforeApply(navigateUpCommand);

        // With no attached view the method stops here and afterApply is skipped. That leaves the
        // command queued, and it is applied to the next view that attaches.
        if (hasNotView()) return;

        // Each attached view receives the call directly, in the order of the views collection.
        // With two views attached, hideProgress runs twice, once per view.
        for (AccountingIntegrationsView view : views) {
            view.hideProgress();
        }

        // afterApply lets the strategy clean up. OneExecutionStateStrategy removes the command
        // here, so a view attaching later does not run hideProgress again.
        viewCommands.afterApply(navigateUpCommand);
    }

    @Override
    public void showThemedDialog(int textResource, ThemeMode backgroundColorResource, Function0<Unit> function) {
        // Uses the tag showSnack, the same tag as the three snack commands. With
        // OneExecutionStateStrategy a shared tag replaces nothing, so several queued dialogs and
        // snacks all replay in call order.
        ShowThemeDialogCommand showThemeDialogCommand = new ShowThemeDialogCommand(textResource, backgroundColorResource, function);
        viewCommands.beforeApply(showThemeDialogCommand);

        // The callback function is held by the queued command, so whatever it captures stays
        // reachable until a view attaches and the command is removed.
        if (hasNotView()) return;

        for (AccountingIntegrationsView view : views) {
            view.showThemedDialog(textResource, backgroundColorResource, function);
        }

        viewCommands.afterApply(showThemeDialogCommand);
    }

    @Override
    public void showToggle(int resId, boolean b, Function1<? super Boolean, Unit> function) {
        // Uses the tag onPopBackStack. The command stores resId as messageRes, b as yes and
        // function as action, and apply passes them back to showToggle in the same positions.
        PopBackStackCommand popBackStackCommand = new PopBackStackCommand(resId, b, function);
        viewCommands.beforeApply(popBackStackCommand);

        if (hasNotView()) return;

        // The Function1 callback is forwarded unchanged and nothing here invokes it, so what it
        // receives depends on the view's implementation.
        for (AccountingIntegrationsView view : views) {
            view.showToggle(resId, b, function);
        }

        viewCommands.afterApply(popBackStackCommand);
    }

    @Override
    public void showBottomSheet(NavDirections navDirections) {
        // Uses the tag onNavigateSlideTop, which the command built in showScreen shares. Both are
        // one-shot, so the shared tag has no effect on which one replays.
        NavigateSlideTopCommand navigateSlideTopCommand = new NavigateSlideTopCommand(navDirections);
        viewCommands.beforeApply(navigateSlideTopCommand);

        if (hasNotView()) return;

        for (AccountingIntegrationsView view : views) {
            view.showBottomSheet(navDirections);
        }

        viewCommands.afterApply(navigateSlideTopCommand);
    }

    @Override
    public void navigateTo(NavType navType) {
        // Uses the tag onNavType. The NavType value is stored as given, null included, and passed
        // to navigateTo on every attached view or on replay.
        SetNavTypeCommand setNavTypeCommand = new SetNavTypeCommand(navType);
        viewCommands.beforeApply(setNavTypeCommand);

        if (hasNotView()) return;

        for (AccountingIntegrationsView view : views) {
            view.navigateTo(navType);
        }

        viewCommands.afterApply(setNavTypeCommand);
    }

    @Override
    public void showDialog(NavDirections navDirections) {
        // Uses the tag onNavigate, which the command built in showBottomSheetWithArgs shares.
        // Under OneExecutionStateStrategy both are queued independently.
        NavigateCommand navigateCommand = new NavigateCommand(navDirections);
        viewCommands.beforeApply(navigateCommand);

        if (hasNotView()) return;

        for (AccountingIntegrationsView view : views) {
            view.showDialog(navDirections);
        }

        viewCommands.afterApply(navigateCommand);
    }

    @Override
    public void showSnackBar(Integer str, String str2, Integer resId, View view, int i, int i2, boolean b, Function0<Unit> function) {
        // The eight arguments are copied into the command by position: str, str2, resId, view, i,
        // i2, b, function. The constructor names them str, text, iconResource, view, duration,
        // title, callback and action, and apply restores the same order.
        ShowSnackWithViewCommand showSnackWithViewCommand = new ShowSnackWithViewCommand(str, str2, resId, view, i, i2, b, function);
        // The android View argument is held by the queued command. If no view is attached, that
        // reference stays in the queue until replay.
        viewCommands.beforeApply(showSnackWithViewCommand);

        if (hasNotView()) return;

        // The loop variable is view2 because the parameter named view, an android View, is already
        // in scope and must still be forwarded as an argument.
        for (AccountingIntegrationsView view2 : views) {
            view2.showSnackBar(str, str2, resId, view, i, i2, b, function);
        }

        viewCommands.afterApply(showSnackWithViewCommand);
    }

    @Override
    public void showProgress(int stage, int total, boolean canBeClosed, boolean animated) {
        // Uses the tag showProgressView. The four arguments are forwarded in the same order, and
        // stage and total pass through as given with no range check here.
        ShowProgressCommand showProgressCommand = new ShowProgressCommand(stage, total, canBeClosed, animated);
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) return;

        for (AccountingIntegrationsView view : views) {
            view.showProgress(stage, total, canBeClosed, animated);
        }

        viewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void showProgress() {
        // The no-argument showProgress overload gets its own command with the tag onDirectBank,
        // separate from ShowProgressCommand, so the two overloads never share a tag.
        ShowDirectBankCommand showDirectBankCommand = new ShowDirectBankCommand();
        viewCommands.beforeApply(showDirectBankCommand);

        if (hasNotView()) return;

        for (AccountingIntegrationsView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(showDirectBankCommand);
    }

    @Override
    public void dismissDialog() {
        // Uses the tag onFirstAttach, and apply calls dismissDialog. A dismiss issued while
        // detached therefore still runs once on the next attached view.
        FirstAttachCommand firstAttachCommand = new FirstAttachCommand();
        viewCommands.beforeApply(firstAttachCommand);

        if (hasNotView()) return;

        for (AccountingIntegrationsView view : views) {
            view.dismissDialog();
        }

        viewCommands.afterApply(firstAttachCommand);
    }

    @Override
    public void showErrorMessage() {
        // Uses the tag onDirectBankControl, and apply calls showErrorMessage with no arguments.
        // Each call is appended, so every queued error call replays separately.
        ShowDirectBankControlCommand showDirectBankControlCommand = new ShowDirectBankControlCommand();
        viewCommands.beforeApply(showDirectBankControlCommand);

        if (hasNotView()) return;

        for (AccountingIntegrationsView view : views) {
            view.showErrorMessage();
        }

        viewCommands.afterApply(showDirectBankControlCommand);
    }

    @Override
    public void setContentVisible(boolean visibility) {
        // Uses AddToEndSingleStrategy with the tag onFailedToLoadVisibility. beforeApply drops any
        // earlier command with that tag and appends this one, and afterApply keeps it, so each
        // newly attached view gets only the latest flag. For example, calling true and then false
        // leaves just false to replay.
        SetFailedToLoadVisibilityCommand setFailedToLoadVisibilityCommand = new SetFailedToLoadVisibilityCommand(visibility);
        viewCommands.beforeApply(setFailedToLoadVisibilityCommand);

        if (hasNotView()) return;

        for (AccountingIntegrationsView view : views) {
            view.setContentVisible(visibility);
        }

        viewCommands.afterApply(setFailedToLoadVisibilityCommand);
    }

    @Override
    public void showInfoDialog(Integer title, Integer content, int viewId, Integer positive, Integer negative, String customTitle, String customContent, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction, Function0<Unit> dismissAction, Function0<Unit> cancelAction, boolean isCancelable) {
        // All thirteen arguments go into the command unchanged, nullable Integer and String values
        // included. The five Function0 callbacks are stored and forwarded but never invoked here.
        ShowAlertDialogCommand showAlertDialogCommand = new ShowAlertDialogCommand(title, content, viewId, positive, negative, customTitle, customContent, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, isCancelable);
        viewCommands.beforeApply(showAlertDialogCommand);

        if (hasNotView()) return;

        for (AccountingIntegrationsView view : views) {
            view.showInfoDialog(title, content, viewId, positive, negative, customTitle, customContent, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, isCancelable);
        }

        viewCommands.afterApply(showAlertDialogCommand);
    }

    @Override
    public void showBottomSheetWithArgs(int i, boolean z, boolean z2, NavDirections navDirections) {
        // Parameters i, z and z2 go into the command's messageRes, animated and
        // hasCurrentDirection fields, and navDirections goes into description. apply passes them
        // back in that order.
        NavigateWithArgsCommand navigateWithArgsCommand = new NavigateWithArgsCommand(i, z, z2, navDirections);
        viewCommands.beforeApply(navigateWithArgsCommand);

        if (hasNotView()) return;

        for (AccountingIntegrationsView view : views) {
            view.showBottomSheetWithArgs(i, z, z2, navDirections);
        }

        viewCommands.afterApply(navigateWithArgsCommand);
    }

    @Override
    public void showScreen(int i, boolean z, boolean z2, NavDirections navDirections) {
        // Uses the same field mapping as showBottomSheetWithArgs. Here the command is
        // NavigateSlideTopWithArgsCommand with the tag onNavigateSlideTop, and its apply calls
        // showScreen.
        NavigateSlideTopWithArgsCommand navigateSlideTopWithArgsCommand = new NavigateSlideTopWithArgsCommand(i, z, z2, navDirections);
        viewCommands.beforeApply(navigateSlideTopWithArgsCommand);

        if (hasNotView()) return;

        for (AccountingIntegrationsView view : views) {
            view.showScreen(i, z, z2, navDirections);
        }

        viewCommands.afterApply(navigateSlideTopWithArgsCommand);
    }

    @Override
    public void showAlert(NavDirections navDirections) {
        // Uses the tag onNavigateSlide, which no other command in this class uses. apply calls
        // showAlert with the stored NavDirections.
        NavigateSlideCommand navigateSlideCommand = new NavigateSlideCommand(navDirections);
        viewCommands.beforeApply(navigateSlideCommand);

        if (hasNotView()) return;

        for (AccountingIntegrationsView view : views) {
            view.showAlert(navDirections);
        }

        viewCommands.afterApply(navigateSlideCommand);
    }

    @Override
    public void showToastMessage(int resId, Integer message) {
        // Uses the tag showSnack. The command stores resId as resource and message as messageArg;
        // message is a nullable Integer and is forwarded as is.
        ShowSnackMessageCommand showSnackMessageCommand = new ShowSnackMessageCommand(resId, message);
        viewCommands.beforeApply(showSnackMessageCommand);

        if (hasNotView()) return;

        for (AccountingIntegrationsView view : views) {
            view.showToastMessage(resId, message);
        }

        viewCommands.afterApply(showSnackMessageCommand);
    }

    @Override
    public void setEmptyStateVisible(boolean visibility) {
        // Uses AddToEndSingleStrategy under the tag onBankAccountsDoNotExist, so only the newest
        // value is kept. The flag is stored in the field empty and passed to setEmptyStateVisible
        // on replay.
        SetBankAccountsMissingCommand setBankAccountsMissingCommand = new SetBankAccountsMissingCommand(visibility);
        viewCommands.beforeApply(setBankAccountsMissingCommand);

        if (hasNotView()) return;

        for (AccountingIntegrationsView view : views) {
            view.setEmptyStateVisible(visibility);
        }

        viewCommands.afterApply(setBankAccountsMissingCommand);
    }

    @Override
    public void showLoadingIndicator(boolean available) {
        // Uses the tag onUiAvailability with AddToEndSingleStrategy. Two calls made while
        // detached, say true and then false, leave a single command, and the attaching view
        // receives only false.
        SetUiAvailableCommand setUiAvailableCommand = new SetUiAvailableCommand(available);
        viewCommands.beforeApply(setUiAvailableCommand);

        if (hasNotView()) return;

        for (AccountingIntegrationsView view : views) {
            view.showLoadingIndicator(available);
        }

        viewCommands.afterApply(setUiAvailableCommand);
    }

    @Override
    public void hideLoading() {
        // hideLoading is queued as HideProgressCommand with the one-shot tag hideProgressView. If
        // the four-argument showProgress was queued before it, both replay in call order and the
        // hide runs last.
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        viewCommands.beforeApply(hideProgressCommand);

        if (hasNotView()) return;

        for (AccountingIntegrationsView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideProgressCommand);
    }

    @Override
    public void showSnack(String message, ThemeMode backgroundColorResource) {
        // Uses the tag showSnack. The ThemeMode constructor parameter is named themeMode but is
        // stored in backgroundColorResource.
        ShowSnackTextCommand showSnackTextCommand = new ShowSnackTextCommand(message, backgroundColorResource);
        viewCommands.beforeApply(showSnackTextCommand);

        if (hasNotView()) return;

        for (AccountingIntegrationsView view : views) {
            view.showSnack(message, backgroundColorResource);
        }

        viewCommands.afterApply(showSnackTextCommand);
    }

    @Override
    public void closeScreen() {
        // Uses the tag onInternetConnectionError, and apply calls closeScreen. A closeScreen
        // issued while detached runs on the next attached view and is then removed.
        ShowInternetErrorCommand showInternetErrorCommand = new ShowInternetErrorCommand();
        viewCommands.beforeApply(showInternetErrorCommand);

        if (hasNotView()) return;

        for (AccountingIntegrationsView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(showInternetErrorCommand);
    }

    @Override
    public void showIntegrations(List<IntegrationEntry> list) {
        // Uses the tag items with AddToEndSingleStrategy, so the list stays queued after being
        // applied and a view that attaches later still receives it. For example, calls with list A
        // and then list B leave only B queued.
        SetItemsCommand setItemsCommand = new SetItemsCommand(list);
        viewCommands.beforeApply(setItemsCommand);

        if (hasNotView()) return;

        for (AccountingIntegrationsView view : views) {
            // The same list reference goes to every view and into the command. Any change made to
            // that list after this call is what a later replay sees.
            view.showIntegrations(list);
        }

        viewCommands.afterApply(setItemsCommand);
    }

    /**
     * One-shot command for hideProgress. It is an inner, non-static class, so each instance also
     * holds a reference to this view state.
     */
    public class NavigateUpCommand extends ViewCommand<AccountingIntegrationsView> {

        public NavigateUpCommand() {
            // The string is the command tag, which the strategy reads. The strategy class decides
            // whether the command stays queued after it runs.
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AccountingIntegrationsView view) {
            view.hideProgress();
        }
    }

    /**
     * Holds the arguments of showThemedDialog. The constructor parameter order matches the
     * interface method, though the fields are declared in a different order.
     */
    public class ShowThemeDialogCommand extends ViewCommand<AccountingIntegrationsView> {

        public final Function0<Unit> function;
        public final int textResource;
        public final ThemeMode backgroundColorResource;

        public ShowThemeDialogCommand(int textResource, ThemeMode backgroundColorResource, Function0<Unit> function) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.function = function;
            this.textResource = textResource;
            this.backgroundColorResource = backgroundColorResource;
        }

        @Override
        public void apply(AccountingIntegrationsView view) {
            // Replays showThemedDialog with the captured values. The callback runs only if the
            // view invokes it.
            view.showThemedDialog(this.textResource, this.backgroundColorResource, this.function);
        }
    }

    /**
     * Holds the showToggle arguments under the tag onPopBackStack.
     */
    public class PopBackStackCommand extends ViewCommand<AccountingIntegrationsView> {

        public final Function1<? super Boolean, Unit> action;
        public final int messageRes;
        public final boolean yes;

        public PopBackStackCommand(int messageRes, boolean yes, Function1<? super Boolean, Unit> action) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.action = action;
            this.messageRes = messageRes;
            this.yes = yes;
        }

        @Override
        public void apply(AccountingIntegrationsView view) {
            // Fields go back in the interface order: messageRes, then yes, then action.
            view.showToggle(this.messageRes, this.yes, this.action);
        }
    }

    /**
     * Holds the NavDirections for showBottomSheet under the tag onNavigateSlideTop.
     */
    public class NavigateSlideTopCommand extends ViewCommand<AccountingIntegrationsView> {

        public final NavDirections navDirections;

        public NavigateSlideTopCommand(NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(AccountingIntegrationsView view) {
            view.showBottomSheet(this.navDirections);
        }
    }

    /**
     * Holds the NavType for navigateTo.
     */
    public class SetNavTypeCommand extends ViewCommand<AccountingIntegrationsView> {

        public final NavType navType;

        public SetNavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(AccountingIntegrationsView view) {
            view.navigateTo(this.navType);
        }
    }

    /**
     * Holds the NavDirections for showDialog under the tag onNavigate.
     */
    public class NavigateCommand extends ViewCommand<AccountingIntegrationsView> {

        public final NavDirections navDirections;

        public NavigateCommand(NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(AccountingIntegrationsView view) {
            view.showDialog(this.navDirections);
        }
    }

    /**
     * Holds all eight showSnackBar arguments, including an android View. The fields are declared
     * in a different order from the constructor, which assigns them by name.
     */
    public class ShowSnackWithViewCommand extends ViewCommand<AccountingIntegrationsView> {

        public final String text;
        public final Integer iconResource;
        public final View view;
        public final int duration;
        public final int title;
        public final boolean callback;
        public final Function0<Unit> action;
        public final Integer str;

        public ShowSnackWithViewCommand(Integer str, String text, Integer iconResource, View view, int duration, int title, boolean callback, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.str = str;
            this.text = text;
            this.iconResource = iconResource;
            this.view = view;
            this.duration = duration;
            this.title = title;
            this.callback = callback;
            this.action = action;
        }

        @Override
        public void apply(AccountingIntegrationsView view) {
            // this.view is the stored android View, while the bare name view means the apply
            // parameter. Dropping the this prefix would refer to the parameter, which has a
            // different type.
            view.showSnackBar(this.str, this.text, this.iconResource, this.view, this.duration, this.title, this.callback, this.action);
        }
    }

    /**
     * Holds the four showProgress arguments. The constructor takes stage, total, cancellable and
     * animated in the interface order.
     */
    public class ShowProgressCommand extends ViewCommand<AccountingIntegrationsView> {

        public final int stage;
        public final boolean cancellable;
        public final boolean animated;
        public final int total;

        public ShowProgressCommand(int stage, int total, boolean cancellable, boolean animated) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.stage = stage;
            this.cancellable = cancellable;
            this.animated = animated;
            this.total = total;
        }

        @Override
        public void apply(AccountingIntegrationsView view) {
            view.showProgress(this.stage, this.total, this.cancellable, this.animated);
        }
    }

    /**
     * One-shot command for hideLoading, with the tag hideProgressView.
     */
    public class HideProgressCommand extends ViewCommand<AccountingIntegrationsView> {

        public HideProgressCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AccountingIntegrationsView view) {
            view.hideLoading();
        }
    }

    /**
     * One-shot command for the no-argument showProgress, with the tag onDirectBank.
     */
    public class ShowDirectBankCommand extends ViewCommand<AccountingIntegrationsView> {

        public ShowDirectBankCommand() {
            super("onDirectBank", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AccountingIntegrationsView view) {
            view.showProgress();
        }
    }

    /**
     * One-shot command for dismissDialog, with the tag onFirstAttach.
     */
    public class FirstAttachCommand extends ViewCommand<AccountingIntegrationsView> {

        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AccountingIntegrationsView view) {
            view.dismissDialog();
        }
    }

    /**
     * One-shot command for showErrorMessage, with the tag onDirectBankControl.
     */
    public class ShowDirectBankControlCommand extends ViewCommand<AccountingIntegrationsView> {

        public ShowDirectBankControlCommand() {
            super("onDirectBankControl", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AccountingIntegrationsView view) {
            view.showErrorMessage();
        }
    }

    /**
     * Holds the thirteen showInfoDialog arguments. Every field is final, so a queued dialog
     * replays the same values and callback objects as the original call.
     */
    public class ShowAlertDialogCommand extends ViewCommand<AccountingIntegrationsView> {

        public final Integer title;
        public final Integer content;
        public final int viewId;
        public final Integer positive;
        public final Integer negative;
        public final String customTitle;
        public final String customContent;
        public final Function0<Unit> positiveAction;
        public final Function0<Unit> negativeAction;
        public final Function0<Unit> neutralAction;
        public final Function0<Unit> dismissAction;
        public final Function0<Unit> cancelAction;
        public final boolean isCancelable;

        public ShowAlertDialogCommand(Integer title, Integer content, int viewId, Integer positive, Integer negative, String customTitle, String customContent, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction, Function0<Unit> dismissAction, Function0<Unit> cancelAction, boolean isCancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.title = title;
            this.content = content;
            this.viewId = viewId;
            this.positive = positive;
            this.negative = negative;
            this.customTitle = customTitle;
            this.customContent = customContent;
            this.positiveAction = positiveAction;
            this.negativeAction = negativeAction;
            this.neutralAction = neutralAction;
            this.dismissAction = dismissAction;
            this.cancelAction = cancelAction;
            this.isCancelable = isCancelable;
        }

        @Override
        public void apply(AccountingIntegrationsView view) {
            // Arguments are passed in declaration order, which matches the constructor and the
            // interface method.
            view.showInfoDialog(this.title, this.content, this.viewId, this.positive, this.negative, this.customTitle, this.customContent, this.positiveAction, this.negativeAction, this.neutralAction, this.dismissAction, this.cancelAction, this.isCancelable);
        }
    }

    /**
     * Holds the showBottomSheetWithArgs arguments. It shares the tag onNavigate with
     * NavigateCommand, and under OneExecutionStateStrategy neither replaces the other.
     */
    public class NavigateWithArgsCommand extends ViewCommand<AccountingIntegrationsView> {

        public final boolean hasCurrentDirection;
        public final NavDirections description;
        public final int messageRes;
        public final boolean animated;

        public NavigateWithArgsCommand(int messageRes, boolean animated, boolean hasCurrentDirection, NavDirections description) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.animated = animated;
            this.hasCurrentDirection = hasCurrentDirection;
            this.description = description;
        }

        @Override
        public void apply(AccountingIntegrationsView view) {
            view.showBottomSheetWithArgs(this.messageRes, this.animated, this.hasCurrentDirection, this.description);
        }
    }

    /**
     * Has the same fields as NavigateWithArgsCommand, but apply calls showScreen and the tag is
     * onNavigateSlideTop.
     */
    public class NavigateSlideTopWithArgsCommand extends ViewCommand<AccountingIntegrationsView> {

        public final boolean hasCurrentDirection;
        public final NavDirections description;
        public final int messageRes;
        public final boolean animated;

        public NavigateSlideTopWithArgsCommand(int messageRes, boolean animated, boolean hasCurrentDirection, NavDirections description) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.animated = animated;
            this.hasCurrentDirection = hasCurrentDirection;
            this.description = description;
        }

        @Override
        public void apply(AccountingIntegrationsView view) {
            view.showScreen(this.messageRes, this.animated, this.hasCurrentDirection, this.description);
        }
    }

    /**
     * Holds the NavDirections for showAlert under the tag onNavigateSlide.
     */
    public class NavigateSlideCommand extends ViewCommand<AccountingIntegrationsView> {

        public final NavDirections description;

        public NavigateSlideCommand(NavDirections description) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.description = description;
        }

        @Override
        public void apply(AccountingIntegrationsView view) {
            view.showAlert(this.description);
        }
    }

    /**
     * Holds the showToastMessage arguments: an int resource id and a messageArg that may be null.
     */
    public class ShowSnackMessageCommand extends ViewCommand<AccountingIntegrationsView> {

        public final Integer messageArg;
        public final int resource;

        public ShowSnackMessageCommand(int resource, Integer messageArg) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resource = resource;
            this.messageArg = messageArg;
        }

        @Override
        public void apply(AccountingIntegrationsView view) {
            view.showToastMessage(this.resource, this.messageArg);
        }
    }

    /**
     * One-shot command for closeScreen, with the tag onInternetConnectionError.
     */
    public class ShowInternetErrorCommand extends ViewCommand<AccountingIntegrationsView> {

        public ShowInternetErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AccountingIntegrationsView view) {
            view.closeScreen();
        }
    }

    /**
     * Holds the showSnack text and ThemeMode under the shared tag showSnack.
     */
    public class ShowSnackTextCommand extends ViewCommand<AccountingIntegrationsView> {

        public final String message;
        public final ThemeMode backgroundColorResource;

        public ShowSnackTextCommand(String message, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.backgroundColorResource = themeMode;
        }

        @Override
        public void apply(AccountingIntegrationsView view) {
            view.showSnack(this.message, this.backgroundColorResource);
        }
    }

    /**
     * The single kept command for showIntegrations. AddToEndSingleStrategy never removes it in
     * afterApply, so every view that attaches receives the latest list.
     */
    public class SetItemsCommand extends ViewCommand<AccountingIntegrationsView> {

        public final List<IntegrationEntry> list;

        public SetItemsCommand(List<IntegrationEntry> list) {
            super("items", AddToEndSingleStrategy.class);
            this.list = list;
        }

        @Override
        public void apply(AccountingIntegrationsView view) {
            view.showIntegrations(this.list);
        }
    }

    /**
     * Kept command for showLoadingIndicator. Only the newest one under the tag onUiAvailability
     * remains.
     */
    public class SetUiAvailableCommand extends ViewCommand<AccountingIntegrationsView> {

        public final boolean available;

        public SetUiAvailableCommand(boolean available) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(AccountingIntegrationsView view) {
            view.showLoadingIndicator(this.available);
        }
    }

    /**
     * Kept command for setContentVisible. Only the newest one under the tag
     * onFailedToLoadVisibility remains.
     */
    public class SetFailedToLoadVisibilityCommand extends ViewCommand<AccountingIntegrationsView> {

        public final boolean visibility;

        public SetFailedToLoadVisibilityCommand(boolean visibility) {
            super("onFailedToLoadVisibility", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }

        @Override
        public void apply(AccountingIntegrationsView view) {
            view.setContentVisible(this.visibility);
        }
    }

    /**
     * Kept command for setEmptyStateVisible. The flag is stored under the name empty.
     */
    public class SetBankAccountsMissingCommand extends ViewCommand<AccountingIntegrationsView> {

        public final boolean empty;

        public SetBankAccountsMissingCommand(boolean empty) {
            super("onBankAccountsDoNotExist", AddToEndSingleStrategy.class);
            this.empty = empty;
        }

        @Override
        public void apply(AccountingIntegrationsView view) {
            view.setEmptyStateVisible(this.empty);
        }
    }
    // ---- Commands of the view interface the queue above lacked, written in the same style.

    @Override
    public void showIntegrationScreen() {
        // Follows the same queue, check, forward and clean-up steps as the methods above, using
        // the tag showIntegrationScreen and a one-shot strategy. A call made while detached runs
        // once on the next attached view.
        ShowIntegrationScreenCommand command = new ShowIntegrationScreenCommand();
        viewCommands.beforeApply(command);

        // Returning here leaves the command queued for the next view that attaches.
        if (hasNotView()) return;

        for (AccountingIntegrationsView view : views) {
            view.showIntegrationScreen();
        }

        // Removes the one-shot command after it has reached every attached view.
        viewCommands.afterApply(command);
    }

    @Override
    public void showIntegrationScreenFromTop() {
        // The tag showIntegrationScreenFromTop differs from the tag used by showIntegrationScreen.
        // Both are one-shot, so both can sit in the queue and replay in call order.
        ShowIntegrationScreenFromTopCommand command = new ShowIntegrationScreenFromTopCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AccountingIntegrationsView view : views) {
            view.showIntegrationScreenFromTop();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Its constructor has no access modifier, so it can be created only from within this package,
     * as showIntegrationScreen does.
     */
    public class ShowIntegrationScreenCommand extends ViewCommand<AccountingIntegrationsView> {

        ShowIntegrationScreenCommand() {
            super("showIntegrationScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AccountingIntegrationsView mvpView) {
            mvpView.showIntegrationScreen();
        }
    }

    public class ShowIntegrationScreenFromTopCommand extends ViewCommand<AccountingIntegrationsView> {

        /**
         * Has a package-private constructor like ShowIntegrationScreenCommand's. apply forwards to
         * showIntegrationScreenFromTop.
         */
        ShowIntegrationScreenFromTopCommand() {
            super("showIntegrationScreenFromTop", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AccountingIntegrationsView mvpView) {
            mvpView.showIntegrationScreenFromTop();
        }
    }
}
