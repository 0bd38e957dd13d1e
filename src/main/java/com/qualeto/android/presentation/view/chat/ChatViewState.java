/*
 * Queues and relays each ChatView call this class implements, using the Moxy MVP view-state
 * pattern. Each method wraps its arguments in a matching ViewCommand and hands it to the inherited
 * viewCommands queue through beforeApply. It then forwards the same call to every attached view
 * and calls afterApply. Each nested command stores the arguments in final fields, and its apply
 * replays one ChatView call, so a view that attaches later can be brought up to date from the
 * queue. The strategy given to each command's super constructor decides what stays queued:
 * AddToEndSingleStrategy keeps the latest command of its class, while OneExecutionStateStrategy
 * keeps a command only until it has been applied once.
 */
package com.qualeto.android.presentation.view.chat;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import java.util.Iterator;

import chat.message.ChatMessage;
import app.chat.ChatFileRepository;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.data.db.entity.file.HiceFile;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Presenters call this object as if it were the view. The inherited views collection and
 * viewCommands queue are the state every method below reads. Each method follows the same order:
 * queue, check for a view, forward, then afterApply.
 */
public class ChatViewState extends MvpViewState<ChatView> implements ChatView {

    /**
     * Registers the paged message LiveData together with the file repository. InitRvChatCommand
     * uses AddToEndSingleStrategy, so a later call replaces the queued one and a reattached view
     * receives only the most recent pair.
     */
    @Override
    public void showMessagesPage(LiveData<PagedList<ChatMessage>> messages, ChatFileRepository source) {
        InitRvChatCommand command = new InitRvChatCommand(messages, source);
        // The command is queued before the view check. If no view is attached, the early return
        // below leaves it in the queue, and it is replayed when a view attaches.
        this.viewCommands.beforeApply(command);
        // With no view attached, both the loop and afterApply are skipped. For a
        // OneExecutionStateStrategy command this leaves it queued, so it still runs once on the
        // next view to attach.
        if (this.hasNotView()) {
            return;
        }

        // A raw Iterator with a cast, walked over every attached view. Each view receives
        // identical arguments, so with two views attached the call is made twice.
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ChatView view = (ChatView)iterator.next();
            view.showMessagesPage(messages, source);
        }

