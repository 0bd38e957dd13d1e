/*
 * Records each call on the ByRequisitesView interface as a Moxy ViewCommand and forwards it to
 * every attached view, so a presenter can drive the screen even while no view is attached. Each
 * interface method builds its command and hands it to the shared viewCommands queue through
 * beforeApply. If views is empty it returns early; otherwise it calls the same method on each view
 * and then calls afterApply. The nested command classes hold the arguments, a tag and a strategy
 * class, and their apply methods replay the matching interface call when Moxy restores the queue
 * to a view that attaches later.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import androidx.navigation.NavDirections;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * The views set and the viewCommands queue come from MvpViewState and are shared by every method
 * here and by Moxy's restore step when a view attaches.
 */
public class SetFilesCoroutine extends MvpViewState<ByRequisitesView> implements ByRequisitesView {

    /**
     * Queues a NavigateUpCommand, tagged onNavControllerUp and using the one-execution strategy,
     * whose apply calls hideProgress. The command is queued before the view check, so a call made
     * while detached is not lost.
     */
    @Override
    public void hideProgress() {
        NavigateUpCommand command = new NavigateUpCommand();
        // beforeApply lets the command's strategy edit the queue first, so the command is in the
        // queue whether or not a view is present.
        viewCommands.beforeApply(command);

        // With no view attached the method stops here and afterApply is never called. The one-shot
        // command stays queued, and Moxy runs it once on the next attach.
        if (hasNotView()) {
            return;
        }

        // Attached views get the call directly with the original arguments rather than through
        // command.apply; both paths end in the same interface method.
        for (ByRequisitesView view : views) {
            view.hideProgress();
        }

        // afterApply lets the strategy prune the queue. For a one-execution command this removes
        // it, so a view attaching afterwards does not receive hideProgress a second time.
        viewCommands.afterApply(command);
    }

