/*
 * Records each ResumePaymentsView call as a Moxy ViewCommand and forwards it to the attached
 * views, so a call made while no view is attached reaches the view later. Every interface method
 * builds a command that holds its arguments and queues it with viewCommands.beforeApply. If no
 * view is attached it returns early; otherwise it calls the same method on each view in views and
 * then calls afterApply. Each command's apply replays its stored arguments onto one view. Most
 * commands use OneExecutionStateStrategy and run once, while ProgressVisibilityCommand and
 * UiAvailabilityCommand use AddToEndSingleStrategy and keep their latest value for every later
 * attach.
 */
package com.qualeto.android.services.feature.peltaria.ui.payments.resume;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import androidx.navigation.NavDirections;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Subclasses MvpViewState, which supplies the viewCommands queue and the views set, and implements
 * ResumePaymentsView, so a presenter can call it exactly as it would call the real view.
 */
public class ResumeViewState extends MvpViewState<ResumePaymentsView> implements ResumePaymentsView {

    /**
     * The tag passed to super and the method that apply calls have different names; replay is
     * decided only by apply, so this command ends in hideLoading.
     */
    public class HideProgressViewCommand extends ViewCommand<ResumePaymentsView> {
        public HideProgressViewCommand() {
            // OneExecutionStateStrategy adds the command in beforeApply and removes it in
            // afterApply, so it reaches a view once: right away if one is attached, otherwise when
            // the next view attaches and the queue is reapplied.
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(ResumePaymentsView resumePaymentsView) {
            resumePaymentsView.hideLoading();
        }
    }

    /**
     * Created by closeScreen, and apply also calls closeScreen, so a view that attaches after a
     * detached call still gets it.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<ResumePaymentsView> {
        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(ResumePaymentsView resumePaymentsView) {
            resumePaymentsView.closeScreen();
        }
    }

    /**
     * Created by showMessage; it carries no arguments, and apply calls showMessage.
     */
    public class MerchantResumedCommand extends ViewCommand<ResumePaymentsView> {
        public MerchantResumedCommand() {
            super("onMerchantResumed", OneExecutionStateStrategy.class);
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(ResumePaymentsView resumePaymentsView) {
            resumePaymentsView.showMessage();
        }
    }

    /**
     * Created by hideProgress; it carries no arguments, and apply calls hideProgress.
     */
    public class NavControllerUpCommand extends ViewCommand<ResumePaymentsView> {
        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(ResumePaymentsView resumePaymentsView) {
            resumePaymentsView.hideProgress();
        }
    }

    public class NavTypeCommand extends ViewCommand<ResumePaymentsView> {
        /**
         * Holds the same reference that was passed to navigateTo, so a replay hands that object to
         * the view unchanged.
         */
        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(ResumePaymentsView resumePaymentsView) {
            resumePaymentsView.navigateTo(this.navType);
        }
    }

    /**
     * Created by showToggle; apply passes id, clearStack and callback back to showToggle in the
     * same order.
     */
    public class PopBackStackCommand extends ViewCommand<ResumePaymentsView> {
        public final Function1<? super Boolean, Unit> callback;
        public final boolean clearStack;
        public final int id;

        /**
         * The positional arguments map as i to id, z to clearStack and function1 to callback.
         */
        public PopBackStackCommand(int i, boolean z, Function1<? super Boolean, Unit> function1) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.id = i;
            this.clearStack = z;
            this.callback = function1;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(ResumePaymentsView resumePaymentsView) {
            resumePaymentsView.showToggle(this.id, this.clearStack, this.callback);
        }
    }

    /**
     * Holds all 13 arguments of showInfoDialog so the dialog can be rebuilt on a view that
     * attaches later.
     */
    public class ShowAlertDialogCommand extends ViewCommand<ResumePaymentsView> {
        public final boolean cancelable;
        public final int icon;
        public final Function0<Unit> onCancel;
        public final Function0<Unit> onDismiss;
        public final Function0<Unit> onNegative;
        public final Function0<Unit> onNeutral;
        public final Function0<Unit> onPositive;
        /**
         * The boxed Integer fields can hold null, unlike the int icon, so a replay passes null
         * through exactly as it was given.
         */
        public final Integer titleId;
        public final String title;
        public final Integer message;
        public final String messageText;
        public final Integer positiveLabel;
        public final Integer negativeLabel;

