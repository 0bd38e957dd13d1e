/*
 * Lets a presenter drive the add-wallet screen's view whether or not a view is attached, by
 * turning each view call into a queued Moxy command. Each interface method wraps its arguments in
 * a ViewCommand and lets that command's strategy record it in the inherited viewCommands queue. It
 * then calls the same method on every attached view, and finally lets the strategy react to the
 * delivery. When no view is attached the method returns before afterApply, so the command stays
 * queued and is replayed when a view attaches. AddToEndSingleStrategy commands keep the latest
 * copy per class as lasting screen state, while OneExecutionStateStrategy commands are removed
 * once delivered.
 */
package com.qualeto.android.feature.crypto.wallet.add;

import android.view.View;
import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;
import androidx.navigation.NavDirections;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Every override keeps the same order: build a command, call beforeApply, return early if no view
 * is attached, call each attached view, then call afterApply. Calling beforeApply after the early
 * return would lose calls made while detached. Skipping afterApply after delivery would leave
 * one-shot commands queued, so they would run again on the next attach.
 */
public class AddWalletViewState extends MvpViewState<AddWalletView> implements AddWalletView {

    @Override
    public void closeScreen() {
        // A new command object per call matters for one-shot commands, because afterApply removes
        // this exact instance from the queue.
        OnNavControllerUpCommand command = new OnNavControllerUpCommand();
        // Queuing comes before the attached-view check so that the request survives when no view
        // exists yet.
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, so the one-shot command stays queued and closeScreen
        // runs on whichever view attaches next instead of being lost.
        if (hasNotView()) {
            return;
        }

        // Attached views are called directly with the live arguments; the queue is not replayed to
        // them here.
        for (AddWalletView view : views) {
            view.closeScreen();
        }

        // With OneExecutionStateStrategy this removes the command after delivery, so a view that
        // attaches later does not close the screen a second time.
        viewCommands.afterApply(command);
    }


