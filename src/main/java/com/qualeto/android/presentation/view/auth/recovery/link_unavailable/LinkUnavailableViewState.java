/*
 * Records each call the presenter makes on the link-unavailable screen as a command object and
 * forwards it to the attached views, so that a view attaching later can be brought up to date.
 * Every interface method follows the same sequence: build the matching inner command, call
 * viewCommands.beforeApply so the command's strategy edits the shared queue, stop if no view is
 * attached, call the method on each attached view, then call viewCommands.afterApply. Two
 * strategies are used. AddToEndSingleStrategy covers the loading and retry-visibility state and
 * keeps only the latest command of its class, while OneExecutionStateStrategy covers the rest and
 * keeps a command only until it has been delivered once. The command queue and the view set are
 * inherited from MvpViewState and shared by all methods here.
 */
package com.qualeto.android.presentation.view.auth.recovery.link_unavailable;

import android.view.View;
import androidx.navigation.NavDirections;
import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state for LinkUnavailableView, written in the style of the generated view states: each call wraps its
 * arguments in a command, lets the command's strategy update the queue and forwards the call to
 * every attached view; queued commands are replayed to a view that attaches later.
 */
public class LinkUnavailableViewState extends MvpViewState<LinkUnavailableView> implements LinkUnavailableView {

