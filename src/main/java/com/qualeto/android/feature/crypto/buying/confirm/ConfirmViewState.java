/*
 * Mirrors every ConfirmOperationView call for the crypto buy confirmation screen into a Moxy
 * ViewCommand, so that calls made while no view is attached are not lost. Each interface method
 * builds its command and records it through viewCommands.beforeApply. If any views are attached,
 * it calls the same method on each of them and then finishes with afterApply. When a view attaches
 * later, Moxy replays the queued commands, and each command's apply passes its stored arguments
 * back to the matching view method. Commands using AddToEndSingleStrategy act as lasting screen
 * state that keeps only the latest value, while OneExecutionStateStrategy commands are one-shot
 * events that are dropped after running once.
 */
package com.qualeto.android.feature.crypto.buying.confirm;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import androidx.navigation.NavDirections;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * MvpViewState supplies the views collection, the viewCommands queue and hasNotView. Implementing
 * ConfirmOperationView lets a presenter call this object exactly as if it were the view, with
 * buffering happening behind each call.
 */
public class ConfirmViewState extends MvpViewState<ConfirmOperationView> implements ConfirmOperationView {

    /**
     * Holds the title resource as lasting state. For example, if setTitle runs twice while
     * detached, the second command replaces the first, and an attaching view receives only the
     * second title.
     */
    public class SetTitleCommand extends ViewCommand<ConfirmOperationView> {
        public final int titleRes;

        public SetTitleCommand(int titleRes) {
            // The first argument is the command's tag and the second picks the queue strategy.
            // AddToEndSingleStrategy removes an earlier queued command of the same kind before
            // adding this one, so a view replaying the queue sees one title, not a history of
            // titles.
            super("setTitle", AddToEndSingleStrategy.class);
            this.titleRes = titleRes;
        }

        @Override
        public void apply(ConfirmOperationView view) {
            view.setTitle(this.titleRes);
        }
    }

    /**
     * Carries three strings that apply passes, in the same order, to showAmountDetails. All three
     * are String, so swapping arguments still compiles but shows values in the wrong places.
     */
    public class SetCurrencyDataCommand extends ViewCommand<ConfirmOperationView> {
        public final String primary;
        public final String secondary;
        public final String tertiary;

        public SetCurrencyDataCommand(String primary, String secondary, String tertiary) {
            super("setCurrencyData", AddToEndSingleStrategy.class);
            this.primary = primary;
            this.secondary = secondary;
            this.tertiary = tertiary;
        }

        @Override
        public void apply(ConfirmOperationView view) {
            // The stored fields are passed back in constructor order, so the view receives exactly
            // the values the presenter supplied, even on a replay long after the original call.
            view.showAmountDetails(this.primary, this.secondary, this.tertiary);
        }
    }

    /**
     * Stores one boolean under the tag showWalletItem. On replay it becomes the argument of
     * setButtonEnabled, so the latest value decides the enabled state a newly attached view starts
     * with.
     */
    public class ShowWalletItemCommand extends ViewCommand<ConfirmOperationView> {
        public final boolean visible;

        public ShowWalletItemCommand(boolean visible) {
            super("showWalletItem", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ConfirmOperationView view) {
            view.setButtonEnabled(this.visible);
        }
    }

    /**
     * Lasting state holding a single string. Replay sends it to showCoinName, so a reattached view
     * shows the most recent value passed to that method.
     */
    public class SetExternalWalletDataCommand extends ViewCommand<ConfirmOperationView> {
        public final String externalWalletData;

        public SetExternalWalletDataCommand(String externalWalletData) {
            super("setExternalWalletData", AddToEndSingleStrategy.class);
            this.externalWalletData = externalWalletData;
        }

        @Override
        public void apply(ConfirmOperationView view) {
            view.showCoinName(this.externalWalletData);
        }
    }

    /**
     * Keeps an id and a display name together in one command, so both reach showWalletName in the
     * same call and a replay cannot show a name from one call with an id from another.
     */
    public class SetInternalWalletDataCommand extends ViewCommand<ConfirmOperationView> {
        public final String walletId;
        public final String walletName;

