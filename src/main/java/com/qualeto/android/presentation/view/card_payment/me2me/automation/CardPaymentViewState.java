/*
 * Records each call a presenter makes on a Me2MeAutomationView so that it reaches the views
 * attached now and also views that attach later. Each interface method wraps its arguments in a
 * nested ViewCommand and queues it through the inherited viewCommands with beforeApply. It then
 * forwards the call to each view in the inherited views set and calls afterApply so the command's
 * strategy can drop or keep it. When no view is attached the method returns right after queuing,
 * and Moxy replays the command on attach; AddToEndSingleStrategy commands stay queued as lasting
 * state, while OneExecutionStateStrategy commands are cleared once applied.
 */
package com.qualeto.android.presentation.view.card_payment.me2me.automation;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import androidx.navigation.NavDirections;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Every override here follows one order: build the command, beforeApply, return if no view, loop
 * over views, afterApply. Skipping beforeApply would lose the call for views that attach later,
 * and skipping afterApply would leave one-shot commands queued so they run again on the next
 * attach.
 */
public class CardPaymentViewState extends MvpViewState<Me2MeAutomationView> implements Me2MeAutomationView {
    @Override
    public void hideProgress() {

        // hideProgress is backed by OnNavControllerUpCommand, whose apply calls hideProgress; the
        // command's class name and tag do not decide which view method runs, only its apply does.
        OnNavControllerUpCommand onNavControllerUpCommand = new OnNavControllerUpCommand();
        viewCommands.beforeApply(onNavControllerUpCommand);
        // Returning here skips afterApply, so the command stays queued and is applied when a view
        // next attaches; a hideProgress call made while detached still reaches the view on attach.
        if(hasNotView()) { return; }else {

        // views may hold more than one attached view, and each receives the same arguments.
        for (Me2MeAutomationView vindex : views) {

            vindex.hideProgress();
        }
        // afterApply runs only after every view got the call, letting OneExecutionStateStrategy
        // remove the command so a later attach does not repeat it.
        viewCommands.afterApply(onNavControllerUpCommand); }
    }

    @Override
    public void showThemedDialog(int id, ThemeMode them, Function0<Unit> back) {

        // The themed call is carried by ShowSnackWithThemeCommand, which replays it through
        // showThemedDialog with the same id, theme and callback.
        ShowSnackWithThemeCommand showSnackWithThemeCommand = new ShowSnackWithThemeCommand(id, them, back);
        viewCommands.beforeApply(showSnackWithThemeCommand);
        if(hasNotView()) { return; }else {

        for (Me2MeAutomationView vindex : views) {

            vindex.showThemedDialog(id, them, back);
        }
        viewCommands.afterApply(showSnackWithThemeCommand); }
    }

    @Override
    public void showToggle(int id, boolean view, Function1<? super Boolean, Unit> back) {

        // showToggle is queued as OnPopBackStackCommand; the command keeps a reference to the
        // given Function1, so a replay on attach invokes that same callback instance.
        OnPopBackStackCommand onPopBackStackCommand = new OnPopBackStackCommand(id, view, back);
        viewCommands.beforeApply(onPopBackStackCommand);
        if(hasNotView()) { return; }else {

        for (Me2MeAutomationView vindex : views) {

            vindex.showToggle(id, view, back);
        }
        viewCommands.afterApply(onPopBackStackCommand); }
    }

    @Override
    public void showBottomSheet(NavDirections view) {

        // showBottomSheet goes through OnNavigateSlideTopCommand, a one-shot command, so a request
        // made while detached fires once on the next attach rather than on every reattach.
        OnNavigateSlideTopCommand onNavigateSlideTopCommand = new OnNavigateSlideTopCommand(view);
        viewCommands.beforeApply(onNavigateSlideTopCommand);
        if(hasNotView()) { return; }else {

        for (Me2MeAutomationView vindex : views) {

            vindex.showBottomSheet(view);
        }
        viewCommands.afterApply(onNavigateSlideTopCommand); }
    }

