/*
 * Acts as the Moxy view state for SearchCompanyByInnView. Each view method wraps its arguments in
 * a ViewCommand, hands it to the inherited viewCommands queue through beforeApply, forwards the
 * call to every attached view, and then reports completion through afterApply. When no view is
 * attached the method returns right after beforeApply, so the command stays queued and Moxy later
 * replays it through the command's apply method. The strategy class each command passes to its
 * superclass decides how long it stays queued: one-execution commands run once, while
 * add-to-end-single commands keep only their latest value for every view that attaches.
 */
package com.qualeto.android.feature.ors.fragment.company.search.inn;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.ors.Company;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.navigation.NavDirections;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * The views collection and the viewCommands queue are inherited from MvpViewState. Every override
 * keeps the same order of beforeApply, forwarding and afterApply, and the queue's strategies rely
 * on that order to decide what is kept for replay.
 */
public class InnSearchViewState extends MvpViewState<SearchCompanyByInnView> implements SearchCompanyByInnView {




    @Override
    public void closeScreen() {
        // Queues a NetworkErrorCommand, whose apply calls closeScreen, so a close requested while
        // no view is attached still happens once a view arrives.
        NetworkErrorCommand command = new NetworkErrorCommand();
        viewCommands.beforeApply(command);
        // Returning here skips afterApply, so a one-execution command stays in the queue and runs
        // on the next view that attaches instead of being lost.
        if (hasNotView()) {
            return;
        }
        for (SearchCompanyByInnView v : views) {
            v.closeScreen();
        }
        // For OneExecutionStateStrategy, afterApply removes the command again, so views that
        // attach later do not repeat a call that was already delivered.
        viewCommands.afterApply(command);
    }

