/*
 * Keeps a replayable log of UI commands for the merchant address screen and sends each call on to
 * every attached view. Each interface method wraps its arguments in a ViewCommand subclass and
 * hands it to the command queue through beforeApply. It then delivers the call to each view in the
 * views collection and finally calls afterApply. The strategy class passed to each command's
 * constructor decides what the queue keeps: one-shot commands are dropped after delivery, while
 * state commands keep only their latest copy per tag. When no view is attached, the method returns
 * right after queuing, so the command waits for the library to replay it on attach.
 */
package com.qualeto.android.services.feature.peltaria.ui.merchants.creation.address;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import app.model3.Address;
import androidx.navigation.NavDirections;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

// Moxy view state: records each command and forwards it to the attached views.
public class MerchantAddressViewState extends MvpViewState<MerchantAddressView> implements MerchantAddressView {

    @Override
    public void dismissDialog() {
        // Each call builds a new command instance. The one-shot strategy removes commands by
        // instance in afterApply, so repeated dismissals never cancel one another in the queue.
        ViewCommand<MerchantAddressView> command = new OnFirstAttachCommand();
        // beforeApply must run before the view check because it is what records the command. A
        // call made while no view is attached is therefore still kept for later delivery.
        this.viewCommands.beforeApply(command);

        // With no attached view the method returns here and skips afterApply. A one-shot command
        // then stays queued until the library replays it to the next view that attaches.
        if (this.hasNotView()) {
            return;
        }

        // Every attached view gets the call, not only the most recent one; with two attached
        // views, dismissDialog runs twice.
        for (MerchantAddressView view : views) {
            view.dismissDialog();
        }

        // afterApply runs only after the loop has reached all views. For the one-shot strategy
        // this drops the command, so a later attach does not repeat the dismissal.
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showLoadingIndicator(boolean available) {
        // OnUiAvailabilityCommand uses AddToEndSingleStrategy under the tag onUiAvailability.
        // Calling true and then false leaves only the false command queued, so a freshly attached
        // view sees just the final loading state.
        ViewCommand<MerchantAddressView> command = new OnUiAvailabilityCommand(available);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (MerchantAddressView view : views) {
            view.showLoadingIndicator(available);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void navigateTo(NavType navType) {
        // Navigation is one-shot. If no view is attached, the request waits in the queue; once a
        // view receives it, afterApply removes it, so a second attach does not navigate again.
        ViewCommand<MerchantAddressView> command = new OnNavTypeCommand(navType);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (MerchantAddressView view : views) {
            view.navigateTo(navType);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showSnack(String message, ThemeMode themeMode) {
        // Several different commands share the tag showSnack. Their strategy is one-shot, which
        // adds and removes by instance rather than by tag, so they never replace one another in
        // the queue.
        ViewCommand<MerchantAddressView> command = new ShowSnackMessageCommand(message, themeMode);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (MerchantAddressView view : views) {
            view.showSnack(message, themeMode);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showThemedDialog(int messageResId, ThemeMode themeMode, Function0<Unit> onAction) {
        // showThemedDialog is carried by ShowSnackWithActionCommand. The onAction callback is
        // stored inside the command, so a replay after attach hands the new view the same lambda
        // that was passed in.
        ViewCommand<MerchantAddressView> command = new ShowSnackWithActionCommand(messageResId, themeMode, onAction);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (MerchantAddressView view : views) {
            view.showThemedDialog(messageResId, themeMode, onAction);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showErrorView(boolean available, boolean reconnecting) {
        // Both flags travel in one command under the tag showErrorView with the single-copy
        // strategy. Only the latest pair, for example true and false, is restored to a new view.
        ViewCommand<MerchantAddressView> command = new ShowErrorViewCommand(available, reconnecting);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (MerchantAddressView view : views) {
            view.showErrorView(available, reconnecting);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void changeBtnControlsVisibility(boolean available) {
        // Button control visibility is kept as state: the single-copy strategy holds just the
        // newest value for the tag changeBtnControlsVisibility.
        ViewCommand<MerchantAddressView> command = new ChangeBtnControlsVisibilityCommand(available);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (MerchantAddressView view : views) {
            view.changeBtnControlsVisibility(available);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void closeScreen() {
        // closeScreen is delivered through OnInternetConnectionErrorCommand, a one-shot command.
        // If no view is attached, the close waits and fires once on the next attach.
        ViewCommand<MerchantAddressView> command = new OnInternetConnectionErrorCommand();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (MerchantAddressView view : views) {
            view.closeScreen();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheet(NavDirections directions) {
        // showBottomSheet and showScreen both use the tag onNavigateSlideTop. Because both are
        // one-shot commands, each call is still queued and delivered separately.
        ViewCommand<MerchantAddressView> command = new OnNavigateSlideTopCommand(directions);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (MerchantAddressView view : views) {
            view.showBottomSheet(directions);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheetWithArgs(int resId, boolean status, boolean management, NavDirections directions) {
        // The four arguments are captured in OnNavigateWithOptionsCommand in call order, and its
        // apply passes them back unchanged to showBottomSheetWithArgs.
        ViewCommand<MerchantAddressView> command = new OnNavigateWithOptionsCommand(resId, status, management, directions);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (MerchantAddressView view : views) {
            view.showBottomSheetWithArgs(resId, status, management, directions);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showScreen(int resId, boolean status, boolean management, NavDirections directions) {
        // This follows the same pattern as showBottomSheetWithArgs, but the command forwards to
        // showScreen. The values pass through without checks, so a null directions reaches the
        // view as given.
        ViewCommand<MerchantAddressView> command = new OnNavigateSlideTopWithOptionsCommand(resId, status, management, directions);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (MerchantAddressView view : views) {
            view.showScreen(resId, status, management, directions);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showAlert(NavDirections directions) {
        // showAlert travels as OnNavigateSlideCommand under the tag onNavigateSlide and is
        // delivered once.
        ViewCommand<MerchantAddressView> command = new OnNavigateSlideCommand(directions);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (MerchantAddressView view : views) {
            view.showAlert(directions);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showDialog(NavDirections directions) {
        // showDialog and showBottomSheetWithArgs share the tag onNavigate. Being one-shot, neither
        // removes the other from the queue.
        ViewCommand<MerchantAddressView> command = new OnNavigateCommand(directions);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (MerchantAddressView view : views) {
            view.showDialog(directions);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showToggle(int resId, boolean status, Function1<? super Boolean, Unit> toggle) {
        // The toggle callback takes a Boolean. It is kept inside OnPopBackStackCommand, so a
        // delivery deferred until attach still carries the listener that was passed in.
        ViewCommand<MerchantAddressView> command = new OnPopBackStackCommand(resId, status, toggle);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (MerchantAddressView view : views) {
            view.showToggle(resId, status, toggle);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showInfoDialog(Integer title, Integer desc, int visibility, Integer positiveBtn, Integer negativeBtn, String titleText, String descText, Function0<Unit> positive, Function0<Unit> negative, Function0<Unit> neutral, Function0<Unit> cancel, Function0<Unit> dismiss, boolean cancelable) {
        // All thirteen dialog arguments are stored in ShowAlertDialogCommand and replayed in the
        // same order. They include five callbacks and boxed Integer ids that may be null.
        ViewCommand<MerchantAddressView> command = new ShowAlertDialogCommand(title, desc, visibility, positiveBtn, negativeBtn, titleText, descText, positive, negative, neutral, cancel, dismiss, cancelable);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (MerchantAddressView view : views) {
            view.showInfoDialog(title, desc, visibility, positiveBtn, negativeBtn, titleText, descText, positive, negative, neutral, cancel, dismiss, cancelable);
        }

        this.viewCommands.afterApply(command);
    }


    @Override
    public void selectAddress(Address address) {
        // The selected address is kept as state under the tag selectAddress. Selecting A and then
        // B leaves only the B command for a view that attaches later.
        ViewCommand<MerchantAddressView> command = new SelectAddressCommand(address);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (MerchantAddressView view : views) {
            view.selectAddress(address);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void setItems(List<Address> addresses) {
        // The list reference itself goes into the command. If the caller keeps changing that list,
        // a later replay shows its contents at replay time; only the latest setItems call stays
        // queued.
        ViewCommand<MerchantAddressView> command = new SetItemsCommand(addresses);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (MerchantAddressView view : views) {
            view.setItems(addresses);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void setBtnEnabled(boolean available) {
        // The button's enabled state survives a reattach, because only the last value under the
        // tag setBtnEnabled stays queued.
        ViewCommand<MerchantAddressView> command = new SetBtnEnabledCommand(available);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (MerchantAddressView view : views) {
            view.setBtnEnabled(available);
        }

        this.viewCommands.afterApply(command);

    }

    @Override
    public void setCurrentAddress(String address) {
        // The current address text is kept as state. A new view is given only the most recent
        // string, which may be null since nothing here checks it.
        ViewCommand<MerchantAddressView> command = new SetCurrentAddressCommand(address);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (MerchantAddressView view : views) {
            view.setCurrentAddress(address);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void setButtons(boolean visible) {
        // setButtons has its own tag, separate from changeBtnControlsVisibility. Both values are
        // therefore kept and replayed independently.
        ViewCommand<MerchantAddressView> command = new SetButtonsCommand(visible);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (MerchantAddressView view : views) {
            view.setButtons(visible);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showEmptyPlaceholder(boolean available) {
        // The placeholder flag uses the single-copy strategy, which removes the older copy and
        // appends the new one. After setItems and then showEmptyPlaceholder, a new view receives
        // both in that order.
        ViewCommand<MerchantAddressView> command = new ShowEmptyPlaceholderCommand(available);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (MerchantAddressView view : views) {
            view.showEmptyPlaceholder(available);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void hideProgress() {
        // hideProgress is sent as OnNavControllerUpCommand, a one-shot command with the tag
        // onNavControllerUp.
        ViewCommand<MerchantAddressView> command = new OnNavControllerUpCommand();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (MerchantAddressView view : views) {
            view.hideProgress();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showSnackBar(Integer message, String text, Integer button, View view, int horizontalPadding, int verticalPadding, boolean action, Function0<Unit> onClick) {
        // The eight arguments are captured in call order, and ShowSnackViewCommand forwards them
        // unchanged to showSnackBar, including the View object.
        ViewCommand<MerchantAddressView> command = new ShowSnackViewCommand(message, text, button, view, horizontalPadding, verticalPadding, action, onClick);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        // The loop variable is named view2 because Java forbids a local variable that redeclares
        // the parameter named view.
        for (MerchantAddressView view2 : views) {
            view2.showSnackBar(message, text, button, view, horizontalPadding, verticalPadding, action, onClick);
        }

        this.viewCommands.afterApply(command);
    }



    @Override
    public void showToastMessage(int visibility, Integer res) {
        // showToastMessage travels as ShowSnackCommand, another one-shot command under the tag
        // showSnack; res is a boxed Integer and may be null.
        ViewCommand<MerchantAddressView> command = new ShowSnackCommand(visibility, res);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (MerchantAddressView view : views) {
            view.showToastMessage(visibility, res);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showProgress(int visibility, int res, boolean available, boolean error) {
        // Progress display is one-shot rather than state. If showProgress and hideLoading were
        // both queued while no view was attached, the next view receives both, in that order.
        ViewCommand<MerchantAddressView> command = new ShowProgressViewCommand(visibility, res, available, error);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (MerchantAddressView view : views) {
            view.showProgress(visibility, res, available, error);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        // hideLoading pairs with showProgress through HideProgressViewCommand; hideProgress is a
        // different call routed through OnNavControllerUpCommand.
        ViewCommand<MerchantAddressView> command = new HideProgressViewCommand();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (MerchantAddressView view : views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Replays hideProgress under the tag onNavControllerUp. The view receives it once, and
     * afterApply then removes it from the queue.
     */
    public class OnNavControllerUpCommand extends ViewCommand<MerchantAddressView> {
        public OnNavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MerchantAddressView view) {
            view.hideProgress();
        }
    }

    /**
     * Holds resId, status and the toggle listener as arg0 to arg2, then calls showToggle with
     * them.
     */
    public class OnPopBackStackCommand extends ViewCommand<MerchantAddressView> {
        /**
         * The fields are public and final, so their values are fixed at construction and stay the
         * same on every replay.
         */
        public final int arg0;
        public final boolean arg1;
        public final Function1<? super Boolean, Unit> arg2;

        public OnPopBackStackCommand(int arg0, boolean arg1, Function1<? super Boolean, Unit> arg2) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.arg0 = arg0;
            this.arg1 = arg1;
            this.arg2 = arg2;
        }

        @Override
        public void apply(MerchantAddressView view) {
            view.showToggle(arg0, arg1, arg2);
        }
    }

    /**
     * Carries showScreen's four arguments and shares the onNavigateSlideTop tag with
     * OnNavigateSlideTopCommand; under the one-shot strategy the shared tag has no effect.
     */
    public class OnNavigateSlideTopWithOptionsCommand extends ViewCommand<MerchantAddressView> {
        public final int arg0;
        public final boolean arg1;
        public final boolean arg2;
        public final NavDirections arg3;

        public OnNavigateSlideTopWithOptionsCommand(int arg0, boolean arg1, boolean arg2, NavDirections arg3) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.arg0 = arg0;
            this.arg1 = arg1;
            this.arg2 = arg2;
            this.arg3 = arg3;
        }

        @Override
        public void apply(MerchantAddressView view) {
            view.showScreen(arg0, arg1, arg2, arg3);
        }
    }

    /**
     * Replays showBottomSheet with the stored directions, once.
     */
    public class OnNavigateSlideTopCommand extends ViewCommand<MerchantAddressView> {
        public final NavDirections arg0;

        public OnNavigateSlideTopCommand(NavDirections arg0) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.arg0 = arg0;
        }

        @Override
        public void apply(MerchantAddressView view) {
            view.showBottomSheet(arg0);
        }
    }

    /**
     * Replays showAlert with the stored directions under the tag onNavigateSlide.
     */
    public class OnNavigateSlideCommand extends ViewCommand<MerchantAddressView> {
        public final NavDirections arg0;

        public OnNavigateSlideCommand(NavDirections arg0) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.arg0 = arg0;
        }

        @Override
        public void apply(MerchantAddressView view) {
            view.showAlert(arg0);
        }
    }

    /**
     * Replays showDialog; it shares the onNavigate tag with OnNavigateWithOptionsCommand.
     */
    public class OnNavigateCommand extends ViewCommand<MerchantAddressView> {
        public final NavDirections arg0;

        public OnNavigateCommand(NavDirections arg0) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.arg0 = arg0;
        }

        @Override
        public void apply(MerchantAddressView view) {
            view.showDialog(arg0);
        }
    }

    /**
     * Has no arguments and replays closeScreen once under the tag onInternetConnectionError.
     */
    public class OnInternetConnectionErrorCommand extends ViewCommand<MerchantAddressView> {
        public OnInternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MerchantAddressView view) {
            view.closeScreen();
        }
    }

    /**
     * Stores resId, status, management and directions as arg0 to arg3 and forwards them to
     * showBottomSheetWithArgs.
     */
    public class OnNavigateWithOptionsCommand extends ViewCommand<MerchantAddressView> {
        public final int arg0;
        public final boolean arg1;
        public final boolean arg2;
        public final NavDirections arg3;

        public OnNavigateWithOptionsCommand(int arg0, boolean arg1, boolean arg2, NavDirections arg3) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.arg0 = arg0;
            this.arg1 = arg1;
            this.arg2 = arg2;
            this.arg3 = arg3;
        }

        @Override
        public void apply(MerchantAddressView view) {
            view.showBottomSheetWithArgs(arg0, arg1, arg2, arg3);
        }
    }

    /**
     * Replays navigateTo with the stored NavType, once.
     */
    public class OnNavTypeCommand extends ViewCommand<MerchantAddressView> {
        public final NavType arg0;

        public OnNavTypeCommand(NavType arg0) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.arg0 = arg0;
        }

        @Override
        public void apply(MerchantAddressView view) {
            view.navigateTo(arg0);
        }
    }

    /**
     * Has no arguments and replays dismissDialog once under the tag onFirstAttach.
     */
    public class OnFirstAttachCommand extends ViewCommand<MerchantAddressView> {
        public OnFirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MerchantAddressView view) {
            view.dismissDialog();
        }
    }

    /**
     * Replays hideLoading once under the tag hideProgressView.
     */
    public class HideProgressViewCommand extends ViewCommand<MerchantAddressView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MerchantAddressView view) {
            view.hideLoading();
        }
    }

    /**
     * Unlike the loading calls around it, this command is single-copy. Its boolean counts as
     * state, so the latest value is what a reattached view shows.
     */
    public class OnUiAvailabilityCommand extends ViewCommand<MerchantAddressView> {
        public final boolean arg0;

        public OnUiAvailabilityCommand(boolean arg0) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.arg0 = arg0;
        }

        @Override
        public void apply(MerchantAddressView view) {
            view.showLoadingIndicator(arg0);
        }
    }

    /**
     * Single-copy state: only the newest selection stays queued for the selectAddress tag.
     */
    public class SelectAddressCommand extends ViewCommand<MerchantAddressView> {
        public final Address arg0;

        public SelectAddressCommand(Address arg0) {
            super("selectAddress", AddToEndSingleStrategy.class);
            this.arg0 = arg0;
        }

        @Override
        public void apply(MerchantAddressView view) {
            view.selectAddress(arg0);
        }
    }

    /**
     * Single-copy state for the enabled flag; an earlier copy is removed when a new one is queued.
     */
    public class SetBtnEnabledCommand extends ViewCommand<MerchantAddressView> {
        public final boolean arg0;

        public SetBtnEnabledCommand(boolean arg0) {
            super("setBtnEnabled", AddToEndSingleStrategy.class);
            this.arg0 = arg0;
        }

        @Override
        public void apply(MerchantAddressView view) {
            view.setBtnEnabled(arg0);
        }
    }

    /**
     * arg0 is the caller's list itself, stored without copying.
     */
    public class SetItemsCommand extends ViewCommand<MerchantAddressView> {
        public final List<Address> arg0;

        public SetItemsCommand(List<Address> arg0) {
            super("setItems", AddToEndSingleStrategy.class);
            this.arg0 = arg0;
        }

        @Override
        public void apply(MerchantAddressView view) {
            view.setItems(arg0);
        }
    }

    /**
     * Single-copy state for button visibility under the setButtons tag.
     */
    public class SetButtonsCommand extends ViewCommand<MerchantAddressView> {
        public final boolean arg0;

        public SetButtonsCommand(boolean arg0) {
            super("setButtons", AddToEndSingleStrategy.class);
            this.arg0 = arg0;
        }

        @Override
        public void apply(MerchantAddressView view) {
            view.setButtons(arg0);
        }
    }

    /**
     * Single-copy state holding the current address string, which may be null.
     */
    public class SetCurrentAddressCommand extends ViewCommand<MerchantAddressView> {
        public final String arg0;

        public SetCurrentAddressCommand(String arg0) {
            super("setCurrentAddress", AddToEndSingleStrategy.class);
            this.arg0 = arg0;
        }

        @Override
        public void apply(MerchantAddressView view) {
            view.setCurrentAddress(arg0);
        }
    }

    /**
     * Holds both error flags together, so they are always restored as one consistent pair.
     */
    public class ShowErrorViewCommand extends ViewCommand<MerchantAddressView> {
        public final boolean arg0;
        public final boolean arg1;

        public ShowErrorViewCommand(boolean arg0, boolean arg1) {
            super("showErrorView", AddToEndSingleStrategy.class);
            this.arg0 = arg0;
            this.arg1 = arg1;
        }

        @Override
        public void apply(MerchantAddressView view) {
            view.showErrorView(arg0, arg1);
        }
    }

    /**
     * Single-copy state under the tag changeBtnControlsVisibility.
     */
    public class ChangeBtnControlsVisibilityCommand extends ViewCommand<MerchantAddressView> {
        public final boolean arg0;

        public ChangeBtnControlsVisibilityCommand(boolean arg0) {
            super("changeBtnControlsVisibility", AddToEndSingleStrategy.class);
            this.arg0 = arg0;
        }

        @Override
        public void apply(MerchantAddressView view) {
            view.changeBtnControlsVisibility(arg0);
        }
    }

    /**
     * A one-shot command holding visibility, resource id and two flags, which are replayed to
     * showProgress in that order.
     */
    public class ShowProgressViewCommand extends ViewCommand<MerchantAddressView> {
        public final int arg0;
        public final int arg1;
        public final boolean arg2;
        public final boolean arg3;

        public ShowProgressViewCommand(int arg0, int arg1, boolean arg2, boolean arg3) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.arg0 = arg0;
            this.arg1 = arg1;
            this.arg2 = arg2;
            this.arg3 = arg3;
        }

        @Override
        public void apply(MerchantAddressView view) {
            view.showProgress(arg0, arg1, arg2, arg3);
        }
    }

    /**
     * Holds showSnackBar's eight arguments, including the View and the click callback. The tag is
     * showSnack, but it is removed by instance after delivery.
     */
    public class ShowSnackViewCommand extends ViewCommand<MerchantAddressView> {
        public final Integer arg0;
        public final String arg1;
        public final Integer arg2;
        public final View arg3;
        public final int arg4;
        public final int arg5;
        public final boolean arg6;
        public final Function0<Unit> arg7;

        public ShowSnackViewCommand(Integer arg0, String arg1, Integer arg2, View arg3, int arg4, int arg5, boolean arg6, Function0<Unit> arg7) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.arg0 = arg0;
            this.arg1 = arg1;
            this.arg2 = arg2;
            this.arg3 = arg3;
            this.arg4 = arg4;
            this.arg5 = arg5;
            this.arg6 = arg6;
            this.arg7 = arg7;
        }

        @Override
        public void apply(MerchantAddressView view) {
            view.showSnackBar(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7);
        }
    }

    /**
     * Holds thirteen dialog arguments, arg0 to arg12 in the same order as showInfoDialog's
     * parameters. The five Function0 fields are the positive, negative, neutral, cancel and
     * dismiss callbacks.
     */
    public class ShowAlertDialogCommand extends ViewCommand<MerchantAddressView> {
        public final Integer arg0;
        public final Integer arg1;
        public final int arg2;
        public final Integer arg3;
        public final Integer arg4;
        public final String arg5;
        public final String arg6;
        public final Function0<Unit> arg7;
        public final Function0<Unit> arg8;
        public final Function0<Unit> arg9;
        public final Function0<Unit> arg10;
        public final Function0<Unit> arg11;
        public final boolean arg12;

        public ShowAlertDialogCommand(Integer arg0, Integer arg1, int arg2, Integer arg3, Integer arg4, String arg5, String arg6, Function0<Unit> arg7, Function0<Unit> arg8, Function0<Unit> arg9, Function0<Unit> arg10, Function0<Unit> arg11, boolean arg12) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.arg0 = arg0;
            this.arg1 = arg1;
            this.arg2 = arg2;
            this.arg3 = arg3;
            this.arg4 = arg4;
            this.arg5 = arg5;
            this.arg6 = arg6;
            this.arg7 = arg7;
            this.arg8 = arg8;
            this.arg9 = arg9;
            this.arg10 = arg10;
            this.arg11 = arg11;
            this.arg12 = arg12;
        }

        @Override
        public void apply(MerchantAddressView view) {
            view.showInfoDialog(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12);
        }
    }

    /**
     * Despite its tag showSnack, this command calls showThemedDialog with the resource id, theme
     * and action.
     */
    public class ShowSnackWithActionCommand extends ViewCommand<MerchantAddressView> {
        public final int arg0;
        public final ThemeMode arg1;
        public final Function0<Unit> arg2;

        public ShowSnackWithActionCommand(int arg0, ThemeMode arg1, Function0<Unit> arg2) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.arg0 = arg0;
            this.arg1 = arg1;
            this.arg2 = arg2;
        }

        @Override
        public void apply(MerchantAddressView view) {
            view.showThemedDialog(arg0, arg1, arg2);
        }
    }

    /**
     * Replays showSnack with the message text and theme mode, once.
     */
    public class ShowSnackMessageCommand extends ViewCommand<MerchantAddressView> {
        public final String arg0;
        public final ThemeMode arg1;

        public ShowSnackMessageCommand(String arg0, ThemeMode arg1) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.arg0 = arg0;
            this.arg1 = arg1;
        }

        @Override
        public void apply(MerchantAddressView view) {
            view.showSnack(arg0, arg1);
        }
    }

    /**
     * Replays showToastMessage with visibility and a nullable resource id under the tag showSnack.
     */
    public class ShowSnackCommand extends ViewCommand<MerchantAddressView> {
        public final int arg0;
        public final Integer arg1;

        public ShowSnackCommand(int arg0, Integer arg1) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.arg0 = arg0;
            this.arg1 = arg1;
        }

        @Override
        public void apply(MerchantAddressView view) {
            view.showToastMessage(arg0, arg1);
        }
    }

    /**
     * Single-copy state for the empty placeholder flag; a new view gets only the latest value.
     */
    public class ShowEmptyPlaceholderCommand extends ViewCommand<MerchantAddressView> {
        public final boolean arg0;

        public ShowEmptyPlaceholderCommand(boolean arg0) {
            super("showEmptyPlaceholder", AddToEndSingleStrategy.class);
            this.arg0 = arg0;
        }

        @Override
        public void apply(MerchantAddressView view) {
            view.showEmptyPlaceholder(arg0);
        }
    }
}
