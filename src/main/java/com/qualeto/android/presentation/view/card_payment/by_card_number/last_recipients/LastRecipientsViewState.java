/*
 * Acts as the Moxy view-state proxy for CardNumberLastRecipientsView. A presenter calls these
 * methods, and each one wraps its arguments in a nested ViewCommand, records it in the inherited
 * viewCommands queue, and then repeats the call on every currently attached view. The command's
 * strategy decides what stays queued. AddToEndSingleStrategy commands remain after delivery, so a
 * later attach receives the latest value. OneExecutionStateStrategy commands wait only until one
 * delivery has happened. Each method keeps the same order: record first, return early if no view
 * is attached, deliver, then call afterApply.
 */
package com.qualeto.android.presentation.view.card_payment.by_card_number.last_recipients;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.navigation.NavDirections;
import kotlin.Unit;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records each view call as a Moxy command and forwards it to the attached views.
 */
public class LastRecipientsViewState extends MvpViewState<CardNumberLastRecipientsView> implements CardNumberLastRecipientsView {
    /**
     * Records a NavControllerUpCommand whose apply calls hideProgress. Because that command uses
     * the one-execution strategy, a call made while no view is attached is delivered once on the
     * next attach rather than lost.
     */
    @Override
    public void hideProgress() {
        NavControllerUpCommand command = new NavControllerUpCommand();
        // Recording comes before the view check, which is what lets a call made while detached
        // survive. If this were moved below the early return, calls made between detach and
        // reattach would simply vanish.
        viewCommands.beforeApply(command);

        // When no view is attached, afterApply is deliberately skipped. A one-execution command
        // then stays in the queue, and Moxy applies it when a view attaches.
        if (hasNotView()) {
            return;
        }

        // The views collection can hold more than one attached view. Each receives the same call
        // with identical arguments, one after another.
        for (CardNumberLastRecipientsView currentView : views) {
            currentView.hideProgress();
        }

        // For a one-execution command this removes it from the queue once it has been delivered.
        // That is why reattaching the view later does not run hideProgress a second time.
        viewCommands.afterApply(command);
    }

