/*
 * Records each call the presenter makes on an InactiveCashLinkView as a Moxy ViewCommand and
 * forwards it to the views that are attached, so a view that attaches later can still receive the
 * commands its strategy kept. Each interface method builds one inner command from its arguments
 * and hands it to viewCommands.beforeApply. It returns early when no view is attached; otherwise
 * it calls the same method on each view in views and then hands the command to afterApply. Every
 * command's apply calls the view method it was built from. Most commands use
 * OneExecutionStateStrategy; the two boolean visibility commands use AddToEndSingleStrategy, so
 * only their newest value is kept.
 */
package com.qualeto.android.ui.fragment.payment.barcode.error.inactivecash;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import androidx.navigation.NavDirections;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Состояние диалога показа ошибки при попытке оплаты по неактивной касс.
 */
public class InactiveCashViewState extends MvpViewState<InactiveCashLinkView> implements InactiveCashLinkView {
    /**
     * Every method below follows this same order. beforeApply runs first, so the command is queued
     * even when no view is attached. afterApply runs only after every attached view has been
     * called, which lets the one-execution strategy drop a command that has now been shown. For
     * example, if this is called with no view attached, the progress command waits in the queue
     * and is applied when a view attaches.
     */
    @Override
    public void showProgress(int showDelay, int hideDelay, boolean blocking, boolean dimmed) {
        ShowProgressViewCommand command = new ShowProgressViewCommand(showDelay, hideDelay, blocking, dimmed);
        this.viewCommands.beforeApply(command);
        // Returning here also skips afterApply, so the queued command is not discarded before any
        // view has seen it.
        if (this.hasNotView()) return;
        // Each attached view gets the call with the original arguments, in the order the views
        // collection iterates.
        for (InactiveCashLinkView view : this.views) view.showProgress(showDelay, hideDelay, blocking, dimmed);
        this.viewCommands.afterApply(command);
    }

    /**
     * All thirteen arguments, including the five Function0 callbacks, are stored in
     * ShowAlertDialogCommand. A view that attaches later therefore gets the same dialog wired to
     * the same handlers.
     */
    @Override
    public void showInfoDialog(Integer title, Integer message, int icon, Integer main, Integer negative, String explainMain, String explainNeutral, Function0<Unit> action, Function0<Unit> geolocation, Function0<Unit> userProfile, Function0<Unit> userId, Function0<Unit> concealCashier, boolean featureGeolocation) {
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(title, message, icon, main, negative, explainMain, explainNeutral, action, geolocation, userProfile, userId, concealCashier, featureGeolocation);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (InactiveCashLinkView view : this.views) view.showInfoDialog(title, message, icon, main, negative, explainMain, explainNeutral, action, geolocation, userProfile, userId, concealCashier, featureGeolocation);
        this.viewCommands.afterApply(command);
    }

    /**
     * The third argument arrives as parameter but is stored in the command's singleTop field.
     * apply passes it back in the same position, so a replay matches the direct call.
     */
    @Override
    public void showScreen(int actionId, boolean clearStack, boolean parameter, NavDirections directions) {
        NavigateSlideTopWithOptionsCommand command = new NavigateSlideTopWithOptionsCommand(actionId, clearStack, parameter, directions);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (InactiveCashLinkView view : this.views) view.showScreen(actionId, clearStack, parameter, directions);
        this.viewCommands.afterApply(command);
    }

    /**
     * Queued as NavigateWithOptionsCommand, whose apply calls showBottomSheetWithArgs again with
     * the same four values in the same order.
     */
    @Override
    public void showBottomSheetWithArgs(int actionId, boolean clearStack, boolean singleTop, NavDirections directions) {
        NavigateWithOptionsCommand command = new NavigateWithOptionsCommand(actionId, clearStack, singleTop, directions);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (InactiveCashLinkView view : this.views) view.showBottomSheetWithArgs(actionId, clearStack, singleTop, directions);
        this.viewCommands.afterApply(command);
    }

    /**
     * The directions are wrapped in NavigateSlideCommand, so both a direct call and a replay end
     * in showAlert with the same NavDirections.
     */
    @Override
    public void showAlert(NavDirections directions) {
        NavigateSlideCommand command = new NavigateSlideCommand(directions);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (InactiveCashLinkView view : this.views) view.showAlert(directions);
        this.viewCommands.afterApply(command);
    }

