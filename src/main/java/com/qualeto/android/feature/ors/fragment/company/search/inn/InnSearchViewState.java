package com.qualeto.android.feature.ors.fragment.company.search.inn;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.ors.Company;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import navigation.NavTarget;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * View-state proxy for SearchCompanyByInnView. Every call becomes a ViewCommand, goes into the
 * Moxy command queue and is applied to all attached views. The strategy passed to each command
 * decides what a view gets on attach. AddToEndSingleStrategy keeps only the newest queued command
 * of that class, so it acts as sticky state. OneExecutionStateStrategy keeps a command only until
 * one delivery pass completes.
 */
public class InnSearchViewState extends MvpViewState<SearchCompanyByInnView> implements SearchCompanyByInnView {

    @Override
    public void showInvalidInn(boolean show){
        InvalidInnCommand command = new InvalidInnCommand(show);
        // The command is queued before the view check. A call made while no view is attached is
        // therefore recorded and replayed on the next attach rather than lost.
        viewCommands.beforeApply(command);
        // With no view attached, afterApply is skipped. A one-shot command stays queued until a
        // view receives it. A sticky command stays queued either way.
        if (hasNotView()) {
            return;
        }
        for (SearchCompanyByInnView v : views) {
            v.showInvalidInn(show);
        }
        // afterApply runs only after every current view got the call. For a one-shot command this
        // is where it leaves the queue, so a view attached later does not see it again.
        viewCommands.afterApply(command);
    }

