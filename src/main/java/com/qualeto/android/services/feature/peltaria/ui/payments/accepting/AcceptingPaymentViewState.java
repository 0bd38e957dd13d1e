/*
 * Buffers presenter calls for the accepting-payment screen so that views attached later, or
 * reattached after recreation, still receive them. Each interface method wraps its arguments in a
 * ViewCommand and lets Moxy's command queue place it according to the command's strategy. It then
 * forwards the call to every attached view and lets the strategy finish with the command.
 * AddToEndSingleStrategy commands keep only the newest instance per tag and are replayed to each
 * newly attached view, while OneExecutionStateStrategy commands stay queued only until they have
 * been delivered once. Each nested command stores the arguments and, in apply, calls the same view
 * method that its wrapping method forwards to, with the arguments in the same positions.
 */
package com.qualeto.android.services.feature.peltaria.ui.payments.accepting;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.services.peltaria.Link;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import androidx.navigation.NavDirections;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Moxy view state: records each view call as a command and forwards it to the attached views.
 */
public class AcceptingPaymentViewState extends MvpViewState<AcceptingView> implements AcceptingView {

    /**
     * Routes hideProgress through a NavControllerUpCommand. Every method below repeats the same
     * three steps: queue the command, deliver it to the attached views, then let the strategy
     * settle it.
     */
    @Override
    public void hideProgress() {
        NavControllerUpCommand navControllerUpCommand = new NavControllerUpCommand();
        // beforeApply runs first so the command is in the queue even when no view is attached;
        // under OneExecutionStateStrategy it is appended to the end of the queue.
        this.viewCommands.beforeApply(navControllerUpCommand);

        // With no view attached the method returns before afterApply, so a one-shot command stays
        // queued and is delivered when a view next attaches instead of being lost.
        if (hasNotView()) {
            return;
        }

        // Views that are already attached get the call directly here; the queue is only replayed
        // to a view at the moment it attaches.
        for (AcceptingView v : views) {
            v.hideProgress();
        }

        // afterApply runs once, after all views have handled the call; for a one-shot command it
        // removes the command from the queue, so a view attaching later does not receive it again.
        this.viewCommands.afterApply(navControllerUpCommand);
    }

    /**
     * Queued with AddToEndSingleStrategy under tag onHowToUrl, so a second showError replaces the
     * first in the queue. Example: showError(a) then showError(b) while detached leaves one
     * command carrying b, and the attaching view receives only b.
     */
    @Override
    public void showError(String url) {
        HowToUrlCommand howToUrlCommand = new HowToUrlCommand(url);
        this.viewCommands.beforeApply(howToUrlCommand);

        if (hasNotView()) {
            return;
        }

        for (AcceptingView v : views) {
            v.showError(url);
        }

        this.viewCommands.afterApply(howToUrlCommand);
    }

    /**
     * Uses tag showSnack, as do three other snack commands; under OneExecutionStateStrategy the
     * tag does not merge them. If showSnack, showThemedDialog and showToastMessage are all called
     * while detached, all three are replayed in call order on attach.
     */
    @Override
    public void showThemedDialog(int resId, ThemeMode type, Function0<Unit> callback) {
        ShowThemedSnackCommand showThemedSnackCommand = new ShowThemedSnackCommand(resId, type, callback);
        this.viewCommands.beforeApply(showThemedSnackCommand);

        if (hasNotView()) {
            return;
        }

        for (AcceptingView v : views) {
            v.showThemedDialog(resId, type, callback);
        }

        this.viewCommands.afterApply(showThemedSnackCommand);
    }

    /**
     * One-shot: delivered to the views attached now, or kept and delivered once to the next view
     * that attaches.
     */
    @Override
    public void showAcceptedDialog() {
        ExpandCommand expandCommand = new ExpandCommand();
        this.viewCommands.beforeApply(expandCommand);

        if (hasNotView()) {
            return;
        }

        for (AcceptingView v : views) {
            v.showAcceptedDialog();
        }

        this.viewCommands.afterApply(expandCommand);
    }

