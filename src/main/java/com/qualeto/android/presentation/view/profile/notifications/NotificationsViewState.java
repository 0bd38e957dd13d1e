/*
 * Records each call made on the notifications view interface as a command object, then forwards it
 * to every attached view, so a view that attaches later can be brought up to date by replaying the
 * queued commands. Each public method follows the same sequence. It builds a command holding its
 * arguments and hands it to viewCommands.beforeApply, which lets the command's strategy place it
 * in the queue. It then stops if no view is attached; otherwise it calls the same method on every
 * view and finishes with afterApply. The inner classes pair a tag string with a Moxy strategy
 * class, and their apply methods are what run when the queue is replayed onto a view.
 */
package com.qualeto.android.presentation.view.profile.notifications;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import androidx.navigation.NavDirections;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * The views set and the viewCommands queue are inherited from MvpViewState and shared by every
 * method below, so the order in which methods are called is the order a newly attached view
 * receives the surviving commands.
 */
public class NotificationsViewState extends MvpViewState<NotificationsView> implements NotificationsView {

    @Override public void hideProgress() {
        // A hideProgress call is queued as a NavigateUpCommand, whose apply calls hideProgress
        // again when the queue is replayed.
        ViewCommand<NotificationsView> command = new NavigateUpCommand();
        // beforeApply runs before the attach check so the command is queued even when nothing is
        // attached; that queued copy is what a view attaching later receives.
        viewCommands.beforeApply(command);

        // With no view attached the method returns before afterApply, leaving the command in the
        // queue; for a one-execution command it is then applied once on the next attach and
        // removed.
        if (hasNotView()) return;

        for (NotificationsView view : views) {
            view.hideProgress();
        }

        // afterApply runs only after every attached view has been called; for
        // OneExecutionStateStrategy commands this removes the command so a later attach does not
        // see it again.
        viewCommands.afterApply(command);
    }

    @Override public void showThemedDialog(int p0, ThemeMode p1,
                                           Function0<Unit> p2) {
        // Queued under the tag showSnack with OneExecutionStateStrategy; the callback p2 is kept
        // in a field until the command is applied and leaves the queue.
        ViewCommand<NotificationsView> command = new ShowSnackWithActionCommand(p0,p1,p2);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (NotificationsView view : views) {
            view.showThemedDialog(p0,p1,p2);
        }

        viewCommands.afterApply(command);
    }

    @Override public void showToggle(int p0, boolean p1, Function1<? super Boolean, Unit> p2) {
        // Stored as id, inclusive and callback; apply passes them back to showToggle in the order
        // they arrived here.
        ViewCommand<NotificationsView> command = new PopBackStackCommand(p0,p1,p2);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (NotificationsView view : views) {
            view.showToggle(p0,p1,p2);
        }

        viewCommands.afterApply(command);
    }

    @Override public void showBottomSheet(NavDirections p0) {
        // Replayed once through showBottomSheet with the same NavDirections object.
        ViewCommand<NotificationsView> command = new NavigateSlideTopCommand(p0);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (NotificationsView view : views) {
            view.showBottomSheet(p0);
        }

        viewCommands.afterApply(command);
    }

    @Override public void navigateTo(NavType p0) {
        // One-execution, so a NavType given while detached reaches only the first view that
        // attaches afterwards.
        ViewCommand<NotificationsView> command = new SetNavTypeCommand(p0);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (NotificationsView view : views) {
            view.navigateTo(p0);
        }

        viewCommands.afterApply(command);
    }

    @Override public void setPushEnabled(boolean p0) {
        // Queued under tag changeStateMail with AddToEndSingleTagStrategy, which drops any earlier
        // command with that tag and keeps the new one after it is applied. For example, calling
        // setPushEnabled(true) then setPushEnabled(false) while detached leaves one command, and
        // every later attach receives setPushEnabled(false).
        ViewCommand<NotificationsView> command = new SetMailEnabledCommand(p0);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (NotificationsView view : views) {
            view.setPushEnabled(p0);
        }

        viewCommands.afterApply(command);
    }

