/*
 * Records each call a presenter makes on the search payer view and replays it to views that attach
 * later, so calls made while no view is attached are not lost. Each view method builds a matching
 * ViewCommand, passes it to the shared viewCommands queue through beforeApply, forwards the call
 * to every view in views when at least one is attached, and then calls afterApply. The strategy
 * class given to each command decides what the queue keeps. With AddToEndSingleStrategy, only the
 * newest command of its kind stays as lasting state. With OneExecutionStateStrategy, a command
 * stays only until it has been delivered once. When a view attaches, the library calls apply on
 * each queued command, which repeats the original call on that view.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.creation.create.search;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import android.view.View;
import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;
import androidx.navigation.NavDirections;
import app.model2.Partner;
import kotlin.Unit;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records view commands and forwards them to every attached {@link SearchPayerView}.
 */
public class SearchViewState extends MvpViewState<SearchPayerView> implements SearchPayerView {

    /**
     * Holds the text for showQuery as lasting state; because of AddToEndSingleStrategy,
     * showQuery("a") followed by showQuery("ab") leaves only the "ab" command queued, so a view
     * attaching afterwards sees just the latest text.
     */
    public class SetSearchCommand extends ViewCommand<SearchPayerView> {
        public final String searchText;

        public SetSearchCommand(String searchText) {
            super("setSearch", AddToEndSingleStrategy.class);
            this.searchText = searchText;
        }

        @Override
        public void apply(SearchPayerView mvpView) {
            mvpView.showQuery(this.searchText);
        }
    }

    /**
     * Keeps the partner list given to showItems as lasting state; the field stores the same list
     * reference it received, and a newer showItems call replaces this command in the queue.
     */
    public class SetItemsCommand extends ViewCommand<SearchPayerView> {
        public final List<Partner> items;

        public SetItemsCommand(List<Partner> items) {
            super("setItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(SearchPayerView mvpView) {
            mvpView.showItems(this.items);
        }
    }

    /**
     * Carries the value for setSearchText under OneExecutionStateStrategy, so it reaches a view
     * once; a view that attaches after delivery does not get the value again.
     */
    public class OnSearchValueCommand extends ViewCommand<SearchPayerView> {
        public final String searchValue;

        public OnSearchValueCommand(String searchValue) {
            super("onSearchValue", OneExecutionStateStrategy.class);
            this.searchValue = searchValue;
        }

        @Override
        public void apply(SearchPayerView mvpView) {
            mvpView.setSearchText(this.searchValue);
        }
    }

    /**
     * Stores the hint string resource id for setSearchHint; only the latest hint stays queued, so
     * a recreated view gets the most recent hint on attach.
     */
    public class OnSearchHintCommand extends ViewCommand<SearchPayerView> {
        public final int hintResId;

        public OnSearchHintCommand(int hintResId) {
            super("onSearchHint", AddToEndSingleStrategy.class);
            this.hintResId = hintResId;
        }

        @Override
        public void apply(SearchPayerView mvpView) {
            mvpView.setSearchHint(this.hintResId);
        }
    }

    /**
     * Takes no arguments and replays initToolbar; because it is AddToEndSingle, repeated
     * initToolbar calls leave a single entry, and each newly attached view gets one initToolbar
     * call.
     */
    public class AddOnSearchChangeListenerCommand extends ViewCommand<SearchPayerView> {

        public AddOnSearchChangeListenerCommand() {
            super("addOnSearchChangeListener", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SearchPayerView mvpView) {
            mvpView.initToolbar();
        }
    }

    /**
     * Keeps the flag for setEmptyTextVisible; the last value wins, e.g. true then false leaves
     * only false to replay to a later view.
     */
    public class OnPlaceholderVisibilityCommand extends ViewCommand<SearchPayerView> {
        public final boolean visible;

        public OnPlaceholderVisibilityCommand(boolean visible) {
            super("onPlaceholderVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SearchPayerView mvpView) {
            mvpView.setEmptyTextVisible(this.visible);
        }
    }

    /**
     * Stores the string resource id passed to setMessageText; a newer call replaces this command,
     * so only one message id is ever queued.
     */
    public class OnPlaceholderTextCommand extends ViewCommand<SearchPayerView> {
        public final int textResId;

        public OnPlaceholderTextCommand(int textResId) {
            super("onPlaceholderText", AddToEndSingleStrategy.class);
            this.textResId = textResId;
        }

