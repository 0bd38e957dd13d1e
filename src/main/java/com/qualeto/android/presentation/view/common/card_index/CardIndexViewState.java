/*
 * Queues and forwards every call a presenter makes on CardIndexView, so views that attach later
 * still get what they missed. Each interface method wraps its arguments in a matching inner
 * ViewCommand, passes it to the inherited viewCommands queue before and after delivery, and calls
 * the same method on each view in the inherited views set. The strategy class given to each
 * command's constructor decides what the queue keeps. One-execution commands are dropped once they
 * reach a view. Add-to-end-single commands replace earlier ones with the same tag and are replayed
 * on every reattach.
 */
package com.qualeto.android.presentation.view.common.card_index;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.data.network.response.elterel.arrears.CardIndexType;
import com.qualeto.android.domain.entity.event.Event;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import androidx.navigation.NavDirections;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Pair;

/**
 * Moxy view state: records each view call as a command and replays it to the attached views.
 */
public class CardIndexViewState extends MvpViewState<CardIndexView> implements CardIndexView {

    /**
     * Shows the pattern every method below follows: build a command, let its strategy update the
     * queue, deliver the call to attached views, then let the strategy update the queue again.
     */
    @Override
    public void hideProgress() {
        // The command is built even when no view is attached, because the queue needs it to replay
        // the call later.
        NavControllerUpCommand navControllerUpCommand = new NavControllerUpCommand();
        // beforeApply runs the command's strategy on the queue first; a one-execution strategy
        // appends the command here, so it survives until some view receives it.
        viewCommands.beforeApply(navControllerUpCommand);

        // With no view attached, the method returns after queuing, and Moxy applies the queued
        // command when a view attaches.
        if (hasNotView()) return;

        // Live views get the call directly with the same arguments, not through the command's
        // apply method.
        for (CardIndexView viewObject : views) {
            viewObject.hideProgress();
        }

        // afterApply lets the strategy tidy the queue; for this one-execution command it removes
        // it, so a later reattach does not run hideProgress again.
        viewCommands.afterApply(navControllerUpCommand);
    }

    /**
     * onAction is stored in the command and passed unchanged to each view; this class never
     * invokes it.
     */
    @Override
    public void showThemedDialog(int textRes, ThemeMode themeMode, Function0<Unit> onAction) {
        // Shares the showSnack tag with three other commands, but the one-execution strategy
        // ignores tags when updating the queue, so these commands never replace each other.
        ShowSnackThemeCommand showSnackThemeCommand = new ShowSnackThemeCommand(textRes, themeMode, onAction);
        viewCommands.beforeApply(showSnackThemeCommand);

        if (hasNotView()) return;

        for (CardIndexView viewObject : views) {
            viewObject.showThemedDialog(textRes, themeMode, onAction);
        }

        viewCommands.afterApply(showSnackThemeCommand);
    }

    /**
     * destinationId, inclusive and onResult reach each view unchanged; onResult takes a Boolean,
     * and this class only passes it along without calling it.
     */
    @Override
    public void showToggle(int destinationId, boolean inclusive, Function1<? super Boolean, Unit> onResult) {
        // Queued as one-execution, so if no view is attached now, the first view to attach
        // receives it exactly once.
        PopBackStackCommand popBackStackCommand = new PopBackStackCommand(destinationId, inclusive, onResult);
        viewCommands.beforeApply(popBackStackCommand);

        if (hasNotView()) return;

        for (CardIndexView viewObject : views) {
            viewObject.showToggle(destinationId, inclusive, onResult);
        }

        viewCommands.afterApply(popBackStackCommand);
    }

    /**
     * Forwards directions to showBottomSheet on every attached view.
     */
    @Override
    public void showBottomSheet(NavDirections directions) {
        // If this method is called twice while detached, both commands stay queued in call order
        // and both run on the next attach, because one-execution commands do not replace each
        // other.
        NavigateSlideTopCommand navigateSlideTopCommand = new NavigateSlideTopCommand(directions);
        viewCommands.beforeApply(navigateSlideTopCommand);

        if (hasNotView()) return;

        for (CardIndexView viewObject : views) {
            viewObject.showBottomSheet(directions);
        }

        viewCommands.afterApply(navigateSlideTopCommand);
    }

