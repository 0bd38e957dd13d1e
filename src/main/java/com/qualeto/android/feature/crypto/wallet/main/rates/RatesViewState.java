/*
 * Buffers and forwards every ExchangeRatesView call so a presenter can drive the rates screen
 * whether or not a view is attached. Each interface method wraps its arguments in a matching inner
 * ViewCommand, passes it to the inherited viewCommands queue through beforeApply, and then, only
 * when views are attached, calls the same method on each of them before afterApply. Commands built
 * with OneExecutionStateStrategy wait in the queue while no view is present and are dropped once
 * delivered. Commands built with AddToEndSingleStrategy replace an earlier command of the same
 * class and stay queued, so a view that attaches later receives the latest state. Each inner
 * command holds its call's arguments in final fields and replays them in apply.
 */
package com.qualeto.android.feature.crypto.wallet.main.rates;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import androidx.navigation.NavDirections;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Moxy view state for ExchangeRatesView; the inherited views collection holds the attached views
 * and viewCommands holds the queue that is replayed to a view when it attaches.
 */
public class RatesViewState extends MvpViewState<ExchangeRatesView> implements ExchangeRatesView {


    @Override
    public void hideProgress() {

        // The command is built and handed to beforeApply before the view check, so it is queued
        // even when nothing is attached; without this step a call made while the screen is
        // detached would be lost.
        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);
        // With no view attached the method returns here, leaving the command in the queue and
        // skipping afterApply, so the command is applied on the next attach instead of being
        // removed.
        if (hasNotView()) {
            return;
        }
        final Iterator<ExchangeRatesView> iter = views.iterator();
        while (iter.hasNext()) {
            ExchangeRatesView v = iter.next();
            v.hideProgress();
        }
        // Under OneExecutionStateStrategy this removes the command that was just delivered, so a
        // later attach does not hide the progress a second time.
        viewCommands.afterApply(command);

    }


    /**
     * Replays hideProgress, which takes no arguments; its one-execution strategy removes it from
     * the queue once a view has received it.
     */
    public class HideProgressCommand extends ViewCommand<ExchangeRatesView> {


        public HideProgressCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ExchangeRatesView v) {
            v.hideProgress();
        }
    }

    /**
     * Forwards a themed dialog request; while no view is attached the command keeps the onAction
     * callback in the queue until the next attach delivers it.
     */
    @Override
    public void showThemedDialog(int i, ThemeMode themeMode, Function0<Unit> onAction) {

        ShowSnackActionCommand command = new ShowSnackActionCommand(i,themeMode,onAction);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        final Iterator<ExchangeRatesView> iter = views.iterator();
        while (iter.hasNext()) {
            ExchangeRatesView v = iter.next();
            v.showThemedDialog(i,themeMode, onAction);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Holds the int, theme mode and action callback of showThemedDialog so that apply repeats the
     * original call with the same values.
     */
    public class ShowSnackActionCommand extends ViewCommand<ExchangeRatesView> {

        public final int i;
        public final ThemeMode themeMode;
        public final Function0<Unit> onAction;

        public ShowSnackActionCommand(int i, ThemeMode themeMode, Function0<Unit> onAction) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.i = i;
            this.themeMode = themeMode;
            this.onAction = onAction;
        }

        @Override
        public void apply(ExchangeRatesView v) {
            v.showThemedDialog(i,themeMode, onAction);
        }
    }


    /**
     * Forwards showToggle with its result callback; if no view is attached, onResult waits in the
     * queue and is handed over on the next attach.
     */
    @Override
    public void showToggle(int i, boolean b, Function1<? super Boolean, Unit> onResult) {

        OnPopBackStackCommand command = new OnPopBackStackCommand(i,b,onResult);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        final Iterator<ExchangeRatesView> iter = views.iterator();
        while (iter.hasNext()) {
            ExchangeRatesView v = iter.next();
            v.showToggle(i,b, onResult);
        }
        viewCommands.afterApply(command);

    }


    /**
     * Holds the int, the boolean and the result callback that showToggle received, in the order
     * the view method takes them.
     */
    public class OnPopBackStackCommand extends ViewCommand<ExchangeRatesView> {

        public final int i;
        public final boolean b;
        public final Function1<? super Boolean, Unit> onResult;

        public OnPopBackStackCommand(int i, boolean b, Function1<? super Boolean, Unit> onResult) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.i = i;
            this.b = b;
            this.onResult = onResult;
        }

        @Override
        public void apply(ExchangeRatesView v) {
            v.showToggle(i,b, onResult);
        }
    }


    /**
     * Forwards the NavDirections to each view's showBottomSheet; as a one-shot command, a request
     * made while detached opens the sheet once on the next attach and is then dropped.
     */
    @Override
    public void showBottomSheet(NavDirections navDirections) {

        OnNavigateSlideTopCommand command = new OnNavigateSlideTopCommand(navDirections);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        final Iterator<ExchangeRatesView> iter = views.iterator();
        while (iter.hasNext()) {
            ExchangeRatesView v = iter.next();
            v.showBottomSheet(navDirections);
        }
        viewCommands.afterApply(command);

    }


    /**
     * Carries one NavDirections for showBottomSheet; the object is held as passed until apply
     * runs.
     */
    public class OnNavigateSlideTopCommand extends ViewCommand<ExchangeRatesView> {

        public final NavDirections navDirections;

        public OnNavigateSlideTopCommand(NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(ExchangeRatesView v) {
            v.showBottomSheet(navDirections);
        }
    }


    /**
     * Forwards a NavType navigation request; a request made while detached is delivered on the
     * next attach and then removed, so a further attach does not navigate again.
     */
    @Override
    public void navigateTo(NavType navType) {

        OnNavTypeCommand command = new OnNavTypeCommand(navType);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        final Iterator<ExchangeRatesView> iter = views.iterator();
        while (iter.hasNext()) {
            ExchangeRatesView v = iter.next();
            v.navigateTo(navType);
        }
        viewCommands.afterApply(command);
    }


    /**
     * Holds the NavType for navigateTo and replays it once through apply.
     */
    public class OnNavTypeCommand extends ViewCommand<ExchangeRatesView> {

        public final NavType navType;

        public OnNavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(ExchangeRatesView v) {
            v.navigateTo(navType);
        }
    }


    /**
     * Forwards the NavDirections to showDialog on each attached view, with the same
     * queue-then-deliver order as the other one-shot calls.
     */
    @Override
    public void showDialog(NavDirections navDirections) {

        OnNavigateCommand command = new OnNavigateCommand(navDirections);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        final Iterator<ExchangeRatesView> iter = views.iterator();
        while (iter.hasNext()) {
            ExchangeRatesView v = iter.next();
            v.showDialog(navDirections);
        }
        viewCommands.afterApply(command);
    }


    /**
     * Replays showDialog with its stored NavDirections; it is dropped from the queue after
     * delivery.
     */
    public class OnNavigateCommand extends ViewCommand<ExchangeRatesView> {

        public final NavDirections navDirections;

        public OnNavigateCommand(NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(ExchangeRatesView v) {
            v.showDialog(navDirections);
        }
    }


    /**
     * Forwards all eight snackbar arguments positionally; the nullable Integer parameters pass
     * through unchanged, so a null reaches the view as null.
     */
    @Override
    public void showSnackBar(Integer i, String s, Integer i2, View v1, int i3, int i4, boolean b, Function0<Unit> andThen) {

        ShowSnackViewCommand command = new ShowSnackViewCommand(i,s,i2,v1,i3,i4,b,andThen);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        final Iterator<ExchangeRatesView> iter = views.iterator();
        while (iter.hasNext()) {
            ExchangeRatesView v = iter.next();
            v.showSnackBar(i,s,i2,v1,i3,i4,b, andThen);
        }
        viewCommands.afterApply(command);
    }


    /**
     * Holds every showSnackBar argument, including the View and the andThen callback, so while
     * queued the command keeps a reference to that View.
     */
    public class ShowSnackViewCommand extends ViewCommand<ExchangeRatesView> {

        public final Integer i;
        public final String s;
        public final Integer i2;
        public final View v1;
        public final int i3;
        public final int i4;
        public final boolean b;
        public final Function0<Unit> andThen;

        public ShowSnackViewCommand(Integer i, String s, Integer i2, View v1, int i3, int i4, boolean b, Function0<Unit> andThen) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.i = i;
            this.s = s;
            this.i2 = i2;
            this.v1 = v1;
            this.i3 = i3;
            this.i4 = i4;
            this.b = b;
            this.andThen = andThen;
        }

        @Override
        public void apply(ExchangeRatesView v) {
            v.showSnackBar(i,s,i2,v1,i3,i4,b, andThen);
        }
    }


    /**
     * Uses an enhanced for loop instead of an explicit iterator; each attached view still receives
     * the four values in the same order.
     */
    @Override
    public void showProgress(int i, int i2, boolean b, boolean b1) {


        ShowProgressViewCommand command = new ShowProgressViewCommand(i,i2,b,b1);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ExchangeRatesView view : views) {
            view.showProgress(i,i2,b,b1);
        }
        viewCommands.afterApply(command);
    }


    /**
     * Stores the two ints and two booleans of showProgress for a single replay.
     */
    public class ShowProgressViewCommand extends ViewCommand<ExchangeRatesView> {

        public final int i;
        public final int i2;
        public final boolean b;
        public final boolean b1;

        public ShowProgressViewCommand(int i, int i2, boolean b, boolean b1) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.i = i;
            this.i2 = i2;
            this.b = b;
            this.b1 = b1;
        }

        @Override
        public void apply(ExchangeRatesView v) {
            v.showProgress(i,i2,b,b1);
        }
    }


    /**
     * Forwards dismissDialog; although it carries no arguments, it is still queued, so a dismiss
     * issued while detached reaches the view on the next attach.
     */
    @Override
    public void dismissDialog() {

        OnFirstAttachCommand command = new OnFirstAttachCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        final Iterator<ExchangeRatesView> iter = views.iterator();
        while (iter.hasNext()) {
            ExchangeRatesView v = iter.next();
            v.dismissDialog();
        }
        viewCommands.afterApply(command);

    }


    /**
     * Replays dismissDialog with no stored state and is removed from the queue once applied.
     */
    public class OnFirstAttachCommand extends ViewCommand<ExchangeRatesView> {


        public OnFirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ExchangeRatesView v) {
            v.dismissDialog();
        }
    }


    /**
     * Forwards thirteen arguments, four Integers, one int, two Strings, five callbacks and a
     * boolean, by position; since several share a type, the order here must match the view method
     * or values land in the wrong slots.
     */
    @Override
    public void showInfoDialog(Integer i, Integer i2, int i3, Integer i4, Integer i5, String s, String s1, Function0<Unit> andThen, Function0<Unit> andThen1, Function0<Unit> andThen2, Function0<Unit> andThen3, Function0<Unit> onCancel, boolean b) {

        ShowAlertDialogCommand command = new ShowAlertDialogCommand(i,i2,i3,i4,i5,s,s1,andThen, andThen1, andThen2, andThen3, onCancel, b);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        final Iterator<ExchangeRatesView> iter = views.iterator();
        while (iter.hasNext()) {
            ExchangeRatesView v = iter.next();
            v.showInfoDialog(i,i2,i3,i4,i5,s,s1, andThen, andThen1, andThen2, andThen3, onCancel, b);
        }
        viewCommands.afterApply(command);
    }


    /**
     * Holds all thirteen showInfoDialog arguments in declaration order so that apply passes them
     * back exactly as received.
     */
    public class ShowAlertDialogCommand extends ViewCommand<ExchangeRatesView> {

        public final Integer i;
        public final Integer i2;
        public final int i3;
        public final Integer i4;
        public final Integer i5;
        public final String s;
        public final String s1;
        public final Function0<Unit> andThen;
        public final Function0<Unit> andThen1;
        public final Function0<Unit> andThen2;
        public final Function0<Unit> andThen3;
        public final Function0<Unit> onCancel;
        public final boolean b;

        public ShowAlertDialogCommand(Integer i, Integer i2, int i3, Integer i4, Integer i5, String s, String s1, Function0<Unit> andThen, Function0<Unit> andThen1, Function0<Unit> andThen2, Function0<Unit> andThen3, Function0<Unit> onCancel, boolean b) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.i = i;
            this.i2 = i2;
            this.i3 = i3;
            this.i4 = i4;
            this.i5 = i5;
            this.s = s;
            this.s1 = s1;
            this.andThen = andThen;
            this.andThen1 = andThen1;
            this.andThen2 = andThen2;
            this.andThen3 = andThen3;
            this.onCancel = onCancel;
            this.b = b;
        }

        @Override
        public void apply(ExchangeRatesView v) {
            v.showInfoDialog(i,i2,i3,i4,i5,s,s1, andThen, andThen1, andThen2, andThen3, onCancel, b);
        }
    }


    /**
     * Loading state uses AddToEndSingleStrategy, so each call replaces the earlier
     * ShowProgressCommand in the queue; for example, showLoading(true) followed by
     * showLoading(false) leaves only the false command for a view that attaches later.
     */
    @Override
    public void showLoading(boolean b) {

        ShowProgressCommand command = new ShowProgressCommand(b);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        final Iterator<ExchangeRatesView> iter = views.iterator();
        while (iter.hasNext()) {
            ExchangeRatesView v = iter.next();
            v.showLoading(b);
        }
        // For AddToEndSingleStrategy afterApply leaves the command in the queue, which is what
        // lets the loading flag be replayed on every later attach.
        viewCommands.afterApply(command);
    }


    /**
     * Sticky command for showLoading; it stays queued until a newer command of the same class
     * replaces it.
     */
    public class ShowProgressCommand extends ViewCommand<ExchangeRatesView> {


        public final boolean b;

        public ShowProgressCommand(boolean b) {
            super("showProgress", AddToEndSingleStrategy.class);
            this.b = b;
        }

        @Override
        public void apply(ExchangeRatesView v) {
            v.showLoading(b);
        }
    }


    /**
     * Forwards the int, two booleans and NavDirections to showBottomSheetWithArgs on each attached
     * view, in that argument order.
     */
    @Override
    public void showBottomSheetWithArgs(int i, boolean b, boolean b1, NavDirections navDirections) {


        OnNavigateExtendedCommand command = new OnNavigateExtendedCommand(i,b,b1,navDirections);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ExchangeRatesView view : views) {
            view.showBottomSheetWithArgs(i,b,b1,navDirections);
        }
        viewCommands.afterApply(command);

    }


    /**
     * Holds the four showBottomSheetWithArgs arguments and replays them once before being dropped.
     */
    public class OnNavigateExtendedCommand extends ViewCommand<ExchangeRatesView> {

        public final int i;
        public final boolean b;
        public final boolean b1;
        public final NavDirections navDirections;

        public OnNavigateExtendedCommand(int i, boolean b, boolean b1, NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.i = i;
            this.b = b;
            this.b1 = b1;
            this.navDirections = navDirections;
        }

        @Override
        public void apply(ExchangeRatesView v) {
            v.showBottomSheetWithArgs(i,b,b1,navDirections);
        }
    }


    /**
     * Forwards the same four-argument shape to showScreen; like the other navigation calls it is
     * delivered once and then removed from the queue.
     */
    @Override
    public void showScreen(int i, boolean b, boolean b1, NavDirections navDirections) {


        OnNavigateSlideTopExtendedCommand command = new OnNavigateSlideTopExtendedCommand(i,b,b1,navDirections);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ExchangeRatesView view : views) {
            view.showScreen(i,b,b1,navDirections);
        }
        viewCommands.afterApply(command);
    }


    /**
     * Holds the int, two booleans and NavDirections for showScreen so that apply repeats the call
     * unchanged.
     */
    public class OnNavigateSlideTopExtendedCommand extends ViewCommand<ExchangeRatesView> {

        public final int i;
        public final boolean b;
        public final boolean b1;
        public final NavDirections navDirections;

        public OnNavigateSlideTopExtendedCommand(int i, boolean b, boolean b1, NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.i = i;
            this.b = b;
            this.b1 = b1;
            this.navDirections = navDirections;
        }

        @Override
        public void apply(ExchangeRatesView v) {
            v.showScreen(i,b,b1,navDirections);
        }
    }


    /**
     * Forwards the NavDirections to showAlert on each attached view, queueing it first so a
     * detached screen still receives it on attach.
     */
    @Override
    public void showAlert(NavDirections navDirections) {

        OnNavigateSlideCommand command = new OnNavigateSlideCommand(navDirections);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ExchangeRatesView view : views) {
            view.showAlert(navDirections);
        }
        viewCommands.afterApply(command);
    }


    /**
     * Replays showAlert with its stored NavDirections, one time only.
     */
    public class OnNavigateSlideCommand extends ViewCommand<ExchangeRatesView> {

        public final NavDirections navDirections;

        public OnNavigateSlideCommand(NavDirections navDirections) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(ExchangeRatesView v) {
            v.showAlert(navDirections);
        }
    }


    /**
     * Forwards a toast request with a required int and a nullable Integer; the Integer reaches the
     * view as given, null included.
     */
    @Override
    public void showToastMessage(int i, Integer i2) {

        ShowSnackIdCommand command = new ShowSnackIdCommand(i,i2);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        final Iterator<ExchangeRatesView> iter = views.iterator();
        while (iter.hasNext()) {
            ExchangeRatesView v = iter.next();
            v.showToastMessage(i,i2);
        }
        viewCommands.afterApply(command);

    }


    /**
     * Holds the int and Integer of showToastMessage until a view applies it.
     */
    public class ShowSnackIdCommand extends ViewCommand<ExchangeRatesView> {

        public final int i;
        public final Integer i2;

        public ShowSnackIdCommand(int i, Integer i2) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.i = i;
            this.i2 = i2;
        }

        @Override
        public void apply(ExchangeRatesView v) {
            v.showToastMessage(i,i2);
        }
    }


    /**
     * The loading indicator flag is sticky: each call replaces the previous one in the queue, so
     * an attaching view sees only the most recent value.
     */
    @Override
    public void showLoadingIndicator(boolean b) {

        OnUiAvailabilityCommand command = new OnUiAvailabilityCommand(b);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        final Iterator<ExchangeRatesView> iter = views.iterator();
        while (iter.hasNext()) {
            ExchangeRatesView v = iter.next();
            v.showLoadingIndicator(b);
        }
        viewCommands.afterApply(command);
    }


    /**
     * Stores the showLoadingIndicator flag and stays queued after delivery under
     * AddToEndSingleStrategy.
     */
    public class OnUiAvailabilityCommand extends ViewCommand<ExchangeRatesView> {

        public final boolean b;

        public OnUiAvailabilityCommand(boolean b) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.b = b;
        }

        @Override
        public void apply(ExchangeRatesView v) {
            v.showLoadingIndicator(b);
        }
    }


    /**
     * hideLoading is one-shot and does not remove a queued ShowProgressCommand, so the loading
     * flag replayed on attach is whatever showLoading last set.
     */
    @Override
    public void hideLoading() {

        HideProgressViewCommand command = new HideProgressViewCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {

            return;
        }
        final Iterator<ExchangeRatesView> iter = views.iterator();
        while (iter.hasNext()) {
            ExchangeRatesView v = iter.next();
            v.hideLoading();
        }
        viewCommands.afterApply(command);
    }


    /**
     * Replays hideLoading with no arguments and is removed once delivered.
     */
    public class HideProgressViewCommand extends ViewCommand<ExchangeRatesView> {

        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ExchangeRatesView v) {
            v.hideLoading();
        }
    }


    /**
     * Forwards a text snackbar with its theme mode; the String is held as passed while it waits
     * for a view.
     */
    @Override
    public void showSnack(String s, ThemeMode themeMode) {

        ShowSnackTextCommand command = new ShowSnackTextCommand(s,themeMode);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        final Iterator<ExchangeRatesView> iter = views.iterator();
        while (iter.hasNext()) {
            ExchangeRatesView v = iter.next();
            v.showSnack(s,themeMode);
        }
        viewCommands.afterApply(command);

    }


    /**
     * Holds the text and theme mode of showSnack for a single replay.
     */
    public class ShowSnackTextCommand extends ViewCommand<ExchangeRatesView> {

        public final String s;
        public final ThemeMode themeMode;

        public ShowSnackTextCommand(String s, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.s = s;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(ExchangeRatesView v) {
            v.showSnack(s,themeMode);
        }
    }


    /**
     * Forwards closeScreen; if no view is attached the request waits and is delivered on the next
     * attach.
     */
    @Override
    public void closeScreen() {

        OnInternetConnectionErrorCommand command = new OnInternetConnectionErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        final Iterator<ExchangeRatesView> iter = views.iterator();
        while (iter.hasNext()) {
            ExchangeRatesView v = iter.next();
            v.closeScreen();
        }
        viewCommands.afterApply(command);

    }


    /**
     * Replays closeScreen with no arguments; being one-shot, a closed screen is not told to close
     * again on a later attach.
     */
    public class OnInternetConnectionErrorCommand extends ViewCommand<ExchangeRatesView> {

        public OnInternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ExchangeRatesView v) {
            v.closeScreen();
        }
    }


    /**
     * The empty-state flag uses AddToEndSingleStrategy, so the last value passed to showEmpty is
     * reapplied to every view that attaches later.
     */
    @Override
    public void showEmpty(boolean b) {

        ShowFailedToLoadCommand command = new ShowFailedToLoadCommand(b);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        final Iterator<ExchangeRatesView> iter = views.iterator();
        while (iter.hasNext()) {
            ExchangeRatesView v = iter.next();
            v.showEmpty(b);
        }
        viewCommands.afterApply(command);
    }


    /**
     * Sticky holder for the showEmpty flag; a newer call replaces it in the queue.
     */
    public class ShowFailedToLoadCommand extends ViewCommand<ExchangeRatesView> {

        public final boolean b;

        public ShowFailedToLoadCommand(boolean b) {
            super("showFailedToLoad", AddToEndSingleStrategy.class);
            this.b = b;
        }

        @Override
        public void apply(ExchangeRatesView v) {
            v.showEmpty(b);
        }
    }


    /**
     * The command stores the same list reference, not a copy, so changes made to that list after
     * this call are seen when the command is replayed.
     */
    @Override
    public void showRates(List<?> list) {
        ShowRatesCommand command = new ShowRatesCommand(list);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        final Iterator<ExchangeRatesView> iter = views.iterator();
        while (iter.hasNext()) {
            ExchangeRatesView v = iter.next();
            v.showRates(list);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Sticky holder for the rates list; under AddToEndSingleStrategy only the newest list stays
     * queued and is redrawn on each attach.
     */
    public class ShowRatesCommand extends ViewCommand<ExchangeRatesView> {

        public final List<?> list;

        public ShowRatesCommand(List<?> list) {
            super("showRates", AddToEndSingleStrategy.class);
            this.list = list;
        }

        @Override
        public void apply(ExchangeRatesView v) {
            v.showRates(list);
        }
    }
}
