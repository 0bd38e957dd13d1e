/*
 * Records each call made on the reset-password view as a Moxy ViewCommand and passes it on to
 * every attached ResetPasswordView. Each interface method builds a command from its arguments and
 * hands it to viewCommands.beforeApply so the command's strategy can queue it. It returns early
 * when no view is attached; otherwise it forwards the same arguments to each view in views and
 * then calls afterApply. The nested command classes keep those arguments in final fields and
 * replay the matching view method in apply, so a view that attaches later still receives calls it
 * missed. All commands but UiAvailabilityCommand use OneExecutionStateStrategy and are delivered
 * once.
 */
package com.qualeto.android.presentation.view.auth.recovery.reset_password;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.client.ClientDetails;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import java.util.Iterator;

import androidx.navigation.NavDirections;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The class implements ResetPasswordView itself, so a presenter calls it exactly as it would call
 * a view. The views set and the viewCommands queue come from MvpViewState and are shared by every
 * method below; each method follows the same build, queue, deliver, finish order.
 */
public class ResetPasswordViewState extends MvpViewState<ResetPasswordView> implements ResetPasswordView {
    @Override
    public void hideProgress() {
        // HideProgressCommand carries no data; its apply just calls hideProgress again on
        // whichever view it is given.
        ViewCommand<ResetPasswordView> command = new HideProgressCommand();
        // The command is queued before the view check so the call is not lost. With
        // OneExecutionStateStrategy it stays in viewCommands until afterApply removes it.
        viewCommands.beforeApply(command);

        // hasNotView is true when no view is attached. Returning here skips afterApply, so the
        // command stays queued for Moxy to apply when a view attaches.
        if (hasNotView()) {
            return;
        }

        // Iterates the inherited views set. With two attached views, hideProgress runs twice, once
        // on each, before the command is finished.
        Iterator<ResetPasswordView> it = views.iterator();

        while (it.hasNext()) {
            ResetPasswordView viewState = it.next();
            viewState.hideProgress();
        }

        // This is reached only after the command has been delivered. For a one-shot strategy it
        // removes the command, so a view attached later does not get it again.
        viewCommands.afterApply(command);
    }

