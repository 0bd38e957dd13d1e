/*
 * Records and forwards the search screen's view calls through Moxy. Each interface method wraps
 * its arguments in a ViewCommand and passes it to the inherited viewCommands queue with
 * beforeApply. If at least one view is attached, the method then calls the same view method on
 * each attached view and finishes with afterApply. The strategy class given to each command
 * controls what the queue keeps. AddToEndSingleStrategy commands replace an earlier command of the
 * same class and are replayed to views that attach later. OneExecutionStateStrategy commands are
 * dropped once delivered, or wait in the queue until a view attaches, because the early return
 * skips afterApply.
 */
package com.qualeto.android.feature.counterparty.check.search;

import android.view.View;
import androidx.navigation.NavDirections;

import android.os.Bundle;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import counterparty.CounterPartyItem;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Stands in for the view on the presenter side: it implements SearchCounterpartyView, so the
 * presenter can call it whether or not a real view is attached. The inherited views collection
 * holds the attached views, and it can be empty.
 */
public class CounterpartySearchViewState extends MvpViewState<SearchCounterpartyView> implements SearchCounterpartyView {

    /**
     * One-shot snack command: OneExecutionStateStrategy removes it from the queue after it is
     * applied, so a view that attaches afterwards does not show the same snack again.
     */
    public class ShowTextSnackCommand extends ViewCommand<SearchCounterpartyView> {
        public final String message;
        public final ThemeMode themeMode;

        public ShowTextSnackCommand(String message, ThemeMode themeMode) {
            // The first argument is the tag, here the name of the view method. The class in the
            // second argument selects the strategy Moxy applies to this command in beforeApply and
            // afterApply.
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(SearchCounterpartyView mvpView) {
            // Replays the stored arguments. Moxy calls this when it restores queued commands to a
            // newly attached view; the live path in showSnack calls the view method directly
            // instead.
            mvpView.showSnack(message, themeMode);
        }
    }

    @Override
    public void showSnack(String message, ThemeMode themeMode) {
        // The command is built even when no view is attached, because it is the only record of the
        // call that a later view can receive.
        ShowTextSnackCommand command = new ShowTextSnackCommand(message, themeMode);
        // Queueing comes before delivery. For this strategy beforeApply appends the command and
        // the matching afterApply removes it again, so both calls are needed as a pair.
        viewCommands.beforeApply(command);
        // With no view attached the method returns before afterApply. The snack therefore stays
        // queued and is shown once, when the next view attaches.
        if (hasNotView()) return;
        // Attached views get the direct method call rather than command.apply. The effect is the
        // same, since apply forwards the same values.
        for (SearchCounterpartyView mvpView : views) {
            mvpView.showSnack(message, themeMode);
        }
        // The snack has now been delivered, so the one-shot strategy drops it here. Without this
        // step the snack would be replayed on every reattach.
        viewCommands.afterApply(command);
    }

    // ---- Commands of the view interface the queue above lacked, written in the same style.

