/*
 * Buffers calls made on SylaVelEmptyView so that screen state survives views detaching and
 * reattaching. Each interface method wraps its arguments in its own nested command and passes it
 * to viewCommands through beforeApply. It then calls the same method directly on every attached
 * view and finishes with afterApply. When no view is attached it stops after beforeApply, so the
 * command waits in the queue. The views list and the viewCommands queue are inherited from
 * MvpViewState and shared by every method; on attach the Moxy base replays the queue through each
 * command's apply.
 */
package com.qualeto.android.feature.family.office.fragment;

import android.view.View;
import app.advisor.QualityObject;
import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.organization.BankAccount;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;
import androidx.navigation.NavDirections;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import snack.BankSearchRequest;
import kotlin.Unit;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state for SylaVelEmptyView. Each interface call becomes a command that is
 * recorded in viewCommands, forwarded to every attached view, and replayed to views that attach
 * later according to the command's strategy. AddToEndSingleStrategy commands keep only the newest
 * instance of their class, so a late view gets the last value. OneExecutionStateStrategy commands
 * are kept only until they have been delivered once.
 */
public class ExchangeView extends MvpViewState<SylaVelEmptyView> implements SylaVelEmptyView {

    /**
     * Holds the four arguments of render under a one-shot strategy. If render is called while no
     * view is attached, this command waits in the queue and reaches the next view that attaches; a
     * view attaching after that receives nothing from it.
     */
    public class SetReviewDataCommand extends ViewCommand<SylaVelEmptyView> {
        public final Integer reviewId;
        public final Double score;
        public final String comment;
        public final List<QualityObject> items;

        public SetReviewDataCommand(Integer reviewId, Double score, String comment, List<QualityObject> items) {
            super("setReviewData", OneExecutionStateStrategy.class);
            this.reviewId = reviewId;
            this.score = score;
            this.comment = comment;
            this.items = items;
        }

        @Override
        public void apply(SylaVelEmptyView mvpView) {
            // Passes the stored fields back in the same order render takes them, so a replayed
            // call matches the direct call made in render below.
            mvpView.render(reviewId, score, comment, items);
        }
    }

    /**
     * Example: setAmount(10.0) and then setAmount(25.0) while detached leave a single
     * SetTipsSumCommand holding 25.0, so the attaching view sees only setAmount(25.0).
     */
    public class SetTipsSumCommand extends ViewCommand<SylaVelEmptyView> {
        public final Double tipsSum;

        public SetTipsSumCommand(Double tipsSum) {
            super("setTipsSum", AddToEndSingleStrategy.class);
            this.tipsSum = tipsSum;
        }

        @Override
        public void apply(SylaVelEmptyView mvpView) {
            mvpView.setAmount(tipsSum);
        }
    }

    /**
     * Replays setContentVisible; if true and then false are sent with no view attached, only false
     * reaches the view.
     */
    public class OnTipsVisibilityCommand extends ViewCommand<SylaVelEmptyView> {
        public final boolean visible;

        public OnTipsVisibilityCommand(boolean visible) {
            super("onTipsVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SylaVelEmptyView mvpView) {
            mvpView.setContentVisible(visible);
        }
    }

    /**
     * Keeps the newest enabled flag for setButtonsEnabled, so a reattached view gets the buttons'
     * current state rather than the full history of toggles.
     */
    public class SetButtonEnabledCommand extends ViewCommand<SylaVelEmptyView> {
        public final boolean enabled;

        public SetButtonEnabledCommand(boolean enabled) {
            super("setButtonEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(SylaVelEmptyView mvpView) {
            mvpView.setButtonsEnabled(enabled);
        }
    }

    /**
     * Keeps the BankAccount reference exactly as passed to showSrcAccount; the newest account
     * replaces any earlier one in the queue.
     */
    public class SetBankAccountCommand extends ViewCommand<SylaVelEmptyView> {
        public final BankAccount account;

        public SetBankAccountCommand(BankAccount account) {
            super("setBankAccount", AddToEndSingleStrategy.class);
            this.account = account;
        }