    @Override
    public void showThemedDialog(int message, ThemeMode prefsTheman, Function0<Unit> callback) {
        // The callback is stored as-is in the command, so the same Function0 instance reaches
        // every view and any later replay.
        ViewCommand<ResetPasswordView> command = new ShowSnackActionCommand(message, prefsTheman, callback);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<ResetPasswordView> it = views.iterator();

        while (it.hasNext()) {
            ResetPasswordView viewState = it.next();
            viewState.showThemedDialog(message, prefsTheman, callback);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showToggle(int button, boolean textColor, Function1<? super Boolean, Unit> textFlag) {
        // showToggle is recorded through PopBackStackCommand, whose apply calls showToggle with
        // the same three arguments in the same order.
        ViewCommand<ResetPasswordView> command = new PopBackStackCommand(button, textColor, textFlag);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<ResetPasswordView> it = views.iterator();

        while (it.hasNext()) {
            ResetPasswordView viewState = it.next();
            viewState.showToggle(button, textColor, textFlag);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheet(NavDirections directions) {
        // NavigateSlideTopCommand shares its tag with NavigateSlideTopWithOptionsCommand.
        // OneExecutionStateStrategy only adds and removes the exact instance, so both kinds can
        // wait in the queue at once.
        ViewCommand<ResetPasswordView> command = new NavigateSlideTopCommand(directions);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<ResetPasswordView> it = views.iterator();

        while (it.hasNext()) {
            ResetPasswordView viewState = it.next();
            viewState.showBottomSheet(directions);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void navigateTo(NavType action) {
        // The NavType value passes through unchanged and is given to each attached view in turn.
        ViewCommand<ResetPasswordView> command = new NavTypeCommand(action);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<ResetPasswordView> it = views.iterator();

        while (it.hasNext()) {
            ResetPasswordView viewState = it.next();
            viewState.navigateTo(action);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDialog(NavDirections directions) {
        // The directions object is held by NavigateCommand. If no view is attached, it waits in
        // the queue and is used when the next view attaches.
        ViewCommand<ResetPasswordView> command = new NavigateCommand(directions);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<ResetPasswordView> it = views.iterator();

        while (it.hasNext()) {
            ResetPasswordView viewState = it.next();
            viewState.showDialog(directions);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void navigateToLogin() {
        // navigateToLogin takes no arguments, so SessionExpiredCommand carries nothing but its tag
        // and strategy.
        ViewCommand<ResetPasswordView> command = new SessionExpiredCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<ResetPasswordView> it = views.iterator();

        while (it.hasNext()) {
            ResetPasswordView viewState = it.next();
            viewState.navigateToLogin();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSnackBar(Integer drawable, String adapter, Integer clickListener, View forms, int textResId, int isDefault, boolean preferMaterialDesign, Function0<Unit> textColor) {
        // All eight arguments, including the View and the callback, are held by the command until
        // it is applied. That View therefore stays referenced while the command waits in the
        // queue.
        ViewCommand<ResetPasswordView> command = new ShowSnackViewCommand(drawable, adapter, clickListener, forms, textResId, isDefault, preferMaterialDesign, textColor);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<ResetPasswordView> it = views.iterator();

        while (it.hasNext()) {
            ResetPasswordView viewState = it.next();
            viewState.showSnackBar(drawable, adapter, clickListener, forms, textResId, isDefault, preferMaterialDesign, textColor);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress(int pathOrigin, int progressTextView, boolean reqCodeBarcodeScanner, boolean typeOrigin) {
        // Argument order is kept. pathOrigin, progressTextView, reqCodeBarcodeScanner and
        // typeOrigin land in the command's adapter, handler, fields and searchSupported fields,
        // which apply passes back in that order.
        ViewCommand<ResetPasswordView> command = new ShowProgressViewCommand(pathOrigin, progressTextView, reqCodeBarcodeScanner, typeOrigin);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<ResetPasswordView> it = views.iterator();

        while (it.hasNext()) {
            ResetPasswordView viewState = it.next();
            viewState.showProgress(pathOrigin, progressTextView, reqCodeBarcodeScanner, typeOrigin);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showClientStatus(ClientDetails.Status password) {
        // The status value is stored in PasswordSetCommand's field named password and passed back
        // unchanged to showClientStatus.
        ViewCommand<ResetPasswordView> command = new PasswordSetCommand(password);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<ResetPasswordView> it = views.iterator();

        while (it.hasNext()) {
            ResetPasswordView viewState = it.next();
            viewState.showClientStatus(password);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void dismissDialog() {
        // dismissDialog is recorded through FirstAttachCommand, a no-argument command whose apply
        // calls dismissDialog.
        ViewCommand<ResetPasswordView> command = new FirstAttachCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<ResetPasswordView> it = views.iterator();

        while (it.hasNext()) {
            ResetPasswordView viewState = it.next();
            viewState.dismissDialog();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showMessage(String password) {
        // The string is kept in the command until it is applied. While no view is attached, it
        // stays in the queue with it.
        ViewCommand<ResetPasswordView> command = new GeneratedPasswordCommand(password);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<ResetPasswordView> it = views.iterator();

        while (it.hasNext()) {
            ResetPasswordView viewState = it.next();
            viewState.showMessage(password);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setLoading(boolean isLoading) {
        // This boolean is delivered once, unlike showLoadingIndicator. For example,
        // setLoading(true) with a view attached reaches that view and is then removed by
        // afterApply, so a view attached later does not see it.
        ViewCommand<ResetPasswordView> command = new ShowProgressCommand(isLoading);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<ResetPasswordView> it = views.iterator();

        while (it.hasNext()) {
            ResetPasswordView viewState = it.next();
            viewState.setLoading(isLoading);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showInfoDialog(Integer resCode, Integer authenticationManager, int dialog, Integer isOpaque, Integer block, String length, String typeFace, Function0<Unit> fields, Function0<Unit> textShadowDy, Function0<Unit> textShadowDx, Function0<Unit> title, Function0<Unit> typeOrigin, boolean preventSelectionMove) {
        // All thirteen arguments are copied into the command's fields one to one, and the five
        // callbacks are kept as the same instances.
        ViewCommand<ResetPasswordView> command = new ShowAlertDialogCommand(resCode, authenticationManager, dialog, isOpaque, block, length, typeFace, fields, textShadowDy, textShadowDx, title, typeOrigin, preventSelectionMove);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<ResetPasswordView> it = views.iterator();

        while (it.hasNext()) {
            ResetPasswordView viewState = it.next();
            viewState.showInfoDialog(resCode, authenticationManager, dialog, isOpaque, block, length, typeFace, fields, textShadowDy, textShadowDx, title, typeOrigin, preventSelectionMove);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheetWithArgs(int actionId, boolean model, boolean navController, NavDirections args) {
        // showBottomSheetWithArgs goes through NavigateWithOptionsCommand, tagged onNavigate like
        // NavigateCommand. Neither removes the other from the queue.
        ViewCommand<ResetPasswordView> command = new NavigateWithOptionsCommand(actionId, model, navController, args);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<ResetPasswordView> it = views.iterator();

        while (it.hasNext()) {
            ResetPasswordView viewState = it.next();
            viewState.showBottomSheetWithArgs(actionId, model, navController, args);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showScreen(int actionId, boolean model, boolean navController, NavDirections args) {
        // showScreen has the same parameters as showBottomSheetWithArgs but is recorded with
        // NavigateSlideTopWithOptionsCommand, whose apply calls showScreen.
        ViewCommand<ResetPasswordView> command = new NavigateSlideTopWithOptionsCommand(actionId, model, navController, args);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<ResetPasswordView> it = views.iterator();

        while (it.hasNext()) {
            ResetPasswordView viewState = it.next();
            viewState.showScreen(actionId, model, navController, args);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showAlert(NavDirections directions) {
        // The directions are stored in NavigateSlideCommand and replayed through showAlert.
        ViewCommand<ResetPasswordView> command = new NavigateSlideCommand(directions);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<ResetPasswordView> it = views.iterator();

        while (it.hasNext()) {
            ResetPasswordView viewState = it.next();
            viewState.showAlert(directions);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showToastMessage(int message, Integer prefsTheman) {
        // prefsTheman is a nullable Integer here, unlike the ThemeMode taken by showThemedDialog
        // and showSnack, and it is stored as given.
        ViewCommand<ResetPasswordView> command = new ShowSnackResIdCommand(message, prefsTheman);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<ResetPasswordView> it = views.iterator();

        while (it.hasNext()) {
            ResetPasswordView viewState = it.next();
            viewState.showToastMessage(message, prefsTheman);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoadingIndicator(boolean isLoading) {
        // This is the only call using AddToEndSingleStrategy. beforeApply drops any earlier
        // command tagged onUiAvailability and appends this one, and afterApply leaves it in place.
        // The latest value is reapplied to every view that attaches; for example, calls with true
        // and then false leave a single command holding false.
        ViewCommand<ResetPasswordView> command = new UiAvailabilityCommand(isLoading);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<ResetPasswordView> it = views.iterator();

        while (it.hasNext()) {
            ResetPasswordView viewState = it.next();
            viewState.showLoadingIndicator(isLoading);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        // HideProgressViewCommand carries no data; its apply calls hideLoading.
        ViewCommand<ResetPasswordView> command = new HideProgressViewCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<ResetPasswordView> it = views.iterator();

        while (it.hasNext()) {
            ResetPasswordView viewState = it.next();
            viewState.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSnack(String code, ThemeMode themeMode) {
        // The text and ThemeMode are queued together in ShowSnackTextCommand and reach each view
        // as a pair.
        ViewCommand<ResetPasswordView> command = new ShowSnackTextCommand(code, themeMode);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<ResetPasswordView> it = views.iterator();

        while (it.hasNext()) {
            ResetPasswordView viewState = it.next();
            viewState.showSnack(code, themeMode);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void closeScreen() {
        // closeScreen is recorded through InternetConnectionErrorCommand, a no-argument one-shot
        // command whose apply calls closeScreen.
        ViewCommand<ResetPasswordView> command = new InternetConnectionErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator<ResetPasswordView> it = views.iterator();

        while (it.hasNext()) {
            ResetPasswordView viewState = it.next();
            viewState.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds the arguments of one showThemedDialog call. Its tag showSnack is shared with three
     * other commands, but its strategy does not act on tags.
     */
    public class ShowSnackActionCommand extends ViewCommand<ResetPasswordView> {
        public final int resId;
        public final ThemeMode theme;
        public final Function0<Unit> action;

        public ShowSnackActionCommand(int resId, ThemeMode theme, Function0<Unit> action) {
            // OneExecutionStateStrategy keeps this command queued only until it has been applied
            // once.
            super("showSnack", OneExecutionStateStrategy.class);

            this.resId = resId;
            this.theme = theme;
            this.action = action;
        }

        @Override
        public void apply(ResetPasswordView view) {
            view.showThemedDialog(resId, theme, action);
        }
    }

    /**
     * Holds one showToastMessage call; theme may be null because it is a boxed Integer.
     */
    public class ShowSnackResIdCommand extends ViewCommand<ResetPasswordView> {
        public final int resId;
        public final Integer theme;

        public ShowSnackResIdCommand(int resId, Integer theme) {
            super("showSnack", OneExecutionStateStrategy.class);

            this.resId = resId;
            this.theme = theme;
        }

        @Override
        public void apply(ResetPasswordView view) {
            view.showToastMessage(resId, theme);
        }
    }

    /**
     * This command has no fields, so every queued instance replays closeScreen identically.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<ResetPasswordView> {
        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ResetPasswordView view) {
            view.closeScreen();
        }
    }

    /**
     * Each navigateToLogin call queues its own instance, so two calls made while no view is
     * attached replay navigateToLogin twice.
     */
    public class SessionExpiredCommand extends ViewCommand<ResetPasswordView> {
        public SessionExpiredCommand() {
            super("sessionExpired", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ResetPasswordView view) {
            view.navigateToLogin();
        }
    }

    /**
     * Field names differ from the showSnackBar parameters, but the constructor takes them in the
     * same positions, so drawable is stored in adapter, adapter in accountsListAdapter, and so on.
     */
    public class ShowSnackViewCommand extends ViewCommand<ResetPasswordView> {
        public final Integer adapter;
        public final String accountsListAdapter;
        public final Integer mDropDownLayout;
        public final View decorView;
        public final int contentLayout;
        public final int fullScreenFrameCount;
        public final boolean preferMaterialDesign;
        public final Function0<Unit> block;

        public ShowSnackViewCommand(Integer adapter, String accountsListAdapter, Integer mDropDownLayout, View decorView, int contentLayout, int fullScreenFrameCount, boolean preferMaterialDesign, Function0<Unit> block) {
            super("showSnack", OneExecutionStateStrategy.class);

            this.adapter = adapter;
            this.accountsListAdapter = accountsListAdapter;
            this.mDropDownLayout = mDropDownLayout;
            this.decorView = decorView;
            this.contentLayout = contentLayout;
            this.fullScreenFrameCount = fullScreenFrameCount;
            this.preferMaterialDesign = preferMaterialDesign;
            this.block = block;
        }

        @Override
        public void apply(ResetPasswordView view) {
            // Passes the fields back in constructor order, which matches the showSnackBar
            // parameter order.
            view.showSnackBar(adapter, accountsListAdapter, mDropDownLayout, decorView, contentLayout, fullScreenFrameCount, preferMaterialDesign,
                    block);
        }
    }

    /**
     * Carries one showBottomSheetWithArgs call; args may be any NavDirections and is passed on
     * without checks.
     */
    public class NavigateWithOptionsCommand extends ViewCommand<ResetPasswordView> {
        public final int actionId;
        public final boolean model;
        public final boolean navController;
        public final NavDirections args;

        public NavigateWithOptionsCommand(int actionId, boolean model, boolean navController, NavDirections args) {
            super("onNavigate", OneExecutionStateStrategy.class);

            this.actionId = actionId;
            this.model = model;
            this.navController = navController;
            this.args = args;
        }

        @Override
        public void apply(ResetPasswordView view) {
            view.showBottomSheetWithArgs(actionId, model, navController, args);
        }
    }

    /**
     * This command's latest value is the state a newly attached view receives for
     * showLoadingIndicator.
     */
    public class UiAvailabilityCommand extends ViewCommand<ResetPasswordView> {
        public final boolean isLoading;

        public UiAvailabilityCommand(boolean isLoading) {
            // AddToEndSingleStrategy finds earlier commands to replace by this tag, so any other
            // command given onUiAvailability would also be dropped when this one is queued.
            super("onUiAvailability", AddToEndSingleStrategy.class);

            this.isLoading = isLoading;
        }

        @Override
        public void apply(ResetPasswordView view) {
            view.showLoadingIndicator(isLoading);
        }
    }

    /**
     * Stores the four showProgress arguments in order: two ints, then two booleans.
     */
    public class ShowProgressViewCommand extends ViewCommand<ResetPasswordView> {
        public final int adapter;
        public final int handler;
        public final boolean fields;
        public final boolean searchSupported;

        public ShowProgressViewCommand(int adapter, int handler, boolean fields, boolean searchSupported) {
            super("showProgressView", OneExecutionStateStrategy.class);

            this.adapter = adapter;
            this.handler = handler;
            this.fields = fields;
            this.searchSupported = searchSupported;
        }

        @Override
        public void apply(ResetPasswordView view) {
            view.showProgress(adapter, handler, fields, searchSupported);
        }
    }

    /**
     * Holds one showSnack call; error is the text argument and backgroundResource the ThemeMode.
     */
    public class ShowSnackTextCommand extends ViewCommand<ResetPasswordView> {
        public final String error;
        public final ThemeMode backgroundResource;

        public ShowSnackTextCommand(String error, ThemeMode backgroundResource) {
            super("showSnack", OneExecutionStateStrategy.class);

            this.error = error;
            this.backgroundResource = backgroundResource;
        }

        @Override
        public void apply(ResetPasswordView view) {
            view.showSnack(error, backgroundResource);
        }
    }

    /**
     * Replays showAlert with the stored directions.
     */
    public class NavigateSlideCommand extends ViewCommand<ResetPasswordView> {
        public final NavDirections directions;

        public NavigateSlideCommand(NavDirections directions) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);

            this.directions = directions;
        }

        @Override
        public void apply(ResetPasswordView view) {
            view.showAlert(directions);
        }
    }

    /**
     * No data; apply calls hideLoading on the given view.
     */
    public class HideProgressViewCommand extends ViewCommand<ResetPasswordView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ResetPasswordView view) {
            view.hideLoading();
        }
    }

    /**
     * Keeps the NavType value for one navigateTo call.
     */
    public class NavTypeCommand extends ViewCommand<ResetPasswordView> {
        public final NavType action;

        public NavTypeCommand(NavType action) {
            super("onNavType", OneExecutionStateStrategy.class);

            this.action = action;
        }

        @Override
        public void apply(ResetPasswordView view) {
            view.navigateTo(action);
        }
    }

    /**
     * Replays showDialog with the stored directions. It is tagged onNavigate like
     * NavigateWithOptionsCommand, and the one-shot strategy keeps both apart.
     */
    public class NavigateCommand extends ViewCommand<ResetPasswordView> {
        public final NavDirections directions;

        public NavigateCommand(NavDirections directions) {
            super("onNavigate", OneExecutionStateStrategy.class);

            this.directions = directions;
        }

        @Override
        public void apply(ResetPasswordView view) {
            view.showDialog(directions);
        }
    }

    /**
     * The stored ClientDetails.Status is replayed through showClientStatus.
     */
    public class PasswordSetCommand extends ViewCommand<ResetPasswordView> {
        public final ClientDetails.Status password;

        public PasswordSetCommand(ClientDetails.Status password) {
            super("onPasswordSet", OneExecutionStateStrategy.class);

            this.password = password;
        }

        @Override
        public void apply(ResetPasswordView view) {
            view.showClientStatus(password);
        }
    }

    /**
     * Its tag is onNavControllerUp, but apply only calls hideProgress.
     */
    public class HideProgressCommand extends ViewCommand<ResetPasswordView> {
        public HideProgressCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ResetPasswordView view) {
            view.hideProgress();
        }
    }

    /**
     * No data; apply calls dismissDialog.
     */
    public class FirstAttachCommand extends ViewCommand<ResetPasswordView> {
        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ResetPasswordView view) {
            view.dismissDialog();
        }
    }

    /**
     * Holds the arguments of one showScreen call in the same order as its parameters.
     */
    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<ResetPasswordView> {
        public final int actionId;
        public final boolean model;
        public final boolean navController;
        public final NavDirections args;

        public NavigateSlideTopWithOptionsCommand(int actionId, boolean model, boolean navController, NavDirections args) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);

            this.actionId = actionId;
            this.model = model;
            this.navController = navController;
            this.args = args;
        }

        @Override
        public void apply(ResetPasswordView view) {
            view.showScreen(actionId, model, navController, args);
        }
    }

    /**
     * Holds the boolean from one setLoading call; under the one-shot strategy it is not kept after
     * delivery.
     */
    public class ShowProgressCommand extends ViewCommand<ResetPasswordView> {
        public final boolean isLoading;

        public ShowProgressCommand(boolean isLoading) {
            super("onShowProgress", OneExecutionStateStrategy.class);

            this.isLoading = isLoading;
        }

        @Override
        public void apply(ResetPasswordView view) {
            view.setLoading(isLoading);
        }
    }

    /**
     * Replays showBottomSheet with the stored directions.
     */
    public class NavigateSlideTopCommand extends ViewCommand<ResetPasswordView> {
        public final NavDirections directions;

        public NavigateSlideTopCommand(NavDirections directions) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);

            this.directions = directions;
        }

        @Override
        public void apply(ResetPasswordView view) {
            view.showBottomSheet(directions);
        }
    }

    /**
     * Holds one showToggle call: an int, a boolean and a Function1 over Boolean that apply passes
     * back unchanged.
     */
    public class PopBackStackCommand extends ViewCommand<ResetPasswordView> {
        public final int button;
        public final boolean textColor;
        public final Function1<? super Boolean, Unit> textFlag;

        public PopBackStackCommand(int button, boolean textColor, Function1<? super Boolean, Unit> textFlag) {
            super("onPopBackStack", OneExecutionStateStrategy.class);

            this.button = button;
            this.textColor = textColor;
            this.textFlag = textFlag;
        }

        @Override
        public void apply(ResetPasswordView view) {
            view.showToggle(button, textColor, textFlag);
        }
    }

    /**
     * Holds one showInfoDialog call. Nullable Integer and String fields and the five callbacks are
     * stored without null checks.
     */
    public class ShowAlertDialogCommand extends ViewCommand<ResetPasswordView> {
        public final Integer resCode;
        public final Integer authenticationManager;
        public final int dialog;
        public final Integer isOpaque;
        public final Integer block;
        public final String length;
        public final String typeFace;
        public final Function0<Unit> fields;
        public final Function0<Unit> textShadowDy;
        public final Function0<Unit> textShadowDx;
        public final Function0<Unit> title;
        public final Function0<Unit> typeOrigin;
        public final boolean preventSelectionMove;

        public ShowAlertDialogCommand(Integer resCode, Integer authenticationManager, int dialog, Integer isOpaque, Integer block, String length, String typeFace, Function0<Unit> fields, Function0<Unit> textShadowDy, Function0<Unit> textShadowDx, Function0<Unit> title, Function0<Unit> typeOrigin, boolean preventSelectionMove) {
            super("showAlertDialog", OneExecutionStateStrategy.class);

            this.resCode = resCode;
            this.authenticationManager = authenticationManager;
            this.dialog = dialog;
            this.isOpaque = isOpaque;
            this.block = block;
            this.length = length;
            this.typeFace = typeFace;
            this.fields = fields;
            this.textShadowDy = textShadowDy;
            this.textShadowDx = textShadowDx;
            this.title = title;
            this.typeOrigin = typeOrigin;
            this.preventSelectionMove = preventSelectionMove;
        }

        @Override
        public void apply(ResetPasswordView view) {
            // Passes all thirteen fields back in constructor order, which matches the
            // showInfoDialog parameter order.
            view.showInfoDialog(resCode, authenticationManager, dialog, isOpaque, block, length, typeFace, fields, textShadowDy, textShadowDx, title,
                    typeOrigin, preventSelectionMove);
        }
    }

    /**
     * Holds the string from one showMessage call until a view applies it.
     */
    public class GeneratedPasswordCommand extends ViewCommand<ResetPasswordView> {
        public final String password;

        public GeneratedPasswordCommand(String password) {
            super("onPasswordGenerated", OneExecutionStateStrategy.class);

            this.password = password;
        }

        @Override
        public void apply(ResetPasswordView view) {
            view.showMessage(password);
        }
    }
}
