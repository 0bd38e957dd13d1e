package com.qualeto.android.feature.ors.fragment.meeting.date;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import dayslots.DaySlot;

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

// Records view commands and replays them to every attached view.
public class MeetingDateViewState extends MvpViewState<AppointmentDateView> implements AppointmentDateView {
    /**
     * The "init" tag uses AddToEndSingleStrategy, so the queue holds only the newest list. A view
     * that attaches later gets just that last list, not every earlier init call. The list
     * reference is stored as passed, so changes made to it after the call appear when the command
     * is replayed.
     */
    public class InitCommand extends ViewCommand<AppointmentDateView> {
        public final List<DaySlot> items;

        /**
         * Renaming the "init" tag would stop later init calls from replacing earlier ones in the
         * queue.
         */
        public InitCommand(List<DaySlot> items) { super("init", AddToEndSingleStrategy.class); this.items = items; }

        @Override
        public void apply(AppointmentDateView mvpView) { mvpView.init(this.items); }
    }

    /**
     * SkipStrategy commands are never queued. A change made while no view is attached is lost, and
     * a view that attaches later sees only what the replayed init list holds.
     */
    public class NotifyItemChangedCommand extends ViewCommand<AppointmentDateView> {
        public final int position;

        public NotifyItemChangedCommand(int position) { super("notifyItemChanged", SkipStrategy.class); this.position = position; }

        @Override
        public void apply(AppointmentDateView mvpView) { mvpView.notifyItemChanged(this.position); }
    }

    public class ScrollToPositionCommand extends ViewCommand<AppointmentDateView> {
        public final int position;

        public ScrollToPositionCommand(int position) { super("scrollToPositionWithOffset", SkipStrategy.class); this.position = position; }

        @Override
        public void apply(AppointmentDateView mvpView) { mvpView.scrollToPositionWithOffset(this.position); }
    }

    /**
     * The slot is dropped if no view is attached, like the other SkipStrategy commands. Collapsing
     * cannot be replayed when a view reattaches.
     */
    public class CollapseCommand extends ViewCommand<AppointmentDateView> {
        public final int position;
        public final DaySlot item;

        public CollapseCommand(int position, DaySlot item) { super("onCollapse", SkipStrategy.class); this.position = position; this.item = item; }

        @Override
        public void apply(AppointmentDateView mvpView) { mvpView.onCollapse(this.position, this.item); }
    }

    /**
     * With SkipStrategy, an error raised while no view is attached is never shown later. Use a
     * queued strategy if it must survive reattachment.
     */
    public class ShowErrorCommand extends ViewCommand<AppointmentDateView> {
        public ShowErrorCommand() { super("showError", SkipStrategy.class); }

        @Override
        public void apply(AppointmentDateView mvpView) { mvpView.showError(); }
    }

    /**
     * OneExecutionStateStrategy keeps the command queued until one delivery and then removes it. A
     * view that attaches later does not get it again.
     */
    public class FirstAttachCommand extends ViewCommand<AppointmentDateView> {
        public FirstAttachCommand() { super("onFirstAttach", OneExecutionStateStrategy.class); }

        @Override
        public void apply(AppointmentDateView mvpView) { mvpView.onFirstAttach(); }
    }

    public class NavTypeCommand extends ViewCommand<AppointmentDateView> {
        public final NavType navType;

        public NavTypeCommand(NavType navType) { super("onNavType", OneExecutionStateStrategy.class); this.navType = navType; }

        @Override
        public void apply(AppointmentDateView mvpView) { mvpView.onNavType(this.navType); }
    }

    /**
     * Four showSnack commands share the "showSnack" tag. Under OneExecutionStateStrategy every
     * call is queued separately, so several snacks raised while detached are all delivered, in
     * call order, on the next attach.
     */
    public class ShowSnackIntCommand extends ViewCommand<AppointmentDateView> {
        public final int messageId;
        public final Integer actionId;

        public ShowSnackIntCommand(int messageId, Integer actionId) { super("showSnack", OneExecutionStateStrategy.class); this.messageId = messageId; this.actionId = actionId; }

        @Override
        public void apply(AppointmentDateView mvpView) { mvpView.showSnack(this.messageId, this.actionId); }
    }