        /**
         * The positional arguments map as follows: num to titleId, num2 to message, i to icon,
         * num3 to positiveLabel, num4 to negativeLabel, str to title and str2 to messageText. The
         * five callbacks map in the order positive, negative, dismiss, cancel, neutral, and z maps
         * to cancelable. apply then uses this same order.
         */
        public ShowAlertDialogCommand(Integer num, Integer num2, int i, Integer num3, Integer num4, String str, String str2, Function0<Unit> function0, Function0<Unit> function02, Function0<Unit> function03, Function0<Unit> function04, Function0<Unit> function05, boolean z) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleId = num;
            this.message = num2;
            this.icon = i;
            this.positiveLabel = num3;
            this.negativeLabel = num4;
            this.title = str;
            this.messageText = str2;
            this.onPositive = function0;
            this.onNegative = function02;
            this.onDismiss = function03;
            this.onCancel = function04;
            this.onNeutral = function05;
            this.cancelable = z;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(ResumePaymentsView resumePaymentsView) {
            resumePaymentsView.showInfoDialog(this.titleId, this.message, this.icon, this.positiveLabel, this.negativeLabel, this.title, this.messageText, this.onPositive, this.onNegative, this.onDismiss, this.onCancel, this.onNeutral, this.cancelable);
        }
    }

    /**
     * Created by showProgress; apply passes the four stored values back in their original order.
     */
    public class ShowProgressViewCommand extends ViewCommand<ResumePaymentsView> {
        public final boolean cancelable;
        public final int overlayId;
        public final int overlayTransparency;
        public final boolean progress;

        /**
         * The positional arguments map as i to overlayId, i2 to overlayTransparency, z to
         * cancelable and z2 to progress.
         */
        public ShowProgressViewCommand(int i, int i2, boolean z, boolean z2) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.overlayId = i;
            this.overlayTransparency = i2;
            this.cancelable = z;
            this.progress = z2;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(ResumePaymentsView resumePaymentsView) {
            resumePaymentsView.showProgress(this.overlayId, this.overlayTransparency, this.cancelable, this.progress);
        }
    }

    /**
     * Created by showToastMessage; resId is a plain int, while stringId is a boxed Integer and may
     * be null.
     */
    public class ShowSnackMessageCommand extends ViewCommand<ResumePaymentsView> {
        public final int resId;
        public final Integer stringId;

        public ShowSnackMessageCommand(int i, Integer num) {
            // Four snack commands share the tag "showSnack". OneExecutionStateStrategy adds and
            // removes each command object on its own, so two queued snacks do not replace each
            // other and both are replayed.
            super("showSnack", OneExecutionStateStrategy.class);
            this.resId = i;
            this.stringId = num;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(ResumePaymentsView resumePaymentsView) {
            resumePaymentsView.showToastMessage(this.resId, this.stringId);
        }
    }

    /**
     * Created by showSnack; it stores the text and ThemeMode and replays them to showSnack.
     */
    public class ShowSnackMessageThemeCommand extends ViewCommand<ResumePaymentsView> {
        public final String message;
        public final ThemeMode themeMode;

        public ShowSnackMessageThemeCommand(String message, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.themeMode = themeMode;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(ResumePaymentsView resumePaymentsView) {
            resumePaymentsView.showSnack(this.message, this.themeMode);
        }
    }

    /**
     * Created by showSnackBar; it holds the anchor View object itself, so a replay after a new
     * attach passes that same object to the view.
     */
    public class ShowSnackViewCommand extends ViewCommand<ResumePaymentsView> {
        public final View anchor;
        public final Function0<Unit> block;
        public final boolean dismissible;
        public final int duration;
        public final int gravity;
        public final Integer text;
        public final Integer titleId;
        public final String title;

        /**
         * The positional arguments map as num to text, str to title, num2 to titleId, view to
         * anchor, i to gravity, i2 to duration, z to dismissible and function0 to block.
         */
        public ShowSnackViewCommand(Integer num, String str, Integer num2, View view, int i, int i2, boolean z, Function0<Unit> function0) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.text = num;
            this.title = str;
            this.titleId = num2;
            this.anchor = view;
            this.gravity = i;
            this.duration = i2;
            this.dismissible = z;
            this.block = function0;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(ResumePaymentsView resumePaymentsView) {
            resumePaymentsView.showSnackBar(this.text, this.title, this.titleId, this.anchor, this.gravity, this.duration, this.dismissible, this.block);
        }
    }

    /**
     * Created by showThemedDialog; it stores the title id, the theme and the action, and replays
     * them to showThemedDialog in that order.
     */
    public class ShowSnackWithActionCommand extends ViewCommand<ResumePaymentsView> {
        public final Function0<Unit> block;
        public final int titleId;
        public final ThemeMode tm;

