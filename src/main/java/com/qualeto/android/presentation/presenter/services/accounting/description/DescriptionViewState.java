/*
 * Records each call the presenter makes on DescriptionView as a Moxy ViewCommand and forwards it
 * to whichever views are attached at that moment. Each interface method builds its command, passes
 * it to viewCommands.beforeApply so the command's strategy can place it in the shared queue, calls
 * the same method on every attached view, and then calls afterApply. When no view is attached, the
 * method returns before afterApply, so a queued command waits and is replayed through its apply
 * method once a view attaches. Eighteen commands use OneExecutionStateStrategy and leave the queue
 * once applied. The currency-error, loading-indicator and taxes commands use
 * AddToEndSingleStrategy and stay queued for later attaches.
 */
package com.qualeto.android.presentation.presenter.services.accounting.description;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.services.accounting.ApplicationForm;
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
 * The inherited views collection and viewCommands queue are shared by all methods, and the order
 * of steps in each method matters: beforeApply comes first so the command is queued even with no
 * view present, and afterApply comes last so a one-execution command is removed only after the
 * views have received it.
 */
public class DescriptionViewState extends MvpViewState<DescriptionView> implements DescriptionView {

    @Override
    public void hideProgress() {
        // hideProgress is paired with OnNavControllerUpCommand, whose apply calls hideProgress
        // again on replay. Here and below, the command class name often differs from the view
        // method, so trace a pairing by the apply body, not by the name.
        OnNavControllerUpCommand command = new OnNavControllerUpCommand();
        viewCommands.beforeApply(command);
        // Returning here skips afterApply, so a one-execution command stays queued. For example,
        // if hideProgress is called while the screen is detached, the next view to attach receives
        // hideProgress once from the queue, and the command is then dropped.
        if (hasNotView()) {
            return;
        }
        // Each attached view gets the same call with the same arguments, in the iteration order of
        // the inherited views collection.
        for (DescriptionView view : views) {
            view.hideProgress();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showThemedDialog(int message, ThemeMode theme, Function0<Unit> dismissAction) {
        // The dismissAction Function0 is kept by reference in the command, so a replay after
        // reattach hands the view the very lambda captured at call time.
        ShowSnackThemeCommand command = new ShowSnackThemeCommand(message, theme, dismissAction);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DescriptionView view : views) {
            view.showThemedDialog(message, theme, dismissAction);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showToggle(int dayOfMonth, boolean year, Function1<? super Boolean, Unit> thisAsFieldClassIntDoubleX509ChainCustomAlgorithm) {
        // showToggle is recorded as OnPopBackStackCommand. Both flags and the Function1
        // thisAsFieldClassIntDoubleX509ChainCustomAlgorithm are stored, so a replayed call passes
        // the view the same callback object.
        OnPopBackStackCommand command = new OnPopBackStackCommand(dayOfMonth, year, thisAsFieldClassIntDoubleX509ChainCustomAlgorithm);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DescriptionView view : views) {
            view.showToggle(dayOfMonth, year, thisAsFieldClassIntDoubleX509ChainCustomAlgorithm);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheet(NavDirections errorResId) {
        // showBottomSheet is carried by OnNavigateSlideTopCommand, while showScreen uses
        // OnNavigateSlideTopWithArgsCommand under the same tag. Both are one-execution, so a
        // navigation queued while detached fires once on the next attach and is not repeated on
        // later attaches.
        OnNavigateSlideTopCommand command = new OnNavigateSlideTopCommand(errorResId);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DescriptionView view : views) {
            view.showBottomSheet(errorResId);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void navigateTo(NavType message) {
        // navigateTo is one-execution, so a pending NavType reaches a view once and is then
        // removed rather than replayed on every attach.
        OnNavTypeCommand command = new OnNavTypeCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DescriptionView view : views) {
            view.navigateTo(message);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showDialog(NavDirections errorResId) {
        // showDialog maps to OnNavigateCommand. OnNavigateWithAnimationCommand, used by
        // showBottomSheetWithArgs, shares the "onNavigate" tag, but the one-execution strategy
        // removes the applied instance itself, so the two do not displace each other.
        OnNavigateCommand command = new OnNavigateCommand(errorResId);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DescriptionView view : views) {
            view.showDialog(errorResId);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showSnackBar(Integer iconResId, String message, Integer actionResId, View parentView, int actionType, int iconTintResId, boolean textResId, Function0<Unit> clickAction) {
        // All eight arguments, including the View reference parentView, are kept in the command
        // until it is applied. While no view is attached, that View stays referenced by the queue.
        ShowSnackViewCommand command = new ShowSnackViewCommand(iconResId, message, actionResId, parentView, actionType, iconTintResId, textResId, clickAction);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DescriptionView view : views) {
            view.showSnackBar(iconResId, message, actionResId, parentView, actionType, iconTintResId, textResId, clickAction);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress(int maxProgress, int currentTotal, boolean indeterminateVisible, boolean maxShowed) {
        // The four values are forwarded unchanged; nothing here checks currentTotal against
        // maxProgress. If several calls arrive while detached, each is queued separately: totals
        // 1, 2 and 3 reach the next attaching view as three showProgress calls in that order.
        ShowProgressViewCommand command = new ShowProgressViewCommand(maxProgress, currentTotal, indeterminateVisible, maxShowed);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DescriptionView view : views) {
            view.showProgress(maxProgress, currentTotal, indeterminateVisible, maxShowed);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void dismissDialog() {
        // dismissDialog is recorded as OnFirstAttachCommand. For each call it reaches views once:
        // either the views attached now or, if there are none, the next view to attach.
        OnFirstAttachCommand command = new OnFirstAttachCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DescriptionView view : views) {
            view.dismissDialog();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showCurrencyOperationsError() {
        // This method queues with AddToEndSingleStrategy, so the error call is kept after it runs
        // and is applied again to every view that attaches later. Repeated calls leave only the
        // newest such command in the queue.
        OnCurrencyOperationsCommand command = new OnCurrencyOperationsCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DescriptionView view : views) {
            view.showCurrencyOperationsError();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showInfoDialog(Integer title, Integer message, int positiveText, Integer negativeText, Integer neutralText, String icon, String cancelListener, Function0<Unit> neutralListener, Function0<Unit> icon10, Function0<Unit> icon11, Function0<Unit> icon12, Function0<Unit> neutralActionResId, boolean icon14) {
        // Thirteen arguments travel in a fixed order through this method and through the
        // constructor, fields and apply of ShowAlertDialogCommand. Adding or reordering one means
        // changing all of these together; otherwise, where types match, such as the five Function0
        // listeners, a value lands in the wrong slot without a compile error.
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(title, message, positiveText, negativeText, neutralText, icon, cancelListener, neutralListener, icon10, icon11, icon12, neutralActionResId, icon14);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DescriptionView view : views) {
            view.showInfoDialog(title, message, positiveText, negativeText, neutralText, icon, cancelListener, neutralListener, icon10, icon11, icon12, neutralActionResId, icon14);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheetWithArgs(int direction, boolean confirmEnabled, boolean actionEnabled, NavDirections icon) {
        // direction, both flags and the NavDirections are passed in the same order to the view and
        // to OnNavigateWithAnimationCommand, whose apply calls showBottomSheetWithArgs.
        OnNavigateWithAnimationCommand command = new OnNavigateWithAnimationCommand(direction, confirmEnabled, actionEnabled, icon);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DescriptionView view : views) {
            view.showBottomSheetWithArgs(direction, confirmEnabled, actionEnabled, icon);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showScreen(int destinationResId, boolean argsSelected, boolean animatedSelected, NavDirections animated) {
        // showScreen is recorded as OnNavigateSlideTopWithArgsCommand, which keeps the int, both
        // booleans and the NavDirections for a one-time replay.
        OnNavigateSlideTopWithArgsCommand command = new OnNavigateSlideTopWithArgsCommand(destinationResId, argsSelected, animatedSelected, animated);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DescriptionView view : views) {
            view.showScreen(destinationResId, argsSelected, animatedSelected, animated);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showAlert(NavDirections errorResId) {
        // showAlert is carried by OnNavigateSlideCommand, whose apply calls showAlert with the
        // stored NavDirections.
        OnNavigateSlideCommand command = new OnNavigateSlideCommand(errorResId);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DescriptionView view : views) {
            view.showAlert(errorResId);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showToastMessage(int message, Integer dayOfMonth) {
        // showToastMessage is queued as ShowSnackIdCommand. Its int message becomes the command's
        // resId field, and the boxed dayOfMonth is stored as passed, null included.
        ShowSnackIdCommand command = new ShowSnackIdCommand(message, dayOfMonth);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DescriptionView view : views) {
            view.showToastMessage(message, dayOfMonth);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showLoadingIndicator(boolean errorVisible) {
        // errorVisible is the only state kept. Under AddToEndSingleStrategy only the latest value
        // survives in the queue: calls with true and then false leave just false to be applied to
        // a view that attaches afterwards.
        OnUiAvailabilityCommand command = new OnUiAvailabilityCommand(errorVisible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DescriptionView view : views) {
            view.showLoadingIndicator(errorVisible);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        // hideLoading is recorded as HideProgressViewCommand with the tag "hideProgressView". It
        // is a separate view method from hideProgress, which uses OnNavControllerUpCommand.
        HideProgressViewCommand command = new HideProgressViewCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DescriptionView view : views) {
            view.hideLoading();
        }
        viewCommands.afterApply(command);
    }


    @Override
    public void showSnack(String resId, ThemeMode isError) {
        // showSnack is queued as ShowSnackTextCommand. Three other command classes share the
        // "showSnack" tag, but each of them calls a different view method.
        ShowSnackTextCommand command = new ShowSnackTextCommand(resId, isError);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DescriptionView view : views) {
            view.showSnack(resId, isError);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void closeScreen() {
        // closeScreen is recorded as OnInternetConnectionErrorCommand. Being one-execution, a
        // close requested while detached is applied once to the next attaching view.
        OnInternetConnectionErrorCommand command = new OnInternetConnectionErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DescriptionView view : views) {
            view.closeScreen();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showApplicationForm(ApplicationForm fragment) {
        // The ApplicationForm is held by reference in the command, so the view receives the same
        // object, including any changes made to it before a delayed replay.
        OnReadyToActivatedCommand command = new OnReadyToActivatedCommand(fragment);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DescriptionView view : views) {
            view.showApplicationForm(fragment);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Each nested command stores its arguments in final fields set once in the constructor, and
     * its apply replays the matching view method with them. The string passed to super is the tag,
     * and the class passed is the strategy that decides when the command leaves the queue. These
     * are inner classes, so each instance also keeps a reference to the enclosing view state.
     */
    public class OnReadyToActivatedCommand extends ViewCommand<DescriptionView> {
        public final ApplicationForm fragment;

        public OnReadyToActivatedCommand(ApplicationForm fragment) {
            super("onReadyToActivated", OneExecutionStateStrategy.class);
            this.fragment = fragment;
        }

        @Override
        public void apply(DescriptionView mvpView) {
            mvpView.showApplicationForm(fragment);
        }
    }


    /**
     * It carries no data, so every instance is equivalent. AddToEndSingleStrategy keeps just the
     * latest one queued, and it is applied to each view that attaches afterwards.
     */
    public class OnCurrencyOperationsCommand extends ViewCommand<DescriptionView> {
        public OnCurrencyOperationsCommand() {
            super("onCurrencyOperations", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DescriptionView mvpView) {
            mvpView.showCurrencyOperationsError();
        }
    }

    /**
     * It is removed from the queue in afterApply once the views have received dismissDialog.
     */
    public class OnFirstAttachCommand extends ViewCommand<DescriptionView> {
        public OnFirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DescriptionView mvpView) {
            mvpView.dismissDialog();
        }
    }

    /**
     * The NavType is stored as given, and apply forwards it to navigateTo.
     */
    public class OnNavTypeCommand extends ViewCommand<DescriptionView> {
        public final NavType message;

        public OnNavTypeCommand(NavType message) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(DescriptionView mvpView) {
            mvpView.navigateTo(message);
        }
    }

    /**
     * dayOfMonth is a boxed Integer and apply passes it on without unboxing, so a null value does
     * not throw here.
     */
    public class ShowSnackIdCommand extends ViewCommand<DescriptionView> {
        public final int resId;
        public final Integer dayOfMonth;

        public ShowSnackIdCommand(int resId, Integer dayOfMonth) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.dayOfMonth = dayOfMonth;
        }

        @Override
        public void apply(DescriptionView mvpView) {
            mvpView.showToastMessage(resId, dayOfMonth);
        }
    }

    /**
     * It shares the "showSnack" tag but replays showThemedDialog with the stored int, ThemeMode
     * and callback.
     */
    public class ShowSnackThemeCommand extends ViewCommand<DescriptionView> {
        public final int message;
        public final ThemeMode theme;
        public final Function0<Unit> dismissAction;

        public ShowSnackThemeCommand(int message, ThemeMode theme, Function0<Unit> dismissAction) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.theme = theme;
            this.dismissAction = dismissAction;
        }

        @Override
        public void apply(DescriptionView mvpView) {
            mvpView.showThemedDialog(message, theme, dismissAction);
        }
    }

    public class ShowSnackTextCommand extends ViewCommand<DescriptionView> {
        public final String resId;
        public final ThemeMode isError;

        public ShowSnackTextCommand(String resId, ThemeMode isError) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.isError = isError;
        }

        @Override
        public void apply(DescriptionView mvpView) {
            mvpView.showSnack(resId, isError);
        }
    }

    /**
     * The fields mirror the showSnackBar parameter order, and apply passes them back in that same
     * order.
     */
    public class ShowSnackViewCommand extends ViewCommand<DescriptionView> {
        public final Integer iconResId;
        public final String message;
        public final Integer actionResId;
        public final View parentView;
        public final int actionType;
        public final int iconTintResId;
        public final boolean textResId;
        public final Function0<Unit> clickAction;

        public ShowSnackViewCommand(Integer iconResId, String message, Integer actionResId, View parentView, int actionType, int iconTintResId, boolean textResId, Function0<Unit> clickAction) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.iconResId = iconResId;
            this.message = message;
            this.actionResId = actionResId;
            this.parentView = parentView;
            this.actionType = actionType;
            this.iconTintResId = iconTintResId;
            this.textResId = textResId;
            this.clickAction = clickAction;
        }

        @Override
        public void apply(DescriptionView mvpView) {
            mvpView.showSnackBar(iconResId, message, actionResId, parentView, actionType, iconTintResId, textResId, clickAction);
        }
    }

    /**
     * Kept under AddToEndSingleStrategy, so a view attaching later is given the last
     * loading-indicator flag.
     */
    public class OnUiAvailabilityCommand extends ViewCommand<DescriptionView> {
        public final boolean errorVisible;

        public OnUiAvailabilityCommand(boolean errorVisible) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.errorVisible = errorVisible;
        }

        @Override
        public void apply(DescriptionView mvpView) {
            mvpView.showLoadingIndicator(errorVisible);
        }
    }

    /**
     * Each call while detached adds its own instance, so updates are replayed in the order they
     * were made.
     */
    public class ShowProgressViewCommand extends ViewCommand<DescriptionView> {
        public final int maxProgress;
        public final int currentTotal;
        public final boolean indeterminateVisible;
        public final boolean maxShowed;

        public ShowProgressViewCommand(int maxProgress, int currentTotal, boolean indeterminateVisible, boolean maxShowed) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.maxProgress = maxProgress;
            this.currentTotal = currentTotal;
            this.indeterminateVisible = indeterminateVisible;
            this.maxShowed = maxShowed;
        }

        @Override
        public void apply(DescriptionView mvpView) {
            mvpView.showProgress(maxProgress, currentTotal, indeterminateVisible, maxShowed);
        }
    }

    /**
     * One-execution, with no arguments; apply calls hideLoading.
     */
    public class HideProgressViewCommand extends ViewCommand<DescriptionView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DescriptionView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Nullable Integer and String fields are stored as passed, and positiveText and icon14 are
     * primitives that cannot be null.
     */
    public class ShowAlertDialogCommand extends ViewCommand<DescriptionView> {
        public final Integer title;
        public final Integer message;
        public final int positiveText;
        public final Integer negativeText;
        public final Integer neutralText;
        public final String icon;
        public final String cancelListener;
        public final Function0<Unit> neutralListener;
        public final Function0<Unit> icon10;
        public final Function0<Unit> icon11;
        public final Function0<Unit> icon12;
        public final Function0<Unit> neutralActionResId;
        public final boolean icon14;

        public ShowAlertDialogCommand(Integer title, Integer message, int positiveText, Integer negativeText, Integer neutralText, String icon, String cancelListener, Function0<Unit> neutralListener, Function0<Unit> icon10, Function0<Unit> icon11, Function0<Unit> icon12, Function0<Unit> neutralActionResId, boolean icon14) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.title = title;
            this.message = message;
            this.positiveText = positiveText;
            this.negativeText = negativeText;
            this.neutralText = neutralText;
            this.icon = icon;
            this.cancelListener = cancelListener;
            this.neutralListener = neutralListener;
            this.icon10 = icon10;
            this.icon11 = icon11;
            this.icon12 = icon12;
            this.neutralActionResId = neutralActionResId;
            this.icon14 = icon14;
        }

        @Override
        public void apply(DescriptionView mvpView) {
            mvpView.showInfoDialog(title, message, positiveText, negativeText, neutralText, icon, cancelListener, neutralListener, icon10, icon11, icon12, neutralActionResId, icon14);
        }
    }

    /**
     * apply calls hideProgress, not a navigation method.
     */
    public class OnNavControllerUpCommand extends ViewCommand<DescriptionView> {
        public OnNavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DescriptionView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * apply forwards the int, the boolean and the stored Function1 to showToggle.
     */
    public class OnPopBackStackCommand extends ViewCommand<DescriptionView> {
        public final int dayOfMonth;
        public final boolean year;
        public final Function1<? super Boolean, Unit> thisAsFieldClassIntDoubleX509ChainCustomAlgorithm;

        public OnPopBackStackCommand(int dayOfMonth, boolean year, Function1<? super Boolean, Unit> thisAsFieldClassIntDoubleX509ChainCustomAlgorithm) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.dayOfMonth = dayOfMonth;
            this.year = year;
            this.thisAsFieldClassIntDoubleX509ChainCustomAlgorithm = thisAsFieldClassIntDoubleX509ChainCustomAlgorithm;
        }

        @Override
        public void apply(DescriptionView mvpView) {
            mvpView.showToggle(dayOfMonth, year, thisAsFieldClassIntDoubleX509ChainCustomAlgorithm);
        }
    }

    /**
     * apply calls closeScreen; the command carries no data.
     */
    public class OnInternetConnectionErrorCommand extends ViewCommand<DescriptionView> {
        public OnInternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DescriptionView mvpView) {
            mvpView.closeScreen();
        }
    }

    /**
     * apply passes the stored NavDirections to showDialog.
     */
    public class OnNavigateCommand extends ViewCommand<DescriptionView> {
        public final NavDirections errorResId;

        public OnNavigateCommand(NavDirections errorResId) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.errorResId = errorResId;
        }

        @Override
        public void apply(DescriptionView mvpView) {
            mvpView.showDialog(errorResId);
        }
    }

    /**
     * It shares the "onNavigate" tag with OnNavigateCommand but calls showBottomSheetWithArgs.
     */
    public class OnNavigateWithAnimationCommand extends ViewCommand<DescriptionView> {
        public final int direction;
        public final boolean confirmEnabled;
        public final boolean actionEnabled;
        public final NavDirections icon;

        public OnNavigateWithAnimationCommand(int direction, boolean confirmEnabled, boolean actionEnabled, NavDirections icon) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.direction = direction;
            this.confirmEnabled = confirmEnabled;
            this.actionEnabled = actionEnabled;
            this.icon = icon;
        }

        @Override
        public void apply(DescriptionView mvpView) {
            mvpView.showBottomSheetWithArgs(direction, confirmEnabled, actionEnabled, icon);
        }
    }

    /**
     * The NavDirections field is forwarded unchanged to showAlert.
     */
    public class OnNavigateSlideCommand extends ViewCommand<DescriptionView> {
        public final NavDirections errorResId;

        public OnNavigateSlideCommand(NavDirections errorResId) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.errorResId = errorResId;
        }

        @Override
        public void apply(DescriptionView mvpView) {
            mvpView.showAlert(errorResId);
        }
    }

    /**
     * apply passes the stored NavDirections to showBottomSheet.
     */
    public class OnNavigateSlideTopCommand extends ViewCommand<DescriptionView> {
        public final NavDirections errorResId;

        public OnNavigateSlideTopCommand(NavDirections errorResId) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.errorResId = errorResId;
        }

        @Override
        public void apply(DescriptionView mvpView) {
            mvpView.showBottomSheet(errorResId);
        }
    }

    /**
     * It shares the "onNavigateSlideTop" tag with OnNavigateSlideTopCommand but calls showScreen
     * with four values.
     */
    public class OnNavigateSlideTopWithArgsCommand extends ViewCommand<DescriptionView> {
        public final int destinationResId;
        public final boolean argsSelected;
        public final boolean animatedSelected;
        public final NavDirections animated;

        public OnNavigateSlideTopWithArgsCommand(int destinationResId, boolean argsSelected, boolean animatedSelected, NavDirections animated) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destinationResId = destinationResId;
            this.argsSelected = argsSelected;
            this.animatedSelected = animatedSelected;
            this.animated = animated;
        }

        @Override
        public void apply(DescriptionView mvpView) {
            mvpView.showScreen(destinationResId, argsSelected, animatedSelected, animated);
        }
    }
    // ---- Commands of the view interface the queue above lacked, written in the same style.

    @Override
    public void showTaxesOpenedInModulbank() {
        // It follows the same queue, forward and afterApply sequence as the methods above, with
        // the early return written on one line. Its command uses AddToEndSingleStrategy, so the
        // call is replayed to each view that attaches later.
        ShowTaxesOpenedInModulbankCommand command = new ShowTaxesOpenedInModulbankCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (DescriptionView view : views) {
            view.showTaxesOpenedInModulbank();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Its constructor has package-private access, unlike the public constructors of the other
     * commands, so only code in this package can create one. It carries no data, and only its
     * latest instance stays queued.
     */
    public class ShowTaxesOpenedInModulbankCommand extends ViewCommand<DescriptionView> {

        ShowTaxesOpenedInModulbankCommand() {
            super("showTaxesOpenedInModulbank", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DescriptionView mvpView) {
            mvpView.showTaxesOpenedInModulbank();
        }
    }
}
