/*
 * Records each call on ApplicationView as a Moxy ViewCommand and passes it on to every attached
 * view, so a view that attaches later can be brought up to date by replaying the recorded queue.
 * Every public method follows the same order: build the command, hand it to
 * viewCommands.beforeApply, stop if no view is attached, call the same method on each view, then
 * call viewCommands.afterApply. The queue held by viewCommands is the shared state. What stays in
 * it depends on the command's strategy: AddToEndSingleStrategy keeps only the newest command of
 * that class, and OneExecutionStateStrategy drops a command once it has been applied.
 */
package com.qualeto.android.presentation.presenter.services.loans;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import obvinor.ObviNorData;

import androidx.navigation.NavDirections;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * views and viewCommands are inherited from MvpViewState. The nested command classes are inner,
 * non-static classes, so each command instance also holds a reference to this view state for as
 * long as it stays queued.
 */
public class LoansViewState extends MvpViewState<ApplicationView> implements ApplicationView {

    /**
     * The command is queued before the view check on purpose. With no view attached, the early
     * return skips afterApply, so the one-shot OnNavControllerUpCommand waits in the queue. When a
     * view attaches, that view gets hideProgress, and then the command is removed. With views
     * attached, each view gets hideProgress now and afterApply drops the command.
     */
    @Override
    public void hideProgress() {
        OnNavControllerUpCommand command = new OnNavControllerUpCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ApplicationView applicationView : views) {
            applicationView.hideProgress();
        }

