/*
 * Buffers and forwards every call the presenter makes on the address search screen's view
 * interface, so UI commands work whether or not a view is attached. Each interface method wraps
 * its arguments in a nested ViewCommand and hands it to the inherited queue's beforeApply. It then
 * calls the same method directly on each attached view and finishes with afterApply. When no view
 * is attached it returns right after queuing, and Moxy replays the queue onto views as they
 * attach. Each nested command stores its arguments in final fields, and its apply calls back into
 * one view method. Commands use either AddToEndSingleStrategy, which keeps only the newest command
 * of that class, or OneExecutionStateStrategy, which appends and then drops a command once it has
 * been applied.
 */
package com.qualeto.android.feature.ors.fragment.meeting.address;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.ors.Address;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import android.view.View;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import androidx.navigation.NavDirections;

/**
 * Sits between the presenter and every attached SearchAddressView; the views collection, the
 * viewCommands queue and hasNotView all come from MvpViewState, which Moxy uses to attach, detach
 * and restore views.
 */
public class AddressViewState extends MvpViewState<SearchAddressView> implements SearchAddressView {

    @Override
    public void showButtonProgress(boolean visible) {
        ButtonBarProgressVisibilityCommand command = new ButtonBarProgressVisibilityCommand(visible);
        // beforeApply runs before the view check so the command always reaches the queue;
        // AddToEndSingleStrategy first removes any earlier ButtonBarProgressVisibilityCommand, so
        // calling with true and then false while detached leaves only the false command.
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, and the queued command is what later reaches a view
        // when one attaches.
        if (hasNotView()) {
            return;
        }

        // Every attached view receives the call directly, in the iteration order of the views
        // collection.
        for (SearchAddressView view : views) {
            view.showButtonProgress(visible);
        }

        // For this strategy afterApply leaves the command queued, so a view that detaches and
        // re-attaches gets the latest button progress state again during restore.
        viewCommands.afterApply(command);
    }