    /**
     * Wraps the resource id, theme and callback in a one-execution command. The callback is held
     * by reference inside the command, so a queued call keeps that lambda alive until a view
     * receives it.
     */
    @Override
    public void showThemedDialog(int resId, ThemeMode themeMode, Function0<Unit> coreCallback) {
        ShowSnackWithActionCommand command = new ShowSnackWithActionCommand(resId, themeMode, coreCallback);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CardNumberLastRecipientsView currentView : views) {
            currentView.showThemedDialog(resId, themeMode, coreCallback);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Records a PopBackStackCommand carrying a Function1 over Boolean. The command only stores and
     * passes it on; when and with which value it is invoked is left to the view.
     */
    @Override
    public void showToggle(int resId, boolean isEnter, Function1<? super Boolean, Unit> coreCallback) {
        PopBackStackCommand command = new PopBackStackCommand(resId, isEnter, coreCallback);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CardNumberLastRecipientsView currentView : views) {
            currentView.showToggle(resId, isEnter, coreCallback);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Takes a single NavDirections and queues it as a one-execution NavigateSlideTopCommand. The
     * navigation is therefore performed once and not repeated when the view is recreated.
     */
    @Override
    public void showBottomSheet(NavDirections direction) {
        NavigateSlideTopCommand command = new NavigateSlideTopCommand(direction);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CardNumberLastRecipientsView currentView : views) {
            currentView.showBottomSheet(direction);
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-execution commands are appended without replacing earlier ones. For example,
     * navigateTo(a) followed by navigateTo(b) while detached leaves both queued, and on attach the
     * view gets a and then b, in that order.
     */
    @Override
    public void navigateTo(NavType navType) {
        SetNavTypeCommand command = new SetNavTypeCommand(navType);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CardNumberLastRecipientsView currentView : views) {
            currentView.navigateTo(navType);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queues a NavigateCommand with the given direction. It shares the "onNavigate" tag with
     * NavigateWithOptionsCommand, but the two are distinct classes that call different view
     * methods.
     */
    @Override
    public void showDialog(NavDirections direction) {
        NavigateCommand command = new NavigateCommand(direction);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CardNumberLastRecipientsView currentView : views) {
            currentView.showDialog(direction);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The command keeps the android.view.View argument by reference. If the call is queued while
     * no view is attached, that View object stays reachable from the queue until the command is
     * delivered.
     */
    @Override
    public void showSnackBar(Integer resId, String text, Integer textColorResId, android.view.View view, int gravity, int verticalSpace, boolean withDismiss, Function0<Unit> coreCallback) {
        ShowSnackWithViewCommand command = new ShowSnackWithViewCommand(resId, text, textColorResId, view, gravity, verticalSpace, withDismiss, coreCallback);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CardNumberLastRecipientsView currentView : views) {
            currentView.showSnackBar(resId, text, textColorResId, view, gravity, verticalSpace, withDismiss, coreCallback);
        }

        viewCommands.afterApply(command);
    }

    /**
     * All four progress arguments are forwarded unchanged in their original order. The command is
     * one-execution, so a progress request is not replayed after the view has already shown it.
     */
    @Override
    public void showProgress(int progressKind, int textId, boolean isProgressVisible, boolean withCancel) {
        ShowProgressViewCommand command = new ShowProgressViewCommand(progressKind, textId, isProgressVisible, withCancel);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CardNumberLastRecipientsView currentView : views) {
            currentView.showProgress(progressKind, textId, isProgressVisible, withCancel);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses FirstAttachCommand, tagged "onFirstAttach", whose apply calls dismissDialog. It has no
     * arguments and is delivered once.
     */
    @Override
    public void dismissDialog() {
        FirstAttachCommand command = new FirstAttachCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CardNumberLastRecipientsView currentView : views) {
            currentView.dismissDialog();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses AddToEndSingleStrategy, so only the newest list survives in the queue. For example,
     * showItems(A) then showItems(B) while detached leaves just B, and each later attach reapplies
     * B. The list reference is stored rather than copied, so changes made to it after the call are
     * visible on replay.
     */
    @Override
    public void showItems(List<?> additional) {
        SetItemsCommand command = new SetItemsCommand(additional);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CardNumberLastRecipientsView currentView : views) {
            currentView.showItems(additional);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The flag is kept under AddToEndSingleStrategy, and afterApply does not drop it. Every view
     * that attaches later, for instance after recreation, receives the latest value again.
     */
    @Override
    public void setContentFade(boolean adLoaded) {
        FailedToLoadVisibilityCommand command = new FailedToLoadVisibilityCommand(adLoaded);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CardNumberLastRecipientsView currentView : views) {
            currentView.setContentFade(adLoaded);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Same persistence as setContentFade: only the newest visibility flag is retained. It is
     * reapplied on every attach until another call replaces it.
     */
    @Override
    public void animateTextVisible(boolean isVisible) {
        EmptyListVisibilityCommand command = new EmptyListVisibilityCommand(isVisible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CardNumberLastRecipientsView currentView : views) {
            currentView.animateTextVisible(isVisible);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Forwards all thirteen arguments unchanged, including null for the boxed Integer texts and
     * for any of the five callbacks. As a one-execution command, a dialog that has already been
     * delivered is not shown again on reattach.
     */
    @Override
    public void showInfoDialog(Integer title, Integer message, int image, Integer positiveText, Integer negativeText, String positiveTextRaw, String negativeTextRaw, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction, Function0<Unit> dismissAction, Function0<Unit> coreCancellation, boolean cancellable) {
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(title, message, image, positiveText, negativeText, positiveTextRaw, negativeTextRaw, positiveAction, negativeAction, neutralAction, dismissAction, coreCancellation, cancellable);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CardNumberLastRecipientsView currentView : views) {
            currentView.showInfoDialog(title, message, image, positiveText, negativeText, positiveTextRaw, negativeTextRaw, positiveAction, negativeAction, neutralAction, dismissAction, coreCancellation, cancellable);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The constructor takes its arguments in the same order as this method, (resId, hasHistory,
     * isStopped, direction). The differing field declaration order inside the command therefore
     * does not affect what apply passes on.
     */
    @Override
    public void showBottomSheetWithArgs(int resId, boolean hasHistory, boolean isStopped, NavDirections direction) {
        NavigateWithOptionsCommand command = new NavigateWithOptionsCommand(resId, hasHistory, isStopped, direction);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CardNumberLastRecipientsView currentView : views) {
            currentView.showBottomSheetWithArgs(resId, hasHistory, isStopped, direction);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queues a one-execution NavigateSlideTopWithOptionsCommand. It is tagged like
     * NavigateSlideTopCommand but is a separate class that calls showScreen.
     */
    @Override
    public void showScreen(int resId, boolean needToSave, boolean needToSupport, NavDirections direction) {
        NavigateSlideTopWithOptionsCommand command = new NavigateSlideTopWithOptionsCommand(resId, needToSave, needToSupport, direction);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CardNumberLastRecipientsView currentView : views) {
            currentView.showScreen(resId, needToSave, needToSupport, direction);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Wraps the direction in a NavigateSlideCommand, which is delivered once to the attached views
     * or to the next view that attaches.
     */
    @Override
    public void showAlert(NavDirections direction) {
        NavigateSlideCommand command = new NavigateSlideCommand(direction);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CardNumberLastRecipientsView currentView : views) {
            currentView.showAlert(direction);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The gravity is a boxed Integer and may be null; it is passed through unchanged to
     * showToastMessage.
     */
    @Override
    public void showToastMessage(int resId, Integer gravity) {
        ShowSnackResCommand command = new ShowSnackResCommand(resId, gravity);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CardNumberLastRecipientsView currentView : views) {
            currentView.showToastMessage(resId, gravity);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Stored under AddToEndSingleStrategy, so the most recent enabled flag stays queued and is
     * replayed to each newly attached view.
     */
    @Override
    public void showLoadingIndicator(boolean enabled) {
        UiAvailabilityCommand command = new UiAvailabilityCommand(enabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CardNumberLastRecipientsView currentView : views) {
            currentView.showLoadingIndicator(enabled);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queues a HideProgressViewCommand with no arguments. Its apply calls hideLoading, and like
     * the other one-execution commands it runs once.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand command = new HideProgressViewCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CardNumberLastRecipientsView currentView : views) {
            currentView.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Text and theme are wrapped in a ShowSnackMessageCommand, which stores the text in a field
     * named string before forwarding both values.
     */
    @Override
    public void showSnack(String text, ThemeMode theme) {
        ShowSnackMessageCommand command = new ShowSnackMessageCommand(text, theme);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CardNumberLastRecipientsView currentView : views) {
            currentView.showSnack(text, theme);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Records an InternetConnectionErrorCommand whose apply calls closeScreen. Being
     * one-execution, a close requested while detached still happens once when a view attaches.
     */
    @Override
    public void closeScreen() {
        InternetConnectionErrorCommand command = new InternetConnectionErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CardNumberLastRecipientsView currentView : views) {
            currentView.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Carries the flag for setContentFade. Because its strategy keeps it queued after delivery, a
     * new one replaces it rather than adding a second entry.
     */
    public class FailedToLoadVisibilityCommand extends ViewCommand<CardNumberLastRecipientsView> {
        public final boolean adLoaded;

        public FailedToLoadVisibilityCommand(boolean adLoaded) {
            super("onFailedToLoadVisibility", AddToEndSingleStrategy.class);
            this.adLoaded = adLoaded;
        }

        @Override
        public void apply(CardNumberLastRecipientsView mvpView) {
            mvpView.setContentFade(adLoaded);
        }
    }

    /**
     * Holds the flag replayed through animateTextVisible. Under AddToEndSingleStrategy at most one
     * instance of this class sits in the queue at any time.
     */
    public class EmptyListVisibilityCommand extends ViewCommand<CardNumberLastRecipientsView> {
        public final boolean isVisible;

        public EmptyListVisibilityCommand(boolean isVisible) {
            super("onEmptyListVisibility", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(CardNumberLastRecipientsView mvpView) {
            mvpView.animateTextVisible(isVisible);
        }
    }

    /**
     * Holds the list reference passed to showItems. Replaying it re-sends that same list object,
     * not a snapshot of its contents.
     */
    public class SetItemsCommand extends ViewCommand<CardNumberLastRecipientsView> {
        public final List<?> additional;

        public SetItemsCommand(List<?> additional) {
            super("setItems", AddToEndSingleStrategy.class);
            this.additional = additional;
        }

        @Override
        public void apply(CardNumberLastRecipientsView mvpView) {
            mvpView.showItems(additional);
        }
    }

    /**
     * Has no payload; apply only calls dismissDialog. The command is removed after one delivery.
     */
    public class FirstAttachCommand extends ViewCommand<CardNumberLastRecipientsView> {
        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CardNumberLastRecipientsView mvpView) {
            mvpView.dismissDialog();
        }
    }

    /**
     * Stores the NavType and forwards it to navigateTo. It is kept only until it has been
     * delivered once.
     */
    public class SetNavTypeCommand extends ViewCommand<CardNumberLastRecipientsView> {

        public final NavType navType;

        public SetNavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(CardNumberLastRecipientsView mvpView) {
            mvpView.navigateTo(navType);
        }
    }

    /**
     * One of four command classes that share the "showSnack" tag. Each is a separate class with
     * its own fields and its own view method.
     */
    public class ShowSnackResCommand extends ViewCommand<CardNumberLastRecipientsView> {

        public final int resId;
        public final Integer gravity;

        public ShowSnackResCommand(int resId, Integer gravity) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.gravity = gravity;
        }

        @Override
        public void apply(CardNumberLastRecipientsView mvpView) {
            mvpView.showToastMessage(resId, gravity);
        }
    }

    /**
     * Keeps the resource id, theme and Function0 callback together, so all three arrive at
     * showThemedDialog exactly as they were passed.
     */
    public class ShowSnackWithActionCommand extends ViewCommand<CardNumberLastRecipientsView> {

        public final int resId;
        public final ThemeMode themeMode;
        public final Function0<Unit> coreCallback;

        public ShowSnackWithActionCommand(int resId, ThemeMode themeMode, Function0<Unit> coreCallback) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.themeMode = themeMode;
            this.coreCallback = coreCallback;
        }

        @Override
        public void apply(CardNumberLastRecipientsView mvpView) {
            mvpView.showThemedDialog(resId, themeMode, coreCallback);
        }
    }

    /**
     * The string field carries the message text that is forwarded as the first argument of
     * showSnack.
     */
    public class ShowSnackMessageCommand extends ViewCommand<CardNumberLastRecipientsView> {

        public final String string;
        public final ThemeMode themeMode;

        public ShowSnackMessageCommand(String string, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.string = string;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(CardNumberLastRecipientsView mvpView) {
            mvpView.showSnack(string, themeMode);
        }
    }

    /**
     * Mirrors every argument of showSnackBar, nullable boxed values included, so apply can repeat
     * the call identically.
     */
    public class ShowSnackWithViewCommand extends ViewCommand<CardNumberLastRecipientsView> {

        public final Integer resId;
        public final String text;
        public final Integer textColorResId;
        public final android.view.View view;
        public final int gravity;
        public final int verticalSpace;
        public final boolean withDismiss;
        public final Function0<Unit> coreCallback;

        public ShowSnackWithViewCommand(Integer resId, String text, Integer textColorResId, android.view.View view, int gravity, int verticalSpace, boolean withDismiss, Function0<Unit> coreCallback) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.text = text;
            this.textColorResId = textColorResId;
            this.view = view;
            this.gravity = gravity;
            this.verticalSpace = verticalSpace;
            this.withDismiss = withDismiss;
            this.coreCallback = coreCallback;
        }

        @Override
        public void apply(CardNumberLastRecipientsView mvpView) {
            mvpView.showSnackBar(resId, text, textColorResId, view, gravity, verticalSpace, withDismiss, coreCallback);
        }
    }

    /**
     * Holds the enabled flag for showLoadingIndicator. Its AddToEndSingleStrategy makes the latest
     * value stick across reattaches.
     */
    public class UiAvailabilityCommand extends ViewCommand<CardNumberLastRecipientsView> {
        public final boolean enabled;

        public UiAvailabilityCommand(boolean enabled) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(CardNumberLastRecipientsView mvpView) {
            mvpView.showLoadingIndicator(enabled);
        }
    }

    /**
     * Stores the four progress settings. apply passes them to showProgress in the same order the
     * constructor received them.
     */
    public class ShowProgressViewCommand extends ViewCommand<CardNumberLastRecipientsView> {
        public final int progressKind;
        public final int textId;
        public final boolean isProgressVisible;
        public final boolean withCancel;

        public ShowProgressViewCommand(int progressKind, int textId, boolean isProgressVisible, boolean withCancel) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.progressKind = progressKind;
            this.textId = textId;
            this.isProgressVisible = isProgressVisible;
            this.withCancel = withCancel;
        }

        @Override
        public void apply(CardNumberLastRecipientsView mvpView) {
            mvpView.showProgress(progressKind, textId, isProgressVisible, withCancel);
        }
    }

    /**
     * Argument-free one-execution command whose apply calls hideLoading.
     */
    public class HideProgressViewCommand extends ViewCommand<CardNumberLastRecipientsView> {

        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CardNumberLastRecipientsView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Stores every dialog argument as a final field, in constructor order. apply then rebuilds the
     * identical showInfoDialog call, including any null values.
     */
    public class ShowAlertDialogCommand extends ViewCommand<CardNumberLastRecipientsView> {
        public final Integer title;
        public final Integer message;
        public final int image;
        public final Integer positiveText;
        public final Integer negativeText;
        public final String positiveTextRaw;
        public final String negativeTextRaw;
        public final Function0<Unit> positiveAction;
        public final Function0<Unit> negativeAction;
        public final Function0<Unit> neutralAction;
        public final Function0<Unit> dismissAction;
        public final Function0<Unit> coreCancellation;
        public final boolean cancellable;

        public ShowAlertDialogCommand(Integer title, Integer message, int image, Integer positiveText, Integer negativeText, String positiveTextRaw, String negativeTextRaw, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction, Function0<Unit> dismissAction, Function0<Unit> coreCancellation, boolean cancellable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.title = title;
            this.message = message;
            this.image = image;
            this.positiveText = positiveText;
            this.negativeText = negativeText;
            this.positiveTextRaw = positiveTextRaw;
            this.negativeTextRaw = negativeTextRaw;
            this.positiveAction = positiveAction;
            this.negativeAction = negativeAction;
            this.neutralAction = neutralAction;
            this.dismissAction = dismissAction;
            this.coreCancellation = coreCancellation;
            this.cancellable = cancellable;
        }

        @Override
        public void apply(CardNumberLastRecipientsView mvpView) {
            mvpView.showInfoDialog(title, message, image, positiveText, negativeText, positiveTextRaw, negativeTextRaw, positiveAction, negativeAction, neutralAction, dismissAction, coreCancellation, cancellable);
        }
    }

    /**
     * Argument-free command that calls hideProgress when applied. It is discarded after one
     * delivery.
     */
    public class NavControllerUpCommand extends ViewCommand<CardNumberLastRecipientsView> {

        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CardNumberLastRecipientsView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Keeps the resource id, flag and Boolean-taking callback for showToggle. The callback is held
     * only for as long as the command remains queued.
     */
    public class PopBackStackCommand extends ViewCommand<CardNumberLastRecipientsView> {

        public final int resId;
        public final boolean isEnter;
        public final Function1<? super Boolean, Unit> coreCallback;

        public PopBackStackCommand(int resId, boolean isEnter, Function1<? super Boolean, Unit> coreCallback) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.isEnter = isEnter;
            this.coreCallback = coreCallback;
        }

        @Override
        public void apply(CardNumberLastRecipientsView mvpView) {
            mvpView.showToggle(resId, isEnter, coreCallback);
        }
    }

    /**
     * No payload; applying it calls closeScreen once.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<CardNumberLastRecipientsView> {

        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CardNumberLastRecipientsView mvpView) {
            mvpView.closeScreen();
        }
    }

    /**
     * Wraps the single direction delivered through showDialog.
     */
    public class NavigateCommand extends ViewCommand<CardNumberLastRecipientsView> {

        public final NavDirections direction;

        public NavigateCommand(NavDirections direction) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.direction = direction;
        }

        @Override
        public void apply(CardNumberLastRecipientsView mvpView) {
            mvpView.showDialog(direction);
        }
    }

    /**
     * Fields are assigned by name in the constructor, so their declaration order has no effect.
     * apply passes them on as (resId, hasHistory, isStopped, direction).
     */
    public class NavigateWithOptionsCommand extends ViewCommand<CardNumberLastRecipientsView> {

        public final int resId;
        public final boolean hasHistory;
        public final NavDirections direction;
        public final boolean isStopped;

        public NavigateWithOptionsCommand(int resId, boolean hasHistory, boolean isStopped, NavDirections direction) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.hasHistory = hasHistory;
            this.direction = direction;
            this.isStopped = isStopped;
        }

        @Override
        public void apply(CardNumberLastRecipientsView mvpView) {
            mvpView.showBottomSheetWithArgs(resId, hasHistory, isStopped, direction);
        }
    }

    /**
     * Wraps the direction delivered through showAlert, one time only.
     */
    public class NavigateSlideCommand extends ViewCommand<CardNumberLastRecipientsView> {

        public final NavDirections direction;

        public NavigateSlideCommand(NavDirections direction) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.direction = direction;
        }

        @Override
        public void apply(CardNumberLastRecipientsView mvpView) {
            mvpView.showAlert(direction);
        }
    }

    /**
     * Carries the direction for showBottomSheet. It shares its tag with
     * NavigateSlideTopWithOptionsCommand but remains a separate class.
     */
    public class NavigateSlideTopCommand extends ViewCommand<CardNumberLastRecipientsView> {

        public final NavDirections direction;

        public NavigateSlideTopCommand(NavDirections direction) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.direction = direction;
        }

        @Override
        public void apply(CardNumberLastRecipientsView mvpView) {
            mvpView.showBottomSheet(direction);
        }
    }

    /**
     * Holds the id, both flags and the direction. apply forwards them to showScreen in the same
     * order the constructor takes them.
     */
    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<CardNumberLastRecipientsView> {

        public final int resId;
        public final boolean needToSave;
        public final boolean needToSupport;
        public final NavDirections direction;

        public NavigateSlideTopWithOptionsCommand(int resId, boolean needToSave, boolean needToSupport, NavDirections direction) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.needToSave = needToSave;
            this.needToSupport = needToSupport;
            this.direction = direction;
        }

        @Override
        public void apply(CardNumberLastRecipientsView mvpView) {
            mvpView.showScreen(resId, needToSave, needToSupport, direction);
        }
    }
}
