/*
 * Records each call that a presenter makes on an ActivationView as a Moxy command, then forwards
 * the call to every attached view. Each interface method wraps its arguments in a command and
 * hands it to the queue's strategy with beforeApply. If no view is attached, the method returns
 * and the command stays queued for later. If views are attached, the same method runs on each one,
 * and afterApply lets the strategy finish. Commands built with OneExecutionStateStrategy leave the
 * queue after one delivery, while AddToEndSingleStrategy commands stay queued and are replayed to
 * every view that attaches later.
 */
package com.qualeto.android.services.feature.peltaria.ui.activation;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import java.util.Iterator;

import androidx.navigation.NavDirections;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * The state implements ActivationView itself, so a presenter can call it in place of a real view.
 * The views set and the viewCommands queue are inherited from MvpViewState and shared by every
 * method below.
 */
public class ActivationViewState extends MvpViewState<ActivationView> implements ActivationView {

    @Override
    public void hideProgress() {
        // The command recorded here is a NavControllerUpCommand, whose apply calls hideProgress,
        // so a replay reaches the same view method as this call.
        NavControllerUpCommand navControllerUpCommand = new NavControllerUpCommand();
        // beforeApply runs before the no-view check in every method because it is what queues the
        // command. If the order were swapped, a call made while no view is attached would be lost
        // instead of delivered later.
        this.viewCommands.beforeApply(navControllerUpCommand);

        // hasNotView is true while no view is attached. Returning here skips afterApply, so a
        // one-execution command stays queued until a view attaches and receives it once.
        if (this.hasNotView()) {
            return;
        }

        // Every attached view receives the same arguments, in the iteration order of the views
        // set.
        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ActivationView view = (ActivationView) iterator.next();
            view.hideProgress();
        }