        public ShowSnackWithActionCommand(int i, ThemeMode themeMode, Function0<Unit> function0) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.titleId = i;
            this.tm = themeMode;
            this.block = function0;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(ResumePaymentsView resumePaymentsView) {
            resumePaymentsView.showThemedDialog(this.titleId, this.tm, this.block);
        }
    }

    /**
     * Created by showLoadingIndicator; apply sets the indicator from the stored visible flag.
     */
    public class UiAvailabilityCommand extends ViewCommand<ResumePaymentsView> {
        public final boolean visible;

        public UiAvailabilityCommand(boolean z) {
            // AddToEndSingleStrategy removes any queued command of the same class before adding
            // this one, and it keeps the command after it is applied. For example,
            // showLoadingIndicator(true) followed by showLoadingIndicator(false) leaves one
            // command with visible=false, which every later attach receives.
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.visible = z;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(ResumePaymentsView resumePaymentsView) {
            resumePaymentsView.showLoadingIndicator(this.visible);
        }
    }

    @Override // com.qualeto.android.services.feature.peltaria.ui.payments.resume.ResumePaymentsView
    public void closeScreen() {
        InternetConnectionErrorCommand internetConnectionErrorCommand = new InternetConnectionErrorCommand();
        // The command is queued before the attach check, so it is recorded even when views is
        // empty.
        this.viewCommands.beforeApply(internetConnectionErrorCommand);
        // Returning here skips afterApply; under OneExecutionStateStrategy that keeps the command
        // queued until a view attaches.
        if (hasNotView()) {
            return;
        }
        // views may hold more than one view. Each one gets the direct call instead of going
        // through apply, and afterApply then runs once for all of them.
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ResumePaymentsView) it.next()).closeScreen();
        }
        // Under OneExecutionStateStrategy afterApply drops the command, so views that attach later
        // will not see this call again.
        this.viewCommands.afterApply(internetConnectionErrorCommand);
    }

    @Override // com.qualeto.android.services.feature.peltaria.ui.payments.resume.ResumePaymentsView
    public void dismissDialog() {
        // dismissDialog is recorded as FirstAttachCommand, whose apply calls dismissDialog on
        // replay.
        FirstAttachCommand firstAttachCommand = new FirstAttachCommand();
        this.viewCommands.beforeApply(firstAttachCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ResumePaymentsView) it.next()).dismissDialog();
        }
        this.viewCommands.afterApply(firstAttachCommand);
    }

