/*
 * Records and relays every call made on the coin selection screen's view interface, so that calls
 * made while no screen is attached are not lost. Each interface method wraps its arguments in a
 * small ViewCommand and hands it to the inherited viewCommands queue through beforeApply. It then
 * calls the same method on every attached view and finally calls afterApply. Commands built with
 * AddToEndSingleStrategy keep only their newest instance in the queue and are replayed to each
 * view that attaches later, so they carry lasting screen state such as the coin list, button text
 * and visibility flags. Commands built with OneExecutionStateStrategy are one-shot events such as
 * navigation, snackbars and dialogs, which the queue drops once a view has received them.
 */
package com.qualeto.android.feature.crypto.buying.coin;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.crypto.Network;
import com.qualeto.android.feature.crypto.buying.coin.adapter.CoinItem;
import com.qualeto.android.feature.crypto.buying.recent.adapter.InternalWallet;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Holds no fields of its own: it uses the views collection of currently attached views and the
 * viewCommands queue, both inherited from MvpViewState. Each interface method here follows the
 * same four-step pattern, and each nested command forwards to exactly one CoinSelectionView method
 * in its apply. The method a command calls is set by its apply body, not by its class name, so
 * check apply before reusing a command.
 */
public class CoinViewState extends MvpViewState<CoinSelectionView> implements CoinSelectionView {

    /**
     * Carries one flag to setProgressBarVisible. Because it is one-shot, a view that attaches
     * after the flag was delivered does not get it again. This differs from the AddToEndSingle
     * visibility commands further down, whose last value is replayed on every attach.
     */
    public class ProgressVisibilityCommand extends ViewCommand<CoinSelectionView> {

        public final boolean visible;

