/*
 * Buffers every call made on the bank-search view so it reaches the views attached now and any
 * view that attaches later, by wrapping each call in a Moxy command object. Each interface method
 * builds a command, hands it to viewCommands.beforeApply so its strategy can queue it, forwards
 * the call to each view in views, then calls afterApply. When no view is attached, the method
 * returns right after queuing, so the command waits and the base class replays it when a view
 * attaches. Commands built on AddToEndSingleStrategy keep only the latest call per tag for replay,
 * while OneExecutionStateStrategy commands are dropped once they have run.
 */
package com.qualeto.android.ui.fragment.card_payment.sbp.bank_search;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.sbp.Detail;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.navigation.NavDirections;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import kotlin.Unit;

/**
 * Implements the view interface itself so a presenter can call it exactly like a view; every
 * method below follows the same beforeApply, forward, afterApply order, and each inner class
 * stores the arguments needed to repeat one call later.
 */
public class BankSearchViewState extends MvpViewState<SbpBankSearchView> implements SbpBankSearchView {

    @Override
    public void hideProgress() {
        // The command built here replays hideProgress, under the tag onNavControllerUp with the
        // one-execution strategy; when tracing, match commands by the method their apply calls.
        NavigateUpCommand command = new NavigateUpCommand();
        // beforeApply has to come before the view check: it is where the strategy adds the command
        // to the queue, so a call made while no view is attached is kept rather than lost.
        viewCommands.beforeApply(command);

        // With no attached view the method stops after queuing and skips afterApply, so a
        // one-execution command stays pending and runs once when a view attaches.
        if (hasNotView()) {
            return;
        }
        for (SbpBankSearchView view : views) {
            view.hideProgress();
        }
        // afterApply runs only after every attached view has received the call; for this
        // one-execution command it removes the entry from the queue, so a later reattach does not
        // run it again.
        viewCommands.afterApply(command);
    }

