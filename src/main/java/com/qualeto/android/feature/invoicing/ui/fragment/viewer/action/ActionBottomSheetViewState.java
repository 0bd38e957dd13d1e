package com.qualeto.android.feature.invoicing.ui.fragment.viewer.action;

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
 * Moxy view state for ActionView. Each call becomes a command that is recorded, sent to every
 * attached view, and then kept or dropped by its strategy. A view that attaches later is replayed
 * what it missed. Every method here follows the same three steps, and new methods must keep that
 * order.
 */
public class ActionBottomSheetViewState
extends MvpViewState<ActionView>
implements ActionView {
    /**
     * This is the pattern every method below repeats.
     */
    @Override
    public void onNavControllerUp() {
        moxy.viewstate.ViewCommands viewCommands = this.viewCommands;
        NavControllerUpCommand navControllerUpCommand = new NavControllerUpCommand();
        // Recording has to come before the view check. Otherwise a call made while no view is
        // attached would be lost instead of waiting for the next attach.
        viewCommands.beforeApply(navControllerUpCommand);
        boolean bl = this.hasNotView();
        // With no view attached, the method stops here. The command stays queued and afterApply is
        // skipped, so a one-shot command is still delivered once when a view attaches.
        if (bl) {
            return;
        }
        for (ActionView actionView : this.views) {
            actionView.onNavControllerUp();
        }
        // Runs only after delivery. For OneExecutionStateStrategy this removes the command, so it
        // is not replayed on the next attach.
        this.viewCommands.afterApply(navControllerUpCommand);
    }

    @Override
    public void showSnack(int n, ThemeMode themeMode, Function0<Unit> function0) {
        moxy.viewstate.ViewCommands viewCommands = this.viewCommands;
        ShowSnackThemeCommand showSnackThemeCommand = new ShowSnackThemeCommand(n, themeMode, function0);
        viewCommands.beforeApply(showSnackThemeCommand);
        boolean bl = this.hasNotView();
        if (bl) {
            return;
        }
        for (ActionView actionView : this.views) {
            actionView.showSnack(n, themeMode, function0);
        }
        this.viewCommands.afterApply(showSnackThemeCommand);
    }

    @Override
    public void onDelete(String string, int n) {
        moxy.viewstate.ViewCommands viewCommands = this.viewCommands;
        DeleteCommand deleteCommand = new DeleteCommand(string, n);
        viewCommands.beforeApply(deleteCommand);
        boolean bl = this.hasNotView();
        if (bl) {
            return;
        }
        for (ActionView actionView : this.views) {
            actionView.onDelete(string, n);
        }
        this.viewCommands.afterApply(deleteCommand);
    }

    /**
     * The callback is held inside the queued command until a view receives it, so everything it
     * captures lives at least that long.
     */
    @Override
    public void onPopBackStack(int n, boolean bl, Function1<? super Boolean, Unit> function1) {
        moxy.viewstate.ViewCommands viewCommands = this.viewCommands;
        PopBackStackCommand popBackStackCommand = new PopBackStackCommand(n, bl, function1);
        viewCommands.beforeApply(popBackStackCommand);
        boolean bl2 = this.hasNotView();
        if (bl2) {
            return;
        }
        for (ActionView actionView : this.views) {
            actionView.onPopBackStack(n, bl, function1);
        }
        this.viewCommands.afterApply(popBackStackCommand);
    }

    @Override
    public void onNavigateSlideTop(NavDirections navDirections) {
        moxy.viewstate.ViewCommands viewCommands = this.viewCommands;
        NavigateSlideTopCommand navigateSlideTopCommand = new NavigateSlideTopCommand(navDirections);
        viewCommands.beforeApply(navigateSlideTopCommand);
        boolean bl = this.hasNotView();
        if (bl) {
            return;
        }
        for (ActionView actionView : this.views) {
            actionView.onNavigateSlideTop(navDirections);
        }
        this.viewCommands.afterApply(navigateSlideTopCommand);
    }

    @Override
    public void onNavType(NavType navType) {
        moxy.viewstate.ViewCommands viewCommands = this.viewCommands;
        NavTypeCommand navTypeCommand = new NavTypeCommand(navType);
        viewCommands.beforeApply(navTypeCommand);
        boolean bl = this.hasNotView();
        if (bl) {
            return;
        }
        for (ActionView actionView : this.views) {
            actionView.onNavType(navType);
        }
        this.viewCommands.afterApply(navTypeCommand);
    }

    @Override
    public void onNavigate(NavDirections navDirections) {
        moxy.viewstate.ViewCommands viewCommands = this.viewCommands;
        NavigateCommand navigateCommand = new NavigateCommand(navDirections);
        viewCommands.beforeApply(navigateCommand);
        boolean bl = this.hasNotView();
        if (bl) {
            return;
        }
        for (ActionView actionView : this.views) {
            actionView.onNavigate(navDirections);
        }
        this.viewCommands.afterApply(navigateCommand);
    }

    /**
     * The View argument is held in the queued command while no view is attached, and it stays
     * reachable together with its Context until delivery.
     */
    @Override
    public void showSnack(Integer n, String string, Integer n2, android.view.View view, int n3, int n4, boolean bl, Function0<Unit> function0) {
        moxy.viewstate.ViewCommands viewCommands = this.viewCommands;
        ShowSnackViewCommand showSnackViewCommand = new ShowSnackViewCommand(n, string, n2, view, n3, n4, bl, function0);
        viewCommands.beforeApply(showSnackViewCommand);
        boolean bl2 = this.hasNotView();
        if (bl2) {
            return;
        }
        for (ActionView actionView : this.views) {
            actionView.showSnack(n, string, n2, view, n3, n4, bl, function0);
        }
        this.viewCommands.afterApply(showSnackViewCommand);
    }

    @Override
    public void showProgressView(int n, int n2, boolean bl, boolean bl2) {
        moxy.viewstate.ViewCommands viewCommands = this.viewCommands;
        ShowProgressViewCommand showProgressViewCommand = new ShowProgressViewCommand(n, n2, bl, bl2);
        viewCommands.beforeApply(showProgressViewCommand);
        boolean bl3 = this.hasNotView();
        if (bl3) {
            return;
        }
        for (ActionView actionView : this.views) {
            actionView.showProgressView(n, n2, bl, bl2);
        }
        this.viewCommands.afterApply(showProgressViewCommand);
    }

    /**
     * This is one-shot. If no view is attached yet, the first view to attach receives it once.
     */
    @Override
    public void onFirstAttach() {
        moxy.viewstate.ViewCommands viewCommands = this.viewCommands;
        FirstAttachCommand firstAttachCommand = new FirstAttachCommand();
        viewCommands.beforeApply(firstAttachCommand);
        boolean bl = this.hasNotView();
        if (bl) {
            return;
        }
        for (ActionView actionView : this.views) {
            actionView.onFirstAttach();
        }
        this.viewCommands.afterApply(firstAttachCommand);
    }

    @Override
    public void showAlertDialog(Integer n, Integer n2, int n3, Integer n4, Integer n5, String string, String string2, Function0<Unit> function0, Function0<Unit> function02, Function0<Unit> function03, Function0<Unit> function04, Function0<Unit> function05, boolean bl) {
        moxy.viewstate.ViewCommands viewCommands = this.viewCommands;
        ShowAlertDialogCommand showAlertDialogCommand = new ShowAlertDialogCommand(n, n2, n3, n4, n5, string, string2, function0, function02, function03, function04, function05, bl);
        viewCommands.beforeApply(showAlertDialogCommand);
        boolean bl2 = this.hasNotView();
        if (bl2) {
            return;
        }
        for (ActionView actionView : this.views) {
            actionView.showAlertDialog(n, n2, n3, n4, n5, string, string2, function0, function02, function03, function04, function05, bl);
        }
        this.viewCommands.afterApply(showAlertDialogCommand);
    }

    @Override
    public void onNavigate(int n, boolean bl, boolean bl2, NavDirections navDirections) {
        moxy.viewstate.ViewCommands viewCommands = this.viewCommands;
        NavigateWithOptionsCommand navigateWithOptionsCommand = new NavigateWithOptionsCommand(n, bl, bl2, navDirections);
        viewCommands.beforeApply(navigateWithOptionsCommand);
        boolean bl3 = this.hasNotView();
        if (bl3) {
            return;
        }
        for (ActionView actionView : this.views) {
            actionView.onNavigate(n, bl, bl2, navDirections);
        }
        this.viewCommands.afterApply(navigateWithOptionsCommand);
    }

    @Override
    public void onNavigateSlideTop(int n, boolean bl, boolean bl2, NavDirections navDirections) {
        moxy.viewstate.ViewCommands viewCommands = this.viewCommands;
        NavigateSlideTopWithOptionsCommand navigateSlideTopWithOptionsCommand = new NavigateSlideTopWithOptionsCommand(n, bl, bl2, navDirections);
        viewCommands.beforeApply(navigateSlideTopWithOptionsCommand);
        boolean bl3 = this.hasNotView();
        if (bl3) {
            return;
        }
        for (ActionView actionView : this.views) {
            actionView.onNavigateSlideTop(n, bl, bl2, navDirections);
        }
        this.viewCommands.afterApply(navigateSlideTopWithOptionsCommand);
    }

    @Override
    public void onNavigateSlide(NavDirections navDirections) {
        moxy.viewstate.ViewCommands viewCommands = this.viewCommands;
        NavigateSlideCommand navigateSlideCommand = new NavigateSlideCommand(navDirections);
        viewCommands.beforeApply(navigateSlideCommand);
        boolean bl = this.hasNotView();
        if (bl) {
            return;
        }
        for (ActionView actionView : this.views) {
            actionView.onNavigateSlide(navDirections);
        }
        this.viewCommands.afterApply(navigateSlideCommand);
    }

    @Override
    public void showSnack(int n, Integer n2) {
        moxy.viewstate.ViewCommands viewCommands = this.viewCommands;
        ShowSnackMessageCommand showSnackMessageCommand = new ShowSnackMessageCommand(n, n2);
        viewCommands.beforeApply(showSnackMessageCommand);
        boolean bl = this.hasNotView();
        if (bl) {
            return;
        }
        for (ActionView actionView : this.views) {
            actionView.showSnack(n, n2);
        }
        this.viewCommands.afterApply(showSnackMessageCommand);
    }

    /**
     * Unlike the navigation and snack calls, this state is replayed to every view that attaches,
     * not only the next one.
     */
    @Override
    public void onButtonProgressVisibility(boolean bl) {
        moxy.viewstate.ViewCommands viewCommands = this.viewCommands;
        ButtonProgressVisibilityCommand buttonProgressVisibilityCommand = new ButtonProgressVisibilityCommand(bl);
        viewCommands.beforeApply(buttonProgressVisibilityCommand);
        boolean bl2 = this.hasNotView();
        if (bl2) {
            return;
        }
        for (ActionView actionView : this.views) {
            actionView.onButtonProgressVisibility(bl);
        }
        this.viewCommands.afterApply(buttonProgressVisibilityCommand);
    }

    @Override
    public void onUiAvailability(boolean bl) {
        moxy.viewstate.ViewCommands viewCommands = this.viewCommands;
        UiAvailabilityCommand uiAvailabilityCommand = new UiAvailabilityCommand(bl);
        viewCommands.beforeApply(uiAvailabilityCommand);
        boolean bl2 = this.hasNotView();
        if (bl2) {
            return;
        }
        for (ActionView actionView : this.views) {
            actionView.onUiAvailability(bl);
        }
        this.viewCommands.afterApply(uiAvailabilityCommand);
    }

    /**
     * Show and hide are separate one-shot commands with different tags. If both are called while
     * detached, both are queued and replayed in call order. The view ends hidden only when hide
     * came last.
     */
    @Override
    public void hideProgressView() {
        moxy.viewstate.ViewCommands viewCommands = this.viewCommands;
        HideProgressViewCommand hideProgressViewCommand = new HideProgressViewCommand();
        viewCommands.beforeApply(hideProgressViewCommand);
        boolean bl = this.hasNotView();
        if (bl) {
            return;
        }
        for (ActionView actionView : this.views) {
            actionView.hideProgressView();
        }
        this.viewCommands.afterApply(hideProgressViewCommand);
    }

    @Override
    public void showSnack(String string, ThemeMode themeMode) {
        moxy.viewstate.ViewCommands viewCommands = this.viewCommands;
        ShowSnackMessageThemeCommand showSnackMessageThemeCommand = new ShowSnackMessageThemeCommand(string, themeMode);
        viewCommands.beforeApply(showSnackMessageThemeCommand);
        boolean bl = this.hasNotView();
        if (bl) {
            return;
        }
        for (ActionView actionView : this.views) {
            actionView.showSnack(string, themeMode);
        }
        this.viewCommands.afterApply(showSnackMessageThemeCommand);
    }

    /**
     * While detached, repeated calls queue one command each, and every one is delivered on the
     * next attach.
     */
    @Override
    public void onInternetConnectionError() {
        moxy.viewstate.ViewCommands viewCommands = this.viewCommands;
        InternetConnectionErrorCommand internetConnectionErrorCommand = new InternetConnectionErrorCommand();
        viewCommands.beforeApply(internetConnectionErrorCommand);
        boolean bl = this.hasNotView();
        if (bl) {
            return;
        }
        for (ActionView actionView : this.views) {
            actionView.onInternetConnectionError();
        }
        this.viewCommands.afterApply(internetConnectionErrorCommand);
    }

    /**
     * This is the first of the command classes. Each one stores the arguments of one ActionView
     * call so the call can be replayed later through apply.
     */
    public class NavTypeCommand
    extends ViewCommand<ActionView> {
        public final NavType type;

        public NavTypeCommand(NavType navType) {
            // The tag matches the method name. OneExecutionStateStrategy delivers the command once
            // and then drops it, so navigation is not repeated when a view reattaches.
            super("onNavType", OneExecutionStateStrategy.class);
            this.type = navType;
        }

        @Override
        public void apply(ActionView actionView) {
            actionView.onNavType(this.type);
        }
    }

    public class ShowSnackMessageThemeCommand
    extends ViewCommand<ActionView> {
        public final String message;
        public final ThemeMode theme;

        public ShowSnackMessageThemeCommand(String string, ThemeMode themeMode) {
            // All four snack commands share the "showSnack" tag. With this strategy the tag does
            // not merge them, so snacks queued while detached are all shown, in order.
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = string;
            this.theme = themeMode;
        }

        @Override
        public void apply(ActionView actionView) {
            actionView.showSnack(this.message, this.theme);
        }
    }

    public class ShowSnackViewCommand
    extends ViewCommand<ActionView> {
        public final Integer titleId;
        public final String message;
        public final Integer actionId;
        public final android.view.View view;
        public final int xOffset;
        public final int yOffset;
        public final boolean dismissible;
        public final Function0<Unit> onAction;

        /**
         * The apply call must pass the fields in constructor order. Neighbouring parameters share
         * types (Integer and int, two ints), so a swap would still compile.
         */
        public ShowSnackViewCommand(Integer n, String string, Integer n2, android.view.View view, int n3, int n4, boolean bl, Function0<Unit> function0) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.titleId = n;
            this.message = string;
            this.actionId = n2;
            this.view = view;
            this.xOffset = n3;
            this.yOffset = n4;
            this.dismissible = bl;
            this.onAction = function0;
        }

        @Override
        public void apply(ActionView actionView) {
            actionView.showSnack(this.titleId, this.message, this.actionId, this.view, this.xOffset, this.yOffset, this.dismissible, this.onAction);
        }
    }

    public class NavigateSlideTopWithOptionsCommand
    extends ViewCommand<ActionView> {
        public final int destinationId;
        public final boolean clearBackStack;
        public final boolean singleTop;
        public final NavDirections direction;

        /**
         * Only the tag differs from NavigateWithOptionsCommand. It has to stay
         * "onNavigateSlideTop" so the command replays into the matching view method.
         */
        public NavigateSlideTopWithOptionsCommand(int n, boolean bl, boolean bl2, NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destinationId = n;
            this.clearBackStack = bl;
            this.singleTop = bl2;
            this.direction = navDirections;
        }

        @Override
        public void apply(ActionView actionView) {
            actionView.onNavigateSlideTop(this.destinationId, this.clearBackStack, this.singleTop, this.direction);
        }
    }

    public class NavigateSlideTopCommand
    extends ViewCommand<ActionView> {
        public final NavDirections direction;

        public NavigateSlideTopCommand(NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.direction = navDirections;
        }

        @Override
        public void apply(ActionView actionView) {
            actionView.onNavigateSlideTop(this.direction);
        }
    }

    public class NavigateWithOptionsCommand
    extends ViewCommand<ActionView> {
        public final int destinationId;
        public final boolean clearBackStack;
        public final boolean singleTop;
        public final NavDirections direction;

        public NavigateWithOptionsCommand(int n, boolean bl, boolean bl2, NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destinationId = n;
            this.clearBackStack = bl;
            this.singleTop = bl2;
            this.direction = navDirections;
        }

        @Override
        public void apply(ActionView actionView) {
            actionView.onNavigate(this.destinationId, this.clearBackStack, this.singleTop, this.direction);
        }
    }

    public class ShowAlertDialogCommand
    extends ViewCommand<ActionView> {
        public final Integer titleId;
        public final Integer messageId;
        public final int iconId;
        public final Integer positiveId;
        public final Integer negativeId;
        public final String positiveText;
        public final String negativeText;
        public final Function0<Unit> onPositive;
        public final Function0<Unit> onNegative;
        public final Function0<Unit> onDismiss;
        public final Function0<Unit> onNeutral;
        public final Function0<Unit> onCancel;
        public final boolean cancelable;

        /**
         * Five Integer or int ids, two Strings and five Function0 callbacks sit side by side here.
         * The field assignments and the apply call must keep exactly this order, because a swap
         * compiles silently.
         */
        public ShowAlertDialogCommand(Integer n, Integer n2, int n3, Integer n4, Integer n5, String string, String string2, Function0<Unit> function0, Function0<Unit> function02, Function0<Unit> function03, Function0<Unit> function04, Function0<Unit> function05, boolean bl) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleId = n;
            this.messageId = n2;
            this.iconId = n3;
            this.positiveId = n4;
            this.negativeId = n5;
            this.positiveText = string;
            this.negativeText = string2;
            this.onPositive = function0;
            this.onNegative = function02;
            this.onDismiss = function03;
            this.onNeutral = function04;
            this.onCancel = function05;
            this.cancelable = bl;
        }

        @Override
        public void apply(ActionView actionView) {
            actionView.showAlertDialog(this.titleId, this.messageId, this.iconId, this.positiveId, this.negativeId, this.positiveText, this.negativeText, this.onPositive, this.onNegative, this.onDismiss, this.onNeutral, this.onCancel, this.cancelable);
        }
    }

    public class NavControllerUpCommand
    extends ViewCommand<ActionView> {
        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ActionView actionView) {
            actionView.onNavControllerUp();
        }
    }

    public class PopBackStackCommand
    extends ViewCommand<ActionView> {
        public final int id;
        public final boolean inclusive;
        public final Function1<? super Boolean, Unit> callback;

        /**
         * The callback is kept until this command is applied, and it is dropped together with the
         * command afterwards.
         */
        public PopBackStackCommand(int n, boolean bl, Function1<? super Boolean, Unit> function1) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.id = n;
            this.inclusive = bl;
            this.callback = function1;
        }

        @Override
        public void apply(ActionView actionView) {
            actionView.onPopBackStack(this.id, this.inclusive, this.callback);
        }
    }

    public class DeleteCommand
    extends ViewCommand<ActionView> {
        public final String key;
        public final int position;

        /**
         * Key and position are passed to the view as given, and nothing here checks them.
         */
        public DeleteCommand(String string, int n) {
            super("onDelete", OneExecutionStateStrategy.class);
            this.key = string;
            this.position = n;
        }

        @Override
        public void apply(ActionView actionView) {
            actionView.onDelete(this.key, this.position);
        }
    }

    public class ButtonProgressVisibilityCommand
    extends ViewCommand<ActionView> {
        public final boolean visible;

        public ButtonProgressVisibilityCommand(boolean bl) {
            // AddToEndSingleStrategy removes earlier commands with this tag before adding this
            // one. Only the last visibility value survives, and it is re-applied on every attach.
            // For example, true then false while detached leaves only false to replay.
            super("onButtonProgressVisibility", AddToEndSingleStrategy.class);
            this.visible = bl;
        }

        @Override
        public void apply(ActionView actionView) {
            actionView.onButtonProgressVisibility(this.visible);
        }
    }

    public class ShowProgressViewCommand
    extends ViewCommand<ActionView> {
        public final int startValue;
        public final int endValue;
        public final boolean visible;
        public final boolean cancelable;

        /**
         * The four values are stored and replayed exactly as received.
         */
        public ShowProgressViewCommand(int n, int n2, boolean bl, boolean bl2) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.startValue = n;
            this.endValue = n2;
            this.visible = bl;
            this.cancelable = bl2;
        }

        @Override
        public void apply(ActionView actionView) {
            actionView.showProgressView(this.startValue, this.endValue, this.visible, this.cancelable);
        }
    }

    public class InternetConnectionErrorCommand
    extends ViewCommand<ActionView> {
        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ActionView actionView) {
            actionView.onInternetConnectionError();
        }
    }

    public class HideProgressViewCommand
    extends ViewCommand<ActionView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ActionView actionView) {
            actionView.hideProgressView();
        }
    }

    public class UiAvailabilityCommand
    extends ViewCommand<ActionView> {
        public final boolean available;

        public UiAvailabilityCommand(boolean bl) {
            // Same replay rule as the button progress command: only the latest availability is
            // kept, and each attaching view receives it.
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = bl;
        }

        @Override
        public void apply(ActionView actionView) {
            actionView.onUiAvailability(this.available);
        }
    }

    public class ShowSnackThemeCommand
    extends ViewCommand<ActionView> {
        public final int messageId;
        public final ThemeMode theme;
        public final Function0<Unit> action;

        /**
         * The action lambda stays referenced by the queued command until a view shows the snack.
         */
        public ShowSnackThemeCommand(int n, ThemeMode themeMode, Function0<Unit> function0) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = n;
            this.theme = themeMode;
            this.action = function0;
        }

        @Override
        public void apply(ActionView actionView) {
            actionView.showSnack(this.messageId, this.theme, this.action);
        }
    }

    public class NavigateSlideCommand
    extends ViewCommand<ActionView> {
        public final NavDirections direction;

        public NavigateSlideCommand(NavDirections navDirections) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.direction = navDirections;
        }

        @Override
        public void apply(ActionView actionView) {
            actionView.onNavigateSlide(this.direction);
        }
    }

    public class ShowSnackMessageCommand
    extends ViewCommand<ActionView> {
        public final int messageId;
        public final Integer actionId;

        /**
         * The action id is nullable and is passed on as null when absent.
         */
        public ShowSnackMessageCommand(int n, Integer n2) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = n;
            this.actionId = n2;
        }

        @Override
        public void apply(ActionView actionView) {
            actionView.showSnack(this.messageId, this.actionId);
        }
    }

    public class NavigateCommand
    extends ViewCommand<ActionView> {
        public final NavDirections direction;

        public NavigateCommand(NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.direction = navDirections;
        }

        @Override
        public void apply(ActionView actionView) {
            actionView.onNavigate(this.direction);
        }
    }

    public class FirstAttachCommand
    extends ViewCommand<ActionView> {
        /**
         * The tag is shared with nothing else, so this command never replaces or is replaced by
         * another.
         */
        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ActionView actionView) {
            actionView.onFirstAttach();
        }
    }
}
