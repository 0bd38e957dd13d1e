package com.qualeto.android.presentation.view.business_account.card_index.service;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import androidx.navigation.NavDirections;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// MvpViewState class for CardIndexServiceView
public class CardIndexServiceViewState extends MvpViewState<CardIndexServiceView> implements CardIndexServiceView {

    /**
     * Every method below follows one pattern. It builds a command holding the arguments, hands it
     * to viewCommands, forwards the call to each attached view, then reports it applied. The
     * strategy named in each command's constructor decides whether a view that attaches later
     * receives it.
     */
    @Override
    public void showServiceName(String serviceName) {
        // The command copies every argument so the same call can be replayed on a view that
        // attaches after this point.
        ShowNeedAmountCommand command = new ShowNeedAmountCommand(serviceName);
        // beforeApply must run before the hasNotView check. Otherwise a call made while no view is
        // attached would be dropped instead of being delivered on the next attach.
        viewCommands.beforeApply(command);

        // Check if no views are attached and return
        if (hasNotView()) return;

        // Iterate through all attached views and forward the call
        for (CardIndexServiceView cardIndexServiceView : views)
            cardIndexServiceView.showServiceName(serviceName);

        // Under AddToEndSingleStrategy the command stays queued after this, so a view that
        // reattaches receives the latest service name again.
        viewCommands.afterApply(command);
    }

