package com.qualeto.android.feature.invoicing.ui.fragment.creation.create.products.product;

import android.view.View;

import app.model2.CreateProductObject;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import androidx.navigation.NavDirections;

import kotlin.Unit;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * View state for ProductView. Each call is recorded as a command in viewCommands and forwarded to
 * every attached view. A view that attaches later is brought up to date by replaying the recorded
 * commands, and the strategy class passed to each command decides which ones are kept.
 */
public class SetFilesCoroutine extends MvpViewState<ProductView> implements ProductView {

    @Override
    public void showProduct(CreateProductObject product) {
        InitScreenCommand initScreenCommand = new InitScreenCommand(product);
        // The command is queued before the view check on purpose. Moving this below the early
        // return would drop every call made while no view is attached.
        viewCommands.beforeApply(initScreenCommand);

        // With no view attached, afterApply is skipped, so the queued command stays and is
        // delivered when a view attaches.
        if (hasNotView()) {
            return;
        }

        for (ProductView view : views) {
            view.showProduct(product);
        }

        // For OneExecutionStateStrategy commands this removes the command once the views have run
        // it, so it is not replayed on a later attach. For AddToEndSingleStrategy commands the
        // queue keeps the command.
        viewCommands.afterApply(initScreenCommand);
    }

    public class InitScreenCommand extends ViewCommand<ProductView> {

        public final CreateProductObject screen;

        public InitScreenCommand(CreateProductObject screen) {
            // AddToEndSingleStrategy keeps only the newest command of this class. After
            // showProduct(a) then showProduct(b), a reattached view gets only b, and it gets it
            // again on every reattach.
            super("initScreen", AddToEndSingleStrategy.class);
            this.screen = screen;
        }

        @Override
        public void apply(ProductView view) {
            view.showProduct(screen);
        }
    }

    @Override
    public void setSaveEnabled(boolean b) {
        SetBtnEnabledCommand setBtnEnabledCommand = new SetBtnEnabledCommand(b);
        viewCommands.beforeApply(setBtnEnabledCommand);

        if (hasNotView()) {
            return;
        }

        for (ProductView view : views) {
            view.setSaveEnabled(b);
        }

        viewCommands.afterApply(setBtnEnabledCommand);
    }

    public class SetBtnEnabledCommand extends ViewCommand<ProductView> {

        public final boolean enabled;

        public SetBtnEnabledCommand(boolean b) {
            // Only the last value survives for replay: setSaveEnabled(false) followed by
            // setSaveEnabled(true) replays just true.
            super("setBtnEnabled", AddToEndSingleStrategy.class);
            this.enabled = b;
        }

        @Override
        public void apply(ProductView view) {
            view.setSaveEnabled(enabled);
        }
    }

    @Override
    public void setLoading(boolean b) {
        SetBtnModeCommand setBtnModeCommand = new SetBtnModeCommand(b);
        viewCommands.beforeApply(setBtnModeCommand);

        if (hasNotView()) {
            return;
        }

        for (ProductView view : views) {
            view.setLoading(b);
        }

        viewCommands.afterApply(setBtnModeCommand);
    }

    public class SetBtnModeCommand extends ViewCommand<ProductView> {

        public final boolean modeFlag;

        public SetBtnModeCommand(boolean modeFlag) {
            // Same rule for loading: after setLoading(true) then setLoading(false), a reattached
            // view sees only false.
            super("setBtnMode", AddToEndSingleStrategy.class);
            this.modeFlag = modeFlag;
        }

        @Override
        public void apply(ProductView view) {
            view.setLoading(modeFlag);
        }
    }

    @Override
    public void showError() {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand();
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (ProductView view : views) {
            view.showError();
        }

        viewCommands.afterApply(showErrorCommand);
    }

    public class ShowErrorCommand extends ViewCommand<ProductView> {

        public ShowErrorCommand() {
            // This command has no fields and nothing here removes it, so once recorded,
            // showError() runs again on every later view attach.
            super("showError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProductView view) {
            view.showError();
        }
    }

    @Override
    public void close() {
        // close() is recorded under the class ShowProgressCommand with the tag "showProgress". The
        // command only calls close(), and under AddToEndSingleStrategy it is replayed on each
        // later attach.
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (ProductView view : views) {
            view.close();
        }

        viewCommands.afterApply(showProgressCommand);
    }

    public class ShowProgressCommand extends ViewCommand<ProductView> {

        public ShowProgressCommand() {
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProductView view) {
            view.close();
        }
    }