        viewCommands.afterApply(command);
    }

    /**
     * SetStateCommand uses AddToEndSingleStrategy. Calling this first with str "a" and then with
     * "b" leaves only the "b" command queued, so a view that attaches later sees only the latest
     * three values.
     */
    @Override
    public void showClientInfo(String str, Boolean bool, String str2) {
        SetStateCommand command = new SetStateCommand(str, bool, str2);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ApplicationView applicationView : views) {
            applicationView.showClientInfo(str, bool, str2);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Only the newest flag survives for replay: setSubmitEnabled(false) followed by
     * setSubmitEnabled(true) leaves a single command whose z is true.
     */
    @Override
    public void setSubmitEnabled(boolean z) {
        SetEnabledButtonCommand command = new SetEnabledButtonCommand(z);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ApplicationView applicationView : views) {
            applicationView.setSubmitEnabled(z);
        }

        viewCommands.afterApply(command);
    }

    /**
     * This is one-shot. The queued command keeps function0 referenced until some view has received
     * it; after that, afterApply removes the command and a later attach will not show the dialog
     * again.
     */
    @Override
    public void showThemedDialog(int i, ThemeMode themeMode, Function0<Unit> function0) {
        ShowSnackWithActionCommand command = new ShowSnackWithActionCommand(i, themeMode, function0);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ApplicationView applicationView : views) {
            applicationView.showThemedDialog(i, themeMode, function0);
        }

        viewCommands.afterApply(command);
    }

    /**
     * function1 is forwarded untouched to each view. The command is one-shot, so it stays queued
     * only while no view is attached.
     */
    @Override
    public void showToggle(int i, boolean z, Function1<? super Boolean, Unit> function1) {
        OnPopBackStackCommand command = new OnPopBackStackCommand(i, z, function1);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ApplicationView applicationView : views) {
            applicationView.showToggle(i, z, function1);
        }

        viewCommands.afterApply(command);
    }

    /**
     * This navigation is one-shot. If it is issued while no view is attached, it fires on the next
     * attach instead of being lost, and it never repeats on later attaches.
     */
    @Override
    public void showBottomSheet(NavDirections navDirections) {
        OnNavigateSlideTopCommand command = new OnNavigateSlideTopCommand(navDirections);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ApplicationView applicationView : views) {
            applicationView.showBottomSheet(navDirections);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Same one-shot delivery as the other navigation calls: navType reaches each current view
     * once, or the first view to attach if none is present.
     */
    @Override
    public void navigateTo(NavType navType) {
        OnNavTypeCommand command = new OnNavTypeCommand(navType);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ApplicationView applicationView : views) {
            applicationView.navigateTo(navType);
        }

        viewCommands.afterApply(command);
    }

    /**
     * showDialog is replayed through OnNavigateCommand, whose apply calls showDialog with the same
     * NavDirections.
     */
    @Override
    public void showDialog(NavDirections navDirections) {
        OnNavigateCommand command = new OnNavigateCommand(navDirections);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ApplicationView applicationView : views) {
            applicationView.showDialog(navDirections);
        }

        viewCommands.afterApply(command);
    }

    /**
     * All eight arguments go in the same order to the command and to each view. While queued, the
     * command holds the passed View, so that View stays reachable until a view receives the snack.
     */
    @Override
    public void showSnackBar(Integer num, String str, Integer num2, View view, int i, int i2, boolean z, Function0<Unit> function0) {
        ShowSnackWithViewCommand command = new ShowSnackWithViewCommand(num, str, num2, view, i, i2, z, function0);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ApplicationView applicationView : views) {
            applicationView.showSnackBar(num, str, num2, view, i, i2, z, function0);
        }

        viewCommands.afterApply(command);
    }

    /**
     * This is one-shot, so a view that detaches and attaches again does not receive this progress
     * request a second time.
     */
    @Override
    public void showProgress(int i, int i2, boolean z, boolean z2) {
        ShowProgressViewCommand command = new ShowProgressViewCommand(i, i2, z, z2);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ApplicationView applicationView : views) {
            applicationView.showProgress(i, i2, z, z2);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The command built here is OnFirstAttachCommand; its apply calls dismissDialog, so the
     * dismissal is what gets delivered or deferred.
     */
    @Override
    public void dismissDialog() {
        OnFirstAttachCommand command = new OnFirstAttachCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ApplicationView applicationView : views) {
            applicationView.dismissDialog();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The latest visibility flag is kept for replay. ProgressVisibilityCommand is a different
     * class from UiAvailabilityCommand, so calls to showLoadingIndicator do not replace it.
     */
    @Override
    public void setProgressVisible(boolean z) {
        ProgressVisibilityCommand command = new ProgressVisibilityCommand(z);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ApplicationView applicationView : views) {
            applicationView.setProgressVisible(z);
        }

        viewCommands.afterApply(command);
    }

    /**
     * All thirteen arguments, nullable Integers and the five callbacks included, are stored and
     * forwarded in the same order. The dialog is one-shot and is not reshown on re-attach.
     */
    @Override
    public void showInfoDialog(Integer num, Integer num2, int i, Integer num3, Integer num4, String str, String str2,
                               Function0<Unit> function0, Function0<Unit> function02, Function0<Unit> function03,
                               Function0<Unit> function04, Function0<Unit> function05, boolean z) {
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(
                num, num2, i, num3, num4, str, str2, function0, function02, function03, function04, function05, z);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ApplicationView applicationView : views) {
            applicationView.showInfoDialog(num, num2, i, num3, num4, str, str2, function0, function02, function03, function04, function05, z);
        }

        viewCommands.afterApply(command);
    }

    /**
     * No null check is made on serviceData here. Whatever is passed, null included, is queued and
     * forwarded unchanged to each view.
     */
    @Override
    public void showService(ObviNorData serviceData) {
        // This is sticky, so a view that attaches later still receives the latest
        // ObviNorData. The command holds that object's reference, not a copy made here.
        InitLoansDataCommand command = new InitLoansDataCommand(serviceData);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ApplicationView applicationView : views) {
            applicationView.showService(serviceData);
        }

        viewCommands.afterApply(command);
    }

    /**
     * This is one-shot. The int and the two flags are passed through with navDirections exactly as
     * given, both now and if the call is replayed on a later attach.
     */
    @Override
    public void showBottomSheetWithArgs(int i, boolean z, boolean z2, NavDirections navDirections) {
        OnNavigateWithOptionsCommand command = new OnNavigateWithOptionsCommand(i, z, z2, navDirections);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ApplicationView applicationView : views) {
            applicationView.showBottomSheetWithArgs(i, z, z2, navDirections);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Built with the same four arguments as showBottomSheetWithArgs but replayed through
     * OnNavigateSlideTopWithOptionsCommand, which calls showScreen.
     */
    @Override
    public void showScreen(int i, boolean z, boolean z2, NavDirections navDirections) {
        OnNavigateSlideTopWithOptionsCommand command = new OnNavigateSlideTopWithOptionsCommand(i, z, z2, navDirections);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ApplicationView applicationView : views) {
            applicationView.showScreen(i, z, z2, navDirections);
        }

        viewCommands.afterApply(command);
    }

    /**
     * showAlert is delivered through OnNavigateSlideCommand and only once, like the other
     * NavDirections calls.
     */
    @Override
    public void showAlert(NavDirections navDirections) {
        OnNavigateSlideCommand command = new OnNavigateSlideCommand(navDirections);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ApplicationView applicationView : views) {
            applicationView.showAlert(navDirections);
        }

        viewCommands.afterApply(command);
    }

    /**
     * num may be null and is passed through as is. The toast is one-shot.
     */
    @Override
    public void showToastMessage(int i, Integer num) {
        ShowSnackCommand command = new ShowSnackCommand(i, num);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ApplicationView applicationView : views) {
            applicationView.showToastMessage(i, num);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The command created here is OpenLinkCommand, and its apply calls showMessage with the same
     * string.
     */
    @Override
    public void showMessage(String str) {
        OpenLinkCommand command = new OpenLinkCommand(str);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ApplicationView applicationView : views) {
            applicationView.showMessage(str);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Only the newest flag is kept for replay, so a view that attaches later ends in the most
     * recent loading state.
     */
    @Override
    public void showLoadingIndicator(boolean z) {
        UiAvailabilityCommand command = new UiAvailabilityCommand(z);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ApplicationView applicationView : views) {
            applicationView.showLoadingIndicator(z);
        }

        viewCommands.afterApply(command);
    }

    /**
     * This is one-shot. If it is issued with no view attached, the hide reaches the first view to
     * attach and is then dropped.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand command = new HideProgressViewCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ApplicationView applicationView : views) {
            applicationView.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * ShowSnackWithMessageCommand is one-shot, so the message is shown at most once to the views
     * that receive it.
     */
    @Override
    public void showSnack(String str, ThemeMode themeMode) {
        ShowSnackWithMessageCommand command = new ShowSnackWithMessageCommand(str, themeMode);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ApplicationView applicationView : views) {
            applicationView.showSnack(str, themeMode);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The command is OnInternetConnectionErrorCommand, whose apply calls closeScreen. A close
     * requested while no view is attached therefore runs on the next attach.
     */
    @Override
    public void closeScreen() {
        OnInternetConnectionErrorCommand command = new OnInternetConnectionErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ApplicationView applicationView : views) {
            applicationView.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The enabled state is kept as a single latest command, separate from the setSubmitEnabled
     * command, so both states are replayed side by side.
     */
    @Override
    public void setFormEnabled(boolean z) {
        ChangeBtnControlsVisibilityCommand command = new ChangeBtnControlsVisibilityCommand(z);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ApplicationView applicationView : views) {
            applicationView.setFormEnabled(z);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays showClientInfo with the three stored values. Under AddToEndSingleStrategy, a newer
     * SetStateCommand removes this one from the queue.
     */
    public class SetStateCommand extends ViewCommand<ApplicationView> {
        public final String str;
        public final Boolean bool;
        public final String str2;

        public SetStateCommand(String str, Boolean bool, String str2) {
            super("setState", AddToEndSingleStrategy.class);
            this.str = str;
            this.bool = bool;
            this.str2 = str2;
        }

        @Override
        public void apply(ApplicationView view) {
            view.showClientInfo(str, bool, str2);
        }
    }

    /**
     * Carries the flag given to setSubmitEnabled. apply passes it back to that method unchanged.
     */
    public class SetEnabledButtonCommand extends ViewCommand<ApplicationView> {
        public final boolean z;

        public SetEnabledButtonCommand(boolean z) {
            super("setEnabledButton", AddToEndSingleStrategy.class);
            this.z = z;
        }

        @Override
        public void apply(ApplicationView view) {
            view.setSubmitEnabled(z);
        }
    }

    /**
     * Keeps the resource int, theme and callback so the themed dialog can be applied to a view
     * that was absent when it was requested.
     */
    public class ShowSnackWithActionCommand extends ViewCommand<ApplicationView> {
        public final int i;
        public final ThemeMode themeMode;
        public final Function0<Unit> function0;

        public ShowSnackWithActionCommand(int i, ThemeMode themeMode, Function0<Unit> function0) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.i = i;
            this.themeMode = themeMode;
            this.function0 = function0;
        }

        @Override
        public void apply(ApplicationView view) {
            view.showThemedDialog(i, themeMode, function0);
        }
    }

    /**
     * Stores the snack's View in snackView so that it does not clash with the target view
     * parameter of apply.
     */
    public class ShowSnackWithViewCommand extends ViewCommand<ApplicationView> {
        public final Integer num;
        public final String str;
        public final Integer num2;
        public final View snackView;
        public final int i;
        public final int i2;
        public final boolean z;
        public final Function0<Unit> function0;

        public ShowSnackWithViewCommand(Integer num, String str, Integer num2, View snackView, int i, int i2, boolean z,
                                        Function0<Unit> function0) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.num = num;
            this.str = str;
            this.num2 = num2;
            this.snackView = snackView;
            this.i = i;
            this.i2 = i2;
            this.z = z;
            this.function0 = function0;
        }

        @Override
        public void apply(ApplicationView view) {
            view.showSnackBar(num, str, num2, snackView, i, i2, z, function0);
        }
    }

    /**
     * function0 here is the Function1 given to showToggle and is passed back to showToggle
     * unchanged.
     */
    public class OnPopBackStackCommand extends ViewCommand<ApplicationView> {
        public final int i;
        public final boolean z;
        public final Function1<? super Boolean, Unit> function0;

        public OnPopBackStackCommand(int i, boolean z, Function1<? super Boolean, Unit> function0) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.i = i;
            this.z = z;
            this.function0 = function0;
        }

        @Override
        public void apply(ApplicationView view) {
            view.showToggle(i, z, function0);
        }
    }

    /**
     * Replays showBottomSheet with the stored NavDirections. It is removed after it has been
     * applied once.
     */
    public class OnNavigateSlideTopCommand extends ViewCommand<ApplicationView> {
        public final NavDirections navDirections;

        public OnNavigateSlideTopCommand(NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(ApplicationView view) {
            view.showBottomSheet(navDirections);
        }
    }

    /**
     * Holds the NavType until a view has navigated with it. After that, afterApply clears it from
     * the queue.
     */
    public class OnNavTypeCommand extends ViewCommand<ApplicationView> {
        public final NavType navType;

        public OnNavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(ApplicationView view) {
            view.navigateTo(navType);
        }
    }

    /**
     * Replays showDialog. Under OneExecutionStateStrategy it is removed from the queue once it has
     * run.
     */
    public class OnNavigateCommand extends ViewCommand<ApplicationView> {
        public final NavDirections navDirections;

        public OnNavigateCommand(NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(ApplicationView view) {
            view.showDialog(navDirections);
        }
    }

    /**
     * Keeps the two ints and two flags from showProgress in order. apply hands them back
     * unchanged.
     */
    public class ShowProgressViewCommand extends ViewCommand<ApplicationView> {
        public final int i;
        public final int i2;
        public final boolean z;
        public final boolean z2;

        public ShowProgressViewCommand(int i, int i2, boolean z, boolean z2) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.i = i;
            this.i2 = i2;
            this.z = z;
            this.z2 = z2;
        }

        @Override
        public void apply(ApplicationView view) {
            view.showProgress(i, i2, z, z2);
        }
    }

    /**
     * Replays setProgressVisible, so a view that attaches later receives the latest flag.
     */
    public class ProgressVisibilityCommand extends ViewCommand<ApplicationView> {
        public final boolean z;

        public ProgressVisibilityCommand(boolean z) {
            super("onProgressVisibility", AddToEndSingleStrategy.class);
            this.z = z;
        }

        @Override
        public void apply(ApplicationView view) {
            view.setProgressVisible(z);
        }
    }

    /**
     * Thirteen final fields mirror the showInfoDialog parameters one to one. apply passes them
     * back in declaration order.
     */
    public class ShowAlertDialogCommand extends ViewCommand<ApplicationView> {
        public final Integer num;
        public final Integer num2;
        public final int i;
        public final Integer num3;
        public final Integer num4;
        public final String str;
        public final String str2;
        public final Function0<Unit> function0;
        public final Function0<Unit> function02;
        public final Function0<Unit> function03;
        public final Function0<Unit> function04;
        public final Function0<Unit> function05;
        public final boolean z;

        public ShowAlertDialogCommand(Integer num, Integer num2, int i, Integer num3, Integer num4, String str,
                                      String str2, Function0<Unit> function0, Function0<Unit> function02,
                                      Function0<Unit> function03, Function0<Unit> function04, Function0<Unit> function05, boolean z) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.num = num;
            this.num2 = num2;
            this.i = i;
            this.num3 = num3;
            this.num4 = num4;
            this.str = str;
            this.str2 = str2;
            this.function0 = function0;
            this.function02 = function02;
            this.function03 = function03;
            this.function04 = function04;
            this.function05 = function05;
            this.z = z;
        }

        @Override
        public void apply(ApplicationView view) {
            view.showInfoDialog(num, num2, i, num3, num4, str, str2, function0, function02, function03, function04, function05, z);
        }
    }

    /**
     * Holds the ObviNorData from showService. A newer command of this class replaces it, so at
     * most one is queued.
     */
    public class InitLoansDataCommand extends ViewCommand<ApplicationView> {
        public final ObviNorData obviNorData;

        public InitLoansDataCommand(ObviNorData obviNorData) {
            super("initLoansData", AddToEndSingleStrategy.class);
            this.obviNorData = obviNorData;
        }

        @Override
        public void apply(ApplicationView view) {
            view.showService(obviNorData);
        }
    }

    /**
     * Replays showBottomSheetWithArgs with the int, the two flags and NavDirections in their
     * original order.
     */
    public class OnNavigateWithOptionsCommand extends ViewCommand<ApplicationView> {
        public final int i;
        public final boolean z;
        public final boolean z2;
        public final NavDirections navDirections;

        public OnNavigateWithOptionsCommand(int i, boolean z, boolean z2, NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.i = i;
            this.z = z;
            this.z2 = z2;
            this.navDirections = navDirections;
        }

        @Override
        public void apply(ApplicationView view) {
            view.showBottomSheetWithArgs(i, z, z2, navDirections);
        }
    }

    /**
     * Replays showScreen, and it is applied only once per request.
     */
    public class OnNavigateSlideTopWithOptionsCommand extends ViewCommand<ApplicationView> {
        public final int i;
        public final boolean z;
        public final boolean z2;
        public final NavDirections navDirections;

        public OnNavigateSlideTopWithOptionsCommand(int i, boolean z, boolean z2, NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.i = i;
            this.z = z;
            this.z2 = z2;
            this.navDirections = navDirections;
        }

        @Override
        public void apply(ApplicationView view) {
            view.showScreen(i, z, z2, navDirections);
        }
    }

    /**
     * apply calls showAlert, which is the method that created this command.
     */
    public class OnNavigateSlideCommand extends ViewCommand<ApplicationView> {
        public final NavDirections navDirections;

        public OnNavigateSlideCommand(NavDirections navDirections) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(ApplicationView view) {
            view.showAlert(navDirections);
        }
    }

    /**
     * num is an Integer and may be null. It is handed back to showToastMessage as stored.
     */
    public class ShowSnackCommand extends ViewCommand<ApplicationView> {
        public final int i;
        public final Integer num;

        public ShowSnackCommand(int i, Integer num) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.i = i;
            this.num = num;
        }

        @Override
        public void apply(ApplicationView view) {
            view.showToastMessage(i, num);
        }
    }

    /**
     * Replays showMessage with the stored string, once.
     */
    public class OpenLinkCommand extends ViewCommand<ApplicationView> {
        public final String str;

        public OpenLinkCommand(String str) {
            super("openLink", OneExecutionStateStrategy.class);
            this.str = str;
        }

        @Override
        public void apply(ApplicationView view) {
            view.showMessage(str);
        }
    }

    /**
     * Replays showLoadingIndicator. Because it is kept as a single latest command, a newly
     * attached view gets only the newest flag.
     */
    public class UiAvailabilityCommand extends ViewCommand<ApplicationView> {
        public final boolean z;

        public UiAvailabilityCommand(boolean z) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.z = z;
        }

        @Override
        public void apply(ApplicationView view) {
            view.showLoadingIndicator(z);
        }
    }

    /**
     * Has no fields; apply just calls hideLoading.
     */
    public class HideProgressViewCommand extends ViewCommand<ApplicationView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ApplicationView view) {
            view.hideLoading();
        }
    }

    /**
     * Carries the message text and theme for showSnack, and it is delivered once.
     */
    public class ShowSnackWithMessageCommand extends ViewCommand<ApplicationView> {
        public final String str;
        public final ThemeMode themeMode;

        public ShowSnackWithMessageCommand(String str, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.str = str;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(ApplicationView view) {
            view.showSnack(str, themeMode);
        }
    }

    /**
     * Has no fields; apply calls closeScreen.
     */
    public class OnInternetConnectionErrorCommand extends ViewCommand<ApplicationView> {
        public OnInternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ApplicationView view) {
            view.closeScreen();
        }
    }

    /**
     * Replays setFormEnabled with the stored flag. A newer call replaces this command.
     */
    public class ChangeBtnControlsVisibilityCommand extends ViewCommand<ApplicationView> {
        public final boolean z;

        public ChangeBtnControlsVisibilityCommand(boolean z) {
            super("changeBtnControlsVisibility", AddToEndSingleStrategy.class);
            this.z = z;
        }

        @Override
        public void apply(ApplicationView view) {
            view.setFormEnabled(z);
        }
    }

    /**
     * Has no fields; apply calls dismissDialog.
     */
    public class OnFirstAttachCommand extends ViewCommand<ApplicationView> {
        public OnFirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ApplicationView view) {
            view.dismissDialog();
        }
    }

    /**
     * Has no fields; apply calls hideProgress, which is the method that created this command.
     */
    public class OnNavControllerUpCommand extends ViewCommand<ApplicationView> {
        public OnNavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ApplicationView view) {
            view.hideProgress();
        }
    }
}