    @Override
    public void navigateTo(NavType navigateTo) {

        // navigateTo wraps the NavType in OnNavTypeCommand, which is one-shot like the other
        // navigation commands.
        OnNavTypeCommand onNavTypeCommand = new OnNavTypeCommand(navigateTo);
        viewCommands.beforeApply(onNavTypeCommand);
        if(hasNotView()) { return; }else {

        for (Me2MeAutomationView vindex : views) {

            vindex.navigateTo(navigateTo);
        }
        viewCommands.afterApply(onNavTypeCommand); }
    }

    @Override
    public void showDialog(NavDirections directions) {

        // showDialog is recorded as OnNavigateCommand, whose apply calls showDialog with the same
        // NavDirections.
        OnNavigateCommand onNavigateCommand = new OnNavigateCommand(directions);
        viewCommands.beforeApply(onNavigateCommand);
        if(hasNotView()) { return; }else {

        for (Me2MeAutomationView vindex : views) {

            vindex.showDialog(directions);
        }
        viewCommands.afterApply(onNavigateCommand); }
    }

    @Override
    public void showSnackBar(Integer id, String invoice, Integer invoiceId, android.view.View indices, int qrid, int moneyCopy, boolean moneyCopyFiveHundredThousand, Function0<Unit> accS) {

        // The eight snackbar arguments are copied into ShowSnackFullCommand by position, so this
        // argument order must match its constructor; swapping the two int arguments would still
        // compile but hand them to the view in the other order on replay.
        ShowSnackFullCommand showSnackFullCommand = new ShowSnackFullCommand(id, invoice, invoiceId, indices, qrid, moneyCopy, moneyCopyFiveHundredThousand, accS);
        viewCommands.beforeApply(showSnackFullCommand);
        if(hasNotView()) { return; }else {

        for (Me2MeAutomationView vindex : views) {

            vindex.showSnackBar(id, invoice, invoiceId, indices, qrid, moneyCopy, moneyCopyFiveHundredThousand, accS);
        }
        viewCommands.afterApply(showSnackFullCommand); }
    }

    @Override
    public void showProgress(int fewerListTitle, int itemsBecause, boolean queryDisplayIds, boolean tBackgroundCreateRef) {

        // ShowProgressViewCommand is one-shot, so a progress display requested while detached
        // appears once after attach and is not restored on later reattaches unless the presenter
        // calls again.
        ShowProgressViewCommand showProgressViewCommand = new ShowProgressViewCommand(fewerListTitle, itemsBecause, queryDisplayIds, tBackgroundCreateRef);
        viewCommands.beforeApply(showProgressViewCommand);
        if(hasNotView()) { return; }else {

        for (Me2MeAutomationView vindex : views) {

            vindex.showProgress(fewerListTitle, itemsBecause, queryDisplayIds, tBackgroundCreateRef);
        }
        viewCommands.afterApply(showProgressViewCommand); }
    }

    @Override
    public void showAutomationNotice(String banks) {

        // showAutomationNotice uses SetBankCommand with AddToEndSingleStrategy, so the notice is
        // kept as state: each new call replaces the earlier queued one and the latest text is
        // reapplied to views that attach later.
        SetBankCommand setBankCommand = new SetBankCommand(banks);
        viewCommands.beforeApply(setBankCommand);
        if(hasNotView()) { return; }else {

        for (Me2MeAutomationView vindex : views) {

            vindex.showAutomationNotice(banks);
        }
        viewCommands.afterApply(setBankCommand); }
    }

    @Override
    public void dismissDialog() {

        // dismissDialog is carried by OnFirstAttachCommand, whose apply calls dismissDialog; being
        // one-shot, it is dropped after its first delivery.
        OnFirstAttachCommand onFirstAttachCommand = new OnFirstAttachCommand();
        viewCommands.beforeApply(onFirstAttachCommand);
        if(hasNotView()) { return; }else {

        for (Me2MeAutomationView vindex : views) {

            vindex.dismissDialog();
        }
        viewCommands.afterApply(onFirstAttachCommand); }
    }

    /**
     * apply calls showAutomationSetup, and showAutomationSetup is the method that queues this
     * command. AddToEndSingleStrategy keeps one copy of it queued so the setup is reapplied to
     * views that attach later.
     */
    public class HideProgressCommand extends ViewCommand<Me2MeAutomationView> {

        public HideProgressCommand() {

            super("hideProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(Me2MeAutomationView blockVc) {

            blockVc.showAutomationSetup();
        }
    }