        // Runs only after every view has received the call. OneExecutionStateStrategy commands
        // leave the queue here, while AddToEndSingleStrategy commands stay to be replayed.
        this.viewCommands.afterApply(command);
    }

    /**
     * Queued as InitRvChatCommand's neighbour InitRefreshViewCommand, whose AddToEndSingleStrategy
     * keeps only the last request. A view that reattaches therefore receives scrollToBottom again
     * on replay.
     */
    @Override
    public void scrollToBottom() {
        InitRefreshViewCommand command = new InitRefreshViewCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ChatView view = (ChatView)iterator.next();
            view.scrollToBottom();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * AddInsertObserverCommand replays clearInput. It is an AddToEndSingleStrategy command, so
     * clearInput is repeated for every view that attaches later, not delivered just once.
     */
    @Override
    public void clearInput() {
        AddInsertObserverCommand command = new AddInsertObserverCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ChatView view = (ChatView)iterator.next();
            view.clearInput();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * The count travels in AddNewMessageInsertObserverCommand under OneExecutionStateStrategy. If
     * counts 1, 2 and 3 arrive while no view is attached, all three stay queued and are replayed
     * in that order, giving three calls on attach.
     */
    @Override
    public void showUnreadCount(int count) {
        AddNewMessageInsertObserverCommand command = new AddNewMessageInsertObserverCommand(count);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ChatView view = (ChatView)iterator.next();
            view.showUnreadCount(count);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * The flag is wrapped in OnCanScrollToDownCommand, a one-shot command. Unlike the
     * AddToEndSingle setters, it is not replayed once it has reached a view.
     */
    @Override
    public void setAttachVisible(boolean visible) {
        OnCanScrollToDownCommand command = new OnCanScrollToDownCommand(visible);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ChatView view = (ChatView)iterator.next();
            view.setAttachVisible(visible);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * All eight snackbar arguments, including the anchor View and the action callback, go into
     * ShowViewSnackCommand. With no view attached, that command and the references it holds stay
     * queued until the next view applies it once.
     */
    @Override
    public void showSnackBar(Integer iconRes, String message, Integer actionTextRes, View anchor, int maxLines, int yShiftDp, boolean errorText, Function0<Unit> action) {
        ShowViewSnackCommand command = new ShowViewSnackCommand(iconRes, message, actionTextRes, anchor, maxLines, yShiftDp, errorText, action);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ChatView view = (ChatView)iterator.next();
            view.showSnackBar(iconRes, message, actionTextRes, anchor, maxLines, yShiftDp, errorText, action);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Held by OnPlaceholderCommand under AddToEndSingleStrategy. Calls with true and then false
     * leave only the false command queued, so a reattached view gets setSendEnabled(false).
     */
    @Override
    public void setSendEnabled(boolean enabled) {
        OnPlaceholderCommand command = new OnPlaceholderCommand(enabled);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ChatView view = (ChatView)iterator.next();
            view.setSendEnabled(enabled);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * ShowTextSnackCommand is one of four command classes built with the tag showSnack. Each is a
     * separate class and each is one-shot, so every call is queued and delivered on its own.
     */
    @Override
    public void showSnack(String message, ThemeMode mode) {
        ShowTextSnackCommand command = new ShowTextSnackCommand(message, mode);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ChatView view = (ChatView)iterator.next();
            view.showSnack(message, mode);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Wrapped in ShowActionSnackCommand, a one-shot command tagged showSnack. The resource id,
     * theme mode and callback reach the view unchanged.
     */
    @Override
    public void showThemedDialog(int id, ThemeMode mode, Function0<Unit> action) {
        ShowActionSnackCommand command = new ShowActionSnackCommand(id, mode, action);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ChatView view = (ChatView)iterator.next();
            view.showThemedDialog(id, mode, action);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * ShowMessageSnackCommand keeps the int id and the nullable actionTextRes. A null
     * actionTextRes is stored and forwarded as it is.
     */
    @Override
    public void showToastMessage(int id, Integer actionTextRes) {
        ShowMessageSnackCommand command = new ShowMessageSnackCommand(id, actionTextRes);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ChatView view = (ChatView)iterator.next();
            view.showToastMessage(id, actionTextRes);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Thirteen arguments, five of them callbacks, are stored in ShowAlertDialogCommand in the
     * order they are forwarded. Adding or reordering a parameter means changing this method, the
     * command's constructor and its apply together.
     */
    @Override
    public void showInfoDialog(Integer titleRes, Integer textRes, int iconRes, Integer positiveActionRes, Integer negativeActionRes, String positiveText, String negativeText, Function0<Unit> positiveCallback, Function0<Unit> negativeCallback, Function0<Unit> neutralCallback, Function0<Unit> cancelCallback, Function0<Unit> dismissCallback, boolean cancelable) {
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(titleRes, textRes, iconRes, positiveActionRes, negativeActionRes, positiveText, negativeText, positiveCallback, negativeCallback, neutralCallback, cancelCallback, dismissCallback, cancelable);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ChatView view = (ChatView)iterator.next();
            view.showInfoDialog(titleRes, textRes, iconRes, positiveActionRes, negativeActionRes, positiveText, negativeText, positiveCallback, negativeCallback, neutralCallback, cancelCallback, dismissCallback, cancelable);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * The position goes into OnChatUnavailableCommand under AddToEndSingleStrategy. After
     * positions 10 and 25, only 25 is replayed to a view that attaches later.
     */
    @Override
    public void setScrollPosition(int position) {
        OnChatUnavailableCommand command = new OnChatUnavailableCommand(position);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ChatView view = (ChatView)iterator.next();
            view.setScrollPosition(position);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * OnNewMessagesStateCommand carries no data and is one-shot. It runs on the views attached
     * now, or once on the next view to attach.
     */
    @Override
    public void showEmptyChat() {
        OnNewMessagesStateCommand command = new OnNewMessagesStateCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ChatView view = (ChatView)iterator.next();
            view.showEmptyChat();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * SetDraftCommand holds the ChatMessage under AddToEndSingleStrategy. The last message passed
     * here is the one a reattached view receives through showMessage.
     */
    @Override
    public void showMessage(ChatMessage message) {
        SetDraftCommand command = new SetDraftCommand(message);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ChatView view = (ChatView)iterator.next();
            view.showMessage(message);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * OnStopRefreshCommand replays refreshChat. Being AddToEndSingle, it is applied again to each
     * view that attaches later, and repeated calls leave a single queued copy.
     */
    @Override
    public void refreshChat() {
        OnStopRefreshCommand command = new OnStopRefreshCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ChatView view = (ChatView)iterator.next();
            view.refreshChat();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * OnRemoveFileItemCommand carries the HiceFile to showFileDownload and is removed from the
     * queue after one application.
     */
    @Override
    public void showFileDownload(HiceFile file) {
        OnRemoveFileItemCommand command = new OnRemoveFileItemCommand(file);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ChatView view = (ChatView)iterator.next();
            view.showFileDownload(file);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * The message text travels in WrongFormatCommand and is delivered once. A null message is
     * stored and forwarded unchanged.
     */
    @Override
    public void showChatError(String message) {
        WrongFormatCommand command = new WrongFormatCommand(message);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ChatView view = (ChatView)iterator.next();
            view.showChatError(message);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * TopProgressEnabledCommand keeps only the latest flag, so the replay after reattach restores
     * the last setTypingVisible value.
     */
    @Override
    public void setTypingVisible(boolean visible) {
        TopProgressEnabledCommand command = new TopProgressEnabledCommand(visible);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ChatView view = (ChatView)iterator.next();
            view.setTypingVisible(visible);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * BottomProgressEnabledCommand stores the flag in its recording field. AddToEndSingleStrategy
     * means only the most recent state is restored to a new view.
     */
    @Override
    public void setRecordingState(boolean recording) {
        BottomProgressEnabledCommand command = new BottomProgressEnabledCommand(recording);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ChatView view = (ChatView)iterator.next();
            view.setRecordingState(recording);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * OpenFileCommand carries the file to showFileOpened and leaves the queue after it is applied
     * once.
     */
    @Override
    public void showFileOpened(HiceFile file) {
        OpenFileCommand command = new OpenFileCommand(file);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ChatView view = (ChatView)iterator.next();
            view.showFileOpened(file);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * OpenPreviewCommand is the one-shot wrapper for showFileSent; the same HiceFile reference is
     * stored and then forwarded.
     */
    @Override
    public void showFileSent(HiceFile file) {
        OpenPreviewCommand command = new OpenPreviewCommand(file);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ChatView view = (ChatView)iterator.next();
            view.showFileSent(file);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Navigation calls use OneExecutionStateStrategy, so a destination is delivered once rather
     * than replayed on every reattach. OnNavigateSlideTopCommand shares the tag onNavigateSlideTop
     * with OnNavigateSlideTopWithArgsCommand.
     */
    @Override
    public void showBottomSheet(androidx.navigation.NavDirections destination) {
        OnNavigateSlideTopCommand command = new OnNavigateSlideTopCommand(destination);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ChatView view = (ChatView)iterator.next();
            view.showBottomSheet(destination);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * The graph id, the two flags and the directions are kept in OnNavigateWithArgsCommand in call
     * order, and apply passes them back in that same order.
     */
    @Override
    public void showBottomSheetWithArgs(int subFlowGraphId, boolean useSafeArgs, boolean preventRecreationOfDestination, androidx.navigation.NavDirections destination) {
        OnNavigateWithArgsCommand command = new OnNavigateWithArgsCommand(subFlowGraphId, useSafeArgs, preventRecreationOfDestination, destination);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ChatView view = (ChatView)iterator.next();
            view.showBottomSheetWithArgs(subFlowGraphId, useSafeArgs, preventRecreationOfDestination, destination);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Takes the same four arguments as showBottomSheetWithArgs, but wraps them in
     * OnNavigateSlideTopWithArgsCommand, whose apply calls showScreen.
     */
    @Override
    public void showScreen(int subFlowGraphId, boolean useSafeArgs, boolean preventRecreationOfDestination, androidx.navigation.NavDirections destination) {
        OnNavigateSlideTopWithArgsCommand command = new OnNavigateSlideTopWithArgsCommand(subFlowGraphId, useSafeArgs, preventRecreationOfDestination, destination);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ChatView view = (ChatView)iterator.next();
            view.showScreen(subFlowGraphId, useSafeArgs, preventRecreationOfDestination, destination);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * OnNavigateCommand holds the NavDirections until it has been applied once. It shares the tag
     * onNavigate with OnNavigateWithArgsCommand.
     */
    @Override
    public void showDialog(androidx.navigation.NavDirections destination) {
        OnNavigateCommand command = new OnNavigateCommand(destination);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ChatView view = (ChatView)iterator.next();
            view.showDialog(destination);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * OnNavTypeCommand forwards the NavType once. It stays queued while no view is attached and
     * leaves the queue after it is applied.
     */
    @Override
    public void navigateTo(NavType navType) {
        OnNavTypeCommand command = new OnNavTypeCommand(navType);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ChatView view = (ChatView)iterator.next();
            view.navigateTo(navType);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * OnNavigateSlideCommand wraps the directions for showAlert and is one-shot, like the other
     * navigation commands.
     */
    @Override
    public void showAlert(androidx.navigation.NavDirections destination) {
        OnNavigateSlideCommand command = new OnNavigateSlideCommand(destination);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ChatView view = (ChatView)iterator.next();
            view.showAlert(destination);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Each progress update is a separate one-shot OnUploadProgressChangedCommand. While no view is
     * attached every update is queued, so ten updates are replayed as ten calls.
     */
    @Override
    public void showUploadProgress(long length, float progress) {
        OnUploadProgressChangedCommand command = new OnUploadProgressChangedCommand(length, progress);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ChatView view = (ChatView)iterator.next();
            view.showUploadProgress(length, progress);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * The url and percent go into OnProgressChangedCommand. As with upload progress, every update
     * is kept until it has been applied.
     */
    @Override
    public void showImageProgress(String url, float percent) {
        OnProgressChangedCommand command = new OnProgressChangedCommand(url, percent);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ChatView view = (ChatView)iterator.next();
            view.showImageProgress(url, percent);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Four values pass through SmoothScrollToCommand and come back out in the same order: value,
     * index, total, progress.
     */
    @Override
    public void showAnimatedProgress(int value, int index, int total, float progress) {
        SmoothScrollToCommand command = new SmoothScrollToCommand(value, index, total, progress);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ChatView view = (ChatView)iterator.next();
            view.showAnimatedProgress(value, index, total, progress);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * SmoothScrollToNewMessageCommand stores the int as position and the float named empty as
     * visibility. Its apply passes them back to showMessageProgress in the same argument slots.
     */
    @Override
    public void showMessageProgress(ChatMessage message, int value, float empty) {
        SmoothScrollToNewMessageCommand command = new SmoothScrollToNewMessageCommand(message, value, empty);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ChatView view = (ChatView)iterator.next();
            view.showMessageProgress(message, value, empty);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * OnFirstAttachCommand carries no data. Because it is one-shot, a dismissDialog made with no
     * view attached is delivered once to the next view.
     */
    @Override
    public void dismissDialog() {
        OnFirstAttachCommand command = new OnFirstAttachCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ChatView view = (ChatView)iterator.next();
            view.dismissDialog();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * OnNewMessagesReceivedPlaceholderCommand stores the flag as loading and is one-shot. Each
     * true or false value is delivered once, in queue order.
     */
    @Override
    public void setLoadingMore(boolean loading) {
        OnNewMessagesReceivedPlaceholderCommand command = new OnNewMessagesReceivedPlaceholderCommand(loading);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ChatView view = (ChatView)iterator.next();
            view.setLoadingMore(loading);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Arguments pass positionally into ShowProgressViewCommand, whose fields are named current,
     * total, cancelable and overlay. For showProgress(5, 2, true, false), the command stores
     * current=5, total=2, cancelable=true, overlay=false, and apply calls showProgress(5, 2, true,
     * false), so the view sees the original order.
     */
    @Override
    public void showProgress(int total, int current, boolean isText, boolean isError) {
        ShowProgressViewCommand command = new ShowProgressViewCommand(total, current, isText, isError);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ChatView view = (ChatView)iterator.next();
            view.showProgress(total, current, isText, isError);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * The isNetworkError flag is held by OnUiAvailabilityCommand under AddToEndSingleStrategy, so
     * only the latest value is restored after reattach.
     */
    @Override
    public void showLoadingIndicator(boolean isNetworkError) {
        OnUiAvailabilityCommand command = new OnUiAvailabilityCommand(isNetworkError);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ChatView view = (ChatView)iterator.next();
            view.showLoadingIndicator(isNetworkError);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * OnNavControllerUpCommand is the one-shot command whose apply calls hideProgress.
     */
    @Override
    public void hideProgress() {
        OnNavControllerUpCommand command = new OnNavControllerUpCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ChatView view = (ChatView)iterator.next();
            view.hideProgress();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * HideProgressViewCommand replays hideLoading once. Queued one-shot commands replay in the
     * order they were added, so an earlier queued showProgress is applied before this hideLoading.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand command = new HideProgressViewCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ChatView view = (ChatView)iterator.next();
            view.hideLoading();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * OnInternetConnectionErrorCommand delivers closeScreen once. If no view is attached, it waits
     * in the queue for the next one.
     */
    @Override
    public void closeScreen() {
        OnInternetConnectionErrorCommand command = new OnInternetConnectionErrorCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ChatView view = (ChatView)iterator.next();
            view.closeScreen();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * OnPopBackStackCommand keeps the title resource, the boolean and the Boolean listener, and
     * hands them back to showToggle once.
     */
    @Override
    public void showToggle(int titleRes, boolean orientation, Function1<? super Boolean, Unit> listener) {
        OnPopBackStackCommand command = new OnPopBackStackCommand(titleRes, orientation, listener);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ChatView view = (ChatView)iterator.next();
            view.showToggle(titleRes, orientation, listener);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * OnFailedToLoadDataCommand stores the flag in its online field under AddToEndSingleStrategy.
     * After true and then false, a reattached view gets setOnlineStatus(false).
     */
    @Override
    public void setOnlineStatus(boolean connected) {
        OnFailedToLoadDataCommand command = new OnFailedToLoadDataCommand(connected);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ChatView view = (ChatView)iterator.next();
            view.setOnlineStatus(connected);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Replays setOnlineStatus. Like every command here it is a non-static inner class, so each
     * instance keeps a reference to its enclosing ChatViewState.
     */
    public class OnFailedToLoadDataCommand extends ViewCommand<ChatView> {
        public final boolean online;

        public OnFailedToLoadDataCommand(boolean online) {
            // The first super argument is the command's tag string. The second is the strategy
            // class the queue consults in beforeApply and afterApply.
            super("onFailedToLoadData", AddToEndSingleStrategy.class);
            this.online = online;
        }

        @Override
        public void apply(ChatView view) {
            view.setOnlineStatus(this.online);
        }
    }

    /**
     * Has no fields, so apply always makes the same refreshChat call and any two instances behave
     * alike.
     */
    public class OnStopRefreshCommand extends ViewCommand<ChatView> {
        public OnStopRefreshCommand() {
            super("onStopRefresh", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ChatView view) {
            view.refreshChat();
        }
    }

    /**
     * The draft field holds the ChatMessage given to showMessage, and apply hands it back to that
     * same method.
     */
    public class SetDraftCommand extends ViewCommand<ChatView> {
        public final ChatMessage draft;

        public SetDraftCommand(ChatMessage draft) {
            super("setDraft", AddToEndSingleStrategy.class);
            this.draft = draft;
        }

        @Override
        public void apply(ChatView view) {
            view.showMessage(this.draft);
        }
    }

    /**
     * Stores setSendEnabled's flag as enabled; only the newest instance survives in the queue.
     */
    public class OnPlaceholderCommand extends ViewCommand<ChatView> {
        public final boolean enabled;

        public OnPlaceholderCommand(boolean enabled) {
            super("onPlaceholder", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(ChatView view) {
            view.setSendEnabled(this.enabled);
        }
    }

    /**
     * Stores setTypingVisible's flag as visible for replay to views that attach later.
     */
    public class TopProgressEnabledCommand extends ViewCommand<ChatView> {
        public final boolean visible;

        public TopProgressEnabledCommand(boolean visible) {
            super("topProgressEnabled", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ChatView view) {
            view.setTypingVisible(this.visible);
        }
    }

    /**
     * Keeps setRecordingState's flag in recording; only the latest value survives in the queue.
     */
    public class BottomProgressEnabledCommand extends ViewCommand<ChatView> {
        public final boolean recording;

        public BottomProgressEnabledCommand(boolean recording) {
            super("bottomProgressEnabled", AddToEndSingleStrategy.class);
            this.recording = recording;
        }

        @Override
        public void apply(ChatView view) {
            view.setRecordingState(this.recording);
        }
    }

    /**
     * Wraps showLoadingIndicator's flag and replays it to each view that attaches later.
     */
    public class OnUiAvailabilityCommand extends ViewCommand<ChatView> {
        public final boolean isNetworkError;

        public OnUiAvailabilityCommand(boolean isNetworkError) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.isNetworkError = isNetworkError;
        }

        @Override
        public void apply(ChatView view) {
            view.showLoadingIndicator(this.isNetworkError);
        }
    }

    /**
     * Holds the int given to setScrollPosition and replays it unchanged.
     */
    public class OnChatUnavailableCommand extends ViewCommand<ChatView> {
        public final int position;

        public OnChatUnavailableCommand(int position) {
            super("onChatUnavailable", AddToEndSingleStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(ChatView view) {
            view.setScrollPosition(this.position);
        }
    }

    /**
     * Carries no data; apply calls scrollToBottom on each view it is applied to.
     */
    public class InitRefreshViewCommand extends ViewCommand<ChatView> {
        public InitRefreshViewCommand() {
            super("initRefreshView", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ChatView view) {
            view.scrollToBottom();
        }
    }

    /**
     * Holds the eight snackbar arguments. The constructor's yShitDp parameter is stored in
     * yShiftDp, and apply passes all fields back in their original order.
     */
    public class ShowViewSnackCommand extends ViewCommand<ChatView> {
        public final Integer iconRes;
        public final String message;
        public final Integer actionTextRes;
        public final View anchor;
        public final int maxLines;
        public final int yShiftDp;
        public final boolean errorText;
        public final Function0<Unit> action;

        public ShowViewSnackCommand(
                Integer iconRes,
                String message,
                Integer actionTextRes,
                View anchor,
                int maxLines,
                int yShitDp,
                boolean errorText,
                Function0<Unit> action
        ) {
            // Uses the tag showSnack, also used by ShowActionSnackCommand, ShowMessageSnackCommand
            // and ShowTextSnackCommand, and is dropped after one application.
            super("showSnack", OneExecutionStateStrategy.class);
            this.iconRes = iconRes;
            this.message = message;
            this.actionTextRes = actionTextRes;
            this.anchor = anchor;
            this.maxLines = maxLines;
            this.yShiftDp = yShitDp;
            this.errorText = errorText;
            this.action = action;
        }

        @Override
        public void apply(ChatView view) {
            view.showSnackBar(this.iconRes, this.message, this.actionTextRes, this.anchor, this.maxLines, this.yShiftDp, this.errorText, this.action);
        }
    }

    /**
     * One-shot wrapper with no fields; apply calls showEmptyChat.
     */
    public class OnNewMessagesStateCommand extends ViewCommand<ChatView> {
        public OnNewMessagesStateCommand() {
            super("onNewMessagesState", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ChatView view) {
            view.showEmptyChat();
        }
    }

    /**
     * Carries a long length and a float progress; each instance is delivered once.
     */
    public class OnUploadProgressChangedCommand extends ViewCommand<ChatView> {
        public final long length;
        public final float progress;

        public OnUploadProgressChangedCommand(long length, float progress) {
            super("onUploadProgressChanged", OneExecutionStateStrategy.class);
            this.length = length;
            this.progress = progress;
        }

        @Override
        public void apply(ChatView view) {
            view.showUploadProgress(this.length, this.progress);
        }
    }

    /**
     * Keeps the LiveData reference itself rather than a PagedList snapshot, so a replayed view is
     * handed the same live source.
     */
    public class InitRvChatCommand extends ViewCommand<ChatView> {
        public final LiveData<PagedList<ChatMessage>> messages;
        public final ChatFileRepository source;

        public InitRvChatCommand(LiveData<PagedList<ChatMessage>> messages, ChatFileRepository source) {
            super("initRvChat", AddToEndSingleStrategy.class);

            this.messages = messages;
            this.source = source;
        }

        @Override
        public void apply(ChatView view) {
            view.showMessagesPage(this.messages, this.source);
        }
    }

    /**
     * One-shot holder for setLoadingMore's flag, stored as loading.
     */
    public class OnNewMessagesReceivedPlaceholderCommand extends ViewCommand<ChatView> {
        public final boolean loading;

        public OnNewMessagesReceivedPlaceholderCommand(boolean loading) {
            super("onNewMessagesReceivedPlaceholder", OneExecutionStateStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(ChatView view) {
            view.setLoadingMore(this.loading);
        }
    }

    /**
     * The constructor receives values positionally, and apply passes the four fields back
     * positionally in that same order.
     */
    public class ShowProgressViewCommand extends ViewCommand<ChatView> {
        public final int current;
        public final int total;
        public final boolean cancelable;
        public final boolean overlay;

        public ShowProgressViewCommand(int current, int total, boolean cancelable, boolean overlay) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.current = current;
            this.total = total;
            this.cancelable = cancelable;
            this.overlay = overlay;
        }

        @Override
        public void apply(ChatView view) {
            view.showProgress(this.current, this.total, this.cancelable, this.overlay);
        }
    }

    /**
     * No fields; apply calls hideProgress once and the command is then removed.
     */
    public class OnNavControllerUpCommand extends ViewCommand<ChatView> {
        public OnNavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ChatView view) {
            view.hideProgress();
        }
    }

    /**
     * No fields; apply calls hideLoading, and the command leaves the queue after one application.
     */
    public class HideProgressViewCommand extends ViewCommand<ChatView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ChatView view) {
            view.hideLoading();
        }
    }

    /**
     * Holds the HiceFile for a single showFileDownload call.
     */
    public class OnRemoveFileItemCommand extends ViewCommand<ChatView> {
        public final HiceFile file;

        public OnRemoveFileItemCommand(HiceFile file) {
            super("onRemoveFileItem", OneExecutionStateStrategy.class);
            this.file = file;
        }

        @Override
        public void apply(ChatView view) {
            view.showFileDownload(this.file);
        }
    }

    /**
     * No fields; apply calls closeScreen once.
     */
    public class OnInternetConnectionErrorCommand extends ViewCommand<ChatView> {
        public OnInternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ChatView view) {
            view.closeScreen();
        }
    }

    /**
     * Stores the int id, the ThemeMode and the callback for showThemedDialog; it is tagged
     * showSnack.
     */
    public class ShowActionSnackCommand extends ViewCommand<ChatView> {
        public final int id;
        public final ThemeMode mode;
        public final Function0<Unit> action;

        public ShowActionSnackCommand(int id, ThemeMode mode, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.id = id;
            this.mode = mode;
            this.action = action;
        }

        @Override
        public void apply(ChatView view) {
            view.showThemedDialog(this.id, this.mode, this.action);
        }
    }

    /**
     * Holds the error text for one showChatError call.
     */
    public class WrongFormatCommand extends ViewCommand<ChatView> {
        public final String message;

        public WrongFormatCommand(String message) {
            super("wrongFormat", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ChatView view) {
            view.showChatError(this.message);
        }
    }

    /**
     * Holds the NavType for one navigateTo call.
     */
    public class OnNavTypeCommand extends ViewCommand<ChatView> {
        public final NavType navType;

        public OnNavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;

        }

        @Override
        public void apply(ChatView view) {
            view.navigateTo(this.navType);
        }
    }

    /**
     * Holds the directions for one showBottomSheet call.
     */
    public class OnNavigateSlideTopCommand extends ViewCommand<ChatView> {
        public final androidx.navigation.NavDirections directions;

        public OnNavigateSlideTopCommand(androidx.navigation.NavDirections directions) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(ChatView view) {
            view.showBottomSheet(this.directions);
        }
    }

    /**
     * Holds the directions for one showDialog call.
     */
    public class OnNavigateCommand extends ViewCommand<ChatView> {
        public final androidx.navigation.NavDirections directions;

        public OnNavigateCommand(androidx.navigation.NavDirections directions) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(ChatView view) {
            view.showDialog(this.directions);
        }
    }

    /**
     * One-shot holder of the boolean forwarded to setAttachVisible.
     */
    public class OnCanScrollToDownCommand extends ViewCommand<ChatView> {
        public final boolean visible;

        public OnCanScrollToDownCommand(boolean visible) {
            super("onCanScrollToDown", OneExecutionStateStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ChatView view) {
            view.setAttachVisible(this.visible);
        }
    }

    /**
     * Holds the HiceFile for one showFileOpened call.
     */
    public class OpenFileCommand extends ViewCommand<ChatView> {
        public final HiceFile file;

        public OpenFileCommand(HiceFile file) {
            super("openFile", OneExecutionStateStrategy.class);
            this.file = file;
        }

        @Override
        public void apply(ChatView view) {
            view.showFileOpened(this.file);
        }
    }

    /**
     * Holds the directions for one showAlert call.
     */
    public class OnNavigateSlideCommand extends ViewCommand<ChatView> {
        public final androidx.navigation.NavDirections directions;

        public OnNavigateSlideCommand(androidx.navigation.NavDirections directions) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.directions = directions;

        }

        @Override
        public void apply(ChatView view) {
            view.showAlert(this.directions);
        }
    }

    /**
     * Stores the four arguments of showBottomSheetWithArgs as separate fields, in call order.
     */
    public class OnNavigateWithArgsCommand extends ViewCommand<ChatView> {
        public final int subFlowGraphId;
        public final boolean useSafeArgs;
        public final boolean preventRecreationOfDestination;
        public final androidx.navigation.NavDirections directions;

        public OnNavigateWithArgsCommand(
                int subFlowGraphId,
                boolean useSafeArgs,
                boolean preventRecreationOfDestination,
                androidx.navigation.NavDirections directions
        ) {
            // Uses the tag onNavigate, also used by OnNavigateCommand; each is its own class and
            // is one-shot.
            super("onNavigate", OneExecutionStateStrategy.class);
            this.subFlowGraphId = subFlowGraphId;
            this.useSafeArgs = useSafeArgs;
            this.preventRecreationOfDestination = preventRecreationOfDestination;
            this.directions = directions;
        }

        @Override
        public void apply(ChatView view) {
            view.showBottomSheetWithArgs(this.subFlowGraphId, this.useSafeArgs, this.preventRecreationOfDestination, this.directions);
        }
    }

    /**
     * Stores the message, the int as position and the float as visibility.
     */
    public class SmoothScrollToNewMessageCommand extends ViewCommand<ChatView> {
        public final ChatMessage message;
        public final int position;
        public final float visibility;

        public SmoothScrollToNewMessageCommand(ChatMessage message, int position, float visibility) {
            super("smoothScrollToNewMessage", OneExecutionStateStrategy.class);
            this.message = message;
            this.position = position;
            this.visibility = visibility;
        }

        @Override
        public void apply(ChatView view) {
            view.showMessageProgress(this.message, this.position, this.visibility);
        }
    }

    /**
     * Holds the HiceFile for one showFileSent call.
     */
    public class OpenPreviewCommand extends ViewCommand<ChatView> {
        public final HiceFile file;

        public OpenPreviewCommand(HiceFile file) {
            super("openPreview", OneExecutionStateStrategy.class);
            this.file = file;
        }

        @Override
        public void apply(ChatView view) {
            view.showFileSent(this.file);
        }
    }

    /**
     * AddToEndSingle command with no fields, so at most one copy sits in the queue and it is
     * replayed to each later view.
     */
    public class AddInsertObserverCommand extends ViewCommand<ChatView> {
        public AddInsertObserverCommand() {
            super("addInsertObserver", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ChatView view) {
            view.clearInput();
        }
    }

    /**
     * Stores the count as unreadCount; every instance is queued until it has been applied once.
     */
    public class AddNewMessageInsertObserverCommand extends ViewCommand<ChatView> {
        public final int unreadCount;

        public AddNewMessageInsertObserverCommand(int unreadCount) {
            super("addNewMessageInsertObserver", OneExecutionStateStrategy.class);
            this.unreadCount = unreadCount;
        }

        @Override
        public void apply(ChatView view) {
            view.showUnreadCount(this.unreadCount);
        }
    }

    /**
     * Pairs the url with its percent for one showImageProgress call.
     */
    public class OnProgressChangedCommand extends ViewCommand<ChatView> {
        public final String url;
        public final float percent;

        public OnProgressChangedCommand(String url, float percent) {
            super("onProgressChanged", OneExecutionStateStrategy.class);
            this.url = url;
            this.percent = percent;
        }

        @Override
        public void apply(ChatView view) {
            view.showImageProgress(this.url, this.percent);
        }
    }

    /**
     * Stores the int id and the nullable actionTextRes for showToastMessage; it is tagged
     * showSnack.
     */
    public class ShowMessageSnackCommand extends ViewCommand<ChatView> {
        public final int id;
        public final Integer actionTextRes;

        public ShowMessageSnackCommand(int id, Integer actionTextRes) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.id = id;
            this.actionTextRes = actionTextRes;
        }

        @Override
        public void apply(ChatView view) {
            view.showToastMessage(this.id, this.actionTextRes);
        }
    }

    /**
     * Thirteen final fields mirror showInfoDialog's parameters one to one, and nullable Integer
     * arguments stay null if given null.
     */
    public class ShowAlertDialogCommand extends ViewCommand<ChatView> {
        public final Integer titleRes;
        public final Integer textRes;
        public final int iconRes;
        public final Integer positiveActionRes;
        public final Integer negativeActionRes;
        public final String positiveText;
        public final String negativeText;
        public final Function0<Unit> positiveCallback;
        public final Function0<Unit> negativeCallback;
        public final Function0<Unit> neutralCallback;
        public final Function0<Unit> cancelCallback;
        public final Function0<Unit> dismissCallback;
        public final boolean cancelable;

        public ShowAlertDialogCommand(
                Integer titleRes,
                Integer textRes,
                int iconRes,
                Integer positiveActionRes,
                Integer negativeActionRes,
                String positiveText,
                String negativeText,
                Function0<Unit> positiveCallback,
                Function0<Unit> negativeCallback,
                Function0<Unit> neutralCallback,
                Function0<Unit> cancelCallback,
                Function0<Unit> dismissCallback,
                boolean cancelable
        ) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.textRes = textRes;
            this.iconRes = iconRes;
            this.positiveActionRes = positiveActionRes;
            this.negativeActionRes = negativeActionRes;
            this.positiveText = positiveText;
            this.negativeText = negativeText;
            this.positiveCallback = positiveCallback;
            this.negativeCallback = negativeCallback;
            this.neutralCallback = neutralCallback;
            this.cancelCallback = cancelCallback;
            this.dismissCallback = dismissCallback;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(ChatView view) {
            view.showInfoDialog(this.titleRes, this.textRes, this.iconRes, this.positiveActionRes, this.negativeActionRes, this.positiveText, this.negativeText, this.positiveCallback, this.negativeCallback, this.neutralCallback, this.cancelCallback, this.dismissCallback, this.cancelable);
        }
    }

    /**
     * Stores four values for showAnimatedProgress and returns them in the same order.
     */
    public class SmoothScrollToCommand extends ViewCommand<ChatView> {
        public final int value;
        public final int index;
        public final int total;
        public final float progress;

        public SmoothScrollToCommand(int value, int index, int total, float progress) {
            super("smoothScrollTo", OneExecutionStateStrategy.class);
            this.value = value;
            this.index = index;
            this.total = total;
            this.progress = progress;
        }

        @Override
        public void apply(ChatView view) {
            view.showAnimatedProgress(this.value, this.index, this.total, this.progress);
        }
    }

    /**
     * Keeps the title resource, the boolean and the listener for one showToggle call.
     */
    public class OnPopBackStackCommand extends ViewCommand<ChatView> {
        public final int titleRes;
        public final boolean orientation;
        public final Function1<? super Boolean, Unit> listener;

        public OnPopBackStackCommand(int titleRes, boolean orientation, Function1<? super Boolean, Unit> listener) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.orientation = orientation;
            this.listener = listener;
        }

        @Override
        public void apply(ChatView view) {
            view.showToggle(this.titleRes, this.orientation, this.listener);
        }
    }

    /**
     * Pairs the text with a ThemeMode for one showSnack call; it shares the showSnack tag with
     * three other classes.
     */
    public class ShowTextSnackCommand extends ViewCommand<ChatView> {
        public final String message;
        public final ThemeMode mode;

        public ShowTextSnackCommand(String message, ThemeMode mode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.mode = mode;
        }

        @Override
        public void apply(ChatView view) {
            view.showSnack(this.message, this.mode);
        }
    }

    /**
     * Stores the four showScreen arguments as separate fields, in call order.
     */
    public class OnNavigateSlideTopWithArgsCommand extends ViewCommand<ChatView> {
        public final int subFlowGraphId;
        public final boolean useSafeArgs;
        public final boolean preventRecreationOfDestination;
        public final androidx.navigation.NavDirections directions;

        public OnNavigateSlideTopWithArgsCommand(
                int subFlowGraphId,
                boolean useSafeArgs,
                boolean preventRecreationOfDestination,
                androidx.navigation.NavDirections directions
        ) {
            // Shares the tag onNavigateSlideTop with OnNavigateSlideTopCommand; both are one-shot.
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.subFlowGraphId = subFlowGraphId;
            this.useSafeArgs = useSafeArgs;
            this.preventRecreationOfDestination = preventRecreationOfDestination;
            this.directions = directions;
        }

        @Override
        public void apply(ChatView view) {
            view.showScreen(this.subFlowGraphId, this.useSafeArgs, this.preventRecreationOfDestination, this.directions);
        }
    }

    /**
     * No fields; apply calls dismissDialog once.
     */
    public class OnFirstAttachCommand extends ViewCommand<ChatView> {
        public OnFirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ChatView view) {
            view.dismissDialog();
        }
    }
    // ---- Commands of the view interface the queue above lacked, written in the same style.

    @Override
    public void setFirstPageSelected(boolean selected) {
        // Builds SetFirstPageSelectedCommand, an AddToEndSingle command, so after true and then
        // false only false is replayed to a later view.
        SetFirstPageSelectedCommand command = new SetFirstPageSelectedCommand(selected);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        // This enhanced for loop visits views just as the Iterator loops above do, and forwards
        // the flag to each one.
        for (ChatView view : views) {
            view.setFirstPageSelected(selected);
        }

        viewCommands.afterApply(command);
    }

    /**
     * ShowLoadingIndicatorDelayCommand is AddToEndSingle and carries no data, so it is replayed to
     * every view that attaches later.
     */
    @Override
    public void showLoadingIndicatorDelay() {
        ShowLoadingIndicatorDelayCommand command = new ShowLoadingIndicatorDelayCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ChatView view : views) {
            view.showLoadingIndicatorDelay();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds setFirstPageSelected's flag; only the newest instance stays queued.
     */
    public class SetFirstPageSelectedCommand extends ViewCommand<ChatView> {
        public final boolean selected;

        /**
         * The constructor is package-private, so only code in this package, such as
         * setFirstPageSelected above, can build the command.
         */
        SetFirstPageSelectedCommand(boolean selected) {
            super("setFirstPageSelected", AddToEndSingleStrategy.class);
            this.selected = selected;
        }

        @Override
        public void apply(ChatView mvpView) {
            mvpView.setFirstPageSelected(selected);
        }
    }

    /**
     * Carries no data; apply calls showLoadingIndicatorDelay, and its constructor is
     * package-private like the one above.
     */
    public class ShowLoadingIndicatorDelayCommand extends ViewCommand<ChatView> {

        ShowLoadingIndicatorDelayCommand() {
            super("showLoadingIndicatorDelay", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ChatView mvpView) {
            mvpView.showLoadingIndicatorDelay();
        }
    }
}
