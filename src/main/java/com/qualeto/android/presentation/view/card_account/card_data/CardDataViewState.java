/*
 * Records each call made on the card-data view as a Moxy command object and forwards it to every
 * attached view, so a presenter can issue UI calls whether or not a view is currently attached.
 * Each interface method builds its matching inner command and passes it to
 * viewCommands.beforeApply so the command's strategy can queue it. Then, if at least one view is
 * attached, it calls the same method on each view and finishes with afterApply. The inner commands
 * store their arguments in final fields and repeat the call in apply, which Moxy uses to replay
 * queued commands when a view attaches later. Commands built with AddToEndSingleStrategy keep the
 * latest call of their class for replay, while OneExecutionStateStrategy commands are delivered
 * once and then dropped.
 */
package com.qualeto.android.presentation.view.card_account.card_data;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.organization.BankAccount;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import androidx.navigation.NavDirections;

import payment.card.CardDetails2;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * State shared by every method comes from MvpViewState: viewCommands is the queue each method
 * writes to, and views is the set of attached views each method reads.
 */
public class CardDataViewState extends MvpViewState<CardDataView>
        implements CardDataView {
    @Override
    public void hideProgress() {
        // The recorded command is a NavigateUpCommand whose apply calls hideProgress, so a replay
        // reproduces this same call whatever the class name says.
        NavigateUpCommand navigateUpCommand = new NavigateUpCommand();
        // beforeApply runs before the attached-view check so the call is queued even when no view
        // exists; moving it after the check would lose the call for a view that attaches later.
        this.viewCommands.beforeApply(navigateUpCommand);

        // With no view attached the method returns without afterApply, so the one-shot command
        // stays queued until the next attach replays and removes it.
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        // Every attached view gets the call; with two views, hideProgress runs twice while
        // afterApply below still runs once.
        while(iterator.hasNext()) {
            CardDataView view = (CardDataView)iterator.next();
            view.hideProgress();
        }

        // Under OneExecutionStateStrategy this removes the command just delivered, so a later
        // re-attach does not receive the call again.
        this.viewCommands.afterApply(navigateUpCommand);
    }

    @Override
    public void showThemedDialog(int messageResId, ThemeMode themeMode, Function0<Unit> callback) {
        // The callback reference stays inside the queued command until it is delivered, so it
        // outlives this call whenever no view is attached.
        ShowSnackWithCallbackCommand showSnackWithCallbackCommand = new ShowSnackWithCallbackCommand(messageResId, themeMode, callback);
        this.viewCommands.beforeApply(showSnackWithCallbackCommand);

        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            CardDataView view = (CardDataView)iterator.next();
            view.showThemedDialog(messageResId, themeMode, callback);
        }

        this.viewCommands.afterApply(showSnackWithCallbackCommand);
    }

    @Override
    public void showToggle(int destinationId, boolean inclusive, Function1<? super Boolean, Unit> onResult) {
        // Recorded as a PopBackStackCommand, whose apply calls showToggle and passes
        // destinationId, inclusive and onResult through unchanged, so a replay hands the view the
        // same onResult function object.
        PopBackStackCommand popBackStackCommand = new PopBackStackCommand(destinationId, inclusive, onResult);
        this.viewCommands.beforeApply(popBackStackCommand);

        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            CardDataView view = (CardDataView)iterator.next();
            view.showToggle(destinationId, inclusive, onResult);
        }

        this.viewCommands.afterApply(popBackStackCommand);
    }

    @Override
    public void showBottomSheet(NavDirections directions) {
        // NavigateSlideTopCommand's apply calls showBottomSheet with the same NavDirections; it is
        // one-shot.
        NavigateSlideTopCommand navigateSlideTopCommand = new NavigateSlideTopCommand(directions);
        this.viewCommands.beforeApply(navigateSlideTopCommand);

        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            CardDataView view = (CardDataView)iterator.next();
            view.showBottomSheet(directions);
        }

        this.viewCommands.afterApply(navigateSlideTopCommand);
    }

    @Override
    public void navigateTo(NavType navType) {
        // One-shot commands are never merged: if navigateTo is called twice while detached, both
        // NavTypeCommands stay queued in call order and the view receives both on attach.
        NavTypeCommand navTypeCommand = new NavTypeCommand(navType);
        this.viewCommands.beforeApply(navTypeCommand);

        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            CardDataView view = (CardDataView)iterator.next();
            view.navigateTo(navType);
        }

        this.viewCommands.afterApply(navTypeCommand);
    }

    @Override
    public void showCardDetailsScreen() {
        // HideCvcCommand's apply calls showCardDetailsScreen; it carries no arguments, so every
        // queued copy replays identically.
        HideCvcCommand hideCvcCommand = new HideCvcCommand();
        this.viewCommands.beforeApply(hideCvcCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();
        while(iterator.hasNext()) {
            CardDataView view = (CardDataView)iterator.next();
            view.showCardDetailsScreen();
        }

        this.viewCommands.afterApply(hideCvcCommand);
    }

    @Override
    public void showDialog(NavDirections navDirections) {
        // NavigateCommand shares the onNavigate tag with NavigateWithOptionsCommand, but the
        // one-shot strategy does not look at tags, so both kinds can sit in the queue side by
        // side.
        NavigateCommand navigateCommand = new NavigateCommand(navDirections);
        this.viewCommands.beforeApply(navigateCommand);

        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            CardDataView view = (CardDataView)iterator.next();
            view.showDialog(navDirections);
        }

        this.viewCommands.afterApply(navigateCommand);
    }

    @Override
    public void showCard(CardDetails2 cardDetails, BankAccount.Design design) {
        // ShowCardDataCommand uses AddToEndSingleStrategy: beforeApply removes any queued command
        // of the same class before adding this one, so after showCard(a) then showCard(b) only b
        // remains.
        ShowCardDataCommand showCardDataCommand = new ShowCardDataCommand(cardDetails, design);
        this.viewCommands.beforeApply(showCardDataCommand);
        // Unlike the one-shot methods, this command stays queued even after delivery, because
        // afterApply for this strategy removes nothing; a view that attaches later is given the
        // latest card details and design.
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while(iterator.hasNext()) {
            CardDataView view = (CardDataView)iterator.next();
            view.showCard(cardDetails, design);
        }

        this.viewCommands.afterApply(showCardDataCommand);
    }

    @Override
    public void showSnackBar(Integer titleResId, String message, Integer actionResId, View anchorView, int offsetX, int offsetY, boolean isError, Function0<Unit> onAction) {
        // The command captures anchorView, a live View reference, together with the offsets and
        // callback; titleResId and actionResId are boxed Integers and are passed through as given,
        // null included.
        ShowSnackWithViewCommand showSnackWithViewCommand = new ShowSnackWithViewCommand(titleResId, message, actionResId, anchorView, offsetX, offsetY, isError, onAction);
        this.viewCommands.beforeApply(showSnackWithViewCommand);

        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while(iterator.hasNext()) {
            CardDataView view2 = (CardDataView)iterator.next();
            view2.showSnackBar(titleResId, message, actionResId, anchorView, offsetX, offsetY, isError, onAction);
        }

        this.viewCommands.afterApply(showSnackWithViewCommand);
    }

    @Override
    public void showProgress(int progressValue, int maxValue, boolean isIndeterminate, boolean isVisible) {
        // Progress updates made while detached are each queued, one-shot, and replayed in order:
        // showProgress(10, 100, …) then showProgress(50, 100, …) gives the view both calls on
        // attach, ending at 50.
        ShowProgressViewCommand showProgressViewCommand = new ShowProgressViewCommand(progressValue, maxValue, isIndeterminate, isVisible);
        this.viewCommands.beforeApply(showProgressViewCommand);

        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            CardDataView view = (CardDataView)iterator.next();
            view.showProgress(progressValue, maxValue, isIndeterminate, isVisible);
        }

        this.viewCommands.afterApply(showProgressViewCommand);
    }

    @Override
    public void dismissDialog() {
        // FirstAttachCommand, tagged onFirstAttach, calls dismissDialog when applied; a dismiss
        // issued while detached reaches only the next attach and is then removed.
        FirstAttachCommand firstAttachCommand = new FirstAttachCommand();
        this.viewCommands.beforeApply(firstAttachCommand);

        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            CardDataView view = (CardDataView)iterator.next();
            view.dismissDialog();
        }

        this.viewCommands.afterApply(firstAttachCommand);
    }

    @Override
    public void showCardNumber(String cvc) {
        // The string is stored in ShowCvcCommand and, being one-shot, leaves the queue once a view
        // has received it, so a later re-attach does not get it again.
        ShowCvcCommand showCvcCommand = new ShowCvcCommand(cvc);
        this.viewCommands.beforeApply(showCvcCommand);

        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            CardDataView view = (CardDataView)iterator.next();
            view.showCardNumber(cvc);
        }

        this.viewCommands.afterApply(showCvcCommand);
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        // FailedToLoadVisibilityCommand uses AddToEndSingleStrategy, so only the last flag
        // survives: setLoadingVisible(true) then setLoadingVisible(false) while detached leaves
        // one command, and the view receives false once on attach.
        FailedToLoadVisibilityCommand failedToLoadVisibilityCommand = new FailedToLoadVisibilityCommand(visible);
        this.viewCommands.beforeApply(failedToLoadVisibilityCommand);

        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            CardDataView view = (CardDataView)iterator.next();
            view.setLoadingVisible(visible);
        }

        this.viewCommands.afterApply(failedToLoadVisibilityCommand);
    }

    @Override
    public void showInfoDialog(Integer titleResId, Integer messageResId, int iconResId, Integer positiveButtonResId, Integer negativeButtonResId, String positiveText, String negativeText, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction, Function0<Unit> dismissAction, Function0<Unit> cancelAction, boolean cancelable) {
        // All thirteen arguments, including five callbacks, are held in ShowAlertDialogCommand;
        // the nullable Integer ids and the strings are stored exactly as given.
        ShowAlertDialogCommand showAlertDialogCommand = new ShowAlertDialogCommand(titleResId, messageResId, iconResId, positiveButtonResId, negativeButtonResId, positiveText, negativeText, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, cancelable);
        this.viewCommands.beforeApply(showAlertDialogCommand);

        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            CardDataView view = (CardDataView)iterator.next();
            view.showInfoDialog(titleResId, messageResId, iconResId, positiveButtonResId, negativeButtonResId, positiveText, negativeText, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, cancelable);
        }

        this.viewCommands.afterApply(showAlertDialogCommand);
    }

    @Override
    public void showBottomSheetWithArgs(int destinationId, boolean animated, boolean clearBackStack, NavDirections directions) {
        // NavigateWithOptionsCommand's apply calls showBottomSheetWithArgs with the same four
        // arguments; the == true comparisons below behave exactly like the plain boolean checks in
        // the other methods.
        NavigateWithOptionsCommand navigateWithOptionsCommand = new NavigateWithOptionsCommand(destinationId, animated, clearBackStack, directions);
        this.viewCommands.beforeApply(navigateWithOptionsCommand);
        if (this.hasNotView()==true) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext() == true) {
            CardDataView view = (CardDataView)iterator.next();
            view.showBottomSheetWithArgs(destinationId, animated, clearBackStack, directions);
        }

        this.viewCommands.afterApply(navigateWithOptionsCommand);
    }

    @Override
    public void showScreen(int destinationId, boolean animated, boolean clearBackStack, NavDirections directions) {
        // NavigateSlideTopWithOptionsCommand's apply calls showScreen; it shares the
        // onNavigateSlideTop tag with the command used by showBottomSheet but is a separate class,
        // and both are one-shot.
        NavigateSlideTopWithOptionsCommand navigateSlideTopWithOptionsCommand = new NavigateSlideTopWithOptionsCommand(destinationId, animated, clearBackStack, directions);
        this.viewCommands.beforeApply(navigateSlideTopWithOptionsCommand);

        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            CardDataView view = (CardDataView)iterator.next();
            view.showScreen(destinationId, animated, clearBackStack, directions);
        }

        this.viewCommands.afterApply(navigateSlideTopWithOptionsCommand);
    }

    @Override
    public void showAlert(NavDirections directions) {
        // NavigateSlideCommand's apply calls showAlert with the same NavDirections; it is
        // one-shot.
        NavigateSlideCommand navigateSlideCommand = new NavigateSlideCommand(directions);
        this.viewCommands.beforeApply(navigateSlideCommand);

        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            CardDataView view = (CardDataView)iterator.next();
            view.showAlert(directions);
        }

        this.viewCommands.afterApply(navigateSlideCommand);
    }

    @Override
    public void showToastMessage(int messageResId, Integer actionResId) {
        // ShowSnackCommand's apply calls showToastMessage; its showSnack tag is shared by four
        // command classes, and neither strategy used in this class compares tags, so they do not
        // displace one another.
        ShowSnackCommand showSnackCommand = new ShowSnackCommand(messageResId, actionResId);
        this.viewCommands.beforeApply(showSnackCommand);

        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            CardDataView view = (CardDataView)iterator.next();
            view.showToastMessage(messageResId, actionResId);
        }

        this.viewCommands.afterApply(showSnackCommand);
    }

    @Override
    public void showLoadingIndicator(boolean uiAvailable) {
        // UiAvailabilityCommand is one of three AddToEndSingleStrategy commands here, so the
        // latest uiAvailable value stays queued and is handed to every view that attaches
        // afterwards.
        UiAvailabilityCommand uiAvailabilityCommand = new UiAvailabilityCommand(uiAvailable);
        this.viewCommands.beforeApply(uiAvailabilityCommand);

        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            CardDataView view = (CardDataView)iterator.next();
            view.showLoadingIndicator(uiAvailable);
        }

        this.viewCommands.afterApply(uiAvailabilityCommand);
    }

    @Override
    public void hideLoading() {
        // HideProgressViewCommand's apply calls hideLoading; like the progress command it is
        // one-shot, so a show and a hide issued while detached replay in the order they were made.
        HideProgressViewCommand hideProgressViewCommand = new HideProgressViewCommand();
        this.viewCommands.beforeApply(hideProgressViewCommand);

        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            CardDataView view = (CardDataView)iterator.next();
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideProgressViewCommand);
    }

    @Override
    public void showSnack(String message, ThemeMode themeMode) {
        // Queued commands replay in insertion order, so this text snack and any other snack queued
        // while detached arrive in the order they were called.
        ShowSnackTextCommand showSnackTextCommand = new ShowSnackTextCommand(message, themeMode);
        this.viewCommands.beforeApply(showSnackTextCommand);
        if (this.hasNotView() == true) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext() == true) {
            CardDataView view = (CardDataView)iterator.next();
            view.showSnack(message, themeMode);
        }

        this.viewCommands.afterApply(showSnackTextCommand);
    }

    @Override
    public void closeScreen() {
        // InternetConnectionErrorCommand's apply calls closeScreen; a close requested while
        // detached runs once on the next attach and is then removed.
        InternetConnectionErrorCommand internetConnectionErrorCommand = new InternetConnectionErrorCommand();
        this.viewCommands.beforeApply(internetConnectionErrorCommand);

        if (this.hasNotView()==true) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()==true) {
            CardDataView view = (CardDataView)iterator.next();
            view.closeScreen();
        }

        this.viewCommands.afterApply(internetConnectionErrorCommand);
    }

    /**
     * A non-static inner class, so each instance also holds a reference to this view state; its
     * class is what AddToEndSingleStrategy compares when it drops an earlier entry.
     */
    public class FailedToLoadVisibilityCommand extends ViewCommand<CardDataView> {
        public final boolean visible;

        @Override
        public void apply(CardDataView view) {
            view.setLoadingVisible(this.visible);
        }

        public FailedToLoadVisibilityCommand(boolean visible) {
            // The first argument is the command's tag and the second the strategy class that Moxy
            // uses to decide how this command is queued and removed.
            super("onFailedToLoadVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }
    }

    /**
     * Because this command stays queued after delivery, its references to the card details and
     * design live as long as the view state keeps the command.
     */
    public class ShowCardDataCommand extends ViewCommand<CardDataView> {
        public final CardDetails2 cardInfo;
        public final BankAccount.Design design;

        @Override
        public void apply(CardDataView view) {
            view.showCard(this.cardInfo, this.design);
        }

        public ShowCardDataCommand(CardDetails2 cardInfo, BankAccount.Design design) {
            super("onShowCardData", AddToEndSingleStrategy.class);
            this.cardInfo = cardInfo;
            this.design = design;
        }
    }

    /**
     * Holds the string given to showCardNumber and repeats that call when applied.
     */
    public class ShowCvcCommand extends ViewCommand<CardDataView> {
        public final String cvc;

        @Override
        public void apply(CardDataView view) {
            view.showCardNumber(this.cvc);
        }

        public ShowCvcCommand(String cvc) {
            // One-shot: once apply has run for an attached view, afterApply removes the command
            // and the string it holds from the queue.
            super("onShowCVC", OneExecutionStateStrategy.class);
            this.cvc = cvc;
        }
    }

    /**
     * Carries no fields; every instance replays the same showCardDetailsScreen call.
     */
    public class HideCvcCommand extends ViewCommand<CardDataView> {

        @Override
        public void apply(CardDataView view) {
            view.showCardDetailsScreen();
        }

        public HideCvcCommand() {
            super("onHideCVC", OneExecutionStateStrategy.class);
        }
    }

    /**
     * Carries no fields and replays dismissDialog.
     */
    public class FirstAttachCommand extends  ViewCommand<CardDataView>{

        @Override
        public void apply(CardDataView view) {
            view.dismissDialog();
        }

        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }
    }

    /**
     * Holds the NavType for replay through navigateTo.
     */
    public class NavTypeCommand  extends  ViewCommand<CardDataView>{
        public final NavType navType;
        @Override
        public void apply(CardDataView view) {
            view.navigateTo(this.navType);
        }

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }
    }

    /**
     * actionResId may be null; it is stored and passed to showToastMessage unchanged.
     */
    public class ShowSnackCommand  extends ViewCommand<CardDataView>{
        public final int messageResId;
        public final Integer actionResId;
        public ShowSnackCommand(int messageResId, Integer actionResId) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.actionResId = actionResId;
        }

        @Override
        public void apply(CardDataView view) {
            view.showToastMessage(this.messageResId, this.actionResId);
        }
    }

    /**
     * Holds the message id, theme and callback and hands them back to showThemedDialog in the same
     * order.
     */
    public class  ShowSnackWithCallbackCommand  extends ViewCommand<CardDataView>{
        public final int messageResId;
        public final ThemeMode themeMode;
        public final Function0<Unit> callback;

        @Override
        public void apply(CardDataView view) {
            view.showThemedDialog(this.messageResId, this.themeMode, this.callback);
        }

        public ShowSnackWithCallbackCommand(int messageResId, ThemeMode themeMode, Function0<Unit> callback) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.themeMode = themeMode;
            this.callback = callback;
        }
    }

    /**
     * Holds plain message text rather than a resource id, along with the theme.
     */
    public class ShowSnackTextCommand extends  ViewCommand<CardDataView>{
        public final String message;
        public final ThemeMode themeMode;


        @Override
        public void apply(CardDataView view) {
            view.showSnack(this.message, this.themeMode);
        }

        public ShowSnackTextCommand(String message, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.themeMode = themeMode;
        }
    }

    /**
     * Fields mirror the eight showSnackBar parameters; titleResId and actionResId are both Integer
     * and offsetX and offsetY both int, so a swap between constructor, fields and apply would
     * still compile.
     */
    public class ShowSnackWithViewCommand  extends ViewCommand<CardDataView>{
        public final Integer titleResId;
        public final String message;
        public final Integer actionResId;
        public final View anchorView;
        public final int offsetX;
        public final int offsetY;
        public final boolean isError;
        public final Function0<Unit> onAction;


        @Override
        public void apply(CardDataView view) {
            view.showSnackBar(this.titleResId, this.message, this.actionResId, this.anchorView, this.offsetX, this.offsetY, this.isError, this.onAction);
        }

        public ShowSnackWithViewCommand(Integer titleResId, String message, Integer actionResId, View anchorView, int offsetX,  int offsetY, boolean isError, Function0<Unit> onAction) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.message = message;
            this.actionResId = actionResId;
            this.anchorView = anchorView;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            this.isError = isError;
            this.onAction = onAction;
        }
    }

    /**
     * Kept after delivery by AddToEndSingleStrategy, so the last uiAvailable value is re-applied
     * on every attach until a newer call replaces it.
     */
    public class UiAvailabilityCommand extends ViewCommand<CardDataView> {
        public final boolean uiAvailable;

        @Override
        public void apply(CardDataView view) {
            view.showLoadingIndicator(this.uiAvailable);
        }

        public UiAvailabilityCommand(boolean uiAvailable) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.uiAvailable = uiAvailable;
        }
    }

    /**
     * progressValue and maxValue are adjacent ints, so their order must stay aligned across the
     * constructor, the fields and apply.
     */
    public class ShowProgressViewCommand extends ViewCommand<CardDataView> {

        public final int progressValue;
        public final int maxValue;
        public final boolean isIndeterminate;
        public final boolean isVisible;

        @Override
        public void apply(CardDataView view) {
            view.showProgress(this.progressValue, this.maxValue, this.isIndeterminate, this.isVisible);

        }

        public ShowProgressViewCommand(int progressValue, int maxValue, boolean isIndeterminate, boolean isVisible) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.progressValue = progressValue;
            this.maxValue = maxValue;
            this.isIndeterminate = isIndeterminate;
            this.isVisible = isVisible;
        }
    }

    public class HideProgressViewCommand extends ViewCommand<CardDataView> {

        @Override
        public void apply(CardDataView view) {
            view.hideLoading();
        }

        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }
    }

    /**
     * Fields mirror showInfoDialog's parameters; four Integer ids, two Strings and five Function0
     * callbacks share types, so a reordering between constructor, fields and apply would not be
     * caught by the compiler.
     */
    public class ShowAlertDialogCommand extends ViewCommand<CardDataView> {

        public final Integer titleResId;
        public final Integer messageResId;
        public final int iconResId;
        public final Integer positiveButtonResId;
        public final Integer negativeButtonResId;
        public final String positiveText;
        public final String negativeText;
        public final Function0<Unit> positiveAction;
        public final Function0<Unit> negativeAction;
        public final Function0<Unit> neutralAction;
        public final Function0<Unit> dismissAction;
        public final Function0<Unit> cancelAction;
        public final boolean cancelable;


        @Override
        public void apply(CardDataView view) {
            view.showInfoDialog(this.titleResId, this.messageResId, this.iconResId, this.positiveButtonResId, this.negativeButtonResId, this.positiveText, this.negativeText, this.positiveAction, this.negativeAction, this.neutralAction, this.dismissAction, this.cancelAction, this.cancelable);

        }

        public ShowAlertDialogCommand(Integer titleResId, Integer messageResId, int iconResId, Integer positiveButtonResId, Integer negativeButtonResId, String positiveText, String negativeText, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction, Function0<Unit> dismissAction, Function0<Unit> cancelAction, boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.messageResId = messageResId;
            this.iconResId = iconResId;
            this.positiveButtonResId = positiveButtonResId;
            this.negativeButtonResId = negativeButtonResId;
            this.positiveText = positiveText;
            this.negativeText = negativeText;
            this.positiveAction = positiveAction;
            this.negativeAction = negativeAction;
            this.neutralAction = neutralAction;
            this.dismissAction = dismissAction;
            this.cancelAction = cancelAction;
            this.cancelable = cancelable;

        }
    }

    /**
     * Replays hideProgress; tagged onNavControllerUp.
     */
    public class NavigateUpCommand extends ViewCommand<CardDataView> {
        @Override
        public void apply(CardDataView view) {
            view.hideProgress();
        }

        public NavigateUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }
    }

    /**
     * Holds the destination id, the inclusive flag and the result callback, which apply hands to
     * showToggle in that order.
     */
    public class PopBackStackCommand extends ViewCommand<CardDataView> {

        public final int destinationId;
        public final boolean inclusive;
        public final Function1<? super Boolean, Unit> onResult;

        @Override
        public void apply(CardDataView view) {
            view.showToggle(this.destinationId, this.inclusive, this.onResult);
        }

        public PopBackStackCommand(int destinationId, boolean inclusive, Function1<? super Boolean, Unit> onResult) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.inclusive = inclusive;
            this.onResult = onResult;
        }
    }

    /**
     * Replays closeScreen and carries no fields.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<CardDataView>{
        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CardDataView view) {
            view.closeScreen();
        }
    }

    /**
     * Holds one NavDirections and replays showDialog with it.
     */
    public class NavigateCommand  extends ViewCommand<CardDataView>{
        public final NavDirections navDirections;

        public NavigateCommand(NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(CardDataView view) {
            view.showDialog(this.navDirections);
        }
    }

    /**
     * Shares the onNavigate tag with NavigateCommand but replays showBottomSheetWithArgs with all
     * four stored values.
     */
    public class NavigateWithOptionsCommand  extends ViewCommand<CardDataView>{
        public final int destinationId;
        public final boolean animated;
        public final boolean clearBackStack;
        public final NavDirections directions;


        @Override
        public void apply(CardDataView view) {
            view.showBottomSheetWithArgs(this.destinationId, this.animated, this.clearBackStack, this.directions);
        }

        public NavigateWithOptionsCommand( int destinationId,  boolean animated,  boolean clearBackStack, NavDirections directions) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.animated = animated;
            this.clearBackStack = clearBackStack;
            this.directions = directions;
        }
    }

    /**
     * Holds one NavDirections and replays showAlert with it.
     */
    public class NavigateSlideCommand  extends ViewCommand<CardDataView>{
        public final NavDirections directions;

        @Override
        public void apply(CardDataView view) {
            view.showAlert(this.directions);
        }

        public NavigateSlideCommand(NavDirections directions) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.directions = directions;
        }
    }

    /**
     * Holds one NavDirections and replays showBottomSheet with it.
     */
    public class NavigateSlideTopCommand  extends ViewCommand<CardDataView>{
        public final NavDirections directions;

        @Override
        public void apply(CardDataView view) {
            view.showBottomSheet(this.directions);
        }

        public NavigateSlideTopCommand(NavDirections directions) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.directions = directions;
        }
    }

    /**
     * Same four fields as NavigateWithOptionsCommand, but apply calls showScreen instead of
     * showBottomSheetWithArgs.
     */
    public class NavigateSlideTopWithOptionsCommand   extends ViewCommand<CardDataView>{
        public final int destinationId;
        public final boolean animated;
        public final boolean clearBackStack;
        public final NavDirections directions;

        @Override
        public void apply(CardDataView view) {
            view.showScreen(this.destinationId, this.animated, this.clearBackStack, this.directions);
        }

        public NavigateSlideTopWithOptionsCommand(int destinationId, boolean animated, boolean clearBackStack, NavDirections directions) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.animated = animated;
            this.clearBackStack = clearBackStack;
            this.directions = directions;
        }
    }
}
