/*
 * Buffers and forwards calls made on NewClientView, so a presenter can drive the screen whether or
 * not a view is attached. Each interface method wraps its arguments in a matching ViewCommand and
 * hands it to the inherited viewCommands queue. It then calls the same method on every attached
 * view and lets the command's strategy decide whether the command stays queued. Each command class
 * keeps its arguments in final fields, and its apply repeats the one view call, which is how
 * queued commands reach a view that attaches later. Every command uses OneExecutionStateStrategy
 * except the loading-indicator command, which uses AddToEndSingleStrategy.
 */
package com.qualeto.android.presentation.view.auth.new_client;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.navigation.NavDirections;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Declares no fields of its own; all shared state is the inherited views collection and
 * viewCommands queue, and every method below follows the same queue, deliver, settle sequence.
 */
public class OpenBankAccountViewState extends MvpViewState<NewClientView> implements NewClientView {

    @Override
    public void hideProgress() {
        HideProgressCommand command = new HideProgressCommand();
        // beforeApply must come before the view check, so the command is queued even when no view
        // is attached and can be replayed once one attaches.
        viewCommands.beforeApply(command);
        // With no view attached the method returns here, so afterApply is skipped and the
        // OneExecutionStateStrategy command stays in the queue until a view picks it up.
        if(hasNotView()) return;
        // Each attached view gets the call directly; replay through HideProgressCommand.apply
        // happens only for views that attach later.
        for(NewClientView viewClass : views) {
            viewClass.hideProgress();
        }
        // Under OneExecutionStateStrategy, afterApply removes the command, so a view that detaches
        // and reattaches does not see this hide again.
        viewCommands.afterApply(command);
    }

    /**
     * The function0 callback is stored in the command by reference, so a delayed replay invokes
     * the same lambda the presenter passed.
     */
    @Override
    public void showThemedDialog(int i, ThemeMode themeMode, Function0<Unit> function0) {
        ShowThemedDialogCommand command = new ShowThemedDialogCommand(i, themeMode, function0);
        viewCommands.beforeApply(command);
        if(hasNotView()) return;
        for(NewClientView viewClass : views) {
            viewClass.showThemedDialog(i, themeMode, function0);
        }
        viewCommands.afterApply(command);
    }

    /**
     * If no view is attached, the call is deferred and runs once on the next attach rather than
     * being lost.
     */
    @Override
    public void showNewClient() {
        ShowNewClientCommand command = new ShowNewClientCommand();
        viewCommands.beforeApply(command);
        if(hasNotView()) return;
        for(NewClientView viewClass : views) {
            viewClass.showNewClient();
        }
        viewCommands.afterApply(command);
    }