    /**
     * The loop variable is v because the parameter view already names the Android View being
     * passed through. That View reference stays inside the command for as long as the strategy
     * keeps the command queued.
     */
    @Override
    public void showSnackBar(Integer resource, String text, Integer length, View view, int color, int icon, boolean visibility, Function0<Unit> action) {
        ShowSnackWithViewCommand command = new ShowSnackWithViewCommand(resource, text, length, view, color, icon, visibility, action);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (InactiveCashLinkView v : this.views) v.showSnackBar(resource, text, length, view, color, icon, visibility, action);
        this.viewCommands.afterApply(command);
    }

    /**
     * Recorded as ShowSnackResIdCommand, which holds the int resource and the Integer length;
     * length is boxed, so null passes through unchanged.
     */
    @Override
    public void showToastMessage(int resource, Integer length) {
        ShowSnackResIdCommand command = new ShowSnackResIdCommand(resource, length);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (InactiveCashLinkView view : this.views) view.showToastMessage(resource, length);
        this.viewCommands.afterApply(command);
    }

    /**
     * Stored in ShowSnackTextCommand; the loop variable is named parameter but is simply each
     * attached view.
     */
    @Override
    public void showSnack(String text, ThemeMode theme) {
        ShowSnackTextCommand command = new ShowSnackTextCommand(text, theme);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (InactiveCashLinkView parameter : this.views) parameter.showSnack(text, theme);
        this.viewCommands.afterApply(command);
    }

    /**
     * Recorded as ShowSnackResWithActionCommand. Its apply calls showThemedDialog, so a replay
     * shows the same themed content with the same action callback.
     */
    @Override
    public void showThemedDialog(int resource, ThemeMode theme, Function0<Unit> action) {
        ShowSnackResWithActionCommand command = new ShowSnackResWithActionCommand(resource, theme, action);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (InactiveCashLinkView view : this.views) view.showThemedDialog(resource, theme, action);
        this.viewCommands.afterApply(command);
    }

    /**
     * The NavType is stored in NavTypeCommand and passed back to navigateTo on replay.
     */
    @Override
    public void navigateTo(NavType entity) {
        NavTypeCommand command = new NavTypeCommand(entity);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (InactiveCashLinkView view : this.views) view.navigateTo(entity);
        this.viewCommands.afterApply(command);
    }

    /**
     * Takes no arguments, so the NavControllerUpCommand it records carries no data; its apply only
     * calls hideProgress.
     */
    @Override
    public void hideProgress() {
        NavControllerUpCommand command = new NavControllerUpCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (InactiveCashLinkView view : this.views) view.hideProgress();
        this.viewCommands.afterApply(command);
    }

    /**
     * Recorded as PopBackStackCommand. The callback keeps its Function1 type and is called by the
     * view, not by this class.
     */
    @Override
    public void showToggle(int container, boolean animated, Function1<? super Boolean, Unit> callback) {
        PopBackStackCommand command = new PopBackStackCommand(container, animated, callback);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (InactiveCashLinkView v : this.views) v.showToggle(container, animated, callback);
        this.viewCommands.afterApply(command);
    }

    /**
     * Wrapped in NavigateCommand, whose apply calls showDialog with the same directions.
     */
    @Override
    public void showDialog(NavDirections directions) {
        NavigateCommand command = new NavigateCommand(directions);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (InactiveCashLinkView view : this.views) view.showDialog(directions);
        this.viewCommands.afterApply(command);
    }

    /**
     * Wrapped in NavigateSlideTopCommand, whose apply calls showBottomSheet with the same
     * directions.
     */
    @Override
    public void showBottomSheet(NavDirections directions) {
        NavigateSlideTopCommand command = new NavigateSlideTopCommand(directions);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (InactiveCashLinkView view : this.views) view.showBottomSheet(directions);
        this.viewCommands.afterApply(command);
    }

    /**
     * Records FirstAttachCommand, which has no fields; replaying it calls dismissDialog on the
     * view.
     */
    @Override
    public void dismissDialog() {
        FirstAttachCommand command = new FirstAttachCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (InactiveCashLinkView view : this.views) view.dismissDialog();
        this.viewCommands.afterApply(command);
    }