    @Override public void showDialog(NavDirections p0) {
        // Shares the tag onNavigate with NavigateWithOptionsCommand, but one-execution commands
        // are only appended, so both stay queued in call order rather than replacing each other.
        ViewCommand<NotificationsView> command = new NavigateCommand(p0);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (NotificationsView view : views) {
            view.showDialog(p0);
        }

        viewCommands.afterApply(command);
    }

    @Override public void showSnackBar(Integer p0, String p1, Integer p2,
                                       View p3, int p4, int p5, boolean p6, Function0<Unit> p7) {
        // The View p3 stays referenced by the queued command until it has been applied and
        // removed.
        ViewCommand<NotificationsView> command = new ShowSnackWithViewCommand(p0,p1,p2,p3,p4,p5,p6,p7);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (NotificationsView view : views) {
            view.showSnackBar(p0,p1,p2,p3,p4,p5,p6,p7);
        }

        viewCommands.afterApply(command);
    }

    @Override public void showProgress(int p0, int p1, boolean p2, boolean p3) {
        // ShowProgressCommand and the HideProgressCommand queued by hideLoading are both
        // one-execution, so while detached they pile up in call order and replay in that order.
        ViewCommand<NotificationsView> command = new ShowProgressCommand(p0,p1,p2,p3);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (NotificationsView view : views) {
            view.showProgress(p0,p1,p2,p3);
        }

        viewCommands.afterApply(command);
    }

    @Override public void dismissDialog() {
        // A dismissDialog call is queued as a FirstAttachCommand, which replays dismissDialog
        // once.
        ViewCommand<NotificationsView> command = new FirstAttachCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (NotificationsView view : views) {
            view.dismissDialog();
        }

        viewCommands.afterApply(command);
    }

    @Override public void showInfoDialog(Integer p0, Integer p1, int p2,
                                         Integer p3, Integer p4, String p5, String p6,
                                         Function0<Unit> p7, Function0<Unit> p8, Function0<Unit> p9,
                                         Function0<Unit> p10, Function0<Unit> p11, boolean p12) {
        // All thirteen arguments are copied positionally into the command, so replay reproduces
        // the same showInfoDialog call, callbacks included.
        ViewCommand<NotificationsView> command = new ShowAlertDialogCommand(p0,p1,p2,p3,p4,p5,p6,p7,p8,p9,p10,p11,p12);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (NotificationsView view : views) {
            view.showInfoDialog(p0,p1,p2,p3,p4,p5,p6,p7,p8,p9,p10,p11,p12);
        }

        viewCommands.afterApply(command);
    }

    @Override public void showSettingsSaved() {
        // Unlike the one-execution commands, this one survives afterApply, so every later attach
        // receives showSettingsSaved again; repeated calls still leave only one queued copy
        // because they share the tag.
        ViewCommand<NotificationsView> command = new ChangeStateInSettingsCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (NotificationsView view : views) {
            view.showSettingsSaved();
        }

        viewCommands.afterApply(command);
    }

    @Override public void showBottomSheetWithArgs(int p0, boolean p1, boolean p2, NavDirections p3) {
        ViewCommand<NotificationsView> command = new NavigateWithOptionsCommand(p0,p1,p2,p3);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (NotificationsView view : views) {
            view.showBottomSheetWithArgs(p0,p1,p2,p3);
        }

        viewCommands.afterApply(command);
    }

    @Override public void setEmailEnabled(boolean p0) {
        // A setEmailEnabled call is queued as SetPushEnabledCommand under tag changeStatePush;
        // only the latest value under that tag is kept for replay.
        ViewCommand<NotificationsView> command = new SetPushEnabledCommand(p0);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (NotificationsView view : views) {
            view.setEmailEnabled(p0);
        }

        viewCommands.afterApply(command);
    }

