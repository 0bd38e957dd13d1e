/*
 * Records every call on the C2bQrScannerView screen as a Moxy command and delivers it to whichever
 * views are attached. Each interface method follows the same steps. It wraps its arguments in an
 * inner ViewCommand subclass and hands that command to viewCommands.beforeApply. If a view is
 * attached, it calls the same method on every attached view and then calls
 * viewCommands.afterApply. The strategy class given to each command's constructor decides whether
 * the command stays queued. All but two commands use OneExecutionStateStrategy and are kept only
 * until delivered once. UiAvailabilityCommand and ProgressVisibilityCommand use
 * AddToEndSingleStrategy and keep the latest value for replay.
 */
package com.qualeto.android.presentation.view.card_payment.c2b.qr.scanner;

import android.graphics.Rect;
import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.organization.OrganizationType;
import com.qualeto.android.domain.entity.payment.SignPayment;
import com.qualeto.android.domain.entity.payment.requisites.CounterParty;
import com.qualeto.core.data.entity.ui.data.card_payment.c2b.C2BQrInfo;
import com.qualeto.core.data.entity.ui.enums.RecipientSource;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import java.util.Iterator;

import androidx.navigation.NavDirections;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state: records each call as a command and forwards it to the attached views.
 */
public class QrScannerViewState extends MvpViewState<C2bQrScannerView> implements C2bQrScannerView {

    /**
     * Delivers through NavControllerUpCommand, whose apply calls hideProgress on the view, so a
     * queued instance replays exactly this method.
     */
    @Override
    public void hideProgress() {
        NavControllerUpCommand navControllerUpCommand = new NavControllerUpCommand();
        // beforeApply runs before the attached-view check, so the command is queued even when no
        // view is attached. With OneExecutionStateStrategy it then waits and is applied once to
        // the next view that attaches.
        this.viewCommands.beforeApply(navControllerUpCommand);
        // Returning here skips afterApply, and that is what leaves the command in the queue.
        // Nothing is delivered now.
        if (this.hasNotView()) {
            return;
        }
        // Iterates over every attached view, so with two views attached hideProgress runs twice,
        // once on each.
        final Iterator<C2bQrScannerView> iterator = this.views.iterator();
        while (iterator.hasNext()) {
            iterator.next().hideProgress();
        }
        // afterApply lets the strategy remove the command now that the attached views have run it,
        // so a later reattach does not repeat it.
        this.viewCommands.afterApply(navControllerUpCommand);
    }

    /**
     * Same queue-then-deliver steps, using ErrorCommand. Two onError calls while detached leave
     * two commands queued, and both run on attach, because OneExecutionStateStrategy does not
     * collapse repeats.
     */
    @Override
    public void onError() {
        ErrorCommand errorCommand = new ErrorCommand();
        this.viewCommands.beforeApply(errorCommand);
        if (this.hasNotView()) {
            return;
        }
        final Iterator<C2bQrScannerView> iterator = this.views.iterator();
        while (iterator.hasNext()) {
            iterator.next().onError();
        }
        this.viewCommands.afterApply(errorCommand);
    }

    @Override
    public void showSnack(String message, ThemeMode theme) {
        // message and theme are stored as given. Neither is checked for null here, so a null
        // reaches the view both now and on replay.
        ShowSnackMessageCommand command = new ShowSnackMessageCommand(message, theme);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        // This method uses a raw Iterator, so each element is cast. The cast matches the element
        // type that MvpViewState<C2bQrScannerView> declares for views.
        Iterator iterator = views.iterator();
        while (iterator.hasNext()) {
            ((C2bQrScannerView) iterator.next()).showSnack(
                    message,
                    theme
            );
        }

        // The snack command is dropped here only when a view was attached. Otherwise it stays
        // queued for the next attach.
        viewCommands.afterApply(command);
    }

    /**
     * Wraps the call in BindToLifecycleCommand, whose apply calls onScanFinished, so a view
     * attaching after a detached call still receives it once.
     */
    @Override
    public void onScanFinished() {
        BindToLifecycleCommand bindToLifecycleCommand = new BindToLifecycleCommand();
        this.viewCommands.beforeApply(bindToLifecycleCommand);
        if (this.hasNotView()) {
            return;
        }
        final Iterator<C2bQrScannerView> iterator = this.views.iterator();
        while (iterator.hasNext()) {
            iterator.next().onScanFinished();
        }
        this.viewCommands.afterApply(bindToLifecycleCommand);
    }