    /**
     * Показ или скрытие индикатора загрузки.
     *
     * @param visibility состояние отображения индикатора загрузки.
     */
    @Override
    public void setLoading(boolean visibility) {
        // ProgressVisibilityCommand uses AddToEndSingleStrategy, so repeated calls keep only the
        // newest visibility value in the queue instead of stacking them.
        ProgressVisibilityCommand command = new ProgressVisibilityCommand(visibility);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (InactiveCashLinkView view : this.views) view.setLoading(visibility);
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showLoadingIndicator(boolean isLoading) {
        // The isLoading flag is stored in UiAvailabilityCommand's available field, and its apply
        // passes it back to showLoadingIndicator.
        UiAvailabilityCommand command = new UiAvailabilityCommand(isLoading);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (InactiveCashLinkView view : this.views) view.showLoadingIndicator(isLoading);
        this.viewCommands.afterApply(command);
    }

    /**
     * Скрытие индикатора загрузки.
     */
    @Override
    public void hideLoading() {
        // HideProgressViewCommand has no fields; replaying it calls hideLoading.
        HideProgressViewCommand command = new HideProgressViewCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (InactiveCashLinkView view : this.views) view.hideLoading();
        this.viewCommands.afterApply(command);
    }

    @Override
    public void closeScreen() {
        // Records InternetConnectionErrorCommand; its apply only calls closeScreen, with no
        // connection data carried.
        InternetConnectionErrorCommand command = new InternetConnectionErrorCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) return;
        for (InactiveCashLinkView view : this.views) view.closeScreen();
        this.viewCommands.afterApply(command);
    }

    /**
     * Команда отображения или скрытия индикатора загрузки.
     */
    public class ProgressVisibilityCommand extends ViewCommand<InactiveCashLinkView> {
        /**
         * Because the strategy is AddToEndSingleStrategy, a new instance replaces older ones in
         * the queue. A view that attaches after setLoading(true) followed by setLoading(false)
         * therefore receives only false.
         */
        public final boolean visible;

        public ProgressVisibilityCommand(boolean visible) {
            super("onProgressVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(InactiveCashLinkView view) {
            view.setLoading(this.visible);
        }
    }

    /**
     * Created by dismissDialog, and its apply calls dismissDialog. The string passed to the super
     * constructor is only the command's tag; apply decides which view method runs.
     */
    public class FirstAttachCommand extends ViewCommand<InactiveCashLinkView> {

        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(InactiveCashLinkView view) {
            view.dismissDialog();
        }
    }

    /**
     * Команда проблемы с соединением.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<InactiveCashLinkView> {

        /**
         * No fields are needed because closeScreen takes no arguments; OneExecutionStateStrategy
         * lets the close reach a view once.
         */
        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(InactiveCashLinkView view) {
            view.closeScreen();
        }
    }

    /**
     * Команда отображения Snackbar - сообщения с текстом.
     */
    public class ShowSnackTextCommand extends ViewCommand<InactiveCashLinkView> {
        /**
         * Text and theme are stored as passed and handed back to showSnack unchanged; a null text
         * or mode is not checked here.
         */
        public final String text;
        public final ThemeMode mode;

        public ShowSnackTextCommand(String text, ThemeMode mode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.text = text;
            this.mode = mode;
        }

        @Override
        public void apply(InactiveCashLinkView view) {
            view.showSnack(this.text, this.mode);
        }
    }

    /**
     * Команда показа алерта.
     */
    public class ShowAlertDialogCommand extends ViewCommand<InactiveCashLinkView> {
        /**
         * title, message, main and negative are boxed Integer and may be null, while icon is a
         * primitive int. featureGeolocation travels with the geolocation callback into
         * showInfoDialog.
         */
        public final Integer title;
        public final Integer message;
        public final int icon;
        public final Integer main;
        public final Integer negative;
        public final String explainMain;
        public final String explainNeutral;
        public final Function0<Unit> action;
        public final Function0<Unit> geolocation;
        public final Function0<Unit> userProfile;
        public final Function0<Unit> userId;
        public final Function0<Unit> concealCashier;
        public final boolean featureGeolocation;

        public ShowAlertDialogCommand(Integer title, Integer message, int icon, Integer main, Integer negative, String explainMain, String explainNeutral, Function0<Unit> action, Function0<Unit> geolocation, Function0<Unit> userProfile, Function0<Unit> userId, Function0<Unit> concealCashier, boolean featureGeolocation) {
            // OneExecutionStateStrategy means the dialog is shown once and is not shown again to a
            // view that reattaches after it ran.
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.title = title;
            this.message = message;
            this.icon = icon;
            this.main = main;
            this.negative = negative;
            this.explainMain = explainMain;
            this.explainNeutral = explainNeutral;
            this.action = action;
            this.geolocation = geolocation;
            this.userProfile = userProfile;
            this.userId = userId;
            this.concealCashier = concealCashier;
            this.featureGeolocation = featureGeolocation;
        }