    @Override
    public void showThemedDialog(int titleId, ThemeMode theme, Function0<Unit> action) {
        ShowThemedSnackCommand command = new ShowThemedSnackCommand(titleId, theme, action);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ByRequisitesView view : views) {
            view.showThemedDialog(titleId, theme, action);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showToggle(int index, boolean smoothScroll, Function1<? super Boolean, Unit> action) {
        PopBackStackCommand command = new PopBackStackCommand(index, smoothScroll, action);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ByRequisitesView view : views) {
            view.showToggle(index, smoothScroll, action);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheet(NavDirections directions) {
        NavigateSlideTopCommand command = new NavigateSlideTopCommand(directions);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ByRequisitesView view : views) {
            view.showBottomSheet(directions);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void navigateTo(NavType navType) {
        NavTypeCommand command = new NavTypeCommand(navType);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ByRequisitesView view : views) {
            view.navigateTo(navType);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDialog(NavDirections directions) {
        NavigateCommand command = new NavigateCommand(directions);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ByRequisitesView view : views) {
            view.showDialog(directions);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSnackBar(Integer id, String string, Integer res, View view, int res1, int res2, boolean bool, Function0<Unit> action) {
        ShowActionSnackCommand command = new ShowActionSnackCommand(id, string, res, view, res1, res2, bool, action);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ByRequisitesView view1 : views) {
            view1.showSnackBar(id, string, res, view, res1, res2, bool, action);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress(int res, int res2, boolean bool, boolean bool2) {
        ShowProgressViewCommand command = new ShowProgressViewCommand(res, res2, bool, bool2);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ByRequisitesView view : views) {
            view.showProgress(res, res2, bool, bool2);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void dismissDialog() {
        FirstAttachCommand command = new FirstAttachCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ByRequisitesView view : views) {
            view.dismissDialog();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showTitle(int index) {
        SetAdapterCommand command = new SetAdapterCommand(index);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ByRequisitesView view : views) {
            view.showTitle(index);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPaymentId(String string) {
        DeleteCommand command = new DeleteCommand(string);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ByRequisitesView view : views) {
            view.showPaymentId(string);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showMessage(int res, boolean bool) {
        SetCurrentItemCommand command = new SetCurrentItemCommand(res, bool);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ByRequisitesView view : views) {
            view.showMessage(res, bool);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showInfoDialog(Integer id, Integer res, int res2, Integer res3, Integer res4, String string, String string2, Function0<Unit> action, Function0<Unit> action2, Function0<Unit> action3, Function0<Unit> action4, Function0<Unit> action5, boolean bool) {
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(id, res, res2, res3, res4, string, string2, action, action2, action3, action4, action5, bool);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ByRequisitesView view : views) {
            view.showInfoDialog(id, res, res2, res3, res4, string, string2, action, action2, action3, action4, action5, bool);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading(boolean bool) {
        ShowProgressCommand command = new ShowProgressCommand(bool);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ByRequisitesView view : views) {
            view.showLoading(bool);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheetWithArgs(int id, boolean bool, boolean bool2, NavDirections directions) {
        NavigateAnimatedCommand command = new NavigateAnimatedCommand(id, bool, bool2, directions);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ByRequisitesView view : views) {
            view.showBottomSheetWithArgs(id, bool, bool2, directions);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showScreen(int id, boolean bool, boolean bool2, NavDirections directions) {
        NavigateSlideTopArgsCommand command = new NavigateSlideTopArgsCommand(id, bool, bool2, directions);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ByRequisitesView view : views) {
            view.showScreen(id, bool, bool2, directions);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showAlert(NavDirections directions) {
        NavigateSlideCommand command = new NavigateSlideCommand(directions);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ByRequisitesView view : views) {
            view.showAlert(directions);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showToastMessage(int res, Integer res2) {
        ShowSnackCommand command = new ShowSnackCommand(res, res2);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ByRequisitesView view : views) {
            view.showToastMessage(res, res2);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showStep(int res) {
        PageAccessibleCommand command = new PageAccessibleCommand(res);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ByRequisitesView view : views) {
            view.showStep(res);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoadingIndicator(boolean bool) {
        UiAvailabilityCommand command = new UiAvailabilityCommand(bool);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ByRequisitesView view : views) {
            view.showLoadingIndicator(bool);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        HideProgressViewCommand command = new HideProgressViewCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ByRequisitesView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSnack(String string, ThemeMode theme) {
        ShowThemedMessageCommand command = new ShowThemedMessageCommand(string, theme);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ByRequisitesView view : views) {
            view.showSnack(string, theme);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void closeScreen() {
        NoInternetErrorCommand command = new NoInternetErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ByRequisitesView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(command);
    }


    /**
     * This is an inner, non-static class, so each instance also refers to the enclosing view
     * state. AddToEndSingleStrategy does nothing in afterApply, so the command survives delivery
     * until a newer one of its kind replaces it.
     */
    public class SetAdapterCommand extends ViewCommand<ByRequisitesView> {

        public final int res;

        public SetAdapterCommand(int res) {
            // The tag and strategy class are handed to ViewCommand; Moxy reads the strategy to
            // decide how this command edits the queue.
            super("setAdapter", AddToEndSingleStrategy.class);
            this.res = res;
        }

        @Override
        public void apply(ByRequisitesView mvpView) {
            // Called by Moxy when restoring the queue to an attaching view; it repeats the
            // original showTitle call with the stored index.
            mvpView.showTitle(res);
        }
    }

    /**
     * Holds the last showLoading flag under AddToEndSingleStrategy.
     */
    public class ShowProgressCommand extends ViewCommand<ByRequisitesView> {

        public final boolean bool;

        public ShowProgressCommand(boolean bool) {
            super("showProgress", AddToEndSingleStrategy.class);
            this.bool = bool;
        }

        @Override
        public void apply(ByRequisitesView mvpView) {
            // Replays showLoading with the stored flag.
            mvpView.showLoading(bool);
        }
    }

    /**
     * A one-shot carrier for showPaymentId.
     */
    public class DeleteCommand extends ViewCommand<ByRequisitesView> {

        public final String string;

        public DeleteCommand(String string) {
            super("onDelete", OneExecutionStateStrategy.class);
            this.string = string;
        }

        @Override
        public void apply(ByRequisitesView mvpView) {
            mvpView.showPaymentId(string);
        }
    }

    /**
     * Keeps the latest showStep value across reattaches under AddToEndSingleStrategy.
     */
    public class PageAccessibleCommand extends ViewCommand<ByRequisitesView> {

        public final int res;

        public PageAccessibleCommand(int res) {
            super("onPageAccessible", AddToEndSingleStrategy.class);
            this.res = res;
        }

        @Override
        public void apply(ByRequisitesView mvpView) {
            mvpView.showStep(res);
        }
    }

    /**
     * A one-shot carrier for showMessage's two arguments.
     */
    public class SetCurrentItemCommand extends ViewCommand<ByRequisitesView> {

        public final int res;
        public final boolean bool;

        public SetCurrentItemCommand(int res, boolean bool) {
            super("setCurrentItem", OneExecutionStateStrategy.class);
            this.res = res;
            this.bool = bool;
        }

        @Override
        public void apply(ByRequisitesView mvpView) {
            mvpView.showMessage(res, bool);
        }
    }

    /**
     * Carries no state; replaying it only calls dismissDialog.
     */
    public class FirstAttachCommand extends ViewCommand<ByRequisitesView> {

        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ByRequisitesView mvpView) {
            mvpView.dismissDialog();
        }
    }

    /**
     * A one-shot carrier for navigateTo.
     */
    public class NavTypeCommand extends ViewCommand<ByRequisitesView> {

        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(ByRequisitesView mvpView) {
            mvpView.navigateTo(navType);
        }
    }

    /**
     * The Integer field may hold null, which is passed back to showToastMessage as is.
     */
    public class ShowSnackCommand extends ViewCommand<ByRequisitesView> {

        public final int res;
        public final Integer res2;

        public ShowSnackCommand(int res, Integer res2) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.res = res;
            this.res2 = res2;
        }

        @Override
        public void apply(ByRequisitesView mvpView) {
            mvpView.showToastMessage(res, res2);
        }
    }

    /**
     * Stores the callback and passes it back untouched to showThemedDialog.
     */
    public class ShowThemedSnackCommand extends ViewCommand<ByRequisitesView> {

        public final int res;
        public final ThemeMode theme;
        public final Function0<Unit> action;

        public ShowThemedSnackCommand(int res, ThemeMode theme, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.res = res;
            this.theme = theme;
            this.action = action;
        }

        @Override
        public void apply(ByRequisitesView mvpView) {
            mvpView.showThemedDialog(res, theme, action);
        }
    }

    /**
     * The field named type holds the message string given to showSnack.
     */
    public class ShowThemedMessageCommand extends ViewCommand<ByRequisitesView> {

        public final String type;
        public final ThemeMode theme;

        public ShowThemedMessageCommand(String type, ThemeMode theme) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.type = type;
            this.theme = theme;
        }

        @Override
        public void apply(ByRequisitesView mvpView) {
            mvpView.showSnack(type, theme);
        }
    }

    /**
     * Keeps all eight showSnackBar arguments, including the View, until Moxy delivers the command
     * and removes it.
     */
    public class ShowActionSnackCommand extends ViewCommand<ByRequisitesView> {

        public final Integer id;
        public final String string;
        public final Integer res;
        public final View view;
        public final int res2;
        public final int res3;
        public final boolean bool;
        public final Function0<Unit> action;

        public ShowActionSnackCommand(Integer id, String string, Integer res, View view, int res2, int res3, boolean bool, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.id = id;
            this.string = string;
            this.res = res;
            this.view = view;
            this.res2 = res2;
            this.res3 = res3;
            this.bool = bool;
            this.action = action;
        }

        @Override
        public void apply(ByRequisitesView mvpView) {
            // Passes the fields back in the constructor's order; res2 and res3 fill the two int
            // slots.
            mvpView.showSnackBar(id, string, res, view, res2, res3, bool, action);
        }
    }

    /**
     * Keeps the last showLoadingIndicator flag under AddToEndSingleStrategy.
     */
    public class UiAvailabilityCommand extends ViewCommand<ByRequisitesView> {

        public final boolean bool;

        public UiAvailabilityCommand(boolean bool) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.bool = bool;
        }

        @Override
        public void apply(ByRequisitesView mvpView) {
            mvpView.showLoadingIndicator(bool);
        }
    }

    /**
     * A one-shot carrier for showProgress's four arguments.
     */
    public class ShowProgressViewCommand extends ViewCommand<ByRequisitesView> {

        public final int res;
        public final int res2;
        public final boolean bool;
        public final boolean bool2;

        public ShowProgressViewCommand(int res, int res2, boolean bool, boolean bool2) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.res = res;
            this.res2 = res2;
            this.bool = bool;
            this.bool2 = bool2;
        }

        @Override
        public void apply(ByRequisitesView mvpView) {
            mvpView.showProgress(res, res2, bool, bool2);
        }
    }

    /**
     * Carries no state and replays hideLoading once.
     */
    public class HideProgressViewCommand extends ViewCommand<ByRequisitesView> {

        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ByRequisitesView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Thirteen final fields mirror showInfoDialog's parameters one for one, so replay rebuilds the
     * exact call.
     */
    public class ShowAlertDialogCommand extends ViewCommand<ByRequisitesView> {

        public final Integer id;
        public final Integer res;
        public final int res2;
        public final Integer res3;
        public final Integer res4;
        public final String string;
        public final String string2;
        public final Function0<Unit> action;
        public final Function0<Unit> action2;
        public final Function0<Unit> action3;
        public final Function0<Unit> action4;
        public final Function0<Unit> action5;
        public final boolean bool;

        public ShowAlertDialogCommand(Integer id, Integer res, int res2, Integer res3, Integer res4, String string, String string2, Function0<Unit> action, Function0<Unit> action2, Function0<Unit> action3, Function0<Unit> action4, Function0<Unit> action5, boolean bool) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.id = id;
            this.res = res;
            this.res2 = res2;
            this.res3 = res3;
            this.res4 = res4;
            this.string = string;
            this.string2 = string2;
            this.action = action;
            this.action2 = action2;
            this.action3 = action3;
            this.action4 = action4;
            this.action5 = action5;
            this.bool = bool;
        }

        @Override
        public void apply(ByRequisitesView mvpView) {
            mvpView.showInfoDialog(id, res, res2, res3, res4, string, string2, action, action2, action3, action4, action5, bool);
        }
    }

    /**
     * Carries no state; replay calls hideProgress.
     */
    public class NavigateUpCommand extends ViewCommand<ByRequisitesView> {

        public NavigateUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ByRequisitesView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * The action field's wildcard type matches showToggle's parameter, so the stored callback is
     * passed back without a cast.
     */
    public class PopBackStackCommand extends ViewCommand<ByRequisitesView> {

        public final int res;
        public final boolean bool;
        public final Function1<? super Boolean, Unit> action;

        public PopBackStackCommand(int res, boolean bool, Function1<? super Boolean, Unit> action) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.res = res;
            this.bool = bool;
            this.action = action;
        }

        @Override
        public void apply(ByRequisitesView mvpView) {
            mvpView.showToggle(res, bool, action);
        }
    }

    /**
     * Carries no state; replay calls closeScreen.
     */
    public class NoInternetErrorCommand extends ViewCommand<ByRequisitesView> {

        public NoInternetErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ByRequisitesView mvpView) {
            mvpView.closeScreen();
        }
    }

    /**
     * A one-shot wrapper that replays showDialog with the stored directions.
     */
    public class NavigateCommand extends ViewCommand<ByRequisitesView> {

        public final NavDirections directions;

        public NavigateCommand(NavDirections directions) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(ByRequisitesView mvpView) {
            mvpView.showDialog(directions);
        }
    }

    /**
     * Four fields match showBottomSheetWithArgs and are passed back in the same order.
     */
    public class NavigateAnimatedCommand extends ViewCommand<ByRequisitesView> {

        public final int id;
        public final boolean bool;
        public final boolean bool2;
        public final NavDirections directions;

        public NavigateAnimatedCommand(int id, boolean bool, boolean bool2, NavDirections directions) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.id = id;
            this.bool = bool;
            this.bool2 = bool2;
            this.directions = directions;
        }

        @Override
        public void apply(ByRequisitesView mvpView) {
            mvpView.showBottomSheetWithArgs(id, bool, bool2, directions);
        }
    }

    /**
     * A one-shot wrapper that replays showAlert.
     */
    public class NavigateSlideCommand extends ViewCommand<ByRequisitesView> {

        public final NavDirections directions;

        public NavigateSlideCommand(NavDirections directions) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(ByRequisitesView mvpView) {
            mvpView.showAlert(directions);
        }
    }

    /**
     * A one-shot wrapper that replays showBottomSheet.
     */
    public class NavigateSlideTopCommand extends ViewCommand<ByRequisitesView> {

        public final NavDirections directions;

        public NavigateSlideTopCommand(NavDirections directions) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(ByRequisitesView mvpView) {
            mvpView.showBottomSheet(directions);
        }
    }

    /**
     * Four fields match showScreen, and replay passes them in the same order.
     */
    public class NavigateSlideTopArgsCommand extends ViewCommand<ByRequisitesView> {

        public final int id;
        public final boolean bool;
        public final boolean bool2;
        public final NavDirections directions;

        public NavigateSlideTopArgsCommand(int id, boolean bool, boolean bool2, NavDirections directions) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.id = id;
            this.bool = bool;
            this.bool2 = bool2;
            this.directions = directions;
        }

        @Override
        public void apply(ByRequisitesView mvpView) {
            mvpView.showScreen(id, bool, bool2, directions);
        }
    }

}