    @Override public void showPermissionDialog() {
        // Queued as VerifiedCommand, which replays showPermissionDialog once.
        ViewCommand<NotificationsView> command = new VerifiedCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (NotificationsView view : views) {
            view.showPermissionDialog();
        }

        viewCommands.afterApply(command);
    }

    @Override public void showScreen(int p0, boolean p1, boolean p2, NavDirections p3) {
        // Shares the tag onNavigateSlideTop with NavigateSlideTopCommand; both are appended, so
        // neither removes the other.
        ViewCommand<NotificationsView> command = new NavigateSlideTopWithOptionsCommand(p0,p1,p2,p3);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (NotificationsView view : views) {
            view.showScreen(p0,p1,p2,p3);
        }

        viewCommands.afterApply(command);
    }

    @Override public void showAlert(NavDirections p0) {
        // Replayed once as showAlert with the same directions.
        ViewCommand<NotificationsView> command = new NavigateSlideCommand(p0);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (NotificationsView view : views) {
            view.showAlert(p0);
        }

        viewCommands.afterApply(command);
    }

    @Override public void showToastMessage(int p0, final Integer p1) {
        // p1 is a nullable Integer passed through unchanged; the command keeps it as an Integer
        // field, so null survives replay.
        ViewCommand<NotificationsView> command = new ShowSnackCommand(p0,p1);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (NotificationsView view : views) {
            view.showToastMessage(p0,p1);
        }

        viewCommands.afterApply(command);
    }

    @Override public void setSmsEnabled(boolean p0) {
        // Tag changeStateEmailVerification keeps a single latest value for setSmsEnabled, separate
        // from the push and mail tags.
        ViewCommand<NotificationsView> command = new SetEmailVerificationCommand(p0);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (NotificationsView view : views) {
            view.setSmsEnabled(p0);
        }

        viewCommands.afterApply(command);
    }

    @Override public void showLoadingIndicator(boolean p0) {
        // AddToEndSingleStrategy removes earlier commands of the same class rather than the same
        // tag. For example, showLoadingIndicator(true) followed by showLoadingIndicator(false)
        // leaves only false queued, and that command stays for every later attach.
        ViewCommand<NotificationsView> command = new SetUiAvailableCommand(p0);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (NotificationsView view : views) {
            view.showLoadingIndicator(p0);
        }

        viewCommands.afterApply(command);
    }