    /**
     * Delivers a NavType to each view; like the other navigation calls, it is queued, so a request
     * made while detached is not lost.
     */
    @Override
    public void navigateTo(NavType navType) {
        NavTypeCommand navTypeCommand = new NavTypeCommand(navType);
        viewCommands.beforeApply(navTypeCommand);

        if (hasNotView()) return;

        for (CardIndexView viewObject : views) {
            viewObject.navigateTo(navType);
        }

        // Removing the command after live delivery means a view that attaches afterwards does not
        // repeat the navigation.
        viewCommands.afterApply(navTypeCommand);
    }

    /**
     * NavigateCommand shares the onNavigate tag with NavigateWithOptionsCommand, yet under the
     * one-execution strategy both queue independently.
     */
    @Override
    public void showDialog(NavDirections directions) {
        NavigateCommand navigateCommand = new NavigateCommand(directions);
        viewCommands.beforeApply(navigateCommand);

        if (hasNotView()) return;

        for (CardIndexView viewObject : views) {
            viewObject.showDialog(directions);
        }

        viewCommands.afterApply(navigateCommand);
    }

    /**
     * All eight arguments pass through unchanged; the nullable textRes, text and actionTextRes
     * reach the view as given, and this method makes no choice between them.
     */
    @Override
    public void showSnackBar(Integer textRes, String text, Integer actionTextRes, android.view.View anchorView, int backgroundColor, int textColor, boolean longDuration, Function0<Unit> onAction) {
        // The command captures anchorView, both colours and the duration flag at call time, so a
        // replay on attach uses these values and not later ones.
        ShowSnackViewCommand showSnackViewCommand = new ShowSnackViewCommand(textRes, text, actionTextRes, anchorView, backgroundColor, textColor, longDuration, onAction);
        viewCommands.beforeApply(showSnackViewCommand);

        if (hasNotView()) return;

        for (CardIndexView viewObject : views) {
            viewObject.showSnackBar(textRes, text, actionTextRes, anchorView, backgroundColor, textColor, longDuration, onAction);
        }

        viewCommands.afterApply(showSnackViewCommand);
    }

    /**
     * Queued one-execution under its own tag; a later hideLoading does not remove it, so if both
     * are called while detached, the next view receives showProgress and then hideLoading, in that
     * order.
     */
    @Override
    public void showProgress(int titleRes, int messageRes, boolean cancelable, boolean dimBackground) {
        ShowProgressViewCommand showProgressViewCommand = new ShowProgressViewCommand(titleRes, messageRes, cancelable, dimBackground);
        viewCommands.beforeApply(showProgressViewCommand);

        if (hasNotView()) return;

        for (CardIndexView viewObject : views) {
            viewObject.showProgress(titleRes, messageRes, cancelable, dimBackground);
        }

        viewCommands.afterApply(showProgressViewCommand);
    }

    /**
     * Takes no arguments, so its command carries only a tag and a strategy.
     */
    @Override
    public void dismissDialog() {
        FirstAttachCommand firstAttachCommand = new FirstAttachCommand();
        viewCommands.beforeApply(firstAttachCommand);

        if (hasNotView()) return;

        for (CardIndexView viewObject : views) {
            viewObject.dismissDialog();
        }

        // As with the other argument-free commands, removal after delivery keeps dismissDialog
        // from being repeated on reattach.
        viewCommands.afterApply(firstAttachCommand);
    }

    /**
     * Delivers the grouped card index data: a list of pairs, each pairing a CardIndexType with its
     * list of items. Unlike the navigation and message calls, its command uses the
     * add-to-end-single strategy, so the latest list stays queued for views that attach later.
     */
    @Override
    public void showCardIndexes(List<Pair<CardIndexType, List<Event.Arrears.CardIndexItem>>> cardIndexes) {
        // The constructor stores the list reference as given, so a replayed view sees the list's
        // contents as they are at replay time.
        ShowCardIndexDetailsCommand showCardIndexDetailsCommand = new ShowCardIndexDetailsCommand(cardIndexes);
        // beforeApply drops any earlier queued command tagged showCardIndexDetails and appends
        // this one; calling with list A and then list B leaves only B to replay.
        viewCommands.beforeApply(showCardIndexDetailsCommand);

        if (hasNotView()) return;

        for (CardIndexView viewObject : views) {
            viewObject.showCardIndexes(cardIndexes);
        }

        // afterApply leaves this command in the queue, unlike the one-execution commands, which is
        // what keeps the data available to reattached views.
        viewCommands.afterApply(showCardIndexDetailsCommand);
    }