    @Override
    public void setListeners() {
        SetListenersCommand setListenersCommand = new SetListenersCommand();
        viewCommands.beforeApply(setListenersCommand);

        if (hasNotView()) {
            return;
        }

        for (ProductView view : views) {
            view.setListeners();
        }

        viewCommands.afterApply(setListenersCommand);
    }

    public class SetListenersCommand extends ViewCommand<ProductView> {

        public SetListenersCommand() {
            super("setListeners", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProductView view) {
            view.setListeners();
        }
    }

    @Override
    public void onFirstAttach() {
        OnFirstAttachCommand onFirstAttachCommand = new OnFirstAttachCommand();
        viewCommands.beforeApply(onFirstAttachCommand);

        if (hasNotView()) {
            return;
        }

        for (ProductView view : views) {
            view.onFirstAttach();
        }

        viewCommands.afterApply(onFirstAttachCommand);
    }

    public class OnFirstAttachCommand extends ViewCommand<ProductView> {

        public OnFirstAttachCommand() {
            // OneExecutionStateStrategy delivers this once, either now or on the next attach if no
            // view is attached, and then drops it.
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProductView view) {
            view.onFirstAttach();
        }
    }

    @Override
    public void onInternetConnectionError() {
        OnInternetConnectionErrorCommand onInternetConnectionErrorCommand = new OnInternetConnectionErrorCommand();
        viewCommands.beforeApply(onInternetConnectionErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (ProductView view : views) {
            view.onInternetConnectionError();
        }

        viewCommands.afterApply(onInternetConnectionErrorCommand);
    }

    public class OnInternetConnectionErrorCommand extends ViewCommand<ProductView> {

        public OnInternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProductView view) {
            view.onInternetConnectionError();
        }
    }

    @Override
    public void onNavControllerUp() {
        OnNavControllerUpCommand onNavControllerUpCommand = new OnNavControllerUpCommand();
        viewCommands.beforeApply(onNavControllerUpCommand);

        if (hasNotView()) {
            return;
        }

        for (ProductView view : views) {
            view.onNavControllerUp();
        }

        viewCommands.afterApply(onNavControllerUpCommand);
    }

    public class OnNavControllerUpCommand extends ViewCommand<ProductView> {

        public OnNavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProductView view) {
            view.onNavControllerUp();
        }
    }

    @Override
    public void onPopBackStack(int i, boolean b, Function1<? super Boolean, Unit> onResult) {
        // The onResult callback is held by the queued command until a view runs it. If no view is
        // attached now, it is passed to the first view that attaches.
        OnPopBackStackCommand onPopBackStackCommand = new OnPopBackStackCommand(i, b, onResult);
        viewCommands.beforeApply(onPopBackStackCommand);

        if (hasNotView()) {
            return;
        }

        for (ProductView view : views) {
            view.onPopBackStack(i, b, onResult);
        }

        viewCommands.afterApply(onPopBackStackCommand);
    }

    public class OnPopBackStackCommand extends ViewCommand<ProductView> {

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
        public void apply(ProductView view) {
            view.onPopBackStack(i, b, onResult);
        }
    }

    @Override
    public void onNavigate(NavDirections navArgs) {
        OnNavigateCommand onNavigateCommand = new OnNavigateCommand(navArgs);
        viewCommands.beforeApply(onNavigateCommand);

        if (hasNotView()) {
            return;
        }

        for (ProductView view : views) {
            view.onNavigate(navArgs);
        }

        viewCommands.afterApply(onNavigateCommand);
    }

    public class OnNavigateCommand extends ViewCommand<ProductView> {

        public final NavDirections navArgs;

        public OnNavigateCommand(NavDirections navArgs) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.navArgs = navArgs;
        }

        @Override
        public void apply(ProductView view) {
            view.onNavigate(navArgs);
        }
    }

    @Override
    public void onNavigate(int i, boolean b, boolean b1, NavDirections navArgs) {
        OnNavigateAnimatedCommand onNavigateAnimatedCommand = new OnNavigateAnimatedCommand(i, b, b1, navArgs);
        viewCommands.beforeApply(onNavigateAnimatedCommand);

        if (hasNotView()) {
            return;
        }

        for (ProductView view : views) {
            view.onNavigate(i, b, b1, navArgs);
        }

        viewCommands.afterApply(onNavigateAnimatedCommand);
    }

    public class OnNavigateAnimatedCommand extends ViewCommand<ProductView> {