        public SetInternalWalletDataCommand(String walletId, String walletName) {
            super("setInternalWalletData", AddToEndSingleStrategy.class);
            this.walletId = walletId;
            this.walletName = walletName;
        }

        @Override
        public void apply(ConfirmOperationView view) {
            view.showWalletName(this.walletId, this.walletName);
        }
    }

    /**
     * Two strings kept as lasting state under the tag setNetworkData. On replay apply routes them
     * to showError, in the order the presenter gave them.
     */
    public class SetNetworkDataCommand extends ViewCommand<ConfirmOperationView> {
        public final String networkName;
        public final String networkLabel;

        public SetNetworkDataCommand(String networkName, String networkLabel) {
            super("setNetworkData", AddToEndSingleStrategy.class);
            this.networkName = networkName;
            this.networkLabel = networkLabel;
        }

        @Override
        public void apply(ConfirmOperationView view) {
            view.showError(this.networkName, this.networkLabel);
        }
    }

    /**
     * Three strings replayed to showFeeDetails. Its tag string, setNetworkData, is the same one
     * SetNetworkDataCommand uses, even though the two are different classes that call different
     * view methods.
     */
    public class SetNetworkDataFullCommand extends ViewCommand<ConfirmOperationView> {
        public final String networkPrimary;
        public final String networkSecondary;
        public final String networkTertiary;

        public SetNetworkDataFullCommand(String networkPrimary, String networkSecondary, String networkTertiary) {
            super("setNetworkData", AddToEndSingleStrategy.class);
            this.networkPrimary = networkPrimary;
            this.networkSecondary = networkSecondary;
            this.networkTertiary = networkTertiary;
        }

        @Override
        public void apply(ConfirmOperationView view) {
            view.showFeeDetails(this.networkPrimary, this.networkSecondary, this.networkTertiary);
        }
    }

    /**
     * Lasting boolean for the loading state. Because only the newest command of this kind stays
     * queued, a view attaching after setLoading(true) then setLoading(false) receives just false.
     */
    public class SetButtonProgressVisibilityCommand extends ViewCommand<ConfirmOperationView> {
        public final boolean visible;

        public SetButtonProgressVisibilityCommand(boolean visible) {
            super("buttonProgressVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ConfirmOperationView view) {
            view.setLoading(this.visible);
        }
    }

    /**
     * A one-shot command with no arguments. If it is queued while detached, the next attaching
     * view gets a single dismissDialog call, after which the strategy removes the command so a
     * later attach does not repeat it.
     */
    public class OnFirstAttachCommand extends ViewCommand<ConfirmOperationView> {
        public OnFirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ConfirmOperationView view) {
            view.dismissDialog();
        }
    }

    /**
     * One-shot navigation event carrying a NavType. OneExecutionStateStrategy keeps a reattached
     * view from navigating a second time to the same target.
     */
    public class OnNavTypeCommand extends ViewCommand<ConfirmOperationView> {
        public final NavType navType;

        public OnNavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(ConfirmOperationView view) {
            view.navigateTo(this.navType);
        }
    }

    /**
     * One-shot message made of an int resource and a boxed Integer action. A null actionRes is
     * stored and passed to showToastMessage unchanged.
     */
    public class ShowSnackCommand extends ViewCommand<ConfirmOperationView> {
        public final int messageRes;
        public final Integer actionRes;

        public ShowSnackCommand(int messageRes, Integer actionRes) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.actionRes = actionRes;
        }

        @Override
        public void apply(ConfirmOperationView view) {
            view.showToastMessage(this.messageRes, this.actionRes);
        }
    }

    /**
     * Stores a Function0 callback along with the message and theme. The callback object stays
     * referenced for as long as the command is queued, and it is passed as is to showThemedDialog.
     */
    public class ShowSnackWithActionCommand extends ViewCommand<ConfirmOperationView> {
        public final int messageRes;
        public final ThemeMode theme;
        public final Function0<Unit> action;