    /**
     * The Function1 callback is kept as given in ShowToggleCommand, with its wildcard type
     * unchanged, so the view receives the same callback on live delivery and on replay.
     */
    @Override
    public void showToggle(int i, boolean b, Function1<? super Boolean, Unit> function1) {
        ShowToggleCommand command = new ShowToggleCommand(i, b, function1);
        viewCommands.beforeApply(command);
        if(hasNotView()) return;
        for(NewClientView viewClass : views) {
            viewClass.showToggle(i, b, function1);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The NavDirections object is passed through unchanged; this class never inspects it.
     */
    @Override
    public void showBottomSheet(NavDirections navDirections) {
        ShowBottomSheetCommand command = new ShowBottomSheetCommand(navDirections);
        viewCommands.beforeApply(command);
        if(hasNotView()) return;
        for(NewClientView viewClass : views) {
            viewClass.showBottomSheet(navDirections);
        }
        viewCommands.afterApply(command);
    }

    /**
     * While detached, the navigation is queued and performed once when a view attaches, then
     * dropped by afterApply.
     */
    @Override
    public void navigateTo(NavType navType) {
        NavigateToCommand command = new NavigateToCommand(navType);
        viewCommands.beforeApply(command);
        if(hasNotView()) return;
        for(NewClientView viewClass : views) {
            viewClass.navigateTo(navType);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Like showBottomSheet, but queued as a ShowDialogCommand; each has its own one-shot entry, so
     * queuing one never removes the other.
     */
    @Override
    public void showDialog(NavDirections navDirections) {
        ShowDialogCommand command = new ShowDialogCommand(navDirections);
        viewCommands.beforeApply(command);
        if(hasNotView()) return;
        for(NewClientView viewClass : views) {
            viewClass.showDialog(navDirections);
        }
        viewCommands.afterApply(command);
    }

    /**
     * All eight arguments are captured unchanged, including the View instance and the nullable
     * Integer values, so a replay passes exactly what the presenter supplied.
     */
    @Override
    public void showSnackBar(Integer integer, String s, Integer integer1, View view, int i, int i1, boolean b, Function0<Unit> function0) {
        ShowSnackBarCommand command = new ShowSnackBarCommand(integer, s, integer1, view, i, i1, b, function0);
        viewCommands.beforeApply(command);
        if(hasNotView()) return;
        for(NewClientView viewClass : views) {
            viewClass.showSnackBar(integer, s, integer1, view, i, i1, b, function0);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Separate from hideProgress: if both are called while detached, both one-shot commands stay
     * queued and replay in call order, show then hide.
     */
    @Override
    public void showProgress(int i, int i1, boolean b, boolean b1) {
        ShowProgressCommand command = new ShowProgressCommand(i, i1, b, b1);
        viewCommands.beforeApply(command);
        if(hasNotView()) return;
        for(NewClientView viewClass : views) {
            viewClass.showProgress(i, i1, b, b1);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Queued like every other one-shot command, so a dismiss issued while detached reaches the
     * next view that attaches.
     */
    @Override
    public void dismissDialog() {
        DismissDialogCommand command = new DismissDialogCommand();
        viewCommands.beforeApply(command);
        if(hasNotView()) return;
        for(NewClientView viewClass : views) {
            viewClass.dismissDialog();
        }
        viewCommands.afterApply(command);
    }

    /**
     * The thirteen arguments go to ShowInfoDialogCommand and back out in the same positional
     * order; its five callbacks and two strings are held by reference until delivery.
     */
    @Override
    public void showInfoDialog(Integer integer, Integer integer1, int i, Integer integer2, Integer integer3, String s, String s1, Function0<Unit> function0, Function0<Unit> function01, Function0<Unit> function02, Function0<Unit> function03, Function0<Unit> function04, boolean b) {
        ShowInfoDialogCommand command = new ShowInfoDialogCommand(integer, integer1, i, integer2, integer3, s, s1, function0, function01, function02, function03, function04, b);
        viewCommands.beforeApply(command);
        if(hasNotView()) return;
        for(NewClientView viewClass : views) {
            viewClass.showInfoDialog(integer, integer1, i, integer2, integer3, s, s1, function0, function01, function02, function03, function04, b);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Same argument shape as showScreen, but queued as its own command class, so each one is
     * replayed independently.
     */
    @Override
    public void showBottomSheetWithArgs(int i, boolean b, boolean b1, NavDirections navDirections) {
        ShowBottomSheetWithArgsCommand command = new ShowBottomSheetWithArgsCommand(i, b, b1, navDirections);
        viewCommands.beforeApply(command);
        if(hasNotView()) return;
        for(NewClientView viewClass : views) {
            viewClass.showBottomSheetWithArgs(i, b, b1, navDirections);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showScreen(int i, boolean b, boolean b1, NavDirections navDirections) {
        ShowScreenCommand command = new ShowScreenCommand(i, b, b1, navDirections);
        viewCommands.beforeApply(command);
        if(hasNotView()) return;
        for(NewClientView viewClass : views) {
            viewClass.showScreen(i, b, b1, navDirections);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Forwards the NavDirections untouched; as a one-shot command it is shown at most once per
     * queued call.
     */
    @Override
    public void showAlert(NavDirections navDirections) {
        ShowAlertCommand command = new ShowAlertCommand(navDirections);
        viewCommands.beforeApply(command);
        if(hasNotView()) return;
        for(NewClientView viewClass : views) {
            viewClass.showAlert(navDirections);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The nullable Integer is boxed as given, so null reaches the view as null on both live
     * delivery and replay.
     */
    @Override
    public void showToastMessage(int i, Integer integer) {
        ShowToastMessageCommand command = new ShowToastMessageCommand(i, integer);
        viewCommands.beforeApply(command);
        if(hasNotView()) return;
        for(NewClientView viewClass : views) {
            viewClass.showToastMessage(i, integer);
        }
        viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy drops any earlier ShowLoadingIndicatorCommand before adding this one,
     * and its afterApply keeps the command. For example, calling true then false while detached
     * leaves only false queued, and every later attach replays showLoadingIndicator(false).
     */
    @Override
    public void showLoadingIndicator(boolean b) {
        ShowLoadingIndicatorCommand command = new ShowLoadingIndicatorCommand(b);
        viewCommands.beforeApply(command);
        if(hasNotView()) return;
        for(NewClientView viewClass : views) {
            viewClass.showLoadingIndicator(b);
        }
        viewCommands.afterApply(command);
    }

    /**
     * HideLoadingCommand is a different class from ShowLoadingIndicatorCommand, so it does not
     * evict a queued indicator command; a reattaching view still gets the last stored indicator
     * value.
     */
    @Override
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        viewCommands.beforeApply(command);
        if(hasNotView()) return;
        for(NewClientView viewClass : views) {
            viewClass.hideLoading();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Kept as a one-shot command, so the message is shown once even if the view is recreated after
     * delivery.
     */
    @Override
    public void showSnack(String s, ThemeMode themeMode) {
        ShowSnackCommand command = new ShowSnackCommand(s, themeMode);
        viewCommands.beforeApply(command);
        if(hasNotView()) return;
        for(NewClientView viewClass : views) {
            viewClass.showSnack(s, themeMode);
        }
        viewCommands.afterApply(command);
    }

    /**
     * If detached, the close is deferred and happens when the next view attaches.
     */
    @Override
    public void closeScreen() {
        CloseScreenCommand command = new CloseScreenCommand();
        viewCommands.beforeApply(command);
        if(hasNotView()) return;
        for(NewClientView viewClass : views) {
            viewClass.closeScreen();
        }
        viewCommands.afterApply(command);
    }

    /**
     * The first super argument is the command tag; OneExecutionStateStrategy adds and removes by
     * the command object itself, so this tag does not affect queueing.
     */
    public class ShowNewClientCommand extends ViewCommand<NewClientView> {

        public ShowNewClientCommand() {
            super("onSelectTariff", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NewClientView viewClass) {
            viewClass.showNewClient();
        }
    }

    /**
     * Carries no arguments; apply only forwards the dismiss to the view it is given.
     */
    public class DismissDialogCommand extends ViewCommand<NewClientView> {

        public DismissDialogCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NewClientView viewClass) {
            viewClass.dismissDialog();
        }
    }

    /**
     * Holds the NavType in a public final field, so a queued command replays the same destination.
     */
    public class NavigateToCommand extends ViewCommand<NewClientView> {

        public final NavType navType;

        public NavigateToCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(NewClientView viewClass) {
            viewClass.navigateTo(navType);
        }
    }

    /**
     * Shares its tag with three other command classes; under OneExecutionStateStrategy the tag is
     * not compared, so all four can be queued together.
     */
    public class ShowToastMessageCommand extends ViewCommand<NewClientView> {

        public final int i;
        public final Integer integer;

        public ShowToastMessageCommand(int i, Integer integer) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.i = i;
            this.integer = integer;
        }

        @Override
        public void apply(NewClientView viewClass) {
            viewClass.showToastMessage(i, integer);
        }
    }

    /**
     * The int, theme and callback are captured together, so a replay reproduces the whole dialog
     * request.
     */
    public class ShowThemedDialogCommand extends ViewCommand<NewClientView> {

        public final int i;
        public final ThemeMode themeMode;
        public final Function0<Unit> function0;

        public ShowThemedDialogCommand(int i, ThemeMode themeMode, Function0<Unit> function0) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.i = i;
            this.themeMode = themeMode;
            this.function0 = function0;
        }

        @Override
        public void apply(NewClientView viewClass) {
            viewClass.showThemedDialog(i, themeMode, function0);
        }
    }

    /**
     * The message string and theme are kept as given; null values are passed through without
     * checks.
     */
    public class ShowSnackCommand extends ViewCommand<NewClientView> {

        public final String s;
        public final ThemeMode themeMode;

        public ShowSnackCommand(String s, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.s = s;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(NewClientView viewClass) {
            viewClass.showSnack(s, themeMode);
        }
    }

    /**
     * Fields mirror the constructor parameters one to one, and apply passes them in the same order
     * the view method expects.
     */
    public class ShowSnackBarCommand extends ViewCommand<NewClientView> {

        public final Integer integer;
        public final String s;
        public final Integer integer1;
        public final View view;
        public final int i;
        public final int i1;
        public final boolean b;
        public final Function0<Unit> function0;

        public ShowSnackBarCommand(Integer integer, String s, Integer integer1, View view, int i, int i1, boolean b, Function0<Unit> function0) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.integer = integer;
            this.s = s;
            this.integer1 = integer1;
            this.view = view;
            this.i = i;
            this.i1 = i1;
            this.b = b;
            this.function0 = function0;
        }

        @Override
        public void apply(NewClientView viewClass) {
            viewClass.showSnackBar(integer, s, integer1, view, i, i1, b, function0);
        }
    }

    /**
     * The only command on AddToEndSingleStrategy; that strategy matches queued entries by command
     * class, not by the tag passed here.
     */
    public class ShowLoadingIndicatorCommand extends ViewCommand<NewClientView> {

        public final boolean b;

        public ShowLoadingIndicatorCommand(boolean b) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.b = b;
        }

        @Override
        public void apply(NewClientView viewClass) {
            viewClass.showLoadingIndicator(b);
        }
    }

    /**
     * The two ints and two flags are stored as-is; no range or combination is checked before
     * forwarding.
     */
    public class ShowProgressCommand extends ViewCommand<NewClientView> {

        public final int i;
        public final int i1;
        public final boolean b;
        public final boolean b1;

        public ShowProgressCommand(int i, int i1, boolean b, boolean b1) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.i = i;
            this.i1 = i1;
            this.b = b;
            this.b1 = b1;
        }

        @Override
        public void apply(NewClientView viewClass) {
            viewClass.showProgress(i, i1, b, b1);
        }
    }

    /**
     * No state; each instance triggers one hideLoading call on the view it is applied to.
     */
    public class HideLoadingCommand extends ViewCommand<NewClientView> {

        public HideLoadingCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NewClientView viewClass) {
            viewClass.hideLoading();
        }
    }

    /**
     * Holds all thirteen dialog arguments; apply must keep the same positional order as the
     * constructor, or values of matching types would be silently swapped.
     */
    public class ShowInfoDialogCommand extends ViewCommand<NewClientView> {

        public final Integer integer;
        public final Integer integer1;
        public final int i;
        public final Integer integer2;
        public final Integer integer3;
        public final String s;
        public final String s1;
        public final Function0<Unit> function0;
        public final Function0<Unit> function01;
        public final Function0<Unit> function02;
        public final Function0<Unit> function03;
        public final Function0<Unit> function04;
        public final boolean b;

        public ShowInfoDialogCommand(Integer integer, Integer integer1, int i, Integer integer2, Integer integer3, String s, String s1, Function0<Unit> function0, Function0<Unit> function01, Function0<Unit> function02, Function0<Unit> function03, Function0<Unit> function04, boolean b) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.integer = integer;
            this.integer1 = integer1;
            this.i = i;
            this.integer2 = integer2;
            this.integer3 = integer3;
            this.s = s;
            this.s1 = s1;
            this.function0 = function0;
            this.function01 = function01;
            this.function02 = function02;
            this.function03 = function03;
            this.function04 = function04;
            this.b = b;
        }

        @Override
        public void apply(NewClientView viewClass) {
            viewClass.showInfoDialog(integer, integer1, i, integer2, integer3, s, s1, function0, function01, function02, function03, function04, b);
        }
    }

    /**
     * Its tag is not used for queueing under OneExecutionStateStrategy; apply only calls
     * hideProgress.
     */
    public class HideProgressCommand extends ViewCommand<NewClientView> {

        public HideProgressCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NewClientView viewClass) {
            viewClass.hideProgress();
        }
    }

    /**
     * Keeps the toggle's int, initial flag and change callback so the view rebuilds the same
     * toggle on replay.
     */
    public class ShowToggleCommand extends ViewCommand<NewClientView> {

        public final int i;
        public final boolean b;
        public final Function1<? super Boolean, Unit> function1;

        public ShowToggleCommand(int i, boolean b, Function1<? super Boolean, Unit> function1) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.i = i;
            this.b = b;
            this.function1 = function1;
        }

        @Override
        public void apply(NewClientView viewClass) {
            viewClass.showToggle(i, b, function1);
        }
    }

    /**
     * Argument-free one-shot command; once applied it is removed and not delivered to a reattached
     * view.
     */
    public class CloseScreenCommand extends ViewCommand<NewClientView> {

        public CloseScreenCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NewClientView viewClass) {
            viewClass.closeScreen();
        }
    }

    /**
     * Shares its tag with ShowBottomSheetWithArgsCommand; both are still queued separately because
     * this strategy ignores tags.
     */
    public class ShowDialogCommand extends ViewCommand<NewClientView> {

        public final NavDirections navDirections;

        public ShowDialogCommand(NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(NewClientView viewClass) {
            viewClass.showDialog(navDirections);
        }
    }

    /**
     * Stores the int, both flags and the NavDirections, and replays them in the same order as
     * showBottomSheetWithArgs.
     */
    public class ShowBottomSheetWithArgsCommand extends ViewCommand<NewClientView> {

        public final int i;
        public final boolean b;
        public final boolean b1;
        public final NavDirections navDirections;

        public ShowBottomSheetWithArgsCommand(int i, boolean b, boolean b1, NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.i = i;
            this.b = b;
            this.b1 = b1;
            this.navDirections = navDirections;
        }

        @Override
        public void apply(NewClientView viewClass) {
            viewClass.showBottomSheetWithArgs(i, b, b1, navDirections);
        }
    }

    /**
     * Keeps the NavDirections reference for a single later showAlert call.
     */
    public class ShowAlertCommand extends ViewCommand<NewClientView> {

        public final NavDirections navDirections;

        public ShowAlertCommand(NavDirections navDirections) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(NewClientView viewClass) {
            viewClass.showAlert(navDirections);
        }
    }

    /**
     * Shares its tag with ShowScreenCommand; each instance is still queued and applied on its own.
     */
    public class ShowBottomSheetCommand extends ViewCommand<NewClientView> {

        public final NavDirections navDirections;

        public ShowBottomSheetCommand(NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(NewClientView viewClass) {
            viewClass.showBottomSheet(navDirections);
        }
    }

    /**
     * Captures the same four values as ShowBottomSheetWithArgsCommand, but apply routes them to
     * showScreen instead.
     */
    public class ShowScreenCommand extends ViewCommand<NewClientView> {

        public final int i;
        public final boolean b;
        public final boolean b1;
        public final NavDirections navDirections;

        public ShowScreenCommand(int i, boolean b, boolean b1, NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.i = i;
            this.b = b;
            this.b1 = b1;
            this.navDirections = navDirections;
        }

        @Override
        public void apply(NewClientView viewClass) {
            viewClass.showScreen(i, b, b1, navDirections);
        }
    }
}