    @Override
    public void showThemedDialog(int text,
                                 ThemeMode themeMode,
                                 Function0<Unit> action) {
        // The text id, theme and callback are captured in the command, so a view that attaches
        // later receives the same three arguments; the tag is showSnack and the call runs once.
        ShowSnackActionCommand command = new ShowSnackActionCommand(text, themeMode, action);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (SbpBankSearchView view : views) {
            view.showThemedDialog(text, themeMode, action);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showToggle(int destinationId,
                           boolean inclusive,
                           Function1<? super Boolean, Unit> action) {
        // showToggle is recorded as a PopBackStackCommand under onPopBackStack; the callback is
        // kept by reference and handed unchanged to each view, both now and on replay.
        PopBackStackCommand command = new PopBackStackCommand(destinationId, inclusive, action);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (SbpBankSearchView view : views) {
            view.showToggle(destinationId, inclusive, action);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheet(NavDirections directions) {
        // Recorded under onNavigateSlideTop and run once, so the bottom sheet opens a single time
        // even if the view detaches and reattaches.
        NavigateSlideTopCommand command = new NavigateSlideTopCommand(directions);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (SbpBankSearchView view : views) {
            view.showBottomSheet(directions);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void navigateTo(NavType type) {
        // The NavType is stored and delivered once; a call made while detached waits in the queue
        // until the next attach.
        SetNavTypeCommand command = new SetNavTypeCommand(type);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (SbpBankSearchView view : views) {
            view.navigateTo(type);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showDialog(NavDirections directions) {
        // showDialog is recorded under onNavigate; with the one-execution strategy each call is
        // its own queue entry and is removed after it runs.
        NavigateCommand command = new NavigateCommand(directions);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (SbpBankSearchView view : views) {
            view.showDialog(directions);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showSnackBar(Integer messageId,
                             String message,
                             Integer actionTextId,
                             View anchorView,
                             int duration,
                             int offset,
                             boolean cancelable,
                             Function0<Unit> action) {
        // All eight arguments, including the anchor View, are held by the command until it has
        // run; while no view is attached, the queued command keeps that View referenced.
        ShowSnackAtCommand command = new ShowSnackAtCommand(messageId, message, actionTextId, anchorView, duration, offset, cancelable, action);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (SbpBankSearchView view1 : views) {
            view1.showSnackBar(messageId, message, actionTextId, anchorView, duration, offset, cancelable, action);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress(int titleId,
                             int messageId,
                             boolean cancelable,
                             boolean fullscreen) {
        // The four-argument showProgress is recorded under showProgressView and runs once; it is
        // unrelated to the boolean overload below, which uses another command, tag and strategy.
        ShowProgressViewCommand command = new ShowProgressViewCommand(titleId, messageId, cancelable, fullscreen);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (SbpBankSearchView view : views) {
            view.showProgress(titleId, messageId, cancelable, fullscreen);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void dismissDialog() {
        // dismissDialog is recorded under the tag onFirstAttach and runs once, so a dismissal
        // requested while detached is delivered on the next attach and then discarded.
        OnFirstAttachCommand command = new OnFirstAttachCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (SbpBankSearchView view : views) {
            view.dismissDialog();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showBanks(List<Detail> banks) {
        // Bank lists use AddToEndSingleStrategy under tag setItems, so a new call replaces any
        // earlier setItems entry and a reattaching view gets only the newest list. Example:
        // showBanks(a) then showBanks(b) with no view attached leaves just b queued, and the next
        // attach calls showBanks(b) once. The list reference itself is stored, not copied here.
        SetItemsCommand command = new SetItemsCommand(banks);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (SbpBankSearchView view : views) {
            view.showBanks(banks);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress(boolean visible) {
        // The boolean showProgress keeps only its latest value for replay under
        // onFailedToLoadVisibility: showProgress(true) then showProgress(false) replays false
        // alone, and because the tag differs it never displaces the list stored under setItems.
        SetFailedToLoadVisibilityCommand command = new SetFailedToLoadVisibilityCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (SbpBankSearchView view : views) {
            view.showProgress(visible);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showInfoDialog(Integer titleId,
                               Integer messageId,
                               int positiveTextId,
                               Integer negativeTextId,
                               Integer neutralTextId,
                               String title,
                               String message,
                               Function0<Unit> action,
                               Function0<Unit> action1,
                               Function0<Unit> action2,
                               Function0<Unit> action3,
                               Function0<Unit> action4,
                               boolean cancelable) {
        // All thirteen arguments pass straight through; the nullable Integer ids, strings and five
        // callbacks are stored as given, so any null handling happens in the view's
        // showInfoDialog.
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(titleId, messageId, positiveTextId, negativeTextId, neutralTextId, title, message, action, action1, action2, action3, action4, cancelable);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (SbpBankSearchView view : views) {
            view.showInfoDialog(titleId, messageId, positiveTextId, negativeTextId, neutralTextId, title, message, action, action1, action2, action3, action4, cancelable);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheetWithArgs(int popUpToId,
                                        boolean inclusive,
                                        boolean singleTop,
                                        NavDirections directions) {
        // Pop-up target, inclusive flag, singleTop flag and directions are stored together so a
        // replay uses the same navigation options as the original call.
        NavigateWithOptionsCommand command = new NavigateWithOptionsCommand(popUpToId, inclusive, singleTop, directions);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (SbpBankSearchView view : views) {
            view.showBottomSheetWithArgs(popUpToId, inclusive, singleTop, directions);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showScreen(int popUpToId,
                           boolean inclusive,
                           boolean singleTop,
                           NavDirections directions) {
        // Same four navigation arguments as showBottomSheetWithArgs, but recorded as a different
        // command under onNavigateSlideTop and dispatched to showScreen.
        NavigateSlideTopWithOptionsCommand command = new NavigateSlideTopWithOptionsCommand(popUpToId, inclusive, singleTop, directions);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (SbpBankSearchView view : views) {
            view.showScreen(popUpToId, inclusive, singleTop, directions);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showAlert(NavDirections directions) {
        // showAlert is recorded under onNavigateSlide and runs once.
        NavigateSlideCommand command = new NavigateSlideCommand(directions);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (SbpBankSearchView view : views) {
            view.showAlert(directions);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showToastMessage(int text,
                                 Integer duration) {
        // showToastMessage shares the showSnack tag with three other commands; because each uses
        // the one-execution strategy, every call stays its own queue entry and none replaces
        // another.
        ShowSnackCommand command = new ShowSnackCommand(text, duration);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (SbpBankSearchView view : views) {
            view.showToastMessage(text, duration);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showEmptyState(boolean visible) {
        // Placeholder visibility uses AddToEndSingleStrategy under onPlaceholderVisibility, so
        // only the latest true or false is replayed to a reattaching view.
        SetPlaceholderVisibilityCommand command = new SetPlaceholderVisibilityCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (SbpBankSearchView view : views) {
            view.showEmptyState(visible);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showLoadingIndicator(boolean available) {
        // The flag is kept under onUiAvailability with AddToEndSingleStrategy; a newer call
        // replaces the stored value, so a reattaching view gets only the latest state.
        SetUiAvailabilityCommand command = new SetUiAvailabilityCommand(available);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (SbpBankSearchView view : views) {
            view.showLoadingIndicator(available);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        // hideLoading runs once under hideProgressView. Example: while detached, the four-argument
        // showProgress and then hideLoading both queue, and on attach the view receives them in
        // that order before both are removed.
        HideProgressViewCommand command = new HideProgressViewCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (SbpBankSearchView view : views) {
            view.hideLoading();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showSnack(String text, ThemeMode themeMode) {
        ShowSnackMessageCommand command = new ShowSnackMessageCommand(text, themeMode);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (SbpBankSearchView view : views) {
            view.showSnack(text, themeMode);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void closeScreen() {
        // closeScreen is recorded under onInternetConnectionError and runs once, so the screen is
        // not closed again when another view attaches.
        ShowInternetConnectionErrorCommand command = new ShowInternetConnectionErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (SbpBankSearchView view : views) {
            view.closeScreen();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void returnSelectedBank(Detail detail) {
        // The selected bank is delivered once: with one-execution, a view that reattaches after
        // receiving returnSelectedBank does not get the same selection again.
        SelectBankSuccessCommand command = new SelectBankSuccessCommand(detail);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (SbpBankSearchView view : views) {
            view.returnSelectedBank(detail);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showError() {
        // showError is recorded as a ShowProgressCommand under the tag showProgress and is removed
        // from the queue once every attached view has run it.
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (SbpBankSearchView view : views) {
            view.showError();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Holds the bank list for replay; apply is what the queue calls on attach, forwarding the
     * stored list to showBanks.
     */
    public class SetItemsCommand extends ViewCommand<SbpBankSearchView> {
        public final List<Detail> items;

        public SetItemsCommand(List<Detail> items) {
            // setItems is the tag AddToEndSingleStrategy matches when it drops an older list
            // before adding this one.
            super("setItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(SbpBankSearchView mvpView) {
            mvpView.showBanks(this.items);
        }
    }

    /**
     * Stores the flag for the boolean showProgress; a newer instance with the same tag replaces
     * this one in the replay queue.
     */
    public class SetFailedToLoadVisibilityCommand extends ViewCommand<SbpBankSearchView> {
        public final boolean visible;

        public SetFailedToLoadVisibilityCommand(boolean visible) {
            super("onFailedToLoadVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SbpBankSearchView mvpView) {
            mvpView.showProgress(this.visible);
        }
    }

    /**
     * Carries no arguments; its apply calls showError on the view.
     */
    public class ShowProgressCommand extends ViewCommand<SbpBankSearchView> {
        public ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SbpBankSearchView mvpView) {
            mvpView.showError();
        }
    }

    /**
     * Stores the flag passed to showEmptyState so the latest placeholder visibility can be
     * restored on attach.
     */
    public class SetPlaceholderVisibilityCommand extends ViewCommand<SbpBankSearchView> {
        public final boolean visible;

        public SetPlaceholderVisibilityCommand(boolean visible) {
            super("onPlaceholderVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SbpBankSearchView mvpView) {
            mvpView.showEmptyState(this.visible);
        }
    }

    /**
     * Carries the chosen Detail to returnSelectedBank; once applied and confirmed through
     * afterApply it is gone from the queue.
     */
    public class SelectBankSuccessCommand extends ViewCommand<SbpBankSearchView> {
        public final Detail bank;

        public SelectBankSuccessCommand(Detail bank) {
            super("onSuccessSelectBank", OneExecutionStateStrategy.class);
            this.bank = bank;
        }

        @Override
        public void apply(SbpBankSearchView mvpView) {
            mvpView.returnSelectedBank(this.bank);
        }
    }

    /**
     * No arguments; its apply calls dismissDialog on the view.
     */
    public class OnFirstAttachCommand extends ViewCommand<SbpBankSearchView> {
        public OnFirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SbpBankSearchView mvpView) {
            mvpView.dismissDialog();
        }
    }

    /**
     * Carries the NavType for navigateTo; queued only until it has run.
     */
    public class SetNavTypeCommand extends ViewCommand<SbpBankSearchView> {
        public final NavType navType;

        public SetNavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(SbpBankSearchView mvpView) {
            mvpView.navigateTo(this.navType);
        }
    }

    /**
     * Replays showToastMessage; extra holds the nullable duration passed through as the second
     * argument.
     */
    public class ShowSnackCommand extends ViewCommand<SbpBankSearchView> {
        public final int messageId;
        public final Integer extra;

        public ShowSnackCommand(int messageId, Integer extra) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.extra = extra;
        }

        @Override
        public void apply(SbpBankSearchView mvpView) {
            mvpView.showToastMessage(this.messageId, this.extra);
        }
    }

    /**
     * Replays showThemedDialog with the stored message id, theme and callback.
     */
    public class ShowSnackActionCommand extends ViewCommand<SbpBankSearchView> {
        public final int messageId;
        public final ThemeMode theme;
        public final Function0<Unit> action;

        public ShowSnackActionCommand(int messageId, ThemeMode theme, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.theme = theme;
            this.action = action;
        }

        @Override
        public void apply(SbpBankSearchView mvpView) {
            mvpView.showThemedDialog(this.messageId, this.theme, this.action);
        }
    }

    /**
     * Replays showSnack with a literal string and theme rather than a resource id.
     */
    public class ShowSnackMessageCommand extends ViewCommand<SbpBankSearchView> {
        public final String message;
        public final ThemeMode theme;

        public ShowSnackMessageCommand(String message, ThemeMode theme) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.theme = theme;
        }

        @Override
        public void apply(SbpBankSearchView mvpView) {
            mvpView.showSnack(this.message, this.theme);
        }
    }

    /**
     * Replays showSnackBar with all eight arguments; messageId and actionTextId are nullable
     * Integers passed on unchanged.
     */
    public class ShowSnackAtCommand extends ViewCommand<SbpBankSearchView> {
        public final Integer messageId;
        public final String message;
        public final Integer actionTextId;
        public final View anchorView;
        public final int duration;
        public final int offset;
        public final boolean cancelable;
        public final Function0<Unit> action;

        public ShowSnackAtCommand(Integer messageId, String message, Integer actionTextId, View anchorView, int duration, int offset, boolean cancelable, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.message = message;
            this.actionTextId = actionTextId;
            this.anchorView = anchorView;
            this.duration = duration;
            this.offset = offset;
            this.cancelable = cancelable;
            this.action = action;
        }

        @Override
        public void apply(SbpBankSearchView mvpView) {
            mvpView.showSnackBar(this.messageId, this.message, this.actionTextId, this.anchorView, this.duration, this.offset, this.cancelable, this.action);
        }
    }

    /**
     * Stores the flag given to showLoadingIndicator; AddToEndSingleStrategy keeps only the newest
     * instance per tag.
     */
    public class SetUiAvailabilityCommand extends ViewCommand<SbpBankSearchView> {
        public final boolean available;

        public SetUiAvailabilityCommand(boolean available) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(SbpBankSearchView mvpView) {
            mvpView.showLoadingIndicator(this.available);
        }
    }

    /**
     * Replays the four-argument showProgress with its title id, message id, cancelable and
     * fullscreen flags.
     */
    public class ShowProgressViewCommand extends ViewCommand<SbpBankSearchView> {
        public final int titleId;
        public final int messageId;
        public final boolean cancelable;
        public final boolean fullscreen;

        public ShowProgressViewCommand(int titleId, int messageId, boolean cancelable, boolean fullscreen) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.titleId = titleId;
            this.messageId = messageId;
            this.cancelable = cancelable;
            this.fullscreen = fullscreen;
        }

        @Override
        public void apply(SbpBankSearchView mvpView) {
            mvpView.showProgress(this.titleId, this.messageId, this.cancelable, this.fullscreen);
        }
    }

    /**
     * No arguments; its apply calls hideLoading.
     */
    public class HideProgressViewCommand extends ViewCommand<SbpBankSearchView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SbpBankSearchView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Replays showInfoDialog; positiveTextId is the only text id that is a primitive int, and the
     * other ids may be null.
     */
    public class ShowAlertDialogCommand extends ViewCommand<SbpBankSearchView> {
        public final Integer titleId;
        public final Integer messageId;
        public final int positiveTextId;
        public final Integer negativeTextId;
        public final Integer neutralTextId;
        public final String title;
        public final String message;
        public final Function0<Unit> action;
        public final Function0<Unit> action1;
        public final Function0<Unit> action2;
        public final Function0<Unit> action3;
        public final Function0<Unit> action4;
        public final boolean cancelable;

        public ShowAlertDialogCommand(Integer titleId,
                                      Integer messageId,
                                      int positiveTextId,
                                      Integer negativeTextId,
                                      Integer neutralTextId,
                                      String title,
                                      String message,
                                      Function0<Unit> action,
                                      Function0<Unit> action1,
                                      Function0<Unit> action2,
                                      Function0<Unit> action3,
                                      Function0<Unit> action4,
                                      boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleId = titleId;
            this.messageId = messageId;
            this.positiveTextId = positiveTextId;
            this.negativeTextId = negativeTextId;
            this.neutralTextId = neutralTextId;
            this.title = title;
            this.message = message;
            this.action = action;
            this.action1 = action1;
            this.action2 = action2;
            this.action3 = action3;
            this.action4 = action4;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(SbpBankSearchView mvpView) {
            mvpView.showInfoDialog(this.titleId, this.messageId, this.positiveTextId, this.negativeTextId, this.neutralTextId, this.title, this.message, this.action, this.action1, this.action2, this.action3, this.action4, this.cancelable);
        }
    }

    /**
     * No arguments; its apply calls hideProgress on the view.
     */
    public class NavigateUpCommand extends ViewCommand<SbpBankSearchView> {
        public NavigateUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SbpBankSearchView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Replays showToggle with the destination id, inclusive flag and callback, which takes a
     * Boolean argument.
     */
    public class PopBackStackCommand extends ViewCommand<SbpBankSearchView> {
        public final int destinationId;
        public final boolean inclusive;
        public final Function1<? super Boolean, Unit> action;

        public PopBackStackCommand(int destinationId, boolean inclusive, Function1<? super Boolean, Unit> action) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.inclusive = inclusive;
            this.action = action;
        }

        @Override
        public void apply(SbpBankSearchView mvpView) {
            mvpView.showToggle(this.destinationId, this.inclusive, this.action);
        }
    }

    /**
     * No arguments; its apply calls closeScreen.
     */
    public class ShowInternetConnectionErrorCommand extends ViewCommand<SbpBankSearchView> {
        public ShowInternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SbpBankSearchView mvpView) {
            mvpView.closeScreen();
        }
    }

    /**
     * Replays showDialog with the stored directions.
     */
    public class NavigateCommand extends ViewCommand<SbpBankSearchView> {
        public final NavDirections directions;

        public NavigateCommand(NavDirections directions) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(SbpBankSearchView mvpView) {
            mvpView.showDialog(this.directions);
        }
    }

    /**
     * Replays showBottomSheetWithArgs with the pop-up target, two flags and directions.
     */
    public class NavigateWithOptionsCommand extends ViewCommand<SbpBankSearchView> {
        public final int popUpToId;
        public final boolean inclusive;
        public final boolean singleTop;
        public final NavDirections directions;

        public NavigateWithOptionsCommand(int popUpToId, boolean inclusive, boolean singleTop, NavDirections directions) {
            // Shares the onNavigate tag with NavigateCommand; under the one-execution strategy the
            // two still remain separate queue entries.
            super("onNavigate", OneExecutionStateStrategy.class);
            this.popUpToId = popUpToId;
            this.inclusive = inclusive;
            this.singleTop = singleTop;
            this.directions = directions;
        }

        @Override
        public void apply(SbpBankSearchView mvpView) {
            mvpView.showBottomSheetWithArgs(this.popUpToId, this.inclusive, this.singleTop, this.directions);
        }
    }

    /**
     * Replays showAlert with the stored directions.
     */
    public class NavigateSlideCommand extends ViewCommand<SbpBankSearchView> {
        public final NavDirections directions;

        public NavigateSlideCommand(NavDirections directions) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(SbpBankSearchView mvpView) {
            mvpView.showAlert(this.directions);
        }
    }

    /**
     * Replays showBottomSheet with the stored directions.
     */
    public class NavigateSlideTopCommand extends ViewCommand<SbpBankSearchView> {
        public final NavDirections directions;

        public NavigateSlideTopCommand(NavDirections directions) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(SbpBankSearchView mvpView) {
            mvpView.showBottomSheet(this.directions);
        }
    }

    /**
     * Replays showScreen with the pop-up target, inclusive and singleTop flags and directions.
     */
    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<SbpBankSearchView> {
        public final int popUpToId;
        public final boolean inclusive;
        public final boolean singleTop;
        public final NavDirections directions;

        public NavigateSlideTopWithOptionsCommand(int popUpToId, boolean inclusive, boolean singleTop, NavDirections directions) {
            // Shares onNavigateSlideTop with NavigateSlideTopCommand; each call is queued and
            // removed on its own after it runs.
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.popUpToId = popUpToId;
            this.inclusive = inclusive;
            this.singleTop = singleTop;
            this.directions = directions;
        }

        @Override
        public void apply(SbpBankSearchView mvpView) {
            mvpView.showScreen(this.popUpToId, this.inclusive, this.singleTop, this.directions);
        }
    }
}
