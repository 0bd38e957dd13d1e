/*
 * Records each ServicesView call this class overrides and forwards it to attached views, so
 * callers can drive the screen whether or not a view is attached. Each method wraps its arguments
 * in a nested ViewCommand, hands it to the inherited viewCommands queue, calls the same method on
 * every attached view, and then reports the delivery back to the queue. The strategy class given
 * to each command decides what stays queued. The six AddToEndSingleStrategy commands keep only the
 * newest instance of their class as screen state, while the OneExecutionStateStrategy commands
 * stay only until a view has received them. When a view attaches, Moxy replays the queued commands
 * through each command's apply, which calls back into the matching ServicesView method.
 */
package com.qualeto.android.presentation.presenter.services;

import android.view.View;

import androidx.navigation.NavDirections;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.services.Service;
import com.qualeto.android.domain.entity.services.accounting.ApplicationForm;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * MvpViewState supplies the views collection, the viewCommands queue and hasNotView, which are the
 * only shared state the methods below touch; no fields of its own are declared here.
 */
public class ExchangeView extends MvpViewState<ServicesView> implements ServicesView {

    /**
     * Queues a NavControllerUpCommand, whose apply replays hideProgress; its one-shot strategy
     * keeps it queued only until some view has received it.
     */
    @Override
    public void hideProgress() {
        NavControllerUpCommand navControllerUpCommand = new NavControllerUpCommand();
        // beforeApply runs ahead of the view check so the call is recorded even with no view
        // attached; moving it below the return would silently drop calls made while the screen is
        // detached.
        viewCommands.beforeApply(navControllerUpCommand);

        // Returning here skips afterApply, so the one-shot command stays queued and is replayed on
        // the next attach instead of being lost.
        if (hasNotView()) return;

        // The call goes straight to each attached view; the queue is not replayed here, only
        // consulted when a view attaches later.
        for (ServicesView servicesView : views) {
            servicesView.hideProgress();
        }

        // Under OneExecutionStateStrategy this removes the command again, so a view that attaches
        // afterwards will not see the same call a second time.
        viewCommands.afterApply(navControllerUpCommand);
    }

    /**
     * Wraps the call in ShowSnackWithActionCommand. If no view is attached, the onConfirm callback
     * is held by that command until a view attaches, and that view then receives the same callback
     * object.
     */
    @Override
    public void showThemedDialog(int title, ThemeMode type, Function0<Unit> onConfirm) {
        ShowSnackWithActionCommand showSnackWithActionCommand = new ShowSnackWithActionCommand(title, type, onConfirm);
        viewCommands.beforeApply(showSnackWithActionCommand);

        if (hasNotView()) return;

        for (ServicesView servicesView : views) {
            servicesView.showThemedDialog(title, type, onConfirm);
        }

        viewCommands.afterApply(showSnackWithActionCommand);
    }

    /**
     * Replays as PopBackStackCommand; the actionId callback is only stored and passed on to the
     * views, and nothing in this class invokes it.
     */
    @Override
    public void showToggle(int id, boolean inputId, Function1<? super Boolean, Unit> actionId) {
        PopBackStackCommand popBackStackCommand = new PopBackStackCommand(id, inputId, actionId);
        viewCommands.beforeApply(popBackStackCommand);

        if (hasNotView()) return;

        for (ServicesView servicesView : views) {
            servicesView.showToggle(id, inputId, actionId);
        }

        viewCommands.afterApply(popBackStackCommand);
    }

