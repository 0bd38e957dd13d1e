/*
 * Records every call made on the calendar screen's view as a Moxy command object and forwards it
 * to each attached CalendarView, so the screen can be rebuilt after it detaches and reattaches.
 * Each interface method builds one inner ViewCommand that holds its arguments and passes it to
 * viewCommands.beforeApply so the command's strategy can queue it. Then, only if a view is
 * attached, the method calls the same method on every view and lets afterApply update the queue.
 * Commands using AddToEndSingleTagStrategy keep only their latest value per tag, while
 * OneExecutionStateStrategy commands are one-shot events. On reattach, the queued commands are
 * replayed through their apply methods, each calling one view method with its stored fields.
 */
package com.qualeto.android.presentation.view.common.calendar;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.data.common.calendar.CalendarConfig;
import com.qualeto.core.data.entity.ui.data.common.calendar.CalendarItem;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import java.util.Date;
import java.util.List;

import androidx.navigation.NavDirections;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * States for {@link CalendarView}
 */
public class CalendarViewState extends MvpViewState<CalendarView> implements CalendarView {

    /**
     * Queues a NavControllerUpCommand, whose apply calls hideProgress, so a view that attaches
     * later still receives this one-shot call. Every method below follows the same order: build,
     * beforeApply, check for views, forward, afterApply.
     */
    @Override
    public void hideProgress() {
        NavControllerUpCommand command = new NavControllerUpCommand();
        // beforeApply runs before the view check so the command is stored even when no view is
        // attached; under OneExecutionStateStrategy it is simply appended to the queue.
        this.viewCommands.beforeApply(command);

        // Returning here skips afterApply, so a one-shot command stays queued and is delivered
        // once when a view attaches, instead of being lost.
        if(hasNotView()) {
            return;
        }

        // Attached views get the call directly rather than through command.apply; both paths end
        // in the same view method with the same arguments.
        for(CalendarView calendarView : this.views) {
            calendarView.hideProgress();
        }

        // For a one-shot command, afterApply removes it from the queue now that the views have it,
        // so a later reattach does not repeat it.
        this.viewCommands.afterApply(command);
    }