    /**
     * Add-to-end-single under its own tag, so only the last value survives; calling true then
     * false while detached replays just false.
     */
    @Override
    public void setProgressVisible(boolean visible) {
        FailedLoadVisibilityCommand failedLoadVisibilityCommand = new FailedLoadVisibilityCommand(visible);
        viewCommands.beforeApply(failedLoadVisibilityCommand);

        if (hasNotView()) return;

        for (CardIndexView viewObject : views) {
            viewObject.setProgressVisible(visible);
        }

        viewCommands.afterApply(failedLoadVisibilityCommand);
    }

    /**
     * The refreshing flag is forwarded as is to setButtonEnabled, and only the most recent value
     * is kept in the queue under the onRefresh tag.
     */
    @Override
    public void setButtonEnabled(boolean refreshing) {
        RefreshCommand refreshCommand = new RefreshCommand(refreshing);
        viewCommands.beforeApply(refreshCommand);

        if (hasNotView()) return;

        for (CardIndexView viewObject : views) {
            viewObject.setButtonEnabled(refreshing);
        }

        viewCommands.afterApply(refreshCommand);
    }

    /**
     * Thirteen arguments pass through in the same order; every resource id except the plain int
     * positiveTextRes is a nullable Integer, and the five callbacks are handed to the view without
     * being called here.
     */
    @Override
    public void showInfoDialog(Integer titleRes, Integer messageRes, int positiveTextRes, Integer negativeTextRes, Integer neutralTextRes, String title, String message, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean cancelable) {
        // One-execution, so a dialog requested while detached appears once on the next attach and
        // is not shown again after that.
        ShowAlertDialogCommand showAlertDialogCommand = new ShowAlertDialogCommand(titleRes, messageRes, positiveTextRes, negativeTextRes, neutralTextRes, title, message, onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable);
        viewCommands.beforeApply(showAlertDialogCommand);

        if (hasNotView()) return;

        for (CardIndexView viewObject : views) {
            viewObject.showInfoDialog(titleRes, messageRes, positiveTextRes, negativeTextRes, neutralTextRes, title, message, onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable);
        }

        viewCommands.afterApply(showAlertDialogCommand);
    }

    /**
     * popUpToId, inclusive and singleTop travel beside directions to showBottomSheetWithArgs; this
     * class does not build navigation options from them.
     */
    @Override
    public void showBottomSheetWithArgs(int popUpToId, boolean inclusive, boolean singleTop, NavDirections directions) {
        NavigateWithOptionsCommand navigateWithOptionsCommand = new NavigateWithOptionsCommand(popUpToId, inclusive, singleTop, directions);
        viewCommands.beforeApply(navigateWithOptionsCommand);

        if (hasNotView()) return;

        for (CardIndexView viewObject : views) {
            viewObject.showBottomSheetWithArgs(popUpToId, inclusive, singleTop, directions);
        }

        viewCommands.afterApply(navigateWithOptionsCommand);
    }

    /**
     * Its command shares the onNavigateSlideTop tag with showBottomSheet's command; both are
     * one-execution, so neither displaces the other.
     */
    @Override
    public void showScreen(int popUpToId, boolean inclusive, boolean singleTop, NavDirections directions) {
        NavigateSlideTopWithOptionsCommand navigateSlideTopWithOptionsCommand = new NavigateSlideTopWithOptionsCommand(popUpToId, inclusive, singleTop, directions);
        viewCommands.beforeApply(navigateSlideTopWithOptionsCommand);

        if (hasNotView()) return;

        for (CardIndexView viewObject : views) {
            viewObject.showScreen(popUpToId, inclusive, singleTop, directions);
        }

        viewCommands.afterApply(navigateSlideTopWithOptionsCommand);
    }

    /**
     * Forwards directions to showAlert through a one-execution command under the onNavigateSlide
     * tag.
     */
    @Override
    public void showAlert(NavDirections directions) {
        NavigateSlideCommand navigateSlideCommand = new NavigateSlideCommand(directions);
        viewCommands.beforeApply(navigateSlideCommand);

        if (hasNotView()) return;

        for (CardIndexView viewObject : views) {
            viewObject.showAlert(directions);
        }

        viewCommands.afterApply(navigateSlideCommand);
    }

    /**
     * textRes is a plain int and cannot be null; iconRes is a nullable Integer passed on as is.
     */
    @Override
    public void showToastMessage(int textRes, Integer iconRes) {
        ShowSnackIntCommand showSnackIntCommand = new ShowSnackIntCommand(textRes, iconRes);
        viewCommands.beforeApply(showSnackIntCommand);

        if (hasNotView()) return;

        for (CardIndexView viewObject : views) {
            viewObject.showToastMessage(textRes, iconRes);
        }

        viewCommands.afterApply(showSnackIntCommand);
    }