        @Override
        public void apply(SylaVelEmptyView mvpView) {
            mvpView.showSrcAccount(account);
        }
    }

    /**
     * Field names differ from the parameters of showManagerCard: title, description and value
     * receive fullName, position and photo in that order, and value stays an untyped Object passed
     * through unchanged.
     */
    public class SetInfoDataCommand extends ViewCommand<SylaVelEmptyView> {
        public final String title;
        public final String description;
        public final Object value;
        public SetInfoDataCommand(String title, String description, Object value) {
            super("setInfoData", AddToEndSingleStrategy.class);
            this.title = title;
            this.description = description;
            this.value = value;
        }

        @Override
        public void apply(SylaVelEmptyView mvpView) {
            mvpView.showManagerCard(title, description, value);
        }
    }

    /**
     * Stores the list reference given to showRates; the constructor does not copy it, so the
     * replay shows the list's contents at replay time.
     */
    public class SetFeedbackCardCommand extends ViewCommand<SylaVelEmptyView> {
        public final List<QualityObject> feedbackItems;
        public SetFeedbackCardCommand(List<QualityObject> feedbackItems) {
            super("setFeedbackCard", AddToEndSingleStrategy.class);
            this.feedbackItems = feedbackItems;
        }
        @Override
        public void apply(SylaVelEmptyView mvpView) {
            mvpView.showRates(feedbackItems);
        }
    }

    /**
     * Primitive int, so this command cannot carry a null rating; it replays setRating with the
     * index last passed in.
     */
    public class SetRatingCommand extends ViewCommand<SylaVelEmptyView> {
        public final int rating;

        public SetRatingCommand(int rating) {
            super("setRating", AddToEndSingleStrategy.class);
            this.rating = rating;
        }
        @Override
        public void apply(SylaVelEmptyView mvpView) {
            mvpView.setRating(rating);
        }
    }

    /**
     * Keeps the caller's list reference for addQuickAmounts without copying it; the newest list
     * replaces any queued one.
     */
    public class SetTipsTogglesCommand extends ViewCommand<SylaVelEmptyView> {
        public final List<Double> toggles;
        public SetTipsTogglesCommand(List<Double> t) {
            super("setTipsToggles", AddToEndSingleStrategy.class);
            toggles = t;
        }
        @Override
        public void apply(SylaVelEmptyView mvpView) {
            mvpView.addQuickAmounts(toggles);
        }
    }

    /**
     * Replays setProgressVisible with the last flag. ShowProgressWithFlagsCommand uses the same
     * tag, but AddToEndSingleStrategy matches by class, so neither command replaces the other.
     */
    public class ShowProgressViewCommand extends ViewCommand<SylaVelEmptyView> {
        public final boolean visible;
        public ShowProgressViewCommand(boolean visible) {
            super("showProgressView", AddToEndSingleStrategy.class);
            this.visible = visible;
        }
        @Override
        public void apply(SylaVelEmptyView mvpView) {
            mvpView.setProgressVisible(visible);
        }
    }

    /**
     * Replays setFadeVisible, so a view that attaches after a failure still receives the newest
     * fade visibility.
     */
    public class OnFailedToLoadVisibilityCommand extends ViewCommand<SylaVelEmptyView> {
        public final boolean visible;
           public OnFailedToLoadVisibilityCommand(boolean b) {
               super("onFailedToLoadVisibility", AddToEndSingleStrategy.class);
            this.visible = b;
        }
           @Override
           public void apply(SylaVelEmptyView mvpView) {
            mvpView.setFadeVisible(visible);
        }
    }

    /**
     * Stores a primitive double for selectPercentToggle; only the newest sum is replayed, for
     * example 30.0 after 20.0 and 30.0 were both sent while detached.
     */
    public class CheckToggleBySumCommand extends ViewCommand<SylaVelEmptyView> {
        public final double sum;
        public CheckToggleBySumCommand(double lastSum) {
            super("checkToggleBySum", AddToEndSingleStrategy.class);
            sum = lastSum;
        }
        @Override
        public void apply(SylaVelEmptyView mvpView) {
            mvpView.selectPercentToggle(sum);
        }
    }