        public ShowSnackWithActionCommand(int messageRes, ThemeMode theme, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.theme = theme;
            this.action = action;
        }

        @Override
        public void apply(ConfirmOperationView view) {
            view.showThemedDialog(this.messageRes, this.theme, this.action);
        }
    }

    /**
     * Text message with a ThemeMode, handed to showSnack. Shares the showSnack tag with the other
     * snack commands, but each is its own class and calls its own view method.
     */
    public class ShowSnackWithThemeCommand extends ViewCommand<ConfirmOperationView> {
        public final String message;
        public final ThemeMode theme;

        public ShowSnackWithThemeCommand(String message, ThemeMode theme) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.theme = theme;
        }

        @Override
        public void apply(ConfirmOperationView view) {
            view.showSnack(this.message, this.theme);
        }
    }

    /**
     * Keeps the anchor View instance itself as a field, so the command holds that reference while
     * queued. duration and gravity are plain ints passed through unchanged, and either messageRes
     * or message may be null because both are stored as given.
     */
    public class ShowSnackWithViewCommand extends ViewCommand<ConfirmOperationView> {
        public final Integer messageRes;
        public final String message;
        public final Integer actionRes;
        public final View anchorView;
        public final int duration;
        public final int gravity;
        public final boolean dismissible;
        public final Function0<Unit> onAction;

        public ShowSnackWithViewCommand(Integer messageRes, String message, Integer actionRes, View anchorView, int duration, int gravity, boolean dismissible, Function0<Unit> onAction) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.message = message;
            this.actionRes = actionRes;
            this.anchorView = anchorView;
            this.duration = duration;
            this.gravity = gravity;
            this.dismissible = dismissible;
            this.onAction = onAction;
        }

        @Override
        public void apply(ConfirmOperationView view) {
            view.showSnackBar(this.messageRes, this.message, this.actionRes, this.anchorView, this.duration, this.gravity, this.dismissible, this.onAction);
        }
    }

    /**
     * Lasting state with one boolean. Replay passes it to showLoadingIndicator, so the latest
     * value is what an attaching view shows.
     */
    public class OnUiAvailabilityCommand extends ViewCommand<ConfirmOperationView> {
        public final boolean available;

        public OnUiAvailabilityCommand(boolean available) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(ConfirmOperationView view) {
            view.showLoadingIndicator(this.available);
        }
    }

    /**
     * One-shot command carrying two ints and two flags. The order startValue, endValue, animated,
     * visible must match showProgress, because two ints or two booleans can be swapped without a
     * compile error.
     */
    public class ShowProgressViewCommand extends ViewCommand<ConfirmOperationView> {
        public final int startValue;
        public final int endValue;
        public final boolean animated;
        public final boolean visible;

        public ShowProgressViewCommand(int startValue, int endValue, boolean animated, boolean visible) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.startValue = startValue;
            this.endValue = endValue;
            this.animated = animated;
            this.visible = visible;
        }

        @Override
        public void apply(ConfirmOperationView view) {
            view.showProgress(this.startValue, this.endValue, this.animated, this.visible);
        }
    }

    /**
     * No-argument one-shot command. When it is queued while detached, the next attaching view
     * receives hideLoading once.
     */
    public class HideProgressViewCommand extends ViewCommand<ConfirmOperationView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ConfirmOperationView view) {
            view.hideLoading();
        }
    }

    /**
     * Carries every argument of showInfoDialog, in signature order. Resource ids are nullable
     * Integer, with titleText and messageText as String alternatives; iconRes is a primitive int
     * and so can never be null.
     */
    public class ShowAlertDialogCommand extends ViewCommand<ConfirmOperationView> {
        public final Integer title;
        public final Integer message;
        public final int iconRes;
        public final Integer positiveRes;
        public final Integer negativeRes;
        public final String titleText;
        public final String messageText;
        public final Function0<Unit> onPositive;
        public final Function0<Unit> onNegative;
        public final Function0<Unit> onNeutral;
        public final Function0<Unit> onDismiss;
        public final Function0<Unit> onCancel;
        public final boolean cancelable;

        /**
         * Thirteen positional parameters, several sharing the same type. Five Function0 callbacks
         * sit next to each other, so reordering them in a caller changes which action runs on
         * positive, negative, neutral, dismiss or cancel.
         */
        public ShowAlertDialogCommand(Integer title, Integer message, int iconRes, Integer positiveRes, Integer negativeRes, String titleText, String messageText, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.title = title;
            this.message = message;
            this.iconRes = iconRes;
            this.positiveRes = positiveRes;
            this.negativeRes = negativeRes;
            this.titleText = titleText;
            this.messageText = messageText;
            this.onPositive = onPositive;
            this.onNegative = onNegative;
            this.onNeutral = onNeutral;
            this.onDismiss = onDismiss;
            this.onCancel = onCancel;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(ConfirmOperationView view) {
            view.showInfoDialog(this.title, this.message, this.iconRes, this.positiveRes, this.negativeRes, this.titleText, this.messageText, this.onPositive, this.onNegative, this.onNeutral, this.onDismiss, this.onCancel, this.cancelable);
        }
    }

    /**
     * One-shot, no arguments; apply invokes hideProgress on the view.
     */
    public class OnNavControllerUpCommand extends ViewCommand<ConfirmOperationView> {
        public OnNavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ConfirmOperationView view) {
            view.hideProgress();
        }
    }

    /**
     * One-shot command holding an int target, an inclusive flag and a Function1 that takes a
     * Boolean. All three are handed to showToggle, and whatever the view does with onResult
     * happens on that call.
     */
    public class OnPopBackStackCommand extends ViewCommand<ConfirmOperationView> {
        public final int popTarget;
        public final boolean inclusive;
        public final Function1<? super Boolean, Unit> onResult;

        public OnPopBackStackCommand(int popTarget, boolean inclusive, Function1<? super Boolean, Unit> onResult) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.popTarget = popTarget;
            this.inclusive = inclusive;
            this.onResult = onResult;
        }

        @Override
        public void apply(ConfirmOperationView view) {
            view.showToggle(this.popTarget, this.inclusive, this.onResult);
        }
    }

    /**
     * No-argument one-shot command whose apply calls closeScreen. Queued while detached, it closes
     * the next attached view once.
     */
    public class OnInternetConnectionErrorCommand extends ViewCommand<ConfirmOperationView> {
        public OnInternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ConfirmOperationView view) {
            view.closeScreen();
        }
    }

    /**
     * Wraps a NavDirections and replays it to showDialog once. The tag onNavigate is the same one
     * OnNavigateWithFlagsCommand uses.
     */
    public class OnNavigateCommand extends ViewCommand<ConfirmOperationView> {
        public final NavDirections navDirections;

        public OnNavigateCommand(NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(ConfirmOperationView view) {
            view.showDialog(this.navDirections);
        }
    }

    /**
     * Adds an action id and two flags to the directions. apply passes all four to
     * showBottomSheetWithArgs in the stored order.
     */
    public class OnNavigateWithFlagsCommand extends ViewCommand<ConfirmOperationView> {
        public final int actionId;
        public final boolean animated;
        public final boolean popInclusive;
        public final NavDirections directions;

        public OnNavigateWithFlagsCommand(int actionId, boolean animated, boolean popInclusive, NavDirections directions) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.actionId = actionId;
            this.animated = animated;
            this.popInclusive = popInclusive;
            this.directions = directions;
        }

        @Override
        public void apply(ConfirmOperationView view) {
            view.showBottomSheetWithArgs(this.actionId, this.animated, this.popInclusive, this.directions);
        }
    }

    /**
     * One-shot command carrying NavDirections that apply hands to showAlert.
     */
    public class OnNavigateSlideCommand extends ViewCommand<ConfirmOperationView> {
        public final NavDirections slideDirections;

        public OnNavigateSlideCommand(NavDirections slideDirections) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.slideDirections = slideDirections;
        }

        @Override
        public void apply(ConfirmOperationView view) {
            view.showAlert(this.slideDirections);
        }
    }

    /**
     * One-shot command whose NavDirections go to showBottomSheet. It shares the onNavigateSlideTop
     * tag with OnNavigateSlideTopWithFlagsCommand.
     */
    public class OnNavigateSlideTopCommand extends ViewCommand<ConfirmOperationView> {
        public final NavDirections topDirections;

        public OnNavigateSlideTopCommand(NavDirections topDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.topDirections = topDirections;
        }

        @Override
        public void apply(ConfirmOperationView view) {
            view.showBottomSheet(this.topDirections);
        }
    }

    /**
     * Same four values as OnNavigateWithFlagsCommand, but apply sends them to showScreen instead.
     */
    public class OnNavigateSlideTopWithFlagsCommand extends ViewCommand<ConfirmOperationView> {
        public final int actionId;
        public final boolean animated;
        public final boolean popInclusive;
        public final NavDirections directions;

        public OnNavigateSlideTopWithFlagsCommand(int actionId, boolean animated, boolean popInclusive, NavDirections directions) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.actionId = actionId;
            this.animated = animated;
            this.popInclusive = popInclusive;
            this.directions = directions;
        }

        @Override
        public void apply(ConfirmOperationView view) {
            view.showScreen(this.actionId, this.animated, this.popInclusive, this.directions);
        }
    }

    /**
     * Every interface method below follows the same four steps: build the command, record it,
     * forward it live to attached views, then close it out. Only the command class and the view
     * method differ, so any change to this pattern must be made in each method.
     */
    @Override
    public void hideProgress() {
        OnNavControllerUpCommand command = this.new OnNavControllerUpCommand();
        // The command is recorded before any view is touched. That way the queue holds it even
        // when nothing is attached, and a view attaching later can replay it.
        this.viewCommands.beforeApply(command);
        // With no attached view the method returns before afterApply. A one-shot command therefore
        // stays queued, and the next attaching view runs it once before it is dropped.
        if (this.hasNotView()) {
            return;
        }

        // views holds the currently attached views. The same call goes to each one directly,
        // rather than through the command's apply.
        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ConfirmOperationView view = (ConfirmOperationView) iterator.next();
            view.hideProgress();
        }

        // Reached only after every attached view has been called. For one-shot strategies this
        // removes the command so it is not replayed on a later attach.
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showThemedDialog(int messageRes, ThemeMode theme, Function0<Unit> action) {
        // The callback passed in is the same object that both the live views and any later replay
        // receive.
        ShowSnackWithActionCommand command = this.new ShowSnackWithActionCommand(messageRes, theme, action);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ConfirmOperationView view = (ConfirmOperationView) iterator.next();
            view.showThemedDialog(messageRes, theme, action);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showToggle(int popTarget, boolean inclusive, Function1<? super Boolean, Unit> onResult) {
        // Because the command is one-shot, onResult is delivered to whichever views get this call,
        // either now or on the next attach, and is not replayed after that.
        OnPopBackStackCommand command = this.new OnPopBackStackCommand(popTarget, inclusive, onResult);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ConfirmOperationView view = (ConfirmOperationView) iterator.next();
            view.showToggle(popTarget, inclusive, onResult);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheet(NavDirections navDirections) {
        // A navigation request made while detached is held and performed by the next view that
        // attaches, then discarded.
        OnNavigateSlideTopCommand command = this.new OnNavigateSlideTopCommand(navDirections);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ConfirmOperationView view = (ConfirmOperationView) iterator.next();
            view.showBottomSheet(navDirections);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void navigateTo(NavType navType) {
        // Same buffering as above; navigateTo reaches each attached view with the NavType
        // unchanged.
        OnNavTypeCommand command = this.new OnNavTypeCommand(navType);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ConfirmOperationView view = (ConfirmOperationView) iterator.next();
            view.navigateTo(navType);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showWalletName(String walletId, String walletName) {
        // Lasting state. If showWalletName is called while detached, only the latest id and name
        // pair reaches an attaching view.
        SetInternalWalletDataCommand command = this.new SetInternalWalletDataCommand(walletId, walletName);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ConfirmOperationView view = (ConfirmOperationView) iterator.next();
            view.showWalletName(walletId, walletName);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showDialog(NavDirections navDirections) {
        // One-shot. Calling showDialog twice while detached leaves two commands queued, and the
        // next view receives both in call order.
        OnNavigateCommand command = this.new OnNavigateCommand(navDirections);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ConfirmOperationView view = (ConfirmOperationView) iterator.next();
            view.showDialog(navDirections);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showSnackBar(Integer messageRes, String message, Integer actionRes, View anchorView, int duration, int gravity, boolean dismissible, Function0<Unit> onAction) {
        // The anchor View given here is stored in the command, so a replay hands the originally
        // passed View to the attaching view.
        ShowSnackWithViewCommand command = this.new ShowSnackWithViewCommand(messageRes, message, actionRes, anchorView, duration, gravity, dismissible, onAction);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ConfirmOperationView view = (ConfirmOperationView) iterator.next();
            view.showSnackBar(messageRes, message, actionRes, anchorView, duration, gravity, dismissible, onAction);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showProgress(int startValue, int endValue, boolean animated, boolean visible) {
        // startValue and endValue pass through untouched, with no range check or ordering check
        // between them.
        ShowProgressViewCommand command = this.new ShowProgressViewCommand(startValue, endValue, animated, visible);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ConfirmOperationView view = (ConfirmOperationView) iterator.next();
            view.showProgress(startValue, endValue, animated, visible);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void dismissDialog() {
        // Records a no-argument one-shot command. dismissDialog reaches attached views right away,
        // or the next attached view if none is present.
        OnFirstAttachCommand command = this.new OnFirstAttachCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ConfirmOperationView view = (ConfirmOperationView) iterator.next();
            view.dismissDialog();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showFeeDetails(String networkPrimary, String networkSecondary, String networkTertiary) {
        // The arguments reach showFeeDetails in the same order on the live call and on replay.
        SetNetworkDataFullCommand command = this.new SetNetworkDataFullCommand(networkPrimary, networkSecondary, networkTertiary);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ConfirmOperationView view = (ConfirmOperationView) iterator.next();
            view.showFeeDetails(networkPrimary, networkSecondary, networkTertiary);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showAmountDetails(String primary, String secondary, String tertiary) {
        // Lasting state. For example, two calls with different amounts while detached leave only
        // the second set of three strings queued for the next view.
        SetCurrencyDataCommand command = this.new SetCurrencyDataCommand(primary, secondary, tertiary);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ConfirmOperationView view = (ConfirmOperationView) iterator.next();
            view.showAmountDetails(primary, secondary, tertiary);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void setButtonEnabled(boolean visible) {
        // Parameter name kept as visible; the value goes unchanged to setButtonEnabled on each
        // attached view.
        ShowWalletItemCommand command = this.new ShowWalletItemCommand(visible);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ConfirmOperationView view = (ConfirmOperationView) iterator.next();
            view.setButtonEnabled(visible);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showInfoDialog(Integer title, Integer message, int iconRes, Integer positiveRes, Integer negativeRes, String titleText, String messageText, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean cancelable) {
        // Builds the largest command in the class. Every nullable argument is stored as given, so
        // a null title or message falls through to the view's own handling.
        ShowAlertDialogCommand command = this.new ShowAlertDialogCommand(title, message, iconRes, positiveRes, negativeRes, titleText, messageText, onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ConfirmOperationView view = (ConfirmOperationView) iterator.next();
            view.showInfoDialog(title, message, iconRes, positiveRes, negativeRes, titleText, messageText, onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheetWithArgs(int actionId, boolean animated, boolean popInclusive, NavDirections directions) {
        // Flags and directions are stored together, so a replay uses the exact combination from
        // this call.
        OnNavigateWithFlagsCommand command = this.new OnNavigateWithFlagsCommand(actionId, animated, popInclusive, directions);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ConfirmOperationView view = (ConfirmOperationView) iterator.next();
            view.showBottomSheetWithArgs(actionId, animated, popInclusive, directions);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showScreen(int actionId, boolean animated, boolean popInclusive, NavDirections directions) {
        // One-shot. Each call queued while detached leads to one showScreen on the next attached
        // view.
        OnNavigateSlideTopWithFlagsCommand command = this.new OnNavigateSlideTopWithFlagsCommand(actionId, animated, popInclusive, directions);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ConfirmOperationView view = (ConfirmOperationView) iterator.next();
            view.showScreen(actionId, animated, popInclusive, directions);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showAlert(NavDirections slideDirections) {
        // Forwards the directions to showAlert on every attached view, or queues them once until a
        // view attaches.
        OnNavigateSlideCommand command = this.new OnNavigateSlideCommand(slideDirections);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ConfirmOperationView view = (ConfirmOperationView) iterator.next();
            view.showAlert(slideDirections);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showToastMessage(int messageRes, Integer actionRes) {
        // A null actionRes is allowed by the boxed type and reaches showToastMessage as null.
        ShowSnackCommand command = this.new ShowSnackCommand(messageRes, actionRes);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ConfirmOperationView view = (ConfirmOperationView) iterator.next();
            view.showToastMessage(messageRes, actionRes);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showError(String networkName, String networkLabel) {
        // Lasting state. A newer showError call while detached replaces the pending one, so only
        // the latest pair is replayed.
        SetNetworkDataCommand command = this.new SetNetworkDataCommand(networkName, networkLabel);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ConfirmOperationView view = (ConfirmOperationView) iterator.next();
            view.showError(networkName, networkLabel);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showLoadingIndicator(boolean available) {
        // Records the boolean as lasting state before forwarding it, so a view that attaches later
        // still matches the latest showLoadingIndicator value.
        OnUiAvailabilityCommand command = this.new OnUiAvailabilityCommand(available);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ConfirmOperationView view = (ConfirmOperationView) iterator.next();
            view.showLoadingIndicator(available);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        // One-shot, no arguments. A view that attaches after this call receives hideLoading once,
        // even though the call happened before it existed.
        HideProgressViewCommand command = this.new HideProgressViewCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ConfirmOperationView view = (ConfirmOperationView) iterator.next();
            view.hideLoading();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showSnack(String message, ThemeMode theme) {
        // Text and theme go unchanged to showSnack on each attached view.
        ShowSnackWithThemeCommand command = this.new ShowSnackWithThemeCommand(message, theme);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ConfirmOperationView view = (ConfirmOperationView) iterator.next();
            view.showSnack(message, theme);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void closeScreen() {
        // One-shot. If the screen is detached, the close is held and carried out on the next view
        // that attaches.
        OnInternetConnectionErrorCommand command = this.new OnInternetConnectionErrorCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ConfirmOperationView view = (ConfirmOperationView) iterator.next();
            view.closeScreen();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void setTitle(int titleRes) {
        // Lasting state. A title set before any view attaches is still applied when one does.
        SetTitleCommand command = this.new SetTitleCommand(titleRes);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ConfirmOperationView view = (ConfirmOperationView) iterator.next();
            view.setTitle(titleRes);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void setLoading(boolean visible) {
        // The latest loading flag is what every newly attached view is given during replay.
        SetButtonProgressVisibilityCommand command = this.new SetButtonProgressVisibilityCommand(visible);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ConfirmOperationView view = (ConfirmOperationView) iterator.next();
            view.setLoading(visible);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showCoinName(String externalWalletData) {
        // Lasting state. Only the most recent string passed here reaches a view that attaches
        // afterwards.
        SetExternalWalletDataCommand command = this.new SetExternalWalletDataCommand(externalWalletData);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ConfirmOperationView view = (ConfirmOperationView) iterator.next();
            view.showCoinName(externalWalletData);
        }

        this.viewCommands.afterApply(command);
    }
}