        public ProgressVisibilityCommand(boolean visible) {
            // The first super argument is the command tag and the second picks the queue strategy.
            // With OneExecutionStateStrategy, a call made while detached stays queued until the
            // next attach, is applied there once and is then removed.
            super("onProgressVisibility", OneExecutionStateStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(CoinSelectionView viewState) {
            viewState.setProgressBarVisible(visible);
        }
    }

    /**
     * Has no payload and its apply only calls closeScreen. Being one-shot, a close issued while no
     * view is attached is delivered on the next attach and then forgotten, so a later attach does
     * not close the screen again.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<CoinSelectionView> {

        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CoinSelectionView viewState) {
            viewState.closeScreen();
        }
    }

    /**
     * Forwards its flag to setFadeVisible and is kept as replayable state. For example,
     * setFadeVisible(true) followed by setFadeVisible(false) while detached leaves a single queued
     * command holding false, and a newly attached view receives only that.
     */
    public class FailedToLoadVisibilityCommand extends ViewCommand<CoinSelectionView> {
        public final boolean visible;

        public FailedToLoadVisibilityCommand(boolean visible) {
            // AddToEndSingleStrategy removes the earlier queued command of this kind before
            // appending the new one, so the queue never holds two of them.
            super("onFailedToLoadVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(CoinSelectionView viewState) {
            viewState.setFadeVisible(visible);
        }
    }

    /**
     * Forwards its flag to showLoadingIndicator. Only the latest flag survives in the queue, and
     * it is reapplied to each view instance that attaches later, such as a view recreated after a
     * configuration change.
     */
    public class UiAvailabilityCommand extends ViewCommand<CoinSelectionView> {
        public final boolean visible;

        public UiAvailabilityCommand(boolean visible) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(CoinSelectionView viewState) {
            viewState.showLoadingIndicator(visible);
        }
    }

    /**
     * Holds a resource id that is passed unchanged to setMessageText. No check is made that the id
     * is valid. The newest id is replayed to every view that attaches afterwards.
     */
    public class PlaceholderTextCommand extends ViewCommand<CoinSelectionView> {
        public final int textResId;

        public PlaceholderTextCommand(int textResId) {
            super("onPlaceholderText", AddToEndSingleStrategy.class);
            this.textResId = textResId;
        }

        @Override
        public void apply(CoinSelectionView viewState) {
            viewState.setMessageText(textResId);
        }
    }

    /**
     * Forwards its flag to setEmptyTextVisible. As replayable state, the last value reaches a
     * recreated view even if it was set while no view was attached.
     */
    public class PlaceholderVisibilityCommand extends ViewCommand<CoinSelectionView> {
        public final boolean visible;

        public PlaceholderVisibilityCommand(boolean visible) {
            super("onPlaceholderVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(CoinSelectionView viewState) {
            viewState.setEmptyTextVisible(visible);
        }
    }

    /**
     * Holds the hint resource id for setSearchHint. It is replayed on attach, unlike the search
     * text command just below, which is one-shot.
     */
    public class SearchHintCommand extends ViewCommand<CoinSelectionView> {
        public final int hintResId;

        public SearchHintCommand(int hintResId) {
            super("onSearchHint", AddToEndSingleStrategy.class);
            this.hintResId = hintResId;
        }

        @Override
        public void apply(CoinSelectionView viewState) {
            viewState.setSearchHint(hintResId);
        }
    }

    /**
     * Carries the text for setSearchText as a one-shot command. A value already delivered to an
     * attached view is not pushed again into a view that attaches later. A null value is stored
     * and passed through as is.
     */
    public class SearchValueCommand extends ViewCommand<CoinSelectionView> {
        public final String value;

        public SearchValueCommand(String value) {
            super("onSearchValue", OneExecutionStateStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(CoinSelectionView viewState) {
            viewState.setSearchText(value);
        }
    }

    /**
     * Has no payload and its apply calls initToolbar. Because the strategy keeps at most one
     * instance, repeated initToolbar calls still leave a single queued command. That command is
     * replayed on every attach, so each new view instance runs its toolbar setup once.
     */
    public class AddOnSearchChangeListenerCommand extends ViewCommand<CoinSelectionView> {

        public AddOnSearchChangeListenerCommand() {
            super("addOnSearchChangeListener", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CoinSelectionView viewState) {
            viewState.initToolbar();
        }
    }

    /**
     * Holds the enabled flag for setSecondButtonEnabled. The last value given is the one every
     * later-attached view receives.
     */
    public class ButtonBarAvailabilityCommand extends ViewCommand<CoinSelectionView> {
        public final boolean enabled;

        public ButtonBarAvailabilityCommand(boolean enabled) {
            super("onButtonBarAvailability", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(CoinSelectionView viewState) {
            viewState.setSecondButtonEnabled(enabled);
        }
    }

    /**
     * Holds a resource id for setSecondButtonText. The queue keeps only the newest id.
     */
    public class ButtonBarTextCommand extends ViewCommand<CoinSelectionView> {
        public final int textResId;

        public ButtonBarTextCommand(int textResId) {
            super("onButtonBarText", AddToEndSingleStrategy.class);
            this.textResId = textResId;
        }

        @Override
        public void apply(CoinSelectionView viewState) {
            viewState.setSecondButtonText(textResId);
        }
    }

    /**
     * Holds the flag for showButtonProgress. It is replayed, so a view that attaches while a
     * button operation is still marked in progress shows the same state.
     */
    public class ButtonBarProgressVisibilityCommand extends ViewCommand<CoinSelectionView> {
        public final boolean visible;

        public ButtonBarProgressVisibilityCommand(boolean visible) {
            super("onButtonBarProgressVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(CoinSelectionView viewState) {
            viewState.showButtonProgress(visible);
        }
    }

    /**
     * Holds the flag for setButtonVisible, with the latest value replayed on attach.
     */
    public class ButtonBarVisibilityCommand extends ViewCommand<CoinSelectionView> {
        public final boolean visible;

        public ButtonBarVisibilityCommand(boolean visible) {
            super("onButtonBarVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(CoinSelectionView viewState) {
            viewState.setButtonVisible(visible);
        }
    }

    /**
     * Stores the CoinItem reference it receives without copying it. The replayed command therefore
     * hands later views the same object, including any changes made to it after the call.
     */
    public class SelectExchangeCoinCommand extends ViewCommand<CoinSelectionView> {

        public final CoinItem item;

        public SelectExchangeCoinCommand(CoinItem item) {
            super("onSelectExchangeCoin", AddToEndSingleStrategy.class);
            this.item = item;
        }

        @Override
        public void apply(CoinSelectionView viewState) {
            viewState.showSelectedCoin(item);
        }
    }

    /**
     * Stores the given list reference and replays it through showCoins. A recreated view gets the
     * last list passed, and a later showCoins call replaces this command in the queue.
     */
    public class SetListCommand extends ViewCommand<CoinSelectionView> {

        public final List<CoinItem> items;

        public SetListCommand(List<CoinItem> items) {
            super("setList", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(CoinSelectionView viewState) {
            viewState.showCoins(items);
        }
    }

    /**
     * Bundles the coin, its wallets and networks for showWallets as a one-shot command. The wallet
     * sheet is requested once and is not requested again when a view reattaches. All three
     * references are stored as given.
     */
    public class WalletsBottomSheetCommand extends ViewCommand<CoinSelectionView> {

        public final CoinItem item;
        public final List<InternalWallet> wallets;
        public final List<Network> networks;

        public WalletsBottomSheetCommand(CoinItem item, List<InternalWallet> wallets, List<Network> networks) {
            super("onWalletsBottomSheet", OneExecutionStateStrategy.class);
            this.item = item;
            this.wallets = wallets;
            this.networks = networks;
        }

        @Override
        public void apply(CoinSelectionView viewState) {
            viewState.showWallets(item, wallets, networks);
        }
    }

    /**
     * Shares the tag "showSnack" with three other one-shot commands. Under
     * OneExecutionStateStrategy each instance is appended and later removed on its own, so several
     * snack requests queued while detached are all delivered, in call order.
     */
    public class ShowSnackTextCommand extends ViewCommand<CoinSelectionView> {

        public final String text;
        public final ThemeMode mode;

        public ShowSnackTextCommand(String text, ThemeMode mode) {
            // The tag string is not what selects the view call; apply decides that, and here it
            // calls showSnack with both stored values.
            super("showSnack", OneExecutionStateStrategy.class);
            this.text = text;
            this.mode = mode;
        }

        @Override
        public void apply(CoinSelectionView viewState) {
            viewState.showSnack(text, mode);
        }
    }

    /**
     * Its apply calls showToastMessage with both ids. The extra id is a boxed Integer and may be
     * null, and it is passed on without any check.
     */
    public class ShowSnackResIdCommand extends ViewCommand<CoinSelectionView> {

        public final int resId;
        public final Integer extraResId;

        public ShowSnackResIdCommand(int resId, Integer extraResId) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.extraResId = extraResId;
        }

        @Override
        public void apply(CoinSelectionView viewState) {
            viewState.showToastMessage(resId, extraResId);
        }
    }

    /**
     * Its apply calls showThemedDialog. The stored action callback, and whatever it captures,
     * stays referenced for as long as the command sits in the queue.
     */
    public class ShowSnackThemeCommand extends ViewCommand<CoinSelectionView> {

        public final int resId;
        public final ThemeMode mode;
        public final Function0<Unit> action;

        public ShowSnackThemeCommand(int resId, ThemeMode mode, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.mode = mode;
            this.action = action;
        }

        @Override
        public void apply(CoinSelectionView viewState) {
            viewState.showThemedDialog(resId, mode, action);
        }
    }

    /**
     * Carries a NavType to navigateTo as a one-shot event. Navigation requested while detached
     * therefore runs once on the next attach rather than on every attach.
     */
    public class NavTypeCommand extends ViewCommand<CoinSelectionView> {

        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(CoinSelectionView viewState) {
            viewState.navigateTo(navType);
        }
    }

    /**
     * Stores eight values and forwards them in the same order to showSnackBar. It keeps a
     * reference to anchorView while queued, so a command created while detached still points at
     * the View captured at call time. The boxed anchorResId and actionResId may be null.
     */
    public class ShowSnackWithViewCommand extends ViewCommand<CoinSelectionView> {
        public final Integer anchorResId;
        public final String text;
        public final Integer actionResId;
        public final View anchorView;
        public final int gravity;
        public final int duration;
        public final boolean indefinite;
        public final Function0<Unit> action;

        public ShowSnackWithViewCommand(Integer anchorResId,
                                 String text,
                                 Integer actionResId,
                                 View anchorView,
                                 int gravity,
                                 int duration,
                                 boolean indefinite,
                                 Function0<Unit> action) {
            // Uses the same "showSnack" tag as the other snack commands, but the one-shot strategy
            // keeps each instance separate in the queue.
            super("showSnack", OneExecutionStateStrategy.class);
            this.anchorResId = anchorResId;
            this.text = text;
            this.actionResId = actionResId;
            this.anchorView = anchorView;
            this.gravity = gravity;
            this.duration = duration;
            this.indefinite = indefinite;
            this.action = action;

        }

        @Override
        public void apply(CoinSelectionView viewState) {
            viewState.showSnackBar(anchorResId, text, actionResId, anchorView, gravity, duration, indefinite, action);
        }
    }

    /**
     * Carries a NavDirections to showDialog as a one-shot event.
     */
    public class NavigateCommand extends ViewCommand<CoinSelectionView> {
        public final androidx.navigation.NavDirections direction;

        public NavigateCommand(androidx.navigation.NavDirections direction) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.direction = direction;
        }

        @Override
        public void apply(CoinSelectionView viewState) {
            viewState.showDialog(direction);
        }
    }

    /**
     * Carries a NavDirections to showAlert as a one-shot event.
     */
    public class NavigateSlideCommand extends ViewCommand<CoinSelectionView> {
        public final androidx.navigation.NavDirections direction;

        public NavigateSlideCommand(androidx.navigation.NavDirections direction) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.direction = direction;
        }

        @Override
        public void apply(CoinSelectionView viewState) {
            viewState.showAlert(direction);
        }
    }

    /**
     * Carries a NavDirections to showBottomSheet. It shares the tag "onNavigateSlideTop" with
     * NavigateSlideTopWithArgsCommand, which has no effect on queuing under the one-shot strategy.
     */
    public class NavigateSlideTopCommand extends ViewCommand<CoinSelectionView> {
        public final androidx.navigation.NavDirections direction;

        public NavigateSlideTopCommand(androidx.navigation.NavDirections direction) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.direction = direction;
        }

        @Override
        public void apply(CoinSelectionView viewState) {
            viewState.showBottomSheet(direction);
        }
    }

    /**
     * Forwards destination id, animation flag, back stack flag and direction to showScreen in that
     * order. Both boolean parameters sit next to each other, so a swapped argument compiles
     * without complaint.
     */
    public class NavigateSlideTopWithArgsCommand extends ViewCommand<CoinSelectionView> {
        public final int destinationId;
        public final boolean animated;
        public final boolean clearBackStack;
        public final androidx.navigation.NavDirections direction;

        public NavigateSlideTopWithArgsCommand(
                int destinationId,
                boolean animated,
                boolean clearBackStack,
                androidx.navigation.NavDirections direction
        ) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.animated = animated;
            this.clearBackStack = clearBackStack;
            this.direction = direction;
        }

        @Override
        public void apply(CoinSelectionView viewState) {
            viewState.showScreen(destinationId, animated, clearBackStack, direction);
        }
    }

    /**
     * Forwards the same four values as the command above, but to showBottomSheetWithArgs. It
     * shares the tag "onNavigate" with NavigateCommand.
     */
    public class NavigateWithArgsCommand extends ViewCommand<CoinSelectionView> {
        public final int destinationId;
        public final boolean animated;
        public final boolean clearBackStack;
        public final androidx.navigation.NavDirections direction;

        public NavigateWithArgsCommand(
                int destinationId,
                boolean animated,
                boolean clearBackStack,
                androidx.navigation.NavDirections direction
        ) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.animated = animated;
            this.clearBackStack = clearBackStack;
            this.direction = direction;
        }

        @Override
        public void apply(CoinSelectionView viewState) {
            viewState.showBottomSheetWithArgs(destinationId, animated, clearBackStack, direction);
        }
    }

    /**
     * Has no payload and its apply calls hideProgress once, as a one-shot event.
     */
    public class NavControllerUpCommand extends ViewCommand<CoinSelectionView> {

        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CoinSelectionView viewState) {
            viewState.hideProgress();
        }
    }

    /**
     * Forwards the destination, inclusive flag and result callback to showToggle. The callback is
     * held by the command until it is delivered and removed.
     */
    public class PopBackStackCommand extends ViewCommand<CoinSelectionView> {
        public final int destinationId;
        public final boolean inclusive;
        public final Function1<? super Boolean, Unit> onResult;

        public PopBackStackCommand(
                int destinationId,
                boolean inclusive,
                Function1<? super Boolean, Unit> onResult
        ) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.inclusive = inclusive;
            this.onResult = onResult;
        }

        @Override
        public void apply(CoinSelectionView viewState) {
            viewState.showToggle(destinationId, inclusive, onResult);
        }
    }

    /**
     * Forwards two resource ids and two flags to showProgress. Both ids are primitive ints, so a
     * caller cannot leave them null here.
     */
    public class ShowProgressViewCommand extends ViewCommand<CoinSelectionView> {
        public final int titleResId;
        public final int messageResId;
        public final boolean cancelable;
        public final boolean blocking;

        public ShowProgressViewCommand(int titleResId,
                                int messageResId,
                                boolean cancelable,
                                boolean blocking
        ) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.messageResId = messageResId;
            this.cancelable = cancelable;
            this.blocking = blocking;
        }

        @Override
        public void apply(CoinSelectionView viewState) {
            viewState.showProgress(titleResId, messageResId, cancelable, blocking);
        }
    }

    /**
     * Holds thirteen values for showInfoDialog. Every id except iconResId is a boxed Integer, and
     * the strings and the five callbacks may all be null. apply passes them on by position, so the
     * field order must match the interface parameter order; several neighbours share a type, which
     * means a swap still compiles.
     */
    public class ShowAlertDialogCommand extends ViewCommand<CoinSelectionView> {

        public final Integer titleResId;
        public final Integer messageResId;
        public final int iconResId;
        public final Integer positiveResId;
        public final Integer negativeResId;
        public final String title;
        public final String message;
        public final Function0<Unit> positiveAction;
        public final Function0<Unit> negativeAction;
        public final Function0<Unit> neutralAction;
        public final Function0<Unit> dismissAction;
        public final Function0<Unit> cancelAction;
        public final boolean cancelable;

        public ShowAlertDialogCommand(
                Integer titleResId,
                Integer messageResId,
                int iconResId,
                Integer positiveResId,
                Integer negativeResId,
                String title,
                String message,
                Function0<Unit> positiveAction,
                Function0<Unit> negativeAction,
                Function0<Unit> neutralAction,
                Function0<Unit> dismissAction,
                Function0<Unit> cancelAction,
                boolean cancelable
        ) {
            // One-shot: a dialog requested while detached is shown once on the next attach and is
            // not shown again after a later reattach.
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.messageResId = messageResId;
            this.iconResId = iconResId;
            this.positiveResId = positiveResId;
            this.negativeResId = negativeResId;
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
        public void apply(CoinSelectionView viewState) {
            viewState.showInfoDialog(
                    titleResId,
                    messageResId,
                    iconResId,
                    positiveResId,
                    negativeResId,
                    title,
                    message,
                    positiveAction,
                    negativeAction,
                    neutralAction,
                    dismissAction,
                    cancelAction,
                    cancelable
            );
        }
    }

    /**
     * Has no payload and its apply calls hideLoading.
     */
    public class HideProgressViewCommand extends ViewCommand<CoinSelectionView> {

        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CoinSelectionView viewState) {
            viewState.hideLoading();
        }
    }

    /**
     * Has no payload and its apply calls dismissDialog as a one-shot event.
     */
    public class FirstAttachCommand extends ViewCommand<CoinSelectionView> {

        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CoinSelectionView viewState) {
            viewState.dismissDialog();
        }
    }

    /**
     * Shows the forwarding pattern every method below repeats: queue the command, stop if
     * detached, call each view, then tell the queue the command was applied.
     */
    @Override
    public void showButtonProgress(boolean visible) {
        // A fresh command is built on every call. beforeApply lets its strategy update the queue;
        // for this AddToEndSingle command that means dropping the previously queued one and
        // appending this one.
        ButtonBarProgressVisibilityCommand command = new ButtonBarProgressVisibilityCommand(visible);
        this.viewCommands.beforeApply(command);

        // With no attached view the method stops here without afterApply. The command stays
        // queued, and the MvpViewState base applies it when a view attaches.
        if (this.hasNotView()) {
            return;
        }

        // Each attached view is called directly with the same arguments, which is the same call
        // command.apply would make.
        Iterator<CoinSelectionView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            CoinSelectionView it = iterator.next();
            it.showButtonProgress(visible);
        }

        // afterApply runs only after delivery. For AddToEndSingle commands the command stays
        // queued for later attaches, while one-shot commands are removed at this point.
        this.viewCommands.afterApply(command);
    }

    /**
     * Queues the selected CoinItem as replayable state and passes it to every attached view. A
     * second call replaces the first in the queue.
     */
    @Override
    public void showSelectedCoin(CoinItem item) {
        SelectExchangeCoinCommand command = new SelectExchangeCoinCommand(item);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        Iterator<CoinSelectionView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            CoinSelectionView it = iterator.next();
            it.showSelectedCoin(item);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Queues a one-shot NavControllerUpCommand and calls hideProgress on each attached view. If
     * none is attached, the call is deferred to the next attach.
     */
    @Override
    public void hideProgress() {
        NavControllerUpCommand command = new NavControllerUpCommand();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        Iterator<CoinSelectionView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            CoinSelectionView it = iterator.next();
            it.hideProgress();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Builds a one-shot command for showThemedDialog and delivers it to the attached views.
     */
    @Override
    public void showThemedDialog(int resId, ThemeMode mode, Function0<Unit> action) {
        ShowSnackThemeCommand command = new ShowSnackThemeCommand(resId, mode, action);
        // For a one-shot command beforeApply only appends, so two calls in a row while detached
        // produce two dialogs on the next attach.
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        Iterator<CoinSelectionView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            CoinSelectionView it = iterator.next();
            it.showThemedDialog(resId, mode, action);
        }

        // Removes this one-shot command from the queue now that every attached view has received
        // it.
        this.viewCommands.afterApply(command);
    }

    /**
     * Queues a PopBackStackCommand and calls showToggle on each view. The same onResult callback
     * instance is handed to every attached view.
     */
    @Override
    public void showToggle(int destinationId, boolean inclusive, Function1<? super Boolean, Unit> onResult) {
        PopBackStackCommand command = new PopBackStackCommand(destinationId, inclusive, onResult);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        Iterator<CoinSelectionView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            CoinSelectionView it = iterator.next();
            it.showToggle(destinationId, inclusive, onResult);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Replaces any queued hint with this one and sets it on the attached views.
     */
    @Override
    public void setSearchHint(int hintResId) {
        SearchHintCommand command = new SearchHintCommand(hintResId);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        Iterator<CoinSelectionView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            CoinSelectionView it = iterator.next();
            it.setSearchHint(hintResId);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * One-shot request for showBottomSheet. When several views are attached, each of them receives
     * the same direction.
     */
    @Override
    public void showBottomSheet(androidx.navigation.NavDirections direction) {
        NavigateSlideTopCommand command = new NavigateSlideTopCommand(direction);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        Iterator<CoinSelectionView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            CoinSelectionView it = iterator.next();
            it.showBottomSheet(direction);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * One-shot navigation by NavType, deferred to the next attach when no view is present.
     */
    @Override
    public void navigateTo(NavType navType) {
        NavTypeCommand command = new NavTypeCommand(navType);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        Iterator<CoinSelectionView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            CoinSelectionView it = iterator.next();
            it.navigateTo(navType);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * One-shot request passing the direction to showDialog on each attached view.
     */
    @Override
    public void showDialog(androidx.navigation.NavDirections direction) {
        NavigateCommand command = new NavigateCommand(direction);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        Iterator<CoinSelectionView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            CoinSelectionView it = iterator.next();
            it.showDialog(direction);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Builds a one-shot snack command from all eight arguments and calls showSnackBar on each
     * attached view with the same values.
     */
    @Override
    public void showSnackBar(Integer anchorResId, String text, Integer actionResId, View anchorView, int gravity, int duration, boolean indefinite, Function0<Unit> action) {
        ShowSnackWithViewCommand command = new ShowSnackWithViewCommand(
                anchorResId,
                text,
                actionResId,
                anchorView,
                gravity,
                duration,
                indefinite,
                action
        );
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        Iterator<CoinSelectionView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            CoinSelectionView it = iterator.next();
            it.showSnackBar(anchorResId, text, actionResId, anchorView, gravity, duration, indefinite, action);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Replaces the queued button text id and applies it to the attached views.
     */
    @Override
    public void setSecondButtonText(int textResId) {
        ButtonBarTextCommand command = new ButtonBarTextCommand(textResId);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        Iterator<CoinSelectionView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            CoinSelectionView it = iterator.next();
            it.setSecondButtonText(textResId);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * One-shot request for showProgress. A later hideLoading call is a separate one-shot command,
     * and both are queued independently while detached.
     */
    @Override
    public void showProgress(int titleResId, int messageResId, boolean cancelable, boolean blocking) {
        ShowProgressViewCommand command = new ShowProgressViewCommand(titleResId, messageResId, cancelable, blocking);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        Iterator<CoinSelectionView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            CoinSelectionView it = iterator.next();
            it.showProgress(titleResId, messageResId, cancelable, blocking);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Queues a FirstAttachCommand, whose apply calls dismissDialog, and calls dismissDialog on
     * each attached view.
     */
    @Override
    public void dismissDialog() {
        FirstAttachCommand command = new FirstAttachCommand();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        Iterator<CoinSelectionView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            CoinSelectionView it = iterator.next();
            it.dismissDialog();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Stores the latest button visibility for replay and applies it now.
     */
    @Override
    public void setButtonVisible(boolean visible) {
        ButtonBarVisibilityCommand command = new ButtonBarVisibilityCommand(visible);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        Iterator<CoinSelectionView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            CoinSelectionView it = iterator.next();
            it.setButtonVisible(visible);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Stores the latest fade visibility through FailedToLoadVisibilityCommand and applies it to
     * the attached views.
     */
    @Override
    public void setFadeVisible(boolean visible) {
        FailedToLoadVisibilityCommand command = new FailedToLoadVisibilityCommand(visible);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        Iterator<CoinSelectionView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            CoinSelectionView it = iterator.next();
            it.setFadeVisible(visible);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Keeps one toolbar setup command in the queue and runs initToolbar on the attached views. The
     * replay means each future view instance also runs initToolbar.
     */
    @Override
    public void initToolbar() {
        AddOnSearchChangeListenerCommand command = new AddOnSearchChangeListenerCommand();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        Iterator<CoinSelectionView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            CoinSelectionView it = iterator.next();
            it.initToolbar();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Delivers the progress bar flag once, without keeping it for views that attach later.
     */
    @Override
    public void setProgressBarVisible(boolean visible) {
        ProgressVisibilityCommand command = new ProgressVisibilityCommand(visible);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        Iterator<CoinSelectionView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            CoinSelectionView it = iterator.next();
            it.setProgressBarVisible(visible);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Packs all thirteen dialog arguments into a one-shot command and forwards them unchanged to
     * each attached view. Nulls are not checked here.
     */
    @Override
    public void showInfoDialog(Integer titleResId, Integer messageResId, int iconResId, Integer positiveResId, Integer negativeResId, String title, String message, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction, Function0<Unit> dismissAction, Function0<Unit> cancelAction, boolean cancelable) {
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(
                titleResId,
                messageResId,
                iconResId,
                positiveResId,
                negativeResId,
                title,
                message,
                positiveAction,
                negativeAction,
                neutralAction,
                dismissAction,
                cancelAction,
                cancelable
        );
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        Iterator<CoinSelectionView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            CoinSelectionView it = iterator.next();
            it.showInfoDialog(titleResId, messageResId, iconResId, positiveResId, negativeResId, title, message, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, cancelable);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * One-shot search text update. Only views attached now, or at the next attach if none is,
     * receive it.
     */
    @Override
    public void setSearchText(String value) {
        SearchValueCommand command = new SearchValueCommand(value);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        Iterator<CoinSelectionView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            CoinSelectionView it = iterator.next();
            it.setSearchText(value);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * One-shot call to showBottomSheetWithArgs with the four arguments in declared order.
     */
    @Override
    public void showBottomSheetWithArgs(int destinationId, boolean animated, boolean clearBackStack, androidx.navigation.NavDirections direction) {
        NavigateWithArgsCommand command = new NavigateWithArgsCommand(
                destinationId,
                animated,
                clearBackStack,
                direction
        );
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        Iterator<CoinSelectionView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            CoinSelectionView it = iterator.next();
            it.showBottomSheetWithArgs(destinationId, animated, clearBackStack, direction);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * One-shot call to showScreen through NavigateSlideTopWithArgsCommand, deferred when detached.
     */
    @Override
    public void showScreen(int destinationId, boolean animated, boolean clearBackStack, androidx.navigation.NavDirections direction) {
        NavigateSlideTopWithArgsCommand command = new NavigateSlideTopWithArgsCommand(
                destinationId,
                animated,
                clearBackStack,
                direction
        );
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        Iterator<CoinSelectionView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            CoinSelectionView it = iterator.next();
            it.showScreen(destinationId, animated, clearBackStack, direction);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * One-shot call to showAlert through NavigateSlideCommand.
     */
    @Override
    public void showAlert(androidx.navigation.NavDirections direction) {
        NavigateSlideCommand command = new NavigateSlideCommand(direction);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        Iterator<CoinSelectionView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            CoinSelectionView it = iterator.next();
            it.showAlert(direction);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * One-shot toast request. Both ids travel unchanged, including a null extraResId.
     */
    @Override
    public void showToastMessage(int resId, Integer extraResId) {
        ShowSnackResIdCommand command = new ShowSnackResIdCommand(resId, extraResId);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        Iterator<CoinSelectionView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            CoinSelectionView it = iterator.next();
            it.showToastMessage(resId, extraResId);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Replaces any queued list with this reference and shows it on the attached views. An empty
     * list is queued and shown like any other.
     */
    @Override
    public void showCoins(List<CoinItem> items) {
        SetListCommand command = new SetListCommand(items);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        Iterator<CoinSelectionView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            CoinSelectionView it = iterator.next();
            it.showCoins(items);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * One-shot request opening the wallet selection with the given coin, wallets and networks.
     */
    @Override
    public void showWallets(CoinItem item, List<InternalWallet> wallets, List<Network> networks) {
        WalletsBottomSheetCommand command = new WalletsBottomSheetCommand(item, wallets, networks);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        Iterator<CoinSelectionView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            CoinSelectionView it = iterator.next();
            it.showWallets(item, wallets, networks);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Stores the empty text visibility for replay and applies it now.
     */
    @Override
    public void setEmptyTextVisible(boolean visible) {
        PlaceholderVisibilityCommand command = new PlaceholderVisibilityCommand(visible);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        Iterator<CoinSelectionView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            CoinSelectionView it = iterator.next();
            it.setEmptyTextVisible(visible);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Stores the loading indicator flag through UiAvailabilityCommand and applies it to the
     * attached views.
     */
    @Override
    public void showLoadingIndicator(boolean visible) {
        UiAvailabilityCommand command = new UiAvailabilityCommand(visible);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        Iterator<CoinSelectionView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            CoinSelectionView it = iterator.next();
            it.showLoadingIndicator(visible);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * One-shot call to hideLoading. If this comes before the matching showProgress has been
     * delivered, both stay queued in call order.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand command = new HideProgressViewCommand();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        Iterator<CoinSelectionView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            CoinSelectionView it = iterator.next();
            it.hideLoading();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * One-shot snack with plain text and a theme mode, delivered to each attached view.
     */
    @Override
    public void showSnack(String text, ThemeMode mode) {
        ShowSnackTextCommand command = new ShowSnackTextCommand(text, mode);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        Iterator<CoinSelectionView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            CoinSelectionView it = iterator.next();
            it.showSnack(text, mode);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * One-shot close through InternetConnectionErrorCommand, whose apply calls closeScreen.
     */
    @Override
    public void closeScreen() {
        InternetConnectionErrorCommand command = new InternetConnectionErrorCommand();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        Iterator<CoinSelectionView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            CoinSelectionView it = iterator.next();
            it.closeScreen();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Stores the button enabled flag for replay and applies it to the attached views.
     */
    @Override
    public void setSecondButtonEnabled(boolean enabled) {
        ButtonBarAvailabilityCommand command = new ButtonBarAvailabilityCommand(enabled);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        Iterator<CoinSelectionView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            CoinSelectionView it = iterator.next();
            it.setSecondButtonEnabled(enabled);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Stores the message text id through PlaceholderTextCommand for replay and applies it now.
     */
    @Override
    public void setMessageText(int textResId) {
        PlaceholderTextCommand command = new PlaceholderTextCommand(textResId);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        Iterator<CoinSelectionView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            CoinSelectionView it = iterator.next();
            it.setMessageText(textResId);
        }

        this.viewCommands.afterApply(command);
    }

}