    /**
     * Wraps the call in InternetConnectionErrorCommand, whose apply calls closeScreen. If no view
     * is attached, the next attaching view is closed on arrival.
     */
    @Override
    public void closeScreen() {
        InternetConnectionErrorCommand internetConnectionErrorCommand = new InternetConnectionErrorCommand();
        this.viewCommands.beforeApply(internetConnectionErrorCommand);
        if (this.hasNotView()) {
            return;
        }
        final Iterator<C2bQrScannerView> iterator = this.views.iterator();
        while (iterator.hasNext()) {
            iterator.next().closeScreen();
        }
        this.viewCommands.afterApply(internetConnectionErrorCommand);
    }

    @Override
    public void showQrInfo(C2BQrInfo qrData) {
        // The command keeps a reference to qrData, not a copy. Changes made to that object before
        // a queued replay are what the view will see.
        ShowPaymentInfoCommand showPaymentInfoCommand = new ShowPaymentInfoCommand(qrData);
        this.viewCommands.beforeApply(showPaymentInfoCommand);
        if (this.hasNotView()) {
            return;
        }
        final Iterator<C2bQrScannerView> iterator = this.views.iterator();
        while (iterator.hasNext()) {
            iterator.next().showQrInfo(qrData);
        }
        this.viewCommands.afterApply(showPaymentInfoCommand);
    }

