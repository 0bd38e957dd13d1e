package com.qualeto.android.presentation.view.card_account.activation.active;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavDirections;
import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import app.wallet.parcel.AddressInfo;

/**
 * Moxy view state: records each call as a command and forwards it to the attached views.
 */
public class CardActiveViewState extends MvpViewState<ActiveActivationView> implements ActiveActivationView {
    /**
     * Every method below follows the same pattern: build a command, queue it, forward the call to
     * each attached view, then tell the queue it was applied.
     */
    @Override
    public void noWalletsToAdd(boolean noWallets) {
        NoWalletsToAddCommand noWalletsToAddCommand = new NoWalletsToAddCommand(noWallets);
        // The command is queued before the view check so it is kept even when no view is attached.
        // A view that attaches later gets it replayed from the queue according to the command's
        // strategy.
        viewCommands.beforeApply(noWalletsToAddCommand);

        // With no view attached the method returns here and afterApply is never called. A
        // one-execution command then stays queued until the next view attaches, is applied to it
        // once, and is dropped.
        if (hasNotView()) return;

        // Attached views get the call directly. The queued copy is not applied to them again in
        // this method.
        for (ActiveActivationView view : views) {
            view.noWalletsToAdd(noWallets);
        }

        // This runs only after every attached view received the call. One-execution commands leave
        // the queue here. Add-to-end-single commands stay, so views that attach later get them
        // replayed.
        viewCommands.afterApply(noWalletsToAddCommand);
    }

    @Override
    public void onSuccessfullyAddedToWallet() {
        AddedToWalletCommand addedToWalletCommand = new AddedToWalletCommand();
        viewCommands.beforeApply(addedToWalletCommand);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            view.onSuccessfullyAddedToWallet();
        }