    @Override
    public void showThemedDialog(int themeId, ThemeMode mode, Function0<Unit> onDismissListener) {
        // The dismiss callback is held inside the command until it runs, including the whole time
        // no view is attached.
        ShowSnackWithThemeCommand command = new ShowSnackWithThemeCommand(themeId, mode, onDismissListener);
        viewCommands.beforeApply(command);

        // Check if no views are attached and return
        if (hasNotView()) return;

        // Iterate through all attached views and forward the call
        for (CardIndexServiceView cardIndexServiceView : views) {
            cardIndexServiceView.showThemedDialog(themeId, mode, onDismissListener);
        }

        // Under OneExecutionStateStrategy this removes the command, so it is not shown again on
        // reattach. If a view throws inside the loop, this line is not reached and the command
        // stays queued.
        viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheet(NavDirections fragmentDirection) {
        OnNavigateSlideTopCommand command = new OnNavigateSlideTopCommand(fragmentDirection);
        viewCommands.beforeApply(command);

        // Check if no views are attached and return
        if (hasNotView()) return;

        // Iterate through all attached views and forward the call
        for (CardIndexServiceView cardIndexServiceView : views)
            cardIndexServiceView.showBottomSheet(fragmentDirection);

        viewCommands.afterApply(command);
    }

    @Override
    public void navigateTo(NavType navType) {
        OnNavTypeCommand command = new OnNavTypeCommand(navType);
        viewCommands.beforeApply(command);

        // Check if no views are attached and return
        if (hasNotView()) return;

        // Iterate through all attached views and forward the call
        for (CardIndexServiceView cardIndexServiceView : views)
            cardIndexServiceView.navigateTo(navType);

        viewCommands.afterApply(command);
    }

    @Override
    public void showDialog(NavDirections fragmentDirection) {
        OnNavigateCommand command = new OnNavigateCommand(fragmentDirection);
        viewCommands.beforeApply(command);

        // Check if no views are attached and return
        if (hasNotView()) return;

        // Iterate through all attached views and forward the call
        for (CardIndexServiceView cardIndexServiceView : views)
            cardIndexServiceView.showDialog(fragmentDirection);

        viewCommands.afterApply(command);
    }

    @Override
    public void showSnackBar(Integer iconResourceId, String message, Integer titleResourceId, View view, int yOffset, int xOffset, boolean animate, Function0<Unit> action) {
        // Several parameters share a type: Integer and Integer, and int and int. A swap of
        // positions here, in the constructor or in apply still compiles, so all three must keep
        // the same order.
        ShowSnackWithViewCommand command = new ShowSnackWithViewCommand(iconResourceId, message, titleResourceId, view, yOffset, xOffset, animate, action);
        // The queued command keeps the anchor View and the action referenced until it is executed.
        viewCommands.beforeApply(command);

        // Check if no views are attached and return
        if (hasNotView()) return;

        // Iterate through all attached views and forward the call
        for (CardIndexServiceView cardIndexServiceView : views) {
            cardIndexServiceView.showSnackBar(iconResourceId, message, titleResourceId, view, yOffset, xOffset, animate, action);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showScreen(int createdAt, boolean animation, boolean showPaginationDot, NavDirections fragmentDirection) {
        // The two booleans are passed positionally. Their order must match
        // OnNavigateSlideTopWithOptionsCommand's constructor and its apply, or a replayed call
        // would differ from the live one.
        OnNavigateSlideTopWithOptionsCommand command = new OnNavigateSlideTopWithOptionsCommand(createdAt, animation, showPaginationDot, fragmentDirection);
        viewCommands.beforeApply(command);

        // Check if no views are attached and return
        if (hasNotView()) return;

        // Iterate through all attached views and forward the call
        for (CardIndexServiceView cardIndexServiceView : views) {
            cardIndexServiceView.showScreen(createdAt, animation, showPaginationDot, fragmentDirection);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showAlert(NavDirections fragmentDirection) {
        OnNavigateSlideCommand command = new OnNavigateSlideCommand(fragmentDirection);
        viewCommands.beforeApply(command);

        // Check if no views are attached and return
        if (hasNotView()) return;

        // Iterate through all attached views and forward the call
        for (CardIndexServiceView cardIndexServiceView : views)
            cardIndexServiceView.showAlert(fragmentDirection);

        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress(int width, int height, boolean horizontal, boolean useParentVisibility) {
        ShowProgressViewCommand command = new ShowProgressViewCommand(width, height, horizontal, useParentVisibility);
        viewCommands.beforeApply(command);

        // Check if no views are attached and return
        if (hasNotView()) return;

        // Iterate through all attached views and forward the call
        for (CardIndexServiceView cardIndexServiceView : views)
            cardIndexServiceView.showProgress(width, height, horizontal, useParentVisibility);

        viewCommands.afterApply(command);
    }

    @Override
    public void dismissDialog() {
        // This command takes no arguments, so a queued one replays exactly as the live call.
        OnFirstAttachCommand command = new OnFirstAttachCommand();
        viewCommands.beforeApply(command);

        // Check if no views are attached and return
        if (hasNotView()) return;

        // Iterate through all attached views and forward the call
        for (CardIndexServiceView cardIndexServiceView : views) {
            cardIndexServiceView.dismissDialog();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showInfoDialog(Integer activeIcon, Integer source, int originalWidth, Integer displayMode, Integer positiveClickHandler, String position, String position1,
                               Function0<Unit> action, Function0<Unit> discountEndTimeAndPrice, Function0<Unit> itemMinQuantity,
                               Function0<Unit> onLocationUpdated, Function0<Unit> onLongPress, boolean useMediaController) {
        // All thirteen arguments are forwarded positionally. Four are Integer, two are String and
        // five are Function0, so an accidental reorder compiles silently. Keep this call, the
        // constructor and apply in the same order.
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(activeIcon, source, originalWidth, displayMode, positiveClickHandler, position, position1, action, discountEndTimeAndPrice, itemMinQuantity, onLocationUpdated, onLongPress, useMediaController);
        viewCommands.beforeApply(command);

        // Check if no views are attached and return
        if (hasNotView()) return;

        // Iterate through all attached views and forward the call
        for (CardIndexServiceView cardIndexServiceView : views) {
            cardIndexServiceView.showInfoDialog(activeIcon, source, originalWidth, displayMode, positiveClickHandler, position, position1, action, discountEndTimeAndPrice, itemMinQuantity, onLocationUpdated, onLongPress, useMediaController);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheetWithArgs(int activePage, boolean id, boolean containedColumnIndices, NavDirections fragmentDirection) {
        // Same positional rule as showScreen: two adjacent booleans that must stay in the same
        // order in the command.
        OnNavigateWithOptionsCommand command = new OnNavigateWithOptionsCommand(activePage, id, containedColumnIndices, fragmentDirection);
        viewCommands.beforeApply(command);

        // Check if no views are attached and return
        if (hasNotView()) return;

        // Iterate through all attached views and forward the call
        for (CardIndexServiceView cardIndexServiceView : views)
            cardIndexServiceView.showBottomSheetWithArgs(activePage, id, containedColumnIndices, fragmentDirection);

        viewCommands.afterApply(command);
    }

    @Override
    public void showToastMessage(int binding, Integer eligibleType) {
        ShowSnackByIdCommand command = new ShowSnackByIdCommand(binding, eligibleType);
        viewCommands.beforeApply(command);

        // Check if no views are attached and return
        if (hasNotView()) return;

        // Iterate through all attached views and forward the call
        for (CardIndexServiceView cardIndexServiceView : views) {
            cardIndexServiceView.showToastMessage(binding, eligibleType);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoadingIndicator(boolean isVisible) {
        // AddToEndSingleStrategy keeps only the newest of these commands. For example,
        // showLoadingIndicator(true) then showLoadingIndicator(false) while detached leaves only
        // false, which is what a reattached view receives.
        OnUiAvailabilityCommand command = new OnUiAvailabilityCommand(isVisible);
        viewCommands.beforeApply(command);

        // Check if no views are attached and return
        if (hasNotView()) return;

        // Iterate through all attached views and forward the call
        for (CardIndexServiceView cardIndexServiceView : views) {
            cardIndexServiceView.showLoadingIndicator(isVisible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideProgress() {
        OnNavControllerUpCommand command = new OnNavControllerUpCommand();
        viewCommands.beforeApply(command);

        // Check if no views are attached and return
        if (hasNotView()) return;

        // Iterate through all attached views and forward the call
        for (CardIndexServiceView cardIndexServiceView : views)
            cardIndexServiceView.hideProgress();

        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        HideProgressViewCommand command = new HideProgressViewCommand();
        viewCommands.beforeApply(command);

        // Check if no views are attached and return
        if (hasNotView()) return;

        // Iterate through all attached views and forward the call
        for (CardIndexServiceView cardIndexServiceView : views)
            cardIndexServiceView.hideLoading();

        viewCommands.afterApply(command);
    }

    @Override
    public void closeScreen() {
        OnInternetConnectionErrorCommand command = new OnInternetConnectionErrorCommand();
        viewCommands.beforeApply(command);

        // Check if no views are attached and return
        if (hasNotView()) return;

        // Iterate through all attached views and forward the call
        for (CardIndexServiceView view: views) {
            view.closeScreen();
        }

        viewCommands.afterApply(command);
    }


    @Override
    public void showToggle(int themeId, boolean isSuccess, Function1<? super Boolean, Unit> action) {
        // The callback is kept in the command until it runs. It must accept a Boolean, since the
        // wildcard allows any Function1 taking a supertype of Boolean.
        OnPopBackStackCommand command = new OnPopBackStackCommand(themeId, isSuccess, action);
        viewCommands.beforeApply(command);

        // Check if no views are attached and return
        if (hasNotView()) return;

        // Iterate through all attached views and forward the call
        for (CardIndexServiceView cardIndexServiceView : views) {
            cardIndexServiceView.showToggle(themeId, isSuccess, action);
        }

        viewCommands.afterApply(command);
    }


    @Override
    public void showSnack(String representationId, ThemeMode snackJustOneDialog) {
        // Nothing here checks the arguments. A null string or ThemeMode is stored and passed to
        // the view as given.
        ShowSnackMessageCommand command = new ShowSnackMessageCommand(representationId, snackJustOneDialog);
        viewCommands.beforeApply(command);

        // Check if no views are attached and return
        if (hasNotView()) return;

        // Iterate through all attached views and forward the call
        for (CardIndexServiceView cardIndexServiceView : views) {
            cardIndexServiceView.showSnack(representationId, snackJustOneDialog);
        }

        viewCommands.afterApply(command);
    }


    // A class representing the showNeedAmount command.
    public class ShowNeedAmountCommand extends ViewCommand<CardIndexServiceView> {
        /**
         * Commands are non-static inner classes, so each queued one also keeps a reference to this
         * view state.
         */
        public final String amount;

        // Constructor for ShowNeedAmountCommand
        public ShowNeedAmountCommand(String amount) {
            // AddToEndSingleStrategy keeps only the latest such command. After
            // showServiceName("A") and showServiceName("B"), a reattached view receives only "B".
            super("showNeedAmount", AddToEndSingleStrategy.class);
            this.amount = amount; // Initialize the 'amount' field with the provided amount.
        }

        // Override the 'apply' method from the ViewCommand class.
        @Override
        public void apply(CardIndexServiceView v) {
            v.showServiceName(amount); // Call the 'showServiceName' method.
        }
    }

    // A class representing the showSnack command with a theme and an action.
    public class ShowSnackWithThemeCommand extends ViewCommand<CardIndexServiceView> {
        public final int resId;
        public final ThemeMode theme;
        public final Function0<Unit> action;

        // Constructor for ShowSnackWithThemeCommand
        public ShowSnackWithThemeCommand(int resId, ThemeMode theme, Function0<Unit> action) {
            // This tag is also used by three other snack commands. Under OneExecutionStateStrategy
            // each queued command still runs once, in the order it was queued, so none of them
            // replaces another.
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId; // Initialize the 'resId' field with the provided resId.
            this.theme = theme; // Initialize the 'theme' field with the provided theme.
            this.action = action; // Initialize the 'action' field with the provided action.
        }

        // Override the 'apply' method from the ViewCommand class.
        @Override
        public void apply(CardIndexServiceView v) {
            // The fields are passed in constructor order, so a replay makes the same call as the
            // direct one.
            v.showThemedDialog(resId, theme, action); // Call the 'showThemedDialog' method.
        }
    }

    // A class representing the showSnack command with a message and a theme.
    public class ShowSnackMessageCommand extends ViewCommand<CardIndexServiceView> {
        public final String message;
        public final ThemeMode theme;

        // Constructor for ShowSnackMessageCommand
        public ShowSnackMessageCommand(String message, ThemeMode theme) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message; // Initialize the 'message' field with the provided message.
            this.theme = theme; // Initialize the 'theme' field with the provided theme.
        }

        // Override the 'apply' method from the ViewCommand class.
        @Override
        public void apply(CardIndexServiceView v) {
            v.showSnack(message, theme); // Call the 'showSnack' method.
        }
    }

    // A class representing the onPopBackStack command.
    public class OnPopBackStackCommand extends ViewCommand<CardIndexServiceView> {
        public final int index;
        public final boolean inclusive;
        public final Function1<? super Boolean, Unit> callback;

        // Constructor for OnPopBackStackCommand
        public OnPopBackStackCommand(int index, boolean inclusive, Function1<? super Boolean, Unit> callback) {
            // Runs once on the first attached view pass and is then removed, never replayed on a
            // later reattach.
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.index = index; // Initialize the 'index' field with the provided index.
            this.inclusive = inclusive; // Initialize the 'inclusive' field with the provided inclusive flag.
            this.callback = callback; // Initialize the 'callback' field with the provided callback.
        }

        // Override the 'apply' method from the ViewCommand class.
        @Override
        public void apply(CardIndexServiceView v) {
            // The callback runs only if the view invokes it. This command does not call it.
            v.showToggle(index, inclusive, callback); // Call the 'showToggle' method.
        }
    }

    // A class representing the onNavigateSlideTop command.
    public class OnNavigateSlideTopCommand extends ViewCommand<CardIndexServiceView> {
        public final NavDirections destination;

        // Constructor for OnNavigateSlideTopCommand
        public OnNavigateSlideTopCommand(NavDirections destination) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destination = destination; // Initialize the 'destination' field with the provided destination.
        }

        // Override the 'apply' method from the ViewCommand class.
        @Override
        public void apply(CardIndexServiceView v) {
            v.showBottomSheet(destination); // Call the 'showBottomSheet' method.
        }
    }


    // A class representing the onNavType command.
    public class OnNavTypeCommand extends ViewCommand<CardIndexServiceView> {
        public final NavType navType;

        // Constructor for OnNavTypeCommand
        public OnNavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType; // Initialize the 'navType' field with the provided navType.
        }

        // Override the 'apply' method from the ViewCommand class.
        @Override
        public void apply(CardIndexServiceView v) {
            v.navigateTo(navType); // Call the 'navigateTo' method.
        }
    }

    // A class representing the onNavigate command.
    public class OnNavigateCommand extends ViewCommand<CardIndexServiceView> {
        public final NavDirections destination;

        // Constructor for OnNavigateCommand
        public OnNavigateCommand(NavDirections destination) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destination = destination; // Initialize the 'destination' field with the provided destination.
        }

        // Override the 'apply' method from the ViewCommand class.
        @Override
        public void apply(CardIndexServiceView v) {
            v.showDialog(destination); // Call the 'showDialog' method.
        }
    }


    // A class representing the showSnack command with a view and an action.
    public class ShowSnackWithViewCommand extends ViewCommand<CardIndexServiceView> {
        /**
         * Boxed Integer fields may hold null. They are forwarded unchanged.
         */
        public final Integer resId;
        public final String message;
        public final Integer actionResId;
        /**
         * Holds an Android View until this command executes and is removed from the queue.
         */
        public final View anchorView;
        public final int offsetX;
        public final int offsetY;
        public final boolean indefinite;
        public final Function0<Unit> action;

        // Constructor for ShowSnackWithViewCommand
        public ShowSnackWithViewCommand(Integer resId, String message, Integer actionResId, View anchorView, int offsetX, int offsetY, boolean indefinite, Function0<Unit> action) {
            // Shares the showSnack tag. Queued snack commands of all four kinds run one after
            // another on attach.
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId; // Initialize the 'resId' field with the provided resId.
            this.message = message; // Initialize the 'message' field with the provided message.
            this.actionResId = actionResId; // Initialize the 'actionResId' field with the provided actionResId.
            this.anchorView = anchorView; // Initialize the 'anchorView' field with the provided anchor view.
            this.offsetX = offsetX; // Initialize the 'offsetX' field with the provided offsetX.
            this.offsetY = offsetY; // Initialize the 'offsetY' field with the provided offsetY.
            this.indefinite = indefinite; // Initialize the 'indefinite' field with the provided flag.
            this.action = action; // Initialize the 'action' field with the provided action.
        }

        // Override the 'apply' method from the ViewCommand class.
        @Override
        public void apply(CardIndexServiceView v) {
            // The fields map to the view method's parameters by position, not by name.
            v.showSnackBar(resId, message, actionResId, anchorView, offsetX, offsetY, indefinite, action); // Call the 'showSnackBar' method.
        }
    }


    // A class representing the onNavigate command with options.
    public class OnNavigateWithOptionsCommand extends ViewCommand<CardIndexServiceView> {
        public final int actionId;
        public final boolean animated;
        public final boolean clearStack;
        public final NavDirections destination;

        // Constructor for OnNavigateWithOptionsCommand
        public OnNavigateWithOptionsCommand(int actionId, boolean animated, boolean clearStack, NavDirections destination) {
            // Shares the onNavigate tag with OnNavigateCommand. With this strategy both still run
            // if both are queued.
            super("onNavigate", OneExecutionStateStrategy.class);
            this.actionId = actionId; // Initialize the 'actionId' field with the provided actionId.
            this.animated = animated; // Initialize the 'animated' field with the provided flag.
            this.clearStack = clearStack; // Initialize the 'clearStack' field with the provided flag.
            this.destination = destination; // Initialize the 'destination' field with the provided destination.
        }

        // Override the 'apply' method from the ViewCommand class.
        @Override
        public void apply(CardIndexServiceView v) {
            v.showBottomSheetWithArgs(actionId, animated, clearStack, destination); // Call the 'showBottomSheetWithArgs' method.
        }
    }

    // A class representing the onNavigateSlide command.
    public class OnNavigateSlideCommand extends ViewCommand<CardIndexServiceView> {
        public final NavDirections destination;

        // Constructor for OnNavigateSlideCommand
        public OnNavigateSlideCommand(NavDirections destination) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.destination = destination; // Initialize the 'destination' field with the provided destination.
        }

        // Override the 'apply' method from the ViewCommand class.
        @Override
        public void apply(CardIndexServiceView v) {
            v.showAlert(destination); // Call the 'showAlert' method.
        }
    }


    // A class representing the onFirstAttach command.
    public class OnFirstAttachCommand extends ViewCommand<CardIndexServiceView> {

        // Constructor for OnFirstAttachCommand
        public OnFirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        // Override the 'apply' method from the ViewCommand class.
        @Override
        public void apply(CardIndexServiceView cardIndexServiceView) {
            cardIndexServiceView.dismissDialog(); // Call the 'dismissDialog' method.
        }
    }

    // A class representing the onNavigateSlideTop command with options.
    public class OnNavigateSlideTopWithOptionsCommand extends ViewCommand<CardIndexServiceView> {
        public final int actionId;
        public final boolean animated;
        public final boolean clearStack;
        public final NavDirections destination;

        // Constructor for OnNavigateSlideTopWithOptionsCommand
        public OnNavigateSlideTopWithOptionsCommand(int actionId, boolean animated, boolean clearStack, NavDirections destination) {
            // Shares the onNavigateSlideTop tag with OnNavigateSlideTopCommand. Each queued
            // command still executes once.
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.actionId = actionId; // Initialize the 'actionId' field with the provided actionId.
            this.animated = animated; // Initialize the 'animated' field with the provided flag.
            this.clearStack = clearStack; // Initialize the 'clearStack' field with the provided flag.
            this.destination = destination; // Initialize the 'destination' field with the provided destination.
        }

        // Override the 'apply' method from the ViewCommand class.
        @Override
        public void apply(CardIndexServiceView v) {
            v.showScreen(actionId, animated, clearStack, destination); // Call the 'showScreen' method.
        }
    }


    // A class representing the showAlertDialog command.
    public class ShowAlertDialogCommand extends ViewCommand<CardIndexServiceView> {
        public final Integer activeIcon;
        public final Integer source;
        public final int originalWidth;
        public final Integer displayMode;
        public final Integer positiveClickHandler;
        public final String position;
        public final String position1;
        public final Function0<Unit> action;
        public final Function0<Unit> discountEndTimeAndPrice;
        public final Function0<Unit> itemMinQuantity;
        public final Function0<Unit> onLocationUpdated;
        public final Function0<Unit> onLongPress;
        public final boolean useMediaController;

        // Constructor for ShowAlertDialogCommand
        public ShowAlertDialogCommand(Integer activeIcon, Integer source, int originalWidth, Integer displayMode, Integer positiveClickHandler, String position, String position1, Function0<Unit> action, Function0<Unit> discountEndTimeAndPrice, Function0<Unit> itemMinQuantity, Function0<Unit> onLocationUpdated, Function0<Unit> onLongPress, boolean useMediaController) {
            // Runs once, then is dropped. A dialog request made while detached shows on the next
            // attach but not again after that.
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.activeIcon = activeIcon; // Initialize the 'activeIcon' field with the provided activeIcon.
            this.source = source; // Initialize the 'source' field with the provided source.
            this.originalWidth = originalWidth; // Initialize the 'originalWidth' field with the provided originalWidth.
            this.displayMode = displayMode; // Initialize the 'displayMode' field with the provided displayMode.
            this.positiveClickHandler = positiveClickHandler; // Initialize the 'positiveClickHandler' field with the provided positiveClickHandler.
            this.position = position; // Initialize the 'position' field with the provided position.
            this.position1 = position1; // Initialize the 'position1' field with the provided position1.
            this.action = action; // Initialize the 'action' field with the provided action.
            this.discountEndTimeAndPrice = discountEndTimeAndPrice; // Initialize the 'discountEndTimeAndPrice' field with the provided action.
            this.itemMinQuantity = itemMinQuantity; // Initialize the 'itemMinQuantity' field with the provided action.
            this.onLocationUpdated = onLocationUpdated; // Initialize the 'onLocationUpdated' field with the provided action.
            this.onLongPress = onLongPress; // Initialize the 'onLongPress' field with the provided action.
            this.useMediaController = useMediaController; // Initialize the 'useMediaController' field with the provided flag.
        }

        // Override the 'apply' method from the ViewCommand class.
        @Override
        public void apply(CardIndexServiceView v) {
            // Argument order must match both the constructor and showInfoDialog's signature,
            // because many arguments share a type.
            v.showInfoDialog(activeIcon, source, originalWidth, displayMode, positiveClickHandler, position, position1, action, discountEndTimeAndPrice, itemMinQuantity, onLocationUpdated, onLongPress, useMediaController); // Call the 'showInfoDialog' method.
        }
    }


    // A class representing the showSnack command with a resource ID.
    public class ShowSnackByIdCommand extends ViewCommand<CardIndexServiceView> {
        public final int resId;
        public final Integer actionResId;

        // Constructor for ShowSnackByIdCommand
        public ShowSnackByIdCommand(int resId, Integer actionResId) {
            // A null actionResId is allowed by the type and passed through as is.
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId; // Initialize the 'resId' field with the provided resId.
            this.actionResId = actionResId; // Initialize the 'actionResId' field with the provided actionResId.
        }

        // Override the 'apply' method from the ViewCommand class.
        @Override
        public void apply(CardIndexServiceView v) {
            v.showToastMessage(resId, actionResId); // Call the 'showToastMessage' method.
        }
    }

    // A class representing the onUiAvailability command.
    public class OnUiAvailabilityCommand extends ViewCommand<CardIndexServiceView> {
        public final boolean available;

        // Constructor for OnUiAvailabilityCommand
        public OnUiAvailabilityCommand(boolean available) {
            // Unlike most commands here this one is kept after running, so the last visibility
            // value survives a view being recreated.
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = available; // Initialize the 'available' field with the provided value.
        }

        // Override the 'apply' method from the ViewCommand class.
        @Override
        public void apply(CardIndexServiceView cardIndexServiceView) {
            cardIndexServiceView.showLoadingIndicator(available); // Call the 'showLoadingIndicator' method.
        }
    }

    // A class representing the showProgressView command.
    public class ShowProgressViewCommand extends ViewCommand<CardIndexServiceView> {
        public final int current;
        public final int max;
        public final boolean indeterminate;
        public final boolean cancelable;

        // Constructor for ShowProgressViewCommand
        public ShowProgressViewCommand(int current, int max, boolean indeterminate, boolean cancelable) {
            // The four values are stored without range checks. Any relation between them is left
            // to the view.
            super("showProgressView", OneExecutionStateStrategy.class);
            this.current = current; // Initialize the 'current' field with the provided value.
            this.max = max; // Initialize the 'max' field with the provided value.
            this.indeterminate = indeterminate; // Initialize the 'indeterminate' field with the provided flag.
            this.cancelable = cancelable; // Initialize the 'cancelable' field with the provided flag.
        }

        // Override the 'apply' method from the ViewCommand class.
        @Override
        public void apply(CardIndexServiceView cardIndexServiceView) {
            cardIndexServiceView.showProgress(current, max, indeterminate, cancelable); // Call the 'showProgress' method.
        }
    }

    // A class representing the hideProgressView command.
    public class HideProgressViewCommand extends ViewCommand<CardIndexServiceView> {

        // Constructor for HideProgressViewCommand
        public HideProgressViewCommand() {
            // No state is stored, so repeated calls made while detached queue separate commands,
            // each executed once on attach.
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        // Override the 'apply' method from the ViewCommand class.
        @Override
        public void apply(CardIndexServiceView cardIndexServiceView) {
            cardIndexServiceView.hideLoading(); // Call the 'hideLoading' method.
        }
    }

    // A class representing the onNavControllerUp command.
    public class OnNavControllerUpCommand extends ViewCommand<CardIndexServiceView> {

        // Constructor for OnNavControllerUpCommand
        public OnNavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        // Override the 'apply' method from the ViewCommand class.
        @Override
        public void apply(CardIndexServiceView cardIndexServiceView) {
            cardIndexServiceView.hideProgress(); // Call the 'hideProgress' method.
        }
    }

    // A class representing the onInternetConnectionError command.
    public class OnInternetConnectionErrorCommand extends ViewCommand<CardIndexServiceView> {

        // Constructor for OnInternetConnectionErrorCommand
        public OnInternetConnectionErrorCommand() {
            // Executed once. If it was issued while detached, it reaches the next attached view
            // and is then discarded.
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        // Override the 'apply' method from the ViewCommand class.
        @Override
        public void apply(CardIndexServiceView cardIndexServiceView) {
            cardIndexServiceView.closeScreen(); // Call the 'closeScreen' method.
        }
    }

}