    /**
     * One-shot navigation: OneExecutionStateStrategy appends the command in beforeApply and
     * removes it in afterApply. A call made while no view is attached therefore stays queued and
     * reaches the next view that attaches, once only.
     */
    @Override
    public void goToCodeSent() {
        GoToCodeSentCommand command = new GoToCodeSentCommand();
        // The strategy has to see the command before the view check. Otherwise a call made with no
        // view attached would never be recorded and would be lost rather than replayed.
        viewCommands.beforeApply(command);

        // The early return also skips afterApply. For a one-execution command this is what keeps
        // it pending until a view attaches; for an add-to-end-single command it makes no
        // difference.
        if (hasNotView()) return;

        // Each attached view is called in turn. If one of them throws, the exception propagates
        // before afterApply runs, so a one-execution command stays in the queue and is replayed on
        // the next attach.
        for (LinkUnavailableView view : views) {
            view.goToCodeSent();
        }

        // For OneExecutionStateStrategy this removes the command that has just been delivered, so
        // a view attaching later does not navigate a second time.
        viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy drops any earlier HideLoadingCommand from the queue and appends this
     * one, and afterApply leaves it in place. Every later view therefore receives hideLoading on
     * attach, in queue order relative to the other retained commands.
     */
    @Override
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (LinkUnavailableView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Because earlier commands of the same class are replaced, only the last value survives. For
     * example, setRetryVisible(true) followed by setRetryVisible(false) leaves one
     * SetRetryVisibleCommand holding false, so a re-attached view gets just
     * setRetryVisible(false).
     */
    @Override
    public void setRetryVisible(boolean isVisible) {
        SetRetryVisibleCommand command = new SetRetryVisibleCommand(isVisible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (LinkUnavailableView view : views) {
            view.setRetryVisible(isVisible);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The four arguments are stored unchanged in the command. A view that attaches after the call
     * receives them exactly as passed, once, and then the command is gone.
     */
    @Override
    public void showScreen(int titleResId, boolean showCross, boolean isModal, NavDirections dest) {
        ShowScreenCommand command = new ShowScreenCommand(titleResId, showCross, isModal, dest);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (LinkUnavailableView view : views) {
            view.showScreen(titleResId, showCross, isModal, dest);
        }

        viewCommands.afterApply(command);
    }

    /**
     * navigateTo, showAlert, showDialog and showBottomSheet each carry only their destination and
     * share the same one-execution handling as goToCodeSent.
     */
    @Override
    public void navigateTo(NavType dest) {
        NavigateToCommand command = new NavigateToCommand(dest);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (LinkUnavailableView view : views) {
            view.navigateTo(dest);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showAlert(NavDirections dest) {
        ShowAlertCommand command = new ShowAlertCommand(dest);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (LinkUnavailableView view : views) {
            view.showAlert(dest);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDialog(NavDirections dest) {
        ShowDialogCommand command = new ShowDialogCommand(dest);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (LinkUnavailableView view : views) {
            view.showDialog(dest);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheet(NavDirections dest) {
        ShowBottomSheetCommand command = new ShowBottomSheetCommand(dest);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (LinkUnavailableView view : views) {
            view.showBottomSheet(dest);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The same as showScreen except that the third flag is shouldShowButtonSupport instead of
     * isModal. Both use one-execution handling, so neither is reapplied after delivery.
     */
    @Override
    public void showBottomSheetWithArgs(int titleResId, boolean showCross, boolean shouldShowButtonSupport, NavDirections dest) {
        ShowBottomSheetWithArgsCommand command = new ShowBottomSheetWithArgsCommand(titleResId, showCross, shouldShowButtonSupport, dest);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (LinkUnavailableView view : views) {
            view.showBottomSheetWithArgs(titleResId, showCross, shouldShowButtonSupport, dest);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The loading state is compared by command class, not by tag, so this and hideLoading are
     * queued independently. For example, showLoadingIndicator(true) then hideLoading() then
     * showLoadingIndicator(false) leaves the queue as [HideLoading, ShowLoadingIndicator(false)].
     * On replay, hideLoading runs first and showLoadingIndicator(false) last.
     */
    @Override
    public void showLoadingIndicator(boolean show) {
        ShowLoadingIndicatorCommand command = new ShowLoadingIndicatorCommand(show);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (LinkUnavailableView view : views) {
            view.showLoadingIndicator(show);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Unlike showLoadingIndicator, progress uses one-execution handling. A view that attaches
     * after the progress was already shown does not see it again.
     */
    @Override
    public void showProgress(int iconResId, int descriptionResId, boolean isAlpha, boolean isShow) {
        ShowProgressCommand command = new ShowProgressCommand(iconResId, descriptionResId, isAlpha, isShow);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (LinkUnavailableView view : views) {
            view.showProgress(iconResId, descriptionResId, isAlpha, isShow);
        }

        viewCommands.afterApply(command);
    }

    /**
     * If showProgress and hideProgress are both called while no view is attached, both remain
     * queued and are replayed in that order, and each is removed after that single delivery.
     */
    @Override
    public void hideProgress() {
        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (LinkUnavailableView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void closeScreen() {
        CloseScreenCommand command = new CloseScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (LinkUnavailableView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The five callbacks are stored in the command and passed through unchanged. While the command
     * waits for a view, the queue holds references to them and to whatever they capture. Null
     * Integer and String arguments are stored and forwarded as given.
     */
    @Override
    public void showInfoDialog(Integer titleRes, Integer messageRes, int styleRes, Integer positiveButtonText, Integer negativeButtonText, String title, String messageText, Function0<Unit> positiveButtonAction, Function0<Unit> negativeButtonAction, Function0<Unit> cancelAction, Function0<Unit> showListener, Function0<Unit> dismissAction, boolean isCancelable) {
        ShowInfoDialogCommand command = new ShowInfoDialogCommand(titleRes, messageRes, styleRes, positiveButtonText, negativeButtonText, title, messageText, positiveButtonAction, negativeButtonAction, cancelAction, showListener, dismissAction, isCancelable);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (LinkUnavailableView view : views) {
            view.showInfoDialog(titleRes, messageRes, styleRes, positiveButtonText, negativeButtonText, title, messageText, positiveButtonAction, negativeButtonAction, cancelAction, showListener, dismissAction, isCancelable);
        }

        viewCommands.afterApply(command);
    }

    /**
     * length is a nullable Integer that is forwarded as is; this class never reads or defaults it.
     */
    @Override
    public void showToastMessage(int stringId, Integer length) {
        ShowToastMessageCommand command = new ShowToastMessageCommand(stringId, length);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (LinkUnavailableView view : views) {
            view.showToastMessage(stringId, length);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The customAnchor View reference is captured at call time. If the command waits in the queue,
     * a later replay passes that same instance to the newly attached view.
     */
    @Override
    public void showSnackBar(Integer iconId, String title, Integer color, View customAnchor, int marginBottomDp, int duration, boolean isBackground, Function0<Unit> onDismissAction) {
        ShowSnackBarCommand command = new ShowSnackBarCommand(iconId, title, color, customAnchor, marginBottomDp, duration, isBackground, onDismissAction);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (LinkUnavailableView view : views) {
            view.showSnackBar(iconId, title, color, customAnchor, marginBottomDp, duration, isBackground, onDismissAction);
        }

        viewCommands.afterApply(command);
    }

    /**
     * themeMode and onShowListener are captured as given and delivered once, either immediately or
     * to the next view that attaches.
     */
    @Override
    public void showThemedDialog(int titleResId, ThemeMode themeMode, Function0<Unit> onShowListener) {
        ShowThemedDialogCommand command = new ShowThemedDialogCommand(titleResId, themeMode, onShowListener);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (LinkUnavailableView view : views) {
            view.showThemedDialog(titleResId, themeMode, onShowListener);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The onChanged callback accepts a Boolean; it is stored and handed to the view, and this
     * class never invokes it itself.
     */
    @Override
    public void showToggle(int titleRes, boolean initialState, Function1<? super Boolean, Unit> onChanged) {
        ShowToggleCommand command = new ShowToggleCommand(titleRes, initialState, onChanged);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (LinkUnavailableView view : views) {
            view.showToggle(titleRes, initialState, onChanged);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Dismissal is one-execution as well. A dismissDialog issued with no view attached stays
     * queued behind any earlier dialog command and is replayed after it.
     */
    @Override
    public void dismissDialog() {
        DismissDialogCommand command = new DismissDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (LinkUnavailableView view : views) {
            view.dismissDialog();
        }

        viewCommands.afterApply(command);
    }

    /**
     * message and themeMode are forwarded without checks; a null message reaches the view as null.
     */
    @Override
    public void showSnack(String message, ThemeMode themeMode) {
        ShowSnackCommand command = new ShowSnackCommand(message, themeMode);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (LinkUnavailableView view : views) {
            view.showSnack(message, themeMode);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Each command passes its method name as the tag and its strategy class to ViewCommand. The
     * strategy class decides how beforeApply and afterApply treat it in the queue. The inner
     * classes are non-static, so every queued command also references this view state.
     */
    public class GoToCodeSentCommand extends ViewCommand<LinkUnavailableView> {

        GoToCodeSentCommand() {
            super("goToCodeSent", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LinkUnavailableView mvpView) {
            mvpView.goToCodeSent();
        }
    }

    /**
     * The single add-to-end-single command that takes no arguments. A queued instance means
     * hideLoading is reapplied on every later attach until a newer HideLoadingCommand replaces it.
     */
    public class HideLoadingCommand extends ViewCommand<LinkUnavailableView> {

        HideLoadingCommand() {
            super("hideLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(LinkUnavailableView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class SetRetryVisibleCommand extends ViewCommand<LinkUnavailableView> {
        /**
         * The captured flag, kept in the queue so that the last requested visibility can be
         * reapplied to each view that attaches.
         */
        public final boolean isVisible;

        SetRetryVisibleCommand(boolean isVisible) {
            super("setRetryVisible", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(LinkUnavailableView mvpView) {
            mvpView.setRetryVisible(isVisible);
        }
    }

    /**
     * Holds all four showScreen arguments as public final fields, so the queued command carries a
     * snapshot of the call.
     */
    public class ShowScreenCommand extends ViewCommand<LinkUnavailableView> {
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
        public void apply(LinkUnavailableView mvpView) {
            mvpView.showScreen(titleResId, showCross, isModal, dest);
        }
    }

    /**
     * Only the NavType destination is stored, and it is delivered once.
     */
    public class NavigateToCommand extends ViewCommand<LinkUnavailableView> {
        public final NavType dest;

        NavigateToCommand(NavType dest) {
            super("navigateTo", OneExecutionStateStrategy.class);
            this.dest = dest;
        }

        @Override
        public void apply(LinkUnavailableView mvpView) {
            mvpView.navigateTo(dest);
        }
    }

    /**
     * showAlert, showDialog and showBottomSheet commands each wrap a single NavDirections and
     * differ only in the method they call.
     */
    public class ShowAlertCommand extends ViewCommand<LinkUnavailableView> {
        public final NavDirections dest;

        ShowAlertCommand(NavDirections dest) {
            super("showAlert", OneExecutionStateStrategy.class);
            this.dest = dest;
        }

        @Override
        public void apply(LinkUnavailableView mvpView) {
            mvpView.showAlert(dest);
        }
    }

    public class ShowDialogCommand extends ViewCommand<LinkUnavailableView> {
        public final NavDirections dest;

        ShowDialogCommand(NavDirections dest) {
            super("showDialog", OneExecutionStateStrategy.class);
            this.dest = dest;
        }

        @Override
        public void apply(LinkUnavailableView mvpView) {
            mvpView.showDialog(dest);
        }
    }

    public class ShowBottomSheetCommand extends ViewCommand<LinkUnavailableView> {
        public final NavDirections dest;

        ShowBottomSheetCommand(NavDirections dest) {
            super("showBottomSheet", OneExecutionStateStrategy.class);
            this.dest = dest;
        }

        @Override
        public void apply(LinkUnavailableView mvpView) {
            mvpView.showBottomSheet(dest);
        }
    }

    /**
     * The snapshot carries shouldShowButtonSupport in place of the isModal flag held by
     * ShowScreenCommand.
     */
    public class ShowBottomSheetWithArgsCommand extends ViewCommand<LinkUnavailableView> {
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
        public void apply(LinkUnavailableView mvpView) {
            mvpView.showBottomSheetWithArgs(titleResId, showCross, shouldShowButtonSupport, dest);
        }
    }

    /**
     * The command constructors are package-private, so commands are built only by this view
     * state's methods or by code in the same package.
     */
    public class ShowLoadingIndicatorCommand extends ViewCommand<LinkUnavailableView> {
        public final boolean show;

        ShowLoadingIndicatorCommand(boolean show) {
            super("showLoadingIndicator", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(LinkUnavailableView mvpView) {
            mvpView.showLoadingIndicator(show);
        }
    }

    /**
     * The four progress arguments are kept so that a pending command can be replayed with exactly
     * the values given to showProgress.
     */
    public class ShowProgressCommand extends ViewCommand<LinkUnavailableView> {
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
        public void apply(LinkUnavailableView mvpView) {
            mvpView.showProgress(iconResId, descriptionResId, isAlpha, isShow);
        }
    }

    /**
     * No state is stored; its only effect is the single hideProgress call.
     */
    public class HideProgressCommand extends ViewCommand<LinkUnavailableView> {

        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LinkUnavailableView mvpView) {
            mvpView.hideProgress();
        }
    }

    public class CloseScreenCommand extends ViewCommand<LinkUnavailableView> {

        CloseScreenCommand() {
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LinkUnavailableView mvpView) {
            mvpView.closeScreen();
        }
    }

    /**
     * The widest command: it keeps all thirteen dialog arguments, including nullable resource ids,
     * literal strings and five callbacks, and passes them back in the same order in apply.
     */
    public class ShowInfoDialogCommand extends ViewCommand<LinkUnavailableView> {
        public final Integer titleRes;
        public final Integer messageRes;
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
        public void apply(LinkUnavailableView mvpView) {
            mvpView.showInfoDialog(titleRes, messageRes, styleRes, positiveButtonText, negativeButtonText, title, messageText, positiveButtonAction, negativeButtonAction, cancelAction, showListener, dismissAction, isCancelable);
        }
    }

    /**
     * stringId is a primitive int, while length may be null and is stored as such.
     */
    public class ShowToastMessageCommand extends ViewCommand<LinkUnavailableView> {
        public final int stringId;
        public final Integer length;

        ShowToastMessageCommand(int stringId, Integer length) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
            this.length = length;
        }

        @Override
        public void apply(LinkUnavailableView mvpView) {
            mvpView.showToastMessage(stringId, length);
        }
    }

    /**
     * Keeps the anchor view, the margin in dp, the duration and the dismiss callback together, so
     * that a replay reproduces the original call.
     */
    public class ShowSnackBarCommand extends ViewCommand<LinkUnavailableView> {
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
        public void apply(LinkUnavailableView mvpView) {
            mvpView.showSnackBar(iconId, title, color, customAnchor, marginBottomDp, duration, isBackground, onDismissAction);
        }
    }

    /**
     * Stores the theme and show listener for one delivery.
     */
    public class ShowThemedDialogCommand extends ViewCommand<LinkUnavailableView> {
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
        public void apply(LinkUnavailableView mvpView) {
            mvpView.showThemedDialog(titleResId, themeMode, onShowListener);
        }
    }

    /**
     * The toggle's initial state and change callback are captured together, so a replay shows the
     * toggle with the state given at call time.
     */
    public class ShowToggleCommand extends ViewCommand<LinkUnavailableView> {
        public final int titleRes;
        public final boolean initialState;
        public final Function1<? super Boolean, Unit> onChanged;

        ShowToggleCommand(int titleRes, boolean initialState, Function1<? super Boolean, Unit> onChanged) {
            super("showToggle", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.initialState = initialState;
            this.onChanged = onChanged;
        }

        @Override
        public void apply(LinkUnavailableView mvpView) {
            mvpView.showToggle(titleRes, initialState, onChanged);
        }
    }

    /**
     * Carries no data; after it has been delivered once it is removed from the queue.
     */
    public class DismissDialogCommand extends ViewCommand<LinkUnavailableView> {

        DismissDialogCommand() {
            super("dismissDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LinkUnavailableView mvpView) {
            mvpView.dismissDialog();
        }
    }

    /**
     * The last one-execution command: it stores the message and theme and is dropped from the
     * queue after its first delivery.
     */
    public class ShowSnackCommand extends ViewCommand<LinkUnavailableView> {
        public final String message;
        public final ThemeMode themeMode;

        ShowSnackCommand(String message, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(LinkUnavailableView mvpView) {
            mvpView.showSnack(message, themeMode);
        }
    }
}