    @Override // com.qualeto.android.services.feature.peltaria.ui.payments.resume.ResumePaymentsView
    public void hideLoading() {
        // hideLoading is recorded as HideProgressViewCommand, so a view that attaches later still
        // has its loading hidden once.
        HideProgressViewCommand hideProgressViewCommand = new HideProgressViewCommand();
        this.viewCommands.beforeApply(hideProgressViewCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ResumePaymentsView) it.next()).hideLoading();
        }
        this.viewCommands.afterApply(hideProgressViewCommand);
    }

    @Override // com.qualeto.android.services.feature.peltaria.ui.payments.resume.ResumePaymentsView
    public void hideProgress() {
        // hideProgress is recorded as NavControllerUpCommand; its apply calls hideProgress again.
        NavControllerUpCommand navControllerUpCommand = new NavControllerUpCommand();
        this.viewCommands.beforeApply(navControllerUpCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ResumePaymentsView) it.next()).hideProgress();
        }
        this.viewCommands.afterApply(navControllerUpCommand);
    }

    @Override // com.qualeto.android.services.feature.peltaria.ui.payments.resume.ResumePaymentsView
    public void navigateTo(NavType navType) {
        // The same navType object goes into the command and to each attached view, so the direct
        // call and any replay see identical input.
        NavTypeCommand navTypeCommand = new NavTypeCommand(navType);
        this.viewCommands.beforeApply(navTypeCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ResumePaymentsView) it.next()).navigateTo(navType);
        }
        this.viewCommands.afterApply(navTypeCommand);
    }

    @Override // com.qualeto.android.services.feature.peltaria.ui.payments.resume.ResumePaymentsView
    public void onSuccess() {
        // onSuccess is recorded as SuccessCommand; it takes no arguments and runs once.
        SuccessCommand successCommand = new SuccessCommand();
        this.viewCommands.beforeApply(successCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ResumePaymentsView) it.next()).onSuccess();
        }
        this.viewCommands.afterApply(successCommand);
    }

    @Override // com.qualeto.android.services.feature.peltaria.ui.payments.resume.ResumePaymentsView
    public void setProgressVisible(boolean z) {
        // ProgressVisibilityCommand uses AddToEndSingleStrategy, so it replaces any earlier queued
        // visibility command.
        ProgressVisibilityCommand progressVisibilityCommand = new ProgressVisibilityCommand(z);
        this.viewCommands.beforeApply(progressVisibilityCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ResumePaymentsView) it.next()).setProgressVisible(z);
        }
        // Under AddToEndSingleStrategy afterApply leaves the command in the queue, so a view that
        // re-attaches gets the last visibility. The command is only replaced by the next
        // setProgressVisible call.
        this.viewCommands.afterApply(progressVisibilityCommand);
    }

    @Override // com.qualeto.android.services.feature.peltaria.ui.payments.resume.ResumePaymentsView
    public void showAlert(NavDirections directions) {
        // showAlert is recorded as NavigateSlideCommand holding the directions.
        NavigateSlideCommand navigateSlideCommand = new NavigateSlideCommand(directions);
        this.viewCommands.beforeApply(navigateSlideCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ResumePaymentsView) it.next()).showAlert(directions);
        }
        this.viewCommands.afterApply(navigateSlideCommand);
    }

    @Override // com.qualeto.android.services.feature.peltaria.ui.payments.resume.ResumePaymentsView
    public void showBottomSheet(NavDirections directions) {
        // showBottomSheet is recorded as NavigateSlideTopCommand holding the directions.
        NavigateSlideTopCommand navigateSlideTopCommand = new NavigateSlideTopCommand(directions);
        this.viewCommands.beforeApply(navigateSlideTopCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ResumePaymentsView) it.next()).showBottomSheet(directions);
        }
        this.viewCommands.afterApply(navigateSlideTopCommand);
    }

    @Override // com.qualeto.android.services.feature.peltaria.ui.payments.resume.ResumePaymentsView
    public void showBottomSheetWithArgs(int i, boolean z, boolean z2, NavDirections directions) {
        // The positional arguments map as i to id, z to params and z2 to clearStack in
        // NavigateOptionsCommand, which replays showBottomSheetWithArgs with the same values.
        NavigateOptionsCommand navigateOptionsCommand = new NavigateOptionsCommand(i, z, z2, directions);
        this.viewCommands.beforeApply(navigateOptionsCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ResumePaymentsView) it.next()).showBottomSheetWithArgs(i, z, z2, directions);
        }
        this.viewCommands.afterApply(navigateOptionsCommand);
    }

    @Override // com.qualeto.android.services.feature.peltaria.ui.payments.resume.ResumePaymentsView
    public void showDialog(NavDirections directions) {
        // showDialog is recorded as NavigateCommand holding the directions.
        NavigateCommand navigateCommand = new NavigateCommand(directions);
        this.viewCommands.beforeApply(navigateCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ResumePaymentsView) it.next()).showDialog(directions);
        }
        this.viewCommands.afterApply(navigateCommand);
    }

    @Override // com.qualeto.android.services.feature.peltaria.ui.payments.resume.ResumePaymentsView
    public void showInfoDialog(Integer num, Integer num2, int i, Integer num3, Integer num4, String str, String str2, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onDismiss, Function0<Unit> onCancel, Function0<Unit> onNeutral, boolean z) {
        // All 13 arguments are copied into the command in the order they were received, so a
        // replay matches this call argument for argument.
        ShowAlertDialogCommand showAlertDialogCommand = new ShowAlertDialogCommand(num, num2, i, num3, num4, str, str2, onPositive, onNegative, onDismiss, onCancel, onNeutral, z);
        this.viewCommands.beforeApply(showAlertDialogCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ResumePaymentsView) it.next()).showInfoDialog(num, num2, i, num3, num4, str, str2, onPositive, onNegative, onDismiss, onCancel, onNeutral, z);
        }
        this.viewCommands.afterApply(showAlertDialogCommand);
    }

    @Override // com.qualeto.android.services.feature.peltaria.ui.payments.resume.ResumePaymentsView
    public void showLoadingIndicator(boolean z) {
        // Shares the replacement rule with setProgressVisible, but the two use different command
        // classes, so a loading command never removes a progress command or the other way round.
        UiAvailabilityCommand uiAvailabilityCommand = new UiAvailabilityCommand(z);
        this.viewCommands.beforeApply(uiAvailabilityCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ResumePaymentsView) it.next()).showLoadingIndicator(z);
        }
        this.viewCommands.afterApply(uiAvailabilityCommand);
    }

    @Override // com.qualeto.android.services.feature.peltaria.ui.payments.resume.ResumePaymentsView
    public void showMessage() {
        // showMessage is recorded as MerchantResumedCommand.
        MerchantResumedCommand merchantResumedCommand = new MerchantResumedCommand();
        this.viewCommands.beforeApply(merchantResumedCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ResumePaymentsView) it.next()).showMessage();
        }
        this.viewCommands.afterApply(merchantResumedCommand);
    }

    @Override // com.qualeto.android.services.feature.peltaria.ui.payments.resume.ResumePaymentsView
    public void showProgress(int i, int i2, boolean z, boolean z2) {
        // The four overlay and progress values are stored unchanged for replay.
        ShowProgressViewCommand showProgressViewCommand = new ShowProgressViewCommand(i, i2, z, z2);
        this.viewCommands.beforeApply(showProgressViewCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ResumePaymentsView) it.next()).showProgress(i, i2, z, z2);
        }
        this.viewCommands.afterApply(showProgressViewCommand);
    }

    @Override // com.qualeto.android.services.feature.peltaria.ui.payments.resume.ResumePaymentsView
    public void showScreen(int i, boolean z, boolean z2, NavDirections navDirections) {
        // showScreen is recorded as NavigateSlideTopOptionsCommand. It shares the tag
        // "onNavigateSlideTop" with showBottomSheet's command, but under OneExecutionStateStrategy
        // both stay queued.
        NavigateSlideTopOptionsCommand navigateSlideTopOptionsCommand = new NavigateSlideTopOptionsCommand(i, z, z2, navDirections);
        this.viewCommands.beforeApply(navigateSlideTopOptionsCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ResumePaymentsView) it.next()).showScreen(i, z, z2, navDirections);
        }
        this.viewCommands.afterApply(navigateSlideTopOptionsCommand);
    }

    @Override // com.qualeto.android.services.feature.peltaria.ui.payments.resume.ResumePaymentsView
    public void showSnack(String text, ThemeMode tm) {
        // The text and theme are stored for replay through showSnack.
        ShowSnackMessageThemeCommand showSnackMessageThemeCommand = new ShowSnackMessageThemeCommand(text, tm);
        this.viewCommands.beforeApply(showSnackMessageThemeCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ResumePaymentsView) it.next()).showSnack(text, tm);
        }
        this.viewCommands.afterApply(showSnackMessageThemeCommand);
    }

    @Override // com.qualeto.android.services.feature.peltaria.ui.payments.resume.ResumePaymentsView
    public void showSnackBar(Integer num, String str, Integer num2, View view, int i, int i2, boolean z, Function0<Unit> block) {
        // All eight snackbar arguments, including the anchor View and the block, are held until
        // the command runs once.
        ShowSnackViewCommand showSnackViewCommand = new ShowSnackViewCommand(num, str, num2, view, i, i2, z, block);
        this.viewCommands.beforeApply(showSnackViewCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ResumePaymentsView) it.next()).showSnackBar(num, str, num2, view, i, i2, z, block);
        }
        this.viewCommands.afterApply(showSnackViewCommand);
    }

    @Override // com.qualeto.android.services.feature.peltaria.ui.payments.resume.ResumePaymentsView
    public void showThemedDialog(int i, ThemeMode tm, Function0<Unit> action) {
        // showThemedDialog is recorded as ShowSnackWithActionCommand, which replays
        // showThemedDialog.
        ShowSnackWithActionCommand showSnackWithActionCommand = new ShowSnackWithActionCommand(i, tm, action);
        this.viewCommands.beforeApply(showSnackWithActionCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ResumePaymentsView) it.next()).showThemedDialog(i, tm, action);
        }
        this.viewCommands.afterApply(showSnackWithActionCommand);
    }

    @Override // com.qualeto.android.services.feature.peltaria.ui.payments.resume.ResumePaymentsView
    public void showToastMessage(int i, Integer num) {
        // showToastMessage is recorded as ShowSnackMessageCommand, which replays showToastMessage.
        ShowSnackMessageCommand showSnackMessageCommand = new ShowSnackMessageCommand(i, num);
        this.viewCommands.beforeApply(showSnackMessageCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ResumePaymentsView) it.next()).showToastMessage(i, num);
        }
        this.viewCommands.afterApply(showSnackMessageCommand);
    }

    @Override // com.qualeto.android.services.feature.peltaria.ui.payments.resume.ResumePaymentsView
    public void showToggle(int i, boolean z, Function1<? super Boolean, Unit> action) {
        // showToggle is recorded as PopBackStackCommand, which holds the callback until it is
        // applied.
        PopBackStackCommand popBackStackCommand = new PopBackStackCommand(i, z, action);
        this.viewCommands.beforeApply(popBackStackCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ResumePaymentsView) it.next()).showToggle(i, z, action);
        }
        this.viewCommands.afterApply(popBackStackCommand);
    }

    /**
     * Created by dismissDialog; apply calls dismissDialog once.
     */
    public class FirstAttachCommand extends ViewCommand<ResumePaymentsView> {
        public FirstAttachCommand() {
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(ResumePaymentsView resumePaymentsView) {
            resumePaymentsView.dismissDialog();
        }
    }

    /**
     * Created by showDialog. It shares the tag "onNavigate" with NavigateOptionsCommand, and each
     * is still queued and removed on its own.
     */
    public class NavigateCommand extends ViewCommand<ResumePaymentsView> {
        public final NavDirections destination;

        public NavigateCommand(NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destination = navDirections;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(ResumePaymentsView resumePaymentsView) {
            resumePaymentsView.showDialog(this.destination);
        }
    }

    /**
     * Created by showBottomSheetWithArgs; apply passes id, params, clearStack and directions back
     * in that order.
     */
    public class NavigateOptionsCommand extends ViewCommand<ResumePaymentsView> {
        public final boolean clearStack;
        public final NavDirections directions;
        public final int id;
        public final boolean params;

        public NavigateOptionsCommand(int i, boolean z, boolean z2, NavDirections navDirections) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.id = i;
            this.params = z;
            this.clearStack = z2;
            this.directions = navDirections;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(ResumePaymentsView resumePaymentsView) {
            resumePaymentsView.showBottomSheetWithArgs(this.id, this.params, this.clearStack, this.directions);
        }
    }

    /**
     * Created by showAlert; apply calls showAlert with the stored directions.
     */
    public class NavigateSlideCommand extends ViewCommand<ResumePaymentsView> {
        public final NavDirections directions;

        public NavigateSlideCommand(NavDirections navDirections) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.directions = navDirections;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(ResumePaymentsView resumePaymentsView) {
            resumePaymentsView.showAlert(this.directions);
        }
    }

    /**
     * Created by showBottomSheet; apply calls showBottomSheet with the stored directions.
     */
    public class NavigateSlideTopCommand extends ViewCommand<ResumePaymentsView> {
        public final NavDirections directions;

        public NavigateSlideTopCommand(NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.directions = navDirections;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(ResumePaymentsView resumePaymentsView) {
            resumePaymentsView.showBottomSheet(this.directions);
        }
    }

    /**
     * Created by showScreen; the second and third flags are stored as params and graph and
     * replayed in that order.
     */
    public class NavigateSlideTopOptionsCommand extends ViewCommand<ResumePaymentsView> {
        public final NavDirections directions;
        public final boolean graph;
        public final int id;
        public final boolean params;

        public NavigateSlideTopOptionsCommand(int i, boolean z, boolean z2, NavDirections navDirections) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.id = i;
            this.params = z;
            this.graph = z2;
            this.directions = navDirections;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(ResumePaymentsView resumePaymentsView) {
            resumePaymentsView.showScreen(this.id, this.params, this.graph, this.directions);
        }
    }

    /**
     * Created by setProgressVisible. Under AddToEndSingleStrategy only the newest one stays queued
     * and it is replayed on every attach, so calling setProgressVisible(false) after (true) leaves
     * visible=false.
     */
    public class ProgressVisibilityCommand extends ViewCommand<ResumePaymentsView> {
        public final boolean visible;

        public ProgressVisibilityCommand(boolean z) {
            super("onProgressVisibility", AddToEndSingleStrategy.class);
            this.visible = z;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(ResumePaymentsView resumePaymentsView) {
            resumePaymentsView.setProgressVisible(this.visible);
        }
    }

    /**
     * Created by onSuccess; it has no arguments, and apply calls onSuccess once.
     */
    public class SuccessCommand extends ViewCommand<ResumePaymentsView> {
        public SuccessCommand() {
            super("onSuccess", OneExecutionStateStrategy.class);
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(ResumePaymentsView resumePaymentsView) {
            resumePaymentsView.onSuccess();
        }
    }
}