    @Override public void hideLoading() {
        // Queued as HideProgressCommand, which replays hideLoading once.
        ViewCommand<NotificationsView> command = new HideProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (NotificationsView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override public void showSnack(String p0, ThemeMode p1) {
        // The text and theme are stored for a one-time replay through showSnack.
        ViewCommand<NotificationsView> command = new ShowSnackTextCommand(p0,p1);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (NotificationsView view : views) {
            view.showSnack(p0,p1);
        }

        viewCommands.afterApply(command);
    }

    @Override public void closeScreen() {
        // Queued as ConnectionErrorCommand, whose one-time apply calls closeScreen.
        ViewCommand<NotificationsView> command = new ConnectionErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (NotificationsView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays setEmailEnabled. Its tag differs from the other three setting tags, so each setting
     * keeps its own latest value instead of displacing the others.
     */
    public class SetPushEnabledCommand extends ViewCommand<NotificationsView> {
        public final boolean enabled;

        public SetPushEnabledCommand(boolean p0) {
            // The tag is what AddToEndSingleTagStrategy compares when deciding which queued
            // command to drop.
            super("changeStatePush", AddToEndSingleTagStrategy.class);

            this.enabled = p0;
        }

        @Override public void apply(NotificationsView p0) {
            p0.setEmailEnabled(enabled);
        }
    }

    /**
     * Replays setPushEnabled under tag changeStateMail.
     */
    public class SetMailEnabledCommand extends ViewCommand<NotificationsView> {
        public final boolean enabled;

        public SetMailEnabledCommand(boolean p0) {
            super("changeStateMail", AddToEndSingleTagStrategy.class);

            this.enabled = p0;
        }

        @Override public void apply(NotificationsView p0) {
            p0.setPushEnabled(enabled);
        }
    }

    /**
     * Carries no data; its tag alone limits the queue to one pending showSettingsSaved.
     */
    public class ChangeStateInSettingsCommand extends ViewCommand<NotificationsView> {
        public ChangeStateInSettingsCommand() {
            super("changeStateInSettings", AddToEndSingleTagStrategy.class);

        }

        @Override public void apply(NotificationsView p0) {
            p0.showSettingsSaved();
        }
    }

    /**
     * Replays setSmsEnabled, keeping the latest flag under its own tag.
     */
    public class SetEmailVerificationCommand extends ViewCommand<NotificationsView> {
        public final boolean enabled;

        public SetEmailVerificationCommand(boolean p0) {
            super("changeStateEmailVerification", AddToEndSingleTagStrategy.class);

            this.enabled = p0;
        }

        @Override public void apply(NotificationsView p0) {
            p0.setSmsEnabled(enabled);
        }
    }

    /**
     * One-execution command with no arguments that replays showPermissionDialog.
     */
    public class VerifiedCommand extends ViewCommand<NotificationsView> {
        public VerifiedCommand() {
            super("onVerified", OneExecutionStateStrategy.class);

        }

        @Override public void apply(NotificationsView p0) {
            p0.showPermissionDialog();
        }
    }

    /**
     * One-execution command with no arguments that replays dismissDialog.
     */
    public class FirstAttachCommand extends ViewCommand<NotificationsView> {
        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);

        }

        @Override public void apply(NotificationsView p0) {
            p0.dismissDialog();
        }
    }

    /**
     * Holds the NavType until one view has received it through navigateTo.
     */
    public class SetNavTypeCommand extends ViewCommand<NotificationsView> {
        public final NavType navType;

        public SetNavTypeCommand(NavType p0) {
            super("onNavType", OneExecutionStateStrategy.class);

            this.navType = p0;
        }

        @Override public void apply(NotificationsView p0) {
            p0.navigateTo(navType);
        }
    }

    /**
     * Its tag showSnack is shared by four command classes; under OneExecutionStateStrategy the tag
     * does not cause removals, so they coexist in the queue.
     */
    public class ShowSnackCommand extends ViewCommand<NotificationsView> {
        public final int messageId;

        /**
         * Kept as the boxed Integer so a null value reaches showToastMessage unchanged.
         */
        public final Integer actionId;

        public ShowSnackCommand(int p0, final Integer p1) {
            super("showSnack", OneExecutionStateStrategy.class);

            this.messageId = p0;

            this.actionId = p1;
        }

        @Override public void apply(NotificationsView p0) {
            p0.showToastMessage(messageId,actionId);
        }
    }

    /**
     * Replays showThemedDialog with the stored message id, theme mode and callback.
     */
    public class ShowSnackWithActionCommand extends ViewCommand<NotificationsView> {
        public final int messageId;

        public final ThemeMode mode;

        public final Function0<Unit> action;

        public ShowSnackWithActionCommand(int p0, ThemeMode p1, Function0<Unit> p2) {
            super("showSnack", OneExecutionStateStrategy.class);

            this.messageId = p0;

            this.mode = p1;

            this.action = p2;
        }

        @Override public void apply(NotificationsView p0) {
            p0.showThemedDialog(messageId,mode,action);
        }
    }

    /**
     * Replays showSnack with the stored string and theme mode.
     */
    public class ShowSnackTextCommand extends ViewCommand<NotificationsView> {
        public final String text;

        public final ThemeMode mode;

        public ShowSnackTextCommand(String p0, ThemeMode p1) {
            super("showSnack", OneExecutionStateStrategy.class);

            this.text = p0;

            this.mode = p1;
        }

        @Override public void apply(NotificationsView p0) {
            p0.showSnack(text,mode);
        }
    }

    /**
     * The eight fields are assigned in constructor order, and apply passes them back in that same
     * order, so the replayed showSnackBar call matches the original one.
     */
    public class ShowSnackWithViewCommand extends ViewCommand<NotificationsView> {
        /**
         * messageId and actionId are boxed and may be null; color and action are primitive ints.
         */
        public final Integer messageId;

        public final String message;

        public final Integer actionId;

        public final View anchor;

        public final int color;

        public final int action;

        public final boolean autoDismiss;

        public final Function0<Unit> doAction;

        public ShowSnackWithViewCommand(Integer p0, String p1, Integer p2, View p3, int p4, int p5,
                                 boolean p6, Function0<Unit> p7) {
            super("showSnack", OneExecutionStateStrategy.class);

            this.messageId = p0;

            this.message = p1;

            this.actionId = p2;

            this.anchor = p3;

            this.color = p4;

            this.action = p5;

            this.autoDismiss = p6;

            this.doAction = p7;
        }

        @Override public void apply(NotificationsView p0) {
            p0.showSnackBar(messageId,message,actionId,anchor,color,action,autoDismiss,doAction);
        }
    }

    /**
     * Replays showLoadingIndicator; this is the only command in the class that uses the
     * class-keyed AddToEndSingleStrategy.
     */
    public class SetUiAvailableCommand extends ViewCommand<NotificationsView> {
        public final boolean available;

        public SetUiAvailableCommand(boolean p0) {
            super("onUiAvailability", AddToEndSingleStrategy.class);

            this.available = p0;
        }

        @Override public void apply(NotificationsView p0) {
            p0.showLoadingIndicator(available);
        }
    }

    /**
     * Holds the four showProgress arguments for a single replay.
     */
    public class ShowProgressCommand extends ViewCommand<NotificationsView> {
        public final int label;

        public final int type;

        public final boolean blocking;

        public final boolean cancelable;

        public ShowProgressCommand(int p0, int p1, boolean p2, boolean p3) {
            super("showProgressView", OneExecutionStateStrategy.class);

            this.label = p0;

            this.type = p1;

            this.blocking = p2;

            this.cancelable = p3;
        }

        @Override public void apply(NotificationsView p0) {
            p0.showProgress(label,type,blocking,cancelable);
        }
    }

    /**
     * No data; replays hideLoading once under tag hideProgressView.
     */
    public class HideProgressCommand extends ViewCommand<NotificationsView> {
        public HideProgressCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);

        }

        @Override public void apply(NotificationsView p0) {
            p0.hideLoading();
        }
    }