    @Override
    public void showAutomationSetup() {

        // Because this command is AddToEndSingle, three calls to showAutomationSetup leave a
        // single queued entry, so a view attaching afterwards runs setup once, not three times.
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        viewCommands.beforeApply(hideProgressCommand);
        if(hasNotView()) { return; }else {

        for (Me2MeAutomationView vindex : views) {

            vindex.showAutomationSetup();
        }
        viewCommands.afterApply(hideProgressCommand); }
    }

    /**
     * Holds the notice string for showAutomationNotice; with AddToEndSingleStrategy it remains
     * queued after being applied and is reapplied on each reattach.
     */
    public class SetBankCommand extends ViewCommand<Me2MeAutomationView> {

        /**
         * Passed unchanged to showAutomationNotice; there is no null check, so null is stored and
         * forwarded as given.
         */
        public final String bank;

        public SetBankCommand(String bank) {

            super("setBank", AddToEndSingleStrategy.class);
            this.bank = bank;
        }

        @Override
        public void apply(Me2MeAutomationView me2MeAutomationView) {

            me2MeAutomationView.showAutomationNotice(bank);
        }
    }

    @Override
    public void setAutomationEnabled(boolean available) {

        // The enabled flag is kept as lasting state: after setAutomationEnabled(true) then
        // setAutomationEnabled(false), only the false command remains queued, so a newly attached
        // view ends up disabled.
        OnFailedToLoadVisibilityCommand onFailedToLoadVisibilityCommand = new OnFailedToLoadVisibilityCommand(available);
        viewCommands.beforeApply(onFailedToLoadVisibilityCommand);
        if(hasNotView()) { return; }else {

        for (Me2MeAutomationView vindex : views) {

            vindex.setAutomationEnabled(available);
        }
        viewCommands.afterApply(onFailedToLoadVisibilityCommand); }
    }

    /**
     * Keeps the last flag passed to setAutomationEnabled; the tag text has no effect on which view
     * method apply calls.
     */
    public class OnFailedToLoadVisibilityCommand extends ViewCommand<Me2MeAutomationView> {

        public final boolean available;