        @Override
        public void apply(SearchPayerView mvpView) {
            mvpView.setMessageText(this.textResId);
        }
    }

    /**
     * Replays setFadeVisible with the stored flag; its tag differs from the placeholder visibility
     * tag, so both flags are kept side by side in the queue.
     */
    public class OnFailedToLoadVisibilityCommand extends ViewCommand<SearchPayerView> {
        public final boolean visible;

        public OnFailedToLoadVisibilityCommand(boolean visible) {
            super("onFailedToLoadVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SearchPayerView mvpView) {
            mvpView.setFadeVisible(this.visible);
        }
    }

    /**
     * Uses OneExecutionStateStrategy, so setProgressBarVisible reaches a view once. If true and
     * then false are both sent while no view is attached, both stay queued and replay in that
     * order, ending with the bar hidden.
     */
    public class OnProgressVisibilityCommand extends ViewCommand<SearchPayerView> {
        public final boolean visible;

        public OnProgressVisibilityCommand(boolean visible) {
            super("onProgressVisibility", OneExecutionStateStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SearchPayerView mvpView) {
            mvpView.setProgressBarVisible(this.visible);
        }
    }

    /**
     * Replays showButtonProgress with the stored flag; as AddToEndSingle state, the newest value
     * is what an attaching view receives.
     */
    public class OnButtonBarProgressVisibilityCommand extends ViewCommand<SearchPayerView> {
        public final boolean visible;

        public OnButtonBarProgressVisibilityCommand(boolean visible) {
            super("onButtonBarProgressVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SearchPayerView mvpView) {
            mvpView.showButtonProgress(this.visible);
        }
    }

    /**
     * Field getTextResId holds the constructor's textResId and is handed unchanged to
     * setSecondButtonText; only the newest text id is kept.
     */
    public class OnButtonBarTextCommand extends ViewCommand<SearchPayerView> {
        public final int getTextResId;

        public OnButtonBarTextCommand(int textResId) {
            super("onButtonBarText", AddToEndSingleStrategy.class);
            this.getTextResId = textResId;
        }

        @Override
        public void apply(SearchPayerView mvpView) {
            mvpView.setSecondButtonText(getTextResId);
        }
    }

    /**
     * Keeps the enabled flag for setSecondButtonEnabled as lasting state, replacing any earlier
     * flag of this kind.
     */
    public class OnButtonBarAvailabilityCommand extends ViewCommand<SearchPayerView> {
        public final boolean isAvailable;

        public OnButtonBarAvailabilityCommand(boolean isAvailable) {
            super("onButtonBarAvailability", AddToEndSingleStrategy.class);
            this.isAvailable = isAvailable;
        }

        @Override
        public void apply(SearchPayerView mvpView) {
            mvpView.setSecondButtonEnabled(this.isAvailable);
        }
    }

    /**
     * Replays setButtonVisible with the stored flag; the newest visibility replaces earlier ones
     * in the queue.
     */
    public class OnButtonBarVisibilityCommand extends ViewCommand<SearchPayerView> {
        public final boolean visible;

        public OnButtonBarVisibilityCommand(boolean visible) {
            super("onButtonBarVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SearchPayerView mvpView) {
            mvpView.setButtonVisible(this.visible);
        }
    }

    /**
     * Replays dismissDialog with no arguments, and under OneExecutionStateStrategy it is dropped
     * after one delivery, so re-attaching does not dismiss again.
     */
    public class OnFirstAttachCommand extends ViewCommand<SearchPayerView> {

        public OnFirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchPayerView mvpView) {
            mvpView.dismissDialog();
        }
    }

    /**
     * Field getNavType holds the NavType passed to navigateTo; one-shot delivery keeps a view
     * recreated after navigation from navigating a second time.
     */
    public class OnNavTypeCommand extends ViewCommand<SearchPayerView> {
        public final NavType getNavType;

        public OnNavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.getNavType = navType;
        }

        @Override
        public void apply(SearchPayerView mvpView) {
            mvpView.navigateTo(this.getNavType);
        }
    }

    /**
     * Replays showToastMessage with a message id and an action id that, being an Integer, may be
     * null. It shares the "showSnack" tag with three other commands, but under
     * OneExecutionStateStrategy each instance is queued and removed on its own.
     */
    public class ShowSnackCommand extends ViewCommand<SearchPayerView> {
        public final int messageResId;
        public final Integer actionResId;