        public final int i;
        public final boolean b;
        public final boolean b1;
        public final NavDirections navArgs;

        public OnNavigateAnimatedCommand(int i, boolean b, boolean b1, NavDirections navArgs) {
            // This shares the "onNavigate" tag with OnNavigateCommand, but the two are separate
            // classes and each instance is removed on its own after it runs.
            super("onNavigate", OneExecutionStateStrategy.class);
            this.i = i;
            this.b = b;
            this.b1 = b1;
            this.navArgs = navArgs;
        }

        @Override
        public void apply(ProductView view) {
            view.onNavigate(i, b, b1, navArgs);
        }
    }

    @Override
    public void onNavigateSlide(NavDirections navArgs) {
        OnNavigateSlideCommand onNavigateSlideCommand = new OnNavigateSlideCommand(navArgs);
        viewCommands.beforeApply(onNavigateSlideCommand);

        if (hasNotView()) {
            return;
        }

        for (ProductView view : views) {
            view.onNavigateSlide(navArgs);
        }

        viewCommands.afterApply(onNavigateSlideCommand);
    }

    public class OnNavigateSlideCommand extends ViewCommand<ProductView> {

        public final NavDirections navArgs;

        public OnNavigateSlideCommand(NavDirections navArgs) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.navArgs = navArgs;
        }