    /**
     * Add-to-end-single under the onUiAvailability tag: after calls with false and then true, a
     * view that attaches later receives only true.
     */
    @Override
    public void showLoadingIndicator(boolean available) {
        UiAvailabilityCommand uiAvailabilityCommand = new UiAvailabilityCommand(available);
        viewCommands.beforeApply(uiAvailabilityCommand);

        if (hasNotView()) return;

        for (CardIndexView viewObject : views) {
            viewObject.showLoadingIndicator(available);
        }

        viewCommands.afterApply(uiAvailabilityCommand);
    }

    /**
     * Queued one-execution, separate from the showProgress command; the two are not paired or
     * cancelled in the queue.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand hideProgressViewCommand = new HideProgressViewCommand();
        viewCommands.beforeApply(hideProgressViewCommand);

        if (hasNotView()) return;

        for (CardIndexView viewObject : views) {
            viewObject.hideLoading();
        }

        viewCommands.afterApply(hideProgressViewCommand);
    }

    /**
     * text and themeMode are forwarded unchanged; this is the third one-execution command tagged
     * showSnack.
     */
    @Override
    public void showSnack(String text, ThemeMode themeMode) {
        ShowSnackTextCommand showSnackTextCommand = new ShowSnackTextCommand(text, themeMode);
        viewCommands.beforeApply(showSnackTextCommand);

        if (hasNotView()) return;

        for (CardIndexView viewObject : views) {
            viewObject.showSnack(text, themeMode);
        }

        viewCommands.afterApply(showSnackTextCommand);
    }

    /**
     * If no view is attached, the queued command calls closeScreen on the next view to attach,
     * once.
     */
    @Override
    public void closeScreen() {
        InternetConnectionErrorCommand internetConnectionErrorCommand = new InternetConnectionErrorCommand();
        viewCommands.beforeApply(internetConnectionErrorCommand);

        if (hasNotView()) return;

        for (CardIndexView viewObject : views) {
            viewObject.closeScreen();
        }

        viewCommands.afterApply(internetConnectionErrorCommand);
    }

    /**
     * Carries no data; its apply calls hideProgress. Moxy calls apply only when replaying the
     * queue, because live calls go straight to the views.
     */
    public class NavControllerUpCommand extends ViewCommand<CardIndexView> {
        public NavControllerUpCommand() {
            // The first super argument is the command's tag, and the second is the strategy class
            // that decides how the queue treats the command.
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CardIndexView viewObject) {
            viewObject.hideProgress();
        }
    }

    /**
     * Holds the arguments of showThemedDialog in public final fields, so a replay passes exactly
     * what the presenter passed.
     */
    public class ShowSnackThemeCommand extends ViewCommand<CardIndexView> {
        public final int textRes;
        public final ThemeMode themeMode;
        public final Function0<Unit> onAction;

        public ShowSnackThemeCommand(int textRes, ThemeMode themeMode, Function0<Unit> onAction) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.textRes = textRes;
            this.themeMode = themeMode;
            this.onAction = onAction;
        }