    /**
     * Holds all thirteen showInfoDialog arguments. icon and cancelable are primitives; the rest
     * may be null.
     */
    public class ShowAlertDialogCommand extends ViewCommand<NotificationsView> {
        public final Integer info;

        public final Integer message;

        public final int icon;

        public final Integer positive;

        public final Integer negative;

        public final String title;

        public final String content;

        public final Function0<Unit> onPositive;

        public final Function0<Unit> onNegative;

        public final Function0<Unit> onNeutral;

        public final Function0<Unit> onShow;

        public final Function0<Unit> onDismiss;

        public final boolean cancelable;

        /**
         * p0 through p12 map one to one onto the fields declared above, in declaration order.
         */
        public ShowAlertDialogCommand(Integer p0, Integer p1, int p2, Integer p3, Integer p4, String p5,
                               String p6, Function0<Unit> p7, Function0<Unit> p8, Function0<Unit> p9, Function0<Unit> p10,
                               Function0<Unit> p11, boolean p12) {
            super("showAlertDialog", OneExecutionStateStrategy.class);

            this.info = p0;

            this.message = p1;

            this.icon = p2;

            this.positive = p3;

            this.negative = p4;

            this.title = p5;

            this.content = p6;

            this.onPositive = p7;

            this.onNegative = p8;

            this.onNeutral = p9;

            this.onShow = p10;

            this.onDismiss = p11;

            this.cancelable = p12;
        }

