/*
 * Buffers calls to the wallet screen's view so that they reach every attached WalletView now and
 * can be replayed to views that attach later. Each WalletView method wraps its arguments in a
 * ViewCommand inner class and passes it to the inherited viewCommands queue through beforeApply.
 * It then forwards the call to each view in the inherited views set and finishes with afterApply.
 * Commands built with AddToEndSingleStrategy keep only the newest instance of their class in the
 * queue, so a reattached view gets the latest state. Commands built with OneExecutionStateStrategy
 * stay queued only until one delivery happens.
 */
package com.qualeto.android.feature.crypto.wallet.main.wallets;

import android.view.View;
import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.event.Event;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;
import app.ui.levels.ItemModel;
import app.crypto.model.Header;
import app.payment.requisites.Requisites;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * MvpViewState supplies the viewCommands queue and the views set used below. Each command's apply
 * calls back into the same WalletView method that built it, with the stored arguments in the
 * original order, so a replay reproduces the original call exactly.
 */
public class WalletsViewState extends MvpViewState<WalletView>
        implements WalletView {
    /**
     * Queues a one-shot OnNavControllerUpCommand whose apply calls hideProgress. The call is
     * delivered to the views attached now, or, if there are none, to the view that attaches next.
     */
    @Override
    public void hideProgress() {
        OnNavControllerUpCommand command =
                new OnNavControllerUpCommand();
        // beforeApply must run first because it is what records the command. Even the early return
        // below therefore leaves the command queued for replay.
        viewCommands.beforeApply(command);

        // With no view attached, both the forward and afterApply are skipped. For this one-shot
        // command that keeps it pending: a call made while the screen is detached is applied once
        // on the next attach.
        if (hasNotView()) return;

        // Every attached view receives the call, in the iteration order of the views set.
        for (WalletView view : views) {
            view.hideProgress();
        }

        // For a OneExecutionStateStrategy command, afterApply removes it from the queue. That is
        // why this step runs only after the views have received the call.
        viewCommands.afterApply(command);
    }

    /**
     * Stores the resource id, theme and onClose lambda in a one-shot command. The lambda stays
     * referenced by the command until delivery, so anything it captures stays reachable while no
     * view is attached.
     */
    @Override
    public void showThemedDialog(int titleRes, ThemeMode themeMode, Function0<Unit> onClose) {
        ShowSnackResWithCallbackCommand command =
                new ShowSnackResWithCallbackCommand(titleRes, themeMode, onClose);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (WalletView view : views) {
            view.showThemedDialog(titleRes, themeMode, onClose);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Header goes into an AddToEndSingleStrategy command. A second showCrypto call replaces the
     * first in the queue, so a view attaching afterwards sees only the latest Header.
     */
    @Override
    public void showCrypto(Header header) {
        ShowHeaderCommand command =
                new ShowHeaderCommand(header);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (WalletView view : views) {
            view.showCrypto(header);
        }

        viewCommands.afterApply(command);
    }

    /**
     * destinationId, animation and closeToggle are kept under differently named fields of
     * PopBackStackCommand. apply passes them back in the same positions, so the replay matches
     * this call.
     */
    @Override
    public void showToggle(int destinationId, boolean animation, Function1<? super Boolean, Unit> closeToggle) {
        PopBackStackCommand command =
                new PopBackStackCommand(destinationId, animation, closeToggle);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (WalletView view : views) {
            view.showToggle(destinationId, animation, closeToggle);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot: the NavDirections is delivered once, so recreating the view after delivery does
     * not repeat the navigation.
     */
    @Override
    public void showBottomSheet(androidx.navigation.NavDirections navDirections) {
        OnNavigateSlideTopCommand command =
                new OnNavigateSlideTopCommand(navDirections);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (WalletView view : views) {
            view.showBottomSheet(navDirections);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Each navigateTo call adds its own command, because OneExecutionStateStrategy removes nothing
     * on arrival. Two calls made while detached are both replayed, in call order.
     */
    @Override
    public void navigateTo(NavType navType) {
        NavTypeCommand command =
                new NavTypeCommand(navType);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (WalletView view : views) {
            view.navigateTo(navType);
        }

        viewCommands.afterApply(command);
    }

    /**
     * NavigateCommand shares its tag string with NavigateWithOptionsCommand. The one-shot strategy
     * does not match on tags, so the two are queued independently.
     */
    @Override
    public void showDialog(androidx.navigation.NavDirections navDirections) {
        NavigateCommand command =
                new NavigateCommand(navDirections);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (WalletView view : views) {
            view.showDialog(navDirections);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The anchorView reference is kept inside the command until delivery. If no view is attached
     * at call time, the later replay passes that stored View, not a view belonging to the newly
     * attached screen.
     */
    @Override
    public void showSnackBar(Integer messageResId, String messageStr, Integer actionResId, View anchorView, int xOffset, int yOffset, boolean isLong, Function0<Unit> actionCallback) {
        ShowSnackActionCommand command =
                new ShowSnackActionCommand(messageResId, messageStr, actionResId, anchorView, xOffset, yOffset, isLong, actionCallback);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (WalletView view : views) {
            view.showSnackBar(messageResId, messageStr, actionResId, anchorView, xOffset, yOffset, isLong, actionCallback);
        }

        viewCommands.afterApply(command);
    }

    /**
     * min, max and both flags are replayed unchanged. Because the command is one-shot, the call is
     * not re-sent when a view reattaches after delivery.
     */
    @Override
    public void showProgress(int min, int max, boolean visibility, boolean arg) {
        ShowProgressViewCommand command =
                new ShowProgressViewCommand(min, max, visibility, arg);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (WalletView view : views) {
            view.showProgress(min, max, visibility, arg);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued as FirstAttachCommand, a one-shot command whose apply calls dismissDialog, so the
     * dismissal is delivered once.
     */
    @Override
    public void dismissDialog() {
        FirstAttachCommand command =
                new FirstAttachCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (WalletView view : views) {
            view.dismissDialog();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Keeps only the latest amount. For example, showAmount(1.5, ...) followed by showAmount(2.0,
     * ...) leaves just the 2.0 command queued, and a reattached view receives that single call.
     */
    @Override
    public void showAmount(double value, String currencyName, String currencyFiat) {
        SetWalletDataCommand command =
                new SetWalletDataCommand(value, currencyName, currencyFiat);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (WalletView view : views) {
            view.showAmount(value, currencyName, currencyFiat);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Sticky state: BuyEnabledCommand replays setRefreshing with the last flag to each view that
     * attaches later.
     */
    @Override
    public void setRefreshing(boolean isEnabled) {
        BuyEnabledCommand command =
                new BuyEnabledCommand(isEnabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (WalletView view : views) {
            view.setRefreshing(isEnabled);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Stored in TransferEnabledCommand, so only the newest visibility value survives in the queue.
     */
    @Override
    public void setEmptyVisible(boolean isEnabled) {
        TransferEnabledCommand command =
                new TransferEnabledCommand(isEnabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (WalletView view : views) {
            view.setEmptyVisible(isEnabled);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Each boolean state has its own command class, so setButtonsEnabled, setRefreshing and
     * setEmptyVisible never replace one another. Each keeps its own latest value.
     */
    @Override
    public void setButtonsEnabled(boolean isEnabled) {
        SellEnabledCommand command =
                new SellEnabledCommand(isEnabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (WalletView view : views) {
            view.setButtonsEnabled(isEnabled);
        }

        viewCommands.afterApply(command);
    }

    /**
     * FailedToLoadVisibilityCommand keeps the latest flag. A view attaching later gets
     * setFadeVisible once, with that value.
     */
    @Override
    public void setFadeVisible(boolean isVisible) {
        FailedToLoadVisibilityCommand command =
                new FailedToLoadVisibilityCommand(isVisible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (WalletView view : views) {
            view.setFadeVisible(isVisible);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Sticky like the other visibility flags. setProgressVisible(true) then
     * setProgressVisible(false) leaves only the false command to replay.
     */
    @Override
    public void setProgressVisible(boolean isVisible) {
        ProgressVisibilityCommand command =
                new ProgressVisibilityCommand(isVisible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (WalletView view : views) {
            view.setProgressVisible(isVisible);
        }

        viewCommands.afterApply(command);
    }

    /**
     * All thirteen arguments are captured, including five callbacks. The dialog is one-shot, so a
     * view recreated after delivery does not show it again.
     */
    @Override
    public void showInfoDialog(Integer titleRes, Integer contentRes, int iconRes, Integer positiveRes, Integer negativeRes, String titleStr, String contentStr, Function0<Unit> actionPositive, Function0<Unit> actionNegative, Function0<Unit> actionNeutral, Function0<Unit> actionDismiss, Function0<Unit> actionCancel, boolean visible) {
        ShowAlertDialogCommand command =
                new ShowAlertDialogCommand(titleRes, contentRes, iconRes, positiveRes, negativeRes, titleStr, contentStr, actionPositive, actionNegative, actionNeutral, actionDismiss, actionCancel, visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (WalletView view : views) {
            view.showInfoDialog(titleRes, contentRes, iconRes, positiveRes, negativeRes, titleStr, contentStr, actionPositive, actionNegative, actionNeutral, actionDismiss, actionCancel, visible);
        }

        viewCommands.afterApply(command);
    }

    /**
     * go and the two flags travel with the NavDirections in one one-shot command, and are replayed
     * in the same order.
     */
    @Override
    public void showBottomSheetWithArgs(int go, boolean data, boolean screen, androidx.navigation.NavDirections navDirections) {
        NavigateWithOptionsCommand command =
                new NavigateWithOptionsCommand(go, data, screen, navDirections);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (WalletView view : views) {
            view.showBottomSheetWithArgs(go, data, screen, navDirections);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Same arguments as showBottomSheetWithArgs, but wrapped in
     * NavigateSlideTopWithOptionsCommand, whose apply calls showScreen.
     */
    @Override
    public void showScreen(int go, boolean data, boolean screen, androidx.navigation.NavDirections navDirections) {
        NavigateSlideTopWithOptionsCommand command =
                new NavigateSlideTopWithOptionsCommand(go, data, screen, navDirections);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (WalletView view : views) {
            view.showScreen(go, data, screen, navDirections);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot NavigateSlideCommand; the NavDirections is delivered once and then dropped from the
     * queue.
     */
    @Override
    public void showAlert(androidx.navigation.NavDirections navDirections) {
        NavigateSlideCommand command =
                new NavigateSlideCommand(navDirections);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (WalletView view : views) {
            view.showAlert(navDirections);
        }

        viewCommands.afterApply(command);
    }

    /**
     * length is a nullable Integer and passes through unchanged, null included.
     */
    @Override
    public void showToastMessage(int message, Integer length) {
        ShowSnackResIdCommand command =
                new ShowSnackResIdCommand(message, length);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (WalletView view : views) {
            view.showToastMessage(message, length);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The list reference itself is stored, not a copy. Changes made to that list before a replay
     * are seen by the view that receives it.
     */
    @Override
    public void showPaymentMethods(List<Requisites> requisites) {
        SetListCommand command =
                new SetListCommand(requisites);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (WalletView view : views) {
            view.showPaymentMethods(requisites);
        }

        viewCommands.afterApply(command);
    }

    /**
     * SetSelectorValueCommand keeps only the newest message, so a reattached view is shown the
     * last one.
     */
    @Override
    public void showMessage(String message) {
        SetSelectorValueCommand command =
                new SetSelectorValueCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (WalletView view : views) {
            view.showMessage(message);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot: unlike the payment method list, this list is not restored to a view that
     * reattaches after delivery.
     */
    @Override
    public void showCryptoList(List<ItemModel> cryptoList) {
        ShowCurrencySheetCommand command =
                new ShowCurrencySheetCommand(cryptoList);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (WalletView view : views) {
            view.showCryptoList(cryptoList);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Sticky: the latest events list is replayed to each newly attached view until another
     * showEvents call replaces it.
     */
    @Override
    public void showEvents(List<? extends Event> events) {
        ShowEventsCommand command =
                new ShowEventsCommand(events);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (WalletView view : views) {
            view.showEvents(events);
        }

        viewCommands.afterApply(command);
    }

    /**
     * UiAvailabilityCommand keeps the latest flag for replay to views attached later.
     */
    @Override
    public void showLoadingIndicator(boolean isVisible) {
        UiAvailabilityCommand command =
                new UiAvailabilityCommand(isVisible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (WalletView view : views) {
            view.showLoadingIndicator(isVisible);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot. If showLoading and hideLoading were both delivered already, a view that attaches
     * afterwards receives neither.
     */
    @Override
    public void hideLoading() {
        WalletsViewState.HideProgressViewCommand command =
                new WalletsViewState.HideProgressViewCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (WalletView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Text snack with theme, delivered once; a later reattach does not show it again.
     */
    @Override
    public void showSnack(String message, ThemeMode themeMode) {
        ShowSnackTextCommand command =
                new ShowSnackTextCommand(message, themeMode);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (WalletView view : views) {
            view.showSnack(message, themeMode);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot, so a view attached after delivery is not closed again.
     */
    @Override
    public void closeScreen() {
        InternetConnectionErrorCommand command =
                new InternetConnectionErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (WalletView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued as StopRefreshCommand, whose apply calls showLoading, delivered once.
     */
    @Override
    public void showLoading() {
        StopRefreshCommand command =
                new StopRefreshCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (WalletView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * SetRestrictionDescriptionCommand keeps only the newest message for replay.
     */
    @Override
    public void showAddress(String message) {
        SetRestrictionDescriptionCommand command =
                new SetRestrictionDescriptionCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (WalletView view : views) {
            view.showAddress(message);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Sticky command replayed for setProgressVisible. It is a non-static inner class, so each
     * instance also references its enclosing WalletsViewState.
     */
    public class ProgressVisibilityCommand extends ViewCommand<WalletView> {
        public final boolean visible;

        public ProgressVisibilityCommand(boolean isVisible) {
            // The tag goes to ViewCommand. AddToEndSingleStrategy matches queued commands by
            // class, so an older ProgressVisibilityCommand is removed before this one is appended.
            super("onProgressVisibility", AddToEndSingleStrategy.class);
            this.visible = isVisible;
        }

        @Override
        public void apply(WalletView viewState) {
            viewState.setProgressVisible(visible);
        }
    }

    /**
     * Holds the setFadeVisible flag; replacing follows the same by-class rule.
     */
    public class FailedToLoadVisibilityCommand extends ViewCommand<WalletView> {
        public final boolean visible;

        public FailedToLoadVisibilityCommand(boolean isVisible) {
            super("onFailedToLoadVisibility", AddToEndSingleStrategy.class);
            this.visible = isVisible;
        }

        @Override
        public void apply(WalletView viewState) {
            viewState.setFadeVisible(visible);
        }
    }

    /**
     * Holds the showMessage text; a null message is stored and replayed as null.
     */
    public class SetSelectorValueCommand extends ViewCommand<WalletView> {
        public final String item;

        public SetSelectorValueCommand(String message) {
            super("setSelectorValue", AddToEndSingleStrategy.class);
            this.item = message;
        }

        @Override
        public void apply(WalletView viewState) {
            viewState.showMessage(item);
        }
    }

    /**
     * Holds the three showAmount values. The field names differ from the method's parameter names,
     * but the positions match.
     */
    public class SetWalletDataCommand extends ViewCommand<WalletView> {
        public final double value;
        public final String crypto;
        public final String fiat;

        public SetWalletDataCommand(double value, String crypto, String fiat) {
            super("setWalletData", AddToEndSingleStrategy.class);
            this.value = value;
            this.crypto = crypto;
            this.fiat = fiat;
        }

        @Override
        public void apply(WalletView viewState) {
            viewState.showAmount(value, crypto, fiat);
        }
    }

    /**
     * Argument-free one-shot command whose apply calls showLoading.
     */
    public class StopRefreshCommand extends ViewCommand<WalletView> {
        public StopRefreshCommand() {
            super("stopRefresh", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WalletView viewState) {
            viewState.showLoading();
        }
    }

    /**
     * One-shot holder for the showCryptoList items.
     */
    public class ShowCurrencySheetCommand extends ViewCommand<WalletView> {
        public final List<ItemModel> items;

        public ShowCurrencySheetCommand(List<ItemModel> models) {
            super("showCurrencySheet", OneExecutionStateStrategy.class);
            this.items = models;
        }

        @Override
        public void apply(WalletView viewState) {
            viewState.showCryptoList(items);
        }
    }

    /**
     * Sticky holder for the setEmptyVisible flag.
     */
    public class TransferEnabledCommand extends ViewCommand<WalletView> {
        public final boolean enabled;

        public TransferEnabledCommand(boolean isEnabled) {
            super("onTransferEnabled", AddToEndSingleStrategy.class);
            this.enabled = isEnabled;
        }

        @Override
        public void apply(WalletView viewState) {
            viewState.setEmptyVisible(enabled);
        }
    }

    /**
     * Sticky holder for the setRefreshing flag.
     */
    public class BuyEnabledCommand extends ViewCommand<WalletView> {
        public final boolean enabled;

        public BuyEnabledCommand(boolean isEnabled) {
            super("onBuyEnabled", AddToEndSingleStrategy.class);
            this.enabled = isEnabled;
        }

        @Override
        public void apply(WalletView viewState) {
            viewState.setRefreshing(enabled);
        }
    }

    /**
     * Sticky holder for the setButtonsEnabled flag.
     */
    public class SellEnabledCommand extends ViewCommand<WalletView> {
        public final boolean enabled;

        public SellEnabledCommand(boolean isEnabled) {
            super("onSellEnabled", AddToEndSingleStrategy.class);
            this.enabled = isEnabled;
        }

        @Override
        public void apply(WalletView viewState) {
            viewState.setButtonsEnabled(enabled);
        }
    }

    /**
     * Sticky holder for the payment method list, kept by reference.
     */
    public class SetListCommand extends ViewCommand<WalletView> {
        public final List<Requisites> items;

        public SetListCommand(List<Requisites> methods) {
            super("setList", AddToEndSingleStrategy.class);
            this.items = methods;
        }

        @Override
        public void apply(WalletView viewState) {
            viewState.showPaymentMethods(items);
        }
    }

    /**
     * Sticky holder for the showAddress text.
     */
    public class SetRestrictionDescriptionCommand extends ViewCommand<WalletView> {
        public final String description;

        public SetRestrictionDescriptionCommand(String message) {
            super("setRestrictionDescription", AddToEndSingleStrategy.class);
            this.description = message;
        }

        @Override
        public void apply(WalletView viewState) {
            viewState.showAddress(description);
        }
    }

    /**
     * Keeps the wildcard list type, so apply passes the same List<? extends Event> back to
     * showEvents.
     */
    public class ShowEventsCommand extends ViewCommand<WalletView> {
        public final List<? extends Event> items;

        public ShowEventsCommand(List<? extends Event> events) {
            super("showEvents", AddToEndSingleStrategy.class);
            this.items = events;
        }

        @Override
        public void apply(WalletView viewState) {
            viewState.showEvents(items);
        }
    }

    /**
     * Sticky holder for the Header shown by showCrypto.
     */
    public class ShowHeaderCommand extends ViewCommand<WalletView> {
        public final Header item;

        public ShowHeaderCommand(Header crypto) {
            super("showHeader", AddToEndSingleStrategy.class);
            this.item = crypto;
        }

        @Override
        public void apply(WalletView viewState) {
            viewState.showCrypto(item);
        }
    }

    /**
     * Argument-free one-shot command whose apply calls dismissDialog.
     */
    public class FirstAttachCommand extends ViewCommand<WalletView> {
        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WalletView viewState) {
            viewState.dismissDialog();
        }
    }

    /**
     * One-shot holder for the NavType passed to navigateTo.
     */
    public class NavTypeCommand extends ViewCommand<WalletView> {
        public final NavType item;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.item = navType;
        }

        @Override
        public void apply(WalletView viewState) {
            viewState.navigateTo(item);
        }
    }

    /**
     * Holds a resource id and an optional duration for showToastMessage.
     */
    public class ShowSnackResIdCommand extends ViewCommand<WalletView> {
        public final int message;
        public final Integer duration;

        public ShowSnackResIdCommand(int messageRes, Integer length) {
            // Four command classes share this tag. OneExecutionStateStrategy ignores tags, so each
            // snack is queued and delivered separately.
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = messageRes;
            this.duration = length;
        }

        @Override
        public void apply(WalletView viewState) {
            viewState.showToastMessage(message, duration);
        }
    }

    /**
     * Holds the id, theme and callback that apply passes to showThemedDialog.
     */
    public class ShowSnackResWithCallbackCommand extends ViewCommand<WalletView> {
        public final int message;
        public final ThemeMode theme;
        public final Function0<Unit> callback;

        public ShowSnackResWithCallbackCommand(int messageRes, ThemeMode themeMode, Function0<Unit> arg) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = messageRes;
            this.theme = themeMode;
            this.callback = arg;
        }

        @Override
        public void apply(WalletView viewState) {
            viewState.showThemedDialog(message, theme, callback);
        }
    }

    /**
     * Holds the text and theme that apply passes to showSnack.
     */
    public class ShowSnackTextCommand extends ViewCommand<WalletView> {
        public final String message;
        public final ThemeMode theme;

        public ShowSnackTextCommand(String error, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = error;
            this.theme = themeMode;
        }

        @Override
        public void apply(WalletView viewState) {
            viewState.showSnack(message, theme);
        }
    }

    /**
     * Holds all eight showSnackBar arguments, including a View and a callback, until its single
     * delivery.
     */
    public class ShowSnackActionCommand extends ViewCommand<WalletView> {
        public final Integer messageResId;
        public final String messageStr;
        public final Integer actionResId;
        public final View anchorView;
        public final int x;
        public final int y;
        public final boolean isLong;
        public final Function0<Unit> actionCallback;

        public ShowSnackActionCommand(Integer messageResId, String messageStr, Integer actionResId, View anchorView, int xOffset, int yOffset, boolean isLong, Function0<Unit> actionCallback) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.messageStr = messageStr;
            this.actionResId = actionResId;
            this.anchorView = anchorView;
            this.x = xOffset;
            this.y = yOffset;
            this.isLong = isLong;
            this.actionCallback = actionCallback;
        }

        @Override
        public void apply(WalletView viewState) {
            viewState.showSnackBar(messageResId, messageStr, actionResId, anchorView, x, y, isLong, actionCallback);
        }
    }

    /**
     * Sticky holder for the showLoadingIndicator flag.
     */
    public class UiAvailabilityCommand extends ViewCommand<WalletView> {
        public final boolean enabled;

        public UiAvailabilityCommand(boolean isEnabled) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.enabled = isEnabled;
        }

        @Override
        public void apply(WalletView viewState) {
            viewState.showLoadingIndicator(enabled);
        }
    }

    /**
     * One-shot holder for the four showProgress arguments.
     */
    public class ShowProgressViewCommand extends ViewCommand<WalletView> {
        public final int min;
        public final int max;
        public final boolean visibility;
        public final boolean arg;

        public ShowProgressViewCommand(int min, int max, boolean visibility, boolean arg) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.min = min;
            this.max = max;
            this.visibility = visibility;
            this.arg = arg;
        }

        @Override
        public void apply(WalletView viewState) {
            viewState.showProgress(min, max, visibility, arg);
        }
    }

    /**
     * Argument-free one-shot command whose apply calls hideLoading.
     */
    public class HideProgressViewCommand extends ViewCommand<WalletView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WalletView viewState) {
            viewState.hideLoading();
        }
    }

    /**
     * One-shot holder for every showInfoDialog argument. Nullable Integer resource ids are passed
     * back as they came in, null included.
     */
    public class ShowAlertDialogCommand extends ViewCommand<WalletView> {
        public final Integer titleRes;
        public final Integer contentRes;
        public final int iconRes;
        public final Integer positiveRes;
        public final Integer negativeRes;
        public final String titleStr;
        public final String contentStr;
        public final Function0<Unit> actionPositive;
        public final Function0<Unit> actionNegative;
        public final Function0<Unit> actionNeutral;
        public final Function0<Unit> actionDismiss;
        public final Function0<Unit> actionCancel;
        public final boolean visible;

        public ShowAlertDialogCommand(Integer titleRes, Integer contentRes, int iconRes, Integer positiveRes, Integer negativeRes, String titleStr, String contentStr, Function0<Unit> actionPositive, Function0<Unit> actionNegative, Function0<Unit> actionNeutral, Function0<Unit> actionDismiss, Function0<Unit> actionCancel, boolean visible) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.contentRes = contentRes;
            this.iconRes = iconRes;
            this.positiveRes = positiveRes;
            this.negativeRes = negativeRes;
            this.titleStr = titleStr;
            this.contentStr = contentStr;
            this.actionPositive = actionPositive;
            this.actionNegative = actionNegative;
            this.actionNeutral = actionNeutral;
            this.actionDismiss = actionDismiss;
            this.actionCancel = actionCancel;
            this.visible = visible;
        }

        @Override
        public void apply(WalletView viewState) {
            viewState.showInfoDialog(titleRes, contentRes, iconRes, positiveRes, negativeRes, titleStr, contentStr, actionPositive, actionNegative, actionNeutral, actionDismiss, actionCancel, visible);
        }
    }

    /**
     * Argument-free one-shot command whose apply calls hideProgress.
     */
    public class OnNavControllerUpCommand extends ViewCommand<WalletView> {
        public OnNavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WalletView viewState) {
            viewState.hideProgress();
        }
    }

    /**
     * Holds showToggle's destination id, animation flag and result callback, in that order.
     */
    public class PopBackStackCommand extends ViewCommand<WalletView> {
        public final int closeToggle;
        public final boolean data;
        public final Function1<? super Boolean, Unit> closeScreen;

        public PopBackStackCommand(int closeToggle, boolean data, Function1<? super Boolean, Unit> closeScreen) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.closeToggle = closeToggle;
            this.data = data;
            this.closeScreen = closeScreen;
        }

        @Override
        public void apply(WalletView viewState) {
            viewState.showToggle(closeToggle, data, closeScreen);
        }
    }

    /**
     * Argument-free one-shot command whose apply calls closeScreen.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<WalletView> {
        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WalletView viewState) {
            viewState.closeScreen();
        }
    }

    /**
     * One-shot holder for the NavDirections passed to showDialog.
     */
    public class NavigateCommand extends ViewCommand<WalletView> {
        public final androidx.navigation.NavDirections navDir;

        public NavigateCommand(androidx.navigation.NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.navDir = navDirections;
        }

        @Override
        public void apply(WalletView viewState) {
            viewState.showDialog(navDir);
        }
    }

    /**
     * One-shot holder for showBottomSheetWithArgs' id, two flags and NavDirections.
     */
    public class NavigateWithOptionsCommand extends ViewCommand<WalletView> {
        public final int go;
        public final boolean data;
        public final boolean screen;
        public final androidx.navigation.NavDirections navDirections;

        public NavigateWithOptionsCommand(int go, boolean data, boolean screen, androidx.navigation.NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.go = go;
            this.data = data;
            this.screen = screen;
            this.navDirections = navDirections;
        }

        @Override
        public void apply(WalletView viewState) {
            viewState.showBottomSheetWithArgs(go, data, screen, navDirections);
        }
    }

    /**
     * One-shot holder for the NavDirections passed to showAlert.
     */
    public class NavigateSlideCommand extends ViewCommand<WalletView> {
        public final androidx.navigation.NavDirections navDir;

        public NavigateSlideCommand(androidx.navigation.NavDirections navDirections) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.navDir = navDirections;
        }

        @Override
        public void apply(WalletView viewState) {
            viewState.showAlert(navDir);
        }
    }

    /**
     * One-shot holder for the NavDirections passed to showBottomSheet.
     */
    public class OnNavigateSlideTopCommand extends ViewCommand<WalletView> {
        public final androidx.navigation.NavDirections navDir;

        public OnNavigateSlideTopCommand(androidx.navigation.NavDirections navDirections) {
            // This tag is also used by NavigateSlideTopWithOptionsCommand. Under this strategy the
            // two never displace each other.
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.navDir = navDirections;
        }

        @Override
        public void apply(WalletView viewState) {
            viewState.showBottomSheet(navDir);
        }
    }

    /**
     * One-shot holder for showScreen's id, two flags and NavDirections.
     */
    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<WalletView> {
        public final int go;
        public final boolean data;
        public final boolean screen;
        public final androidx.navigation.NavDirections navDirections;

        public NavigateSlideTopWithOptionsCommand(int go, boolean data, boolean screen, androidx.navigation.NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.go = go;
            this.data = data;
            this.screen = screen;
            this.navDirections = navDirections;
        }

        @Override
        public void apply(WalletView viewState) {
            viewState.showScreen(go, data, screen, navDirections);
        }
    }
}
