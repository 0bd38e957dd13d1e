/*
 * Records and relays view calls for a replenishment screen using Moxy's view-state mechanism. Each
 * ReplenishmentView2 method builds a command object holding its arguments and hands it to
 * viewCommands.beforeApply, where the command's strategy queues it. The method then calls the same
 * method on every attached view and passes the command to viewCommands.afterApply. When no view is
 * attached, the method returns right after queuing, so the command's apply replays the call on a
 * view that attaches later. OneExecutionStateStrategy commands are delivered once, while
 * AddToEndSingleStrategy commands keep the latest call of their kind as lasting state.
 */
package com.qualeto.android.presentation.view.card_account.replenishment;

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
 * MVP (MOXY) class. Instance of the state that holds the list of available commands that that will
 * be sequentially applied to the View.
 *
 * @see ReplenishmentView2
 */
public class ReplenishmentViewState extends MvpViewState<ReplenishmentView2>
            implements ReplenishmentView2 {


      /*                                            INIT                                             */


  public ReplenishmentViewState() {
        // Nothing else needs setting up here, because the views set, the viewCommands queue and
        // hasNotView all come from MvpViewState.
        super();
    }


    // *********************************** USER COMMANDS ***********************************

    public class NavTypeCommand extends ViewCommand<ReplenishmentView2> {
        /**
         * The navigation target is stored so apply can replay navigateTo with the same value, and
         * being final it cannot change while the command waits in the queue.
         */
        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            // Under OneExecutionStateStrategy, a command queued while no view is attached is
            // applied once to the next view that attaches and then removed. It is not repeated on
            // later reattaches.
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(ReplenishmentView2 view) {
            // Moxy uses this only when replaying the queue to an attaching view. The live path in
            // navigateTo calls the views directly, so both paths must forward the same arguments.
            view.navigateTo(navType);
        }
    }

    public class HideCardToCardCommand extends ViewCommand<ReplenishmentView2> {

        public HideCardToCardCommand() {
            // AddToEndSingleStrategy replaces an earlier queued command of this kind and leaves
            // this one queued after afterApply, so it is replayed on every attach, not just the
            // next one.
            super("onHideCardToCard", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ReplenishmentView2 view) {
            // Replays showCardToCard, which is the method that creates this command.
            view.showCardToCard();
        }
    }

    public class HideMe2MeCommand extends ViewCommand<ReplenishmentView2> {

        public HideMe2MeCommand() {
            // This command is kept as lasting state in the same way as the card-to-card command,
            // and it replays showC2CScreen.
            super("onHideMe2Me", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ReplenishmentView2 view) {
            view.showC2CScreen();
        }
    }

    public class ShowRkoReplenishmentCommand extends ViewCommand<ReplenishmentView2> {

        /**
         * The value is passed straight through to setLoadingVisible. For example, calls with true
         * then false leave only the false command queued, so that is the only value replayed.
         */
        public final boolean rkoAccount;

        public ShowRkoReplenishmentCommand(boolean rkoAccount) {
            super("onShowReplenishmentFromRkoAccount", AddToEndSingleStrategy.class);
            this.rkoAccount = rkoAccount;
        }

        @Override
        public void apply(ReplenishmentView2 view) {
            view.setLoadingVisible(rkoAccount);
        }
    }

    public class NavigateCommand extends ViewCommand<ReplenishmentView2> {
        /**
         * This destination is handed to showDialog on replay, and because the command is one-shot
         * it is dropped after its first delivery.
         */
        public final NavDirections destination;

        public NavigateCommand(NavDirections destination) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(ReplenishmentView2 view) {
            view.showDialog(destination);
        }
    }

    /**
     * Carries the four arguments of showBottomSheetWithArgs, and apply forwards them in the same
     * order unchanged.
     */
    public class NavigateWithFlagsCommand extends ViewCommand<ReplenishmentView2> {
        public final int id;
        public final boolean animated;
        public final boolean clearTop;
        public final NavDirections destination;

        public NavigateWithFlagsCommand(int id, boolean animated, boolean clearTop, NavDirections destination) {
            // Shares the onNavigate tag with NavigateCommand. Under OneExecutionStateStrategy,
            // each instance is still added to and removed from the queue on its own.
            super("onNavigate", OneExecutionStateStrategy.class);
            this.id = id;
            this.animated = animated;
            this.clearTop = clearTop;
            this.destination = destination;
        }

        @Override
        public void apply(ReplenishmentView2 view) {
            view.showBottomSheetWithArgs(id, animated, clearTop, destination);
        }
    }

    public class NavigateSlideCommand extends ViewCommand<ReplenishmentView2> {
        /**
         * This destination is replayed through showAlert, once, on the next attaching view.
         */
        public final NavDirections destination;

        public NavigateSlideCommand(NavDirections destination) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(ReplenishmentView2 view) {
            view.showAlert(destination);
        }
    }

    public class NavigateSlideTopCommand extends ViewCommand<ReplenishmentView2> {
        /**
         * This destination is replayed through showBottomSheet, once, on the next attaching view.
         */
        public final NavDirections destination;

        public NavigateSlideTopCommand(NavDirections destination) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(ReplenishmentView2 view) {
            view.showBottomSheet(destination);
        }
    }

    /**
     * Holds the arguments of showScreen in parameter order. Its tag, onNavigateSlideTop, is the
     * same one NavigateSlideTopCommand uses.
     */
    public class NavigateSlideTopWithFlagsCommand extends ViewCommand<ReplenishmentView2> {
        public final int id;
        public final boolean animated;
        public final boolean clearTop;
        public final NavDirections destination;

        public NavigateSlideTopWithFlagsCommand(int id, boolean animated, boolean clearTop, NavDirections destination) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.id = id;
            this.animated = animated;
            this.clearTop = clearTop;
            this.destination = destination;
        }

        @Override
        public void apply(ReplenishmentView2 view) {
            view.showScreen(id, animated, clearTop, destination);
        }
    }

  // *********************************** COMMON COMMANDS ********************************

    public class InternetConnectionErrorCommand extends ViewCommand<ReplenishmentView2> {

        public InternetConnectionErrorCommand() {
            // Recorded by closeScreen, so on replay a queued close reaches the next attaching view
            // exactly once.
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ReplenishmentView2 view) {
            view.closeScreen();
        }
    }

    public class FirstAttachCommand extends ViewCommand<ReplenishmentView2> {

        public FirstAttachCommand() {
            // Recorded by dismissDialog and replays it once.
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ReplenishmentView2 view) {
            view.dismissDialog();
        }
    }

    public class NavControllerUpCommand extends ViewCommand<ReplenishmentView2> {

        public NavControllerUpCommand() {
            // Recorded by hideProgress and replays it once. The separate hideLoading method is
            // recorded by HideProgressViewCommand instead.
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ReplenishmentView2 view) {
            view.hideProgress();
        }
    }

    public class OnBlockedCommand extends ViewCommand<ReplenishmentView2> {

        public OnBlockedCommand() {
            // Uses AddToEndSingleStrategy, so a showTopUpOptions call stays queued and runs again
            // each time a view attaches.
            super("onBlocked", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ReplenishmentView2 view) {
            view.showTopUpOptions();
        }
    }

    /**
     * Back to previous view.
     */
    public class PopBackStackCommand extends ViewCommand<ReplenishmentView2> {
        /**
         * Receives the first argument of showToggle, which that method names id, and apply passes
         * it back unchanged.
         */
        public final int count;
        public final boolean inclusive;
        /**
         * This callback is only stored and forwarded to showToggle; the command never invokes it,
         * and it stays referenced for as long as the command is queued.
         */
        public final Function1<? super Boolean, Unit> result;

        public PopBackStackCommand(int count, boolean inclusive, Function1<? super Boolean, Unit> result) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.count = count;
            this.inclusive = inclusive;
            this.result = result;
        }

        @Override
        public void apply(ReplenishmentView2 view) {
            view.showToggle(count, inclusive, result);
        }
    }

    public class ShowToastMessageCommand extends ViewCommand<ReplenishmentView2> {
        public final int resId;
        /**
         * A boxed Integer, so a null value reaches the view unchanged, since nothing here checks
         * it.
         */
        public final Integer snackArg;

        public ShowToastMessageCommand(int resId, Integer snackArg) {
            // The showSnack tag is shared with three other snack commands, and all four are
            // one-shot.
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.snackArg = snackArg;
        }

        @Override
        public void apply(ReplenishmentView2 view) {
            view.showToastMessage(resId, snackArg);
        }
    }

    public class ShowLoadingIndicatorCommand extends ViewCommand<ReplenishmentView2> {
        /**
         * The flag is forwarded to showLoadingIndicator on replay.
         */
        public final boolean isLoading;

        public ShowLoadingIndicatorCommand(boolean isLoading) {
            // AddToEndSingleStrategy keeps only the last flag. For example, after true then false
            // with no view attached, the view that attaches next sees only false.
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.isLoading = isLoading;
        }

        @Override
        public void apply(ReplenishmentView2 view) {
            view.showLoadingIndicator(isLoading);
        }
    }

    public class InfoDialogCommand extends ViewCommand<ReplenishmentView2> {
        /**
         * The boxed Integer fields here may be null, and the five callbacks stay referenced while
         * the command waits in the queue.
         */
        public final Integer title;
        public final Integer message;
        public final int icon;
        public final Integer positiveButton;
        public final Integer negativeButton;
        public final String titleText;
        public final String messageText;
        public final Function0<Unit> positiveAction;
        public final Function0<Unit> negativeAction;
        public final Function0<Unit> neutralAction;
        public final Function0<Unit> closeAction;
        public final Function0<Unit> dismissAction;
        public final boolean cancelable;

        public InfoDialogCommand(Integer title, Integer message, int icon, Integer positiveButton, Integer negativeButton, String titleText, String messageText, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction, Function0<Unit> closeAction, Function0<Unit> dismissAction, boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.title = title;
            this.message = message;
            this.icon = icon;
            this.positiveButton = positiveButton;
            this.negativeButton = negativeButton;
            this.titleText = titleText;
            this.messageText = messageText;
            this.positiveAction = positiveAction;
            this.negativeAction = negativeAction;
            this.neutralAction = neutralAction;
            this.closeAction = closeAction;
            this.dismissAction = dismissAction;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(ReplenishmentView2 view) {
            // Forwards all thirteen stored values in declaration order. Changing showInfoDialog's
            // signature means updating the fields, the constructor and both call sites together.
            view.showInfoDialog(title, message, icon, positiveButton, negativeButton, titleText, messageText,
                                positiveAction, negativeAction, neutralAction, closeAction, dismissAction, cancelable);
        }
    }

    public class ProgressViewCommand extends ViewCommand<ReplenishmentView2> {
        /**
         * Stores the arguments of showProgress, and as a one-shot command a progress request made
         * while no view is attached reaches only the next view.
         */
        public final int messageId;
        public final int delay;
        public final boolean cancelable;
        public final boolean showIndicator;

        public ProgressViewCommand(int messageId, int delay, boolean cancelable, boolean showIndicator) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.delay = delay;
            this.cancelable = cancelable;
            this.showIndicator = showIndicator;
        }

        @Override
        public void apply(ReplenishmentView2 view) {
            view.showProgress(messageId, delay, cancelable, showIndicator);
        }
    }

    public class HideProgressViewCommand extends ViewCommand<ReplenishmentView2> {
        /**
         * Replays hideLoading once on the next attaching view.
         */
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ReplenishmentView2 view) {
            view.hideLoading();
        }
    }

    public class ShowSnackMessageCommand extends ViewCommand<ReplenishmentView2> {
        /**
         * Message and theme mode are passed unchanged to showSnack.
         */
        public final String message;
        public final ThemeMode mode;

        public ShowSnackMessageCommand(String message, ThemeMode mode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.mode = mode;
        }

        @Override
        public void apply(ReplenishmentView2 view) {
            view.showSnack(message, mode);
        }
    }

    public class ShowSnackWithViewCommand extends ViewCommand<ReplenishmentView2> {
        public final String text;
        public final Integer anchorId;
        public final Integer duration;
        public final boolean actionVisible;
        public final Function0<Unit> action;
        public final int gravity;
        /**
         * An android View kept apart from the ReplenishmentView2 that the command is applied to,
         * and it stays referenced while the command is queued.
         */
        public final View view;
        public final int offset;

        /**
         * The constructor takes its arguments in showSnackBar's order, starting with anchorId,
         * which differs from the field order above.
         */
        public ShowSnackWithViewCommand(Integer anchorId, String text, Integer duration, View view, int gravity, int offset, boolean actionVisible,
                                 Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.anchorId = anchorId;
            this.text = text;
            this.duration = duration;
            this.view = view;
            this.gravity = gravity;
            this.offset = offset;
            this.actionVisible = actionVisible;
            this.action = action;
        }

        @Override
        public void apply(ReplenishmentView2 view) {
            // The stored View is read as this.view because apply's own parameter, also named view,
            // is the ReplenishmentView2 target.
            view.showSnackBar(anchorId, text, duration, this.view, gravity, offset, actionVisible, action);
        }
    }

    public class ShowSnackActionCommand extends ViewCommand<ReplenishmentView2> {
        /**
         * Holds the arguments of showThemedDialog, whose int parameter is named message there and
         * is stored here as resId.
         */
        public final int resId;
        public final ThemeMode mode;
        public final Function0<Unit> action;

        public ShowSnackActionCommand(int resId, ThemeMode mode, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.mode = mode;
            this.action = action;
        }

        @Override
        public void apply(ReplenishmentView2 view) {
            view.showThemedDialog(resId, mode, action);
        }
    }


    // *********************************** APPLICATION COMMANDS IMPLEMENTATION *****************************


    @Override
    public void navigateTo(NavType navType) {
        // The command is built before anything else so that beforeApply can queue it even when no
        // view is attached.
        NavTypeCommand navTypeCommand = new NavTypeCommand(navType);
        viewCommands.beforeApply(navTypeCommand);

        // Returning before afterApply leaves this one-shot command queued for the next view. When
        // views are present, afterApply removes it once the direct calls finish.
        if (hasNotView()) return;

        // Each attached view receives a direct call rather than going through apply.
        for (ReplenishmentView2 view : views) {
            view.navigateTo(navType);
        }

        viewCommands.afterApply(navTypeCommand);
    }

    @Override
    public void showCardToCard() {
        // Records a HideCardToCardCommand, and because its strategy keeps it after afterApply, the
        // call is replayed on every later attach.
        HideCardToCardCommand showCardToCard = new HideCardToCardCommand();
        viewCommands.beforeApply(showCardToCard);

        if (hasNotView()) return;

        for (ReplenishmentView2 view : views) {
            view.showCardToCard();
        }

        viewCommands.afterApply(showCardToCard);
    }

    @Override
    public void showC2CScreen() {
        // Records a HideMe2MeCommand, which is kept as lasting state just like the card-to-card
        // call.
        HideMe2MeCommand showMe2MeCommand = new HideMe2MeCommand();
        viewCommands.beforeApply(showMe2MeCommand);

        if (hasNotView()) return;

        for (ReplenishmentView2 view : views) {
            view.showC2CScreen();
        }

        viewCommands.afterApply(showMe2MeCommand);
    }

    @Override
    public void showDialog(NavDirections destination) {
        // Records a NavigateCommand, so a dialog request made while no view is attached is
        // delivered once when a view attaches.
        NavigateCommand navigateCommand = new NavigateCommand(destination);
        viewCommands.beforeApply(navigateCommand);

        if (hasNotView()) return;

        for (ReplenishmentView2 view : views) {
            view.showDialog(destination);
        }

        viewCommands.afterApply(navigateCommand);
    }

    @Override
    public void setLoadingVisible(boolean rkoAccount) {
        // For example, setLoadingVisible(true) with no view queues one command; a later
        // setLoadingVisible(false) replaces it, so the next attaching view sees only false.
        ShowRkoReplenishmentCommand showRkoReplenishmentCommand = new ShowRkoReplenishmentCommand(rkoAccount);
        viewCommands.beforeApply(showRkoReplenishmentCommand);

        if (hasNotView()) return;

        for (ReplenishmentView2 view : views) {
            view.setLoadingVisible(rkoAccount);
        }

        viewCommands.afterApply(showRkoReplenishmentCommand);
    }

    @Override
    public void showBottomSheetWithArgs(int id, boolean animated, boolean clearTop, NavDirections destination) {
        // Queues a one-shot command carrying id, animated, clearTop and destination, then forwards
        // the same four values to each view.
        NavigateWithFlagsCommand navigateWithFlagsCommand = new NavigateWithFlagsCommand(id, animated, clearTop, destination);
        viewCommands.beforeApply(navigateWithFlagsCommand);

        if (hasNotView()) return;

        for (ReplenishmentView2 view : views) {
            view.showBottomSheetWithArgs(id, animated, clearTop, destination);
        }

        viewCommands.afterApply(navigateWithFlagsCommand);
    }

    @Override
    public void showAlert(NavDirections destination) {
        // Records a NavigateSlideCommand, whose replay calls showAlert once.
        NavigateSlideCommand navigateSlideCommand = new NavigateSlideCommand(destination);
        viewCommands.beforeApply(navigateSlideCommand);

        if (hasNotView()) return;

        for (ReplenishmentView2 view : views) {
            view.showAlert(destination);
        }

        viewCommands.afterApply(navigateSlideCommand);
    }

    @Override
    public void showBottomSheet(NavDirections destination) {
        // Records a NavigateSlideTopCommand, whose replay calls showBottomSheet once.
        NavigateSlideTopCommand navigateSlideTopCommand = new NavigateSlideTopCommand(destination);
        viewCommands.beforeApply(navigateSlideTopCommand);

        if (hasNotView()) return;

        for (ReplenishmentView2 view : views) {
            view.showBottomSheet(destination);
        }

        viewCommands.afterApply(navigateSlideTopCommand);
    }

    @Override
    public void showScreen(int id, boolean animated, boolean clearTop, NavDirections destination) {
        // Records a NavigateSlideTopWithFlagsCommand, and with views present, afterApply drops it
        // after the direct calls.
        NavigateSlideTopWithFlagsCommand navigateSlideTopWithFlagsCommand = new NavigateSlideTopWithFlagsCommand(id, animated, clearTop, destination);
        viewCommands.beforeApply(navigateSlideTopWithFlagsCommand);

        if (hasNotView()) return;

        for (ReplenishmentView2 view : views) {
            view.showScreen(id, animated, clearTop, destination);
        }

        viewCommands.afterApply(navigateSlideTopWithFlagsCommand);
    }

    @Override
    public void closeScreen() {
        // The close call is recorded as an InternetConnectionErrorCommand, which replays
        // closeScreen once.
        InternetConnectionErrorCommand closeScreenCommand = new InternetConnectionErrorCommand();
        viewCommands.beforeApply(closeScreenCommand);

        if (hasNotView()) return;

        for (ReplenishmentView2 view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(closeScreenCommand);
    }

    @Override
    public void showLoadingIndicator(boolean loading) {
        // Queues the latest loading flag as lasting state before reaching the views, replacing any
        // earlier one.
        ShowLoadingIndicatorCommand showLoadingIndicatorCommand = new ShowLoadingIndicatorCommand(loading);
        viewCommands.beforeApply(showLoadingIndicatorCommand);
        if (hasNotView()) return;
        for (ReplenishmentView2 view : views) {
            view.showLoadingIndicator(loading);
        }
        viewCommands.afterApply(showLoadingIndicatorCommand);
    }

    @Override
    public void showToastMessage(int resId, Integer snackArg) {
        // A null snackArg is stored and forwarded as is.
        ShowToastMessageCommand showToastMessageCommand = new ShowToastMessageCommand(resId, snackArg);
        viewCommands.beforeApply(showToastMessageCommand);
        if (hasNotView()) return;
        for (ReplenishmentView2 view : views) {
            view.showToastMessage(resId, snackArg);
        }
        viewCommands.afterApply(showToastMessageCommand);
    }

    @Override
    public void hideLoading() {
        // Recorded as a HideProgressViewCommand, which is distinct from the command that
        // hideProgress records.
        HideProgressViewCommand hideProgressViewCommand = new HideProgressViewCommand();
        viewCommands.beforeApply(hideProgressViewCommand);
        if (hasNotView()) return;
        for (ReplenishmentView2 view : views) {
            view.hideLoading();
        }
        viewCommands.afterApply(hideProgressViewCommand);
    }

    @Override
    public void showInfoDialog(Integer title, Integer message, int icon, Integer positiveButton, Integer negativeButton, String titleText, String messageText, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction, Function0<Unit> closeAction, Function0<Unit> dismissAction, boolean cancelable) {
        // All thirteen arguments are copied into the command so they can be replayed together if
        // no view is attached yet.
        InfoDialogCommand infoDialogCommand = new InfoDialogCommand(title, message, icon, positiveButton, negativeButton, titleText, messageText, positiveAction, negativeAction, neutralAction,
                                                                    closeAction, dismissAction, cancelable);
        viewCommands.beforeApply(infoDialogCommand);
        if (hasNotView()) return;
        for (ReplenishmentView2 view : views) {
            view.showInfoDialog(title, message, icon, positiveButton, negativeButton, titleText, messageText, positiveAction, negativeAction, neutralAction, closeAction, dismissAction, cancelable);
        }
        viewCommands.afterApply(infoDialogCommand);
    }

    @Override
    public void showProgress(int messageId, int delay, boolean cancelable, boolean showIndicator) {
        // Queues a one-shot ProgressViewCommand, and the delay and flags reach each view
        // unchanged.
        ProgressViewCommand progressViewCommand = new ProgressViewCommand(messageId, delay, cancelable, showIndicator);
        viewCommands.beforeApply(progressViewCommand);

        if (hasNotView()) return;

        for (ReplenishmentView2 view : views) {
            view.showProgress(messageId, delay, cancelable, showIndicator);
        }

        viewCommands.afterApply(progressViewCommand);
    }

    @Override
    public void hideProgress() {
        // Recorded as a NavControllerUpCommand, whose apply calls hideProgress.
        NavControllerUpCommand navControllerUpCommand = new NavControllerUpCommand();
        viewCommands.beforeApply(navControllerUpCommand);

        if (hasNotView()) return;

        for (ReplenishmentView2 view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(navControllerUpCommand);
    }

    @Override
    public void showSnack(String message, ThemeMode mode) {
        // Queues a one-shot snack command tagged showSnack before reaching the views.
        ShowSnackMessageCommand showSnackMessageCommand = new ShowSnackMessageCommand(message, mode);
        viewCommands.beforeApply(showSnackMessageCommand);

        if (hasNotView()) return;

        for (ReplenishmentView2 view : views) {
            view.showSnack(message, mode);
        }

        viewCommands.afterApply(showSnackMessageCommand);
    }

    @Override
    public void showSnackBar(Integer anchorId, String text, Integer duration, View view, int gravity, int offset, boolean actionVisible, Function0<Unit> action) {
        // The View argument is stored in the command so a replay can hand the same View to the
        // attaching screen.
        ShowSnackWithViewCommand showSnackWithViewCommand = new ShowSnackWithViewCommand(anchorId, text, duration, view, gravity, offset, actionVisible, action);
        viewCommands.beforeApply(showSnackWithViewCommand);

        if (hasNotView()) return;

        // The loop variable is named view1 because view already names the android View parameter,
        // which is what each screen receives.
        for (ReplenishmentView2 view1 : views) {
            view1.showSnackBar(anchorId, text, duration, view, gravity, offset, actionVisible, action);
        }

        viewCommands.afterApply(showSnackWithViewCommand);
    }

    @Override
    public void showTopUpOptions() {
        // Recorded as an OnBlockedCommand, so the top-up options are shown again on each reattach.
        OnBlockedCommand onBlockedCommand = new OnBlockedCommand();
        viewCommands.beforeApply(onBlockedCommand);

        if (hasNotView()) return;

        for (ReplenishmentView2 view : views) {
            view.showTopUpOptions();
        }

        viewCommands.afterApply(onBlockedCommand);
    }

    @Override
    public void showToggle(int id, boolean inclusive, Function1<? super Boolean, Unit> result) {
        // The id argument is stored in the command's count field and comes back out as the first
        // argument on replay.
        PopBackStackCommand popBackStackCommand = new PopBackStackCommand(id, inclusive, result);
        viewCommands.beforeApply(popBackStackCommand);

        if (hasNotView()) return;

        for (ReplenishmentView2 view : views) {
            view.showToggle(id, inclusive, result);
        }

        viewCommands.afterApply(popBackStackCommand);
    }

    @Override
    public void showThemedDialog(int message, ThemeMode mode, Function0<Unit> action) {
        // The message resource id is stored as resId, and the mode and action are kept for a
        // one-time replay.
        ShowSnackActionCommand showSnackActionCommand = new ShowSnackActionCommand(message, mode, action);
        viewCommands.beforeApply(showSnackActionCommand);

        if (hasNotView()) return;

        for (ReplenishmentView2 view : views) {
            view.showThemedDialog(message, mode, action);
        }

        viewCommands.afterApply(showSnackActionCommand);
    }

    @Override
    public void dismissDialog() {
        // Recorded as a FirstAttachCommand, whose apply calls dismissDialog once on the next
        // attaching view.
        FirstAttachCommand firstAttachCommand = new FirstAttachCommand();
        viewCommands.beforeApply(firstAttachCommand);
        if (hasNotView()) return;
        for (ReplenishmentView2 view : views) {
            view.dismissDialog();
        }
        viewCommands.afterApply(firstAttachCommand);
    }
}