    @Override
    public void setEnableButton(boolean enable){
        ChangeEnableBtnCommand command = new ChangeEnableBtnCommand(enable);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SearchCompanyByInnView v : views) {
            v.setEnableButton(enable);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showKeyboard(){
        ShowKeyboardCommand command = new ShowKeyboardCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SearchCompanyByInnView v : views) {
            v.showKeyboard();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void closeScreen() {
        // closeScreen is recorded as NetworkErrorCommand, and replaying that command calls
        // closeScreen. It is one-shot, so each call closes each view at most once.
        NetworkErrorCommand command = new NetworkErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SearchCompanyByInnView v : views) {
            v.closeScreen();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showSnack(String msg, ThemeMode themeMode) {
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
    public void notifyRequestSent() {
        RequestSentCommand command = new RequestSentCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SearchCompanyByInnView v : views) {
            v.notifyRequestSent();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        // hideLoading is recorded as HideProgressCommand. The separate hideProgress method uses
        // NavControllerUpCommand, so the two are not interchangeable in the queue.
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
        // This is the only loading call kept as sticky state (UiAvailabilityCommand). A reattached
        // view gets the last visible flag, while showProgress and hideLoading are not replayed
        // once delivered.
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
        // Arguments go into ShowProgressCommand positionally: margin, size, canClose, lockParent
        // fill marginStart, marginEnd, cancelable, fullscreen in that order.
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
        // The command keeps the anchor View and action callback until it is delivered. If no view
        // is attached, that lasts until the next attach.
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
        // showThemedDialog is recorded as ShowSnackWithActionCommand, and replaying that command
        // calls showThemedDialog.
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
        // All thirteen arguments are passed through unchanged and in the same order. The boxed
        // Integer resources may be null, and the command stores null as given.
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
        // dismissDialog is recorded as FirstAttachCommand, a one-shot command whose apply calls
        // dismissDialog.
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
    public void setBottomUiVisibility(boolean visible) {
        BottomUiVisibilityCommand command = new BottomUiVisibilityCommand(visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SearchCompanyByInnView v : views) {
            v.setBottomUiVisibility(visible);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setUiVisibility(boolean visible) {
        UiVisibilityCommand command = new UiVisibilityCommand(visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SearchCompanyByInnView v : views) {
            v.setUiVisibility(visible);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setInputAvailability(boolean available) {
        InputAvailabilityCommand command = new InputAvailabilityCommand(available);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SearchCompanyByInnView v : views) {
            v.setInputAvailability(available);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setHideNoRkoButton(boolean visible) {
        HideNoRkoButtonCommand command = new HideNoRkoButtonCommand(visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SearchCompanyByInnView v : views) {
            v.setHideNoRkoButton(visible);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showToastMessage(int resId, Integer amount) {
        // showToastMessage is recorded as ShowSnackCommand. amount is boxed, so null is stored and
        // replayed as is.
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
    public void notifyFound(Company company) {
        // The found company is delivered once. A view attached after delivery does not receive it
        // again.
        FoundCommand command = new FoundCommand(company);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SearchCompanyByInnView v : views) {
            v.notifyFound(company);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showAlert(NavTarget params) {
        // showAlert is recorded as NavigateSlideCommand, and showBottomSheet below uses
        // NavigateSlideTopCommand. Each replays the method it was created from.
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
    public void showBottomSheet(NavTarget p) {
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
    public void showBottomSheetWithArgs(int resId, boolean animated, boolean clearStack, NavTarget params) {
        // showBottomSheetWithArgs is recorded as NavigateWithOptionsCommand, and showScreen below
        // uses NavigateSlideTopWithOptionsCommand. Each replays its own method with resId in the
        // command's id field.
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
    public void showScreen(int resId, boolean animated, boolean clearStack, NavTarget params) {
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
        // showToggle is recorded as PopBackStackCommand. The callback is held until the command
        // runs.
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
        // hideProgress is recorded as NavControllerUpCommand, whose apply calls hideProgress.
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
    public void setState(int state) {
        // Sticky: only the newest state value is kept. For example, setState(1) then setState(2)
        // while detached replays just 2 on attach.
        SetStateCommand command = new SetStateCommand(state);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SearchCompanyByInnView v : views) {
            v.setState(state);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showDialog(NavTarget params) {
        // showDialog is recorded as NavigateCommand, whose apply calls showDialog.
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

    @Override
    public void setInn(String inn) {
        // Sticky: a reattached view is given the last inn passed here, including null if null was
        // passed.
        SetInnCommand command = new SetInnCommand(inn);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SearchCompanyByInnView v : views) {
            v.setInn(inn);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Sticky: a newer ChangeEnableBtnCommand replaces the queued one. For example, true then false
     * while detached replays false only.
     */
    public class ChangeEnableBtnCommand extends ViewCommand<SearchCompanyByInnView> {
        public final boolean enable;
        public ChangeEnableBtnCommand(boolean enable){
            super("changeEnableBtn", AddToEndSingleStrategy.class);
            this.enable = enable;
        }
        @Override
        public void apply(SearchCompanyByInnView v) {
            v.setEnableButton(enable);
        }
    }

    /**
     * One-shot: each showKeyboard call is queued separately. Two calls made while detached both
     * run on the next attach, then both leave the queue.
     */
    public class ShowKeyboardCommand extends ViewCommand<SearchCompanyByInnView> {
        public ShowKeyboardCommand(){
            super("onShowKeyboard", OneExecutionStateStrategy.class);
        }
        @Override
        public void apply(SearchCompanyByInnView v) {
            v.showKeyboard();
        }
    }

    /**
     * Sticky holder for the int passed to setState. Only the newest instance survives in the
     * queue.
     */
    public class SetStateCommand extends ViewCommand<SearchCompanyByInnView> {
        public final int state;
        public SetStateCommand(int s){
            super("setState", AddToEndSingleStrategy.class);
            state=s;
        }
        @Override
        public void apply(SearchCompanyByInnView v) {
            v.setState(state);
        }
    }


    /**
     * The tag "onNavigate" is also used by NavigateWithOptionsCommand. With the strategies used
     * here, commands are queued and removed by instance or class, not by tag.
     */
    public class NavigateCommand extends ViewCommand<SearchCompanyByInnView> {
        public final NavTarget params;
        public NavigateCommand(NavTarget params){
            super("onNavigate", OneExecutionStateStrategy.class);
            this.params = params;
        }
        @Override
        public void apply(SearchCompanyByInnView v) {
            v.showDialog(params);
        }
    }

    /**
     * Despite the class name, apply calls hideProgress.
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
     * One-shot: every navigateTo call is delivered once per pending command, in call order.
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
     * Replays showToggle with the stored level, animation flag and callback exactly as given.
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
     * Replays closeScreen. One-shot, so the screen is not closed again on a later attach.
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
     * Replays showBottomSheet with the stored NavTarget.
     */
    public class NavigateSlideTopCommand extends ViewCommand<SearchCompanyByInnView> {
        public final NavTarget params;
        public NavigateSlideTopCommand(NavTarget p){
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            params = p;
        }
        @Override
        public void apply(SearchCompanyByInnView row) {
            row.showBottomSheet(params);
        }
    }

    /**
     * Replays showAlert with the stored NavTarget.
     */
    public class NavigateSlideCommand extends ViewCommand<SearchCompanyByInnView> {
        public final NavTarget params;
        public NavigateSlideCommand(NavTarget p){
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            params = p;
        }
        @Override
        public void apply(SearchCompanyByInnView row) {
            row.showAlert(params);
        }
    }

    /**
     * id holds the resId given to showBottomSheetWithArgs.
     */
    public class NavigateWithOptionsCommand extends ViewCommand<SearchCompanyByInnView> {
        public final NavTarget params;
        public final int id;
        public final boolean animated;
        public final boolean clearStack;
        public NavigateWithOptionsCommand(int id, boolean animated, boolean clearStack, NavTarget params){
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

    /**
     * id holds the resId given to showScreen. The tag "onNavigateSlideTop" is shared with
     * NavigateSlideTopCommand.
     */
    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<SearchCompanyByInnView> {
        public final NavTarget params;
        public final int id;
        public final boolean animated;
        public final boolean clearStack;

        public NavigateSlideTopWithOptionsCommand(int id, boolean animated, boolean clearStack, NavTarget params){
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
     * Replays showThemedDialog. The tag "showSnack" is shared by four command classes here, and
     * each stays in the queue independently.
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
     * The anchor View and action are kept as fields until the command is delivered and removed.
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
     * Replays showSnack with the stored text and theme.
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
     * Replays hideLoading. One-shot, so it does not hide a loader shown after it was delivered.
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
     * Field names differ from showProgress parameter names. The values are margin, size, canClose
     * and lockParent in that order, and apply passes them back in the same order.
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
     * Holds all thirteen showInfoDialog arguments and passes them back in the original order. The
     * boxed resource ids may be null.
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
     * Despite the class name and tag, apply calls dismissDialog.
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
     * Sticky: the last flag given to showLoadingIndicator is replayed on every attach.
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
     * Sticky: the last setUiVisibility flag is replayed on attach.
     */
    public class UiVisibilityCommand extends ViewCommand<SearchCompanyByInnView> {
        public final boolean visible;
        public UiVisibilityCommand(boolean visible){
            super("onUiVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }
        @Override
        public void apply(SearchCompanyByInnView v) {
            v.setUiVisibility(visible);
        }
    }

    /**
     * Sticky: the last setInputAvailability flag is replayed on attach.
     */
    public class InputAvailabilityCommand extends ViewCommand<SearchCompanyByInnView> {
        public final boolean available;
        public InputAvailabilityCommand(boolean available){
            super("onInputAvailability", AddToEndSingleStrategy.class);
            this.available = available;
        }
        @Override
        public void apply(SearchCompanyByInnView v) {
            v.setInputAvailability(available);
        }
    }

    /**
     * Sticky: the last setBottomUiVisibility flag is replayed on attach.
     */
    public class BottomUiVisibilityCommand extends ViewCommand<SearchCompanyByInnView> {
        public final boolean bottomVisible;
        public BottomUiVisibilityCommand(boolean bottomVisible){
            super("onBottomUiVisibility", AddToEndSingleStrategy.class);
            this.bottomVisible = bottomVisible;
        }
        @Override
        public void apply(SearchCompanyByInnView v) {
            v.setBottomUiVisibility(bottomVisible);
        }
    }

    /**
     * Sticky. The field stores the value passed to setHideNoRkoButton unchanged, and apply hands
     * it back as is.
     */
    public class HideNoRkoButtonCommand extends ViewCommand<SearchCompanyByInnView> {
        public final boolean hideNoRko;
        public HideNoRkoButtonCommand(boolean hideNoRko){
            super("onHideNoRkoButton", AddToEndSingleStrategy.class);
            this.hideNoRko = hideNoRko;
        }
        @Override
        public void apply(SearchCompanyByInnView v) {
            v.setHideNoRkoButton(hideNoRko);
        }
    }

    /**
     * Replays showToastMessage. argument is the boxed amount and may be null.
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

    /**
     * One-shot: the Company is held only until the command is delivered.
     */
    public class FoundCommand extends ViewCommand<SearchCompanyByInnView> {
        public final Company company;
        public FoundCommand(Company company){
            super("onFound", OneExecutionStateStrategy.class);
            this.company = company;
        }
        @Override
        public void apply(SearchCompanyByInnView v) {
            v.notifyFound(company);
        }
    }

    /**
     * Replays notifyRequestSent once per call.
     */
    public class RequestSentCommand extends ViewCommand<SearchCompanyByInnView> {
        public RequestSentCommand(){
            super("onRequestSent", OneExecutionStateStrategy.class);
        }
        @Override
        public void apply(SearchCompanyByInnView v) {
            v.notifyRequestSent();
        }
    }

    /**
     * Sticky: the newest invalid-INN flag wins. Calling true then false while detached leaves the
     * error hidden on attach.
     */
    public class InvalidInnCommand extends ViewCommand<SearchCompanyByInnView> {
        public final boolean invalidInn;
        public InvalidInnCommand(boolean invalidInn){
            super("onInvalidInn", AddToEndSingleStrategy.class);
            this.invalidInn = invalidInn;
        }
        @Override
        public void apply(SearchCompanyByInnView v) {
            v.showInvalidInn(invalidInn);
        }
    }

    /**
     * Sticky: the newest inn replaces any queued SetInnCommand, so a recreated view restores the
     * last value set.
     */
    public class SetInnCommand extends ViewCommand<SearchCompanyByInnView> {
        public final String inn;

        public SetInnCommand(String inn){
            super("setInn", AddToEndSingleStrategy.class);
            this.inn = inn;
        }
        @Override
        public void apply(SearchCompanyByInnView row) {
            row.setInn(inn);
        }
    }

}
