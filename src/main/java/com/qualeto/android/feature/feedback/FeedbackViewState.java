/*
 * Implements FeedbackView as a recording proxy in front of the real views. Each interface call is
 * wrapped in a nested ViewCommand, registered with the Moxy command queue, forwarded to every
 * attached view, and then reported back to the queue. The strategy passed to each command decides
 * what survives for a view that attaches later. AddToEndSingleStrategy commands keep only the
 * latest value of their kind as restorable state, while OneExecutionStateStrategy commands are
 * delivered once and then dropped. Every method keeps the same order of beforeApply, view check,
 * fan-out and afterApply, and each command's apply repeats one recorded call.
 */
package com.qualeto.android.feature.feedback;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.organization.BankAccount;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import app.advisor.QualityObject;
import app.ui.snack.Snack;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * @see FeedbackView
 */
public class FeedbackViewState extends MvpViewState<FeedbackView> implements FeedbackView {
    /**
     * Recorded as NavControllerUpCommand, whose apply calls hideProgress, so this is a one-shot
     * command. beforeApply runs before the view check, so the command is queued even when nothing
     * is attached and is delivered on the next attach.
     */
    @Override
    public void hideProgress() {
        NavControllerUpCommand hideProgressCommand = new NavControllerUpCommand();
        viewCommands.beforeApply(hideProgressCommand);

        // hasNotView is true when the views collection is empty. Returning here skips afterApply,
        // so a one-shot command stays pending instead of being removed before any view has seen
        // it.
        if (hasNotView()) {
            return;
        }

        // Several views may be attached at once, and each one receives the same call with the same
        // arguments.
        for (FeedbackView feedbackView : views) {
            feedbackView.hideProgress();
        }

        // afterApply lets the strategy clean up after delivery. For a one-shot command it removes
        // this exact instance; without it, the hide would replay on every re-attach.
        viewCommands.afterApply(hideProgressCommand);
    }

    /**
     * Queued as ShowSnackWithActionCommand (one-shot). The action object is held by reference
     * while queued, so a view attached later receives the very same callback instance.
     */
    @Override
    public void showThemedDialog(int messageId, ThemeMode themeMode, Function0<Unit> action) {
        ShowSnackWithActionCommand showSnackCommand = new ShowSnackWithActionCommand(messageId, themeMode, action);
        viewCommands.beforeApply(showSnackCommand);

        if (hasNotView()) {
            return;
        }

        for (FeedbackView feedbackView : views) {
            feedbackView.showThemedDialog(messageId, themeMode, action);
        }

        viewCommands.afterApply(showSnackCommand);
    }

    /**
     * Replayed by OnPopBackStackCommand, a one-shot command. id, result and callback pass through
     * unchanged, and the callback stays referenced by the queue until a view receives it.
     */
    @Override
    public void showToggle(int id, boolean result, Function1<? super Boolean, Unit> callback) {
        OnPopBackStackCommand showToggleCommand = new OnPopBackStackCommand(id, result, callback);
        viewCommands.beforeApply(showToggleCommand);

        if (hasNotView()) {
            return;
        }

        for (FeedbackView feedbackView : views) {
            feedbackView.showToggle(id, result, callback);
        }

        viewCommands.afterApply(showToggleCommand);
    }

    /**
     * Recorded as OnNavigateSlideTopCommand (one-shot). A route issued while detached is delivered
     * once on the next attach and is not repeated on later re-attaches.
     */
    @Override
    public void showBottomSheet(androidx.navigation.NavDirections route) {
        OnNavigateSlideTopCommand showBottomSheetCommand = new OnNavigateSlideTopCommand(route);
        viewCommands.beforeApply(showBottomSheetCommand);

        if (hasNotView()) {
            return;
        }

        for (FeedbackView feedbackView : views) {
            feedbackView.showBottomSheet(route);
        }

        viewCommands.afterApply(showBottomSheetCommand);
    }

    /**
     * Recorded as OnNavTypeCommand (one-shot), so a navigation requested with no view attached
     * waits in the queue and fires once.
     */
    @Override
    public void navigateTo(NavType navType) {
        OnNavTypeCommand navigateToCommand = new OnNavTypeCommand(navType);
        viewCommands.beforeApply(navigateToCommand);

        if (hasNotView()) {
            return;
        }

        for (FeedbackView feedbackView : views) {
            feedbackView.navigateTo(navType);
        }

        viewCommands.afterApply(navigateToCommand);
    }

    /**
     * Uses ShowProgressViewCommand under AddToEndSingleStrategy, so only the latest visibility is
     * kept. Example: setProgressVisible(true) then setProgressVisible(false) while detached leaves
     * a single command, and the view attaching next gets only false.
     */
    @Override
    public void setProgressVisible(boolean isVisible) {
        ShowProgressViewCommand setProgressVisibleCommand = new ShowProgressViewCommand(isVisible);
        viewCommands.beforeApply(setProgressVisibleCommand);

        if (hasNotView()) {
            return;
        }

        for (FeedbackView feedbackView : views) {
            feedbackView.setProgressVisible(isVisible);
        }

        viewCommands.afterApply(setProgressVisibleCommand);
    }

