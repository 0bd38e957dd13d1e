/*
 * Buffers calls meant for TrustLevelView screens so that a presenter can issue UI instructions
 * whether or not a view is currently attached. Each interface method wraps its arguments in a
 * ViewCommand subclass, hands it to the inherited viewCommands queue through beforeApply, forwards
 * the call straight to every attached view, and then calls afterApply. Commands built with
 * AddToEndSingleStrategy keep the latest state of their kind for replay on each later attach.
 * Commands built with OneExecutionStateStrategy wait in the queue until one view has run them and
 * are then dropped. When no view is attached, the method returns before afterApply, so the command
 * stays queued for the next attach.
 */
package com.qualeto.android.feature.profile.level;

import android.view.View;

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
 * Moxy view-state proxy for TrustLevelView: the presenter talks to this object, while the attached
 * views and the command queue come from MvpViewState. Each nested command's apply method is what
 * Moxy calls to replay a queued call on a view that attaches later, so apply must call the same
 * view method its outer method forwards.
 */
public class ProfileLevelViewState
        extends
        MvpViewState<TrustLevelView>
        implements TrustLevelView
{


    /**
     * Replay form of clearError. Under AddToEndSingleStrategy, a new instance replaces any queued
     * one of the same command type, so at most one stays queued and it is reapplied on every later
     * attach.
     */
    public class StopRefreshCommand extends ViewCommand<TrustLevelView>
    {
        public StopRefreshCommand()
        {
            super("stopRefresh", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TrustLevelView mvpView)
        {
            mvpView.clearError();
        }
    }

    @Override
    public void clearError()
    {
        StopRefreshCommand stopRefreshCommand = new StopRefreshCommand();
        // beforeApply runs first so that the strategy records the command even when no view is
        // attached; skipping it would lose the call for views that attach later.
        viewCommands.beforeApply(stopRefreshCommand);

        // Returning here skips afterApply on purpose, so the command stays queued and is replayed
        // when a view attaches.
        if (hasNotView())
            return;

        // Live views get the direct call, not the command's apply; both paths must stay in step or
        // a replayed view would behave differently from a live one.
        for (TrustLevelView f : views)
        {
            f.clearError();
        }


        // For this AddToEndSingleStrategy command afterApply leaves it queued, so a view that
        // attaches later still receives clearError.
        viewCommands.afterApply(stopRefreshCommand);
    }

    /**
     * Keeps the most recent list for showTrustLevelItems. For example, calls with list A and then
     * list B while detached leave only the B command, so a newly attached view receives
     * showTrustLevelItems(B) once.
     */
    public class SetDataCommand extends ViewCommand<TrustLevelView>
    {
        /**
         * The constructor stores the caller's list reference, so any change made to that list
         * after the call is what a replayed view sees.
         */
        public final List<?> data;

        public SetDataCommand(List<?> data1)
        {
            super("setData", AddToEndSingleStrategy.class);
            data = data1;
        }

        @Override
        public void apply(TrustLevelView mvpView)
        {
            mvpView.showTrustLevelItems(data);
        }
    }

    @Override
    public void showTrustLevelItems(List<?> data)
    {
        // Because this command persists after afterApply, every view that attaches later, such as
        // one recreated after rotation, is given the same list again.
        SetDataCommand cmd = new SetDataCommand(data);
        viewCommands.beforeApply(cmd);

        if (hasNotView())
            return;

        for (TrustLevelView f : views)
        {
            f.showTrustLevelItems(data);
        }

        viewCommands.afterApply(cmd);
    }

    /**
     * Replays setContentVisible with the stored flag. Calling setContentVisible(true) and then
     * setContentVisible(false) with no view attached leaves only the false command, so the view
     * attaching next is told false and never sees true.
     */
    public class ProgressViewVisibilityCommand extends ViewCommand<TrustLevelView>
    {
        public final boolean visible;

        public ProgressViewVisibilityCommand(boolean visible1)
        {
            super("onProgressViewVisibility", AddToEndSingleStrategy.class);
            visible = visible1;
        }

        @Override
        public void apply(TrustLevelView mvpView)
        {
            // The flag is passed unchanged; this command never flips it.
            mvpView.setContentVisible(visible);
        }
    }

    @Override
    public void setContentVisible(boolean b)
    {
        ProgressViewVisibilityCommand cmd = new ProgressViewVisibilityCommand(b);
        viewCommands.beforeApply(cmd);

        if (hasNotView())
            return;

        for (TrustLevelView f : views)
        {
            f.setContentVisible(b);
        }

        viewCommands.afterApply(cmd);
    }

    /**
     * Replays setLoading with the stored flag. As a single-kept command, the last value sent is
     * re-sent on each attach, so a recreated view comes back in the same loading state.
     */
    public class FailedToLoadVisibilityCommand extends ViewCommand<TrustLevelView>
    {
        public final boolean visible;

        public FailedToLoadVisibilityCommand(boolean visible1)
        {
            super("onFailedToLoadVisibility", AddToEndSingleStrategy.class);
            visible = visible1;
        }

        @Override
        public void apply(TrustLevelView mvpView)
        {
            mvpView.setLoading(visible);
        }
    }

    @Override
    public void setLoading(boolean b)
    {
        FailedToLoadVisibilityCommand cmd = new FailedToLoadVisibilityCommand(b);
        viewCommands.beforeApply(cmd);

        if (hasNotView())
            return;

        for (TrustLevelView f : views)
        {
            f.setLoading(b);
        }

        viewCommands.afterApply(cmd);
    }

    @Override
    public void showProgress(int paddingStart, int paddingEnd, boolean isFullscreen, boolean isBlocking)
    {
        // Recorded as ShowProgressViewCommand, a one-shot command: a view that attaches after this
        // call shows progress once, and views attaching after that do not.
        ShowProgressViewCommand cmd = new ShowProgressViewCommand(paddingStart, paddingEnd, isFullscreen, isBlocking);
        viewCommands.beforeApply(cmd);

        if (hasNotView())
        {
            return;
        }

        for (TrustLevelView f : views)
        {
            f.showProgress(paddingStart, paddingEnd, isFullscreen, isBlocking);
        }

        viewCommands.afterApply(cmd);
    }

    @Override
    public void hideProgress()
    {
        // Recorded as NavControllerUpCommand, whose apply calls hideProgress. Show and hide are
        // separate one-shot commands kept in call order, so a view attaching after both were
        // issued gets showProgress and then hideProgress.
        NavControllerUpCommand cmd = new NavControllerUpCommand();
        viewCommands.beforeApply(cmd);

        if (hasNotView())
        {
            return;
        }

        for (TrustLevelView f : views)
        {
            f.hideProgress();
        }

        viewCommands.afterApply(cmd);
    }

    @Override
    public void navigateTo(NavType navType)
    {
        // One-shot: a navigation issued while no view is attached runs once on the next attach and
        // is then removed, so it is not repeated on later attaches.
        NavTypeCommand navTypeCommand = new NavTypeCommand(navType);
        viewCommands.beforeApply(navTypeCommand);

        if (hasNotView())
        {
            return;
        }

        for (TrustLevelView f : views)
        {
            f.navigateTo(navType);
        }

        viewCommands.afterApply(navTypeCommand);
    }

    /**
     * Carries all thirteen showInfoDialog arguments unchanged, including the callbacks, which are
     * kept until a view runs the command and are invoked by that view, not here.
     */
    public class ShowAlertDialogCommand extends ViewCommand<TrustLevelView>
    {
        /**
         * The resource fields are boxed Integer, so unlike buttonStyle they can hold null; values
         * pass through exactly as the caller gave them.
         */
        public final Integer titleRes;
        public final Integer messageRes;
        public final int buttonStyle;
        public final Integer positiveRes;
        public final Integer negativeRes;
        public final String title;
        public final String message;
        public final Function0<Unit> onPositive;
        public final Function0<Unit> onNegative;
        public final Function0<Unit> onNeutral;
        public final Function0<Unit> onCancel;
        public final Function0<Unit> onDismiss;
        public final boolean cancelable;

        public ShowAlertDialogCommand(
                Integer titleRes1,
                Integer messageRes1,
                int buttonStyle1,
                Integer positiveRes1,
                Integer negativeRes1,
                String title1,
                String message1,
                Function0<Unit> onPositive1,
                Function0<Unit> onNegative1,
                Function0<Unit> onNeutral1,
                Function0<Unit> onCancel1,
                Function0<Unit> onDismiss1, boolean cancelable1)
        {
            // One execution only: after a view shows the dialog the command leaves the queue, so a
            // reattaching view does not show it a second time.
            super("showAlertDialog", OneExecutionStateStrategy.class);
            titleRes = titleRes1;
            messageRes = messageRes1;
            buttonStyle = buttonStyle1;
            positiveRes = positiveRes1;
            negativeRes = negativeRes1;
            title = title1;
            message = message1;
            onPositive = onPositive1;
            onNegative = onNegative1;
            onNeutral = onNeutral1;
            onCancel = onCancel1;
            onDismiss = onDismiss1;
            cancelable = cancelable1;
        }

        @Override
        public void apply(TrustLevelView mvpView)
        {
            // Argument order must match the interface exactly; four of these are Integer and two
            // are String, so swapping two of them would still compile but show the wrong content.
            mvpView.showInfoDialog(titleRes, messageRes, buttonStyle, positiveRes, negativeRes, title, message, onPositive, onNegative, onNeutral, onCancel, onDismiss, cancelable);
        }
    }

    @Override
    public void showInfoDialog(Integer titleRes, Integer messageRes, int buttonStyle, Integer positiveRes, Integer negativeRes, String title, String message, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onCancel, Function0<Unit> onDismiss, boolean cancelable)
    {
        // The live call below uses the same order as the stored command, so a live view and a
        // replaying view receive identical dialogs.
        ShowAlertDialogCommand cmd = new ShowAlertDialogCommand(titleRes, messageRes, buttonStyle, positiveRes, negativeRes, title, message, onPositive, onNegative, onNeutral, onCancel, onDismiss, cancelable);
        viewCommands.beforeApply(cmd);

        if (hasNotView())
        {
            return;
        }

        for (TrustLevelView f : views)
        {
            f.showInfoDialog(titleRes, messageRes, buttonStyle, positiveRes, negativeRes, title, message, onPositive, onNegative, onNeutral, onCancel, onDismiss, cancelable);
        }

        viewCommands.afterApply(cmd);
    }

    /**
     * Replay form of hideLoading, run once by the first view that receives it.
     */
    public class HideProgressViewCommand extends ViewCommand<TrustLevelView>
    {
        public HideProgressViewCommand()
        {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TrustLevelView mvpView)
        {
            mvpView.hideLoading();
        }
    }

    @Override
    public void hideLoading()
    {
        HideProgressViewCommand cmd = new HideProgressViewCommand();
        viewCommands.beforeApply(cmd);

        if (hasNotView())
        {
            return;
        }

        for (TrustLevelView f : views)
        {
            f.hideLoading();
        }

        viewCommands.afterApply(cmd);
    }

    /**
     * Built by navigateTo; holds the NavType so a navigation requested while detached still
     * reaches the next attached view.
     */
    public class NavTypeCommand extends ViewCommand<TrustLevelView>
    {
        public final NavType navType;

        public NavTypeCommand(NavType navType1)
        {
            super("onNavType", OneExecutionStateStrategy.class);
            navType = navType1;
        }

        @Override
        public void apply(TrustLevelView mvpView)
        {
            mvpView.navigateTo(navType);
        }
    }

    /**
     * Built by showProgress; the two int paddings and two flags are stored and passed back in the
     * same order as the interface parameters.
     */
    public class ShowProgressViewCommand extends ViewCommand<TrustLevelView>
    {
        public final int paddingStart;
        public final int paddingEnd;
        public final boolean isFullscreen;
        public final boolean isBlocking;

        public ShowProgressViewCommand(int paddingStart1, int paddingEnd1, boolean isFullscreen1, boolean isBlocking1)
        {
            super("showProgressView", OneExecutionStateStrategy.class);
            paddingStart = paddingStart1;
            paddingEnd = paddingEnd1;
            isFullscreen = isFullscreen1;
            isBlocking = isBlocking1;
        }

        @Override
        public void apply(TrustLevelView mvpView)
        {
            mvpView.showProgress(paddingStart, paddingEnd, isFullscreen, isBlocking);
        }
    }

    /**
     * Replays showToastMessage. Its tag "showSnack" is also used by three other commands, but
     * under this one-shot strategy the queue adds and removes each command instance by itself, so
     * the shared tag does not merge them.
     */
    public class ShowSnackResCommand extends ViewCommand<TrustLevelView>
    {
        public final int resId;
        public final Integer textRes;

        public ShowSnackResCommand(int resId1, Integer textRes1)
        {
            super("showSnack", OneExecutionStateStrategy.class);
            resId = resId1;
            textRes = textRes1;
        }

        @Override
        public void apply(TrustLevelView mvpView)
        {
            mvpView.showToastMessage(resId, textRes);
        }
    }

    @Override
    public void showToastMessage(int resId, Integer textRes)
    {
        // resId is an int and textRes a boxed Integer; the command keeps that difference, so a
        // null textRes is passed on unchanged.
        ShowSnackResCommand cmd = new ShowSnackResCommand(resId, textRes);
        viewCommands.beforeApply(cmd);

        if (hasNotView())
        {
            return;
        }

        for (TrustLevelView f : views)
        {
            f.showToastMessage(resId, textRes);
        }

        viewCommands.afterApply(cmd);
    }

    /**
     * Replays showLoadingIndicator. Unlike the snack and dialog commands it is kept after running,
     * so the latest indicator state is restored on each attach.
     */
    public class UiAvailabilityCommand extends ViewCommand<TrustLevelView>
    {
        public final boolean available;

        public UiAvailabilityCommand(boolean available1)
        {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            available = available1;
        }

        @Override
        public void apply(TrustLevelView mvpView)
        {
            mvpView.showLoadingIndicator(available);
        }
    }

    @Override
    public void showLoadingIndicator(boolean show)
    {
        // For example, showLoadingIndicator(true) followed by showLoadingIndicator(false) leaves
        // one command holding false in the queue.
        UiAvailabilityCommand cmd = new UiAvailabilityCommand(show);
        viewCommands.beforeApply(cmd);

        if (hasNotView())
        {
            return;
        }

        for (TrustLevelView f : views)
        {
            f.showLoadingIndicator(show);
        }

        viewCommands.afterApply(cmd);
    }

    /**
     * Replays showThemedDialog with the resource id, theme mode and action callback, once.
     */
    public class ShowSnackActionCommand extends ViewCommand<TrustLevelView>
    {
        public final int resId;

        public final ThemeMode mode;

        public final Function0<Unit> action;

        public ShowSnackActionCommand(int resId1,
                                      ThemeMode mode,
                                      Function0<Unit> action1)
        {
            super("showSnack", OneExecutionStateStrategy.class);
            resId = resId1;
            this.mode = mode;
            action = action1;
        }

        @Override
        public void apply(TrustLevelView mvpView)
        {
            mvpView.showThemedDialog(resId, mode, action);
        }
    }

    @Override
    public void showThemedDialog(int i, ThemeMode themeMode, Function0<Unit> function0)
    {
        // The caller's parameter names i and function0 map to the command's resId and action
        // fields.
        ShowSnackActionCommand cmd = new ShowSnackActionCommand(i, themeMode, function0);
        viewCommands.beforeApply(cmd);

        if (hasNotView())
        {
            return;
        }

        for (TrustLevelView f : views)
        {
            f.showThemedDialog(i, themeMode, function0);
        }

        viewCommands.afterApply(cmd);
    }

    /**
     * Replays showSnack with literal text and a theme mode, once, on the first view that receives
     * it.
     */
    public class ShowSnackTextCommand extends ViewCommand<TrustLevelView>
    {
        public final String text;

        public final ThemeMode mode;

        public ShowSnackTextCommand(String text1, ThemeMode mode)
        {
            super("showSnack", OneExecutionStateStrategy.class);
            text = text1;
            this.mode = mode;
        }

        @Override
        public void apply(TrustLevelView mvpView)
        {
            mvpView.showSnack(text, mode);
        }
    }

    @Override
    public void showSnack(String text, ThemeMode mode)
    {
        // Queued snacks are not merged with one another, so several showSnack calls made while
        // detached are all shown, in call order, by the next attached view.
        ShowSnackTextCommand cmd = new ShowSnackTextCommand(text, mode);
        viewCommands.beforeApply(cmd);

        if (hasNotView())
        {
            return;
        }

        for (TrustLevelView f : views)
        {
            f.showSnack(text, mode);
        }

        viewCommands.afterApply(cmd);
    }

    /**
     * Replay form of closeScreen. Being one-shot, a close issued with no view attached is carried
     * out by the next view to attach.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<TrustLevelView>
    {
        public InternetConnectionErrorCommand()
        {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TrustLevelView mvpView)
        {
            mvpView.closeScreen();
        }
    }

    @Override
    public void closeScreen()
    {
        InternetConnectionErrorCommand cmd = new InternetConnectionErrorCommand();
        viewCommands.beforeApply(cmd);

        if (hasNotView())
        {
            return;
        }

        for (TrustLevelView f : views)
        {
            f.closeScreen();
        }

        viewCommands.afterApply(cmd);
    }

    /**
     * Replays showErrorMessage; the message is stored in the field named url and passed on as the
     * error text.
     */
    public class OpenLinkCommand extends ViewCommand<TrustLevelView>
    {
        public final String url;

        public OpenLinkCommand(String url1)
        {
            super("onOpenLink", OneExecutionStateStrategy.class);
            url = url1;
        }

        @Override
        public void apply(TrustLevelView mvpView)
        {
            mvpView.showErrorMessage(url);
        }
    }

    @Override
    public void showErrorMessage(String error)
    {
        // The error string is kept until a view runs the command, then dropped.
        OpenLinkCommand cmd = new OpenLinkCommand(error);
        viewCommands.beforeApply(cmd);

        if (hasNotView())
        {
            return;
        }

        for (TrustLevelView f : views)
        {
            f.showErrorMessage(error);
        }

        viewCommands.afterApply(cmd);
    }

    /**
     * Replays showDialog with the stored NavDirections. Its tag "onNavigate" is shared with
     * NavigateWithOptionsCommand; each instance is still queued and removed by itself.
     */
    public class NavigateCommand extends ViewCommand<TrustLevelView>
    {
        public final NavDirections request;

        public NavigateCommand(NavDirections request1)
        {
            super("onNavigate", OneExecutionStateStrategy.class);
            request = request1;
        }

        @Override
        public void apply(TrustLevelView mvpView)
        {
            mvpView.showDialog(request);
        }
    }

    @Override
    public void showDialog(NavDirections request)
    {
        // A dialog request made while detached opens on the next attach and is not repeated
        // afterwards.
        NavigateCommand showDialogCommand = new NavigateCommand(request);
        viewCommands.beforeApply(showDialogCommand);

        if (hasNotView())
        {
            return;
        }

        for (TrustLevelView f : views)
        {
            f.showDialog(request);
        }

        viewCommands.afterApply(showDialogCommand);
    }


    /**
     * Replay form of dismissDialog, run once.
     */
    public class FirstAttachCommand extends ViewCommand<TrustLevelView>
    {
        public FirstAttachCommand()
        {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TrustLevelView mvpView)
        {
            mvpView.dismissDialog();
        }
    }

    @Override
    public void dismissDialog()
    {
        // If showDialog and dismissDialog are both issued while detached, the queue keeps both in
        // call order, so the next view opens the dialog and then dismisses it.
        FirstAttachCommand firstAttachCommand = new FirstAttachCommand();
        viewCommands.beforeApply(firstAttachCommand);

        if (hasNotView())
        {
            return;
        }

        for (TrustLevelView f : views)
        {
            f.dismissDialog();
        }

        viewCommands.afterApply(firstAttachCommand);
    }


    /**
     * Replays showBottomSheetWithArgs. The constructor takes request last, after destinationId and
     * the two flags, matching the interface method's order.
     */
    public class NavigateWithOptionsCommand extends ViewCommand<TrustLevelView>
    {
        public final NavDirections request;

        public final int destinationId;

        public final boolean isAnimated;

        public final boolean isClearStack;

        public NavigateWithOptionsCommand(int destinationId, boolean isAnimated, boolean isClearStack, NavDirections request1)
        {
            super("onNavigate", OneExecutionStateStrategy.class);
            request = request1;
            this.destinationId = destinationId;
            this.isAnimated = isAnimated;
            this.isClearStack = isClearStack;
        }


        @Override
        public void apply(TrustLevelView mvpView)
        {
            mvpView.showBottomSheetWithArgs(destinationId, isAnimated, isClearStack, request);
        }
    }

    @Override
    public void showBottomSheetWithArgs(int destinationId, boolean isAnimated, boolean isClearStack, NavDirections request)
    {
        // The two boolean flags are adjacent, so passing them in swapped order would compile and
        // silently change the behaviour.
        NavigateWithOptionsCommand cmd = new NavigateWithOptionsCommand(destinationId, isAnimated, isClearStack, request);
        viewCommands.beforeApply(cmd);

        if (hasNotView())
        {
            return;
        }

        for (TrustLevelView f : views)
        {
            f.showBottomSheetWithArgs(destinationId, isAnimated, isClearStack, request);
        }

        viewCommands.afterApply(cmd);
    }

    /**
     * Carries every showSnackBar argument, including a View used as the anchor; the command holds
     * that View reference until a view runs it and it leaves the queue.
     */
    public class ShowSnackViewCommand extends ViewCommand<TrustLevelView>
    {
        public final Integer resId;

        public final String text;

        public final Integer iconRes;

        /**
         * The anchor belongs to whichever view was current when the call was made; a replay on a
         * different view receives this same reference.
         */
        public final View anchorView;

        public final int xOffset;

        public final int yOffset;

        public final boolean isIndefinite;

        public final Function0<Unit> action;

        /**
         * Three nullable boxed or reference arguments (resId, text, iconRes) come first, which
         * keeps the order identical to showSnackBar and to apply.
         */
        public ShowSnackViewCommand(Integer resId1,
                                    String text1,
                                    Integer iconRes1,
                                    View anchorView1,
                                    int xOffset1,
                                    int yOffset1,
                                    boolean isIndefinite1,
                                    Function0<Unit> action1)
        {
            super("showSnack", OneExecutionStateStrategy.class);
            resId = resId1;
            text = text1;
            iconRes = iconRes1;
            anchorView = anchorView1;
            xOffset = xOffset1;
            yOffset = yOffset1;
            isIndefinite = isIndefinite1;
            action = action1;
        }

        @Override
        public void apply(TrustLevelView mvpView)
        {
            mvpView.showSnackBar(resId, text, iconRes, anchorView, xOffset, yOffset, isIndefinite, action);
        }
    }

    @Override
    public void showSnackBar(Integer resId,
                             String text,
                             Integer iconRes,
                             View anchorView,
                             int xOffset,
                             int yOffset,
                             boolean isIndefinite,
                             Function0<Unit> action)
    {
        // Like the other snack commands this one is one-shot, so a bar requested while detached
        // appears once when a view attaches.
        ShowSnackViewCommand cmd = new ShowSnackViewCommand(resId, text, iconRes, anchorView, xOffset, yOffset, isIndefinite, action);
        viewCommands.beforeApply(cmd);

        if (hasNotView())
        {
            return;
        }

        for (TrustLevelView f : views)
        {
            f.showSnackBar(resId, text, iconRes, anchorView, xOffset, yOffset, isIndefinite, action);
        }

        viewCommands.afterApply(cmd);
    }

    /**
     * Replays showScreen with destination, animation and clear-stack flags plus the request. Its
     * tag "onNavigateSlideTop" is shared with NavigateSlideTopCommand.
     */
    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<TrustLevelView>
    {
        public final NavDirections request;

        public final int destinationId;

        public final boolean isAnimated;

        public final boolean isClearStack;

        public NavigateSlideTopWithOptionsCommand(int destinationId, boolean isAnimated, boolean isClearStack, NavDirections request1)
        {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            request = request1;
            this.destinationId = destinationId;
            this.isAnimated = isAnimated;
            this.isClearStack = isClearStack;
        }

        @Override
        public void apply(TrustLevelView mvpView)
        {
            mvpView.showScreen(destinationId, isAnimated, isClearStack, request);
        }
    }

    @Override
    public void showScreen(int destinationId, boolean isAnimated, boolean isClearStack, NavDirections request)
    {
        // The queued order of navigation commands is the call order, so a view attaching late
        // performs several pending navigations in sequence.
        NavigateSlideTopWithOptionsCommand cmd = new NavigateSlideTopWithOptionsCommand(destinationId, isAnimated, isClearStack, request);
        viewCommands.beforeApply(cmd);

        if (hasNotView())
        {
            return;
        }

        for (TrustLevelView f : views)
        {
            f.showScreen(destinationId, isAnimated, isClearStack, request);
        }

        viewCommands.afterApply(cmd);
    }

    /**
     * Replays showAlert with the stored NavDirections, once.
     */
    public class NavigateSlideCommand extends ViewCommand<TrustLevelView>
    {
        public final NavDirections request;

        public NavigateSlideCommand(NavDirections request1)
        {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            request = request1;
        }

        @Override
        public void apply(TrustLevelView mvpView)
        {
            mvpView.showAlert(request);
        }
    }

    @Override
    public void showAlert(NavDirections request)
    {
        // If no view is attached, the alert request waits in the queue instead of being lost.
        NavigateSlideCommand cmd = new NavigateSlideCommand(request);
        viewCommands.beforeApply(cmd);

        if (hasNotView())
        {
            return;
        }

        for (TrustLevelView f : views)
        {
            f.showAlert(request);
        }

        viewCommands.afterApply(cmd);
    }

    /**
     * Built by hideProgress; its apply calls hideProgress, so the replay matches the live call.
     */
    public class NavControllerUpCommand extends ViewCommand<TrustLevelView>
    {
        public NavControllerUpCommand()
        {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TrustLevelView mvpView)
        {
            mvpView.hideProgress();
        }
    }

    /**
     * Replays showBottomSheet with the stored NavDirections, once.
     */
    public class NavigateSlideTopCommand extends ViewCommand<TrustLevelView>
    {
        public final NavDirections request;

        public NavigateSlideTopCommand(NavDirections request1)
        {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            request = request1;
        }

        @Override
        public void apply(TrustLevelView mvpView)
        {
            mvpView.showBottomSheet(request);
        }
    }

    @Override
    public void showBottomSheet(NavDirections request)
    {
        // Nothing is forwarded when no view is attached; the queued command delivers the request
        // on the next attach.
        NavigateSlideTopCommand cmd = new NavigateSlideTopCommand(request);
        viewCommands.beforeApply(cmd);

        if (hasNotView())
        {
            return;
        }

        for (TrustLevelView f : views)
        {
            f.showBottomSheet(request);
        }

        viewCommands.afterApply(cmd);
    }

    /**
     * Replays showToggle with a count, an inclusive flag and a callback that takes a Boolean. The
     * callback is held as given and invoked by the view, not by this class.
     */
    public class PopBackStackCommand extends ViewCommand<TrustLevelView>
    {
        public final int count;

        public final boolean isInclusive;

        public final Function1<? super Boolean, Unit> callback;

        /**
         * Parameter order is count, inclusive flag, callback, matching the interface call made in
         * apply.
         */
        public PopBackStackCommand(int count,
                                   boolean isInclusive,
                                   Function1<? super Boolean, Unit> callback)
        {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.count = count;
            this.isInclusive = isInclusive;
            this.callback = callback;
        }

        @Override
        public void apply(TrustLevelView mvpView)
        {
            mvpView.showToggle(count, isInclusive, callback);
        }
    }

    @Override
    public void showToggle(int i, boolean b, Function1<? super Boolean, Unit> function1)
    {
        // The parameters i, b and function1 map to count, isInclusive and callback, in that order.
        PopBackStackCommand cmd = new PopBackStackCommand(i, b, function1);
        viewCommands.beforeApply(cmd);

        if (hasNotView())
        {
            return;
        }

        for (TrustLevelView f : views)
        {
            f.showToggle(i, b, function1);
        }

        // afterApply removes this one-shot command after live delivery, so a view that attaches
        // later does not run showToggle again.
        viewCommands.afterApply(cmd);
    }

}
