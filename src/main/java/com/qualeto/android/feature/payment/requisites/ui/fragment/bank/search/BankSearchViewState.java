/*
 * Queues and relays each call of the bank search view, so a presenter can issue UI updates whether
 * or not a screen is attached. Each overridden method wraps its arguments in a command object and
 * hands it to the Moxy command queue. It then delivers the call directly to every attached view
 * and reports the delivery back to the queue. Each nested command class keeps its arguments in
 * final fields and, when Moxy restores state to a newly attached view, calls the same view method
 * that created it. Two queue strategies decide what survives: add-to-end-single keeps only the
 * newest command of a class, while one-execution keeps a command only until it has reached a view.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Moxy view state: records each call as a command and forwards it to the attached views.
public class BankSearchViewState extends MvpViewState<SearchBankView>
        implements SearchBankView {

    /**
     * Relays hideProgress through a command whose apply calls hideProgress again. The sequence
     * used here is the same in every wrapper below: build the command, queue it, deliver it to the
     * attached views, then report delivery.
     */
    @Override
    public void hideProgress() {
        // The command is built before anything else so that the queue and the live views receive
        // the same argument values; a view attached later replays exactly what the presenter sent
        // here.
        NavControllerUpCommand command = new NavControllerUpCommand();
        // Queuing happens before the views are checked. Without this step, a call made while the
        // screen is detached, for example during a configuration change, would be lost instead of
        // being replayed on the next attach.
        viewCommands.beforeApply(command);
        // hasNotView is true when there are no attached views. In that case the command stays in
        // the queue untouched and afterApply is skipped, so a one-execution command waits to be
        // replayed on the next attach.
        if (!hasNotView()) {
            // More than one view can be attached to the same state, and each receives the call in
            // iteration order.
            for (com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search.SearchBankView v : views) {
                v.hideProgress();
            }
            // afterApply runs only after real delivery. For this one-execution command it removes
            // the entry from the queue, so a view attaching later does not run hideProgress a
            // second time.
            viewCommands.afterApply(command);
        }
    }

    /**
     * Uses ShowSnackThemeCommand, which is one-execution. A themed message sent while detached is
     * shown once on attach and then dropped. The yesEvent lambda is held by the queued command
     * until that delivery happens.
     */
    @Override
    public void showThemedDialog(int message, ThemeMode themeMode,
            Function0<Unit> yesEvent) {
        ShowSnackThemeCommand command = new ShowSnackThemeCommand(message, themeMode, yesEvent);
        viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search.SearchBankView v : views) {
                v.showThemedDialog(message, themeMode, yesEvent);
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * Stores the flag under the field name inclusive in PopBackStackCommand and passes it back in
     * the same second position, so the view receives exactly requestCode, flag and onToggle as
     * given here.
     */
    @Override
    public void showToggle(int requestCode, boolean flag,
            Function1<? super Boolean, Unit> onToggle) {
        PopBackStackCommand command = new PopBackStackCommand(requestCode, flag, onToggle);
        viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search.SearchBankView v : views) {
                v.showToggle(requestCode, flag, onToggle);
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * SetSearchHintCommand is add-to-end-single, so only the newest hint survives in the queue.
     * For example, setSearchHint(A) then setSearchHint(B) while detached leaves one queued
     * command, and the view attaching later receives only B.
     */
    @Override
    public void setSearchHint(int hintText) {
        // Because the hint command is never removed by afterApply, it is replayed on every later
        // attach as well, not only the first one.
        SetSearchHintCommand command = new SetSearchHintCommand(hintText);
        viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search.SearchBankView v : views) {
                v.setSearchHint(hintText);
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * Wraps the directions in NavigateSlideTopCommand, which is one-execution. A navigation
     * requested while detached runs once when a view attaches and is not repeated on later
     * reattaches.
     */
    @Override
    public void showBottomSheet(androidx.navigation.NavDirections target) {
        NavigateSlideTopCommand command = new NavigateSlideTopCommand(target);
        viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search.SearchBankView v : views) {
                v.showBottomSheet(target);
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * NavTypeCommand is one-execution, so each navigateTo call reaches a view exactly once, either
     * now or at the next attach. Two calls made while detached both replay, in call order.
     */
    @Override
    public void navigateTo(NavType target) {
        NavTypeCommand command = new NavTypeCommand(target);
        viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search.SearchBankView v : views) {
                v.navigateTo(target);
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * Uses NavigateCommand. It shares the tag string "onNavigate" with NavigateWithFlagsCommand,
     * but the two are different classes, and the one-execution strategy keeps both in the queue
     * independently.
     */
    @Override
    public void showDialog(androidx.navigation.NavDirections target) {
        NavigateCommand command = new NavigateCommand(target);
        viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search.SearchBankView v : views) {
                v.showDialog(target);
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * The queued ShowSnackViewCommand holds the android View argument and the click lambda. Until
     * it is delivered and removed, the queue keeps a reference to that View object.
     */
    @Override
    public void showSnackBar(Integer icon, String action, Integer actionText,
            android.view.View view, int duration, int gravity, boolean longDuration, Function0<Unit> onActionClick) {
        // The eight arguments are stored in the same order the apply method passes them back. Keep
        // both orders in step, because icon and actionText are both Integer and would not be
        // caught if swapped.
        ShowSnackViewCommand command =  new ShowSnackViewCommand(icon, action, actionText, view, duration, gravity, longDuration, onActionClick);
        viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search.SearchBankView v : views) {
                v.showSnackBar(icon, action, actionText, view, duration, gravity, longDuration, onActionClick);
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * ShowProgressViewCommand stores the fourth argument in its field visibility and replays it in
     * that same fourth position. The command is one-execution, so a progress request made while
     * detached appears once on attach.
     */
    @Override
    public void showProgress(int state, int imageRes,
            boolean cancellable, boolean visibility) {
        ShowProgressViewCommand command = new ShowProgressViewCommand(state, imageRes, cancellable, visibility);
        viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search.SearchBankView v : views) {
                v.showProgress(state, imageRes, cancellable, visibility);
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * Routes through FirstAttachCommand, whose apply calls dismissDialog. It is one-execution: a
     * dismissal requested with no view attached is performed once, when the next view attaches.
     */
    @Override
    public void dismissDialog() {
        FirstAttachCommand command = new FirstAttachCommand();
        viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search.SearchBankView v : views) {
                v.dismissDialog();
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * SetItemsCommand keeps only a reference to the list, and as add-to-end-single it replays the
     * newest list on every attach. Any later change made to that same list object therefore shows
     * up in a replay.
     */
    @Override
    public void showResults(List<?> crime) {
        SetItemsCommand command = new SetItemsCommand(crime);
        viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search.SearchBankView v : views) {
                v.showResults(crime);
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * Delivers a dialog request carrying thirteen values. Four of them are Integer resources, so
     * their positions must match in this call, in the command constructor and in apply; a swap
     * would still compile.
     */
    @Override
    public void showInfoDialog(Integer title, Integer message, int icon,
            Integer positive, Integer negative, String titleString, String messageString,
            Function0<Unit> onPositiveClick, Function0<Unit> onNegativeClick,
            Function0<Unit> onNeutralClick, Function0<Unit> onCancel, Function0<Unit> onDismiss,
            boolean cancellable) {
        // The one-execution strategy keeps a dialog requested while detached until the next
        // attach, then shows it once. This prevents it from reappearing on every rotation.
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(title, message,
                icon, positive, negative,titleString, messageString, onPositiveClick, onNegativeClick,
                onNeutralClick, onCancel, onDismiss, cancellable);
        viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search.SearchBankView v : views) {
                v.showInfoDialog(title, message, icon, positive, negative, titleString, messageString,
                        onPositiveClick, onNegativeClick,onNeutralClick, onCancel, onDismiss,cancellable);
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * NavigateWithFlagsCommand keeps requestCode and both flags alongside the directions, so a
     * deferred navigation replays with exactly the options given here.
     */
    @Override
    public void showBottomSheetWithArgs(int requestCode, boolean closeConfirmDialogEnable,
            boolean clearBackStack, androidx.navigation.NavDirections target) {
        NavigateWithFlagsCommand command = new NavigateWithFlagsCommand(requestCode, closeConfirmDialogEnable, clearBackStack, target);
        viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search.SearchBankView v : views) {
                v.showBottomSheetWithArgs(requestCode, closeConfirmDialogEnable, clearBackStack, target);
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * Same argument shape as showBottomSheetWithArgs, but it is routed through
     * NavigateSlideTopWithFlagsCommand and replays via showScreen. Mixing up the two command
     * classes would send a deferred call to the wrong view method.
     */
    @Override
    public void showScreen(int requestCode, boolean closeConfirmDialogEnable,
            boolean clearBackStack, androidx.navigation.NavDirections target) {
        NavigateSlideTopWithFlagsCommand command = new NavigateSlideTopWithFlagsCommand(requestCode, closeConfirmDialogEnable, clearBackStack, target);
        viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search.SearchBankView v : views) {
                v.showScreen(requestCode, closeConfirmDialogEnable, clearBackStack, target);
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * NavigateSlideCommand is one-execution and replays through showAlert, delivering the
     * directions once.
     */
    @Override
    public void showAlert(androidx.navigation.NavDirections target) {
        NavigateSlideCommand command = new NavigateSlideCommand(target);
        viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search.SearchBankView v : views) {
                v.showAlert(target);
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * ShowSnackCommand is one-execution. A message sent while detached is queued; if
     * showThemedDialog is also called while detached, both entries remain and replay in the order
     * they were made.
     */
    @Override
    public void showToastMessage(int text, Integer buttonText) {
        ShowSnackCommand command = new ShowSnackCommand(text, buttonText);
        viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search.SearchBankView v : views) {
                v.showToastMessage(text, buttonText);
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * UiAvailabilityCommand is add-to-end-single. For example, true then false while detached
     * leaves one command holding false, so the view attaching later never sees the true state.
     */
    @Override
    public void showLoadingIndicator(boolean visibility) {
        // Unlike the one-execution commands, this state is replayed on every attach. A recreated
        // screen therefore gets the last indicator visibility back.
        UiAvailabilityCommand command = new UiAvailabilityCommand(visibility);
        viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search.SearchBankView v : views) {
                v.showLoadingIndicator(visibility);
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * HideProgressViewCommand carries no arguments and is one-execution. Each call made while
     * detached adds its own entry, so two calls replay hideLoading twice.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand command = new HideProgressViewCommand();
        viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search.SearchBankView v : views) {
                v.hideLoading();
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * SetSearchCommand is add-to-end-single, so the newest query text is restored to each view
     * that attaches later.
     */
    @Override
    public void setQueryText(String search) {
        SetSearchCommand command = new SetSearchCommand(search);
        viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search.SearchBankView v : views) {
                v.setQueryText(search);
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * ShowSnackTextCommand keeps the message string and theme until it has been delivered once,
     * then is removed.
     */
    @Override
    public void showSnack(String message, ThemeMode themeMode) {
        ShowSnackTextCommand command = new ShowSnackTextCommand(message, themeMode);
        viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search.SearchBankView v : views) {
                v.showSnack(message, themeMode);
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * InternetConnectionErrorCommand replays via closeScreen and is one-execution. A close
     * requested while detached happens at the next attach and is not repeated afterwards.
     */
    @Override
    public void closeScreen() {
        InternetConnectionErrorCommand command = new InternetConnectionErrorCommand();
        viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search.SearchBankView v : views) {
                v.closeScreen();
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * A queued setQueryText call. As add-to-end-single, a newer SetSearchCommand replaces the
     * older one, so the queue holds at most one.
     */
    public class SetSearchCommand extends ViewCommand<com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search.SearchBankView> {

        public final String search;

        public SetSearchCommand(String search) {
            super("setSearch", AddToEndSingleStrategy.class);
            this.search = search;
        }
        /**
         * Called by Moxy when restoring state to a view, and replays the stored text.
         */
        @Override
        public void apply(com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search.SearchBankView v) { v.setQueryText(search); }
    }

    /**
     * A queued showResults call. The field crime holds the caller's list itself, not a copy made
     * here.
     */
    public class SetItemsCommand extends ViewCommand<com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search.SearchBankView> {

        public final List<?> crime;

        public SetItemsCommand(List<?> value) {
            super("setItems", AddToEndSingleStrategy.class);
            crime = value;
        }
        @Override
        public void apply(com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search.SearchBankView v) { v.showResults(crime); }
    }

    /**
     * A queued setSearchHint call. Only the newest one stays in the queue, and it is replayed on
     * every attach.
     */
    public class SetSearchHintCommand extends ViewCommand<com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search.SearchBankView> {

        public final int hint;

        public SetSearchHintCommand(int hint) {
            super("onSearchHint", AddToEndSingleStrategy.class);
            this.hint = hint;
        }
        @Override
        public void apply(com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search.SearchBankView v) { v.setSearchHint(hint); }
    }

    /**
     * A one-execution command with no payload whose apply calls dismissDialog. After it is
     * delivered, afterApply removes it.
     */
    public class FirstAttachCommand extends ViewCommand<com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search.SearchBankView> {

        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }
        @Override
        public void apply(com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search.SearchBankView v) { v.dismissDialog(); }
    }

    /**
     * A queued navigateTo call. It is kept until it has been delivered to a view once.
     */
    public class NavTypeCommand extends ViewCommand<com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search.SearchBankView> {

        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }
        @Override
        public void apply(com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search.SearchBankView v) { v.navigateTo(navType); }
    }

    /**
     * Holds a message resource and an optional action resource. The action is an Integer, so it
     * may be null, and it is passed through unchanged.
     */
    public class ShowSnackCommand extends ViewCommand<com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search.SearchBankView> {

        public final int messageRes;
        public final Integer actionRes;

        public ShowSnackCommand(int msg, Integer actionTextId) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = msg;
            this.actionRes = actionTextId;
        }
        @Override
        public void apply(com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search.SearchBankView v) { v.showToastMessage(messageRes, actionRes); }
    }

    /**
     * Carries the theme and a callback for a themed message. The callback is kept until the
     * command has been delivered once.
     */
    public class ShowSnackThemeCommand extends ViewCommand<com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search.SearchBankView> {

        public final int messageRes;
        public final ThemeMode themeMode;
        public final Function0<Unit> action;

        public ShowSnackThemeCommand(int msg, ThemeMode mode, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = msg;
            this.themeMode = mode;
            this.action = action;
        }
        @Override
        public void apply(com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search.SearchBankView v) { v.showThemedDialog(messageRes, themeMode, action); }
    }

    /**
     * Holds a literal message string rather than a resource id, together with its theme, for one
     * delivery.
     */
    public class ShowSnackTextCommand extends ViewCommand<com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search.SearchBankView> {

        public final String message;
        public final ThemeMode themeMode;

        public ShowSnackTextCommand(String message, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.themeMode = themeMode;
        }
        @Override
        public void apply(com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search.SearchBankView v) { v.showSnack(message, themeMode); }
    }

    /**
     * Holds every argument of showSnackBar, including a View and a lambda. They stay reachable
     * from the queue until delivery removes the command.
     */
    public class ShowSnackViewCommand extends ViewCommand<com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search.SearchBankView> {

        public final Integer icon;
        public final String action;
        public final Integer actionText;
        public final android.view.View view;
        public final int duration;
        public final int gravity;
        public final boolean longDuration;
        public final Function0<Unit> onActionClick;

        public ShowSnackViewCommand(Integer icon, String action, Integer actionText, android.view.View view,
                int duration, int gravity, boolean longDuration, Function0<Unit> onActionClick) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.icon = icon;
            this.action = action;
            this.actionText = actionText;
            this.view = view;
            this.duration = duration;
            this.gravity = gravity;
            this.longDuration = longDuration;
            this.onActionClick = onActionClick;
        }
        @Override
        public void apply(com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search.SearchBankView v) { v.showSnackBar(icon, action, actionText, view, duration, gravity, longDuration, onActionClick); }
    }

    /**
     * A queued showLoadingIndicator state. Add-to-end-single keeps only the newest one, and that
     * value is restored on every attach.
     */
    public class UiAvailabilityCommand extends ViewCommand<com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search.SearchBankView> {

        public final boolean visibility;

        public UiAvailabilityCommand(boolean visibility) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.visibility = visibility;
        }
        @Override
        public void apply(com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search.SearchBankView v) { v.showLoadingIndicator(visibility); }
    }

    /**
     * A queued showProgress call whose constructor parameter names differ from the fields. Values
     * still map by position: first to messageRes, fourth to visibility.
     */
    public class ShowProgressViewCommand extends ViewCommand<com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search.SearchBankView> {

        public final int messageRes;
        public final int imageRes;
        public final boolean cancellable;
        public final boolean visibility;

        public ShowProgressViewCommand(int messageRes, int imageResId, boolean cancelable, boolean indeterminate){
            super("showProgressView", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.imageRes = imageResId;
            this.cancellable = cancelable;
            this.visibility = indeterminate;
        }
        @Override
        public void apply(com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search.SearchBankView v) { v.showProgress(messageRes, imageRes, cancellable, visibility); }
    }

    /**
     * A one-execution command with no arguments that replays hideLoading once.
     */
    public class HideProgressViewCommand extends ViewCommand<com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search.SearchBankView> {

        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }
        @Override
        public void apply(com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search.SearchBankView v) { v.hideLoading(); }
    }

    /**
     * Captures all thirteen dialog values. The fields are final, so the replayed dialog matches
     * the original call exactly.
     */
    public class ShowAlertDialogCommand extends ViewCommand<com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search.SearchBankView> {

        public final Integer titleRes;
        public final Integer messageRes;
        public final int iconRes;
        public final Integer positiveRes;
        public final Integer negativeRes;
        public final String titleString;
        public final String messageString;
        public final Function0<Unit> onPositiveClick;
        public final Function0<Unit> onNegativeClick;
        public final Function0<Unit> onNeutralClick;
        public final Function0<Unit> onCancel;
        public final Function0<Unit> onDismiss;
        public final boolean cancellable;

        public ShowAlertDialogCommand(Integer titleRes, Integer message, int iconRes, Integer positiveTitleRes,
                Integer negativeTitleRes, String titleString, String messageString,
                    Function0<Unit> onPositiveClick, Function0<Unit> onNegativeClick,
                    Function0<Unit> onNeutralClick, Function0<Unit> onCancel, Function0<Unit> onDismiss,
                    boolean cancellable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.messageRes = message;
            this.iconRes = iconRes;
            this.positiveRes = positiveTitleRes;
            this.negativeRes = negativeTitleRes;
            this.titleString = titleString;
            this.messageString = messageString;
            this.onPositiveClick = onPositiveClick;
            this.onNegativeClick = onNegativeClick;
            this.onNeutralClick = onNeutralClick;
            this.onCancel = onCancel;
            this.onDismiss = onDismiss;
            this.cancellable = cancellable;
        }
        /**
         * Replays the values in constructor order. Keep this list aligned with the fields if a
         * parameter is added.
         */
        @Override
        public void apply(com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search.SearchBankView v) { v.showInfoDialog(titleRes, messageRes, iconRes, positiveRes,
                negativeRes,
                titleString, messageString, onPositiveClick, onNegativeClick, onNeutralClick,
                onCancel, onDismiss, cancellable); }
    }

    /**
     * A one-execution command with no payload whose apply calls hideProgress.
     */
    public class NavControllerUpCommand extends ViewCommand<com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search.SearchBankView> {

        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }
        @Override
        public void apply(com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search.SearchBankView v) { v.hideProgress(); }
    }

    /**
     * Stores the second argument of showToggle as inclusive and the callback as callback, then
     * passes both back unchanged.
     */
    public class PopBackStackCommand extends ViewCommand<com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search.SearchBankView> {

        public final int requestCode;
        public final boolean inclusive;
        public final Function1<? super Boolean, Unit> callback;

        public PopBackStackCommand(int requestCode, boolean inclusive, Function1<? super Boolean, Unit> callback) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.requestCode = requestCode;
            this.inclusive = inclusive;
            this.callback = callback;
        }
        @Override
        public void apply(com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search.SearchBankView v) { v.showToggle(requestCode, inclusive, callback); }
    }

    /**
     * A one-execution command with no payload whose apply calls closeScreen.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search.SearchBankView> {

        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }
        @Override
        public void apply(com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search.SearchBankView v) { v.closeScreen(); }
    }

    /**
     * A queued showDialog call holding the directions until it has been delivered once.
     */
    public class NavigateCommand extends ViewCommand<com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search.SearchBankView> {

        public final androidx.navigation.NavDirections target;

        public NavigateCommand(androidx.navigation.NavDirections target) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.target = target;
        }
        @Override
        public void apply(com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search.SearchBankView v) { v.showDialog(target); }
    }

    /**
     * Holds the request code, both flags and the directions for a deferred
     * showBottomSheetWithArgs. It is removed after it runs once.
     */
    public class NavigateWithFlagsCommand extends ViewCommand<com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search.SearchBankView> {

        public final int requestCode;
        public final boolean closeConfirmDialogEnable;
        public final boolean clearBackStack;
        public final androidx.navigation.NavDirections directions;

        public NavigateWithFlagsCommand(int requestCode, boolean closeConfirmDialogEnable, boolean clearBackStack, androidx.navigation.NavDirections directions) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.requestCode = requestCode;
            this.closeConfirmDialogEnable = closeConfirmDialogEnable;
            this.clearBackStack = clearBackStack;
            this.directions = directions;
        }
        @Override
        public void apply(com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search.SearchBankView v) { v.showBottomSheetWithArgs(requestCode, closeConfirmDialogEnable, clearBackStack, directions); }
    }

    /**
     * A queued showAlert call, delivered once.
     */
    public class NavigateSlideCommand extends ViewCommand<com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search.SearchBankView> {

        public final androidx.navigation.NavDirections target;

        public NavigateSlideCommand(androidx.navigation.NavDirections target) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.target = target;
        }
        @Override
        public void apply(com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search.SearchBankView v) { v.showAlert(target); }
    }

    /**
     * A queued showBottomSheet call. It shares its tag string with the with-flags variant but is a
     * separate class, so each is queued on its own.
     */
    public class NavigateSlideTopCommand extends ViewCommand<com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search.SearchBankView> {

        public final androidx.navigation.NavDirections target;

        public NavigateSlideTopCommand(androidx.navigation.NavDirections target) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.target = target;
        }
        @Override
        public void apply(com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search.SearchBankView v) { v.showBottomSheet(target); }
    }

    /**
     * A queued showScreen call carrying a request code and two flags, removed after one delivery.
     */
    public class NavigateSlideTopWithFlagsCommand extends ViewCommand<com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search.SearchBankView> {

        public final int requestCode;
        public final boolean closeConfirmDialogEnable;
        public final boolean clearBackStack;
        public final androidx.navigation.NavDirections directions;

        public NavigateSlideTopWithFlagsCommand(int requestCode, boolean closeConfirmDialogEnable, boolean clearBackStack, androidx.navigation.NavDirections directions) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.requestCode = requestCode;
            this.closeConfirmDialogEnable = closeConfirmDialogEnable;
            this.clearBackStack = clearBackStack;
            this.directions = directions;
        }
        @Override
        public void apply(com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search.SearchBankView v) { v.showScreen(requestCode, closeConfirmDialogEnable, clearBackStack, directions); }
    }
    // ---- Commands of the view interface the queue above lacked, written in the same style.

    @Override
    public void setSecondButtonText(int text) {
        // From here on the wrappers return early when no view is attached. This has the same
        // effect as the guarded block above: the command stays queued and afterApply is skipped.
        SetSecondButtonTextCommand command = new SetSecondButtonTextCommand(text);
        // Queuing must still come first, so the newest button text survives a detached period and
        // is applied on the next attach.
        viewCommands.beforeApply(command);

        // Returning here before afterApply is what leaves the command waiting for a view.
        if (hasNotView()) return;

        // The loop variable reuses the name view. It refers to each attached SearchBankView, not
        // an android View.
        for (SearchBankView view : views) {
            view.setSecondButtonText(text);
        }

        // For this add-to-end-single command, afterApply does not remove it, so the text is
        // reapplied on every later attach.
        viewCommands.afterApply(command);
    }

    /**
     * SetButtonVisibleCommand keeps the newest visibility. For example, true then false while
     * detached leaves only false to be restored.
     */
    @Override
    public void setButtonVisible(boolean visible) {
        SetButtonVisibleCommand command = new SetButtonVisibleCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchBankView view : views) {
            view.setButtonVisible(visible);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The newest fade visibility is restored to each newly attached view.
     */
    @Override
    public void setFadeVisible(boolean visible) {
        SetFadeVisibleCommand command = new SetFadeVisibleCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchBankView view : views) {
            view.setFadeVisible(visible);
        }

        viewCommands.afterApply(command);
    }

    /**
     * InitToolbarCommand takes no arguments and is add-to-end-single. Repeated calls leave one
     * queued entry, and initToolbar runs again on every view attach.
     */
    @Override
    public void initToolbar() {
        InitToolbarCommand command = new InitToolbarCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchBankView view : views) {
            view.initToolbar();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The newest progress bar visibility is restored on each attach, independently of the loading
     * indicator state above.
     */
    @Override
    public void setProgressBarVisible(boolean visible) {
        SetProgressBarVisibleCommand command = new SetProgressBarVisibleCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchBankView view : views) {
            view.setProgressBarVisible(visible);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Unlike setQueryText, this uses a one-execution command. The text reaches one view once, and
     * a view recreated afterwards does not receive it again.
     */
    @Override
    public void setSearchText(String text) {
        SetSearchTextCommand command = new SetSearchTextCommand(text);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchBankView view : views) {
            view.setSearchText(text);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The newest empty-text visibility is kept and reapplied on every attach.
     */
    @Override
    public void setEmptyTextVisible(boolean visible) {
        SetEmptyTextVisibleCommand command = new SetEmptyTextVisibleCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchBankView view : views) {
            view.setEmptyTextVisible(visible);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Only the newest enabled state of the second button is kept, and it is restored on reattach.
     */
    @Override
    public void setSecondButtonEnabled(boolean enabled) {
        SetSecondButtonEnabledCommand command = new SetSecondButtonEnabledCommand(enabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchBankView view : views) {
            view.setSecondButtonEnabled(enabled);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Keeps the newest message resource and restores it on every attach.
     */
    @Override
    public void setMessageText(int textRes) {
        SetMessageTextCommand command = new SetMessageTextCommand(textRes);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchBankView view : views) {
            view.setMessageText(textRes);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The newest button progress visibility is kept and replayed on each attach.
     */
    @Override
    public void showButtonProgress(boolean visible) {
        ShowButtonProgressCommand command = new ShowButtonProgressCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchBankView view : views) {
            view.showButtonProgress(visible);
        }

        viewCommands.afterApply(command);
    }

    /**
     * A package-private constructor, so only code in this package creates these commands. The
     * public final field lets the queued value be read.
     */
    public class SetSecondButtonTextCommand extends ViewCommand<SearchBankView> {
        public final int text;

        SetSecondButtonTextCommand(int text) {
            super("setSecondButtonText", AddToEndSingleStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(SearchBankView mvpView) {
            mvpView.setSecondButtonText(text);
        }
    }

    /**
     * Stores the newest button visibility. A newer command of this class replaces it in the queue.
     */
    public class SetButtonVisibleCommand extends ViewCommand<SearchBankView> {
        public final boolean visible;

        SetButtonVisibleCommand(boolean visible) {
            super("setButtonVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SearchBankView mvpView) {
            mvpView.setButtonVisible(visible);
        }
    }

    /**
     * Stores the newest fade visibility for replay.
     */
    public class SetFadeVisibleCommand extends ViewCommand<SearchBankView> {
        public final boolean visible;

        SetFadeVisibleCommand(boolean visible) {
            super("setFadeVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SearchBankView mvpView) {
            mvpView.setFadeVisible(visible);
        }
    }

    /**
     * Holds no data. Replaying it simply calls initToolbar on the attaching view.
     */
    public class InitToolbarCommand extends ViewCommand<SearchBankView> {

        InitToolbarCommand() {
            super("initToolbar", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SearchBankView mvpView) {
            mvpView.initToolbar();
        }
    }

    /**
     * Stores the newest progress bar visibility.
     */
    public class SetProgressBarVisibleCommand extends ViewCommand<SearchBankView> {
        public final boolean visible;

        SetProgressBarVisibleCommand(boolean visible) {
            super("setProgressBarVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SearchBankView mvpView) {
            mvpView.setProgressBarVisible(visible);
        }
    }

    /**
     * The only command in this group that uses the one-execution strategy. It is removed from the
     * queue once it has been applied to a view.
     */
    public class SetSearchTextCommand extends ViewCommand<SearchBankView> {
        public final String text;

        SetSearchTextCommand(String text) {
            super("setSearchText", OneExecutionStateStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(SearchBankView mvpView) {
            mvpView.setSearchText(text);
        }
    }

    /**
     * Stores the newest empty-text visibility.
     */
    public class SetEmptyTextVisibleCommand extends ViewCommand<SearchBankView> {
        public final boolean visible;

        SetEmptyTextVisibleCommand(boolean visible) {
            super("setEmptyTextVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SearchBankView mvpView) {
            mvpView.setEmptyTextVisible(visible);
        }
    }

    /**
     * Stores the newest enabled flag of the second button.
     */
    public class SetSecondButtonEnabledCommand extends ViewCommand<SearchBankView> {
        public final boolean enabled;

        SetSecondButtonEnabledCommand(boolean enabled) {
            super("setSecondButtonEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(SearchBankView mvpView) {
            mvpView.setSecondButtonEnabled(enabled);
        }
    }

    /**
     * Stores the newest message resource id.
     */
    public class SetMessageTextCommand extends ViewCommand<SearchBankView> {
        public final int textRes;

        SetMessageTextCommand(int textRes) {
            super("setMessageText", AddToEndSingleStrategy.class);
            this.textRes = textRes;
        }

        @Override
        public void apply(SearchBankView mvpView) {
            mvpView.setMessageText(textRes);
        }
    }

    /**
     * Stores the newest button progress visibility. As add-to-end-single, it is replayed whenever
     * a view attaches.
     */
    public class ShowButtonProgressCommand extends ViewCommand<SearchBankView> {
        public final boolean visible;

        ShowButtonProgressCommand(boolean visible) {
            super("showButtonProgress", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SearchBankView mvpView) {
            mvpView.showButtonProgress(visible);
        }
    }
}