    /**
     * Replays setButtonProgressVisible; because it is its own class, it never replaces
     * ShowProgressViewCommand in the queue.
     */
    public class ShowBtnProgressCommand extends ViewCommand<SylaVelEmptyView> {
        public final boolean visible;
        public ShowBtnProgressCommand(boolean visible) {
            super("showBtnProgress", AddToEndSingleStrategy.class);
            this.visible = visible;
        }
        @Override
        public void apply(SylaVelEmptyView mvpView) {
            mvpView.setButtonProgressVisible(visible);
        }
    }

    /**
     * One-shot command for the BankSearchRequest overload of showSnack. Unlike the state commands
     * above, it is not replayed to a view that attaches after it has been delivered.
     */
    public class OnShowSnackCommand extends ViewCommand<SylaVelEmptyView> {
        public final BankSearchRequest snackMessage;
        public OnShowSnackCommand(BankSearchRequest message) {
            super("onShowSnack", OneExecutionStateStrategy.class);
            this.snackMessage = message;
        }
        @Override
        public void apply(SylaVelEmptyView mvpView) {
            mvpView.showSnack(snackMessage);
        }
    }

    /**
     * Takes no arguments and calls dismissDialog. Under OneExecutionStateStrategy each call adds
     * its own entry, so two calls made while detached replay dismissDialog twice to the next view.
     */
    public class OnFirstAttachCommand extends ViewCommand<SylaVelEmptyView> {
        public OnFirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }
        @Override
        public void apply(SylaVelEmptyView mvpView) {
            mvpView.dismissDialog();
        }
    }

    /**
     * Queues a navigateTo call with its NavType; once delivered it is removed, so a rebuilt view
     * does not navigate again.
     */
    public class OnNavTypeCommand extends ViewCommand<SylaVelEmptyView> {
        public final NavType navType;
        public OnNavTypeCommand(NavType typ) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = typ;
        }
        @Override
        public void apply(SylaVelEmptyView mvpView) {
            mvpView.navigateTo(navType);
        }
    }

    public class ShowSnackWithIdCommand extends ViewCommand<SylaVelEmptyView> {
        public final int resId;
        public final Integer actionResId;
        public ShowSnackWithIdCommand(int resId, Integer actionResId) {
            // Four command classes share the showSnack tag. Neither strategy used here reads the
            // tag, so they queue as separate entries and keep their call order.
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.actionResId = actionResId;
        }
        @Override
        public void apply(SylaVelEmptyView mvpView) {
            mvpView.showToastMessage(resId, actionResId);
        }
    }

    /**
     * Carries a callback for showThemedDialog; the Function0 is held in the queue until the
     * command is delivered.
     */
    public class ShowSnackWithThemeCommand extends ViewCommand<SylaVelEmptyView> {
        public final int resId;
        public final ThemeMode theme;
        public final Function0<Unit> action;
        public ShowSnackWithThemeCommand(int resId, ThemeMode theme, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.theme = theme;
            this.action = action;
        }
        @Override
        public void apply(SylaVelEmptyView mvpView) {
            mvpView.showThemedDialog(resId, theme, action);
        }
    }

