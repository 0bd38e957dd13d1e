/*
 * Buffers calls made on ReissuePreviewView through Moxy's MvpViewState. Each interface method
 * wraps its arguments in a matching ViewCommand, passes it to the inherited viewCommands queue,
 * and then makes the same call on every view currently in the inherited views collection. The
 * queue uses each command's strategy to decide whether the call is kept for views that attach
 * later, so the presenter can call these methods while no view is attached. AddToEndSingleStrategy
 * commands keep only their newest instance per tag, OneExecutionStateStrategy commands are held
 * until delivered once and then dropped, and the SkipStrategy command is never stored.
 */
package com.qualeto.android.presentation.view.card_account.management.reissue.preview;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.organization.BankAccount;
import com.qualeto.android.domain.entity.otp.ConfirmationData;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import androidx.navigation.NavDirections;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * The inherited views collection and viewCommands queue are the only state. Every method below
 * uses them in the same order: queue the command, return if no view is attached, call each
 * attached view, then let the queue finish. Each nested command's apply makes the same call on one
 * view when the queue replays it.
 */
public class ReissuePreviewViewState extends MvpViewState<com.qualeto.android.presentation.view.card_account.management.reissue.preview.ReissuePreviewView> implements com.qualeto.android.presentation.view.card_account.management.reissue.preview.ReissuePreviewView {

    /**
     * Carries the flag for setLoadingVisible. Under AddToEndSingleStrategy, a newer command with
     * the tag onFailedToLoadVisibility removes the older one from the queue, so a view that
     * attaches later receives only the latest flag.
     */
    public class FailedToLoadVisibilityCommand extends ViewCommand<com.qualeto.android.presentation.view.card_account.management.reissue.preview.ReissuePreviewView> {
        public final boolean visible;

        public FailedToLoadVisibilityCommand(boolean visible) {
            // Example: setLoadingVisible(true), then showDesigns(list), then
            // setLoadingVisible(false), all while detached. The queue then holds showDesigns
            // followed by this command with false, because the replacement is added at the end. A
            // view that attaches afterwards gets showDesigns(list) and then
            // setLoadingVisible(false).
            super("onFailedToLoadVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ReissuePreviewView view) {
            view.setLoadingVisible(visible);
        }
    }

    /**
     * Carries the design list for showDesigns and keeps only the newest list in the queue, so a
     * view that attaches again is filled from it. The list reference is stored as given without a
     * copy, so changes to that list after the call appear when the command is replayed.
     */
    public class ShowDesignsCommand extends ViewCommand<com.qualeto.android.presentation.view.card_account.management.reissue.preview.ReissuePreviewView> {
        public final List<BankAccount.Design> designs;

        public ShowDesignsCommand(List<BankAccount.Design> designs) {
            super("showDesigns", AddToEndSingleStrategy.class);
            this.designs = designs;
        }

        @Override
        public void apply(ReissuePreviewView view) {
            view.showDesigns(designs);
        }
    }

    /**
     * Carries the design list for showPreview. Under OneExecutionStateStrategy it stays queued
     * only until it reaches a view, so a view that attaches after delivery does not open the
     * preview a second time.
     */
    public class ChoiceCommand extends ViewCommand<com.qualeto.android.presentation.view.card_account.management.reissue.preview.ReissuePreviewView> {
        public final List<BankAccount.Design> designs;

        public ChoiceCommand(List<BankAccount.Design> designs) {
            super("onChoice", OneExecutionStateStrategy.class);
            this.designs = designs;
        }

        @Override
        public void apply(ReissuePreviewView view) {
            view.showPreview(designs);
        }
    }

    /**
     * Has no payload and replays showReissueError. Repeated calls collapse into one queued command
     * under the tag onChoiceAvailable. Because AddToEndSingleStrategy keeps it after delivery, the
     * error is shown again on every later attach.
     */
    public class ChoiceAvailableCommand extends ViewCommand<com.qualeto.android.presentation.view.card_account.management.reissue.preview.ReissuePreviewView> {
        public ChoiceAvailableCommand() {
            super("onChoiceAvailable", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ReissuePreviewView view) {
            view.showReissueError();
        }
    }