    @Override
    public void showSnack(String msg, ThemeMode themeMode) {
        // Each call queues its own ShowSnackTextCommand. The one-execution strategy appends
        // without replacing, so three snacks requested while detached replay as three snacks in
        // the order they were requested.
        ShowSnackTextCommand command = new ShowSnackTextCommand(msg,themeMode);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SearchCompanyByInnView v : views) {
            v.showSnack(msg,themeMode);
        }
        viewCommands.afterApply(command);
    }


    @Override
    public void hideLoading() {
        // Paired with HideProgressCommand, whose apply replays hideLoading. The separate
        // hideProgress method further down goes through NavControllerUpCommand instead.
        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SearchCompanyByInnView v : views) {
            v.hideLoading();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showLoadingIndicator(boolean visible) {
        // Unlike every other command created before setTitleRes, this one uses
        // AddToEndSingleStrategy. The newest flag replaces an earlier queued one of this kind and
        // is not removed by afterApply, so true followed by false leaves only false, which is
        // reapplied to each view that attaches.
        UiAvailabilityCommand command = new UiAvailabilityCommand(visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SearchCompanyByInnView v : views) {
            v.showLoadingIndicator(visible);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress(int margin, int size, boolean canClose, boolean lockParent) {
        // ShowProgressCommand stores margin, size, canClose and lockParent positionally in its
        // four fields and passes them back in the same order on replay.
        ShowProgressCommand command = new ShowProgressCommand(margin, size, canClose, lockParent);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SearchCompanyByInnView v : views) {
            v.showProgress(margin, size, canClose, lockParent);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showSnackBar(
            Integer titleRes, String text, Integer count, View anchor, int gravity, int offset,
            boolean dismissible, Function0<Unit> action
    ) {
        // The anchor View and the action callback are referenced by the queued command. While no
        // view is attached they stay reachable until the command runs and afterApply drops it.
        ShowSnackViewCommand command = new ShowSnackViewCommand(titleRes, text, count, anchor, gravity, offset, dismissible, action);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SearchCompanyByInnView v2 : views) {
            v2.showSnackBar(titleRes, text, count, anchor, gravity, offset, dismissible, action);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showThemedDialog(
            int resId, ThemeMode theme, Function0<Unit> action
    ) {
        // Replayed through ShowSnackWithActionCommand, which keeps resId in its messageRes field
        // and calls showThemedDialog with the same theme and action.
        ShowSnackWithActionCommand command = new ShowSnackWithActionCommand(resId, theme, action);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SearchCompanyByInnView v : views) {
            v.showThemedDialog(resId, theme, action);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showInfoDialog(
            Integer titleRes, Integer messageRes, int iconRes, Integer positiveRes, Integer negativeRes, String title, String message,
            Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction,
            Function0<Unit> dismissAction, Function0<Unit> cancelAction, boolean cancelable
    ) {
        // All thirteen arguments, including the nullable Integer resources and the five callbacks,
        // are stored unchanged. A replayed dialog therefore receives exactly the values of this
        // call.
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(
                titleRes, messageRes, iconRes, positiveRes, negativeRes, title,
                message, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, cancelable
        );
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SearchCompanyByInnView v : views) {
            v.showInfoDialog(
                    titleRes, messageRes, iconRes, positiveRes, negativeRes, title,
                    message, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, cancelable
            );
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void dismissDialog() {
        // Uses FirstAttachCommand, whose apply calls dismissDialog. Being one-execution, a
        // dismissal requested while detached runs once when a view attaches.
        FirstAttachCommand command = new FirstAttachCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SearchCompanyByInnView v : views) {
            v.dismissDialog();
        }

        viewCommands.afterApply(command);
    }





    @Override
    public void showToastMessage(int resId, Integer amount) {
        // ShowSnackCommand carries resId and the nullable amount through to showToastMessage when
        // it is replayed.
        ShowSnackCommand command = new ShowSnackCommand(resId, amount);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SearchCompanyByInnView v : views) {
            v.showToastMessage(resId, amount);
        }
        viewCommands.afterApply(command);
    }


    @Override
    public void showAlert(NavDirections params) {
        // Navigation through NavigateSlideCommand is one-execution: if no view is attached, it is
        // performed once on the next attach and not on attaches after that.
        NavigateSlideCommand command = new NavigateSlideCommand(params);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SearchCompanyByInnView v : views) {
            v.showAlert(params);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheet(NavDirections p) {
        // Queued as NavigateSlideTopCommand, which replays showBottomSheet with the same
        // NavDirections.
        NavigateSlideTopCommand command = new NavigateSlideTopCommand(p);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SearchCompanyByInnView v : views) {
            v.showBottomSheet(p);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheetWithArgs(int resId, boolean animated, boolean clearStack, NavDirections params) {
        // NavigateWithOptionsCommand keeps resId in its id field and replays the four arguments in
        // the same order to showBottomSheetWithArgs.
        NavigateWithOptionsCommand command = new NavigateWithOptionsCommand(resId,animated,clearStack,params);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SearchCompanyByInnView v : views) {
            v.showBottomSheetWithArgs(resId,animated,clearStack,params);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showScreen(int resId, boolean animated, boolean clearStack, NavDirections params) {
        // NavigateSlideTopWithOptionsCommand replays showScreen, not showBottomSheetWithArgs, even
        // though it stores the same four values.
        NavigateSlideTopWithOptionsCommand command = new NavigateSlideTopWithOptionsCommand(resId, animated, clearStack, params);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SearchCompanyByInnView v : views) {
            v.showScreen(resId, animated, clearStack, params);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showToggle(
            int level, boolean withAnimation, Function1<? super Boolean, Unit> callback
    ) {
        // PopBackStackCommand holds level, withAnimation and the Boolean callback until it runs,
        // and then calls showToggle with them.
        PopBackStackCommand command = new PopBackStackCommand(level, withAnimation, callback);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SearchCompanyByInnView v : views) {
            v.showToggle(level, withAnimation, callback);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void navigateTo(NavType type) {
        // NavTypeCommand replays navigateTo with the stored NavType, once only, like the other
        // navigation commands.
        NavTypeCommand command = new NavTypeCommand(type);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SearchCompanyByInnView v : views) {
            v.navigateTo(type);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void hideProgress() {
        // Uses NavControllerUpCommand, whose apply calls hideProgress. This is a different method
        // from hideLoading, which HideProgressCommand replays.
        NavControllerUpCommand command = new NavControllerUpCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SearchCompanyByInnView v : views) {
            v.hideProgress();
        }
        viewCommands.afterApply(command);
    }


    @Override
    public void showDialog(NavDirections params) {
        // NavigateCommand replays showDialog with the same NavDirections. Its one-execution
        // strategy means the dialog is not shown again to views that attach later.
        NavigateCommand command = new NavigateCommand(params);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SearchCompanyByInnView v : views) {
            v.showDialog(params);
        }
        viewCommands.afterApply(command);

    }






    /**
     * The tag string goes to ViewCommand together with the strategy class.
     * OneExecutionStateStrategy adds and removes the command instance itself and does not look at
     * the tag.
     */
    public class NavigateCommand extends ViewCommand<SearchCompanyByInnView> {
        public final NavDirections params;
        public NavigateCommand(NavDirections params){
            super("onNavigate", OneExecutionStateStrategy.class);
            this.params = params;
        }
        @Override
        public void apply(SearchCompanyByInnView v) {
            v.showDialog(params);
        }
    }

    /**
     * Carries no data. Its apply simply calls hideProgress on the view it is replayed to.
     */
    public class NavControllerUpCommand extends ViewCommand<SearchCompanyByInnView> {
        public NavControllerUpCommand(){
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }
        @Override
        public void apply(SearchCompanyByInnView v) {
            v.hideProgress();
        }
    }

    /**
     * Holds the NavType until it runs. OneExecutionStateStrategy removes it after the first
     * delivery.
     */
    public class NavTypeCommand extends ViewCommand<SearchCompanyByInnView> {
        public final NavType navType;
        public NavTypeCommand(NavType navType){
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }
        @Override
        public void apply(SearchCompanyByInnView v) {
            v.navigateTo(navType);
        }
    }

    /**
     * Stores the three showToggle arguments as public final fields, so the queued values cannot
     * change before replay.
     */
    public class PopBackStackCommand extends ViewCommand<SearchCompanyByInnView> {
        public final int level;
        public final boolean withAnimation;
        public final Function1<? super Boolean, Unit> callback;
        public PopBackStackCommand(int level, boolean withAnimation, Function1<? super Boolean, Unit> callback){
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.level = level;
            this.withAnimation = withAnimation;
            this.callback = callback;
        }
        @Override
        public void apply(SearchCompanyByInnView v) {
            v.showToggle(level, withAnimation, callback);
        }
    }

    /**
     * Carries no data, and its apply calls closeScreen on the view it is replayed to.
     */
    public class NetworkErrorCommand extends ViewCommand<SearchCompanyByInnView> {
        public NetworkErrorCommand(){
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }
        @Override
        public void apply(SearchCompanyByInnView v) {
            v.closeScreen();
        }
    }

    /**
     * Replays showBottomSheet with the stored NavDirections.
     */
    public class NavigateSlideTopCommand extends ViewCommand<SearchCompanyByInnView> {
        /**
         * Set once from the constructor argument and passed unchanged to showBottomSheet on
         * replay.
         */
        public final NavDirections params;
        public NavigateSlideTopCommand(NavDirections p){
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            params = p;
        }
        @Override
        public void apply(SearchCompanyByInnView row) {
            row.showBottomSheet(params);
        }
    }

    /**
     * Replays showAlert with the stored NavDirections.
     */
    public class NavigateSlideCommand extends ViewCommand<SearchCompanyByInnView> {
        /**
         * Set once from the constructor argument and passed unchanged to showAlert on replay.
         */
        public final NavDirections params;
        public NavigateSlideCommand(NavDirections p){
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            params = p;
        }
        @Override
        public void apply(SearchCompanyByInnView row) {
            row.showAlert(params);
        }
    }

    public class NavigateWithOptionsCommand extends ViewCommand<SearchCompanyByInnView> {
        public final NavDirections params;
        public final int id;
        public final boolean animated;
        public final boolean clearStack;
        public NavigateWithOptionsCommand(int id, boolean animated, boolean clearStack, NavDirections params){
            // Shares its tag with NavigateCommand. Under the one-execution strategy, the shared
            // tag does not make either command replace the other.
            super("onNavigate", OneExecutionStateStrategy.class);
            this.id = id;
            this.animated = animated;
            this.clearStack = clearStack;
            this.params = params;
        }
        @Override
        public void apply(SearchCompanyByInnView row) {
            row.showBottomSheetWithArgs(id, animated, clearStack, params);
        }
    }

    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<SearchCompanyByInnView> {
        public final NavDirections params;
        public final int id;
        public final boolean animated;
        public final boolean clearStack;

        public NavigateSlideTopWithOptionsCommand(int id, boolean animated, boolean clearStack, NavDirections params){
            // Shares its tag with NavigateSlideTopCommand, which has no effect on queueing under
            // this strategy.
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.id = id;
            this.animated = animated;
            this.clearStack = clearStack;
            this.params = params;
        }
        @Override
        public void apply(SearchCompanyByInnView row) {
            row.showScreen(id, animated, clearStack, params);
        }
    }

    /**
     * One of four commands tagged "showSnack". Each replays a different view method and is kept or
     * removed on its own.
     */
    public class ShowSnackWithActionCommand extends ViewCommand<SearchCompanyByInnView> {
        public final int messageRes;
        public final ThemeMode theme;
        public final Function0<Unit> action;
        public ShowSnackWithActionCommand(int messageRes, ThemeMode theme, Function0<Unit> action){
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.theme = theme;
            this.action = action;
        }
        @Override
        public void apply(SearchCompanyByInnView v) {
            v.showThemedDialog(messageRes, theme, action);
        }
    }

    /**
     * Keeps all eight showSnackBar arguments, including the anchor View, until the command has
     * been applied.
     */
    public class ShowSnackViewCommand extends ViewCommand<SearchCompanyByInnView> {
        public final Integer titleRes;
        public final String text;
        public final Integer count;
        public final View anchor;
        public final int gravity;
        public final int offset;
        public final boolean dismissible;
        public final Function0<Unit> action;
        public ShowSnackViewCommand(
                Integer titleRes, String text, Integer count, View anchor, int gravity, int offset, boolean dismissible,
                Function0<Unit> action
        ){
            super("showSnack", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.text = text;
            this.count = count;
            this.anchor = anchor;
            this.gravity = gravity;
            this.offset = offset;
            this.dismissible = dismissible;
            this.action = action;
        }
        @Override
        public void apply(SearchCompanyByInnView v) {
            v.showSnackBar(titleRes, text, count, anchor, gravity, offset, dismissible, action);
        }
    }

    /**
     * Replays the plain text snack with its ThemeMode.
     */
    public class ShowSnackTextCommand extends ViewCommand<SearchCompanyByInnView> {
        public final String text;
        public final ThemeMode theme;
        public ShowSnackTextCommand(String text, ThemeMode theme){
            super("showSnack", OneExecutionStateStrategy.class);
            this.text = text;
            this.theme = theme;
        }
        @Override
        public void apply(SearchCompanyByInnView v) {
            v.showSnack(text, theme);
        }
    }

    /**
     * Carries no data. Its apply calls hideLoading.
     */
    public class HideProgressCommand extends ViewCommand<SearchCompanyByInnView> {
        public HideProgressCommand(){
            super("hideProgressView", OneExecutionStateStrategy.class);
        }
        @Override
        public void apply(SearchCompanyByInnView v) {
            v.hideLoading();
        }
    }

    /**
     * Holds the four showProgress values in the order they were received and applies them in that
     * order.
     */
    public class ShowProgressCommand extends ViewCommand<SearchCompanyByInnView> {
        public final int marginStart;
        public final int marginEnd;
        public final boolean cancelable;
        public final boolean fullscreen;
        public ShowProgressCommand(int marginStart, int marginEnd, boolean cancelable, boolean fullscreen){
            super("showProgressView", OneExecutionStateStrategy.class);
            this.marginStart = marginStart;
            this.marginEnd = marginEnd;
            this.cancelable = cancelable;
            this.fullscreen = fullscreen;
        }
        @Override
        public void apply(SearchCompanyByInnView v) {
            v.showProgress(marginStart, marginEnd, cancelable, fullscreen);
        }
    }

    /**
     * Mirrors showInfoDialog one field per parameter. Nullable Integer fields stay null if null
     * was passed.
     */
    public class ShowAlertDialogCommand extends ViewCommand<SearchCompanyByInnView> {
        public final Integer titleRes;
        public final Integer messageRes;
        public final int iconRes;
        public final Integer positiveRes;
        public final Integer negativeRes;
        public final String title;
        public final String message;
        public final Function0<Unit> positiveAction;
        public final Function0<Unit> negativeAction;
        public final Function0<Unit> neutralAction;
        public final Function0<Unit> dismissAction;
        public final Function0<Unit> cancelAction;
        public final boolean cancelable;
        public ShowAlertDialogCommand(
                Integer titleRes, Integer messageRes, int iconRes, Integer positiveRes, Integer negativeRes,
                String title, String message, Function0<Unit> positiveAction,
                Function0<Unit> negativeAction, Function0<Unit> neutralAction,
                Function0<Unit> dismissAction, Function0<Unit> cancelAction, boolean cancelable
        ){
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.iconRes = iconRes;
            this.positiveRes = positiveRes;
            this.negativeRes = negativeRes;
            this.title = title;
            this.message = message;
            this.positiveAction = positiveAction;
            this.negativeAction = negativeAction;
            this.neutralAction = neutralAction;
            this.dismissAction = dismissAction;
            this.cancelAction = cancelAction;
            this.cancelable = cancelable;

        }
        @Override
        public void apply(SearchCompanyByInnView v) {
            v.showInfoDialog(titleRes, messageRes, iconRes, positiveRes, negativeRes,
                    title, message, positiveAction, negativeAction, neutralAction,
                    dismissAction, cancelAction, cancelable);
        }
    }

    /**
     * Carries no data. Its apply calls dismissDialog.
     */
    public class FirstAttachCommand extends ViewCommand<SearchCompanyByInnView> {
        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchCompanyByInnView v) {
            v.dismissDialog();
        }
    }

    /**
     * The only AddToEndSingleStrategy command in this block. Its uiAvailable field holds the
     * visible flag given to showLoadingIndicator.
     */
    public class UiAvailabilityCommand extends ViewCommand<SearchCompanyByInnView> {
        public final boolean uiAvailable;
        public UiAvailabilityCommand(boolean uiAvailable){
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.uiAvailable = uiAvailable;
        }
        @Override
        public void apply(SearchCompanyByInnView v) {
            v.showLoadingIndicator(uiAvailable);
        }
    }





    /**
     * Holds the message resource id and the nullable Integer argument for showToastMessage.
     */
    public class ShowSnackCommand extends ViewCommand<SearchCompanyByInnView> {
        public final int messageRes;
        public final Integer argument;
        public ShowSnackCommand(int messageRes, Integer argument){
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.argument = argument;
        }
        @Override
        public void apply(SearchCompanyByInnView v) {
            v.showToastMessage(messageRes, argument);
        }
    }





    // ---- Commands of the view interface the queue above lacked, written in the same style.

    @Override
    public void setTitleRes(int titleRes) {
        // Queued with AddToEndSingleStrategy, so only the most recent title resource is kept and
        // set again on each view that attaches.
        SetTitleResCommand command = new SetTitleResCommand(titleRes);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchCompanyByInnView view : views) {
            view.setTitleRes(titleRes);
        }

        // Under AddToEndSingleStrategy, afterApply leaves the command queued, unlike the
        // one-execution commands above.
        viewCommands.afterApply(command);
    }

    @Override
    public void setButtonsVisible(boolean isVisible) {
        // The latest visibility replaces an earlier queued value of this kind. For example, false
        // then true leaves only true for views attaching later.
        SetButtonsVisibleCommand command = new SetButtonsVisibleCommand(isVisible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchCompanyByInnView view : views) {
            view.setButtonsVisible(isVisible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setProgressVisible(boolean isVisible) {
        // Same replace-and-keep behaviour as setButtonsVisible, applied to the progress visibility
        // flag.
        SetProgressVisibleCommand command = new SetProgressVisibleCommand(isVisible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchCompanyByInnView view : views) {
            view.setProgressVisible(isVisible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setInputEnabled(boolean isEnabled) {
        // The newest enabled state persists in the queue and is reapplied to every view that
        // attaches.
        SetInputEnabledCommand command = new SetInputEnabledCommand(isEnabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchCompanyByInnView view : views) {
            view.setInputEnabled(isEnabled);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showMessage(String inn) {
        // Queued with AddToEndSingleStrategy, so the latest string is shown again to each view
        // that attaches, not only once.
        ShowMessageCommand command = new ShowMessageCommand(inn);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchCompanyByInnView view : views) {
            view.showMessage(inn);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void clearInput() {
        // One-execution: the input is cleared once on the attached views, or on the next attach if
        // none is present, and never again for later attaches.
        ClearInputCommand command = new ClearInputCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchCompanyByInnView view : views) {
            view.clearInput();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setConfirmEnabled(boolean isEnabled) {
        // Only the last confirm enabled state is kept for replay.
        SetConfirmEnabledCommand command = new SetConfirmEnabledCommand(isEnabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchCompanyByInnView view : views) {
            view.setConfirmEnabled(isEnabled);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setInnError(boolean hasError) {
        // Keeps only the latest error flag, so a view that attaches after the error was cleared
        // replays false, not the earlier true.
        SetInnErrorCommand command = new SetInnErrorCommand(hasError);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchCompanyByInnView view : views) {
            view.setInnError(hasError);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setResultVisible(boolean isVisible) {
        // Result visibility follows the same rule: the last value wins and persists for later
        // attaches.
        SetResultVisibleCommand command = new SetResultVisibleCommand(isVisible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchCompanyByInnView view : views) {
            view.setResultVisible(isVisible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void navigateToConfirmation(Company company) {
        // One-execution: the navigation runs once, and the Company stays referenced by the queued
        // command until then.
        NavigateToConfirmationCommand command = new NavigateToConfirmationCommand(company);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchCompanyByInnView view : views) {
            view.navigateToConfirmation(company);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void bindListeners() {
        // One-execution: if a view is attached during the call, afterApply drops the command, so
        // views attaching afterwards do not get bindListeners replayed.
        BindListenersCommand command = new BindListenersCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchCompanyByInnView view : views) {
            view.bindListeners();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The constructor is package-private, so only code in this package creates this command. The
     * public final field exposes the pending value.
     */
    public class SetTitleResCommand extends ViewCommand<SearchCompanyByInnView> {
        public final int titleRes;

        SetTitleResCommand(int titleRes) {
            super("setTitleRes", AddToEndSingleStrategy.class);
            this.titleRes = titleRes;
        }

        @Override
        public void apply(SearchCompanyByInnView mvpView) {
            mvpView.setTitleRes(titleRes);
        }
    }

    /**
     * Holds the buttons visibility flag and replays setButtonsVisible with it.
     */
    public class SetButtonsVisibleCommand extends ViewCommand<SearchCompanyByInnView> {
        public final boolean isVisible;

        SetButtonsVisibleCommand(boolean isVisible) {
            super("setButtonsVisible", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(SearchCompanyByInnView mvpView) {
            mvpView.setButtonsVisible(isVisible);
        }
    }

    /**
     * Holds the progress visibility flag for setProgressVisible.
     */
    public class SetProgressVisibleCommand extends ViewCommand<SearchCompanyByInnView> {
        public final boolean isVisible;

        SetProgressVisibleCommand(boolean isVisible) {
            super("setProgressVisible", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(SearchCompanyByInnView mvpView) {
            mvpView.setProgressVisible(isVisible);
        }
    }

    /**
     * Holds the input enabled flag for setInputEnabled.
     */
    public class SetInputEnabledCommand extends ViewCommand<SearchCompanyByInnView> {
        public final boolean isEnabled;

        SetInputEnabledCommand(boolean isEnabled) {
            super("setInputEnabled", AddToEndSingleStrategy.class);
            this.isEnabled = isEnabled;
        }

        @Override
        public void apply(SearchCompanyByInnView mvpView) {
            mvpView.setInputEnabled(isEnabled);
        }
    }

    /**
     * The field keeps the string passed to showMessage and replays it unchanged.
     */
    public class ShowMessageCommand extends ViewCommand<SearchCompanyByInnView> {
        public final String inn;

        ShowMessageCommand(String inn) {
            super("showMessage", AddToEndSingleStrategy.class);
            this.inn = inn;
        }

        @Override
        public void apply(SearchCompanyByInnView mvpView) {
            mvpView.showMessage(inn);
        }
    }

    /**
     * Carries no data. Its apply calls clearInput.
     */
    public class ClearInputCommand extends ViewCommand<SearchCompanyByInnView> {

        ClearInputCommand() {
            super("clearInput", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchCompanyByInnView mvpView) {
            mvpView.clearInput();
        }
    }

    /**
     * Holds the confirm enabled flag for setConfirmEnabled.
     */
    public class SetConfirmEnabledCommand extends ViewCommand<SearchCompanyByInnView> {
        public final boolean isEnabled;

        SetConfirmEnabledCommand(boolean isEnabled) {
            super("setConfirmEnabled", AddToEndSingleStrategy.class);
            this.isEnabled = isEnabled;
        }

        @Override
        public void apply(SearchCompanyByInnView mvpView) {
            mvpView.setConfirmEnabled(isEnabled);
        }
    }

    /**
     * Holds the error flag for setInnError.
     */
    public class SetInnErrorCommand extends ViewCommand<SearchCompanyByInnView> {
        public final boolean hasError;

        SetInnErrorCommand(boolean hasError) {
            super("setInnError", AddToEndSingleStrategy.class);
            this.hasError = hasError;
        }

        @Override
        public void apply(SearchCompanyByInnView mvpView) {
            mvpView.setInnError(hasError);
        }
    }

    /**
     * Holds the result visibility flag for setResultVisible.
     */
    public class SetResultVisibleCommand extends ViewCommand<SearchCompanyByInnView> {
        public final boolean isVisible;

        SetResultVisibleCommand(boolean isVisible) {
            super("setResultVisible", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(SearchCompanyByInnView mvpView) {
            mvpView.setResultVisible(isVisible);
        }
    }

    /**
     * Holds the Company passed to navigateToConfirmation until the command is applied.
     */
    public class NavigateToConfirmationCommand extends ViewCommand<SearchCompanyByInnView> {
        public final Company company;

        NavigateToConfirmationCommand(Company company) {
            super("navigateToConfirmation", OneExecutionStateStrategy.class);
            this.company = company;
        }

        @Override
        public void apply(SearchCompanyByInnView mvpView) {
            mvpView.navigateToConfirmation(company);
        }
    }

    /**
     * Carries no data. Its apply calls bindListeners on the view it is replayed to.
     */
    public class BindListenersCommand extends ViewCommand<SearchCompanyByInnView> {

        BindListenersCommand() {
            super("bindListeners", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchCompanyByInnView mvpView) {
            mvpView.bindListeners();
        }
    }
}