        public OnFailedToLoadVisibilityCommand(boolean available) {

            super("onFailedToLoadVisibility", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(Me2MeAutomationView me2MeAutomationView) {

            me2MeAutomationView.setAutomationEnabled(available);
        }
    }

    @Override
    public void showInfoDialog(Integer birthplace, Integer messageRes, int path, Integer positiveRes, Integer negativeRes, String totals, String assetsImages, Function0<Unit> tUpdateFrom, Function0<Unit> creationUrl, Function0<Unit> countLoc, Function0<Unit> onDismiss, Function0<Unit> isLabel, boolean selectionStart) {

        // The thirteen dialog arguments are copied by position into ShowAlertDialogCommand and
        // passed back in the same order by apply, so this call and that constructor must keep
        // matching orders.
        ShowAlertDialogCommand showAlertDialogCommand = new ShowAlertDialogCommand(birthplace, messageRes, path, positiveRes, negativeRes, totals, assetsImages, tUpdateFrom, creationUrl, countLoc, onDismiss, isLabel, selectionStart);
        viewCommands.beforeApply(showAlertDialogCommand);
        if(hasNotView()) { return; }else {

        for (Me2MeAutomationView vindex : views) {

            vindex.showInfoDialog(birthplace, messageRes, path, positiveRes, negativeRes, totals, assetsImages, tUpdateFrom, creationUrl, countLoc, onDismiss, isLabel, selectionStart);
        }
        viewCommands.afterApply(showAlertDialogCommand); }
    }

    /**
     * One-shot: the success event is delivered once, either now to attached views or on the next
     * attach, and is then removed from the queue.
     */
    public class OnSuccessCommand extends ViewCommand<Me2MeAutomationView> {

        public OnSuccessCommand() {

            super("onSuccess", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(Me2MeAutomationView me2MeAutomationView) {

            me2MeAutomationView.onSuccess();
        }
    }

    @Override
    public void onSuccess() {

        OnSuccessCommand onSuccessCommand = new OnSuccessCommand();
        viewCommands.beforeApply(onSuccessCommand);
        if(hasNotView()) { return; }else {

        for (Me2MeAutomationView vindex : views) {

            vindex.onSuccess();
        }
        viewCommands.afterApply(onSuccessCommand); }
    }

    /**
     * Carries the four showBottomSheetWithArgs arguments; it shares its tag with
     * OnNavigateCommand, but under OneExecutionStateStrategy each instance is queued and removed
     * on its own.
     */
    public class OnNavigateWithFlagsCommand extends ViewCommand<Me2MeAutomationView> {

        public final int id;
        public final boolean paymentSent;
        public final boolean saved;
        public final NavDirections directions;

        public OnNavigateWithFlagsCommand(int id, boolean paymentSent, boolean saved, NavDirections directions) {

            super("onNavigate", OneExecutionStateStrategy.class);
            this.id = id;
            this.paymentSent = paymentSent;
            this.saved = saved;
            this.directions = directions;
        }

        @Override
        public void apply(Me2MeAutomationView me2MeAutomationView) {

            me2MeAutomationView.showBottomSheetWithArgs(id, paymentSent, saved, directions);
        }
    }

    @Override
    public void showBottomSheetWithArgs(int id, boolean paymentSent, boolean saved, NavDirections directions) {

        // Replays to showBottomSheetWithArgs once, with the same id, flags and directions.
        OnNavigateWithFlagsCommand onNavigateWithFlagsCommand = new OnNavigateWithFlagsCommand(id, paymentSent, saved, directions);
        viewCommands.beforeApply(onNavigateWithFlagsCommand);
        if(hasNotView()) { return; }else {

        for (Me2MeAutomationView vindex : views) {

            vindex.showBottomSheetWithArgs(id, paymentSent, saved, directions);
        }
        viewCommands.afterApply(onNavigateWithFlagsCommand); }
    }

    /**
     * Its apply calls dismissDialog, and dismissDialog is the only method here that creates it.
     */
    public class OnFirstAttachCommand extends ViewCommand<Me2MeAutomationView> {

        public OnFirstAttachCommand() {

            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(Me2MeAutomationView me2MeAutomationView) {

            me2MeAutomationView.dismissDialog();
        }
    }

    /**
     * Replays hideProgress; hideProgress is the only method here that creates this command.
     */
    public class OnNavControllerUpCommand extends ViewCommand<Me2MeAutomationView> {

        public OnNavControllerUpCommand() {

            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(Me2MeAutomationView me2MeAutomationView) {

            me2MeAutomationView.hideProgress();
        }
    }

    @Override
    public void showScreen(int id, boolean accessToken, boolean isLogged, NavDirections directions) {

        // showScreen passes its flags through OnNavigateSlideTopWithFlagsCommand, which shares its
        // tag with OnNavigateSlideTopCommand; both are one-shot.
        OnNavigateSlideTopWithFlagsCommand onNavigateSlideTopWithFlagsCommand = new OnNavigateSlideTopWithFlagsCommand(id, accessToken, isLogged, directions);
        viewCommands.beforeApply(onNavigateSlideTopWithFlagsCommand);
        if(hasNotView()) { return; }else {

        for (Me2MeAutomationView vindex : views) {

            vindex.showScreen(id, accessToken, isLogged, directions);
        }
        viewCommands.afterApply(onNavigateSlideTopWithFlagsCommand); }
    }

    @Override
    public void showAlert(NavDirections navDirections) {

        // showAlert is queued as OnNavigateSlideCommand and replayed to showAlert with the same
        // NavDirections.
        OnNavigateSlideCommand onNavigateSlideCommand = new OnNavigateSlideCommand(navDirections);
        viewCommands.beforeApply(onNavigateSlideCommand);
        if(hasNotView()) { return; }else {

        for (Me2MeAutomationView vindex : views) {

            vindex.showAlert(navDirections);
        }
        viewCommands.afterApply(onNavigateSlideCommand); }
    }

    /**
     * The constructor maps the first int to titleRes, the second to messageRes, and the two
     * booleans to cancelable and statusBarColor; apply passes them back to showProgress in that
     * same order.
     */
    public class ShowProgressViewCommand extends ViewCommand<Me2MeAutomationView> {

        public final int titleRes;
        public final int messageRes;
        public final boolean cancelable;
        public final boolean statusBarColor;

        public ShowProgressViewCommand(int fewerListTitle, int itemsBecause, boolean queryDisplayIds, boolean tBackgroundCreateRef) {

            super("showProgressView", OneExecutionStateStrategy.class);
            this.titleRes = fewerListTitle;
            this.messageRes = itemsBecause;
            this.cancelable = queryDisplayIds;
            this.statusBarColor = tBackgroundCreateRef;
        }

        @Override
        public void apply(Me2MeAutomationView me2MeAutomationView) {

            me2MeAutomationView.showProgress(titleRes, messageRes, cancelable, statusBarColor);
        }
    }

    /**
     * One-shot command behind showAlert, holding its NavDirections until delivered.
     */
    public class OnNavigateSlideCommand extends ViewCommand<Me2MeAutomationView> {

        public final NavDirections navDirections;

        public OnNavigateSlideCommand(NavDirections navDirections) {

            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(Me2MeAutomationView me2MeAutomationView) {

            me2MeAutomationView.showAlert(navDirections);
        }
    }

    /**
     * Wraps the NavType for navigateTo; being one-shot, a navigation is not repeated when a view
     * reattaches.
     */
    public class OnNavTypeCommand extends ViewCommand<Me2MeAutomationView> {

        public final NavType navType;

        public OnNavTypeCommand(NavType navType) {

            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(Me2MeAutomationView me2MeAutomationView) {

            me2MeAutomationView.navigateTo(navType);
        }
    }

    @Override
    public void showToastMessage(int notice, Integer scrollToTop) {

        // showToastMessage goes through ShowSnackCommand; the boxed Integer is forwarded without a
        // null check.
        ShowSnackCommand showSnackCommand = new ShowSnackCommand(notice, scrollToTop);
        viewCommands.beforeApply(showSnackCommand);
        if(hasNotView()) { return; }else {

        for (Me2MeAutomationView vindex : views) {

            vindex.showToastMessage(notice, scrollToTop);
        }
        viewCommands.afterApply(showSnackCommand); }
    }

    /**
     * One-shot command behind showDialog.
     */
    public class OnNavigateCommand extends ViewCommand<Me2MeAutomationView> {

        public final NavDirections directions;

        public OnNavigateCommand(NavDirections directions) {

            super("onNavigate", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(Me2MeAutomationView me2MeAutomationView) {

            me2MeAutomationView.showDialog(directions);
        }
    }

    /**
     * One-shot command behind showBottomSheet.
     */
    public class OnNavigateSlideTopCommand extends ViewCommand<Me2MeAutomationView> {

        public final NavDirections directions;

        public OnNavigateSlideTopCommand(NavDirections directions) {

            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(Me2MeAutomationView me2MeAutomationView) {

            me2MeAutomationView.showBottomSheet(directions);
        }
    }

    /**
     * One-shot command behind showScreen, holding the id, two flags and the directions.
     */
    public class OnNavigateSlideTopWithFlagsCommand extends ViewCommand<Me2MeAutomationView> {

        public final int id;
        public final boolean accessToken;
        public final boolean isLogged;
        public final NavDirections directions;

        public OnNavigateSlideTopWithFlagsCommand(int id, boolean accessToken, boolean isLogged, NavDirections directions) {

            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.id = id;
            this.accessToken = accessToken;
            this.isLogged = isLogged;
            this.directions = directions;
        }

        @Override
        public void apply(Me2MeAutomationView me2MeAutomationView) {

            me2MeAutomationView.showScreen(id, accessToken, isLogged, directions);
        }
    }

    /**
     * One-shot command behind showToggle, keeping the id, the boolean and the callback.
     */
    public class OnPopBackStackCommand extends ViewCommand<Me2MeAutomationView> {

        public final int id;
        public final boolean view;
        public final Function1<? super Boolean, Unit> back;

        public OnPopBackStackCommand(int id, boolean view, Function1<? super Boolean, Unit> back) {

            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.id = id;
            this.view = view;
            this.back = back;
        }

        @Override
        public void apply(Me2MeAutomationView me2MeAutomationView) {

            me2MeAutomationView.showToggle(id, view, back);
        }
    }

    /**
     * Stores the showToastMessage arguments, the int in messageRes and the Integer in actionRes,
     * and passes them back in that order.
     */
    public class ShowSnackCommand extends ViewCommand<Me2MeAutomationView> {

        public final int messageRes;
        public final Integer actionRes;

        public ShowSnackCommand(int notice, Integer scrollToTop) {

            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = notice;
            this.actionRes = scrollToTop;
        }

        @Override
        public void apply(Me2MeAutomationView me2MeAutomationView) {

            me2MeAutomationView.showToastMessage(messageRes, actionRes);
        }
    }

    @Override
    public void showLoadingIndicator(boolean enabled) {

        // showLoadingIndicator is lasting state via OnUiAvailabilityCommand: only the latest flag
        // stays queued, so true followed by false leaves false to replay on attach.
        OnUiAvailabilityCommand onUiAvailabilityCommand = new OnUiAvailabilityCommand(enabled);
        viewCommands.beforeApply(onUiAvailabilityCommand);
        if(hasNotView()) { return; }else {

        for (Me2MeAutomationView vindex : views) {

            vindex.showLoadingIndicator(enabled);
        }
        viewCommands.afterApply(onUiAvailabilityCommand); }
    }

    /**
     * AddToEndSingle command behind showLoadingIndicator; unlike the one-shot commands it stays
     * queued after afterApply.
     */
    public class OnUiAvailabilityCommand extends ViewCommand<Me2MeAutomationView> {

        public final boolean uiAvailable;

        public OnUiAvailabilityCommand(boolean uiAvailable) {

            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.uiAvailable = uiAvailable;
        }

        @Override
        public void apply(Me2MeAutomationView me2MeAutomationView) {

            me2MeAutomationView.showLoadingIndicator(uiAvailable);
        }
    }

    @Override
    public void hideLoading() {

        // hideLoading is one-shot while showLoadingIndicator is kept as state, so a view
        // reattaching after a delivered hideLoading receives the last showLoadingIndicator flag
        // but not the hideLoading call.
        HideProgressViewCommand hideProgressViewCommand = new HideProgressViewCommand();
        viewCommands.beforeApply(hideProgressViewCommand);
        if(hasNotView()) { return; }else {

        for (Me2MeAutomationView vindex : views) {

            vindex.hideLoading();
        }
        viewCommands.afterApply(hideProgressViewCommand); }
    }

    /**
     * One-shot command behind hideLoading; hideLoading is the only method here that creates it.
     */
    public class HideProgressViewCommand extends ViewCommand<Me2MeAutomationView> {

        public HideProgressViewCommand() {

            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(Me2MeAutomationView blockVc) {

            blockVc.hideLoading();
        }
    }

    /**
     * Holds every showInfoDialog argument, including five callbacks, so a dialog requested while
     * no view is attached is shown on attach with its handlers.
     */
    public class ShowAlertDialogCommand extends ViewCommand<Me2MeAutomationView> {

        public final Integer titleRes;
        public final Integer messageRes;
        public final int iconRes;
        public final Integer positiveRes;
        public final Integer negativeRes;
        public final String positiveText;
        public final String negativeText;
        public final Function0<Unit> onPositive;
        public final Function0<Unit> onNegative;
        public final Function0<Unit> onNeutral;
        public final Function0<Unit> onDismiss;
        public final Function0<Unit> onCancel;
        public final boolean cancelable;

        /**
         * Parameters are mapped by position: the first Integer to titleRes, the int to iconRes,
         * the two Strings to positiveText and negativeText, and the five Function0 values to
         * onPositive, onNegative, onNeutral, onDismiss and onCancel in that order.
         */
        public ShowAlertDialogCommand(Integer birthplace, Integer messageRes, int path, Integer positiveRes, Integer negativeRes, String totals, String assetsImages, Function0<Unit> tUpdateFrom, Function0<Unit> creationUrl, Function0<Unit> countLoc, Function0<Unit> onDismiss, Function0<Unit> isLabel, boolean selectionStart) {

            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleRes = birthplace;
            this.messageRes = messageRes;
            this.iconRes = path;
            this.positiveRes = positiveRes;
            this.negativeRes = negativeRes;
            this.positiveText = totals;
            this.negativeText = assetsImages;
            this.onPositive = tUpdateFrom;
            this.onNegative = creationUrl;
            this.onNeutral = countLoc;
            this.onDismiss = onDismiss;
            this.onCancel = isLabel;
            this.cancelable = selectionStart;
        }

        @Override
        public void apply(Me2MeAutomationView me2MeAutomationView) {

            me2MeAutomationView.showInfoDialog(titleRes, messageRes, iconRes, positiveRes, negativeRes, positiveText, negativeText, onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable);
        }
    }

    @Override
    public void showSnack(String difficulty, ThemeMode ghost) {

        // showSnack is carried by ShowSnackTextCommand, one of four commands tagged "showSnack";
        // being one-shot, each is queued and cleared on its own.
        ShowSnackTextCommand showSnackTextCommand = new ShowSnackTextCommand(difficulty, ghost);
        viewCommands.beforeApply(showSnackTextCommand);
        if(hasNotView()) { return; }else {

        for (Me2MeAutomationView vindex : views) {

            vindex.showSnack(difficulty, ghost);
        }
        viewCommands.afterApply(showSnackTextCommand); }
    }

    @Override
    public void closeScreen() {

        // closeScreen is queued as OnInternetConnectionErrorCommand, whose apply calls
        // closeScreen; being one-shot, the close is requested once.
        OnInternetConnectionErrorCommand onInternetConnectionErrorCommand = new OnInternetConnectionErrorCommand();
        viewCommands.beforeApply(onInternetConnectionErrorCommand);
        if(hasNotView()) { return; }else {

        for (Me2MeAutomationView vindex : views) {

            vindex.closeScreen();
        }
        viewCommands.afterApply(onInternetConnectionErrorCommand); }
    }

    /**
     * One-shot command; closeScreen is the only method here that creates it.
     */
    public class OnInternetConnectionErrorCommand extends ViewCommand<Me2MeAutomationView> {

        public OnInternetConnectionErrorCommand() {

            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(Me2MeAutomationView me2MeAutomationView) {

            me2MeAutomationView.closeScreen();
        }
    }

    /**
     * Stores the showSnackBar arguments by position; the View reference stays held by this command
     * for as long as the command is queued.
     */
    public class ShowSnackFullCommand extends ViewCommand<Me2MeAutomationView> {

        public final Integer messageRes;
        public final String message;
        public final Integer actionRes;
        public final android.view.View view;
        public final int duration;
        public final int position;
        public final boolean isMatchParent;
        public final Function0<Unit> action;

        public ShowSnackFullCommand(Integer id, String invoice, Integer invoiceId, android.view.View indices, int qrid, int moneyCopy, boolean moneyCopyFiveHundredThousand, Function0<Unit> accS) {

            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = id;
            this.message = invoice;
            this.actionRes = invoiceId;
            this.view = indices;
            this.duration = qrid;
            this.position = moneyCopy;
            this.isMatchParent = moneyCopyFiveHundredThousand;
            this.action = accS;
        }

        @Override
        public void apply(Me2MeAutomationView me2MeAutomationView) {

            me2MeAutomationView.showSnackBar(messageRes, message, actionRes, view, duration, position, isMatchParent, action);
        }
    }

    /**
     * One-shot command behind showSnack, holding a text and a ThemeMode.
     */
    public class ShowSnackTextCommand extends ViewCommand<Me2MeAutomationView> {

        public final String message;
        public final ThemeMode mode;

        public ShowSnackTextCommand(String difficulty, ThemeMode ghost) {

            super("showSnack", OneExecutionStateStrategy.class);
            this.message = difficulty;
            this.mode = ghost;
        }

        @Override
        public void apply(Me2MeAutomationView me2MeAutomationView) {

            me2MeAutomationView.showSnack(message, mode);
        }
    }

    /**
     * One-shot command whose apply calls showThemedDialog with the stored id, theme and callback.
     */
    public class ShowSnackWithThemeCommand extends ViewCommand<Me2MeAutomationView> {

        public final int id;
        public final ThemeMode them;
        public final Function0<Unit> back;

        public ShowSnackWithThemeCommand(int id, ThemeMode them, Function0<Unit> back) {

            super("showSnack", OneExecutionStateStrategy.class);
            this.id = id;
            this.them = them;
            this.back = back;
        }

        @Override
        public void apply(Me2MeAutomationView me2MeAutomationView) {

            me2MeAutomationView.showThemedDialog(id, them, back);
        }
    }
}