    /**
     * All five arguments are captured in ShowPaymentCommand, so a queued call replays with the
     * values passed here and not with later state.
     */
    @Override
    public void openRecipientPayment(RecipientSource recipientSource,
                                     String symbol,
                                     SignPayment signPayment,
                                     CounterParty.Bank bank,
                                     OrganizationType organizationType) {
        ShowPaymentCommand command = new ShowPaymentCommand(recipientSource, symbol, signPayment, bank, organizationType);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        Iterator iterator = views.iterator();
        while (iterator.hasNext()) {
            ((C2bQrScannerView) iterator.next()).openRecipientPayment(
                    recipientSource,
                    symbol,
                    signPayment,
                    bank,
                    organizationType
            );
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setLoading(boolean isLoading) {
        // ProgressVisibilityCommand uses AddToEndSingleStrategy. beforeApply removes any earlier
        // command of the same class, so only the latest loading flag is kept. For example,
        // setLoading(true) then setLoading(false) while detached replays only false.
        ProgressVisibilityCommand command = new ProgressVisibilityCommand(isLoading);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        Iterator iterator = views.iterator();
        while (iterator.hasNext()) {
            ((C2bQrScannerView) iterator.next()).setLoading(isLoading);
        }

        // Under AddToEndSingleStrategy, afterApply keeps the command in the queue. A view that
        // reattaches later is given the last loading flag again, unlike the one-shot commands.
        viewCommands.afterApply(command);
    }

    /**
     * Holds QR data for a one-time replay of showQrInfo. ShowPaymentCommand uses the same tag,
     * "onPayment", but neither strategy used here matches commands by tag, so the two do not
     * replace each other in the queue.
     */
    public class ShowPaymentInfoCommand extends ViewCommand<C2bQrScannerView> {
        public final C2BQrInfo qrData;

        public ShowPaymentInfoCommand(C2BQrInfo qrData) {
            // The tag names the command, and OneExecutionStateStrategy makes it a single delivery.
            // After afterApply it is removed.
            super("onPayment", OneExecutionStateStrategy.class);
            this.qrData = qrData;
        }

        @Override
        public void apply(C2bQrScannerView view) {
            // Replays with the stored reference, so the view gets the same C2BQrInfo instance the
            // presenter passed.
            view.showQrInfo(this.qrData);
        }
    }

    /**
     * Accepts nullable Integer ids and texts together with five callbacks. All are held in
     * ShowAlertDialogCommand until delivered, so the callbacks stay reachable while the command is
     * queued.
     */
    @Override
    public void showInfoDialog(Integer title,
                               Integer message,
                               int image,
                               Integer positiveButton,
                               Integer negativeButton,
                               String titleText,
                               String messageText,
                               Function0<Unit> positiveAction,
                               Function0<Unit> negativeAction,
                               Function0<Unit> neutralAction,
                               Function0<Unit> dismissAction,
                               Function0<Unit> cancelAction,
                               boolean cancelable) {
        // Arguments are stored in the same order as the parameters. Any of the boxed Integers may
        // be null and is forwarded unchanged.
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(title, message, image, positiveButton, negativeButton, titleText, messageText, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, cancelable);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        Iterator iterator = views.iterator();
        while (iterator.hasNext()) {
            ((C2bQrScannerView) iterator.next()).showInfoDialog(
                    title,
                    message,
                    image,
                    positiveButton,
                    negativeButton,
                    titleText,
                    messageText,
                    positiveAction,
                    negativeAction,
                    neutralAction,
                    dismissAction,
                    cancelAction,
                    cancelable
            );
        }

        viewCommands.afterApply(command);
    }

    /**
     * The isBottomSheet flag is stored in NavigateWithFlagsCommand's field withArgs and passed
     * back in the same position, so replay sends the same value in that place.
     */
    @Override
    public void showBottomSheetWithArgs(int screenId,
                                        boolean isBottomSheet,
                                        boolean clearBackstack,
                                        NavDirections navDirections) {
        // Tagged "onNavigate", like NavigateCommand. Both are one-shot, so queued navigations of
        // either kind run in call order on attach.
        NavigateWithFlagsCommand command = new NavigateWithFlagsCommand(screenId, isBottomSheet, clearBackstack, navDirections);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        Iterator iterator = views.iterator();
        while (iterator.hasNext()) {
            ((C2bQrScannerView) iterator.next()).showBottomSheetWithArgs(
                    screenId,
                    isBottomSheet,
                    clearBackstack,
                    navDirections
            );
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showScreen(int screenId, boolean withArgs, boolean clearBackStack, NavDirections arguments) {
        // Delivered through NavigateSlideTopWithFlagsCommand, whose apply calls showScreen with
        // the four stored values in the same order.
        NavigateSlideTopWithFlagsCommand command = new NavigateSlideTopWithFlagsCommand(screenId, withArgs, clearBackStack, arguments);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        Iterator iterator = views.iterator();
        while (iterator.hasNext()) {
            ((C2bQrScannerView) iterator.next()).showScreen(
                    screenId,
                    withArgs,
                    clearBackStack,
                    arguments
            );
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showAlert(NavDirections navDirections) {
        // NavigateSlideCommand replays showAlert with the stored NavDirections, once, on the next
        // attached view if none is attached now.
        NavigateSlideCommand command = new NavigateSlideCommand(navDirections);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        Iterator iterator = views.iterator();
        while (iterator.hasNext()) {
            ((C2bQrScannerView) iterator.next()).showAlert(navDirections);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The int message is stored as a primitive and the Integer action as a nullable box. Both go
     * back to showToastMessage through ShowSnackResIdCommand.
     */
    @Override
    public void showToastMessage(int message, Integer action) {
        ShowSnackResIdCommand command = new ShowSnackResIdCommand(message, action);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        Iterator iterator = views.iterator();
        while (iterator.hasNext()) {
            ((C2bQrScannerView) iterator.next()).showToastMessage(
                    message,
                    action
            );
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses ShowMissingPropsCommand, whose apply calls openRecipientTransfer. It takes the same
     * five arguments as openRecipientPayment but replays a different view method.
     */
    @Override
    public void openRecipientTransfer(RecipientSource recipientSource,
                                      String symbol,
                                      SignPayment signPayment,
                                      CounterParty.Bank bank,
                                      OrganizationType organizationType) {
        ShowMissingPropsCommand command = new ShowMissingPropsCommand(recipientSource, symbol, signPayment, bank, organizationType);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        Iterator iterator = views.iterator();
        while (iterator.hasNext()) {
            ((C2bQrScannerView) iterator.next()).openRecipientTransfer(
                    recipientSource,
                    symbol,
                    signPayment,
                    bank,
                    organizationType
            );
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showScanError(String url) {
        // The url string is kept in OpenExternalBrowserCommand and passed to showScanError, now or
        // on the next attach.
        OpenExternalBrowserCommand command = new OpenExternalBrowserCommand(url);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        Iterator iterator = views.iterator();
        while (iterator.hasNext()) {
            ((C2bQrScannerView) iterator.next()).showScanError(url);
        }

        viewCommands.afterApply(command);
    }

    /**
     * UiAvailabilityCommand uses AddToEndSingleStrategy, so repeated calls collapse to the last
     * isEnabled value. That value is replayed every time a view attaches.
     */
    @Override
    public void showLoadingIndicator(boolean isEnabled) {
        UiAvailabilityCommand command = new UiAvailabilityCommand(isEnabled);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        Iterator iterator = views.iterator();
        while (iterator.hasNext()) {
            ((C2bQrScannerView) iterator.next()).showLoadingIndicator(isEnabled);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress(int topOffset, int bottomOffset, boolean blockUi, boolean showCancel) {
        // The offsets and flags are captured as primitives, so a replay always uses the values
        // given at call time.
        ShowProgressViewCommand command = new ShowProgressViewCommand(topOffset, bottomOffset, blockUi, showCancel);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        Iterator iterator = views.iterator();
        while (iterator.hasNext()) {
            ((C2bQrScannerView) iterator.next()).showProgress(topOffset, bottomOffset, blockUi, showCancel);
        }

        viewCommands.afterApply(command);
    }

    /**
     * HideProgressViewCommand is one-shot and separate from ShowProgressViewCommand. A show
     * followed by a hide while detached queues both, and they replay in that order, ending with
     * progress hidden.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand command = new HideProgressViewCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        Iterator iterator = views.iterator();
        while (iterator.hasNext()) {
            ((C2bQrScannerView) iterator.next()).hideLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void dismissDialog() {
        // FirstAttachCommand's apply calls dismissDialog. As a one-shot command, a dismiss
        // requested while detached runs once on the next attach.
        FirstAttachCommand command = new FirstAttachCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        Iterator iterator = views.iterator();
        while (iterator.hasNext()) {
            ((C2bQrScannerView) iterator.next()).dismissDialog();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheet(NavDirections navDirections) {
        // NavigateSlideTopCommand shares its tag with NavigateSlideTopWithFlagsCommand. Each is
        // queued and replayed on its own.
        NavigateSlideTopCommand command = new NavigateSlideTopCommand(navDirections);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        Iterator iterator = views.iterator();
        while (iterator.hasNext()) {
            ((C2bQrScannerView) iterator.next()).showBottomSheet(navDirections);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void navigateTo(NavType navType) {
        // The NavType is stored by reference and passed to navigateTo when the command is applied.
        NavTypeCommand command = new NavTypeCommand(navType);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        Iterator iterator = views.iterator();
        while (iterator.hasNext()) {
            ((C2bQrScannerView) iterator.next()).navigateTo(navType);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDialog(NavDirections navDirections) {
        // NavigateCommand replays showDialog, not a plain navigation call, with the stored
        // NavDirections.
        NavigateCommand command = new NavigateCommand(navDirections);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        Iterator iterator = views.iterator();
        while (iterator.hasNext()) {
            ((C2bQrScannerView) iterator.next()).showDialog(navDirections);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSnackBar(
            Integer titleResId,
            String text,
            Integer actionTitleResId,
            View view,
            int duration,
            int topOffset,
            boolean isOnlyCloseAction,
            Function0<Unit> listener
    ) {
        // The command holds a reference to the passed android View. While the command waits in the
        // queue, that View stays reachable.
        ShowSnackViewCommand command = new ShowSnackViewCommand(
                titleResId,
                text,
                actionTitleResId,
                view,
                duration,
                topOffset,
                isOnlyCloseAction,
                listener
        );
        viewCommands.beforeApply(command);
        // When no view is attached, the snack bar call stays queued together with its listener.
        if (this.hasNotView()) return;

        Iterator iterator = views.iterator();
        while (iterator.hasNext()) {
            ((C2bQrScannerView) iterator.next()).showSnackBar(
                    titleResId,
                    text,
                    actionTitleResId,
                    view,
                    duration,
                    topOffset,
                    isOnlyCloseAction,
                    listener
            );
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showCodeBounds(Rect frame, int topOffset, int bottomOffset) {
        // Rect is mutable and is stored by reference. If the caller changes the same Rect before a
        // queued replay, the view receives the changed bounds.
        SetRectCommand command = new SetRectCommand(frame, topOffset, bottomOffset);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        Iterator iterator = views.iterator();
        while (iterator.hasNext()) {
            ((C2bQrScannerView) iterator.next()).showCodeBounds(
                    frame,
                    topOffset,
                    bottomOffset
            );
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showThemedDialog(
            int titleResId,
            ThemeMode theme,
            Function0<Unit> listener
    ) {
        // ShowSnackThemeCommand stores titleResId in its field message and replays it through
        // showThemedDialog with the same theme and listener.
        ShowSnackThemeCommand command = new ShowSnackThemeCommand(titleResId, theme, listener);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        Iterator iterator = views.iterator();
        while (iterator.hasNext()) {
            ((C2bQrScannerView) iterator.next()).showThemedDialog(titleResId, theme, listener);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showToggle(int screenId, boolean isSingleNavigation, Function1<? super Boolean, Unit> listener) {
        // PopBackStackCommand's apply calls showToggle. The Function1 listener is held until
        // delivery, so a toggle requested while detached still reports to it after attach.
        PopBackStackCommand command = new PopBackStackCommand(screenId, isSingleNavigation, listener);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        Iterator iterator = views.iterator();
        while (iterator.hasNext()) {
            ((C2bQrScannerView) iterator.next()).showToggle(
                    screenId,
                    isSingleNavigation,
                    listener
            );
        }

        viewCommands.afterApply(command);
    }

    /**
     * A one-shot command that replays showToggle with its three stored values. Like every command
     * here it is a non-static inner class, so each instance keeps a reference to this view state.
     */
    public class PopBackStackCommand extends ViewCommand<C2bQrScannerView> {

        public final int screenId;
        public final boolean isSingleNavigation;
        public final Function1<? super Boolean, Unit> listener;

        public PopBackStackCommand(final int screenId, final boolean isSingleNavigation, final Function1<? super Boolean, Unit> listener) {
            // The tag is "onPopBackStack". With OneExecutionStateStrategy the command leaves the
            // queue after its first successful delivery.
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.screenId = screenId;
            this.isSingleNavigation = isSingleNavigation;
            this.listener = listener;
        }

        @Override
        public void apply(C2bQrScannerView view) {
            // Passes the stored screen id, flag and listener in the same order that showToggle
            // declares them.
            view.showToggle(this.screenId, isSingleNavigation, listener);
        }
    }

    /**
     * Carries all thirteen showInfoDialog arguments so that a dialog requested while no view is
     * attached can be shown in full later.
     */
    public class ShowAlertDialogCommand extends ViewCommand<C2bQrScannerView> {
        public final Integer title;
        public final Integer message;
        public final int image;
        public final Integer positiveButton;
        public final Integer negativeButton;
        public final String titleText;
        public final String messageText;
        public final Function0<Unit> positiveAction;
        public final Function0<Unit> negativeAction;
        public final Function0<Unit> neutralAction;
        public final Function0<Unit> dismissAction;
        public final Function0<Unit> cancelAction;
        public final boolean cancelable;

        public ShowAlertDialogCommand(Integer title,
                                      Integer message,
                                      int image,
                                      Integer positiveButton,
                                      Integer negativeButton,
                                      String titleText,
                                      String messageText,
                                      Function0<Unit> positiveAction,
                                      Function0<Unit> negativeAction,
                                      Function0<Unit> neutralAction,
                                      Function0<Unit> dismissAction,
                                      Function0<Unit> cancelAction,
                                      boolean cancelable) {
            // One-shot, so the dialog appears at most once per call even if views attach and
            // detach repeatedly afterwards.
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.title = title;
            this.message = message;
            this.image = image;
            this.positiveButton = positiveButton;
            this.negativeButton = negativeButton;
            this.titleText = titleText;
            this.messageText = messageText;
            this.positiveAction = positiveAction;
            this.negativeAction = negativeAction;
            this.neutralAction = neutralAction;
            this.dismissAction = dismissAction;
            this.cancelAction = cancelAction;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(C2bQrScannerView view) {
            // Replays with the same callback instances. Whatever they capture runs when the user
            // acts on the dialog.
            view.showInfoDialog(
                    title,
                    message,
                    image,
                    positiveButton,
                    negativeButton,
                    titleText,
                    messageText,
                    positiveAction,
                    negativeAction,
                    neutralAction,
                    dismissAction,
                    cancelAction,
                    cancelable
            );
        }
    }

    /**
     * Has no state. Its apply calls hideProgress, and that is the only effect of replaying it.
     */
    public class NavControllerUpCommand extends ViewCommand<C2bQrScannerView> {
        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(C2bQrScannerView view) {
            view.hideProgress();
        }
    }

    /**
     * Keeps the four arguments of showBottomSheetWithArgs. The third field, clearBackStack,
     * carries that method's clearBackstack argument.
     */
    public class NavigateWithFlagsCommand extends ViewCommand<C2bQrScannerView> {
        public final int screenId;
        public final boolean withArgs;
        public final boolean clearBackStack;
        public final NavDirections arguments;

        public NavigateWithFlagsCommand(int screenId, boolean withArgs, boolean clearBackStack, NavDirections arguments) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.screenId = screenId;
            this.withArgs = withArgs;
            this.clearBackStack = clearBackStack;
            this.arguments = arguments;
        }

        @Override
        public void apply(C2bQrScannerView view) {
            // Calls showBottomSheetWithArgs in the original order, so withArgs lands in the
            // isBottomSheet position.
            view.showBottomSheetWithArgs(screenId, withArgs, clearBackStack, arguments);
        }
    }

    /**
     * Wraps a single NavDirections for showDialog and is delivered once.
     */
    public class NavigateCommand extends ViewCommand<C2bQrScannerView> {

        public final NavDirections navDirections;

        public NavigateCommand(final NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(C2bQrScannerView view) {
            view.showDialog(navDirections);
        }
    }

    /**
     * Wraps a NavType for navigateTo and is delivered once, under the tag "onNavType".
     */
    public class NavTypeCommand extends ViewCommand<C2bQrScannerView> {

        public final NavType navType;

        public NavTypeCommand(final NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(C2bQrScannerView view) {
            view.navigateTo(navType);
        }
    }

    /**
     * Wraps the NavDirections for showAlert. It is removed from the queue after one delivery.
     */
    public class NavigateSlideCommand extends ViewCommand<C2bQrScannerView> {

        public final NavDirections navDirections;

        public NavigateSlideCommand(final NavDirections navDirections) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(C2bQrScannerView view) {
            view.showAlert(navDirections);
        }
    }

    /**
     * Wraps the NavDirections for showBottomSheet and is delivered once.
     */
    public class NavigateSlideTopCommand extends ViewCommand<C2bQrScannerView> {

        public final NavDirections navDirections;

        public NavigateSlideTopCommand(final NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.navDirections = navDirections;
        }

        @Override
        public void apply(C2bQrScannerView view) {
            view.showBottomSheet(navDirections);
        }
    }

    /**
     * Holds the screenId, flags and arguments that showScreen receives, for one delivery.
     */
    public class NavigateSlideTopWithFlagsCommand extends ViewCommand<C2bQrScannerView> {
        public final int screenId;
        public final boolean withArgs;
        public final boolean clearBackStack;
        public final NavDirections arguments;

        public NavigateSlideTopWithFlagsCommand(int screenId, boolean withArgs, boolean clearBackStack, NavDirections arguments) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.screenId = screenId;
            this.withArgs = withArgs;
            this.clearBackStack = clearBackStack;
            this.arguments = arguments;
        }

        @Override
        public void apply(C2bQrScannerView view) {
            view.showScreen(screenId, withArgs, clearBackStack, arguments);
        }
    }

    /**
     * Stores a snack text and theme. It is one of four commands tagged "showSnack", and each of
     * them is queued separately.
     */
    public class ShowSnackMessageCommand extends ViewCommand<C2bQrScannerView> {

        public final String message;
        public final ThemeMode mode;

        public ShowSnackMessageCommand(final String message,
                                       final ThemeMode mode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.mode = mode;
        }

        @Override
        public void apply(C2bQrScannerView view) {
            view.showSnack(message, mode);
        }
    }


    /**
     * Stores an int message and a nullable Integer action for showToastMessage.
     */
    public class ShowSnackResIdCommand extends ViewCommand<C2bQrScannerView> {

        public final int message;
        public final Integer action;

        public ShowSnackResIdCommand(final int message, final Integer action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.action = action;
        }

        @Override
        public void apply(C2bQrScannerView view) {
            view.showToastMessage(message, action);
        }
    }

    /**
     * Stores the themed dialog's title id in the field message, with its theme and listener, for
     * showThemedDialog.
     */
    public class ShowSnackThemeCommand extends ViewCommand<C2bQrScannerView> {

        public final int message;
        public final ThemeMode mode;
        public final Function0<Unit> listener;

        public ShowSnackThemeCommand(final int message,
                                     final ThemeMode mode,
                                     final Function0<Unit> listener) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.mode = mode;
            this.listener = listener;
        }

        @Override
        public void apply(C2bQrScannerView view) {
            view.showThemedDialog(message, mode, listener);
        }
    }

    /**
     * Stores the frame and offsets that showCodeBounds receives. It is one-shot, so a reattaching
     * view does not get the last bounds again.
     */
    public class SetRectCommand extends ViewCommand<C2bQrScannerView> {

        public final Rect frame;
        public final int topOffset;
        public final int bottomOffset;

        public SetRectCommand(final Rect frame,
                              final int topOffset,
                              final int bottomOffset) {
            super("setRect", OneExecutionStateStrategy.class);
            this.frame = frame;
            this.topOffset = topOffset;
            this.bottomOffset = bottomOffset;
        }

        @Override
        public void apply(C2bQrScannerView view) {
            view.showCodeBounds(
                    frame,
                    topOffset,
                    bottomOffset
            );
        }
    }


    /**
     * The field view is the android View passed to showSnackBar. It is distinct from the
     * C2bQrScannerView that apply receives.
     */
    public class ShowSnackViewCommand extends ViewCommand<C2bQrScannerView> {

        public final Integer titleResId;
        public final String text;
        public final Integer actionTitleResId;
        public final View view;
        public final int duration;
        public final int topOffset;
        public final boolean isOnlyCloseAction;
        public final Function0<Unit> listener;

        public ShowSnackViewCommand(final Integer titleResId,
                                    final String text,
                                    final Integer actionTitleResId,
                                    final View view,
                                    final int duration,
                                    final int topOffset,
                                    final boolean isOnlyCloseAction,
                                    final Function0<Unit> listener) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.text = text;
            this.actionTitleResId = actionTitleResId;
            this.view = view;
            this.duration = duration;
            this.topOffset = topOffset;
            this.isOnlyCloseAction = isOnlyCloseAction;
            this.listener = listener;
        }

        @Override
        public void apply(C2bQrScannerView view) {
            // Inside apply, the parameter view shadows the field, so the field must be read as
            // this.view. Dropping "this." would pass the screen itself where an android View is
            // expected.
            view.showSnackBar(
                    titleResId,
                    text,
                    actionTitleResId,
                    this.view,
                    duration,
                    topOffset,
                    isOnlyCloseAction,
                    listener
            );
        }
    }

    /**
     * Stores the layout offsets and the blockUi and showCancel flags for showProgress.
     */
    public class ShowProgressViewCommand extends ViewCommand<C2bQrScannerView> {

        public final int topOffset;
        public final int bottomOffset;
        public final boolean blockUi;
        public final boolean showCancel;

        public ShowProgressViewCommand(final int topOffset,
                                       final int bottomOffset,
                                       final boolean blockUi,
                                       final boolean showCancel) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.topOffset = topOffset;
            this.bottomOffset = bottomOffset;
            this.blockUi = blockUi;
            this.showCancel = showCancel;
        }

        @Override
        public void apply(C2bQrScannerView view) {
            view.showProgress(topOffset, bottomOffset, blockUi, showCancel);
        }
    }

    /**
     * Has no state. Its apply calls hideLoading once.
     */
    public class HideProgressViewCommand extends ViewCommand<C2bQrScannerView> {

        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(C2bQrScannerView view) {
            view.hideLoading();
        }
    }

    /**
     * Has no state. Its apply calls dismissDialog once on the first view it is delivered to.
     */
    public class FirstAttachCommand extends ViewCommand<C2bQrScannerView> {

        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(C2bQrScannerView view) {
            view.dismissDialog();
        }
    }

    /**
     * The only command here besides ProgressVisibilityCommand that survives delivery. Its latest
     * isEnabled value is replayed on each attach.
     */
    public class UiAvailabilityCommand extends ViewCommand<C2bQrScannerView> {

        public final boolean isEnabled;

        public UiAvailabilityCommand(final boolean isEnabled) {
            // AddToEndSingleStrategy removes earlier UiAvailabilityCommand instances when a new
            // one arrives, so the queue never holds more than one of them.
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.isEnabled = isEnabled;
        }

        @Override
        public void apply(C2bQrScannerView view) {
            view.showLoadingIndicator(isEnabled);
        }
    }

    /**
     * Stores the url for showScanError and is delivered once.
     */
    public class OpenExternalBrowserCommand extends ViewCommand<C2bQrScannerView> {

        public final String url;

        public OpenExternalBrowserCommand(final String url) {
            super("openExternalBrowser", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(C2bQrScannerView view) {
            view.showScanError(url);
        }
    }

    /**
     * Stores the five recipient arguments and replays them through openRecipientTransfer.
     */
    public class ShowMissingPropsCommand extends ViewCommand<C2bQrScannerView> {

        public final RecipientSource recipientSource;
        public final String symbol;
        public final SignPayment signPayment;
        public final CounterParty.Bank bank;
        public final OrganizationType organizationType;

        public ShowMissingPropsCommand(final RecipientSource recipientSource,
                                       final String symbol,
                                       final SignPayment signPayment,
                                       final CounterParty.Bank bank,
                                       final OrganizationType organizationType) {
            super("onMissingProps", OneExecutionStateStrategy.class);
            this.recipientSource = recipientSource;
            this.symbol = symbol;
            this.signPayment = signPayment;
            this.bank = bank;
            this.organizationType = organizationType;
        }

        @Override
        public void apply(C2bQrScannerView view) {
            view.openRecipientTransfer(recipientSource, symbol, signPayment, bank, organizationType);
        }
    }

    /**
     * Holds the loading flag. AddToEndSingleStrategy keeps only the newest instance and leaves it
     * queued after delivery.
     */
    public class ProgressVisibilityCommand extends ViewCommand<C2bQrScannerView> {

        public final boolean isLoading;

        public ProgressVisibilityCommand(final boolean isLoading) {
            super("onProgressVisibility", AddToEndSingleStrategy.class);
            this.isLoading = isLoading;
        }

        @Override
        public void apply(C2bQrScannerView view) {
            view.setLoading(isLoading);
        }
    }

    /**
     * Stores the five recipient arguments for openRecipientPayment and is delivered once.
     */
    public class ShowPaymentCommand extends ViewCommand<C2bQrScannerView> {

        public final RecipientSource recipientSource;
        public final String symbol;
        public final SignPayment signPayment;
        public final CounterParty.Bank bank;
        public final OrganizationType organizationType;

        public ShowPaymentCommand(final RecipientSource recipientSource,
                                  final String symbol,
                                  final SignPayment signPayment,
                                  final CounterParty.Bank bank,
                                  final OrganizationType organizationType) {
            super("onPayment", OneExecutionStateStrategy.class);
            this.recipientSource = recipientSource;
            this.symbol = symbol;
            this.signPayment = signPayment;
            this.bank = bank;
            this.organizationType = organizationType;
        }

        @Override
        public void apply(C2bQrScannerView view) {
            view.openRecipientPayment(
                    recipientSource,
                    symbol,
                    signPayment,
                    bank,
                    organizationType
            );
        }
    }

    /**
     * Has no state. Its apply calls closeScreen.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<C2bQrScannerView> {

        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(C2bQrScannerView view) {
            view.closeScreen();
        }
    }

    /**
     * Has no state. Its apply calls onScanFinished.
     */
    public class BindToLifecycleCommand extends ViewCommand<C2bQrScannerView> {

        public BindToLifecycleCommand() {
            super("bindToLifecycle", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(C2bQrScannerView view) {
            view.onScanFinished();
        }
    }

    /**
     * Has no state. Its apply calls onError, and each queued instance triggers one call.
     */
    public class ErrorCommand extends ViewCommand<C2bQrScannerView> {

        public ErrorCommand() {
            super("onError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(C2bQrScannerView view) {
            view.onError();
        }
    }
}