    @Override
    public void hideProgress() {
        // The queued object is a NavControllerUpCommand, whose apply calls hideProgress, so a
        // replay reproduces this same call; OneExecutionStateStrategy removes it in afterApply
        // once views have received it.
        NavControllerUpCommand command = new NavControllerUpCommand();
        viewCommands.beforeApply(command);

        // With no view attached the command stays queued until a view attaches, receives
        // hideProgress once, and the strategy then drops it.
        if (hasNotView()) {
            return;
        }

        for (SearchAddressView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showThemedDialog(int messageRes, ThemeMode themeMode, Function0<Unit> actionCallback) {
        // The callback is held inside the command, so while no view is attached it stays
        // referenced until the command is replayed and removed.
        ShowSnackWithActionCommand command = new ShowSnackWithActionCommand(messageRes, themeMode, actionCallback);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SearchAddressView view : views) {
            view.showThemedDialog(messageRes, themeMode, actionCallback);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showToggle(int tagId, boolean isOpening, Function1<? super Boolean, Unit> toggleAction) {
        // OneExecutionStateStrategy appends without replacing, so two calls with tagId 1 and then
        // tagId 2 while detached both replay, in that order, on the next attach.
        PopBackStackCommand command = new PopBackStackCommand(tagId, isOpening, toggleAction);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SearchAddressView view : views) {
            view.showToggle(tagId, isOpening, toggleAction);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setSearchHint(int resId) {
        // Because SearchHintCommand uses AddToEndSingleStrategy, setting hint A and then hint B
        // while detached leaves one command; the view that attaches sees only setSearchHint(B),
        // and it sees it again on each re-attach.
        SearchHintCommand command = new SearchHintCommand(resId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SearchAddressView view : views) {
            view.setSearchHint(resId);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheet(NavDirections params) {
        // NavigateSlideTopCommand replays showBottomSheet; showScreen uses a different class,
        // NavigateSlideTopWithFlagsCommand, which carries the same tag string.
        NavigateSlideTopCommand command = new NavigateSlideTopCommand(params);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SearchAddressView view : views) {
            view.showBottomSheet(params);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void navigateTo(NavType data) {
        // A navigation request made while detached is delivered to the first view that attaches
        // and then dropped, so later re-attaches do not repeat it.
        NavTypeCommand command = new NavTypeCommand(data);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SearchAddressView view : views) {
            view.navigateTo(data);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDialog(NavDirections params) {
        // NavigateCommand and NavigateWithFlagsCommand share the tag onNavigate but are distinct
        // classes; under OneExecutionStateStrategy neither removes the other, so both can be
        // pending at once.
        NavigateCommand command = new NavigateCommand(params);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SearchAddressView view : views) {
            view.showDialog(params);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSnackBar(Integer parserId, String message, Integer actionText, View snackView, int source, int type, boolean allowHold, Function0<Unit> action) {
        // All eight arguments are captured, including the View in snackView and the action
        // callback, and these stay referenced for as long as the command sits in the queue.
        ShowSnackViewCommand command = new ShowSnackViewCommand(parserId, message, actionText, snackView, source, type, allowHold, action);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SearchAddressView view : views) {
            view.showSnackBar(parserId, message, actionText, snackView, source, type, allowHold, action);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setSecondButtonText(int resId) {
        // Text, availability and visibility of the button bar are three distinct command classes,
        // so the newest value of each is kept and restored independently on re-attach.
        ButtonBarTextCommand command = new ButtonBarTextCommand(resId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SearchAddressView view : views) {
            view.setSecondButtonText(resId);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress(int curState, int totalCount, boolean isFailed, boolean allowHold) {
        // Progress updates are one-shot, so every call made while detached is kept; calls with
        // curState 1, 2 and 3 all replay in order on attach, not just the last, and none remain
        // afterwards.
        ShowProgressViewCommand command = new ShowProgressViewCommand(curState, totalCount, isFailed, allowHold);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SearchAddressView view : views) {
            view.showProgress(curState, totalCount, isFailed, allowHold);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void dismissDialog() {
        // FirstAttachCommand's apply calls dismissDialog, so a replay yields this same call; it is
        // removed after its first delivery.
        FirstAttachCommand command = new FirstAttachCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SearchAddressView view : views) {
            view.dismissDialog();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setButtonVisible(boolean visible) {
        // Only the newest ButtonBarVisibilityCommand stays queued, and it is replayed on every
        // attach.
        ButtonBarVisibilityCommand command = new ButtonBarVisibilityCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SearchAddressView view : views) {
            view.setButtonVisible(visible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showAddresses(List<Address> addresses) {
        // The command stores the same list object passed in, so any change made to that list
        // before replay is what the view receives; two lists produced while detached are both
        // delivered, in order.
        ShowAddressesCommand command = new ShowAddressesCommand(addresses);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SearchAddressView view : views) {
            view.showAddresses(addresses);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setFadeVisible(boolean visible) {
        // FailedToLoadVisibilityCommand replays setFadeVisible, and only its newest flag is kept
        // for restore.
        FailedToLoadVisibilityCommand command = new FailedToLoadVisibilityCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SearchAddressView view : views) {
            view.setFadeVisible(visible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void initToolbar() {
        // Though it has no arguments, AddToEndSingleStrategy keeps exactly one
        // AddOnSearchChangeListenerCommand, so repeated calls do not stack and each attaching or
        // re-attaching view gets initToolbar once during restore.
        AddOnSearchChangeListenerCommand command = new AddOnSearchChangeListenerCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SearchAddressView view : views) {
            view.initToolbar();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setProgressBarVisible(boolean visible) {
        // Unlike the other visibility setters here, ProgressVisibilityCommand is one-shot: true
        // and then false while detached both replay in order, and afterwards nothing is kept for a
        // re-attached view.
        ProgressVisibilityCommand command = new ProgressVisibilityCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SearchAddressView view : views) {
            view.setProgressBarVisible(visible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showInfoDialog(Integer idPrimary, Integer idSub, int idIcon, Integer idFirstBtn, Integer idSecondBtn, String idFirstBtnText, String idSecondBtnText, Function0<Unit> firstBtnAction, Function0<Unit> secondBtnAction, Function0<Unit> thirdBtnAction, Function0<Unit> resultAction, Function0<Unit> cancelAction, boolean holdBack) {
        // All thirteen arguments, including five callbacks, are stored and passed back in the same
        // order on replay; several share a type, such as the two Integer button ids, so the order
        // here and in apply must match the interface.
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(idPrimary, idSub, idIcon, idFirstBtn, idSecondBtn, idFirstBtnText, idSecondBtnText, firstBtnAction, secondBtnAction, thirdBtnAction, resultAction, cancelAction, holdBack);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SearchAddressView view : views) {
            view.showInfoDialog(idPrimary, idSub, idIcon, idFirstBtn, idSecondBtn, idFirstBtnText, idSecondBtnText, firstBtnAction, secondBtnAction, thirdBtnAction, resultAction, cancelAction, holdBack);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setSearchText(String string) {
        // SearchValueCommand is one-shot, so the search text is pushed once to the next attached
        // view rather than restored on every re-attach as the search hint is.
        SearchValueCommand command = new SearchValueCommand(string);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SearchAddressView view : views) {
            view.setSearchText(string);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheetWithArgs(int curState, boolean isFailed, boolean allowHold, NavDirections params) {
        // The three flags and the directions travel together in one NavigateWithFlagsCommand and
        // replay as a single showBottomSheetWithArgs call.
        NavigateWithFlagsCommand command = new NavigateWithFlagsCommand(curState, isFailed, allowHold, params);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SearchAddressView view : views) {
            view.showBottomSheetWithArgs(curState, isFailed, allowHold, params);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showScreen(int curState, boolean isFailed, boolean allowHold, NavDirections params) {
        // NavigateSlideTopWithFlagsCommand replays showScreen with the same four arguments and is
        // dropped after it has been applied.
        NavigateSlideTopWithFlagsCommand command = new NavigateSlideTopWithFlagsCommand(curState, isFailed, allowHold, params);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SearchAddressView view : views) {
            view.showScreen(curState, isFailed, allowHold, params);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showAlert(NavDirections params) {
        // NavigateSlideCommand's apply calls showAlert with the same NavDirections.
        NavigateSlideCommand command = new NavigateSlideCommand(params);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SearchAddressView view : views) {
            view.showAlert(params);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showToastMessage(int idMessage, Integer fails) {
        // fails is a nullable Integer passed through unchanged; ShowSnackCommand is one of four
        // command classes tagged showSnack, and each is queued and delivered separately.
        ShowSnackCommand command = new ShowSnackCommand(idMessage, fails);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SearchAddressView view : views) {
            view.showToastMessage(idMessage, fails);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setEmptyTextVisible(boolean visible) {
        // Only the newest PlaceholderVisibilityCommand is kept and replayed into
        // setEmptyTextVisible.
        PlaceholderVisibilityCommand command = new PlaceholderVisibilityCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SearchAddressView view : views) {
            view.setEmptyTextVisible(visible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoadingIndicator(boolean visible) {
        // UiAvailabilityCommand keeps the newest flag and replays showLoadingIndicator with it;
        // hideLoading queues a different class and does not replace it.
        UiAvailabilityCommand command = new UiAvailabilityCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SearchAddressView view : views) {
            view.showLoadingIndicator(visible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        // This does not remove a pending ShowProgressViewCommand, since OneExecutionStateStrategy
        // only appends; progress calls made while detached and this call replay in the order they
        // were made.
        HideProgressViewCommand command = new HideProgressViewCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SearchAddressView view : views) {
            view.hideLoading();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showSnack(String msg, ThemeMode bridgeMode) {
        // The message string and mode are stored as given and replayed once through showSnack.
        ShowSnackTextCommand command = new ShowSnackTextCommand(msg, bridgeMode);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SearchAddressView view : views) {
            view.showSnack(msg, bridgeMode);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void closeScreen() {
        // InternetConnectionErrorCommand's apply calls closeScreen; queued while detached, it
        // reaches only the first view to attach.
        InternetConnectionErrorCommand command = new InternetConnectionErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SearchAddressView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setSecondButtonEnabled(boolean enabled) {
        // Only the newest ButtonBarAvailabilityCommand is kept, so the enabled state is restored
        // on each re-attach.
        ButtonBarAvailabilityCommand command = new ButtonBarAvailabilityCommand(enabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SearchAddressView view : views) {
            view.setSecondButtonEnabled(enabled);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setMessageText(int resId) {
        // PlaceholderTextCommand and PlaceholderVisibilityCommand are separate classes, so the
        // newest text and the newest visibility are each kept.
        PlaceholderTextCommand command = new PlaceholderTextCommand(resId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SearchAddressView view : views) {
            view.setMessageText(resId);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds a result list for showAddresses until it is applied once.
     */
    public class ShowAddressesCommand extends ViewCommand<SearchAddressView> {
        public final List<Address> addresses;

        public ShowAddressesCommand(List<Address> addresses) {
            // The first super argument is the command's tag, and the second is the strategy class
            // that beforeApply and afterApply consult for this command.
            super("showAddresses", OneExecutionStateStrategy.class);
            this.addresses = addresses;
        }

        @Override
        public void apply(SearchAddressView mvpView) {
            mvpView.showAddresses(addresses);
        }
    }

    /**
     * Queued by setSearchText; its value may be any String, including null, and is passed to the
     * view unchanged.
     */
    public class SearchValueCommand extends ViewCommand<SearchAddressView> {
        public final String value;

        public SearchValueCommand(String value) {
            super("onSearchValue", OneExecutionStateStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(SearchAddressView mvpView) {
            mvpView.setSearchText(value);
        }
    }

    /**
     * Queued by setSearchHint; the class-based single strategy keeps one instance.
     */
    public class SearchHintCommand extends ViewCommand<SearchAddressView> {
        public final int resId;

        public SearchHintCommand(int resId) {
            super("onSearchHint", AddToEndSingleStrategy.class);
            this.resId = resId;
        }

        @Override
        public void apply(SearchAddressView mvpView) {
            mvpView.setSearchHint(resId);
        }
    }

    /**
     * Queued by initToolbar; it has no fields, so every instance replays identically.
     */
    public class AddOnSearchChangeListenerCommand extends ViewCommand<SearchAddressView> {

        public AddOnSearchChangeListenerCommand() {
            super("addOnSearchChangeListener", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SearchAddressView mvpView) {
            mvpView.initToolbar();
        }
    }

    /**
     * Queued by setEmptyTextVisible, and restored on every attach.
     */
    public class PlaceholderVisibilityCommand extends ViewCommand<SearchAddressView> {
        public final boolean visible;

        public PlaceholderVisibilityCommand(boolean visible) {
            super("onPlaceholderVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SearchAddressView mvpView) {
            mvpView.setEmptyTextVisible(visible);
        }
    }

    /**
     * Queued by setMessageText, and restored on every attach.
     */
    public class PlaceholderTextCommand extends ViewCommand<SearchAddressView> {
        public final int resId;

        public PlaceholderTextCommand(int resId) {
            super("onPlaceholderText", AddToEndSingleStrategy.class);
            this.resId = resId;
        }

        @Override
        public void apply(SearchAddressView mvpView) {
            mvpView.setMessageText(resId);
        }
    }

    /**
     * Queued by setFadeVisible; only one instance is kept in the queue.
     */
    public class FailedToLoadVisibilityCommand extends ViewCommand<SearchAddressView> {
        public final boolean visible;

        public FailedToLoadVisibilityCommand(boolean visible) {
            super("onFailedToLoadVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SearchAddressView mvpView) {
            mvpView.setFadeVisible(visible);
        }
    }

    /**
     * Queued by setProgressBarVisible; dropped after being applied once.
     */
    public class ProgressVisibilityCommand extends ViewCommand<SearchAddressView> {
        public final boolean visible;

        public ProgressVisibilityCommand(boolean visible) {
            super("onProgressVisibility", OneExecutionStateStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SearchAddressView mvpView) {
            mvpView.setProgressBarVisible(visible);
        }
    }

    /**
     * Queued by showButtonProgress; only the newest instance survives.
     */
    public class ButtonBarProgressVisibilityCommand extends ViewCommand<SearchAddressView> {
        public final boolean visible;

        public ButtonBarProgressVisibilityCommand(boolean visible) {
            super("onButtonBarProgressVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SearchAddressView mvpView) {
            mvpView.showButtonProgress(visible);
        }
    }

    /**
     * Queued by setSecondButtonText; only the newest instance survives.
     */
    public class ButtonBarTextCommand extends ViewCommand<SearchAddressView> {
        public final int resId;

        public ButtonBarTextCommand(int resId) {
            super("onButtonBarText", AddToEndSingleStrategy.class);
            this.resId = resId;
        }

        @Override
        public void apply(SearchAddressView mvpView) {
            mvpView.setSecondButtonText(resId);
        }
    }

    /**
     * Queued by setSecondButtonEnabled; only the newest instance survives.
     */
    public class ButtonBarAvailabilityCommand extends ViewCommand<SearchAddressView> {
        public final boolean enabled;

        public ButtonBarAvailabilityCommand(boolean enabled) {
            super("onButtonBarAvailability", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(SearchAddressView mvpView) {
            mvpView.setSecondButtonEnabled(enabled);
        }
    }

    /**
     * Queued by setButtonVisible; only the newest instance survives.
     */
    public class ButtonBarVisibilityCommand extends ViewCommand<SearchAddressView> {
        public final boolean visible;

        public ButtonBarVisibilityCommand(boolean visible) {
            super("onButtonBarVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SearchAddressView mvpView) {
            mvpView.setButtonVisible(visible);
        }
    }

    /**
     * Queued by dismissDialog; its apply calls dismissDialog on the view, and it is dropped after
     * being applied once.
     */
    public class FirstAttachCommand extends ViewCommand<SearchAddressView> {

        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchAddressView mvpView) {
            mvpView.dismissDialog();
        }
    }

    /**
     * Queued by navigateTo; it carries the NavType to the first view that attaches.
     */
    public class NavTypeCommand extends ViewCommand<SearchAddressView> {
        public final NavType data;

        public NavTypeCommand(NavType data) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(SearchAddressView mvpView) {
            mvpView.navigateTo(data);
        }
    }

    /**
     * Queued by showToastMessage and delivered once.
     */
    public class ShowSnackCommand extends ViewCommand<SearchAddressView> {
        public final int idMessage;
        public final Integer fails;

        public ShowSnackCommand(int idMessage, Integer fails) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.idMessage = idMessage;
            this.fails = fails;
        }

        @Override
        public void apply(SearchAddressView mvpView) {
            mvpView.showToastMessage(idMessage, fails);
        }
    }

    /**
     * Queued by showThemedDialog; it keeps the callback until it is applied.
     */
    public class ShowSnackWithActionCommand extends ViewCommand<SearchAddressView> {
        public final int messageRes;
        public final ThemeMode themeMode;
        public final Function0<Unit> actionCallback;

        public ShowSnackWithActionCommand(int messageRes, ThemeMode themeMode, Function0<Unit> actionCallback) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.themeMode = themeMode;
            this.actionCallback = actionCallback;
        }

        @Override
        public void apply(SearchAddressView mvpView) {
            mvpView.showThemedDialog(messageRes, themeMode, actionCallback);
        }
    }

    /**
     * Queued by showSnack; it holds the text and mode for one delivery.
     */
    public class ShowSnackTextCommand extends ViewCommand<SearchAddressView> {
        public final String msg;
        public final ThemeMode bridgeMode;

        public ShowSnackTextCommand(String msg, ThemeMode bridgeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.msg = msg;
            this.bridgeMode = bridgeMode;
        }

        @Override
        public void apply(SearchAddressView mvpView) {
            mvpView.showSnack(msg, bridgeMode);
        }
    }

    /**
     * Queued by showSnackBar; every field is passed back to the view in the order of the interface
     * method.
     */
    public class ShowSnackViewCommand extends ViewCommand<SearchAddressView> {
        public final Integer parserId;
        public final String message;
        public final Integer actionText;
        public final View snackView;
        public final int source;
        public final int type;
        public final boolean allowHold;
        public final Function0<Unit> action;

        public ShowSnackViewCommand(Integer parserId, String message, Integer actionText, View snackView, int source, int type, boolean allowHold, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.parserId = parserId;
            this.message = message;
            this.actionText = actionText;
            this.snackView = snackView;
            this.source = source;
            this.type = type;
            this.allowHold = allowHold;
            this.action = action;
        }

        @Override
        public void apply(SearchAddressView mvpView) {
            mvpView.showSnackBar(parserId, message, actionText, snackView, source, type, allowHold, action);
        }
    }

    /**
     * Queued by showLoadingIndicator; only the newest instance survives.
     */
    public class UiAvailabilityCommand extends ViewCommand<SearchAddressView> {
        public final boolean visible;

        public UiAvailabilityCommand(boolean visible) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SearchAddressView mvpView) {
            mvpView.showLoadingIndicator(visible);
        }
    }

    /**
     * Queued by showProgress; each update is its own one-shot entry.
     */
    public class ShowProgressViewCommand extends ViewCommand<SearchAddressView> {
        public final int curState;
        public final int totalCount;
        public final boolean isFailed;
        public final boolean allowHold;

        public ShowProgressViewCommand(int curState, int totalCount, boolean isFailed, boolean allowHold) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.curState = curState;
            this.totalCount = totalCount;
            this.isFailed = isFailed;
            this.allowHold = allowHold;
        }

        @Override
        public void apply(SearchAddressView mvpView) {
            mvpView.showProgress(curState, totalCount, isFailed, allowHold);
        }
    }

    /**
     * Queued by hideLoading; it has no fields and is delivered once.
     */
    public class HideProgressViewCommand extends ViewCommand<SearchAddressView> {

        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchAddressView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Queued by showInfoDialog; it carries thirteen values, five of them callbacks.
     */
    public class ShowAlertDialogCommand extends ViewCommand<SearchAddressView> {

        public final Integer idPrimary;
        public final Integer idSub;
        public final int idIcon;
        public final Integer idFirstBtn;
        public final Integer idSecondBtn;
        public final String idFirstBtnText;
        public final String idSecondBtnText;
        public final Function0<Unit> firstBtnAction;
        public final Function0<Unit> secondBtnAction;
        public final Function0<Unit> thirdBtnAction;
        public final Function0<Unit> resultAction;
        public final Function0<Unit> cancelAction;
        public final boolean holdBack;

        public ShowAlertDialogCommand(Integer idPrimary, Integer idSub, int idIcon, Integer idFirstBtn, Integer idSecondBtn, String idFirstBtnText, String idSecondBtnText, Function0<Unit> firstBtnAction, Function0<Unit> secondBtnAction, Function0<Unit> thirdBtnAction, Function0<Unit> resultAction, Function0<Unit> cancelAction, boolean holdBack) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.idPrimary = idPrimary;
            this.idSub = idSub;
            this.idIcon = idIcon;
            this.idFirstBtn = idFirstBtn;
            this.idSecondBtn = idSecondBtn;
            this.idFirstBtnText = idFirstBtnText;
            this.idSecondBtnText = idSecondBtnText;
            this.firstBtnAction = firstBtnAction;
            this.secondBtnAction = secondBtnAction;
            this.thirdBtnAction = thirdBtnAction;
            this.resultAction = resultAction;
            this.cancelAction = cancelAction;
            this.holdBack = holdBack;
        }

        @Override
        public void apply(SearchAddressView mvpView) {
            mvpView.showInfoDialog(idPrimary, idSub, idIcon, idFirstBtn, idSecondBtn, idFirstBtnText, idSecondBtnText, firstBtnAction, secondBtnAction, thirdBtnAction, resultAction, cancelAction, holdBack);
        }
    }

    /**
     * Queued by hideProgress; its apply calls hideProgress, and it is removed after being applied.
     */
    public class NavControllerUpCommand extends ViewCommand<SearchAddressView> {

        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchAddressView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Queued by showToggle; it stores the tag id, the opening flag and the toggle callback.
     */
    public class PopBackStackCommand extends ViewCommand<SearchAddressView> {
        public final int tagId;
        public final boolean isOpening;
        public final Function1<? super Boolean, Unit> toggleAction;

        public PopBackStackCommand(int tagId, boolean isOpening, Function1<? super Boolean, Unit> toggleAction) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.tagId = tagId;
            this.isOpening = isOpening;
            this.toggleAction = toggleAction;
        }

        @Override
        public void apply(SearchAddressView mvpView) {
            mvpView.showToggle(tagId, isOpening, toggleAction);
        }
    }

    /**
     * Queued by closeScreen; it has no fields and is delivered once.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<SearchAddressView> {

        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchAddressView mvpView) {
            mvpView.closeScreen();
        }
    }

    /**
     * Queued by showDialog; it replays showDialog with the stored directions.
     */
    public class NavigateCommand extends ViewCommand<SearchAddressView> {
        public final NavDirections params;

        public NavigateCommand(NavDirections params) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.params = params;
        }

        @Override
        public void apply(SearchAddressView mvpView) {
            mvpView.showDialog(params);
        }
    }

    /**
     * Queued by showBottomSheetWithArgs; it carries the flags alongside the directions.
     */
    public class NavigateWithFlagsCommand extends ViewCommand<SearchAddressView> {
        public final int curState;
        public final boolean isFailed;
        public final boolean allowHold;
        public final NavDirections params;

        public NavigateWithFlagsCommand(int curState, boolean isFailed, boolean allowHold, NavDirections params) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.curState = curState;
            this.isFailed = isFailed;
            this.allowHold = allowHold;
            this.params = params;
        }

        @Override
        public void apply(SearchAddressView mvpView) {
            mvpView.showBottomSheetWithArgs(curState, isFailed, allowHold, params);
        }
    }

    /**
     * Queued by showAlert; it is delivered once and then removed.
     */
    public class NavigateSlideCommand extends ViewCommand<SearchAddressView> {
        public final NavDirections params;

        public NavigateSlideCommand(NavDirections params) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.params = params;
        }

        @Override
        public void apply(SearchAddressView mvpView) {
            mvpView.showAlert(params);
        }
    }

    /**
     * Queued by showBottomSheet; it is delivered once and then removed.
     */
    public class NavigateSlideTopCommand extends ViewCommand<SearchAddressView> {
        public final NavDirections params;

        public NavigateSlideTopCommand(NavDirections params) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.params = params;
        }

        @Override
        public void apply(SearchAddressView mvpView) {
            mvpView.showBottomSheet(params);
        }
    }

    /**
     * Queued by showScreen; it shares its tag with NavigateSlideTopCommand but is its own queue
     * entry.
     */
    public class NavigateSlideTopWithFlagsCommand extends ViewCommand<SearchAddressView> {
        public final int curState;
        public final boolean isFailed;
        public final boolean allowHold;
        public final NavDirections params;

        public NavigateSlideTopWithFlagsCommand(int curState, boolean isFailed, boolean allowHold, NavDirections params) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.curState = curState;
            this.isFailed = isFailed;
            this.allowHold = allowHold;
            this.params = params;
        }

        @Override
        public void apply(SearchAddressView mvpView) {
            mvpView.showScreen(curState, isFailed, allowHold, params);
        }
    }
}