    /**
     * EndDateValidationCommand is kept per tag onEndDateValidation, so only the newest flag
     * survives. For example, calling with true and then false leaves one queued command, and a
     * reattaching view receives false.
     */
    @Override
    public void setRangeSelectionEnabled(boolean enabled) {
        EndDateValidationCommand command = new EndDateValidationCommand(enabled);
        this.viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for(CalendarView calendarView : this.views) {
            calendarView.setRangeSelectionEnabled(enabled);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Stored under the showSnack tag, which three other snack commands share. Their strategy is
     * one-shot and ignores tags, so the shared tag does not make one snack replace another.
     */
    @Override
    public void showThemedDialog(int message, ThemeMode themeMode, Function0<Unit> positiveAction) {
        ShowSnackWithActionCommand command = new ShowSnackWithActionCommand(message, themeMode, positiveAction);
        this.viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for(CalendarView calendarView : this.views) {
            calendarView.showThemedDialog(message, themeMode, positiveAction);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * ShowDateModeCommand carries no arguments and is kept under tag onDateMode. Repeated calls
     * therefore collapse to one queued clearSelection, which stays queued and is replayed on each
     * reattach.
     */
    @Override
    public void clearSelection() {
        ShowDateModeCommand command = new ShowDateModeCommand();
        this.viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for(CalendarView calendarView : this.views) {
            calendarView.clearSelection();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * The popUpTo callback is stored as PopBackStackCommand.callback, so while the command waits
     * for a view it keeps a reference to that function.
     */
    @Override
    public void showToggle(int id, boolean inclusive, Function1<? super Boolean, Unit> popUpTo) {
        PopBackStackCommand command = new PopBackStackCommand(id, inclusive, popUpTo);
        this.viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for(CalendarView calendarView : this.views) {
            calendarView.showToggle(id, inclusive, popUpTo);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * NavigateSlideTopCommand shares the onNavigateSlideTop tag with the command built by
     * showScreen. Both are one-shot, so a pending bottom sheet and a pending screen are both
     * delivered, in the order they were called.
     */
    @Override
    public void showBottomSheet(NavDirections navDirections) {
        NavigateSlideTopCommand command = new NavigateSlideTopCommand(navDirections);
        this.viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for(CalendarView calendarView : this.views) {
            calendarView.showBottomSheet(navDirections);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * The NavType is delivered once; if no view is attached, the navigation waits in the queue and
     * runs on the next attach.
     */
    @Override
    public void navigateTo(NavType type) {
        NavTypeCommand command = new NavTypeCommand(type);
        this.viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for(CalendarView calendarView : this.views) {
            calendarView.navigateTo(type);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * NavigateCommand shares the onNavigate tag with NavigateToCommand from
     * showBottomSheetWithArgs. The one-shot strategy does not look at tags, so neither command
     * removes the other.
     */
    @Override
    public void showDialog(NavDirections navDirections) {
        NavigateCommand command = new NavigateCommand(navDirections);
        this.viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for(CalendarView calendarView : this.views) {
            calendarView.showDialog(navDirections);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Queued as ClearFocusCommand, whose apply calls showCalendarLoading. Because it is one-shot,
     * the call is not repeated after the attached views have received it.
     */
    @Override
    public void showCalendarLoading() {
        ClearFocusCommand command = new ClearFocusCommand();
        this.viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for(CalendarView calendarView : this.views) {
            calendarView.showCalendarLoading();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * OkEnableCommand keeps the latest flag under tag onOkEnable, so a reattached view is restored
     * to the last value rather than replaying every intermediate one.
     */
    @Override
    public void setNavigationEnabled(boolean enabled) {
        OkEnableCommand command = new OkEnableCommand(enabled);
        this.viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for(CalendarView calendarView : this.views) {
            calendarView.setNavigationEnabled(enabled);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * All eight arguments, the anchor View included, are held in ShowSnackWithViewCommand until
     * afterApply removes it. With no view attached, the anchor reference stays in the queue until
     * the next attach.
     */
    @Override
    public void showSnackBar(Integer message, String additional, Integer icon, View anchor, int duration, int backgroundRes, boolean withStateColor, Function0<Unit> action) {
        ShowSnackWithViewCommand command = new ShowSnackWithViewCommand(message, additional, icon, anchor, duration,
                backgroundRes, withStateColor, action);
        this.viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for(CalendarView calendarView : this.views) {
            calendarView.showSnackBar(message, additional, icon, anchor, duration,
                    backgroundRes, withStateColor, action);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * One-shot: if showProgress and then hideLoading are called while detached, neither command
     * removes the other, and both replay in call order on attach.
     */
    @Override
    public void showProgress(int drawableId, int statusStringId, boolean animated, boolean withCancel) {
        ProgressViewCommand command = new ProgressViewCommand(drawableId, statusStringId, animated, withCancel);
        this.viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for(CalendarView calendarView : this.views) {
            calendarView.showProgress(drawableId, statusStringId, animated, withCancel);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Stored as ScrollToCurrentMonthCommand; its apply calls showCalendarDone, so direct delivery
     * and replay make the same view call.
     */
    @Override
    public void showCalendarDone() {
        ScrollToCurrentMonthCommand command = new ScrollToCurrentMonthCommand();
        this.viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for(CalendarView calendarView : this.views) {
            calendarView.showCalendarDone();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * FirstAttachCommand is one-shot, so a dismissal requested while detached is performed once,
     * on the next attach.
     */
    @Override
    public void dismissDialog() {
        FirstAttachCommand command = new FirstAttachCommand();
        this.viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for(CalendarView calendarView : this.views) {
            calendarView.dismissDialog();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * SetEndDateCommand keeps only the latest text under tag setOnEndDate. For example, calling
     * with "A" and then "B" leaves one command, and a reattached view receives "B".
     */
    @Override
    public void showDateTitle(String date) {
        SetEndDateCommand command = new SetEndDateCommand(date);
        this.viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for(CalendarView calendarView : this.views) {
            calendarView.showDateTitle(date);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * ResetEnableCommand stores the flag in its isEnable field; the latest value under tag
     * onResetEnable is kept and replayed on reattach.
     */
    @Override
    public void setTodayVisible(boolean visible) {
        ResetEnableCommand command = new ResetEnableCommand(visible);
        this.viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for(CalendarView calendarView : this.views) {
            calendarView.setTodayVisible(visible);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * One-shot, so the month picker call reaches the views once and is not issued again on later
     * reattaches.
     */
    @Override
    public void showMonthPicker() {
        InvalidateCommand command = new InvalidateCommand();
        this.viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for(CalendarView calendarView : this.views) {
            calendarView.showMonthPicker();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * ShowAlertDialogCommand carries all thirteen arguments, callbacks included. It is one-shot,
     * so a dialog requested while detached is delivered once on attach and is then dropped from
     * the queue.
     */
    @Override
    public void showInfoDialog(Integer title, Integer message, int icon, Integer positive, Integer negative,
                               String className, String methodName, Function0<Unit> posCallback, Function0<Unit> negCallback,
                               Function0<Unit> neutCallback, Function0<Unit> dismissCallback,
                               Function0<Unit> cancelCallback, boolean cancelable) {
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(title, message, icon, positive, negative,
                className, methodName, posCallback, negCallback, neutCallback, dismissCallback, cancelCallback,
                cancelable);
        this.viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for(CalendarView calendarView : this.views) {
            calendarView.showInfoDialog(title, message, icon, positive, negative,
                    className, methodName, posCallback, negCallback, neutCallback, dismissCallback,
                    cancelCallback, cancelable);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Queued as ResetCommand, whose apply calls showYearPicker; it is one-shot like the month
     * picker.
     */
    @Override
    public void showYearPicker() {
        ResetCommand command = new ResetCommand();
        this.viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for(CalendarView calendarView : this.views) {
            calendarView.showYearPicker();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * The arguments go into NavigateToCommand, which keeps the NavDirections in a field named
     * args.
     */
    @Override
    public void showBottomSheetWithArgs(int destId, boolean animated, boolean isSingleTop, NavDirections args) {
        NavigateToCommand command = new NavigateToCommand(destId, animated, isSingleTop, args);
        this.viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for(CalendarView calendarView : this.views) {
            calendarView.showBottomSheetWithArgs(destId, animated, isSingleTop, args);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Takes the same four arguments as showBottomSheetWithArgs but routes them through
     * NavigateSlideTopWithArgsCommand, whose apply calls showScreen.
     */
    @Override
    public void showScreen(int destId, boolean animated, boolean isSingleTop, NavDirections args) {
        NavigateSlideTopWithArgsCommand command = new NavigateSlideTopWithArgsCommand(destId, animated, isSingleTop, args);
        this.viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for(CalendarView calendarView : this.views) {
            calendarView.showScreen(destId, animated, isSingleTop, args);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * NavigateSlideCommand has its own tag, onNavigateSlide, and is delivered once.
     */
    @Override
    public void showAlert(NavDirections navDirections) {
        NavigateSlideCommand command = new NavigateSlideCommand(navDirections);
        this.viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for(CalendarView calendarView : this.views) {
            calendarView.showAlert(navDirections);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * InitCalendarCommand keeps config and the list under tag initCalendar, so only the last data
     * set is replayed. The list is stored by reference, so later changes to it are visible when it
     * is replayed.
     */
    @Override
    public void showCalendarItems(CalendarConfig config, List<CalendarItem> calendarData) {
        InitCalendarCommand command = new InitCalendarCommand(config, calendarData);
        this.viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for(CalendarView calendarView : this.views) {
            calendarView.showCalendarItems(config, calendarData);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * The nullable Integer duration is passed through unchanged, so a null value reaches the view
     * both directly and on replay.
     */
    @Override
    public void showToastMessage(int message, Integer duration) {
        ShowSnackMessageCommand command = new ShowSnackMessageCommand(message, duration);
        this.viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for(CalendarView calendarView : this.views) {
            calendarView.showToastMessage(message, duration);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Queued as ScrollToSelectedCommand, whose apply calls closeCalendar; it is one-shot, so a
     * close requested while detached happens once on attach.
     */
    @Override
    public void closeCalendar() {
        ScrollToSelectedCommand command = new ScrollToSelectedCommand();
        this.viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for(CalendarView calendarView : this.views) {
            calendarView.closeCalendar();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Queued as FocusNextCommand, whose apply calls resetCalendar; it is delivered once and then
     * removed.
     */
    @Override
    public void resetCalendar() {
        FocusNextCommand command = new FocusNextCommand();
        this.viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for(CalendarView calendarView : this.views) {
            calendarView.resetCalendar();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Unlike the tag-based state commands, UiAvailabilityCommand uses AddToEndSingleStrategy,
     * which replaces earlier commands of the same class. For example, calling with true and then
     * false keeps only the false command, at the end of the queue.
     */
    @Override
    public void showLoadingIndicator(boolean visible) {
        UiAvailabilityCommand command = new UiAvailabilityCommand(visible);
        this.viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for(CalendarView calendarView : this.views) {
            calendarView.showLoadingIndicator(visible);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * HideProgressViewCommand is one-shot rather than state-keeping, so it does not remove a
     * ProgressViewCommand queued earlier; both replay in order.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand command = new HideProgressViewCommand();
        this.viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for(CalendarView calendarView : this.views) {
            calendarView.hideLoading();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * This is the plain-text snack variant. The ThemeMode is stored alongside the String message
     * and passed back unchanged.
     */
    @Override
    public void showSnack(String message, ThemeMode themeMode) {
        ShowSnackTextCommand command = new ShowSnackTextCommand(message, themeMode);
        this.viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for(CalendarView calendarView : this.views) {
            calendarView.showSnack(message, themeMode);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Queued as InternetErrorCommand, whose apply calls closeScreen; it is delivered once.
     */
    @Override
    public void closeScreen() {
        InternetErrorCommand command = new InternetErrorCommand();
        this.viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for(CalendarView calendarView : this.views) {
            calendarView.closeScreen();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * InitMaskCommand keeps the last start and end under tag initMask. Both Date references are
     * stored as given and forwarded unchanged, including null.
     */
    @Override
    public void setSelectedRange(Date start, Date end) {
        InitMaskCommand command = new InitMaskCommand(start, end);
        this.viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for(CalendarView calendarView : this.views) {
            calendarView.setSelectedRange(start, end);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Mirrors showDateTitle but uses SetStartDateCommand and tag setOnStartDate, so the start and
     * end titles are kept independently of each other.
     */
    @Override
    public void showCalendarTitle(String date) {
        SetStartDateCommand command = new SetStartDateCommand(date);
        this.viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for(CalendarView calendarView : this.views) {
            calendarView.showCalendarTitle(date);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * StartDateValidationCommand and EndDateValidationCommand have separate tags, so confirm state
     * and range-selection state each keep their own latest value.
     */
    @Override
    public void setConfirmEnabled(boolean enabled) {
        StartDateValidationCommand command = new StartDateValidationCommand(enabled);
        this.viewCommands.beforeApply(command);

        if(hasNotView()) {
            return;
        }

        for(CalendarView calendarView : this.views) {
            calendarView.setConfirmEnabled(enabled);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Replays showCalendarItems. Its super call registers tag initCalendar with
     * AddToEndSingleTagStrategy, which drops any queued command with the same tag before appending
     * this one.
     */
    public class InitCalendarCommand extends ViewCommand<CalendarView> {

        public final CalendarConfig config;
        public final List<CalendarItem> items;

        public InitCalendarCommand(CalendarConfig config, List<CalendarItem> items) {
            super("initCalendar", AddToEndSingleTagStrategy.class);
            this.config = config;
            this.items = items;
        }

        /**
         * Used when the queue is replayed to a newly attached view; passes the stored config and
         * items.
         */
        @Override
        public void apply(CalendarView calendarView) {
            calendarView.showCalendarItems(this.config, this.items);
        }
    }

    /**
     * State command for setSelectedRange. Its tag initMask is used by no other command here, so it
     * only replaces an earlier InitMaskCommand.
     */
    public class InitMaskCommand extends ViewCommand<CalendarView> {

        public final Date start;
        public final Date end;

        public InitMaskCommand(Date start, Date end) {
            super("initMask", AddToEndSingleTagStrategy.class);
            this.start = start;
            this.end = end;
        }

        @Override
        public void apply(CalendarView calendarView) {
            calendarView.setSelectedRange(this.start, this.end);
        }
    }

    /**
     * Holds the start title text; on replay apply passes it to showCalendarTitle.
     */
    public class SetStartDateCommand extends ViewCommand<CalendarView> {
        public final String date;

        public SetStartDateCommand(String date) {
            super("setOnStartDate", AddToEndSingleTagStrategy.class);
            this.date = date;
        }

        @Override
        public void apply(CalendarView calendarView) {
            calendarView.showCalendarTitle(this.date);
        }
    }

    /**
     * Holds the end title text; on replay apply passes it to showDateTitle.
     */
    public class SetEndDateCommand extends ViewCommand<CalendarView> {
        public final String date;

        public SetEndDateCommand(String date) {
            super("setOnEndDate", AddToEndSingleTagStrategy.class);
            this.date = date;
        }

        @Override
        public void apply(CalendarView calendarView) {
            calendarView.showDateTitle(this.date);
        }
    }

    /**
     * On replay, isEnabled is passed to setConfirmEnabled.
     */
    public class StartDateValidationCommand extends ViewCommand<CalendarView> {

        public final boolean isEnabled;

        public StartDateValidationCommand(boolean isEnabled) {
            super("onStartDateValidation", AddToEndSingleTagStrategy.class);
            this.isEnabled = isEnabled;
        }

        @Override
        public void apply(CalendarView calendarView) {
            calendarView.setConfirmEnabled(this.isEnabled);
        }
    }

    /**
     * On replay, isEnabled is passed to setRangeSelectionEnabled.
     */
    public class EndDateValidationCommand extends ViewCommand<CalendarView> {

        public final boolean isEnabled;

        public EndDateValidationCommand(boolean isEnabled) {
            super("onEndDateValidation", AddToEndSingleTagStrategy.class);
            this.isEnabled = isEnabled;
        }

        @Override
        public void apply(CalendarView calendarView) {
            calendarView.setRangeSelectionEnabled(this.isEnabled);
        }
    }

    /**
     * OneExecutionStateStrategy removes this command from the queue after it is delivered, so
     * resetCalendar is never replayed twice from one call.
     */
    public class FocusNextCommand extends ViewCommand<CalendarView> {

        public FocusNextCommand() {
            super("onNextFocus", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CalendarView calendarView) {
            calendarView.resetCalendar();
        }
    }

    /**
     * One-shot trigger for showMonthPicker; it stores no data.
     */
    public class InvalidateCommand extends ViewCommand<CalendarView> {

        public InvalidateCommand() {
            super("onInvalidate", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CalendarView calendarView) {
            calendarView.showMonthPicker();
        }
    }

    /**
     * One-shot trigger for showYearPicker; it stores no data.
     */
    public class ResetCommand extends ViewCommand<CalendarView> {

        public ResetCommand() {
            super("onReset", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CalendarView calendarView) {
            calendarView.showYearPicker();
        }
    }

    /**
     * One-shot trigger for showCalendarLoading; it stores no data.
     */
    public class ClearFocusCommand extends ViewCommand<CalendarView> {

        public ClearFocusCommand() {
            super("onClearFocus", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CalendarView calendarView) {
            calendarView.showCalendarLoading();
        }
    }

    /**
     * The constructor's visible argument is stored as isEnable and passed to setTodayVisible.
     */
    public class ResetEnableCommand extends ViewCommand<CalendarView> {

        public final boolean isEnable;

        public ResetEnableCommand(boolean visible) {
            super("onResetEnable", AddToEndSingleTagStrategy.class);
            this.isEnable = visible;
        }

        @Override
        public void apply(CalendarView calendarView) {
            calendarView.setTodayVisible(this.isEnable);
        }
    }

    /**
     * The constructor's enabled argument is stored as isEnable and passed to setNavigationEnabled.
     */
    public class OkEnableCommand extends ViewCommand<CalendarView> {

        public final boolean isEnable;

        public OkEnableCommand(boolean enabled) {
            super("onOkEnable", AddToEndSingleTagStrategy.class);
            this.isEnable = enabled;
        }

        @Override
        public void apply(CalendarView calendarView) {
            calendarView.setNavigationEnabled(this.isEnable);
        }
    }

    /**
     * One-shot trigger for closeCalendar; it stores no data.
     */
    public class ScrollToSelectedCommand extends ViewCommand<CalendarView> {
        public ScrollToSelectedCommand() {
            super("onScrollToSelectedPosition", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CalendarView calendarView) {
            calendarView.closeCalendar();
        }
    }

    /**
     * One-shot trigger for showCalendarDone; it stores no data.
     */
    public class ScrollToCurrentMonthCommand extends ViewCommand<CalendarView> {
        public ScrollToCurrentMonthCommand() {
            super("onScrollToCurrentMonth", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CalendarView calendarView) {
            calendarView.showCalendarDone();
        }
    }

    /**
     * One-shot trigger for dismissDialog; it stores no data.
     */
    public class FirstAttachCommand extends ViewCommand<CalendarView> {
        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CalendarView calendarView) {
            calendarView.dismissDialog();
        }
    }

    /**
     * Holds the NavType for one delivery of navigateTo.
     */
    public class NavTypeCommand extends ViewCommand<CalendarView> {

        public final NavType type;

        public NavTypeCommand(NavType type) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.type = type;
        }

        @Override
        public void apply(CalendarView calendarView) {
            calendarView.navigateTo(this.type);
        }
    }

    /**
     * Argument-free, but kept in state by tag, so it stays queued after delivery and replays
     * clearSelection on each reattach.
     */
    public class ShowDateModeCommand extends ViewCommand<CalendarView> {

        public ShowDateModeCommand() {
            super("onDateMode", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(CalendarView calendarView) {
            calendarView.clearSelection();
        }
    }

    /**
     * Snapshot of every showInfoDialog argument. Apply only passes the callbacks to the view; this
     * command never invokes them itself.
     */
    public class ShowAlertDialogCommand extends ViewCommand<CalendarView> {
        public final Integer title;
        public final Integer message;
        public final int icon;
        public final Integer positive;
        public final Integer negative;
        public final String className;
        public final String methodName;
        public final Function0<Unit> posCallback;
        public final Function0<Unit> negCallback;
        public final Function0<Unit> neutCallback;
        public final Function0<Unit> dismissCallback;
        public final Function0<Unit> cancelCallback;
        public final boolean cancelable;

        public ShowAlertDialogCommand(Integer title, Integer message, int icon, Integer positive, Integer negative,
                               String className, String methodName, Function0<Unit> posCallback, Function0<Unit> negCallback,
                               Function0<Unit> neutCallback, Function0<Unit> dismissCallback,
                               Function0<Unit> cancelCallback, boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.title = title;
            this.message = message;
            this.icon = icon;
            this.positive = positive;
            this.negative = negative;
            this.className = className;
            this.methodName = methodName;
            this.posCallback = posCallback;
            this.negCallback = negCallback;
            this.neutCallback = neutCallback;
            this.dismissCallback = dismissCallback;
            this.cancelCallback = cancelCallback;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(CalendarView calendarView) {
            calendarView.showInfoDialog(this.title, this.message, this.icon, this.positive, this.negative,
                    this.className, this.methodName, this.posCallback, this.negCallback, this.neutCallback,
                    this.dismissCallback, this.cancelCallback, this.cancelable);
        }
    }

    public class NavControllerUpCommand extends ViewCommand<CalendarView> {

        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CalendarView calendarView) {
            calendarView.hideProgress();
        }
    }

    /**
     * Stores the showToggle arguments under the names destinationId and callback.
     */
    public class PopBackStackCommand extends ViewCommand<CalendarView> {
        public final int destinationId;
        public final boolean inclusive;
        public final Function1<? super Boolean, Unit> callback;

        public PopBackStackCommand(int destinationId, boolean inclusive, Function1<? super Boolean, Unit> callback) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.destinationId = destinationId;
            this.inclusive = inclusive;
            this.callback = callback;
        }

        @Override
        public void apply(CalendarView calendarView) {
            calendarView.showToggle(this.destinationId, this.inclusive, this.callback);
        }
    }

    /**
     * One-shot trigger for closeScreen; it stores no data.
     */
    public class InternetErrorCommand extends ViewCommand<CalendarView> {

        public InternetErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CalendarView calendarView) {
            calendarView.closeScreen();
        }
    }

    /**
     * Holds the NavDirections for one delivery of showDialog.
     */
    public class NavigateCommand extends ViewCommand<CalendarView> {
        public final NavDirections direction;

        public NavigateCommand(NavDirections direction) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.direction = direction;
        }

        @Override
        public void apply(CalendarView calendarView) {
            calendarView.showDialog(this.direction);
        }
    }

    public class NavigateToCommand extends ViewCommand<CalendarView> {
        public final int destId;
        public final boolean animated;
        public final boolean isSingleTop;
        public final NavDirections args;


        /**
         * The parameter named direction is stored in the field args.
         */
        public NavigateToCommand(int destId, boolean animated, boolean isSingleTop, NavDirections direction) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destId = destId;
            this.animated = animated;
            this.isSingleTop = isSingleTop;
            this.args = direction;
        }

        @Override
        public void apply(CalendarView calendarView) {
            calendarView.showBottomSheetWithArgs(this.destId, this.animated, this.isSingleTop, this.args);
        }
    }

    /**
     * Holds the NavDirections for one delivery of showAlert.
     */
    public class NavigateSlideCommand extends ViewCommand<CalendarView> {
        public final NavDirections direction;

        public NavigateSlideCommand(NavDirections direction) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.direction = direction;
        }

        @Override
        public void apply(CalendarView calendarView) {
            calendarView.showAlert(this.direction);
        }
    }

    /**
     * Holds the NavDirections for one delivery of showBottomSheet.
     */
    public class NavigateSlideTopCommand extends ViewCommand<CalendarView> {
        public final NavDirections direction;

        public NavigateSlideTopCommand(NavDirections direction) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.direction = direction;
        }

        @Override
        public void apply(CalendarView calendarView) {
            calendarView.showBottomSheet(this.direction);
        }
    }

    public class NavigateSlideTopWithArgsCommand extends ViewCommand<CalendarView> {
        public final int destId;
        public final boolean animated;
        public final boolean isSingleTop;
        public final NavDirections args;

        /**
         * As in NavigateToCommand, the parameter named direction is stored in args.
         */
        public NavigateSlideTopWithArgsCommand(int destId, boolean animated, boolean isSingleTop, NavDirections direction) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destId = destId;
            this.animated = animated;
            this.isSingleTop = isSingleTop;
            this.args = direction;
        }

        @Override
        public void apply(CalendarView calendarView) {
            calendarView.showScreen(this.destId, this.animated, this.isSingleTop, this.args);
        }
    }

    /**
     * Holds the anchor View; that reference lives as long as the command stays queued.
     */
    public class ShowSnackWithViewCommand extends ViewCommand<CalendarView> {
        public final Integer message;
        public final String additional;
        public final Integer icon;
        public final View anchor;
        public final int duration;
        public final int backgroundRes;
        public final boolean withStateColor;
        public final Function0<Unit> action;

        public ShowSnackWithViewCommand(Integer message, String additional, Integer icon, View anchor, int duration,
                                        int backgroundRes, boolean withStateColor, Function0<Unit> action) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.additional = additional;
            this.icon = icon;
            this.anchor = anchor;
            this.duration = duration;
            this.backgroundRes = backgroundRes;
            this.withStateColor = withStateColor;
            this.action = action;
        }

        @Override
        public void apply(CalendarView calendarView) {
            calendarView.showSnackBar(this.message, this.additional, this.icon, this.anchor, this.duration,
                    this.backgroundRes, this.withStateColor, this.action);
        }
    }

    public class ShowSnackTextCommand extends ViewCommand<CalendarView> {
        public final String message;
        public final ThemeMode themeMode;

        public ShowSnackTextCommand(String message, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(CalendarView calendarView) {
            calendarView.showSnack(this.message, this.themeMode);
        }
    }

    /**
     * message is a primitive int here, unlike the Integer message in ShowSnackWithViewCommand, so
     * it cannot be null.
     */
    public class ShowSnackWithActionCommand extends ViewCommand<CalendarView> {
        public final int message;
        public final ThemeMode themeMode;
        public final Function0<Unit> positiveAction;

        public ShowSnackWithActionCommand(int message, ThemeMode themeMode, Function0<Unit> positiveAction) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.themeMode = themeMode;
            this.positiveAction = positiveAction;
        }

        @Override
        public void apply(CalendarView calendarView) {
            calendarView.showThemedDialog(this.message, this.themeMode, this.positiveAction);
        }
    }

    /**
     * duration is a nullable Integer, while message is a primitive int that cannot be null.
     */
    public class ShowSnackMessageCommand extends ViewCommand<CalendarView> {
        public final int message;
        public final Integer duration;

        public ShowSnackMessageCommand(int message, Integer duration) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.duration = duration;
        }

        @Override
        public void apply(CalendarView calendarView) {
            calendarView.showToastMessage(this.message, this.duration);
        }
    }

    /**
     * Replacement is by class: any earlier UiAvailabilityCommand is removed before this one is
     * appended, whatever its tag.
     */
    public class UiAvailabilityCommand extends ViewCommand<CalendarView> {

        public final boolean isEnabled;

        public UiAvailabilityCommand(boolean isEnabled) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.isEnabled = isEnabled;
        }

        @Override
        public void apply(CalendarView calendarView) {
            calendarView.showLoadingIndicator(this.isEnabled);
        }
    }

    /**
     * Stores the four showProgress arguments for a single delivery.
     */
    public class ProgressViewCommand extends ViewCommand<CalendarView> {
        public final int drawableId;
        public final int statusStringId;
        public final boolean animated;
        public final boolean withCancel;

        public ProgressViewCommand(int drawableId, int statusStringId, boolean animated, boolean withCancel) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.drawableId = drawableId;
            this.statusStringId = statusStringId;
            this.animated = animated;
            this.withCancel = withCancel;
        }

        @Override
        public void apply(CalendarView calendarView) {
            calendarView.showProgress(this.drawableId, this.statusStringId, this.animated, this.withCancel);
        }
    }

    /**
     * One-shot trigger for hideLoading; it leaves any queued ProgressViewCommand in place.
     */
    public class HideProgressViewCommand extends ViewCommand<CalendarView> {

        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CalendarView calendarView) {
            calendarView.hideLoading();
        }
    }
}