    @Override
    public void showCounterparties(List<CounterPartyItem> counterparties) {
        // The list reference is stored as is. Under AddToEndSingleStrategy the newest list
        // replaces any earlier ShowCounterpartiesCommand, so after results A and then B, a view
        // that attaches later receives only B.
        ShowCounterpartiesCommand command = new ShowCounterpartiesCommand(counterparties);
        viewCommands.beforeApply(command);

        // Unlike a one-shot command, this persistent command stays in the queue after afterApply
        // as well, so returning early here changes nothing for later views.
        if (hasNotView()) return;

        for (SearchCounterpartyView view : views) {
            view.showCounterparties(counterparties);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openScreen(String screenId, Bundle args) {
        // The Bundle travels in a one-shot command. With no view attached it waits in the queue
        // and opens the screen once, on the next attach.
        OpenScreenCommand command = new OpenScreenCommand(screenId, args);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchCounterpartyView view : views) {
            view.openScreen(screenId, args);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setSearchHint(int hint) {
        // Only the newest hint is kept for replay. For example, setSearchHint(1) followed by
        // setSearchHint(2) leaves a single queued command carrying 2.
        SetSearchHintCommand command = new SetSearchHintCommand(hint);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchCounterpartyView view : views) {
            view.setSearchHint(hint);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setSecondButtonText(int text) {
        // Persistent like the hint: a view that attaches later gets only the last button text
        // passed here.
        SetSecondButtonTextCommand command = new SetSecondButtonTextCommand(text);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchCounterpartyView view : views) {
            view.setSecondButtonText(text);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setButtonVisible(boolean visible) {
        // Calls of the same command class collapse. setButtonVisible(true) followed by
        // setButtonVisible(false) leaves one queued command, so a reattached view sees false only.
        SetButtonVisibleCommand command = new SetButtonVisibleCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchCounterpartyView view : views) {
            view.setButtonVisible(visible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setFadeVisible(boolean visible) {
        // The fade flag is queued separately from the button flag, because AddToEndSingleStrategy
        // compares command classes, not tags or values.
        SetFadeVisibleCommand command = new SetFadeVisibleCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchCounterpartyView view : views) {
            view.setFadeVisible(visible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void initToolbar() {
        // There are no arguments, yet the call is still queued, so a view that attaches later also
        // runs the toolbar setup.
        InitToolbarCommand command = new InitToolbarCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchCounterpartyView view : views) {
            view.initToolbar();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setProgressBarVisible(boolean visible) {
        // Unlike the other visibility setters this one is one-shot. A view that attaches after
        // delivery does not get the last progress-bar state back from the queue.
        SetProgressBarVisibleCommand command = new SetProgressBarVisibleCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchCounterpartyView view : views) {
            view.setProgressBarVisible(visible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setSearchText(String text) {
        // One-shot as well. Text set while a view is attached is not restored on reattach; text
        // set while no view is attached is delivered once, on the next attach.
        SetSearchTextCommand command = new SetSearchTextCommand(text);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchCounterpartyView view : views) {
            view.setSearchText(text);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setEmptyTextVisible(boolean visible) {
        // Persistent: the last empty-text visibility is replayed to any view that attaches later.
        SetEmptyTextVisibleCommand command = new SetEmptyTextVisibleCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchCounterpartyView view : views) {
            view.setEmptyTextVisible(visible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setSecondButtonEnabled(boolean enabled) {
        // Only the newest SetSecondButtonEnabledCommand stays queued, so the enabled state a new
        // view sees is the last one requested.
        SetSecondButtonEnabledCommand command = new SetSecondButtonEnabledCommand(enabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchCounterpartyView view : views) {
            view.setSecondButtonEnabled(enabled);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setMessageText(int textRes) {
        // The int is passed through unchanged, and a newer value replaces the queued one.
        SetMessageTextCommand command = new SetMessageTextCommand(textRes);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchCounterpartyView view : views) {
            view.setMessageText(textRes);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showButtonProgress(boolean visible) {
        // Kept in the queue like the other persistent flags, so a view that attaches while this is
        // still true receives true.
        ShowButtonProgressCommand command = new ShowButtonProgressCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchCounterpartyView view : views) {
            view.showButtonProgress(visible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showScreen(int titleResId, boolean showCross, boolean isModal, NavDirections dest) {
        // All four arguments travel in one one-shot command. The directions are delivered once,
        // either now or on the next attach.
        ShowScreenCommand command = new ShowScreenCommand(titleResId, showCross, isModal, dest);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchCounterpartyView view : views) {
            view.showScreen(titleResId, showCross, isModal, dest);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void navigateTo(NavType dest) {
        // One-shot, so a view that attaches after the call has been delivered does not navigate to
        // the same destination again.
        NavigateToCommand command = new NavigateToCommand(dest);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchCounterpartyView view : views) {
            view.navigateTo(dest);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showAlert(NavDirections dest) {
        // The alert is delivered once. If it is called twice with no view attached, both commands
        // wait and both run on attach, because this strategy does not remove earlier entries.
        ShowAlertCommand command = new ShowAlertCommand(dest);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchCounterpartyView view : views) {
            view.showAlert(dest);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDialog(NavDirections dest) {
        // Same one-shot delivery as showAlert, queued as its own command class.
        ShowDialogCommand command = new ShowDialogCommand(dest);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchCounterpartyView view : views) {
            view.showDialog(dest);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheet(NavDirections dest) {
        // One-shot like the other NavDirections calls. Calls made while no view is attached are
        // kept in the order they were made.
        ShowBottomSheetCommand command = new ShowBottomSheetCommand(dest);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchCounterpartyView view : views) {
            view.showBottomSheet(dest);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheetWithArgs(int titleResId, boolean showCross, boolean shouldShowButtonSupport, NavDirections dest) {
        // The four arguments are captured together, so a delayed delivery still uses the values
        // from the time of the call.
        ShowBottomSheetWithArgsCommand command = new ShowBottomSheetWithArgsCommand(titleResId, showCross, shouldShowButtonSupport, dest);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchCounterpartyView view : views) {
            view.showBottomSheetWithArgs(titleResId, showCross, shouldShowButtonSupport, dest);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoadingIndicator(boolean show) {
        // Unlike showProgress and hideLoading, this indicator flag is persistent, and the last
        // value is replayed on attach.
        ShowLoadingIndicatorCommand command = new ShowLoadingIndicatorCommand(show);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchCounterpartyView view : views) {
            view.showLoadingIndicator(show);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress(int iconResId, int descriptionResId, boolean isAlpha, boolean isShow) {
        // One-shot: a progress view shown here is not restored to a view that attaches after
        // delivery. hideProgress is a separate one-shot command and does not remove this one from
        // the queue.
        ShowProgressCommand command = new ShowProgressCommand(iconResId, descriptionResId, isAlpha, isShow);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchCounterpartyView view : views) {
            view.showProgress(iconResId, descriptionResId, isAlpha, isShow);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideProgress() {
        // Queued as its own one-shot command. If called with no view attached, it runs on attach
        // after any earlier queued showProgress.
        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchCounterpartyView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        // One-shot. It does not replace a queued ShowLoadingIndicatorCommand, which is a different
        // class, so a reattached view still gets the last indicator flag replayed.
        HideLoadingCommand command = new HideLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchCounterpartyView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void closeScreen() {
        // One-shot: if it is called with no view attached, the close is carried out once, by the
        // next view that attaches.
        CloseScreenCommand command = new CloseScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchCounterpartyView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showInfoDialog(Integer titleRes, Integer messageRes, int styleRes, Integer positiveButtonText, Integer negativeButtonText, String title, String messageText, Function0<Unit> positiveButtonAction, Function0<Unit> negativeButtonAction, Function0<Unit> cancelAction, Function0<Unit> showListener, Function0<Unit> dismissAction, boolean isCancelable) {
        // The callbacks are Kotlin Function0 objects held by the command. With no view attached
        // they stay referenced from the queue until the dialog is delivered.
        ShowInfoDialogCommand command = new ShowInfoDialogCommand(titleRes, messageRes, styleRes, positiveButtonText, negativeButtonText, title, messageText, positiveButtonAction, negativeButtonAction, cancelAction, showListener, dismissAction, isCancelable);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchCounterpartyView view : views) {
            view.showInfoDialog(titleRes, messageRes, styleRes, positiveButtonText, negativeButtonText, title, messageText, positiveButtonAction, negativeButtonAction, cancelAction, showListener, dismissAction, isCancelable);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showToastMessage(int stringId, Integer length) {
        // The Integer length is passed through unchanged; this class does not read it.
        ShowToastMessageCommand command = new ShowToastMessageCommand(stringId, length);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchCounterpartyView view : views) {
            view.showToastMessage(stringId, length);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSnackBar(Integer iconId, String title, Integer color, View customAnchor, int marginBottomDp, int duration, boolean isBackground, Function0<Unit> onDismissAction) {
        // customAnchor is a View reference captured in the command, so it stays in the queue until
        // the snack bar is delivered.
        ShowSnackBarCommand command = new ShowSnackBarCommand(iconId, title, color, customAnchor, marginBottomDp, duration, isBackground, onDismissAction);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchCounterpartyView view : views) {
            view.showSnackBar(iconId, title, color, customAnchor, marginBottomDp, duration, isBackground, onDismissAction);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showThemedDialog(int titleResId, ThemeMode themeMode, Function0<Unit> onShowListener) {
        // The theme and the listener are captured together, and the dialog is shown once on
        // delivery.
        ShowThemedDialogCommand command = new ShowThemedDialogCommand(titleResId, themeMode, onShowListener);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchCounterpartyView view : views) {
            view.showThemedDialog(titleResId, themeMode, onShowListener);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showToggle(int titleRes, boolean initialState, Function1<? super Boolean, Unit> onChanged) {
        // onChanged is kept exactly as given; this class never invokes it, it only hands it to the
        // view.
        ShowToggleCommand command = new ShowToggleCommand(titleRes, initialState, onChanged);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchCounterpartyView view : views) {
            view.showToggle(titleRes, initialState, onChanged);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void dismissDialog() {
        // One-shot. If it is called while no view is attached, the dismissal reaches the next
        // attached view after any dialog commands queued before it.
        DismissDialogCommand command = new DismissDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchCounterpartyView view : views) {
            view.dismissDialog();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Persistent list command: when a view attaches, Moxy replays the newest instance by calling
     * apply.
     */
    public class ShowCounterpartiesCommand extends ViewCommand<SearchCounterpartyView> {
        /**
         * Holds the caller's list object itself, so changes made to that list afterwards are
         * visible when the command is replayed.
         */
        public final List<CounterPartyItem> counterparties;

        ShowCounterpartiesCommand(List<CounterPartyItem> counterparties) {
            super("showCounterparties", AddToEndSingleStrategy.class);
            this.counterparties = counterparties;
        }

        @Override
        public void apply(SearchCounterpartyView mvpView) {
            mvpView.showCounterparties(counterparties);
        }
    }

    /**
     * One-shot screen-opening command.
     */
    public class OpenScreenCommand extends ViewCommand<SearchCounterpartyView> {
        public final String screenId;
        /**
         * The Bundle is held by reference until the command is delivered.
         */
        public final Bundle args;

        OpenScreenCommand(String screenId, Bundle args) {
            super("openScreen", OneExecutionStateStrategy.class);
            this.screenId = screenId;
            this.args = args;
        }

        @Override
        public void apply(SearchCounterpartyView mvpView) {
            mvpView.openScreen(screenId, args);
        }
    }

    /**
     * Persistent hint command. Its int value is whatever setSearchHint received.
     */
    public class SetSearchHintCommand extends ViewCommand<SearchCounterpartyView> {
        public final int hint;

        SetSearchHintCommand(int hint) {
            super("setSearchHint", AddToEndSingleStrategy.class);
            this.hint = hint;
        }

        @Override
        public void apply(SearchCounterpartyView mvpView) {
            mvpView.setSearchHint(hint);
        }
    }

    /**
     * Persistent. Only the newest instance survives in the queue.
     */
    public class SetSecondButtonTextCommand extends ViewCommand<SearchCounterpartyView> {
        public final int text;

        SetSecondButtonTextCommand(int text) {
            super("setSecondButtonText", AddToEndSingleStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(SearchCounterpartyView mvpView) {
            mvpView.setSecondButtonText(text);
        }
    }

    /**
     * Persistent button-visibility command. Only the last value survives, as in the
     * setButtonVisible example.
     */
    public class SetButtonVisibleCommand extends ViewCommand<SearchCounterpartyView> {
        public final boolean visible;

        SetButtonVisibleCommand(boolean visible) {
            super("setButtonVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SearchCounterpartyView mvpView) {
            mvpView.setButtonVisible(visible);
        }
    }

    /**
     * Persistent fade-visibility command, kept apart from SetButtonVisibleCommand because the
     * queue matches by class.
     */
    public class SetFadeVisibleCommand extends ViewCommand<SearchCounterpartyView> {
        public final boolean visible;

        SetFadeVisibleCommand(boolean visible) {
            super("setFadeVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SearchCounterpartyView mvpView) {
            mvpView.setFadeVisible(visible);
        }
    }

    /**
     * With no fields, every instance is interchangeable, and the strategy keeps at most one in the
     * queue.
     */
    public class InitToolbarCommand extends ViewCommand<SearchCounterpartyView> {

        InitToolbarCommand() {
            super("initToolbar", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SearchCounterpartyView mvpView) {
            mvpView.initToolbar();
        }
    }

    public class SetProgressBarVisibleCommand extends ViewCommand<SearchCounterpartyView> {
        public final boolean visible;

        SetProgressBarVisibleCommand(boolean visible) {
            // Despite the similar name, this uses OneExecutionStateStrategy, unlike the visibility
            // commands around it.
            super("setProgressBarVisible", OneExecutionStateStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SearchCounterpartyView mvpView) {
            mvpView.setProgressBarVisible(visible);
        }
    }

    public class SetSearchTextCommand extends ViewCommand<SearchCounterpartyView> {
        public final String text;

        SetSearchTextCommand(String text) {
            // One-shot: the text is applied once and not restored to later views.
            super("setSearchText", OneExecutionStateStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(SearchCounterpartyView mvpView) {
            mvpView.setSearchText(text);
        }
    }

    /**
     * Persistent empty-text visibility.
     */
    public class SetEmptyTextVisibleCommand extends ViewCommand<SearchCounterpartyView> {
        public final boolean visible;

        SetEmptyTextVisibleCommand(boolean visible) {
            super("setEmptyTextVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SearchCounterpartyView mvpView) {
            mvpView.setEmptyTextVisible(visible);
        }
    }

    /**
     * Persistent. Its boolean is replayed as is.
     */
    public class SetSecondButtonEnabledCommand extends ViewCommand<SearchCounterpartyView> {
        public final boolean enabled;

        SetSecondButtonEnabledCommand(boolean enabled) {
            super("setSecondButtonEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(SearchCounterpartyView mvpView) {
            mvpView.setSecondButtonEnabled(enabled);
        }
    }

    /**
     * Persistent. It carries the int given to setMessageText.
     */
    public class SetMessageTextCommand extends ViewCommand<SearchCounterpartyView> {
        public final int textRes;

        SetMessageTextCommand(int textRes) {
            super("setMessageText", AddToEndSingleStrategy.class);
            this.textRes = textRes;
        }

        @Override
        public void apply(SearchCounterpartyView mvpView) {
            mvpView.setMessageText(textRes);
        }
    }

    /**
     * Persistent, although named like the one-shot showProgress.
     */
    public class ShowButtonProgressCommand extends ViewCommand<SearchCounterpartyView> {
        public final boolean visible;

        ShowButtonProgressCommand(boolean visible) {
            super("showButtonProgress", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SearchCounterpartyView mvpView) {
            mvpView.showButtonProgress(visible);
        }
    }

    /**
     * One-shot screen command. Its fields are final and fixed when showScreen is called.
     */
    public class ShowScreenCommand extends ViewCommand<SearchCounterpartyView> {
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
        public void apply(SearchCounterpartyView mvpView) {
            mvpView.showScreen(titleResId, showCross, isModal, dest);
        }
    }

    /**
     * One-shot navigation. Removed after apply when Moxy replays it.
     */
    public class NavigateToCommand extends ViewCommand<SearchCounterpartyView> {
        public final NavType dest;

        NavigateToCommand(NavType dest) {
            super("navigateTo", OneExecutionStateStrategy.class);
            this.dest = dest;
        }

        @Override
        public void apply(SearchCounterpartyView mvpView) {
            mvpView.navigateTo(dest);
        }
    }

    /**
     * One-shot alert. Earlier instances are not replaced, so queued alerts all run.
     */
    public class ShowAlertCommand extends ViewCommand<SearchCounterpartyView> {
        public final NavDirections dest;

        ShowAlertCommand(NavDirections dest) {
            super("showAlert", OneExecutionStateStrategy.class);
            this.dest = dest;
        }

        @Override
        public void apply(SearchCounterpartyView mvpView) {
            mvpView.showAlert(dest);
        }
    }

    /**
     * One-shot dialog command.
     */
    public class ShowDialogCommand extends ViewCommand<SearchCounterpartyView> {
        public final NavDirections dest;

        ShowDialogCommand(NavDirections dest) {
            super("showDialog", OneExecutionStateStrategy.class);
            this.dest = dest;
        }

        @Override
        public void apply(SearchCounterpartyView mvpView) {
            mvpView.showDialog(dest);
        }
    }

    /**
     * One-shot bottom sheet without extra arguments.
     */
    public class ShowBottomSheetCommand extends ViewCommand<SearchCounterpartyView> {
        public final NavDirections dest;

        ShowBottomSheetCommand(NavDirections dest) {
            super("showBottomSheet", OneExecutionStateStrategy.class);
            this.dest = dest;
        }

        @Override
        public void apply(SearchCounterpartyView mvpView) {
            mvpView.showBottomSheet(dest);
        }
    }

    /**
     * One-shot bottom sheet carrying its title, cross and support-button flags.
     */
    public class ShowBottomSheetWithArgsCommand extends ViewCommand<SearchCounterpartyView> {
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
        public void apply(SearchCounterpartyView mvpView) {
            mvpView.showBottomSheetWithArgs(titleResId, showCross, shouldShowButtonSupport, dest);
        }
    }

    /**
     * Persistent indicator flag, replayed to views that attach later.
     */
    public class ShowLoadingIndicatorCommand extends ViewCommand<SearchCounterpartyView> {
        public final boolean show;

        ShowLoadingIndicatorCommand(boolean show) {
            super("showLoadingIndicator", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(SearchCounterpartyView mvpView) {
            mvpView.showLoadingIndicator(show);
        }
    }

    /**
     * One-shot, so the progress shown is not part of the state restored to a new view.
     */
    public class ShowProgressCommand extends ViewCommand<SearchCounterpartyView> {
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
        public void apply(SearchCounterpartyView mvpView) {
            mvpView.showProgress(iconResId, descriptionResId, isAlpha, isShow);
        }
    }

    /**
     * No fields: any queued instances each run once on attach.
     */
    public class HideProgressCommand extends ViewCommand<SearchCounterpartyView> {

        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchCounterpartyView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * One-shot and argument-free. It does not affect queued indicator commands.
     */
    public class HideLoadingCommand extends ViewCommand<SearchCounterpartyView> {

        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchCounterpartyView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * One-shot close. Removed from the queue once it has been applied.
     */
    public class CloseScreenCommand extends ViewCommand<SearchCounterpartyView> {

        CloseScreenCommand() {
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchCounterpartyView mvpView) {
            mvpView.closeScreen();
        }
    }

    /**
     * One-shot dialog command that holds all thirteen arguments of showInfoDialog in the same
     * order.
     */
    public class ShowInfoDialogCommand extends ViewCommand<SearchCounterpartyView> {
        public final Integer titleRes;
        public final Integer messageRes;
        /**
         * A primitive int, unlike the Integer resource fields around it, so it cannot be null.
         */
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
        /**
         * Captured at call time and passed straight back in apply.
         */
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
        public void apply(SearchCounterpartyView mvpView) {
            mvpView.showInfoDialog(titleRes, messageRes, styleRes, positiveButtonText, negativeButtonText, title, messageText, positiveButtonAction, negativeButtonAction, cancelAction, showListener, dismissAction, isCancelable);
        }
    }

    /**
     * One-shot toast command.
     */
    public class ShowToastMessageCommand extends ViewCommand<SearchCounterpartyView> {
        public final int stringId;
        public final Integer length;

        ShowToastMessageCommand(int stringId, Integer length) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
            this.length = length;
        }

        @Override
        public void apply(SearchCounterpartyView mvpView) {
            mvpView.showToastMessage(stringId, length);
        }
    }

    /**
     * One-shot snack bar command. It keeps the anchor View and the dismiss callback until apply
     * runs.
     */
    public class ShowSnackBarCommand extends ViewCommand<SearchCounterpartyView> {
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
        public void apply(SearchCounterpartyView mvpView) {
            mvpView.showSnackBar(iconId, title, color, customAnchor, marginBottomDp, duration, isBackground, onDismissAction);
        }
    }

    /**
     * One-shot themed dialog. It holds the listener until delivered.
     */
    public class ShowThemedDialogCommand extends ViewCommand<SearchCounterpartyView> {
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
        public void apply(SearchCounterpartyView mvpView) {
            mvpView.showThemedDialog(titleResId, themeMode, onShowListener);
        }
    }

    /**
     * One-shot toggle command.
     */
    public class ShowToggleCommand extends ViewCommand<SearchCounterpartyView> {
        public final int titleRes;
        public final boolean initialState;
        /**
         * The wildcard lets a function that accepts Boolean or any supertype of Boolean be stored.
         */
        public final Function1<? super Boolean, Unit> onChanged;

        ShowToggleCommand(int titleRes, boolean initialState, Function1<? super Boolean, Unit> onChanged) {
            super("showToggle", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.initialState = initialState;
            this.onChanged = onChanged;
        }

        @Override
        public void apply(SearchCounterpartyView mvpView) {
            mvpView.showToggle(titleRes, initialState, onChanged);
        }
    }

    /**
     * One-shot and argument-free. Several calls made with no view attached all run on attach.
     */
    public class DismissDialogCommand extends ViewCommand<SearchCounterpartyView> {

        DismissDialogCommand() {
            super("dismissDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchCounterpartyView mvpView) {
            mvpView.dismissDialog();
        }
    }
}
