/*
 * Records each call made on the certificate screen's view interface as a Moxy command object, so
 * that calls made while no view is attached are kept and replayed once one attaches. Each
 * interface method builds its matching ViewCommand and passes it to the inherited viewCommands
 * queue through beforeApply. If no view is attached, the method returns at that point; otherwise
 * it forwards the same arguments to every attached view and then calls afterApply. Each nested
 * command keeps its arguments in final fields, and its apply replays them on a single view when
 * the queue restores state. Three commands use add-to-end-single; the rest run once.
 */
package com.qualeto.android.presentation.view.business_account.statements.create_certificate;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.navigation.NavDirections;

import kotlin.Unit;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implements CreateCertificateView itself, so callers can use it in place of a real view. All
 * state is the inherited views collection and the viewCommands queue, which every method below
 * reads and updates in the same order.
 */
public class CreateCertificateViewState extends MvpViewState<CreateCertificateView> implements CreateCertificateView {

    /**
     * Queued by showFile; apply hands the stored url to showFile on one view. Under the
     * one-execution strategy it leaves the queue once applied, so a view that attaches later does
     * not open the same file a second time.
     */
    public class CertificateGeneratedCommand extends ViewCommand<CreateCertificateView> {
        public final String certificateUrl;
        
        public CertificateGeneratedCommand(String certificateUrl) {
            super("onCertificateGenerated", OneExecutionStateStrategy.class);
            this.certificateUrl = certificateUrl;
        }

        @Override
        public void apply(CreateCertificateView view) {
            view.showFile(certificateUrl);
        }
    }

    /**
     * Built by dismissDialog, and its apply calls dismissDialog. It carries no arguments, so any
     * two instances replay the same call.
     */
    public class FirstAttachCommand extends ViewCommand<CreateCertificateView> {

        public FirstAttachCommand() {super("onFirstAttach", OneExecutionStateStrategy.class);}

        @Override
        public void apply(CreateCertificateView view) {
            view.dismissDialog();
        }

    }

    /**
     * Stores the NavType given to navigateTo and replays navigateTo with it. It runs once only, so
     * a view that reattaches is not navigated again.
     */
    public class NavTypeCommand extends ViewCommand<CreateCertificateView> {

        public final NavType navType;

        public NavTypeCommand(NavType navType) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = navType;
        }