    /**
     * Stored in SetTipsTogglesCommand by reference, not copied. The latest list replaces any
     * earlier queued one, and changes made later to the same list object are what a re-attached
     * view would see.
     */
    @Override
    public void addQuickAmounts(List<Double> toggles) {
        SetTipsTogglesCommand addQuickAmountsCommand = new SetTipsTogglesCommand(toggles);
        viewCommands.beforeApply(addQuickAmountsCommand);

        if (hasNotView()) {
            return;
        }

        for (FeedbackView feedbackView : views) {
            feedbackView.addQuickAmounts(toggles);
        }

        viewCommands.afterApply(addQuickAmountsCommand);
    }

    /**
     * Recorded as OnNavigateCommand (one-shot); the route reaches the view once, either now or on
     * the next attach.
     */
    @Override
    public void showDialog(androidx.navigation.NavDirections route) {
        OnNavigateCommand showDialogCommand = new OnNavigateCommand(route);
        viewCommands.beforeApply(showDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (FeedbackView feedbackView : views) {
            feedbackView.showDialog(route);
        }

        viewCommands.afterApply(showDialogCommand);
    }

    /**
     * All eight arguments are captured in ShowSnackWithViewCommand (one-shot). titleId, actionId
     * and titleString arrive exactly as passed, nulls included, and the anchor View stays
     * referenced until the command is delivered.
     */
    @Override
    public void showSnackBar(Integer titleId, String titleString, Integer actionId, View anchor, int gravity, int offset, boolean autoDismiss, Function0<Unit> action) {
        ShowSnackWithViewCommand showSnackBarCommand = new ShowSnackWithViewCommand(titleId, titleString, actionId, anchor, gravity, offset, autoDismiss, action);
        viewCommands.beforeApply(showSnackBarCommand);

        if (hasNotView()) {
            return;
        }

        for (FeedbackView feedbackView : views) {
            feedbackView.showSnackBar(titleId, titleString, actionId, anchor, gravity, offset, autoDismiss, action);
        }

        viewCommands.afterApply(showSnackBarCommand);
    }

    /**
     * Kept as OnTipsVisibilityCommand under AddToEndSingleStrategy, so a view recreated later is
     * restored to the last visibility requested.
     */
    @Override
    public void setContentVisible(boolean contentVisible) {
        OnTipsVisibilityCommand setContentVisibleCommand = new OnTipsVisibilityCommand(contentVisible);
        viewCommands.beforeApply(setContentVisibleCommand);

        if (hasNotView()) {
            return;
        }

        for (FeedbackView feedbackView : views) {
            feedbackView.setContentVisible(contentVisible);
        }

        viewCommands.afterApply(setContentVisibleCommand);
    }

    /**
     * Unlike setProgressVisible, this goes through ShowProgressCommand with
     * OneExecutionStateStrategy. A view attaching after delivery is not shown the progress again.
     */
    @Override
    public void showProgress(int messageId, int current, boolean animated, boolean addLockOverlay) {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand(messageId, current, animated, addLockOverlay);
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (FeedbackView feedbackView : views) {
            feedbackView.showProgress(messageId, current, animated, addLockOverlay);
        }

        viewCommands.afterApply(showProgressCommand);
    }

    /**
     * Recorded as OnFirstAttachCommand, whose apply calls dismissDialog; it is one-shot, so a
     * dismissal requested while detached happens once on attach.
     */
    @Override
    public void dismissDialog() {
        OnFirstAttachCommand dismissDialogCommand = new OnFirstAttachCommand();
        viewCommands.beforeApply(dismissDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (FeedbackView feedbackView : views) {
            feedbackView.dismissDialog();
        }

        viewCommands.afterApply(dismissDialogCommand);
    }

    /**
     * Snack overload of showSnack, recorded as OnShowSnackCommand. The String and ThemeMode
     * overload below uses ShowSnackMessageCommand instead.
     */
    @Override
    public void showSnack(Snack snack) {
        OnShowSnackCommand showSnackCommand = new OnShowSnackCommand(snack);
        viewCommands.beforeApply(showSnackCommand);

        if (hasNotView()) {
            return;
        }

        for (FeedbackView feedbackView : views) {
            feedbackView.showSnack(snack);
        }

        viewCommands.afterApply(showSnackCommand);
    }

    /**
     * Recorded as SetInfoDataCommand under AddToEndSingleStrategy, so the latest card data is
     * restored on re-attach. name is an Object and is passed through as given.
     */
    @Override
    public void showManagerCard(String imageUrl, String managerPhone, Object name) {
        SetInfoDataCommand showManagerCardCommand = new SetInfoDataCommand(imageUrl, managerPhone, name);
        viewCommands.beforeApply(showManagerCardCommand);

        if (hasNotView()) {
            return;
        }

        for (FeedbackView feedbackView : views) {
            feedbackView.showManagerCard(imageUrl, managerPhone, name);
        }

        viewCommands.afterApply(showManagerCardCommand);
    }

    /**
     * Kept as OnFailedToLoadVisibilityCommand under AddToEndSingleStrategy, so the last fade state
     * is reapplied to a newly attached view.
     */
    @Override
    public void setFadeVisible(boolean visible) {
        OnFailedToLoadVisibilityCommand setFadeVisibleCommand = new OnFailedToLoadVisibilityCommand(visible);
        viewCommands.beforeApply(setFadeVisibleCommand);

        if (hasNotView()) {
            return;
        }

        for (FeedbackView feedbackView : views) {
            feedbackView.setFadeVisible(visible);
        }

        viewCommands.afterApply(setFadeVisibleCommand);
    }

    /**
     * All thirteen arguments are captured in ShowAlertDialogCommand (one-shot), so a dialog is
     * shown once and not re-raised on a later re-attach. The five callbacks are held by reference
     * while queued.
     */
    @Override
    public void showInfoDialog(Integer titleId, Integer messageId, int themeId, Integer positiveLabelId, Integer negativeLabelId, String title, String message, Function0<Unit> positiveCallback, Function0<Unit> negativeCallback, Function0<Unit> neutralCallback, Function0<Unit> cancelCallback, Function0<Unit> dismissCallback, boolean cancelable) {
        ShowAlertDialogCommand showInfoDialogCommand = new ShowAlertDialogCommand(titleId, messageId, themeId, positiveLabelId, negativeLabelId, title, message, positiveCallback, negativeCallback, neutralCallback, cancelCallback, dismissCallback, cancelable);
        viewCommands.beforeApply(showInfoDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (FeedbackView feedbackView : views) {
            feedbackView.showInfoDialog(titleId, messageId, themeId, positiveLabelId, negativeLabelId, title, message, positiveCallback, negativeCallback, neutralCallback, cancelCallback, dismissCallback, cancelable);
        }

        viewCommands.afterApply(showInfoDialogCommand);
    }

    /**
     * Recorded as OnNavigateWithArgsCommand (one-shot). Its tag is shared with OnNavigateCommand,
     * but each instance is queued in call order and removed on its own after delivery.
     */
    @Override
    public void showBottomSheetWithArgs(int id, boolean arg1, boolean arg2, androidx.navigation.NavDirections arg3) {
        OnNavigateWithArgsCommand showBottomSheetWithArgsCommand = new OnNavigateWithArgsCommand(id, arg1, arg2, arg3);
        viewCommands.beforeApply(showBottomSheetWithArgsCommand);

        if (hasNotView()) {
            return;
        }

        for (FeedbackView feedbackView : views) {
            feedbackView.showBottomSheetWithArgs(id, arg1, arg2, arg3);
        }

        viewCommands.afterApply(showBottomSheetWithArgsCommand);
    }

    /**
     * Recorded as OnNavigateSlideTopWithArgsCommand (one-shot), carrying id, the two flags and the
     * directions object unchanged.
     */
    @Override
    public void showScreen(int id, boolean arg1, boolean arg2, androidx.navigation.NavDirections arg3) {
        OnNavigateSlideTopWithArgsCommand showScreenCommand = new OnNavigateSlideTopWithArgsCommand(id, arg1, arg2, arg3);
        viewCommands.beforeApply(showScreenCommand);

        if (hasNotView()) {
            return;
        }

        for (FeedbackView feedbackView : views) {
            feedbackView.showScreen(id, arg1, arg2, arg3);
        }

        viewCommands.afterApply(showScreenCommand);
    }

    /**
     * Recorded as OnNavigateSlideCommand (one-shot), so the directions object is consumed by a
     * single delivery.
     */
    @Override
    public void showAlert(androidx.navigation.NavDirections action) {
        OnNavigateSlideCommand showAlertCommand = new OnNavigateSlideCommand(action);
        viewCommands.beforeApply(showAlertCommand);

        if (hasNotView()) {
            return;
        }

        for (FeedbackView feedbackView : views) {
            feedbackView.showAlert(action);
        }

        viewCommands.afterApply(showAlertCommand);
    }

    /**
     * Recorded as ShowSnackCommand (one-shot). titleId is a primitive, while actionId is boxed and
     * passed through as given, null included.
     */
    @Override
    public void showToastMessage(int titleId, Integer actionId) {
        ShowSnackCommand showToastMessageCommand = new ShowSnackCommand(titleId, actionId);
        viewCommands.beforeApply(showToastMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (FeedbackView feedbackView : views) {
            feedbackView.showToastMessage(titleId, actionId);
        }

        viewCommands.afterApply(showToastMessageCommand);
    }

    /**
     * Kept as ShowBtnProgressCommand under AddToEndSingleStrategy, so a recreated view gets the
     * latest button progress state.
     */
    @Override
    public void setButtonProgressVisible(boolean isProgressVisible) {
        ShowBtnProgressCommand setButtonProgressVisibleCommand = new ShowBtnProgressCommand(isProgressVisible);
        viewCommands.beforeApply(setButtonProgressVisibleCommand);

        if (hasNotView()) {
            return;
        }

        for (FeedbackView feedbackView : views) {
            feedbackView.setButtonProgressVisible(isProgressVisible);
        }

        viewCommands.afterApply(setButtonProgressVisibleCommand);
    }

    /**
     * Kept as SetTipsSumCommand under AddToEndSingleStrategy. Example: setAmount(5.0) then
     * setAmount(7.5) while detached leaves only the 7.5 command, and that value is applied on
     * attach.
     */
    @Override
    public void setAmount(Double amount) {
        SetTipsSumCommand setAmountCommand = new SetTipsSumCommand(amount);
        viewCommands.beforeApply(setAmountCommand);

        if (hasNotView()) {
            return;
        }

        for (FeedbackView feedbackView : views) {
            feedbackView.setAmount(amount);
        }

        viewCommands.afterApply(setAmountCommand);
    }

    /**
     * Kept as SetBankAccountCommand under AddToEndSingleStrategy, holding the account reference so
     * the last shown account is reapplied on re-attach.
     */
    @Override
    public void showSrcAccount(BankAccount account) {
        SetBankAccountCommand showSrcAccountCommand = new SetBankAccountCommand(account);
        viewCommands.beforeApply(showSrcAccountCommand);

        if (hasNotView()) {
            return;
        }

        for (FeedbackView feedbackView : views) {
            feedbackView.showSrcAccount(account);
        }

        viewCommands.afterApply(showSrcAccountCommand);
    }

    /**
     * Kept as OnUiAvailabilityCommand under AddToEndSingleStrategy, so the latest shouldShow value
     * is restored to a newly attached view.
     */
    @Override
    public void showLoadingIndicator(boolean shouldShow) {
        OnUiAvailabilityCommand showLoadingIndicatorCommand = new OnUiAvailabilityCommand(shouldShow);
        viewCommands.beforeApply(showLoadingIndicatorCommand);

        if (hasNotView()) {
            return;
        }

        for (FeedbackView feedbackView : views) {
            feedbackView.showLoadingIndicator(shouldShow);
        }

        viewCommands.afterApply(showLoadingIndicatorCommand);
    }

    /**
     * Recorded as HideProgressViewCommand (one-shot), whose apply calls hideLoading. After
     * delivery it is removed and not repeated on later attaches.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand hideLoadingCommand = new HideProgressViewCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (FeedbackView feedbackView : views) {
            feedbackView.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    /**
     * Kept as CheckToggleBySumCommand under AddToEndSingleStrategy. The sum is stored as a
     * primitive double, and only the latest one is replayed.
     */
    @Override
    public void selectPercentToggle(double sum) {
        FeedbackViewState.CheckToggleBySumCommand selectPercentToggleCommand = new FeedbackViewState.CheckToggleBySumCommand(sum);
        viewCommands.beforeApply(selectPercentToggleCommand);

        if (hasNotView()) {
            return;
        }

        for (FeedbackView feedbackView : views) {
            feedbackView.selectPercentToggle(sum);
        }

        viewCommands.afterApply(selectPercentToggleCommand);
    }

    /**
     * String and ThemeMode overload of showSnack, recorded as ShowSnackMessageCommand (one-shot).
     */
    @Override
    public void showSnack(String title, ThemeMode icon) {
        ShowSnackMessageCommand showSnackCommand = new ShowSnackMessageCommand(title, icon);
        viewCommands.beforeApply(showSnackCommand);

        if (hasNotView()) {
            return;
        }

        for (FeedbackView feedbackView : views) {
            feedbackView.showSnack(title, icon);
        }

        viewCommands.afterApply(showSnackCommand);
    }

    /**
     * Kept as SetButtonEnabledCommand under AddToEndSingleStrategy, so a recreated view gets back
     * the last enabled state.
     */
    @Override
    public void setButtonsEnabled(boolean enabled) {
        SetButtonEnabledCommand setButtonsEnabledCommand = new SetButtonEnabledCommand(enabled);
        viewCommands.beforeApply(setButtonsEnabledCommand);

        if (hasNotView()) {
            return;
        }

        for (FeedbackView feedbackView : views) {
            feedbackView.setButtonsEnabled(enabled);
        }

        viewCommands.afterApply(setButtonsEnabledCommand);
    }

    /**
     * Recorded as OnInternetConnectionErrorCommand, whose apply calls closeScreen. It is one-shot,
     * so a close requested while detached runs once on the next attach.
     */
    @Override
    public void closeScreen() {
        OnInternetConnectionErrorCommand closeScreenCommand = new OnInternetConnectionErrorCommand();
        viewCommands.beforeApply(closeScreenCommand);

        if (hasNotView()) {
            return;
        }

        for (FeedbackView feedbackView : views) {
            feedbackView.closeScreen();
        }

        viewCommands.afterApply(closeScreenCommand);
    }

    /**
     * Kept as SetFeedbackCardCommand under AddToEndSingleStrategy. The list reference is stored as
     * is, and only the newest list is replayed.
     */
    @Override
    public void showRates(List<QualityObject> feedbackQuality) {
        SetFeedbackCardCommand showRatesCommand = new SetFeedbackCardCommand(feedbackQuality);
        viewCommands.beforeApply(showRatesCommand);

        if (hasNotView()) {
            return;
        }

        for (FeedbackView feedbackView : views) {
            feedbackView.showRates(feedbackQuality);
        }

        viewCommands.afterApply(showRatesCommand);
    }

    /**
     * Kept as SetRatingCommand under AddToEndSingleStrategy. Example: setRating(3) then
     * setRating(5) before any view attaches leaves one command, and the view gets 5.
     */
    @Override
    public void setRating(int rating) {
        SetRatingCommand setRatingCommand = new SetRatingCommand(rating);
        viewCommands.beforeApply(setRatingCommand);

        if (hasNotView()) {
            return;
        }

        for (FeedbackView feedbackView : views) {
            feedbackView.setRating(rating);
        }

        viewCommands.afterApply(setRatingCommand);
    }

    /**
     * Recorded as SetReviewDataCommand with OneExecutionStateStrategy, unlike the other content
     * setters. Once delivered, the review data is not restored from this queue to a view that
     * attaches later.
     */
    @Override
    public void render(Integer staffId, Double overallRating, String comment, List<QualityObject> feedbackQuality) {
        SetReviewDataCommand renderCommand = new SetReviewDataCommand(staffId, overallRating, comment, feedbackQuality);
        viewCommands.beforeApply(renderCommand);

        if (hasNotView()) {
            return;
        }

        for (FeedbackView feedbackView : views) {
            feedbackView.render(staffId, overallRating, comment, feedbackQuality);
        }

        viewCommands.afterApply(renderCommand);
    }

    /**
     * Holds the four render arguments until a view is available, then passes them back in the same
     * order.
     */
    public class SetReviewDataCommand extends ViewCommand<FeedbackView> {
        public final Integer staffId;
        public final Double overallRating;
        public final String comment;
        public final List<QualityObject> feedbackQuality;

        public SetReviewDataCommand(Integer staffId, Double overallRating, String comment, List<QualityObject> feedbackQuality) {
            // OneExecutionStateStrategy drops this command from the queue once afterApply reports
            // it delivered.
            super("setReviewData", OneExecutionStateStrategy.class);
            this.staffId = staffId;
            this.overallRating = overallRating;
            this.comment = comment;
            this.feedbackQuality = feedbackQuality;
        }

        @Override
        public void apply(FeedbackView mvpView) {
            mvpView.render(this.staffId, this.overallRating, this.comment, this.feedbackQuality);
        }
    }

    /**
     * Holds the tip sum for setAmount replay. Under AddToEndSingleStrategy, a newer instance
     * replaces the queued one.
     */
    public class SetTipsSumCommand extends ViewCommand<FeedbackView> {
        public final Double amount;

        public SetTipsSumCommand(Double amount) {
            // The tag and strategy given to ViewCommand decide how the queue treats this command;
            // here only the latest instance of its kind is kept.
            super("setTipsSum", AddToEndSingleStrategy.class);
            this.amount = amount;
        }

        @Override
        public void apply(FeedbackView mvpView) {
            mvpView.setAmount(this.amount);
        }
    }

    /**
     * Holds the visibility flag that apply passes to setContentVisible.
     */
    public class OnTipsVisibilityCommand extends ViewCommand<FeedbackView> {
        public final boolean contentVisible;

        public OnTipsVisibilityCommand(boolean contentVisible) {
            super("onTipsVisibility", AddToEndSingleStrategy.class);
            this.contentVisible = contentVisible;
        }

        @Override
        public void apply(FeedbackView mvpView) {
            mvpView.setContentVisible(this.contentVisible);
        }
    }

    /**
     * Holds the flag that apply passes to setButtonsEnabled; the latest queued instance wins.
     */
    public class SetButtonEnabledCommand extends ViewCommand<FeedbackView> {
        public final boolean enabled;

        public SetButtonEnabledCommand(boolean enabled) {
            super("setButtonEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(FeedbackView mvpView) {
            mvpView.setButtonsEnabled(this.enabled);
        }
    }

    /**
     * Holds the BankAccount reference that apply passes to showSrcAccount.
     */
    public class SetBankAccountCommand extends ViewCommand<FeedbackView> {
        public final BankAccount account;

        public SetBankAccountCommand(BankAccount account) {
            super("setBankAccount", AddToEndSingleStrategy.class);
            this.account = account;
        }

        @Override
        public void apply(FeedbackView mvpView) {
            mvpView.showSrcAccount(this.account);
        }
    }

    /**
     * Holds the three showManagerCard arguments, keeping name as an untyped Object.
     */
    public class SetInfoDataCommand extends ViewCommand<FeedbackView> {
        public final String imageUrl;
        public final String managerPhone;
        public final Object name;

        public SetInfoDataCommand(String imageUrl, String managerPhone, Object name) {
            super("setInfoData", AddToEndSingleStrategy.class);
            this.imageUrl = imageUrl;
            this.managerPhone = managerPhone;
            this.name = name;
        }

        @Override
        public void apply(FeedbackView mvpView) {
            mvpView.showManagerCard(this.imageUrl, this.managerPhone, this.name);
        }
    }

    /**
     * Holds the quality list that apply passes to showRates; the list is shared with the caller,
     * not copied.
     */
    public class SetFeedbackCardCommand extends ViewCommand<FeedbackView> {
        public final List<QualityObject> feedbackQuality;

        public SetFeedbackCardCommand(List<QualityObject> feedbackQuality) {
            super("setFeedbackCard", AddToEndSingleStrategy.class);
            this.feedbackQuality = feedbackQuality;
        }

        @Override
        public void apply(FeedbackView mvpView) {
            mvpView.showRates(this.feedbackQuality);
        }
    }

    /**
     * Holds the int rating that apply passes to setRating.
     */
    public class SetRatingCommand extends ViewCommand<FeedbackView> {
        public final int rating;

        public SetRatingCommand(int rating) {
            super("setRating", AddToEndSingleStrategy.class);
            this.rating = rating;
        }

        @Override
        public void apply(FeedbackView mvpView) {
            mvpView.setRating(this.rating);
        }
    }

    /**
     * Holds the amounts list that apply passes to addQuickAmounts, shared with the caller.
     */
    public class SetTipsTogglesCommand extends ViewCommand<FeedbackView> {
        public final List<Double> toggles;

        public SetTipsTogglesCommand(List<Double> toggles) {
            super("setTipsToggles", AddToEndSingleStrategy.class);
            this.toggles = toggles;
        }

        @Override
        public void apply(FeedbackView mvpView) {
            mvpView.addQuickAmounts(this.toggles);
        }
    }

    /**
     * Holds the flag that apply passes to setProgressVisible. It is restorable state, unlike
     * ShowProgressCommand.
     */
    public class ShowProgressViewCommand extends ViewCommand<FeedbackView> {
        public final boolean isVisible;

        public ShowProgressViewCommand(boolean isVisible) {
            super("showProgressView", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(FeedbackView mvpView) {
            mvpView.setProgressVisible(this.isVisible);
        }
    }

    /**
     * Holds the flag that apply passes to setFadeVisible.
     */
    public class OnFailedToLoadVisibilityCommand extends ViewCommand<FeedbackView> {
        public final boolean visible;

        public OnFailedToLoadVisibilityCommand(boolean visible) {
            super("onFailedToLoadVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(FeedbackView mvpView) {
            mvpView.setFadeVisible(this.visible);
        }
    }

    /**
     * Holds the sum that apply passes to selectPercentToggle.
     */
    public class CheckToggleBySumCommand extends ViewCommand<FeedbackView> {
        public final double sum;

        public CheckToggleBySumCommand(double sum) {
            super("checkToggleBySum", AddToEndSingleStrategy.class);
            this.sum = sum;
        }

        @Override
        public void apply(FeedbackView mvpView) {
            mvpView.selectPercentToggle(this.sum);
        }
    }

    /**
     * Holds the flag that apply passes to setButtonProgressVisible.
     */
    public class ShowBtnProgressCommand extends ViewCommand<FeedbackView> {
        public final boolean isProgressVisible;

        public ShowBtnProgressCommand(boolean isProgressVisible) {
            super("showBtnProgress", AddToEndSingleStrategy.class);
            this.isProgressVisible = isProgressVisible;
        }

        @Override
        public void apply(FeedbackView mvpView) {
            mvpView.setButtonProgressVisible(this.isProgressVisible);
        }
    }

    /**
     * Replays showSnack(Snack) once. Snacks issued while detached queue up and are each
     * applied in order on the next attach.
     */
    public class OnShowSnackCommand extends ViewCommand<FeedbackView> {
        public final Snack snack;

        public OnShowSnackCommand(Snack snack) {
            super("onShowSnack", OneExecutionStateStrategy.class);
            this.snack = snack;
        }

        @Override
        public void apply(FeedbackView mvpView) {
            mvpView.showSnack(this.snack);
        }
    }

    /**
     * Has no payload; apply calls dismissDialog once.
     */
    public class OnFirstAttachCommand extends ViewCommand<FeedbackView> {
        public OnFirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FeedbackView mvpView) {
            mvpView.dismissDialog();
        }
    }

    /**
     * Holds the NavType that apply passes to navigateTo.
     */
    public class OnNavTypeCommand extends ViewCommand<FeedbackView> {
        public final NavType navType;

        public OnNavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(FeedbackView mvpView) {
            mvpView.navigateTo(this.navType);
        }
    }

    /**
     * Holds the two showToastMessage arguments for a single delivery.
     */
    public class ShowSnackCommand extends ViewCommand<FeedbackView> {
        public final int titleId;
        public final Integer actionId;

        public ShowSnackCommand(int titleId, Integer actionId) {
            // Shares the showSnack tag with three other command classes. Under
            // OneExecutionStateStrategy each instance is still removed on its own after delivery.
            super("showSnack", OneExecutionStateStrategy.class);
            this.titleId = titleId;
            this.actionId = actionId;
        }

        @Override
        public void apply(FeedbackView mvpView) {
            mvpView.showToastMessage(this.titleId, this.actionId);
        }
    }

    /**
     * Holds the showThemedDialog arguments, including the action callback, for a single delivery.
     */
    public class ShowSnackWithActionCommand extends ViewCommand<FeedbackView> {
        public final int messageId;
        public final ThemeMode themeMode;
        public final Function0<Unit> action;

        public ShowSnackWithActionCommand(int messageId, ThemeMode themeMode, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.themeMode = themeMode;
            this.action = action;
        }

        @Override
        public void apply(FeedbackView mvpView) {
            mvpView.showThemedDialog(this.messageId, this.themeMode, this.action);
        }
    }

    /**
     * Holds the title and ThemeMode that apply passes to the two-argument showSnack.
     */
    public class ShowSnackMessageCommand extends ViewCommand<FeedbackView> {
        public final String title;
        public final ThemeMode icon;

        public ShowSnackMessageCommand(String title, ThemeMode icon) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.title = title;
            this.icon = icon;
        }

        @Override
        public void apply(FeedbackView mvpView) {
            mvpView.showSnack(this.title, this.icon);
        }
    }

    /**
     * Holds the eight showSnackBar arguments. The anchor View stays referenced for as long as this
     * command is queued.
     */
    public class ShowSnackWithViewCommand extends ViewCommand<FeedbackView> {
        public final Integer titleId;
        public final String titleString;
        public final Integer actionId;
        public final View anchor;
        public final int gravity;
        public final int offset;
        public final boolean autoDismiss;
        public final Function0<Unit> action;

        public ShowSnackWithViewCommand(Integer titleId, String titleString, Integer actionId, View anchor, int gravity, int offset, boolean autoDismiss, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.titleId = titleId;
            this.titleString = titleString;
            this.actionId = actionId;
            this.anchor = anchor;
            this.gravity = gravity;
            this.offset = offset;
            this.autoDismiss = autoDismiss;
            this.action = action;
        }

        @Override
        public void apply(FeedbackView mvpView) {
            mvpView.showSnackBar(this.titleId, this.titleString, this.actionId, this.anchor, this.gravity, this.offset, this.autoDismiss, this.action);
        }
    }

    /**
     * Holds the flag that apply passes to showLoadingIndicator; only the latest instance is kept.
     */
    public class OnUiAvailabilityCommand extends ViewCommand<FeedbackView> {
        public final boolean shouldShow;

        public OnUiAvailabilityCommand(boolean shouldShow) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.shouldShow = shouldShow;
        }

        @Override
        public void apply(FeedbackView mvpView) {
            mvpView.showLoadingIndicator(this.shouldShow);
        }
    }

    /**
     * Holds the four showProgress arguments for one delivery; current is passed through with no
     * range check here.
     */
    public class ShowProgressCommand extends ViewCommand<FeedbackView> {
        public final int messageId;
        public final int current;
        public final boolean animated;
        public final boolean addLockOverlay;

        public ShowProgressCommand(int messageId, int current, boolean animated, boolean addLockOverlay) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.current = current;
            this.animated = animated;
            this.addLockOverlay = addLockOverlay;
        }

        @Override
        public void apply(FeedbackView mvpView) {
            mvpView.showProgress(this.messageId, this.current, this.animated, this.addLockOverlay);
        }
    }

    /**
     * Has no payload; apply calls hideLoading once.
     */
    public class HideProgressViewCommand extends ViewCommand<FeedbackView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FeedbackView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Holds all thirteen showInfoDialog arguments in declaration order, so apply can repeat the
     * call exactly.
     */
    public class ShowAlertDialogCommand extends ViewCommand<FeedbackView> {
        public final Integer titleId;
        public final Integer messageId;
        public final int themeId;
        public final Integer positiveLabelId;
        public final Integer negativeLabelId;
        public final String title;
        public final String message;
        public final Function0<Unit> positiveCallback;
        public final Function0<Unit> negativeCallback;
        public final Function0<Unit> neutralCallback;
        public final Function0<Unit> cancelCallback;
        public final Function0<Unit> dismissCallback;
        public final boolean cancelable;

        public ShowAlertDialogCommand(Integer titleId, Integer messageId, int themeId, Integer positiveLabelId, Integer negativeLabelId, String title, String message, Function0<Unit> positiveCallback, Function0<Unit> negativeCallback, Function0<Unit> neutralCallback, Function0<Unit> cancelCallback, Function0<Unit> dismissCallback, boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleId = titleId;
            this.messageId = messageId;
            this.themeId = themeId;
            this.positiveLabelId = positiveLabelId;
            this.negativeLabelId = negativeLabelId;
            this.title = title;
            this.message = message;
            this.positiveCallback = positiveCallback;
            this.negativeCallback = negativeCallback;
            this.neutralCallback = neutralCallback;
            this.cancelCallback = cancelCallback;
            this.dismissCallback = dismissCallback;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(FeedbackView mvpView) {
            mvpView.showInfoDialog(this.titleId, this.messageId, this.themeId, this.positiveLabelId, this.negativeLabelId, this.title, this.message, this.positiveCallback, this.negativeCallback, this.neutralCallback, this.cancelCallback, this.dismissCallback, this.cancelable);
        }
    }

    /**
     * Has no payload; apply calls hideProgress once.
     */
    public class NavControllerUpCommand extends ViewCommand<FeedbackView> {
        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FeedbackView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Holds the showToggle arguments, including the Boolean callback, for one delivery.
     */
    public class OnPopBackStackCommand extends ViewCommand<FeedbackView> {
        public final int id;
        public final boolean result;
        public final Function1<? super Boolean, Unit> callback;

        public OnPopBackStackCommand(int id, boolean result, Function1<? super Boolean, Unit> callback) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.id = id;
            this.result = result;
            this.callback = callback;
        }

        @Override
        public void apply(FeedbackView mvpView) {
            mvpView.showToggle(this.id, this.result, this.callback);
        }
    }

    /**
     * Has no payload; apply calls closeScreen once.
     */
    public class OnInternetConnectionErrorCommand extends ViewCommand<FeedbackView> {
        public OnInternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FeedbackView mvpView) {
            mvpView.closeScreen();
        }
    }

    /**
     * Holds the directions that apply passes to showDialog.
     */
    public class OnNavigateCommand extends ViewCommand<FeedbackView> {
        public final androidx.navigation.NavDirections route;

        public OnNavigateCommand(androidx.navigation.NavDirections route) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.route = route;
        }

        @Override
        public void apply(FeedbackView mvpView) {
            mvpView.showDialog(this.route);
        }
    }

    /**
     * Holds the showBottomSheetWithArgs arguments, keeping the flags in the same order.
     */
    public class OnNavigateWithArgsCommand extends ViewCommand<FeedbackView> {
        public final int id;
        public final boolean arg1;
        public final boolean arg2;
        public final androidx.navigation.NavDirections arg3;

        public OnNavigateWithArgsCommand(int id, boolean arg1, boolean arg2, androidx.navigation.NavDirections arg3) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.id = id;
            this.arg1 = arg1;
            this.arg2 = arg2;
            this.arg3 = arg3;
        }

        @Override
        public void apply(FeedbackView mvpView) {
            mvpView.showBottomSheetWithArgs(this.id, this.arg1, this.arg2, this.arg3);
        }
    }

    /**
     * Holds the directions that apply passes to showAlert.
     */
    public class OnNavigateSlideCommand extends ViewCommand<FeedbackView> {
        public final androidx.navigation.NavDirections action;

        public OnNavigateSlideCommand(androidx.navigation.NavDirections action) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.action = action;
        }

        @Override
        public void apply(FeedbackView mvpView) {
            mvpView.showAlert(this.action);
        }
    }

    /**
     * Holds the route that apply passes to showBottomSheet.
     */
    public class OnNavigateSlideTopCommand extends ViewCommand<FeedbackView> {
        public final androidx.navigation.NavDirections route;

        public OnNavigateSlideTopCommand(androidx.navigation.NavDirections route) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.route = route;
        }

        @Override
        public void apply(FeedbackView mvpView) {
            mvpView.showBottomSheet(this.route);
        }
    }

    /**
     * Holds the showScreen arguments for one delivery.
     */
    public class OnNavigateSlideTopWithArgsCommand extends ViewCommand<FeedbackView> {
        public final int id;
        public final boolean arg1;
        public final boolean arg2;
        public final androidx.navigation.NavDirections arg3;

        public OnNavigateSlideTopWithArgsCommand(int id, boolean arg1, boolean arg2, androidx.navigation.NavDirections arg3) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.id = id;
            this.arg1 = arg1;
            this.arg2 = arg2;
            this.arg3 = arg3;
        }

        @Override
        public void apply(FeedbackView mvpView) {
            mvpView.showScreen(this.id, this.arg1, this.arg2, this.arg3);
        }
    }
}