    /**
     * Backs the String and ThemeMode overload of showSnack; it is a different class from
     * OnShowSnackCommand, so the two overloads queue independently.
     */
    public class ShowSnackWithTextCommand extends ViewCommand<SylaVelEmptyView> {
        public final String text;
        public final ThemeMode theme;
        public ShowSnackWithTextCommand(String text, ThemeMode theme) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.text = text;
            this.theme = theme;
        }
        @Override
        public void apply(SylaVelEmptyView mvpView) {
            mvpView.showSnack(text, theme);
        }
    }

    /**
     * Stores all eight showSnackBar arguments, including the anchor View reference and the action
     * callback, exactly as given; resId, text and iconResId are nullable boxed values.
     */
    public class ShowSnackWithViewCommand extends ViewCommand<SylaVelEmptyView> {
        public final Integer resId;
        public final String text;
        public final Integer iconResId;
        public final View anchorView;
        public final int gravity;
        public final int duration;
        public final boolean dismissible;
        public final Function0<Unit> action;

        public ShowSnackWithViewCommand(Integer resId, String text, Integer iconResId, View anchorView, int gravity, int duration, boolean dismissible, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.text = text;
            this.iconResId = iconResId;
            this.anchorView = anchorView;
            this.gravity = gravity;
            this.duration = duration;
            this.dismissible = dismissible;
            this.action = action;
        }
        @Override
        public void apply(SylaVelEmptyView mvpView) {
            mvpView.showSnackBar(resId, text, iconResId, anchorView, gravity, duration, dismissible, action);
        }
    }

    /**
     * Class-based replacement keeps only the newest flag for showLoadingIndicator.
     */
    public class OnUiAvailabilityCommand extends ViewCommand<SylaVelEmptyView> {
        public final boolean available;

        public OnUiAvailabilityCommand(boolean available) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(SylaVelEmptyView mvpView) {
            mvpView.showLoadingIndicator(available);
        }
    }

    public class ShowProgressWithFlagsCommand extends ViewCommand<SylaVelEmptyView> {
        public final int progress;
        public final int max;
        public final boolean cancelable;
        public final boolean blocking;

        public ShowProgressWithFlagsCommand(int progress, int max, boolean cancelable, boolean blocking) {
            // Reuses the showProgressView tag of ShowProgressViewCommand but uses a one-shot
            // strategy, so a showProgress call is delivered once and then leaves the queue.
            super("showProgressView", OneExecutionStateStrategy.class);
            this.progress = progress;
            this.max = max;
            this.cancelable = cancelable;
            this.blocking = blocking;
        }
        @Override
        public void apply(SylaVelEmptyView mvpView) {
            mvpView.showProgress(progress, max, cancelable, blocking);
        }
    }

    /**
     * One-shot command for hideLoading; it does not remove any pending
     * ShowProgressWithFlagsCommand, so both run, in queue order, on the next attach.
     */
    public class HideProgressViewCommand extends ViewCommand<SylaVelEmptyView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }
        @Override
        public void apply(SylaVelEmptyView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Carries the thirteen arguments of showInfoDialog. iconResId is a primitive int, while the
     * other resource ids are boxed Integers that can be null; all five callbacks stay referenced
     * until delivery.
     */
    public class ShowAlertDialogCommand extends ViewCommand<SylaVelEmptyView> {
        public final Integer titleResId;
        public final Integer messageResId;
        public final int iconResId;
        public final Integer positiveResId;
        public final Integer negativeResId;
        public final String title;
        public final String message;
        public final Function0<Unit> onPositive;
        public final Function0<Unit> onNegative;
        public final Function0<Unit> onNeutral;
        public final Function0<Unit> onDismiss;
        public final Function0<Unit> onCancel;
        public final boolean cancelable;

        public ShowAlertDialogCommand(Integer titleResId, Integer messageResId, int iconResId, Integer positiveResId, Integer negativeResId, String title, String message, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.messageResId = messageResId;
            this.iconResId = iconResId;
            this.positiveResId = positiveResId;
            this.negativeResId = negativeResId;
            this.title = title;
            this.message = message;
            this.onPositive = onPositive;
            this.onNegative = onNegative;
            this.onNeutral = onNeutral;
            this.onDismiss = onDismiss;
            this.onCancel = onCancel;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(SylaVelEmptyView mvpView) {
            mvpView.showInfoDialog(titleResId, messageResId, iconResId, positiveResId, negativeResId, title, message, onPositive,
                    onNegative, onNeutral, onDismiss, onCancel, cancelable);
        }
    }

    public class OnNavControllerUpCommand extends ViewCommand<SylaVelEmptyView> {
        public OnNavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }
        @Override
        public void apply(SylaVelEmptyView mvpView) {
            // The stored command calls hideProgress when it is applied; it takes no arguments and
            // each call becomes a separate queue entry.
            mvpView.hideProgress();
        }
    }

    /**
     * Holds the showToggle arguments together with a Function1 callback typed to accept a Boolean
     * or any supertype, as the interface declares.
     */
    public class OnPopBackStackCommand extends ViewCommand<SylaVelEmptyView> {
        public final int position;
        public final boolean animated;
        public final Function1<? super Boolean, Unit> callback;

        public OnPopBackStackCommand(int position, boolean animated, Function1<? super Boolean, Unit> callback) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.position = position;
            this.animated = animated;
            this.callback = callback;
        }

        @Override
        public void apply(SylaVelEmptyView mvpView) {
            mvpView.showToggle(position, animated, callback);
        }
    }

    /**
     * One-shot command for closeScreen; several calls made while detached all replay in order.
     */
    public class OnInternetConnectionErrorCommand extends ViewCommand<SylaVelEmptyView> {
        public OnInternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }
        @Override
        public void apply(SylaVelEmptyView mvpView) {
            mvpView.closeScreen();
        }
    }

    /**
     * Wraps the NavDirections argument of showDialog; it is delivered once and then dropped.
     */
    public class OnNavigateCommand extends ViewCommand<SylaVelEmptyView> {
        public final NavDirections destination;

        public OnNavigateCommand(NavDirections destination) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(SylaVelEmptyView mvpView) {
            mvpView.showDialog(destination);
        }
    }

    public class NavigateWithFlagsCommand extends ViewCommand<SylaVelEmptyView> {
        public final int destinationId;
        public final boolean animated;
        public final boolean inclusive;
        public final NavDirections options;

        public NavigateWithFlagsCommand(int destinationId, boolean animated, boolean inclusive, NavDirections options) {
            // Shares the onNavigate tag with OnNavigateCommand; since no strategy here reads the
            // tag, both commands can be pending together.
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.animated = animated;
            this.inclusive = inclusive;
            this.options = options;
        }

        @Override
        public void apply(SylaVelEmptyView mvpView) {
            mvpView.showBottomSheetWithArgs(destinationId, animated, inclusive, options);
        }
    }

    /**
     * One-shot wrapper for showAlert with its NavDirections.
     */
    public class OnNavigateSlideCommand extends ViewCommand<SylaVelEmptyView> {
        public final NavDirections destination;

        public OnNavigateSlideCommand(NavDirections destination) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(SylaVelEmptyView mvpView) {
            mvpView.showAlert(destination);
        }
    }

    /**
     * One-shot wrapper for showBottomSheet; the same NavDirections object is handed to the view.
     */
    public class OnNavigateSlideTopCommand extends ViewCommand<SylaVelEmptyView> {
        public final NavDirections destination;

        public OnNavigateSlideTopCommand(NavDirections destination) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(SylaVelEmptyView mvpView) {
            mvpView.showBottomSheet(destination);
        }
    }

    public class NavigateSlideTopWithFlagsCommand extends ViewCommand<SylaVelEmptyView> {
        public final int destinationId;
        public final boolean animated;
        public final boolean inclusive;
        public final NavDirections options;

        public NavigateSlideTopWithFlagsCommand(int destinationId, boolean animated, boolean inclusive, NavDirections options) {
            // Shares the onNavigateSlideTop tag with OnNavigateSlideTopCommand and carries the
            // four showScreen arguments in their declared order.
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.animated = animated;
            this.inclusive = inclusive;
            this.options = options;
        }

        @Override
        public void apply(SylaVelEmptyView mvpView) {
            mvpView.showScreen(destinationId, animated, inclusive, options);
        }
    }

    /**
     * Every method below follows this sequence. The command is built even when no view is
     * attached, because the queue must receive it to replay it later.
     */
    @Override
    public void addQuickAmounts(List<Double> tips) {
        SetTipsTogglesCommand command = new SetTipsTogglesCommand(tips);
        // The strategy edits the queue here. For this class it removes any earlier
        // SetTipsTogglesCommand and appends the new one, so [5.0, 10.0] followed by [15.0] leaves
        // only [15.0] pending.
        viewCommands.beforeApply(command);
        // With no view attached the method ends here and afterApply is not reached. A one-shot
        // command therefore stays queued until an attach replays it.
        if (hasNotView()) {
            return;
        }
        // Attached views are called directly with the original arguments; the command's apply is
        // what replays the queue to a view that attaches later.
        for (SylaVelEmptyView view : views) {
            view.addQuickAmounts(tips);
        }
        // For AddToEndSingleStrategy this leaves the command queued so future views receive it;
        // for the OneExecutionStateStrategy methods further down, the same call removes it after
        // delivery.
        viewCommands.afterApply(command);
    }

    /**
     * Example: setAmount(12.5) and then setAmount(null) leave only the null-valued command queued,
     * so a later view receives setAmount(null); the boxed Double passes null through unchanged.
     */
    @Override
    public void setAmount(Double sum) {
        SetTipsSumCommand command = new SetTipsSumCommand(sum);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SylaVelEmptyView view : views) {
            view.setAmount(sum);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The newest visibility flag replaces any queued one before the attached views are updated.
     */
    @Override
    public void setContentVisible(boolean visible) {
        OnTipsVisibilityCommand command = new OnTipsVisibilityCommand(visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SylaVelEmptyView view : views) {
            view.setContentVisible(visible);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The primitive double rules out null. A replay delivers only the last sum passed in.
     */
    @Override
    public void selectPercentToggle(double sum) {
        CheckToggleBySumCommand command = new CheckToggleBySumCommand(sum);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SylaVelEmptyView view : views) {
            view.selectPercentToggle(sum);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Repeated calls never grow the queue beyond one SetButtonEnabledCommand.
     */
    @Override
    public void setButtonsEnabled(boolean enabled) {
        SetButtonEnabledCommand command = new SetButtonEnabledCommand(enabled);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SylaVelEmptyView view : views) {
            view.setButtonsEnabled(enabled);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The list is stored and forwarded as the same reference; neither step makes a copy here.
     */
    @Override
    public void showRates(List<QualityObject> feedback) {
        SetFeedbackCardCommand command = new SetFeedbackCardCommand(feedback);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SylaVelEmptyView view : views) {
            view.showRates(feedback);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The index parameter is stored in the command's rating field and passed unchanged to each
     * attached view.
     */
    @Override
    public void setRating(int index) {
        SetRatingCommand command = new SetRatingCommand(index);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SylaVelEmptyView view : views) {
            view.setRating(index);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The arguments go straight into SetInfoDataCommand and each view in the same order, with
     * photo kept as an Object.
     */
    @Override
    public void showManagerCard(String fullName, String position, Object photo) {
        SetInfoDataCommand command = new SetInfoDataCommand(fullName, position, photo);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SylaVelEmptyView view : views) {
            view.showManagerCard(fullName, position, photo);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Only the newest account remains queued for replay.
     */
    @Override
    public void showSrcAccount(BankAccount account) {
        SetBankAccountCommand command = new SetBankAccountCommand(account);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SylaVelEmptyView view : views) {
            view.showSrcAccount(account);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Replacement is by class, so a pending ShowProgressWithFlagsCommand from showProgress is left
     * in place.
     */
    @Override
    public void setProgressVisible(boolean visible) {
        ShowProgressViewCommand command = new ShowProgressViewCommand(visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SylaVelEmptyView view : views) {
            view.setProgressVisible(visible);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The newest fade flag replaces any earlier SetFadeVisible state kept for replay.
     */
    @Override
    public void setFadeVisible(boolean visible) {
        OnFailedToLoadVisibilityCommand command = new OnFailedToLoadVisibilityCommand(visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SylaVelEmptyView view : views) {
            view.setFadeVisible(visible);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Independent of setProgressVisible: the two use different command classes, so each keeps its
     * own latest flag.
     */
    @Override
    public void setButtonProgressVisible(boolean visible) {
        ShowBtnProgressCommand command = new ShowBtnProgressCommand(visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SylaVelEmptyView view : views) {
            view.setButtonProgressVisible(visible);
        }
        viewCommands.afterApply(command);
    }

    /**
     * One-shot: if a view is attached, afterApply removes the command right after the call; if
     * none is attached, it waits for the next attach.
     */
    @Override
    public void showSnack(BankSearchRequest message) {
        OnShowSnackCommand command = new OnShowSnackCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SylaVelEmptyView view : views) {
            view.showSnack(message);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Builds OnFirstAttachCommand, whose apply calls dismissDialog; each call is queued separately
     * and never merged.
     */
    @Override
    public void dismissDialog() {
        OnFirstAttachCommand command = new OnFirstAttachCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SylaVelEmptyView view : views) {
            view.dismissDialog();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Delivered once: after the views handle navigateTo, afterApply removes the command, so a
     * later attach does not repeat the navigation.
     */
    @Override
    public void navigateTo(NavType navType) {
        OnNavTypeCommand command = new OnNavTypeCommand(navType);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SylaVelEmptyView view : views) {
            view.navigateTo(navType);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Stores the primitive resId and the nullable actionResId in a one-shot command.
     */
    @Override
    public void showToastMessage(int resId, Integer actionResId) {
        ShowSnackWithIdCommand command = new ShowSnackWithIdCommand(resId, actionResId);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SylaVelEmptyView view : views) {
            view.showToastMessage(resId, actionResId);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The action callback stays referenced in the queue while no view is attached and is released
     * when afterApply removes the command.
     */
    @Override
    public void showThemedDialog(int resId, ThemeMode theme, Function0<Unit> action) {
        ShowSnackWithThemeCommand command = new ShowSnackWithThemeCommand(resId, theme, action);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SylaVelEmptyView view : views) {
            view.showThemedDialog(resId, theme, action);
        }
        viewCommands.afterApply(command);
    }

    /**
     * This overload queues its own ShowSnackWithTextCommand even though it shares the showSnack
     * tag with the BankSearchRequest overload above.
     */
    @Override
    public void showSnack(String text, ThemeMode theme) {
        ShowSnackWithTextCommand command = new ShowSnackWithTextCommand(text, theme);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SylaVelEmptyView view : views) {
            view.showSnack(text, theme);
        }
        viewCommands.afterApply(command);
    }

    /**
     * One-shot, so each NavDirections is delivered once per call, in call order.
     */
    @Override
    public void showDialog(NavDirections destination) {
        OnNavigateCommand command = new OnNavigateCommand(destination);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SylaVelEmptyView view : views) {
            view.showDialog(destination);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The callback is handed on unchanged; the views decide when to invoke it.
     */
    @Override
    public void showToggle(int position, boolean animated, Function1<? super Boolean, Unit> callback) {
        OnPopBackStackCommand command = new OnPopBackStackCommand(position, animated, callback);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SylaVelEmptyView view : views) {
            view.showToggle(position, animated, callback);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Replacement by class keeps one loading-indicator flag for replay.
     */
    @Override
    public void showLoadingIndicator(boolean visible) {
        OnUiAvailabilityCommand command = new OnUiAvailabilityCommand(visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SylaVelEmptyView view : views) {
            view.showLoadingIndicator(visible);
        }
        viewCommands.afterApply(command);
    }

    /**
     * All eight arguments are copied into the command and forwarded unchanged, including the
     * anchor View.
     */
    @Override
    public void showSnackBar(Integer resId, String text, Integer iconResId, View anchorView, int gravity, int duration, boolean dismissible, Function0<Unit> action) {
        ShowSnackWithViewCommand command = new ShowSnackWithViewCommand(resId, text, iconResId, anchorView, gravity, duration, dismissible, action);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SylaVelEmptyView view : views) {
            view.showSnackBar(resId, text, iconResId, anchorView, gravity, duration, dismissible, action);
        }
        viewCommands.afterApply(command);
    }

    /**
     * One-shot, unlike setProgressVisible: a view attaching after delivery does not receive this
     * progress call again.
     */
    @Override
    public void showProgress(int progress, int max, boolean cancelable, boolean blocking) {
        ShowProgressWithFlagsCommand command = new ShowProgressWithFlagsCommand(progress, max, cancelable, blocking);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SylaVelEmptyView view : views) {
            view.showProgress(progress, max, cancelable, blocking);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Runs through the same beforeApply, delivery and afterApply sequence as every one-shot
     * method, with no arguments.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand command = new HideProgressViewCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SylaVelEmptyView view : views) {
            view.hideLoading();
        }
        viewCommands.afterApply(command);
    }

    /**
     * The thirteen arguments keep one order across the constructor, the direct call and apply, so
     * any change to the interface signature must be made in all three.
     */
    @Override
    public void showInfoDialog(Integer titleResId, Integer messageResId, int iconResId, Integer positiveResId, Integer negativeResId, String title, String message, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean cancelable) {
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(titleResId, messageResId, iconResId, positiveResId, negativeResId, title, message, onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SylaVelEmptyView view : views) {
            view.showInfoDialog(titleResId, messageResId, iconResId, positiveResId, negativeResId, title, message, onPositive, onNegative, onNeutral, onDismiss, onCancel, cancelable);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Queues OnNavControllerUpCommand, whose apply calls hideProgress; repeated calls while
     * detached produce repeated replays.
     */
    @Override
    public void hideProgress() {
        OnNavControllerUpCommand command = new OnNavControllerUpCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SylaVelEmptyView view : views) {
            view.hideProgress();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Wraps the arguments in NavigateWithFlagsCommand, which shares a tag with OnNavigateCommand
     * but is queued independently.
     */
    @Override
    public void showBottomSheetWithArgs(int destinationId, boolean animated, boolean inclusive, NavDirections options) {
        NavigateWithFlagsCommand command = new NavigateWithFlagsCommand(destinationId, animated, inclusive, options);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SylaVelEmptyView view : views) {
            view.showBottomSheetWithArgs(destinationId, animated, inclusive, options);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Each call is delivered once through NavigateSlideTopWithFlagsCommand with its id, flags and
     * NavDirections.
     */
    @Override
    public void showScreen(int destinationId, boolean animated, boolean inclusive, NavDirections options) {
        NavigateSlideTopWithFlagsCommand command = new NavigateSlideTopWithFlagsCommand(destinationId, animated, inclusive, options);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SylaVelEmptyView view : views) {
            view.showScreen(destinationId, animated, inclusive, options);
        }
        viewCommands.afterApply(command);
    }

    /**
     * One-shot delivery of the NavDirections to showAlert on every attached view.
     */
    @Override
    public void showAlert(NavDirections destination) {
        OnNavigateSlideCommand command = new OnNavigateSlideCommand(destination);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SylaVelEmptyView view : views) {
            view.showAlert(destination);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Mirrors showAlert but builds OnNavigateSlideTopCommand.
     */
    @Override
    public void showBottomSheet(NavDirections destination) {
        OnNavigateSlideTopCommand command = new OnNavigateSlideTopCommand(destination);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SylaVelEmptyView view : views) {
            view.showBottomSheet(destination);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Routes through OnInternetConnectionErrorCommand; when no view is attached, the closeScreen
     * request waits for the next attach.
     */
    @Override
    public void closeScreen() {
        OnInternetConnectionErrorCommand command = new OnInternetConnectionErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SylaVelEmptyView view : views) {
            view.closeScreen();
        }
        viewCommands.afterApply(command);
    }

    /**
     * One-shot: render reaches the views attached now, or else the next view to attach, and never
     * a later reattach.
     */
    @Override
    public void render(Integer reviewId, Double score, String comment, List<QualityObject> items) {
        SetReviewDataCommand command = new SetReviewDataCommand(reviewId, score, comment, items);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SylaVelEmptyView view : views) {
            view.render(reviewId, score, comment, items);
        }
        viewCommands.afterApply(command);
    }

}