        @Override
        public void apply(InactiveCashLinkView view) {
            view.showInfoDialog(this.title, this.message, this.icon, this.main, this.negative, this.explainMain, this.explainNeutral, this.action, this.geolocation, this.userProfile, this.userId, this.concealCashier, this.featureGeolocation);
        }
    }

    /**
     * Built by showBottomSheet, and its apply calls showBottomSheet with the stored directions.
     */
    public class NavigateSlideTopCommand extends ViewCommand<InactiveCashLinkView> {
        public final NavDirections directions;

        public NavigateSlideTopCommand(NavDirections directions) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(InactiveCashLinkView view) {
            view.showBottomSheet(this.directions);
        }
    }

    /**
     * Built by showScreen. The singleTop field holds the value showScreen received as parameter,
     * and apply returns it in third position.
     */
    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<InactiveCashLinkView> {
        public final int actionId;
        public final boolean clearStack;
        public final boolean singleTop;
        public final NavDirections directions;

        public NavigateSlideTopWithOptionsCommand(int actionId, boolean clearStack, boolean singleTop, NavDirections directions) {
            // Shares the onNavigateSlideTop tag with NavigateSlideTopCommand. What each one does
            // on apply comes from its own apply method, not the tag.
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.actionId = actionId;
            this.clearStack = clearStack;
            this.singleTop = singleTop;
            this.directions = directions;
        }

        @Override
        public void apply(InactiveCashLinkView view) {
            view.showScreen(this.actionId, this.clearStack, this.singleTop, this.directions);
        }
    }

    /**
     * Переключение окна на новый фрагмент.
     */
    public class NavigateWithOptionsCommand extends ViewCommand<InactiveCashLinkView> {
        /**
         * Built by showBottomSheetWithArgs; the four fields are replayed in constructor order.
         */
        public final int actionId;
        public final boolean clearStack;
        public final boolean singleTop;
        public final NavDirections directions;

        public NavigateWithOptionsCommand(int actionId, boolean clearStack, boolean singleTop, NavDirections directions) {
            // Uses the same onNavigate tag as NavigateCommand, but its apply calls
            // showBottomSheetWithArgs, not showDialog.
            super("onNavigate", OneExecutionStateStrategy.class);
            this.actionId = actionId;
            this.clearStack = clearStack;
            this.singleTop = singleTop;
            this.directions = directions;
        }

        @Override
        public void apply(InactiveCashLinkView view) {
            view.showBottomSheetWithArgs(this.actionId, this.clearStack, this.singleTop, this.directions);
        }
    }

    /**
     * Built by showAlert; the single directions field is what apply forwards.
     */
    public class NavigateSlideCommand extends ViewCommand<InactiveCashLinkView> {
        public final NavDirections directions;

        public NavigateSlideCommand(NavDirections directions) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(InactiveCashLinkView view) {
            view.showAlert(this.directions);
        }
    }

    /**
     * Built by hideProgress and applied as hideProgress. The tag string does not affect which view
     * method runs.
     */
    public class NavControllerUpCommand extends ViewCommand<InactiveCashLinkView> {

        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(InactiveCashLinkView view) {
            view.hideProgress();
        }
    }

    /**
     * Возврат по стеку навигации.
     */
    public class PopBackStackCommand extends ViewCommand<InactiveCashLinkView> {
        /**
         * The container id, the animation flag and the Boolean callback come from showToggle and
         * return to it in the same order.
         */
        public final int container;
        public final boolean animated;
        public final Function1<? super Boolean, Unit> callback;

        public PopBackStackCommand(int container, boolean animated, Function1<? super Boolean, Unit> callback) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.container = container;
            this.animated = animated;
            this.callback = callback;
        }