    /**
     * Carries the enabled flag for setConfirmEnabled. Only the latest value stays queued, so a
     * view that attaches again restores the last requested button state rather than replaying each
     * change.
     */
    public class PlasticIssuedCommand extends ViewCommand<com.qualeto.android.presentation.view.card_account.management.reissue.preview.ReissuePreviewView> {
        public final boolean issued;

        public PlasticIssuedCommand(boolean issued) {
            super("onPlasticIssued", AddToEndSingleStrategy.class);
            this.issued = issued;
        }

        @Override
        public void apply(ReissuePreviewView view) {
            view.setConfirmEnabled(issued);
        }
    }

    /**
     * Has no payload and replays showReissueSuccess. AddToEndSingleStrategy keeps it after
     * delivery, so every view that attaches later receives showReissueSuccess again.
     */
    public class PlasticNotIssuedCommand extends ViewCommand<com.qualeto.android.presentation.view.card_account.management.reissue.preview.ReissuePreviewView> {
        public PlasticNotIssuedCommand() {
            super("onPlasticNotIssued", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ReissuePreviewView view) {
            view.showReissueSuccess();
        }
    }

    /**
     * Carries the confirmation data, title and message for showConfirmation. All three are stored
     * exactly as passed, nulls included. Because it runs once, the confirmation is not shown again
     * after the view is recreated.
     */
    public class SuccessCommand extends ViewCommand<com.qualeto.android.presentation.view.card_account.management.reissue.preview.ReissuePreviewView> {
        public final ConfirmationData data;
        public final String title;
        public final String message;

        public SuccessCommand(ConfirmationData data, String title, String message) {
            super("onSuccess", OneExecutionStateStrategy.class);
            this.data = data;
            this.title = title;
            this.message = message;
        }

        @Override
        public void apply(ReissuePreviewView view) {
            view.showConfirmation(data, title, message);
        }
    }

    /**
     * Has no payload and replays showReissueDone a single time. If no view is attached when it is
     * called, the command waits in the queue for the first view that attaches.
     */
    public class FailedToIssueVisaCommand extends ViewCommand<com.qualeto.android.presentation.view.card_account.management.reissue.preview.ReissuePreviewView> {
        public FailedToIssueVisaCommand() {
            super("onFailedToIssueVisa", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ReissuePreviewView view) {
            view.showReissueDone();
        }
    }

    /**
     * Carries the card id for showErrorCode. SkipStrategy keeps nothing in the queue, so only
     * views attached at the moment of the call receive it.
     */
    public class CardDisappearedCommand extends ViewCommand<com.qualeto.android.presentation.view.card_account.management.reissue.preview.ReissuePreviewView> {
        public final int cardId;

        public CardDisappearedCommand(int cardId) {
            // With no attached view, a showErrorCode call is dropped here rather than deferred.
            // Nothing is replayed after the view is recreated.
            super("onCardDisappeared", SkipStrategy.class);
            this.cardId = cardId;
        }

        @Override
        public void apply(ReissuePreviewView view) {
            view.showErrorCode(cardId);
        }
    }

    /**
     * Has no payload and replays dismissDialog once. It is delivered to the first attached view
     * and then removed from the queue.
     */
    public class FirstAttachCommand extends ViewCommand<com.qualeto.android.presentation.view.card_account.management.reissue.preview.ReissuePreviewView> {
        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ReissuePreviewView view) {
            view.dismissDialog();
        }
    }

    /**
     * Carries the NavType for navigateTo. Because the command runs once, attaching a recreated
     * view does not repeat the navigation.
     */
    public class NavTypeCommand extends ViewCommand<com.qualeto.android.presentation.view.card_account.management.reissue.preview.ReissuePreviewView> {
        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(ReissuePreviewView view) {
            view.navigateTo(navType);
        }
    }

    /**
     * Carries the ids for showToastMessage; extraId is an Integer and may be null. Three other
     * commands share the showSnack tag, but all four use OneExecutionStateStrategy, so the shared
     * tag does not make them replace each other. Each queued message is delivered once, in the
     * order of the calls.
     */
    public class ShowSnackWithIdCommand extends ViewCommand<com.qualeto.android.presentation.view.card_account.management.reissue.preview.ReissuePreviewView> {
        public final Integer extraId;
        public final int messageId;