    /**
     * The result callback is held by the queued command, so a call made while detached keeps it
     * reachable until the command is delivered and removed.
     */
    @Override
    public void showToggle(int gravity, boolean singleTop, Function1<? super Boolean, Unit> result) {
        PopBackStackCommand popBackStackCommand = new PopBackStackCommand(gravity, singleTop, result);
        this.viewCommands.beforeApply(popBackStackCommand);

        if (hasNotView()) {
            return;
        }

        for (AcceptingView v : views) {
            v.showToggle(gravity, singleTop, result);
        }

        this.viewCommands.afterApply(popBackStackCommand);
    }

    /**
     * Shares tag onNavigateSlideTop with showScreen's command; both are one-shot, so pending calls
     * of either kind queue side by side rather than replacing each other.
     */
    @Override
    public void showBottomSheet(NavDirections navDirections) {
        NavigateSlideTopCommand navigateSlideTopCommand = new NavigateSlideTopCommand(navDirections);
        this.viewCommands.beforeApply(navigateSlideTopCommand);

        if (hasNotView()) {
            return;
        }

        for (AcceptingView v : views) {
            v.showBottomSheet(navDirections);
        }

        this.viewCommands.afterApply(navigateSlideTopCommand);
    }

    /**
     * One-shot navigation: while the screen is detached, navigateTo is deferred until a view
     * attaches, not dropped.
     */
    @Override
    public void navigateTo(NavType navType) {
        NavTypeCommand navTypeCommand = new NavTypeCommand(navType);
        this.viewCommands.beforeApply(navTypeCommand);

        if (hasNotView()) {
            return;
        }

        for (AcceptingView v : views) {
            v.navigateTo(navType);
        }

        this.viewCommands.afterApply(navTypeCommand);
    }

    /**
     * Shares tag onNavigate with showBottomSheetWithArgs's command; as one-shot commands, each
     * pending call is kept and replayed in the order it was made.
     */
    @Override
    public void showDialog(NavDirections navDirections) {
        NavigateCommand navigateCommand = new NavigateCommand(navDirections);
        this.viewCommands.beforeApply(navigateCommand);

        if (hasNotView()) {
            return;
        }

        for (AcceptingView v : views) {
            v.showDialog(navDirections);
        }

        this.viewCommands.afterApply(navigateCommand);
    }

    /**
     * The eight arguments keep their positions when stored and replayed, even though
     * ShowViewSnackCommand gives them different field names; the View reference stays in the queue
     * until delivery.
     */
    @Override
    public void showSnackBar(Integer resId_1, String text, Integer resId_2, View view, int length, int position, boolean result, Function0<Unit> callback) {
        ShowViewSnackCommand showViewSnackCommand = new ShowViewSnackCommand(resId_1, text, resId_2, view, length, position, result, callback);
        this.viewCommands.beforeApply(showViewSnackCommand);

        if (hasNotView()) {
            return;
        }

        for (AcceptingView v : views) {
            v.showSnackBar(resId_1, text, resId_2, view, length, position, result, callback);
        }

        this.viewCommands.afterApply(showViewSnackCommand);
    }

    /**
     * One-shot: a call made while detached is delivered once on attach, with the four values in
     * the order they were passed.
     */
    @Override
    public void showProgress(int startAlpha, int endAlpha, boolean isVisible, boolean isEnabled) {
        ShowProgressViewCommand showProgressViewCommand = new ShowProgressViewCommand(startAlpha, endAlpha, isVisible, isEnabled);
        this.viewCommands.beforeApply(showProgressViewCommand);

        if (hasNotView()) {
            return;
        }

        for (AcceptingView v : views) {
            v.showProgress(startAlpha, endAlpha, isVisible, isEnabled);
        }

        this.viewCommands.afterApply(showProgressViewCommand);
    }

