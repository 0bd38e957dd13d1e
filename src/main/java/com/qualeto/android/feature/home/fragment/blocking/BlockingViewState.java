/*
 * Lets a presenter call ImsiRestrictionsView whether or not a view is attached, using Moxy's
 * view-state layer. Every interface method wraps its arguments in a nested ViewCommand and hands
 * it to viewCommands.beforeApply, so the command's strategy can queue it. It then calls the same
 * method directly on each attached view, and afterApply decides whether the command stays queued.
 * With no view attached, the command waits in the queue, and its apply method replays the stored
 * arguments when a view attaches. Most commands use OneExecutionStateStrategy and run once.
 * UiAvailabilityCommand and SetDataCommand use AddToEndSingleStrategy and stay available to later
 * views.
 */
package com.qualeto.android.feature.home.fragment.blocking;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavGraph;
import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.client.ClientDetails;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.navigation.NavDirections;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class BlockingViewState extends MvpViewState<ImsiRestrictionsView> implements ImsiRestrictionsView {

    /**
     * Recorded by hideProgress and carries no arguments. The class name and tag only label it in
     * the queue; what runs on replay is the apply body, which calls hideProgress.
     */
    public class NavControllerUpCommand extends ViewCommand<ImsiRestrictionsView> {
        public NavControllerUpCommand() {
            // Under OneExecutionStateStrategy the command is delivered once: either to the views
            // attached at call time or, if there are none, to the next view that attaches, after
            // which it leaves the queue.
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ImsiRestrictionsView s) {
            s.hideProgress();
        }
    }

    /**
     * Recorded by showToggle. It keeps position, enabled and callback together so a view that
     * attaches later gets the same toggle call.
     */
    public class PopBackStackCommand extends ViewCommand<ImsiRestrictionsView> {
        /**
         * Stored unchanged and handed to the view's showToggle on replay. This class never invokes
         * it itself.
         */
        public final Function1<? super Boolean, Unit> callback;
        public final boolean enabled;
        public final int position;

        public PopBackStackCommand(int position, boolean enabled, Function1<? super Boolean, Unit> callback) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.position = position;
            this.enabled = enabled;
            this.callback = callback;
        }

        @Override
        public void apply(ImsiRestrictionsView s) {
            s.showToggle(this.position, this.enabled, this.callback);
        }
    }

    /**
     * Recorded by showBottomSheet. It shares the "onNavigateSlideTop" tag with
     * NavigateSlideTopOptionsCommand, but each is queued and removed as its own entry.
     */
    public class NavigateSlideTopCommand extends ViewCommand<ImsiRestrictionsView> {
        public final NavDirections directions;

        public NavigateSlideTopCommand(NavDirections directions) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(ImsiRestrictionsView s) {
            s.showBottomSheet(this.directions);
        }
    }

    /**
     * Recorded by showAlert. It stores the NavDirections so that replay shows the same destination
     * the presenter asked for.
     */
    public class NavigateSlideCommand extends ViewCommand<ImsiRestrictionsView> {
        public final NavDirections directions;

        public NavigateSlideCommand(NavDirections directions) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(ImsiRestrictionsView s) {
            s.showAlert(this.directions);
        }
    }

    /**
     * Recorded by showScreen. The four fields keep that method's argument order, so apply calls
     * showScreen with identical values.
     */
    public class NavigateSlideTopOptionsCommand extends ViewCommand<ImsiRestrictionsView> {
        public final int actionId;
        public final boolean animated;
        public final boolean clearStack;
        public final NavDirections directions;

        public NavigateSlideTopOptionsCommand(int actionId, boolean animated, boolean clearStack, NavDirections directions) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.actionId = actionId;
            this.animated = animated;
            this.clearStack = clearStack;
            this.directions = directions;
        }

        @Override
        public void apply(ImsiRestrictionsView s) {
            s.showScreen(this.actionId, this.animated, this.clearStack, this.directions);
        }
    }

    /**
     * Recorded by showBottomSheetWithArgs. That method's cancelable and dismiss parameters land in
     * the animated and clearStack fields, and apply passes them back in the same positions, so the
     * view sees the original values.
     */
    public class NavigateOptionsCommand extends ViewCommand<ImsiRestrictionsView> {
        public final int actionId;
        public final boolean animated;
        public final boolean clearStack;
        public final NavDirections directions;

        public NavigateOptionsCommand(int actionId, boolean animated, boolean clearStack, NavDirections directions) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.actionId = actionId;
            this.animated = animated;
            this.clearStack = clearStack;
            this.directions = directions;
        }

        @Override
        public void apply(ImsiRestrictionsView s) {
            s.showBottomSheetWithArgs(this.actionId, this.animated, this.clearStack, this.directions);
        }
    }

    /**
     * Recorded by showDialog. It shares the "onNavigate" tag with NavigateOptionsCommand; with the
     * one-execution strategy both still queue and run separately.
     */
    public class NavigateCommand extends ViewCommand<ImsiRestrictionsView> {
        public final NavDirections directions;

        public NavigateCommand(NavDirections directions) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.directions = directions;
        }

        @Override
        public void apply(ImsiRestrictionsView s) {
            s.showDialog(this.directions);
        }
    }

    /**
     * Recorded by showSnackBar. Values map by position: duration to firstNumber, topOfSnack to
     * label, dismissAt to secondNumber, visibility to dismissible, and onDismiss to callback.
     */
    public class ShowSnackViewCommand extends ViewCommand<ImsiRestrictionsView> {
        public final View anchorView;
        public final Function0<Unit> callback;
        public final boolean dismissible;
        /**
         * Nullable Integers, like secondNumber, pass a caller's null straight through to the view;
         * no default is filled in here.
         */
        public final Integer firstNumber;
        public final String label;
        public final int offsetX;
        public final int offsetY;
        public final Integer secondNumber;

        public ShowSnackViewCommand(Integer firstNumber, String label, Integer secondNumber, View anchorView, int offsetX, int offsetY, boolean dismissible, Function0<Unit> callback) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.firstNumber = firstNumber;
            this.label = label;
            this.secondNumber = secondNumber;
            this.anchorView = anchorView;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            this.dismissible = dismissible;
            this.callback = callback;
        }

        @Override
        public void apply(ImsiRestrictionsView s) {
            s.showSnackBar(this.firstNumber, this.label, this.secondNumber, this.anchorView, this.offsetX, this.offsetY, this.dismissible, this.callback);
        }
    }

    /**
     * Recorded by showThemedDialog. The message resource id is stored as resId, and the callback
     * is passed to the view untouched.
     */
    public class ShowSnackActionCommand extends ViewCommand<ImsiRestrictionsView> {
        public final Function0<Unit> callback;
        public final int resId;
        public final ThemeMode theme;

        public ShowSnackActionCommand(int resId, ThemeMode theme, Function0<Unit> callback) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.theme = theme;
            this.callback = callback;
        }

        @Override
        public void apply(ImsiRestrictionsView s) {
            s.showThemedDialog(this.resId, this.theme, this.callback);
        }
    }

    /**
     * Recorded by showToastMessage. The message resource id becomes resId, and the nullable
     * duration becomes value.
     */
    public class ShowSnackResCommand extends ViewCommand<ImsiRestrictionsView> {
        public final int resId;
        public final Integer value;

        public ShowSnackResCommand(int resId, Integer value) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.value = value;
        }

        @Override
        public void apply(ImsiRestrictionsView s) {
            s.showToastMessage(this.resId, this.value);
        }
    }

    /**
     * Recorded by showSnack with the message text and ThemeMode.
     */
    public class ShowSnackMessageCommand extends ViewCommand<ImsiRestrictionsView> {
        public final String message;
        public final ThemeMode theme;

        public ShowSnackMessageCommand(String message, ThemeMode theme) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.theme = theme;
        }

        @Override
        public void apply(ImsiRestrictionsView s) {
            s.showSnack(this.message, this.theme);
        }
    }

    /**
     * Recorded by showImsiBlocked and has no arguments. This is one of five command classes tagged
     * "showSnack"; under the one-execution strategy each still queues and runs on its own.
     */
    public class ShowSnackCommand extends ViewCommand<ImsiRestrictionsView> {
        public ShowSnackCommand() {
            super("showSnack", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ImsiRestrictionsView s) {
            s.showImsiBlocked();
        }
    }

    /**
     * Recorded by closeScreen. Its apply calls closeScreen on the view.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<ImsiRestrictionsView> {
        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ImsiRestrictionsView s) {
            s.closeScreen();
        }
    }

    /**
     * Recorded by showInfoDialog, with field names that differ from that method's parameters:
     * imageRes becomes positiveRes, actionRes negativeRes, title header, imageClick onPositive,
     * actionClick onNegative, closeClick onNeutral, onShow onDismiss, and onDissmis onCancel. Many
     * of these share a type (Integer, String, Function0), so reordering the constructor parameters
     * or the apply arguments would compile yet swap values. Keep both in the same positional
     * order.
     */
    public class ShowAlertDialogCommand extends ViewCommand<ImsiRestrictionsView> {
        public final boolean cancelable;
        public final String header;
        public final Integer iconRes;
        public final String message;
        public final Function0<Unit> onCancel;
        public final Function0<Unit> onDismiss;
        public final Function0<Unit> onNegative;
        public final Function0<Unit> onNeutral;
        public final Function0<Unit> onPositive;
        public final Integer negativeRes;
        public final Integer positiveRes;
        public final int style;
        public final Integer titleRes;

        public ShowAlertDialogCommand(Integer iconRes, Integer titleRes, int style, Integer positiveRes, Integer negativeRes, String message, String header, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onNeutral, Function0<Unit> onDismiss, Function0<Unit> onCancel, boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.iconRes = iconRes;
            this.titleRes = titleRes;
            this.style = style;
            this.positiveRes = positiveRes;
            this.negativeRes = negativeRes;
            this.message = message;
            this.header = header;
            this.onPositive = onPositive;
            this.onNegative = onNegative;
            this.onNeutral = onNeutral;
            this.onDismiss = onDismiss;
            this.onCancel = onCancel;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(ImsiRestrictionsView s) {
            // Passes the thirteen values back in exactly the order showInfoDialog received them,
            // so a replayed dialog matches the original call.
            s.showInfoDialog(this.iconRes, this.titleRes, this.style, this.positiveRes, this.negativeRes, this.message, this.header, this.onPositive, this.onNegative, this.onNeutral, this.onDismiss, this.onCancel, this.cancelable);
        }
    }

    /**
     * Recorded by hideLoading. Its apply calls hideLoading on the view.
     */
    public class HideProgressViewCommand extends ViewCommand<ImsiRestrictionsView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ImsiRestrictionsView s) {
            s.hideLoading();
        }
    }

    /**
     * Recorded by showProgress. Values map by position: alpha to primaryValue, duration to
     * secondaryValue, isAnimated to cancelable, and switchBack to modal. Apply restores that
     * order.
     */
    public class ShowProgressViewCommand extends ViewCommand<ImsiRestrictionsView> {
        public final boolean cancelable;
        public final boolean modal;
        public final int primaryValue;
        public final int secondaryValue;

        public ShowProgressViewCommand(int primaryValue, int secondaryValue, boolean cancelable, boolean modal) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.primaryValue = primaryValue;
            this.secondaryValue = secondaryValue;
            this.cancelable = cancelable;
            this.modal = modal;
        }

        @Override
        public void apply(ImsiRestrictionsView s) {
            s.showProgress(this.primaryValue, this.secondaryValue, this.cancelable, this.modal);
        }
    }

    /**
     * Recorded by showLoadingIndicator. AddToEndSingleStrategy keeps only the newest command of
     * this kind and keeps it after delivery. Example: calling with true and then false leaves just
     * the false command, which is replayed to any view that attaches afterwards.
     */
    public class UiAvailabilityCommand extends ViewCommand<ImsiRestrictionsView> {
        public final boolean visible;

        public UiAvailabilityCommand(boolean visible) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ImsiRestrictionsView s) {
            s.showLoadingIndicator(this.visible);
        }
    }

    public class NavTypeCommand extends ViewCommand<ImsiRestrictionsView> {
        public final NavType type;

        public NavTypeCommand(NavType type) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.type = type;
        }

        @Override
        public void apply(ImsiRestrictionsView s) {
            s.navigateTo(this.type);
        }
    }

    /**
     * Recorded by dismissDialog. Its apply calls dismissDialog on the view.
     */
    public class FirstAttachCommand extends ViewCommand<ImsiRestrictionsView> {
        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ImsiRestrictionsView s) {
            s.dismissDialog();
        }
    }

    /**
     * Recorded by showRestrictionDetails. basicCode, internationalCode, phoneNumber, ibanCode and
     * ibanNumber fill firstText to fifthText in that order. Its AddToEndSingleStrategy keeps the
     * latest details queued, so a recreated view is filled again.
     */
    public class SetDataCommand extends ViewCommand<ImsiRestrictionsView> {
        public final String fifthText;
        public final String firstText;
        public final String fourthText;
        public final String secondText;
        public final String thirdText;

        public SetDataCommand(String firstText, String secondText, String thirdText, String fourthText, String fifthText) {
            super("setData", AddToEndSingleStrategy.class);
            this.firstText = firstText;
            this.secondText = secondText;
            this.thirdText = thirdText;
            this.fourthText = fourthText;
            this.fifthText = fifthText;
        }

        @Override
        public void apply(ImsiRestrictionsView s) {
            s.showRestrictionDetails(this.firstText, this.secondText, this.thirdText, this.fourthText, this.fifthText);
        }
    }

    /**
     * Recorded by navigateByStatus. It keeps the client status and target graph so that replay
     * navigates the same way.
     */
    public class UnblockCommand extends ViewCommand<ImsiRestrictionsView> {
        public final ClientDetails.Status status;
        public final NavGraph graph;

        public UnblockCommand(ClientDetails.Status status, NavGraph graph) {
            super("onUnblock", OneExecutionStateStrategy.class);
            this.status = status;
            this.graph = graph;
        }

        @Override
        public void apply(ImsiRestrictionsView s) {
            s.navigateByStatus(this.status, this.graph);
        }
    }


    /**
     * Every method below follows this order. First build the command, then call beforeApply, and
     * only when views are attached call them and then afterApply. Skipping beforeApply would lose
     * the call for views that attach later.
     */
    @Override
    public void showScreen(int actionId, boolean animated, boolean clearStack, NavDirections directions) {
        NavigateSlideTopOptionsCommand command = new NavigateSlideTopOptionsCommand(actionId, animated, clearStack, directions);
        // This runs even with no view attached; it is what queues the command for later replay.
        this.viewCommands.beforeApply(command);
        // hasNotView is true when no view is attached. The loop and afterApply are then skipped,
        // so the command stays queued until a view attaches.
        if (!hasNotView()) {
            Iterator it2 = this.views.iterator();
            while (it2.hasNext()) {
                ((ImsiRestrictionsView) it2.next()).showScreen(actionId, animated, clearStack, directions);
            }
            // For a one-execution command, afterApply removes it from the queue, so a view
            // attaching later does not see it a second time.
            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Attached views get showAlert directly. The queued NavigateSlideCommand is only applied when
     * a view attaches later.
     */
    @Override
    public void showAlert(NavDirections directions) {
        NavigateSlideCommand command = new NavigateSlideCommand(directions);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            Iterator it2 = this.views.iterator();
            while (it2.hasNext()) {
                ((ImsiRestrictionsView) it2.next()).showAlert(directions);
            }
            this.viewCommands.afterApply(command);
        }
    }

    /**
     * A null duration is forwarded as is, both to attached views and into the queued command.
     */
    @Override
    public void showToastMessage(int message, Integer duration) {
        ShowSnackResCommand command = new ShowSnackResCommand(message, duration);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            Iterator it2 = this.views.iterator();
            while (it2.hasNext()) {
                ((ImsiRestrictionsView) it2.next()).showToastMessage(message, duration);
            }
            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Unlike most methods here, this command survives afterApply because of
     * AddToEndSingleStrategy, and it replaces any older UiAvailabilityCommand still in the queue.
     */
    @Override
    public void showLoadingIndicator(boolean visible) {
        UiAvailabilityCommand command = new UiAvailabilityCommand(visible);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            Iterator it2 = this.views.iterator();
            while (it2.hasNext()) {
                ((ImsiRestrictionsView) it2.next()).showLoadingIndicator(visible);
            }
            // Here afterApply leaves the command queued, so the latest visibility stays available
            // for later views.
            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Queues a one-execution HideProgressViewCommand. If no view is attached, the hide is
     * delivered when the next view attaches.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand command = new HideProgressViewCommand();
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            Iterator it2 = this.views.iterator();
            while (it2.hasNext()) {
                ((ImsiRestrictionsView) it2.next()).hideLoading();
            }
            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Same flow, with the text and ThemeMode stored in a ShowSnackMessageCommand for replay.
     */
    @Override
    public void showSnack(String message, ThemeMode theme) {
        ShowSnackMessageCommand command = new ShowSnackMessageCommand(message, theme);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            Iterator it2 = this.views.iterator();
            while (it2.hasNext()) {
                ((ImsiRestrictionsView) it2.next()).showSnack(message, theme);
            }
            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Parameter names differ from the command's field names; only position links them, so argument
     * order must match the ShowSnackViewCommand constructor.
     */
    @Override
    public void showSnackBar(Integer duration, String topOfSnack, Integer dismissAt, View anchorView, int offsetX, int offsetY, boolean visibility, Function0<Unit> onDismiss) {
        ShowSnackViewCommand command = new ShowSnackViewCommand(duration, topOfSnack, dismissAt, anchorView, offsetX, offsetY, visibility, onDismiss);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            Iterator it2 = this.views.iterator();
            while (it2.hasNext()) {
                ((ImsiRestrictionsView) it2.next()).showSnackBar(duration, topOfSnack, dismissAt, anchorView, offsetX, offsetY, visibility, onDismiss);
            }
            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Queued as an InternetConnectionErrorCommand, whose apply calls closeScreen, so the close
     * also reaches a view attaching later.
     */
    @Override
    public void closeScreen() {
        InternetConnectionErrorCommand command = new InternetConnectionErrorCommand();
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            Iterator it2 = this.views.iterator();
            while (it2.hasNext()) {
                ((ImsiRestrictionsView) it2.next()).closeScreen();
            }
            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Builds the ShowAlertDialogCommand with the same positional order as the direct view call
     * below, so live and replayed dialogs get identical arguments.
     */
    @Override
    public void showInfoDialog(Integer iconRes, Integer titleRes, int themeRes, Integer imageRes, Integer actionRes, String message, String title, Function0<Unit> imageClick, Function0<Unit> actionClick, Function0<Unit> closeClick, Function0<Unit> onShow, Function0<Unit> onDissmis, boolean cancellable) {
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(iconRes, titleRes, themeRes, imageRes, actionRes, message, title, imageClick, actionClick, closeClick, onShow, onDissmis, cancellable);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            // The typed iterator makes a cast unnecessary here; the other methods cast each
            // element instead.
            Iterator<ImsiRestrictionsView> it2 = this.views.iterator();
            while (it2.hasNext()) {
                it2.next().showInfoDialog(iconRes, titleRes, themeRes, imageRes, actionRes, message, title, imageClick, actionClick, closeClick, onShow, onDissmis, cancellable);
            }
            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Queued as a ShowSnackActionCommand, another entry tagged "showSnack".
     */
    @Override
    public void showThemedDialog(int message, ThemeMode theme, Function0<Unit> function) {
        ShowSnackActionCommand command = new ShowSnackActionCommand(message, theme, function);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            Iterator it2 = this.views.iterator();
            while (it2.hasNext()) {
                ((ImsiRestrictionsView) it2.next()).showThemedDialog(message, theme, function);
            }
            this.viewCommands.afterApply(command);
        }
    }

    /**
     * cancelable and dismiss are stored in the animated and clearStack slots, and apply reads them
     * back in the same positions.
     */
    @Override
    public void showBottomSheetWithArgs(int actionId, boolean cancelable, boolean dismiss, NavDirections directions) {
        NavigateOptionsCommand command = new NavigateOptionsCommand(actionId, cancelable, dismiss, directions);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            Iterator it2 = this.views.iterator();
            while (it2.hasNext()) {
                ((ImsiRestrictionsView) it2.next()).showBottomSheetWithArgs(actionId, cancelable, dismiss, directions);
            }
            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Queued as a NavigateCommand, so a navigation requested while no view is attached still
     * happens on the next attach.
     */
    @Override
    public void showDialog(NavDirections directions) {
        NavigateCommand command = new NavigateCommand(directions);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            Iterator it2 = this.views.iterator();
            while (it2.hasNext()) {
                ((ImsiRestrictionsView) it2.next()).showDialog(directions);
            }
            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Queued as a NavigateSlideTopCommand and delivered once, like the other navigation calls.
     */
    @Override
    public void showBottomSheet(NavDirections directions) {
        NavigateSlideTopCommand command = new NavigateSlideTopCommand(directions);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            Iterator it2 = this.views.iterator();
            while (it2.hasNext()) {
                ((ImsiRestrictionsView) it2.next()).showBottomSheet(directions);
            }
            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Queued as a FirstAttachCommand, whose apply calls dismissDialog.
     */
    @Override
    public void dismissDialog() {
        FirstAttachCommand command = new FirstAttachCommand();
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            Iterator it2 = this.views.iterator();
            while (it2.hasNext()) {
                ((ImsiRestrictionsView) it2.next()).dismissDialog();
            }
            this.viewCommands.afterApply(command);
        }
    }

    /**
     * The NavType is stored so that a view attaching after this call still performs the navigation
     * once.
     */
    @Override
    public void navigateTo(NavType type) {
        NavTypeCommand command = new NavTypeCommand(type);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            Iterator it2 = this.views.iterator();
            while (it2.hasNext()) {
                ((ImsiRestrictionsView) it2.next()).navigateTo(type);
            }
            this.viewCommands.afterApply(command);
        }
    }

    /**
     * alpha, duration, isAnimated and switchBack are stored positionally as primaryValue,
     * secondaryValue, cancelable and modal.
     */
    @Override
    public void showProgress(int alpha, int duration, boolean isAnimated, boolean switchBack) {
        ShowProgressViewCommand command = new ShowProgressViewCommand(alpha, duration, isAnimated, switchBack);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            Iterator it2 = this.views.iterator();
            while (it2.hasNext()) {
                ((ImsiRestrictionsView) it2.next()).showProgress(alpha, duration, isAnimated, switchBack);
            }
            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Queued as a NavControllerUpCommand, whose apply calls hideProgress.
     */
    @Override
    public void hideProgress() {
        NavControllerUpCommand command = new NavControllerUpCommand();
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            Iterator it2 = this.views.iterator();
            while (it2.hasNext()) {
                ((ImsiRestrictionsView) it2.next()).hideProgress();
            }
            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Queued as a PopBackStackCommand. The callback is only passed along, never called here.
     */
    @Override
    public void showToggle(int position, boolean enabled, Function1<? super Boolean, Unit> callback) {
        PopBackStackCommand command = new PopBackStackCommand(position, enabled, callback);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            Iterator it2 = this.views.iterator();
            while (it2.hasNext()) {
                ((ImsiRestrictionsView) it2.next()).showToggle(position, enabled, callback);
            }
            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Queued as an UnblockCommand carrying both status and graph, delivered once.
     */
    @Override
    public void navigateByStatus(ClientDetails.Status status, NavGraph graph) {
        UnblockCommand command = new UnblockCommand(status, graph);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            Iterator it2 = this.views.iterator();
            while (it2.hasNext()) {
                ((ImsiRestrictionsView) it2.next()).navigateByStatus(status, graph);
            }
            this.viewCommands.afterApply(command);
        }
    }


    /**
     * Queued as a ShowSnackCommand with no arguments; replay calls showImsiBlocked.
     */
    @Override
    public void showImsiBlocked() {
        ShowSnackCommand command = new ShowSnackCommand();
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            Iterator it2 = this.views.iterator();
            while (it2.hasNext()) {
                ((ImsiRestrictionsView) it2.next()).showImsiBlocked();
            }
            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Like showLoadingIndicator, this uses a queued AddToEndSingleStrategy command, so the newest
     * five texts replace any older SetDataCommand.
     */
    @Override
    public void showRestrictionDetails(String basicCode, String internationalCode, String phoneNumber, String ibanCode, String ibanNumber) {
        SetDataCommand command = new SetDataCommand(basicCode, internationalCode, phoneNumber, ibanCode, ibanNumber);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            Iterator it2 = this.views.iterator();
            while (it2.hasNext()) {
                ((ImsiRestrictionsView) it2.next()).showRestrictionDetails(basicCode, internationalCode, phoneNumber, ibanCode, ibanNumber);
            }
            // afterApply keeps this command queued, so a view attaching later, for example after
            // recreation, is shown the same details again.
            this.viewCommands.afterApply(command);
        }
    }
}