        viewCommands.afterApply(addedToWalletCommand);
    }

    @Override
    public void onAddButtonEnable(boolean enabled) {
        AddButtonEnableCommand command = new AddButtonEnableCommand(enabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            view.onAddButtonEnable(enabled);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onCardIssueVisibility(boolean visible) {
        CardIssueVisibilityCommand command = new CardIssueVisibilityCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            view.onCardIssueVisibility(visible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onPlasticAvailable() {
        PlasticAvailableCommand plasticAvailableCommand = new PlasticAvailableCommand();
        viewCommands.beforeApply(plasticAvailableCommand);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            view.onPlasticAvailable();
        }

        viewCommands.afterApply(plasticAvailableCommand);
    }

    @Override
    public void onSPayStatus(boolean available, Bundle bundle, String text) {
        SPayStatusCommand command = new SPayStatusCommand(available, bundle, text);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            view.onSPayStatus(available, bundle, text);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onGPayStatus(boolean available) {
        GPayStatusCommand command = new GPayStatusCommand(available);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            view.onGPayStatus(available);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onGPayPushTokenize(AddressInfo address, int cardForTokenize) {
        GPayPushTokenizeCommand command = new GPayPushTokenizeCommand(address, cardForTokenize);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            view.onGPayPushTokenize(address, cardForTokenize);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onCreateGPayWallet(int requestCode) {
        CreateGPayWalletCommand command = new CreateGPayWalletCommand(requestCode);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            view.onCreateGPayWallet(requestCode);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onMirPayTokenize(Intent intent) {
        MirPayTokenizeCommand command = new MirPayTokenizeCommand(intent);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            view.onMirPayTokenize(intent);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onUpdateMirPay(Intent intent) {
        UpdateMirPayCommand command = new UpdateMirPayCommand(intent);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            view.onUpdateMirPay(intent);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onFirstAttach() {
        FirstAttachCommand command = new FirstAttachCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            view.onFirstAttach();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onNavType(NavType navType) {
        NavTypeCommand command = new NavTypeCommand(navType);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            view.onNavType(navType);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSnack(String text, ThemeMode themeMode) {
        ShowSnackTextCommand command = new ShowSnackTextCommand(text, themeMode);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            view.showSnack(text, themeMode);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSnack(int messageRes, ThemeMode themeMode, Function0<Unit> action) {
        ShowSnackWithActionCommand command = new ShowSnackWithActionCommand(messageRes, themeMode, action);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            view.showSnack(messageRes, themeMode, action);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSnack(Integer messageRes, String message, Integer iconRes, View anchorView, int offset,
            int duration, boolean cancelable, Function0<Unit> action) {
        ShowSnackWithViewCommand command = new ShowSnackWithViewCommand(messageRes, message, iconRes, anchorView,
                offset, duration, cancelable, action);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            view.showSnack(messageRes, message, iconRes, anchorView, offset, duration, cancelable, action);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onAvailabilityChange(boolean available) {
        UiAvailabilityCommand command = new UiAvailabilityCommand(available);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            view.onAvailabilityChange(available);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onMirPayVisibility(boolean visible) {
        MirPayVisibilityCommand command = new MirPayVisibilityCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            view.onMirPayVisibility(visible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSnack(int messageRes, Integer iconRes) {
        ShowSnackMessageCommand command = new ShowSnackMessageCommand(messageRes, iconRes);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            view.showSnack(messageRes, iconRes);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProgressView(int titleRes, int messageRes, boolean cancelable, boolean indeterminate) {
        ShowProgressViewCommand command = new ShowProgressViewCommand(titleRes, messageRes, cancelable, indeterminate);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            view.showProgressView(titleRes, messageRes, cancelable, indeterminate);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideProgressView() {
        HideProgressViewCommand command = new HideProgressViewCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            view.hideProgressView();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showAlertDialog(Integer titleRes, Integer messageRes, int titleResource, Integer positiveRes, Integer negativeRes, String positiveText, String negativeText, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onCancel, Function0<Unit> onDismiss, boolean cancelable) {
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(titleRes, messageRes, titleResource, positiveRes, negativeRes, positiveText, negativeText, onPositive, onNegative, onNeutral, onCancel, onDismiss, cancelable);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            view.showAlertDialog(titleRes, messageRes, titleResource, positiveRes, negativeRes, positiveText, negativeText, onPositive, onNegative, onNeutral, onCancel, onDismiss, cancelable);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void closeScreen() {
        // closeScreen is queued as InternetConnectionErrorCommand under the tag
        // "onInternetConnectionError", and that command's apply calls closeScreen. The method and
        // the command class have to be changed together.
        InternetConnectionErrorCommand command = new InternetConnectionErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onPopBackStack(int destinationId, boolean inclusive, Function1<? super Boolean, Unit> callback) {
        PopBackStackCommand command = new PopBackStackCommand(destinationId, inclusive, callback);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            view.onPopBackStack(destinationId, inclusive, callback);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onNavigate(int popUpToId, boolean inclusive, boolean singleTop, NavDirections navDirections) {
        NavigateWithOptionsCommand command = new NavigateWithOptionsCommand(popUpToId, inclusive, singleTop, navDirections);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            view.onNavigate(popUpToId, inclusive, singleTop, navDirections);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onNavigateSlideTop(NavDirections navDirections) {
        NavigateSlideTopCommand command = new NavigateSlideTopCommand(navDirections);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            view.onNavigateSlideTop(navDirections);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onNavigate(NavDirections navDirections) {
        NavigateCommand command = new NavigateCommand(navDirections);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            view.onNavigate(navDirections);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onNavigateSlideTop(int popUpToId, boolean inclusive, boolean singleTop, NavDirections navDirections) {
        NavigateSlideTopWithOptionsCommand command = new NavigateSlideTopWithOptionsCommand(popUpToId, inclusive, singleTop, navDirections);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            view.onNavigateSlideTop(popUpToId, inclusive, singleTop, navDirections);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onNavControllerUp() {
        NavControllerUpCommand command = new NavControllerUpCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            view.onNavControllerUp();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onNavigateSlide(NavDirections navDirections) {
        NavigateSlideCommand command = new NavigateSlideCommand(navDirections);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            view.onNavigateSlide(navDirections);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Command classes are inner, not static, so each instance also holds a reference to this view
     * state. With the one-execution strategy, an intent sent while no view is attached is held
     * until one attaches, then delivered once.
     */
    public class MirPayTokenizeCommand extends ViewCommand<ActiveActivationView> {
        public final Intent intent;

        public MirPayTokenizeCommand(Intent intent) {
            super("onMirPayTokenize", OneExecutionStateStrategy.class);
            this.intent = intent;
        }

        @Override
        public void apply(ActiveActivationView activeActivationView) {
            activeActivationView.onMirPayTokenize(intent);
        }
    }

    /**
     * Add-to-end-single keeps only the latest enabled value in the queue. A view that attaches
     * after on/off/on gets one call with true, not three calls.
     */
    public class AddButtonEnableCommand extends ViewCommand<ActiveActivationView> {
        public final boolean enabled;

        public AddButtonEnableCommand(boolean enabled) {
            super("onAddButtonEnable", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(ActiveActivationView activeActivationView) {
            activeActivationView.onAddButtonEnable(enabled);
        }
    }

    public class UpdateMirPayCommand extends ViewCommand<ActiveActivationView> {
        public final Intent intent;

        public UpdateMirPayCommand(Intent intent) {
            super("onUpdateMirPay", OneExecutionStateStrategy.class);
            this.intent = intent;
        }

        @Override
        public void apply(ActiveActivationView activeActivationView) {
            activeActivationView.onUpdateMirPay(intent);
        }
    }

    /**
     * The card value is carried unchanged from the call to apply. With one-execution it is
     * delivered once, to the views attached at call time or else to the next one to attach.
     */
    public class GPayPushTokenizeCommand extends ViewCommand<ActiveActivationView> {
        public final AddressInfo address;
        public final int cardForTokenize;

        public GPayPushTokenizeCommand(AddressInfo addressInfo, int cardForTokenize) {
            super("onGPayPushTokenize", OneExecutionStateStrategy.class);
            this.address = addressInfo;
            this.cardForTokenize = cardForTokenize;
        }

        @Override
        public void apply(ActiveActivationView activeActivationView) {
            activeActivationView.onGPayPushTokenize(address, cardForTokenize);
        }
    }

    public class GPayStatusCommand extends ViewCommand<ActiveActivationView> {
        public final boolean available;

        public GPayStatusCommand(boolean available) {
            super("onGPayStatus", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(ActiveActivationView activeActivationView) {
            activeActivationView.onGPayStatus(available);
        }
    }

    /**
     * The Bundle and text are kept as given for as long as this is the latest command of its kind.
     * They are handed again to every view that attaches later.
     */
    public class SPayStatusCommand extends ViewCommand<ActiveActivationView> {
        public final boolean available;
        public final Bundle bundle;
        public final String text;

        public SPayStatusCommand(boolean available, Bundle bundle, String text) {
            super("onSPayStatus", AddToEndSingleStrategy.class);
            this.available = available;
            this.bundle = bundle;
            this.text = text;
        }

        @Override
        public void apply(ActiveActivationView activeActivationView) {
            activeActivationView.onSPayStatus(available, bundle, text);
        }
    }

    public class AddedToWalletCommand extends ViewCommand<ActiveActivationView> {
        public AddedToWalletCommand() {
            super("onSuccessfullyAddedToWallet", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ActiveActivationView activeActivationView) {
            activeActivationView.onSuccessfullyAddedToWallet();
        }
    }

    public class CardIssueVisibilityCommand extends ViewCommand<ActiveActivationView> {
        public final boolean visible;

        public CardIssueVisibilityCommand(boolean visible) {
            super("onCardIssueVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ActiveActivationView activeActivationView) {
            activeActivationView.onCardIssueVisibility(visible);
        }
    }

    public class NoWalletsToAddCommand extends ViewCommand<ActiveActivationView> {
        public final boolean noWallets;

        public NoWalletsToAddCommand(boolean noWallets) {
            super("noWalletsToAdd", AddToEndSingleStrategy.class);
            this.noWallets = noWallets;
        }

        @Override
        public void apply(ActiveActivationView activeActivationView) {
            activeActivationView.noWalletsToAdd(noWallets);
        }
    }

    /**
     * This command takes no arguments but is add-to-end-single. After one call, every view that
     * attaches later receives onPlasticAvailable again on attach.
     */
    public class PlasticAvailableCommand extends ViewCommand<ActiveActivationView> {
        public PlasticAvailableCommand() {
            super("onPlasticAvailable", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ActiveActivationView activeActivationView) {
            activeActivationView.onPlasticAvailable();
        }
    }

    /**
     * The request code is stored unchanged. It reaches the view in apply exactly as it was passed
     * to onCreateGPayWallet.
     */
    public class CreateGPayWalletCommand extends ViewCommand<ActiveActivationView> {
        public final int requestCode;

        public CreateGPayWalletCommand(int requestCode) {
            super("onCreateGPayWallet", OneExecutionStateStrategy.class);
            this.requestCode = requestCode;
        }

        @Override
        public void apply(ActiveActivationView activeActivationView) {
            activeActivationView.onCreateGPayWallet(requestCode);
        }
    }

    /**
     * One-execution: if this is called before any view attaches, only the first view to attach
     * receives onFirstAttach. Later attaches do not.
     */
    public class FirstAttachCommand extends ViewCommand<ActiveActivationView> {
        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ActiveActivationView activeActivationView) {
            activeActivationView.onFirstAttach();
        }
    }

    /**
     * NavType is sent once, not kept as state. A view that attaches after the command was
     * delivered does not receive it again.
     */
    public class NavTypeCommand extends ViewCommand<ActiveActivationView> {
        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(ActiveActivationView activeActivationView) {
            activeActivationView.onNavType(navType);
        }
    }

    /**
     * Each of the four showSnack overloads has its own command class. They share the "showSnack"
     * tag and all use one-execution, so a snack is delivered for each call but is not replayed on
     * later attaches.
     */
    public class ShowSnackTextCommand extends ViewCommand<ActiveActivationView> {
        public final String text;
        public final ThemeMode themeMode;

        public ShowSnackTextCommand(String text, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.text = text;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(ActiveActivationView activeActivationView) {
            activeActivationView.showSnack(text, themeMode);
        }
    }

    public class ShowSnackWithActionCommand extends ViewCommand<ActiveActivationView> {
        public final int messageRes;
        public final ThemeMode themeMode;
        public final Function0<Unit> action;

        public ShowSnackWithActionCommand(int messageRes, ThemeMode themeMode, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.themeMode = themeMode;
            this.action = action;
        }

        @Override
        public void apply(ActiveActivationView activeActivationView) {
            activeActivationView.showSnack(messageRes, themeMode, action);
        }
    }

    /**
     * The anchor view and the action are stored as given. They are passed unchanged to whichever
     * view applies the command, which may be a view that attached after the call.
     */
    public class ShowSnackWithViewCommand extends ViewCommand<ActiveActivationView> {
        public final Integer messageRes;
        public final String message;
        public final Integer iconRes;
        public final View anchorView;
        public final int offset;
        public final int duration;
        public final boolean cancelable;
        public final Function0<Unit> action;

        public ShowSnackWithViewCommand(Integer messageRes, String message, Integer iconRes, View anchorView,
                int offset, int duration, boolean cancelable, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.message = message;
            this.iconRes = iconRes;
            this.anchorView = anchorView;
            this.offset = offset;
            this.duration = duration;
            this.cancelable = cancelable;
            this.action = action;
        }

        @Override
        public void apply(ActiveActivationView activeActivationView) {
            activeActivationView.showSnack(messageRes, message, iconRes, anchorView, offset, duration, cancelable, action);
        }
    }

    /**
     * The tag "onUiAvailability" differs from the method name onAvailabilityChange that apply
     * calls. Add-to-end-single keeps the last availability value for views that attach later.
     */
    public class UiAvailabilityCommand extends ViewCommand<ActiveActivationView> {
        public final boolean available;

        public UiAvailabilityCommand(boolean available) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(ActiveActivationView activeActivationView) {
            activeActivationView.onAvailabilityChange(available);
        }
    }

    /**
     * Only the last visibility value stays queued. A view that attaches after false then true gets
     * only true.
     */
    public class MirPayVisibilityCommand extends ViewCommand<ActiveActivationView> {
        public final boolean visible;

        public MirPayVisibilityCommand(boolean visible) {
            super("onMirPayVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ActiveActivationView activeActivationView) {
            activeActivationView.onMirPayVisibility(visible);
        }
    }

    public class ShowSnackMessageCommand extends ViewCommand<ActiveActivationView> {
        public final int messageRes;
        public final Integer iconRes;

        public ShowSnackMessageCommand(int messageRes, Integer iconRes) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.iconRes = iconRes;
        }

        @Override
        public void apply(ActiveActivationView activeActivationView) {
            activeActivationView.showSnack(messageRes, iconRes);
        }
    }

    /**
     * Show and hide progress are separate one-execution commands that are queued in call order. If
     * both are called while no view is attached, the next view to attach receives show and then
     * hide.
     */
    public class ShowProgressViewCommand extends ViewCommand<ActiveActivationView> {
        public final int titleRes;
        public final int messageRes;
        public final boolean cancelable;
        public final boolean indeterminate;

        public ShowProgressViewCommand(int titleRes, int messageRes, boolean cancelable, boolean indeterminate) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.cancelable = cancelable;
            this.indeterminate = indeterminate;
        }

        @Override
        public void apply(ActiveActivationView activeActivationView) {
            activeActivationView.showProgressView(titleRes, messageRes, cancelable, indeterminate);
        }
    }

    public class HideProgressViewCommand extends ViewCommand<ActiveActivationView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ActiveActivationView activeActivationView) {
            activeActivationView.hideProgressView();
        }
    }

    /**
     * All thirteen dialog arguments are captured as given, nulls included, and apply passes them
     * back in the same order. A change to the interface signature must be mirrored in the fields,
     * the constructor, showAlertDialog above and apply.
     */
    public class ShowAlertDialogCommand extends ViewCommand<ActiveActivationView> {
        public final Integer titleRes;
        public final Integer messageRes;
        public final int titleResource;
        public final Integer positiveRes;
        public final Integer negativeRes;
        public final String positiveText;
        public final String negativeText;
        public final Function0<Unit> onPositive;
        public final Function0<Unit> onNegative;
        public final Function0<Unit> onNeutral;
        public final Function0<Unit> onCancel;
        public final Function0<Unit> onDismiss;
        public final boolean cancelable;

        public ShowAlertDialogCommand(Integer titleRes, Integer messageRes, int titleResource, Integer positiveRes, Integer negativeRes, String positiveText, String negativeText, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onCancel, Function0<Unit> onDismiss, boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.titleResource = titleResource;
            this.positiveRes = positiveRes;
            this.negativeRes = negativeRes;
            this.positiveText = positiveText;
            this.negativeText = negativeText;
            this.onPositive = onPositive;
            this.onNegative = onNegative;
            this.onNeutral = onNeutral;
            this.onCancel = onCancel;
            this.onDismiss = onDismiss;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(ActiveActivationView activeActivationView) {
            activeActivationView.showAlertDialog(titleRes, messageRes, titleResource, positiveRes, negativeRes, positiveText, negativeText, onPositive, onNegative, onNeutral, onCancel, onDismiss, cancelable);
        }
    }

    public class InternetConnectionErrorCommand extends ViewCommand<ActiveActivationView> {
        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ActiveActivationView activeActivationView) {
            activeActivationView.closeScreen();
        }
    }

    /**
     * The callback only reaches a view when a view applies the command. While no view is attached,
     * it waits in the queue with the command.
     */
    public class PopBackStackCommand extends ViewCommand<ActiveActivationView> {
        public final int destinationId;
        public final boolean inclusive;
        public final Function1<? super Boolean, Unit> callback;

        public PopBackStackCommand(int destinationId, boolean inclusive, Function1<? super Boolean, Unit> callback) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.inclusive = inclusive;
            this.callback = callback;
        }

        @Override
        public void apply(ActiveActivationView activeActivationView) {
            activeActivationView.onPopBackStack(destinationId, inclusive, callback);
        }
    }

    /**
     * Navigation commands use one-execution. A navigation requested while no view is attached is
     * performed by the next view that attaches and is not repeated on later attaches.
     */
    public class NavigateWithOptionsCommand extends ViewCommand<ActiveActivationView> {
        public final int popUpToId;
        public final boolean inclusive;
        public final boolean singleTop;
        public final NavDirections navDirections;

        public NavigateWithOptionsCommand(int popUpToId, boolean inclusive, boolean singleTop, NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.popUpToId = popUpToId;
            this.inclusive = inclusive;
            this.singleTop = singleTop;
            this.navDirections = navDirections;
        }

        @Override
        public void apply(ActiveActivationView activeActivationView) {
            activeActivationView.onNavigate(popUpToId, inclusive, singleTop, navDirections);
        }
    }

    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<ActiveActivationView> {
        public final int popUpToId;
        public final boolean inclusive;
        public final boolean singleTop;
        public final NavDirections navDirections;

        public NavigateSlideTopWithOptionsCommand(int popUpToId, boolean inclusive, boolean singleTop, NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.popUpToId = popUpToId;
            this.inclusive = inclusive;
            this.singleTop = singleTop;
            this.navDirections = navDirections;
        }

        @Override
        public void apply(ActiveActivationView activeActivationView) {
            activeActivationView.onNavigateSlideTop(popUpToId, inclusive, singleTop, navDirections);
        }
    }

    public class NavControllerUpCommand extends ViewCommand<ActiveActivationView> {
        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ActiveActivationView activeActivationView) {
            activeActivationView.onNavControllerUp();
        }
    }

    /**
     * The two onNavigateSlideTop overloads share one tag but are separate command classes, so each
     * call is queued and delivered on its own.
     */
    public class NavigateSlideTopCommand extends ViewCommand<ActiveActivationView> {
        public final NavDirections navDirections;

        public NavigateSlideTopCommand(NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(ActiveActivationView activeActivationView) {
            activeActivationView.onNavigateSlideTop(navDirections);
        }
    }

    public class NavigateCommand extends ViewCommand<ActiveActivationView> {
        public final NavDirections navDirections;

        public NavigateCommand(NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(ActiveActivationView activeActivationView) {
            activeActivationView.onNavigate(navDirections);
        }
    }

    public class NavigateSlideCommand extends ViewCommand<ActiveActivationView> {
        public final NavDirections navDirections;

        public NavigateSlideCommand(NavDirections navDirections) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(ActiveActivationView activeActivationView) {
            activeActivationView.onNavigateSlide(navDirections);
        }
    }
}