    /**
     * One-shot through MerchantNotFoundCommand, whose apply calls showSuccess.
     */
    @Override
    public void showSuccess() {
        MerchantNotFoundCommand merchantNotFoundCommand = new MerchantNotFoundCommand();
        this.viewCommands.beforeApply(merchantNotFoundCommand);

        if (hasNotView()) {
            return;
        }

        for (AcceptingView v : views) {
            v.showSuccess();
        }

        this.viewCommands.afterApply(merchantNotFoundCommand);
    }

    /**
     * One-shot through FirstAttachCommand, whose apply calls dismissDialog; a call made while
     * detached is delivered when a view next attaches.
     */
    @Override
    public void dismissDialog() {
        FirstAttachCommand firstAttachCommand = new FirstAttachCommand();
        this.viewCommands.beforeApply(firstAttachCommand);

        if (hasNotView()) {
            return;
        }

        for (AcceptingView v : views) {
            v.dismissDialog();
        }

        this.viewCommands.afterApply(firstAttachCommand);
    }

    /**
     * The Link is stored by reference in a one-shot LinkCommand and is passed to openLinkDetail as
     * it is at delivery time.
     */
    @Override
    public void openLinkDetail(Link linkDTO) {
        LinkCommand linkCommand = new LinkCommand(linkDTO);
        this.viewCommands.beforeApply(linkCommand);

        if (hasNotView()) {
            return;
        }

        for (AcceptingView v : views) {
            v.openLinkDetail(linkDTO);
        }

        this.viewCommands.afterApply(linkCommand);
    }

    /**
     * Sticky under tag onFailedToLoadVisibility, so only the last value survives for new views.
     * Example: setLoading(true) then setLoading(false) leaves one command, and a view attaching
     * afterwards receives setLoading(false) only.
     */
    @Override
    public void setLoading(boolean visible) {
        FailedToLoadVisibilityCommand failedToLoadVisibilityCommand = new FailedToLoadVisibilityCommand(visible);
        this.viewCommands.beforeApply(failedToLoadVisibilityCommand);

        if (hasNotView()) {
            return;
        }

        for (AcceptingView v : views) {
            v.setLoading(visible);
        }

        this.viewCommands.afterApply(failedToLoadVisibilityCommand);
    }