    /**
     * Replays closeScreen to a view that attaches while the command is still queued. The strategy
     * class, not the tag string, decides how it is queued and dropped.
     */
    public class OnNavControllerUpCommand extends ViewCommand<AddWalletView> {
        public OnNavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddWalletView mvpView) {
            mvpView.closeScreen();
        }
    }



    @Override
    public void showThemedDialog(int messageId, ThemeMode theme, Function0<Unit> onAction) {
        // The command stores messageId in a field named messageRes; both direct delivery and a
        // later replay pass the same three values to showThemedDialog.
        ShowThemedSnackCommand command = new ShowThemedSnackCommand(messageId, theme, onAction);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddWalletView view : views) {
            view.showThemedDialog(messageId, theme, onAction);
        }

        viewCommands.afterApply(command);
    }


    @Override
    public void showMessage(String address) {
        // The string is kept in a field named address and handed back through showMessage, once,
        // to the next attaching view if none is present now.
        SetAddressCommand command = new SetAddressCommand(address);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddWalletView view : views) {
            view.showMessage(address);
        }

        viewCommands.afterApply(command);
    }
    /**
     * One-shot command for showMessage; after reaching attached views it is removed, so a view
     * that re-attaches does not receive the message again.
     */
    public class SetAddressCommand extends ViewCommand<AddWalletView> {
        public final String address;

        public SetAddressCommand(String address) {
            super("setAddress", OneExecutionStateStrategy.class);
            this.address = address;
        }

        @Override
        public void apply(AddWalletView mvpView) {
            mvpView.showMessage(address);
        }
    }


    @Override
    public void dismissDialog() {
        // The command has no fields, and OneExecutionStateStrategy appends without merging. For
        // example, two dismissDialog calls while detached queue two commands, and the next
        // attaching view receives dismissDialog twice.
        OnShackRemovedCommand command = new OnShackRemovedCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddWalletView view : views) {
            view.dismissDialog();
        }

        viewCommands.afterApply(command);
    }


    @Override
    public void showToggle(int i, boolean animated, Function1<? super Boolean, Unit> callback) {
        // OnPopBackStackCommand carries showToggle's int, flag and callback, and replays them in
        // the same order.
        OnPopBackStackCommand command = new OnPopBackStackCommand(i, animated, callback);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddWalletView view : views) {
            view.showToggle(i, animated, callback);
        }

        viewCommands.afterApply(command);
    }


    @Override
    public void showAlert(NavDirections dir) {
        // The direction is delivered to the views attached now or, if there are none, once to the
        // next view to attach; it is not kept after delivery.
        OnNavigateSlideTopCommand command = new OnNavigateSlideTopCommand(dir);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddWalletView view : views) {
            view.showAlert(dir);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void navigateTo(NavType navType) {
        // The NavType is held by a one-shot command, so navigateTo reaches at most the current
        // views or the first view to attach afterwards.
        OnNavTypeCommand command = new OnNavTypeCommand(navType);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddWalletView view : views) {
            view.navigateTo(navType);
        }

        viewCommands.afterApply(command);
    }


    @Override
    public void setLoading(boolean show) {
        // ShowLoaderCommand uses AddToEndSingleStrategy, whose afterApply leaves the command
        // queued. The latest setLoading value is therefore replayed on every later attach, not
        // only the first.
        ShowLoaderCommand command = new ShowLoaderCommand(show);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddWalletView view : views) {
            view.setLoading(show);
        }

        viewCommands.afterApply(command);
    }




    @Override
    public void showDialog(NavDirections dir) {
        // OnNavigateCommand shares its tag with OnNavigateWithArgsCommand, but each is a separate
        // one-shot class. Queuing one does not remove the other.
        OnNavigateCommand command = new OnNavigateCommand(dir);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddWalletView view : views) {
            view.showDialog(dir);
        }

        viewCommands.afterApply(command);
    }


    @Override
    public void showSnackBar(Integer messageRes, String messageText, Integer actionStringRes, View anchor, int color, int iconRes,
                              boolean duration, Function0<Unit> onAction) {
        // All eight arguments, including the nullable boxed Integers, are stored unchanged and
        // passed back to showSnackBar in the same order.
        ShowViewSnackCommand command = new ShowViewSnackCommand(messageRes, messageText, actionStringRes,
                anchor, color, iconRes, duration, onAction);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddWalletView view : views) {
            view.showSnackBar(messageRes, messageText, actionStringRes, anchor, color, iconRes, duration, onAction);
        }

        viewCommands.afterApply(command);
    }


    @Override
    public void showProgress(int messageId, int errors, boolean success, boolean autoHide) {
        // Unlike the loading-indicator state, this progress call is one-shot: it reaches the
        // attached views or the next attaching view, then leaves the queue.
        ShowProgressViewCommand command = new ShowProgressViewCommand(messageId, errors, success, autoHide);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddWalletView view : views) {
            view.showProgress(messageId, errors, success, autoHide);
        }

        viewCommands.afterApply(command);
    }


    @Override
    public void hideLoading() {
        // OnFirstAttachCommand is what carries hideLoading; it is one-shot, so the call is not
        // repeated on later attaches.
        OnFirstAttachCommand command = new OnFirstAttachCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddWalletView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setInputEnabled(boolean mode) {
        // The boolean is stored in ShowFilledGroupCommand's field mode, and the latest value is
        // the one replayed on attach.
        ShowFilledGroupCommand command = new ShowFilledGroupCommand(mode);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddWalletView view : views) {
            view.setInputEnabled(mode);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setSaveEnabled(boolean by) {
        // SetBtnModeCommand and BtnEnabledCommand are different classes, so save and next states
        // are kept apart. A setNextEnabled call does not replace the queued setSaveEnabled value,
        // because AddToEndSingleStrategy drops only an earlier command of the same class.
        SetBtnModeCommand command = new SetBtnModeCommand(by);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddWalletView view : views) {
            view.setSaveEnabled(by);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setNextEnabled(boolean by) {
        // Calling setNextEnabled(true) and then setNextEnabled(false) leaves one queued
        // BtnEnabledCommand holding false.
        BtnEnabledCommand command = new BtnEnabledCommand(by);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddWalletView view : views) {
            view.setNextEnabled(by);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showWalletInfo(String title, String address, String symbol, String url) {
        // All four strings travel together in one command. A later call swaps the whole queued
        // command, so a re-attached view never mixes fields from two calls.
        SetWalletDataCommand command = new SetWalletDataCommand(title, address, symbol, url);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddWalletView view : views) {
            view.showWalletInfo(title, address, symbol, url);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showErrorMessage(Integer errorRes) {
        // The boxed Integer passes through unchanged, null included; a re-attached view sees the
        // latest value given here.
        ShowAddressErrorCommand command = new ShowAddressErrorCommand(errorRes);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddWalletView view : views) {
            view.showErrorMessage(errorRes);
        }

        viewCommands.afterApply(command);
    }


    @Override
    public void showInfoDialog(Integer titleRes, Integer messageRes, int iconRes,
                                Integer positiveTextRes, Integer negativeTextRes,
                                String positiveText, String negativeText,
                                Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onDismiss, Function0<Unit> onNeutral, Function0<Unit> onCancel,
                                boolean pos) {
        // All thirteen values, including the five callbacks, go into one one-shot command and are
        // replayed in the same order as this signature.
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(titleRes, messageRes, iconRes, positiveTextRes, negativeTextRes, positiveText, negativeText, onPositive, onNegative, onDismiss, onNeutral, onCancel, pos);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddWalletView view : views) {
            view.showInfoDialog(titleRes, messageRes, iconRes, positiveTextRes, negativeTextRes, positiveText, negativeText, onPositive, onNegative, onDismiss, onNeutral, onCancel, pos);
        }

        viewCommands.afterApply(command);
    }


    @Override
    public void showLoadingIndicator(boolean by) {
        // ShowProgressCommand is a different class from setLoading's ShowLoaderCommand, so both
        // states are queued and replayed independently.
        ShowProgressCommand command = new ShowProgressCommand(by);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddWalletView view : views) {
            view.showLoadingIndicator(by);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showScreen(int destinationId, boolean animated, boolean i, NavDirections dir) {
        // The order here is destinationId, animated, i, whereas showBottomSheetWithArgs takes i
        // before animated. Each command stores and replays its own method's order.
        OnNavigateWithArgsCommand command = new OnNavigateWithArgsCommand(destinationId, animated, i, dir);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddWalletView view : views) {
            view.showScreen(destinationId, animated, i, dir);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setErrorVisible(boolean show) {
        // The queued ShowErrorCommand is replaced by each call, so only this value is restored on
        // attach.
        ShowErrorCommand command = new ShowErrorCommand(show);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddWalletView view : views) {
            view.setErrorVisible(show);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheetWithArgs(int destinationId, boolean i, boolean animated, NavDirections dir) {
        // The arguments are stored as destinationId, i, animated, dir, matching this method's
        // parameter order rather than showScreen's.
        OnNavigateSlideTopWithArgsCommand command = new OnNavigateSlideTopWithArgsCommand(destinationId, i, animated, dir);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddWalletView view : views) {
            view.showBottomSheetWithArgs(destinationId, i, animated, dir);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheet(NavDirections dir) {
        // Like the other direction-based calls, this is delivered once, either now or to the next
        // view that attaches.
        OnNavigateSlideCommand command = new OnNavigateSlideCommand(dir);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddWalletView view : views) {
            view.showBottomSheet(dir);
        }

        viewCommands.afterApply(command);
    }



    @Override
    public void showToastMessage(int messageRes, Integer button) {
        // The boxed button value may be null and is passed through unchanged; messageRes stays a
        // primitive int.
        ShowSnackByIdCommand command = new ShowSnackByIdCommand(messageRes, button);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddWalletView view : views) {
            view.showToastMessage(messageRes, button);
        }

        viewCommands.afterApply(command);
    }


    @Override
    public void setRetryVisible(boolean by) {
        // setRetryVisible is carried by OnUiAvailabilityCommand with AddToEndSingleStrategy, so
        // the latest visibility is restored on each attach.
        OnUiAvailabilityCommand command = new OnUiAvailabilityCommand(by);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddWalletView view : views) {
            view.setRetryVisible(by);
        }

        viewCommands.afterApply(command);
    }


    @Override
    public void hideProgress() {
        // HideProgressViewCommand has no fields; repeated calls while detached each queue their
        // own copy.
        HideProgressViewCommand command = new HideProgressViewCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddWalletView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSnack(String text, ThemeMode snack) {
        // Both the text and the ThemeMode are kept until delivery, then the one-shot command is
        // dropped.
        ShowTextSnackCommand command = new ShowTextSnackCommand(text, snack);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddWalletView view : views) {
            view.showSnack(text, snack);
        }

        viewCommands.afterApply(command);
    }
    @Override
    public void showTitle(Integer errorRes) {
        // showTitle is carried by ShowNameErrorCommand and kept as lasting state, separate from
        // the address error held by ShowAddressErrorCommand.
        ShowNameErrorCommand command = new ShowNameErrorCommand(errorRes);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddWalletView view : views) {
            view.showTitle(errorRes);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDialog() {
        // The no-argument showDialog is carried by OnInternetConnectionError, which is a different
        // command from the NavDirections overload's OnNavigateCommand.
        OnInternetConnectionError command = new OnInternetConnectionError();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddWalletView view : views) {
            view.showDialog();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setName(String name) {
        // The latest name is replayed on every attach, because SetNameCommand is not removed after
        // delivery.
        SetNameCommand command = new SetNameCommand(name);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddWalletView view : views) {
            view.setName(name);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds the latest setNextEnabled value and replays it through setNextEnabled whenever a view
     * attaches.
     */
    public class BtnEnabledCommand extends ViewCommand<AddWalletView> {
        public final boolean by;

        public BtnEnabledCommand(boolean by) {
            super("btnEnabled", AddToEndSingleStrategy.class);
            this.by = by;
        }

        @Override
        public void apply(AddWalletView mvpView) {
            mvpView.setNextEnabled(by);
        }
    }


    /**
     * Lasting command behind setErrorVisible; only one instance of this class stays queued.
     */
    public class ShowErrorCommand extends ViewCommand<AddWalletView> {
        public final boolean show;

        public ShowErrorCommand(boolean show) {
            // Only the latest value survives. For example, setErrorVisible(true) followed by
            // setErrorVisible(false) leaves a single replay of false, so a re-attached view comes back
            // without the error.
            super("showError", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(AddWalletView mvpView) {
            mvpView.setErrorVisible(show);
        }
    }

    /**
     * Replays showErrorMessage with the stored errorRes; a new call displaces the queued instance
     * of this class.
     */
    public class ShowAddressErrorCommand extends ViewCommand<AddWalletView> {
        public final Integer errorRes;

        public ShowAddressErrorCommand(Integer errorRes) {
            super("showAddressError", AddToEndSingleStrategy.class);
            this.errorRes = errorRes;
        }

        @Override
        public void apply(AddWalletView mvpView) {
            mvpView.showErrorMessage(errorRes);
        }
    }
    /**
     * Lasting command behind showTitle. Its apply calls showTitle, not showErrorMessage, so the
     * two error slots never overwrite each other.
     */
    public class ShowNameErrorCommand extends ViewCommand<AddWalletView> {
        public final Integer errorRes;

        public ShowNameErrorCommand(Integer errorRes) {
            super("showNameError", AddToEndSingleStrategy.class);
            this.errorRes = errorRes;
        }

        @Override
        public void apply(AddWalletView mvpView) {
            mvpView.showTitle(errorRes);
        }
    }

    /**
     * Lasting command for showLoadingIndicator, replayed to each attaching view until a newer
     * value replaces it.
     */
    public class ShowProgressCommand extends ViewCommand<AddWalletView> {
        public final boolean by;

        public ShowProgressCommand(boolean by) {
            // The last progress state is the one replayed. For example, showLoadingIndicator(true) then
            // showLoadingIndicator(false) leaves only false queued.
            super("showProgress", AddToEndSingleStrategy.class);
            this.by = by;
        }

        @Override
        public void apply(AddWalletView mvpView) {
            mvpView.showLoadingIndicator(by);
        }
    }


    /**
     * One-shot command for showToastMessage. It shares its tag with three other snack commands,
     * but the strategy keys on each command's own instance.
     */
    public class ShowSnackByIdCommand extends ViewCommand<AddWalletView> {

        public final int messageRes;
        public final Integer button;

        public ShowSnackByIdCommand(int messageRes, Integer button) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.button = button;
        }

        @Override
        public void apply(AddWalletView mvpView) {
            mvpView.showToastMessage(messageRes, button);
        }
    }

    /**
     * Replays showThemedDialog with the stored id, theme and callback, then is removed once
     * delivered.
     */
    public class ShowThemedSnackCommand extends ViewCommand<AddWalletView> {

        public final int messageRes;
        public final ThemeMode theme;
        public final Function0<Unit> onAction;

        public ShowThemedSnackCommand(int messageRes, ThemeMode theme, Function0<Unit> onAction) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.theme = theme;
            this.onAction = onAction;
        }

        @Override
        public void apply(AddWalletView mvpView) {
            mvpView.showThemedDialog(messageRes, theme, onAction);
        }
    }

    /**
     * Lasting command for setSaveEnabled; it is independent of BtnEnabledCommand.
     */
    public class SetBtnModeCommand extends ViewCommand<AddWalletView> {

        public final boolean by;

        public SetBtnModeCommand(boolean by) {
            super("setBtnMode", AddToEndSingleStrategy.class);
            this.by = by;
        }

        @Override
        public void apply(AddWalletView mvpView) {
            mvpView.setSaveEnabled(by);
        }
    }

    /**
     * The constructor parameter named by is stored as mode.
     */
    public class ShowFilledGroupCommand extends ViewCommand<AddWalletView> {

        public final boolean mode;

        public ShowFilledGroupCommand(boolean by) {
            super("showFilledGroup", AddToEndSingleStrategy.class);
            // The stored field is mode, which is the name apply reads.
            this.mode = by;
        }

        @Override
        public void apply(AddWalletView mvpView) {
            mvpView.setInputEnabled(mode);
        }
    }



    /**
     * One-shot carrier of the four showProgress values; after delivery nothing remains queued for
     * it.
     */
    public class ShowProgressViewCommand extends ViewCommand<AddWalletView> {


        public final int messageId;
        public final int errors;
        public final boolean success;
        public final boolean autoHide;

        public ShowProgressViewCommand(int messageId, int errors, boolean success, boolean autoHide) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.errors = errors;
            this.success = success;
            this.autoHide = autoHide;
        }

        @Override
        public void apply(AddWalletView mvpView) {
            mvpView.showProgress(messageId, errors, success, autoHide);
        }
    }

    /**
     * Lasting command for setName, keeping only the most recent string.
     */
    public class SetNameCommand extends ViewCommand<AddWalletView> {
        public final String name;


        public SetNameCommand(String name) {
            super("setName", AddToEndSingleStrategy.class);
            this.name = name;
        }

        @Override
        public void apply(AddWalletView mvpView) {
            mvpView.setName(name);
        }
    }
    /**
     * Replays the no-argument showDialog once to a view that attaches while it is still queued.
     */
    public class OnInternetConnectionError extends ViewCommand<AddWalletView> {


        public OnInternetConnectionError() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddWalletView mvpView) {
            mvpView.showDialog();
        }
    }


    /**
     * Lasting holder of the four wallet strings, replaced as a unit by each showWalletInfo call.
     */
    public class SetWalletDataCommand extends ViewCommand<AddWalletView> {

        public final String title;
        public final String address;
        public final String symbol;
        public final String url;

        public SetWalletDataCommand(String title, String address, String symbol, String url) {
            super("setWalletData", AddToEndSingleStrategy.class);
            this.title = title;
            this.address = address;
            this.symbol = symbol;
            this.url = url;
        }

        @Override
        public void apply(AddWalletView mvpView) {
            mvpView.showWalletInfo(title, address, symbol, url);
        }
    }

    /**
     * Replays hideLoading; the strategy removes it after delivery.
     */
    public class OnFirstAttachCommand extends ViewCommand<AddWalletView> {



        public OnFirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddWalletView mvpView) {
            mvpView.hideLoading();
        }
    }



    /**
     * One-shot carrier of the eight showSnackBar arguments; the boxed fields may hold null and are
     * passed on as they are.
     */
    public class ShowViewSnackCommand extends ViewCommand<AddWalletView> {

        public final Integer messageRes;
        public final String messageText;
        public final Integer actionStringRes;
        public final View anchor;
        public final int color;
        public final int iconRes;
        public final boolean duration;
        public final Function0<Unit> onAction;

        public ShowViewSnackCommand(Integer messageRes, String messageText, Integer actionStringRes, View anchor, int color, int iconRes, boolean duration, Function0<Unit> onAction) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.messageText = messageText;
            this.actionStringRes = actionStringRes;
            this.anchor = anchor;
            this.color = color;
            this.iconRes = iconRes;
            this.duration = duration;
            this.onAction = onAction;
        }

        @Override
        public void apply(AddWalletView mvpView) {
            mvpView.showSnackBar(messageRes, messageText, actionStringRes, anchor, color, iconRes, duration, onAction);
        }
    }

    /**
     * Pairs the snack text with its ThemeMode and replays showSnack once.
     */
    public class ShowTextSnackCommand extends ViewCommand<AddWalletView> {

        public final String text;
        public final ThemeMode snack;

        public ShowTextSnackCommand(String text, ThemeMode snack) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.text = text;
            this.snack = snack;
        }

        @Override
        public void apply(AddWalletView mvpView) {
            mvpView.showSnack(text, snack);
        }
    }


    /**
     * One-shot holder of every showInfoDialog argument, passed back in declaration order.
     */
    public class ShowAlertDialogCommand extends ViewCommand<AddWalletView> {

        public final Integer titleRes;
        public final Integer messageRes;
        public final int iconRes;
        public final Integer positiveTextRes;
        public final Integer negativeTextRes;
        public final String positiveText;
        public final String negativeText;
        public final Function0<Unit> onPositive;
        public final Function0<Unit> onNegative;
        public final Function0<Unit> onDismiss;
        public final Function0<Unit> onNeutral;
        public final Function0<Unit> onCancel;
        public final boolean pos;

        public ShowAlertDialogCommand(Integer titleRes, Integer messageRes, int iconRes, Integer positiveTextRes, Integer negativeTextRes, String positiveText, String negativeText, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onDismiss, Function0<Unit> onNeutral, Function0<Unit> onCancel, boolean pos) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.iconRes = iconRes;
            this.positiveTextRes = positiveTextRes;
            this.negativeTextRes = negativeTextRes;
            this.positiveText = positiveText;
            this.negativeText = negativeText;
            this.onPositive = onPositive;
            this.onNegative = onNegative;
            this.onDismiss = onDismiss;
            this.onNeutral = onNeutral;
            this.onCancel = onCancel;
            this.pos = pos;
        }

        @Override
        public void apply(AddWalletView mvpView) {
            mvpView.showInfoDialog(titleRes, messageRes, iconRes, positiveTextRes, negativeTextRes, positiveText, negativeText, onPositive, onNegative, onDismiss, onNeutral, onCancel, pos);
        }
    }

    /**
     * Replays hideProgress; it has no state beyond the tag and strategy.
     */
    public class HideProgressViewCommand extends ViewCommand<AddWalletView> {


    public HideProgressViewCommand() {
    super("hideProgressView", OneExecutionStateStrategy.class);
}

    @Override
    public void apply(AddWalletView mvpView) {
        mvpView.hideProgress();
    }
}

    /**
     * Lasting command behind setRetryVisible, replaced by each newer call.
     */
    public class OnUiAvailabilityCommand extends ViewCommand<AddWalletView> {


        public final boolean by;

        public OnUiAvailabilityCommand(boolean by) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.by = by;
        }

        @Override
        public void apply(AddWalletView mvpView) {
            mvpView.setRetryVisible(by);
        }
    }
    /**
     * Stores showToggle's int, flag and callback under the fields i, animated and callback.
     */
    public class OnPopBackStackCommand extends ViewCommand<AddWalletView> {


        public final int i;
        public final boolean animated;
        public final Function1<? super Boolean, Unit> callback;

        public OnPopBackStackCommand(int i, boolean animated, Function1<? super Boolean, Unit> callback) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.i = i;
            this.animated = animated;
            this.callback = callback;
        }

        @Override
        public void apply(AddWalletView mvpView) {
            mvpView.showToggle(i, animated, callback);
        }
    }




    /**
     * Carries dismissDialog with no fields and is dropped once it reaches a view.
     */
    public class OnShackRemovedCommand extends ViewCommand<AddWalletView> {

        public OnShackRemovedCommand() {
            super("onShowShackRemoved", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddWalletView mvpView) {
            mvpView.dismissDialog();
        }
    }

    /**
     * One-shot carrier of the direction passed to showDialog(NavDirections).
     */
    public class OnNavigateCommand extends ViewCommand<AddWalletView> {


        public final NavDirections dir;

        public OnNavigateCommand(NavDirections dir) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.dir = dir;
        }

        @Override
        public void apply(AddWalletView mvpView) {
            mvpView.showDialog(dir);
        }
    }

    /**
     * One-shot carrier of the NavType passed to navigateTo.
     */
    public class OnNavTypeCommand extends ViewCommand<AddWalletView> {


        public final NavType navType;

        public OnNavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(AddWalletView mvpView) {
            mvpView.navigateTo(navType);
        }
    }

    /**
     * One-shot carrier of the direction passed to showAlert.
     */
    public class OnNavigateSlideTopCommand extends ViewCommand<AddWalletView> {


        public final NavDirections dir;

        public OnNavigateSlideTopCommand(NavDirections dir) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.dir = dir;
        }

        @Override
        public void apply(AddWalletView mvpView) {
            mvpView.showAlert(dir);
        }
    }
    /**
     * One-shot carrier of the direction passed to showBottomSheet.
     */
    public class OnNavigateSlideCommand extends ViewCommand<AddWalletView> {


        public final NavDirections dir;

        public OnNavigateSlideCommand(NavDirections dir) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.dir = dir;
        }

        @Override
        public void apply(AddWalletView mvpView) {
            mvpView.showBottomSheet(dir);
        }
    }

    /**
     * One-shot holder for showScreen's arguments, whose flag order is animated, then i.
     */
    public class OnNavigateWithArgsCommand extends ViewCommand<AddWalletView> {

        public final int destinationId;
        public final boolean animated;
        public final boolean i;
        public final NavDirections dir;

        public OnNavigateWithArgsCommand(int destinationId, boolean animated, boolean i, NavDirections dir) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.animated = animated;
            this.i = i;
            this.dir = dir;
        }

        @Override
        public void apply(AddWalletView mvpView) {
            mvpView.showScreen(destinationId, animated, i, dir);
        }
    }
    /**
     * One-shot holder for showBottomSheetWithArgs's arguments, whose flag order is i, then
     * animated.
     */
    public class OnNavigateSlideTopWithArgsCommand extends ViewCommand<AddWalletView> {

        public final int destinationId;
        public final boolean i;
        public final boolean animated;
        public final NavDirections dir;

        public OnNavigateSlideTopWithArgsCommand(int destinationId, boolean i, boolean animated, NavDirections dir) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.i = i;
            this.animated = animated;
            this.dir = dir;
        }

        @Override
        public void apply(AddWalletView mvpView) {
            mvpView.showBottomSheetWithArgs(destinationId, i, animated, dir);
        }
    }
    public class ShowLoaderCommand extends ViewCommand<AddWalletView> {


        public final boolean show;

        public ShowLoaderCommand(boolean show) {
            // AddToEndSingleStrategy removes the older copy of this class and appends the new one,
            // so replay order follows the latest calls. For example, setLoading(true),
            // showWalletInfo(...), setLoading(false) leaves SetWalletDataCommand first and
            // ShowLoaderCommand(false) last.
            super("showLoader", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(AddWalletView mvpView) {
            mvpView.setLoading(show);
        }
    }
}