        @Override
        public void apply(CardIndexView viewObject) {
            viewObject.showThemedDialog(textRes, themeMode, onAction);
        }
    }

    /**
     * Replays showToggle with the destination id, the inclusive flag and the result callback
     * captured at call time.
     */
    public class PopBackStackCommand extends ViewCommand<CardIndexView> {
        public final int destinationId;
        public final boolean inclusive;
        /**
         * The Boolean given to onResult comes from whoever invokes it, not from this command.
         */
        public final Function1<? super Boolean, Unit> onResult;

        public PopBackStackCommand(int destinationId, boolean inclusive, Function1<? super Boolean, Unit> onResult) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.inclusive = inclusive;
            this.onResult = onResult;
        }

        @Override
        public void apply(CardIndexView viewObject) {
            viewObject.showToggle(destinationId, inclusive, onResult);
        }
    }

    /**
     * Replays showBottomSheet with the stored directions.
     */
    public class NavigateSlideTopCommand extends ViewCommand<CardIndexView> {
        public final NavDirections directions;

        public NavigateSlideTopCommand(NavDirections directions) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(CardIndexView viewObject) {
            viewObject.showBottomSheet(directions);
        }
    }

    /**
     * Replays navigateTo with the stored NavType; it is one-execution, so it runs at most once
     * after being queued.
     */
    public class NavTypeCommand extends ViewCommand<CardIndexView> {
        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(CardIndexView viewObject) {
            viewObject.navigateTo(navType);
        }
    }

    /**
     * Replays showDialog with the stored directions.
     */
    public class NavigateCommand extends ViewCommand<CardIndexView> {
        public final NavDirections directions;

        public NavigateCommand(NavDirections directions) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(CardIndexView viewObject) {
            viewObject.showDialog(directions);
        }
    }

    /**
     * Snapshot of the showSnackBar arguments; the boxed Integer and String fields may hold null,
     * and the primitive colour and duration fields cannot.
     */
    public class ShowSnackViewCommand extends ViewCommand<CardIndexView> {
        public final Integer textRes;
        public final String text;
        public final Integer actionTextRes;
        public final android.view.View anchorView;
        public final int backgroundColor;
        public final int textColor;
        public final boolean longDuration;
        public final Function0<Unit> onAction;

        public ShowSnackViewCommand(Integer textRes, String text, Integer actionTextRes, android.view.View anchorView, int backgroundColor, int textColor, boolean longDuration, Function0<Unit> onAction) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.textRes = textRes;
            this.text = text;
            this.actionTextRes = actionTextRes;
            this.anchorView = anchorView;
            this.backgroundColor = backgroundColor;
            this.textColor = textColor;
            this.longDuration = longDuration;
            this.onAction = onAction;
        }

        @Override
        public void apply(CardIndexView viewObject) {
            viewObject.showSnackBar(textRes, text, actionTextRes, anchorView, backgroundColor, textColor, longDuration, onAction);
        }
    }

    /**
     * Replays showProgress with the two resource ids and the two flags captured at call time.
     */
    public class ShowProgressViewCommand extends ViewCommand<CardIndexView> {
        public final int titleRes;
        public final int messageRes;
        public final boolean cancelable;
        public final boolean dimBackground;

        public ShowProgressViewCommand(int titleRes, int messageRes, boolean cancelable, boolean dimBackground) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.cancelable = cancelable;
            this.dimBackground = dimBackground;
        }

        @Override
        public void apply(CardIndexView viewObject) {
            viewObject.showProgress(titleRes, messageRes, cancelable, dimBackground);
        }
    }

    /**
     * Carries no data; its apply calls dismissDialog.
     */
    public class FirstAttachCommand extends ViewCommand<CardIndexView> {
        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CardIndexView viewObject) {
            viewObject.dismissDialog();
        }
    }

    /**
     * One of the four commands that stay queued after delivery, and the one that carries the
     * screen's list data.
     */
    public class ShowCardIndexDetailsCommand extends ViewCommand<CardIndexView> {
        public final List<Pair<CardIndexType, List<Event.Arrears.CardIndexItem>>> cardIndexes;

        public ShowCardIndexDetailsCommand(List<Pair<CardIndexType, List<Event.Arrears.CardIndexItem>>> cardIndexes) {
            // AddToEndSingleStrategy keys on this tag, so only one instance of this command is
            // ever in the queue at a time.
            super("showCardIndexDetails", AddToEndSingleStrategy.class);
            this.cardIndexes = cardIndexes;
        }

        @Override
        public void apply(CardIndexView viewObject) {
            viewObject.showCardIndexes(cardIndexes);
        }
    }

    /**
     * Holds the last value given to setProgressVisible; its add-to-end-single strategy keeps one
     * instance, replayed on each attach.
     */
    public class FailedLoadVisibilityCommand extends ViewCommand<CardIndexView> {
        public final boolean visible;

        public FailedLoadVisibilityCommand(boolean visible) {
            super("onFailedToLoadVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(CardIndexView viewObject) {
            viewObject.setProgressVisible(visible);
        }
    }

    /**
     * Holds the last flag given to setButtonEnabled, kept and replayed in the same way under its
     * own tag.
     */
    public class RefreshCommand extends ViewCommand<CardIndexView> {
        public final boolean refreshing;

        public RefreshCommand(boolean refreshing) {
            super("onRefresh", AddToEndSingleStrategy.class);
            this.refreshing = refreshing;
        }

        @Override
        public void apply(CardIndexView viewObject) {
            viewObject.setButtonEnabled(refreshing);
        }
    }

    /**
     * Snapshot of all thirteen showInfoDialog arguments, so a dialog requested while detached
     * opens with the same text and callbacks.
     */
    public class ShowAlertDialogCommand extends ViewCommand<CardIndexView> {
        public final Integer titleRes;
        public final Integer messageRes;
        public final int positiveTextRes;
        public final Integer negativeTextRes;
        public final Integer neutralTextRes;
        public final String title;
        public final String message;
        public final Function0<Unit> onPositive;
        public final Function0<Unit> onNegative;
        public final Function0<Unit> onNeutral;
        public final Function0<Unit> onDismiss;
        public final Function0<Unit> onCancel;
        public final boolean cancelable;

        public ShowAlertDialogCommand(Integer titleRes, Integer messageRes, int positiveTextRes, Integer negativeTextRes, Integer neutralTextRes, String title, String message, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.positiveTextRes = positiveTextRes;
            this.negativeTextRes = negativeTextRes;
            this.neutralTextRes = neutralTextRes;
            this.title = title;
            this.message = message;
            this.onPositive = onPositive;
            this.onNegative = onNegative;
            this.onNeutral = onNeutral;
            this.onDismiss = onDismiss;
            this.onCancel = onCancel;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(CardIndexView viewObject) {
            viewObject.showInfoDialog(titleRes, messageRes, positiveTextRes, negativeTextRes, neutralTextRes, title, message, onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable);
        }
    }

    /**
     * Carries no data; its apply calls closeScreen.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<CardIndexView> {
        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CardIndexView viewObject) {
            viewObject.closeScreen();
        }
    }

    /**
     * Replays showToastMessage; iconRes may be null.
     */
    public class ShowSnackIntCommand extends ViewCommand<CardIndexView> {
        public final int textRes;
        public final Integer iconRes;

        public ShowSnackIntCommand(int textRes, Integer iconRes) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.textRes = textRes;
            this.iconRes = iconRes;
        }

        @Override
        public void apply(CardIndexView viewObject) {
            viewObject.showToastMessage(textRes, iconRes);
        }
    }

    /**
     * Replays showSnack with the stored text and theme mode.
     */
    public class ShowSnackTextCommand extends ViewCommand<CardIndexView> {
        public final String text;
        public final ThemeMode themeMode;

        public ShowSnackTextCommand(String text, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.text = text;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(CardIndexView viewObject) {
            viewObject.showSnack(text, themeMode);
        }
    }

    /**
     * Carries no data; its apply calls hideLoading.
     */
    public class HideProgressViewCommand extends ViewCommand<CardIndexView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CardIndexView viewObject) {
            viewObject.hideLoading();
        }
    }

    /**
     * Holds the last flag given to showLoadingIndicator; its add-to-end-single strategy keeps only
     * the newest instance.
     */
    public class UiAvailabilityCommand extends ViewCommand<CardIndexView> {
        public final boolean available;

        public UiAvailabilityCommand(boolean available) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(CardIndexView viewObject) {
            viewObject.showLoadingIndicator(available);
        }
    }

    /**
     * Replays showScreen with the stored pop-up target, both flags and the directions.
     */
    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<CardIndexView> {
        public final int popUpToId;
        public final boolean inclusive;
        public final boolean singleTop;
        public final NavDirections directions;

        public NavigateSlideTopWithOptionsCommand(int popUpToId, boolean inclusive, boolean singleTop, NavDirections directions) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.popUpToId = popUpToId;
            this.inclusive = inclusive;
            this.singleTop = singleTop;
            this.directions = directions;
        }

        @Override
        public void apply(CardIndexView viewObject) {
            viewObject.showScreen(popUpToId, inclusive, singleTop, directions);
        }
    }

    /**
     * Replays showAlert with the stored directions.
     */
    public class NavigateSlideCommand extends ViewCommand<CardIndexView> {
        public final NavDirections directions;

        public NavigateSlideCommand(NavDirections directions) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(CardIndexView viewObject) {
            viewObject.showAlert(directions);
        }
    }

    /**
     * Replays showBottomSheetWithArgs with the stored pop-up target, both flags and the
     * directions.
     */
    public class NavigateWithOptionsCommand extends ViewCommand<CardIndexView> {
        public final int popUpToId;
        public final boolean inclusive;
        public final boolean singleTop;
        public final NavDirections directions;

        public NavigateWithOptionsCommand(int popUpToId, boolean inclusive, boolean singleTop, NavDirections directions) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.popUpToId = popUpToId;
            this.inclusive = inclusive;
            this.singleTop = singleTop;
            this.directions = directions;
        }

        @Override
        public void apply(CardIndexView viewObject) {
            viewObject.showBottomSheetWithArgs(popUpToId, inclusive, singleTop, directions);
        }
    }
}