    /**
     * All thirteen arguments, including five listeners and singleTop, are stored in
     * ShowAlertDialogCommand in the same positions and replayed unchanged. A detached call
     * therefore shows the dialog once on attach, with the same listeners.
     */
    @Override
    public void showInfoDialog(Integer resId, Integer messageId, int icon, Integer okId, Integer cancelId, String title, String message, Function0<Unit> positiveListener, Function0<Unit> negativeListener, Function0<Unit> neutralListener, Function0<Unit> showListener, Function0<Unit> dismissListener, boolean singleTop) {
        ShowAlertDialogCommand showAlertDialogCommand = new ShowAlertDialogCommand(resId, messageId, icon, okId, cancelId, title, message, positiveListener, negativeListener, neutralListener, showListener, dismissListener, singleTop);
        this.viewCommands.beforeApply(showAlertDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (AcceptingView v : views) {
            v.showInfoDialog(resId, messageId, icon, okId, cancelId, title, message, positiveListener, negativeListener, neutralListener, showListener, dismissListener, singleTop);
        }

        this.viewCommands.afterApply(showAlertDialogCommand);
    }

    /**
     * NavigateWithOptionsCommand stores layout as id, animated as singleTop and clearBackStack as
     * popUpTo; apply passes them back in this same order.
     */
    @Override
    public void showBottomSheetWithArgs(int layout, boolean animated, boolean clearBackStack, NavDirections navOptions) {
        NavigateWithOptionsCommand navigateWithOptionsCommand = new NavigateWithOptionsCommand(layout, animated, clearBackStack, navOptions);
        this.viewCommands.beforeApply(navigateWithOptionsCommand);

        if (hasNotView()) {
            return;
        }

        for (AcceptingView v : views) {
            v.showBottomSheetWithArgs(layout, animated, clearBackStack, navOptions);
        }

        this.viewCommands.afterApply(navigateWithOptionsCommand);
    }

    /**
     * Sticky under tag onLinksVisibility; the newest isVisible value is replayed to every view
     * that attaches later, not just the first.
     */
    @Override
    public void setAcceptEnabled(boolean isVisible) {
        LinksVisibilityCommand linksVisibilityCommand = new LinksVisibilityCommand(isVisible);
        this.viewCommands.beforeApply(linksVisibilityCommand);

        if (hasNotView()) {
            return;
        }

        for (AcceptingView v : views) {
            v.setAcceptEnabled(isVisible);
        }

        this.viewCommands.afterApply(linksVisibilityCommand);
    }

    /**
     * One-shot under tag onNavigateSlideTop, which it shares with showBottomSheet; the two never
     * replace each other in the queue.
     */
    @Override
    public void showScreen(int navAnimEnter, boolean navAnimExit, boolean singleTop, NavDirections navDirections) {
        NavigateSlideTopWithOptionsCommand navigateSlideTopWithOptionsCommand = new NavigateSlideTopWithOptionsCommand(navAnimEnter, navAnimExit, singleTop, navDirections);
        this.viewCommands.beforeApply(navigateSlideTopWithOptionsCommand);

        if (hasNotView()) {
            return;
        }

        for (AcceptingView v : views) {
            v.showScreen(navAnimEnter, navAnimExit, singleTop, navDirections);
        }

        this.viewCommands.afterApply(navigateSlideTopWithOptionsCommand);
    }

    /**
     * One-shot under its own tag onNavigateSlide; a detached call is delivered once when a view
     * attaches.
     */
    @Override
    public void showAlert(NavDirections navDirections) {
        NavigateSlideCommand navigateSlideCommand = new NavigateSlideCommand(navDirections);
        this.viewCommands.beforeApply(navigateSlideCommand);

        if (hasNotView()) {
            return;
        }

        for (AcceptingView v : views) {
            v.showAlert(navDirections);
        }

        this.viewCommands.afterApply(navigateSlideCommand);
    }

    /**
     * resId_2 is a boxed Integer, so null is stored and passed through as is; it shares tag
     * showSnack with the other snack commands without replacing them.
     */
    @Override
    public void showToastMessage(int resId_1, Integer resId_2) {
        ShowSnackCommand showSnackCommand = new ShowSnackCommand(resId_1, resId_2);
        this.viewCommands.beforeApply(showSnackCommand);

        if (hasNotView()) {
            return;
        }

        for (AcceptingView v : views) {
            v.showToastMessage(resId_1, resId_2);
        }

        this.viewCommands.afterApply(showSnackCommand);
    }

    /**
     * Sticky under tag initRecyclerView: the latest visible flag and LiveData are replayed to each
     * view that attaches later, so a recreated screen receives the same LiveData instance the
     * command holds.
     */
    @Override
    public void showLinks(boolean visible, LiveData<PagedList<Link>> listener) {
        InitRecyclerViewCommand initRecyclerViewCommand = new InitRecyclerViewCommand(visible, listener);
        this.viewCommands.beforeApply(initRecyclerViewCommand);

        if (hasNotView()) {
            return;
        }

        for (AcceptingView v : views) {
            v.showLinks(visible, listener);
        }

        this.viewCommands.afterApply(initRecyclerViewCommand);
    }

    /**
     * Sticky under tag onTgBotUrl, so unlike the one-shot commands, the newest link is passed to
     * showCopied again on every reattach.
     */
    @Override
    public void showCopied(String link) {
        TgBotUrlCommand tgBotUrlCommand = new TgBotUrlCommand(link);
        this.viewCommands.beforeApply(tgBotUrlCommand);

        if (hasNotView()) {
            return;
        }

        for (AcceptingView v : views) {
            v.showCopied(link);
        }

        this.viewCommands.afterApply(tgBotUrlCommand);
    }

    /**
     * Sticky under tag onUiAvailability; the last isVisible value is what a newly attached view
     * receives.
     */
    @Override
    public void showLoadingIndicator(boolean isVisible) {
        UiAvailabilityCommand uiAvailabilityCommand = new UiAvailabilityCommand(isVisible);
        this.viewCommands.beforeApply(uiAvailabilityCommand);

        if (hasNotView()) {
            return;
        }

        for (AcceptingView v : views) {
            v.showLoadingIndicator(isVisible);
        }

        this.viewCommands.afterApply(uiAvailabilityCommand);
    }

    /**
     * One-shot; afterApply removes only this command, so it does not clear the sticky command left
     * by showLoadingIndicator, which is still replayed on the next attach.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand hideProgressViewCommand = new HideProgressViewCommand();
        this.viewCommands.beforeApply(hideProgressViewCommand);

        if (hasNotView()) {
            return;
        }

        for (AcceptingView v : views) {
            v.hideLoading();
        }

        this.viewCommands.afterApply(hideProgressViewCommand);
    }

    /**
     * One-shot under the shared showSnack tag; the message and theme are delivered once.
     */
    @Override
    public void showSnack(String message, ThemeMode type) {
        ShowTextSnackCommand showTextSnackCommand = new ShowTextSnackCommand(message, type);
        this.viewCommands.beforeApply(showTextSnackCommand);

        if (hasNotView()) {
            return;
        }

        for (AcceptingView v : views) {
            v.showSnack(message, type);
        }

        this.viewCommands.afterApply(showTextSnackCommand);
    }

    /**
     * One-shot through InternetConnectionErrorCommand, whose apply calls closeScreen; a detached
     * call is delivered on the next attach.
     */
    @Override
    public void closeScreen() {
        InternetConnectionErrorCommand internetConnectionErrorCommand = new InternetConnectionErrorCommand();
        this.viewCommands.beforeApply(internetConnectionErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (AcceptingView v : views) {
            v.closeScreen();
        }

        this.viewCommands.afterApply(internetConnectionErrorCommand);
    }

    /**
     * One-shot through ShowProgressCommand, whose apply calls navigateBack.
     */
    @Override
    public void navigateBack() {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        this.viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (AcceptingView v : views) {
            v.navigateBack();
        }

        this.viewCommands.afterApply(showProgressCommand);
    }

    /**
     * Sticky under tag onStopRefresh with no arguments, so the queue holds at most one, and every
     * newly attached view gets stopRefreshing again.
     */
    @Override
    public void stopRefreshing() {
        StopRefreshCommand stopRefreshCommand = new StopRefreshCommand();
        this.viewCommands.beforeApply(stopRefreshCommand);

        if (hasNotView()) {
            return;
        }

        for (AcceptingView v : views) {
            v.stopRefreshing();
        }

        this.viewCommands.afterApply(stopRefreshCommand);
    }

    /**
     * Sticky command behind showError; apply passes the stored url to showError on each replay.
     */
    public class HowToUrlCommand extends ViewCommand<AcceptingView> {

        public final String url;

        public HowToUrlCommand(String url) {
            super("onHowToUrl", AddToEndSingleStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(AcceptingView viewInterface) {
            viewInterface.showError(url);
        }
    }

    /**
     * Sticky command behind showCopied; its url field carries the link argument.
     */
    public class TgBotUrlCommand extends ViewCommand<AcceptingView> {

        public final String url;

        public TgBotUrlCommand(String url) {
            super("onTgBotUrl", AddToEndSingleStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(AcceptingView viewInterface) {
            viewInterface.showCopied(url);
        }
    }

    /**
     * Sticky command behind showLinks; items is the LiveData passed as the second argument.
     */
    public class InitRecyclerViewCommand extends ViewCommand<AcceptingView> {

        public final boolean visible;
        public final LiveData<PagedList<Link>> items;

        public InitRecyclerViewCommand(boolean visible, LiveData<PagedList<Link>> items) {
            super("initRecyclerView", AddToEndSingleStrategy.class);
            this.visible = visible;
            this.items = items;
        }

        @Override
        public void apply(AcceptingView viewInterface) {
            viewInterface.showLinks(visible, items);
        }
    }

    /**
     * Sticky command behind showLoadingIndicator.
     */
    public class UiAvailabilityCommand extends ViewCommand<AcceptingView> {

        public final boolean isVisible;

        public UiAvailabilityCommand(boolean isVisible) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(AcceptingView viewInterface) {
            viewInterface.showLoadingIndicator(isVisible);
        }
    }

    /**
     * Sticky command behind setAcceptEnabled.
     */
    public class LinksVisibilityCommand extends ViewCommand<AcceptingView> {

        public final boolean isVisible;

        public LinksVisibilityCommand(boolean isVisible) {
            super("onLinksVisibility", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(AcceptingView viewInterface) {
            viewInterface.setAcceptEnabled(isVisible);
        }
    }

    /**
     * Sticky command behind setLoading.
     */
    public class FailedToLoadVisibilityCommand extends ViewCommand<AcceptingView> {

        public final boolean visible;

        public FailedToLoadVisibilityCommand(boolean visible) {
            super("onFailedToLoadVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(AcceptingView viewInterface) {
            viewInterface.setLoading(visible);
        }
    }

    /**
     * Sticky command with no data behind stopRefreshing.
     */
    public class StopRefreshCommand extends ViewCommand<AcceptingView> {

        public StopRefreshCommand() {
            super("onStopRefresh", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AcceptingView viewInterface) {
            viewInterface.stopRefreshing();
        }
    }

    /**
     * One-shot command behind navigateBack; its tag showProgress is not shared with any other
     * command here.
     */
    public class ShowProgressCommand extends ViewCommand<AcceptingView> {

        public ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AcceptingView viewInterface) {
            viewInterface.navigateBack();
        }
    }

    /**
     * One-shot command behind showSuccess.
     */
    public class MerchantNotFoundCommand extends ViewCommand<AcceptingView> {

        public MerchantNotFoundCommand() {
            super("onMerchantNotFound", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AcceptingView viewInterface) {
            viewInterface.showSuccess();
        }
    }

    /**
     * One-shot command behind dismissDialog.
     */
    public class FirstAttachCommand extends ViewCommand<AcceptingView> {

        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AcceptingView viewInterface) {
            viewInterface.dismissDialog();
        }
    }

    /**
     * One-shot command behind closeScreen.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<AcceptingView> {

        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AcceptingView viewInterface) {
            viewInterface.closeScreen();
        }
    }

    /**
     * One-shot command behind showAcceptedDialog.
     */
    public class ExpandCommand extends ViewCommand<AcceptingView> {

        public ExpandCommand() {
            super("onExpand", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AcceptingView viewInterface) {
            viewInterface.showAcceptedDialog();
        }
    }

    /**
     * Stores showProgress's arguments: startAlpha as startProgress, endAlpha as endProgress,
     * isVisible as visible and isEnabled as setAlphaBackground.
     */
    public class ShowProgressViewCommand extends ViewCommand<AcceptingView> {

        public final int endProgress;
        public final boolean setAlphaBackground;
        public final int startProgress;
        public final boolean visible;

        public ShowProgressViewCommand(int startProgress, int endProgress, boolean visible, boolean setAlphaBackground) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.startProgress = startProgress;
            this.endProgress = endProgress;
            this.visible = visible;
            this.setAlphaBackground = setAlphaBackground;
        }

        @Override
        public void apply(AcceptingView viewInterface) {
            viewInterface.showProgress(startProgress, endProgress, visible, setAlphaBackground);
        }
    }

    /**
     * One-shot command behind hideLoading.
     */
    public class HideProgressViewCommand extends ViewCommand<AcceptingView> {

        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AcceptingView viewInterface) {
            viewInterface.hideLoading();
        }
    }

    /**
     * One-shot command behind openLinkDetail, holding the Link it was given.
     */
    public class LinkCommand extends ViewCommand<AcceptingView> {

        public final Link linkDTO;

        public LinkCommand(Link linkDTO) {
            super("onLink", OneExecutionStateStrategy.class);
            this.linkDTO = linkDTO;
        }

        @Override
        public void apply(AcceptingView viewInterface) {
            viewInterface.openLinkDetail(linkDTO);
        }
    }

    /**
     * Behind showToastMessage; resId_1 becomes resId and resId_2 becomes actionLabelResId.
     */
    public class ShowSnackCommand extends ViewCommand<AcceptingView> {

        public final int resId;
        public final Integer actionLabelResId;

        public ShowSnackCommand(int resId, Integer actionLabelResId) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.actionLabelResId = actionLabelResId;
        }

        @Override
        public void apply(AcceptingView viewInterface) {
            viewInterface.showToastMessage(resId, actionLabelResId);
        }
    }

    /**
     * Behind showSnack, under the same showSnack tag as three other one-shot commands.
     */
    public class ShowTextSnackCommand extends ViewCommand<AcceptingView> {

        public final String message;
        public final ThemeMode type;

        public ShowTextSnackCommand(String message, ThemeMode type) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.type = type;
        }

        @Override
        public void apply(AcceptingView viewInterface) {
            viewInterface.showSnack(message, type);
        }
    }

    /**
     * Behind showThemedDialog; the callback is held until apply runs.
     */
    public class ShowThemedSnackCommand extends ViewCommand<AcceptingView> {

        public final Function0<Unit> callback;
        public final int resId;
        public final ThemeMode type;

        public ShowThemedSnackCommand(int resId, ThemeMode type, Function0<Unit> callback) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.type = type;
            this.callback = callback;
        }

        @Override
        public void apply(AcceptingView viewInterface) {
            viewInterface.showThemedDialog(resId, type, callback);
        }
    }

    /**
     * Behind showInfoDialog. The constructor maps resId to showResId, messageId to negativeResId,
     * icon to iconResId, okId to positiveResId and cancelId to neutralResId, and apply passes them
     * back in those positions.
     */
    public class ShowAlertDialogCommand extends ViewCommand<AcceptingView> {

        public final Function0<Unit> dismissListener;
        public final int iconResId;
        public final Function0<Unit> negativeListener;
        public final Integer negativeResId;
        public final Function0<Unit> neutralListener;
        public final Integer neutralResId;
        public final String title;
        public final String message;
        public final Function0<Unit> positiveListener;
        public final Integer positiveResId;
        public final Function0<Unit> showListener;
        public final Integer showResId;
        public final boolean singleTop;

        public ShowAlertDialogCommand(Integer showResId, Integer negativeResId, int iconResId, Integer positiveResId, Integer neutralResId, String title, String message, Function0<Unit> positiveListener, Function0<Unit> negativeListener, Function0<Unit> neutralListener, Function0<Unit> showListener, Function0<Unit> dismissListener, boolean singleTop) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.showResId = showResId;
            this.negativeResId = negativeResId;
            this.iconResId = iconResId;
            this.positiveResId = positiveResId;
            this.neutralResId = neutralResId;
            this.title = title;
            this.message = message;
            this.positiveListener = positiveListener;
            this.negativeListener = negativeListener;
            this.neutralListener = neutralListener;
            this.showListener = showListener;
            this.dismissListener = dismissListener;
            this.singleTop = singleTop;
        }

        @Override
        public void apply(AcceptingView viewInterface) {
            viewInterface.showInfoDialog(showResId, negativeResId, iconResId, positiveResId, neutralResId, title, message, positiveListener, negativeListener, neutralListener, showListener, dismissListener, singleTop);
        }
    }

    /**
     * Behind showSnackBar. The constructor maps resId_1 to actionResId, text to message, resId_2
     * to duration, view to snackView, length to text and position to textColor, and apply restores
     * that order.
     */
    public class ShowViewSnackCommand extends ViewCommand<AcceptingView> {

        public final Integer actionResId;
        public final Function0<Unit> callback;
        public final Integer duration;
        public final String message;
        public final boolean result;
        public final View snackView;
        public final int text;
        public final int textColor;

        public ShowViewSnackCommand(Integer actionResId, String message, Integer duration, View snackView, int text, int textColor, boolean result, Function0<Unit> callback) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.actionResId = actionResId;
            this.message = message;
            this.duration = duration;
            this.snackView = snackView;
            this.text = text;
            this.textColor = textColor;
            this.result = result;
            this.callback = callback;
        }

        @Override
        public void apply(AcceptingView viewInterface) {
            viewInterface.showSnackBar(actionResId, message, duration, snackView, text, textColor, result, callback);
        }
    }

    /**
     * One-shot command behind hideProgress.
     */
    public class NavControllerUpCommand extends ViewCommand<AcceptingView> {

        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AcceptingView viewInterface) {
            viewInterface.hideProgress();
        }
    }

    /**
     * Behind showToggle; it holds gravity, singleTop and the result callback until delivery.
     */
    public class PopBackStackCommand extends ViewCommand<AcceptingView> {

        public final int gravity;
        public final boolean singleTop;
        public final Function1<? super Boolean, Unit> result;

        public PopBackStackCommand(int gravity, boolean singleTop, Function1<? super Boolean, Unit> result) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.gravity = gravity;
            this.singleTop = singleTop;
            this.result = result;
        }

        @Override
        public void apply(AcceptingView viewInterface) {
            viewInterface.showToggle(gravity, singleTop, result);
        }
    }

    /**
     * Behind showScreen; route is the NavDirections argument, and the other three values keep
     * their positions.
     */
    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<AcceptingView> {

        public final boolean singleTop;
        public final int navAnimEnter;
        public final boolean navAnimExit;
        public final NavDirections route;

        public NavigateSlideTopWithOptionsCommand(int navAnimEnter, boolean navAnimExit, boolean singleTop, NavDirections route) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.navAnimEnter = navAnimEnter;
            this.navAnimExit = navAnimExit;
            this.singleTop = singleTop;
            this.route = route;
        }

        @Override
        public void apply(AcceptingView viewInterface) {
            viewInterface.showScreen(navAnimEnter, navAnimExit, singleTop, route);
        }
    }