        /**
         * Argument order here must keep matching showInfoDialog's parameter order, because the
         * fields are passed positionally.
         */
        @Override public void apply(NotificationsView p0) {
            p0.showInfoDialog(info,message,icon,positive,negative,title,content,onPositive,onNegative,onNeutral,onShow,onDismiss,cancelable);
        }
    }

    /**
     * No data; replays hideProgress once.
     */
    public class NavigateUpCommand extends ViewCommand<NotificationsView> {
        public NavigateUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);

        }

        @Override public void apply(NotificationsView p0) {
            p0.hideProgress();
        }
    }

    /**
     * callback is declared before inclusive, but the constructor and apply both use the order id,
     * inclusive, callback, which is showToggle's parameter order.
     */
    public class PopBackStackCommand extends ViewCommand<NotificationsView> {
        public final int id;

        public final Function1<? super Boolean, Unit> callback;

        public final boolean inclusive;

        public PopBackStackCommand(int p0, boolean p1, Function1<? super Boolean, Unit> p2) {
            super("onPopBackStack", OneExecutionStateStrategy.class);

            this.id = p0;

            this.inclusive = p1;

            this.callback = p2;
        }

        @Override public void apply(NotificationsView p0) {
            p0.showToggle(id,inclusive,callback);
        }
    }

    /**
     * No data; replays closeScreen once.
     */
    public class ConnectionErrorCommand extends ViewCommand<NotificationsView> {
        public ConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);

        }

        @Override public void apply(NotificationsView p0) {
            p0.closeScreen();
        }
    }

    /**
     * Replays showDialog with the stored directions.
     */
    public class NavigateCommand extends ViewCommand<NotificationsView> {
        public final NavDirections directions;

        public NavigateCommand(NavDirections p0) {
            super("onNavigate", OneExecutionStateStrategy.class);

            this.directions = p0;
        }

        @Override public void apply(NotificationsView p0) {
            p0.showDialog(directions);
        }
    }

    /**
     * Holds the four showBottomSheetWithArgs arguments and passes them back in the order they were
     * received.
     */
    public class NavigateWithOptionsCommand extends ViewCommand<NotificationsView> {
        public final int id;

        public final boolean launchSingleTop;

        public final boolean restoreState;

        public final NavDirections directions;

        public NavigateWithOptionsCommand(int p0, boolean p1, boolean p2, NavDirections p3) {
            super("onNavigate", OneExecutionStateStrategy.class);

            this.id = p0;

            this.launchSingleTop = p1;

            this.restoreState = p2;

            this.directions = p3;
        }

        @Override public void apply(NotificationsView p0) {
            p0.showBottomSheetWithArgs(id,launchSingleTop,restoreState,directions);
        }
    }

    /**
     * Replays showAlert with the stored directions under tag onNavigateSlide.
     */
    public class NavigateSlideCommand extends ViewCommand<NotificationsView> {
        public final NavDirections directions;

        public NavigateSlideCommand(NavDirections p0) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);

            this.directions = p0;
        }

        @Override public void apply(NotificationsView p0) {
            p0.showAlert(directions);
        }
    }

    /**
     * Replays showBottomSheet with the stored directions under tag onNavigateSlideTop.
     */
    public class NavigateSlideTopCommand extends ViewCommand<NotificationsView> {
        public final NavDirections directions;

        public NavigateSlideTopCommand(NavDirections p0) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);

            this.directions = p0;
        }

        @Override public void apply(NotificationsView p0) {
            p0.showBottomSheet(directions);
        }
    }

    /**
     * Holds the four showScreen arguments and passes them back in their original order.
     */
    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<NotificationsView> {
        public final int id;

        public final boolean launchSingleTop;

        public final boolean restoreState;

        public final NavDirections directions;

        public NavigateSlideTopWithOptionsCommand(int p0, boolean p1, boolean p2, NavDirections p3) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);

            this.id = p0;

            this.launchSingleTop = p1;

            this.restoreState = p2;

            this.directions = p3;
        }

        @Override public void apply(NotificationsView p0) {
            p0.showScreen(id,launchSingleTop,restoreState,directions);
        }
    }
}