        @Override
        public void apply(ProductView view) {
            view.onNavigateSlide(navArgs);
        }
    }

    @Override
    public void onNavigateSlideTop(NavDirections navArgs) {
        OnNavigateSlideTopCommand onNavigateSlideTopCommand = new OnNavigateSlideTopCommand(navArgs);
        viewCommands.beforeApply(onNavigateSlideTopCommand);

        if (hasNotView()) {
            return;
        }

        for (ProductView view : views) {
            view.onNavigateSlideTop(navArgs);
        }

        viewCommands.afterApply(onNavigateSlideTopCommand);
    }

    public class OnNavigateSlideTopCommand extends ViewCommand<ProductView> {

        public final NavDirections navArgs;

        public OnNavigateSlideTopCommand(NavDirections navArgs) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.navArgs = navArgs;
        }

        @Override
        public void apply(ProductView view) {
            view.onNavigateSlideTop(navArgs);
        }
    }

    @Override
    public void onNavigateSlideTop(int i, boolean b, boolean b1, NavDirections navArgs) {
        OnNavigateSlideTopAnimatedCommand onNavigateSlideTopAnimatedCommand = new OnNavigateSlideTopAnimatedCommand(i, b, b1, navArgs);
        viewCommands.beforeApply(onNavigateSlideTopAnimatedCommand);

        if (hasNotView()) {
            return;
        }

        for (ProductView view : views) {
            view.onNavigateSlideTop(i, b, b1, navArgs);
        }

        viewCommands.afterApply(onNavigateSlideTopAnimatedCommand);
    }

    public class OnNavigateSlideTopAnimatedCommand extends ViewCommand<ProductView> {

        public final int i;
        public final boolean b;
        public final boolean b1;
        public final NavDirections navArgs;

        public OnNavigateSlideTopAnimatedCommand(int i, boolean b, boolean b1, NavDirections navArgs) {
            // This shares the "onNavigateSlideTop" tag with OnNavigateSlideTopCommand and, like
            // it, runs once.
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.i = i;
            this.b = b;
            this.b1 = b1;
            this.navArgs = navArgs;
        }

        @Override
        public void apply(ProductView view) {
            view.onNavigateSlideTop(i, b, b1, navArgs);
        }
    }

    @Override
    public void navigateTo(NavType navType) {
        OnNavTypeCommand onNavTypeCommand = new OnNavTypeCommand(navType);
        viewCommands.beforeApply(onNavTypeCommand);

        if (hasNotView()) {
            return;
        }

        for (ProductView view : views) {
            view.navigateTo(navType);
        }

        viewCommands.afterApply(onNavTypeCommand);
    }

    public class OnNavTypeCommand extends ViewCommand<ProductView> {

        public final NavType navType;

        public OnNavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(ProductView view) {
            view.navigateTo(navType);
        }
    }

    @Override
    public void onUiAvailability(boolean b) {
        OnUiAvailabilityCommand onUiAvailabilityCommand = new OnUiAvailabilityCommand(b);
        viewCommands.beforeApply(onUiAvailabilityCommand);

        if (hasNotView()) {
            return;
        }

        for (ProductView view : views) {
            view.onUiAvailability(b);
        }

        viewCommands.afterApply(onUiAvailabilityCommand);
    }

    public class OnUiAvailabilityCommand extends ViewCommand<ProductView> {

        public final boolean b;

        public OnUiAvailabilityCommand(boolean b) {
            // Only the latest availability flag is kept for replay, unlike the navigation
            // commands, which run once.
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.b = b;
        }

        @Override
        public void apply(ProductView view) {
            view.onUiAvailability(b);
        }
    }

    @Override
    public void onSnackbar(Integer i, String s, Integer length, View anchorView, int i1, int i2,
                           boolean b, Function0<Unit> action) {
        // The command holds a reference to anchorView until it is delivered. With no view
        // attached, that reference stays in the queue until the next attach.
        ShowSnackViewCommand showSnackViewCommand = new ShowSnackViewCommand(i, s, length, anchorView, i1, i2, b, action);
        viewCommands.beforeApply(showSnackViewCommand);

        if (hasNotView()) {
            return;
        }

        for (ProductView view : views) {
            view.onSnackbar(i, s, length, anchorView, i1, i2, b, action);
        }

        viewCommands.afterApply(showSnackViewCommand);
    }

    public class ShowSnackViewCommand extends ViewCommand<ProductView> {

        public final Integer i;
        public final String s;
        public final Integer length;
        public final View anchorView;
        public final int i1;
        public final int i2;
        public final boolean b;
        public final Function0<Unit> action;

        public ShowSnackViewCommand(Integer i, String s, Integer length, View anchorView, int i1,
                                    int i2, boolean b, Function0<Unit> action) {
            // All four onSnackbar overloads use the tag "showSnack" with
            // OneExecutionStateStrategy. Snackbars requested while detached are each shown once on
            // attach, in the order they were requested.
            super("showSnack", OneExecutionStateStrategy.class);
            this.i = i;
            this.s = s;
            this.length = length;
            this.anchorView = anchorView;
            this.i1 = i1;
            this.i2 = i2;
            this.b = b;
            this.action = action;
        }

        @Override
        public void apply(ProductView view) {
            view.onSnackbar(i, s, length, anchorView, i1, i2, b, action);
        }
    }

    @Override
    public void onSnackbar(int i, Integer i1) {
        ShowSnackResIdCommand showSnackResIdCommand = new ShowSnackResIdCommand(i, i1);
        viewCommands.beforeApply(showSnackResIdCommand);

        if (hasNotView()) {
            return;
        }

        for (ProductView view : views) {
            view.onSnackbar(i, i1);
        }

        viewCommands.afterApply(showSnackResIdCommand);
    }

    public class ShowSnackResIdCommand extends ViewCommand<ProductView> {

        public final int snackResId;
        public final Integer snackArg;

        public ShowSnackResIdCommand(int snackResId, Integer snackArg) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.snackResId = snackResId;
            this.snackArg = snackArg;
        }

        @Override
        public void apply(ProductView view) {
            view.onSnackbar(snackResId, snackArg);
        }
    }

    @Override
    public void onSnackbar(int snackResId, ThemeMode themeMode, Function0<Unit> action) {
        ShowSnackThemedCommand showSnackThemedCommand = new ShowSnackThemedCommand(snackResId, themeMode, action);
        viewCommands.beforeApply(showSnackThemedCommand);

        if (hasNotView()) {
            return;
        }

        for (ProductView view : views) {
            view.onSnackbar(snackResId, themeMode, action);
        }

        viewCommands.afterApply(showSnackThemedCommand);
    }

    public class ShowSnackThemedCommand extends ViewCommand<ProductView> {

        public final int snackResId;
        public final ThemeMode themeMode;
        public final Function0<Unit> action;

        public ShowSnackThemedCommand(int snackResId, ThemeMode themeMode, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.snackResId = snackResId;
            this.themeMode = themeMode;
            this.action = action;
        }

        @Override
        public void apply(ProductView view) {
            view.onSnackbar(snackResId, themeMode, action);
        }
    }

    @Override
    public void onSnackbar(String message, ThemeMode mode) {
        ShowSnackMessageCommand showSnackMessageCommand = new ShowSnackMessageCommand(message, mode);
        viewCommands.beforeApply(showSnackMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (ProductView view : views) {
            view.onSnackbar(message, mode);
        }

        viewCommands.afterApply(showSnackMessageCommand);
    }

    public class ShowSnackMessageCommand extends ViewCommand<ProductView> {

        public final String message;
        public final ThemeMode mode;

        public ShowSnackMessageCommand(String message, ThemeMode mode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.mode = mode;
        }

        @Override
        public void apply(ProductView view) {
            view.onSnackbar(message, mode);
        }
    }

    @Override
    public void onProgress(int i, int i1, boolean animated, boolean show) {
        // Progress commands run once each. If onProgress and then hideProgress are both called
        // while detached, both are delivered in that order on attach, leaving progress hidden.
        ShowProgressViewCommand showProgressViewCommand = new ShowProgressViewCommand(i, i1, animated, show);
        viewCommands.beforeApply(showProgressViewCommand);

        if (hasNotView()) {
            return;
        }

        for (ProductView view : views) {
            view.onProgress(i, i1, animated, show);
        }

        viewCommands.afterApply(showProgressViewCommand);
    }

    public class ShowProgressViewCommand extends ViewCommand<ProductView> {

        public final int i;
        public final int i1;
        public final boolean animated;
        public final boolean show;

        public ShowProgressViewCommand(int i, int i1, boolean animated, boolean show) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.i = i;
            this.i1 = i1;
            this.animated = animated;
            this.show = show;
        }

        @Override
        public void apply(ProductView view) {
            view.onProgress(i, i1, animated, show);
        }
    }

    @Override
    public void hideProgress() {
        HideProgressViewCommand hideProgressViewCommand = new HideProgressViewCommand();
        viewCommands.beforeApply(hideProgressViewCommand);

        if (hasNotView()) {
            return;
        }

        for (ProductView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(hideProgressViewCommand);
    }

    public class HideProgressViewCommand extends ViewCommand<ProductView> {

        public HideProgressViewCommand() {
            // This is a separate class from ShowProgressViewCommand, so queuing it does not remove
            // a pending show; both stay until delivered.
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProductView view) {
            view.hideProgress();
        }
    }

    @Override
    public void onAlertDialog(Integer titleResId, Integer messageResId, int i1, Integer positiveResId,
                              Integer negativeResId, String title, String message,
                              Function0<Unit> onPositive, Function0<Unit> onNegative,
                              Function0<Unit> onNeutral, Function0<Unit> onDismiss,
                              Function0<Unit> onCancel, boolean b) {
        // All thirteen arguments, including five callbacks, are captured so a dialog requested
        // while no view is attached can still be shown once on the next attach.
        ShowAlertDialogCommand showAlertDialogCommand = new ShowAlertDialogCommand(titleResId, messageResId, i1, positiveResId,
            negativeResId, title, message, onPositive, onNegative, onNeutral, onDismiss, onCancel, b);
        viewCommands.beforeApply(showAlertDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (ProductView view : views) {
            view.onAlertDialog(titleResId, messageResId, i1, positiveResId, negativeResId, title, message, onPositive,
                onNegative, onNeutral, onDismiss, onCancel, b);
        }

        viewCommands.afterApply(showAlertDialogCommand);
    }

    public class ShowAlertDialogCommand extends ViewCommand<ProductView> {

        public final Integer titleResId;
        public final Integer messageResId;
        public final int i1;
        public final Integer positiveResId;
        public final Integer negativeResId;
        public final String title;
        public final String message;
        public final Function0<Unit> onPositive;
        public final Function0<Unit> onNegative;
        public final Function0<Unit> onNeutral;
        public final Function0<Unit> onDismiss;
        public final Function0<Unit> onCancel;
        public final boolean b;

        public ShowAlertDialogCommand(Integer titleResId, Integer messageResId, int i1,
                                      Integer positiveResId, Integer negativeResId, String title,
                                      String message, Function0<Unit> onPositive,
                                      Function0<Unit> onNegative, Function0<Unit> onNeutral,
                                      Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean b) {
            // Under OneExecutionStateStrategy the dialog is not shown again after a view is
            // recreated unless onAlertDialog is called again.
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.messageResId = messageResId;
            this.i1 = i1;
            this.positiveResId = positiveResId;
            this.negativeResId = negativeResId;
            this.title = title;
            this.message = message;
            this.onPositive = onPositive;
            this.onNegative = onNegative;
            this.onNeutral = onNeutral;
            this.onDismiss = onDismiss;
            this.onCancel = onCancel;
            this.b = b;
        }

        @Override
        public void apply(ProductView view) {
            view.onAlertDialog(titleResId, messageResId, i1, positiveResId, negativeResId, title, message, onPositive,
                onNegative, onNeutral, onDismiss, onCancel, b);
        }
    }
}