        public ShowSnackWithIdCommand(int messageId, Integer extraId) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.extraId = extraId;
        }

        @Override
        public void apply(ReissuePreviewView view) {
            view.showToastMessage(messageId, extraId);
        }
    }

    /**
     * Carries the message id, theme and callback for showThemedDialog. The callback stays
     * referenced by the queue until the command has been applied to a view.
     */
    public class ShowSnackWithThemeActionCommand extends ViewCommand<com.qualeto.android.presentation.view.card_account.management.reissue.preview.ReissuePreviewView> {
        public final Function0<Unit> action;
        public final int messageId;
        public final ThemeMode theme;

        public ShowSnackWithThemeActionCommand(int messageId, ThemeMode theme, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.theme = theme;
            this.action = action;
        }

        @Override
        public void apply(ReissuePreviewView view) {
            view.showThemedDialog(messageId, theme, action);
        }
    }

    /**
     * Carries the raw text and theme for showSnack. It is delivered once and then dropped, like
     * the other showSnack-tagged commands.
     */
    public class ShowSnackTextCommand extends ViewCommand<com.qualeto.android.presentation.view.card_account.management.reissue.preview.ReissuePreviewView> {
        public final String message;
        public final ThemeMode theme;

        public ShowSnackTextCommand(String message, ThemeMode theme) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.theme = theme;
        }

        @Override
        public void apply(ReissuePreviewView view) {
            view.showSnack(message, theme);
        }
    }

    /**
     * Carries all eight arguments of showSnackBar. The Integer ids and the String text may be null
     * and are forwarded unchanged. While queued for a detached view, the command holds the
     * anchorView reference.
     */
    public class ShowSnackViewCommand extends ViewCommand<com.qualeto.android.presentation.view.card_account.management.reissue.preview.ReissuePreviewView> {
        public final android.view.View anchorView;
        public final boolean cancelable;
        public final int duration;
        public final Function0<Unit> action;
        public final int gravity;
        public final Integer messageId;
        public final Integer secondaryId;
        public final String text;

        /**
         * The parameter order here is messageId, text, secondaryId, anchorView, gravity, duration,
         * cancelable, action. It must stay aligned with showSnackBar, because the Integer ids are
         * easy to swap by mistake.
         */
        public ShowSnackViewCommand(Integer messageId, String text, Integer secondaryId, android.view.View anchorView, int gravity, int duration, boolean cancelable, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.text = text;
            this.secondaryId = secondaryId;
            this.anchorView = anchorView;
            this.gravity = gravity;
            this.duration = duration;
            this.cancelable = cancelable;
            this.action = action;
        }

        @Override
        public void apply(ReissuePreviewView view) {
            view.showSnackBar(messageId, text, secondaryId, anchorView, gravity, duration, cancelable, action);
        }
    }

    /**
     * Carries the flag for showLoadingIndicator and keeps only the latest one. Its tag differs
     * from onFailedToLoadVisibility, so the latest value of each flag is queued and replayed
     * independently.
     */
    public class UiAvailabilityCommand extends ViewCommand<com.qualeto.android.presentation.view.card_account.management.reissue.preview.ReissuePreviewView> {
        public final boolean available;

        public UiAvailabilityCommand(boolean available) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(ReissuePreviewView view) {
            view.showLoadingIndicator(available);
        }
    }

    /**
     * Carries current, total and the two flags for showProgress. No range check is made, so a call
     * such as current 3 and total 5 is forwarded exactly as given. Because the command runs once,
     * a view attaching after delivery does not show this progress.
     */
    public class ShowProgressViewCommand extends ViewCommand<com.qualeto.android.presentation.view.card_account.management.reissue.preview.ReissuePreviewView> {
        public final boolean cancelable;
        public final int current;
        public final int total;
        public final boolean visible;

        public ShowProgressViewCommand(int current, int total, boolean cancelable, boolean visible) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.current = current;
            this.total = total;
            this.cancelable = cancelable;
            this.visible = visible;
        }

        @Override
        public void apply(ReissuePreviewView view) {
            view.showProgress(current, total, cancelable, visible);
        }
    }