        public ShowSnackCommand(int messageResId, Integer actionResId) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.actionResId = actionResId;
        }

        @Override
        public void apply(SearchPayerView mvpView) {
            mvpView.showToastMessage(this.messageResId, this.actionResId);
        }
    }

    /**
     * Constructor takes messageResId, themeMode, action, the same order apply passes them to
     * showThemedDialog; the callback is held until delivery.
     */
    public class ShowSnackWithActionCommand extends ViewCommand<SearchPayerView> {
        public final int messageResId;
        public final Function0<Unit> action;
        public final ThemeMode themeMode;

        public ShowSnackWithActionCommand(int messageResId, ThemeMode themeMode, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.themeMode = themeMode;
            this.action = action;
        }

        @Override
        public void apply(SearchPayerView mvpView) {
            mvpView.showThemedDialog(this.messageResId, this.themeMode, this.action);
        }
    }

    /**
     * Holds a plain message string and its theme for showSnack, delivered once to the attached
     * views.
     */
    public class ShowSnackTextCommand extends ViewCommand<SearchPayerView> {
        public final String message;
        public final ThemeMode themeMode;

        public ShowSnackTextCommand(String message, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(SearchPayerView mvpView) {
            mvpView.showSnack(this.message, this.themeMode);
        }
    }

    /**
     * Stores all eight showSnackBar arguments, with both a nullable message id and a message
     * string. While the command stays queued with no view attached, the View reference and the
     * callback stay reachable through it until delivery.
     */
    public class ShowSnackViewCommand extends ViewCommand<SearchPayerView> {
        public final Integer messageResId;
        public final String message;
        public final Integer actionResId;
        public final View getView;
        public final int duration;
        public final int gravity;
        public final boolean isDismissible;
        public final Function0<Unit> action;

        public ShowSnackViewCommand(Integer messageResId, String message, Integer actionResId, View getView, int duration, int gravity, boolean isDismissible, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.message = message;
            this.actionResId = actionResId;
            this.getView = getView;
            this.duration = duration;
            this.gravity = gravity;
            this.isDismissible = isDismissible;
            this.action = action;
        }

        @Override
        public void apply(SearchPayerView mvpView) {
            mvpView.showSnackBar(this.messageResId, this.message, this.actionResId, this.getView, this.duration, this.gravity, this.isDismissible, this.action);
        }
    }

    /**
     * Field showLoadingIndicator holds the constructor's isAvailable value and is passed to
     * showLoadingIndicator; being AddToEndSingle, the latest value persists for views that attach
     * later.
     */
    public class OnUiAvailabilityCommand extends ViewCommand<SearchPayerView> {
        public final boolean showLoadingIndicator;

        public OnUiAvailabilityCommand(boolean isAvailable) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.showLoadingIndicator = isAvailable;
        }

        @Override
        public void apply(SearchPayerView mvpView) {
            mvpView.showLoadingIndicator(this.showLoadingIndicator);
        }
    }

    /**
     * Passes completed, total, animated and isVisible to showProgress unchanged, e.g. 3 of 10 is
     * replayed as showProgress(3, 10, animated, isVisible) with no computation here.
     */
    public class ShowProgressViewCommand extends ViewCommand<SearchPayerView> {
        public final int completed;
        public final int total;
        public final boolean animated;
        public final boolean isVisible;

        public ShowProgressViewCommand(int completed, int total, boolean animated, boolean isVisible) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.completed = completed;
            this.total = total;
            this.animated = animated;
            this.isVisible = isVisible;
        }

        @Override
        public void apply(SearchPayerView mvpView) {
            mvpView.showProgress(this.completed, this.total, this.animated, this.isVisible);
        }
    }

    /**
     * Replays hideLoading with no arguments, once per command instance.
     */
    public class HideProgressViewCommand extends ViewCommand<SearchPayerView> {

        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchPayerView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Carries the thirteen showInfoDialog arguments. Title, message and button ids are nullable
     * Integers next to String title and message, while the icon id is a plain int; the five
     * callbacks are held until the dialog call is delivered.
     */
    public class ShowAlertDialogCommand extends ViewCommand<SearchPayerView> {
        public final Integer titleResId;
        public final Integer messageResId;
        public final int getIconResId;
        public final Integer positiveResId;
        public final Integer negativeResId;
        public final String title;
        public final String message;
        public final Function0<Unit> actionPositive;
        public final Function0<Unit> actionNegative;
        public final Function0<Unit> actionNeutral;
        public final Function0<Unit> dismissAction;
        public final Function0<Unit> cancelAction;
        public final boolean isCancelable;

