/*
 * Buffers the card activation screen's view calls as Moxy view commands, so a screen that attaches
 * later still gets them. Each public method wraps its arguments in a matching inner command and
 * hands it to viewCommands.beforeApply, where the command's strategy updates the queued state. It
 * then returns at once if no view is attached, or loops over the attached views and finally calls
 * viewCommands.afterApply. Commands built with AddToEndSingleStrategy replace any queued command
 * of the same class and stay queued, so they are applied again on each attach.
 * OneExecutionStateStrategy commands are appended, delivered once, then dropped. The views set,
 * the viewCommands queue and hasNotView come from the MvpViewState base class and are shared by
 * every method.
 */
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
     * Queued with AddToEndSingleStrategy, so only the latest flag survives. Calling with true and
     * then false while no view is attached leaves a single queued NoWalletsToAddCommand that holds
     * false.
     */
    public void noWalletsToAdd(boolean noWallets) {
        NoWalletsToAddCommand noWalletsToAddCommand = new NoWalletsToAddCommand(noWallets);
        // beforeApply runs before the hasNotView check so that a call made while no screen is
        // attached is still queued; swapping the two steps would lose such calls.
        viewCommands.beforeApply(noWalletsToAddCommand);

        // Returning here skips afterApply, so a one-execution command stays queued until a view
        // attaches and the command is replayed; state commands stay queued either way.
        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // view.noWalletsToAdd(noWallets);
        }

        // afterApply lets the strategy drop a command once it has been delivered; for this
        // AddToEndSingle command it removes nothing, so the entry stays as replayable state.
        viewCommands.afterApply(noWalletsToAddCommand);
    }

    /**
     * A one-execution command with no arguments, so each call adds its own entry: three calls
     * while detached queue three commands, which are replayed in call order on the next attach.
     */
    public void onSuccessfullyAddedToWallet() {
        AddedToWalletCommand addedToWalletCommand = new AddedToWalletCommand();
        viewCommands.beforeApply(addedToWalletCommand);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // view.onSuccessfullyAddedToWallet();
        }

        // Under OneExecutionStateStrategy, afterApply removes this exact command from the queue,
        // so a view attaching later does not get it again.
        viewCommands.afterApply(addedToWalletCommand);
    }

    /**
     * State command keyed by its class, and the replacement also moves it to the end. For example,
     * the queue [AddButtonEnable(true), CardIssueVisibility(false)] becomes
     * [CardIssueVisibility(false), AddButtonEnable(false)] after onAddButtonEnable(false).
     */
    public void onAddButtonEnable(boolean enabled) {
        AddButtonEnableCommand command = new AddButtonEnableCommand(enabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // view.onAddButtonEnable(enabled);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Whatever number of calls are made, the queue keeps just one CardIssueVisibilityCommand,
     * holding the value passed last.
     */
    public void onCardIssueVisibility(boolean visible) {
        CardIssueVisibilityCommand command = new CardIssueVisibilityCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // view.onCardIssueVisibility(visible);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Has no arguments but uses AddToEndSingleStrategy, so repeated calls keep exactly one
     * PlasticAvailableCommand. Once made, the call stays queued and is replayed on every later
     * attach.
     */
    public void onPlasticAvailable() {
        PlasticAvailableCommand plasticAvailableCommand = new PlasticAvailableCommand();
        viewCommands.beforeApply(plasticAvailableCommand);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // view.onPlasticAvailable();
        }

        viewCommands.afterApply(plasticAvailableCommand);
    }

    /**
     * The flag, bundle and text travel together in one state command, so a later call replaces all
     * three at once even if only one of them changed. The bundle and text are stored in the
     * command exactly as passed.
     */
    public void onSPayStatus(boolean available, Bundle bundle, String text) {
        SPayStatusCommand command = new SPayStatusCommand(available, bundle, text);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // view.onSPayStatus(available, bundle, text);
        }

        viewCommands.afterApply(command);
    }

    /**
     * A latest-wins state entry kept apart from the onSPayStatus entry, because replacement
     * matches on command class and the two classes differ.
     */
    public void onGPayStatus(boolean available) {
        GPayStatusCommand command = new GPayStatusCommand(available);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // view.onGPayStatus(available);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-execution: the address and the int cardForTokenize are held in the command until
     * delivery, and two calls made while detached both stay queued.
     */
    public void onGPayPushTokenize(AddressInfo address, int cardForTokenize) {
        GPayPushTokenizeCommand command = new GPayPushTokenizeCommand(address, cardForTokenize);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // view.onGPayPushTokenize(address, cardForTokenize);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-execution command that carries requestCode unchanged; it is removed from the queue once
     * a view has received it.
     */
    public void onCreateGPayWallet(int requestCode) {
        CreateGPayWalletCommand command = new CreateGPayWalletCommand(requestCode);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // view.onCreateGPayWallet(requestCode);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The Intent stays referenced by the queued command until the command is delivered and
     * afterApply drops it.
     */
    public void onMirPayTokenize(Intent intent) {
        MirPayTokenizeCommand command = new MirPayTokenizeCommand(intent);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // view.onMirPayTokenize(intent);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses its own command class with OneExecutionStateStrategy, so if both this and
     * onMirPayTokenize fire while detached, both stay queued and replay in the order they were
     * called.
     */
    public void onUpdateMirPay(Intent intent) {
        UpdateMirPayCommand command = new UpdateMirPayCommand(intent);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // view.onUpdateMirPay(intent);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-execution command with no arguments, delivered once per call and then removed.
     */
    public void onFirstAttach() {
        FirstAttachCommand command = new FirstAttachCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // view.onFirstAttach();
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-execution: the NavType value stays queued only until one delivery.
     */
    public void onNavType(NavType navType) {
        NavTypeCommand command = new NavTypeCommand(navType);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // view.onNavType(navType);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Unlike most methods above, this one calls showSnack(text, themeMode) on each attached view.
     * With several views attached, each one gets the call in the iteration order of the views set.
     * It is one-execution, so a snack requested while detached is shown once on the next attach.
     */
    @Override
    public void showSnack(String text, ThemeMode themeMode) {
        ShowSnackTextCommand command = new ShowSnackTextCommand(text, themeMode);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            // Views receive the call before afterApply removes the command, so the command stays
            // queued while delivery is in progress.
            view.showSnack(text, themeMode);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The overload is chosen by parameter types (int resource, theme, callback). Its command
     * reuses the "showSnack" tag under its own class, and the action callback stays referenced
     * until delivery.
     */
    public void showSnack(int messageRes, ThemeMode themeMode, Function0<Unit> action) {
        ShowSnackWithActionCommand command = new ShowSnackWithActionCommand(messageRes, themeMode, action);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // view.showSnack(messageRes, themeMode, action);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The boxed Integer parameters let messageRes and iconRes be null. The anchor View and the
     * action callback are held by the queued command until it is delivered and removed.
     */
    public void showSnack(Integer messageRes, String message, Integer iconRes, View anchorView, int offset,
            int duration, boolean cancelable, Function0<Unit> action) {
        ShowSnackWithViewCommand command = new ShowSnackWithViewCommand(messageRes, message, iconRes, anchorView,
                offset, duration, cancelable, action);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // view.showSnack(messageRes, message, iconRes, anchorView, offset, duration, cancelable, action);
        }

        viewCommands.afterApply(command);
    }

    /**
     * State command of class UiAvailabilityCommand: after calls with true and then false, only the
     * false entry remains queued for replay.
     */
    public void onAvailabilityChange(boolean available) {
        UiAvailabilityCommand command = new UiAvailabilityCommand(available);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // view.onAvailabilityChange(available);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Latest-wins state entry for the visibility flag, replacing any earlier
     * MirPayVisibilityCommand and moving to the end of the queue.
     */
    public void onMirPayVisibility(boolean visible) {
        MirPayVisibilityCommand command = new MirPayVisibilityCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // view.onMirPayVisibility(visible);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-execution: iconRes is a boxed Integer and may be null, while messageRes is a primitive
     * int.
     */
    public void showSnack(int messageRes, Integer iconRes) {
        ShowSnackMessageCommand command = new ShowSnackMessageCommand(messageRes, iconRes);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // view.showSnack(messageRes, iconRes);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued as one-execution, so a progress request made while detached is replayed once on
     * attach with its title, message and both flags.
     */
    public void showProgressView(int titleRes, int messageRes, boolean cancelable, boolean indeterminate) {
        ShowProgressViewCommand command = new ShowProgressViewCommand(titleRes, messageRes, cancelable, indeterminate);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // view.showProgressView(titleRes, messageRes, cancelable, indeterminate);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Both this and showProgressView are one-execution, so they never replace each other. Show
     * followed by hide while detached queues both, and they replay in that order on attach.
     */
    public void hideProgressView() {
        HideProgressViewCommand command = new HideProgressViewCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // view.hideProgressView();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Packs thirteen values into one command, including five callbacks (positive, negative,
     * neutral, cancel, dismiss) that stay referenced until delivery. The Integer parameters are
     * boxed and may be null; titleResource is a primitive int.
     */
    public void showAlertDialog(Integer titleRes, Integer messageRes, int titleResource, Integer positiveRes, Integer negativeRes, String positiveText, String negativeText, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onCancel, Function0<Unit> onDismiss, boolean cancelable) {
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(titleRes, messageRes, titleResource, positiveRes, negativeRes, positiveText, negativeText, onPositive, onNegative, onNeutral, onCancel, onDismiss, cancelable);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // view.showAlertDialog(titleRes, messageRes, titleResource, positiveRes, negativeRes, positiveText, negativeText, onPositive, onNegative, onNeutral, onCancel, onDismiss, cancelable);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Records an InternetConnectionErrorCommand, whose apply calls closeScreen on the view, so
     * replaying that command closes the screen. It is one-execution, so a close requested while
     * detached runs once on the next attach.
     */
    @Override
    public void closeScreen() {
        InternetConnectionErrorCommand command = new InternetConnectionErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            // Each attached view is closed directly; the queued copy is then removed by
            // afterApply.
            view.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The callback takes a Boolean result and stays referenced by the queued command until
     * delivery, together with destinationId and the inclusive flag.
     */
    public void onPopBackStack(int destinationId, boolean inclusive, Function1<? super Boolean, Unit> callback) {
        PopBackStackCommand command = new PopBackStackCommand(destinationId, inclusive, callback);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // view.onPopBackStack(destinationId, inclusive, callback);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Shares the "onNavigate" tag with the single-argument overload but builds a different command
     * class carrying the popUpTo id and the two flags.
     */
    public void onNavigate(int popUpToId, boolean inclusive, boolean singleTop, NavDirections navDirections) {
        NavigateWithOptionsCommand command = new NavigateWithOptionsCommand(popUpToId, inclusive, singleTop, navDirections);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // view.onNavigate(popUpToId, inclusive, singleTop, navDirections);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-execution command holding only the NavDirections; it is kept apart from the
     * four-argument slide-top variant by class.
     */
    public void onNavigateSlideTop(NavDirections navDirections) {
        NavigateSlideTopCommand command = new NavigateSlideTopCommand(navDirections);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // view.onNavigateSlideTop(navDirections);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Single-argument navigation; the NavDirections object is held in the queue until a view has
     * received it.
     */
    public void onNavigate(NavDirections navDirections) {
        NavigateCommand command = new NavigateCommand(navDirections);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // view.onNavigate(navDirections);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Carries the same popUpToId, inclusive, singleTop and NavDirections values as the
     * four-argument onNavigate, but wrapped in NavigateSlideTopWithOptionsCommand.
     */
    public void onNavigateSlideTop(int popUpToId, boolean inclusive, boolean singleTop, NavDirections navDirections) {
        NavigateSlideTopWithOptionsCommand command = new NavigateSlideTopWithOptionsCommand(popUpToId, inclusive, singleTop, navDirections);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // view.onNavigateSlideTop(popUpToId, inclusive, singleTop, navDirections);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-execution command with no arguments; several calls made while detached each queue a
     * separate command.
     */
    public void onNavControllerUp() {
        NavControllerUpCommand command = new NavControllerUpCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // view.onNavControllerUp();
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-execution command wrapping the NavDirections for a slide navigation.
     */
    public void onNavigateSlide(NavDirections navDirections) {
        NavigateSlideCommand command = new NavigateSlideCommand(navDirections);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // view.onNavigateSlide(navDirections);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Non-static inner class, so each instance also holds a reference to the CardActiveViewState
     * that created it. The tag and OneExecutionStateStrategy passed to super decide how the queue
     * treats it: appended on arrival, removed after delivery.
     */
    public class MirPayTokenizeCommand extends ViewCommand<ActiveActivationView> {
        public final Intent intent;

        public MirPayTokenizeCommand(Intent intent) {
            super("onMirPayTokenize", OneExecutionStateStrategy.class);
            this.intent = intent;
        }

        @Override
        public void apply(ActiveActivationView activeActivationView) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // activeActivationView.onMirPayTokenize(intent);
        }
    }

    /**
     * With AddToEndSingleStrategy, any queued AddButtonEnableCommand is removed before this one is
     * appended, so the enabled value in the queue is always the most recent.
     */
    public class AddButtonEnableCommand extends ViewCommand<ActiveActivationView> {
        public final boolean enabled;

        public AddButtonEnableCommand(boolean enabled) {
            super("onAddButtonEnable", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(ActiveActivationView activeActivationView) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // activeActivationView.onAddButtonEnable(enabled);
        }
    }

    /**
     * One-execution command that keeps the Intent in a final field for replay.
     */
    public class UpdateMirPayCommand extends ViewCommand<ActiveActivationView> {
        public final Intent intent;

        public UpdateMirPayCommand(Intent intent) {
            super("onUpdateMirPay", OneExecutionStateStrategy.class);
            this.intent = intent;
        }

        @Override
        public void apply(ActiveActivationView activeActivationView) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // activeActivationView.onUpdateMirPay(intent);
        }
    }

    /**
     * Keeps the address and cardForTokenize as final fields, so a replay uses exactly the values
     * captured when the command was made.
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
            // Not a command of the current view interface (an older view version): nothing to apply.
            // activeActivationView.onGPayPushTokenize(address, cardForTokenize);
        }
    }

    /**
     * State command: the queue keeps at most one GPayStatusCommand, the newest one.
     */
    public class GPayStatusCommand extends ViewCommand<ActiveActivationView> {
        public final boolean available;

        public GPayStatusCommand(boolean available) {
            super("onGPayStatus", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(ActiveActivationView activeActivationView) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // activeActivationView.onGPayStatus(available);
        }
    }

    /**
     * State command whose three final fields are replaced together whenever a newer
     * SPayStatusCommand arrives.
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
            // Not a command of the current view interface (an older view version): nothing to apply.
            // activeActivationView.onSPayStatus(available, bundle, text);
        }
    }

    /**
     * One-execution command without fields; every instance is a separate queue entry.
     */
    public class AddedToWalletCommand extends ViewCommand<ActiveActivationView> {
        public AddedToWalletCommand() {
            super("onSuccessfullyAddedToWallet", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ActiveActivationView activeActivationView) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // activeActivationView.onSuccessfullyAddedToWallet();
        }
    }

    /**
     * At most one CardIssueVisibilityCommand is queued at a time; it is replaced by class on each
     * new call.
     */
    public class CardIssueVisibilityCommand extends ViewCommand<ActiveActivationView> {
        public final boolean visible;

        public CardIssueVisibilityCommand(boolean visible) {
            super("onCardIssueVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ActiveActivationView activeActivationView) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // activeActivationView.onCardIssueVisibility(visible);
        }
    }

    /**
     * The tag "noWalletsToAdd" matches the method name; AddToEndSingleStrategy keeps only the
     * newest instance.
     */
    public class NoWalletsToAddCommand extends ViewCommand<ActiveActivationView> {
        public final boolean noWallets;

        public NoWalletsToAddCommand(boolean noWallets) {
            super("noWalletsToAdd", AddToEndSingleStrategy.class);
            this.noWallets = noWallets;
        }

        @Override
        public void apply(ActiveActivationView activeActivationView) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // activeActivationView.noWalletsToAdd(noWallets);
        }
    }

    /**
     * A fieldless state command: after the first call there is one queued instance, and later
     * calls only move it to the end of the queue.
     */
    public class PlasticAvailableCommand extends ViewCommand<ActiveActivationView> {
        public PlasticAvailableCommand() {
            super("onPlasticAvailable", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ActiveActivationView activeActivationView) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // activeActivationView.onPlasticAvailable();
        }
    }

    /**
     * One-execution command carrying the int requestCode.
     */
    public class CreateGPayWalletCommand extends ViewCommand<ActiveActivationView> {
        public final int requestCode;

        public CreateGPayWalletCommand(int requestCode) {
            super("onCreateGPayWallet", OneExecutionStateStrategy.class);
            this.requestCode = requestCode;
        }

        @Override
        public void apply(ActiveActivationView activeActivationView) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // activeActivationView.onCreateGPayWallet(requestCode);
        }
    }

    /**
     * One-execution and fieldless, so it is removed from the queue after its single delivery.
     */
    public class FirstAttachCommand extends ViewCommand<ActiveActivationView> {
        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ActiveActivationView activeActivationView) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // activeActivationView.onFirstAttach();
        }
    }

    /**
     * One-execution command holding the NavType passed to onNavType.
     */
    public class NavTypeCommand extends ViewCommand<ActiveActivationView> {
        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(ActiveActivationView activeActivationView) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // activeActivationView.onNavType(navType);
        }
    }

    /**
     * One of four command classes in this state tagged "showSnack". All four are one-execution, so
     * snacks queued while detached are replayed one after another in call order.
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
            // The only command above this point, besides the one for closeScreen, whose apply
            // calls into the view; replaying it shows the snack with the stored text and theme.
            activeActivationView.showSnack(text, themeMode);
        }
    }

    /**
     * One-execution snack command that also keeps the action callback; the callback stays
     * referenced until the command is dropped after delivery.
     */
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
            // Not a command of the current view interface (an older view version): nothing to apply.
            // activeActivationView.showSnack(messageRes, themeMode, action);
        }
    }

    /**
     * Holds eight values, including nullable Integer resources and a View reference, for as long
     * as the command sits in the queue.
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
            // Not a command of the current view interface (an older view version): nothing to apply.
            // activeActivationView.showSnack(messageRes, message, iconRes, anchorView, offset, duration, cancelable, action);
        }
    }

    /**
     * Its tag is "onUiAvailability", while the method that builds it is onAvailabilityChange.
     * AddToEndSingleStrategy replaces by class, so the newest instance wins regardless of the tag.
     */
    public class UiAvailabilityCommand extends ViewCommand<ActiveActivationView> {
        public final boolean available;

        public UiAvailabilityCommand(boolean available) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(ActiveActivationView activeActivationView) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // activeActivationView.onAvailabilityChange(available);
        }
    }

    /**
     * State command keeping only the newest visibility flag.
     */
    public class MirPayVisibilityCommand extends ViewCommand<ActiveActivationView> {
        public final boolean visible;

        public MirPayVisibilityCommand(boolean visible) {
            super("onMirPayVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ActiveActivationView activeActivationView) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // activeActivationView.onMirPayVisibility(visible);
        }
    }

    /**
     * One-execution snack command with a primitive message resource and an optional boxed icon
     * resource.
     */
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
            // Not a command of the current view interface (an older view version): nothing to apply.
            // activeActivationView.showSnack(messageRes, iconRes);
        }
    }

    /**
     * One-execution command holding two resource ids and two flags.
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
            // Not a command of the current view interface (an older view version): nothing to apply.
            // activeActivationView.showProgressView(titleRes, messageRes, cancelable, indeterminate);
        }
    }

    /**
     * Fieldless one-execution command; it does not remove a queued ShowProgressViewCommand, so
     * both can sit in the queue side by side.
     */
    public class HideProgressViewCommand extends ViewCommand<ActiveActivationView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ActiveActivationView activeActivationView) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // activeActivationView.hideProgressView();
        }
    }

    /**
     * Keeps every argument of showAlertDialog as a final field, so a replay passes back the same
     * nullable resources, texts and callbacks.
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
            // Not a command of the current view interface (an older view version): nothing to apply.
            // activeActivationView.showAlertDialog(titleRes, messageRes, titleResource, positiveRes, negativeRes, positiveText, negativeText, onPositive, onNegative, onNeutral, onCancel, onDismiss, cancelable);
        }
    }

    /**
     * Built by closeScreen; the tag and class name differ from the method, but the
     * OneExecutionStateStrategy still gives a single replay.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<ActiveActivationView> {
        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ActiveActivationView activeActivationView) {
            // Replaying the command calls closeScreen on the view.
            activeActivationView.closeScreen();
        }
    }

    /**
     * One-execution command storing the destination id, the inclusive flag and the Boolean-result
     * callback.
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
            // Not a command of the current view interface (an older view version): nothing to apply.
            // activeActivationView.onPopBackStack(destinationId, inclusive, callback);
        }
    }

    /**
     * Tagged "onNavigate" like NavigateCommand, but a different class, so it is queued
     * independently.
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
            // Not a command of the current view interface (an older view version): nothing to apply.
            // activeActivationView.onNavigate(popUpToId, inclusive, singleTop, navDirections);
        }
    }

    /**
     * Tagged "onNavigateSlideTop" like NavigateSlideTopCommand; both are one-execution and may be
     * queued together.
     */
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
            // Not a command of the current view interface (an older view version): nothing to apply.
            // activeActivationView.onNavigateSlideTop(popUpToId, inclusive, singleTop, navDirections);
        }
    }

    /**
     * Fieldless one-execution command; every call queues its own entry.
     */
    public class NavControllerUpCommand extends ViewCommand<ActiveActivationView> {
        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ActiveActivationView activeActivationView) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // activeActivationView.onNavControllerUp();
        }
    }

    /**
     * One-execution command holding just the NavDirections.
     */
    public class NavigateSlideTopCommand extends ViewCommand<ActiveActivationView> {
        public final NavDirections navDirections;

        public NavigateSlideTopCommand(NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(ActiveActivationView activeActivationView) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // activeActivationView.onNavigateSlideTop(navDirections);
        }
    }

    /**
     * One-execution command for the single-argument onNavigate overload.
     */
    public class NavigateCommand extends ViewCommand<ActiveActivationView> {
        public final NavDirections navDirections;

        public NavigateCommand(NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(ActiveActivationView activeActivationView) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // activeActivationView.onNavigate(navDirections);
        }
    }

    /**
     * One-execution command holding the NavDirections for the slide navigation.
     */
    public class NavigateSlideCommand extends ViewCommand<ActiveActivationView> {
        public final NavDirections navDirections;

        public NavigateSlideCommand(NavDirections navDirections) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(ActiveActivationView activeActivationView) {
            // Not a command of the current view interface (an older view version): nothing to apply.
            // activeActivationView.onNavigateSlide(navDirections);
        }
    }
    // ---- Commands of the view interface the queue above lacked, written in the same style.

    @Override
    public void navigateToPinCode() {
        // navigateToPinCode is one-execution: attached views are called now, and a call made while
        // detached is replayed once on the next attach.
        NavigateToPinCodeCommand command = new NavigateToPinCodeCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            view.navigateToPinCode();
        }

        viewCommands.afterApply(command);
    }

    /**
     * State: attached views are updated now, and the newest value is applied again to every view
     * that attaches later. After setContentVisible(false), a newly attached view also receives
     * false.
     */
    @Override
    public void setContentVisible(boolean visible) {
        SetContentVisibleCommand command = new SetContentVisibleCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            view.setContentVisible(visible);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Kept as state by its own class, so it never replaces an AddButtonEnableCommand or
     * SetButtonEnabledCommand, and each of the three is replayed separately.
     */
    @Override
    public void setActivateButtonEnabled(boolean enabled) {
        SetActivateButtonEnabledCommand command = new SetActivateButtonEnabledCommand(enabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            view.setActivateButtonEnabled(enabled);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Fieldless but AddToEndSingle. Once called, the command stays queued until another
     * showActivated replaces it, so every later attach runs showActivated again.
     */
    @Override
    public void showActivated() {
        ShowActivatedCommand command = new ShowActivatedCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            view.showActivated();
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-execution: the intent is sent to the views present now, or to the next view that
     * attaches if none is present.
     */
    @Override
    public void showIntent(Intent intentParams) {
        ShowIntentCommand command = new ShowIntentCommand(intentParams);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            view.showIntent(intentParams);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-execution, unlike the state commands: after delivery it is removed, so a view attaching
     * later gets no title from this queue.
     */
    @Override
    public void showTitle(int titleRes) {
        ShowTitleCommand command = new ShowTitleCommand(titleRes);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            view.showTitle(titleRes);
        }

        viewCommands.afterApply(command);
    }

    /**
     * State command. For example, setLoading(true) followed by setLoading(false) leaves only
     * SetLoadingCommand(false) queued, so a new view starts not loading.
     */
    @Override
    public void setLoading(boolean isLoading) {
        SetLoadingCommand command = new SetLoadingCommand(isLoading);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            view.setLoading(isLoading);
        }

        viewCommands.afterApply(command);
    }

    /**
     * State command, so the latest result, with its bundle and message, is applied again to each
     * view that attaches afterwards.
     */
    @Override
    public void showResult(boolean isSuccessful, Bundle extras, String message) {
        ShowResultCommand command = new ShowResultCommand(isSuccessful, extras, message);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            view.showResult(isSuccessful, extras, message);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-execution command holding the AddressInfo and request code until a view has received
     * them.
     */
    @Override
    public void showDialog(AddressInfo deviceAddressInfo, int requestCode) {
        ShowDialogCommand command = new ShowDialogCommand(deviceAddressInfo, requestCode);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            view.showDialog(deviceAddressInfo, requestCode);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-execution: a screen-opening intent issued while detached is replayed once on attach and
     * then dropped.
     */
    @Override
    public void openScreen(Intent intent) {
        OpenScreenCommand command = new OpenScreenCommand(intent);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            view.openScreen(intent);
        }

        viewCommands.afterApply(command);
    }

    /**
     * State command kept apart, by class, from the other two enable-flag commands in this state.
     */
    @Override
    public void setButtonEnabled(boolean isEnabled) {
        SetButtonEnabledCommand command = new SetButtonEnabledCommand(isEnabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            view.setButtonEnabled(isEnabled);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Latest-wins state command; the newest visibility flag is replayed on each attach.
     */
    @Override
    public void setVisible(boolean isVisible) {
        SetVisibleCommand command = new SetVisibleCommand(isVisible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            view.setVisible(isVisible);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-execution command bundling the title resource, the cross and modal flags, and the
     * NavDirections.
     */
    @Override
    public void showScreen(int titleResId, boolean showCross, boolean isModal, NavDirections dest) {
        ShowScreenCommand command = new ShowScreenCommand(titleResId, showCross, isModal, dest);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            view.showScreen(titleResId, showCross, isModal, dest);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-execution command of its own class, independent of the NavTypeCommand queued by
     * onNavType.
     */
    @Override
    public void navigateTo(NavType dest) {
        NavigateToCommand command = new NavigateToCommand(dest);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            view.navigateTo(dest);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-execution command holding the NavDirections for the alert.
     */
    @Override
    public void showAlert(NavDirections dest) {
        ShowAlertCommand command = new ShowAlertCommand(dest);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            view.showAlert(dest);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Overload chosen by the NavDirections parameter. It builds ShowDialog2Command, which shares
     * the "showDialog" tag with ShowDialogCommand but is a separate class.
     */
    @Override
    public void showDialog(NavDirections dest) {
        ShowDialog2Command command = new ShowDialog2Command(dest);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            view.showDialog(dest);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-execution command holding only the NavDirections.
     */
    @Override
    public void showBottomSheet(NavDirections dest) {
        ShowBottomSheetCommand command = new ShowBottomSheetCommand(dest);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            view.showBottomSheet(dest);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-execution command carrying the title resource, two flags and the NavDirections together.
     */
    @Override
    public void showBottomSheetWithArgs(int titleResId, boolean showCross, boolean shouldShowButtonSupport, NavDirections dest) {
        ShowBottomSheetWithArgsCommand command = new ShowBottomSheetWithArgsCommand(titleResId, showCross, shouldShowButtonSupport, dest);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            view.showBottomSheetWithArgs(titleResId, showCross, shouldShowButtonSupport, dest);
        }

        viewCommands.afterApply(command);
    }

    /**
     * State command: the newest show flag replaces any earlier one and is replayed on each attach.
     */
    @Override
    public void showLoadingIndicator(boolean show) {
        ShowLoadingIndicatorCommand command = new ShowLoadingIndicatorCommand(show);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            view.showLoadingIndicator(show);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-execution, so showProgress(..., true) followed by showProgress(..., false) while
     * detached queues both, and they replay in that order.
     */
    @Override
    public void showProgress(int iconResId, int descriptionResId, boolean isAlpha, boolean isShow) {
        ShowProgressCommand command = new ShowProgressCommand(iconResId, descriptionResId, isAlpha, isShow);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            view.showProgress(iconResId, descriptionResId, isAlpha, isShow);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-execution hide; when replayed, it follows any progress commands queued before it.
     */
    @Override
    public void hideProgress() {
        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(command);
    }

    /**
     * hideLoading is one-execution while setLoading is state. After setLoading(true) and then
     * hideLoading() while detached, an attach replays both in that order, and setLoading(true)
     * remains queued for later attaches.
     */
    @Override
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Wraps all thirteen values in one one-execution command; the five callbacks stay referenced
     * until the command is delivered.
     */
    @Override
    public void showInfoDialog(Integer titleRes, Integer messageRes, int styleRes, Integer positiveButtonText, Integer negativeButtonText, String title, String messageText, Function0<Unit> positiveButtonAction, Function0<Unit> negativeButtonAction, Function0<Unit> cancelAction, Function0<Unit> showListener, Function0<Unit> dismissAction, boolean isCancelable) {
        ShowInfoDialogCommand command = new ShowInfoDialogCommand(titleRes, messageRes, styleRes, positiveButtonText, negativeButtonText, title, messageText, positiveButtonAction, negativeButtonAction, cancelAction, showListener, dismissAction, isCancelable);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            view.showInfoDialog(titleRes, messageRes, styleRes, positiveButtonText, negativeButtonText, title, messageText, positiveButtonAction, negativeButtonAction, cancelAction, showListener, dismissAction, isCancelable);
        }

        viewCommands.afterApply(command);
    }

    /**
     * length is a boxed Integer and may be null; stringId is a primitive resource id.
     */
    @Override
    public void showToastMessage(int stringId, Integer length) {
        ShowToastMessageCommand command = new ShowToastMessageCommand(stringId, length);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            view.showToastMessage(stringId, length);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-execution command that keeps the anchor View and the dismiss callback until delivery.
     */
    @Override
    public void showSnackBar(Integer iconId, String title, Integer color, View customAnchor, int marginBottomDp, int duration, boolean isBackground, Function0<Unit> onDismissAction) {
        ShowSnackBarCommand command = new ShowSnackBarCommand(iconId, title, color, customAnchor, marginBottomDp, duration, isBackground, onDismissAction);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            view.showSnackBar(iconId, title, color, customAnchor, marginBottomDp, duration, isBackground, onDismissAction);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-execution command holding the title resource, the ThemeMode and the show listener.
     */
    @Override
    public void showThemedDialog(int titleResId, ThemeMode themeMode, Function0<Unit> onShowListener) {
        ShowThemedDialogCommand command = new ShowThemedDialogCommand(titleResId, themeMode, onShowListener);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            view.showThemedDialog(titleResId, themeMode, onShowListener);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The onChanged callback takes a Boolean and stays referenced by the queued command until
     * delivery.
     */
    @Override
    public void showToggle(int titleRes, boolean initialState, Function1<? super Boolean, Unit> onChanged) {
        ShowToggleCommand command = new ShowToggleCommand(titleRes, initialState, onChanged);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            view.showToggle(titleRes, initialState, onChanged);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-execution: a dismiss issued while detached is replayed after any dialog commands queued
     * before it, because the queue keeps call order.
     */
    @Override
    public void dismissDialog() {
        DismissDialogCommand command = new DismissDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ActiveActivationView view : views) {
            view.dismissDialog();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Constructors in this group have no access modifier, so only code in this package can create
     * these commands; this one is fieldless and one-execution.
     */
    public class NavigateToPinCodeCommand extends ViewCommand<ActiveActivationView> {

        NavigateToPinCodeCommand() {
            super("navigateToPinCode", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ActiveActivationView mvpView) {
            mvpView.navigateToPinCode();
        }
    }

    /**
     * State command: any queued SetContentVisibleCommand is removed before this one is appended.
     */
    public class SetContentVisibleCommand extends ViewCommand<ActiveActivationView> {
        public final boolean visible;

        SetContentVisibleCommand(boolean visible) {
            super("setContentVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ActiveActivationView mvpView) {
            mvpView.setContentVisible(visible);
        }
    }

    /**
     * State command holding the newest enabled flag for the activate button.
     */
    public class SetActivateButtonEnabledCommand extends ViewCommand<ActiveActivationView> {
        public final boolean enabled;

        SetActivateButtonEnabledCommand(boolean enabled) {
            super("setActivateButtonEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(ActiveActivationView mvpView) {
            mvpView.setActivateButtonEnabled(enabled);
        }
    }

    /**
     * Fieldless state command, so the queue holds at most one instance, and it stays until
     * replaced.
     */
    public class ShowActivatedCommand extends ViewCommand<ActiveActivationView> {

        ShowActivatedCommand() {
            super("showActivated", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ActiveActivationView mvpView) {
            mvpView.showActivated();
        }
    }

    /**
     * One-execution command carrying the Intent passed to showIntent.
     */
    public class ShowIntentCommand extends ViewCommand<ActiveActivationView> {
        public final Intent intentParams;

        ShowIntentCommand(Intent intentParams) {
            super("showIntent", OneExecutionStateStrategy.class);
            this.intentParams = intentParams;
        }

        @Override
        public void apply(ActiveActivationView mvpView) {
            mvpView.showIntent(intentParams);
        }
    }

    /**
     * One-execution command carrying the title resource id.
     */
    public class ShowTitleCommand extends ViewCommand<ActiveActivationView> {
        public final int titleRes;

        ShowTitleCommand(int titleRes) {
            super("showTitle", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
        }

        @Override
        public void apply(ActiveActivationView mvpView) {
            mvpView.showTitle(titleRes);
        }
    }

    /**
     * State command; a newer SetLoadingCommand replaces this one and moves to the end of the
     * queue.
     */
    public class SetLoadingCommand extends ViewCommand<ActiveActivationView> {
        public final boolean isLoading;

        SetLoadingCommand(boolean isLoading) {
            super("setLoading", AddToEndSingleStrategy.class);
            this.isLoading = isLoading;
        }

        @Override
        public void apply(ActiveActivationView mvpView) {
            mvpView.setLoading(isLoading);
        }
    }

    /**
     * State command whose three fields are replaced together on the next showResult call.
     */
    public class ShowResultCommand extends ViewCommand<ActiveActivationView> {
        public final boolean isSuccessful;
        public final Bundle extras;
        public final String message;

        ShowResultCommand(boolean isSuccessful, Bundle extras, String message) {
            super("showResult", AddToEndSingleStrategy.class);
            this.isSuccessful = isSuccessful;
            this.extras = extras;
            this.message = message;
        }

        @Override
        public void apply(ActiveActivationView mvpView) {
            mvpView.showResult(isSuccessful, extras, message);
        }
    }

    /**
     * One-execution command tagged "showDialog", holding the AddressInfo and request code.
     */
    public class ShowDialogCommand extends ViewCommand<ActiveActivationView> {
        public final AddressInfo deviceAddressInfo;
        public final int requestCode;

        ShowDialogCommand(AddressInfo deviceAddressInfo, int requestCode) {
            super("showDialog", OneExecutionStateStrategy.class);
            this.deviceAddressInfo = deviceAddressInfo;
            this.requestCode = requestCode;
        }

        @Override
        public void apply(ActiveActivationView mvpView) {
            mvpView.showDialog(deviceAddressInfo, requestCode);
        }
    }

    /**
     * One-execution command holding the Intent for openScreen.
     */
    public class OpenScreenCommand extends ViewCommand<ActiveActivationView> {
        public final Intent intent;

        OpenScreenCommand(Intent intent) {
            super("openScreen", OneExecutionStateStrategy.class);
            this.intent = intent;
        }

        @Override
        public void apply(ActiveActivationView mvpView) {
            mvpView.openScreen(intent);
        }
    }

    /**
     * State command holding the newest value passed to setButtonEnabled.
     */
    public class SetButtonEnabledCommand extends ViewCommand<ActiveActivationView> {
        public final boolean isEnabled;

        SetButtonEnabledCommand(boolean isEnabled) {
            super("setButtonEnabled", AddToEndSingleStrategy.class);
            this.isEnabled = isEnabled;
        }

        @Override
        public void apply(ActiveActivationView mvpView) {
            mvpView.setButtonEnabled(isEnabled);
        }
    }

    /**
     * State command holding the newest value passed to setVisible.
     */
    public class SetVisibleCommand extends ViewCommand<ActiveActivationView> {
        public final boolean isVisible;

        SetVisibleCommand(boolean isVisible) {
            super("setVisible", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(ActiveActivationView mvpView) {
            mvpView.setVisible(isVisible);
        }
    }

    /**
     * One-execution command replaying showScreen with the stored title, flags and NavDirections.
     */
    public class ShowScreenCommand extends ViewCommand<ActiveActivationView> {
        public final int titleResId;
        public final boolean showCross;
        public final boolean isModal;
        public final NavDirections dest;

        ShowScreenCommand(int titleResId, boolean showCross, boolean isModal, NavDirections dest) {
            super("showScreen", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.showCross = showCross;
            this.isModal = isModal;
            this.dest = dest;
        }

        @Override
        public void apply(ActiveActivationView mvpView) {
            mvpView.showScreen(titleResId, showCross, isModal, dest);
        }
    }

    /**
     * One-execution command holding the NavType target.
     */
    public class NavigateToCommand extends ViewCommand<ActiveActivationView> {
        public final NavType dest;

        NavigateToCommand(NavType dest) {
            super("navigateTo", OneExecutionStateStrategy.class);
            this.dest = dest;
        }

        @Override
        public void apply(ActiveActivationView mvpView) {
            mvpView.navigateTo(dest);
        }
    }

    /**
     * One-execution command holding the NavDirections for showAlert.
     */
    public class ShowAlertCommand extends ViewCommand<ActiveActivationView> {
        public final NavDirections dest;

        ShowAlertCommand(NavDirections dest) {
            super("showAlert", OneExecutionStateStrategy.class);
            this.dest = dest;
        }

        @Override
        public void apply(ActiveActivationView mvpView) {
            mvpView.showAlert(dest);
        }
    }

    /**
     * Same "showDialog" tag as ShowDialogCommand, but holds NavDirections and calls the
     * NavDirections overload of showDialog.
     */
    public class ShowDialog2Command extends ViewCommand<ActiveActivationView> {
        public final NavDirections dest;

        ShowDialog2Command(NavDirections dest) {
            super("showDialog", OneExecutionStateStrategy.class);
            this.dest = dest;
        }

        @Override
        public void apply(ActiveActivationView mvpView) {
            mvpView.showDialog(dest);
        }
    }

    /**
     * One-execution command holding the NavDirections for showBottomSheet.
     */
    public class ShowBottomSheetCommand extends ViewCommand<ActiveActivationView> {
        public final NavDirections dest;

        ShowBottomSheetCommand(NavDirections dest) {
            super("showBottomSheet", OneExecutionStateStrategy.class);
            this.dest = dest;
        }

        @Override
        public void apply(ActiveActivationView mvpView) {
            mvpView.showBottomSheet(dest);
        }
    }

    /**
     * One-execution command holding the title resource, both flags and the NavDirections.
     */
    public class ShowBottomSheetWithArgsCommand extends ViewCommand<ActiveActivationView> {
        public final int titleResId;
        public final boolean showCross;
        public final boolean shouldShowButtonSupport;
        public final NavDirections dest;

        ShowBottomSheetWithArgsCommand(int titleResId, boolean showCross, boolean shouldShowButtonSupport, NavDirections dest) {
            super("showBottomSheetWithArgs", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.showCross = showCross;
            this.shouldShowButtonSupport = shouldShowButtonSupport;
            this.dest = dest;
        }

        @Override
        public void apply(ActiveActivationView mvpView) {
            mvpView.showBottomSheetWithArgs(titleResId, showCross, shouldShowButtonSupport, dest);
        }
    }

    /**
     * State command holding the newest show flag.
     */
    public class ShowLoadingIndicatorCommand extends ViewCommand<ActiveActivationView> {
        public final boolean show;

        ShowLoadingIndicatorCommand(boolean show) {
            super("showLoadingIndicator", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(ActiveActivationView mvpView) {
            mvpView.showLoadingIndicator(show);
        }
    }

    /**
     * One-execution command, so each showProgress call is replayed separately with its own four
     * values.
     */
    public class ShowProgressCommand extends ViewCommand<ActiveActivationView> {
        public final int iconResId;
        public final int descriptionResId;
        public final boolean isAlpha;
        public final boolean isShow;

        ShowProgressCommand(int iconResId, int descriptionResId, boolean isAlpha, boolean isShow) {
            super("showProgress", OneExecutionStateStrategy.class);
            this.iconResId = iconResId;
            this.descriptionResId = descriptionResId;
            this.isAlpha = isAlpha;
            this.isShow = isShow;
        }

        @Override
        public void apply(ActiveActivationView mvpView) {
            mvpView.showProgress(iconResId, descriptionResId, isAlpha, isShow);
        }
    }

    /**
     * Fieldless one-execution command replaying hideProgress.
     */
    public class HideProgressCommand extends ViewCommand<ActiveActivationView> {

        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ActiveActivationView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Fieldless one-execution command; it leaves any queued SetLoadingCommand in place.
     */
    public class HideLoadingCommand extends ViewCommand<ActiveActivationView> {

        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ActiveActivationView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Stores every showInfoDialog argument, so a replay passes back the same nullable resources,
     * texts, callbacks and cancelable flag.
     */
    public class ShowInfoDialogCommand extends ViewCommand<ActiveActivationView> {
        public final Integer titleRes;
        public final Integer messageRes;
        public final int styleRes;
        public final Integer positiveButtonText;
        public final Integer negativeButtonText;
        public final String title;
        public final String messageText;
        public final Function0<Unit> positiveButtonAction;
        public final Function0<Unit> negativeButtonAction;
        public final Function0<Unit> cancelAction;
        public final Function0<Unit> showListener;
        public final Function0<Unit> dismissAction;
        public final boolean isCancelable;

        ShowInfoDialogCommand(Integer titleRes, Integer messageRes, int styleRes, Integer positiveButtonText, Integer negativeButtonText, String title, String messageText, Function0<Unit> positiveButtonAction, Function0<Unit> negativeButtonAction, Function0<Unit> cancelAction, Function0<Unit> showListener, Function0<Unit> dismissAction, boolean isCancelable) {
            super("showInfoDialog", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.styleRes = styleRes;
            this.positiveButtonText = positiveButtonText;
            this.negativeButtonText = negativeButtonText;
            this.title = title;
            this.messageText = messageText;
            this.positiveButtonAction = positiveButtonAction;
            this.negativeButtonAction = negativeButtonAction;
            this.cancelAction = cancelAction;
            this.showListener = showListener;
            this.dismissAction = dismissAction;
            this.isCancelable = isCancelable;
        }

        @Override
        public void apply(ActiveActivationView mvpView) {
            mvpView.showInfoDialog(titleRes, messageRes, styleRes, positiveButtonText, negativeButtonText, title, messageText, positiveButtonAction, negativeButtonAction, cancelAction, showListener, dismissAction, isCancelable);
        }
    }

    /**
     * One-execution command holding the string resource and the optional length.
     */
    public class ShowToastMessageCommand extends ViewCommand<ActiveActivationView> {
        public final int stringId;
        public final Integer length;

        ShowToastMessageCommand(int stringId, Integer length) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
            this.length = length;
        }

        @Override
        public void apply(ActiveActivationView mvpView) {
            mvpView.showToastMessage(stringId, length);
        }
    }

    /**
     * One-execution command that keeps a View reference and a callback until delivery removes it.
     */
    public class ShowSnackBarCommand extends ViewCommand<ActiveActivationView> {
        public final Integer iconId;
        public final String title;
        public final Integer color;
        public final View customAnchor;
        public final int marginBottomDp;
        public final int duration;
        public final boolean isBackground;
        public final Function0<Unit> onDismissAction;

        ShowSnackBarCommand(Integer iconId, String title, Integer color, View customAnchor, int marginBottomDp, int duration, boolean isBackground, Function0<Unit> onDismissAction) {
            super("showSnackBar", OneExecutionStateStrategy.class);
            this.iconId = iconId;
            this.title = title;
            this.color = color;
            this.customAnchor = customAnchor;
            this.marginBottomDp = marginBottomDp;
            this.duration = duration;
            this.isBackground = isBackground;
            this.onDismissAction = onDismissAction;
        }

        @Override
        public void apply(ActiveActivationView mvpView) {
            mvpView.showSnackBar(iconId, title, color, customAnchor, marginBottomDp, duration, isBackground, onDismissAction);
        }
    }

    /**
     * One-execution command holding the title resource, the ThemeMode and the show listener.
     */
    public class ShowThemedDialogCommand extends ViewCommand<ActiveActivationView> {
        public final int titleResId;
        public final ThemeMode themeMode;
        public final Function0<Unit> onShowListener;

        ShowThemedDialogCommand(int titleResId, ThemeMode themeMode, Function0<Unit> onShowListener) {
            super("showThemedDialog", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.themeMode = themeMode;
            this.onShowListener = onShowListener;
        }

        @Override
        public void apply(ActiveActivationView mvpView) {
            mvpView.showThemedDialog(titleResId, themeMode, onShowListener);
        }
    }

    /**
     * One-execution command holding the title, the initial state and the change callback.
     */
    public class ShowToggleCommand extends ViewCommand<ActiveActivationView> {
        public final int titleRes;
        public final boolean initialState;
        public final Function1<? super Boolean, Unit> onChanged;

        ShowToggleCommand(int titleRes, boolean initialState, Function1<? super Boolean, Unit> onChanged) {
            super("showToggle", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.initialState = initialState;
            this.onChanged = onChanged;
        }

        @Override
        public void apply(ActiveActivationView mvpView) {
            mvpView.showToggle(titleRes, initialState, onChanged);
        }
    }

    /**
     * Fieldless one-execution command replaying dismissDialog.
     */
    public class DismissDialogCommand extends ViewCommand<ActiveActivationView> {

        DismissDialogCommand() {
            super("dismissDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ActiveActivationView mvpView) {
            mvpView.dismissDialog();
        }
    }
}
