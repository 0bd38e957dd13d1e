/*
 * Acts as the presenter-facing EmailConfirmationView for Moxy, so calls made while no screen is
 * attached are not lost. Each interface method wraps its arguments in a ViewCommand, runs it
 * through the inherited command queue (viewCommands) and then forwards the same call to every
 * attached view (views). Each command fixes a tag and a state strategy, and its apply repeats the
 * view call. MvpViewState uses apply to replay queued commands when a view attaches. Twenty-two
 * commands use OneExecutionStateStrategy, so they run once. setLoading and showLoadingIndicator
 * instead keep their latest value queued for later views.
 */
package com.qualeto.android.presentation.view.profile.email_confirmation;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import java.util.Iterator;

import androidx.navigation.NavDirections;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The queue and the set of attached views both come from MvpViewState. Every overridden method
 * follows the same order: build the command, call beforeApply, return early if no view is
 * attached, loop over the views, then call afterApply.
 */
public class EmailConfirmationViewState extends MvpViewState<EmailConfirmationView> implements EmailConfirmationView {

    /**
     * Builds an OnButtonBarLoadingCommand holding the flag before checking for views, so the queue
     * records the call even when the screen is detached.
     */
    @Override
    public void setSubmitEnabled(boolean z) {
        OnButtonBarLoadingCommand onButtonBarLoadingCommand = new OnButtonBarLoadingCommand(z);
        // beforeApply lets the command's strategy add it to the queue. For
        // OneExecutionStateStrategy that is a plain append, so the command is now pending.
        this.viewCommands.beforeApply(onButtonBarLoadingCommand);
        // Returning here skips afterApply, which leaves the command in the queue. MvpViewState
        // then calls its apply on the next attach, which runs setSubmitEnabled with the stored
        // flag.
        if (this.hasNotView()) {
            return;
        }
        Iterator<EmailConfirmationView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().setSubmitEnabled(z);
        }
        // This runs only after every attached view has received the direct call. For
        // OneExecutionStateStrategy it removes this exact command instance, so a view that
        // reattaches later does not get it again.
        this.viewCommands.afterApply(onButtonBarLoadingCommand);
    }

    /**
     * Queues an OnNavControllerUpCommand whose apply calls hideProgress. The direct call and a
     * later replay therefore reach the same view method.
     */
    @Override
    public void hideProgress() {
        OnNavControllerUpCommand onNavControllerUpCommand = new OnNavControllerUpCommand();
        this.viewCommands.beforeApply(onNavControllerUpCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator<EmailConfirmationView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().hideProgress();
        }
        this.viewCommands.afterApply(onNavControllerUpCommand);
    }

    /**
     * The Function0 callback is stored by reference in ShowSnackThemeCommand. If no view is
     * attached, the queue keeps that callback reachable until the command is replayed and removed.
     */
    @Override
    public void showThemedDialog(int i, ThemeMode themeMode, Function0<Unit> function0) {
        ShowSnackThemeCommand showSnackThemeCommand = new ShowSnackThemeCommand(i, themeMode, function0);
        this.viewCommands.beforeApply(showSnackThemeCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator<EmailConfirmationView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showThemedDialog(i, themeMode, function0);
        }
        this.viewCommands.afterApply(showSnackThemeCommand);
    }

    /**
     * Takes no arguments, so OnChangedCommand carries no data. Two calls made while detached
     * append two commands under OneExecutionStateStrategy, and both run, in order, on the next
     * attach.
     */
    @Override
    public void showSent() {
        OnChangedCommand onChangedCommand = new OnChangedCommand();
        this.viewCommands.beforeApply(onChangedCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator<EmailConfirmationView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showSent();
        }
        this.viewCommands.afterApply(onChangedCommand);
    }

    /**
     * The int, boolean and Function1 are forwarded in the same positions. OnPopBackStackCommand
     * stores them under its own field names, but its apply passes them back in the original order.
     */
    @Override
    public void showToggle(int i, boolean z, Function1<? super Boolean, Unit> function1) {
        OnPopBackStackCommand onPopBackStackCommand = new OnPopBackStackCommand(i, z, function1);
        this.viewCommands.beforeApply(onPopBackStackCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator<EmailConfirmationView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showToggle(i, z, function1);
        }
        this.viewCommands.afterApply(onPopBackStackCommand);
    }

    /**
     * Every attached view receives the same NavDirections instance. With two views attached,
     * showBottomSheet is invoked twice, once per view, before afterApply drops the command.
     */
    @Override
    public void showBottomSheet(NavDirections navDirections) {
        OnNavigateSlideTopCommand onNavigateSlideTopCommand = new OnNavigateSlideTopCommand(navDirections);
        this.viewCommands.beforeApply(onNavigateSlideTopCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator<EmailConfirmationView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showBottomSheet(navDirections);
        }
        this.viewCommands.afterApply(onNavigateSlideTopCommand);
    }

    /**
     * The NavType is passed through without any check. Whatever the presenter supplies, null
     * included, reaches the views directly or waits in the queue.
     */
    @Override
    public void navigateTo(NavType navType) {
        OnNavTypeCommand onNavTypeCommand = new OnNavTypeCommand(navType);
        this.viewCommands.beforeApply(onNavTypeCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator<EmailConfirmationView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().navigateTo(navType);
        }
        this.viewCommands.afterApply(onNavTypeCommand);
    }

    /**
     * OnNavigateCommand shares the tag "onNavigate" with OnNavigateWithFlagsCommand. Both use
     * OneExecutionStateStrategy, which removes only the applied instance, so the shared tag does
     * not make one replace the other.
     */
    @Override
    public void showDialog(NavDirections navDirections) {
        OnNavigateCommand onNavigateCommand = new OnNavigateCommand(navDirections);
        this.viewCommands.beforeApply(onNavigateCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator<EmailConfirmationView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showDialog(navDirections);
        }
        this.viewCommands.afterApply(onNavigateCommand);
    }

    /**
     * All eight arguments are kept in constructor order. While detached, the queued
     * ShowSnackFullCommand holds the Android View argument, keeping it reachable until replay.
     */
    @Override
    public void showSnackBar(Integer num, String str, Integer num2, View view, int i, int i2, boolean z, Function0<Unit> function0) {
        ShowSnackFullCommand showSnackFullCommand = new ShowSnackFullCommand(num, str, num2, view, i, i2, z, function0);
        this.viewCommands.beforeApply(showSnackFullCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator<EmailConfirmationView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showSnackBar(num, str, num2, view, i, i2, z, function0);
        }
        this.viewCommands.afterApply(showSnackFullCommand);
    }

    /**
     * The four values replay positionally. For example, showProgress(8, 16, true, false) stores
     * topMargin 8, bottomMargin 16, isLoading true and changeHeight false, and apply passes them
     * back as 8, 16, true, false.
     */
    @Override
    public void showProgress(int i, int i2, boolean z, boolean z2) {
        ShowProgressViewCommand showProgressViewCommand = new ShowProgressViewCommand(i, i2, z, z2);
        this.viewCommands.beforeApply(showProgressViewCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator<EmailConfirmationView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showProgress(i, i2, z, z2);
        }
        this.viewCommands.afterApply(showProgressViewCommand);
    }

    /**
     * Queues an OnFirstAttachCommand whose apply calls dismissDialog. Each call while detached
     * adds one more pending replay.
     */
    @Override
    public void dismissDialog() {
        OnFirstAttachCommand onFirstAttachCommand = new OnFirstAttachCommand();
        this.viewCommands.beforeApply(onFirstAttachCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator<EmailConfirmationView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().dismissDialog();
        }
        this.viewCommands.afterApply(onFirstAttachCommand);
    }

    /**
     * ShowDataCommand captures the String as it is at call time. A replay shows that value even if
     * the presenter's own data changed in the meantime.
     */
    @Override
    public void showEmail(String str) {
        ShowDataCommand showDataCommand = new ShowDataCommand(str);
        this.viewCommands.beforeApply(showDataCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator<EmailConfirmationView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showEmail(str);
        }
        this.viewCommands.afterApply(showDataCommand);
    }

    /**
     * Thirteen arguments are forwarded, several of the same type: five Function0 and four Integer.
     * The constructor and apply must keep the same order, otherwise callbacks or texts would be
     * swapped without a compile error.
     */
    @Override
    public void showInfoDialog(Integer num, Integer num2, int i, Integer num3, Integer num4, String str, String str2, Function0<Unit> function0, Function0<Unit> function02, Function0<Unit> function03, Function0<Unit> function04, Function0<Unit> function05, boolean z) {
        ShowAlertDialogCommand showAlertDialogCommand = new ShowAlertDialogCommand(num, num2, i, num3, num4, str, str2, function0, function02, function03, function04, function05, z);
        this.viewCommands.beforeApply(showAlertDialogCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator<EmailConfirmationView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showInfoDialog(num, num2, i, num3, num4, str, str2, function0, function02, function03, function04, function05, z);
        }
        this.viewCommands.afterApply(showAlertDialogCommand);
    }

    /**
     * Has the same four-parameter shape as showScreen, but builds OnNavigateWithFlagsCommand. On
     * replay, each therefore comes back to its own view method.
     */
    @Override
    public void showBottomSheetWithArgs(int i, boolean z, boolean z2, NavDirections navDirections) {
        OnNavigateWithFlagsCommand onNavigateWithFlagsCommand = new OnNavigateWithFlagsCommand(i, z, z2, navDirections);
        this.viewCommands.beforeApply(onNavigateWithFlagsCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator<EmailConfirmationView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showBottomSheetWithArgs(i, z, z2, navDirections);
        }
        this.viewCommands.afterApply(onNavigateWithFlagsCommand);
    }


    /**
     * OnNavigateSlideTopWithFlagsCommand is used here. Its tag "onNavigateSlideTop" is shared with
     * showBottomSheet's command, which has no effect under OneExecutionStateStrategy.
     */
    @Override
    public void showScreen(int i, boolean z, boolean z2, NavDirections navDirections) {
        OnNavigateSlideTopWithFlagsCommand onNavigateSlideTopWithFlagsCommand = new OnNavigateSlideTopWithFlagsCommand(i, z, z2, navDirections);
        this.viewCommands.beforeApply(onNavigateSlideTopWithFlagsCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator<EmailConfirmationView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showScreen(i, z, z2, navDirections);
        }
        this.viewCommands.afterApply(onNavigateSlideTopWithFlagsCommand);
    }

    /**
     * Wraps the NavDirections in OnNavigateSlideCommand, whose apply calls showAlert on the view.
     */
    @Override
    public void showAlert(NavDirections navDirections) {
        OnNavigateSlideCommand onNavigateSlideCommand = new OnNavigateSlideCommand(navDirections);
        this.viewCommands.beforeApply(onNavigateSlideCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator<EmailConfirmationView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showAlert(navDirections);
        }
        this.viewCommands.afterApply(onNavigateSlideCommand);
    }

    /**
     * The second argument is a boxed Integer, so null survives queuing and reaches the view
     * unchanged. The int resource argument cannot be null.
     */
    @Override
    public void showToastMessage(int i, Integer num) {
        ShowSnackResCommand showSnackResCommand = new ShowSnackResCommand(i, num);
        this.viewCommands.beforeApply(showSnackResCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator<EmailConfirmationView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showToastMessage(i, num);
        }
        this.viewCommands.afterApply(showSnackResCommand);
    }

    /**
     * If the presenter calls this before any view attaches, InitStateCommand waits in the queue,
     * runs on the first attach and is then removed.
     */
    @Override
    public void initState() {
        InitStateCommand initStateCommand = new InitStateCommand();
        this.viewCommands.beforeApply(initStateCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator<EmailConfirmationView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().initState();
        }
        this.viewCommands.afterApply(initStateCommand);
    }

    /**
     * OnUiAvailabilityCommand uses AddToEndSingleStrategy. beforeApply drops earlier commands of
     * the same class and appends this one, and afterApply leaves it queued. For example, true then
     * false while detached leaves only false, and that value is reapplied to every view that
     * attaches later.
     */
    @Override
    public void showLoadingIndicator(boolean z) {
        OnUiAvailabilityCommand onUiAvailabilityCommand = new OnUiAvailabilityCommand(z);
        this.viewCommands.beforeApply(onUiAvailabilityCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator<EmailConfirmationView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showLoadingIndicator(z);
        }
        this.viewCommands.afterApply(onUiAvailabilityCommand);
    }

    /**
     * Queues a HideProgressViewCommand whose apply calls hideLoading. Its tag "hideProgressView"
     * is not used by ShowProgressViewCommand, so the two do not cancel each other.
     */
    @Override
    public void hideLoading() {
        HideProgressViewCommand hideProgressViewCommand = new HideProgressViewCommand();
        this.viewCommands.beforeApply(hideProgressViewCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator<EmailConfirmationView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().hideLoading();
        }
        this.viewCommands.afterApply(hideProgressViewCommand);
    }

    /**
     * The tag "showSnack" is shared by four commands, all under OneExecutionStateStrategy. A
     * pending snack of one kind therefore does not remove another, and all pending ones replay in
     * call order.
     */
    @Override
    public void showSnack(String str, ThemeMode themeMode) {
        ShowSnackTextCommand showSnackTextCommand = new ShowSnackTextCommand(str, themeMode);
        this.viewCommands.beforeApply(showSnackTextCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator<EmailConfirmationView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showSnack(str, themeMode);
        }
        this.viewCommands.afterApply(showSnackTextCommand);
    }

    /**
     * Queues an OnInternetConnectionErrorCommand whose apply calls closeScreen. A call while
     * detached closes the screen on the next attach.
     */
    @Override
    public void closeScreen() {
        OnInternetConnectionErrorCommand onInternetConnectionErrorCommand = new OnInternetConnectionErrorCommand();
        this.viewCommands.beforeApply(onInternetConnectionErrorCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator<EmailConfirmationView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().closeScreen();
        }
        this.viewCommands.afterApply(onInternetConnectionErrorCommand);
    }

    /**
     * ChangeEnableBtnCommand uses AddToEndSingleTagStrategy with the tag "changeEnableBtn".
     * Earlier commands with that tag are removed and the newest one stays queued after it is
     * applied, so a reattached view gets the last value again.
     */
    @Override
    public void setLoading(boolean z) {
        ChangeEnableBtnCommand changeEnableBtnCommand = new ChangeEnableBtnCommand(z);
        this.viewCommands.beforeApply(changeEnableBtnCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator<EmailConfirmationView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().setLoading(z);
        }
        this.viewCommands.afterApply(changeEnableBtnCommand);
    }

    /**
     * Queues an OnEmailConfirmedCommand whose apply calls showResendTimer. It runs once, either
     * now or on the next attach.
     */
    @Override
    public void showResendTimer() {
        OnEmailConfirmedCommand onEmailConfirmedCommand = new OnEmailConfirmedCommand();
        this.viewCommands.beforeApply(onEmailConfirmedCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator<EmailConfirmationView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showResendTimer();
        }
        this.viewCommands.afterApply(onEmailConfirmedCommand);
    }

    /**
     * This is a non-static inner class, so every instance holds a hidden reference to the
     * enclosing view state. apply is used only for replay; live calls go straight to the views in
     * the loop above.
     */
    public class InitStateCommand extends ViewCommand<EmailConfirmationView> {
        public InitStateCommand() {
            super("initState", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EmailConfirmationView emailConfirmationView) {
            emailConfirmationView.initState();
        }
    }

    /**
     * text is final and set once in the constructor, so a queued command cannot change before it
     * is replayed.
     */
    public class ShowDataCommand extends ViewCommand<EmailConfirmationView> {
        public final String text;

        public ShowDataCommand(String str) {
            super("showData", OneExecutionStateStrategy.class);
            this.text = str;
        }

        @Override
        public void apply(EmailConfirmationView emailConfirmationView) {
            emailConfirmationView.showEmail(this.text);
        }
    }


    /**
     * Has no fields, so any number of queued instances replay identically as showSent calls.
     */
    public class OnChangedCommand extends ViewCommand<EmailConfirmationView> {
        public OnChangedCommand() {
            super("onChanged", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EmailConfirmationView emailConfirmationView) {
            emailConfirmationView.showSent();
        }
    }

    /**
     * Its apply calls showResendTimer, so this command is the replay path for that view method.
     */
    public class OnEmailConfirmedCommand extends ViewCommand<EmailConfirmationView> {
        public OnEmailConfirmedCommand() {
            super("onEmailConfirmed", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EmailConfirmationView emailConfirmationView) {
            emailConfirmationView.showResendTimer();
        }
    }

    /**
     * The loading field is the flag from setSubmitEnabled, and apply hands it back to
     * setSubmitEnabled.
     */
    public class OnButtonBarLoadingCommand extends ViewCommand<EmailConfirmationView> {
        public final boolean loading;

        public OnButtonBarLoadingCommand(boolean z) {
            super("onButtonBarLoading", OneExecutionStateStrategy.class);
            this.loading = z;
        }

        @Override
        public void apply(EmailConfirmationView emailConfirmationView) {
            emailConfirmationView.setSubmitEnabled(this.loading);
        }
    }

    /**
     * This is the only command in the class using AddToEndSingleTagStrategy. Its tag is unique
     * here, so it replaces only earlier ChangeEnableBtnCommand instances.
     */
    public class ChangeEnableBtnCommand extends ViewCommand<EmailConfirmationView> {
        public final boolean enabled;

        public ChangeEnableBtnCommand(boolean z) {
            super("changeEnableBtn", AddToEndSingleTagStrategy.class);
            this.enabled = z;
        }

        @Override
        public void apply(EmailConfirmationView emailConfirmationView) {
            emailConfirmationView.setLoading(this.enabled);
        }
    }

    /**
     * Takes no arguments, and apply calls dismissDialog. The tag "onFirstAttach" is used only by
     * this command.
     */
    public class OnFirstAttachCommand extends ViewCommand<EmailConfirmationView> {
        public OnFirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EmailConfirmationView emailConfirmationView) {
            emailConfirmationView.dismissDialog();
        }
    }

    /**
     * Keeps the NavType reference final for replay through navigateTo.
     */
    public class OnNavTypeCommand extends ViewCommand<EmailConfirmationView> {
        public final NavType navType;

        public OnNavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(EmailConfirmationView emailConfirmationView) {
            emailConfirmationView.navigateTo(this.navType);
        }
    }

    /**
     * The constructor takes (int, Integer) and assigns resId, then extra. apply passes them back
     * in that order to showToastMessage.
     */
    public class ShowSnackResCommand extends ViewCommand<EmailConfirmationView> {
        public final Integer extra;
        public final int resId;

        public ShowSnackResCommand(int i, Integer num) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = i;
            this.extra = num;
        }

        @Override
        public void apply(EmailConfirmationView emailConfirmationView) {
            emailConfirmationView.showToastMessage(this.resId, this.extra);
        }
    }

    /**
     * Stores the resource id, the theme mode and the callback, and replays them through
     * showThemedDialog.
     */
    public class ShowSnackThemeCommand extends ViewCommand<EmailConfirmationView> {
        public final Function0<Unit> action;
        public final int resId;
        public final ThemeMode themeMode;

        public ShowSnackThemeCommand(int i, ThemeMode themeMode, Function0<Unit> function0) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = i;
            this.themeMode = themeMode;
            this.action = function0;
        }

        @Override
        public void apply(EmailConfirmationView emailConfirmationView) {
            emailConfirmationView.showThemedDialog(this.resId, this.themeMode, this.action);
        }
    }

    /**
     * Holds the text and the ThemeMode from showSnack, and passes both back unchanged on replay.
     */
    public class ShowSnackTextCommand extends ViewCommand<EmailConfirmationView> {
        public final String text;
        public final ThemeMode themeMode;

        public ShowSnackTextCommand(String str, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.text = str;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(EmailConfirmationView emailConfirmationView) {
            emailConfirmationView.showSnack(this.text, this.themeMode);
        }
    }

    /**
     * The fields are declared in a different order from the constructor parameters. Only the
     * constructor assignments and the argument order in apply decide which value lands where.
     */
    public class ShowSnackFullCommand extends ViewCommand<EmailConfirmationView> {
        /**
         * This field holds the Android View passed in, and keeps it reachable for as long as this
         * command stays queued.
         */
        public final View anchor;
        public final int bottomMargin;
        public final boolean cancelable;
        public final int topMargin;

        public final Function0<Unit> action;
        public final Integer textRes;
        public final Integer iconRes;
        public final String text;

        public ShowSnackFullCommand(Integer num, String str, Integer num2, View view, int i, int i2, boolean z, Function0<Unit> function0) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.textRes = num;
            this.text = str;
            this.iconRes = num2;
            this.anchor = view;
            this.topMargin = i;
            this.bottomMargin = i2;
            this.cancelable = z;
            this.action = function0;
        }

        @Override
        public void apply(EmailConfirmationView emailConfirmationView) {
            emailConfirmationView.showSnackBar(this.textRes, this.text, this.iconRes, this.anchor, this.topMargin, this.bottomMargin, this.cancelable, this.action);
        }
    }

    /**
     * The only command using AddToEndSingleStrategy, which keys replacement by class rather than
     * tag. The newest instance is the one a later view receives.
     */
    public class OnUiAvailabilityCommand extends ViewCommand<EmailConfirmationView> {
        public final boolean available;

        public OnUiAvailabilityCommand(boolean z) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = z;
        }

        @Override
        public void apply(EmailConfirmationView emailConfirmationView) {
            emailConfirmationView.showLoadingIndicator(this.available);
        }
    }

    /**
     * Stores four positional values. Two ints and two booleans make a swap easy to miss, so the
     * constructor and apply must stay aligned.
     */
    public class ShowProgressViewCommand extends ViewCommand<EmailConfirmationView> {
        public final int bottomMargin;
        public final boolean changeHeight;
        public final boolean isLoading;
        public final int topMargin;

        public ShowProgressViewCommand(int i, int i2, boolean z, boolean z2) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.topMargin = i;
            this.bottomMargin = i2;
            this.isLoading = z;
            this.changeHeight = z2;
        }

        @Override
        public void apply(EmailConfirmationView emailConfirmationView) {
            emailConfirmationView.showProgress(this.topMargin, this.bottomMargin, this.isLoading, this.changeHeight);
        }
    }

    /**
     * Has no fields. Its apply calls hideLoading when replayed.
     */
    public class HideProgressViewCommand extends ViewCommand<EmailConfirmationView> {
        public HideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EmailConfirmationView emailConfirmationView) {
            emailConfirmationView.hideLoading();
        }
    }

    /**
     * Keeps all thirteen values final. apply passes them to showInfoDialog in exactly the
     * constructor's parameter order, which is not the field declaration order.
     */
    public class ShowAlertDialogCommand extends ViewCommand<EmailConfirmationView> {
        public final boolean cancelable;

        public final Function0<Unit> onPositive;

        public final Function0<Unit> onCancel;

        public final Function0<Unit> onNegative;

        public final Function0<Unit> onNeutral;

        public final Function0<Unit> onDismiss;
        public final int icon;

        public final Integer titleRes;

        public final Integer messageRes;

        public final Integer positiveTextRes;

        public final Integer negativeTextRes;
        public final String message;
        public final String title;

        public ShowAlertDialogCommand(Integer num, Integer num2, int i, Integer num3, Integer num4, String str, String str2, Function0<Unit> function0, Function0<Unit> function02, Function0<Unit> function03, Function0<Unit> function04, Function0<Unit> function05, boolean z) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleRes = num;
            this.messageRes = num2;
            this.icon = i;
            this.positiveTextRes = num3;
            this.negativeTextRes = num4;
            this.title = str;
            this.message = str2;
            this.onPositive = function0;
            this.onNegative = function02;
            this.onNeutral = function03;
            this.onDismiss = function04;
            this.onCancel = function05;
            this.cancelable = z;
        }

        @Override
        public void apply(EmailConfirmationView emailConfirmationView) {
            emailConfirmationView.showInfoDialog(this.titleRes, this.messageRes, this.icon, this.positiveTextRes, this.negativeTextRes, this.title, this.message, this.onPositive, this.onNegative, this.onNeutral, this.onDismiss, this.onCancel, this.cancelable);
        }
    }

    /**
     * Has no fields. Its apply routes the replay to hideProgress.
     */
    public class OnNavControllerUpCommand extends ViewCommand<EmailConfirmationView> {
        public OnNavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EmailConfirmationView emailConfirmationView) {
            emailConfirmationView.hideProgress();
        }
    }

    /**
     * The Function1 callback takes a Boolean, and it is stored by reference and handed back as is
     * on replay.
     */
    public class OnPopBackStackCommand extends ViewCommand<EmailConfirmationView> {
        public final Function1<? super Boolean, Unit> callback;
        public final boolean popInclusive;
        public final int resultCode;

        public OnPopBackStackCommand(int i, boolean z, Function1<? super Boolean, Unit> function1) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.resultCode = i;
            this.popInclusive = z;
            this.callback = function1;
        }

        @Override
        public void apply(EmailConfirmationView emailConfirmationView) {
            emailConfirmationView.showToggle(this.resultCode, this.popInclusive, this.callback);
        }
    }

    /**
     * Has no data. Replaying it calls closeScreen on the view that just attached.
     */
    public class OnInternetConnectionErrorCommand extends ViewCommand<EmailConfirmationView> {
        public OnInternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EmailConfirmationView emailConfirmationView) {
            emailConfirmationView.closeScreen();
        }
    }

    /**
     * Holds one NavDirections and replays it through showDialog.
     */
    public class OnNavigateCommand extends ViewCommand<EmailConfirmationView> {
        public final NavDirections navigation;

        public OnNavigateCommand(NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.navigation = navDirections;
        }

        @Override
        public void apply(EmailConfirmationView emailConfirmationView) {
            emailConfirmationView.showDialog(this.navigation);
        }
    }

    /**
     * Stores an int, two booleans and a NavDirections, and apply passes them back to
     * showBottomSheetWithArgs in that order.
     */
    public class OnNavigateWithFlagsCommand extends ViewCommand<EmailConfirmationView> {
        public final boolean animated;
        public final boolean clearStack;
        public final int destinationId;
        public final NavDirections navigation;

        public OnNavigateWithFlagsCommand(int i, boolean z, boolean z2, NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destinationId = i;
            this.animated = z;
            this.clearStack = z2;
            this.navigation = navDirections;
        }

        @Override
        public void apply(EmailConfirmationView emailConfirmationView) {
            emailConfirmationView.showBottomSheetWithArgs(this.destinationId, this.animated, this.clearStack, this.navigation);
        }
    }

    /**
     * Replays its NavDirections through showAlert under the tag "onNavigateSlide".
     */
    public class OnNavigateSlideCommand extends ViewCommand<EmailConfirmationView> {
        public final NavDirections navigation;

        public OnNavigateSlideCommand(NavDirections navDirections) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.navigation = navDirections;
        }

        @Override
        public void apply(EmailConfirmationView emailConfirmationView) {
            emailConfirmationView.showAlert(this.navigation);
        }
    }

    /**
     * Shares its tag with OnNavigateSlideTopWithFlagsCommand, but replays through showBottomSheet
     * instead of showScreen.
     */
    public class OnNavigateSlideTopCommand extends ViewCommand<EmailConfirmationView> {
        public final NavDirections navigation;

        public OnNavigateSlideTopCommand(NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.navigation = navDirections;
        }

        @Override
        public void apply(EmailConfirmationView emailConfirmationView) {
            emailConfirmationView.showBottomSheet(this.navigation);
        }
    }

    /**
     * Mirrors OnNavigateWithFlagsCommand field for field, but its apply calls showScreen.
     */
    public class OnNavigateSlideTopWithFlagsCommand extends ViewCommand<EmailConfirmationView> {
        public final boolean animated;
        public final boolean clearStack;
        public final int destinationId;
        public final NavDirections navigation;

        public OnNavigateSlideTopWithFlagsCommand(int i, boolean z, boolean z2, NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destinationId = i;
            this.animated = z;
            this.clearStack = z2;
            this.navigation = navDirections;
        }

        @Override
        public void apply(EmailConfirmationView emailConfirmationView) {
            emailConfirmationView.showScreen(this.destinationId, this.animated, this.clearStack, this.navigation);
        }
    }
}