        // Under OneExecutionStateStrategy this removes the command just delivered, so views
        // attaching later do not see it again.
        this.viewCommands.afterApply(navControllerUpCommand);
    }

    @Override
    public void setProgressVisible(boolean loading) {
        // ShowLoadingCommand uses AddToEndSingleStrategy, so beforeApply drops an earlier queued
        // command of the same kind. Only the latest value stays queued: after
        // setProgressVisible(true) then setProgressVisible(false), a newly attached view is given
        // false only.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand(loading);
        this.viewCommands.beforeApply(showLoadingCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ActivationView view = (ActivationView) iterator.next();
            view.setProgressVisible(loading);
        }

        // Under AddToEndSingleStrategy, afterApply leaves the command in the queue, so it keeps
        // being replayed on attach.
        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void showThemedDialog(int resId, ThemeMode theme, Function0<Unit> action) {
        // While queued, the command holds a reference to action and to anything that lambda
        // captures.
        ShowSnackThemeCommand showSnackThemeCommand = new ShowSnackThemeCommand(resId, theme, action);
        this.viewCommands.beforeApply(showSnackThemeCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ActivationView view = (ActivationView) iterator.next();
            view.showThemedDialog(resId, theme, action);
        }

        // The command is removed here only when at least one view was attached, because the early
        // return above skips this line.
        this.viewCommands.afterApply(showSnackThemeCommand);
    }


    @Override
    public void showAlreadyActiveError() {
        // AlreadyActiveCommand carries no data, and its apply simply calls showAlreadyActiveError
        // again.
        AlreadyActiveCommand alreadyActiveCommand = new AlreadyActiveCommand();
        this.viewCommands.beforeApply(alreadyActiveCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ActivationView view = (ActivationView) iterator.next();
            view.showAlreadyActiveError();
        }

        this.viewCommands.afterApply(alreadyActiveCommand);
    }

    @Override
    public void showToggle(int count, boolean animated, Function1<? super Boolean, Unit> onResult) {
        // The three arguments are kept in a PopBackStackCommand, whose apply calls showToggle with
        // count, animated and onResult in the same order.
        PopBackStackCommand popBackStackCommand = new PopBackStackCommand(count, animated, onResult);

        this.viewCommands.beforeApply(popBackStackCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ActivationView view = (ActivationView) iterator.next();
            // onResult is passed unchanged to each view, so with two views attached it may be
            // invoked by both.
            view.showToggle(count, animated, onResult);
        }

        this.viewCommands.afterApply(popBackStackCommand);
    }

    @Override
    public void showBottomSheet(NavDirections directions) {
        // NavigateSlideTopCommand is tagged "onNavigateSlideTop", like the command built by
        // showScreen. OneExecutionStateStrategy does not look at tags, so both can be queued at
        // once.
        NavigateSlideTopCommand navigateSlideTopCommand = new NavigateSlideTopCommand(directions);
        this.viewCommands.beforeApply(navigateSlideTopCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ActivationView viewBottom = (ActivationView) iterator.next();
            viewBottom.showBottomSheet(directions);
        }

        this.viewCommands.afterApply(navigateSlideTopCommand);
    }


    @Override
    public void navigateTo(NavType nav) {
        // The command keeps the same NavType reference that it was given, so a later replay uses
        // that object as it is at replay time.
        NavTypeCommand navTypeCommand = new NavTypeCommand(nav);
        this.viewCommands.beforeApply(navTypeCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ActivationView view = (ActivationView) iterator.next();
            view.navigateTo(nav);
        }

        this.viewCommands.afterApply(navTypeCommand);
    }

    @Override
    public void showServiceName(String providerName) {
        // SetFullTermLinkCommand uses AddToEndSingleStrategy, so only the most recent providerName
        // stays queued, and each newly attached view is given that name.
        SetFullTermLinkCommand setFullTermLinkCommand = new SetFullTermLinkCommand(providerName);
        this.viewCommands.beforeApply(setFullTermLinkCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ActivationView view = (ActivationView) iterator.next();
            view.showServiceName(providerName);
        }

        this.viewCommands.afterApply(setFullTermLinkCommand);
    }

    @Override
    public void showDialog(NavDirections directions) {
        // NavigateCommand is tagged "onNavigate", which it shares with the command built by
        // showBottomSheetWithArgs. Both are one-execution commands, so neither replaces the other.
        NavigateCommand navigateCommand = new NavigateCommand(directions);

        this.viewCommands.beforeApply(navigateCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ActivationView view = (ActivationView) iterator.next();
            view.showDialog(directions);
        }

        this.viewCommands.afterApply(navigateCommand);
    }

    @Override
    public void showSnackBar(Integer icon, String message, Integer durationMs, View backgroundView, int bgId, int offset, boolean animate, Function0<Unit> actionId) {
        // durationMs, bgId and offset are stored in the command fields messageRes, xOffset and
        // yOffset. apply passes the fields back by position, so a replay gives the view exactly
        // the values passed here.
        ShowSnackViewCommand showSnackViewCommand = new ShowSnackViewCommand(icon, message, durationMs, backgroundView, bgId, offset, animate, actionId);

        this.viewCommands.beforeApply(showSnackViewCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ActivationView viewShowSnack = (ActivationView) iterator.next();
            viewShowSnack.showSnackBar(icon, message, durationMs, backgroundView, bgId, offset, animate, actionId);
        }

        this.viewCommands.afterApply(showSnackViewCommand);
    }

    @Override
    public void showProgress(int count, int itemId, boolean indeterminate, boolean isDraft) {
        // count and itemId are stored as progress and maxProgress, and isDraft as cancelable.
        // apply passes them back in the same order, so showProgress(3, 10, false, true) replays as
        // showProgress(3, 10, false, true).
        ShowProgressCommand showProgressCommand = new ShowProgressCommand(count, itemId, indeterminate, isDraft);
        this.viewCommands.beforeApply(showProgressCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ActivationView view = (ActivationView) iterator.next();
            view.showProgress(count, itemId, indeterminate, isDraft);
        }

        this.viewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void dismissDialog() {
        // The recorded command is a FirstAttachCommand, whose apply calls dismissDialog. That
        // makes it the command a replay uses for this method.
        FirstAttachCommand firstAttachCommand = new FirstAttachCommand();
        this.viewCommands.beforeApply(firstAttachCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ActivationView view = (ActivationView) iterator.next();
            view.dismissDialog();
        }

        this.viewCommands.afterApply(firstAttachCommand);
    }


    @Override
    public void showInfoDialog(Integer title, Integer message_res, int title_res, Integer message, Integer positiveButton, String negativeButton, String neutralButton, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction, Function0<Unit> dismissAction, Function0<Unit> cancelAction, boolean titleRes) {
        // All thirteen arguments are copied into the command in call order, so a view attaching
        // later gets the same dialog content and callbacks.
        ShowAlertDialogCommand showAlertDialogCommand = new ShowAlertDialogCommand(title, message_res, title_res, message, positiveButton, negativeButton, neutralButton, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, titleRes);
        this.viewCommands.beforeApply(showAlertDialogCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ActivationView viewDialog = (ActivationView) iterator.next();
            viewDialog.showInfoDialog(title, message_res, title_res, message, positiveButton, negativeButton, neutralButton, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, titleRes);
        }

        this.viewCommands.afterApply(showAlertDialogCommand);
    }

    @Override
    public void showBottomSheetWithArgs(int count, boolean animated, boolean options, NavDirections args) {
        // NavigateWithOptionsCommand keeps count, animated, options and args in call order and
        // gives them back to showBottomSheetWithArgs.
        NavigateWithOptionsCommand navigateWithOptionsCommand = new NavigateWithOptionsCommand(count, animated, options, args);
        this.viewCommands.beforeApply(navigateWithOptionsCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ActivationView view = (ActivationView) iterator.next();
            view.showBottomSheetWithArgs(count, animated, options, args);
        }

        this.viewCommands.afterApply(navigateWithOptionsCommand);
    }


    @Override
    public void showScreen(int count, boolean animated, boolean options, NavDirections args) {
        // This mirrors showBottomSheetWithArgs but records a NavigateSlideTopWithOptionsCommand,
        // whose apply calls showScreen.
        NavigateSlideTopWithOptionsCommand navigateSlideTopWithOptionsCommand = new NavigateSlideTopWithOptionsCommand(count, animated, options, args);
        this.viewCommands.beforeApply(navigateSlideTopWithOptionsCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ActivationView view = (ActivationView) iterator.next();
            view.showScreen(count, animated, options, args);
        }

        this.viewCommands.afterApply(navigateSlideTopWithOptionsCommand);
    }

    @Override
    public void showAlert(NavDirections directions) {
        // NavigateSlideCommand's apply calls showAlert with the same NavDirections.
        NavigateSlideCommand navigateSlideCommand = new NavigateSlideCommand(directions);
        this.viewCommands.beforeApply(navigateSlideCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ActivationView view = (ActivationView) iterator.next();
            view.showAlert(directions);
        }

        this.viewCommands.afterApply(navigateSlideCommand);
    }

    @Override
    public void showToastMessage(int title, Integer message_res) {
        // ShowSnackIdCommand is one of four commands tagged "showSnack". Under
        // OneExecutionStateStrategy the tag does not merge them, so each queued call is delivered.
        ShowSnackIdCommand showSnackIdCommand = new ShowSnackIdCommand(title, message_res);
        this.viewCommands.beforeApply(showSnackIdCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ActivationView viewCommand = (ActivationView) iterator.next();
            viewCommand.showToastMessage(title, message_res);
        }

        this.viewCommands.afterApply(showSnackIdCommand);
    }

    @Override
    public void showLoadingIndicator(boolean visible) {
        // UiAvailabilityCommand uses AddToEndSingleStrategy, so repeated calls leave only the last
        // visible value queued for views that attach later.
        UiAvailabilityCommand uiAvailabilityCommand = new UiAvailabilityCommand(visible);
        this.viewCommands.beforeApply(uiAvailabilityCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ActivationView view = (ActivationView) iterator.next();
            view.showLoadingIndicator(visible);
        }

        this.viewCommands.afterApply(uiAvailabilityCommand);
    }

    @Override
    public void hideLoading() {
        // HideProgressCommand's apply calls hideLoading, which is separate from the hideProgress
        // path above.
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        this.viewCommands.beforeApply(hideProgressCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ActivationView viewProgress = (ActivationView) iterator.next();
            viewProgress.hideLoading();
        }

        this.viewCommands.afterApply(hideProgressCommand);
    }

    @Override
    public void onSuccess() {
        // SuccessCommand is delivered once. If no view is attached, it waits in the queue for the
        // first view.
        SuccessCommand successCommand = new SuccessCommand();
        this.viewCommands.beforeApply(successCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ActivationView viewExitCommand = (ActivationView) iterator.next();
            viewExitCommand.onSuccess();
        }

        this.viewCommands.afterApply(successCommand);
    }

    @Override
    public void showSnack(String message, ThemeMode theme) {
        // message and theme are kept together, so a delayed delivery shows the text with the theme
        // given at call time.
        ShowSnackMessageCommand showSnackMessageCommand = new ShowSnackMessageCommand(message, theme);
        this.viewCommands.beforeApply(showSnackMessageCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ActivationView viewProgressCommand = (ActivationView) iterator.next();
            viewProgressCommand.showSnack(message, theme);
        }

        this.viewCommands.afterApply(showSnackMessageCommand);
    }

    @Override
    public void closeScreen() {
        // The recorded InternetConnectionErrorCommand's apply calls closeScreen, so a queued close
        // runs on the next attached view.
        InternetConnectionErrorCommand internetConnectionErrorCommand = new InternetConnectionErrorCommand();
        this.viewCommands.beforeApply(internetConnectionErrorCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ActivationView view = (ActivationView) iterator.next();
            view.closeScreen();
        }

        this.viewCommands.afterApply(internetConnectionErrorCommand);
    }

    /**
     * Holds one showSnackBar call. The eight fields take the arguments in call order, whatever
     * their names, and apply passes them back in that same order.
     */
    public class ShowSnackViewCommand extends ViewCommand<ActivationView> {

        public final Integer icon;
        public final String message;
        public final Integer messageRes;
        public final View anchor;
        public final int xOffset;
        public final int yOffset;
        public final boolean cancelable;
        public final Function0<Unit> action;

        public ShowSnackViewCommand(Integer icon, String message, Integer messageRes, View anchor, int x, int y, boolean cancelable, Function0<Unit> action) {
            // The tag is "showSnack" with OneExecutionStateStrategy, so the command is removed
            // once it has been delivered.
            super("showSnack", OneExecutionStateStrategy.class);
            this.icon = icon;
            this.message = message;
            this.messageRes = messageRes;
            this.anchor = anchor;
            this.xOffset = x;
            this.yOffset = y;
            this.cancelable = cancelable;
            this.action = action;
        }

        @Override
        public void apply(ActivationView  view) {
            // The arguments are given back in constructor order, so the view sees the original
            // call unchanged.
            view.showSnackBar(this.icon, this.message, this.messageRes, this.anchor, this.xOffset, this.yOffset, this.cancelable, this.action);
        }
    }

    /**
     * This command carries no data: a replay only repeats the onSuccess call.
     */
    public class SuccessCommand extends ViewCommand<ActivationView> {

        public SuccessCommand() {
            super("onSuccess", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ActivationView view) {
            view.onSuccess();
        }
    }

    /**
     * This command carries no data and replays showAlreadyActiveError once.
     */
    public class AlreadyActiveCommand extends ViewCommand<ActivationView> {

        public AlreadyActiveCommand() {
            super("onAlreadyActive", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ActivationView view) {
            view.showAlreadyActiveError();
        }
    }

    /**
     * Despite its tag "onFirstAttach", apply only calls dismissDialog. The command is delivered
     * once, like the others built with OneExecutionStateStrategy.
     */
    public class FirstAttachCommand extends ViewCommand<ActivationView> {

        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ActivationView view) {
            view.dismissDialog();
        }
    }

    /**
     * Holds the resId, theme and action of one showThemedDialog call. It is tagged "showSnack" but
     * is not merged with other commands that use that tag.
     */
    public class ShowSnackThemeCommand extends ViewCommand<ActivationView> {
        public final int resId;
        public final Function0<Unit> action;
        public final ThemeMode theme;

        public ShowSnackThemeCommand(int resId, ThemeMode theme, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.theme = theme;
            this.action = action;
        }

        @Override
        public void apply(ActivationView view) {
            // The constructor takes theme before action, and apply passes the three fields in the
            // interface's order.
            view.showThemedDialog(this.resId, this.theme, this.action);
        }
    }


    /**
     * link holds the providerName given to showServiceName. Because of AddToEndSingleStrategy, the
     * command stays queued after delivery and is replaced only by a newer command of the same
     * kind.
     */
    public class SetFullTermLinkCommand extends ViewCommand<ActivationView> {
        public final String link;

        public SetFullTermLinkCommand(String link) {
            super("setFullTermLink", AddToEndSingleStrategy.class);
            this.link = link;
        }

        @Override
        public void apply(ActivationView  view) {
            view.showServiceName(this.link);
        }
    }


    /**
     * Holds the count, animated and onResult arguments of one showToggle call.
     */
    public class PopBackStackCommand extends ViewCommand<ActivationView> {
        public final int count;
        public final boolean animated;
        public final Function1<? super Boolean, Unit> onResult;

        public PopBackStackCommand(int count, boolean animated, Function1<? super Boolean, Unit> onResult) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.count = count;
            this.animated = animated;
            this.onResult = onResult;
        }

        @Override
        public void apply(ActivationView view) {
            // onResult is the same function object given to showToggle, so the view's answer
            // reaches the original caller.
            view.showToggle(this.count, this.animated, this.onResult);
        }
    }


    /**
     * Carries no data, and its apply calls closeScreen.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<ActivationView> {

        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ActivationView view) {
            view.closeScreen();
        }
    }

    /**
     * Holds the NavType of one navigateTo call until it is delivered.
     */
    public class NavTypeCommand extends ViewCommand<ActivationView> {
        public final NavType navType;

        public NavTypeCommand(NavType nav) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType  = nav;
        }

        @Override
        public void apply(ActivationView  view) {
            view.navigateTo(this.navType);
        }
    }

    /**
     * The four fields hold showProgress's count, itemId, indeterminate and isDraft arguments, in
     * that order.
     */
    public class ShowProgressCommand extends ViewCommand<ActivationView> {
        public final int progress;
        public final int maxProgress;
        public final boolean indeterminate;
        public final boolean cancelable;

        public ShowProgressCommand(int count, int itemId, boolean indeterminate, boolean isDraft) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.progress = count;
            this.maxProgress = itemId;
            this.indeterminate = indeterminate;
            this.cancelable = isDraft;
        }

        @Override
        public void apply(ActivationView view) {
            // The fields are passed back in constructor order, so each value returns to the
            // parameter position it came from.
            view.showProgress(this.progress, this.maxProgress, this.indeterminate, this.cancelable);
        }
    }

    /**
     * Under AddToEndSingleStrategy this command stays queued, so every later view is told the last
     * visible value.
     */
    public class UiAvailabilityCommand extends ViewCommand<ActivationView> {
        public final boolean visible;

        public UiAvailabilityCommand(boolean visible) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ActivationView  view) {
            view.showLoadingIndicator(this.visible);
        }

    }


    /**
     * Carries no data, and apply calls hideLoading.
     */
    public class HideProgressCommand extends ViewCommand<ActivationView> {

        public HideProgressCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ActivationView view) {
            view.hideLoading();
        }

    }

    /**
     * Holds the message and theme of one showSnack call. It shares the "showSnack" tag with three
     * other commands.
     */
    public class ShowSnackMessageCommand extends ViewCommand<ActivationView> {
        public final String message;
        public final ThemeMode theme;

        public ShowSnackMessageCommand(String message, ThemeMode theme) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.theme = theme;
        }

        @Override
        public void apply(ActivationView  view) {
            view.showSnack(this.message, this.theme);
        }

    }

    /**
     * Holds the thirteen arguments of one showInfoDialog call. The constructor's parameter names
     * match neither the fields nor the interface, so position is what links them.
     */
    public class ShowAlertDialogCommand extends ViewCommand<ActivationView> {

        public final Integer title;
        public final Integer titleRes;
        public final int iconRes;
        public final Integer message;
        public final Integer messageRes;
        public final String positiveText;
        public final String negativeText;
        public final Function0<Unit> onPositive;
        public final Function0<Unit> onNegative;
        public final Function0<Unit> onNeutral;
        public final Function0<Unit> onDismiss;
        public final Function0<Unit> onCancel;
        public final boolean cancelable;


        /**
         * Each field receives the argument at its own position. For example, the third argument,
         * an int, is stored in iconRes, and apply passes it third again.
         */
        public ShowAlertDialogCommand(Integer message_res, Integer title, int titleRes, Integer message, Integer negativeButton, String neutralButton, String positiveButton, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction, Function0<Unit> dismissAction, Function0<Unit> cancelAction, boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.title = message_res;
            this.titleRes = title;
            this.iconRes = titleRes;
            this.message = message;
            this.messageRes = negativeButton;
            this.positiveText = neutralButton;
            this.negativeText = positiveButton;
            this.onPositive = positiveAction;
            this.onNegative = negativeAction;
            this.onNeutral = neutralAction;
            this.onDismiss = dismissAction;
            this.onCancel = cancelAction;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(ActivationView view) {
            // The field order here is the constructor's storing order, so the view receives the
            // original argument list unchanged.
            view.showInfoDialog(this.title, this.titleRes, this.iconRes, this.message, this.messageRes, this.positiveText, this.negativeText, this.onPositive, this.onNegative, this.onNeutral, this.onDismiss, this.onCancel, this.cancelable);
        }

    }


    /**
     * resId and textResId hold the title and message_res arguments of showToastMessage.
     */
    public class ShowSnackIdCommand extends ViewCommand<ActivationView> {
        public final int resId;
        public final Integer textResId;

        public ShowSnackIdCommand(int resId, Integer textResId) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.textResId = textResId;
        }

        @Override
        public void apply(ActivationView  view) {
            view.showToastMessage(this.resId, this.textResId);
        }

    }

    /**
     * Carries no data, and its apply calls hideProgress.
     */
    public class NavControllerUpCommand extends ViewCommand<ActivationView> {

        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ActivationView view) {
            view.hideProgress();
        }
    }


    /**
     * loading holds the visible value passed to setProgressVisible. Only the newest value stays
     * queued under AddToEndSingleStrategy.
     */
    public class ShowLoadingCommand extends ViewCommand<ActivationView> {
        public final boolean loading;

        public ShowLoadingCommand(boolean visible) {
            super("onShowLoading", AddToEndSingleStrategy.class);
            this.loading = visible;
        }

        @Override
        public void apply(ActivationView  view) {
            view.setProgressVisible(this.loading);
        }

    }

    /**
     * The id, animated, clearBackStack and destination fields hold showBottomSheetWithArgs's
     * count, animated, options and args arguments in call order.
     */
    public class NavigateWithOptionsCommand extends ViewCommand<ActivationView> {
        public final int id;
        public final boolean animated;
        public final boolean clearBackStack;
        public final NavDirections destination;

        public NavigateWithOptionsCommand(int id, boolean animated, boolean clearBackStack, NavDirections destination) {
            // The tag "onNavigate" is shared with NavigateCommand, but the one-execution strategy
            // queues and removes each command separately.
            super("onNavigate", OneExecutionStateStrategy.class);
            this.id = id;
            this.animated = animated;
            this.clearBackStack = clearBackStack;
            this.destination = destination;
        }

        @Override
        public void apply(ActivationView  view) {
            view.showBottomSheetWithArgs(this.id, this.animated, this.clearBackStack, this.destination);
        }
    }


    /**
     * Holds the NavDirections of one showBottomSheet call.
     */
    public class NavigateSlideTopCommand extends ViewCommand<ActivationView> {
        public final NavDirections destination;

        public NavigateSlideTopCommand(NavDirections destination) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(ActivationView view) {
            view.showBottomSheet(this.destination);
        }
    }

    /**
     * Holds the count, animated, options and args arguments of one showScreen call, in call order.
     */
    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<ActivationView> {
        public final int id;
        public final boolean animated;
        public final boolean clearBackStack;
        public final NavDirections destination;

        public NavigateSlideTopWithOptionsCommand(int id, boolean animated, boolean clearBackStack, NavDirections nav) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.id = id;
            this.animated = animated;
            this.clearBackStack = clearBackStack;
            this.destination = nav;
        }

        @Override
        public void apply(ActivationView  view) {
            // The fields go back in the order they were stored, so showScreen receives the
            // original arguments.
            view.showScreen(this.id, this.animated, this.clearBackStack, this.destination);
        }
    }

    /**
     * Holds the NavDirections of one showAlert call, and it is delivered once.
     */
    public class NavigateSlideCommand extends ViewCommand< ActivationView> {
        public final NavDirections destination;

        public NavigateSlideCommand(NavDirections destination) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(ActivationView view) {
            view.showAlert(this.destination);
        }
    }

    /**
     * Holds the NavDirections of one showDialog call. It leaves the queue after its first
     * delivery.
     */
    public class NavigateCommand extends ViewCommand<ActivationView> {
        public final NavDirections destination;

        public NavigateCommand(NavDirections destination) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(ActivationView view) {
            view.showDialog(this.destination);
        }
    }


}