    /**
     * Recorded as NavigateSlideTopCommand; its tag is also used by
     * NavigateSlideTopWithOptionsCommand, but the one-shot strategy does not use tags, so both can
     * sit in the queue together.
     */
    @Override
    public void showBottomSheet(NavDirections directions) {
        NavigateSlideTopCommand command = new NavigateSlideTopCommand(directions);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ServicesView view : views) {
            view.showBottomSheet(directions);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Because the one-shot strategy appends without removing earlier entries, two navigateTo calls
     * made while detached are both queued and replayed in call order when a view attaches.
     */
    @Override
    public void navigateTo(NavType navType) {
        NavTypeCommand command = new NavTypeCommand(navType);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ServicesView view : views) {
            view.navigateTo(navType);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Recorded as PeltariaCommand, a one-shot command with no arguments whose apply calls
     * showServiceDetails.
     */
    @Override
    public void showServiceDetails() {
        PeltariaCommand command = new PeltariaCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ServicesView view : views) {
            view.showServiceDetails();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Stored as NavigateCommand, which shares the onNavigate tag with NavigateWithOptionsCommand;
     * sharing the tag does not make either replace the other.
     */
    @Override
    public void showDialog(NavDirections navDirections) {
        NavigateCommand command = new NavigateCommand(navDirections);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ServicesView view : views) {
            view.showDialog(navDirections);
        }

        viewCommands.afterApply(command);
    }

    /**
     * All eight arguments, including the boxed Integer values and the View reference, are kept in
     * ShowSnackViewCommand until delivery, so a detached call keeps customView referenced until a
     * view attaches.
     */
    @Override
    public void showSnackBar(Integer title, String message, Integer actionId, View customView, int y, int x, boolean visibility, Function0<Unit> onActionClick) {
        ShowSnackViewCommand command = new ShowSnackViewCommand(title, message, actionId, customView, y, x, visibility, onActionClick);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ServicesView view : views) {
            view.showSnackBar(title, message, actionId, customView, y, x, visibility, onActionClick);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued as AccountingIntegrationsCommand and dropped from the queue once an attached view has
     * received it.
     */
    @Override
    public void showAccountActivation() {
        AccountingIntegrationsCommand accountingIntegrationsCommand = new AccountingIntegrationsCommand();
        viewCommands.beforeApply(accountingIntegrationsCommand);

        if (hasNotView()) return;

        for (ServicesView servicesView : views) {
            servicesView.showAccountActivation();
        }

        viewCommands.afterApply(accountingIntegrationsCommand);
    }

    /**
     * BlockAccountCommand uses AddToEndSingleStrategy, so it stays queued after delivery and each
     * newly attached view replays it; a second showLoading replaces the first instead of adding
     * another entry.
     */
    @Override
    public void showLoading() {
        BlockAccountCommand blockAccountCommand = new BlockAccountCommand();
        viewCommands.beforeApply(blockAccountCommand);

        if (hasNotView()) return;

        for (ServicesView servicesView : views) {
            servicesView.showLoading();
        }

        viewCommands.afterApply(blockAccountCommand);
    }

    /**
     * ImsiBlockedCommand also keeps the newest-only strategy, but that strategy removes only
     * earlier entries of the same class. Queuing it therefore leaves a queued BlockAccountCommand
     * in place, and both replay in queue order.
     */
    @Override
    public void hideLoading10() {
        ImsiBlockedCommand imsiBlockedCommand = new ImsiBlockedCommand();
        viewCommands.beforeApply(imsiBlockedCommand);

        if (hasNotView()) return;

        for (ServicesView servicesView : views) {
            servicesView.hideLoading10();
        }

        viewCommands.afterApply(imsiBlockedCommand);
    }

    /**
     * The four values are captured in ShowProgressViewCommand in the same order and replayed at
     * most once per queued call.
     */
    @Override
    public void showProgress(int code, int id, boolean data, boolean permanentCheck) {
        ShowProgressViewCommand showProgressViewCommand = new ShowProgressViewCommand(code, id, data, permanentCheck);
        viewCommands.beforeApply(showProgressViewCommand);

        if (hasNotView()) return;

        for (ServicesView servicesView : views) {
            servicesView.showProgress(code, id, data, permanentCheck);
        }

        viewCommands.afterApply(showProgressViewCommand);
    }

    /**
     * The command keeps the caller's ApplicationForm reference rather than a copy, so changes made
     * to that object before replay are what the attached view receives.
     */
    @Override
    public void showApplicationForm(ApplicationForm accountingApplication) {
        ActivateAccountingCommand activateAccountingCommand = new ActivateAccountingCommand(accountingApplication);
        viewCommands.beforeApply(activateAccountingCommand);

        if (hasNotView()) return;

        for (ServicesView servicesView : views) {
            servicesView.showApplicationForm(accountingApplication);
        }

        viewCommands.afterApply(activateAccountingCommand);
    }

    /**
     * Sent as FirstAttachCommand, whose apply calls dismissDialog; like the other no-argument
     * one-shot calls, it is discarded after the first delivery.
     */
    @Override
    public void dismissDialog() {
        FirstAttachCommand firstAttachCommand = new FirstAttachCommand();
        viewCommands.beforeApply(firstAttachCommand);

        if (hasNotView()) return;

        for (ServicesView servicesView : views) {
            servicesView.dismissDialog();
        }

        viewCommands.afterApply(firstAttachCommand);
    }

    /**
     * Recorded as ServiceForceUpdateCommand and replayed to a view only if none was attached when
     * the call was made.
     */
    @Override
    public void showAccountOpening() {
        ServiceForceUpdateCommand serviceForceUpdateCommand = new ServiceForceUpdateCommand();
        viewCommands.beforeApply(serviceForceUpdateCommand);

        if (hasNotView()) return;

        for (ServicesView servicesView : views) {
            servicesView.showAccountOpening();
        }

        viewCommands.afterApply(serviceForceUpdateCommand);
    }

    /**
     * StopRefreshingCommand carries this call; it is one-shot, so it will not be repeated to a
     * view that attaches after delivery.
     */
    @Override
    public void hideEmptyMessage() {
        StopRefreshingCommand stopRefreshingCommand = new StopRefreshingCommand();
        viewCommands.beforeApply(stopRefreshingCommand);

        if (hasNotView()) return;

        for (ServicesView servicesView : views) {
            servicesView.hideEmptyMessage();
        }

        viewCommands.afterApply(stopRefreshingCommand);
    }

    /**
     * PeltariaActivationCommand carries this call, and its apply calls showContractTerms.
     */
    @Override
    public void showContractTerms() {
        PeltariaActivationCommand peltariaActivationCommand = new PeltariaActivationCommand();
        viewCommands.beforeApply(peltariaActivationCommand);

        if (hasNotView()) return;

        for (ServicesView servicesView : views) {
            servicesView.showContractTerms();
        }

        viewCommands.afterApply(peltariaActivationCommand);
    }

    /**
     * Queued as CurrencyExchangeCommand, whose apply calls showAccountOpeningPrompt.
     */
    @Override
    public void showAccountOpeningPrompt() {
        CurrencyExchangeCommand currencyExchangeCommand = new CurrencyExchangeCommand();
        viewCommands.beforeApply(currencyExchangeCommand);

        if (hasNotView()) return;

        for (ServicesView servicesView : views) {
            servicesView.showAccountOpeningPrompt();
        }

        viewCommands.afterApply(currencyExchangeCommand);
    }

    /**
     * The newest-only strategy keeps just the latest visibility. For example, calling with true
     * and then false while detached leaves one command holding false, so an attaching view only
     * receives false.
     */
    @Override
    public void setAccountNotOpened(boolean isVisible) {
        AccountNotActivatedPlaceholderVisibilityCommand visibilityCommand = new AccountNotActivatedPlaceholderVisibilityCommand(isVisible);
        viewCommands.beforeApply(visibilityCommand);

        if (hasNotView()) return;

        for (ServicesView servicesView : views) {
            servicesView.setAccountNotOpened(isVisible);
        }

        viewCommands.afterApply(visibilityCommand);
    }

    /**
     * ActivateAccountingWithDescriptionCommand carries this call, and its apply calls
     * navigateToApplication.
     */
    @Override
    public void navigateToApplication() {
        ActivateAccountingWithDescriptionCommand activateAccountingWithDescriptionCommand = new ActivateAccountingWithDescriptionCommand();
        viewCommands.beforeApply(activateAccountingWithDescriptionCommand);

        if (hasNotView()) return;

        for (ServicesView servicesView : views) {
            servicesView.navigateToApplication();
        }

        viewCommands.afterApply(activateAccountingWithDescriptionCommand);
    }

    /**
     * ShowLoansCommand carries this call and is replayed through showServiceDialog.
     */
    @Override
    public void showServiceDialog() {
        ShowLoansCommand showLoansCommand = new ShowLoansCommand();
        viewCommands.beforeApply(showLoansCommand);

        if (hasNotView()) return;

        for (ServicesView servicesView : views) {
            servicesView.showServiceDialog();
        }

        viewCommands.afterApply(showLoansCommand);
    }

    /**
     * All thirteen arguments are stored positionally in ShowAlertDialogCommand, so the
     * constructor's parameter order must keep matching this method's order. Swapping two Integer
     * or Function0 parameters would still compile but deliver the wrong values.
     */
    @Override
    public void showInfoDialog(Integer title, Integer onDismiss, int message, Integer positiveButtonText, Integer negativeButtonText, String positiveButtonTag, String subject, Function0<Unit> onPositiveButtonClick, Function0<Unit> onNegativeButtonClick, Function0<Unit> onBackPressed, Function0<Unit> onNeutralButtonClick, Function0<Unit> onExtraAction, boolean metric) {
        ShowAlertDialogCommand showAlertDialogCommand = new ShowAlertDialogCommand(title, onDismiss, message, positiveButtonText, negativeButtonText, positiveButtonTag, subject, onPositiveButtonClick, onNegativeButtonClick, onBackPressed, onNeutralButtonClick, onExtraAction, metric);
        viewCommands.beforeApply(showAlertDialogCommand);

        if (hasNotView()) return;

        for (ServicesView servicesView : views) {
            servicesView.showInfoDialog(title, onDismiss, message, positiveButtonText, negativeButtonText, positiveButtonTag, subject, onPositiveButtonClick, onNegativeButtonClick, onBackPressed, onNeutralButtonClick, onExtraAction, metric);
        }

        viewCommands.afterApply(showAlertDialogCommand);
    }

    /**
     * NavigateWithOptionsCommand keeps the three flags together with the destination, so the view
     * receives them as one call and never receives the destination alone.
     */
    @Override
    public void showBottomSheetWithArgs(int actionId, boolean dashboardId, boolean hallOfFame, NavDirections destination) {
        NavigateWithOptionsCommand command = new NavigateWithOptionsCommand(actionId, dashboardId, hallOfFame, destination);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ServicesView view : views) {
            view.showBottomSheetWithArgs(actionId, dashboardId, hallOfFame, destination);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses NavigateSlideTopWithOptionsCommand, the argument-bearing partner of
     * NavigateSlideTopCommand; the two share a tag but are queued independently.
     */
    @Override
    public void showScreen(int componentId, boolean serviceToggle, boolean isDarkMode, NavDirections action) {
        NavigateSlideTopWithOptionsCommand command = new NavigateSlideTopWithOptionsCommand(componentId, serviceToggle, isDarkMode, action);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ServicesView view : views) {
            view.showScreen(componentId, serviceToggle, isDarkMode, action);
        }

        viewCommands.afterApply(command);
    }

    /**
     * NavigateSlideCommand carries the directions, and its apply calls showAlert.
     */
    @Override
    public void showAlert(NavDirections directions) {
        NavigateSlideCommand command = new NavigateSlideCommand(directions);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ServicesView view : views) {
            view.showAlert(directions);
        }

        viewCommands.afterApply(command);
    }

    /**
     * version is a boxed Integer that is stored and forwarded unchanged to each view.
     */
    @Override
    public void showToastMessage(int actionId, Integer version) {
        ShowSnackIdCommand showSnackIdCommand = new ShowSnackIdCommand(actionId, version);
        viewCommands.beforeApply(showSnackIdCommand);

        if (hasNotView()) return;

        for (ServicesView servicesView : views) {
            servicesView.showToastMessage(actionId, version);
        }

        viewCommands.afterApply(showSnackIdCommand);
    }

    /**
     * UiAvailabilityCommand keeps only the latest flag as state, so a view attaching later
     * receives the newest value passed here.
     */
    @Override
    public void showLoadingIndicator(boolean isDarkTheme) {
        UiAvailabilityCommand uiAvailabilityCommand = new UiAvailabilityCommand(isDarkTheme);
        viewCommands.beforeApply(uiAvailabilityCommand);

        if (hasNotView()) return;

        for (ServicesView servicesView : views) {
            servicesView.showLoadingIndicator(isDarkTheme);
        }

        viewCommands.afterApply(uiAvailabilityCommand);
    }

    /**
     * HideProgressViewCommand is one-shot and a different class from BlockAccountCommand. A queued
     * BlockAccountCommand therefore remains and still replays on attach after this call.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand hideProgressViewCommand = new HideProgressViewCommand();
        viewCommands.beforeApply(hideProgressViewCommand);

        if (hasNotView()) return;

        for (ServicesView servicesView : views) {
            servicesView.hideLoading();
        }

        viewCommands.afterApply(hideProgressViewCommand);
    }

    /**
     * Kept as ShowSnackTextCommand under the shared showSnack tag; the other snack commands are
     * not removed by it.
     */
    @Override
    public void showSnack(String message, ThemeMode themeOptions) {
        ShowSnackTextCommand showSnackTextCommand = new ShowSnackTextCommand(message, themeOptions);
        viewCommands.beforeApply(showSnackTextCommand);

        if (hasNotView()) return;

        for (ServicesView servicesView : views) {
            servicesView.showSnack(message, themeOptions);
        }

        viewCommands.afterApply(showSnackTextCommand);
    }

    /**
     * With the newest-only strategy, calling showEmptyState(true) and then showEmptyState(false)
     * while detached leaves a single FailedToLoadDataCommand(false). On attach, only
     * showEmptyState(false) is replayed.
     */
    @Override
    public void showEmptyState(boolean isFallback) {
        FailedToLoadDataCommand failedToLoadDataCommand = new FailedToLoadDataCommand(isFallback);
        viewCommands.beforeApply(failedToLoadDataCommand);

        if (hasNotView()) return;

        for (ServicesView servicesView : views) {
            servicesView.showEmptyState(isFallback);
        }

        viewCommands.afterApply(failedToLoadDataCommand);
    }

    /**
     * The string argument is stored in ShowPartnersCommand and replayed through showMessage.
     */
    @Override
    public void showMessage(String pin) {
        ShowPartnersCommand showPartnersCommand = new ShowPartnersCommand(pin);
        viewCommands.beforeApply(showPartnersCommand);

        if (hasNotView()) return;

        for (ServicesView servicesView : views) {
            servicesView.showMessage(pin);
        }

        viewCommands.afterApply(showPartnersCommand);
    }

    /**
     * InternetConnectionErrorCommand carries this call, and its apply calls closeScreen.
     */
    @Override
    public void closeScreen() {
        InternetConnectionErrorCommand internetConnectionErrorCommand = new InternetConnectionErrorCommand();
        viewCommands.beforeApply(internetConnectionErrorCommand);

        if (hasNotView()) return;

        for (ServicesView servicesView : views) {
            servicesView.closeScreen();
        }

        viewCommands.afterApply(internetConnectionErrorCommand);
    }

    /**
     * ShowServicesCommand stays queued as state, so each view that attaches later receives the
     * latest list. The list reference is kept as passed, so later changes to that list appear on
     * replay.
     */
    @Override
    public void showServices(List<? extends Service> services) {
        ShowServicesCommand showServicesCommand = new ShowServicesCommand(services);
        viewCommands.beforeApply(showServicesCommand);

        if (hasNotView()) return;

        for (ServicesView servicesView : views) {
            servicesView.showServices(services);
        }

        viewCommands.afterApply(showServicesCommand);
    }

    /**
     * AccountingCommand carries this call, and its apply calls showCancelDialog.
     */
    @Override
    public void showCancelDialog() {
        AccountingCommand accountingCommand = new AccountingCommand();
        viewCommands.beforeApply(accountingCommand);

        if (hasNotView()) return;

        for (ServicesView servicesView : views) {
            servicesView.showCancelDialog();
        }

        viewCommands.afterApply(accountingCommand);
    }

    /**
     * Newest-only state command; as an inner class, each instance also holds a reference to the
     * enclosing ExchangeView.
     */
    public class FailedToLoadDataCommand extends ViewCommand<ServicesView> {
        public final boolean visible;

        public FailedToLoadDataCommand(boolean visible) {
            // The tag is not used for replacement here, because AddToEndSingleStrategy matches
            // earlier entries by class.
            super("onFailedToLoadData", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ServicesView servicesView) {
            servicesView.showEmptyState(visible);
        }
    }

    /**
     * Newest-only command with no arguments that replays showLoading to every view attaching
     * later.
     */
    public class BlockAccountCommand extends ViewCommand<ServicesView> {
        public BlockAccountCommand() {
            super("onBlockAccount", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ServicesView servicesView) {
            servicesView.showLoading();
        }
    }

    /**
     * Holds the latest visibility flag; its apply passes that flag to setAccountNotOpened.
     */
    public class AccountNotActivatedPlaceholderVisibilityCommand extends ViewCommand<ServicesView> {
        public final boolean visible;

        public AccountNotActivatedPlaceholderVisibilityCommand(boolean visible) {
            super("onAccountNotActivatedPlaceholderVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ServicesView servicesView) {
            servicesView.setAccountNotOpened(visible);
        }
    }

    /**
     * Keeps the list reference for as long as it is the newest ShowServicesCommand in the queue.
     */
    public class ShowServicesCommand extends ViewCommand<ServicesView> {
        public final List<? extends Service> services;

        public ShowServicesCommand(List<? extends Service> services) {
            super("showServices", AddToEndSingleStrategy.class);
            this.services = services;
        }

        @Override
        public void apply(ServicesView servicesView) {
            servicesView.showServices(services);
        }
    }

    /**
     * One-shot command; it is removed after the first delivery.
     */
    public class AccountingCommand extends ViewCommand<ServicesView> {
        public AccountingCommand() {
            super("onAccounting", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ServicesView servicesView) {
            servicesView.showCancelDialog();
        }
    }

    public class ActivateAccountingWithDescriptionCommand extends ViewCommand<ServicesView> {
        public ActivateAccountingWithDescriptionCommand() {
            super("onActivationOfAccountingWithDescription", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ServicesView servicesView) {
            servicesView.navigateToApplication();
        }
    }

    /**
     * Carries the form to showApplicationForm when it is applied.
     */
    public class ActivateAccountingCommand extends ViewCommand<ServicesView> {
        public final ApplicationForm accountingApplication;

        public ActivateAccountingCommand(ApplicationForm accountingApplication) {
            super("onActivationOfAccounting", OneExecutionStateStrategy.class);
            this.accountingApplication = accountingApplication;
        }

        @Override
        public void apply(ServicesView servicesView) {
            servicesView.showApplicationForm(accountingApplication);
        }
    }

    public class AccountingIntegrationsCommand extends ViewCommand<ServicesView> {
        public AccountingIntegrationsCommand() {
            super("onAccountingIntegrations", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ServicesView servicesView) {
            servicesView.showAccountActivation();
        }
    }

    /**
     * No-argument one-shot command replayed through showAccountOpening.
     */
    public class ServiceForceUpdateCommand extends ViewCommand<ServicesView> {
        public ServiceForceUpdateCommand() {
            super("onServiceForceUpdate", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ServicesView servicesView) {
            servicesView.showAccountOpening();
        }
    }

    /**
     * One-shot command whose apply calls showAccountOpeningPrompt.
     */
    public class CurrencyExchangeCommand extends ViewCommand<ServicesView> {
        public CurrencyExchangeCommand() {
            super("onCurrencyExchange", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ServicesView servicesView) {
            servicesView.showAccountOpeningPrompt();
        }
    }

    /**
     * One-shot command whose apply calls showServiceDetails.
     */
    public class PeltariaCommand extends ViewCommand<ServicesView> {
        public PeltariaCommand() {
            super("onPeltaria", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ServicesView servicesView) {
            servicesView.showServiceDetails();
        }
    }

    public class PeltariaActivationCommand extends ViewCommand<ServicesView> {
        public PeltariaActivationCommand() {
            super("onPeltariaActivation", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ServicesView servicesView) {
            servicesView.showContractTerms();
        }
    }

    /**
     * One-shot command replayed through showServiceDialog.
     */
    public class ShowLoansCommand extends ViewCommand<ServicesView> {
        public ShowLoansCommand() {
            super("onLoans", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ServicesView servicesView) {
            servicesView.showServiceDialog();
        }
    }

    /**
     * One-shot command whose apply calls hideEmptyMessage.
     */
    public class StopRefreshingCommand extends ViewCommand<ServicesView> {
        public StopRefreshingCommand() {
            super("stopRefreshing", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ServicesView servicesView) {
            servicesView.hideEmptyMessage();
        }
    }

    /**
     * The stored string reaches the view through showMessage.
     */
    public class ShowPartnersCommand extends ViewCommand<ServicesView> {
        public final String partners;

        public ShowPartnersCommand(String partners) {
            super("onPartners", OneExecutionStateStrategy.class);
            this.partners = partners;
        }

        @Override
        public void apply(ServicesView servicesView) {
            servicesView.showMessage(partners);
        }
    }

    /**
     * Newest-only command, kept after delivery so that later views also receive hideLoading10.
     */
    public class ImsiBlockedCommand extends ViewCommand<ServicesView> {
        public ImsiBlockedCommand() {
            super("onImsiBlocked", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ServicesView servicesView) {
            servicesView.hideLoading10();
        }
    }

    /**
     * One-shot command whose apply calls dismissDialog.
     */
    public class FirstAttachCommand extends ViewCommand<ServicesView> {
        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ServicesView servicesView) {
            servicesView.dismissDialog();
        }
    }

    /**
     * Keeps the NavType value so the navigation can be repeated for a view attaching later, if no
     * view received it first.
     */
    public class NavTypeCommand extends ViewCommand<ServicesView> {
        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(ServicesView servicesView) {
            servicesView.navigateTo(navType);
        }
    }

    /**
     * One of four command classes tagged showSnack; under the one-shot strategy the shared tag has
     * no effect on which of them are kept.
     */
    public class ShowSnackIdCommand extends ViewCommand<ServicesView> {
        public final int actionId;
        public final Integer version;

        public ShowSnackIdCommand(int actionId, Integer version) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.actionId = actionId;
            this.version = version;
        }

        @Override
        public void apply(ServicesView servicesView) {
            servicesView.showToastMessage(actionId, version);
        }
    }

    /**
     * The message field receives the int passed as title by showThemedDialog, and apply passes it
     * back in the same position.
     */
    public class ShowSnackWithActionCommand extends ViewCommand<ServicesView> {
        public final int message;
        public final ThemeMode themeOptions;
        public final Function0<Unit> onConfirm;

        public ShowSnackWithActionCommand(int message, ThemeMode themeOptions, Function0<Unit> onConfirm) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.themeOptions = themeOptions;
            this.onConfirm = onConfirm;
        }

        @Override
        public void apply(ServicesView servicesView) {
            servicesView.showThemedDialog(message, themeOptions, onConfirm);
        }
    }

    /**
     * Holds a text message and theme, replayed through showSnack.
     */
    public class ShowSnackTextCommand extends ViewCommand<ServicesView> {
        public final String message;
        public final ThemeMode themeOptions;

        public ShowSnackTextCommand(String message, ThemeMode themeOptions) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.themeOptions = themeOptions;
        }

        @Override
        public void apply(ServicesView servicesView) {
            servicesView.showSnack(message, themeOptions);
        }
    }

    /**
     * Fields mirror the showSnackBar parameters one for one; x and y are stored and forwarded as
     * given.
     */
    public class ShowSnackViewCommand extends ViewCommand<ServicesView> {
        public final Integer title;
        public final String message;
        public final Integer actionId;
        public final View customView;
        public final int y;
        public final int x;
        public final boolean visibility;
        public final Function0<Unit> onActionClick;

        public ShowSnackViewCommand(Integer title, String message, Integer actionId, View customView, int y, int x, boolean visibility, Function0<Unit> onActionClick) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.title = title;
            this.message = message;
            this.actionId = actionId;
            this.customView = customView;
            this.y = y;
            this.x = x;
            this.visibility = visibility;
            this.onActionClick = onActionClick;
        }

        @Override
        public void apply(ServicesView servicesView) {
            servicesView.showSnackBar(title, message, actionId, customView, y, x, visibility, onActionClick);
        }
    }

    /**
     * Newest-only command; apply forwards the stored flag to showLoadingIndicator.
     */
    public class UiAvailabilityCommand extends ViewCommand<ServicesView> {
        public final boolean isDarkTheme;

        public UiAvailabilityCommand(boolean isDarkTheme) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.isDarkTheme = isDarkTheme;
        }

        @Override
        public void apply(ServicesView servicesView) {
            servicesView.showLoadingIndicator(isDarkTheme);
        }
    }

    /**
     * One-shot holder of the four showProgress arguments.
     */
    public class ShowProgressViewCommand extends ViewCommand<ServicesView> {
        public final int code;
        public final int id;
        public final boolean data;
        public final boolean permanentCheck;

        public ShowProgressViewCommand(int code, int id, boolean data, boolean permanentCheck) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.code = code;
            this.id = id;
            this.data = data;
            this.permanentCheck = permanentCheck;
        }

        @Override
        public void apply(ServicesView servicesView) {
            servicesView.showProgress(code, id, data, permanentCheck);
        }
    }

    /**
     * One-shot command with no arguments whose apply calls hideLoading.
     */
    public class HideProgressViewCommand extends ViewCommand<ServicesView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ServicesView servicesView) {
            servicesView.hideLoading();
        }
    }

    /**
     * Captures every showInfoDialog argument, including five callbacks, for at most one replay per
     * queued call.
     */
    public class ShowAlertDialogCommand extends ViewCommand<ServicesView> {
        public final Integer title;
        public final Integer onDismiss;
        public final int message;
        public final Integer positiveButtonText;
        public final Integer negativeButtonText;
        public final String positiveButtonTag;
        public final String subject;
        public final Function0<Unit> onPositiveButtonClick;
        public final Function0<Unit> onNegativeButtonClick;
        public final Function0<Unit> onBackPressed;
        public final Function0<Unit> onNeutralButtonClick;
        public final Function0<Unit> onExtraAction;
        public final boolean metric;

        public ShowAlertDialogCommand(Integer title, Integer onDismiss, int message, Integer positiveButtonText, Integer negativeButtonText, String positiveButtonTag, String subject, Function0<Unit> onPositiveButtonClick, Function0<Unit> onNegativeButtonClick, Function0<Unit> onBackPressed, Function0<Unit> onNeutralButtonClick, Function0<Unit> onExtraAction, boolean metric) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.title = title;
            this.onDismiss = onDismiss;
            this.message = message;
            this.positiveButtonText = positiveButtonText;
            this.negativeButtonText = negativeButtonText;
            this.positiveButtonTag = positiveButtonTag;
            this.subject = subject;
            this.onPositiveButtonClick = onPositiveButtonClick;
            this.onNegativeButtonClick = onNegativeButtonClick;
            this.onBackPressed = onBackPressed;
            this.onNeutralButtonClick = onNeutralButtonClick;
            this.onExtraAction = onExtraAction;
            this.metric = metric;
        }

        @Override
        public void apply(ServicesView servicesView) {
            servicesView.showInfoDialog(title, onDismiss, message, positiveButtonText, negativeButtonText, positiveButtonTag, subject, onPositiveButtonClick, onNegativeButtonClick, onBackPressed, onNeutralButtonClick, onExtraAction, metric);
        }
    }

    /**
     * One-shot command whose apply calls hideProgress.
     */
    public class NavControllerUpCommand extends ViewCommand<ServicesView> {
        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ServicesView servicesView) {
            servicesView.hideProgress();
        }
    }

    /**
     * Keeps the int, the flag and the callback in the order showToggle expects them.
     */
    public class PopBackStackCommand extends ViewCommand<ServicesView> {
        public final int id;
        public final boolean inputId;
        public final Function1<? super Boolean, Unit> actionId;

        public PopBackStackCommand(int id, boolean inputId, Function1<? super Boolean, Unit> actionId) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.id = id;
            this.inputId = inputId;
            this.actionId = actionId;
        }

        @Override
        public void apply(ServicesView servicesView) {
            servicesView.showToggle(id, inputId, actionId);
        }
    }

    /**
     * One-shot command whose apply calls closeScreen.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<ServicesView> {
        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ServicesView servicesView) {
            servicesView.closeScreen();
        }
    }

    /**
     * One-shot holder of the directions given to showDialog.
     */
    public class NavigateCommand extends ViewCommand<ServicesView> {
        public final NavDirections navDirections;

        public NavigateCommand(NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(ServicesView servicesView) {
            servicesView.showDialog(navDirections);
        }
    }

    /**
     * Shares the onNavigate tag with NavigateCommand; the two are still queued separately.
     */
    public class NavigateWithOptionsCommand extends ViewCommand<ServicesView> {
        public final int actionId;
        public final boolean dashboardId;
        public final boolean hallOfFame;
        public final NavDirections destination;

        public NavigateWithOptionsCommand(int actionId, boolean dashboardId, boolean hallOfFame, NavDirections destination) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.actionId = actionId;
            this.dashboardId = dashboardId;
            this.hallOfFame = hallOfFame;
            this.destination = destination;
        }

        @Override
        public void apply(ServicesView view) {
            view.showBottomSheetWithArgs(actionId, dashboardId, hallOfFame, destination);
        }
    }

    /**
     * One-shot holder of the directions passed to showAlert.
     */
    public class NavigateSlideCommand extends ViewCommand<ServicesView> {
        public final NavDirections directions;

        public NavigateSlideCommand(NavDirections directions) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(ServicesView view) {
            view.showAlert(directions);
        }
    }

    /**
     * One-shot holder of the directions passed to showBottomSheet.
     */
    public class NavigateSlideTopCommand extends ViewCommand<ServicesView> {
        public final NavDirections directions;

        public NavigateSlideTopCommand(NavDirections directions) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(ServicesView view) {
            view.showBottomSheet(directions);
        }
    }

    /**
     * Carries the id, two flags and action for showScreen; it is removed once an attached view
     * receives it.
     */
    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<ServicesView> {
        public final int componentId;
        public final boolean serviceToggle;
        public final boolean isDarkMode;
        public final NavDirections action;

        public NavigateSlideTopWithOptionsCommand(int componentId, boolean serviceToggle, boolean isDarkMode, NavDirections action) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.componentId = componentId;
            this.serviceToggle = serviceToggle;
            this.isDarkMode = isDarkMode;
            this.action = action;
        }

        @Override
        public void apply(ServicesView view) {
            view.showScreen(componentId, serviceToggle, isDarkMode, action);
        }
    }
}