        public ShowAlertDialogCommand(Integer titleResId, Integer messageResId, int getIconResId, Integer positiveResId, Integer negativeResId, String title, String message, Function0<Unit> actionPositive, Function0<Unit> actionNegative, Function0<Unit> actionNeutral, Function0<Unit> dismissAction, Function0<Unit> cancelAction, boolean isCancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.messageResId = messageResId;
            this.getIconResId = getIconResId;
            this.positiveResId = positiveResId;
            this.negativeResId = negativeResId;
            this.title = title;
            this.message = message;
            this.actionPositive = actionPositive;
            this.actionNegative = actionNegative;
            this.actionNeutral = actionNeutral;
            this.dismissAction = dismissAction;
            this.cancelAction = cancelAction;
            this.isCancelable = isCancelable;
        }

        @Override
        public void apply(SearchPayerView mvpView) {
            mvpView.showInfoDialog(this.titleResId, this.messageResId, this.getIconResId, this.positiveResId, this.negativeResId, this.title, this.message, this.actionPositive, this.actionNegative, this.actionNeutral, this.dismissAction, this.cancelAction, this.isCancelable);
        }
    }

    /**
     * Replays hideProgress with no arguments and is removed after one delivery.
     */
    public class OnNavControllerUpCommand extends ViewCommand<SearchPayerView> {

        public OnNavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchPayerView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Holds the id, the inclusive flag and a callback that takes a Boolean, all passed to
     * showToggle exactly as received.
     */
    public class OnPopBackStackCommand extends ViewCommand<SearchPayerView> {
        public final int popBackStackId;
        public final boolean inclusive;
        public final Function1<? super Boolean, Unit> inclusiveResult;

        public OnPopBackStackCommand(int popBackStackId, boolean inclusive, Function1<? super Boolean, Unit> inclusiveResult) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.popBackStackId = popBackStackId;
            this.inclusive = inclusive;
            this.inclusiveResult = inclusiveResult;
        }

        @Override
        public void apply(SearchPayerView mvpView) {
            mvpView.showToggle(this.popBackStackId, this.inclusive, this.inclusiveResult);
        }
    }

    /**
     * Replays closeScreen once; a view attaching after delivery is not closed again.
     */
    public class OnInternetConnectionErrorCommand extends ViewCommand<SearchPayerView> {

        public OnInternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchPayerView mvpView) {
            mvpView.closeScreen();
        }
    }

    /**
     * Passes the stored NavDirections to showDialog. It shares the "onNavigate" tag with
     * OnNavigateWithFlagsCommand, which has no effect under the one-shot strategy both use.
     */
    public class OnNavigateCommand extends ViewCommand<SearchPayerView> {
        public final NavDirections action;

        public OnNavigateCommand(NavDirections action) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.action = action;
        }

        @Override
        public void apply(SearchPayerView mvpView) {
            mvpView.showDialog(this.action);
        }
    }

    /**
     * Bundles screenId, the two flags and the NavDirections for showBottomSheetWithArgs, delivered
     * once.
     */
    public class OnNavigateWithFlagsCommand extends ViewCommand<SearchPayerView> {
        public final int screenId;
        public final boolean isAnimation;
        public final boolean isClear;
        public final NavDirections action;

        public OnNavigateWithFlagsCommand(int screenId, boolean isAnimation, boolean isClear, NavDirections action) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.screenId = screenId;
            this.isAnimation = isAnimation;
            this.isClear = isClear;
            this.action = action;
        }

        @Override
        public void apply(SearchPayerView mvpView) {
            mvpView.showBottomSheetWithArgs(this.screenId, this.isAnimation, this.isClear, this.action);
        }
    }

    /**
     * Passes the stored NavDirections to showAlert once.
     */
    public class OnNavigateSlideCommand extends ViewCommand<SearchPayerView> {
        public final NavDirections action;

        public OnNavigateSlideCommand(NavDirections action) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.action = action;
        }

        @Override
        public void apply(SearchPayerView mvpView) {
            mvpView.showAlert(this.action);
        }
    }

    /**
     * Passes the stored NavDirections to showBottomSheet once; its tag is shared with
     * OnNavigateSlideTopWithFlagsCommand.
     */
    public class OnNavigateSlideTopCommand extends ViewCommand<SearchPayerView> {
        public final NavDirections action;