    /**
     * Has no payload and replays hideLoading once. Its tag differs from showProgressView and both
     * are one-shot, so a queued progress command is not removed by it. A view that attaches later
     * receives both calls in the order they were made.
     */
    public class HideProgressViewCommand extends ViewCommand<com.qualeto.android.presentation.view.card_account.management.reissue.preview.ReissuePreviewView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ReissuePreviewView view) {
            view.hideLoading();
        }
    }

    /**
     * Carries all thirteen arguments of showInfoDialog. The Integer ids, String texts and
     * callbacks may be null and are passed on unchanged. The field declaration order differs from
     * the constructor order, so when adding an argument, keep the constructor, the call to super's
     * caller and apply in the same sequence.
     */
    public class ShowAlertDialogCommand extends ViewCommand<com.qualeto.android.presentation.view.card_account.management.reissue.preview.ReissuePreviewView> {
        public final boolean cancelable;
        public final Function0<Unit> cancelAction;
        public final Function0<Unit> dismissAction;
        public final int type;
        public final Integer messageId;
        public final String message;
        public final Integer positiveId;
        public final Function0<Unit> positiveAction;
        public final Integer negativeId;
        public final Function0<Unit> negativeAction;
        public final Function0<Unit> neutralAction;
        public final String title;
        public final Integer titleId;

        public ShowAlertDialogCommand(Integer titleId, Integer messageId, int type, Integer positiveId, Integer negativeId, String title, String message, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction, Function0<Unit> dismissAction, Function0<Unit> cancelAction, boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleId = titleId;
            this.messageId = messageId;
            this.type = type;
            this.positiveId = positiveId;
            this.negativeId = negativeId;
            this.title = title;
            this.message = message;
            this.positiveAction = positiveAction;
            this.negativeAction = negativeAction;
            this.neutralAction = neutralAction;
            this.dismissAction = dismissAction;
            this.cancelAction = cancelAction;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(ReissuePreviewView view) {
            view.showInfoDialog(titleId, messageId, type, positiveId, negativeId, title, message, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, cancelable);
        }
    }

    /**
     * Has no payload and replays hideProgress once. It is delivered to the first attached view and
     * then removed from the queue.
     */
    public class NavControllerUpCommand extends ViewCommand<com.qualeto.android.presentation.view.card_account.management.reissue.preview.ReissuePreviewView> {
        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ReissuePreviewView view) {
            view.hideProgress();
        }
    }

    /**
     * Carries the id, the inclusive flag and a callback that takes a Boolean, all for showToggle.
     * The callback is held until the command is delivered.
     */
    public class PopBackStackCommand extends ViewCommand<com.qualeto.android.presentation.view.card_account.management.reissue.preview.ReissuePreviewView> {
        public final Function1<? super Boolean, Unit> callback;
        public final int id;
        public final boolean inclusive;

        public PopBackStackCommand(int id, boolean inclusive, Function1<? super Boolean, Unit> callback) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.id = id;
            this.inclusive = inclusive;
            this.callback = callback;
        }

        @Override
        public void apply(ReissuePreviewView view) {
            view.showToggle(id, inclusive, callback);
        }
    }

    /**
     * Has no payload and replays closeScreen once. A call made while detached closes the first
     * view that attaches.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<com.qualeto.android.presentation.view.card_account.management.reissue.preview.ReissuePreviewView> {
        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ReissuePreviewView view) {
            view.closeScreen();
        }
    }

    /**
     * Carries the NavDirections for showDialog. NavigateWithFlagsCommand shares the onNavigate
     * tag, but both are one-shot, so queued commands of either kind are all kept and run in order.
     */
    public class NavigateCommand extends ViewCommand<com.qualeto.android.presentation.view.card_account.management.reissue.preview.ReissuePreviewView> {
        public final NavDirections target;

        public NavigateCommand(NavDirections target) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.target = target;
        }

        @Override
        public void apply(ReissuePreviewView view) {
            view.showDialog(target);
        }
    }

    /**
     * Carries the id, the animated and clearStack flags, and the NavDirections for
     * showBottomSheetWithArgs. It is delivered once, in call order, alongside other onNavigate
     * commands.
     */
    public class NavigateWithFlagsCommand extends ViewCommand<com.qualeto.android.presentation.view.card_account.management.reissue.preview.ReissuePreviewView> {
        public final boolean animated;
        public final boolean clearStack;
        public final int id;
        public final NavDirections target;

        public NavigateWithFlagsCommand(int id, boolean animated, boolean clearStack, NavDirections target) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.id = id;
            this.animated = animated;
            this.clearStack = clearStack;
            this.target = target;
        }

        @Override
        public void apply(ReissuePreviewView view) {
            view.showBottomSheetWithArgs(id, animated, clearStack, target);
        }
    }

    /**
     * Carries the NavDirections for showAlert. It is delivered once under its own tag,
     * onNavigateSlide.
     */
    public class NavigateSlideCommand extends ViewCommand<com.qualeto.android.presentation.view.card_account.management.reissue.preview.ReissuePreviewView> {
        public final NavDirections target;

        public NavigateSlideCommand(NavDirections target) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.target = target;
        }

        @Override
        public void apply(ReissuePreviewView view) {
            view.showAlert(target);
        }
    }

    /**
     * Carries the NavDirections for showBottomSheet. It shares the onNavigateSlideTop tag with
     * NavigateSlideTopWithFlagsCommand; both are one-shot, so neither replaces the other.
     */
    public class NavigateSlideTopCommand extends ViewCommand<com.qualeto.android.presentation.view.card_account.management.reissue.preview.ReissuePreviewView> {
        public final NavDirections target;

        public NavigateSlideTopCommand(NavDirections target) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.target = target;
        }

        @Override
        public void apply(ReissuePreviewView view) {
            view.showBottomSheet(target);
        }
    }

    /**
     * Carries the id, the two flags and the NavDirections for showScreen. It is delivered once, in
     * call order, with other onNavigateSlideTop commands.
     */
    public class NavigateSlideTopWithFlagsCommand extends ViewCommand<com.qualeto.android.presentation.view.card_account.management.reissue.preview.ReissuePreviewView> {
        public final boolean animated;
        public final boolean clearStack;
        public final int id;
        public final NavDirections target;

        public NavigateSlideTopWithFlagsCommand(int id, boolean animated, boolean clearStack, NavDirections target) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.id = id;
            this.animated = animated;
            this.clearStack = clearStack;
            this.target = target;
        }

        @Override
        public void apply(ReissuePreviewView view) {
            view.showScreen(id, animated, clearStack, target);
        }
    }

    /**
     * Queues the newest design list, replacing any earlier one, then shows it on the attached
     * views.
     */
    @Override
    public void showDesigns(List<BankAccount.Design> designs) {
        ShowDesignsCommand command = new ShowDesignsCommand(designs);
        // beforeApply is where the strategy records or replaces the command. Moving it below the
        // hasNotView check would lose every call made while no view is attached.
        viewCommands.beforeApply(command);
        // With no attached view the method stops here. The queued command reaches the next view
        // that attaches.
        if (hasNotView()) {
            return;
        }
        // Each attached view gets the call directly with the same arguments, not through
        // command.apply.
        for (ReissuePreviewView view : views) {
            view.showDesigns(designs);
        }
        // afterApply lets the strategy finish its work. For AddToEndSingleStrategy the command
        // stays queued for views that attach later.
        viewCommands.afterApply(command);
    }

    /**
     * Queues a one-shot preview request and delivers it to every attached view.
     */
    @Override
    public void showPreview(List<BankAccount.Design> designs) {
        ChoiceCommand command = new ChoiceCommand(designs);
        viewCommands.beforeApply(command);
        // Returning here also skips afterApply, so a one-shot command stays queued until a view
        // appears.
        if (hasNotView()) {
            return;
        }
        for (ReissuePreviewView view : views) {
            view.showPreview(designs);
        }
        // For OneExecutionStateStrategy, afterApply removes the command, so views that attach
        // later do not see this preview.
        viewCommands.afterApply(command);
    }

    /**
     * Repeated calls leave a single queued error, which is replayed on each attach.
     */
    @Override
    public void showReissueError() {
        ChoiceAvailableCommand command = new ChoiceAvailableCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ReissuePreviewView view : views) {
            view.showReissueError();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Example: setConfirmEnabled(true) then setConfirmEnabled(false) while detached leaves only
     * false in the queue, and the next view receives that one call.
     */
    @Override
    public void setConfirmEnabled(boolean enabled) {
        PlasticIssuedCommand command = new PlasticIssuedCommand(enabled);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ReissuePreviewView view : views) {
            view.setConfirmEnabled(enabled);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Queues the success state so that it is replayed on every later attach, and shows it on
     * current views.
     */
    @Override
    public void showReissueSuccess() {
        PlasticNotIssuedCommand command = new PlasticNotIssuedCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ReissuePreviewView view : views) {
            view.showReissueSuccess();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Delivers the confirmation once. If no view is attached, it waits for the first one.
     */
    @Override
    public void showConfirmation(ConfirmationData data, String title, String message) {
        SuccessCommand command = new SuccessCommand(data, title, message);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ReissuePreviewView view : views) {
            view.showConfirmation(data, title, message);
        }
        viewCommands.afterApply(command);
    }

    /**
     * One-shot: after a view has received showReissueDone, the queue no longer holds it.
     */
    @Override
    public void showReissueDone() {
        FailedToIssueVisaCommand command = new FailedToIssueVisaCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ReissuePreviewView view : views) {
            view.showReissueDone();
        }
        viewCommands.afterApply(command);
    }

    /**
     * With SkipStrategy, beforeApply stores nothing. The call therefore reaches only views
     * attached right now and is discarded by the hasNotView return otherwise.
     */
    @Override
    public void showErrorCode(int cardId) {
        CardDisappearedCommand command = new CardDisappearedCommand(cardId);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ReissuePreviewView view : views) {
            view.showErrorCode(cardId);
        }
        viewCommands.afterApply(command);
    }

    /**
     * One-shot dismissal. It is delivered to the current views, or to the first view that
     * attaches.
     */
    @Override
    public void dismissDialog() {
        FirstAttachCommand command = new FirstAttachCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ReissuePreviewView view : views) {
            view.dismissDialog();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Navigation happens once. A call made while detached runs when a view next attaches.
     */
    @Override
    public void navigateTo(NavType navType) {
        NavTypeCommand command = new NavTypeCommand(navType);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ReissuePreviewView view : views) {
            view.navigateTo(navType);
        }
        viewCommands.afterApply(command);
    }

    /**
     * extraId may be null and is forwarded as given, both now and when replayed.
     */
    @Override
    public void showToastMessage(int messageId, Integer extraId) {
        ShowSnackWithIdCommand command = new ShowSnackWithIdCommand(messageId, extraId);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ReissuePreviewView view : views) {
            view.showToastMessage(messageId, extraId);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The action callback stays in the queue until delivered, then is dropped along with the
     * command.
     */
    @Override
    public void showThemedDialog(int messageId, ThemeMode theme, Function0<Unit> action) {
        ShowSnackWithThemeActionCommand command = new ShowSnackWithThemeActionCommand(messageId, theme, action);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ReissuePreviewView view : views) {
            view.showThemedDialog(messageId, theme, action);
        }
        viewCommands.afterApply(command);
    }

    /**
     * One-shot text message that sits alongside other showSnack-tagged messages without replacing
     * them.
     */
    @Override
    public void showSnack(String message, ThemeMode theme) {
        ShowSnackTextCommand command = new ShowSnackTextCommand(message, theme);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ReissuePreviewView view : views) {
            view.showSnack(message, theme);
        }
        viewCommands.afterApply(command);
    }

    /**
     * All eight arguments are captured in the command so that a deferred delivery uses the same
     * values as a direct one.
     */
    @Override
    public void showSnackBar(Integer messageId, String text, Integer secondaryId, android.view.View anchorView, int gravity, int duration, boolean cancelable, Function0<Unit> action) {
        ShowSnackViewCommand command = new ShowSnackViewCommand(messageId, text, secondaryId, anchorView, gravity, duration, cancelable, action);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ReissuePreviewView view : views) {
            view.showSnackBar(messageId, text, secondaryId, anchorView, gravity, duration, cancelable, action);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Queues the newest loading flag under onFailedToLoadVisibility and passes it to
     * setLoadingVisible on the attached views.
     */
    @Override
    public void setLoadingVisible(boolean visible) {
        FailedToLoadVisibilityCommand command = new FailedToLoadVisibilityCommand(visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ReissuePreviewView view : views) {
            view.setLoadingVisible(visible);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Independent of setLoadingVisible: each flag keeps its own latest value in the queue.
     */
    @Override
    public void showLoadingIndicator(boolean visible) {
        UiAvailabilityCommand command = new UiAvailabilityCommand(visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ReissuePreviewView view : views) {
            view.showLoadingIndicator(visible);
        }
        viewCommands.afterApply(command);
    }

    /**
     * One-shot. It does not clear earlier progress commands still waiting in the queue.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand command = new HideProgressViewCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ReissuePreviewView view : views) {
            view.hideLoading();
        }
        viewCommands.afterApply(command);
    }

    /**
     * One-shot progress update with no validation of current against total.
     */
    @Override
    public void showProgress(int current, int total, boolean cancelable, boolean visible) {
        ShowProgressViewCommand command = new ShowProgressViewCommand(current, total, cancelable, visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ReissuePreviewView view : views) {
            view.showProgress(current, total, cancelable, visible);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Captures all thirteen values so that a dialog requested while detached appears once, on the
     * first view to attach.
     */
    @Override
    public void showInfoDialog(Integer titleId, Integer messageId, int type, Integer positiveId, Integer negativeId, String title, String message, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction, Function0<Unit> dismissAction, Function0<Unit> cancelAction, boolean cancelable) {
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(titleId, messageId, type, positiveId, negativeId, title, message, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, cancelable);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ReissuePreviewView view : views) {
            view.showInfoDialog(titleId, messageId, type, positiveId, negativeId, title, message, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, cancelable);
        }
        viewCommands.afterApply(command);
    }

    /**
     * One-shot call with no arguments, delivered like the other no-payload commands.
     */
    @Override
    public void hideProgress() {
        NavControllerUpCommand command = new NavControllerUpCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ReissuePreviewView view : views) {
            view.hideProgress();
        }
        viewCommands.afterApply(command);
    }

    /**
     * The callback is kept with id and inclusive until delivery, then released when afterApply
     * drops the command.
     */
    @Override
    public void showToggle(int id, boolean inclusive, Function1<? super Boolean, Unit> callback) {
        PopBackStackCommand command = new PopBackStackCommand(id, inclusive, callback);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ReissuePreviewView view : views) {
            view.showToggle(id, inclusive, callback);
        }
        viewCommands.afterApply(command);
    }

    /**
     * A call made while detached closes the first view that attaches.
     */
    @Override
    public void closeScreen() {
        InternetConnectionErrorCommand command = new InternetConnectionErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ReissuePreviewView view : views) {
            view.closeScreen();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Queued under onNavigate and delivered once.
     */
    @Override
    public void showDialog(NavDirections target) {
        NavigateCommand command = new NavigateCommand(target);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ReissuePreviewView view : views) {
            view.showDialog(target);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Shares the onNavigate tag with showDialog. Both kinds are queued in call order and neither
     * removes the other.
     */
    @Override
    public void showBottomSheetWithArgs(int id, boolean animated, boolean clearStack, NavDirections target) {
        NavigateWithFlagsCommand command = new NavigateWithFlagsCommand(id, animated, clearStack, target);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ReissuePreviewView view : views) {
            view.showBottomSheetWithArgs(id, animated, clearStack, target);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Queued under onNavigateSlide and delivered once.
     */
    @Override
    public void showAlert(NavDirections target) {
        NavigateSlideCommand command = new NavigateSlideCommand(target);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ReissuePreviewView view : views) {
            view.showAlert(target);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Shares the onNavigateSlideTop tag with showScreen; both are one-shot and kept in order.
     */
    @Override
    public void showBottomSheet(NavDirections target) {
        NavigateSlideTopCommand command = new NavigateSlideTopCommand(target);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ReissuePreviewView view : views) {
            view.showBottomSheet(target);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Captures the id, both flags and the target so that a deferred delivery matches a direct
     * call.
     */
    @Override
    public void showScreen(int id, boolean animated, boolean clearStack, NavDirections target) {
        NavigateSlideTopWithFlagsCommand command = new NavigateSlideTopWithFlagsCommand(id, animated, clearStack, target);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ReissuePreviewView view : views) {
            view.showScreen(id, animated, clearStack, target);
        }
        // As in the other one-shot methods, this removes the delivered command from the queue.
        viewCommands.afterApply(command);
    }
}
