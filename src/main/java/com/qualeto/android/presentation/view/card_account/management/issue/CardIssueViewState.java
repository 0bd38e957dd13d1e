/*
 * Records and relays commands for the card issue screen through Moxy. Each IssueCardView method
 * implemented here wraps its arguments in a nested ViewCommand and hands it to
 * viewCommands.beforeApply, which queues it by its strategy. The method then forwards the call to
 * every attached view and finally calls afterApply. When no view is attached, the method returns
 * right after beforeApply, so the command stays queued and MvpViewState replays it to the next
 * view that attaches. AddToEndSingleStrategy commands keep only the latest entry per tag and are
 * replayed on every reattach, while OneExecutionStateStrategy commands are dropped once delivered.
 */
package com.qualeto.android.presentation.view.card_account.management.issue;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.organization.BankAccount;
import com.qualeto.android.domain.entity.otp.ConfirmationData;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;
import app.order.CityDetail;
import app.order.SuggestionAddress;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Implements IssueCardView so a presenter can call it in place of the real view. The views set,
 * the viewCommands queue and hasNotView all come from MvpViewState. Each command's apply calls the
 * same view method that the matching method below forwards to, so a replayed command and a live
 * call reach the view identically.
 */
public class CardIssueViewState extends

        MvpViewState<IssueCardView> implements IssueCardView {

    /**
     * Declared as an inner class, like every command here, so each instance keeps a reference to
     * this view state. Under tag setFields with AddToEndSingleStrategy, a newer showCityAndAddress
     * call replaces a queued one, so a later view sees only the last city and address pair.
     */
    public class SetFieldsCommand extends ViewCommand<IssueCardView> {

        public final CityDetail p1;
        public final SuggestionAddress p2;

        public SetFieldsCommand(CityDetail p1, SuggestionAddress p2) {

            super("setFields", AddToEndSingleStrategy.class);
            this.p1 = p1;
            this.p2 = p2;
        }

        @Override
        public void apply(IssueCardView viewTo) {

            viewTo.showCityAndAddress(p1, p2);
        }

    }

    /**
     * Carries the string for showStreetError under tag setCost. Only the most recent one stays in
     * the queue, and it is replayed to each view that attaches.
     */
    public class SetCostCommand extends ViewCommand<IssueCardView> {

        public final String p1;

        public SetCostCommand(String p1) {

            super("setCost", AddToEndSingleStrategy.class);
            this.p1 = p1;
        }

        @Override
        public void apply(IssueCardView viewTo) {

            viewTo.showStreetError(p1);
        }

    }

    /**
     * Replays setFieldsEnabled with its flag. Example: setFieldsEnabled(false) then
     * setFieldsEnabled(true) leaves one queued command, because the tag onOrderButtonAvailable
     * matches, so a newly attached view receives only true.
     */
    public class OrderButtonAvailableCommand
            extends ViewCommand<IssueCardView>
    {

        public final boolean p1;

        public OrderButtonAvailableCommand(boolean p1) {

            super("onOrderButtonAvailable", AddToEndSingleStrategy.class);
            this.p1 = p1;
        }

        @Override
        public void apply(IssueCardView viewTo) {

            viewTo.setFieldsEnabled(p1);
        }

    }

    /**
     * Holds the text passed to showIssueError. Because tag setComment is kept single, the error
     * shown after reattach is the last one set, not a history of them.
     */
    public class SetCommentCommand extends ViewCommand<IssueCardView> {

        public final String p1;

        public SetCommentCommand(String p1) {

            super("setComment", AddToEndSingleStrategy.class);
            this.p1 = p1;
        }

        @Override
        public void apply(IssueCardView viewTo) {

            viewTo.showIssueError(p1);
        }

    }

    /**
     * Has no arguments, so repeated showOrderForm calls collapse to one queued entry that is still
     * replayed on every reattach.
     */
    public class NoCostCommand extends ViewCommand<IssueCardView> {

        public NoCostCommand() {

            super("onNoCost", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(IssueCardView viewTo) {

            viewTo.showOrderForm();
        }

    }

    /**
     * Stores the BankAccount.Design passed to showDesign. Only the last design set is queued under
     * tag onDesign.
     */
    public class DesignCommand
            extends ViewCommand<IssueCardView>
    {

        public final BankAccount.Design p1;

        public DesignCommand(BankAccount.Design p1) {

            super("onDesign", AddToEndSingleStrategy.class);
            this.p1 = p1;
        }

        @Override
        public void apply(IssueCardView viewTo) {

            viewTo.showDesign(p1);
        }

    }

    /**
     * Replays setLoadingVisible with the stored flag under its own tag. It does not interact with
     * the tags used by setSubmitEnabled or showLoadingIndicator.
     */
    public class FailedToLoadVisibilityCommand
            extends ViewCommand<IssueCardView>
    {

        public final boolean p1;

        public FailedToLoadVisibilityCommand(boolean p1) {

            super("onFailedToLoadVisibility", AddToEndSingleStrategy.class);
            this.p1 = p1;
        }

        @Override
        public void apply(IssueCardView viewTo) {

            viewTo.setLoadingVisible(p1);
        }

    }

    /**
     * Carries the flag for setSubmitEnabled. The tag onProgressVisibility keeps just the newest
     * value.
     */
    public class ProgressVisibilityCommand
            extends ViewCommand<IssueCardView>
    {

        public final boolean p1;

        public ProgressVisibilityCommand(boolean p1) {

            super("onProgressVisibility", AddToEndSingleStrategy.class);
            this.p1 = p1;
        }

        @Override
        public void apply(IssueCardView viewTo) {

            viewTo.setSubmitEnabled(p1);
        }

    }

    /**
     * Carries the flag for showLoadingIndicator, kept single under tag onUiAvailability.
     */
    public class UiAvailabilityCommand extends ViewCommand<IssueCardView> {

        public final boolean p1;

        public UiAvailabilityCommand(boolean p1) {

            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.p1 = p1;
        }

        @Override
        public void apply(IssueCardView viewTo) {

            viewTo.showLoadingIndicator(p1);
        }

    }

    /**
     * Uses OneExecutionStateStrategy, so hideLoading reaches a view once. If none is attached at
     * call time, it waits in the queue, is delivered on the next attach and is then removed.
     */
    public class HideProgressViewCommand extends ViewCommand<IssueCardView> {

        public HideProgressViewCommand() {

            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(IssueCardView viewTo) {

            viewTo.hideLoading();
        }

    }

    /**
     * Keeps the four showProgress values and passes them back in the same order. As a one-shot
     * command it is not replayed after it has been delivered.
     */
    public class ShowProgressViewCommand extends ViewCommand<IssueCardView> {

        public final int p1;
        public final int p2;
        public final boolean p3;
        public final boolean p4;

        public ShowProgressViewCommand(int p1, int p2, boolean p3, boolean p4) {

            super("showProgressView", OneExecutionStateStrategy.class);
            this.p1 = p1;
            this.p2 = p2;
            this.p3 = p3;
            this.p4 = p4;
        }

        @Override
        public void apply(IssueCardView viewTo) {

            viewTo.showProgress(p1, p2, p3, p4);
        }

    }

    /**
     * Shares tag showSnack with three other commands. OneExecutionStateStrategy adds and removes
     * by command instance rather than by tag, so these do not replace one another; each is
     * delivered once in call order.
     */
    public class ShowSnackCommand extends ViewCommand<IssueCardView> {

        public final int p1;
        public final Integer p2;

        public ShowSnackCommand(int p1, Integer p2) {

            super("showSnack", OneExecutionStateStrategy.class);
            this.p1 = p1;
            this.p2 = p2;
        }

        @Override
        public void apply(IssueCardView viewTo) {

            viewTo.showToastMessage(p1, p2);
        }

    }

    /**
     * Stores the text and ThemeMode for showSnack and delivers them once.
     */
    public class ShowSnackTextCommand extends ViewCommand<IssueCardView> {

        public final String p1;
        public final ThemeMode p2;

        public ShowSnackTextCommand(String p1, ThemeMode p2) {

            super("showSnack", OneExecutionStateStrategy.class);
            this.p1 = p1;
            this.p2 = p2;
        }

        @Override
        public void apply(IssueCardView viewTo) {

            viewTo.showSnack(p1, p2);
        }

    }

    /**
     * Stores a message id, a ThemeMode and a callback for showThemedDialog. The callback object is
     * held until the command is delivered and removed.
     */
    public class ShowThemedSnackCommand
            extends ViewCommand<IssueCardView>
    {

        public final int p1;
        public final ThemeMode p2;
        public final Function0<Unit> p3;

        public ShowThemedSnackCommand(int p1, ThemeMode p2, Function0<Unit> p3) {

            super("showSnack", OneExecutionStateStrategy.class);
            this.p1 = p1;
            this.p2 = p2;
            this.p3 = p3;
        }

        @Override
        public void apply(IssueCardView viewTo) {

            viewTo.showThemedDialog(p1, p2, p3);
        }

    }

    /**
     * Holds eight showSnackBar values, including an android.view.View reference and a callback.
     * While the command waits for a view, it keeps that View and callback reachable.
     */
    public class ShowSnackViewCommand
            extends ViewCommand<IssueCardView>
    {

        public final Integer p1;
        public final String p2;
        public final Integer p3;
        public final android.view.View p4;
        public final int p5;
        public final int p6;
        public final boolean p7;
        public final Function0<Unit> p8;

        public ShowSnackViewCommand(
                Integer p1, String p2, Integer p3, android.view.View p4,
                int p5, int p6, boolean p7, Function0<Unit> p8
        ) {

            super("showSnack", OneExecutionStateStrategy.class);
            this.p1 = p1;
            this.p2 = p2;
            this.p3 = p3;
            this.p4 = p4;
            this.p5 = p5;
            this.p6 = p6;
            this.p7 = p7;
            this.p8 = p8;
        }

        @Override
        public void apply(IssueCardView viewTo) {

            viewTo.showSnackBar(
                p1, p2, p3, p4, p5, p6, p7, p8
            );
        }

    }

    /**
     * One-shot command that calls navigateToOtp on delivery. If no view is attached, the
     * navigation happens on the next attach.
     */
    public class CardIsBlockedCommand extends ViewCommand<IssueCardView> {

        public CardIsBlockedCommand() {

            super("onCardIsBlocked", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(IssueCardView viewTo) {

            viewTo.navigateToOtp();
        }

    }

    /**
     * Keeps thirteen values, five of them callbacks, and forwards them positionally to
     * showInfoDialog. Several neighbouring parameters share a type (p1, p2, p4 and p5 are Integer;
     * p6 and p7 are String; p8 to p12 are Function0), so swapping two of them still compiles.
     */
    public class ShowAlertDialogCommand
            extends ViewCommand<IssueCardView>
    {

        public final Integer p1;
        public final Integer p2;
        public final int p3;
        public final Integer p4;
        public final Integer p5;
        public final String p6;
        public final String p7;
        public final Function0<Unit> p8;
        public final Function0<Unit> p9;
        public final Function0<Unit> p10;
        public final Function0<Unit> p11;
        public final Function0<Unit> p12;
        public final boolean p13;

        public ShowAlertDialogCommand(
                Integer p1, Integer p2, int p3, Integer p4, Integer p5,
                String p6, String p7, Function0<Unit> p8, Function0<Unit> p9,
                Function0<Unit> p10, Function0<Unit> p11, Function0<Unit> p12, boolean p13
        ) {

            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.p1 = p1;
            this.p2 = p2;
            this.p3 = p3;
            this.p4 = p4;
            this.p5 = p5;
            this.p6 = p6;
            this.p7 = p7;
            this.p8 = p8;
            this.p9 = p9;
            this.p10 = p10;
            this.p11 = p11;
            this.p12 = p12;
            this.p13 = p13;
        }

        @Override
        public void apply(IssueCardView viewTo) {

            viewTo.showInfoDialog(
                p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13
            );
        }

    }

    /**
     * Delivers hideProgress once under tag onNavControllerUp.
     */
    public class NavControllerUpCommand extends ViewCommand<IssueCardView> {

        public NavControllerUpCommand() {

            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(IssueCardView viewTo) {

            viewTo.hideProgress();
        }

    }

    /**
     * Passes a String and ConfirmationData to showIssueConfirmation. ConfirmationCommand has the
     * same field types but calls showOtpConfirmation, so the two are not interchangeable.
     */
    public class ChangeCardStateCommand
            extends ViewCommand<IssueCardView>
    {

        public final String p1;
        public final ConfirmationData p2;

        public ChangeCardStateCommand(String p1, ConfirmationData p2) {

            super("onChangeCardState", OneExecutionStateStrategy.class);
            this.p1 = p1;
            this.p2 = p2;
        }

        @Override
        public void apply(IssueCardView viewTo) {

            viewTo.showIssueConfirmation(p1, p2);
        }

    }

    /**
     * One-shot carrier for showOtpConfirmation with the same two values.
     */
    public class ConfirmationCommand extends ViewCommand<IssueCardView> {

        public final String p1;
        public final ConfirmationData p2;

        public ConfirmationCommand(String p1, ConfirmationData p2) {

            super("onConfirmation", OneExecutionStateStrategy.class);
            this.p1 = p1;
            this.p2 = p2;
        }

        @Override
        public void apply(IssueCardView viewTo) {

            viewTo.showOtpConfirmation(p1, p2);
        }

    }

    /**
     * Delivers closeScreen once. If it is called while no view is attached, the next view to
     * attach receives closeScreen during its attach replay.
     */
    public class InternetConnectionErrorCommand
            extends ViewCommand<IssueCardView>
    {

        public InternetConnectionErrorCommand() {

            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(IssueCardView viewTo) {

            viewTo.closeScreen();
        }

    }

    /**
     * Forwards the NavType to navigateTo once.
     */
    public class NavTypeCommand extends ViewCommand<IssueCardView> {

        public final NavType p1;

        public NavTypeCommand(NavType p1) {

            super("onNavType", OneExecutionStateStrategy.class);
            this.p1 = p1;
        }

        @Override
        public void apply(IssueCardView viewTo) {

            viewTo.navigateTo(p1);
        }

    }

    /**
     * Has no arguments and calls dismissDialog when applied, then leaves the queue.
     */
    public class FirstAttachCommand extends ViewCommand<IssueCardView> {

        public FirstAttachCommand() {

            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(IssueCardView viewTo) {

            viewTo.dismissDialog();
        }

    }

    /**
     * The class name starts with a lower-case letter, and the class carries the string given to
     * showCodeSent. It is delivered once under tag onInsufficientFunds.
     */
    public class insufficientFundsCommand
            extends ViewCommand<IssueCardView>
    {

        public final String p1;

        public insufficientFundsCommand(String p1) {

            super("onInsufficientFunds", OneExecutionStateStrategy.class);
            this.p1 = p1;
        }

        @Override
        public void apply(IssueCardView viewTo) {

            viewTo.showCodeSent(p1);
        }

    }

    /**
     * Stores an int, a flag and a Function1 taking a Boolean for showToggle. The callback is
     * passed to the view as is.
     */
    public class PopBackStackCommand
            extends ViewCommand<IssueCardView>
    {

        public final int p1;
        public final boolean p2;
        public final Function1<? super Boolean, Unit> p3;

        public PopBackStackCommand(
                int p1, boolean p2, Function1<? super Boolean, Unit> p3
        ) {

            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.p1 = p1;
            this.p2 = p2;
            this.p3 = p3;
        }

        @Override
        public void apply(IssueCardView viewTo) {

            viewTo.showToggle(p1, p2, p3);
        }

    }

    /**
     * Shares tag onNavigate with NavigateCommand, but as one-shot commands both stay queued
     * independently. It forwards the int, the two flags and the NavDirections to
     * showBottomSheetWithArgs.
     */
    public class NavigateWithOptionsCommand
            extends ViewCommand<IssueCardView>
    {

        public final int p1;
        public final boolean p2;
        public final boolean p3;
        public final androidx.navigation.NavDirections p4;

        public NavigateWithOptionsCommand(
                int p1, boolean p2, boolean p3, androidx.navigation.NavDirections p4
        ) {

            super("onNavigate", OneExecutionStateStrategy.class);
            this.p1 = p1;
            this.p2 = p2;
            this.p3 = p3;
            this.p4 = p4;
        }

        @Override
        public void apply(IssueCardView viewTo) {

            viewTo.showBottomSheetWithArgs(p1, p2, p3, p4);
        }
    
    }

    /**
     * Holds one NavDirections and calls showDialog with it once.
     */
    public class NavigateCommand extends ViewCommand<IssueCardView> {

        public final androidx.navigation.NavDirections p1;

        public NavigateCommand(androidx.navigation.NavDirections p1) {

            super("onNavigate", OneExecutionStateStrategy.class);
            this.p1 = p1;
        }

        @Override
        public void apply(IssueCardView viewTo) {

            viewTo.showDialog(p1);
        }

    }

    /**
     * Shares tag onNavigateSlideTop with NavigateSlideTopCommand and forwards its four values to
     * showScreen.
     */
    public class NavigateSlideTopWithOptionsCommand
            extends ViewCommand<IssueCardView>
    {

        public final int p1;
        public final boolean p2;
        public final boolean p3;
        public final androidx.navigation.NavDirections p4;

        public NavigateSlideTopWithOptionsCommand(
                int p1, boolean p2, boolean p3, androidx.navigation.NavDirections p4
        ) {

            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.p1 = p1;
            this.p2 = p2;
            this.p3 = p3;
            this.p4 = p4;
        }

        @Override
        public void apply(IssueCardView viewTo) {

            viewTo.showScreen(p1, p2, p3, p4);
        }

    }

    /**
     * Holds one NavDirections and calls showBottomSheet with it once.
     */
    public class NavigateSlideTopCommand extends ViewCommand<IssueCardView> {

        public final androidx.navigation.NavDirections p1;

        public NavigateSlideTopCommand(androidx.navigation.NavDirections p1) {

            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.p1 = p1;
        }

        @Override
        public void apply(IssueCardView viewTo) {

            viewTo.showBottomSheet(p1);
        }

    }

    /**
     * Holds one NavDirections and calls showAlert with it once under tag onNavigateSlide.
     */
    public class NavigateSlideCommand extends ViewCommand<IssueCardView> {

        public final androidx.navigation.NavDirections p1;

        public NavigateSlideCommand(androidx.navigation.NavDirections p1) {

            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.p1 = p1;
        }

        @Override
        public void apply(IssueCardView viewTo) {

            viewTo.showAlert(p1);
        }

    }

    /**
     * The same four steps run in every method below: build the command, beforeApply, return if
     * there are no views, otherwise forward to each view and then afterApply. This one wraps
     * hideProgress in NavControllerUpCommand.
     */
    @Override
    public void hideProgress() {

        NavControllerUpCommand command = new NavControllerUpCommand();
        // Must come before the hasNotView check. Reversing the order would drop any call made
        // while no view is attached, because nothing would be queued for replay.
        viewCommands.beforeApply(command);

        // This early return skips afterApply, so a OneExecutionStateStrategy command stays in the
        // queue until some view attaches and receives it.
        if (hasNotView()) {
            return;
        }

        // Every attached view gets the same arguments, so with two attached views the view method
        // runs twice for one call.
        for (IssueCardView view : views) {
            view.hideProgress();
        }

        // For OneExecutionStateStrategy this removes the just-delivered command. For
        // AddToEndSingleStrategy the command stays queued for later reattachment.
        viewCommands.afterApply(command);
    }

    /**
     * Queues a ShowThemedSnackCommand, then forwards the three values to each attached view.
     */
    @Override
    public void showThemedDialog(
            int p1, ThemeMode p2, Function0<Unit> p3
    ) {

        ShowThemedSnackCommand command = new ShowThemedSnackCommand(
            p1, p2, p3
        );
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (IssueCardView view : views) {
            view.showThemedDialog(p1, p2, p3);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Wraps the arguments in ChangeCardStateCommand, whose tag is onChangeCardState, and delivers
     * showIssueConfirmation once.
     */
    @Override
    public void showIssueConfirmation(String p1, ConfirmationData p2) {

        ChangeCardStateCommand command = new ChangeCardStateCommand(p1, p2);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (IssueCardView view : views) {
            view.showIssueConfirmation(p1, p2);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Builds ShowAlertDialogCommand with all thirteen arguments in declaration order, the same
     * order the view receives live.
     */
    @Override
    public void showInfoDialog(
            Integer p1, Integer p2, int p3, Integer p4, Integer p5,
            String p6, String p7, Function0<Unit> p8, Function0<Unit> p9,
            Function0<Unit> p10, Function0<Unit> p11, Function0<Unit> p12, boolean p13
    ) {

        ShowAlertDialogCommand command = new ShowAlertDialogCommand(
            p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13
        );
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (IssueCardView view : views) {
            view.showInfoDialog(
                p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13
            );
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queues NavigateWithOptionsCommand, so a bottom sheet requested while detached opens on the
     * next attach.
     */
    @Override
    public void showBottomSheetWithArgs(
            final int p1, final boolean p2, final boolean p3, final androidx.navigation.NavDirections p4
    ) {

        NavigateWithOptionsCommand command = new NavigateWithOptionsCommand(
            p1, p2, p3, p4
        );
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (IssueCardView view : views) {
            view.showBottomSheetWithArgs(p1, p2, p3, p4);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Records NavigateSlideTopWithOptionsCommand before forwarding showScreen.
     */
    @Override
    public void showScreen(
            int p1, boolean p2, boolean p3, androidx.navigation.NavDirections p4
    ) {

        NavigateSlideTopWithOptionsCommand command = new NavigateSlideTopWithOptionsCommand(
            p1, p2, p3, p4
        );
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (IssueCardView view : views) {
            view.showScreen(p1, p2, p3, p4);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Wraps the four values in ShowProgressViewCommand. A later hideLoading is a separate queued
     * command, and the two reach a newly attached view in call order.
     */
    @Override
    public void showProgress(
            int p1, int p2, boolean p3, boolean p4
    ) {

        ShowProgressViewCommand command = new ShowProgressViewCommand(
            p1, p2, p3, p4
        );
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (IssueCardView view : views) {
            view.showProgress(p1, p2, p3, p4);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queues ConfirmationCommand, then calls showOtpConfirmation on each view.
     */
    @Override
    public void showOtpConfirmation(
            String p1, ConfirmationData p2
    ) {

        ConfirmationCommand command = new ConfirmationCommand(p1, p2);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (IssueCardView view : views) {
            view.showOtpConfirmation(p1, p2);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Builds an insufficientFundsCommand from the string and forwards showCodeSent.
     */
    @Override
    public void showCodeSent(String p1) {

        insufficientFundsCommand command = new insufficientFundsCommand(p1);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (IssueCardView view : views) {
            view.showCodeSent(p1);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Records ShowSnackViewCommand, which keeps the View argument referenced until the command is
     * delivered.
     */
    @Override
    public void showSnackBar(
            Integer p1, String p2, Integer p3, android.view.View p4,
            int p5, int p6, boolean p7, Function0<Unit> p8
    ) {

        ShowSnackViewCommand command = new ShowSnackViewCommand(
            p1, p2, p3, p4, p5, p6, p7, p8
        );
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (IssueCardView view : views) {
            view.showSnackBar(
                p1, p2, p3, p4, p5, p6, p7, p8
            );
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queues NavTypeCommand and forwards navigateTo with the same NavType.
     */
    @Override
    public void navigateTo(NavType p1) {

        NavTypeCommand command = new NavTypeCommand(p1);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (IssueCardView view : views) {
            view.navigateTo(p1);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses CardIsBlockedCommand, so navigateToOtp is delivered once, now or on the next attach.
     */
    @Override
    public void navigateToOtp() {

        CardIsBlockedCommand command = new CardIsBlockedCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (IssueCardView view : views) {
            view.navigateToOtp();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Wraps the NavDirections in NavigateCommand and forwards showDialog.
     */
    @Override
    public void showDialog(final androidx.navigation.NavDirections p1) {

        NavigateCommand command = new NavigateCommand(p1);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (IssueCardView view : views) {
            view.showDialog(p1);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses SetCostCommand, so only the latest street error string is replayed after reattachment.
     */
    @Override
    public void showStreetError(String p1) {

        SetCostCommand command = new SetCostCommand(p1);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (IssueCardView view : views) {
            view.showStreetError(p1);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses NoCostCommand. Because that command is never removed by afterApply, showOrderForm runs
     * again on each reattach.
     */
    @Override
    public void showOrderForm() {

        NoCostCommand command = new NoCostCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (IssueCardView view : views) {
            view.showOrderForm();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses SetCommentCommand for showIssueError. Calling it again with a new string replaces the
     * queued one.
     */
    @Override
    public void showIssueError(String p1) {

        SetCommentCommand command = new SetCommentCommand(p1);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (IssueCardView view : views) {
            view.showIssueError(p1);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Records FirstAttachCommand and forwards dismissDialog once.
     */
    @Override
    public void dismissDialog() {

        FirstAttachCommand command = new FirstAttachCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (IssueCardView view : views) {
            view.dismissDialog();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Records ShowSnackTextCommand, one of the four commands tagged showSnack, and forwards the
     * text and theme.
     */
    @Override
    public void showSnack(String p1, ThemeMode p2) {

        ShowSnackTextCommand command = new ShowSnackTextCommand(p1, p2);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (IssueCardView view : views) {
            view.showSnack(p1, p2);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Records InternetConnectionErrorCommand, so closeScreen is not lost when no view is attached
     * at call time.
     */
    @Override
    public void closeScreen() {

        InternetConnectionErrorCommand command = new InternetConnectionErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (IssueCardView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Records DesignCommand, which keeps only the most recent design for later views.
     */
    @Override
    public void showDesign(BankAccount.Design p1) {

        DesignCommand command = new DesignCommand(p1);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (IssueCardView view : views) {
            view.showDesign(p1);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Example: setLoadingVisible(true) then setLoadingVisible(false) while detached leaves one
     * FailedToLoadVisibilityCommand holding false, so the view attaches with false only.
     */
    @Override
    public void setLoadingVisible(boolean p1) {

        FailedToLoadVisibilityCommand command = new FailedToLoadVisibilityCommand(
            p1
        );
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (IssueCardView view : views) {
            view.setLoadingVisible(p1);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Stores the flag in ProgressVisibilityCommand, which is replayed on each attach.
     */
    @Override
    public void setSubmitEnabled(boolean p1) {

        ProgressVisibilityCommand command = new ProgressVisibilityCommand(
            p1
        );
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (IssueCardView view : views) {
            view.setSubmitEnabled(p1);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Stores the flag in UiAvailabilityCommand. Only the last value survives in the queue.
     */
    @Override
    public void showLoadingIndicator(boolean p1) {

        UiAvailabilityCommand command = new UiAvailabilityCommand(p1);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (IssueCardView view : views) {
            view.showLoadingIndicator(p1);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Wraps hideLoading in HideProgressViewCommand. Because it is one-shot, a view attaching after
     * delivery does not receive it again.
     */
    @Override
    public void hideLoading() {

        HideProgressViewCommand command = new HideProgressViewCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (IssueCardView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queues NavigateSlideCommand and forwards showAlert once.
     */
    @Override
    public void showAlert(final androidx.navigation.NavDirections p1) {

        NavigateSlideCommand command = new NavigateSlideCommand(p1);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (IssueCardView view : views) {
            view.showAlert(p1);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queues NavigateSlideTopCommand, whose tag matches the with-options variant, and forwards
     * showBottomSheet.
     */
    @Override
    public void showBottomSheet(final androidx.navigation.NavDirections p1) {

        NavigateSlideTopCommand command = new NavigateSlideTopCommand(p1);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (IssueCardView view : views) {
            view.showBottomSheet(p1);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Builds ShowSnackCommand from the int and Integer and forwards showToastMessage once.
     */
    @Override
    public void showToastMessage(
            int p1, Integer p2
    ) {

        ShowSnackCommand command = new ShowSnackCommand(
            p1, p2
        );
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (IssueCardView view : views) {
            view.showToastMessage(p1, p2);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queues PopBackStackCommand with the callback and forwards showToggle with the same three
     * values.
     */
    @Override
    public void showToggle(
            int p1, boolean p2, Function1<? super Boolean, Unit> p3
    ) {

        PopBackStackCommand command = new PopBackStackCommand(
            p1, p2, p3
        );
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (IssueCardView view : views) {
            view.showToggle(p1, p2, p3);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Records OrderButtonAvailableCommand, keeping just the latest enabled state for replay.
     */
    @Override
    public void setFieldsEnabled(boolean p1) {

        OrderButtonAvailableCommand command = new OrderButtonAvailableCommand(
            p1
        );
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (IssueCardView view : views) {
            view.setFieldsEnabled(p1);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Records SetFieldsCommand. Because it is AddToEndSingle, each newly attached view is shown
     * the last city and address without the presenter calling again.
     */
    @Override
    public void showCityAndAddress(
            CityDetail p1, SuggestionAddress p2
    ) {

        SetFieldsCommand command = new SetFieldsCommand(
            p1, p2
        );
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (IssueCardView view : views) {
            view.showCityAndAddress(p1, p2);
        }

        viewCommands.afterApply(command);
    }
}