        @Override
        public void apply(CreateCertificateView view) {
            view.navigateTo(navType);
        }

    }

    /**
     * Built by showToastMessage and replayed through it. actionRes is a boxed Integer, so a null
     * from the caller reaches the view unchanged.
     */
    public class ShowSnackResultCommand extends ViewCommand<CreateCertificateView> {

        public final int messageRes;
        public final Integer actionRes;

        public ShowSnackResultCommand(int messageRes, Integer actionRes) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.actionRes = actionRes;
        }

        @Override
        public void apply(CreateCertificateView view) {
            view.showToastMessage(messageRes, actionRes);
        }

    }

    /**
     * Built by showThemedDialog. It holds the callback lambda, so a command queued with no view
     * attached keeps that reference until it is applied. It shares the tag showSnack with three
     * other command classes.
     */
    public class ShowSnackThemeCommand extends ViewCommand<CreateCertificateView> {

        public final int messageRes;
        public final ThemeMode themeMode;
        public final Function0<Unit> callback;

        public ShowSnackThemeCommand(int messageRes,
                              ThemeMode themeMode,
                              Function0<Unit> callback) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
            this.themeMode = themeMode;
            this.callback = callback;
        }

        @Override
        public void apply(CreateCertificateView view) {
            view.showThemedDialog(messageRes, themeMode, callback);
        }

    }

    /**
     * Replays showSnack with a plain message string, not a resource id, together with the theme
     * mode.
     */
    public class ShowSnackMessageCommand extends ViewCommand<CreateCertificateView> {

        public final String message;
        public final ThemeMode themeMode;

        public ShowSnackMessageCommand(String message, ThemeMode themeMode) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.themeMode = themeMode;
        }

        @Override
        public void apply(CreateCertificateView view) {
            view.showSnack(message, themeMode);
        }

    }

    /**
     * Built by showToggle and replayed through showToggle with the same id, inclusive flag and
     * callback. The wildcard type of onResult matches the interface signature, so the caller's
     * function is stored as given.
     */
    public class PopBackStackCommand extends ViewCommand<CreateCertificateView> {
        
        public final int backStackId;
        public final boolean inclusive;
        public final Function1<? super Boolean, Unit> onResult;
        
        public PopBackStackCommand(int backStackId, boolean inclusive, Function1<? super Boolean, Unit> onResult) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.backStackId = backStackId;
            this.inclusive = inclusive;
            this.onResult = onResult;
        }
        
        @Override
        public void apply(CreateCertificateView view) {
            view.showToggle(backStackId, inclusive, onResult);
        }
        
    } 

    /**
     * Built by hideLoading; apply calls hideLoading and takes no arguments.
     */
    public class HideProgressCommand extends ViewCommand<CreateCertificateView> {

        public HideProgressCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CreateCertificateView view) {
            view.hideLoading();
        }

    }

    /**
     * Uses add-to-end-single, unlike most commands here. It stays in the queue after it is
     * applied, and a newer instance replaces the older one. For example, calls with true and then
     * false leave only false to replay on a view that attaches later.
     */
    public class UiAvailabilityCommand extends ViewCommand<CreateCertificateView> {

        public final boolean available;

        public UiAvailabilityCommand(boolean available) {
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(CreateCertificateView view) {
            view.showLoadingIndicator(available);
        }

    }

    /**
     * Holds the four values for showProgress with no range check. A progressValue of 150 with a
     * progressMax of 100 therefore reaches the view as given.
     */
    public class ShowProgressCommand extends ViewCommand<CreateCertificateView> {

        public final int progressValue;
        public final int progressMax;
        public final boolean indeterminate;
        public final boolean visible;

        public ShowProgressCommand(int progressValue,
                                int progressMax,
                                boolean indeterminate,
                                boolean visible) {
            super("showProgressView", OneExecutionStateStrategy.class);
            this.progressValue = progressValue;
            this.progressMax = progressMax;
            this.indeterminate = indeterminate;
            this.visible = visible;
        }

        @Override
        public void apply(CreateCertificateView view) {
            view.showProgress(progressValue, progressMax, indeterminate, visible);
        }

    }

    /**
     * Holds the thirteen values for showInfoDialog. The Integer resource ids and both texts may be
     * null, but iconRes is a primitive int and so always has a value. apply passes them in
     * constructor order, which is the showInfoDialog parameter order, not the order the fields are
     * declared in.
     */
    public class ShowAlertDialogCommand extends ViewCommand<CreateCertificateView> {
        public final Integer titleRes;
        public final Integer messageRes;
        public final int iconRes;
        public final Integer positiveRes;
        public final Integer negativeRes;
        public final String positiveText;
        public final String negativeText;
        public final Function0<Unit> onPositive;
        public final Function0<Unit> onNegative;
        public final boolean cancelable;
        public final Function0<Unit> onNeutral;
        public final Function0<Unit> onDismiss;
        public final Function0<Unit> onCancel;

        public ShowAlertDialogCommand(Integer titleRes,
                                      Integer messageRes,
                                      int iconRes, Integer positiveRes,
                                      Integer negativeRes,
                                      String positiveText,
                                      String negativeText,
                                      Function0<Unit> onPositive,
                                      Function0<Unit> onNegative,
                                      Function0<Unit> onNeutral,
                                      Function0<Unit> onDismiss,
                                      Function0<Unit> onCancel,
                                      boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.iconRes = iconRes;
            this.positiveRes = positiveRes;
            this.negativeRes = negativeRes;
            this.positiveText = positiveText;
            this.negativeText = negativeText;
            this.onPositive = onPositive;
            this.onNegative = onNegative;
            this.onNeutral = onNeutral;
            this.onDismiss = onDismiss;
            this.onCancel = onCancel;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(CreateCertificateView view) {
            view.showInfoDialog(
                    titleRes,
                    messageRes,
                    iconRes,
                    positiveRes,
                    negativeRes,
                    positiveText,
                    negativeText,
                    onPositive,
                    onNegative,
                    onNeutral,
                    onDismiss,
                    onCancel,
                    cancelable
            );
        }
    }

    /**
     * Holds the eight arguments of showSnackBar, including an anchor View. While the command waits
     * in the queue with no view attached, it keeps a reference to that View.
     */
    public class ShowSnackDetailedCommand extends ViewCommand<CreateCertificateView> {

        public final Integer iconRes;
        public final String message;
        public final Integer actionRes;
        public final View anchorView;
        public final int offsetX;
        public final int offsetY;
        public final boolean dismissible;
        public final Function0<Unit> onActionClick;

        public ShowSnackDetailedCommand(Integer iconRes,
                                 String message,
                                 Integer actionRes,
                                 View anchorView,
                                 int offsetX,
                                 int offsetY,
                                 boolean dismissible,
                                 Function0<Unit> onActionClick) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.iconRes = iconRes;
            this.message = message;
            this.actionRes = actionRes;
            this.anchorView = anchorView;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            this.dismissible = dismissible;
            this.onActionClick = onActionClick;
        }

        @Override
        public void apply(CreateCertificateView view) {
            view.showSnackBar(
                    iconRes,
                    message,
                    actionRes,
                    anchorView,
                    offsetX,
                    offsetY,
                    dismissible,
                    onActionClick
            );
        }

    }

    /**
     * Built by hideProgress; apply calls hideProgress on the view and takes no arguments.
     */
    public class NavControllerUpCommand extends ViewCommand<CreateCertificateView> {

        public NavControllerUpCommand() {
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CreateCertificateView view) {
            view.hideProgress();
        }

    }

    /**
     * Replays showMessage with a title resource and a subtitle. Under add-to-end-single it stays
     * queued after it is applied, so a view attached later still receives the latest pair.
     */
    public class SetTitleWithSubtitleCommand extends ViewCommand<CreateCertificateView> {

        public final int titleRes;
        public final String subtitle;

        public SetTitleWithSubtitleCommand(int titleRes, String subtitle) {
            super("setTitle", AddToEndSingleStrategy.class);
            this.titleRes = titleRes;
            this.subtitle = subtitle;
        }

        @Override
        public void apply(CreateCertificateView view) {
            view.showMessage(titleRes, subtitle);
        }

    }

    /**
     * Built by closeScreen; apply calls closeScreen. Because it runs once, a view recreated
     * afterwards is not closed again.
     */
    public class InternetConnectionErrorCommand extends ViewCommand<CreateCertificateView> {

        public InternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CreateCertificateView view) {
            view.closeScreen();
        }

    }

    /**
     * Add-to-end-single keeps the latest title resource queued. For example, setTitle(a) followed
     * by setTitle(b) leaves only b to replay on a later attach.
     */
    public class SetTitleCommand extends ViewCommand<CreateCertificateView> {
        public final int titleRes;

        public SetTitleCommand(int titleRes) {
            super("setTitle", AddToEndSingleStrategy.class);
            this.titleRes = titleRes;
        }

        @Override
        public void apply(CreateCertificateView view) {
            view.setTitle(titleRes);
        }
    }

    /**
     * Built by showDialog and replayed through showDialog with the stored NavDirections. It shares
     * the tag onNavigate with NavigateWithOptionsCommand.
     */
    public class NavigateCommand extends ViewCommand<CreateCertificateView> {
        public final NavDirections destination;

        public NavigateCommand(NavDirections destination) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(CreateCertificateView view) {
            view.showDialog(destination);
        }
    }

    /**
     * Built by showBottomSheet and replayed through it. It shares the tag onNavigateSlideTop with
     * NavigateSlideTopWithOptionsCommand.
     */
    public class NavigateSlideTopCommand extends ViewCommand<CreateCertificateView> {
        public final NavDirections destination;

        public NavigateSlideTopCommand(NavDirections destination) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(CreateCertificateView view) {
            view.showBottomSheet(destination);
        }
    }

    /**
     * Built by showAlert; apply passes the stored NavDirections to showAlert.
     */
    public class NavigateSlideCommand extends ViewCommand<CreateCertificateView> {
        public final NavDirections destination;

        public NavigateSlideCommand(NavDirections destination) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(CreateCertificateView view) {
            view.showAlert(destination);
        }
    }

    /**
     * Built by showBottomSheetWithArgs and replayed through it with the container id, the
     * back-stack and animation flags, and the destination.
     */
    public class NavigateWithOptionsCommand extends ViewCommand<CreateCertificateView> {
        public final int containerId;
        public final boolean addToBackStack;
        public final boolean animated;
        public final NavDirections destination;

        public NavigateWithOptionsCommand(int containerId,
                                          boolean addToBackStack,
                                          boolean animated,
                                          NavDirections destination) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.containerId = containerId;
            this.addToBackStack = addToBackStack;
            this.animated = animated;
            this.destination = destination;
        }

        @Override
        public void apply(CreateCertificateView view) {
            view.showBottomSheetWithArgs(containerId, addToBackStack, animated, destination);
        }
    }

    /**
     * Built by showScreen and replayed through showScreen with the same four values.
     */
    public class NavigateSlideTopWithOptionsCommand extends ViewCommand<CreateCertificateView> {
        public final int containerId;
        public final boolean addToBackStack;
        public final boolean animated;
        public final NavDirections destination;

        public NavigateSlideTopWithOptionsCommand(int containerId,
                                                  boolean addToBackStack,
                                                  boolean animated,
                                                  NavDirections destination) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.containerId = containerId;
            this.addToBackStack = addToBackStack;
            this.animated = animated;
            this.destination = destination;
        }

        @Override
        public void apply(CreateCertificateView view) {
            view.showScreen(containerId, addToBackStack, animated, destination);
        }
    }

    /**
     * Every method below follows the same pattern. The command is queued first, so a call made
     * while no view is attached is not lost. Otherwise each attached view receives the call
     * directly, and afterApply then lets the strategy decide whether the command stays queued.
     */
    @Override
    public void showFile(String url) {
        CertificateGeneratedCommand command = new CertificateGeneratedCommand(url);
        // Must run before the hasNotView check. If it ran after that check, calls made while
        // detached would never reach the queue and could not be replayed.
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, so the one-shot command stays queued until the next
        // view attaches and receives it.
        if (hasNotView()) {
            return;
        }

        // With more than one view attached, each receives the same url in iteration order.
        for (CreateCertificateView view : views) {
            view.showFile(url);
        }

        // For this one-execution command, afterApply removes it from the queue, so it is not shown
        // again on a later attach.
        viewCommands.afterApply(command);
    }

    /**
     * Queues a FirstAttachCommand, whose apply calls dismissDialog. It then calls dismissDialog on
     * attached views directly.
     */
    @Override
    public void dismissDialog() {
        FirstAttachCommand command = new FirstAttachCommand();
        viewCommands.beforeApply(command);
        // This single-line form behaves like the braced checks elsewhere: with no view attached,
        // the command stays pending.
        if (hasNotView()) return;
        for (CreateCertificateView view : views) {
            view.dismissDialog();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Wraps the back-stack id, the inclusive flag and the callback in a PopBackStackCommand. The
     * callback is passed to each view as given and is not invoked here.
     */
    @Override
    public void showToggle(int backStackId, boolean inclusive, Function1<? super Boolean, Unit> onResult) {
        PopBackStackCommand command = new PopBackStackCommand(backStackId, inclusive, onResult);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (CreateCertificateView view : views) {
            view.showToggle(backStackId, inclusive, onResult);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Queues a NavTypeCommand and forwards the NavType to attached views. A null type is stored
     * and forwarded without a check.
     */
    @Override
    public void navigateTo(NavType type) {
        NavTypeCommand command = new NavTypeCommand(type);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (CreateCertificateView view : views) {
            view.navigateTo(type);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The Integer second argument is stored as the command's actionRes and reaches views
     * unchanged, including when it is null.
     */
    @Override
    public void showToastMessage(int messageRes,
                                 Integer titleRes) {
        ShowSnackResultCommand command = new ShowSnackResultCommand(messageRes, titleRes);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (CreateCertificateView view : views) {
            view.showToastMessage(messageRes, titleRes);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The int first argument becomes the command's messageRes. Together with the theme and the
     * callback it goes into a ShowSnackThemeCommand.
     */
    @Override
    public void showThemedDialog(int titleRes,
                                 ThemeMode themeMode, Function0<Unit> callback) {
        ShowSnackThemeCommand command = new ShowSnackThemeCommand(titleRes, themeMode, callback);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (CreateCertificateView view : views) {
            view.showThemedDialog(titleRes, themeMode, callback);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Queues a ShowSnackMessageCommand. Both the message text and the theme are forwarded
     * unchanged.
     */
    @Override
    public void showSnack(String message, ThemeMode themeMode) {
        ShowSnackMessageCommand command = new ShowSnackMessageCommand(message, themeMode);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (CreateCertificateView view : views) {
            view.showSnack(message, themeMode);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Queues a HideProgressCommand, which runs once, then calls hideLoading on each attached view.
     */
    @Override
    public void hideLoading() {
        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CreateCertificateView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Uses an add-to-end-single command, so the latest flag replaces an older queued instance and
     * is restored on each reattach.
     */
    @Override
    public void showLoadingIndicator(boolean available) {
        UiAvailabilityCommand command = new UiAvailabilityCommand(available);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CreateCertificateView view : views) {
            view.showLoadingIndicator(available);
        }

        // Under add-to-end-single, afterApply leaves this command in the queue, unlike the
        // one-shot commands in the other methods.
        viewCommands.afterApply(command);
    }

    /**
     * Packs the four progress values into a ShowProgressCommand and forwards them as received.
     * Whether indeterminate overrides the numbers is left to the view.
     */
    @Override
    public void showProgress(int progressValue,
                             int progressMax,
                             boolean indeterminate,
                             boolean visible) {
        ShowProgressCommand command = new ShowProgressCommand(
                progressValue,
                progressMax,
                indeterminate,
                visible
        );
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CreateCertificateView view : views) {
            view.showProgress(progressValue, progressMax, indeterminate, visible);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queues a NavigateCommand, whose apply calls showDialog with the same destination.
     */
    @Override
    public void showDialog(NavDirections destination) {
        NavigateCommand command = new NavigateCommand(destination);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (CreateCertificateView view : views) {
            view.showDialog(destination);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Queues a NavigateSlideCommand, whose apply calls showAlert with the same destination.
     */
    @Override
    public void showAlert(NavDirections destination) {
        NavigateSlideCommand command = new NavigateSlideCommand(destination);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (CreateCertificateView view : views) {
            view.showAlert(destination);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Queues a NavigateSlideTopCommand, whose apply calls showBottomSheet with the same
     * destination.
     */
    @Override
    public void showBottomSheet(NavDirections destination) {
        NavigateSlideTopCommand command = new NavigateSlideTopCommand(destination);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (CreateCertificateView view : views) {
            view.showBottomSheet(destination);
        }
        viewCommands.afterApply(command);
    }

    /**
     * All eight arguments are copied into a ShowSnackDetailedCommand, so a replay after reattach
     * uses the same anchor View and offsets passed here.
     */
    @Override
    public void showSnackBar(Integer iconRes,
                             String message,
                             Integer actionRes,
                             View anchorView,
                             int offsetX,
                             int offsetY,
                             boolean dismissible,
                             Function0<Unit> onActionClick) {

        ShowSnackDetailedCommand command = new ShowSnackDetailedCommand(
                iconRes,
                message,
                actionRes,
                anchorView,
                offsetX,
                offsetY,
                dismissible,
                onActionClick
        );
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CreateCertificateView view : views) {
            view.showSnackBar(
                    iconRes,
                    message,
                    actionRes,
                    anchorView,
                    offsetX,
                    offsetY,
                    dismissible,
                    onActionClick
            );
        }

        viewCommands.afterApply(command);
    }

    /**
     * All thirteen values are captured for replay. Nullable Integer ids and texts are passed
     * through as null, and the view decides which buttons to show.
     */
    @Override
    public void showInfoDialog(Integer titleRes,
                               Integer messageRes,
                               int iconRes,
                               Integer positiveRes,
                               Integer negativeRes,
                               String positiveText,
                               String negativeText,
                               Function0<Unit> onPositive,
                               Function0<Unit> onNegative,
                               Function0<Unit> onNeutral,
                               Function0<Unit> onDismiss,
                               Function0<Unit> onCancel,
                               boolean cancelable) {
        ShowAlertDialogCommand command = new ShowAlertDialogCommand(
                titleRes,
                messageRes,
                iconRes,
                positiveRes,
                negativeRes,
                positiveText,
                negativeText,
                onPositive,
                onNegative,
                onNeutral,
                onDismiss,
                onCancel,
                cancelable
        );
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (CreateCertificateView view : views) {
            view.showInfoDialog(
                    titleRes,
                    messageRes,
                    iconRes,
                    positiveRes,
                    negativeRes,
                    positiveText,
                    negativeText,
                    onPositive,
                    onNegative,
                    onNeutral,
                    onDismiss,
                    onCancel,
                    cancelable
            );
        }
        viewCommands.afterApply(command);
    }

    /**
     * Queues a NavControllerUpCommand, whose apply calls hideProgress. It then calls hideProgress
     * on attached views.
     */
    @Override
    public void hideProgress() {
        NavControllerUpCommand command = new NavControllerUpCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (CreateCertificateView view : views) {
            view.hideProgress();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Uses an add-to-end-single command, so the latest title and subtitle are restored to a view
     * that attaches later.
     */
    @Override
    public void showMessage(int titleRes, String subtitle) {
        SetTitleWithSubtitleCommand command = new SetTitleWithSubtitleCommand(titleRes, subtitle);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (CreateCertificateView view : views) {
            view.showMessage(titleRes, subtitle);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Queues a NavigateSlideTopWithOptionsCommand, whose apply calls showScreen with the same
     * container id, flags and destination.
     */
    @Override
    public void showScreen(int containerId,
                           boolean addToBackStack,
                           boolean animated,
                           NavDirections destination) {
        NavigateSlideTopWithOptionsCommand command =
                new NavigateSlideTopWithOptionsCommand(containerId, addToBackStack, animated, destination);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (CreateCertificateView view : views) {
            view.showScreen(containerId, addToBackStack, animated, destination);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Queues a NavigateWithOptionsCommand, whose apply calls showBottomSheetWithArgs with these
     * four values.
     */
    @Override
    public void showBottomSheetWithArgs(int containerId,
                                        boolean addToBackStack,
                                        boolean animated,
                                        NavDirections destination) {
        NavigateWithOptionsCommand command =
                new NavigateWithOptionsCommand(containerId, addToBackStack, animated, destination);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (CreateCertificateView view : views) {
            view.showBottomSheetWithArgs(containerId, addToBackStack, animated, destination);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Queues a SetTitleCommand under add-to-end-single, so the title stays queued and is set again
     * on each new attach.
     */
    @Override
    public void setTitle(int titleRes) {
        SetTitleCommand command = new SetTitleCommand(titleRes);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (CreateCertificateView view : views) {
            view.setTitle(titleRes);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Queues an InternetConnectionErrorCommand, whose apply calls closeScreen. If no view is
     * attached, the close runs on the next attach and then leaves the queue.
     */
    @Override
    public void closeScreen() {
        InternetConnectionErrorCommand command = new InternetConnectionErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CreateCertificateView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(command);
    }
}