    /**
     * Behind showBottomSheet, under the onNavigateSlideTop tag.
     */
    public class NavigateSlideTopCommand extends ViewCommand<AcceptingView> {

        public final NavDirections route;

        public NavigateSlideTopCommand(NavDirections route) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.route = route;
        }

        @Override
        public void apply(AcceptingView viewInterface) {
            viewInterface.showBottomSheet(route);
        }
    }

    /**
     * Behind showAlert, under its own onNavigateSlide tag.
     */
    public class NavigateSlideCommand extends ViewCommand<AcceptingView> {

        public final NavDirections route;

        public NavigateSlideCommand(NavDirections route) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.route = route;
        }

        @Override
        public void apply(AcceptingView viewInterface) {
            viewInterface.showAlert(route);
        }
    }

    /**
     * Behind showBottomSheetWithArgs, under the onNavigate tag shared with NavigateCommand.
     */
    public class NavigateWithOptionsCommand extends ViewCommand<AcceptingView> {

        public final boolean singleTop;
        public final boolean popUpTo;
        public final NavDirections route;
        public final int id;

        public NavigateWithOptionsCommand(int id, boolean singleTop, boolean popUpTo, NavDirections route) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.id = id;
            this.singleTop = singleTop;
            this.popUpTo = popUpTo;
            this.route = route;
        }

        @Override
        public void apply(AcceptingView viewInterface) {
            viewInterface.showBottomSheetWithArgs(id, singleTop, popUpTo, route);
        }
    }

    /**
     * Behind showDialog, under the onNavigate tag.
     */
    public class NavigateCommand extends ViewCommand<AcceptingView> {

        public final NavDirections route;

        public NavigateCommand(NavDirections route) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.route = route;
        }

        @Override
        public void apply(AcceptingView viewInterface) {
            viewInterface.showDialog(route);
        }
    }

    /**
     * Behind navigateTo; it holds the NavType until delivery.
     */
    public class NavTypeCommand extends ViewCommand<AcceptingView> {

        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(AcceptingView viewInterface) {
            viewInterface.navigateTo(navType);
        }
    }
}