    /**
     * The callback stays referenced by the queued command until a view receives it, so anything it
     * captures is held that long.
     */
    public class ShowSnackThemeCommand extends ViewCommand<AppointmentDateView> {
        public final int messageId;
        public final ThemeMode theme;
        public final Function0<Unit> callback;

        public ShowSnackThemeCommand(int messageId, ThemeMode theme, Function0<Unit> callback) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.theme = theme;
            this.callback = callback;
        }

        @Override
        public void apply(AppointmentDateView mvpView) { mvpView.showSnack(this.messageId, this.theme, this.callback); }
    }

    public class ShowSnackTextCommand extends ViewCommand<AppointmentDateView> {
        public final String message;
        public final ThemeMode theme;

        public ShowSnackTextCommand(String message, ThemeMode theme) { super("showSnack", OneExecutionStateStrategy.class); this.message = message; this.theme = theme; }

        @Override
        public void apply(AppointmentDateView mvpView) { mvpView.showSnack(this.message, this.theme); }
    }

    /**
     * messageId, message and actionId are nullable and passed through unchanged. Which one the
     * view prefers is decided by the view, not here.
     */
    public class ShowSnackViewCommand extends ViewCommand<AppointmentDateView> {
        public final Integer messageId;
        public final int duration;
        public final View anchor;
        public final String message;
        public final Function0<Unit> callback;
        public final boolean persistent;
        public final int gravity;
        public final Integer actionId;

        /**
         * The constructor order differs from the field order, and gravity and duration are both
         * ints. Swapping them compiles but shows the wrong snack.
         */
        public ShowSnackViewCommand(Integer messageId, String message, Integer actionId, View anchor, int gravity, int duration, boolean persistent, Function0<Unit> callback) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageId = messageId;
            this.message = message;
            this.actionId = actionId;
            this.anchor = anchor;
            this.gravity = gravity;
            this.duration = duration;
            this.persistent = persistent;
            this.callback = callback;
        }

        @Override
        public void apply(AppointmentDateView mvpView) { mvpView.showSnack(this.messageId, this.message, this.actionId, this.anchor, this.gravity, this.duration, this.persistent, this.callback); }
    }

    /**
     * Like "init", only the latest availability flag is kept for replay. Toggling many times while
     * detached delivers one call with the final value.
     */
    public class UiAvailabilityCommand extends ViewCommand<AppointmentDateView> {
        public final boolean available;

        public UiAvailabilityCommand(boolean available) { super("onUiAvailability", AddToEndSingleStrategy.class); this.available = available; }

        @Override
        public void apply(AppointmentDateView mvpView) { mvpView.onUiAvailability(this.available); }
    }

    /**
     * Progress shows and hides are separate one-shot commands with different tags. If both are
     * queued while detached, they are replayed in call order, so the last call decides what the
     * view ends up showing.
     */
    public class ProgressViewCommand extends ViewCommand<AppointmentDateView> {
        public final int current;
        public final boolean indeterminate;
        public final boolean cancelable;
        public final int total;

        /**
         * Two int and two boolean parameters sit side by side. Keep this order in line with the
         * view method, because a swap still compiles.
         */
        public ProgressViewCommand(int current, int total, boolean cancelable, boolean indeterminate) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.current = current;
            this.total = total;
            this.cancelable = cancelable;
            this.indeterminate = indeterminate;
        }

        @Override
        public void apply(AppointmentDateView mvpView) { mvpView.showProgressView(this.current, this.total, this.cancelable, this.indeterminate); }
    }

    public class HideProgressCommand extends ViewCommand<AppointmentDateView> {
        public HideProgressCommand() { super("hideProgressView", OneExecutionStateStrategy.class); }

        @Override
        public void apply(AppointmentDateView mvpView) { mvpView.hideProgressView(); }
    }

    /**
     * Each dialog call is queued once and delivered once. The dialog is not shown again on later
     * reattachments, and its actions are held until then.
     */
    public class AlertDialogCommand extends ViewCommand<AppointmentDateView> {
        public final Integer title;
        public final Integer message;
        public final int iconRes;
        public final String messageText;
        public final Function0<Unit> dismissAction;
        public final Function0<Unit> cancelAction;
        public final Function0<Unit> positiveAction;
        public final Function0<Unit> neutralAction;
        public final Integer negativeTextId;
        public final Function0<Unit> negativeAction;
        public final boolean cancelable;
        public final Integer positiveTextId;
        public final String titleText;

        /**
         * Title and message come both as nullable resource ids and as text. All thirteen values
         * are forwarded unchanged in this exact order.
         */
        public AlertDialogCommand(Integer title, Integer message, int iconRes, Integer positiveTextId, Integer negativeTextId, String titleText, String messageText, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction, Function0<Unit> dismissAction, Function0<Unit> cancelAction, boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.title = title;
            this.message = message;
            this.iconRes = iconRes;
            this.positiveTextId = positiveTextId;
            this.negativeTextId = negativeTextId;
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
        public void apply(AppointmentDateView mvpView) { mvpView.showAlertDialog(this.title, this.message, this.iconRes, this.positiveTextId, this.negativeTextId, this.titleText, this.messageText, this.positiveAction, this.negativeAction, this.neutralAction, this.dismissAction, this.cancelAction, this.cancelable); }
    }

    public class NavControllerUpCommand extends ViewCommand<AppointmentDateView> {
        public NavControllerUpCommand() { super("onNavControllerUp", OneExecutionStateStrategy.class); }

        @Override
        public void apply(AppointmentDateView mvpView) { mvpView.onNavControllerUp(); }
    }

    /**
     * The callback takes a Boolean result from the view. It is held in the queue until a view
     * attaches.
     */
    public class PopBackStackCommand extends ViewCommand<AppointmentDateView> {
        public final Function1<? super Boolean, Unit> callback;
        public final boolean inclusive;
        public final int id;

        public PopBackStackCommand(int id, boolean inclusive, Function1<? super Boolean, Unit> callback) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.id = id;
            this.inclusive = inclusive;
            this.callback = callback;
        }

        @Override
        public void apply(AppointmentDateView mvpView) { mvpView.onPopBackStack(this.id, this.inclusive, this.callback); }
    }

    public class InternetErrorCommand extends ViewCommand<AppointmentDateView> {
        public InternetErrorCommand() { super("onInternetConnectionError", OneExecutionStateStrategy.class); }

        @Override
        public void apply(AppointmentDateView mvpView) { mvpView.onInternetConnectionError(); }
    }

    /**
     * The "onNavigate" tag is shared with NavigateFlagsCommand. Both are one-shot, so the shared
     * tag does not merge them.
     */
    public class NavigateCommand extends ViewCommand<AppointmentDateView> {
        public final NavDirections navigation;

        public NavigateCommand(NavDirections navigation) { super("onNavigate", OneExecutionStateStrategy.class); this.navigation = navigation; }

        @Override
        public void apply(AppointmentDateView mvpView) { mvpView.onNavigate(this.navigation); }
    }

    public class NavigateFlagsCommand extends ViewCommand<AppointmentDateView> {
        public final int id;
        public final boolean clearStack;
        public final NavDirections params;
        public final boolean animated;

        /**
         * animated and clearStack are adjacent booleans. Passing them swapped compiles silently.
         */
        public NavigateFlagsCommand(int id, boolean animated, boolean clearStack, NavDirections params) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.id = id;
            this.animated = animated;
            this.clearStack = clearStack;
            this.params = params;
        }

        @Override
        public void apply(AppointmentDateView mvpView) { mvpView.onNavigate(this.id, this.animated, this.clearStack, this.params); }
    }

    public class NavigateSlideCommand extends ViewCommand<AppointmentDateView> {
        public final NavDirections params;

        public NavigateSlideCommand(NavDirections params) { super("onNavigateSlide", OneExecutionStateStrategy.class); this.params = params; }

        @Override
        public void apply(AppointmentDateView mvpView) { mvpView.onNavigateSlide(this.params); }
    }

    public class NavigateSlideTopCommand extends ViewCommand<AppointmentDateView> {
        public final NavDirections params;

        public NavigateSlideTopCommand(NavDirections params) { super("onNavigateSlideTop", OneExecutionStateStrategy.class); this.params = params; }

        @Override
        public void apply(AppointmentDateView mvpView) { mvpView.onNavigateSlideTop(this.params); }
    }

    public class NavigateSlideTopFlagsCommand extends ViewCommand<AppointmentDateView> {
        public final int id;
        public final boolean clearStack;
        public final NavDirections params;
        public final boolean animated;

        /**
         * This takes the same parameter order as NavigateFlagsCommand and also shares its tag with
         * the single-argument slide-top command.
         */
        public NavigateSlideTopFlagsCommand(int id, boolean animated, boolean clearStack, NavDirections params) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.id = id;
            this.animated = animated;
            this.clearStack = clearStack;
            this.params = params;
        }

        @Override
        public void apply(AppointmentDateView mvpView) { mvpView.onNavigateSlideTop(this.id, this.animated, this.clearStack, this.params); }
    }

    @Override
    public void init(List<DaySlot> list) {
        // Every method below follows the same four steps: build the command, record it, stop if
        // detached, deliver it, then finish the record.
        InitCommand command = new InitCommand(list);
        // The command is recorded before the view check, so queued strategies keep it for replay
        // even when no view is attached.
        this.viewCommands.beforeApply(command);
        // With no view attached, the method stops here. afterApply is skipped, so a one-shot
        // command stays queued until a view attaches, and a SkipStrategy command has already been
        // dropped.
        if (hasNotView()) return;
        // The live call goes straight to each view instead of through command.apply. apply runs
        // only on replay, so the two paths must be kept matching.
        for (AppointmentDateView view : this.views) view.init(list);
        // This runs only after a real delivery. It lets OneExecutionStateStrategy remove the
        // command so it is not replayed.
        this.viewCommands.afterApply(command);
    }

    @Override
    public void notifyItemChanged(int position) {
        NotifyItemChangedCommand command = new NotifyItemChangedCommand(position);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (AppointmentDateView view : this.views) view.notifyItemChanged(position);
        this.viewCommands.afterApply(command);
    }

    @Override
    public void scrollToPositionWithOffset(int position) {
        ScrollToPositionCommand command = new ScrollToPositionCommand(position);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (AppointmentDateView view : this.views) view.scrollToPositionWithOffset(position);
        this.viewCommands.afterApply(command);
    }

    @Override
    public void onCollapse(int position, DaySlot item) {
        CollapseCommand command = new CollapseCommand(position, item);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (AppointmentDateView view : this.views) view.onCollapse(position, item);
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showError() {
        ShowErrorCommand command = new ShowErrorCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (AppointmentDateView view : this.views) view.showError();
        this.viewCommands.afterApply(command);
    }

    /**
     * Delivered once. A view that attaches after delivery will not receive it again.
     */
    @Override
    public void onFirstAttach() {
        FirstAttachCommand command = new FirstAttachCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (AppointmentDateView view : this.views) view.onFirstAttach();
        this.viewCommands.afterApply(command);
    }

    @Override
    public void onNavType(NavType navType) {
        NavTypeCommand command = new NavTypeCommand(navType);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (AppointmentDateView view : this.views) view.onNavType(navType);
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showSnack(int messageId, Integer actionId) {
        ShowSnackIntCommand command = new ShowSnackIntCommand(messageId, actionId);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (AppointmentDateView view : this.views) view.showSnack(messageId, actionId);
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showSnack(int messageId, ThemeMode theme, Function0<Unit> callback) {
        ShowSnackThemeCommand command = new ShowSnackThemeCommand(messageId, theme, callback);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (AppointmentDateView view : this.views) view.showSnack(messageId, theme, callback);
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showSnack(String message, ThemeMode theme) {
        ShowSnackTextCommand command = new ShowSnackTextCommand(message, theme);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (AppointmentDateView view : this.views) view.showSnack(message, theme);
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showSnack(Integer messageId, String message, Integer actionId, View anchor, int gravity, int duration, boolean persistent, Function0<Unit> callback) {
        ShowSnackViewCommand command = new ShowSnackViewCommand(messageId, message, actionId, anchor, gravity, duration, persistent, callback);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (AppointmentDateView view : this.views) view.showSnack(messageId, message, actionId, anchor, gravity, duration, persistent, callback);
        this.viewCommands.afterApply(command);
    }

    /**
     * Recorded with AddToEndSingleStrategy, so a reattached view receives only the last value.
     */
    @Override
    public void onUiAvailability(boolean available) {
        UiAvailabilityCommand command = new UiAvailabilityCommand(available);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (AppointmentDateView view : this.views) view.onUiAvailability(available);
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showProgressView(int current, int total, boolean cancelable, boolean indeterminate) {
        ProgressViewCommand command = new ProgressViewCommand(current, total, cancelable, indeterminate);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (AppointmentDateView view : this.views) view.showProgressView(current, total, cancelable, indeterminate);
        this.viewCommands.afterApply(command);
    }

    /**
     * Hiding is one-shot. If no view is attached, it waits in the queue behind any earlier
     * showProgressView, and the two are replayed together in that order.
     */
    @Override
    public void hideProgressView() {
        HideProgressCommand command = new HideProgressCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (AppointmentDateView view : this.views) view.hideProgressView();
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showAlertDialog(Integer title, Integer message, int iconRes, Integer positiveTextId, Integer negativeTextId, String titleText, String messageText, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction, Function0<Unit> dismissAction, Function0<Unit> cancelAction, boolean cancelable) {
        AlertDialogCommand command = new AlertDialogCommand(title, message, iconRes, positiveTextId, negativeTextId, titleText, messageText, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, cancelable);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (AppointmentDateView view : this.views) view.showAlertDialog(title, message, iconRes, positiveTextId, negativeTextId, titleText, messageText, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, cancelable);
        this.viewCommands.afterApply(command);
    }

    @Override
    public void onNavControllerUp() {
        NavControllerUpCommand command = new NavControllerUpCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (AppointmentDateView view : this.views) view.onNavControllerUp();
        this.viewCommands.afterApply(command);
    }

    /**
     * The id, the inclusive flag and the callback are passed to every attached view. If several
     * views are attached, the callback can be called more than once.
     */
    @Override
    public void onPopBackStack(int id, boolean inclusive, Function1<? super Boolean, Unit> callback) {
        PopBackStackCommand command = new PopBackStackCommand(id, inclusive, callback);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (AppointmentDateView view : this.views) view.onPopBackStack(id, inclusive, callback);
        this.viewCommands.afterApply(command);
    }

    @Override
    public void onInternetConnectionError() {
        InternetErrorCommand command = new InternetErrorCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (AppointmentDateView view : this.views) view.onInternetConnectionError();
        this.viewCommands.afterApply(command);
    }

    @Override
    public void onNavigate(NavDirections navigation) {
        NavigateCommand command = new NavigateCommand(navigation);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (AppointmentDateView view : this.views) view.onNavigate(navigation);
        this.viewCommands.afterApply(command);
    }

    @Override
    public void onNavigate(int id, boolean animated, boolean clearStack, NavDirections params) {
        NavigateFlagsCommand command = new NavigateFlagsCommand(id, animated, clearStack, params);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (AppointmentDateView view : this.views) view.onNavigate(id, animated, clearStack, params);
        this.viewCommands.afterApply(command);
    }

    @Override
    public void onNavigateSlide(NavDirections params) {
        NavigateSlideCommand command = new NavigateSlideCommand(params);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (AppointmentDateView view : this.views) view.onNavigateSlide(params);
        this.viewCommands.afterApply(command);
    }

    @Override
    public void onNavigateSlideTop(NavDirections params) {
        NavigateSlideTopCommand command = new NavigateSlideTopCommand(params);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (AppointmentDateView view : this.views) view.onNavigateSlideTop(params);
        this.viewCommands.afterApply(command);
    }

    @Override
    public void onNavigateSlideTop(int id, boolean animated, boolean clearStack, NavDirections params) {
        NavigateSlideTopFlagsCommand command = new NavigateSlideTopFlagsCommand(id, animated, clearStack, params);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (AppointmentDateView view : this.views) view.onNavigateSlideTop(id, animated, clearStack, params);
        this.viewCommands.afterApply(command);
    }
}