        @Override
        public void apply(InactiveCashLinkView view) {
            view.showToggle(this.container, this.animated, this.callback);
        }
    }

    /**
     * Навигация по экранам.
     */
    public class NavTypeCommand extends ViewCommand<InactiveCashLinkView> {
        /**
         * The NavType instance is held by reference and passed back to navigateTo when the command
         * is applied.
         */
        public final NavType entity;

        public NavTypeCommand(NavType entity) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.entity = entity;
        }

        @Override
        public void apply(InactiveCashLinkView view) {
            view.navigateTo(this.entity);
        }
    }

    /**
     * The field named text holds the int resource that showThemedDialog received, not a string. It
     * shares the showSnack tag with three other snack commands.
     */
    public class ShowSnackResWithActionCommand extends ViewCommand<InactiveCashLinkView> {
        public final int text;
        public final ThemeMode mode;
        public final Function0<Unit> action;

        public ShowSnackResWithActionCommand(int text, ThemeMode mode, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.text = text;
            this.mode = mode;
            this.action = action;
        }

        @Override
        public void apply(InactiveCashLinkView view) {
            view.showThemedDialog(this.text, this.mode, this.action);
        }
    }

    /**
     * resId and duration come from showToastMessage's resource and length; duration is an Integer
     * and may be null.
     */
    public class ShowSnackResIdCommand extends ViewCommand<InactiveCashLinkView> {
        public final int resId;
        public final Integer duration;

        public ShowSnackResIdCommand(int resId, Integer duration) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.duration = duration;
        }

        @Override
        public void apply(InactiveCashLinkView view) {
            view.showToastMessage(this.resId, this.duration);
        }
    }

    /**
     * Команда отображения Snackbar - сообщения с основным действием.
     */
    public class ShowSnackWithViewCommand extends ViewCommand<InactiveCashLinkView> {
        /**
         * Mirrors showSnackBar's eight parameters; the view field holds the Android View passed by
         * the caller, separate from the InactiveCashLinkView given to apply.
         */
        public final Integer resource;
        public final String text;
        public final Integer length;
        public final View view;
        public final int color;
        public final int icon;
        public final boolean visibility;
        public final Function0<Unit> action;

        public ShowSnackWithViewCommand(Integer resource, String text, Integer length, View view, int color, int icon, boolean visibility, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resource = resource;
            this.text = text;
            this.length = length;
            this.view = view;
            this.color = color;
            this.icon = icon;
            this.visibility = visibility;
            this.action = action;
        }

        @Override
        public void apply(InactiveCashLinkView view) {
            // Here view is the apply parameter, while this.view is the stored Android View; both
            // are passed, in that role order.
            view.showSnackBar(this.resource, this.text, this.length, this.view, this.color, this.icon, this.visibility, this.action);
        }
    }

    /**
     * Команда показа индикатора прогресса.
     */
    public class ShowProgressViewCommand extends ViewCommand<InactiveCashLinkView> {
        /**
         * The two delays and the two flags are forwarded to showProgress in the order they were
         * received.
         */
        public final int showDelay;
        public final int hideDelay;
        public final boolean blocking;
        public final boolean dimmed;

        public ShowProgressViewCommand(int showDelay, int hideDelay, boolean blocking, boolean dimmed) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.showDelay = showDelay;
            this.hideDelay = hideDelay;
            this.blocking = blocking;
            this.dimmed = dimmed;
        }

        @Override
        public void apply(InactiveCashLinkView view) {
            view.showProgress(this.showDelay, this.hideDelay, this.blocking, this.dimmed);
        }
    }

    /**
     * Команда скрытия индикатора прогресса.
     */
    public class HideProgressViewCommand extends ViewCommand<InactiveCashLinkView> {

        /**
         * Carries no data; created by hideLoading and applied as hideLoading under
         * OneExecutionStateStrategy.
         */
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(InactiveCashLinkView view) {
            view.hideLoading();
        }
    }

    /**
     * Команда изменения доступности интерфейса.
     */
    public class UiAvailabilityCommand extends ViewCommand<InactiveCashLinkView> {
        /**
         * Holds the isLoading value from showLoadingIndicator under the name available.
         * AddToEndSingleStrategy keeps only the newest instance, so a late view sees the last
         * value passed.
         */
        public final boolean available;

        public UiAvailabilityCommand(boolean available) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(InactiveCashLinkView view) {
            view.showLoadingIndicator(this.available);
        }
    }

    /**
     * Переключение окна.
     */
    public class NavigateCommand extends ViewCommand<InactiveCashLinkView> {
        /**
         * Built by showDialog. Its apply calls showDialog with the stored directions, and the
         * command runs once under OneExecutionStateStrategy.
         */
        public final NavDirections directions;

        public NavigateCommand(NavDirections directions) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(InactiveCashLinkView view) {
            view.showDialog(this.directions);
        }
    }
}