        public OnNavigateSlideTopCommand(NavDirections action) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.action = action;
        }

        @Override
        public void apply(SearchPayerView mvpView) {
            mvpView.showBottomSheet(this.action);
        }
    }

    /**
     * Bundles screenId, the two flags and the NavDirections for showScreen, delivered once.
     */
    public class OnNavigateSlideTopWithFlagsCommand extends ViewCommand<SearchPayerView> {
        public final int screenId;
        public final boolean isAnimation;
        public final boolean isClear;
        public final NavDirections action;

        public OnNavigateSlideTopWithFlagsCommand(int screenId, boolean isAnimation, boolean isClear, NavDirections action) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.screenId = screenId;
            this.isAnimation = isAnimation;
            this.isClear = isClear;
            this.action = action;
        }

        @Override
        public void apply(SearchPayerView mvpView) {
            mvpView.showScreen(this.screenId, this.isAnimation, this.isClear, this.action);
        }
    }

    /**
     * All view methods below follow the same steps: record, forward if views exist, then let the
     * strategy finish.
     */
    @Override
    public void showButtonProgress(boolean show) {
        OnButtonBarProgressVisibilityCommand command = new OnButtonBarProgressVisibilityCommand(show);
        // beforeApply runs first so the command is recorded even with no view attached; for this
        // AddToEndSingle command it also drops the earlier button progress command.
        viewCommands.beforeApply(command);

        // hasNotView is true when no view is attached; in that case the call only sits in the
        // queue and is applied when a view attaches.
        if (!hasNotView()) {
            // Each attached view receives the direct call, so the command's apply is not used on
            // this path.
            for (SearchPayerView searchPayerView : views) {
                searchPayerView.showButtonProgress(show);
            }

            // For AddToEndSingleStrategy, afterApply leaves the command queued, so views attaching
            // later still get the latest button progress.
            viewCommands.afterApply(command);
        }
    }

    /**
     * Follows the same steps, but with a one-shot command, so removal depends on delivery.
     */
    @Override
    public void hideProgress() {
        OnNavControllerUpCommand command = new OnNavControllerUpCommand();
        viewCommands.beforeApply(command);

        if (!hasNotView()) {
            for (SearchPayerView searchPayerView : views) {
                searchPayerView.hideProgress();
            }

            // Under OneExecutionStateStrategy, afterApply removes the delivered command; when no
            // view was attached this line is skipped and the command waits for the next attach.
            viewCommands.afterApply(command);
        }
    }

    /**
     * Sends a themed dialog request once; the callback stays queued with the command until a view
     * receives it.
     */
    @Override
    public void showThemedDialog(int messageResId, ThemeMode themeMode, Function0<Unit> action) {
        ShowSnackWithActionCommand command = new ShowSnackWithActionCommand(messageResId, themeMode, action);
        viewCommands.beforeApply(command);

        if (!hasNotView()) {
            for (SearchPayerView searchPayerView : views) {
                searchPayerView.showThemedDialog(messageResId, themeMode, action);
            }

            viewCommands.afterApply(command);
        }
    }

    /**
     * Forwards the pop-back-stack arguments once; the Boolean callback travels with the command if
     * no view is attached.
     */
    @Override
    public void showToggle(int popBackStackId, boolean inclusive, Function1<? super Boolean, Unit> inclusiveResult) {
        OnPopBackStackCommand command = new OnPopBackStackCommand(popBackStackId, inclusive, inclusiveResult);
        viewCommands.beforeApply(command);

        if (!hasNotView()) {
            for (SearchPayerView searchPayerView : views) {
                searchPayerView.showToggle(popBackStackId, inclusive, inclusiveResult);
            }

            viewCommands.afterApply(command);
        }
    }

    /**
     * The hint id becomes lasting state, replacing any hint recorded before.
     */
    @Override
    public void setSearchHint(int hintResId) {
        OnSearchHintCommand command = new OnSearchHintCommand(hintResId);
        viewCommands.beforeApply(command);

        if (!hasNotView()) {
            for (SearchPayerView searchPayerView : views) {
                searchPayerView.setSearchHint(hintResId);
            }

            viewCommands.afterApply(command);
        }
    }

    /**
     * One-shot bottom sheet request built from NavDirections.
     */
    @Override
    public void showBottomSheet(NavDirections action) {
        OnNavigateSlideTopCommand command = new OnNavigateSlideTopCommand(action);
        viewCommands.beforeApply(command);

        if (!hasNotView()) {
            for (SearchPayerView searchPayerView : views) {
                searchPayerView.showBottomSheet(action);
            }

            viewCommands.afterApply(command);
        }
    }

    /**
     * Navigation by NavType is queued once and removed after delivery, so a returning view does
     * not repeat it.
     */
    @Override
    public void navigateTo(NavType navType) {
        OnNavTypeCommand command = new OnNavTypeCommand(navType);
        viewCommands.beforeApply(command);

        if (!hasNotView()) {
            for (SearchPayerView searchPayerView : views) {
                searchPayerView.navigateTo(navType);
            }

            viewCommands.afterApply(command);
        }
    }

    /**
     * One-shot dialog request built from NavDirections.
     */
    @Override
    public void showDialog(NavDirections action) {
        OnNavigateCommand command = new OnNavigateCommand(action);
        viewCommands.beforeApply(command);

        if (!hasNotView()) {
            for (SearchPayerView searchPayerView : views) {
                searchPayerView.showDialog(action);
            }

            viewCommands.afterApply(command);
        }
    }

    /**
     * All eight arguments are captured before forwarding, so a view that attaches later receives
     * the identical call.
     */
    @Override
    public void showSnackBar(Integer messageResId, String message, Integer actionResId, View getView, int duration, int gravity, boolean isDismissible, Function0<Unit> action) {
        ShowSnackViewCommand command = new ShowSnackViewCommand(messageResId, message, actionResId, getView, duration, gravity, isDismissible, action);
        viewCommands.beforeApply(command);

        if (!hasNotView()) {
            for (SearchPayerView searchPayerView : views) {
                searchPayerView.showSnackBar(messageResId, message, actionResId, getView, duration, gravity, isDismissible, action);
            }

            viewCommands.afterApply(command);
        }
    }

    /**
     * The newest button text id replaces the previous one in the queue.
     */
    @Override
    public void setSecondButtonText(int getTextResId) {
        OnButtonBarTextCommand command = new OnButtonBarTextCommand(getTextResId);
        viewCommands.beforeApply(command);

        if (!hasNotView()) {
            for (SearchPayerView searchPayerView : views) {
                searchPayerView.setSecondButtonText(getTextResId);
            }

            viewCommands.afterApply(command);
        }
    }

    /**
     * Progress counts are forwarded and queued as given, one command per call, with no clamping of
     * completed against total.
     */
    @Override
    public void showProgress(int completed, int total, boolean animated, boolean isVisible) {
        ShowProgressViewCommand command = new ShowProgressViewCommand(completed, total, animated, isVisible);
        viewCommands.beforeApply(command);

        if (!hasNotView()) {
            for (SearchPayerView searchPayerView : views) {
                searchPayerView.showProgress(completed, total, animated, isVisible);
            }

            viewCommands.afterApply(command);
        }
    }

    /**
     * Queues a one-shot dismissDialog so a dialog can still be dismissed when the view attaches
     * after the call.
     */
    @Override
    public void dismissDialog() {
        OnFirstAttachCommand command = new OnFirstAttachCommand();
        viewCommands.beforeApply(command);

        if (!hasNotView()) {
            for (SearchPayerView searchPayerView : views) {
                searchPayerView.dismissDialog();
            }

            viewCommands.afterApply(command);
        }
    }

    /**
     * Button visibility is lasting state, so the last call wins.
     */
    @Override
    public void setButtonVisible(boolean visible) {
        OnButtonBarVisibilityCommand command = new OnButtonBarVisibilityCommand(visible);
        viewCommands.beforeApply(command);

        if (!hasNotView()) {
            for (SearchPayerView searchPayerView : views) {
                searchPayerView.setButtonVisible(visible);
            }

            viewCommands.afterApply(command);
        }
    }

    /**
     * The partner list replaces any earlier list in the queue, and an empty list is recorded like
     * any other.
     */
    @Override
    public void showItems(List<Partner> items) {
        SetItemsCommand command = new SetItemsCommand(items);
        viewCommands.beforeApply(command);

        if (!hasNotView()) {
            for (SearchPayerView searchPayerView : views) {
                searchPayerView.showItems(items);
            }

            viewCommands.afterApply(command);
        }
    }

    /**
     * The flag named statisticVisible is forwarded as setFadeVisible's argument and kept as
     * lasting state.
     */
    @Override
    public void setFadeVisible(boolean statisticVisible) {
        OnFailedToLoadVisibilityCommand command = new OnFailedToLoadVisibilityCommand(statisticVisible);
        viewCommands.beforeApply(command);

        if (!hasNotView()) {
            for (SearchPayerView searchPayerView : views) {
                searchPayerView.setFadeVisible(statisticVisible);
            }

            viewCommands.afterApply(command);
        }
    }

    /**
     * Repeated calls still leave one toolbar setup queued for each newly attached view.
     */
    @Override
    public void initToolbar() {
        AddOnSearchChangeListenerCommand command = new AddOnSearchChangeListenerCommand();
        viewCommands.beforeApply(command);

        if (!hasNotView()) {
            for (SearchPayerView searchPayerView : views) {
                searchPayerView.initToolbar();
            }

            viewCommands.afterApply(command);
        }
    }

    /**
     * One-shot flag; each call is queued separately until delivered, so values set with no view
     * attached are replayed in order.
     */
    @Override
    public void setProgressBarVisible(boolean visible) {
        OnProgressVisibilityCommand command = new OnProgressVisibilityCommand(visible);
        viewCommands.beforeApply(command);

        if (!hasNotView()) {
            for (SearchPayerView searchPayerView : views) {
                searchPayerView.setProgressBarVisible(visible);
            }

            viewCommands.afterApply(command);
        }
    }

    /**
     * The icon parameter is stored in the command's getIconResId field; the other arguments keep
     * their order into ShowAlertDialogCommand.
     */
    @Override
    public void showInfoDialog(Integer titleResId, Integer messageResId, int icon, Integer positiveResId, Integer negativeResId, String title, String message, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction, Function0<Unit> dismissAction, Function0<Unit> cancelAction, boolean cancelable) {
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(titleResId, messageResId, icon, positiveResId, negativeResId, title, message,
                                                                    positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, cancelable);
        viewCommands.beforeApply(command);

        if (!hasNotView()) {
            for (SearchPayerView searchPayerView : views) {
                searchPayerView.showInfoDialog(titleResId, messageResId, icon, positiveResId, negativeResId, title, message,
                                               positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, cancelable);
            }

            viewCommands.afterApply(command);
        }
    }

    /**
     * One-shot search text, unlike showQuery, whose text stays queued as lasting state.
     */
    @Override
    public void setSearchText(String searchValue) {
        OnSearchValueCommand command = new OnSearchValueCommand(searchValue);
        viewCommands.beforeApply(command);

        if (!hasNotView()) {
            for (SearchPayerView searchPayerView : views) {
                searchPayerView.setSearchText(searchValue);
            }

            viewCommands.afterApply(command);
        }
    }

    /**
     * Forwards the screen id, flags and directions once under the "onNavigate" tag.
     */
    @Override
    public void showBottomSheetWithArgs(int screenId, boolean isAnimation, boolean isClear, NavDirections action) {
        OnNavigateWithFlagsCommand command = new OnNavigateWithFlagsCommand(screenId, isAnimation, isClear, action);
        viewCommands.beforeApply(command);

        if (!hasNotView()) {
            for (SearchPayerView searchPayerView : views) {
                searchPayerView.showBottomSheetWithArgs(screenId, isAnimation, isClear, action);
            }

            viewCommands.afterApply(command);
        }
    }

    /**
     * Forwards the screen id, flags and directions once under the "onNavigateSlideTop" tag.
     */
    @Override
    public void showScreen(int screenId, boolean isAnimation, boolean isClear, NavDirections action) {
        OnNavigateSlideTopWithFlagsCommand command = new OnNavigateSlideTopWithFlagsCommand(screenId, isAnimation, isClear, action);
        viewCommands.beforeApply(command);

        if (!hasNotView()) {
            for (SearchPayerView searchPayerView : views) {
                searchPayerView.showScreen(screenId, isAnimation, isClear, action);
            }

            viewCommands.afterApply(command);
        }
    }

    /**
     * One-shot request that reaches showAlert with the given NavDirections.
     */
    @Override
    public void showAlert(NavDirections action) {
        OnNavigateSlideCommand command = new OnNavigateSlideCommand(action);
        viewCommands.beforeApply(command);

        if (!hasNotView()) {
            for (SearchPayerView searchPayerView : views) {
                searchPayerView.showAlert(action);
            }

            viewCommands.afterApply(command);
        }
    }

    /**
     * Queued once; a null actionResId is passed through as it is.
     */
    @Override
    public void showToastMessage(int messageResId, Integer actionResId) {
        ShowSnackCommand command = new ShowSnackCommand(messageResId, actionResId);
        viewCommands.beforeApply(command);

        if (!hasNotView()) {
            for (SearchPayerView searchPayerView : views) {
                searchPayerView.showToastMessage(messageResId, actionResId);
            }

            viewCommands.afterApply(command);
        }
    }

    /**
     * Placeholder visibility is lasting state, so an attaching view gets the newest flag.
     */
    @Override
    public void setEmptyTextVisible(boolean visible) {
        OnPlaceholderVisibilityCommand command = new OnPlaceholderVisibilityCommand(visible);
        viewCommands.beforeApply(command);

        if (!hasNotView()) {
            for (SearchPayerView searchPayerView : views) {
                searchPayerView.setEmptyTextVisible(visible);
            }

            viewCommands.afterApply(command);
        }
    }

    /**
     * The isAvailable argument is stored and forwarded as the showLoadingIndicator flag, with the
     * last value kept.
     */
    @Override
    public void showLoadingIndicator(boolean isAvailable) {
        OnUiAvailabilityCommand command = new OnUiAvailabilityCommand(isAvailable);
        viewCommands.beforeApply(command);

        if (!hasNotView()) {
            for (SearchPayerView searchPayerView : views) {
                searchPayerView.showLoadingIndicator(isAvailable);
            }

            viewCommands.afterApply(command);
        }
    }

    /**
     * One-shot hideLoading, removed from the queue after delivery.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand command = new HideProgressViewCommand();
        viewCommands.beforeApply(command);

        if (!hasNotView()) {
            for (SearchPayerView searchPayerView : views) {
                searchPayerView.hideLoading();
            }

            viewCommands.afterApply(command);
        }
    }

    /**
     * Latest query text is kept for views that attach later.
     */
    @Override
    public void showQuery(String searchText) {
        SetSearchCommand command = new SetSearchCommand(searchText);
        viewCommands.beforeApply(command);

        if (!hasNotView()) {
            for (SearchPayerView searchPayerView : views) {
                searchPayerView.showQuery(searchText);
            }

            viewCommands.afterApply(command);
        }
    }

    /**
     * Message string and theme are queued once and dropped after delivery.
     */
    @Override
    public void showSnack(String message, ThemeMode themeMode) {
        ShowSnackTextCommand command = new ShowSnackTextCommand(message, themeMode);
        viewCommands.beforeApply(command);

        if (!hasNotView()) {
            for (SearchPayerView searchPayerView : views) {
                searchPayerView.showSnack(message, themeMode);
            }

            viewCommands.afterApply(command);
        }
    }

    /**
     * One-shot closeScreen; if no view is attached, the next one to attach is closed when the
     * queue replays.
     */
    @Override
    public void closeScreen() {
        OnInternetConnectionErrorCommand command = new OnInternetConnectionErrorCommand();
        viewCommands.beforeApply(command);

        if (!hasNotView()) {
            for (SearchPayerView searchPayerView : views) {
                searchPayerView.closeScreen();
            }

            viewCommands.afterApply(command);
        }
    }

    /**
     * Enabled state of the second button is lasting, so the newest flag replaces older ones.
     */
    @Override
    public void setSecondButtonEnabled(boolean isAvailable) {
        OnButtonBarAvailabilityCommand command = new OnButtonBarAvailabilityCommand(isAvailable);
        viewCommands.beforeApply(command);

        if (!hasNotView()) {
            for (SearchPayerView searchPayerView : views) {
                searchPayerView.setSecondButtonEnabled(isAvailable);
            }

            viewCommands.afterApply(command);
        }
    }

    /**
     * The message text id is lasting state; a view attaching later gets the most recent id.
     */
    @Override
    public void setMessageText(int textResId) {
        OnPlaceholderTextCommand command = new OnPlaceholderTextCommand(textResId);
        viewCommands.beforeApply(command);

        if (!hasNotView()) {
            for (SearchPayerView searchPayerView : views) {
                searchPayerView.setMessageText(textResId);
            }

            viewCommands.afterApply(command);
        }
    }
}
